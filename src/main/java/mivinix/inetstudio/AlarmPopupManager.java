/*
 * Shows server alarms in a popup dialog that alarm-listener callbacks keep up to date.
 * Construction reads the popup settings, loads a PopupCfg from the configured URL and registers
 * this object as listener on one server filter per configured alarm filter. start() builds the
 * date formatter, fetches status and user-field names, and then creates or clears the dialog under
 * the MivinixAppletSingleton popup flag. Until start() sets started, alarmStarted blocks on this
 * object's monitor. Later callbacks add, update or remove dialog rows only when a dialog exists,
 * and user events switch the dialog's authorization and stable state.
 */
package mivinix.inetstudio;

import java.awt.Cursor;
import java.awt.Frame;
import java.net.URL;
import java.util.Hashtable;
import java.util.TimeZone;

import mivinix.datatypes.Alarm;
import mivinix.datatypes.AlarmArray;
import mivinix.datatypes.AlarmFilter;
import mivinix.requester.AlarmAttChangedEvent;
import mivinix.requester.AlarmFinishedEvent;
import mivinix.requester.AlarmListener;
import mivinix.requester.AlarmMostSeverStatChangEvent;
import mivinix.requester.AlarmStartedEvent;
import mivinix.requester.AlarmStatusChangedEvent;
import mivinix.requester.Filter;
import mivinix.requester.GetAlarmStatusNames;
import mivinix.requester.GetAlarmUserFieldsNames;
import mivinix.requester.GetServerLocaleQuery;
import mivinix.requester.Requester;
import mivinix.requester.RequesterException;
import mivinix.util.AlarmFilterParser;
import mivinix.util.ResourceHandler;
import mivinix.util.ZFormatDate;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

/**<p>The <code>AlarmPopupManager</code> is responsible for displaying alarm objects in a separate window.</p> 
 */

 
public final class AlarmPopupManager implements AlarmListener, UserLoginListener {
	private InternetStudioFrame	inetStudio;
	private ResourceHandler rch, allRh;
	private int groups = 0;
	private Requester requester;
	private AlarmArray aa;
	private PopupCfg cfg;
	private AlarmPopupDialog alarmDialog;
	private Frame alarmDialogFrame;
	/**
	 * Field ids in configured display order; start() turns them into the column titles.
	 */
	private int fid[];
	/**
	 * Lets the two cursor methods call setCursor only on a real switch between wait and default.
	 */
	private boolean _waitCursorIsOn = false;
	private String _msg;
	public ZFormatDate dateFormatter =  null;
	private Cursor defaultCursor, waitCursor;	
	private Alarm alarm;
	private boolean bStartedAlready = false;
	private TimeZone serverTimeZone;
	public long millisServerPrecision;
	private URL cfgFile;
	static final int ANNPOP_APPLET = 2;
	private String [] alarmStatusNames;
	private int [] statusId;
	private String [] alarmUserFieldsNames;
	private int [] userFieldsId;
	private String [] titles;
	/**
	 * Number of user fields whose names start() requests, ids 0 to 4.
	 */
	public static final int USERFIELDS = 5;
	private AlarmFilterParser filterParser=null;
	
	
	private int numOfFilters;
	private AlarmFilter alarmFilters[];
	/**
	 * Set by start() even when a name query fails, so callbacks blocked in alarmStarted always get
	 * released.
	 */
	private boolean started = false;

	
	/**
	 * Constructor
	 */
    AlarmPopupManager (InternetStudioFrame inetStudio, AlarmFilterParser filterParser) {
		super();
		this.inetStudio = inetStudio;
		this.filterParser=filterParser;		
		rch = this.inetStudio.getPrivateRh();
		allRh = this.inetStudio.getAllRh();
		// init reads settings and the requester from inetStudio, so both fields must be assigned
		// before this call.
		init();		
	}

    public ResourceHandler getPrivateRh() {
        return rch;
    }

    public ResourceHandler getAllRh() {
        return allRh;
    }
    
    public Requester getRequester() {
        return requester;
    }
    
	/**
	 * Initialisation
	 */
	private void init() {
		Hashtable settings;
		
		settings = inetStudio.getSettings();
		// Settings must hold an Integer under PopupGroups; a missing entry throws
		// NullPointerException here. The value is the group checked in userLogin.
		groups = ((Integer)settings.get("PopupGroups")).intValue();
			cfgFile = (URL)settings.get("AlPopupUrl");
		
		defaultCursor = Cursor.getDefaultCursor();
		waitCursor = new Cursor(Cursor.WAIT_CURSOR);

		requester = inetStudio.getRequester();
		
		//	get the configuration file from the server
		cfg = new PopupCfg(this, cfgFile);
		cfg.setListAlarmFilter(filterParser);
		fid = cfg.getDisplayOrderFid();
		
		numOfFilters = cfg.getNumOfFilters();
		alarmFilters = new AlarmFilter[numOfFilters];
		// The listener loops index this array up to numOfFilters, so cfg must return at least that
		// many filters.
		alarmFilters = cfg.getAlarmFilters();

		//Register AlarmFilter
		this.addAlarmListener();	
	}
	
	/**
	 * Add the Alarm Listeners
	 */
	protected void addAlarmListener() {
		
		// Every configured filter is looked up under ANNPOP_APPLET and gets this object as
		// listener.
		for (int i = 0; i < numOfFilters; i ++)
			requester.getAlarmManager().getFilter(ANNPOP_APPLET,alarmFilters[i]).addAlarmListener(this);
		// Runs once, after every filter has this listener attached.
		requester.getAlarmManager().notifyFilters();
	}

	/**
	 * Remove the Alarm Listeners
	 */
	protected void removeAlarmListener() {
		for (int i = 0; i < numOfFilters; i ++)
			requester.getAlarmManager().getFilter(ANNPOP_APPLET,alarmFilters[i]).removeAlarmListener(this);
	}

	/**
	 * Handle Fatal Error
	 * @param msg The Message
	 * @param e The Exception
	 */
	private void handleFatalError(String msg, Exception e) {
		// Keeps the message in _msg and drops the requester, configuration and alarm array
		// references.
		ZMessage.println(this, "failed to start: "+ e);
		_msg = msg;
		requester = null;
		cfg = null;			
		aa = null;				
	}

	/**
	 * Start the alarm manager
	 */
	public synchronized void start() {
		GetServerLocaleQuery serverLocale;
		MivinixAppletSingleton instance;
		try {
			ZMessage.println(this, "Start");
			// The formatter is built once and reused on later starts; if the locale query throws,
			// it stays null, the next start retries, and alarms built meanwhile receive a null
			// formatter.
			if(dateFormatter == null) {
				serverLocale = inetStudio.getServerLocale();
				dateFormatter = new ZFormatDate(cfg.getTimeFormat(), serverLocale.getTimeZone(), serverLocale.getDateFormatPattern());
			}				
		} catch (RequesterException e) {
			ZMessage.println(this, e.toString());
		}
		
		try{
			// Requests names for status ids 0 and 1, matching the two status slots an alarm
			// carries.
			this.statusId = new int[2];
			this.alarmStatusNames = new String [2];
			for (int i=0;i<2;i++)
				statusId[i] = i;
	
			GetAlarmStatusNames	clientname  = new GetAlarmStatusNames(statusId.length, statusId);
	
			requester.sendQuery(clientname);
			alarmStatusNames = clientname.getStatusNames();
	
			this.userFieldsId = new int[USERFIELDS];
			this.alarmUserFieldsNames = new String [USERFIELDS];		
			for (int i=0;i<USERFIELDS;i++)
				userFieldsId[i] = i;
			GetAlarmUserFieldsNames alarmUserFieldsName = new GetAlarmUserFieldsNames (userFieldsId.length, userFieldsId);
			requester.sendQuery(alarmUserFieldsName);
			alarmUserFieldsNames =alarmUserFieldsName.getAlarmUserFieldsNames();

			// Names are stored on Alarm before the titles for fid are fetched.
			Alarm.setResourceNames (allRh,this.alarmStatusNames, this.alarmUserFieldsNames);
			titles = Alarm.getFieldName (fid);
	
			instance = MivinixAppletSingleton.getInstance();
			// Locking the singleton makes check and set of the popup flag one step, so only a
			// manager that finds the flag false shows the dialog; an existing dialog is cleared
			// rather than rebuilt.
			synchronized(instance) {
				if(!instance.isPopupActive()) {
					instance.setPopupActive(true);
					if(alarmDialog != null)
							alarmDialog.clear();
					else
							createAlarmPopupDialog();
				}
			}
			ZMessage.debug(this, "started");			
			// Setting started and calling notify under this monitor wakes one alarmStarted call
			// waiting for start.
			started = true;
			this.notify();
	
			}
		catch (RequesterException e) {
			ZMessage.debug(this,e.getMessage());
			// The alarms waiting for the start go on rather than wait for good.
			started = true;
			this.notify();
		}
	}

	/**
	 * Stop the alarm manager
	 */
	public void stop() {
		// The shared popup flag is reset only when this manager owns a dialog.
		if(alarmDialog != null) {
			alarmDialog.clear();
			MivinixAppletSingleton.getInstance().setPopupActive(false);
		} 
			
		ZMessage.println(this, "stop done");			
	}

	/**
	 * Set the cursor to wait
	 */
	private void setCursorWait() {
		if (!_waitCursorIsOn) {
			inetStudio.setCursor(waitCursor);
			_waitCursorIsOn = true;
		}
	}

	/**
	 * Set the cursor to default
	 */
	private void setCursorDefault() {
		if (_waitCursorIsOn) {
			inetStudio.setCursor(defaultCursor);
			_waitCursorIsOn = false;
		}
	}

	/**
	 * Callback informing of a new alarm. Adds the alarm to the popup dialog.
	 * Waits until the manager has been started.
	 * @param event Indicates the new alarm
	 */
	public synchronized void alarmStarted(AlarmStartedEvent event) {
		
		 // wait releases this monitor so start can enter; an interrupt ends the wait early and the
		 // alarm is still built and added.
		 if(!started) {
		 	try {
		 		ZMessage.debug(this,"wait");
		 		this.wait();		
		 		}
		 	catch(InterruptedException ie) {
		 		}
		 	}	

		// Copies the event fields into an Alarm that formats its times with dateFormatter.
		Alarm alarm = new Alarm(event.getAlarmId(),
				event.startTime,
				event.ackTime,
				event.endTime,
				event.status0Time,
				event.status1Time,
				event.severity,
				event.zone,
				event.family,
				event.text,
				event.infoFile,
				event.stnName,
				event.path,
				event.commentId,
				event.userName,
				event.status0User,  
				event.status1User,  
				event.picture,
				event.userField,
				event.className,
				dateFormatter);
				
		ZMessage.debug(this, "add alarm");
				
		if(alarmDialog != null) {
			alarmDialog.addItem(alarm);
		}
	}
	
	protected void createAlarmPopupDialog() {
		
		alarmDialogFrame = ZToolkit.getParentFrame(inetStudio.getAppletOwner());
		// Needs the titles, status names and user-field names fetched by start, so it is only
		// called from there.
		alarmDialog = new AlarmPopupDialog(this,alarmDialogFrame ,cfg,titles, alarmStatusNames, statusId, alarmUserFieldsNames, userFieldsId,false);
		}
		
	/**
	 * Callback informing of alarmStatusChanged. Update alarm widgets.
	 * @param alarmStatusChangedEvent Indicates the alarm that had a status changed.
	 */
	public void alarmStatusChanged(AlarmStatusChangedEvent alarmStatusChangedEvent)	{
		if(alarmDialog != null) 
			alarmDialog.updateAlarmStatus(alarmStatusChangedEvent); 
	}


	/**
	 * Callback informing of alarmAttChanged. Update alarm widgets.
	 * @param alarmAttChangedEvent Indicates the alarm that had an attributes changed.
	 */
	public void alarmAttChanged(AlarmAttChangedEvent alarmAttChangedEvent) {
		if(alarmDialog != null) 
			alarmDialog.updateAttChanges(alarmAttChangedEvent); 
	}


		/**
	 * Callback informing of most severe status changes. Not handled by the popup manager.
	 * @param alarmMostSeverStatChangEvent Indicates the most severe status that changed.
	 */
	public void alarmMostSeverStatChang(AlarmMostSeverStatChangEvent alarmMostSeverStatChangEvent, Filter filter) {
	}
	
	public TimeZone getServerTimeZone() {
		return serverTimeZone;
	}
	
	boolean isConnected() {
		return requester.isConnected();
	}
	
	public void buzzerShutDown() {
	
	}
		
	/**
	 * On login, updates the dialog authorization for the popup groups;
	 * on any other user event, leaves the stable state.
	 */
	public void userLogin(UserEvent userEvent) {
		// Identifier 20001 is handled as a login; any other identifier clears the stable state and
		// the dialog's static isActive flag.
		if (userEvent.identifier == 20001) {
			ZMessage.debug(this, "login");
			if (alarmDialog != null) {
				// groups comes from the PopupGroups setting read in init.
				boolean inActiveGroup = inetStudio.getUsersManager().isInActiveGroup(groups);
				alarmDialog.setAuthorized(inActiveGroup);
				ZMessage.debug(this, "authorized=" + inActiveGroup);
				alarmDialog.setStableState(true);
			}
		}
		else if (alarmDialog != null) {
			alarmDialog.setStableState(false);
			AlarmPopupDialog.isActive = false;
		}
	}



	/**
	 * Get the InetStudio
	 */
	public InternetStudioFrame getInetStudio ()
	{
		return inetStudio;
	}
	
	
	public void toFront ()
	{
		if(alarmDialog != null) 
			alarmDialog.toFront();
	}		

	public void destroy ()
	{
		// The static flag is cleared even when no dialog was created.
		AlarmPopupDialog.isActive=false;
		if(alarmDialog != null) {
			alarmDialog.dispose();
			MivinixAppletSingleton.getInstance().setPopupActive(false);
		}
	}	
	
	public void finalize () throws Throwable
	{
		super.finalize();
	}
	
	
	public void alarmFinished(AlarmFinishedEvent  finalizedEvent) {
			if(alarmDialog != null) {
				// Rows are matched and removed by the finished alarm's id.
				alarmDialog.removeItem(finalizedEvent.getAlarmId());
			}
	}
}
