/*
 * An event type whose read takes no bytes from the stream.
 */
package mivinix.requester;

import java.io.DataInputStream;
import java.io.IOException;

class IAmAliveEvent extends ZEvent
{
	
	void read(DataInputStream in) throws IOException
	{
		return;
	}
}
