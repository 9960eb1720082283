/*
 * Fills two parallel 10 by 12 tables in the constructor: a bindu count and a label of contributor
 * names for each sign. It does this by walking every chart row, every contributor and every place
 * where that contributor gives a bindu. The getters read only this stored state: getRow and
 * getLabels return copies of one row, and getMainRow adds up rows 0-6. The ascendant is
 * contributor and chart 7 in BENEFIC but slot 9 in signs, names and the stored tables, so the
 * constructor translates between the two numberings.
 */
package app.astro;

import android.content.Context;

/**
 * The Ashtakavarga of a chart by the Parashari tables. Each of the seven planets (0 Sun .. 6
 * Saturn) and the ascendant (row 9) has its own chart of bindus (benefic points): eight
 * contributors (the seven planets and the ascendant) each give one bindu to the signs at fixed
 * places counted from their own sign. The sum of the seven planets' charts is the
 * sarvashtakavarga, 337 bindus in every chart.
 */
public final class ChartGrid {

    /**
     * BENEFIC[row][contributor]: the places (1 = the contributor's own sign) where the contributor
     * gives a bindu in the chart of row (0-6 Sun..Saturn, 7 the ascendant). Contributors are in
     * the order Sun, Moon, Mars, Mercury, Jupiter, Venus, Saturn, ascendant.
     */
    private static final int[][][] BENEFIC = {
            // Sun
            {{1, 2, 4, 7, 8, 9, 10, 11}, {3, 6, 10, 11}, {1, 2, 4, 7, 8, 9, 10, 11}, {3, 5, 6, 9, 10, 11, 12},
                    {5, 6, 9, 11}, {6, 7, 12}, {1, 2, 4, 7, 8, 9, 10, 11}, {3, 4, 6, 10, 11, 12}},
            // Moon
            {{3, 6, 7, 8, 10, 11}, {1, 3, 6, 7, 10, 11}, {2, 3, 5, 6, 9, 10, 11}, {1, 3, 4, 5, 7, 8, 10, 11},
                    {1, 4, 7, 8, 10, 11, 12}, {3, 4, 5, 7, 9, 10, 11}, {3, 5, 6, 11}, {3, 6, 10, 11}},
            // Mars
            {{3, 5, 6, 10, 11}, {3, 6, 11}, {1, 2, 4, 7, 8, 10, 11}, {3, 5, 6, 11},
                    {6, 10, 11, 12}, {6, 8, 11, 12}, {1, 4, 7, 8, 9, 10, 11}, {1, 3, 6, 10, 11}},
            // Mercury
            {{5, 6, 9, 11, 12}, {2, 4, 6, 8, 10, 11}, {1, 2, 4, 7, 8, 9, 10, 11}, {1, 3, 5, 6, 9, 10, 11, 12},
                    {6, 8, 11, 12}, {1, 2, 3, 4, 5, 8, 9, 11}, {1, 2, 4, 7, 8, 9, 10, 11}, {1, 2, 4, 6, 8, 10, 11}},
            // Jupiter
            {{1, 2, 3, 4, 7, 8, 9, 10, 11}, {2, 5, 7, 9, 11}, {1, 2, 4, 7, 8, 10, 11}, {1, 2, 4, 5, 6, 9, 10, 11},
                    {1, 2, 3, 4, 7, 8, 10, 11}, {2, 5, 6, 9, 10, 11}, {3, 5, 6, 12}, {1, 2, 4, 5, 6, 7, 9, 10, 11}},
            // Venus
            {{8, 11, 12}, {1, 2, 3, 4, 5, 8, 9, 11, 12}, {3, 5, 6, 9, 11, 12}, {3, 5, 6, 9, 11},
                    {5, 8, 9, 10, 11}, {1, 2, 3, 4, 5, 8, 9, 10, 11}, {3, 4, 5, 8, 9, 10, 11}, {1, 2, 3, 4, 5, 8, 9, 11}},
            // Saturn
            {{1, 2, 4, 7, 8, 10, 11}, {3, 6, 11}, {3, 5, 6, 10, 11, 12}, {6, 8, 9, 10, 11, 12},
                    {5, 6, 11, 12}, {6, 11, 12}, {3, 5, 6, 11}, {1, 3, 4, 6, 10, 11}},
            // Ascendant
            {{3, 4, 6, 10, 11, 12}, {3, 6, 10, 11, 12}, {1, 3, 6, 10, 11}, {1, 2, 4, 6, 8, 10, 11},
                    {1, 2, 4, 5, 6, 7, 9, 10, 11}, {1, 2, 3, 4, 5, 8, 9}, {1, 3, 4, 6, 10, 11}, {3, 6, 10, 11}},
    };

    /** rows[0..6] the planets' charts, rows[9] the ascendant's; rows 7 and 8 (the nodes) stay empty. */
    private final int[][] rows = new int[10][12];
    /** contributors[row][sign]: the names of the contributors giving that sign a bindu. */
    private final String[][] contributors = new String[10][12];

    /**
     * signs holds the sign (0-11) of the planets 0 Sun .. 8 Ketu and of the ascendant at 9; names
     * the planets' names in the same order (the ascendant's at 9, when there is one). The dignity
     * flags and longitudes are not needed for the bindus.
     */
    public ChartGrid(Context context, boolean[] dignityFlags, int[] signs, String[] names, double[] longitudes) {
        for (int row = 0; row < 8; row++) {
            // BENEFIC row 7, the ascendant's chart, is stored in slot 9 so stored rows line up
            // with the indices of signs and names; slots 7 and 8 never get a bindu.
            int target = row == 7 ? 9 : row;
            // Labels start as empty strings, since joining onto a null entry below would produce
            // "null Sun" instead of "Sun".
            java.util.Arrays.fill(contributors[target], "");
            for (int c = 0; c < 8; c++) {
                // Contributor 7, the ascendant, reads its sign from slot 9, so signs needs at
                // least ten entries; every sign read here must be 0-11 for the index below to stay
                // in 0-11.
                int from = signs[c == 7 ? 9 : c];
                // An empty ascendant name still adds its bindus but leaves the label as it was,
                // because trim drops the trailing space.
                String name = c == 7 ? (names.length > 9 ? names[9] : "") : names[c];
                for (int place : BENEFIC[row][c]) {
                    // Place 1 is the contributor's own sign, hence place - 1: a contributor in
                    // sign 10 giving a bindu at place 4 marks (10 + 4 - 1) % 12 = 1.
                    int sign = (from + place - 1) % 12;
                    rows[target][sign]++;
                    // Names are joined by single spaces in contributor order, Sun first and
                    // ascendant last; the places in each list are distinct, so no name appears
                    // twice in one label.
                    contributors[target][sign] = (contributors[target][sign] + " " + name).trim();
                }
            }
        }
        // The loop skipped rows 7 and 8, so their labels are set to empty strings here; their
        // counts stay 0.
        java.util.Arrays.fill(contributors[7], "");
        java.util.Arrays.fill(contributors[8], "");
    }

    /** The bindus per sign (0 Aries) in the chart of row: 0-6 Sun..Saturn, 9 the ascendant. */
    public int[] getRow(int row) {
        // Returns a copy, so callers cannot change the stored chart; rows 7 and 8 give twelve
        // zeros, and a row outside 0-9 throws ArrayIndexOutOfBoundsException.
        return rows[row].clone();
    }

    /** The sarvashtakavarga: per sign, the bindus of the seven planets' charts added up. */
    public int[] getMainRow() {
        int[] total = new int[12];
        // Recomputed on every call from rows 0-6 only; the ascendant's chart in row 9 is not part
        // of the total.
        for (int row = 0; row < 7; row++) {
            for (int sign = 0; sign < 12; sign++) {
                total[sign] += rows[row][sign];
            }
        }
        return total;
    }

    /** Per sign, the names of the contributors that give it a bindu in the chart of row. */
    public String[] getLabels(int row) {
        // A copy of the labels: a sign with no bindu holds "", and rows 7 and 8 are all "".
        return contributors[row].clone();
    }
}
