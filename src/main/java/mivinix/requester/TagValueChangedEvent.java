package mivinix.requester;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * This class defines the tag event 
 * It actually defines a new value for the specific tag.
 */
public class TagValueChangedEvent extends TagEvent{

	private long timeStamp;
	private double value;
	
	/**
	 * Used in read
	 */
	public TagValueChangedEvent(){}

	/**
	 * @param tagId is the id given to the current tag
	 * @param value is the changed tag value
	 * @param timeStamp is the time for this event
	 */
	public TagValueChangedEvent(int tagId, double value_, long timeStamp_){
		super(tagId);
		timeStamp = timeStamp_;
		// Also built locally by TagManager to push the mapper index value into its tag.
		value = value_;
	}

	/**
	 * On this method invocation the object is being read from the data stream and it's 
	 * fields are updated.
	 *
	 * @param data input byte stream - must be TagValueChanged network packet
	 * @exception generic io error.
	 */
	public void read(DataInputStream data) throws IOException{
		
		super.read(data);
		// The value precedes the time stamp on the wire; swapping the two reads would corrupt both
		// fields.
		value = data.readDouble();
		timeStamp = data.readLong();
	}

	/**
	 * Returns the field 'value' for this TagValueChangedEvent object.
	 * @return the value of the referenced tag.
	 */
	public double getValue(){
		return value;
	}
	/**
	 * returns the field 'timeStamp' for this TagValueChangedEvent object.
	 */
	public long getTimeStamp(){
		return timeStamp;
	}
}
