/*
 * A node of the dasha tree: a lord index and name with a half-open Julian-day span, nesting nine
 * sub-periods per level down to the last level, where children is null, so any walk over the tree
 * must stop at null.
 */
package app.chart;

/**
 * One dasha period: its lord, when it runs and its sub-periods. The dasha tree, the schedule's
 * slots and the expandable list adapters all pass these nodes around.
 */
public final class DashaPeriod {
    /** The lord's name, taken from the names the calculator was given. */
    public String name;
    /** The lord's planet index (0 Sun .. 8 Ketu); -1 marks a cleared schedule slot. */
    public int kind;
    /** Julian days of the start (inclusive) and the end (exclusive). */
    public double start;
    public double end;
    /** The nine sub-periods, or null on the last level. */
    public DashaPeriod[] children;
}
