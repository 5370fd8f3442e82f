/*
 * Drives the Trend applet's menu jobs: time, tag and grid setup, orientation, scrolling, CSV
 * export, print and About. They run through a fresh TrendPage opened before each test and closed
 * after it. An action that opens a modal dialog is started on another thread or as a later
 * EventQueue task, so the test can go on to find the dialog with TrendPage.window, fill it in and
 * press its buttons. Each test then waits with TrendPage.await for the chart values, the trend
 * configuration or a window to change, rather than checking at once.
 */
package mivinix.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.CheckboxMenuItem;
import java.awt.Choice;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.Scrollbar;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilePermission;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.imageio.ImageIO;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import mivinix.requester.Tag;
import mivinix.ui.AboutDialog;
import mivinix.ui.ControlAction;
import mivinix.ui.FormattedDateTimeField;
import mivinix.ui.FormattedNumberField;
import mivinix.ui.ProgressBarDialog;
import mivinix.util.JpegEncoder;

/**
 * The Trend applet's jobs, as a user runs them on trend.jnlp against the stand-in runtime server.
 */
public class TrendTest
{
	/**
	 * Milliseconds, so DAY is 86,400,000.
	 */
	private static final long HOUR = 3600 * 1000L, DAY = 24 * HOUR;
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

	private String trendText(String key)
	{
		// Reads the Trend's own resource strings, so labels and pop-up messages are compared with
		// the resource text rather than with fixed words.
		return page.manager.getPrivateRh().getResourceString(key);
	}

	/** Selects the item or sets the box as a user's click does, telling the listeners. */
	private static void choose(ItemSelectable c, String item, boolean state) throws Exception
	{
		// Setting a Choice or Checkbox from code sends no ItemEvent in AWT, so the event is
		// dispatched by hand. invokeAndWait returns only after the listeners have run.
		EventQueue.invokeAndWait(() -> {
			if (c instanceof Choice)
				((Choice)c).select(item);
			else
				((Checkbox)c).setState(state);
			((java.awt.Component)c).dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, item,
				state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
		});
	}

	/** Chooses the menu item of this command; a check box item sends an item event. */
	private void menu(String command, boolean checkBox)
	{
		// Looks up the command's ControlAction in the manager's menu command map; an entry of any
		// other type makes the cast throw.
		ControlAction action = (ControlAction)page.manager.getMenuCmd().get(command);
		// Uses invokeLater rather than invokeAndWait because the action may open a modal dialog,
		// and the test must go on to find it.
		EventQueue.invokeLater(() -> {
			if (checkBox)
				action.itemStateChanged(new ItemEvent(new CheckboxMenuItem(), ItemEvent.ITEM_STATE_CHANGED, command, ItemEvent.SELECTED));
			else
				action.actionPerformed(null);
		});
	}

	/** The dark pixels down the middle of the chart. */
	private int darkRows()
	{
		Image shot = page.manager.snapshot();
		// Copies the snapshot into an RGB image so its pixels can be read with getRGB.
		BufferedImage img = new BufferedImage(shot.getWidth(null), shot.getHeight(null), BufferedImage.TYPE_INT_RGB);
		img.getGraphics().drawImage(shot, 0, 0, null);
		int dark = 0;
		for (int y = 0; y < img.getHeight(); y++)
			if ((img.getRGB(img.getWidth() / 2, y) & 0xffffff) == 0)
				dark++;
		return dark;
	}

	/** Runs the export of the menu, saving to csv through its file dialog. */
	private void export(Path csv) throws Exception
	{
		// export_action waits on a modal file dialog, so it runs on its own thread while this
		// thread fills in the dialog.
		new Thread(() -> page.manager.export_action(null)).start();
		FileDialog save = TrendPage.window(FileDialog.class);
		// The dialog's directory gets a trailing slash so that it joins the file name into the csv
		// path. Hiding the dialog then lets the export go on with that directory and file.
		save.setDirectory(csv.getParent() + "/");
		save.setFile(csv.getFileName().toString());
		save.setVisible(false);
	}

	/** Sets a window of 0 min 12 s through Setup > Time, as a user does. */
	private void setTwelveSecondWindow() throws Exception
	{
		EventQueue.invokeLater(() -> page.manager.time_action(null));
		TimeSetDialog time = TrendPage.window(TimeSetDialog.class);
		List<FormattedNumberField> f = TrendPage.all(time, FormattedNumberField.class);
		// The indices follow the order of the dialog's number fields; reordering the dialog's
		// fields would make these writes land in the wrong places.
		f.get(7).setNumberData(0.0);
		f.get(8).setNumberData(12.0);
		TrendPage.press(time, "OK");
		// The dialog closes only when its values pass validation, so waiting for it to close
		// confirms the window was accepted.
		TrendPage.await(() -> !time.isShowing());
	}

	@Test
	public void liveValuesAppearAsNewPoints() throws Exception
	{
		assertEquals(2, page.manager.getDataSourceArray().getDataSources().length);
		// The first tag's first point is 40 before any value is written.
		assertEquals(40, page.values(0).get(0), 0);
		// Values written to tags 1 and 2 through the requester should arrive as new points on both
		// trends.
		page.manager.getRequester().getTag(1).setValue(70);
		page.manager.getRequester().getTag(2).setValue(60);
		TrendPage.await(() -> page.values(0).contains(70.0) && page.values(1).contains(60.0));
	}

	@Test
	public void timeSetupMovesTheWindowIntoTheHistory() throws Exception
	{
		Tag level = page.manager.getRequester().getTag(1);
		level.setValue(70);
		// Two writes leave the level's history as 40, then 70, then 20, all of which the moved
		// window must show.
		level.setValue(20);
		EventQueue.invokeLater(() -> page.manager.time_action(null));
		TimeSetDialog time = TrendPage.window(TimeSetDialog.class);
		List<FormattedNumberField> f = TrendPage.all(time, FormattedNumberField.class);
		f.get(1).setNumberData(6.0);
		for (Checkbox c : TrendPage.all(time, Checkbox.class))
			if (c.getLabel().equals(trendText("HIS_PERIOD")))
				choose(c, null, true);
		f.get(3).setNumberData(1.0);
		// With field 3 at 1 and field 6 at 2, the dialog refuses with VLD_WIN2TOTAL_MSG and stays
		// open. Setting both to 8 below lets it close.
		f.get(6).setNumberData(2.0);
		f.get(7).setNumberData(0.0);
		TrendPage.press(time, "OK");
		assertEquals(trendText("VLD_WIN2TOTAL_MSG"), TrendPage.popup());
		assertTrue(time.isShowing());

		f.get(3).setNumberData(8.0);
		f.get(6).setNumberData(8.0);
		TrendPage.press(time, "OK");
		TrendPage.await(() -> !time.isShowing());
		long now = System.currentTimeMillis();
		// the scroll bar's thread may set the start again, in the bar's own steps
		assertEquals(now - 6 * HOUR, page.manager.getWindowStartTime(), 300000);
		assertEquals(now + 2 * HOUR, page.manager.getWindowEndTime(), 300000);
		// All three values from the history appear once the window has moved back over them.
		TrendPage.await(() -> page.values(0).containsAll(List.of(40.0, 70.0, 20.0)));
	}

	@Test
	public void timeSetupStartsTheTrendAtTheChosenHourOfDay() throws Exception
	{
		EventQueue.invokeLater(() -> page.manager.time_action(null));
		TimeSetDialog time = TrendPage.window(TimeSetDialog.class);
		for (Checkbox c : TrendPage.all(time, Checkbox.class))
			if (c.getLabel().equals(trendText("START_AT")))
				choose(c, null, true);
		// The hour is both set and read in the server's time zone, so the check holds whatever the
		// local zone is.
		TimeZone zone = page.manager.getTrendCfg().getServerTimeZone();
		Calendar at = Calendar.getInstance(zone);
		at.set(Calendar.HOUR_OF_DAY, 14);
		at.set(Calendar.MINUTE, 30);
		at.set(Calendar.SECOND, 0);
		// The calendar keeps today's date with the time 14:30 and goes into the second date-time
		// field.
		TrendPage.all(time, FormattedDateTimeField.class).get(1).setCalendar(at);
		TrendPage.all(time, FormattedNumberField.class).get(0).setNumberData(1.0);
		TrendPage.press(time, "OK");
		TrendPage.await(() -> !time.isShowing());
		Calendar start = Calendar.getInstance(zone);
		start.setTimeInMillis(page.manager.getTrendCfg().getTrendStartTime());
		// Only the hour and minute are compared, so the start's date and seconds do not matter.
		assertEquals("14:30", String.format("%02d:%02d", start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE)));
	}

	@Test
	public void aValueOlderThanTheWindowIsDrawnAndLiveValuesFollowWithoutAScroll() throws Exception
	{
		Tag level = page.manager.getRequester().getTag(1);
		// a window of 12 s starts 6 s before now: the tag's only sample, from the server's start, lies before it
		long sampled = (long)page.source(0).getDataView().getSeries(0).getX(0);
		// Sleeps until at least 7 s after the sample. With the sample at t and now at t + 7000 or
		// later, a start 6 s before now is at t + 1000 or later, so it lies after the sample.
		// Math.max keeps the sleep from being negative.
		Thread.sleep(Math.max(0, sampled + 7000 - System.currentTimeMillis()));
		setTwelveSecondWindow();
		// Waits until the window has actually moved past the sample before checking that the
		// sample is still drawn.
		TrendPage.await(() -> page.manager.getWindowStartTime() > sampled);
		TrendPage.await(() -> page.values(0).contains(40.0));
		level.setValue(62);
		TrendPage.await(() -> page.values(0).contains(62.0));
	}

	@Test
	public void afterTimeSetupShortensTheWindowItFollowsValuesPastItsFirstEnd() throws Exception
	{
		setTwelveSecondWindow();
		// the new window ends half of it ahead of now; the value is written after that end
		Thread.sleep(Math.max(0, page.manager.getTrendEndTime() + 3000 - System.currentTimeMillis()));
		page.manager.getRequester().getTag(1).setValue(30);
		TrendPage.await(() -> page.values(0).contains(30.0));
	}

	@Test
	public void tagsSetupAddsEditsAndRemovesTags() throws Exception
	{
		// setupTag_action waits on its modal TagDialog, so it runs on its own thread.
		new Thread(() -> page.manager.setupTag_action(null)).start();
		TagDialog tags = TrendPage.window(TagDialog.class);
		TrendPage.press(tags, "Add...");
		TagEditDialog edit = TrendPage.window(TagEditDialog.class);
		// Edit, pressed while the new tag's dialog is open, leaves that dialog adding
		EventQueue.invokeAndWait(() -> { });
		TrendPage.press(tags, "Edit...");
		// The tag list is filled and enabled some time after the dialog opens.
		TrendPage.await(() -> edit.tagChc.getItemCount() > 0 && edit.tagChc.isEnabled());
		choose(edit.tagChc, "SETPOINT", true);
		TrendPage.await(() -> edit.labelTxf.getText().equals("Level set point (%)"));
		choose(edit.overrideChk, null, true);
		edit.lowTxf.setNumberData(80.0);
		// A low of 80 above a high of 20 is refused with MSG_HIGHLESSTHENLOW, and the dialog stays
		// open.
		edit.highTxf.setNumberData(20.0);
		TrendPage.press(edit, "OK");
		assertEquals(trendText("MSG_HIGHLESSTHENLOW"), TrendPage.popup());
		edit.lowTxf.setNumberData(10.0);
		edit.highTxf.setNumberData(90.0);
		TrendPage.press(edit, "OK");
		TrendPage.await(() -> !edit.isShowing());

		JTable list = TrendPage.find(tags, JTable.class);
		// Selects row 0 so Remove drops the first tag. Afterwards the tag ids read 2 then 4, with
		// the edited tag second.
		EventQueue.invokeAndWait(() -> list.setRowSelectionInterval(0, 0));
		TrendPage.press(tags, "Remove");
		TrendPage.press(tags, "OK");
		TrendPage.await(() -> page.manager.getDataSourceArray().getDataSources().length == 2
			&& page.manager.getTrendCfg().getTagIds()[1] == 4);
		assertEquals(2, page.manager.getTrendCfg().getTagIds()[0]);
		// Limits are read at index 1, the edited tag's place in the configuration.
		assertEquals(10, page.manager.getTrendCfg().getTagLowLimit(1), 0);
		assertEquals(90, page.manager.getTrendCfg().getTagHighLimit(1), 0);
		// The second trend now plots the edited tag's value of 60.
		TrendPage.await(() -> page.values(1).contains(60.0));
	}

	@Test
	public void gridSetupAndTheGridMenuDrawTheGrid() throws Exception
	{
		// The count of dark pixels without a grid is the baseline for the later comparison.
		int plain = darkRows();
		EventQueue.invokeLater(() -> page.manager.setupGrid_action());
		GridSetDialog grid = TrendPage.window(GridSetDialog.class);
		// Unchecking yannCbx with a Y spacing of 10 gives gridYSpacingDefault false and
		// gridYSpacing 10.
		choose(grid.yannCbx, null, false);
		grid.ticYTxf.setNumberData(10.0);
		TrendPage.press(grid, "OK");
		TrendPage.await(() -> !grid.isShowing());
		GridProperties p = page.manager.getCustomizer().getGridProperties();
		assertFalse(p.gridYSpacingDefault);
		assertEquals(10, p.gridYSpacing, 0);

		menu("Grid", true);
		TrendPage.await(() -> page.manager.getCustomizer().isGrid());
		// Turning the grid on must add at least nine dark pixels to the middle column.
		assertTrue(darkRows() >= plain + 9);
	}

	@Test
	public void orientationTurnsTheAxesAndLocksTagsAndTime() throws Exception
	{
		ControlAction tags = (ControlAction)page.manager.getMenuCmd().get("Tag");
		menu("Orientation", false);
		// The first toggle inverts the data view and disables the Tag command. The second toggle
		// restores both.
		TrendPage.await(() -> page.source(0).getDataView().getIsInverted() && !tags.isEnabled());
		menu("Orientation", false);
		TrendPage.await(() -> !page.source(0).getDataView().getIsInverted() && tags.isEnabled());
	}

	@Test
	public void scrollingToTheStartShowsTheTrendsFirstWindow() throws Exception
	{
		Scrollbar bar = TrendPage.find(page.manager, Scrollbar.class);
		assertTrue(bar.isEnabled());
		// The bar starts at its far end, where its value is the maximum minus the visible amount,
		// the latest position.
		assertEquals(bar.getMaximum() - bar.getVisibleAmount(), bar.getValue());
		long start = page.manager.getTrendStartTime();
		assertTrue(page.manager.getWindowStartTime() > start);
		// Setting the value from code sends no AdjustmentEvent, so the handler is called directly,
		// with null, on the event thread.
		EventQueue.invokeAndWait(() -> {
			bar.setValue(bar.getMinimum());
			page.manager.adjustmentValueChanged(null);
		});
		// The window's start becomes exactly the trend's start, which the earlier check showed
		// lies before it.
		TrendPage.await(() -> page.manager.getWindowStartTime() == start);
	}

	@Test
	public void exportWritesTheTagsColumnsToTheChosenFile() throws Exception
	{
		// A second level value before the export gives two data rows, so the file grows to four
		// header lines plus two rows, six in all.
		page.manager.getRequester().getTag(1).setValue(70);
		Path csv = Files.createTempFile("trend", ".csv");
		export(csv);
		TrendPage.await(() -> lines(csv).size() == 6);
		List<String> rows = lines(csv);
		assertEquals("Trend Title,Tank farm", rows.get(0));
		assertEquals("Date,Time,Tank level (%),Date,Time,Tank temperature (C)", rows.get(3));
		// The first row holds both tags' first values, 40.0 and 21.5. The second holds only the
		// level's 70.0, followed by three empty cells for the temperature's date, time and value.
		assertTrue(rows.get(4).matches("[^,]+,[^,]+,40\\.0,[^,]+,[^,]+,21\\.5"));
		assertTrue(rows.get(5).matches("[^,]+,[^,]+,70\\.0,,,"));
	}

	/**
	 * Returns an empty list on a read error, so a polled read that fails counts as not ready
	 * instead of failing the wait.
	 */
	private static List<String> lines(Path p)
	{
		try
		{
			return Files.readAllLines(p);
		}
		catch (java.io.IOException e)
		{
			return new ArrayList<String>();
		}
	}

	@Test
	public void cancelStopsTheExportBeforeAnyRow() throws Exception
	{
		TimeProperties days = new TimeProperties();
		// A 19-day trend against a one-hour window gives the export a long span, so its progress
		// dialog is still open when Cancel is pressed.
		days.timeMode = days.dateMode = 1;
		days.startDate = days.trendTimePeriod = 19 * DAY;
		days.windowTimePeriod = HOUR;
		page.manager.getTrendCfg().setTimeProperties(days);
		List<Throwable> errors = new ArrayList<Throwable>();
		// Collects exceptions thrown on any thread, including the export's, so the end of the test
		// can require that there were none.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
		try
		{
			Path csv = Files.createTempFile("trend", ".csv");
			export(csv);
			ProgressBarDialog progress = TrendPage.window(ProgressBarDialog.class);
			TrendPage.press(progress, "Cancel");
			TrendPage.await(() -> !progress.isShowing());
			// The half-second pause gives any row written after the cancel time to reach the file.
			Thread.sleep(500);
			// Four lines are only the header, so no data row was written.
			assertEquals(4, lines(csv).size());
			assertEquals(List.of(), errors);
		}
		finally
		{
			// Resets the handler so later tests are not affected.
			Thread.setDefaultUncaughtExceptionHandler(null);
		}
	}

	@Test
	public void exportRefusedBySandboxOpensTheSecuritySettingsPage() throws Exception
	{
		Path csv = Files.createTempFile("trend", ".csv");
		// Checks only write permissions for this one file and lets every other check pass. A write
		// to the csv is then denied under the default policy.
		System.setSecurityManager(new SecurityManager()
		{
			public void checkPermission(Permission p)
			{
				if (p instanceof FilePermission && p.getName().equals(csv.toString()) && p.getActions().contains("write"))
					super.checkPermission(p);
			}
		});
		try
		{
			export(csv);
			// The refusal shows the NO_EXPORT text from the applet's shared resources.
			assertEquals(page.trend.getAllRh().getResourceString("NO_EXPORT"), TrendPage.popup());
			TrendPage.await(() -> page.shownDocuments.contains(page.url("SecuritySettings.html")));
		}
		finally
		{
			// Removing the security manager in finally keeps it from affecting later tests.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void printEncodesTheChartAsJpeg() throws Exception
	{
		ByteArrayOutputStream jpg = new ByteArrayOutputStream();
		// Encodes the snapshot at quality 70 into memory.
		new JpegEncoder(page.manager.snapshot(), 70, jpg).Compress();
		BufferedImage printed = ImageIO.read(new ByteArrayInputStream(jpg.toByteArray()));
		assertEquals(page.manager.snapshot().getWidth(null), printed.getWidth());
		int blue = 0;
		for (int x = 0; x < printed.getWidth(); x++)
			for (int y = 0; y < printed.getHeight(); y++)
			{
				int rgb = printed.getRGB(x, y);
				// A pixel counts as blue when its blue channel exceeds both red and green by more
				// than 60.
				if ((rgb & 0xff) - Math.max(rgb >> 16 & 0xff, rgb >> 8 & 0xff) > 60)
					blue++;
			}
		assertTrue(blue > 100);
	}

	@Test
	public void aboutShowsTheTrendsPicture() throws Exception
	{
		menu("HelpAbout", false);
		AboutDialog about = TrendPage.window(AboutDialog.class);
		// The About dialog loads its picture through the page, which records the image URL.
		assertTrue(page.images.contains(page.url("mivinix/trend/AboutTrend.gif")));
		assertEquals(200, ImageIO.read(page.url("mivinix/trend/AboutTrend.gif")).getWidth());
		// The button label includes its surrounding spaces and must match exactly.
		TrendPage.press(about, "  Ok  ");
		TrendPage.await(() -> !about.isShowing());
	}
}
