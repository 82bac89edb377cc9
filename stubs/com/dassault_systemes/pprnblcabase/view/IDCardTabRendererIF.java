// Stand-in for the host framework's tab renderer interface, which is not available here.
package com.dassault_systemes.pprnblcabase.view;

import com.dassault_systemes.catjdialog.GC;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

public interface IDCardTabRendererIF {
	/**
	 * Hands the tab the object that it shows.
	 */
	void setDataObject(ENOVIDataObject obj);

	/**
	 * Returns the constraints of the tab's frame in the page.
	 */
	GC getGC();
}
