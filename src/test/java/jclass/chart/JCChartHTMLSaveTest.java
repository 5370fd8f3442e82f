/*
 * Changes the legend anchor, the Y maximum and the second series' line colour, saves the chart as
 * PARAMs, and shows a new applet from those PARAMs. The reloaded chart must match pixel for pixel,
 * and saving it again must give the same text, so the save and the load agree.
 */
package jclass.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

public class JCChartHTMLSaveTest {

    @After
    public void close() {
        TestPage.close();
    }

    static int[] pixels(JCChart chart) {
        BufferedImage img = (BufferedImage) chart.snapshot();
        return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
    }

    @Test
    public void theSavedPageShowsTheSameChart() throws Exception {
        JCChart chart = TestPage.show(TestPage.shippedPage());
        chart.getLegend().setAnchor(32);
        chart.getChartArea().getYAxis(0).setMax(8);
        chart.getDataView(1).getSeries(0).getStyle().getLineStyle().setColor(java.awt.Color.black);

        String page = TestPage.save(chart);
        JCChart again = TestPage.show(TestPage.params(page));

        // The changed maximum must be written as a double, 8.0.
        assertTrue(page, page.contains("<PARAM NAME=yaxis.max VALUE=\"8.0\">"));
        assertArrayEquals(pixels(chart), pixels(again));
        // A second save equal to the first shows that loading the page changed nothing the saver
        // writes.
        assertEquals(page, TestPage.save(again));
    }
}
