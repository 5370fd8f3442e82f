/*
 * Supplies Polish display text for a fixed set of user-interface keys by extending
 * ListResourceBundle, which serves lookups from the rows getContents returns. On the first lookup,
 * ListResourceBundle reads the whole contents array once and builds its own key-to-value map, and
 * later lookups use that map. A key absent from this table is then searched for in the parent
 * bundle that ResourceBundle.getBundle links in. A MissingResourceException is thrown only when no
 * bundle in that chain has the key. The keys match those of the Korean table in this package.
 */
package mivinix.util;

import java.util.ListResourceBundle;

/**
 * The _pl suffix is the ResourceBundle naming form for the Polish language, so
 * ResourceBundle.getBundle with base name mivinix.util.AllRsc and a Polish locale selects this
 * class. getBundle creates it through the public no-argument constructor it has by default.
 */
public class AllRsc_pl extends ListResourceBundle
{
    /**
     * Called by ListResourceBundle when it builds its lookup map. Because the rows are copied into
     * that map once, later edits to the array would not change the values that lookups return.
     */
    public Object[][] getContents()
	{
        return contents;
    }

    static final Object[][] contents = {
		
        // LOCALIZE THIS - Polish
		{"LOGIN_MESSAGE", "Kliknij, aby zalogowa\u0107 si\u0119" },
		{"OK", "OK"},
		{"CANCEL", "Anuluj"},
		{"YES", "Tak"},
		{"NO", "Nie"},
		{"GOTO", "Id\u017a do"},
		{"RETRY", "Powt\u00f3rz"},
		{"APPLAY", "Zastosuj"},
		{"APPLY", "Zastosuj"},
		{"RESET", "Resetuj"},
		{"RESET_ALL", "Resetuj wszystko"},
		{"ADD", "Dodaj..."},
		{"EDIT", "Edytuj..."},
		{"MODIFY", "Modyfikuj..."},
		{"DELETE", "Skasuj"},
		{"REMOVE", "Usu\u0144"},
        {"PRINT", "drukuj"},
		{"NEW", "Nowy\u2026"},
		{"SET_ALL", "Ustaw wszystko"},
		{"POPUP_BUZZ", "Buczek"},
		{"POPUP", "Okno Popup"},
		{"EVENT_SUMMARY", "Dziennik alarm\u00f3w"},
		{"PRINTER", "Drukarka"},
		{"VIRTUAL_KEYBOARD", "Klawiatura"},
		{"HOURS", "Godziny:"},
		{"MINUTES", "Minuty:"},
		{"SECONDS", "Sekundy:"},
		{"DATE_STR", "Data"},
		{"DAYSBACK_STR", "Dni wstecz"},
		{"TIME_STR", "Czas"},
		{"TIMEBACK_STR", "Czas wstecz"},
		{"INDICATOR_STR", "Wska\u017anik"},
		{"RELATIVE_STR", "Wzgl\u0119dna"},
		{"RELATIVEDATE_STR", "Data wzgl\u0119dna"},
		{"ABSOLUTE_STR", "Absolutna"},
		{"START_TIME", "Pocz\u0105tek"},
		{"ACK_TIME", "Potwierdzenie"},
		{"END_TIME", "Koniec"},
		{"SEVERITY", "Priorytet"},
		{"ZONE", "Strefa"},
		{"TEXT", "Tekst"},
		{"FAMILY", "Rodzina"},
		{"USER", "U\u017cytkownik"},
		{"STATION_NAME", "Nazwa stacji"},
		{"PATH", "\u015acie\u017cka alarmu"},
		{"COMMENTS", "Komentarze"},
		{"PRINT_HELP", "Drukuj pomoc"},
        {"CLASS", "Klasa"},
		{"SUGGEST", "Sugeruj:"},
		{"SELECT_TAG_FILTERS", "Wybierz filtry bramek"},
		{"ALL_DEF_FILTERS", "Wszystkie zdefiniowane filtry"},
		{"SELECTED_FILTERS", "Wybrane filtry"},
		{"TAG_FILTER_PROP", "W\u0142a\u015bciwo\u015bci filtra bramek"},
		{"NAME", "Nazwa:"},
		{"DESC", "Opis:"},
		{"TAG_NAME", "Nazwa bramki:"},
		{"TAG_ADDRESS", "Adres bramki:"},
		{"FROM", "Z"},
		{"TO", "Do"},
		{"DRIVE_NUM", "Nr urz\u0105dzenia:"},
		{"SOURCE", "\u0179r\u00f3d\u0142o"},
		{"TYPE", "Typ"},
		{"SELECT_STATIONS", "Wybierz stacje..."},
		{"PLC", "PLC"},
		{"DUMMY", "W\u0142asna"},
		{"COMPOUND", "Z\u0142o\u017cona"},
        {"SYSTEM", "Systemowa"},
		{"ANALOG", "Analogowa"},
		{"DIGITAL", "Cyfrowa"},
		{"STRING", "Tekstowa"},
		{"LOCK_TAG", "Zablokowane bramki"},
		{"MIN_VPI", "Minimalny numer VPI"},
		{"MAX_VPI", "Maksymalny numer VPI"},
		{"NETWORK", "Sie\u0107"},
		{"ALL_STATIONS", "Wszystkie stacje"},
		{"SELECTED_STATIONS", "Wybrane stacje"},
		{"RECEIVED", "Otrzymano"},
		{"CONNECT", "\u0141\u0105czenie..."},
		{"FAILED", "nie powiod\u0142o si\u0119."},
		{"SUCCEEDED", "zako\u0144czone pomy\u015blnie."},
		{"LOAD_RECIPE", "Za\u0142aduj receptur\u0119"},
		{"SAVE_RECIPE", "Zapisz receptur\u0119"},
		{"TITLE_SET_TAG_PREFIX", "Przedrostek bramki"},
		{"ENTER_TAG_PREFIX", "Wstaw przedrostek bramki:"},
		{"PARSE_XML", "Analiza sk\u0142adni pliku XML"},
		{"MSG_OUTOFRANGE", "z poza zakresu"},
		{"MSG_WRONGDATE", "Niew\u0142a\u015bciwa data!"},
		{"MSG_ILLEGALNUMBER", "Niew\u0142a\u015bciwa liczba"},
		{"MSG_EMPTYENTRY", "Pusta pozycja"},
		{"MSG_NOTCONNECTED", "Serwer od\u0142\u0105czy\u0142 si\u0119"},
		{"MSG_PICTURENOTFOUND", "Nie znaleziono obrazu"},
		{"MSG_OPERATIONFAILED", "Operacja zako\u0144czy\u0142a si\u0119 b\u0142\u0119dem"},
		{"MSG_LOADPICFAILED", "B\u0142\u0105d wczytania Obrazu"},
		{"MSG_COMMOK", "Komunikacja poprawna"},
		{"MSG_COMMERROR", "B\u0142\u0105d komunikacji"},
		{"MSG_CLIENTREJECTED", "Osi\u0105gni\u0119to limit klient\u00f3w pod\u0142\u0105czonych do serwera"},
		{"MSG_ILLEGALDEFAULTUSER", "Niew\u0142a\u015bciwy domy\u015blny u\u017cytkownik. Wylogowanie"},
		{"MSG_STUDIODEFAULTS", "B\u0142\u0105d wczytania pliku ustawie\u0144 Internet Studio. U\u017cyj ustawie\u0144 domy\u015blnych"},
		{"MSG_USERNOTAUTHORIZED", "U\u017cytkownik nie posiada praw do zmiany warto\u015bci bramki"},
		{"MSG_ALPOPUPDEFAULTS", "B\u0142\u0105d wczytania pliku ustawie\u0144 okna Popup. U\u017cyj ustawie\u0144 domy\u015blnych"},
		{"MSG_SECURITYEXCEPTION", "B\u0142\u0105d sprawdzania zabezpiecze\u0144"},
		{"MSG_ENTERFILTERNAME", "Nale\u017cy okre\u015bli\u0107 nazw\u0119 filtra"},
		{"MSG_FILTERNAMEEXIST", "Filtr o podanej nazwie ju\u017c istnieje. Prosz\u0119 wybra\u0107 inn\u0105 nazw\u0119"},
		{"DELETE_FILTER", "Czy jeste\u015b pewien, \u017ce chcesz usun\u0105\u0107 wybrany filtr?"},
		{"NO_FILTER", "Nale\u017cy zaznaczy\u0107 co najmniej jeden filtr"},
		{"NO_PRINTING", "Bie\u017c\u0105ce zabezpieczenia nie zezwalaj\u0105 na drukowanie"},
		{"NO_FILES_TO_OPEN", "Nie ma plik\u00f3w do wczytania."},

        {"TYPE_WARNING", "Ostrze\u017cenie"},
        {"TYPE_ERRROR", "B\u0142\u0105d"},
        {"TYPE_INFO", "Informacje"},
        {"TYPE_SECURITY", "Zabezpieczenia"}
	};
}
