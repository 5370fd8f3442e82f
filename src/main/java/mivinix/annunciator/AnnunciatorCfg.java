package mivinix.annunciator;

import java.awt.Color;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import mivinix.datatypes.AlarmFilter;
import mivinix.datatypes.AlarmHisFilter;
import mivinix.ui.UserClasses;
import mivinix.util.AlarmFilterParser;
import mivinix.util.HTMLTools;
import mivinix.util.ResourceHandler;

class AnnunciatorCfg
{
    /** Max number of Columns support by Annunciator*/
    static final int MAX_COLUMNS = 22;

    /** Number of color table entries */
    static final int COLOR_TABLE_SIZE = 10;  

    //
    //  Default names of Alert File
    //
    /** Filter name and description used for files older than version 800 */
    public static final String OLD_FILTER = "OLD_FILTER";
    public static final String OLD_DESC = "Filter from verion 7.6";

    //
    //  Constants of Time Mode
    //
    /** Time Mode Absolute*/
    public static final int TIMEMODE_ABSOLUTE = 0;
    /** Time Mode Relative*/
    public static final int TIMEMODE_RELATIVE = 1;
    /** Time mode relative date */
    public static final int TIMEMODE_RELATIVEDATE = 2;

    //
    //  Private Fields
    //

    /** Private resource handler */
    private ResourceHandler annRh;
    /** Shared resource handler */
    private ResourceHandler allRh;
    /** All alert filters */
    private Vector alertFilter;
    private int numOfFilters;
    /** Filters defined by the filter parser */
    private AlarmFilter[] defAlarmFilter;
    private int numOfDefFilter;;
    private AlarmFilterParser filterParser;
    /** User defined names of the alarm user fields */
    private String[] userFieldNames = null;       		
    /** History filter uses for readHistory();*/
    protected AlarmHisFilter alarmHisFilter = new AlarmHisFilter(); 

    /** Full class mask of alert classes */
    protected int _classMask = -1;
    /** Class mask of history mask */
    protected int _classMaskHis = -1;

    /** Alert stating from mode */
    protected int startFromMode = TIMEMODE_RELATIVEDATE;
    /** Alert stating to mode*/
    protected int startToMode = TIMEMODE_RELATIVE;
    /** Alert acknowledge from mode */
    protected int ackFromMode = TIMEMODE_RELATIVE;
    /** Alert acknowledge to mode */
    protected int ackToMode = TIMEMODE_RELATIVE;
    /** Ended alert from mode*/
    protected int endFromMode = TIMEMODE_RELATIVE;
    /** Ended alert to mode */
    protected int endToMode = TIMEMODE_RELATIVE;

    /** Start time from date */
    protected long startTimeFrom = 0;
    /** Start time to date */
    protected long startTimeTo = 0;
    /** Acknowledge time from date */
    protected long ackTimeFrom = 0;
    /** Acknowledge time to date */
    protected long ackTimeTo = 0;
    /** Ended time from date */
    protected long endTimeFrom = 0;
    /*** Ended time to date */
    protected long endTimeTo = 0;

    private boolean alertAckAllowed;
    private boolean alertAckAllAllowed;
    private boolean alertEndAllowed;
    private boolean sortAllowed;
    private boolean filterChangeAllowed;
    private boolean fieldSizingAllowed;
    private boolean fieldOrderingAllowed;
    private boolean assistFileAllowed;

    private int numOfColumns;
    private int[] fieldOrder;  // a field id column number

    private int sortedField;
    private int[] sortOrder;    // the sort order for each field
    private float columnWidths[];
    private int[] columnSizeByFid;
    private int timeFormat;

    private int backgroundColorField, textColorField;
    private int[] backgroundColorLimit, textColorLimit;
    private Color[] backgroundColorColors, textColorColors;
    private String[] stnNameList;

    private int ver;
    protected BaseAnnunciator ann;

    private long millisServerPrecision = 0;
    private TimeZone serverTimeZone = TimeZone.getDefault();
    protected UserClasses userClasses = new UserClasses();
    protected boolean isOnline = true;

    /**
	 * Double click actions.
	 */
	public static final int ACTION_ASSIST = 0;
	public static final int ACTION_ACK = 1;
	public static final int ACTION_ACKASS = 2;
    protected int doubleClickAction = ACTION_ASSIST;


    /**
     * Annunciator Configuration Constructor.
     * Reads the configuration file relative to the document base.
	 * @param fileName File name
     */
    AnnunciatorCfg(BaseAnnunciator _ann, String fileName)
	throws FileNotFoundException, IOException
    {
	ann = _ann;
	try {
	    URL url = HTMLTools.encodeURL(ann.getDocumentBase(), fileName);
	    read(new DataInputStream(url.openStream()));
	} catch (MalformedURLException e) {
	    throw new FileNotFoundException();
	} catch (NullPointerException e) {
	    throw new FileNotFoundException();
	}

    // Set after read, so the station list starts empty until setStnNameList supplies one.
    stnNameList = new String[0];

    }

    // Read the config information from the file.
    private void read (DataInputStream file) throws IOException
    {
    alertFilter = new Vector();
	// The file version written into the first int
	ver = file.readInt();
	// Files from version 800 on store a filter count followed by filter names. Older files hold
	// one filter with full data, which gets a fixed name and description.
	if (ver >= 800)
	    numOfFilters = file.readInt();
	else
	    numOfFilters = 1;

	AlarmFilter filter;
	for (int i = 0; i < numOfFilters; i++)
	{
	    filter = new AlarmFilter ();

	    // From version 800 on only the filter name is read here; the rest of the filter data is
	    // filled in later by setListAlarmFilter from the filter parser.
	    if (ver >= 800)
		filter.name = file.readUTF();
	    else
	    {
		filter.name = OLD_FILTER;
		filter.description = OLD_DESC;
		filter.read (file);
	    }

	    alertFilter.addElement (filter);
	}

	// Read the permissions
	if (file.readByte() == 1)
	    alertAckAllowed = true;
	if (file.readByte() == 1)
	    alertAckAllAllowed = true;
	if (file.readByte() == 1)
	    alertEndAllowed = true;
	if (file.readByte() == 1)
	    sortAllowed = true;
	if (file.readByte() == 1)
	    filterChangeAllowed = true;
	if (file.readByte() == 1)
	    fieldSizingAllowed = true;
	if (file.readByte() == 1)
	    fieldOrderingAllowed = true;
	if (file.readByte() == 1)
	    assistFileAllowed = true;
	// older versions do not have the online flag,
	// assume it is always online

    if (ver >= 833)
    {
        if (file.readByte() == 1)
            isOnline = true;
        else
            isOnline = false;
        
        doubleClickAction = file.readInt();
    }
	//
	// read the display information
	numOfColumns = file.readInt ();   // number of displayed columns
	fieldOrder = new int [numOfColumns];
	for (int i = 0; i < numOfColumns; i++)
	    fieldOrder [i] = file.readByte ();
	// The column block is padded to MAX_COLUMNS bytes. Older versions had fewer field ids, so less
	// padding is skipped: 22 - n for 820+, 22 - n - 6 for 810, 22 - n - 11 for 800, and 22 - n -
	// 13 before that. The size of the sort and width tables follows the version as well (23, 17,
	// 12 or 10).
	if (ver >= 820)
	{
	    // skip the blank fields
	    file.skipBytes (MAX_COLUMNS - numOfColumns);
	    
	    sortedField = file.readByte();  // the sorted field
        
	    //
	    // read the sort order (ascending or not)
        sortOrder = new int [23];  // there may be 23 fields
        for (int i = 0; i < 23; i++)
        sortOrder [i] = file.readByte ();
    
        // the field size by id (e.g. field place in screen)
        columnSizeByFid = new int[23];
        for (int i = 0; i < 23;i++)
        columnSizeByFid[i] = file.readInt ();
	}
    else if (ver == 810)
    {
    	file.skipBytes (MAX_COLUMNS - numOfColumns - 6);  // skip the blank fields
    sortedField = file.readByte();  // the sorted field
    
    //
    // read the sort order (ascending or not)
    sortOrder = new int [17];  // there may be 17 fields
    for (int i = 0; i < 17; i++)
	sortOrder [i] = file.readByte ();

    // the field size by id (e.g. field place in screen)
    columnSizeByFid = new int[17];
    for (int i = 0; i < 17;i++)
	columnSizeByFid[i] = file.readInt ();   
    }
    else if (ver == 800)
	{
	    file.skipBytes (MAX_COLUMNS - numOfColumns - 11);  // skip the blank fields
        sortedField = file.readByte();  // the sorted field
        
        //
        // read the sort order (ascending or not)
        sortOrder = new int [12];  // there may be 12 fields
        for (int i = 0; i < 12; i++)
        sortOrder [i] = file.readByte ();

        // the field size by id (e.g. field place in screen)
        columnSizeByFid = new int[12];
        for (int i = 0; i < 12;i++)
        columnSizeByFid[i] = file.readInt ();   
	}
	else
	{
        file.skipBytes (MAX_COLUMNS - numOfColumns - 13);  // skip the blank fields
        sortedField = file.readByte();  // the sorted field
        
        //
        // read the sort order (ascending or not)
        sortOrder = new int [10];  // there may be 10 fields (old format)
        for (int i = 0; i < 10; i++)
        sortOrder [i] = file.readByte ();

        // the field size by id (e.g. field place in screen)
        columnSizeByFid = new int[10];
        for (int i = 0; i < 10;i++)
        columnSizeByFid[i] = file.readInt ();   
	}

	// the time format
	timeFormat = file.readByte ();

	//
	// read the background and text color tables
	backgroundColorColors = new Color[COLOR_TABLE_SIZE];
	textColorColors = new Color[COLOR_TABLE_SIZE];
	backgroundColorLimit = new int[COLOR_TABLE_SIZE];
	textColorLimit = new int[COLOR_TABLE_SIZE];
		
	// Each color table is one field id byte, then COLOR_TABLE_SIZE int limits, then
	// COLOR_TABLE_SIZE int RGB values.
	backgroundColorField = file.readByte ();
	for (int i = 0; i < COLOR_TABLE_SIZE; i++)
	    backgroundColorLimit[i] = file.readInt ();
	for (int i = 0; i < COLOR_TABLE_SIZE; i++)
	    backgroundColorColors[i] = new Color (file.readInt ());

	textColorField = file.readByte ();
	for (int i = 0; i < COLOR_TABLE_SIZE; i++)
	    textColorLimit[i] = file.readInt ();
	for (int i = 0; i < COLOR_TABLE_SIZE; i++)
	    textColorColors[i] = new Color (file.readInt ());

	file.close();
    }

    /**
     * Set the user defined names of the Alarm Status fields
     */
    public void setAlarmUserFieldNames(String[] names)
    {
        if (userFieldNames == null)
        userFieldNames = new String [names.length];
    // Copies exactly five names. The array passed in must have at least five entries, and on the
    // first call it must also have length five or more.
    for (int i = 0; i < 5; i ++)
        userFieldNames[i] = names[i];
    }

    /**
     * Return a clone of the String array with the user
     * defined field names
     */
    public String[] getAlarmUserFieldNames()
    {
	return (String[]) userFieldNames.clone ();
    }

    public void setListAlarmFilter(AlarmFilterParser _filterParser)
    {
    	filterParser = _filterParser;
    	// Saved filters that have no matching name among the parser's defined filters are removed.
    	// Matches take their data from the parser's definition.
    	if (_filterParser.isFileExist() && ver >= 800)
    	{
    	    defAlarmFilter = _filterParser.getAlarmFilter();
    	    numOfDefFilter = _filterParser.getNumOfDefFilters();
    	    boolean isFounded;
    	    for (int i = 0; i < numOfFilters; i++)
    	    {
    		isFounded = false;	
    		for (int j = 0; j < numOfDefFilter; j++)
    		if (((AlarmFilter)alertFilter.elementAt(i)).name.equals(defAlarmFilter[j].name))
    		{
    		    isFounded = true;
    		    getFilterData((AlarmFilter)alertFilter.elementAt(i), defAlarmFilter[j]);
    		    break;
    		}
    		if (!isFounded)
    		{
    		    removeElementAt(i);
    		    // The index is stepped back after a removal so the element shifted into slot i is
    		    // still checked.
    		    i--;
    		}
    	    }
    	}
    	else
    	{
    	    // When no filter file exists, the parser is seeded with the filters read from this
    	    // configuration.
    	    if (!_filterParser.isFileExist())
    		_filterParser.setAlarmFilter(alertFilter);
    	}
    }
    
    private void getFilterData(AlarmFilter filterDest, AlarmFilter filterSource)
    {
    	filterDest.description = filterSource.description;
    	filterDest.minSeverity = filterSource.minSeverity;
    	filterDest.maxSeverity = filterSource.maxSeverity;
    	filterDest.minZone = filterSource.minZone;
    	filterDest.maxZone = filterSource.maxZone;
    	filterDest.classMask = filterSource.classMask;
    	filterDest.numOfStns = filterSource.numOfStns;
    
    	// Station names are copied one by one into a new array, so later edits to the source array
    	// don't reach this filter.
    	filterDest.stnNames = new String[filterDest.numOfStns];
    	for (int j = 0; j < filterDest.numOfStns; j++)
    	    filterDest.stnNames[j] = filterSource.stnNames[j];
    	
    	filterDest.userFields = new String[5];
    	for (int j = 0; j < 5; j++)
    	    filterDest.userFields[j] = filterSource.userFields[j];
    
    	filterDest.familyPrefix = filterSource.familyPrefix;
    	filterDest.allStations = filterSource.allStations;
    }

    /**
     * Return this filter parser
     */
    public AlarmFilterParser getFilterParser()
    {
    	return filterParser;
    }
    
    // return the number of filter tables in the file
    int getNumOfFilters()
    {
        return alertFilter.size();
    }

    // Return an array of filter names
    String[] getFiltersName()
    {
        // The size comes from numOfFilters, so it must stay equal to alertFilter.size().
        // removeElementAt and setAlarmFilter keep the two in step.
        String[] names = new String [numOfFilters];
        for (int i = 0; i < numOfFilters; i++)
            names [i] = ((AlarmFilter)alertFilter.elementAt(i)).name;

        return names;
    }

    // Return an array of filters
    AlarmFilter[] getAlarmFilters()
    {
        AlarmFilter[] filters = new AlarmFilter[numOfFilters];
        for (int i = 0; i < numOfFilters; i++)
            filters [i] = (AlarmFilter)alertFilter.elementAt(i);

        return filters;
    }

    AlarmFilter getAlarmFilterByIndex(int index)
    {
        return (AlarmFilter) alertFilter.elementAt(index);
    }

    String getFilterNameByIndex(int index)
    {
        return ((AlarmFilter) alertFilter.elementAt(index)).name;
    }

    void removeElementAt(int index)
    {
	alertFilter.removeElementAt(index);
	numOfFilters--;
    }
    void setFinalAlarmFilters()
    {
    	// updateFilter runs on its own thread, so the caller does not wait for it.
    	new Thread()
    	{
    	   public void run()
    	   {
        		ann.updateFilter();
    	   }
    	}.start();
    }
    
    void returnToOrg(AlarmFilter[] filter, String[] fieldNames, int numOfFields)
    {
        alertFilter.removeAllElements();
        for (int i = 0; i < numOfFields; i++)
            alertFilter.addElement (filter[i]);
        numOfFilters = getNumOfFilters();
    }

    void setAlarmFilter(AlarmFilter filter, int num)
    {
        // An index at or past the end appends the filter. A smaller index replaces the filter in
        // that slot.
        numOfFilters = alertFilter.size();
        if (num < numOfFilters)
        {
            alertFilter.removeElementAt(num);
            alertFilter.insertElementAt(filter,num);
        }
        else
        {
            alertFilter.addElement (filter);
            numOfFilters++;
        }
    }
    
    void setDefAlarmFilter(AlarmFilter filter, int numOfFilter)
    {
	int i;
	numOfDefFilter = filterParser.getNumOfDefFilters();
	if (numOfFilter < numOfDefFilter)
	{
	    filterParser.changeAlarmFilter(filter, numOfFilter);
	}
	else
	{
	    filterParser.addAlarmFilter(filter);
	}
	numOfDefFilter = filterParser.getNumOfDefFilters();
	defAlarmFilter = filterParser.getAlarmFilter();
	// Only the first saved filter whose name matches, ignoring case, is replaced.
	for (i = 0; i < numOfFilters; i ++)
	   if (((AlarmFilter)alertFilter.elementAt(i)).name.equalsIgnoreCase(filter.name))
	   {
	       changeFilter(i, filter);
	       break;
	   }
    }

    private void changeFilter (int numOfFilter, AlarmFilter filter)
    {
	alertFilter.removeElementAt(numOfFilter);
	alertFilter.insertElementAt(filter, numOfFilter);
    }
    
    // Return the history filter.
    AlarmHisFilter getAlarmHisFilter()
    {
        return alarmHisFilter;
    }
    
    void setAlarmHisFilter(AlarmHisFilter _filter)
    {
    	alarmHisFilter = _filter;
    }
    
    // Request a history report with the history filter
    void readHistory()
    {
    	ann.report(alarmHisFilter);
    }

    // Set the stations of all filters
    void setAlarmFilterStations(String[] stations)
    {
        for (int i = 0; i < numOfFilters; i ++)
            ((AlarmFilter)alertFilter.elementAt(i)).setStations (stations);
    }

    // Return the stations of the first filter

    String[] getAlarmFilterStations()
    {
    
        // Only the first filter is used. At least one filter must exist.
        return ((AlarmFilter)alertFilter.elementAt(0)).getStations();
    }
    
    void setStnNameList(String[] stations)
    {
        if (stations != null)
        	stnNameList = stations;
    }
    
    String[] getStnNameList()
    {
        return stnNameList;
    }


    //
    // Methods dealing with the field layout (Displayed fields
    //
    
    // return the order in which the columns are displayed
    // each int is the field ID
    int[] getDisplayOrderFid()
    {
        return fieldOrder;
    }

    // set the column display order to the given array
    void setDisplayOrderFid (int[] newFieldOrder)
    {
        fieldOrder = new int [newFieldOrder.length];
        // The caller's array is kept as is, so later changes by the caller change the display
        // order.
        fieldOrder = newFieldOrder;
    // If the sorted field is no longer displayed, sorting moves to the first displayed column.
    // This needs a non-empty order.
    if (!isfidInDislplayOrder (getSortedField()))
        setSortedField (fieldOrder[0]);
        
        ann.updateDisplay();
    }

    // return the fld Id at the indicated display loction
    int getFieldId(int position)
    {
        return fieldOrder[position];
    }
    
    // return the column in which the given field is currently found.
    int getColumnByFid (int fld)
    {
        int i = 0;

        while ((i < fieldOrder.length) && (fieldOrder[i] != fld))
        i++;

        // Returns fieldOrder.length when the field is not displayed.
        return i;
    }

    // get the number of columns that currently exist.
    int getNumOfColumns()
    {
        return fieldOrder.length;
    }
    
    // return the width (as a fraction of the total) of each field (in display order)
    float[] getColumnWidths()
    {
        // The widths are fractions of the summed sizes of the displayed fields. Sizes 100, 300
        // give 0.25, 0.75. A zero sum gives NaN.
        float sum = 0;
      columnWidths = new float [fieldOrder.length];
      for (int i = 0; i < fieldOrder.length; i++)
          sum += (float)columnSizeByFid[fieldOrder[i]];
      for (int i = 0; i < fieldOrder.length; i++)
        columnWidths [i] = (float)columnSizeByFid[fieldOrder[i]] / sum;
    return columnWidths;
    }

    /*
     * Returns the sort order for a field by its field ID.
     *
     * @param fld The field ID.
     * @return The sort order of the field.
     */
    int getSortOrderByFid (int fld)
    {
        return sortOrder[fld];
    }
    int[] getSortOrderByFid (int[] fld)
    {
        int[] retValue = new int [fld.length];

    for (int i = 0; i < fld.length; i++)
    	retValue[i] = sortOrder[fld[i]];
    	
    return retValue;
    }
    int getSortedField()
    {
        return sortedField;
    }
    void setSortOrderByFid (int fld, int order)
    {
        sortOrder[fld] = order;
    }
    
    void setSortedField (int fld)
    {
        sortedField = fld;
    }
    
    //
    // Checks if the field is displayed currently
    //
    boolean isfidInDislplayOrder (int fld)
    {
        int i = 0;

        while ((i < fieldOrder.length) && (fieldOrder[i] != fld))
        i++;

	if (i == (fieldOrder.length))
	    return  false;

	return true;
    }

    int getTextColorFid()
    {
        return textColorField;
    }

    int getBackgroundColorFid()
    {
        return backgroundColorField;
    }

    // return a background color for the given value
    Color getBackGroundColor(int val)
    {
        // The first limit at or above the value picks the color, so the limits are expected in
        // ascending order. A value above all limits gives white.
        for (int i = 0; i < backgroundColorLimit.length; i++)
            if (backgroundColorLimit[i] >= val)
            return backgroundColorColors[i];
        return Color.white;
    }

    // return a text color for the given value
    Color getTextColor(int val)
    {
        // As for the background, but a value above all limits gives black.
        for (int i = 0; i < textColorLimit.length; i++)
            if (textColorLimit[i] >= val)
            return textColorColors[i];
        return Color.black;
    }

    // return the time format selected
    int getTimeFormat()
    {
        return timeFormat;
    }
    
    //
    // Methods dealing with the what is permitted for the users
    //
    // Check for permission to perform alert acknowledge
    boolean isAlarmAckAllowed()
    {
        return alertAckAllowed;
    }
    
    boolean isAlarmAckAllAllowed()
    {
        return alertAckAllAllowed;
    }
    
    boolean isAlarmEndAllowed()
    {
        return alertEndAllowed;
    }
    
    boolean isSortingAllowed()
    {
        return sortAllowed;
    }
    
    boolean isFieldSizingAllowed()
    {
        return fieldSizingAllowed;
    }
    
    boolean isDisplayControlAllowed()
    {
        return fieldOrderingAllowed;
    }
    
    boolean isFilterChangeAllowed()
    {
        return filterChangeAllowed;
    }
    
    // Check for permission to change the assist file
    boolean isAssistFileAllowed()
    {
        return assistFileAllowed;
    }

    public TimeZone getServerTimeZone()
    {
        return serverTimeZone;
    }

    public long getTimeDifferences()
    {
        return millisServerPrecision;
    }
    
    public void setTimeParams(TimeZone _serverTimeZone,
                              long _millisServerPrecision)
    {
        serverTimeZone = _serverTimeZone;
        millisServerPrecision = _millisServerPrecision;
        Calendar cal = Calendar.getInstance(serverTimeZone);
        // The current time is shifted by the stored server offset and read in the server time
        // zone.
        cal.setTime(new Date(System.currentTimeMillis() - millisServerPrecision));
    // Subtracting the elapsed part of the day gives midnight in the server zone. For 14:30:05.250
    // that is 250 + 5000 + 1800000 + 50400000 ms.
    alarmHisFilter.startTimeFrom = cal.getTime().getTime() -
                       (cal.get(Calendar.MILLISECOND) * 1 +
				cal.get(Calendar.SECOND) * 1000 +
				cal.get(Calendar.MINUTE) * 60 * 1000 +
				cal.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000);
    alarmHisFilter.startTimeTo = cal.getTime().getTime();
        alarmHisFilter.endTimeFrom = cal.getTime().getTime();
	alarmHisFilter.endTimeTo = cal.getTime().getTime();

    alarmHisFilter.ackTimeFrom = cal.getTime().getTime();
        alarmHisFilter.ackTimeTo = cal.getTime().getTime();
    // Only the relative-date mode follows the computed midnight; the other modes keep their stored
    // start time.
    if (startFromMode == TIMEMODE_RELATIVEDATE)
        startTimeFrom = alarmHisFilter.startTimeFrom;
    }
    public Locale getLocale()
    {
	return Locale.ENGLISH;
    }
    
    public void setRhCfg (ResourceHandler _annRh, ResourceHandler _allRh)
    {
    annRh = _annRh;
    allRh = _allRh;
    }
    
    public ResourceHandler getPrivateRh()
    {
        return annRh;
    }
    
    public ResourceHandler getAllRh()
    {
        return allRh;
    }
}
