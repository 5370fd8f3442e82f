/*
 * Supplies the default English text for the annunciator's user interface as a ListResourceBundle.
 * A static two-column table maps each token key to its display string, and getContents hands that
 * table to the ResourceBundle machinery. The German and French tables subclass this class, while
 * the Spanish one extends ListResourceBundle directly. When ResourceBundle.getBundle loads them
 * with this class's name as base, it picks the locale-specific table and makes this one its
 * parent, so a key missing there is looked up here.
 */
package mivinix.annunciator;

import java.util.ListResourceBundle;

/**
 * As the base name of the family, this class answers lookups for any locale that has no table of
 * its own, and for keys a loaded locale table lacks. Lookups match the exact token, case included,
 * and an unknown token makes getString or getObject throw MissingResourceException.
 */
public class AnnRsc extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this the first time a key is looked up and builds its lookup map
     * from the returned rows. Every key and value must be non-null, and if a key repeats, the row
     * nearer the end wins.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Table contents of the annunciator resource bundle.
     * The table contains tokens and their text value.
     */
    static final Object[][] contents =
    {
        {"FILTERS",	"Filters"},
        {"SELECT_FILTERS",	"List of selected filters"},
        {"ALL_DEF_FILTERS",	"All defined filters"},
        {"SELECTED_FILTERS",	"Selected filters"},
        {"SELECT", 	"Select filters"},
        {"FILTER_NAME",	"Filter Name"},
        {"DESC",	"Description"},
        {"MIN_SEV",	"Minimal Severity"},
        {"MAX_SEV",	"Maximal Severity"},
        {"FAMILY_PRE",	"Family"},
        {"FIRST_ZONE",	"First Zone"},
        {"LAST_ZONE",	"Last Zone"},
        {"STATION",	"Stations:"},
        {"ALL_STATIONS",	"All stations"},
        {"CLASS",	"Class:"},
        {"SELECT_CLASS",	"Select Class..."},
        {"SELECT_FIELDS",	"Select Fields..."},
        {"USER_FILEDS_FILTER",	"User Fields Filter"},
        {"USER_FIELDS_RANGE",	"User fields range"},
        {"FILTER",	"Filter"},
        {"COLUMNS",	"Columns"},
        {"ITEM",	"Items:"},
        {"MOVE",	"<- Move ->"},
        {"DISPLAY",	"Display:"},
        {"SET_CLASS",	"Set Class Filter"},
        {"ALARM_REPORT",	"Alarm Report"},
        {"SEVERITY_RANGE",	"Severity range"},
        {"FAMILY_RANGE",	"Family range"},
        {"ZONE_RANGE",	"Zone range"},
        {"START_TIME",	"Start time"},
        {"END_TIME",	"End time"},
        {"ACK_TIME",	"Ack. time"},
        {"RELATIVE",	"Relative"},
        {"RELATIVE_DATE",	"Relative date"},
        {"ABSOLUTE",	"Absolute"},
        {"USER_STATUS",	"User statuses:"},
        {"ALARM_PATH",	"Alarm path"},
        {"BAD_ALARM",	"Bad alarm"},
        {"RANGE",	"range"},
        {"BAD",	"Bad"},
        {"INHIBIT",	"Inhibit"},
        {"LOAD_PICTURE",	"Load Picture"},
        {"ACK_SELECT",	"Ack Selected"},
        {"ACK_ALL",	"Ack All"},
        {"FORCE_END",	"Force End"},
        {"FILTER_LIST",	"Filters List..."},
        {"ASSIST",	"Assist"},
        {"REPORT",	"Report..."},
        {"ONLINE_MODE",	"In online mode"},
        {"HIS_MODE",	"In history mode"},
        {"HIS_READ_CANCLE",	"History reading cancelled"},
        {"HISTORY",	"History"},
        {"ONLINE",	"Online"},
        {"UNACKED",	"Unacked : "},
        {"ADD_COMMENTS",	"Add comments"},
        {"ADD",	"Add"},
        {"CLEAR",	"Clear"},
        {"USER_NOTES",	"User Comments for Alarm"},
        {"ALARM_INFO",	"Alarm Information"},
        {"PREV_NOTES",	"Previous Comments"},
        {"NEW_NOTE",	"New Comments"},
        {"SET_ALARM_STATUS","Set alarm status"},
        {"PROGRESS_TITLE","Reading history"},
        {"ANN_FAIL_START","Annunciator failed to start: "},
        {"ASSIST_TITLE","Alarm assist file"},

        {"MSG_SELECT_ONE_ITEM","Select one item."},
        {"MSG_CANNOTPRINT","Can't print the Events Summary. Refresh and retry"},
        {"MSG_EXCEEDEDNUMOFFILTER","You exceeded the number of alarm filters."},
        {"MSG_THEMAXFILTERS","The maximum number of alarm filters in Event Summery is 10."},
        {"MSG_NO_COMMENT","Alarm comments don't exist. Please create new comments in Online mode."},
        {"MSG_COMMENT_NOHIS","Alarms comments can only be added if the alarm was assigned with the 'Record to file' attribute"},
        {"MSG_NO_PICTURE","No picture file defined for this alarm."},
        {"MSG_REACHED_MAX_NUMBER_OF_HIST_ALARM","The maximum number of history alarms has been reached."},
        {"MSG_REACHED_MAX_NUMBER_OF_ONLINE_ALARM","The maximum number of online alarms has been reached."}

    };

}
