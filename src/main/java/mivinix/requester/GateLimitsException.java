package mivinix.requester;

/**
 * This exception is thrown when an assignment exceeds the #define's
 * defined limits.
 * It can be thrown when sending data values to the server (DataValue.declareData())
 * or when reading data values that are shared between two or
 * more stations.
 *
 * @see RequesterException
 * @see Query
 */
public class GateLimitsException extends RequesterException {

/**
 * Builds a gate limits requester exception.
 */
    public GateLimitsException(Object source, int ercode) {
        // Uses the constructor without an error code, so only the fixed message reaches the base
        // class.
        super(source, "Assignment is out of allowed limits");
    }

}
