/*
 * Writes CSV files through Export2CSVManager and reads back only the data rows after the four
 * header lines. Each call passes parallel arrays of time and value vectors, one pair per trend.
 * Expected rows are built with at(), which formats a millisecond time with the default locale's
 * short date and default time. Because at() formats times the same way, the comparison holds
 * whatever the machine's locale and time zone.
 */
package mivinix.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.TextArea;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import mivinix.util.MonitorDialog;
import mivinix.util.ZMessage;

/**
 * The rows the CSV export writes: one date and time column per trend, or one for all trends.
 */
public class Export2CSVManagerTest
{
	/**
	 * JUnit makes a new instance for each test, so each test gets its own manager and its own
	 * parentFrame, which close() disposes.
	 */
	private final Export2CSVManager export = new Export2CSVManager();

	@After
	public void close()
	{
		export.parentFrame.dispose();
	}

	private static Vector<Double> vector(Double... items)
	{
		return new Vector<Double>(Arrays.asList(items));
	}

	/**
	 * Joins the date and the time with a comma, so one time fills two CSV columns. For example,
	 * at(1000) gives the date and time one second after the epoch in the local zone.
	 */
	private static String at(long time)
	{
		Date d = new Date(time);
		return DateFormat.getDateInstance(DateFormat.SHORT).format(d) + "," + DateFormat.getTimeInstance().format(d);
	}

	/** The rows after the title, start, end and column title lines. */
	private static List<String> rows(Path csv) throws Exception
	{
		List<String> lines = Files.readAllLines(csv);
		// The data rows start at index 4, so a file with fewer than four lines makes subList throw
		// rather than return an empty list.
		return lines.subList(4, lines.size());
	}

	@Test
	public void trendColumnsDropRepeatedTimesAndPadShorterTrends() throws Exception
	{
		Path csv = Files.createTempFile("trend", ".csv");
		// The column title is written as the fourth header line, and its trailing newline ends
		// that line.
		export.columnTitle = "titles\n";
		export.writeToCSVFile(csv.toString(),
			new Vector[] {vector(1000.0, 2000.0, 2000.0, 3000.0), vector(1000.0)},
			new Vector[] {vector(1.0, 2.0, 2.5, 3.0), vector((Double)null)});
		// Trend one has times 1000, 2000, 2000 and 3000, and trend two has only 1000 with a null
		// value. The repeated 2000 yields one row carrying the later value 2.5. Rows where trend
		// two has no sample are padded with two empty cells. The null value is written as the text
		// null.
		assertEquals(List.of(at(1000) + ",1.0," + at(1000) + ",null", at(2000) + ",2.5,,,", at(3000) + ",3.0,,,"), rows(csv));
	}

	@Test
	public void oneTimeColumnAlignsTheTrendsValuesByTime() throws Exception
	{
		Path csv = Files.createTempFile("trend", ".csv");
		Vector[] times = {vector(1000.0, 3000.0), vector(2000.0, 3000.0)};
		Vector[] values = {vector(1.0, 3.0), vector(2.0, 4.0)};
		// The rows expected below include 2000, a time that only times[1] holds, so the single
		// time column written comes from this call and not from times[0] alone.
		export.buildColumns(times, values);
		export.columnTitle = "titles\n";
		export.writeToCSVFile(csv.toString(), times[0], values);
		// At 1000 only trend one has a value, giving "1.0,". At 2000 only trend two has one,
		// giving ",,2.0". At 3000 both trends have values.
		assertEquals(List.of(at(1000) + ",1.0,", at(2000) + ",,2.0", at(3000) + ",3.0,4.0"), rows(csv));
	}

	@Test
	public void oneTimeColumnLeavesATrendWithoutSamplesBlank() throws Exception
	{
		Path csv = Files.createTempFile("trend", ".csv");
		Vector[] times = {vector(1000.0, 2000.0), vector()};
		Vector[] values = {vector(1.0, 2.0), vector()};
		export.buildColumns(times, values);
		export.columnTitle = "titles\n";
		export.writeToCSVFile(csv.toString(), times[0], values);
		// A trend with no samples still gets its column, left as an empty trailing cell on every
		// row.
		assertEquals(List.of(at(1000) + ",1.0,", at(2000) + ",2.0,"), rows(csv));
	}

	@Test
	public void aFileThatCannotBeWrittenIsReported() throws Exception
	{
		// Registers the monitor dialog that run() reports its failure into.
		ZMessage.createMonitor(export.parentFrame);
		// A directory path as the file name makes opening the file for writing fail.
		export.filename = Files.createTempDirectory("trend").toString();
		// With no data sources, run() reaches the file write with nothing to read first.
		export.dataSourceArray = new TagDataSource[0];
		export.run();
		// Searches every open window for a showing MonitorDialog whose second component, a
		// TextArea, holds the failure message.
		assertTrue(Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof MonitorDialog && w.isShowing()
			&& ((TextArea)((MonitorDialog)w).getComponent(1)).getText().contains("Message:\nOperation failed: ")));
	}
}
