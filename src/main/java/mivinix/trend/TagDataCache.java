/*
 * Keeps one tag's history as two parallel Vectors of Double, stamps and values, filling them from
 * stored history on a worker thread and extending them from live tag events and a periodic timer.
 * requestData queues the newest time window; run takes it and calls getData, which compares it
 * with the covered range (lastRqStartTime to lastRqEndTime) and fetches only the missing sides.
 * loadData splits long spans into segments that loadDataSegment fetches and fillVectors merges at
 * the matching position. tagValueChanged and actionPerformed add or report newer points while the
 * window end lies ahead. getVectors, getTimeStamps and getValues copy the window's slice, padded
 * with edge and current-time points, for the TagDataSource. The doLoadData and doUpdateData flags,
 * used with wait and notify on the object's monitor, order loads against updates and stop the
 * scanning loops when cleared.
 */
package mivinix.trend;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

import mivinix.datatypes.TagDataSegment;
import mivinix.requester.RequesterException;
import mivinix.requester.Tag;
import mivinix.requester.TagListener;
import mivinix.requester.TagStatusChangedEvent;
import mivinix.requester.TagStringChangedEvent;
import mivinix.requester.TagValueChangedEvent;
import mivinix.util.Queue;
import mivinix.util.ZMessage;
import mivinix.util.ZTimer;

public final class TagDataCache
        implements Runnable, TagListener, ActionListener {
    /**
     * Bounds of the range the vectors cover; Long.MAX_VALUE and 0 mark an empty cache, so any
     * request in getData falls outside it and is loaded whole.
     */
    private long lastRqStartTime = Long.MAX_VALUE, lastRqEndTime = 0L;
    private TagDataSource dataSource;
    private Queue requestQueue = new Queue();
    private Tag tag;
    private int bitNum;
    /**
     * Subtracted from System.currentTimeMillis() wherever the code takes the current time, so
     * every comparison with stored stamps uses that shifted clock.
     */
    private long timeDifferences;
    /**
     * Value of the newest point reported, real or placeholder; getTagValue returns it with
     * lastTimeStamp.
     */
    private double lastVal;
    private boolean isBarVal = false, isBarTag = false;
    private boolean last = false;
    private boolean isOnline;
    private ZTimer timer;


    /**
     * Stamp of the newest reported point; actionPerformed moves it to the current time without
     * storing a point.
     */
    private long lastTimeStamp;
    private boolean isCommErr = false;
    /**
     * Element i of values belongs to element i of timeStamps, so every insert and remove below
     * touches both vectors at the same index.
     */
    protected Vector timeStamps = null;
    protected Vector values = null;
    /**
     * Set by requestData; when true, getData loads nothing and only moves the window and the
     * listeners.
     */
    protected boolean isJumping = false;
    
	/**
	 * doLoadData is held while getData runs and doUpdateData while a live update or getVectors
	 * runs; the other methods wait on them, and the index and copy loops stop when their flag is
	 * cleared.
	 */
	protected boolean doLoadData = false;
	protected boolean doUpdateData = false;
	/**
	 * Keeps run looping; clear sets it false so the worker leaves after its current wait.
	 */
	protected boolean isGettingData = true;
	protected int nValues = 0;
	protected Thread thread;
	protected long startTime, endTime;
	/**
	 * Set by interruptRequestData so live updates return without work; the next getData resets it.
	 */
	protected boolean interrupted = false;
	/**
	 * True while the newest reported point is a current-time placeholder; dataChanged then
	 * rewrites the last point instead of appending, and tagValueChanged compares events with the
	 * stored point before the last.
	 */
	protected boolean isDummyValue = false;
	/**
	 * True while no tag or timer listener is attached; getData flips it as the window end moves
	 * past or ahead of the current time.
	 */
	protected boolean listenerRemoved = true;
	protected boolean isPartialLoad = false;
	protected boolean isExporting2CVS = true;
    /**
     * Longest span, in hours, fetched in one history request; loadData computes 8760*3600 =
     * 31,536,000 as int, then *1000L gives 31,536,000,000 ms as long, so the product does not
     * overflow int.
     */
    protected static int MAX_REQ_PERIOD = 365 *24 ; // 1 year
	
	/**
	 * Only this constructor sets dataSource; the other two leave it null.
	 */
	public TagDataCache (Tag tag, int bitNum, boolean isBarTag, long timeDifferences, boolean isOnline, TagDataSource dataSource){
		this.tag = tag;
		this.bitNum = bitNum;
		this.isBarTag = isBarTag;
		this.dataSource = dataSource;
		this.timeDifferences = timeDifferences;
		this.isOnline = isOnline;
		
		timeStamps = new Vector();
		values = new Vector();
    }
    
	/**
	 * Leaves tag and dataSource null and bitNum -1, so getBitValue passes values through
	 * unchanged.
	 */
	protected TagDataCache (boolean isBarTag, boolean isOnline){
    	
    	this.bitNum = -1;
		this.isBarTag = isBarTag;
		this.isOnline = isOnline;
		
		timeStamps = new Vector();
		values = new Vector();
    }
	
	
	protected TagDataCache(Tag tag, int bitNum, boolean isBarTag, long timeDifferences){
    	this.tag = tag;
    	this.bitNum = bitNum;
    	this.isBarTag = isBarTag;
		isOnline = false;
		this.timeDifferences = timeDifferences;
		isExporting2CVS = true;
		
		timeStamps = new Vector();
		values = new Vector();
    }

    /**
     * Builds an offline copy with no dataSource; the Vector clones are shallow, which shares the
     * immutable Double objects.
     */
    public Object clone(){
    	
    	TagDataCache cache = 
    				new TagDataCache(tag, bitNum, isBarTag, timeDifferences);
    	
    	

		int size;

		if((size=timeStamps.size()) > 0){
			cache.lastRqStartTime = 
						((Double)timeStamps.elementAt(0)).longValue();
			cache.lastRqEndTime = ((Double)timeStamps.elementAt(size-1)).longValue();
			// The covered range ends at the later of the last stamp and endTime, so a request for
			// a window that ended past the data is not reloaded by the copy.
			if(endTime > cache.lastRqEndTime)
				cache.lastRqEndTime = endTime;
			
			cache.timeStamps =(Vector)timeStamps.clone();
			cache.values =(Vector)values.clone();
		}
		else{
			cache.lastRqStartTime = Long.MAX_VALUE;
			cache.lastRqEndTime = 0;
		}

		// Set because the index and copy loops run only while doLoadData is true, and the copy has
		// no worker thread to set it.
		cache.doLoadData = true;
		
        return cache;
    }

	/**
	 * Resets the flags and starts the worker that serves requestData; the timer is created here
	 * but started only when getData attaches listeners.
	 */
	public void start(){
		isJumping = false;
		doLoadData = false;
		doUpdateData = false;
		interrupted = false;
		listenerRemoved = true;
		isGettingData = true;
		isDummyValue = false;
		thread = new Thread(this, "TagDataCache"+tag.getId());
		thread.start();
		
		timer = new ZTimer(5000, true);
	}
	
	 /**
	  * Timer tick: if the newest point is at least 5000 ms old, lastTimeStamp moves to the current
	  * time and is reported. Example: last stamp 10,000 and current time 15,000 give 10,000 +
	  * 5,000 <= 15,000, so a placeholder is reported.
	  */
	 public synchronized void actionPerformed(ActionEvent e){

	 	while (doLoadData || doUpdateData){
	            try {
	                wait();
	            } catch (InterruptedException ie) { }
		}
	 	if(interrupted)
	 		return;
	 	
		doUpdateData = true;
		lastTimeStamp = 0L;
        try {
        	double lastVal;
        	// With no stored points lastTimeStamp stays 0, so any current time passes the 5000 ms
        	// test and the tag's live value is used.
        	if(values.isEmpty())
            lastVal = tag.getValue();
        	else {
        		lastTimeStamp = ((Double)timeStamps.lastElement()).longValue();
            	// take last value
            	lastVal = ((Double)values.lastElement()).doubleValue();
        	}
        	long curr = System.currentTimeMillis() - timeDifferences;
        	if(lastTimeStamp  + 5000 <= curr){

        		this.lastVal = lastVal;
				this.lastTimeStamp = curr;
				// dataChanged runs before isDummyValue is set, so the first tick after a real
				// value appends a point and later ticks rewrite that same point.
				dataChanged();
				isDummyValue = true;
        	}
        }
        catch (RequesterException ex) {
			// The finally block still clears doUpdateData and wakes waiters on this early return.
			return;
		}
        finally{
        	doUpdateData = false;
	 	 	notify();
		}
    }
	 
	 /**
	  * Reports the changed points to the source. Example: with the view's last point at 41, a
	  * placeholder rewrites it through dataUpdated(41), while a new point reports from
	  * dataChanged(42); Integer.MAX_VALUE reports the series from 0, and points outside the window
	  * go unreported.
	  */
	 protected void dataChanged(){
    	int size = dataSource.getDataView().getSeries(0).getLastPoint();
    	if(size == Integer.MAX_VALUE)
    		dataSource.dataChanged(0);
    	else if(dataSource.isInsideWindow(lastTimeStamp)) {
    		if(isDummyValue)
			dataSource.dataUpdated(size);
    		else
    			dataSource.dataChanged(size +1);
    	}
    }
	 
    /**
     * Returns bit bitNum of the value's integer part as 0 or 1. Shift binds tighter than &, so the
     * test is value & (1 << bitNum). Example: 5.9 becomes 5, binary 101; bit 2 gives 5 & 4 = 4, so
     * 1.0, and bit 1 gives 5 & 2 = 0, so 0.0.
     */
    private double getBitValue(double val){
    	
    	Double bitVal = new Double(1);
    	Double bitNumVal = new Double(bitNum);
    	Double value = new Double(val);
    	double newVal = 0;
    	if(bitNum != -1){
    		if((value.longValue() & bitVal.longValue() << bitNumVal.longValue()) >=1 )
    			newVal = (double)1;
    	} else
    		newVal = val;

    	return  newVal;
    }
    
	/**
	 * Range of one history fetch; loadData and loadDataSegment change its fields in place while
	 * splitting and trimming.
	 */
	class Request {
		long startTime, endTime;
		
		Request(long startTime, long endTime){
			this.startTime = startTime;
			this.endTime = endTime;
		}
	}

    // TagListener interface

    /**
     * tagValueChanged - the event notification for the Tag value change.

     * @param item the Item whose value has been changed.
     * @param event the TagValueChanged event.
     */
    public synchronized void tagValueChanged(Tag item,
                                             TagValueChangedEvent event){

    	// Double.MAX_VALUE is the value tagStatusChanged sends on a communication error, so any
    	// other value ends the error state.
    	if(event.getValue() != Double.MAX_VALUE)
    		isCommErr = false;
    		
    	// Waits until no load or update runs, then claims doUpdateData so getVectors and the timer
    	// wait for this one.
    	while (doLoadData || doUpdateData){
            try {
            	ZMessage.debug(this, "tagValueChanged waiting");
                wait();
            } catch (InterruptedException ie) { }
        }
    	
    	if(interrupted)
	 		return;
    	
        doUpdateData = true;
        try{
        	long timeStamp = event.getTimeStamp();
        	long previousTime = 0;

	        // After a placeholder the event is compared with the point before the last stored one;
	        // with a single stored point the bound stays 0.
	        if(!timeStamps.isEmpty()){
	        	// Check if timeStamp of event is older than previous point
	        	if(isDummyValue && timeStamps.size() > 1)
	                previousTime = ((Double)timeStamps.elementAt(timeStamps.size()-2)).longValue();
                else if(!isDummyValue)
	                previousTime = ((Double)timeStamps.lastElement()).longValue();
		    }
            // Equal stamps are accepted; older ones are logged and dropped, and points outside the
            // window are not stored.
            if(timeStamp >= previousTime){
	            if(dataSource.isInsideWindow(timeStamp)){
	                lastTimeStamp = timeStamp;
	                // Bar tags get a step. Example: stored (100, 3) and event (200, 7) give (200,
	                // 3) and then (200, 7).
	                if(isBarTag){
	                    addLastValue(timeStamp);
                    }

	                double bitValue = getBitValue(event.getValue());

	                timeStamps.addElement(new Double(timeStamp));
	                values.addElement(new Double(bitValue));
	                // Extends the covered range so the next getData does not fetch this point
	                // again.
	                lastRqEndTime = timeStamp;
	
		            lastVal = bitValue;
		            dataChanged();
		            isDummyValue = false;
	            }
            } else {
	            ZMessage.debug(this, "tagValueChanged received old tag value time=" + new Date(timeStamp) + " value="+event.getValue());
            }
        }
        catch(java.lang.NullPointerException ex){
            System.out.println("");
        }
        finally{
        	doUpdateData = false;
        	notify();
        }
    	
    }

    public synchronized void setBarVal(boolean state){
    	isBarVal = state;
    }
    /*
     * Called by the tagValueChanged event handler. Takes the last vals
     * in the lists and adds them to the series with the new timestamp
     * Called automatically when value changes is received. The number of
     * values in the time and val col depends on the tag type.
     */
    protected void addLastValue(long rqTime) throws java.lang.NullPointerException {
    	
        setBarVal(true);

        // Does nothing on an empty cache; the last Double object is appended a second time.
        if(values.size()>0){
        	timeStamps.addElement( new Double(rqTime) );
        	lastVal = ((Double) values.lastElement()).doubleValue();
            values.addElement(values.lastElement());

	        dataChanged();
	        isDummyValue = false;
        }
    }


   	/**
   	 * On a communication error the tag takes its error value and a Double.MAX_VALUE point, stamped
   	 * startTimeDelay after the status event, goes through tagValueChanged like a received value.
   	 */
   	public void tagStatusChanged(Tag item, TagStatusChangedEvent event){
   		/*
   		 * TODO: Add check for type of comm error
   		 */
        if(item.isCommError()){
        	isCommErr = true;
        	item.setCommErrValue();
        	tagValueChanged(item, new TagValueChangedEvent(event.getTagId(), Double.MAX_VALUE,
        			event.getTimeStamp() + dataSource.startTimeDelay));
    	}
    }



    public void tagStringChanged(Tag item, TagStringChangedEvent event){
    }

    /**
     * Acts only while a load or update is flagged: clearing the flags stops the loops gated on
     * them, and interrupted makes live updates return early until getData resets it.
     */
    synchronized void interruptRequestData(){
    	
    	if(doLoadData || doUpdateData){
    		ZMessage.debug(this, "interrupt Request Data");
            doLoadData  = false;
            doUpdateData = false;
            requestQueue.clear();
            interrupted = true;
    	}
    }

    /**
     * Keeps only the newest request: the queue is cleared before the push, then the worker in
     * waitForRequest is woken.
     */
    synchronized void requestData(long rqStartTime, long rqEndTime, boolean isJumping){
		this.isJumping = isJumping;
		requestQueue.clear();
		requestQueue.push(new Request(rqStartTime, rqEndTime));
		ZMessage.debug(this, "notify " + hashCode() + " rqStartTime=" + rqStartTime + " rqEndTime="+rqEndTime);
		notify();
    }

    /**
     * Blocks, releasing the monitor, until a request is queued and no load or update runs.
     */
    private synchronized Request waitForRequest() throws InterruptedException {
    	
	    while (requestQueue.isEmpty() || doLoadData || doUpdateData) {
	        wait(); 
	    }
	
	    ZMessage.debug(this, "running " + hashCode());
	    return (Request) requestQueue.pop();
	    
	}

    /**
     * Being synchronized, the worker holds the monitor through getData and gives it up only inside
     * wait, so the other synchronized methods enter only while it waits.
     */
    public synchronized void run(){
    	
		while(isGettingData){
			try{
				Request request = waitForRequest();

				// Set before getData because its index loops, fetch checks and final bookkeeping
				// proceed only while it is true.
				doLoadData  = true;
				if(request != null){
					getData(request.startTime, request.endTime);
				} else
					ZMessage.debug(this, " run request=null");
			} catch(InterruptedException e){
				ZMessage.debug(this, " Data request interrupted");
			} finally{
				// Cleared even after an interruption so waiting updates can go on.
				doLoadData = false;
				notify();
				// A cache that clear() has stopped reports no completion.
				if(dataSource != null) {
					if(isGettingData)
						dataSource.dataChanged();
				} else
					ZMessage.println(this, "getData dataSource=null ", new Exception() );
			}

		}

    }

    protected void getData(long rqStartTime, long rqEndTime){
    	getData(rqStartTime, rqEndTime, false);
    }
    
    protected void getData(long rqStartTime, long rqEndTime, boolean addCurrVal){

    	// The window the readers slice by; set even when nothing needs loading.
    	this.startTime = rqStartTime;
    	this.endTime = rqEndTime;
    	boolean removeFirstPoint = false;
    	boolean removeLastPoint = false;
    		
    	// Snapshot of the covered state, restored in the finally block when reloading a past
    	// window is cancelled.
    	long rStartTime = lastRqStartTime;
    	long  rEndTime = lastRqEndTime;
    	double lastVal = this.lastVal;
    	long lastTimeStamp = this.lastTimeStamp;
    	Vector	tStamps = (Vector)timeStamps.clone();
    	Vector	vals = (Vector)values.clone();
    		
    	nValues = 0;
    	if(interrupted){
    		interrupted = false;
    	}
    	
    	long curr = System.currentTimeMillis()-timeDifferences;
    	// Live updates are detached once the whole window lies in the past, and attached again in
    	// the finally block when a later window ends ahead of now; at curr equal to rqEndTime
    	// neither step acts.
    	if(!listenerRemoved && curr > rqEndTime && isOnline){	// stop updates after getData end time
    		
    		ZMessage.debug(this, "getData remove listeners");
    		tag.removeTagListener(this, 0);
    		ZMessage.debug(this, "getData tag listener removed " + timer);
            if(timer != null){
	    		timer.stop();
	    		ZMessage.debug(this, "getData timer stoped");
	            timer.removeActionListener(this);
	            ZMessage.debug(this, "getData timer listener removed");
            }
    		listenerRemoved = true;
    	}
    	
		try{
			ZMessage.debug(this, "getData rqStartTime="+rqStartTime+
					" rqEndTime="+rqEndTime + " isJumping="+isJumping);
			// check if a jump was performed thus overiding previous request
			if(!isJumping) {

				// A window wholly in the past is fetched again from scratch unless addCurrVal is
				// set; otherwise the cached points are reused.
				if(!addCurrVal && curr > rqEndTime){
					clearCache();
				}
				else{
					rStartTime = lastRqStartTime;
					rEndTime   = lastRqEndTime;
					lastVal = this.lastVal;
					lastTimeStamp = this.lastTimeStamp;
					tStamps = (Vector)timeStamps.clone();
					vals = (Vector)values.clone();
				}
				// Loads only where the request reaches beyond the covered range. Example: covered
				// 1000 to 5000 and request 3000 to 8000 take the right-extension branch, fetching
				// 5000 to 8000 and dropping its first point if at or before 5000.
				if(lastRqStartTime > rqStartTime || lastRqEndTime < rqEndTime) {
			
					// Disjoint ranges, including an empty cache, discard the cache and load the
					// request whole.
					if(rqEndTime < lastRqStartTime || rqStartTime > lastRqEndTime) {
	    				clearCache();
	    			} else if(rqStartTime < lastRqStartTime && rqEndTime > lastRqEndTime){
	    				loadData(rqStartTime, lastRqStartTime, false, true);
	    				if(timeStamps.size()>0){
		    				lastRqStartTime = ((Double)(timeStamps.elementAt(0))).longValue();
		    				lastRqEndTime = ((Double)(timeStamps.lastElement())).longValue();
	    				}
	    				rqStartTime = lastRqEndTime;
	    				removeFirstPoint = true;
	    			} else if(lastRqEndTime < rqEndTime) {
	    				rqStartTime = lastRqEndTime;
	    				removeFirstPoint = true;
	    			} else if(lastRqStartTime > rqStartTime) {
	    				rqEndTime = lastRqStartTime;
	    				removeLastPoint = true;
	    			}
		    		
	    			loadData(rqStartTime, rqEndTime, removeFirstPoint, removeLastPoint);
		    	}
		    }
		    
		} 
		catch(RequesterException e){
			// The finally block still runs on this return, so bounds and listeners are updated as
			// on any other exit.
			ZMessage.println(this, "Warning! Could not read history of tag " + tag.getId() + " (" + e.getMessage() + ")", e);

			return;
		}
		finally{
	  		ZMessage.debug(this, "getData finally");

	    	// After a load that was not cancelled, bounds, lastVal and lastTimeStamp follow the
	    	// vectors' first and last points; after a cancelled reload of a past window or with
	    	// addCurrVal, the snapshot is restored.
	    	if(timeStamps.size() > 0 && doLoadData){
	    		lastRqStartTime = ((Double)(timeStamps.elementAt(0))).longValue();
	    		lastRqEndTime = ((Double)(timeStamps.lastElement())).longValue();
				this.lastVal = ((Double) values.lastElement()).doubleValue();
				this.lastTimeStamp = lastRqEndTime;
	    	} else if(!doLoadData && (addCurrVal || curr > rqEndTime)){
	    		lastRqStartTime = rStartTime;
	    		lastRqEndTime = rEndTime;
				this.lastVal = lastVal;
				this.lastTimeStamp = lastTimeStamp;
				timeStamps = tStamps;
				values = vals;
	    	}
	    	
	      	// timer.start() relies on start() having created the timer.
	      	if(listenerRemoved && isOnline && curr < rqEndTime){	// resume updates while end time lies ahead
	    		
	    		ZMessage.debug(this, "getData add listeners");
	    		listenerRemoved = false;
	    		timer.start();
	            timer.addActionListener(this);
	    		
	    		tag.addTagListener(this, 0);
	    	}
		}
	}

    /**
     * Spans over one period are fetched in segments, each starting 1 ms after the previous,
     * possibly extended, end, with the index passed on so each lands after the last. Only the
     * first keeps removeFirstPoint and only the last removeLastPoint. Example: 2.5 periods from s
     * load [s, s+P], [s+P+1, s+2P+1], then [s+2P+2, end].
     */
    protected void loadData(long rqStartTime, long rqEndTime, boolean removeFirstPoint, boolean removeLastPoint)  throws RequesterException {

    	long period = (MAX_REQ_PERIOD*3600*1000L);
    	int index = -1;
    	
    	ZMessage.debug(this, "loadData startTime="+rqStartTime +
    			" endTime=" + rqEndTime + " removeFirstPoint=" + removeFirstPoint +  " removeLastPoint=" + removeLastPoint);

    	if(rqEndTime - rqStartTime > period){

    		isPartialLoad = true;
    		long t1 = System.currentTimeMillis();
    		Request request = this.new Request(rqStartTime, rqStartTime + period);
    		
    		index = loadDataSegment(request,removeFirstPoint, false, -1);
    		
    		long t2 = System.currentTimeMillis();
    		
    		// A segment slower than one second triggers an intermediate redraw unless
    		// isExporting2CVS is set, as it is initially.
    		if(t2 - t1> 1000 && !isExporting2CVS)
	        	dataSource.dataChanged(false);
    			

    		request.startTime = request.endTime + 1;
    		request.endTime = request.startTime + period;

        	// Stops early once the load is cancelled.
        	while(request.endTime < rqEndTime && doLoadData) {
        		t1 = t2;

        		index = loadDataSegment(request, true, false, index);

        		t2 = System.currentTimeMillis();

        		if(t2 - t1 > 1000 && !isExporting2CVS)
    	        	dataSource.dataChanged(false);

        		request.startTime = request.endTime + 1;
        		request.endTime = request.startTime + period;
        	}
        	isPartialLoad = false;
        	request.endTime = rqEndTime;
        	if(doLoadData && request.startTime < request.endTime)
        		loadDataSegment(request, true, removeLastPoint, index);
    	} else {

    		loadDataSegment(new Request(rqStartTime, rqEndTime), removeFirstPoint, removeLastPoint, -1);
    		
    	}

    }

    /**
     * 
     * @param request
     * @param removeFirstElement
     * @param removeLastElement
     * @param previousIndex index of period start time located in current this.timeStamps elements
     * @return index of the last time stamp in this.timeStamps elements
     * @throws RequesterException
     */
    protected int loadDataSegment(Request request, boolean removeFirstElement, boolean removeLastElement, int previousIndex) throws RequesterException {

    	// A segment starting after the current time fetches nothing and keeps the index.
    	if(request.startTime > System.currentTimeMillis() - timeDifferences)
    		return previousIndex;

    	long tStamps[], storedStartTime = 0L, storedEndTime = 0L;
    	
    	// Trims the request so stored points are not fetched again. Example: stored 1000 to 5000
    	// turns request 500 to 3000 into 500 to 999, and 4000 to 9000 into 5001 to 9000.
    	if(timeStamps.size() > 0){
    		storedStartTime = ((Double)timeStamps.elementAt(0)).longValue();
    		storedEndTime = ((Double)timeStamps.lastElement()).longValue();
    		if(request.startTime < storedStartTime && request.endTime > storedStartTime)
    			// To avoid overlap of stored and new values
    			request.endTime = storedStartTime - 1;
    		else if(request.endTime > storedEndTime && request.startTime < storedEndTime && request.startTime > storedStartTime)
    			// To avoid overlap
    			request.startTime = storedEndTime + 1;
    	}
    	
    	ZMessage.debug(this, "loadDataSegment rqStartTime="+ request.startTime + " rqEndTime=" + request.endTime );
    	TagDataSegment aTds = tag.getTagDataSegment(request.startTime, request.endTime);

    	tStamps = aTds.getTimeStamps();

    	// A load cancelled during the fetch returns -1 before anything is inserted.
    	if(!doLoadData)
    		return -1;

        if (bitNum != -1)
            aTds.setBitValue(bitNum);

    	if(!aTds.isEmpty() && aTds.getTimeStamps() != null){

    		int tdsSize = tStamps.length;

    		// The boundary points are dropped only when the fetch reached the boundary: the last
    		// only if at or after the request end, the first only if at or before the request
    		// start.
    		if(removeLastElement && tStamps[tdsSize-1] < request.endTime)
    			removeLastElement = false;
    		// check if first point on Vectors is first point acquired from server   		
    		if(removeFirstElement && tStamps[0] > request.startTime)
    			removeFirstElement = false;   			

    		ZMessage.debug(this, "loadDataSegment aTdsLength=" + tdsSize + 
                " firstTime=" + tStamps[0] + " lastTime=" + tStamps[tdsSize-1]);


    		// extend the end time up to the last received time stamp
    		if(request.endTime < tStamps[tdsSize-1])
    			request.endTime = tStamps[tdsSize-1];

			// find index of previously acquired data with same start time
			if(previousIndex == -1)
				previousIndex = findIndex(tStamps, removeFirstElement);

			// The returned position follows the last inserted point; loadData passes it back as
			// the next segment's start.
			previousIndex = fillVectors(tStamps, aTds.getValues(), removeFirstElement, removeLastElement, previousIndex);
			// check if first point on Vectors is first point acquired from server
    		if(!removeFirstElement && tStamps[0] > startTime)
    			ZMessage.debug(this, "Left interpolation failed in wizintserver");
   
    		if(!timeStamps.isEmpty() && !removeFirstElement && (Double)timeStamps.firstElement() > startTime)
    			ZMessage.debug(this, "Left interpolation failed in fillVectors");

        } 
        aTds.clear();
    	return previousIndex;
    }
    
	/**
	 * Both accessors ignore ndx and return the newest point, the stamp shifted by timeOffset.
	 */
	Double getTimeStamp(int ndx, long timeOffset){
        return new Double(lastTimeStamp+timeOffset);
    }

    Double getTagValue(int ndx){
        return new Double(lastVal);
    }

    /**
     * Builds the window's stamp list without the monitor; its copy loop runs only while doLoadData
     * is set, and its padding matches getValues so both lists have the same length.
     */
    protected Vector getTimeStamps(long timeOffset){
	
		double rqTime;
		int startIndex = findWindowFirstIndex();
		int lastIndex = findLastIndex(startIndex, endTime);
		
		ZMessage.debug(this, "size="+timeStamps.size() + " startIndex="+startIndex + " lastIndex="+lastIndex);
		// findLastIndex returns the size when its scan runs to the end; stepping back keeps the
		// index on the last element.
		if(lastIndex == timeStamps.size())
			lastIndex--;
				
	    Vector tStamps = new Vector(lastIndex-startIndex+1);
		
		if(timeOffset != 0){
			for(int i = startIndex; i < lastIndex+1 && doLoadData ; i++){
				rqTime = ((Double)timeStamps.elementAt(i)).doubleValue() + timeOffset;
				tStamps.addElement(new Double(rqTime));
			}
		} else 	{
			for(int i = startIndex; i < lastIndex+1 && doLoadData ; i++){
				tStamps.addElement(timeStamps.elementAt(i));
			}
		}
		
		 /*
    	 * Add time stamps at start and end of the time range
    	 * to prevent empty graphs.
    	 */
		if(tStamps.isEmpty() || tStamps.size() == 1){
			// A window with fewer than two points gets a stamp 1000 ms before its start and, if it
			// has already ended, one 1000 ms after its end, so the graph still spans it.
			tStamps.insertElementAt(new Double(startTime-1000), 0);
			if(System.currentTimeMillis()-timeDifferences > endTime){
			    tStamps.addElement(new Double(endTime + 1000));
			}
		}
		
		long lastPos = System.currentTimeMillis()-timeDifferences;

		/* add value with current timeStamp if the current time is actually inside
		 * the time range
		 */
		if(dataSource != null && dataSource.isInsideWindow(lastPos)){
			isDummyValue = true;
			tStamps.addElement(new Double(lastPos));
		}
		return tStamps;
    }
    
    /**
     * Synchronize method call to getVectors, insure thread save,
     * needed in DataSource threads 
     * @param timeOffset
     * @param tStamps
     * @param vals
     */
    protected synchronized void getVectors(long timeOffset, Vector tStamps, Vector vals){
    	getVectors(timeOffset, tStamps, vals, false);
    }
    
    /**
     * Waits only on doUpdateData and claims it itself, which also enables the index scans.
     */
    protected synchronized void getVectors(long timeOffset, Vector tStamps, Vector vals, boolean dummyValue){

		while (doUpdateData) {
            try {
                wait();
            } catch (InterruptedException ie) {
            }
        }
        doUpdateData = true;
		/*
		 * Test if start end end time where set 
		 */
    	if(startTime == 0 && endTime == 0) {
    		doUpdateData = false;
    		notify();
    		return;
    	}
    	
    	long lastPos = System.currentTimeMillis()-timeDifferences;
    	try{
			int startIndex = findWindowFirstIndex();
			int lastIndex = findLastIndex(startIndex, endTime);
			
			ZMessage.debug(this, "size="+timeStamps.size() + " startIndex="+startIndex + " lastIndex="+lastIndex);
			if(lastIndex == timeStamps.size())
				lastIndex--;
			
			try{
				// Outputs are resized first and filled by index; if doUpdateData is cleared
				// mid-copy the remaining slots stay null, which the null check below allows for.
				tStamps.setSize(lastIndex-startIndex+1);
				vals.setSize(lastIndex-startIndex+1);
				
				if(timeOffset != 0){
					for(int i = startIndex; i < lastIndex+1 && doUpdateData ; i++){
						double rqTime = ((Double)timeStamps.elementAt(i)).doubleValue() + timeOffset;
						tStamps.setElementAt(new Double(rqTime), i-startIndex);
						vals.setElementAt(values.elementAt(i), i-startIndex);
					}
				} else 	{
					for(int i = startIndex; i < lastIndex+1 && doUpdateData ; i++){
						tStamps.setElementAt(timeStamps.elementAt(i), i-startIndex);
						vals.setElementAt(values.elementAt(i), i-startIndex);
					}
				}
			} catch(ArrayIndexOutOfBoundsException e){
				System.out.println("timeStamps.size()="+timeStamps.size()+" values.size()="+values.size());
			}
			
			// dummyValue true suppresses the current-time placeholder.
			if(!dummyValue){
			/*
			 * If data input is receveid in realtime add a value with current timestamp
			 * to a tag so that graph is updated with current values
			 */
			if(isOnline || lastPos >= startTime){
				long rqTime = 0;
				if(vals.size()>0 ){
					if(!tStamps.isEmpty() && tStamps.lastElement() != null)
						rqTime = ((Double) tStamps.lastElement()).longValue();
					/*
					 * Add a dummy value at the current time stamp
					 */
					if(dataSource != null && dataSource.isInsideWindow(lastPos+timeOffset)){
						isDummyValue = true;
						ZMessage.debug(this, "getVectors: Add dummy value at current timeStamp="+(lastPos+timeOffset));
						tStamps.addElement( new Double(lastPos + timeOffset));
						vals.addElement(vals.lastElement());
	        		}
				}
			}
			}
    	} finally {
    		ZMessage.debug(this, "getVectors: finally");
    		doUpdateData = false;
    		notify();
    	}
    }

    /**
     * Inserts whole arrays at the position of their first stamp, keeping both boundary points.
     */
    protected void fillVectors(long rqTStamps[], double rqVals[]) {
    	
		fillVectors(rqTStamps, rqVals, false, false, findIndex(rqTStamps, false));
    }
    
    /**
     * 
     * @param tStamps array of time stamps of found index
     * @param skipFirst indecates if fist element should be skipped when searching for last stored index
     * @return index of first stored elements having same time stamp as this.timeStamps element
     */
    protected int findIndex(long tStamps[], boolean skipFirst){
    	
    	// When the first fetched point will be skipped, the position of the second is searched;
    	// the search runs only during a load, so otherwise it yields 0.
    	int indx = 0;
        if(skipFirst && tStamps.length > 1)
        	indx=1;
    	
    	return findFirstIndex(tStamps[indx], doLoadData);
   	
    }

    /**
     * Returns the index of the last point at or before time, so the left edge interpolates. When
     * doRequest is false the loop is skipped and the result is 0. Returns the size, the insertion
     * index after every point, when the cache is empty or every point is at or before time.
     */
    protected int findFirstIndex(long time, boolean doRequest){
    	Double tStamp;
    	int i;
    	// Example: stamps 10, 20, 30 with time 25 stop the loop at i = 2 and the step back returns
    	// 1; time 5 returns 0 and time 35 returns 3.
    	for(i=0; i < timeStamps.size() && doRequest ; i++){
    		tStamp = (Double)timeStamps.elementAt(i);
    		if(tStamp == null || tStamp > time)
    			break;
    	}
    	
    	// start at the point previous to the first one returned 
    	// by getTimeStamps() for left interpolation
    	if(i > 0 && i < timeStamps.size())
    		i--;
    		
    	return i;
    }

    /**
     * The window's first index: the last point when every point is before the window, since it is
     * then the left-interpolation point.
     */
    private int findWindowFirstIndex(){
    	// Scans only while an update or load is flagged. Example: stamps 10, 20, 30 with startTime
    	// 35 give 3, turned into 2.
    	int i = findFirstIndex(startTime, doUpdateData || doLoadData);
    	return i > 0 && i == timeStamps.size() ? i - 1 : i;
    }

    /**
     * Scans from startIndex to the first point after time, then advances one place unless already
     * at the last index; it runs only while a flag is set. Example: stamps 10, 20, 30 from 0: time
     * 15 stops at 1 and advances to 2; time 35 ends at 3, the size, which callers step back to 2.
     */
    protected int findLastIndex(int startIndex, long time){
    	Double tStamp;
    	int i;
    	for(i = startIndex; i < timeStamps.size() && (doUpdateData || doLoadData); i++){
    		tStamp = (Double)timeStamps.elementAt(i);
    		if(tStamp == null || tStamp.longValue() > time)
    			break;
    	}
    	if(i < timeStamps.size()-1)
    		i++;
    	return i;
    }
    
    /**
     * 
     * @param timestamps to be added after removing border elements
     * @param vals
     * @param removeFirst 
     * @param removeLast
     * @param startPos this.timestamps vector item from which elements are to be added
     * @return index of last element inserted in this.timestamps
     */
    protected int fillVectors(long timestamps[], double vals[], boolean removeFirst, boolean removeLast, int startPos){

		int i = 0, ndx = startPos;
		int size = timestamps.length - 1;
		double lastTimeStamp = 0;

		//	remove duplicate element form beginning and end or arrays and Vectors
		// to avoid graph overlaps in valve type and trend tag

		if(removeFirst && timestamps.length > 1){ 
			i++;
			if(startPos > 0 && timestamps.length > 1 && startPos < timeStamps.size()-1){
				double lastStoredTimestamp = ((Double)timeStamps.elementAt(startPos-1)).doubleValue();
				double lastStoredValue = ((Double)values.elementAt(startPos-1)).doubleValue();
				/*
				 * remove duplicate point appearing in case of out of order writes
				 */
				
				if(timestamps[i] == (lastStoredTimestamp) && vals[i] == lastStoredValue) {
					i++;
					if(timestamps.length == 2)
						return startPos;
				}
			}
		}

		// removeLast lowers the last index used, leaving out the final fetched point.
		if(removeLast)
			size--;
		try{
		
		// Fetched points later than the current time are not inserted; each loop stops at the
		// first one.
		long lastPosTime = System.currentTimeMillis() - timeDifferences;

		// Bar tags are stored as steps. Example: fetched (100, 1), (200, 2), (300, 3) at startPos
		// 0 become (100, 1), (200, 1), (200, 2), (300, 2), (300, 3).
		if(isBarTag){
			// After stored points, the stored value is first repeated at the first fetched stamp,
			// closing the step from the earlier data.
			if(startPos > 0){
				timeStamps.insertElementAt(new Double(timestamps[i]), ndx);
				values.insertElementAt(values.elementAt(startPos-1), ndx);
				ndx++;
				nValues++;
			}
			lastTimeStamp = timestamps[i];
			timeStamps.insertElementAt(new Double(lastTimeStamp), ndx);
			values.insertElementAt(new Double(vals[i]), ndx);
			ndx++;
			nValues++;

			i++;
			while(i<=size && doLoadData && lastPosTime >= timestamps[i]){
				timeStamps.insertElementAt(new Double(timestamps[i]), ndx);
				values.insertElementAt( new Double(vals[i-1]), ndx);
				ndx++;
				nValues++;
				timeStamps.insertElementAt(new Double(timestamps[i]), ndx);
				values.insertElementAt(new Double(vals[i]), ndx);
				ndx++;
				nValues++;
				i++;
			}
			
			// When stored points follow, the next stored stamp is duplicated with the last used
			// fetched value so the step joins the later data.
			if(ndx < timeStamps.size()-1){
			timeStamps.insertElementAt(timeStamps.elementAt(ndx), ndx);
			values.insertElementAt(new Double(vals[size]), ndx);
				ndx++;
				nValues++;
			}
		} else {
			for(;i<=size && doLoadData && lastPosTime >= timestamps[i]; i++){
				timeStamps.insertElementAt(new Double(timestamps[i]), ndx);
				values.insertElementAt( new Double(vals[i]), ndx);
				ndx++;
				nValues++;
			}
		}
		timeStamps.trimToSize();
		values.trimToSize();
		
    	while(timeStamps.lastElement() == null){
    		timeStamps.removeElementAt(timeStamps.size()-1);
    		values.removeElementAt(values.size()-1);
    	}
		/*
		 * Remove last point of timeseries if it is older
		 * than the point before it
		 */
		if(timeStamps.size() > 1 && 
		   ((Double)timeStamps.elementAt(timeStamps.size()-1)).longValue() 
		   < ((Double)timeStamps.elementAt(timeStamps.size()-2)).longValue()){
			timeStamps.removeElementAt(timeStamps.size()-1);
			values.removeElementAt(values.size()-1);
			nValues--;
			ndx--;
			if(isBarTag){
				timeStamps.removeElementAt(timeStamps.size()-1);
				values.removeElementAt(values.size()-1);
				nValues--;
				ndx--;
			}
		}

		}catch(ArrayIndexOutOfBoundsException e){
			ZMessage.println(this, "loading data interrupted", e);
			}
    	return ndx;
    }
    
    /**
     * Builds the value list matching getTimeStamps: the same slice, copied only while doLoadData
     * is set, with the same padding.
     */
    protected Vector getValues(){
    		
		int startIndex = findWindowFirstIndex();
		int lastIndex = findLastIndex(startIndex, endTime);
		if(lastIndex == values.size())
			lastIndex--;
		
	    Vector vals = new Vector(lastIndex-startIndex+1);
		try{
			for(int i = startIndex; i < lastIndex+1 && doLoadData ; i++){
				vals.addElement(values.elementAt(i));
			}
		} catch(ArrayIndexOutOfBoundsException e){
			System.out.println("timeStamps.size()="+timeStamps.size()+" values.size()="+values.size());
		}

		// Padding uses the tag's live value, or the cached lastVal if reading it fails, placed
		// where getTimeStamps puts its edge stamps.
		if((tag != null && vals.isEmpty()) || vals.size() == 1)
 			try{
	 			double lastVal = tag.getValue();
	 	    	vals.insertElementAt(new Double(lastVal), 0);
	 	    	if(System.currentTimeMillis()-timeDifferences > endTime){
	 	    		vals.addElement(new Double(lastVal));
	 	    	}
 			} catch(RequesterException e){
				vals.insertElementAt(new Double(this.lastVal), 0);
				if(System.currentTimeMillis()-timeDifferences > endTime){
					vals.addElement(new Double(this.lastVal));
				}
			}

    	long lastPos = System.currentTimeMillis()-timeDifferences;
    	
		// Repeats the last value for the current-time stamp getTimeStamps appends under the same
		// test.
		if(dataSource != null && dataSource.isInsideWindow(lastPos))
			vals.addElement(vals.lastElement());
			
		return vals;
    }


    /**
     * Resets to the empty-cache bounds, so the next getData reloads its whole request.
     */
    public void clearCache(){
    	
    	ZMessage.debug(this, "clearCache");
    	lastRqStartTime = Long.MAX_VALUE;
    	lastRqEndTime = 0;
    	timeStamps.removeAllElements();
    	values.removeAllElements();
    }
    
    /**
     * Setting isGettingData before interrupting the worker makes run leave its loop and skip the
     * completion report; clearing doLoadData cancels a load, and start can launch a new worker
     * later.
     */
    public void clear(){
	
    	ZMessage.debug(this, "clear");
		clearCache();
    	isGettingData = false;
    	doLoadData = false;
    	tag.removeTagListener(this, 0);
    	requestQueue.clear();
        if(timer != null){
	    	timer.stop();
	        timer.removeActionListener(this);
        }
    	listenerRemoved = true;
        if(thread != null)
            thread.interrupt();
    }
}
