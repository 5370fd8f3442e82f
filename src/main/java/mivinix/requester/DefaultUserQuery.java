package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.ui.UserDetails;

/**
 * This query receive data regarding the information needed in order to login the user.
 */
public class DefaultUserQuery extends Query {

    private UserDetails userDetails = null;

    /**
     * Constructs a DefaultUserQuery object.
     */
    public DefaultUserQuery(UserDetails ud){
        this.userDetails = ud;
    }

    /**
     * Returns true if a valid user and password were received from the server.
     * This should be called only from inside the onQueryAnswered.
     */
    public boolean isValid(){
        if(userDetails.isValid == 1)
            return true;
        else
            return false;
    }

    /**
     * Nothing is sent, which matches getParamSize returning 0.
     */
    void write(DataOutputStream out) throws IOException {}

    int getParamSize() { return 0; }

    int getMaxAnswerSize() {
        return 578;
    }

    public int getWizMsg() { return 52; }

    /**
     * The server fills the given UserDetails with a user of its own choosing, in the same field
     * order as ConfirmLoginUserQuery.
     */
    public void readAnswer(int rc, DataInputStream in) throws IOException {
        userDetails.isValid = in.readInt();
        userDetails.userName = in.readUTF();
        userDetails.password = in.readUTF();
        userDetails.sessionId = in.readUTF();
        setRCandNotify(rc);
    }
  

}
