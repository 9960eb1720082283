package app.astro;

/**
 * One planet's divisional (varga) standing, filled by the strength tab: its sign in each of the
 * sixteen divisional charts and, per chart, the relationship to each of the nine planets.
 */
public final class VargaTable {
    /** The planet's sign (0-11) in each divisional chart. */
    public int[] zodiacSigns;
    /** planetsRelativeIndex[division][planet]: the relationship code to that planet. */
    public int[][] planetsRelativeIndex;
}
