package mivinix.trend;

import java.awt.Color;

/**
 * Grid settings of the trend, copied between TrendCustomizer and the Grid dialog; spacings are in
 * axis units (milliseconds on the time axis).
 */
public class GridProperties
{
    public Color gridColor = Color.black;
    public int gridYAxisIndex = 0;
    /**
     * Each spacing pairs with its Default flag; both start as default with spacing 0.
     */
    public double gridXSpacing = 0;
    public double gridYSpacing = 0;
    public boolean gridXSpacingDefault = true;
    public boolean gridYSpacingDefault = true;
}
