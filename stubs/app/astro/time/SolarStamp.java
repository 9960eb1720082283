// Stand-in for the outside ephemeris library (a small analytic replacement), written for this project.
package app.astro.time;

/** Result holder for AyanamsaTable.computeRiseSet: the event time as a Julian day (UT). */
public class SolarStamp {
    public double time;
}
