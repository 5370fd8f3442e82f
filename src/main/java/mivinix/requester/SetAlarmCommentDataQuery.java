package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.util.ZToolkit;

/**
 *
 * A query used to set alarm comments
 */

public class SetAlarmCommentDataQuery extends Query  {
    
    /**
     * The alarm whose comments are set; sent first, ahead of the user name and comment text.
     */
    protected int alarmId;
    private String comments;
    private String commentsNew;
    private String userName;
    private String commentId;
        
    /**
     * The new comment id and text are known only after readAnswer has run.
     */
    public SetAlarmCommentDataQuery(int alarmId,String comments,String userName) {
        this.alarmId=alarmId;
        this.userName=userName;
        this.comments=comments;
    }
    
    // writes parameters into the data strean
    void write(DataOutputStream dataStream) throws IOException {
        // Field order must match readAnswer's peer: alarm id, user name, then comments.
        dataStream.writeInt(alarmId);
        dataStream.writeUTF(userName);
        dataStream.writeUTF(comments);
    }
    
    // returns the length of parameters
    int getParamSize()  {
        // 4 bytes for the alarm id plus the encoded lengths of the two strings.
        return 4+ZToolkit.utfLengthOf(userName)+ZToolkit.utfLengthOf(comments);
    }
    
    // returns the maximum expected answer size
    int getMaxAnswerSize() {
        return 10000;
    }
    
    // returns the new comment Id
    public String getCommentId() {
        return commentId;
    }
    
    // returns the new comments
    public String getNewComments(){
        return commentsNew;
    }
    
    int getWizMsg() {
        return 72;
    }
    
    void readAnswer(int rc,DataInputStream dataStream) throws IOException {
        // The reply carries the new comment id first, then the resulting comment text.
        commentId=dataStream.readUTF();
        commentsNew=dataStream.readUTF();
        setRCandNotify(rc);
    }
    
    void handleError(int rc) throws RequesterException {
        // rc 48 raises AlarmDeletedException; every other code goes to the base handling.
        if (rc==48)
            throw new AlarmDeletedException(this,rc);
        else super.handleError(rc);
    }
}
