/*
 * Builds the horary table by walking the zodiac division by division, and offers a linear scan for
 * sorted division tables.
 */
package app.chart;

import app.astro.ChartCalculator;

/**
 * Lookups in the KP tables. findIndex searches a table of a sign's divisions; an instance holds
 * the 249 horary (prashna) numbers' ascendant longitudes.
 */
public final class ArrayLookup {

    /**
     * The ascendant longitude of horary number n at index n - 1: the start of the n-th of the 249
     * divisions of the zodiac (the 9 subs of each of the 27 stars, the 6 subs that cross a sign
     * boundary split in two), moved in by one arc second so that it lies inside the division.
     */
    public final double[] prashnaLongitudes = new double[249];

    /** Builds the horary table; the mode is unused (every caller passes 0). */
    public ArrayLookup(int mode) {
        // Units of 20 arc seconds: a sub is 20 per dasha year, a sign 5400, the zodiac 64800.
        int n = 0;
        for (int start = 0; start < 64800; ) {
            // The probe lies half a unit past start, inside the division that begins there;
            // element 1 of getDivision's result, in degrees, becomes that division's end in units.
            int end = (int) Math.round(ChartCalculator.getDivision((start + 0.5d) / 180.0d, 1)[1] * 180.0d);
            prashnaLongitudes[n++] = start / 180.0d + 1.0d / 3600.0d;
            // The next sign boundary above start; a division crossing it gets a second entry, e.g.
            // start 5300 and end 5500 add 30 degrees plus one arc second.
            int signEnd = (start / 5400 + 1) * 5400;
            if (start < signEnd && signEnd < end) {
                prashnaLongitudes[n++] = signEnd / 180.0d + 1.0d / 3600.0d;
            }
            start = end;
        }
    }

    /**
     * The index of the first entry whose boundary is at least key (the entry whose division holds
     * key, in a table in ascending order); the last entry when key lies beyond them all.
     */
    public static int findIndex(double key, SubLordEntry[] table) {
        // A linear scan; an empty table returns -1.
        for (int i = 0; i < table.length; i++) {
            if (table[i].longitude >= key) {
                return i;
            }
        }
        return table.length - 1;
    }
}
