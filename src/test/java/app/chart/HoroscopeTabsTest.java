package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static app.chart.TabsFixture.args;
import static app.chart.TabsFixture.show;
import static app.chart.TabsFixture.texts;
import static app.chart.TabsFixture.transit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellato.brahmaved.R;
import com.tellato.brahmaved.Tabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.astro.ChartCalculator;
import app.astro.time.JulianDate;

/**
 * The general tabs of the horoscope screen, each shown in an activity with
 * the arguments Tabs gives its pages. The birth is 12 April 1992 05:30 IST (0h UT) at Bangalore,
 * the moment of Meeus' example 47.a: the Moon at 133.16 deg tropical, about 109.4 deg sidereal
 * (Lahiri), so in Cancer and in Ashlesha, whose lord is Mercury (17 years).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HoroscopeTabsTest {

    /** The birth's page arguments, the transit at 12:00 on 1 January 2024. */
    private static Bundle birth() {
        return args(12, 4, 1992, 5, 30);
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

    /** The texts that chart draws. */
    static List<String> drawnTexts(View chart) {
        List<String> drawn = new ArrayList<>();
        chart.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        return drawn;
    }

    /** The rightmost column that chart paints on a white canvas twice its width. */
    static int inkRight(View chart) {
        int w = chart.getWidth() * 2;
        int h = chart.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        chart.draw(new Canvas(bitmap));
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int right = 0;
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] != Color.WHITE) {
                right = Math.max(right, i % w);
            }
        }
        return right;
    }

    @Test
    public void horoscopeDetailsOfTheBirth() {
        View view = show(new ChartFragment9(), birth()).getView();
        List<String> t = texts(view);
        // 12 April 1992 was a Sunday.
        assertEquals("Sunday", after(t, "Weekday:"));
        assertEquals("Cancer", after(t, "Moon sign:"));
        assertTrue(after(t, "Nakshatra:").startsWith("Ashlesha"));
        // The Moon 110.8 deg ahead of the Sun: the tenth tithi; their sum 108.0 deg: the ninth yoga.
        assertEquals("Shukla Dashami", after(t, "Tithi:"));
        assertEquals("Shula", after(t, "Yoga:"));
        // Moon 2.7 deg into Ashlesha's 13.33: 0.795 of Mercury's 17 years remain, 13.5 years.
        assertTrue(after(t, "Dasha balance:"), after(t, "Dasha balance:").startsWith("Mercury 13 years"));
        // 1 January 2024 is 11,585 days, 31 years 8 months, after the birth.
        assertTrue(after(t, "Age:"), after(t, "Age:").startsWith("31y 8m"));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void kundaliDrawsTheRasiChartAndTheChosenDivisions() {
        ChartRows kundali = show(new ChartRows(), birth());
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
        // Each of the three chart styles (square, north and east Indian) draws the Moon's label.
        SharedPreferences settings = kundali.getContext().getSharedPreferences(ChartCalculator.PREFERENCES, 0);
        for (int style = 0; style < 3; style++) {
            settings.edit().putInt("PreferencesCHART_STYLE", style).commit();
            List<String> drawn = drawnTexts(rasi.getChildAt(0));
            assertTrue(style + ": " + drawn, drawn.contains("Mo19\u00b025'"));
            // Pisces holds Mercury (5 deg), Venus (12 deg) and the Sun (28 deg), in that order.
            String all = String.join(" ", drawn);
            assertTrue(style + ": " + all, all.indexOf("Me5") < all.indexOf("Ve12") && all.indexOf("Ve12") < all.indexOf("Su28"));
            // At the high density too the chart stays inside its view, border strokes included.
            int right = inkRight(rasi.getChildAt(0));
            assertTrue(style + ": " + right, right < rasi.getChildAt(0).getWidth());
        }
    }

    @Test
    public void aWordWiderThanItsBoxKeepsTheWordsBeforeIt() {
        ChartView2 chart = new ChartView2(org.robolectric.RuntimeEnvironment.getApplication());
        chart.setFirstPage(new String[12], 0, new int[2], 0, "");
        LabelStyle style = chart.state.titleStyle;
        // "Mo Sa" just fits the box; the longer word after it does not fit even alone.
        float width = chart.textMeasurer.measureWidth("Mo Sa", style.textPaint) + 1;
        List<String> drawn = new ArrayList<>();
        chart.canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        };
        chart.drawTextInRect("Mo Sa (Ju+)11\u00b025'", new android.graphics.RectF(0, 0, width, 100), style);
        assertTrue(drawn.toString(), drawn.contains("Mo Sa"));
    }

    @Test
    public void theSharedReportIsCastAtTheBirthPlace() {
        // Built as Tabs builds it for sharing the chart tab.
        ChartRenderer2 report = new ChartRenderer2();
        report.context = org.robolectric.RuntimeEnvironment.getApplication();
        report.inflater = android.view.LayoutInflater.from(report.context);
        report.rootView = report.inflater.inflate(R.layout.activity_chart_renderer2, null);
        report.calculator = new ChartCalculator(report.context);
        report.settings = new BoardLayout(report.context);
        BirthData2[] data = new BirthData2[3];
        for (int i = 0; i < 3; i++) {
            data[i] = new BirthData2();
            data[i].day = 12;
            data[i].month = 4;
            data[i].year = 1992;
            data[i].hour = 5;
            data[i].minute = 30;
            data[i].longitude = 77.5946;
            data[i].latitude = 12.9716;
            data[i].timezone = -5.5;
            data[i].prashna = -1;
            data[i].placeOfBirth = data[i].name = data[i].gender = "Bangalore";
            data[i].julianDate = new JulianDate(1992, 4, 12, 5.5);
        }
        report.birthData = data[0];
        report.transitData = data[1];
        report.nowData = data[2];
        report.refreshChart();
        // Sunrise at Bangalore on 12 April 1992 is at 06:09 IST.
        List<String> shown = texts(report.rootView);
        assertTrue(shown.toString(), shown.get(shown.indexOf(report.context.getString(R.string.sr)) + 1).startsWith("06:09"));
    }

    @Test
    public void placidusBhavaShowsTheMoonsLords() {
        ChartCalculator helper = new ChartCalculator(org.robolectric.RuntimeEnvironment.getApplication());
        Bundle saved = birth();
        String fileName = helper.saveChart(saved, null);
        saved.putString("filename", fileName);
        ChartFragment10 placidus = show(new ChartFragment10(), saved);
        View view = placidus.getView();
        // The Moon in Cancer (lord the Moon), in Ashlesha (star lord Mercury).
        assertEquals("Moon", ((TextView) view.findViewById(R.id.naplanet5_value)).getText().toString());
        assertEquals("Mercury", ((TextView) view.findViewById(R.id.naplanet6_value)).getText().toString());
        // 21 deg 27' Gemini: Jupiter's sub, whose sub-subs run Moon, Mars (to 21 deg 30' 40"), Rahu.
        assertEquals(2, placidus.getSubLord(81.45, 1));
        assertTrue(((LinearLayout) view.findViewById(R.id.info_layout)).getChildCount() > 0);
        assertTrue(((LinearLayout) view.findViewById(R.id.divisionChartInfo_layout)).getChildCount() > 0);

        // The birth date button's dialog: a day later the Moon, 14 deg on, is in Leo (the Sun's),
        // in Magha (Ketu's); save keeps the corrected birth moment with the chart.
        new DateSetListener(placidus, 0).onDateSet(null, 1992, 3, 13);
        assertEquals("Sun", ((TextView) view.findViewById(R.id.naplanet5_value)).getText().toString());
        assertEquals("Ketu", ((TextView) view.findViewById(R.id.naplanet6_value)).getText().toString());
        view.findViewById(R.id.saveButton).performClick();
        assertEquals(new JulianDate(1992, 4, 13, 5.5).julianDay, helper.readDetails(fileName).getAsDouble("BTR"), 1e-4);

        // A prashna chart: horary number 2 (Ashwini, sub of Venus, after Ketu's 7/120 of 13 deg
        // 20') puts the ascendant, the first cusp, at 0 deg 46' 40" Aries.
        Bundle prashna = birth();
        prashna.putInt("prashna", 2);
        View horary = show(new ChartFragment10(), prashna).getView();
        View cusps = ((ViewGroup) horary.findViewById(R.id.divisionChartInfo_layout)).getChildAt(0);
        List<String> first = row(cusps.findViewById(R.id.subPlanetsView), 1);
        assertTrue(first.get(0), first.get(0).startsWith("00\u00b046'"));
        assertEquals("Aries", first.get(1));
    }

    @Test
    public void progressionMovesTheSunADayAYear() {
        ChartFragment2 progression = show(new ChartFragment2(), birth());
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
    public void westernAspectGridsOfPlanetsAndCusps() {
        View view = show(new ChartFragment4(), birth()).getView();
        View planets = ((ViewGroup) view.findViewById(R.id.chart1Layout)).getChildAt(0);
        // Row 8 is Rahu, column 8 Ketu: always 180 deg apart.
        assertEquals("Opposition\n(180.00)", row(planets.findViewById(R.id.tableMain1), 8).get(8));
        // Saturn (row 7) 65.6 deg from the Sun (column 0): a sextile within the 8 deg orb.
        assertEquals("Sextile\n(65.57)", row(planets.findViewById(R.id.tableMain1), 7).get(0));
        // Venus (row 6) 3.9 deg before the first cusp: a conjunction within the 5 deg cusp orb.
        View cusps = ((ViewGroup) view.findViewById(R.id.chart2Layout)).getChildAt(0);
        assertEquals("Conjunction\n(3.93)", row(cusps.findViewById(R.id.tableMain2), 6).get(0));
    }

    @Test
    public void generalTabsTarabalamPlanetsMiscellaneousAndNotes() {
        // Tarabalam: the transit Moon in the birth star is the first tara, Janma.
        View tara = show(new ChartFragment3(), transit(birth(), 12, 4, 1992, 5, 30)).getView();
        assertEquals("Tarabalam for Ashlesha: Janma", ((TextView) tara.findViewById(R.id.tarabalamText)).getText().toString());

        // Planet Details: the Moon's column (2) shows Cancer, its lord the Moon and star lord Mercury.
        View details = show(new ChartFragment(), birth()).getView();
        View grid = details.findViewById(R.id.PlanetData);
        assertEquals("Cancer", row(grid, 6).get(2));
        assertEquals("Moon", row(grid, 7).get(2));
        assertEquals("Mercury", row(grid, 11).get(2));
        // Motion: Jupiter (column 5) was retrograde that day, the Moon direct.
        assertEquals("Retrograde", row(grid, 1).get(5));
        assertEquals("Direct", row(grid, 1).get(2));
        // The strengths from exaltation and motion (cheshta bala, for the Sun its ayana bala and
        // for the Moon its paksha bala) are in virupas, 0 to 60, so both their geometric means are
        // too. The Sun, 168.6 deg from its debilitation (56.2) at a declination of +8.7 deg (ayana
        // bala (24 + 8.7) * 60 / 48 = 40.9): sqrt(56.2 * 40.9) = 47.9.
        for (int planet = 1; planet <= 7; planet++) {
            for (int r = 17; r <= 18; r++) {
                double value = Double.parseDouble(row(grid, r).get(planet));
                assertTrue(r + "/" + planet + ": " + value, value >= 0 && value <= 60);
            }
        }
        assertEquals(47.9, Double.parseDouble(row(grid, 17).get(1)), 0.1);

        // Miscellaneous: Dhuma is the Sun (358 deg 35' 12") plus 133 deg 20', in Leo.
        View misc = show(new HoroscopeFragment3(), birth()).getView();
        int dhuma = texts(misc.findViewById(R.id.d2_table)).indexOf("Dhuma");
        List<String> values = row(misc.findViewById(R.id.d12_table), dhuma);
        assertEquals("131\u00b055'12\"", values.get(0));
        assertEquals("Leo", values.get(1));
        // The birth (05:30) is before sunrise, so Kala to Gulika (rows 4 to 10, the ascendant at
        // the night's eighths) are those of the night that began at the sunset of 11 April, as
        // for a birth at 22:00 that evening.
        View evening = show(new HoroscopeFragment3(), args(11, 4, 1992, 22, 0)).getView();
        for (int r = 4; r <= 10; r++) {
            assertEquals(row(evening.findViewById(R.id.d12_table), r).get(0), row(misc.findViewById(R.id.d12_table), r).get(0));
        }
        // Pranapada: one calculator asked for two moments gives each its own longitude.
        PlanetPositionCalculator pranapada = new PlanetPositionCalculator(misc.getContext());
        pranapada.siderealLongitude(new JulianDate(1992, 4, 12, 5.5), 77.5946, 12.9716, -5.5, 0.0);
        assertEquals(new PlanetPositionCalculator(misc.getContext()).siderealLongitude(new JulianDate(2024, 1, 1, 12.0), 77.5946, 12.9716, -5.5, 0.0),
                pranapada.siderealLongitude(new JulianDate(2024, 1, 1, 12.0), 77.5946, 12.9716, -5.5, 0.0), 1e-9);

        // Notepad, in the horoscope screen opened on a new saved chart as the details screen
        // opens it (no notes): the notes saved stay when the Placidus page is then shown, which
        // saves the chart on its first show, and when its Save is pressed; the chart opened
        // again with the file's notes, as the saved list opens it, shows them.
        ChartCalculator helper = new ChartCalculator(org.robolectric.RuntimeEnvironment.getApplication());
        Bundle saved = birth();
        String fileName = helper.saveChart(birth(), null);
        saved.putString("filename", fileName);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Tabs.class);
        intent.putExtras(saved);
        intent.putExtra("longitude", 77.5946);
        intent.putExtra("latitude", 12.9716);
        Tabs tabs = Robolectric.buildActivity(Tabs.class, intent).setup().get();
        tabs.pager.setCurrentItem(19, false);
        ShadowLooper.idleMainLooper();
        View notepad = tabs.fragments[19].getView();
        ((EditText) notepad.findViewById(R.id.notesField)).setText("Saturn return in 2021");
        notepad.findViewById(R.id.saveButton).performClick();
        tabs.pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        tabs.fragments[2].getView().findViewById(R.id.saveButton).performClick();
        assertEquals("Saturn return in 2021", helper.readDetails(fileName).getAsString("notes"));
        saved.putString("notes", helper.readDetails(fileName).getAsString("notes"));
        View reopened = show(new NotesFragment(), saved).getView();
        assertEquals("Saturn return in 2021", ((EditText) reopened.findViewById(R.id.notesField)).getText().toString());
    }
}
