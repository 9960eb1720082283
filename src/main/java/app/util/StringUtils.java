/*
 * Stateless text helpers for the screens: setting and reading TextView text, parsing numbers out
 * of it, formatting into StringBuilders, and small angle and index arithmetic. None of them keeps
 * state, so any screen can call them in any order.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import app.astro.ChartCalculator;

import java.util.Locale;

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

    /** The view's text split around the regex. */
    public static String[] splitText(TextView view, String regex) {
        // String.split drops trailing empty strings, so "12:30:" split on ":" gives two parts, not
        // three.
        return view.getText().toString().split(regex);
    }

    /** Whether the view's text is empty. */
    public static boolean isEmpty(TextView view) {
        return view.getText().length() == 0;
    }

    /** Whether the view's text equals text. */
    public static boolean equalsText(TextView view, String text) {
        return view.getText().toString().equals(text);
    }

    /** The length of the view's text. */
    public static int textLength(TextView view) {
        return view.getText().length();
    }

    /** The view's text as a whole number (surrounding blanks ignored). */
    public static int parseInt(TextView view) {
        // Unlike putValue, empty or non-numeric text throws NumberFormatException here.
        return Integer.parseInt(view.getText().toString().trim());
    }

    /** Puts text as an int under key; empty text counts as 0. */
    public static void putValue(String text, String key, Bundle bundle) {
        // Example: " 12 " gives 12 and "" gives 0, while "1.5" still throws NumberFormatException.
        bundle.putInt(key, text == null || text.trim().isEmpty() ? 0 : Integer.parseInt(text.trim()));
    }

    /** Appends the formatted arguments, then the separator; returns sb. */
    public static StringBuilder appendFormatted(Locale locale, String format, Object[] args, StringBuilder sb, String separator) {
        // The locale sets the decimal separator: "%.1f" of 2.5 gives "2.5" under Locale.US but
        // "2,5" under Locale.GERMANY.
        return sb.append(String.format(locale, format, args)).append(separator);
    }

    /** The number in text added to total. */
    public static float addParsed(String text, float total) {
        // Empty text throws NumberFormatException, and null text throws NullPointerException.
        return Float.parseFloat(text.trim()) + total;
    }

    /** |value| times factor: the fraction of a degree or hour as minutes, without its sign. */
    public static double scaleFraction(double value, double factor) {
        // Example: a fraction of -0.25 with factor 60 gives 15.0 minutes.
        return Math.abs(value) * factor;
    }

    /** (a + b) mod n, in [0, n): a sign, star or weekday counted on by b. */
    public static int addMod(int a, int b, ChartCalculator helper, int n) {
        // Example: a = 10, b = 5 and n = 12 give 15, which wraps to 3.
        return ChartCalculator.wrapIndex(a + b, n);
    }

    /**
     * The value of key times scale, 0 when it's missing. The screens pass a place's "gmt" with
     * scale -1.0: the charts keep the time zone negated (west positive).
     */
    public static double getDoubleOrDefault(ContentValues values, String key, double scale) {
        Double value = values.getAsDouble(key);
        // Example: a "gmt" of 5.5 with scale -1.0 gives -5.5.
        return value == null ? 0.0d : value * scale;
    }

    /** Appends the local time of a Julian day, then the separator. */
    public static void appendTime(ChartCalculator helper, double julianDay, StringBuilder sb, String separator) {
        sb.append(helper.formatDateTime(julianDay)).append(separator);
    }
}
