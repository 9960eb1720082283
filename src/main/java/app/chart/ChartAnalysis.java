/*
 * Computes strengths on demand from positions captured at construction. The constructor turns the
 * local clock time into universal time, local mean hours from midnight and a weekday counted from
 * 6:00, and stores the ayanamsa and each planet's daily speed. getPlanetStrength adds sthana bala
 * from computeSignRow, dig, kala, cheshta from getSpeedRatio, naisargika from settings.percents
 * and drik from aspectBala, then divides by 60. getHouseStrength builds on getPlanetStrength of
 * the cusp sign's lord. Each rating rewrites signTable.matrixOne for the planet rated.
 */
package app.chart;

import android.content.Context;

import app.astro.ChartCalculator;
import app.astro.time.AyanamsaTable;
import app.astro.time.JulianDate;

/**
 * Shadbala, the six strengths of the planets 0 Sun .. 6 Saturn, and the strength of the twelve
 * houses, in virupas (60 virupas = 1 rupa) unless said otherwise. Sthana bala: exaltation,
 * saptavargaja (the seven vargas D1, D2, D3, D7, D9, D12, D30), odd-even, kendra and drekkana.
 * Dig bala from the angles. Kala bala: day-night, paksha, tribhaga, weekday and hora lords and
 * ayana (the year and month lords are left out). Cheshta bala: the Sun's is its ayana bala, the
 * Moon's its paksha bala, the others' follows their motion. Naisargika bala. Drik bala from the
 * general aspects (no special aspects).
 */
public final class ChartAnalysis {

    /** Exaltation points in degrees. */
    private static final double[] EXALTATION = {10, 33, 298, 165, 95, 357, 200};
    /** Moolatrikona sign and degree span per planet. */
    private static final double[][] MOOLATRIKONA = {{4, 0, 20}, {1, 3, 30}, {0, 0, 12}, {5, 15, 20}, {8, 0, 10}, {6, 0, 15}, {10, 0, 20}};
    /** Mean daily motions of Mars .. Saturn (by planet index; 0 for the Sun and the Moon). */
    private static final double[] MEAN_MOTION = {0, 0, 0.524, 1.383, 0.083, 1.2, 0.034};
    /** Weekday lords from Sunday, and the planets in hora order (each hora's lord is the next). */
    private static final int[] WEEKDAY_LORDS = {0, 1, 2, 3, 4, 5, 6};
    private static final int[] HORA_ORDER = {0, 5, 3, 1, 6, 4, 2};

    /**
     * A fresh BoardLayout per instance; only pairIndices and percents are read here.
     */
    public final BoardLayout settings;
    /** matrixOne[planet] holds the sthana bala parts computeSignRow gives. */
    public final ChartResult2 signTable = new ChartResult2();

    /**
     * longitudes and cusps are kept by reference, not copied, so later changes by the caller show
     * in every result; longitudes needs index 9, the ascendant.
     */
    private final double[] longitudes;
    private final double[] cusps;
    /** Hours from local midnight (local mean time) and the weekday (0 Sunday) from sunrise. */
    private final double localHours;
    private final int weekday;
    private final double ayanamsa;
    /**
     * Filled once in the constructor, indexed 0 Sun .. 6 Saturn; a negative speed counts as
     * retrograde in getSpeedRatio.
     */
    private final double[] speeds = new double[7];

    /**
     * julianDate is the local clock time of the chart, placeLongitude east positive, timezone in
     * hours; longitudes and latitudes are the sidereal positions (0 Sun .. 6 Saturn, 9 the
     * ascendant) and cusps the twelve house cusps.
     */
    public ChartAnalysis(Context context, JulianDate julianDate, double placeLongitude, double placeLatitude,
            double timezone, double dst, double[] longitudes, double[] latitudes, double[] cusps) {
        this.settings = new BoardLayout(context);
        this.longitudes = longitudes;
        this.cusps = cusps;
        // Five parts for each planet 0-6; computeSignRow replaces whole rows rather than filling
        // these.
        signTable.matrixOne = new double[7][5];
        // Example: clock time x.0 with timezone 5.5 and no daylight saving gives ut = x.0 - 5.5 /
        // 24, about x - 0.229 days.
        double ut = julianDate.julianDay - (timezone + dst) / 24.0d;
        // Each degree east adds 1/360 of a day, 4 minutes, so 15 degrees east is one hour ahead;
        // local noon (x.0) then gives localHours 12.
        double lmt = ut + placeLongitude / 360.0d;
        // Julian days begin at noon, so local midnight is at x.5.
        this.localHours = ChartCalculator.normalizeDegrees((lmt - 0.5d) * 24.0d, 24);
        // Before sunrise (taken as 6 h) the weekday is still the previous one.
        this.weekday = (int) ChartCalculator.normalizeDegrees(Math.floor(lmt + 0.5d - 0.25d) + 1, 7);
        AyanamsaTable table = new ChartCalculator(context).createEphemeris(julianDate);
        this.ayanamsa = table.getAyanamsaOffset(ut);
        // Planet p is asked for as body bodies[p] in the ephemeris' own numbering, so speeds stays
        // in planet order.
        int[] bodies = {0, 1, 4, 2, 5, 3, 6};
        double[] out = new double[6];
        for (int p = 0; p < 7; p++) {
            // Each query is made at ut plus getDeltaT(ut), and out[3] is kept as the speed that
            // getSpeedRatio compares with MEAN_MOTION in degrees per day.
            table.computeBody(ut + JulianDate.getDeltaT(ut), bodies[p], 0x100, out, new StringBuffer());
            speeds[p] = out[3];
        }
    }

    private static int sign(double lon) {
        return (int) (ChartCalculator.normalizeDegrees(lon, 360) / 30.0d);
    }

    /** The angle from a to b, 0 to 180. */
    private static double distance(double a, double b) {
        double d = ChartCalculator.normalizeDegrees(a - b, 360);
        // Example: 350 and 10 give d = 340, folded to 20.
        return d > 180.0d ? 360.0d - d : d;
    }

    /** The sign of a longitude in the seven vargas: D1, D2, D3, D7, D9, D12, D30. */
    private static int[] vargaSigns(double lon) {
        lon = ChartCalculator.normalizeDegrees(lon, 360);
        int s = (int) (lon / 30.0d);
        double deg = lon - s * 30.0d;
        // odd means odd when counted from 1, so index 0, Aries, is odd.
        boolean odd = s % 2 == 0;
        // The hora is always sign 4 or sign 3: sign 4 in the first half of odd signs and in the
        // second half of even ones.
        int hora = (deg < 15.0d) == odd ? 4 : 3;
        // Drekkanas go to the sign itself, then the 5th, then the 9th, four signs on for each 10
        // degrees.
        int d3 = (s + 4 * (int) (deg / 10.0d)) % 12;
        // Saptamsa counts parts of 30/7 degrees from the sign itself in odd signs and from the 7th
        // sign in even ones.
        int d7 = ((odd ? s : s + 6) + (int) (deg * 7.0d / 30.0d)) % 12;
        // Navamsa counts parts of 3 1/3 degrees from Aries over the whole zodiac; 100 degrees
        // gives 30 % 12 = 6.
        int d9 = (int) (lon * 9.0d / 30.0d) % 12;
        int d12 = (s + (int) (deg / 2.5d)) % 12;
        int d30;
        // Trimsamsa has five unequal spans: 5, 5, 8, 7, 5 degrees in odd signs and the reverse, 5,
        // 7, 8, 5, 5, in even ones.
        if (odd) {
            d30 = deg < 5 ? 0 : deg < 10 ? 10 : deg < 18 ? 8 : deg < 25 ? 2 : 6;
        } else {
            d30 = deg < 5 ? 1 : deg < 12 ? 5 : deg < 20 ? 11 : deg < 25 ? 9 : 7;
        }
        return new int[]{s, hora, d3, d7, d9, d12, d30};
    }

    /**
     * The sthana bala parts of planet p: exaltation, saptavargaja, odd-even, kendra, drekkana.
     * The row is kept in signTable.matrixOne[p].
     */
    public double[] computeSignRow(int p) {
        double lon = longitudes[p];
        // A Sun at 10 degrees, its exaltation point, gets the full 180 / 3 = 60; at 190 it gets 0.
        double[] row = new double[5];
        // Exaltation: a third of the distance from the debilitation point.
        row[0] = distance(lon, EXALTATION[p] + 180.0d) / 3.0d;
        int[] vargas = vargaSigns(lon);
        // Virupas by relation are read at relation + 2, so getDivisionPlanets must give -2..2 for
        // every lord.
        double[] points = {2, 4, 10, 15, 20};
        int[] signs = new int[7];
        for (int q = 0; q < 7; q++) {
            signs[q] = sign(longitudes[q]);
        }
        // Relations come from the rasi signs alone and serve all seven vargas.
        int[] relations = ChartCalculator.getDivisionPlanets(p, signs);
        for (int v = 0; v < 7; v++) {
            int lord = settings.pairIndices[vargas[v]];
            double deg = ChartCalculator.normalizeDegrees(lon, 30);
            // Moolatrikona counts only in the rasi (v 0) and within its degree span, and it
            // outranks own sign, so row[1] can reach at most 45 + 6 × 30 = 225.
            if (v == 0 && vargas[0] == MOOLATRIKONA[p][0] && deg >= MOOLATRIKONA[p][1] && deg < MOOLATRIKONA[p][2]) {
                row[1] += 45;
            } else if (lord == p) {
                row[1] += 30;
            } else {
                row[1] += points[relations[lord] + 2];
            }
        }
        // Odd-even: the Moon and Venus gain in even signs, the others in odd ones (rasi and navamsa).
        boolean female = p == 1 || p == 5;
        for (int s : new int[]{vargas[0], vargas[4]}) {
            // s % 2 == 1 is an even sign; rasi and navamsa each add 15, so the part is 0, 15 or
            // 30.
            if ((s % 2 == 1) == female) {
                row[2] += 15;
            }
        }
        // Houses are counted from the ascendant's sign: a planet in sign 5 with the ascendant in 2
        // is in house 3, the 4th, worth 60; the 2nd, 5th, 8th and 11th give 30, the rest 15.
        int house = (vargas[0] - sign(longitudes[9]) + 12) % 12;
        row[3] = house % 3 == 0 ? 60 : house % 3 == 1 ? 30 : 15;
        int decanate = (int) (ChartCalculator.normalizeDegrees(lon, 30) / 10.0d);
        // The Sun, Mars and Jupiter gain in the first decanate, Mercury and Saturn in the second,
        // and the Moon and Venus in the third.
        int wanted = (p == 0 || p == 2 || p == 4) ? 0 : (p == 3 || p == 6) ? 1 : 2;
        row[4] = decanate == wanted ? 15 : 0;
        // Replaces any earlier row for p; getPlanetStrength and getHouseStrength reach this too.
        signTable.matrixOne[p] = row;
        return row;
    }

    /** Elongation of the Moon from the Sun folded to 0-180. */
    private double elongation() {
        return distance(longitudes[1], longitudes[0]);
    }

    private boolean isBenefic(int p) {
        // Jupiter, Venus and Mercury always count as benefic, and the Moon only while it is ahead
        // of the Sun by less than 180 degrees; all the others count as malefic.
        return p == 4 || p == 5 || p == 3 || (p == 1 && ChartCalculator.normalizeDegrees(longitudes[1] - longitudes[0], 360) < 180.0d);
    }

    /** Paksha bala of planet p, 0 to 60 (kala bala doubles the Moon's). */
    private double pakshaBala(int p) {
        // The Moon always takes elongation / 3, even when waning; an elongation of 90 gives 30 on
        // either side.
        return isBenefic(p) || p == 1 ? elongation() / 3.0d : 60.0d - elongation() / 3.0d;
    }

    /** Ayana bala of planet p from its declination, 0 to 60 (kala bala doubles the Sun's). */
    private double ayanaBala(int p) {
        double tropical = Math.toRadians(longitudes[p] + ayanamsa);
        // Declination comes from the tropical longitude with an obliquity of 23.44, so it stays
        // within ±23.44 and the value stays within about 0.7 to 59.3.
        double declination = Math.toDegrees(Math.asin(Math.sin(Math.toRadians(23.44d)) * Math.sin(tropical)));
        double value;
        // The Moon and Saturn gain from south declination, Mercury from either, the others from
        // north; a declination of +23.44 gives the Sun 47.44 × 1.25 = 59.3.
        if (p == 1 || p == 6) {
            value = (24.0d - declination) * 60.0d / 48.0d;
        } else if (p == 3) {
            value = (24.0d + Math.abs(declination)) * 60.0d / 48.0d;
        } else {
            value = (24.0d + declination) * 60.0d / 48.0d;
        }
        return value;
    }

    /**
     * Cheshta bala (motional strength) of planet p, 0 to 60: the Sun's ayana bala and the Moon's
     * paksha bala (both undoubled), the others' from their speed against their mean speed.
     */
    public double getSpeedRatio(int p) {
        // The Sun and the Moon return before the division, where MEAN_MOTION holds 0; p must be
        // 0-6.
        if (p == 0) {
            return ayanaBala(0);
        }
        if (p == 1) {
            return pakshaBala(1);
        }
        // Example: Jupiter moving 0.1 degrees a day gives 0.1 / 0.083 = 1.2, which counts as fast
        // and earns 45.
        double ratio = speeds[p] / MEAN_MOTION[p];
        if (ratio < 0) {
            return 60;                       // retrograde
        } else if (ratio < 0.1d) {
            return 15;                       // stationary
        } else if (ratio < 0.5d) {
            return 15;                       // very slow
        } else if (ratio < 0.95d) {
            return 30;                       // slow
        } else if (ratio <= 1.05d) {
            return 7.5d;                     // mean
        } else if (ratio <= 1.5d) {
            return 45;                       // fast
        }
        return 30;                           // very fast
    }

    /** General aspect value of a body at from on a point at to, 0 to 60. */
    private static double aspect(double from, double to) {
        // d runs forward from the aspecting body; the value rises from 30 to 45 at 90, falls to 0
        // at 150, peaks at 60 at 180 and fades to 0 at 300, with no jump at any bound; 240 gives
        // 30.
        double d = ChartCalculator.normalizeDegrees(to - from, 360);
        if (d < 30) return 0;
        if (d < 60) return (d - 30) / 2;
        if (d < 90) return d - 60 + 15;
        if (d < 120) return (120 - d) / 2 + 30;
        if (d < 150) return 150 - d;
        if (d < 180) return (d - 150) * 2;
        if (d < 300) return (300 - d) / 2;
        return 0;
    }

    /** Benefic aspects less malefic ones on the point, quartered. */
    private double aspectBala(double point, int self) {
        double sum = 0;
        for (int q = 0; q < 7; q++) {
            // self -1 lets all seven planets aspect, and the nodes never do; the sum turns
            // negative when malefic aspects outweigh benefic ones.
            if (q != self) {
                sum += (isBenefic(q) ? 1 : -1) * aspect(longitudes[q], point);
            }
        }
        return sum / 4.0d;
    }

    /** Total shadbala of planet p (0-6) in rupas. */
    public double getPlanetStrength(int p) {
        double[] row = computeSignRow(p);
        double sthana = row[0] + row[1] + row[2] + row[3] + row[4];
        // Dig bala: full at the strong angle, none opposite it.
        int angle = (p == 3 || p == 4) ? 0 : (p == 0 || p == 2) ? 9 : p == 6 ? 6 : 3;
        // Mercury and Jupiter use cusp 0, the Sun and Mars cusp 9, Saturn cusp 6, the Moon and
        // Venus cusp 3; the Sun 30 degrees from cusp 9 gets 150 / 3 = 50.
        double dig = (180.0d - distance(longitudes[p], cusps[angle])) / 3.0d;
        // Day-night: hours from midnight (0-12) favour the day planets, hours to it the night ones.
        double fromMidnight = localHours > 12 ? 24 - localHours : localHours;
        // fromMidnight runs 0-12; at 15:00 it is 9, so the Sun, Jupiter and Venus get 45 and the
        // others 15, while Mercury always has 60.
        double natonnata = p == 3 ? 60 : (p == 0 || p == 4 || p == 5) ? fromMidnight * 5 : (12 - fromMidnight) * 5;
        boolean day = localHours >= 6 && localHours < 18;
        // Thirds of four hours counted from 6:00 or 18:00: 20:00 gives 14 % 12 = 2, third 0 of the
        // night, whose lord is the Moon; Jupiter gets 60 in every third.
        int third = (int) (ChartCalculator.normalizeDegrees(localHours - 6, 24) % 12 / 4);
        int tribhagaLord = day ? new int[]{3, 0, 6}[third] : new int[]{1, 5, 2}[third];
        double tribhaga = (p == 4 || p == tribhagaLord) ? 60 : 0;
        double vara = WEEKDAY_LORDS[weekday] == p ? 45 : 0;
        // Whole horas since 6:00; before 6:00 the count runs on from the previous sunrise (3:00
        // gives 21), matching the weekday rule.
        int horas = (int) ChartCalculator.normalizeDegrees(localHours - 6, 24);
        int firstHora = indexOf(HORA_ORDER, WEEKDAY_LORDS[weekday]);
        // The first hora belongs to the weekday's lord, and each next one to the next planet in
        // HORA_ORDER; Sunday at 9:30 gives horas 3 and HORA_ORDER[3] = 1, the Moon.
        double hora = HORA_ORDER[(firstHora + horas) % 7] == p ? 60 : 0;
        // The Moon's paksha bala and the Sun's ayana bala count double in kala bala.
        double kala = natonnata + (p == 1 ? 2 : 1) * pakshaBala(p) + tribhaga + vara + hora + (p == 0 ? 2 : 1) * ayanaBala(p);
        // Every part is in virupas, settings.percents[p] among them, so one division by 60 gives
        // rupas.
        double total = sthana + dig + kala + getSpeedRatio(p) + settings.percents[p] + aspectBala(longitudes[p], p);
        return total / 60.0d;
    }

    private static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        // 0 when the value is absent; every weekday lord occurs in HORA_ORDER, so
        // getPlanetStrength never reaches this fallback.
        return 0;
    }

    /**
     * Bhava bala of house h (0-11) in rupas: its lord's shadbala, its directional strength by the
     * kind of its cusp's sign, and the aspects on its cusp.
     */
    public double getHouseStrength(int h) {
        double cusp = cusps[h];
        int s = sign(cusp);
        double deg = ChartCalculator.normalizeDegrees(cusp, 30);
        // The house where the cusp's sign is strongest: human signs the 1st, watery ones the 4th,
        // Scorpio the 7th, four-footed ones the 10th.
        int strong;
        // By index, 2, 5, 6 and 10 and the first half of 8 are human, 3 and 11 and the second half
        // of 9 are watery, and 7 stands alone; the rest take the 10th.
        if (s == 2 || s == 5 || s == 6 || s == 10 || (s == 8 && deg < 15)) {
            strong = 0;
        } else if (s == 3 || s == 11 || (s == 9 && deg >= 15)) {
            strong = 3;
        } else if (s == 7) {
            strong = 6;
        } else {
            strong = 9;
        }
        // The circular distance, 0-6, between house h and the strong house: h 2 against 9 gives 7,
        // folded to 5, so dig = 10.
        int away = Math.abs(h - strong) % 12;
        away = away > 6 ? 12 - away : away;
        double dig = (6 - away) * 10.0d;
        // Adds the lord's shadbala, already in rupas, to dig and the aspects of all seven planets
        // on the cusp, converted from virupas; this also rewrites the lord's matrixOne row.
        return getPlanetStrength(settings.pairIndices[s]) + (dig + aspectBala(cusp, -1)) / 60.0d;
    }
}
