/*
 * Carries the user name of a login, read as one UTF string from the event body; getUserName
 * returns null until read has run.
 */
package mivinix.requester;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A class representing mivinix user Login Event
 *
 */

public class LoginEvent extends ZEvent
{
    protected String userName;

    public String getUserName()
    {
    	return userName;
    }
    
    void read(DataInputStream in) throws IOException
    {
    	this.userName = in.readUTF();
    	
    	System.out.println("************************** Login Event username ="+userName);
    }
    
}
