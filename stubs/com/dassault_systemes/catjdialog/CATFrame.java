// Stand-in for the host web dialog framework's frame, which is not available here.
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATSession;

import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

public class CATFrame extends CATDialog {
	private final Map<CATDialog, GC> _children = new LinkedHashMap<CATDialog, GC>();

	public CATFrame(CATSession session) {
		super(session);
	}

	public CATFrame(CATDialog parent) {
		super(parent);
	}

	/**
	 * Lays child out in this frame with the given constraints.
	 */
	public void setConstraints(CATDialog child, GC gc) {
		_children.put(child, gc);
	}

	/**
	 * Writes the laid-out children, in the order they were laid out.
	 */
	public void writeHtml(Writer writer) throws IOException {
		for (CATDialog child : _children.keySet()) {
			child.writeHtml(writer);
		}
	}
}
