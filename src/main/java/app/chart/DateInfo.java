/*
 * Mutable holder of a calendar date and hour, geographic coordinates, timezone and DST offsets,
 * and a place name.
 */
package app.chart;

public final class DateInfo {

    public int day;

    public int month;

    public int year;

    public double longitude;

    public double latitude;

    public double timezone;

    public double dst;

    public double hour;

    public String placeName;
}
