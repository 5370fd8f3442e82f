package mivinix.datatypes;

/**
 * This class represents an AnnunciatorEvent.
 * An AnnunciatorEvent object is sent to registered AnnunciatorListeners.
 */
public class AnnunciatorEvent {
    /**
     * Values passed as the event type; the listener decides how each click is handled.
     */
    public static final int Single_Click = 101;
    public static final int Double_Click = 102;
    private Alarm alarm;
    private int type;

    public AnnunciatorEvent(int type, Alarm alarm) {
        this.type = type;
        this.alarm = alarm;
    }

    public int getType() {
        return type;
    }

    public Alarm getAlarm() {
        return alarm;
    }
}
