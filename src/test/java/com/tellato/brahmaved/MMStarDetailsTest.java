/*
 * Drives the star-matching screen under Robolectric. It picks a star and pada for each person
 * through the four spinners, recomputes with updateStarDetails, and checks the koota texts, the
 * total, the verdict and the size of the grid. It then clicks the details button and follows the
 * started intent into StarReference, so both activities are exercised as one flow.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The nakshatra match of two chosen stars and padas, and the reference table. */
@RunWith(RobolectricTestRunner.class)
public class MMStarDetailsTest {

    @Test
    public void chosenStarsGiveTheirKootasAndTheDetailsOpenTheReference() {
        // setup() takes the activity through create, start and resume, so its spinners and text
        // views exist before any selection is changed.
        MMStarDetails screen = Robolectric.buildActivity(MMStarDetails.class).setup().get();
        // First person Ashwini pada 1 (0.17 deg, Aries), second Rohini pada 4 (50.17 deg, Taurus).
        screen.firstDegreeSpinner.setSelection(0);
        screen.secondDegreeSpinner.setSelection(0);
        screen.firstOffsetSpinner.setSelection(3);
        screen.secondOffsetSpinner.setSelection(3);
        // Called directly after the four selections, so the text views hold the recomputed values
        // before they are read.
        screen.updateStarDetails();
        // By hand: varna Kshatriya bride, Vaishya groom 0; vashya both Chatushpada 2; tara 4th
        // from the bride (good), 25th from the groom (bad) 1.5; yoni Horse-Serpent 3; maitri
        // Mars-Venus both neutral 3; gana Deva-Manushya 5; bhakoot 2/12 0; nadi Adi-Antya 8:
        // 22.5 of 36, with bhakoot dosha.
        assertEquals("22.5", text(screen, R.id.female_star_Year_Month_Date_total));
        assertEquals("Deva", text(screen, R.id.female_star_caran_ghatiBalam_min));
        assertEquals("Manushya", text(screen, R.id.female_star_caran_ghatiBalam));
        assertEquals("5", text(screen, R.id.female_star_caran_ghatiBalam_sec));
        // The expected verdict is the bad_star string even though the total is above half of 36,
        // in line with the dosha noted in the hand count.
        assertEquals(screen.getString(R.string.bad_star), text(screen, R.id.star_result));
        // The 36 by 36 grid: a header row and 36 rows of totals.
        ViewGroup grid = screen.findViewById(R.id.details_container);
        // The rows are counted inside the show_details group of the container's first child, not
        // in details_container itself.
        assertEquals(37, ((ViewGroup) grid.getChildAt(0).findViewById(R.id.show_details)).getChildCount());

        screen.findViewById(R.id.detailsButton).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(StarReference.class.getName(), started.getComponent().getClassName());
        // Building StarReference from the captured intent hands it whatever extras the details
        // button put there; its table is counted only after setup.
        StarReference reference = Robolectric.buildActivity(StarReference.class, started).setup().get();
        ViewGroup table = reference.findViewById(R.id.noteditable);
        assertEquals(28, table.getChildCount());
    }

    /**
     * Reads a view's text by id; a ClassCastException here means the id is not a TextView.
     */
    private static String text(MMStarDetails screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
