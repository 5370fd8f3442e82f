package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Query to get project station names
 */
public class GetStationListQuery extends Query {

	private String[] stationNames;
	private boolean isLocaleStation;
	private int count;

	/**
	 * @return array with the station names
	 */
	public String[] getStationNames()
	{
		return stationNames;
	}

	/**
	 * @return true if the server station is the current (Client) station
	 */
	public boolean getIsLocaleStation()
	{
		return isLocaleStation;
	}

	void write(DataOutputStream out) throws IOException {}
	int getParamSize()
	{
		return 0;
	}

	int getMaxAnswerSize()
	{
		return 1028;
	}

	int getWizMsg()
	{
		return 16;
	}

	void readAnswer(int retcode, DataInputStream in) throws IOException
	{
		// Any nonzero int counts as true.
		isLocaleStation=in.readInt()!=0;
		count=in.readInt();
		// The array size is taken straight from the reply. A count of zero gives an empty array,
		// and a negative count throws NegativeArraySizeException.
		stationNames=new String[count];
		for (int i=0;i<count;i++)
		{
			// The names are read in the order the server sends them.
			stationNames[i]=in.readUTF();
		}

		setRCandNotify(retcode);
	}

	/**
	 * @return the number of stations
	 */
	public int getCount()
	{
		return count;
	}

}
