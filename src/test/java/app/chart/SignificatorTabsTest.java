package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.astro.ChartCalculator;

import com.tellato.brahmaved.R;

import chart.ChartView;

/**
 * Issue 8: the significator, dasha, combination and strength tabs, each opened with the arguments
 * the horoscope screen (Tabs.buildArgs) gives it, for two births. The pages draw their charts into
 * small bitmaps before layout, which legacy graphics refuses for the strength pages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SignificatorTabsTest {

    /** The arguments Tabs gives its pages: a birth at Bangalore (zone kept west positive), transit 1 June 2024. */
    private static Bundle birth(int day, int month, int year, int hour, int minute) {
        Bundle args = new Bundle();
        args.putInt("day", day);
        args.putInt("month", month);
        args.putInt("year", year);
        args.putInt("hour", hour);
        args.putInt("minute", minute);
        args.putInt("second", 0);
        args.putDouble("placeLongitude", 77.59);
        args.putDouble("placeLatitude", 12.97);
        args.putDouble("timezone", -5.5);
        args.putDouble("dst", 0);
        args.putString("name", "Test");
        args.putString("gender", "M");
        args.putString("placeofbirth", "Bangalore");
        args.putInt("prashna", -1);
        args.putString("filename", "");
        args.putString("notes", "");
        args.putInt("rotation", 0);
        args.putInt("transit_day", 1);
        args.putInt("transit_month", 6);
        args.putInt("transit_year", 2024);
        args.putInt("transit_hour", 12);
        args.putInt("transit_minute", 0);
        args.putInt("transit_second", 0);
        args.putDouble("transit_placeLongitude", 77.59);
        args.putDouble("transit_placeLatitude", 12.97);
        args.putDouble("transit_timezone", -5.5);
        args.putDouble("transit_dst", 0);
        return args;
    }

    private static Bundle first() {
        return birth(15, 8, 1985, 10, 30);
    }

    private static Bundle second() {
        return birth(2, 1, 1962, 22, 5);
    }

    private static <T extends Fragment> T show(T fragment, Bundle args) {
        fragment.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /** The texts of every TextView under view, one per line. */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void cuspalSignificators() {
        ChartFragment7 tab = show(new ChartFragment7(), first());
        String planets = texts(tab.rootView.findViewById(R.id.planetsignificatorscontainer));
        String houses = texts(tab.rootView.findViewById(R.id.housesignificatorscontainer));
        assertTrue(planets.contains("Effective Links") && planets.contains("Saturn"));
        assertTrue(houses.contains("Cusp Sub.L"));
        assertNotEquals(planets, texts(show(new ChartFragment7(), second()).rootView.findViewById(R.id.planetsignificatorscontainer)));
        // A new birth date through the date picker's callback recomputes the tables.
        new DatePickerListener(tab, 7).onDateSet(null, 1990, 0, 20);
        assertEquals(1990, tab.birthData.year);
        assertNotEquals(houses, texts(tab.rootView.findViewById(R.id.housesignificatorscontainer)));
    }

    @Test
    public void vimshottariDasha() {
        ChartFragment5 tab = show(new ChartFragment5(), first());
        ExpandableListView list = tab.rootView.findViewById(R.id.llChartWrap).findViewById(R.id.schedule_list_view);
        GroupTreeAdapter adapter = (GroupTreeAdapter) list.getExpandableListAdapter();
        assertEquals(9, adapter.getGroupCount());
        // The first period is the lord of the Moon's star.
        ChartCalculator chart = new ChartCalculator(tab.getContext(), 15, 8, 1985, 10, 30, 0, 77.59, 12.97, -5.5, 0);
        chart.computePlanets();
        double moon = ((ChartResult) chart.result).planetLongitudes[1];
        int lord = new ChartCalculator(tab.getContext()).getLordIndex(moon, 0);
        assertEquals(tab.getResources().getStringArray(R.array.vimsottariNames)[lord], adapter.groups[0].name);
        // Periods follow each other without gaps.
        assertEquals(adapter.groups[0].end, adapter.groups[1].start, 1e-9);
        // From the ascendant instead: the spinner's listener rebuilds the tree.
        Spinner spinner = tab.rootView.findViewById(R.id.spinnerDBody);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 1, 1);
        list = tab.rootView.findViewById(R.id.llChartWrap).findViewById(R.id.schedule_list_view);
        int ascLord = new ChartCalculator(tab.getContext()).getLordIndex(((ChartResult) chart.result).planetLongitudes[9], 0);
        assertEquals(tab.getResources().getStringArray(R.array.vimsottariNames)[ascLord],
                ((GroupTreeAdapter) list.getExpandableListAdapter()).groups[0].name);
        // A long press on a main period fills the schedule's first slot.
        ScheduleController controller = adapter.controller;
        new GroupLongClickListener(controller, list, adapter.groups).onItemLongClick(list, null, 0, 0);
        assertEquals(adapter.groups[0].kind, controller.slots[0].kind);
    }

    @Test
    public void extendedSignificators() {
        HoroscopeFragment tab = show(new HoroscopeFragment(), first());
        String table = texts(tab.rootView.findViewById(R.id.pnlHoroscope));
        assertTrue(table.contains("SL:") && table.contains("OH:"));
        assertNotEquals(table, texts(show(new HoroscopeFragment(), second()).rootView.findViewById(R.id.pnlHoroscope)));
        new DatePickerListener(tab, 6).onDateSet(null, 1962, 0, 2);
        assertNotEquals(table, texts(tab.rootView.findViewById(R.id.pnlHoroscope)));
    }

    @Test
    public void combinations() {
        SearchFragment tab = show(new SearchFragment(), first());
        assertTrue(tab.resultList.getAdapter().getCount() > 0);
        // Typing searches through the text watcher.
        tab.searchInput.setText("Marri");
        ListView list = tab.resultList;
        assertTrue(list.getAdapter().getCount() >= 1);
        tab.searchInput.setText("no such event");
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void kpSignificators() {
        ChartHolder tab = show(new ChartHolder(), first());
        String planets = texts(tab.rootView.findViewById(R.id.planet_table));
        assertTrue(planets.contains("Jupiter"));
        assertNotEquals(planets, texts(show(new ChartHolder(), second()).rootView.findViewById(R.id.planet_table)));
        new DatePickerListener(tab, 3).onDateSet(null, 1962, 0, 2);
        assertEquals(1962, tab.data.year);
        assertNotEquals(planets, texts(tab.rootView.findViewById(R.id.planet_table)));
    }

    @Test
    public void nadiSignificators() {
        ChartFragment14 tab = show(new ChartFragment14(), first());
        String table = texts(tab.rootView.findViewById(R.id.cell1));
        assertTrue(table.contains("Effective Links"));
        // A date typed on the button is the one the calculate button computes.
        tab.dateButton.setText("02-01-1962");
        tab.onClick(tab.rootView.findViewById(R.id.calcButton));
        assertEquals(1962, tab.chartData.year);
        assertNotEquals(table, texts(tab.rootView.findViewById(R.id.cell1)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shadbala() {
        View page = show(new ShadbalaFragment(), first()).getView();
        LinearLayout planets = page.findViewById(R.id.planets_container);
        ChartTableView table = (ChartTableView) planets.getChildAt(0);
        assertEquals(9, table.rows.length);
        assertEquals("Sun", table.rows[0].value);
        LinearLayout strengths = page.findViewById(R.id.planets_data_container);
        ChartTableView shadbala = (ChartTableView) strengths.getChildAt(0);
        assertEquals(7, shadbala.rows.length);
        assertEquals(12, ((ChartTableView) strengths.getChildAt(1)).rows.length);
        String sunFirst = shadbala.rows[0].suffix;
        ChartTableView other = (ChartTableView) ((LinearLayout) show(new ShadbalaFragment(), second()).getView()
                .findViewById(R.id.planets_data_container)).getChildAt(0);
        assertNotEquals(sunFirst, other.rows[0].suffix);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ashtakavarga() {
        ChartViewFragment tab = show(new ChartViewFragment(), second());
        ChartView view = (ChartView) ((LinearLayout) tab.rootView.findViewById(R.id.chart1Layout)).getChildAt(0);
        int total = 0;
        for (String bindus : view.style.dayIcon.labels) {
            total += Integer.parseInt(bindus);
        }
        assertEquals(337, total);
        String bhava = String.join(",", view.style.dayIcon.labels) + String.join(",", view.style.startIcon.labels);
        // The rasi choice of the radio group redraws the page with the planets placed by house.
        ((RadioButton) tab.rootView.findViewById(R.id.chartModeRadio1)).setChecked(true);
        ChartView rasi = (ChartView) ((LinearLayout) tab.rootView.findViewById(R.id.chart1Layout)).getChildAt(0);
        assertNotSame(view, rasi);
        assertNotEquals(bhava, String.join(",", rasi.style.dayIcon.labels) + String.join(",", rasi.style.startIcon.labels));
    }
}
