package mivinix.requester;

/**
 * Applications can set an object of this class when calling 
 * the postQuery method.
 * <p>
 * If a query set with a QueryReplyHandler, then when an answer
 * is received, the queryCompleted method of the query reply handler
 * will be called on the event thread, allowing safe access to the user
 * interface of the java object.
 *
 */
public interface QueryReplyHandler
{


   /**
	* This method is called on the event thread when an 
	* answer is received. The query parameter contains the query object
	* set with an associated QueryReplyHandler object.
	*/
    void queryCompleted(Query query);
}
