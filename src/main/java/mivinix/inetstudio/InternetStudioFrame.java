package mivinix.inetstudio;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import mivinix.common.MivinixApplet;
import mivinix.requester.CommStatusListener;
import mivinix.requester.ConfirmLoginUserQuery;
import mivinix.requester.DefaultUserQuery;
import mivinix.requester.GetCommonProfileQuery;
import mivinix.requester.GetServerLocaleQuery;
import mivinix.requester.LoginEventListener;
import mivinix.requester.LogoutEventListener;
import mivinix.requester.NewAppletEventListener;
import mivinix.requester.Requester;
import mivinix.requester.RequesterException;
import mivinix.requester.SessionIdQuery;
import mivinix.ui.WEventListenerList;
import mivinix.ui.MivinixDialog;
import mivinix.util.AlarmFilterParser;
import mivinix.util.HTMLTools;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;

/**
 * <code> InterentStudioFrame </code> implements the Internet Studio Window,
 * which contains multiple elements such as login, logout.
 *
 */
public final class InternetStudioFrame extends Frame implements CommStatusListener, WindowListener 
{
	private Hashtable          settings;
	private	Hashtable          commands;
	private Hashtable          applets = new Hashtable();
	
	// is it called by openWin
	private boolean            isOpenWin = false;
	private String             newAppletName;
	
	private ResourceHandler    rch;
	private ResourceHandler    allRh;
	protected InternetToolBar     itb;
	protected UsersManager        usersManager;
	protected AlarmPopupManager   popupManager;
	private Requester           requester;
	private Applet             appletOwner;
	private boolean            isVisible;


	protected boolean stableState = false;

	protected WEventListenerList listenerList = new WEventListenerList();

	protected StudioEvent studioEvent = null;

	/** is the communication with the server broken */
	private boolean isCommBroken = false;
	boolean doDestroy = false;

    	private GetServerLocaleQuery serverLocale;
        
	public GetCommonProfileQuery getCommonProfileQuery;

/**
 *	The InternetStudioFrame constructor.
 *  @param appletOwner		The applet's name owner.
 */
	public InternetStudioFrame(Applet appletOwner) 
	{
		this.appletOwner = appletOwner;

		rch    = new ResourceHandler("mivinix.inetstudio.InetStudioRcs", appletOwner);
		allRh  = new ResourceHandler("mivinix.util.AllRsc", appletOwner);
		
		// Be sure we create the frame some defaults		
		this.setTitle("Inet ToolBar");
		this.setResizable(false);

		try	{
			String imgSrc = "mivinix/inetstudio/Mivinix.gif";
			URL u = HTMLTools.encodeURL(
				appletOwner.getDocumentBase(),
				imgSrc);
			this.setIconImage( Toolkit.getDefaultToolkit().getImage(u));
		} 
		catch (MalformedURLException e)
		{
	    		ZMessage.println(
	    			this,
	    				"failed to load frame Icon\n" + e);
		}    		

		setLayout(new BorderLayout());
		this.setBounds(20, 30, 200, 100);
		addWindowListener (this);
	}
		
/**
 *	Get method:The applet owner.
 */
	public Applet getAppletOwner() {return appletOwner;}

/**
 *	Get method:The Studio ResourceHandler.
 */
	public ResourceHandler getAllRh() {return allRh;}

/**
 *	Get method:The current user ResourceHandler.
 */
	public ResourceHandler getPrivateRh() {return rch;}

/**
 *	Initialize the Inet Studio
 *  @param settings	The settings to initilize with.
 */
	public void init(Hashtable settings)
	{
		this.settings = settings;
		doDestroy = false;
		startRequester();
		// The users manager must exist before the commands are built, because the login and logout
		// actions keep a reference to it.
		startUsersManager();
		prepareStudioCommands();
		prepareStudioToolBar();
		
		// PortNum, UsersActive and PopupActive must be Integer values in settings; a missing key
		// throws NullPointerException.
		int portNum = ((Integer)settings.get("PortNum")).intValue();
		requester.startStudio(portNum);
		usersManager.start();
		initAlarmPopup();	   

	    setTitle(usersManager.getCurrentUserName());
	    requester.addCommStatusListener(this);
		requester.registerLogoutEvent(new LogoutEventListener(usersManager));
		requester.registerLoginEvent(new LoginEventListener(usersManager));
		requester.registerNewAppletEvent(new NewAppletEventListener(this));
            
		// The profile query runs before the toolbar visibility is decided; it also sets the
		// requester timeout and the server locale.
		reqCommonProfile();
				
		// If no components added there's no need to display the toolbar
		if (itb.getComponentCount() == 0) isVisible = false;
		else
		{
			this.add("Center",  itb);
			isVisible = true;
		}
	}
	
	/**
	*   Initilize a Requester instance.
	*/
	private void startRequester()
	{
	  requester = new Requester(appletOwner.getDocumentBase());
	}

/**
 *	Reads required commands for current Studio.
 */
	private void prepareStudioCommands()
	{
	  	commands = new Hashtable();

	  	if (((Integer)settings.get("UsersActive")).intValue() != 0)
	  	{
			commands.put("Login",      new LoginAction(usersManager));
			commands.put("Logout",     new LogoutAction(usersManager));
	  	} else
	  	{
			commands.put("Login",      new NoShowCommand());
			commands.put("Logout",     new NoShowCommand());
	  	}
	}

/**
 *	Parse toolbar definition line and creates InternetToolBar.
 */
	private void prepareStudioToolBar()
	{
		itb = new InternetToolBar(rch, "InetToolBar", commands);

	}

/**
 *	Creates AlarmPopupManager, which handles popup windows, for alarm notification.
 */
	private void initAlarmPopup()
	{
		if (((Integer)settings.get("PopupActive")).intValue() != 0)
		{
			AlarmFilterParser afParser = new AlarmFilterParser(appletOwner, allRh);

			popupManager = new AlarmPopupManager(this, afParser);

	    		

	    		this.addUserLoginListener(popupManager);		    
		}
	}

/**
 *	Creates users manager.
 */
	private void startUsersManager()
	{
	  usersManager = new UsersManager(this);
	}

/**
 * Send an Destroy message to complete the handling of to the current new applet event
 */
    public synchronized void notifyDestroy()
    {
    	// Send a destroy message only if a new applet is arriving
    	ZMessage.debug(this, "Received a NEW_APPLET server event");
    	// Setting the flag before notify() lets a destroy() blocked in wait() see that the event
    	// arrived and skip any further waiting.
    	doDestroy = true;
    	notify();
    }
        
/**
 * <code> destroy() </code> is called by appletOwner.destroy()
 */
    public synchronized void destroy() 
	{
		// check if current user is active in this applet
		boolean flagUserActive = ((MivinixApplet)appletOwner).isUserActive;
		if( popupManager != null )
		{
			popupManager.destroy();
		}
		// With no user active in this applet there is nothing to hand over, so the one-minute wait
		// below is skipped.
		if (!flagUserActive) 
		{
			doDestroy = true;
		}
		this.setVisible(false);
		// Waits at most 60000 ms (1000 * 60) for notifyDestroy(); on timeout or interrupt the
		// requester is stopped anyway.
		if (!doDestroy) 
		{
			try
			{
				ZMessage.debug(this, "Waiting a NEW_APPLET server event");
				wait(1000 * 60);
			} 
			catch (InterruptedException e) 
			{;}
		}
		ZMessage.debug(this, "Destroying the login requester");
		if (requester != null)
		{
			requester.removeCommStatusListener(this);
			requester.stopStudio();
		}
	}


/**
 * <code> stop() </code> is called by appletOwner.stop()
 */
    public void stop() 
    {
		if( popupManager != null )
			popupManager.destroy();
	}

/**
 *	Get method:The requester instance.
 */
	public synchronized Requester getRequester() {return requester;}

/**
 *	Get method:The users manager instance.
 */
	public synchronized UsersManager getUsersManager() {return usersManager;}

/**
 *	Get method:The alarm popup manager instance.
 */
	public synchronized AlarmPopupManager getPopupManager() {return popupManager;}


/**
 *	Get method:The current application settings.
 */
	public synchronized Hashtable getSettings() {return settings;}

    public synchronized void addUserLoginListener(UserLoginListener listener) {
	// The listener class is loaded lazily and cached in a static field shared by all frames.
	listenerList.add(userLoginListenerClass == null ?
			 (userLoginListenerClass = loadClass("mivinix.inetstudio.UserLoginListener")) : userLoginListenerClass, listener);
    }

    public synchronized void removeUserLoginListener(UserLoginListener listener) {
	listenerList.remove(userLoginListenerClass == null ?
			    (userLoginListenerClass = loadClass("mivinix.inetstudio.UserLoginListener")) : userLoginListenerClass, listener);
    }

    /**
     * Notifies the login listeners of this studio only; a studio
     * registration event also registers the session with the server.
     */
    protected void notifyLocalUserListeners(UserEvent e)
    {
	// Event 20001 carries a session id: it is stored on the applet and registered with the server
	// before listeners run, and popups start only after that.
	if( (e!=null) && (e.identifier == 20001) )
	{
	    ((MivinixApplet) appletOwner).setSessionId(e.getUserDetails().sessionId);
	    requester.registerStudio(e.getUserDetails().sessionId);
	    doDestroy=false;	    
		if( popupManager != null )
			popupManager.start();
	}
	// The listener list holds pairs: class at even index i, listener at i + 1, so only class slots
	// are compared.
	Object[] newListenerList = listenerList.getListenerList();
	for (int i = 0; i < newListenerList.length; i++)
	    if (newListenerList[i] ==
		(userLoginListenerClass == null ?
			(userLoginListenerClass = loadClass("mivinix.inetstudio.UserLoginListener")) : userLoginListenerClass)
	       ) {
		// A null event is replaced once by a 20099 event so that every listener gets a non-null
		// argument.
		if (e == null) e = new UserEvent(this, 20099);
		((UserLoginListener)newListenerList[i + 1]).userLogin(e);
	    }
    }


    /**
     * Notifies the local listeners and the studios of the other Mivinix applets.
     *
     *  @param e UserEvent
     */
    public synchronized void notifyUserListeners(UserEvent e) {
	AppletContext ac = appletOwner.getAppletContext();
	if (ac == null)
	    return;
	Enumeration appletEnum = ac.getApplets();
	String myApplet = appletOwner.getName();
	// Local listeners are notified before the other applets, and that runs even when no other
	// Mivinix applet exists.
	notifyLocalUserListeners(e);
	while (appletEnum.hasMoreElements()) {
	    Applet a = (Applet)appletEnum.nextElement();
	    ZMessage.debug(this, "First Applet name = " + myApplet + " next=" + a.getName());
	    // Applets are matched by name, so a second applet with the same name as this one is
	    // skipped too.
	    if((a instanceof MivinixApplet) && !a.getName().equals(myApplet))
	    {
		InternetStudioFrame is = ((MivinixApplet) a).getInetStudio();
		if(is != null)
		{
		    // e must not be null here, unlike in notifyLocalUserListeners, since e.identifier is
		    // read directly.
		    UserEvent ne = new UserEvent(((MivinixApplet) a).getUsersManager(), e.identifier, e.getUserDetails());
		    // For 20001 the other studio replays the login itself through its UsersManager; for
		    // 20002 only its local listeners hear the event; other identifiers are not forwarded.
		    if( e.identifier == 20001 )
		    {
			is.getUsersManager().setSessionId(e.getUserDetails().sessionId);
			is.getUsersManager().generateLoginEvent(e.getUserDetails().userName);
		    }
		    else {
			if( e.identifier == 20002 )
			{
			    is.notifyLocalUserListeners(ne);
			}
		    }
		}
	    }
	}
    }

    public synchronized void notifyUserListeners() {
	MivinixAppletSingleton was = MivinixAppletSingleton.getInstance();
	// Only one studio runs a full login at a time; the others wait and then reuse the user name
	// stored by the first.
	if (!was.isLoggingIn()) {			// if no one is logging in
	    try {
		ZMessage.debug(this, "start logging in");
		was.setLoggingIn(true);
		String sessionId = ((MivinixApplet)appletOwner).getSessionId();
		usersManager.setSessionId(sessionId);
		usersManager.generateLoginEvent();
		was.setUserName(usersManager.getCurrentUserName());
	    } finally {
		ZMessage.debug(this, "end logging in");
		was.setLoggingIn(false);
	    }
	}
	else {
	    ZMessage.debug(this, "wait logging in");
	    was.waitLoggingIn();
	    ZMessage.debug(this, "wait ended; run logging in");
	    was.setLoggingIn(true);
	    try {
		String sessionId = ((MivinixApplet)appletOwner).getSessionId();
		usersManager.setSessionId(sessionId);
		usersManager.generateLoginEvent(was.getUserName());
	    } finally {
		ZMessage.debug(this, "end logging in");
		was.setLoggingIn(false);
	    }
	}
    }

    public void		sendLoginQuery(ConfirmLoginUserQuery query)
    {
		ZMessage.debug(this, "sendLoginQuery");
		try
		{
			requester.sendQuery(query);
		} catch (RequesterException e)
	    {
			// 901: not connected to the server
			if( e.getRc() == 901)
				ZMessage.popup(
					this,
					allRh, 
					"TYPE_ERRROR",
					"MSG_NOTCONNECTED",
					true
				);
			System.out.println(e.toString());
		}
	}

    public void		sendDefaultUserQuery(DefaultUserQuery query)
    {
		ZMessage.debug(this, "sendDefaultUserQuery");
		try
		{
			requester.sendQuery(query);
		} catch (RequesterException e)
	    {			
			System.out.println(e.toString());
		}
	}

	public String		getClassesVersion()
	{
		return	getCommonProfileQuery.getClassesVersionQuery.getClassesVersion();
	}


	protected void reqCommonProfile()
	{
		try
		{
			int[] mask = new int[2];
			// Fills the masks with 0..n-1, e.g. {0, 1} and {0, 1, 2, 3, 4}, so every entry is
			// requested.
			for (int i = 0;i < mask.length;i++) mask[i] = i;

			int[] maskFramePar = new int[5];
			for (int i = 0;i < maskFramePar.length;i++) maskFramePar[i] = i;

			getCommonProfileQuery = new GetCommonProfileQuery(
				mask.length,
				mask,
				maskFramePar.length,
				maskFramePar
				);

			requester.sendQuery(getCommonProfileQuery);

			// The sub-queries are read only after sendQuery returns; if it throws, the earlier
			// settings stay unchanged.
			MivinixDialog.useVirtualKeyboard = getCommonProfileQuery.reqIsVirtualKeyboard.isVirtualKeyboard();

			String appName = getCommonProfileQuery.getApplicationNameQuery.getApplicationName();

			appletOwner.showStatus(appName);


		    serverLocale = getCommonProfileQuery.getServerLocaleQuery;
		    requester.setTimeOut(getCommonProfileQuery.getTimeOutQuery.getTimeOut());
		} catch(RequesterException e)
		{
		    ZMessage.println(this, e.getMessage(), e);
		}
	}


	public void sendSessionIdQuery(SessionIdQuery query)
	{
		ZMessage.debug(this, "sendSessionIdQuery");
		try
		{
			requester.sendQuery(query);
		} catch (RequesterException e)
	    	{			
	    		ZMessage.println(this, e.getMessage(), e);
		}
	}

	
/**
 *	Called by the Requester to notify us that a connection to the gateway
 *	has successfuly established.
 */
	public void commConnected() 
	{
	   ZMessage.println(this, 7);
	   // After a broken link the profile is requested again before the login is replayed.
	   if (isCommBroken) {
	       reqCommonProfile();
	   }
	   login();
	}
	
	public void login()
	{
	    if ((isCommBroken) && (MivinixAppletSingleton.getInstance().isInetStudioActive())) {
		notifyUserListeners();
		// isCommBroken is cleared only when a replay ran; if the studio is inactive it stays set
		// for the next connect.
		isCommBroken=false;
	    }
	}
	
/**
 *	Called by the Requester to notify us that the connection to the gateway
 *	had broken.
 */
	public void commBroken()
	{
	  isCommBroken = true;
	  ZMessage.println(this, 8);
	  ZMessage.popup(
		  this,
		  allRh, 
		  "TYPE_WARNING",
		  "MSG_NOTCONNECTED",
		  true
		  );
	}

	public void commRejected()
	{
	  ZMessage.println(this, 9);
	  ZMessage.popup(
		  this,
		  allRh, 
		  "TYPE_WARNING",
		  "MSG_CLIENTREJECTED",
		  true
		  );
	}

	
/**
 *	Use this function to turn the frame's visibility according to the
 *	previous settings.
 */
	public void setVisible()
	{
		setVisible(isVisible);
	}

	
	//	WindowListener implementation for alarms window management.
public void windowClosed(WindowEvent evt) {}
public void windowClosing(WindowEvent evt) {}
public void windowOpened(WindowEvent evt) {}
public void windowIconified(WindowEvent evt) {}
/**
 * Bringing the popup manager to the front whenever this window is restored or activated keeps
 * alarm popups above the toolbar.
 */
public void windowDeiconified(WindowEvent evt)
{
	if( popupManager != null )
		popupManager.toFront();
}
public void windowActivated(WindowEvent evt)
{
	if( popupManager != null )
		popupManager.toFront();
}
public void windowDeactivated(WindowEvent evt) {}



	public void terminate() 
	{
	}

/**
 *	InternetStudioFrame implementation for disconnecting the client.
 */
	public void disconnectClient()
	{
	    // Unlike destroy(), this does not unregister the comm status listener before stopping.
	    requester.stopStudio();
	    removeAll();
	    dispose();
	}

	protected void finalize() throws Throwable
	{
		super.finalize();
		settings          = null;
		commands          = null;
		rch               = null;
		itb               = null;
		usersManager      = null;
		popupManager      = null;
		requester         = null;
		appletOwner       = null;
	}
	
    /**
     * <P>getServerLocale() returns the server locale query,
     * which represents current server locale settings.</P>
     */
    public GetServerLocaleQuery getServerLocale() throws RequesterException
    {
		// The locale is cached, including the one set by reqCommonProfile, so the server is asked
		// at most once per success.
		if(serverLocale != null) return serverLocale;

		try
		{
	    	serverLocale = (GetServerLocaleQuery)requester.sendQuery(new GetServerLocaleQuery());
	    	return serverLocale;
		} catch(RequesterException re)
		{
	    	ZMessage.monitor(
	    		"Internet Studio",
	    		allRh,
	    		"TYPE_INFO",
	    		rch.getResourceString("MSG_CANNOT_GET_SERVLOCALE"));
	    		
	    	// The original exception is replaced, so callers see only this message.
	    	throw new RequesterException("Server Locales can not be retrived");
		}
    }

	public boolean  containsApplet(String n) {
		return applets.containsKey(n);
	}

	/**
	 * Returns the count after insertion; putting an existing name replaces the value and keeps the
	 * count.
	 */
	public int  putApplet(String n, Object a) {
		applets.put(n,a);
		return applets.size();
	}

	public Object  getApplet(String n) {
		return applets.get(n);
	}

	/**
	 * Removing an absent name leaves the count unchanged.
	 */
	public int  removeApplet(String n) {
		applets.remove(n);
		return applets.size();
	}

	// for openWin service
	public void setIsOpenWin(boolean flag) {isOpenWin = flag;}
	public boolean getIsOpenWin() {return isOpenWin;}
	public void setNewAppletName(String newAppletName) {this.newAppletName = newAppletName;}
	public String getNewAppletName() {return newAppletName;}


    static Class userLoginListenerClass;


    /**
     * Turns a missing class into an Error, because the listener class is expected to be always
     * present.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

}
