package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/** Construct a GetTagMapListValue.
 * @param tagIdsList: The vector that contains the list of the Tag indexes (in the GAT/GDT table)
 * @param numOfTags: The number of tag indexes to retrieve - in case that less then tag id list's length
 */
 
public class GetTagMapListValue extends Query {

	protected Vector tagIdsList;
	protected int numOfTags;
	private Vector tagsValues;

	public GetTagMapListValue(Vector tagIdsList, int numOfTags)
	{
		this.numOfTags = numOfTags;
		this.tagIdsList = tagIdsList;
	}

	void write( DataOutputStream out ) throws IOException
	{
		out.writeInt(numOfTags);

		for ( int i = 0; i < numOfTags; i++ )
		{
			// Every element of the vector must be an Integer, and numOfTags must not exceed its
			// size.
			out.writeInt(((Integer)(tagIdsList.elementAt(i))).intValue());
		}
	}

	int getParamSize()
	{
		return 4 + numOfTags*4;
	}

	int getMaxAnswerSize()
	{
		return 10000;
	}

	int getWizMsg()
	{
		return 93;
	}

	public Vector getTagsValues()
	{
		return tagsValues;
	}

	void readAnswer(int retcode, DataInputStream in) throws IOException
	{
		tagsValues = new Vector();
		// The reply has no count field, so exactly numOfTags doubles are read. A server that sends
		// fewer makes the read fail with an IOException.
		for (int i=0; i < numOfTags; i++)
		{
			tagsValues.addElement(new Double (in.readDouble()));
		}
			
   		setRCandNotify(retcode);
   	}

	void handleError(int retcode) throws RequesterException
	{	
		// Retcode 48 becomes an AlarmDeletedException. Every other code goes to the default
		// handling.
		if (retcode==48)
			throw new AlarmDeletedException(this, retcode);
		
		super.handleError(retcode);	
	}
	
}
