/*
 * Plain stand-in for the plant's runtime server, which commands the plant's machines and can't be
 * had here. This part holds the plant's state, read from the settings file: users and sessions,
 * tags with their values, locks and history, the alarm conditions and the alarms they raise,
 * comments and recipes. Every change is recorded and pushed to the connections that asked for it.
 * Callers hold the lock of the Plant object.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import mivinix.datatypes.AlarmFilter;
import mivinix.datatypes.AlarmHisFilter;

class Plant
{
	/** Tag types of the settings file, in the order of the format codes the client knows. */
	static final List<String> FORMATS = Arrays.asList("unsigned16", "signed16", "bcd", "float", "signed32", "unsigned32", "digital", "string");

	static class Tag
	{
		int id, format, level, station;
		String name, description, address;
		double low, high;
		/** A Double, or a String for string tags; device is what the device holds while a lock hides it. */
		Object value, device;
		long time, lockExpiry;
		String lockedValue = "";
		boolean commError;
		final List<double[]> history = new ArrayList<double[]>();

		boolean isString()
		{
			return format == 7;
		}

		String stationName()
		{
			return name.substring(0, Math.max(name.lastIndexOf(':'), 0));
		}

		String shortName()
		{
			return name.substring(name.lastIndexOf(':') + 1);
		}
	}

	static class User
	{
		String name, password;
		int level;
	}

	static class Session
	{
		String id, picture = "";
		User user;
	}

	static class Condition
	{
		int id, severity, zone, classMask;
		Tag tag;
		String op, limit, family, text, assist, picture;
		String[] userFields = new String[5];
		Alarm active;

		boolean holds()
		{
			int cmp = tag.value instanceof Double ? Double.compare((Double)tag.value, Double.parseDouble(limit)) : tag.value.toString().compareTo(limit);
			switch (op)
			{
				case ">": return cmp > 0;
				case ">=": return cmp >= 0;
				case "<": return cmp < 0;
				case "<=": return cmp <= 0;
				case "!=": return cmp != 0;
				default: return cmp == 0;
			}
		}
	}

	static class Alarm
	{
		int id;
		Condition def;
		long start, ack, end, status0, status1;
		String ackUser = "", status0User = "", status1User = "", commentId = "";
	}

	/** A message body. */
	static class Body extends DataOutputStream
	{
		Body()
		{
			super(new ByteArrayOutputStream());
		}

		byte[] bytes()
		{
			return ((ByteArrayOutputStream)out).toByteArray();
		}
	}

	private final Map<String, List<String[]>> settings = new HashMap<String, List<String[]>>();
	final Map<Integer, Tag> tags = new TreeMap<Integer, Tag>();
	final List<String> stations = new ArrayList<String>();
	final Map<String, User> users = new HashMap<String, User>();
	final Map<String, Session> sessions = new HashMap<String, Session>();
	final List<Condition> conditions = new ArrayList<Condition>();
	/** The alarms not yet both acknowledged and ended, by id, in the order they started. */
	final Map<Integer, Alarm> alarms = new LinkedHashMap<Integer, Alarm>();
	final List<Alarm> alarmHistory = new ArrayList<Alarm>();
	final Map<String, StringBuilder> comments = new HashMap<String, StringBuilder>();
	final Map<String, List<Tag>> recipeModels = new HashMap<String, List<Tag>>();
	final Map<String, Map<String, String[]>> recipes = new HashMap<String, Map<String, String[]>>();
	final Map<Integer, String[]> zones = new TreeMap<Integer, String[]>();
	final List<Connection> connections = new ArrayList<Connection>();
	/** The filters of the last alarm history queries (63), by the number in their file's URL. */
	final Map<Integer, Object[]> historyQueries = new LinkedHashMap<Integer, Object[]>()
	{
		protected boolean removeEldestEntry(Map.Entry<Integer, Object[]> eldest)
		{
			return size() > 100;
		}
	};
	int nextAlarm = 1, nextQuery = 1, nextClient = 1;
	private final SecureRandom random = new SecureRandom();

	/**
	 * Reads the settings file: one item a line, a keyword and then its fields split by '|'; empty
	 * lines and lines starting with '#' are skipped.
	 */
	Plant(String file) throws IOException
	{
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8))
		{
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			String[] kv = line.split("\\s+", 2);
			String[] fields = kv.length < 2 ? new String[0] : kv[1].split("\\|", -1);
			for (int i = 0; i < fields.length; i++)
				fields[i] = fields[i].trim();
			settings.computeIfAbsent(kv[0], k -> new ArrayList<String[]>()).add(fields);
		}
		for (String[] f : items("station"))
			stations.add(f[0]);
		for (String[] f : items("user"))
		{
			User u = new User();
			u.name = f[0];
			u.password = f[1];
			u.level = Integer.parseInt(f[2]);
			users.put(u.name, u);
		}
		for (String[] f : items("tag"))
		{
			Tag t = new Tag();
			t.id = Integer.parseInt(f[0]);
			t.name = f[1];
			t.description = f[2];
			t.format = FORMATS.indexOf(f[3]);
			if (t.format < 0)
				throw new IOException("Unknown tag type " + f[3]);
			t.low = Double.parseDouble(f[4]);
			t.high = Double.parseDouble(f[5]);
			t.value = parse(t, f[6]);
			t.level = f.length > 7 ? Integer.parseInt(f[7]) : 1;
			t.address = f.length > 8 ? f[8] : "";
			t.station = stations.indexOf(t.stationName());
			t.time = System.currentTimeMillis();
			record(t, 0);
			tags.put(t.id, t);
		}
		for (String[] f : items("zone"))
		{
			String[] z = {"", "", ""};
			System.arraycopy(f, 1, z, 0, Math.min(f.length - 1, 3));
			zones.put(Integer.parseInt(f[0]), z);
		}
		for (String[] f : items("alarm"))
		{
			Condition c = new Condition();
			c.id = Integer.parseInt(f[0]);
			c.tag = tag(f[1]);
			c.op = f[2].replaceAll("[^<>=!].*", "");
			c.limit = f[2].substring(c.op.length()).trim();
			c.severity = Integer.parseInt(f[3]);
			c.zone = Integer.parseInt(f[4]);
			c.classMask = Long.decode(f[5]).intValue();
			c.family = f[6];
			c.text = f[7];
			c.assist = f.length > 8 ? f[8] : "";
			c.picture = f.length > 9 ? f[9] : "";
			for (int i = 0; i < 5; i++)
				c.userFields[i] = f.length > 10 + i ? f[10 + i] : "";
			conditions.add(c);
		}
		for (String[] f : items("recipeModel"))
		{
			List<Tag> model = new ArrayList<Tag>();
			for (int i = 1; i < f.length; i++)
				model.add(tag(f[i]));
			recipeModels.put(f[0], model);
			recipes.put(f[0], new TreeMap<String, String[]>(String.CASE_INSENSITIVE_ORDER));
		}
		for (Tag t : tags.values())
			evaluate(t);
	}

	List<String[]> items(String key)
	{
		return settings.getOrDefault(key, Collections.<String[]>emptyList());
	}

	/** Field i of the first item named key, or def. */
	String field(String key, int i, String def)
	{
		List<String[]> l = settings.get(key);
		return l == null || i < 0 || l.get(0).length <= i ? def : l.get(0)[i];
	}

	String text(String key, String def)
	{
		return field(key, 0, def);
	}

	int number(String key, int i, int def)
	{
		return Long.decode(field(key, i, String.valueOf(def))).intValue();
	}

	Tag tag(int id)
	{
		return tags.get(id);
	}

	/** The tag of a STATION:NAME, or of a NAME alone in any station. */
	Tag tag(String name)
	{
		for (Tag t : tags.values())
			if (t.name.equals(name) || (name.indexOf(':') < 0 && t.shortName().equals(name)))
				return t;
		return null;
	}

	Condition condition(int id)
	{
		for (Condition c : conditions)
			if (c.id == id)
				return c;
		return null;
	}

	String newSession(User u)
	{
		Session s = new Session();
		s.id = String.format("%016x", random.nextLong());
		s.user = u;
		sessions.put(s.id, s);
		System.out.println("login " + u.name + ", session " + s.id);
		return s.id;
	}

	/** The value raw gives the tag, a Double or a String, or null when it is no number or leaves the tag's limits. */
	static Object parse(Tag t, String raw)
	{
		if (t.isString())
			return raw.length() <= t.high ? raw : null;
		try
		{
			double v = Double.parseDouble(raw.trim());
			return v >= t.low && v <= t.high ? (Object)v : null;
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}

	/**
	 * Writes a tag, as a client (flags 1) or the tag's device (flags 0) does: rc 50 when the value
	 * leaves the tag's limits, 7 when the tag has a communication error or is locked. A forced write
	 * reaches a locked tag's device, which the lock hides until it ends.
	 */
	int write(Tag t, String raw, int flags, boolean force) throws IOException
	{
		Object v = parse(t, raw);
		if (v == null)
			return 50;
		if (t.commError || (t.lockExpiry != 0 && !force))
			return 7;
		if (t.lockExpiry != 0)
			t.device = v;
		else
			change(t, v, flags);
		return 0;
	}

	/** Writes the result of a formula over tag names, #ids and numbers. */
	int formula(Tag t, String formula) throws IOException
	{
		double v;
		try
		{
			v = new Formula(formula).value();
		}
		catch (IllegalArgumentException e)
		{
			return 5;
		}
		return write(t, Double.toString(v), 1, false);
	}

	void change(Tag t, Object v, int flags) throws IOException
	{
		t.value = v;
		t.time = System.currentTimeMillis();
		record(t, flags);
		for (Connection c : connections)
			if (c.tags.contains(t.id))
				sendValue(c, t);
		evaluate(t);
	}

	void setStatus(Tag t, boolean error) throws IOException
	{
		if (t.commError == error)
			return;
		t.commError = error;
		t.time = System.currentTimeMillis();
		record(t, error ? 4 : 0);
		for (Connection c : connections)
			if (c.tags.contains(t.id))
				sendValue(c, t);
	}

	/** Sends the tag's value (100 or 101), or its communication error (102). */
	void sendValue(Connection c, Tag t) throws IOException
	{
		Body b = new Body();
		b.writeInt(t.id);
		if (t.commError)
		{
			b.writeLong(t.time);
			b.writeShort(1);
			c.inform(102, b);
		}
		else if (t.isString())
		{
			b.writeLong(t.time);
			b.writeUTF(t.value.toString());
			c.inform(101, b);
		}
		else
		{
			b.writeDouble((Double)t.value);
			b.writeLong(t.time);
			c.inform(100, b);
		}
	}

	/** One history sample: time, value and status flags (1 set by a client, 4 communication error). */
	private void record(Tag t, int flags)
	{
		if (!t.isString())
			t.history.add(new double[] {t.time, (Double)t.value, flags});
	}

	/** Locks the tag at the value given, or at the one it has when none is given. */
	int lock(Tag t, String value, long expiry) throws IOException
	{
		Object v = value.isEmpty() ? t.value : parse(t, value);
		if (v == null)
			return 50;
		if (t.lockExpiry == 0)
			t.device = t.value;
		t.lockExpiry = expiry == 0 ? -1 : expiry;
		t.lockedValue = v.toString();
		change(t, v, 1);
		return 0;
	}

	void unlock(Tag t) throws IOException
	{
		if (t.lockExpiry == 0)
			return;
		t.lockExpiry = 0;
		t.lockedValue = "";
		change(t, t.device, 0);
	}

	void expireLocks() throws IOException
	{
		for (Tag t : tags.values())
			if (t.lockExpiry > 0 && t.lockExpiry <= System.currentTimeMillis())
				unlock(t);
	}

	/** Starts, ends or restarts the alarms of the conditions on the tag. */
	void evaluate(Tag t) throws IOException
	{
		for (Condition c : conditions)
		{
			if (c.tag != t)
				continue;
			boolean on = c.holds();
			Alarm a = c.active;
			long now = System.currentTimeMillis();
			if (on && a == null)
			{
				a = new Alarm();
				a.id = nextAlarm++;
				a.def = c;
				a.start = now;
				c.active = a;
				alarms.put(a.id, a);
				alarmHistory.add(a);
				System.out.println("alarm " + a.id + " started: " + c.text);
				for (Connection k : connections)
					if (k.watches(a))
						sendStarted(k, a);
				mostSevere();
			}
			else if (on && a.end != 0)
			{
				a.end = 0;
				statusChanged(a, 64, now, "");
			}
			else if (!on && a != null && a.end == 0)
			{
				a.end = now;
				statusChanged(a, 4, now, "");
			}
		}
	}

	void sendStarted(Connection k, Alarm a) throws IOException
	{
		Condition c = a.def;
		Body b = new Body();
		b.writeInt(a.id);
		for (long time : new long[] {a.start, a.ack, a.end, a.status0, a.status1})
			b.writeLong(time);
		b.writeInt(c.classMask);
		b.writeInt(c.severity);
		b.writeInt(c.zone);
		b.writeInt(c.classMask < 0 ? 1 : 0);
		for (String s : new String[] {c.text, c.family, c.assist, path(c), className(c), a.ackUser, a.status0User, a.status1User})
			b.writeUTF(s);
		for (String s : c.userFields)
			b.writeUTF(s);
		b.writeUTF(a.commentId);
		b.writeUTF(c.tag.stationName());
		b.writeUTF(c.picture);
		k.inform(106, b);
	}

	String path(Condition c)
	{
		return zones.containsKey(c.zone) ? zones.get(c.zone)[0] : "";
	}

	/** The name of the lowest user class (bits 0-15) of the condition's class mask. */
	String className(Condition c)
	{
		for (int i = 0; i < 16; i++)
			if ((c.classMask & (1 << i)) != 0)
				return field("alarmClasses", i, "");
		return "";
	}

	/** Sends 107 with the cause bits, and ends the alarm once it is acknowledged and ended. */
	void statusChanged(Alarm a, int cause, long time, String user) throws IOException
	{
		System.out.println("alarm " + a.id + " status " + cause + (user.isEmpty() ? "" : " by " + user));
		Body b = new Body();
		b.writeInt(a.id);
		b.writeInt(cause);
		b.writeInt(a.def.classMask);
		b.writeLong(time);
		b.writeUTF(user);
		b.writeUTF(className(a.def));
		inform(a, 107, b);
		if (a.ack != 0 && a.end != 0)
		{
			alarms.remove(a.id);
			a.def.active = null;
			b = new Body();
			b.writeInt(a.id);
			inform(a, 110, b);
		}
		mostSevere();
	}

	/** Sends an alarm event to every connection whose alarm filters take the alarm. */
	void inform(Alarm a, int code, Body b) throws IOException
	{
		for (Connection k : connections)
			if (k.watches(a))
				k.inform(code, b);
	}

	/**
	 * Applies the stamp bits of StampAlarmQuery or the modes of AckAlarmFilterQuery (2 ack, 4 end,
	 * 0x80 status 0, 0x100 status 1) as the user; rc 375 when the user's level is below the one the
	 * annunciator's buttons need for it (buttonLevels: ack is the third, force end the fifth).
	 */
	int stamp(List<Alarm> list, int stat, String user) throws IOException
	{
		User u = users.get(user);
		if (u == null || u.level < number("buttonLevels", (stat & 4) != 0 ? 4 : 2, 1))
			return 375;
		long now = System.currentTimeMillis();
		for (Alarm a : list)
		{
			int cause = 0;
			if ((stat & 4) != 0 && a.end == 0)
			{
				if (a.ack == 0)
				{
					a.ack = now;
					a.ackUser = user;
				}
				a.end = now;
				cause = 32;
			}
			if ((stat & 2) != 0 && a.ack == 0)
			{
				a.ack = now;
				a.ackUser = user;
				cause |= 2;
			}
			if ((stat & 0x80) != 0)
			{
				a.status0 = now;
				a.status0User = user;
				cause |= 0x80;
			}
			if ((stat & 0x100) != 0)
			{
				a.status1 = now;
				a.status1User = user;
				cause |= 0x100;
			}
			if (cause != 0)
				statusChanged(a, cause, now, user);
		}
		return 0;
	}

	/** Pushes 109 for every most-severe filter (19) whose state changed. */
	void mostSevere() throws IOException
	{
		for (Connection k : connections)
			for (int i = 0; i < k.severFilters.size(); i++)
			{
				Alarm best = worst(k.severFilters.get(i));
				int state = best == null ? 0 : best.ack == 0 && best.end == 0 ? 1 : best.status1 != 0 ? 5
					: best.status0 != 0 ? 4 : best.end == 0 ? 2 : 3;
				if (state != k.severStates.get(i))
				{
					k.severStates.set(i, state);
					Body b = new Body();
					b.writeInt(state);
					b.writeInt(i);
					k.inform(109, b);
				}
			}
	}

	/** The most severe alarm the filter takes, or null. */
	Alarm worst(AlarmFilter f)
	{
		Alarm best = null;
		for (Alarm a : alarms.values())
			if (matches(f, a) && (best == null || a.def.severity >= best.def.severity))
				best = a;
		return best;
	}

	boolean matches(AlarmFilter f, Alarm a)
	{
		Condition c = a.def;
		if (c.severity < f.minSeverity || c.severity > f.maxSeverity || c.zone < f.minZone || c.zone > f.maxZone
			|| (c.classMask & f.classMask) == 0 || !c.family.startsWith(f.familyPrefix))
			return false;
		if (f.allStations == 0 && f.numOfStns > 0 && !Arrays.asList(f.stnNames).contains(c.tag.stationName()))
			return false;
		for (int i = 0; i < 5; i++)
			if (!c.userFields[i].startsWith(f.userFields[i]))
				return false;
		return true;
	}

	/** A time range applies only when it is one: the annunciator sends "now" to "now" for the ranges it leaves open. */
	private static boolean within(long from, long to, long time)
	{
		return from >= to || (time >= from && time <= to);
	}

	private static boolean between(String from, String to, String s)
	{
		return (from.isEmpty() || s.compareTo(from) >= 0) && (to.isEmpty() || s.compareTo(to) <= 0 || s.startsWith(to));
	}

	boolean matches(AlarmHisFilter h, Alarm a)
	{
		Condition c = a.def;
		if (!within(h.startTimeFrom, h.startTimeTo, a.start) || !within(h.endTimeFrom, h.endTimeTo, a.end)
			|| !within(h.ackTimeFrom, h.ackTimeTo, a.ack) || c.severity < h.minSeverity || c.severity > h.maxSeverity
			|| c.zone < h.minZone || c.zone > h.maxZone || (c.classMask & h.classMask) == 0
			|| !between(h.familyPrefixFrom, h.familyPrefixTo, c.family) || !path(c).startsWith(h.path)
			|| (h.iStatus0 != 0 && a.status0 == 0) || (h.iStatus1 != 0 && a.status1 == 0))
			return false;
		for (int i = 0; i < 5; i++)
			if (!between(h.userFieldFrom[i], h.userFieldTo[i], c.userFields[i]))
				return false;
		return true;
	}

	String comment(String commentId, String user, String text)
	{
		String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + user + ": " + text + "\n";
		return comments.computeIfAbsent(commentId, k -> new StringBuilder()).append(line).toString();
	}

	/** Saves (mode 0) the model's tag values under a name, or loads (1) them back; the key is "name.model", its name in any case. */
	int recipe(int mode, String key, String description) throws IOException
	{
		int dot = key.lastIndexOf('.');
		List<Tag> model = dot < 0 ? null : recipeModels.get(key.substring(dot + 1));
		if (model == null)
			return 5;
		Map<String, String[]> saved = recipes.get(key.substring(dot + 1));
		String name = key.substring(0, dot);
		String[] r = saved.get(name);
		if (mode == 0)
		{
			r = new String[model.size() + 1];
			r[0] = description;
			for (int i = 0; i < model.size(); i++)
				r[i + 1] = model.get(i).value.toString();
			saved.put(name, r);
			return 0;
		}
		if (r == null)
			return 5;
		int rc = 0;
		for (int i = 0; i < model.size(); i++)
			rc = Math.max(rc, write(model.get(i), r[i + 1], 1, false));
		return rc;
	}

	/**
	 * The zipped history file behind a URL of 61 ("tag<id>_<from>_<to>.zip": the tag's samples
	 * in the range, after the last one at or before its start) or 63 ("alarms<n>.zip": the alarms
	 * that query's filters take), or null.
	 */
	byte[] historyFile(String name) throws IOException
	{
		Body b = new Body();
		if (name.matches("tag\\d+_-?\\d+_-?\\d+\\.zip"))
		{
			String[] p = name.substring(3, name.length() - 4).split("_");
			Tag t = tag(Integer.parseInt(p[0]));
			long from = Long.parseLong(p[1]), to = Long.parseLong(p[2]);
			if (t == null || t.isString())
				return null;
			List<double[]> samples = new ArrayList<double[]>();
			for (double[] s : t.history)
				if (s[0] <= to)
				{
					if (s[0] <= from)
						samples.clear();
					samples.add(s);
				}
			List<Integer> flagged = new ArrayList<Integer>();
			for (int i = 0; i < samples.size(); i++)
				if (samples.get(i)[2] != 0)
					flagged.add(i);
			for (long v : new long[] {1, samples.size(), 16, flagged.size(), 6})
				b.writeInt((int)v);
			b.writeLong(from);
			b.writeLong(to);
			for (double[] s : samples)
			{
				b.writeLong((long)s[0]);
				b.writeDouble(s[1]);
			}
			for (int i : flagged)
			{
				b.writeInt(i);
				b.writeShort((int)samples.get(i)[2]);
			}
		}
		else if (name.matches("alarms\\d+\\.zip") && historyQueries.containsKey(Integer.valueOf(name.substring(6, name.length() - 4))))
		{
			Object[] q = historyQueries.get(Integer.valueOf(name.substring(6, name.length() - 4)));
			List<Alarm> list = new ArrayList<Alarm>();
			for (Alarm a : alarmHistory)
			{
				boolean online = ((List<?>)q[0]).isEmpty();
				for (Object f : (List<?>)q[0])
					online |= matches((AlarmFilter)f, a);
				if (online && matches((AlarmHisFilter)q[1], a))
					list.add(a);
			}
			b.writeInt(1);
			b.writeInt(list.size());
			for (Alarm a : list)
			{
				Condition c = a.def;
				for (long time : new long[] {a.start, a.end, a.ack, a.status0, a.status1, c.id})
					b.writeLong(time);
				b.writeInt(c.severity);
				b.writeInt(c.zone);
				for (String s : new String[] {c.text, c.family, a.ackUser, a.status0User, a.status1User})
					b.writeUTF(s);
				for (String s : c.userFields)
					b.writeUTF(s);
				for (String s : new String[] {c.tag.stationName(), a.commentId, path(c), className(c)})
					b.writeUTF(s);
			}
		}
		else
			return null;
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ZipOutputStream z = new ZipOutputStream(zip);
		z.putNextEntry(new ZipEntry(name.replace(".zip", ".dat")));
		z.write(b.bytes());
		z.close();
		return zip.toByteArray();
	}

	/** A plain arithmetic formula: + - * / and parentheses over numbers, tag names and #tag ids. */
	private class Formula
	{
		private final String s;
		private int pos;

		Formula(String s)
		{
			this.s = s;
		}

		double value()
		{
			double v = sum();
			if (skip() < s.length())
				throw new IllegalArgumentException(s);
			return v;
		}

		private int skip()
		{
			while (pos < s.length() && s.charAt(pos) == ' ')
				pos++;
			return pos;
		}

		private boolean take(char c)
		{
			if (skip() < s.length() && s.charAt(pos) == c)
			{
				pos++;
				return true;
			}
			return false;
		}

		private double sum()
		{
			double v = product();
			while (true)
				if (take('+'))
					v += product();
				else if (take('-'))
					v -= product();
				else
					return v;
		}

		private double product()
		{
			double v = factor();
			while (true)
				if (take('*'))
					v *= factor();
				else if (take('/'))
					v /= factor();
				else
					return v;
		}

		private double factor()
		{
			if (take('-'))
				return -factor();
			if (take('('))
			{
				double v = sum();
				if (!take(')'))
					throw new IllegalArgumentException(s);
				return v;
			}
			int start = skip();
			boolean id = take('#');
			while (pos < s.length() && (Character.isLetterOrDigit(s.charAt(pos)) || "_:.".indexOf(s.charAt(pos)) >= 0))
				pos++;
			String word = s.substring(id ? start + 1 : start, pos);
			if (word.isEmpty())
				throw new IllegalArgumentException(s);
			if (!id && !Character.isLetter(word.charAt(0)) && word.charAt(0) != '_')
				return Double.parseDouble(word);
			Tag t = id ? tag(Integer.parseInt(word)) : tag(word);
			if (t == null || !(t.value instanceof Double))
				throw new IllegalArgumentException(word);
			return (Double)t.value;
		}
	}
}
