package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Retrieve the current MIVINIX application name
 * from the current MIVINIX Server session.
 */
public class GetApplicationNameQuery extends Query {
  /**
   * The current MIVINIX application name.
   */
  private String applicationName;
 
  /**
   * Creates a new query instance.
   */
  public GetApplicationNameQuery() {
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
    // This query has no parameters, which matches the empty write method.
    return 0;
  }
  
  
  /**
   * @return Return max. size of the answer in bytes.
   */
  int getMaxAnswerSize() {
    return 256;
  }
  
  
  /**
   * @return Return the current MIVINIX application name
   * sent by the MIVINIX Server after this query was executed.
   */
  public String getApplicationName() {
    return applicationName;
  }
  
  
  /**
   * @return Return the MIVINIX message of the
   * query type.
   */
  int getWizMsg() {
    return 81;
  }
  
  
  /**
   * Read the remote answer.
   * @param rc The remote return code.
   * @param in The answer data stream.
   * After the data is read, it must call <i>setRCandNotify</i>.
   */
  void readAnswer(int rc, DataInputStream in) throws IOException {
    // The name is read whatever rc is, so the server must always send the string.
    applicationName = in.readUTF();
    setRCandNotify(rc);
  }
  
  
  /**
   * This method is called if the remote process returned a
   * return code other than 0. It can throw an exception to
   * fire the blocking waitResult method.
   */
  void handleError(int rc) throws RequesterException {
    // This only delegates; no return code is given special treatment here.
    super.handleError(rc);
  }
  
}
