/*
 * Shows a tag's name and description above a value-entry panel the caller supplies, with OK,
 * Cancel and Apply buttons and an optional virtual keyboard button, and writes the entered value
 * back to the tag. The accepted range is where the tag's limits and the panel's limits overlap.
 * OK, a value event from the panel and the Enter path all go through closeOk, which writes through
 * updateTagValueFromPanel and closes only when the write succeeds. Apply writes through the same
 * method but leaves the dialog open. Cancel and the window close box go through closeWindow, which
 * closes any virtual keyboard dialog before disposing.
 */
package mivinix.visualizer;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import mivinix.requester.RequesterException;
import mivinix.requester.ScadaCommException;
import mivinix.requester.Tag;
import mivinix.ui.InteractiveDialog;
import mivinix.ui.SmoothPanel;
import mivinix.ui.ValueEntryPanel;
import mivinix.ui.ValueEvent;
import mivinix.ui.ValueListener;
import mivinix.ui.MivinixDialog;
import mivinix.ui.virtualKbd.VirtualKbdListener;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

public class SetTagDialog extends InteractiveDialog implements ValueListener
{
	private Tag tag;
	private Picture picture;
	private Button btnOk;
	private Button btnApply;
	private Button btnCancel;
	private Button btnVK;
	private Label labelName;
	private Label labelDesc;
	private ValueEntryPanel valuePanel;
	private double lowLimit;
	private double highLimit;
    private Frame parent = null;
    private VirtualKbdListener virtualKbdListener;


	// ------------------------------------------------------------------------
	// Constructor - Lay out the dialogue with appropriate values
	// ------------------------------------------------------------------------
	public SetTagDialog(java.awt.Frame Parent, Tag iTag, ValueEntryPanel vp, Picture p) throws RequesterException
	{
		// The dialog is modal unless the runtime is Java 2 and the virtual keyboard is enabled;
		// only when both hold is it non-modal.
		super(Parent, !ZToolkit.isJava2()||!MivinixDialog.useVirtualKeyboard,null);

        parent = Parent;
		// Initialize the object
		tag = iTag;
		valuePanel = vp;
		picture = p;
		Panel panel1 = new Panel();
		// One grid column per button; the virtual keyboard button is always added, but it gets its
		// own column and is shown only when the keyboard is enabled.
		int buttons = 3;
		if (MivinixDialog.useVirtualKeyboard)
			buttons++;
		Panel panel2 = new Panel(new GridLayout(1, buttons));

		// The range is the narrower of the two sets of limits, e.g. tag 0..100 and panel 10..200
		// give lowLimit 10 and highLimit 100.
		if (tag.getLowLimit() > valuePanel.getLowLimit())
			lowLimit = tag.getLowLimit();
		else
			lowLimit = valuePanel.getLowLimit();
		if (tag.getHighLimit() < valuePanel.getHighLimit())
			highLimit = tag.getHighLimit();
		else
			highLimit = valuePanel.getHighLimit();

		GridBagLayout gridBagLayout1 = new GridBagLayout();
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

		this.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.setLayout(new BorderLayout());
		panel1.setLayout(gridBagLayout1);
		this.setVisible(false);
        gridBagConstraints1.weighty = 1;
		gridBagConstraints1.weightx = 0.0D;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.gridwidth = 1;
		gridBagConstraints1.gridheight = 1;
		panel1.add(new Label(picture.getPrivateRh().getResourceString("NAME")), gridBagConstraints1);
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.weightx = 1.0D;
		panel1.add(new Label(tag.getName()), gridBagConstraints1);
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridwidth = 1;
		gridBagConstraints1.weightx = 0.0D;
		panel1.add(new Label(picture.getPrivateRh().getResourceString("DESCRIPTION")), gridBagConstraints1);
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.weightx = 1.0D;
		String s = tag.getDescription();
		// The description is cut to its first 32 characters; shorter text is shown whole.
		if (s.length() > 32)
			s = s.substring(0, 32);
		labelDesc = new Label(s);
		panel1.add(labelDesc, gridBagConstraints1);
		gridBagConstraints1.anchor = GridBagConstraints.CENTER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.weightx = 1.0D;
		panel1.add(valuePanel, gridBagConstraints1);
		btnOk = new Button(picture.getAllRh().getResourceString("OK"));
		panel2.add(btnOk);
		btnCancel = new Button(picture.getAllRh().getResourceString("CANCEL"));
		panel2.add(btnCancel);
		btnApply = new Button(picture.getAllRh().getResourceString("APPLAY"));
		panel2.add(btnApply);
		btnVK = new Button(picture.getAllRh().getResourceString("VIRTUAL_KEYBOARD"));
		panel2.add(btnVK);
		btnVK.setVisible(MivinixDialog.useVirtualKeyboard);

		Panel panel3 = new Panel();
		panel3.setLayout(new GridBagLayout());
		GridBagConstraints gridbagconstraints3 = new GridBagConstraints();
		gridbagconstraints3.insets = new Insets(5,5,5,5);
		gridbagconstraints3.gridx = 0;
		gridbagconstraints3.gridy = GridBagConstraints.RELATIVE;
		gridbagconstraints3.fill = GridBagConstraints.BOTH;
		panel3.add(panel1, gridbagconstraints3);
		gridbagconstraints3.anchor = GridBagConstraints.EAST;
		gridbagconstraints3.fill = GridBagConstraints.NONE;
		gridbagconstraints3.weightx = 0;
		gridbagconstraints3.weighty = 0;
		panel3.add(panel2, gridbagconstraints3);
		this.add(panel3);

		this.setTitle(picture.getPrivateRh().getResourceString("CHANGE_VAL"));
		this.setResizable(false);

		Dimension d=valuePanel.getPreferredSize();
		// Starting size is the panel's preferred size plus margins, but at least 265x165; e.g. a
		// 300x50 panel gives 320x165. The pack() call below recomputes the size.
		this.setSize(Math.max((d.width+20),265),Math.max((d.height+80),165));

		// Fill in the components
		if (tag.isNumeric())
		{
			valuePanel.setValue(tag.getValue());
		}
		else
        	valuePanel.setText(tag.getString());

		// When the limits do not overlap, no value can pass the range check. The panel's child
		// components are then disabled, or, if the panel has no children, an out-of-range warning
		// is shown instead.
		if (highLimit < lowLimit) {
			if(valuePanel.getComponentCount()>0) {
				Component comp[]=valuePanel.getComponents();
				for(int i=0;i<comp.length;i++)
					comp[i].setEnabled(false);
			}
			else
				ZMessage.popup(this, picture.getAllRh(),"TYPE_WARNING","MSG_OUTOFRANGE",true);
		}

		// Close the dialog when its window is closed
		this.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				closeWindow();
			}
		});

		// Add a value listener to the value panel
		valuePanel.addValueListener(this);

		// Add action listeners to buttons
		btnOk.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				closeOk();
			}
		}
		);
		btnCancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				closeWindow();
			}
		}
		);
		btnApply.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				applyBtn_action();
			}
		}
		);
		supportEnterKey(this, btnOk);
		this.pack();
		// The keyboard attaches to the first TextField among the panel's direct children only. One
		// listener serves clicks on that field, the keyboard button and window events. If there is
		// no TextField the listener stays null, and AWT ignores a null listener.
		if (MivinixDialog.useVirtualKeyboard) {
			Component[] c = valuePanel.getComponents();
			for(int i=0;i<c.length;i++)
			{
				if(c[i] instanceof TextField)
				{
					if (virtualKbdListener == null) {
						virtualKbdListener = new VirtualKbdListener(c[i], btnOk, panel3, picture.getAllRh());
					}
					c[i].addMouseListener(virtualKbdListener);
					break;
				}
			}
			btnVK.addActionListener(virtualKbdListener);
			this.addWindowListener(virtualKbdListener);
		}
	}

    /**
     * The ValueListener interface requires implementation of this method
     */
	public void valueChanged(ValueEvent event)
	{
	    // Any value event from the panel counts as pressing OK: the value is written and the
	    // dialog closes if the write succeeds.
	    closeOk();
	}

	protected void setInteractiveObject() {
	}

	/**
	 * Writes the value but keeps the dialog open; a bad number shows a warning, and a
	 * RequesterException is passed to handleError.
	 */
	void applyBtn_action()
	{
		try
		{
			updateTagValueFromPanel();	 // May throw RequesterException or NumberFormatException
		}
		catch (NumberFormatException e)
		{
			// The dialog stays open so the user can correct the number.
			ZMessage.popup(this, picture.getAllRh(), "TYPE_WARNING", "MSG_ILLEGALNUMBER", true);
		}
		catch (RequesterException e)
		{
			handleError (e, "");
		}
	}

	/** This method returns true if the tag was set by the panel, false if not.
	 * It may throw RequesterException or NumberFormatException if the operation
	 * failed.
	 */
	boolean updateTagValueFromPanel() throws RequesterException
	{
		// Numeric tags are range-checked with inclusive bounds before writing. With limits
		// 10..100, 100 is written but 100.5 shows a warning and returns false, and nothing is
		// written.
		if (tag.isNumeric())
		{
			double value=valuePanel.getValue();  // May throw NumberFormatException

			if (value < lowLimit || value > highLimit)
			{
				ZMessage.popup(this, picture.getAllRh(), "TYPE_WARNING", "MSG_OUTOFRANGE", String.valueOf(value), lowLimit, highLimit);
				return(false);
			}
			tag.setValue(value);							 // May throw RequesterException
			// A smooth panel is given the value that was written
			if(valuePanel instanceof SmoothPanel)
				valuePanel.setValue(value);

		}
		else
			tag.setString(valuePanel.getText());		 // May throw RequesterException
		return(true);
	}

	public void addNotify() {
		// The size is read before the peer exists. On the first call the window grows by its
		// insets, and each child moves by the left and top insets, so the content is not covered
		// by the frame.
		Dimension size = getSize();
		super.addNotify();
		if (fComponentsAdjusted)
			return;
		setSize( getInsets().left + getInsets().right + size.width, getInsets().top + getInsets().bottom +size.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(getInsets().left, getInsets().top);
			components[i].setLocation(p);
		}
    		fComponentsAdjusted = true;
	}
	/**
	 * Set after the first adjustment so that later addNotify calls do not add the insets again.
	 */
	boolean fComponentsAdjusted = false;
	public void setVisible(boolean vis) {
		if (vis) {
			getParent().getBounds();
			getBounds();
			Dimension size = getSize();
			// Half the width and height go to getScreenMiddle, and the returned point becomes the
			// window's top-left corner before it is shown.
			Point point = ZToolkit.getScreenMiddle(size.width/2, size.height/2);
			setBounds(point.x,point.y,size.width,size.height);
		}
		super.setVisible(vis);
	}

	void closeOk()
	{
		try {
				// The dialog closes only when the value was written. An out-of-range value returns
				// false and keeps it open.
				if(updateTagValueFromPanel())
					closeWindow();
		}
		catch (NumberFormatException e) {
			ZMessage.popup(this, picture.getAllRh(), "TYPE_WARNING", "MSG_ILLEGALNUMBER", true);
		}
		catch (RequesterException e) {
			handleError (e, "");
		}
	}

	void closeWindow()
	{
		// Closes the virtual keyboard dialog first so that it does not outlive this one.
		if (virtualKbdListener != null) {
			virtualKbdListener.closeVKDialog();
		}
		super.dispose();
	}

	/**
	 * Communication errors are shown to the user with their own message; any other
	 * RequesterException is only logged, with texts appended. A null texts is logged as an empty
	 * string.
	 */
	private void handleError(RequesterException e, String texts)
	{
		if (texts == null)
			texts = "";

		if (e instanceof ScadaCommException)
			ZMessage.popup(this, picture.getAllRh(), "TYPE_WARNING", e.getMessage(), false);
		else
			ZMessage.println(this, e+"; "+texts);
	}

}
