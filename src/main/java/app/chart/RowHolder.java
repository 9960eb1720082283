/*
 * Pairs the title and value text views of one row.
 */
package app.chart;

import android.widget.TextView;

public final class RowHolder {
    public TextView titleView;
    public TextView valueView;
}
