package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Issue 13 job 5: the KP match of two births; the check box embeds the standard match and the
 * two buttons open each person's horoscope. Native graphics, as for the standard match.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StellarMatchingDetailsTest {

    @Test
    public void showsBothBirthsTheirLordsAndTheEmbeddedMatch() {
        Intent intent = new Intent();
        put(intent, "1", "Ravi", "male", 12, 5, 1990, 10, 30, 77.59, 12.97);
        put(intent, "2", "Asha", "female", 3, 11, 1992, 6, 15, 72.88, 19.08);
        StellarMatchingDetails screen = Robolectric.buildActivity(StellarMatchingDetails.class, intent).setup().get();

        // The "1" views hold the female (secondPerson), the "2" views the male.
        assertEquals("Asha", text(screen, 2131296537));
        assertEquals("3-11-1992", text(screen, 2131296479));
        assertEquals("Ravi", text(screen, 2131296969));
        // Cusp 7 sub lords and the favourable planets are filled from the two charts.
        assertFalse(text(screen, 2131296846).isEmpty());
        assertFalse(text(screen, 2131297120).isEmpty());

        // The check box embeds the standard match of the two Moons (female first).
        ((CheckBox) screen.findViewById(2131297847)).setChecked(true);
        ViewGroup embedded = screen.findViewById(2131297848);
        assertEquals(1, embedded.getChildCount());
        Context context = RuntimeEnvironment.getApplication();
        ChartSummary expected = new ChartMatcher(context).matchStars(moon(context, 3, 11, 1992, 6, 15, 72.88, 19.08),
                moon(context, 12, 5, 1990, 10, 30, 77.59, 12.97));
        assertEquals(Float.parseFloat(expected.totals[2]), Float.parseFloat(text(screen, 2131297768)), 0);

        // The buttons open each person's horoscope.
        screen.findViewById(2131296955).performClick();
        Intent tabs = shadowOf(screen).getNextStartedActivity();
        assertEquals(Tabs.class.getName(), tabs.getComponent().getClassName());
        assertEquals("Asha", tabs.getStringExtra("name"));
        screen.findViewById(2131296522).performClick();
        assertEquals("Ravi", shadowOf(screen).getNextStartedActivity().getStringExtra("name"));
        assertTrue(embedded.getChildCount() > 0);
    }

    private static double moon(Context context, int d, int m, int y, int h, int min, double lon, double lat) {
        ChartCalculator chart = new ChartCalculator(context, d, m, y, h, min, 0, lon, lat, -5.5, 0.0);
        chart.computePlanets();
        return ((ChartResult) chart.result).planetLongitudes[1];
    }

    private static void put(Intent intent, String n, String name, String gender, int d, int m, int y, int h, int min,
                            double lon, double lat) {
        intent.putExtra("name" + n, name).putExtra("gender" + n, gender).putExtra("placeofbirth" + n, "Here")
                .putExtra("day" + n, d).putExtra("month" + n, m).putExtra("year" + n, y)
                .putExtra("hour" + n, h).putExtra("minute" + n, min).putExtra("second" + n, 0)
                .putExtra("longitude" + n, lon).putExtra("latitude" + n, lat)
                .putExtra("timezone" + n, -5.5).putExtra("dst" + n, 0.0);
    }

    private static String text(StellarMatchingDetails screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
