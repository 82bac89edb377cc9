// Stand-in for the host framework's base of dialog controllers, which is not available here:
// standard error serves as the status bar.
package com.dassault_systemes.pprnblcabase.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;

public abstract class LCABaseDialogController extends LCABaseController {
	private CATDialog _dialog;

	/**
	 * Called by the host just after the dialog is created; keeps the dialog.
	 */
	public void onCreate(CATDialog dialog, CATNotification notification, Object data) {
		_dialog = dialog;
	}

	/**
	 * Returns the logon token of the dialog's session.
	 */
	public String getLogonToken() {
		return _dialog.getSession().getLogonToken();
	}

	/**
	 * Shows in the status bar the message that key has in the message file msgFile.
	 */
	public void showStatusMessage(String msgFile, String key, boolean flag) {
		System.err.println(JdgResourceManager.getStringValue(_dialog.getSession(), msgFile, key, key));
	}
}
