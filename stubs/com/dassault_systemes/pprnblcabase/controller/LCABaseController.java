// Stand-in for the host framework's base of all controllers, which is not available here.
package com.dassault_systemes.pprnblcabase.controller;

public abstract class LCABaseController {
}
