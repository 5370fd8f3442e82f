/*
 * Polish message table with the same three keys as ReqRsc, extending ListResourceBundle directly.
 */
package mivinix.requester;

import java.util.ListResourceBundle;

public class ReqRsc_pl extends ListResourceBundle {
	
	public Object [][]  getContents(){
		return contents;
	}
	
	/**
	 * Non-ASCII letters use Unicode escapes so the file compiles under any source encoding.
	 */
	static final Object[][] contents =
		{
		{"MSG_NOUSERLOGIN",
		"Logowanie u\u017cytkownika nie zosta\u0142o zaimplementowane w aplecie."},
		{"MSG_REDESIGNAPPLET",
		"Nale\u017cy przeprojektowa\u0107 aplikacj\u0119 do obs\u0142ugi mechanizmu logowania u\u017cytkownika."},
		{"MSG_FORINFO_TOOLKITHELP",		
		"Wi\u0119cej informacji mo\u017cna znale\u017a\u0107 w pomocy."}
	};
}
