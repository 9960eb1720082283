/*
 * Drives the birth-details screen on a fresh database: the default place fields, a place returned
 * by the search screen, a rejected date, and the focus hops between date and time fields. Each
 * test reads the screen's fields directly and inspects the intent it starts for the chart tab,
 * including the AM/PM conversion and the sign flip of the zone. The order in setUp matters: the
 * database is reset before the screen is built, so saved charts from other tests cannot leak in.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.astro.ChartCalculator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

/** Job 1: a birth entered on the details screen opens its chart (and is saved when asked). */
@RunWith(RobolectricTestRunner.class)
public class GetDetailsTest {

    private GetDetails screen;

    @Before
    public void setUp() {
        DetailsScreens.freshDatabase();
        // With prashna false the started chart carries prashna as -1, as the first test checks.
        screen = DetailsScreens.start(GetDetails.class, new Intent().putExtra("prashna", false));
    }

    /**
     * Seconds are always zero; the other parts are typed as text, just as a user enters them.
     */
    private void enterBirth(String name, String day, String month, String year, String hour, String minute) {
        screen.nameEdit.setText(name);
        screen.dayEdit.setText(day);
        screen.monthEdit.setText(month);
        screen.yearEdit.setText(year);
        screen.hourEdit.setText(hour);
        screen.minuteEdit.setText(minute);
        screen.secondEdit.setText("0");
    }

    @Test
    public void birthAtTheDefaultPlaceOpensTabsAndIsSaved() {
        // the default place (Bangalore, 77.5946 E, 12.9716 N, GMT +5:30) fills the place fields
        assertEquals("Bangalore", screen.placeButton.getText().toString());
        assertEquals("12", screen.latDegreesEdit.getText().toString());
        // Latitude 12.9716 splits into 12 degrees and 0.9716 × 60 = 58.2960 minutes, shown to four
        // decimal places.
        assertEquals("58.2960", screen.latMinutesEdit.getText().toString());
        assertEquals("5", screen.gmtHoursEdit.getText().toString());
        // GMT +5:30 shows as hours 5 and minutes 30, and the started chart receives it as -5.5.
        assertEquals("30", screen.gmtMinutesEdit.getText().toString());

        enterBirth("Ravi", "15", "8", "1990", "6", "45");
        screen.meridiemSpinner.setSelection(2); // PM: 6 becomes 18
        screen.femaleRadio.setChecked(true);
        screen.saveCheckBox.setChecked(true);
        // With the save box ticked, the screen writes a file whose name travels in the filename
        // extra.
        screen.findViewById(R.id.calculateButton).performClick();

        Intent tabs = shadowOf(screen).getNextStartedActivity();
        assertEquals(Tabs.class.getName(), tabs.getComponent().getClassName());
        Bundle chart = tabs.getExtras();
        assertEquals("Ravi", chart.getString("name"));
        assertEquals(15, chart.getInt("day"));
        assertEquals(8, chart.getInt("month"));
        assertEquals(1990, chart.getInt("year"));
        assertEquals(18, chart.getInt("hour"));
        assertEquals(45, chart.getInt("minute"));
        assertEquals("Bangalore", chart.getString("placeofbirth"));
        assertEquals(77.5946, chart.getDouble("longitude"), 1e-9);
        assertEquals(12.9716, chart.getDouble("latitude"), 1e-9);
        assertEquals(-5.5, chart.getDouble("timezone"), 1e-9); // the charts keep the zone negated
        assertEquals("female", chart.getString("gender"));
        assertEquals(-1, chart.getInt("prashna"));
        // expandedPositions is static state shared beyond this screen, so its first slot is
        // checked right after the start.
        assertEquals(-1, StaticDeclaration.expandedPositions[0]);

        // The file named in the extras is read back, confirming that the save kept the 24-hour
        // hour and the negated zone under the gmt key.
        ContentValues saved = new ChartCalculator(screen).readDetails(chart.getString("filename"));
        assertEquals("Ravi", saved.getAsString("name"));
        assertEquals(18, (int) saved.getAsInteger("hour"));
        assertEquals(-5.5, saved.getAsDouble("gmt"), 1e-9);
    }

    @Test
    public void placeFromSearchIsUsedWestAndEastOfGreenwich() {
        screen.findViewById(R.id.placeSelectButton).performClick();
        ShadowActivity.IntentForResult search = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(searchPlace.class.getName(), search.intent.getComponent().getClassName());
        // The place search uses request code 0, and the result below is delivered against that
        // same intent.
        assertEquals(0, search.requestCode);
        Intent place = new Intent().putExtra("place", "New York").putExtra("longitude", -74.006)
                .putExtra("latitude", 40.7128).putExtra("gmt", -5.0).putExtra("dst", 1.0);
        shadowOf(screen).receiveResult(search.intent, Activity.RESULT_OK, place);
        assertEquals("New York", screen.placeButton.getText().toString());
        // A negative longitude selects the west entry at position 1, and the degree fields show
        // its magnitude: 74.006 gives 74 degrees and 0.006 × 60 = 0.3600 minutes.
        assertEquals(1, screen.longitudeDirSpinner.getSelectedItemPosition()); // W
        assertEquals("74", screen.longDegreesEdit.getText().toString());
        assertEquals("0.3600", screen.longMinutesEdit.getText().toString());
        // The search's gmt of -5.0 shows as hours -5, and the chart below receives it negated as
        // 5.0.
        assertEquals("-5", screen.gmtHoursEdit.getText().toString());

        enterBirth("Anita", "4", "7", "1976", "23", "5");
        screen.findViewById(R.id.calculateButton).performClick();
        Bundle chart = shadowOf(screen).getNextStartedActivity().getExtras();
        assertEquals(23, chart.getInt("hour"));
        assertEquals(-74.006, chart.getDouble("longitude"), 1e-9);
        assertEquals(40.7128, chart.getDouble("latitude"), 1e-9);
        assertEquals(5.0, chart.getDouble("timezone"), 1e-9);
        assertEquals(1.0, chart.getDouble("dst"), 1e-9);
        assertEquals("", chart.getString("filename")); // not saved: the box was not ticked

        // A half-hour zone west of Greenwich (Newfoundland, -3:30): the minutes count west too.
        screen.gmtHoursEdit.setText("-3");
        // Hours -3 with minutes 30 must make -3.5, not -2.5, which the chart receives negated as
        // 3.5.
        screen.gmtMinutesEdit.setText("30");
        screen.findViewById(R.id.calculateButton).performClick();
        assertEquals(3.5, shadowOf(screen).getNextStartedActivity().getExtras().getDouble("timezone"), 1e-9);
    }

    @Test
    public void invalidDateShowsItsErrorAndOpensNothing() {
        // The day exceeds the length of the given month, so validation refuses before any intent
        // is built.
        enterBirth("Ravi", "31", "4", "2001", "10", "0");
        screen.findViewById(R.id.calculateButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(screen.getString(R.string.ss_error_invaliddate),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No intent was queued at all, so the refusal happened before any chart was started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void fieldsMoveFocusWhenComplete() {
        // DetailsTextWatcher here; AutoAdvanceWatcher on the chart editor; FieldFocusWatcher on
        // the match-making form's two births
        DetailsScreens.checkFocusMoves(screen.dayEdit, screen.monthEdit, screen.yearEdit, screen.hourEdit,
                screen.minuteEdit, screen.secondEdit);
        // Each form is started on its own; the match-making form has a second set of fields for
        // the partner, which is checked separately.
        updateUserDetails editor = DetailsScreens.start(updateUserDetails.class, new Intent().putExtra("name", "Meera"));
        DetailsScreens.checkFocusMoves(editor.dayField, editor.monthField, editor.yearField, editor.hourField,
                editor.minuteField, editor.secondField);
        MMHoroGetDetails form = DetailsScreens.start(MMHoroGetDetails.class, new Intent().putExtra("name", "StandardMM"));
        DetailsScreens.checkFocusMoves(form.dayInput, form.monthInput, form.yearInput, form.hourInput,
                form.minuteInput, form.secondInput);
        DetailsScreens.checkFocusMoves(form.partnerDayInput, form.partnerMonthInput, form.partnerYearInput,
                form.partnerHourInput, form.partnerMinuteInput, form.partnerSecondInput);
    }
}
