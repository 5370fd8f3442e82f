package mivinix.util;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * User message handling class - the class handle user popup messages/information.
 * The class use a default set of built-in messages, with the possibility to add
 * from outside-definable/ressource message using a "ResourceHandler" object or
 * a message ID string name.
 */

public class ZMessage
{
	//***********************************
	// Predefined mesages
	//***********************************
	
	// Out of range   		: <name> is out of range: <smallvalue> .. <greatervalue>
	public static final int MSG_OUTOFRANGE = 0;
	// Illegal number		: Illegal number
	public static final int MSG_ILLEGALNUMBER = 1;
	// Empty entry  		: Empty entry            
	public static final int MSG_EMPTYENTRY = 2;
	// Not connected		: Server was disconnected
	public static final int MSG_NOTCONNECTED = 3;
	// Url not found		: Picture not found
	public static final int MSG_PICTURENOTFOUND = 4;
	// Operation failed		: Operation failed
	public static final int MSG_OPERATIONFAILED = 5;
	// Failed to load Picture Error : Failed to load Picture 
	public static final int MSG_LOADPICFAILED = 6;
	// Communication Okay	: Communication Okay 
	public static final int MSG_COMMOK = 7;
	// Communication Error	: Communication Error
	public static final int MSG_COMMERROR = 8;
	// Client was rejected	: Server's client limit reached 
	public static final int MSG_CLIENTREJECTED = 9;
	// Illegal default user was detected, set Logout state
	public static final int MSG_ILLEGALDEFAULTUSER = 10;
	// Fail to load Internet Studio setting file, use Default settings
	public static final int MSG_STUDIODEFAULTS = 11;
	// User not authorized to change Tag value
	public static final int MSG_USERNOTAUTHORIZED = 12;
	// Fail to load Alarm Popup setting file, use Default settings
	public static final int MSG_ALPOPUPDEFAULTS = 13;
	// Security check was failed
	public static final int MSG_SECURITYEXCEPTION = 14;
	// Filter's name should be specified
	public static final int MSG_ENTERFILTERNAME = 15;
	
	//***********************************
	// message type ID
	//***********************************
	
	// Warning
	public final static int TYPE_WARNING  = 0;

	// Error
	public final static int TYPE_ERRROR  = 1;

	// Information
	public final static int TYPE_INFO  = 2;

	// security error
	public final static int TYPE_SECURITY  = 3;

	// predfined system messages
	final static String[] msgs =
	{
		"out of range", 					// 0                       
		"Illegal number", 					// 1                       
		"Empty entry",					 	// 2                         
		"Server was disconnected", 			// 3  
		"Picture not found", 				// 4
		"Operation failed",     			// 5 
		"Failed to load Picture",			// 6
		"Communication Okay", 				// 7 
		"Communication Error", 				// 8                       
		"Server's client limit reached", 	// 9
		"Illegal default user was detected, set Logout state",// 10
		"Fail to load Internet Studio setting file, use Default settings", // 11
		"User is not authorized to change Tag value", // 12
		"Fail to load Alarm Popup setting file, use Default settings", // 13
		"Security check was failed", // 14
		"Filter's name should be specified" // 15
	};
	
	// predfined system message types
	final static String[] types =
	{
		"Warning",
		"Error",
		"Information",
		"Security"
	};

	
	
	// the master monitor
	static MonitorDialog monitor;

	/**
	 * Debug adds hash codes to each log line and prints stack traces.
	 */
	private static boolean debug = false;

	//***********************************
	// Monitor Window
	//***********************************

 /**
  * add a message to the monitor window
  */

	public static final synchronized void popup(Component source, int type, String msg)
	{
			// monitor stays null until createMonitor runs, so any popup before that throws
			// NullPointerException.
			monitor.addMessage(source.toString(), types[type], msg);
	}
	
	/**
	 *  set debug mode on or off
	 */
	public static void setDebug(boolean on) {
		ZMessage.debug = on;
	}
	
 /**
  * Popup window with a pre - define message index.
  * @param source Component, the source component.
  * @param type int, one of TYPE_WARNING, TYPE_ERRROR, TYPE_INFO, ...
  * @param msgIndex int, the message index.
  */
 
	public static final void popup(Component source, int type, int msgIndex)
	{
			// msgIndex indexes msgs and type indexes types; values outside 0..15 or 0..3 throw
			// ArrayIndexOutOfBoundsException.
			popup(source, type, msgs[msgIndex]);
	}
	
 /**
  * Popup window with a pre - define message index. The message will be in the format
  * "msgIndex String" + suffix.
  * @param source Component, the source component.
  * @param type int, one of TYPE_WARNING, TYPE_ERRROR, TYPE_INFO, ...
  * @param msgIndex int, the message index.
  * @param suffix Suffix to message.
  */
 
	public static final void popup(Component source, int type, int msgIndex, String suffix)
	{
			popup(source, type, msgs[msgIndex] + suffix);
	}

 /**
  * Popup window with a pre - define message index. The message will be in the format
  * "msgs[msgIndex] String" + " (" + count + ")".
  * @param source Component, the source component.
  * @param type int, one of TYPE_WARNING, TYPE_ERRROR, TYPE_INFO, ...
  * @param msgIndex int, the message index.
  * @param count message counter.
  */
 
	public static final void popup(Component source, int type, int msgIndex, int count)
	{
			popup(source, type, msgIndex, " (" + count + ")");
	}

 /**
  * Popup window with a pre - define message index. The message will be in the format
  * name + " is " + "msgs[msgIndex] String" + ": " + SmallrValue + " .. " + greaterValue
  * @param source Component, the source component.
  * @param type int, one of TYPE_WARNING, TYPE_ERRROR, TYPE_INFO, ...
  * @param name String, name of tag or variable.
  * @param msgIndex int, the message index.
  * @param SmallrValue double, small value for suffix.
  * @param greaterValue double, greater value for suffix
  */

	public static final void popup(Component source, int type, int msgIndex, String name, double SmallrValue, double greaterValue)
	{
			// Example output: "Speed is out of range: 0.0 .. 100.0".
			popup(source, type, name + " is " + msgs[msgIndex] + ": " + SmallrValue + " .. " + greaterValue);
	}

 /**
  * Popup window with the "msg" as the title, the information string
  * is taken from the ressource "handler" using the "resid" ressource key.
  * @param handler ResourceHandler, handle access to the resource .property file.
  * @param msg String, the string identification key of the resource title.
  * @param resid String, the string identification key of the resource string.
  * @param translate boolean, indicate if the resource id string should be translated.
  */
 
	public static final synchronized void popup(Component source, ResourceHandler handler, String msg, String resid, boolean translate)
	{
		if (translate)
			monitor.addMessage(source.toString(), handler.getResourceString(msg), handler.getResourceString(resid));
		else
			monitor.addMessage(source.toString(), handler.getResourceString(msg), resid);
	}
	
 /**
  * Popup window with the "msg" as the title, the information string
  * is taken from the ressource "handler" using the "resid" ressource key.
  * The message will be in the format "expression String" + suffix.
  * @param handler ResourceHandler, handle access to the resource .property file.
  * @param msg String, the string identification key of the resource title.
  * @param resid String, the string identification key of the resource string.
  * @param suffix Suffix to message.
  */
 
	public static final void popup(Component source, ResourceHandler handler, String msg, String resid, String suffix)
	{
		// The text is already resolved here, so translate is false to avoid a second lookup.
		popup(source, handler, msg, handler.getResourceString(resid)+suffix, false);
	}
	
 /**
  * Popup window with the "msg" as the title, the information string
  * is taken from the ressource "handler" using the "resid" ressource key.
  * The message will be in the format "expression String" + " (" + count + ")".
  * @param handler ResourceHandler, handle access to the resource .property file.
  * @param msg String, the string identification key of the resource title.
  * @param resid String, the string identification key of the resource string.
  * @param count message counter.
  */
 
	public static final void popup(Component source, ResourceHandler handler, String msg, String resid, int count)
	{
		popup(source, handler, msg, resid, " (" + count + ")");
	}

 /**
  * Popup window with the "msg" as the title, the information string
  * is taken from the ressource "handler" using the "resid" ressource key.
  * The message will be in the format name + " is " + "expression String" + ": " + SmallrValue + " .. " + greaterValue.
  * @param handler ResourceHandler, handle access to the resource .property file.
  * @param msg String, the string identification key of the resource title.
  * @param resid String, the string identification key of the resource string.
  * @param name String, name of the field (used as a remark).
  * @param SmallrValue double, small value for suffix.
  * @param greaterValue double, greater value for suffix
  */

	public static final void popup(Component source, ResourceHandler handler, String msg, String resid, String name, double SmallrValue, double greaterValue)
	{
		popup(source, handler, msg, name + " is " + handler.getResourceString(resid) + ": " + SmallrValue + " .. " + greaterValue, false);
	}

 /**
  * Write a pre - define message to the output stream.
  * @param msgIndex int, the message index.
  */
 
	public static final void println(Object source, int msgIndex)
	{
			println(source, msgs[msgIndex]);
	}

 /**
  * Display a message to System.out if debug is on
  */

	public static final void debug(Object source, String msg) {
		if (debug) {
			println(source, msg);
		}
	}

 /**
  * Write a message to the output stream.
  * @param msg String, the message.
  */

	public static final void println(Object source, String msg)
	{
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe and
		// this method is not synchronized.
		SimpleDateFormat timeFormat = new SimpleDateFormat("dd-HH:mm:ss:SSS");
		// The timestamp is in GMT, not the user's regional time zone.
		timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

		StringBuffer buf = new StringBuffer("[");
		buf.append(timeFormat.format(new Date(System.currentTimeMillis())));
		buf.append("] ");
		// source must not be null; it names the logging class.
		buf.append(source.getClass().getName());
		if (debug) {
			buf.append(" "+source.hashCode());
		}
		buf.append("(");
		buf.append(Thread.currentThread().getName());
		if (debug) {
			buf.append(" "+Thread.currentThread().hashCode());
		}
		buf.append(")");
		buf.append(":");
		buf.append(msg);
		System.out.println(buf.toString());
	}

 /**
  * Manage thrown exception
  */

	public static final void println(Object source, String msg, Throwable t) {
		if (debug) {
			t.printStackTrace();
		}

		println(source, msg);
	}

 /**
  * Manage thrown exception
  */

	public static final void println(Object source, Throwable t) {
		if (debug) {
			t.printStackTrace();
		}

		// The message from getMessage() may be null; the line then ends in "null".
		println(source, t.getMessage());
	}
	
	//***********************************
	// Option list pup up
	//***********************************

 /**
  * Display a dialog with a list of options and get respond data (similar to a Yes/No dialog).
  * @param parent Component, the source component.
  * @param handler ResourceHandler, handle access to the resource .property file.
  * @param msg String, the string identification key of the resource title.
  * @param resid String, the string identification key of the resource string.
  * @param options String, specify the kind of options and ther order (seperated by |).
  * 			for example: "Yes|No|Cancel
  * @param translate boolean, indicate if the resource id string should be translated.
  */

	public static final String optionPopup(Component parent, ResourceHandler handler, String msg, String resid, String options, boolean translate)
	{
		Frame frame = ZToolkit.getParentFrame(parent);

		// A modal dialog blocks setVisible below until it is disposed, so pressed is filled before
		// it is read.
		final Dialog dialog = new Dialog(frame, handler.getResourceString(msg), true);
		final StringBuffer pressed = new StringBuffer("");
		// Empty tokens between "|" separators are skipped, so "Yes||No" makes two buttons.
		StringTokenizer st = new StringTokenizer(options, "|", false);

		// create a panel for the dialog and its buttons
		final Container buttonPanel = new Panel();
		while (st.hasMoreTokens())
		{
			Button b = new Button(st.nextToken());

			b.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Only the clicked button's label is recorded.
					pressed.append(((Button)(e.getSource())).getLabel());
					dialog.dispose();
				}
			});
			// Enter closes the dialog without adding to pressed, so the result is an empty string.
			b.addKeyListener(new DialogEnterKeyAdapter(dialog));
			buttonPanel.add(b);
		}
		dialog.setLayout(new BorderLayout());
		if (translate)
			dialog.add("Center", new Label(handler.getResourceString(resid), Label.CENTER));
		else
			dialog.add("Center", new Label(resid, Label.CENTER));
		dialog.add("South", buttonPanel);

		// position the dialog a quarter into the parent component
		Rectangle buttonBounds = parent.getBounds();
		// The offset uses the parent's bounds, which are relative to its own container, not the
		// screen.
		dialog.setLocation(buttonBounds.x + buttonBounds.width / 4, buttonBounds.y + buttonBounds.height / 4);

		// pack the dialog
		dialog.pack();

		dialog.setVisible(true);
		// An empty result means the dialog closed with no button click.
		return pressed.toString();
	}

 /**
  *  Display a dialog with several lines of text and a list of options and get respond data (similar to a Yes/No dialog).
  */

	public static final String multiOptionPopup(Component parent, ResourceHandler handler, String msg, String[] resid, String options)
	{
		Frame frame = ZToolkit.getParentFrame(parent);

		final Dialog dialog = new Dialog(frame, handler.getResourceString(msg), true);
		final StringBuffer pressed = new StringBuffer("");
		StringTokenizer st = new StringTokenizer(options, "|", false);

		// create a panel for the dialog and its buttons
		final Container buttonPanel = new Panel();
		while (st.hasMoreTokens())
		{
			Button b = new Button(st.nextToken());

			b.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					pressed.append(((Button)(e.getSource())).getLabel());
					dialog.dispose();
				}
			});
			b.addKeyListener(new MultiDialogEnterKeyAdapter(dialog));
			buttonPanel.add(b);
		}

		// With GridBag each text line gets its own row, unlike the single label in optionPopup.
		dialog.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		// text lines aligned to the left
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.weighty = 1.0;
		c.weightx = 2.0;
		c.gridwidth = 2;
		c.gridheight = 1;

		int i = 0;
		for (i = 0; i < resid.length; i++)
		{
			c.gridy = i;
			dialog.add(new Label(resid[i], Label.LEFT), c);
		}

		//Bottom of dialog
		c.gridy = i+3;
		c.anchor = GridBagConstraints.CENTER;
		dialog.add(buttonPanel, c);

		// position the dialog a quarter into the parent component
		Rectangle buttonBounds = parent.getBounds();
		dialog.setLocation(buttonBounds.x + buttonBounds.width / 4, buttonBounds.y + buttonBounds.height / 4);

		// pack the dialog
		dialog.pack();

		dialog.setVisible(true);
		return pressed.toString();
	}


	/**
	 * Display a message in the monitor under the given source name.
	 */
	public static final synchronized void monitor(String monitorName, int type, String msg) {
		monitor.addMessage(monitorName, types[type], msg);
	}

	/**
	 *  Display a message in the monitor under the given source name.
	 */
	public static final synchronized void monitor(String monitorName, ResourceHandler handler, String resid, String msg) {
		monitor.addMessage(monitorName, handler.getResourceString(resid), msg);
	}

	/**
 	 * Creates the monitor dialog that receives all messages.
	 */
	public static void createMonitor(Frame parent) {
		// Replaces any earlier monitor; every popup and monitor call goes to the latest one.
		monitor = new MonitorDialog(parent);
	} 


} // ZMessage
