/*
 * Checks that the alarm filter parser reads each filter of a test definitions file into
 * AlarmFilter objects, and that it finds no file when the page lies elsewhere. The tests steer the
 * parser only through the page URL handed to the applet stub. Beside the test resource it finds
 * the file and yields two filters. In another directory it reports no file and an empty name list.
 */
package mivinix.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.URL;

import mivinix.datatypes.AlarmFilter;

import org.junit.Test;

public class AlarmFilterParserTest {

    /**
     * Builds a bare applet whose stub gives the same URL as document and code base and reports
     * itself active. It returns null for every parameter and for the applet context, so only the
     * bases can steer what the parser reads.
     */
    static Applet appletAt(final URL documentBase) {
        Applet applet = new Applet();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return documentBase; }
            public URL getCodeBase() { return documentBase; }
            public String getParameter(String name) { return null; }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        return applet;
    }

    /**
     * Resource handler over the shared resource bundle name, with a null second argument, as the
     * parser's constructor needs one.
     */
    private static ResourceHandler allRh() {
        return new ResourceHandler("mivinix.util.AllRsc", null);
    }

    @Test
    public void theFiltersOfTheDefinitionsFileReachAlarmFilterObjects() throws Exception {
        // Resolving "page.html" against the resource URL replaces its last path segment, so
        // .../afm/afm.xml becomes .../afm/page.html, a page in the same directory as the
        // definitions file.
        URL page = new URL(getClass().getResource("/afm/afm.xml"), "page.html");
        AlarmFilterParser parser = new AlarmFilterParser(appletAt(page), allRh());

        assertTrue(parser.isFileExist());
        assertEquals(2, parser.getNumOfDefFilters());
        assertArrayEquals(new String[] {"Boiler", "All"}, parser.getAlarmFilterName());

        AlarmFilter boiler = parser.getAlarmFilterByIndex(0);
        assertEquals("Boiler house", boiler.description);
        assertEquals(2, boiler.minSeverity);
        assertEquals(9, boiler.maxSeverity);
        assertEquals(1, boiler.minZone);
        assertEquals(5, boiler.maxZone);
        assertEquals(6, boiler.classMask);
        assertEquals("BLR", boiler.familyPrefix);
        assertEquals(2, boiler.numOfStns);
        assertArrayEquals(new String[] {"PLC1", "PLC2"}, boiler.stnNames);
        // Five user fields come back, and the unset ones read as empty strings rather than null.
        assertArrayEquals(new String[] {"north", "", "wing", "", ""}, boiler.userFields);
        assertEquals(1, parser.getAlarmFilterByIndex(1).allStations);

        // every parsed filter goes on the wire with the size it declares
        for (AlarmFilter f : parser.getAlarmFilter()) {
            // Each filter is written to a byte buffer and the byte count must equal getSize(), so
            // a size that leaves out or adds a field fails here.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            f.write(new DataOutputStream(bytes));
            assertEquals(f.getSize(), bytes.size());
        }
    }

    @Test
    public void aMissingFileLeavesNoFiltersAndTheCallersSeedThem() throws Exception {
        // "../nowhere/page.html" climbs out of the afm directory into a sibling directory named
        // nowhere, where no definitions file exists.
        URL page = new URL(getClass().getResource("/afm/afm.xml"), "../nowhere/page.html");
        AlarmFilterParser parser = new AlarmFilterParser(appletAt(page), allRh());

        assertFalse(parser.isFileExist());
        // With no file the name array is empty, not null.
        assertEquals(0, parser.getAlarmFilterName().length);
    }
}
