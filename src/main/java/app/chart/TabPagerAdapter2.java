/*
 * Supplies the pages of a ViewPager2. For each page position it picks a fragment class by a kind
 * number, gives the fragment the arguments built by the Tabs object and records it in
 * tabs.fragments at that position. When tabs.hasPrashna is set, the kind is shifted past some
 * entries. The positions of the kind 3 and kind 4 pages are stored back into Tabs.
 */
package app.chart;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tellato.brahmaved.Tabs;

public final class TabPagerAdapter2 extends FragmentStateAdapter {
	
	/**
	 * Page count as given to the constructor; it is not checked against the kinds that
	 * createFragment can make.
	 */
	public final int totalTabs;
	/**
	 * createFragment reads and writes the fragments table and flags of this object, so
	 * tabs.fragments must have room for every position below the page count.
	 */
	public final Tabs tabs;
	
	public TabPagerAdapter2(Tabs something, FragmentActivity activity, 
            int NumOfTabs) {
        // FragmentStateAdapter ties the fragment lifecycles to the given activity.
        super(activity);
        this.totalTabs = NumOfTabs;
        tabs = something;
    }
 
    /**
     * FragmentStateAdapter may call this again for a position whose fragment was discarded. In
     * that case tabs.fragments[position] is overwritten by the new instance and buildArgs runs
     * again.
     */
    @Override
    public Fragment createFragment(int position) {
		// The page kind is shifted when the first tab is extra; the fragment slot keeps the page position.
		int kind = position;
		// With hasPrashna set, positions 1 to 5 become kinds 2 to 6, and position 6 becomes 7
		// and then 9. So kinds 1, 7 and 8 are never made in that case.
		if (this.tabs.hasPrashna && kind>0)
			kind=kind+1;
    	if (this.tabs.hasPrashna && kind>6)
    		kind=kind+2;
        // Without hasPrashna, the kind is the position itself. With it, position 16 gives kind 19
        // and position 17 gives kind 20, while position 18 gives 19 and then 21, which falls to
        // the default case.
        switch (kind) {
        case 1:
            // Every case follows the same steps: create the fragment, set arguments from
            // buildArgs, then register it in tabs.fragments before returning.
            Fragment fragment1 = new ChartRows();
			
           	fragment1.setArguments(this.tabs.buildArgs());
           	this.tabs.fragments[position]=fragment1;

            return fragment1;
        case 2:
            Fragment fragment2 = new ChartFragment10();
			
           	fragment2.setArguments(this.tabs.buildArgs());
           	this.tabs.fragments[position]=fragment2;

            return fragment2;
        case 3:
        	// chartTab and shareTab store the page position, not the kind, so lookups by page
        	// still work after the shift.
        	this.tabs.chartTab=position;
        	ChartFragment7 fragment3 = new ChartFragment7();
			
           	fragment3.setArguments(this.tabs.buildArgs());
           	this.tabs.fragments[position]=fragment3;
 
            return fragment3;
        case 4:
        	// With hasPrashna, position 3 maps to kind 4, so shareTab becomes 3 and page 3 shows
        	// ChartFragment5.
        	this.tabs.shareTab=position;
        	ChartFragment5 fragment4 = new ChartFragment5();
			
           	fragment4.setArguments(this.tabs.buildArgs());
           	this.tabs.fragments[position]=fragment4;
 
            return fragment4;
        case 5:
            Fragment fragment5 = new MuhurthaHolder();
			
           	fragment5.setArguments(this.tabs.buildArgs());
           	this.tabs.fragments[position]=fragment5;
 
            return fragment5;
        case 6:
            Fragment fragment6 = new HoroscopeFragment();
			
           	fragment6.setArguments(this.tabs.buildArgs());
           	this.tabs.fragments[position]=fragment6;

            return fragment6;
        case 7:
            Fragment fragment7 = new SignificatorFragment();
 			
           	fragment7.setArguments(this.tabs.buildArgs());
           	this.tabs.fragments[position]=fragment7;
 
            return fragment7;
        case 8:
            Fragment fragment8 = new ChartFragment2();
			
           	fragment8.setArguments(this.tabs.buildArgs());
           	this.tabs.fragments[position]=fragment8;
 
            return fragment8;
        case 9:
            Fragment fragment9 = new ChartFragment4();
			
           	fragment9.setArguments(this.tabs.buildArgs());
           	this.tabs.fragments[position]=fragment9;
 
            return fragment9;
        case 10:
            Fragment fragment10 = new SearchFragment();
			
           	fragment10.setArguments(this.tabs.buildArgs());
           	this.tabs.fragments[position]=fragment10;

            return fragment10;
        case 11:
            Fragment fragment11 = new ChartHolder();
           	fragment11.setArguments(this.tabs.buildArgs());
           	this.tabs.fragments[position]=fragment11;
 
            return fragment11;
        case 12:
            Fragment fragment12 = new ChartFragment14();

           	fragment12.setArguments(this.tabs.buildArgs());
           	this.tabs.fragments[position]=fragment12;

            return fragment12;
        case 13:
        	
            Fragment fragment13 = new ChartFragment3();

           	fragment13.setArguments(this.tabs.buildArgs());
           	this.tabs.fragments[position]=fragment13;

            return fragment13;
        case 14:
            Fragment fragment14 = new ChartFragment11();
			
           	fragment14.setArguments(this.tabs.buildArgs());
           	this.tabs.fragments[position]=fragment14;

            return fragment14;
        case 15:
            Fragment fragment15 = new ShadbalaFragment();
 			
           	fragment15.setArguments(this.tabs.buildArgs());
           	this.tabs.fragments[position]=fragment15;
 
            return fragment15;
        case 16:
            Fragment fragment16 = new ChartViewFragment();

           	fragment16.setArguments(this.tabs.buildArgs());
           	this.tabs.fragments[position]=fragment16;

            return fragment16;
        case 17:
            Fragment fragment17 = new ChartFragment();
			
           	fragment17.setArguments(this.tabs.buildArgs());
           	this.tabs.fragments[position]=fragment17;
 
            return fragment17;
        case 18:
            Fragment fragment18 = new HoroscopeFragment3();

           	fragment18.setArguments(this.tabs.buildArgs());
           	this.tabs.fragments[position]=fragment18;
	

            return fragment18;
        case 19:
            Fragment fragment19 = new NotesFragment();

           	fragment19.setArguments(this.tabs.buildArgs());
           	this.tabs.fragments[position]=fragment19;

            return fragment19;
        case 20:
            Fragment fragment20 = new TransitFragment();

           	fragment20.setArguments(this.tabs.buildArgs());
           	this.tabs.fragments[position]=fragment20;

            return fragment20;
        // Kind 0, which is page 0 in either mode, and any kind above 20 end here with
        // ChartFragment9.
        default:
        	
            Fragment fragment1_2 = new ChartFragment9();
 			
           	fragment1_2.setArguments(this.tabs.buildArgs());
           	this.tabs.fragments[position]=fragment1_2;
 
            return fragment1_2;
        }
    }
 
    @Override
    public int getItemCount() {
        // The count is fixed at construction, whatever the hasPrashna shift does to the kinds.
        return totalTabs;
    }
 
}
