/*
 * Builds three bar tables of strength for a birth or prashna chart. Birth data comes from the
 * fragment arguments, or from a Julian day stored in the named file. ChartCalculator then computes
 * planet longitudes, and the ascendant is replaced from a fixed table when prashna is set. A
 * per-planet divisional dignity score fills the first table, and ChartAnalysis supplies seven
 * planet strengths and twelve house strengths for the other two. Each table is filled, drawn once
 * and then added to a container whose height depends on its longest bar, so the filling must
 * finish before the add.
 */
package app.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.astro.ChartCalculator;
import app.chart.ChartData;
import app.astro.DivisionalChart;
import app.astro.VargaTable;
import app.astro.time.JulianDate;

import com.tellato.brahmaved.R;

import java.util.Locale;

public class ShadbalaFragment extends Fragment {

    /**
     * Used here only to read a saved Julian day from the file named in the arguments.
     */
    public ChartCalculator helper;
    /**
     * Supplies the bar unit largeSize and the margins and stroke widths that size each table's
     * container.
     */
    public BoardLayout settings;
    public BirthData2 chartInput;
    public Context context;
    /**
     * Ascendant longitude in degrees picked for the prashna number; set only when prashna is not
     * -1.
     */
    public double planetOffset;

    public ShadbalaFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        helper = new ChartCalculator(getContext());
        settings = new BoardLayout(getContext());
        chartInput = new BirthData2();
        chartInput.day = getArguments().getInt("day");
        chartInput.month = getArguments().getInt("month");
        chartInput.year = getArguments().getInt("year");
        chartInput.hour = getArguments().getInt("hour");
        chartInput.minute = getArguments().getInt("minute");
        chartInput.second = getArguments().getInt("second");
        chartInput.longitude = getArguments().getDouble("placeLongitude");
        chartInput.latitude = getArguments().getDouble("placeLatitude");
        chartInput.timezone = getArguments().getDouble("timezone");
        chartInput.dst = getArguments().getDouble("dst");
        chartInput.fileName = getArguments().getString("filename");
        chartInput.prashna = getArguments().getInt("prashna");
        // A non-empty file name makes the stored Julian day replace the date in the arguments;
        // without one, julianDay is 0, which the next check treats as absent.
        if (chartInput.fileName != null && !chartInput.fileName.isEmpty()) {
            chartInput.julianDay = helper.loadJulianDay(chartInput.fileName);
        } else {
            chartInput.julianDay = 0;
        }
        // Values of 1 or less keep the argument date. Otherwise the decoded decimal hour is split
        // by truncation, so 14.75 gives hour 14, minute 45, second 0.
        if (chartInput.julianDay > 1) {
            JulianDate date = new JulianDate();
            date.setJulianDay(chartInput.julianDay);
            chartInput.day = date.day;
            chartInput.month = date.month;
            chartInput.year = date.year;
            int h = (int) date.hour;
            int m = (int) ((date.hour - h) * (double) 60);
            chartInput.hour = h;
            chartInput.minute = m;
            chartInput.second = (int) ((((date.hour - h) * (double) 60) - m) * (double) 60);
        }
        if (chartInput.prashna != -1) {
            // Prashna numbers are 1-based, so 1 reads the first entry; any value other than -1
            // outside the table's range throws ArrayIndexOutOfBoundsException.
            int index = chartInput.prashna - 1;
            // Ascendant longitude for each prashna number
            planetOffset = (new double[]{0.0, 0.777777778, 3.0, 3.666666667, 4.777777778, 5.555555556, 7.555555556,
                    9.333333333, 11.44444445, 13.33333335, 15.55555556, 16.22222225, 17.33333335, 18.11111115,
                    20.11111115, 21.88888889, 24.0, 25.88888889, 26.66666667, 27.33333335, 28.44444445, 29.22222225,
                    30.0, 31.22222225, 33.0, 35.11111115, 37.00000001, 37.77777778, 40.0, 41.11111115, 41.88888889,
                    43.88888889, 45.66666667, 47.77777778, 49.66666667, 50.44444445, 52.66666667, 53.33333335,
                    54.11111115, 56.11111115, 57.88888889, 60.0, 61.88888889, 62.66666667, 64.88888889, 65.55555556,
                    66.66666667, 68.66666667, 70.44444445, 72.55555556, 74.44444445, 75.22222225, 77.44444445,
                    78.11111115, 79.22222225, 80.0, 81.77777778, 83.88888889, 85.77777778, 86.55555556, 88.7778,
                    89.44444445, 90.0, 90.55555556, 91.33333335, 93.33333335, 95.44444445, 97.33333335, 98.11111115,
                    100.3333335, 101.0, 102.1111115, 102.8888889, 104.8888889, 106.6666667, 108.5558335, 109.3333335,
                    111.5555556, 112.2222225, 113.3333335, 114.1111115, 116.1111115, 117.8888889, 120.0, 120.7777778,
                    123.0, 123.6666667, 124.7777778, 125.5555556, 127.5555556, 129.3333335, 131.4444445, 133.3333335,
                    135.5555556, 136.2222225, 137.3333335, 138.1111115, 140.1111115, 141.8888889, 144.0, 145.8888889,
                    146.6666667, 147.3333335, 148.4444445, 149.2222225, 150.0, 151.2222225, 153.0, 155.1111115, 157.0,
                    157.7777778, 160.0, 161.1111115, 161.8888889, 163.8888889, 165.6666667, 167.7777778, 169.6666667,
                    170.4444445, 172.6666667, 173.3333335, 174.1111115, 176.1111115, 177.8888889, 180.0, 181.8888889,
                    182.6666667, 184.8888889, 185.5555556, 186.6666667, 188.6666667, 190.4444445, 192.5555556,
                    194.4444445, 195.2222225, 197.4444445, 198.1111115, 199.2222225, 200.0, 201.7777778, 203.8888889,
                    205.7777778, 206.5555556, 208.7777778, 209.4444445, 210.0, 210.5555556, 211.3333335, 213.3333335,
                    215.4444445, 217.3333335, 218.1111115, 220.3333335, 221.0, 222.1111115, 222.8888889, 224.8888889,
                    226.6666667, 228.5555556, 229.3333335, 231.5555556, 232.2222225, 233.3333335, 234.1111115,
                    236.1111115, 237.8888889, 240.0, 240.7777778, 243.0, 243.6666667, 244.7777778, 245.8888889,
                    247.5555556, 249.3333335, 251.4444445, 253.3333335, 255.5555556, 256.2222225, 257.3333335,
                    258.1111115, 260.1111115, 261.8888889, 264.0, 265.8888889, 266.6666667, 267.3333335, 268.4444445,
                    269.2222225, 270.0, 271.2222225, 273.0, 275.1111115, 277.0, 277.7777778, 280.0, 281.1111115,
                    281.8888889, 283.8888889, 285.6666667, 287.7777778, 289.6666667, 290.7777778, 292.6666667,
                    293.3333335, 294.1111115, 296.1111115, 297.8888889, 300.0, 301.8888889, 302.6666667, 304.8888889,
                    305.5555556, 306.6722225, 308.6666667, 310.4444445, 312.5555556, 314.4444445, 315.2222225,
                    317.4444445, 318.1111115, 319.2222225, 320.0, 321.7777778, 323.8888889, 325.7777778, 326.5555556,
                    328.7777778, 329.4444445, 330.0, 330.5555556, 331.3333335, 333.3333335, 335.4444445, 337.3333335,
                    338.1111115, 340.3333335, 341.0, 342.1111115, 342.8888889, 344.8888889, 346.6666667, 348.5555556,
                    349.3333335, 351.5555556, 352.2222225, 353.3333335, 354.1111115, 356.1111115, 357.8888889})[index];
        }
        context = getContext();
        // Hour, minute and second are folded back into a decimal hour, so 14:45:00 becomes 14.75.
        chartInput.julianDate = new JulianDate(chartInput.year, chartInput.month, chartInput.day, chartInput.hour + (double) chartInput.minute / 60 + (double) chartInput.second / 3600);
        chartInput.viewer = new ChartCalculator(context, chartInput.day, chartInput.month, chartInput.year, chartInput.hour, chartInput.minute, chartInput.second, chartInput.longitude, chartInput.latitude, chartInput.timezone, chartInput.dst);
        // Fills viewer.result, which every later step reads, so it must run before the prashna
        // override and the table building.
        chartInput.viewer.computePlanets();
        // Overriding after computePlanets replaces the computed ascendant. Slot 9 of
        // planetLongitudes gets the same value, so the copy taken below and ChartAnalysis see it
        // too.
        if (chartInput.prashna != -1) {
            ((ChartResult) chartInput.viewer.result).ascendant = planetOffset;
            ((ChartResult) chartInput.viewer.result).planetLongitudes[9] = planetOffset;
        }

        View rootView = inflater.inflate(R.layout.shadbala_fragment_layout, null);
        Context ctx = getContext();
        double[] values = ((ChartResult) chartInput.viewer.result).planetLongitudes;
        // Holds the inputs of the divisional strength calculation
        ChartCalculator planetType = new ChartCalculator();
        // The calculator is assembled by hand. Config, input, result, state and context are set
        // here and read back through casts in the planet loop, so each must hold the type the loop
        // casts to.
        planetType.config = new BoardLayout(ctx);
        ChartData chartData = new ChartData();
        planetType.input = chartData;
        planetType.result = new VargaTable();
        planetType.state = new ChartCalculator(ctx);
        planetType.context = ctx;
        chartData.longitudes = new double[values.length];
        // A copy, so the divisional work below cannot change the chart result.
        System.arraycopy(values, 0, chartData.longitudes, 0, values.length);
        chartData.signs = new int[values.length];
        // The sign index is the truncated longitude over 30, so 75.5° gives 2.
        for (int i = 0; i < values.length; i++) {
            ((int[]) ((ChartData) planetType.input).signs)[i] = (int) (values[i] / 30.0);
        }

        ChartTableView tableView;
        Point point = new Point();
        Context viewContext = getContext();
        // Nine rows, one per planet index 0–8, matching the loop bound below.
        tableView = new ChartTableView(viewContext, 9);
        ChartRow[] planetRows = tableView.rows;
        // point receives the display size, and point.x is used as each table's width.
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        // Largest extra bar length in pixels across the rows; it is added to the container height.
        int maxPlanetShift = 0;

        /**
         * Calculation of Planet Dignities.
         * */

        float pointWeights[] = {
                6, 2, 4, 5, 2, 1
        };
        // Each weight set pairs entry by entry with a list of division indices in its loop below
        // (6, 7, 10 and 16 entries). Each set sums to 20, the score a planet earns when it rules
        // its own sign in every listed division.
        float pointPLanetSup[] = {
                5, 2, 3, 2.5f, 4.5f, 2, 1

        };
        float pointD10[] = {
                3, 1.5f, 1.5f, 1.5f, 1.5f, 1.5f, 1.5f, 1.5f, 1.5f, 5
        };
        float pointAll[] = {
                3.5f, 1, 1, 3, 0.5f, 1, 0.5f, 0.5f, 2, 4, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f
        };
        // The nine planets are scored in turn, all reusing the one VargaTable held in
        // planetType.result.
        for (int plnt = 0; plnt < 9; plnt++) {
            VargaTable vargaTable = (VargaTable) planetType.result;
            // Reallocated for each planet; slot d holds this planet's sign in division d.
            vargaTable.zodiacSigns = new int[16];
            DivisionalChart division = new DivisionalChart((Context) planetType.context);
            ChartData source = (ChartData) planetType.input;
            // getAllDivisionLongitudes must return at least 16 longitudes for this planet.
            double divisionOriginalLongitudes[] = division.getAllDivisionLongitudes(((double[]) source.longitudes)[plnt]);
            // Sign of the planet in each of the 16 divisional charts
            for (int k = 0; k < 23; k++) {
                ((int[]) vargaTable.zodiacSigns)[k] = (int) (divisionOriginalLongitudes[k] / 30.0);
                // The break after slot 15 ends the loop, so 16 slots are filled although the bound
                // reads 23.
                if (k + 1 == 16) {
                    break;
                }
            }
            int i, j;

            ChartCalculator calculator = (ChartCalculator) planetType.state;
            // With this option on, planet relationships are worked out separately from each
            // division's own signs. Otherwise the birth-chart relationships are reused for all 16
            // divisions.
            boolean specificToDivision = calculator.isEnabled("VIMSHOPAKA_PLANET_REL_SPECIFIC_TO_DIV");

            // One row per division and one column per planet; entries are the relationship values
            // later passed to getDignityScore.
            vargaTable.planetsRelativeIndex = new int[16][9];

            for (int div = 0; div < 16; ++div) {
                if (specificToDivision) {
                    // All planet longitudes are mapped into division div and truncated to sign
                    // indices the same way as above.
                    double[] customDivision = division.convertLongitudes((double[]) source.longitudes, div);
                    int[] customDivisionInts = new int[customDivision.length];
                    for (int k = 0; k < customDivision.length; ++k) {
                        customDivisionInts[k] = (int) (customDivision[k] / 30.0D);
                    }
                    // Only the first nine entries returned by getDivisionPlanets are kept, so it
                    // must return at least nine.
                    System.arraycopy(calculator.getDivisionPlanets(plnt, customDivisionInts), 0, ((int[][]) vargaTable.planetsRelativeIndex)[div], 0, 9);
                } else if (div == 0) {
                    // Without the option, row 0 is computed once from the birth signs and rows
                    // 1–15 copy it.
                    System.arraycopy(calculator.getDivisionPlanets(plnt, (int[]) source.signs), 0, ((int[][]) vargaTable.planetsRelativeIndex)[div], 0, 9);
                } else {
                    int[][] matrix = (int[][]) vargaTable.planetsRelativeIndex;
                    System.arraycopy(matrix[0], 0, matrix[div], 0, matrix[0].length);
                }
            }
            BoardLayout planetSettings = (BoardLayout) planetType.config;
            double[] scores = new double[4];
            double totalSum = 0;
            // pointPlanet holds division indices. Each one picks both the slot of zodiacSigns and
            // the row of planetsRelativeIndex.
            int pointPlanet[] = {0, 1, 2, 5, 7, 12};
            // i and j advance together, so weight i always pairs with division pointPlanet[i].
            for (j = 0, i = 0; i < pointWeights.length; i++, j++) {
                int pplnt = pointPlanet[j];
                int psign = ((int[]) vargaTable.zodiacSigns)[pplnt];
                // pairIndices (the sign lords) must map every sign 0–11 to a planet index 0–8, since it indexes the 9
                // columns below.
                int zodiacSign = planetSettings.pairIndices[psign];
                // A planet that rules its own sign in the division scores the full weight, for
                // example 6 for the first division.
                if (plnt == zodiacSign) {
                    totalSum += pointWeights[i];
                    continue;
                }
                // Otherwise the weight goes to getDignityScore together with the relationship
                // between this planet and the sign's lord in that division.
                int dignExp = ((int[][]) vargaTable.planetsRelativeIndex)[pplnt][zodiacSign];
                totalSum += planetType.getDignityScore(dignExp, pointWeights[i]);
            }
            scores[0] = totalSum;
            totalSum = 0;
            // The same sum, repeated over seven divisions.
            pointPlanet = new int[]{0, 1, 2, 5, 7, 12, 4};
            for (j = 0, i = 0; i < pointPLanetSup.length; i++, j++) {
                int pplnt = pointPlanet[j];
                int psign = ((int[]) vargaTable.zodiacSigns)[pplnt];
                int zodiacSign = planetSettings.pairIndices[psign];
                if (plnt == zodiacSign) {
                    totalSum += pointPLanetSup[i];
                    continue;
                }
                int dignExp = ((int[][]) vargaTable.planetsRelativeIndex)[pplnt][zodiacSign];
                totalSum += planetType.getDignityScore(dignExp, pointPLanetSup[i]);
            }
            scores[1] = totalSum;
            totalSum = 0;
            // The same sum over ten divisions.
            pointPlanet = new int[]{0, 1, 2, 5, 7, 12, 4, 6, 8, 15};
            for (j = 0, i = 0; i < pointD10.length; i++, j++) {
                int pplnt = pointPlanet[j];
                int psign = ((int[]) vargaTable.zodiacSigns)[pplnt];
                int zodiacSign = planetSettings.pairIndices[psign];
                if (plnt == zodiacSign) {
                    totalSum += pointD10[i];
                    continue;
                }
                int dignExp = ((int[][]) vargaTable.planetsRelativeIndex)[pplnt][zodiacSign];
                totalSum += planetType.getDignityScore(dignExp, pointD10[i]);
            }
            scores[2] = totalSum;

            totalSum = 0;
            // The same sum over all sixteen divisions, each index used once.
            pointPlanet = new int[]{0, 1, 2, 5, 7, 12, 4, 6, 8, 15, 3, 9, 10, 11, 13, 14};
            for (j = 0, i = 0; i < pointAll.length; i++, j++) {
                int pplnt = pointPlanet[j];
                int psign = ((int[]) vargaTable.zodiacSigns)[pplnt];
                int zodiacSign = planetSettings.pairIndices[psign];
                if (plnt == zodiacSign) {
                    totalSum += pointAll[i];
                    continue;
                }
                int dignExp = ((int[][]) vargaTable.planetsRelativeIndex)[pplnt][zodiacSign];
                totalSum += planetType.getDignityScore(dignExp, pointAll[i]);
            }
            scores[3] = totalSum;

            // Only the six-division sum drives the first table's bar, text and color.
            double score = scores[0];
            int lenth = 1;
            double shift = lenth * score;
            // Example: score 12.5 with largeSize 8 gives drawLen 100.
            int drawLen = (int) (shift * settings.largeSize);
            if (maxPlanetShift < (int) (settings.largeSize * shift)) {
                maxPlanetShift = (int) (settings.largeSize * shift);
            }
            // Every bar starts at five largeSize units, and the score adds the rest.
            planetRows[plnt].barLength = 5 * settings.largeSize + drawLen;
            // Two decimals followed by a percent sign, so 12.5 shows as 12.50%.
            planetRows[plnt].subtitle = String.format(Locale.US, "%2.2f", score) + "%";
            planetRows[plnt].value = getResources().getStringArray(R.array.str_planets)[plnt];

            planetRows[plnt].textColor = getResources().getColor(R.color.boardTextColor, null);
            planetRows[plnt].highlightColor = getResources().getColor(R.color.normalHighlightTextColor, null);
            // Color bands: 15 and up is high, 10 and up medium-high, 5 and up medium, below 5 low,
            // so 12.5 falls in medium-high.
            if (score >= 15) {
                planetRows[plnt].barColor = getResources().getColor(R.color.shadbalaColorHigh, null);
            } else if (score >= 10) {
                planetRows[plnt].barColor = getResources().getColor(R.color.shadbalaColorMedHigh, null);
            } else if (score >= 5) {
                planetRows[plnt].barColor = getResources().getColor(R.color.shadbalaColorMed, null);
            } else {
                planetRows[plnt].barColor = getResources().getColor(R.color.shadbalaColorLow, null);
            }
        }

        /**
         * End of section*/

        tableView.setContent(getResources().getString(R.string.planet_strength), point.x, (int) getResources().getDimension(R.dimen.medium_text));

        // The table is drawn once onto a 10×10 bitmap before being placed in the layout; the
        // bitmap is not read afterwards.
        Bitmap bmp = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        tableView.draw(canvas);
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.planets_container);
        linearLayout.setVisibility(View.VISIBLE);
        // Old views are cleared so this container holds only this table.
        linearLayout.removeAllViews();
        // Container height is fixed layout sizes plus maxPlanetShift, so the longest bar decides
        // how tall the table gets.
        linearLayout.addView(tableView, point.x, settings.largeSize * 5 + settings.smallSize * 2 + settings.outerPadding + settings.wideMargin * 3 + settings.largeSize * 7 + settings.strokeWidth * 2 + maxPlanetShift);
        double[] cusps = chartInput.viewer.getHouseCusps();
        // Uses the same chart time, place and planet positions, including any prashna ascendant,
        // plus the house cusps.
        ChartAnalysis util = new ChartAnalysis(context,
                chartInput.julianDate,
                chartInput.longitude,
                chartInput.latitude,
                chartInput.timezone,
                chartInput.dst,
                ((ChartResult) chartInput.viewer.result).planetLongitudes,
                ((ChartResult) chartInput.viewer.result).planetLatitudes,
                cusps);
        BoardLayout utilSettings = util.settings;
        tableView = new ChartTableView(context, 7);
        planetRows = tableView.rows;
        // Reset so the second table's height reflects only its own bars.
        maxPlanetShift = 0;
        for (int i = 0; i < 7; i++) {
            // Strength over the planet's scale. For example, 6.0 over 5.0 gives 1.2, shown as
            // 120.00%, with a bar 17 largeSize units long and the high color.
            double factor = util.getPlanetStrength(i) / utilSettings.scales[i];
            double scaled = 10 * factor;
            if (maxPlanetShift < (int) (settings.largeSize * scaled)) {
                maxPlanetShift = (int) (settings.largeSize * scaled);
            }
            planetRows[i].barLength = 5 * settings.largeSize + (int) (scaled * settings.largeSize);
            planetRows[i].suffix = String.format(Locale.US, "%2.2f", util.getPlanetStrength(i));
            planetRows[i].subtitle = String.format(Locale.US, "%2.2f", factor * 100) + "%";
            String[] strengthNames = getResources().getStringArray(R.array.str_strength);
            // Rank among all planets, 1 being the strongest
            double ratio = util.getPlanetStrength(i) / utilSettings.scales[i];
            // Rank is one plus the count of planets with a strictly greater ratio, so ties share a
            // rank: ratios 1.2, 0.8, 1.2 rank 1, 3, 1. str_strength needs at least seven names
            // here.
            int rank = 1;
            for (int k = 0; k < 7; k++) {
                if (ratio < util.getPlanetStrength(k) / utilSettings.scales[k]) {
                    rank++;
                }
            }
            planetRows[i].label = strengthNames[rank - 1];
            planetRows[i].value = getResources().getStringArray(R.array.left_col_row)[i];
            planetRows[i].textColor = getResources().getColor(R.color.boardTextColor);
            planetRows[i].highlightColor = getResources().getColor(R.color.normalHighlightTextColor);
            // Planets at or above their scale get the high color; the rest get medium.
            if (factor >= 1)
                planetRows[i].barColor = getResources().getColor(R.color.shadbalaColorHigh);
            else
                planetRows[i].barColor = getResources().getColor(R.color.shadbalaColorMed);

        }
        tableView.setContent(getResources().getString(R.string.planet_strength_full), point.x, -1);
        bmp = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bmp);
        tableView.draw(canvas);
        // This container receives both the planet and house tables, and it is cleared once here,
        // before the first.
        linearLayout = (LinearLayout) rootView.findViewById(R.id.planets_data_container);
        linearLayout.removeAllViews();
        linearLayout.addView(tableView, point.x, settings.largeSize * 5 + settings.smallSize * 2 + settings.outerPadding + settings.wideMargin * 3 + settings.largeSize * 7 + settings.strokeWidth * 2 + maxPlanetShift);
        tableView = new ChartTableView(context, 12);
        planetRows = tableView.rows;
        maxPlanetShift = 0;
        // House strength is used raw and doubled for the bar, so 7.5 adds 15 largeSize units.
        for (int i = 0; i < 12; i++) {
            double factor = util.getHouseStrength(i);
            double scaled = 2 * factor;
            if (maxPlanetShift < (int) (settings.largeSize * scaled)) {
                maxPlanetShift = (int) (settings.largeSize * scaled);
            }
            planetRows[i].barLength = 5 * settings.largeSize + (int) (scaled * settings.largeSize);
            planetRows[i].subtitle = String.format(Locale.US, "%2.2f", factor);
            String[] strengthNames = getResources().getStringArray(R.array.str_strength);
            // Rank among all houses, 1 being the strongest
            double houseStrength = util.getHouseStrength(i);
            // The same tie-sharing rank over twelve houses, so str_strength needs at least twelve
            // names.
            int rank = 1;
            for (int k = 0; k < 12; k++) {
                if (houseStrength < util.getHouseStrength(k)) {
                    rank++;
                }
            }
            planetRows[i].label = strengthNames[rank - 1];
            // Houses are labeled starting from 1.
            planetRows[i].value = String.valueOf(i + 1);
            planetRows[i].textColor = getResources().getColor(R.color.boardTextColor);
            planetRows[i].highlightColor = getResources().getColor(R.color.boardTextColor);
            planetRows[i].barColor = getResources().getColor(R.color.shadbalaHouseColor);
        }
        tableView.setContent(getResources().getString(R.string.planet_strength_houses), point.x, settings.wideMargin - 2);
        bmp = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bmp);
        tableView.draw(canvas);

        // Added after the planet table in the same container, with one fewer wideMargin in its
        // height.
        linearLayout.addView(tableView, point.x, settings.largeSize * 5 + settings.smallSize * 2 + settings.outerPadding + settings.wideMargin * 2 + settings.largeSize * 7 + settings.strokeWidth * 2 + maxPlanetShift);
        return rootView;
    }

}
