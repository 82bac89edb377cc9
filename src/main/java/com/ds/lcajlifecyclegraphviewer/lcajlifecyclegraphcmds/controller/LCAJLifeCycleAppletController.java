package com.ds.lcajlifecyclegraphviewer.lcajlifecyclegraphcmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.GC;
import com.dassault_systemes.catjsystem.CATServletManager;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.pprnblcabase.view.IDCardTabRendererIF;
import com.ds.lcajlifecyclegraphviewer.lcajcommunservlet.servlet.LCAJLifecycleCmdsLoader;

import java.util.Hashtable;

/**
 * This class provides all the logic underlying LCAJ Lifecycle Graph Viewer Applet.
 */
public class LCAJLifeCycleAppletController extends LCABaseDialogController
	implements IDCardTabRendererIF
{
	/**
	 * Name of the trace file.
	 */
	private static final String TRACE_NAME = "LCAJLifecycleGraphViewer.LCAJLifecycleGraphCmds.LCAJLifeCycleAppletController";


	/**
	 * Message file used by this class.
	 */
	private static final String MSG_FILE = "LifecycleGraph";

	private ENOVIDataObject _dataObj;
	public LCAJLifeCycleHTMLtWriter _applet;
	public LCAJLifeCycleAppletWriter _appWriter;
	public CATFrame _frame;
	public CATFrame _mainFrame;


	/**
	 * <code>LCAJLifeCycleAppletController</code> constructor.
	 */
	public LCAJLifeCycleAppletController(){
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
			"LCAJLifeCycleAppletController::LCAJLifeCycleAppletController");
		trace.endMethod();
	}


	/**
	 * <code>LCAJLifeCycleAppletController</code> constructor.
	 *
	 * @param dialog
	 *		Dialog associated with this controller.
	 */
	public LCAJLifeCycleAppletController(CATDialog dialog, String appletName) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
			"LCAJLifeCycleAppletController::LCAJLifeCycleAppletController");
		trace.endMethod();
	}

	/**
	 * Method called just after the dialog is created.
	 *
	 * @param dialog
	 *		Link to the created dialog.
	 * @param notification
	 *		Notification associated with the creation
	 *		of this dialog.
	 * @param data
	 *		Object used to transmit some data between
	 *		the dialog during all its lifecycle.
	 */
	public void onCreate(
		CATDialog dialog,CATNotification notification,Object data){
		super.onCreate(dialog, notification, data);
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
			"LCAJLifeCycleAppletController::onCreate()");
		displayLifecycleGraph(dialog);
		trace.endMethod();
	}


	/**
	 * Reads _dataObj without a null check, so setDataObject must be called before onCreate. Any
	 * exception here is printed and the dialog is left without a graph.
	 */
	private void displayLifecycleGraph(CATDialog dialog){
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "LCAJLifeCycleAppletController::displayLifecycleGraph()");
		try {


			// clbase is the prefix for the applet codebase, the BASEURL parameter and the
			// stylesheet URL, so all three resolve against the same servlet.
			String clbase = CATServletManager.getURI(dialog.getSession(), "");
			String codebase = clbase + "file/docs/java/";
			_appWriter = new LCAJLifeCycleAppletWriter (codebase);

			//
			// Get localized message for UI display.
			//
			String zoomPanelTitle = JdgResourceManager.getStringValue(
				dialog.getSession(),MSG_FILE,
				"Title.ZoomPanel","Zoom Panel");
			// Each lookup falls back to the English default given as its last argument when
			// MSG_FILE has no entry for the key.
			String toolTipOverview = JdgResourceManager.getStringValue(
				dialog.getSession(),MSG_FILE,
				"Tooltip.Overview","Overview");
			String toolTipZoomOut = JdgResourceManager.getStringValue(
				dialog.getSession(),MSG_FILE,
				"Tooltip.ZoomOut","Zoom Out");
			String toolTipZoomIn = JdgResourceManager.getStringValue(
				dialog.getSession(),MSG_FILE,
				"Tooltip.ZoomIn","Zoom In");
			String toolTipActualSize = JdgResourceManager.getStringValue(
				dialog.getSession(),MSG_FILE,
				"Tooltip.ActualSize","Actual Size");
			String toolTipFitAllIn = JdgResourceManager.getStringValue(
				dialog.getSession(),MSG_FILE,
				"Tooltip.FitAllIn","Fit All In");
			String contextMenuChangeStatus = JdgResourceManager.getStringValue(
				dialog.getSession(),MSG_FILE,
				"PopupMenu.ChangeStatus","Change Status");
			String contextMenuChangeStatusErr = JdgResourceManager.getStringValue(
				dialog.getSession(),MSG_FILE,
				"ChangeStatus.Err","Change Status command failed");
			String contextMenuChangeStatusErrTitleString = JdgResourceManager.getStringValue(
				dialog.getSession(),MSG_FILE,
				"ChangeStatus.ErrTitle","Error");
			String commentLabel = JdgResourceManager.getStringValue(
				dialog.getSession(),MSG_FILE,
				"Label.Comment","Comment");
			String okButtonLabel = JdgResourceManager.getStringValue(
				dialog.getSession(),MSG_FILE,
				"Label.OK","OK");
			String cancelButtonLabel = JdgResourceManager.getStringValue(
				dialog.getSession(),MSG_FILE,
				"Label.Cancel","Cancel");


			String webType = _dataObj.getType().getWebTypeName();
			// Passed to the applet as the text "true" or "false".
			String bChangeStatus = String.valueOf(hasChangeStatus(dialog.getSession(), webType));

			/*
			 * Setup Parameter Table
			 */
			Hashtable params = new Hashtable();
			// Hashtable rejects null keys and values with NullPointerException. Each entry is
			// therefore added only when its value is non-null.
			if (null != clbase) { params.put("BASEURL", clbase); }
			if (null != zoomPanelTitle) { params.put("ZoomPanel",  zoomPanelTitle); }
			if (null != toolTipOverview) { params.put("Overview",  toolTipOverview); }
			if (null != toolTipZoomOut) { params.put("ZoomOut",  toolTipZoomOut); }
			if (null != toolTipZoomIn) { params.put("ZoomIn",  toolTipZoomIn); }
			if (null != toolTipActualSize) { params.put("ActualSize",  toolTipActualSize); }
			if (null != toolTipFitAllIn) { params.put("FitAllIn",  toolTipFitAllIn); }
			if (null != contextMenuChangeStatus) { params.put("ChangeStatus", contextMenuChangeStatus); }
			if (null != contextMenuChangeStatusErr) { params.put("ChgStatusErr", contextMenuChangeStatusErr); }
			if (null != contextMenuChangeStatusErrTitleString) { params.put("ChgStatusErrTitle", contextMenuChangeStatusErrTitleString); }
			if (null != commentLabel) { params.put("CommentLabel", commentLabel); }
			if (null != okButtonLabel) { params.put("OKButtonLabel", okButtonLabel); }
			if (null != cancelButtonLabel) { params.put("CancelButtonLabel", cancelButtonLabel); }
			if (null != webType) { params.put("WEBTYPE", webType); }
			if (null != bChangeStatus) { params.put("IS_CHANGE_STATUS", bChangeStatus); }
			if (null != clbase) {
				String styleSheet = clbase + "file/resources/stylesheets/LCAJLifecyleGraphViewer.css";
				params.put("STYLESHEET", styleSheet);
			}

			// The command takes its object as an array. Here the array always holds exactly one
			// element.
			ENOVIDataObject[] objs = new ENOVIDataObject[1];
			if ( null != _dataObj ) {
				objs[0] = _dataObj;

				ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand(
					"GetLifeCycleNameCmd", getLogonToken());
				cmd.setParameter ("OBJECT", objs, false);
				if (cmd.execute()) {
					String lifeCycleName = cmd.getStringResult("Object");

					String uuid = _dataObj.getObjectUUID();
					String status = (String) _dataObj.getAttrValue("V_status");

					if (null != uuid) { params.put("UUID", uuid); }
					if (null != status) { params.put("STATUS", status); }
					if (null != lifeCycleName) { params.put("LIFECYCLENAME", lifeCycleName); }
					// The writer keeps this table itself rather than a copy. Later puts into params
					// would show up in its output.
					_appWriter.setParameters(params);

					// The applet is laid out only when a frame has been assigned to _frame.
					// Otherwise the parameters are set but nothing is displayed.
					if ( null != _frame  && null != _appWriter ) {
						_applet = new LCAJLifeCycleHTMLtWriter( _frame, _appWriter);
						_frame.setConstraints(_applet, new GC(0,0,1,1,9,3));
					}
				}
				else {
					// On failure no parameters reach the writer, and only a status message is
					// shown.
					trace.printError("GetLifeCycleNameCmd command failed");
					showStatusMessage(MSG_FILE, "Title.GetLifecycleInfoError", false);
				}
			}
		} catch ( Exception e )
		{
			e.printStackTrace();
		}
		finally
		{
			trace.endMethod();
		}
	}

	/**
	 * Sets the DataObj.
	 * @param obj
	 */
	public void setDataObject(ENOVIDataObject obj) {
		// Must be called before onCreate, which builds the graph from this object.
		_dataObj = obj;
	}
	/**
	 * Gets the GC.
	 * @return gc
	 */
	public GC getGC() {
		return new GC(0,0,1,1,0,3);
	}
	/*
	 * Check to see if change status is available for this object
	 * based on presence of a change status LifecycleCmd object and cfg file.
	 */
	private boolean hasChangeStatus(CATSession session, String webType)
	{

		// An explicit "false" in the cfg file, in any case, disables change status. Any other
		// value, including "true", still requires an "lcatransition" command on the web type.
		boolean bChangeStatus = false;
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
		"LCAJLifeCycleAppletController::hasChangeStatus");

		// read cmd cfg file
		String val = getChangeStatusEnablement(session, webType);
		if ((null != val) && val.equalsIgnoreCase("false")) {
			return false;
		}

		// if no cmd cfg file entry, check for a LifecycleCmd object using change status cmd var
		ENOVWebType webtypeObj = ENOVWebType.getWebType(webType);
		// An unknown web type or one without an "lcatransition" command gives false.
		if ((null != webtypeObj) &&
			(null != webtypeObj.getCommandName("lcatransition") ) )
		{
			bChangeStatus = true;
		}
		trace.endMethod();
		return bChangeStatus;
	}

	/*
	 * Return value for enablement from cmd cfg file
	 */
	private String getChangeStatusEnablement(CATSession session, String webType)
	{
		ENOVWebType myWebType = null;
		String value = null;

		// A null type is looked up as "Generic", which also ends the parent walk.
		if (null == webType) {
			webType = "Generic";
		}

		// Looks up the type, then its parents in turn, until a value is found or "Generic" has
		// been tried. Example: type B with parent A, and A with a null parent, is looked up as B,
		// then A, then Generic.
		value = LCAJLifecycleCmdsLoader.getChangeStatusEnablement(session, webType, "Change_Status");
		if (value == null)
		{
			// now check parents if webTypes
			if (!(webType.equals("Generic")))
			{
				myWebType = ENOVWebType.getWebType(webType);
				// An unregistered type has no parent to walk, so "Generic" is tried next.
				value = getChangeStatusEnablement(session, (null == myWebType) ? null : myWebType.getParent());
			}

		}
		return value;
	}

}
