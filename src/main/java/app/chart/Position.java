/*
 * Holds one body's house, sign, longitude, latitude, distance and speed as plain public fields.
 */
package app.chart;

public final class Position
{
    public int house;
    public int sign;
    public double longitude;
    public double latitude;
    public double distance;
    public double speed;
}
