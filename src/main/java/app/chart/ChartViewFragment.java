/*
 * Computes a chart from the fragment's arguments and draws it as a ChartView in chart1Layout.
 * onCreateView reads the birth fields, optionally overrides them from a stored Julian day, and
 * looks up a fixed table value when prashna is not -1. It then stores a ChartCalculator in
 * birthInfo.viewer and computes planets once. updateChart rebuilds the drawing from that shared
 * viewer; it runs on creation with false, on every radio change through ChartModeListener, and on
 * each resume with the checked button. updateChart relies on rootView, context, birthInfo,
 * calculator and style, which only onCreateView sets, so it must not run earlier.
 */
package app.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.astro.ChartCalculator;
import app.astro.ChartGrid;
import app.astro.DivisionalChart;
import app.astro.time.JulianDate;
import app.ui.Drawable2;
import chart.ChartView;
import app.util.StringUtils;

import com.tellato.brahmaved.R;

public class ChartViewFragment extends Fragment {
    public Context context;
    public BirthData2 birthInfo;
    public BoardLayout style;
    public ChartCalculator calculator;
    public View rootView;
    /**
     * Index into getHouseCusps() whose value becomes the lagna in updateChart.
     */
    public int rotation;
    /**
     * Set only when prashna is not -1, and then used in place of the cusp-based lagna; otherwise
     * it stays 0.0.
     */
    public double ayanamsa;

    /**
     * Redraws the chart. With rasi true, each planet is placed by house relative to the lagna
     * sign; with rasi false, it is placed by sign index from converted longitudes.
     */
    public final void updateChart(final boolean rasi) {
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.chart1Layout);
        // Clearing first keeps repeated calls from radio changes and resumes from stacking views.
        layout.removeAllViews();

        DivisionalChart engine = new DivisionalChart(context);
        double lagna = ((ChartCalculator) birthInfo.viewer).getHouseCusps()[rotation];
        // In prashna mode, the table value replaces the lagna and is written into the shared
        // result as ascendant and planetLongitudes[9]. The write persists in birthInfo.viewer, but
        // it stores the same value each call; planetLongitudes must have at least ten slots.
        if (birthInfo.prashna != -1) {
            lagna = ayanamsa;

            ChartResult result = (ChartResult) ((ChartCalculator) birthInfo.viewer).result;
            result.ascendant = lagna;
            result.planetLongitudes[9] = ayanamsa;
        }

        ChartGrid chartTable;
        if (rasi) {
            int[] rasiPositions = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
            // Slot 9 holds the lagna sign, the division longitude divided by 30 and truncated:
            // 95.0 gives 3. Slots 0 to 8 are filled for the nine planets below.
            rasiPositions[9] = (int) (engine.getDivisionLongitude(lagna, 0) / 30);
            for (int i = 0; i < 9; i++) {
                ChartCalculator viewer = (ChartCalculator) birthInfo.viewer;
                double planetLongitude = ((ChartResult) viewer.result).planetLongitudes[i];
                // The cusps are fetched and converted again on every pass, with identical results;
                // only the first twelve converted values are copied.
                double[] rawCusps = viewer.getHouseBounds();
                double[] cusps = new double[12];
                System.arraycopy(new DivisionalChart((Context) viewer.context).convertLongitudes(rawCusps, 0), 0, cusps, 0, 12);
                // The planet's distance past the twelfth cusp; each cusp is then measured from
                // that same cusp.
                double offset = ChartCalculator.normalizeDegrees(planetLongitude - cusps[11], 360);
                // first cusp past the planet, measured from the twelfth cusp
                int house = 0;
                // Finds the first cusp lying beyond the planet. With cusps[11] at 0, cusps[0] at
                // 30, cusps[1] at 60 and the planet at 45, offset is 45, cusp 0 measures 30 (not
                // beyond) and cusp 1 measures 60, so house is 1. Cusp 11 measures 0 and never
                // matches, so a planet beyond every cusp reaches the clamp at 11.
                while (true) {
                    if (house >= 12) {
                        house = 11;
                        break;
                    }
                    if (ChartCalculator.normalizeDegrees(cusps[house] - cusps[11], 360) > offset) {
                        break;
                    }
                    house++;
                }
                // The planet's cell comes from the lagna sign and the house just found, through
                // StringUtils.addMod with 12 as the last argument.
                rasiPositions[i] = StringUtils.addMod(rasiPositions[9], house, calculator, 12);
            }
            chartTable = new ChartGrid(context,
                    ((ChartResult) ((ChartCalculator) birthInfo.viewer).result).dignityFlags,
                    rasiPositions,
                    getResources().getStringArray(R.array.labels_planets_short),
                    ((ChartResult) ((ChartCalculator) birthInfo.viewer).result).planetLongitudes);
        } else {
            // Here the grid receives converted longitudes and their house indices, while the rasi
            // branch passes the raw longitudes.
            int[] signIndices = calculator.houseIndices(engine.convertLongitudes(((ChartResult) ((ChartCalculator) birthInfo.viewer).result).planetLongitudes, 0));
            chartTable = new ChartGrid(context,
                    ((ChartResult) ((ChartCalculator) birthInfo.viewer).result).dignityFlags,
                    signIndices,
                    getResources().getStringArray(R.array.labels_planets_short),
                    engine.convertLongitudes(((ChartResult) ((ChartCalculator) birthInfo.viewer).result).planetLongitudes, 0));
        }
        new ChartCalculator(context);
        new BoardLayout(context);
        // Each row from the grid must supply at least twelve entries, or the arraycopy calls below
        // throw.
        String[] mainRow = TextFormatter.toStringArray(chartTable.getMainRow());
        String[] planetNames = TextFormatter.toStringArray(chartTable.getRow(9));
        String[] charRow0 = TextFormatter.toStringArray(chartTable.getRow(0));
        String[] charRow1 = TextFormatter.toStringArray(chartTable.getRow(1));
        String[] charRow2 = TextFormatter.toStringArray(chartTable.getRow(2));
        String[] charRow3 = TextFormatter.toStringArray(chartTable.getRow(3));
        String[] charRow4 = TextFormatter.toStringArray(chartTable.getRow(4));
        String[] charRow5 = TextFormatter.toStringArray(chartTable.getRow(5));
        String[] charRow6 = TextFormatter.toStringArray(chartTable.getRow(6));

        ChartView chartView = new ChartView(context);
        // settings is the same BoardLayout as chartView.sizes; its wideMargin sets the body text
        // size below.
        BoardLayout settings = chartView.sizes = new BoardLayout(context);
        chartView.metrics = new ChartCalculator(context);
        PaintSet painter = new PaintSet(chartView);
        chartView.style = painter;
        chartView.type = "SUMMARY";
        painter.strokePaint = new Paint();
        painter.strokePaint.setColor(painter.textColor);
        painter.strokePaint.setStyle(Paint.Style.STROKE);
        painter.strokePaint.setStrokeWidth(painter.lineWidth);
        painter.strokePaint.setAntiAlias(true);
        painter.fillPaint = new Paint();
        painter.fillPaint.setColor(painter.highlightColor);
        painter.fillPaint.setStyle(Paint.Style.FILL);
        // An alpha of 50 out of 255 leaves the highlight fill about one-fifth opaque.
        painter.fillPaint.setAlpha(50);
        painter.subtitlePaint = new TextPaint();
        painter.subtitlePaint.setColor(context.getResources().getColor(R.color.chart_text));
        painter.subtitlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        painter.subtitlePaint.setTextSize(painter.textSize);
        painter.subtitlePaint.setAntiAlias(true);
        painter.subtitlePaint.setTypeface(Typeface.SANS_SERIF);
        painter.titlePaint = new TextPaint();
        painter.titlePaint.setColor(painter.titleColor);
        painter.titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        painter.titlePaint.setTextSize(painter.titleTextSize);
        painter.titlePaint.setFakeBoldText(true);
        painter.titlePaint.setAntiAlias(true);
        painter.titlePaint.setTypeface(Typeface.SANS_SERIF);
        painter.bodyPaint = new TextPaint();
        painter.bodyPaint.setColor(Color.BLACK);
        painter.bodyPaint.setFakeBoldText(true);
        painter.bodyPaint.setTextSize(settings.wideMargin);
        painter.bodyPaint.setAntiAlias(true);
        painter.bodyPaint.setTypeface(Typeface.SANS_SERIF);

        // Every icon index is a longitude's sign, found by dividing by 30 and truncating (200.5
        // gives 6). dayIcon and centerIcon use the lagna, and the following seven icons use
        // planets 0 to 6 in order.
        int houseIndex = (int) (engine.getDivisionLongitude(lagna, 0) / 30);
        // The copy goes into a new twelve-slot labels array created on the new Drawable2 in the
        // same expression.
        System.arraycopy(mainRow, 0, (painter.dayIcon = new Drawable2()).labels = new String[12], 0, 12);
        painter.dayIcon.index = houseIndex;
        System.arraycopy(planetNames, 0, (painter.centerIcon = new Drawable2()).labels = new String[12], 0, 12);
        painter.centerIcon.index = houseIndex;
        houseIndex = (int) (engine.getDivisionLongitude(((ChartResult) ((ChartCalculator) birthInfo.viewer).result).planetLongitudes[0], 0) / 30);
        System.arraycopy(charRow0, 0, (painter.nightIcon = new Drawable2()).labels = new String[12], 0, 12);
        painter.nightIcon.index = houseIndex;
        houseIndex = (int) (engine.getDivisionLongitude(((ChartResult) ((ChartCalculator) birthInfo.viewer).result).planetLongitudes[1], 0) / 30);
        System.arraycopy(charRow1, 0, (painter.startIcon = new Drawable2()).labels = new String[12], 0, 12);
        painter.startIcon.index = houseIndex;
        houseIndex = (int) (engine.getDivisionLongitude(((ChartResult) ((ChartCalculator) birthInfo.viewer).result).planetLongitudes[2], 0) / 30);
        System.arraycopy(charRow2, 0, (painter.endIcon = new Drawable2()).labels = new String[12], 0, 12);
        painter.endIcon.index = houseIndex;
        houseIndex = (int) (engine.getDivisionLongitude(((ChartResult) ((ChartCalculator) birthInfo.viewer).result).planetLongitudes[3], 0) / 30);
        System.arraycopy(charRow3, 0, (painter.leftIcon = new Drawable2()).labels = new String[12], 0, 12);
        painter.leftIcon.index = houseIndex;
        houseIndex = (int) (engine.getDivisionLongitude(((ChartResult) ((ChartCalculator) birthInfo.viewer).result).planetLongitudes[4], 0) / 30);
        System.arraycopy(charRow4, 0, (painter.rightIcon = new Drawable2()).labels = new String[12], 0, 12);
        painter.rightIcon.index = houseIndex;
        houseIndex = (int) (engine.getDivisionLongitude(((ChartResult) ((ChartCalculator) birthInfo.viewer).result).planetLongitudes[5], 0) / 30);
        System.arraycopy(charRow5, 0, (painter.upIcon = new Drawable2()).labels = new String[12], 0, 12);
        painter.upIcon.index = houseIndex;
        houseIndex = (int) (engine.getDivisionLongitude(((ChartResult) ((ChartCalculator) birthInfo.viewer).result).planetLongitudes[6], 0) / 30);
        System.arraycopy(charRow6, 0, (painter.downIcon = new Drawable2()).labels = new String[12], 0, 12);
        painter.downIcon.index = houseIndex;

        // The view is drawn once onto a throwaway 10x10 bitmap that is not kept.
        Bitmap destBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(destBitmap);
        chartView.draw(bitmapCanvas);
        // The height is five-thirds of the chart size: a size of 300 gives 500.
        double chartHeight = calculator.getChartSize() * 5 / 3;

        int configValue = calculator.getIntSetting("CHART_STYLE");
        int extraHeight;
        // Only CHART_STYLE values 1 and 2 add style.wideMargin to the height; any other value adds
        // nothing.
        if (configValue != 1 && configValue != 2) {
            extraHeight = 0;
        } else {
            extraHeight = style.wideMargin;
        }
        layout.addView(chartView, calculator.getChartSize(), (int) chartHeight + extraHeight);
    }

    /**
     * Reads the arguments, builds and computes the shared viewer, wires the mode radio group, and
     * draws the chart once with rasi false before returning the inflated root.
     */
    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        calculator = new ChartCalculator(getContext());

        style = new BoardLayout(getContext());
        birthInfo = new BirthData2();
        birthInfo.day = getArguments().getInt("day");
        birthInfo.month = getArguments().getInt("month");
        birthInfo.year = getArguments().getInt("year");
        birthInfo.hour = getArguments().getInt("hour");
        birthInfo.minute = getArguments().getInt("minute");
        birthInfo.second = getArguments().getInt("second");
        birthInfo.longitude = getArguments().getDouble("placeLongitude");
        birthInfo.latitude = getArguments().getDouble("placeLatitude");
        birthInfo.timezone = getArguments().getDouble("timezone");
        birthInfo.dst = getArguments().getDouble("dst");
        birthInfo.fileName = getArguments().getString("filename");
        // Callers pass -1 for no prashna. A missing key reads as 0, which is not -1, and would
        // index the table below at -1.
        birthInfo.prashna = getArguments().getInt("prashna");
        rotation = getArguments().getInt("rotation");

        double julianDay;
        if (birthInfo.fileName == null || birthInfo.fileName.isEmpty()) {
            julianDay = 0;
        } else {
            julianDay = calculator.loadJulianDay(birthInfo.fileName);
        }
        birthInfo.julianDay = julianDay;
        // Same override as in the other chart fragment: a loaded Julian day above 1 replaces the
        // date, and its fractional hour is split by truncation.
        if (birthInfo.julianDay > 1) {
            JulianDate jd = new JulianDate();
            jd.setJulianDay(birthInfo.julianDay);
            birthInfo.day = jd.day;
            birthInfo.month = jd.month;
            birthInfo.year = jd.year;

            birthInfo.hour = (int) jd.hour;
            birthInfo.minute = (int) ((jd.hour - birthInfo.hour) * 60);
            birthInfo.second = (int) (((jd.hour - birthInfo.hour) * 60 -
                    (double) birthInfo.minute) * 60);
        }

        if (birthInfo.prashna != -1) {
            double[] prashnaAyanamsa = new double[]{0.0, 0.777777778, 3.0, 3.666666667, 4.777777778, 5.555555556, 7.555555556, 9.333333333,
                    11.44444445, 13.33333335, 15.55555556, 16.22222225, 17.33333335, 18.11111115, 20.11111115,
                    21.88888889, 24.0, 25.88888889, 26.66666667, 27.33333335, 28.44444445, 29.22222225, 30.0,
                    31.22222225, 33.0, 35.11111115, 37.00000001, 37.77777778, 40.0, 41.11111115, 41.88888889,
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
                    349.3333335, 351.5555556, 352.2222225, 353.3333335, 354.1111115, 356.1111115, 357.8888889};
            // prashna is 1-based, so 1 selects the first entry; it must lie between 1 and the
            // table length.
            ayanamsa = prashnaAyanamsa[birthInfo.prashna - 1];
        }

        // Kept for updateChart, which builds its views and calculators from this context.
        context = getContext();
        birthInfo.viewer = new ChartCalculator(context,
                birthInfo.day,
                birthInfo.month,
                birthInfo.year,
                birthInfo.hour,
                birthInfo.minute,
                birthInfo.second,
                birthInfo.longitude,
                birthInfo.latitude,
                birthInfo.timezone,
                birthInfo.dst);
        ((ChartCalculator) birthInfo.viewer).computePlanets();

        rootView = inflater.inflate(R.layout.template_chart, null);
        RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.chartModeRadio);
        // The listener holds this fragment and calls updateChart on each selection change.
        radioGroup.setOnCheckedChangeListener(new ChartModeListener(this));
        // The first draw always takes the non-rasi branch, whatever button the layout starts with
        // checked.
        updateChart(false);
        return (rootView);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume follows onCreateView, so on first display the chart is rebuilt here to match
        // the checked button.
        RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.chartModeRadio);
        int selectedId = radioGroup.getCheckedRadioButtonId();
        boolean rasi = selectedId == R.id.chartModeRadio1;
        updateChart(rasi);
    }
}
