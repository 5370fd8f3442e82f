/*
 * Tracks the current user, password and session id for the studio frame, and turns login, logout
 * and session checks into queries sent through the frame. Credentials come from the login dialog,
 * from direct calls, from a stored session id or from a default-user query. On a successful change
 * the per-level access cache is cleared and the frame is retitled. A login or logout UserEvent
 * then goes to either the frame's user listeners or its local ones. The blocking loginUser waits
 * until start has been called.
 */
package mivinix.inetstudio;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Hashtable;

import mivinix.requester.ConfirmLoginUserQuery;
import mivinix.requester.DefaultUserQuery;
import mivinix.requester.RecordLogoutUserQuery;
import mivinix.requester.RequesterException;
import mivinix.requester.SessionIdQuery;
import mivinix.ui.DialogEvent;
import mivinix.ui.DialogListener;
import mivinix.ui.ModalDialogCreator;
import mivinix.ui.ModalWindowAdapter;
import mivinix.ui.UserDetails;
import mivinix.util.ZMessage;

public class UsersManager implements DialogListener, ModalDialogCreator
{
    private InternetStudioFrame studio;
    private String currentUser = null;
    private String currentPassword = null;
    private UserDetails intObj = null;
    /**
     * A nonzero value means fall back to the default user when no session is valid. It is read
     * once, in the constructor.
     */
    private int byDefUser;
    private boolean started = false;
    private boolean activeDialog = false;

    /**
     * An empty string means there is no session; generateLoginEvent and logoutUser test against
     * it.
     */
    private String sessionId = "";

    private LoginUserDialog dialog = null;

    /**
     * Maps an access level to the Boolean from getAccessRights for the current user, and is
     * cleared whenever the user changes.
     */
    private Hashtable groupTable = null;

    public UsersManager(InternetStudioFrame studio) {
	this.studio = studio;
	// The setting must be present as an Integer, or the cast or unboxing fails here.
	byDefUser = ((Integer)studio.getSettings().
		     get(StudioConstants.FLG_USERS_BYDEFAULT)).intValue();
        groupTable = new Hashtable();
    }

    /**
     * Releases callers of loginUser(user, password), which wait on this object until started is
     * true.
     */
    public synchronized void start() {
	started = true;
	notify();
    }

    public String getCurrentUserName() {
	if (currentUser != null) {
	    return(studio.getPrivateRh().getResourceString("USER_NAME") + ": " +
		   currentUser);
	} else {
	    return(studio.getPrivateRh().getResourceString("NO_USER"));
	}
    }

    /**
     * Built with level 1 and without the session id.
     */
    public UserDetails getCurrentUser() {
        return(new UserDetails(currentUser, currentPassword,
                               1));
    }

    /**
     * On success, isValid has already stored the user, password and session id. Unlike loginUser,
     * no event is sent and the title stays as it was.
     */
    public boolean setCurrentUser(String userName, String password){
        if (isValid(userName, password)) {
            return(true);
        }
        return(false);
    }

    /**
     * The query fills userDetails in place. On success, the returned name, password and session
     * become current and a local login event follows; otherwise message 10 is printed.
     */
    void setToDefaultUser() {
        UserDetails userDetails = new UserDetails();
        DefaultUserQuery myQ = new DefaultUserQuery(userDetails);

        studio.sendDefaultUserQuery(myQ);

        if (myQ.isValid()) {
            groupTable.clear();
            currentUser = userDetails.userName;
            currentPassword = userDetails.password;
            sessionId = userDetails.sessionId;
            forwardLocalUserEvent(new UserEvent(this,
                                                StudioConstants.ACT_USER_LOGIN,
                                                userDetails));
            studio.setTitle(getCurrentUserName());
        } else {
	    ZMessage.println(this, 10);
        }
    }

    /**
     * Opens the modal login dialog only after start, and only when no dialog is active or open.
     * The result arrives later in dialogActionPerformed through intObj, which the dialog fills.
     */
    synchronized public void loginUser() {
	if (!started) {
	    ZMessage.println(this, "Connection to Web server not yet established. " +
			     "Please try again later");
	    return;
	}
	if (!activeDialog && dialog == null) {
            intObj = new UserDetails();

	    dialog =
		new LoginUserDialog(studio,
				    studio.getPrivateRh().
				    getResourceString("TITLE_LOGINUSER"),
				    true,
				    intObj);

	    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	    // Puts the top-left corner 125 left of and 75 above the screen centre, for example at 835,
	    // 465 on a 1920 by 1080 screen.
	    dialog.setLocation(screenSize.width/2 - 125,
			       screenSize.height/2 - 75);

	    dialog.addDialogListener(this);
	    dialog.addWindowListener(new ModalWindowAdapter(this,
							    dialog));
	    dialog.show();
	}
    }

    /**
     * Blocks, ignoring interrupts, until start has run. isValid already stores the user, password
     * and session, so success only adds the local login event and the title.
     */
    public synchronized boolean loginUser(String user, String password)
    {
	while (!started) {
	    try {
		this.wait();
	    } catch (InterruptedException excp) {
	    }
	}

	if (!isValid(user, password)) {
	    return false;
	} else {
	    groupTable.clear();
	    currentUser = user;
	    currentPassword = password;
	    UserDetails userDetails = new UserDetails(currentUser,
                                                      currentPassword,
						      sessionId,
                                                      1);
	    forwardLocalUserEvent(new UserEvent(this,
						StudioConstants.ACT_USER_LOGIN,
						userDetails));
	    studio.setTitle(getCurrentUserName());

	    return true;
	}
    }

    /**
     * Used by logoutUser and by the OK path of the dialog.
     */
    private void forwardUserEvent(UserEvent evt) {
	studio.notifyUserListeners(evt);
    }

    /**
     * Used by the programmatic, session and default-user logins.
     */
    private void forwardLocalUserEvent(UserEvent evt) {
	studio.notifyLocalUserListeners(evt);
    }

    /**
     * Takes the name without a password check, then resolves the session as generateLoginEvent
     * does.
     */
    public void generateLoginEvent(String user) {
        groupTable.clear();
	currentUser = user;
	studio.setTitle(getCurrentUserName());
	generateLoginEvent();
    }

    /**
     * With a session id, the server checks it. If valid, a local login event is sent; if not, the
     * default user is loaded when byDefUser is nonzero, else a local logout event is sent. Without
     * a session id, only the default-user fallback applies.
     */
    public void generateLoginEvent() {
	if (!"".equals(sessionId)) {
	    UserDetails userDetails = new UserDetails(currentUser,
                                                      currentPassword,
						      sessionId,
                                                      1);

            if (setToSessionUser(userDetails)) {
                forwardLocalUserEvent(new UserEvent(this,
                                                    StudioConstants.ACT_USER_LOGIN,
                                                    userDetails));
            } else {
                if (byDefUser != 0) {
                    setToDefaultUser();
                } else {
                    forwardLocalUserEvent(new UserEvent(this,
                                                        StudioConstants.ACT_USER_LOGOUT,
                                                        userDetails));
                }
            }
	} else {
	    if (byDefUser != 0) {
		setToDefaultUser();
	    }
	}
    }

    /**
     * Only on success does the user name change; the password and sessionId fields keep their
     * values.
     */
    public boolean setToSessionUser(UserDetails userDetails) {
        boolean result = false;
        SessionIdQuery q;

        q = new SessionIdQuery(userDetails);

        studio.sendSessionIdQuery(q);

        if (q.isValid()) {
            result = true;
            groupTable.clear();
            currentUser = userDetails.userName;
            studio.setTitle(getCurrentUserName());
        }

        return(result);
    }

    public void logoutUser()
    {
	// Recording the logout on the server is best effort: a RequesterException is dropped, and
	// local state is cleared anyway. The password field is not reset.
	if (!"".equals(sessionId)) {
	    try {
		studio.getRequester().sendQuery(new RecordLogoutUserQuery(sessionId));
	    } catch (RequesterException excp) {
	    }
	}
	currentUser = null;
        groupTable.clear();
	sessionId = "";
	forwardUserEvent(new UserEvent(this,
				       StudioConstants.ACT_USER_LOGOUT,
				       new UserDetails()));
	studio.setTitle(getCurrentUserName());
    }

    /**
     * On success, the server fills sessionId in userDetails, and it becomes current along with the
     * given credentials. On failure, nothing changes.
     */
    public boolean isValid(String user, String password)
    {
        UserDetails userDetails = new UserDetails(user, password);

        ConfirmLoginUserQuery q = new ConfirmLoginUserQuery(userDetails);

        studio.sendLoginQuery(q);

        if (q.isValid()) {
            groupTable.clear();

            currentUser = user;
            currentPassword = password;

            sessionId = userDetails.sessionId;

            return true;
        } else {
            return false;
        }
    }

    public String getSessionId() {
	return(sessionId);
    }

    public void setSessionId(String sessId) {
	sessionId = sessId;
    }

    public void invalidUserOperation() {
        // do nothing
    }

    public boolean isInActiveGroup(int currentLevel)
    {
        // level 1 is open to everyone
        if (currentLevel == 1) {
            return true;
        // level 0 is open to no one
        } else if (currentLevel == 0) {
            return false;
        } else {
            Integer myKey = new Integer(currentLevel);

            // access rights are cached per level until the user changes
            if (groupTable.containsKey(myKey)) {
                return(((Boolean)groupTable.get(myKey)).
                       booleanValue());
            } else {
                // With no user, this returns false without caching. A RequesterException is
                // printed and returns false uncached, so the next call asks the server again.
                try {
                    if (currentUser == null) return(false);

                    boolean result =
                        studio.getRequester().getAccessRights(currentUser,
                                                              currentLevel);

                    groupTable.put(new Integer(currentLevel), new Boolean(result));

                    return(result);
                } catch (RequesterException excp) {
                    ZMessage.println(this, excp.toString());
                    return false;
                }
            }
        }
    }

    /**
     * Any button closes and releases the dialog, so loginUser can open a new one. Only OK switches
     * users: it logs the previous user out first so the server records it, then adopts what the
     * dialog wrote into intObj.
     */
    public void dialogActionPerformed(DialogEvent evt)
    {
	if (dialog != null) {
	    dialog.setVisible(false);
	    dialog.dispose();
	    dialog = null;
	}

	// OK Button
	if (evt.identifier == DialogEvent.OK_BUTTON) {
	    if (currentUser != null) {
		logoutUser();
	    }
            groupTable.clear();
	    currentUser = intObj.userName;
	    currentPassword = intObj.password;
	    sessionId = intObj.sessionId;
	    UserDetails userDetails = new UserDetails(currentUser,
                                                      currentPassword);
	    userDetails.sessionId = sessionId;
	    forwardUserEvent(new UserEvent(this,
					   StudioConstants.ACT_USER_LOGIN,
					   userDetails));
	    studio.setTitle(getCurrentUserName());
	}
    }

    /**
     * While this is true, loginUser will not open a dialog.
     */
    public void setActiveDialog(boolean active) {
        activeDialog = active;
    }

    public boolean isLoggedIn() {
	if (currentUser == null) {
	    return false;
	} else {
	    return true;
	}
    }

    public boolean isDialogPassive() {
	return (!activeDialog);
    }
}
