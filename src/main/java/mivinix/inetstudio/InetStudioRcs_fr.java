/*
 * Supplies French texts for the English bundle's keys, though the login and logout labels stay in
 * English.
 */
package mivinix.inetstudio;

/**<p>The <code>InetStudioRcs_fr</code> is a ListResourceBundle containing contents for French 
 * language.</p> 
 * <p>All keys should appear in InetStudioRcs, translated in InetStudioRcs_xx</p> 
 */


public class InetStudioRcs_fr extends InetStudioRcs {

	/**
	 * The inherited getContents would return the English table, because the static contents field
	 * below only hides the base class field; this override makes the French table the one used.
	 */
	public Object[][] getContents(){
		return contents;
	}
	
	/**
	 * The toolbar array, the action strings and the image names match the English values.
	 */
	static final Object[][] contents = { 
	{"InetToolBar", new String [] {"Login", "Logout" } },
	{"LoginLabel", "Login"},
	{"LoginAction", "Login"},
	{"LoginTip", "Connexion utilisateur"},
	{"LoginImage", "Login.gif"},	
	{"LogoutLabel", "Logout"},
	{"LogoutAction", "Logout"},
	{"LogoutTip", "Déconnexion utilisateur" },
	{"LogoutImage", "Logout.gif"},	
	{"USER_NAME", "Nom d'utilisateur"},
	{"TITLE_LOGINUSER", " Connexion utilisateur "},
	{"NO_USER", "Pas d'utilisateur"},	
	{"POPUP", "Pop-up - "},
	{"UNACKED", " - non aquittée : "},
	{"ALARMS", "Alarmes:"},
	{"CLEAR", "Une"},
	{"CLEARALL", "Totalité"},
	{"RELAX", "Tempo"},
	{"TIME", "Heure :"},
	{"DATE", "Date:"},
	{"NAME", "Nom :"},
	{"PASSWORD", "Mot de passe :"},
	{"MSG_CANNOT_GET_SERVLOCALE", "Impossible d'obtenir les données locales du serveur.\nLes clients utiliseront les propriétés Locales par défaut"},
	{"MSG_ILLEGAL_LOGIN", "Tentative de connexion illégale"},
	
	};
	
}
