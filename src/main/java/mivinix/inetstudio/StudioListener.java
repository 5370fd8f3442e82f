/*
 * Empty marker interface that studio listener types such as UserLoginListener extend.
 */
package mivinix.inetstudio;

import java.util.EventListener;

public interface StudioListener extends EventListener
{
}
