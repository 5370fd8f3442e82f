/*
 * Decodes a server message made of a count and that many UTF strings into an array of alarm user
 * field names, read back through the getter.
 */
package mivinix.requester;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * This class dispatches a list with the alarm user fields names.
 */
public class AlarmUserFieldsEvent extends ZEvent {
    public String[]   userFieldsNames;

    void read(DataInputStream in) throws IOException {		
      int count = in.readInt();
      // A negative count aborts with IOException; a count of zero gives an empty array, not null.
      if (count < 0)
        throw new IOException("Invalid user field count: " + count);
      Vector names = new Vector();
      for (int i=0; i<count; i++) {
        names.addElement(in.readUTF());
      }
      userFieldsNames = new String[names.size()];
      names.copyInto(userFieldsNames);
}

    public String[] getAlarmUserFieldsNames() {return userFieldsNames;}

}
