/*
 * Loads pictures through the visualizer panel of a test host and checks what comes back. It covers
 * the sample pictures with their background, tags, text table and every action type of their
 * triggers, and hand-built files in a temporary directory where an invalid action is dropped while
 * the next still reads. It also checks files that cannot load and the previous-picture name kept
 * by a picture array. Hand-built files come from SamplePictures.Out, so they share the samples'
 * byte layout.
 */
package mivinix.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/**
 * The picture files read back through the panel's own loading: the picture, its objects and the
 * records of every action type.
 */
public class PictureFileTest {
    /**
     * Kept in a field so tearDown disposes of the host's frame even when an assertion fails
     * midway.
     */
    private VisualizerHost host;

    @After
    public void tearDown() throws Exception {
        if (host != null)
            host.dispose();
    }

    /**
     * Collects the simple class names of the actions of every trigger, in object order and then
     * action order, skipping other object types, so a whole picture's trigger sequence compares as
     * one list.
     */
    private static List<String> actionsOf(Picture p) {
        List<String> names = new ArrayList<String>();
        for (PictureObject o : p.objects)
            if (o.type == PictureObject.TRIGGER)
                for (Action a : o.actions.getActions())
                    names.add(a.getClass().getSimpleName());
        return names;
    }

    @Test
    public void theSamplePicturesReadBackWithEveryActionType() throws Exception {
        host = new VisualizerHost(null);
        Picture tanks = host.show("tanks.vis");

        assertEquals("tanks.vis", host.panel.getPictureName());
        assertEquals(new Color(0xD8D8D8), tanks.getBackgroundColor());
        // The tag list compares as a Vector in the order the picture lists its tags.
        assertEquals(new Vector<Integer>(List.of(1, 2, 3, 4, 8, 9)), tanks.getTagList());
        assertEquals("Running", tanks.getTextTable("Pump").getText(1));
        // Sixteen names, one action per trigger of tanks.vis in the order the triggers were
        // written; SetTimeAction and FormulaAction appear twice because two triggers each use
        // them.
        assertEquals(List.of("DirectGateAction", "BitGateAction", "SmoothGateAction", "SetTimeAction",
            "SetTimeAction", "TextTableAction", "ButtonsAction", "FormulaAction", "FormulaAction", "AckAction",
            "AckConfirmAction", "AckAssistAction", "LockTagsAction", "SaveRecipeAction", "ZoneNavigatorAction",
            "PreviousPictureAction"), actionsOf(tanks));

        // With triggers at x 600, y starting at 50, height 26 and a step of 31, the seventh
        // trigger, "Pump commands...", spans y 236 to 262, so (620, 240) hits it.
        ButtonsActionButton[] buttons = ((ButtonsAction) tanks.triggerAt(620, 240).actions.getActions()[0]).buttonsArray;
        assertEquals(3, buttons.length);
        assertEquals("Stop", buttons[1].label);
        assertTrue(buttons[1].actions.getActions()[0] instanceof FormulaAction);
        assertTrue(buttons[2].actions.getActions()[0] instanceof DirectGateAction);
        // (620, 270) falls in the eighth trigger at y 267, "Fill to set point", the one written
        // with onPress true.
        assertTrue(tanks.triggerAt(620, 270).fireOnPress);

        Picture mixing = host.show("mixing.vis");
        assertEquals(List.of("SmoothGateAction", "DirectGateAction", "AckConfirmAction", "LockTagsAction",
            "ZoneNavigatorAction", "PreviousPictureAction"), actionsOf(mixing));
        // In mixing.vis the fourth trigger, at y 143, is the lock tags action written with a short
        // of 0; tanks.vis writes 1 for its lock action.
        assertFalse(((LockTagsAction) mixing.triggerAt(620, 150).actions.getActions()[0]).isFromImage());
    }

    /**
     * Makes a fresh temporary directory with a Pictures subdirectory, where write stores files and
     * where a host whose page lies in this directory looks for them.
     */
    private File pictureDir() throws IOException {
        File dir = Files.createTempDirectory("pictures").toFile();
        new File(dir, "Pictures").mkdir();
        return dir;
    }

    private static void write(File dir, String name, byte[] picture) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(dir, "Pictures/" + name))) {
            out.write(picture);
        }
    }

    /**
     * A minimal picture with version, width and height 100, and background 0. The next 0 is the
     * count that tanks writes as 1 before its one text table. It continues with a tag list holding
     * tag 7, no names and one trigger at the origin; the version is a parameter so a test can
     * write one the reader refuses.
     */
    private static byte[] pictureWithTrigger(int version, byte[]... actions) throws IOException {
        SamplePictures.Out o = new SamplePictures.Out();
        o.writeInt(version);
        o.writeInt(100);
        o.writeInt(100);
        o.writeInt(0);
        o.writeInt(0);
        o.ints(7);
        o.names();
        o.trigger(0, 0, 50, 20, "t", false, actions);
        return o.picture();
    }

    @Test
    public void anInvalidActionIsDroppedAndTheNextOneStillReads() throws Exception {
        File dir = pictureDir();
        // A BUTTONS action declaring zero buttons: a count of 0, the layout and button-type shorts
        // and a title, with no button records after them.
        byte[] noButtons = SamplePictures.Out.action(Action.BUTTONS, a -> {
            a.writeInt(0);
            a.writeShort(ButtonsAction.VERTICAL);
            a.writeShort(ButtonsAction.OK);
            a.writeUTF("empty");
        });
        // The bit gate follows the invalid action in the same list, and the test expects it alone
        // to remain, so reading goes on past the dropped action.
        write(dir, "p.vis", pictureWithTrigger(Picture.VERSION, noButtons,
            SamplePictures.Out.action(Action.BIT_GATE, a -> a.writeInt(7))));
        // The page is a file in the temporary directory, so the host's "Pictures" file base
        // resolves to the subdirectory written above.
        host = new VisualizerHost(new File(dir, "page.html").toURI().toURL(), null);

        Action[] actions = host.show("p.vis").triggerAt(10, 10).actions.getActions();
        assertEquals(1, actions.length);
        assertTrue(actions[0] instanceof BitGateAction);
    }

    @Test
    public void aFileThatCannotBeReadStopsThePanel() throws Exception {
        File dir = pictureDir();
        // 99 is an action type code the reader does not know, and version 2 below is a version it
        // does not accept; missing.vis is never written.
        write(dir, "type.vis", pictureWithTrigger(Picture.VERSION, SamplePictures.Out.action(99, a -> { })));
        write(dir, "version.vis", pictureWithTrigger(2));
        host = new VisualizerHost(new File(dir, "page.html").toURI().toURL(), null);

        for (String name : new String[] {"type.vis", "version.vis", "missing.vis"}) {
            try {
                // Each load on a fresh PictureArray must throw IOException, and fail(name) reports
                // which file loaded without one.
                new PictureArray(host.panel, host.applet.getDocumentBase(), null, null).load(name);
                fail(name);
            } catch (IOException e) {
                // expected
            }
        }
        // Through the panel the same failure is not thrown; it turns the panel view only instead.
        assertFalse(host.panel.isViewOnly());
        host.panel.load("type.vis");
        assertTrue(host.panel.isViewOnly());
    }

    @Test
    public void previousPictureStepsBackThroughTheNamesShown() throws Exception {
        host = new VisualizerHost(null);
        PictureArray pictures = new PictureArray(host.panel, host.applet.getDocumentBase(), null, null);
        pictures.setPictureBase("Pictures/");
        pictures.load("tanks.vis");
        pictures.load("mixing.vis");
        pictures.load("mixing.vis");
        // Loading the same name twice in a row adds no step: after tanks, mixing, mixing the
        // previous name is still tanks.
        assertEquals("tanks.vis", pictures.getPreviousPictureName());
        pictures.load("tanks.vis");
        // Going to tanks.vis, the name just given as previous, still leaves tanks.vis as the
        // previous name rather than mixing.vis.
        assertEquals("tanks.vis", pictures.getPreviousPictureName());
    }
}
