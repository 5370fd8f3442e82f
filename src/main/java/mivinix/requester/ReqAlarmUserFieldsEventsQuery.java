package mivinix.requester;

/**
 * this class handles the adding of alarm user fields to the event list.
 */
public class ReqAlarmUserFieldsEventsQuery extends Query {
	private int[] userFieldsList;
	private int numOfFields;//num of fields in list.

	public ReqAlarmUserFieldsEventsQuery(int[] userFieldsList, int numOfFields) {
		this.userFieldsList = userFieldsList;
		this.numOfFields = numOfFields;
	}

	void write(java.io.DataOutputStream dos) 
		throws java.io.IOException {
		// The count goes before the ids; numOfFields must not exceed the array length or the loop
		// throws.
		dos.writeInt(numOfFields);
		for (int i = 0; i < numOfFields; ++i)
			dos.writeInt(userFieldsList[i]);	//write the field IDs
	}

	int getParamSize() {
		// For example, 5 ids give 5*4+4 = 24 bytes; this must stay equal to what write emits.
		return numOfFields * 4 + 4;	//each field id is integer  + lengh of the list (integer)
	}

	int getMaxAnswerSize() {
		return 16;
	}

	int getWizMsg() {
		return 83;	//ADDALARMUSERFIELDS
	}

	void readAnswer(int rc, java.io.DataInputStream dis)
		throws java.io.IOException {
		setRCandNotify (rc);	//set RC and notify other threads.
	}
}
