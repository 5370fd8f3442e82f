/*
 * Holds one AlarmFilter, its position index and a lazily created list of AlarmListeners, and
 * passes each alarm event to every listener in the order they were added. The dispatch methods
 * read the list without a null check, so callers test isMonitored first, as AlarmManager does
 * before each dispatch.
 */
package mivinix.requester;

import java.util.Vector;

import mivinix.datatypes.AlarmFilter;

/**
 * This class contain filters from the AlarmManger
 *
 *
 */
public class Filter {

  public Vector listeners;
  public AlarmFilter filter;
  private Requester requester;
  /**
   * Slot of this filter in the list sent to the server; AlarmManager's commConnected resets it to
   * its place among monitored filters, e.g. the third monitored filter gets 2.
   */
  private int filterIndx;

  Filter(int fiterOrder, Requester req, AlarmFilter fil) {  	 	
  	filterIndx = fiterOrder;
    filter = fil;
  	requester = req;  	  	  	  	  	  	  	  	  	  	  	  	  	  		  	  	  	  	  	  	
  }
  
  public int getFilterIndex() { return filterIndx; }
  public void setFilterIndex(int fiterOrder) { filterIndx = fiterOrder; }
  
  public AlarmFilter getAlarmFilter() { return filter; }
  
  public void alarmStarted(AlarmStartedEvent ev) {
    for (int i=0; i<listeners.size(); i++) {
      AlarmListener li = (AlarmListener)listeners.elementAt(i);
      ((AlarmListener)li).alarmStarted(ev);
    }
  }
  public void alarmFinished(AlarmFinishedEvent ev) {
    for (int i=0; i<listeners.size(); i++) {
      AlarmListener li = (AlarmListener)listeners.elementAt(i);
      ((AlarmListener)li).alarmFinished(ev);
    }
  }
  public void alarmStatusChanged(AlarmStatusChangedEvent ev) {
    for (int i=0; i<listeners.size(); i++) {
      AlarmListener li = (AlarmListener)listeners.elementAt(i);
      ((AlarmListener)li).alarmStatusChanged(ev);
    }
  }
   public void alarmAttChanged(AlarmAttChangedEvent ev) {
    for (int i=0; i<listeners.size(); i++) {
      AlarmListener li = (AlarmListener)listeners.elementAt(i);
      ((AlarmListener)li).alarmAttChanged(ev);
    }
  }
  /**
   * Passes itself as well, so a listener shared by several filters can tell which one changed.
   */
  public void alarmMostSeverStatChang(AlarmMostSeverStatChangEvent ev) {
    for (int i=0; i<listeners.size(); i++) {
      AlarmListener li = (AlarmListener)listeners.elementAt(i);
      ((AlarmListener)li).alarmMostSeverStatChang(ev,this);
    }
  }
  
  public void addAlarmListener(AlarmListener li) {
    // The list is created on first add, so a filter nobody has listened to keeps a null list.
    if (listeners == null) listeners = new Vector(1);
    listeners.addElement(li);
  }

  public void removeAlarmListener(AlarmListener li) {
  	// A no-op on a filter never listened to; removing the last listener makes isMonitored false,
  	// so AlarmManager stops dispatching to it.
  	if (listeners == null) return;
    listeners.removeElement(li);
  }
  
  boolean isMonitored() {
    if ((listeners != null)&&(listeners.size() > 0)) return true;
    return false;
  }
}
