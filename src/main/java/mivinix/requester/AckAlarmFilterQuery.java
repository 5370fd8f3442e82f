package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.util.ZToolkit;

/**
 * This query causes the following actions in the server:
 * <ul>
 * <li> All alarms in the filters specified by the bit map will be acknowledged
 * <li> All alarm ended with no ack status will change to end, normal.
 * </ul>
 */
public class AckAlarmFilterQuery extends Query {

        /**
         * Use this value for the mode parameter.
         */
     	public static final int ACK_NORMAL = 2;

        /**
         * Use this value for the mode parameter.
         * Ack filter which status is 0.
         */
        public static final int STATUS0 = 128;

    	/**
         * Use this value for the mode parameter.
         * Ack filter which status is 1.
         */
     	public static final int STATUS1 = 256;

	protected String userName;
	protected int filterId;
        private int mode;

	/**
	 * Constructs an AckAlarmFilterQuery using the given parameters.
	 *
	 * @param filterId a bit map number representing the filters to acknowledge
	 *                 bit 0 for the first filter in Alarm filters list, bit 1 for the second alarm filter, etc.
         * @param userName the user of the query
         * @param mode ack mode: ACK_NORMAL, STATUS0 or STATUS1
	 */
	public AckAlarmFilterQuery (int filterId, String userName, int mode) {
		// filterId is a bit map, not an index: a value of 5 (bits 0 and 2) selects the first and
		// third alarm filters.
		this.filterId= filterId; this.userName = userName;
                this.mode = mode;
	}

	/**
	 * Fields go out as filterId, mode, then userName; getParamSize counts the same fields, so
	 * change both together.
	 */
	void write(DataOutputStream dout) throws IOException {
		dout.writeInt(filterId);
                dout.writeInt(mode);
		dout.writeUTF(userName);
		
	}
	/**
	 * The 8 covers the two 4-byte ints written before the name; the rest is the encoded length of
	 * userName.
	 */
	int getParamSize() {
		return 8+ZToolkit.utfLengthOf(userName);	
	}
	int getMaxAnswerSize() { return 16; }
	int getWizMsg() { return 45; }

	void readAnswer(int rc, DataInputStream din) throws IOException {
		setRCandNotify(rc);		
	}
	/**
	 * Server code 48 means the alarm is already gone and 375 means the user lacks rights; any
	 * other code falls back to the base handling.
	 */
	void handleError(int errorCode) throws RequesterException {
		if (errorCode == 48)
			throw new AlarmDeletedException(this,errorCode);
		else if (errorCode == 375)
			throw new AlarmUserAuthorizationRightsException(this,errorCode);
		else super.handleError(errorCode);		
	}
}
