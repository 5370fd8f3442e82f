/*
 * Asks the server to add or remove alarm filters for this client's alarm events, sent as message
 * 18. write emits op, the filter count and then each filter, and getParamSize must match that byte
 * count: 8 for the two ints plus each filter's getSize. readAnswer reads no reply body and only
 * records the return code.
 */
package mivinix.requester;

import mivinix.datatypes.AlarmFilter;

/**
 * this class handles the adding/removing of alarms to/from the event list.
 */
public class ReqAlarmEventsQuery extends Query {
	public static final int ADDCLIENT = 1;
	public static final int REMOVECLIENT = 2;
	public static final int ADDCLIENTUPDATE = 5;
	private int op;
	private AlarmFilter[] filter;
	private int numOfFilters;

	public ReqAlarmEventsQuery(AlarmFilter[] filter, int numOfFilters, int op) {
		this.op = op;
		this.filter = filter;
		this.numOfFilters = numOfFilters;
	}

	void write(java.io.DataOutputStream dos) throws java.io.IOException {
		dos.writeInt(op);
		dos.writeInt(numOfFilters);
		// Only the first numOfFilters entries are sent, so the array may be longer than the count.
		for (int i = 0; i < numOfFilters; ++i )
			filter[i].write(dos);
	}

	int getParamSize() {
		int nSize;
		nSize = 0;
		for (int i = 0; i < numOfFilters; ++i )
			nSize += filter[i].getSize();
		return (8) + nSize;	//op + numOfFilters + filters
	}

	int getMaxAnswerSize() {
		return 16;
	}

	int getWizMsg() {
		return 18;	//ADDORREMOVECLIENTALARMEVENTS
	}

	void readAnswer(int rc, java.io.DataInputStream dis)
		throws java.io.IOException {
		setRCandNotify (rc);	//set RC and notify other threads.
	}
}
