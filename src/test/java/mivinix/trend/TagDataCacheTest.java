/*
 * Checks how TagDataCache fetches a tag's history through the Server of a TrendPage and merges it
 * into its values and timeStamps vectors. cache() wraps the tag so that each segment request is
 * logged in asked, and the tests compare these logs with the time ranges they expect.
 * MAX_REQ_PERIOD is a static the tests change, so it is saved before each test and restored after
 * it.
 */
package mivinix.trend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import mivinix.datatypes.TagDataSegment;
import mivinix.requester.RequesterException;
import mivinix.requester.Tag;

/**
 * How a tag's cache asks the stand-in for history segments and merges them with what it holds.
 */
public class TagDataCacheTest
{
	private static final long HOUR = 3600 * 1000L;
	private TrendPage page;
	private int maxReqPeriod;
	/**
	 * The from and to of each segment request, in request order; cleared between the phases of a
	 * test.
	 */
	private final List<long[]> asked = new ArrayList<long[]>();

	@Before
	public void open() throws Exception
	{
		page = new TrendPage();
		maxReqPeriod = TagDataCache.MAX_REQ_PERIOD;
	}

	@After
	public void close() throws Exception
	{
		TagDataCache.MAX_REQ_PERIOD = maxReqPeriod;
		page.close();
	}

	/** The cache of the tag with this id, loading as its loader thread does, noting each segment it asks for. */
	private TagDataCache cache(int id)
	{
		// An anonymous Tag subclass records each range and then makes the real request.
		Tag tag = new Tag(page.manager.getRequester(), id)
		{
			public TagDataSegment getTagDataSegment(long from, long to) throws RequesterException
			{
				asked.add(new long[] {from, to});
				return super.getTagDataSegment(from, to);
			}
		};
		TagDataCache cache = new TagDataCache(tag, -1, false, 0);
		// Set so that getData loads at once, as the loader thread would.
		cache.doLoadData = true;
		return cache;
	}

	private static double[] values(TagDataCache cache)
	{
		double[] v = new double[cache.values.size()];
		for (int i = 0; i < v.length; i++)
			v[i] = (Double)cache.values.elementAt(i);
		return v;
	}

	@Test(timeout = 20000)
	public void longRequestsAreSplitIntoChunksOfMaxReqPeriod() throws Exception
	{
		long now = System.currentTimeMillis(), start = now - 9 * HOUR;
		// With a limit of 4 the chunks are 4 hours long, so the 9-hour window is split into three
		// requests.
		TagDataCache.MAX_REQ_PERIOD = 4;
		TagDataCache cache = cache(1);
		cache.getData(start, now);
		assertEquals(3, asked.size());
		assertArrayEquals(new long[] {start, start + 4 * HOUR}, asked.get(0));
		// Each chunk starts 1 ms after the previous one ends, so the second runs from start + 4h +
		// 1 to start + 8h + 1 and the last is cut off at now.
		assertArrayEquals(new long[] {start + 4 * HOUR + 1, start + 8 * HOUR + 1}, asked.get(1));
		assertArrayEquals(new long[] {start + 8 * HOUR + 2, now}, asked.get(2));
		// The whole split still yields the single value 40.
		assertArrayEquals(new double[] {40}, values(cache), 0);

		asked.clear();
		TagDataCache.MAX_REQ_PERIOD = 1000;
		// 2500 hours with a limit of 1000 also makes three chunks; the first ends 1000 hours after
		// its start, at now - 1500 hours.
		cache(1).getData(now - 2500 * HOUR, now);
		assertEquals(3, asked.size());
		assertEquals(now - 1500 * HOUR, asked.get(0)[1]);
	}

	@Test
	public void widerWindowFetchesOnlyWhatTheCacheLacks() throws Exception
	{
		Tag level = page.manager.getRequester().getTag(1);
		long start = System.currentTimeMillis() - HOUR, end = start + 3 * HOUR;
		level.setValue(10);
		level.setValue(20);
		TagDataCache cache = cache(1);
		cache.getData(start, end);
		// 40 comes first, ahead of the two written values.
		assertArrayEquals(new double[] {40, 10, 20}, values(cache), 0);
		long first = ((Double)cache.timeStamps.firstElement()).longValue();
		long last = ((Double)cache.timeStamps.lastElement()).longValue();

		level.setValue(30);
		asked.clear();
		// Widening the window an hour earlier must fetch only what is missing: from the new start
		// to the first held stamp, and from the last held stamp onward.
		cache.getData(start - HOUR, end);
		assertEquals(2, asked.size());
		assertArrayEquals(new long[] {start - HOUR, first}, asked.get(0));
		assertEquals(last, asked.get(1)[0]);
		assertArrayEquals(new double[] {40, 10, 20, 30}, values(cache), 0);
		for (int i = 1; i < cache.timeStamps.size(); i++)
			assertEquals(true, (Double)cache.timeStamps.elementAt(i) >= (Double)cache.timeStamps.elementAt(i - 1));
	}

	@Test
	public void windowWhollyInThePastIsLoadedAfresh() throws Exception
	{
		Tag level = page.manager.getRequester().getTag(1);
		TagDataCache cache = cache(1);
		long start = System.currentTimeMillis() - HOUR;
		cache.getData(start, start + 2 * HOUR);
		level.setValue(55);
		// The short sleep puts the write of 55 before end.
		Thread.sleep(5);
		// end lies just before now, so the window is wholly in the past and must be fetched in one
		// request from start to end, not merged.
		long end = System.currentTimeMillis() - 1;
		asked.clear();
		cache.getData(start, end);
		assertEquals(1, asked.size());
		assertArrayEquals(new long[] {start, end}, asked.get(0));
		assertArrayEquals(new double[] {40, 55}, values(cache), 0);
	}
}
