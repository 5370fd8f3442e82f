/*
 * Default English message table for the requester, keyed by MSG_ names, which ListResourceBundle
 * reads through getContents; the locale tables supply the same three keys.
 */
package mivinix.requester;

import java.util.ListResourceBundle;

public class ReqRsc extends ListResourceBundle {
		
	public Object [][] getContents(){
		return contents;
	}


	static final Object[][] contents =
		{
		{"MSG_NOUSERLOGIN", "User login was not implemented in your applet."},
		{"MSG_REDESIGNAPPLET", "Please redesign your applet to include User login mechanism."},
		{"MSG_FORINFO_TOOLKITHELP", "For more information refer to the Toolkit help."}
		};
		
}
