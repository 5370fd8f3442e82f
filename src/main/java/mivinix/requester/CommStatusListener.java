package mivinix.requester;

/**
 * A generic interface implemented by classes which
 * are interested in communication status events,
 * such as when the connection with the requester's
 * server breaks or starts.
 * It is also thrown when the server rejects the communication.
 *
 * @see Requester#addCommStatusListener
 */
public interface CommStatusListener  {
  /**
   * Called when the communication is broken.
   * For as long as the communication remains broken, no requests
   * will be served.
   */
  public void commBroken ();
  /**
   * Called when the communication is established
   */
  public void commConnected ();
  /**
   * Called when the communication is rejected by the server.
   */
  public void commRejected ();
}
