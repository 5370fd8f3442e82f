package mivinix.requester;

/**
 * a query for forcing a TAGVALUECHANGE when a Mappet ID is changed by the user.
 */
public class ReqTagMappetClientQuery extends Query {
	protected double indexVal;
	protected int tagId;
	public ReqTagMappetClientQuery(double indexVal, int tagId) {
		this.indexVal = indexVal;
		this.tagId = tagId;
	}

	/**
	 * The tag id comes first, then the double; that is 4 + 8 = 12 bytes, matching getParamSize.
	 */
	void write(java.io.DataOutputStream dos)
		throws java.io.IOException {
			dos.writeInt(tagId);
			dos.writeDouble(indexVal);

	}

	int getParamSize() {
		return 12; //an integer and a double.
	}

	int getMaxAnswerSize() {
		return 16;
	}

	int getWizMsg() {
		return 92;
	}

	void readAnswer(int rc, java.io.DataInputStream dis)    throws java.io.IOException {
			setRCandNotify (rc);	//set RC and notify other threads.
	}
	/**
	 * Return code 48 raises AlarmDeletedException; every other code goes through the default
	 * handling.
	 */
	void handleError(int rc) throws RequesterException {
			if (rc == 48 )	//deleted
					throw new AlarmDeletedException(this,rc);
			else
					super.handleError(rc);	//throw execption.
	}

}
