/*
 * Builds one TagDataSource and chart data view per configured tag and coordinates how they reload
 * when the chart's time window changes. initDataSources must run first, and start and stop then
 * control the sources. A window change marks the array busy, saves the chart's batching state,
 * sets a counter to the number of sources and asks each source to reload.
 * windowPeriodChangedComplete counts down and, at zero, restores the cursor and unbatches the
 * chart. Three flags, guarded by this object's monitor with wait and notify, keep a new change
 * from starting until the previous one has finished.
 */
package mivinix.trend;

import jclass.chart.ChartDataView;
import jclass.chart.JCAxis;
import jclass.chart.JCAxisTitle;
import jclass.chart.JCChart;
import jclass.chart.JCValueLabel;

import mivinix.util.ZMessage;

class DataSourceArray {
  private TagDataSource[] aTagDataSources = new TagDataSource[0];
  private JCChart chart;
  private TrendManager tm;
  private int _dataSourcesCounter;
  /**
   * Chart batching state saved when a window change starts and applied before each intermediate
   * repaint.
   */
  private boolean isB;
  private boolean isVertical = false;

  JCValueLabel[] vls = new JCValueLabel[10];

  protected boolean isStarted = false;

//  synchronizing flags

  boolean isAvailable = true;
  boolean isInterrupted = false;

  DataSourceArray(JCChart chart, TrendManager tm) {
    this.tm = tm;
    this.chart = chart;
  }

  /**
   * Entry i gets data view i, a Y axis from getNewYAxis(i), its line color and a symbol shape.
   * Line style 2 is drawn as a line with symbol shape 0, and any other style value is used
   * directly as the symbol shape.
   */
  void initDataSources() {
    int[] tagIds = tm.getTrendCfg().getTagIds();
    int[] bitNums = tm.getTrendCfg().getBitNums();

    isVertical = tm.getTrendCfg().isLegendVertical();
    aTagDataSources = new TagDataSource[tm.getTrendCfg().size()];
    for (int i = 0; i < tm.getTrendCfg().size(); i++) {

      ChartDataView cdv = new ChartDataView();
      chart.setDataView(i, cdv);

      long startTimeDelay = tm.getTrendCfg().getTagStartTimeDelay(i);
      boolean isLine = tm.getTrendCfg().getLineStyle(i) == 2 ? true : false;

      TagDataSource tds = new TagDataSource(tm.getRequester().getTag(tagIds[i]),
          bitNums[i], isLine, startTimeDelay,
          tm.getTimeDifferences(),
          cdv, this);
      cdv.setDataSource(tds);
      if(isLine) {
        cdv.getSeries(0).getStyle().getSymbolStyle().setShape(0);
      } else {
        cdv.getSeries(0).getStyle().getSymbolStyle().setShape(tm.getTrendCfg().getLineStyle(i));
      }
      cdv.getSeries(0).getStyle().getSymbolStyle().setColor(tm.getTrendCfg().
          getLineColor(i));
      cdv.getSeries(0).getStyle().getLineStyle().setColor(tm.getTrendCfg().
          getLineColor(i));
      cdv.setYAxis(getNewYAxis(i));
      cdv.setFastUpdate(true);
      aTagDataSources[i] = tds;
    }
  }

  public TagDataSource[] getDataSources() {
    return aTagDataSources;
  }

  /**
   * Axis 0 reuses the existing Y axis of data view 0, while every later index gets a new vertical
   * axis registered on the chart area under the same index. Limits, title and color come from
   * config entry n.
   */
  private JCAxis getNewYAxis(int n) {
    JCAxis axis;
    if (n == 0) {
      axis = chart.getDataView(0).getYAxis();
    } else {
      axis = new JCAxis();
      axis.setIsVertical(true);
      axis.setAnnotationMethod(0);
      axis.setPlacement(2);
      chart.getChartArea().setYAxis(n, axis);
    }

    axis.setMin(tm.getTrendCfg().getTagLowLimit(n));
    axis.setMax(tm.getTrendCfg().getTagHighLimit(n));
    axis.setTitle(new JCAxisTitle(tm.getTrendCfg().getYAxisLabel(n), false));
    if (isVertical && !chart.getDataView(0).getIsInverted()) {
      if (n == 0) {
        axis.getTitle().setPlacement(2);
      } else {
        axis.getTitle().setPlacement(1);
      }
      axis.getTitle().setRotation(1);
    }
    axis.setForeground(tm.getTrendCfg().getLineColor(n));
    return axis;
  }

  /**
   * Works from the last entry down, clearing each source and leaving nulls in the array.
   */
  public void clear() {
    for (int i = aTagDataSources.length - 1; i >= 0; i--) {
      aTagDataSources[i].clear();
      aTagDataSources[i] = null;
    }
  }

  boolean isOnline() {
    return tm.getTrendCfg().isOnline();
  }

 /**
  * this method sets the actual value
  * of chart.getIsBatched(), which we change
  * during window period change operation
  * but restore after that op.
  * @param isB boolean
  */
 public synchronized void setIsB(boolean isB) {
  this.isB = isB;
 }

 public void setChartIsBatched(boolean isBatched) {
   chart.setIsBatched(isBatched);
 }

 /**
  * this method retutns the initial value of chart.getIsBatched()
  * saved before window period change operation started
  * @return boolean
  */
 public synchronized boolean getIsB() {
  return isB;
 }

 /**
  * this method sets the _dataSourcesCounter value
  * which we use to know when we are done with
  * windowPeriodChangedComplete on all
  * TagDataSources
  * @param sc int
  */
 public synchronized void setSourceCounter(int sc) {
  _dataSourcesCounter = sc;
 }

 /**
  * this method returns counter value
  * @return int
  */
 public synchronized int getSourceCounter() {
  return _dataSourcesCounter;
 }

 public synchronized void decSourceCounter() {
  // Floored at zero, so completions that arrive after the counter reached zero keep it at zero.
  if(_dataSourcesCounter > 0) {_dataSourcesCounter--;}
 }


  /**
   * Full window change, with isPartial false.
   */
  void windowPeriodChanged(long startTime, long endTime) {
    windowPeriodChanged(startTime, endTime, false);
  }

  synchronized void windowPeriodChanged(long startTime, long endTime,
                                        boolean isPartial) {
    // Blocks while an earlier change is still counting down. An interrupt abandons the request
    // without changing any state.
    while (!isAvailable) {
      try {
        ZMessage.debug(this, "waiting startTime=" + startTime + " endTime=" +
                       endTime);
        wait();
      } catch (java.lang.InterruptedException e) {
        return;
      }
    }
    // With no sources the call returns before marking the array busy, so isAvailable stays true.
    if (aTagDataSources.length == 0) {
      return;
    }
    isAvailable = false;
    ZMessage.debug(this, "windowPeriodChanged running startTime=" + startTime +
                   " endTime=" + endTime);
    setSourceCounter(aTagDataSources.length);
    setIsB(chart.getIsBatched());
    // Batching stays on while the sources reload. windowPeriodChangedComplete and
    // windowPeriodChangedPartially lift it only around each repaint.
    chart.setIsBatched(true);
    tm.setWaitCursor();
    for (int i = 0; i < aTagDataSources.length; i++) {
      aTagDataSources[i].windowPeriodChanged(startTime, endTime, isPartial);
    }
  }

  boolean isInterruptAvailable = true;

  synchronized void windowPeriodChangeInterrupted() {

    // Returns at once unless a completion is in progress. Otherwise it waits its turn and then
    // forwards the interrupt to every source.
    if(isCompleteAvailable) {
      return;
    }

    while(!isInterruptAvailable) {
      try{
        wait();
      }catch(InterruptedException ex) {
      }
    }

    isInterruptAvailable = false;

    ZMessage.debug(this, "windowPeriodChangeInterrupted source counter=" +
                   getSourceCounter());
    for (int i = 0; i < aTagDataSources.length; i++) {
      aTagDataSources[i].windowPeriodChangeInterrupted();
    }
    isInterruptAvailable = true;
    notify();
  }

  boolean isCompleteAvailable = true;

  synchronized void windowPeriodChangedComplete() {

    while(!isCompleteAvailable) {
      try {
        ZMessage.debug(this, "windowPeriodChangedComplete waiting");
        wait();
      }
      catch(InterruptedException ex) {
      }
    }

    isCompleteAvailable = false;

    // Example with three sources: the counter goes 3, 2, 1, 0. The first two calls repaint and
    // turn batching back on. The third restores the default cursor, turns batching off and sets
    // isAvailable so a waiting windowPeriodChanged may proceed.
    decSourceCounter();
    ZMessage.debug(this, "windowPeriodChangedComplete source counter=" +
                   getSourceCounter());
    chart.setIsBatched(getIsB());
    chart.getChartArea().repaint();

    if(getSourceCounter() == 0) {
     tm.setDefaultCursor();
     chart.setIsBatched(false);
     isAvailable = true;
    } else {
     chart.setIsBatched(true);
    }
    isCompleteAvailable = true;
    // Wakes one waiter on this monitor, which may be a queued change or another completion.
    notify();
  }


  /**
   * Repaints progress during a reload without touching the counter or the busy flag.
   */
  protected void windowPeriodChangedPartially() {
   chart.setIsBatched(getIsB());
   chart.getChartArea().repaint();
   chart.setIsBatched(true);
  }

  /**
   * Resets all three flags and the counter so that a change left unfinished by stop does not block
   * the restarted sources. Each data view is batched while its source starts.
   */
  void start() {

    isStarted = true;

    isCompleteAvailable = true;
    isAvailable = true;
    isInterruptAvailable = true;

    setSourceCounter(0);

    for (int i = 0; i < aTagDataSources.length; i++) {
      aTagDataSources[i].getDataView().setIsBatched(true);
      aTagDataSources[i].start();
      aTagDataSources[i].getDataView().setIsBatched(false);
    }
    ZMessage.debug(this, "started tag data sources");
  }

  synchronized void stop() {
    for (int i = 0; i < aTagDataSources.length; i++) {
      if (aTagDataSources[i] != null) {
        aTagDataSources[i].stop();
        aTagDataSources[i] = null;
      }
    }
    isStarted = false;
    // Releases one caller blocked in windowPeriodChanged if a change was still running.
    if(!isAvailable) {
      isAvailable = true;
      notify();
    }
    ZMessage.debug(this, "stopped tag data sources");
  }

  void destroy() {
    // Skips entries already nulled by stop or clear.
    if (aTagDataSources != null) {
      for (int i = 0; i < aTagDataSources.length; i++) {
        if (aTagDataSources[i] != null) {
          aTagDataSources[i].destroy();
        }
      }
    }
  }

  private void makeLabels() {

    float jump = Float.MAX_VALUE / vls.length;
    float yval = jump;
    for (int j = 0; j < vls.length; j++) {
      JCValueLabel lb = new JCValueLabel(yval, String.valueOf(new Float(yval).intValue()));
      vls[j] = lb;
      yval += yval;
    }
  }

}
