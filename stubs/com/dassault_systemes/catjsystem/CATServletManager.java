// Stand-in for the host framework's servlet manager, which is not available here.
package com.dassault_systemes.catjsystem;

public class CATServletManager {
	/**
	 * Returns the session's servlet base URI followed by path.
	 */
	public static String getURI(CATSession session, String path) {
		return session.getBaseURI() + path;
	}
}
