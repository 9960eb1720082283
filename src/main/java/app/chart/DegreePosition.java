/*
 * Adds no fields or behaviour; anything that takes a SubLordEntry accepts it.
 */
package app.chart;

/** The same row as SubLordEntry, under the name some tables use. */
public final class DegreePosition extends SubLordEntry {

    public DegreePosition(int subLord, int subSubLord, double longitude) {
        super(subLord, subSubLord, longitude);
    }
}
