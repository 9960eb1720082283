/*
 * Responds to a checkbox or switch by doing one of three things, chosen by the kind value given at
 * construction. Kind 0 computes two birth charts and fills the matching result panel of
 * StellarMatchingDetails when checked, or empties that panel when unchecked. Kind 1 asks a
 * ChartRows target to rebuild its chart views. Any other kind enables or disables a spinner and a
 * text field on a preferences screen. All the chart work reads and replaces fields on the shared
 * ChartRenderer held by the details screen, so the order of calls in the kind 0 branch matters.
 */
package app.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.astro.ChartCalculator;
import app.astro.DivisionalChart;
import app.util.StringUtils;
import chart.ChartMatcher;
import chart.ChartSummary;

import com.tellato.brahmaved.StellarMatchingDetails;
import com.tellato.brahmaved.preferences;

import java.util.Locale;

/**
 * One listener type serves several screens: kind picks the branch, and target is cast to the type
 * that branch expects, so a target of the wrong type throws ClassCastException only when the box
 * is toggled.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Branch selector: 0 and 1 have their own branches, and every other value, negative ones
     * included, falls to default.
     */
    public final int kind;
    /**
     * Receiver of the work, held as Object; it must be a StellarMatchingDetails for kind 0, a
     * ChartRows for kind 1 and a preferences screen otherwise.
     */
    public final Object target;

    /**
     * Stores both values unchecked; a mismatch between switchType and target type shows up only in
     * onCheckedChanged.
     */
    public CheckChangeListener(Object target, int switchType) {
        this.kind = switchType;
        this.target = target;
    }

    /**
     * Runs on each check state change and does all of its work synchronously on the calling
     * thread, so the kind 0 path computes and lays out both charts before it returns.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Kind 0 drives the matching result panel and kind 1 rebuilds ChartRows' charts. Any
        // other value toggles two preference inputs.
        switch (kind) {
            case 0: {
                StellarMatchingDetails details = (StellarMatchingDetails) target;
                if (isChecked) {
                    // The panel container is emptied before anything is computed, so if a later
                    // step throws, the panel stays blank rather than showing stale results.
                    LinearLayout lay = (LinearLayout) details.findViewById(2131297848);
                    lay.removeAllViews();
                    // math and tables are replaced with fresh instances on each check, so settings
                    // read through them later (CHART_STYLE, chart size, stroke width, margins)
                    // reflect their current values.
                    ChartRenderer chartRenderer = details.resultPopup;
                    Context context = chartRenderer.context;
                    chartRenderer.math = new ChartCalculator(context);
                    chartRenderer.tables = new BoardLayout(context);
                    ChartInfo chartInfoA = chartRenderer.chartInfoA;
                    int yearA = chartInfoA.year;
                    int monthA = chartInfoA.month;
                    int dayA = chartInfoA.day;
                    int hourA = chartInfoA.hour;
                    int minuteA = chartInfoA.minute;
                    int secondA = chartInfoA.second;
                    double timeZoneA = chartInfoA.timezone;
                    double latitudeA = chartInfoA.latitude;
                    double longitudeA = chartInfoA.longitude;
                    double dstOffsetA = chartInfoA.dst;
                    Context context2 = chartRenderer.context;
                    // The constructor takes day, month, year and longitude before latitude, which
                    // differs from the order the fields are read above; computePlanets must run
                    // before result is cast and read below.
                    chartRenderer.chartDataA = new ChartCalculator(context2, dayA, monthA, yearA, hourA, minuteA, secondA, longitudeA, latitudeA, timeZoneA, dstOffsetA);
                    chartRenderer.chartDataA.computePlanets();
                    ChartInfo chartInfoB = chartRenderer.chartInfoB;
                    int yearB = chartInfoB.year;
                    int monthB = chartInfoB.month;
                    int dayB = chartInfoB.day;
                    int hourB = chartInfoB.hour;
                    int minuteB = chartInfoB.minute;
                    int secondB = chartInfoB.second;
                    double timeZoneB = chartInfoB.timezone;
                    double latitudeB = chartInfoB.latitude;
                    double longitudeB = chartInfoB.longitude;
                    double dstOffsetB = chartInfoB.dst;
                    Context context3 = chartRenderer.context;
                    chartRenderer.chartDataB = new ChartCalculator(context3, dayB, monthB, yearB, hourB, minuteB, secondB, longitudeB, latitudeB, timeZoneB, dstOffsetB);
                    chartRenderer.chartDataB.computePlanets();
                    // Runs for both people before any later read of ascendant, ascendantDegrees,
                    // signTotals or moonPresent from the two ChartInfo objects.
                    chartRenderer.computeAscendantData(chartRenderer.chartInfoA);
                    chartRenderer.computeAscendantData(chartRenderer.chartInfoB);
                    View pm1 = chartRenderer.rootView;
                    TextView desc1 = (TextView) pm1.findViewById(2131296537);
                    TextView charttop = (TextView) pm1.findViewById(2131296538);
                    TextView charttop3 = (TextView) pm1.findViewById(2131297033);
                    TextView charttop4 = (TextView) pm1.findViewById(2131296535);
                    TextView charttop5 = (TextView) pm1.findViewById(2131296536);
                    TextView rudratop = (TextView) pm1.findViewById(2131296504);
                    // The first header gets A's name, while charttop4 gets B's; names must be
                    // non-null or toUpperCase throws.
                    desc1.setText(chartRenderer.chartInfoA.name.toUpperCase());
                    // planetLongitudes[1] is the body this code treats as the Moon; its pada index
                    // is zero-based, so the text adds one, e.g. index 2 shows as "<nakshatra>, 3".
                    int subIndexA = chartRenderer.math.getPadaIndex(((ChartResult) chartRenderer.chartDataA.result).planetLongitudes[1]);
                    charttop.setText(context.getResources().getStringArray(2130903171)[chartRenderer.math.getNakshatraIndex(((ChartResult) chartRenderer.chartDataA.result).planetLongitudes[1])] + ", " + (subIndexA + 1));
                    charttop4.setText(chartRenderer.chartInfoB.name.toUpperCase());
                    int subIndexB = chartRenderer.math.getPadaIndex(((ChartResult) chartRenderer.chartDataB.result).planetLongitudes[1]);
                    charttop5.setText(context.getResources().getStringArray(2130903171)[chartRenderer.math.getNakshatraIndex(((ChartResult) chartRenderer.chartDataB.result).planetLongitudes[1])] + ", " + (subIndexB + 1));
                    new ChartCalculator(context);
                    new BoardLayout(context);
                    // Adds longitudes 4, 5 and 0 of B's chart and reduces the total with
                    // normalizeDegrees at 360 before formatting it into rudratop.
                    double sumB = ChartCalculator.normalizeDegrees(((ChartResult) chartRenderer.chartDataB.result).planetLongitudes[4] + ((ChartResult) chartRenderer.chartDataB.result).planetLongitudes[5] + ((ChartResult) chartRenderer.chartDataB.result).planetLongitudes[0], 360);
                    String ud = chartRenderer.math.formatDegrees(sumB);
                    rudratop.setText(ud);
                    // For A the sum uses longitudes 4, 2 and 1, and the result goes to charttop3.
                    double sumA = ChartCalculator.normalizeDegrees(((ChartResult) chartRenderer.chartDataA.result).planetLongitudes[4] + ((ChartResult) chartRenderer.chartDataA.result).planetLongitudes[2] + ((ChartResult) chartRenderer.chartDataA.result).planetLongitudes[1], 360);
                    String ud2 = chartRenderer.math.formatDegrees(sumA);
                    charttop3.setText(ud2);
                    TextView categoryRatingDescription = (TextView) pm1.findViewById(2131296512);
                    TextView categoryMax = (TextView) pm1.findViewById(2131296514);
                    TextView ratingDescription = (TextView) pm1.findViewById(2131296505);
                    ChartInfo chartInfoA3 = chartRenderer.chartInfoA;
                    double firstExtraA = chartInfoA3.ascendant;
                    double secondExtraA = chartInfoA3.ascendantDegrees;
                    double[] longitudesA = ((ChartResult) chartRenderer.chartDataA.result).planetLongitudes;
                    // Builds a 12-slot input: the first ten longitudes, then ascendant and
                    // ascendantDegrees. The arraycopy throws if planetLongitudes has fewer than
                    // ten entries.
                    double[] src = new double[12];
                    System.arraycopy(longitudesA, 0, src, 0, 10);
                    src[10] = firstExtraA;
                    src[11] = secondExtraA;
                    Context context4 = chartRenderer.context;
                    int[] ratingIndices = new ChartMatcher(context4).findDoshaReasons(src);
                    // Three chained lookups: the string at ratingIndices[0] and each localizeArray
                    // result are indexed by the next entry, so ratingIndices needs at least three
                    // entries, each within the array it indexes. The two views are handed to
                    // localizeArray rather than set here.
                    String text = StringUtils.localizeArray(categoryMax, StringUtils.localizeArray(categoryRatingDescription, context.getResources().getStringArray(2130903050)[ratingIndices[0]], context, 2130903050)[ratingIndices[1]], context, 2130903050)[ratingIndices[2]];
                    ratingDescription.setText(text);
                    TextView itemView = (TextView) pm1.findViewById(2131296957);
                    TextView rating = (TextView) pm1.findViewById(2131296959);
                    TextView categoryRating = (TextView) pm1.findViewById(2131296951);
                    ChartInfo chartInfoB2 = chartRenderer.chartInfoB;
                    double firstExtraB = chartInfoB2.ascendant;
                    double secondExtraB = chartInfoB2.ascendantDegrees;
                    double[] longitudesB = ((ChartResult) chartRenderer.chartDataB.result).planetLongitudes;
                    double[] src2 = new double[12];
                    System.arraycopy(longitudesB, 0, src2, 0, 10);
                    src2[10] = firstExtraB;
                    src2[11] = secondExtraB;
                    Context context5 = chartRenderer.context;
                    int[] ratingIndices2 = new ChartMatcher(context5).findDoshaReasons(src2);
                    // Same chain for B, with itemView and rating passed to localizeArray and only
                    // categoryRating set directly.
                    String ratingString = StringUtils.localizeArray(rating, StringUtils.localizeArray(itemView, context.getResources().getStringArray(2130903050)[ratingIndices2[0]], context, 2130903050)[ratingIndices2[1]], context, 2130903050)[ratingIndices2[2]];
                    categoryRating.setText(ratingString);
                    ChartMatcher matchingCalculator = new ChartMatcher(context);
                    double positionA = ((ChartResult) chartRenderer.chartDataA.result).planetLongitudes[1];
                    double positionB = ((ChartResult) chartRenderer.chartDataB.result).planetLongitudes[1];
                    // One ChartSummary from the two Moon longitudes feeds every koota row, the
                    // heading, commentary and verdict below.
                    ChartSummary moonResult = matchingCalculator.matchStars(positionA, positionB);
                    TextView varnaFirst = (TextView) pm1.findViewById(2131296511);
                    TextView varnaSecond = (TextView) pm1.findViewById(2131296956);
                    TextView varnaPoints = (TextView) pm1.findViewById(2131297022);
                    TextView vashyaFirst = (TextView) pm1.findViewById(2131296563);
                    TextView vashyaSecond = (TextView) pm1.findViewById(2131296978);
                    TextView vashyaPoints = (TextView) pm1.findViewById(2131297943);
                    TextView taraFirst = (TextView) pm1.findViewById(2131296490);
                    TextView taraSecond = (TextView) pm1.findViewById(2131296903);
                    TextView taraPoints = (TextView) pm1.findViewById(2131296746);
                    TextView yoniFirst = (TextView) pm1.findViewById(2131296565);
                    TextView yoniSecond = (TextView) pm1.findViewById(2131296980);
                    TextView yoniPoints = (TextView) pm1.findViewById(2131297980);
                    TextView maitriFirst = (TextView) pm1.findViewById(2131296499);
                    TextView maitriSecond = (TextView) pm1.findViewById(2131296950);
                    TextView maitriPoints = (TextView) pm1.findViewById(2131296958);
                    TextView ganaFirst = (TextView) pm1.findViewById(2131296498);
                    TextView ganaSecond = (TextView) pm1.findViewById(2131296949);
                    TextView ganaPoints = (TextView) pm1.findViewById(2131296889);
                    TextView bhakootFirst = (TextView) pm1.findViewById(2131296527);
                    TextView bhakootSecond = (TextView) pm1.findViewById(2131296967);
                    TextView bhakootPoints = (TextView) pm1.findViewById(2131297469);
                    TextView nadiFirst = (TextView) pm1.findViewById(2131296515);
                    TextView nadiSecond = (TextView) pm1.findViewById(2131296960);
                    TextView nadiPoints = (TextView) pm1.findViewById(2131297239);
                    TextView remarkView = (TextView) pm1.findViewById(2131297136);
                    TextView noteView = (TextView) pm1.findViewById(2131297639);
                    TextView additionalFirst = (TextView) pm1.findViewById(2131296526);
                    TextView additionalSecond = (TextView) pm1.findViewById(2131296964);
                    TextView additionalPoints = (TextView) pm1.findViewById(2131297467);
                    TextView totalView = (TextView) pm1.findViewById(2131297768);
                    TextView summaryView = (TextView) pm1.findViewById(2131297944);
                    TextView verdictView = (TextView) pm1.findViewById(2131297946);
                    summaryView.setText(moonResult.summary);
                    // For each koota array, index 1 goes to the "First" view, index 0 to the
                    // "Second" view and index 2 to the points view.
                    varnaFirst.setText(moonResult.varna[1]);
                    varnaSecond.setText(moonResult.varna[0]);
                    varnaPoints.setText(moonResult.varna[2]);
                    vashyaFirst.setText(moonResult.vasya[1]);
                    vashyaSecond.setText(moonResult.vasya[0]);
                    vashyaPoints.setText(moonResult.vasya[2]);
                    taraFirst.setText(moonResult.tara[1]);
                    taraSecond.setText(moonResult.tara[0]);
                    taraPoints.setText(moonResult.tara[2]);
                    yoniFirst.setText(moonResult.yoni[1]);
                    yoniSecond.setText(moonResult.yoni[0]);
                    yoniPoints.setText(moonResult.yoni[2]);
                    maitriFirst.setText(moonResult.maitri[1]);
                    maitriSecond.setText(moonResult.maitri[0]);
                    maitriPoints.setText(moonResult.maitri[2]);
                    ganaFirst.setText(moonResult.gana[1]);
                    ganaSecond.setText(moonResult.gana[0]);
                    ganaPoints.setText(moonResult.gana[2]);
                    bhakootFirst.setText(moonResult.bhakoot[1]);
                    bhakootSecond.setText(moonResult.bhakoot[0]);
                    bhakootPoints.setText(moonResult.bhakoot[2]);
                    nadiFirst.setText(moonResult.nadi[1]);
                    nadiSecond.setText(moonResult.nadi[0]);
                    nadiPoints.setText(moonResult.nadi[2]);
                    remarkView.setText(moonResult.heading);
                    noteView.setText(moonResult.commentary);
                    additionalFirst.setText(moonResult.totals[1]);
                    additionalSecond.setText(moonResult.totals[0]);
                    additionalPoints.setText(moonResult.totals[2]);
                    // running total of the eight point values
                    float total = Float.valueOf(moonResult.varna[2]);
                    float withVashya = StringUtils.addParsed(moonResult.vasya[2], total);
                    float withTara = StringUtils.addParsed(moonResult.tara[2], withVashya);
                    float withYoni = StringUtils.addParsed(moonResult.yoni[2], withTara);
                    float withMaitri = StringUtils.addParsed(moonResult.maitri[2], withYoni);
                    float withGana = StringUtils.addParsed(moonResult.gana[2], withMaitri);
                    float withBhakoot = StringUtils.addParsed(moonResult.bhakoot[2], withGana);
                    // Nadi is added last, outside the addParsed chain; String.valueOf on a float
                    // always prints a decimal, so 29 shows as "29.0".
                    totalView.setText(String.valueOf(Float.valueOf(moonResult.nadi[2]).floatValue() + withBhakoot));
                    // Only a resultCode of exactly 0 picks the first verdict string; any other
                    // code picks the second.
                    if (moonResult.resultCode == 0) {
                        verdictView.setText(context.getResources().getString(2131886966));
                    } else {
                        verdictView.setText(context.getResources().getString(2131886967));
                    }
                    ChartMatcher u_1 = new ChartMatcher(context);
                    // Scored in both directions, A against B and then B against A, and shown as a
                    // whole number out of 10.
                    int scoreA = u_1.scoreCompatibility(((ChartResult) chartRenderer.chartDataA.result).planetLongitudes, ((ChartResult) chartRenderer.chartDataB.result).planetLongitudes);
                    int scoreB = u_1.scoreCompatibility(((ChartResult) chartRenderer.chartDataB.result).planetLongitudes, ((ChartResult) chartRenderer.chartDataA.result).planetLongitudes);
                    TextView scoreViewA = (TextView) pm1.findViewById(2131296545);
                    TextView scoreViewB = (TextView) pm1.findViewById(2131296974);
                    scoreViewA.setText(scoreA + "/10");
                    scoreViewB.setText(scoreB + "/10");
                    TextView strengthA0 = (TextView) pm1.findViewById(2131296491);
                    TextView strengthA1 = (TextView) pm1.findViewById(2131296492);
                    TextView strengthA2 = (TextView) pm1.findViewById(2131296493);
                    double[] strengthInputA = ((ChartResult) chartRenderer.chartDataA.result).planetLongitudes;
                    Context context6 = chartRenderer.context;
                    // Only the first three entries of the returned array are shown, so
                    // computeStrengths must return at least three values.
                    float[] strengthsA = new ChartMatcher(context6).computeStrengths(strengthInputA);
                    strengthA0.setText(String.valueOf(strengthsA[0]));
                    strengthA1.setText(String.valueOf(strengthsA[1]));
                    strengthA2.setText(String.valueOf(strengthsA[2]));
                    TextView strengthB0 = (TextView) pm1.findViewById(2131296904);
                    TextView strengthB1 = (TextView) pm1.findViewById(2131296905);
                    TextView strengthB2 = (TextView) pm1.findViewById(2131296906);
                    double[] strengthInputB = ((ChartResult) chartRenderer.chartDataB.result).planetLongitudes;
                    Context context7 = chartRenderer.context;
                    float[] strengthsB = new ChartMatcher(context7).computeStrengths(strengthInputB);
                    strengthB0.setText(String.valueOf(strengthsB[0]));
                    strengthB1.setText(String.valueOf(strengthsB[1]));
                    strengthB2.setText(String.valueOf(strengthsB[2]));
                    // B's longitudes are passed first. Example for the percentage below: 3
                    // differences give (18 - 3) * 100 = 1500, divided by 18.0 is 83.33, shown as
                    // "83.33%"; the multiply is integer arithmetic before the float division.
                    int mismatchCount = new ChartMatcher(context).countDifferences(((ChartResult) chartRenderer.chartDataB.result).planetLongitudes, ((ChartResult) chartRenderer.chartDataA.result).planetLongitudes);
                    // share of the 18 possible points, as a percentage
                    ((TextView) pm1.findViewById(2131297652))
                            .setText(String.format(Locale.US, "%2.2f", Float.valueOf((18 - mismatchCount) * 100 / 18.0F))
                            .concat("%"));
                    // Truncating the Moon longitude by 30 gives a sign index, e.g. 75.5 degrees
                    // gives 2; longitudes in [0, 360) stay within 0 to 11.
                    int signA = (int) (((ChartResult) chartRenderer.chartDataA.result).planetLongitudes[1] / 30.0D);
                    int signB = (int) (((ChartResult) chartRenderer.chartDataB.result).planetLongitudes[1] / 30.0D);
                    // The arguments cross over: each person's Moon sign is evaluated against the
                    // other person's ChartInfo and ChartCalculator.
                    int vivahsambandh = chartRenderer.getDivisionSign(signB, chartRenderer.chartInfoA, chartRenderer.chartDataA);
                    int vivahsambandh2 = chartRenderer.getDivisionSign(signA, chartRenderer.chartInfoB, chartRenderer.chartDataB);
                    TextView maitriKoot = (TextView) pm1.findViewById(2131296528);
                    TextView maitriKoot2 = (TextView) pm1.findViewById(2131296968);
                    maitriKoot.setText(String.valueOf(vivahsambandh));
                    maitriKoot2.setText(String.valueOf(vivahsambandh2));
                    // Visibility 0 is View.VISIBLE; this code only shows these views and never
                    // hides them.
                    View maitri1 = (TextView) pm1.findViewById(2131296539);
                    View maitri2 = (TextView) pm1.findViewById(2131296970);
                    if (chartRenderer.chartInfoA.moonPresent) {
                        maitri1.setVisibility(0);
                    }
                    if (chartRenderer.chartInfoB.moonPresent) {
                        maitri2.setVisibility(0);
                    }
                    // Each person's charts go into three views named by resource IDs, drawn from
                    // that person's own ChartInfo and calculator.
                    chartRenderer.renderCharts(2131296530, 2131296531, 2131296529, chartRenderer.chartInfoA, chartRenderer.chartDataA);
                    chartRenderer.renderCharts(2131296533, 2131296534, 2131296532, chartRenderer.chartInfoB, chartRenderer.chartDataB);
                    ChartCalculator viewer1 = chartRenderer.chartDataA;
                    ChartCalculator viewer2 = chartRenderer.chartDataB;
                    // planets1 holds the ascendant at slot 0, longitudes from slot 1 and the value
                    // read after computeEventTime at slot 10, so planetLongitudes may hold at most
                    // ten entries or the copy throws.
                    double[] planets1 = new double[11];
                    double[] planets2 = new double[10];
                    ChartResult moonResult2 = (ChartResult) viewer1.result;
                    planets1[0] = moonResult2.ascendant;
                    planets2[0] = ((ChartResult) viewer2.result).ascendant;
                    System.arraycopy(moonResult2.planetLongitudes, 0, planets1, 1, moonResult2.planetLongitudes.length);
                    // result is read again after this call, and the rashi and division-5 charts
                    // for A below use that re-read result, moonResult3.
                    viewer1.computeEventTime();
                    ChartResult moonResult3 = (ChartResult) viewer1.result;
                    planets1[10] = moonResult3.moonLongitude;
                    ChartResult resultB = (ChartResult) viewer2.result;
                    // planets2 takes B's ascendant and only the first nine longitudes, which fill
                    // its ten slots exactly.
                    System.arraycopy(resultB.planetLongitudes, 0, planets2, 1, 9);
                    LinearLayout container = (LinearLayout) pm1.findViewById(2131297321);
                    // Clearing first keeps repeated checks from stacking a second pair of charts
                    // under the first.
                    container.removeAllViews();
                    DivisionalChart divisionalChart = new DivisionalChart(context);
                    int extraHeight;
                    // Only chart styles 1 and 2 get extra height, namely 2.5 rows. For example, a
                    // stroke width of 40 gives 100 extra pixels. Every other style gets 0.
                    int chartStyle = chartRenderer.math.getIntSetting("CHART_STYLE");
                    if (chartStyle != 1 && chartStyle != 2) {
                        extraHeight = 0;
                    } else {
                        // Truncated on the cast: a stroke width of 15 gives 37.5 and so 37 pixels.
                        int ks = chartRenderer.tables.strokeWidth;
                        extraHeight = (int) (ks * 2.5F);
                    }
                    // Each chart view draws once onto a 10 by 10 offscreen bitmap before it is
                    // added to the layout.
                    Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    TextFormatter stellarMatchingHelper = new TextFormatter(context);
                    ChartView2 tb = new ChartView2(context);
                    double auxLongitude = planets1[10];
                    // Division 0 strings, one per sign index; the ascendant's sign then gets " Lg"
                    // and its degrees appended, e.g. an ascendant of 95 degrees appends to entry
                    // 3, so the array needs at least twelve entries.
                    String[] strA = stellarMatchingHelper.buildChartStrings(0, moonResult3.dignityFlags, moonResult3.retrogradeFlags, auxLongitude, moonResult3.planetLongitudes);
                    int lagnaSign = (int) (moonResult3.ascendant / 30.0D);
                    strA[lagnaSign] = strA[lagnaSign] + " Lg" + chartRenderer.formatDegrees(moonResult3.ascendant);
                    // The highlighted sign comes from getDivisionLongitude at division 0, not from
                    // lagnaSign directly, and the title is entry 0 of the chart name array.
                    int selectedDiv = (int) (divisionalChart.getDivisionLongitude(moonResult3.ascendant, 0) / 30.0D);
                    tb.setFirstPage(strA, selectedDiv, new int[]{-1, -1}, 0, context.getResources().getStringArray(2130903081)[0]);
                    double[] longitudesOfB = resultB.planetLongitudes;
                    boolean[] flagsB = resultB.dignityFlags;
                    boolean[] marksB = resultB.retrogradeFlags;
                    String[] rashiArray = stellarMatchingHelper.buildRashiStrings(0, flagsB, marksB, longitudesOfB);
                    int rashiIndex = (int) (resultB.ascendant / 30.0D);
                    rashiArray[rashiIndex] = rashiArray[rashiIndex] + " Lg" + chartRenderer.formatDegrees(resultB.ascendant);
                    int selectedDiv2 = (int) (divisionalChart.getDivisionLongitude(resultB.ascendant, 0) / 30.0D);
                    // The second page holds B's rashi strings; the margin is wideMargin times 1.3,
                    // truncated, e.g. 20 gives 26.
                    tb.setSecondPage(rashiArray, selectedDiv2, 0, (int) (chartRenderer.tables.wideMargin * 1.3F), Typeface.DEFAULT);
                    tb.draw(canvas);
                    // Width is the chart size and height adds extraHeight, so only chart styles 1
                    // and 2 get taller views.
                    container.addView(tb, chartRenderer.math.getChartSize(), chartRenderer.math.getChartSize() + extraHeight);
                    Bitmap bitmap1 = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
                    Canvas canvas1 = new Canvas(bitmap1);
                    TextFormatter stellarMatchingHelper2 = new TextFormatter(context);
                    ChartView2 tb2 = new ChartView2(context);
                    double planetary = planets1[10];
                    // Division 5 version of A's chart; unlike the rashi chart, the " Lg" label
                    // here uses the division 5 longitude of the ascendant, not the raw ascendant.
                    String[] strB = stellarMatchingHelper2.buildChartStrings(5, moonResult3.dignityFlags, moonResult3.retrogradeFlags, planetary, moonResult3.planetLongitudes);
                    int sign = (int) (divisionalChart.getDivisionLongitude(moonResult3.ascendant, 5) / 30.0D);
                    strB[sign] = strB[sign] + " Lg" + chartRenderer.formatDegrees(divisionalChart.getDivisionLongitude(moonResult3.ascendant, 5));
                    // Recomputes the same division 5 sign as above; both must stay in agreement if
                    // either call changes.
                    int index = (int) (divisionalChart.getDivisionLongitude(moonResult3.ascendant, 5) / 30.0D);
                    // The title is entry 5 of the chart name array, matching the division number
                    // used for the strings.
                    tb2.setFirstPage(strB, index, new int[]{-1, -1}, 0, context.getResources().getStringArray(2130903081)[5]);
                    String[] rashiB = stellarMatchingHelper2.buildRashiStrings(5, flagsB, marksB, resultB.planetLongitudes);
                    int idx = (int) (divisionalChart.getDivisionLongitude(resultB.ascendant, 5) / 30.0D);
                    // B's division 5 chart gets its ascendant label from the divisional longitude
                    // as well, so both charts in this view are labelled the same way.
                    rashiB[idx] = rashiB[idx] + " Lg" + chartRenderer.formatDegrees(divisionalChart.getDivisionLongitude(resultB.ascendant, 5));
                    int sel = (int) (divisionalChart.getDivisionLongitude(resultB.ascendant, 5) / 30.0D);
                    tb2.setSecondPage(rashiB, sel, 0, (int) (chartRenderer.tables.wideMargin * 1.3F), Typeface.DEFAULT);
                    tb2.draw(canvas1);
                    // Added after the rashi view, so the container holds the two charts in that
                    // order with the same size rule.
                    container.addView(tb2, chartRenderer.math.getChartSize(), chartRenderer.math.getChartSize() + extraHeight);
                    ChartColors chartTable = new ChartColors(context);
                    LayoutInflater chartInflater = (LayoutInflater) context.getSystemService("layout_inflater");
                    View chartView = chartInflater.inflate(2131492900, null);
                    // Four row headers of one string each; the table has four rows, each with
                    // twelve columns filled below.
                    String[][] labels = new String[4][1];
                    chartTable.labelsPrimary = labels;
                    labels[0][0] = context.getResources().getString(2131886180);
                    chartTable.labelsPrimary[1][0] = context.getResources().getString(2131886207);
                    chartTable.labelsPrimary[2][0] = context.getResources().getString(2131886391);
                    chartTable.labelsPrimary[3][0] = context.getResources().getString(2131886092);
                    // Colors and sizes come from dimension resources, truncated to int by the
                    // cast.
                    chartTable.boundaryColors = new int[]{(int) context.getResources().getDimension(2131165360)};
                    chartTable.labelsSecondary = new String[4][12];
                    // Each person's ascendant sign, e.g. an ascendant of 275 degrees gives 9, is
                    // the starting point for that person's row.
                    int divisionFieldA = (int) (((ChartResult) chartRenderer.chartDataA.result).ascendant / 30.0D);
                    int divisionFieldB = (int) (((ChartResult) chartRenderer.chartDataB.result).ascendant / 30.0D);
                    int divisionIndex = 0;
                    // Column i holds house number i + 1, then each person's signTotals at
                    // wrapIndex(ascendant sign + i, 12), then their sum; e.g. with A's sign 9,
                    // column 0 reads signTotals[wrapIndex(9, 12)]. signTotals must have twelve
                    // entries.
                    while (divisionIndex < chartTable.labelsSecondary[0].length) {
                        chartTable.labelsSecondary[0][divisionIndex] = String.valueOf(divisionIndex + 1);
                        chartTable.labelsSecondary[1][divisionIndex] = String.valueOf(chartRenderer.chartInfoA.signTotals[chartRenderer.math.wrapIndex(divisionFieldA + divisionIndex, 12)]);
                        chartTable.labelsSecondary[2][divisionIndex] = String.valueOf(chartRenderer.chartInfoB.signTotals[chartRenderer.math.wrapIndex(divisionFieldB + divisionIndex, 12)]);
                        chartTable.labelsSecondary[3][divisionIndex] = String.valueOf(chartRenderer.chartInfoA.signTotals[chartRenderer.math.wrapIndex(divisionFieldA + divisionIndex, 12)] + chartRenderer.chartInfoB.signTotals[chartRenderer.math.wrapIndex(divisionFieldB + divisionIndex, 12)]);
                        divisionIndex++;
                    }
                    chartTable.textColors = new int[]{(int) context.getResources().getDimension(2131165354)};
                    chartTable.defaultMargins = new int[]{1};
                    chartTable.selectedSubIndex = 2131297661;
                    chartTable.selectedIndex = 2131296885;
                    // buildTable fills the inflated layout from chartTable, so every field set
                    // above must be in place before this call.
                    chartRenderer.math.buildTable(chartView, chartTable);
                    LinearLayout ratting = (LinearLayout) pm1.findViewById(2131297523);
                    // Old table content is removed so each check shows one table.
                    ratting.removeAllViews();
                    ratting.addView(chartView);

                    TextView divData1 = (TextView) pm1.findViewById(2131296481);
                    TextView divData2 = (TextView) pm1.findViewById(2131296482);
                    TextView divData3 = (TextView) pm1.findViewById(2131296483);
                    TextView divData4 = (TextView) pm1.findViewById(2131296484);
                    TextView divData5 = (TextView) pm1.findViewById(2131296485);
                    TextView divData6 = (TextView) pm1.findViewById(2131296486);
                    TextView divData7 = (TextView) pm1.findViewById(2131296487);
                    TextView divData8 = (TextView) pm1.findViewById(2131296488);
                    TextView divData9 = (TextView) pm1.findViewById(2131296489);
                    TextView divData10 = (TextView) pm1.findViewById(2131296894);
                    TextView divData11 = (TextView) pm1.findViewById(2131296895);
                    TextView divData12 = (TextView) pm1.findViewById(2131296896);
                    TextView divData13 = (TextView) pm1.findViewById(2131296897);
                    TextView divData14 = (TextView) pm1.findViewById(2131296898);
                    TextView divData15 = (TextView) pm1.findViewById(2131296899);
                    TextView divData16 = (TextView) pm1.findViewById(2131296900);
                    TextView divData17 = (TextView) pm1.findViewById(2131296901);
                    TextView divData18 = (TextView) pm1.findViewById(2131296902);
                    // Division labels come from each person's Moon longitude and ChartInfo; each
                    // array must have at least nine entries.
                    String[] head = chartRenderer.buildDivisionLabels(((ChartResult) chartRenderer.chartDataA.result).planetLongitudes[1], chartRenderer.chartInfoA);
                    String[] tail = chartRenderer.buildDivisionLabels(((ChartResult) chartRenderer.chartDataB.result).planetLongitudes[1], chartRenderer.chartInfoB);
                    // B's labels fill the first nine views and A's the last nine, the reverse of
                    // the head and tail order in which they were built.
                    divData1.setText(tail[0]);
                    divData2.setText(tail[1]);
                    divData3.setText(tail[2]);
                    divData4.setText(tail[3]);
                    divData5.setText(tail[4]);
                    divData6.setText(tail[5]);
                    divData7.setText(tail[6]);
                    divData8.setText(tail[7]);
                    divData9.setText(tail[8]);
                    divData10.setText(head[0]);
                    divData11.setText(head[1]);
                    divData12.setText(head[2]);
                    divData13.setText(head[3]);
                    divData14.setText(head[4]);
                    divData15.setText(head[5]);
                    divData16.setText(head[6]);
                    divData17.setText(head[7]);
                    divData18.setText(head[8]);
                    // rootView is reused on each check; lay was emptied at the start, which
                    // detaches it from lay so adding it again does not throw for an existing
                    // parent.
                    lay.addView(pm1);
                    return;
                }

                // Unchecking only empties the container; the calculators and data stored on
                // chartRenderer stay as they are until the next check replaces them.
                LinearLayout linearLayout = (LinearLayout) details.findViewById(2131297848);
                linearLayout.removeAllViews();
                return;
            }
            case 1: {
                // Rebuilds on every change, checked or not, using the ChartRows' own chartEngine.
                ChartRows kundali = (ChartRows) target;
                kundali.buildChartViews(kundali.chartEngine);
                return;
            }
            default: {
                // Reads the state from the button itself rather than from isChecked; the two match
                // for a normal change callback.
                boolean checked = buttonView.isChecked();
                preferences pref = (preferences) target;
                if (checked) {
                    // Checked enables both inputs and unchecked disables them, so their enabled
                    // state always follows the box after each change.
                    Spinner mahendraRules = (Spinner) pref.findViewById(2131296390);
                    EditText setApproximationValue = (EditText) pref.findViewById(2131296711);
                    mahendraRules.setEnabled(true);
                    setApproximationValue.setEnabled(true);
                } else {
                    Spinner mahendraRules2 = (Spinner) pref.findViewById(2131296390);
                    EditText setApproximationValue2 = (EditText) pref.findViewById(2131296711);
                    mahendraRules2.setEnabled(false);
                    setApproximationValue2.setEnabled(false);
                }
                return;
            }
        }
    }
}
