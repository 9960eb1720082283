/*
 * Exercises ChartMatcher's koota scoring and its Mangal dosha check directly on hand-picked
 * longitudes, with no screen involved. matchStars takes the two Moon longitudes in degrees and
 * returns a ChartSummary whose fields hold each koota as strings. findDoshaReasons takes twelve
 * longitudes indexed by body.
 */
package chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules behind the matches: the branches the screens' pairs don't reach. */
@RunWith(RobolectricTestRunner.class)
public class ChartMatcherTest {

    @Test
    public void kootaAndDoshaRules() {
        ChartMatcher matcher = new ChartMatcher(RuntimeEnvironment.getApplication());

        // Both Moons at 5 deg (Ashwini, Aries), by hand: varna 1, vashya 2, tara Janma both ways
        // 3, yoni 4, maitri 5, gana 6, bhakoot 1/1 7, but the same nadi 0: 28 with nadi dosha.
        ChartSummary same = matcher.matchStars(5.0, 5.0);
        // totals[2] is the overall score: 1+2+3+4+5+6+7 = 28.
        assertEquals("28", same.totals[2]);
        assertArrayEquals(new String[]{"Adi", "Adi", "0"}, same.nadi);
        assertEquals("Nadi dosha", same.commentary);
        assertEquals(0, same.resultCode);

        // Sagittarius is Manava before 15 deg and Chatushpada after it.
        assertArrayEquals(new String[]{"Manava", "Chatushpada", "1"}, matcher.matchStars(250.0, 260.0).vasya);

        // Mangal dosha: Mars in Libra is 7th from an Aries ascendant and 1st from a Libra Moon
        // (dosha), 3rd from a Leo Venus (none).
        double[] chart = new double[12];
        // Per the comment above, 2 is Mars at Libra 10, 10 is the ascendant at Aries 10, 1 is the
        // Moon at Libra 20 and 5 is Venus at Leo 10. The other entries stay 0.
        chart[2] = 190.0;
        chart[10] = 10.0;
        chart[1] = 200.0;
        chart[5] = 130.0;
        assertArrayEquals(new int[]{1, 3, 4}, matcher.findDoshaReasons(chart));
    }
}
