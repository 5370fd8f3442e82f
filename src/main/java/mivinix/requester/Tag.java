package mivinix.requester;

import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;
import java.util.zip.ZipInputStream;

import mivinix.datatypes.TagDataSegment;
import mivinix.util.ZMessage;

/**
 * Represents a server TAG (TagMapper or PLC)<p>
 * The tag definition is fetched from the server when it is needed for the first time.
 * As long as the tag is not 'registered' with the server and its value is not
 * supplied by the event mechanism, the value is read from the server
 * when getValue or getString is called.
 * Listeners added with addTagListener receive value, string and status events.<br>
 * The public constants reflect the data types and source types a tag may have in the server.
 */
public class Tag {
 
 /** Unsigned 16 bit*/
 public static final int UNSIGNED16 = 0;
 /** Signed 16 bit*/
 public static final int SIGNED16 = 1;
 /** BCD*/
 public static final int BCD = 2;
 /** Float*/
 public static final int FLOAT = 3;
 /** Signed 32 bit*/
 public static final int SIGNED32 = 4;
 /** Unsigned 32 bit*/
 public static final int UNSIGNED32 = 5;
 /** Digital*/
 public static final int DIGITAL = 6;
 /** String*/
 public static final int STRING = 7;
  
 /** Dummy source type*/
 public static final int DUMMY = 1;
 /** PLC point source type*/
 public static final int PLC = 2;
 /** Compound point source type*/
 public static final int COMPOUND = 3;  
  
 /** Register the tag with the server when the first listener is added */
 public static final int REQUEST_EVENT = 0;
 /** Never register the tag with the server - each getValue will read the value from the server */
 public static final int NOT_REQUEST_EVENT = 1;  
  
 private int id;
 private int sourceType;
 private int formatType;
 private int groups;
 private double lowLimit;
 private double highLimit;
 private int maxStringLength;
 private String name = null;
 private String nameWithNoStn = null;
 private String stationName = null;
 private String description;
 /**
  * Starts true, so a tag reports a comm error until a value or status event arrives.
  */
 private boolean commError = true;  
 private double value;
 private String strValue;
 private long timeStamp;

 private Requester requester;
 private Vector listeners;
 private boolean _queryTagDefinitionDone = false;
 private boolean isRegistered = false; // is the tag registered in the server
 private boolean isValueRequested = false;

 private GetTagHisDataSegURLQuery gth;
  
/**
 * Constructor.
 * @param requester
 * @param id the tag id in the server DB
 */
 public Tag(Requester requester,int id) {
  this.id = id;
  this.requester = requester;}

/**
 * Constructor.
 * @param requester
 * @param id the tag id in the server DB
 * @param name tag name
 */

 public Tag(Requester requester, int id, String name)
 {
  this.id = id;
  this.requester = requester;
  this.name = name;
 }

/**
 *  Add a tag listener to this Tag object
 *  In case the eventModeOption=REQUEST_EVENT and this is the first listener, 
 *   then the tag event is requested, if eventModeOption=NOT_REQUEST_EVENT, only add tag to the 
 *   'monitored' list, but don't request tag events
 * @param tl TagListener to add
 * @param eventOptionMode 
 */ 
 public void addTagListener(TagListener tl, int eventOptionMode) {
  if (listeners == null)
   listeners = new Vector(1);
  
  listeners.addElement(tl);
  
  // Only the first listener triggers registration; later listeners reuse the same registration.
  if ((eventOptionMode==REQUEST_EVENT) && (listeners.size()==1)) 
   reqTagEvents(true);
 }
 
/**
 * Remove a tag listener from event notification
 * @param tl TagListener
 */ 
 public void removeTagListener(TagListener tl) {
  if (listeners == null) return;
  // This overload never unregisters, even when the last listener leaves.
  listeners.removeElement(tl);}

/**
 * Remove a tag listener from event notification
 * @param tl TagListener
 * @param eventOptionMode 
 */ 
 public void removeTagListener(TagListener tl, int eventOptionMode) {
  if(listeners != null) {
   listeners.removeElement(tl);

   if (eventOptionMode==REQUEST_EVENT && listeners.size()==0) 
    reqTagEvents(false);
  }
 }

/**
 * Send tag last values event for 1 specific listener
 */
 private void sendLastValueEvent(TagListener tl) {
  try {
   if (isNumeric())
    tl.tagValueChanged(this,
     new TagValueChangedEvent(getId(),getValue(),getTimeStamp()));
   else
    tl.tagStringChanged(this,
     new TagStringChangedEvent(getId(),getString(),getTimeStamp()));
  } catch (RequesterException e) {}
 }

/**
 * Is the Tag monitored
 * @return boolean true in case the tag is monitored (i.e. has tagListeners)
 */ 
 boolean isMonitored()
 {
  if ( (listeners!=null) && (listeners.size()>0) )
   return true;
  else
   return false;
 }
 
/**
 * Is the Tag registered with the server
 * @return boolean true in case the tag is registered in the server
 */ 
 boolean isRegistered() {
  return isRegistered;}

 void setRegistered(boolean value) {
  this.isRegistered = value;
  if (!value)
  	isValueRequested = false;
 }
 
/**
 * Is the tag numeric?
 * @return boolean true if tag is numeric
 */ 
 public boolean isNumeric() throws RequesterException {
  queryTagDefinition();
  return formatType != STRING;}
 
/**
 * Is the tag floating point?
 * @return boolean true if tag is of type float
 */ 
 public boolean isFloat() throws RequesterException {
  queryTagDefinition();
  return formatType==FLOAT;}
 
/**
 * Is the current value of the tag within the limits?
 * @param val value to check the limits with
 * @return boolean true if val within the limits
 */ 
 public boolean isWithinLimits(double val) throws RequesterException {
  queryTagDefinition();
  return val >= lowLimit && val <= highLimit;}
 
/**
 * Is the tag unsigned?
 * @return boolean true if tag is unsigned
 */ 
 public boolean isUnsigned() throws RequesterException {
  queryTagDefinition();
  return formatType==UNSIGNED32 || formatType==UNSIGNED16 || formatType==BCD;}
 
/**
 * Returns the tag description
 * @return String tag description
 */ 
 public String getDescription() throws RequesterException {
  queryTagDefinition();
  return description;}
	
/**
 * Get the format (type) of the tag
 * @return int tag format
 */ 
 public int getFormat() throws RequesterException {
  queryTagDefinition();
  return formatType;}
 
/**
 * Get the groups to which this tag belongs
 * @return int tag groups bitmask where each bit represents a group
 */ 
 public int getGroups() throws RequesterException {
  queryTagDefinition();
  return groups;}
  
/**
 * Get the high limit of the tag
 * @return double tag high limit
 */ 
 public double getHighLimit() throws RequesterException {
  queryTagDefinition();
  return highLimit;}
 
/**
 * Get the id of the tag
 * @return int tag id
 */ 
 public int getId() {
  return id;}
  
/**
 * Get the name of the tag
 * @return String tag name
 */ 
 public String getName() throws RequesterException {
  if(name == null) {
   queryTagDefinition();
  }
  return name;}

  
/**
 * Get the name without station the tag
 * @return String tag name without station
 */ 
 public String getNameWithNoStn() throws RequesterException {
  if(nameWithNoStn != null) 
   return nameWithNoStn;
  else { 
   int idx1;
   if(name == null) {
    queryTagDefinition();
   }

   idx1 = name.lastIndexOf(':');
   
   if(idx1 != -1) {
    nameWithNoStn = name.substring(idx1 + 1);
   }else {
    nameWithNoStn = name;
   }

   return nameWithNoStn;
  }
 }
 
/**
 * Get the station name the tag
 * @return String station of the tag
 */ 
 public String getStationName() throws RequesterException {
  if(stationName != null) 
   return stationName;
  else { 
   int idx1;
   if(name == null) {
    queryTagDefinition();
   }

   idx1 = name.lastIndexOf(':');
   
   if(idx1 != -1) {
    stationName = name.substring(0,idx1);
   }else {
    stationName = "";
   }

   return stationName;
  }
 }
 
/**
 * Get the low limit of the tag
 * @return double tag low limit
 */ 
 public double getLowLimit() throws RequesterException {
  queryTagDefinition();
  return lowLimit;}
 
/**
 * Get the tag current value as string
 * Returns string for NUMERIC or STRING tag types, in case of non-string tag a numeric
 * value is converted to string
 * @return String the tag current value
 * @see #getString(int)
 */ 
 public String getString() throws RequesterException {
  // 11 is the default query priority, also used by getValue().
  return getString(11);}

/**
 * Get the tag current value as string
 * Returns string for NUMERIC or STRING tag types, in case of non-string tag a numeric
 * value is converted to string
 * @param priority The priority of the query
 * @see #getString()
 */ 
 public String getString(int priority) throws RequesterException {
  // This reads from the server when the tag is unmonitored, unregistered or isValueRequested is
  // not set, the same check as in getValue.
  if (!isMonitored() || !isRegistered || !isValueRequested)
  {
		updateValueFromServer(priority);
		isValueRequested = true;
  }
  		
  if (isNumeric()) 
   return String.valueOf(value);
  else
   return strValue;
 }

/**
 * Get the tag max string len (for tags of STRING type).
 * For others return 0
 * @return int String tag max string len
 */ 
 public int getMaxStringLength() throws RequesterException {
  queryTagDefinition();
  if (isNumeric()) return 0;
  else return maxStringLength;
 }

/**
 * Get the tag's last event time stamp
 * @return long tag time stamp in millis
 */ 
 public long getTimeStamp() throws RequesterException
 {
  return timeStamp;
 }

/**
 * Get the tag current value as double
 * Note that in case a non-string point's value is
 * changing very rapidly, calling getValue repeatedly is not a good idea.
 * Preferably, use the event mechanism (TagListener) of tag points.
 * @return double tag value
 */ 
 public double getValue() throws RequesterException {
  return getValue(11);}

/**
 * Get the tag current value as double with given priority
 * In case a non-string point's value is
 * changing very rapidly, calling getValue repeatedly is not a good idea.
 * Preferably, use the event mechanism (TagListener) of tag points.
 * @param priority The priority of the query
 * @return double tag value
 */ 
 public double getValue(int priority) throws RequesterException {
  // A monitored and registered tag reads once from the server and then relies on events for
  // later values.
  if (!isMonitored() || !isRegistered || !isValueRequested)
   {
  	updateValueFromServer(priority);
	isValueRequested = true;
   }	  
  return value;
 }
 
 public double getTagMapperValue() throws RequesterException
 {
   return value;
 }
 
 /**
  *  Sends the current value, or a comm error status, to the listeners.
  */
 
 public void updateValues() { 
     try
     {
        //set comm errors
        if(commError)
           tagChanged(new TagStatusChangedEvent(id,1,0L));
        else 
           tagChanged(new TagValueChangedEvent(id,getTagMapperValue(),getTimeStamp()));
        
     }catch (RequesterException e) {};
 }
 
 /**
  * TagMapper - get comm status
  */
 public boolean isCommError() {
     return commError;
 }
 
 /**
  * Set a tag value, by using formula to calculate<br>
  * example: Tag1 + Tag2 * 100<br>
  * &nbsp;&nbsp;setByFormula("#1 + #2 * 100")<br>
  * If fails to set, throws GateLimitsException (RC 50)
  * @param formula
  */
 public boolean setByFormula(String formula) throws RequesterException {
  SetTagByFormulaQuery setQuery = new SetTagByFormulaQuery(getId(),formula);
  requester.sendQuery(setQuery);
  return(true);
 }
 
/**
 * Set a tag string value to the server.
 * @param value String new tag value
 */ 
 public void setString(String value) throws RequesterException {
  requester.setTagString(id,value,SetTagStringQuery.WRITE_NOW);}        

/**
 * Set a tag string value to the server.
 * @param value String new tag value
 * @param mode
 * @see SetTagStringQuery#WRITE_NOW
 * @see SetTagStringQuery#NO_WRITE
 * @see SetTagStringQuery#FORCE_WRITE 
 */ 
 public void setString(String value, int mode ) throws RequesterException {
  requester.setTagString(id,value,mode);}

 private void setTimeStamp( long ts) {
  timeStamp = ts;}

/**
 * Set the tag value to the server.
 * @param value double new tag value
 */ 
 public void setValue(double value) throws RequesterException {
  requester.setTagValue(id,value,true,SetTagValueQuery.WRITE_NOW);}

/**
 * Set the tag value to the server.
 * @param value double new tag value
 * @param mode
 * @see SetTagValueQuery#WRITE_NOW
 * @see SetTagValueQuery#NO_WRITE
 * @see SetTagValueQuery#FORCE_WRITE 
 */ 
 public void setValue(double value, int mode ) throws RequesterException {
  requester.setTagValue(id,value,true,mode);} 
  
	/**
 	* Marks the local value as a comm. error value (Double.MAX_VALUE).
 	**/
 	
 public void setCommErrValue() {
  // Double.MAX_VALUE marks a comm error in the numeric value.
  value = Double.MAX_VALUE;
 }
 
 private void setLocalValue(double val) {
  value = val;}

 private void setLocalValue(String val) {
  strValue = val;}

 /**
  * The query type depends on the format, so this may first fetch the tag definition.
  */
 private void updateValueFromServer(int priority) throws RequesterException {
  
  if (isNumeric()) 
  {
    GetTagValueQuery getValQ =
      new GetTagValueQuery(id,priority);
    requester.sendQuery(getValQ);
    setLocalValue(getValQ.getValue());
    
  }
  else 
  {
    GetTagStringQuery getStringQ =
      new GetTagStringQuery(id,priority);
    requester.sendQuery(getStringQ);
    setLocalValue(getStringQ.getValue());
  }
 }
 
 private void queryTagDefinition() throws RequesterException {
 
  // The definition is fetched once; a failed fetch leaves the flag false so the next call retries.
  if (_queryTagDefinitionDone) return;

try {
 
  GetTagDefinitionQuery gtd = requester.getTagDefinition(id);
  name = gtd.getName();
  description = gtd.getDesc();
  formatType = gtd.getFormat();
  groups = gtd.getGroups();
  sourceType = gtd.getSource();
  lowLimit = gtd.getLowLimit();
  highLimit = gtd.getHighLimit();
  maxStringLength = gtd.getMaxStringLength();
 
 }catch (RequesterException e) { throw e;}
 
  _queryTagDefinitionDone = true;
 }
 
 /**
  *  Used only for TagMapper tags!!!
  */ 
 
 public void setTagMapperFirstVal( double val)
 {
  try{
   // Sets the value and clears commError, then notifies listeners without going through
   // tagChanged.
   TagValueChangedEvent chEv = new TagValueChangedEvent(getId(), val, getTimeStamp());
   setLocalValue(chEv.getValue());
   setTimeStamp(chEv.getTimeStamp());
   commError = false;

   if (listeners == null) return;
  
   for (int i=0;i<listeners.size();i++)
    ((TagListener)listeners.elementAt(i)).tagValueChanged(this,chEv);
  } catch(RequesterException e) {}
 }
 
/**
 * Server sent a tag's event<br>
 * This method is called by the client as a reaction to a new event that arrived.
 * @param zevent The event that occured (TagValueChangedEvent, TagStringChangedEvent or TagStatusChangedEvent)
 */ 
 public void tagChanged(TagEvent zevent)
 {
  // Without listeners the event is ignored entirely, including the local value and time stamp
  // updates.
  if (listeners == null) return;
  
  if (zevent instanceof TagValueChangedEvent)	// Tag value event has occured.
  {
    TagValueChangedEvent tzevent = (TagValueChangedEvent) zevent;
    isValueRequested = true;
    setLocalValue(tzevent.getValue());
    setTimeStamp(tzevent.getTimeStamp());
    commError = false;
    for (int i=0;i<listeners.size();i++)
      ((TagListener)listeners.elementAt(i)).tagValueChanged(this,tzevent);
  }
  
  if (zevent instanceof TagStringChangedEvent)	// Tag string event has occured.
  {
    TagStringChangedEvent tzevent = (TagStringChangedEvent) zevent;
    isValueRequested = true;
    setLocalValue(tzevent.getValue());
    setTimeStamp(tzevent.getTimeStamp());
    commError = false;
    for (int i=0;i<listeners.size();i++)
      ((TagListener)listeners.elementAt(i)).tagStringChanged(this,tzevent);
  }
  
  if (zevent instanceof TagStatusChangedEvent)	// Tag status event has occured.
  {
    TagStatusChangedEvent  tzevent = (TagStatusChangedEvent) zevent;
    setTimeStamp(tzevent.getTimeStamp());
    if (tzevent.getStatus()==1)
    {
      // A status of 1 marks comm error and drops registration, so adding the first listener again
      // re-registers.
      isRegistered = false;		// In case of failure, the tag is unregistered in the server
      commError = true;
    } else {
      commError = false;
    }
    if (listeners != null)
    {
      for (int i=0;i<listeners.size();i++)
        ((TagListener)listeners.elementAt(i)).tagStatusChanged(this,(TagStatusChangedEvent)zevent);
    }
  }  
 }

 void reqTagEvents(boolean mode)
 {
  
  int []tagArr;
  int eventMode;
  // Fixed group mask sent with every register and unregister request.
  int groupMask = 6;
  
  // Both guards skip a server call when the registration state already matches the request.
  if (mode && isRegistered) return;		// Already registered
  if (!mode && !isRegistered) return;		// Already not_registered
	  
  // (re)Register
  // Register, wait for answer 
  try {
   if (mode) {	
    // Event mode 5 registers and 2 unregisters; unregistering also clears isValueRequested so the
    // next read goes to the server.
    eventMode = 5;
   } else {
    isValueRequested = false;
    eventMode = 2;	
   }
   tagArr = new int[1];
   tagArr[0] = getId();
   requester.reqTagEvents(tagArr,1,eventMode,groupMask);
   // Set only when the request succeeds; on failure the error is swallowed and the previous state
   // is kept.
   isRegistered = mode;   
  } catch (RequesterException e) {}
 }
 
	/**
	 * Number of attempts, not extra retries: at most 3 tries in total.
	 */
	private static int RETRY = 3;
	/**
	 * Get TagData segment
	 * If the data is not found, tries up to 3 times to get the TagData
	 */
	public TagDataSegment getTagDataSegment(long lGateId, long segmentPeriod) throws RequesterException
	{
		TagDataSegment tagData = new TagDataSegment();
		DataInputStream inputStream = null;		
		URL tagQueryURL;
		boolean isError = true;
		
		// If ErrorCount < 3 , reRead the TagData	
		for(int errorCount=0; errorCount<RETRY && isError; errorCount++)
        {
			try
			{ 
				ZMessage.debug(this,"getTagHisDataSegURL "+getId());
				// gth is kept in a field so abortGetTagDataSegment can cancel the pending query
				// from another thread.
				gth = new GetTagHisDataSegURLQuery(getId(),lGateId,segmentPeriod);
				tagQueryURL = requester.getTagHisDataSegURL(gth);
	    
				ZMessage.debug(this,"open stream ");
				ZipInputStream zipStream = new ZipInputStream(tagQueryURL.openStream());
				// Only the first zip entry is read; the segment data is expected to be there.
				zipStream.getNextEntry();
				inputStream = new DataInputStream (zipStream);
				tagData.read(inputStream);

				inputStream.close();
				zipStream.close();
				isError = false;	// Successfull try
				// Cleared after success so a later abort has nothing to cancel.
				gth=null;
			}
			catch (FileNotFoundException e)
			{
				 // Only a missing file is retried; on the last try its message becomes a
				 // RequesterException.
				 if(errorCount >=(RETRY-1))
				 {
					String err = e.getMessage();
					throw new RequesterException (this, err);
				 }
				 else
					continue;	// Retry
			}	
			catch (IOException e)
			{
				// Any other I/O error fails at once, with no retry.
				throw new RequesterException (this, e.getMessage());
			}		
		}

		return tagData;
	}

	/**
	 * Halt the read of TagData from the server
	 */
	public void abortGetTagDataSegment()
	{
		if(gth!=null)
		requester.abortQuery(gth);
	}
	
  public String toString() {
  return "Name="+this.name+" Id="+id +
  " Desc="+this.description + 
  " srcType=" + this.sourceType + 
  "format=" + this.formatType + 
  " lowLimit="+this.lowLimit +
  " highLimit="+this.highLimit + 
  " stringLen="+this.maxStringLength;
 }

 public void setName(String name) {
  this.name = name;
 }
}
