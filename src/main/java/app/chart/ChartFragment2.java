/*
 * Builds a screen with two astrological charts and their tables: a progressed chart, whose date is
 * the natal date moved forward one day per year chosen in a spinner, and a transit chart for a
 * second moment. onCreateView reads both moments from the fragment arguments, can replace the
 * natal date and time with a stored Julian day, fills the year spinner and then calls
 * refreshCharts; onResume calls refreshCharts again. refreshCharts builds a separate
 * ChartCalculator for each chart, empties that chart's three containers and passes them to
 * drawChart. drawChart renders a ChartView2 and adds a planet table and a house table, both
 * produced by buildTable. buildTable gets two of its lord columns from lookupOffset's sign-group
 * tables. Every public field is set in onCreateView and read by the later methods, so
 * refreshCharts must not run before onCreateView.
 */
package app.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tellato.brahmaved.R;

import app.astro.ChartCalculator;
import app.astro.time.JulianDate;

import java.util.ArrayList;

/**
 * Fragment holding the natal and transit inputs for its screen; its public fields are filled in
 * onCreateView and then read by refreshCharts, drawChart and buildTable.
 */
public class ChartFragment2 extends Fragment {
    /**
     * Shared calculator created in onCreateView from the context alone. It supplies settings
     * (CHART_STYLE, chart size, enabled features), lord indices and the final table view. The
     * planet positions for each chart come from separate calculators built in refreshCharts.
     */
    public ChartCalculator calculator;
    /**
     * House-cusp rotation read from the "rotation" argument. drawChart passes it to
     * ChartCalculator.rotateArray both for the house strings and for the house table, so the chart
     * and its table use the same cusp order.
     */
    public int rotation;
    /**
     * Natal moment: date, clock time, place, timezone and dst from the arguments, optionally
     * overwritten by a stored Julian day. refreshCharts also stores a fresh julianDate on it each
     * run.
     */
    public BirthData2 birthData;
    /**
     * Transit moment from the transit_* arguments; refreshCharts fills its decimalHour and
     * julianDate before building the transit chart.
     */
    public BirthData2 transitData;
    /**
     * Board settings created in onCreateView. drawChart reads their pairTable, indexed by tithi
     * when YOGI is enabled, and their strokeWidth, which sets the extra chart height for some
     * styles.
     */
    public BoardLayout settings;
    /**
     * Inflated chart_fragment1 layout. refreshCharts looks up the progression and transit
     * containers in it by id on every run.
     */
    public View rootView;
    /**
     * Year picker whose selected position counts years after the birth year; refreshCharts adds
     * that position, in days, to the natal Julian day.
     */
    public Spinner yearSpinner;

    /**
     * Builds one table view from row labels and longitudes. Row i shows planetNames[i] in the
     * label column. In the data grid, row 0 holds the column headings and each later row i is
     * computed from planetLongitudes[i - 1]. The longitude array therefore needs at least
     * planetNames.length - 1 entries. The filled ChartColors and a freshly inflated chart_table
     * view are handed to calculator.buildTable, whose result is returned.
     */
    public final View buildTable(String[] planetNames, double[] planetLongitudes) {
        // Carrier for the labels, colours and target view ids that calculator.buildTable turns
        // into the table.
        ChartColors table = new ChartColors(this.getContext());

        // Inflated without a parent so the returned view can be added to whichever layout
        // drawChart picks.
        View view = this.getLayoutInflater().inflate(R.layout.chart_table, null);

        // One-column grid of row labels with the same number of rows as the data grid, so label
        // row i lines up with data row i.
        table.labelsPrimary = new String[planetNames.length][1];
        // Copies the names in order, so the first name sits beside the heading row of the data
        // grid.
        for (int i = 0; i < table.labelsPrimary.length; i++) {
            table.labelsPrimary[i][0] = planetNames[i];
        }

        // A single boundary colour, read from a dimension resource and cast to int.
        table.boundaryColors = new int[]{(int) this.getResources().getDimension(R.dimen.darkGrey)};
        // Seven data columns per row. An empty planetNames gives this array no rows, and the
        // heading assignment below then throws ArrayIndexOutOfBoundsException, so at least one
        // name is required.
        table.labelsSecondary = new String[planetNames.length][7];
        // Row 0 holds the column headings, in the same order as the values written for each later
        // row.
        table.labelsSecondary[0][0] = this.getResources().getString(R.string.longitude);
        table.labelsSecondary[0][1] = this.getResources().getString(R.string.sign);
        table.labelsSecondary[0][2] = this.getResources().getString(R.string.nakshatra);
        table.labelsSecondary[0][3] = this.getResources().getString(R.string.drekkana);
        table.labelsSecondary[0][4] = this.getResources().getString(R.string.chaturthamsa);
        table.labelsSecondary[0][5] = this.getResources().getString(R.string.pancamsa);
        // The last heading is a literal, unlike the six resource headings above.
        table.labelsSecondary[0][6] = "SSS Lord";
        // Starts at 1 because row 0 holds the headings; data row i reads longitude i - 1. For
        // example, with five names, rows 1 to 4 read longitudes 0 to 3.
        for (int i = 1; i < table.labelsSecondary.length; i++) {
            // Position inside the sign: the longitude is reduced with normalizeDegrees(…, 30) and
            // then formatted by formatDegrees. lookupOffset uses the same reduction for its table
            // search.
            table.labelsSecondary[i][0] =
                    ChartCalculator.formatDegrees(ChartCalculator.normalizeDegrees(planetLongitudes[i - 1], 30));
            // Sign index is the number of whole 30-degree spans. For example, 95.5 / 30 = 3.18
            // truncates to 3, the fourth entry of R.array.signs. The index passes 11 once the
            // longitude reaches 360.
            table.labelsSecondary[i][1] =
                    this.getResources().getStringArray(R.array.signs)[(int) (planetLongitudes[i - 1] / 30.0)];
            // Nakshatra name followed by the pada label in parentheses; ChartCalculator picks both
            // from the same longitude.
            table.labelsSecondary[i][2] =
                    this.getResources().getStringArray(R.array.nakshatraNames)[ChartCalculator.getNakshatraIndex(planetLongitudes[i - 1])]
                            + " (" + this.getResources().getStringArray(R.array.padaNumbers)[ChartCalculator.getPadaIndex(planetLongitudes[i - 1])] + ")";
            // This column takes its lord from calculator.getLordIndex in mode 0; the last column
            // uses the same call in mode 3. Both indices select from R.array.lords.
            table.labelsSecondary[i][3] = this.getResources().getStringArray(R.array.lords)[this.calculator.getLordIndex(planetLongitudes[i - 1], 0)];
            // Columns 4 and 5 come from this class's lookupOffset. Type 0 returns the matched
            // entry's subLord and type 1 its subSubLord, and both are indices into R.array.lords.
            table.labelsSecondary[i][4] = this.getResources().getStringArray(R.array.lords)[this.lookupOffset(planetLongitudes[i - 1], 0)];
            table.labelsSecondary[i][5] = this.getResources().getStringArray(R.array.lords)[this.lookupOffset(planetLongitudes[i - 1], 1)];
            // Mode 3 of getLordIndex fills the seventh column, the one headed by the literal
            // label.
            table.labelsSecondary[i][6] = this.getResources().getStringArray(R.array.lords)[this.calculator.getLordIndex(planetLongitudes[i - 1], 3)];
        }

        // One text colour per column, seven in all to match the width of labelsSecondary. Only the
        // third column, the nakshatra column, uses grey.
        table.textColors = new int[]{
                (int) this.getResources().getDimension(R.dimen.lightGrey),
                (int) this.getResources().getDimension(R.dimen.lightGrey),
                (int) this.getResources().getDimension(R.dimen.grey),
                (int) this.getResources().getDimension(R.dimen.lightGrey),
                (int) this.getResources().getDimension(R.dimen.lightGrey),
                (int) this.getResources().getDimension(R.dimen.lightGrey),
                (int) this.getResources().getDimension(R.dimen.lightGrey),
        };

        // Two view ids from the chart_table layout are passed through these fields for
        // calculator.buildTable to use.
        table.selectedSubIndex = R.id.chart_table_left;
        table.selectedIndex = R.id.chart_table_center;

        // The view returned here is what drawChart adds to its layouts; the actual table
        // construction is done by the shared calculator.
        return this.calculator.buildTable(view, table);
    }

    /**
     * Renders one chart and its two tables from a calculator whose planets are already computed.
     * It sets the calculator input's house system to 80 and snapshots nine planet longitudes. When
     * YOGI is on it picks a tithi-based pair row. It then formats house strings from the rotated
     * cusps, adds a ChartView2 to chartLayout, the planet table to tablesLayout and the house
     * table to harmonicsLayout. chartTitle, dateText and detailsLabel only shape the title or the
     * details text, depending on CHART_STYLE. This method only adds views, so callers empty the
     * layouts first.
     */
    public final void drawChart(ChartCalculator chartViewer, LinearLayout chartLayout,
                           LinearLayout tablesLayout, LinearLayout harmonicsLayout,
                           String chartTitle, TextView detailsView, String dateText,
                           String detailsLabel) {
        // Copies the first nine planet longitudes before any formatting or drawing. The planet
        // table is built from this copy even if the result array changes later. arraycopy throws
        // if result.planetLongitudes has fewer than nine entries.
        double[] planetsBkp = new double[9];
        ((BirthDetails) chartViewer.input).houseSystem=80;
        // The calculator's result must be a ChartResult; any other type fails this cast with
        // ClassCastException.
        ChartResult result = (ChartResult) chartViewer.result;
        System.arraycopy(result.planetLongitudes, 0, planetsBkp, 0, planetsBkp.length);

        // A 10x10 ARGB bitmap gives the single draw call below an offscreen canvas. The view shown
        // on screen is drawn by its layout once it has been added.
        Bitmap bm = Bitmap.createBitmap(10,10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);

        // Formatter for the house strings. Degree text is always switched on here; symbols are
        // switched on only when YOGI is enabled.
        TextFormatter helper = new TextFormatter(this.getContext());
        helper.showDegrees = true;
        // Default pair row {-1, -1}, passed to the chart unchanged when YOGI is off.
        int[] pairsRow = new int[]{-1, -1};
        // The YOGI branch reads the natal moment even when this call draws the progression or
        // transit chart, so both charts receive the same pair row.
        if(this.calculator.isEnabled("YOGI")) {
            helper.showSymbols = true;
            // Decimal clock hour; for example, 14:30:36 gives 14 + 0.5 + 0.01 = 14.51.
            JulianDate jdt = new JulianDate(this.birthData.year,this.birthData.month,this.birthData.day, this.birthData.hour + this.birthData.minute / 60.0 +
                    this.birthData.second / 3600.0);
            // Panchanga calendar for the natal moment and place, including timezone and dst. Only
            // its tithi index is read.
            PanchangaCalendar pc=new PanchangaCalendar(this.getContext(),jdt,this.birthData.longitude,this.birthData.latitude,this.birthData.timezone,this.birthData.dst);
            int index = pc.getTithiIndex();
            // The tithi index picks a row of settings.pairTable, so it must lie within that
            // table's bounds.
            pairsRow = this.settings.pairTable[index];
        }

        // A new chart view is created on every call; refreshCharts removes the old one from the
        // layout before calling here.
        ChartView2 chartView = new ChartView2(this.getContext());

        // Dignity flags, retrograde flags and the Moon's longitude all come from the same result
        // that the planet snapshot was taken from.
        boolean[] dignityFlags = result.dignityFlags;
        // The retrograde flags go in as the second flag array, next to the dignity flags.
        boolean[] postionFlags = result.retrogradeFlags;
        double moonLon = result.moonLongitude;
        // The rotated house cusps and the full planet longitude array from the result feed the
        // house strings that the chart displays.
        String[] houseStrings = helper.buildHouseStrings(
                dignityFlags, postionFlags, moonLon,
                ChartCalculator.rotateArray(chartViewer.getHouseCusps(), rotation),
                result.planetLongitudes
        );

        // CHART_STYLE 0 puts the date inside the chart title. Any other value shows the date in
        // detailsView instead, and styles 1 and 2 also add extra height to the chart view.
        int chartStyle = this.calculator.getIntSetting("CHART_STYLE");
        String title;
        if (chartStyle == 0) {
            // Two line breaks separate the title from the date inside the chart.
            title = chartTitle + "\n\n" + dateText;
        } else {
            // detailsView is only made visible here; under style 0 its visibility is left as it
            // was.
            detailsView.setVisibility(View.VISIBLE);
            // detailsLabel is a prefix, for example "Transit Details: ", placed directly before
            // the date text.
            detailsView.setText(detailsLabel + dateText);
            title = chartTitle;
        }
        // Ascendant sign index is the number of whole 30-degree spans; for example, 245.7 / 30 =
        // 8.19 gives 8. The argument 0 is passed as it stands.
        chartView.setFirstPage(houseStrings, (int) (result.ascendant / 30.0), pairsRow, 0, title);

        // Draws once onto the 10x10 offscreen canvas before the view joins the layout.
        chartView.draw(canvas);

        // Extra height stays zero unless CHART_STYLE is 1 or 2.
        int domeHeight = 0;
        if (chartStyle == 1 || chartStyle == 2) {
            // Twice the stroke width, truncated to int; for example, a strokeWidth of 3.5 gives 7
            // extra pixels.
            domeHeight = (int) (this.settings.strokeWidth * 2.0F);
        }
        // Width is the configured chart size and height is that size plus the extra height; for
        // example, 600 and 7 give 600 x 607.
        chartLayout.addView(chartView, this.calculator.getChartSize(), this.calculator.getChartSize() + domeHeight);

        // Planet table from the label array and the nine longitudes copied at the start. Label row
        // i pairs with longitude i - 1.
        tablesLayout.addView(this.buildTable(this.getResources().getStringArray(R.array.planetLabels), planetsBkp));

        // Thirteen row labels: the ascendant label in slot 0, then twelve house names in slots 1
        // to 12. The houses array must hold at least twelve entries for this copy.
        String[] names = new String[13];
        System.arraycopy(this.getResources().getStringArray(R.array.houses), 0, names, 1, 12);
        names[0] = this.getResources().getString(R.string.ascendant);
        // House table with the same rotation as the chart. Label row i pairs with rotated cusp i -
        // 1, so the first house name sits beside cusp 0.
        harmonicsLayout.addView(this.buildTable(names, ChartCalculator.rotateArray(chartViewer.getHouseCusps(), rotation)));
    }

    // Picks the table for the sign group (sign index modulo 4) and returns the entry covering the degree within the sign.
    public final int lookupOffset(double longitude, int type) {
        // Table for signs 0, 4 and 8. Each entry carries two lord indices, read back as subLord
        // and subSubLord, and a degree value. The degree values climb through the sign, and the
        // last one is 30.0. Within a run of nine entries, the first index stays fixed while the
        // second steps through 8, 5, 0, 1, 2, 7, 4, 6, 3, starting from that first index. The
        // opening run, (8,8), (8,5) to (8,3), shows this.
        DegreePosition[] arrOne = new DegreePosition[]{
                new DegreePosition(8, 8, 0.04537037),
                new DegreePosition(8, 5, 0.175),
                new DegreePosition(8, 0, 0.213888889),
                new DegreePosition(8, 1, 0.278703704),
                new DegreePosition(8, 2, 0.324074074),
                new DegreePosition(8, 7, 0.440740741),
                new DegreePosition(8, 4, 0.544444444),
                new DegreePosition(8, 6, 0.667592593),
                new DegreePosition(8, 3, 0.777777778),
                new DegreePosition(5, 5, 1.148148148),
                new DegreePosition(5, 0, 1.259259259),
                new DegreePosition(5, 1, 1.444444444),
                new DegreePosition(5, 2, 1.574074074),
                new DegreePosition(5, 7, 1.907407407),
                new DegreePosition(5, 4, 2.203703704),
                new DegreePosition(5, 6, 2.555555556),
                new DegreePosition(5, 3, 2.87037037),
                new DegreePosition(5, 8, 3.0),
                new DegreePosition(0, 0, 3.033333333),
                new DegreePosition(0, 1, 3.088888889),
                new DegreePosition(0, 2, 3.127777778),
                new DegreePosition(0, 7, 3.227777778),
                new DegreePosition(0, 4, 3.316666667),
                new DegreePosition(0, 6, 3.422222222),
                new DegreePosition(0, 3, 3.516666667),
                new DegreePosition(0, 8, 3.555555556),
                new DegreePosition(0, 5, 3.666666667),
                new DegreePosition(1, 1, 3.759259259),
                new DegreePosition(1, 2, 3.824074074),
                new DegreePosition(1, 7, 3.990740741),
                new DegreePosition(1, 4, 4.138888889),
                new DegreePosition(1, 6, 4.314814815),
                new DegreePosition(1, 3, 4.472222222),
                new DegreePosition(1, 8, 4.537037037),
                new DegreePosition(1, 5, 4.722222222),
                new DegreePosition(1, 0, 4.777777778),
                new DegreePosition(2, 2, 4.823148148),
                new DegreePosition(2, 7, 4.939814815),
                new DegreePosition(2, 4, 5.043518519),
                new DegreePosition(2, 6, 5.166666667),
                new DegreePosition(2, 3, 5.276851852),
                new DegreePosition(2, 8, 5.322222222),
                new DegreePosition(2, 5, 5.451851852),
                new DegreePosition(2, 0, 5.490740741),
                new DegreePosition(2, 1, 5.555555556),
                new DegreePosition(7, 7, 5.855555556),
                new DegreePosition(7, 4, 6.122222222),
                new DegreePosition(7, 6, 6.438888889),
                new DegreePosition(7, 3, 6.722222222),
                new DegreePosition(7, 8, 6.838888889),
                new DegreePosition(7, 5, 7.172222222),
                new DegreePosition(7, 0, 7.272222222),
                new DegreePosition(7, 1, 7.438888889),
                new DegreePosition(7, 2, 7.555555556),
                new DegreePosition(4, 4, 7.792592593),
                new DegreePosition(4, 6, 8.074074074),
                new DegreePosition(4, 3, 8.325925926),
                new DegreePosition(4, 8, 8.42962963),
                new DegreePosition(4, 5, 8.725925926),
                new DegreePosition(4, 0, 8.814814815),
                new DegreePosition(4, 1, 8.962962963),
                new DegreePosition(4, 2, 9.066666667),
                new DegreePosition(4, 7, 9.333333333),
                new DegreePosition(6, 6, 9.667592593),
                new DegreePosition(6, 3, 9.966666667),
                new DegreePosition(6, 8, 10.08981481),
                new DegreePosition(6, 5, 10.44166667),
                new DegreePosition(6, 0, 10.54722222),
                new DegreePosition(6, 1, 10.72314815),
                new DegreePosition(6, 2, 10.8462963),
                new DegreePosition(6, 7, 11.16296296),
                new DegreePosition(6, 4, 11.44444444),
                new DegreePosition(3, 3, 11.71203704),
                new DegreePosition(3, 8, 11.82222222),
                new DegreePosition(3, 5, 12.13703704),
                new DegreePosition(3, 0, 12.23148148),
                new DegreePosition(3, 1, 12.38888889),
                new DegreePosition(3, 2, 12.49907407),
                new DegreePosition(3, 7, 12.78240741),
                new DegreePosition(3, 4, 13.03425926),
                new DegreePosition(3, 6, 13.33333333),
                new DegreePosition(5, 5, 13.7037037),
                new DegreePosition(5, 0, 13.81481481),
                new DegreePosition(5, 1, 14.0),
                new DegreePosition(5, 2, 14.12962963),
                new DegreePosition(5, 7, 14.46296296),
                new DegreePosition(5, 4, 14.75925926),
                new DegreePosition(5, 6, 15.11111111),
                new DegreePosition(5, 3, 15.42592593),
                new DegreePosition(5, 8, 15.55555556),
                new DegreePosition(0, 0, 15.58888889),
                new DegreePosition(0, 1, 15.64444444),
                new DegreePosition(0, 2, 15.68333333),
                new DegreePosition(0, 7, 15.78333333),
                new DegreePosition(0, 4, 15.87222222),
                new DegreePosition(0, 6, 15.97777778),
                new DegreePosition(0, 3, 16.07222222),
                new DegreePosition(0, 8, 16.11111111),
                new DegreePosition(0, 5, 16.22222222),
                new DegreePosition(1, 1, 16.31481481),
                new DegreePosition(1, 2, 16.37962963),
                new DegreePosition(1, 7, 16.5462963),
                new DegreePosition(1, 4, 16.69444444),
                new DegreePosition(1, 6, 16.87037037),
                new DegreePosition(1, 3, 17.02777778),
                new DegreePosition(1, 8, 17.09259259),
                new DegreePosition(1, 5, 17.27777778),
                new DegreePosition(1, 0, 17.33333333),
                new DegreePosition(2, 2, 17.3787037),
                new DegreePosition(2, 7, 17.49537037),
                new DegreePosition(2, 4, 17.59907407),
                new DegreePosition(2, 6, 17.72222222),
                new DegreePosition(2, 3, 17.83240741),
                new DegreePosition(2, 8, 17.87777778),
                new DegreePosition(2, 5, 18.00740741),
                new DegreePosition(2, 0, 18.0462963),
                new DegreePosition(2, 1, 18.11111111),
                new DegreePosition(7, 7, 18.41111111),
                new DegreePosition(7, 4, 18.67777778),
                new DegreePosition(7, 6, 18.99444444),
                new DegreePosition(7, 3, 19.27777778),
                new DegreePosition(7, 8, 19.39444444),
                new DegreePosition(7, 5, 19.72777778),
                new DegreePosition(7, 0, 19.82777778),
                new DegreePosition(7, 1, 19.99444444),
                new DegreePosition(7, 2, 20.11111111),
                new DegreePosition(4, 4, 20.34814815),
                new DegreePosition(4, 6, 20.62962963),
                new DegreePosition(4, 3, 20.88148148),
                new DegreePosition(4, 8, 20.98518519),
                new DegreePosition(4, 5, 21.28148148),
                new DegreePosition(4, 0, 21.37037037),
                new DegreePosition(4, 1, 21.51851852),
                new DegreePosition(4, 2, 21.62222222),
                new DegreePosition(4, 7, 21.88888889),
                new DegreePosition(6, 6, 22.22314815),
                new DegreePosition(6, 3, 22.52222222),
                new DegreePosition(6, 8, 22.64537037),
                new DegreePosition(6, 5, 22.99722222),
                new DegreePosition(6, 0, 23.10277778),
                new DegreePosition(6, 1, 23.2787037),
                new DegreePosition(6, 2, 23.40185185),
                new DegreePosition(6, 7, 23.71851852),
                new DegreePosition(6, 4, 24.0),
                new DegreePosition(3, 3, 24.26759259),
                new DegreePosition(3, 8, 24.37777778),
                new DegreePosition(3, 5, 24.69259259),
                new DegreePosition(3, 0, 24.78703704),
                new DegreePosition(3, 1, 24.94444444),
                new DegreePosition(3, 2, 25.05462963),
                new DegreePosition(3, 7, 25.33796296),
                new DegreePosition(3, 4, 25.58981481),
                new DegreePosition(3, 6, 25.88888889),
                new DegreePosition(8, 8, 25.93425926),
                new DegreePosition(8, 5, 26.06388889),
                new DegreePosition(8, 0, 26.10277778),
                new DegreePosition(8, 1, 26.16759259),
                new DegreePosition(8, 2, 26.21296296),
                new DegreePosition(8, 7, 26.32962963),
                new DegreePosition(8, 4, 26.43333333),
                new DegreePosition(8, 6, 26.55648148),
                new DegreePosition(8, 3, 26.66666667),
                new DegreePosition(0, 0, 26.7),
                new DegreePosition(0, 1, 26.75555556),
                new DegreePosition(0, 2, 26.79444444),
                new DegreePosition(0, 7, 26.89444444),
                new DegreePosition(0, 4, 26.98333333),
                new DegreePosition(0, 6, 27.08888889),
                new DegreePosition(0, 3, 27.18333333),
                new DegreePosition(0, 8, 27.22222222),
                new DegreePosition(0, 5, 27.33333333),
                new DegreePosition(1, 1, 27.42592593),
                new DegreePosition(1, 2, 27.49074074),
                new DegreePosition(1, 7, 27.65740741),
                new DegreePosition(1, 4, 27.80555556),
                new DegreePosition(1, 6, 27.98148148),
                new DegreePosition(1, 3, 28.13888889),
                new DegreePosition(1, 8, 28.2037037),
                new DegreePosition(1, 5, 28.38888889),
                new DegreePosition(1, 0, 28.44444444),
                new DegreePosition(2, 2, 28.48981481),
                new DegreePosition(2, 7, 28.60648148),
                new DegreePosition(2, 4, 28.71018519),
                new DegreePosition(2, 6, 28.83333333),
                new DegreePosition(2, 3, 28.94351852),
                new DegreePosition(2, 8, 28.98888889),
                new DegreePosition(2, 5, 29.11851852),
                new DegreePosition(2, 0, 29.15740741),
                new DegreePosition(2, 1, 29.22222222),
                new DegreePosition(7, 7, 29.52222222),
                new DegreePosition(7, 4, 29.78888889),
                new DegreePosition(7, 6, 30.0),
        };
        // Table for signs 1, 5 and 9. It begins part-way through a run, with (7,6), and also ends
        // at 30.0.
        DegreePosition[] arrTwo = new DegreePosition[]{
                new DegreePosition(7, 6, 0.105555556),
                new DegreePosition(7, 3, 0.388888889),
                new DegreePosition(7, 8, 0.505555556),
                new DegreePosition(7, 5, 0.838888889),
                new DegreePosition(7, 0, 0.938888889),
                new DegreePosition(7, 1, 1.105555556),
                new DegreePosition(7, 2, 1.222222222),
                new DegreePosition(4, 4, 1.459259259),
                new DegreePosition(4, 6, 1.740740741),
                new DegreePosition(4, 3, 1.992592593),
                new DegreePosition(4, 8, 2.096296296),
                new DegreePosition(4, 5, 2.392592593),
                new DegreePosition(4, 0, 2.481481481),
                new DegreePosition(4, 1, 2.62962963),
                new DegreePosition(4, 2, 2.733333333),
                new DegreePosition(4, 7, 3.0),
                new DegreePosition(6, 6, 3.334259259),
                new DegreePosition(6, 3, 3.633333333),
                new DegreePosition(6, 8, 3.756481481),
                new DegreePosition(6, 5, 4.108333333),
                new DegreePosition(6, 0, 4.213888889),
                new DegreePosition(6, 1, 4.389814815),
                new DegreePosition(6, 2, 4.512962963),
                new DegreePosition(6, 7, 4.82962963),
                new DegreePosition(6, 4, 5.111111111),
                new DegreePosition(3, 3, 5.378703704),
                new DegreePosition(3, 8, 5.488888889),
                new DegreePosition(3, 5, 5.803703704),
                new DegreePosition(3, 0, 5.898148148),
                new DegreePosition(3, 1, 6.055555556),
                new DegreePosition(3, 2, 6.165740741),
                new DegreePosition(3, 7, 6.449074074),
                new DegreePosition(3, 4, 6.700925926),
                new DegreePosition(3, 6, 7.0),
                new DegreePosition(8, 8, 7.04537037),
                new DegreePosition(8, 5, 7.175),
                new DegreePosition(8, 0, 7.213888889),
                new DegreePosition(8, 1, 7.278703704),
                new DegreePosition(8, 2, 7.324074074),
                new DegreePosition(8, 7, 7.440740741),
                new DegreePosition(8, 4, 7.544444444),
                new DegreePosition(8, 6, 7.667592593),
                new DegreePosition(8, 3, 7.777777778),
                new DegreePosition(5, 5, 8.148148148),
                new DegreePosition(5, 0, 8.259259259),
                new DegreePosition(5, 1, 8.444444444),
                new DegreePosition(5, 2, 8.574074074),
                new DegreePosition(5, 7, 8.907407407),
                new DegreePosition(5, 4, 9.203703704),
                new DegreePosition(5, 6, 9.555555556),
                new DegreePosition(5, 3, 9.87037037),
                new DegreePosition(5, 8, 10.0),
                new DegreePosition(1, 1, 10.09259259),
                new DegreePosition(1, 2, 10.15740741),
                new DegreePosition(1, 7, 10.32407407),
                new DegreePosition(1, 4, 10.47222222),
                new DegreePosition(1, 6, 10.64814815),
                new DegreePosition(1, 3, 10.80555556),
                new DegreePosition(1, 8, 10.87037037),
                new DegreePosition(1, 5, 11.05555556),
                new DegreePosition(1, 0, 11.11111111),
                new DegreePosition(2, 2, 11.15648148),
                new DegreePosition(2, 7, 11.27314815),
                new DegreePosition(2, 4, 11.37685185),
                new DegreePosition(2, 6, 11.5),
                new DegreePosition(2, 3, 11.61018519),
                new DegreePosition(2, 8, 11.65555556),
                new DegreePosition(2, 5, 11.78518519),
                new DegreePosition(2, 0, 11.82407407),
                new DegreePosition(2, 1, 11.88888889),
                new DegreePosition(7, 7, 12.18888889),
                new DegreePosition(7, 4, 12.45555556),
                new DegreePosition(7, 6, 12.77222222),
                new DegreePosition(7, 3, 13.05555556),
                new DegreePosition(7, 8, 13.17222222),
                new DegreePosition(7, 5, 13.50555556),
                new DegreePosition(7, 0, 13.60555556),
                new DegreePosition(7, 1, 13.77222222),
                new DegreePosition(7, 2, 13.88888889),
                new DegreePosition(4, 4, 14.12592593),
                new DegreePosition(4, 6, 14.40740741),
                new DegreePosition(4, 3, 14.65925926),
                new DegreePosition(4, 8, 14.76296296),
                new DegreePosition(4, 5, 15.05925926),
                new DegreePosition(4, 0, 15.14814815),
                new DegreePosition(4, 1, 15.2962963),
                new DegreePosition(4, 2, 15.4),
                new DegreePosition(4, 7, 15.66666667),
                new DegreePosition(6, 6, 16.00092593),
                new DegreePosition(6, 3, 16.3),
                new DegreePosition(6, 8, 16.42314815),
                new DegreePosition(6, 5, 16.775),
                new DegreePosition(6, 0, 16.88055556),
                new DegreePosition(6, 1, 17.05648148),
                new DegreePosition(6, 2, 17.17962963),
                new DegreePosition(6, 7, 17.4962963),
                new DegreePosition(6, 4, 17.77777778),
                new DegreePosition(3, 3, 18.04537037),
                new DegreePosition(3, 8, 18.15555556),
                new DegreePosition(3, 5, 18.47037037),
                new DegreePosition(3, 0, 18.56481481),
                new DegreePosition(3, 1, 18.72222222),
                new DegreePosition(3, 2, 18.83240741),
                new DegreePosition(3, 7, 19.11574074),
                new DegreePosition(3, 4, 19.36759259),
                new DegreePosition(3, 6, 19.66666667),
                new DegreePosition(8, 8, 19.71203704),
                new DegreePosition(8, 5, 19.84166667),
                new DegreePosition(8, 0, 19.88055556),
                new DegreePosition(8, 1, 19.94537037),
                new DegreePosition(8, 2, 19.99074074),
                new DegreePosition(8, 7, 20.10740741),
                new DegreePosition(8, 4, 20.21111111),
                new DegreePosition(8, 6, 20.33425926),
                new DegreePosition(8, 3, 20.44444444),
                new DegreePosition(5, 5, 20.81481481),
                new DegreePosition(5, 0, 20.92592593),
                new DegreePosition(5, 1, 21.11111111),
                new DegreePosition(5, 2, 21.24074074),
                new DegreePosition(5, 7, 21.57407407),
                new DegreePosition(5, 4, 21.87037037),
                new DegreePosition(5, 6, 22.22222222),
                new DegreePosition(5, 3, 22.53703704),
                new DegreePosition(5, 8, 22.66666667),
                new DegreePosition(0, 0, 22.7),
                new DegreePosition(0, 1, 22.75555556),
                new DegreePosition(0, 2, 22.79444444),
                new DegreePosition(0, 7, 22.89444444),
                new DegreePosition(0, 4, 22.98333333),
                new DegreePosition(0, 6, 23.08888889),
                new DegreePosition(0, 3, 23.18333333),
                new DegreePosition(0, 8, 23.22222222),
                new DegreePosition(0, 5, 23.33333333),
                new DegreePosition(2, 2, 23.3787037),
                new DegreePosition(2, 7, 23.49537037),
                new DegreePosition(2, 4, 23.59907407),
                new DegreePosition(2, 6, 23.72222222),
                new DegreePosition(2, 3, 23.83240741),
                new DegreePosition(2, 8, 23.87777778),
                new DegreePosition(2, 5, 24.00740741),
                new DegreePosition(2, 0, 24.0462963),
                new DegreePosition(2, 1, 24.11111111),
                new DegreePosition(7, 7, 24.41111111),
                new DegreePosition(7, 4, 24.67777778),
                new DegreePosition(7, 6, 24.99444444),
                new DegreePosition(7, 3, 25.27777778),
                new DegreePosition(7, 8, 25.39444444),
                new DegreePosition(7, 5, 25.72777778),
                new DegreePosition(7, 0, 25.82777778),
                new DegreePosition(7, 1, 25.99444444),
                new DegreePosition(7, 2, 26.11111111),
                new DegreePosition(4, 4, 26.34814815),
                new DegreePosition(4, 6, 26.62962963),
                new DegreePosition(4, 3, 26.88148148),
                new DegreePosition(4, 8, 26.98518519),
                new DegreePosition(4, 5, 27.28148148),
                new DegreePosition(4, 0, 27.37037037),
                new DegreePosition(4, 1, 27.51851852),
                new DegreePosition(4, 2, 27.62222222),
                new DegreePosition(4, 7, 27.88888889),
                new DegreePosition(6, 6, 28.22314815),
                new DegreePosition(6, 3, 28.52222222),
                new DegreePosition(6, 8, 28.64537037),
                new DegreePosition(6, 5, 28.99722222),
                new DegreePosition(6, 0, 29.10277778),
                new DegreePosition(6, 1, 29.2787037),
                new DegreePosition(6, 2, 29.40185185),
                new DegreePosition(6, 7, 29.71851852),
                new DegreePosition(6, 4, 30.0)
        };

        // Table for signs 2, 6 and 10. It opens with a run led by 3 and closes with a partial run
        // led by 1, ending at 30.0.
        DegreePosition[] arrThree = new DegreePosition[]{
                new DegreePosition(3, 3, 0.267592593),
                new DegreePosition(3, 8, 0.377777778),
                new DegreePosition(3, 5, 0.692592593),
                new DegreePosition(3, 0, 0.787037037),
                new DegreePosition(3, 1, 0.944444444),
                new DegreePosition(3, 2, 1.05462963),
                new DegreePosition(3, 7, 1.337962963),
                new DegreePosition(3, 4, 1.589814815),
                new DegreePosition(3, 6, 1.888888889),
                new DegreePosition(8, 8, 1.934259259),
                new DegreePosition(8, 5, 2.063888889),
                new DegreePosition(8, 0, 2.102777778),
                new DegreePosition(8, 1, 2.167592593),
                new DegreePosition(8, 2, 2.212962963),
                new DegreePosition(8, 7, 2.32962963),
                new DegreePosition(8, 4, 2.433333333),
                new DegreePosition(8, 6, 2.556481481),
                new DegreePosition(8, 3, 2.666666667),
                new DegreePosition(5, 5, 3.037037037),
                new DegreePosition(5, 0, 3.148148148),
                new DegreePosition(5, 1, 3.333333333),
                new DegreePosition(5, 2, 3.462962963),
                new DegreePosition(5, 7, 3.796296296),
                new DegreePosition(5, 4, 4.092592593),
                new DegreePosition(5, 6, 4.444444444),
                new DegreePosition(5, 3, 4.759259259),
                new DegreePosition(5, 8, 4.888888889),
                new DegreePosition(0, 0, 4.922222222),
                new DegreePosition(0, 1, 4.977777778),
                new DegreePosition(0, 2, 5.016666667),
                new DegreePosition(0, 7, 5.116666667),
                new DegreePosition(0, 4, 5.205555556),
                new DegreePosition(0, 6, 5.311111111),
                new DegreePosition(0, 3, 5.405555556),
                new DegreePosition(0, 8, 5.444444444),
                new DegreePosition(0, 5, 5.555555556),
                new DegreePosition(1, 1, 5.648148148),
                new DegreePosition(1, 2, 5.712962963),
                new DegreePosition(1, 7, 5.87962963),
                new DegreePosition(1, 4, 6.027777778),
                new DegreePosition(1, 6, 6.203703704),
                new DegreePosition(1, 3, 6.361111111),
                new DegreePosition(1, 8, 6.425925926),
                new DegreePosition(1, 5, 6.611111111),
                new DegreePosition(1, 0, 6.666666667),
                new DegreePosition(7, 7, 6.966666667),
                new DegreePosition(7, 4, 7.233333333),
                new DegreePosition(7, 6, 7.55),
                new DegreePosition(7, 3, 7.833333333),
                new DegreePosition(7, 8, 7.95),
                new DegreePosition(7, 5, 8.283333333),
                new DegreePosition(7, 0, 8.383333333),
                new DegreePosition(7, 1, 8.55),
                new DegreePosition(7, 2, 8.666666667),
                new DegreePosition(4, 4, 8.903703704),
                new DegreePosition(4, 6, 9.185185185),
                new DegreePosition(4, 3, 9.437037037),
                new DegreePosition(4, 8, 9.540740741),
                new DegreePosition(4, 5, 9.837037037),
                new DegreePosition(4, 0, 9.925925926),
                new DegreePosition(4, 1, 10.07407407),
                new DegreePosition(4, 2, 10.17777778),
                new DegreePosition(4, 7, 10.44444444),
                new DegreePosition(6, 6, 10.7787037),
                new DegreePosition(6, 3, 11.07777778),
                new DegreePosition(6, 8, 11.20092593),
                new DegreePosition(6, 5, 11.55277778),
                new DegreePosition(6, 0, 11.65833333),
                new DegreePosition(6, 1, 11.83425926),
                new DegreePosition(6, 2, 11.95740741),
                new DegreePosition(6, 7, 12.27407407),
                new DegreePosition(6, 4, 12.55555556),
                new DegreePosition(3, 3, 12.82314815),
                new DegreePosition(3, 8, 12.93333333),
                new DegreePosition(3, 5, 13.24814815),
                new DegreePosition(3, 0, 13.34259259),
                new DegreePosition(3, 1, 13.5),
                new DegreePosition(3, 2, 13.61018519),
                new DegreePosition(3, 7, 13.89351852),
                new DegreePosition(3, 4, 14.14537037),
                new DegreePosition(3, 6, 14.44444444),
                new DegreePosition(8, 8, 14.48981481),
                new DegreePosition(8, 5, 14.61944444),
                new DegreePosition(8, 0, 14.65833333),
                new DegreePosition(8, 1, 14.72314815),
                new DegreePosition(8, 2, 14.76851852),
                new DegreePosition(8, 7, 14.88518519),
                new DegreePosition(8, 4, 14.98888889),
                new DegreePosition(8, 6, 15.11203704),
                new DegreePosition(8, 3, 15.22222222),
                new DegreePosition(5, 5, 15.59259259),
                new DegreePosition(5, 0, 15.7037037),
                new DegreePosition(5, 1, 15.88888889),
                new DegreePosition(5, 2, 16.01851852),
                new DegreePosition(5, 7, 16.35185185),
                new DegreePosition(5, 4, 16.64814815),
                new DegreePosition(5, 6, 17.0),
                new DegreePosition(5, 3, 17.31481481),
                new DegreePosition(5, 8, 17.44444444),
                new DegreePosition(0, 0, 17.47777778),
                new DegreePosition(0, 1, 17.53333333),
                new DegreePosition(0, 2, 17.57222222),
                new DegreePosition(0, 7, 17.67222222),
                new DegreePosition(0, 4, 17.76111111),
                new DegreePosition(0, 6, 17.86666667),
                new DegreePosition(0, 3, 17.96111111),
                new DegreePosition(0, 8, 18.0),
                new DegreePosition(0, 5, 18.11111111),
                new DegreePosition(1, 1, 18.2037037),
                new DegreePosition(1, 2, 18.26851852),
                new DegreePosition(1, 7, 18.43518519),
                new DegreePosition(1, 4, 18.58333333),
                new DegreePosition(1, 6, 18.75925926),
                new DegreePosition(1, 3, 18.91666667),
                new DegreePosition(1, 8, 18.98148148),
                new DegreePosition(1, 5, 19.16666667),
                new DegreePosition(1, 0, 19.22222222),
                new DegreePosition(2, 2, 19.26759259),
                new DegreePosition(2, 7, 19.38425926),
                new DegreePosition(2, 4, 19.48796296),
                new DegreePosition(2, 6, 19.61111111),
                new DegreePosition(2, 3, 19.7212963),
                new DegreePosition(2, 8, 19.76666667),
                new DegreePosition(2, 5, 19.8962963),
                new DegreePosition(2, 0, 19.93518519),
                new DegreePosition(2, 1, 20.0),
                new DegreePosition(4, 4, 20.23703704),
                new DegreePosition(4, 6, 20.51851852),
                new DegreePosition(4, 3, 20.77037037),
                new DegreePosition(4, 8, 20.87407407),
                new DegreePosition(4, 5, 21.17037037),
                new DegreePosition(4, 0, 21.25925926),
                new DegreePosition(4, 1, 21.40740741),
                new DegreePosition(4, 2, 21.51111111),
                new DegreePosition(4, 7, 21.77777778),
                new DegreePosition(6, 6, 22.11203704),
                new DegreePosition(6, 3, 22.41111111),
                new DegreePosition(6, 8, 22.53425926),
                new DegreePosition(6, 5, 22.88611111),
                new DegreePosition(6, 0, 22.99166667),
                new DegreePosition(6, 1, 23.16759259),
                new DegreePosition(6, 2, 23.29074074),
                new DegreePosition(6, 7, 23.60740741),
                new DegreePosition(6, 4, 23.88888889),
                new DegreePosition(3, 3, 24.15648148),
                new DegreePosition(3, 8, 24.26666667),
                new DegreePosition(3, 5, 24.58148148),
                new DegreePosition(3, 0, 24.67592593),
                new DegreePosition(3, 1, 24.83333333),
                new DegreePosition(3, 2, 24.94351852),
                new DegreePosition(3, 7, 25.22685185),
                new DegreePosition(3, 4, 25.4787037),
                new DegreePosition(3, 6, 25.77777778),
                new DegreePosition(8, 8, 25.82314815),
                new DegreePosition(8, 5, 25.95277778),
                new DegreePosition(8, 0, 25.99166667),
                new DegreePosition(8, 1, 26.05648148),
                new DegreePosition(8, 2, 26.10185185),
                new DegreePosition(8, 7, 26.21851852),
                new DegreePosition(8, 4, 26.32222222),
                new DegreePosition(8, 6, 26.44537037),
                new DegreePosition(8, 3, 26.55555556),
                new DegreePosition(5, 5, 26.92592593),
                new DegreePosition(5, 0, 27.03703704),
                new DegreePosition(5, 1, 27.22222222),
                new DegreePosition(5, 2, 27.35185185),
                new DegreePosition(5, 7, 27.68518519),
                new DegreePosition(5, 4, 27.98148148),
                new DegreePosition(5, 6, 28.33333333),
                new DegreePosition(5, 3, 28.64814815),
                new DegreePosition(5, 8, 28.77777778),
                new DegreePosition(0, 0, 28.81111111),
                new DegreePosition(0, 1, 28.86666667),
                new DegreePosition(0, 2, 28.90555556),
                new DegreePosition(0, 7, 29.00555556),
                new DegreePosition(0, 4, 29.09444444),
                new DegreePosition(0, 6, 29.2),
                new DegreePosition(0, 3, 29.29444444),
                new DegreePosition(0, 8, 29.33333333),
                new DegreePosition(0, 5, 29.44444444),
                new DegreePosition(1, 1, 29.53703704),
                new DegreePosition(1, 2, 29.60185185),
                new DegreePosition(1, 7, 29.76851852),
                new DegreePosition(1, 4, 29.91666667),
                new DegreePosition(1, 6, 30.0)
        };
        // Table for the default branch: signs 3, 7 and 11, and any sign index outside 0 to 10. The
        // blank lines only group entries visually and do not affect the lookup.
        DegreePosition[] arrFour=new DegreePosition[]
                {
                        new DegreePosition(1,6, 0.092592593),
                        new DegreePosition(1,3, 0.25),
                        new DegreePosition(1,8, 0.314814815),
                        new DegreePosition(1,5, 0.5),
                        new DegreePosition(1,0, 0.555555556),

                        new DegreePosition(2,2, 0.600925926),
                        new DegreePosition(2,7, 0.717592593),
                        new DegreePosition(2,4, 0.821296296),
                        new DegreePosition(2,6, 0.944444444),
                        new DegreePosition(2,3, 1.05462963),
                        new DegreePosition(2,8, 1.1),
                        new DegreePosition(2,5, 1.22962963),
                        new DegreePosition(2,0, 1.268518519),
                        new DegreePosition(2,1, 1.333333333),

                        new DegreePosition(7,7, 1.633333333),
                        new DegreePosition(7,4, 1.9),
                        new DegreePosition(7,6, 2.216666667),
                        new DegreePosition(7,3, 2.5),
                        new DegreePosition(7,8, 2.616666667),
                        new DegreePosition(7,5, 2.95),
                        new DegreePosition(7,0, 3.05),
                        new DegreePosition(7,1, 3.216666667),
                        new DegreePosition(7,2, 3.333333333),

                        new DegreePosition(6,6, 3.667592593),
                        new DegreePosition(6,3, 3.966666667),
                        new DegreePosition(6,8, 4.089814815),
                        new DegreePosition(6,5, 4.441666667),
                        new DegreePosition(6,0, 4.547222222),
                        new DegreePosition(6,1, 4.723148148),
                        new DegreePosition(6,2, 4.846296296),
                        new DegreePosition(6,7, 5.162962963),
                        new DegreePosition(6,4, 5.444444444),

                        new DegreePosition(3,3, 5.712037037),
                        new DegreePosition(3,8, 5.822222222),
                        new DegreePosition(3,5, 6.137037037),
                        new DegreePosition(3,0, 6.231481481),
                        new DegreePosition(3,1, 6.388888889),
                        new DegreePosition(3,2, 6.499074074),
                        new DegreePosition(3,7, 6.782407407),
                        new DegreePosition(3,4, 7.034259259),
                        new DegreePosition(3,6, 7.333333333),

                        new DegreePosition(8, 8, 7.378703704),
                        new DegreePosition(8, 5, 7.508333333),
                        new DegreePosition(8, 0, 7.547222222),
                        new DegreePosition(8, 1, 7.612037037),
                        new DegreePosition(8, 2, 7.657407407),
                        new DegreePosition(8, 7, 7.774074074),
                        new DegreePosition(8, 4, 7.877777778),
                        new DegreePosition(8, 6, 8.000925926),
                        new DegreePosition(8, 3, 8.111111111),
                        new DegreePosition(5, 5, 8.481481481),
                        new DegreePosition(5, 0, 8.592592593),
                        new DegreePosition(5, 1, 8.777777778),
                        new DegreePosition(5, 2, 8.907407407),
                        new DegreePosition(5, 7, 9.240740741),
                        new DegreePosition(5, 4, 9.537037037),
                        new DegreePosition(5, 6, 9.888888889),
                        new DegreePosition(5, 3, 10.2037037),
                        new DegreePosition(5, 8, 10.33333333),

                        new DegreePosition(0, 0, 10.36666667),
                        new DegreePosition(0, 1, 10.42222222),
                        new DegreePosition(0, 2, 10.46111111),
                        new DegreePosition(0, 7, 10.56111111),
                        new DegreePosition(0, 4, 10.65),
                        new DegreePosition(0, 6, 10.75555556),
                        new DegreePosition(0, 3, 10.85),
                        new DegreePosition(0, 8, 10.88888889),
                        new DegreePosition(0, 5, 11.0),

                        new DegreePosition(1, 1, 11.09259259),
                        new DegreePosition(1, 2, 11.15740741),
                        new DegreePosition(1, 7, 11.32407407),
                        new DegreePosition(1, 4, 11.47222222),
                        new DegreePosition(1, 6, 11.64814815),
                        new DegreePosition(1, 3, 11.80555556),
                        new DegreePosition(1, 8, 11.87037037),
                        new DegreePosition(1, 5, 12.05555556),
                        new DegreePosition(1, 0, 12.11111111),
                        new DegreePosition(2, 2, 12.15648148),
                        new DegreePosition(2, 7, 12.27314815),
                        new DegreePosition(2, 4, 12.37685185),

                        new DegreePosition(2, 6, 12.5),
                        new DegreePosition(2, 3, 12.61018519),
                        new DegreePosition(2, 8, 12.65555556),
                        new DegreePosition(2, 5, 12.78518519),
                        new DegreePosition(2, 0, 12.82407407),
                        new DegreePosition(2, 1, 12.88888889),
                        new DegreePosition(7, 7, 13.18888889),

                        new DegreePosition(7, 4, 13.45555556),
                        new DegreePosition(7, 6, 13.77222222),
                        new DegreePosition(7, 3, 14.05555556),
                        new DegreePosition(7, 8, 14.17222222),
                        new DegreePosition(7, 5, 14.50555556),
                        new DegreePosition(7, 0, 14.60555556),
                        new DegreePosition(7, 1, 14.77222222),
                        new DegreePosition(7, 2, 14.88888889),

                        new DegreePosition(4, 4, 15.12592593),
                        new DegreePosition(4, 6, 15.40740741),
                        new DegreePosition(4, 3, 15.65925926),
                        new DegreePosition(4, 8, 15.76296296),
                        new DegreePosition(4, 5, 16.05925926),
                        new DegreePosition(4, 0, 16.14814815),
                        new DegreePosition(4, 1, 16.2962963),
                        new DegreePosition(4, 2, 16.4),
                        new DegreePosition(4, 7, 16.66666667),
                        new DegreePosition(3,3, 16.93425926),
                        new DegreePosition(3,8, 17.04444444),
                        new DegreePosition(3,5, 17.35925926),
                        new DegreePosition(3,0, 17.4537037),
                        new DegreePosition(3,1, 17.61111111),
                        new DegreePosition(3,2, 17.7212963),
                        new DegreePosition(3,7, 18.00462963),
                        new DegreePosition(3,4, 18.25648148),
                        new DegreePosition(3,6, 18.55555556),
                        new DegreePosition(8, 8, 18.60092593),
                        new DegreePosition(8, 5, 18.73055556),
                        new DegreePosition(8, 0, 18.76944444),
                        new DegreePosition(8, 1, 18.83425926),
                        new DegreePosition(8, 2, 18.87962963),
                        new DegreePosition(8, 7, 18.9962963),
                        new DegreePosition(8, 4, 19.1),
                        new DegreePosition(8, 6, 19.22314815),
                        new DegreePosition(8, 3, 19.33333333),

                        new DegreePosition(5, 5, 19.7037037),
                        new DegreePosition(5, 0, 19.81481481),
                        new DegreePosition(5, 1, 20.0),
                        new DegreePosition(5, 2, 20.12962963),
                        new DegreePosition(5, 7, 20.46296296),
                        new DegreePosition(5, 4, 20.75925926),
                        new DegreePosition(5, 6, 21.11111111),
                        new DegreePosition(5, 3, 21.42592593),
                        new DegreePosition(5, 8, 21.55555556),
                        new DegreePosition(0, 0, 21.58888889),
                        new DegreePosition(0, 1, 21.64444444),
                        new DegreePosition(0, 2, 21.68333333),
                        new DegreePosition(0, 7, 21.78333333),
                        new DegreePosition(0, 4, 21.87222222),
                        new DegreePosition(0, 6, 21.97777778),
                        new DegreePosition(0, 3, 22.07222222),
                        new DegreePosition(0, 8, 22.11111111),
                        new DegreePosition(0, 5, 22.22222222),
                        new DegreePosition(1, 1, 22.31481481),
                        new DegreePosition(1, 2, 22.37962963),
                        new DegreePosition(1, 7, 22.5462963),
                        new DegreePosition(1, 4, 22.69444444),
                        new DegreePosition(1, 6, 22.87037037),
                        new DegreePosition(1, 3, 23.02777778),
                        new DegreePosition(1, 8, 23.09259259),
                        new DegreePosition(1, 5, 23.27777778),
                        new DegreePosition(1, 0, 23.33333333),
                        new DegreePosition(2, 2, 23.3787037),
                        new DegreePosition(2, 7, 23.49537037),
                        new DegreePosition(2, 4, 23.59907407),
                        new DegreePosition(2, 6, 23.72222222),
                        new DegreePosition(2, 3, 23.83240741),
                        new DegreePosition(2, 8, 23.87777778),
                        new DegreePosition(2, 5, 24.00740741),
                        new DegreePosition(2, 0, 24.0462963),
                        new DegreePosition(2, 1, 24.11111111),
                        new DegreePosition(7, 7, 24.41111111),
                        new DegreePosition(7, 4, 24.67777778),
                        new DegreePosition(7, 6, 24.99444444),
                        new DegreePosition(7, 3, 25.27777778),
                        new DegreePosition(7, 8, 25.39444444),
                        new DegreePosition(7, 5, 25.72777778),
                        new DegreePosition(7, 0, 25.82777778),
                        new DegreePosition(7, 1, 25.99444444),
                        new DegreePosition(7, 2, 26.11111111),
                        new DegreePosition(4, 4, 26.34814815),
                        new DegreePosition(4, 6, 26.62962963),
                        new DegreePosition(4, 3, 26.88148148),
                        new DegreePosition(4, 8, 26.98518519),
                        new DegreePosition(4, 5, 27.28148148),
                        new DegreePosition(4, 0, 27.37037037),
                        new DegreePosition(4, 1, 27.51851852),
                        new DegreePosition(4, 2, 27.62222222),
                        new DegreePosition(4, 7, 27.88888889),
                        new DegreePosition(6, 6, 28.22314815),
                        new DegreePosition(6, 3, 28.52222222),
                        new DegreePosition(6, 8, 28.64537037),
                        new DegreePosition(6, 5, 28.99722222),
                        new DegreePosition(6, 0, 29.10277778),
                        new DegreePosition(6, 1, 29.2787037),
                        new DegreePosition(6, 2, 29.40185185),
                        new DegreePosition(6, 7, 29.71851852),
                        new DegreePosition(6, 4, 30.0),
                };
        int index;
        // Position inside the sign, reduced the same way as the table's first column. This is the
        // value searched for among the degree values.
        double degree = ChartCalculator.normalizeDegrees(longitude, 30);
        // Sign index by truncation. For example, 125.0 / 30 = 4.17 gives 4 and selects arrOne. A
        // longitude of 370 gives 12 and falls to the default table, and a small negative longitude
        // truncates to 0.
        int sign = (int) (longitude / 30.0);
        // Signs are grouped by index modulo 4 through explicit cases, and the default also catches
        // indices of 12 or more.
        switch (sign) {
            case 0:
            case 4:
            case 8:
                // ArrayLookup.findIndex picks the entry for this degree. The returned index is
                // used directly, so it must fall inside the table.
                index = ArrayLookup.findIndex(degree, arrOne);
                // type 0 selects subLord. Every other type, including the 1 that buildTable
                // passes, selects subSubLord; the same rule holds in each branch below.
                if (type == 0) {
                    return arrOne[index].subLord;
                } else {
                    return arrOne[index].subSubLord;
                }
            case 1:
            case 5:
            case 9:
                // For example, a longitude of 45.0 gives sign 1 and searches arrTwo.
                index = ArrayLookup.findIndex(degree, arrTwo);
                if (type == 0) {
                    return arrTwo[index].subLord;
                } else {
                    return arrTwo[index].subSubLord;
                }
            case 2:
            case 6:
            case 10:
                // For example, a longitude of 200.0 gives sign 6 and searches arrThree.
                index = ArrayLookup.findIndex(degree, arrThree);
                if (type == 0) {
                    return arrThree[index].subLord;
                } else {
                    return arrThree[index].subSubLord;
                }
            default:
                // For example, a longitude of 95.5 gives sign 3 and searches arrFour.
                index = ArrayLookup.findIndex(degree, arrFour);
                if (type == 0) {
                    return arrFour[index].subLord;
                } else {
                    return arrFour[index].subSubLord;
                }
        }
    }

    /**
     * Recomputes and redraws both charts from the current birthData, transitData and spinner
     * position. The progression chart is drawn first, then the transit chart. Each gets its own
     * ChartCalculator, has its three containers emptied, and is passed to drawChart. It runs from
     * onCreateView and again from onResume; emptying the containers keeps a rerun from stacking a
     * second set of views.
     */
    public final void refreshCharts() {
        // Natal Julian date from the stored fields, with the clock time folded into a decimal
        // hour.
        JulianDate natalTime = new JulianDate(this.birthData.year, this.birthData.month, this.birthData.day,
                this.birthData.hour + this.birthData.minute / 60.0 + this.birthData.second / 3600.0);

        // The decimal hour is also stored on transitData; for example, 9:15:00 gives 9.25.
        this.transitData.decimalHour = this.transitData.hour + this.transitData.minute / 60.0 + this.transitData.second / 3600.0;
        JulianDate transitTime = new JulianDate(
                this.transitData.year, this.transitData.month, this.transitData.day, this.transitData.decimalHour
        );

        // A new JulianDate is created on every run and set from natalTime. The day offset added
        // below therefore starts from the natal day each time instead of piling up across reruns.
        this.birthData.julianDate = new JulianDate();
        this.birthData.julianDate.setJulianDay(natalTime.julianDay);
        // The transit Julian date is rebuilt in the same way on every run.
        this.transitData.julianDate = new JulianDate();
        this.transitData.julianDate.setJulianDay(transitTime.julianDay);

        // Each selected year advances the natal date by one day.
        JulianDate progressedTime = this.birthData.julianDate;
        // progressedTime is the same object as birthData.julianDate, so this also moves the stored
        // natal Julian date. Position 0, the birth year, leaves it unchanged; position 34 adds 34
        // days.
        progressedTime.setJulianDay(
                progressedTime.julianDay + yearSpinner.getSelectedItemPosition()
        );

        // The progressed chart uses the advanced calendar date, but the natal clock time, place,
        // timezone and dst.
        ChartCalculator progressedViewer = new ChartCalculator(
                this.getContext(),
                progressedTime.day, progressedTime.month, progressedTime.year,
                this.birthData.hour, this.birthData.minute, this.birthData.second,
                this.birthData.longitude, this.birthData.latitude,
                this.birthData.timezone, this.birthData.dst
        );
        // Both compute calls run before drawChart, which reads this calculator's result and house
        // cusps.
        progressedViewer.computePlanets();
        progressedViewer.computeEventTime();
        // Label text without zero padding, in day/month/year order; for example, 5/3/1990 7:4:9.
        String progressedText = progressedTime.day + "/" + progressedTime.month
                + "/" + progressedTime.year + " " + this.birthData.hour + ":" + this.birthData.minute + ":" + this.birthData.second;

        // The details view and the three containers for the progression chart, its planet table
        // and its house table are looked up in rootView by id.
        TextView v = (TextView) this.rootView.findViewById(R.id.progressedDetails);
        LinearLayout l = (LinearLayout) this.rootView.findViewById(R.id.progressionChart);
        // Each container is emptied first because drawChart only adds views.
        l.removeAllViews();
        LinearLayout l1 = (LinearLayout) this.rootView.findViewById(R.id.progressionTable);
        l1.removeAllViews();
        LinearLayout l2 = (LinearLayout) this.rootView.findViewById(R.id.progressionTable2);
        l2.removeAllViews();
        // The progression chart is drawn with a literal title and details label.
        this.drawChart(progressedViewer, l, l1, l2, "Progression Chart", v, progressedText, "Progression Details: ");

        // The transit calculator takes transitData's calendar fields, clock time, place, timezone
        // and dst directly.
        ChartCalculator transitViewer = new ChartCalculator(this.getContext(),
                this.transitData.day, this.transitData.month, this.transitData.year,
                this.transitData.hour, this.transitData.minute, this.transitData.second,
                this.transitData.longitude, this.transitData.latitude, this.transitData.timezone, this.transitData.dst);
        // Same compute order as for the progression calculator, before drawing.
        transitViewer.computePlanets();
        transitViewer.computeEventTime();
        // Transit label in the same unpadded day/month/year h:m:s form.
        String text = this.transitData.day + "/" + this.transitData.month +
                "/" + this.transitData.year + " " + this.transitData.hour + ":" + this.transitData.minute
                + ":" + this.transitData.second;
        TextView v1 = (TextView) this.rootView.findViewById(R.id.transitDetails);
        LinearLayout l3 = (LinearLayout) this.rootView.findViewById(R.id.transitChart);
        // Cleared for the same reason as the progression containers: drawChart only adds.
        l3.removeAllViews();
        LinearLayout l4 = (LinearLayout) this.rootView.findViewById(R.id.transitTable);
        l4.removeAllViews();
        LinearLayout l5 = (LinearLayout) this.rootView.findViewById(R.id.transitTable2);
        l5.removeAllViews();

        // The transit details go to detailsView only when CHART_STYLE is not 0, as decided inside
        // drawChart.
        this.drawChart(transitViewer, l3, l4, l5, "Transit Chart", v1, text, "Transit Details: ");
    }

    /**
     * Sets up all shared state and then draws. It creates the shared calculator and board
     * settings, inflates the layout, and reads the natal and transit data from the arguments. It
     * can override the natal moment from a stored Julian day and fills the year spinner.
     * refreshCharts runs last, once every field it reads is set, and the layout is returned for
     * the fragment to show.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shared calculator and board settings must exist before refreshCharts, because
        // drawChart and buildTable read both.
        this.calculator = new ChartCalculator(this.getContext());
        this.settings = new BoardLayout(this.getContext());

        // Inflated with a null parent; the fragment attaches the returned view itself.
        this.rootView = inflater.inflate(R.layout.chart_fragment1, null);
        this.birthData = new BirthData2();
        // getArguments() must be non-null here. Missing int keys read as 0, missing double keys as
        // 0.0, and a missing filename as null.
        this.birthData.day = this.getArguments().getInt("day");
        this.birthData.month = this.getArguments().getInt("month");
        this.birthData.year = this.getArguments().getInt("year");
        this.birthData.hour = this.getArguments().getInt("hour");
        this.birthData.minute = this.getArguments().getInt("minute");
        this.birthData.second = this.getArguments().getInt("second");
        // Place coordinates, timezone and dst are kept as doubles and passed unchanged to every
        // ChartCalculator and PanchangaCalendar built from birthData.
        this.birthData.longitude = this.getArguments().getDouble("placeLongitude");
        this.birthData.latitude = this.getArguments().getDouble("placeLatitude");
        this.birthData.timezone = this.getArguments().getDouble("timezone");
        this.birthData.dst = this.getArguments().getDouble("dst");
        // A non-empty file name lets the natal moment be replaced below by a stored Julian day.
        this.birthData.fileName = this.getArguments().getString("filename");
        // Rotation for the house cusps; it is 0 when the argument is absent.
        this.rotation = this.getArguments().getInt("rotation");

        // The transit moment uses the same fields, from keys with a transit_ prefix; no file
        // override applies to it.
        this.transitData = new BirthData2();
        this.transitData.day = this.getArguments().getInt("transit_day");
        this.transitData.month = this.getArguments().getInt("transit_month");
        this.transitData.year = this.getArguments().getInt("transit_year");
        this.transitData.hour = this.getArguments().getInt("transit_hour");
        this.transitData.minute = this.getArguments().getInt("transit_minute");
        this.transitData.second = this.getArguments().getInt("transit_second");
        this.transitData.longitude = this.getArguments().getDouble("transit_placeLongitude");
        this.transitData.latitude = this.getArguments().getDouble("transit_placeLatitude");
        this.transitData.timezone = this.getArguments().getDouble("transit_timezone");
        this.transitData.dst = this.getArguments().getDouble("transit_dst");

        // The stored Julian day is loaded only for a non-empty file name. Otherwise it is 0.0,
        // which fails the check below and keeps the argument values.
        this.birthData.julianDay = (
                this.birthData.fileName != null && !this.birthData.fileName.isEmpty()
        ) ? this.calculator.loadJulianDay(this.birthData.fileName) : 0.0;

        // Only a value above 1 counts as a loaded day. Date and clock time then come from it,
        // while place, timezone and dst stay as given in the arguments.
        if (this.birthData.julianDay > 1) {
            JulianDate natalJd = new JulianDate();
            natalJd.setJulianDay(this.birthData.julianDay);
            this.birthData.day = natalJd.day;
            this.birthData.month = natalJd.month;
            this.birthData.year = natalJd.year;

            // The decimal hour is split by truncation. For example, 14.7625 gives hour 14 and
            // 0.7625 * 60 = 45.75 minutes.
            double _hours = natalJd.hour;
            int _whole = (int) _hours;
            double _fraction = _hours - _whole;
            double _minutes = _fraction * 60;
            // Whole minutes: 45 in the example.
            int _wholeMin = (int) _minutes;
            this.birthData.hour = _whole;
            this.birthData.minute = _wholeMin;

            // The leftover minute fraction, 0.75 in the example, times 60 gives 45 seconds, so
            // 14.7625 becomes 14:45:45.
            double _seconds = _minutes - _wholeMin;
            double _secondsFraction = _seconds * 60;
            // This truncates rather than rounds, so a value a hair below a whole second drops to
            // the lower second.
            int _wholeSeconds = (int) _secondsFraction;
            this.birthData.second = _wholeSeconds;
        }

        // Spinner from the inflated layout; refreshCharts later reads its position as a day
        // offset.
        this.yearSpinner = this.rootView.findViewById(R.id.progressedYear);

        // The listener receives this fragment and the value 1. It is attached before the adapter
        // and the initial selection are set.
        ItemSelectListener listener = new ItemSelectListener(this, 1);
        this.yearSpinner.setOnItemSelectedListener(listener);

        // One entry per year from the birth year to 2100 inclusive; for example, birth year 1990
        // gives 111 entries. A birth year after 2100 leaves the list empty.
        ArrayList<Integer> years = new ArrayList<>();
        for (int y = this.birthData.year; y <= 2100; y++) {
            years.add(y);
        }

        // Standard platform layouts for the closed spinner and its dropdown list.
        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(this.getContext(),
                android.R.layout.simple_spinner_item, years);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.yearSpinner.setAdapter(adapter);
        // The initial position is transit year minus birth year, so the first progression adds
        // that many days; for example, 2024 - 1990 = 34. It matches a list entry only when the
        // transit year lies between the birth year and 2100.
        this.yearSpinner.setSelection(this.transitData.year - this.birthData.year);

        // The first draw happens here, before the view is attached. It works because every lookup
        // goes through rootView rather than the fragment's attached view.
        this.refreshCharts();

        return this.rootView;
    }

    /**
     * Redraws on every resume. On first display this follows the draw already done in
     * onCreateView, and the emptied containers keep it from adding duplicates.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.refreshCharts();
    }
}
