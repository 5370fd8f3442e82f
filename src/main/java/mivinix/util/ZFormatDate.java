package mivinix.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formatter for Time/Date Scale values.
 * formatTime(int, double) expects these values for each format:
 *  <br> DATE_1980 - number of days which passed since 31-12-1979.
 *  <br> TIME_24HR - number of minutes which passed since the beginning of the day.
 *  <br> TIMESEC_24HR - number of seconds which passed since the beginning of the day.
 */

public class ZFormatDate 
	extends SimpleDateFormat
{
	/**
	 * Time format type Day:Time
	 */
	public static final int TF_DAY_TIME = 0;
	
	/**
	 * Time format type Day:Time:ms
	 */
	public static final int TF_DAY_TIME_MS = 1;
	
	/**
	 * Time format type Date:Time
	 */
	public static final int TF_DATE_TIME = 2;
	
	/**
	 * Time format type Date:Time:ms
	 */
	public static final int TF_DATE_TIME_MS = 3;
	
	/**
	 * Time format type Date
	 */
	public static final int TF_DATE = 4;
	
	/**
	 * Time format type Days from 1980
	 */
	public static final int DATE_1980 = 5;
	
	/**
	 * Time format type 24HR.
	 */
	public static final int TIME_24HR = 6;
	
	/**
	 * Time format type 24HR seconds.
	 */
	public static final int TIMESEC_24HR = 7;
	
	// size of the time pattern array
	private static final int TF_ARRAY_SIZE = 5;
	
	// time patterns for the different formats
	private String[] aTimePattern;
	

 /**
  * Create a Time format object. The format can be set later using applyPattern.
  * @param userRegionalTimeZone, the user's regional time zone.
  *
  */

	public ZFormatDate(TimeZone userRegionalTimeZone)
	{
		super();
		setTimeZone(userRegionalTimeZone);
		initPatternsArray(null);
	}
	
 /**
  * Create a Time format object. The format can be set later using applyPattern.
  * @param userRegionalTimeZone, the user's regional time zone.
  * @param strdate, for some formats, we need the day,month,year information in the specific user's
  * regional format.
  *
  */

	public ZFormatDate(TimeZone userRegionalTimeZone, String strdate)
	{
		super();
		setTimeZone(userRegionalTimeZone);
		initPatternsArray(strdate);
	}
	
 /**
  * Create a Time format object with the a specific format requested
  * @param timeFormatType int, one of the values: TF_DAY_TIME, TF_DAY_TIME_MS, ..
  * @param userRegionalTimeZone, the user's regional time zone.
  * @param strdate, for some formats, we need the day,month,year information in the specific user's
  * regional format.
  *
  */

	public ZFormatDate(int timeFormatType, TimeZone userRegionalTimeZone, String strdate)
	{
		super();
		setTimeZone(userRegionalTimeZone);
		initPatternsArray(strdate);
		// Only indexes 0..4 are in the pattern array; DATE_1980, TIME_24HR or TIMESEC_24HR here
		// throw ArrayIndexOutOfBoundsException.
		applyPattern(aTimePattern[timeFormatType]);
	}

 /**
  *
  * initialize the patterns array (on specific format requests)
  *
  */
	
	private void initPatternsArray(String strdate)
	{
		String date = strdate;
		
		// no date information - get the format of day,month,year
		if (date == null)
		{
			// The cast holds only if the default locale's short date formatter is a
			// SimpleDateFormat; it supplies the day, month and year order.
			SimpleDateFormat dateSDF = (SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
			date = dateSDF.toPattern();
		}
		
		// Indexes match the TF_ constants 0..4, so the array size must grow with any new pattern
		// type.
		aTimePattern = new String[TF_ARRAY_SIZE];
		aTimePattern[TF_DAY_TIME] = 	"dd-HH:mm:ss";
		aTimePattern[TF_DAY_TIME_MS] =	"dd-HH:mm:ss:SSS";
		// A null strdate was replaced above, so the date part here is never "null".
		aTimePattern[TF_DATE_TIME] =	date + "-HH:mm:ss";
		aTimePattern[TF_DATE_TIME_MS] =	date + "-HH:mm:ss:SSS";
		aTimePattern[TF_DATE] =			date;
	}
	
 /**
  *
  * format the time/date from a millisecond value
  *
  */
	
	public final String formatTime(double timeValue)
	{
		// convert the value to an instance of the "Date" class
		Date tagDate = new Date(new Double(timeValue).longValue());
		return format(tagDate);
	}

 /**
  *
  * format the time/date from a millisecond value
  *
  */
	
	public final String formatTime(long timeValue)
	{
		// An out-of-range value yields an empty string, not an exception.
		String ret = "";
		try
		{
			// convert the value to an instance of the "Date" class
			Date tagDate = new Date(timeValue);
			ret = format(tagDate);
		}
		catch(ArrayIndexOutOfBoundsException e)
		{
			ZMessage.println(this, "Error transforming " + timeValue + " in date/time pattern");
		}
		
		return ret;
	}

 /**
  *
  * format the time/date from a value in time scale format
  *
  */
	
	public final String formatTime(int type, double timeValue)
	{
		// An unknown type matches no case and returns null.
		String ret = null;
		// tag value in days, minutes or seconds depending on the type
		long tagDate = new Double(timeValue).longValue();
		
		try
		{
			// 315446400000 = milliseconds from 1-1-1970 to 31-12-1979;
			// the raw time zone offset is subtracted to get the local midnight
			long Dec31_1979 = (315446400000L - getTimeZone().getRawOffset());
			
			switch(type)
			{
				case	DATE_1980:
				{
					// Zero days is treated as "no date" and prints a placeholder instead of
					// 31-12-1979.
					if (tagDate != 0)
					{
						// ms per day = 1000 * 24 * 60 * 60 = 86400000
						tagDate = Dec31_1979 + tagDate * 86400000; 
						
						// use the date pattern
						applyPattern(aTimePattern[TF_DATE]);
						
						// format the time/date
						ret = format(new Date(tagDate));
					}
					else
						ret = "00/00/00";
					// applyPattern changes this formatter's pattern, so a later format() call uses
					// whatever pattern was set last.
					break;
				}
				
				case	TIME_24HR:
				{
					// ms per minute = 1000 * 60 = 60000
					tagDate = Dec31_1979 + tagDate * 60000; 
					
					// use the time pattern
					applyPattern("HH:mm");
					
					// Calls the long overload, which swallows index errors and returns "" instead.
					ret = formatTime(tagDate);
					break;
				}
				
				case	TIMESEC_24HR:
				{
					// ms per second = 1000
					tagDate = Dec31_1979 + tagDate * 1000; 
					
					// use the time pattern
					applyPattern("HH:mm:ss");
					
					// format the time/date
					ret = formatTime(tagDate);
					break;
				}
			}
		}
		catch(IllegalArgumentException e)
		{
			// the value could not be formatted
			switch(type)
			{
				case	DATE_1980:
					// These placeholders mark a value the pattern rejected, distinct from the
					// zero-date placeholder.
					return "99/99/99";
				case	TIME_24HR:
					return "99:99";
				case	TIMESEC_24HR:
					return "99:99:99";
			}
		}
		return ret;
	}
	
}
