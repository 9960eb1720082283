/*
 * Opens each significator, dasha, combination and strength page with the arguments that
 * TabsFixture builds. It checks both fixed values and that the output follows the data: the same
 * page shown for a second birth, or moved by its date and time callbacks, must read differently.
 * Pages are driven the way a user drives them, through their listeners, buttons and text fields,
 * and where a page rebuilds its views the test looks them up again. The class runs with legacy
 * graphics; the shadbala and ashtakavarga tests switch to native graphics for their chart drawing.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.astro.ChartCalculator;
import app.astro.time.JulianDate;

import com.tellato.brahmaved.R;

import chart.ChartView;

/**
 * The significator, dasha, combination and strength tabs, each opened with the arguments
 * the horoscope screen gives it, for two births. The first birth, 12 April 1992 05:30 IST (0h UT)
 * at Bangalore, is the moment of Meeus' example 47.a: the Moon at 133.16 deg tropical, less 9 s of
 * motion for delta T and a Lahiri ayanamsa of 23.745 deg, stands at 109.41 deg sidereal, in
 * Ashlesha (Mercury's star, from 106.67 deg); the Sun at 358.6 deg is in Pisces. The strength
 * pages draw their charts into bitmaps, so those tests use native graphics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SignificatorTabsTest {

    private static Bundle first() {
        return TabsFixture.args(12, 4, 1992, 5, 30);
    }

    /**
     * Used only to show that the output depends on the birth data.
     */
    private static Bundle second() {
        return TabsFixture.args(2, 1, 1962, 22, 5);
    }

    private static String texts(View view) {
        // Joined with newlines, so a contains() check can match a run of adjacent texts, such as a
        // whole header.
        return String.join("\n", TabsFixture.texts(view));
    }

    @Test
    public void cuspalSignificators() {
        Bundle args = first();
        // The file that the Save press below writes, and that the reopened tab reads through the
        // same arguments.
        args.putString("filename", "cuspal.brahmaved");
        ChartFragment7 tab = TabsFixture.show(new ChartFragment7(), args);
        String planets = texts(tab.rootView.findViewById(R.id.planetsignificatorscontainer));
        String houses = texts(tab.rootView.findViewById(R.id.housesignificatorscontainer));
        assertTrue(planets.contains("Effective Links") && planets.contains("Saturn"));
        assertTrue(houses.contains("Cusp Sub.L"));
        assertNotEquals(planets, texts(TabsFixture.show(new ChartFragment7(), second()).rootView
                .findViewById(R.id.planetsignificatorscontainer)));
        // The date picker's and the time dialog's callbacks recompute the tables.
        new DatePickerListener(tab, 7).onDateSet(null, 1990, 0, 20);
        assertNotEquals(houses, texts(tab.rootView.findViewById(R.id.housesignificatorscontainer)));
        // Read again so the time change is compared with the date-changed table.
        houses = texts(tab.rootView.findViewById(R.id.housesignificatorscontainer));
        new TimeSetListener(tab, 6).onTimeSelected(18, 0, 0);
        assertNotEquals(houses, texts(tab.rootView.findViewById(R.id.housesignificatorscontainer)));
        // Save keeps the moment with the chart: the tab opened again on the file starts from it.
        tab.onClick(tab.rootView.findViewById(R.id.save));
        ChartFragment7 reopened = TabsFixture.show(new ChartFragment7(), args);
        // The saved moment comes back in day-month-year and hour:minute:second form.
        assertEquals("20-01-1990", reopened.dateButton.getText().toString());
        assertEquals("18:00:00", reopened.timeButton.getText().toString());
    }

    /**
     * By hand for the first birth: 2.74 of Ashlesha's 13.33 deg are passed, so 0.794 of Mercury's
     * 17 years, 13.50 years, are left; then Ketu 7, Venus 20, Sun 6, Moon 10, Mars 7, Rahu 18,
     * Jupiter 16 and Saturn 19 years.
     */
    @Test
    public void vimshottariDasha() {
        ChartFragment5 tab = TabsFixture.show(new ChartFragment5(), first());
        ExpandableListView list = tab.rootView.findViewById(R.id.llChartWrap).findViewById(R.id.schedule_list_view);
        // The adapter's groups are the main periods in time order.
        GroupTreeAdapter adapter = (GroupTreeAdapter) list.getExpandableListAdapter();
        String[] lords = {"Mercury", "Ketu", "Venus", "Sun", "Moon", "Mars", "Rahu", "Jupiter", "Saturn"};
        int[] years = {17, 7, 20, 6, 10, 7, 18, 16, 19};
        // The dasha year of the settings (365.2462 days), kept as a float.
        double year = 365.2462;
        for (int i = 0; i < 9; i++) {
            assertEquals(lords[i], adapter.groups[i].name);
            if (i > 0) {
                // Every period after the first runs its whole length; 0.01 of a day allows for the
                // float year.
                assertEquals(years[i] * year, adapter.groups[i].end - adapter.groups[i].start, 0.01);
                // Each period starts exactly where the one before it ends.
                assertEquals(adapter.groups[i - 1].end, adapter.groups[i].start, 1e-9);
            }
        }
        // Only the first period is cut short: its end less the birth moment, in dasha years, is
        // the 13.50-year balance.
        assertEquals(13.50, (adapter.groups[0].end - new JulianDate(1992, 4, 12, 5.5).julianDay) / year, 0.03);
        // From the ascendant instead: the spinner's listener rebuilds the tree from another point.
        Spinner spinner = tab.rootView.findViewById(R.id.spinnerDBody);
        // Position 1 chooses the ascendant as the starting point; the list is rebuilt, so it is
        // found again below.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 1, 1);
        list = tab.rootView.findViewById(R.id.llChartWrap).findViewById(R.id.schedule_list_view);
        // The first period's start must move by more than a day.
        assertNotEquals(adapter.groups[0].start, ((GroupTreeAdapter) list.getExpandableListAdapter()).groups[0].start, 1.0);
        // A long press on a main period fills the schedule's first slot.
        ScheduleController controller = adapter.controller;
        // Position 0 is the first main period; its kind is copied to slot 0.
        new GroupLongClickListener(controller, list, adapter.groups).onItemLongClick(list, null, 0, 0);
        assertEquals(adapter.groups[0].kind, controller.slots[0].kind);
        // In the nested lists, a long press on a sub-sub-period fills slot 2 with it.
        MeasuredExpandableList subs = (MeasuredExpandableList) adapter.getChildView(0, 0, true, null, list);
        ChartGroupAdapter bhuktis = (ChartGroupAdapter) subs.getExpandableListAdapter();
        // Child view of sub-period 1: the sub-sub-periods of the second sub-period; position 2 is
        // the third of those.
        MeasuredExpandableList antaras = (MeasuredExpandableList) bhuktis.getChildView(1, 0, true, null, subs);
        antaras.getOnItemLongClickListener().onItemLongClick(antaras, null, 2, 2);
        assertEquals(adapter.groups[0].children[1].children[2].start, controller.slots[2].start, 1e-9);
    }

    @Test
    public void extendedSignificators() {
        HoroscopeFragment tab = TabsFixture.show(new HoroscopeFragment(), first());
        String table = texts(tab.rootView.findViewById(R.id.pnlHoroscope));
        assertTrue(table.contains("SL:") && table.contains("OH:"));
        assertNotEquals(table, texts(TabsFixture.show(new HoroscopeFragment(), second()).rootView.findViewById(R.id.pnlHoroscope)));
        // Moved to the second birth's date, the table must change.
        new DatePickerListener(tab, 6).onDateSet(null, 1962, 0, 2);
        assertNotEquals(table, texts(tab.rootView.findViewById(R.id.pnlHoroscope)));
    }

    @Test
    public void combinations() {
        SearchFragment tab = TabsFixture.show(new SearchFragment(), first());
        ListView list = tab.resultList;
        assertTrue(list.getAdapter().getCount() > 1);
        // Typing searches through the text watcher; the houses are listed comma separated.
        tab.searchInput.setText("arri");
        // "arri" matches only Marriage.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Marriage", ((PlaceNames) list.getAdapter().getItem(0)).placeName);
        assertEquals("2, 7, 11", ((PlaceNames) list.getAdapter().getItem(0)).placeDetails);
        tab.searchInput.setText("no such event");
        assertEquals(0, list.getAdapter().getCount());
        // With Kannada chosen the Kannada table is searched.
        RuntimeEnvironment.getApplication().getSharedPreferences(ChartCalculator.PREFERENCES, 0).edit()
                .putInt("PreferencesLANGUAGE", 1).commit();
        tab.searchInput.setText("ಮದುವೆ");
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void kpSignificators() {
        ChartHolder tab = TabsFixture.show(new ChartHolder(), first());
        String planets = texts(tab.rootView.findViewById(R.id.planet_table));
        assertTrue(planets.contains("Jupiter"));
        assertNotEquals(planets, texts(TabsFixture.show(new ChartHolder(), second()).rootView.findViewById(R.id.planet_table)));
        // The listener writes the new date into tab.data, which this assert reads back.
        new DatePickerListener(tab, 3).onDateSet(null, 1962, 0, 2);
        assertEquals(1962, tab.data.year);
        String moved = texts(tab.rootView.findViewById(R.id.planet_table));
        assertNotEquals(planets, moved);
        // Compared with the date-moved table, so only the time change is tested.
        new TimeSetListener(tab, 2).onTimeSelected(22, 5, 0);
        assertNotEquals(moved, texts(tab.rootView.findViewById(R.id.planet_table)));
        // Houses counted from the fourth (rotation 3): the first is Gemini, whose owner (D) is
        // Mercury. The house table comes first, and row 1 follows its header A B C D.
        Bundle rotated = first();
        // Rotation 3 makes the fourth house the first.
        rotated.putInt("rotation", 3);
        List<String> houses = TabsFixture.texts(TabsFixture.show(new ChartHolder(), rotated).rootView.findViewById(R.id.house_table));
        // With four header texts A B C D, indexOf("D") + 4 lands on the fourth text of row 1, its
        // D cell.
        assertEquals("Mercury", houses.get(houses.indexOf("D") + 4));
    }

    @Test
    public void nadiSignificators() {
        ChartFragment14 tab = TabsFixture.show(new ChartFragment14(), first());
        String table = texts(tab.rootView.findViewById(R.id.cell1));
        // Each row starts with its planet and the houses it signifies.
        assertTrue(table.contains("Effective Links") && table.contains("Sun\n("));
        // The second column holds each planet's star lord.
        assertTrue(table, table.contains("Planet\nStar Lord\nSub Lord\nEffective Links"));
        // A date typed on the button is the one the calculate button computes.
        tab.dateButton.setText("02-01-1962");
        tab.onClick(tab.rootView.findViewById(R.id.calcButton));
        assertEquals(1962, tab.chartData.year);
        assertNotEquals(table, texts(tab.rootView.findViewById(R.id.cell1)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shadbala() {
        View page = TabsFixture.show(new ShadbalaFragment(), first()).getView();
        LinearLayout planets = page.findViewById(R.id.planets_container);
        // The first child of each container is a table view whose rows expose value, suffix and
        // subtitle.
        ChartTableView table = (ChartTableView) planets.getChildAt(0);
        assertEquals(9, table.rows.length);
        assertEquals("Sun", table.rows[0].value);
        LinearLayout strengths = page.findViewById(R.id.planets_data_container);
        ChartTableView shadbala = (ChartTableView) strengths.getChildAt(0);
        assertEquals(7, shadbala.rows.length);
        assertEquals(12, ((ChartTableView) strengths.getChildAt(1)).rows.length);
        // The Sun's strength in rupas as a percentage of the 6.5 it needs.
        assertEquals(Double.parseDouble(shadbala.rows[0].suffix) / 6.5 * 100,
                Double.parseDouble(shadbala.rows[0].subtitle.replace("%", "")), 0.1);
        String sunFirst = shadbala.rows[0].suffix;
        ChartTableView other = (ChartTableView) ((LinearLayout) TabsFixture.show(new ShadbalaFragment(), second()).getView()
                .findViewById(R.id.planets_data_container)).getChildAt(0);
        // The second birth must give the Sun a different total.
        assertNotEquals(sunFirst, other.rows[0].suffix);
    }

    /** The page's chart view: its label sets are the sarvashtakavarga, then each planet's chart. */
    private static ChartView chart(ChartViewFragment tab) {
        // The chart view is the first child of its layout and is looked up again after each
        // redraw.
        return (ChartView) ((LinearLayout) tab.rootView.findViewById(R.id.chart1Layout)).getChildAt(0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ashtakavarga() {
        ChartViewFragment tab = TabsFixture.show(new ChartViewFragment(), first());
        ChartView view = chart(tab);
        // By hand for the first birth (the Sun, Mercury, Venus and the ascendant in Pisces, the Moon
        // in Cancer, Mars in Aquarius, Jupiter in Leo, Saturn in Capricorn): Pisces gets 2 bindus in
        // the Sun's chart (from the Sun and Mars), and 2 + 4 + 2 + 5 + 7 + 5 + 3 = 28 from the seven
        // planets' charts.
        assertEquals("2", view.style.nightIcon.labels[11]);
        // Index 11 is Pisces, counting from Aries at 0; dayIcon holds the sarvashtakavarga and
        // nightIcon the Sun's chart.
        assertEquals("28", view.style.dayIcon.labels[11]);
        // The two label sets are joined into one string so that whole charts can be compared.
        String rasi = String.join(",", view.style.dayIcon.labels) + String.join(",", view.style.startIcon.labels);
        ChartView other = chart(TabsFixture.show(new ChartViewFragment(), second()));
        assertNotEquals(rasi, String.join(",", other.style.dayIcon.labels) + String.join(",", other.style.startIcon.labels));
        // The bhava choice of the radio group redraws the page with the planets placed by house.
        ((RadioButton) tab.rootView.findViewById(R.id.chartModeRadio1)).setChecked(true);
        // Checking the radio button runs its listener, which replaces the chart view, so it is
        // fetched again.
        ChartView bhava = chart(tab);
        assertNotEquals(rasi, String.join(",", bhava.style.dayIcon.labels) + String.join(",", bhava.style.startIcon.labels));
    }
}
