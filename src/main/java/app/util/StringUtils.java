package app.util;

import android.content.Context;
import android.widget.TextView;

import app.astro.ChartCalculator;

// Small text helpers the screens share.
public final class StringUtils {

    private StringUtils() {
    }

    /** Shows text in the view and returns the string array arrayId, for the next lookup. */
    public static String[] localizeArray(TextView view, String text, Context context, int arrayId) {
        view.setText(text);
        return context.getResources().getStringArray(arrayId);
    }

    /** Shows string stringId in the view on the given background colour. */
    public static void setTextWithColor(Context context, int stringId, TextView view, int color) {
        view.setText(context.getString(stringId));
        view.setBackgroundColor(color);
    }

    /** Appends the local time of a Julian day, then the separator. */
    public static void appendTime(ChartCalculator helper, double julianDay, StringBuilder sb, String separator) {
        sb.append(helper.formatDateTime(julianDay)).append(separator);
    }
}
