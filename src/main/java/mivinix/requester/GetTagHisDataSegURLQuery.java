package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URL;

import mivinix.util.HTMLTools;

public class GetTagHisDataSegURLQuery extends Query {

	private int tagId;
	private long startTime;
	private long endTime;
	private String hisPath;

	public GetTagHisDataSegURLQuery(int tagId,long startTime,long endTime)
	{
		this.tagId=tagId;
		this.startTime=startTime;
		this.endTime=endTime;
	}

	/**
	 * Should be called after query.execute. It is used to encode the resource of the URL
	 * @param url The current applet URL
	 * @return   Encoded Tag history URL
	 * @throws RequesterException if there is an IO problem
	 */	
	public URL getURL(URL url) throws RequesterException
	{
		try
		{
			return HTMLTools.encodeURL(url,hisPath);
		}
		catch(IOException e)
		{
			// Any IOException from encoding is reported with error code 9999.
			throw new RequesterException(this, e.getMessage(), 9999);
		}
	}

	void write(DataOutputStream in) throws IOException
	{
		in.writeInt(tagId);
		in.writeLong(startTime);
		in.writeLong(endTime);
	}

	int getParamSize()
	{
		// One int for the tag id plus two longs for the start and end times: 4 + 16 = 20 bytes.
		// This must match write.
		return 4+2*8;
	}

	int getMaxAnswerSize()
	{
		return 512;
	}

	int getWizMsg()
	{
		return 61;
	}

	void readAnswer(int retcode, DataInputStream in) throws IOException
	{
		// The path is read only when retcode is 0. Otherwise hisPath stays null and getURL
		// receives null.
		if (retcode==0)
		{
			hisPath=in.readUTF();
		}
		setRCandNotify(retcode);
	}
}
