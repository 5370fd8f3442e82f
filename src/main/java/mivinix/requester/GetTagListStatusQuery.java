package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * MIVINIX requester query that retrieves tag status.
 * 
 */
public class GetTagListStatusQuery extends Query
{
	private int[] tagIdList;
	private int[] tagStatusList;
	private int numOfTags = 0;
	private int numOfStatus = 0;
	
	/**
	 * @param tagIdList - list of IDs
 	 * @param numOfTags - number of tags to retrieve status for - in case that less then
 	 *  					tag id list array's length.
	 */
	public GetTagListStatusQuery(int[] tagIdList, int numOfTags)
	{
		this.tagIdList = tagIdList;
		this.numOfTags = numOfTags;
	}

	public int getNumOfStatus()
	{
		return numOfStatus;		
	}
	
	public int[] getTagStatusList()
	{
		return tagStatusList;
	}
	
	void write(DataOutputStream out) throws IOException
	{	
		out.writeInt(numOfTags);
		// Only the first numOfTags ids are sent, so numOfTags must not exceed tagIdList.length or
		// the loop throws.
		for (int i=0; i < numOfTags; i++)
			out.writeInt(tagIdList[i]);
	}

	int getParamSize()
	{
		// One count int plus 4 bytes per id. For example, 3 tags give 16 bytes.
		return numOfTags*4 + 4;
	}

	int getMaxAnswerSize()
	{
		return 5000;
	}

	int getWizMsg()
	{
		return 64;
	}

	void readAnswer(int retcode, DataInputStream in) throws IOException
	{
		// The number of statuses comes from the reply and may differ from numOfTags.
		numOfStatus = in.readInt();
		tagStatusList = new int [numOfStatus];
		for (int i=0; i < numOfStatus; i++)
			tagStatusList[i] = in.readInt();
			
		setRCandNotify(retcode);
	}
	
	// Errors are ignored for this query; no exception is thrown.
	void handleError(int retcode) throws RequesterException
	{	
	}
}
