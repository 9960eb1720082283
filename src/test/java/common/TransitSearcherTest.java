package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.astro.ChartCalculator;
import app.astro.time.JulianDate;

/** The transit screen's searches against published times. */
@RunWith(RobolectricTestRunner.class)
public class TransitSearcherTest {

    private TransitSearcher searcher;

    @Before
    public void setUp() {
        searcher = new TransitSearcher(8, false);
        // Default settings: sidereal, Lahiri ayanamsa.
        searcher.settings = new ChartCalculator(RuntimeEnvironment.getApplication());
    }

    @Test
    public void sunEntersCapricornAtTheSolsticeAndAtMakarSankranti() {
        // Tropical: the December solstice of 2023 was on 22 Dec at 03:27 UT.
        RuntimeEnvironment.getApplication().getSharedPreferences(ChartCalculator.PREFERENCES, 0).edit()
                .putBoolean("PreferencesSIDEREAL", false).commit();
        double solstice = searcher.findTime(270.0d, new JulianDate(2023, 12, 1, 0.0d).julianDay, 0, false);
        assertEquals(new JulianDate(2023, 12, 22, 3.45d).julianDay, solstice, 2.0d / 1440.0d);
        // Sidereal (Lahiri), searching back from February: Makar Sankranti 2024, 15 Jan 02:54 IST
        // = 14 Jan 21:24 UT in the almanac. Lahiri variants differ by some 25", which the Sun
        // covers in about 10 minutes. (TransitDataTest finds it forwards from the screen.)
        RuntimeEnvironment.getApplication().getSharedPreferences(ChartCalculator.PREFERENCES, 0).edit()
                .putBoolean("PreferencesSIDEREAL", true).commit();
        double back = searcher.findTime(270.0d, new JulianDate(2024, 2, 1, 0.0d).julianDay, 0, true);
        assertEquals(new JulianDate(2024, 1, 14, 21.4d).julianDay, back, 12.0d / 1440.0d);
    }

    @Test
    public void mercuryStationsRetrogradeOnFirstApril2024() {
        // Mercury turned retrograde on 1 Apr 2024 at 22:14 UT and direct on 25 Apr at 12:54 UT.
        double retrograde = searcher.findEvent(2, 0.0d, new JulianDate(2024, 3, 15, 0.0d).julianDay);
        assertEquals(new JulianDate(2024, 4, 1, 22.23d).julianDay, retrograde, 2.0d / 24.0d);
        double direct = searcher.findEvent(2, 0.0d, retrograde + 5.0d);
        assertEquals(new JulianDate(2024, 4, 25, 12.9d).julianDay, direct, 2.0d / 24.0d);
        // Mercury slows through 0.408333 a day before the station and speeds up past it after.
        double slow = searcher.findStep(2, 0.408333d, new JulianDate(2024, 3, 15, 0.0d).julianDay);
        double fast = searcher.findStep(2, 0.408333d, slow);
        assertTrue(slow < retrograde && fast > direct);
    }
}
