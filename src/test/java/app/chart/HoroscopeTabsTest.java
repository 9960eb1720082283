package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tellato.brahmaved.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.astro.ChartCalculator;

/**
 * Issue 7, jobs 3 to 8: the general tabs of the horoscope screen, each shown in an activity with
 * the arguments Tabs gives its pages. The birth is 12 April 1992 05:30 IST (0h UT) at Bangalore,
 * the moment of Meeus' example 47.a: the Moon at 133.16 deg tropical, about 109.4 deg sidereal
 * (Lahiri), so in Cancer and in Ashlesha, whose lord is Mercury (17 years).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HoroscopeTabsTest {

    /** The bundle Tabs.buildArgs makes for the birth, the transit moment given. */
    static Bundle args(int transitDay, int transitMonth, int transitYear, int transitHour, int transitMinute) {
        Bundle b = new Bundle();
        b.putInt("day", 12);
        b.putInt("month", 4);
        b.putInt("year", 1992);
        b.putInt("hour", 5);
        b.putInt("minute", 30);
        b.putInt("second", 0);
        b.putDouble("placeLongitude", 77.5946);
        b.putDouble("placeLatitude", 12.9716);
        // The charts keep the time zone negated (GetDetails sends -5.5 for India).
        b.putDouble("timezone", -5.5);
        b.putDouble("dst", 0.0);
        b.putString("name", "Meeus");
        b.putString("gender", "male");
        b.putString("placeofbirth", "Bangalore");
        b.putInt("prashna", -1);
        b.putString("filename", "");
        b.putString("notes", "");
        b.putInt("rotation", 0);
        b.putInt("transit_day", transitDay);
        b.putInt("transit_month", transitMonth);
        b.putInt("transit_year", transitYear);
        b.putInt("transit_hour", transitHour);
        b.putInt("transit_minute", transitMinute);
        b.putInt("transit_second", 0);
        b.putDouble("transit_placeLongitude", 77.5946);
        b.putDouble("transit_placeLatitude", 12.9716);
        b.putDouble("transit_timezone", -5.5);
        b.putDouble("transit_dst", 0.0);
        return b;
    }

    static <F extends Fragment> F show(F fragment, Bundle args) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /** The texts of the TextViews under view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The text that follows label in texts (the value of a label/value row). */
    static String after(List<String> texts, String label) {
        return texts.get(texts.indexOf(label) + 1);
    }

    /** The cell texts of row r of a table part that buildTable filled. */
    static List<String> row(View part, int r) {
        ViewGroup rows = (ViewGroup) part;
        if (!(rows instanceof LinearLayout)) {
            rows = (ViewGroup) rows.getChildAt(0);
        }
        return texts(rows.getChildAt(r));
    }

    @Test
    public void horoscopeDetailsOfTheBirth() {
        View view = show(new ChartFragment9(), args(1, 1, 2024, 12, 0)).getView();
        List<String> t = texts(view);
        // 12 April 1992 was a Sunday.
        assertEquals("Sunday", after(t, "Weekday:"));
        assertEquals("Cancer", after(t, "Moon sign:"));
        assertTrue(after(t, "Nakshatra:").startsWith("Ashlesha"));
        // Moon 2.7 deg into Ashlesha's 13.33: 0.795 of Mercury's 17 years remain, 13.5 years.
        assertTrue(after(t, "Dasha balance:"), after(t, "Dasha balance:").startsWith("Mercury 13 years"));
        // 1 January 2024 is 11,585 days, 31 years 8 months, after the birth.
        assertTrue(after(t, "Age:"), after(t, "Age:").startsWith("31y 8m"));
    }

    @Test
    public void kundaliDrawsTheRasiChartAndTheChosenDivisions() {
        ChartRows kundali = show(new ChartRows(), args(1, 1, 2024, 12, 0));
        View view = kundali.getView();
        LinearLayout rasi = view.findViewById(R.id.chart_result);
        assertTrue(rasi.getChildAt(0) instanceof ChartView2);
        // The position line under the rasi chart: the Moon in Cancer.
        assertTrue(texts(rasi).get(0), texts(rasi).get(0).contains("Mo: Cancer"));
        LinearLayout divisions = view.findViewById(R.id.divisional_chart_result);
        int before = divisions.getChildCount();
        ((CheckBox) view.findViewById(R.id.moon)).setChecked(true);
        ShadowLooper.idleMainLooper();
        // A checked division adds its chart and its position line.
        assertEquals(before + 2, divisions.getChildCount());
        assertTrue(divisions.getChildAt(before) instanceof ChartView2);
    }

    @Test
    public void placidusBhavaShowsTheMoonsLords() {
        View view = show(new ChartFragment10(), args(1, 1, 2024, 12, 0)).getView();
        // The Moon in Cancer (lord the Moon), in Ashlesha (star lord Mercury).
        assertEquals("Moon", ((TextView) view.findViewById(R.id.naplanet5_value)).getText().toString());
        assertEquals("Mercury", ((TextView) view.findViewById(R.id.naplanet6_value)).getText().toString());
        assertTrue(((LinearLayout) view.findViewById(R.id.info_layout)).getChildCount() > 0);
        assertTrue(((LinearLayout) view.findViewById(R.id.divisionChartInfo_layout)).getChildCount() > 0);

        // A prashna chart: horary number 2 (Ashwini, sub of Venus, after Ketu's 7/120 of 13 deg
        // 20') puts the ascendant, the first cusp, at 0 deg 46' 40" Aries.
        Bundle prashna = args(1, 1, 2024, 12, 0);
        prashna.putInt("prashna", 2);
        View horary = show(new ChartFragment10(), prashna).getView();
        View cusps = ((ViewGroup) horary.findViewById(R.id.divisionChartInfo_layout)).getChildAt(0);
        List<String> first = row(cusps.findViewById(R.id.subPlanetsView), 1);
        assertTrue(first.get(0), first.get(0).startsWith("00\u00b046'"));
        assertEquals("Aries", first.get(1));
    }

    @Test
    public void progressionMovesTheSunADayAYear() {
        ChartFragment2 progression = show(new ChartFragment2(), args(1, 1, 2024, 12, 0));
        View view = progression.getView();
        // Year 0: the natal Sun, 28.6 deg sidereal Pisces.
        progression.yearSpinner.setSelection(0);
        ShadowLooper.idleMainLooper();
        View table = ((ViewGroup) view.findViewById(R.id.progressionTable)).getChildAt(0);
        assertEquals("Pisces", row(table.findViewById(R.id.chart_table_left), 1).get(1));
        // Year 30: thirty days later the Sun has moved about 29.5 deg, into Aries.
        progression.yearSpinner.setSelection(30);
        ShadowLooper.idleMainLooper();
        table = ((ViewGroup) view.findViewById(R.id.progressionTable)).getChildAt(0);
        assertEquals("Aries", row(table.findViewById(R.id.chart_table_left), 1).get(1));
    }

    @Test
    public void westernAspectsOfTheNodesAreOppositions() {
        View view = show(new ChartFragment4(), args(1, 1, 2024, 12, 0)).getView();
        View planets = ((ViewGroup) view.findViewById(R.id.chart1Layout)).getChildAt(0);
        // Row 8 is Rahu, column 8 Ketu: always 180 deg apart.
        assertEquals("Opposition\n(180.00)", row(planets.findViewById(R.id.tableMain1), 8).get(8));
    }

    @Test
    public void generalTabsTarabalamPlanetsMiscellaneousAndNotes() {
        // Tarabalam: the transit Moon in the birth star is the first tara, Janma.
        View tara = show(new ChartFragment3(), args(12, 4, 1992, 5, 30)).getView();
        assertEquals("Tarabalam for Ashlesha: Janma", ((TextView) tara.findViewById(R.id.tarabalamText)).getText().toString());

        // Planet Details: the Moon's column (2) shows Cancer, its lord the Moon and star lord Mercury.
        View details = show(new ChartFragment(), args(1, 1, 2024, 12, 0)).getView();
        View grid = details.findViewById(R.id.PlanetData);
        assertEquals("Cancer", row(grid, 6).get(2));
        assertEquals("Moon", row(grid, 7).get(2));
        assertEquals("Mercury", row(grid, 11).get(2));

        // Miscellaneous: 32 derived points under their names.
        View misc = show(new HoroscopeFragment3(), args(1, 1, 2024, 12, 0)).getView();
        List<String> points = texts(misc.findViewById(R.id.d2_table));
        assertEquals("Pranapada Lagna", points.get(points.size() - 1));

        // Notepad: notes saved with a chart are shown when the chart is opened again.
        ChartCalculator helper = new ChartCalculator(org.robolectric.RuntimeEnvironment.getApplication());
        Bundle chart = args(1, 1, 2024, 12, 0);
        String fileName = helper.saveChart(chart, null);
        Bundle withFile = args(1, 1, 2024, 12, 0);
        withFile.putString("filename", fileName);
        View notes = show(new NotesFragment(), withFile).getView();
        ((EditText) notes.findViewById(R.id.notesField)).setText("Rahu dasha from 2030");
        notes.findViewById(R.id.saveButton).performClick();
        assertEquals("Rahu dasha from 2030", helper.readDetails(fileName).getAsString("notes"));
        withFile.putString("notes", helper.readDetails(fileName).getAsString("notes"));
        View reopened = show(new NotesFragment(), withFile).getView();
        assertEquals("Rahu dasha from 2030", ((EditText) reopened.findViewById(R.id.notesField)).getText().toString());
    }
}
