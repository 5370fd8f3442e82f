/*
 * Checks that BaseChart's orientation and Y-range setters reach the chart area's first axes and
 * first data view. Its getters must read the same settings back, with the range text rebuilt from
 * the axis's doubles, so "0,20" returns as "0.0,20.0".
 */
package jclass.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** BaseChart's setters, as a caller's own code uses them, reach the chart it draws. */
public class BaseChartTest {

    @Test
    public void orientationAndYRangeReachTheChartAreasAxes() {
        BaseChart chart = new BaseChart();
        chart.setAxisOrientation(BaseChart.ORIENT_INVERTED_X_NORMAL_Y_REVERSED);
        chart.setYAxisMinMax("0,20");
        JCAxis x = chart.getChartArea().getXAxis()[0], y = chart.getChartArea().getYAxis()[0];

        assertTrue(chart.getDataView(0).getIsInverted());
        assertFalse(x.getIsReversed());
        assertTrue(y.getIsReversed());
        assertEquals(0, y.getMin(), 0);
        assertEquals(20, y.getMax(), 0);
        assertEquals(BaseChart.ORIENT_INVERTED_X_NORMAL_Y_REVERSED, chart.getAxisOrientation());
        assertEquals("0.0,20.0", chart.getYAxisMinMax());
    }
}
