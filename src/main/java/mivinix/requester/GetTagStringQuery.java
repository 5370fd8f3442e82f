package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Query to get tag string value 
 * Notify the query's listeners
 * 
 */
class GetTagStringQuery extends Query
{
	
	private int mode; // default input values indicate that this
					  // query is a string query.

	 GetTagStringQuery(int id)
	{	
		this.gateId=id;
		// When no mode is given, 11 is used, the same default as GetTagValueQuery.
		this.mode = 11;
	}
	
	 GetTagStringQuery(int id, int gateMode)
	{	
		this.gateId=id;
		this.mode = gateMode;
	}	
	 
	private int gateId;
	private String strValue;


	/**
	 * @return the string (only for string types)
	 */
	 String getValue()
	{
		return strValue;
	}

	void write(DataOutputStream in) throws IOException
	{
		in.writeInt(gateId);
		// The mode is sent after the id. Both ints add up to the 8 bytes reported by getParamSize.
		in.writeInt(mode);
	}

	int getParamSize()
	{
		return 8; // 2 ints;
	}

	int getMaxAnswerSize()
	{
   		return 1024;
	}

	int getWizMsg()
	{
		return 6;
	}

	void readAnswer(int retcode, DataInputStream in) throws IOException
	{
		// The string is read whatever the retcode is.
		strValue=in.readUTF();
   		setRCandNotify(retcode);
	}
}
