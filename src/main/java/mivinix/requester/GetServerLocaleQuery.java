package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Query to get server locale information (zone name, offset from GMT and day light saving)
 */

public class GetServerLocaleQuery extends Query {

	/**
	 The locale date strings are in the format of  mmddyear . 
	 */
  	public static final int LC_DATE_MMDDYEAR=0;

	/**
	 The locale date strings are in the format of  ddmmyear . 
	 */
  	public static final int LC_DATE_DDMMYEAR=1;

	/**
	 The locale date strings are in the format of  yearmmdd . 
	 */
  	public static final int LC_DATE_YEARMMDD=2;

	/**
	 The locale date has 2 digits year (i.e. 99). 
	 */
  	public static final int LC_DATE_2DYEAR=0;

	/**
	 The locale date has 4 digits year (i.e. 1999). 
	 */
  	public static final int LC_DATE_4DYEAR=1;

  	private int offsetFromGMTmillis;
  	private long currentSeverTimeMillis;
  	private long timeDifferences;
  	private boolean isDaylightSaving;
  	private String zoneName;
  	
  	private int localeTimeType;
  	private int localeDateType; 
  	private int localeCentryType; 
  	private int localeProgDateType;
  	private int localeProgCentryType; 


	/**
	 * @return the TimeZone object represents the current Server time zone
	 * @see java.util.TimeZone
	 */
	public TimeZone getTimeZone()
    {
		// The zone is built from the raw offset only, so no daylight saving rules are applied even
		// when isDaylightSaving is true.
		return new SimpleTimeZone(offsetFromGMTmillis, zoneName);
	}

	/**
	 * @return the raw offset from GMT, in milliseconds. 
	 * @see java.util.TimeZone
	 */
	public int getOffsetFromGMT()
	{
		return offsetFromGMTmillis;
	}

	/**
	 * @return the Server time zone name
	 * @see java.util.TimeZone
 	 */
	public String getZoneName()
	{
		return zoneName;
	}

	/**
	 * @return the current Server's time, in milliseconds.
	 * @see java.util.Date
	 */
	public long getCurrentSeverTimeMillis()
	{
		return currentSeverTimeMillis;
	}

	/**
	 * @return the time differences between the Client and the server, in milliseconds.
	 * @see java.util.Date
	 */
	public long getTimeDifferences()
	{
		return timeDifferences;
	}

    /**
     * @return The default date pattern.
     */
	public static String getDefaultPattern()
	{
		return "dd/MM/yy";
	}

	/**
	 * @return A pattern of the Mivinix program date type locale of the current server.
     */
	public String getDateFormatPattern()
    {
    	String monthDayPattern=null;
		switch (localeProgDateType)
		{
			case LC_DATE_MMDDYEAR:
				monthDayPattern="MM/dd/";
				break;
			case LC_DATE_DDMMYEAR:
				monthDayPattern="dd/MM/";
				break;
			case LC_DATE_YEARMMDD:
				monthDayPattern="/MM/dd";
				break;
			// Unknown date types fall back to day-first, which matches getDefaultPattern.
			default:
				monthDayPattern="dd/MM/";
		}
	
    	String yearPattern=null;
		switch (localeProgCentryType)
		{
			case LC_DATE_2DYEAR:
				yearPattern="yy";
				break;
			case LC_DATE_4DYEAR:
				yearPattern="yyyy";
				break;
			default:
				yearPattern="yy";
		}

		// In year-first order the year goes in front of "/MM/dd". For example, type 2 with a
		// 4-digit year gives "yyyy/MM/dd", and type 1 with a 2-digit year gives "dd/MM/yy".
		return localeProgDateType==LC_DATE_YEARMMDD?(new StringBuffer(yearPattern).
			append(monthDayPattern).toString()):(new StringBuffer(monthDayPattern).append(yearPattern).toString()); 
	}

  	/**
	 * @return true if the server reports Day Light Saving mode
	 * @see java.util.TimeZone
	 */
  	public boolean isDaylightSaving()
  	{
		return isDaylightSaving;
	}

	void write(DataOutputStream in) throws IOException
	{
	}

	int getParamSize()
	{
		return 0;
	}

	int getMaxAnswerSize()
	{
		// time zone name is the biggest item in this buf
		return 256;
	}

	int getWizMsg()
	{
		return 62;
	}

	void readAnswer(int retcode, DataInputStream in) throws IOException
	{
		localeTimeType=in.readInt();
  		localeDateType=in.readInt(); 
  		localeCentryType=in.readInt(); 
  		localeProgDateType=in.readInt();
  		localeProgCentryType=in.readInt(); 

	  	// The reply layout is fixed: five locale ints, the GMT offset, one daylight byte, the
	  	// server time as a long, then the zone name as UTF. Reading any field out of this order
	  	// shifts every field after it.
	  	offsetFromGMTmillis=in.readInt();

		// Any positive byte counts as daylight saving. Zero and negative values count as off.
		isDaylightSaving=(in.readByte()>0);
		
		currentSeverTimeMillis=in.readLong();
		zoneName=in.readUTF();

		// Positive when the local clock is ahead of the server clock. It is taken when the answer
		// is parsed, so it also includes the delay of the network and of the server.
		timeDifferences=System.currentTimeMillis()-currentSeverTimeMillis;

		setRCandNotify(retcode);
	}

}
