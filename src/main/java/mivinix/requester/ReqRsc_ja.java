/*
 * Japanese message table with the same three keys as ReqRsc.
 */
package mivinix.requester;

public class ReqRsc_ja extends ReqRsc {
				/**
				 * Returns this class's table; the static contents field here hides the one in
				 * ReqRsc.
				 */
				public Object [][] getContents(){
return contents;
}


/**
 * Text is held as Unicode escapes so the source file stays ASCII, and each value must stay a
 * complete escaped string.
 */
static final Object[][] contents=
	{
	{"MSG_NOUSERLOGIN",
	"\u3053\u306e\uff71\uff8c\uff9f\uff9a\uff6f\uff84\u306b\uff95\uff70\uff7b\uff9e \uff9b\uff78\uff9e\uff72\uff9d\u306f\u5b9f\u884c\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002"},
	{"MSG_REDESIGNAPPLET",
	"\uff95\uff70\uff7b\uff9e \uff9b\uff78\uff9e\uff72\uff9d\u6a5f\u80fd\u3092\u5165\u308c\u308b\u305f\u3081\u306b\u81ea\u5206\u306e\uff71\uff8c\uff9f\uff9a\uff6f\uff84\u3092\u518d\u8a2d\u8a08\u3057\u3066\u4e0b\u3055\u3044\u3002"},
	{"MSG_FORINFO_TOOLKITHELP",
	"\u8a73\u7d30\u306f\uff82\uff70\uff99\uff77\uff6f\uff84 \uff8d\uff99\uff8c\uff9f\u3092\u53c2\u7167\u3057\u3066\u4e0b\u3055\u3044\u3002"}
	};
}
