package com.ds.lcajlifecyclegraphviewer.lcajcommunservlet.servlet;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the lifecycle cmd cfg file, LCAJLifecycleCmds.properties, the first on the classpath,
 * once. Each entry is WEBTYPE.COMMAND=value.
 */
public class LCAJLifecycleCmdsLoader
{
	private static final String CFG_FILE = "LCAJLifecycleCmds.properties";

	private static Properties _cmds;

	/**
	 * Returns the value that the cmd cfg file gives the web type for the command, null where it
	 * gives none.
	 */
	public static String getChangeStatusEnablement(CATSession session, String webType, String cmd) {
		return getCmds().getProperty(webType + "." + cmd);
	}

	private static synchronized Properties getCmds() {
		if (null == _cmds) {
			_cmds = new Properties();
			InputStream in = LCAJLifecycleCmdsLoader.class.getClassLoader().getResourceAsStream(CFG_FILE);
			if (null != in) {
				try {
					_cmds.load(in);
					in.close();
				} catch (IOException e) {
					WSTraceMgr.printError(e);
				}
			}
		}
		return _cmds;
	}
}
