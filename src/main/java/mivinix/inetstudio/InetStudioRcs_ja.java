/*
 * Supplies Japanese display text for the login and logout toolbar entries, the alarm panel labels
 * and two messages, as a table of key and value pairs returned by getContents.
 */
package mivinix.inetstudio;

public class InetStudioRcs_ja extends InetStudioRcs {
    /**
     * The InetToolBar value is a String array naming the toolbar entries, and every other value is
     * a String; the Action and Image values stay in plain ASCII, identical to the other locales,
     * while the Label, Tip and message values are translated.
     */
    static final Object[][] contents = {
        {"InetToolBar",new String[] {"Login","Logout"}},
        {"LoginLabel","ﾛｸﾞｲﾝ"},
        {"LoginAction","Login"},
        {"LoginTip","ﾛｸﾞｲﾝ ﾕｰｻﾞ"},
        {"LoginImage","Login.gif"},
        {"LogoutLabel","ﾛｸﾞｱｳﾄ"},
        {"LogoutAction","Logout"},
        {"LogoutTip","ﾛｸﾞｱｳﾄ ﾕｰｻﾞ"},
        {"LogoutImage","Logout.gif"},
        {"USER_NAME","ﾕｰｻﾞ名"},
        {"TITLE_LOGINUSER","ﾛｸﾞｲﾝ ﾕｰｻﾞ"},
        {"NO_USER","ﾕｰｻﾞなし"},
        {"POPUP","ﾎﾟｯﾌﾟｱｯﾌﾟ - "},
        {"UNACKED"," - 未確認 : "},
        
        {"ALARMS", "ｱﾗｰﾑ:"},
        {"CLEAR", "ｸﾘｱ"},
        {"CLEARALL", "すべてをｸﾘｱ"},
        {"RELAX", "ﾘﾗｯｸｽ"},
        {"TIME", "時刻:"},
        {"DATE", "日付:"},
        {"NAME", "名前:"},
        {"PASSWORD", "ﾊﾟｽﾜｰﾄﾞ:"},
        
        {"MSG_CANNOT_GET_SERVLOCALE","ｻｰﾊﾞからﾛｹｰﾙﾃﾞｰﾀを取得できません。\nｸﾗｲｱﾝﾄはﾃﾞﾌｫﾙﾄ ﾛｹｰﾙﾌﾟﾛﾊﾟﾃｨを使います。"},
        {"MSG_ILLEGAL_LOGIN","ﾛｸﾞｲﾝは無効です"}
    };

    /**
     * Hands back the same static array on every call instead of building a new one.
     */
    public Object[][] getContents() {
        return contents;
    }
}
