/*
 * Scores two charts for marriage from sidereal longitudes. matchStars reduces each Moon to a
 * nakshatra (0-26) and a sign (0-11) and looks up the eight kootas in the static tables. It then
 * parses the points it wrote back as floats to get the total out of 36, and picks the heading and
 * dosha text. The other methods compare whole planet arrays: Mangal dosha from the ascendant, Moon
 * and Venus; house placements counted from the other chart's Moon; the sign strength of the
 * marriage significators; and sign and navamsa differences. The sign lords come from BoardLayout
 * at construction, so every instance needs a Context.
 */
package chart;

import android.content.Context;

import app.astro.ChartCalculator;
import app.chart.BoardLayout;

/**
 * Match making by the Ashtakoota rules from the two Moons (nakshatra and sign), plus the Mangal
 * dosha check and a few cross readings of two charts. Longitudes are sidereal degrees; planet
 * arrays are in the order Sun, Moon, Mars, Mercury, Jupiter, Venus, Saturn, Rahu, Ketu, ...
 */
public final class ChartMatcher {
    // Planet (index into PLANETS) ruling each sign: BoardLayout.pairIndices.
    private final int[] signLords;

    /**
     * One nakshatra spans 360 / 27 = 13.333... degrees.
     */
    static final double NAKSHATRA = 40.0 / 3.0;

    static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra",
            "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    static final String[] PLANETS = {"Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn"};

    // Varna by sign: 3 Brahmin, 2 Kshatriya, 1 Vaishya, 0 Shudra.
    static final int[] VARNA = {2, 1, 0, 3, 2, 1, 0, 3, 2, 1, 0, 3};
    static final String[] VARNA_NAMES = {"Shudra", "Vaishya", "Kshatriya", "Brahmin"};

    // Vashya groups and their points (symmetric).
    static final String[] VASHYA_NAMES = {"Chatushpada", "Manava", "Jalachara", "Vanachara", "Keeta"};
    static final float[][] VASHYA_POINTS = {
            {2, 1, 1, 0.5f, 1},
            {1, 2, 0.5f, 0, 1},
            {1, 0.5f, 2, 1, 1},
            {0.5f, 0, 1, 2, 0},
            {1, 1, 1, 0, 2}};

    static final String[] TARA_NAMES = {"Janma", "Sampat", "Vipat", "Kshema", "Pratyak", "Sadhana",
            "Naidhana", "Mitra", "Parama Mitra"};

    // Yoni animal of each nakshatra, and the points of each pair of animals.
    static final String[] YONI_NAMES = {"Horse", "Elephant", "Sheep", "Serpent", "Dog", "Cat", "Rat",
            "Cow", "Buffalo", "Tiger", "Deer", "Monkey", "Mongoose", "Lion"};
    /**
     * One yoni per nakshatra (27 entries), each an index into YONI_NAMES and YONI_POINTS.
     */
    static final int[] YONI = {0, 1, 2, 3, 3, 4, 5, 2, 5, 6, 6, 7, 8, 9, 8, 9, 10, 10, 4, 11, 12, 11,
            13, 0, 13, 7, 1};
    static final int[][] YONI_POINTS = {
            {4, 2, 2, 3, 2, 2, 2, 1, 0, 1, 3, 3, 2, 1},
            {2, 4, 3, 3, 2, 2, 2, 2, 3, 1, 2, 3, 2, 0},
            {2, 3, 4, 2, 1, 2, 1, 3, 3, 1, 2, 0, 3, 1},
            {3, 3, 2, 4, 2, 1, 1, 1, 1, 2, 2, 2, 0, 2},
            {2, 2, 1, 2, 4, 2, 1, 2, 2, 1, 0, 2, 1, 1},
            {2, 2, 2, 1, 2, 4, 0, 2, 2, 1, 3, 3, 2, 1},
            {2, 2, 1, 1, 1, 0, 4, 2, 2, 2, 2, 2, 1, 2},
            {1, 2, 3, 1, 2, 2, 2, 4, 3, 0, 3, 2, 2, 1},
            {0, 3, 3, 1, 2, 2, 2, 3, 4, 1, 2, 2, 2, 1},
            {1, 1, 1, 2, 1, 1, 2, 0, 1, 4, 1, 1, 2, 1},
            {3, 2, 2, 2, 0, 3, 2, 3, 2, 1, 4, 2, 2, 1},
            {3, 3, 0, 2, 2, 3, 2, 2, 2, 1, 2, 4, 3, 2},
            {2, 2, 3, 0, 1, 2, 1, 2, 2, 2, 2, 3, 4, 2},
            {1, 0, 1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 4}};

    // Gana of each nakshatra: 0 Deva, 1 Manushya, 2 Rakshasa; points by groom (row) and bride
    // (column).
    static final String[] GANA_NAMES = {"Deva", "Manushya", "Rakshasa"};
    static final int[] GANA = {0, 1, 2, 1, 0, 1, 0, 0, 2, 2, 1, 1, 0, 2, 0, 2, 0, 2, 2, 1, 1, 0, 2, 2,
            1, 1, 0};
    /**
     * Not symmetric: a Manushya groom with a Deva bride scores 5, but a Deva groom with a Manushya
     * bride scores 6.
     */
    static final int[][] GANA_POINTS = {{6, 6, 1}, {5, 6, 0}, {1, 0, 6}};

    static final String[] NADI_NAMES = {"Adi", "Madhya", "Antya"};

    // Exaltation sign of Sun .. Saturn; debilitation is the seventh sign from it.
    static final int[] EXALTATION = {0, 1, 9, 5, 3, 11, 6};

    public ChartMatcher(Context context) {
        // Indexed by sign 0-11; each value indexes PLANETS and NATURAL_RELATIONS.
        this.signLords = new BoardLayout(context).pairIndices;
    }

    static int nakshatra(double longitude) {
        // The clamp covers rounding at the top: a longitude of -1e-15 normalizes to exactly 360.0,
        // which would otherwise give star 27.
        return Math.min(26, (int) (normalize(longitude) / NAKSHATRA));
    }

    static int sign(double longitude) {
        // Same clamp as in nakshatra: 360.0 would otherwise give sign 12.
        return Math.min(11, (int) (normalize(longitude) / 30.0));
    }

    static double normalize(double longitude) {
        // Java's % keeps the sign of the dividend, so -30 % 360 is -30, and the shift turns it
        // into 330.
        double value = longitude % 360.0;
        return value < 0 ? value + 360.0 : value;
    }

    // Points as text that parses as a float: "3", "1.5".
    static String points(float value) {
        // Whole values drop the ".0", so 7.0 becomes "7" while 1.5 stays "1.5"; both parse back
        // with Float.parseFloat when the total is summed.
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    // Vashya group of a Moon longitude; Sagittarius and Capricorn are split at 15 degrees.
    static int vashya(double longitude) {
        int sign = sign(longitude);
        // Degrees within the sign; only the two signs split at 15 degrees use it.
        double inSign = normalize(longitude) - sign * 30.0;
        switch (sign) {
            case 0: case 1: return 0;
            case 3: case 11: return 2;
            case 4: return 3;
            case 7: return 4;
            // Example: 250 degrees is Sagittarius at 10 degrees, so Manava (1); 260 degrees would
            // be Chatushpada (0).
            case 8: return inSign < 15.0 ? 1 : 0;
            case 9: return inSign < 15.0 ? 0 : 2;
            default: return 1;
        }
    }

    // Tara (0-8) of star "to" counted from star "from", and whether it is auspicious.
    static int tara(int from, int to) {
        // Adding 27 keeps the difference non-negative. The count is zero-based, so the star itself
        // is Janma (0), and a star 11 on gives 11 % 9 = 2, Vipat.
        return ((to - from + 27) % 27) % 9;
    }

    static boolean goodTara(int tara) {
        // Vipat, Pratyak and Naidhana (2, 4 and 6) are the inauspicious counts.
        return tara != 2 && tara != 4 && tara != 6;
    }

    // Graha maitri of two sign lords from their natural relations to each other, taken as 2
    // friend, 1 neutral, 0 enemy.
    static float maitriPoints(int lordA, int lordB) {
        // NATURAL_RELATIONS holds -1, 0 or 1 here, shifted to 0-2, and the table is read both
        // ways, once from each lord.
        int a = ChartCalculator.NATURAL_RELATIONS[lordA][lordB] + 1, b = ChartCalculator.NATURAL_RELATIONS[lordB][lordA] + 1;
        // The same lord scores like two friends. Example: friend and neutral (2 + 1) give 4, and
        // friend and enemy (2 + 0) give 1, because neutral with neutral is caught before the a + b
        // == 2 test.
        if (lordA == lordB || (a == 2 && b == 2)) return 5;
        if (a + b == 3) return 4;
        if (a == 1 && b == 1) return 3;
        if (a + b == 2) return 1;
        // One neutral and one enemy gives half a point; two enemies none.
        return a + b == 1 ? 0.5f : 0;
    }

    /**
     * The eight kootas for the bride's Moon (first) and the groom's Moon (second). Each row is
     * {bride's value, groom's value, points}.
     */
    public final ChartSummary matchStars(double brideMoon, double groomMoon) {
        ChartSummary result = new ChartSummary();
        // Both Moons are reduced once here; each koota below reads only these stars and signs,
        // except vashya, which needs the exact longitude.
        int starB = nakshatra(brideMoon), starG = nakshatra(groomMoon);
        int signB = sign(brideMoon), signG = sign(groomMoon);

        // Varna: 1 when the groom's varna is not below the bride's.
        result.varna = new String[]{VARNA_NAMES[VARNA[signB]], VARNA_NAMES[VARNA[signG]],
                points(VARNA[signG] >= VARNA[signB] ? 1 : 0)};

        int vashyaB = vashya(brideMoon), vashyaG = vashya(groomMoon);
        // Indexed groom first and bride second, like the yoni and gana tables.
        result.vasya = new String[]{VASHYA_NAMES[vashyaB], VASHYA_NAMES[vashyaG],
                points(VASHYA_POINTS[vashyaG][vashyaB])};

        // Tara both ways: 1.5 for each auspicious count.
        int taraB = tara(starG, starB), taraG = tara(starB, starG);
        // Each direction counts from the other person's star, so the two taras usually differ; the
        // sum is 0, 1.5 or 3.
        float taraPoints = (goodTara(taraB) ? 1.5f : 0) + (goodTara(taraG) ? 1.5f : 0);
        result.tara = new String[]{TARA_NAMES[taraB], TARA_NAMES[taraG], points(taraPoints)};

        result.yoni = new String[]{YONI_NAMES[YONI[starB]], YONI_NAMES[YONI[starG]],
                points(YONI_POINTS[YONI[starG]][YONI[starB]])};

        // signLords must give indices below 7, because PLANETS names only Sun to Saturn.
        int lordB = signLords[signB], lordG = signLords[signG];
        float maitri = maitriPoints(lordB, lordG);
        result.maitri = new String[]{PLANETS[lordB], PLANETS[lordG], points(maitri)};

        result.gana = new String[]{GANA_NAMES[GANA[starB]], GANA_NAMES[GANA[starG]],
                points(GANA_POINTS[GANA[starG]][GANA[starB]])};

        // Bhakoot: the groom's sign counted from the bride's; 2/12, 5/9 and 6/8 score nothing.
        int count = (signG - signB + 12) % 12 + 1;
        // Example: a bride in Aries (0) and a groom in Virgo (5) give count 6, a 6/8 pair, so 0
        // points.
        boolean badBhakoot = count == 2 || count == 12 || count == 5 || count == 9 || count == 6
                || count == 8;
        result.bhakoot = new String[]{SIGNS[signB], SIGNS[signG], points(badBhakoot ? 0 : 7)};

        // Nadi runs Adi, Madhya, Antya, Antya, Madhya, Adi through the stars.
        int nadiB = nadi(starB), nadiG = nadi(starG);
        // Matching nadi zeroes the highest koota, worth 8 points.
        boolean sameNadi = nadiB == nadiG;
        result.nadi = new String[]{NADI_NAMES[nadiB], NADI_NAMES[nadiG], points(sameNadi ? 0 : 8)};

        float total = 0;
        for (String[] row : new String[][]{result.varna, result.vasya, result.tara, result.yoni,
                result.maitri, result.gana, result.bhakoot, result.nadi}) {
            // The total is rebuilt from the formatted text, so points() must keep every value
            // parseable.
            total += Float.parseFloat(row[2]);
        }
        // The maxima 1, 2, 3, 4, 5, 6, 7 and 8 add up to 36.
        result.totals = new String[]{"Total", "36", points(total)};
        // Example: 18 is the lowest average score, 24 is still average, and 24.5 is a good match.
        if (total < 18) {
            result.heading = "Not recommended";
        } else if (total <= 24) {
            result.heading = "Average match";
        } else if (total <= 32) {
            result.heading = "Good match";
        } else {
            result.heading = "Excellent match";
        }
        if (sameNadi && badBhakoot) {
            result.commentary = "Nadi dosha and bhakoot dosha";
        } else if (sameNadi) {
            result.commentary = "Nadi dosha";
        } else if (badBhakoot) {
            result.commentary = "Bhakoot dosha";
        } else {
            result.commentary = "No nadi or bhakoot dosha";
        }
        // 1 only when neither dosha is present, whatever the total.
        result.resultCode = sameNadi || badBhakoot ? 0 : 1;
        result.summary = points(total) + " of 36: " + result.heading;
        return result;
    }

    static int nadi(int star) {
        // Example: star 7 gives 7 % 6 = 1, Madhya.
        return new int[]{0, 1, 2, 2, 1, 0}[star % 6];
    }

    /**
     * Mangal dosha: Mars in house 1, 2, 4, 7, 8 or 12 counted from the ascendant (slot 10), the
     * Moon and Venus. Returns indices into planetdoshareason: {0|1, 2|3, 4|5}, the odd index when
     * the dosha is present.
     */
    public final int[] findDoshaReasons(double[] chart) {
        // Slot 2 is Mars, in the class's planet order; chart needs at least 11 entries.
        int mars = sign(chart[2]);
        double[] references = {chart[10], chart[1], chart[5]};
        int[] reasons = new int[3];
        for (int i = 0; i < 3; i++) {
            // Counts Mars's sign inclusively from each reference: an ascendant in Leo (4) and Mars
            // in Scorpio (7) give house 4.
            int house = (mars - sign(references[i]) + 12) % 12 + 1;
            boolean dosha = house == 1 || house == 2 || house == 4 || house == 7 || house == 8
                    || house == 12;
            // Example: a dosha counted from the Moon gives 2 * 1 + 1 = 3.
            reasons[i] = 2 * i + (dosha ? 1 : 0);
        }
        return reasons;
    }

    /**
     * Out of 10: how many of the first chart's ten bodies fall in a kendra or trikona (houses 1,
     * 4, 5, 7, 9, 10) counted from the other chart's Moon sign.
     */
    public final int scoreCompatibility(double[] planets, double[] other) {
        int moonSign = sign(other[1]);
        int score = 0;
        // Arrays shorter than ten are scored only over their own entries; other needs at least the
        // Moon at index 1.
        for (int i = 0; i < Math.min(10, planets.length); i++) {
            int house = (sign(planets[i]) - moonSign + 12) % 12 + 1;
            if (house == 1 || house == 4 || house == 5 || house == 7 || house == 9 || house == 10) {
                score++;
            }
        }
        return score;
    }

    /**
     * Sign strength (0 to 1) of the marriage significators Moon, Venus and Jupiter: exalted 1,
     * own sign 0.75, friend's sign 0.5, neutral's 0.25, enemy's 0.125, debilitated 0.
     */
    public final float[] computeStrengths(double[] planets) {
        int[] significators = {1, 5, 4};
        float[] strengths = new float[3];
        for (int i = 0; i < 3; i++) {
            int planet = significators[i];
            int sign = sign(planets[planet]);
            // Exaltation and debilitation are tested before own sign, so their scores take
            // precedence over 0.75.
            if (sign == EXALTATION[planet]) {
                strengths[i] = 1f;
            } else if (sign == (EXALTATION[planet] + 6) % 12) {
                strengths[i] = 0f;
            } else if (signLords[sign] == planet) {
                strengths[i] = 0.75f;
            } else {
                // Relations -1, 0 and 1 select enemy 0.125, neutral 0.25 and friend 0.5.
                strengths[i] = new float[]{0.125f, 0.25f, 0.5f}[ChartCalculator.NATURAL_RELATIONS[planet][signLords[sign]] + 1];
            }
        }
        return strengths;
    }

    /**
     * 0 to 18: for each of the nine bodies, one for a different sign and one for a different
     * navamsa sign in the two charts.
     */
    public final int countDifferences(double[] planets, double[] other) {
        int count = 0;
        // Both arrays need at least nine entries, Sun to Ketu.
        for (int i = 0; i < 9; i++) {
            if (sign(planets[i]) != sign(other[i])) {
                count++;
            }
            if (navamsa(planets[i]) != navamsa(other[i])) {
                count++;
            }
        }
        return count;
    }

    static int navamsa(double longitude) {
        // 108 navamsas of 3.333 degrees each wrap onto the twelve signs; for example, 35 degrees
        // is navamsa 10, sign index 10.
        return (int) (normalize(longitude) / (30.0 / 9.0)) % 12;
    }
}
