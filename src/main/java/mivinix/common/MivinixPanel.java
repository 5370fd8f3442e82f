/*
 * A JPanel subclass that adds no fields or behaviour of its own.
 */
package mivinix.common;

import javax.swing.JPanel;

public class MivinixPanel extends JPanel {
   
    
}
