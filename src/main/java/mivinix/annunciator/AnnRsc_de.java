/*
 * Supplies the German text for the annunciator's user interface, using the same token keys as the
 * base AnnRsc table so that a lookup with a German locale returns the translated string. It
 * subclasses AnnRsc, declares its own static contents table that hides the inherited one, and
 * overrides getContents to return it. ResourceBundle.getBundle picks this class by its _de suffix
 * for a German locale and links the base bundle as its parent for any key not found here.
 */
package mivinix.annunciator;

/*
 * Resources for the German language.
 */
public class AnnRsc_de extends AnnRsc
{
    /**
     * This override is what makes the German table take effect. The inherited getContents refers
     * to AnnRsc.contents, because a static field is bound to the class that names it, so without
     * this method a German lookup would get the English strings.
     */
    public Object[][] getContents()
    {
        // Here contents names this class's own table. Rows must stay in key-then-value pairs, with
        // keys spelled exactly as in the base table, including tokens such as USER_FILEDS_FILTER
        // and HIS_READ_CANCLE, since a mismatched key is not translated but falls through to the
        // parent. The limit of 10 in MSG_THEMAXFILTERS is literal text in every table, so it
        // changes only by editing each translation.
        return contents;
    }

    /**
     * Table contents of the annunciator resource bundle.
     * The table contains tokens and their text value.
     */
    static final Object[][] contents =
    {
        {"FILTERS",	"Filter"},
        {"SELECT_FILTERS",	"Liste ausgewählte Filter"},
        {"ALL_DEF_FILTERS",	"Alle definierten Filter"},
        {"SELECTED_FILTERS",	"Ausgewählte Filter"},
        {"SELECT", 	"Filter auswählen"},
        {"FILTER_NAME",	"Filtername"},
        {"DESC",	"Beschreibung"},
        {"MIN_SEV",	"Minimale Priorität"},
        {"MAX_SEV",	"Maximale Priorität"},
        {"FAMILY_PRE",	"Familie"},
        {"FIRST_ZONE",	"Min. Wichtung"},
        {"LAST_ZONE",	"Max. Wichtung"},
        {"STATION",	"Stationen:"},
        {"CLASS",	"Klasse:"},
        {"ALL_STATIONS",	"Alle Stationen"},
        {"SELECT_CLASS",	"Klasse wählen..."},
        {"SELECT_FIELDS",	"Felder wählen..."},
        {"USER_FILEDS_FILTER",	"Filter - Benutzerdefinierte Felder"},
        {"USER_FIELDS_RANGE",	"Bereich - Benutzerdefinierte Felder"},
        {"FILTER",	"Filter"},
        {"COLUMNS",	"Spalten"},
        {"ITEM",	"Elemente:"},
        {"MOVE",	"<- Verschieben ->"},
        {"DISPLAY",	"Anzeige:"},
        {"SET_CLASS",	"Klassenfilter setzen"},
        {"ALARM_REPORT",	"Alarmprotokoll"},
        {"SEVERITY_RANGE",	"Priorität"},
        {"FAMILY_RANGE",	"Familie"},
        {"ZONE_RANGE",	"Wichtung"},
        {"START_TIME",	"Startzeit"},
        {"END_TIME",	"Endezeit"},
        {"ACK_TIME",	"Bestätigung"},
        {"RELATIVE",	"Relativ"},
        {"RELATIVE_DATE",	"Relatives Datum"},
        {"ABSOLUTE",	"Absolut"},
        {"USER_STATUS",	"Benutzer Status:"},
        {"ALARM_PATH",	"Alarmpfad"},
        {"BAD_ALARM",	"Ungültiger Alarm"},
        {"RANGE",	"Bereich"},
        {"BAD",	"Ungültige"},
        {"INHIBIT",	"Unterdrücken"},
        {"LOAD_PICTURE",	"Bild öffnen"},
        {"ACK_SELECT",	"Auswahl bestätigen"},
        {"ACK_ALL",	"Alle bestät."},
        {"FORCE_END",	"Ende erzwingen"},
        {"FILTER_LIST",	"Filterliste..."},
        {"ASSIST",	"Hilfe"},
        {"REPORT",	"Protokoll..."},
        {"ONLINE_MODE",	"Online-Modus"},
        {"HIS_MODE",	"Historischer Modus"},
        {"HIS_READ_CANCLE",	"Lesen des Dokumentarverzeichnisses abgebrochen"},
        {"HISTORY",	"Historisch"},
        {"ONLINE",	"Online"},
        {"UNACKED",	"Unbestätigt: "},
        {"ADD_COMMENTS",	"Kommentare hinzufügen"},
        {"ADD",	"Zufügen"},
        {"CLEAR",	"Löschen"},
        {"USER_NOTES",	"Benutzerkommentare"},
        {"ALARM_INFO",	"Alarm-Informationen"},
        {"PREV_NOTES",	"Frühere Kommentare"},
        {"NEW_NOTE",	"Neue Kommentare"},
        {"SET_ALARM_STATUS","Alarm Status setzen"},
        {"PROGRESS_TITLE"," Dokumentarverzeichnis wird gelesen"},
        {"ANN_FAIL_START","Fehler beim Starten des Signalgebers: "},
        {"ASSIST_TITLE","Alarmhilfe-Datei"},
        
        {"MSG_SELECT_ONE_ITEM","Wählen Sie ein Element."},
        {"MSG_CANNOTPRINT","Drucken des Pop-ups nicht möglich. Aktualisieren Sie das Fenster und wiederholen Sie den Vorgang"},
        {"MSG_EXCEEDEDNUMOFFILTER","Zulässige Anzahl Alarmfilter überschritten."},
        {"MSG_THEMAXFILTERS","Die maximale Anzahl Alarmfilter im Pop-up ist 10."},
        {"MSG_NO_COMMENT","Keine Alarmkommentare vorhanden. Bitte erstellen Sie neue Kommentare im Online-Modus."},
        {"MSG_COMMENT_NOHIS","Alarmkommentare können nur zugefügt werden, wenn dem Alarm das Attribut 'Aufzeichnen in Datei' zugewiesen wurde"},
        {"MSG_NO_PICTURE","Keine Bilddatei definiert für diesen Alarm."},
        {"MSG_REACHED_MAX_NUMBER_OF_HIST_ALARM","Die maximale Anzahl historischer Alarme wurde erreicht. Bitte wählen Sie einen geeigneten Filter."},
        {"MSG_REACHED_MAX_NUMBER_OF_ONLINE_ALARM","Die maximale Anzahl online Alarme wurde erreicht. Bitte wählen Sie einen geeigneten Filter."}
    };
}
