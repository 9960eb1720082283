/*
 * Drives search-as-you-type for three screens from one TextWatcher. onTextChanged does the work:
 * mode 0 passes the typed text with a trailing % to the owner's search, mode 1 reloads and shows
 * the owner's horoscopes, and any other mode queries a globalplaces table four ways and rebuilds
 * the owner's list adapter. beforeTextChanged and afterTextChanged forward only modes 0 and 1 to
 * private handlers. The owner is cast on every call, so its type must match mode or a
 * ClassCastException follows.
 */
package app.chart;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.tellato.brahmaved.UserList;
import com.tellato.brahmaved.searchPlace;

import java.util.ArrayList;

/**
 * mode picks both the behaviour and the owner's type: 0 is SearchFragment, 1 is UserList, anything
 * else is searchPlace.
 */
public final class SearchTextWatcher
    implements TextWatcher
{

    /**
     * Cast to a different type per mode on every text change.
     */
    public final Object owner;
    public final int mode;

    @Override
    public final void afterTextChanged(Editable s)
    {
        switch(mode)
        {
        default:
            return;

        case 0: // '\0'
            onEditableCleared(s);
            return;

        case 1: // '\001'
            onEditableReady(s);
            break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int i, int j, int k)
    {
        switch(mode)
        {
        default:
            return;

        case 0: // '\0'
            onSequenceBefore(s, i, j, k);
            return;

        case 1: // '\001'
            onSequenceChanged(s, i, j, k);
            break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int i, int j, int k)
    {
        Object target = owner;
        switch(mode)
        {
        case 0: // '\0'
        {
            // An empty field still sends a pattern, just "%".
            String pattern = s.toString() + "%";
            ((SearchFragment)target).search(pattern);
            return;
        }

        case 1: // '\001'
        {
            String text = s.toString();
            int listMode = UserList.defaultIndex;
            UserList list = (UserList)target;
            // The text goes unchanged to loadHoroscopes, and the result is shown at once.
            list.showHoroscopes(list.loadHoroscopes(text));
            return;
        }

        default:
        {
            searchPlace place = (searchPlace)target;
            // Lookup starts at four characters: "abc" falls back to populateList while "abcd"
            // queries.
            if(place.initialized && s.toString().length() > 3)
            {
                // look the text up by place, country, state and district
                String pattern = s.toString() + "%";
                // Columns by index: 0 id, 1 place, 2 district, 3 state, 4 country, 5 longitude, 6
                // latitude, 7 gmt, 8 dst; a row matching more than one of the four searched
                // columns comes back from each of those queries and is listed once per match.
                Cursor cursor = DbHelper.query("globalplaces",
                        new String[] {"id", "place", "district", "state", "country", "longitude", "latitude",
                        "gmt", "dst"}, "place", pattern);
                Cursor cursor1 = DbHelper.query("globalplaces",
                        new String[] {"id", "place", "district", "state", "country", "longitude", "latitude",
                        "gmt", "dst"}, "country", pattern);
                Cursor cursor2 = DbHelper.query("globalplaces",
                        new String[] {"id", "place", "district", "state", "country", "longitude", "latitude",
                        "gmt", "dst"}, "state", pattern);
                Cursor cursor3 = DbHelper.query("globalplaces",
                        new String[] {"id", "place", "district", "state", "country", "longitude", "latitude",
                        "gmt", "dst"}, "district", pattern);
                // placeItems and filteredItems are filled in step, so entry i of one always
                // describes entry i of the other.
                ArrayList list = new ArrayList<>();
                place.filteredItems = new ArrayList<>();
                // The do/while reads a row before moving, so each cursor must already sit on its
                // first row when getCount() is above zero; results append in query order: place
                // matches, then country, state and district.
                if(cursor.getCount() > 0)
                {
                    do
                    {
                        StringBuilder builder;
                        String string;
                        if(cursor.getString(2) == null || cursor.getString(2).equals(""))
                        {
                            builder = new StringBuilder();
                            string = cursor.getString(1);
                        } else
                        {
                            builder = new StringBuilder();
                            builder.append(cursor.getString(1));
                            builder.append(", ");
                            string = cursor.getString(2);
                        }
                        // The label is place, district, state, country, with district and its
                        // comma left out when null or empty: place "X", empty district, state "S",
                        // country "C" gives "X, S, C".
                        String label = builder.append(string).append(", ").append(cursor.getString(3)).append(", ")
                                .append(cursor.getString(4)).toString();
                        list.add(label);
                        // Stored record is id%place%longitude%latitude%gmt%dst%label, e.g.
                        // "7%X%73.8%18.5%5.5%0%X, S, C", so here % separates fields, unlike its
                        // use at the end of the search pattern.
                        place.filteredItems.add(cursor.getString(0) + "%" + cursor.getString(1) + "%" + cursor.getString(5)
                                + "%" + cursor.getString(6) + "%" + cursor.getString(7) + "%"
                                + cursor.getString(8) + "%" + label);
                    } while(cursor.moveToNext());
                }
                cursor.close();
                // Country, state and district matches build the same label and record from the
                // same columns.
                if(cursor1.getCount() > 0)
                {
                    do
                    {
                        StringBuilder builder;
                        if(cursor1.getString(2) == null || cursor1.getString(2).equals(""))
                        {
                            builder = new StringBuilder();
                            builder.append(cursor1.getString(1));
                        } else
                        {
                            builder = new StringBuilder();
                            builder.append(cursor1.getString(1));
                            builder.append(", ");
                            builder.append(cursor1.getString(2));
                        }
                        String label = builder.append(", ").append(cursor1.getString(3)).append(", ")
                                .append(cursor1.getString(4)).toString();
                        list.add(label);
                        place.filteredItems.add(cursor1.getString(0) + "%" + cursor1.getString(1) + "%"
                                + cursor1.getString(5) + "%" + cursor1.getString(6) + "%" + cursor1.getString(7)
                                + "%" + cursor1.getString(8) + "%" + label);
                    } while(cursor1.moveToNext());
                }
                cursor1.close();
                if(cursor2.getCount() > 0)
                {
                    do
                    {
                        StringBuilder builder;
                        if(cursor2.getString(2) == null || cursor2.getString(2).equals(""))
                        {
                            builder = new StringBuilder();
                            builder.append(cursor2.getString(1));
                        } else
                        {
                            builder = new StringBuilder();
                            builder.append(cursor2.getString(1));
                            builder.append(", ");
                            builder.append(cursor2.getString(2));
                        }
                        String label = builder.append(", ").append(cursor2.getString(3)).append(", ")
                                .append(cursor2.getString(4)).toString();
                        list.add(label);
                        place.filteredItems.add(cursor2.getString(0) + "%" + cursor2.getString(1) + "%"
                                + cursor2.getString(5) + "%" + cursor2.getString(6) + "%" + cursor2.getString(7)
                                + "%" + cursor2.getString(8) + "%" + label);
                    } while(cursor2.moveToNext());
                }
                cursor2.close();
                if(cursor3.getCount() > 0)
                {
                    do
                    {
                        String label;
                        if(cursor3.getString(2) == null || cursor3.getString(2).equals(""))
                        {
                            label = cursor3.getString(1) + ", " + cursor3.getString(3) + ", "
                                    + cursor3.getString(4);
                            list.add(label);
                        } else
                        {
                            label = cursor3.getString(1) + ", " + cursor3.getString(2) + ", "
                                    + cursor3.getString(3) + ", " + cursor3.getString(4);
                            list.add(label);
                        }
                        place.filteredItems.add(cursor3.getString(0) + "%" + cursor3.getString(1) + "%"
                                + cursor3.getString(5) + "%" + cursor3.getString(6) + "%" + cursor3.getString(7)
                                + "%" + cursor3.getString(8) + "%" + label);
                    } while(cursor3.moveToNext());
                }
                cursor3.close();
                // placeItems is replaced outright and a new adapter set, so results from the
                // previous keystroke are dropped.
                place.placeItems = list;
                ArrayAdapter adapter = new ArrayAdapter<>(place, 0x7f0c0045, 0x7f0905c0, place.placeItems);
                place.placeListView.setAdapter(adapter);
            } else
            {
                // Short text or an uninitialized owner leaves the list to populateList, and
                // filteredItems keeps its earlier contents.
                place.populateList();
            }
            return;
        }
        }
    }

    private final void afterEdit(Editable editable)
    {
    }

    private final void onEditableReady(Editable editable)
    {
    }

    private final void onEditableCleared(Editable editable)
    {
    }

    private final void onSequenceBefore(CharSequence charsequence, int i, int j, int k)
    {
    }

    private final void onSequenceChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    private final void onSequenceAfter(CharSequence charsequence, int i, int j, int k)
    {
    }

    public SearchTextWatcher(Object obj, int i)
    {
        mode = i;
        owner = obj;
    }
}
