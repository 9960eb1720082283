// Stand-in for the outside ephemeris library (a small analytic replacement), written for this project.
package app.astro.time;

/**
 * Search target for AyanamsaTable.findCrossing: the moment the ascendant at a place reaches a
 * given ecliptic longitude (sidereal when flags has 0x10000).
 */
public class SiderealPoint {
    final AyanamsaTable table;
    final int flags;
    final double geoLon, geoLat, target;

    /**
     * hsys is the house system (it does not change the ascendant); geoLon east positive, geoLat
     * north positive, target longitude, all in degrees.
     */
    public SiderealPoint(AyanamsaTable table, int hsys, double geoLon, double geoLat, int flags, double target) {
        this.table = table;
        this.geoLon = geoLon;
        this.geoLat = geoLat;
        this.flags = flags;
        this.target = target;
    }
}
