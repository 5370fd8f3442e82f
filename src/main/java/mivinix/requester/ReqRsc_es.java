/*
 * Spanish message table with the same three keys as ReqRsc, though it extends ListResourceBundle
 * directly rather than ReqRsc.
 */
package mivinix.requester;

import java.util.ListResourceBundle;

public class ReqRsc_es extends ListResourceBundle {
	
	public Object [][] getContents(){
		return contents;
	}
	
	/**
	 * Non-ASCII letters are written as Unicode escapes so the source stays ASCII.
	 */
	static final Object[][] contents =
		{
		{"MSG_NOUSERLOGIN",
		"No se aplic\u00f3 apertura de sesi\u00f3n de usuario en su miniprograma (applet)."},
		{"MSG_REDESIGNAPPLET",
		"Volver a dise\u00f1ar el miniprograma, para incluir un mecanismo de apertura de sesi\u00f3n de usuario."},
		{"MSG_FORINFO_TOOLKITHELP",		
		"Para m\u00e1s informaci\u00f3n, consultar la ayuda del kit de herramientas."}
	};
}
