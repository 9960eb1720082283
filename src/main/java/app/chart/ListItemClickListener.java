/*
 * Handles a tap in one of two lists, chosen by kind. With kind 0 the target is a GetDetails
 * screen. The tapped position is mapped through matchIndexes to a stored record index, the
 * BirthData2 with that index is copied field by field into a Bundle, and Tabs is started with it.
 * Any other kind treats the target as a searchPlace screen: the tapped item's text goes into the
 * search box and the chosen place string is recorded.
 */
package app.chart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tellato.brahmaved.GetDetails;
import com.tellato.brahmaved.StaticDeclaration;
import com.tellato.brahmaved.Tabs;
import com.tellato.brahmaved.searchPlace;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (kind) {
            case 0:
                GetDetails getDetails = (GetDetails) target;

                // Position i indexes matchIndexes, not detailsList, so the tapped row is turned
                // into a record index through that mapping.
                int intValue = ((Integer) getDetails.matchIndexes.get(i)).intValue();
                Bundle bundle = new Bundle();
                Iterator it = ((ArrayList<BirthData2>) getDetails.detailsList).iterator();
                while (true) {
                    if (it.hasNext()) {
                        BirthData2 bdf = (BirthData2) it.next();

                        // Only the first record with the matching index opens; when none matches,
                        // the loop ends without starting anything.
                        if (bdf.index == intValue) {
                            bundle.putString("name", bdf.name);
                            bundle.putInt("day", bdf.day);
                            bundle.putInt("month", bdf.month);
                            bundle.putInt("year", bdf.year);
                            bundle.putInt("hour", bdf.hour);
                            bundle.putInt("minute", bdf.minute);
                            bundle.putInt("second", bdf.second);
                            bundle.putString("placeofbirth", bdf.placeOfBirth);
                            bundle.putDouble("longitude", bdf.longitude);
                            bundle.putDouble("latitude", bdf.latitude);
                            bundle.putDouble("timezone", bdf.timezone);
                            bundle.putDouble("dst", bdf.dst);
                            bundle.putString("gender", bdf.gender);
                            bundle.putString("filename", bdf.fileName);
                            bundle.putString("notes", bdf.notes);
                            bundle.putInt("prashna", bdf.prashna);

                            // A fresh four-element array of -1 replaces the shared expandedPositions
                            // every time a chart is opened from this list.
                            int[] getCheckMatch = {-1, -1, -1, -1};
                            StaticDeclaration.expandedPositions = getCheckMatch;
                            Intent intent = new Intent(getDetails, Tabs.class);
                            intent.putExtras(bundle);
                            getDetails.startActivity(intent);
                            break;
                        }
                    } else {
                        break;
                    }
                }

                return;
            default:
                searchPlace placeSearch = (searchPlace) target;
                boolean checkHeaderClick = false;
                placeSearch.initialized = checkHeaderClick;

                placeSearch.mSearch.setText(placeSearch.placeListView.getItemAtPosition(i).toString());
                // Searching is switched back on once the picked label is in the box, so typing
                // again searches again.
                placeSearch.initialized = true;
                placeSearch.selectedPlace = (String) placeSearch.filteredItems.get(i);
                // Keeps the text before the first %, so Town%x%y gives Town; a string without % is
                // kept whole.
                placeSearch.lastPlace = placeSearch.selectedPlace.split("%")[0];
                return;
        }
    }

    /**
     * 0 selects the GetDetails branch and any other value the searchPlace branch; target must be
     * of the matching class or the cast throws.
     */
    public final int kind;
    public final AppCompatActivity target;

    public ListItemClickListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
