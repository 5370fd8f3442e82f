/*
 * Sends a session id to the server and expects no answer body, since the maximum answer size is
 * zero. readAnswer reads nothing and only passes the return code to setRCandNotify. getParamSize
 * must match the bytes writeUTF produces for the id.
 */
package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.util.ZToolkit;

/**
 * A class representing mivinix Query for record a user logged out from the process
 *
 */

public class RecordLogoutUserQuery extends Query
{ 
    private String sessionId = "";
    
    public RecordLogoutUserQuery(String sessionId)
    {
        super();
        this.sessionId = sessionId;
    }
    
    void write(DataOutputStream out) throws IOException
    {
        out.writeUTF( sessionId );
    }
    
    int getParamSize()
    {
        return ZToolkit.utfLengthOf( sessionId );
    }
    
    int getMaxAnswerSize()
    {
        return 0;
    }
    
    public int getWizMsg()
    {
        return Query.RECORDLOGOUTUSER;
    }
    
    public void readAnswer(int rc, DataInputStream in) throws IOException
    {
        setRCandNotify(rc);
    }
}
