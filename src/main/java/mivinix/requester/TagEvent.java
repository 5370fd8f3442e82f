package mivinix.requester;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The TagEvent class represents a generic tag event.
 */
public class TagEvent extends ZEvent
{
	public int tagId;

	/**
	 * No-arg form leaves tagId at 0 until read fills it from the stream.
	 */
	TagEvent() {}

	TagEvent(int tagId) 
	{
		this.tagId = tagId;
	}

	public void read(DataInputStream inStream) throws IOException
	{
		// Only the tag id is read here.
		tagId= inStream.readInt();
	}

	public int getTagId() { return tagId;}
}
