package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Query the MiviNix server for the pictures directory.
 */

class GetPictureDirectoryQuery extends Query {
    /**
     * Null until an answer has been read.
     */
    private String strDir;

    /**
     * @return Return the pictures directory
     */
    String getPictureDir() {
        return strDir;
    }


    /**
     * When a query starts its execution,
     * it calls this method to write its parameters
     * to the data output stream.
     */
    void write(DataOutputStream ow) throws IOException {
    }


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
        //return only one string (a long directory name can be received)
        return 256;
    }


    /**
     * @return Return the MIVINIX message of the
     * query type.
     */
    int getWizMsg() {
        return 65;
    }


    /**
     * Read the remote answer.
     * @param rc The remote return code.
     * @param in The answer data stream.
     * After the data is read, it must call <i>setRCandNotify</i>.
     */
    void readAnswer(int rc, DataInputStream in) throws IOException {
        // The directory is read regardless of rc.
        strDir = in.readUTF();
        setRCandNotify(rc);
    }
}
