package mivinix.requester;

/**
 * this class handles the adding/removing of tags to/from the event list.
 */
public class ReqTagEventsQuery extends Query {
	public static final int ADDCLIENT = 1;
	public static final int REMOVECLIENT = 2;
	public static final int ADDCLIENTUPDATE = 5;
	public static final int LASTCHANGEDVALUE = 6;
	public static final int ALLCHANGEDVALUES = 7;
	private int op;
	private int[] tagIdList;
	private int numOfTags;//num of tags in list.
	private int eventsReceiveMode;//ALLCHANGEDVALUES/ LASTCHANGEDVALUE

	public ReqTagEventsQuery(int[] tagIdList, int numOfTags, int op, int eventsReceiveMode) {
		this.op = op;
		this.tagIdList = tagIdList;
		this.numOfTags = numOfTags;
		this.eventsReceiveMode = eventsReceiveMode;
	}

	/**
	 * No count is sent, so the server has to derive the number of ids from the parameter size.
	 */
	void write(java.io.DataOutputStream dos) throws java.io.IOException {
		dos.writeInt(op);
		dos.writeInt(eventsReceiveMode);
		// numOfTags must not exceed the array length or the loop throws.
		for (int i = 0; i < numOfTags; ++i)
			dos.writeInt(tagIdList[i]);//write the ids
	}

	/**
	 * For example, 3 ids give 3*4+4+4 = 20 bytes: op and mode take 8 and there is no count field.
	 */
	int getParamSize() {
		return numOfTags * 4 + 4 + 4;//each id is int in length + op(int) + eventsReceiveMode(int)
	}

	int getMaxAnswerSize() {
		return 16;

	}

	int getWizMsg() {
		return 9; //opcode of ADDTAGEVENTS
	}

	void readAnswer(int rc, java.io.DataInputStream dis) throws java.io.IOException {
		setRCandNotify (rc);	//set the return code and notify others.
	}
}
