/*
 * Small replacement for a part of the chart library that can't be had: a mouse action of the chart
 * with the modifier keys that start it.
 */
package jclass.chart;

public class EventTrigger {
    int modifiers;
    int action;

    /** modifiers: InputEvent SHIFT/CTRL/META/ALT mask bits, 0 for none; action: 4 is PICK. */
    public EventTrigger(int modifiers, int action) {
        this.modifiers = modifiers;
        this.action = action;
    }

    int getModifiers() { return modifiers; }

    int getAction() { return action; }
}
