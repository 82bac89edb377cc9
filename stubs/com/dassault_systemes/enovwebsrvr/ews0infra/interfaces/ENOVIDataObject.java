// Stand-in for the host server's data object, which is not available here; the host hands the
// objects in.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;

public interface ENOVIDataObject {
	ENOVWebType getType();

	String getObjectUUID();

	Object getAttrValue(String name);
}
