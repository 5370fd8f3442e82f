package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Query get tag data from the Mivinix GAT/GDT tables (Tag definition dialog Info)
 */
public class GetTagDefinitionQuery extends Query {

	private int gateId;

	// gate definition

	private int sourceType;
	private int formatType;
	private int groups;
	private double lowLimit;
	private double highLimit;
	private int maxStrLength;
	private String desc;
	private String name;
	
	/**
	 * Nothing comes back until the query has run, so until then every getter returns zero or null.
	 */
	public GetTagDefinitionQuery(int gateId)
	{
		this.gateId=gateId;
	}

	public int getGateId()
	{
		return gateId;
	}
	
	/**
	 * @return The gate description
	 */
	public String getDesc()
	{
		return desc;
	}
	
	/**
	 * @return The gate name
	 */	
	public String getName()
	{
		return name;
	}

	/**
	 * @return The gate Source type
	 */		 
	public int getSource()
	{
		return sourceType;
	}

	/**
	 * @return The gate format code
	 */
	public int getFormat()
	{
		return formatType;
	}

	/**
	 * @return The gate Attached groups bits
	 */	
	public int getGroups()
	{
		return groups;
	}

	public double getHighLimit()
	{
		return highLimit;
	}

	public double getLowLimit()
	{
		return lowLimit;
	}

	public int getMaxStringLength()
	{
		return maxStrLength;
	}

	void write(DataOutputStream in) throws IOException
	{
		in.writeInt(gateId);
	}

	int getParamSize()
	{
		return 4;
	}

	int getMaxAnswerSize()
	{
		return 2048;
	}

	int getWizMsg()
	{
		return 4;
	}

	/**
	 * The reply order is: id, source, format, groups, low limit, high limit, max string length,
	 * description, name. Changing this order breaks parsing.
	 */
	void readAnswer(int retcode, DataInputStream in) throws IOException
	{
		// The reply repeats the gate id and overwrites the id given to the constructor.
		gateId=in.readInt();
		sourceType=in.readInt();
		formatType=in.readInt();
		groups=in.readInt();
		lowLimit=in.readDouble();
		highLimit=in.readDouble();
		maxStrLength=in.readInt();
		desc=in.readUTF();
		name=in.readUTF();

		setRCandNotify(retcode);
	}
}
