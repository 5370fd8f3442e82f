/*
 * Supplies Korean display text for a fixed set of user-interface keys, as rows that pair each
 * upper-case String key with a String value written in Unicode escapes. getContents hands back the
 * static contents table itself, so the text a caller receives is exactly what is in the rows
 * below. The keys are the same ones the Polish table in this package defines, so a key added to
 * one table must be added to the other, or a lookup for that language will not find it here. How
 * the rows become lookups, and what happens for a key missing here, is decided by AllRsc, which
 * this class extends.
 */
package mivinix.util;

/**
 * The _ko suffix on the base name AllRsc is the ResourceBundle naming form for the Korean
 * language, so a lookup by that base name for a Korean locale would select this class. Unlike the
 * Polish table, which extends ListResourceBundle directly, this class inherits its lookup
 * behaviour from AllRsc.
 */
public class AllRsc_ko extends AllRsc
{
    /**
     * Has the same signature and row layout as ListResourceBundle.getContents, which the Polish
     * table in this package overrides: an Object[][] whose inner arrays each hold the key first
     * and the value second.
     */
    public Object[][] getContents()
	{
        // The static array is returned without a copy, so every call and every instance see the
        // same rows, and a change made to an element through this reference would be seen by any
        // later read of it.
        return contents;
    }

    static final Object[][] contents = {
        // LOCALIZE THIS
        {"LOGIN_MESSAGE", "\uB85C\uADF8\uC778\uD558\uB824\uBA74 \uC5EC\uAE30\uB97C \uD074\uB9AD\uD558\uC2ED\uC2DC\uC624." },
		{"OK", "\uD655\uC778"},
        {"CANCEL", "\uCDE8\uC18C"},
        {"YES", "\uC608"},
		{"NO", "\uC544\uB2C8\uC624"},
        {"GOTO", "\uC774\uB3D9"},
		{"RETRY", "\uC7AC\uC2DC\uB3C4"},
        {"APPLAY", "\uC801\uC6A9"},
        {"APPLY", "\uC801\uC6A9"},
		{"RESET", "\uC6D0\uB798\uB300\uB85C"},
        {"RESET_ALL", "\uBAA8\uB450 \uC6D0\uB798\uB300\uB85C"},
		{"ADD", "\uCD94\uAC00..."},
        {"EDIT", "\uD3B8\uC9D1..."},
		{"MODIFY", "\uC218\uC815..."},
        {"DELETE", "\uC0AD\uC81C"},
		{"REMOVE", "\uC81C\uAC70"},
        {"PRINT", "\uC778\uC1C4"},
        {"NEW", "\uC2E0\uADDC..."},
        {"SET_ALL", "\uBAA8\uB450 \uC124\uC815"},
        {"POPUP_BUZZ", "\uD31D\uC5C5\uC74C"},
        {"POPUP", "\uD31D\uC5C5"},
        {"EVENT_SUMMARY", "\uC774\uBCA4\uD2B8 \uC694\uC57D"},
        {"PRINTER", "\uD504\uB9B0\uD130"},
        {"VIRTUAL_KEYBOARD", "\uC0AC\uC2E4\uC0C1 \uD0A4\uBCF4\uB4DC\uB294"},
        {"HOURS", "\uC2DC\uAC04:"},
        {"MINUTES", "\uBD84:"},
        {"SECONDS", "\uCD08:"},
        {"DATE_STR", "\uB0A0\uC9DC"},
        {"DAYSBACK_STR", "\uACBD\uACFC\uC77C"},
        {"TIME_STR", "\uC2DC\uAC04"},
        {"TIMEBACK_STR", "\uACBD\uACFC \uC2DC\uAC04"},
        {"INDICATOR_STR", "\uD45C\uC2DC\uAE30"},
        {"RELATIVE_STR", "\uC0C1\uB300"},
        {"RELATIVEDATE_STR", "\uC0C1\uB300 \uB0A0\uC9DC"},
        {"ABSOLUTE_STR", "\uC808\uB300"},
        {"START_TIME", "\uC2DC\uC791 \uC2DC\uAC04"},
        {"ACK_TIME", "\uC218\uC2E0\uD655\uC778 \uC2DC\uAC04"},
        {"END_TIME", "\uB05D \uC2DC\uAC04"},
        {"SEVERITY", "\uC911\uC694\uB3C4"},
        {"ZONE", "\uC601\uC5ED"},
        {"TEXT", "\uD14D\uC2A4\uD2B8"},
        {"FAMILY", "\uD328\uBC00\uB9AC"},
        {"USER", "\uC0AC\uC6A9\uC790"},
        {"STATION_NAME", "\uC2A4\uD14C\uC774\uC158 \uC774\uB984"},
        {"PATH", "\uACBD\uBCF4 \uACBD\uB85C"},
        {"COMMENTS", "\uC124\uBA85"},
        {"PRINT_HELP", "\uB3C4\uC6C0\uB9D0 \uC778\uC1C4"},
        {"CLASS", "\uD074\uB798\uC2A4"},
        {"SUGGEST", "\uC81C\uC548:"},
		{"SELECT_TAG_FILTERS", "\uD0DC\uADF8 \uD544\uD130 \uC120\uD0DD"},
        {"ALL_DEF_FILTERS", "\uBAA8\uB4E0 \uC815\uC758\uB41C \uD544\uD130"},
        {"SELECTED_FILTERS", "\uC120\uD0DD\uB41C \uD544\uD130"},
        {"TAG_FILTER_PROP", "\uD0DC\uADF8 \uD544\uD130 \uC18D\uC131"},
        {"NAME", "\uC774\uB984:"},
        {"DESC", "\uC124\uBA85:"},
        {"TAG_NAME", "\uD0DC\uADF8 \uC774\uB984:"},
        {"TAG_ADDRESS", "\uD0DC\uADF8 \uC8FC\uC18C:"},
        {"FROM", "\uC2DC\uC791 \uC704\uCE58"},
        {"TO", "\uB300\uC0C1 \uC704\uCE58"},
        {"DRIVE_NUM", "\uB4DC\uB77C\uC774\uBE0C \uBC88\uD638:"},
        {"SOURCE", "\uC6D0\uBCF8"},
        {"TYPE", "\uC885\uB958"},
        {"SELECT_STATIONS", "\uC2A4\uD14C\uC774\uC158 \uC120\uD0DD..."},
		{"PLC", "PLC"},
		{"DUMMY", "\uB354\uBBF8"},
		{"COMPOUND", "\uBCF5\uD569"},
		{"SYSTEM", "\uC2DC\uC2A4\uD15C"},
		{"ANALOG", "\uC544\uB0A0\uB85C\uADF8"},
        {"DIGITAL", "\uB514\uC9C0\uD138"},
        {"STRING", "\uBB38\uC790\uC5F4"},
        {"LOCK_TAG", "\uC7A0\uAE08 \uD0DC\uADF8"},
        {"MIN_VPI", "VPI \uCD5C\uC18C\uC218"},
        {"MAX_VPI", "VPI \uCD5C\uB300\uC218"},
        {"NETWORK", "\uB124\uD2B8\uC6CC\uD06C"},
        {"ALL_STATIONS", "\uBAA8\uB4E0 \uC2A4\uD14C\uC774\uC158 \uB098\uC5F4"},
        {"SELECTED_STATIONS", "\uC120\uD0DD\uB41C \uC2A4\uD14C\uC774\uC158"},
        {"RECEIVED", "\uC804\uB2EC\uB418\uC5C8\uC2B5\uB2C8\uB2E4"},
        {"CONNECT", "\uC5F0\uACB0\uC911..."},
        {"FAILED", "\uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4."},
        {"SUCCEEDED", "\uC131\uACF5\uD588\uC2B5\uB2C8\uB2E4."},
        {"LOAD_RECIPE", "\uC808\uCC28 \uB85C\uB4DC"},
        {"SAVE_RECIPE", "\uC808\uCC28 \uC800\uC7A5"},
		{"TITLE_SET_TAG_PREFIX", "\uB193\uC73C\uC2ED\uC2DC\uC694 \uAF2C\uB9AC\uD45C \uC811\uB450\uC5B4\uB97C"},
		{"ENTER_TAG_PREFIX", "\uB4E4\uC5B4\uAC00\uC2ED\uC2DC\uC694 \uAF2C\uB9AC\uD45C \uC811\uB450\uC5B4\uC5D0:"},
		{"PARSE_XML", "XML \uD30C\uC77C \uAD6C\uBB38\uBD84\uC11D"},
        {"MSG_OUTOFRANGE", "\uBC94\uC704\uB97C \uBC97\uC5B4\uB0AC\uC2B5\uB2C8\uB2E4."},
        {"MSG_WRONGDATE", "\uB0A0\uC9DC\uAC00 \uC62C\uBC14\uB974\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4!"},
        {"MSG_ILLEGALNUMBER", "\uC22B\uC790\uAC00 \uC62C\uBC14\uB974\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4."},
        {"MSG_EMPTYENTRY", "\uD56D\uBAA9\uC774 \uBE44\uC5C8\uC2B5\uB2C8\uB2E4."},
        {"MSG_NOTCONNECTED", "\uC11C\uBC84 \uC5F0\uACB0\uC774 \uB04A\uACBC\uC2B5\uB2C8\uB2E4."},
        {"MSG_PICTURENOTFOUND", "\uADF8\uB9BC\uC774 \uC5C6\uC2B5\uB2C8\uB2E4."},
        {"MSG_OPERATIONFAILED", "\uC791\uB3D9\uC774 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4."},
        {"MSG_LOADPICFAILED", "\uADF8\uB9BC\uC744 \uB85C\uB4DC\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
        {"MSG_COMMOK", "\uD1B5\uC2E0\uC774 \uC5F0\uACB0\uB418\uC5C8\uC2B5\uB2C8\uB2E4."},
        {"MSG_COMMERROR", "\uD1B5\uC2E0 \uC624\uB958"},
        {"MSG_CLIENTREJECTED", "\uC11C\uBC84\uC758 \uD074\uB77C\uC774\uC5B8\uD2B8 \uD55C\uACC4\uC5D0 \uC774\uB974\uB800\uC2B5\uB2C8\uB2E4."},
        {"MSG_ILLEGALDEFAULTUSER", "\uC62C\uBC14\uB974\uC9C0 \uC54A\uC740 \uAE30\uBCF8 \uC0AC\uC6A9\uC790\uAC00 \uAC10\uC9C0\uB418\uC5C8\uC2B5\uB2C8\uB2E4. \uB85C\uADF8\uC544\uC6C3 \uC0C1\uD0DC\uB97C \uC124\uC815\uD558\uC2ED\uC2DC\uC624."},
        {"MSG_STUDIODEFAULTS", "\uC778\uD130\uB137 \uC2A4\uD29C\uB514\uC624 \uC124\uC815 \uD30C\uC77C\uC744 \uB85C\uB4DC\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. \uAE30\uBCF8 \uC124\uC815\uC744 \uC0AC\uC6A9\uD558\uC2ED\uC2DC\uC624."},
        {"MSG_USERNOTAUTHORIZED", "\uC0AC\uC6A9\uC790\uC5D0\uAC8C \uD0DC\uADF8\uAC12\uC744 \uBCC0\uACBD\uD560 \uAD8C\uD55C\uC774 \uC5C6\uC2B5\uB2C8\uB2E4."},
        {"MSG_ALPOPUPDEFAULTS", "\uACBD\uBCF4 \uD31D\uC5C5 \uC124\uC815 \uD30C\uC77C\uC744 \uB85C\uB4DC\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. \uAE30\uBCF8 \uC124\uC815\uC744 \uC0AC\uC6A9\uD558\uC2ED\uC2DC\uC624."},
        {"MSG_SECURITYEXCEPTION", "\uBCF4\uC548 \uD655\uC778\uC5D0 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4."},
        {"MSG_ENTERFILTERNAME", "\uD544\uD130 \uC774\uB984\uC744 \uC9C0\uC815\uD558\uC2ED\uC2DC\uC624."},
        {"MSG_FILTERNAMEEXIST", "\uC774 \uD544\uD130 \uC774\uB984\uC774 \uC774\uBBF8 \uC874\uC7AC\uD569\uB2C8\uB2E4. \uB2E4\uB978 \uC774\uB984\uC744 \uC120\uD0DD\uD558\uC2ED\uC2DC\uC624."},
        {"DELETE_FILTER", "\uC120\uD0DD\uB41C \uD544\uD130\uB97C \uC0AD\uC81C\uD558\uC2DC\uACA0\uC2B5\uB2C8\uAE4C?"},
        {"NO_FILTER", "\uD544\uD130\uB97C \uD558\uB098 \uC774\uC0C1 \uC120\uD0DD\uD558\uC2ED\uC2DC\uC624."},
        {"NO_PRINTING", "\uD604\uC7AC \uBCF4\uC548 \uC124\uC815\uC5D0\uC11C \uC778\uC1C4\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
        {"NO_FILES_TO_OPEN", "\uC5F4 \uD30C\uC77C\uC774 \uC5C6\uC2B5\uB2C8\uB2E4."},

        {"TYPE_WARNING", "\uACBD\uACE0"},
        {"TYPE_ERRROR", "\uC624\uB958"},
        {"TYPE_INFO", "\uC815\uBCF4"},
        {"TYPE_SECURITY", "\uBCF4\uC548"}
    };
}
