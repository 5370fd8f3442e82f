/*
 * An AWT text field that filters keystrokes for fixed-position date or time entry such as
 * 12:34:56. While the peer exists, a Key listener passes each typed character to isValidChar and
 * consumes the event whenever it returns false. isValidChar accepts digits away from positions 2
 * and 5. It accepts the separator ('/' for DATE, ':' for TIME) only at those positions. Once the
 * text reaches maxLen, it writes the character over the one at the caret itself.
 */
package mivinix.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.TextField;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeField extends TextField{
	
	public static final int DATE = 0;
	public static final int TIME = 1;
	private int type;	
	/**
	 * maxLen caps how many characters are accepted, while textFieldSize is the width in columns
	 * used by getPreferredSize; setMaxLength(int) sets both to the same value.
	 */
	private int maxLen;
	private int textFieldSize;
	private Key keyListener = null;
	private int signPosition;
	private DateFormat format;

	public DateTimeField(DateFormat dateFormat, Date value, int type) {
			super("", 256);
			this.type = type;
			maxLen = 8; // max length of an entry
			textFieldSize = 8; //size of the text field
			format = dateFormat;
			dateFormat.setCalendar(Calendar.getInstance());
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public void setMaxLength(int maxLen) {
		this.setMaxLength(maxLen,maxLen);
	}
	
	public void setMaxLength(int maxLen,int textFieldSize) {
		this.maxLen = maxLen;
		this.textFieldSize = textFieldSize;		
	}
	
	public int getType() {
		return type;
	} 
	
	/**
	 * The listener is created only when none is held and is dropped again in removeNotify, so
	 * repeated add and remove cycles never register it twice.
	 */
	public synchronized void addNotify() {
		if (keyListener == null) {
		   keyListener = new Key(this);
		   addKeyListener(keyListener);
		}
		super.addNotify();
	}
	public synchronized void removeNotify() {
		if (keyListener != null) {
		   removeKeyListener(keyListener);
		   keyListener = null;
		}
		super.removeNotify();
	}
	public Dimension getPreferredSize() {
		Font f = getFont();
		if (f != null) {
		   FontMetrics fm = getFontMetrics(f);
		   int charWidth = fm.stringWidth("W");
		   // Width is textFieldSize copies of the width of "W" plus a margin, e.g. 8 columns at 7
		   // pixels give 58 pixels.
		   int width = charWidth * textFieldSize + 2;
		   int height = fm.getHeight() + 4;
		   return new Dimension(width,height);
	  }
	  else {
		return new Dimension(30,15);
	  }
	}
	public Dimension getMinimumSize() {
		return getPreferredSize();
	 }
	


	public boolean isValidChar(char ch) {
		char keyPressed = ch;
		String s = getText();
		boolean valid = false;
		int position = getSelectionStart();
		int selectLen = getSelectedText().length();
		boolean stringFull = false;

		// Editing keys are let through before any length check so that a full field can still be
		// shortened.
		if ((keyPressed == KeyEvent.VK_BACK_SPACE)||(keyPressed == KeyEvent.VK_DELETE)) return true;	  //Allow backspace and delete
		if ((getCaretPosition() >= maxLen)) return false;
		// Full means replacing the current selection with the key would not leave the text shorter
		// than maxLen.
		if ((s.length() - selectLen >= maxLen)) stringFull = true;
		switch (getType()) {
			case DATE:
				if ((Character.isDigit(keyPressed)) && (position != 2) && (position != 5)) valid = true;
				else if (keyPressed == '/' && (position != 2 && position != 5)) valid = false;
				else if (keyPressed == '/' && (position == 2 || position == 5)) valid = true;
				break;
			case TIME:
				if ((Character.isDigit(keyPressed)) && (position != 2) && (position != 5)) valid = true;
				else if (keyPressed == ':' && (position != 2 && position != 5)) valid = false;
				else if (keyPressed == ':' && (position == 2 || position == 5)) valid = true;
				break;
		}
		// When the field is not full, a valid key returns true so AWT inserts it normally, and an
		// invalid key returns false so it is consumed.
		if (!stringFull || !valid) {
			return valid;
		}
		// From here the key is applied by hand and false is returned so the event is consumed;
		// e.g. TIME, text 12:34:56, caret 3, key 9 builds 12:94:56 and moves the caret to 4.
		valid = false;

		// Field is full: overwrite the character at the caret instead of inserting
		StringBuffer buff = new StringBuffer(s.substring(0,position));
		buff.append(ch);
		buff.append(s.substring(position+1 + selectLen));

		// If the rebuilt text would still exceed maxLen, the old text and caret are restored
		// unchanged.
		if (buff.length() > maxLen)
		{
			setText(s);
			setCaretPosition(position);
		}
		else
		{
			setText(buff.toString());
			setCaretPosition(position+1);
		}
		return valid;
	}


	
	static class Key extends KeyAdapter {
		
		private final DateTimeField field;

		Key(DateTimeField provider) {
			field = provider;
		}

		public void keyPressed(KeyEvent evt) {
			// Action keys, Enter and Shift are never filtered.
			if (evt.isActionKey()) return;
			switch(evt.getKeyCode()) {
				case KeyEvent.VK_ENTER: {
					return;
				}
				case KeyEvent.VK_SHIFT:    
					return;
					default: break;
			}
			if (!field.isValidChar(evt.getKeyChar())) {
				evt.consume();
			}			
		}
	}
	
}//class
