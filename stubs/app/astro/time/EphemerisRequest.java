// Stand-in for the outside ephemeris library (a small analytic replacement), written for this project.
package app.astro.time;

/**
 * Search target for AyanamsaTable.findCrossing: the moment the longitude of body1 minus that of
 * body2 reaches target, or with flag 0x200000 their sum (mod 360) does. A body2 of -1 stands for
 * no second body, so body1 alone reaches target.
 */
public class EphemerisRequest {
    final AyanamsaTable table;
    final int body1, body2, flags;
    final double target;

    public EphemerisRequest(AyanamsaTable table, int body1, int body2, int flags, double target) {
        this.table = table;
        this.body1 = body1;
        this.body2 = body2;
        this.flags = flags;
        this.target = target;
    }
}
