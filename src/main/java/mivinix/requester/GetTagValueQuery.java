package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Query to get a tag value from the database.
 * @param id: Tag index in the GAT/GDT tables
  */
 
public class GetTagValueQuery extends Query {
	private int gateId;
	private double value;
	private int mode;

	public GetTagValueQuery(int id)
	{	
		this.gateId=id;
		// When no mode is given, 11 is sent with the id.
		mode = 11;
	}

	public GetTagValueQuery(int id, int gateMode)
	{
		this.gateId=id;
		mode = gateMode;
	}

	public double getValue()
	{
		return value;
	}

	void write( DataOutputStream in ) throws IOException
	{
		in.writeInt(gateId);
		in.writeInt(mode);
	}

	int getParamSize()
	{
		return 8; // 2 ints;
	}

	int getMaxAnswerSize()
	{
   		return 256;

	}

	int getWizMsg()
	{
		return 5;
	}

	void readAnswer(int retcode, DataInputStream in) throws IOException
	{
		// A single double is read whatever the retcode is.
		value=in.readDouble();
		   		
   		setRCandNotify(retcode);
   	}
}
