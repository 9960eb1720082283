/*
 * A plain holder of four public mutable strings with no methods; each stays null until a caller
 * assigns it.
 */
package C0;

/**
 * One planet's row of the extended significator table: the houses (space separated numbers) it
 * takes through the cusps at three levels (the cusp's sign, sub and sub-sub lord), and the house
 * it occupies.
 */
public final class ChartTable {
    public String starLord;
    public String subLord;
    public String subSubLord;
    public String locatedHouse;
}
