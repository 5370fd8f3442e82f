package mivinix.requester;

/**
 * this registers the client as studio to the Server. 
 */
public class RegisterStudioQuery extends Query {
	private String servUrl = null;
	private String sessionId = null;
	
	RegisterStudioQuery(String servUrl, String sessionId, QueryReplyHandler handler) {
		super(handler);
		this.servUrl = servUrl;
		this.sessionId = sessionId;
	}

	void write(java.io.DataOutputStream dos)throws java.io.IOException {
		// Written in the same order getParamSize counts them; a null servUrl or sessionId makes
		// writeUTF throw a NullPointerException.
		dos.writeUTF(servUrl);
		dos.writeUTF(sessionId);
	}

	/**
	 * The sum must equal the bytes write produces, so both strings are measured the way writeUTF
	 * encodes them.
	 */
	int getParamSize() {
		return mivinix.util.ZToolkit.utfLengthOf(servUrl) + 					//size of servUrl
				mivinix.util.ZToolkit.utfLengthOf(sessionId);				//size of sessionId
	}

	int getMaxAnswerSize() {
		return 68;
	}

	int getWizMsg() {
		return 29;//wizmsg_registerstudio
	}

	void readAnswer(int rc, java.io.DataInputStream dis)throws java.io.IOException {
		setRCandNotify (rc);	//set RC and notify other threads.
	}
}
