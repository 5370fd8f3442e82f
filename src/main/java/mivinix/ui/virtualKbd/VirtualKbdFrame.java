package mivinix.ui.virtualKbd;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 *The Java Openport Virtual Keyboard Frame is a keyboard to be used
 *on desktop computers.
 */
public class VirtualKbdFrame extends JFrame {

	/**
	 *constructs a virtualKeyboard Frame.
	 *@param title.
	 */
	public VirtualKbdFrame(String title, Container p, Button b){
		super();

		setSize(500, 240);
		setTitle(title);

		// never take the focus away from the edited component
		setFocusableWindowState(false);
		getContentPane().setLayout(new BorderLayout());

		// put the frame at the bottom center of the screen
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

	    // This relies on the size set above; on a 1024x768 screen the result is (262, 528).
	    setLocation(screenSize.width/2 - getSize().width/2,
						  screenSize.height - getSize().height);

		getContentPane().add(new VirtualKbdPanel(p, b), BorderLayout.CENTER);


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
		// This frame is not modal, so show() returns at once; closing the frame disposes it and
		// ends the process.
		VirtualKbdFrame dlg = new VirtualKbdFrame("Virtual Keyboard", null, null);
		dlg.show();
	}

}
