/*
 * Builds and caches display strings from the major, minor and release constants, and main prints
 * the full version text.
 */
package jclass.base;

// Has compile-time built constants for version and platform info
public class JCVersion
{
    public static final int major = 3;
    public static final int minor = 5;
    public static final int release = 1;
    public static final String platform = "JDK 1.1 AWT";
    public static final String platform_id = "";

    static String str = null;
    private static String versionNumber = null;

    
    public static final String getVersionString()
    {
	// Built only on the first call, then reused from str.
	if (str == null)
	{
	    // Joins the three numbers with dots, then appends platform_id, " for " and platform.
	    str = new StringBuffer("JClass Base ").
		append(major).append(".").
		    append(minor).append(".").
			append(release).append(platform_id).
			    append(" for ").
				append(platform).toString();
	}
	return str;
    }
    public static final String getVersionNumber()
    {
	if (versionNumber == null)
	{
	    // Joins the numbers with no separators, so 3, 5 and 1 give "351".
	    versionNumber = new StringBuffer().
		append(major).
		    append(minor).
			append(release).toString();
	}
	return versionNumber;
    }
    public static final void main(String args[])
    {
	System.out.println(getVersionString());
    }
}
