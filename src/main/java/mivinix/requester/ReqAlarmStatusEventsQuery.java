package mivinix.requester;

/**
 * this class handles the adding of alarm statuses to the event list.
 */
public class ReqAlarmStatusEventsQuery extends Query {
	private int[] statusIdList;
	private int numOfStatus;//num of statuses in list.

	public ReqAlarmStatusEventsQuery(int[] statusIdList, int numOfStatus) {
		this.statusIdList = statusIdList;
		this.numOfStatus = numOfStatus;
	}

	void write(java.io.DataOutputStream dos) 
		throws java.io.IOException {
		// The count goes before the ids; numOfStatus must not exceed the array length or the loop
		// throws.
		dos.writeInt(numOfStatus);
		for (int i = 0; i < numOfStatus; ++i)
			dos.writeInt(statusIdList[i]);	//write the status IDs
	}

	int getParamSize() {
		// For example, 3 ids give 3*4+4 = 16 bytes; this must stay equal to what write emits.
		return numOfStatus * 4 + 4;	//each status id is integer  + lengh of the list (integer)
	}

	int getMaxAnswerSize() {
		return 16;
	}

	int getWizMsg() {
		return 78;	//ADDALARMSTATUSEVENTS
	}

	void readAnswer(int rc, java.io.DataInputStream dis)
		throws java.io.IOException {
		setRCandNotify (rc);	//set RC and notify other threads.
	}
}
