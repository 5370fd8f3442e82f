package mivinix.ui;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;

public class MivinixDialog extends Dialog {

    public MivinixDialog(Frame parent) {
        super(parent);
    }

    public MivinixDialog(Frame parent, boolean modal) {
        super(parent, modal);
    }

    public MivinixDialog(Frame parent, String title) {
        super(parent, title);
    }

    public MivinixDialog(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
    }


    /**
     * Shared by all dialogs, since the field is static.
     */
    static public boolean useVirtualKeyboard = false;

     private boolean isPacked = false;
    /**
     * On runtimes whose version string sorts at or above "1.2", the first size request packs the
     * dialog to its preferred size and the given size is ignored; later calls set the size as
     * asked. The check is a string comparison, not a numeric one.
     */
    public void setSize(int width, int height) {
      if (System.getProperty("java.version").compareTo("1.2")>=0)
          if (!isPacked){
              isPacked = true;
              pack();
          }
            else
                super.setSize(width,height);
      else
              super.setSize(width,height);
   	}

     /**
      * Same first-call pack rule as setSize(int, int); both overloads share the isPacked flag.
      */
     public void setSize(Dimension d) {
     if (System.getProperty("java.version").compareTo("1.2")>=0)
         if (!isPacked){
              isPacked = true;
              pack();
          }
            else
                super.setSize(d);
    else
                super.setSize(d);

   }

	/** 
	* Horizontal gap in the button panel (5 pixels)
	*/
	public static final int BUTTON_PANEL_HGAP = 5;

	/** 
	* Vertical gap in the button panel (5 pixels)
	*/
	public static final int BUTTON_PANEL_VGAP = 5;

	/** 
	* Vertical gap between the components above it and the button panel (15 pixels)
	*/
	public static final int BUTTON_PANEL_TOP_GAP = 15;

	/** 
	* Gap from the top of the frame (5 pixels)
	*/
	public static final int TOP_GAP = 5;

	/** 
	* Gap from the bottom of the frame (5 pixels)
	*/
	public static final int BOTTOM_GAP = 5;

	/** 
	* Gap from the left of the frame (5 pixels)
	*/
	public static final int LEFT_GAP = 5;

	/** 
	* Gap from the right of the frame (5 pixels)
	*/
	public static final int RIGHT_GAP = 5;

}
