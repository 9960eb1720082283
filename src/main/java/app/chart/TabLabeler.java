/*
 * Labels the three pager tabs by position as Panchanga, Kundali and Hora Chart; any position past
 * 2 throws.
 */
package app.chart;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabLabeler implements TabLayoutMediator.TabConfigurationStrategy {
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        tab.setText(new String[]{"Panchanga", "Kundali", "Hora Chart"}[i]);
    }
}
