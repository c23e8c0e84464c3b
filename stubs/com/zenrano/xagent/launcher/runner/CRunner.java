// Stands in for the agent's runner of a command line.
package com.zenrano.xagent.launcher.runner;

public class CRunner {
	private final String name;
	private final String commandLine;

	public CRunner(String name, String commandLine) {
		this.name = name;
		this.commandLine = commandLine;
	}

	// Runs the command line through sh, so that each double-quoted path stays one argument, and waits for its end.
	public void requestAction(short action, short timeout) {
		try {
			new ProcessBuilder("sh", "-c", commandLine).inheritIO().start().waitFor();
		} catch (Exception e) {
			throw new IllegalStateException("runner " + name + " failed", e);
		}
	}
}
