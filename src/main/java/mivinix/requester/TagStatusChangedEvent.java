package mivinix.requester;

import java.io.DataInputStream;
import java.io.IOException;

/**
 *	To define the tag status
 */

public class TagStatusChangedEvent extends TagEvent{

    /**
     * COMM_ERROR is also sent locally by TagManager.resetTag when the connection breaks.
     */
    public static final int COMM_ERROR = 1;
    public static final int COMM_OK = 2;

    private long timeStamp;
    private int status;

    /**
     * Used in read.
     */
    public TagStatusChangedEvent(){}

    /**
     * @param tagId is the tag id associated with this tag
     * @param status is the tag status (defined by this class as consts)
     * @param timeStamp is the time for this event (milliseconds).
     */  
    public TagStatusChangedEvent(int tagId, int status_, long timeStamp_){
		super(tagId);
		timeStamp = timeStamp_;
		status = status_;
    }

    /**
	 * @return TimeStamp of the event
     */
    public long getTimeStamp(){
	return timeStamp;
    }

    /**
	 * @return tag status that changed
     */
    public int getStatus(){
	return status;
    }

	/**
	 * On this method invocation the observer should handle the update of
	 * the new status of the tag.
	 *
	 * @param data input byte stream with the set request information
	 * @exception generic io error
	 */
	public void read(DataInputStream data) throws IOException{
		super.read(data);
		// Field order on the wire: the base tag fields, an 8-byte time stamp, then a 2-byte
		// status.
		timeStamp = data.readLong();
		// The status is read as a signed short and widened to int.
		status = data.readShort();
	}
}
