package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GetTimeOutQuery extends Query
{	
	private int timeout;

	void write(DataOutputStream out) throws IOException
	{
	}

	int getParamSize()
	{
		return 0;
	}
    /**
     * @return query size
     *     
     */
	int getMaxAnswerSize()
	{
		return 4;
	}
    /**
	 * @return MiviNix query msg
     */
	public int getWizMsg()
	{
		return 85;	
	}
	public int getTimeOut()
	{
		return timeout;
	}
    /**
     * process retrieved answer
	 * @param retcode - retrieved return code
	 * @param in - data input stream
	 */
	public void readAnswer(int retcode, DataInputStream in) throws IOException
	{
		// This is the only reply field: one int, which matches the 4-byte maximum answer size.
		timeout = in.readInt();
		setRCandNotify(retcode);
	}
}
