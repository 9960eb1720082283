/*
 * Shows a searchable list built from a combinations table in the local database. onCreateView
 * inflates the layout, wires the search box's watcher and listeners, and runs an initial search.
 * search queries the table for the current language, turns each row into a PlaceNames entry and
 * replaces the list's adapter with a new PanchangaListAdapter.
 */
package app.chart;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.astro.ChartCalculator;

import java.util.ArrayList;

public class SearchFragment extends Fragment {

    public ChartCalculator settings;
    public EditText searchInput;
    public ListView resultList;
    public View rootView;

    /**
     * "%" sends a null filter, and any other text is sent with a leading "%". The do/while reads
     * from the first row on.
     */
    public final void search(String str) {
        // A LANGUAGE setting of 1 selects the combinations_kan table; any other value selects
        // combinations_eng.
        int language = settings.getIntSetting("LANGUAGE");
        Cursor cursor = DbHelper.query(language == 1 ? "combinations_kan" : "combinations_eng",
                new String[]{"Events", "Combinations"}, "Events", str.equals("%") ? null : "%".concat(str));
        ArrayList arrayList = new ArrayList();
        if (cursor.moveToFirst()) {
            do {
                PlaceNames placeNames = new PlaceNames();
                placeNames.placeName = cursor.getString(0);
                placeNames.placeDetails = cursor.getString(1);
                // Details are normalized for display: commas become spaces, then each run of
                // whitespace becomes ", ". For example, "a,b  c" becomes "a b  c" and then "a, b,
                // c".
                placeNames.placeDetails = placeNames.placeDetails.replace(",", " ");
                placeNames.placeDetails = placeNames.placeDetails.replaceAll("\\s+", ", ");
                arrayList.add(placeNames);
            } while (cursor.moveToNext());
        }
        // The cursor can be closed here because every row has already been copied into the list
        // that the adapter holds.
        cursor.close();
        PanchangaListAdapter arrayAdapter = new PanchangaListAdapter(this, getContext(), arrayList);
        this.resultList.setAdapter(arrayAdapter);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreate(bundle);
        this.rootView = layoutInflater.inflate(2131492902, null);
        this.settings = new ChartCalculator(getContext());
        EditText editText = (EditText) this.rootView.findViewById(2131297541);
        this.searchInput = editText;
        this.resultList = (ListView) this.rootView.findViewById(2131297119);
        editText.clearFocus();
        EditText editText2 = this.searchInput;
        editText2.addTextChangedListener(new SearchTextWatcher(this, 0));
        this.searchInput.setOnFocusChangeListener(new FieldFocusListener(0));
        this.searchInput.setOnClickListener(new ButtonClickListener(0));
        this.searchInput.requestFocus();
        // The initial "%" search fills the list as soon as the view is built, before any typing.
        search("%");
        return this.rootView;
    }
}
