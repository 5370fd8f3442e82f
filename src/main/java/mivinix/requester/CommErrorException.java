package mivinix.requester;

/**
 * This exception is thrown when there is connection loss.
 *
 * @see RequesterException
 * @see Query
 */
public class CommErrorException extends RequesterException {

/**
 * Builds a communication error requester exception.
 */
    public CommErrorException(Object source) {
        // No error code exists here, because the failure is local rather than a server answer.
        super(source, "Communication problem with the server");
    }

}
