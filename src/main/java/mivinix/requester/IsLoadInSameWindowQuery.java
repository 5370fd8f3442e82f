package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A class representing mivinix Query for retrieving if clicking on a zone
 * should open new picture in the same window or not
 *
 */

public class IsLoadInSameWindowQuery extends Query
{ 
    private boolean bIsInSameWindow;
    
    
    public IsLoadInSameWindowQuery()
    {
        super();
    }
    
    /**
     * No parameters are sent; getParamSize returns 0 to match.
     */
    void write(DataOutputStream out) throws IOException
    {
    }
    
    int getParamSize()
    {
        return 0;
    }
    
    int getMaxAnswerSize()
    {
        return 4; // boolean answer 1 int
    }
    
    public int getWizMsg()
    {
        return Query.REQISLOADSAMEWINDOW;
    }
    
    public boolean isLoadInSameWindow(){
        return bIsInSameWindow;
    }
    
    /**
     * Only the value 1 means the same window; any other value, including 2 or -1, means a new one.
     */
    public void readAnswer(int param, DataInputStream in)
        throws IOException
    {
        int postingOption = 0;
        
        postingOption = in.readInt();
        if( postingOption == 1)
            bIsInSameWindow = true;
        else
            bIsInSameWindow = false;
        setRCandNotify(param);
    }	
}
