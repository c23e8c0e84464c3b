// Stands in for the agent's execution step of a test result.
package com.zenrano.xagent.launcher;

import com.zenrano.xcommon.utils.CCalendarUtils;

import java.util.Date;

public class CExecutionStep {
	private final Date time;
	private final short status;
	private final String message;

	public CExecutionStep(Date time, short status, String message) {
		this.time = time;
		this.status = status;
		this.message = message;
	}

	public CExecutionStep(short status, String message) {
		this(CCalendarUtils.getCurrentTime(), status, message);
	}

	public Date getTime() {
		return time;
	}

	public short getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}
}
