/*
 * Checks the place search screen. The list fills only once four letters are typed; tapping a row
 * copies it into the search box; the back button returns the place's coordinates and zone; delete
 * asks for confirmation and then removes the place. Each test gets a freshly seeded database and a
 * new searchPlace activity. The test reads the activity's fields mSearch and placeListView
 * directly and sets text on mSearch to run the search.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.chart.DbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 6: finding a place: four letters list the matches; a tap and OK return it; delete. */
@RunWith(RobolectricTestRunner.class)
public class SearchPlaceTest {

    /**
     * setUp creates a new searchPlace before every test, so no typed text or selection carries
     * over between tests.
     */
    private searchPlace search;

    @Before
    public void setUp() {
        DetailsScreens.freshDatabase();
        search = DetailsScreens.start(searchPlace.class, new Intent());
    }

    private void tap(int row) {
        // The view passed is null and both position and id are the row number, so the click
        // handler must work from the position alone.
        search.placeListView.performItemClick(null, row, row);
    }

    @Test
    public void fourLettersListPlacesAndThePickedOneIsReturned() {
        search.mSearch.setText("Ban");
        // Three letters leave the adapter empty, so no matches are listed.
        assertEquals(0, search.placeListView.getAdapter().getCount()); // under four letters: nothing
        search.mSearch.setText("Bang");
        ListView list = search.placeListView;
        // Bangalore matches by place and by district (Bangalore Urban): a row per match
        assertEquals(2, list.getAdapter().getCount());
        // Each row reads place, district, state, country, joined with ", ".
        assertEquals("Bangalore, Bangalore Urban, Karnataka, India", list.getAdapter().getItem(0));

        tap(0);
        // Tapping a row replaces the search text with that row's full text.
        assertEquals("Bangalore, Bangalore Urban, Karnataka, India", search.mSearch.getText().toString());
        // The back button returns the selected place as the activity result.
        search.findViewById(R.id.backbutton).performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent place = shadowOf(search).getResultIntent();
        assertEquals("Bangalore", place.getStringExtra("place"));
        // searchPlace rebuilds the degrees from degrees, minutes, seconds and sixtieths of a second
        assertEquals(77.5946, place.getDoubleExtra("longitude", 0), 1e-5);
        assertEquals(12.9716, place.getDoubleExtra("latitude", 0), 1e-5);
        assertEquals(5.5, place.getDoubleExtra("gmt", 0), 1e-9);
        // The default -1 tells a missing extra apart from a stored DST of 0.
        assertEquals(0.0, place.getDoubleExtra("dst", -1), 1e-9);
    }

    @Test
    public void emptySearchReturnsNothing() {
        // With nothing typed or tapped, back finishes the screen with RESULT_CANCELED.
        search.findViewById(R.id.backbutton).performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(search).getResultCode());
    }

    @Test
    public void deleteAsksFirstThenRemovesThePlace() {
        search.mSearch.setText("Mysore");
        tap(0);
        search.findViewById(R.id.deletebutton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog posts the button's click
        // The table is queried directly, so the check does not depend on the screen's own list.
        Cursor cursor = DbHelper.query("globalplaces", new String[]{"id"}, "place", "Mysore");
        assertEquals(0, cursor.getCount());
        cursor.close();
        // After the delete the screen searches for "Mysore" again and finds no rows.
        assertEquals(0, search.placeListView.getAdapter().getCount()); // the list is searched again
    }
}
