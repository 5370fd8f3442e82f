package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This query is used for retrieving the alarm user fields names.
 *
 * A return code of 48 makes <i>handleError</i> throw an <i>AlarmDeletedException</i>.
 */


public class GetAlarmUserFieldsNames extends Query {
  /**
   * The identities of queried alarm fields
   */
  protected int[] fieldId;
  
  /**
   * The number of queried alarm fields
   */
  protected int numOfFields;
  
  /**
   * The saved user fields names
   */
  private String[] alarmFieldsNames;
  
  /**
   * Creates a new query instance.
   * @param numOfFields The number of queried alarm fields
   * @param fieldId The identities of queried alarm fields
   */
  public GetAlarmUserFieldsNames(int numOfFields, int[] fieldId) {
    this.numOfFields = numOfFields;
    this.fieldId = fieldId;
  }
  
  
  /**
   * When a query starts its execution,
   * it calls this method to write its parameters
   * to the data output stream.
   */
  void write(DataOutputStream ow) throws IOException {
    // The count is followed by the ids. fieldId must have at least numOfFields elements.
    ow.writeInt(numOfFields);
    for (int i = 0; i < numOfFields; i++) 
        ow.writeInt(fieldId[i]);        
  }

  
  /**
   * @return Return the size of the parameters in bytes.
   */
  int getParamSize() {
    // 4 bytes for the count plus 4 bytes for each field id. For example, 5 fields give 24 bytes.
    return 4 + numOfFields*4;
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
    return 82;
  }
  
  

  /**
   * @return The names of the user fields.
   */
  public String[] getAlarmUserFieldsNames() {
    return alarmFieldsNames;
  }
  
  /**
   * Read the remote answer.
   * @param rc The remote return code.
   * @param in The answer data stream.
   * After the data is read, it must call <i>setRCandNotify</i>.
   */
  void readAnswer(int rc, DataInputStream in) throws IOException {
    // One name is read for each requested field id, in the order the ids were sent.
    alarmFieldsNames = new String[numOfFields];
    for (int i = 0; i < numOfFields; i++)
        alarmFieldsNames[i] = in.readUTF();
    setRCandNotify(rc);
  }
  
  
  
  /**
   * This method is called if the remote process returned a
   * return code other than 0. It can throw an exception to
   * fire the blocking waitResult method.
   */
  void handleError(int rc) throws RequesterException {
    // Code 48 maps to AlarmDeletedException; other codes are handled by the base class.
    if(rc == 48){
      //alarm cannot get its user fields names
      throw new AlarmDeletedException(this, rc); 
    }
    super.handleError(rc);
  }
  
  
}
