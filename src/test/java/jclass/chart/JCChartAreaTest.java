/*
 * Loads the shipped page through TestPage and checks how JCChartArea lays its axes out. It covers
 * default ends rounded out to the annotation step, explicit ends kept with the plot clipped to
 * them, and pixel-to-value conversion both ways on a reversed axis. It also checks picking the
 * nearest point with its pixel distance, and that a hole breaks a series' line.
 */
package jclass.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/** The axis and data rules the chart's jobs rest on, as JCChartArea lays the axes out. */
public class JCChartAreaTest {

    @After
    public void close() {
        TestPage.close();
    }

    /**
     * Joins the texts of the annotations marked shown, with single spaces between them. Hidden
     * ones add nothing, so the result lists just the visible labels.
     */
    static String annotations(JCAxis axis) {
        StringBuilder b = new StringBuilder();
        for (JCAxis.Anno a : axis.annoHandler.list)
            b.append(a.shown ? a.text + " " : "");
        return b.toString().trim();
    }

    @Test
    public void defaultEndsFollowTheDataRoundedOutToTheAnnotationSpacing() throws Exception {
        JCChartArea area = TestPage.show(TestPage.shippedPage()).getChartArea();

        // Y labels step 0.5 from 2.0 to 6.5, and the ticks fall at 0.25, half that step.
        assertEquals("2.0 2.5 3.0 3.5 4.0 4.5 5.0 5.5 6.0 6.5", annotations(area.getYAxis(0)));
        assertEquals("0 2 4 6 8 10", annotations(area.getXAxis(0)));
        assertEquals(0.25, area.getYAxis(0).getTickSpacing(), 0);
    }

    @Test
    public void explicitEndsAreKeptAndThePlotIsClippedToThem() throws Exception {
        Map<String, String> page = TestPage.shippedPage();
        // The explicit ends 3 and 5 must be kept even where the data reaches past them.
        page.put("yaxis.min", "3");
        page.put("yaxis.max", "5");
        JCChart chart = TestPage.show(page);
        JCAxis x = chart.getChartArea().getXAxis(0), y = chart.getChartArea().getYAxis(0);
        BufferedImage img = (BufferedImage) chart.snapshot();
        // plotRect is relative to the drawing area, so r.y + p.y + p.height is the plot's bottom
        // row in the image.
        Rectangle r = chart.getChartArea().getDrawingArea(), p = chart.getChartArea().plotRect;

        assertEquals(3, y.getMin(), 0);
        assertEquals(5, y.getMax(), 0);
        assertEquals("3.0 3.5 4.0 4.5 5.0", annotations(y));
        int red = chart.getDataView(0).getSeries(0).getStyle().getLineStyle().getColor().getRGB();
        // The red line of view 0 passes (3, 4.6), inside 3..5, so that pixel is red. The scan
        // below runs from the image top to the plot bottom, so a red pixel drawn above the plot
        // would also be caught.
        assertEquals(red, img.getRGB(r.x + x.toPixel(3), r.y + y.toPixel(4.6)));
        // From (3, 4.6) to (4, 5.2) the line leaves the plot at x = 3.67: none of it is drawn at x = 3.9.
        assertFalse(columnHas(img, r.x + x.toPixel(3.9), 0, r.y + p.y + p.height, red));
    }

    @Test
    public void valuesAndPixelsConvertBothWays() throws Exception {
        Map<String, String> page = TestPage.shippedPage();
        page.put("xaxis.isReversed", "true");
        JCChartArea area = TestPage.show(page).getChartArea();
        JCAxis x = area.getXAxis(0), y = area.getYAxis(0);
        Rectangle p = area.plotRect;

        // With xaxis.isReversed, 0 maps to the plot's right edge and 10 to its left. Y grows
        // upward, so its minimum of 2 sits at the bottom.
        assertEquals(p.x + p.width, x.toPixel(0));
        assertEquals(p.x, x.toPixel(10));
        assertEquals(p.y + p.height, y.toPixel(2));
        assertEquals(p.y, y.toPixel(6.5));
        // Each tolerance is one pixel's worth of data. X spans 0 to 10, giving 10.0 / p.width, and
        // Y spans 2 to 6.5, giving 4.5 / p.height.
        assertEquals(7.25, x.toData(x.toPixel(7.25), false), 10.0 / p.width);
        assertEquals(3.3, y.toData(y.toPixel(3.3), false), 4.5 / p.height);
    }

    @Test
    public void aPressPicksTheNearestPointAndItsPixelDistance() throws Exception {
        Map<String, String> page = TestPage.shippedPage();
        page.put("pickTrigger", "none");
        JCChart chart = TestPage.show(page);
        JCPickEvent[] picked = new JCPickEvent[1];
        chart.addPickListener(e -> picked[0] = e);
        Rectangle r = chart.getChartArea().getDrawingArea();
        ChartDataView boiler2 = chart.getDataView(1);
        // The press lands 3 pixels right of and 4 below point 6 of the second view at (6, 3.8).
        // The distance is therefore sqrt(9 + 16) = 5.
        int px = r.x + boiler2.getXAxis().toPixel(6) + 3, py = r.y + boiler2.getYAxis().toPixel(3.8) + 4;

        // Component.dispatchEvent handles the event on this thread, so the listener has stored the
        // pick before the next line runs.
        chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_PRESSED, 0, 0, px, py, 1, false, MouseEvent.BUTTON1));

        JCDataIndex di = picked[0].getPickResult();
        assertNotNull(di);
        assertEquals(boiler2, di.getDataView());
        assertEquals(6, di.getPoint());
        assertEquals(5, di.getDistance());
    }

    @Test
    public void aHoleBreaksTheLine() throws Exception {
        JCChart chart = TestPage.show(TestPage.shippedPage());
        BufferedImage img = (BufferedImage) chart.snapshot();
        Rectangle r = chart.getChartArea().getDrawingArea(), p = chart.getChartArea().plotRect;
        JCAxis x = chart.getChartArea().getXAxis(0);
        int blue = chart.getDataView(1).getSeries(0).getStyle().getLineStyle().getColor().getRGB();

        // No blue pixel may cross the plot's column at x = 3, while the column at x = 4.5 must
        // have one. This shows the segments on either side of the hole are not joined.
        assertFalse(columnHas(img, r.x + x.toPixel(3), r.y + p.y, r.y + p.y + p.height, blue));
        assertTrue(columnHas(img, r.x + x.toPixel(4.5), r.y + p.y, r.y + p.y + p.height, blue));
    }

    /**
     * Scans rows y0 to y1 inclusive and stops at the first pixel of exactly that RGB value.
     */
    static boolean columnHas(BufferedImage img, int x, int y0, int y1, int rgb) {
        for (int y = y0; y <= y1; y++)
            if (img.getRGB(x, y) == rgb)
                return true;
        return false;
    }
}
