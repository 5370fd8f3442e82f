/*
 * The constructor fetches and parses the file at once. parseFilters checks the root element, turns
 * each alarm filter child into an AlarmFilter through parseFilter, and stores the list with
 * setAlarmFilter as its last step. If reading or parsing fails, fileExist is cleared and the array
 * stays empty. The other methods work on the array in memory, by position, replacing it with a
 * resized copy to add or remove; none of them writes to the file.
 */
package mivinix.util;

import java.applet.Applet;
import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import mivinix.datatypes.Alarm;
import mivinix.datatypes.AlarmFilter;

/**
 * Reads the alarm filter definitions from "afm.xml", resolved relative to the applet's document
 * base, into an array of AlarmFilter. The element names are the constants of AlarmFilter.
 */
public class AlarmFilterParser extends WizXmlParser
{
	public static final String FILE_NAME = "afm.xml";

	/**
	 * Starts empty so the getters and getNumOfDefFilters give zero filters when the file is
	 * missing or unreadable.
	 */
	private AlarmFilter[] alarmFilterArray = new AlarmFilter[0];

	public AlarmFilterParser(Applet applet, ResourceHandler allRh)
	{
		annRh = allRh;
		try
		{
			URL url = new URL(applet.getDocumentBase(), FILE_NAME);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(url.openStream());
			parseFilters(document.getDocumentElement());
		}
		catch (Exception e)
		{
			// the file could not be read or parsed
			fileExist = false;
			System.out.println(e);
		}
	}

	private void parseFilters(Node filters) throws Exception
	{
		// A wrong root element throws, and the constructor's catch treats it like an unreadable
		// file.
		if (!AlarmFilter.FILTERS.equals(filters.getNodeName()))
			throw new Exception("No " + AlarmFilter.FILTERS + " element in " + FILE_NAME);
		Vector filterVec = new Vector();
		for (Node n = getFirstChild(filters); n != null; n = getNextSibling(n))
		{
			// Children with any other name are ignored.
			if (AlarmFilter.ALARMFILTER.equals(n.getNodeName()))
				filterVec.addElement(parseFilter(n));
		}
		setAlarmFilter(filterVec);
	}

	private AlarmFilter parseFilter(Node filterNode)
	{
		AlarmFilter filter = new AlarmFilter();
		// Defaults of no stations and blank user fields, so a filter whose file entry omits them
		// still has defined values.
		filter.stnNames = new String[0];
		for (int i = 0; i < Alarm.MAX_USER_FIELD; i++)
			filter.userFields[i] = "";

		for (Node n = getFirstChild(filterNode); n != null; n = getNextSibling(n))
		{
			String name = n.getNodeName();
			// An element with no content is skipped, leaving that field at its default.
			if (!n.hasChildNodes())
				continue;
			if (name.equals(AlarmFilter.NAME))
				filter.name = getStrChildVal(n);
			else if (name.equals(AlarmFilter.DESCRIPTION))
				filter.description = getStrChildVal(n);
			else if (name.equals(AlarmFilter.MINSEV))
				filter.minSeverity = getIntChildVal(n);
			else if (name.equals(AlarmFilter.MAXSEV))
				filter.maxSeverity = getIntChildVal(n);
			else if (name.equals(AlarmFilter.MINZONE))
				filter.minZone = getIntChildVal(n);
			else if (name.equals(AlarmFilter.MAXZONE))
				filter.maxZone = getIntChildVal(n);
			else if (name.equals(AlarmFilter.ALARMCLASS))
				filter.classMask = getIntChildVal(n);
			else if (name.equals(AlarmFilter.ALARMFAMILY))
				filter.familyPrefix = getStrChildVal(n);
			else if (name.equals(AlarmFilter.ALLSTATIONS))
				filter.allStations = getIntChildVal(n);
			else if (name.equals(AlarmFilter.STATIONLIST))
			{
				Vector stns = new Vector();
				for (Node s = getFirstChild(n); s != null; s = getNextSibling(s))
				{
					// Each station entry counts only if its first child is the station name
					// element and has content; other entries are dropped.
					Node stnName = getFirstChild(s);
					if (stnName != null && stnName.getNodeName().equals(AlarmFilter.STATIONNAME) && stnName.hasChildNodes())
						stns.addElement(getStrChildVal(stnName));
				}
				String[] names = new String[stns.size()];
				stns.copyInto(names);
				filter.setStations(names);
			}
			else if (name.equals(AlarmFilter.USERFIELDLIST))
			{
				int i = 0;
				// User fields are positional. i advances for every child, so a child without a
				// field element leaves its slot blank but still uses it. For example, a field in
				// the third child goes to userFields[2]. Children past MAX_USER_FIELD are ignored.
				for (Node u = getFirstChild(n); u != null && i < Alarm.MAX_USER_FIELD; u = getNextSibling(u), i++)
				{
					Node field = getFirstChild(u);
					if (field != null && field.getNodeName().equals(AlarmFilter.FIELD) && field.hasChildNodes())
						filter.userFields[i] = getStrChildVal(field);
				}
			}
		}
		return filter;
	}

	public AlarmFilter[] getAlarmFilter()
	{
		return alarmFilterArray;
	}

	public void setAlarmFilter(Vector filters)
	{
		alarmFilterArray = new AlarmFilter[filters.size()];
		filters.copyInto(alarmFilterArray);
	}

	public int getNumOfDefFilters()
	{
		return alarmFilterArray.length;
	}

	public void changeAlarmFilter(AlarmFilter filter, int pos)
	{
		// pos must be an existing index; the array does not grow here.
		alarmFilterArray[pos] = filter;
	}

	public void addAlarmFilter(AlarmFilter filter)
	{
		// For example, with three filters a new array of four is made and the filter lands at
		// index 3.
		AlarmFilter[] tmp = new AlarmFilter[alarmFilterArray.length + 1];
		System.arraycopy(alarmFilterArray, 0, tmp, 0, alarmFilterArray.length);
		tmp[alarmFilterArray.length] = filter;
		alarmFilterArray = tmp;
	}

	public String[] getAlarmFilterName()
	{
		// Names follow array order, so a name's index is the one getAlarmFilterByIndex takes.
		String[] names = new String[alarmFilterArray.length];
		for (int i = 0; i < names.length; i++)
			names[i] = alarmFilterArray[i].name;
		return names;
	}

	public AlarmFilter getAlarmFilterByIndex(int i)
	{
		return alarmFilterArray[i];
	}

	public String getFilterNameByIndex(int i)
	{
		return alarmFilterArray[i].name;
	}

	public void removeElementAt(int i)
	{
		// i must be an existing index. For example, with four filters and i = 1, element 0 is
		// copied, then the two elements from index 2 move to indexes 1 and 2.
		AlarmFilter[] tmp = new AlarmFilter[alarmFilterArray.length - 1];
		System.arraycopy(alarmFilterArray, 0, tmp, 0, i);
		System.arraycopy(alarmFilterArray, i + 1, tmp, i, alarmFilterArray.length - i - 1);
		alarmFilterArray = tmp;
	}
}
