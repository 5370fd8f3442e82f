package mivinix.inetstudio;

import java.util.ListResourceBundle;

/**<p>The <code>InetStudioRcs</code> is a ListResourceBundle containing contents for an English JVM.
 * Translated versions are available as stand-alone classes InetStudioRcs_xx (xx=language code)<br>
 * All keys should appear here and in InetStudioRcs_xx</p> 
 */


public class InetStudioRcs extends ListResourceBundle {

	public Object[][] getContents(){
		// Returns the shared static array without copying it.
		return contents;
	}
	
	/**
	 * English base bundle. Keys missing from a language bundle are looked up here through the
	 * parent chain set by ResourceBundle.getBundle.
	 */
	static final Object[][] contents = { 
	{"InetToolBar", new String [] {"Login", "Logout" } },
	{"LoginLabel", "Login"},
	{"LoginAction", "Login"},
	{"LoginTip", "Login user"},
	{"LoginImage", "Login.gif"},	
	{"LogoutLabel", "Logout"},
	{"LogoutAction", "Logout"},
	{"LogoutTip", "Logout user" },
	{"LogoutImage", "Logout.gif"},	
	{"USER_NAME", "User name"},
	{"TITLE_LOGINUSER", "Login user"},
	{"NO_USER", "No user"},	
	{"POPUP", "Popup - "},
	{"UNACKED", " - Unacked : "},
	{"ALARMS", "Alarms:"},
	{"CLEAR", "Clear"},
	{"CLEARALL", "Clear all"},
	{"RELAX", "Relax"},
	{"TIME", "Time:"},
	{"DATE", "Date:"},
	{"NAME", "Name:"},
	{"PASSWORD", "Password:"},
	{"MSG_CANNOT_GET_SERVLOCALE", "Cannot get server locale data.\nClients will use default Locale properties"},
	{"MSG_ILLEGAL_LOGIN", "Illegal login attempt"},
	
	};
}
