/*
 * Static one-line wrappers around WindowInsets.Builder: one creates an empty builder, one seeds a
 * builder from existing insets, and the rest pass an Insets value to the setter for system window,
 * stable, system gesture, mandatory gesture or tappable element insets. One further helper
 * forwards styleable attribute data to a CoordinatorLayout. The class is abstract, with only
 * static members.
 */
package app.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

// Helpers for WindowInsets.Builder and CoordinatorLayout
public abstract class WindowInsetsHelper {
	public static void setMandatoryGestureInsets(WindowInsets.Builder b, Insets i) {
		b.setMandatorySystemGestureInsets(i);
	}
	
	public static void setTappableInsets(WindowInsets.Builder b, Insets i) {
		b.setTappableElementInsets(i);
	}
	
	public static WindowInsets.Builder createBuilder() {
		return new WindowInsets.Builder();
	}
	
	public static WindowInsets.Builder createBuilderFrom(WindowInsets oWindowInsets) {
		return new WindowInsets.Builder(oWindowInsets);
	}
	
	public static void applySystemWindowInsets(WindowInsets.Builder b, Insets i) {
		b.setSystemWindowInsets(i);
	}
	
	public static void saveStyleableData(CoordinatorLayout o, Context mC, int[] mA, AttributeSet a, TypedArray t) {
		// The fixed number is passed as the default style attribute, and 0 means no default style
		// resource.
		o.saveAttributeDataForStyleable(mC, mA, a, t, 2130968909, 0 /* defStyleRes */);
	}
	
	public static void applyStableInsets(WindowInsets.Builder b, Insets i) {
		b.setStableInsets(i);
	}
	
	public static void applySystemGestureInsets(WindowInsets.Builder b, Insets i) {
		b.setSystemGestureInsets(i);
	}
}
