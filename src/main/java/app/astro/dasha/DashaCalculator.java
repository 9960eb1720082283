/*
 * computeDashas finds the first lord and the fraction of its star already passed, and remembers
 * that star. It then hands split the full cycle, and split recurses to build the tree of periods.
 * getPeriodAt and findLordName only read a tree and touch no state of the instance.
 * computeProgression reuses the star remembered by the last computeDashas, so it must be called
 * after it and with that call's main periods. All moments are Julian days, and all lengths are in
 * days.
 */
package app.astro.dasha;

import android.content.Context;

import app.astro.ChartCalculator;
import app.chart.BoardLayout;
import app.chart.DashaPeriod;

/**
 * Vimshottari dasha: nine lords in a 120-year cycle. The first period is the lord of the star
 * (nakshatra) the starting longitude stands in; the part of that star already passed is the part
 * of the lord's years already run at birth, and the rest is the balance. Every period splits into
 * nine sub-periods in the same order, starting from its own lord, in proportion to their years.
 */
public final class DashaCalculator {

    /** The lords in dasha order as planet indices (0 Sun .. 8 Ketu); their years are ChartCalculator.DASHA_YEARS. */
    private final int[] lords;
    /**
     * The span of one star, 13 1/3 degrees; 27 of them make 360.
     */
    private static final double STAR = 360.0d / 27.0d;

    /** The star (0-26) of the longitude the last computeDashas started from; computeProgression reads it. */
    private int startStar;

    public DashaCalculator(Context context) {
        // lords is the order array of the BoardLayout itself, not a copy, and position 0 must be
        // the lord of star 0 for startStar % 9 to pick the right first lord.
        this.lords = new BoardLayout(context).order;
    }

    /**
     * The nine main periods from the star of longitude, with levels levels in all (1 = main
     * periods only). birthJD is the birth moment; the first period starts before it, where its
     * lord's years would have begun, so every level is whole. names holds the lords' names by
     * planet index (0 Sun .. 8 Ketu); daysInYear is the length of a dasha year in days.
     */
    public DashaPeriod[] computeDashas(int levels, double daysInYear, double longitude, double birthJD, String[] names) {
        // Folds any longitude into 0-360, so -10 becomes 350 and negative input still gives a star
        // in 0-26.
        double lon = ((longitude % 360.0d) + 360.0d) % 360.0d;
        startStar = (int) (lon / STAR) % 27;
        // Lords repeat every nine stars, so stars 1, 10 and 19 all begin at dasha position 1.
        int first = startStar % 9;
        // Example: longitude 20 lies in star 1 (20 / 13.33 = 1.5) and half of that star is passed,
        // so the first period starts half its lord's years before birthJD.
        double passed = (lon - startStar * STAR) / STAR;
        double start = birthJD - passed * ChartCalculator.DASHA_YEARS[first] * daysInYear;
        // The nine main periods span 120 dasha years; they close exactly at that span only when
        // DASHA_YEARS adds up to 120.
        return split(levels, first, start, 120.0d * daysInYear, names);
    }

    /** Nine periods filling length days from start, from the lord at dasha position first. */
    private DashaPeriod[] split(int levels, int first, double start, double length, String[] names) {
        DashaPeriod[] periods = new DashaPeriod[9];
        for (int i = 0; i < 9; i++) {
            // Sub-periods keep the dasha order but begin at the parent's own lord.
            int position = (first + i) % 9;
            DashaPeriod period = new DashaPeriod();
            period.kind = lords[position];
            period.name = names[period.kind];
            period.start = start;
            // Each period starts at the previous one's end, so periods are contiguous with no
            // gaps; levels 3 builds 9 + 81 + 729 = 819 periods.
            period.end = start + length * ChartCalculator.DASHA_YEARS[position] / 120.0d;
            // With levels 1 or less, children is left unset and the recursion stops.
            if (levels > 1) {
                period.children = split(levels - 1, position, period.start, period.end - period.start, names);
            }
            periods[i] = period;
            start = period.end;
        }
        return periods;
    }

    /** The period of the given level (0 main, 1 sub ...) running at julianDay, or null. */
    public static DashaPeriod getPeriodAt(int level, double julianDay, DashaPeriod[] periods) {
        // One level per pass; a negative level is never matched, so it always gives null.
        for (int depth = 0; periods != null; depth++) {
            DashaPeriod running = null;
            for (DashaPeriod period : periods) {
                // The end is exclusive, so a moment on a boundary belongs to the later period.
                if (period != null && period.start <= julianDay && julianDay < period.end) {
                    running = period;
                    break;
                }
            }
            if (running == null || depth == level) {
                return running;
            }
            periods = running.children;
        }
        return null;
    }

    /** The lord's name of the period of the given level running at julianDay; "" outside the tree. */
    public static String findLordName(int level, double julianDay, DashaPeriod[] periods) {
        DashaPeriod period = getPeriodAt(level, julianDay, periods);
        return period == null ? "" : period.name;
    }

    /**
     * The progressed longitude at julianDay: the starting point moves through each star in the
     * time of the main period of the star's lord, so it stands at the star's start when the period
     * begins and at its end when the period ends. periods must be the main periods this
     * calculator computed last; moments outside them follow the 120-year cycle.
     */
    public double computeProgression(double julianDay, DashaPeriod[] periods) {
        // cycle is the whole span of the main periods; startStar must come from the computeDashas
        // call that built them.
        double cycle = periods[8].end - periods[0].start;
        // Wraps the moment into one cycle, so moments before the first period or after the last
        // map back into it.
        double offset = ((julianDay - periods[0].start) % cycle + cycle) % cycle;
        for (int i = 0; i < 9; i++) {
            double length = periods[i].end - periods[i].start;
            // i == 8 takes an offset left over by rounding at the very end of the cycle, and
            // Math.min below caps its fraction at 1.
            if (offset < length || i == 8) {
                // At birth, offset equals the passed part of the first period, so this returns the
                // starting longitude again; the count can pass 27 stars, hence the wrap, e.g. 35
                // stars = 466.67 becomes 106.67.
                double lon = (startStar + i + Math.min(offset / length, 1.0d)) * STAR;
                return lon % 360.0d;
            }
            offset -= length;
        }
        return 0.0d;
    }
}
