/*
 * Supplies the Hebrew texts for the annunciator screens by overriding getContents of its
 * superclass AnnRsc to return this class's own static table of key/text pairs. The table lists
 * fewer keys than the Italian one: ALL_STATIONS and SELECT_CLASS, for example, are absent, and
 * PARSE_XML appears only here. When the bundle is loaded through ResourceBundle.getBundle with
 * base name AnnRsc, a key missing from this table is looked up in the parent bundle instead.
 */
package mivinix.annunciator;

/**
 * AnnunciatorCP Localized strings
 */
public class AnnRsc_iw extends AnnRsc {
    /**
     * Returning this class's table rather than an inherited one makes these rows the texts served
     * for the Hebrew locale. Each row is a String key followed by its text, and any null key or
     * value makes the ListResourceBundle lookup fail with NullPointerException.
     */
    public Object[][] getContents() {
	// Names the static field declared in this class. A same-named static field in a superclass is
	// hidden by it, not merged with it, so every key this bundle should answer directly must
	// appear in the table below.
	return contents;
    }

    //
    // Leading and trailing punctuation is written at the opposite end of the
    // text so that it is shown correctly in right-to-left Hebrew.
    //


    static final Object[][] contents = {

        // --- Messaggi generici

	{"FILTERS", "מסננים"},
	{"SELECT_FILTERS", "רשימת המסננים הנבחרים"},
	{"ALL_DEF_FILTERS", "כל המסננים המוגדרים"            },
	{"SELECTED_FILTERS", "המסננים הנבחרים"},
	{"SELECT", "בחר במסננים"},
	{"FILTER_NAME", "שם מסנן"},
	{"DESC", "תיאור"},
	{"MIN_SEV", "חומרה מזערית"},
	{"MAX_SEV", "חומרה מרבית"},
	{"FAMILY_PRE", "משפחה"},
	{"FIRST_ZONE", "אזור ראשון"},
	{"LAST_ZONE", "אזור אחרון"},
	{"STATION", ":תחנות"},
	{"CLASS", "...מחלקה"},
	{"FILTER", "מסנן"},
	{"COLUMNS", "עמודות"},
	{"ITEM", ":פריטים"},
	{"MOVE", "<- העבר ->"},
	{"DISPLAY", ":הצג"},
	{"SET_CLASS", "הגדר מסנן מחלקה"},

        {"ALARM_REPORT", "דוח אתרעות"},
        {"SEVERITY_RANGE", "טווח חומרה"},
        {"FAMILY_RANGE", "טווח משפחה"},
        {"ZONE_RANGE", "טווח אזור"},
        {"START_TIME", "שעת התחלה"},
        {"END_TIME", "שעת סיום"},
        {"ACK_TIME", "שעת אישור"},
	{"RELATIVE", "יחסי"},
        {"RELATIVE_DATE", "תאריך יחסי"},
        {"ABSOLUTE", "מוחלט"},
	{"USER_STATUS", "סטטוסי משתמשים:"},
	{"ALARM_PATH", "נתיב אתרעה"},
	{"BAD_ALARM", "אתרעה לקויה"},
	{"RANGE","טווח"},
	{"BAD","לקוי"},
        {"INHIBIT", "השבת"},
	{"LOAD_PICTURE", "טען תמונה"},

	{"ACK_SELECT", "אשר נבחרים"},
	{"ACK_ALL", "אשר הכול"},
	{"FORCE_END", "החל סיום"},
	{"FILTER_LIST", "...רשימת מסננים"},
	{"ASSIST", "סייע"},
	{"REPORT", "דוח..."},
	{"ONLINE_MODE", "במצב מקוון"},
	{"HIS_MODE", "במצב היסטוריה"},
	{"HIS_READ_CANCLE", "בוטלה קריאת ההיסטוריה"},

	{"HISTORY", "היסטוריה"},
	{"ONLINE", "מקוון"},
	{"UNACKED", "לא מאושרים: "},
	{"SET_CLASS", "הגדר מסנן מחלקה"},

	// --------------  frmComment

	{"ADD_COMMENTS", "הוסף הערות"},
	{"ADD", "הוסף"},
	{"CLEAR", "נקה"},
	{"USER_NOTES",        "הערות המשתמש לאתרעה" },
	{"ALARM_INFO", "פרטי אתרעה"},
	{"PREV_NOTES", "הערות קודמות"},
	{"NEW_NOTE", "הערות חדשות"},

	// ------------- frmSetStatus
	{"SET_ALARM_STATUS", "הגדר סטטוס אתרעה"},

	// ------------  progBar

	{"PROGRESS_TITLE",
	 "קורא היסטוריה"
	 },

	// ------------- PARSE XML MESSAGE
	{"PARSE_XML",
	 "מנתח את קובץ ה-XML"
	 },

	// ------------- AnnAlarm
	{"ANN_FAIL_START", " :כשל בהפעלת המודיע"},

	// ------------- AnnBrowseAssist
	{"ASSIST_TITLE", "קובץ עזר לאתרעות"},

      // ----------
      // Error messages
      {"MSG_SELECT_ONE_ITEM" ,  ".בחר פריט אחד"},
      {"MSG_CANNOTPRINT" , "אין אפשרות להדפיס את סיכום האירועים. רענן ונסה שוב"},
      {"MSG_EXCEEDEDNUMOFFILTER", ".חרגת ממספר מסנני האתרעות"},
      {"MSG_THEMAXFILTERS", ".מספר מסנני האתרעות המרבי בסיכום אירוע הנו 10"},
      {"MSG_NO_COMMENT", ".לא קיימות הערות לאתרעה. צור הערות חדשות במצב מקוון"},
      {"MSG_COMMENT_NOHIS", "הוספת הערות לאתרעות אפשרית רק אם הוקצתה לאתרעה תכונת 'העתק לקובץ'"},
      {"MSG_NO_PICTURE" , ".לא הוגדרו לאתרעה זו תמונות"},

   };


}
