/*
 * Plain mutable holder for four public arrays and a valid flag.
 */
package app.chart;

public final class ChartArrays {
    public String[] names;

    public double[] values;

    public int[] indices;

    public boolean[] flags;

    public boolean valid;
}
