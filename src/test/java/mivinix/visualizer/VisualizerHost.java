package mivinix.visualizer;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Hashtable;

import mivinix.inetstudio.InternetStudioFrame;
import mivinix.inetstudio.StudioConstants;
import mivinix.inetstudio.UsersManager;
import mivinix.requester.Requester;
import mivinix.requester.RequesterException;
import mivinix.requester.Tag;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;

/**
 * The Visualizer applet in a test host without a server: its page is the web root, its studio
 * has plain settings, and its panel's requester was started and stopped again, so the panel has
 * a tag manager that answers with test tags and every query fails at once.
 */
class VisualizerHost {
    final Frame frame = new Frame("visualizer test");
    final Visualizer applet;
    final VisualizerPanel panel;

    VisualizerHost(final String access) throws Exception {
        this(new File("src/main/webapp/visualizer.html").toURI().toURL(), access);
    }

    VisualizerHost(final URL page, final String access) throws Exception {
        final ResourceHandler all = new ResourceHandler("mivinix.util.AllRsc", null);
        final ResourceHandler vis = new ResourceHandler("mivinix.visualizer.VisRsc", null);
        final Hashtable settings = new Hashtable();
        settings.put(StudioConstants.FLG_USERS_BYDEFAULT, Integer.valueOf(0));
        applet = new Visualizer() {
            InternetStudioFrame studio;
            UsersManager users;

            public ResourceHandler getAllRh() { return all; }
            public ResourceHandler getPrivateRh() { return vis; }
            public InternetStudioFrame getInetStudio() {
                if (studio == null) {
                    // the settings studio.int would give; init would also connect the studio
                    studio = new InternetStudioFrame(this);
                    try {
                        Field f = InternetStudioFrame.class.getDeclaredField("settings");
                        f.setAccessible(true);
                        f.set(studio, settings);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
                return studio;
            }
            public UsersManager getUsersManager() {
                if (users == null)
                    users = new UsersManager(getInetStudio());
                return users;
            }
        };
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return page; }
            public URL getCodeBase() { return page; }
            public String getParameter(String name) {
                return name.equals("FILEBASE") ? "Pictures" : name.equals("ACCESS") ? access : null;
            }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        frame.add(applet);
        frame.setSize(820, 600);
        panel = new VisualizerPanel(applet);
        ZMessage.createMonitor(frame);
        // The panel's requester is started towards a closed port and stopped: its tag and alarm
        // managers stay.
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        panel.getRequester().start(applet, port, "", null, 3);
        panel.getRequester().stop();
    }

    /** The picture the panel shows, started as after a picture switch. */
    Picture show(String name) throws Exception {
        panel.load(name);
        panel.temporaryStart();
        Field picture = VisualizerPanel.class.getDeclaredField("picture");
        picture.setAccessible(true);
        return (Picture) picture.get(panel);
    }

    TestTag tag(int id, int groups, double low, double high) {
        Requester r = panel.getRequester();
        TestTag t = new TestTag(r, id, groups, low, high);
        r.getTagManager().getTagTable().put(Integer.valueOf(id), t);
        return t;
    }

    void dispose() {
        frame.dispose();
    }

    /** A numeric tag whose definition is given and whose writes are recorded. */
    static class TestTag extends Tag {
        final int groups;
        final double low, high;
        String formula;
        Double written;

        TestTag(Requester r, int id, int groups, double low, double high) {
            super(r, id);
            this.groups = groups;
            this.low = low;
            this.high = high;
        }

        public String getName() { return "PLC1:T" + getId(); }
        public String getDescription() { return "test tag"; }
        public int getGroups() { return groups; }
        public int getFormat() { return Tag.FLOAT; }
        public boolean isNumeric() { return true; }
        public double getLowLimit() { return low; }
        public double getHighLimit() { return high; }
        public double getValue() { return 40; }
        public int getMaxStringLength() { return 0; }
        public void setValue(double value) { written = Double.valueOf(value); }
        public boolean setByFormula(String f) throws RequesterException {
            formula = f;
            return true;
        }
    }
}
