/*
 * A panel that edits either a point in time or a time span, in one of three modes picked from the
 * indicator Choice: absolute date and time, days back plus a time of day, or a relative span of
 * days plus hh:mm:ss. The date and time cells each use a CardLayout to flip between a relative
 * editor and an absolute FormattedDateTimeField. set fills the editors from relTime for a mode.
 * validateAll checks the visible editors and writes the result back into relTime, showing a range
 * popup when an entry is rejected. "Now" is always the system time minus millisServerPrecision,
 * seen in serverTimeZone.
 */
package mivinix.ui;

import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;

public class DateTimePanel extends Panel implements ItemListener {
 // Milliseconds per unit
  public long MILISEC_PER_DAY   = 24*60*60*1000;
  public long MILISEC_PER_HOUR  = 60*60*1000;
  public long MILISEC_PER_MINUTE= 60*1000;
  public long MILISEC_PER_SECOND= 1000;

	private final static String RSC_PATH = "mivinix.util.AllRsc";
	private ResourceHandler rch;
	/**
	 * Mode values double as indices into the indicator Choice, which set relies on when it calls
	 * indicator.select(mode).
	 */
	public static final int DATETIMEMODE_ABSOLUTE = 0;
	public static final int DATETIMEMODE_RELATIVE = 1;
	public static final int DATETIMEMODE_RELATIVEDATE = 2;
	private Label dateLabel    = new Label();
	private Label timeLabel    = new Label();
	private Label indicatorLabel= new Label();
	private Choice indicator   = new Choice();
	
	private Panel dateFormat = new Panel();	
	private Panel timeFormat = new Panel(); 
	/**
	 * formattedDate and formattedTime are the absolute editors; dateEdit holds a day count and
	 * timeEdit a relative hh:mm:ss.
	 */
	FormattedDateTimeField formattedDate=null;
	FormattedDateTimeField formattedTime=null;
	private ZFormattedTextField dateEdit = new ZFormattedTextField();
	private DateTimeField timeEdit = null;
 // Relative Time, recieved in a long number, and displayed in the panel
  public int datetimeMode    = DATETIMEMODE_RELATIVE;       // DATETIMEMODE_ABSOLUTE, DATETIMEMODE_RELATIVE or RELATIVEDATE
  /**
   * In relative mode relTime is a span in milliseconds; in absolute and relative-date modes it is
   * an instant built from calendar fields.
   */
  public long relTime        = 0;
  
  private TimeZone serverTimeZone=null;
  /**
   * Subtracted from the system clock wherever the current server time is needed.
   */
  private long millisServerPrecision=0;
    
	Calendar cal = Calendar.getInstance(ResourceHandler.getValidLocale());  
	DateFormat dfDate = DateFormat.getDateInstance(DateFormat.LONG,ResourceHandler.getValidLocale()); //mmm dd, yyyy
	DateFormat dfTime = DateFormat.getTimeInstance(DateFormat.MEDIUM,Locale.getDefault()); //hh:mm:ss AM/PM
	DateFormat df     = DateFormat.getDateInstance(DateFormat.SHORT);
	
	public DateTimePanel(TimeZone timezone, long serverPrecision,int datamode, long timeget) {
		serverTimeZone = timezone;	
		millisServerPrecision = serverPrecision;
    datetimeMode = datamode;
    relTime      = timeget;

		rch = new ResourceHandler(this.RSC_PATH,null);
		Calendar c = Calendar.getInstance(serverTimeZone, ResourceHandler.getValidLocale());		
		// c holds the current server time and seeds both absolute editors.
		c.setTime(new Date(System.currentTimeMillis()-serverPrecision));
		setFont(new Font("Dialog", Font.PLAIN, 12));
		setLayout(new GridLayout(2, 3));
		add(dateLabel);
		add(timeLabel);
		indicatorLabel.setText(rch.getResourceString("INDICATOR_STR"));
		add(indicatorLabel);		
		
		// Three characters are enough for day counts up to 364, the bound validateAll enforces.
		dateEdit.setMaxLength(3);
		dateEdit.setType(3);       		
		formattedDate = new FormattedDateTimeField(dfDate, c);		
		dateFormat.setLayout(new CardLayout());
		// Card names are resource strings and must match the names later passed to CardLayout.show
		// in set.
		dateFormat.add(rch.getResourceString("RELATIVE_STR"),dateEdit);
		dateFormat.add(rch.getResourceString("ABSOLUTE_STR"),formattedDate);		
		add(dateFormat);

		timeEdit = new DateTimeField(df,new Date(0),DateTimeField.TIME);
		timeEdit.setMaxLength(8,8);
		formattedTime = new FormattedDateTimeField(dfTime, c);
		timeFormat.setLayout(new CardLayout());
		timeFormat.add(rch.getResourceString("RELATIVE_STR"),timeEdit);
		timeFormat.add(rch.getResourceString("ABSOLUTE_STR"),formattedTime);
		add(timeFormat);		
	
		add(indicator);
		// Items must stay in the order absolute, relative, relative-date to match the mode
		// constants 0, 1 and 2.
		indicator.add(rch.getResourceString("ABSOLUTE_STR"));
		indicator.add(rch.getResourceString("RELATIVE_STR"));
		indicator.add(rch.getResourceString("RELATIVEDATE_STR"));
		indicator.addItemListener(this);
	} // constructor
	
	// ItemListener: switches the mode to the one selected in the indicator
	public void itemStateChanged(ItemEvent e) {
		// Changing mode here calls set with -1, which discards the previous relTime: it becomes 0
		// for relative mode and the current time otherwise.
		if (indicator.getSelectedItem()==rch.getResourceString("RELATIVE_STR"))
			datetimeMode=DATETIMEMODE_RELATIVE;
		else if (indicator.getSelectedItem()==rch.getResourceString("RELATIVEDATE_STR"))
			datetimeMode=DATETIMEMODE_RELATIVEDATE;
		else if (indicator.getSelectedItem()==rch.getResourceString("ABSOLUTE_STR"))
			datetimeMode=DATETIMEMODE_ABSOLUTE;
		set(-1,datetimeMode);
		this.repaint();
	}

	/**
	 * Trailing spaces are removed first, then everything from the first dot, so "12.5 " becomes
	 * "12"; an empty result makes the callers' parse calls throw NumberFormatException.
	 */
	String parseText(String number){
		//remove trailing spaces and anything from the first "." on
		while (number.endsWith(" "))
			number=number.substring(0,number.length()-1);
		if (number.indexOf(".") != -1){
			number = number.substring(0,number.indexOf("."));
		}
		return number;
	}
	
	/**
	 * Both bounds are inclusive; on failure the popup shows the value together with the bounds.
	 */
	boolean validEntry(long relValue,int minValue, int maxValue) {
		if (relValue>=minValue && relValue<=maxValue)
			return true;
		else{
			ZMessage.popup(this,rch,"TYPE_WARNING","MSG_OUTOFRANGE",String.valueOf(relValue),minValue,maxValue);
			return false;
		}
	}
	
	/**
	 * Expects hh:mm:ss with two-digit fields at offsets 0, 3 and 6; shorter text throws
	 * StringIndexOutOfBoundsException and non-numeric fields throw NumberFormatException, both
	 * caught in validateAll.
	 */
	boolean validTime(String time) {
		long relValue=0;

		
		relValue=Long.parseLong(parseText(time.substring(0,2)));
		if (!validEntry(relValue,0,23)) return false;
		
		relValue=Long.parseLong(parseText(time.substring(3,5)));		
		if (!validEntry(relValue,0,59)) return false;

		relValue=Long.parseLong(parseText(time.substring(6,8)));		
		if (!validEntry(relValue,0,59)) return false;
		
		return true;
	}

	/**
	 * Reads the same offsets as validTime without range checks and is called only after validTime
	 * succeeds; e.g. 01:02:03 gives 3,600,000 + 120,000 + 3,000 = 3,723,000 ms.
	 */
	long calculateTime(String time) {
		long relTime = 0;

		//Parse Time
		relTime = Long.parseLong(parseText(time.substring(0,2)));
		relTime *= 60L*60L*1000L;
		relTime += Long.parseLong(parseText(time.substring(3,5)))*60L*1000L;
		relTime += Long.parseLong(parseText(time.substring(6,8)))*1000L;		
		return relTime;
	}		

	// Calculate time, in miliseconds, of a Calendar according to a few Calendar fields
	private long calcCalendarMiliseconds(int[] Fields, Calendar cal) {
		// Fields that are not listed keep the values of the epoch instant as seen in
		// serverTimeZone, so copying date fields yields that date at the epoch's time of day, and
		// copying time fields yields that time on the epoch's date.
		Calendar calZero = Calendar.getInstance(serverTimeZone,ResourceHandler.getValidLocale());
		calZero.setTime(new Date(0));
		for (int loop=0; loop<Fields.length ; loop++)
			calZero.set(Fields[loop],cal.get(Fields[loop]));
		return calZero.getTime().getTime();
	}

	/**
	 * On every failure a popup has already been shown, focus moves to the offending relative
	 * editor, and relTime is left unchanged; absolute mode always succeeds.
	 */
	public boolean validateAll() {		
		Calendar today = Calendar.getInstance(serverTimeZone, ResourceHandler.getValidLocale());		
		today.setTime(new Date(System.currentTimeMillis()-millisServerPrecision));
		if (datetimeMode == DATETIMEMODE_ABSOLUTE) {
      Calendar D = formattedDate.getDateTime();     			
       // The absolute value is the sum of the date-field result from formattedDate and the
       // time-field result from formattedTime.
       relTime = calcCalendarMiliseconds(new int[] {Calendar.YEAR,Calendar.MONTH,Calendar.DAY_OF_MONTH,Calendar.ZONE_OFFSET}, D);
      Calendar T = formattedTime.getDateTime();     			
       relTime += calcCalendarMiliseconds(new int[] {Calendar.AM_PM,Calendar.HOUR_OF_DAY,Calendar.MINUTE,Calendar.SECOND}, T);
		}
		else {
			int relValue;
			try {
				// Both relative modes require the day count to parse as an int within 0..364.
				relValue=Integer.parseInt(parseText(dateEdit.getText()));
			} catch (NumberFormatException e) {
				ZMessage.popup(this,rch,"TYPE_WARNING","MSG_OUTOFRANGE",dateEdit.getText(),0,364);
				dateEdit.requestFocus();
				return false;
			}
			if (!validEntry(relValue,0,364)) {
				dateEdit.requestFocus();
				return false;
			}
			if (datetimeMode == DATETIMEMODE_RELATIVEDATE) {
        relTime = calcCalendarMiliseconds(new int[] {Calendar.YEAR,Calendar.MONTH,Calendar.DAY_OF_MONTH,Calendar.ZONE_OFFSET}, today);
				// Relative date is today's date minus the day count, plus the time of day from
				// formattedTime; the multiplication by a long avoids overflow, as 364 days is
				// 31,449,600,000 ms.
				relTime -= relValue* MILISEC_PER_DAY;        
         Calendar T = formattedTime.getDateTime();     			
         relTime += calcCalendarMiliseconds(new int[] {Calendar.AM_PM,Calendar.HOUR_OF_DAY,Calendar.MINUTE,Calendar.SECOND}, T);
			}
			else {
				boolean timeOk = false;
				try {
					// Parse errors get the same out-of-range popup as a bad hour, and timeOk stays
					// false.
					timeOk = validTime(timeEdit.getText());
				} catch (NumberFormatException e) {
					ZMessage.popup(this,rch,"TYPE_WARNING","MSG_OUTOFRANGE",timeEdit.getText(),0,23);
				} catch (StringIndexOutOfBoundsException e) {
					ZMessage.popup(this,rch,"TYPE_WARNING","MSG_OUTOFRANGE",timeEdit.getText(),0,23);
				}
				if (!timeOk) {
					timeEdit.requestFocus();
					return false;
				}
				relTime=calculateTime(timeEdit.getText());
        // Example: 2 days and 01:30:00 give 5,400,000 + 172,800,000 = 178,200,000 ms.
        relTime += relValue* MILISEC_PER_DAY;
        
			}
		}
		return true;
	}

	/**
	 * Any value other than -1 is stored and the indicator is selected by mode index; with -1 the
	 * indicator is left as it is.
	 */
	public void set(long relTimeGet, int mode) {
		Calendar today = Calendar.getInstance(serverTimeZone,ResourceHandler.getValidLocale());		
		today.setTime(new Date(System.currentTimeMillis()-millisServerPrecision));
		Calendar calendar = (Calendar)today.clone();
    datetimeMode = mode;

		if (relTimeGet != -1) {
			relTime = relTimeGet;
			indicator.select(mode);
		}
    else if (mode == DATETIMEMODE_RELATIVE)
         relTime = 0;
    else relTime = calendar.getTime().getTime();

		// Absolute mode shows relTime as a calendar in both editors, clears their selections and
		// flips both cells to the absolute cards.
		if (datetimeMode == DATETIMEMODE_ABSOLUTE) {
      calendar.setTime(new Date(relTime));
			formattedTime.setCalendar(calendar);
			formattedDate.setCalendar(calendar);
			formattedDate.select(0,0); //Reset Selection
			formattedTime.select(0,0);
			dateLabel.setText(rch.getResourceString("DATE_STR"));
			timeLabel.setText(rch.getResourceString("TIME_STR"));
			((CardLayout)dateFormat.getLayout()).show(dateFormat,rch.getResourceString("ABSOLUTE_STR"));
			((CardLayout)timeFormat.getLayout()).show(timeFormat,rch.getResourceString("ABSOLUTE_STR"));
		}
		else if (datetimeMode == DATETIMEMODE_RELATIVEDATE) {			
      calendar.setTime(new Date(relTime));
			formattedTime.setCalendar(calendar);
      // Days back is the distance from now to relTime minus the calcCalendarMiliseconds result for
      // its time fields, truncated toward zero by integer division.
      int temp = (int)((today.getTime().getTime()-
                    (relTime-calcCalendarMiliseconds(new int[] {Calendar.AM_PM,Calendar.HOUR_OF_DAY,Calendar.MINUTE,Calendar.SECOND}, calendar))
                   )/MILISEC_PER_DAY);
			dateLabel.setText(rch.getResourceString("DAYSBACK_STR"));
		  timeLabel.setText(rch.getResourceString("TIME_STR"));
			dateEdit.setText(String.valueOf(temp));
			((CardLayout)dateFormat.getLayout()).show(dateFormat,rch.getResourceString("RELATIVE_STR"));
			((CardLayout)timeFormat.getLayout()).show(timeFormat,rch.getResourceString("ABSOLUTE_STR"));
		}
		else{
      // Splits the span into units; e.g. 90,184,000 ms gives 1 day and 01:03:04, and for a
      // non-negative span the hours stay below 24, so the text is the 8-character hh:mm:ss that
      // validTime expects.
      long tempRelTime = relTime;
      
      int days = new Long(tempRelTime / MILISEC_PER_DAY).intValue();
      tempRelTime %= MILISEC_PER_DAY;  
			int hours = new Long(tempRelTime / MILISEC_PER_HOUR).intValue();
      tempRelTime -= hours * MILISEC_PER_HOUR;
   		int minutes = new Long(tempRelTime / MILISEC_PER_MINUTE).intValue();
      tempRelTime -= minutes * MILISEC_PER_MINUTE;
			int seconds = new Long(tempRelTime / MILISEC_PER_SECOND).intValue();
			
			dateLabel.setText(rch.getResourceString("DAYSBACK_STR"));
			timeLabel.setText(rch.getResourceString("TIMEBACK_STR"));
			dateEdit.setText(String.valueOf(days));		
			// Each unit is zero-padded to two digits, and every unit except seconds is followed by
			// a colon.
			String hoursS   = (hours<10)   ? new StringBuffer().append("0").append(hours).append(":").toString() :  new StringBuffer().append(hours).append(":").toString();
			String minutesS = (minutes<10) ? new StringBuffer().append("0").append(minutes).append(":").toString() :  new StringBuffer().append(minutes).append(":").toString();
			String secondsS = (seconds<10) ? new StringBuffer().append("0").append(seconds).toString() : new StringBuffer().append("").append(seconds).toString();			
			timeEdit.setText(new StringBuffer().append(hoursS).append(minutesS).append(secondsS).toString());
			((CardLayout)dateFormat.getLayout()).show(dateFormat,rch.getResourceString("RELATIVE_STR"));
			((CardLayout)timeFormat.getLayout()).show(timeFormat,rch.getResourceString("RELATIVE_STR"));
		}
	}
} // class
