/*
 * Tests the details form in prashna mode, opened with the "prashna" extra on a fresh database. The
 * form fills in the name and current date and checks that the horary number is within 1 to 249
 * before it starts the chart. The Now button fills in the time at the default place's zone. The
 * chart's extras carry the horary number, the date and the zone used.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 2: prashna (horary): the current moment, a horary number 1 to 249, then the chart. */
@RunWith(RobolectricTestRunner.class)
public class PrashnaTest {

    private GetDetails screen;

    @Before
    public void setUp() {
        // The database is reset before the screen starts, so the screen reads it only after the
        // reset.
        DetailsScreens.freshDatabase();
        screen = DetailsScreens.start(GetDetails.class, new Intent().putExtra("prashna", true));
    }

    @Test
    public void horaryNumberIsCheckedAndTheChartIsForNow() {
        // Captured once, so every date check compares against the same moment; a run that crosses
        // midnight can still disagree.
        Calendar now = Calendar.getInstance();
        assertTrue(screen.prashnaMode);
        assertEquals("Now", ((Button) screen.findViewById(R.id.details_selectButton)).getText().toString());
        assertEquals(screen.getString(R.string.prashna_name), screen.nameEdit.getText().toString());
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), screen.yearEdit.getText().toString());

        // a number outside 1 to 249 is refused
        screen.horaryEdit.setText("250");
        screen.findViewById(R.id.calculateButton).performClick();
        // A refused number shows this exact toast and starts no activity.
        assertEquals("KP Horary number should be between 1 to 249", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // the random button picks one in range
        for (int i = 0; i < 20; i++) {
            screen.findViewById(R.id.AddHoraryNumberButton).performClick();
            int picked = Integer.parseInt(screen.horaryEdit.getText().toString());
            assertTrue(picked >= 1 && picked <= 249);
        }

        screen.horaryEdit.setText("108");
        screen.findViewById(R.id.calculateButton).performClick();
        Bundle chart = shadowOf(screen).getNextStartedActivity().getExtras();
        // In the chart's extras, "prashna" is an int holding the horary number, while the
        // launching intent carried it as a boolean.
        assertEquals(108, chart.getInt("prashna"));
        assertEquals(now.get(Calendar.DAY_OF_MONTH), chart.getInt("day"));
        // Calendar.MONTH is zero-based, hence the + 1.
        assertEquals(now.get(Calendar.MONTH) + 1, chart.getInt("month"));
        assertEquals(now.get(Calendar.YEAR), chart.getInt("year"));
        assertEquals(-5.5, chart.getDouble("timezone"), 1e-9);
    }

    @Test
    public void nowFillsTheTimeAtThePlacesZone() {
        screen.findViewById(R.id.details_selectButton).performClick();
        // the default place's zone is GMT +5:30
        double expected = ((System.currentTimeMillis() / 3600000.0) + 5.5) % 24;
        double shown = Integer.parseInt(screen.hourEdit.getText().toString())
                + Integer.parseInt(screen.minuteEdit.getText().toString()) / 60.0
                + Integer.parseInt(screen.secondEdit.getText().toString()) / 3600.0;
        double difference = Math.abs(shown - expected);
        // The difference is taken around the 24-hour circle, so 23:59 and 00:00 are one minute
        // apart; the tolerance is two minutes.
        assertTrue("shown " + shown + " expected " + expected, Math.min(difference, 24 - difference) < 2 / 60.0);
    }
}
