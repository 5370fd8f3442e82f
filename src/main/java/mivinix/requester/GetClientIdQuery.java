package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Get the requester client ID and station ID
 * from the current MIVINIX Server session.
 */
public class GetClientIdQuery extends Query {
  /**
   * The saved client ID.
   */
  private int clientId;
 
  /**
   * The saved station ID.
   */
  private int stnId;

  /**
   * Creates a new query instance.
   */
  public GetClientIdQuery() {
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
    // No request body is sent.
    return 0;
  }
  
  
  /**
   * @return Return max. size of the answer in bytes.
   */
  int getMaxAnswerSize() {
    // Two four-byte ints, the client id and then the station id, make the 8 bytes.
    return 8;
  }
  
  
  /**
   * @return Return the MIVINIX message of the
   * query type.
   */
  int getWizMsg() {
    return 96;
  }
  
  
  /**
   * @return the client id (int) of this session sent by the 
   * MIVINIX Server after this query was executed
   */
  public int getClientId() {
    return clientId;
  }
  
  
  /**
   * @return the station id (int) of this session sent by the 
   * MIVINIX Server after this query was executed
   */
  public int getStnId() {
    return stnId;
  }
  
  
  /**
   * Read the remote answer.
   * @param rc The remote return code.
   * @param in The answer data stream.
   * After the data is read, it must call <i>setRCandNotify</i>.
   */
  void readAnswer(int rc, DataInputStream in) throws IOException {
    // The client id comes before the station id in the answer, and the read order has to match.
    clientId = in.readInt();
    stnId=in.readInt();
    setRCandNotify(rc);
  }
  
  
  /**
   * This method is called if the remote process returned a
   * return code other than 0. It can throw an exception to
   * fire the blocking waitResult method.
   */
  void handleError(int rc) throws RequesterException {
     // Return code 48 is mapped to AlarmDeletedException here as well.
     if(rc == 48){
      throw new AlarmDeletedException(this, rc); 
    }
    super.handleError(rc);
  }
  
}
