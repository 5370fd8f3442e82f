/*
 * Formats chart axis values as date/time labels, reading each value as epoch milliseconds and
 * rendering it with a fixed pattern in a fixed time zone.
 */
package mivinix.trend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import jclass.chart.JCLabelGenerator;

class TimeLabelGenerator implements JCLabelGenerator
{
    private SimpleDateFormat dateFormat;

    TimeLabelGenerator(TimeZone tz, String format) {
	dateFormat = new SimpleDateFormat(format);
	dateFormat.setTimeZone(tz);
    }

    public Object makeLabel(double value, int index) {
	Date date = new Date((long)value);
	return dateFormat.format(date);
    }
}
