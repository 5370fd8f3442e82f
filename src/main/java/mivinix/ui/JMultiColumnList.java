/*
 * Shows a scrollable multi-column list of text rows drawn into an off-screen image, with a header
 * row and a vertical scrollbar. Row data comes either from one Vector per column or, when a
 * JMultiColumnListDataOwner is given, from that owner's per-cell callbacks, in which case only the
 * row count listSize is kept here. Column widths are kept as fractions of the list width (cwidth),
 * and respace turns them into pixel boundaries (cpos). setBounds must run before painting, and fnm
 * stays null until the first paint, so row counts and visibility checks return defaults until
 * then. Mouse handlers move the selection, report clicks to the owner, drag column borders and
 * mark the sorted header.
 */
package mivinix.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Scrollbar;
import java.awt.Window;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Vector;

public class JMultiColumnList extends JZBorderPanel 
  implements AdjustmentListener, MouseListener, MouseMotionListener, Printable
{
	/**
	 * The header array's length is the column count that every loop here uses.
	 */
	protected String title[];
	/**
	 * One Vector per column, with row j at index j of each; these stay null when a data owner
	 * supplies the cells.
	 */
	protected Vector list[];
	protected float cwidth[];
	/**
	 * Holds title.length + 1 pixel boundaries: cpos[0] is 0 and the last entry is the list width.
	 */
	protected int cpos[];
	/**
	 * th is the header height (font height + 4); coldrag is the index of the border being dragged,
	 * or -1 if none is.
	 */
	protected int width, height, th, coldrag = -1;
	/**
	 * sel is -1 when nothing is selected; top is the first row shown.
	 */
	protected int sel = -1, top = 0, listSize = 0;
	/**
	 * Off-screen image of the list area; set to null in setBounds so that paint recreates it at
	 * the new size.
	 */
	protected Image bim;
	protected Graphics bg;
	protected Insets in;
	protected Scrollbar sb;
	protected int sgw = 10;
	/**
	 * While true, the sorted column's header is drawn sunken, from mouse press until release.
	 */
	protected boolean pushed = false;
	public int sortedColumn = -1;
	public int sortOrder = 1;                                     // 0: descending, 1: ascending
	protected FontMetrics fnm;
	protected Window ownerFrame = null;

	protected boolean fieldSizingAllowed;
	protected boolean _resizeCursorIsOn = false;
	protected int sizingArea = 6; // maximum dist. from the edge of the field
	protected Cursor defaultCursor;
	protected Cursor resizeCursor;

	protected static final int sbMinWidth = 15;

	protected JMultiColumnListOwner mclo = null;
	protected JMultiColumnListDataOwner mcldo = null;

	public JMultiColumnList() {}

	public JMultiColumnList(String [] hdrs)
	{
		buildColumns(hdrs);
	}
	
	public JMultiColumnList (String[] hdrs, JMultiColumnListOwner mclo, boolean fieldSizing)
	{
		this.mclo = mclo;
		fieldSizingAllowed=fieldSizing;		
		buildColumns(hdrs);
	}

	public JMultiColumnList (String[] hdrs, JMultiColumnListDataOwner  mcldo, boolean fieldSizing)
	{
		this.mcldo = mcldo;
		// A data owner also serves as the click owner.
		this.mclo = mcldo;
		fieldSizingAllowed=fieldSizing;				
		buildColumns(hdrs);
	}

	/**
	 * Vectors are made only when no data owner is set; the null layout means the scrollbar is
	 * positioned by hand in setBounds.
	 */
	void buildColumns(String [] hdrs){
		if (mcldo == null) {
						list = new Vector[hdrs.length];
			for (int i=0; i < hdrs.length; i++) {
				list[i] = new Vector();
			}
		}
		setColumns(hdrs);
		setLayout(null);
		sb = new Scrollbar(Scrollbar.VERTICAL, 0, 1, 0, 0);
		add(sb);
	
		// for resize cursor representations
		defaultCursor=Cursor.getDefaultCursor();
		resizeCursor= new Cursor(Cursor.W_RESIZE_CURSOR);
	
		sb.addAdjustmentListener(this);
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	public void setTitles(String[] hdrs)
	{
		title = hdrs;
	}

	public void setColumns(String [] hdrs)
	{
		// Copies the headers and starts all columns at equal width, e.g. 4 columns get 0.25 each;
		// cpos is filled later by respace.
		title = new String[hdrs.length];
		for (int i = 0; i < hdrs.length; i++)
			title[i] = hdrs[i];
		cwidth = new float[hdrs.length];
		for (int i = 0; i < hdrs.length; i++)
			cwidth[i] =(float)1 / hdrs.length;
		cpos = new int[hdrs.length + 1];
	}
	
	public void addNotify()
	{
		super.addNotify();
		
		Component owner = getParent();
		// An owner window set by setOwnerWindow is kept; otherwise the nearest enclosing Frame is
		// found and used for cursor changes.
		if (ownerFrame != null)
			return;
		
		for(;owner != null && !(owner instanceof Frame)
			;owner = owner.getParent());
		if (owner != null)
		{
			ownerFrame = (Frame)owner;
		}
	}

	synchronized public void addItem(String [] item) { addItem( item, -1); }
	
	/**
	 * Does nothing when a data owner is set. With where = -1 the row is appended; otherwise it is
	 * inserted into every column, and a selection at or below the insert point moves down, e.g.
	 * sel 5 with an insert at 3 gives 6.
	 */
	synchronized public void addItem(String [] item, int where)
	{
		if( mcldo != null ) return;
		int tmp;
		if( where == -1 ) {
			tmp = listSize - 1;
			for (int i = 0; i < title.length; i++)
				list[i].addElement(item[i]);	
		}
		else {
			tmp = where;
			for( int i = 0; i < title.length; i++ )
				list[i].insertElementAt(item[i], where );
		}
		listSize ++;
		if( where != -1 && tmp <= sel ) 
			sel ++;
		updateItem(tmp);
		updateScroll();
	}

	/**
	 * Variant for data-owner mode: it only raises the row count and repaints, since the owner
	 * holds the data.
	 */
	synchronized public void addItem(int where)
	{
		listSize ++;
		if( where == -1 ) {
			updateItem( listSize - 1 );
		}
		else {
			updateItem( where );
		}
		updateScroll();
	}
	
	synchronized public void addItem()
	{
		addItem( -1 );
	}

	synchronized public void addItems(String [][] items)
	{	
		if( mcldo != null ) return;
		int tmp = listSize - 1;
		for( int j = 0; j < ( items ).length; j++ )
			for (int i = 0; i < title.length; i++)
				list[i].addElement(items[j][i]);	
		listSize += items.length;
		updateItem(tmp);
		updateScroll();
	}

	synchronized public void addItems(String [][] items, int where)
	{
		if( mcldo != null ) return;
		listSize += items.length;
		// Inserts in reverse at the same index so the block keeps its order: inserting A,B at 2
		// puts B at 2 first, then A in front of it.
		for( int j = items.length-1; j > -1; j--)
			for (int i = 0; i < title.length; i++)
				list[i].insertElementAt(items[j][i], where); 
		if( where <= sel )
			sel += items.length;
		if( ! (where > top + rows() - 1) )
			repaint();
		updateScroll();
	}

	/**
	 * Variant for data-owner mode: repaints only if the new block [where, where+size-1] overlaps
	 * the visible rows.
	 */
	synchronized public void addItems(int where, int size)
	{
		listSize += size;
		boolean vis = isVisible( where, where+size-1);
		if ( vis )
			repaint();
		updateScroll();
	}
	
	synchronized public void updateItem(String [] item, int where)
	{
		if( mcldo != null ) return;
		for (int i = 0; i < title.length; i++) {
			list[i].removeElementAt(where);
			list[i].insertElementAt(item[i], where);
		}
		updateItem( where );
	}

	synchronized public void updateItem(int where)
	{
		if( isVisible( where ) )
			repaint();
	}
	
	synchronized public void moveItem(int from, int to)
	{
		// Only the selection index follows the move; the row data is not moved here.
		if( from == sel )
			sel = to;
		if( isVisible( from ) )
			repaint();
		else
			if( isVisible( to ) )
				;
		repaint( to );
	}

	public String[] getItem(int which)
	{
		// Returns null in data-owner mode, because there are no vectors to read from.
		if( mcldo != null ) return null;
		String [] ret = new String[title.length];
		for (int i=0; i < title.length; i++)
			ret[i] = (String)list[i].elementAt(which);
		return ret;
	}

	public int getSelected()
	{
		return(sel);
	}

	/**
	 * No range check is done; passing -1 clears the selection.
	 */
	public void setSelected(int sel)
	{
		this.sel = sel;
		updateItem(sel);
	}

	synchronized public void deleteItem(int where)
	{
		if ( where == -1 ) return;
		if( mcldo == null ) 
			for (int i = 0; i < title.length; i++)
				list[i].removeElementAt(where);
		if( listSize != 0 ) listSize --;
		// updeteljuk a selectedet
		if( where == sel )
			sel = -1;
		else
			if( where <= sel )
				sel--;
		// Reads the scrollbar again so that rendering uses its current position.
		top = sb.getValue();
		if( !(where > top + rows() ) )
			repaint();
		compscroll();
	}

	public void clear() {
		if (mcldo == null) {
			for (int i = 0; i < title.length; i++)  {
				list[i].removeAllElements();
			}
		}
		listSize = 0;
		sel = -1;
		top = 0;
		sb.setValues(0,1,0,0);
		repaint();
	}
	
	/**
	 * Expects at least one fraction per column; the new widths take effect at once through
	 * respace.
	 */
	public void setWidths(float f[])
	{
		for (int i = 0; i < title.length; i++)
		{
			cwidth[i] = f[i];
		}
		respace();
		repaint();
	}

	public void setSavedWidths(float f[])
	{
		// Stores widths without respace, so they take effect on the next setBounds.
		for (int i = 0; i < title.length; i++)
			cwidth[i] = f[i];
	}

	/**
	 *
	 * Accessor method that returns float[] cwidth describing
	 * column widths within the JMultiColumnList
	 */
	public float[] getWidths()
	{
		// Returns the live array, so a caller's changes alter the column widths.
		return cwidth;
	}

	/**
	 * The list width excludes the scrollbar and insets, e.g. w 300, a 16 px scrollbar and 2 px
	 * insets each side gives width 280; if the scrollbar reports 0 width, 15 is used.
	 */
	public void setBounds(int x, int y, int w, int h)
	{
		in = getInsets();
		int dist = sb.getMinimumSize().width;
		if (dist==0) dist=sbMinWidth;
		width = w  - dist - (in.left + in.right);
		height = h - (in.top + in.bottom);
		sb.setBounds(width + in.left , in.top, dist, height);

		respace();
		bim = null;
		compscroll();
		repaint();
		super.setBounds(x, y, w, h);
	}

	/**
	 * For example, width 300 with four 0.25 fractions gives boundaries 0,75,150,225,300; the last
	 * is forced to width, so pixels lost to rounding go to the final column.
	 */
	public void respace() {
		cpos[0] = 0;

		int i;
		for (i = 0; i < title.length-1; i++)
			cpos[i+1] = cpos[i] + (int)(width * cwidth[i]);
		cpos[title.length] = width;
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		// Font metrics and header height are first set here, which is what enables rows(),
		// scrolling and visibility checks.
		if (bim == null) {
			bim = createImage(width, height);
			bg = bim.getGraphics();
			bg.setFont(new Font("Dialog", Font.PLAIN, 12));
			fnm = bg.getFontMetrics();
			th = fnm.getHeight() + 4;
			render();
			compscroll();
		}
		g.drawImage(bim, in.left, in.top, this);
	}
    
	/**
	 * Accessor method that returns the height of rows in the 2D list.
	 * Just calls own internal method that returns the height of
	 * row (calculated from height of font)
	 */
	public int getRowHeight()
	{
		return (fnm.getHeight());
	}
    /**
     * Overrides update so the background is not cleared before drawing, which avoids flicker.
     */
    public void update(Graphics g)
	{
		if (fnm != null)
		{
			render();
			paint (g);
		}
	}

	public void repaint()
	{
		super.repaint();	
		if (fnm != null)
		{
			render();
			// Off the event thread a repaint of the rendered rows is asked for: painting there would
			// take the tree lock under the caller's locks (a tag listener's) while a dialog is
			// being disposed.
			if (getGraphics() != null && java.awt.EventQueue.isDispatchThread())
				paint(getGraphics());
			else
				super.repaint();
		}
	}

	void render() {
		Color sbg = new Color(0,0,0), sfg = new Color(0,0,0);
		int h = fnm.getHeight();
		int ds = fnm.getDescent();
		int as = fnm.getAscent();
		// The last row to draw is limited both by the view size and by the number of rows.
		int cb = Math.min(top + rows() - 1, listSize -1);
		int y;

		bg.setColor(Color.black);
		bg.drawLine( 0, 0, width, 0);
		bg.drawLine( 0, th - 1, width, th - 1 );

		bg.setColor(Color.white);
		bg.fillRect( 0, th, width, height - th);
		// Draws the selection highlight only when the selected row is on screen.
		if (sel >= top && sel <= cb) {
			bg.setColor(Color.lightGray);
			bg.fillRect( 0, th + ( sel - top ) * h, width, h );
		}
		for (int i = 0; i < title.length; i++) {
			int pos = cpos[i];
			// One pixel is left for the column divider line drawn at pos + w.
			int w = cpos[i+1]-pos-1;
			bg.setColor(Color.lightGray);
			
			boolean raised;
			
			// Is it pushed?
			if( i == sortedColumn && pushed == true)
				raised = false;
			else
				raised = true;
			
			bg.fill3DRect(cpos[i], 1, w, th - 2, raised);
			// The full title width positions the sort sign, which is drawn only if tw + sgw < w -
			// 18; e.g. in a 100 px column with sgw 10 the title must be under 72 px wide.
			int tw = fnm.stringWidth(title[i]);
			String t=title[i];
			if(t.length()>0)
			{
			    // this way the titles are just truncated to fit into the title fields
					while(t.length()>0 && fnm.stringWidth(t)>w-3)
					{
				    t=t.substring(0,t.length()-1);
					}
				bg.setColor(Color.black);
				bg.drawString(t, cpos[i] + 5 , th - ds - 2);
			}

			// align the sign (inside the column border)
			if( i == sortedColumn && tw + sgw < w - 18 )
				setSortSign(i, cpos[i] + 5 + tw + 4, th - ds - 2,  sgw, as - 2);
			bg.setColor(Color.black);	
			bg.drawLine(pos + w, 0, pos + w, height);
			if (mcldo != null) {
				for (int j = top; j <= cb; j++) {
					y = th + (j - top)*h;
					Color rc = mcldo.getCellColor(j,i);
					// The selected row keeps its gray highlight instead of the owner's cell color;
					// a null cell string is drawn as empty.
					if (j != sel) {
						bg.setColor(rc);
						bg.fillRect(pos, y, w, h );
					}

					t = mcldo.getCellString(j,i);
					if (t == null) {
						t = "";
					}
					rc = mcldo.getTextColor(j,i);
					// loop to fit in the list column
					while(t.length()>0 && fnm.stringWidth(t)>w-3)
					{
				    // this way the items are just truncated to fit into cell
				    t=t.substring(0,t.length()-1);
					}
					bg.setColor(rc);
					bg.drawString(t, pos + 1, y + h - ds);
				}
			} else {
				// Vector rows are drawn in the color last set, which is the black of the divider
				// line.
				for (int j = top; j <= cb; j++) {
					String t1 = (String)list[i].elementAt(j);
					
					// loop to fit in the list column
					while(t1.length()>0 && fnm.stringWidth(t1)>w-3)
					{
					    // this way the items are just truncated to fit into cell
					    t1 = t1.substring(0, t1.length() - 1);
					}
					
					bg.drawString(t1, pos + 1, th + ( j + 1 - top ) * h - ds);
				}
			}

		}
	}
	
	/**
	 * Accessor method to set the list sort order
	 * Ascending == 1
	 * Descending == 0
	 */
	public void setSortOrder(int a)
	{
		sortOrder = a;
	}

	/**
	 * Accessor method to set the index of the column on
	 * which the list sort happens 
	 */
	public void setSortedColumn(int a)
	{
		sortedColumn = a;
	}
	
	// Draw the sorting sign
	public void setSortSign (int column, int x, int y, int sgw, int sgh)
	{
		// The sign organized as a triangle
		int x_coord[] = new int[3];
		int y_coord[] = new int[3];

		if( sortOrder == 1 )
		{
			// apex at the top (Ascending)
			x_coord[0] = x; 		y_coord[0] = y;
			x_coord[1] = x_coord[0]+sgw; 	y_coord[1] = y_coord[0];
			x_coord[2] = x_coord[1]-sgw/2; 	y_coord[2] = y_coord[1] - sgh;

			bg.setColor(Color.white);
			bg.drawLine(x_coord[0], y_coord[0], x_coord[1], y_coord[1]);
			bg.drawLine(x_coord[1], y_coord[1], x_coord[2], y_coord[2]);
			bg.setColor(Color.gray);
			bg.drawLine(x_coord[2], y_coord[2], x_coord[0], y_coord[0]);
		}
		else
		{
			// apex at the bottom (Descending)
			x_coord[0] = x; 		y_coord[0] = y - sgh;
			x_coord[1] = x_coord[0]+sgw; 	y_coord[1] = y_coord[0];
			x_coord[2] = x_coord[1]-sgw/2; 	y_coord[2] = y_coord[1] + sgh;

			bg.setColor(Color.gray);
			bg.drawLine(x_coord[0], y_coord[0], x_coord[1], y_coord[1]);
			bg.setColor(Color.white);
			bg.drawLine(x_coord[1], y_coord[1], x_coord[2], y_coord[2]);
			bg.setColor(Color.gray);
			bg.drawLine(x_coord[2], y_coord[2], x_coord[0], y_coord[0]);
		}
	}
	
	/*
	 *
	 * Interface: MouseMotionListener
	 */
	public void mouseMoved(MouseEvent evt) {

		if(!fieldSizingAllowed)	return;
		
		// resize
		int mouseX=evt.getX()-in.left;
		int mouseY=evt.getY()-in.top;

		// leave the cursor alone while the wait cursor is shown
		if (ownerFrame!=null && ownerFrame.getCursor().getType()!= Cursor.WAIT_CURSOR) 
		{
			// Only inner borders, 1 to length-1, can be resized; the flag keeps the cursor from
			// being set again on every move.
			for (int counter=1; counter < title.length; counter++) {			

				if ( Math.abs(cpos[counter]-mouseX)<sizingArea)
				{
					if(_resizeCursorIsOn) {
						return;
					}
					else
					{
						_resizeCursorIsOn=true;
						ownerFrame.setCursor(resizeCursor);
						return;
					}
				}
			}
		
			if(_resizeCursorIsOn)
			{
				_resizeCursorIsOn=false;
				ownerFrame.setCursor(defaultCursor);
			}
			
		
			for (int counter=title.length; counter >= 0; counter--) { //reversed 'cause the mouse can be over one single point
				// only in one column, if we start from the beginning we won't notice the move
				if (cpos[counter]<mouseX) {
					// Converts y to a row index using font height below the header, then offsets
					// it by top.
					int mouseY2=(mouseY-th)/fnm.getHeight();
					mouseY2+=top;
					if (mcldo!=null)
					{
						String ttext=mcldo.getToolTipString(mouseY2, counter);
					
						// An empty tip string leaves the current tip unchanged; null is passed on
						// as is.
						if(ttext != null && ttext.equals(""))
						{
						// do nothing
						}
						else
							setToolTipText(ttext);
					}
				
					return;
				}
			}
		}
	}

	// Interface: MouseListener
	public void mousePressed(MouseEvent evt) {
		
		int mouseX=evt.getX()-in.left;
		int mouseY=evt.getY()-in.top;
		coldrag = -1;
		
        // A press within sizingArea pixels of an inner border starts a column drag and is not
        // treated as a click.
        for (int counter=1; counter < title.length; counter++) {			
			if ( Math.abs(cpos[counter]-mouseX) <sizingArea)
			   {
				    coldrag=counter;
					return;
			   }
		}
		
		if (mouseY < th) {     /* We clicked on the header */
			// Header clicks reach the owner only when a sorted column is already set; the clicked
			// column then becomes the sorted one.
			if (mclo != null)

				for (int c = 0; c < title.length; c++) {
					if (mouseX > cpos[c] && mouseX < cpos[c+1])
					{

						// titleClick here
						if( sortedColumn != -1 ) {
							mclo.titleClick( c );
							sortedColumn = c;

							// the header is drawn pushed in until the mouse is released
							pushed = true;
						}
						return;                          /* already handled */
					}
				}
		} else {               /* the body of the list was selected */
			if (mouseX < width) {
				// For example, th 19, font height 15, top 10 and mouseY 50 give (50-19)/15 + 10 =
				// 12.
				int clicked = ( mouseY - th) / fnm.getHeight() + top;
				if (clicked < listSize) {
					boolean db = false;
					// A double click counts only when it lands on the row that is already
					// selected.
					if (evt.getClickCount() > 1 && sel == clicked)
					db = true;		
					sel = clicked;
					repaint();
					if (mclo != null) {
						if (db)
							mclo.doubleClick(this, clicked);
						else
							mclo.singleClick(this, clicked);
					}
				}
			}
		}
	}
	
	// Interface: MouseListener
	public void mouseReleased(MouseEvent evt)
	{
		if(pushed == true )       // Rectangle was pushed? Then paint over it once again, thereby "returning" to its default state
		{
			repaint();
			pushed = false;
		}
	}

	// Interface: MouseMotionListener
	public void mouseDragged(MouseEvent evt)
	{
		if(!fieldSizingAllowed)	return;
		int mouseX=evt.getX()-in.left;
		// Keeps the border more than 3 px inside its neighbours and recomputes only the two
		// adjacent fractions; e.g. width 300 with border 1 dragged from 150 to 100 gives 0.333 and
		// 0.667.
		if (coldrag != -1 && mouseX > cpos[coldrag - 1] + 3&& mouseX < cpos[coldrag + 1] - 3) {
			cpos[coldrag] = mouseX;
			cwidth[coldrag - 1] = (float)(cpos[coldrag] - cpos[coldrag - 1]) / width;
			cwidth[coldrag] = (float)(cpos[coldrag + 1] - cpos[coldrag]) / width;
			repaint();
			render();
		}
	}
	public void mouseExited(MouseEvent e){ 
		if (ownerFrame!=null)
			{	
			// Leaving the list always restores the normal cursor.
			_resizeCursorIsOn = false;
			ownerFrame.setCursor(defaultCursor);
		}
	}
	public void mouseClicked(MouseEvent e) { }
	public void mouseEntered(MouseEvent e) { }

	// Interface: AdjustmentListener
	public void adjustmentValueChanged(AdjustmentEvent e)
	{
		top = sb.getValue();
		compscroll();
		repaint();
	}

	boolean isVisible(int which)
	{
		// Row -1, or any row before the first paint, counts as visible, so the caller repaints.
		if( which != -1 && fnm != null && ( which < top || which > top + rows() - 1 ) )
			return( false );
		return( true );
	}

	boolean isVisible(int which, int to)
	{
		if( fnm == null )
			return( true );
		// True when the range [which, to] overlaps the visible rows.
		if( which <= top + rows() - 1 && ( which >= top || to >= top ) )
			return( true );
		return( false );
	}

	public void makeVisible(int which)
	{
		// Scrolls so the row is at the top; updateScroll resets top to 0 when all rows fit.
		top = which;
		compscroll();
		repaint();
	}

	protected void compscroll() {
		if ( fnm == null )
			return ;
		updateScroll();
		render();
	}


	protected void updateScroll()
	{
			if( fnm == null )
				return;
			int r = rows(); 
			// The scrollbar is enabled only when there are more rows than fit on screen; its
			// maximum is the row count and its visible amount is one page.
			if( listSize - r > 0 ) {
				sb.setValues( top, r, 0, listSize );
				sb.setEnabled( true );
			}
			else {
				top = 0;
				sb.setEnabled( false );
			}
	}

	protected int rows() {
		if (fnm == null)
			return 0;
		// One row's height goes to the header; e.g. height 200 with font height 15 gives 13 - 1 =
		// 12 rows, and never fewer than 1.
		return(Math.max (height / fnm.getHeight() - 1, 1));
	}


   /**********************************print************************/
    public void setOwnerWindow(Window Owner) { ownerFrame = Owner; }

    /**
     * Draws into the printer's graphics and metrics instead of the image; page i starts at row i *
     * rows(), e.g. page 2 with 12 rows per page starts at row 24.
     */
    public int print(Graphics pg, PageFormat pf, int pageIndex) throws PrinterException {
	bg = pg;
	fnm = bg.getFontMetrics();
	th = fnm.getHeight() + 4;
	top = pageIndex*rows();
	// Stops paging once the first row of the page is past the row count.
	if( top > listSize ) return NO_SUCH_PAGE;
	render();
	return PAGE_EXISTS;
    }
}
