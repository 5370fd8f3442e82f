/*
 * Holds German user-interface text as key/value rows and hands them out through getContents; the
 * class extends AllRsc. getContents returns the one static contents table, so every instance and
 * every call sees the same rows in the same order. Each key names a label or message, and the same
 * keys appear in the Spanish and French tables next to it, so a caller can ask for one key and
 * receive the text of whichever language table it is reading.
 */
package mivinix.util;

/**
 * German resources
 */
public class AllRsc_de extends AllRsc
{
     /**
      * Get the resource key/value pairs
      * @return The messages
      */
     public Object[][] getContents()
     {
		// Returns the shared static array itself, not a freshly built one, so repeated calls give
		// identical rows and nothing here filters, sorts or merges them. Because contents is final
		// and set at class load, the result is never null and holds one two-element row per key.
		return contents;
    }
	
	/**
	 * Each row is {key, text}: column 0 is the lookup key and column 1 the German string shown for
	 * it. A caller's key must match column 0 letter for letter to find a row, so keys such as
	 * TYPE_ERRROR and APPLAY are matched exactly as written, and APPLAY and APPLY are two separate
	 * rows with different German text. Spaces inside a value belong to it, for example the
	 * trailing space in the TITLE_SET_TAG_PREFIX text. NO_EXPORT has a row only in the French
	 * table, so a German lookup of that key finds nothing here.
	 */
	static final Object[][] contents =
	{
		//localizable resources
	{"LOGIN_MESSAGE","Zum Anmelden hier klicken"},
    {"OK","OK"},
    {"CANCEL","Abbruch"},
    {"YES","Ja"},
    {"NO","Nein"},
	{"GOTO","Gehe zu"},
	{"RETRY","Wiederholen"},
    {"APPLAY","Anwenden"},
    {"APPLY","Verwenden"},
    {"RESET","Rücksetzen"},
	{"RESET_ALL","Alle rücksetzen"},
    {"ADD","Hinzufügen..."},
	{"EDIT","Bearbeiten..."},
	{"MODIFY","Modifizieren"},
    {"DELETE","Löschen"},
    {"REMOVE","Entfernen"},
    {"PRINT","Drucken"},
    {"NEW","Neu..."},
    {"SET_ALL","Alle setzen"},
    {"POPUP_BUZZ","Pop-up Summer"},
    {"POPUP","Pop-up"},
    {"EVENT_SUMMARY","Ereignisfenster"},
    {"PRINTER","Drucker"},
    {"VIRTUAL_KEYBOARD","Virtuelle Tastatur"},
	{"HOURS","Stunden:"},
	{"MINUTES","Minuten:"},
	{"SECONDS","Sekunden:"},
	{"DATE_STR","Datum"},
	{"DAYSBACK_STR","Tage zuvor"},
	{"TIME_STR","Zeit"},
	{"TIMEBACK_STR","Zeit zuvor"},
	{"INDICATOR_STR","Zeitrelation"},
	{"RELATIVE_STR","Relativ"},
	{"RELATIVEDATE_STR","Relatives Datum"},
	{"ABSOLUTE_STR","Absolut"},
    {"START_TIME","Startzeit"},
    {"ACK_TIME","Bestätigung"},
    {"END_TIME","Endezeit"},
    {"SEVERITY","Priorität"},
	{"ZONE","Wichtung"},
    {"TEXT","Text"},
    {"FAMILY","Familie"},
    {"USER","Benutzer"},
    {"STATION_NAME","Stationsname"},
	{"PATH","Alarmpfad"},
    {"COMMENTS","Kommentare"},
    {"PRINT_HELP","Drucker Hilfe"},
    {"CLASS","Klasse"},
    {"SUGGEST","Vorschlag:"},
    {"SELECT_TAG_FILTERS","Markiere Gatter Filter"},
    {"ALL_DEF_FILTERS","Alle definierten Filter"},
    {"SELECTED_FILTERS","Ausgewählte Filter"},
    {"TAG_FILTER_PROP","Gatterfilter Eigenschaften"},
    {"NAME","Name:"},
    {"DESC","Beschreibung:"},
    {"TAG_NAME","Gattername:"},
    {"TAG_ADDRESS","Gatteradresse:"},
    {"FROM","Von"},
    {"TO","Bis"},
    {"DRIVE_NUM","Laufwerks Nr.:"},
    {"SOURCE","Quelle"},
    {"TYPE","Typ"},
    {"SELECT_STATIONS","Stationen auswählen..."},
    {"PLC","SPS"},
    {"DUMMY","Dummy"},
    {"COMPOUND","Kombiniert"},
    {"SYSTEM","System"},
    {"ANALOG","Analog"},
    {"DIGITAL","Digital"},
    {"STRING","Text"},
    {"LOCK_TAG","Gatter sperren"},
    {"MIN_VPI","Minimum VPI Nummer"},
    {"MAX_VPI","Maximum VPI Nummer"},
    {"NETWORK","Netzwerk"},
    {"ALL_STATIONS","Liste aller Stationen"},
    {"SELECTED_STATIONS","Markierte Stationen"},
    {"RECEIVED","Übertragen"},
    {"CONNECT","Verbinden..."},
    {"FAILED","fehlgeschlagen."},
    {"SUCCEEDED","erfolgreich."},
    {"LOAD_RECIPE","Rezept laden"},
    {"SAVE_RECIPE","Rezept speichern"},
    {"TITLE_SET_TAG_PREFIX","Stellen Sie Gatter Vorzeichen ein "},
    {"ENTER_TAG_PREFIX","Tragen Sie Gatter Vorzeichen ein :"},
    {"PARSE_XML", "Analyse der XML-Datei"},
    {"MSG_OUTOFRANGE","außerhalb des Bereichs"},
    {"MSG_WRONGDATE","Datum ungültig!"},
    {"MSG_ILLEGALNUMBER","Unzulässige Nummer"},
	{"MSG_EMPTYENTRY","Leerer Eintrag"},
    {"MSG_NOTCONNECTED","Verbindung zum Server wurde unterbrochen"},
    {"MSG_PICTURENOTFOUND","Bild nicht gefunden"},
	{"MSG_OPERATIONFAILED","Operation fehlgeschlagen"},
    {"MSG_LOADPICFAILED","Bild konnte nicht geladen werden"},
   	{"MSG_COMMOK","Kommunikation OK"},
    {"MSG_COMMERROR","Kommunikationsfehler"},
    {"MSG_CLIENTREJECTED","Max. Anzahl Clients für Server erreicht"},
	{"MSG_ILLEGALDEFAULTUSER","Standardbenutzer unzulässig, bitte abmelden"},
	{"MSG_STUDIODEFAULTS","Einstellungsdatei für das Internet Studio konnte nicht geladen werden, verwenden Sie die Standardeinstellungen"},
	{"MSG_USERNOTAUTHORIZED","Benutzer ist nicht autorisiert für diese Aktion."},
    {"MSG_ALPOPUPDEFAULTS","Einstellungsdatei für das Alarm-Pop-up konnte nicht geladen werden, verwenden Sie die Standardeinstellungen"},
    {"MSG_SECURITYEXCEPTION","Sicherheitsprüfung mißlungen"},
    {"MSG_ENTERFILTERNAME","Bitte Filtername angeben"},
    {"MSG_FILTERNAMEEXIST","Dieser Filtername existiert bereits, bitte wählen Sie einen anderen Namen"},
    {"DELETE_FILTER","Möchten Sie den gewählten Filter wirklich löschen?"},
    {"NO_FILTER","Sie müssen mindestens einen Filter auswählen"},
    {"NO_PRINTING","Die aktuellen Sicherheitseinstellungen erlauben kein Drucken"},
    {"NO_FILES_TO_OPEN","Dort existieren keine zu öffnenden Dateien."},
    {"TYPE_WARNING","Warnung"},
    {"TYPE_ERRROR","Fehler"},
    {"TYPE_INFO","Information"},
    {"TYPE_SECURITY","Sicherheit"}};
}
