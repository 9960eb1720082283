/*
 * Starts updateUserDetails with the extras of a saved chart and checks how the form splits and
 * rejoins the zone, takes a place from searchPlace, saves, refuses a bad date and clears. The
 * stored zone is the negative of what the form shows: a stored -5.5 shows as 5 and 30, and a
 * searched zone of 5.75 is saved as -5.75. Each test reads the form fields and the result intent
 * directly through the ShadowActivity. A refused save sets no result, so the code stays
 * RESULT_CANCELED.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 5: editing a saved chart: its fields, a new place from the search, save, clear, a bad date. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserDetailsTest {

    private updateUserDetails editor;

    @Before
    public void setUp() {
        DetailsScreens.freshDatabase();
        // the extras UserList sends to the editor
        Intent chart = new Intent().putExtra("name", "Meera").putExtra("gender", "female")
                .putExtra("day", 3).putExtra("month", 2).putExtra("year", 1985)
                .putExtra("hour", 14).putExtra("minute", 5).putExtra("second", 9)
                .putExtra("place", "Colombo").putExtra("longitude", 79.8612).putExtra("latitude", 6.9271)
                .putExtra("timezone", -5.5).putExtra("dst", 0.0).putExtra("filename", "Meera_1.brahmaved");
        // The timezone extra is negative for a zone east of Greenwich, so -5.5 must show on the
        // form as +5:30.
        editor = DetailsScreens.start(updateUserDetails.class, chart);
    }

    @Test
    public void placeFromSearchIsSavedWithItsZone() {
        assertEquals("Meera", editor.nameField.getText().toString());
        assertEquals("Colombo", editor.placeButton.getText().toString());
        // -5.5 splits into whole hours 5 and minutes 0.5 × 60 = 30, with the sign dropped for an
        // eastern zone.
        assertEquals("5", editor.timeZoneField.getText().toString());
        assertEquals("30", editor.timeZoneMinutesField.getText().toString());
        assertTrue(editor.femaleButton.isChecked());

        editor.placeButton.performClick();
        ShadowActivity.IntentForResult search = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(searchPlace.class.getName(), search.intent.getComponent().getClassName());
        // searchPlace returns the zone as "gmt", east positive
        Intent place = new Intent().putExtra("place", "Kathmandu").putExtra("longitude", 85.324)
                .putExtra("latitude", 27.7172).putExtra("gmt", 5.75).putExtra("dst", 0.0);
        // receiveResult delivers the place as if searchPlace had finished with RESULT_OK.
        shadowOf(editor).receiveResult(search.intent, Activity.RESULT_OK, place);
        assertEquals("Kathmandu", editor.placeButton.getText().toString());
        assertEquals("5", editor.timeZoneField.getText().toString());
        // 5.75 hours splits as 5 and 0.75 × 60 = 45.
        assertEquals("45", editor.timeZoneMinutesField.getText().toString());
        assertEquals("14", editor.hourField.getText().toString()); // the typed time stays

        editor.findViewById(R.id.saveFormCHANGEID).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent saved = shadowOf(editor).getResultIntent();
        assertEquals("Kathmandu", saved.getStringExtra("placeofbirth"));
        // The saved zone is the negated form value: 5 h 45 min east becomes -5.75.
        assertEquals(-5.75, saved.getDoubleExtra("timezone", 0), 1e-9);
        assertEquals(85.324, saved.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals(27.7172, saved.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(14, saved.getIntExtra("hour", 0));
        assertEquals("female", saved.getStringExtra("gender"));
    }

    @Test
    public void aZoneWestOfGreenwichWithMinutesIsSavedUnchanged() {
        // a chart stored at Newfoundland (-3:30, kept negated) shows "-3" and "30" and saves 3.5 again
        updateUserDetails other = DetailsScreens.start(updateUserDetails.class,
                new Intent(editor.getIntent()).putExtra("place", "St. John's").putExtra("timezone", 3.5));
        // The stored 3.5 shows negated, with the minus only on the hour field and the minutes kept
        // positive.
        assertEquals("-3", other.timeZoneField.getText().toString());
        assertEquals("30", other.timeZoneMinutesField.getText().toString());
        other.findViewById(R.id.EditLocationID).performClick();
        // The save must give 3.5 again, so -3 and 30 have to be joined as -(3 + 0.5) = -3.5 before
        // negating. Joining them as -3 + 0.5 = -2.5 would save 2.5.
        other.findViewById(R.id.saveFormCHANGEID).performClick();
        assertEquals(3.5, shadowOf(other).getResultIntent().getDoubleExtra("timezone", 0), 1e-9);
    }

    @Test
    public void invalidDateIsRefusedAndClearEmptiesTheForm() {
        editor.dayField.setText("30"); // 30 February
        // The day-30 date is refused with the InvalidDate toast, and no result is set.
        editor.findViewById(R.id.saveFormCHANGEID).performClick();
        assertEquals(editor.getString(R.string.InvalidDate), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());

        // A second editor from the same intent, because the first one's day field still holds 30.
        updateUserDetails other = DetailsScreens.start(updateUserDetails.class, editor.getIntent());
        // Clear empties the text fields but leaves the place button label, as the checks below
        // show.
        other.findViewById(R.id.clearDetailsID).performClick();
        assertEquals("", other.nameField.getText().toString());
        assertEquals("", other.dayField.getText().toString());
        assertEquals("", other.secondField.getText().toString());
        assertEquals("Colombo", other.placeButton.getText().toString());
        // a place picked after clearing still comes in (blank date fields count as 0)
        other.placeButton.performClick();
        ShadowActivity.IntentForResult search = shadowOf(other).getNextStartedActivityForResult();
        shadowOf(other).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("place", "Dubai")
                .putExtra("longitude", 55.2708).putExtra("latitude", 25.2048).putExtra("gmt", 4.0).putExtra("dst", 0.0));
        assertEquals("Dubai", other.placeButton.getText().toString());
        // A 4.0-hour zone has no minutes part, so only the hour field is checked.
        assertEquals("4", other.timeZoneField.getText().toString());
    }
}
