package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.util.ZToolkit;

/**
 *  Retrieve the comment Data of an alarm from the server .
 *	The result is saved in <i>comments</i>.
 *
 *	<p><b>Remark:</b> a return code of 48 makes <i>handleError</i> throw an <i>AlarmDeletedException</i>.
 */
public class GetAlarmCommentDataQuery extends Query {
  /**
   * The identity of the queried comment
   */
  protected String commentId;
  
 /**
   * The comment
   */
  private String comments;  
  

  /**
   * Creates a new query instance.
   * @param commentId The identity of the queried comment
   */
  public GetAlarmCommentDataQuery(String commentId) {
    this.commentId = commentId;
  }
  
  
  /**
   * When a query starts its execution,
   * it calls this method to write its parameters
   * to the data output stream.
   */
  void write(DataOutputStream ow) throws IOException {
    // Written with writeUTF: a two-byte length followed by modified UTF-8, so getParamSize must
    // count the same bytes. A string whose encoded form is longer than 65535 bytes makes writeUTF
    // throw, and the query is never sent.
    ow.writeUTF(commentId);
  }

  
  /**
   * @return Return the size of the parameters in bytes.
   */
  int getParamSize() {
    // Has to match exactly what write sends; for "abc" writeUTF sends 2 length bytes plus 3 bytes,
    // 5 in all.
    return ZToolkit.utfLengthOf(commentId);
  }
  
  
  /**
   * @return Return max. size of the answer in bytes.
   */
  int getMaxAnswerSize() {
      return 10000;
  }
  
  
  /**
   * Retrieve the comment data associated with the comment id
   * @return The answer's comment.
   */
  public String getComments() {
      return comments;
  }
  
  
  /**
   * @return Return the MIVINIX message of the
   * query type.
   */
  int getWizMsg() {
    return 71;
  }
  
  
  /**
   * Read the remote answer.
   * @param rc The remote return code.
   * @param in The answer data stream.
   * After the data is read, it must call <i>setRCandNotify</i>.
   */
  void readAnswer(int rc, DataInputStream in) throws IOException {
     // The comment string is read even when rc is not 0, so the server has to send a string in
     // every answer.
     comments = in.readUTF();
    setRCandNotify(rc);
  }
  
  
  /**
   * This method is called if the remote process returned a
   * return code other than 0. It can throw an exception to
   * fire the blocking waitResult method.
   */
  void handleError(int rc) throws RequesterException {
     // Code 48 is turned into AlarmDeletedException; every other code goes to the base handling.
     if(rc == 48){
      //alarm cannot get a commentId
      throw new AlarmDeletedException(this, rc); 
    }
    super.handleError(rc);
  }
  
}
