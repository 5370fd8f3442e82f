/*
 * Integration tests of Requester against an in-process Server that runs on the config file's
 * settings. The test object itself is the listener for connection status, tag and alarm callbacks,
 * and each callback puts its event, or a marker string, on one blocking queue. await reads that
 * queue. studio() opens connections used for login and session queries, and applet() opens an
 * annunciator connection for a session and waits for "connected". Each requester is remembered and
 * stopped after the test, before the server.
 */
package mivinix.requester;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.applet.Applet;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.Window;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import mivinix.datatypes.Alarm;
import mivinix.datatypes.AlarmFilter;
import mivinix.datatypes.AlarmHisData;
import mivinix.datatypes.AlarmHisFilter;
import mivinix.datatypes.TagDataSegment;
import mivinix.ui.UserDetails;
import mivinix.util.ResourceHandler;
import mivinix.util.ZFormatDate;
import standin.Server;

/**
 * The requester's jobs against the stand-in runtime server, started in-process on free ports with
 * the settings of stubs/standin/server.cfg.
 */
public class RequesterTest implements CommStatusListener, TagListener, AlarmListener
{
	private Server server;
	private URL page;
	/**
	 * Studio connections have no tag manager, and that is how stopAll picks stopStudio or stop.
	 */
	private final List<Requester> requesters = new ArrayList<Requester>();
	/**
	 * Filled from the requesters' threads and drained by await.
	 */
	private final BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();

	@Before
	public void startServer() throws Exception
	{
		server = new Server("stubs/standin/server.cfg");
		server.start(0, 0);
		page = new URL("http://localhost:" + server.httpPort + "/annunciator.html");
	}

	@After
	public void stopAll() throws Exception
	{
		for (Requester r : requesters)
			if (r.getTagManager() == null)
				r.stopStudio();
			else
				r.stop();
		server.stop();
	}

	private Requester studio()
	{
		Requester r = new Requester(page);
		r.startStudio(server.port);
		requesters.add(r);
		return r;
	}

	private String login(String user, String password) throws Exception
	{
		UserDetails ud = new UserDetails(user, password);
		studio().sendQuery(new ConfirmLoginUserQuery(ud));
		// The query fills ud, including the session id.
		return ud.sessionId;
	}

	/** An annunciator's connection, registered with the session. */
	private Requester applet(String session) throws Exception
	{
		Requester r = new Requester(page);
		r.start(new Applet(), server.port, session, this, AlarmManager.ANN_APPLET);
		requesters.add(r);
		await("connected"::equals);
		return r;
	}

	private Object await(Predicate<Object> wanted) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 30000;
		// The 30-second deadline covers all polls together, so skipped events use it up as well. A
		// poll that times out returns null and ends the loop.
		for (Object e; (e = events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; )
			if (wanted.test(e))
				return e;
		throw new AssertionError("event did not come");
	}

	private <T> T expect(Class<T> type) throws InterruptedException
	{
		return type.cast(await(type::isInstance));
	}

	/** Runs the action and returns the text of the message it pops up, closing it. */
	private String popup(Runnable action) throws Exception
	{
		// The action runs on its own thread in case the popup blocks it. The loop then looks every
		// 50 ms, up to 600 times or about 30 seconds.
		Thread t = new Thread(action);
		t.start();
		for (int i = 0; i < 600; i++, Thread.sleep(50))
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing())
				{
					// Expects the dialog's first component to be the Label holding the message.
					String text = ((Label)((Dialog)w).getComponent(0)).getText();
					w.dispose();
					t.join(5000);
					return text;
				}
		throw new AssertionError("no popup");
	}

	/**
	 * Listener callbacks; each only queues what it was given.
	 */
	public void commBroken() { events.add("broken"); }
	public void commConnected() { events.add("connected"); }
	public void commRejected() { events.add("rejected"); }
	public void tagValueChanged(Tag tag, TagValueChangedEvent event) { events.add(event); }
	public void tagStringChanged(Tag tag, TagStringChangedEvent event) { events.add(event); }
	public void tagStatusChanged(Tag tag, TagStatusChangedEvent event) { events.add(event); }
	public void alarmStatusChanged(AlarmStatusChangedEvent event) { events.add(event); }
	public void alarmStarted(AlarmStartedEvent event) { events.add(event); }
	public void alarmFinished(AlarmFinishedEvent event) { events.add(event); }
	public void alarmMostSeverStatChang(AlarmMostSeverStatChangEvent event, Filter filter) { events.add(event); }
	public void alarmAttChanged(AlarmAttChangedEvent event) { events.add(event); }

	@Test
	public void loginRegistersChecksAndLogsOutTheSession() throws Exception
	{
		Requester first = studio(), second = studio();
		UserDetails ud = new UserDetails("admin", "admin");
		first.sendQuery(new ConfirmLoginUserQuery(ud));
		assertEquals(1, ud.isValid);
		first.addCommStatusListener(this);
		// Messages for these two codes go to the queue, where the NewAppletEvent and LogoutEvent
		// below are awaited.
		first.getDispatcher().registerHandler(400, events::add);
		first.getDispatcher().registerHandler(402, events::add);
		first.registerStudio(ud.sessionId);
		await("connected"::equals);
		// A second connection registered to the same session is announced to the first.
		second.registerStudio(ud.sessionId);
		expect(NewAppletEvent.class);

		UserDetails check = new UserDetails(null, null, ud.sessionId, 1);
		second.sendQuery(new SessionIdQuery(check));
		assertEquals("admin", check.userName);
		second.sendQuery(new RecordLogoutUserQuery(ud.sessionId));
		expect(LogoutEvent.class);
		second.sendQuery(new SessionIdQuery(check));
		// After the logout, the same session check reports the session as invalid.
		assertEquals(0, check.isValid);
	}

	@Test
	public void tagWritesReachTheSubscribers() throws Exception
	{
		Requester r = applet(login("oper", "oper"));
		Tag level = r.getTagManager().getTag("PLC1:LEVEL");
		assertEquals("Tank level (%)", level.getDescription());
		level.addTagListener(this, Tag.REQUEST_EVENT);
		// A REQUEST_EVENT listener gets the current value, 40, at once.
		assertEquals(40, expect(TagValueChangedEvent.class).getValue(), 0);
		level.setValue(55);
		assertEquals(55, expect(TagValueChangedEvent.class).getValue(), 0);
		level.setByFormula("PLC1:LEVEL / 5 + #4");
		// At 55, 55 / 5 is 11, so the result of 71 means the #4 term gave 60.
		assertEquals(71, expect(TagValueChangedEvent.class).getValue(), 0);
		assertEquals(71, r.getTagValue(level.getId()), 0);

		Tag batch = r.getTagManager().getTag("PLC2:BATCH");
		batch.addTagListener(this, Tag.REQUEST_EVENT);
		assertEquals("B-0001", expect(TagStringChangedEvent.class).getValue());
		batch.setString("B-0002");
		assertEquals("B-0002", expect(TagStringChangedEvent.class).getValue());
	}

	@Test
	public void aTagListenedToWithoutEventsReadsEachValueFromTheServer() throws Exception
	{
		Requester r = applet(login("oper", "oper"));
		Tag temp = r.getTagManager().getTag("PLC1:TEMP");
		// With NOT_REQUEST_EVENT, getValue reads from the server, so a write made by another query
		// shows up without an event.
		temp.addTagListener(this, Tag.NOT_REQUEST_EVENT);
		assertEquals(21.5, temp.getValue(), 0);
		r.sendQuery(new SetTagValueQuery(temp.getId(), 1, 30, 0L));
		assertEquals(30, temp.getValue(), 0);
	}

	@Test
	public void alarmStartsAtItsLimitAndFinishesOnceAckedAndEnded() throws Exception
	{
		Requester r = applet(login("admin", "admin"));
		// Opens the filter wide: severity up to 1000, zones up to 10, every class bit and empty
		// user fields.
		AlarmFilter all = new AlarmFilter();
		all.maxSeverity = 1000;
		all.maxZone = 10;
		all.classMask = -1;
		for (int i = 0; i < 5; i++)
			all.userFields[i] = "";
		r.getAlarmManager().getFilter(AlarmManager.ANN_APPLET, all).addAlarmListener(this);
		r.setAlarmFilters(1, new AlarmFilter[] {all});

		Tag pressure = r.getTagManager().getTag("PLC2:PRESSURE");
		pressure.setValue(13);
		AlarmStartedEvent started = expect(AlarmStartedEvent.class);
		assertEquals("Line pressure high", started.text);
		assertEquals("PLC2", started.stnName);
		r.sendQuery(new StampAlarmQuery(started.getAlarmId(), 0, StampAlarmQuery.ACK_ALERT, "admin"));
		assertEquals(StampAlarmQuery.ACK_ALERT, expect(AlarmStatusChangedEvent.class).cause);
		// The alarm is finished only after it has been both acknowledged and ended.
		pressure.setValue(5);
		assertEquals(StampAlarmQuery.END_ALERT, expect(AlarmStatusChangedEvent.class).cause);
		assertEquals(started.getAlarmId(), expect(AlarmFinishedEvent.class).alarmId);
	}

	@Test
	public void historyFilesHoldTheAlarmsAndTheTagSamples() throws Exception
	{
		Requester r = applet(login("admin", "admin"));
		Tag level = r.getTagManager().getTag("PLC1:LEVEL");
		// The sleeps keep from strictly between the earlier activity and the alarm, despite the
		// clock's millisecond steps.
		Thread.sleep(10);
		long from = System.currentTimeMillis();
		Thread.sleep(10);
		level.setValue(95);
		level.setValue(20);

		AlarmHisData his = new AlarmHisData(r.getAlarmHisDataURL(0, null, new AlarmHisFilter()).openStream(),
			new ZFormatDate(TimeZone.getDefault()));
		his.start();
		assertEquals(1, his.getNumOfRecords());
		Alarm alarm = his.waitForHisAlarm();
		assertEquals("Tank level high", alarm.text);
		// ackTime stays 0 because the alarm was never acknowledged.
		assertTrue(alarm.startTime >= from && alarm.endTime >= alarm.startTime && alarm.ackTime == 0);

		TagDataSegment segment = level.getTagDataSegment(from, System.currentTimeMillis());
		// The starting value and the two writes, in order.
		assertArrayEquals(new double[] {40, 95, 20}, segment.getValues(), 0);
	}

	@Test
	public void recipeSavesAndLoadsItsModelsTags() throws Exception
	{
		Requester r = applet(login("admin", "admin"));
		ResourceHandler allRh = new ResourceHandler(Requester.ALLRSC_PATH, null);
		// Mode 0 saves under "Batch1.Mix" with a description, and mode 1 loads it.
		assertTrue(popup(() -> r.loadOrSaveRecipe("Batch1.Mix", 0, "First batch")).endsWith(allRh.getResourceString("SUCCEEDED")));
		GetRecipeModelNameQuery q = new GetRecipeModelNameQuery("Mix");
		r.sendQuery(q);
		assertEquals("Batch1", q.getRecipeNames().elementAt(0));
		assertEquals("First batch", q.getRecipeDescs().elementAt(0));

		Tag setPoint = r.getTagManager().getTag("PLC1:SETPOINT");
		setPoint.setValue(20);
		popup(() -> r.loadOrSaveRecipe("Batch1.Mix", 1, ""));
		// Loading restores the saved 60 over the 20 written after the save.
		assertEquals(60, r.getTagValue(setPoint.getId()), 0);
		assertTrue(popup(() -> r.loadOrSaveRecipe("Batch9.Mix", 1, "")).endsWith(allRh.getResourceString("FAILED")));
	}

	@Test
	public void refusalsComeAsTheirExceptions() throws Exception
	{
		UserDetails wrong = new UserDetails("admin", "oper");
		studio().sendQuery(new ConfirmLoginUserQuery(wrong));
		assertEquals(0, wrong.isValid);

		Requester r = applet(login("oper", "oper"));
		assertNull(r.getTagManager().getTag("PLC9:NONE"));
		Tag level = r.getTagManager().getTag("PLC1:LEVEL");
		try
		{
			// 40 times 10 gives 400, which the server refuses with GateLimitsException.
			level.setByFormula("PLC1:LEVEL * 10");
			fail();
		}
		catch (GateLimitsException e)
		{
		}
		try
		{
			level.setValue(150);
			fail();
		}
		catch (RequesterException e)
		{
			assertEquals(50, e.getRc());
		}
		try
		{
			// Alarm id 99 does not exist.
			r.sendQuery(new StampAlarmQuery(99, 0, StampAlarmQuery.ACK_ALERT, "oper"));
			fail();
		}
		catch (AlarmDeletedException e)
		{
		}
		try
		{
			// An empty id list ended by oper is refused on rights.
			r.sendQuery(new StampAlarmQuery(new int[0], 0, StampAlarmQuery.END_ALERT, "oper"));
			fail();
		}
		catch (AlarmUserAuthorizationRightsException e)
		{
		}
	}

	@Test
	public void brokenConnectionIsMadeAndRegisteredAgain() throws Exception
	{
		Requester r = applet(login("admin", "admin"));
		Tag level = r.getTagManager().getTag("PLC1:LEVEL");
		level.addTagListener(this, Tag.REQUEST_EVENT);
		expect(TagValueChangedEvent.class);

		// Restarting on the same port lets the requester reach the server again.
		int port = server.port;
		server.stop();
		assertEquals(TagStatusChangedEvent.COMM_ERROR, expect(TagStatusChangedEvent.class).getStatus());
		await("broken"::equals);
		// the server comes back while the requester is retrying, as a restarted server does
		Thread.sleep(1000);
		server.start(port, 0);
		await("connected"::equals);
		// After it registers again, the tag's value is sent anew.
		assertEquals(40, expect(TagValueChangedEvent.class).getValue(), 0);
	}
}
