/*
 * Builds the argument bundles the horoscope tab fragments read, and attaches a fragment to a fresh
 * Robolectric activity so that its view exists. A test calls args for the birth moment, may call
 * transit to move the transit moment in that same bundle, then passes the bundle to show and reads
 * the page with texts. Each show builds its own activity, so a fragment from an earlier call is
 * never replaced or reused.
 */
package app.chart;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Shared setup of the horoscope tab tests: the arguments Tabs gives its pages, and a page shown. */
public final class TabsFixture {

    private TabsFixture() {
    }

    /**
     * The bundle Tabs.buildArgs makes for a birth at Bangalore, the time zone kept negated as
     * GetDetails sends it, with the transit moment at 12:00 on 1 January 2024.
     */
    public static Bundle args(int day, int month, int year, int hour, int minute) {
        Bundle b = new Bundle();
        b.putInt("day", day);
        b.putInt("month", month);
        b.putInt("year", year);
        b.putInt("hour", hour);
        b.putInt("minute", minute);
        b.putInt("second", 0);
        b.putDouble("placeLongitude", 77.5946);
        b.putDouble("placeLatitude", 12.9716);
        // Both zone keys hold the negated value, so -5.5 here and under transit_timezone stands
        // for a +5:30 offset.
        b.putDouble("timezone", -5.5);
        b.putDouble("dst", 0.0);
        b.putString("name", "Test");
        b.putString("gender", "male");
        b.putString("placeofbirth", "Bangalore");
        b.putInt("prashna", -1);
        b.putString("filename", "");
        b.putString("notes", "");
        b.putInt("rotation", 0);
        b.putDouble("transit_placeLongitude", 77.5946);
        b.putDouble("transit_placeLatitude", 12.9716);
        b.putDouble("transit_timezone", -5.5);
        b.putDouble("transit_dst", 0.0);
        // Every bundle starts with a transit moment of 12:00 on 1 January 2024. Callers who need
        // another moment overwrite it with transit, which writes into this same bundle rather than
        // into a copy.
        return transit(b, 1, 1, 2024, 12, 0);
    }

    /** Sets the transit moment of args and returns args. */
    public static Bundle transit(Bundle args, int day, int month, int year, int hour, int minute) {
        args.putInt("transit_day", day);
        args.putInt("transit_month", month);
        args.putInt("transit_year", year);
        args.putInt("transit_hour", hour);
        args.putInt("transit_minute", minute);
        // The seconds are always zero, so transit moments set here have only minute resolution.
        args.putInt("transit_second", 0);
        return args;
    }

    /** Shows fragment with args in a new activity, as the pager would. */
    public static <F extends Fragment> F show(F fragment, Bundle args) {
        // setup drives the activity through create, start and resume, so the fragment added next
        // gets its view at once.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment.setArguments(args);
        // commitNow runs the add synchronously. With a plain commit, the fragment's view would not
        // yet exist when show returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs whatever the fragment posted to the main looper while starting, before the test
        // reads its views.
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /** The texts of the TextViews under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Walks depth first: a view's own text comes before its children's, and the children
        // follow index order, so the list order is fixed for a given layout.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
