/*
 * Listener with a single callback that receives the UserEvent of a user change.
 */
package mivinix.inetstudio;

public interface UserLoginListener extends StudioListener
{
    public void userLogin(UserEvent evt);
}
