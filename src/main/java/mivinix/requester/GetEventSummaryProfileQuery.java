package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.ui.UserClasses;

/**
 * Gather together several queries and send them to the MiviNixServer as a single query.
 * The gathered queries are:
 * - GetUserAccessRightsForAnnButtonsQuery 
 * - UserClassesQuery 
 * - GetMaxNumberOfAlarmQuery 
 * - ReqAlarmStatusEventsQuery 
 * - ReqAlarmUserFieldsEventsQuery
 */
public class GetEventSummaryProfileQuery  extends Query {
   
    public GetUserAccessRightsForAnnButtonsQuery userAccessRightsForAnnButtons;
    public UserClassesQuery userClassesQuery;
    public GetMaxNumberOfAlarmQuery getMaxNumberOfAlarmQuery;
    protected ReqAlarmStatusEventsQuery reqAlarmStatusEventsQuery;
    protected ReqAlarmUserFieldsEventsQuery reqAlarmUserFieldsEventsQuery;
    
    
    
    /**
     * Creates a new query instance.
     */
    public GetEventSummaryProfileQuery(String strLogin,UserClasses userClasses,int numOfAlarmStatus, int alarmStatus[],int numOfUserFields, int userFields[]) {
        
        userAccessRightsForAnnButtons = new GetUserAccessRightsForAnnButtonsQuery(strLogin);
        userClassesQuery = new UserClassesQuery(userClasses);
        getMaxNumberOfAlarmQuery = new GetMaxNumberOfAlarmQuery();
        reqAlarmStatusEventsQuery  = new ReqAlarmStatusEventsQuery(alarmStatus,numOfAlarmStatus);
        reqAlarmUserFieldsEventsQuery =new ReqAlarmUserFieldsEventsQuery(userFields,numOfUserFields);
          
        userAccessRightsForAnnButtons.isInMultipleQuery = true;
        userClassesQuery.isInMultipleQuery = true;
        getMaxNumberOfAlarmQuery.isInMultipleQuery = true;
        reqAlarmStatusEventsQuery.isInMultipleQuery = true;
        reqAlarmUserFieldsEventsQuery.isInMultipleQuery = true;
    }
    
    
    /**
     * When a query starts its execution,
     * it calls this method to write its parameters
     * to the data output stream.
     */
    void write(DataOutputStream ow) throws IOException {
        // getMaxNumberOfAlarmQuery is left out because it writes nothing. The order of the rest
        // must match the server's expected request layout.
        userAccessRightsForAnnButtons.write(ow);
        userClassesQuery.write(ow);
        reqAlarmStatusEventsQuery.write(ow);
        reqAlarmUserFieldsEventsQuery.write(ow);
    }
    
    
    /**
     * @return Return the size of the parameters in bytes.
     */
    int getParamSize() {
        int size = 0;
        size += userAccessRightsForAnnButtons.getParamSize();
        size += userClassesQuery.getParamSize();
        size += getMaxNumberOfAlarmQuery.getParamSize();
        size += reqAlarmStatusEventsQuery.getParamSize();
        size += reqAlarmUserFieldsEventsQuery.getParamSize();
        return size;
    }
    
    
    /**
     * @return Return max. size of the answer in bytes.    */
    int getMaxAnswerSize() {
        int size = 0;
        
        size += userAccessRightsForAnnButtons.getMaxAnswerSize();
        size += userClassesQuery.getMaxAnswerSize();
        // Only the three sub-queries that are read in readAnswer count toward the answer size.
        size += getMaxNumberOfAlarmQuery.getMaxAnswerSize();
        
        return size;
    }
    
    
    /**
     * @return Return the MIVINIX message of the
     * query type.
     */
    int getWizMsg() {
        return 118;
    }
    
    
    /**
     * Read the remote answer.
     * @param rc The remote return code.
     * @param in The answer data stream.
     * After the data is read, it must call <i>setRCandNotify</i>.
     */
    void readAnswer(int rc, DataInputStream in) throws IOException {
        // These are read in a fixed order from the shared stream. The two Req... sub-queries are
        // not read here, so their answers are not taken from this reply.
        userAccessRightsForAnnButtons.readAnswer(rc, in);
        userClassesQuery.readAnswer(rc, in); 
        getMaxNumberOfAlarmQuery.readAnswer(rc, in);
        // The combined query is signalled only after every sub-answer has been read.
        setRCandNotify(rc);
    }
    
    
   
}
