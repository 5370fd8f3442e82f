/*
 * Supplies Polish display text for the login and logout toolbar entries, the alarm panel labels
 * and two messages, through the standard list-based resource bundle of java.util.
 */
package mivinix.inetstudio;

import java.util.ListResourceBundle;

/**
 * Under the usual bundle naming, the _pl suffix makes ResourceBundle.getBundle pick this class for
 * Polish locales.
 */
public class InetStudioRcs_pl extends ListResourceBundle {
    /**
     * Because InetToolBar maps to a String array, it must be read with getStringArray or
     * getObject; getString on that key would fail with a ClassCastException, while every other key
     * holds a String.
     */
    static final Object[][] contents = {
        {"InetToolBar",new String[] {"Login","Logout"}},
        {"LoginLabel","Logowanie"},
        {"LoginAction","Login"},
        {"LoginTip","Logowanie użytkownika"},
        {"LoginImage","Login.gif"},
        {"LogoutLabel","Wylogowanie"},
        {"LogoutAction","Logout"},
        {"LogoutTip","Wylogowanie użytkownika"},
        {"LogoutImage","Logout.gif"},
        {"USER_NAME","Nazwa użytkownika"},
        {"TITLE_LOGINUSER","Logowanie użytkownika"},
        {"NO_USER","Brak użytkownika"},
        {"POPUP","Popup - "},
        {"UNACKED"," - Niepotw. :"},
        
        {"ALARMS", "Alarmy:"},
        {"CLEAR", "Usuń"},
        {"CLEARALL", "Usuń wszystkie"},
        {"RELAX", "Spokój"},
        {"TIME", "Czas:"},
        {"DATE", "Data:"},
        {"NAME", "Nazwa:"},
        {"PASSWORD", "Hasło:"},
        
        {"MSG_CANNOT_GET_SERVLOCALE","Nie można pobrać ustawień regionalnych serwera.\nKlienci używać będą domyślnych ustawień regionalnych"},
        {"MSG_ILLEGAL_LOGIN","Niedozwolona próba zalogowania się"}
    };

    /**
     * ListResourceBundle reads this table when it builds its key lookup, so each row needs a
     * non-null String key and a non-null value.
     */
    public Object[][] getContents() {
        return contents;
    }
}
