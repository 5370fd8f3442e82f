/*
 * Toolbar action that ignores its event and asks the shared UsersManager to log a user in whenever
 * its button fires.
 */
package mivinix.inetstudio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginAction implements ActionListener
{
    UsersManager usersManager;
    LoginAction(UsersManager usersManager) 
    {
	super();
	this.usersManager = usersManager;
    }
     public void actionPerformed(ActionEvent evt) 
     {
       usersManager.loginUser();
     }
     protected void finalize() throws Throwable
     {
       super.finalize();
     }
}
