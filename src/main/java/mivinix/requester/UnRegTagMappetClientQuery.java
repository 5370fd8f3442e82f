package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This class makes a query for the requester that unregisters
 * this client from the tag mapper on the server side.
 */
public class UnRegTagMappetClientQuery extends Query{
		
    public UnRegTagMappetClientQuery(){
    	
    }
    
    /**
     * On this method invocation the object is being written to
	 * the data stream. The output stream should be connected
	 * to the mivinix server.
	 * The data in the stream will be written in the network byte
	 * order (big-endian).
     *
     * @param data output byte stream
     * @exception generic io error.
     */
    void write(DataOutputStream data) throws IOException{
       
    }

    /**
     * No parameters are written, so write sends nothing.
     */
    int getParamSize(){return 0;}

    /**
     * return the maximal size of the wiz msg return data.
     * @return the max size of the return data
     */
    int getMaxAnswerSize(){
	return 16;
    }

    /**
     * returns the wiz msg id of this query.
     * @return wiz msg id of this query.
     */
    int getWizMsg(){
	// Message 94 unregisters this client from the tag mapper.
	return 94;
    }

    /**
     * On this method invocation the object is being constructed with the
     * input stream data.
     *
     * @param rc is the received wiz rc of this message
     * @param data input byte stream
     * @exception generic io error.
     */
    void readAnswer(int rc, DataInputStream data) throws IOException{
		// rc shuld be 0 for succes
		setRCandNotify(rc);
    }

    /**
     * Handles the error code of wiz: an alarm deleted rc is thrown as
     * AlarmDeletedException, otherwise it is send on to the default handler.
     *
     * @exception RequesterException if it was thrown.
     */
    void handleError(int rc) throws RequesterException{
		switch (rc){
			
			// Return code 48 is turned into AlarmDeletedException; every other code goes to the
			// base handler.
			case 48:
				throw new AlarmDeletedException(this,rc);

			default:
				super.handleError(rc);
		}
    }
}
