/*
 * Supplies Chinese display text for the login and logout toolbar entries, the alarm panel labels
 * and two messages, as a table of key and value pairs returned by getContents.
 */
package mivinix.inetstudio;

public class InetStudioRcs_zh extends InetStudioRcs {
    /**
     * The InetToolBar row holds a String array, while each other row holds a String; the Action
     * and Image values stay identical to the other locales, so only visible text changes.
     */
    static final Object[][] contents = {
        {"InetToolBar",new String[] {"Login","Logout"}},
        {"LoginLabel","登录"},
        {"LoginAction","Login"},
        {"LoginTip","登录用户"},
        {"LoginImage","Login.gif"},
        {"LogoutLabel","注销"},
        {"LogoutAction","Logout"},
        {"LogoutTip","注销用户"},
        {"LogoutImage","Logout.gif"},
        {"USER_NAME","用户名称"},
        {"TITLE_LOGINUSER","登录用户"},
        {"NO_USER","没用户"},
        {"POPUP","弹出框 -"},
        {"UNACKED"," - 无应答 :"},
        
        {"ALARMS", "报警:"},
        {"CLEAR", "清除"},
        {"CLEARALL", "清除所有"},
        {"RELAX", "间歇"},
        {"TIME", "时间:"},
        {"DATE", "日期:"},
        {"NAME", "用户名:"},
        {"PASSWORD", "密码:"},
        
        {"MSG_CANNOT_GET_SERVLOCALE","不能得到服务器本地数据.\n客户机将用默认本地程序"},
        {"MSG_ILLEGAL_LOGIN","试图非法登录"}
    };

    /**
     * Returns the same static array every time it is called.
     */
    public Object[][] getContents() {
        return contents;
    }
}
