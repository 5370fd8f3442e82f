/*
 * Shows a month picker as an AWT panel: a month drop-down and a four-digit year field above a
 * Sunday-first grid of six rows by seven columns, with the chosen day highlighted. Changing the
 * month or year rebuilds the held Calendar, and paint redraws the grid. A mouse release only
 * records which cell was hit. The next paint turns that cell into the new date, erases the old
 * highlight, and records where the month's last day sits. Those grid fields are shared between
 * mouseReleased and paint, so a click takes effect only when it is repainted.
 */
package mivinix.ui;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ZCalendar extends Panel implements ItemListener, TextListener, MouseListener
{

  private Choice      choice;
  private ZFormattedTextField txtField;
  private Calendar      dCurrent;
  private Color         selectedColor;
  private String[][]    cal;

  /**
   * Grid column and row of a click waiting for paint to apply it; -1 means no pending click, and
   * paint resets both to -1 when it finishes.
   */
  private int           dateSelectedx = -1;
  private int           dateSelectedy = -1;
  /**
   * Day number highlighted by the previous paint, so the next paint can erase it; -1 or 0 makes
   * paint highlight dCurrent's own day instead.
   */
  private int           lastSelectedDate = -1;
  /**
   * Column and row of the month's last day from the latest paint; clicks below or after this cell
   * are cancelled.
   */
  private int           maxMonthx = -1;
  private int           maxMonthy = -1;
  /**
   * Column of the 1st of the month (0 is Sunday); -1 makes paint compute it again.
   */
  private int           firstDay = -1;
  private int           topRow = -1;
  private int           selectHeight = -1;
  private int           centerNumber = -1;
  private int           heightAdjust = -1;
  private int           numberAdjust = -1;
  private int           maxYear;
  private int           minYear;

  public ZCalendar()
  {
  }

  /**
   * The time fields are zeroed here and in setDate so the value returned by getDate carries only
   * the day.
   */
  public ZCalendar(Calendar dCurrent)
  {
    setLayout(null);

    this.dCurrent = dCurrent;
    this.dCurrent.set(Calendar.HOUR, 0);
    this.dCurrent.set(Calendar.MINUTE, 0);
    this.dCurrent.set(Calendar.SECOND, 0);
    this.dCurrent.set(Calendar.MILLISECOND, 0);

    choice = new Choice();
    choice.addItem("January");
    choice.addItem("February");
    choice.addItem("March");
    choice.addItem("April");
    choice.addItem("May");
    choice.addItem("June");
    choice.addItem("July");
    choice.addItem("August");
    choice.addItem("September");
    choice.addItem("October");
    choice.addItem("November");
    choice.addItem("December");

    txtField = new ZFormattedTextField();
    txtField.setType(ZFormattedTextField.DIGIT);
    txtField.setMaxLength(4);
    setMinYear(1900);
    setMaxYear(3000);
    txtField.setEditable(true);

    choice.select(dCurrent.get(Calendar.MONTH));

    selectedColor = Color.blue;

    add(choice);
    add(txtField);

  }

  /**
   * Listeners are attached here and detached in removeNotify, so events reach this panel only
   * while it has a native peer.
   */
  public synchronized void addNotify()
  {
    super.addNotify();
    addMouseListener(this);
    choice.addItemListener(this);
    txtField.addTextListener(this);
  }

  public synchronized void removeNotify()
  {
    removeMouseListener(this);
    choice.removeItemListener(this);
    txtField.removeTextListener(this);
    super.removeNotify();
  }

  private void setMaxYear(int maxYear)
  {
    this.maxYear = maxYear;
  }

  private void setMinYear(int minYear)
  {
    this.minYear = minYear;
  }

  public Date getDate()
  {
      return dCurrent.getTime();
  }

  private boolean validYear(int year)
  {
    if (year > maxYear || year < minYear)
      return false;
    return true;
  }

  /**
   * When the year is outside minYear..maxYear, only the clamped year is written to the field. The
   * method returns before the grid cache is reset and before any repaint.
   */
  public void setDate(Date d)
  {
      dCurrent.setTime(d);
      dCurrent.set(Calendar.HOUR, 0);
      dCurrent.set(Calendar.MINUTE, 0);
      dCurrent.set(Calendar.SECOND, 0);
      dCurrent.set(Calendar.MILLISECOND, 0);

      choice.select(dCurrent.get(Calendar.MONTH));
      int year = dCurrent.get(Calendar.YEAR);
      if (year > maxYear) {
        txtField.setText(String.valueOf(maxYear));
        return;
      }
      if (year < minYear) {
        txtField.setText(String.valueOf(minYear));
        return;
      }
      txtField.setText(String.valueOf(year));
      firstDay = -1;
      lastSelectedDate = -1;
      repaint();

  }

  /**
   * Keeps the current day and year but moves to the chosen month. If the day does not exist there,
   * lenient Calendar rolls into the next month, so the loop steps the day back until the month
   * matches. Example: Jan 31 to February of a non-leap year gives Mar 3, then Mar 2, Mar 1, and
   * finally Feb 28.
   */
  public void itemStateChanged(ItemEvent e)
  {
    int d = dCurrent.get(Calendar.DATE);
    int m = choice.getSelectedIndex();
    int y = dCurrent.get(Calendar.YEAR);
    dCurrent = Calendar.getInstance();
    dCurrent.set(y, m, d, 0, 0, 0);
    dCurrent.set(Calendar.MILLISECOND, 0);
    while (dCurrent.get(Calendar.MONTH) != m)
    {
      dCurrent.set(y, m, --d);
      lastSelectedDate = -1;
    }
    firstDay = -1;
    repaint();
  }

  /**
   * Acts only once exactly four characters are present; a year outside minYear..maxYear is ignored
   * and the date is left unchanged. The same step-back loop as for the month keeps Feb 29 valid
   * when moving to a non-leap year.
   */
  public void textValueChanged(TextEvent e)
  {
    String s = txtField.getText();
    if(s.length() == 4)
    {
      int d = dCurrent.get(Calendar.DATE);
      int m = dCurrent.get(Calendar.MONTH);
      int y = Integer.parseInt(s);
      if(!validYear(y)) {
        return;
      }
      dCurrent = Calendar.getInstance();
      dCurrent.set(y, m, d, 0, 0, 0);
      dCurrent.set(Calendar.MILLISECOND, 0);
      while (dCurrent.get(Calendar.MONTH) != m)
      {
        dCurrent.set(y, m, --d);
        lastSelectedDate = -1;
      }
      firstDay = -1;
      repaint();
    }
  }

  /**
   * Maps the release point to a grid cell and leaves the date change to paint. Example with
   * 250x210 bounds: cell height is (210-40-14)/7 = 22 and cell width is (250-32)/7 = 31, so a
   * release at (80,100) gives column (80-16)/31 = 2 and row (100-40-22)/22 = 1.
   */
  public synchronized void mouseReleased(MouseEvent e)
  {
    int headerHeight = 40;
    int x = e.getX();
    int y = e.getY();

    numberAdjust = 0;

    Rectangle r = getBounds();
    int cell_height = (r.height - headerHeight - 14) / 7;
    int cell_width = (r.width - 32) / 7;

    // Clicks outside the side borders, in the day-letter header row, or below the grid are
    // ignored.
    if ((x < 15) || (x >= r.width - 15) || (y < headerHeight + cell_height) || (y >= r.height - 14))
    {
      return;
    }

    dateSelectedx = (x - 16) / cell_width;
    dateSelectedy = (y - headerHeight - cell_height) / cell_height;
    repaint();
    firstDay = -1;


  }

  /**
   * Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
   */
  boolean isLeapYear(int year)
  {
    if((((year % 4) == 0) && ((year % 100) != 0)) || ((year % 400) == 0)) return true;
    return false;
  }

  /**
   * Splits the top strip between the drop-down and the year field, each (width-35)/2 wide and 25
   * high; a width of 250 gives 107 each.
   */
  public void setBounds(int x, int y, int width, int height)
  {
    int tw = (width - 35) / 2;
    int yOff = y - 7;
    int xOff = x + 5;
    choice.setBounds(xOff, yOff, tw, 25);
    txtField.setBounds(xOff + tw + 5, yOff, tw, 25);
    super.setBounds(x, y, width, height);
  }

  /**
   * Skipping the default clear keeps the earlier grid on screen. paint relies on this when a click
   * is pending, because it then redraws only the changed cells.
   */
  public void update(Graphics g)
  {
    paint(g);
  }

  /**
   * The borders, white fill and day letters are drawn only when no click is pending. A pending
   * click redraws just the cells whose highlight changes.
   */
  public void paint(Graphics g)
  {

    if(!txtField.getBackground().equals(getBackground()))
        txtField.setBackground(this.getBackground());
    txtField.paint(g);

    FontMetrics fm = getFontMetrics(getFont());

    Rectangle bounds = getBounds();
    topRow = 40;  //this is the height of the top controls (ComboBox and Textbox)
    selectHeight = fm.getHeight();
    centerNumber = 12;
    heightAdjust = 2;
    numberAdjust = 0;

    int cell_width = (bounds.width - 32) / 7;
    int cell_height = (bounds.height - topRow - 16) / 7;
    int x_start;
    int y_start;

    x_start = cell_width - (fm.stringWidth("S") / 2);
    y_start = topRow + centerNumber;

    if(dateSelectedx < 0) {
      //if lasso isn't running, draw the initial calendar grid

      g.setColor(Color.black);
      //top line of grid
      g.drawLine(15, topRow, bounds.width - 17, topRow);
      g.setColor(Color.lightGray);
      //bottom line of grid
      g.drawLine(15, topRow + (7 * cell_height), bounds.width - 18, topRow + (7 * cell_height));
      g.setColor(Color.white);
      //lower shadow line
      g.drawLine(16, 1 + topRow + (7 * cell_height), bounds.width - 17, 1 + topRow + (7 * cell_height));

      g.setColor(Color.black);
      //left vertical border
      g.drawLine(15, topRow, 15, topRow + (7 * cell_height));
      g.setColor(Color.lightGray);
      //right vertical border
      g.drawLine(bounds.width - 17, topRow, bounds.width - 17, topRow + (7 * cell_height));
      g.setColor(Color.white);
      //right vertical border shadow
      g.drawLine(bounds.width - 16, topRow, bounds.width - 16, topRow + (7 * cell_height));

      //fill in area below calendar dates header with white
      g.fillRect(16, topRow + cell_height, bounds.width - 33, (6 * cell_height) + 1);

      //create background for day numbers - S M T W T F S
      g.setColor(Color.gray);
      g.fillRect(16, topRow + 1, bounds.width - 32, cell_height - 2);
      g.setColor(Color.white);

      //draw day letters
      g.drawString("S", x_start, y_start + 1);
      g.drawString("M", (2 * cell_width) - (fm.stringWidth("M") / 2), y_start + 1);
      g.drawString("T", (3 * cell_width) - (fm.stringWidth("T") / 2), y_start + 1);
      g.drawString("W", (4 * cell_width) - (fm.stringWidth("W") / 2), y_start + 1);
      g.drawString("T", (5 * cell_width) - (fm.stringWidth("T") / 2), y_start + 1);
      g.drawString("F", (6 * cell_width) - (fm.stringWidth("F") / 2), y_start + 1);
      g.drawString("S", (7 * cell_width) - (fm.stringWidth("S") / 2), y_start + 1);

    }

    // DAY_OF_WEEK runs from 1 (Sunday) to 7, so a month starting on Wednesday gives 3, and the
    // first three cells of row 0 stay blank.
    if(firstDay < 0) {
      //calculate the first day of the month
      Calendar c_tmp = Calendar.getInstance();
      c_tmp.set(dCurrent.get(Calendar.YEAR), dCurrent.get(Calendar.MONTH), 1);
      firstDay = c_tmp.get(Calendar.DAY_OF_WEEK) - 1;
    }

    int lastDay = -1;
    int day = 1;
    int lastFoundDay = -1;
    int mon = dCurrent.get(Calendar.MONTH) + 1;

    // With no earlier highlight, dCurrent's day is marked. Otherwise the earlier day is re-marked
    // only when there is no click; with a click, lastDay stays -1, so only the clicked cell is
    // marked.
    if (lastSelectedDate < 1)
    {
        lastDay = dCurrent.get(Calendar.DATE);
    }
    else
    {
        if(dateSelectedx < 0)
            lastDay = lastSelectedDate;
    }

    g.setColor(Color.black);

    rows:
    for(int row = 0; row < 6; row++)
    {
      for(int col = 0; col < 7; col++)
      {
        // A click past the last day recorded by the previous paint, or on a blank leading cell,
        // cancels the selection and stops drawing for this pass.
        if(maxMonthy < dateSelectedy)
        {
          dateSelectedx = -1;
          dateSelectedy = -1;
          break rows;
        }
        if((maxMonthy == dateSelectedy) && (maxMonthx < dateSelectedx))
        {
          dateSelectedx = -1;
          dateSelectedy = -1;
          break rows;
        }
        if((row == 0) && (col < firstDay))
        {
            if((dateSelectedx == col) && (dateSelectedy == row))
            {
              dateSelectedx = -1;
              dateSelectedy = -1;
              break rows;
            }
        }
        else
        {
            x_start = ((col + 1) * cell_width) - fm.stringWidth(Integer.toString(day)) / 2;
            y_start = topRow + heightAdjust + 4 + numberAdjust + (((row + 2) * cell_height) - fm.getHeight() + 5);

            if((dateSelectedx < 0) && (lastDay != day))
            {
                //if lasso isn't drawn and this isn't the date to be selected
                if (day < 10)
                  g.drawString(Integer.toString(day), x_start, y_start);
                else
                  g.drawString(Integer.toString(day), x_start, y_start);
            }
            else
            {
                //lasso is drawn
                if (((dateSelectedx == col) && (dateSelectedy == row)) || (lastDay == day) )
                {
                    // Only the clicked cell replaces the date, rebuilt at midnight in the GMT zone
                    // with the current year and month.
                    if( (dateSelectedx == col) && (dateSelectedy == row) )
                    {
                        //this is only done if the mouse is over the date grid.
                        int tmpYear = dCurrent.get(Calendar.YEAR);
                        int tmpMon = dCurrent.get(Calendar.MONTH);
                        dCurrent = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                        dCurrent.set(tmpYear, tmpMon, day, 0, 0, 0);
                        dCurrent.set(Calendar.MILLISECOND, 0);
                    }
                    g.setColor(selectedColor);
                    if(day < 10)
                      g.fillRect(x_start, (y_start - selectHeight) + heightAdjust, fm.stringWidth(Integer.toString(day)) + 2, selectHeight);
                    else
                      g.fillRect(x_start, (y_start - selectHeight) + heightAdjust, fm.stringWidth(Integer.toString(day)), selectHeight);
                    g.setColor(Color.white);
                    if(day < 10)
                      g.drawString(Integer.toString(day), x_start, y_start);
                    else
                      g.drawString(Integer.toString(day), x_start, y_start);
                    lastFoundDay = day;
                    g.setColor(Color.black);
                }
                else
                {
                    // The previously highlighted day is repainted in plain black on white, and the
                    // marker is cleared so it is erased only once.
                    if(day == lastSelectedDate)
                    {
                      g.setColor(Color.white);
                      if(day < 10)
                        g.fillRect(x_start, (y_start - selectHeight) + heightAdjust, fm.stringWidth(Integer.toString(day)) + 2, selectHeight);
                      else
                        g.fillRect(x_start, (y_start - selectHeight) + heightAdjust, fm.stringWidth(Integer.toString(day)), selectHeight);

                      g.setColor(Color.black);
                      if(day < 10)
                        g.drawString(Integer.toString(day), x_start, y_start);
                      else
                        g.drawString(Integer.toString(lastSelectedDate), x_start, y_start);
                      lastSelectedDate = -1;
                    }
                }
            }
            //check if this is the last day of the month
            //it could be a 31, or a 30, or a 29, or a 28.
            if(day >= 31)
            {
              maxMonthx = col;
              maxMonthy = row;
              break rows;
            }
            else if((day >= 30) && ((mon == 4) || (mon == 6) || (mon == 9) || (mon == 11)))
            {
              maxMonthx = col;
              maxMonthy = row;
              break rows;
            }
            else if((day >= 29) && (mon == 2))
            {
              maxMonthx = col;
              maxMonthy = row;
              break rows;
            }
            else if((day >= 28) && (mon == 2) && !isLeapYear(dCurrent.get(Calendar.YEAR)))
            {
              maxMonthx = col;
              maxMonthy = row;
              break rows;
            }
            day++;
        }
      }
    }
    // Whichever day was marked in this pass becomes the one to erase on the next click.
    if(lastSelectedDate < 0) {
      lastSelectedDate = lastFoundDay;
    }
    dateSelectedx = -1;
    dateSelectedy = -1;
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(250, 210);
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public void mouseClicked(MouseEvent e)
  {
  }
  public void mouseEntered(MouseEvent me)
  {
  }
  public void mouseExited(MouseEvent me) {
  }
  public void mousePressed(MouseEvent mouseevent)
  {
  }


}
