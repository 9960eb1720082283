package app.chart;

/**
 * Plain settings holder; fields are set and read directly.
 */
public final class ChartSettings
{
    public int gmtOffsetIndex;
    public double timezoneOffset;
    public double latitude;
    public double longitude;
    public double altitude;
    public boolean isDst;			//Daylight saving Time
}
