// Stand-in for the host framework's session, which is not available here: it holds the servlet
// base URI and the logon token only.
package com.dassault_systemes.catjsystem;

public class CATSession {
	private final String _baseURI;
	private final String _logonToken;

	/**
	 * @param baseURI
	 *		Base URI of the servlet, ending with a slash.
	 * @param logonToken
	 *		Logon token, null when nobody is logged on.
	 */
	public CATSession(String baseURI, String logonToken) {
		_baseURI = baseURI;
		_logonToken = logonToken;
	}

	public String getBaseURI() {
		return _baseURI;
	}

	public String getLogonToken() {
		return _logonToken;
	}
}
