/*
 * Applet whose init lays out one grid cell holding a JCChart built with this applet and "chart".
 */
package jclass.chart;

import java.applet.Applet;
import java.awt.GridLayout;

public class JCChartApplet extends Applet {

	public void destroy() {
	}

	public String getAppletInfo() {
		return("Northwind Labs JClass Chart Applet");
	}

	public void init() {
		setLayout(new GridLayout(1,1));
		add(new JCChart(this,"chart"));
	}
}
