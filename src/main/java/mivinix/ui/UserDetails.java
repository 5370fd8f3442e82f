/*
 * Holds login credentials and status for exchange through DialogInterObject, with hand-written
 * serialization that writes only userName, password and isValid. sessionId is lost on a round trip
 * and comes back null.
 */
package mivinix.ui;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class UserDetails implements Serializable, DialogInterObject {
    public String userName;
    public String password;
    public int isValid;
    public String sessionId;

    public UserDetails() {
    }


    /**
     * Does nothing, and getValue returns null, so callers read and write the public fields
     * directly.
     */
    public void setValue(Object obj) {

    }

    public Object getValue() {
        return null;
    }

    public UserDetails(String userName, String password) {
        this.userName = userName;
        this.password = password;

        // isValid starts at 0 when the caller gives no status.
        this.isValid = 0;
    }

    public UserDetails(String userName, String password, int isValid) {
        this.userName = userName;
        this.password = password;

        this.isValid = isValid;
    }

    public UserDetails(String userName, String password, String sessionId, int isValid) {
        this.userName = userName;
        this.password = password;

        this.sessionId = sessionId;
        this.isValid = isValid;
    }

    /**
     * Only userName, password and isValid are written; sessionId is not. writeUTF needs
     * non-null strings.
     */
    private void writeObject(ObjectOutputStream out)throws IOException {
        out.writeUTF(userName);
        out.writeUTF(password);
        out.writeInt(isValid);
    }

    /**
     * Reads what writeObject writes, in the same order.
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        userName = s.readUTF();
        password = s.readUTF();
        isValid = s.readInt();
    }

}
