/*
 * Tests that open the lifecycle tab the way the host does and check the HTML that the page frame
 * writes. The web types and a server-side GetLifeCycleNameCmd handler are registered once for the
 * class. The handler answers from the static LIFECYCLES map, keyed by UUID. Each test then builds
 * a page frame, a tab frame and a controller through openTab, so the registry and the map are
 * shared by all tests.
 */
package com.ds.lcajlifecyclegraphviewer.lcajlifecyclegraphcmds.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Opens the lifecycle tab as the host does: page frame, tab frame, controller, onCreate.
 */
public class LCAJLifeCycleAppletControllerTest {
	/**
	 * Ends with a slash; the expected CODEBASE and STYLESHEET values are this base with a path
	 * appended.
	 */
	private static final String BASE = "http://localhost:8080/enovia/";
	/**
	 * Filled by openTab. changeStatus uses the UUID type + "-1", so each type gets its own entry.
	 */
	private static final Map<String, String> LIFECYCLES = new HashMap<String, String>();

	@BeforeClass
	public static void defineHost() {
		ENOVWebType.define("Root", null).setCommandName("lcatransition", "ChangeStatusCmd");
		ENOVWebType.define("Widget", "Root").setCommandName("lcatransition", "ChangeStatusCmd");
		ENOVWebType.define("Sheet", "Root");
		ENOVWebType.define("Locked", "Root").setCommandName("lcatransition", "ChangeStatusCmd");
		ENOVWebType.define("Frozen", "Root");
		ENOVWebType.define("Thawing", "Frozen").setCommandName("lcatransition", "ChangeStatusCmd");
		ENOVWebType.define("Open", "Root");
		// The parent "Unregistered" is never defined, so the parent lookup for Orphan finds no web
		// type.
		ENOVWebType.define("Orphan", "Unregistered").setCommandName("lcatransition", "ChangeStatusCmd");
		// A missing UUID makes the handler throw; the stub command then catches it and execute
		// returns false.
		ENOVCommandFactory.registerHandler("GetLifeCycleNameCmd", new ENOVCommandFactory.Handler() {
			public Map<String, String> run(Map<String, Object> parameters) throws Exception {
				String uuid = ((ENOVIDataObject[]) parameters.get("OBJECT"))[0].getObjectUUID();
				if (!LIFECYCLES.containsKey(uuid)) {
					throw new Exception("no lifecycle");
				}
				return Collections.singletonMap("Object", LIFECYCLES.get(uuid));
			}
		});
	}

	private static String openTab(final String type, final String uuid, final String status, String lifecycle)
		throws Exception {
		// A null lifecycle adds no entry, so the lifecycle command fails for that UUID.
		if (null != lifecycle) {
			LIFECYCLES.put(uuid, lifecycle);
		}
		// The token must be non-null: the stub command's execute returns false without one.
		CATFrame page = new CATFrame(new CATSession(BASE, "token"));
		CATFrame tab = new CATFrame(page);
		LCAJLifeCycleAppletController controller = new LCAJLifeCycleAppletController();
		controller.setDataObject(new ENOVIDataObject() {
			public ENOVWebType getType() { return ENOVWebType.getWebType(type); }
			public String getObjectUUID() { return uuid; }
			public Object getAttrValue(String name) { return "V_status".equals(name) ? status : null; }
		});
		// The tab is laid out in the page, so page.writeHtml reaches whatever the controller put
		// into the tab frame.
		page.setConstraints(tab, controller.getGC());
		controller._frame = tab;
		controller.onCreate(tab, new CATNotification(), null);
		StringWriter out = new StringWriter();
		page.writeHtml(out);
		return out.toString();
	}

	private static String changeStatus(String type) throws Exception {
		String html = openTab(type, type + "-1", "IN_WORK", "Standard");
		int at = html.indexOf("IS_CHANGE_STATUS='");
		// 18 is the length of "IS_CHANGE_STATUS='"; the value runs to the next quote, e.g. "true".
		return html.substring(at + 18, html.indexOf('\'', at + 18));
	}

	@Test
	public void tabWritesAppletMarkupWithObjectParameters() throws Exception {
		String html = openTab("Widget", "W-1", "IN_WORK", "Standard");
		assertTrue(html.startsWith("<SCRIPT>writehtml(\"<OBJECT "));
		String[] expected = { "UUID='W-1'", "STATUS='IN_WORK'", "LIFECYCLENAME='Standard'", "WEBTYPE='Widget'",
			"BASEURL='" + BASE + "'", "CODEBASE='" + BASE + "file/docs/java/'", "ZoomPanel='Zoom Panel'",
			"STYLESHEET='" + BASE + "file/resources/stylesheets/LCAJLifecyleGraphViewer.css'",
			"<param name='LIFECYCLENAME' value='Standard'>" };
		for (String part : expected) {
			assertTrue(part, html.contains(part));
		}
	}

	@Test
	public void failedLifecycleCommandLaysNothingOutAndShowsStatusMessage() throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream status = new ByteArrayOutputStream();
		// The stub base controller prints status messages to standard error, so capturing it reads
		// the status bar; finally restores the stream.
		System.setErr(new PrintStream(status, true));
		try {
			// Empty output shows that nothing was laid out in the tab frame.
			assertEquals("", openTab("Widget", "W-none", "IN_WORK", null));
		} finally {
			System.setErr(err);
		}
		assertTrue(status.toString().contains("The lifecycle of this object could not be read."));
	}

	@Test
	public void valuesAreEscapedForTheAttributeAndTheScriptString() throws Exception {
		String html = openTab("Widget", "W-2", "a<b&'c\"d\\e\nf", "Standard");
		// <, &, ' and " become entities, the backslash is doubled and the newline becomes \n, so
		// "a<b&'c\"d\\e\nf" turns into a&lt;b&amp;&#39;c&quot;d\\\\e\\nf in Java source.
		assertTrue(html.contains("STATUS='a&lt;b&amp;&#39;c&quot;d\\\\e\\nf'"));
		assertFalse(html.contains("\n"));
	}

	@Test
	public void changeStatusWithoutCfgEntryFollowsLcatransition() throws Exception {
		assertEquals("true", changeStatus("Widget"));
		// Sheet has no lcatransition command of its own, though its parent Root has one.
		assertEquals("false", changeStatus("Sheet"));
		// A parent that is not registered ends the walk at "Generic".
		assertEquals("true", changeStatus("Orphan"));
	}

	@Test
	public void cfgFalseInAnyCaseOnTypeOrParentDisablesChangeStatus() throws Exception {
		assertEquals("false", changeStatus("Locked"));
		assertEquals("false", changeStatus("Thawing"));
		// "true" in the cfg file still needs an lcatransition command.
		assertEquals("false", changeStatus("Open"));
	}
}
