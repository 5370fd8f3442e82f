package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.util.ZToolkit;

/** Get list of all Mivinix project tags with a filter. 
 */
public class GetTagListQuery extends Query
{
	private int gateTypes;
	private String gatePrefix;
	private int length;
	private String[] gateNames;
	
    /**
     * Construct a GetTagListQuery
	 * 		
	 * @param gateTypes: The tag type.
	 *
	 * @param gatePrefix: The tag name prefix - In Mivinix the tag name is a one of more segments             
	 *			where each segment is separated by a dot.
	 *			Empty string means all tags of a certain type.
     */
	public GetTagListQuery(int gateTypes, String gatePrefix)
	{
		this.gateTypes=gateTypes;
		this.gatePrefix=gatePrefix;
	}

	public int length()
	{
		return length;
	}

	public String[] getNames()
	{
		return gateNames;
	}

	void write( DataOutputStream in ) throws IOException
	{
		in.writeInt(gateTypes);
		// An empty prefix asks for every tag of the given types. A null prefix throws.
		in.writeUTF(gatePrefix);
	}

	int getParamSize()
	{
		// The size uses the writeUTF byte length of the prefix.
		// For example, the prefix "A.B" gives 4 + 2 + 3 = 9 bytes.
		return 	4 + // type
				ZToolkit.utfLengthOf(gatePrefix); // length of gate prefix string, and the string
	}

	int getMaxAnswerSize()
	{
		return 5000;
	}


	int getWizMsg()
	{
		return 3;
	}

	void readAnswer(int retcode, DataInputStream in) throws IOException
	{
		length=in.readInt();
		// The name count comes from the reply. Zero gives an empty array.
		gateNames=new String[length];
		for (int index=0; index<length; index++)
		{
			gateNames[index]=in.readUTF();
		}
			
   		setRCandNotify(retcode);
	}
}
