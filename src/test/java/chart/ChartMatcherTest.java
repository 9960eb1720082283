package chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChartMatcherTest {

    /**
     * Bride's Moon at 5 deg (Ashwini, Aries), groom's at 45 deg (Rohini, Taurus), by hand:
     * varna Kshatriya bride, Vaishya groom 0; vashya both Chatushpada 2; tara 4th from the bride
     * (Kshema, good) and 25th from the groom (Naidhana, bad) 1.5; yoni Horse-Serpent 3; maitri
     * Mars-Venus both neutral 3; gana Deva bride, Manushya groom 5; bhakoot 2/12 0; nadi Adi and
     * Antya 8: 22.5 of 36, with bhakoot dosha.
     */
    @Test
    public void kootaTotalOfOnePair() {
        ChartSummary result = new ChartMatcher(RuntimeEnvironment.getApplication()).matchStars(5.0, 45.0);
        String[][] rows = {result.varna, result.vasya, result.tara, result.yoni, result.maitri,
                result.gana, result.bhakoot, result.nadi};
        float[] expected = {0, 2, 1.5f, 3, 3, 5, 0, 8};
        float total = 0;
        for (int i = 0; i < 8; i++) {
            assertEquals("koota " + (i + 1), expected[i], Float.parseFloat(rows[i][2]), 0);
            total += Float.parseFloat(rows[i][2]);
        }
        assertEquals(22.5f, total, 0);
        assertEquals("22.5", result.totals[2]);
        assertArrayEquals(new String[]{"Deva", "Manushya", "5"}, result.gana);
        assertEquals(0, result.resultCode);
    }
}
