package mivinix.requester;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * This class defines the tag 'string' event 
 * It actually defines a new value for the specific tag.
 */
public class TagStringChangedEvent extends TagEvent{

	/**
	 * Public fields as well as getters; both expose the same values.
	 */
	public String value;
	public long timeStamp;
	
	/**
	 * Used in read
	 */
	TagStringChangedEvent(){}

	/**
	 * @param tagId is the id given to the current tag
	 * @param value the string value
	 * @param timeStamp is the time for this event
	 */
	TagStringChangedEvent(int tagId, String value_, long timeStamp_){
		super(tagId);
		
		timeStamp = timeStamp_;
		value = value_;
	}

	/**
	 * On this method invocation the object is being read from
	 * the data stream and it's fields are updated.
	 *
	 * @param data input byte stream - must be TagStringChanged network packet
	 */
	public void read(DataInputStream data) throws IOException{
		
		super.read(data);
		// The time stamp comes before the string here, unlike the value event where the value
		// comes first.
		timeStamp = data.readLong();

		// readUTF expects a 2-byte length followed by modified UTF-8 bytes.
		value = data.readUTF();
	}

	/**
	 * returns the field 'value' for this TagStringChangedEvent object.
	 */
	public String getValue(){
		return value;
	}

	/**
	 * returns the field 'timeStamp' for this TagStringChangedEvent object.
	 */
	public long getTimeStamp(){
		return timeStamp;
	}
}
