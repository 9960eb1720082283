package common;

import app.astro.ChartCalculator;
import app.astro.time.AyanamsaTable;
import app.astro.time.JulianDate;

/**
 * The searches of the transit screen: when a body reaches a longitude, when it stations, and when
 * its daily motion passes a given speed. Bodies are ephemeris numbers (0 Sun, 1 Moon, 2 Mercury,
 * 3 Venus, 4 Mars, 5 Jupiter, 6 Saturn, 10 mean node, 11 true node); times are Julian days (UT).
 */
public final class TransitSearcher {

    /** Speeds in longitude, as the ephemeris flag. */
    private static final int SPEED = 0x100;
    private static final int SIDEREAL = 0x10000;
    /** Longest stretch searched for a speed crossing: more than a synodic period of Mars. */
    private static final double MAX_DAYS = 1000.0d;

    /** The settings helper that supplies the ephemeris, ayanamsa and flags; the screen sets it. */
    public ChartCalculator settings;

    /** The screen passes (8, false); the searches do not depend on them. */
    public TransitSearcher(int kind, boolean option) {
    }

    /** When the body reaches the longitude, searching from the Julian day forwards or, when backwards, back. */
    public double findTime(double longitude, double start, int body, boolean backwards) {
        return settings.findTransit(longitude, start, body, backwards);
    }

    /** The first station after start: when the daily motion of the body passes speed (0). */
    public double findEvent(int body, double speed, double start) {
        return speedCrossing(body, speed, start);
    }

    /** The first time after start when the daily motion of the body passes the speed (degrees a day). */
    public double findStep(int body, double speed, double start) {
        return speedCrossing(body, speed, start);
    }

    /**
     * Steps forward from just after start until the speed minus the target changes sign, then
     * bisects to about a tenth of a second. Infinity when none comes within MAX_DAYS, so the
     * caller's "before the next sign" test fails.
     */
    private double speedCrossing(int body, double speed, double start) {
        int flags = settings.getIntSetting("EPHEMERIS") | SPEED;
        if (settings.isEnabled("SIDEREAL")) {
            flags |= SIDEREAL;
        }
        AyanamsaTable table = settings.createEphemeris(new JulianDate(start));
        // Mercury and Venus turn within days; the outer planets within weeks.
        double step = body == 1 ? 0.05d : (body == 2 || body == 3) ? 0.25d : 1.0d;
        // Starting a little after start keeps a search that starts on a crossing from finding it again.
        double t = start + 0.001d;
        double f0 = speedAt(table, body, flags, t) - speed;
        for (int i = 0; i * step < MAX_DAYS; i++) {
            double t1 = t + step;
            double f1 = speedAt(table, body, flags, t1) - speed;
            if ((f0 < 0.0d) != (f1 < 0.0d)) {
                double a = t, b = t1;
                while (b - a > 1.0e-6d) {
                    double m = (a + b) / 2.0d;
                    if ((speedAt(table, body, flags, m) - speed < 0.0d) == (f0 < 0.0d)) {
                        a = m;
                    } else {
                        b = m;
                    }
                }
                return (a + b) / 2.0d;
            }
            t = t1;
            f0 = f1;
        }
        return Double.POSITIVE_INFINITY;
    }

    /** Daily motion in longitude of the body at the Julian day (UT). */
    private static double speedAt(AyanamsaTable table, int body, int flags, double jdUT) {
        double[] result = new double[6];
        table.computeBody(jdUT + JulianDate.getDeltaT(jdUT), body, flags, result, null);
        return result[3];
    }
}
