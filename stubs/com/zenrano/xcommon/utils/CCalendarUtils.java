// Stands in for the common library's calendar utilities.
package com.zenrano.xcommon.utils;

import java.util.Date;

public class CCalendarUtils {
	public static Date getCurrentTime() {
		return new Date();
	}
}
