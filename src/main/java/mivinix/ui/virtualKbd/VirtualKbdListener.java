/*
 * Shows a keyboard window for a component when it is clicked or an action fires, and disposes that
 * window when the watched window starts closing. The window is a VirtualKbdFrame built on first
 * open with a localized title, the parent and the default button, and is then reused. Activating
 * the watched window brings it to the front.
 */
package mivinix.ui.virtualKbd;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import mivinix.util.ResourceHandler;

/**
 *VirtualKbdListener opens the virtual keyboard on mouse clicks and actions
 *and closes it when the watched window closes.
 */
public class VirtualKbdListener extends MouseAdapter implements ActionListener,
	WindowListener {

	Component component;
	Container parent;
	ResourceHandler allRh;
	Button defaultButton;

	/**
	 * Created on first open and reused afterwards. closeVKDialog disposes it but leaves the field
	 * set, so a later open shows the same window object again.
	 */
	Window virtualKbdDialog;
	
	public VirtualKbdListener(Component component, Button defaultButton, Container parent, 
			ResourceHandler allRh) {
		super();
		this.component = component;
		this.defaultButton = defaultButton;
		this.parent = parent;
		this.allRh = allRh;
	}
	
	public void mouseClicked(MouseEvent e) {
		component = e.getComponent();
		openVKDialog();
	}

	public void actionPerformed(ActionEvent e) {
		openVKDialog();
	}
	
    public void closeVKDialog(){
    	if(virtualKbdDialog != null) {
    		virtualKbdDialog.dispose();
    	}
    }
	
	protected void openVKDialog() {
		// Focus goes to the edited component first. The keyboard frame is not focusable, so focus
		// stays on that component.
		component.requestFocus();
		if(virtualKbdDialog == null) {
			virtualKbdDialog = new VirtualKbdFrame(allRh.getResourceString("VIRTUAL_KEYBOARD"), 
					parent, defaultButton);
		}
		virtualKbdDialog.setVisible(true);
	}
	
	public void windowActivated(WindowEvent e) {
		if(virtualKbdDialog != null)
			virtualKbdDialog.toFront();
	}

	public void windowClosed(WindowEvent e) {}
		
	public void windowClosing(WindowEvent e) {
		closeVKDialog();
	}

	public void windowDeactivated(WindowEvent e) {}
		
	public void windowDeiconified(WindowEvent e) {}
		
	public void windowIconified(WindowEvent e) {}
		
	public void windowOpened(WindowEvent e) {}
}
