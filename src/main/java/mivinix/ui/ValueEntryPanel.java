/*
 * Base entry panel that keeps a value, a text and a low/high range, and passes ValueEvents on to
 * registered listeners. The listener list exists only after the two-argument constructor.
 */
package mivinix.ui;

import java.awt.Insets;
import java.util.Vector;

/**
 * The parent class for entry panels which returns a double value and receives it's range values
 */
public class ValueEntryPanel extends ZBorderPanel {
    private Vector listeners;
    private double value;
    private String text;
    private double lowLimit, highLimit;

    public ValueEntryPanel() {
    }

    public ValueEntryPanel(double lowLimit, double highLimit) {
        this.lowLimit = lowLimit;
        this.highLimit = highLimit;
        listeners = new Vector(1);
    }

    /**
     * Wider margins than ZBorderPanel's 4 pixels on every side.
     */
    public Insets getInsets() {
        return new Insets(10, 5, 10, 5);
    }

    /**
     * Only stores the value; listeners are not told until fireValueEvent is called.
     */
    public void setValue(double value) {
        this.value = value;
    }

    public void setText(String text) {
        this.text = text;
    }

    public double getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public double getLowLimit() {
        return lowLimit;
    }

    public double getHighLimit() {
        return highLimit;
    }

    public void addValueListener(ValueListener l) {
        listeners.addElement(l);
    }

    public void removeValueListeners(ValueListener l) {
        listeners.removeElement(l);
    }

    /**
     * Calls the listeners in the order they were added, on the calling thread.
     */
    public void fireValueEvent(ValueEvent valueEvent) {
        for (int i = 0; i < listeners.size(); i++) {
            ValueListener l = (ValueListener) listeners.elementAt(i);
            l.valueChanged(valueEvent);
        }
    }
}
