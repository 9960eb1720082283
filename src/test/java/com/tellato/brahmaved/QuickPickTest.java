/*
 * Checks the saved-charts list on the details screen: it lists charts sorted by name, narrows them
 * by the filter text, and a tapped row starts Tabs. setUp resets the database and saves two
 * charts. The test then compares the extras of the started Tabs intent with what was saved. The
 * saved file name of the first chart is kept so it can be compared with the "filename" extra.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the filter box of the details screen narrows the saved charts; a row opens its chart. */
@RunWith(RobolectricTestRunner.class)
public class QuickPickTest {

    /**
     * This is the file name that DetailsScreens.saveChart returned for the chart the test later
     * opens.
     */
    private String raviFile;

    @Before
    public void setUp() {
        // Each test starts from an empty database, so the list holds exactly the two charts saved
        // next.
        DetailsScreens.freshDatabase();
        // The arguments are name, day, month, year, hour, minute, place, longitude, latitude,
        // zone, gender and notes.
        raviFile = DetailsScreens.saveChart("Ravi", 15, 8, 1990, 18, 45, "Bangalore", 77.5946, 12.9716, 5.5, "male", "first son");
        DetailsScreens.saveChart("Anita", 4, 7, 1976, 23, 5, "New York", -74.006, 40.7128, -5.0, "female", "");
    }

    @Test
    public void filterThenTapOpensThatChart() {
        GetDetails screen = DetailsScreens.start(GetDetails.class, new Intent().putExtra("prashna", false));
        ListView list = screen.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // The second saved chart comes first because the list is sorted by name, not by the order
        // of saving.
        assertEquals("Anita", list.getAdapter().getItem(0)); // sorted by name

        ((EditText) screen.findViewById(R.id.detailsFilterEdit)).setText("RAV");
        // The view is looked up again so that the count comes from whichever adapter the filter
        // left on it.
        list = screen.findViewById(R.id.listview);
        // Upper-case "RAV" still matches, so the filter ignores case.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Ravi", list.getAdapter().getItem(0));

        // performItemClick runs the list's item-click listener with row 0 of the filtered adapter,
        // so the row opened is the filtered one.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent tabs = shadowOf(screen).getNextStartedActivity();
        assertEquals(Tabs.class.getName(), tabs.getComponent().getClassName());
        Bundle chart = tabs.getExtras();
        assertEquals("Ravi", chart.getString("name"));
        assertEquals(raviFile, chart.getString("filename"));
        assertEquals(18, chart.getInt("hour"));
        assertEquals(77.5946, chart.getDouble("longitude"), 1e-9);
        // The zone saved as 5.5 arrives negated, as -5.5.
        assertEquals(-5.5, chart.getDouble("timezone"), 1e-9);
        assertEquals("first son", chart.getString("notes"));
        // The extra "prashna" = false on the details intent becomes -1 in the Tabs extras, the
        // value for a birth chart.
        assertEquals(-1, chart.getInt("prashna"));
    }
}
