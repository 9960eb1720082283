/*
 * Plain holder for a span, three indices, value bounds and scale.
 */
package app.chart;

public final class Metrics {
	public double span;
	
	public int firstIndex;
	public int secondIndex;
	public int thirdIndex;
	
	public double minValue;
	public double maxValue;
	public double scale;
}
