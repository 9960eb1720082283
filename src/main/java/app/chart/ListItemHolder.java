/*
 * Caches a list row's title and subtitle views, so recycled rows skip findViewById.
 */
package app.chart;

import android.widget.TextView;

public final class ListItemHolder {
    public TextView title;
    public TextView subtitle;
}
