package mivinix.common;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Calendar;

import netscape.javascript.JSException;

import mivinix.inetstudio.InetStudioLoader;
import mivinix.inetstudio.InternetStudioFrame;
import mivinix.inetstudio.UserEvent;
import mivinix.inetstudio.UserLoginListener;
import mivinix.inetstudio.UsersManager;
import mivinix.inetstudio.MivinixAppletSingleton;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;
import mivinix.util.ZTimer;
import mivinix.util.ZToolkit;

/**
 * The MivinixApplet is a base class for all the mivinix applets.It contains common utilities
 * and the basic flow establishment code that will be common to all the different mivinix applets.<br> <p> In order to extend
 * this class the abstract methods should be implemented.
 **/
public abstract class MivinixApplet extends BaseMivinixApplet implements UserLoginListener {
    /**
     * Kept exactly as it is; it has no use in this class.
     */
    private static final String STUDIO_PARAM = "QASWEDR&%%$#%FMLK";
    private static final String COOKIE_NAME = "mivinixSessionId";
    private String sessionId = "";

    private Cursor defaultCursor;
    private Cursor waitCursor;

    /**
     * The current InteractiveStudioFrame to be used for the connection to the server.
     **/
    protected InternetStudioFrame inetStudio;

    /**
     * The users manager that will be used to get and modify the list of users.
     **/
    protected UsersManager usersManager;

    /**
     * The resource handler that will be used to get access to some shared resources.
     **/
    protected ResourceHandler allRh;


    /**
     * Whether a user is currently logged in and the applet is active.
     */
    public boolean isUserActive=false;

    /**
     * A flag to indicate that the applet has already been started on its own.
     **/
    protected boolean started = false;

    /**
     * The boolean that indicates that the user was logged in from the scripting so it should be logged in programaticaly.
     **/
    protected boolean loginFromScript = false;

    /**
     * The panel that will be used when the applet is active to paint all the mivinix interfaces
     * on.
     **/
    protected Container appletPanel;

    /**
     * The name of the configuration file for the Mivinix applet.
     **/
    protected String cfgFileName = "";

    /**
     * The Internet Studio Loader that initializes the internet studio.
     **/
    protected InetStudioLoader inetStudioLoader = null;

    /**
     * The Fully qualified name of the all.rsc bundle.
     **/
    private final static String ALL_RCS_PATH = "mivinix.util.AllRsc";

    /**
     * The username of the user that was passed to the applet to login from.
     **/
    private String userName;

    /**
     * The password of the user that was passed to the applet to login from.
     **/
    private String password;

    /**
     * The name of the javascript function to be used as a callback when the user logs in.
     **/
    private String jsUserLoginFunction="";

    /**
     * The name of the javascript function to be used as a callback when the user logs out.
     **/
    private String jsUserLogoutFunction="";

    /**
     * Get the name of the current applet. To be used for the start message.
     **/
    public abstract String getMivinixAppletName();


    /**
     * The init method is used here to initialize all the neccessary fields to run the applet.
     **/
    public void init(){
        // Parameters that are absent come back as null; the callback checks in userLogin allow for
        // that.
        String debug = getParameter("DEBUG");
        jsUserLoginFunction = getParameter("JSUserLoginFunction");
        jsUserLogoutFunction = getParameter("JSUserLogoutFunction");

        if ("true".equalsIgnoreCase(debug)) {
            ZMessage.setDebug(true);
        }
        else {
            ZMessage.setDebug(false);
        }

        ZMessage.debug(this,"init");

        initContentPanel();

        defaultCursor=Cursor.getDefaultCursor();
        waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    }


    /**
     * The start function starts the applet. It loads the needed cfg files and establishes the connection to the server.
     **/
    public void start(){
        try{
            ZMessage.debug(this,"start");
            super.start();
            System.out.println("Welcome to applet " + getMivinixAppletName() + " version: " + Version.VERSION);

            // get the resource handler
            allRh = new ResourceHandler(ALL_RCS_PATH, this);

            // Builds the configuration URL from the FILEBASE and FILE applet parameters.
            cfgFileName = ZToolkit.makeSuffixURLString(getParameter("FILEBASE"), getParameter("FILE"));

            inetStudioLoader = new InetStudioLoader(this);
            inetStudio = inetStudioLoader.getInetStudio();
            inetStudio.putApplet(cfgFileName, this);

            // set the users manager
            usersManager = inetStudio.getUsersManager();
        }
        catch (Exception e) {
            // Any startup failure is only logged. inetStudio may then stay null, and
            // startInetStudio falls back to the passive panel.
            ZMessage.println(this,"Error during startup of mivinix applet",e);
        }
    }

    /**
     * The equivalent of destroy for the wizconapplet. This should be called in every stop or destroy of the applet implementation.
     **/
    public void destroyMivinixApplet() {
        // Called from both stop and destroy, so it must be safe to run twice; the null check on
        // inetStudio covers the second call.
        ZMessage.debug(this, "Destroy applet");

        MivinixAppletSingleton.getInstance().setInetStudioActive(false);

        if(inetStudio != null){
            inetStudio.destroy();
        }

        inetStudioLoader = null;
        inetStudio = null;
        usersManager = null;
        allRh = null;
    }

    /**
     * The applet destroy event.
     * Free the internet studio and all other objects.
     */
    public void destroy(){
        destroyMivinixApplet();
        super.destroy();

        // call the GC to free resources as soon as possible
        try {
            runGC();
        }
        catch (Exception e) {
            // ignore, not important
        }
    }


    /**
     * The applet stop event.
     * Free the internet studio and all other objects.
     */
    public void stop(){
        destroyMivinixApplet();
        super.stop();

        // call the GC to free resources as soon as possible
        try {
            runGC();
        }
        catch (Exception e) {
            // ignore, not important
        }
    }

    /**
     * Initialize the mivinix applet again from scratch. This may be used when we wish to initialize the interfaces after the configuration has been changed.
     **/
    public abstract void restart();

    /**
     * Get the fullpath suffixed config file name
     */
    public String getCfgFileName() {
        return(cfgFileName);
    }

    /**
     * Read the current cookie.
     */
    protected String getCookie() {
        try {
            // Reads document.cookie through the browser's JavaScript bridge. It returns "" when
            // the value is null and "?" when the bridge fails.
            String cookie = (String)((JSObject)JSObject.getWindow(this).getMember("document")).getMember("cookie");

            if (cookie == null) {
                return "";
            }
            else {
                return cookie;
            }
        }
        catch (NullPointerException e) {
            // no document or no cookies available
        }
        catch (JSException e) {
            System.out.println(e.getMessage());
        }

        return "?";
    }

    /**
     *  Read a named cookie from the cookies. If it does not exist return empty string.
     */
    public String getCookie(String cookieName) {
        // "?" from a failed read has nonzero length but holds no name=, so the lookup falls
        // through and returns "".
        String cookies = getCookie();
        String search = cookieName + "=";

        // Check if there are any cookies to search
        if (cookies.length() > 0) {
            // Search for the cookie
            int cookieStart = cookies.indexOf(search);

            // End starts as end of cookie
            int cookieEnd = cookies.length();

            // If the cookie name is found
            if (cookieStart != -1) {
                // Skip "CookieName="
                cookieStart += search.length();
                // Search for possible next cookie
                cookieEnd = cookies.indexOf(";",cookieStart);

                // If no next cookie then continue to end
                if (cookieEnd == -1) {
                    cookieEnd = cookies.length();
                }

                return(cookies.substring(cookieStart,cookieEnd));
            }
        }

        System.out.println("Could not find the cookie " + cookieName);
        return("");
    }

    /**
     * Write a named cookie to the cookies.
     */
    public void setCookie ( String cookieName, String cookieValue ) {
        Calendar cal = Calendar.getInstance();
        // add one year
        cal.add( Calendar.YEAR, 1 );

        String expire = "expires="+cal.getTime().toGMTString();

        // write the cookie
        try {
            String cookie = cookieName+"="+cookieValue+";"+expire;
            ((JSObject)JSObject.getWindow(this).getMember("document")).setMember("cookie", cookie);
        }
        catch (JSException e) {
            System.out.println(e.getMessage());
        }
    }

    protected void delCookie ( String cookieName ) {
        Calendar cal = Calendar.getInstance();
        // subtract 12 hours
        cal.add( Calendar.HOUR, -12 );

        String expire = "expires="+cal.getTime().toGMTString();

        String cookie = cookieName+"=;"+expire;

        // null the cookie
        ((JSObject)JSObject.getWindow(this).getMember("document")).setMember("cookie", cookie);
    }

    /**
     * Get the session id to be used to login to the server: Try to read the cookie, if no cookie set it to "",otherwise return the last one that was set.
     */
    public String getSessionId(){

        // try to realod the session id
        if("".equals(sessionId)){
            sessionId = getCookie(COOKIE_NAME);
        }

        return(sessionId);
    }

    /**
     * Set the session id to be used to login to the server. Set the session Id will also be set as a cookie for future use. In order to get it from the page.
     */
    public void setSessionId(String sessId){
        sessionId = sessId;
        setCookie(COOKIE_NAME,sessId);
    }

    protected void removeSessionId(){
        sessionId = "";
        delCookie(COOKIE_NAME);
    }

    /**
     * Get the resource handler that is used for the common resources.
     */
    public ResourceHandler getAllRh(){
        return(allRh);
    }

    /**
     * Get the client in tcpip communication mode to disconnected mode.
     */
    public void disconnectClient(){
        if(inetStudio != null){
            inetStudio.disconnectClient();
        }
    }

    /**
     * The method that starts the front end studio. It would be typically called from the user login handler after a sufficient confirmation of the interface has been given.
     * @param appletPanel The panel on which the interfaces of the applet should be drawn.
     */
    protected synchronized void startInetStudio(Container appletPanel){
        // start using the prepared internet studio; if it is null fall back to the passive panel.
        if(inetStudio != null){
            // userLogin sets this true only after wizStart, so it has to start false here for the
            // logout handling to work.
            isUserActive = false; // it should be false so that the flow will work correctly.
            this.appletPanel = appletPanel;
            addCard("ACTIVE",appletPanel);

            validate();

            // add the current applet as a user listener.
            inetStudio.addUserLoginListener(this);

            // we are ready to read info.
            started = true;

            // A login asked for by script before start is replayed here. An empty userName means
            // the default-user form was requested.
            if(loginFromScript){
                // we should login from the script.
                if("".equals(userName)){
                    // no information was assigned to be a try to login from the scripting.
                    scriptLoginUser();
                }
                else{
                    // login with the information that should have been given.
                    scriptLoginUser(userName,password);
                }
            }
            else{
                // simulate a user log in for the applet.
                inetStudio.notifyUserListeners();
            }
        }
        else{
            // The message is built but never shown; only the passive panel is restored.
            String msg =  "Fatal error please restart";
            initContentPanel();
            validate();
        }
    }

    /**
     * Get the studio port number that was defined in the settings.
     **/
    public int getPortNumber() {
        // Throws if PortNum is missing or is not an Integer.
        return(((Integer)inetStudio.getSettings().get("PortNum")).intValue());
    }

    /**
     * Remove the current applet from being listener to the user events.
     **/
    protected void removeFromStudio(){
        if(inetStudio != null){
            inetStudio.removeUserLoginListener(this);
        }
    }

    /**
     * An indication that the applet has been started succesfully. This method should be implemented for each applet to do the specific work needed by this applet.
     **/
    protected abstract void wizStart();

    /**
     * An indication that the applet should stop doing interesting stuff. This method should be implemented for each applet to do the specific work needed by this applet.
     **/
    protected abstract void wizStop();


    /**
     * Capture the user login or logout. Start the application when the user has complitely
     * logged in and started the system.
     */
    public synchronized void userLogin(UserEvent e){
        // 20001 is a login event, 20002 a logout event
        if (e.identifier == 20001) {
            if ("".equals(getSessionId())){
                return;
            }

            ZMessage.debug(this,"login");
            // The wait cursor stays only while wizStart runs; if wizStart throws, it is not reset.
            appletPanel.setCursor(waitCursor);
            setCursor(waitCursor);

            isUserActive = true;

            wizStart();

            setCard("ACTIVE");

            repaint();

            appletPanel.setCursor(defaultCursor);
            setCursor(defaultCursor);

            // verify the version we are using is up to date
            verifyClassesVersion();

            // if we have a function to call, do so
            if (jsUserLoginFunction != null && jsUserLoginFunction.length() > 0) {
                try {
                    JSObject.getWindow(this).eval(jsUserLoginFunction+"()");
                }
                catch (JSException jse) {
                    ZMessage.println(this,"Error during execution of the javascript function "+jsUserLoginFunction,jse);
                }
            }
        }
        else if (e.identifier == 20002) {
            ZMessage.debug(this,"logout");
            setCard("PASSIVE");
            // The session cookie is removed on every logout, even when no user was active.
            removeSessionId();

            // The studio is stopped and wizStop runs only if a login actually got as far as
            // activating the applet, so stray logouts do nothing here.
            if (isUserActive) {
                isUserActive = false;
                if(inetStudio != null){
                    inetStudio.stop();
                }
                wizStop();
            }

            repaint();

            //logout from scripting
            if (jsUserLogoutFunction != null && jsUserLogoutFunction.length() > 0) {
                try {
                    JSObject.getWindow(this).eval(jsUserLogoutFunction+"()");
                }
                catch (JSException jse) {
                    ZMessage.println(this,"Error during execution of the javascript function "+jsUserLogoutFunction,jse);
                }
            }
        }
    }


    /**
     * Check if the local classes version is up to date. If not, show an annoyment pop-up.
     */
    protected void verifyClassesVersion() {
        String serverClassesVersion = inetStudio.getClassesVersion();

        // A substring match, so the trailing space in VERSION is part of what must appear in the
        // server string.
        if (serverClassesVersion.indexOf(Version.VERSION) == -1) {
            ZMessage.debug(this,"serverClassesVersion="+serverClassesVersion+" local version="+Version.VERSION);

            ZMessage.multiOptionPopup(
                                      this,
                                      allRh,
                                      "TYPE_WARNING",
                                      new String[] {
                                          allRh.getResourceString("MSG_OLDJAVAVERSION1"),
                                          allRh.getResourceString("MSG_OLDJAVAVERSION2"),
                                          allRh.getResourceString("MSG_OLDJAVAVERSION3"),
                                          allRh.getResourceString("MSG_OLDJAVAVERSION4")
                                      },
                                      allRh.getResourceString("OK")
                                      );
        }
    }


    /**
     * Return the username of the current user that is logged in.
     */
    public String getUserName(){
        // Fails if no user is logged in or the applet has been stopped, since usersManager is then
        // null.
        return(usersManager.getCurrentUser().userName);
    }

    /**
     * Get a value from the studio settings.
     *
     * @param key The key to be used to get the parameter value.
     **/
    public Object getStudioParam(Object key){
        return(inetStudio.getSettings().get(key));

    }

    /**
     * Get the internet studio to use for this frame.
     **/
    public InternetStudioFrame getInetStudio(){
        return(inetStudio);
    }

    /**
     * Get the current users manager to use.
     **/
    public UsersManager getUsersManager(){
        return(usersManager);
    }

    /**
     * Allow the script language login user from the current system Should login the default user that will be set for this script.
     * If the applet has not started yet, the login is deferred until it does.
     **/
    public synchronized void scriptLoginUser(){
        // Before start has finished, the login is only recorded and startInetStudio performs it
        // later.
        if(!started){
            // we are not ready yet so we shoudl set flags to ensure that this would be called later.
            loginFromScript = true;
            userName = "";
        }
        else{
            usersManager.loginUser();
        }
    }

    /**
     * Allow the script language login user from the current system.
     * If the applet has not started yet, the login is deferred until it does.
     * @param userName The username to do login from.
     * @param password The password to do login from.
     * @return 1 if the login was succesfull, 0 if it failed, 2 if it was deferred.
     **/
    public synchronized int scriptLoginUser(String userName,String password){
        // Returns 0 for a failed login, 1 for success and 2 when the login is deferred until
        // start.
        int result = 0;

        if(!started){
            // we are not ready yet so we shoudl set flags to ensure that this would be called later.
            loginFromScript = true;
            this.userName = userName;
            this.password = password;
            result = 2;
        }
        else {
            if(usersManager.loginUser(userName,password)){
                result = 1;
            }
            loginFromScript = false;
        }

        return(result);
    }

    /**
     * Allow the script language logout user from the current system.
     * This is only valid when running from the <b>applet</b>
     **/
    public void scriptLogoutUser(){
        usersManager.logoutUser();
    }

    /**
     * Allow the script language to get the name of the current user so it would know if the user is logged in or not.
     **/
    public String scriptGetCurrentUserName(){
        return(usersManager.getCurrentUserName());
    }


    /**
     * IAmAliveListener is a MouseMotionListener holding a 5 second timer.
     */
    class IAmAliveListener implements MouseMotionListener {
        /**
         * A five-second timer; its listener does nothing, and the mouse handlers are empty.
         */
        ZTimer timer = new ZTimer(1000 * 5,true); // 5 sec

        /**
         * Constructs a new listener and start the timer
         * When finished, the timer does not do anything
         */
        public IAmAliveListener() {
            timer.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                    }
                });
        }

        public void mouseDragged(MouseEvent e) {}

        public void mouseMoved(MouseEvent e) {}
    }


    /**
     * Runs four rounds of collection to push memory down after the studio is released.
     */
    private static void runGC() throws Exception {
        // It helps to call Runtime.gc()
        // using several method calls:
        for (int r = 0; r < 4; ++r) _runGC();
    }

    private static void _runGC() throws Exception {
        long usedMem1 = usedMemory(), usedMem2 = Long.MAX_VALUE;
        // Repeats while each pass still frees memory, up to 500 passes; it stops as soon as used
        // memory no longer falls.
        for (int i = 0; (usedMem1 < usedMem2) && (i < 500); ++i) {
            s_runtime.runFinalization();
            s_runtime.gc();
            Thread.currentThread();
            Thread.yield();

            usedMem2 = usedMem1;
            usedMem1 = usedMemory();
        }
    }
    private static long usedMemory() {
        return s_runtime.totalMemory() - s_runtime.freeMemory();
    }

    private static final Runtime s_runtime = Runtime.getRuntime();


}
