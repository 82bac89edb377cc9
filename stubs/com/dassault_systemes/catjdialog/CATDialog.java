// Stand-in for the host web dialog framework's component, which is not available here.
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATSession;

import java.io.IOException;
import java.io.Writer;

public class CATDialog {
	private final CATDialog _parent;
	private final CATSession _session;

	/**
	 * Top component of a page, holding the session.
	 */
	public CATDialog(CATSession session) {
		_parent = null;
		_session = session;
	}

	public CATDialog(CATDialog parent) {
		_parent = parent;
		_session = null;
	}

	public CATSession getSession() {
		return (null != _parent) ? _parent.getSession() : _session;
	}

	/**
	 * Writes the HTML of this component; a plain component writes nothing.
	 */
	public void writeHtml(Writer writer) throws IOException {
	}
}
