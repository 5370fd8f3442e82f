package mivinix.requester;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * This class dispatches a list with the different meanings
 * that the numbers 0,1,2,... can have.
 */
public class AlarmStatusNameEvent extends ZEvent {
    public String[]   statusNames;

    /**
     * A negative count is rejected before anything is read. A zero count gives an empty array, not
     * null. Index i holds the name for status number i.
     */
    void read(DataInputStream in) throws IOException {		
      int count = in.readInt();
      if (count < 0)
        throw new IOException("Invalid status name count: " + count);
      Vector names = new Vector();
      for (int i=0; i<count; i++) {
        names.addElement(in.readUTF());
      }
      statusNames = new String[names.size()];
      names.copyInto(statusNames);
}

    public String[] getAlarmStatusNames() {return statusNames;}

}
