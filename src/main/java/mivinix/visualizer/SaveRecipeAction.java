/*
 * Saves the current picture as a recipe of one model, whose name load reads from a stream along
 * with the picture, so load must run before execute. execute asks the requester for that model's
 * existing recipe names and descriptions, then opens a dialog for a new name when there are none,
 * or a list of the existing names otherwise. Those dialogs call back into saveRecipe and
 * isNameExist, and setActiveDialog sets the flag that makes execute return early.
 */
package mivinix.visualizer;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import mivinix.requester.GetRecipeModelNameQuery;
import mivinix.requester.RequesterException;
import mivinix.ui.ModalDialogCreator;
import mivinix.ui.ModalWindowAdapter;
import mivinix.util.ZToolkit;

class SaveRecipeAction extends Action implements ModalDialogCreator 
{
  static final int SAVE_MODE = 0;
  
  private Vector recipeNames = new Vector();
  private Vector recipeDescs = new Vector();
  private String modelName;
  private NewRecipeNameDialog newRecipeNameDialog;
  private RecipeNamesDialog recipeNamesDialog;
  private Picture picture;
  
  public void execute()
  {
    // While a dialog from an earlier call is still open, another execute does nothing.
    if(activeDialog)
       return;
    try
    {
      GetRecipeModelNameQuery grmnq = new GetRecipeModelNameQuery(modelName);
      picture.getRequester().sendQuery(grmnq);
      recipeNames = grmnq.getRecipeNames();
      recipeDescs = grmnq.getRecipeDescs();
      if(recipeNames.size() == 0)
      {
        newRecipeNameDialog = new NewRecipeNameDialog(ZToolkit.getParentFrame(picture.getApplet()),
                                                      picture, modelName, this);
        newRecipeNameDialog.addWindowListener(new ModalWindowAdapter(this));
        newRecipeNameDialog.setVisible(true);    
      }
    }  
    catch(RequesterException e)
    {
    }
    // This check sits outside the try, so if the query throws, recipeNames keeps its values from
    // the previous call, which are empty the first time.
    if(recipeNames.size() > 0)
    {
      recipeNamesDialog = new RecipeNamesDialog(ZToolkit.getParentFrame(picture.getApplet()),
                                                picture, recipeNames, recipeDescs, modelName, true, this);
      recipeNamesDialog.addWindowListener(new ModalWindowAdapter(this));
      recipeNamesDialog.setVisible(true);    
    }  
	  
  }

  public void stop()
  {
    if(newRecipeNameDialog != null)
      newRecipeNameDialog.dispose();
    if(recipeNamesDialog != null)
      recipeNamesDialog.dispose();  
  }
  
  public void saveRecipe(String recipeName, String fileName, String fullFileName)
  {
    // The requester gets "recipeName.fileName", e.g. "batch1.mix" for recipe "batch1" and file
    // "mix", with mode 0.
    picture.getRequester().loadOrSaveRecipe(recipeName + "." + fileName, SAVE_MODE, fullFileName);
  }

  public void setActiveDialog(boolean activeDialog)
  {
    this.activeDialog = activeDialog;
  }
  
  public boolean isNameExist(String name)
  {
    int i;

    // The match ignores case, so "mix" finds a stored "MIX"; with an empty list the loop ends at
    // once and false is returned.
    for(i = 0; i < recipeNames.size(); i++)
      if(name.equalsIgnoreCase((String)recipeNames.elementAt(i)))
        break;
    if(i == recipeNames.size())
      return false;
    else  
      return true;
  }
  
  int load(DataInputStream dis, Picture picture) throws IOException
  {
	  this.picture = picture;
      // Reads one UTF string as the model name and reports 1 to the caller.
      modelName = dis.readUTF();
      return 1;
  }

}
