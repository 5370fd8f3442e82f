/*
 * Shows rows in a read-only Swing table whose cells, when a data owner is set, take text, tool tip
 * and colors from that owner by row index. The three-argument constructor also passes selections,
 * double clicks and header clicks back to the owner. MyTableModel keeps each row as an Object[] in
 * a Vector, but with an owner these values are not painted, so its rows must stay in the owner's
 * order. setColumns and a header click clear the rows and reload them from the owner with
 * addItem(int). Printing fills a separate list with one page of rows, offset by firstRow.
 */
package mivinix.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import mivinix.util.ZMessage;

public class MultiColumnList
	extends JZBorderPanel implements Printable {
    private boolean DEBUG = false;
    
    protected MyTableModel tableModel;
    protected JTable table;

    /**
     * -1 matches no column, so getSortOrder reports 0 everywhere until setSortedColumn or a header
     * click picks one.
     */
    protected int sortedColumn = -1;
    protected int sortOrder = 0;
    
    /**
     * Null when only column names were given; addItem(int), setColumns and the click handlers all
     * dereference it.
     */
    protected MultiColumnListDataOwner multiDataOwner;

    /**
     * The owner's row shown in the table's first row; only a printed page starts further down.
     */
    int firstRow = 0;
    
    /**
     * Set by a header click so that the selection event caused by reloading the rows is not
     * reported to the owner as a single click.
     */
    boolean tableHeaderClicked=false;
    

    public MultiColumnList(){
    	super();
    }
    
    public MultiColumnList(String columnNames[]){
    	super();
    	initComponents(columnNames);	
    }


	/**
	 * Attaches no listeners; print builds its page copies this way, so they never call back to the
	 * owner.
	 */
	public MultiColumnList(final String columnNames[],
		MultiColumnListDataOwner mDataOwner) {

        super();
        
        this.multiDataOwner=mDataOwner;
		
        initComponents(columnNames);

    }
    
    public void setMultipleSelection()
    {
    	table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }
    
    /**
     * Only the preferred size changes, so the new size takes effect when the parent next lays out
     * or packs.
     */
    public void setSize(int width,int height)
    {
    	setPreferredSize(new Dimension(width,height));
    }
    
    
    private void initComponents(String columnNames[]) {
    	setLayout(new GridLayout(1, 0));

        tableModel = new MyTableModel(this,columnNames);
        table = new JTable(tableModel);
        table.setSelectionMode(
            ListSelectionModel.SINGLE_SELECTION);

        // JTable has already built its columns from the model; turning this off stops the
        // structure-changed events fired by the add and delete methods from rebuilding them, so
        // titles and widths set on the column model survive.
        table.setAutoCreateColumnsFromModel(false);
        
        //Cells take their text and colors from the data owner.
        table.setDefaultRenderer(stringClass!=null?stringClass:
        	 (stringClass=classForName("java.lang.String")),
                 new ColorRenderer(this));

        //Wrap the default header renderer.
        table.getTableHeader().setDefaultRenderer(new MCLHeaderRenderer(
        			table.getTableHeader().getDefaultRenderer(),this));

        //Add the scroll pane to this panel.
        add(new JScrollPane(table));
    
    }

	/**
	 * The only constructor that wires user input to the owner; the boolean is not read and only
	 * picks this constructor.
	 */
	public MultiColumnList(final String columnNames[],
		MultiColumnListDataOwner mDataOwner,boolean noListener) {
		
		this(columnNames,mDataOwner);
		
        table.getSelectionModel().addListSelectionListener(
            new MultiColumnListSelectionListener());
            
        table.addMouseListener(new MultiColumnListMouseAdapter(this));
        table.getTableHeader().addMouseListener(new MCLTableHeaderMouseListener(this));
		
	}
    
    	public void setOwnerWindow(Window window)
	{
	}
  
	public void addItem(Object[] items)
	{
		int i=tableModel.getRowCount();
		this.addItem(items,i);
        tableModel.fireTableRowsInserted(i,i);        
        tableModel.fireTableStructureChanged();
	}
	
	/**
	 * Fills the row cell by cell through setValueAt: with row equal to the row count, column 0
	 * appends a new array and the later columns fill it in. A smaller row overwrites that row's
	 * cells. items needs at least getColumnCount() entries.
	 */
	public synchronized void addItem(Object[] items,int row)
	{
		for(int i=0;i<tableModel.getColumnCount();i++)
		{
			tableModel.setValueAt(items[i],row,i);
        }
        
        tableModel.fireTableRowsInserted(row,row);
        tableModel.fireTableStructureChanged();
	}

	/**
	 * row is the owner's index, but the strings are always appended at the end, so reloads must
	 * run upward from 0 to keep model and owner indexes equal.
	 */
	public void addItem(int row)
	{
		String items[]=new String[tableModel.getColumnCount()];
		
		for(int i=0;i<tableModel.getColumnCount();i++)
		{
			items[i]=multiDataOwner.getCellString(row,i);
        }
        tableModel.setValueAt(items);
        tableModel.fireTableRowsInserted(row,row);
	}

	/**
	 * Later rows shift up one index; since the renderer reads the owner by index, the owner must
	 * drop the same row to stay aligned.
	 */
	public void deleteItem(int row)
	{
		tableModel.deleteAt(row);

        tableModel.fireTableRowsDeleted(row,row);
        tableModel.fireTableStructureChanged();
	}
	
	public void updateItem(int index)
	{
		for(int i=0;i<tableModel.getColumnCount();i++)
		{
			tableModel.setValueAt(multiDataOwner.getCellString(index,i),index,i);
        }
	}
	
	public void setSelected(int index)
	{
		// A structure-changed event makes JTable clear its selection and repaint before the new
		// selection is set; -1 leaves nothing selected.
		tableModel.fireTableStructureChanged();
		
		if(index==-1)
			table.getSelectionModel().clearSelection();
			
		else
		{
			table.getSelectionModel().setSelectionInterval(index, index);
		}
	}
	
	public int getSelected()
	{
		return table.getSelectedRow();
	}
	
	public int[] getSelectedRows()
	{
		return table.getSelectedRows();
	}

	public synchronized void addItems(String items[][])
	{
		for(int i=0;i<items.length;i++)
			addItem(items[i]);
	}
	
	public void clear()
	{
		int i=tableModel.getRowCount();
		tableModel.clear();
		// An empty table would otherwise report a deleted range of 0 to -1; the count is read
		// before clearing for this event.
		if(i>0)
	    	tableModel.fireTableRowsDeleted(0,i-1);
	    	
	    tableModel.fireTableStructureChanged();
	}

	public void setTitles(String[] titles)
	{
		tableModel.setTitles(titles);
		
		Vector columns=null;
		
		int columnCount=table.getColumnCount();
		
		// Growing adds columns at the end. Shrinking removes the column at index titles.length
		// repeatedly, so with 5 columns and 3 titles index 3 is removed twice as the next column
		// slides into it.
		if(columnCount<titles.length)
		{
			for(int i=columnCount;i<titles.length;i++)
				table.getColumnModel().addColumn(new TableColumn(i));
		}
		else
			for(int i=titles.length;i<columnCount;i++)
				table.getColumnModel().removeColumn(
					table.getColumnModel().getColumn(titles.length));
		
		for(int i=0;i<table.getColumnCount();i++)
		    {
		    	table.getColumnModel().getColumn(i).setHeaderValue(titles[i]);

		    }
	}
	
	/**
	 * Existing rows are discarded and reloaded from the owner with the new column count: 10 rows
	 * shown in 3 columns become 10 rows of 4 owner strings after 4 titles.
	 */
	public void setColumns(String[] columns)
	{
		int rowCount=tableModel.getRowCount();
		
		this.clear();
		//set columns
		this.setTitles(columns);
		
		//add items
		for(int i=0;i<rowCount;i++)
			addItem(i);		
	}
	

	public void makeVisible(int row)
	{
		table.getSelectionModel().setSelectionInterval(row,row);
	}
	
	public void moveItem(int oldIndex, int newIndex)
	{
	}
	
	public void setWidths(float[] widths)
	{
		TableColumn tableColumn=null;
		
		for(int i=0;i<widths.length;i++)
		{
			tableColumn=table.getColumnModel().getColumn(i);

			// Widths are fractions of the panel's current width: at 400 pixels, 0.25 and 0.75 give
			// 100 and 300. Before layout getWidth() is 0, so every width becomes 0.
			tableColumn.setPreferredWidth((int)(widths[i]*this.getWidth()));
		}
	}
	
	public void setSortOrder(int sortOrder)
	{
		this.sortOrder=sortOrder;
	}
	
	/**
	 * Only the column last set as sorted reports the stored order.
	 */
	public int getSortOrder(int column)
	{
		if(column==sortedColumn)
			return sortOrder;
		else
			return 0;
	}
	
	/**
	set the sorted column, just the variable for painting the title correctly
	*/
	public void setSortedColumn(int sortedColumn)
	{
		this.sortedColumn=sortedColumn;
	}


    /**
     * Create the GUI and show it.  For thread safety,
     * this method should be invoked from the
     * event-dispatching thread.
     */
    private static void createAndShowGUI() {
        //Create and set up the window.
        String[] columnNames = {"First Name", 
        	"Last Name", 
            "Sport",
            "# of Years",
            "Vegetarian"};
        Object[][] items = {
        	{"Anna", "Berg", "Snowboarding", new Integer(5), new Boolean(false)},
        	{"Ben", "Dahl", "Rowing", new Integer(3), new Boolean(true)},
        	{"Clara", "Moss", "Knitting", new Integer(2), new Boolean(false)},
        	{"Dora", "Vance", "Speed reading", new Integer(20), new Boolean(true)},
        	{"Eli", "North", "Pool", new Integer(10), new Boolean(false)}
        	};
              
        
        JFrame.setDefaultLookAndFeelDecorated(true);
        JFrame frame = new JFrame("TableDemo");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
        // No data owner is passed, so ColorRenderer falls back to the default renderer and no
        // listeners are attached.
        MultiColumnList mcl=new MultiColumnList(columnNames);
        
        //Create and set up the content pane.
        mcl.setOpaque(true); //content panes must be opaque
        frame.setContentPane(mcl);
        
        //Display the window.
        mcl.setTitles(new String[]{"First Name1", 
        	"Last Name1", 
            "Phone",
            "# of Years",
            "Vegetarian"});

	        
        mcl.addItem(items[0]);
	    mcl.addItem(items[1]);
        mcl.addItem(items[2]);
        mcl.addItem(items[3]);
        
        frame.pack();
        frame.setVisible(true);
    }

    public static void main(String[] args) {
        //Schedule a job for the event-dispatching thread:
        //creating and showing this application's GUI.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                createAndShowGUI();
            }
        });
    }

/* implementation of Printable interface */

	public int print(Graphics g, PageFormat pf, int page)
	        throws PrinterException {
		
		/* each page prints 20 rows taken from the data owner */
		int itemsPerPage=20;
		
		// A fresh list is filled from the owner, so the printed rows follow the owner's data and
		// not this table's state. For example, page 2 holds rows 40 to 59, which its renderer
		// reads from firstRow 40; the table is sized to its rows, as it is never laid out.
		MultiColumnList tableToPrint=new MultiColumnList(tableModel.columnNames,multiDataOwner);

		// With 45 rows, page 2 covers rows 40 to 44, and page 3 starts at 60, past the end, so
		// printing stops; an empty list has no page 0.
		int starting=page*itemsPerPage;
		if(starting>=tableModel.getRowCount())
			return NO_SUCH_PAGE;
		int ending =Math.min(starting+itemsPerPage,tableModel.getRowCount());
		for(int i=starting;i<ending;i++)
		{
			tableToPrint.addItem(i);
		}
		// Only rendering reads this, so it can be set after filling: view row 0 of the copy shows
		// owner row starting.
		tableToPrint.firstRow=starting;
		tableToPrint.table.setSize(tableToPrint.table.getPreferredSize());
		
		tableToPrint.table.print(g);
			
        /* tell the caller that this page is part of the printed document */
        return PAGE_EXISTS;
    }
    
	/**
	 * One label serves every cell; with an owner, each call resets text, tool tip and both colors,
	 * so nothing carries over between cells.
	 */
	public static class ColorRenderer extends JLabel implements TableCellRenderer {
	    boolean isBordered = true;
	    
	    private final MultiColumnList list;

	    public ColorRenderer(MultiColumnList list) {
	    	super();
	        this.list=list;
			
			isBordered=true;
	        // JLabel paints no background unless opaque, so the owner's cell color would not show
	        // otherwise.
	        setOpaque(true);
	    }
	    
	   	 /* Text, tool tip and colors come from the data owner;
	   	  * selected cells are drawn black on light gray. */
	    public Component getTableCellRendererComponent(JTable table, Object value,
	    		boolean isSelected, boolean hasFocus, int row,int column)
	    {
	        // A list made without a data owner shows the table's own values.
	        if (list.multiDataOwner == null)
	            return new javax.swing.table.DefaultTableCellRenderer().getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	        	// The stored value is ignored here; the owner row is firstRow plus the view row,
	        	// the same index on screen where firstRow stays 0.
	        	setText(list.multiDataOwner.getCellString(list.firstRow+row,column));
		        setToolTipText(list.multiDataOwner.getToolTipString(list.firstRow+row,column));
	        if (isSelected)
	        {
                setForeground(Color.black);
				setBackground(Color.lightGray);
			}
			else
			{
        		setForeground(list.multiDataOwner.getTextColor(list.firstRow+row,column));
         		setBackground(list.multiDataOwner.getCellColor(list.firstRow+row,column));
            }

	        return this;
	    }
	}


	static Class stringClass;

	/**
	 * Turns the checked exception into an Error so the lookup can sit inside an expression.
	 */
	static Class classForName(String name)
	{
		try{
			return Class.forName(name);
		}
		catch(ClassNotFoundException exception)
		{
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}
	
	/**
	 * Each element of data is one Object[] row, while the column count comes from columnNames, so
	 * rows stored before a title change can differ in length from the current column count.
	 */
	static class MyTableModel extends AbstractTableModel{

		protected String[] columnNames;
        private Vector data;
        	
		private final MultiColumnList list;
		
		protected MyTableModel(MultiColumnList list,String columnNames[]){
			super();
			
			this.list=list;
			
    	  	this.columnNames=columnNames;
  		
	        data = new Vector();
    	}

        public void setTitles(String[] columnNames){
        	this.columnNames=columnNames;
        }

        public void clear(){
        	data.removeAllElements();
        }
        
        public void deleteAt(int row){
        	data.remove(row);
        }
    
        public int getColumnCount() {
            return columnNames.length;
        }
		
	    public int getRowCount() {
	        return data.size();
	    }

	    public String getColumnName(int col) {
	        return columnNames[col];
	    }

    	public Object getValueAt(int row, int col){

			Object obj=null;
        	
        	synchronized(data)
    	    {
			try{
           		// A missing row or a short row both throw ArrayIndexOutOfBoundsException, which is
           		// logged and turned into a null cell.
           		obj=((Object[])data.elementAt(row))[col];
   	        	}
   	        catch(ArrayIndexOutOfBoundsException e)
   	        {
   	        	ZMessage.debug(this,"Could not get value at row="+row
   	        		+" and column="+col);
   	        }
   	        }
	        return obj;    	

    	}

        /**
         * Every column reports String, so JTable uses the ColorRenderer registered for String in
         * all columns.
         */
        public Class getColumnClass(int c) {
            return stringClass!=null?stringClass:
        	 (stringClass=classForName("java.lang.String"));
        }

    	public boolean isCellEditable(int row, int col) {
            	return false;
        }

        public void setValueAt(Object value, int row, int col) {

			Object[] items;
        
			items=null;
        	synchronized(data)
        	{        
    			// A row at or past the end appends a new array holding just this cell and fires
    			// nothing, leaving the caller to fire the insertion; an existing row changes in
    			// place and fires a cell update.
    			if (row >= data.size())
    			{
    				items=new Object[columnNames.length];
    				items[col] = value;

    				data.add(items);
                }
                else
                {
                	((Object[])(data.elementAt(row)))[col]=value;
                	fireTableCellUpdated(row, col);
        		}
        	}
    	}
    	
        public synchronized void  setValueAt(Object[] items) {

        	synchronized(data)
        	{        

				data.add(items);
        	}
    	}
	 }

	class MultiColumnListSelectionListener implements ListSelectionListener{

	    public MultiColumnListSelectionListener() {
	        
	    }
    
    
	    public void valueChanged(ListSelectionEvent e) {

	        int firstIndex;

	        //Ignore extra messages.
	        if (e.getValueIsAdjusting()) return;

	        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
	        if (lsm.isSelectionEmpty()) {
   		        // no rows are selected
	        } else {
	             // In single-selection mode min and max are the same row; with multiple selection
	             // the owner gets the highest selected row.
	             int selectedRow = lsm.getMaxSelectionIndex();

	             firstIndex = lsm.getMinSelectionIndex();
	             
    	         // The first non-empty selection after a header click comes from that handler's
    	         // selectAll, so it is swallowed and the flag reset.
    	         if(!tableHeaderClicked)
				{
		             multiDataOwner.singleClick(MultiColumnList.this,
		             	selectedRow);

					ZMessage.debug(this,"Debug singleClick SelectedRow="+selectedRow);			             
				}
				else
					tableHeaderClicked=false;
	        }
    	}

	}
	
	static class MultiColumnListMouseAdapter extends MouseAdapter{
	
		private final MultiColumnList list;
		
		MultiColumnListMouseAdapter(MultiColumnList list){
			this.list=list;
		}
	
        public void mouseClicked(MouseEvent e) {
            // The first click of the pair has already selected the row through the table's own
            // handling, so the owner receives that row, or -1 if none is selected.
            boolean doubleClicked=e.getClickCount() > 1;
            
            if(doubleClicked){

				list.multiDataOwner.doubleClick(list,list.table.getSelectedRow());
				int col=0;
				
				ZMessage.debug(this,"Debug doubleClick SelectedRow="+list.table.getSelectedRow());
            }
        }
	}


static class MCLTableHeaderMouseListener extends MouseAdapter
{
	private final MultiColumnList list;
	
	MCLTableHeaderMouseListener(MultiColumnList list){
		this.list=list;
	}
	public void mouseClicked(MouseEvent event)
	{				

	    JTableHeader source=null;
	    source=(JTableHeader)event.getSource();
	    
	    list.tableHeaderClicked=true;
	    TableColumnModel columnModel=source.getColumnModel();
	    int viewIndex=columnModel.getColumnIndexAtX(event.getX());
	    // Columns can be dragged into a new order, so the view index under the pointer is mapped
	    // to the model index the owner knows.
	    int modelIndex=columnModel.getColumn(viewIndex).getModelIndex();
	    
	    if(modelIndex != -1)
	    {
	    	int row=list.tableModel.getRowCount();
	    	list.clear();
	    	
	    	// the owner re-sorts its data, then the rows are reloaded
	    	list.multiDataOwner.titleClick(modelIndex);
	    	list.sortedColumn=modelIndex;
	    
	    	for(int i=0;i<row;i++)
	    		list.addItem(i);
	    
			// selectAll yields the selection event that consumes tableHeaderClicked, and
			// clearSelection leaves no row selected after the reload.
			list.table.selectAll();
			list.table.clearSelection();
	    }		
	}
}


}
