/*
 * Plain holder of a label with start and end hours.
 */
package app.chart;

public final class TimeRange {
	public String label;
	public double startHour;
	public double endHour;
}
