package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.ui.UserDetails;
import mivinix.util.ZToolkit;

/**
 * This query receive data regarding the information needed in order to login the user.
 */
public class ConfirmLoginUserQuery extends Query {

    private UserDetails userDetails = null;

    /**
     * Constructs a ConfirmLoginUserQuery object using some user details.
     * The userName and password properties are sent to the server to be checked,
     * and the server fills isValid property with 1 if valid and 0 otherwise.     
     */
    public ConfirmLoginUserQuery(UserDetails ud){
        this.userDetails = ud;
    }

    /**
     * Returns true if a valid user and password were received from the server.
     * This should be called only from inside the onQueryAnswered.
     */
    public boolean isValid() {
        // Only the value 1 counts as valid; any other value is false.
        if(userDetails.isValid == 1)
            return true;
        else
            return false;
    }

    /**
     * The int isValid goes out after both strings; getParamSize counts its 4 bytes plus the
     * encoded length of each string.
     */
    void write(DataOutputStream out) throws IOException {
        out.writeUTF(userDetails.userName);
        out.writeUTF(userDetails.password);
        out.writeInt(userDetails.isValid);
    }

    int getParamSize() {
        return 4 + ZToolkit.utfLengthOf(userDetails.userName) +
               ZToolkit.utfLengthOf(userDetails.password);
    }

    int getMaxAnswerSize() {
        // 578 is the upper bound in bytes for the answer.
        return 578;
    }

    public int getWizMsg() { return 51; }

    /**
     * The answer overwrites the same UserDetails given to the constructor, including sessionId, in
     * the order isValid, userName, password, sessionId.
     */
    public void readAnswer(int rc, DataInputStream in) throws IOException {
        userDetails.isValid = in.readInt();
        userDetails.userName = in.readUTF();
        userDetails.password = in.readUTF();
        userDetails.sessionId = in.readUTF();
        setRCandNotify(rc);
    }
  

}
