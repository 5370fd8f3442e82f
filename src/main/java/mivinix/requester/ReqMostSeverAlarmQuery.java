package mivinix.requester;

import mivinix.datatypes.AlarmFilter;

/**
 * this class adds/removes the "most severe alarm" filter to/from the client.
 * this is not the listener for MOSTSEVEREMSG, just a request for them.
 */
public class ReqMostSeverAlarmQuery extends Query {
	public static final int ADDCLIENT = 1;
	public static final int REMOVECLIENT = 2;
	private int op;	//add or remove a filter.
	private AlarmFilter[] alarmFilter;	//the filter list
	private int numOfFilters;	//num of filters in the list.

	public ReqMostSeverAlarmQuery(AlarmFilter[] alarmFilter, int numOfFilters, int op) {
		this.op = op;
		this.alarmFilter = alarmFilter;
		this.numOfFilters = numOfFilters;
	}


	/**
	 * Filters are sent in array order after op and the count; numOfFilters must not exceed the
	 * array length.
	 */
	void write(java.io.DataOutputStream dos) throws java.io.IOException {
		dos.writeInt(op);
		dos.writeInt(numOfFilters);
		for (int i = 0; i < numOfFilters; ++i )
			alarmFilter[i].write(dos);	//write each filter.
	}

	/**
	 * Must match write: 8 bytes for op and count, then each filter's size, e.g. one 12-byte filter
	 * gives 20.
	 */
	int getParamSize() {
		int nSize;
		nSize = 0;
		for (int i = 0; i < numOfFilters; ++i )
			nSize += alarmFilter[i].getSize();	//calculate size of filter.
		return (8) + nSize;
	}

	int getMaxAnswerSize() {
		return 16;
	}

	int getWizMsg() {
		return 19; //ADDORREMOVECLIENTMOSTSEVER
	}

	/**
	 * The reply has no payload to read; only the return code matters.
	 */
	void readAnswer(int rc, java.io.DataInputStream dis) throws java.io.IOException {
		setRCandNotify (rc);	//set the return code and notify other threads.
	}
}
