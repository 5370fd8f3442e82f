/*
 * Korean message table with the same three keys as ReqRsc, whose getContents it overrides to
 * return this table.
 */
package mivinix.requester;

public class ReqRsc_ko extends ReqRsc {
				public Object [][] getContents(){
return contents;
}


static final Object[][] contents=
	{
	{"MSG_NOUSERLOGIN",
	"사용자의 애플릿에서 사용자 로그인을 할 수 없습니다."},
	{"MSG_REDESIGNAPPLET",
	"사용자의 애플릿을 다시 디자인하여 사용자 로그인 메커니즘을 포함시키십시오."},
	{"MSG_FORINFO_TOOLKITHELP",
	"자세한 내용은 툴키트 도움말을 참조하십시오."}
	};
}
