/*
 * Mutable result holder with two matrices, a count, a positions array, the ayanamsa, ascendant and
 * midheaven, and the Sun and Moon longitudes.
 */
package app.chart;

public final class ChartResult2 {
    public double[][] matrixOne;
    public double[][] matrixTwo;
    public int count;
    public double[] positions;
    public double ayanamsaValue;
    public double ascendant;
    public double midheaven;
    public double sunLongitude;
    public double moonLongitude;
}
