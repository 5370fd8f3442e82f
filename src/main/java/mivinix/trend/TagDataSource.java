/*
 * Feeds one tag's history to a JClass chart as a two-row Chartable, where row 0 holds time stamps
 * and row 1 holds values, drawing both from a TagDataCache it builds for the tag. The chart window
 * arrives in real time, is shifted into table time by subtracting startTimeDelay, and is forwarded
 * to the cache's requestData. The cache calls back into dataChanged and dataUpdated, which notify
 * observers and, for whole-window loads, tell the shared DataSourceArray whether the load is
 * complete or partial. stop and clear set the cache to null, so start must run again before data
 * flows; several accessors return null or do nothing while the cache is null.
 */
package mivinix.trend;

import java.util.Observable;
import java.util.Vector;

import jclass.chart.ChartDataModelUpdate;
import jclass.chart.ChartDataView;
import jclass.chart.Chartable;

import mivinix.requester.Tag;
import mivinix.util.ZMessage;

class TagDataSource extends Observable implements Chartable {

	/**
	 * Set to null by clear and rebuilt by start, so callers must not assume it exists after stop
	 * or destroy.
	 */
	protected TagDataCache tagDataCache;
	private ChartDataView view;
	
	public DataSourceArray dataSourceArray;

    // internal window represantation on X axis
	private long windowStartTime, windowEndTime;
	
	/**
	 * Offset subtracted from chart time to get table time; it is also passed to the cache when
	 * time stamps are read back.
	 */
	protected long startTimeDelay;
	/**
	 * Offset between the local clock and the data source clock; getCurrentTimeStamp subtracts it
	 * from System.currentTimeMillis.
	 */
	protected long timeDifferences;

    /**
     * Filled only by getRow(0); while timeStamps is null or empty, dataChanged(int) and
     * dataUpdated do nothing.
     */
    private Vector values, timeStamps;
    private boolean isStarted = false;
    
    protected Tag tag; 
    protected int bitNum;
    protected boolean isBarTag;

    TagDataSource(Tag tag, int bitNum, boolean isBarTag, long startTimeDelay,
                  long timeDifferences, ChartDataView view,
                  DataSourceArray dataSourceArray) {
       this.view = view;
       this.startTimeDelay = startTimeDelay;
       this.timeDifferences = timeDifferences;
       
       this.dataSourceArray = dataSourceArray;

	   this.tag = tag;
	   this.bitNum = bitNum;
	   this.isBarTag = isBarTag;
       // The online flag is read from the array once here and again only when start rebuilds the
       // cache.
       this.tagDataCache = new TagDataCache(tag, bitNum, isBarTag,
               timeDifferences, dataSourceArray.isOnline(), this);
	}

	/**
	 * isStarted keeps a second start from restarting the cache; the cache is rebuilt only if an
	 * earlier stop or clear dropped it.
	 */
	void start() {
        if (! isStarted) {
            if (tagDataCache == null) {
	           this.tagDataCache = new TagDataCache(tag, bitNum, isBarTag,
               timeDifferences, dataSourceArray.isOnline(), this);
            }
            isStarted = true;
            tagDataCache.start();
        }
    }

    void stop() {
    	isStarted = false;
    	clear();
    }

    void destroy() {
    	clear();
    }

     void clearCache() {
        tagDataCache.clearCache();
    }
    
    /**
     * Interrupts any pending request before clearing, so a running fetch does not refill a cache
     * that is being discarded.
     */
    public void clear() {
        tagDataCache.interruptRequestData();
        tagDataCache.clear();
        tagDataCache = null;
    }

	ChartDataView getDataView() {
		return view;
	}
     
    void windowPeriodChangeInterrupted() {
        if (tagDataCache != null)
            tagDataCache.interruptRequestData();
    }

    void windowPeriodChanged(long startTime, long endTime) {
        windowPeriodChanged(startTime, endTime, false);
    }

    /**
     * Example: with startTimeDelay 1000 and a window of 5000 to 9000, the table window becomes
     * 4000 to 8000; both bounds are set under the lock so isInsideWindow never sees one old and
     * one new bound.
     */
    void windowPeriodChanged(long startTimeParam, long endTimeParam, boolean refresh) {
        synchronized(this) {
            windowStartTime = (startTimeParam - startTimeDelay);    //change true time to table time
            windowEndTime =  (endTimeParam - startTimeDelay);
        }

        if (tagDataCache != null)
             tagDataCache.requestData(windowStartTime, windowEndTime,refresh);
    }

    /**
     * Both bounds are inclusive and are in table time, not chart time.
     */
    synchronized boolean isInsideWindow(long timeStamp) {
    	if (windowStartTime <= timeStamp &&	timeStamp <= windowEndTime) {
    		return true;
		}
		return false;
    }
    
	protected long getCurrentTimeStamp() {
		return System.currentTimeMillis() - timeDifferences;
	}
	
    void dataChanged() {
    	dataChanged(true);
    } 

    /**
     * complete chooses between the array's complete and partial callbacks; the no-argument form
     * passes true.
     */
    void dataChanged(boolean complete) {
        if (tagDataCache == null) return;

        setChanged();

		// Sources that share the same DataSourceArray notify and report to it one at a time,
		// because each locks that array.
		synchronized (dataSourceArray) {
			notifyObservers(new ChartDataModelUpdate(14, 0, 0));
			if (complete) {
				dataSourceArray.windowPeriodChangedComplete();
			} else {
				dataSourceArray.windowPeriodChangedPartially();
			}
		}
    }

    /**
     * Update for a single point index; it does nothing until a getRow(0) call has produced time
     * stamps.
     */
    synchronized void dataChanged(int pointIndex) {
        if (timeStamps == null) return;
        if (timeStamps.size() == 0) return;

        setChanged();

        notifyObservers(new ChartDataModelUpdate(7, 0, pointIndex));
    }
    
    synchronized void dataUpdated (int index) {
        if (timeStamps == null) return;
        if (timeStamps.size() == 0) return;
        
        setChanged();
        notifyObservers (new ChartDataModelUpdate(6, 0, index));    	
    }

    public int getDataInterpretation() {
		return 0;
	}

	/**
	 * param picks the row (0 time stamp, 1 value) and param1 the point index; any other row prints
	 * a message and returns null.
	 */
	public Object getDataItem(int param, int param1) {
        if (tagDataCache == null) return null;

		switch(param) {

			case 0:
				return tagDataCache.getTimeStamp(param1, startTimeDelay);
			case 1:
				return tagDataCache.getTagValue(param1);
		}

		System.out.println("Bad data request in getDataItem!");
		return null;
	}

	/**
	 * Row 0 fetches both vectors from the cache in one call; row 1 returns the values from the
	 * last row-0 call, so it returns null if row 0 has not been read yet.
	 */
	public Vector getRow(int param) {
        if (tagDataCache == null) return null;

		switch (param) {
			case 0:
				timeStamps = new Vector();
				values     = new Vector();
				tagDataCache.getVectors(startTimeDelay, timeStamps, values);

				if (timeStamps != null) {
					ZMessage.debug(this, "getRow size=" + timeStamps.size());
				}

				return timeStamps;

			case 1:

				if (values != null) {
					ZMessage.debug(this, "getValues size=" + values.size());
				}

				return values;

		}

		System.out.println("Bad data request in getRow!");
		return null;
	}

	/**
	 * Always two rows, matching the two cases in getRow and getDataItem.
	 */
	public int getNumRows() {
		return 2;
	}

	public String[] getPointLabels() {
		return null;
	}

	public String getSeriesName(int i) {
		return null;
	}

	public String getSeriesLabel(int i) {
		return null;
	}

	public String getName() {
		return null;
	}
}
