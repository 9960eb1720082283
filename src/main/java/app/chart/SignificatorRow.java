package app.chart;

/**
 * A count and a longitude/latitude pair, all starting at zero.
 */
public final class SignificatorRow {
    public int count = 0;
    public double longitude = 0.0d;
    public double latitude = 0.0d;

}
