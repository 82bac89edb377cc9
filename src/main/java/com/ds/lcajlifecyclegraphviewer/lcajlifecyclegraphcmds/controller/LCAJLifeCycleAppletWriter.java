/*
 * Builds the HTML that embeds the lifecycle graph applet and writes it to a Writer as one script
 * statement. The constructors fix the codebase and size, and setParameters supplies the table of
 * name/value pairs for the applet. writeAppletHtml nests OBJECT, COMMENT/EMBED and NOEMBED/APPLET
 * markup, repeating the parameters in each form. Keys, values and the codebase are HTML-escaped
 * before they go into the markup. The whole fragment is then JavaScript-escaped and passed as one
 * double-quoted literal to a page-side writehtml call.
 */
package com.ds.lcajlifecyclegraphviewer.lcajlifecyclegraphcmds.controller;

import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class used to generate HTML tag to display an applet. This uses JavaScript to complete this object tag.
 *
 */
 public class LCAJLifeCycleAppletWriter {

	/**
	 * Name of the trace file.
	 */
	private static final String TRACE_NAME = "LCAJLifecycleGraphViewer.LCAJLifecycleGraphCmds.LCAJLifeCycleAppletWriter";

        /**
         * All archives files separated by commas.
         */
        private static final String _archives = "jviewsframework65.jar, jviewsdiagrammer65.jar, "+
        "xmlapi.jar, jxerces.jar, LCAJLifecycleGraphApplet.jar, LCAJGraphAppletServices.jar";


        /**
         * Name of the applet class.
         */
        private static final String _appletClass = "com.ds.lcajlifecyclegraphviewer.lcajlifecyclegraphapplet.gui.LCAJLifeCycleGraphApp";
        /**
         * Base URL.
         */
        private String _codebase;
        /**
         * Applet width.
         */
        private int _width;
        /**
         * Applet height.
         */
        private int _height;

        /**
         * Maximized Applet width.
         */
        private String _maxwidth;
        /**
         * Maximized Applet height.
         */
        private String _maxheight;
        /**
         * Parameters to pass to the applet.
         */
        private Hashtable _parms;

        /**
         * The constructor sets this to true, so writeAppletHtml uses the "100%" sizes in the
         * OBJECT tag; _width and _height are read only when it is false.
         */
        private boolean maximizeWindow = false;


        /**
         * Constructs an instance of <code>LCAJLifeCycleAppletWriter</code> with
         * default width (800) and height (400).
         *
         * @param codebase
         *      Base URL.
         */
        public LCAJLifeCycleAppletWriter(String codebase) {
                // For example, new LCAJLifeCycleAppletWriter(base) is the same as calling this
                // constructor with 800 and 400.
                this(codebase,800,400);
        }

        /**
         * Constructs an instance of <code>LCAJLifeCycleAppletWriter</code>.
         *
         * @param codebase
         *      Base URL.
         */
        public LCAJLifeCycleAppletWriter(String codebase,int width,int height)
        {
                _codebase= codebase;
                _width = width;
                _height = height;

                // maximize window
                _maxwidth = "100%";
                _maxheight = "100%";
                maximizeWindow = true;

                // Starting with an empty table lets writeAppletHtml run before setParameters is
                // called; both parameter loops then emit nothing.
                _parms = new Hashtable();
             }

        /**
         * Sets applet parameters to be passed to the LCAJ Applet.
         *
         * @param params
         * a list of parameter names and values to pass to applet context.
         */
  public void setParameters( Hashtable params) {
    // The table is stored by reference, so entries added later appear in the next output. A null
    // table makes _parms.keys() throw; the catch block traces the error and nothing is written.
    this._parms = params;
  }

        /**
         * Writes applet html code to a writer.
         *
         * @param writer
         *
         */
        public synchronized void writeAppletHtml( Writer writer)
        {
		WSTrace trace = WSTraceMgr.startMethod(
	    TRACE_NAME,"LCAJLifeCycleAppletWriter::writeAppletHtml()");
                try {
			PrintWriter pw=null;
                        StringBuffer appletBuffer = new StringBuffer();
                        // An existing PrintWriter is used directly; any other Writer is wrapped so
                        // that the same write calls work on both.
                        if (writer instanceof PrintWriter)
                        {
                                pw = (PrintWriter)writer;
                        }
                        else
                        {
                                pw = new PrintWriter(writer);
                        }

                        /*
                                Load jars
                        */
                        trace.println("Loading jars:" + _archives);


                        // The OBJECT tag takes its size from the maximized strings or from the
                        // pixel fields, depending on the flag.
                        if (maximizeWindow) {
                                appletBuffer.append("<OBJECT classid='clsid:8AD9C840-044E-11D1-B3E9-00805F499D93' "
                                   +"WIDTH = '"+_maxwidth+"' "
                                   +"HEIGHT = '"+_maxheight+"' "
                                   +"ALIGN = 'TOP' "
          +"codebase='http://java.sun.com/products/plugin/1.3/jinstall-13-win32.cab#Version=1,3,0,0'>");
                        } else {
                                appletBuffer.append("<OBJECT classid='clsid:8AD9C840-044E-11D1-B3E9-00805F499D93' "
                                 +"WIDTH = '"+_width+"' "
                                 +"HEIGHT = '"+_height+"' "
                                 +"ALIGN = 'TOP' "
       +"codebase='http://java.sun.com/products/plugin/1.3/jinstall-13-win32.cab#Version=1,3,0,0'>");
                        }

                        appletBuffer.append("<COMMENT>");

                    //KEY = VALUE NAME=VALUE
                    Enumeration keys = _parms.keys();
                    // Each entry becomes an attribute such as UUID='abc' on the EMBED tag.
                    // Hashtable enumeration order is unspecified, so the attribute order can vary
                    // between runs.
                    String embedParams = "";
                    while ((null != keys) && keys.hasMoreElements()) {
                    String key = (String) keys.nextElement();
                    String val = (String)_parms.get(key);
                    embedParams = embedParams+escapeHtmlAttribute(key)+"='"+ escapeHtmlAttribute(val) + "' ";
                    }

                      		// Unlike the OBJECT tag, EMBED always uses _maxwidth and _maxheight.
                      		appletBuffer.append("<EMBED type='application/x-java-applet;version=1.3'"
										+" CODE='"+_appletClass+"'"
										+" CODEBASE='"+escapeHtmlAttribute(_codebase)+"' ARCHIVE='"+_archives+"'"
										+" width='"+_maxwidth+"'height='"+_maxheight+"'"
                                        +embedParams
										+" pluginspage='http://java.sun.com/products/plugin/1.3/plugin-install.html'>");

                        appletBuffer.append("</COMMENT>");
			appletBuffer.append("<NOEMBED>");
			appletBuffer.append("<XMP>");

			// XMP, as the shown markup nests it, wraps only the opening APPLET tag; the param tags
			// follow outside it.
			appletBuffer.append("<APPLET ARCHIVE='"+_archives+"'");
			appletBuffer.append("        CODE='"+_appletClass+"'");
			appletBuffer.append("        CODEBASE='"+escapeHtmlAttribute(_codebase)+"'");
			appletBuffer.append( "        WIDTH='"+_maxwidth+"' HEIGHT='"+_maxheight+"'");
                        appletBuffer.append(">");
			appletBuffer.append("</XMP>");
                        // A fresh enumeration is needed because the first one was used up building
                        // embedParams. It repeats every entry as a param tag inside APPLET.
                        Enumeration xkeys = _parms.keys();
                        while ((null != xkeys) &&  xkeys.hasMoreElements()) {
                          String key = (String) xkeys.nextElement();
                          String val = (String)_parms.get(key);
                          appletBuffer.append("   <param name='"+escapeHtmlAttribute(key)+"' value='"+escapeHtmlAttribute(val)+"'>");
                        }

		        // These fixed PARAM tags follow the table entries, so the applet also receives its
		        // class, archives, codebase and size as parameters.
		        appletBuffer.append("<PARAM NAME ='CODE' VALUE = '"+_appletClass+"'>");
			appletBuffer.append("<PARAM NAME ='ARCHIVE' VALUE = '"+_archives+"'>");
			appletBuffer.append("<PARAM NAME ='CODEBASE' VALUE = '"+escapeHtmlAttribute(_codebase)+"'>");
			appletBuffer.append("<PARAM NAME ='WIDTH' VALUE = '"+_maxwidth+"'>");
			appletBuffer.append("<PARAM NAME ='HEIGHT' VALUE = '"+_maxheight+"'>");
			appletBuffer.append("</APPLET>");
                        appletBuffer.append("</NOEMBED>");
			appletBuffer.append("</EMBED>");
			appletBuffer.append("</OBJECT>");
			// Escaping happens in two layers. A value a"b is first written as a&quot;b inside a
			// single-quoted attribute. The fragment is then escaped again so it can sit inside the
			// double-quoted JavaScript literal.
			String html = appletBuffer.toString();

                        pw.write("<SCRIPT>");
                        // Single quotes in the markup need no JavaScript escaping because the
                        // literal is delimited by double quotes.
                        pw.write("writehtml(\""+escapeJsString(html)+"\");");
                        pw.write("</SCRIPT>");

                } catch (Exception e) {
                	WSTraceMgr.printError(e);
                } finally
                {
              		trace.endMethod();
                }
        }

        /**
         * Escapes the five HTML-special characters one at a time, so an existing entity is escaped
         * again. Example: a<b&'c becomes a&lt;b&amp;&#39;c. Null is returned unchanged.
         */
        private static String escapeHtmlAttribute(String s) {
                // A null argument is returned as null. String concatenation then writes it as the
                // text null.
                if (s == null) {
                        return null;
                }
                // The buffer starts at the input length; it grows past that whenever a character
                // expands into an entity.
                StringBuffer sb = new StringBuffer(s.length());
                for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        switch (c) {
                                case '&': sb.append("&amp;"); break;
                                case '<': sb.append("&lt;"); break;
                                case '>': sb.append("&gt;"); break;
                                case '"': sb.append("&quot;"); break;
                                case '\'': sb.append("&#39;"); break;
                                default: sb.append(c);
                        }
                }
                return sb.toString();
        }

        /**
         * Escapes a string so it can be placed between double quotes in JavaScript. For example,
         * a"b\c becomes a\"b\\c. The argument must not be null, because s.length() is read at
         * once; the only caller passes a StringBuffer result.
         */
        private static String escapeJsString(String s) {
                StringBuffer sb = new StringBuffer(s.length());
                for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        switch (c) {
                                // The backslash is doubled so that it is not read as the start of
                                // an escape sequence.
                                case '\\': sb.append("\\\\"); break;
                                case '"': sb.append("\\\""); break;
                                // A raw CR or LF would end the literal early, so each one is
                                // written as an escape sequence.
                                case '\n': sb.append("\\n"); break;
                                case '\r': sb.append("\\r"); break;
                                // U+2028 and U+2029 are line terminators in JavaScript, so left
                                // raw they would also break the string literal.
                                case '\u2028': sb.append("\\u2028"); break;
                                case '\u2029': sb.append("\\u2029"); break;
                                default: sb.append(c);
                        }
                }
                return sb.toString();
        }

  }
