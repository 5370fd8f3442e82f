package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.util.ZToolkit;

/**
 *  This class retrieves the help file for a history alarm definition of a station.
 *  The method <i>getAssistFile</i> returns the local Path to the help file.
 *
 *	<p><b>Remark:</b> a return code of 48 makes <i>handleError</i> throw an <i>AlarmDeletedException</i>.
 */
public class GetHistAlarmHelpFileQuery extends Query {
  
  /**
   * The unit ID.
   */
  protected long alarmDefinitionId;
  
  /**
   * The station's name.
   */
  protected String stationName;
  
  /**
   * The local path for the help file folder of contextual help.
   */
  private String assistFile;

  /**
   * Creates a new query instance.
   * @param alarmDefinitionId the key to help file.
   * @param stationName the selected history station name.
   */
  public GetHistAlarmHelpFileQuery(long alarmDefinitionId, String stationName) {
    this.alarmDefinitionId = alarmDefinitionId;
    this.stationName = stationName;
  }
  
  
  /**
   * When a query starts its execution,
   * it calls this method to write its parameters
   * to the data output stream.
   */
  void write(DataOutputStream ow) throws IOException {
    // The long id is cut down to an int before sending, so only its low 32 bits reach the server.
    ow.writeInt((int)alarmDefinitionId);
    ow.writeUTF(stationName);
  }

  
  /**
   * @return Return the size of the parameters in bytes.
   */
  int getParamSize() {
    // The 4 counts the int id. The station name adds its UTF length plus 2; for example, "ST1"
    // gives 4 + 5 = 9.
    return 4 + ZToolkit.utfLengthOf(stationName);
  }
  
  
  /**
   * @return Return max. size of the answer in bytes.
   */
  int getMaxAnswerSize() {
      return 256;
  }
  
  
  /**
   * @return the file path in the remote machine.
   */
  public String getAssistFile() {
      return assistFile;
  }
  
  
  /**
   * @return Return the MIVINIX message of the
   * query type.
   */
  int getWizMsg() {
    return 47;
  }
  
  
  /**
   * Read the remote answer.
   * @param rc The remote return code.
   * @param in The answer data stream.
   * After the data is read, it must call <i>setRCandNotify</i>.
   */
  void readAnswer(int rc, DataInputStream in) throws IOException {
    // The path is read only on success, so on any other code assistFile stays as it was, null if
    // never set.
    if(rc == 0)
        assistFile = in.readUTF();
    
    // return code 5 is reported as success
    if (rc == 5)
        rc = 0;   
    
    
    // Code 5 has already been turned into 0 at this point, so it reaches callers as success with
    // no path read.
    setRCandNotify(rc);
    
  }
  
  
  /**
   * This method is called if the remote process returned a
   * return code other than 0. It can throw an exception to
   * fire the blocking waitResult method.
   */
  void handleError(int rc) throws RequesterException {
    if(rc == 48){
      //alarm cannot get an assist file
      throw new AlarmDeletedException(this, rc); 
    }
    super.handleError(rc);
  }
  
}
