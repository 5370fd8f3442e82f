/*
 * Supplies Korean display text for the login and logout toolbar entries, the alarm panel labels
 * and two messages, as a table of key and value pairs returned by getContents.
 */
package mivinix.inetstudio;

public class InetStudioRcs_ko extends InetStudioRcs {
    /**
     * Keys match the other locale tables one for one; the InetToolBar value is a String array,
     * while the rest are Strings, and the embedded newline splits the locale message into two
     * lines.
     */
    static final Object[][] contents = {
        {"InetToolBar",new String[] {"Login","Logout"}},
        {"LoginLabel","로그인"},
        {"LoginAction","Login"},
        {"LoginTip","사용자 로그인"},
        {"LoginImage","Login.gif"},
        {"LogoutLabel","로그아웃"},
        {"LogoutAction","Logout"},
        {"LogoutTip","사용자 로그아웃"},
        {"LogoutImage","Logout.gif"},
        {"USER_NAME","사용자 이름"},
        {"TITLE_LOGINUSER","사용자 로그인"},
        {"NO_USER","사용자 없음"},
        {"POPUP","팝업 -"},
        {"UNACKED"," - 수신확인하지 않음"},
        
        {"ALARMS", "경보:"},
        {"CLEAR", "지우기"},
        {"CLEARALL", "모두 지우기"},
        {"RELAX", "해제"},
        {"TIME", "시간:"},
        {"DATE", "날짜:"},
        {"NAME", "이름:"},
        {"PASSWORD", "암호:"},
        
        {"MSG_CANNOT_GET_SERVLOCALE","서버 스케일 데이터를 가져올 수 없습니다.\n클라이언트가 기본 스케일 등록정보를 사용합니다."},
        {"MSG_ILLEGAL_LOGIN","로그인 시도가 올바르지 않습니다."}
    };

    /**
     * Returns the shared static table itself on each call.
     */
    public Object[][] getContents() {
        return contents;
    }
}
