/*
 * Keeps alarms in a Vector ordered by one field ID (fid) and a direction multiplier (order),
 * starting at start time with order -1. Single inserts use findElement's linear scan to keep that
 * order, while sort re-orders the whole vector through QuickSort with one of the inner
 * comparators, which read order at call time. updateElement re-inserts an alarm when the changed
 * field is the sort field. Most mutating methods are synchronized on the array.
 */
package mivinix.datatypes;

import java.awt.Frame;
import java.awt.event.ActionListener;
import java.util.Vector;

import mivinix.util.Comparator;
import mivinix.util.QuickSort;
import mivinix.util.QuickSortUser;

/**
 * Uses vector that will hold dynamic array of alarm messages
 */
public class AlarmArray implements QuickSortUser,Comparator{

	/**
	 * Sort direction multiplier, -1 at start and replaced by sort; findElement also uses it, so it
	 * must match how the vector is currently ordered.
	 */
	private int order = -1;
	/**
	 * Field ID the vector is ordered by; 1 is Alarm.STARTTIME_FID.
	 */
	private int fid = 1;

	/**
	 * The numeric comparators return order when o1's value is smaller and -order otherwise, never
	 * 0, so equal values compare as unequal.
	 */
	class StartTimeComparator implements Comparator {
	    public int compare(Object o1, Object o2) 
	    {
	        return (((Alarm)o1).startTime < ((Alarm)o2).startTime)?order:-order;
	    }
	}

	class EndTimeComparator implements Comparator {
	    public int compare(Object o1, Object o2) 
	    {
	        return (((Alarm)o1).endTime < ((Alarm)o2).endTime)?order:-order;
	    }
	}
	
	class AckTimeComparator implements Comparator {
	    public int compare(Object o1, Object o2) 
	    {
	        return (((Alarm)o1).ackTime < ((Alarm)o2).ackTime)?order:-order;
	    }
	}
	
	class SeverityComparator implements Comparator {
	    public int compare(Object o1, Object o2) 
	    {
	        return (((Alarm)o1).severity < ((Alarm)o2).severity)?order:-order;
	    }
	}
	
	class ZoneComparator implements Comparator {
	    public int compare(Object o1, Object o2) 
	    {
	        return (((Alarm)o1).zone < ((Alarm)o2).zone)?order:-order;
	    }
	}
	
	/**
	 * String comparators give order * o2.compareTo(o1): with order 1, text "a" against "b" is
	 * positive, the same sign the numeric comparators give for a smaller first value. A null value
	 * throws NullPointerException.
	 */
	class TextComparator implements Comparator {
	    public int compare(Object o1, Object o2) 
	    {
	        return order * ((Alarm)o2).text.compareTo( ((Alarm)o1).text);
	    }
	}
	
	class StnNameComparator implements Comparator {
	    public int compare(Object o1, Object o2) 
	    {
	        return order * ((Alarm)o2).stnName.compareTo( ((Alarm)o1).stnName);
	    }
	}
	
	class FamilyComparator implements Comparator {
	    public int compare(Object o1, Object o2) 
	    {
	        return order * ((Alarm)o2).family.compareTo( ((Alarm)o1).family);
	    }
	}
	
	class AckedByComparator implements Comparator {
	    public int compare(Object o1, Object o2) 
	    {
	        return order * ((Alarm)o2).ackedById.compareTo( ((Alarm)o1).ackedById);
	    }
	}
		
	class PathComparator implements Comparator {
	    public int compare(Object o1, Object o2) 
	    {
	        return order * ((Alarm)o2).path.compareTo( ((Alarm)o1).path);
	    }
	}
	class CommentComparator implements Comparator {
	    public int compare(Object o1, Object o2) 
	    {
	        return order * ((Alarm)o2).commentId.compareTo( ((Alarm)o1).commentId);
	    }
	}
	class ClassComparator implements Comparator
	{
	    public int compare(Object o1, Object o2) 
	    {
	        return order * ((Alarm)o2).className.compareTo( ((Alarm)o1).className);
	    }
	}
	/**Vector object for data elements keeping */
	private Vector av;

	/**
	 * Each remove-insert pair keeps the size and all other positions, so both indexes stay valid:
	 * swap(0, 2) on [A, B, C] first gives [C, B, C], then [C, B, A].
	 */
	public void swap(int index1, int index2)
	{
		Object obj1 = av.elementAt(index1);
		Object obj2 = av.elementAt(index2);
		
		av.removeElementAt(index1);
		av.insertElementAt(obj2,index1);
		
		av.removeElementAt(index2);
		av.insertElementAt(obj1,index2);
	}
	
	public int size()
	{
		return av.size();
	}

	/**
	 * Alarm.compare is positive when its argument is greater, so the negation is positive when the
	 * element at index1 is greater, then scaled by fieldOrder: start times 20 and 10 with
	 * fieldOrder 1 give 1.
	 */
	public int compare(int index1, int index2, int field, int fieldOrder)
	{
		return -(fieldOrder * ((Alarm) av.elementAt(index1)).compare( (Alarm)av.elementAt(index2), field) );
	}
	
	/**
	 * Same rule as above, using the stored fid and order.
	 */
	public int compare(Object o1, Object o2) 
	{
		return -(order * ((Alarm)o1).compare( (Alarm)o2, fid) );
	}

	public int compare(Alarm not1, Alarm not2) 
	{
		return -(order * not1.compare((Alarm)not2, fid));	
	}

	public AlarmArray()
	{
		// Initial capacity 100, growing by 10 elements at a time.
		av = new Vector(100,10);
	}
	
	public Alarm getElement(int index){
		return (Alarm)av.elementAt(index);
	}

	public int getElementValue(int index, int field){
        
        Alarm curAlarm = (Alarm)av.elementAt(index);
        
        return curAlarm.getFieldValue(field);
    }

	public String getElementAsString(int index, int field){
        
        Alarm curAlarm = (Alarm)av.elementAt(index);
        
        return curAlarm.getAsString(field);
    }

	/**Get Alarm by its id.
	 * @param id - alarm id
	 */
	public Alarm getElementById(int id){
        
        int index;
        
        if ( (index = findById( id )) != -1 ){
            return (Alarm)av.elementAt(index);
        }
        
        return null;
    }
	
	/**
	 * Linear scan returning the index of the first alarm with this id, or -1.
	 */
	synchronized int findById(int id){

        Alarm curElem;
    
        for (int i = 0; i < av.size(); i++) {
            curElem = (Alarm)av.elementAt(i);

            if (curElem.id == id){
                return i;
            }

        }
	    // Didn't found
	    return -1;
	    }

	/**
	 * When no element is null, an unknown id gives -1, because getElementById returns null and
	 * indexOf(null) finds nothing.
	 */
	public int getElementIndexById(int id)
    {
	    Alarm o = getElementById(id);
	    
	    return av.indexOf(o);
    }

	/**
	 * Returns the first index whose alarm satisfies order * elem.compare(it, fid) >= 0, or the
	 * size to append, so the vector must already be ordered by fid and order. With order -1 and
	 * start times [30, 20, 10], a new 25 stops at index 1 and gives [30, 25, 20, 10]; an equal
	 * time is placed before the existing one.
	 */
	private int findElement(Alarm elem){
            
            for (int i = 0; i < av.size(); i++) {
        	if ( (order*elem.compare( (Alarm)av.elementAt(i) ,fid)
        		) >= 0 ){
        	    return i;
        	}
            }
	    // Didn't found
	    return av.size();
    }
	
	/**
	 * Adds alarm that is fetched from the history to the vector and sort it if needed.
	 * @return element index in the array.
	 */
	public synchronized int addHistoricalElement(Alarm alarm){
		// No duplicate-id check here, unlike addElement, so the same id can be inserted twice.
		int index = findElement(alarm);
		av.insertElementAt(alarm, index);
		return index;
	}
	
	/**Adds an element to Vector and sort it if needed.
	 * @return -1 if element is already in the Vector.
	 */
	public synchronized int addElement(Alarm elem){

	    // Check if element is already in the array
	    if ( findById( elem.id ) != -1 ){
		return -1;
	    }

	    int index = findElement(elem);
	    
            av.insertElementAt(elem, index);

	    return index;
    }
	
	/**Removes an element from Vector.
	 */
   public synchronized void removeElement(int index){

	    av.removeElementAt(index);

    }
  
    /**Removes all elements from Vector
     */
    public void removeAll(){
        av.removeAllElements();
    }

    /**
     * The parameter fid shadows the sort field, which is read below as this.fid. Time updates also
     * set the matching public flag, which getUnackAlarmIds and discardable read.
     */
    public synchronized int updateElement(int index, int fid, long value)
	{
    	Alarm elem = getElement(index);
		
		elem.setFieldValue(fid, value);
		
		if(fid == Alarm.ACKTIME_FID)
			elem.isAcked = true;
		
		if(fid == Alarm.ENDTIME_FID)
			elem.isEnded = true;

		if(fid == Alarm.STATUS0_TIME_FID)
			elem.isStatus0 = true;
			
		if(fid == Alarm.STATUS1_TIME_FID)
			elem.isStatus1 = true;
		
		// Check for order
		if ( fid == this.fid )
		{
			// Removing first means addElement's duplicate check no longer finds this id, so the
			// alarm goes back in at its new sorted position, whose index is then looked up again
			// by id.
			removeElement(index);
			addElement(elem);
			return getElementIndexById(elem.id);
		}
		return index;
	}

	/**
	 * Same as the long version but sets no flags.
	 */
	public synchronized int updateElement(int index, int fid, String value)
	{
		Alarm elem = getElement(index);

		elem.setFieldValue(fid, value);

		// Check for order
		if ( fid == this.fid )
		{
			removeElement(index);
			addElement(elem);
			return getElementIndexById(elem.id);
		}
		return index;
	}

    public synchronized void removeElementById(int id){

        // An unknown id gives index -1, which removeElementAt rejects with
        // ArrayIndexOutOfBoundsException.
        av.removeElementAt( getElementIndexById(id) );
	    
    } 

    /**
     * Reads the isAcked flag, not ackTime, so an alarm with an ack time whose flag was never set
     * still counts as unacked. Ids are gathered into an array sized for every alarm, then copied
     * into one of the found count.
     */
    public int[] getUnackAlarmIds(){

	int[] retIds = new int[ av.size() ];
	int j=0;
 
  for ( int i =0;
        i < av.size();
	i++ ){
	Alarm cur = (Alarm)av.elementAt(i);
	if (!cur.isAcked)  {
		retIds[j] = cur.id;
		j++;
	  }
	}
	// create the right sized array
	int[] ret = new int[j];

	// extract only the relevant elements
	System.arraycopy(retIds,0,ret,0,j);

	return ret;
    }	    
    
	public int getSortedFiled()
	{
		return fid;
	}

	/**
	 * Sort the list
	 * @param field By which field the array is sorted
	 * @param so Sort order
	 */
	public synchronized void sort(int field, int so, Frame fc){
		sort (field, so, fc, null);
	}
	
	public synchronized void sort(int field, int so, Frame fc, ActionListener al){

    	// fid and order change before the size check, so even an empty or single-element array
    	// uses the new ordering for later inserts.
    	fid = field;
		order = so;

		if( av.size() < 2 )
			return;
		
		QuickSort qs = new QuickSort(fc);
		qs.addSortListener(al);
	    
		// IDs with no case here, such as the status times and user fields, leave the vector in its
		// old order while fid already names the new field; Alarm.compare returns 0 for them, so
		// findElement then inserts every new alarm at index 0.
		switch (field)
		{
			case Alarm.STARTTIME_FID:
				qs.sort(av, new StartTimeComparator());
				break;
			case Alarm.ENDTIME_FID:
				qs.sort(av, new EndTimeComparator());
				break;
			case Alarm.ACKTIME_FID:
				qs.sort(av, new AckTimeComparator());
				break;
			case Alarm.SEVERITY_FID:
				qs.sort(av, new SeverityComparator());
				break;
			case Alarm.ZONE_FID:
				qs.sort(av, new ZoneComparator());
				break;
			case Alarm.TEXT_FID:
				qs.sort(av, new TextComparator());
				break;
			case Alarm.FAMILY_FID:
				qs.sort(av, new FamilyComparator());
				break;
			case Alarm.ACKEDBY_FID:
				qs.sort(av, new AckedByComparator());
				break;
			case Alarm.STATIONNAME_FID:
				qs.sort(av, new StnNameComparator());
				break;
			case Alarm.CLASS_FID:
				qs.sort(av, new ClassComparator());
				break;
			case Alarm.COMMENT_FID:
				qs.sort(av, new CommentComparator());
				break;
			case Alarm.PATH_FID:
				qs.sort(av, new PathComparator());
				break;
		}
	}	
	
	public boolean isArrayEmpty(){
		if ( av.size() <=0 )
			return true;
		return false;
	}
}
