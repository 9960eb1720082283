/*
 * Plain holder for a place's coordinates, time zone, daylight-saving values and a GMT offset
 * index.
 */
package app.chart;

public final class ChartSettings
{
    public int gmtOffsetIndex;
    public double dst;
    public double longitude;
    public double latitude;
    public double timezone;
    public boolean isDst;			//Daylight saving Time
}
