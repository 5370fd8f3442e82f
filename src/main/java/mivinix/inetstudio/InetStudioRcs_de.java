/*
 * Supplies German texts for the keys of the English base bundle, translating labels, tips and
 * messages while keeping the toolbar array, the action strings and the image file names unchanged.
 */
package mivinix.inetstudio;

/**<p>The <code>InetStudioRcs_de</code> is a ListResourceBundle containing contents for German 
 * language.</p> 
 * <p>All keys should appear in InetStudioRcs, translated in InetStudioRcs_xx</p> 
 */


public class InetStudioRcs_de extends InetStudioRcs {

	/**
	 * The inherited getContents would return the English table, because the static contents field
	 * below only hides the base class field of the same name; this override makes the German table
	 * the one used.
	 */
	public Object[][] getContents(){
		return contents;
	}
	
	static final Object[][] contents = { 
	{"InetToolBar", new String [] {"Login", "Logout" } },
	{"LoginLabel", "Anmelden"},
	{"LoginAction", "Login"},
	{"LoginTip", "Benutzer anmelden"},
	{"LoginImage", "Login.gif"},	
	{"LogoutLabel", "Abmelden"},
	{"LogoutAction", "Logout"},
	{"LogoutTip", "Benutzer abmelden" },
	{"LogoutImage", "Logout.gif"},	
	{"USER_NAME", "Benutzername"},
	{"TITLE_LOGINUSER", "Benutzer anmelden"},
	{"NO_USER", "Kein Benutzer"},	
	{"POPUP", "Pop-up - "},
	{"UNACKED", " - Nicht bestätigt : "},
	{"ALARMS", "Alarme:"},
	{"CLEAR", "Löschen"},
	{"CLEARALL", "Alle löschen"},
	{"RELAX", "Lösen"},
	{"TIME", "Zeit:"},
	{"DATE", "Datum:"},
	{"NAME", "Name:"},
	{"PASSWORD", "Paßwort:"},
	{"MSG_CANNOT_GET_SERVLOCALE", "Lokaldaten des Servers nicht verfügbar.\nClients verwenden Standard-Lokaldaten"},
	{"MSG_ILLEGAL_LOGIN", "Unzulässiger Anmeldeversuch"},
	
	};
	
}
