/*
 * Plain mutable holder for six integer position fields, with no behaviour.
 */
package app.chart;

public final class DateTimeParts {

    public int sign;
    public int nakshatra;
    public int pada;
    public int degree;
    public int minute;
    public int second;
}
