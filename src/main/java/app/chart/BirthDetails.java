package app.chart;

/**
 * Plain data holder whose fields are set and read directly.
 */
public final class BirthDetails
{
    public int year;
    public int month;
    public int day;
    public int hour;
    public double lat;
    public double lon;
    public double altitude;
    public double tzOffset;
    public boolean isDst;	//day light Saving Time
}
