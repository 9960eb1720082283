/*
 * Mutable pair of a text label and a long timestamp value.
 */
package app.chart;

public final class NamedTimestamp {
    public String label;
    public long timestamp;
}
