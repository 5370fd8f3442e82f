/*
 * Draws each showing series as connected line segments and symbols clipped to data limits, and
 * finds and drags individual points. The recalc methods set seriesList, the axes, inverted,
 * holeValue, xlim and ylim, and draw, pick, unpick and the edit methods all read those fields, so
 * recalc must run first. draw passes each consecutive pair of points through plotClip, which clips
 * the segment with outcodes and returns whether the second point stayed inside; that flag is fed
 * back for the next pair. startEdit stores the drawing area and the neighbour pixels, which
 * showEdit and endEdit then use to erase and redraw rubber lines.
 */
package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

class FastPlotChartDraw extends ChartDraw
{
	public FastPlotChartDraw() {
	}

	/**
	 * Data-space limits used for clipping in draw and for filtering in pick; the full recalc path
	 * replaces these objects, while the ranged path reuses them.
	 */
	MinMax   xlim = new MinMax();
	MinMax   ylim = new MinMax();

	/**
	 * Pixel points for an edit, including the drawing-area origin: prev and next are the edited
	 * point's neighbours, and last is its dragged position; each stays null when not set.
	 */
	Point	 prev, next, last;
	/**
	 * Drawing area captured by startEdit; showEdit and endEdit use its origin, so they depend on
	 * startEdit having run.
	 */
	Rectangle r;

	/**
	 * These values match the outcode bits built in plotClip: 1 left, 2 right, 4 below yMin, 8
	 * above yMax.
	 */
	public static final int TOP_EDGE    = 0x08;
	public static final int BOTTOM_EDGE = 0x04;
	public static final int RIGHT_EDGE  = 0x02;
	public static final int LEFT_EDGE   = 0x01;

	public void recalc() {
		// An argument of -1 means no point range and all series.
		recalc(-1, -1, -1);
	}

	public void recalc(int startPoint, int endPoint) {
		recalc(startPoint, endPoint, -1);
	}

	public void recalc(int startPoint, int endPoint, int seriesIndex) {
		ChartDataViewSeries series;
		int     j;
		double  xvals[];
		double  yvals[];
		boolean hasRange;
		
		super.recalc();

		hasRange = false;
		// A range is used only when both ends are nonnegative and ordered; for example (5, 3)
		// takes the non-ranged path.
		if (startPoint>=0 && endPoint>=0 && endPoint>=startPoint)
			hasRange = true;

		// The series list is fetched again only for index -1; any other index keeps the list
		// stored earlier.
		if (seriesIndex == -1)
			seriesList = dataObject.getSeries();
		if (seriesList == null)
			return;

		xaxis = dataObject.xaxis;
		yaxis = dataObject.yaxis;
		
		// copy to locals
		inverted = xaxis.isVertical;
		holeValue = dataObject.holeValue;
		
		if(hasRange) {
			for (int i=0; i<seriesList.length; i++) {
				if ((series = seriesList[i]).isShowing  &&  series.maxXIndex() != 0  &&  series.maxYIndex() != 0) {
					xvals = series.getX();
					yvals = series.getY();
					/* Find min and max for the data points */
					for (j=startPoint; j<=endPoint; j++) {
						// xlim and ylim are not reset on this path, so each setMinMax call acts on
						// whatever they already held.
						xlim.setMinMax(xvals[j], holeValue);
						ylim.setMinMax(yvals[j], holeValue);
					}
				}
			}
			dataObject.getDataBounds(xlim, ylim);
		}
		else if(seriesIndex == -1 || seriesIndex == 0) {
			// The full path starts from the data object's stored limits; with no range and an
			// index other than -1 or 0, neither branch runs and the earlier limits remain.
			xlim = new MinMax(dataObject.xLimits.min, dataObject.xLimits.max);
			ylim = new MinMax(dataObject.yLimits.min, dataObject.yLimits.max);
			dataObject.getDataBounds(xlim, ylim);
		}
	}
		
	public void draw(Graphics gc) {
		draw(gc, -1, -1);
	}

	public void draw(Graphics gc, int startPoint, int endPoint) {
		ChartDataViewSeries series = null;
		int i, j, lastIndex;
		double xvals[];
		double yvals[];


	try {
		if(seriesList == null)
			return;

		boolean hasRange = false;
		if (startPoint>=0 && endPoint>=0 && endPoint>=startPoint)
			hasRange = true;

		for (i=0, lastIndex=seriesList.length; i<lastIndex; i++) {
			if ((series = seriesList[i]).isShowing  &&  series.maxXIndex() != 0  &&  series.maxYIndex() != 0) {
			
				// Update start point, end point to first and last points
				int lastPt;
				// Without a range, each series draws from its own first to its last point; with a
				// range, endPoint is clamped, and the clamped value carries over to later series
				// in this loop.
				if(!hasRange) {
					startPoint = series. getFirstPoint();
					endPoint = series.getLastPoint();
				}
				else {
					lastPt = series.getLastPoint();
					// In a partial redraw the end is never later than the series' last point.
					if(endPoint > lastPt)
						endPoint = lastPt;
				}
				xvals = series.getX();
				yvals = series.getY();
				double x1 = 0.0;
				// Starting y1 at holeValue makes the first pair look like a hole to plotClip,
				// which then emits only the second point if it is inside; for example, inArray
				// false and oc2 0 give one point and return true.
				double y1 = holeValue;
				boolean	inArray = false;
				int pInd = 0;
				// In a partial redraw that starts mid-series, the point before startPoint starts
				// the segment, so the line leading into the range is drawn again.
				if (hasRange && startPoint>0) {
					x1 = xvals[startPoint - 1];	// get the previous point
					y1 = yvals[startPoint - 1];
				}

				JCChartStyle style = series.getStyle();
				if (style != null) {
					JCLineStyle lstyle = style.getLineStyle();
					JCSymbolStyle pstyle = style.getSymbolStyle();
					// A shape value of 0 turns off every symbol draw below.
					boolean noShape = (pstyle.getShape() == 0);

					//////////////////////  FASTPLOT CLIPPING  //////////////////////
					////////////////////////////////////////////////////////////////

					PlotPoint prevpt = new PlotPoint();
					// prevpt is the last pixel point emitted; each newly valid point gets a line
					// from it.
					prevpt.valid = false;
					PlotPoint newpts[] = new PlotPoint[2];
					newpts[0] = new PlotPoint();
					newpts[1] = new PlotPoint();
// plot the data
					for(j=startPoint; j<=endPoint; j++) {
						double x2 = xvals[j];
						double y2 = yvals[j];
						
						// Both slots are reset so that any slot plotClip leaves untouched for this
						// pair reads as invalid.
						newpts[0].valid = false;
						newpts[1].valid = false;
// do the clipping
						inArray = plotClip(x1, y1, x2, y2,
							xlim, ylim,
							newpts,	inArray, inverted);
						
						for(int k=0; k<newpts.length; k++) {
							// Lines are drawn only when chartType is 0; other types get symbols
							// alone.
							if(newpts[k].valid && prevpt.valid &&
							 chartType == 0) {
								Color col = null;
								// Without a colorHandler, a null color is passed to the line
								// style.
								if(dataObject.colorHandler != null)
									col = dataObject.colorHandler.getColor(prevpt.px, prevpt.py, newpts[k].px, newpts[k].py);
								lstyle.draw(gc, prevpt.px, prevpt.py, newpts[k].px, newpts[k].py, col);
							}			
							// Slot 0 always replaces prevpt, even when invalid, which breaks the
							// line; slot 1 replaces it only when valid. The outgoing point's
							// symbol is drawn just before it is replaced, so it is drawn after the
							// lines that touch it.
							if(k == 0 || newpts[k].valid) {
								if(prevpt.valid && prevpt.drawPoint && !noShape)
									pstyle.draw(gc, prevpt.px, prevpt.py);
								prevpt.px = newpts[k].px;
								prevpt.py = newpts[k].py;
								prevpt.drawPoint = newpts[k].drawPoint;
								prevpt.valid = newpts[k].valid;
							}
						}	
						// If the second point ended outside or on a hole, the chain is cut so the
						// next segment does not start from a clipped edge point.
						if (!inArray) prevpt.valid = false;
						x1 = x2; y1 = y2;
					}	
					// The final kept point has no successor to trigger its symbol, so it is drawn
					// here.
					if(prevpt.valid && prevpt.drawPoint && !noShape)
						pstyle.draw(gc, prevpt.px, prevpt.py);
				}
			}
		}
	} // try
	catch (Exception e) {
		// An exception is printed to standard output and ends drawing of all remaining series.
		e.printStackTrace(System.out);
	}
	} // end draw
	
	//**********************************************************************
	// pick:
	//	returns the JCDataIndex closest to pt, null if none
	//**********************************************************************
	JCDataIndex pick(Point pt, int focus) {
		int i, j, series, point, lastIndex;
		int startPoint, endPoint;
		double  xvals[], yvals[];
		double	px, py, length;
		int	pix_x, pix_y;
		ChartDataViewSeries thisSeries;

		Rectangle r = chartArea.getDrawingArea();
		// The click is made relative to the drawing area and then converted to data values; when
		// inverted, screen y maps to the x axis.
		Point localpt = new Point(pt.x - r.x, pt.y - r.y);
		px = inverted ? xaxis.toData(localpt.y, drawFront) : xaxis.toData(localpt.x, drawFront);
		py = inverted ? yaxis.toData(localpt.x, drawFront) : yaxis.toData(localpt.y, drawFront);
		
		series = point = -1;
		JCDataIndex di = null;
		// Starting from Double.MAX_VALUE lets any real distance win; the strict comparison below
		// keeps the earliest point on ties.
		length = Double.MAX_VALUE;
		if(seriesList == null)
			return di;
		lastIndex = seriesList.length;

		double thispx = 0.0;
		double thispy = 0.0;
		try {
		for(i = 0; i < lastIndex; i++) {
			if(seriesList[i].isShowing) {
				thisSeries = seriesList[i];
				startPoint = thisSeries. getFirstPoint();
				endPoint = thisSeries.getLastPoint();
				xvals = thisSeries.getX();
				yvals = thisSeries.getY();
				if (xvals != null) {
					for(j = startPoint; j <= endPoint; j++) {
						thispx = xvals[j];
						thispy = yvals[j];
				
						// skip holes and points outside the limits
						if (thispx == holeValue ||
							thispy == holeValue ||
							thispx > xlim.max ||
							thispx < xlim.min ||
							thispy > ylim.max ||
							thispy < ylim.min ) continue;

						double len = Double.MAX_VALUE;
						// focus 1 measures x distance only, focus 2 y distance only, and any other
						// value the straight-line distance in data units; a click at (2, 3) and a
						// point at (5, 7) give 3, 4 and 5.
						switch(focus) {
							case 1:
								len =  Math.abs(thispx - px);
								break;
							case 2:
								len =  Math.abs(thispy - py);
								break;
							default:
								len = Math.sqrt((thispx-px)*(thispx-px)+(thispy-py)*(thispy-py));
								break;
						}
						if(len < length) {
							series = i;
							point = j;
							length = len;
						}
					}
				}
			}
		}
					
		if(series >= 0 && point >= 0) {
			di = new JCDataIndex(point, seriesList[series], series);
			pix_x = inverted ? yaxis.toPixel(seriesList[series].getY(point)) : xaxis.toPixel(seriesList[series].getX(point));
			pix_y = inverted ? xaxis.toPixel(seriesList[series].getX(point)) : yaxis.toPixel(seriesList[series].getY(point));
			// The reported distance is recomputed in pixels from the chosen point, not taken from
			// the data-space length used to choose it, and is truncated to int.
			di.distance = (int)Math.sqrt((pix_x - localpt.x) * (pix_x - localpt.x) + (pix_y - localpt.y) * (pix_y - localpt.y));
		}
		return di;
		}		
		catch(Exception e) {
		// On an exception, null is returned, the same result as finding no point.
		e.printStackTrace(System.out);
			return null;
		}		
	}

	//**********************************************************************
	// convert data points back to pixels
	//**********************************************************************
	Point unpick(int pt, int seriesIndex) {

		double	yvalue, xvalue;
		int     point_x, point_y;
		ChartDataViewSeries series;
		
		// seriesIndex must be a valid index into the seriesList set by recalc.
		series = seriesList[seriesIndex];
		
		yvalue = series.getY(pt);
		xvalue = series.getX(pt);
		
		point_x = point_y = -1;
		
		// A hole in either coordinate yields null; otherwise the result is relative to the drawing
		// area, with axes swapped when inverted.
		if(yvalue != holeValue && xvalue != holeValue) {
			if(inverted) {
				point_x = yaxis.toPixel(yvalue, drawFront);
				point_y = xaxis.toPixel(xvalue, drawFront);
			}
			else {
				point_x = xaxis.toPixel(xvalue, drawFront);
				point_y = yaxis.toPixel(yvalue, drawFront);
			}
			return new Point(point_x, point_y);
		}
		return null;	
	}
	
	void startEdit(JCDataIndex di) {
		
		// Only an index for this data object that has a series proceeds; otherwise the previous
		// edit state is left as it was.
		if(di == null || di.dataView != dataObject || di.series == null)
			return;
		int j, s;
		s = di.series.drawingOrder;
		
		r = chartArea.getDrawingArea();
		// Cleared so that neighbours from an earlier edit are not reused.
		last = prev = next = null;


		j = di.point;
		if(j - 1 >= 0) {
			double tmppx = di.series.getX(j - 1);
			double tmppy = di.series.getY(j - 1);
			// A neighbour counts only when neither value is Double.MAX_VALUE or the hole value and
			// locateXY returns 0 within the current limits; otherwise that side stays null.
			if((tmppx != Double.MAX_VALUE && tmppy != Double.MAX_VALUE) && (tmppx != dataObject.holeValue && tmppy != dataObject.holeValue)) {
				int location = JCChartUtil.locateXY(tmppx, tmppy, xlim.min, xlim.max, ylim.min, ylim.max);
				if(location == 0) {
					// Adding the drawing-area origin gives component coordinates, which rubber
					// lines use.
					prev = inverted ? new Point(yaxis.toPixel(tmppy) + r.x, xaxis.toPixel(tmppx) + r.y): new Point(xaxis.toPixel(tmppx) + r.x, yaxis.toPixel(tmppy) + r.y);
				}
			}
		}
		// The next neighbour must not lie past the series' last point.
		if(j + 1 <= di.series.getLastPoint()) {
			double tmppx = di.series.getX(j + 1);
			double tmppy = di.series.getY(j + 1);
			if((tmppx != Double.MAX_VALUE && tmppy != Double.MAX_VALUE) && (tmppx != dataObject.holeValue && tmppy != dataObject.holeValue)) {			
				
				int location = JCChartUtil.locateXY(tmppx, tmppy, xlim.min, xlim.max, ylim.min, ylim.max);
				if(location == 0) {
					next = inverted ? new Point(yaxis.toPixel(tmppy) + r.x, xaxis.toPixel(tmppx) + r.y): new Point(xaxis.toPixel(tmppx) + r.x, yaxis.toPixel(tmppy) + r.y);
				}
			}
		}						
	}

	void showEdit(JCDataIndex di, int x, int y) {

		if(di == null || di.dataView != dataObject) {
			return;
		}	
		// This local value is read from the data view's x axis and hides the field.
		boolean inverted = di.dataView.xaxis.isVertical;	

		//Erase old one first:
		chartArea.drawRubberLine(prev, last);
		chartArea.drawRubberLine(last, next);
/////
		if(last == null) {
			// On the first move, the edited point's position along the x axis comes from its
			// stored x value and the other coordinate comes from the mouse; later moves change
			// only the mouse-driven coordinate, so the drag changes only the y value.
			if(inverted)
				last = new Point(x, di.dataView.xaxis.toPixel(di.series.getX(di.point), drawFront) + r.y);
			else
				last = new Point(di.dataView.xaxis.toPixel(di.series.getX(di.point), drawFront) + r.x, y);
		}
		else if(inverted)
			last.x = x;
		else
			last.y = y;
		// The two lines are drawn again at the new position.
		chartArea.drawRubberLine(prev,last);
		chartArea.drawRubberLine(last,next);
/////		
	}	

	int endEdit(JCDataIndex di, int x, int y)
	{
		if(di == null || di.dataView != dataObject) {
			return -1;
		}	
		
		int tmp_x;
			
		//Erase old one first:
		chartArea.drawRubberLine(prev,last);
		chartArea.drawRubberLine(last,next);

		
		boolean inverted = di.dataView.xaxis.isVertical;	
		// Returns the mouse coordinate along the y axis relative to the drawing area, or -1 above
		// for a foreign index; r must come from startEdit.
		tmp_x = inverted ? x - r.x : y - r.y;
	
		return tmp_x;
	}
	
	//**********************************************************************
	//
	//  Function: plotClip
	//      Clips the segment between two data points against the plot
	//      limits, computing where the line crosses the limits, and
	//      decides which points are kept in the list as lines.
	//      Returns whether the second point lies inside the limits.
	//**********************************************************************
	boolean plotClip (double xi1, double yi1,
					  	double xi2, double yi2,
						MinMax xlim, MinMax ylim,
						PlotPoint[] arr,
						boolean inArray, boolean inverted) {
		double xMin, xMax, yMin, yMax;

		double x1, y1, x2, y2;
		
		boolean draw1 = true;
		boolean draw2 = true;

		// points to draw after clipping
		x1 = xi1;
		y1 = yi1;

		x2 = xi2;
		y2 = yi2;
		
		xMin = xlim.min;
		xMax = xlim.max;
		yMin = ylim.min;
		yMax = ylim.max;

		int oc1, oc2, ux1, lx1, uy1, ly1,ux2, lx2, uy2, ly2;
		int c1, c2;

		// Outcode bits are 1 for x < xMin, 2 for x > xMax, 4 for y < yMin and 8 for y > yMax; x
		// above xMax with y below yMin gives 2 | 4 = 6.
		oc1 = oc2 = 0;
		boolean holes = false;
		boolean doClipping = true;
		//oc1
		if (inArray) {
			// A start point already in the chain skips the hole test, since it was tested as the
			// previous pair's second point.
			ux1 = (x1 > xMax ? 1 : 0) << 1;
			lx1 = x1 < xMin ? 1 : 0;
			uy1 = (y1 > yMax ? 1 : 0) << 3;
			ly1 = (y1 < yMin ? 1 : 0) << 2;
			oc1 = ux1 | lx1 | uy1 | ly1;
		}
		else if(y1 == dataObject.holeValue || x1 == dataObject.holeValue) {
			// A hole gets code 1 and turns off clipping, so the pair is decided by the rules below
			// it.
			oc1 = 1;
			doClipping = false;
			holes = true;
		}
		else {
			ux1 = (x1 > xMax ? 1 : 0) << 1;
			lx1 = x1 < xMin ? 1 : 0;
			uy1 = (y1 > yMax ? 1 : 0) << 3;
			ly1 = (y1 < yMin ? 1 : 0) << 2;
			oc1 = ux1 | lx1 | uy1 | ly1;
		}
		//oc2
		if(y2 == dataObject.holeValue || x2 == dataObject.holeValue) {
			// The same hole rule applies to the end point.
			oc2 = 1;
			doClipping = false;
			holes = true;
		}
		else {
			ux2 = x2 > xMax ? 1 : 0;
			ux2 = ux2 << 1;
			lx2 = x2 < xMin ? 1 : 0;
			uy2 = (y2 > yMax ? 1 : 0) << 3;
			ly2 = (y2 < yMin ? 1 : 0) << 2;
			oc2 = ux2 | lx2 | uy2 | ly2;
		}
		c1 = oc1;
		c2 = oc2;
		double x = 0; double y = 0;

		// The loop runs while one end is outside and the two ends share no outside bit. Each pass
		// moves one outside end onto a limit, recomputes its code from the other coordinate, and
		// marks it as not drawn; limits [0,1] with (-1, 0.5) to (0.5, 0.5) move the start to (0,
		// 0.5) with code 0.
		while(doClipping && (c1 | c2) != 0 && (c1 & c2) ==0) {
			int c = (c1 != 0) ? c1 : c2;

			if ((c & 1) !=0) { // left
				y = y1 + (y2 - y1) * (xMin - x1) / (x2 - x1);
				x = xMin;
				int ubound = (y > yMax ? 1 : 0) << 3;
				int lbound = (y < yMin ? 1 : 0) << 2;
				c = ubound | lbound;	
			}
			else if ((c & 2) !=0) { // right
				y = y1 + (y2 - y1) * (xMax - x1) / (x2 - x1);
				x = xMax;
				int ubound = (y > yMax ? 1 : 0) << 3;
				int lbound = (y < yMin ? 1 : 0) << 2;
				c = ubound | lbound;	
			}
			else if ((c & 4) !=0) { // bottom
				x = x1 + (x2 - x1) * (yMin - y1) / (y2 - y1);
				y = yMin;
				int ubound = (x > xMax ? 1 : 0) << 1;
				int lbound = x < xMin ? 1 : 0;
				c = ubound | lbound;	
			}
			else {	// top
				x = x1 + (x2 - x1) * (yMax - y1) / (y2 - y1);
				y = yMax;
				int ubound = (x > xMax ? 1 : 0) << 1;
				int lbound = x < xMin ? 1 : 0;
				c = ubound | lbound;	
			}

			if (c1 != 0) {
				c1 = c;
				x1 = x;
				y1 = y;
				draw1 = false;
			}
			else {
				c2 = c;
				x2 = x;
				y2 = y;
				draw2 = false;
			}
		}

		// A single point is plotted when the chain was broken, a hole is involved, and the other
		// end is inside.
		boolean plotOnlyOnePoint = !inArray && holes && 
			(oc1 == 0 || oc2 == 0);

		// Codes still nonzero after clipping mean rejection, which breaks the chain.
		if ((c1 | c2) != 0 && !plotOnlyOnePoint) {
			inArray = false;
		}
		else {
			if (inArray) {
				if (!holes) {
					// With the chain continuing, the start was already emitted, so only the end
					// goes into slot 0.
					addClippedPoint(arr, 0, x2, y2, xaxis, yaxis, inverted, draw2);
					// The chain continues only if the unclipped end point was inside; a clipped
					// exit ends it.
					inArray = oc2 == 0;
				}
				else
					inArray = false;
			}
			else {
				// When the inside point is the second one, it is moved into slot 0 so it alone is
				// emitted.
				if (plotOnlyOnePoint && oc2 == 0) {
					x1 = x2; y1 = y2;
					draw1 = draw2;
				}
				addClippedPoint(arr, 0, x1, y1, xaxis, yaxis, inverted, draw1);

				if (!plotOnlyOnePoint)
					addClippedPoint(arr, 1, x2, y2, xaxis, yaxis, inverted, draw2);

				inArray = oc2 == 0;
			}
		}
		return inArray;
	}
}
