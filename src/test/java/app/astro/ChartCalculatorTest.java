package app.astro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import app.chart.ChartResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The birth chart, its houses and ayanamsa modes, and divisional charts. */
@RunWith(RobolectricTestRunner.class)
public class ChartCalculatorTest {

    private Context context;
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        preferences = context.getSharedPreferences(ChartCalculator.PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Saves settings the way the settings screen does. */
    private void set(String name, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean("Preferences" + name, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat("Preferences" + name, (Float) value);
        } else {
            editor.putInt("Preferences" + name, (Integer) value);
        }
        editor.commit();
    }

    /** A chart as the screens make it: day, month, year, time, longitude, latitude, zone, dst. */
    private ChartResult chart(int day, int month, int year, int hour, double lon, double lat) {
        ChartCalculator chart = new ChartCalculator(context, day, month, year, hour, 0, 0, lon, lat, 0.0d, 0.0d);
        chart.computePlanets();
        return (ChartResult) chart.result;
    }

    @Test
    public void tropicalSunMoonAndAscendantMatchPublishedValues() {
        set("SIDEREAL", false);
        // Meeus, Astronomical Algorithms, examples 47.a and 25.a (0h TD; 0h UT is a minute earlier).
        assertEquals(133.1627, chart(12, 4, 1992, 0, 0, 0).planetLongitudes[1], 0.02);
        assertEquals(199.9099, chart(13, 10, 1992, 0, 0, 0).planetLongitudes[0], 0.01);
        // 1987-04-10 0h UT: sidereal time 13h10m46.4s (example 12.a). At 162.3068 E the equinox
        // culminates, so on the equator the ascendant is 90.
        assertEquals(90.0, chart(10, 4, 1987, 0, 162.3068, 0).ascendant, 0.02);
    }

    @Test
    public void siderealLongitudesTakeTheChosenAyanamsa() {
        // Lahiri (the default) against the Indian Astronomical Ephemeris 2019: true ayanamsa
        // 24 07' 06.0" on 1 January 2019, 0h UT.
        double lahiri2019 = chart(1, 1, 2019, 0, 0, 0).planetLongitudes[0];
        set("SIDEREAL", false);
        assertEquals(24 + 7 / 60.0 + 6.0 / 3600, chart(1, 1, 2019, 0, 0, 0).planetLongitudes[0] - lahiri2019, 1 / 3600.0);
        double tropical = chart(13, 10, 1992, 0, 0, 0).planetLongitudes[0];
        set("SIDEREAL", true);
        double lahiri = chart(13, 10, 1992, 0, 0, 0).planetLongitudes[0];
        // A custom value adds to the chosen mode's offset.
        set("customAyanaValue", 1.0f);
        assertEquals(lahiri - 1.0, chart(13, 10, 1992, 0, 0, 0).planetLongitudes[0], 0.001);
        set("customAyanaValue", 0.0f);
        // Mode 255 is zero at the birth moment, so sidereal equals tropical.
        set("ayanamsa", 255);
        assertEquals(tropical, chart(13, 10, 1992, 0, 0, 0).planetLongitudes[0], 0.001);
        // Modes 300 and 304: 22 22' 36" in 1900 and 50.2388" a year, 92.78 years on: 23.6715,
        // taken once from planets and houses alike.
        for (int mode : new int[]{300, 304}) {
            set("ayanamsa", mode);
            ChartResult chart = chart(13, 10, 1992, 0, 0, 0);
            assertEquals(tropical - 23.6715, chart.planetLongitudes[0], 0.001);
            set("SIDEREAL", false);
            double ascendant = chart(13, 10, 1992, 0, 0, 0).ascendant;
            set("SIDEREAL", true);
            assertEquals(ascendant, chart.ascendant, 0.001);
        }
    }

    @Test
    public void nodeSettingChoosesTrueOrMeanNodeAndKetuOpposes() {
        ChartResult mean = chart(1, 1, 2000, 12, 77.2, 28.6);
        set("NODES", true);
        ChartResult trueNode = chart(1, 1, 2000, 12, 77.2, 28.6);
        assertNotEquals(mean.planetLongitudes[7], trueNode.planetLongitudes[7], 1e-4);
        assertEquals(mean.planetLongitudes[7], trueNode.planetLongitudes[7], 2.0);
        assertTrue("the mean node is always marked retrograde", mean.dignityFlags[7]);
        assertEquals(ChartCalculator.normalizeDegrees(trueNode.planetLongitudes[7] + 180, 360), trueNode.planetLongitudes[8], 1e-9);
    }

    @Test
    public void retrogradeAndCombustFlags() {
        // 9 April 2024, noon at New Delhi: Mercury retrograde 4.6 degrees past the Sun across
        // 0 Aries, so combust; Jupiter 29 degrees on is not.
        ChartCalculator calculator = new ChartCalculator(context, 9, 4, 2024, 12, 0, 0, 77.209, 28.6139, -5.5d, 0.0d);
        calculator.computePlanets();
        ChartResult chart = (ChartResult) calculator.result;
        assertTrue(chart.dignityFlags[3]);
        assertTrue(chart.retrogradeFlags[3]);
        assertFalse(chart.retrogradeFlags[4]);
    }

    @Test
    public void houseBoundsFollowTheHouseSystem() {
        set("SIDEREAL", false);
        for (int paddati : new int[]{'P', 'O', 'E', 'W'}) {
            set("paddati", paddati);
            ChartCalculator chart = new ChartCalculator(context, 10, 4, 1987, 0, 0, 0, 162.3068, 40.0, 0.0d, 0.0d);
            chart.computePlanets();
            double ascendant = ((ChartResult) chart.result).ascendant;
            double[] bounds = chart.getHouseBounds();
            if (paddati == 'O') {
                // Porphyry bounds are a sixth of a quadrant on, each facing its opposite.
                assertEquals(ChartCalculator.normalizeDegrees(bounds[9] + 180, 360), bounds[3], 1e-6);
                continue;
            }
            // Placidus bounds end each house at the next cusp; equal ones lie half a house on;
            // whole-sign houses begin with the ascendant's sign.
            double first = paddati == 'E' ? ascendant - 15 : paddati == 'W' ? Math.floor(ascendant / 30) * 30 : ascendant;
            assertEquals(0, chart.findSignIndex(first + 0.5));
            assertEquals(11, chart.findSignIndex(first - 0.5));
        }
    }

    @Test
    public void divisionalChartPlacesNavamsa() {
        DivisionalChart divisions = new DivisionalChart(context);
        // 11 Aries falls in the fourth navamsa of Aries, which is Cancer.
        assertEquals(3, (int) (divisions.getDivisionLongitude(11.0, 5) / 30));
        // Parashara's hora (Sun's, Leo, in the first half of an odd sign), drekkana (the second
        // third goes to the fifth sign) and dwadashamsa (41 is the fifth twelfth of Taurus: Virgo).
        assertEquals(4, (int) (divisions.getDivisionLongitude(11.0, 1) / 30));
        assertEquals(4, (int) (divisions.getDivisionLongitude(11.0, 2) / 30));
        assertEquals(5, (int) (divisions.getDivisionLongitude(41.0, 7) / 30));
        assertEquals(11.0, divisions.getDivisionLongitude(11.0, 0), 0);
        // Trimsamsa (number 12): Aries' third band, 10 to 18 deg, is Sagittarius, each degree
        // counted 3.75 times from the band's start, so 11 deg is 3.75 deg into Sagittarius.
        assertEquals(243.75, divisions.getDivisionLongitude(11.0, 12), 1e-9);
    }

    @Test
    public void mandiRisesAtTheWeekdaysGhatiAndVimshopakaWeighsRelations() {
        // Tuesday 9 April 2024 at New Delhi: sunrise 06:02:02, sunset 18:43:43 IST. By day Mandi
        // rises 18 of 30 parts of the day after sunrise, at 13:39:03, with that moment's ascendant.
        ChartCalculator chart = new ChartCalculator(context, 9, 4, 2024, 12, 0, 0, 77.209, 28.6139, -5.5d, 0.0d);
        chart.computeEventTime();
        ChartCalculator mandi = new ChartCalculator(context, 9, 4, 2024, 13, 39, 3, 77.209, 28.6139, -5.5d, 0.0d);
        mandi.computePlanets();
        assertEquals(((ChartResult) mandi.result).ascendant, ((ChartResult) chart.result).moonLongitude, 0.3);
        // Vimshopaka points out of 20 for great friend, friend, neutral, enemy, great enemy.
        double[] points = {18, 15, 10, 7, 5};
        for (int relation = 2; relation >= -2; relation--) {
            assertEquals(points[2 - relation], chart.getDignityScore(relation, 20.0f), 1e-9);
        }
    }
}
