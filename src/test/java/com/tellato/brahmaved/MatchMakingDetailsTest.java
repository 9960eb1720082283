package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.astro.ChartCalculator;
import app.chart.ChartResult;
import chart.ChartMatcher;
import chart.ChartSummary;

/**
 * Issue 13 job 3: the standard match of two births, as the birth form sends them. Native graphics:
 * the screen draws each chart once onto a 10 by 10 bitmap, which the legacy shadow bitmap can't.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchMakingDetailsTest {

    @Test
    public void showsTheKootasOfTheTwoMoons() {
        Intent intent = new Intent();
        put(intent, "1", "Ravi", "male", 12, 5, 1990, 10, 30, 77.59, 12.97, -5.5);
        put(intent, "2", "Asha", "female", 3, 11, 1992, 6, 15, 72.88, 19.08, -5.5);
        MatchMakingDetails screen = Robolectric.buildActivity(MatchMakingDetails.class, intent).setup().get();

        // The same Moons computed here give the same kootas: female first, male second.
        Context context = RuntimeEnvironment.getApplication();
        double female = moon(context, 3, 11, 1992, 6, 15, 72.88, 19.08);
        double male = moon(context, 12, 5, 1990, 10, 30, 77.59, 12.97);
        ChartSummary expected = new ChartMatcher(context).matchStars(female, male);
        assertEquals(expected.varna[2], text(screen, R.id.varna3));
        assertEquals(expected.yoni[2], text(screen, R.id.yoni3));
        assertEquals(expected.nadi[2], text(screen, R.id.nadi3));
        assertEquals(Float.parseFloat(expected.totals[2]), Float.parseFloat(text(screen, R.id.total2)), 0);
        assertEquals(screen.getString(expected.resultCode == 0 ? R.string.dosha_found : R.string.dosha_not_found),
                text(screen, R.id.remark));
        assertEquals("ASHA", text(screen, R.id.matchperson1name));
        assertFalse(text(screen, R.id.dosha1).isEmpty());
        assertFalse(text(screen, R.id.maha0).isEmpty());
    }

    private static double moon(Context context, int d, int m, int y, int h, int min, double lon, double lat) {
        ChartCalculator chart = new ChartCalculator(context, d, m, y, h, min, 0, lon, lat, -5.5, 0.0);
        chart.computePlanets();
        return ((ChartResult) chart.result).planetLongitudes[1];
    }

    private static void put(Intent intent, String n, String name, String gender, int d, int m, int y, int h, int min,
                            double lon, double lat, double tz) {
        intent.putExtra("name" + n, name).putExtra("gender" + n, gender).putExtra("placeofbirth" + n, "Here")
                .putExtra("day" + n, d).putExtra("month" + n, m).putExtra("year" + n, y)
                .putExtra("hour" + n, h).putExtra("minute" + n, min).putExtra("second" + n, 0)
                .putExtra("longitude" + n, lon).putExtra("latitude" + n, lat)
                .putExtra("timezone" + n, tz).putExtra("dst" + n, 0.0);
    }

    private static String text(MatchMakingDetails screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
