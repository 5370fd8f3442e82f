/*
 * Supplies Hebrew display text under largely the same keys as the Italian bundle, with contents
 * pairing each key with its label and getContents returning that table for lookup. Unlike the
 * Italian bundle, this class extends AllRsc rather than ListResourceBundle directly. It therefore
 * inherits whatever AllRsc defines and supplies its own table through getContents.
 */
package mivinix.util;

public class AllRsc_iw extends AllRsc {

	/**
	 * This static field hides any contents field declared in AllRsc, and getContents below returns
	 * this one. Keys such as FAILED, SUCCEEDED, LOAD_RECIPE, PARSE_XML and NO_FILES_TO_OPEN appear
	 * in the Italian table but not here, so lookup for them falls through to the parent bundle, if
	 * one is set. Values hold Hebrew letters directly, so the source must be compiled with its
	 * actual encoding.
	 */
	static final Object[][] contents = {
	//common
		{"LOGIN_MESSAGE",		"לכניסה, לחץ כאן"},
		{"OK",					"אשר"},
		{"CANCEL",				"בטל"},
		{"YES",					"כן"},
		{"NO",					"לא"},
		{"GOTO",				"עבור אל"},
		{"RETRY",				"נסה שוב"},
		{"APPLAY",				"החל"},
		{"APPLY",				"החל"},
		{"RESET",				"אפס"},
		{"RESET_ALL",			"אפס הכול"},
		{"ADD",					"הוסף..."},
		{"EDIT",				"ערוך..."},
		{"MODIFY",				"התאם..."},
		{"DELETE",				"מחק"},
		{"REMOVE",				"הסר"},
		{"PRINT",				"הדפסה"},
		{"NEW",					"חדש..."},
		{"SET_ALL",				"הגדר הכול"},

		{"POPUP_BUZZ",			"זמזום צץ"},
		{"POPUP",				"צץ"},
		{"EVENT_SUMMARY",		"סיכום אירוע"},
		{"PRINTER",				"מדפסת"},
		{"VIRTUAL_KEYBOARD",	"מקלדת וירטואלית"},

		{"HOURS",				"שעות:"},
		{"MINUTES",				"דקות:"},
		{"SECONDS",				"שניות:"},
		{"DATE_STR",			"תאריך"},
		{"DAYSBACK_STR",		"ימים אחורה"},
		{"TIME_STR",			"זמן"},
		{"TIMEBACK_STR",		"זמן אחורה"},
		{"INDICATOR_STR",		"מחוון"},
		{"RELATIVE_STR",		"יחסי"},
		{"RELATIVEDATE_STR",	"תאריך יחסי"},
		{"ABSOLUTE_STR",		"מוחלט"},
		{"START_TIME",			"שעת התחלה"},
		{"ACK_TIME",			"זמן אישור"},
		{"END_TIME",			"שעת סיום"},
		{"SEVERITY",			"חומרה"},
		{"ZONE",				"אזור"},
		{"TEXT",				"טקסט"},
		{"FAMILY",				"משפחה"},
		{"USER",				"משתמש"},
		{"STATION_NAME",		"שם תחנה"},
		{"PATH",				"נתיב אתרעה"},
		{"COMMENTS",			"הערות"},
		{"PRINT_HELP",			"עזרה להדפסה"},
		{"CLASS",				"מחלקה"},

	    {"SUGGEST",				"הצעה:"},
		{"SELECT_TAG_FILTERS",	"בחר מסנני תג"},
		{"ALL_DEF_FILTERS",		"כל המסננים המוגדרים"},
		{"SELECTED_FILTERS",	"המסננים הנבחרים"},
		{"TAG_FILTER_PROP",		"מאפייני מסנן תג"},
		{"NAME",				"שם:"},
		{"DESC",				"תיאור:"},

		{"TAG_NAME",			"שם תג:"},
		{"TAG_ADDRESS",			"כתובת תג:"},
		{"FROM",				"מ:"},
		{"TO",					"עד"},
		{"DRIVE_NUM",			"מס' כונן:"},
		{"SOURCE",				"מקור"},
		{"TYPE",				"סוג"},
		{"SELECT_STATIONS",		"בחר תחנות..."},

		{"PLC",					"PLC"},
		{"DUMMY",				"דמה"},
		{"COMPOUND",			"מורכב"},
		{"SYSTEM",				"מערכת"},


		{"ANALOG",				"אנלוגי"},
		{"DIGITAL",				"דיגיטלי"},
		{"STRING",				"מחרוזת"},
		{"LOCK_TAG",			"תגים נעולים"},
		{"MIN_VPI",				"מס' VPI מזערי"},
		{"MAX_VPI",				"מס' VPI מרבי"},
		{"NETWORK",				"רשת"},
		{"ALL_STATIONS",		"צור רשימת כל התחנות"},
		{"SELECTED_STATIONS",	"תחנות נבחרות"},


	// other
		{"RECEIVED",			"התקבל "},
		{"CONNECT",				"מתחבר..."},


// alerts messages.
		{"MSG_OUTOFRANGE",			"מחוץ לטווח"},
		{"MSG_WRONGDATE",			"תאריך לא חוקי!"},
		{"MSG_ILLEGALNUMBER",		"מספר לא חוקי"},
		{"MSG_EMPTYENTRY",			"רישום ריק"},
		{"MSG_NOTCONNECTED",		"השרת נותק"},
		{"MSG_PICTURENOTFOUND",		"לא נמצאה תמונה"},
		{"MSG_OPERATIONFAILED",		"הפעולה נכשלה"},
		{"MSG_LOADPICFAILED",		"טעינת התמונה נכשלה"},
		{"MSG_COMMOK",				"התקשרות תקינה"},
		{"MSG_COMMERROR",			"שגיאת תקשורת"},
		{"MSG_CLIENTREJECTED",		"מכסת הלקוחות של השרת מוצתה"},
		{"MSG_ILLEGALDEFAULTUSER",	"אותר משתמש מחדלי לא חוקי, הגדר מצב התנתקות"},
		{"MSG_STUDIODEFAULTS",		"נכשלה טעינת קובץ הגדרות סטודיו אינטרנט, השתמש בהגדרות המחדליות"},
		{"MSG_USERNOTAUTHORIZED",	"המשתמש אינו מורשה לשנות את ערך התג"},
		{"MSG_ALPOPUPDEFAULTS",		"נכשלה טעינת קובץ האתרעות הצצות, השתמש בהגדרות המחדליות"},
		{"MSG_SECURITYEXCEPTION",	"בדיקת האבטחה נכשלה"},
		{"MSG_ENTERFILTERNAME",		"יש לציין את שם המסנן"},
		{"MSG_FILTERNAMEEXIST",		"שם מסנן זה כבר קיים, בחר שם אחר"},
		{"DELETE_FILTER",			"האם הנך בטוח שברצונך למחוק את המסנן הנבחר?"},
		{"NO_FILTER",				"עליך לבחור במסנן אחד לכל הפחות"},
		{"NO_PRINTING",				"הגדרות האבטחה הנוכחיות אינן מאפשרות הדפסה"},

// alert types
		{"TYPE_WARNING",	"אזהרה"},
		{"TYPE_ERRROR",		"שגיאה"},
		{"TYPE_INFO",		"מידע"},
		{"TYPE_SECURITY",	"אבטחה"}

		};

	/**
	 * Returns the static array itself. The RECEIVED value keeps its trailing space, and the error
	 * label is stored under the key TYPE_ERRROR, so callers must use that exact spelling to reach
	 * it.
	 */
	public Object[][] getContents() { return contents; }

	
}
