package mivinix.requester;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A class representing mivinix user Logout Event
 *
 */

public class LogoutEvent extends ZEvent
{
    /**
     * No payload follows a logout event.
     */
    void read(DataInputStream in) throws IOException
    {
    }
}
