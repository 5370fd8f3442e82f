/*
 * Italian message table with the same three keys as ReqRsc, extending ListResourceBundle directly.
 */
package mivinix.requester;

import java.util.ListResourceBundle;

/**
 *Italian filler.
 */
public class ReqRsc_it extends ListResourceBundle {
	public Object [][] getContents(){
		return contents;
	}


	/**
	 * A null key or value in this table makes ListResourceBundle throw NullPointerException when
	 * it loads the table.
	 */
	static final Object[][] contents =
		{
		{"MSG_NOUSERLOGIN",
		"La connessione utente non \u00e8 stata implementata in applet."},
		{"MSG_REDESIGNAPPLET",
		"Reimpostare l'applet in modo che includa il meccanismo di connessione utente."},
		{"MSG_FORINFO_TOOLKITHELP",		
		"Per ulteriori informazioni, consultare la guida a Toolkit."}
	};
}
