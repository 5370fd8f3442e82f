package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Receives the Image Loading Method and the Resolution Factor.
 * The answer data contains:
 * <pre>	
 * {<Resolution Factor>,{<IsInSamePage>}}.
 * </pre>
 * <pre>
 * Resolution Factor:
 * The Resolution Factor as defined in the server scheme
 * Possible Attribute Values:
 * Any double value.
 * 
 * IsInSamePage:
 * Are the images loaded in the same page?
 * Possible Attribute Values:
 * 1 - Yes
 * any other value - No
 * </pre>
 */
public class GetImageProfileQuery extends Query {
    
    /**
     * This field is not used by any method in this class.
     */
    String directory = "Pictures";
    private double resolutionFactor;
    private boolean bIsInSameWindow;
    
    
    /**
     * Creates a new query instance.
     */
    public GetImageProfileQuery() {
    }
    
    
    /**
     * When a query starts its execution,
     * it calls this method to write its parameters
     * to the data output stream.
     */
    void write(DataOutputStream ow) throws IOException {}
    
    
    /**
     * @return Return the size of the parameters in bytes.
     */
    int getParamSize() {
        int size = 0;
        return size;
    }
    
    
    /**
     * @return Return max. size of the answer in bytes.
     */
    int getMaxAnswerSize() {
        return 20;
    }
    
    
    /**
     * @return Return the MIVINIX message of the
     * query type.
     */
    public int getWizMsg() {
        return 115;
    }
    
    
    /**
     * @return Return the Image Loading Method
     */
    public boolean isLoadInSameWindow(){
        return bIsInSameWindow;
    }
    
    
    /**
     * Read the remote answer.
     * @param rc The remote return code.
     * @param in The answer data stream.
     * After the data is read, it must call <i>setRCandNotify</i>.
     */
    public void readAnswer(int rc, DataInputStream in) throws IOException {
        // The data is read only when rc is 0; otherwise both fields keep their defaults, 0.0 and
        // false.
        if (rc==0){
            resolutionFactor=in.readDouble();
            int nTemp = in.readInt();
            // Only the value 1 means the same window; any other int means false.
            if (nTemp == 1)
                bIsInSameWindow = true;
            else
                bIsInSameWindow = false;
        }
        setRCandNotify(rc);
    }
    
    
    /**
     * @return Return the Resolution Factor
     */
    public double getResolutionFactor(){
        return resolutionFactor;
    }
    
}
