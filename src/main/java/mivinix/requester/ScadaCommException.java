package mivinix.requester;

/**
 * Exception signalling a communication error with the SCADA station.
 * It contains an error code to help diagnose the source of the error.
 *
 @see RequesterException
 */
public class ScadaCommException extends RequesterException {
    public ScadaCommException ( Object o,int rc) {
        // The message is fixed; only the source object and rc vary.
        super(o,"Communication error with SCADA station",rc);
    }
}
