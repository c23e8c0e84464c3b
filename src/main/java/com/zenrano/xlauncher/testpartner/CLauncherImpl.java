/*
 * Runs each testcase through the TestPartner command-line tool and turns its XML log into
 * execution steps for the launcher framework. initialize reads six parameters from the
 * "TestPartner" configuration category into fields, so it must run before run, which uses them
 * all. run builds the tc.exe command, deletes the old detailed log, starts the process through
 * CRunner, attaches the log and hands it to parseResultFile. Every method here uses status 1 where
 * nothing went wrong and 2 on failure, and preRun, postRun and terminate only trace and return 1.
 * Scanning tests from disk is not supported.
 */
package com.zenrano.xlauncher.testpartner;

import com.zenrano.xagent.CScannedTest;
import com.zenrano.xagent.launcher.CExecutionStep;
import com.zenrano.xagent.launcher.CLauncher;
import com.zenrano.xagent.launcher.CReturnStatus;
import com.zenrano.xagent.launcher.runner.CRunner;
import com.zenrano.xcommon.CXmlDocumentFactory;
import com.zenrano.xcommon.IConstantsResults;
import com.zenrano.xcommon.type.CParamParsingException;
import com.zenrano.xcommon.type.CTestAttribute;
import com.zenrano.xcommon.type.CTestcaseParam;
import com.zenrano.xcommon.utils.CCalendarUtils;
import com.zenrano.xcommon.utils.CFileUtils;
import com.zenrano.xcommon.utils.CUtils;

import java.io.File;
import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * CLauncherImpl: 
 * Implement a X-LAUNCHER able to run tests with the TEST PARTNER computer assisted test tool.
 *   
 */
public class CLauncherImpl extends CLauncher implements IConstantsResults {
	//-------------------------------------------------------------------------
	// Class private constants 
	//-------------------------------------------------------------------------
	static final String  TRACE_HEADER = "{test_partner  }  ";
	
	//-------------------------------------------------------------------------
	// Instance private variables
	//-------------------------------------------------------------------------
	private String testRootPath;
	/**
	 * Like testRootPath, these fields are filled by initialize and stay null until it has
	 * succeeded; run reads every one of them.
	 */
	private String projectName;
	private String username;
	private String password;
	private String dsn;
	private String detailedLogPath;

	//-------------------------------------------------------------------------
	// Constructors 
	//-------------------------------------------------------------------------
    public CLauncherImpl() {
    	super(TRACE_HEADER);
	}

	//-------------------------------------------------------------------------
	// Public inherited methods
	//-------------------------------------------------------------------------
	@Override
	public CReturnStatus initialize(int sutId, String sutName, String sutDetails) {
		CReturnStatus returnStatus;
		
		// Set the SUT properties
		setSutDetails(sutId, sutName, sutDetails);
		traceln ((short) 3, "launcher executing in "+CUtils.getCurrentLocation()+"...");
		printConfiguration();
		try {
	    	// Any missing parameter throws at once, so the fields after it keep their earlier
	    	// values and the catch branch reports the failure.
	    	testRootPath  = getStringParamValue("TestPartner", "testRootPath");
	    	projectName   = getStringParamValue("TestPartner", "projectName");
	    	username      = getStringParamValue("TestPartner", "username");
	    	password      = getStringParamValue("TestPartner", "password");
	    	dsn           = getStringParamValue("TestPartner", "dsn");
	    	detailedLogPath = getStringParamValue("TestPartner", "detailedLogPath");
	    	
	    	// Status 1 with no step list means the launcher is ready.
	    	returnStatus = new CReturnStatus((short) 1, null);
	    	    	
		} catch (CParamParsingException e) {
			traceln ((short) 1, "parsing error during initialization");

			// A single failed step carries the parsing message, so the caller sees which parameter
			// was missing.
			Vector<CExecutionStep> executionSteps = new Vector<CExecutionStep>();
			executionSteps.add(new CExecutionStep(CCalendarUtils.getCurrentTime(), (short) 2, e.getMessage()));
			returnStatus = new CReturnStatus((short) 2, executionSteps);

	    	// The dialog is shown in addition to the failure status built above; the method still
	    	// returns that status.
	    	CUtils.showErrorMessage(null, 
	    			"Error: Outdated configuration", 
	    			"At least one launcher is requiring some missing configuration parameters.<br/>"
	    			+"This may happen when a launcher is updated and needs new or modified parameters.",
	    			"Please go to the <b>Configuration</b> tab and create a new configuration for the indicated category<br/>"
	    			+"(and of course select this new configuration)", 0);
		}

		return returnStatus;
	}

	@Override
	public CReturnStatus preRun(int testId, String testPath, String testName, Vector<CTestAttribute> attributes, String SpecificPath) {
		traceln ((short) 3, "preRun testId="+testId+" testPath="+testPath+" ["+testName+"]...");
		printAttributes(attributes);

		// No per-test setup is done, so success is returned whatever the attributes hold.
		return new CReturnStatus((short) 1, null);
	}

	@Override
	public CReturnStatus run(int testId, String testPath, String testName, int testResultId, int testcaseId, String testcaseName, Vector<CTestcaseParam> testcaseParams, String SpecificPath) {
		traceln ((short) 3, "run testId="+testId+" testPath="+testPath+":"+testName+" testcaseIndex="+testcaseId+"...");

		// The runner label combines test id, path, name and testcase id, for example "[12]
		// suite:Login.3". The script path is testRootPath joined to testName, so "D:/tp" and
		// "Login" give the quoted form of "D:/tp/Login".
		CRunner runner = new CRunner("["+testId+"] "+testPath+":"+testName+"."+testcaseId, 
				CFileUtils.quoteFilePath("C:/Program Files/TestPartner/tc.exe") +
				" -d "+dsn +
				" -u "+username +
				" -p "+password +
				" -r "+projectName +
				" -s "+CFileUtils.quoteFilePath(testRootPath+"/"+testName));
		// Removing the previous log keeps parseResultFile from reading results of an earlier run;
		// if the tool then writes nothing, the file is missing and the run fails.
		new File(detailedLogPath).delete();
		runner.requestAction((short) 0, (short) -2);

		// The log is attached before parsing, whatever parsing later finds in it.
		addTestcaseMessageAttachment (new File(detailedLogPath));
		return parseResultFile(new File(detailedLogPath));
	}

	@Override
	public CReturnStatus postRun(int testId, String testPath, String testName) {
		traceln ((short) 3, "postRun testId="+testId+" testPath="+testPath+":"+testName+"...");
		
		return new CReturnStatus((short) 1, null);
	}

	@Override
	public CReturnStatus terminate() {
		return new CReturnStatus((short) 1, null);
	}

	@Override
	public boolean canScanPhysicalTests() {
		// No physical tests can be discovered, which is why scanPhysicalTests returns an empty
		// vector.
		return false;
	}

	@Override
	public Vector<CScannedTest> scanPhysicalTests() {
		return new Vector<CScannedTest>();
	}

	//-------------------------------------------------------------------------
	// Internal methods 
	//-------------------------------------------------------------------------
	/**
	 * parseResultFile
	 * Read the client result file to build back a list of test execution steps
	 * 
	 * @return the return status holding the list of CExecutionStep
     * 
	 */
	private CReturnStatus parseResultFile(File resultFile) {
		// Status starts at 1 and is only ever raised to 2, either for a missing file or for a
		// failed step.
		int status = 1;
		Vector<CExecutionStep> executionSteps = new Vector<CExecutionStep>();

		// A missing file gives a single failed step and status 2 without any XML parsing.
		if (!resultFile.exists()) {
			traceln ((short) 1, "Result file not found!");
			executionSteps.add(new CExecutionStep(CCalendarUtils.getCurrentTime(), (short) 2, "run: result file not found!"));
			status = 2;
		} else {
			// The first step of a readable log always records that the file was found.
			executionSteps.add(new CExecutionStep(CCalendarUtils.getCurrentTime(), (short) 1, "run: result file found"));
			boolean partialResult = false;
			// Each ResultObject under ExternalReferenceModel/Execution becomes one step; with no
			// such nodes, status stays 1 and only the "found" step is returned.
			NodeList resultNodes = CXmlDocumentFactory.getNodeObjListFromXPath(CXmlDocumentFactory.createXMLDoc(resultFile), "ExternalReferenceModel/Execution/ResultObject");
			for (int i = 0; i < resultNodes.getLength(); i++) {
				Node node = resultNodes.item(i);
				String datetime  = CXmlDocumentFactory.getNodeStringValueFromXPath (node, "DateTime");
				String linenumber  = CXmlDocumentFactory.getNodeStringValueFromXPath (node, "LineNumber");
				String millisec  = CXmlDocumentFactory.getNodeStringValueFromXPath (node, "MilliSeconds");
				String stepnumber  = CXmlDocumentFactory.getNodeStringValueFromXPath (node, "StepNumber");
				String step      = CXmlDocumentFactory.getNodeStringValueFromXPath (node, "Step");
				String result    = CXmlDocumentFactory.getNodeStringValueFromXPath (node, "ResultDetails");
				String command   = CXmlDocumentFactory.getNodeStringValueFromXPath (node, "CommandDetails");
				String check     = CXmlDocumentFactory.getNodeStringValueFromXPath (node, "CheckName");
				String match     = CXmlDocumentFactory.getNodeStringValueFromXPath (node, "Result");
				
				int stepStatus = 1;
				// a result of 1 marks a failed step
				if (match.equalsIgnoreCase("1")) {
					stepStatus = 2;
					// The loop keeps going after a failure, so every later step is still recorded.
					partialResult = true;
				}
				
				// The fields are joined into one message: DateTime "d", LineNumber 12,
				// MilliSeconds 40 and StepNumber 3 give "d:12:40  [3] " followed by Step,
				// ResultDetails, CommandDetails and CheckName, separated by " / ".
				executionSteps.add(new CExecutionStep((short)stepStatus, datetime+":"+linenumber+":"+millisec+"  [" + stepnumber + "] " + step + " / " + result + " / " + command + " / " + check));
			}
			
			// One failed step marks the whole testcase as failed, even when all other steps
			// passed.
			if (partialResult) {
				status = 2;
			}
		}
		return new CReturnStatus((short)status, executionSteps);
	}
}
