/*
 * French message table with the same three keys as ReqRsc.
 */
package mivinix.requester;

/**
 * French filler.
 */
public class ReqRsc_fr extends ReqRsc {
	/**
	 * Overrides getContents to expose this class's table; without it, the inherited method would
	 * return ReqRsc's English table.
	 */
	public Object [][] getContents(){
		return contents;
	}


	static final Object[][] contents =
		{
		{"MSG_NOUSERLOGIN",
		"La connexion utilisateur n'a pas \u00e9t\u00e9 activ\u00e9e dans votre applet."},
		{"MSG_REDESIGNAPPLET",
		"Veuillez reconcevoir votre applet pour y inclure le m\u00e9canisme de connexion de l'utilisateur."},
		{"MSG_FORINFO_TOOLKITHELP",
		"Pour de plus amples informations, r\u00e9f\u00e9rez-vous \u00e0 l'aide du Toolkit."}
	};
}
