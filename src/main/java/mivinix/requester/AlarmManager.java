package mivinix.requester;

import java.util.Enumeration;
import java.util.Hashtable;

import mivinix.datatypes.AlarmFilter;
import mivinix.util.ZMessage;

/**
 * This manager will receive all events and direct it to different filters,
 * for this specific applet.
 * Different applets may have different filters, but all those filters will belong
 * to this Applet Alarm Manager.
 *
 */
public class AlarmManager implements ZEventHandler,CommStatusListener {
	private Requester requester;
	private Hashtable filterTable;
	private int appletOwner = 0;
	private int filterIndx = 0;
	private AlarmFilter[] filterList;
	private boolean filtersAdded = false;

	public final static int ANN_APPLET  = 1;
        public final static int ANNPOP_APPLET  = 2;
        public final static int VISUALIZER_APPLET  = 3;

    /**
     * Constructs an AlarmManager for a specific applet
     *
     * @param req the Requester object used by the applet
     */
	AlarmManager(Requester req) { this(req,0); }
	
    /**
     * Constructs an AlarmManager for a specific applet
     *
     * @param req         the Requester object used by the applet
     * @param appletType  ANN_APPLET for annunciator applet
     *                    ANNPOP_APPLET for annunciator pop appleta applet
     *                    VISUALIZER_APPLET for visualizer applet
     */
	AlarmManager(Requester req, int appletType) { 
	  // Type 0 counts as having all filters already; other types wait for notifyFilters to set the
	  // flag.
	  appletOwner = appletType;
	  if (appletType == 0) filtersAdded = true;
		
	  requester = req;
	  filterTable = new Hashtable();
  	  // Alarm events with message codes 106 to 110 all arrive in zEventReceived. The comm status
  	  // listener lets a reconnect send the filter requests again.
  	  req.getDispatcher().registerHandler(106,this);
  	  req.getDispatcher().registerHandler(107,this);
  	  req.getDispatcher().registerHandler(108,this); 	  
  	  req.getDispatcher().registerHandler(110,this);
  	  req.getDispatcher().registerHandler(109,this); 	  
  		req.addCommStatusListener(this);	  	  	 	  
	}
	
    /**
     * Allows to add a filter to this applet.
     *
     * @param appletType    ANN_APPLET for annunciator applet
     *                      ANNPOP_APPLET for annunciator pop appleta applet
     *                      VISUALIZER_APPLET for visualizer applet
     * @param filter        Filter Object to add.
     *
     */
	public Filter getFilter(int appletType, AlarmFilter filter) {
	    // This also records the applet type, and that type decides which request commConnected
	    // sends. An equal AlarmFilter key returns the existing Filter. A new Filter gets
	    // filterIndx, which is always 0 here; commConnected renumbers it later.
	    appletOwner = appletType;
	  	Filter fil = (Filter)filterTable.get(filter);
	  	if (fil == null) {
	  		fil = new Filter(filterIndx,requester,filter);	  		
	  		filterTable.put(filter,fil);
	  	}
	  	return fil;
	}

    /**
     * Notify that all filters were added to this applet.
     */
    synchronized public void notifyFilters() {
        filtersAdded = true;
        ZMessage.debug(this,"notifyFilters");
        notify();
    }
	
    /**
     * Allows to retrive a filter from this manager.
     *
     * @return Filter Object or null if this filter is unknown
     *
     */
	public Filter getFilter(AlarmFilter filter) {
	  	// Unlike the two-argument form, this never creates a Filter and returns null for an
	  	// unknown key.
	  	return (Filter)filterTable.get(filter);	  		  		
	}

    /**
     * Adds a filter to this alarm manager, and sends a request to the
     * server with it.
     *
     * @param filter   the filter
     * @exception RequesterException, thrown in common exception class,
     *            RequesterException
     */
	public void setFilter(AlarmFilter filter) throws RequesterException {
        // This writes only the first slot of the current list, so setFilters or commConnected must
        // have set filterList first.
        filterList[0] = filter;
        requester.reqAlarmEvents(true,filterList,0,1);
	}
	

    /**
     * Removes all filters from manager
     */
	public void clearTable() {
		filterTable.clear();
	}
	
    /**
     * Removes all filters from manager, and removes all filters from alarm
     */
	public void clear() {
		clearTable();
		filterList = null;
	}

    /**
     * Set filters to this manager, and sends a request to the
     * server with them.
     *
     * @param numfilters  filters count
     * @param filters     array of filters
     *
     * @exception RequesterException, thrown in common exception class,
     *            RequesterException
     */
	public void setFilters(int numfilters, AlarmFilter[] filters)
	throws RequesterException {
        // Only the first numfilters entries are copied, so filters must hold at least that many.
        // The request uses true and mode 5, the same as commConnected sends for annunciator
        // applets.
        AlarmFilter[] fil = new AlarmFilter[numfilters];
      for (int i =0;i<numfilters;i++)
        fil[i] = filters[i];
      filterList = fil;
	  Filter filter;
      filter = null;
        requester.reqAlarmEvents(true,filterList,numfilters,5);
	  
	}
	


    /**
     * Set filters to this manager, and sends a request to the
     * server with them. To serve as background filter for other filters
     *
     * @param detachApplet  true if applet is detached
     * @param numfilters    filters count
     * @param filters       array of filters
     *
     * @exception RequesterException, thrown in common exception class,
     *            RequesterException
     */
	public void setFilters(int numfilters, AlarmFilter[] filters,boolean detachApplet)
	throws RequesterException {
        // Same copy as above, but the request is false and mode 1, matching what commConnected
        // sends for the visualizer.
        AlarmFilter[] fil;
	  Filter filter;
      fil = new AlarmFilter[numfilters];
      for (int i =0;i<numfilters;i++)
        fil[i] = filters[i];
        filterList = fil;
      fil = null;    
      filter = null;
      requester.reqAlarmEvents(false,filterList,numfilters,1);	  
	  
	}

	
    /**
     * Receives an alarm event, locates the appropriate filter,
     * and dispatches it.
     * @param ev  the ZEvent
     */	  
 	public void zEventReceived(ZEvent ev) {
 	  // With no filters, every event is dropped. Started, finished, status and attribute events
 	  // reach only the first filter the table enumerates, and only when it has listeners.
 	  if (filterTable.isEmpty() == true) return;
 	  if (ev instanceof AlarmStartedEvent) {
  	  	  Filter filter = (Filter)filterTable.elements().nextElement();
  	  	  if(filter.isMonitored())
  	  	  	filter.alarmStarted((AlarmStartedEvent)ev);
  	} else if (ev instanceof AlarmFinishedEvent) {
  	  Filter filter = (Filter)filterTable.elements().nextElement();
  	  if(filter.isMonitored())
  	  	filter.alarmFinished((AlarmFinishedEvent)ev);
  	} else if (ev instanceof AlarmStatusChangedEvent) {
  	  	Filter filter = (Filter)filterTable.elements().nextElement();
        if(filter.isMonitored())
  	  	 filter.alarmStatusChanged((AlarmStatusChangedEvent)ev);
    } else if (ev instanceof AlarmAttChangedEvent) {
  	  	Filter filter = (Filter)filterTable.elements().nextElement();
        if(filter.isMonitored())
  	  	 filter.alarmAttChanged((AlarmAttChangedEvent)ev);
  	}
  	else if (ev instanceof AlarmMostSeverStatChangEvent) {
  	  // The event carries an index into filterList; values outside 0..length-1 are dropped. An
  	  // AlarmFilter not yet in the table gets a new Filter with no listeners, so the event goes
  	  // nowhere.
  	  if (((AlarmMostSeverStatChangEvent)ev).filterId >= 0 &&
  	      ((AlarmMostSeverStatChangEvent)ev).filterId < filterList.length) {
  	  AlarmFilter filter = filterList[((AlarmMostSeverStatChangEvent)ev).filterId];  	  	
      Filter fil = getFilter(appletOwner, filter);
      if(fil.isMonitored())
        fil.alarmMostSeverStatChang((AlarmMostSeverStatChangEvent)ev);
     }
   }
 	}
 	
 	
    /**
     * Send a message to the server, removing all filters
     * registered to this manager
     */
	public void removeReq() {
		// All current filters are sent with false and mode 2. Any RequesterException is swallowed,
		// so the caller never learns whether the removal reached the server.
		if (filterList != null) {
			try {
	  		  	if (filterList.length > 0) {
	  	  	  		requester.reqAlarmEvents(false,filterList,
				  	  						 filterList.length,
				  	  						 2);				  	  						 	  	  						 	  	  		
  		   	}
			} catch (RequesterException e) { }
		}
	}
	
    /**
     * Method from CommStatusListener interface
     */	
	synchronized public void commConnected() {
		// Rebuilds filterList from monitored filters only and renumbers each one's index to its
		// slot. The array is sized to the whole table, so with 3 filters of which 2 have
		// listeners, length is 3, i is 2 and slot 2 stays null. Only i entries are sent.
		// Annunciator types send true and mode 5, the visualizer sends false and mode 1, and any
		// other type sends nothing.
		Filter filter;
		try {
			if (filterTable.size() <= 0) return;
  		filterList = new AlarmFilter[filterTable.size()];
  		Enumeration en = filterTable.elements();
  		int i=0;
  		while (en.hasMoreElements()) { 
  			filter = ((Filter)en.nextElement());
  			if(filter.isMonitored()) {
  				filter.setFilterIndex(i);
  		
  			filterList[i++] = filter.getAlarmFilter();
  		}
  	}
  	if (i > 0) {
      if (appletOwner == ANN_APPLET || appletOwner == ANNPOP_APPLET) {
        requester.reqAlarmEvents(true, filterList,i,5);
      }
      else if (appletOwner == VISUALIZER_APPLET) {
			        requester.reqAlarmEvents(false,filterList,i,1);
			} else {
			  ZMessage.debug(this,"No alarm request send for this applet type: "+appletOwner);
			}
        }
		} catch (RequesterException e)  {}
    }

  /**
   * Sends the current filter set again without waiting for a connect event.
   */
  public void recallCommConnected() {
    this.commConnected();
  }
	/**
     * Method from CommStatusListener interface
     */		
	public void commBroken() {	}
	/**
     * Method from CommStatusListener interface
     */			
	public void commRejected() {
	}
}
