package app.chart;

/**
 * One bar of the table: its texts, colours and bar length in pixels.
 */
public final class ChartRow
{
    public String value;
    public String subtitle;
    public String label;
    public String suffix;
    public int textColor;       // T E X T     C O L O R
    public int barColor;        // B A R     F I L L     C O L O R
    public int highlightColor;  // S U B T I T L E   &   S U F F I X     C O L O R
    public double barLength;
}
