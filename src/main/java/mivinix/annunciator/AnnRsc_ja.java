/*
 * Supplies the Japanese display text for the annunciator screens as key and text pairs covering
 * filter dialogs, alarm report columns, mode labels, comment dialogs and error messages. The pairs
 * sit in one static array, and getContents hands it to whatever loads the bundle, which then finds
 * text by key. The Korean and Polish tables in this package use the same key strings, so adding or
 * renaming a key here means changing it in each of them.
 */
package mivinix.annunciator;

/**
 * Extends AnnRsc and overrides only getContents, so all other lookup behaviour is inherited from
 * that parent.
 */
public class AnnRsc_ja extends AnnRsc
{
    /**
     * Returns the same static array on every call rather than a copy, so writing into its rows
     * would change the shared table.
     */
    public Object[][] getContents()
    {
        return contents;
    }
    
    /**
     * Each row holds two elements, the key first and its text second. The text uses half-width
     * katakana. STATION, ITEM, DISPLAY and USER_STATUS end in a colon, and UNACKED ends in a colon
     * and a space, as part of the label itself. The 10 in MSG_THEMAXFILTERS is literal text, not
     * read from any value.
     */
    static final Object[][] contents = {
        {"FILTERS","ﾌｨﾙﾀ"},
       	{"SELECT_FILTERS", "選択したﾌｨﾙﾀ一覧"},
       	{"ALL_DEF_FILTERS", "すべて定義されたﾌｨﾙﾀ"},
       	{"SELECTED_FILTERS", "選択したﾌｨﾙﾀ"},
       	{"SELECT", "ﾌｨﾙﾀ選択"},
       	{"FILTER_NAME", "ﾌｨﾙﾀ名"},
    	{"DESC", "説明"},
    	{"MIN_SEV", "最低重要度"},
    	{"MAX_SEV", "最高重要度"},
    	{"FAMILY_PRE", "ﾌｧｰﾐﾘ"},
    	{"FIRST_ZONE", "先頭のｿﾞｰﾝ"},
    	{"LAST_ZONE", "最後のｿﾞｰﾝ"},
    	{"STATION", "ｽﾃｰｼｮﾝ:"},
    	{"ALL_STATIONS", "全てのｽﾃｰｼｮﾝ"},
    	{"CLASS", "ｸﾗｽ..."},
    	{"SELECT_CLASS", "ｸﾗｽ選択..."},
    	{"SELECT_FIELDS", "ﾌｨｰﾙﾄﾞ選択..."},
    	{"USER_FILEDS_FILTER", "ﾕｰｻﾞﾌｨｰﾙﾄﾞﾌｨﾙﾀ"},
    	{"USER_FIELDS_RANGE", "ﾕｰｻﾞﾌｨｰﾙﾄﾞ範囲"},
    	{"FILTER", "ﾌｨﾙﾀ"},
    	{"COLUMNS", "列"},
    	{"ITEM", "項目:"},
    	{"MOVE", "<- 移動 ->"},
    	{"DISPLAY", "表示:"},
    	{"SET_CLASS", "ｸﾗｽ ﾌｨﾙﾀ設定"},
    	{"ALARM_REPORT", "ｱﾗｰﾑ ﾚﾎﾟｰﾄ"},
    	{"SEVERITY_RANGE", "重要度範囲"},
    	{"FAMILY_RANGE", "ﾌｧｰﾐﾘ範囲"},
    	{"ZONE_RANGE", "ｿﾞｰﾝ範囲"},
    	{"START_TIME", "開始時刻"},
    	{"END_TIME", "終了時刻"},
    	{"ACK_TIME", "確認時刻"},
    	{"RELATIVE", "相対"},
    	{"RELATIVE_DATE", "相対日付"},
    	{"ABSOLUTE", "絶対"},
    	{"USER_STATUS", "ﾕｰｻﾞ状態:"},
    	{"ALARM_PATH", "ｱﾗｰﾑ ﾊﾟｽ"},
    	{"BAD_ALARM", "不良ｱﾗｰﾑ"},
    	{"RANGE", "範囲"},
    	{"BAD", "不良"},
    	{"INHIBIT", "停止"},
    	{"LOAD_PICTURE", "ﾋﾟｸﾁｬｰをﾛｰﾄﾞ"},
    	{"ACK_SELECT", "選択のを確認"},
    	{"ACK_ALL", "全て確認"},
    	{"FORCE_END", "強制終了"},
    	{"FILTER_LIST", "ﾌｨﾙﾀ ﾘｽﾄ..."},
    	{"ASSIST", "ｱｼｽﾄ"},
    	{"REPORT", "ﾚﾎﾟｰﾄ..."},
    	{"ONLINE_MODE", "ｵﾝﾗｲﾝ ﾓｰﾄﾞ"},
    	{"HIS_MODE", "履歴ﾓｰﾄﾞ"},
    	{"HIS_READ_CANCLE", "履歴読込みがｷｬﾝｾﾙされました"},
    	{"HISTORY", "履歴"},
    	{"ONLINE", "ｵﾝﾗｲﾝ"},
    	{"UNACKED", "未確認: "},
    	{"ADD_COMMENTS", "ｺﾒﾝﾄ追加"},
    	{"ADD", "追加"},
    	{"CLEAR", "ｸﾘｱ"},
    	{"USER_NOTES", "ｱﾗｰﾑのﾕｰｻﾞｺﾒﾝﾄ"},
    	{"ALARM_INFO", "ｱﾗｰﾑ情報"},
    	{"PREV_NOTES", "前のｺﾒﾝﾄ"},
    	{"NEW_NOTE", "新しいｺﾒﾝﾄ"},
    	{"SET_ALARM_STATUS", "ｱﾗｰﾑ状態設定"},
    	{"PROGRESS_TITLE", "履歴読み込み中"},
    	{"ANN_FAIL_START", "ｲﾍﾞﾝﾄｱﾗｰﾑの開始失敗:"},
    	{"ASSIST_TITLE", "ｱﾗｰﾑ ｱｼｽﾄ ﾌｧｲﾙ"},
    	{"MSG_SELECT_ONE_ITEM", "一つｱｲﾃﾑを選択して下さい。"},
    	{"MSG_CANNOTPRINT", "ｲﾍﾞﾝﾄｻﾏﾘ印刷不能。ﾘﾌﾚｯｼｭ又はﾘﾄﾗｲしますか。"},
    	{"MSG_EXCEEDEDNUMOFFILTER", "ｱﾗｰﾑ ﾌｨﾙﾀ数を超えています。"},
    	{"MSG_THEMAXFILTERS", "ｲﾍﾞﾝﾄｻﾏﾘのｱﾗｰﾑ ﾌｨﾙﾀ最大数は10です。"},
    	{"MSG_NO_COMMENT", "ｱﾗｰﾑ ｺﾒﾝﾄはありません。ｵﾝﾗｲﾝ ﾓｰﾄﾞで新しいｺﾒﾝﾄを作成して下さい。"},
    	{"MSG_COMMENT_NOHIS", "ｱﾗｰﾑが[ﾌｧｲﾙに保存]のように設定されたら、ｱﾗｰﾑ ｺﾒﾝﾄは追加しかできません。"},
    	{"MSG_NO_PICTURE", "このｱﾗｰﾑにﾋﾟｸﾁｬｰﾌｧｲﾙは定義されていません。"}
	};   
}
