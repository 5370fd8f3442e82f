package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This query is used for checking if there is a TagMapper.
 *
 * A return code of 48 makes <i>handleError</i> throw an <i>AlarmDeletedException</i>.
 */
public class GetIsThereTagMapperQuery extends Query {
    /**
     * The number of quriered tags.
     */
    protected int numOfTags;
    
    /**
     * The identities of queried tags.
     */
    protected int[] tagIdList;
  
    /**
     * Does a Tag Mapper exist for the selected alarms?
     */
    private boolean tagMapperExist = false;


    /**
     * Creates a new query instance.
     * @param tagIdList the identities of queried alarm tags.
     * @param numOfTags the number of queried alarm tags.
     */
    public GetIsThereTagMapperQuery(int[] tagIdList, int numOfTags) {
        this.numOfTags = numOfTags;
        this.tagIdList = tagIdList;
    }

  
    /**
     * When a query starts its execution,
     * it calls this method to write its parameters
     * to the data output stream.
     */
    void write(DataOutputStream ow) throws IOException {
        ow.writeInt(numOfTags);
        for (int i = 0; i < numOfTags; i++)
            ow.writeInt(tagIdList[i]);
    }
    
    
    /**
     * @return Return the size of the parameters in bytes.
     */
    int getParamSize() {
        // A four-byte count plus 4 bytes for each tag id.
        return 4 + numOfTags*4;
    }
    
    
    /**
     * @return Return max. size of the answer in bytes.
     */
    int getMaxAnswerSize() {
        return 4;
    }
    

    /**
     * @return Return the MIVINIX message of the
     * query type.
     */
    int getWizMsg() {
        return 90;  
    }
  
    
    /**
     * Returns false until an answer whose int is 1 has been read.
     */
    public boolean getTagMapperExist(){
        return tagMapperExist;
    }
    
    
    /**
     * Read the remote answer.
     * @param rc The remote return code.
     * @param in The answer data stream.
     * After the data is read, it must call <i>setRCandNotify</i>.
     */
    void readAnswer(int rc, DataInputStream in) throws IOException {
        int i = 0;
        // The int is read for every rc, and only the value 1 sets the flag.
        if (in.readInt() == 1)
            tagMapperExist = true;
        
        setRCandNotify(rc);
    }
  
  
  
    void handleError(int rc) throws RequesterException {
        // Return code 48 is raised as AlarmDeletedException.
        if(rc == 48)
            throw new AlarmDeletedException(this, rc);
        super.handleError(rc);
    }
    
}
