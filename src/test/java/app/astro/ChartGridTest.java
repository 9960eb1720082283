package app.astro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Ashtakavarga of one chart. */
@RunWith(RobolectricTestRunner.class)
public class ChartGridTest {

    private static final String[] NAMES = {"Su", "Mo", "Ma", "Me", "Ju", "Ve", "Sa", "Ra", "Ke", "As"};

    @Test
    public void bindus() {
        // Sun Aries, Moon Cancer, Mars Virgo, Mercury Pisces, Jupiter Sagittarius, Venus Taurus,
        // Saturn Aquarius, the nodes Gemini and Sagittarius, the ascendant Leo.
        int[] signs = {0, 3, 5, 11, 8, 1, 10, 2, 8, 4};
        ChartGrid grid = new ChartGrid(RuntimeEnvironment.getApplication(), new boolean[9], signs, NAMES, new double[10]);
        int[] totals = {48, 49, 39, 54, 56, 52, 39};
        for (int row = 0; row < 7; row++) {
            int sum = 0;
            for (int bindus : grid.getRow(row)) {
                sum += bindus;
            }
            assertEquals(totals[row], sum);
        }
        int sarva = 0;
        for (int bindus : grid.getMainRow()) {
            sarva += bindus;
        }
        assertEquals(337, sarva);
        // The Sun's chart in Aries, by hand: the Sun (1st), the Moon (10th), Mars (8th), Jupiter
        // (5th) and Venus (12th) give bindus; Mercury (2nd), Saturn (3rd) and the ascendant (9th)
        // do not.
        assertEquals(5, grid.getRow(0)[0]);
        assertEquals("Su Mo Ma Ju Ve", grid.getLabels(0)[0]);
    }
}
