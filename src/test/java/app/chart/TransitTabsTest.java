/*
 * Checks that four transit tab fragments render from a bundle holding a birth and a transit
 * moment, and that their text changes when only the transit moment changes. Each test builds
 * arguments with args, shows a fragment in the shared host with show, flattens the view with
 * AlmanacScreens.texts, and compares two moments: April against October 2024, or two hours of one
 * day. birth recomputes the natal chart on its own, so expected values come from ChartCalculator
 * and not from the fragment under test.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tellato.brahmaved.AlmanacScreens;
import com.tellato.brahmaved.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;

import app.astro.ChartCalculator;

/** The horoscope screen's transit tabs for a birth at New Delhi and two transit moments. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransitTabsTest {

    /**
     * Rebuilt before every test by AlmanacScreens.open, which first stores New Delhi as the
     * default place.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        host = AlmanacScreens.open(FragmentActivity.class);
    }

    /** The arguments Tabs.buildArgs gives: a birth on 15 Aug 1990 10:30 at New Delhi and a transit moment. */
    private static Bundle args(int day, int month, int year, int hour) {
        Bundle b = new Bundle();
        b.putInt("day", 15); b.putInt("month", 8); b.putInt("year", 1990);
        b.putInt("hour", 10); b.putInt("minute", 30); b.putInt("second", 0);
        b.putDouble("placeLongitude", 77.2090d); b.putDouble("placeLatitude", 28.6139d);
        b.putDouble("timezone", -5.5d); b.putDouble("dst", 0.0d);
        b.putString("name", "Test"); b.putString("placeofbirth", "New Delhi");
        b.putInt("prashna", -1); b.putInt("rotation", 0);
        // The transit place always equals the birth place and the transit minute is always 0, so
        // only the transit date and hour differ between calls.
        b.putInt("transit_day", day); b.putInt("transit_month", month); b.putInt("transit_year", year);
        b.putInt("transit_hour", hour); b.putInt("transit_minute", 0); b.putInt("transit_second", 0);
        b.putDouble("transit_placeLongitude", 77.2090d); b.putDouble("transit_placeLatitude", 28.6139d);
        b.putDouble("transit_timezone", -5.5d); b.putDouble("transit_dst", 0.0d);
        return b;
    }

    private View show(Fragment fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        // replace, not add, so the container holds only the newest fragment and the returned view
        // is that fragment's.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        // Runs the posted work so the fragment's computed texts are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView();
    }

    /** The birth chart as the tabs make it. */
    private static ChartResult birth() {
        // Uses the same birth moment, place and zone as args, so the natal values match what the
        // fragments compute.
        ChartCalculator chart = new ChartCalculator(RuntimeEnvironment.getApplication(), 15, 8, 1990, 10, 30, 0,
                77.2090d, 28.6139d, -5.5d, 0.0d);
        chart.computePlanets();
        // result is read only after computePlanets has filled it.
        return (ChartResult) chart.result;
    }

    @Test
    public void transitAnalysisShowsLordsLinksAndEndTimes() {
        View first = show(new MuhurthaHolder(), args(9, 4, 2024, 12));
        // The birth lagna's sign lord.
        String[] planets = host.getResources().getStringArray(R.array.planet_names);
        ChartCalculator helper = new ChartCalculator(host);
        // The expected name is taken from planet_names by the index that getSignLord returns, so
        // the check follows the resource's order and not a fixed string.
        assertEquals(planets[helper.getSignLord(birth().ascendant)], ((TextView) first.findViewById(R.id.rasi_p1)).getText().toString());
        List<String> before = AlmanacScreens.texts(first.findViewById(R.id.w112));
        assertTrue(before.size() > 9);
        List<String> after = AlmanacScreens.texts(show(new MuhurthaHolder(), args(9, 10, 2024, 12)).findViewById(R.id.w112));
        // Only the transit month differs between the two pages, so any difference shows that w112
        // depends on the transit moment.
        assertNotEquals(before, after);
        // For a saved chart, the date and time pickers move the birth moment and recompute, and
        // save writes it back to the chart's file.
        Bundle saved = args(9, 4, 2024, 12);
        // saveChart writes a chart file and returns its name. Storing that name under filename
        // makes the page work on a saved chart.
        saved.putString("filename", helper.saveChart(args(9, 4, 2024, 12), null));
        MuhurthaHolder holder = new MuhurthaHolder();
        List<String> stored = AlmanacScreens.texts(show(holder, saved));
        // The month argument is zero-based, as in DatePickerDialog's callback, so 7 is August and
        // the date view shows 16-08-1990.
        new DatePickerListener(holder, 5).onDateSet(null, 1990, 7, 16);
        new TimeSetListener(holder, 4).onTimeSelected(14, 0, 0);
        assertEquals("16-08-1990", holder.dateView.getText().toString());
        // Compared with the texts from before the pickers moved the birth moment, to show that the
        // page recomputed.
        assertNotEquals(stored, AlmanacScreens.texts(holder.getView()));
        // The save click writes the moved moment into the same file, so readDetails then finds day
        // 16 and hour 14.
        holder.getView().findViewById(R.id.saveButton).performClick();
        ContentValues file = helper.readDetails(saved.getString("filename"));
        assertEquals(16, (int) file.getAsInteger("day"));
        assertEquals(14, (int) file.getAsInteger("hour"));
    }

    @Test
    public void transitSignificatorsFollowTheTransitMoment() {
        List<String> before = AlmanacScreens.texts(show(new SignificatorFragment(), args(9, 4, 2024, 12)));
        List<String> after = AlmanacScreens.texts(show(new SignificatorFragment(), args(9, 10, 2024, 12)));
        assertTrue(before.size() > 20);
        assertNotEquals(before, after);
        // The backward moving nodes (rows 8 and 9) leave their star at its start: after the
        // moment, no earlier than their sub lord's end, within the 1.3 years a node takes.
        long[] moments = {LocalDateTime.of(2024, 4, 9, 12, 0).toEpochSecond(ZoneOffset.UTC),
                LocalDateTime.of(2024, 10, 9, 12, 0).toEpochSecond(ZoneOffset.UTC)};
        for (int m = 0; m < 2; m++) {
            List<String> texts = m == 0 ? before : after;
            // Assumes five cells per row, with "StarLord End" as the fourth header cell, so
            // subtracting 3 gives the first header cell. Row r then starts at header + r * 5: row
            // 8 starts 40 cells after it, with the star end at +3 and the sub end at +4.
            int header = texts.indexOf("StarLord End") - 3;
            for (int row = 8; row <= 9; row++) {
                // Table cells and moments are both read as UTC wall-clock values, so only their
                // differences matter.
                long starEnd = seconds(texts.get(header + row * 5 + 3)), subEnd = seconds(texts.get(header + row * 5 + 4));
                // 475 days (41,040,000 seconds) is the 1.3-year bound. The sub lord's end must
                // fall after the moment and no later than the star's end.
                assertTrue(subEnd > moments[m] && subEnd <= starEnd && starEnd < moments[m] + 475L * 86400L);
            }
        }
    }

    private static long seconds(String dateTime) {
        // A cell in any other pattern throws DateTimeParseException, which fails the test.
        return LocalDateTime.parse(dateTime, DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")).toEpochSecond(ZoneOffset.UTC);
    }

    @Test
    public void transitChartShowsBirthAndTransitPositions() {
        View first = show(new ChartFragment11(), args(9, 4, 2024, 12));
        // The birth Moon's nakshatra is in the table.
        String[] stars = host.getResources().getStringArray(2130903171);
        List<String> before = AlmanacScreens.texts(first);
        boolean found = false;
        for (String s : before) {
            // Index 1 of planetLongitudes is the Moon. The matching cell starts with the star name
            // followed by " (", so an exact match would miss it.
            found |= s.startsWith(stars[ChartCalculator.getNakshatraIndex(birth().planetLongitudes[1])] + " (");
        }
        assertTrue(found);
        // A non-empty chart_frame1 shows that a chart view was attached.
        assertTrue(((ViewGroup) first.findViewById(R.id.chart_frame1)).getChildCount() > 0);
        List<String> after = AlmanacScreens.texts(show(new ChartFragment11(), args(9, 10, 2024, 12)));
        assertNotEquals(before, after);
    }

    @Test
    public void rulingPlanetMotionListsTheAscendantsChanges() {
        List<String> before = AlmanacScreens.texts(show(new TransitFragment(), args(9, 4, 2024, 12)));
        // The same day at 18:00 instead of 12:00, so the difference comes from six hours of motion
        // only.
        List<String> after = AlmanacScreens.texts(show(new TransitFragment(), args(9, 4, 2024, 18)));
        assertTrue(before.size() > 10);
        assertNotEquals(before, after);
        // From 11:00, just before the Julian day turns at noon, the list still covers one hour.
        assertTrue(AlmanacScreens.texts(show(new TransitFragment(), args(9, 4, 2024, 11))).size() < 2 * before.size());
    }
}
