// Stand-in for the host server's web types, which are not available here: the host defines them.
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

import java.util.HashMap;
import java.util.Map;

public class ENOVWebType {
	private static final Map<String, ENOVWebType> _types = new HashMap<String, ENOVWebType>();

	private final String _name;
	private final String _parent;
	private final Map<String, String> _commands = new HashMap<String, String>();

	private ENOVWebType(String name, String parent) {
		_name = name;
		_parent = parent;
	}

	/**
	 * Defines the web type name, whose parent is the web type parent (null at the top).
	 */
	public static synchronized ENOVWebType define(String name, String parent) {
		ENOVWebType type = new ENOVWebType(name, parent);
		_types.put(name, type);
		return type;
	}

	/**
	 * Returns the web type of that name, null when none is defined.
	 */
	public static synchronized ENOVWebType getWebType(String name) {
		return _types.get(name);
	}

	/**
	 * Maps the command variable to a command name.
	 */
	public ENOVWebType setCommandName(String variable, String command) {
		_commands.put(variable, command);
		return this;
	}

	public String getCommandName(String variable) {
		return _commands.get(variable);
	}

	public String getWebTypeName() {
		return _name;
	}

	/**
	 * Returns the parent web type's name, null at the top.
	 */
	public String getParent() {
		return _parent;
	}
}
