/*
 * Saves two charts, then opens UserList and works its expandable list. The search box filters
 * groups by name, and each group's child row carries date, time and place views and Use, Edit and
 * Delete buttons. Use finishes the list with the chart as result extras. Edit starts
 * updateUserDetails, and the chart file named in pendingName is rewritten once the editor's result
 * is fed back. Delete asks in an AlertDialog whose button clicks act only after the main looper
 * idles. Rows are built straight from the adapter instead of being taken from laid-out list
 * children.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.astro.ChartCalculator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: the saved charts list: filter by name, use, edit and delete a chart. */
@RunWith(RobolectricTestRunner.class)
public class UserListTest {

    /**
     * File names returned by saveChart, compared later with the result's filename extra and the
     * saved file list.
     */
    private String raviFile;
    private String anitaFile;

    @Before
    public void setUp() {
        DetailsScreens.freshDatabase();
        // Zones are passed east positive here (5.5 and -5.0), while the list's results carry them
        // negated, as the -5.5 check below shows.
        raviFile = DetailsScreens.saveChart("Ravi", 15, 8, 1990, 18, 45, "Bangalore", 77.5946, 12.9716, 5.5, "male", "first son");
        anitaFile = DetailsScreens.saveChart("Anita", 4, 7, 1976, 23, 5, "New York", -74.006, 40.7128, -5.0, "female", "");
    }

    /** The detail row of the chart shown in group 0. */
    private static View childRow(UserList list) {
        // The adapter is fetched on each call instead of being kept, and getChildView gets a null
        // convertView, so a fresh row is built for group 0 of the current filter.
        ExpandableListAdapter adapter = list.horoscopeList.getExpandableListAdapter();
        return adapter.getChildView(0, 0, true, null, list.horoscopeList);
    }

    @Test
    public void filterThenUseReturnsTheChart() {
        UserList list = DetailsScreens.start(UserList.class, new Intent());
        ExpandableListAdapter adapter = list.horoscopeList.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        View group = adapter.getGroupView(0, false, null, list.horoscopeList);
        // Group 0 is the chart saved second, so the list is not in save order; group names carry a
        // 1-based number prefix.
        assertEquals("1. Anita", ((TextView) group.findViewById(R.id.groupName)).getText().toString());

        ((EditText) list.findViewById(R.id.userSearchEdit)).setText("rav");
        // A lower-case part of the name still matches, so the filter ignores case.
        assertEquals(1, list.horoscopeList.getExpandableListAdapter().getGroupCount());
        View row = childRow(list);
        assertEquals("15-8-1990", ((TextView) row.findViewById(R.id.childDate)).getText().toString());
        // Time fields are not zero-padded: a second of 0 shows as 0.
        assertEquals("18:45:0", ((TextView) row.findViewById(R.id.childTime)).getText().toString());
        assertEquals("Bangalore", ((TextView) row.findViewById(R.id.childPlace)).getText().toString());

        row.findViewById(R.id.childUseButton).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent chart = shadowOf(list).getResultIntent();
        assertEquals("Ravi", chart.getStringExtra("name"));
        assertEquals("Bangalore", chart.getStringExtra("placeofbirth"));
        // The zone saved as 5.5 comes back negated in the timezone extra.
        assertEquals(-5.5, chart.getDoubleExtra("timezone", 0), 1e-9);
        assertEquals(raviFile, chart.getStringExtra("filename"));
        assertEquals("first son", chart.getStringExtra("notes"));
    }

    @Test
    public void editSavesTheChangedChartKeepingItsNotes() {
        UserList list = DetailsScreens.start(UserList.class, new Intent());
        ((EditText) list.findViewById(R.id.userSearchEdit)).setText("Ravi");
        childRow(list).findViewById(R.id.childEditButton).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(updateUserDetails.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("Bangalore", edit.intent.getStringExtra("place"));
        // pendingName holds the file being edited until the editor's result returns.
        assertEquals(raviFile, list.pendingName);

        // the editor, started as UserList starts it, saves a new name and hour, and a place typed after Edit
        updateUserDetails editor = DetailsScreens.start(updateUserDetails.class, new Intent(edit.intent));
        editor.nameField.setText("Ravi Kumar");
        editor.hourField.setText("19");
        editor.findViewById(R.id.EditLocationID).performClick();
        assertTrue(editor.longitudeField.isEnabled());
        // These are saved as decimals below: 76°30' as 76 + 30/60 = 76.5, 10°15' in the southern
        // hemisphere as -(10 + 15/60) = -10.25, and the 6:45 zone negated to -6.75.
        editor.longitudeField.setText("76");
        editor.longitudeMinutesField.setText("30");
        editor.latitudeField.setText("10");
        editor.latitudeMinutesField.setText("15");
        editor.latitudeHemisphere.setSelection(1); // S
        editor.timeZoneField.setText("6");
        editor.timeZoneMinutesField.setText("45");
        editor.dstField.setText("1");
        editor.findViewById(R.id.saveFormCHANGEID).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The editor's result is handed to the list as its activity result, which is when the list
        // writes the chart file.
        shadowOf(list).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        ContentValues saved = new ChartCalculator(list).readDetails(raviFile);
        assertEquals("Ravi Kumar", saved.getAsString("name"));
        assertEquals(19, (int) saved.getAsInteger("hour"));
        // Notes are not among the fields set on the form, yet the saved chart keeps them.
        assertEquals("first son", saved.getAsString("notes"));
        assertEquals(76.5, saved.getAsDouble("longitude"), 1e-9);
        assertEquals(-10.25, saved.getAsDouble("latitude"), 1e-9);
        assertEquals(-6.75, saved.getAsDouble("gmt"), 1e-9);
        assertEquals(1.0, saved.getAsDouble("dst"), 1e-9);
        // Still two files: the edit rewrote the chart's own file instead of adding another.
        assertEquals(2, new ChartCalculator(list).getSavedFileNames().size());

        // the chart opened from the list again carries the typed place
        UserList again = DetailsScreens.start(UserList.class, new Intent());
        ((EditText) again.findViewById(R.id.userSearchEdit)).setText("Ravi");
        childRow(again).findViewById(R.id.childUseButton).performClick();
        Intent chart = shadowOf(again).getResultIntent();
        assertEquals(76.5, chart.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals(-10.25, chart.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(-6.75, chart.getDoubleExtra("timezone", 0), 1e-9);
        assertEquals(1.0, chart.getDoubleExtra("dst", 0), 1e-9);
    }

    @Test
    public void deleteAsksFirstThenRemovesTheFile() {
        UserList list = DetailsScreens.start(UserList.class, new Intent());
        ((EditText) list.findViewById(R.id.userSearchEdit)).setText("Anita");
        View row = childRow(list);

        row.findViewById(R.id.childDeleteButton).performClick();
        // The confirmation is the newest dialog shown.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog posts the button's click
        // The negative button leaves the file in place.
        assertTrue(new ChartCalculator(list).getSavedFileNames().contains(anitaFile));

        // The same row view is pressed again, and it opens a new confirmation dialog.
        row.findViewById(R.id.childDeleteButton).performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new ChartCalculator(list).getSavedFileNames().contains(anitaFile));
        assertEquals(1, new ChartCalculator(list).getSavedFileNames().size());
    }
}
