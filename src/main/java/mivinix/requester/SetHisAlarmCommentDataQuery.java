/*
 * A query that sends a historical alarm comment's id, the user name and the comment text as three
 * UTF strings, then reads back the updated comment text and wakes the waiting caller; a reply code
 * of 48 is raised as an AlarmDeletedException.
 */
package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.util.ZToolkit;

/**
 *
 * A query used to set historical alarm comments
 */

public class SetHisAlarmCommentDataQuery extends Query  {
    
    private String userName;
    private String commentId;
    private String comments;
    private String commentsNew;
    
    public SetHisAlarmCommentDataQuery(String commentId,String comments,String userName) {
        this.commentId=commentId;
        this.userName=userName;
        this.comments=comments;
    }
    
    // writes parameters into the data strean
    void write(DataOutputStream dataStream) throws IOException {
        dataStream.writeUTF(commentId);
        dataStream.writeUTF(userName);
        dataStream.writeUTF(comments);
    }
    
    // returns the length of parameters 
    int getParamSize() {
        // Sums the same three strings that write sends, so any change to the written fields must
        // change this total too.
        return ZToolkit.utfLengthOf(commentId)+ZToolkit.utfLengthOf(userName)+ZToolkit.utfLengthOf(comments);
    }
    
    // returns the maximum expected answer size
    int getMaxAnswerSize() {
        return 10000;
    }
    
    // returns the new comments
    public String getNewComments(){
        return commentsNew;
    }
    
    int getWizMsg() {
        return 73;
    }
    
    void readAnswer(int rc,DataInputStream dataStream) throws IOException {
        // The answer carries only the new comment text, and it is stored before setRCandNotify so
        // the woken caller already sees it.
        commentsNew=dataStream.readUTF();
        setRCandNotify(rc);
    }
    
    void handleError(int rc) throws RequesterException {
        if (rc==48)
            throw new AlarmDeletedException(this,rc);
        else super.handleError(rc);
    }
}
