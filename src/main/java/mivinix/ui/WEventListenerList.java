package mivinix.ui;

/**
 * The list of (listener class, listener) pairs behind the event sources of the ui package.
 */
public class WEventListenerList extends javax.swing.event.EventListenerList
{
}
