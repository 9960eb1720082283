/*
 * Supplies each tab's title to a TabLayoutMediator by position, choosing between a 21-entry list
 * and a 10-entry list depending on whether hasPrashna is set on the Tabs screen.
 */
package app.chart;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tellato.brahmaved.Tabs;

public final class TabTitleConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final Tabs tabs;

    public TabTitleConfigurator(Tabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int pos) {
        // Both arrays are rebuilt on every call; pos must be below the length of the chosen array,
        // or the lookup throws ArrayIndexOutOfBoundsException.
        String[] val = {"Horoscope Details",
                "Kundali", "Placidus Bhava", "Cuspal Significators",
                "Vimshottari Dasha",
                "Transit Analysis",
                "Extn Significators",
                "Transit Significators", "Progression", "Western Aspect",
                "Combinations",
                "KP Significators", "Nadi Significator",
                "Tarabalam", "Transit Chart", "Shadbala", "Ashtakavarga",
                "Planet Details", "Miscellaneous", "Notepad", "Ruling Planet Motion"};
        String[] val1 = {"Horoscope Details", "Placidus Bhava",
                "Cuspal Significators",
                "Vimshottari Dasha",
                "Transit Analysis",
                "Extn Significators",
                "Western Aspect",
                "Combinations",
                "KP Significators", "Nadi Significator",};
            // The two lists differ by position: pos 1 is "Placidus Bhava" with hasPrashna set and
            // "Kundali" without it.
            if(this.tabs.hasPrashna ) {
                tab.setText(val1[pos]);
            } else {
                tab.setText(val[pos]);
            }
        }
    }
