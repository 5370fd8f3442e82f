/*
 * Builds the settings table for the studio frame by reading big-endian ints from studio.int,
 * located through the applet's InetStudioBase parameter and resolved against the document base.
 * The first int is a version flag, and each later block is read only when the flag reaches its
 * threshold; otherwise fixed defaults are stored. Any load failure replaces the table with
 * loadDefaultSettings. The constructor then builds the frame, hands it the table through init and
 * may show it, with a shared singleton deciding which loader's frame becomes visible.
 */
package mivinix.inetstudio;

import java.applet.Applet;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import mivinix.util.HTMLTools;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

/**<p>The <code>InetStudioLoader</code> is responsible for downloading the InternetStudio configuration
 * and displaying the InternetStudio frame.</p> 
 */
public class InetStudioLoader {

	private final String STUDIO_PARAM = "QASWEDR&%%$#%FMLK";
	private Hashtable settings;		// config parameters
	protected InternetStudioFrame inetStudio; 	// internet studio control
	protected Applet owner;
	
	public InetStudioLoader (Applet owner)
	{
		this(owner, true);
	}
	
	/**
	 * Settings must exist before createStudioFrame, because the frame's init reads them; with show
	 * false, PopupActive is overwritten with 0 after loading, and the frame is built but left
	 * hidden.
	 */
	public InetStudioLoader (Applet owner, boolean show)
	{
		this.owner = owner;
		loadSettings ();
		if (!show)
			settings.put("PopupActive", new Integer(0));
		createStudioFrame();
		if(show)
			showStudioFrame();
	}
	
	public InternetStudioFrame getInetStudio ()
	{
		return inetStudio;
	}

	/**
	 * notify requires holding this loader's monitor, hence synchronized; it wakes at most one
	 * thread waiting on this object.
	 */
	protected synchronized void notifyLoaded ()
	{
		this.notify();
	}
	
	private void loadSettings() {
		int versionFlag, numColumns;
		URL cfgURL, popupURL = null;
		DataInputStream settingsIS;
		int[] columns;
		
		String cfgName = ZToolkit.makeSuffixURLString(owner.getParameter("InetStudioBase"), "studio.int"); 
		String popupName = ZToolkit.makeSuffixURLString(owner.getParameter("ALPopupBase"), "popup.wnap");
		
		try {
			cfgURL = HTMLTools.encodeURL(owner.getDocumentBase(), cfgName);
			ZMessage.println(this, "Loading "+cfgURL);
			settingsIS = new DataInputStream(cfgURL.openStream());

			settings = new Hashtable(30);
			// Each readInt consumes four bytes, so the reads must follow the file layout in this
			// exact order; a truncated file throws EOFException, an IOException, and falls back to
			// defaults.
			settings.put("versionFlag", new Integer(versionFlag = settingsIS.readInt()));
			settings.put("PopupActive",		new Integer(settingsIS.readInt()));
			settings.put("PopupGroups",		new Integer(settingsIS.readInt()));
			settings.put("UsersActive",		new Integer(settingsIS.readInt()));
			settings.put("UsersDefault",		new Integer(settingsIS.readInt()));
			// Example: flag 0x334 reads seven ints (five fixed, UserAlarmStates, PortNum) and then
			// takes the default TagLock entries; below 0x334, PortNum is set to 3028 without a
			// read.
			if (versionFlag >= 0x0000032A)
				settings.put("UserAlarmStates", new Integer(settingsIS.readInt()));
			if (versionFlag >= 0x00000334)
				settings.put("PortNum",	new Integer(settingsIS.readInt()));
			else
				settings.put("PortNum",	new Integer(3028));
				
			popupURL = HTMLTools.encodeURL(owner.getDocumentBase(), popupName);
			settings.put("AlPopupUrl", popupURL);				
	
				
			/****************************************************
													TAGLOCK
			 *****************************************************/
			if (versionFlag >= 0x0000033E){
				// Column ints are read only when the count is exactly 8; any other count stores
				// the default 8-column array and reads no values.
				numColumns  = settingsIS.readInt();	
				if(numColumns != 8){
					settings.put("TagLockNumColumn",	new Integer(8));
					settings.put("TagLockColumns", StudioConstants.DEF_TAGLOCK_COLUMNS);
				}
				else{
					columns = new int[numColumns];
					settings.put("TagLockNumColumn",	new Integer(numColumns));
		
					for(int i=0; i< numColumns; i++){
						columns[i] = settingsIS.readInt();
						}			
					settings.put("TagLockColumns", columns);
				}
			}
			else{
				settings.put("TagLockNumColumn",	new Integer(8));
				settings.put("TagLockColumns", StudioConstants.DEF_TAGLOCK_COLUMNS);
			}
			// Four ints follow in the order x, y, width, height; older files get -1 for each.
			if (versionFlag >= 0x00000341){
				int loc; 
				int dimension;
				loc = settingsIS.readInt();
				settings.put("TagLockXPos",	new Integer(loc));
				
				loc = settingsIS.readInt();
				settings.put("TagLockYPos",	new Integer(loc));
				
				dimension = settingsIS.readInt();
				settings.put("TagLockWidth",	new Integer(dimension));
	
				dimension = settingsIS.readInt();
				settings.put("TagLockHeight",	new Integer(dimension));

			}
			else{
				settings.put("TagLockXPos",	new Integer(-1));
				settings.put("TagLockYPos",	new Integer(-1));
				settings.put("TagLockWidth",	new Integer(-1));
				settings.put("TagLockHeight",	new Integer(-1));
			}
		}
		catch (NullPointerException e) {
			// Entries already read are discarded, because loadDefaultSettings builds a new table.
			System.err.println("InternetStudio.loadSettings : "+ e);
			loadDefaultSettings();
		}
		catch (MalformedURLException e) {
			System.err.println("InternetStudio.loadSettings : "+ e);
			loadDefaultSettings();
		}
		catch (IOException e) {
			System.err.println("InternetStudio.loadSettings : "+ e);
			loadDefaultSettings ();
		}
		catch (SecurityException e)
		{
			ZMessage.println (this, 14);
			ZMessage.println (this, 13);
			loadDefaultSettings ();
		}
	}
	
	/**
	 * Stores the same keys as the file path, with versionFlag 830 (0x33E); the popup URL has its
	 * own try, so a malformed URL only leaves AlPopupUrl out.
	 */
	private void loadDefaultSettings() {
		ZMessage.println(this, 11);
		
		settings = new Hashtable(30);

		settings.put("versionFlag",		new Integer(830));	
		settings.put("PopupActive",		new Integer(1));
		settings.put("PopupGroups",		new Integer(1));
		settings.put("UsersActive",		new Integer(1));
		settings.put("UsersDefault",	new Integer(0));
		settings.put("UserAlarmStates", new Integer(0));
		settings.put("PortNum",			new Integer(3028));
		settings.put("TagLockNumColumn",	new Integer(8));
		settings.put("TagLockColumns", StudioConstants.DEF_TAGLOCK_COLUMNS);
		settings.put("TagLockXPos",	new Integer(-1));
		settings.put("TagLockYPos",	new Integer(-1));
		settings.put("TagLockWidth",	new Integer(-1));
		settings.put("TagLockHeight",	new Integer(-1));
		
		try {
			String popupName = ZToolkit.makeSuffixURLString(owner.getParameter("ALPopupBase"), "popup.wnap");
			URL popupURL = HTMLTools.encodeURL(owner.getDocumentBase(), popupName);
			settings.put("AlPopupUrl", popupURL);
		}
		catch (MalformedURLException murle) {
			System.out.println(murle.toString());
		}
	}
	
	private void createStudioFrame()
	{
		inetStudio = new InternetStudioFrame(owner);
		ZMessage.createMonitor(inetStudio);
		inetStudio.init(settings);
	}
	
	private void showStudioFrame()
	{
		MivinixAppletSingleton instance = MivinixAppletSingleton.getInstance();
		// The check and the set happen under the singleton's lock, so only the first loader to
		// arrive shows its frame; nothing here clears the flag.
		synchronized(instance) {
			if(!instance.isInetStudioActive()) {
				instance.setInetStudioActive(true);
				inetStudio.setVisible();
			}
		}
	}
}
