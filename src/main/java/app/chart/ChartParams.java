/*
 * A plain mutable holder for a degree range, an offset, a scale and one serializable extra value.
 */
package app.chart;

import java.io.Serializable;

public final class ChartParams {
    public double startDegree, endDegree, offset, scale;
    public Serializable extra;
}
