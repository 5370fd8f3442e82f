package mivinix.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.EventQueue;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import mivinix.requester.SetTagValueQuery;
import standin.Server;

/**
 * The picture's jobs in the applet as its page starts it against the stand-in server: live
 * values and alarm states, the gates' writes, and the view-only page.
 */
public class PictureJobsTest {
    // the centre of the sample tanks.vis' n-th trigger
    static int x = 690;
    static int y(int n) {
        return 63 + 31 * n;
    }

    static final int SET_POINT = 0, PUMP_ON_OFF = 1, FILL_TO_SET_POINT = 7, LEVEL_PLUS_50 = 8;

    private Server server;
    private VisualizerHost host;

    @Before
    public void startServer() throws Exception {
        server = new Server("stubs/standin/server.cfg");
        server.start(0, 0);
    }

    @After
    public void stopAll() throws Exception {
        if (host != null)
            host.dispose();
        server.stop();
    }

    /** A tag written as by the plant's devices. */
    static void write(VisualizerHost host, int tagId, double value) throws Exception {
        host.applet.getInetStudio().getRequester().sendQuery(new SetTagValueQuery(tagId, 1, value, 0));
    }

    /** The most severe alarm state the picture's indicator shows, by its colour. */
    static int indicator(VisualizerHost host) {
        int rgb = ((BufferedImage) host.panel.snapshot()).getRGB(310, 100) & 0xFFFFFF;
        for (int state = 0; state < SamplePictures.ALARM_COLOURS.length; state++)
            if (SamplePictures.ALARM_COLOURS[state] == rgb)
                return state;
        return -1;
    }

    @Test
    public void aTagWrittenOnTheServerShowsAndItsAlarmRecoloursTheIndicator() throws Exception {
        host = new VisualizerHost(server, null, "oper");
        assertEquals("40.0", host.text(SamplePictures.LEVEL));
        VisualizerHost.await(() -> indicator(host) == 0);

        write(host, SamplePictures.LEVEL, 95);
        VisualizerHost.await(() -> "95.0".equals(host.text(SamplePictures.LEVEL)) && indicator(host) == 1);
    }

    @Test
    public void theGatesWriteTheChosenValueAndRejectOneOutOfTheTagsLimits() throws Exception {
        host = new VisualizerHost(server, null, "oper");
        host.click(x, y(SET_POINT));
        SetTagDialog gate = VisualizerHost.window(SetTagDialog.class, null);
        TextField value = VisualizerHost.find(gate, TextField.class, 0);
        value.setText("150");
        VisualizerHost.press(gate, "OK");
        VisualizerHost.await(() -> VisualizerHost.message().contains("150.0 is Out of range"));
        assertTrue(gate.isShowing());
        value.setText("70");
        VisualizerHost.press(gate, "OK");
        VisualizerHost.await(() -> !gate.isShowing());
        assertEquals(70, host.value(SamplePictures.SETPOINT), 0);

        host.click(x, y(PUMP_ON_OFF));
        SetTagDialog bit = VisualizerHost.window(SetTagDialog.class, null);
        Checkbox on = VisualizerHost.find(bit, Checkbox.class, 0);
        on.setState(true);
        EventQueue.invokeLater(() -> on.dispatchEvent(new ItemEvent(on, ItemEvent.ITEM_STATE_CHANGED, on, ItemEvent.SELECTED)));
        VisualizerHost.await(() -> "Running".equals(host.text(SamplePictures.PUMP)));
    }

    @Test
    public void aViewOnlyPageShowsTheValuesAndRunsNoTrigger() throws Exception {
        host = new VisualizerHost(server, "TRIGGERS_OFF", "oper");
        write(host, SamplePictures.LEVEL, 55);
        VisualizerHost.await(() -> "55.0".equals(host.text(SamplePictures.LEVEL)));

        host.click(x, y(FILL_TO_SET_POINT));
        host.click(x, y(LEVEL_PLUS_50));
        host.click(x, y(SET_POINT));
        EventQueue.invokeAndWait(() -> { });
        assertEquals(55, host.value(SamplePictures.LEVEL), 0);
        for (java.awt.Window w : java.awt.Window.getWindows())
            assertFalse(w instanceof SetTagDialog && w.isShowing());
    }
}
