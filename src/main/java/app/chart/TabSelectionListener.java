/*
 * Keeps the tab strip and the view pager in step: selecting a tab moves the owning screen's pager
 * to that tab's position, while reselecting or leaving a tab does nothing.
 */
package app.chart;

import com.google.android.material.tabs.TabLayout;
import com.tellato.brahmaved.MuhurthaTab;

//Moves the pager to the selected tab
public final
class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final MuhurthaTab tab;

    public TabSelectionListener(MuhurthaTab t) {
        this.tab = t;
    }

    @Override
        public final void onTabReselected(TabLayout.Tab tab){}
    @Override
        public final void onTabUnselected(TabLayout.Tab tab){}
    @Override
        public final void onTabSelected(TabLayout.Tab tab) {
            this.tab.viewPager.setCurrentItem(tab.getPosition());
    }
}
