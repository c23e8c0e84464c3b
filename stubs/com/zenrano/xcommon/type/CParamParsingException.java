// Stands in for the common library's configuration parsing error.
package com.zenrano.xcommon.type;

public class CParamParsingException extends Exception {
	public CParamParsingException(String message) {
		super(message);
	}
}
