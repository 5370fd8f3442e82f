/*
 * Holds one tag's lock settings and values, filled either through the full constructor or by
 * read() from a binary stream, and handed to dialogs as its own value. Every path that sets
 * duration goes through setDuration, which recomputes the cached display text, so duration and
 * formatedDuration stay in step unless the public String setter overrides the text.
 */
package mivinix.datatypes;

import java.io.DataInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import mivinix.ui.DialogInterObject;
import mivinix.ui.FormattedDateTimeField;
import mivinix.util.ResourceHandler;

public class TagLockData implements DialogInterObject{
    public boolean lock; 
    public int tagId;
    public String name;
    public int format;
    public String description;
    public String lastVal;
    public String lockedVal;
    /**
     * Kept in step with formatedDuration by setDuration; assigning it directly leaves the display
     * text unchanged.
     */
    protected long duration;
    public String tagAddress;
    public int driverNo;
    private String formatedDuration;
    
    public TagLockData(){
        
    }

    public TagLockData(boolean lock, int tagId, String name, int format, String description, String lastVal,
            String lockedVal, long duration, String tagAddress, int driverNo){
        this.lock=lock;
        this.tagId=tagId;
        this.name=name;
        this.format=format;
        this.description=description;
        this.lastVal=lastVal;
        this.lockedVal=lockedVal;
        // Goes through the setter so the display text is computed along with the value.
        this.setDuration( duration);
        this.tagAddress=tagAddress;
        this.driverNo=driverNo;
    }
    
	public void setValue(Object o) {
		// do nothing
		
	}

	/**
	 * Returns this instance itself rather than a copy, and setValue ignores its argument.
	 */
	public Object getValue(){
		return this;
	}

    /**
     * The stream must supply fields in this order: tagId, lock flag, format, name, description,
     * lastVal, lockedVal, duration, tagAddress, driverNo. The lock flag arrives as an int, and any
     * nonzero value means locked, so 2 reads as true.
     */
    public void read(DataInputStream d) throws IOException {
        tagId = d.readInt();
        int i = d.readInt();
        if (i == 0)
        	lock = false;
        else
        	lock = true;
        format = d.readInt();
        name = d.readUTF();
        description = d.readUTF();
        lastVal = d.readUTF();
        lockedVal = d.readUTF();
        setDuration(d.readLong());
        tagAddress = d.readUTF();
        driverNo = d.readInt();
    }

	/**
	 * Object.clone gives a shallow field copy; if cloning is refused, the exception is printed and
	 * null is returned, so callers must handle null.
	 */
	public Object clone() {
		try {
			TagLockData c = (TagLockData) super.clone();
			return c;
		} catch (CloneNotSupportedException e) {
			System.out.println(e.toString());
			return null;
		}
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
		setFormatedDuration(duration);
	}

	public String getFormatedDuration() {
		return formatedDuration;
	}

	/**
	 * A value of -1 shows as Never and 0 as empty text. Any other value is taken as milliseconds
	 * since the epoch and shown in the default time zone as a long date in the resource locale, a
	 * space, then a medium time in the JVM default locale.
	 */
	protected void setFormatedDuration(long newDur) {
		if (newDur == -1){// never
            formatedDuration = "Never";
        }
        else if (newDur == 0){
            formatedDuration = "";
        }else{
            
            final  TimeZone tz = TimeZone.getDefault();          
            final Calendar cal = Calendar.getInstance( ResourceHandler.getValidLocale());
            
            final DateFormat dateFmt = DateFormat.getDateInstance(DateFormat.LONG, ResourceHandler.getValidLocale());
            final DateFormat timeFmt =DateFormat.getTimeInstance (DateFormat.MEDIUM, Locale.getDefault());
            cal.setTime( new Date( newDur ));
            cal.setTimeZone( tz );               
            cal.setTime( new Date( newDur ));
            //init dateChooser.
            FormattedDateTimeField timePicker = new FormattedDateTimeField(timeFmt, cal);
            FormattedDateTimeField dateChooser = new FormattedDateTimeField(dateFmt, cal);
            timePicker.setCalendar(cal);
            dateChooser.setCalendar(cal);

            formatedDuration =dateChooser.getText()+" "+timePicker.getText(); 
           
        }	
	}

	/**
	 * Replaces only the display text; duration keeps its old value, so the two can differ until
	 * setDuration runs again.
	 */
	public void setFormatedDuration(String formatedDuration) {
		this.formatedDuration = formatedDuration;
	}


}
