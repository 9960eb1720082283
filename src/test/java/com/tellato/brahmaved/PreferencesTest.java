/*
 * Checks that the preferences activity shows, edits and saves the ayanamsa, chart style,
 * astrologer and default place. Each test builds a fresh activity under Robolectric, changes its
 * widgets, and clicks save. It then reads the stored values back through a ChartCalculator made
 * from the same context. Finally it opens a new activity to check that the screen reloads what was
 * stored. The share test follows the chooser intent to the JPEG that the screen writes into its
 * cache folder.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import app.astro.ChartCalculator;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen shows, edits and saves the settings as the readers read them. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /**
     * JUnit applies this rule around every test in the class. The share test needs it because it
     * resolves a file-provider URI into a file under the cache folder.
     */
    @Rule
    public final FreshFileProvider files = new FreshFileProvider();

    @Test
    public void customAyanamsaAndChartStyleAreSavedAndShownAgain() {
        // setup() drives the activity through create, start and resume, so its views are inflated
        // and already filled from the stored settings before the test touches them.
        preferences screen = Robolectric.buildActivity(preferences.class).setup().get();
        Spinner sign = screen.findViewById(R.id.spinner);
        EditText value = screen.findViewById(R.id.customAyanamsa2);
        // The custom value is enabled only while its button is checked.
        assertFalse(value.isEnabled());
        ((RadioButton) screen.findViewById(R.id.customAyanamsa)).setChecked(true);
        // Checking the custom button enables the sign spinner as well as the value field.
        assertTrue(value.isEnabled());
        assertTrue(sign.isEnabled());

        // The default place comes back from the place search (request 0).
        screen.findViewById(R.id.place).performClick();
        // This call removes the started intent from the shadow's queue. Passing that same intent
        // to receiveResult lets the activity's result handler see the request code it used.
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(searchPlace.class.getName(), search.getComponent().getClassName());
        // The result carries only the name and region, not coordinates, yet the saved default
        // place is expected below to have longitude 80.2707.
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("place", "Chennai").putExtra("placeExtra", "Tamil Nadu, India"));

        // The field holds the magnitude only. The spinner position chosen next decides the sign
        // that is stored.
        value.setText("23.5");
        sign.setSelection(1);
        ((RadioGroup) screen.findViewById(R.id.chartStyle)).check(R.id.southIndian);
        ((EditText) screen.findViewById(R.id.astrologer)).setText("Sri Rama Jyotishalaya");
        // Save both stores the settings and finishes the activity with RESULT_OK.
        screen.findViewById(R.id.save).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // A separate ChartCalculator on the same context reads the same stored preferences that
        // the screen wrote.
        ChartCalculator settings = new ChartCalculator((Context) screen);
        assertEquals(1, settings.getIntSetting("ayanamsa"));
        // Entering 23.5 with spinner position 1 is stored as -23.5. Reopening the screen shows
        // "23.5" again with position 1, so the sign goes back into the spinner.
        assertEquals(-23.5f, settings.getFloatSetting("customAyanaValue"), 0.0f);
        // The southIndian button is stored as chart style code 2.
        assertEquals(2, settings.getIntSetting("CHART_STYLE"));
        assertEquals("Sri Rama Jyotishalaya", settings.getString("astrologer"));
        // The longitude comes back through getDefaultPlace() as a ContentValues-style double,
        // checked to 1e-9.
        assertEquals(80.2707, settings.getDefaultPlace().getAsDouble("longitude"), 1e-9);

        // Opened again, the screen shows what was saved.
        preferences again = Robolectric.buildActivity(preferences.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.customAyanamsa)).isChecked());
        // The reloaded field shows the unsigned text, not "-23.5".
        assertEquals("23.5", ((EditText) again.findViewById(R.id.customAyanamsa2)).getText().toString());
        assertEquals(1, ((Spinner) again.findViewById(R.id.spinner)).getSelectedItemPosition());
        assertEquals(R.id.southIndian, ((RadioGroup) again.findViewById(R.id.chartStyle)).getCheckedRadioButtonId());
        // The place button shows only the "place" extra; "placeExtra" is not part of its label.
        assertEquals("Chennai", ((Button) again.findViewById(R.id.place)).getText().toString());
    }

    /**
     * Saving with the custom button checked still stores ayanamsa 1. Any value that parses to
     * nothing becomes 0, and a stored 0 reopens as the default button.
     */
    @Test
    public void emptyCustomValueAndUnknownStoredAyanamsaShowTheDefault() {
        // The custom button saved with no value stores 0, which reopens as the default ayanamsa.
        preferences screen = Robolectric.buildActivity(preferences.class).setup().get();
        ((RadioButton) screen.findViewById(R.id.customAyanamsa)).setChecked(true);
        // The value field is left empty here.
        screen.findViewById(R.id.save).performClick();
        ChartCalculator settings = new ChartCalculator((Context) screen);
        assertEquals(1, settings.getIntSetting("ayanamsa"));
        // The empty field is stored as 0.0 rather than failing the save.
        assertEquals(0.0f, settings.getFloatSetting("customAyanaValue"), 0.0f);
        // A lone decimal point, which the number field lets through, stores 0 too.
        preferences point = Robolectric.buildActivity(preferences.class).setup().get();
        ((RadioButton) point.findViewById(R.id.customAyanamsa)).setChecked(true);
        ((EditText) point.findViewById(R.id.customAyanamsa2)).setText(".");
        // A bare "." does not parse as a number, yet save still completes.
        point.findViewById(R.id.save).performClick();
        // The stored value was already 0 from the first save, so this shows only that the "." save
        // did not write a nonzero value.
        assertEquals(0.0f, settings.getFloatSetting("customAyanaValue"), 0.0f);
        preferences again = Robolectric.buildActivity(preferences.class).setup().get();
        // Ayanamsa is still stored as 1 here. The screen chooses the default button because the
        // custom value is 0.
        assertEquals(R.id.defaultAyana, ((RadioGroup) again.findViewById(R.id.ayanamsa)).getCheckedRadioButtonId());
        // With the default button checked, the custom field is disabled again.
        assertFalse(again.findViewById(R.id.customAyanamsa2).isEnabled());

        // A stored ayanamsa code that the screen has no button for shows the default button too.
        screen.getSharedPreferences("astrology.tellato.JaigurusJyothitam", Context.MODE_PRIVATE).edit()
                .putInt("Preferencesayanamsa", 99).commit();
        // Code 99 has no matching radio button, so the group falls back to defaultAyana.
        preferences unknown = Robolectric.buildActivity(preferences.class).setup().get();
        assertEquals(R.id.defaultAyana, ((RadioGroup) unknown.findViewById(R.id.ayanamsa)).getCheckedRadioButtonId());
    }

    @Test
    public void shareSendsAScreenshotOfTheSettings() {
        preferences screen = Robolectric.buildActivity(preferences.class).setup().get();
        // clickMenuItem runs the activity's options-item handler for the share item.
        shadowOf(screen).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri shot = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.tellato.brahmaved.fileprovider", shot.getAuthority());
        // The shared JPEG (in the cache folder the provider's "cache" path names) is the screen.
        File jpg = new File(screen.getCacheDir(), shot.getPath().substring("/cache/".length()));
        // decodeFile returns null for a missing or non-image file. The test would then throw here
        // instead of passing.
        assertTrue(BitmapFactory.decodeFile(jpg.getPath()).getHeight() > 0);
    }
}
