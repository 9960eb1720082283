// Stand-in for the outside ephemeris library (a small analytic replacement), written for this project.
package app.astro.time;

import java.util.Arrays;
import java.util.function.DoubleUnaryOperator;

/**
 * Geocentric positions of the Sun, Moon, Mercury to Saturn and the lunar node, ayanamsas, house
 * cusps, sunrise and sunset, and searches for the moment a position reaches a value. Everything
 * is computed from published formulas (Meeus, "Astronomical Algorithms", 2nd ed., and VSOP87);
 * no data files are read. Longitudes are in degrees, times are Julian days.
 */
public class AyanamsaTable {
    private static final double RAD = Math.PI / 180, J2000 = 2451545.0, J1900 = 2415020.0;
    private static final double AU_KM = 149597870.7, LIGHT_DAYS_PER_AU = 0.0057755183;
    private static final int TRUEPOS = 0x10, SPEED = 0x100, SIDEREAL = 0x10000, SUM = 0x200000;

    /** Built-in ayanamsas: mode, reference epoch (JD), ayanamsa at that epoch (degrees). */
    private static final double[][] MODES = {
        {0, 2433282.42346, 24.042044444},            // Fagan/Bradley
        {1, 2435553.5, 23.250182778 - 0.004660222},  // Lahiri (23 15 00.658 true, 1956-03-21)
        {2, 1721057.5, 0},                           // De Luce (zero in 1 AD)
        {3, J1900, 360 - 338.98556},                 // Raman
        {4, J1900, 360 - 341.33904},                 // Ushashashi
        {5, J1900, 360 - 337.636111},                // Krishnamurti
        {6, J1900, 360 - 333.0369024},               // Djwhal Khul
        {7, J1900, 360 - 338.917778},                // Sri Yukteshwar
        {8, J1900, 360 - 338.634444},                // J.N. Bhasin
        {15, 1674484.0, -9.333333333},               // Hipparchos
        {16, 1927135.8747793, 0},                    // Sassanian
        {25, 1903396.8128654, -0.79167046},          // Surya Siddhanta, Revati at 359 50
        {26, 1903396.8128654, 2.11070444},           // Surya Siddhanta, Citra at 180
    };
    private static final int TRUE_PUSHYA = 29, USER = 255;

    private int sidMode;
    private double t0, ayanT0;

    /** Starts with the Lahiri ayanamsa. */
    public AyanamsaTable() {
        configure(1, 0, 0);
    }

    /**
     * Chooses the ayanamsa. Built-in modes 0-8, 15, 16, 25, 26 and 29 (true Pushya) ignore t0
     * and ayanT0; mode 255 is the user's value ayanT0 at epoch t0 (JD), also with option bits
     * such as 256 added (511). Any other mode falls back to Lahiri.
     */
    public void configure(int sidMode, double t0, double ayanT0) {
        int mode = sidMode & 255;
        if (mode == USER) {
            this.sidMode = USER;
            this.t0 = t0;
            this.ayanT0 = ayanT0;
            return;
        }
        double[] def = MODES[1];
        for (double[] m : MODES) if (m[0] == mode) def = m;
        this.sidMode = mode == TRUE_PUSHYA ? mode : (int) def[0];
        this.t0 = def[1];
        this.ayanT0 = def[2];
    }

    /** The ayanamsa in degrees at jd (mean equinox of date, without nutation). */
    public double getAyanamsaOffset(double jd) {
        if (sidMode == TRUE_PUSHYA) return pushyaLongitude(jd) - 106.0;
        return ayanT0 + (precession(jd) - precession(t0)) / 3600.0;
    }

    /**
     * Geocentric position of body at jdET (TT): out = {longitude, latitude, distance AU, and
     * their speeds per day}. Bodies: 0 Sun, 1 Moon, 2 Mercury, 3 Venus, 4 Mars, 5 Jupiter,
     * 6 Saturn, 10 mean node, 11 true node. Flags: 0x100 speeds, 0x10 true (geometric)
     * position, 0x10000 sidereal. Returns flags, or -1 with a message in err.
     */
    public int computeBody(double jdET, int body, int flags, double[] out, StringBuffer err) {
        Arrays.fill(out, 0, Math.min(6, out.length), 0.0);
        // Only the Sun, Moon, Mercury to Saturn and the two nodes are computed here; any other
        // body number gives -1, where the library also computes the outer planets and more bodies.
        if (body < 0 || (body > 6 && body != 10 && body != 11)) {
            if (err != null) err.append("body ").append(body).append(" is not supported");
            return -1;
        }
        double[] p = apparent(jdET, body, flags);
        System.arraycopy(p, 0, out, 0, 3);
        if ((flags & SPEED) != 0) {
            double h = body == 1 ? 0.001 : 0.01;
            double[] a = apparent(jdET - h, body, flags), b = apparent(jdET + h, body, flags);
            out[3] = wrap180(b[0] - a[0]) / (2 * h);
            out[4] = (b[1] - a[1]) / (2 * h);
            out[5] = (b[2] - a[2]) / (2 * h);
        }
        // flags is returned as passed, even bits this stub does not act on, such as equatorial or
        // heliocentric output, which the library applies.
        return flags;
    }

    /**
     * House cusps at jdUT for a place (geoLat north positive, geoLon east positive), like
     * swe_houses_ex: cusps[1..12], ascmc[0] ascendant, [1] MC, [2] ARMC. House systems 'P'
     * Placidus (also the default; Porphyry where Placidus fails near the poles), 'O' Porphyry,
     * 'E' equal from the ascendant, 'W' whole sign. Flag 0x10000 gives sidereal longitudes.
     * Returns 0, or -1 when Placidus was impossible and Porphyry cusps were given instead.
     */
    public int computePositions(double jdUT, int flags, double geoLat, double geoLon, int hsys,
                                double[] cusps, double[] ascmc) {
        double jdET = jdUT + JulianDate.getDeltaT(jdUT);
        double[] nut = nutation(jdET);
        double eps = (meanObliquity(jdET) + nut[1]) * RAD, phi = geoLat * RAD;
        double armc = norm(siderealTime(jdUT, nut[0], eps) + geoLon);
        double ra = armc * RAD;
        double mc = norm(Math.atan2(Math.sin(ra), Math.cos(ra) * Math.cos(eps)) / RAD);
        double asc = ascendant(ra, eps, phi);
        // Inside the polar circles the formula can give the descendant; keep the ascendant in
        // the half of the ecliptic that follows the MC, as it always is elsewhere.
        if (wrap180(asc - mc) < 0) asc = norm(asc + 180);
        double[] c = new double[13];
        c[1] = asc;
        c[10] = mc;
        // Only Porphyry, equal and whole sign are told apart; every other house system letter gets
        // Placidus, where the library computes each of its many systems by its own method.
        boolean placidus = hsys != 'O' && hsys != 'E' && hsys != 'W', failed = false;
        if (placidus) {
            double[] f = {0, 0, 2 / 3.0, 1 / 3.0, 0, 0, 0, 0, 0, 0, 0, 1 / 3.0, 2 / 3.0};
            for (int i : new int[]{11, 12, 2, 3}) {
                c[i] = placidusCusp(ra, eps, phi, f[i], i > 10);
                failed |= Double.isNaN(c[i]);
            }
        }
        if (!placidus || failed) {
            double d = norm(asc - mc) / 3, e = norm(mc + 180 - asc) / 3;
            c[11] = norm(mc + d);
            c[12] = norm(mc + 2 * d);
            c[2] = norm(asc + e);
            c[3] = norm(asc + 2 * e);
        }
        // The cusps refer to the true equinox; sidereal ones drop nutation and the ayanamsa.
        double shift = (flags & SIDEREAL) != 0 ? getAyanamsaOffset(jdET) + nut[0] : 0;
        for (int i : new int[]{1, 2, 3, 10, 11, 12}) c[i] = norm(c[i] - shift);
        asc = c[1];
        mc = c[10];
        if (hsys == 'E' || hsys == 'W') {
            double start = hsys == 'E' ? asc : Math.floor(asc / 30) * 30;
            for (int i = 1; i <= 12; i++) c[i] = norm(start + 30 * (i - 1));
        } else {
            for (int i : new int[]{2, 3, 10, 11, 12}) c[i < 7 ? i + 6 : i - 6] = norm(c[i] + 180);
            c[7] = norm(asc + 180);
        }
        System.arraycopy(c, 1, cusps, 1, Math.min(12, cusps.length - 1));
        ascmc[0] = asc;
        ascmc[1] = mc;
        ascmc[2] = armc;
        return failed ? -1 : 0;
    }

    /**
     * Next sunrise (riseOrSet 1) or sunset (2) after jdUT at geopos {lon, lat, alt}: the upper
     * limb on the horizon with 34' of refraction. The time (UT) goes to out.time. Returns 0, or
     * -2 when the Sun neither rises nor sets within a year (polar day or night).
     */
    public int computeRiseSet(double jdUT, int riseOrSet, double[] geopos, SolarStamp out, StringBuffer err) {
        double lon = geopos[0], lat = geopos[1] * RAD;
        // Any riseOrSet value other than 2 is taken as sunrise, and only the Sun is searched,
        // where the library's rise and transit search also finds meridian transits.
        boolean rise = riseOrSet != 2;
        double step = 1 / 72.0, t = jdUT, f0 = sunAltitude(t, lon, lat);
        for (int i = 0; i < 366 * 72; i++) {
            double t1 = t + step, f1 = sunAltitude(t1, lon, lat);
            if (rise ? f0 < 0 && f1 >= 0 : f0 >= 0 && f1 < 0) {
                double a = t, b = t1;
                while (b - a > 1e-6) {
                    double m = (a + b) / 2, fm = sunAltitude(m, lon, lat);
                    if ((fm >= 0) == rise) b = m; else a = m;
                }
                out.time = (a + b) / 2;
                return 0;
            }
            t = t1;
            f0 = f1;
        }
        if (err != null) err.append("the Sun does not ").append(rise ? "rise" : "set");
        return -2;
    }

    /** First time (UT) after, or when backwards before, jdStart when the ascendant reaches the target. */
    public double findCrossing(SiderealPoint p, double jdStart, boolean backwards) {
        double[] cusps = new double[13], ascmc = new double[10];
        return search(t -> {
            p.table.computePositions(t, p.flags, p.geoLat, p.geoLon, 'O', cusps, ascmc);
            return ascmc[0];
        }, p.target, jdStart, backwards, 1 / 720.0, 3);
    }

    /**
     * First time (UT) after, or when backwards before, jdStart when the longitude of body1 minus
     * that of body2, or with flag 0x200000 their sum, reaches the target.
     */
    public double findCrossing(EphemerisRequest r, double jdStart, boolean backwards) {
        int flags = r.flags & ~SPEED;
        double[] a = new double[6], b = new double[6];
        boolean moon = r.body1 == 1 || r.body2 == 1;
        return search(t -> {
            double et = t + JulianDate.getDeltaT(t);
            r.table.computeBody(et, r.body1, flags, a, null);
            r.table.computeBody(et, r.body2, flags, b, null);
            return (flags & SUM) != 0 ? a[0] + b[0] : a[0] - b[0];
        }, r.target, jdStart, backwards, moon ? 0.25 : 1.0, moon ? 60 : 8000);
    }

    /** Ephemeris files are not used: positions are computed analytically. Always throws. */
    public BinaryFileReader openFile(int index, String name, String path, Object options) {
        throw new EphemerisException("no ephemeris files: " + name);
    }

    // ---------------------------------------------------------------- searches

    /**
     * Steps to bracket the moment q - target changes sign, then bisects to about 0.01 s. Throws
     * EphemerisException when none comes within maxDays.
     */
    public static double search(DoubleUnaryOperator q, double target, double start, boolean backwards,
                                 double step, double maxDays) {
        double dir = backwards ? -1 : 1, t = start, g0 = wrap180(q.applyAsDouble(t) - target);
        for (int i = 0; i * step < maxDays; i++) {
            double t1 = t + dir * step, g1 = wrap180(q.applyAsDouble(t1) - target);
            if ((g0 < 0) != (g1 < 0) && Math.abs(g1 - g0) < 90) {
                double a = t, b = t1;
                while (Math.abs(b - a) > 1e-7) {
                    double m = (a + b) / 2, gm = wrap180(q.applyAsDouble(m) - target);
                    if ((gm < 0) == (g0 < 0)) a = m; else b = m;
                }
                return (a + b) / 2;
            }
            t = t1;
            g0 = g1;
        }
        throw new EphemerisException("no crossing of " + target + " within " + maxDays + " days");
    }

    // ---------------------------------------------------------------- positions

    /** Longitude (tropical with nutation, or sidereal), latitude and distance of a body. */
    private double[] apparent(double jdET, int body, int flags) {
        double[] p = geometric(jdET, body, (flags & TRUEPOS) != 0);
        // Sidereal: the mean-equinox longitude less the mean ayanamsa, the same as the true
        // longitude less the true ayanamsa (mean + nutation) of the Indian Astronomical Ephemeris.
        double shift = (flags & SIDEREAL) != 0 ? -getAyanamsaOffset(jdET) : nutation(jdET)[0];
        p[0] = norm(p[0] + shift);
        return p;
    }

    /** Longitude and latitude referred to the mean equinox of date, in degrees, and distance in AU. */
    private static double[] geometric(double jdET, int body, boolean truePos) {
        double tau = (jdET - J2000) / 365250.0;
        switch (body) {
            case 1:
                return moon(jdET);
            case 10: { // mean node (Meeus 47.7)
                double t = tau * 10;
                return new double[]{norm(125.0445479 + t * (-1934.1362891 + t * (0.0020754 + t * (1 / 467441.0 - t / 60616000.0)))), 0, 0};
            }
            case 11: {
                // True (osculating) node: where the plane of the Moon's momentary geocentric
                // motion, r x v, cuts the ecliptic.
                double h = 0.01;
                double[] r = rect(moon(jdET)), a = rect(moon(jdET - h)), b = rect(moon(jdET + h));
                double vx = b[0] - a[0], vy = b[1] - a[1], vz = b[2] - a[2];
                return new double[]{norm(Math.atan2(r[1] * vz - r[2] * vy, -(r[2] * vx - r[0] * vz)) / RAD), 0, 0};
            }
            default: {
                int planet = body == 0 ? -1 : body == 4 ? Vsop87.MARS : body == 5 ? Vsop87.JUPITER
                        : body == 6 ? Vsop87.SATURN : body - 2;
                double[] v = vector(planet, tau), e = vector(Vsop87.EARTH, tau);
                double[] g = {v[0] - e[0], v[1] - e[1], v[2] - e[2]};
                // Light-time: both bodies taken at t - tau; moving the Earth too gives the annual
                // aberration (Meeus ch. 33).
                for (int i = 0; i < (planet < 0 ? 1 : 3) && !truePos; i++) {
                    double lt = LIGHT_DAYS_PER_AU * Math.sqrt(g[0] * g[0] + g[1] * g[1] + g[2] * g[2]) / 365250.0;
                    v = vector(planet, tau - lt);
                    e = vector(Vsop87.EARTH, tau - lt);
                    g = new double[]{v[0] - e[0], v[1] - e[1], v[2] - e[2]};
                }
                double r = Math.sqrt(g[0] * g[0] + g[1] * g[1] + g[2] * g[2]);
                return new double[]{norm(Math.atan2(g[1], g[0]) / RAD), Math.asin(g[2] / r) / RAD, r};
            }
        }
    }

    /** Rectangular coordinates of {longitude, latitude (degrees), distance}. */
    private static double[] rect(double[] p) {
        double l = p[0] * RAD, b = p[1] * RAD;
        return new double[]{p[2] * Math.cos(b) * Math.cos(l), p[2] * Math.cos(b) * Math.sin(l), p[2] * Math.sin(b)};
    }

    /** Heliocentric ecliptic rectangular coordinates in AU; planet -1 is the Sun itself. */
    private static double[] vector(int planet, double tau) {
        if (planet < 0) return new double[3];
        double[] h = Vsop87.helio(planet, tau);
        double cb = Math.cos(h[1]);
        return new double[]{h[2] * cb * Math.cos(h[0]), h[2] * cb * Math.sin(h[0]), h[2] * Math.sin(h[1])};
    }

    /** Meeus tables 47.A and 47.B: D, M, M', F and the coefficient(s) in 1e-6 degree / 1e-3 km. */
    private static final int[] MOON_LR = {
        0, 0, 1, 0, 6288774, -20905355, 2, 0, -1, 0, 1274027, -3699111, 2, 0, 0, 0, 658314, -2955968,
        0, 0, 2, 0, 213618, -569925, 0, 1, 0, 0, -185116, 48888, 0, 0, 0, 2, -114332, -3149,
        2, 0, -2, 0, 58793, 246158, 2, -1, -1, 0, 57066, -152138, 2, 0, 1, 0, 53322, -170733,
        2, -1, 0, 0, 45758, -204586, 0, 1, -1, 0, -40923, -129620, 1, 0, 0, 0, -34720, 108743,
        0, 1, 1, 0, -30383, 104755, 2, 0, 0, -2, 15327, 10321, 0, 0, 1, 2, -12528, 0,
        0, 0, 1, -2, 10980, 79661, 4, 0, -1, 0, 10675, -34782, 0, 0, 3, 0, 10034, -23210,
        4, 0, -2, 0, 8548, -21636, 2, 1, -1, 0, -7888, 24208, 2, 1, 0, 0, -6766, 30824,
        1, 0, -1, 0, -5163, -8379, 1, 1, 0, 0, 4987, -16675, 2, -1, 1, 0, 4036, -12831,
        2, 0, 2, 0, 3994, -10445, 4, 0, 0, 0, 3861, -11650, 2, 0, -3, 0, 3665, 14403,
        0, 1, -2, 0, -2689, -7003, 2, 0, -1, 2, -2602, 0, 2, -1, -2, 0, 2390, 10056,
        1, 0, 1, 0, -2348, 6322, 2, -2, 0, 0, 2236, -9884, 0, 1, 2, 0, -2120, 5751,
        0, 2, 0, 0, -2069, 0, 2, -2, -1, 0, 2048, -4950, 2, 0, 1, -2, -1773, 4130,
        2, 0, 0, 2, -1595, 0, 4, -1, -1, 0, 1215, -3958, 0, 0, 2, 2, -1110, 0,
        3, 0, -1, 0, -892, 3258, 2, 1, 1, 0, -810, 2616, 4, -1, -2, 0, 759, -1897,
        0, 2, -1, 0, -713, -2117, 2, 2, -1, 0, -700, 2354, 2, 1, -2, 0, 691, 0,
        2, -1, 0, -2, 596, 0, 4, 0, 1, 0, 549, -1423, 0, 0, 4, 0, 537, -1117,
        4, -1, 0, 0, 520, -1571, 1, 0, -2, 0, -487, -1739, 2, 1, 0, -2, -399, 0,
        0, 0, 2, -2, -381, -4421, 1, 1, 1, 0, 351, 0, 3, 0, -2, 0, -340, 0,
        4, 0, -3, 0, 330, 0, 2, -1, 2, 0, 327, 0, 0, 2, 1, 0, -323, 1165,
        1, 1, -1, 0, 299, 0, 2, 0, 3, 0, 294, 0, 2, 0, -1, -2, 0, 8752};
    private static final int[] MOON_B = {
        0, 0, 0, 1, 5128122, 0, 0, 1, 1, 280602, 0, 0, 1, -1, 277693, 2, 0, 0, -1, 173237,
        2, 0, -1, 1, 55413, 2, 0, -1, -1, 46271, 2, 0, 0, 1, 32573, 0, 0, 2, 1, 17198,
        2, 0, 1, -1, 9266, 0, 0, 2, -1, 8822, 2, -1, 0, -1, 8216, 2, 0, -2, -1, 4324,
        2, 0, 1, 1, 4200, 2, 1, 0, -1, -3359, 2, -1, -1, 1, 2463, 2, -1, 0, 1, 2211,
        2, -1, -1, -1, 2065, 0, 1, -1, -1, -1870, 4, 0, -1, -1, 1828, 0, 1, 0, 1, -1794,
        0, 0, 0, 3, -1749, 0, 1, -1, 1, -1565, 1, 0, 0, 1, -1491, 0, 1, 1, 1, -1475,
        0, 1, 1, -1, -1410, 0, 1, 0, -1, -1344, 1, 0, 0, -1, -1335, 0, 0, 3, 1, 1107,
        4, 0, 0, -1, 1021, 4, 0, -1, 1, 833, 0, 0, 1, -3, 777, 4, 0, -2, 1, 671,
        2, 0, 0, -3, 607, 2, 0, 2, -1, 596, 2, -1, 1, -1, 491, 2, 0, -2, 1, -451,
        0, 0, 3, -1, 439, 2, 0, 2, 1, 422, 2, 0, -3, -1, 421, 2, 1, -1, 1, -366,
        2, 1, 0, 1, -351, 4, 0, 0, 1, 331, 2, -1, 1, 1, 315, 2, -2, 0, -1, 302,
        0, 0, 1, 3, -283, 2, 1, 1, -1, -229, 1, 1, 0, -1, 223, 1, 1, 0, 1, 223,
        0, 1, -2, -1, -220, 2, 1, -1, -1, -220, 1, 0, 1, 1, -185, 2, -1, -2, -1, 181,
        0, 1, 2, 1, -177, 4, 0, -2, -1, 176, 4, -1, -1, -1, 166, 1, 0, 1, -1, -164,
        4, 0, 1, -1, 132, 1, 0, -1, -1, -119, 4, -1, 0, -1, 115, 2, -2, 0, 1, 107};

    /** The Moon after Meeus ch. 47 (truncated ELP-2000/82): longitude, latitude, distance in AU. */
    private static double[] moon(double jdET) {
        double t = (jdET - J2000) / 36525.0;
        // Mean elements (Meeus 47.1-47.5): L', D, M, M', F in degrees.
        double[] a = {
            218.3164477 + t * (481267.88123421 + t * (-0.0015786 + t * (1 / 538841.0 - t / 65194000.0))),
            297.8501921 + t * (445267.1114034 + t * (-0.0018819 + t * (1 / 545868.0 - t / 113065000.0))),
            357.5291092 + t * (35999.0502909 + t * (-0.0001536 + t / 24490000.0)),
            134.9633964 + t * (477198.8675055 + t * (0.0087414 + t * (1 / 69699.0 - t / 14712000.0))),
            93.2720950 + t * (483202.0175233 + t * (-0.0036539 + t * (-1 / 3526000.0 + t / 863310000.0)))};
        double lp = a[0] * RAD, d = a[1] * RAD, m = a[2] * RAD, mp = a[3] * RAD, f = a[4] * RAD;
        double a1 = (119.75 + 131.849 * t) * RAD, a2 = (53.09 + 479264.290 * t) * RAD, a3 = (313.45 + 481266.484 * t) * RAD;
        double e = 1 - t * (0.002516 + 0.0000074 * t);
        double sl = 0, sr = 0, sb = 0;
        for (int i = 0; i < MOON_LR.length; i += 6) {
            double arg = MOON_LR[i] * d + MOON_LR[i + 1] * m + MOON_LR[i + 2] * mp + MOON_LR[i + 3] * f;
            double k = Math.pow(e, Math.abs(MOON_LR[i + 1]));
            sl += k * MOON_LR[i + 4] * Math.sin(arg);
            sr += k * MOON_LR[i + 5] * Math.cos(arg);
        }
        for (int i = 0; i < MOON_B.length; i += 5) {
            double arg = MOON_B[i] * d + MOON_B[i + 1] * m + MOON_B[i + 2] * mp + MOON_B[i + 3] * f;
            sb += Math.pow(e, Math.abs(MOON_B[i + 1])) * MOON_B[i + 4] * Math.sin(arg);
        }
        sl += 3958 * Math.sin(a1) + 1962 * Math.sin(lp - f) + 318 * Math.sin(a2);
        sb += -2235 * Math.sin(lp) + 382 * Math.sin(a3) + 175 * Math.sin(a1 - f) + 175 * Math.sin(a1 + f)
                + 127 * Math.sin(lp - mp) - 115 * Math.sin(lp + mp);
        return new double[]{norm(a[0] + sl / 1e6), sb / 1e6, (385000.56 + sr / 1000) / AU_KM};
    }

    // ---------------------------------------------------------------- earth rotation, nutation, precession

    /** Meeus table 22.A, terms above 0.002": D, M, M', F, Omega, then dpsi and deps in 0.0001" (+ per century). */
    private static final double[] NUTATION = {
        0, 0, 0, 0, 1, -171996, -174.2, 92025, 8.9, -2, 0, 0, 2, 2, -13187, -1.6, 5736, -3.1,
        0, 0, 0, 2, 2, -2274, -0.2, 977, -0.5, 0, 0, 0, 0, 2, 2062, 0.2, -895, 0.5,
        0, 1, 0, 0, 0, 1426, -3.4, 54, -0.1, 0, 0, 1, 0, 0, 712, 0.1, -7, 0,
        -2, 1, 0, 2, 2, -517, 1.2, 224, -0.6, 0, 0, 0, 2, 1, -386, -0.4, 200, 0,
        0, 0, 1, 2, 2, -301, 0, 129, -0.1, -2, -1, 0, 2, 2, 217, -0.5, -95, 0.3,
        -2, 0, 1, 0, 0, -158, 0, 0, 0, -2, 0, 0, 2, 1, 129, 0.1, -70, 0,
        0, 0, -1, 2, 2, 123, 0, -53, 0, 2, 0, 0, 0, 0, 63, 0, 0, 0,
        0, 0, 1, 0, 1, 63, 0.1, -33, 0, 2, 0, -1, 2, 2, -59, 0, 26, 0,
        0, 0, -1, 0, 1, -58, -0.1, 32, 0, 0, 0, 1, 2, 1, -51, 0, 27, 0,
        -2, 0, 2, 0, 0, 48, 0, 0, 0, 0, 0, -2, 2, 1, 46, 0, -24, 0,
        2, 0, 0, 2, 2, -38, 0, 16, 0, 0, 0, 2, 2, 2, -31, 0, 13, 0,
        0, 0, 2, 0, 0, 29, 0, 0, 0, -2, 0, 1, 2, 2, 29, 0, -12, 0,
        0, 0, 0, 2, 0, 26, 0, 0, 0, -2, 0, 0, 2, 0, -22, 0, 0, 0};

    /** Nutation in longitude and in obliquity, in degrees (Meeus ch. 22). */
    private static double[] nutation(double jdET) {
        double t = (jdET - J2000) / 36525.0;
        double[] arg = {
            297.85036 + t * (445267.111480 + t * (-0.0019142 + t / 189474.0)),
            357.52772 + t * (35999.050340 + t * (-0.0001603 - t / 300000.0)),
            134.96298 + t * (477198.867398 + t * (0.0086972 + t / 56250.0)),
            93.27191 + t * (483202.017538 + t * (-0.0036825 + t / 327270.0)),
            125.04452 + t * (-1934.136261 + t * (0.0020708 + t / 450000.0))};
        double psi = 0, eps = 0;
        for (int i = 0; i < NUTATION.length; i += 9) {
            double x = 0;
            for (int j = 0; j < 5; j++) x += NUTATION[i + j] * arg[j];
            x *= RAD;
            psi += (NUTATION[i + 5] + NUTATION[i + 6] * t) * Math.sin(x);
            eps += (NUTATION[i + 7] + NUTATION[i + 8] * t) * Math.cos(x);
        }
        return new double[]{psi / 36e6, eps / 36e6};
    }

    /** Mean obliquity of the ecliptic in degrees (Meeus 22.2). */
    private static double meanObliquity(double jdET) {
        double t = (jdET - J2000) / 36525.0;
        return 23.4392911 - t * (46.8150 + t * (0.00059 - t * 0.001813)) / 3600.0;
    }

    /** Apparent sidereal time at Greenwich in degrees (Meeus 12.4 plus the equation of the equinoxes). */
    private static double siderealTime(double jdUT, double dpsi, double eps) {
        double t = (jdUT - J2000) / 36525.0;
        return norm(280.46061837 + 360.98564736629 * (jdUT - J2000) + t * t * (0.000387933 - t / 38710000.0)
                + dpsi * Math.cos(eps));
    }

    /** General precession in longitude since J2000 in arcseconds (IAU 2006, Capitaine et al. 2003). */
    private static double precession(double jd) {
        double t = (jd - J2000) / 36525.0;
        return t * (5028.796195 + t * (1.1054348 + t * (0.00007964 + t * (-0.000023857 - t * 0.0000000383))));
    }

    /** Longitude of delta Cancri (Pushya) for the mean equinox of date, in degrees. */
    private static double pushyaLongitude(double jd) {
        double years = (jd - J2000) / 365.25;
        // Hipparcos J2000 position and proper motion (mas per year).
        double ra = (8 + 44 / 60.0 + 41.0992 / 3600) * 15 * RAD + years * -17.10 / 3.6e6 * RAD / Math.cos(18.154 * RAD);
        double dec = (18 + 9 / 60.0 + 15.503 / 3600) * RAD + years * -228.46 / 3.6e6 * RAD;
        double eps = meanObliquity(J2000) * RAD;
        double lon = Math.atan2(Math.sin(ra) * Math.cos(eps) + Math.tan(dec) * Math.sin(eps), Math.cos(ra));
        return norm(lon / RAD + precession(jd) / 3600.0);
    }

    // ---------------------------------------------------------------- houses and the horizon

    /** Ascendant in degrees for ARMC ra, obliquity eps and latitude phi (radians). */
    private static double ascendant(double ra, double eps, double phi) {
        return norm(Math.atan2(Math.cos(ra), -(Math.sin(ra) * Math.cos(eps) + Math.tan(phi) * Math.sin(eps))) / RAD);
    }

    /**
     * Placidus cusp: the ecliptic point that has covered fraction f of its diurnal semi-arc east of
     * the meridian (above the horizon, cusps 11 and 12) or is fraction f of its nocturnal semi-arc
     * before the lower meridian (cusps 2 and 3). NaN where the semi-arc does not exist.
     */
    private static double placidusCusp(double ra, double eps, double phi, double f, boolean above) {
        double lon = above ? ra + f * Math.PI / 2 : ra + Math.PI - f * Math.PI / 2;
        for (int i = 0; i < 50; i++) {
            double x = Math.tan(phi) * Math.tan(Math.asin(Math.sin(eps) * Math.sin(lon)));
            if (Math.abs(x) > 1) return Double.NaN;
            double ad = Math.asin(x);
            double r = above ? ra + f * (Math.PI / 2 + ad) : ra + Math.PI - f * (Math.PI / 2 - ad);
            double next = Math.atan2(Math.sin(r), Math.cos(r) * Math.cos(eps));
            double diff = Math.IEEEremainder(next - lon, 2 * Math.PI);
            lon += diff;
            if (Math.abs(diff) < 1e-11) break;
        }
        return norm(lon / RAD);
    }

    /** Altitude of the Sun's centre above the rise/set altitude (upper limb on the horizon, 34' refraction). */
    private double sunAltitude(double jdUT, double lon, double phi) {
        double jdET = jdUT + JulianDate.getDeltaT(jdUT);
        double[] sun = apparent(jdET, 0, 0), nut = nutation(jdET);
        double eps = (meanObliquity(jdET) + nut[1]) * RAD, l = sun[0] * RAD;
        double ra = Math.atan2(Math.sin(l) * Math.cos(eps), Math.cos(l)), dec = Math.asin(Math.sin(eps) * Math.sin(l));
        double h = (siderealTime(jdUT, nut[0], eps) + lon) * RAD - ra;
        double alt = Math.asin(Math.sin(phi) * Math.sin(dec) + Math.cos(phi) * Math.cos(dec) * Math.cos(h)) / RAD;
        return alt + 34 / 60.0 + 0.26656 / sun[2];
    }

    // ---------------------------------------------------------------- angles

    private static double norm(double deg) {
        double x = deg % 360;
        return x < 0 ? x + 360 : x;
    }

    private static double wrap180(double deg) {
        double x = norm(deg);
        return x >= 180 ? x - 360 : x;
    }
}
