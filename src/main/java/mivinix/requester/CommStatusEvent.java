package mivinix.requester;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * These objects describe the communication status between a requester
 * and its server. They are delivered to the CommStatus object, which
 * distributes it to other listeners interested in the communication status.
 *
 * @see CommStatus
 * @see CommStatusListener
 */
public class CommStatusEvent extends ZEvent {
  /**
   * Indicates that the communication channel is broken. no
   * requests will be served, possibly for as long as the
   * connection remains broken.
   */
  public static final int COMM_BROKEN = 1;
  /**
   * Indicates that the communication channel has been established.
   */
  public static final int COMM_CONNECTED = 2;
  /**
   * Indicates that the communication was rejected. no
   * requests will be served.
   */
  public static final int COMM_REJECTED = 3;

/**
 * This parameter will indicate the communication status.
 * Possible values are COMM_BROKEN, COMM_CONNECTED and COMM_REJECTED.
 */
  public int status;

/**
 * @param status one of the values COMM_BROKEN, COMM_CONNECTED or COMM_REJECTED
 */
  public CommStatusEvent(int status) {
    // The event is built locally, not read from the stream, so it sets code 10 itself; the
    // dispatcher then routes it to CommStatus.
    this.wizMsg = 10;
    this.status = status;
  }

/**
 * Read method, should never be called for this derivative of ZEvent.
 */
  void read(DataInputStream in) throws IOException {
  }
}
