package com.ds.lcajlifecyclegraphviewer.lcajlifecyclegraphcmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATFrame;

import java.io.Writer;

/**
 * Component of the lifecycle tab's frame that writes the applet markup into the page.
 */
public class LCAJLifeCycleHTMLtWriter extends CATDialog
{
	private final LCAJLifeCycleAppletWriter _appWriter;

	/**
	 * @param frame
	 *		Frame of the lifecycle tab.
	 * @param appWriter
	 *		Writer of the applet markup.
	 */
	public LCAJLifeCycleHTMLtWriter(CATFrame frame, LCAJLifeCycleAppletWriter appWriter) {
		super(frame);
		_appWriter = appWriter;
	}

	/**
	 * Writes the applet markup.
	 */
	public void writeHtml(Writer writer) {
		_appWriter.writeAppletHtml(writer);
	}
}
