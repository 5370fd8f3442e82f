/*
 * Sends one filter id and reads back a single int, which getUnAckedAlarms returns as the count of
 * unacknowledged alarms.
 */
package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Construct a GetUnAckedAlarmsQuery.
 * @param filterId Lets the user to get Summary of unacknowledged alarms in
 * certain alarm filter.
 */
 
public class GetUnAckedAlarmsQuery extends Query {

	protected int filterId;
	private int unAckedAlarms;

	public GetUnAckedAlarmsQuery(int filterId)
	{
		this.filterId = filterId;
	}

	void write( DataOutputStream out ) throws IOException
	{
		out.writeInt(filterId);
	}

	int getParamSize()
	{
		return 4;
	}

	int getMaxAnswerSize()
	{
		return 16;
	}

	int getWizMsg()
	{
		return 49;
	}

	public int getUnAckedAlarms()
	{
		return unAckedAlarms;
	}

	void readAnswer(int retcode, DataInputStream in) throws IOException
	{
		// The count is read whatever retcode is.
		unAckedAlarms = in.readInt();
   		setRCandNotify(retcode);
   	}

	/**
	 * Return code 48 becomes an AlarmDeletedException, and every other code goes to the inherited
	 * handling.
	 */
	void handleError(int retcode) throws RequesterException
	{	
		if (retcode==48)
			throw new AlarmDeletedException(this, retcode);
		
		super.handleError(retcode);	
	}
	
}
