/*
 * Time-of-day entry panel that converts between a numeric offset from a base time and hour, minute
 * and second text fields, counting in seconds when the format is 7 and in minutes otherwise.
 * setValue adds the offset to the base time and shows the result in the fields. getValue parses
 * the fields, writes them into a private Calendar copy and returns its distance from the base in
 * the same unit. Bad input raises a warning popup built from resource strings. Only the
 * four-argument constructor sets up the fields and the calendar, so getValue and setValue need it.
 */
package mivinix.ui;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Label;
import java.util.Calendar;
import java.util.Date;

import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

//***** Clock panel
public class TimePanel extends ValueEntryPanel {
    private static final int HOUR = 1;
    private static final int MINUTE = 2;
    private static final int SECOND = 3;
    /**
     * Largest accepted value of each field; getValue rejects anything greater.
     */
    private static int HOURS_IN_DAY = 23;
    private static int MINUTES_IN_HOUR = 59;
    private static int SECONDS_IN_MINUTE = 59;

    private static final String RSC_PATH = "mivinix.util.AllRsc";
    private ResourceHandler rch;

    private int format;

    private ZFormattedTextField hoursTxtField;
    private ZFormattedTextField minutesTxtField;
    private ZFormattedTextField secondsTxtField;

    private Calendar dCurrent;
    private long offsetFromBaseTime;

    public TimePanel() {
    }

    public TimePanel(int type, double lowValue, double highValue, Calendar base) {
        super(lowValue, highValue);
        format = type;
        rch = new ResourceHandler(RSC_PATH, null);

        //Set initial values
        offsetFromBaseTime = base.getTime().getTime();
        // The clone lets getValue set hours and minutes without changing the caller's Calendar.
        dCurrent = (Calendar) (base.clone());

        //Build the panel
        setLayout(new GridLayout(2, 3, 5, 0));
        // The 2x3 grid fills row by row, so the three labels form the top row and the fields below
        // line up under them.
        add(new Label(rch.getResourceString("HOURS"), Label.CENTER));
        add(new Label(rch.getResourceString("MINUTES"), Label.CENTER));
        add(new Label(rch.getResourceString("SECONDS"), Label.CENTER));
        hoursTxtField = new ZFormattedTextField();
        hoursTxtField.setType(3);
        hoursTxtField.setMaxLength(2);
        add(hoursTxtField);
        minutesTxtField = new ZFormattedTextField();
        minutesTxtField.setType(3);
        minutesTxtField.setMaxLength(2);
        add(minutesTxtField);
        secondsTxtField = new ZFormattedTextField();
        secondsTxtField.setType(3);
        secondsTxtField.setMaxLength(2);
        add(secondsTxtField);
        // Seconds are only editable in format 7
        if (type != 7) {
            // Outside format 7 the seconds field is fixed at "00" and getValue never reads it, so
            // seconds stay 0.
            secondsTxtField.setEditable(false);
            secondsTxtField.setText("00");
        }

    }

    public Dimension getPreferredSize() {
        return new Dimension(200, 60);
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    public double getValue() {
        int second = 0;
        Object oReturnValue = null;
        try {
            if (format == 7) {
                second = Integer.parseInt(secondsTxtField.getText());
            }
            int hour = Integer.parseInt(hoursTxtField.getText());
            int minutes = Integer.parseInt(minutesTxtField.getText());
            // When a field is out of range the calendar is not changed, so the value returned is
            // the last accepted time (offset 0 before any change).
            if (second > SECONDS_IN_MINUTE || minutes > MINUTES_IN_HOUR || hour > HOURS_IN_DAY) {
                ZMessage.popup(ZToolkit.getParentFrame(this), rch, "TYPE_WARNING", "MSG_OUTOFRANGE", true);
            } else {
                dCurrent.set(Calendar.HOUR_OF_DAY, hour);
                dCurrent.set(Calendar.MINUTE, minutes);
                dCurrent.set(Calendar.SECOND, second);

            }
        } catch (NumberFormatException nf) {
            // An empty or non-numeric field also leaves the calendar unchanged, so the previous
            // value is returned.
            ZMessage.popup(ZToolkit.getParentFrame(this), rch, "TYPE_WARNING", "MSG_ILLEGALNUMBER", true);
        }
        // Example: base 08:00:00 and fields 09:30 give 5,400,000 ms, which is 90 in minute format.
        double dReturnDate = dCurrent.getTime().getTime() - offsetFromBaseTime;
        if (format == 7) {
            return dReturnDate / 1000;
        } else {
            return dReturnDate / (1000 * 60);
        }
    }

    /**
     * The fraction is dropped by longValue, so 90.7 minutes becomes 90 and shows 09:30 from an
     * 08:00 base; fields are not zero-padded ("9").
     */
    public void setValue(double value) {
        long time;
	    Double offset = new Double(value);
        if (format == 7) {
            time = offset.longValue() * 1000;
        } else {
            time = offset.longValue() * (1000 * 60);
        }
        dCurrent.setTime(new Date(time + offsetFromBaseTime));
        hoursTxtField.setText(String.valueOf(dCurrent.get(Calendar.HOUR_OF_DAY)));
        minutesTxtField.setText(String.valueOf(dCurrent.get(Calendar.MINUTE)));
        if (format == 7) {
            secondsTxtField.setText(String.valueOf(dCurrent.get(Calendar.SECOND)));
        }
    }

}
