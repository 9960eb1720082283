/*
 * Helpers for the birth-details, saved-charts and place tests. freshDatabase resets the places
 * database shared through DbHelper's static field. saveChart writes a chart file the way the
 * details screen does. checkFocusMoves types digits and checks that focus moves on by itself.
 * start launches an activity with an intent pointed at it. Tests usually call freshDatabase in
 * setUp, before starting any screen.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import app.astro.ChartCalculator;
import app.chart.DbHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared set-up of the birth-details, saved-charts and place tests. */
final class DetailsScreens {

    private DetailsScreens() {
    }

    /** A fresh places database for this test (the helper keeps one open per process). */
    static Context freshDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        // DbHelper.db is static, so a handle from an earlier test would carry over. Closing it and
        // setting it to null first makes open start a new one.
        if (DbHelper.db != null) {
            DbHelper.db.close();
            DbHelper.db = null;
        }
        DbHelper.open(context);
        return context;
    }

    /** Saves a chart as the details screen does (time zone negated under "timezone"); returns its file. */
    static String saveChart(String name, int day, int month, int year, int hour, int minute, String place,
                            double longitude, double latitude, double gmt, String gender, String notes) {
        Bundle details = new Bundle();
        details.putString("name", name);
        details.putInt("day", day);
        details.putInt("month", month);
        details.putInt("year", year);
        details.putInt("hour", hour);
        details.putInt("minute", minute);
        details.putInt("second", 0);
        details.putString("placeofbirth", place);
        details.putDouble("longitude", longitude);
        details.putDouble("latitude", latitude);
        // A zone typed as 5.5 is stored as -5.5.
        details.putDouble("timezone", -gmt);
        details.putDouble("dst", 0);
        details.putString("gender", gender);
        details.putInt("prashna", -1);
        details.putString("notes", notes);
        // The returned file name is what tests later pass under "filename" or to readDetails.
        return new ChartCalculator(RuntimeEnvironment.getApplication()).saveChart(details, null);
    }

    /** Types a date and time into day, month, year, hour, minute and second fields, checking where focus goes. */
    static void checkFocusMoves(EditText day, EditText month, EditText year, EditText hour, EditText minute, EditText second) {
        // The rule checked: a field hands focus on once no further digit could make a valid value.
        // So 4 leaves the day at once, 1 keeps the month, and 6 leaves the minute because 60 to 69
        // are out of range.
        day.requestFocus();
        day.setText("4"); // no day starts with 4: on to the month
        assertTrue(month.isFocused());
        month.setText("1"); // 1 may start 10 to 12: stays
        assertTrue(month.isFocused());
        month.setText("11");
        assertTrue(year.isFocused());
        // The year moves on after four digits.
        year.setText("1984");
        assertTrue(hour.isFocused());
        hour.setText("2"); // 20 to 23 may follow
        assertTrue(hour.isFocused());
        hour.setText("21");
        assertTrue(minute.isFocused());
        minute.setText("6"); // no minute starts with 6
        assertTrue(second.isFocused());
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass replaces any component the intent already named, so an intent captured from
        // another screen can be reused here with its extras kept.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }
}
