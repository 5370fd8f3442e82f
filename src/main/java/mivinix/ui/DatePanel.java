package mivinix.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Calendar;
import java.util.Date;

/**
 * <H4>Overview:<H4>
 * A value entry panel showing a calendar. The value is the
 * number of days from the initial date.
 */
public class DatePanel extends ValueEntryPanel {

    private static final long DAY_MILLIS = 24*60*60*1000l;

    private int format;
    private ZCalendar calendar;
    private Calendar dCurrent;

    private long offsetFromBaseTime ;//In milliseconds
    private boolean _isNetscape;
    private long daysOffset;

    public DatePanel() {
    }


    /**
     *
     * @param format the date format
     * @param min the minimum value
     * @param max the max value
     * @param current the initial date, used as the base for the days offset
     */
    public DatePanel(
        int format,
        double min,
        double max,
        Calendar current) {
        super(min,max);
        this.format = format;
        dCurrent = current;
        // The base time is taken before lenient mode is set, in milliseconds since the epoch.
        offsetFromBaseTime = dCurrent.getTime().getTime();
        dCurrent.setLenient(true);
        this.setLayout(new BorderLayout());
        calendar = new ZCalendar(dCurrent);
        add(BorderLayout.CENTER, calendar);

    }

    public Dimension getPreferredSize() {
        return calendar.getPreferredSize();
    }
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    /**
     * the pressed value will be the days offset from the initial date
     */
    public double getValue() {
        // Integer division truncates toward zero, so 36 hours gives 1 day and minus 36 hours gives
        // -1.
        return (double)((calendar.getDate().getTime() - offsetFromBaseTime) / DAY_MILLIS) ;
    }

    public void setValue(double v) {
        // The fraction of v is dropped, so 2.9 moves two days from the base date.
        calendar.setDate(new Date(offsetFromBaseTime + (new Double(v).longValue() * DAY_MILLIS)));
    }

}
