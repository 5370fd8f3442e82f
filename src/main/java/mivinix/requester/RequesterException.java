package mivinix.requester;

/**
 * Some of the Requester methods throws an exception in case of failure.
 * The RequesterException contains an error code to help diagnose the source of the error.
 */

public class RequesterException extends Exception {
    /**
     * The error code returned by the Requester
     */
    private int rc;
    /**
     * The object whose failure this reports; when non-null, toString names its class.
     */
    private Object obj=null;
    public RequesterException(Object ex,String msg, int rc) {
        super(msg);
        this.rc=rc;
        obj=ex;
    }
    public RequesterException(Object ex,String msg) {
        // No error code given, so rc is 0.
        this(ex,msg,0);
    }
    public RequesterException(Object ex,int rc) {
        // No message given, so the message is empty.
        this(ex,"",rc);
    }
    /**
     * Generates an Exception wit a message to detail the error and an error code.
     * The String msg allows applications to ge more details of the error generated.
     * @param rc Error code to understand the reason of the exception.
     * @param msg A string containing the detailed error generated.
     */
    public RequesterException (int rc,String msg) {
        super(msg);
        this.rc = rc;
    }
    /**
     * Generates an Exception wit a message to detail the error.
     * The String msg allows applications to ge more details of the error generated.
     * @param msg A string containing the detailed error generated.
     */
    public RequesterException (String msg) {
        super(msg);
        // Code 0 is used when no error code is supplied.
        rc = 0;
    }
    /**
     * Generates an Exception wit an error code.
     * @param rc Error code to understand the reason of the exception.
     */
    public RequesterException (int rc) {
        this(rc,"");
    }
    /**
     * Gets the error code of the exception.
     * @return Error code as contained in object.
     */
    public final int getRc() {
        return rc;
    }
    /**
     * Returns a string describing the exception including the rc value.
     */
    public String toString() {
        // Example: rc 5 on a SetClientIdQuery prints "...: mivinix.requester.SetClientIdQuery
        // failed (rc=5)".
        if (obj != null )
            return super.toString()+": "+ obj.getClass().getName() + " failed"+" (rc="+rc+")";
        else return super.toString()+"(rc="+rc+")";
    }
}
