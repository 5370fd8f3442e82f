/*
 * Supplies the Polish display text for the annunciator screens as key and text pairs covering
 * filter dialogs, report columns, history and live mode labels, alarm comments and error messages.
 * Unlike the Japanese and Korean tables, it extends ListResourceBundle directly. That class calls
 * getContents when it builds its lookup, copies each row into a map keyed by the first element,
 * and answers getString or getObject from that map. Keys must stay identical to those in the other
 * language tables so that one key finds the matching text in each language.
 */
package mivinix.annunciator;

import java.util.ListResourceBundle;

/**
 * Uses ListResourceBundle directly, so it inherits none of the behaviour that AnnRsc may add for
 * the other language tables.
 */
public class AnnRsc_pl extends ListResourceBundle
{
    /**
     * ListResourceBundle requires this override, and its result must be an array of key and value
     * pairs whose keys are strings.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array, not a copy.
        return contents;
    }
    
    /**
     * While building its map, ListResourceBundle throws a NullPointerException if a row has a null
     * key or null value. When a key appears twice, the later row's value is the one kept.
     * SET_CLASS appears twice here with identical text, so lookups give that text either way.
     * UNACKED ends in a colon and ACK_ALL ends in a space, and both are kept as part of the
     * returned text.
     */
    static final Object[][] contents = {
        {"FILTERS","Filtry"},
       	{"SELECT_FILTERS","Lista wybranych filtrów"},
       	{"ALL_DEF_FILTERS","Wszystkie zdefiniowane filtry"},
       	{"SELECTED_FILTERS","Zaznaczone filtry"},
       	{"SELECT","Wybierz filtry"},
       	{"FILTER_NAME","Nazwa filtra"},
    	{"DESC","Opis"},
    	{"MIN_SEV","Najniższy priorytet"},
    	{"MAX_SEV","Najwyższy priorytet"},
    	{"FAMILY_PRE","Oznaczenie rodziny"},
    	{"FIRST_ZONE","Pierwsza strefa"},
    	{"LAST_ZONE","Ostatnia strefa"},
    	{"STATION","Stacje:"},
    	{"ALL_STATIONS","Wszystkie stacje"},
    	{"CLASS","Klasa..."},
    	{"SELECT_CLASS","Wybierz klasę..."},
    	{"SELECT_FIELDS","Wybierz pola..."},
    	{"USER_FILEDS_FILTER","Filtr pól użytkownika"},
    	{"USER_FIELDS_RANGE","Zakres pól użytkownika"},
    	{"FILTER","Filtr"},
    	{"COLUMNS","Kolumny"},
    	{"ITEM","Lista elementów:"},
    	{"MOVE","<- Przenieś ->"},
    	{"DISPLAY","Widok:"},
    	{"SET_CLASS","Ustaw filtr klasy"},
    	{"ALARM_REPORT","Raport"},
    	{"SEVERITY_RANGE","Zakres priorytetów"},
    	{"FAMILY_RANGE","Zakres rodzin"},
    	{"ZONE_RANGE","Zakres stref"},
    	{"START_TIME","Początek"},
    	{"END_TIME","Koniec"},
    	{"ACK_TIME","Potwierdzenie"},
    	{"RELATIVE","Względne"},
    	{"RELATIVE_DATE","Data względna"},
    	{"ABSOLUTE","Absolutne"},
    	{"USER_STATUS","Status użytkownika:"},
    	{"ALARM_PATH","Ścieżka alarmu"},
    	{"BAD_ALARM","Niepoprawny alarm"},
    	{"RANGE","zakres"},
    	{"BAD","Niepoprawny"},
    	{"INHIBIT","Wstrzymaj"},
    	{"LOAD_PICTURE","Wczytaj obraz"},
    	{"ACK_SELECT","Potwierdź wybrane"},
    	{"ACK_ALL","Potwierdź wszystko "},
    	{"FORCE_END","Zakończ"},
    	{"FILTER_LIST","Lista filtrów..."},
    	{"ASSIST","Podpowiedź"},
    	{"REPORT","Raport..."},
    	{"ONLINE_MODE","W trybie bieżącym"},
    	{"HIS_MODE","W trybie historycznym"},
    	{"HIS_READ_CANCLE","Wczytywanie historii anulowane"},
    	{"HISTORY","Historyczny"},
    	{"ONLINE","Bieżący"},
    	{"UNACKED","Niepotw. :"},
    	{"SET_CLASS","Ustaw filtr klasy"},
    	{"ADD_COMMENTS","Dodaj komentarze"},
    	{"ADD","Dodaj"},
    	{"CLEAR","Wyczyść"},
    	{"USER_NOTES","Komentarze użytkownika do alarmu"},
    	{"ALARM_INFO","Informacje o alarmie"},
    	{"PREV_NOTES","Wcześniejsze komentarze"},
    	{"NEW_NOTE","Nowe komentarze"},
    	{"SET_ALARM_STATUS","Ustaw stan alarmu"},
    	{"PROGRESS_TITLE","Wczytywanie historii"},
    	{"ANN_FAIL_START", "Błąd uruchomienia dziennika:"},
    	{"ASSIST_TITLE", "Plik pomocy alarmu"},
    	{"MSG_SELECT_ONE_ITEM", "Należy wybrać jeden element."},
     	{"MSG_CANNOTPRINT", "Nie można wydrukować dziennika alarmów. Odśwież i ponów"},
    	{"MSG_EXCEEDEDNUMOFFILTER", "Została przekroczona dopuszczalna liczba filtrów ."},
    	{"MSG_THEMAXFILTERS", "Maksymalna liczba filtrów w dzienniku alarmów wynosi 10."},
    	{"MSG_NO_COMMENT", "Komentarze do alarmu nie istnieją. Należy stworzyć nowe komentarze w trybie Bieżący."},
    	{"MSG_COMMENT_NOHIS", "Komentarze do alarmu mogą być dodane tylko wtedy, gdy alarm został zdefiniowany z atrybutem 'Zapis do pliku'"},
    	{"MSG_NO_PICTURE", "Dla tego alarmu nie zdefiniowano żadnego pliku obrazu."},
	};        
}
