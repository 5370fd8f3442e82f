/*
 * Callback the dispatcher calls with each event matching its registered id.
 */
package mivinix.requester;

interface ZEventHandler {
  void zEventReceived(ZEvent evt);
}
