package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This query is used for retrieving the alarm status names.
 * The result is saved in alarmStatusNames.
 *
 * A return code of 48 makes <i>handleError</i> throw an <i>AlarmDeletedException</i>.
 */
public class GetAlarmStatusNames extends Query {
  
  /**
   * The identities of queried alarm status.
   */
  protected int[] statusId;
  
  /**
   * The number of queried alarm status.
   */
  protected int numOfStatus;
  
  /**
   * The saved alarm status names.
   */
  private String[] alarmStatusNames;


  /**
   * Creates a new query GetAlarmStatusNames instance.
   * @param numOfStatus The number of queried alarm status.
   * @param statusId The identities of queried alarm status.
   */
  public GetAlarmStatusNames(int numOfStatus, int[] statusId) {
    this.numOfStatus = numOfStatus;
    this.statusId = statusId;
  }

  
  /**
   * When a query starts its execution,
   * it calls this method to write its parameters
   * to the data output stream.
   */
  void write(DataOutputStream ow) throws IOException {
    // The count goes before the ids. The server answers with one name per id, in the same order.
    ow.writeInt(numOfStatus);
    for (int i = 0; i < numOfStatus; i++) 
        ow.writeInt(statusId[i]);        
  }

  
  /**
   * @return Return the size of the parameters in bytes.
   */
  int getParamSize() {
    // A 4-byte count plus 4 bytes per id. For example, 3 ids give 4 + 12 = 16 bytes.
    return 4 + numOfStatus*4;
  }
  
  
  /**
   * @return Return max. size of the answer in bytes.
   */
  int getMaxAnswerSize() {
      return 1000;
  }
  
  
  /**
   * @return Return the MIVINIX message of the
   * query type.
   */
  int getWizMsg() {
    return 79;
  }
  
  
  /**
   * @return the <i>alarmStatusNames</i> that contains the received alarm Status Names
   */
  public String[] getStatusNames() {
	return alarmStatusNames;  
  }
  
  
  /**
   * Read the remote answer.
   * @param rc The remote return code.
   * @param in The answer data stream.
   * After the data is read, it must call <i>setRCandNotify</i>.
   */
  void readAnswer(int rc, DataInputStream in) throws IOException {
    // The array is sized from the requested count and not from the answer, so the reply has to
    // hold exactly numOfStatus strings.
    alarmStatusNames = new String[numOfStatus];
    for (int i = 0; i < numOfStatus; i++)
    	alarmStatusNames[i] = in.readUTF();
        
    setRCandNotify(rc);
  }
  
  
  
  /**
   * This method is called if the remote process returned a
   * return code other than 0. It can throw an exception to
   * fire the blocking waitResult method.
   */
  void handleError(int rc) throws RequesterException {
    // Return code 48 becomes AlarmDeletedException; everything else goes to Query's handling.
    if(rc == 48){
      //alarm cannot get its status names
      throw new AlarmDeletedException(this, rc); 
    }
    super.handleError(rc);
  }
  
}
