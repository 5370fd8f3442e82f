package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import mivinix.datatypes.TagFilter;

/** Construct a GetTagsFromFilterQuery.
 * @param tagFilters: Vector of the TagFilters to use 
 * @param numOfFilters= number of filters in the vector
 * @param beginTagId=the Id of the first tag that should be retrieved 
 * @param tagCount=The number of tags that should be retrieved
 */
 
public class GetTagsFromFilterQuery extends Query {

	private Vector tagFilters;
	protected int numOfFilters;
	private Vector tagIds;
	private int beginTagId;
	private int tagCount;

	public GetTagsFromFilterQuery(Vector tagFilters, int numOfFilters,
								  int beginTagId, int tagCount)
	{
		this.tagFilters = tagFilters;
		this.numOfFilters = numOfFilters;
		this.beginTagId = beginTagId;
		this.tagCount = tagCount;
	}

	void write( DataOutputStream out ) throws IOException
	{
		// The header is beginTagId, tagCount and numOfFilters, which are the 12 bytes counted in
		// getParamSize, followed by each filter's own encoding.
		out.writeInt(beginTagId);
		out.writeInt(tagCount);
		out.writeInt(numOfFilters);
		for ( int i = 0; i < numOfFilters; i++ )
		{
			((TagFilter)(tagFilters.elementAt(i))).write( out );
		}
	}

	int getParamSize()
	{
		int totalFiltersSize = 0;
		for ( int i = 0; i < numOfFilters; i++ )
			totalFiltersSize += ((TagFilter)(tagFilters.elementAt(i))).getSize();

		return 12 + totalFiltersSize;
	}

	int getMaxAnswerSize()
	{
		return 5000;
	}
	
	public Vector getTagIds()
	{
		return tagIds;
	}

	public int getBeginTagId()
	{
		return beginTagId;
	}
	
	public int getTagCount()
	{
		return tagCount;
	}
	
	int getWizMsg()
	{
		return 80;
	}

	void readAnswer(int retcode, DataInputStream in) throws IOException
	{
		tagIds = new Vector();
		// The reply overwrites beginTagId and tagCount with the server's values, and tagCount sets
		// how many ids are read.
		beginTagId = in.readInt();
		tagCount = in.readInt();
		for (int i=0; i < tagCount; i++)
		{
			tagIds.addElement( new Integer (in.readInt()));
		}
			
   		setRCandNotify(retcode);
   	}

	void handleError(int retcode) throws RequesterException
	{	
		// Retcode 48 is reported as AlarmDeletedException.
		if (retcode==48)
			throw new AlarmDeletedException(this, retcode);
		
		super.handleError(retcode);	
	}
	
}
