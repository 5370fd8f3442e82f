package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.util.ZToolkit;

/**
 * Query Get the Tag ID (gAT row index) of a tag.
 */
public class GetTagIdQuery extends Query {

	private String gateName;
	private int gateId;

    /**
     * Construct a Get Tag Id Query
     * @param gateName The gate tag name   
     */
	public GetTagIdQuery(String gateName)
	{
		this.gateName=gateName;
	}

	public int getId()
	{
		return gateId;
	}


	void write(DataOutputStream in) throws IOException
	{
		in.writeUTF(gateName);
	}

	int getParamSize()
	{
		// writeUTF writes a 2-byte length followed by the modified UTF-8 bytes, so the size must
		// come from the encoded length, not from the number of characters.
		return ZToolkit.utfLengthOf(gateName);
	}

	int getMaxAnswerSize()
	{
		return 4;
	}

	public int getWizMsg()
	{
		return 1;
	}

	public void readAnswer(int retcode, DataInputStream in) throws IOException
	{	
		// The id is read whatever the retcode is.
		gateId=in.readInt();
		setRCandNotify(retcode);
	}
}
