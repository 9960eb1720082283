package common;

import app.astro.ChartCalculator;
import app.astro.time.AyanamsaTable;
import app.astro.time.EphemerisException;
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
     * The ephemeris's search (AyanamsaTable.search) forward from just after start for the speed
     * minus the target changing sign. Infinity when none comes within MAX_DAYS, so the caller's
     * "before the next sign" test fails.
     */
    private double speedCrossing(int body, double speed, double start) {
        int flags = settings.getIntSetting("EPHEMERIS") | SPEED | (settings.isEnabled("SIDEREAL") ? SIDEREAL : 0);
        AyanamsaTable table = settings.createEphemeris(new JulianDate(start));
        // Mercury and Venus turn within days; the outer planets within weeks.
        double step = body == 1 ? 0.05d : (body == 2 || body == 3) ? 0.25d : 1.0d;
        // Starting a little after start keeps a search that starts on a crossing from finding it again.
        try {
            return AyanamsaTable.search(t -> speedAt(table, body, flags, t), speed, start + 0.001d, false, step, MAX_DAYS);
        } catch (EphemerisException e) {
            return Double.POSITIVE_INFINITY;
        }
    }

    /** Daily motion in longitude of the body at the Julian day (UT). */
    private static double speedAt(AyanamsaTable table, int body, int flags, double jdUT) {
        double[] result = new double[6];
        table.computeBody(jdUT + JulianDate.getDeltaT(jdUT), body, flags, result, null);
        return result[3];
    }
}
