package app.chart;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tellato.brahmaved.MuhurthaTab;

import java.util.ArrayList;

//Pager adapter that keeps fragment states for the tabs and builds their arguments from the tab's birth data
public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    public final MuhurthaTab tab;
    public final FragmentManager fragmentManager;
    public final int behavior;
    public FragmentTransaction currentTransaction = null;
    public boolean isCommitting;
    public final ArrayList savedStates = new ArrayList();
    public final ArrayList fragments = new ArrayList();
    public Fragment currentPrimary = null;

    public TabPagerAdapter(MuhurthaTab t, final FragmentManager m, int v_behavior) {
        super(m, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tab = t;
        this.fragmentManager = m;
        this.behavior = v_behavior;
    }

    /**
     * Remove the given fragment from the pager adapter's internal storage,
     * keeping its saved state if it was added.
     *
     * @param fragment the fragment instance to be removed.
     * @param position the position of the given fragment in the adapter.
     */
    public final void destroyItem(Fragment fragment, int position) {
        // One transaction collects all removals until finishUpdate executes it.
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }

        // Pads with nulls so that set(position) works past the current end.
        while (this.savedStates.size() <= position) {
            this.savedStates.add(null);
        }

        // State is saved only for an attached fragment. A detached one stores null.
        this.savedStates.set(position, fragment.isAdded() ? this.fragmentManager.saveFragmentInstanceState(fragment) : null);
        // fragments must already have an entry at position, or this throws
        // IndexOutOfBoundsException.
        this.fragments.set(position, null);
        this.currentTransaction.remove(fragment);
        if (fragment.equals(this.currentPrimary)) {
            this.currentPrimary = null;
        }

    }

    public final void finishUpdate() {
        FragmentTransaction transaction = this.currentTransaction;
        if (transaction != null) {
            // Guards against re-entry. The finally block resets the flag even when execution
            // throws.
            if (!this.isCommitting) {
                try {
                    this.isCommitting = true;
                    // Executes the removals now rather than scheduling them.
                    transaction.commitNowAllowingStateLoss();
                } finally {
                    this.isCommitting = false;
                }
            }

            // Cleared even when execution was skipped because another commit was in progress.
            this.currentTransaction = null;
        }

    }

    /**
     * Restores the saved fragment states and fragments from the given state bundle
     * @param state page state
     * @param loader class loader
     */
    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
        if (state != null) {
            Bundle bundle = (Bundle)state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            // Restored lists replace the current ones. They are not merged.
            this.savedStates.clear();
            this.fragments.clear();
            if (fss != null) {
                for(int i = 0; i < fss.length; ++i) {
                    this.savedStates.add((Fragment.SavedState)fss[i]);
                }
            }

            for (String key : bundle.keySet()) {
                // Keys are "f" followed by an index, for example "f3" gives slot 3. Any other key
                // starting with "f" would make parseInt throw.
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = this.fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while(this.fragments.size() <= index) {
                            this.fragments.add(null);
                        }

                        // A restored fragment starts with its menu hidden.
                        f.setMenuVisibility(false);
                        this.fragments.set(index, f);
                    } else {
                        Log.w("FragmentStatePagerAdapt", "Bad fragment at key " + key);
                    }
                }
            }

        }
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        // -1 is View.NO_ID, so the container must have an id.
        if (container.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    /** Tab 0 shows the moment's details, tab 1 the muhurtha search; each is kept in the tab's tabFragments. */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = position == 0 ? new ChartFragment12() : new MuhurthaFragment();
        fragment.setArguments(buildArguments());
        this.tab.tabFragments[position] = fragment;
        return fragment;
    }

    /** MuhurthaTab passes its tab count as the third constructor argument. */
    @Override
    public int getCount() {
        return this.behavior;
    }

    //Arguments bundle for passing the birth details to the fragment
    public final Bundle buildArguments()
    {
        Bundle arguments = new Bundle();

        arguments.putInt("day", this.tab.birthData.day);
        arguments.putInt("month", this.tab.birthData.month);
        arguments.putInt("year", this.tab.birthData.year);
        arguments.putInt("hour", this.tab.birthData.hour);
        arguments.putInt("minute", this.tab.birthData.minute);
        // Seconds are always 0. Keys not put here read as 0 or null in the fragment.
        arguments.putInt("second", 0);
        arguments.putDouble("placeLongitude", this.tab.birthData.longitude);
        arguments.putDouble("placeLatitude", this.tab.birthData.latitude);
        arguments.putDouble("timezone", this.tab.birthData.timezone);
        arguments.putDouble("dst", this.tab.birthData.dst);

        return arguments;
    }
}
