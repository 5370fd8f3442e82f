/*
 * Lays out a two-row form for name and description over OK and Cancel, and places the dialog from
 * its packed size each time it is shown. OK passes the trimmed name through the checks in ok() and
 * hands it to the action only once they pass. Cancel and the window's close box dispose the dialog
 * without saving.
 */
package mivinix.visualizer;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

/**
 * Modal dialog that saves the tag values of the moment as a recipe of the model: the user types
 * the recipe's name and description. A name the model already has is saved over only after the
 * user confirms it.
 */
class NewRecipeNameDialog extends Dialog implements ActionListener
{
	protected Picture picture;
	protected String modelName;
	protected SaveRecipeAction action;
	protected ResourceHandler allRh, visRh;
	protected TextField nameField = new TextField(20);
	protected TextField descField = new TextField(30);
	private Button okButton, cancelButton;

	NewRecipeNameDialog(Frame f, Picture p, String modelName, SaveRecipeAction a)
	{
		// The title joins the shared "save recipe" text and the model name; the true flag makes
		// the dialog modal.
		super(f, p.getAllRh().getResourceString("SAVE_RECIPE") + ": " + modelName, true);
		picture = p;
		this.modelName = modelName;
		action = a;
		allRh = p.getAllRh();
		visRh = p.getPrivateRh();
		setFont(new Font("Dialog", Font.PLAIN, 12));
		Panel fields = new Panel(new GridLayout(2, 2, 5, 5));
		fields.add(new Label(visRh.getResourceString("RECIPE_NAME")));
		fields.add(nameField);
		fields.add(new Label(visRh.getResourceString("DESCRIPTION")));
		fields.add(descField);
		Panel buttons = new Panel();
		okButton = new Button(allRh.getResourceString("OK"));
		cancelButton = new Button(allRh.getResourceString("CANCEL"));
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		buttons.add(okButton);
		buttons.add(cancelButton);
		add("Center", fields);
		add("South", buttons);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				dispose();
			}
		});
		// Packing here gives setVisible a real size for placing the dialog, since it reads
		// getSize.
		pack();
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == cancelButton)
			dispose();
		else
			ok();
	}

	/**
	 * An empty name is refused; the dialog closes before the save, whose result the requester
	 * shows.
	 */
	void ok()
	{
		// A name of only spaces counts as empty; the trimmed name is checked and saved, the
		// description is saved as typed.
		String name = nameField.getText().trim();
		if (name.length() == 0)
		{
			ZMessage.popup(this, allRh, "TYPE_WARNING", "MSG_EMPTYENTRY", true);
			return;
		}
		if (action.isNameExist(name))
		{
			String yes = allRh.getResourceString("YES");
			String answer = ZMessage.optionPopup(this, allRh, "TYPE_WARNING",
				name + ": " + visRh.getResourceString("MSG_RECIPEEXISTS"), yes + "|" + allRh.getResourceString("NO"), false);
			// Any answer but the localized yes, including closing the popup, keeps the dialog open
			// so another name can be typed.
			if (!yes.equals(answer))
				return;
		}
		dispose();
		action.saveRecipe(name, modelName, descField.getText());
	}

	public void setVisible(boolean vis)
	{
		if (vis)
		{
			Point p = ZToolkit.getScreenMiddle(getSize().width / 2, getSize().height / 2);
			setLocation(p);
		}
		super.setVisible(vis);
	}
}
