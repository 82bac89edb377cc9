// Stand-in for the host server's method trace, which is not available here: it writes to
// standard error.
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

public class WSTrace {
	private final String _method;

	WSTrace(String method) {
		_method = method;
	}

	public void println(String message) {
		System.err.println(_method + ": " + message);
	}

	public void printError(String message) {
		System.err.println(_method + ": ERROR: " + message);
	}

	public void endMethod() {
	}
}
