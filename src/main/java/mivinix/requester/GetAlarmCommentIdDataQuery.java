package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 *  Get the comment Id Data of an alarm from the server .
 *	The result is saved in <i>comments</i> and in <i>commentId</i>.
 *
 *	<p><b>Remark:</b> a return code of 48 makes <i>handleError</i> throw an <i>AlarmDeletedException</i>.
 */

public class GetAlarmCommentIdDataQuery extends Query {
  /**
   * The identity of the queried alarm
   */
  protected int alarmId;
  
 /**
   * The comment
   */
  private String comments; 
  
  private String commentId;

  /**
   * Creates a new query instance.
   * @param alarmId The identity of the queried alarm
   */
  public GetAlarmCommentIdDataQuery(int alarmId) {
    this.alarmId = alarmId;
  }
  
  
  /**
   * When a query starts its execution,
   * it calls this method to write its parameters
   * to the data output stream.
   */
  void write(DataOutputStream ow) throws IOException {
    // The alarm id is sent as one four-byte int, so getParamSize returns 4.
    ow.writeInt(alarmId);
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
      return 10000;
  }
  
  
  /**
   * Retrieve the comment data associated with the alarm
   * @return The answer's comment.
   */
  public String getComments() {
      return comments;
  }
  
    
  /**
  * Retrieve the comment id associated with the alarm Id
  * @return The answer's comment id
  */
  public String getCommentId() {
      return commentId;
  }


  /**
   * @return Return the MIVINIX message of the
   * query type.
   */
  int getWizMsg() {
    return 74;
  }
  
  
  /**
   * Read the remote answer.
   * @param rc The remote return code.
   * @param in The answer data stream.
   * After the data is read, it must call <i>setRCandNotify</i>.
   */
  void readAnswer(int rc, DataInputStream in) throws IOException {
    // The order is fixed by the reply layout: the comment id comes first, then the comment text.
    // Swapping these two reads would put each value in the wrong field.
    commentId = in.readUTF();
    comments = in.readUTF();
    setRCandNotify(rc);
  }
  
  
  
  /**
   * This method is called if the remote process returned a
   * return code other than 0. It can throw an exception to
   * fire the blocking waitResult method.
   */
  void handleError(int rc) throws RequesterException {
    // Return code 48 becomes AlarmDeletedException, as in the other alarm queries; any other code
    // is passed to the superclass.
    if(rc == 48){
      //alarm cannot get a commentId
      throw new AlarmDeletedException(this, rc); 
    }
    super.handleError(rc);
  }
  
  
}
