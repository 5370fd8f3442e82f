/*
 * Asks the server whether a user has access rights for a numbered group and keeps the answer as
 * one flag. The request body is the group int followed by the UTF user name, which is why
 * getParamSize adds 4 to the string length. The reply is a single int.
 */
package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.util.ZToolkit;

/**
 * A class representing mivinix Query for understanding if current user has
 * access rights
 *
 */

public class GetUserAccessRightsForGroupQuery extends Query
{ 
    private String userName; 
    private boolean accessRigths;  
    private int group;
	
    public GetUserAccessRightsForGroupQuery(String userName, int group) 
    {
        super();
    	this.userName = userName;      
        this.group = group;
    }
    public boolean isAccessible() { return accessRigths; }
	
    void write(DataOutputStream out) throws IOException
    {
    	out.writeInt(this.group);
        out.writeUTF(userName);
    }
	
    int getParamSize()
    {
        return 4+ZToolkit.utfLengthOf(userName);
    }
	
    int getMaxAnswerSize()
    {
        return 4;
    }
	
    int getWizMsg()
    {
        return Query.GETUSERACCESSRIGHTS;
    }
	
    void readAnswer(int param, DataInputStream in)
        throws IOException
    {
    	int i = 0;
    	i = in.readInt();
        // Only a positive int grants access; zero or a negative value denies it.
        if(i>0)
        {
        	accessRigths = true;
        }
        else
        {
        	accessRigths = false;
        }
       
        // Called after the flag is set, so a caller woken here sees the new value through
        // isAccessible.
        setRCandNotify(param);
    }	
}
