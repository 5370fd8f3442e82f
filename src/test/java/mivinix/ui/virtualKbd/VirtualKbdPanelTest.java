/*
 * Builds a frame with a text field above a VirtualKbdPanel and presses its KbdButtons by label,
 * dispatching ActionEvents straight to them. Shift followed by H gives a capital H while the i
 * after it stays lower case, Space Bar adds a space, and <- deletes the 2 before 1 is typed,
 * leaving Hi 1.
 */
package mivinix.ui.virtualKbd;

import static org.junit.Assert.assertEquals;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;

import org.junit.Test;

public class VirtualKbdPanelTest {

    /**
     * Searches nested containers depth first and returns the first key with exactly this label, or
     * null when there is none.
     */
    private static KbdButton key(Container c, String label) {
        for (Component k : c.getComponents()) {
            if (k instanceof KbdButton && ((KbdButton) k).getLabel().equals(label))
                return (KbdButton) k;
            if (k instanceof Container) {
                KbdButton b = key((Container) k, label);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    private static void press(Container kbd, String label) {
        KbdButton b = key(kbd, label);
        // The event is dispatched on the test thread itself rather than posted to the event queue.
        b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label));
    }

    @Test
    public void theKeysTypeIntoTheFocusedFieldAndShiftHoldsForOneKey() throws Exception {
        Frame frame = new Frame();
        TextField field = new TextField(20);
        frame.add("North", field);
        VirtualKbdPanel kbd = new VirtualKbdPanel(frame, new Button("OK"));
        frame.add("Center", kbd);
        frame.pack();
        frame.setVisible(true);
        // The frame is disposed even when the text check fails.
        try {
            press(kbd, "Shift");
            press(kbd, "H");
            press(kbd, "i");
            press(kbd, "Space Bar");
            press(kbd, "2");
            press(kbd, "<-");
            press(kbd, "1");
            assertEquals("Hi 1", field.getText());
        } finally {
            frame.dispose();
        }
    }
}
