/*
 * Builds a Vimshottari tree from one Moon longitude and checks it level by level: the order of the
 * nine main lords, the balance left at birth, where the first sub-period starts and how long it
 * lasts, which lord a depth lookup finds at birth, and where the progressed Moon stands.
 * Robolectric supplies the Android context the calculator is built with; every other input is a
 * plain number.
 */
package app.astro.dasha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chart.DashaPeriod;

/** Vimshottari periods checked against a hand computation for one birth. */
@RunWith(RobolectricTestRunner.class)
public class DashaCalculatorTest {

    private static final String[] NAMES = {"Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn", "Rahu", "Ketu"};
    /**
     * A Julian-day moment; every period bound below is checked as an offset from it in days,
     * within 1e-6.
     */
    private static final double BIRTH = 2451545.0;

    /**
     * The Moon at 100 deg stands halfway through Pushya (93 deg 20' to 106 deg 40'), Saturn's
     * star: 9.5 of Saturn's 19 years are left at birth, then Mercury 17, Ketu 7, Venus 20 ...
     */
    @Test
    public void sequenceAndBalance() {
        DashaCalculator calculator = new DashaCalculator(RuntimeEnvironment.getApplication());
        // A 365.25-day year keeps the bounds exact: the 9.5-year balance is 3469.875 days.
        DashaPeriod[] periods = calculator.computeDashas(3, 365.25, 100.0, BIRTH, NAMES);
        String[] expected = {"Saturn", "Mercury", "Ketu", "Venus", "Sun", "Moon", "Mars", "Rahu", "Jupiter"};
        for (int i = 0; i < 9; i++) {
            assertEquals(expected[i], periods[i].name);
        }
        // Balance: 9.5 years of 365.25 days after birth.
        assertEquals(BIRTH + 9.5 * 365.25, periods[0].end, 1e-6);
        assertEquals(BIRTH + (9.5 + 17) * 365.25, periods[1].end, 1e-6);
        // kind is the lord's index in NAMES, where Saturn sits at 6.
        assertEquals(6, periods[0].kind);
        // Saturn/Saturn lasts 19 * 19 / 120 years from where Saturn's period would have begun.
        assertEquals(BIRTH - 9.5 * 365.25, periods[0].children[0].start, 1e-6);
        assertEquals(19.0 * 19.0 / 120.0 * 365.25, periods[0].children[0].end - periods[0].children[0].start, 1e-6);
        // 9.5 years into Saturn: Saturn 3.008, Mercury 2.692, Ketu 1.108 years have passed
        // (6.808), and Venus (3.167 years) is running.
        assertEquals("Saturn", DashaCalculator.findLordName(0, BIRTH, periods));
        assertEquals("Venus", DashaCalculator.findLordName(1, BIRTH, periods));
        // Three levels are built, so a sub-sub-period is a leaf with null children.
        assertNull(periods[0].children[0].children[0].children);
        // The progressed Moon starts at the birth longitude and moves one star per main period.
        assertEquals(100.0, calculator.computeProgression(BIRTH, periods), 1e-9);
        assertEquals(106.0 + 2.0 / 3.0, calculator.computeProgression(periods[1].start, periods), 1e-9);
    }
}
