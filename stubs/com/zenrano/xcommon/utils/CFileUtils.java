// Stands in for the common library's file utilities.
package com.zenrano.xcommon.utils;

public class CFileUtils {
	public static String quoteFilePath(String path) {
		return "\"" + path + "\"";
	}
}
