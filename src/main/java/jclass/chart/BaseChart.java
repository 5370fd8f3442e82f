package jclass.chart;

import java.awt.Insets;
import java.util.StringTokenizer;

import jclass.util.JCStringTokenizer;

/**
  The BaseChart class provides setters and getters for many basic chart
  properties.
 */
public class BaseChart extends JCChart
{
    // Used to indicate axis orientation.
    /**
      Constant value for the ORIENT_X_NORMAL_Y_NORMAL axes
      orientation.
     */
    public static final int ORIENT_X_NORMAL_Y_NORMAL = 0;
    /**
      Constant value for the ORIENT_X_REVERSED_Y_NORMAL axes
      orientation.
     */
    public static final int ORIENT_X_REVERSED_Y_NORMAL = 1;
    /**
      Constant value for the ORIENT_X_NORMAL_Y_REVERSED axes
      orientation.
     */
    public static final int ORIENT_X_NORMAL_Y_REVERSED = 2;
    /**
      Constant value for the ORIENT_X_REVERSED_Y_REVERSED axes
      orientation.
     */
    public static final int ORIENT_X_REVERSED_Y_REVERSED = 3;
    /**
      Constant value for the ORIENT_INVERTED_X_NORMAL_Y_NORMAL axes
      orientation.
     */
    public static final int ORIENT_INVERTED_X_NORMAL_Y_NORMAL = 4;
    /**
      Constant value for the ORIENT_INVERTED_X_REVERSED_Y_NORMAL axes
      orientation.
     */
    public static final int ORIENT_INVERTED_X_REVERSED_Y_NORMAL = 5;
    /**
      Constant value for the ORIENT_INVERTED_X_NORMAL_Y_REVERSED axes
      orientation.
     */
    public static final int ORIENT_INVERTED_X_NORMAL_Y_REVERSED = 6;
    /**
      Constant value for the ORIENT_INVERTED_X_REVERSED_Y_REVERSED axes
      orientation.
     */
    public static final int ORIENT_INVERTED_X_REVERSED_Y_REVERSED = 7;

    /**
     * The order here matches axesOrientationStrings position for position, so an index into one
     * array names the same orientation in the other. Keep the two arrays in the same order when
     * editing either one. The order groups each normal orientation with its inverted form and does
     * not follow the numeric values.
     */
    public static final int [] axesOrientationValues =
    {
	ORIENT_X_NORMAL_Y_NORMAL,
	ORIENT_INVERTED_X_NORMAL_Y_NORMAL,
	ORIENT_X_REVERSED_Y_NORMAL,
	ORIENT_INVERTED_X_REVERSED_Y_NORMAL,
	ORIENT_X_NORMAL_Y_REVERSED,
	ORIENT_INVERTED_X_NORMAL_Y_REVERSED,
	ORIENT_X_REVERSED_Y_REVERSED,
	ORIENT_INVERTED_X_REVERSED_Y_REVERSED
    };

    /**
     * Each entry must stay at the same index as its constant in axesOrientationValues.
     */
    public static final String [] axesOrientationStrings =
    {
	"ORIENT_X_NORMAL_Y_NORMAL",
	"ORIENT_INVERTED_X_NORMAL_Y_NORMAL",
	"ORIENT_X_REVERSED_Y_NORMAL",
	"ORIENT_INVERTED_X_REVERSED_Y_NORMAL",
	"ORIENT_X_NORMAL_Y_REVERSED",
	"ORIENT_INVERTED_X_NORMAL_Y_REVERSED",
	"ORIENT_X_REVERSED_Y_REVERSED",
	"ORIENT_INVERTED_X_REVERSED_Y_REVERSED",
    };

    // Rotation constants
    /**
      Constant value for the rotation setting of NONE.
     */
    public static final int ROTATE_NONE = 0;
    /**
      Constant value for the rotation setting of ROTATE_90.
     */
    public static final int ROTATE_90 = 1;
    /**
      Constant value for the rotation setting of ROTATE_270.     */
    public static final int ROTATE_270 = 3;
    // Annotation method convenience constants.
    /**
      Constant value for the AUTOMATIC annotation method.
     */
    public static final int AUTOMATIC = 0;
    /**
      Constant value for the ORIGIN annotation method.
     */
    public static final int ORIGIN = 5;
    /**
      Constant value for the MIN annotation method.
     */
    public static final int MIN = 1;
    /**
      Constant value for the MAX annotation method.
     */
    public static final int MAX = 2;
    /**
      Constant value for the VALUE_ANCHORED annotation method.
     */
    public static final int VALUE_ANCHORED = 4;
    /**
      Constant value for the VALUE annotation method.
     */
    public static final int VALUE = 0;
    /**
      Constant value for the VALUE_LABELS annotation method.
     */
    public static final int VALUE_LABELS = 1;
    /**
      Constant value for the TIME_LABELS annotation method.
     */
    public static final int TIME_LABELS = 2;
    /**
      Constant value for the POINT_LABELS annotation method.
     */
    public static final int POINT_LABELS = 3;
    // Time Unit constants
    /**
      Constant value for annotating SECONDS.
     */
    public static final int SECONDS = 0;
    /**
      Constant value for annotating MINUTES.
     */
    public static final int MINUTES = 1;
    /**
      Constant value for annotating HOURS.
     */
    public static final int HOURS = 2;
    /**
      Constant value for annotating DAYS.
     */
    public static final int DAYS = 3;
    /**
      Constant value for annotating WEEKS.
     */
    public static final int WEEKS = 4;
    /**
      Constant value for annotating MONTHS.
     */
    public static final int MONTHS = 5;
    /**
      Constant value for annotating YEARS.
     */
    public static final int YEARS = 6;
    
    /**
     * These are the time unit constants listed in numeric order, so each value equals its index.
     */
    static final int [] timeUnit_intvalues =
    {
	SECONDS, MINUTES, HOURS, DAYS,
	WEEKS, MONTHS, YEARS
    };
    /**
      Constant value for appearing in the northeast corner.
     */
    public static final int NORTHEAST = 17;
    /**
      Constant value for appearing on the north side.
     */
    public static final int NORTH = 16;
    /**
      Constant value for appearing in the northwest corner.
     */
    public static final int NORTHWEST = 18;
    /**
      Constant value for appearing on the east side.
     */
    public static final int EAST = 1;
    /**
      Constant value for appearing on the west side.
     */
    public static final int WEST = 2;
    /**
      Constant value for appearing in the south east.
     */
    public static final int SOUTHEAST = 33;
    /**
      Constant value for appearing on the south side.
     */
    public static final int SOUTH = 32;
    /**
      Constant value for appearing in the south west.
     */
    public static final int SOUTHWEST = 34;
    /**
      Constant value for horizontally oriented objects.
     */
    public static final int HORIZONTAL = 0;
    /**
      Constant value for vertically oriented objects.
     */
    public static final int VERTICAL = 1;

    /**
      Returns the axis orientation for an X Y plot, using the
      BaseChart axesOrientation constants.

      @return Current axis orientation.  One of the ORIENT_ constants.
     */
    public int getAxisOrientation()
    {
	// The orientation is built as a sum of independent flags: 4 when the first data view is
	// inverted, 1 when the first X axis is reversed and 2 when the first Y axis is reversed. For
	// example, an inverted view with only Y reversed gives 4 + 2 = 6, which is
	// ORIENT_INVERTED_X_NORMAL_Y_REVERSED.
	int orientation = ORIENT_X_NORMAL_Y_NORMAL;

	// Only data view 0 and the first X and Y axes are consulted. Other views or axes do not affect
	// the result.
	if (getDataView(0).getIsInverted())
	    orientation += 4;

	if (getChartArea().getXAxis()[0].getIsReversed())
	    orientation += 1;

	if (getChartArea().getYAxis()[0].getIsReversed())
	    orientation += 2;

	return orientation;
    }

    /**
      Returns an ID specifying the type of graph to draw, taken from the
      first DataView.

      @return ID of the chart type.
     */
    public int getChartType()
    {
	// Only the first data view is consulted.
	return getDataView(0).getChartType();
    }

    /**
      Returns the footer text.  If no footer text is currently defined, an
      empty string ("") is returned.

      @return Current footer text.
     */
    public String getFooterText()
    {
	String text = getFooter().getText();
	// A null footer text is returned as "", so callers never get null from this getter.
	if (text == null)
	    text = new String("");
	return text;
    }

    /**
      Returns the header text.  If no header text is currently defined, an
      empty string ("") is returned.

      @return Current header text.
     */
    public String getHeaderText()
    {
	String text = getHeader().getText();
	// A null header text is returned as "".
	if (text == null)
	    text = new String("");
	return text;
    }

    /**
      Returns the anchor corner for the legend.
      @return Current legend anchor location.  One of: NORTHWEST, NORTH,
      NORTHEAST, WEST, EAST, SOUTHWEST, SOUTH or SOUTHEAST.
      @see #setLegendAnchor
     */
    public int getLegendAnchor()
    {
	return getLegend().getAnchor();
    }

    /**
      Returns whether the legend is currently shown.
      @return Current value for isShowing of the legend.
      @see #setLegendIsShowing
     */
    public boolean getLegendIsShowing()
    {
	return getLegend().getIsShowing();
    }

    /**
      Returns the legend orientation.  Either HORIZONTAL or VERTICAL.
      @return Current legend orientation.

      @see #setLegendOrientation
     */
    public int getLegendOrientation()
    {
	return getLegend().getOrientation();
    }

    /**
     * Gets the margins.
     * @return the margins.
     */
    public Insets getMargins(){
        return margins;
    }

    /**
      Returns the 3D View settings.

      @return The 3 viewing coordinates and rotation (depth, elevation and
      rotation), comma delimited.
     */
    public String getView3D()
    {
	JCChartArea chartArea = getChartArea();
	// The result has the form depth,elevation,rotation, for example "10,20,30". This is the same
	// layout that setView3D parses.
	return (new StringBuffer()).append(chartArea.getDepth()).
	    append(",").append(chartArea.getElevation()).append(",").
	    append(chartArea.getRotation()).toString();
    }

    /**
      Returns the current annotation method for the X axis.
      @return Current value for the annotation method of the X axis.

      @see #setXAxisAnnotationMethod
     */
    public int getXAxisAnnotationMethod()
    {
	// This and the other X axis accessors act only on the first X axis.
	return getChartArea().getXAxis()[0].getAnnotationMethod();
    }

    /**
      Returns whether the X grid is currently being shown.
      @return X grid flag.
      @see #setXAxisGridIsShowing
     */
    public boolean getXAxisGridIsShowing()
    {
	return getChartArea().getXAxis()[0].getGridIsShowing();
    }

    /**
      Returns whether this graph has a logarithmic X axis.
      @return Returns the value to use for isLogarithmic.
      @see #setXAxisIsLogarithmic
     */
    public boolean getXAxisIsLogarithmic()
    {
	return getChartArea().getXAxis()[0].getIsLogarithmic();
    }

    /**
      Returns whether the X axis is currently being shown.
      @return X axis flag.
      @see #setXAxisIsShowing
     */
    public boolean getXAxisIsShowing()
    {
	return getChartArea().getXAxis()[0].getIsShowing();
    }

    /**
      Returns the maximum value for the X (value) axes.  If the maximum value
      for these axes is defaulted, then an empty string ("") is returned.
      @return Current value for the maximum of the X axis.

      @see #setXAxisMax
     */
    public String getXAxisMax()
    {
	// An empty string stands for a defaulted maximum. setXAxisMax accepts an empty string and
	// turns it back into the default, so the two methods round-trip.
	if(getChartArea().getXAxis()[0].getMaxIsDefault()){
	    return "";
	}
	return String.valueOf(getChartArea().getXAxis()[0].getMax());
    }

    /**
      Returns the minimum value for the X (value) axes.  If a value has not been
      set for the minimum value, then an empty string ("") is returned.
      @return Current value for the minimum of the X axis.

      @see #setXAxisMin
     */
    public String getXAxisMin()
    {
	// An empty string stands for a defaulted minimum, matching what setXAxisMin accepts.
	if(getChartArea().getXAxis()[0].getMinIsDefault()){
	    return "";
	}
	return String.valueOf(getChartArea().getXAxis()[0].getMin());
    }

    /**
      Returns the minimum and maximum value for the X axis, separated by a
      comma.
      @return Current X axis min,max.
      @see #setXAxisMinMax
     */
    public String getXAxisMinMax()
    {
	// A defaulted side shows up as an empty field. For example, a default min with a max of 5.0
	// gives ",5.0".
	return (new StringBuffer()).append(getXAxisMin()).append(",").
	    append(getXAxisMax()).toString();
    }

    /**
      Returns the current spacing between annotations for the X axes.
      If the number spacing is defaulted, an empty string ("") is returned.
      @return Current spacing between annotations on the x (value) axes.

      @see #setXAxisNumSpacing
     */
    public String getXAxisNumSpacing()
    {
	// An empty string stands for the default spacing, matching what setXAxisNumSpacing accepts.
	if(getChartArea().getXAxis()[0].getNumSpacingIsDefault()){
	    return "";
	}
	return String.valueOf(getChartArea().getXAxis()[0].getNumSpacing());
    }

    /**
      Returns the current title text for the X axes.  If no X axes title text
      is currently defined, an empty string ("") is returned.
      @return Current X axes title text.

      @see #setXAxisTitleText
     */
    public String getXAxisTitleText()
    {
	String text = getChartArea().getXAxis()[0].getTitle().getText();
	// A null X title text is returned as "".
	if (text == null)
	    text = new String("");
	return text;
    }

    /**
      Returns the current annotation method for the Y axis.
      @return Current value for the annotation method of the Y axis.

      @see #setYAxisAnnotationMethod
     */
    public int getYAxisAnnotationMethod()
    {
	// This and the other Y axis accessors act only on the first Y axis.
	return getChartArea().getYAxis()[0].getAnnotationMethod();
    }

    /**
      Returns whether the Y grid is currently being shown.
      @return Y grid flag.

      @see #setYAxisGridIsShowing
     */
    public boolean getYAxisGridIsShowing()
    {
	return getChartArea().getYAxis()[0].getGridIsShowing();
    }

    /**
      Returns whether this graph has a logarithmic Y axis.
      @return Returns the value to use for isLogarithmic.

      @see #setYAxisIsLogarithmic
     */
    public boolean getYAxisIsLogarithmic()
    {
	return getChartArea().getYAxis()[0].getIsLogarithmic();
    }

    /**
      Returns whether the Y axis is currently being shown.
      @return Y axis flag.

      @see #setYAxisIsShowing
     */
    public boolean getYAxisIsShowing()
    {
	return getChartArea().getYAxis()[0].getIsShowing();
    }

    /**
      Returns the maximum value for the Y (value) axes.  If the maximum value
      for these axes is defaulted, then an empty string ("") is returned.
      @return Current value for the maximum of the Y axis.

      @see #setYAxisMax
     */
    public String getYAxisMax()
    {
	// An empty string stands for a defaulted Y maximum, matching what setYAxisMax accepts.
	if(getChartArea().getYAxis()[0].getMaxIsDefault()){
	    return "";
	}
	return String.valueOf(getChartArea().getYAxis()[0].getMax());
    }

    /**
      Returns the minimum value for the Y (value) axes.  If a value has not been
      set for the minimum value, then an empty string ("") is returned.
      @return Current value for the minimum of the Y axes.

      @see #setYAxisMin
     */
    public String getYAxisMin()
    {
	// An empty string stands for a defaulted Y minimum.
	if(getChartArea().getYAxis()[0].getMinIsDefault()){
	    return "";
	}
	return String.valueOf(getChartArea().getYAxis()[0].getMin());
    }

    /**
      Returns the minimum and maximum value for the Y axis, separated by a
      comma.
      @return Current Y axis min,max

      @see #setYAxisMinMax
     */
    public String getYAxisMinMax()
    {
	// A defaulted side shows up as an empty field, in the same min,max layout that setYAxisMinMax
	// reads.
	return (new StringBuffer()).append(getYAxisMin()).append(",").
	    append(getYAxisMax()).toString();
    }

    /**
      Returns the current spacing between annotations for the Y axes.
      If the number spacing is defaulted, an empty string ("") is returned.
      @return Current spacing between annotations on the Y (value) axes.

      @see #setYAxisNumSpacing
     */
    public String getYAxisNumSpacing()
    {
	// An empty string stands for the default Y spacing.
	if(getChartArea().getYAxis()[0].getNumSpacingIsDefault()){
	    return "";
	}
	return String.valueOf(getChartArea().getYAxis()[0].getNumSpacing());
    }

    /**
      Returns the current title text for the Y axes.  If no Y axes title text
      is currently defined, an empty string ("") is returned.
      @return Current Y axes title text.

      @see #setYAxisTitleText
     */
    public String getYAxisTitleText()
    {
        String text = getChartArea().getYAxis()[0].getTitle().getText();
	// A null Y title text is returned as "".
	if (text == null)
	    text = new String("");
	return text;
    }

    /**
      Sets the axis orientation for an X Y plot, using the
      BaseChart axesOrientation constants.

      @param orientation The new orientation, one of the ORIENT_ constants.
    */
    public void setAxisOrientation(int orientation)
    {
	try
	{
	    int axis = 0;
	    // The earlier batch state is saved and all three flag changes are made inside one batch.
	    // The caller's batching setting is then put back rather than forced off.
	    boolean isBatched = getIsBatched();
	    setIsBatched(true);

	    // The flags are peeled off from the highest down, the reverse of getAxisOrientation. Any
	    // value above 3 carries the inverted flag of 4. For example, 7 becomes 3 here, then 1
	    // after the Y step, so X is reversed too.
	    if (orientation > ORIENT_X_REVERSED_Y_REVERSED)
	    {
		getDataView(axis).setIsInverted(true);
		orientation -= 4;
	    }
	    else
		getDataView(axis).setIsInverted(false);

	    // At this point the orientation is 0 to 3 for in-range input. A value above 1 carries the
	    // Y reversed flag of 2.
	    if (orientation > ORIENT_X_REVERSED_Y_NORMAL)
	    {
		getChartArea().getYAxis()[axis].setIsReversed(true);
		orientation -= 2;
	    }
	    else
		getChartArea().getYAxis()[axis].setIsReversed(false);

	    // Only the X flag (0 or 1) should remain here. Any nonzero remainder reverses X.
	    getChartArea().getXAxis()[axis].setIsReversed(orientation != 0);
	    setIsBatched(isBatched);
	}
	catch (java.lang.Exception e)
	{
            // Failures are printed, not thrown, so callers get no signal that the orientation was
            // not applied.
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets an ID specifying the type of graph to draw on the first DataView.

      @param chartType The new chart type.
     */

    public void setChartType(int chartType)
    {
	try
	{
	    // Only the first data view is changed. Other views keep their chart type.
	    getDataView(0).setChartType(chartType);
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets the footer.  If footer is null or an empty string, all requisite
      isShowing flags are cleared.
      @param footer New String to act as the footer.

      @see #getFooterText
    */

    public void setFooterText(String footer)
    {
	try
	{
	    // The showing flag follows the text, so an empty footer hides the footer instead of
	    // drawing a blank one.
	    if (footer != null && footer.length() != 0)
	    {
		getFooter().setIsShowing(true);
	    }
	    else
	    {
		getFooter().setIsShowing(false);
	    }
	    // The text is stored even when it is null or empty, and the getter later turns null into
	    // "".
	    getFooter().setText(footer);
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets the header.  If the header is null or an empty string, all requisite
      isShowing flags are cleared.
      @param header New String to act as the header.

      @see #getHeaderText
    */
    public void setHeaderText(String header)
    {
	try
	{
	    // The showing flag follows the text, so an empty header hides the header.
	    if (header != null && header.length() != 0)
	    {
		getHeader().setIsShowing(true);
	    }
	    else
	    {
		getHeader().setIsShowing(false);
	    }
	    // The text is stored even when it is null or empty.
	    getHeader().setText(header);
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets the anchor corner for the legend.
      @param anchor New value for the anchor of the Legend.  One of:
      NORTHWEST, NORTH, NORTHEAST, WEST, EAST, SOUTHWEST, SOUTH, SOUTHEAST.

      @see #getLegendAnchor
     */
    public void setLegendAnchor(int anchor)
    {
	try
	{
	    getLegend().setAnchor(anchor);
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets whether the legend is showing.
      @param isShowing New isShowing value for the legend.

      @see #getLegendIsShowing
     */
    public void setLegendIsShowing(boolean isShowing)
    {
	try
	{
	    getLegend().setIsShowing(isShowing);
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets the legend orientation.  Either HORIZONTAL or VERTICAL.

      @param orientation New orientation for the legend.

      @see #getLegendOrientation
      @see jclass.chart.BaseChart
     */
    public void setLegendOrientation(int orientation)
    {
	try
	{
	    getLegend().setOrientation(orientation);
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    
    /**
     * Sets the margins.
     * @param margins the margins to set.
     */
    public void setMargins( Insets margins ){
        this.margins = margins;
        // The chart is marked as changed so that it picks up the new margins. The returned and
        // stored Insets is the same object reference.
        setChanged( true, 4 );
    }

    /**
      Sets the 3D View settings.  Missing values are set to 0.

      @param viewSettings The new view settings, must be a comma-separated
      set of three values (viewDepth, viewElevation, viewRotation).
     */
    public void setView3D(String viewSettings)
    {
	boolean isBatched = getIsBatched();
	try
	{
	    // The loop always runs three times, so missing tokens still assign 0. For example, "30"
	    // sets depth 30, elevation 0 and rotation 0. A token that is not an integer makes parseInt
	    // throw. The settings before it are kept, and the ones after it are not applied.
	    int indx = 0;
	    // The view settings are changed inside one batch, and the caller's batch state is restored
	    // afterwards.
	    setIsBatched(true);
	    JCChartArea chartArea = getChartArea();
	    // The settings are split on commas only, and each token is trimmed before it is passed to
	    // parseInt.
	    StringTokenizer token = new StringTokenizer(viewSettings, ",");

	    for (indx = 0; indx < 3; indx++)
	    {
		int intValue = 0;
		if (token.hasMoreTokens())
		{
		    String value = token.nextToken();
		    intValue = Integer.parseInt(value.trim());
		}
		switch (indx)
		{
		    case 0:
			chartArea.setDepth(intValue);
			break;
		    case 1:
			chartArea.setElevation(intValue);
			break;
		    case 2:
			chartArea.setRotation(intValue);
			break;
		}
	    }
	    setIsBatched(isBatched);
	}
	catch (java.lang.Exception e)
	{
            setIsBatched(isBatched);
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets the annotation method for the X axis.
      @param xAnnotationMethod New value for the annotation method of the X
      axis.

      @see #getXAxisAnnotationMethod
      @see JCAxis
     */
    public void setXAxisAnnotationMethod(int xAnnotationMethod)
    {
	try
	{
	    getChartArea().getXAxis()[0].setAnnotationMethod(xAnnotationMethod);
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets a flag indicating whether the X axis grid should be shown.
      @param xGridIsShowing New xGridIsShowing value.

      @see #getXAxisGridIsShowing
     */
    public void setXAxisGridIsShowing(boolean xGridIsShowing)
    {
	try
	{
	    getChartArea().getXAxis()[0].setGridIsShowing(xGridIsShowing);
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets whether this graph has a logarithmic X axis.
      @param xIsLogarithmic New value for the X axis isLogarithmic flag.

      @see #getXAxisIsLogarithmic
     */
    public void setXAxisIsLogarithmic(boolean xIsLogarithmic)
    {
	try
	{
	    getChartArea().getXAxis()[0].setIsLogarithmic(xIsLogarithmic);
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets a flag for whether the X axis is being shown.
      @param xAxisIsShowing New xAxisIsShowing value.
      @see #getXAxisIsShowing
      @see JCAxis
     */
    public void setXAxisIsShowing(boolean xAxisIsShowing)
    {
	try
	{
	    getChartArea().getXAxis()[0].setIsShowing(xAxisIsShowing);
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets the maximum value for the X (value) axes.  If max is null or
      empty, the maximum is defaulted.
      @param xAxisMax New value for the X axis maximum.

      @see #getXAxisMax
      @see JCAxis
     */
    public void setXAxisMax(String xAxisMax)
    {
	try
	{
	  JCAxis axis = getChartArea().getXAxis()[0];
	  if(xAxisMax == null){ xAxisMax = null; }
	  else { xAxisMax = xAxisMax.trim(); }
	  // Input that is blank after trimming defaults the maximum and does not clear it to a number.
	  if(xAxisMax == null || xAxisMax.length() == 0){
	    axis.setMaxIsDefault(true);
	  }
	  else{
	  // Double.valueOf throws on text that is not numeric. The catch below then prints the
	  // message, and the axis is left unchanged.
	  Double temp = Double.valueOf(xAxisMax);
	  axis.setMax(temp);
	  }
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets the minimum value for the X (value) axes.  If min is null or
      empty, the minimum is defaulted.
      @param xAxisMin New value for the X axis minimum.

      @see #getXAxisMin
      @see JCAxis
     */
    public void setXAxisMin(String xAxisMin)
    {
	try
	{
	  JCAxis axis = getChartArea().getXAxis()[0];
	  if(xAxisMin == null){ xAxisMin = null; }
	  else{ xAxisMin = xAxisMin.trim(); }
	  // Input that is blank after trimming defaults the minimum.
	  if(xAxisMin == null || xAxisMin.length() == 0){
	    axis.setMinIsDefault(true);
 	  }else{
	  // Text that is not numeric throws here, and the axis minimum is left unchanged.
	  Double temp = Double.valueOf(xAxisMin);
	  axis.setMin(temp);
     	  }
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets the minimum and maximum value for the X axis, separated by a comma.
      A missing value is defaulted.

      @param xAxisMinMax New X axis min,max

      @see #getXAxisMinMax
      @see #setXAxisMin
      @see #setXAxisMax
      @see JCAxis
     */
    public void setXAxisMinMax(String xAxisMinMax)
    {
	try
	{
	    int argCount = 0;
	    boolean isBatched = getIsBatched();
	    // The min and max are applied within one batch, and the caller's batch state is restored
	    // afterwards.
	    setIsBatched(true);
	    JCStringTokenizer tokenizer = new JCStringTokenizer(xAxisMinMax);
	    String [] args = { null, null };

	    // Exactly two comma-separated fields are read, the min first and then the max. Any further
	    // text is ignored.
	    for (argCount = 0; argCount < args.length; argCount++)
	    {
		args[argCount] = tokenizer.nextToken(',');
	    }
	    // The min is set before the max. An empty or null field makes the matching setter default
	    // that bound.
	    setXAxisMin(args[0]);
	    setXAxisMax(args[1]);
	    setIsBatched(isBatched);
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets the spacing between annotations for the X axes.
      @param xAxisNumSpacing New value for the X axes interval spacing.

      @see #getXAxisNumSpacing
      @see JCAxis
     */
    public void setXAxisNumSpacing(String xAxisNumSpacing)
    {
	try
	{
	  JCAxis axis = getChartArea().getXAxis()[0];
	  if(xAxisNumSpacing == null){ xAxisNumSpacing = null;}
	  else { xAxisNumSpacing = xAxisNumSpacing.trim(); }
	  // Blank input returns the spacing to its default.
	  if(xAxisNumSpacing == null || xAxisNumSpacing.length() == 0){
	    axis.setNumSpacingIsDefault(true);
	  }else{
	    // Text that is not numeric throws here, and the spacing is left unchanged.
	    Double temp = Double.valueOf(xAxisNumSpacing);
	    axis.setNumSpacing(temp);
	  }
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets the title text for the X axes.
      @param xAxisTitleText New value for the X axes title text.

      @see #getXAxisTitleText
     */
    public void setXAxisTitleText(String xAxisTitleText)
    {
	try
	{
	    // The second argument is passed through as true.
	    getChartArea().getXAxis()[0].getTitle().setText(
		xAxisTitleText, true);
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets the annotation method for the Y axis.
      @param yAnnotationMethod New value for the annotation method of the Y
      axis.

      @see #getYAxisAnnotationMethod
      @see JCAxis
     */
    public void setYAxisAnnotationMethod(int yAnnotationMethod)
    {
	try
	{
	    getChartArea().getYAxis()[0].setAnnotationMethod(yAnnotationMethod);
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets a flag indicating whether the Y axis grid should be shown.
      @param yGridIsShowing New yGridIsShowing value.

      @see #getYAxisGridIsShowing
     */
    public void setYAxisGridIsShowing(boolean yGridIsShowing)
    {
	try
	{
	    getChartArea().getYAxis()[0].setGridIsShowing(yGridIsShowing);
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets whether this graph has a logarithmic Y axis.
      @see #getYAxisIsLogarithmic
     */
    public void setYAxisIsLogarithmic(boolean yIsLogarithmic)
    {
	try
	{
	    getChartArea().getYAxis()[0].setIsLogarithmic(yIsLogarithmic);
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets a flag for whether the Y axis is being shown.
      @param yAxisIsShowing New yAxisIsShowing value.
      @see #getYAxisIsShowing
      @see JCAxis
     */
    public void setYAxisIsShowing(boolean yAxisIsShowing)
    {
	try
	{
	    getChartArea().getYAxis()[0].setIsShowing(yAxisIsShowing);
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets the maximum value for the Y (value) axes.  If max is null or
      empty, the maximum is defaulted.
      @param yAxisMax New value for the Y axis maximum.

      @see #getYAxisMax
      @see JCAxis
     */
    public void setYAxisMax(String yAxisMax)
    {
	try
	{
	    JCAxis axis = getChartArea().getYAxis()[0];
	    if(yAxisMax == null){ yAxisMax = null; }
	    else{ yAxisMax = yAxisMax.trim(); }
	    // Input that is blank after trimming defaults the Y maximum.
	    if(yAxisMax == null || yAxisMax.length() == 0){
	      axis.setMaxIsDefault(true);
	    }
	    else{
	      // Text that is not numeric throws here, and the Y maximum is left unchanged.
	      Double temp = Double.valueOf(yAxisMax);
	      axis.setMax(temp);
	    }
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets the minimum value for the Y (value) axes.  If min is null or
      empty, the minimum is defaulted.
      @param yAxisMin New value for the Y axis minimum.

      @see #getYAxisMin
      @see JCAxis
     */
    public void setYAxisMin(String yAxisMin)
    {
	try
	{
	  JCAxis axis = getChartArea().getYAxis()[0];
	  if(yAxisMin == null){ yAxisMin = null;}
	  else {yAxisMin = yAxisMin.trim(); }
	  // Input that is blank after trimming defaults the Y minimum.
	  if(yAxisMin == null || yAxisMin.length() == 0){
	    axis.setMinIsDefault(true);
	  }else{
	    // Text that is not numeric throws here, and the Y minimum is left unchanged.
	    Double temp = Double.valueOf(yAxisMin);
	    axis.setMin(temp);
	  }
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets the minimum and maximum value for the Y axis, separated by a comma.
      A missing value is defaulted.

      @param yAxisMinMax New Y axis min,max

      @see #getYAxisMinMax
      @see #setYAxisMin
      @see #setYAxisMax
      @see JCAxis
     */
    public void setYAxisMinMax(String yAxisMinMax)
    {
	try
	{
	    int argCount = 0;
	    boolean isBatched = getIsBatched();
	    // The Y min and max are applied within one batch, and the caller's batch state is restored
	    // afterwards.
	    setIsBatched(true);

	    JCStringTokenizer tokenizer = new JCStringTokenizer(yAxisMinMax);
	    String [] args = { null, null };

	    // Exactly two fields are read, min then max. Any further text is ignored.
	    for (argCount = 0; argCount < args.length; argCount++)
	    {
		args[argCount] = tokenizer.nextToken(',');
	    }
	    setYAxisMin(args[0]);
	    setYAxisMax(args[1]);
	    setIsBatched(isBatched);
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets the spacing between annotations for the Y axes.
      @param yAxisNumSpacing New value for the Y axes interval spacing.

      @see #getYAxisNumSpacing
      @see JCAxis
     */
    public void setYAxisNumSpacing(String yAxisNumSpacing)
    {
	try
	{
	  JCAxis axis = getChartArea().getYAxis()[0];
	  if(yAxisNumSpacing == null){ yAxisNumSpacing = null;}
	  else {yAxisNumSpacing = yAxisNumSpacing.trim(); }
	  // Blank input returns the Y spacing to its default.
	  if(yAxisNumSpacing == null || yAxisNumSpacing.length() == 0){
	    axis.setNumSpacingIsDefault(true);
	  }else{
	    // Text that is not numeric throws here, and the Y spacing is left unchanged.
	    Double temp = Double.valueOf(yAxisNumSpacing);
	    axis.setNumSpacing(temp);
	  }
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    /**
      Sets the title text for the Y axes.
      @param yAxisTitleText New value for the Y axes title text.

      @see #getYAxisTitleText
     */
    public void setYAxisTitleText(String yAxisTitleText)
    {
	try
	{
	    // The second argument is passed through as true.
	    getChartArea().getYAxis()[0].getTitle().setText(
		yAxisTitleText, true);
	}
	catch (java.lang.Exception e)
	{
            System.out.println(e.getMessage());
	}
    }

    
}
