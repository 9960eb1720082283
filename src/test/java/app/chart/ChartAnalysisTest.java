/*
 * Places the seven planets at their exaltation points over equal houses from 0 deg Aries, then
 * checks single entries of the sign-strength row, that the total strength is positive, and
 * Mercury's speed score.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.astro.time.JulianDate;

/** Shadbala: the sthana parts checked by hand for one chart. */
@RunWith(RobolectricTestRunner.class)
public class ChartAnalysisTest {

    @Test
    public void sthanaBala() {
        // Every planet at its exaltation point, Rahu, Ketu, the ascendant at 0 deg Aries.
        double[] longitudes = {10, 33, 298, 165, 95, 357, 200, 0, 180, 0};
        double[] cusps = new double[12];
        for (int h = 0; h < 12; h++) {
            // Equal 30 deg houses from 0 deg Aries make each sign one house: Aries the first,
            // Pisces the twelfth.
            cusps[h] = 30 * h;
        }
        ChartAnalysis analysis = new ChartAnalysis(RuntimeEnvironment.getApplication(), new JulianDate(2000, 1, 1, 12.0),
                77.6, 12.97, 0, 0, longitudes, new double[10], cusps);
        // By house: the Sun (Aries, 1st), Mars (Capricorn, 10th), Jupiter (Cancer, 4th) and Saturn
        // (Libra, 7th) are in angles, 60; the Moon in Taurus, 2nd, gets 30; Mercury in Virgo, 6th,
        // and Venus in Pisces, 12th, get 15.
        int[] kendra = {60, 30, 60, 15, 60, 15, 60};
        for (int p = 0; p < 7; p++) {
            double[] row = analysis.computeSignRow(p);
            assertEquals("exaltation " + p, 60.0, row[0], 1e-9);
            assertEquals("kendra " + p, kendra[p], row[3], 1e-9);
            assertTrue(analysis.getPlanetStrength(p) > 0);
        }
        // Jupiter at 5 deg Cancer is in the first decanate (a male planet's), and in an odd
        // navamsa (Leo) of an even sign: 15 for the decanate and 15 for the navamsa.
        assertEquals(15.0, analysis.computeSignRow(4)[4], 1e-9);
        assertEquals(15.0, analysis.computeSignRow(4)[2], 1e-9);
        // The Sun at 10 deg Libra, its debilitation point, has no exaltation strength.
        longitudes[0] = 190;
        assertEquals(0.0, analysis.computeSignRow(0)[0], 1e-9);
        // On 1 January 2000 Mercury moves 1.56 deg a day against its mean 1.38: fast (chara), 45.
        assertEquals(45.0, analysis.getSpeedRatio(3), 1e-9);
    }
}
