package app.chart;

/**
 * One row of a table of a sign's divisions, kept in ascending order of boundary: the first int is
 * the sub lord, the second the sub-sub lord (or whatever pair of indices the table holds), the
 * double the division's upper boundary in degrees. All three are fixed at construction.
 */
public class SubLordEntry {
    public final double longitude;
    public final int subLord, subSubLord;

    public SubLordEntry(int subLord, int subSubLord, double longitude) {
        this.longitude = longitude;
        this.subLord = subLord;
        this.subSubLord = subSubLord;
    }
}
