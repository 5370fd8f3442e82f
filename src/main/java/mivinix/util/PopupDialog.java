package mivinix.util;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Rectangle;

/**
 * Popup dialog.
 */
class PopupDialog extends Dialog
{
    private Label m_latelText;
    private Button m_button;

	/**
	 * The dialog box constructor.
	 *
	 * @param parent   The parent frame
	 * @param title    The message box title
	 * @param text     The text to display
	 * @param modal    Whether the dialog box is modal
	 */
    PopupDialog(Frame parent, String title, String text,
		boolean modal)
    {
	super(parent, title, modal);
	GridBagLayout G1 = new GridBagLayout();
	setLayout(G1);
	// Creates the peer first, so the font metrics and insets used for sizing below are available.
	addNotify();
	// size the dialog to fit the text width
	int width = getFontMetrics(getFont()).stringWidth(text);
	// For text narrower than 80 pixels the dialog is twice the text width, otherwise one and a
	// half times it. For example, 60 gives 120 plus insets, and 200 gives 300.
	if(width < 80)
	    setSize(getInsets().left + getInsets().right + (2 * width),
		getInsets().top + getInsets().bottom + 100);
	else
	    setSize(getInsets().left + getInsets().right + width + (width / 2),
		getInsets().top + getInsets().bottom + 100);
	m_latelText = new Label(text,java.awt.Label.CENTER);


	// These bounds are overridden by the GridBagLayout, which uses the constraints set below.
	m_latelText.setBounds(getInsets().left+20,getInsets().top+20,194,21);
	GridBagConstraints c1 = new GridBagConstraints();
	c1.gridx = 0;
	c1.gridy = 0;
	c1.weightx = 1;
	c1.weighty = 1;
	c1.fill = java.awt.GridBagConstraints.HORIZONTAL;
	c1.insets = new java.awt.Insets(20, 20, 20, 20);
	G1.setConstraints(m_latelText, c1);
	add(m_latelText);

	m_button = new Button("OK");
	m_button.setBounds(getInsets().left+101,getInsets().top+61,32,25);
	GridBagConstraints c2 = new GridBagConstraints();
	c2.gridx = 0;
	c2.gridy = 1;
	c2.weightx = 1;
	c2.weighty = 1;
	c2.fill = java.awt.GridBagConstraints.NONE;
	c2.insets = new java.awt.Insets(0, 20, 10, 20);
	G1.setConstraints(m_button, c2);
	add(m_button);
	setResizable(false);
    }

	/**
	 * The setVisible() method.
	 */
    public synchronized void setVisible()
    {
		// Set dialog location
		Rectangle bounds = getParent().getBounds();
		Rectangle r = getBounds();
	    setLocation(bounds.x + (bounds.width - r.width) / 2,
			bounds.y + (bounds.height - r.height) / 2);

		super.show();
    }

    public boolean handleEvent(Event e)
    {
		// Closing the window hides the dialog, while the OK button disposes it.
		if(e.id == Event.WINDOW_DESTROY)
		{
			setVisible(false);
			return true;
		}
		else
		{
			if(e.target == m_button && e.id == Event.ACTION_EVENT)
		    	dispose();
		}
		return super.handleEvent(e);
    }
} // End of PopupDialog class
