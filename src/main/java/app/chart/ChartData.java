/*
 * Mutable holder of per-body longitude, latitude, speed and sign arrays, plus a validity flag and
 * a date.
 */
package app.chart;

import app.astro.time.JulianDate;

public final class ChartData {

    public double[] longitudes;

    public double[] latitudes;

    public double[] speeds;

    public int[] signs;

    public boolean valid;

    public JulianDate julianDate;
}
