/*
 * Edits one value in a panel that stacks a prompt label, a formatted text field and, when the
 * WITHSCROLLBAR bit is set in options, a horizontal scrollbar. The constructor picks the field's
 * input type from the format code. It also derives the scale factor trans, which maps scrollbar
 * positions onto the low and high limits held by the superclass. setValue with a source code keeps
 * the field, the scrollbar and the superclass value in step. Pressing Enter in the field parses
 * the text and fires a ValueEvent to listeners.
 */
package mivinix.ui;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import mivinix.util.ResourceHandler;

public class SmoothPanel extends ValueEntryPanel implements AdjustmentListener, ActionListener {
    // parameters for scrollbar value
    private static final int SCB_LOW = 0;
    /**
     * Positions run from 0 to 110, but the visible amount is set to the block increment, so the
     * highest position the thumb can reach is 110 minus that increment.
     */
    private static final int SCB_HIGH = 110;

    // source of last textbox value change
    private static final int SOURCE_SCB = 1;
    /**
     * Any other source code, such as the 0 used by setValue(double), updates both the scrollbar
     * and the text.
     */
    private static final int SOURCE_ENTRY = 2;

    public static final int WITHSCROLLBAR = 1;

    public static final int UNSIGNED16 = 0;
    public static final int SIGNED16 = 1;
    public static final int BCD = 2;
    public static final int FLOAT = 3;
    public static final int SIGNED32 = 4;
    public static final int UNSIGNED32 = 5;
    public static final int DIGITAL = 6;
    public static final int STRING = 7;

    private static final String RCH_PATH = "mivinix.util.AllRsc";
    private ResourceHandler rch;

    private int format; // 0 - unsigned 16 bit  1 - 16 bit signed  2 - two bytes BCD 3 - 32 bit float signed
    //                            4 - 32 bit signed                       5 - 32 bit unsigned integer
    //                            6 - digital value 7 - string value

    private ZFormattedTextField txtValue;
    private Scrollbar scrollbar;

    private int options;
    private double trans = 1.0;

    public SmoothPanel() {
    }

    public SmoothPanel(int format, double low, double high, int options, int maxLength) {
        super(low, high);
        this.format = format;
        this.options = options;

        rch = new ResourceHandler(RCH_PATH, null);

        // set layout for components for scrollbar or not
        if ((options & WITHSCROLLBAR) != 0)
            setLayout(new GridLayout(3, 1, 5, 0));
        else setLayout(new GridLayout(2, 1, 5, 0));

        add(new Label(rch.getResourceString("SUGGEST")));

        txtValue = new ZFormattedTextField();
        switch (format) {
            case UNSIGNED16:
            case SIGNED16:
            case BCD:
            case FLOAT:
            case SIGNED32:
            case UNSIGNED32:
                // All six numeric formats share one field type and a 16-character limit; maxLength
                // is used only for STRING.
                txtValue.setType(6);
                txtValue.setMaxLength(16);
                break;
            case DIGITAL:
                txtValue.setType(2);
                txtValue.setMaxLength(1);
                break;
            case STRING:
                txtValue.setType(0);
                txtValue.setMaxLength(maxLength);
                break;
            default:
                break;
        }
        txtValue.addActionListener(this);
        add(txtValue);

        // The scrollbar is built and configured even when it is not shown, so setValue can still
        // move it.
        scrollbar = new Scrollbar(Scrollbar.HORIZONTAL);
        scrollbar.setMinimum(SCB_LOW);
        // The block step is at least 10 positions, and trans maps the highest reachable position
        // onto high. For low 0 and high 100, largeStep is max(10, 1) = 10 and trans is 100 / 100 =
        // 1.0. For high 5, largeStep is 22 and trans is 5 / 88, so position 88 gives 5.
        int largeStep = Math.max(10, (int) ((SCB_HIGH) / (high - low)));
        trans = (high - low) / (SCB_HIGH - largeStep);
        scrollbar.enable();
        scrollbar.setBlockIncrement(largeStep); // large step
        scrollbar.setUnitIncrement(Math.min(1, largeStep / 10)); // small step
        scrollbar.setVisibleAmount(scrollbar.getBlockIncrement());
        scrollbar.setMaximum(SCB_HIGH);

        if ((options & WITHSCROLLBAR) != 0) {
            scrollbar.addAdjustmentListener(this);
            add(scrollbar);
        }
    }

    public Dimension getPreferredSize() {
        if ((options & WITHSCROLLBAR) != 0)
            return new Dimension(200, 75);
        else
            return new Dimension(200, 55);
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    public void setValue(double value) {
        setValue(value, 0);
    }

    public double getValue() {
        // Parses the field's current text, so a non-numeric entry makes Double.valueOf throw
        // NumberFormatException.
        return (Double.valueOf(txtValue.getText())).doubleValue();
    }

    public String getText() {
        return txtValue.getText();
    }

    public void setText(String text) {
        // Strips the trailing ".0" that Float.toString gives for whole numbers, so 12f shows as
        // "12".
        if (text.endsWith(".0")) text = text.substring(0, text.length() - 2);
        txtValue.setText(text);
    }

    /**
     * A scrollbar source only rewrites the text, as a float for FLOAT and as a truncated long
     * otherwise, and never moves the scrollbar back. An entry source only moves the scrollbar and
     * leaves the typed text as is. The value is always stored in the superclass afterwards.
     */
    public void setValue(double dval, int source) {
        if (source == SOURCE_SCB) {
            if (format == FLOAT)
                setText((Float.toString((float) dval)));
            else setText(Long.toString((long) dval));
        } else {
            if (source != SOURCE_SCB)
                scrollbar.setValue(toScbValue(dval));
            if (source != SOURCE_ENTRY)
                setText(Float.toString((float) dval));
        }
        super.setValue(dval);
    }

    public void setValues(int value, int visible, int min, int max) {
        synchronized (this) {
            if (min == Integer.MAX_VALUE) {
                min = Integer.MAX_VALUE - 1;
            }
            if (max <= min) {
                max = min + 1;
            }
            long range = (long) max - (long) min;
            if (range > Integer.MAX_VALUE) {
                range = Integer.MAX_VALUE;
            }

            if (visible > (int) range) {
                visible = (int) range;
            }
            if (visible < 1) {
                visible = 1;
            }

            if (value < min) {
                value = min;
            }
            if (value > max - visible) {
                value = max - visible;
            }
        }
    }


    private int toScbValue(double value) {
        // Inverse of toValue, truncated toward zero: with trans 1.0 and low 0, the value 50.7
        // gives position 50.
        return ((int) ((value - getLowLimit()) / trans));
    }

    private double toValue(int scbValue) {
        return (((double) scbValue) * trans + getLowLimit());
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == txtValue) {
            if (format == STRING)
                fireValueEvent(new ValueEvent(source, txtValue.getText()));
            else {
                // Moves the scrollbar to the typed value before listeners are told; the event
                // value is parsed again from the same text.
                setValue((Double.valueOf(txtValue.getText())).doubleValue(), SOURCE_ENTRY);
                fireValueEvent(new ValueEvent(source, getValue()));
            }
        }
    }

    public void adjustmentValueChanged(AdjustmentEvent e) {
        // Clamps the converted position into the low-high range before updating the text only.
        double dval = toValue(e.getValue());
        if (dval > getHighLimit())
            dval = getHighLimit();
        else if (dval < getLowLimit())
            dval = getLowLimit();
        setValue(dval, SOURCE_SCB);
    }
}
