package app.astro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;

import app.chart.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings, saved charts, places and formats of the helper every screen creates. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingSavedByTheSettingsScreenIsReadByItsBareName() {
        ChartCalculator helper = new ChartCalculator(context);
        SharedPreferences stored = context.getSharedPreferences(ChartCalculator.PREFERENCES, Context.MODE_PRIVATE);
        // The first run stores the defaults under the settings screen's keys.
        helper.initialize();
        assertEquals('P', stored.getInt("Preferencespaddati", 0));
        assertEquals("Bangalore", stored.getString("PreferencesDefaultPlace", null));
        stored.edit().putInt("Preferencespaddati", 'E').putBoolean("PreferencesYOGI", true).commit();
        // A later run keeps the user's choices.
        helper.initialize();
        assertEquals('E', helper.getIntSetting("paddati"));
        assertTrue(helper.isEnabled("YOGI"));
        assertEquals("", helper.getString("astrologer"));
    }

    @Test
    public void chartSavedFromDetailsIsListedAndReadBack() {
        ChartCalculator helper = new ChartCalculator(context);
        Bundle bundle = new Bundle();
        bundle.putString("name", "Ravi");
        bundle.putInt("day", 14);
        bundle.putInt("month", 8);
        bundle.putInt("year", 1990);
        bundle.putInt("hour", 6);
        bundle.putString("placeofbirth", "Mysore");
        bundle.putDouble("longitude", 76.6394);
        bundle.putDouble("timezone", -5.5);
        String fileName = helper.saveChart(bundle, null);
        assertTrue(helper.getSavedFileNames().contains(fileName));
        ContentValues values = helper.readDetails(fileName);
        assertEquals("Ravi", values.getAsString("name"));
        assertEquals(Integer.valueOf(1990), values.getAsInteger("year"));
        assertEquals("Mysore", values.getAsString("placeofbirth"));
        assertEquals(-5.5, values.getAsDouble("gmt"), 0);
        assertTrue(helper.deleteFile(fileName, false));
        assertFalse(helper.getSavedFileNames().contains(fileName));
    }

    @Test
    public void placeSearchByPrefixAndDefaultPlace() {
        ChartCalculator helper = new ChartCalculator(context);
        ContentValues place = helper.getDefaultPlace();
        assertEquals("Bangalore", place.getAsString("place"));
        assertEquals(5.5, place.getAsDouble("gmt"), 0);
        // The settings screen's choice of default place.
        helper.putString("DefaultPlace", "Kathmandu");
        assertEquals(5.75, helper.getDefaultPlace().getAsDouble("gmt"), 0);
        Cursor cursor = DbHelper.query("globalplaces", new String[]{"place", "latitude"}, "place", "mys%");
        assertEquals("Mysore", cursor.getString(0));
        assertEquals(12.2958, cursor.getDouble(1), 1e-6);
        cursor.close();
    }

    @Test
    public void datesAndAnglesFormatAsTheScreensParseThem() {
        assertEquals("05-03-2024", ChartCalculator.formatDate(5, 3, 2024));
        assertEquals("07:04:09", ChartCalculator.formatHms(7.0691667));
        assertEquals("23\u00b051'25\"", ChartCalculator.formatDegrees(23.857));
    }
}
