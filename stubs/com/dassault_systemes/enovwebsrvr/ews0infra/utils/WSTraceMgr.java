// Stand-in for the host server's trace manager, which is not available here: it writes to
// standard error.
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

public class WSTraceMgr {
	public static WSTrace startMethod(String traceName, String method) {
		return new WSTrace(method);
	}

	public static void printError(Exception e) {
		e.printStackTrace(System.err);
	}
}
