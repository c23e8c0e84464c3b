// Stands in for the common library's utilities; the error dialog is printed to standard error.
package com.zenrano.xcommon.utils;

public class CUtils {
	public static String getCurrentLocation() {
		return System.getProperty("user.dir");
	}

	public static void showErrorMessage(Object parent, String title, String message, String advice, int type) {
		System.err.println(title + "\n" + message + "\n" + advice);
	}
}
