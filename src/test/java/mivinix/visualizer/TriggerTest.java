/*
 * Drives the panel's mouse handlers directly with synthetic press and release events on the tanks
 * sample. It checks hit testing, that a click trigger runs only when released over the trigger it
 * was pressed on while a press trigger runs on the press alone, and that a tag's groups gate the
 * action. It also checks that the smooth gate dialog refuses values outside its limits. The host's
 * test tags record the formula or value written, so the assertions read those fields.
 */
package mivinix.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.MouseEvent;

import mivinix.ui.MivinixDialog;

import org.junit.After;
import org.junit.Test;

/**
 * The triggers of the sample picture as the panel runs them from the mouse: hit testing, press
 * and click, the user's group, and the limits of a gate.
 */
public class TriggerTest {
    // tanks.vis: "Level + 50" (click) and "Fill to set point" (press), both formulas on the level
    static final int PLUS_X = 650, PLUS_Y = 300, FILL_X = 650, FILL_Y = 270;

    private VisualizerHost host;

    @After
    public void tearDown() throws Exception {
        // Resets the static switch so that later tests get the usual dialogs again.
        MivinixDialog.useVirtualKeyboard = false;
        if (host != null)
            host.dispose();
    }

    private void mouse(int id, int x, int y) {
        // An event with a click count of 1 and no popup trigger, handed by id to the panel's
        // pressed or released handler.
        MouseEvent e = new MouseEvent(host.panel, id, 0, 0, x, y, 1, false);
        if (id == MouseEvent.MOUSE_PRESSED)
            host.panel.mousePressed(e);
        else
            host.panel.mouseReleased(e);
    }

    private void click(int x, int y) {
        mouse(MouseEvent.MOUSE_PRESSED, x, y);
        mouse(MouseEvent.MOUSE_RELEASED, x, y);
    }

    @Test
    public void aPointHitsTheTopmostTriggerUnderIt() throws Exception {
        host = new VisualizerHost(null);
        Picture p = host.show("tanks.vis");

        assertTrue(p.triggerAt(PLUS_X, PLUS_Y).actions.getActions()[0] instanceof FormulaAction);
        // (601, 51) and (779, 75) are opposite corners inside the first trigger at (600, 50), 180
        // by 26, so both return the same object.
        assertSame(p.triggerAt(601, 51), p.triggerAt(779, 75));
        // y 78 lies in the gap between the first trigger, 50 to 76, and the second, 81 to 107.
        assertNull(p.triggerAt(650, 78));   // between two buttons
        assertNull(p.triggerAt(100, 100));  // over a static object
        assertTrue(p.isInside(PLUS_X, PLUS_Y));

        // "TRIGGERS_OFF" is passed as the ACCESS parameter, and isInside then reports false over a
        // trigger.
        VisualizerHost viewOnly = new VisualizerHost("TRIGGERS_OFF");
        try {
            assertFalse(viewOnly.show("tanks.vis").isInside(PLUS_X, PLUS_Y));
        } finally {
            viewOnly.dispose();
        }
    }

    @Test
    public void aClickRunsItsTriggerOnReleaseOverItAndAPressTriggerOnPress() throws Exception {
        host = new VisualizerHost(null);
        // Tag 1 with groups 1 and limits 0 to 100; the next test shows that groups 0 blocks the
        // same click.
        VisualizerHost.TestTag level = host.tag(1, 1, 0, 100);
        host.show("tanks.vis");

        mouse(MouseEvent.MOUSE_PRESSED, PLUS_X, PLUS_Y);
        // A release away from the pressed trigger runs nothing.
        mouse(MouseEvent.MOUSE_RELEASED, 100, 100);
        assertNull(level.formula);
        click(PLUS_X, PLUS_Y);
        assertEquals("#1 + 50", level.formula);

        // The press alone runs the press trigger, with no release needed.
        mouse(MouseEvent.MOUSE_PRESSED, FILL_X, FILL_Y);
        assertEquals("#4", level.formula);
    }

    @Test
    public void anActionRunsOnlyForAUserInTheTagsGroup() throws Exception {
        host = new VisualizerHost(null);
        VisualizerHost.TestTag level = host.tag(1, 0, 0, 100);
        host.show("tanks.vis");

        click(PLUS_X, PLUS_Y);
        assertNull(level.formula);

        // Replaces tag 1 in the tag table, so the same click now reaches the new tag object.
        VisualizerHost.TestTag allowed = host.tag(1, 1, 0, 100);
        click(PLUS_X, PLUS_Y);
        assertEquals("#1 + 50", allowed.formula);
    }

    /**
     * Depth-first search for the first TextField in the container tree, or null if none.
     */
    private static TextField textFieldIn(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof TextField)
                return (TextField) k;
            if (k instanceof Container) {
                TextField t = textFieldIn((Container) k);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    @Test
    public void theSmoothGateTakesOnlyANumberWithinItsAndTheTagsLimits() throws Exception {
        // a modeless dialog, so the test goes on while it is open
        MivinixDialog.useVirtualKeyboard = true;
        host = new VisualizerHost(null);
        // The tag's limits are 5 to 100, wider than the action's 10 to 90.
        VisualizerHost.TestTag level = host.tag(1, 1, 5, 100);
        host.show("tanks.vis");

        // (650, 120) hits the third trigger, which spans y 112 to 138.
        click(650, 120);   // "Level (10..90)...": the action's 10..90 within the tag's 5..100
        SetTagDialog dlg = null;
        for (Window w : Window.getWindows())
            if (w instanceof SetTagDialog && w.isShowing())
                dlg = (SetTagDialog) w;
        TextField value = textFieldIn(dlg);

        // 95 is above the action's 90, 9 is below its 10 though within the tag's 5, and "abc" is
        // not a number; each leaves written null and the dialog open.
        for (String rejected : new String[] {"95", "9", "abc"}) {
            value.setText(rejected);
            dlg.closeOk();
            assertNull(rejected, level.written);
            assertTrue(dlg.isDisplayable());
        }
        value.setText("90");
        // 90, at the upper limit, is accepted: the value is written and the dialog disposed.
        dlg.closeOk();
        assertEquals(Double.valueOf(90), level.written);
        assertFalse(dlg.isDisplayable());
    }
}
