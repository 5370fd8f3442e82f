package mivinix.util;

import java.applet.Applet;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Center for all property (.properties) resource files information.<p>
 * ResourceHandler class is a mivinix.util package classes container for
 * Java property resource files (.properties).
 */
public class ResourceHandler  {

	// The resource bundle
	public ResourceBundle resources;

	// The resource-properties file name
	String resourceName;

	// Applet owner
	Applet appletOwner;

	/**
	 * The resource handler constructor.
	 *
	 * @param resName  The resource name
	 * @param applet   The applet who uses this resource. Should be null if
	 *                 no applet was used
	 */
	public ResourceHandler(String resName, Applet applet)
	{
		resourceName = resName;
		// This stores the applet as given, null included.
		appletOwner = (applet != null) ? applet : null;
		try
		{
			resources = ResourceBundle.getBundle(resName, getValidLocale());
		}
		catch (MissingResourceException e)
		{
			ZMessage.println(this, new StringBuffer().append(resName)
				.append(" not found\nApplication will be closed").toString());
			// A missing bundle ends the whole program with exit code 1.
			System.exit(1);
		}
	}

	/**
	 * Retrieves the URL resource.
	 *
	 * @param fileName  The name of the resource to retrieve
	 *
	 * @return The resource URL. if the resource is not found return null
	 */
	public URL getURLResource(String fileName) {
		// Looks up the key before the applet check, so a missing key is still reported when an
		// applet is set.
		String keyName = getResourceString(fileName);
		if(appletOwner != null && keyName != null)
		{
			try
			{
				// With an applet, the URL is built from the looked-up value relative to the
				// document base.
				return new URL(appletOwner.getDocumentBase(), keyName);
			}
			catch(MalformedURLException murle)
			{
				ZMessage.println(this, "Create URL resource failed ");
			}
		}
		if(keyName != null)
	        return getClass().getResource(keyName);
		else
			return null;
	}

	/**
	 * Returns the resource bundle object.
	 *
	 * @return the resources of this resource handler object
	 */
	public ResourceBundle getBundle()
	{
		return resources;
	}

	/**
	 * Retrieves a string array from resource bundle.
	 *
	 * @param key  The resource key name
	 *
	 * @return  the string array object
	 */
	public String[] getStringArray(String key)
	{
		return resources.getStringArray(key);
	}

	/**
	 * Retrieves the specified resource -- usually a String/command.
	 *
	 * @param name  The resource name
	 *
	 * @return  specified string, or null if the key is missing
	 */
	public String getResourceString(String name) {
		String val;
		try
		{
			val = resources.getString(name);
		}
		catch (MissingResourceException e)
		{
			// A missing key is printed and returns null, not an exception.
			System.out.println( "can't find the key name - " + name + " in " +
					resourceName + ".properties" );
			val = null;
		}
		return val;
	}

	protected String[] tokenize( String input )
	{
		Vector v = new Vector();
		StringTokenizer t = new StringTokenizer( input );
		String cmd[];

		while (t.hasMoreTokens())
			v.addElement(t.nextToken());
		cmd = new String[v.size()];
		for (int i = 0; i < cmd.length; i++)
			cmd[i] = (String) v.elementAt(i);

		return cmd;
	}

	/**
	 * Returns the whitespace-separated tokens of a resource string.
	 *
	 * @return the tokens of the resource string
	 */
	public String[] getKeyList( String str )
	{
		// A missing key gives null to tokenize, where StringTokenizer fails.
		return tokenize( getResourceString(str) );
	}

	/**
	 * Finalize method for clean up.
	 */
	protected void finalize() throws Throwable {
		resources = null;
		resourceName = null;
		super.finalize();
	}


	/**
	 * getValidLocale() - this method returns the Locale of the platform as
	 * usual, but if the Locale is of hebrew or arabian the method returns
	 * a US's Locale.
	 *
	 * @return Locale - The returned Locale Type
	 */
	public static Locale getValidLocale()
	{
		Locale returnLocale = Locale.getDefault();

		//Check if the language is written right to left
		String subsrtLang = returnLocale.toString().substring(0,2);
		// Both "iw" and "he" are checked because both codes are used for Hebrew.
		if ((subsrtLang.equals("ar")) || (subsrtLang.equals("iw")) ||
            (subsrtLang.equals("he")))
				returnLocale = Locale.US;
		return(returnLocale);
	}

} //End of ResourceHandler class
