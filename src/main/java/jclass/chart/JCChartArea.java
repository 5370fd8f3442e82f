package jclass.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import jclass.base.TransientComponent;
import jclass.util.JCUtilConverter;
import jclass.util.JCVector;

/**
Contains the data views, axes, markers, and annotations relevant to
the data shown in the chart. Most methods in JCChartArea are for
internal use only and should not be used by the developer. 
*/
public class JCChartArea extends ChartRegion implements HTMLHandler {
   // child axis objects
/**
The x axes. Each axis is drawn along the y=0 value.
Any number of axes may be displayed.
*/
   JCVector xaxes = new JCVector();

/**
The y axes. Each axis is drawn along the x=0 value.
Any number of axes may be displayed.
*/
   JCVector yaxes = new JCVector();

/**
The unit of measurement used with the angle display of 3D charts.
This value defaults to DEGREES.
@see #getAngleUnit
@see #setAngleUnit
*/
   int angleUnit = 1;

/**
Overlaying markers to put on the chart area.
*/
   JCVector markers = new JCVector();

/**
Axis along which to calculate scrolling and zooming.
The axis specified must be in the appropriate axis vector.
*/
   JCAxis horizActionAxis;

/**
Axis along which to calculate scrolling and zooming.
The axis specified must be in the appropriate axis vector.
*/
   JCAxis vertActionAxis; 

/**
Used to indicate whether the axes should be drawn as a single
bounding box around the plot area or as individual axes.
This value defaults to false.
Internal use only
*/
   boolean axisBoundingBox = false;

/**
Specifies whether a quick redraw should be done during an action.
If some of the redraws are too slow, then setting fastAction to true
will speed these up.
*/
   boolean fastAction = false;

/**
Set to true if a scrolling/zooming action is taking place.
Internal use only.
*/
   boolean inAction = false;

/**
The depth of the 3D effect. 0 implies no depth. 100 is a magical 
"looks good" value. Implementations should normalize these values
internally.
This value defaults to 0.
@see #getDepth
@see #setDepth
*/
   int depth = 0;

/**
The angle above the x-z plane.
A value of 0 means that the user looks at the xz plane exactly.
This value defaults to 0.
@see #getElevation
@see #setElevation
*/
   int elevation = 0;

/**
The angle around the y axis. 
A value of 0 means that the user looks at the yz plane exactly.
This value defaults to 0.
@see #getRotation
@see #setRotation
 */
   int rotation = 0;

   //static data
/**
Used in conjunction with angleUnit_values to load and save this property.
*/
   static final String angleUnit_strings[] =
   {"DEGREES", "RADIANS", "GRADS"};
/**
Used in conjunction with angleUnit_strings to load and save this property.
*/
   static final int angleUnit_values[] =
   {1, 2, 3};

   // internal state data
/**
The stuff to draw in the chart area.
Internal use only
*/
   private transient Hashtable drawables = new Hashtable();

/**
Hashtable for converting between axis objects and names.
Internal use only.
*/
   public transient Hashtable axisHashtable;

// internal graphics data
   private PlotArea plotArea = new PlotArea(this);

/**
Location and size of the chart area.
Internal use only.
*/
   Rectangle chartAreaRect = new Rectangle(0,0,0,0);

/**
Location and size of the plot area.
Internal use only.
*/
   Rectangle plotRect = new Rectangle(0,0,0,0);

/**
Horizontal grafting of 3D 
Internal use only
*/
   int deltaX = 0;

/**
Vertical grafting of 3D 
Internal use only
*/
   int deltaY = 0;
/**
If the chart has any 3D effects
Internal use only.
*/
   boolean draw3D = false;
/**
If the chart includes a chart type which does a front panel.
Internal use only
*/
   boolean hasBar = false;
/**
Indicates whether to show re-entrant functionality in chart.
*/
   boolean showReentrance;
/**
If the drawables are ready to be drawn
*/
   private boolean axisDrawOkay = false;
/**
Location and size of the backplane.
Internal use only.
*/
   private Rectangle backplane;
/**
Object that handles scrolling/zooming during actions.
Internal use only.
*/
   transient ActionHandler handler = null;
/**
Internal use only
*/
   transient boolean saveDBState = false;
/**
Used to implement the rubber band graphics object.
*/
   Graphics rbGC = null;
/**
Used to implement the rubber band graphics object.
*/
   Point last = new Point(0,0);
/**
Set while the superclass reshape runs, so that repaint requests
are ignored during it.
*/
   boolean inSuperReshape = false;

/**
Initialize the object.
*/
   public JCChartArea() {
       JCAxis xAxis = new JCAxis(this, false,0);
       xAxis.setParent(getParent());
       xAxis.name = JCChartBundle.string("jclass.chart.Key28");
       JCAxis yAxis = new JCAxis(this, true,0);
       yAxis.setParent(getParent());
       yAxis.name = JCChartBundle.string("jclass.chart.Key29");
       xaxes.addElement(xAxis);
       yaxes.addElement(yAxis);
       setHorizActionAxis(xAxis);
       setVertActionAxis(yAxis);
       transparent = false;
   }

/**
Sets specified axis as the axis at index index in axes.
@param index index in axis to place axes
@param axes vector of axes to which axis added
@param axis axis to add to axes
*/
    private void addAxis(int index, JCVector axes, JCAxis axis) {
        axis.setParent(getParent());
	axes.insertElementAt(axis,index);
    }

/**
Set the ViewData to visible and create a ChartDraw object if needed
Internal use only
*/
    private synchronized void addDrawable(ChartDataView dv) {
        if (dv==null) return;
        if (hasMatchingDrawable(dv)) removeDrawable(dv);
        ChartDraw cd = ChartDraw.makeDrawObject(dv);
        drawables.put(dv, cd);
    }

/**
Adjust the bounds of the axes
Internal use only
*/
    private void adjust(JCVector axes, 
			int deltaX,int deltaY,int deltaWidth,int deltaHeight){
	adjust(axes,deltaX,deltaY,deltaWidth,deltaHeight,0);
    }

/**
Adjust the bounds of the axes; a placement of 0 adjusts every axis,
otherwise only the axes with that adjusted placement.
Internal use only
*/
    private void adjust(JCVector axes, 
                       int deltaX,int deltaY,int deltaWidth,int deltaHeight,
		       int placement) {
        if (axes == null) return;
	// An all-zero change does nothing, so callers need not test for it.
	if (deltaX == 0 && deltaY == 0 && deltaWidth == 0 && deltaHeight == 0)
	    return;
        for (int i=0; i<axes.size(); i++) {
            JCAxis a = (JCAxis)axes.elementAt(i);
		// Placement 0 means every axis in the vector.
		if (placement == 0 || 
		    placement == a.getAdjustedRealPlacement())
                    a.reshape(a.getLeft()+deltaX,     a.getTop()+deltaY,
                              a.getWidth()+deltaWidth,a.getHeight()+deltaHeight);
        }
    }

/**
Adjust the bounds of the axes
Internal use only
*/
    private void adjustForExtents(JCVector horizAxes, JCVector vertAxes) {
        Extents hExt, vExt;
        hExt = new Extents();
        vExt = new Extents();
        findMaxExtents(horizAxes, hExt);
        findMaxExtents(vertAxes, vExt);

	// Each side is only pushed in when annotations overflow the current margin and that margin is
	// defaulted; an explicit margin is kept even if text is clipped.
	int delta = hExt.minor - plotRect.x;
	if (delta > 0 && plotArea.left.isDefault) {
            plotRect.width -= delta;
            plotRect.x += delta;
            adjust(horizAxes,delta,0,-delta,0);
            // Placement 1 moves only the axes on the minimum side along with the left edge; 2 is
            // the maximum side.
            adjust(vertAxes, delta,0,0,0, 1);
	}

	delta = hExt.major - (chartAreaRect.width - plotRect.x - plotRect.width);
	if (delta > 0 && plotArea.right.isDefault) {
            plotRect.width -= delta;
            adjust(horizAxes,0,0,-delta,0);
            adjust(vertAxes,-delta,0,0,0, 2);
	}

	delta = vExt.major - (chartAreaRect.height-plotRect.y-plotRect.height);
	if (delta > 0 && plotArea.bottom.isDefault) {
            plotRect.height -= delta;
            adjust(vertAxes,0,-delta,0,-delta);
            adjust(horizAxes,0,-delta,0,0,1);
	}

	delta = vExt.minor - plotRect.y;
	if (delta > 0 && plotArea.top.isDefault) {
            plotRect.y += delta;
            plotRect.height -= delta;
            adjust(vertAxes,0,delta,0,-delta);
            adjust(horizAxes,0,delta,0,0,2);
	}
    }

    private void adjustForOrthoExtents(JCVector horizAxes, JCVector vertAxes) {
	Rectangle originalPlotRect = new Rectangle(
						   plotRect.x,
						   plotRect.y,
						   plotRect.width,
						   plotRect.height
						   );
	for (int i=0; i<horizAxes.size(); i++) 
	    ((JCAxis)horizAxes.elementAt(i)).adjustForOrthoExtent();
	for (int i=0; i<vertAxes.size(); i++) 
	    ((JCAxis)vertAxes.elementAt(i)).adjustForOrthoExtent();

	// Axes are moved and origins laid out again only if some axis changed plotRect.
	if (plotRect.equals(originalPlotRect))
	    return;
	adjust(vertAxes,  
	       0,plotRect.y - originalPlotRect.y,
	       0, plotRect.height - originalPlotRect.height);
	adjust(horizAxes, 
	       plotRect.x - originalPlotRect.x,0,
	       plotRect.width - originalPlotRect.width,0);

	layoutOrigins(horizAxes);
	layoutOrigins(vertAxes);
    }

/**
Adjust the relative positions of the plot area and the axes
Internal use only
*/
    private void adjustPlotRectForAxes(JCVector axes){
        if(axes==null)
            return;
	int left = 0;		
	int right= 0;		
	int top  = 0;		
	int bottom=0;		
        for (int i=0; i<axes.size(); i++) {
            JCAxis a = (JCAxis)axes.elementAt(i);
	    if (!a.isShowing) continue;
            if (a.isVertical) {
                // An axis is grown to fit its annotation thickness before its width counts toward
                // the margin.
                if (a.annoHandler.extents.ortho > a.getWidth())
		    a.resize(a.annoHandler.extents.ortho,a.getHeight());
                if (a.isLeftSide()) {
		    // In 3D, axes on the same side overlap, so the side takes the widest one; in 2D they
		    // stack and their widths add up.
		    if (draw3D)
			left = Math.max(left,a.getWidth());
		    else
			left += a.getWidth();
		}
		else if (a.isRightSide()) {
		    if (draw3D) 
			right = Math.max(right,a.getWidth());
		    else
			right += a.getWidth();
		}
	    }
	    else {
                if (a.annoHandler.extents.ortho > a.getHeight())
		    a.resize(a.getWidth(),a.annoHandler.extents.ortho);
                if (a.isTopSide()) {
		    if (draw3D) 
			top = Math.max(top,a.getHeight());
		    else
			top += a.getHeight();
		}
                else if (a.isBottomSide()) {
		    if (draw3D) 
			bottom = Math.max(bottom,a.getHeight());
		    else
			bottom += a.getHeight();
		}
	    }
	}

// repositioning the data region because the axes now have more room.
	if (!getPlotArea().getLeftIsDefault())
	    plotRect.x=getPlotArea().getLeft();
	if (!getPlotArea().getTopIsDefault())
	    plotRect.y=getPlotArea().getTop();

	int left_start = plotRect.x;
	// An explicit right or bottom margin is measured in from the far edge of the chart area.
	int right_start = (getPlotArea().getRightIsDefault()?
			plotRect.x+plotRect.width:
			chartAreaRect.width-getPlotArea().getRight());
	int top_start = plotRect.y;
	int bottom_start = (getPlotArea().getBottomIsDefault()?
			    plotRect.y+plotRect.height:
			    chartAreaRect.height-getPlotArea().getBottom());

	for (int i=0; i<axes.size(); i++){
	    JCAxis a = (JCAxis)axes.elementAt(i);
	    if (!a.isShowing) continue;
            if (a.isVertical) {
		if (a.isLeftSide()) {
		    if(getPlotArea().getLeftIsDefault()) {
			// In 3D each left axis is right-aligned against the plot; in 2D axes are laid out one
			// after another from the left edge.
			if (draw3D)
			    a.move(left_start+left-a.getWidth(),
			    a.getTop());
			else {
			    a.move(left_start, a.getTop());
			    left_start += a.getWidth();
			}
		    }
		    else {
			if (draw3D)
			    a.move(left_start-a.getWidth(), a.getTop());
			else {
			    a.move(left_start-left, a.getTop());
			    left_start += a.getWidth();
			}
		    }
		}
                else if (a.isRightSide()) {
		    if (getPlotArea().getRightIsDefault()) {
			if (draw3D) 
			    a.move(right_start-right, a.getTop());
			else {
			    a.move(right_start-right, a.getTop());
			    right_start += a.getWidth();
			}
		    }
		    else {
			if (draw3D) 
			    a.move(right_start, a.getTop());
			else {
			    a.move(right_start, a.getTop());
			    right_start += a.getWidth();
			}
		    }
                }
	    }
            else {
                if (a.isTopSide()) {
		    if(getPlotArea().getTopIsDefault()) {
			if (draw3D) 
			    a.move(a.getLeft(), top_start+top-a.getHeight());
			else {
			    a.move(a.getLeft(), top_start);
			    top_start += a.getHeight();
			}
		    }
		    else {
			if (draw3D)
			    a.move(a.getLeft(), top_start-a.getHeight());
			else {
			    a.move(a.getLeft(), top_start-top);
			    top_start += a.getHeight();
			}
		    }
                }
		else if (a.isBottomSide()) {
		    if(getPlotArea().getBottomIsDefault()) {
			if (draw3D) 
			    a.move(a.getLeft(), bottom_start-bottom);
			else {
			    a.move(a.getLeft(), bottom_start-bottom);
			    bottom_start += a.getHeight();
			}
		    }
		    else {
			if (draw3D) 
			    a.move(a.getLeft(), bottom_start);
			else {
			    a.move(a.getLeft(), bottom_start);
			    bottom_start += a.getHeight();
			}
		    }
                }
	    }
	}

// readjust the plot size.
	if (getPlotArea().getLeftIsDefault()) {
	    plotRect.x += left;
	    plotRect.width -= left;
	}
	if (getPlotArea().getRightIsDefault())
	    plotRect.width -= right;
	if (getPlotArea().getTopIsDefault()) {
	    plotRect.y += top;
	    plotRect.height -= top;
	}
	if (getPlotArea().getBottomIsDefault())
	    plotRect.height -= bottom;
    }

/**
Sets the delta values for drawing 3D
Internal use only
*/
    private void calc3D() {
        double alpha, theta; // alpha is rotation; theta is elevation
	double e, a, h, d;
	double f;
	double width;

        alpha        = JCChartUtil.degToRad(rotation); //rotation
        theta        = JCChartUtil.degToRad(elevation);  // elevation
	a     = Math.sin(alpha);
	h     = Math.sin(theta);
	f     = Math.cos(theta);
	d     = (double)depth/100;
	// Width is floored at 1 so the projection never divides down to zero on an unsized component.
	width = JCChartUtil.max(1.0,size().width);
	// Divisor grows with the horizontal share of the depth, so the 3D offset never exceeds the
	// width. Example: rotation 45, elevation 0, depth 100 gives a=0.707, f=1, d=1, e=1.707, and
	// for width 400 e becomes 234, deltaX 165, deltaY 0.
	e     = 1.0 + JCChartUtil.abs(a) * f * d;
	e     = width / e * d;
	deltaX = (int)(e * a * f);
	// Negative because screen y grows downward; a positive elevation lifts the back plane up.
	deltaY = (int)(-e * h);
	// Clamp to the plot rectangle so the back plane is never pushed past the plot size.
	checkDeltaValues();
	boolean is2D = true;
	JCChart parent = getParent();
	if (parent != null) {
            ChartDataView dv[] = parent.getDataView();
            if (dv != null) {
                for (int i=0; i<dv.length; i++) {
                   int type=dv[i].getChartType();
                   if (type != 0 &&
		       type != 1 &&
		       type != 12 &&
		       type != 8 &&
		       type != 5 &&
		       type != 6 &&
		       type != 7) {
                        is2D = false;
                        break;
                    }
                }
	    }
        }
	// A 3D-capable view with zero deltas is still flagged hasBar, but no depth is drawn.
	boolean isScaledDown = true;
	if (deltaX == 0 && deltaY == 0)
	    isScaledDown = false;

	hasBar = !is2D;
	draw3D = !is2D && isScaledDown;
    }


/**
Calculate anchors in axes.
Internal use only
*/
    void calcAnchors(JCVector axes) {
        if (axes==null) return;
        for (int i=0; i<axes.size(); i++)
            ((JCAxis)axes.elementAt(i)).calcAnchors();
    }

/**
Recalculate annotation extents in axes.
Internal use only
*/
    private void calcAnnotationExtents(JCVector axes) {
        if (axes==null) return;
        for (int i=0; i<axes.size(); i++)
            ((JCAxis)axes.elementAt(i)).calcAnnotationExtents();
    }

/**
Find brackets and calculate axis parameters.
This method can be rather slow.  It is called initially and calls
to it should be kept to a minimum.
Internal use only
*/
    private void calcAxisParams(JCVector axes) {
        if (axes==null) return;
	boolean doneOne = false;
        for (int i=0; i<axes.size(); i++) {
	    JCAxis a = (JCAxis)axes.elementAt(i);
	    if (a.formula != null)
		doneOne = true;
	    a.calcAxisParams(true);
	}
	if (!doneOne)
	    return;
        for (int i=0; i<axes.size(); i++) {
	    JCAxis a = (JCAxis)axes.elementAt(i);
	    if (a.formula != null)
		a.formula.calcRelatedParams();
	}

    }

/**
Calculate graph extents in each drawable
Internal use only
*/
    private synchronized void calcGraphExtents() {
	Object o;
        Enumeration e = drawables.keys();
        while (e.hasMoreElements()){
	    o = e.nextElement();
            ((ChartDraw)drawables.get(o)).recalc();
        }
    }

/**
Calculate limits on each data source.
Internal use only
*/
    void calcLimits() {
	JCChart parent = getParent();
	clearLimits();
	if (parent == null)
	    return;
	for (int i = 0; i < ((JCChart)getParent()).data.size(); i++) {
	    ChartDataView dv = (ChartDataView)parent.data.elementAt(i);
	    if (dv.getIsShowing())
		dv.calcLimits();
	}
    }

/**
Calculate the transformation in each axis.
Internal use only
*/
    private void calcTransformation(JCVector axes) {
        if (axes==null) return;
        for (int i=0; i<axes.size(); i++)
            ((JCAxis)axes.elementAt(i)).calcTransformation();
    }

/**
Cancel an action.
Internal use only
*/
    void cancel() {
        handler = null;
        inAction = false;
        setChanged(true,2);
    }

/**
Clean up the annotations so that they don't overlap.
Internal use only
*/
    void checkAnnotations(JCVector axes) {
        if (axes==null) return;
        for (int i=0; i<axes.size(); i++)
            ((JCAxis)axes.elementAt(i)).checkAnnotations();
    }

/**
Limit 3D information.
Internal use only
*/
    private boolean checkDeltaValues() {
        int   limit;
        boolean flag = false;
	// With an empty plot there is nothing to clamp against; the deltas are left unchanged and
	// false is returned.
	if (plotRect.width<=0 || plotRect.height<=0)
	    return flag;
        limit = plotRect.width;
	if (Math.abs(deltaX) > limit) {
            deltaX = (deltaX < 0 ? -limit : limit);
            flag = true;
        }
        limit = plotRect.height;
        if (Math.abs(deltaY) > limit) {
            deltaY = (deltaY < 0 ? -limit : limit);
            flag = true;
        }
        return flag;
    }

/**
Clears the drawables. Used to set up fast action.
Internal use only
*/
    synchronized void clearDrawables() {
        drawables = null;
    }

/**
Clear the limits of each data source.
Internal use only
*/
    void clearLimits() {
	JCChart parent = getParent();
	if (parent == null) 
	    return;
        for (int i=0; i<parent.data.size(); i++)
            ((ChartDataView)parent.data.elementAt(i)).clearLimits();
    }

/**
Clip to the plotRect for drawing.
Internal use only
*/
    Graphics clipForDrawing(Graphics g){
	Graphics gc = g.create();
	// The clip is widened by 3 pixels each side so lines on the plot edge are not cut, yet kept
	// inside the chart area.
	int color = 6; //To ensure no drawing/interference w/ chart border
	int x = Math.max(0, plotRect.x-color/2);
	int y = Math.max(0, plotRect.y-color/2);
	gc.clipRect(x,y,
	    Math.min(plotRect.width+1+color,chartAreaRect.width-x),
	    Math.min(plotRect.height+1+color,chartAreaRect.height-y));
	return gc;
    }


/**
Clip to the plotRect for drawing.
Internal use only
*/
    private Graphics clipToEntirePlotRect(Graphics g){
	Graphics gc = g.create();
	int x,y,xx,yy;
	// With a bounding box the clip is pulled one pixel inside so data does not paint over the box
	// outline.
	if(this.axisBoundingBox){
	    x=plotRect.x+1;
	    y=plotRect.y+1;
	    xx=plotRect.width-1;
	    yy=plotRect.height-1;
	}
	else{
	    x=plotRect.x;
	    y=plotRect.y;
	    xx=plotRect.width+1;
	    yy=plotRect.height+1;
	}
	int clx=Math.max(0, x);
	int cly=Math.max(0, y);

	gc.clipRect(clx,cly,
	    Math.min(xx,chartAreaRect.width-clx),
	    Math.min(yy,chartAreaRect.height-cly));
	return gc;
    }

/**
Draw the area on Graphics g.
Internal use only
*/
    public void draw(Graphics fg){
      if (getParent()==null) return;
      if (fg==null) return;
      if (!isShowing) return;
      synchronized (getRegionLock()) {
	Graphics g=fg.create();
	super.draw(g);
	int offX, offY;
        Rectangle drawingArea = getDrawingArea();
	offX = drawingArea.x;
	offY = drawingArea.y;
	g.translate(offX, offY);
	Graphics ag=g.create();
	ag.clipRect(0,0,chartAreaRect.width, chartAreaRect.height);
	Graphics cg = null;
	JCChart parent = getParent();
	try {
	cg=clipForDrawing(g);

        drawBackplane(cg);
	Graphics pg=clipToEntirePlotRect(g);

        // 3D order is back plane, grids and troughs, back axes, plain views, 3D views, front axes,
        // then views flagged drawFront, so nearer items paint over farther ones.
        if (draw3D) {
            ensureDrawables();
            JCAxis xaxis=null, yaxis=null;
            for (int i=0; i<parent.data.size(); i++){
                ChartDataView dv = parent.getDataView(i);
                if (is3DChartType(dv.chartType)) {
                    xaxis = dv.getXAxis();
                    yaxis = dv.getYAxis();
                    break;
                }
            }
	// drawing axes, backplane, and grids for the entire chart.
	    if (axisDrawOkay) {
                preDraw3DAxes(pg,xaxis,yaxis);
                cg.setColor(plotArea.getForeground());
                cg.drawRect(backplane.x,backplane.y,
                    backplane.width,backplane.height);

                if (!fastAction || !inAction) {
                    preDrawGrids(pg,xaxes);
                    preDrawGrids(pg,yaxes);
                }
		// xaxis and yaxis come from the first 3D-type view.
		if (xaxis.isShowing)
		    xaxis.preDrawOutlineTrough(pg);
		if (yaxis.isShowing)
		    yaxis.preDrawOutlineTrough(pg);
	    }

        // draw axes for backplane views
            if (axisDrawOkay) {
                drawBpAxes(ag,xaxes);
                drawBpAxes(ag,yaxes);
                if (!fastAction || !inAction) {
                    drawBpAxisAnnotationsAndTitle(ag,xaxes);
                    drawBpAxisAnnotationsAndTitle(ag,yaxes);
                }
            }

            for (int i=0; i<parent.data.size(); i++) {
		ChartDataView dv = parent.getDataView(i);
		ChartDraw d = getDrawable(dv);

                if (d!=null) {
		    if (d.drawFront || dv.is3DChartType()) 
			continue;
		    // Types 0 and 1 draw with the widened clip so markers on the plot edge show; others
		    // use the plot clip.
		    if (dv.chartType!=0 && dv.chartType!=1)
			d.draw(pg);
		    else
			d.draw(cg);
                }
            }

        // draw front panel
            for (int i=0; i<parent.data.size(); i++) {
		ChartDataView dv = parent.getDataView(i);
		ChartDraw d = getDrawable(dv);
                if (d!=null && dv.is3DChartType()) {
		    if (dv.chartType!=0 && dv.chartType!=1)
			d.draw(pg);
		    else
			d.draw(cg);
                }
            }

	// draw axes for front plane views

            if (axisDrawOkay) {
                drawFpAxes(ag,xaxes);
                drawFpAxes(ag,yaxes);

                if (!fastAction || !inAction) {
                    drawFpAxisAnnotationsAndTitle(ag,xaxes);
                    drawFpAxisAnnotationsAndTitle(ag,yaxes);
                }

	    }

            for (int i=0; i<parent.data.size(); i++) {
		ChartDataView dv = parent.getDataView(i);
		ChartDraw d = getDrawable(dv);
                if (d!=null && !dv.is3DChartType() && d.drawFront==true) {
		    if (dv.chartType!=0 && dv.chartType!=1)
			d.draw(pg);
		    else
			d.draw(cg);
		}
            }
        } // if draw3D
        else {
	// drawing grids and axes for the entire chart.
	    if (axisDrawOkay && (!fastAction || !inAction)) {
		preDrawGrids(pg,xaxes);
		preDrawGrids(pg,yaxes);
	    }

            ensureDrawables();
            for (int i=0; i<parent.data.size(); i++) {
		ChartDataView dv = parent.getDataView(i);
                ChartDraw d = (ChartDraw)drawables.get(dv);
                if (d!=null && dv.chartType!=0 && dv.chartType!=1)
		    d.draw(pg);
            }

        // draw axes for the entire chart
	    if (axisDrawOkay) {
		drawAxes(ag,xaxes);
		drawAxes(ag,yaxes);

		if (!fastAction || !inAction) {
		    drawAxisAnnotationsAndTitle(ag,xaxes);
		    drawAxisAnnotationsAndTitle(ag,yaxes);
		}
	    }

            for (int i=0; i<parent.data.size(); i++){
		ChartDataView dv = parent.getDataView(i);
		ChartDraw d = (ChartDraw)drawables.get(dv);
                if (d!=null && (dv.chartType==0 || dv.chartType==1))
		    d.draw(cg);
	    }
        }
	if (pg!=null)
	    pg.dispose();
	}catch(Exception ff){
	    ff.printStackTrace(System.out);
	}
	if (cg!=null)
	    cg.dispose();
	if (g!=null)
	    g.dispose();
	if (ag!=null)
	    ag.dispose();		
	// During reanimate the rubber band draws on the caller's untranslated graphics, so
	// drawRubberBand skips its own translation; rbGC is cleared right after so later drawing uses
	// a fresh context.
	this.rbGC = fg;
        if (handler != null)
          handler.reanimate(last.x, last.y);
	rbGC = null;
      } // synchronized (getRegionLock())
      setChanged(false, 0);
    }

/**
Draw the axes.
Internal use only
*/
    private void drawAxes(Graphics g, JCVector axes) {
        if (axes==null) return;
        for (int i=0; i<axes.size(); i++) {
            JCAxis a = (JCAxis)axes.elementAt(i);
	    if (!a.isShowing) continue;
	    a.draw(g);
	}
    }

/**
Draw annotations and axis titles.
Internal use only
*/
    private void drawAxisAnnotationsAndTitle(Graphics g, JCVector axes) {
        if (axes==null) return;
        for (int i=0; i<axes.size(); i++) {
            JCAxis a = (JCAxis)axes.elementAt(i);
	    if (!a.isShowing) continue;
	    a.drawAnnotationsAndTitle(g);
	}
    }

/**
Draw the backplane.
Internal use only
*/
    private void drawBackplane(Graphics g) {
	boolean flag = false;
	JCChart parent = getParent();
	if (parent == null) return;
	// A single view of type 11 draws no backplane.
	if (parent.data.size() == 1         &&
	    ((ChartDataView)parent.data.elementAt(0)).getChartType() == 11)
	    return;
        JCFillStyle fs = new JCFillStyle(plotArea.getBackground(),1);
	if (flag)
            System.out.println(JCChartBundle.string("jclass.chart.Key122"));
        else {

	    int x      = plotRect.x;
	    int y      = plotRect.y;
	    int width  = plotRect.width;
	    int height = plotRect.height;
	    if (draw3D || axisBoundingBox) {
	    // push depth into the backplane fields and add the adjusted depth
	        if (draw3D && deltaX > 0) 
		    x += deltaX;

	        if (draw3D && deltaY > 0) 
		    y += deltaY;
    
	        int bpDepthX = (draw3D?  JCChartUtil.abs(deltaX) : 0);
	        int bpDepthY = (draw3D?  JCChartUtil.abs(deltaY) : 0);

    	        int w = Math.max(0,width - bpDepthX);
	        int h = Math.max(0, height- bpDepthY);
	        fs.fillRect(g,x,y,w,h);
		g.setColor(plotArea.getForeground());
	        g.drawRect(x,y,w,h);
	        backplane = new Rectangle(x,y,w,h);

	    } else {
	        fs.fillRect(g,x,y,width,height);
	        backplane = new Rectangle(x,y,width,height);
	    }
        }
    }

/**
Draw the back axes for 3D charts.
Internal use only
*/
    private void drawBpAxes(Graphics g, JCVector axes) {
        if (axes==null) return;
        for (int i=0; i<axes.size(); i++) {
            JCAxis a = (JCAxis)axes.elementAt(i);
	    if (!a.isShowing || a.isBar()) continue;
	    a.draw(g);
	}
    }

/**
Draw the back axis annotations and axis titles for 3D charts.
Internal use only
*/
    private void drawBpAxisAnnotationsAndTitle(Graphics g, JCVector axes) {
        if (axes==null) return;
        for (int i=0; i<axes.size(); i++) {
            JCAxis a = (JCAxis)axes.elementAt(i);
	    if (!a.isShowing || a.isBar()) continue;
	    a.drawAnnotationsAndTitle(g);
	}
    }

/**
Draw the front axes for 3D charts.
Internal use only
*/
    private void drawFpAxes(Graphics g, JCVector axes) {
        if (axes==null) return;
        for (int i=0; i<axes.size(); i++) {
            JCAxis a = (JCAxis)axes.elementAt(i);
	    if (!a.isShowing || !a.isBar()) continue;
	    a.draw(g);
	}
    }

/**
Draw the front axis annotations and axis titles for 3D charts.
Internal use only
*/
    private void drawFpAxisAnnotationsAndTitle(Graphics g, JCVector axes) {
        if (axes==null) return;
        for (int i=0; i<axes.size(); i++) {
            JCAxis a = (JCAxis)axes.elementAt(i);
	    if (!a.isShowing || !a.isBar()) continue;
	    a.drawAnnotationsAndTitle(g);
	}
    }

/**
Draw a rubber band on Graphics g.
@see jclass.chart.ActionZoom
Internal use only
*/
    void drawRubberBand(Point last, Point p1){
	if (last==null) return;
	// A zero-width or zero-height band is not drawn.
	if (last.x == p1.x || last.y == p1.y) return;
// Create new graphics context
	Graphics g;
	int  x  = p1.x;
	int  y  = p1.y;
	int lx  = last.x;
	int ly  = last.y;
	if (rbGC==null)
	    g = getGraphics().create();
	else
	    g = rbGC.create();
	// Only a context from getGraphics needs the drawing-area offset; rbGC already carries the
	// caller's coordinates.
	if (rbGC==null) {
          Rectangle r;
	  TransientComponent parent = getParent();
          if (parent == null)
              return;
          r = parent.getDrawingArea();
  	  int offX = r.x;
          int offY = r.y;
 	  g.translate(offX, offY);
        }

// If the rectangle is reversed make the first corner be the top left
	if (lx - x < 0){
    	    x  = last.x;
    	    lx = p1.x;
	}
	if (ly - y < 0){
    	    y     = last.y;
    	    ly    = p1.y;
	}
	// Drawing the same XOR rectangle twice restores the pixels, which is how the band is erased on
	// the next move.
	g.setXORMode(Color.white);
	g.drawRect(x, y, lx - x, ly - y);
  	g.setXORMode(Color.black);
	g.drawRect(x+1, y+1, lx - x, ly - y);
	if (rbGC==null)
    	    g.dispose();
    }

/**
Draw a rubber line on Graphics g.
@see jclass.chart.ActionZoom
Internal use only
*/
    void drawRubberLine(Point p0, Point p1){
	if (p0 == null || p1 ==null) return;
	Graphics g = getGraphics().create();

        Rectangle r;
        TransientComponent parent = getParent();
        if (parent == null)
            return;
        r = parent.getDrawingArea();
        int offX = r.x;
        int offY = r.y;
 	g.translate(offX, offY);
	g.setXORMode(Color.white);
	g.drawLine(p0.x, p0.y, p1.x, p1.y);
  	g.setXORMode(Color.black);
	g.drawLine(p0.x+1, p0.y+1, p1.x+1, p1.y+1);
	g.dispose();
    }

/**
End the current action at the given point.
Internal use only.
*/
    void endAction(int x, int y){
	if (handler == null) return;
	// The handler field is cleared before end runs, so code reached from end that checks handler
	// sees no action in progress.
	ActionHandler tmp = handler; // we need to do this to avoid
				     // returning to a null object.
	handler = null;
	tmp.end(x,y);
    }

/**
Ensure that each ChartDataView has an associated ChartDraw.
Internal use only
*/
    private synchronized void ensureDrawables() {
        JCChart parent = getParent();
        if (parent == null)
            return;
	if (drawables==null)
	    drawables = new Hashtable();

	// if dataview and drawable don't match do something

	axisDrawOkay = false;
	for (int i=0; i<parent.data.size(); i++) {
	    ChartDataView dv = (ChartDataView)parent.data.elementAt(i);
	    // A drawable whose chart type no longer matches its view is treated as missing and
	    // rebuilt.
	    if (!hasMatchingDrawable(dv) && dv.getIsShowing())
	        addDrawable(dv);
      	    else if (hasMatchingDrawable(dv) && !dv.getIsShowing())
		removeDrawable(dv);
	    // Axes are drawn only when at least one view is not of type 11.
	    if (dv.getChartType()!=11)
		axisDrawOkay = true;
    	}
    }

/**
Find the largest extents of all axes in axes.
Internal use only
*/
    private void findMaxExtents(JCVector axes, Extents max ) {
        if( axes==null ) return;
	for( int i = 0; i < axes.size(); i++ ) {
            Extents e = ((JCAxis)axes.elementAt(i)).getExtents();
	    if( e == null ) continue;
	    if( e.major > max.major ) max.major = e.major;
	    if( e.minor > max.minor ) max.minor = e.minor;
	    if( e.ortho > max.ortho ) max.ortho = e.ortho;
	}
    }

/**
Returns the unit of measurement used with the angle display of 3D charts.
@return the ChartArea's angle unit.
@see #setAngleUnit
*/
   public int getAngleUnit() {
       return angleUnit; 
   }
 
   /**
   Used to indicate whether the axes should be drawn as a single
   bounding box around the plot area or as individual axes.
   This value defaults to false.
   @return Whether the ChartArea's axis bounding box should be drawn.
   @see #setAxisBoundingBox
   */
    public boolean getAxisBoundingBox() {
	return axisBoundingBox;
    }

/**
Check for changes.
Internal use only
*/
    public boolean getChanged() {
        return super.getChanged() || isDirty();
    }

/**
Returns the depth of the 3D effect.
@return the ChartArea's depth value.
0 implies no depth. 100 is a nice
"looks good" value. Implementations should normalize these values
internally.
@see #setDepth
*/
       public int getDepth() {
          return depth;
       }

/**
Return a ChartDraw object that draws the ChartDataView in this 
Internal use only
*/
    synchronized ChartDraw getDrawable(ChartDataView dv) {
        ChartDraw d = null;
        if (drawables.containsKey(dv)) {
            d = (ChartDraw)drawables.get(dv);
            // A cached drawable built for an older chart type is not returned.
            if (d.chartType != d.dataObject.getChartType())
                d = null;
        }
	return d;
    }

/**
Returns the angle above the x-z plane.
@return the ChartArea's elevation value.
A value of 0 means that the user looks along the xz plane exactly.
@see #setElevation
*/
   public int getElevation() {
       return elevation;
   }

   /**
   Returns whether a quick redraw should be done during an action.
   If some of the redraws are too slow, then setting it to true
   will speed these up.
   @return Whether the ChartArea should perform a fast redraw during actions.
   @see #setFastAction
   */
    public boolean getFastAction() {
        return fastAction;
    }

   // action axes
/**
Returns the axis along which to calculate scrolling and zooming.
The axis returned must be in the appropriate axis vector.
@return the ChartArea's horizontal action axis.
   */
   public JCAxis getHorizActionAxis() {
       return horizActionAxis; 
   }

/**
Return horizontal and vertical axes.
Internal use only
*/
    private void getHorizVertAxes(JCVector h, JCVector v){
	JCAxis a;

	for(int i=0; i<xaxes.size();i++ ){
	    a = (JCAxis)xaxes.elementAt(i);
	    if(a.isVertical)
		v.addElement(a);
	    else
		h.addElement(a);
	}
	for(int i=0; i<yaxes.size();i++ ){
	    a = (JCAxis)yaxes.elementAt(i);
	    if(a.isVertical)
		v.addElement(a);
	    else
		h.addElement(a);
	}
    }

/**
Returns an overlaying marker on the chart area.
@return the ChartArea's markers at index, or null if there is none.
@param index index of marker to return
*/
    public JCMarker getMarker(int index){
	JCMarker marker = null;
	try {
	    marker = (JCMarker)markers.elementAt(index);
	} catch (Exception e) {}
        return marker;
    }

    /**
    Returns an array of the overlaying markers on the chart area.
    @return an array of the ChartArea's markers.
    */
    public JCMarker[] getMarkers(){
    if(this.markers==null || this.markers.size()==0)
	return null;
    JCMarker tmp[] = new JCMarker[this.markers.size()];
    for(int i=0; i<tmp.length; i++)
	tmp[i] = (JCMarker)markers.elementAt(i);
    return tmp;
}

    /**
    Returns the size of the plot area.
    @return a PlotArea that contains the ChartArea's plotting area
    */
    public PlotArea getPlotArea(){
    if(plotArea==null)
	    plotArea = new PlotArea(this);
    return plotArea;
    }

/**
Returns true if the chart shows reentrance and false otherwise.
@return the ChartArea's re-entrance value.
@see #setReentrance
*/
    public boolean getReentrance() {
	return showReentrance;
    }

    /**
    Returns the angle around the y axis.
    @return the ChartArea's rotation value.
    A value of 0 means that the user looks at the yz plane exactly.
    @see #setRotation
    */
    public int getRotation() {
	return rotation;
    }

/**
Returns the axis along which to calculate scrolling and zooming.
The axis returned must be in the appropriate axis vector.
*/
   public JCAxis getVertActionAxis() {
       return vertActionAxis; 
   }

    /**
    Return the x axes as an array, or null if there are none.
    @return the ChartArea's X axes.
    @see #setXAxis(JCAxis[])
    */
    public synchronized JCAxis[] getXAxis() {
        if (xaxes==null || xaxes.size()==0) return null;
        JCAxis tmp[] = new JCAxis[xaxes.size()];
        for (int i=0; i<tmp.length; i++)
          tmp[i] = (JCAxis)xaxes.elementAt(i);
        return tmp;
    }

/**
Return the ith xaxis
Internal use only
*/
    public JCAxis getXAxis(int index) {
    if(xaxes==null)
	    return null;
	return (JCAxis)xaxes.elementAt(index);
    }

/**
Return the y axes as an array, or null if there are none.
@return the ChartArea's Y axes.
@see #setYAxis(JCAxis[])
*/
    public synchronized JCAxis[] getYAxis() {
	if (yaxes==null || yaxes.size()==0) return null;
        JCAxis tmp[] = new JCAxis[yaxes.size()];
        for (int i=0; i<tmp.length; i++)
          tmp[i] = (JCAxis)yaxes.elementAt(i);
        return tmp;
    }

/**
Return the ith yaxis
Internal use only
*/
    public JCAxis getYAxis(int index) {
        if (yaxes==null) return null;
        return (JCAxis)yaxes.elementAt(index);
    }

    synchronized boolean hasMatchingDrawable(ChartDataView dv) {
        boolean flag = false;
        if (drawables.containsKey(dv)) {
            ChartDraw d = (ChartDraw)drawables.get(dv);
            if (d.chartType == d.dataObject.getChartType())
                flag = true;
        }
	return flag;
    }

    private boolean is3DChartType(int chartType){
	if(chartType==9||chartType==10)
	    return true;
        return false;
    }

/**
Check to see if any part of the area needs to be redrawn.
Internal use only
*/
    public boolean isDirty() {
        ensureDrawables();
        Object o;
        Enumeration e = drawables.keys();
        while (e.hasMoreElements()) {
	    o = e.nextElement();
            if (((ChartDraw)drawables.get(o)).dataObject.isChanged())
		return true;
	}
        for (int i=0; i<xaxes.size(); i++)
            if (((JCAxis)xaxes.elementAt(i)).isChanged())
		return true;
        for (int i=0; i<yaxes.size(); i++)
            if (((JCAxis)yaxes.elementAt(i)).isChanged())
		return true;
	return false;
    }

/**
Return true if v represents the X axes.
@return whether the JCAxis is included in the vector of xaxes.
Internal use only
*/
    boolean isXAxis(JCAxis v) {
        return xaxes.contains(v);
    }

/**
Lay out annotations for axes.
Internal use only.
*/
    void layoutAnnotations(JCVector axes) {
        if (axes==null) return;
        for (int i=0; i<axes.size(); i++)
            ((JCAxis)axes.elementAt(i)).layoutAnnotations();
    }

/**
Fit the axes inside the plot area.
Internal use only
*/
    private void layoutAxes(JCVector axes, boolean doAxisRange) {
        if(axes==null) return;
        for(int i=0; i<axes.size(); i++)
            ((JCAxis)axes.elementAt(i)).layoutAxis(doAxisRange);
    }

    /**
    Position the axes and plot area to be aesthetically pleasing.
    */
    public void layoutChartArea() {
	// Layout order matters: axes are sized from the default plotRect, placed, trimmed for
	// annotation overflow, then ranges and origins recomputed against the final plotRect.
	resetPlotArea();
	int w = chartAreaRect.width
	         - plotArea.left.value - plotArea.right.value;
	int h = chartAreaRect.height
                 - plotArea.top.value - plotArea.bottom.value;
	plotRect = new Rectangle(plotArea.left.value,plotArea.top.value,
				 w,h);
	JCVector vertAxes = new JCVector();
	JCVector horizAxes = new JCVector();
	getHorizVertAxes(horizAxes, vertAxes);


        adjustPlotRectForAxes(xaxes);
        adjustPlotRectForAxes(yaxes);
	layoutAxes(xaxes,false);
        layoutAxes(yaxes,false);

        adjustForExtents(horizAxes,vertAxes);
	layoutAxes(xaxes,true);
        layoutAxes(yaxes,true);


	layoutOrigins(xaxes);
        layoutOrigins(yaxes);

	adjustForOrthoExtents(horizAxes,vertAxes);

	if (!inAction || !fastAction) {
	    layoutAnnotations(xaxes);
	    layoutAnnotations(yaxes);

	    checkAnnotations(xaxes);
	    checkAnnotations(yaxes);
	}

        // Defaulted margins are written back so getters report the margins actually used;
        // resetPlotArea zeroes them again before the next layout.
        if (plotArea.top.isDefault)    plotArea.top.value    = plotRect.y;
        if (plotArea.left.isDefault)   plotArea.left.value   = plotRect.x;
        if (plotArea.bottom.isDefault) plotArea.bottom.value = 
				       (chartAreaRect.height-plotRect.y-plotRect.height);
        if (plotArea.right.isDefault)  plotArea.right.value  =  
				       (chartAreaRect.width-plotRect.x-plotRect.width);

    }

    private void layoutOrigins(JCVector axes){
	if (axes == null) return;
	for (int i=0; i<axes.size(); i++)
	    ((JCAxis)axes.elementAt(i)).layoutOrigin();
    }

/**
Load all attributes of ChartArea; includes all child objects.
@see #saveParams
*/
    public void loadParams (String prefix, JCChart user){
	super.loadParams(prefix, user);
	JCAxis xaxis = null;
	JCAxis yaxis = null;
	String varName;

	axisHashtable = new Hashtable();

	setAxisBoundingBox(JCChart.getConverter().toBoolean(
			     user.getParam(prefix+".axisBoundingBox"),
			     getAxisBoundingBox()));
	setDepth(JCChart.getConverter().toInt(
		   user.getParam(prefix+".depth"),
		   getDepth()));
	setElevation(JCChart.getConverter().toInt(
		       user.getParam(prefix+".elevation"),
		       getElevation()));
	setRotation(JCChart.getConverter().toInt(
		      user.getParam(prefix+".rotation"),
		      getRotation()));
	if (user.getParam(prefix+".angleUnit") != null)
	    setAngleUnit(JCChart.getConverter().toEnum(
			user.getParam(prefix+".angleUnit"),
			prefix+" angle unit",
			angleUnit_strings,
			angleUnit_values,
			getAngleUnit()));

	setFastAction(JCChart.getConverter().toBoolean(
		      user.getParam(prefix+".fastAction"),
		      getFastAction()));
	getPlotArea().loadParams(prefix+".plotArea", user);

	// The first x and y axes always exist and are saved under fixed names; load must match
	// saveParams.
	axisHashtable.put("xaxis", getXAxis(0));
	axisHashtable.put("yaxis", getYAxis(0));

	getXAxis(0).loadParams("xaxis", user);
        getYAxis(0).loadParams("yaxis", user);

	// Extra axes are read from names numbered 1 to 99; gaps in the numbering are skipped, not
	// ended on.
	for (int j=1; j<100;j++){
	    if ((varName = user.getParam(prefix+".xaxisName"+j))!=null) {
		xaxis = new JCAxis(this, false,0);
                addAxis(xaxes.size(), xaxes, xaxis);
		axisHashtable.put(varName, xaxis);
		xaxis.loadParams(varName, user);
	    }
	    if ((varName = user.getParam(prefix+".yaxisName"+j))!=null) {
		yaxis = new JCAxis(this, true,0);
                addAxis(yaxes.size(), yaxes, yaxis);
		axisHashtable.put(varName, yaxis);
                yaxis.loadParams(varName, user);
	    }
        }
		JCChartConverter tmp = new JCChartConverter();
        if ((varName=user.getParam(prefix+".horizActionAxis"))!= null)
            setHorizActionAxis(tmp.toAxis(user, varName, getHorizActionAxis()));
        if ((varName=user.getParam(prefix+".vertActionAxis"))!= null)
            setVertActionAxis(tmp.toAxis(user, varName, getVertActionAxis()));
    }

/**
Make annotations for axes.
Internal use only
*/
    private void makeAnnotations(JCVector axes) {
        if (axes==null) return;
        for (int i=0; i<axes.size(); i++)
            ((JCAxis)axes.elementAt(i)).makeAnnotations();
    }

    /**
    Returns the minimum size of the ChartArea.
    @return the ChartArea's minimum size.
    */
    public Dimension minimumSize() {
        return preferredSize();
    }

/**
Pick method for chart-level data.
@see jclass.chart.JCDataIndex
@param p point to pick
@param knownData data view, if known
@param pickFocus region on which to base pick
Internal use only
*/
    JCDataIndex pick(Point p, ChartDataView knownData, int pickFocus) {
        JCDataIndex smallest = null;
        JCDataIndex di = null;
	Object tmp = null;
        JCChart parent = getParent();
	if (parent==null)
	    return null;
	if (knownData!=null) {
            ChartDraw d = getDrawable(knownData);
	    if (d!=null)
                di = d.pick(p, (pickFocus==-1? knownData.pickFocus:pickFocus));
            if (di!=null) {
		di.obj = this;
		di.dataView = knownData;
	    }
	    return di;
	}
        // Picking tests the top-most layers first: front views, then 3D views, then the rest, each
        // from the last view back; the closest hit wins and an earlier hit is kept on a tie.
        for (int i=parent.data.size()-1; i>=0; i--) {
            ChartDataView dv = parent.getDataView(i);
            ChartDraw d = getDrawable(dv);
            if (d==null) continue;
	    if (dv.is3DChartType()) continue;
	    if (d.drawFront)
                smallest = pickOne(d,p,pickFocus,smallest);
        }
        for (int i=parent.data.size()-1; i>=0; i--) {
            ChartDataView dv = parent.getDataView(i);
            ChartDraw d = getDrawable(dv);
            if (d==null) continue;
	    if (dv.is3DChartType())
                smallest = pickOne(d,p,pickFocus,smallest);
        }
        for (int i=parent.data.size()-1; i>=0; i--) {
            ChartDataView dv = parent.getDataView(i);
            ChartDraw d = getDrawable(dv);
            if (d==null) continue;
	    if (dv.is3DChartType()) continue;
	    if (!d.drawFront)
                smallest = pickOne(d,p,pickFocus,smallest);
        }
	return smallest;
    }

/**
Internal use only
*/
    private JCDataIndex pickOne(ChartDraw d, Point p, 
				int pickFocus,
				JCDataIndex smallest){
        JCDataIndex di = d.pick(p, (pickFocus==-1 ? d.dataObject.pickFocus:pickFocus));
        if (di!=null) {
	    di.obj = this;
	    di.dataView = d.dataObject;
	}
        if (smallest==null) {
            smallest = di;
        }
        else if (di!=null && smallest.distance > di.distance)
            smallest = di;
        return smallest;
    }

/**
Determine back axes and draw them backplane.
Internal use only
*/
    private void preDraw3DAxes(Graphics g,JCAxis xaxis,JCAxis yaxis) {	
        if (xaxis==null || yaxis==null) return;
	int xCrossPosition, yCrossPosition;
	boolean xIsVertical = xaxis.isVertical;
	xCrossPosition = xaxis.getPlacement();
	yCrossPosition = yaxis.getPlacement();
        // Placements 4 and 5 that fall on an axis end are turned into 1 or 2 so the back-axis
        // order below can be chosen from ends only.
        if (xCrossPosition == 5) {
           if (yaxis.getOrigin()==yaxis.getMax())
                xCrossPosition = 2;
	   else if (yaxis.getOrigin()==yaxis.getMin())
                xCrossPosition = 1;
        }
        else if(xCrossPosition == 4) {
	    if (xaxis.getPlacementLocation()==yaxis.getMax())
		xCrossPosition = 2;
	    else if (xaxis.getPlacementLocation()==yaxis.getMin())
		xCrossPosition = 1;
	}
        if (yCrossPosition == 5) {
           if (xaxis.getOrigin()==xaxis.getMax())
                yCrossPosition = 2;
           else if (xaxis.getOrigin()==xaxis.getMin())
                yCrossPosition = 1;
        }
        else if(yCrossPosition == 4) {
	    if (yaxis.getPlacementLocation()==xaxis.getMax())
		yCrossPosition = 2;
	    else if (yaxis.getPlacementLocation()==xaxis.getMin())
		yCrossPosition = 1;
	}

	// On ChartAxis, if it is reversed then we have to 
  	// adjust the cross placement to ensure that min-max
	// calculations are correct.
	if (xaxis.getIsReversed()) {
	    if (yCrossPosition == 1)
		yCrossPosition = 2;
	    else if (yCrossPosition == 2)
		yCrossPosition = 1;
	}

	if (yaxis.getIsReversed()) {
	    if (xCrossPosition == 1)
		xCrossPosition = 2;
	    else if (xCrossPosition == 2)
		xCrossPosition = 1;
	}

	if (xaxis.isShowing)
	    xaxis.preDrawCalc();
	if (yaxis.isShowing)
	    yaxis.preDrawCalc();
	// The sign of the deltas gives the viewing direction, which decides which axis is drawn behind
	// the other.
	if (deltaX >= 0 && deltaY < 0) {
	    if (yCrossPosition!=1 && 
		yCrossPosition!=2 && 
		xCrossPosition!=1 && 
		xCrossPosition!=2) {
		if (yaxis.isShowing)
		    yaxis.preDraw(g,false,true);
		if (xaxis.isShowing)
		    xaxis.preDraw(g,true,false);
		if (yaxis.isShowing)
		    yaxis.preDraw(g,false,false);
	    }
	    else {
		if (yCrossPosition == 1 ||
		    (yCrossPosition != 2 &&
		     (xIsVertical ? xCrossPosition != 1 : xCrossPosition == 2))) {
		    if (yaxis.isShowing)
			yaxis.preDraw(g,true,false);
		    if (xaxis.isShowing)
			xaxis.preDraw(g,true,false);
		    return;
		}
		if (xaxis.isShowing)
		    xaxis.preDraw(g,true,false);
		if (yaxis.isShowing)
		    yaxis.preDraw(g,true,false);
	    }
	}
	else if (deltaX < 0 && deltaY >= 0) {
	    if (yCrossPosition!=1 && 
		yCrossPosition!=2 && 
		xCrossPosition!=1 && 
		xCrossPosition!=2) {
		if (xaxis.isShowing)
		    xaxis.preDraw(g,false,false);
		if (yaxis.isShowing)
		    yaxis.preDraw(g,true,false);
		if (xaxis.isShowing)
		    xaxis.preDraw(g,false,true);
	    }
	    else {
		if (yCrossPosition == 2 ||
		    (yCrossPosition != 1 &&
		     (xIsVertical ? xCrossPosition == 1 : xCrossPosition != 2))) {
		    if (yaxis.isShowing)
			yaxis.preDraw(g,true,false);
		    if (xaxis.isShowing)
			xaxis.preDraw(g,true,false);
		    return;
		}
		if (xaxis.isShowing)
		    xaxis.preDraw(g,true,false);
		if (yaxis.isShowing)
		    yaxis.preDraw(g,true,false);
	    }
	}
	else {
	    if (xaxis.isShowing)
		xaxis.preDraw(g,true,false);
	    if (yaxis.isShowing)
		yaxis.preDraw(g,true,false);
	}
     }
 
/**
Draw the grids for each axis in axes.
Internal use only
*/
    private void preDrawGrids(Graphics g, JCVector axes) {
        if (axes==null) return;
        for (int i=0; i<axes.size(); i++) {
            JCAxis a = (JCAxis)axes.elementAt(i);
	    if(!a.isShowing) continue;
	    a.drawGrid(g);
	}
    }
  
/** 
Returns the preferred size of the ChartArea.
@return the ChartArea's preferred size.
*/
    public Dimension preferredSize() {
        getParent();
        Dimension d = new Dimension();
	// The condition is always true because d is never null, so the result is always 100 by 100
	// regardless of the superclass preferred size.
	if(d!=null || d.width<=0 || d.height<=0) {
            d = super.preferredSize();
            d.width  = 100;
            d.height = 100;
	}
        return d;
    }

    /**
    Recalculate the ChartArea.
    */
    public void recalc() {
        if (getParent()==null || getParent().getPeer()==null) return;
        synchronized (getRegionLock()) {
            ensureDrawables();
            // A zero-sized area is not laid out; drawables are still synced first.
            if (size().width<=0 || size().height<=0) return;
            try {
                resetPlotArea();
                calc3D();
                calcLimits();

                calcAxisParams(xaxes); 
                calcAxisParams(yaxes);
		// In fast action mode annotation work is skipped during a drag.
		if (!inAction || !fastAction) {
                    calcAnchors(xaxes); 
                    calcAnchors(yaxes); 

                    makeAnnotations(xaxes);
                    makeAnnotations(yaxes);
                    calcAnnotationExtents(xaxes);
                    calcAnnotationExtents(yaxes);
		}
            } catch (Exception e){ e.printStackTrace(System.out);}
            layoutChartArea();

            // The layout can shrink plotRect below the deltas computed in calc3D; if clamping
            // changed them the layout must be redone with the new depth.
            if (checkDeltaValues()) { 
                layoutChartArea();
            }
            calcGraphExtents();
	    if (!inAction || !fastAction)
		getParent().updateChartLabels();
            needsRepaint = true;
        }
        setChanged(false,0);
    }

/**
Remove the axis at index index in axes.
Internal use only
*/
    private void removeAxis(int index, JCVector axes) {
        if (index < axes.size())
            axes.removeElementAt(index);
    }

/**
Set the ViewData to invisible and remove associated ChartDraw object
Internal use only
*/
    synchronized void removeDrawable(ChartDataView dv) {
            if (drawables!=null) drawables.remove(dv);
    }

    /**
    Call ChartArea's base class to repaint if the current size is > 0.
    */
    public void repaint() {
      if( size().width > 0 && size().height > 0 ) {
        if (inSuperReshape) return;
        super.repaint();
      }
    }

/**
Replace the axis at index index in axes.
Internal use only
*/
    private void replaceAxis(int index, JCVector axes, JCAxis v) {
        axes.setElementAt(v, index);
    }

/**
Cancel the zooming or scrolling and set the action axis to reset mode.
Internal use only.
*/
    void reset(){
	JCChart parent = getParent();
	if (parent == null) return;
	boolean isBatched = parent.getIsBatched();
	parent.setIsBatched(true);
	if (horizActionAxis!=null) {
	    horizActionAxis.min.isDefault = true;
	    horizActionAxis.max.isDefault = true;
            horizActionAxis.setChanged(true,2,false);
	    parent.sendEvent(horizActionAxis);
	}
	if (vertActionAxis!=null) {
	    vertActionAxis.min.isDefault = true;
	    vertActionAxis.max.isDefault = true;
	    vertActionAxis.setChanged(true,2,false);
	    parent.sendEvent(vertActionAxis);
	}
	cancel();
	parent.setIsBatched(isBatched);
    }

/**
Fetch the drawing area and reset the default plot area margins to zero.
Internal use only
*/
    private void resetPlotArea(){
	chartAreaRect = getDrawingArea();

	if (plotArea.top.isDefault) 
		plotArea.top.value = 0;
	if (plotArea.left.isDefault)
		plotArea.left.value = 0;
	if (plotArea.bottom.isDefault) 
		plotArea.bottom.value = 0;
	if (plotArea.right.isDefault) 
		plotArea.right.value = 0;
    }


/**
Make sure we don't do a big recalc if the bounds haven't changed
Internal use only
*/
    public void reshape(int nx, int ny, int nw, int nh) {
        // Unchanged bounds skip the costly recalc.
        if (nx==location().x && ny==location().y && nw==size().width && nh==size().height) return;
	// Set while the superclass reshape runs so repaint requests from it are ignored.
	inSuperReshape = true;
        super.reshape(nx,ny,nw,nh);
	inSuperReshape = false;
        changed = true;
        changedFlag |= 2;
        recalc();
    }

/**
Save all attributes of ChartArea; includes all child objects.
@see #loadParams
*/
    public void saveParams(String prefix, HTMLSaveDriver driver) {
	axisHashtable = new Hashtable();
	super.saveParams(prefix, driver);
	// Each property is written against a fresh default area so only changed values are saved.
	JCChartArea defArea = new JCChartArea();
	driver.writeParam(prefix+".axisBoundingBox", 
				   defArea.getAxisBoundingBox(), 
				   getAxisBoundingBox());
	driver.writeParam(prefix+".depth", 
				   defArea.getDepth(), 
				   getDepth());
	driver.writeParam(prefix+".elevation", 
				   defArea.getElevation(), 
				   getElevation());
	driver.writeParam(prefix+".rotation", 
				   defArea.getRotation(), 
				   getRotation());
	driver.writeParam(prefix+".angleUnit", 
			    JCUtilConverter.fromEnum(defArea.angleUnit, 
					      angleUnit_strings, 
					      angleUnit_values),
			    JCUtilConverter.fromEnum(angleUnit, 
					      angleUnit_strings, 
					      angleUnit_values));
	driver.writeParam(prefix+".fastAction", 
				   defArea.getFastAction(), 
				   getFastAction());
	getPlotArea().saveParams(prefix+".plotArea", driver );
	axisHashtable.put(JCChartBundle.string("jclass.chart.Key28"),"xaxis");
	axisHashtable.put(JCChartBundle.string("jclass.chart.Key29"),"yaxis");
	getXAxis(0).saveParams("xaxis", driver);
	getYAxis(0).saveParams("yaxis", driver);
	// Extra axes get names starting at 1, matching the numbering loadParams reads.
	for (int j=1; j<xaxes.size();j++){
	    driver.writeParam(prefix+".xaxisName"+j, "xaxis"+j);
	    axisHashtable.put(getXAxis(j).getName(),"xaxis"+j);
	    getXAxis(j).saveParams("xaxis"+j, driver);
	}
	for (int j=1; j<yaxes.size();j++) {
	    driver.writeParam(prefix+".yaxisName"+j, "yaxis"+j);
	    axisHashtable.put(getYAxis(j).getName(),"yaxis"+j);
	    getYAxis(j).saveParams("yaxis"+j, driver);
	}
	driver.writeParam(prefix+".horizActionAxis", 
                                   defArea.getHorizActionAxis(), 
                                   getHorizActionAxis());
	driver.writeParam(prefix+".vertActionAxis", 
                                   defArea.getVertActionAxis(), 
                                   getVertActionAxis());
    }

    /**
    Set the unit of measurement used with the angle display of 3D charts.
    Note that any value specified which is not DEGREES, RADIANS, or GRADS will
    cause an Exception to be thrown.
    @param newValue the unit of measurement to use.
    @see #getAngleUnit
     */
    public void setAngleUnit(int newValue) {
        if (!JCChartUtil.validUnit(newValue)) {
            throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key71"));
        }
        synchronized (this) {
            angleUnit = newValue;
        }
        setChanged(true, 2);
    }

    /**
    Sets the way the axes are drawn.
    Set axisBoundingBox to true to draw the axes as a single
    bounding box around the plot area or set to false to draw 
    them as individual axes.
    @param newValue whether the ChartArea should use axis bounding boxes.
    @see #getAxisBoundingBox
    */
    public void setAxisBoundingBox(boolean newValue) {
	synchronized(this) {
	    if (newValue == axisBoundingBox)
		return;
	    axisBoundingBox = newValue;
	}
        setChanged(true,1);
    }

/**
Flag a change for recalculations or just a repaint.
<p>This method can be called by developers creating
sub-classes of ChartRegion. It is not meant to be
used by ordinary chart users.
Internal use only.
*/
    public void setChanged(boolean flag, int updateCase) {
	ChartDraw cd;
	JCChart parent = getParent();
	if (parent == null)
	    return;
	// Drawables are copied under the lock, then updated outside it, so drawable callbacks do not
	// run while this is held.
	Vector tmpDrawables = new JCVector();
        Object o;
	synchronized(this) {
	    ensureDrawables();
            Enumeration e = drawables.keys();
            while (e.hasMoreElements()) {
		o = e.nextElement();
                cd = (ChartDraw)drawables.get(o);
                tmpDrawables.addElement(cd);
	    }
	}
	for (int i=0; i<tmpDrawables.size(); i++) {
	    cd = (ChartDraw)tmpDrawables.elementAt(i);
	    cd.setChanged(true,updateCase,false);
	    if (flag==false)
		cd.dataObject.setChanged(false,0,false);
	}

	synchronized(this) {
	    this.changed = flag;
	    // A change accumulates update bits; clearing replaces them with the given case.
	    if (this.changed) 
		this.changedFlag |= updateCase;
	    else
		this.changedFlag = updateCase;
	}

	// Either repaint or recalculate and repaint, depending on the updateCase
	if (this.changed) {
	    if (parent.getPeer()!=null && parent.getIsBatched()!=true) {
                if (sizeChanged()) {
                    updateParent(updateCase);
		}
                else {
                    synchronized (getRegionLock()) {
                        // Bit 2 asks for a recalc and repaint, bit 1 for a repaint only.
                        if ((updateCase&2)>0) {
			    recalc();
			    parent.repaint();
			} else if ((updateCase&1)>0)
			    parent.repaint();
		    }
		}
            }
	}
	else {
            JCAxis axes[] = getXAxis();
            if (axes!=null)
                for (int i=0; i<axes.length; i++) axes[i].setChanged(false,0,false);
            axes = getYAxis();
            if (axes!=null)
                for (int i=0; i<axes.length; i++) axes[i].setChanged(false,0,false);
	}
    }

    /**
    Set the depth of the 3D effect.
    @param newValue the ChartArea's new depth.
    @see #getDepth
    */
    public void setDepth(int newValue) {
        // Depth is clamped to 0..500 and elevation and rotation to -45..45; unchanged values
        // trigger no recalc.
        int tmp = (int)JCChartUtil.clamp(newValue, 0.0, 500.0);
        synchronized (this) {
            if (depth == tmp)
                return;
            depth = tmp;
        }
        setChanged(true, 2);
    }

    /**
    Set the angle above the x-z plane.
    @param newValue the ChartArea's new elevation.
    @see #getElevation
    */
    public void setElevation(int newValue) {
        int tmp = (int)JCChartUtil.clamp(newValue, -45.0, 45.0);
        synchronized (this) {
            if (tmp == elevation)
                return;
            elevation = tmp;
        }
        setChanged(true, 2);
    }

    /**
    Sets whether a quick redraw should be done during an action.
    If some of the redraws are too slow, then setting fastAction to true
    will speed these up.
    @param newValue whether a quick redraw should be done.
    @see #getFastAction
    */
    public void setFastAction(boolean newValue) {
        synchronized (this) {
            if (newValue != fastAction) 
		fastAction = newValue;
        }
    }

    // action axes
    /**
    Set the axis along which to calculate scrolling and zooming.
    The axis specified must be in the appropriate axis vector.
    @param newValue the ChartArea's new horizontal action axis.
    @see #getHorizActionAxis
    */
    public void setHorizActionAxis(JCAxis newValue) {
        synchronized (this) {
            // The horizontal action axis must be non-vertical and in one of the axis vectors; null
            // is allowed.
            if (newValue!= null && (newValue.isVertical || 
				(!xaxes.contains(newValue) &&
				 !yaxes.contains(newValue)))) {
		throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key62"));
	    }
            horizActionAxis = newValue;
        }
    }

/**
Set the parent JCChart object that contains the ChartArea.
Internal use only
*/
    public void setParent(JCChart parent) {
        this.parent = parent;
        Enumeration e = xaxes.elements();
        while (e.hasMoreElements())
            ((JCAxis)e.nextElement()).setParent(parent);
        e = yaxes.elements();
        while (e.hasMoreElements())
            ((JCAxis)e.nextElement()).setParent(parent);
    }

    /**
    Sets whether to show reentrance functionality in chart.
    Reentrance is used when high=true and low=true in the high-low plots,
    allowing the values will toggle between normal and "re-entrant". 
    The re-entrant values are always less than the minimum or greater than
    the maximum value.
    @param newValue to show re-entrance or not
    */
    public void setReentrance(boolean newValue) {
	showReentrance = newValue;
    }

    /**
    Set the angle around the y axis.
    @param newValue the ChartArea's new rotation.
    @see #getRotation
    */
    public void setRotation(int newValue) {
        int tmp = (int)JCChartUtil.clamp(newValue, -45.0, 45.0);
        synchronized (this) {
            if (tmp == rotation)
                return;
            rotation = tmp;
        }
        setChanged(true, 2);
    }

    /**
    Set the axis along which to calculate scrolling and zooming.
    The axis specified must be in the appropriate axis vector.
    @param newValue the ChartArea's new vertical action axis.
    @see #getVertActionAxis
    */
    public void setVertActionAxis(JCAxis newValue) {
        synchronized (this) {
            // The vertical action axis must be vertical and in one of the axis vectors; null is
            // allowed.
            if (newValue!= null && (!newValue.isVertical || 
				(!xaxes.contains(newValue) &&
				 !yaxes.contains(newValue)))) {
		throw new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key81"));
            }
            vertActionAxis = newValue;
        }
    }

    /**
    If newValue is null, remove the x axis at index; otherwise
    insert newValue at index.
    @param index index to set axis
    @param newValue axis to insert, or null to remove
    */
    public void setXAxis(int index, JCAxis newValue){
	if (newValue == null) { // remove the value
            synchronized (this) {
                if (index < 0 || index >= xaxes.size())
                    throw(new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key82")));
                removeAxis(index,xaxes);
            }	
	} else {
            synchronized (this) {
                // Insertion allows index equal to the size, which appends; removal requires an
                // existing index.
                if (index < 0 || index > xaxes.size())
                    throw(new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key82")));
                newValue.setParent(getParent());
                addAxis(index,xaxes,newValue);
	    }
	}
        setChanged(true, 2);
    }

    /**
    Replace all x axes.
    @param newValue the new x axes
    @see #getXAxis()
    */
    public void setXAxis(JCAxis newValue[]){
        synchronized (this) {
            xaxes = new JCVector();
            if (newValue==null) return;
            for (int i=0; i<newValue.length; i++) {
                if (newValue[i]!=null) {
                    newValue[i].setParent(getParent());
                    newValue[i].isVertical = false;
                }
                xaxes.setElementAt(i,newValue[i]);
            }
        }
        setChanged(true, 2);
    }

    /**
    If newValue is null, remove the y axis at index; otherwise
    insert newValue at index.
    @param index index to set axis
    @param newValue axis to insert, or null to remove
    */
    public void setYAxis(int index, JCAxis newValue){
        if (newValue == null) { // remove the value
            synchronized (this) {
                if (index < 0 || index >= yaxes.size())
                    throw(new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key83")));
                removeAxis(index,yaxes);
            }
	} else {
            synchronized (this) {
                if (index < 0 || index > yaxes.size())
                    throw(new IllegalArgumentException(JCChartBundle.string("jclass.chart.Key83")));
                newValue.setParent(getParent());
                addAxis(index,yaxes,newValue);
	    }
	}
        setChanged(true, 2);
    }

    /**
    Replace all y axes.
    @param newValue the new y axes
    @see #getYAxis()
    */
    public void setYAxis(JCAxis newValue[]){
        synchronized (this) {
            yaxes = new JCVector();
            if (newValue==null) return;
            for (int i=0; i<newValue.length; i++) {
                if (newValue[i]!=null) {
                    newValue[i].setParent(getParent());
                    newValue[i].isVertical = true;
                }
                yaxes.setElementAt(i,newValue[i]);
            }
        }
        setChanged(true, 2);
    }

/**
Do the action. This is called by the RegionMgr as a result
of a dragging state.
Internal use only.
*/
    void showAction(int x, int y){
	// A drag that reports the same point again does no work.
	if (last.x==x && last.y==y) return;
	last.x = x;
	last.y = y;
	handler.animate(x,y);
    }

/**
Create an ActionHandler for a scroll/zoom.
Internal use only
*/
    void startAction(EventTrigger trigger, int x, int y) {
        handler = ActionHandler.makeHandler(trigger.getAction(), this);
	if (handler != null) {
	    handler.start(x,y);
	}
    }
}
