package mivinix.util;

import java.applet.Applet;
import java.applet.AppletContext;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class HTMLTools {

    /**
     * HTML: showDocument with given target
     * Appends the ".html" extension to fileName
    */
    final static public void showDocument(Applet applet, String fileName,
	String target) {
	URL url = null;
	Object st;
	try {
	    AppletContext ac = applet.getAppletContext();
	    // The name is resolved against the page holding the applet, so a relative fileName points
	    // next to that page.
	    url = new URL(applet.getDocumentBase(), fileName + ".html");

	    System.out.println("showDocument " + url);
	    ac.showDocument(url, target);
	} catch (MalformedURLException me) {
	    System.out.println("HtmlViewer: Illegal showDocumnet: " + fileName);
	}
    }


    /**
    * HTML: showDocument with given target
    * Try first to add the language
    * Appends "_lang.html" to fileName, falling back to ".html"
    * when the localized document cannot be read
    */
    final static public void showLocalizedDocument(Applet applet, 
                          String fileName, String target) {
	URL url = null;
	Object st;
	// English maps to the plain file name, so for "help" the English document is help.html and the
	// German one is help_de.html.
	String ext = "_"  + Locale.getDefault().getLanguage();
	if (ext.equals("_en"))
	  ext = "";
	try {
	    AppletContext ac = applet.getAppletContext();
	    url = new URL(applet.getDocumentBase(), fileName + ext + ".html");
	    try {
	      // Fetching the content is only a probe that the localized file can be read; any
	      // IOException switches to the unlocalized name.
	      url.getContent();
	    } catch (IOException io) {
	      url = new URL(applet.getDocumentBase(), fileName + ".html");
	    }
	    System.out.println("showDocument " + url);
	    ac.showDocument(url, target);
	} catch (MalformedURLException me) {
	    System.out.println("HtmlViewer: Illegal showDocumnet: " + fileName);
	}
    }

    /**
     * Html: set encoded URL
     * Encodes blanks (except for file URLs) and resolves s against b
    */
    public static URL encodeURL(URL b, String s)
        throws MalformedURLException {

	String u = s;

	// For non-file URLs every blank becomes %20, so "my page.html" turns into "my%20page.html".
	// File URLs keep their blanks, and other characters are never encoded.
	if(!b.getProtocol().equalsIgnoreCase("file")) {
	  int sp;
	  while ((sp = u.indexOf(" ")) != -1)
	    u = u.substring(0, sp) + "%20" + u.substring(sp + 1);
	}

	return new URL(b, u);
    }
}
