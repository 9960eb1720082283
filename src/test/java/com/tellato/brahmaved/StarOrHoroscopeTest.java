/*
 * Checks that each button on the StarOrHoroscope chooser starts the matching screen with the right
 * "name" extra, and that the chooser finishes itself. A table of cases drives one fresh chooser
 * per button.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chooser opens the three kinds of match and closes itself. */
@RunWith(RobolectricTestRunner.class)
public class StarOrHoroscopeTest {

    @Test
    public void eachButtonOpensItsMatch() {
        // Each row holds the button id, the activity class expected to start, and the expected
        // "name" extra, or null where none should be sent.
        Object[][] cases = {
                {R.id.horoscope_button, MMHoroGetDetails.class, "StandardMM"},
                {R.id.gotra_button, MMHoroGetDetails.class, "Stellar"},
                {R.id.star_button, MMStarDetails.class, null}};
        for (Object[] c : cases) {
            // A new chooser is built for each case because every click finishes the one that was
            // used.
            StarOrHoroscope chooser = Robolectric.buildActivity(StarOrHoroscope.class).setup().get();
            chooser.findViewById((Integer) c[0]).performClick();
            Intent started = shadowOf(chooser).getNextStartedActivity();
            assertEquals(((Class<?>) c[1]).getName(), started.getComponent().getClassName());
            if (c[2] == null) {
                // The star match is started without a "name" extra.
                assertNull(started.getStringExtra("name"));
            } else {
                assertEquals(c[2], started.getStringExtra("name"));
            }
            assertTrue(chooser.isFinishing());
        }
    }
}
