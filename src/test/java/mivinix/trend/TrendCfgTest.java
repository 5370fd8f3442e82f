/*
 * Writes trend profiles byte by byte into the TrendPage's web root and reads them back through
 * TrendCfg, checking the title, colours, tag fields and the trend and window times it works out.
 * load() fixes the read time and the UTC zone, so every expected time is a sum of MINUTE, HOUR and
 * DAY from that instant or from its midnight. The tag records come from a Tags callback, shared or
 * inline, written after the header. Other tests cover an older profile version, duplicate tags
 * dropped on connect, and time settings applied later.
 */
package mivinix.trend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The trend profile as TrendCfg reads it from the page's server (the layout of
 * src/main/webapp/trend/tanks.trd), and the trend's time window it works out.
 */
public class TrendCfgTest
{
	/**
	 * Millisecond units in which every expected time below is written.
	 */
	private static final long MINUTE = 60000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
	/** The time the profile is read at: 2026-01-15 10:30:00 UTC. */
	private static final long READ = 1768473000000L;
	/**
	 * A fixed zone keeps midnight and the day offsets independent of the machine.
	 */
	private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
	private TrendPage page;

	@Before
	public void open() throws Exception
	{
		page = new TrendPage();
	}

	@After
	public void close() throws Exception
	{
		page.close();
	}

	/** A profile of this version: the times, then the tags written by tags. */
	private TrendCfg load(int version, int timeMode, long startTime, int dateMode, long startDate, long period, long window,
		int labels, int scroll, Tags tags) throws IOException
	{
		// The body is built first so that its length can be written ahead of it.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(version);
		out.writeInt(timeMode);
		out.writeLong(startTime);
		out.writeInt(dateMode);
		out.writeLong(startDate);
		out.writeLong(period);
		out.writeLong(window);
		out.writeInt(labels);
		// Two colour ints; one of them, white, is read back as the background.
		out.writeInt(0xFFFFFF);
		out.writeInt(0x000000);
		out.writeUTF("Test trend");
		// The scroll field exists only from version 750 on, so older profiles go straight to the
		// tags.
		if (version >= 750)
			out.writeInt(scroll);
		tags.write(out);
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		// The file is an int giving the body's byte count, followed by the body.
		new DataOutputStream(file).writeInt(bytes.size());
		bytes.writeTo(file);
		Files.write(page.root.resolve("test.trd"), file.toByteArray());
		// Read by name from the page's server at the fixed time READ, in UTC, with a
		// day/month/year date format.
		return new TrendCfg("test.trd", READ, UTC, "dd/MM/yyyy", page.trend, page.manager);
	}

	/**
	 * Writes the tag records that follow the profile's header, starting with their count.
	 */
	interface Tags
	{
		void write(DataOutputStream out) throws IOException;
	}

	/**
	 * Two tags: tag 1 checking bit 3 as a blue line from 0 to 100, and tag 2 with no bit as a red
	 * bar whose start is delayed one hour.
	 */
	private static final Tags LEVEL_AND_DELAYED_TEMP = out -> {
		out.writeInt(2);
		out.writeInt(1);
		out.writeInt(3);
		out.writeInt(0x0000FF);
		out.writeInt(1);
		out.writeDouble(0);
		out.writeDouble(100);
		out.writeUTF("Level");
		out.writeUTF("LEVEL");
		out.writeUTF("PLC1");
		out.writeInt(1);
		out.writeInt(1);
		out.writeLong(0);

		// Tag 2: bit -1, red, style 2 (read back as LINETYPE_BAR), limits -20 and 150, check flag
		// 0, and HOUR in its last field.
		out.writeInt(2);
		out.writeInt(-1);
		out.writeInt(0xFF0000);
		out.writeInt(2);
		out.writeDouble(-20);
		out.writeDouble(150);
		out.writeUTF("Temperature");
		out.writeUTF("TEMP");
		out.writeUTF("PLC1");
		out.writeInt(0);
		out.writeInt(1);
		out.writeLong(HOUR);
	};

	@Test
	public void latestProfileGivesEveryTagField() throws Exception
	{
		// QUATERWIN scrolling gives a rate of 0.25, and a label field of 1 is read back as the
		// time-only format.
		TrendCfg cfg = load(832, 1, 0, 1, 0, 0, 10 * MINUTE, 1, TrendCfg.QUATERWIN, LEVEL_AND_DELAYED_TEMP);
		assertEquals("Test trend", cfg.getTrendTitle());
		assertEquals(Color.white, cfg.getBackgroundColor());
		assertEquals("HH:mm:ss", cfg.getTimeFormatLabel());
		assertEquals(0.25, cfg.getAutoScrollingRate(), 0);
		assertArrayEquals(new int[] {1, 2}, cfg.getTagIds());
		assertEquals(3, cfg.getTagBit(0));
		assertTrue(cfg.getChkBitNum(0));
		assertEquals(-1, cfg.getTagBit(1));
		assertEquals(Color.red, cfg.getLineColor(1));
		assertEquals(TrendCfg.LINETYPE_BAR, cfg.getLineStyle(1));
		assertEquals(-20, cfg.getTagLowLimit(1), 0);
		assertEquals(150, cfg.getTagHighLimit(1), 0);
		assertEquals("Temperature", cfg.getYAxisLabel(1));
		assertEquals("PLC1:TEMP", cfg.getStationTagName(1));
		// Tag 1 starts with the trend; tag 2 starts an hour earlier, its delay taken off the trend
		// start.
		assertEquals(cfg.getTrendStartTime(), cfg.getTagStartTime(0));
		assertEquals(cfg.getTrendStartTime() - HOUR, cfg.getTagStartTime(1));
		assertEquals(HOUR, cfg.getTagStartTimeDelay(1));
	}

	/** A tag of PLC1 with no bit, a blue line from 0 to 100 and its name as label. */
	private static void tag(DataOutputStream out, int id, String name, int chkBit, int startMode, long start) throws IOException
	{
		out.writeInt(id);
		out.writeInt(-1);
		out.writeInt(0x0000FF);
		out.writeInt(1);
		out.writeDouble(0);
		out.writeDouble(100);
		out.writeUTF(name);
		out.writeUTF(name);
		out.writeUTF("PLC1");
		// Only the check flag, the start mode and the start vary between the records this helper
		// writes.
		out.writeInt(chkBit);
		out.writeInt(startMode);
		out.writeLong(start);
	}

	@Test
	public void aTagsOwnStartTimeOfDayLandsOnTheTrendsDay() throws Exception
	{
		// Midnight of the read day, since READ is 10:30 after it.
		long midnight = READ - (10 * HOUR + 30 * MINUTE);
		// Time mode 1 with date mode 1 and DAY puts the trend one day back; the tag's start mode 2
		// keeps only the 09:00 time of day from a date five days earlier, so it lands at midnight
		// - DAY + 9h.
		TrendCfg cfg = load(832, 1, 2 * HOUR, 1, DAY, 6 * HOUR, HOUR, 0, 0, out -> {
			out.writeInt(1);
			tag(out, 1, "LEVEL", 0, 2, midnight - 5 * DAY + 9 * HOUR);
		});
		assertEquals(midnight - DAY + 9 * HOUR, cfg.getTagStartTime(0));
	}

	@Test
	public void aDuplicateTagIsRemovedOnConnectAndTheOthersKept() throws Exception
	{
		TrendCfg cfg = load(832, 1, 0, 1, 0, 0, 10 * MINUTE, 0, 0, out -> {
			out.writeInt(3);
			for (int id : new int[] {1, 1, 2})
				tag(out, id, id == 1 ? "LEVEL" : "TEMP", 1, 1, 0);
		});
		// commConnected runs on its own thread so the test thread stays free to find and close the
		// message boxes it raises.
		new Thread(cfg::commConnected).start();
		assertEquals(page.manager.getPrivateRh().getResourceString("MSG_DUPLICATE"), TrendPage.popup());
		// A second message box follows the duplicate warning and is closed as well.
		TrendPage.popup();
		assertArrayEquals(new int[] {1, 2}, cfg.getTagIds());
	}

	@Test
	public void olderProfilesLeaveOutScrollBitsNamesAndStartTimes() throws Exception
	{
		TrendCfg cfg = load(700, 1, 0, 1, 0, 0, 10 * MINUTE, 0, 0, out -> {
			out.writeInt(1);
			// One tag in the version-700 layout, which has only id, colour, line style, limits and
			// label, so the bit reads -1 and the check flag false.
			out.writeInt(1);
			out.writeInt(0x00FF00);
			out.writeInt(0);
			out.writeDouble(0);
			out.writeDouble(100);
			out.writeUTF("Level");
		});
		// With no scroll field the rate falls back to 0.5.
		assertEquals(0.5, cfg.getAutoScrollingRate(), 0);
		assertEquals(-1, cfg.getTagBit(0));
		assertFalse(cfg.getChkBitNum(0));
		assertEquals("Level", cfg.getYAxisLabel(0));
		assertEquals(cfg.getTrendStartTime(), cfg.getTagStartTime(0));
		assertEquals("HH:mm:ss dd/MM", cfg.getTimeFormatLabel());
	}

	@Test
	public void startAndWindowFollowTheTimeModes() throws Exception
	{
		// Modes 1 and 1 with zero start, date and period are online: the window is the last 10
		// minutes up to READ, and READ also ends the trend.
		TrendCfg online = load(832, 1, 0, 1, 0, 0, 10 * MINUTE, 0, 0, LEVEL_AND_DELAYED_TEMP);
		assertTrue(online.isOnline());
		assertEquals(READ - 10 * MINUTE, online.getWindowStartTime());
		assertEquals(READ, online.getWindowEndTime());
		assertEquals(READ, online.getTrendEndTime());

		// A start time of 2h and a date of DAY step back from READ, so the trend starts 2 hours
		// and a day earlier, the window is its first hour and the trend lasts the 6-hour period.
		TrendCfg back = load(832, 1, 2 * HOUR, 1, DAY, 6 * HOUR, HOUR, 0, 0, LEVEL_AND_DELAYED_TEMP);
		assertFalse(back.isOnline());
		assertEquals(READ - 2 * HOUR - DAY, back.getTrendStartTime());
		assertEquals(back.getTrendStartTime() + HOUR, back.getWindowEndTime());
		assertEquals(back.getTrendStartTime() + 6 * HOUR, back.getTrendEndTime());

		long midnight = READ - (10 * HOUR + 30 * MINUTE);
		// Time mode 0 reads the start as a time of day: on the absolute date given with date mode
		// 0 it is that day's 08:00.
		assertEquals(midnight - 5 * DAY + 8 * HOUR,
			load(832, 0, 8 * HOUR, 0, midnight - 5 * DAY, 6 * HOUR, HOUR, 0, 0, LEVEL_AND_DELAYED_TEMP).getTrendStartTime());
		// With date mode 1 and DAY, the same 08:00 falls on the day before the read.
		assertEquals(midnight - DAY + 8 * HOUR,
			load(832, 0, 8 * HOUR, 1, DAY, 6 * HOUR, HOUR, 0, 0, LEVEL_AND_DELAYED_TEMP).getTrendStartTime());
		// Time mode 1 on an absolute date takes 3 hours off the read's time of day, 10:30, on that
		// date.
		assertEquals(midnight - 5 * DAY + 10 * HOUR + 30 * MINUTE - 3 * HOUR,
			load(832, 1, 3 * HOUR, 0, midnight - 5 * DAY, 6 * HOUR, HOUR, 0, 0, LEVEL_AND_DELAYED_TEMP).getTrendStartTime());
		try
		{
			// A 2-hour window in a 1-hour trend must make the read throw IOException.
			load(832, 1, 0, 1, DAY, HOUR, 2 * HOUR, 0, 0, LEVEL_AND_DELAYED_TEMP);
			fail("a window longer than the trend was taken");
		}
		catch (IOException e)
		{
		}
	}

	@Test
	public void newTimeSettingsMoveTheTrendAndItsDelayedTags() throws Exception
	{
		TrendCfg cfg = load(832, 1, 0, 1, 0, 0, 10 * MINUTE, 0, 0, LEVEL_AND_DELAYED_TEMP);
		TimeProperties day = new TimeProperties();
		day.timeMode = day.dateMode = 1;
		day.startDate = DAY;
		day.trendTimePeriod = 2 * DAY;
		day.windowTimePeriod = HOUR;
		long now = System.currentTimeMillis();
		// The new settings place the trend one day back with a two-day span and a one-hour window.
		cfg.setTimeProperties(day);
		assertFalse(cfg.isOnline());
		// setTimeProperties works from the real clock rather than READ, hence the one-second
		// tolerance against now.
		assertEquals(now - DAY, cfg.getTrendStartTime(), 1000);
		assertEquals(cfg.getTrendStartTime() + 2 * DAY, cfg.getTrendEndTime());
		assertEquals(cfg.getTrendStartTime() + HOUR, cfg.getWindowEndTime());
		assertEquals(cfg.getTrendStartTime(), cfg.getTagStartTime(0));
		// The delayed tag moves with the trend and stays an hour ahead of its start.
		assertEquals(cfg.getTrendStartTime() - HOUR, cfg.getTagStartTime(1));
		assertEquals(day, cfg.getNominalSettings());
	}
}
