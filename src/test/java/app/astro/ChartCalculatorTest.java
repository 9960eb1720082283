package app.astro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import app.astro.time.JulianDate;
import app.chart.ChartResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The birth chart, its houses and ayanamsa modes, divisional charts and the time searches. */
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
        // Lahiri (the default): 23 51' 25.5" at J2000, 50.29" a year less by late 1992.
        double lahiri = chart(13, 10, 1992, 0, 0, 0).planetLongitudes[0];
        assertEquals(199.9099 - 23.756, lahiri, 0.03);
        // A custom value adds to the chosen mode's offset.
        set("customAyanaValue", 1.0f);
        assertEquals(lahiri - 1.0, chart(13, 10, 1992, 0, 0, 0).planetLongitudes[0], 0.001);
        set("customAyanaValue", 0.0f);
        // Mode 255 is zero at the birth moment, so sidereal equals tropical.
        set("ayanamsa", 255);
        assertEquals(199.9099, chart(13, 10, 1992, 0, 0, 0).planetLongitudes[0], 0.01);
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
    public void houseBoundsFollowTheHouseSystem() {
        set("SIDEREAL", false);
        for (int paddati : new int[]{'P', 'O', 'E'}) {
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
            // Placidus bounds end each house at the next cusp; equal ones lie half a house on.
            double first = paddati == 'E' ? ascendant - 15 : ascendant;
            assertEquals(0, chart.findSignIndex(first + 0.5));
            assertEquals(11, chart.findSignIndex(first - 0.5));
        }
    }

    @Test
    public void divisionalChartPlacesNavamsa() {
        DivisionalChart divisions = new DivisionalChart(context);
        // 10 Aries falls in the fourth navamsa of Aries, which is Cancer.
        assertEquals(3, (int) (divisions.getDivisionLongitude(11.0, 5) / 30));
        assertEquals(11.0, divisions.getDivisionLongitude(11.0, 0), 0);
    }

    @Test
    public void elongationSearchesRunBothWays() {
        ChartCalculator helper = new ChartCalculator(context);
        double start = new JulianDate(2024, 1, 20, 0.0).julianDay;
        // New moon 2024-01-11 11:57 UT, full moon 2024-01-25 17:54 UT.
        assertEquals(new JulianDate(2024, 1, 11, 11.95).julianDay, helper.findElongationTime(true, 0.0, start), 5 / 1440.0);
        assertEquals(new JulianDate(2024, 1, 25, 17.9).julianDay, helper.findElongationTime(false, 180.0, start), 5 / 1440.0);
    }
}
