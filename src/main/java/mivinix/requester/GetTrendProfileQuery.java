/*
 * Fetches trend display settings and the station name list in one answer. readAnswer first parses
 * the font, label and legend fields, then passes the rest of the stream to an embedded
 * GetStationListQuery and copies its names.
 */
package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Query to get trend profile
 */
public class GetTrendProfileQuery extends Query {
	
	/**
	 * Serves only to parse the trailing station section and to size the answer; the constructor
	 * sets its isInMultipleQuery flag.
	 */
	private GetStationListQuery getStationListQuery=new GetStationListQuery();

	private int labelTagDesc;
	private String fontName;
	private int fontSize;
	private boolean changeFontName;
	private boolean changeFontSize;
	private boolean legendVertical;
	private String[] stationNames;

	public GetTrendProfileQuery()
	{
		getStationListQuery.isInMultipleQuery=true;
	}

	void write(DataOutputStream out) throws IOException
	{
	}

	int getParamSize()
	{
		return 0;
	}

	int getMaxAnswerSize()
	{
		// Leaves room for the profile fields plus the station list's own maximum, 276+1028 = 1304
		// bytes.
		return 276+getStationListQuery.getMaxAnswerSize();
	}

	public int getWizMsg()
	{
		return 116;
	}

    /**
     * process retrieved answer
	 * @param retcode - retrieved return code
	 * @param in - data input stream
	 */
	public void readAnswer(int retcode, DataInputStream in) throws IOException
	{
		// On a nonzero retcode no fields are read, and every getter returns its default value.
		if (retcode==0)
		{
			// Each font value is preceded by a flag int, and only a flag of 1 means a value
			// follows.
			if (in.readInt()==1)
			{
				changeFontName=true;
				fontName=in.readUTF();
			}
			else
			{
				changeFontName=false;
			}

			if (in.readInt()==1)
			{
				changeFontSize=true;
				fontSize=in.readInt();
			}
			else
			{
				changeFontSize=false;
			}

		 	labelTagDesc=in.readInt();
		 	legendVertical=in.readInt()==1;

			// The same stream continues into the station data, and the nested readAnswer calls
			// setRCandNotify on the embedded query.
			getStationListQuery.readAnswer(retcode,in);
			stationNames=getStationListQuery.getStationNames();
		}
		setRCandNotify(retcode);
	}

	public int getLabelTagDesc()
	{
		return labelTagDesc;
	}

	public String getFontName()
	{
		return fontName;
	}

	public int getFontSize()
	{
		return fontSize;
	}

	public boolean isChangeFontName()
	{
		return changeFontName;
	}

	public boolean isChangeFontSize()
	{
		return changeFontSize;
	}

	public boolean isLegendVertical()
	{
		return legendVertical;
	}

	public String[] getStationNames()
	{
		return stationNames;
	}
}
