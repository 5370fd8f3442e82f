/*
 * Event that carries either a number or a text; the text constructor leaves value 0, the number
 * constructor leaves text null.
 */
package mivinix.ui;

import java.util.EventObject;

//*** ValueEvent class *****************************
public class ValueEvent extends EventObject {
    private double value;
    private String text = null;

    public ValueEvent(Object source, double value) {
        super(source);
        this.value = value;
    }

    public ValueEvent(Object source, String text) {
        super(source);
        this.text = text;
    }

    public double getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
