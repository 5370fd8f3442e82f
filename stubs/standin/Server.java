/*
 * Plain stand-in for the plant's runtime server, which commands the plant's machines and can't be
 * had here. It takes the Requester connections of the applets on the protocol port, serves the web
 * root, the built jar and the zipped history files over HTTP, both on this machine only, and sends
 * every connection a keep-alive inform each second. A line "set <TAG> <value>" or
 * "status <TAG> error|ok" on its standard input stands in for the plant's devices.
 *
 *     java -cp target/mivinix.jar standin.Server stubs/standin/server.cfg
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class Server
{
	final Plant plant;
	/** The ports taken by start. */
	public int port, httpPort;
	private ServerSocket listener;
	private HttpServer http;
	private ExecutorService httpThreads;
	private Timer timer;

	public Server(String settingsFile) throws IOException
	{
		plant = new Plant(settingsFile);
	}

	public static void main(String[] args) throws IOException
	{
		Server server = new Server(args.length > 0 ? args[0] : "stubs/standin/server.cfg");
		server.start(server.plant.number("port", 0, 3028), server.plant.number("httpPort", 0, 8080));
		System.out.println("stand-in runtime server: protocol port " + server.port + ", http://localhost:" + server.httpPort + "/");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; )
			System.out.println(server.command(line.trim().split("\\s+", 3)));
	}

	/** Listens on the ports, 0 for any free one. */
	public void start(int port, int httpPort) throws IOException
	{
		InetAddress local = InetAddress.getLoopbackAddress();
		listener = new ServerSocket();
		listener.setReuseAddress(true);
		listener.bind(new InetSocketAddress(local, port));
		this.port = listener.getLocalPort();
		http = HttpServer.create(new InetSocketAddress(local, httpPort), 0);
		http.createContext("/", this::serve);
		httpThreads = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "standin http");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(httpThreads);
		http.start();
		this.httpPort = http.getAddress().getPort();
		new Thread(this::accept, "standin accept").start();
		timer = new Timer("standin keep-alive", true);
		timer.schedule(new TimerTask()
		{
			public void run()
			{
				synchronized (plant)
				{
					try
					{
						plant.expireLocks();
					}
					catch (IOException e)
					{
					}
					for (Connection c : plant.connections)
						c.inform(300, new Plant.Body());
				}
			}
		}, 1000, 1000);
	}

	/** Closes the ports and every connection; the plant's state stays for a later start. */
	public void stop() throws IOException
	{
		listener.close();
		http.stop(0);
		httpThreads.shutdown();
		timer.cancel();
		synchronized (plant)
		{
			for (Connection c : new ArrayList<Connection>(plant.connections))
				c.close();
		}
	}

	private void accept()
	{
		try
		{
			while (true)
			{
				Socket s = listener.accept();
				new Connection(this, s).start();
			}
		}
		catch (IOException e)
		{
		}
	}

	/** A console line: "set <TAG> <value>" writes the tag as its device, "status <TAG> error|ok" sets its state. */
	String command(String[] words)
	{
		synchronized (plant)
		{
			Plant.Tag t = words.length == 3 ? plant.tag(words[1]) : null;
			try
			{
				if (t != null && words[0].equals("set"))
				{
					int rc = plant.write(t, words[2], 0, true);
					return rc == 0 ? t.name + " = " + t.value : "refused, rc " + rc;
				}
				if (t != null && words[0].equals("status") && words[2].matches("error|ok"))
				{
					plant.setStatus(t, words[2].equals("error"));
					return t.name + (t.commError ? ": communication error" : ": ok");
				}
			}
			catch (IOException e)
			{
				return e.toString();
			}
			return "commands: set <TAG> <value>, status <TAG> error|ok";
		}
	}

	/** GET or HEAD of /mivinix.jar (the jar setting), /history/... (history files) or a file of the web root. */
	private void serve(HttpExchange x) throws IOException
	{
		String path = x.getRequestURI().getPath();
		byte[] data = null;
		File file = null;
		if (path.startsWith("/history/"))
			synchronized (plant)
			{
				data = plant.historyFile(path.substring(9));
			}
		else if (path.equals("/mivinix.jar"))
			file = new File(plant.text("jar", "target/mivinix.jar"));
		else
		{
			File root = new File(plant.text("webRoot", "src/main/webapp")).getCanonicalFile();
			file = new File(root, path).getCanonicalFile();
			if (!file.toPath().startsWith(root.toPath()))
				file = null;
		}
		if (file != null && file.isFile())
		{
			data = Files.readAllBytes(file.toPath());
			x.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(
				Instant.ofEpochMilli(file.lastModified()).atOffset(ZoneOffset.UTC)));
		}
		x.getResponseHeaders().set("Cache-Control", "no-cache");
		if (data == null)
			x.sendResponseHeaders(404, -1);
		else
		{
			String type = URLConnection.guessContentTypeFromName(path);
			x.getResponseHeaders().set("Content-Type", type != null ? type
				: path.endsWith(".jnlp") ? "application/x-java-jnlp-file" : path.endsWith(".asp") ? "text/html" : "application/octet-stream");
			boolean head = x.getRequestMethod().equals("HEAD");
			if (head)
				x.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
			x.sendResponseHeaders(200, head ? -1 : data.length);
			if (!head)
				x.getResponseBody().write(data);
		}
		x.close();
	}
}
