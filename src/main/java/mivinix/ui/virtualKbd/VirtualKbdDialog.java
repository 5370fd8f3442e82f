package mivinix.ui.virtualKbd;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 *The Java Mivinix Virtual Keyboard Dialog is a keyboard to be used
 *on desktop computers.
 */
public class VirtualKbdDialog extends Dialog {

	/**
	 * This constructor only sets the owner, title and modality; it adds no keyboard panel, and the
	 * text field argument is ignored.
	 */
	public VirtualKbdDialog(Frame f, boolean modal, TextField tf, String title){
		super(f,title,modal);
	}

	/**
	 *constructs a virtualKeyboard Dialog.
	 *@param title.
	 */
	public VirtualKbdDialog(Frame f, String title, Container p, Button b){

		super(f,title, true);
		// The size must be set before setLocation below, because the position is computed from
		// getSize().
		setSize(500, 240);
		setTitle(title);

		setLayout(new BorderLayout());

		add(new VirtualKbdPanel(p, b));


		 // put the Dialog at the bottom center of the screen
	    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

	    // Centers the dialog horizontally and puts its bottom edge at the bottom of the screen; on
	    // a 1024x768 screen this gives (262, 528).
	    setLocation(screenSize.width/2 - getSize().width/2,
						  screenSize.height - getSize().height);

		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				closeDialog();
			}
		});
	}

	/**
	 *Closes the dialog.
	 */
	public void closeDialog(){
		setVisible(false);
		dispose();
	}



	/**
	 *main method
	 */
	public static void main(String[] args){
		// With a null parent and default button, the standalone dialog has no target component.
		VirtualKbdDialog dlg = new VirtualKbdDialog(new Frame(), "Virtual Keyboard", null, null);
		dlg.show();
		// The dialog is modal, so show() blocks until it closes, and only then does the process
		// exit.
		System.exit(0);
	}

}
