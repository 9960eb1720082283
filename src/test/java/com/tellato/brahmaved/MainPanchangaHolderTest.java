/*
 * Tests the daily almanac screen: its three pager pages, the day-stepping buttons, the date picker
 * and the shared image. Each test writes a date into dateButton and then calls refreshPanchanga,
 * which updates locationData. The shownDay helper rebuilds a PanchangaCalendar from that same
 * locationData, so tithi, nakshatra and their end times can be checked against published values.
 * Pages are switched on viewPager and settled before their fragments' views are read.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.astro.time.JulianDate;
import app.chart.DatePickerListener;
import app.chart.PanchangaCalendar;
import app.chart.TableView;

/** The day's almanac at the default place (New Delhi). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainPanchangaHolderTest {

    @Rule
    public final FreshFileProvider files = new FreshFileProvider();

    private MainPanchangaHolder screen;

    @Before
    public void setUp() {
        // Each test opens a new screen, so a date set in one test does not carry into another.
        screen = AlmanacScreens.open(MainPanchangaHolder.class);
    }

    /** The almanac of the shown day, made as the screen makes it. */
    private PanchangaCalendar shownDay() {
        // After refreshPanchanga, locationData.hour holds the sunrise-based hour, so this calendar
        // is the one for just after sunrise, not for the current clock time.
        return new PanchangaCalendar(screen, new JulianDate(screen.locationData.year, screen.locationData.month,
                screen.locationData.day, screen.locationData.hour), screen.locationData.longitude,
                screen.locationData.latitude, screen.locationData.timezone, screen.locationData.dst);
    }

    /** The Hora Chart page's table for the shown day. */
    private TableView horas() {
        // Passing false switches pages without the scroll animation; settle then runs pending work
        // so the page's fragment view can be read.
        screen.viewPager.setCurrentItem(2, false);
        AlmanacScreens.settle(screen);
        // The hora table is the first child of the page's day_schedule container.
        return (TableView) ((ViewGroup) screen.fragments[2].getView().findViewById(R.id.day_schedule)).getChildAt(0);
    }

    /** How many of the table's rows are marked as the current hora. */
    private static int marked(TableView table) {
        int rows = 0;
        // A rowColors entry of 0 is an unmarked row and any other colour counts, so the result is
        // the number of highlighted horas.
        for (int color : table.model.rowColors) {
            rows += color != 0 ? 1 : 0;
        }
        return rows;
    }

    @Test
    public void theDayShowsItsSunriseTithiAndNakshatra() {
        // Today (the screen opens on it) has one hora marked as the current one.
        assertEquals(1, marked(horas()));
        // Setting the text alone recomputes nothing; only the refresh call moves locationData to
        // the new day.
        screen.dateButton.setText("9-4-2024");
        screen.refreshPanchanga();
        // Published for New Delhi, 9 Apr 2024: sunrise 06:02, Shukla Pratipada until 20:31,
        // Revati until 07:32, then Ashwini. The pages are computed from sunrise plus one second.
        assertEquals(6.0d + 2.0d / 60.0d, screen.locationData.hour, 2.0d / 60.0d);
        PanchangaCalendar day = shownDay();
        // Tithi indexes used here count Shukla Pratipada as 0, Purnima as 14 and Amavasya as 29.
        assertEquals(0, day.getTithiIndex());
        // getMidnightTime is checked against the tithi's end, as a Julian day, with a tolerance of
        // 3/1440 day, which is three minutes.
        assertEquals(new JulianDate(2024, 4, 9, 20.0d + 31.0d / 60.0d).julianDay, day.getMidnightTime(), 3.0d / 1440.0d);
        // Index 26 is Revati, counting Ashwini as 0.
        assertEquals(26, day.getNakshatraIndex());
        // getNextSunTime is checked against the end of Revati, within 5/1440 day, which is five
        // minutes.
        assertEquals(new JulianDate(2024, 4, 9, 7.0d + 32.0d / 60.0d).julianDay, day.getNextSunTime(), 5.0d / 1440.0d);
        assertEquals(3, screen.viewPager.getAdapter().getItemCount());
        // The Kundali page: each header names its column. Row 3 is the Moon, in Revati (Pisces),
        // whose star lord is Mercury.
        screen.viewPager.setCurrentItem(1, false);
        AlmanacScreens.settle(screen);
        java.util.List<String> kundali = AlmanacScreens.texts(screen.fragments[1].getView());
        // The page's texts come as one flat list. Finding the "Degree" header anchors the
        // seven-column rows, so row r spans header + 7r to header + 7r + 7.
        int header = kundali.indexOf("Degree");
        assertEquals(java.util.Arrays.asList("Degree", "Sign", "Nakshatra", "Star Lord", "Sub Lord", "Longitude", "Latitude"),
                kundali.subList(header, header + 7));
        java.util.List<String> moon = kundali.subList(header + 7 * 3, header + 7 * 4);
        // Only the degree sign is required in the first cell; the exact degree value is not
        // pinned.
        assertTrue(moon.get(0), moon.get(0).contains("\u00b0"));
        assertEquals("Pisces", moon.get(1));
        assertTrue(moon.get(2), moon.get(2).startsWith("Revati"));
        assertEquals("Mercury", moon.get(3));
        // The Hora Chart: 24 horas from sunrise, the first ruled by the weekday's lord (Tuesday:
        // Mars), the next by the Sun; no hora is marked on another day than today.
        TableView horas = horas();
        // The table has 25 rows: one header row plus 24 horas. In each row, cells[row][1] is the
        // ruling planet and cells[row][2] the start time.
        assertEquals(25, horas.model.cells.length);
        assertEquals("Mars", horas.model.cells[1][1]);
        assertEquals("Sun", horas.model.cells[2][1]);
        // The first hora's start must begin "06:0", which agrees with the 06:02 sunrise checked
        // above.
        assertTrue(horas.model.cells[1][2].startsWith("06:0"));
        assertEquals(0, marked(horas));
        // 23 Apr 2024, Chaitra Purnima (index 14), with the Moon in Chitra or Swati.
        screen.dateButton.setText("23-4-2024");
        screen.refreshPanchanga();
        // shownDay is called again after the second refresh so it reads the new locationData.
        assertEquals(14, shownDay().getTithiIndex());
        int star = shownDay().getNakshatraIndex();
        assertTrue(star == 13 || star == 14);
    }

    @Test
    public void previousNextAndThePickerMoveTheDay() {
        screen.dateButton.setText("9-4-2024");
        screen.refreshPanchanga();
        // The sunrise hour of the first day, kept to compare with the next day's.
        double sunrise = screen.locationData.hour;
        // nextDay both rewrites the button text and recomputes locationData, as the day and hour
        // checks below show.
        screen.findViewById(R.id.nextDay).performClick();
        assertEquals("10-4-2024", screen.dateButton.getText().toString());
        assertEquals(10, screen.locationData.day);
        // Sunrise comes about a minute earlier each day in April.
        assertTrue(screen.locationData.hour < sunrise);
        screen.findViewById(R.id.prevDay).performClick();
        // Two steps back from the next day land one day before the starting day.
        screen.findViewById(R.id.prevDay).performClick();
        assertEquals("8-4-2024", screen.dateButton.getText().toString());
        // 8 Apr 2024 was Amavasya (index 29).
        assertEquals(29, shownDay().getTithiIndex());
        // The month argument of onDateSet is zero-based, as in Android's DatePickerDialog, so 0
        // arrives in locationData as month 1.
        new DatePickerListener(screen, 1).onDateSet(null, 2024, 0, 15);
        assertEquals(1, screen.locationData.month);
        assertEquals(15, screen.locationData.day);
    }

    @Test
    public void theDailySheetOpensAndIsShared() throws IOException {
        screen.dateButton.setText("9-4-2024");
        screen.refreshPanchanga();
        // onOptionsItemSelected must return true for this item, and handling it starts a chooser
        // intent.
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(R.id.mainSettings)));
        Intent chooser = shadowOf((Activity) screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The sheet is drawn at the window's width, taller than it is wide.
        File[] images = new File(screen.getCacheDir(), "images").listFiles();
        // images[0] is read on the basis that the share action in this test wrote the only image
        // in the folder.
        byte[] jpeg = Files.readAllBytes(images[0].toPath());
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeByteArray fill only outWidth and outHeight, without
        // building the bitmap.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, size);
        assertEquals(screen.getWindow().getDecorView().getWidth(), size.outWidth);
        assertTrue(size.outHeight > size.outWidth);
    }
}
