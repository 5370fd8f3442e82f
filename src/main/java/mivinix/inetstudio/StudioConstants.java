/*
 * Shared names and defaults: string keys for settings, resources and commands, resource paths
 * built on ST_PATH, default values that pair with the FLG_, PORT_ and TAGLOCK_ keys by name, and
 * action codes for studio events.
 */
package mivinix.inetstudio;

/** This interface defines constants used by the package.
 */

public interface StudioConstants {
    public static final String ST_FILE = "studio.int";
    public static final String ST_PATH = "mivinix/inetstudio/";
    /**
     * Resource paths here use dotted class-style names, while ST_PATH uses slashes.
     */
    public static final String RCS_PATH = "mivinix.inetstudio.InetStudioRcs";
    public static final String ALLRCS_PATH = "mivinix.util.AllRsc";
    /**
     * ST_PATH is joined in front, so this becomes "mivinix/inetstudio/Mivinix.gif".
     */
    public static final String ICON_PATH = ST_PATH + "Mivinix.gif";
    public static final String POPUP_ICON_PATH = ST_PATH + "Popup.gif";
    public static final String INET_STUDIO_LOADER = "InetStudioLoader";
    public static final String RCS_TBR_TOPIC = "InetToolBar";
    public static final String CMD_COMMANDS = "Commands";
    public static final String CMD_LOGIN = "Login";
    public static final String CMD_LOGOUT = "Logout";
    public static final String ST_TOOLBAR = "ToolBar";
    public static final String ST_MAIN_MENU = "MainMenu";
    public static final String FLG_WIZ_VERSION = "versionFlag";
    public static final String FLG_USERS_ACTIVE = "UsersActive";
    /**
     * UsersManager reads this setting as an Integer, and any nonzero value makes it fall back to
     * the default user when no session is valid.
     */
    public static final String FLG_USERS_BYDEFAULT = "UsersDefault";
    public static final String FLG_POPUP_ACTIVE = "PopupActive";
    public static final String FLG_POPUP_GROUPS = "PopupGroups";
    public static final String FLG_USERS_TIMEOUT = "UserTimout";
    public static final String FLG_USER_ALARM_STATES = "UserAlarmStates";
    public static final String PORT_NUMBER  = "PortNum";

    public static final String TAGLOCK_NCOLUMN = "TagLockNumColumn";
    public static final String TAGLOCK_COLUMNS = "TagLockColumns";
    public static final String TAGLOCK_XPOS = "TagLockXPos";
    public static final String TAGLOCK_YPOS = "TagLockYPos";
    public static final String TAGLOCK_WIDTH = "TagLockWidth";
    public static final String TAGLOCK_HEIGHT = "TagLockHeight";

    /**
     * Each DEF_ value is the default for the key of matching name, for example DEF_PORT_NUMBER for
     * PORT_NUMBER.
     */
    public static final int DEF_FLG_VERSION = 830;
    public static final int DEF_FLG_POPUP_ACTIVE = 1;
    public static final int DEF_FLG_POPUP_GROUPS = 1;
    public static final int DEF_FLG_USERS_ACTIVE = 1;
    public static final int DEF_FLG_USERS_BYDEFAULT = 0;
    public static final int DEF_FLG_USER_ALARM_STATES = 0;
    public static final int DEF_PORT_NUMBER = 3028;

    public static final int DEF_TAGLOCK_NCOLUMN = 8;
    /**
     * Holds one entry per column, so its length of eight matches DEF_TAGLOCK_NCOLUMN.
     */
    public static final int[] DEF_TAGLOCK_COLUMNS = {1,1,1,1,1,1,1,1};
    public static final int DEF_TAGLOCK_XPOS = -1;
    public static final int DEF_TAGLOCK_YPOS = -1;
    public static final int DEF_TAGLOCK_WIDTH = -1;
    public static final int DEF_TAGLOCK_HEIGHT = -1;

    /**
     * UsersManager puts ACT_USER_LOGIN or ACT_USER_LOGOUT into the identifier of each UserEvent it
     * creates.
     */
    public static final int ACT_USER_LOGIN = 20001;
    public static final int ACT_USER_LOGOUT = 20002;
    public static final int ACT_UNKNOWN = 20099;

    public static final String ALPOPUP_FILE = "popup.wnap";
    public static final String ALPOPUP_URL = "AlPopupUrl";

} // StudioConstants


/* end of file */
