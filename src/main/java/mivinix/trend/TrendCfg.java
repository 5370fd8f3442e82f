/*
 * Builds a trend's configuration from a versioned binary stream fetched relative to the applet's
 * document base, then serves it to the trend code through getters and list-style modifiers. The
 * constructor sets the server time zone, a reference calendar from the file time stamp and fresh
 * nominal settings, and only then calls load, which reads header times, colours, title and one
 * record per tag into parallel arrays indexed by tag position. After communication starts,
 * commConnected checks each tag against the requester, clears bits the tag format rejects, drops
 * duplicates and shows popups. setTimeProperties later recomputes the trend and window times from
 * new settings and shifts tag start times by their stored delays.
 */
package mivinix.trend;

import java.applet.Applet;
import java.awt.Color;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import mivinix.requester.RequesterException;
import mivinix.requester.Tag;
import mivinix.ui.DialogInterObject;
import mivinix.util.ArrayUtil;
import mivinix.util.HTMLTools;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

/*
 * This class implements the trend configuration related data structures.
 * It also holds the trend config file version support data.
 */

class TrendCfg implements DialogInterObject
{

	// Line styles
	public static final int LINETYPE_LINE = 0;
	public static final int LINETYPE_LINE_WITH_MARKERS = 1;
	public static final int LINETYPE_BAR = 2;

	// Timer mode
	public static final int TIMEMODE_ABSOLUTE = 0;
	/**
	 * Shared by timeMode and dateMode: absolute values are used as they are, relative ones are
	 * offsets taken back from the reference time.
	 */
	public static final int TIMEMODE_RELATIVE = 1;

	//Time Labels format mode
	public static final int TIMELABEL_TIME_AND_DATE = 0;
	/**
	 * Label mode codes read in load; they choose XAxisLabelFormatPattern rather than being stored.
	 */
	public static final int TIMELABEL_TIME_ONLY = 1;
	public static final int TIMELABEL_DATE_ONLY = 2;

	// Scrolling configuration
	public static final int NOWIN = 0;
	/**
	 * Scroll step codes; getAutoScrollingRate turns NOWIN through QUATERWIN into window fractions
	 * 0.01, 1, 0.5, 0.3 and 0.25.
	 */
	public static final int FULLWIN = 1;
	public static final int HALFWIN = 2;
	public static final int THIRDWIN = 3;
	public static final int QUATERWIN = 4;

	/**
	 * Length of every per-tag array; addItem and removeItem keep it in step with them.
	 */
	private int numOfTags = 0;

	private Color backgroundColor;
	private Color foregroundColor;

	String xaxisLabel;
	private String trendTitle;

	private int  scrollStep;
	private boolean isOnline=false;
	private boolean isTagDesc=false;
	/*Trend config file version*/
	private int trendCfgVersion;

	/* Time related members in [ms]*/
	private TimeZone serverTimeZone;
	/**
	 * Calendar in the server zone holding the time that relative settings count back from: the
	 * file time stamp in the constructor, and the corrected current time in setTimeProperties.
	 */
	private Calendar referenceTime;
	private String XAxisLabelFormatPattern;
	private String severDateFormatPattern;

    long trendTimePeriod; //0=online
	private long trendStartTime;
	private long trendEndTime;
	private long windowTimePeriod;
	private long windowStartTime;
	private long windowEndTime;

	/* Tags detail */
	private int[]		aTagIds;
	private int[]		aBitNums;
	private int[]		aLineStyles;
	private double[]	aTagLowLimits;
	private double[]	aTagHighLimits;
	private Color[]		aLineColors;
	public String[]		aYAxisLabels;
	private String[]	aGateName;
	private String[]	aStationName;
	private String[] aStationTagName;
	public String[]		aTagDesc;
	private boolean[]	aOverrideLimits;
    private boolean[]   aChkBitNum;
    /**
     * Tag start times in ms, the delay of each before the trend start (trendStartTime minus start
     * time), and the mode (0 keeps the absolute time, 1 follows the trend start, 2 is moved onto
     * the trend start day at load).
     */
    private long[] startTimes;
    private long[] startTimeDelays;
    private int[] startTimeMode;
    
	private String[] stnList = null;

       private long timeDifferences;
	/**
	 * The constructor of the class
	 */
	TrendCfg()
	{
	}

	/**
	 * The constructor of the class
	 */

	TrendCfg(String strFile, long receivedFileTimeStamp, TimeZone serverTimeZone,
		String serverDateFormatPattern, Applet applet, TrendManager manager)throws IOException {
		// These fields must be set before load, which reads trendManager, severDateFormatPattern,
		// referenceTime and nominalSettings.
		this.serverTimeZone = serverTimeZone;
		this.severDateFormatPattern = serverDateFormatPattern;
		trendManager = manager;
		referenceTime = Calendar.getInstance(serverTimeZone);
		Date d = new Date(receivedFileTimeStamp);
		referenceTime.setTime(d);
		nominalSettings = new TimeProperties();
		try {
			URL theWURL = HTMLTools.encodeURL(applet.getDocumentBase(),strFile);
			DataInputStream inputStream = new DataInputStream(theWURL.openStream());
			// The leading int of the raw stream is handed with it to
			// ZToolkit.getStaticInputStream, and load parses the stream that call returns.
			DataInputStream inputStream2 = ZToolkit.getStaticInputStream(inputStream, inputStream.readInt());
			load(inputStream2);
			// load has already closed the inner stream; this closes the one opened on the URL.
			inputStream.close();
			inputStream = null;
		}
		catch (MalformedURLException e) {
	         // A bad URL and a null pointer during loading both reach the caller as
	         // FileNotFoundException, so it sees one failure type for a missing or unreadable
	         // file.
	         throw new FileNotFoundException();
		}
	        catch (NullPointerException e) {
		    e.printStackTrace();
		    throw new FileNotFoundException();
		}
	}

	private void load(DataInputStream ir) throws IOException{

		ResourceHandler 	rh 		= trendManager.getAllRh();
		ResourceHandler 	PrivateRh 	= trendManager.getPrivateRh();
		xaxisLabel = PrivateRh.getResourceString("TIME");
		// The version comes first; fields after it are read only from versions 750, 800 and 832
		// onward, so the read order below must match the writer exactly.
		trendCfgVersion = ir.readInt();

		timeMode = ir.readInt();
		startTime = ir.readLong();
		dateMode = ir.readInt();
		startDate = ir.readLong();
		//more nominal start time and window
		nominalSettings.startTime = startTime;
		nominalSettings.startDate = startDate;
		nominalSettings.timeMode = timeMode;
		nominalSettings.dateMode = dateMode;

		if (dateMode == TIMEMODE_ABSOLUTE) {
			if (timeMode == TIMEMODE_ABSOLUTE) {
				// Both absolute: the date and the time of day are simply added.
				trendStartTime = (startTime+startDate);
			}
			else { /*relative*/
					  // Milliseconds since midnight of the reference time in the server zone, e.g.
					  // 14:30:00.000 gives 14*3,600,000 + 30*60,000 = 52,200,000; with startTime
					  // 3,600,000 the start is startDate + 48,600,000.
					  long receivedTimeOfDate = (1*referenceTime.get(Calendar.MILLISECOND)
						+1*referenceTime.get(Calendar.SECOND)*1000
						+1*referenceTime.get(Calendar.MINUTE)*60*1000
						+1*referenceTime.get(Calendar.HOUR_OF_DAY)*60*60*1000);
					  trendStartTime = receivedTimeOfDate+startDate-startTime;
			}
		}
		else { /*relative*/
			 if (timeMode == TIMEMODE_ABSOLUTE) {
				  // Epoch time minus the time of day gives the reference day's midnight in the
				  // server zone; startTime is then added and startDate taken back, e.g. 28,800,000
				  // and 86,400,000 give 08:00 on the day before.
				  long receivedDateTimeFromDay = referenceTime.getTime().getTime();
				  long receivedTimeOfDate = (1*referenceTime.get(Calendar.MILLISECOND)
					+1*referenceTime.get(Calendar.SECOND)*1000
					+1*referenceTime.get(Calendar.MINUTE)*60*1000
					+1*referenceTime.get(Calendar.HOUR_OF_DAY)*60*60*1000);
				  trendStartTime = receivedDateTimeFromDay-receivedTimeOfDate+startTime-startDate;
			 }
			 else { /*relative*/
				  long receivedDateTimeFromDay = referenceTime.getTime().getTime();
				   // Both relative: both offsets are taken back from the reference instant.
				   trendStartTime = receivedDateTimeFromDay-startTime-startDate;
			 }
		}

		trendTimePeriod = ir.readLong();
		windowTimePeriod = ir.readLong();

		//more nominal start time and window
		nominalSettings.trendTimePeriod = trendTimePeriod;
		nominalSettings.windowTimePeriod = windowTimePeriod;

		/*windows start end time*/
		if (startTime==0 && startDate==0 && timeMode==TIMEMODE_RELATIVE){
			// With zero offsets and a relative time the start moves back one window, so with both
			// modes relative and a 600,000 ms window the window ends at the reference time.
			trendStartTime-=windowTimePeriod;
		}
		// The visible window initially begins at the trend start.
		windowStartTime = trendStartTime;
		windowEndTime = windowStartTime+windowTimePeriod;

		/* Time Range*/

		if (trendTimePeriod>0) {
			 isOnline=false;
			 trendEndTime = trendStartTime+trendTimePeriod;
		}
		else {
			 isOnline=true;
			 trendEndTime = referenceTime.getTime().getTime();
		}
		/*format mode...  */
		switch (ir.readInt()) {
				  case TIMELABEL_TIME_AND_DATE:
						  // Month first when "dd" appears after "MM" in the server pattern, e.g.
						  // "MM/dd/yyyy" gives 3 > 0; if "dd" is absent its index is -1, so the
						  // label is day first.
						  if ((severDateFormatPattern.indexOf("dd"))>(severDateFormatPattern.indexOf("MM"))) {
							  XAxisLabelFormatPattern = "HH:mm:ss MM/dd";
						  }
						  else {
							  XAxisLabelFormatPattern	= "HH:mm:ss dd/MM";
						  }
						  break;
				   case TIMELABEL_TIME_ONLY:
						  XAxisLabelFormatPattern = "HH:mm:ss";
						  break;
				   case TIMELABEL_DATE_ONLY:
						  // Date only reuses the server date pattern unchanged.
						  XAxisLabelFormatPattern = severDateFormatPattern;
						  break;
				  default:
						  // Any unknown code falls back to the day-first pattern.
						  XAxisLabelFormatPattern = "HH:mm:ss dd/MM";
						  break;

				  }


		// Colours are stored as packed RGB ints; Color(int) keeps the low 24 bits and makes the
		// colour opaque.
		backgroundColor = new Color(ir.readInt());
		foregroundColor = new Color(ir.readInt());
		trendTitle = ir.readUTF();
		// Files before version 750 carry no scroll step, so they get HALFWIN, a rate of 0.5.
		if (trendCfgVersion >=750) {
			scrollStep = ir.readInt();
		}
		else {
			scrollStep = HALFWIN;
		}
		// Sizes every per-tag array; a negative count fails with NegativeArraySizeException.
		numOfTags = ir.readInt();

		aTagIds    	= new int[numOfTags];
		aBitNums	= new int[numOfTags];
		aChkBitNum		= new boolean[numOfTags];
		aLineStyles		= new int[numOfTags];
		aTagLowLimits 	= new double[numOfTags];
		aTagHighLimits 	= new double[numOfTags];
		aLineColors		= new Color[numOfTags];
		aYAxisLabels	= new String[numOfTags];
		aGateName		= new String[numOfTags];
		aStationName	= new String[numOfTags];
		aTagDesc		= new String[numOfTags];

		aOverrideLimits	= new boolean[numOfTags];
		aChkBitNum		= new boolean[numOfTags];
		aStationTagName = new String[numOfTags];
        startTimes = new long[numOfTags];
        startTimeDelays = new long[numOfTags];
        startTimeMode = new int[numOfTags];
        
		for (int i = 0 ; i < numOfTags ; i++) {

			aTagIds[i] = ir.readInt();

			// Bit numbers exist from version 800; -1 means no bit is selected and also clears
			// aChkBitNum.
			if (trendCfgVersion >= 800)
			{
				aBitNums[i] = ir.readInt();
			}
			else
			{
				aBitNums[i] = -1;
			}

 			/*Chk bit number which have BIT definition.*/
			if (aBitNums[i] != -1)
				aChkBitNum[i] = true;
			else
				aChkBitNum[i] = false;

			aLineColors[i] 	= new Color(ir.readInt());

			aLineStyles[i] 		= ir.readInt();
			aTagLowLimits[i] 	= ir.readDouble();
			aTagHighLimits[i] 	= ir.readDouble();
			aYAxisLabels[i] 	= ir.readUTF();
			// Before version 750 gate and station names stay null, so the station:tag key becomes
			// "null:null".
			if (trendCfgVersion >=750) {
				aGateName[i] 	= ir.readUTF();
				aStationName[i] = ir.readUTF();

			}
            
            //Read tags start times
            if (trendCfgVersion >= 832)
            {
                // Version 832 adds a flag, a mode and a time per tag; a nonzero flag ignores the
                // stored values and makes the tag follow the trend start.
                int defStartTime = ir.readInt();
                startTimeMode[i] = ir.readInt();
                startTimes[i] = ir.readLong();
                ZMessage.debug(this, "tag name=" + aGateName[i] +
                               "defStartTime=" + defStartTime +
                               " startTime=" + startTimeMode[i]);
                if (defStartTime == 0)
                {
                    // Mode 1 stores an offset before the trend start, e.g. 3,600,000 puts the tag
                    // one hour earlier.
                    if (startTimeMode[i] == 1)
                    {
                        // Relative to the trend start time
                        startTimes[i] = trendStartTime - startTimes[i];
                    }
                    else if (startTimeMode[i] == 2)
                    {
                        // Move the saved start time onto the trend's start day
                        long dayStart = ( (int) (startTimes[i] / (60 * 60 * 1000 * 24))) *
                                        (60 * 60 * 1000 * 24L);
                        // Mode 2 keeps the stored time of day but takes the trend start's day,
                        // counted as whole 86,400,000 ms days since the epoch; a stored
                        // 216,000,000 leaves 43,200,000 ms past its day start, which is added to
                        // the trend's day.
                        int trendDay = (int) (trendStartTime / (60 * 60 * 1000 * 24));
                        startTimes[i] = trendDay * (60 * 60 * 1000 * 24L) +
                                        (startTimes[i] - dayStart);
                    }
                    else if (startTimeMode[i] != 0)
                    {
                        // Force an unrecognized state to be relative
                        startTimeMode[i] = 1;
                        // Any mode other than 0, 1 or 2 becomes mode 1 starting with the trend;
                        // mode 0 keeps the stored absolute time.
                        startTimes[i] = trendStartTime;
                    }
                }
                else
                {
                    // To force relative
                    startTimeMode[i] = 1;
                    startTimes[i] = trendStartTime;
                }
            }
            else
            {
                // Older files put every tag at the trend start in mode 1, so their delay is 0.
                startTimes[i] = trendStartTime;
                startTimeMode[i] = 1;
            }
            // This field holds the diff between the trendstartTime and the tag's start
            // time. If not changed, then it is zeroed out
            startTimeDelays[i] = trendStartTime - startTimes[i];
            ZMessage.debug(this, "load startTimeDelays[" + i + "]=" + startTimeDelays[i]);

			if (stnList!=null && aStationName[i].equals("") && stnList[0].length()!=0) {
				aStationName[i] = stnList[0];
			}
			// This station:gate key, together with bit and start time, is what commConnected
			// compares to find duplicates.
			aStationTagName[i]	= aStationName[i] + ":" + aGateName[i];
		}
		ir.close();
		ir =null;

		/* TimeProperties Test */
		if ((trendStartTime>trendEndTime) || ((!isOnline) && (windowTimePeriod>trendTimePeriod))) {

			// A start after the end, or a fixed range shorter than its window, is reported and
			// then thrown, so the constructor fails with no usable configuration.
			ZMessage.monitor("Trend Configuration", rh, "TYPE_ERRROR",
			PrivateRh.getResourceString("MSG_ILLEGALTIME")+PrivateRh.getResourceString("MSG_CORRECT_TREND"));
			throw new IOException("Illegal time values");

		}
	}

    //Utility function
    private void clearArray(int i)
    {
        // Resets one slot to neutral values without changing array lengths; Double.MIN_VALUE is
        // the smallest positive double, not the most negative one.
        aTagIds[i] = -1;
        aBitNums[i] = -1;
        aChkBitNum[i] = false;
        aLineStyles[i] = -1;
        aTagLowLimits[i] = Double.MIN_VALUE;
        aTagHighLimits[i] = Double.MAX_VALUE;
        aLineColors[i] = null;
        aYAxisLabels[i] = null;
        aGateName[i] = null;
        aStationName[i] = null;
        aOverrideLimits[i] = false;
        aStationTagName[i] = null;
        aTagDesc[i] = null;
    }

	/**
	 * Raw modes and offsets as last read by load or set by setTimeProperties.
	 */
	protected int dateMode;
	protected int timeMode;
	protected long startTime;
	protected long startDate;
	/**
	 * Starts true and is set to false by commConnected once any bit is rejected; no shown code
	 * sets it back.
	 */
	protected boolean isValidBit = true;
	private TrendManager trendManager;
	private TimeProperties nominalSettings;

	/**
	 * Display options held only for their getters and setters; getYAxisLabel reads labelTagDesc.
	 */
	private String fontName;
	private int fontSize;
	private boolean changeFontName;
	private boolean changeFontSize;
	private int	labelTagDesc;
	private boolean legendVertical;

	void commConnected() {
	    // Counts and vectors gather rejected bits and duplicates during the loop so that one popup
	    // per kind can be shown afterwards.
	    int numOfInvalidBits = 0;
		int numOfduplicate = 0;
	    ResourceHandler 	rh 		= trendManager.getAllRh();
		ResourceHandler 	PrivateRh 	= trendManager.getPrivateRh();
	    Vector vDuplicateTagNames = new Vector();
		Vector vInvalidBitNumbers = new Vector();
		Vector vInvalidTagNames = new Vector();

		for (int i = 0 ; i < numOfTags ; i++) {
			double lowLimit,highLimit;
			/* Make sure that parameter are OK after communication restart */
			Tag tag;
			try {
				// If the requester cannot give the tag, the catch only clears its override flag,
				// and the duplicate test below still runs for it.
				tag = trendManager.getRequester().getTag(aTagIds[i]);
				lowLimit = tag.getLowLimit();
				highLimit = tag.getHighLimit();
				// Limits that differ from the tag's own mark the tag as overridden; equal limits
				// leave the flag as it was.
				if (lowLimit != aTagLowLimits[i] || highLimit != aTagHighLimits[i] )
					aOverrideLimits[i] = true;
				int tagFormat	= tag.getFormat();
				aTagDesc[i] 	= tag.getDescription();
				// Formats that allow no bit selection
				if (((tagFormat == 6)||
					(tagFormat == 3)||
					(tagFormat == 2)||
					(tagFormat == 7)) && ((aBitNums[i]!=-1))
					) {
						// Formats 6, 3, 2 and 7 take no bit, so any selected bit is recorded for
						// the popup and replaced with -1.
						isValidBit = false;
						aChkBitNum[i] = false;
						vInvalidBitNumbers.addElement(new Integer(aBitNums[i]));
						vInvalidTagNames.addElement(new String(aGateName[i]));
						aBitNums[i] = -1;
						numOfInvalidBits++;
					}
			// Formats that allow bits 0..15 only
			else if (((tagFormat == 1)||
					 (tagFormat == 0))&&
					 (aBitNums[i]>15)) {
						  // Formats 1 and 0 take bits 0 to 15 only; a higher bit is recorded and
						  // replaced with -1.
						  isValidBit = false;
						  aChkBitNum[i] = false;
						  vInvalidBitNumbers.addElement(new Integer(aBitNums[i]));
						  vInvalidTagNames.addElement(new String(aGateName[i]));
						  aBitNums[i] = -1;
						  numOfInvalidBits++;
					}
			}
			catch (RequesterException ex) {
				aOverrideLimits[i] = false;
			}
	       /*end of make sure invalid bit numbers are defined*/

	       /*test for duplicates: same bit, start time and station:tag name*/

	       int j = 0;
		   // Finds the first index with the same bit, start time and station:tag key; index i
		   // always matches itself, so the scan stops at i at the latest.
		   while (!((aBitNums[j] == aBitNums[i]) &&
			    (startTimes[j] == startTimes[i]) &&
				aStationTagName[j].equals(aStationTagName[i]))) {
	 		  j++;
			}
			// An earlier match makes i a duplicate: it is removed and i is stepped back so the tag
			// shifted into slot i is checked next, e.g. equal tags at 0 and 2 remove tag 2.
			if (j!=i) {
				numOfduplicate++;
				vDuplicateTagNames.addElement(new String(aGateName[j]));
				removeItem(i);
				i--;
			}
		} /*end of for */
		/* Testing invalid Bit numbers and warnings */
		if (!isValidBit) {
				// The first popup offers OK or Cancel; only OK opens a second popup listing each
				// rejected tag with its bit.
				String [] message = new String[3];
				message[0] = PrivateRh.getResourceString("MSG_ILLEGALBIT");
				message[1] = PrivateRh.getResourceString("MSG_BITBONVERT");
				message[2] = PrivateRh.getResourceString("MSG_OKFORINFO");
				String okCancel=rh.getResourceString("OK")+"|"+rh.getResourceString("CANCEL");
				String rString =
				 ZMessage.multiOptionPopup(trendManager, rh, "TYPE_WARNING", message, okCancel);
				// The answer is compared with the localised OK text, so both sides must come from
				// the same resource handler.
				if (rString.equals(rh.getResourceString("OK"))) {
					String [] dInformation = new String[numOfInvalidBits];
					int i=0;
					 while (i<numOfInvalidBits) {
						dInformation[i] = PrivateRh.getResourceString("MSG_TAG")+ vInvalidTagNames.elementAt(i)+
										   "       "+PrivateRh.getResourceString("MSG_BIT")+vInvalidBitNumbers.elementAt(i);
						i++;
					 }
					 rString = ZMessage.multiOptionPopup(trendManager, rh, "TYPE_WARNING", dInformation,rh.getResourceString("OK"));
				}
		}

		 // Same two-step popup for duplicates, naming the kept tag that each removed one matched.
		 if (numOfduplicate!=0) {
				String [] dInformation;
				String okCancel=rh.getResourceString("OK")+"|"+rh.getResourceString("CANCEL");
				String [] message = new String[3];
				message[0] = PrivateRh.getResourceString("MSG_DUPLICATE");
				message[1] = PrivateRh.getResourceString("MSG_REMOVEDUPLICATED");
				message[2] = PrivateRh.getResourceString("MSG_OKFORINFO");
				String rString =
				 ZMessage.multiOptionPopup(trendManager, rh, "TYPE_WARNING", message,okCancel);
				if (rString.equals(rh.getResourceString("OK"))) {
					 dInformation = new String[numOfduplicate];
					 int i=0;
					 while (i<numOfduplicate) {
						dInformation[i] = PrivateRh.getResourceString("MSG_DELTAG")+vDuplicateTagNames.elementAt(i)+PrivateRh.getResourceString("MSG_TAGEXIST");
						i++;
					 }
					 rString = ZMessage.multiOptionPopup(trendManager, rh, "TYPE_WARNING", dInformation,rh.getResourceString("OK"));
				}
		 }
	}

	String getStationTagName(int i){
		return aStationTagName[i];
	}
	void setStationNames(String[] names) {
		stnList = names;
	}

	boolean isOnline() {
	    return isOnline;
	}

	/**
	 * Unknown scroll step codes fall back to half a window.
	 */
	double getAutoScrollingRate() {
	    double rate=0.5;
	    switch (scrollStep) {
				  case NOWIN:
					  rate = 0.01;
					  break;
				  case FULLWIN:
					  rate = 1;
					  break;
				  case HALFWIN:
					  rate = 0.5;
					  break;
				  case THIRDWIN:
					  rate = 0.3;
					  break;
				   case QUATERWIN:
					  rate = 0.25;
					  break;
				  default:
					  rate = 0.5;
					  break;
		    }
		 return rate;
	}

	String getTimeFormatLabel() {
		return XAxisLabelFormatPattern;
	}

	double getTagLowLimit(int index) {return aTagLowLimits[index];}
	double getTagHighLimit(int index) {return aTagHighLimits[index];}
	boolean getOverrideState(int index) {return aOverrideLimits[index];}
	long getTagStartTime(int index) {
	    return startTimes[index];
	}
	long getTagStartTimeDelay(int index) {
	    return startTimeDelays[index];
	}
	int getTagStartTimeMode(int index) {
          return  startTimeMode[index];
       }

	boolean getChkBitNum(int index) {return aChkBitNum[index];}
	int getLineStyle(int index) {return aLineStyles[index];}
	/**
	 * labelTagDesc 1 uses the tag description, 2 the gate name, and any other value the label from
	 * the file.
	 */
	String getYAxisLabel(int index) {
		if (labelTagDesc == 1)
			return aTagDesc[index];
		else
			if (labelTagDesc == 2)
				return aGateName[index];
			else
				return aYAxisLabels[index];
	}
	String getXAxisLabel() {return xaxisLabel;}
	String getTrendTitle() {return trendTitle;}
	long getWindowTimePeriod() {return windowTimePeriod;}
	long getWindowStartTime() {return windowStartTime;}
	long getWindowEndTime() {return windowEndTime;}
	long getTrendStartTime() {return trendStartTime;}
	long getTrendEndTime() {return trendEndTime;}
       void setTrendEndTime(long endtime) {this.trendEndTime=endtime;	    }
	Color getBackgroundColor() {return backgroundColor;}
	Color getForegroundColor() {return foregroundColor;}
	/**
	 * Linear search for the first tag with both the id and the bit; -1 when none matches.
	 */
	int getTagIdxByIdBit(int tagID,int bitNumber){
		int i=0;
		while (i<numOfTags){
			if (aTagIds[i]==tagID && aBitNums[i]==bitNumber) break;
			i++;
		}
		return (i < numOfTags) ? i : -1;
	}
	/**
	 * Matches on the id alone, so with several bits of one tag the first index wins.
	 */
	int getTagIdxById(int tagID) {
	    int i=0;
	    while (i<numOfTags) {
			if (aTagIds[i]==tagID) break;
			i++;
	    }
	    return (i < numOfTags) ? i : -1;
	}

	Color getLineColor(int index) {return aLineColors[index];}
	/**
	 * Returns the field itself, not a copy, so writes to the returned array change the
	 * configuration.
	 */
	int[] getTagIds(){return aTagIds;}
	int[] getBitNums(){return aBitNums;}
	String getTagNames(int index) {
		return aGateName[index];
	}

	String getTagDesc(int i) {
		return aTagDesc[i];
	}

	int getTagBit(int index) {return aBitNums[index];}
	String getStationNames(int index) {return aStationName[index];}
	public TimeProperties getNominalSettings() {
		return nominalSettings;
	}

	public void setTimeProperties(TimeProperties timeSettings) {
	    nominalSettings = timeSettings;
	    // Current time corrected by the manager's time difference becomes the new reference for
	    // relative settings.
	    long currentTime = System.currentTimeMillis() - trendManager.getTimeDifferences();
	    referenceTime.setTimeZone(serverTimeZone);
	    referenceTime.setTime(new Date(currentTime));
            // As in load, a zero period means online.
            if (timeSettings.trendTimePeriod==0)
                 isOnline=true;
            else
            isOnline=false;
            timeMode = timeSettings.timeMode;
	    dateMode = timeSettings.dateMode;
		startTime = timeSettings.startTime;
		startDate = timeSettings.startDate;
		if ((timeSettings.dateMode==TIMEMODE_ABSOLUTE)&&
			(timeSettings.timeMode==TIMEMODE_ABSOLUTE)) {
			trendStartTime = (timeSettings.startTime+timeSettings.startDate);
		}
		else if (timeSettings.timeMode == TIMEMODE_ABSOLUTE){
			// Absolute time with relative date: midnight of the current day in the server zone,
			// plus startTime, minus startDate, plus the zone's raw offset.
			trendStartTime = referenceTime.getTime().getTime()
							 -(referenceTime.get(Calendar.MILLISECOND)
							 +referenceTime.get(Calendar.SECOND)*1000
							 +referenceTime.get(Calendar.MINUTE)*60*1000
							 +referenceTime.get(Calendar.HOUR_OF_DAY)*60*60*1000)+
							 timeSettings.startTime-timeSettings.startDate
							 +serverTimeZone.getRawOffset();
		}
		else {
	  		 // Any relative time mode counts both offsets back from the current reference time.
	  		 trendStartTime = referenceTime.getTime().getTime()-timeSettings.startTime-timeSettings.startDate;
		}

		windowTimePeriod = timeSettings.windowTimePeriod;
		/*windows start end time*/
	        if (timeSettings.startTime==0 && timeSettings.startDate==0 && timeSettings.timeMode==TIMEMODE_RELATIVE){
			// Same one-window step back as in load when both offsets are zero with a relative
			// time.
			trendStartTime-=timeSettings.windowTimePeriod;
		}
		windowStartTime = trendStartTime;
		windowEndTime = windowStartTime+timeSettings.windowTimePeriod;
		/* Time Range Is Online*/
	        if (isOnline) {
			    trendEndTime = referenceTime.getTime().getTime();
	        }
	        else {
	            trendEndTime = trendStartTime+timeSettings.trendTimePeriod;
	        }

	    /* Shift the tags' start times along with the new trend start time */

            for (int i = 0; i < size(); i++)
            {
                // Delays are not recomputed: a zero delay follows the new start, mode 0 with a
                // nonzero delay keeps its absolute time, and others keep their offset, e.g. a
                // delay of 3,600,000 and a new start S give S - 3,600,000.
                long tagStartTimeDelay = getTagStartTimeDelay(i);
                if (tagStartTimeDelay == 0) //the delay is 0 ,means same as trend start time
                {
                    startTimes[i] = trendStartTime;
                }
                else if(startTimeMode[i] != 0)//delay tag relative start time
                {
                    startTimes[i] = trendStartTime - tagStartTimeDelay;
                }
            }
		}

		/*  TREND CONFIG DATA MODIFIERS */


		public void addItem(TagProperties tagproperties) {
			// Appends to every per-tag array together so that index i stays aligned; the delay is
			// taken against the current trend start.
			aTagIds  =ArrayUtil.addArrayElement(aTagIds,tagproperties.id);
			aBitNums = ArrayUtil.addArrayElement(aBitNums,tagproperties.bitNum);
			aGateName =ArrayUtil.addArrayElement(aGateName,tagproperties.tagName);
			aStationName =ArrayUtil.addArrayElement(aStationName,tagproperties.stationName);
			aTagDesc = ArrayUtil.addArrayElement(aTagDesc,tagproperties.tagDesc);
			aLineStyles =ArrayUtil.addArrayElement(aLineStyles,tagproperties.lineStyle);
			aYAxisLabels =ArrayUtil.addArrayElement(aYAxisLabels,tagproperties.label);
			aLineColors = ArrayUtil.addArrayElement(aLineColors,tagproperties.color);
			aTagLowLimits =ArrayUtil.addArrayElement(aTagLowLimits,tagproperties.lowLimit);
			aTagHighLimits = ArrayUtil.addArrayElement(aTagHighLimits,tagproperties.highLimit);
			aOverrideLimits =ArrayUtil.addArrayElement(aOverrideLimits, tagproperties.overrideLimits);
			aChkBitNum =ArrayUtil.addArrayElement(aChkBitNum, tagproperties.chkBitNum);
			startTimes = ArrayUtil.addArrayElement(startTimes, tagproperties.startTime);
			startTimeDelays = ArrayUtil.addArrayElement(startTimeDelays,
				trendStartTime - tagproperties.startTime);
			startTimeMode =ArrayUtil.addArrayElement(startTimeMode, tagproperties.startTimeMode);
			aStationTagName = ArrayUtil.addArrayElement(aStationTagName,
				tagproperties.stationName + ":" + tagproperties.tagName);
			numOfTags++;
		}

		/**
		 * Removes the slot from every per-tag array; the count is not allowed below zero.
		 */
		public void removeItem(int index) {
			aTagIds = ArrayUtil.rmvArrayElement(aTagIds,index);
			aGateName = ArrayUtil.rmvArrayElement(aGateName,index);
			aTagDesc = ArrayUtil.rmvArrayElement(aTagDesc,index);
			aBitNums = ArrayUtil.rmvArrayElement(aBitNums,index);
			aStationName = ArrayUtil.rmvArrayElement(aStationName,index);
			aLineStyles = ArrayUtil.rmvArrayElement(aLineStyles,index);
			aYAxisLabels = ArrayUtil.rmvArrayElement(aYAxisLabels,index);
			aLineColors = ArrayUtil.rmvArrayElement(aLineColors,index);
			aTagLowLimits = ArrayUtil.rmvArrayElement(aTagLowLimits,index);
			aTagHighLimits = ArrayUtil.rmvArrayElement(aTagHighLimits,index);
		 	aOverrideLimits = ArrayUtil.rmvArrayElement(aOverrideLimits, index);
			aChkBitNum = ArrayUtil.rmvArrayElement(aChkBitNum, index);
			startTimes = ArrayUtil.rmvArrayElement(startTimes, index);
			startTimeDelays = ArrayUtil.rmvArrayElement(startTimeDelays, index);
			startTimeMode = ArrayUtil.rmvArrayElement(startTimeMode, index);
			aStationTagName = ArrayUtil.rmvArrayElement(aStationTagName, index);
			if (numOfTags>0)
				numOfTags--;
		}
		public int getNumOfTags() {return numOfTags;}
		public void removeAll() {
			// Removes from the end so each removal leaves the lower indices in place.
			for (int i=numOfTags-1;i>=0;i--){
				removeItem(i);
			}
			numOfTags=0;
		}

	/* Implementation of DialogInterObject*/

		public void setItem(TagProperties item,int index) {
			// Overwrites the display, limit and bit fields of one slot; start times, delays, modes
			// and the station:tag key are left unchanged.
			aTagIds[index] = item.id;
			aGateName[index] = item.tagName;
			aTagDesc[index] = item.tagDesc;
			aBitNums[index] = item.bitNum;
			aStationName[index] = item.stationName;
			aLineStyles[index] = item.lineStyle;
			aYAxisLabels[index] = item.label;
			aLineColors[index] = item.color;
			aTagLowLimits[index] = item.lowLimit;
			aTagHighLimits[index] = item.highLimit;
			aOverrideLimits[index] = item.overrideLimits;
			aChkBitNum[index] = item.chkBitNum;
		}
		public void setValue(Object aValue) {
		}
		/**
		 * The dialog works on this object directly.
		 */
		public Object getValue() {
		 	return this;
		}

		public int size() {
			return numOfTags;
		}

		public TimeZone getServerTimeZone(){
		    // Hands out a clone so callers cannot change the zone used in the time calculations.
		    return (TimeZone) serverTimeZone.clone();
		}

		/**
		 * Builds trend-level lines first, then appends a tag details block inside the loop for
		 * each tag.
		 */
		public String toString() {
			// Zero level
			StringBuffer tagDetails = new StringBuffer("");
			// First Level
			StringBuffer trendDetails = new StringBuffer("");

			trendDetails.append("Version " + trendCfgVersion + "\n");
			trendDetails.append("trendTimePeriod " + trendTimePeriod + "\n");
			trendDetails.append("trendStartTime " + trendStartTime + "\n");
			trendDetails.append("trendEndTime " + trendEndTime + "\n") ;
			trendDetails.append("windowTimePeriod " + windowTimePeriod + "\n") ;
			trendDetails.append("windowStartTime " + windowStartTime + "\n") ;
			trendDetails.append("windowEndTime " + windowEndTime + "\n") ;
			trendDetails.append("backgroundColor " + backgroundColor + "\n") ;
			trendDetails.append("foregroundColor " + foregroundColor + "\n") ;
			trendDetails.append("trendTitle " + trendTitle + "\n");
			trendDetails.append("scrollStep " + scrollStep + "\n");
			trendDetails.append("isOnline " + isOnline + "\n");
			 // Second - Detailes level

			for (int i=0;i<numOfTags;i++) {
				tagDetails.append("Name "+aGateName[i]+"\n");
				tagDetails.append("Description "+aTagDesc[i]+"\n");
				tagDetails.append("Station "+aStationName[i]+"\n");
				tagDetails.append("ID "+aTagIds[i]+"\n");
				tagDetails.append("Bit "+aBitNums[i]+"\n");
				tagDetails.append("Style "+aLineStyles[i]+"\n");
				tagDetails.append("LLm "+aTagLowLimits[i]+"\n");
				tagDetails.append("HLm "+aTagHighLimits[i]+"\n");
				tagDetails.append("Color "+aLineColors[i]+"\n");
				tagDetails.append("Label "+aYAxisLabels[i]+"\n");
				tagDetails.append("Start time "+startTimes[i]+"\n");
				tagDetails.append("Start time mode "+startTimeMode[i]+"\n");
				trendDetails.append("<<Tag Details>>"+" {\n"+tagDetails.toString()+"}\n");
			}

			      return trendDetails.toString();

		}

		public String getFontName() {
			return fontName;
		}

		public void setFontName(String fontName) {
			this.fontName = fontName;
		}

		public int getFontSize() {
			return fontSize;
		}

		public void setFontSize(int fontSize) {
			this.fontSize = fontSize;
		}

		public boolean isChangeFontName() {
			return changeFontName;
		}

		public void setChangeFontName(boolean changeFontName) {
			this.changeFontName = changeFontName;
		}

		public boolean isChangeFontSize() {
			return changeFontSize;
		}

		public void setChangeFontSize(boolean changeFontSize) {
			this.changeFontSize = changeFontSize;
		}

		public int getLabelTagDesc() {
			return labelTagDesc;
		}

		public void setLabelTagDesc(int labelTagDesc) {
			this.labelTagDesc = labelTagDesc;
		}

		public boolean isLegendVertical() {
			return legendVertical;
		}

		public void setLegendVertical(boolean legendVertical) {
			this.legendVertical = legendVertical;
		}

        /**
         * Stored only through this pair; setTimeProperties reads the manager's value instead.
         */
        public long getTimeDifferences() {
            return timeDifferences;
        }

        public void setTimeDifferences(long timeDifferences) {
            this.timeDifferences = timeDifferences;
        }

}  /*End Of Class */
