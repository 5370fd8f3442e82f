/*
 * Supplies Italian texts for the English bundle's keys; because it extends ListResourceBundle
 * directly, English values are reached only through the parent bundle that
 * ResourceBundle.getBundle links in when a key is missing here.
 */
package mivinix.inetstudio;

import java.util.ListResourceBundle;

/**<p>The <code>InetStudioRcs_it</code> is a ListResourceBundle containing contents for Italian 
 * language.</p> 
 * <p>All keys should appear in InetStudioRcs, translated in InetStudioRcs_xx</p> 
 */


public class InetStudioRcs_it extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this to build its key lookup from the table below.
	 */
	public Object[][] getContents(){
		return contents;
	}
	
	/**
	 * The toolbar array, the action strings and the image names match the English values; only
	 * labels, tips and messages are translated.
	 */
	static final Object[][] contents = { 
	{"InetToolBar", new String [] {"Login", "Logout" } },
	{"LoginLabel", "Connessione"},
	{"LoginAction", "Login"},
	{"LoginTip", "Utente della connessione"},
	{"LoginImage", "Login.gif"},	
	{"LogoutLabel", "Disconnessione"},
	{"LogoutAction", "Logout"},
	{"LogoutTip", "Utente di logout" },
	{"LogoutImage", "Logout.gif"},	
	{"USER_NAME", "Nome Utente"},
	{"TITLE_LOGINUSER", "Utente della connessione"},
	{"NO_USER", "Nessun utente"},	
	{"POPUP", "Popup - "},
	{"UNACKED", " - Non riconosciuto : "},
	{"ALARMS", "Allarmi:"},
	{"CLEAR", "Cancella"},
	{"CLEARALL", "Cancella tutto"},
	{"RELAX", "Relax"},
	{"TIME", "Ora:"},
	{"DATE", "Data:"},
	{"NAME", "Nome:"},
	{"PASSWORD", "Password:"},
	{"MSG_CANNOT_GET_SERVLOCALE", "Impossibile ottenere i dati del server locale.\nI client utilizzeranno le proprietà predefinite locali"},
	{"MSG_ILLEGAL_LOGIN", "Tentativo di connessione illegale"},
	
	};
	
}
