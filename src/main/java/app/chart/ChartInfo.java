/*
 * Holds one person's birth date, time and place as entered, plus the values the match screens
 * derive from it (day index, ascendant, Ashtakavarga totals and the Moon flag), so one object
 * carries both input and results between those screens.
 */
package app.chart;

/**
 * One person's birth data for the match screens, plus the values computed from it there.
 */
public final class ChartInfo {
    public String name;
    public int day, month, year, hour, minute, second;
    public double longitude, latitude, timezone, dst;
    /** Panchanga day index (tithi), which picks the chart's board layout row. */
    public int dayIndex;
    /** The first planet's longitude at the reference (rise) time, used as the ascendant. */
    public double ascendant;
    /** The reference degrees from the panchanga. */
    public double ascendantDegrees;
    /** Ashtakavarga totals of the twelve signs. */
    public int[] signTotals;
    /** Whether the Moon occupies the sign looked up in the Ashtakavarga table. */
    public boolean moonPresent;
}
