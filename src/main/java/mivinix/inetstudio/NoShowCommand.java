/*
 * Action listener that ignores every event it receives.
 */
package mivinix.inetstudio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class NoShowCommand implements ActionListener
{

  public void actionPerformed(ActionEvent event)
  {
    // Just do nothing.
  }

}
