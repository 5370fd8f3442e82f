package mivinix.common;

/**
 * Holds the client build string.
 */
public class Version {
    /**
     * Version number to be displayed in the startup message of the applet.
     */
    public static final String VERSION = "9.0.0.44 21/12/2004 ";
}
