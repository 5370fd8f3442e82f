/*
 * Writes a chart's settings as an HTML page holding one applet tag with PARAM lines, and skips
 * most values that equal those of a freshly built JCChart. saveParams drives the whole save. It
 * binds the output stream, writes the page head, then the chart's own params. Next it hands this
 * driver to the footer, header, legend, chart area, data views and labels, which call writeParam
 * back with their own name prefixes. Last, it writes the page tail and closes the stream. Every
 * write locks on the chart and prints IOExceptions instead of throwing them, so a failed save
 * still runs to the end.
 */
package jclass.chart;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.TimeZone;

import jclass.util.JCUtilConverter;

/**
 * The footer, header, legend, chart area, data views and labels each receive this object in their
 * saveParams calls and write their own PARAM lines through its writeParam overloads.
 */
class JCChartHTMLSave implements HTMLSaveDriver
{
	// ---------------------------------------------------------------------
	//    Output Stream Save Instance Variables
	// ---------------------------------------------------------------------
	private OutputStream saveParamStream = null;
	/**
	 * This wraps saveParamStream and carries every write. It stays null until setSaveParamStream
	 * runs, so a write before that throws NullPointerException.
	 */
	private DataOutputStream outputParamStream = null;

	/**
	 * The chart being saved, which is also the lock taken around each write.
	 */
	private JCChart chart;

	/**
	*	Instantiates a new HTML Save Driver
	*/
	JCChartHTMLSave(JCChart aJCChart)
	{
		this.chart = aJCChart;
	}

	// ----------------------------------------------------------------
	//     HTML Save Strategy
	// ----------------------------------------------------------------
	/**
	*	Closes the Save Params Stream
	*	This method should inlcude any cleaning up required when
	*   	finished saving the Param list to an output stream
	*/
	void closeSaveParams()
	{
		// These tags close, in reverse order, the APPLET, BODY and HTML elements opened by
		// initSaveParams. Closing the data stream also closes the wrapped file stream.
		synchronized (chart)
		{
			// End the stream adds at the bottom of the html file
			try 
			{
				outputParamStream.writeBytes("</APPLET>\n");
				outputParamStream.writeBytes("</BODY>\n");
				outputParamStream.writeBytes("</HTML>\n");
				outputParamStream.close();
			} catch (java.io.IOException e)
			{	
				e.printStackTrace();
			}
			// Clearing this makes the next getSaveParamStream open chart.html again rather than
			// hand back the closed stream.
			saveParamStream = null;
		}
	}
	
	/**
	 * Opens chart.html in the working directory when no open stream is held and reuses it until a
	 * save closes it. On failure it prints the error and returns null.
	 */
	public OutputStream getSaveParamStream()
	{
		if (saveParamStream == null)
		{
			try
			{
				// Without the append flag this truncates any existing chart.html, so each save
				// replaces the previous page.
				FileOutputStream outputStream = new FileOutputStream("chart.html");
				saveParamStream = outputStream;
			} catch(IOException e)
			{
				System.out.println("Cannot assign outputstream");
				e.printStackTrace();
			}
		}
		return saveParamStream;
	}

	/**
	*	Initializes the save stream
	*	This method can be overridden by sub classes to provide initialization
	*   	of the Param list to a specific output stream. For example <PARAM NAME=param VALUE=...>
	*	to a HTML stream
	*/
	void initSaveParams(String ChartType)
	{
		synchronized (chart)
		{
			// Set up html heading
			try
			{
				outputParamStream.writeBytes("<HTML>\n");
				outputParamStream.writeBytes("<HEAD>\n");
				outputParamStream.writeBytes("<TITLE>" + ChartType + "</TITLE>\n");
				outputParamStream.writeBytes("</HEAD>\n");
				outputParamStream.writeBytes("<BODY>\n");
				outputParamStream.writeBytes("<CENTER><H2>" + ChartType + "</H2></CENTER>\n");
				// The applet size is the chart's current size, so a 400 by 300 chart gives
				// HEIGHT=300 WIDTH=400. ChartType is inserted into the title and heading as is.
				outputParamStream.writeBytes("<APPLET CODE=jclass/chart/" + "JCChartApplet" +".class CODEBASE=\"../../..\" HEIGHT=" + chart.size().height + " WIDTH=" + chart.size().width + ">\n");
			
			} catch (java.io.IOException e)
			{	
				e.printStackTrace();
			}
		}
	}

	// ----------------------------------------------------------------
	//     Public Methods
	// ----------------------------------------------------------------
	/**
	* 	Saves the chart Params to an output stream
	*/
	public void saveParams(String ChartType)
	{
		// A new chart with default settings is the baseline for every two-value writeParam, which
		// writes a value only when it differs.
		JCChart defaults = new JCChart();
		// Both tables are rebuilt on every save. dataviewHashtable maps each data view's name to
		// the param prefix it is saved under.
		chart.indexHashtable = new Hashtable<>();
		chart.dataviewHashtable = new Hashtable<>();
	ChartDataView dataview;

	// The stream must be bound before initSaveParams writes the header, or every write would go to
	// a null stream.
	setSaveParamStream(getSaveParamStream());
	initSaveParams(ChartType);

	writeParam("background",defaults.getBackground(),chart.getBackground());
	writeParam("foreground",defaults.getForeground(),chart.getForeground());
	writeParam("font",defaults.getFont(),chart.getFont());
	writeParam("doubleBuffer", defaults.getDoubleBuffer(), chart.getDoubleBuffer());
		String chartTrigger = null;
		String chartEvent = null;
		// Triggers are written whatever the defaults hold, one line per trigger, with the action
		// as the name and the modifiers as the value. Two triggers with the same action give two
		// lines with the same name.
		for (int j =0;j<chart.getNumTriggers();j++)
		{
			chartTrigger = JCUtilConverter.fromEnum(chart.getTrigger(j).getModifiers(),JCChart.eventMod_strings,JCChart.eventMod_values);
			chartEvent =JCUtilConverter.fromEnum(chart.getTrigger(j).getAction(),JCChart.eventAction_strings,JCChart.eventAction_values);
			writeParam(chartEvent + "Trigger",chartTrigger);
		}
	
		writeParam("resetKey",defaults.getResetKey(),chart.getResetKey());
		writeParam("cancelKey",defaults.getCancelKey(),chart.getCancelKey());
		// Border types are compared as their converted strings, so a change shows only when the
		// two enum values map to different strings.
		writeParam("borderType",JCUtilConverter.fromEnum(defaults.getBorderType(),ChartRegion.border_strings,ChartRegion.border_values),JCUtilConverter.fromEnum(chart.getBorderType(),ChartRegion.border_strings,ChartRegion.border_values));
		writeParam("borderWidth",defaults.getBorderWidth(),chart.getBorderWidth());
		writeParam("allowUserChanges",defaults.getAllowUserChanges(),chart.getAllowUserChanges());

	writeParam("leftMargin",defaults.getLeftMargin(),chart.getLeftMargin());
	writeParam("rightMargin",defaults.getRightMargin(),chart.getRightMargin());
	writeParam("topMargin",defaults.getTopMargin(),chart.getTopMargin());
	writeParam("bottomMargin",defaults.getBottomMargin(),chart.getBottomMargin());
	writeParam("offset",defaults.getOffset(),chart.getOffset());	
	
	
	// Footer
	chart.getFooter().saveParams("footer",this);

	// Header
	chart.getHeader().saveParams("header",this);

	// Legend
	chart.getLegend().saveParams("legend",this);

	// ChartArea
	chart.getChartArea().saveParams("chartArea",this);

	// isBatched is written after the chart area has saved its params.
	writeParam("isBatched",defaults.getIsBatched(),chart.getIsBatched());

	// Data
	dataview = chart.getDataView(0);
	// The first data view uses the bare prefix "data" and gets no dataName line. With three views
	// the prefixes are data, data1 and data2, plus dataName1=data1 and dataName2=data2.
	if(dataview != null)
	{
		chart.dataviewHashtable.put(dataview.getName(), "data");
		dataview.saveParams("data",this);
	}
	// this is for multiple datasets only
	for (int i=1; i < chart.getNumData() ;i++)
	{
		chart.dataviewHashtable.put(chart.getDataView(i).getName(), new StringBuffer("data").append(i).toString());

		writeParam(new StringBuffer("dataName").append(i).toString(), new StringBuffer("data").append(i).toString());
		chart.getDataView(i).saveParams(new StringBuffer("data").append(i).toString(),this);
	}

	// Labels are numbered from one, so the label at index 0 is written as labelName1=label1 under
	// the prefix label1.
	for (int i = 0; i < chart.labels.size(); i++)
	{
		writeParam(new StringBuffer("labelName").append(i+1).toString(), new StringBuffer("label").append(i+1).toString());
		chart.getChartLabels(i).saveParams(new StringBuffer("label").append(i+1).toString(), this);
	}
	
	// This writes the page tail and closes the file, so the driver has no open stream until the
	// next save.
	closeSaveParams();
	
		
	}
	
	/**
	*	Sets the outputStream for the save Params list
	*	<p>This method must be called with a valid stream 
	*	before further save operations
	*	@param outputstream the stream to save to
	*/
	public void setSaveParamStream(java.io.OutputStream outputstream)
	{
		// This replaces any held stream without closing it. All later writes go to the new one.
		saveParamStream = outputstream;
		outputParamStream = new DataOutputStream(outputstream);
	}

	public void writeParam(String paramName, double paramValue)
	{
		synchronized (chart)
		{
			try
			{
				// writeBytes keeps only the low byte of each char, so characters outside Latin-1
				// come out altered. The double is written by string concatenation, for example 2.0
				// as "2.0".
				outputParamStream.writeBytes("<PARAM NAME=" + paramName + " VALUE=\"" + paramValue + "\">\n");
			} catch (java.io.IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void writeParam(String paramName, double defaultValue, double paramValue)
	{
		// A NaN value is never equal to anything, NaN included, so it is always written.
		if(defaultValue != paramValue)
		{
			synchronized (chart)
			{
				try
				{
					outputParamStream.writeBytes("<PARAM NAME=" + paramName + " VALUE=\"" + paramValue + "\">\n");
				} catch (java.io.IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public void writeParam(String paramName, int paramValue)
	{
		synchronized (chart)
		{
			try
			{
				outputParamStream.writeBytes("<PARAM NAME=" + paramName + " VALUE=\"" + paramValue + "\">\n");
			} catch (java.io.IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void writeParam(String paramName, int defaultValue, int paramValue)
	{
		if(defaultValue != paramValue)
		{
			synchronized (chart)
			{
				try
				{
					outputParamStream.writeBytes("<PARAM NAME=" + paramName + " VALUE=\"" + paramValue + "\">\n");
				} catch (java.io.IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public void writeParam(String paramName, Color paramValue)
	{
		if(paramValue == null) return;
		// The color becomes a string and then follows the single-String rules, so an empty
		// converted string writes nothing.
		writeParam(paramName, JCUtilConverter.fromColor(paramValue));
	}

	public void writeParam(String paramName, Color defaultValue, Color paramValue)
	{
		if(paramValue == null) return;
		// This test and the next can't both hold, so one call writes at most one line: always when
		// there is no default, otherwise only when equals reports a difference.
		if(defaultValue == null && paramValue != null)
		{
			synchronized (chart)
			{
				try
				{
					outputParamStream.writeBytes("<PARAM NAME=" + paramName + " VALUE=\"" + JCUtilConverter.fromColor(paramValue) + "\">\n");
				} catch (java.io.IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		if(paramValue != null && defaultValue != null && !defaultValue.equals(paramValue))
		{
			synchronized (chart)
			{
				try
				{
					outputParamStream.writeBytes("<PARAM NAME=" + paramName + " VALUE=\"" + JCUtilConverter.fromColor(paramValue) + "\">\n");
				} catch (java.io.IOException e)
				{
					e.printStackTrace();
				}
			}
		} 
	}

	public void writeParam(String paramName, Font paramValue)
	{
		if(paramValue == null) return;
		synchronized (chart)
		{
			try
			{
				outputParamStream.writeBytes("<PARAM NAME=" + paramName + " VALUE=\"" + JCUtilConverter.fromFont(paramValue) + "\">\n");
			} catch (java.io.IOException e)
			{
				e.printStackTrace();
			}
		}
		
	}

	public void writeParam(String paramName, Font defaultValue, Font paramValue)
	{	
		if(paramValue == null) return;
		// Fonts follow the same rule as colors: always written against a null default, and
		// otherwise only when not equal.
		if(defaultValue == null && paramValue != null)
		{
			synchronized (chart)
			{
				try
				{
					outputParamStream.writeBytes("<PARAM NAME=" + paramName + " VALUE=\"" + JCUtilConverter.fromFont(paramValue) + "\">\n");
				} catch (java.io.IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		if(paramValue != null && defaultValue != null && !defaultValue.equals(paramValue))
		{
			synchronized (chart)
			{
				try
				{
					outputParamStream.writeBytes("<PARAM NAME=" + paramName + " VALUE=\"" + JCUtilConverter.fromFont(paramValue) + "\">\n");
				} catch (java.io.IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}


	public void writeParam(String paramName, Insets defaultInsets, Insets insets)
	{
		// Unlike colors and fonts, a null default writes nothing here. Otherwise a difference in
		// any one of the four edges writes the whole insets.
		if(defaultInsets == null || insets == null) return;
		if(defaultInsets.top != insets.top || defaultInsets.bottom != insets.bottom || defaultInsets.right != insets.right || defaultInsets.left != insets.left)
		{
			synchronized (chart)
			{
				try
				{
					outputParamStream.writeBytes("<PARAM NAME=" + paramName + " VALUE=\"" + JCUtilConverter.fromInsets(insets) + "\">\n");
				} catch (java.io.IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public void writeParam(String paramName, String paramValue)
	{
		// Both null and the empty string write nothing in this overload.
		if (paramValue == null || paramValue.equals("")) return;
		synchronized (chart)
		{
			try
			{
				outputParamStream.writeBytes("<PARAM NAME=" + paramName + " VALUE=\"" + paramValue + "\">\n");
			} catch (java.io.IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void writeParam(String paramName, String defaultValue, String paramValue)
	{
		// This overload does not skip an empty string, so an empty value is written when the
		// default is null or differs.
		if (paramValue == null) return;
		if(paramValue != null && defaultValue == null)
		{
			synchronized (chart)
			{
				try
				{
					outputParamStream.writeBytes("<PARAM NAME=" + paramName + " VALUE=\"" + paramValue + "\">\n");
				} catch (java.io.IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		if(paramValue != null && defaultValue != null && !defaultValue.equals(paramValue))
		{
			synchronized (chart)
			{
				try
				{
					outputParamStream.writeBytes("<PARAM NAME=" + paramName + " VALUE=\"" + paramValue + "\">\n");
				} catch (java.io.IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public void writeParam(String paramName, java.util.Date paramValue)
	{
		synchronized (chart)
		{
			try
			{
				SimpleDateFormat formatter = null;
				// The date is formatted in the long date and time style of the default locale,
				// using the default time zone.
				formatter = (SimpleDateFormat)DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
				formatter.setCalendar(Calendar.getInstance());
				formatter.setTimeZone(TimeZone.getDefault());
				String parsedValue = formatter.format(paramValue);

				outputParamStream.writeBytes("<PARAM NAME=" + paramName + " VALUE=\"" + parsedValue + "\">\n");
			} catch (java.io.IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public void writeParam(String paramName, JCAxis defaultValue, JCAxis paramValue)
	{
		// Axes are compared by the names toAxisName resolves, and the String overloads then apply
		// their null and equality rules to those names.
		if (paramValue == null) return;
		JCChartConverter converter = new JCChartConverter();
		if(defaultValue == null && paramValue != null)
		{
			writeParam(paramName, converter.toAxisName(chart,paramValue.getName(),"xaxis"));
		}
		
		if(defaultValue != null && paramValue != null)
		{
			writeParam(paramName, converter.toAxisName(chart,defaultValue.getName(),"xaxis"), converter.toAxisName(chart,paramValue.getName(),"xaxis"));
		}
	}

	public void writeParam(String paramName, boolean paramValue)
	{
		synchronized (chart)
		{
			try
			{
				outputParamStream.writeBytes("<PARAM NAME=" + paramName + " VALUE=\"" + paramValue + "\">\n");
			} catch (java.io.IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void writeParam(String paramName, boolean defaultValue, boolean paramValue)
	{
		// The boolean is written as true or false, and only when it differs from the default.
		if(defaultValue != paramValue)
		{
			synchronized (chart)
			{
				try
				{
					outputParamStream.writeBytes("<PARAM NAME=" + paramName + " VALUE=\"" + paramValue + "\">\n");
				} catch (java.io.IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

}
