/*
 * Shows JCChartApplet with the shipped page's PARAMs and checks the chart it builds: two data
 * views, the header, the point count, and a pixel of its series' colour at every non-hole point. A
 * second test changes two PARAMs to values the loader cannot parse and checks that defaults remain
 * while the rest still draws.
 */
package jclass.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class JCChartAppletTest {

    @After
    public void close() {
        TestPage.close();
    }

    /** Asserts that each point of the view is drawn in its series' colour. */
    static void assertPointsDrawn(JCChart chart, ChartDataView v, BufferedImage img) {
        // toPixel counts from the drawing area, so its corner is added to reach image coordinates.
        Rectangle r = chart.getChartArea().getDrawingArea();
        ChartDataViewSeries s = v.getSeries(0);
        // getLastPoint is an index, so the loop includes it.
        for (int i = 0; i <= s.getLastPoint(); i++)
            if (s.getY(i) != v.holeValue)
                assertEquals(v.getName() + " point " + i, s.getStyle().getSymbolStyle().getColor().getRGB(),
                    img.getRGB(r.x + v.getXAxis().toPixel(s.getX(i)), r.y + v.getYAxis().toPixel(s.getY(i))));
    }

    @Test
    public void theAppletShowsAChartOfThePageData() throws Exception {
        JCChart chart = TestPage.show(TestPage.shippedPage());
        BufferedImage img = (BufferedImage) chart.snapshot();

        assertEquals(2, chart.getNumData());
        assertEquals("Boiler pressures", chart.getHeader().getText());
        // The last index plus one is the count: index 10 gives 11 points.
        assertEquals(11, chart.getDataView(1).getSeries(0).getLastPoint() + 1);
        assertPointsDrawn(chart, chart.getDataView(0), img);
        assertPointsDrawn(chart, chart.getDataView(1), img);
        assertNotEquals(chart.getDataView(0).getSeries(0).getStyle().getLineStyle().getColor(),
            chart.getDataView(1).getSeries(0).getStyle().getLineStyle().getColor());
    }

    @Test
    public void aParameterTheLoaderRejectsLeavesItsDefault() throws Exception {
        Map<String, String> page = TestPage.shippedPage();
        // "4.O" ends in a letter O, so the list is not read; the series keeps a last point of
        // Integer.MAX_VALUE.
        page.put("data1.series1.y", "2.0,2.2,2.1,,2.9,3.3,3.8,3.6,3.2,3.5,4.O");
        // MIDDLE is not an anchor the loader takes, so the anchor keeps its default of 1.
        page.put("legend.anchor", "MIDDLE");
        JCChart chart = TestPage.show(page);

        assertEquals(Integer.MAX_VALUE, chart.getDataView(1).getSeries(0).getLastPoint());
        assertEquals(1, chart.getLegend().getAnchor());
        // Data view 0 is untouched by the bad PARAMs and must still be drawn correctly.
        assertPointsDrawn(chart, chart.getDataView(0), (BufferedImage) chart.snapshot());
    }
}
