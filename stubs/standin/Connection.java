/*
 * Plain stand-in for the plant's runtime server, which commands the plant's machines and can't be
 * had here. This part is one client connection (one Requester): it reads the queries (7-int
 * header, then the parameters of each query type), answers each with the 6-int header (rc in its
 * last int) and exactly the body that the query's readAnswer reads, and sends the informs.
 */
package standin;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import mivinix.common.Version;
import mivinix.datatypes.AlarmFilter;
import mivinix.datatypes.AlarmHisFilter;
import mivinix.datatypes.TagFilter;
import standin.Plant.Alarm;
import standin.Plant.Body;
import standin.Plant.Condition;
import standin.Plant.Session;
import standin.Plant.Tag;
import standin.Plant.User;

class Connection
{
	private final Server server;
	private final Plant plant;
	private final Socket socket;
	/** Messages for the writer thread; a client that stops reading is dropped when it is full. */
	private final BlockingQueue<byte[]> queue = new LinkedBlockingQueue<byte[]>(10000);
	/** While a query is answered, its informs wait here so that they follow the answer. */
	private List<byte[]> held;
	private Thread writer;
	String session = "";
	/** A studio connection: it asked for the common profile (117) or registered with 29. */
	boolean studio;
	final Set<Integer> tags = new HashSet<Integer>();
	final List<AlarmFilter> alarmFilters = new ArrayList<AlarmFilter>();
	final List<AlarmFilter> severFilters = new ArrayList<AlarmFilter>();
	final List<Integer> severStates = new ArrayList<Integer>();
	private int clientId, stnId;

	Connection(Server server, Socket socket)
	{
		this.server = server;
		this.plant = server.plant;
		this.socket = socket;
	}

	void start()
	{
		synchronized (plant)
		{
			plant.connections.add(this);
			inform(300, new Body());
		}
		System.out.println("connection from " + socket.getRemoteSocketAddress());
		writer = new Thread(this::write, "standin writer");
		writer.setDaemon(true);
		writer.start();
		Thread reader = new Thread(this::read, "standin reader");
		reader.setDaemon(true);
		reader.start();
	}

	void close()
	{
		try
		{
			socket.close();
		}
		catch (IOException e)
		{
		}
		synchronized (plant)
		{
			if (plant.connections.remove(this))
				System.out.println("connection closed " + socket.getRemoteSocketAddress());
		}
		writer.interrupt();
	}

	private void write()
	{
		try
		{
			OutputStream out = socket.getOutputStream();
			while (true)
			{
				out.write(queue.take());
				out.flush();
			}
		}
		catch (IOException | InterruptedException e)
		{
			close();
		}
	}

	private void read()
	{
		try
		{
			DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			while (true)
			{
				in.readInt();
				in.readInt();
				in.readInt();
				int key = in.readInt(), wizMsg = in.readInt(), paramSize = in.readInt();
				in.readInt();
				synchronized (plant)
				{
					held = new ArrayList<byte[]>();
					Body body = new Body();
					int rc = answer(wizMsg, paramSize, in, body);
					List<byte[]> informs = held;
					held = null;
					send(3, key, wizMsg, rc, body.bytes());
					for (byte[] m : informs)
						queue(m);
				}
			}
		}
		catch (IOException e)
		{
			close();
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
			close();
		}
	}

	void inform(int wizMsg, Body body)
	{
		send(2, 0, wizMsg, 0, body.bytes());
	}

	private void send(int type, int key, int wizMsg, int data, byte[] body)
	{
		ByteBuffer m = ByteBuffer.allocate(24 + body.length);
		m.putInt(24 + body.length).putInt(type).putInt(key).putInt(wizMsg).putInt(body.length).putInt(data).put(body);
		if (held != null && type == 2)
			held.add(m.array());
		else
			queue(m.array());
	}

	private void queue(byte[] m)
	{
		if (!queue.offer(m))
			new Thread(this::close).start();
	}

	boolean watches(Alarm a)
	{
		for (AlarmFilter f : alarmFilters)
			if (plant.matches(f, a))
				return true;
		return false;
	}

	/** Reads the query's parameters, does its work and writes its answer body; returns the rc. */
	private int answer(int wizMsg, int paramSize, DataInputStream in, Body out) throws IOException
	{
		switch (wizMsg)
		{
			case 1:
			{
				Tag t = plant.tag(in.readUTF());
				out.writeInt(t == null ? -1 : t.id);
				return t == null ? 5 : 0;
			}
			case 3:
				return tagList(in.readInt(), in.readUTF(), out);
			case 4:
				return definition(plant.tag(in.readInt()), out);
			case 5:
			{
				Tag t = plant.tag(in.readInt());
				Object v = value(t, in.readInt());
				out.writeDouble(v instanceof Double ? (Double)v : 0);
				return readRc(t);
			}
			case 6:
			{
				Tag t = plant.tag(in.readInt());
				Object v = value(t, in.readInt());
				out.writeUTF(v == null ? "" : v.toString());
				return readRc(t);
			}
			case 7:
			case 8:
			{
				Tag t = plant.tag(in.readInt());
				int mode = in.readInt();
				in.readLong();
				String v = wizMsg == 7 ? Double.toString(in.readDouble()) : in.readUTF();
				return t == null ? 5 : plant.write(t, v, 1, mode == 3);
			}
			case 9:
				return tagEvents(in.readInt(), in.readInt(), (paramSize - 8) / 4, in);
			case 10:
				out.writeUTF(plant.text("classesVersion", Version.VERSION));
				return 0;
			case 16:
				stations(out);
				return 0;
			case 18:
			case 19:
				return alarmEvents(wizMsg, in.readInt(), readFilters(in));
			case 25:
			{
				Tag t = plant.tag(in.readInt());
				String formula = in.readUTF();
				return t == null ? 5 : plant.formula(t, formula);
			}
			case 28:
			case 29:
				return register(wizMsg == 29, in.readUTF(), in.readUTF());
			case 30:
			{
				int group = in.readInt();
				User u = plant.users.get(in.readUTF());
				out.writeInt(u != null && u.level >= group ? 1 : 0);
				return 0;
			}
			case 31:
				buttons(in.readUTF(), out);
				return 0;
			case 40:
			{
				List<Alarm> list = new ArrayList<Alarm>();
				int n = in.readInt(), rc = 0;
				for (int i = 0; i < n; i++)
				{
					Alarm a = plant.alarms.get(in.readInt());
					if (a == null)
						rc = 48;
					else
						list.add(a);
				}
				int stat = in.readInt();
				in.readLong();
				int stamped = plant.stamp(list, stat, in.readUTF());
				return stamped != 0 ? stamped : rc;
			}
			case 45:
			{
				int bits = in.readInt(), mode = in.readInt();
				List<Alarm> list = new ArrayList<Alarm>();
				for (Alarm a : plant.alarms.values())
					for (int i = 0; i < ackFilters().size() && i < 32; i++)
						if ((bits & (1 << i)) != 0 && plant.matches(ackFilters().get(i), a) && !list.contains(a))
							list.add(a);
				return plant.stamp(list, mode, in.readUTF());
			}
			case 47:
			{
				Condition c = plant.condition(in.readInt());
				in.readUTF();
				if (c == null || c.assist.isEmpty())
					return 5;
				out.writeUTF(c.assist);
				return 0;
			}
			case 48:
			{
				int i = in.readInt();
				Alarm a = i >= 0 && i < ackFilters().size() ? plant.worst(ackFilters().get(i)) : null;
				out.writeUTF(a == null ? "" : a.def.assist);
				return a == null ? 48 : 0;
			}
			case 49:
			{
				int i = in.readInt(), n = 0;
				for (Alarm a : plant.alarms.values())
					if (i >= 0 && i < ackFilters().size() && a.ack == 0 && plant.matches(ackFilters().get(i), a))
						n++;
				out.writeInt(n);
				return i >= 0 && i < ackFilters().size() ? 0 : 5;
			}
			case 51:
			{
				User u = plant.users.get(in.readUTF());
				String password = in.readUTF();
				in.readInt();
				return login(u != null && u.password.equals(password) ? u : null, out);
			}
			case 52:
				return login(plant.users.get(plant.text("defaultUser", "")), out);
			case 53:
			{
				String picture = in.readUTF();
				Session s = plant.sessions.get(session);
				if (s != null)
					s.picture = picture;
				return 0;
			}
			case 54:
				names("alarmClasses", 16, null, out);
				return 0;
			case 55:
				logout(in.readUTF());
				return 0;
			case 61:
			{
				Tag t = plant.tag(in.readInt());
				long from = in.readLong(), to = in.readLong();
				if (t == null || t.isString())
					return 5;
				out.writeUTF(url("tag" + t.id + "_" + from + "_" + to + ".zip"));
				return 0;
			}
			case 62:
				locale(out);
				return 0;
			case 63:
			{
				List<AlarmFilter> filters = readFilters(in);
				AlarmHisFilter h = new AlarmHisFilter();
				h.startTimeFrom = in.readLong();
				h.startTimeTo = in.readLong();
				h.endTimeFrom = in.readLong();
				h.endTimeTo = in.readLong();
				h.ackTimeFrom = in.readLong();
				h.ackTimeTo = in.readLong();
				h.minSeverity = in.readInt();
				h.maxSeverity = in.readInt();
				h.minZone = in.readInt();
				h.maxZone = in.readInt();
				h.classMask = in.readInt();
				h.iStatus0 = in.readInt();
				h.iStatus1 = in.readInt();
				h.familyPrefixFrom = in.readUTF();
				h.familyPrefixTo = in.readUTF();
				for (int i = 0; i < 5; i++)
				{
					h.userFieldFrom[i] = in.readUTF();
					h.userFieldTo[i] = in.readUTF();
				}
				h.path = in.readUTF();
				plant.historyQueries.put(plant.nextQuery, new Object[] {filters, h});
				out.writeUTF(url("alarms" + plant.nextQuery++ + ".zip"));
				return 0;
			}
			case 64:
			{
				int n = in.readInt();
				out.writeInt(n);
				for (int i = 0; i < n; i++)
					out.writeInt(plant.tag(in.readInt()) == null ? -1 : 0);
				return 0;
			}
			case 65:
				out.writeUTF(plant.text("pictureDirectory", ""));
				return 0;
			case 70:
				return navigator(in.readUTF(), out);
			case 71:
			{
				StringBuilder c = plant.comments.get(in.readUTF());
				out.writeUTF(c == null ? "" : c.toString());
				return c == null ? 48 : 0;
			}
			case 72:
			{
				Alarm a = plant.alarms.get(in.readInt());
				String user = in.readUTF(), text = in.readUTF();
				if (a != null && a.commentId.isEmpty())
					a.commentId = "C" + a.id;
				out.writeUTF(a == null ? "" : a.commentId);
				out.writeUTF(a == null ? "" : plant.comment(a.commentId, user, text));
				if (a == null)
					return 48;
				Body b = new Body();
				b.writeInt(a.id);
				b.writeInt(2);
				b.writeUTF(a.commentId);
				plant.inform(a, 108, b);
				return 0;
			}
			case 73:
			{
				String id = in.readUTF(), user = in.readUTF(), text = in.readUTF();
				boolean known = plant.comments.containsKey(id);
				out.writeUTF(known ? plant.comment(id, user, text) : "");
				return known ? 0 : 48;
			}
			case 74:
			{
				Alarm a = plant.alarms.get(in.readInt());
				StringBuilder c = a == null ? null : plant.comments.get(a.commentId);
				out.writeUTF(a == null ? "" : a.commentId);
				out.writeUTF(c == null ? "" : c.toString());
				return a == null ? 48 : 0;
			}
			case 75:
				return lockDefinitions(in, out);
			case 76:
			case 77:
			{
				int n = in.readInt(), rc = 0;
				in.readUTF();
				for (int i = 0; i < n; i++)
				{
					Tag t = plant.tag(in.readInt());
					if (wizMsg == 76)
						in.readInt();
					String value = wizMsg == 76 ? in.readUTF() : null;
					long duration = in.readLong();
					if (t == null)
						rc = 5;
					else if (wizMsg == 77)
						plant.unlock(t);
					else
						rc = Math.max(rc, plant.lock(t, value, duration));
				}
				return rc;
			}
			case 78:
			case 83:
				nameEvents(wizMsg == 78 ? "statusNames" : "userFieldNames", wizMsg == 78 ? 111 : 112, readInts(in));
				return 0;
			case 79:
			case 82:
				names(wizMsg == 79 ? "statusNames" : "userFieldNames", 0, readInts(in), out);
				return 0;
			case 80:
				return tagsFromFilter(in, out);
			case 81:
				out.writeUTF(plant.text("applicationName", ""));
				return 0;
			case 84:
				out.writeInt(plant.number("imageProfile", 1, 0));
				return 0;
			case 85:
				out.writeInt(plant.number("timeOut", 0, 10000));
				return 0;
			case 86:
				chartFont(out);
				return 0;
			case 87:
				out.writeInt(plant.number("legendVertical", 0, 0));
				return 0;
			case 88:
				out.writeInt(plant.number("labelTagDesc", 0, 0));
				return 0;
			case 90:
			{
				boolean mapper = false;
				for (int id : readInts(in))
					mapper |= plant.tag(id) != null && plant.tag(id).shortName().equals("WIZTGM_INDEX");
				out.writeInt(mapper ? 1 : 0);
				return 0;
			}
			case 91:
			case 93:
			{
				int rc = 0;
				for (int id : readInts(in))
				{
					Tag t = plant.tag(id);
					rc = t == null ? 5 : rc;
					if (wizMsg == 91)
						out.writeUTF(t == null ? "" : t.name);
					else
						out.writeDouble(t != null && t.value instanceof Double ? (Double)t.value : 0);
				}
				return rc;
			}
			case 92:
			{
				Tag t = plant.tag(in.readInt());
				in.readDouble();
				if (t == null)
					return 5;
				clientId = plant.nextClient++;
				stnId = t.station + 1;
				return 0;
			}
			case 94:
				clientId = 0;
				return 0;
			case 95:
				clientId = in.readInt();
				stnId = in.readInt();
				return 0;
			case 96:
				out.writeInt(clientId);
				out.writeInt(stnId);
				return clientId == 0 ? 5 : 0;
			case 97:
			{
				int mode = in.readInt();
				return plant.recipe(mode, in.readUTF(), in.readUTF());
			}
			case 98:
			{
				Map<String, String[]> saved = plant.recipes.get(in.readUTF());
				out.writeInt(saved == null ? 0 : saved.size());
				if (saved == null)
					return 5;
				for (Map.Entry<String, String[]> r : saved.entrySet())
				{
					out.writeUTF(r.getKey());
					out.writeUTF(r.getValue()[0]);
				}
				return 0;
			}
			case 99:
			{
				Session s = plant.sessions.get(in.readUTF());
				in.readInt();
				out.writeInt(s == null ? 0 : 1);
				out.writeUTF(s == null ? "" : s.user.name);
				return 0;
			}
			case 113:
				out.writeInt(plant.number("virtualKeyboard", 0, 0));
				return 0;
			case 114:
				maxAlarms(out);
				return 0;
			case 115:
				out.writeDouble(Double.parseDouble(plant.field("imageProfile", 0, "1")));
				out.writeInt(plant.number("imageProfile", 1, 0));
				return 0;
			case 116:
				chartFont(out);
				out.writeInt(plant.number("labelTagDesc", 0, 0));
				out.writeInt(plant.number("legendVertical", 0, 0));
				stations(out);
				return 0;
			case 117:
			{
				studio = true;
				int[] status = readInts(in), fields = readInts(in);
				out.writeUTF(plant.text("classesVersion", Version.VERSION));
				out.writeUTF(plant.text("applicationName", ""));
				out.writeInt(plant.number("virtualKeyboard", 0, 0));
				locale(out);
				out.writeInt(plant.number("timeOut", 0, 10000));
				names("statusNames", 0, status, out);
				names("userFieldNames", 0, fields, out);
				return 0;
			}
			case 118:
			{
				buttons(in.readUTF(), out);
				names("alarmClasses", 16, null, out);
				maxAlarms(out);
				nameEvents("statusNames", 111, readInts(in));
				nameEvents("userFieldNames", 112, readInts(in));
				return 0;
			}
			default:
				in.skipNBytes(paramSize);
				return 5;
		}
	}

	private static int[] readInts(DataInputStream in) throws IOException
	{
		int[] ids = new int[in.readInt()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = in.readInt();
		return ids;
	}

	private static List<AlarmFilter> readFilters(DataInputStream in) throws IOException
	{
		List<AlarmFilter> list = new ArrayList<AlarmFilter>();
		for (int n = in.readInt(); n > 0; n--)
		{
			AlarmFilter f = new AlarmFilter();
			f.minSeverity = in.readInt();
			f.maxSeverity = in.readInt();
			f.minZone = in.readInt();
			f.maxZone = in.readInt();
			f.classMask = in.readInt();
			f.numOfStns = in.readInt();
			f.stnNames = new String[f.numOfStns];
			for (int i = 0; i < f.numOfStns; i++)
				f.stnNames[i] = in.readUTF();
			for (int i = 0; i < 5; i++)
				f.userFields[i] = in.readUTF();
			f.familyPrefix = in.readUTF();
			f.allStations = in.readInt();
			list.add(f);
		}
		return list;
	}

	/** The URL of a history file on the HTTP side, at the address the client reached. */
	private String url(String file)
	{
		String host = socket.getLocalAddress().getHostAddress();
		return "http://" + (host.indexOf(':') < 0 ? host : "[" + host + "]") + ":" + server.httpPort + "/history/" + file;
	}

	/** The value a read sees; mode 18 reads what the device holds under a lock. */
	private static Object value(Tag t, int mode)
	{
		return t == null ? null : mode == 18 && t.lockExpiry != 0 ? t.device : t.value;
	}

	private static int readRc(Tag t)
	{
		return t == null ? 5 : t.commError ? 7 : 0;
	}

	/**
	 * A page of at most 200 names, sorted, from the first name not below the key: with "STATION:key"
	 * the station's names without the station, else all full names.
	 */
	private int tagList(int types, String prefix, Body out) throws IOException
	{
		int colon = prefix.lastIndexOf(':');
		List<String> names = new ArrayList<String>();
		for (Tag t : plant.tags.values())
		{
			String name = colon < 0 ? t.name : t.stationName().equals(prefix.substring(0, colon)) ? t.shortName() : null;
			if (name != null && name.compareTo(prefix.substring(colon + 1)) >= 0)
				names.add(name);
		}
		names.sort(null);
		names = names.subList(0, Math.min(names.size(), 200));
		out.writeInt(names.size());
		for (String name : names)
			out.writeUTF(name);
		return 0;
	}

	private int definition(Tag t, Body out) throws IOException
	{
		out.writeInt(t == null ? -1 : t.id);
		out.writeInt(t == null ? 0 : t.address.isEmpty() ? 1 : 2);
		out.writeInt(t == null ? 0 : t.format);
		out.writeInt(t == null ? 0 : t.level);
		out.writeDouble(t == null ? 0 : t.low);
		out.writeDouble(t == null ? 0 : t.high);
		out.writeInt(t != null && t.isString() ? (int)t.high : 0);
		out.writeUTF(t == null ? "" : t.description);
		out.writeUTF(t == null ? "" : t.name);
		return t == null ? 5 : 0;
	}

	/** Op 1 subscribes, 2 unsubscribes, 5 subscribes and sends the current values at once. */
	private int tagEvents(int op, int mode, int n, DataInputStream in) throws IOException
	{
		int rc = 0;
		for (int i = 0; i < n; i++)
		{
			Tag t = plant.tag(in.readInt());
			if (t == null)
				rc = 5;
			else if (op == 2)
				tags.remove(t.id);
			else
			{
				tags.add(t.id);
				if (op == 5)
					plant.sendValue(this, t);
			}
		}
		return rc;
	}

	/**
	 * Alarm events (18) or most-severe states (19) for a list of filters: op 1 adds, 2 removes all,
	 * 5 replaces and, for 18, sends the active alarms the filters take.
	 */
	private int alarmEvents(int wizMsg, int op, List<AlarmFilter> filters) throws IOException
	{
		List<AlarmFilter> list = wizMsg == 18 ? alarmFilters : severFilters;
		if (op != 1)
			list.clear();
		if (op != 2)
			list.addAll(filters);
		if (wizMsg == 18 && op == 5)
			for (Alarm a : plant.alarms.values())
				if (watches(a))
					plant.sendStarted(this, a);
		if (wizMsg == 19)
		{
			severStates.clear();
			for (int i = 0; i < severFilters.size(); i++)
				severStates.add(-1);
			plant.mostSevere();
		}
		return 0;
	}

	/** The filters the acknowledge queries (45, 48, 49) number: those of 18, else those of 19 (a visualizer's). */
	private List<AlarmFilter> ackFilters()
	{
		return alarmFilters.isEmpty() ? severFilters : alarmFilters;
	}

	/** rc 0 when the session is logged in, else 2, or 51 past the maxClients registered connections; a studio registration sends 402 to the session's older studio connections. */
	private int register(boolean studio, String page, String id)
	{
		if (!plant.sessions.containsKey(id))
			return 2;
		int clients = 0;
		for (Connection c : plant.connections)
			if (c != this && !c.session.isEmpty())
				clients++;
		if (session.isEmpty() && clients >= plant.number("maxClients", 0, Integer.MAX_VALUE))
			return 51;
		if (studio)
			for (Connection c : plant.connections)
				if (c != this && c.studio && c.session.equals(id))
					c.inform(402, new Body());
		session = id;
		this.studio |= studio;
		System.out.println("registered " + (studio ? "studio " : "") + page + ", session " + id);
		return 0;
	}

	private int login(User u, Body out) throws IOException
	{
		out.writeInt(u == null ? 0 : 1);
		out.writeUTF(u == null ? "" : u.name);
		out.writeUTF(u == null ? "" : u.password);
		out.writeUTF(u == null ? "" : plant.newSession(u));
		return 0;
	}

	/** Ends the session and sends 400 to its other studio connections. */
	private void logout(String id)
	{
		Session s = plant.sessions.remove(id);
		if (s == null)
			return;
		System.out.println("logout " + s.user.name + ", session " + id);
		for (Connection c : plant.connections)
			if (c != this && c.studio && c.session.equals(id))
				c.inform(400, new Body());
	}

	/** The annunciator's 11 buttons: allowed when the user's level reaches the button's in buttonLevels. */
	private void buttons(String user, Body out) throws IOException
	{
		User u = plant.users.get(user);
		for (int i = 0; i < 11; i++)
			out.writeInt(u != null && u.level >= plant.number("buttonLevels", i, 1) ? 1 : 0);
	}

	/** The names of a list setting, by the given ids or the first count of them. */
	private void names(String key, int count, int[] ids, Body out) throws IOException
	{
		for (int i = 0; i < (ids == null ? count : ids.length); i++)
			out.writeUTF(plant.field(key, ids == null ? i : ids[i], ""));
	}

	/** Sends the names (111 or 112) at once; they never change while the stand-in runs. */
	private void nameEvents(String key, int wizMsg, int[] ids) throws IOException
	{
		Body b = new Body();
		b.writeInt(ids.length);
		names(key, 0, ids, b);
		inform(wizMsg, b);
	}

	private void stations(Body out) throws IOException
	{
		out.writeInt(1);
		out.writeInt(plant.stations.size());
		for (String s : plant.stations)
			out.writeUTF(s);
	}

	private void locale(Body out) throws IOException
	{
		TimeZone zone = TimeZone.getTimeZone(plant.text("timeZone", TimeZone.getDefault().getID()));
		long now = System.currentTimeMillis();
		for (int i = 0; i < 5; i++)
			out.writeInt(plant.number("locale", i, 0));
		out.writeInt(zone.getOffset(now));
		out.writeByte(zone.inDaylightTime(new Date(now)) ? 1 : 0);
		out.writeLong(now);
		out.writeUTF(zone.getID());
	}

	private void maxAlarms(Body out) throws IOException
	{
		out.writeInt(plant.number("maxAlarms", 0, -1));
		out.writeInt(plant.number("maxAlarms", 1, -1));
	}

	private void chartFont(Body out) throws IOException
	{
		String name = plant.field("chartFont", 0, ""), size = plant.field("chartFont", 1, "");
		out.writeInt(name.isEmpty() ? 0 : 1);
		if (!name.isEmpty())
			out.writeUTF(name);
		out.writeInt(size.isEmpty() ? 0 : 1);
		if (!size.isEmpty())
			out.writeInt(Integer.parseInt(size));
	}

	/** A navigator of the settings: name | description | colour | always select | open in existing window | zone numbers. */
	private int navigator(String name, Body out) throws IOException
	{
		for (String[] f : plant.items("navigator"))
			if (f[0].equals(name))
			{
				String[] numbers = f[5].split("\\s+");
				boolean control = false;
				for (String z : numbers)
					control |= !plant.zones.get(Integer.valueOf(z))[2].isEmpty();
				out.writeInt(0);
				out.writeInt(1);
				out.writeInt(control ? 1 : 0);
				out.writeInt(Long.decode(f[2]).intValue());
				out.writeInt(Integer.parseInt(f[3]));
				out.writeInt(Integer.parseInt(f[4]));
				out.writeUTF(f[1]);
				out.writeInt(numbers.length);
				for (String z : numbers)
				{
					String[] zone = plant.zones.get(Integer.valueOf(z));
					Tag t = plant.tag(zone[2]);
					out.writeUTF(zone[1]);
					out.writeUTF(zone[0]);
					out.writeUTF(zone[2]);
					out.writeInt(t == null ? 65535 : t.id);
				}
				return 0;
			}
		out.writeInt(5);
		return 5;
	}

	private int lockDefinitions(DataInputStream in, Body out) throws IOException
	{
		List<Tag> list = new ArrayList<Tag>();
		int rc = 0;
		for (int id : readInts(in))
			if (plant.tag(id) == null)
				rc = 5;
			else
				list.add(plant.tag(id));
		out.writeInt(list.size());
		for (Tag t : list)
		{
			out.writeInt(t.id);
			out.writeInt(t.lockExpiry != 0 ? 1 : 0);
			out.writeInt(t.format);
			out.writeUTF(t.name);
			out.writeUTF(t.description);
			out.writeUTF((t.lockExpiry != 0 ? t.device : t.value).toString());
			out.writeUTF(t.lockedValue);
			out.writeLong(t.lockExpiry);
			out.writeUTF(t.address);
			out.writeInt(t.station + 1);
		}
		return rc;
	}

	/**
	 * Up to tagCount ids from beginTagId on whose tags one of the filters takes: name and address
	 * patterns (a prefix, * and ? as wildcards), the driver number (the station's, from 1) between
	 * the VPI bounds, the type bits and the stations.
	 */
	private int tagsFromFilter(DataInputStream in, Body out) throws IOException
	{
		int begin = in.readInt(), count = in.readInt();
		List<TagFilter> filters = new ArrayList<TagFilter>();
		for (int n = in.readInt(); n > 0; n--)
		{
			TagFilter f = new TagFilter();
			f.tagName = in.readUTF();
			f.plcAddress = in.readUTF();
			f.minVPI = in.readInt();
			f.maxVPI = in.readInt();
			f.tagType = in.readInt();
			f.stnNames = new String[in.readInt()];
			for (int i = 0; i < f.stnNames.length; i++)
				f.stnNames[i] = in.readUTF();
			filters.add(f);
		}
		List<Integer> ids = new ArrayList<Integer>();
		for (Tag t : plant.tags.values())
			for (TagFilter f : filters)
			{
				int kind = t.isString() ? 4 : t.format == 6 ? 2 : 1, source = t.address.isEmpty() ? 8 : 16;
				if (t.id >= begin && ids.size() < count && !ids.contains(t.id) && like(f.tagName, t.shortName())
					&& like(f.plcAddress, t.address) && (f.maxVPI == 0 || (t.station + 1 >= f.minVPI && t.station + 1 <= f.maxVPI))
					&& ((f.tagType & 7) == 0 || (f.tagType & kind) != 0) && ((f.tagType & 0x78) == 0 || (f.tagType & source) != 0)
					&& ((f.tagType & 0x80) == 0 || t.lockExpiry != 0)
					&& (f.stnNames.length == 0 || java.util.Arrays.asList(f.stnNames).contains(t.stationName())))
					ids.add(t.id);
			}
		out.writeInt(begin);
		out.writeInt(ids.size());
		for (int id : ids)
			out.writeInt(id);
		return 0;
	}

	private static boolean like(String pattern, String s)
	{
		return s.matches("(?i)\\Q" + pattern.replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q") + "\\E.*");
	}
}
