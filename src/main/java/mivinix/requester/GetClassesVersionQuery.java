package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Retrieve the current MIVINIX client version
 * from the current MIVINIX Server session.
 */
public class GetClassesVersionQuery extends Query {
  /**
   * The current MIVINIX client version.
   */
  private String classesVersion;
 
  /**
   * Creates a new query instance.
   */
  public GetClassesVersionQuery() {
  }
  
  
  /**
   * When a query starts its execution,
   * it calls this method to write its parameters
   * to the data output stream.
   */
  void write(DataOutputStream ow) throws IOException { }
  
  
  /**
   * @return Return the size of the parameters in bytes.
   */
  int getParamSize() {
    // There are no parameters; write sends nothing.
    return 0;
  }
  
  
  /**
   * @return Return max. size of the answer in bytes.
   */
  int getMaxAnswerSize() {
    return 256;
  }
  
  
  /**
   * @return Return the current MIVINIX client version
   * sent by the MIVINIX Server after this query was executed.
   */
  public String getClassesVersion() {
    return classesVersion;
  }
  
  
  /**
   * @return Return the MIVINIX message of the
   * query type.
   */
  int getWizMsg() {
    return 10;
  }
  
  
  /**
   * Read the remote answer.
   * @param rc The remote return code.
   * @param in The answer data stream.
   * After the data is read, it must call <i>setRCandNotify</i>.
   */
  void readAnswer(int rc, DataInputStream in) throws IOException {
    // The version string is read for every return code.
    classesVersion = in.readUTF();
    setRCandNotify(rc);
  }
  
  
  /**
   * This method is called if the remote process returned a
   * return code other than 0. It can throw an exception to
   * fire the blocking waitResult method.
   */
  void handleError(int rc) throws RequesterException {
    // Pure delegation, with no special codes.
    super.handleError(rc);
  }
}
