/*
 * Supplies the three pages of a ViewPager2 for a MainPanchangaHolder. Each createFragment call
 * copies the holder's current day, month, year and hour into a new Bundle and builds the fragment
 * for that position. It then stores the fragment in the holder's fragments array, so the holder
 * can reach the live page objects.
 */
package app.chart;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tellato.brahmaved.MainPanchangaHolder;

public final class PanchangaPagerAdapter extends FragmentStateAdapter {

    public final MainPanchangaHolder holder;

    public PanchangaPagerAdapter(MainPanchangaHolder holder, FragmentActivity activity) {
        super(activity);
        this.holder = holder;
    }

    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment;
        // The date is copied as primitives when a page is created, so later changes to
        // locationData reach only pages created afterwards.
        Bundle bundle = new Bundle();
        String key = "day";
        DateInfo date = holder.locationData;
        int day = date.day;
        bundle.putInt(key, day);
        String key2 = "month";
        int month = date.month;
        bundle.putInt(key2, month);
        String key3 = "year";
        bundle.putInt(key3, date.year);
        String key4 = "hour";
        bundle.putDouble(key4, date.hour);
        // Position 0, and any position other than 1 or 2, yields a ResultFragment stored in slot
        // 0.
        switch (position) {
            case 1:
                fragment = new ChartFragment13();
                fragment.setArguments(bundle);
                holder.fragments[1] = fragment;
                break;
            case 2:
                fragment = new DayScheduleFragment();
                fragment.setArguments(bundle);
                holder.fragments[2] = fragment;
                break;
            default:
                fragment = new ResultFragment();
                fragment.setArguments(bundle);
                holder.fragments[0] = fragment;
                break;
        }
        return fragment;
    }

    @Override
    public final int getItemCount() {
        // Must stay in step with the three cases above and with the holder's fragments array,
        // which needs at least three slots.
        return 3;
    }
}
