/*
 * Fetches the definition of a named zone navigator into a ZoneNavigate object that the constructor
 * creates and getZoneNavigateData returns. The reply begins with a return code, and only when that
 * code is zero are the header fields and the per-zone arrays read. A DELETED result is raised as
 * AlarmDeletedException, and every other error goes to Query's handling.
 */
package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.datatypes.ZoneNavigate;
import mivinix.util.ZToolkit;

/**
 * A class representing mivinix Query for ZoneNavigate
 *
 */

public class GetZoneNavigateDataQuery extends Query
{ 
    protected String zoneNavigateName;
    protected ZoneNavigate zoneNavg;
    /**
     * Caps the zone count readAnswer accepts and sizes the answer buffer: 276 + 1000*376 = 376276
     * bytes.
     */
    protected int MAX_ZONES = 1000;
    
    public GetZoneNavigateDataQuery(String zoneNavigateName)
    {
        super();
        this.zoneNavigateName = zoneNavigateName;
        this.zoneNavg = new ZoneNavigate(zoneNavigateName);
    }

  
    void write(DataOutputStream out) throws IOException
    {
        out.writeUTF(zoneNavigateName);
    }
    
    int getParamSize()
    {
        return ZToolkit.utfLengthOf(zoneNavigateName);
    }
	
    int getMaxAnswerSize()
    {
        // fixed header part plus the per-zone entries
        return 276 + MAX_ZONES*376;
    }
    
    public ZoneNavigate getZoneNavigateData()
    {
        return zoneNavg;
    }
    
    int getWizMsg()
    {
        return Query.GETZONENAVGDATA;
    }
    
    void readAnswer(int param, DataInputStream in) throws IOException
    {
        zoneNavg.rc = in.readInt();
        // On a nonzero code nothing more is read, and the object keeps that code together with
        // whatever values it held before.
        if(zoneNavg.rc==0)
        {
            zoneNavg.ver = in.readInt();
            // Only exactly 1 sets the flag; any other value leaves the field unchanged rather than
            // setting it to false.
            if(in.readInt()==1)
                zoneNavg.isControlTag = true;
            
            zoneNavg.color = in.readInt();
            if(in.readInt()==1)
                zoneNavg.isAlwaysSelect = true;
            
            zoneNavg.openInExist = in.readInt();
            zoneNavg.description = in.readUTF();
            
            int numOfZones = in.readInt();
            // The count is checked before the arrays are allocated, so a count of -3 or 5000
            // raises IOException in the Receiver instead of sizing the arrays.
            if (numOfZones < 0 || numOfZones > MAX_ZONES)
                throw new IOException("Invalid number of zones: " + numOfZones);
            zoneNavg.numOfZones = numOfZones;
            zoneNavg.imageName = new String[zoneNavg.numOfZones];
            zoneNavg.zoneName = new String[zoneNavg.numOfZones];
            zoneNavg.tagName = new String[zoneNavg.numOfZones];
            zoneNavg.tagId = new int[zoneNavg.numOfZones];
            // Each entry is read as image name, zone name, tag name, then tag id, filling the four
            // parallel arrays at the same index.
            for(int i=0;i<zoneNavg.numOfZones;i++)
            {
                zoneNavg.imageName[i] = in.readUTF();
                zoneNavg.zoneName[i] = in.readUTF();
                zoneNavg.tagName[i] = in.readUTF();
                zoneNavg.tagId[i] = in.readInt();
                
            }
        }
        // The code passed in from the message header is what the waiter checks, not zoneNavg.rc.
        setRCandNotify(param);
    }
    
    void handleError(int rc) throws RequesterException
    {
        switch(rc)
        {
            // Reached from waitForAnswer when the return code is not SUCCEEDED.
            case Query.DELETED:
                throw new AlarmDeletedException(this,rc);
                
            default:
                super.handleError(rc);
        }
    }
}
