/*
 * Adjusts a JClass chart through its data views: removing extra Y axes and X axes, swapping
 * orientation, setting chart types and drawing a grid. Grid settings live in fields; setGrid
 * applies them to the X axis of view 0 and the Y axis of the chosen view, clearGrid hides both,
 * and getGridProperties and setGridProperties copy the settings out and in, the latter redrawing
 * with the grid on or off as before. Grid and orientation methods expect data view 0 to exist.
 */
package mivinix.trend;

import java.awt.Color;

import jclass.chart.ChartDataView;
import jclass.chart.JCAxis;
import jclass.chart.JCChart;

public class TrendCustomizer {
    private JCChart chart;

    public TrendCustomizer(JCChart chart) {
        this.chart = chart;
    }

    /**
     * Clear the Y axes. Remove all axes associated with the ChartAreaCanvas except for the axes number 0.
     */
    public void clearYAxes() {
        ChartDataView vws[] = chart.getDataView();
        // Removes from the last view down to index 1 so each removal leaves the lower indices in
        // place; with three views it removes 2 then 1 and keeps 0.
        for (int i = vws.length - 1; i >= 1; --i) {
            vws[i].setYAxis(null);
            chart.removeDataView(i);
            chart.getChartArea().setYAxis(i, null);
        }
        chart.getChartArea().repaint();
    }

    /**
     * remove the Xaxis from all the views
     */
    public void clearXAxes() {
        ChartDataView[] views = chart.getDataView();
        for (int i = 0; i < views.length; ++i) {
            views[i].setXAxis(null);
        }
    }

    /**
     * set the axes orientation
     *
     * @param value is true to invert the axes, false for normal orientation.
     */
    public void setAxesOrientation(boolean value) {
        chart.setIsBatched(true);
        ChartDataView[] views = chart.getDataView();
        // Both rotations are read from view 0 before the loop and every view gets them swapped, so
        // an X title at 0 and a Y title at 90 become 90 and 0; updates are batched between the two
        // setIsBatched calls.
        int orientationX =
            chart.getDataView(0).getXAxis().getTitle().getRotation();
        int orientationY =
            chart.getDataView(0).getYAxis().getTitle().getRotation();
        for (int i = 0; i < views.length; ++i) {
            chart.getDataView(i).getXAxis().getTitle().setRotation(
                orientationY);
            chart.getDataView(i).getYAxis().getTitle().setRotation(
                orientationX);
            views[i].setIsInverted(value);
        }
        chart.setIsBatched(false);
    }

    /**
     * Set the chart type of all the data views
     *
     * @param chartType The type of the chart.
     */

    public void setChartType(int chartType) {
        ChartDataView[] views = chart.getDataView();
        for (int i = 0; i < views.length; ++i) {
            views[i].setChartType(chartType);
        }
    }

    public void setChartViewType(int i, int chartType) {
        ChartDataView[] views = chart.getDataView();
        // Valid indices run from 0 to views.length - 1; with four views, 4 is rejected.
        if (i < 0 || i > views.length - 1)
            throw new IllegalArgumentException(
                "Index must be  0 <= index <= list.length -1");
        views[i].setChartType(chartType);
    }

    private Color gridColor = Color.black;
    /**
     * Selects which data view's Y axis carries the grid.
     */
    private int gridYAxisIndex = 0;
    private boolean isGrid = false;
    private double gridXSpacing = 0;
    private double gridYSpacing = 0;
    private boolean gridXSpacingDefault = true; // it is assuming that the gridspacing is determined by the axes
    private boolean gridYSpacingDefault = true;

    public void setGrid(boolean value) {
        // Clearing first hides the grid on the Y axis of the current index before the new one is
        // shown.
        clearGrid();
        JCAxis xAxis = chart.getDataView(0).getXAxis();
        JCAxis yAxis = chart.getDataView(gridYAxisIndex).getYAxis();
        xAxis.setGridIsShowing(value);
        xAxis.getGridStyle().getLineStyle().setColor(gridColor);
        xAxis.setGridSpacingIsDefault(gridXSpacingDefault);
        // With default spacing the axis keeps its own grid spacing and the field only records
        // twice the tick spacing, so a tick spacing of 5 stores 10; otherwise the stored value is
        // applied.
        if (gridXSpacingDefault)
            gridXSpacing = chart.getDataView(0).getXAxis().getTickSpacing() * 2;
        else
            xAxis.setGridSpacing(gridXSpacing);
        yAxis.setGridIsShowing(value);
        yAxis.getGridStyle().getLineStyle().setColor(gridColor);
        yAxis.setGridSpacingIsDefault(gridYSpacingDefault);
        if (gridYSpacingDefault)
            gridYSpacing = chart.getDataView(gridYAxisIndex).getYAxis().getTickSpacing() * 2;
        else
            yAxis.setGridSpacing(gridYSpacing);
        isGrid = value;
    }

    public boolean isGrid() {
        return isGrid;
    }

    public void clearGrid() {
        chart.getDataView(0).getXAxis().setGridIsShowing(false);
        chart.getChartArea().getYAxis(gridYAxisIndex).setGridIsShowing(false);
        isGrid = false;
    }

    /**
     * Only the fields change; the chart keeps any grid it shows until setGrid or clearGrid is
     * called.
     */
    public void setGridDefault() {
        gridColor = Color.black;
        gridYAxisIndex = 0;
        isGrid = false;
        gridXSpacing = chart.getDataView(0).getXAxis().getTickSpacing() * 2;
        gridYSpacing = chart.getDataView(gridYAxisIndex).getYAxis().getTickSpacing() * 2;
        gridXSpacingDefault = true;
        gridYSpacingDefault = true;
    }

    public GridProperties getGridProperties() {
        GridProperties prop = new GridProperties();
        prop.gridColor = gridColor;
        prop.gridYAxisIndex = gridYAxisIndex;
        prop.gridXSpacing = gridXSpacing;
        prop.gridYSpacing = gridYSpacing;
        prop.gridXSpacingDefault = gridXSpacingDefault;
        prop.gridYSpacingDefault = gridYSpacingDefault;
        return prop;
    }

    public void setGridProperties(GridProperties prop) {
        // isGrid is saved before clearGrid resets it to false, so a showing grid is redrawn with
        // the new settings and a hidden one stays hidden.
        boolean isg = isGrid;
        clearGrid();
        gridColor = prop.gridColor;
        gridYAxisIndex = prop.gridYAxisIndex;
        gridXSpacing = prop.gridXSpacing;
        gridYSpacing = prop.gridYSpacing;
        gridXSpacingDefault = prop.gridXSpacingDefault;
        gridYSpacingDefault = prop.gridYSpacingDefault;
        setGrid(isg);
    }
}
