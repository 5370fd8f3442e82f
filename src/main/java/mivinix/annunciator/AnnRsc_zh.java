package mivinix.annunciator;

/**
 * This is Simplified Chinese translation bundle.
 */
public class AnnRsc_zh extends AnnRsc {
    /**
     * The contents name here refers to this class's own static array, which hides any same-named
     * field in AnnRsc instead of overriding it. Any inherited getContents would therefore read the
     * superclass's field, not this table, so this method is what puts these translations into the
     * lookup.
     */
    public Object[][] getContents() {
        // Returns the shared array itself, not a copy, so callers must treat it as read-only:
        // writing into it would alter the table for every later reader in the same class loader.
        return contents;
    }

    static final Object[][] contents = {
            { "FILTERS", "\u8fc7\u6ee4\u5668" },
            { "SELECT_FILTERS", "\u53ef\u9009\u7684\u8fc7\u6ee4\u5668\u5217\u8868" },
            { "ALL_DEF_FILTERS", "\u5168\u90e8\u5b9a\u4e49\u7684\u8fc7\u6ee4\u5668" },
            { "SELECTED_FILTERS", "\u88ab\u9009\u7684\u8fc7\u6ee4\u5668" },
            { "SELECT", "\u9009\u62e9\u8fc7\u6ee4\u5668" }, { "FILTER_NAME", "\u8fc7\u6ee4\u5668\u540d" },
            {"DESC", "\u63cf\u8ff0"}, {"MIN_SEV", "\u6700\u5c0f\u7684\u4e25\u91cd\u6027"},
            {"MAX_SEV", "\u6700\u5927\u7684\u4e25\u91cd\u6027"}, {"FAMILY_PRE","\u65cf"},
            {"FIRST_ZONE","\u7b2c\u4e00\u4e2a\u533a"}, {"LAST_ZONE", "\u6700\u540e\u4e00\u4e2a\u533a"},
            {"STATION","\u7ad9:"}, {"ALL_STATIONS","\u6240\u6709\u7ad9"}, {"CLASS","\u7c7b\u2026"},
            {"SELECT_CLASS","\u9009\u62e9\u7c7b\u2026"}, {"SELECT_FIELDS","\u9009\u62e9\u57df\u2026"},
            {"USER_FILEDS_FILTER","\u7528\u6237\u57df\u8fc7\u6ee4\u5668"},
            {"USER_FIELDS_RANGE","\u7528\u6237\u57df\u8303\u56f4"},
            {"FILTER", "\u8fc7\u6ee4\u5668"}, { "COLUMNS", "\u5217"}, {"ITEM","\u6761\u76ee:"},
            {"MOVE", "<- \u79FB\u52A8 ->"}, {"DISPLAY","\u663e\u793a:"}, {"SET_CLASS","\u8bbe\u5b9a\u7c7b\u8fc7\u6ee4\u5668"},
            {"ALARM_REPORT","\u62a5\u8b66\u62a5\u8868"}, {"SEVERITY_RANGE","\u4e25\u91cd\u6027\u8303\u56f4"},
            {"FAMILY_RANGE","\u65cf\u7684\u8303\u56f4"}, {"ZONE_RANGE","\u533a\u7684\u8303\u56f4"},
            {"START_TIME", "\u5f00\u59cb\u65f6\u95f4"}, {"END_TIME","\u7ed3\u675f\u65f6\u95f4"},
            {"ACK_TIME", "\u54cd\u5e94\u65f6\u95f4"}, {"RELATIVE", "\u76f8\u5bf9"},
            {"RELATIVE_DATE","\u76f8\u5bf9\u65e5\u671f"}, {"ABSOLUTE","\u7edd\u5bf9"},
            {"USER_STATUS","\u7528\u6237\u8eab\u4efd:"}, {"ALARM_PATH", "\u62a5\u8b66\u8def\u5f84"},
            {"BAD_ALARM", "\u574f\u7684\u62a5\u8b66"}, {"RANGE","\u8303\u56f4"},
            {"BAD", "\u574f\u7684"}, {"INHIBIT", "\u5f3a\u5236"}, {"LOAD_PICTURE","\u52a0\u8f7d\u56fe\u7247"},
            {"ACK_SELECT","\u54cd\u5e94\u9009\u62e9"}, {"ACK_ALL","\u5168\u90e8\u5e94\u7b54"},
            {"FORCE_END","\u5f3a\u5236\u7ed3\u675f"}, {"FILTER_LIST","\u8fc7\u6ee4\u5668\u5217\u8868\u2026"},
            {"ASSIST","\u63f4\u52a9"}, {"REPORT","\u62a5\u8868\u2026"}, {"ONLINE_MODE","\u5728\u5728\u7ebf\u6a21\u5f0f\u4e0b"},
            {"HIS_MODE","\u5728\u5386\u53f2\u6a21\u5f0f\u4e0b"}, {"HIS_READ_CANCLE","\u5386\u53f2\u9605\u8bfb\u88ab\u5220\u9664"},
            {"HISTORY", "\u5386\u53f2\u8bb0\u5f55"}, {"ONLINE", "\u5728\u7ebf"}, {"UNACKED", "\u65e0\u5e94\u7b54 :"},
            {"ADD_COMMENTS", "\u589e\u52a0\u6ce8\u91ca"}, {"ADD", "\u589e\u52a0"}, {"CLEAR","\u6e05\u9664"},
            {"USER_NOTES", "\u7528\u6237\u62a5\u8b66\u6ce8\u91ca"}, {"ALARM_INFO", "\u62a5\u8b66\u4fe1\u606f"},
            {"PREV_NOTES", "\u4ee5\u524d\u7684\u6ce8\u91ca"}, {"NEW_NOTE","\u65b0\u7684\u6ce8\u91ca"},
            {"SET_ALARM_STATUS","\u8bbe\u7f6e\u62a5\u8b66\u8eab\u4efd"},
            {"PROGRESS_TITLE", "\u9605\u8bfb\u5386\u53f2\u8bb0\u5f55"},
            {"ANN_FAIL_START", "\u542F\u52A8\u901A\u77E5\u5668\u5931\u8D25:"}, {"ASSIST_TITLE","\u62a5\u8b66\u5e2e\u52a9\u6587\u4ef6"},
            {"MSG_SELECT_ONE_ITEM","\u9009\u62e9\u4e00\u4e2a\u6761\u76ee."},
            {"MSG_CANNOTPRINT", "\u4e0d\u80fd\u6253\u5370\u4e8b\u4ef6\u901a\u77e5\u5668\u3002\u5237\u65b0\u548c\u91cd\u8bd5\u3002"},
            {"MSG_EXCEEDEDNUMOFFILTER","\u4f60\u8d85\u51fa\u62a5\u8b66\u8fc7\u6ee4\u5668\u7684\u6570\u91cf."},
            {"MSG_THEMAXFILTERS","\u4e8b\u4ef6\u901a\u77e5\u5668\u4e2d\u62a5\u8b66\u8fc7\u6ee4\u5668\u7684\u6700\u5927\u6570\u91cf\u662f10."},
            {"MSG_NO_COMMENT","\u62a5\u8b66\u6ce8\u91ca\u4e0d\u5b58\u5728. \u8bf7\u521b\u5efa\u65b0\u7684\u6ce8\u91ca\u5728\u5728\u7ebf\u6a21\u5f0f\u4e0b."},
            {"MSG_COMMENT_NOHIS","\u62a5\u8b66\u6ce8\u91ca\u552f\u4e00\u80fd\u591f\u88ab\u589e\u52a0\uff0c\u6761\u4ef6\u662f\u62a5\u8b66\u88ab\u8d4b\u503c\u4e3a\u2018\u8bb0\u5f55\u5230\u6587\u4ef6\u2019\u5c5e\u6027\u3002"},
            {"MSG_NO_PICTURE","\u6ca1\u6709\u56fe\u7247\u5b9a\u4e49\uff0c\u5bf9\u8fd9\u4e2a\u62a5\u8b66\u3002."}
    };
}
