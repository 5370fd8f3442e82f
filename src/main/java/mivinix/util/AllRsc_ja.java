/*
 * Supplies the Japanese texts for the program's user interface strings, as a table of key and text
 * pairs that this AllRsc subclass hands back through getContents. A caller asks for a key such as
 * "CANCEL" and gets the Japanese label shown to the user. The keys are the shared identifiers, and
 * only the second element of each pair is localized. The table is built once, when the class is
 * initialized, and this class only reads it after that.
 */
package mivinix.util;

/**
 * Localized subclass for the ja locale
 *
 */
public class AllRsc_ja extends AllRsc {
    /**
     * Returns the static table itself, not a copy, so every instance and every call sees the same
     * array object. Any code that wrote into a row would change that text for all later lookups in
     * this locale.
     */
    public Object[][] getContents() {
        return contents;
    }
    /**
     * Each row is a two-element array holding the key first and the Japanese text second. Several
     * texts carry their own punctuation, such as the trailing colon in "時間:" for HOURS or the
     * "..." after 追加 for ADD, so callers show them as they stand without adding any. APPLAY and
     * APPLY map to the same text, so either key gives 適用. The trailing comma after the last row is
     * allowed in a Java array initializer and adds no empty row.
     */
    static final Object[][] contents = new Object[][] {
        {"LOGIN_MESSAGE", "ここをｸﾘｯｸしてﾛｸﾞｲﾝ"},
        {"OK", "OK"},
        {"CANCEL", "ｷｬﾝｾﾙ"},
        {"YES", "はい"},
        {"NO", "いいえ"},
        {"GOTO", "移動"},
        {"RETRY", "ﾘﾄﾗｲ"},
        {"APPLAY", "適用"},
        {"APPLY", "適用"},
        {"RESET", "ﾘｾｯﾄ"},
        {"RESET_ALL", "すべてをﾘｾｯﾄ"},
        {"ADD", "追加..."},
        {"EDIT", "編集..."},
        {"MODIFY", "変更"},
        {"DELETE", "削除"},
        {"REMOVE", "外す"},
        {"PRINT", "プリント"},
        {"NEW", "新規..."},
        {"SET_ALL", "すべてｾｯﾄ"},
        {"POPUP_BUZZ", "ﾎﾟｯﾌﾟｱｯﾌﾟ ﾌﾞｻﾞｰ"},
        {"POPUP", "ﾎﾟｯﾌﾟｱｯﾌﾟ"},
        {"EVENT_SUMMARY", "ｲﾍﾞﾝﾄｻﾏﾘ"},
        {"PRINTER", "ﾌﾟﾘﾝﾀｰ"},
        {"HOURS", "時間:"},
        {"MINUTES", "分:"},
        {"SECONDS","秒:"},
        {"DATE_STR", "日付"},
        {"DAYSBACK_STR","日前"},
        {"TIME_STR","時間"},
        {"TIMEBACK_STR","時間前"},
        {"INDICATOR_STR","指示器"},
        {"RELATIVE_STR","相対"},
        {"RELATIVEDATE_STR","相対日付"},
        {"ABSOLUTE_STR","絶対"},        
        {"START_TIME", "開始時刻"},
        {"ACK_TIME", "確認時刻"},
        {"END_TIME", "終了時刻"},
        {"SEVERITY", "重要度"},
        {"ZONE", "ｿﾞｰﾝ"},
        {"TEXT", "ﾃｷｽﾄ"},
        {"FAMILY", "ﾌｧｰﾐﾘ"},
        {"USER", "ﾕｰｻﾞ"},
        {"STATION_NAME", "ｽﾃｰｼｮﾝ名"},
        {"PATH", "ｱﾗｰﾑ ﾊﾟｽ"},
        {"COMMENTS", "ｺﾒﾝﾄ"},
        {"PRINT_HELP", "ﾍﾙﾌﾟ印刷"},
        {"CLASS", "ｸﾗｽ"},
        {"VIRTUAL_KEYBOARD","仮想キーボード"},
        {"SUGGEST","勧告:"},
        
        {"SELECT_TAG_FILTERS","ﾀｸﾞﾌｨﾙﾀ選択"},
        {"ALL_DEF_FILTERS","すべて定義したﾌｨﾙﾀ"},
        {"SELECTED_FILTERS","選択したﾌｨﾙﾀ"},
        {"TAG_FILTER_PROP","ﾀｸﾞ ﾌｨﾙﾀ ﾌﾟﾛﾊﾟﾃｨ"},
        {"NAME","名前:"},
        {"DESC","説明:"},
        {"TAG_NAME","ﾀｸﾞ名:"},
        {"TAG_ADDRESS","ﾀｸﾞ ｱﾄﾞﾚｽ:"},
        {"FROM","から"},
        {"TO","まで"},
        {"DRIVE_NUM","ﾄﾞﾗｲﾊﾞNo.:"},
        {"SOURCE","ｿｰｽ"},
        {"TYPE","ﾀｲﾌﾟ"},
        {"SELECT_STATIONS","ｽﾃｰｼｮﾝ選択..."},
        {"PLC","PLC"},
        {"DUMMY","ﾀﾞﾐｰ"},
        {"COMPOUND","複合"},
        {"SYSTEM","ｼｽﾃﾑ"},
        {"ANALOG","ｱﾅﾛｸﾞ"},
        {"DIGITAL","ﾃﾞｼﾞﾀﾙ"},
        {"STRING","文字列"},
        {"LOCK_TAG","ﾛｯｸされたﾀｸﾞ"},
        {"MIN_VPI","最小VPI番号"},
        {"MAX_VPI","最大VPI番号"},
        {"NETWORK","ﾈｯﾄﾜｰｸ"},
        {"ALL_STATIONS","すべてのｽﾃｰｼｮﾝ一覧"},
        {"SELECTED_STATIONS","選択したｽﾃｰｼｮﾝ"},

        {"RECEIVED", "受け取った"},
        {"CONNECT","接続中..."},
        {"FAILED","失敗した。"},
        {"SUCCEEDED","成功した。"},
        {"LOAD_RECIPE","ﾚｼﾋﾟをﾛｰﾄﾞ"},
        {"SAVE_RECIPE","ﾚｼﾋﾟを保存"},      
        {"TITLE_SET_TAG_PREFIX", "セットしなさいﾀｸﾞのプレフィックス"},
        {"ENTER_TAG_PREFIX", "入れなさいﾀｸﾞのプレフィックス:"},
        {"PARSE_XML", "XMLﾌｧｲﾙをﾁｪｯｸ"},
        {"MSG_OUTOFRANGE","範囲外"},
        {"MSG_WRONGDATE","無効な日付!"},
        {"MSG_ILLEGALNUMBER","無効な数字"},
        {"MSG_EMPTYENTRY","入力なし"},
        {"MSG_NOTCONNECTED","ｻｰﾊﾞが切断されました"},
        {"MSG_PICTURENOTFOUND","ﾋﾟｸﾁｬｰは見つかりませんでした"},
        {"MSG_OPERATIONFAILED", "操作失敗"},
        {"MSG_LOADPICFAILED","ﾋﾟｸﾁｬｰ ﾛｰﾄﾞ失敗"},
        {"MSG_COMMOK", "通信OK"},
        {"MSG_COMMERROR", "通信ｴﾗｰ"},
        {"MSG_CLIENTREJECTED", "ｻｰﾊﾞ ｸﾗｲｱﾝﾄ数の限界に達しました。"},
        {"MSG_ILLEGALDEFAULTUSER","無効なﾃﾞﾌｫﾙﾄ ﾕｰｻﾞが見つかりました。ﾛｸﾞｱｳﾄ状態に設定します。"},
        {"MSG_STUDIODEFAULTS","ｲﾝﾀｰﾈｯﾄ ｽﾀｼﾞｵ設定ﾌｧｲﾙのﾛｰﾄﾞが失敗しました。ﾃﾞﾌｫﾙﾄ設定を使います。"},
        {"MSG_USERNOTAUTHORIZED","ﾕｰｻﾞがﾀｸﾞ値の変更権限はありません。"},
        {"MSG_ALPOPUPDEFAULTS", "ｱﾗｰﾑ設定ﾌｧｲﾙのﾛｰﾄﾞができません。ﾃﾞﾌｫﾙﾄ設定を使います。"},
        {"MSG_SECURITYEXCEPTION", "ｾｷｭﾘﾃｨ ﾁｪｯｸ失敗"},
        {"MSG_ENTERFILTERNAME", "ﾌｨﾙﾀｰ名を指定して下さい。"},
        {"MSG_FILTERNAMEEXIST", "このﾌｨﾙﾀ名はすでにありました。別の名前を指定して下さい。"},
        {"DELETE_FILTER", "選択したﾌｨﾙﾀを削除しますか。"},
        {"NO_FILTER", "最低一つのﾌｨﾙﾀを選択して下さい。"},
        {"NO_PRINTING", "今のｾｷｭﾘﾃｨ設定により印刷はできません。"}, 
        {"NO_FILES_TO_OPEN", "開くﾌｧｲﾙはありません。"},
        
        {"TYPE_WARNING", "警告"},
        {"TYPE_ERRROR", "ｴﾗｰ"},
        {"TYPE_INFO", "情報"},
        {"TYPE_SECURITY", "ｾｷｭﾘﾃｨ"},
    };
}
