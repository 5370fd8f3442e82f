package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Gather together several queries and send them to the MiviNixServer as a single query.
 * The gathered queries are:
 * - GetClassesVersionQuery 
 * - GetApplicationNameQuery 
 * - ReqIsVirtualKeyboard 
 * - GetServerLocaleQuery 
 * - GetAlarmStatusNames 
 * - GetAlarmUserFieldsNames
 * - GetTimeOutQuery
 */
public class GetCommonProfileQuery extends Query {
    
    public GetClassesVersionQuery getClassesVersionQuery;
    public GetApplicationNameQuery getApplicationNameQuery;
    public ReqIsVirtualKeyboard reqIsVirtualKeyboard;
    public GetServerLocaleQuery getServerLocaleQuery;
    public GetAlarmStatusNames getAlarmStatusNames;
    public GetAlarmUserFieldsNames getAlarmUserFieldsNames;
    public GetTimeOutQuery getTimeOutQuery;
    
    
    /**
     * Creates a new query instance.
     */
    public GetCommonProfileQuery(int numOfStatus, int[] statusId, int numOfFields, int[] fieldId) {
        getClassesVersionQuery = new GetClassesVersionQuery();
        getApplicationNameQuery = new GetApplicationNameQuery();
        reqIsVirtualKeyboard = new ReqIsVirtualKeyboard();
        getServerLocaleQuery = new GetServerLocaleQuery();
        getTimeOutQuery = new GetTimeOutQuery();
        getAlarmStatusNames = new GetAlarmStatusNames(numOfStatus, statusId);
        getAlarmUserFieldsNames = new GetAlarmUserFieldsNames(numOfFields, fieldId);
        // Each sub-query is flagged as part of a combined query, so Query can treat it differently
        // from a query that runs on its own.
        getClassesVersionQuery.isInMultipleQuery = true;
        getApplicationNameQuery.isInMultipleQuery = true;
        reqIsVirtualKeyboard.isInMultipleQuery = true;
        getServerLocaleQuery.isInMultipleQuery = true;
        getTimeOutQuery.isInMultipleQuery = true;
        getAlarmStatusNames.isInMultipleQuery = true;
        getAlarmUserFieldsNames.isInMultipleQuery = true;
    }
    
    
    /**
     * When a query starts its execution,
     * it calls this method to write its parameters
     * to the data output stream.
     */
    void write(DataOutputStream ow) throws IOException {
        // only these sub-queries have parameters
        getAlarmStatusNames.write(ow);
        // The order has to match what the server expects: status ids first, then field ids.
        getAlarmUserFieldsNames.write(ow);
    }
    
    
    /**
     * @return Return the size of the parameters in bytes.
     */
    int getParamSize() {
        int size = 0;
        // The sub-queries that have no parameters add 0, so the total comes to the two id lists
        // only. For example, 2 statuses and 3 fields give (4+8)+(4+12) = 28.
        size += getClassesVersionQuery.getParamSize();
        size += getApplicationNameQuery.getParamSize();
        size += reqIsVirtualKeyboard.getParamSize();
        size += getServerLocaleQuery.getParamSize();
        size += getAlarmStatusNames.getParamSize();
        size += getAlarmUserFieldsNames.getParamSize();
        return size;
    }
    
    
    /**
     * @return Return max. size of the answer in bytes.
     */
    int getMaxAnswerSize() {
        int size = 0;
        
        size += getClassesVersionQuery.getMaxAnswerSize();
        size += getApplicationNameQuery.getMaxAnswerSize();
        size += reqIsVirtualKeyboard.getMaxAnswerSize();
        size += getServerLocaleQuery.getMaxAnswerSize();
        // The limit is the sum of each sub-query's own answer limit.
        size += getTimeOutQuery.getMaxAnswerSize();
        size += getAlarmStatusNames.getMaxAnswerSize();
        size += getAlarmUserFieldsNames.getMaxAnswerSize();
        return size;
    }
    
    
    /**
     * @return Return the MIVINIX message of the
     * query type.
     */
    int getWizMsg() {
        return 117;
    }
    
    
    /**
     * Read the remote answer.
     * @param rc The remote return code.
     * @param in The answer data stream.
     * After the data is read, it must call <i>setRCandNotify</i>.
     */
    void readAnswer(int rc, DataInputStream in) throws IOException {
        // Each sub-query reads its own part of the one shared stream in turn. This order must be
        // the same as the server's reply layout, because any change would misread every part that
        // follows. Every sub-query gets the same combined rc.
        getClassesVersionQuery.readAnswer(rc, in);
        getApplicationNameQuery.readAnswer(rc, in);
        reqIsVirtualKeyboard.readAnswer(rc, in);
        getServerLocaleQuery.readAnswer(rc, in);
        getTimeOutQuery.readAnswer(rc, in);
        getAlarmStatusNames.readAnswer(rc, in);
        getAlarmUserFieldsNames.readAnswer(rc, in);
        setRCandNotify(rc);
    }
     
}
