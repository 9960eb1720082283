/*
 * Recolours tab titles as the selection moves, and leaves unchanged any tab without a custom view
 * or without an R.id.title child.
 */
package app.chart;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.tellato.brahmaved.R;
import com.tellato.brahmaved.Tabs;

/**
 * Recolours the custom title view of the horoscope screen's tabs: the selected tab's title in
 * `tabon`, the others back in black.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    /**
     * Serves as the Context that resolves R.color.tabon.
     */
    public final Tabs tabs;

    public TabSelectedListener(Tabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        setTitleColor(tab, ContextCompat.getColor(tabs, R.color.tabon));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setTitleColor(tab, android.graphics.Color.BLACK);
    }

    /**
     * Reselecting keeps the colour onTabSelected already set, so nothing is done.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /** Sets the colour of the title in the tab's custom view, if it has one. */
    private static void setTitleColor(TabLayout.Tab tab, int color) {
        // getCustomView returns null for tabs built without setCustomView, hence the two checks.
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView title = customView.findViewById(R.id.title);
            if (title != null) {
                title.setTextColor(color);
            }
        }
    }
}
