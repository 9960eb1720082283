/*
 * Click handler that calls StellarMatchingDetails.launchTabs on the stored details, passing one of
 * its two people as chosen by the constructor's index.
 */
package app.chart;

import android.view.View;

import com.tellato.brahmaved.StellarMatchingDetails;

public final class DetailsClickListener implements View.OnClickListener {

    public final int index;
    public final StellarMatchingDetails details;

    @Override
    public void onClick(View arg0) {
        // Index 0 launches with secondPerson; every other index, negatives included, launches with
        // firstPerson.
        switch(index) {
            case 0:
                StellarMatchingDetails.launchTabs(details, details.secondPerson);
                break;
            default:
                StellarMatchingDetails.launchTabs(details, details.firstPerson);
                break;
        }
    }

    public DetailsClickListener(StellarMatchingDetails details, int index) {
        this.index = index;
        this.details = details;
    }
}
