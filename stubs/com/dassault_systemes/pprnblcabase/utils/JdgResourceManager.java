// Stand-in for the host framework's resource manager, which is not available here: a message
// file is a properties bundle of that name on the classpath.
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjsystem.CATSession;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class JdgResourceManager {
	/**
	 * Returns the value of key in the message file, or defaultValue where the file or the key is
	 * missing.
	 */
	public static String getStringValue(CATSession session, String file, String key, String defaultValue) {
		try {
			return ResourceBundle.getBundle(file).getString(key);
		} catch (MissingResourceException e) {
			return defaultValue;
		}
	}
}
