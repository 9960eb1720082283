/*
 * Holds one chart computation's output: per-planet arrays that callers read side by side by index,
 * plus ascendant, moon longitude and date objects.
 */
package app.chart;

import app.astro.time.AyanamsaTable;
import app.astro.time.JulianDate;

public final class ChartResult
{
    public JulianDate birthDate;
    public AyanamsaTable birthTime;
    public double[] planetLongitudes;
    public double[] planetLatitudes;
    public double[] planetSpeeds;
    public boolean[] retrogradeFlags;
    public double ascendant;
    public double moonLongitude;
    public boolean[] dignityFlags;
}
