/*
 * Checks the stellar match screen built from MatchBackupFixtures.twoBirths(). It reads names,
 * dates, ascendant signs and their count from the text views, then checks the sub-lord and
 * favourable-planet fields. Ticking the check box embeds a standard match, whose total is compared
 * with one computed independently by ChartMatcher. Last, each person's button is checked to start
 * Tabs with that person's name. Views are found by raw resource ids, as they stand.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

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

import chart.ChartMatcher;
import chart.ChartSummary;

/**
 * The KP match of two births; the check box embeds the standard match and the
 * two buttons open each person's horoscope. Native graphics, as for the standard match.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StellarMatchingDetailsTest {

    @Test
    public void showsBothBirthsTheirLordsAndTheEmbeddedMatch() {
        // The fixture intent carries both births, so the screen computes everything during
        // setup().
        StellarMatchingDetails screen = Robolectric.buildActivity(StellarMatchingDetails.class, MatchBackupFixtures.twoBirths()).setup().get();

        // The "1" views hold the female (secondPerson), the "2" views the male.
        assertEquals("Asha", text(screen, 2131296537));
        assertEquals("3-11-1992", text(screen, 2131296479));
        assertEquals("Ravi", text(screen, 2131296969));
        // The ascendant signs (Asha rises in Libra, Ravi in Cancer) and the male's counted from
        // the female's: the tenth.
        assertEquals("Libra", text(screen, 2131296871));
        assertEquals("Cancer", text(screen, 2131297180));
        // Counted inclusively from Libra: Libra 1, Scorpio 2 and so on to Cancer 10.
        assertEquals("10", text(screen, 2131296849));
        // Libra and Aquarius, both odd signs, match as Libra and Sagittarius do.
        assertEquals(screen.getMatchLabel(6, 8), screen.getMatchLabel(6, 10));
        // Cusp 7 sub lords and the favourable planets are filled from the two charts.
        assertFalse(text(screen, 2131296846).isEmpty());
        assertFalse(text(screen, 2131297120).isEmpty());

        // The check box embeds the standard match of the two Moons (female first).
        ((CheckBox) screen.findViewById(2131297847)).setChecked(true);
        ViewGroup embedded = screen.findViewById(2131297848);
        assertEquals(1, embedded.getChildCount());
        // The expected result is computed separately by ChartMatcher from the two Moons, in the
        // same order the screen uses.
        ChartSummary expected = new ChartMatcher(RuntimeEnvironment.getApplication())
                .matchStars(MatchBackupFixtures.moon(true), MatchBackupFixtures.moon(false));
        // Both sides are parsed as floats, so text such as "18" and "18.0" compare equal. The
        // tolerance is exactly 0.
        assertEquals(Float.parseFloat(expected.totals[2]), Float.parseFloat(text(screen, 2131297768)), 0);

        // The buttons open each person's horoscope.
        screen.findViewById(2131296955).performClick();
        // The first button starts Tabs with the first person's name.
        Intent tabs = shadowOf(screen).getNextStartedActivity();
        assertEquals(Tabs.class.getName(), tabs.getComponent().getClassName());
        assertEquals("Asha", tabs.getStringExtra("name"));
        screen.findViewById(2131296522).performClick();
        // The second button's intent is consumed directly; only its name is checked.
        assertEquals("Ravi", shadowOf(screen).getNextStartedActivity().getStringExtra("name"));
    }

    /**
     * This helper reads a view's text as a String and fails with ClassCastException if the id is
     * not a TextView.
     */
    private static String text(StellarMatchingDetails screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
