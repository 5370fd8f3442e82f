/*
 * Requests the definition and lock data for a range of tag ids held in a caller's Vector. write
 * sends count ids starting at position start, and readAnswer decodes one TagLockData record for
 * each tag the answer holds. The per-index getters read those records, so they work only after
 * readAnswer has run, with an index from 0 to getNumOfTags()-1.
 */
package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import mivinix.datatypes.TagLockData;

/**
 * Query to get tag definition data and lock state
 */
public class GetTagLockDefQuery extends Query {

	/**
	 * Filled by readAnswer and null until then, so every index getter throws a
	 * NullPointerException if it is called before an answer arrives.
	 */
	private TagLockData[] tagLockData;
	private Vector tags;
	private int numOfTags;
	private int count;
	private int start;

	/**
	 * tags must hold Integer ids at positions start through start+count-1; for example, start 10
	 * and count 5 sends elements 10 to 14.
	 */
	public GetTagLockDefQuery(Vector tags,int count,int start)
	{
		this.tags=tags;
		this.count=count;
		this.start=start;
	}

	/**
	 * @param index in the query's array
	 * @return true if the tag is locked
	 */
	public boolean isLock(int index)
	{
		return tagLockData[index].lock;
	}
	
	public Vector getTags()
	{
		return tags;
	}
	
	public int getTagId(int index)
	{
		return tagLockData[index].tagId;
	}

	public String getDesc(int index)
	{
		return tagLockData[index].description;
	}

	public String getName(int index)
	{
		return tagLockData[index].name;
	}

	public int getFormat(int index)
	{
		return tagLockData[index].format;
	}
	
	public String getLastValue(int index)
	{
		return tagLockData[index].lastVal;
	}

	public String getLockedValue(int index)
	{
		return tagLockData[index].lockedVal;
	}

	public long getDuration(int index)
	{
		return tagLockData[index].getDuration();
	}
		
	public String getTagAddress(int index)
	{
		return tagLockData[index].tagAddress;
	}

	public int getDriverNo(int index)
	{
		return tagLockData[index].driverNo;
	}

	void write(DataOutputStream in) throws IOException
	{
		in.writeInt(count);
		for (int i=0;i<count;i++)
		{
			in.writeInt(((Integer)tags.elementAt(i+start)).intValue());
		}
	}

	int getParamSize()
	{
		// Matches write, which sends one count int plus one int per id, so a count of 5 gives 4+20
		// = 24 bytes.
		return 4+4*count;
	}

	int getMaxAnswerSize()
	{
		return 50000;
	}

	/**
	 * @return The number of tags that were written in the answer.
	 */	
	public int getNumOfTags()
	{
		return numOfTags;
	}

	int getWizMsg()
	{
		return 75;
	}

	void readAnswer(int retcode, DataInputStream in) throws IOException
	{
		// The record count comes from the answer and can differ from the requested count, so the
		// array is sized by it and not by count.
		numOfTags=in.readInt();
		tagLockData=new TagLockData[numOfTags];
		for (int i=0;i<numOfTags;i++)
		{
			tagLockData[i]=new TagLockData();
			tagLockData[i].tagId=in.readInt();

			// Any nonzero lock word means the tag is locked.
			if (in.readInt()==0)
				tagLockData[i].lock=false;
			else
				tagLockData[i].lock=true;
			// Fields must be read in exactly this order; a change shifts every later field of
			// every following record.
			tagLockData[i].format=in.readInt();
			tagLockData[i].name=in.readUTF();
			tagLockData[i].description=in.readUTF();
			tagLockData[i].lastVal=in.readUTF();
			tagLockData[i].lockedVal=in.readUTF();
			tagLockData[i].setDuration(in.readLong());
			tagLockData[i].tagAddress=in.readUTF();
			tagLockData[i].driverNo=in.readInt();
		}

		setRCandNotify(retcode);
	}
}
