/*
 * Forwards every action event to the users manager's logoutUser; finalize only passes on to the
 * superclass.
 */
package mivinix.inetstudio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LogoutAction implements ActionListener{

   UsersManager usersManager;

   LogoutAction(UsersManager usersManager){
     super();
     this.usersManager = usersManager;
   }

   public void actionPerformed(ActionEvent event){

     usersManager.logoutUser();
   }

   protected void finalize() throws Throwable
   {
      super.finalize();
   }
}
