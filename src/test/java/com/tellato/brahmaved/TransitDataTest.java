/*
 * Drives the transit screen under Robolectric and checks what it shows against the screen's own
 * search. Each body block must show a sign with an ingress before its exit. The Sun's and
 * Jupiter's ingress must match riseSetCalculator.findTime for the start of the shown sign, and the
 * next and previous buttons must step through the signs. Shown times are read back from the
 * TextViews with screen.parseDate and turned into Julian days, so checks compare days with
 * tolerances of seconds or minutes. The second test handles the place search result and the share
 * menu, taking each started activity from the ShadowActivity in the order the clicks started them.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import app.astro.time.JulianDate;

/** The transit screen: each body's sign with its ingress and exit, stepping, place and share. */
@RunWith(RobolectricTestRunner.class)
public class TransitDataTest {

    /**
     * JUnit only applies a rule held in a public field, so a FreshFileProvider wraps every test
     * here.
     */
    @Rule
    public final FreshFileProvider files = new FreshFileProvider();

    private TransitData screen;

    @Before
    public void setUp() {
        screen = AlmanacScreens.open(TransitData.class);
    }

    /**
     * Every id passed here must belong to a TextView, or the cast fails.
     */
    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The local Julian day of a shown time. */
    private double shownTime(int id) {
        int[] t = screen.parseDate(text(id));
        // The indexes show the parsed order as {day, month, year, hour, minute, second}: t[2] is
        // passed as the year and t[0] as the day. The time becomes a fraction of hours, e.g.
        // 02:54:00 gives 2 + 54/60 = 2.9.
        return new JulianDate(t[2], t[1], t[0], t[3] + t[4] / 60.0d + t[5] / 3600.0d).julianDay;
    }

    @Test
    public void eachBodyShowsItsSignAndTimesAndStepsThroughTheSigns() {
        // One row per body block, with its sign view, ingress time view and exit time view in the
        // column order the loop below reads.
        int[][] bodies = {{R.id.transit_sun_sign, R.id.transit_sun_ingress, R.id.transit_sun_leaves},
                {R.id.transit_moon_sign, R.id.transit_moon_ingress, R.id.transit_moon_leaves},
                {R.id.transit_mars_sign, R.id.transit_mars_ingress, R.id.transit_mars_leaves},
                {R.id.transit_mercury_sign, R.id.transit_mercury_ingress, R.id.transit_mercury_leaves},
                {R.id.transit_jupiter_sign, R.id.transit_jupiter_ingress, R.id.transit_jupiter_leaves},
                {R.id.transit_venus_sign, R.id.transit_venus_ingress, R.id.transit_venus_leaves},
                {R.id.transit_saturn_sign, R.id.transit_saturn_ingress, R.id.transit_saturn_leaves},
                {R.id.transit_node_sign, R.id.transit_node_ingress, R.id.transit_node_leaves}};
        for (int[] body : bodies) {
            assertTrue(text(body[0]).length() > 0);
            // Ingress must come strictly before exit in every block; comparing Julian days avoids
            // comparing formatted text.
            assertTrue(shownTime(body[1]) < shownTime(body[2]));
        }
        // The Sun's shown ingress is when it reaches the start of the shown sign (New Delhi, IST).
        List<String> signs = Arrays.asList(screen.getResources().getStringArray(R.array.zodiac_sign_names));
        // The index counts from 0 in zodiac_sign_names, so sign * 30 is the longitude where the
        // shown sign starts, e.g. index 9 gives 270.
        int sign = signs.indexOf(text(R.id.transit_sun_sign));
        // Shown times are local; taking off 5.5 / 24 = 0.229 day gives UT, which findTime works
        // in.
        double ingressUT = shownTime(R.id.transit_sun_ingress) - 5.5d / 24.0d;
        // The search starts two days before the shown ingress with body 0, the same slot the
        // Jupiter check below fills with 5. It must land within 2 seconds (2/86400 day).
        assertEquals(ingressUT, screen.riseSetCalculator.findTime(sign * 30.0d, ingressUT - 2.0d, 0, false), 2.0d / 86400.0d);
        // Next: the following sign, entered when the Sun left the one shown before.
        String leaves = text(R.id.transit_sun_leaves);
        screen.findViewById(R.id.transit_next_sun).performClick();
        assertEquals(signs.get((sign + 1) % 12), text(R.id.transit_sun_sign));
        // The new ingress must be the old exit text exactly, so the exit and the next ingress come
        // from one computed moment.
        assertEquals(leaves, text(R.id.transit_sun_ingress));
        // Previous twice: the sign before the first one.
        screen.findViewById(R.id.transit_prev_sun).performClick();
        screen.findViewById(R.id.transit_prev_sun).performClick();
        // After one next click and two previous clicks the screen is one sign before the starting
        // one; adding 11 before mod 12 keeps the index in 0..11 when the start is sign 0.
        assertEquals(signs.get((sign + 11) % 12), text(R.id.transit_sun_sign));
        // From Sagittarius early in January 2024 the next sign is Capricorn, entered at Makar
        // Sankranti: 15 Jan 2024 02:54 IST in the almanac (Lahiri variants differ by ~10 minutes).
        screen.planetLongitudes[0] = 240.0d;
        ((TextView) screen.findViewById(R.id.transit_sun_ingress)).setText("01 Jan 2024 00:00:00");
        // Setting planetLongitudes[0] to 240 and the ingress text by hand puts the Sun at the
        // start of sign 8 (240 / 30), so the next click must show sign index 9.
        screen.findViewById(R.id.transit_next_sun).performClick();
        assertEquals(signs.get(9), text(R.id.transit_sun_sign));
        // The 12-minute tolerance (12/1440 day) covers the spread between ayanamsa variants that
        // the comment above names.
        assertEquals(new JulianDate(2024, 1, 15, 2.9d).julianDay, shownTime(R.id.transit_sun_ingress), 12.0d / 1440.0d);
        // Jupiter's block searches Jupiter: its ingress is when Jupiter reaches the shown sign.
        int jupiterSign = signs.indexOf(text(R.id.transit_jupiter_sign));
        double jupiterUT = shownTime(R.id.transit_jupiter_ingress) - 5.5d / 24.0d;
        // The search starts one day before the shown ingress with body 5; searching another body
        // would give a different time.
        assertEquals(jupiterUT, screen.riseSetCalculator.findTime(jupiterSign * 30.0d, jupiterUT - 1.0d, 5, false), 2.0d / 86400.0d);
    }

    @Test
    public void placeChangesTheZoneAndShareExportsTheView() {
        screen.findViewById(R.id.transit_place).performClick();
        ShadowActivity shadow = shadowOf((Activity) screen);
        // getNextStartedActivity takes the place search off the queue, so the later call after
        // sharing sees only the chooser.
        Intent search = shadow.getNextStartedActivity();
        assertEquals(searchPlace.class.getName(), search.getComponent().getClassName());
        // Read before the previous click, so that the next click after the zone change comes back
        // to this same ingress.
        double before = shownTime(R.id.transit_sun_ingress);
        screen.findViewById(R.id.transit_prev_sun).performClick();
        // Greenwich: the same ingress, shown 5.5 hours earlier.
        shadow.receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("place", "Greenwich").putExtra("gmt", 0.0d));
        assertEquals("Greenwich", ((TextView) screen.findViewById(R.id.transit_place)).getText().toString());
        screen.findViewById(R.id.transit_next_sun).performClick();
        // With gmt 0 the same UT moment shows 5.5 hours earlier, e.g. a shown 02:54 becomes 21:24
        // on the day before.
        assertEquals(before - 5.5d / 24.0d, shownTime(R.id.transit_sun_ingress), 2.0d / 86400.0d);
        // Share: the screen goes out as an image through the chooser.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menuShare));
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // EXTRA_STREAM must be set on the inner send intent that the chooser wraps.
        assertNotEquals(null, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
