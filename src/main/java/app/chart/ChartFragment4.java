/*
 * Builds two aspect tables for one birth moment and returns them inside an inflated layout. The
 * birth fields come from the fragment's arguments. A Julian day loaded from a named file can
 * replace the date and time fields. The resulting fields feed a second ChartCalculator that
 * computes the planet positions. The first table pairs the nine planets with each other and the
 * second pairs them with twelve house cusps. Each cell names the aspect found by
 * calculator.findAspectIndex and the raw angular gap, and calculator.buildTable renders each table
 * from its own ChartColors setup.
 */
package app.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.astro.ChartCalculator;
import app.astro.time.JulianDate;

import com.tellato.brahmaved.R;

import java.util.Locale;

public class ChartFragment4 extends Fragment {
    /**
     * This calculator has no birth data of its own; it only loads the Julian day, looks up aspects
     * and builds the table views.
     */
    public ChartCalculator calculator;
    public BirthData2 birthData;
    /**
     * Holds the chart computed for the birth moment; its result is cast to ChartResult wherever
     * longitudes are read.
     */
    public ChartCalculator chartEngine;

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {

        calculator = new ChartCalculator(getContext());

        birthData = new BirthData2();
        // Bundle getters return 0, 0.0 or null for absent keys, so a missing argument yields a
        // zero field rather than an error, but getArguments() itself must be non-null.
        birthData.day = getArguments().getInt("day");
        birthData.month = getArguments().getInt("month");
        birthData.year = getArguments().getInt("year");
        birthData.hour = getArguments().getInt("hour");
        birthData.minute = getArguments().getInt("minute");
        birthData.second = getArguments().getInt("second");
        birthData.longitude = getArguments().getDouble("placeLongitude");
        birthData.latitude = getArguments().getDouble("placeLatitude");
        birthData.timezone = getArguments().getDouble("timezone");
        birthData.dst = getArguments().getDouble("dst");
        birthData.fileName = getArguments().getString("filename");

        double julianDay;
        // A null or empty file name leaves julianDay at 0, which fails the > 1 test below, so the
        // argument values stand.
        if (birthData.fileName == null || birthData.fileName.isEmpty()) {
            julianDay = 0;
        } else {
            julianDay = calculator.loadJulianDay(birthData.fileName);
        }
        birthData.julianDay = julianDay;
        // Only the integer hour is kept, then each remainder is scaled and truncated, not rounded:
        // jd.hour 10.515625 gives hour 10, 0.515625*60 = 30.9375 gives minute 30, and 0.9375*60 =
        // 56.25 gives second 56.
        if (birthData.julianDay > 1) {
            // Julian Day included, override any date entries
            JulianDate jd = new JulianDate();
            jd.setJulianDay(birthData.julianDay);
            birthData.day = jd.day;
            birthData.month = jd.month;
            birthData.year = jd.year;

            birthData.hour = (int) jd.hour;
            birthData.minute = (int) ((jd.hour - birthData.hour) * 60);
            birthData.second = (int) (((jd.hour - birthData.hour) * 60 -
                    (double) birthData.minute) * 60);
        }

        chartEngine = new ChartCalculator(getContext(),
                birthData.day,
                birthData.month,
                birthData.year,
                birthData.hour,
                birthData.minute,
                birthData.second,
                birthData.longitude,
                birthData.latitude,
                birthData.timezone,
                birthData.dst);
        // The tables below read chartEngine.result, so both computations must run before them.
        chartEngine.computePlanets();
        chartEngine.computeEventTime();

        View mainLayout = getLayoutInflater().inflate(R.layout.tabs_chart, null);

        LinearLayout layout = (LinearLayout) mainLayout.findViewById(R.id.chart1Layout);
        layout.removeAllViews();
        // A second, separate inflate of the same layout is the template handed to buildTable, so
        // each table gets its own copy.
        View outerLayout = getLayoutInflater().inflate(R.layout.tabs_chart, null);
        ChartColors chartTable = new ChartColors(getContext());
        // Row 0 is the header and rows 1 to 9 the planet abbreviations, lining up with the rows of
        // labelsSecondary; labels_planets_short must hold at least nine entries.
        chartTable.labelsPrimary = new String[10][1];
        chartTable.labelsPrimary[0][0] = getResources().getString(R.string.label_planets);
        for (int c = 0; c < 9; c++) {
            chartTable.labelsPrimary[c + 1][0] = getResources().getStringArray(R.array.labels_planets_short)[c];
        }
        // A single value: the button_height dimension in pixels, truncated to int.
        chartTable.accentColors = new int[]{(int) getResources().getDimension(R.dimen.button_height)};
        chartTable.labelsSecondary = new String[10][9];
        for (int r = 0; r < 10; r++) {
            for (int c = 0; c < 9; c++) {
                // Row 0 carries the column headers; row r stands for planet r-1 and column c for
                // planet c, so r-1 == c is a planet against itself and stays blank.
                if (r == 0) {
                    chartTable.labelsSecondary[0][c] = getResources().getStringArray(R.array.labels_planets_short)[c];
                } else if (r - 1 == c) {
                    chartTable.labelsSecondary[r][c] = "";
                } else {
                    int property_index1 = r - 1, property_index2 = c;
                    // A result of -1 means no aspect; any other value indexes labels_aspects.
                    // Cells (r,c) and (c,r) are each computed on their own.
                    int prop = calculator.findAspectIndex(false, ((ChartResult) chartEngine.result).planetLongitudes[property_index1], ((ChartResult) chartEngine.result).planetLongitudes[property_index2]);
                    if (prop == -1) {
                        chartTable.labelsSecondary[r][c] = "";
                    } else {
                        // The gap is the plain absolute difference, not reduced around the circle:
                        // 10.0 and 130.5 show "(120.50)", while 350.0 and 10.0 show "(340.00)".
                        // Locale.US keeps a dot as the decimal separator on any device.
                        chartTable.labelsSecondary[r][c] = getResources().getStringArray(R.array.labels_aspects)[prop] +
                                "\n(" + String.format(Locale.US, "%.2f", Math.abs(((ChartResult) chartEngine.result).planetLongitudes[property_index1] -
                                ((ChartResult) chartEngine.result).planetLongitudes[property_index2])) + ")";
                    }
                }
            }
        }
        chartTable.fillColors = new int[]{(int) getResources().getDimension(R.dimen.button_height)};
        // These ids tie this setup to the first table; the second table uses tableHeader2 and
        // tableMain2.
        chartTable.selectedIndex = R.id.tableHeader1;
        chartTable.selectedSubIndex = R.id.tableMain1;
        layout.addView(calculator.buildTable(outerLayout, chartTable));

        layout = (LinearLayout) mainLayout.findViewById(R.id.chart2Layout);
        layout.removeAllViews();
        outerLayout = getLayoutInflater().inflate(R.layout.tabs_chart, null);
        chartTable = new ChartColors(getContext());
        chartTable.labelsPrimary = new String[10][1];
        chartTable.labelsPrimary[0][0] = getResources().getString(R.string.label_planets);
        for (int c = 0; c < 9; c++) {
            chartTable.labelsPrimary[c + 1][0] = getResources().getStringArray(R.array.labels_planets_short)[c];
        }
        chartTable.accentColors = new int[]{(int) getResources().getDimension(R.dimen.button_height)};
        // One column per cusp; getHouseCusps must return at least twelve values and labels_houses
        // at least twelve headers.
        chartTable.labelsSecondary = new String[10][12];
        double[] cuspls = chartEngine.getHouseCusps();
        for (int r = 0; r < 10; r++) {
            for (int c = 0; c < 12; c++) {
                if (r == 0) {
                    chartTable.labelsSecondary[0][c] = getResources().getStringArray(R.array.labels_houses)[c];
                } else {
                    // The flag is true here and false in the planet table. There is no diagonal
                    // skip because the columns are cusps, not planets.
                    int prop = calculator.findAspectIndex(true, ((ChartResult) chartEngine.result).planetLongitudes[r - 1], cuspls[c]);
                    if (prop == -1) {
                        chartTable.labelsSecondary[r][c] = "";
                    } else {
                        chartTable.labelsSecondary[r][c] = getResources().getStringArray(R.array.labels_aspects)[prop] +
                                "\n(" + String.format(Locale.US, "%.2f", Math.abs(((ChartResult) chartEngine.result).planetLongitudes[r - 1] -
                                cuspls[c])) + ")";
                    }
                }
            }
        }
        chartTable.fillColors = new int[]{(int) getResources().getDimension(R.dimen.button_height)};
        chartTable.selectedIndex = R.id.tableHeader2;
        chartTable.selectedSubIndex = R.id.tableMain2;
        layout.addView(calculator.buildTable(outerLayout, chartTable));

        return (mainLayout);
    }
}
