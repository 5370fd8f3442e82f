package mivinix.datatypes;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

/**
 * Segment of historical data for one tag.
 * implements data compression
 */
public class TagDataSegment {
    /**
     * 4*60*60*1000 = 14,400,000 ms. This is four hours, with segments aligned to multiples of it
     * from zero.
     */
    public final static long SEGMENT_MILLISECONDS = 4*60*60*1000;
    public final static int INCREMENT_SIZE = 20;

    public final static long ILLEGAL_TIMESTAMP = -1; // Assuming time stamp cannot be -1 millisec!
    public final static double ILLEGAL_TAGVALUE = Double.POSITIVE_INFINITY;  // Assuming tag cannot have infinety value!
    public final static double COMMERROR_VALUE = Double.MAX_VALUE;  // Value reported for a communication error

    public final static int SETVALUE_TYPE = 1;
    /**
     * Used as a bit mask against status flags, not compared for equality.
     */
    public final static int COMMERROR_TYPE = 4;

    private int ver;

    private int numOfRecords = 0;
    private int recordSize; // size in bytes if the data fields in the record
    private int numOfStatusRecords = 0;
    private int statusRecordSize; // size in bytes of the status fields in the record

    private long startTime;
    private long endTime;
    private long[] aTimeStamps = null;
    private double[] aTagValues = null;
    private int[] aTagStatusRecordsIdxs = null;
    private int[] aTagStatusFlags = null;
	
    private int numOfDummy = 0;     //Number of dummy values
    private double lastRealVal = 0; // Last Value of a tag..important for a dummy function
    private long dummyTimeStamp = -1;     // first dummy_timeStamp in segment
    private boolean isCompressed = false;
    
    Vector vals, times;
    
    long wStart = 0, wEnd = 0;
    
    public int getNumOfRecords() { 
        return numOfRecords;
    }
    
    // calculate the beginning of the time segment that contains the given time stamp
    public static final long floor(long timeStamp) {
        // Example: floor(15,000,000) = 14,400,000. For negative stamps Java's remainder is
        // negative, so floor(-1) returns 0.
        return timeStamp - (timeStamp % SEGMENT_MILLISECONDS);
    }
    
    // calculate the end of the time segment that contains the given time stamp
    public static final long ceil(long timeStamp) {
        // A stamp exactly on a boundary yields that boundary plus 14,400,000, never the stamp
        // itself.
        return floor(timeStamp) + SEGMENT_MILLISECONDS;
    }
    
    public long getStartTime() {
        return startTime;
    }
    
    public long getEndTime() {
        return endTime;
    }
    
    /** Get the earliest time stamp following the given time stamp. */
    public synchronized long getNextTimeStamp(long timeStamp) {
        int index;
        if ((index = getNextTimeStampIndex(timeStamp)) != -1) return aTimeStamps[index];
        return ILLEGAL_TIMESTAMP;
    }
    
    /** Get the most recent time stamp preceding the given time stamp. */
    public synchronized long getPreviousTimeStamp(long timeStamp) {
        int index;
        if ((index = getPreviousTimeStampIndex(timeStamp)) != -1) return aTimeStamps[index];
        return ILLEGAL_TIMESTAMP;
    }
    
    /**
     * A comm-error record gives Double.MAX_VALUE (equal to COMMERROR_VALUE). No later record gives
     * ILLEGAL_TAGVALUE, so callers can tell the two apart.
     */
    public synchronized double getNextTagValue(long timeStamp) {
        int index;
        if ((index = getNextTimeStampIndex(timeStamp)) != -1) 
    		//If communication error was logged, return MaxValue
            if (isInCommErrorArray(index)) 
            	return Double.MAX_VALUE;
            else
            	return aTagValues[index];
        return ILLEGAL_TAGVALUE;
    }
    
    public synchronized double getPreviousTagValue(long timeStamp) {
        int index;
        if ((index = getPreviousTimeStampIndex(timeStamp)) != -1) 
    		//If communication error was logged, return MaxValue
            if (isInCommErrorArray(index)) 
            	return Double.MAX_VALUE;
            else
            	return aTagValues[index];
        return ILLEGAL_TAGVALUE; // Return Infinity if out of tag range
    }
		
    /**
     * Assumes ascending stamps. Returns the newest record strictly older than timeStamp. If every
     * record is at or after it, idx reaches -1, the access throws, and the catch returns -1.
     */
    private int getPreviousTimeStampIndex(long timeStamp) {
        int idx = (numOfRecords-1);
        try {
            if (isEmpty()) return -1;
            // start from the most recent entry, iterate until the entry
            // that is older than the specified time stamp
            if (idx>=0)
                while(timeStamp <= aTimeStamps[idx]) idx--;
            return idx;
        } catch (ArrayIndexOutOfBoundsException e) {
            return -1;
        }
    }

    /**
     * Returns the first record strictly newer than timeStamp, or -1. Equal stamps are skipped both
     * here and in getPreviousTimeStampIndex, so a record exactly at timeStamp is returned by
     * neither.
     */
    private int getNextTimeStampIndex(long timeStamp) {
        int idx = 0;
        if (isEmpty()) return -1;
        // start from the oldest entry, iterate until the entry
        // that is newer than the specified time stamp
        while(idx<numOfRecords && timeStamp >= aTimeStamps[idx]) idx++;
        if(idx==numOfRecords) return -1;
        return idx;
    }
        
    // Add value for the data point between range of time stamps
    public void addDummyValues(long timeStampFrom, long timeStampTo, Vector vec) {
        long tempStamp;
        int idx=0; 
        if (getDummyNum() == 0) return;
        // The dummy add stores a record when the segment is empty, so aTimeStamps[numOfRecords-1]
        // exists whenever the dummies came from it.
        if (dummyTimeStamp>timeStampTo && 
            aTimeStamps[numOfRecords-1]<timeStampFrom) {
            tempStamp = (aTimeStamps[numOfRecords-1] + 5000); 
            while (tempStamp < (timeStampFrom-5000)) tempStamp += 60000;
            while (tempStamp < (timeStampTo+5000)) {
                vec.addElement(new Double(lastRealVal));
                tempStamp += 60000;
            }
            return;
        } else if (dummyTimeStamp>timeStampTo &&
                   timeStampFrom<=aTimeStamps[numOfRecords-1] && 
                   aTimeStamps[numOfRecords-1] <= timeStampTo) {
            tempStamp = (aTimeStamps[numOfRecords-1] + 5000); 
            while (tempStamp < (timeStampTo+5000)) {
                vec.addElement(new Double(lastRealVal));
                tempStamp += 60000;
            }
            return;
        }
        tempStamp = dummyTimeStamp;
        while (tempStamp<=(timeStampFrom-5000)) {
            tempStamp += 5000;
            idx++;
        }
        for (int i=0;i<getDummyNum()-idx;i++) {
            if ((timeStampFrom-5000)<=tempStamp && tempStamp<=timeStampTo) {
                vec.addElement(new Double(lastRealVal));
                tempStamp+=5000;
            } else break;
        }
    }
    
    // Add value for the data point between range of time stamps
    public void addDummyTimeStamp(long timeStampFrom, long timeStampTo, Vector vec) {
        long tempStamp;
        int idx=0; 
        if (getDummyNum() == 0) return;
        if (dummyTimeStamp>timeStampTo && 
            aTimeStamps[numOfRecords-1]<timeStampFrom) {
            tempStamp = (aTimeStamps[numOfRecords-1] + 5000); 
            while (tempStamp < (timeStampFrom-5000)) tempStamp += 60000;
            while (tempStamp < (timeStampTo+5000)) {
                vec.addElement(new Double(tempStamp));
                tempStamp += 60000;
            }
            return;
        } else if (dummyTimeStamp>timeStampTo &&
                   timeStampFrom<=aTimeStamps[numOfRecords-1] && 
                   aTimeStamps[numOfRecords-1] <= timeStampTo) {
            tempStamp = (aTimeStamps[numOfRecords-1] + 5000); 
            while (tempStamp < (timeStampTo+5000)) {
                vec.addElement(new Double(tempStamp));
                tempStamp += 60000;
            }
            return;
        }
        tempStamp = dummyTimeStamp;
        while (tempStamp<=(timeStampFrom-5000)) {
            tempStamp += 5000;
            idx++;
        }
        for (int i=0;i<getDummyNum()-idx;i++) {
            if ((timeStampFrom-5000)<=tempStamp && tempStamp<=timeStampTo) {
                vec.addElement(new Double(tempStamp));
                tempStamp+=5000;
            } else break;
        }
    }
	
    /**
     * Builds step-chart values to pair with addBarTimeStamps. A value is added a second time when
     * the next record also lies in range, so the two vectors stay the same length. Example:
     * records at 10, 20 and 30 give values v10,v10,v20,v20,v30 and times 10,20,20,30,30. Each
     * value is held until the next stamp, then the chart jumps.
     */
    public synchronized double addBarValues(long timeStampFrom, long timeStampTo, Vector vec) {
        int i=0,tempInt;

        if (isEmpty()&&getDummyNum()==0) return Double.NEGATIVE_INFINITY;
        try {
            // find the first record that has a time stamp larger than
            // (or equal) the from time stamp
            i = 0;
            while(timeStampFrom > aTimeStamps[i]) i++;

            // find the last record that has a time stamp less than
            // (or equal) the to time stamp
            tempInt = 0;
            while(i<numOfRecords && aTimeStamps[i]<=timeStampTo) {
                //If communication error was logged, return MaxValue
				if (isInCommErrorArray(i)) {
					vec.addElement(new Double(Double.MAX_VALUE));
    		        if (i+1<numOfRecords && aTimeStamps[i+1]<=timeStampTo)
                        vec.addElement(new Double(Double.MAX_VALUE));
                } else {
                    tempInt++;
					vec.addElement(new Double(aTagValues[i]));
    		        if (i+1<numOfRecords && aTimeStamps[i+1]<=timeStampTo) {
                        tempInt++;
                        vec.addElement(new Double(aTagValues[i]));
                    }
				}
                i++;
            }
            addDummyValues(timeStampFrom, timeStampTo, vec);
            // Returns the value at the last scanned index. The catch covers a start search that
            // runs off the array because every record is older than timeStampFrom; dummies are
            // still appended then.
            return aTagValues[i-1];

        } catch (ArrayIndexOutOfBoundsException e) {
				addDummyValues(timeStampFrom, timeStampTo, vec);
                return Double.NEGATIVE_INFINITY; 
        }
    }
    
    public synchronized long addBarTimeStamps(long timeStampFrom, long timeStampTo, Vector vec) {
        int i=0,tempInt=0;

        if (isEmpty()&&getDummyNum()==0) return ILLEGAL_TIMESTAMP;
        try {
            // find the last record that has a time stamp less than
            // (or equal) the to time stamp
            tempInt = 0;
            i = 0;
            while(timeStampFrom > aTimeStamps[i]) i++;
            while(i<numOfRecords && aTimeStamps[i]<=timeStampTo) {
                vec.addElement(new Double(aTimeStamps[i]));
                // every time stamp after the first one is added twice
                if (tempInt!=0) {
                    // This duplication must match the "next record also in range" duplication in
                    // addBarValues, or the value and time vectors drift apart.
                    vec.addElement(new Double(aTimeStamps[i]));
                    tempInt++;
                }
                tempInt++;
                i++;
            }

            addDummyTimeStamp(timeStampFrom, timeStampTo, vec);
            return aTimeStamps[i-1];
        } catch (ArrayIndexOutOfBoundsException e) {
                addDummyTimeStamp(timeStampFrom, timeStampTo, vec);
                return ILLEGAL_TIMESTAMP;
        }
    }
    
    /**
     * One element per in-range record plus dummies; the count must equal what addTimeStamps yields
     * for the same range.
     */
    public synchronized void addValues(long timeStampFrom, long timeStampTo, Vector vec) {
        int i=0;

        if (isEmpty()&&getDummyNum()==0) return;
        try {
            // find the first record that has a time stamp larger than
            // (or equal) the from time stamp
            i = 0;
            while(timeStampFrom > aTimeStamps[i]) i++;
            // find the last record that has a time stamp less than
            // (or equal) the to time stamp
            while(i<numOfRecords && aTimeStamps[i]<=timeStampTo) {
				if (isInCommErrorArray(i)) 
				//If communication error was logged, return MaxValue
					vec.addElement(new Double(Double.MAX_VALUE));
                else
					vec.addElement(new Double(aTagValues[i]));
                i++;
            }
            addDummyValues(timeStampFrom, timeStampTo, vec);
        } catch (ArrayIndexOutOfBoundsException e) {
                addDummyValues(timeStampFrom, timeStampTo, vec);
        }
    }
    
    public synchronized void addTimeStamps(long timeStampFrom, long timeStampTo, Vector vec) {
        int i=0;
        if (isEmpty()&&getDummyNum()==0) return;
        try {
            // find the first record that has a time stamp larger than
            // (or equal) the from time stamp
            i = 0;
            while(timeStampFrom > aTimeStamps[i]) i++;

            // find the last record that has a time stamp less than
            // (or equal) the to time stamp
            while(i<numOfRecords && aTimeStamps[i]<=timeStampTo) {
    			vec.addElement(new Double(aTimeStamps[i]));
                i++;
            }
            addDummyTimeStamp(timeStampFrom, timeStampTo, vec);
        } catch (ArrayIndexOutOfBoundsException e) {
                addDummyTimeStamp(timeStampFrom, timeStampTo, vec);
        }
    } 
    
    public boolean isEmpty() {
        return (numOfRecords == 0);
    }

    /**
     * Appends without checking order, but the searches assume ascending stamps. Capacity grows 20,
     * 40, 60 and so on. On an empty segment fresh 20-slot arrays replace any earlier ones.
     */
    public synchronized void addData(double value, long timeStamp) {
        try {
            if (isEmpty()) {
                aTagValues = new double[INCREMENT_SIZE]; 
                aTimeStamps = new long[INCREMENT_SIZE]; 
            }
            else {
                if (numOfRecords == aTimeStamps.length) {
                    // create temporary arrays
                    long aTmpTimeStamps[] = new long[numOfRecords + INCREMENT_SIZE];
                    double aTmpTagValues[] = new double[numOfRecords + INCREMENT_SIZE];
                    // copy the old values and timestamps
                    System.arraycopy(aTimeStamps, 0, aTmpTimeStamps, 0, aTimeStamps.length);
                    System.arraycopy(aTagValues, 0, aTmpTagValues, 0, aTagValues.length);
                    // replace references to the original
                    // arrays by references to the new (longer) arrays
                    aTimeStamps = aTmpTimeStamps;
                    aTagValues = aTmpTagValues;
                    // drop the temporary references
                    aTmpTimeStamps = null;
                    aTmpTagValues = null;
                }
            }								
            aTimeStamps[numOfRecords] = timeStamp;
            aTagValues[numOfRecords] = value;
            numOfRecords++;
        } // end of try
        catch (ArrayIndexOutOfBoundsException e) {
            ZMessage.println(this,"Warning, failed to add data");

        }
    } // end of addData
    
    // add dummy data -- create an entry 
    public synchronized void addData(long timeStamp, double value, boolean flag) {
        setDummyNum(getDummyNum()+1);
        if (numOfDummy==1) {
            dummyTimeStamp = timeStamp;
        }
        if (numOfRecords!=0)
            if (flag) lastRealVal = value;
            else lastRealVal = aTagValues[numOfRecords-1];
        else {
            lastRealVal = value;
            if (isEmpty()) {
                aTagValues = new double[INCREMENT_SIZE]; 
                aTimeStamps = new long[INCREMENT_SIZE]; 
            }
            aTimeStamps[numOfRecords] = timeStamp;
            aTagValues[numOfRecords] = value;
            numOfRecords++;
        }
    }

    // set a number of dummy data
    public synchronized void setDummyNum(int num) {
        numOfDummy = num;
    }

    public synchronized int getDummyNum() {
        return numOfDummy;
    }
	
	/**
	 * Matches any status flag with the COMMERROR_TYPE bit set. The scan is linear, so the range
	 * loops cost records times status records. A zero count returns before the arrays are touched.
	 */
	private boolean isInCommErrorArray(int i){
		if (numOfStatusRecords==0) return false;
		for (int j=0; j<aTagStatusRecordsIdxs.length; j++){
			if ((i == aTagStatusRecordsIdxs[j]) && 
				((aTagStatusFlags[j] & COMMERROR_TYPE) >0))
			return true;
		} 
		return false;
	}

    public long getFirstTimeStamp() {
        if (aTimeStamps != null && (!isEmpty())) return aTimeStamps[0];
        return ILLEGAL_TIMESTAMP;
    }
    
    /**
     * -1 on empty is indistinguishable from a stored value of -1.
     */
    public double getLastVal() {
        if (aTagValues != null && (!isEmpty())) return aTagValues[numOfRecords-1];
        return -1;
    }
        
    /**
     * Returns the internal array itself. Its length can exceed numOfRecords, and slots beyond the
     * count are unfilled.
     */
    public long[] getTimeStamps() {
        return aTimeStamps;
    }
    
    public double[] getValues() {
        return aTagValues;
    }
        
    // set the specific data segment in this object
    public synchronized void read(DataInputStream dis) throws IOException {
         	
     	ver = dis.readInt();
	    numOfRecords = dis.readInt();
        ZMessage.debug(this,"Start reading numOfRecords=" + numOfRecords);
		
	    recordSize = dis.readInt();
        numOfStatusRecords = dis.readInt();
    	statusRecordSize = dis.readInt();
    	startTime = dis.readLong();
        endTime = dis.readLong();

        try {
            // Computed in long so large counts times sizes cannot wrap before the range check.
            long dataLength = (long) numOfRecords * recordSize
                + (long) numOfStatusRecords * statusRecordSize;
            // Rejects negative fields, totals beyond int range, and sizes too small for the fixed
            // 16- and 6-byte reads. The counts are reset first, so after this failure isEmpty() is
            // true.
            if (numOfRecords < 0 || recordSize < 0 ||
                numOfStatusRecords < 0 || statusRecordSize < 0 ||
                dataLength > Integer.MAX_VALUE ||
                (numOfRecords != 0 &&
                 dataLength < numOfRecords * 16L + numOfStatusRecords * 6L)) {
                numOfRecords = 0;
                numOfStatusRecords = 0;
                throw new IOException("Invalid history segment header");
            }
    		DataInputStream tmpDis =
                ZToolkit.getStaticInputStream(dis, (int) dataLength);
    		
        	if (numOfRecords != 0) {
                long firstTS = tmpDis.readLong();
                aTagValues = new double[numOfRecords];
                aTimeStamps = new long[numOfRecords];
                aTimeStamps[0] = firstTS;
        		aTagValues[0] = tmpDis.readDouble();
                // Read the remaining tag values from file
                for (int i=1; i<numOfRecords; i++) {
                    aTimeStamps[i] = tmpDis.readLong();
                    aTagValues[i] = tmpDis.readDouble();
                }
               	aTagStatusRecordsIdxs = new int[numOfStatusRecords];
               	aTagStatusFlags = new int[numOfStatusRecords];
				for (int i=0; i<numOfStatusRecords; i++){
					aTagStatusRecordsIdxs[i] = tmpDis.readInt();
					// Flags are read as a signed short and widened to int before the
					// COMMERROR_TYPE bit test.
					aTagStatusFlags[i] = tmpDis.readShort();	
				}
			}	
		    tmpDis.close();
        } catch (IOException ex) {
            // Logs, then rethrows so the caller still sees the failure.
            ZMessage.println(this,
                "Error reading history version " + ver,ex);
            throw ex;
        }
    }
 
    public void setIsCompressed(boolean compressed) {
        isCompressed = compressed;
    }
    
    /**
     * Only the arrays are released; numOfRecords and the dummy fields keep their values.
     */
    public void clear() {
        aTimeStamps = null;
        aTagValues = null;
        aTagStatusRecordsIdxs = null;
        aTagStatusFlags = null;
    }
    
    private void compressG(long tStart, long tEnd, int resX) {
        wStart = tStart;
        wEnd = tEnd;
        vals = new Vector(resX+5);
        times = new Vector(resX+5);

        int bin, firstI = 0, lastI = aTimeStamps.length-1, rest, i, j, k;
        double maxVal, minVal;
        
        // find the first i such that ts[i] >= tStart
        // find the last i such that ts[i] <= tEnd
        for (i=0; tStart > aTimeStamps[i]; i++);
        firstI = i;
        for (i=aTimeStamps.length-1; tEnd < aTimeStamps[i]; --i);
        lastI = i;
        // Example: indices 0 to 1000 inside the window with resX 100 give bin = 1000/200 = 5.
        bin = (lastI-firstI) / (2*resX);
        rest = (aTimeStamps.length % bin);
        
        for (i=0; i<(aTimeStamps.length-rest); i+=bin) {
            maxVal = Double.POSITIVE_INFINITY;
            for (j=i; j<(i+bin); j++) {
                maxVal = (aTagValues[j] < maxVal ? aTagValues[j] : maxVal);
            }
            minVal = Double.NEGATIVE_INFINITY;
            for (k=i; k<(i+bin); k++) {
                minVal = (aTagValues[k] > minVal ? aTagValues[k] : minVal);
            }

               //If communication error was logged, return MaxValue
			if (isInCommErrorArray(j)) {
					vals.addElement(new Double(Double.MAX_VALUE));
                    times.addElement(new Double(Double.MAX_VALUE));
                    }
			else {
            vals.addElement(new Double(maxVal));
            vals.addElement(new Double(minVal));
				}

            times.addElement(new Double(aTimeStamps[j]));
            times.addElement(new Double(aTimeStamps[k]));
        } // end of for
        
        maxVal = Double.POSITIVE_INFINITY;
        for (j=i; j<(i+rest-1); j++) {
            maxVal = (aTagValues[j] < maxVal ? aTagValues[j] : maxVal);
        }
        minVal = Double.NEGATIVE_INFINITY;
        for (k=i; k<(i+rest-1); k++) {
            minVal = (aTagValues[k] > minVal ? aTagValues[k] : minVal);
        }
             //If communication error was logged, return MaxValue
		if (isInCommErrorArray(j)) {
				vals.addElement(new Double(Double.MAX_VALUE));
                times.addElement(new Double(Double.MAX_VALUE));
                }
		else {
        vals.addElement(new Double(maxVal));
        vals.addElement(new Double(minVal));
			}


        times.addElement(new Double(aTimeStamps[j]));
        times.addElement(new Double(aTimeStamps[k]));
    }
    
    /**
     * Replaces each value, truncated to long, with 1.0 or 0.0 by bit val. Example: 6.0 with val 1
     * gives 6 & 2 = 2, so 1.0. Shift counts on a long use only their low six bits.
     */
    public void setBitValue(int val) {
        Double tmp = new Double(1);
        Double tmp2 = new Double(val);
        
        if (aTagValues!=null)
        for (int i=0;i<aTagValues.length;i++) {
            //convert the value to long and test the requested bit
            if (((new Double(aTagValues[i])).longValue() &
                (tmp.longValue() << (int) tmp2.longValue())) >= 1) 
                    //if the bit is on
                aTagValues[i] = 1.0;
                else
                aTagValues[i] = 0.0;
        }
    }
    
    /**
     * Compares with the window last passed to compressG; both bounds start at 0.
     */
    public boolean isNewWindow(long tStart, long tEnd) {
        if (tStart==wStart && tEnd==wEnd) return false;
        return true;
    }
}
