// Stand-in for the outside ephemeris library (a small analytic replacement), written for this project.
package app.astro.time;

/**
 * A moment as a Julian day (UT) and as a calendar date with a decimal hour. The Gregorian
 * calendar is used from 1582-10-15 on, the Julian calendar before (Meeus ch. 7).
 */
public class JulianDate {
    public double julianDay;
    public int year;
    public int month;
    public int day;
    public double hour;

    private boolean valid = true;

    /** Now, in UT, from the system clock. */
    public JulianDate() {
        setJulianDay(2440587.5 + System.currentTimeMillis() / 86400000.0);
    }

    public JulianDate(int year, int month, int day, double hour) {
        setDate(year, month, day, hour);
    }

    public JulianDate(double jd) {
        setJulianDay(jd);
    }

    /** Sets the Julian day and recomputes the calendar fields. */
    public void setJulianDay(double jd) {
        julianDay = jd;
        valid = true;
        double z = Math.floor(jd + 0.5), f = jd + 0.5 - z;
        double a = z;
        if (z >= 2299161) {
            double alpha = Math.floor((z - 1867216.25) / 36524.25);
            a = z + 1 + alpha - Math.floor(alpha / 4);
        }
        double b = a + 1524;
        double c = Math.floor((b - 122.1) / 365.25);
        double d = Math.floor(365.25 * c);
        double e = Math.floor((b - d) / 30.6001);
        day = (int) (b - d - Math.floor(30.6001 * e));
        month = (int) (e < 14 ? e - 1 : e - 13);
        year = (int) (month > 2 ? c - 4716 : c - 4715);
        hour = f * 24.0;
    }

    /**
     * Sets the date. An out-of-range day or hour (day 0, hour 25, ...) still gives the
     * arithmetic Julian day, and the fields are then normalised from it; isValid tells.
     */
    public void setDate(int year, int month, int day, double hour) {
        boolean ok = isRealDate(year, month, day);
        double jd = toJulianDay(year, month, day, hour);
        if (ok && hour >= 0 && hour < 24) {
            this.julianDay = jd;
            this.year = year;
            this.month = month;
            this.day = day;
            this.hour = hour;
        } else {
            setJulianDay(jd);
        }
        valid = ok;
    }

    /** Changes the hour of the current date. */
    public void setHour(double hour) {
        setDate(year, month, day, hour);
    }

    /** Whether the date last given to the constructor or setDate was a real calendar date. */
    public boolean isValid() {
        return valid;
    }

    /** Delta T = TT - UT in days (Espenak and Meeus polynomials, 2006). */
    public static double getDeltaT(double jd) {
        double y = 2000.0 + (jd - 2451544.5) / 365.2425, t, s;
        if (y < -500 || y >= 2150) {
            t = (y - 1820) / 100;
            s = -20 + 32 * t * t;
        } else if (y < 500) {
            t = y / 100;
            s = 10583.6 + t * (-1014.41 + t * (33.78311 + t * (-5.952053 + t * (-0.1798452
                    + t * (0.022174192 + t * 0.0090316521)))));
        } else if (y < 1600) {
            t = (y - 1000) / 100;
            s = 1574.2 + t * (-556.01 + t * (71.23472 + t * (0.319781 + t * (-0.8503463
                    + t * (-0.005050998 + t * 0.0083572073)))));
        } else if (y < 1700) {
            t = y - 1600;
            s = 120 + t * (-0.9808 + t * (-0.01532 + t / 7129));
        } else if (y < 1800) {
            t = y - 1700;
            s = 8.83 + t * (0.1603 + t * (-0.0059285 + t * (0.00013336 - t / 1174000)));
        } else if (y < 1860) {
            t = y - 1800;
            s = 13.72 + t * (-0.332447 + t * (0.0068612 + t * (0.0041116 + t * (-0.00037436
                    + t * (0.0000121272 + t * (-0.0000001699 + t * 0.000000000875))))));
        } else if (y < 1900) {
            t = y - 1860;
            s = 7.62 + t * (0.5737 + t * (-0.251754 + t * (0.01680668 + t * (-0.0004473624 + t / 233174))));
        } else if (y < 1920) {
            t = y - 1900;
            s = -2.79 + t * (1.494119 + t * (-0.0598939 + t * (0.0061966 - t * 0.000197)));
        } else if (y < 1941) {
            t = y - 1920;
            s = 21.20 + t * (0.84493 + t * (-0.076100 + t * 0.0020936));
        } else if (y < 1961) {
            t = y - 1950;
            s = 29.07 + t * (0.407 + t * (-1 / 233.0 + t / 2547));
        } else if (y < 1986) {
            t = y - 1975;
            s = 45.45 + t * (1.067 + t * (-1 / 260.0 - t / 718));
        } else if (y < 2005) {
            t = y - 2000;
            s = 63.86 + t * (0.3345 + t * (-0.060374 + t * (0.0017275 + t * (0.000651814 + t * 0.00002373599))));
        } else if (y < 2050) {
            t = y - 2000;
            s = 62.92 + t * (0.32217 + t * 0.005589);
        } else {
            t = (y - 1820) / 100;
            s = -20 + 32 * t * t - 0.5628 * (2150 - y);
        }
        return s / 86400.0;
    }

    /** Takes the calculation flags; Delta T does not depend on them. */
    public static void checkFlags(int f) {
    }

    static double toJulianDay(int y, int m, int d, double hour) {
        boolean gregorian = y > 1582 || (y == 1582 && (m > 10 || (m == 10 && d >= 15)));
        if (m <= 2) {
            y -= 1;
            m += 12;
        }
        double b = 0;
        if (gregorian) {
            double a = Math.floor(y / 100.0);
            b = 2 - a + Math.floor(a / 4);
        }
        return Math.floor(365.25 * (y + 4716)) + Math.floor(30.6001 * (m + 1)) + d + b - 1524.5 + hour / 24.0;
    }

    private static boolean isRealDate(int y, int m, int d) {
        if (m < 1 || m > 12 || d < 1) return false;
        if (y == 1582 && m == 10 && d > 4 && d < 15) return false;
        boolean leap = y > 1582 ? (y % 4 == 0 && y % 100 != 0) || y % 400 == 0 : Math.floorMod(y, 4) == 0;
        int[] len = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        return d <= len[m - 1];
    }
}
