/*
 * Builds a JCChartApplet in its own Frame with a stub that answers parameters from a map. It runs
 * init and start as a host would and returns the applet's first component as the chart. params
 * parses PARAM tags from a JNLP or saved HTML page, and save writes a chart's PARAMs through
 * JCChartHTMLSave. Every frame opened is kept until close disposes them all.
 */
package jclass.chart;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shows JCChartApplet with a page's PARAMs, as its host does, and saves charts as pages. */
final class TestPage {
    /**
     * Shared across all tests, so each test class calls close after every test or the frames stay
     * open.
     */
    private static final Vector<Frame> frames = new Vector<>();

    /** The PARAMs of a JNLP page or of a saved HTML page. */
    static Map<String, String> params(String page) {
        Map<String, String> p = new HashMap<>();
        // Case-insensitive; the name may be quoted or bare, but the value must be quoted. For
        // example, <PARAM NAME=yaxis.max VALUE="8.0"> maps yaxis.max to 8.0, and a later duplicate
        // name replaces an earlier one.
        Matcher m = Pattern.compile("(?i)<param\\s+name=\"?([^\"\\s>]+)\"?\\s+value=\"([^\"]*)\"").matcher(page);
        while (m.find())
            p.put(m.group(1), m.group(2));
        return p;
    }

    static Map<String, String> shippedPage() throws Exception {
        // The path is relative to the working directory, so the tests must run from the project
        // root.
        return params(new String(Files.readAllBytes(Paths.get("src/main/webapp/chart.jnlp")), "UTF-8"));
    }

    /** The chart of a JCChartApplet given these PARAMs, shown at 640 x 480. */
    static JCChart show(Map<String, String> params) {
        JCChartApplet applet = new JCChartApplet();
        // The document base, code base and applet context are null, so only applet code that does
        // not need them can run. A name missing from the map returns null, as an absent PARAM
        // does.
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return null; }
            public URL getCodeBase() { return null; }
            public String getParameter(String name) { return params.get(name); }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int w, int h) { }
        });
        Frame f = new Frame();
        frames.add(f);
        f.add(applet);
        // init runs before the frame is sized and shown, and start after it, so the chart is laid
        // out at 640 x 480 when started.
        applet.init();
        f.setSize(640, 480);
        f.setVisible(true);
        applet.start();
        // Relies on the chart being the applet's first child.
        return (JCChart) applet.getComponent(0);
    }

    static String save(JCChart chart) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        JCChartHTMLSave save = new JCChartHTMLSave(chart);
        save.setSaveParamStream(out);
        save.saveParams("Chart");
        // The bytes are decoded with the platform's default charset.
        return out.toString();
    }

    static void close() {
        for (Frame f : frames)
            f.dispose();
        frames.clear();
    }
}
