/*
 * Plain holder of a birth date, house-system choice, coordinates, time-zone and daylight-saving
 * values, with no behaviour.
 */
package app.chart;

public final class BirthDetails
{
    public int day;
    public int month;
    public int year;
    public int houseSystem;
    public double longitude;
    public double latitude;
    public double dst;
    public double tzOffset;
    public boolean isDst;	//day light Saving Time
}
