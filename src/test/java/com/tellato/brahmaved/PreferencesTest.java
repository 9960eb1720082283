package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import app.astro.ChartCalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 5, job 5: the settings screen shows, edits and saves the settings as the readers read them. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void customAyanamsaAndChartStyleAreSavedAndShownAgain() {
        preferences screen = Robolectric.buildActivity(preferences.class).setup().get();
        Spinner sign = screen.findViewById(R.id.spinner);
        EditText value = screen.findViewById(R.id.customAyanamsa2);
        // The custom value is enabled only while its button is checked.
        assertFalse(value.isEnabled());
        ((RadioButton) screen.findViewById(R.id.customAyanamsa)).setChecked(true);
        assertTrue(value.isEnabled());
        assertTrue(sign.isEnabled());

        value.setText("23.5");
        sign.setSelection(1);
        ((RadioGroup) screen.findViewById(R.id.chartStyle)).check(R.id.southIndian);
        ((EditText) screen.findViewById(R.id.astrologer)).setText("Sri Rama Jyotishalaya");
        screen.findViewById(R.id.save).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        ChartCalculator settings = new ChartCalculator((Context) screen);
        assertEquals(1, settings.getIntSetting("ayanamsa"));
        assertEquals(-23.5f, settings.getFloatSetting("customAyanaValue"), 0.0f);
        assertEquals(2, settings.getIntSetting("CHART_STYLE"));
        assertEquals("Sri Rama Jyotishalaya", settings.getString("astrologer"));

        // Opened again, the screen shows what was saved.
        preferences again = Robolectric.buildActivity(preferences.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.customAyanamsa)).isChecked());
        assertEquals("23.5", ((EditText) again.findViewById(R.id.customAyanamsa2)).getText().toString());
        assertEquals(1, ((Spinner) again.findViewById(R.id.spinner)).getSelectedItemPosition());
        assertEquals(R.id.southIndian, ((RadioGroup) again.findViewById(R.id.chartStyle)).getCheckedRadioButtonId());
    }
}
