package mivinix.annunciator;

import java.util.Calendar;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.TimeZone;

import mivinix.datatypes.AlarmHisFilter;
import mivinix.util.ResourceHandler;

/**
 * This singleton class reads the Alarm history filter parameters.
 */

public class AlarmHistManager {
    /**
     * The name of the cookie where filter params are stored.
     */
    public static final String COOKIE_NAME="HistoryFilterParams";

    /**
     * The unique instance of the singleton.
     */
    private static AlarmHistManager instance=null;

    /**
     * The server time zone.
     */
    protected TimeZone serverTimeZone;

    /**
     * The precision of the time on the server.
     */
    protected long millisServerPrecision;

    /**
     * Gets a reference to the singleton.
     * 
     * @return The reference to the singleton.
     */
    public static AlarmHistManager getInstance() {
        // Lazy creation without synchronization; init must run before readHistoryFilterParams,
        // since the default time range uses serverTimeZone.
        if (instance==null)
            instance=new AlarmHistManager();
        return instance;
    }

    /**
     * Creates the singleton.
     */
    private AlarmHistManager() {}
    
    /**
     * Initializes the singleton.
     * 
     * @param serverTimeZone the server time zone.
     * @param millisServerPrecision the precision of the time on the server.
     */
    public void init(TimeZone serverTimeZone, long millisServerPrecision) {
        this.serverTimeZone=serverTimeZone;
        this.millisServerPrecision=millisServerPrecision;
    }
    
    /**
     * Read the Filter Parameters from the given cookie value.
     * @return AlarmHisFilter the Object of AlarmHisFilter having the value collected from the cookie value.
     * If no value was stored there, the Default value is collected and returned as the Filter.
     */
    public AlarmHisFilter readHistoryFilterParams(String cookieValue) {
        AlarmHisFilter filter=new AlarmHisFilter();
        //set default values in filter first
        filter.minSeverity=0;
        filter.maxSeverity=50000;
        filter.minZone=0;
        filter.maxZone=50000;
        filter.familyPrefixFrom="";
        filter.familyPrefixTo="";
        filter.classMask=-1;
        for (int i = 0; i < 5; i++) {
            filter.userFieldFrom[i] = "";
        }
        for (int i = 0; i < 5; i++) {
            filter.userFieldTo[i] = "";
        }
        Calendar cal=Calendar.getInstance(serverTimeZone, ResourceHandler.getValidLocale());
        // Current server time is taken as local time minus millisServerPrecision; the calendar
        // then truncates it to midnight of that day.
        cal.setTime(new Date(System.currentTimeMillis()-this.millisServerPrecision));
        long currTimeMillis=cal.getTime().getTime();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        filter.startTimeFrom=cal.getTime().getTime(); //set the start of the current day
        filter.startTimeTo=currTimeMillis;
        filter.ackTimeFrom=currTimeMillis;
        filter.ackTimeTo=currTimeMillis;
        filter.endTimeFrom=currTimeMillis;
        filter.endTimeTo=currTimeMillis;
        filter.path="";             
        //now read values from the cookie value
        if (!"".equals(cookieValue)) { 
            try {
                StringTokenizer st=new StringTokenizer(cookieValue,",");
                filter.startTimeFrom=getTime(st,currTimeMillis);
                filter.startTimeTo=getTime(st,currTimeMillis);
                filter.ackTimeFrom=getTime(st,currTimeMillis);
                filter.ackTimeTo=getTime(st,currTimeMillis);
                filter.endTimeFrom=getTime(st,currTimeMillis);
                filter.endTimeTo=getTime(st,currTimeMillis);
                filter.minSeverity=Integer.valueOf(nextToken(st)).intValue();
                filter.maxSeverity=Integer.valueOf(nextToken(st)).intValue();
                filter.familyPrefixFrom=nextToken(st);
                filter.familyPrefixTo=nextToken(st);
                filter.minZone=Integer.valueOf(nextToken(st)).intValue();
                filter.maxZone=Integer.valueOf(nextToken(st)).intValue();
                filter.path=nextToken(st);
                filter.iStatus0=Integer.valueOf(nextToken(st)).intValue();
                filter.iStatus1=Integer.valueOf(nextToken(st)).intValue();
                for (int i = 0; i < 5; i++)
                    filter.userFieldFrom[i]=nextToken(st);        
                for (int i = 0; i < 5; i++)
                    filter.userFieldTo[i]=nextToken(st);   
                filter.classMask=Integer.valueOf(nextToken(st)).intValue();
            }
            catch (Exception e) { //nothing to do, default values already set.
            }
        }        
        return filter;
    }
    
	/**
	 * Get a time value from input String
	 * @param st the context used to retrieved the values.
	 * @param currTimeMillis the current time, used to calculate relative times. 
	 * @return the time in milliseconds.
	 */
	protected long getTime(StringTokenizer st,long currTimeMillis) {
	    long millis=Long.valueOf(nextToken(st)).longValue();
	    int mode=Integer.valueOf(nextToken(st)).intValue();
	    // Mode 1 means relative: the value is an offset back from now, so 3600000 gives one hour
	    // before currTimeMillis; any other mode is an absolute time.
	    return mode==1?currTimeMillis-millis:millis;
	} 
    
	/**
	 * Skip to the next token of the input String.
	 * @param st the context on which the operation is performed.
	 * @return String containing the next token.
	 */
	protected static String nextToken(StringTokenizer st) {
	    // A missing token yields an empty string instead of an exception; numeric fields then fail
	    // in Integer.valueOf and end parsing.
	    String s="";
	    try {
	    	s=st.nextToken();
	    }
	    catch (NoSuchElementException nsee) {}
	    return s.trim();
	}

	/**
	 * Main method for this class, it serve only for testing purpose.
	 */
	public static void main(String args[]) { 
		String cookieValue="1089237600000 ,2 ,0 ,1 ,0 ,1 ,0 ,1 ,0 ,1 ,0 ,1 ,0 ,50000 , , ,0 ,50000 , ,0 ,0 , , , , , , , , , , ,-1";
	}	
}
