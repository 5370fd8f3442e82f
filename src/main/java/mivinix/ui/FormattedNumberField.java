/*
 * Displays a Number through a NumberFormat in an AWT text field and lets arrow keys step either
 * its integer part or its fraction part. prepare formats the value and records the positions of
 * both parts in a Vector ordered by start offset. Left and right only move fieldIndex between the
 * parts, while up and down call calculate to add or subtract intMp or fracMp. result holds the
 * last accepted value: updateData parses typed text and keeps it only inside min to max, otherwise
 * the text reverts to result. Typing sets a flag, so the next arrow key commits the edit first.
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
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Vector;

public class FormattedNumberField extends TextField {
Vector vec;
NumberFormat nf;
String patern;
int fieldIndex=0;
boolean lenient=false;
boolean dataChangeble=false;
boolean  notifyInvalid=false;
/**
 * Same magnitude as Double.MAX_VALUE; MIN_VALUE below is its negative, the most negative double,
 * unlike Double.MIN_VALUE.
 */
public static final double MAX_VALUE = 1.7976931348623157e+308;
public static final double MIN_VALUE = -1.7976931348623157e+308;
/**
 * Step sizes: intMp is added per up or down on the integer part, fracMp per step on the fraction
 * part.
 */
double intMp=1,fracMp=.1,min=MIN_VALUE;
double max=MAX_VALUE;
/**
 * Last value that passed the range check or was set directly; edits that fail parsing or the range
 * revert the text to it.
 */
Number result=new Double(0);
/**
 * In java.text.NumberFormat, INTEGER_FIELD is 0 and FRACTION_FIELD is 1, the values calculate
 * switches on; order here does not matter since prepare sorts by position.
 */
int[] nfFields={nf.FRACTION_FIELD,nf.INTEGER_FIELD};

    /**
     * '#' is an optional digit and ',' marks grouping, so these patterns drop leading zeros and
     * cap the fraction digits, three for Byte_Foramt.
     */
    public static final String Byte_Foramt = "###.###";
    public static final String Short_Foramt = "##,###.#####";
    public static final String Int_Foramt = "#,###,###,###.##########";
    public static final String Long_Foramt = "#,###,###,###,###,###,###.###################";
    public static final String Unsigned16_Foramt = "##,###";
    public static final String Unsigned32_Foramt = "#,###,###,###";
    public static final String BCD_Foramt = "####";
    public static final String Digital_Format = "#";

    /**
     * Has no format yet; setNumberFormat must be called before text is shown or a key or click
     * reads vec.
     */
    public FormattedNumberField(){
	super();
	addKeyListener(new MyKeyAdapter(this));
	addMouseListener(new MyMouseAdapter(this));
   }
    public FormattedNumberField(NumberFormat dF){ 
	super();
	nf=dF;
	addKeyListener(new MyKeyAdapter(this));
	addMouseListener(new MyMouseAdapter(this));
	// Shows the initial result of 0 before the wider constructors assign any bounds.
	prepare(result);
	// Clearing the selection leaves no part highlighted after the text is replaced.
	setSelectionEnd(0);
    }
    public FormattedNumberField(NumberFormat dF, double mi, double ma){
	this(dF);
	min=mi;
	max=ma;}
    public FormattedNumberField(NumberFormat dF, double mi, double ma,
				double int_m,double frac_m){
	this(dF);
	min=mi;
	max=ma;
	intMp=int_m;
	fracMp=frac_m;
    }

    /**
     * Same field mapping as for dates, but over the integer and fraction parts; a part with both
     * offsets at 0 is skipped.
     */
    protected void prepare(Number num){
	vec=new Vector();
	for(int i=0;i<nfFields.length;i++){
	    FieldPosition fp;
	    StringBuffer sf=new StringBuffer("");
	    fp=new FieldPosition(nfFields[i]);
	    nf.format(num,sf,fp);
	    if ((fp.getBeginIndex()==0)&&(fp.getEndIndex()==0))
		continue;
	    insertToVector(fp);
	}
	vec.trimToSize();
	setText(nf.format(num));
	FieldPosition fp;
	fp=(FieldPosition)vec.elementAt(fieldIndex);
    }   
    /**
     * Keeps vec ordered by start offset, so index 0 is the leftmost part.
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

/* Return the current number in a Number holder */
public Number getNumberData(){
    // Committing first means pending typed text is returned only if it parses and lies in range.
    updateData();
    return result;
}

 public static class MyKeyAdapter extends KeyAdapter{
	    private final FormattedNumberField field;

        public MyKeyAdapter(FormattedNumberField field) {
            this.field =field;
        }
					/**
					 * Up and down commit pending typing and step the part at fieldIndex; left and
					 * right only change which part is stepped, without moving the caret or
					 * selection.
					 */
					public void keyReleased(KeyEvent ke){
					    FieldPosition fp=null;
 					switch(ke.getKeyCode()){
						case KeyEvent.VK_UP:
						  {
						     if(field.dataChangeble){
						      field.updateData();
						      field.dataChangeble=false;
						      }
						    fp=(FieldPosition)field.vec.elementAt(field.fieldIndex);
						    field.calculate(fp,1);
						    field.prepare(field.result);
						    // fp comes from the layout before the reformat, so the caret goes to
						    // where that part started in the old text.
						    field.setCaretPosition(fp.getBeginIndex());
							return;
						  }
						case KeyEvent.VK_DOWN:
						  {
							if(field.dataChangeble){
						      field.updateData();
						      field.dataChangeble=false;  
						      }
							 fp=(FieldPosition)field.vec.elementAt(field.fieldIndex);
							field.calculate(fp,-1);
							field.prepare(field.result);
							field.setCaretPosition(fp.getBeginIndex());
							return;
					      }
						case KeyEvent.VK_LEFT:
						  {
							if(field.dataChangeble){
						      field.updateData();
						      field.dataChangeble=false;  
						      }
						    if (field.fieldIndex<=0)
							return;
						    field.fieldIndex--;
						    return;
					      }
						case KeyEvent.VK_RIGHT:
						  {
						  if(field.dataChangeble){
						    field.updateData();
						    field.dataChangeble=false;
						    }
						  // vec holds at most two parts, so fieldIndex stays 0 or 1.
						  if (field.fieldIndex>=field.vec.size()-1)
							return;
						    field.fieldIndex++;
						    return;
						  }
						case KeyEvent.VK_SLASH:{
							if (field.notifyInvalid)
							    field.optionPopup();
							return;
						      }
  		    case KeyEvent.VK_ENTER:
						  {
							// Unlike the arrow keys, this leaves dataChangeble set, so the next
							// arrow key parses the text again.
							field.updateData();
						    return;
						  }
					    }//switch
	    
					}
	                public void keyTyped(KeyEvent ke){
	                    field.dataChangeble=true;
	                }
     } //keyAdapter

 public static class MyMouseAdapter extends MouseAdapter{
	    private final FormattedNumberField field;

        public MyMouseAdapter(FormattedNumberField field) {
            this.field =field;
        }
        public void mouseClicked(MouseEvent me){
            FieldPosition fp;
	    fp=field.getFieldByPosition(field.getCaretPosition());
	    field.setCaretPosition(fp.getBeginIndex());
	    field.select(fp.getBeginIndex(),fp.getEndIndex());
	    return;
	}
}
    /**
     * Steps result by dir times the part's step size and keeps the change only inside min to max
     * inclusive. With result 5, intMp 1 and min 5, a down step gives 4, which is rejected, so
     * result stays 5.
     */
    void calculate(FieldPosition fp,double dir){
	double value=result.doubleValue();
	switch(fp.getField()){
	case 0:
	    value+=dir*intMp;
	    break;
	case 1:
	    value+=dir*fracMp;
	    break;
	}
	if ((value>=min)&&(value<=max)) result=new Double(value);
    }

/* Set the number format and reset the value to the minimum */
public void setNumberFormat(NumberFormat dF){
    nf=dF;
    // Switching format also resets the value to min, which by default is the most negative double.
    result=new Double(min);
    prepare(new Double(min));
    setSelectionEnd(0);
}

/**
 * Sets the bounds and step sizes, then resets the value to the new minimum and redraws it.
 */
public void setConstraints(double mi, double ma, double int_m, double frac_m){
    min=mi;
	max=ma;
	intMp=int_m;
	fracMp=frac_m;
	result=new Double(min);
	prepare(new Double(min));
	setSelectionEnd(0);
}

/**
 * Only changes the bounds used by later checks; the current value and text are left as they are,
 * even if now out of range.
 */
public void setConstraints(double mi, double ma){
    min=mi;
	max=ma;
}

/* Set current number to other (input) */
public void setNumberData(Number c){
    // Inclusive bounds; an out-of-range value throws before anything changes.
    if (c.doubleValue()<min || c.doubleValue()>max) {
        throw new IllegalArgumentException("Argument out of constraints");
    }
    result=c;
    prepare(c);
    setSelectionEnd(0);
}
			
public void setEnabled(boolean enable){
			super.setEnabled(enable);
		    if (enable)
		    	requestFocus();
}
		
/**
 * A parsed value inside min to max becomes result and is reformatted. One outside it may first
 * show the modal range dialog, then the text reverts to result, as it also does when parsing
 * fails.
 */
protected void updateData(){
		Number num;
		try {
			num=nf.parse(getText());
			if (num.doubleValue()>=min && num.doubleValue()<=max){
									result=num;
									prepare(result);
						}//if
					else {
						    if (notifyInvalid)
								optionPopup();
						    prepare(result);
						}//else	    
			}
		catch(ParseException pe){
		      prepare(result);
			}//catch
}//updateData
			
    /**
     * Same lookup as the date field: inclusive ends, the first match wins and sets fieldIndex, and
     * no match returns the first part without changing fieldIndex.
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

public void  notifyIfInvalid(boolean notify){
    notifyInvalid=notify;
}
			
public final void optionPopup(){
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
    // Bounds are printed as raw doubles, so the default max reads 1.7976931348623157E308.
    d.add("Center",new Label("Number should be from: "+min+" to: "+max,Label.CENTER));
    d.add("South",createCheckbox);
    // The field must have a parent, whose bounds place the dialog a quarter of its size in from
    // the corner.
    Rectangle dim=getParent().getBounds();
    d.setLocation(dim.x+dim.width/4,dim.y+dim.height/4);
    d.pack(); 
    d.setVisible(true);
}

public void addNotify(){
		super.addNotify();
		setForeground(Color.black);
		setBackground(Color.white);
		setCaretPosition(0);
    }

public double getMinimum() {
    return min;
}

public double getMaximum() {
    return max;
}

}	//class
