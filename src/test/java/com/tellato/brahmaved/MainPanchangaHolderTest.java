package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import app.astro.ChartCalculator;
import app.astro.time.JulianDate;
import app.chart.DatePickerListener;
import app.chart.PanchangaCalendar;

/** The day's almanac at the default place (New Delhi). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainPanchangaHolderTest {

    private MainPanchangaHolder screen;

    /** FileProvider keeps its roots in a static map; each test has its own data directory. */
    static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void setUp() {
        forgetFileProviderRoots();
        new ChartCalculator(RuntimeEnvironment.getApplication()).putString("DefaultPlace", "New Delhi");
        screen = Robolectric.buildActivity(MainPanchangaHolder.class).setup().get();
    }

    /** The almanac of the shown day, made as the screen makes it. */
    private PanchangaCalendar shownDay() {
        return new PanchangaCalendar(screen, new JulianDate(screen.locationData.year, screen.locationData.month,
                screen.locationData.day, screen.locationData.hour), screen.locationData.latitude,
                screen.locationData.longitude, screen.locationData.timezone, screen.locationData.ayanamsa);
    }

    @Test
    public void theDayShowsItsSunriseTithiAndNakshatra() {
        screen.dateButton.setText("9-4-2024");
        screen.refreshPanchanga();
        // Published for New Delhi, 9 Apr 2024: sunrise 06:02, Shukla Pratipada until 20:31,
        // Revati until 07:32, then Ashwini. The pages are computed from sunrise plus one second.
        assertEquals(6.0d + 2.0d / 60.0d, screen.locationData.hour, 2.0d / 60.0d);
        PanchangaCalendar day = shownDay();
        assertEquals(0, day.getTithiIndex());
        assertEquals(new JulianDate(2024, 4, 9, 20.0d + 31.0d / 60.0d).julianDay, day.getMidnightTime(), 3.0d / 1440.0d);
        assertEquals(26, day.getNakshatraIndex());
        assertEquals(new JulianDate(2024, 4, 9, 7.0d + 32.0d / 60.0d).julianDay, day.getNextSunTime(), 5.0d / 1440.0d);
        assertEquals(3, screen.viewPager.getAdapter().getItemCount());
        // 23 Apr 2024, Chaitra Purnima (index 14), with the Moon in Chitra or Swati.
        screen.dateButton.setText("23-4-2024");
        screen.refreshPanchanga();
        assertEquals(14, shownDay().getTithiIndex());
        int star = shownDay().getNakshatraIndex();
        assertTrue(star == 13 || star == 14);
    }

    @Test
    public void previousNextAndThePickerMoveTheDay() {
        screen.dateButton.setText("9-4-2024");
        screen.refreshPanchanga();
        double sunrise = screen.locationData.hour;
        screen.findViewById(R.id.nextDay).performClick();
        assertEquals("10-4-2024", screen.dateButton.getText().toString());
        assertEquals(10, screen.locationData.day);
        // Sunrise comes about a minute earlier each day in April.
        assertTrue(screen.locationData.hour < sunrise);
        screen.findViewById(R.id.prevDay).performClick();
        screen.findViewById(R.id.prevDay).performClick();
        assertEquals("8-4-2024", screen.dateButton.getText().toString());
        // 8 Apr 2024 was Amavasya (index 29).
        assertEquals(29, shownDay().getTithiIndex());
        new DatePickerListener(screen, 1).onDateSet(null, 2024, 0, 15);
        assertEquals(1, screen.locationData.month);
        assertEquals(15, screen.locationData.day);
    }

    @Test
    public void theDailySheetOpensAndIsShared() {
        screen.dateButton.setText("9-4-2024");
        screen.refreshPanchanga();
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(R.id.mainSettings)));
        Intent chooser = shadowOf((Activity) screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }
}
