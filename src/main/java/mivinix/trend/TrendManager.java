package mivinix.trend;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.image.ImageObserver;
import java.io.ByteArrayOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import jclass.chart.EventTrigger;
import jclass.chart.JCAxis;
import jclass.chart.JCAxisTitle;
import jclass.chart.JCChart;
import jclass.chart.JCChartLabel;
import jclass.chart.JCDataCoord;
import jclass.chart.JCDataIndex;
import jclass.chart.JCPickEvent;
import jclass.chart.JCPickListener;

import mivinix.requester.CommStatusListener;
import mivinix.requester.Requester;
import mivinix.requester.RequesterException;
import mivinix.ui.AboutDialog;
import mivinix.ui.AbstractAppletMenuBar;
import mivinix.ui.DialogEvent;
import mivinix.ui.DialogListener;
import mivinix.ui.ModalDialogCreator;
import mivinix.ui.ModalWindowAdapter;
import mivinix.util.HTMLTools;
import mivinix.util.JpegEncoder;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;
import mivinix.util.ZTimer;
import mivinix.util.ZToolkit;

class TrendManager extends Panel
    implements 
        CommStatusListener, 
        AdjustmentListener, 
        ActionListener,
        JCPickListener,
        ImageObserver,
		ModalDialogCreator,
        DialogListener
{
	// Constants	
	// scroll bar values used for scrolling through the trend
	static final int SCROLLBAR_MIN    = 0;
	static final int SCROLLBAR_MAX  = 10000;

	// Variables
	// the trend applet
	private Applet owner;
	// the chart object in which the trend is drawn
	private JCChart chart;
	// the trend configuration
	private TrendCfg trendCfg =null;
	// scrollbar for walking through the trend
	private Scrollbar scrollbar;

	// the requester object which communicates with WS Server
	private Requester requester;
	// the data source array of the trend
	private DataSourceArray dataSourceArray;
	// local variable which indicates that fatal error occured
	private boolean _fatalError = false;
	// timer for trend 
	private ZTimer timer = null;
  
	private long currentTrendEndTime;		// trend end time at current time
	private long currentTrendStartTime;	// trend start time at current time
	private long windowStartTime;
	private long scrollingIncrementMillis;
	private long trendEndTimeIncrementMillis;
	private long millisServerPrecision;
	private JCChartLabel pick_cl;
	private int counter=0;
	private JCAxis xaxis;
	private int swidth;
	private boolean activeDialog=false;
	private AboutDialog aboutDialog=null;
	private TagDialog tagSetDialog=null;
	private GridSetDialog gridSetDialog=null;
	private TimeSetDialog timeSetDialog=null;
	private Export2CSVManager export2CSVManager;
	private TrendCustomizer customizer;
	private Hashtable menuCmd;
	private AbstractAppletMenuBar menuBar;
	private boolean isStoped=true;
	private ResourceHandler trendRh,allRh;
	private Stim stim;
    
    // These variables should be set to 0 at startup !!
	public int mutex = 0; // like semaphore , init to 0 
	
	String fontName="TimesRoman"; 
	int fontSize=15;

	private static final String 
        RCS_MBR_TOPIC_NETS = "TrendMenuBarNetscape"; //Netscape Menubar resources
	private static final String 
        RCS_MBR_TOPIC_IE = "TrendMenuBarIE"; //Internet Explorer Menubar resources
	private static final String 
        RCS_HAB_TOPIC = "TrendHelpAbout"; // Help-About menu item resource
	private static final String 
        RCS_HABT_TOPIC = "TrendHelpAboutTitle"; // Help-About menu item resource
	private static final String imageAboutPath = "mivinix/trend/AboutTrend.gif";
	private Cursor defaultCursor;
	private Cursor waitCursor;
	private Frame parentFrame;
	private boolean isCommBroken = false;
	private boolean isCommConnected = false;

	// Constructor
	TrendManager(Applet owner) 
	{
		this.setLayout(new BorderLayout());
		this.owner = owner;
        this.allRh = ((Trend) owner).getAllRh();
        this.trendRh = ((Trend) owner).getPrivateRh();
		this.requester = new Requester(owner.getDocumentBase());
		prepareMenuCommands();
		createMenubar();
		this.defaultCursor = Cursor.getDefaultCursor();
		this.waitCursor = new Cursor(java.awt.Cursor.WAIT_CURSOR);
		this.parentFrame = ZToolkit.getParentFrame(owner);
		this.scrollbar = new Scrollbar(Scrollbar.HORIZONTAL);
		setBackground(Color.gray);
		setForeground(Color.gray);
		add("South", this.scrollbar);
	}

    public ResourceHandler getPrivateRh()
    {
       return trendRh;
    }

    public ResourceHandler getAllRh()
    {
       return ((Trend) owner).getAllRh();
    }
    
	private void prepareMenuCommands()
	{
	   menuCmd = new Hashtable(10);
	   
	   TrendActions trendActions = new TrendActions(this);
	   
	   // action ids: 1 tag, 2 time, 3 set grid, 4 orientation, 6 print, 7 grid, 9 export, 8 compress, 20 about
	   menuCmd.put("Tag" , 
	       trendActions.getAction(1, "TagAction"));
	   menuCmd.put("Time" , 
	       trendActions.getAction(2, "Time"));
	   menuCmd.put("SetGrid" , 
	       trendActions.getAction(3, "SetGrid"));
	   menuCmd.put("Orientation" , 
	       trendActions.getAction(4, "OrientationAction"));
	   menuCmd.put("Print" , 
	       trendActions.getAction(6, "Print"));
	   menuCmd.put("Grid" , 
	       trendActions.getAction(7, "Grid"));	 
	   menuCmd.put("Export" , 
	       trendActions.getAction(9, "Export"));	         
	   menuCmd.put("!Compress" , 
	       trendActions.getAction(8, "Compress"));	      
	   menuCmd.put("HelpAbout" , 
	       trendActions.getAction(20, "HelpAbout"));
	}
	                                                                                         
	// creates menu bar
	// supports Netscape and Internet Explorer
	private void createMenubar()
	{
		if ( ZToolkit.isNetscape() )
			menuBar = new AbstractAppletMenuBar(trendRh, RCS_MBR_TOPIC_NETS, menuCmd);
	 	else  
			menuBar = new AbstractAppletMenuBar(trendRh, RCS_MBR_TOPIC_IE, menuCmd);
		// add menubar panel to the applet's one
		this.add("North",menuBar);
	}	

	// Handle errors.  If possible, print a message.
	private void handleFatalError(Exception e, String why)
	{
		_fatalError = true;
		if (e != null && why != null)
			ZMessage.println(this, "Fatal error, " + why + ": " + e);
	}

	void setWaitCursor() {
		parentFrame.setCursor(waitCursor);
		if (chart != null)
			chart.setCursor(waitCursor);
	}

	void setDefaultCursor() {
		parentFrame.setCursor(defaultCursor);
		if (chart != null)
			chart.setCursor(defaultCursor);
	}

	// starts the manager with the trend configuration 'trendCfg'
	synchronized void start(TrendCfg trendCfg) 
	{
		// ignored while already started
		if ( ! isStoped) return;
		
		if (_fatalError) return;

		this.trendCfg = trendCfg;

		this.chart = new JCChart(0);

		this.customizer = new TrendCustomizer(this.chart);

		this.dataSourceArray = new DataSourceArray(this.chart,this);

		// The chart must be added and sized before requester.start, because the connection
		// callback builds the trend on this chart.
		this.add("Center", this.chart);
		chart.setSize(this.getSize().width,this.getSize().height);
		this.requester.start(owner, ((Trend) owner).getPortNumber(), ((Trend) owner).getSessionId(), this);
		isStoped = false;
	}

	// stops the manager
	synchronized void stop() 
	{
		// don't do anything if not started
		if (this.isStoped) return;
		
		if (_fatalError) return;
		// stops all timers
		if (timer != null)
		{
			timer.removeActionListener(this);
			timer.stop();            
		}
		// Data sources and the requester listener are released before the chart is removed and
		// nulled. Later callbacks would otherwise touch a null chart.
		this.dataSourceArray.stop();
		this.requester.removeCommStatusListener(this);
		requester.stop();
		isStoped=true;
		
      if ( tagSetDialog != null )
      {
         tagSetDialog.close();
         tagSetDialog.dispose();
      }
        if ( gridSetDialog != null )
            gridSetDialog.dispose();
        if ( timeSetDialog != null )
            timeSetDialog.dispose();
        if ( aboutDialog != null )
            aboutDialog.dispose();
        if ( export2CSVManager != null )
            export2CSVManager.interrupt();
        
		// chart becomes null here, and the next start() creates a fresh one.
		this.remove(chart);
		chart = null;      
	}

	TrendCfg getTrendCfg() { return trendCfg; }    
	Requester getRequester() { return requester; }    

	// gets time of the window start, which is the current displayed in time start dialog
	synchronized long getWindowStartTime() { return windowStartTime; }
	// gets current trend end time
	long getTrendEndTime() { return currentTrendEndTime; }
	// gets current trend start time
	long getTrendStartTime() { return currentTrendStartTime; }
	// gets time of the end of the displayed window
	long getWindowEndTime() { return getWindowStartTime()+trendCfg.getWindowTimePeriod(); }
    
	// sets trend end time and its increment by timer
	// if we are not online there is no update of trend end time so fixed time
	private synchronized void setTrendEndTime()
	{
		if ( trendCfg.isOnline() )
		{
			// Online end time is the local clock plus one auto-scroll increment, corrected by the
			// configured client/server time difference. It is pushed back into trendCfg so that
			// other readers see the same end.
			this.currentTrendEndTime = System.currentTimeMillis() + trendEndTimeIncrementMillis - trendCfg.getTimeDifferences();
			trendCfg.setTrendEndTime(currentTrendEndTime);
		}
		else
			this.currentTrendEndTime = trendCfg.getTrendEndTime();     
	}  

	private synchronized void setXMinMax(double min, double max) {
		// Batching both bounds avoids a redraw with a temporarily inverted or mismatched range.
		chart.setIsBatched(true);
		chart.getDataView(0).getXAxis().setMin(min);
		chart.getDataView(0).getXAxis().setMax(max);
		chart.setIsBatched(false);
	}

	// sets the window start time
	private synchronized void setWindowStartTime(long windowStartTime) {
		this.windowStartTime = windowStartTime;
		setXMinMax(this.windowStartTime, this.windowStartTime +
			trendCfg.getWindowTimePeriod());    
	}
	

	// initializes timers and its time variables
	private void initTime() 
	{
		// initialize all time parameters and timers needed for the trend rubber band

		if ( trendCfg.isOnline() )
		{
			// Both increments equal the auto-scrolling rate times the window period. Example: a
			// rate of 0.1 on a 600000 ms window gives 60000 ms, so the timer fires every minute
			// and the end runs one minute ahead. Offline they keep their previous values.
			this.scrollingIncrementMillis = (long) (trendCfg.getAutoScrollingRate() * trendCfg.getWindowTimePeriod());
			this.trendEndTimeIncrementMillis = (long) (trendCfg.getAutoScrollingRate() * trendCfg.getWindowTimePeriod());
		}

		// the timer is made at each build of the trend, so that it ticks at the current window's
		// increment; its callers have already stopped and detached the previous one
		timer = new ZTimer((int) this.scrollingIncrementMillis,true);
        
		this.currentTrendStartTime = trendCfg.getTrendStartTime();
		// trend end time depends on the current time and its increment 
		setTrendEndTime();	    
	}

	private void initXAxis()
	{
		this.xaxis = chart.getDataView(0).getXAxis();
		if( this.xaxis == null )
			return;
		this.xaxis.setTitle(new JCAxisTitle(trendCfg.getXAxisLabel(),false)); 
		this.xaxis.getTitle().setPlacement(32);
		this.xaxis.setAnnotationMethod(0);
		this.xaxis.setLabelGenerator(new TimeLabelGenerator(trendCfg.getServerTimeZone(),trendCfg.getTimeFormatLabel()));      
		this.swidth  = Toolkit.getDefaultToolkit().getFontMetrics(
			this.xaxis.getFont()).stringWidth(trendCfg.getTimeFormatLabel())+8;
		// Tick spacing in ms is chosen so that roughly one time label fits per label width (label
		// text plus 8 px). An axis narrower than one label is treated as one label wide.
		final double spacing = (trendCfg.getWindowEndTime() -
			trendCfg.getWindowStartTime()) / Math.max(1, this.xaxis.size().width/this.swidth);      
		this.xaxis.setNumSpacing(spacing);
		this.xaxis.setTickSpacing(spacing/2.0);
	}

	// chart initializations 
	private void initChart()
	{
		chart.getChartArea().setFastAction(true);
			  
		if ( trendCfg.getTrendTitle().length() >0 )
		{
			this.chart.getHeader().setFont(new Font("TimesRoman",Font.PLAIN,20));
			this.chart.getHeader().getLabel().setText(trendCfg.getTrendTitle(),true,true);  
			this.chart.getHeader().setBackground(this.trendCfg.getBackgroundColor());
			this.chart.getHeader().setForeground(this.trendCfg.getForegroundColor());        
			this.chart.getHeader().getLabel().setWidth(50);
		}            
		else
			this.chart.getHeader().setIsShowing(false);

		chart.setBackground(this.trendCfg.getBackgroundColor());
		chart.getChartArea().setBackground(this.trendCfg.getBackgroundColor());
		chart.getChartArea().getPlotArea().setBackground(this.trendCfg.getBackgroundColor());
		chart.getChartArea().setForeground(this.trendCfg.getForegroundColor());
		
		if(trendCfg.isChangeFontName())
			fontName=trendCfg.getFontName();
		if(trendCfg.isChangeFontSize())
		{
			fontSize=trendCfg.getFontSize();
		}
		if(trendCfg.isChangeFontName()||trendCfg.isChangeFontSize())
			chart.setFont(new Font(fontName, Font.PLAIN,fontSize));
	}

	// initialize the scrollbar by starting and ending absolute time values
	private void initScrollbar()
	{
		scrollbar.setMinimum(SCROLLBAR_MIN); 

		// calculate & set block increment by factoring the window size to the overall trend viewable sceen
		final int blockIncrement = Math.max(10,(int) 
			((SCROLLBAR_MAX * this.trendCfg.getWindowTimePeriod()) / 
				(this.currentTrendEndTime-getTrendStartTime())));      
		ZMessage.debug(this, "blockIncrement="+blockIncrement);
		// checks if a huge amount of server life history is configured
		if( blockIncrement < SCROLLBAR_MAX)
		{
			// scroll bar will be enabled
			scrollbar.enable();
			scrollbar.setBlockIncrement(blockIncrement);
			// sets unit increment relative to block increment
			scrollbar.setUnitIncrement(blockIncrement / 10);  
			// Visible amount equals the block, so the thumb width shows the window's share of the
			// trend. The "follow real time" test in actionPerformed depends on this value.
			scrollbar.setVisibleAmount(scrollbar.getBlockIncrement());
			scrollbar.setMaximum(SCROLLBAR_MAX); //10000
			// displays plots of real time data
			if (trendCfg.isOnline())
				scrollbar.setValue(SCROLLBAR_MAX);
			else
				scrollbar.setValue(SCROLLBAR_MIN);
			// add a listener to deal with the events when the user uses the scrollbar.
			scrollbar.addAdjustmentListener(this);
		}
		else
		{
			//** scroll bar will be unrespondative
			scrollbar.disable();
			scrollbar.setVisibleAmount(SCROLLBAR_MAX);
			scrollbar.removeAdjustmentListener(this);
		}
	}

	// initialize the pick trigger 
	private void initPickTrigger()
	{
		// make a JCChartLabel for pick labels
		pick_cl = new JCChartLabel("",false);    
		pick_cl.setBorderWidth(3); 
		pick_cl.setBorderType(2); 
		pick_cl.setIsDwellLabel(true);               // set label to appear under the cursor
		pick_cl.setDwellDelay(500);                  // on hover
		pick_cl.setAttachMethod(2);  // set attachMethod
		pick_cl.setAnchor(2);  // set anchor
		chart.addChartLabel(pick_cl);	 // add label to chart
		chart.setTrigger(0, new EventTrigger(0, 4)); 
		chart.addPickListener(this);
	}


	/**
	 * This method gets called every time the trend timer completes
	 * one timeout cycle.  For each cycle we must do the following:
	 * 1.  Set trendEndTime for the chart to the current time
	 * 2.  If the trendWindow end time passed the current end time update the chart
	 * trend window.
	*/
	public void actionPerformed(ActionEvent e) 
	{
		if ( trendCfg.isOnline() )
		{
			// sets trend end time
			setTrendEndTime();
        
			// If scrollbar is not on maximum leave it intact. 
			// Move the chart window only if it is on its end, i.e. it follows plots of real time data.
			if ((scrollbar.getMaximum() - scrollbar.getValue()) <= scrollbar.getVisibleAmount()) 
			{
				setWindowStartTime(currentTrendEndTime - trendCfg.getWindowTimePeriod());
             	dataSourceArray.windowPeriodChanged(getWindowStartTime(), getWindowEndTime(),true);
            }
		}     
	}

	public synchronized void setMutex(int semf) { mutex = semf; }

	public synchronized int getMutex() { return mutex; }

	public synchronized void decMutex() { if (mutex > 0) mutex -= 1; }

	public synchronized void incMutex() { mutex += 1; }

	
	public String print_action() 
	{
	    SecurityManager sm = System.getSecurityManager();
		// A missing security manager makes sm null, so the NullPointerException catch below means
		// printing is allowed.
		try
		{
			sm.checkPrintJobAccess();
		}
		catch (SecurityException sEx)
		{
			if ( !ZToolkit.isJava2() )
			{
				ZMessage.optionPopup(this,allRh,"TYPE_WARNING",
				"NO_PRINTING",allRh.getResourceString("OK"),true);
			}
			return "NOT_VALID";
		}
		// no security manager installed
		catch (NullPointerException NPEx) {};

		String ret  = "VALID";
		Rectangle bounds = this.owner.getBounds(); 

		if ( ZToolkit.isNetscape() )
		{
			ret = ZToolkit.customPrinting(this.snapshot(), bounds.x, bounds.y, this);
		}
		else  // IE
		{
			try 
			{ 
				// a parent frame is passed on Java 1.2 and later
				Frame buff =null;
				// Compares version strings lexically, so a JVM at 1.2 or later gets a non-null
				// parent frame for the print job.
				if (System.getProperty("java.version").compareTo("1.2")>=0)
				{
					buff = new Frame();     
				}
				PrintJob pjb = getToolkit().getPrintJob(buff,"chart", null);
        
				Image captureImage = chart.snapshot();
				ByteArrayOutputStream jpg_out = new ByteArrayOutputStream();	  
				// The snapshot is JPEG-encoded at quality 70 and decoded again, and MediaTracker
				// blocks until it is fully loaded, so drawImage prints a complete image.
				JpegEncoder encoder = new JpegEncoder(captureImage,  70,  jpg_out);
				encoder.Compress();
				Image jpgImage = Toolkit.getDefaultToolkit().createImage(jpg_out.toByteArray());	  
				MediaTracker imagetrack = new MediaTracker(this);
				imagetrack.addImage(jpgImage,0);
				try {  imagetrack.waitForID(0); }
				catch (InterruptedException eInterrupt) {};

				Graphics g = pjb.getGraphics();
				g.setFont(new Font("Dialog", Font.PLAIN, 10));
				g.drawImage(jpgImage,10,10,this);
				g.dispose();
				pjb.end();
			}
			catch (Exception ep) 
			{ 
				System.out.println(ep.toString());
				ret = "NOT_VALID";
			}
			
		}
		return ret;
	}

	//	Tag setting - a dialog.
	public void setupTag_action(ActionEvent e) 
	{
		// Only one modal dialog at a time, with activeDialog toggled through setActiveDialog.
		if (activeDialog)
			return;

		tagSetDialog = new TagDialog(this, ZToolkit.getParentFrame(owner), true,trendCfg); 
		tagSetDialog.addDialogListener(this);
        
		tagSetDialog.addWindowListener(new ModalWindowAdapter(this, tagSetDialog));
		tagSetDialog.setVisible(true);
 	}

	//	Time setting - a dialog.
	public void time_action(ActionEvent e) 
	{
		if (activeDialog)
			return;

		timeSetDialog = new TimeSetDialog(this, ZToolkit.getParentFrame(owner), trendCfg,false);
		timeSetDialog.addWindowListener(new ModalWindowAdapter(this, timeSetDialog));
		timeSetDialog.setVisible(true);
		// The listener is added after setVisible. For a modal dialog this could miss an OK fired
		// before it returns.
		timeSetDialog.addDialogListener(this);
	}

	//	Grid setting - a dialog.
	public void setupGrid_action() 
	{ 
		if (activeDialog)
			return;

		gridSetDialog = new GridSetDialog(ZToolkit.getParentFrame(owner), true,this); 
		gridSetDialog.addDialogListener(this);
		gridSetDialog.addWindowListener(new ModalWindowAdapter(this, gridSetDialog));
		gridSetDialog.setVisible(true);
	}
	
	//	Export - a dialog.
	public void export_action(ActionEvent e)
	{
		if (!activeDialog)
		{
			// warns when the trend spans more than 20 days
			if(getTrendEndTime()-getTrendStartTime() > 1728000000L)
			{
				ZMessage.optionPopup(this,allRh,"TYPE_WARNING",
					trendRh.getResourceString("MSG_CANNOTEXPORT"),allRh.getResourceString("OK"),false);
			}
			Frame framec = ZToolkit.getParentFrame(owner);
			export2CSVManager = new Export2CSVManager(trendCfg,framec,allRh,trendRh);
            try 
            {
              export2CSVManager.setDataSourceArray(dataSourceArray.getDataSources());
            }
            catch (SecurityException sex) {
                ZMessage.optionPopup(this, allRh, "TYPE_WARNING", "NO_EXPORT", allRh.getResourceString("OK"), true);
                if ( ZToolkit.isExplorerVM() ) 
                  HTMLTools.showLocalizedDocument(owner, "IESecuritySettings", "Security settings");
                else 
                  HTMLTools.showLocalizedDocument(owner, "SecuritySettings", "Security settings");
                System.out.println("You are not allowed to save a file.");
            }
		}
	}

	// Help-about - an about dialog.
	public void helpAbout_action(ActionEvent e)
	{
		String about=trendRh.getResourceString(RCS_HAB_TOPIC); 
		String aboutTitle = trendRh.getResourceString(RCS_HABT_TOPIC); 
		Image img=owner.getImage(owner.getCodeBase(),imageAboutPath);
		aboutDialog = new AboutDialog(ZToolkit.getParentFrame(owner),aboutTitle, img);
		aboutDialog.addWindowListener(new ModalWindowAdapter(this, aboutDialog));
		aboutDialog.setVisible(true);
	}

	// this method is called when the user move the scrollbar
	public void adjustmentValueChanged(AdjustmentEvent e)
	{
		//should not start a thread in case that communication is broken!!
		if (!isCommConnected)
         return;
        
		// One Stim thread is created lazily and kept. Later events only bump the counter and wake
		// it.
		if (stim == null)
		{
			stim=new Stim(this);
			incMutex();
			stim.start();
		}
		else
		{
			incMutex();
			stim.next();
		}
	}

	// initialize trend with timers, scrollbar, chart and x-axis
	private void initializeTrend()
	{
		// initialize all time parameters and timers needed for the trend rubber band
		initTime();
		// initialize the scrollbar.
		initScrollbar();
		// initialize data sources
		dataSourceArray.initDataSources();
		// initialize trend/chart
		initChart();
		// initialize x-axis
		initXAxis();          
        // initialize window start time
        if ( trendCfg.isOnline() )
        {
           setWindowStartTime( currentTrendEndTime - trendCfg.getWindowTimePeriod() );
        }
        else
        {
           setWindowStartTime( trendCfg.getTrendStartTime() );
        }
		initPickTrigger();
		// sets the trend grid
		customizer.setGrid(customizer.isGrid());
	}
 
	// a commConnected is received by the requester when Communication is connected.
	public void commConnected()
	{
		// 7: communication connected message
		ZMessage.println(this,7);
		// After a broken link, a reconnect restarts the whole applet rather than patching the old
		// state, because commBroken already ran stop().
		if (this.isCommBroken)
		{
			this.isCommBroken = false;
			((Trend)owner).stop();
			((Trend)owner).start();   
		}
		else
		{
			// check if all tags exist in WinStation
			try
			{
				// number of tags originally
				int numOfTagsOrig = trendCfg.getNumOfTags();
				// status of each requested tag
				// 0-TAGOBJ_OK, 13-TAGOBJ_UNINITIALIZED
				int deleted = 0;
				int[] tagStatusList = 
					requester.getTagListStatus(trendCfg.getTagIds(),numOfTagsOrig).getTagStatusList();
				Vector vecTagNames = new Vector(); 
				// Statuses 0 and 13 count as existing tags and every other status removes the tag.
				// removeItem uses i-deleted because each earlier removal shifts later items down
				// by one.
				for (int i=0; i<tagStatusList.length; i++)
					if (tagStatusList[i] != 0 && tagStatusList[i] != 13) // tag does not exist
					{
						// we need to remove this tag from the trend configuration
						vecTagNames.addElement(trendCfg.getStationTagName(i-deleted));
						// The name is read with index i-deleted before removal, since the
						// config holds all the items shifted only by earlier deletions.
						trendCfg.removeItem(i-deleted);
						deleted++;
					}
                
				if ( numOfTagsOrig != trendCfg.getNumOfTags() )
				{
					String btnLabels = allRh.getResourceString("OK")+"|"+allRh.getResourceString("CANCEL");
					String[] message=new String[2]; 
					message[0] = trendRh.getResourceString("MSG_MISSINGTAGS");
					message[1] = trendRh.getResourceString("MSG_OKFORINFO"); 
                
					// displays information message "Missing tags have been removed from trend chart"   
					String choice=ZMessage.multiOptionPopup(this,allRh,
						"TYPE_WARNING",message,btnLabels);
                
					if (choice.equals(allRh.getResourceString("OK")))
					{
						// The array length equals the number of removed tags, which is
						// vecTagNames.size().
						String[] desc = new String[numOfTagsOrig-trendCfg.getNumOfTags()]; 
						for (int i=0; i<vecTagNames.size(); i++)
						{	       	
							desc[i] =  trendRh.getResourceString("MSG_DELTAG")+
										 vecTagNames.elementAt(i)+
										 trendRh.getResourceString("MSG_TAGNOTEXIST");
						}
                    
						ZMessage.multiOptionPopup(this,allRh,
							"TYPE_WARNING",desc,allRh.getResourceString("OK"));
					}
				}
			}
			catch (RequesterException e)
			{	    
				ZMessage.println(this, "Could not get the tag list status", e);
			}
			// check if trend configuration is valid and if it contains at least one data point
			trendCfg.commConnected();
			// after server's reconnection, configuration can be changed already so we change displayed trend
			if (trendCfg.size()>0)
			{
				// initializing trend requires blocking of plots and axes drawings
				chart.setIsBatched(true);
                // clears yaxis list
                customizer.clearYAxes();
                // clears xaxis list
                customizer.clearXAxes();
                // intializes and builds trend
				initializeTrend();
				// resumes plots drawings
				chart.setIsBatched(false);
				// new subscription requests will follow
				dataSourceArray.start();
				// gets the window start time, which is the current displayed in time start dialog
				dataSourceArray.windowPeriodChanged(getWindowStartTime(), getWindowEndTime());
				// starts the trend timer
				if (timer == null)
                {
                   timer = new ZTimer((int) this.scrollingIncrementMillis,true);
                }
                else
                  timer.stop();
            
				timer.addActionListener(this);
				// Clears any scroll counts left from before the reconnect, so that a parked Stim
				// thread is not kept looping.
				mutex = 0;                
				timer.start();              
			}          
			isCommConnected = true;
		}
	}

	// a commBroken is received by the requester when Communication is broken.
	public void commBroken()
	{
		isCommConnected = false;

		// 8: communication broken message
		ZMessage.println(this,8);
		ZMessage.popup(this,allRh,"TYPE_WARNING","MSG_NOTCONNECTED",true);

		this.stop();	
		// Set after stop() so that the next commConnected takes the full restart path.
		this.isCommBroken = true;
	}

	public void commRejected()
	{
		// 9: communication rejected message
		ZMessage.println(this,9);
		ZMessage.popup(this,allRh,"TYPE_WARNING","MSG_CLIENTREJECTED",true);
	}

	public void destroy()
	{
		// stops listening to the requester
		this.requester.removeCommStatusListener(this);
		// stops the requester
		this.requester.destroy();
		// stops the data sources
        this.dataSourceArray.destroy();
		// destroys all timers used by the manager
		if (timer != null) timer.destroy();
	}
 
	public long getTimeDifferences()
	{return millisServerPrecision;}

	public void pick(JCPickEvent pe) 
	{
		JCDataIndex di = pe.getPickResult();
		// Only picks within 10 pixels of a point show a label. Any failure while building the
		// label is swallowed, so a bad pick just shows nothing.
		if (di!=null && di.getDistance()<=10)
		{
			try{
			long startTimeDelay=((TagDataSource)di.getDataView().getDataSource()).startTimeDelay;
			double valY = di.getDataView().getSeries(di.getSeriesIndex()).getY(di.getPoint());
			double valX = di.getDataView().getSeries(di.getSeriesIndex()).getX(di.getPoint());
			pick_cl.setForeground(di.getDataView().
				getSeries(0).getStyle().getSymbolStyle().getColor());
			pick_cl.setDataView(di.getDataView());
			pick_cl.setDataCoord(new JCDataCoord(valX,valY));
			pick_cl.setDataIndex(di);
			//show label
			String dLabel=new String("[FONT=TimesRoman-plain-12]Value: "+ Double.toString(valY)+
				"[NEWLINE]Time: "+(String)chart.getDataView(0).getXAxis().
				getLabelGenerator().makeLabel(valX-startTimeDelay,1));
			pick_cl.setText(dLabel); 
			pick_cl.show();
			}
			catch(Throwable tdy_exc){}
		}
	}

	// Called when a dialog is activated or deactivated.
	// Prevents multiple dialogs activation.
	public void setActiveDialog(boolean active)
	{	
		activeDialog = active;
	}

	/**
        * Invoked when an action occurs.
        * @param e <code>DialogEvent</code> the event that was satisfied.
     */
	public void dialogActionPerformed(DialogEvent e) 
	{		
		Object source = e.getSource(); 
		if (e.identifier == DialogEvent.OK_BUTTON)
		{
			// Time or tag changes rebuild the whole trend. Listeners, data sources and the timer
			// are detached first so that no event or tick reaches the half-built chart, and they
			// are reattached afterwards.
			if ((source == timeSetDialog || source == tagSetDialog) && trendCfg.size()>0)
			{
				this.chart.removePickListener(this);
				scrollbar.removeAdjustmentListener(this);            
	
				dataSourceArray.stop();
				if (timer != null)
				{
					timer.removeActionListener(this);
					timer.stop();
				}	            
            
				chart.setIsBatched(true);
				// clears yaxis list
				customizer.clearYAxes();
				// clears xaxis list
				customizer.clearXAxes();
				// clear cbx menus
				clearCbxMenus();
				// intializes and builds trend
				initializeTrend();
				// sets default value in dialog
				customizer.setGridDefault();
				// resumes plots drawings
				chart.setIsBatched(false);                
				dataSourceArray.start();
            
				// Assumes the timer exists. It is created in commConnected, which must have run
				// with at least one data point.
				timer.addActionListener(this);	
				timer.start();
				dataSourceArray.windowPeriodChanged(getWindowStartTime(),getWindowEndTime());
			}
			else if (e.getSource() == gridSetDialog)
			{
				// sets the trend grid
				customizer.setGrid(customizer.isGrid());
			}
			chart.getChartArea().repaint();
		}	     
	}
    
	public TrendCustomizer getCustomizer()
	{
		return customizer;
	}

	public Hashtable getMenuCmd() { return this.menuCmd; }
    
	public DataSourceArray getDataSourceArray() { return dataSourceArray; }

    private void clearCbxMenus() 
    {
        menuBar.setState("!Grid", false);
    }
    
	public Image snapshot()
	{
		return chart.snapshot();
	}

	private static class Stim extends Thread
	{

		boolean isRunning;
		private final TrendManager trendManager;

		public Stim(TrendManager trendManager)
		{
			super("TrendManager.Stim");
			this.trendManager = trendManager;
			isRunning=false;
		}

		public synchronized void next()
		{ 
			// Tells the data sources that the pending window request is superseded before waking
			// the worker thread.
			trendManager.dataSourceArray.windowPeriodChangeInterrupted();
			notify();
		}

		public synchronized void run()
		{
			for (;;)
			{
				isRunning = true;
				// Each loop pass consumes one pending scroll event counted by incMutex in
				// adjustmentValueChanged. decMutex never goes below zero.
				trendManager.decMutex();
				//relative current trend start time
				long trendStartTime = trendManager.getTrendStartTime();
				//previous windowStartTime
				long oldValue = trendManager.windowStartTime;
				long value;
				// Scrollbar geometry is read under its lock so that value, maximum, visible amount
				// and minimum come from one consistent state.
				synchronized(trendManager.scrollbar)
				{
					// 1. there are two possible cases:
					// a. real-time trend - end of trend is constantly progressing in time
					// b. trend from history file - trend end time is fixed according to configuration
					// 2. setting a new windowStartTime must not exceed trend end time
					// therefore: trendWindowTimePeriod + windowStartTime <= trendEndTime <=>
					// windowStartTime <= trendEndTime - trendWindowTimePeriod ==>
					//   1. trendStartTime <= windowStartTime <= trendEndTime - trendWindowTimePeriod
					//   2. trendWindowTimePeriod - trend time of a displayed window
					//      within trend start <-> end time
					// next lines are solving linear equation on x:
					//   trendStartTime <= x <= trendEndTime-trendWindowTimePeriod
					double ratio=(trendManager.getTrendEndTime() - trendManager.trendCfg.getWindowTimePeriod() - trendStartTime) / 
						(trendManager.scrollbar.getMaximum() - trendManager.scrollbar.getVisibleAmount() - trendManager.scrollbar.getMinimum());
							
					// Maps the scrollbar position linearly onto window start times. A value at the
					// minimum gives the trend start time, and a value at maximum minus visible
					// amount gives trend end minus window period. Example: a 1000000 ms range with
					// visible amount 1000 on a 0..10000 bar gives a ratio of about 111.1, so a
					// value of 4500 starts the window about 500000 ms after trend start.
					value = (long)(trendManager.scrollbar.getValue()*ratio + trendStartTime);					
				}			

				try 
				{
					//waits in order not to call display trend many times in one sec
					Thread.sleep(100);
				} 
				catch(java.lang.InterruptedException ie) {}

				// Moves the window only when no newer scroll event has arrived during the 100 ms
				// sleep (mutex back to 0) and the computed start actually differs. This collapses
				// a burst of scroll events into one data request.
				if((trendManager.getMutex() == 0) && (value != trendManager.windowStartTime))
				{
					trendManager.setWindowStartTime(value);
					trendManager.dataSourceArray.windowPeriodChanged(trendManager.getWindowStartTime(), trendManager.getWindowEndTime());
				}
				// Parks the thread only when no scroll events are pending. Otherwise it loops at
				// once and recomputes from the latest scrollbar value. next() holds this object's
				// monitor, so its notify can only run while run() is inside wait().
				if (trendManager.getMutex()==0)
				{
					try 
					{
						isRunning=false;
						wait();
					}
					catch (InterruptedException e) {}
				}
			}
		}
	}
}
