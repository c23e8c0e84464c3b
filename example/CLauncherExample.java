// The agent's part: runs the given tests through the TestPartner launcher and prints what it reports.
import com.zenrano.xagent.launcher.CExecutionStep;
import com.zenrano.xagent.launcher.CReturnStatus;
import com.zenrano.xcommon.type.CTestAttribute;
import com.zenrano.xcommon.type.CTestcaseParam;
import com.zenrano.xlauncher.testpartner.CLauncherImpl;

import java.io.File;
import java.util.Vector;

public class CLauncherExample {
	public static void main(String[] args) throws Exception {
		CLauncherImpl launcher = new CLauncherImpl();
		// args[0] is the configuration file, loaded before initialize reads its values.
		launcher.setConfiguration(new File(args[0]));
		CReturnStatus status = launcher.initialize(1, "example", "");
		print("initialize", status);
		// status is set only by initialize, so either every later argument runs as a test (status
		// 1) or none does.
		for (int i = 1; i < args.length && status.getStatus() == 1; i++) {
			// The loop index serves as test, result and testcase id; attributes and parameters are
			// empty.
			print("preRun", launcher.preRun(i, "example", args[i], new Vector<CTestAttribute>(), null));
			print("run", launcher.run(i, "example", args[i], i, i, args[i], new Vector<CTestcaseParam>(), null));
			System.out.println("attachments: " + launcher.getTestcaseMessageAttachments());
			// Cleared so the next test's printout does not repeat these attachments.
			launcher.getTestcaseMessageAttachments().clear();
			print("postRun", launcher.postRun(i, "example", args[i]));
		}
		print("terminate", launcher.terminate());
	}

	private static void print(String call, CReturnStatus status) {
		System.out.println(call + ": status " + status.getStatus());
		// Steps may be null; then only the status line prints.
		if (status.getExecutionSteps() != null) {
			for (CExecutionStep step : status.getExecutionSteps()) {
				System.out.println("  " + step.getStatus() + " " + step.getMessage());
			}
		}
	}
}
