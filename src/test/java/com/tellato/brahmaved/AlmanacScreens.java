/*
 * Helpers shared by the panchanga, muhurtha and transit tests. open stores the default place
 * before building an activity, settle flushes the main looper and forces a 1080 by 1920 layout,
 * and texts flattens a view tree into its TextView strings. Tests call open first, call settle
 * when pagers must build their pages, then read views with texts.
 */
package com.tellato.brahmaved;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.astro.ChartCalculator;

/** Shared set-up of the panchanga, muhurtha and transit tests. */
public final class AlmanacScreens {

    private AlmanacScreens() {
    }

    /** Starts the screen at the default place New Delhi. */
    public static <T extends Activity> T open(Class<T> screen) {
        // Written before the activity is built, so the activity finds New Delhi when it starts.
        new ChartCalculator(RuntimeEnvironment.getApplication()).putString("DefaultPlace", "New Delhi");
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Runs what the screen has queued and lays it out at phone size, so pagers make their pages. */
    public static void settle(Activity screen) {
        // The first idle runs queued work so that the views exist before measuring. The second
        // runs what layout queued, such as pager page creation.
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of every text view under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /**
     * Pre-order and depth first: a parent's text comes before its children's, and the children
     * follow index order.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
