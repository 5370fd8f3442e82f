/*
 * Shows a Calendar's time as DateFormat text in an AWT text field and lets the user edit it one
 * date field at a time. prepare formats the time, records where each pattern field lands in a
 * Vector of FieldPositions ordered by start offset, and selects the entry at fieldIndex. Arrow
 * keys, handled on release, either move that index or add plus or minus one to the matching
 * Calendar field and reformat. Typed text is parsed back into the Calendar only by updateData,
 * which runs on Enter, before the next arrow key, and in getDateTime. The min and max times bound
 * setCalendar and feed the warning dialog's labels.
 */
package mivinix.ui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class FormattedDateTimeField extends TextField {
/**
 * FieldPositions of the pattern fields present in the current text, sorted by start offset;
 * rebuilt on every prepare.
 */
Vector vec;
Calendar cal;
DateFormat df;
/**
 * Index into vec of the field that arrow keys step and that stays selected; the left and right
 * keys keep it within 0 to vec.size()-1.
 */
int fieldIndex=0;
/**
 * Set by any typed character, so the next arrow key first parses the edited text instead of
 * stepping a stale Calendar value.
 */
boolean dataChangeble=false;
/**
 * When true, the slash key opens the warning dialog with the allowed range.
 */
boolean notifyInvalid=false;
String minLabel, maxLabel;
long min=0, max=Long.MAX_VALUE; //holds calendar times for min/max
// calendarField[i] is the Calendar field stepped for dfFields[i]; -999 means the field cannot be stepped
int[] dfFields=   {df.AM_PM_FIELD, df.DATE_FIELD, 	df.DAY_OF_WEEK_FIELD, df.DAY_OF_WEEK_IN_MONTH_FIELD,
			df.DAY_OF_YEAR_FIELD, df.ERA_FIELD, df.HOUR0_FIELD, 
			df.HOUR1_FIELD, df.HOUR_OF_DAY0_FIELD,df.HOUR_OF_DAY1_FIELD,
			df.MILLISECOND_FIELD,df.MINUTE_FIELD,df.MONTH_FIELD,df.SECOND_FIELD, 
			df.TIMEZONE_FIELD ,df.WEEK_OF_MONTH_FIELD,df.WEEK_OF_YEAR_FIELD,df.YEAR_FIELD},
   calendarField=   {cal.AM_PM,cal.DAY_OF_MONTH,cal.DAY_OF_WEEK,cal.DAY_OF_WEEK_IN_MONTH,		    	  cal.DAY_OF_YEAR,cal.ERA,cal.HOUR,cal.HOUR,	   cal.HOUR_OF_DAY,cal.HOUR_OF_DAY,cal.MILLISECOND,
		     cal.MINUTE,cal.MONTH,cal.SECOND,-999,cal.WEEK_OF_MONTH,cal.WEEK_OF_YEAR,cal.YEAR};

    /**
     * Leaves format and calendar unset and attaches no key or mouse listeners, so setFormat must
     * be called before any method that formats or parses.
     */
    public FormattedDateTimeField(){
 	}

    public FormattedDateTimeField(DateFormat dF, Calendar c){ 
	super();
	setFormat(dF,c);
	addKeyListener(new MyKeyAdapter(this));
	addMouseListener(new MyMouseAdapter(this));
	// Builds the labels from the default bounds, 0 and Long.MAX_VALUE, so the dialog has text even
	// if setConstraints is never called.
	setMinMaxLabels();
   }

    public void setFormat(DateFormat dF, Calendar c){
    cal=c;
    df=dF;
	// Sharing one Calendar means df formats and parses in the same calendar and zone as the values
	// the arrow keys step.
	df.setCalendar(cal);
	// Non-lenient parsing makes out-of-range text, such as a month of 13, throw ParseException,
	// which updateData turns into a revert.
	df.setLenient(false);
	cal.setLenient(false);
    prepare(cal.getTime());
    }
    
    /**
     * The pattern must yield more fields than fieldIndex, or elementAt throws when the current
     * field is reselected.
     */
    protected void prepare(Date dt){
    vec=new Vector();
	for(int i=0;i<dfFields.length;i++){
	    FieldPosition fp;
	    StringBuffer sf=new StringBuffer("");
	    fp=new FieldPosition(dfFields[i]);
	    // Formatting into a throwaway buffer only serves to fill fp with where this field lands in
	    // the full text.
	    df.format(dt,sf,fp);
	    // A field missing from the pattern leaves both offsets at 0; a field at the very start of
	    // the text still has a nonzero end and is kept.
	    if ((fp.getBeginIndex()==0)&&(fp.getEndIndex()==0))
		continue;
	    insertToVector(fp);
	}
	vec.trimToSize();
	setText(df.format(dt));
	FieldPosition fp;
	fp=(FieldPosition)vec.elementAt(fieldIndex);
	select(fp.getBeginIndex(),fp.getEndIndex());
    }   

    /**
     * Insertion sort by begin index: starts 6, 0, 3 arriving in that order end up as 0, 3, 6.
     * Equal starts keep arrival order, because only a strictly smaller start is inserted ahead.
     */
    private void insertToVector(FieldPosition fps){
	if (vec.size()==0){
	    vec.addElement(fps);
	    return;
	}
	for(int index=0;index<vec.size();index++){
	    FieldPosition igetFps=(FieldPosition)vec.elementAt(index);
	    if (fps.getBeginIndex()<igetFps.getBeginIndex()){
		vec.insertElementAt(fps,index);
		return;
	    }
	}
	vec.addElement(fps);
    }

 public static class MyKeyAdapter extends KeyAdapter{
	     private final FormattedDateTimeField field;

        public MyKeyAdapter(FormattedDateTimeField field) {
            this.field =field;
        }
					/**
					 * Every branch first commits pending typed text, so steps and moves act on the
					 * text the user sees.
					 */
					public void keyReleased(KeyEvent ke){
					    FieldPosition fp=null;
					    int calFld;
 					switch(ke.getKeyCode()){
						case KeyEvent.VK_UP:
						  {
						     if(field.dataChangeble){
						      field.updateData();
						      field.dataChangeble=false;  
						      }
						    
								fp=(FieldPosition)field.vec.elementAt(field.fieldIndex);
								calFld=field.dateFormat2Calendar(fp);
						    	// The time zone field maps to -999 and has no Calendar
						    	// counterpart, so up on it does nothing.
						    	if (calFld==-999){
						     		    return;
									}
								// Calendar.add carries into larger fields, so adding one minute to
								// 10:59 gives 11:00 rather than wrapping to 10:00.
								field.cal.add(calFld,1);
								// vec is rebuilt because the stepped value can change field
								// widths, such as a longer month name.
								field.prepare(field.cal.getTime());
							return;
						  }
						case KeyEvent.VK_DOWN:
						  {
							if(field.dataChangeble){
						      field.updateData();
						      field.dataChangeble=false;  
						      }
							 fp=(FieldPosition)field.vec.elementAt(field.fieldIndex);
							 calFld=field.dateFormat2Calendar(fp);
							if (calFld==-999){
						     	return;
									}
							field.cal.add(calFld,-1);
							field.prepare(field.cal.getTime());
							return;
					      }
						case KeyEvent.VK_LEFT:
						  {
							if(field.dataChangeble){
						      field.updateData();
						      field.dataChangeble=false;  
						      }
						    // At the first field the key is ignored and the selection stays.
						    if (field.fieldIndex<=0)
							return;
						    field.fieldIndex--;
						    fp=(FieldPosition)field.vec.elementAt(field.fieldIndex);
						    field.setCaretPosition(fp.getBeginIndex());
						    field.select(fp.getBeginIndex(),fp.getEndIndex());
						    return;
					      }
						case KeyEvent.VK_RIGHT:
						  {
							if(field.dataChangeble){
						      field.updateData();
						      field.dataChangeble=false;  
						      }
						  if (field.fieldIndex>=field.vec.size()-1)
							return;
						    field.fieldIndex++;
						    fp=(FieldPosition)field.vec.elementAt(field.fieldIndex);
						    field.setCaretPosition(fp.getBeginIndex());
							field.select(fp.getBeginIndex(),fp.getEndIndex());
						    return;
						  }
						    case KeyEvent.VK_SLASH:{
						    	if (field.notifyInvalid)
						    	field.optionPopup();
							return;
						      }
  		    case KeyEvent.VK_ENTER:
						  { 
							// Clearing the flag first makes this parse the commit, so a following
							// arrow key does not parse again.
							field.dataChangeble=false;
							field.updateData();
						    return;
						  }
					    }//switch
	    
					}
	                /**
	                 * Any typed character, even one later rejected by parsing, marks the text as
	                 * edited.
	                 */
	                public void keyTyped(KeyEvent ke){
	                    field.dataChangeble=true;
	                }
     } //keyAdapter



 public static class MyMouseAdapter extends MouseAdapter{
	    private final FormattedDateTimeField field;

        public MyMouseAdapter(FormattedDateTimeField field) {
            this.field =field;
        }
      /**
       * getFieldByPosition also updates fieldIndex, so later arrow keys act on the clicked field.
       */
      public void mouseClicked(MouseEvent me){
      FieldPosition fp=field.getFieldByPosition(field.getCaretPosition());
      field.setCaretPosition(fp.getBeginIndex());
      field.select(fp.getBeginIndex(),fp.getEndIndex());
      return;
      }
      } //mouseAdapter

/**
 * Linear search from a DateFormat field id to its Calendar field; HOUR1_FIELD, the 1 to 12 hour,
 * gives Calendar.HOUR. Ids not in dfFields give -999, as does the time zone entry.
 */
int dateFormat2Calendar(FieldPosition fp){
    int dateField=fp.getField();
    for(int i=0;i<dfFields.length;i++){
	if (dateField==dfFields[i])
	    return calendarField[i];
    }
    return -999;
}

		public Calendar getDateTime()
			{ 
	    	// Commits typed text first; the clone keeps callers from changing the field's calendar
	    	// without a reformat.
	    	updateData();
	    	return (Calendar)cal.clone();
			}
			
		public void setCalendar(Calendar cal)
			{
			// Bounds are inclusive epoch milliseconds; with the defaults any time from the epoch
			// on passes.
			if (cal.getTime().getTime()<min || cal.getTime().getTime()>max) {
						   throw new IllegalArgumentException("Argument out of constraints");
			    }			
			
	    	// A clone is stored so later changes to the caller's Calendar do not alter this field.
	    	this.cal=(Calendar)cal.clone();
	    	df.setCalendar(cal);
			prepare(cal.getTime());
			}

		public void setDateFormat(DateFormat dF){
    		df=dF;
    		// Resets to the first field because the new pattern may have fewer fields than the old
    		// index.
    		fieldIndex=0;
    		prepare(cal.getTime());
			}

		public void setEnabled(boolean enable){
			super.setEnabled(enable);
		    if (enable){
		    	// vec must already be built, since the current field is reselected when enabling.
		    	FieldPosition fp=(FieldPosition)vec.elementAt(fieldIndex);
				select(fp.getBeginIndex(),fp.getEndIndex());
		    	requestFocus();
		    }
		}
		
    /**
     * On success the text is reformatted to its canonical form; on ParseException it reverts to
     * cal's current time, dropping the bad input.
     */
    protected void updateData(){
		try {
			Date d;
			d=df.parse(getText());
		    cal.setTime(d);
			prepare(d);
			}
		catch(ParseException pe){
		      prepare(cal.getTime());
			}
    }
			
    /**
     * Returns the first field whose start to end range, both ends inclusive, holds cPos, and
     * records it in fieldIndex. In 10:45 with hour at 0 to 2 and minute at 3 to 5, offset 2 picks
     * the hour. With no match the first field is returned, but fieldIndex stays as it was.
     */
    protected FieldPosition getFieldByPosition(int cPos){
    FieldPosition fp;
	for(int index=0;index<vec.size();index++){
	    fp=(FieldPosition)vec.elementAt(index);
	    if ((fp.getBeginIndex()<=cPos)&&(fp.getEndIndex()>=cPos)){
		fieldIndex=index;
		return fp;
	    }
	}
    return (FieldPosition)vec.elementAt(0);
    }
    
public void setConstraints(long min, long max){
    this.min = min; this.max = max;
    // Refreshes the dialog labels; the bounds are enforced only by setCalendar.
    setMinMaxLabels();
}

public void notifyIfInvalid(boolean notify){
    notifyInvalid = notify;
}
				
public final void optionPopup(){
    // Modal dialog, so setVisible below blocks until Ok is clicked or gets Enter.
    final Dialog d=new Dialog(new Frame(),"Warning",true);
    Container createCheckbox=new Panel();
    Button ok=new Button("Ok");
    ok.addActionListener(new ActionListener() {
			     public void actionPerformed(ActionEvent e) {
				 d.dispose();
			     } });
    ok.addKeyListener(new KeyAdapter() {
			     public void keyPressed(KeyEvent e) {
						if (e.getKeyCode()==e.VK_ENTER)
						    d.dispose();
				 } });
    createCheckbox.add(ok);
    d.setLayout(new BorderLayout());
    d.add("Center",new Label("Time (H:M:S) should be from: "+minLabel+" to: "+maxLabel));
    d.add("South",createCheckbox);
    // Placed a quarter of the parent's size in from its corner; the field must be inside a
    // container.
    Rectangle dim=getParent().getBounds();
    d.setLocation(dim.x+dim.width/4,dim.y+dim.height/4);
    d.pack(); 
    d.setVisible(true);
}


/**
 * Once the native peer exists, the colors are fixed and the caret is put at the start.
 */
public void addNotify(){
		super.addNotify();
		setForeground(Color.black);
		setBackground(Color.white);
		setCaretPosition(0);
    }

public void setLenient(boolean lenient){
    df.setLenient(lenient);
	cal.setLenient(lenient);
}

/**
 * Turns min and max into hour:minute:second of the day from raw milliseconds, with no time zone
 * and no zero padding. For min 3,723,000: dividing by 3,600,000 gives 1 hour, the remaining
 * 123,000 gives 2 minutes and the last 3,000 gives 3 seconds, so the label is 1:2:3.
 */
private void setMinMaxLabels(){
    long MilisPerDay=24*60*60*1000;
    long MilisPerHour=60*60*1000;
    long MilisPerMinute=60*1000;
    long MilisPerSecond=1000;
    int hrs, mins, secs;
    hrs = (int)Math.floor((min%MilisPerDay)/MilisPerHour);
    mins = (int)Math.floor(((min%MilisPerDay)%MilisPerHour)/MilisPerMinute);
    secs = (int)Math.floor((((min%MilisPerDay)%MilisPerHour)%MilisPerMinute)/MilisPerSecond);
    minLabel = ""+hrs+":"+mins+":"+secs;
    hrs = (int)Math.floor((max%MilisPerDay)/MilisPerHour);
    mins = (int)Math.floor(((max%MilisPerDay)%MilisPerHour)/MilisPerMinute);
    secs = (int)Math.floor((((max%MilisPerDay)%MilisPerHour)%MilisPerMinute)/MilisPerSecond);
    maxLabel = ""+hrs+":"+mins+":"+secs;
}
}	//class
