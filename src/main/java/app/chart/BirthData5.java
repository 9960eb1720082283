/*
 * A mutable holder with no behavior; the field names say nothing of what they hold, and each
 * field's trailing comment gives its content.
 */
package app.chart;

/**
 * The moment and place MuhurthaFragment searches from: the chosen day, month and year, and the
 * place's longitude, latitude, time zone (hours) and daylight saving.
 */
public final class BirthData5 {
    public int firstIndex;   // day
    public int secondIndex;  // month
    public int thirdIndex;   // year
    public double minValue;  // longitude
    public double maxValue;  // latitude
    public double span;      // time zone in hours
    public double scale;     // daylight saving
}
