// Stands in for the agent's launcher base class.
package com.zenrano.xagent.launcher;

import com.zenrano.xagent.CScannedTest;
import com.zenrano.xcommon.type.CParamParsingException;
import com.zenrano.xcommon.type.CTestAttribute;
import com.zenrano.xcommon.type.CTestcaseParam;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;
import java.util.Vector;

public abstract class CLauncher {
	private final String traceHeader;
	private final Properties configuration = new Properties();
	private final Vector<File> testcaseMessageAttachments = new Vector<File>();
	private int sutId;
	private String sutName;
	private String sutDetails;

	public CLauncher(String traceHeader) {
		this.traceHeader = traceHeader;
	}

	public abstract CReturnStatus initialize(int sutId, String sutName, String sutDetails);
	public abstract CReturnStatus preRun(int testId, String testPath, String testName, Vector<CTestAttribute> attributes, String SpecificPath);
	public abstract CReturnStatus run(int testId, String testPath, String testName, int testResultId, int testcaseId, String testcaseName, Vector<CTestcaseParam> testcaseParams, String SpecificPath);
	public abstract CReturnStatus postRun(int testId, String testPath, String testName);
	public abstract CReturnStatus terminate();
	public abstract boolean canScanPhysicalTests();
	public abstract Vector<CScannedTest> scanPhysicalTests();

	// The agent hands in the configuration: a properties file whose keys are category.name
	public void setConfiguration(File file) throws IOException {
		try (Reader reader = new FileReader(file)) {
			configuration.load(reader);
		}
	}

	public Vector<File> getTestcaseMessageAttachments() {
		return testcaseMessageAttachments;
	}

	protected void traceln(short level, String text) {
		System.out.println(traceHeader + text);
	}

	protected void setSutDetails(int sutId, String sutName, String sutDetails) {
		this.sutId = sutId;
		this.sutName = sutName;
		this.sutDetails = sutDetails;
	}

	protected String getStringParamValue(String category, String name) throws CParamParsingException {
		String value = configuration.getProperty(category + "." + name);
		if (value == null) {
			throw new CParamParsingException("missing configuration value " + name + " in category " + category);
		}
		return value;
	}

	protected void printConfiguration() {
		for (String key : configuration.stringPropertyNames()) {
			traceln((short) 3, key + " = " + configuration.getProperty(key));
		}
	}

	protected void printAttributes(Vector<CTestAttribute> attributes) {
		for (CTestAttribute attribute : attributes) {
			traceln((short) 3, attribute.getName() + " = " + attribute.getValue());
		}
	}

	protected void addTestcaseMessageAttachment(File file) {
		testcaseMessageAttachments.add(file);
	}
}
