package mivinix.visualizer;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.function.BooleanSupplier;

import mivinix.inetstudio.InternetStudioFrame;
import mivinix.inetstudio.StudioConstants;
import mivinix.inetstudio.UsersManager;
import mivinix.requester.Requester;
import mivinix.requester.RequesterException;
import mivinix.requester.Tag;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;
import standin.Server;

/**
 * The Visualizer applet in a test host: without a server, its page is the web root, its studio
 * has plain settings, and its panel's requester was started and stopped again, so the panel has
 * a tag manager that answers with test tags and every query fails at once; or live, started as
 * its page starts it against the stand-in server, with a user logged in as a page script does.
 */
class VisualizerHost {
    /**
     * The applet sits in this frame; the host without a server never shows it.
     */
    final Frame frame = new Frame("visualizer test");
    final Visualizer applet;
    final VisualizerPanel panel;
    /** The documents the applet asked its page to show. */
    final List<String> shown = new ArrayList<String>();
    private boolean live;

    VisualizerHost(final String access) throws Exception {
        // The page is the web root's file on disk, as a file URL, and it is also the code base.
        this(new File("src/main/webapp/visualizer.html").toURI().toURL(), access);
    }

    VisualizerHost(final URL page, final String access) throws Exception {
        final ResourceHandler all = new ResourceHandler("mivinix.util.AllRsc", null);
        final ResourceHandler vis = new ResourceHandler("mivinix.visualizer.VisRsc", null);
        final Hashtable settings = new Hashtable();
        settings.put(StudioConstants.FLG_USERS_BYDEFAULT, Integer.valueOf(0));
        // This subclass hands over the resource handlers and a studio directly, so the applet
        // needs no init and connects nowhere.
        applet = new Visualizer() {
            InternetStudioFrame studio;
            UsersManager users;

            public ResourceHandler getAllRh() { return all; }
            public ResourceHandler getPrivateRh() { return vis; }
            public InternetStudioFrame getInetStudio() {
                // Made once, on first use; the users manager is built on this same studio.
                if (studio == null) {
                    // the settings studio.int would give; init would also connect the studio
                    studio = new InternetStudioFrame(this);
                    try {
                        // The field is found by name; if it is renamed, every test host fails here
                        // with IllegalStateException.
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
        applet.setStub(stub(page, access, null));
        frame.add(applet);
        frame.setSize(820, 600);
        // The panel is made directly on the applet rather than by init.
        panel = new VisualizerPanel(applet);
        // Messages go to a monitor owned by this frame; message() reads the monitor's text area.
        ZMessage.createMonitor(frame);
        // The panel's requester is started towards a closed port and stopped: its tag and alarm
        // managers stay.
        int port;
        // Port 0 makes the system pick a free port. The socket closes at once, so nothing listens
        // there when the requester tries it.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Starting and then stopping leaves the requester's managers in place for the tests' tags.
        panel.getRequester().start(applet, port, "", null, 3);
        panel.getRequester().stop();
    }

    /**
     * The live applet of visualizer.jnlp on the stand-in server; studio.int is the web root's,
     * written beside a page of its own with the server's port.
     */
    VisualizerHost(Server server, String access, String user) throws Exception {
        // The web root's studio.int is only read; the copy that gets the port lives in a new
        // temporary directory.
        File studio = Files.createTempDirectory("studio").toFile();
        byte[] settings = Files.readAllBytes(Paths.get("src/main/webapp/studio.int"));
        // The port is written as a 4-byte big-endian int at byte offset 24 of the copy; all other
        // bytes stay as read.
        ByteBuffer.wrap(settings).putInt(24, server.port);
        Files.write(new File(studio, "studio.int").toPath(), settings);
        applet = new Visualizer();
        // The page and code base are the jnlp on the server's HTTP port, and InetStudioBase points
        // at the temporary directory.
        applet.setStub(stub(new URL("http://127.0.0.1:" + server.httpPort + "/visualizer.jnlp"), access,
            studio.toURI().toString()));
        frame.add(applet);
        frame.setSize(820, 600);
        frame.setVisible(true);
        applet.init();
        applet.start();
        // The panel is the applet's own, as init made it.
        panel = applet.vp;
        // The name serves as both user and password.
        applet.scriptLoginUser(user, user);
        live = true;
        // The constructor returns only once the level text shows a real value. Until the picture
        // is there, text() yields null.
        await(() -> text(SamplePictures.LEVEL) != null && !text(SamplePictures.LEVEL).equals(PictureObject.NO_VALUE));
    }

    private AppletStub stub(URL page, String access, String studio) {
        // A dynamic proxy: showDocument is recorded, getApplets lists this applet, and every other
        // method returns null. The other AppletContext methods return objects or nothing, so a
        // null return is allowed.
        AppletContext context = (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {AppletContext.class}, (proxy, method, args) -> {
                if (method.getName().equals("showDocument"))
                    shown.add(args[0].toString());
                return method.getName().equals("getApplets") ? Collections.enumeration(List.of(applet)) : null;
            });
        return new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return page; }
            public URL getCodeBase() { return page; }
            public String getParameter(String name) {
                // Picture folder and file are fixed. ACCESS and InetStudioBase come from the
                // constructor, and any other name gives null.
                return name.equals("FILEBASE") ? "Pictures" : name.equals("FILE") ? "tanks.vis"
                    : name.equals("ACCESS") ? access : name.equals("InetStudioBase") ? studio
                    : name.equals("ALPopupBase") ? "." : null;
            }
            public AppletContext getAppletContext() { return context; }
            public void appletResize(int width, int height) { }
        };
    }

    /** Waits until done, which may throw while the applet is still on its way. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 600 tries, 50 ms apart, give about 30 s. The sleep follows only a failed try.
        for (int i = 0; i < 600; i++, Thread.sleep(50))
            try {
                // A runtime exception counts as not done yet, so checks may touch objects that are
                // still being built.
                if (done.getAsBoolean())
                    return;
            } catch (RuntimeException e) {
                // not yet
            }
        throw new AssertionError("timed out");
    }

    /** The picture shown. */
    Picture picture() throws ReflectiveOperationException {
        Field picture = VisualizerPanel.class.getDeclaredField("picture");
        picture.setAccessible(true);
        return (Picture) picture.get(panel);
    }

    /** What the picture's dynamic text of the tag shows, or null. */
    String text(int tagId) {
        try {
            Field shown = PictureObject.class.getDeclaredField("shown");
            shown.setAccessible(true);
            for (PictureObject o : picture().objects)
                if (o.type == PictureObject.DYNAMIC_TEXT && o.tagId == tagId)
                    return (String) shown.get(o);
            return null;
        } catch (ReflectiveOperationException | NullPointerException e) {
            // A picture not yet loaded gives a NullPointerException here, and that too means no
            // text yet.
            return null;
        }
    }

    /** The tag's value on the server. */
    double value(int tagId) throws RequesterException {
        return applet.getInetStudio().getRequester().getTagValue(tagId);
    }

    /**
     * A click on the panel, on the event thread as the mouse gives it, which goes on while dialogs
     * open; it waits for the closed event of the last action's dialog, which actions wait for too.
     */
    void click(int x, int y) throws InterruptedException {
        // A new click waits until no action's dialog is active.
        await(() -> !Action.activeDialog);
        // Press and release go into one task, so no other event runs between them. click returns
        // before they run.
        EventQueue.invokeLater(() -> {
            panel.mousePressed(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
            panel.mouseReleased(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false));
        });
    }

    /** The showing window of the type and title (null: any), once it is there. */
    static <T extends Window> T window(Class<T> type, String title) throws InterruptedException {
        List<T> found = new ArrayList<T>();
        await(() -> {
            found.clear();
            // The title is compared only for dialogs; any other window matches only when the title
            // asked for is null.
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing() && (title == null
                    || title.equals(w instanceof java.awt.Dialog ? ((java.awt.Dialog) w).getTitle() : null)))
                    found.add(type.cast(w));
            return !found.isEmpty();
        });
        // the newest, as a dialog of the same kind may still be closing
        return found.get(found.size() - 1);
    }

    /** The index-th component of the type in the container, depth first. */
    static <T extends Component> T find(Container c, Class<T> type, int index) {
        List<T> all = new ArrayList<T>();
        collect(c, type, all);
        // An index past the last match throws IndexOutOfBoundsException.
        return all.get(index);
    }

    private static <T extends Component> void collect(Container c, Class<T> type, List<T> all) {
        for (Component k : c.getComponents()) {
            // A matching container is both added and searched, so its own matches follow it.
            if (type.isInstance(k))
                all.add(type.cast(k));
            if (k instanceof Container)
                collect((Container) k, type, all);
        }
    }

    /** Presses the button of the label, on the event thread. */
    static void press(Container c, String label) {
        List<Button> all = new ArrayList<Button>();
        collect(c, Button.class, all);
        // The first button with the label in depth-first order is pressed.
        for (Button b : all)
            if (b.getLabel().equals(label)) {
                // The event is dispatched to the button on the event thread, so its listeners run
                // as for a real press; press returns at once.
                EventQueue.invokeLater(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label)));
                return;
            }
        throw new AssertionError("no button " + label);
    }

    /** The last message the latest messages monitor shows, if it shows. */
    static String message() {
        String text = "";
        // The last showing monitor in window order wins; the result is empty when none shows.
        for (Window w : Window.getWindows())
            if (w instanceof mivinix.util.MonitorDialog && w.isShowing())
                text = find((Container) w, TextArea.class, 0).getText();
        return text;
    }

    /** The picture the panel shows, started as after a picture switch. */
    Picture show(String name) throws Exception {
        // Load followed by temporaryStart is the order a picture switch takes.
        panel.load(name);
        panel.temporaryStart();
        Field picture = VisualizerPanel.class.getDeclaredField("picture");
        picture.setAccessible(true);
        return (Picture) picture.get(panel);
    }

    TestTag tag(int id, int groups, double low, double high) {
        Requester r = panel.getRequester();
        TestTag t = new TestTag(r, id, groups, low, high);
        // The tag is put straight into the tag table under its id and replaces any tag already
        // there.
        r.getTagManager().getTagTable().put(Integer.valueOf(id), t);
        return t;
    }

    void dispose() throws Exception {
        // the event thread may still be closing a dialog: a dispose from this thread meanwhile can hang
        java.awt.EventQueue.invokeAndWait(() -> { });
        // Only the live host logged a user in and started the studio, so only it logs out and
        // stops.
        if (live) {
            applet.scriptLogoutUser();
            applet.getInetStudio().notifyDestroy();
            applet.stop();
        }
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
        /**
         * Every tag reads 40, whatever was written to it.
         */
        public double getValue() { return 40; }
        public int getMaxStringLength() { return 0; }
        /**
         * Writes are only recorded; the value read back does not change.
         */
        public void setValue(double value) { written = Double.valueOf(value); }
        /**
         * The formula is only recorded and always reported as set; nothing is worked out.
         */
        public boolean setByFormula(String f) throws RequesterException {
            formula = f;
            return true;
        }
    }
}
