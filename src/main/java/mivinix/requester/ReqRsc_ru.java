/*
 * Russian message table with the same three keys as ReqRsc, extending ListResourceBundle directly.
 */
package mivinix.requester;

import java.util.ListResourceBundle;

public class ReqRsc_ru extends ListResourceBundle {

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Cyrillic is written literally, so the file must be compiled with a matching source encoding.
	 */
	static final Object[][] contents =
	{
		{"MSG_NOUSERLOGIN",
			"В ваш аплет не введен login пользователя."},
		{"MSG_REDESIGNAPPLET",
			"Пожалуйста, перестройте свой аплет, включив механизм пользовательского login."},
		{"MSG_FORINFO_TOOLKITHELP",
			"За подробной информацией обращайтесь к инструментальной помощи / Toolkit help."}
	};
	
}
