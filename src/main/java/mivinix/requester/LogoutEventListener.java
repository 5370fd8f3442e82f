/*
 * Responds to logout events by calling logoutUser on the UsersManager given at construction;
 * events of every other type are ignored.
 */
package mivinix.requester;

import mivinix.inetstudio.UsersManager;

public class LogoutEventListener implements ZEventHandler
{
    UsersManager usersManager;
    public LogoutEventListener(UsersManager usersManager)
    {
        this.usersManager = usersManager;
    }
    
    /**
     * @see ZEventHandler#zEventReceived(ZEvent)
     */
    public void zEventReceived(ZEvent ev) 
    {
        if(ev instanceof LogoutEvent)
        {
            usersManager.logoutUser();
        }
    }
}
