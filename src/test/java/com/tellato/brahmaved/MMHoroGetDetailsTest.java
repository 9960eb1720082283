/*
 * Drives the two-person match form under Robolectric. It fills both births and presses the match
 * button three times, changing between presses only the fields behind the previous refusal, since
 * the form keeps its state. A same-gender pair and then 31 February each show an alert, which
 * message() reads and dismisses, and start nothing. A partner place is taken from the search
 * result, and the valid pair then starts the match screen with both births and a saved partner
 * file.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.astro.ChartCalculator;

/** Two births in, the match screen out; same gender and bad dates refused. */
@RunWith(RobolectricTestRunner.class)
public class MMHoroGetDetailsTest {

    @Test
    public void twoBirthsOpenTheMatchAndBadInputIsRefused() {
        Intent start = new Intent().putExtra("name", "StandardMM");
        MMHoroGetDetails form = Robolectric.buildActivity(MMHoroGetDetails.class, start).setup().get();
        // The AM/PM spinner has room to show its choice, and the match button shows an icon.
        assertTrue(((Spinner) form.findViewById(R.id.spinner_timetype)).getSelectedView().getWidth() > 0);
        assertNotNull(((FloatingActionButton) form.findViewById(R.id.fab)).getDrawable());
        // Values follow fill's field order: name, day, month, year, hour, minute; the empty prefix
        // picks the first person's ids and "partner_" the partner's.
        fill(form, "", "Ravi", "12", "5", "1990", "10", "30");
        fill(form, "partner_", "Asha", "3", "11", "1992", "6", "15");
        check(form, R.id.male_radio);
        check(form, R.id.partner_male_radio);

        // Same gender: refused with its message, nothing started.
        form.findViewById(R.id.fab).performClick();
        assertEquals(form.getString(R.string.mm_partner_gender_error), message());
        // Each getNextStartedActivity call takes the next started intent off the shadow's queue,
        // so null here means this press started nothing.
        assertNull(shadowOf(form).getNextStartedActivity());

        // An impossible date (31 February): refused with the date message.
        check(form, R.id.partner_female_radio);
        ((EditText) form.findViewById(R.id.edit_day)).setText("31");
        ((EditText) form.findViewById(R.id.edit_month)).setText("2");
        // Only the first person's day and month change; the partner's 3 November 1992 stays valid
        // and the genders now differ, so the date check alone can refuse.
        form.findViewById(R.id.fab).performClick();
        assertEquals(form.getString(R.string.mm_date_error), message());
        assertNull(shadowOf(form).getNextStartedActivity());

        // The partner's place comes from the place search (request 1).
        form.findViewById(R.id.partner_bpick_birthplace).performClick();
        // The place button starts its search for a result; receiveResult then hands the place
        // extras back to the form as the answer to that request.
        ShadowActivity.IntentForResult search = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(searchPlace.class.getName(), search.intent.getComponent().getClassName());
        assertEquals(1, search.requestCode);
        shadowOf(form).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("place", "Mumbai")
                .putExtra("longitude", 72.88).putExtra("latitude", 19.08).putExtra("gmt", 5.5).putExtra("dst", 0.0));

        // Valid: the partner is ticked for saving, and the match screen gets both births.
        ((EditText) form.findViewById(R.id.edit_day)).setText("12");
        ((EditText) form.findViewById(R.id.edit_month)).setText("5");
        ((CheckBox) form.findViewById(R.id.partner_savefile_checkbox)).setChecked(true);
        // 12 AM is midnight.
        ((EditText) form.findViewById(R.id.edit_hour)).setText("12");
        ((Spinner) form.findViewById(R.id.spinner_timetype)).setSelection(1);
        // With the day and month back at 12 May, every earlier check passes.
        form.findViewById(R.id.fab).performClick();
        Intent match = shadowOf(form).getNextStartedActivity();
        assertEquals(MatchMakingDetails.class.getName(), match.getComponent().getClassName());
        assertEquals("Ravi", match.getStringExtra("name1"));
        assertEquals("male", match.getStringExtra("gender1"));
        assertEquals(12, match.getIntExtra("day1", 0));
        // Hour 12 with the spinner at position 1 reaches the match screen as hour 0, as the
        // comment above states for 12 AM.
        assertEquals(0, match.getIntExtra("hour1", -1));
        assertEquals("female", match.getStringExtra("gender2"));
        assertEquals(1992, match.getIntExtra("year2", 0));
        assertEquals(15, match.getIntExtra("minute2", 0));
        assertEquals("Mumbai", match.getStringExtra("placeofbirth2"));
        assertEquals(72.88, match.getDoubleExtra("longitude2", 0), 1e-3);
        assertEquals(19.08, match.getDoubleExtra("latitude2", 0), 1e-3);
        // The saved file names are scanned and any one starting with the partner's name counts,
        // since its full form is not asserted.
        boolean saved = false;
        for (String name : new ChartCalculator(form).getSavedFileNames()) {
            saved |= name.startsWith("Asha");
        }
        assertTrue(saved);
    }

    /**
     * Field ids are looked up by resource name, so prefix plus each field name must match a layout
     * id; values needs at least six entries, one per field.
     */
    private static void fill(MMHoroGetDetails form, String prefix, String... values) {
        String[] fields = {"edit_name", "edit_day", "edit_month", "edit_year", "edit_hour", "edit_minute"};
        for (int i = 0; i < fields.length; i++) {
            int id = form.getResources().getIdentifier(prefix + fields[i], "id", form.getPackageName());
            ((EditText) form.findViewById(id)).setText(values[i]);
        }
    }

    private static void check(MMHoroGetDetails form, int id) {
        ((RadioButton) form.findViewById(id)).setChecked(true);
    }

    /**
     * The form's refusal is expected to be the most recent dialog, with its text in the platform
     * message view; dismissing it leaves the form uncovered for the next step.
     */
    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return text;
    }
}
