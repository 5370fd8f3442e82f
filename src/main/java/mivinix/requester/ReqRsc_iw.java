/*
 * Hebrew message table for the iw language code, with the same three keys as ReqRsc.
 */
package mivinix.requester;

public class ReqRsc_iw extends ReqRsc {
		/**
		 * Overrides getContents so lookups see this table rather than ReqRsc's English one.
		 */
		public Object [][] getContents(){
		return contents;
	}


	/**
	 * Text is stored as Unicode escapes, so edits must keep every escape complete; the last value
	 * also holds the Latin word Toolkit.
	 */
	static final Object[][] contents =
		{
		{"MSG_NOUSERLOGIN",
		"\u05dc\u05d0 \u05d9\u05d5\u05e9\u05dd \u05d1\u05ea\u05d5\u05db\u05e0\u05d9\u05ea \u05de\u05e0\u05d2\u05e0\u05d5\u05df \u05db\u05e0\u05d9\u05e1\u05ea \u05de\u05e9\u05ea\u05de\u05e9."},
		{"MSG_REDESIGNAPPLET",
		"\u05d4\u05db\u05dc\u05dc \u05d1\u05ea\u05d5\u05db\u05e0\u05d9\u05ea \u05de\u05e0\u05d2\u05e0\u05d5\u05df \u05db\u05e0\u05d9\u05e1\u05ea \u05de\u05e9\u05ea\u05de\u05e9."},
		{"MSG_FORINFO_TOOLKITHELP",
		"\u05dc\u05e7\u05d1\u05dc\u05ea \u05de\u05d9\u05d3\u05e2 \u05e0\u05d5\u05e1\u05e3, \u05e2\u05d9\u05d9\u05df \u05d1\u05de\u05e2\u05e8\u05db\u05ea \u05d4\u05e2\u05d6\u05e8\u05d4 \u05e9\u05dc Toolkit."}
	};
}
