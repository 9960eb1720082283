/*
 * Tests the home screen. It covers picking a date and time to get ruling planets at the default
 * place, saving or opening the current chart, confirming exit on back, and scheduling the periodic
 * backup job. Before each test, HomeScreens.openHome builds a new home screen. Dialogs are found
 * with ShadowDialog.getLatestDialog and confirmed with their positive buttons, and the main looper
 * is idled so the listeners' updates land before the assertions.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.astro.ChartCalculator;
import app.chart.TimeEntryDialog;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home screen behind the licence screen (started directly). */
@RunWith(RobolectricTestRunner.class)
public class ChoiceTest {
    private choice home;

    @Before
    public void openHome() {
        home = HomeScreens.openHome();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void rulingPlanetsOfAPickedMomentAtTheDefaultPlace() {
        // 1 January 2000, 17:30:00 IST (12:00 UT) at Bangalore, the default place: by hand, the
        // sidereal (Lahiri) ascendant is about Gemini 9.6 (Ardra, 2.9 into it: Jupiter's sub) and
        // the Moon about Libra 19.4 (Swati, 12.7 into it: Mars's sub).
        home.dateButton.performClick();
        // The latest dialog is the one this click opened. The cast fails if the button opened
        // another kind of dialog.
        DatePickerDialog dateDialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so 0 is January and the button then shows 01-01-2000.
        dateDialog.updateDate(2000, 0, 1);
        dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01-01-2000", home.dateButton.getText().toString());

        home.timeButton.performClick();
        TimeEntryDialog timeDialog = (TimeEntryDialog) ShadowDialog.getLatestDialog();
        // 17:30:00 IST is 12:00 UT, because IST is UT+5:30.
        timeDialog.picker.setCurrentHour(17);
        timeDialog.picker.setCurrentMinute(30);
        timeDialog.picker.setCurrentSecond(0);
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("17:30:00", home.timeButton.getText().toString());

        // These match the working above. For the ascendant: Gemini's lord Mercury, Ardra's lord
        // Rahu and the sub lord Jupiter. For the Moon: Libra's lord Venus, Swati's lord Rahu and
        // the sub lord Mars.
        assertEquals("Mercury", text(R.id.planet0));
        assertEquals("Rahu", text(R.id.planet1));
        assertEquals("Jupiter", text(R.id.planet2));
        assertEquals("Venus", text(R.id.planet5));
        assertEquals("Rahu", text(R.id.planet6));
        assertEquals("Mars", text(R.id.planet7));

        // Now goes back to the present moment.
        home.findViewById(R.id.resetTimeDate).performClick();
        // Checks only that the date left 1 January 2000. The new date is not compared with the
        // clock.
        assertFalse("01-01-2000".equals(home.dateButton.getText().toString()));
    }

    @Test
    public void chartOfTheMomentSavedOrOpenedUnsaved() {
        // The returned intent is the one that opens Tabs after the save dialog is answered.
        Intent saved = HomeScreens.saveChartAnswering(home, DialogInterface.BUTTON_POSITIVE, "Gopal");
        assertEquals(Tabs.class.getName(), saved.getComponent().getClassName());
        Bundle extras = saved.getExtras();
        assertEquals("Gopal", extras.getString("name"));
        assertTrue(extras.getString("filename").contains("Gopal_timechart_000000"));
        assertEquals("Bangalore", extras.getString("placeofbirth"));
        assertEquals(77.5946, extras.getDouble("longitude"), 1e-9);
        // -5.5 is the negated form of the +5:30 zone that the details screen stores.
        assertEquals(-5.5, extras.getDouble("timezone"), 1e-9);
        assertEquals(-1, extras.getInt("prashna"));

        // Reading the file back shows the chart reached storage and not just the intent extras.
        assertEquals("Gopal", new ChartCalculator(home).readDetails(extras.getString("filename")).getAsString("name"));

        // Yes with no name saves under the fixed file name and keeps the name "timechart".
        Intent noName = HomeScreens.saveChartAnswering(home, DialogInterface.BUTTON_POSITIVE, "");
        assertEquals("timechart_000000.brahmaved", noName.getStringExtra("filename"));
        assertEquals("timechart", noName.getStringExtra("name"));
        assertEquals("timechart", new ChartCalculator(home).readDetails("timechart_000000.brahmaved").getAsString("name"));

        // A negative answer still opens Tabs, but with no filename, so that chart is not stored.
        Intent unsaved = HomeScreens.saveChartAnswering(home, DialogInterface.BUTTON_NEGATIVE, "");
        assertEquals(Tabs.class.getName(), unsaved.getComponent().getClassName());
        assertEquals("timechart", unsaved.getStringExtra("name"));
        assertNull(unsaved.getStringExtra("filename"));
    }

    @Test
    public void backAsksBeforeExit() {
        // Back goes through onKeyDown. The screen stays open until the dialog's positive button is
        // pressed.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit?", ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        assertFalse(home.isFinishing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void dailyBackupIsOnePeriodicJob() throws Exception {
        // A second home screen (as after returning from the settings) adds no second job.
        Robolectric.buildActivity(choice.class).setup();
        // get blocks until WorkManager answers the query.
        List<WorkInfo> jobs = WorkManager.getInstance(home).getWorkInfosForUniqueWork("PeriodicBackup").get();
        assertEquals(1, jobs.size());
        assertEquals(WorkInfo.State.ENQUEUED, jobs.get(0).getState());
        assertTrue(jobs.get(0).getTags().contains(PeriodicBackup.class.getName()));
    }
}
