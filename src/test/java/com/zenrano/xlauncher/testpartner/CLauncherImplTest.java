/*
 * Checks CLauncherImpl with a temporary folder as its testRootPath, where the scripts that run
 * reads are written. The initialize helper stores a fresh launcher in the field, so each test
 * calls it first.
 */
package com.zenrano.xlauncher.testpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrano.xagent.launcher.CExecutionStep;
import com.zenrano.xagent.launcher.CReturnStatus;
import com.zenrano.xcommon.type.CTestAttribute;
import com.zenrano.xcommon.type.CTestcaseParam;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Runs from stubs/ (see pom.xml), where run() reaches the stand-in of tc.exe and its log detailed.xml.
public class CLauncherImplTest {
	/**
	 * A new folder for each test, deleted afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private CLauncherImpl launcher;

	/**
	 * With lacking "dsn" the file gets the five other lines, each as TestPartner.key=value; with
	 * "" no line starts with "=", so all six are kept.
	 */
	private CReturnStatus initialize(String lacking) throws Exception {
		String configuration = "";
		for (String value : new String[] {"testRootPath=" + folder.getRoot(), "projectName=p", "username=u", "password=w", "dsn=d", "detailedLogPath=detailed.xml"}) {
			if (!value.startsWith(lacking + "=")) {
				configuration += "TestPartner." + value + "\n";
			}
		}
		File file = folder.newFile();
		Files.writeString(file.toPath(), configuration);
		launcher = new CLauncherImpl();
		launcher.setConfiguration(file);
		return launcher.initialize(1, "sut", "");
	}

	/**
	 * Asserts the overall status and hands back the steps for closer checks.
	 */
	private Vector<CExecutionStep> run(String testName, int expected) {
		CReturnStatus status = launcher.run(1, "project", testName, 1, 1, testName, new Vector<CTestcaseParam>(), null);
		assertEquals(expected, status.getStatus());
		return status.getExecutionSteps();
	}

	@Test
	public void initializeNeedsEachValue() throws Exception {
		assertEquals(1, initialize("").getStatus());
		CReturnStatus status = initialize("dsn");
		assertEquals(2, status.getStatus());
		assertEquals(1, status.getExecutionSteps().size());
		assertTrue(status.getExecutionSteps().get(0).getMessage().contains("dsn"));
	}

	@Test
	public void runReportsOneStepPerLineOfTheScript() throws Exception {
		initialize("");
		// Two script lines give three steps: file found, then one per line, status 1 for true and
		// 2 for false; one failing line makes the whole run status 2.
		Files.writeString(folder.newFile("mixed").toPath(), "true\nfalse\n");
		Vector<CExecutionStep> steps = run("mixed", 2);
		assertEquals(3, steps.size());
		assertEquals("run: result file found", steps.get(0).getMessage());
		assertEquals(1, steps.get(1).getStatus());
		assertEquals(2, steps.get(2).getStatus());
		assertTrue(steps.get(2).getMessage().contains("[2] false"));

		// An empty script leaves only the file-found step at status 1; a name with no script fails
		// with the not-found step first.
		folder.newFile("empty");
		assertEquals(1, run("empty", 1).size());
		assertEquals("run: result file not found!", run("missing", 2).get(0).getMessage());
	}

	@Test
	public void lifecycleCallsPassAndScanningIsNotSupported() throws Exception {
		initialize("");
		assertEquals(1, launcher.preRun(1, "project", "test", new Vector<CTestAttribute>(), null).getStatus());
		assertEquals(1, launcher.postRun(1, "project", "test").getStatus());
		assertEquals(1, launcher.terminate().getStatus());
		assertFalse(launcher.canScanPhysicalTests());
		assertTrue(launcher.scanPhysicalTests().isEmpty());
	}
}
