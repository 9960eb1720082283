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
    public double latitude;
    public double longitude;
    public double altitude;
    public double timezoneHours;
    public boolean daylightSaving;	//day light Saving Time
}
