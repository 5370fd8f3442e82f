/*
 * Converts between epoch milliseconds and time-scale values: whole days since local midnight of
 * 31.12.1979, or minutes or seconds since the start of a day. getTagValue and getTime go in
 * opposite directions over the same format codes, which equal ZFormatDate's DATE_1980, TIME_24HR
 * and TIMESEC_24HR. Both work in the default Calendar time zone.
 */
package mivinix.util;

import java.util.Calendar;
import java.util.Date;

/**
	static class with Time helper methods. 
*/

public class ZTime {
    /**
     * Format codes; any other value makes getTagValue return 0.0 and getTime return the base
     * date's milliseconds.
     */
    public final static int DATE_MILLISEC_1980 = 5;
    public final static int TIME_MINUTES_24HR = 6;
    public final static int TIME_SECONDS_24HR = 7;

	/*!
	 * Get a time-value according to the desired format.
	 */
    public static double getTagValue(long milliseconds, int format) {
        double value = 0.0;

        try {
	        switch(format) {
	            case DATE_MILLISEC_1980 : {
	                Calendar baseDate = Calendar.getInstance();
	                // The base date is set to local midnight.
	                baseDate.set(1979, Calendar.DECEMBER, 31, 0, 0, 0); // 31.12.1979
	                // Calendar.set leaves the current time's milliseconds in place, so they are
	                // cleared here or the reference would be off by up to 999 ms.
	                baseDate.set(Calendar.MILLISECOND, 0);
	                long refDate = baseDate.getTime().getTime();
	                long msPerDay = 1000 * 60 * 60 * 24;
	                // Long division truncates toward zero, so refDate - 1000 gives 0 days, not -1.
	                long days = (milliseconds - refDate) / msPerDay;
	                value = days; // Days
	                break;
	            }
	            
	            case TIME_MINUTES_24HR : {
	                Calendar calendar = Calendar.getInstance();
	                calendar.setTime(new Date(milliseconds));
					int hours = calendar.get(Calendar.HOUR_OF_DAY);
					int minutes = calendar.get(Calendar.MINUTE);
					// Example: 14:05 local gives 14*60+5 = 845.
					value = (hours * 60) + minutes; // Minutes
	                break;
	            }
	            
	            case TIME_SECONDS_24HR : {
	                Calendar calendar = Calendar.getInstance();
	                calendar.setTime(new Date(milliseconds));
					int hours = calendar.get(Calendar.HOUR_OF_DAY);
					int minutes = calendar.get(Calendar.MINUTE);
					int seconds = calendar.get(Calendar.SECOND);
					// Example: 14:05:30 local gives 50400+300+30 = 50730.
					value = (hours * 3600) + (minutes * 60) + seconds; // Seconds
	                break;
	            }
	        }
        } catch (IllegalArgumentException e) {
            return 0.0;
        }

        return value;
    }
    
	/*!
	 * Get a time in milliseconds, given a value and a desired format.
	 */
    public static long getTime(double value, int format) {
	    long ms = 0;
	    // The cast drops any fraction toward zero, so 2.9 days counts as 2.
	    long intTime = (long)value;
	    
	    try {
	        Calendar baseDate = Calendar.getInstance();
	        // This base date uses local midnight, like ZFormatDate.
	        baseDate.set(1979, Calendar.DECEMBER, 31, 0, 0, 0); // 31.12.1979
	        baseDate.set(Calendar.MILLISECOND, 0);
	        Date date = baseDate.getTime();
	        
		    switch(format) {
	            case DATE_MILLISEC_1980 : {
	                long msPerDay = 1000 * 60 * 60 * 24;
	                ms = intTime * msPerDay; // Days
	                break;
	            }
	            
	            case TIME_MINUTES_24HR : {
	                long msPerMinute = 1000 * 60;
	                ms = intTime * msPerMinute; // Minutes
	                break;
	            }
	            
	            case TIME_SECONDS_24HR : {
	                long msPerSecond = 1000;
	                ms = intTime * msPerSecond; // Seconds
	                break;
	            }
	        }
	        // Example: minutes value 845 adds 845*60000 = 50700000 ms, which is 14:05 on
	        // 31.12.1979 local time.
	        date.setTime(date.getTime() + ms);
	        return date.getTime();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
