// Start of the lifecycle graph tab. The host web client is not here, so this example does its part:
// it defines a session, the web types and the server side of GetLifeCycleNameCmd, hands one object to
// the real controller, and prints the page that the page frame writes. Traces go to standard error.
//
// mvn -q compile && java -cp target/classes example/LifecycleGraphTab.java TYPE UUID STATUS [LIFECYCLE] > tab.html
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.ds.lcajlifecyclegraphviewer.lcajlifecyclegraphcmds.controller.LCAJLifeCycleAppletController;

import java.io.PrintWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LifecycleGraphTab {
	public static void main(String[] args) throws Exception {
		ENOVWebType.define("Item", null).setCommandName("lcatransition", "LCAChangeStatusCmd");
		ENOVWebType.define("Part", "Item").setCommandName("lcatransition", "LCAChangeStatusCmd");
		ENOVWebType.define("Document", "Item");
		if (args.length < 3 || null == ENOVWebType.getWebType(args[0])) {
			System.err.println("usage: LifecycleGraphTab Item|Part|Document UUID STATUS [LIFECYCLE]");
			System.exit(2);
		}
		ENOVWebType type = ENOVWebType.getWebType(args[0]);
		String uuid = args[1];
		String status = args[2];

		// Server side: the lifecycle names held for the objects, by UUID.
		Map<String, String> lifecycles = new HashMap<>();
		if (args.length > 3) {
			lifecycles.put(uuid, args[3]);
		}
		ENOVCommandFactory.registerHandler("GetLifeCycleNameCmd", parameters -> {
			ENOVIDataObject obj = ((ENOVIDataObject[]) parameters.get("OBJECT"))[0];
			String name = lifecycles.get(obj.getObjectUUID());
			if (null == name) {
				throw new Exception("no lifecycle for " + obj.getObjectUUID());
			}
			return Collections.singletonMap("Object", name);
		});

		ENOVIDataObject obj = new ENOVIDataObject() {
			public ENOVWebType getType() { return type; }
			public String getObjectUUID() { return uuid; }
			public Object getAttrValue(String name) { return "V_status".equals(name) ? status : null; }
		};

		// The host's tab: the page frame holds the tab frame, laid out with the controller's GC.
		CATFrame page = new CATFrame(new CATSession("http://localhost:8080/enovia/", "logon-token"));
		CATFrame tab = new CATFrame(page);
		LCAJLifeCycleAppletController controller = new LCAJLifeCycleAppletController();
		controller.setDataObject(obj);
		page.setConstraints(tab, controller.getGC());
		controller._frame = tab;
		controller.onCreate(tab, new CATNotification(), null);

		PrintWriter out = new PrintWriter(System.out);
		out.println("<html><head><title>Lifecycle graph</title>");
		out.println("<script>function writehtml(s) { document.write(s); }</script></head><body>");
		page.writeHtml(out);
		out.println();
		out.println("</body></html>");
		out.flush();
	}
}
