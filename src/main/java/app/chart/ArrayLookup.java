package app.chart;

/**
 * Lookups in the KP tables. findIndex searches a table of a sign's divisions; an instance holds
 * the 249 horary (prashna) numbers' ascendant longitudes.
 */
public final class ArrayLookup {

    /** Vimshottari years of the lords in dasha order from Ketu (Ketu, Venus, Sun, ... Mercury). */
    private static final int[] YEARS = {7, 20, 6, 10, 7, 18, 16, 19, 17};

    /**
     * The ascendant longitude of horary number n at index n - 1: the start of the n-th of the 249
     * divisions of the zodiac (the 9 subs of each of the 27 stars, the 6 subs that cross a sign
     * boundary split in two), moved in by one arc second so that it lies inside the division.
     */
    public final double[] prashnaLongitudes = new double[249];

    /** Builds the horary table; the mode is unused (every caller passes 0). */
    public ArrayLookup(int mode) {
        // Units of 20 arc seconds: a star is 2400, a sub 20 per dasha year, a sign 5400.
        int n = 0;
        for (int star = 0; star < 27; star++) {
            int start = star * 2400;
            for (int j = 0; j < 9; j++) {
                int end = start + 20 * YEARS[(star + j) % 9];
                prashnaLongitudes[n++] = start / 180.0d + 1.0d / 3600.0d;
                int signEnd = (start / 5400 + 1) * 5400;
                if (start < signEnd && signEnd < end) {
                    prashnaLongitudes[n++] = signEnd / 180.0d + 1.0d / 3600.0d;
                }
                start = end;
            }
        }
    }

    /**
     * The index of the first entry whose boundary is at least key (the entry whose division holds
     * key, in a table in ascending order); the last entry when key lies beyond them all.
     */
    public static int findIndex(double key, SubLordEntry[] table) {
        for (int i = 0; i < table.length; i++) {
            if (table[i].longitude >= key) {
                return i;
            }
        }
        return table.length - 1;
    }
}
