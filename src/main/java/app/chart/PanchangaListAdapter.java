/*
 * Binds PlaceNames entries to list rows for a SearchFragment. Rows are inflated with the owner's
 * layout inflater, and their two text views are cached in a ListItemHolder stored as each row's
 * tag.
 */
package app.chart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public final class PanchangaListAdapter extends ArrayAdapter {
    public final ArrayList items;
    public final int layoutRes = 2131492904;
    public final SearchFragment owner;

    public PanchangaListAdapter(SearchFragment searchFragment, Context context, ArrayList arrayList) {
        super(context, 2131492904, arrayList);
        this.owner = searchFragment;
        this.items = arrayList;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ListItemHolder listItemHolder;
        View itemView;
        // A null view means a fresh row, inflated without attaching because the ListView adds it
        // itself. A recycled row returns its tagged holder, so the cast assumes only rows from
        // this adapter come back.
        if (view == null) {
            itemView = this.owner.getLayoutInflater().inflate(this.layoutRes, viewGroup, false);
            listItemHolder = new ListItemHolder();
            listItemHolder.title = (TextView) itemView.findViewById(2131296838);
            listItemHolder.subtitle = (TextView) itemView.findViewById(2131296690);
            itemView.setTag(listItemHolder);
        } else {
            ListItemHolder taggedHolder = (ListItemHolder) view.getTag();
            itemView = view;
            listItemHolder = taggedHolder;
        }
        // Every item must be a PlaceNames; its name fills the title and its details fill the
        // subtitle.
        PlaceNames placeNames = (PlaceNames) this.items.get(i);
        listItemHolder.title.setText(placeNames.placeName);
        listItemHolder.subtitle.setText(placeNames.placeDetails);
        return itemView;
    }
}
