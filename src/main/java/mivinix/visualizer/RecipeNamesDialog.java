package mivinix.visualizer;

import java.awt.Frame;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * The recipe dialog with the model's existing recipes listed above the name and description.
 * Choosing one fills them in; a double-click takes it at once. In save mode a new name may be
 * typed too; in load mode only a listed recipe can be taken, and it is loaded.
 */
class RecipeNamesDialog extends NewRecipeNameDialog implements ItemListener
{
	/**
	 * Shows eight rows. Row i is recipeNames[i], which itemStateChanged relies on.
	 */
	private List list = new List(8);
	private Vector recipeNames, recipeDescs;
	private boolean saveMode;

	RecipeNamesDialog(Frame f, Picture p, Vector recipeNames, Vector recipeDescs, String modelName,
		boolean saveMode, SaveRecipeAction a)
	{
		super(f, p, modelName, a);
		this.recipeNames = recipeNames;
		this.recipeDescs = recipeDescs;
		this.saveMode = saveMode;
		// In load mode the name can only come from the list, so the field is read-only.
		if (!saveMode)
		{
			setTitle(allRh.getResourceString("LOAD_RECIPE") + ": " + modelName);
			nameField.setEditable(false);
		}
		// Both vectors are read at the same index, so recipeDescs must be at least as long as
		// recipeNames.
		for (int i = 0; i < recipeNames.size(); i++)
			list.add(recipeNames.elementAt(i) + "  " + recipeDescs.elementAt(i));
		list.addItemListener(this);
		list.addActionListener(this);
		add("North", list);
		pack();
	}

	public void itemStateChanged(ItemEvent e)
	{
		// This is -1 when nothing is selected; the fields then keep their text.
		int i = list.getSelectedIndex();
		if (i >= 0)
		{
			nameField.setText((String) recipeNames.elementAt(i));
			descField.setText((String) recipeDescs.elementAt(i));
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		// A double-click arrives as an action event. The fields are filled first, so the base
		// handling sees the chosen recipe.
		if (e.getSource() == list)
			itemStateChanged(null);
		super.actionPerformed(e);
	}

	void ok()
	{
		// In load mode an empty name does nothing and the dialog stays open.
		if (saveMode)
			super.ok();
		else if (nameField.getText().length() > 0)
		{
			dispose();
			// The request name is the recipe joined to the model, e.g. "pump" and "M1" give
			// "pump.M1".
			picture.getRequester().loadOrSaveRecipe(nameField.getText() + "." + modelName, 1, descField.getText());
		}
	}
}
