package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 *  Retrieve the help file path.
 *
 *	<p><b>Remark:</b> a return code of 48 makes <i>handleError</i> throw an <i>AlarmDeletedException</i>.
 */
public class GetAssistFileQuery extends Query {
  /**
   * The alarm ID.
   */
  protected int filterId;
  
  /**
   * The local path for the help file folder of contextual help.
   */
  private String assistFile;

  /**
   * Creates a new query instance.
   * @param filterId The alarm ID to query help for.
   */
  public GetAssistFileQuery(int filterId) {
    this.filterId = filterId;
  }
  
  
  /**
   * When a query starts its execution,
   * it calls this method to write its parameters
   * to the data output stream.
   */
  void write(DataOutputStream ow) throws IOException {
    // The id is sent as a four-byte int, which matches getParamSize returning 4.
    ow.writeInt(filterId);
  }

  
  /**
   * @return Return the size of the parameters in bytes.
   */
  int getParamSize() {
    return 4;
  }
  
  
  /**
   * @return Return max. size of the answer in bytes.
   */
  int getMaxAnswerSize() {
      // The answer is limited to 32 bytes, and that includes the two-byte UTF length prefix of the
      // path.
      return 32;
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
    return 48;
  }
  
  
  /**
   * Read the remote answer.
   * @param rc The remote return code.
   * @param in The answer data stream.
   * After the data is read, it must call <i>setRCandNotify</i>.
   */
  void readAnswer(int rc, DataInputStream in) throws IOException {
    assistFile = in.readUTF();
    setRCandNotify(rc);
  }
  
  
  /**
   * This method is called if the remote process returned a
   * return code other than 0. It can throw an exception to
   * fire the blocking waitResult method.
   */
  void handleError(int rc) throws RequesterException {
    // Return code 48 is raised as AlarmDeletedException.
    if(rc == 48){
      //alarm cannot get an assist file
      throw new AlarmDeletedException(this, rc); 
    }
    super.handleError(rc);
  }
  
}
