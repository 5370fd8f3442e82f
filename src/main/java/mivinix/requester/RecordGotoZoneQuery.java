/*
 * Sends a zone name to the server and expects no answer body, since the maximum answer size is
 * zero. readAnswer only passes the return code to setRCandNotify. getParamSize must match the
 * bytes writeUTF produces, because Message.write uses it in the header.
 */
package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.util.ZToolkit;

/**
 * A class representing mivinix Query for record current zoneNavigate
 *
 */

public class RecordGotoZoneQuery extends Query
{ 
    private String zoneName = "";
    
    public RecordGotoZoneQuery(String zoneName)
    {
        super();
        this.zoneName = zoneName;
    }
    
    void write(DataOutputStream out) throws IOException
    {
        out.writeUTF( zoneName );
    }
    
    int getParamSize()
    {
        return ZToolkit.utfLengthOf( zoneName );
    }
    
    int getMaxAnswerSize()
    {
        return 0;
    }
    
    public int getWizMsg()
    {
        return Query.RECORDGOTOZONE;
    }
    
    public void readAnswer(int rc, DataInputStream in) throws IOException
    {
        setRCandNotify(rc);
    }
}
