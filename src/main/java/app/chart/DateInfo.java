package app.chart;

/**
 * Mutable holder; no field is validated or range-checked here.
 */
public final class DateInfo {

    public int day;

    public int month;

    public int year;

    public double latitude;

    public double longitude;

    public double timezone;

    public double ayanamsa;

    public double hour;

    public String placeName;
}
