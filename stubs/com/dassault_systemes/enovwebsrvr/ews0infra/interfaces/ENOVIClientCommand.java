// Stand-in for the host server's client command, which is not available here.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIClientCommand {
	void setParameter(String name, Object value, boolean flag);

	/**
	 * Runs the command on the server; false when it fails.
	 */
	boolean execute();

	String getStringResult(String key);
}
