package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.util.ZToolkit;

/**
 * A class representing mivinix Query for loading or save screen recipes table
 *
 */

public class LoadOrSaveRecipeQuery extends Query
{ 
    private String recipeName, recipeDesc; 
    
    /**
     * Use SAVE_MODE or LOAD_MODE; the value is sent as-is before the two strings.
     */
    private int mode; // =0 , save the current recipe, =1 load the recipe file as current recipe
    static final int SAVE_MODE = 0;
    static final int LOAD_MODE = 1;
    
    public LoadOrSaveRecipeQuery(String recipeName,int mode,String recipeDesc) 
    {
        super();
        this.recipeName = recipeName;
        this.recipeDesc = recipeDesc;
        this.mode = mode;
    }
    
    /**
     * Order must match getParamSize: 4 bytes of mode, then the name and description as UTF.
     */
    void write(DataOutputStream out) throws IOException
    {
    	out.writeInt( mode );
        out.writeUTF(recipeName);
        out.writeUTF(recipeDesc);
    }
    
    int getParamSize()
    {
        return 4+ ZToolkit.utfLengthOf(recipeName) + ZToolkit.utfLengthOf(recipeDesc);
    }
    
    int getMaxAnswerSize()
    {
        return 0;
    }
    
    int getWizMsg()
    {
        return Query.LOADORSAVERECIPE;
    }
    
    /**
     * No answer body is read; only the return code is passed on.
     */
    void readAnswer(int rc, DataInputStream in) throws IOException
    {
        setRCandNotify(rc);
    }
}
