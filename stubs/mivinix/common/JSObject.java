/*
 * Stand-in for the browser's JavaScript window and document that an applet page scripts. The
 * host here (a JNLP applet, no browser page) has neither, and Java 17 has no
 * JSObject.getWindow. The document keeps its cookies in memory for the life of the JVM, as a
 * browser keeps them for its pages, and eval only prints the script it is asked to run.
 */
package mivinix.common;

import java.applet.Applet;
import java.util.LinkedHashMap;
import java.util.Map;

class JSObject
{
	private static final JSObject window = new JSObject();
	private static final JSObject document = new JSObject();
	private static final Map<String, String> cookies = new LinkedHashMap<String, String>();

	static JSObject getWindow(Applet applet)
	{
		return window;
	}

	/**
	 * Only window.document and document.cookie exist here; other members give null, unlike a
	 * browser's JSObject.
	 */
	Object getMember(String name)
	{
		if (this == window && name.equals("document"))
			return document;
		if (this == document && name.equals("cookie"))
		{
			synchronized (cookies)
			{
				StringBuilder s = new StringBuilder();
				for (Map.Entry<String, String> c : cookies.entrySet())
					s.append(s.length() > 0 ? "; " : "").append(c.getKey()).append('=').append(c.getValue());
				return s.toString();
			}
		}
		return null;
	}

	/**
	 * Setting document.cookie to "name=value;attributes" stores the cookie; an empty value or an
	 * expiry in the past removes it.
	 */
	void setMember(String name, Object value)
	{
		if (this != document || !name.equals("cookie"))
			return;
		String[] parts = value.toString().split(";");
		int eq = parts[0].indexOf('=');
		if (eq < 0)
			return;
		String key = parts[0].substring(0, eq).trim();
		String val = parts[0].substring(eq + 1);
		synchronized (cookies)
		{
			if (val.length() == 0)
				cookies.remove(key);
			else
				cookies.put(key, val);
		}
	}

	Object eval(String script)
	{
		System.out.println("JavaScript: " + script);
		return null;
	}
}
