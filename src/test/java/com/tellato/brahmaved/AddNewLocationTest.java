/*
 * Drives the place search and add-location screens end to end against a fresh places database. The
 * search screen starts the add screen, the test fills and submits that screen, then searches by
 * prefix on the first screen and reads the chosen place from its result intent. setUp resets
 * DbHelper's shared database so that places left by earlier tests do not change the match count.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 7: a place added with its coordinates and zone is then found by the place search. */
@RunWith(RobolectricTestRunner.class)
public class AddNewLocationTest {

    @Before
    public void setUp() {
        DetailsScreens.freshDatabase();
    }

    @Test
    public void addedPlaceIsFoundBySearch() {
        searchPlace search = DetailsScreens.start(searchPlace.class, new Intent());
        // The component check below shows that this button starts AddNewLocation.
        search.findViewById(R.id.barcodebutton).performClick();
        Intent add = shadowOf(search).getNextStartedActivity();
        assertEquals(AddNewLocation.class.getName(), add.getComponent().getClassName());

        // Reuses the captured intent. start points it at AddNewLocation and keeps its extras.
        AddNewLocation screen = DetailsScreens.start(AddNewLocation.class, add);
        screen.placeEdit.setText("Tumkur");
        screen.districtEdit.setText("Tumkur");
        screen.stateEdit.setText("Karnataka");
        screen.countryEdit.setText("India");
        screen.longitudeEdit.setText("77.1010");
        screen.latitudeEdit.setText("13.3392");
        screen.gmtEdit.setText("5.5");
        screen.findViewById(R.id.addLocationButton).performClick();
        // Finishing with RESULT_OK marks a successful add. A refused form, as in the second test,
        // leaves the screen open.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        search.mSearch.setText("Tumk");
        // The one new row matches "Tumk" both by place name and by district name, so it is listed
        // twice.
        assertEquals(2, search.placeListView.getAdapter().getCount()); // by place and by district
        assertEquals("Tumkur, Tumkur, Karnataka, India", search.placeListView.getAdapter().getItem(0));
        // Picking row 0 and then pressing back hands the place over through the result intent.
        search.placeListView.performItemClick(null, 0, 0);
        search.findViewById(R.id.backbutton).performClick();
        Intent place = shadowOf(search).getResultIntent();
        assertEquals("Tumkur", place.getStringExtra("place"));
        assertEquals(77.101, place.getDoubleExtra("longitude", 0), 1e-5);
        assertEquals(13.3392, place.getDoubleExtra("latitude", 0), 1e-5);
        // The zone comes back as typed, +5.5, not negated.
        assertEquals(5.5, place.getDoubleExtra("gmt", 0), 1e-9);
    }

    @Test
    public void placeWithoutCoordinatesIsRefused() {
        AddNewLocation screen = DetailsScreens.start(AddNewLocation.class, new Intent());
        // Longitude and latitude stay empty, so the add is refused with the place_incomplete
        // toast.
        screen.placeEdit.setText("Nowhere");
        screen.gmtEdit.setText("5.5");
        screen.findViewById(R.id.addLocationButton).performClick();
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.place_incomplete), ShadowToast.getTextOfLatestToast());
    }
}
