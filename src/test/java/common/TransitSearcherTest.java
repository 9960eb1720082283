/*
 * Checks TransitSearcher's station and speed searches for Mercury against published station times,
 * with default settings. findEvent with speed 0 finds when Mercury's daily motion next passes
 * zero, and findStep finds when it passes a given speed. Starting each search from the previous
 * result gives the following event.
 */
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
        // Settings are assigned after construction but before any search runs.
        searcher = new TransitSearcher(8, false);
        // Default settings: sidereal, Lahiri ayanamsa.
        searcher.settings = new ChartCalculator(RuntimeEnvironment.getApplication());
    }

    @Test
    public void mercuryStationsRetrogradeOnFirstApril2024() {
        // Mercury turned retrograde on 1 Apr 2024 at 22:14 UT and direct on 25 Apr at 12:54 UT.
        double retrograde = searcher.findEvent(2, 0.0d, new JulianDate(2024, 3, 15, 0.0d).julianDay);
        // The tolerance is 2 hours (2/24 day).
        assertEquals(new JulianDate(2024, 4, 1, 22.23d).julianDay, retrograde, 2.0d / 24.0d);
        double direct = searcher.findEvent(2, 0.0d, retrograde + 5.0d);
        assertEquals(new JulianDate(2024, 4, 25, 12.9d).julianDay, direct, 2.0d / 24.0d);
        // Mercury slows through 0.408333 a day before the station and speeds up past it after.
        double slow = searcher.findStep(2, 0.408333d, new JulianDate(2024, 3, 15, 0.0d).julianDay);
        double fast = searcher.findStep(2, 0.408333d, slow);
        // Slowing through 0.408333 degrees a day must come before the retrograde station, and the
        // next pass through that speed must come after the direct station.
        assertTrue(slow < retrograde && fast > direct);
    }
}
