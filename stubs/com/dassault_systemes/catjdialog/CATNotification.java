// Stand-in for the host web dialog framework's notification, which is not available here.
package com.dassault_systemes.catjdialog;

public class CATNotification {
}
