package mivinix.requester;

/**
 * this class retrieves which tag property is used as label.
 * The method READANSWER signals to other threads here, that we got the reply.
 */
public class ReqIsLabelTagDesc extends Query {
	
	/**
	 * Codes the server may send back, held in labelTagDesc by readAnswer.
	 */
	public static final int USE_TAG_LABEL_AS_LABEL = 0;	// label
	public static final int USE_TAG_DESCRIPTION_AS_LABEL = 1;	// description
	public static final int USE_TAG_NAME_AS_LABEL = 2;	// name
	

	private int labelTagDesc;
		
	void write(java.io.DataOutputStream dos)
		throws java.io.IOException {
	}

	int getParamSize() {
		return 0; //no parameters
	}

	int getMaxAnswerSize() {
		return 4;
	}

	public int getWizMsg() {
		return 88; //ISLABELTAGDESCRIPTION
	}
	
	public int getLabelTagDesc(){
		return labelTagDesc;
	}
	
	/**
	 * The reply is a single int, matching the 4-byte answer size; no check against the constants
	 * above is made.
	 */
	public void readAnswer(int rc, java.io.DataInputStream dis)
		throws java.io.IOException {

			// Read before setRCandNotify so a thread that wakes up sees the new value.
			labelTagDesc = dis.readInt();
		
		setRCandNotify (rc);	//set RC and notify the other threads.
	}

}
