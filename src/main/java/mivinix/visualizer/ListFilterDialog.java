/*
 * Edits the filter text of one column of a MultiFilteredColumnListInterface. The constructor reads
 * the current filter into savedFilter and puts it in the text field. Apply pushes the field's text
 * to the list and repaints without closing, OK does the same and closes, and Cancel writes
 * savedFilter back before closing. closeDialog also shuts any virtual keyboard dialog opened for
 * the field, and the keyboard button and listener are only shown and wired when
 * MivinixDialog.useVirtualKeyboard is set.
 */
package mivinix.visualizer;

import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

import mivinix.ui.InteractiveDialog;
import mivinix.ui.MultiFilteredColumnListInterface;
import mivinix.ui.MivinixDialog;
import mivinix.ui.virtualKbd.VirtualKbdListener;
import mivinix.util.ResourceHandler;

/**
 * Dialog that allows the user to input a search text for a MultiFilteredList
 */
public class ListFilterDialog extends InteractiveDialog {

	MultiFilteredColumnListInterface mfcl = null;
	int column;
	/**
	 * The filter as it was when the dialog opened; Cancel writes it back so that applied changes
	 * are undone.
	 */
	String savedFilter = "";
	Frame parent = null;
	String okButtonLabel = "OK";
	String cancelButtonLabel = "Cancel";
	String applyButtonLabel = "Apply";
	String vkButtonLabel = "Virtual Keyboard";
	private VirtualKbdListener virtualKbdListener;
	private Button applyButton;
	private Panel buttonPanel;
	private Button cancelButton;
	private Panel controlPanel;
	private Label filterLabel;
	private TextField filterTextField;
	private Button okButton;
	private Button vkButton;

	/** Creates the filter dialog for the given list column. */
	public ListFilterDialog(Frame parent, boolean modal,
			MultiFilteredColumnListInterface mfcl, int column, ResourceHandler r) {
		super(parent, modal, null);
		this.parent = parent;
		// Labels are resolved before initComponents because it copies these fields onto the
		// buttons.
		okButtonLabel = r.getResourceString("OK");
		cancelButtonLabel = r.getResourceString("CANCEL");
		applyButtonLabel = r.getResourceString("APPLY");
		vkButtonLabel = r.getResourceString("VIRTUAL_KEYBOARD");
		initComponents();
		vkButton.setVisible(MivinixDialog.useVirtualKeyboard);
		supportEnterKey(this, okButton);
		if (MivinixDialog.useVirtualKeyboard) {
			virtualKbdListener = new VirtualKbdListener(filterTextField,
					okButton, this, r);
			filterTextField.addMouseListener(virtualKbdListener);
			vkButton.addActionListener(virtualKbdListener);
			addWindowListener(virtualKbdListener);
		}
		pack();
		this.mfcl = mfcl;
		this.column = column;
		savedFilter = mfcl.getFilterList(column);
		// When the current filter equals the text "Edit filter text", the field is left empty;
		// otherwise the existing filter is shown fully selected, so typing replaces it.
		if (!"Edit filter text".equals(savedFilter)) {
			filterTextField.setText(savedFilter);
			filterTextField.selectAll();
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		controlPanel = new java.awt.Panel();
		filterLabel = new java.awt.Label();
		filterTextField = new java.awt.TextField();
		buttonPanel = new java.awt.Panel();
		okButton = new java.awt.Button();
		cancelButton = new java.awt.Button();
		applyButton = new java.awt.Button();
		vkButton = new java.awt.Button();

		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				// Closing the window goes straight to closeDialog, so unlike Cancel it does not
				// restore savedFilter, and any filter already applied stays.
				closeDialog(evt);
			}
		});

		filterLabel.setText("Filter text");
		controlPanel.add(filterLabel);

		filterTextField.setColumns(10);

		controlPanel.add(filterTextField);

		add(controlPanel, java.awt.BorderLayout.CENTER);

		okButton.setLabel(okButtonLabel);
		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				okButtonActionPerformed(evt);
			}
		});

		buttonPanel.add(okButton);

		cancelButton.setLabel(cancelButtonLabel);
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cancelButtonActionPerformed(evt);
			}
		});

		buttonPanel.add(cancelButton);

		applyButton.setLabel(applyButtonLabel);
		applyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				applyButtonActionPerformed(evt);
			}
		});

		buttonPanel.add(applyButton);

		vkButton.setLabel(vkButtonLabel);
		vkButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				vkButtonActionPerformed(evt);
			}
		});
		buttonPanel.add(vkButton);

		add(buttonPanel, java.awt.BorderLayout.SOUTH);

	}

	private void vkButtonActionPerformed(ActionEvent evt) {
	}

	private void applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
		// Apply leaves the dialog open, so Cancel can still go back to savedFilter afterwards.
		mfcl.setFilterList(column, filterTextField.getText());
		mfcl.repaint();
	}

	private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
		setVisible(false);
		mfcl.setFilterList(column, savedFilter);
		mfcl.repaint();
		closeDialog();
	}

	private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
		setVisible(false);
		mfcl.setFilterList(column, filterTextField.getText());
		mfcl.repaint();
		closeDialog();

	}

	final void closeDialog(java.awt.event.WindowEvent evt) {
		closeDialog();
	}

	private void closeDialog() {
		// The virtual keyboard dialog is closed first so it does not outlive this one; the
		// listener is null when virtual keyboard support is off.
		if (virtualKbdListener != null)
			virtualKbdListener.closeVKDialog();
		setVisible(false);
		dispose();

	}

	protected void setInteractiveObject() {
	}

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String[] args) {

	}
}
