/*
 * Forwards each login event it receives to the UsersManager given at construction, passing along
 * the user name; events of other types are ignored.
 */
package mivinix.requester;

import mivinix.inetstudio.UsersManager;

public class LoginEventListener implements ZEventHandler
{
    UsersManager usersManager;
	public LoginEventListener(UsersManager usersManager)
	{
		this.usersManager = usersManager;
	}
	
    /**
     * @see ZEventHandler#zEventReceived(ZEvent)
     */
    public void zEventReceived(ZEvent ev) 
    {
      if(ev instanceof LoginEvent)
      {
      	  LoginEvent loginEvent = (LoginEvent)ev;
          usersManager.generateLoginEvent(loginEvent.getUserName());
      }
    }
}
