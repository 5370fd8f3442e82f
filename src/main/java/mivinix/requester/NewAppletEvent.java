package mivinix.requester;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A class representing mivinix User created new Applet Event
 * This event will be fired when new Applet will be loaded
 *
 */

public class NewAppletEvent extends ZEvent
{
    /**
     * This event has no payload.
     */
    void read(DataInputStream in) throws IOException
    {
    }
}
