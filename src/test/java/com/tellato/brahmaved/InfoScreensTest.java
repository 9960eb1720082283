/*
 * Checks that the About and Privacy screens show their string resources, and that the
 * ruling-planets screen reacts to a date picked in its dialog. The date is set on the dialog
 * itself and confirmed with its positive button. The looper is then idled so the screen's listener
 * has updated its views before they are read.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** About, Privacy and GeneralRPM, the screens the home screen opens. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void aboutAndPrivacyShowTheirText() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        assertEquals(about.getString(R.string.about_text), ((TextView) about.findViewById(R.id.aboutText)).getText().toString());
        Privacy privacy = Robolectric.buildActivity(Privacy.class).setup().get();
        assertEquals(privacy.getString(R.string.privacy_text), ((TextView) privacy.findViewById(R.id.privacyText)).getText().toString());
    }

    @Test
    public void generalRulingPlanetsOfAPickedDate() {
        GeneralRPM screen = Robolectric.buildActivity(GeneralRPM.class).setup().get();
        screen.findViewById(R.id.date_button).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate counts months from zero, so month 0 appears as 01 in the button's
        // day-month-year text.
        dialog.updateDate(2000, 0, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01-01-2000", screen.dateButton.getText().toString());
        // 1 January 2000 was a Saturday: Saturn rules the day.
        assertEquals("Saturn", ((TextView) screen.findViewById(R.id.rpmDayLord)).getText().toString());
        // No place was chosen, so the screen shows its default place.
        assertEquals("Bangalore", ((TextView) screen.findViewById(R.id.rpmPlace)).getText().toString());
    }
}
