package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import app.astro.ChartCalculator;
import app.astro.time.JulianDate;
import app.chart.ChartFragment12;
import app.chart.DatePickerListener;
import app.chart.MuhurthaFragment;
import app.chart.PanchangaCalendar;
import app.chart.TimeSetHandler;

/** Muhurtha: the moment's details, the search for windows, and a window's details. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MuhurthaTabTest {

    @Rule
    public final FreshFileProvider files = new FreshFileProvider();

    private MuhurthaTab screen;

    @Before
    public void setUp() {
        screen = AlmanacScreens.open(MuhurthaTab.class);
    }

    private List<String> detailTexts() {
        AlmanacScreens.settle(screen);
        return AlmanacScreens.texts(screen.tabFragments[0].getView());
    }

    /** Sets the moment on the buttons and rebuilds the tabs, as the pickers do. */
    private void moment(String date, String time) {
        ((Button) screen.findViewById(R.id.date_button)).setText(date);
        ((Button) screen.findViewById(R.id.time_button)).setText(time);
        screen.refreshTabs();
    }

    private MuhurthaFragment search(String date) {
        moment(date, "12:00");
        AlmanacScreens.settle(screen);
        return (MuhurthaFragment) screen.tabFragments[1];
    }

    @Test
    public void theDetailsTabFollowsTheMomentAndItsControls() {
        moment("09-04-2024", "12:00");
        assertEquals(2, screen.pagerAdapter.getCount());
        List<String> first = detailTexts();
        assertTrue(screen.tabFragments[0] instanceof ChartFragment12);
        // Each label names the value beside it. At New Delhi, 9 Apr 2024 12:00: Vaidhriti yoga until
        // 14:18, the karana Bava (Pratipada's second half) until the tithi's end at 20:31, Ashwini
        // until 05:07 the next day, Gemini rising until about 12:04.
        assertEquals("Vaidhriti", first.get(first.indexOf("Yoga") + 1));
        assertTrue(first.get(first.indexOf("Yoga Ends") + 1).startsWith("09-04-2024 14:1"));
        assertEquals("Bava", first.get(first.indexOf("Karana") + 1));
        assertTrue(first.get(first.indexOf("Karana Ends") + 1).startsWith("09-04-2024 20:3"));
        assertTrue(first.get(first.indexOf("Nakshatra Ends") + 1).startsWith("10-04-2024 05:0"));
        assertEquals("Gemini", first.get(first.indexOf("Lagna") + 1));
        assertTrue(first.get(first.indexOf("Lagna Ends") + 1).startsWith("09-04-2024 12:0"));
        assertEquals(9, screen.tabFragments[0].getArguments().getInt("day"));
        // The date and time pickers set another moment, 23 Apr 2024 18:30.
        new DatePickerListener(screen, 2).onDateSet(null, 2024, 3, 23);
        new TimeSetHandler(screen).onTimeSet(null, 18, 30);
        List<String> second = detailTexts();
        assertEquals(23, screen.tabFragments[0].getArguments().getInt("day"));
        assertEquals(18, screen.tabFragments[0].getArguments().getInt("hour"));
        assertNotEquals(first, second);
        // Next by one day, previous by one hour (qStep: year, month, day, hour, minute).
        screen.stepSpinner.setSelection(2);
        screen.findViewById(R.id.next_button).performClick();
        assertEquals("24-04-2024", ((Button) screen.findViewById(R.id.date_button)).getText().toString());
        screen.stepSpinner.setSelection(3);
        screen.findViewById(R.id.prev_button).performClick();
        assertEquals("17:30", ((Button) screen.findViewById(R.id.time_button)).getText().toString());
        // A place from the place search: the details are for it.
        List<String> delhi = detailTexts();
        screen.findViewById(R.id.place_button).performClick();
        Intent searchIntent = shadowOf((Activity) screen).getNextStartedActivity();
        shadowOf((Activity) screen).receiveResult(searchIntent, Activity.RESULT_OK, new Intent()
                .putExtra("place", "Bangalore").putExtra("longitude", 77.5946d).putExtra("latitude", 12.9716d)
                .putExtra("gmt", 5.5d).putExtra("dst", 0.0d));
        assertEquals("Bangalore", ((Button) screen.findViewById(R.id.place_button)).getText().toString());
        assertNotEquals(delhi, detailTexts());
        assertEquals(77.5946d, screen.tabFragments[0].getArguments().getDouble("placeLongitude"), 1.0e-9d);
        // Save sends the details page out as an image.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf((Activity) screen).getNextStartedActivity().getAction());
    }

    /** The almanac at a local Julian day at New Delhi. */
    private static PanchangaCalendar at(double localJulianDay) {
        return new PanchangaCalendar(RuntimeEnvironment.getApplication(), new JulianDate(localJulianDay),
                77.2090d, 28.6139d, -5.5d, 0.0d);
    }

    private static double shown(Button button) {
        String[] f = button.getText().toString().split("-|\\s+|:");
        return new JulianDate(Integer.parseInt(f[2]), Integer.parseInt(f[1]), Integer.parseInt(f[0]),
                Integer.parseInt(f[3]) + Integer.parseInt(f[4]) / 60.0d + Integer.parseInt(f[5]) / 3600.0d).julianDay;
    }

    /**
     * Presses a search button and waits for the search. It runs off the main thread: the press
     * returns at once, with the search buttons off until the windows are shown.
     */
    private static void press(MuhurthaFragment search, int id) throws InterruptedException {
        Button button = search.rootView.findViewById(id);
        button.performClick();
        assertFalse(button.isEnabled());
        for (int i = 0; i < 3000 && !button.isEnabled(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(button.isEnabled());
    }

    @Test
    public void theSearchFindsWindowsThatMeetTheConditions() throws InterruptedException {
        MuhurthaFragment search = search("09-04-2024");
        // One condition: Shukla Ekadashi (index 10).
        search.thithiCheck.setChecked(true);
        search.thithiSpinner.setSelection(10);
        press(search, R.id.calculateButton);
        Button one = search.rootView.findViewById(R.id.one);
        assertTrue(one.isEnabled());
        assertEquals(10, at(shown(one) + 2.0d / 1440.0d).getTithiIndex());
        Button twelve = search.rootView.findViewById(R.id.twelve);
        assertEquals(10, at(shown(twelve) + 2.0d / 1440.0d).getTithiIndex());
        // Two conditions: Purnima (14) with the Moon in Chitra (13), as at Chaitra Purnima.
        search.thithiSpinner.setSelection(14);
        search.starCheck.setChecked(true);
        search.starSpinner.setSelection(13);
        press(search, R.id.calculateButton);
        assertTrue(one.isEnabled());
        PanchangaCalendar window = at(shown(one) + 2.0d / 1440.0d);
        assertEquals(14, window.getTithiIndex());
        assertEquals(13, window.getNakshatraIndex());
        // Only the lagna box: nothing is searched, the span moves on by 367 days and says so.
        search.thithiCheck.setChecked(false);
        search.starCheck.setChecked(false);
        search.transitionCheck.setChecked(true);
        press(search, R.id.calculateButton);
        assertFalse(one.isEnabled());
        assertEquals("", one.getText().toString());
        assertTrue(search.rangeText.getText().toString().contains(" to "));
        // The lagna with a tithi: Shukla Ekadashi while Leo (4) rises. The buttons come back, and
        // every window found starts with both.
        search.signSpinner.setSelection(4);
        search.thithiCheck.setChecked(true);
        search.thithiSpinner.setSelection(10);
        press(search, R.id.calculateButton);
        assertTrue(one.isEnabled());
        for (int id : new int[]{R.id.one, R.id.two, R.id.three}) {
            Button found = search.rootView.findViewById(id);
            if (found.isEnabled()) {
                window = at(shown(found) + 2.0d / 1440.0d);
                assertEquals(10, window.getTithiIndex());
                assertEquals(4, window.getSankrantiMonth());
            }
        }
    }

    @Test
    public void theStartButtonGoesOnWithTheNextWindow() throws InterruptedException {
        MuhurthaFragment search = search("09-04-2024");
        // Chandra tara from Ashwini (0): each window is one of these nakshatras.
        int[] good = {1, 3, 5, 7, 8, 10, 12, 14, 16, 17, 19, 21, 23, 25, 26};
        search.padaCheck.setChecked(true);
        search.nakshatraPadaSpinner.setSelection(0);
        press(search, R.id.calculateButton);
        int next = at(shown(search.rootView.findViewById(R.id.twelve)) + 2.0d / 1440.0d).getNakshatraIndex() + 1;
        while (Arrays.binarySearch(good, next % 27) < 0)
            next++;
        press(search, R.id.startButton);
        assertEquals(next % 27, at(shown(search.rootView.findViewById(R.id.one)) + 2.0d / 1440.0d).getNakshatraIndex());
    }

    @Test
    public void aWindowOpensItsDetails() throws InterruptedException {
        MuhurthaFragment search = search("09-04-2024");
        search.thithiCheck.setChecked(true);
        search.thithiSpinner.setSelection(10);
        press(search, R.id.calculateButton);
        Button one = search.rootView.findViewById(R.id.one);
        one.performClick();
        Intent intent = shadowOf((Activity) screen).getNextStartedActivity();
        assertEquals(SearchedMuhurtha.class.getName(), intent.getComponent().getClassName());
        SearchedMuhurtha details = Robolectric.buildActivity(SearchedMuhurtha.class, intent).setup().get();
        String title = ((TextView) details.findViewById(R.id.date_time)).getText().toString();
        assertEquals(details.getString(R.string.piruzhu) + ":" + ChartCalculator.formatDateTime(shown(one)), title);
        assertTrue(((ViewGroup) details.findViewById(R.id.muhurtha_layout)).getChildCount() > 0);
    }
}
