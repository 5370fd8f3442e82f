package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import mivinix.util.ZToolkit;

/**
 * Asks for the recipes of a named model and collects each recipe's name and description in
 * matching order.
 */
public class GetRecipeModelNameQuery extends Query {
    
    private String modelName;
    private Vector recipeNames;
    private Vector recipeDescs;
    
    public GetRecipeModelNameQuery(String name) {
        modelName = name;
    }
    
    
    /**
     * When a query starts its execution,
     * it calls this method to write its parameters
     * to the data output stream.
     */
    void write(DataOutputStream ow) throws IOException {
        ow.writeUTF(modelName);
    }
    
    
    /**
     * @return Return the size of the parameters in bytes.
     */
    int getParamSize() {
        // Has to match writeUTF in write: 2 length bytes plus the encoded bytes of the name.
        return ZToolkit.utfLengthOf(modelName);
    }
    
    
    /**
     * @return Return max. size of the answer in bytes.
     */
    int getMaxAnswerSize() {
        return 5000;
    }
    
    
    /**
     * @return Return the MIVINIX message of the
     * query type.
     */
    int getWizMsg() {
        return 98;
    }
    
    
    public Vector getRecipeNames() {
        return recipeNames;
    }
    
    
    public Vector getRecipeDescs() {
        return recipeDescs;
    }
    
    
    /**
     * Read the remote answer.
     * @param rc The remote return code.
     * @param in The answer data stream.
     * After the data is read, it must call <i>setRCandNotify</i>.
     */
    void readAnswer(int rc, DataInputStream in) throws IOException {
        // New vectors are made on every read, so an earlier answer is never mixed into this one.
        recipeNames = new Vector();
        recipeDescs = new Vector();
        // The count comes first, then a name and description pair for each recipe. A count of 0 or
        // less leaves both vectors empty.
        int num = in.readInt();
        for (int i=0; i<num; i++) {
            recipeNames.addElement(in.readUTF());
            // Each description lines up with the name read just before it, so both vectors share
            // one index.
            recipeDescs.addElement(in.readUTF());
        }
        setRCandNotify(rc);
    }
    
    
    /**
     * This method is called if the remote process returned a
     * return code other than 0. It can throw an exception to
     * fire the blocking waitResult method.
     */
    void handleError(int rc) throws RequesterException {
        // Code 48 becomes AlarmDeletedException; other codes go to the base handling.
        if(rc == 48){
            throw new AlarmDeletedException(this, rc);
        }
    
        super.handleError(rc);
    }
    
}
