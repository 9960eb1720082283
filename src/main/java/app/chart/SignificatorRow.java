package app.chart;

/**
 * One row of a significator table: a planet index and the start and end (Julian days) of its
 * period, all starting at zero.
 */
public final class SignificatorRow {
    public int planet = 0;
    public double start = 0.0d;
    public double end = 0.0d;

}
