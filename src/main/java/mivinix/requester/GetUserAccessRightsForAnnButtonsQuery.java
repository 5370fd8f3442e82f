/*
 * Sends a user name to the server and turns the eleven ints of the reply into flags. Each flag is
 * true only when its int is positive. readAnswer stores all eleven flags and then calls
 * setRCandNotify to wake the waiting caller, so the getters hold the server's values only after
 * the answer has arrived; before that they return false.
 */
package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

/**
 * A class representing mivinix Query for understanding if current user has
 * access rights
 *
 */

public class GetUserAccessRightsForAnnButtonsQuery extends Query
{ 
    private String userName; 
    private boolean accessInhibit, accessLoadPicture;  
    private boolean ackEnabled;
    private boolean ackAllEnabled;
    private boolean forceEndEnabled;
    private boolean columnSetupEnabled;
    private boolean filterEnabled;
    private boolean commentEnabled,reportEnabled,reportFilterEnabled,onlineEnabled;
	
    public GetUserAccessRightsForAnnButtonsQuery(String userName) 
    {
        super();
    	this.userName = userName;        
    }
    public boolean isInhibitAccessible() { return accessInhibit; }
	public boolean isLoadPictureAccessible() { return accessLoadPicture; }
	public boolean isAckEnabled() { return ackEnabled; }
	public boolean isAckAllEnabled() { return ackAllEnabled; }
	public boolean isFilterEnabled() { return filterEnabled; }
	public boolean isColumnSetupEnabled() { return columnSetupEnabled; }
	public boolean isCommentEnabled() { return commentEnabled; }
	public boolean isForceEndEnabled() { return forceEndEnabled; }	
	public boolean isReportEnabled() { return reportEnabled; }
	public boolean isReportFilterEnabled() { return reportFilterEnabled; }
	public boolean isOnlineEnabled() { return onlineEnabled; }


	void write(DataOutputStream out) throws IOException
    {
        out.writeUTF(userName);
    }
	
    int getParamSize()
    {
        // Must equal the byte count that writeUTF produces for userName, because Message.write
        // puts this value into the header's size fields.
        return ZToolkit.utfLengthOf(userName);
    }
	
    int getMaxAnswerSize()
    {
        // Eleven 4-byte ints, 11*4 = 44 bytes; a new flag needs this count raised and one more
        // readInt in readAnswer.
        return 11*4;
    }
	
    int getWizMsg()
    {
        return Query.GETUSERACCESSRIGHTSFORANNBUTTONS;
    }
	
    void readAnswer(int param, DataInputStream in)
        throws IOException
    {
    	int i = 0;
    	int inhValue = 0, loadValue = 0;
    	boolean inh = false, load = false, ack=false, ackAll=false, forceEnd=false, colSet=false,filter=false,comment=false, report=false,
				reportFilter=false,NSForOnline=false;
        // The read order must match the server's reply order: inhibit, load picture, ack, ack all,
        // force end, column setup, filter, comment, report, report filter, online. Any value above
        // zero enables a flag, so 1 or 7 give true, and 0 or -1 give false.
        inhValue = in.readInt();
        inh =(inhValue > 0);
        loadValue = in.readInt();
        load = (loadValue > 0);
        i = in.readInt();
        ack = (i > 0);
        i = in.readInt();
        ackAll = (i > 0);
        i = in.readInt();
        forceEnd = (i > 0);
        i = in.readInt();
        colSet = (i > 0);
        i = in.readInt();
        filter = (i > 0);
        i = in.readInt();
        comment = (i > 0);
        i = in.readInt();
        report = (i > 0);
        i = in.readInt();
        reportFilter = (i > 0);
        i = in.readInt();
        NSForOnline =  (i > 0);
        ZMessage.debug(this,"GetUserAccessRightsForAnnButtonsQuery, "+"Inhibit = "+inhValue+" loadpicture = "+loadValue);               
        // Fields are set only after all eleven reads succeed, so an IOException partway through
        // leaves every flag as it was.
        accessInhibit = inh;      
        accessLoadPicture = load;
        this.ackEnabled = ack;
        this.ackAllEnabled = ackAll;
        this.forceEndEnabled = forceEnd;
        this.columnSetupEnabled = colSet;
        filterEnabled = filter;
        commentEnabled = comment;
		reportEnabled = report;
		reportFilterEnabled = reportFilter;
		onlineEnabled = NSForOnline;
       
        // Must come last: it wakes the thread blocked in waitForAnswer and may call the reply
        // handler, and both then read the getters.
        setRCandNotify(param);
    }	
}
