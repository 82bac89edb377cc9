// Stand-in for the host server's command factory, which is not available here: a client command
// runs, in this process, the server-side handler that the host registered under its name.
package com.dassault_systemes.enovwebsrvr.ews0infra.factory;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;

import java.util.HashMap;
import java.util.Map;

public class ENOVCommandFactory {
	/**
	 * Server side of a command: gives its results for the parameters, or throws when it fails.
	 */
	public interface Handler {
		Map<String, String> run(Map<String, Object> parameters) throws Exception;
	}

	private static final Map<String, Handler> _handlers = new HashMap<String, Handler>();

	public static synchronized void registerHandler(String name, Handler handler) {
		_handlers.put(name, handler);
	}

	public static ENOVIClientCommand createClientCommand(final String name, final String logonToken) {
		return new ENOVIClientCommand() {
			private final Map<String, Object> _parameters = new HashMap<String, Object>();
			private Map<String, String> _results = new HashMap<String, String>();

			public void setParameter(String key, Object value, boolean flag) {
				_parameters.put(key, value);
			}

			public boolean execute() {
				Handler handler;
				synchronized (ENOVCommandFactory.class) {
					handler = _handlers.get(name);
				}
				if (null == handler || null == logonToken) {
					return false;
				}
				try {
					_results = new HashMap<String, String>(handler.run(_parameters));
					return true;
				} catch (Exception e) {
					return false;
				}
			}

			public String getStringResult(String key) {
				return _results.get(key);
			}
		};
	}
}
