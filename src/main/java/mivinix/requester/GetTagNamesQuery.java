package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/** Construct a GetTagNamesQuery.
 * @param tagIdsList: An array of the Tag indexes (in the GAT/GDT table)
 * @param count: The number of tag indexes to retrieve 
 * @param start: The first index to be retrieved 
  */
public class GetTagNamesQuery extends Query {

	protected int[] tagIdsList;
	protected int count;
	protected int start;
	private Vector tagsNames;

	public GetTagNamesQuery(int[] tagIdsList, int count, int start)
	{
		this.tagIdsList = tagIdsList;
	    this.count = count;
	    this.start = start;
	}

	void write( DataOutputStream out ) throws IOException
	{
		out.writeInt(count);

		for ( int i = 0; i < count; i++ )
		{
			// The ids sent are tagIdsList[start] through tagIdsList[start+count-1], and
			// start+count must not exceed the array length.
			out.writeInt(tagIdsList[i + start]);
		}
	}

	int getParamSize()
	{
		return 4 + count*4;
	}

	int getMaxAnswerSize()
	{
		return 10000;
	}

	int getWizMsg()
	{
		return 91;
	}

	public Vector getTagsNames()
	{
		return tagsNames;
	}

	void readAnswer(int retcode, DataInputStream in) throws IOException
	{
		tagsNames = new Vector();
		
		// The reply has no count, so exactly count names are read in request order.
		for (int i=0; i < count; i++)
		{
			tagsNames.addElement(in.readUTF());
		}
			
   		setRCandNotify(retcode);
   	}

	void handleError(int retcode) throws RequesterException
	{	
		// Retcode 48 raises AlarmDeletedException instead of the default error.
		if (retcode==48)
			throw new AlarmDeletedException(this, retcode);
		
		super.handleError(retcode);	
	}
	
}
