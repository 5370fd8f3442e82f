/*
 * Chinese message table with the same three keys as ReqRsc, written in literal characters.
 */
package mivinix.requester;

public class ReqRsc_zh extends ReqRsc {
	public Object [][] getContents(){
		return contents;
	}

	static final Object[][] contents =
		{
		{"MSG_NOUSERLOGIN",
		"用户登录未在你的Java的程序里执行."},
		{"MSG_REDESIGNAPPLET",
		"请重新设计你的Java的程序以包括用户登录机制."},
		{"MSG_FORINFO_TOOLKITHELP",
		"更多信息请参阅工具包帮助."}
	};		
}
