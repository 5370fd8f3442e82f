/*
 * German message table with the same three keys as ReqRsc.
 */
package mivinix.requester;

public class ReqRsc_de extends mivinix.requester.ReqRsc {

	/**
	 * Returns this class's own table; the static contents field hides ReqRsc.contents instead of
	 * adding to it.
	 */
	public Object [][] getContents(){
		return contents;
	}

	static final Object[][] contents =
		{
		{"MSG_NOUSERLOGIN",
		"Benutzeranmeldung ist in Ihrem Applet nicht implementiert."},
		{"MSG_REDESIGNAPPLET",
		"Bitte konfigurieren Sie Ihr Applet so, da\u00df es den Benutzeranmeldemechanismus enth\u00e4lt."},
		{"MSG_FORINFO_TOOLKITHELP",
		"Weitere Informationen finden Sie in der Hilfe des Toolkits."}
		};
}
