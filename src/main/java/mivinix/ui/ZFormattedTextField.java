/*
 * Extends an AWT text field that filters typed characters by a chosen type and a maximum length. A
 * key listener added with the peer checks each key press against isValidChar and consumes rejected
 * keys. For signed types it tracks where a leading sign was accepted, so only one sign can be
 * typed and it can be typed again after the sign is deleted.
 */
package mivinix.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.TextField;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class ZFormattedTextField extends TextField
{
  public static final int ANY = 0;
  public static final int LETTER = 1;
  public static final int DIGITAL_NUM = 2;
  public static final int DIGIT = 3;
  public static final int DIGIT_OR_SIGN = 4;
  public static final int DIGIT_OR_DECIMAL_POINT = 5;
  public static final int DIGIT_OR_SIGN_OR_DECIMAL_POINT = 6;
  public static final int ANY_NO_LOWER_LETTER = 7;
  private int type;
  private int maxLen;
  private int textFieldSize;
  private Key keyListener = null;
  /**
   * Caret index where a + or - was accepted, or -1 when the text has no typed sign.
   */
  private int signPosition;

  public ZFormattedTextField()
  {
    super("", 256);
    type = ANY;
    maxLen = 8;
    textFieldSize = 12;
    signPosition = -1;
  }

  public void setType(int i)
  {
    type = i;
  }

  public void setMaxLength(int i)
  {
    setMaxLength(i, i);
  }

  /**
   * The first value caps the character count; the second only sizes the field in getPreferredSize.
   */
  public void setMaxLength(int i, int j)
  {
    maxLen = i;
    textFieldSize = j;
  }

  public void setSignPosition(int i)
  {
    signPosition = i;
  }

  public int getSignPosition()
  {
    return signPosition;

  }

  public int getType()
  {
    return type;
  }

  /**
   * The null check keeps repeated addNotify calls from attaching a second listener.
   */
  public synchronized void addNotify()
  {
    if (keyListener == null) {
      keyListener = new Key(this);
      addKeyListener(keyListener);
    }
    super.addNotify();
  }

  public synchronized void removeNotify()
  {
    if (keyListener != null)
    {
      removeKeyListener(keyListener);
      keyListener = null;
    }
    super.removeNotify();
  }

  public Dimension getPreferredSize()
  {
    Font font = getFont();
    if (font != null)
    {
      FontMetrics fontmetrics = getFontMetrics(font);
      // Width fits textFieldSize copies of "W"; setMaxLength(4) sizes the field for four.
      int i = fontmetrics.stringWidth("W") * textFieldSize + 2;
      int j = fontmetrics.getHeight() + 4;
      return new Dimension(i, j);
    }
    return new Dimension(30, 15);
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public boolean isValidChar(char c)
  {
    String s = getText();
    boolean flag = false;
    // Selected text will be replaced, so it does not count toward the limit: with maxLen 4, "2024"
    // with "24" selected allows another character.
    if ((s.length() - getSelectedText().length()) >= maxLen)
      return false;
    switch (getType())
    {
    case ANY:
      flag = true;
      break;

    // LETTER falls through to the DIGIT test, so it accepts letters or digits.
    case LETTER:
      if (Character.isLetter(c))
      {
        flag = true;
        break;
      }
    // fall through

    case DIGIT:
      if (Character.isDigit(c))
      {
        flag = true;
        break;
      }
      break;

    case DIGITAL_NUM:
      if(c == '0' || c == '1')
      {
        flag = true;
        break;
      }
      break;

    case DIGIT_OR_SIGN:
      if (Character.isDigit(c))
      {
        flag = true;
        break;
      }
      // A sign is accepted only at caret 0 and only when none is recorded.
      if (((c == '+') || (c == '-')) && (signPosition == -1))
      {
        int k1 = getCaretPosition();
        if (k1 == 0)
        {
          signPosition = k1;
          flag = true;
          break;
        }
        break;
      }
      break;

    case DIGIT_OR_DECIMAL_POINT:
      if (Character.isDigit(c))
      {
        flag = true;
        break;
      }
      // Only one decimal point is allowed in the whole text.
      if ((c == '.') && (s.indexOf(c) == -1))
      {
        flag = true;
        break;
      }
      break;

    case DIGIT_OR_SIGN_OR_DECIMAL_POINT:
      if (Character.isDigit(c))
      {
        flag = true;
        break;
      }
      if (((c == '+') || (c == '-')) && (signPosition == -1))
      {
        int l1 = getCaretPosition();
        if (l1 == 0)
        {
          signPosition = l1;
          flag = true;
          break;
        }
      }
      else
      {
        if ((c == '.') && (s.indexOf(c) == -1))
        {
          flag = true;
          break;
        }
        break;
      }
      break;

    case ANY_NO_LOWER_LETTER:
      if (Character.isLetter(c) || (c == '-') || (c == '_') || (c == '*') || (c == '?') || Character.isDigit(c))
      {
        flag = true;
      }
      break;
    }
    return flag;
  }

  static class Key extends KeyAdapter
  {
    private final ZFormattedTextField field;

    Key(ZFormattedTextField zformattedtextfield)
    {
      field = zformattedtextfield;
    }

    public void keyPressed(KeyEvent keyevent)
    {
      if (keyevent.isActionKey()) {
        return;
      }
      switch (keyevent.getKeyCode())
      {
      case 8:  // '\b'
      case 127:
        if (((field.getType() == ZFormattedTextField.DIGIT_OR_SIGN) ||
             (field.getType() == ZFormattedTextField.DIGIT_OR_SIGN_OR_DECIMAL_POINT)))
        {
          // Backspace removes the character before the caret, hence the -1; Delete removes the one
          // at the caret. Deleting the sign's position frees it for re-entry.
          if (field.getCaretPosition() - (keyevent.getKeyCode() == 8 ? 1 : 0) == field.getSignPosition())
            field.setSignPosition(-1);
        }
        break;

      case 9:
      case 10:
        break;

      default:
        if(!field.isValidChar(keyevent.getKeyChar()))
          keyevent.consume();

        // Letters typed into ANY_NO_LOWER_LETTER fields are turned to upper case.
        if((field.getType() == ZFormattedTextField.ANY_NO_LOWER_LETTER) && Character.isLetter(keyevent.getKeyChar()))
          keyevent.setKeyChar(Character.toUpperCase(keyevent.getKeyChar()));
        break;
      }
    }

  }

}
