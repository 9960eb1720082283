/*
 * Shows a chart screen built from one birth moment and a second moment, kept in rectifiedTime and
 * persisted as "RP", with one ChartCalculator result per moment. onCreateView copies the fragment
 * arguments into birthData and transitData, then loadChartData restores the saved second-moment
 * place and time, wires the buttons, and refreshDisplay computes the charts and rebuilds every
 * view. onResume repeats that load-then-refresh pair. The two methods share the fields below:
 * refreshDisplay reads the buttons and rectifiedTime that loadChartData assigns, so loadChartData
 * must run first. getSubLord supplies the sub and sub-sub lord columns, and saveChartState writes
 * all fields back through chartCalculator.saveChart.
 */
package app.chart;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tellato.brahmaved.R;

import app.util.StringUtils;
import app.astro.dasha.DashaCalculator;
import app.astro.time.JulianDate;
import app.astro.ChartCalculator;
import app.astro.DivisionalChart;

import java.util.Locale;

/**
 * Acts as the click listener for all six date, time, save and now buttons, and hands itself to
 * DateSetListener and TimeSetListener. The flag passed with it is 0 for the birth row and 1 for
 * the second row.
 */
public class ChartFragment10 extends Fragment implements View.OnClickListener {

    /**
     * The button labels also serve as storage: onClick parses day-month-year and
     * hour:minute:second back out of this text. The format written in refreshDisplay and the split
     * indexes in onClick must stay in step.
     */
    public Button dateButton, timeButton, transitDateButton, transitTimeButton;
    /**
     * Assigned only in refreshDisplay's prashna branch, and read only in branches that also test
     * prashna != -1.
     */
    public ChartCalculator chartEngine;
    public View rootView;
    /**
     * Built in onCreateView from the context alone. It serves as a helper for settings, lord and
     * nakshatra indexes, formatting, tables and file access. It is distinct from the per-moment
     * ChartCalculator instances that refreshDisplay creates.
     */
    public ChartCalculator chartCalculator;
    /**
     * Supplies pairIndices, indexed by a 0-based sign number; pairTable, indexed by a tithi index;
     * and strokeWidth for the chart margin.
     */
    public BoardLayout chartTables;
    /**
     * birthData comes from the plain argument keys, transitData from the "transit_" keys. In the
     * code shown, transitData only supplies the moment at which both progressions are evaluated.
     */
    public BirthData2 birthData, transitData;
    /**
     * Used both as an index into a house-cusp array and as the shift passed to
     * ChartCalculator.rotateArray.
     */
    public int rotation;
    /**
     * Longitudes in degrees set by refreshDisplay. Dividing by 30 turns each into a sign index for
     * labels and planetStrings.
     */
    public double moonProgress, lagnaProgress;
    /**
     * Set by loadChartData and by the now button. Its date and time fill the second button row and
     * drive the second chart.
     */
    public BirthData2 rectifiedTime;

    /**
     * Returns the saved value when save has the key; otherwise it returns the default stored under
     * def. Only the "gmt" fallback goes through getDoubleOrDefault with -1.0. Other fallbacks are
     * unboxed straight from getAsDouble, so a missing default key would throw
     * NullPointerException. Example: the key "rptimezone" is absent, so the value comes from
     * defaults "gmt", or -1.0 if that is missing too.
     */
    public static double getDoubleValue(ContentValues save, ContentValues defaults, String key, String def) {
        if (save.containsKey(key)) {
            return save.getAsDouble(key);
        } else {
            if (def.equals("gmt")) {
                return StringUtils.getDoubleOrDefault(defaults, def, -1.0);
            }
            return defaults.getAsDouble(def);
        }
    }

    /**
     * Recomputes everything from birthData, rectifiedTime and transitData. It fills both button
     * rows and two blocks of ten lord labels, then builds the chart view, the title text and the
     * two position tables. Each layout is cleared before it is refilled, so the method can run
     * again on resume or on "now". It returns rootView so onCreateView can hand it straight back.
     */
    public final View refreshDisplay() {
        // Day and month are zero-padded to two digits, while the year is written as is. For
        // example, 5 March 1990 becomes "05-03-1990", which onClick splits on "-" into day, month
        // and year.
        dateButton.setText(new StringBuilder().append(String.format(Locale.US, "%02d", birthData.day)).append("-").append(String.format(Locale.US, "%02d", birthData.month)).append("-").append(birthData.year).toString());
        // Every part is padded to two digits, so 7:05:09 shows as "07:05:09", which is the layout
        // onClick splits on ":".
        timeButton.setText(new StringBuilder().append(String.format(Locale.US, "%02d", birthData.hour)).append(":").append(String.format(Locale.US, "%02d", birthData.minute)).append(":").append(String.format(Locale.US, "%02d", birthData.second)).toString());
        // The second row shows rectifiedTime in the same formats, so the rDate and rTime parsing
        // in onClick uses the same indexes.
        transitDateButton.setText(new StringBuilder().append(String.format(Locale.US, "%02d", rectifiedTime.day)).append("-").append(String.format(Locale.US, "%02d", rectifiedTime.month)).append("-").append(rectifiedTime.year).toString());
        transitTimeButton.setText(new StringBuilder().append(String.format(Locale.US, "%02d", rectifiedTime.hour)).append(":").append(String.format(Locale.US, "%02d", rectifiedTime.minute)).append(":").append(String.format(Locale.US, "%02d", rectifiedTime.second)).toString());
        // The first five views take values derived from the birth ascendant. Ids 5 to 9 take the
        // same five values for planetLongitudes index 1 of the same chart.
        TextView natalPlanet0Value = (TextView) rootView.findViewById(R.id.naplanet0_value);
        TextView natalPlanet1Value = (TextView) rootView.findViewById(R.id.naplanet1_value);
        TextView natalPlanet2Value = (TextView) rootView.findViewById(R.id.naplanet2_value);
        TextView natalPlanet3Value = (TextView) rootView.findViewById(R.id.naplanet3_value);
        TextView natalPlanet4Value = (TextView) rootView.findViewById(R.id.naplanet4_value);
        TextView transitPlanet0Value = (TextView) rootView.findViewById(R.id.naplanet5_value);
        TextView transitPlanet1Value = (TextView) rootView.findViewById(R.id.naplanet6_value);
        TextView transitPlanet2Value = (TextView) rootView.findViewById(R.id.naplanet7_value);
        TextView transitPlanet3Value = (TextView) rootView.findViewById(R.id.naplanet8_value);
        TextView transitPlanet4Value = (TextView) rootView.findViewById(R.id.naplanet9_value);
        // Chart at the birth moment and birth place, used only to fill these first ten labels.
        ChartCalculator chartViewer = new ChartCalculator(getContext(), birthData.day, birthData.month, birthData.year, birthData.hour, birthData.minute, birthData.second, birthData.longitude, birthData.latitude, birthData.timezone, birthData.dst);
        ((BirthDetails) chartViewer.input).houseSystem = 80;
        // houseSystem is set to 80 before computePlanets; computeEventTime then runs on the same
        // instance.
        chartViewer.computePlanets();
        chartViewer.computeEventTime();
        // The five columns in order are pairIndices at the sign, getLordIndex level 0, getSubLord
        // level 0, getSubLord level 1 and getLordIndex level 3. The sign index truncates the
        // longitude: an ascendant of 95° gives 95/30 = 3.17, which is index 3.
        natalPlanet0Value.setText(getResources().getStringArray(R.array.lordNames)[chartTables.pairIndices[(int) (((ChartResult) chartViewer.result).ascendant / 30.0)]]);
        natalPlanet1Value.setText(getResources().getStringArray(R.array.lordNames)[chartCalculator.getLordIndex(((ChartResult) chartViewer.result).ascendant, 0)]);
        natalPlanet2Value.setText(getResources().getStringArray(R.array.lordNames)[getSubLord(((ChartResult) chartViewer.result).ascendant, 0)]);
        natalPlanet3Value.setText(getResources().getStringArray(R.array.lordNames)[getSubLord(((ChartResult) chartViewer.result).ascendant, 1)]);
        natalPlanet4Value.setText(getResources().getStringArray(R.array.lordNames)[chartCalculator.getLordIndex(((ChartResult) chartViewer.result).ascendant, 3)]);
        // Same five lookups as above, applied to planetLongitudes index 1 instead of the
        // ascendant.
        transitPlanet0Value.setText(getResources().getStringArray(R.array.lordNames)[chartTables.pairIndices[(int) (((ChartResult) chartViewer.result).planetLongitudes[1] / 30.0)]]);
        transitPlanet1Value.setText(getResources().getStringArray(R.array.lordNames)[chartCalculator.getLordIndex(((ChartResult) chartViewer.result).planetLongitudes[1], 0)]);
        transitPlanet2Value.setText(getResources().getStringArray(R.array.lordNames)[getSubLord(((ChartResult) chartViewer.result).planetLongitudes[1], 0)]);
        transitPlanet3Value.setText(getResources().getStringArray(R.array.lordNames)[getSubLord(((ChartResult) chartViewer.result).planetLongitudes[1], 1)]);
        transitPlanet4Value.setText(getResources().getStringArray(R.array.lordNames)[chartCalculator.getLordIndex(((ChartResult) chartViewer.result).planetLongitudes[1], 3)]);
        // Ten more views with the same layout, filled from the chart at the second moment.
        TextView rectifiedNatalPlanet0Value = (TextView) rootView.findViewById(R.id.nrplanet0_value);
        TextView rectifiedNatalPlanet1Value = (TextView) rootView.findViewById(R.id.nrplanet1_value);
        TextView rectifiedNatalPlanet2Value = (TextView) rootView.findViewById(R.id.nrplanet2_value);
        TextView rectifiedNatalPlanet3Value = (TextView) rootView.findViewById(R.id.nrplanet3_value);
        TextView rectifiedNatalPlanet4Value = (TextView) rootView.findViewById(R.id.nrplanet4_value);
        TextView rectifiedTransitPlanet0Value = (TextView) rootView.findViewById(R.id.nrplanet5_value);
        TextView rectifiedTransitPlanet1Value = (TextView) rootView.findViewById(R.id.nrplanet6_value);
        TextView rectifiedTransitPlanet2Value = (TextView) rootView.findViewById(R.id.nrplanet7_value);
        TextView rectifiedTransitPlanet3Value = (TextView) rootView.findViewById(R.id.nrplanet8_value);
        TextView rectifiedTransitPlanet4Value = (TextView) rootView.findViewById(R.id.nrplanet9_value);
        // The moment comes from rectifiedTime, but the place, timezone and dst come from
        // birthData's rp fields, not from transitData.
        chartViewer = new ChartCalculator(getContext(), rectifiedTime.day, rectifiedTime.month, rectifiedTime.year, rectifiedTime.hour, rectifiedTime.minute, rectifiedTime.second, birthData.rpLongitude, birthData.rpLatitude, birthData.rpTimezone, birthData.rpDst);
        ((BirthDetails) chartViewer.input).houseSystem = 80;
        // This chart only calls computePlanets; unlike the birth charts, no computeEventTime
        // follows.
        chartViewer.computePlanets();
        // rp is overwritten here from this chart's own moment. It is what saveChartState
        // writes under "RP", so the save button after "now" persists the time shown.
        birthData.rp = ((ChartResult) chartViewer.result).birthDate.julianDay;
        // Same column order as the birth block, now using this second chart's ascendant and
        // index-1 longitude.
        rectifiedNatalPlanet0Value.setText(getResources().getStringArray(R.array.lordNames)[chartTables.pairIndices[(int) (((ChartResult) chartViewer.result).ascendant / 30.0)]]);
        rectifiedNatalPlanet1Value.setText(getResources().getStringArray(R.array.lordNames)[chartCalculator.getLordIndex(((ChartResult) chartViewer.result).ascendant, 0)]);
        rectifiedNatalPlanet2Value.setText(getResources().getStringArray(R.array.lordNames)[getSubLord(((ChartResult) chartViewer.result).ascendant, 0)]);
        rectifiedNatalPlanet3Value.setText(getResources().getStringArray(R.array.lordNames)[getSubLord(((ChartResult) chartViewer.result).ascendant, 1)]);
        rectifiedNatalPlanet4Value.setText(getResources().getStringArray(R.array.lordNames)[chartCalculator.getLordIndex(((ChartResult) chartViewer.result).ascendant, 3)]);
        rectifiedTransitPlanet0Value.setText(getResources().getStringArray(R.array.lordNames)[chartTables.pairIndices[(int) (((ChartResult) chartViewer.result).planetLongitudes[1] / 30.0)]]);
        rectifiedTransitPlanet1Value.setText(getResources().getStringArray(R.array.lordNames)[chartCalculator.getLordIndex(((ChartResult) chartViewer.result).planetLongitudes[1], 0)]);
        rectifiedTransitPlanet2Value.setText(getResources().getStringArray(R.array.lordNames)[getSubLord(((ChartResult) chartViewer.result).planetLongitudes[1], 0)]);
        rectifiedTransitPlanet3Value.setText(getResources().getStringArray(R.array.lordNames)[getSubLord(((ChartResult) chartViewer.result).planetLongitudes[1], 1)]);
        rectifiedTransitPlanet4Value.setText(getResources().getStringArray(R.array.lordNames)[chartCalculator.getLordIndex(((ChartResult) chartViewer.result).planetLongitudes[1], 3)]);
        // A third chart built from the same birth inputs. This instance feeds the dashas, house
        // cusps, fortuna point, chart view and both tables below.
        ChartCalculator birthChart = new ChartCalculator(getContext(), birthData.day, birthData.month, birthData.year, birthData.hour, birthData.minute, birthData.second, birthData.longitude, birthData.latitude, birthData.timezone, birthData.dst);
        ((BirthDetails) birthChart.input).houseSystem = 80;
        birthChart.computePlanets();
        birthChart.computeEventTime();
        // Local birth time as a fraction of an hour. For example, 14:30:00 gives 14 + 30/60 + 0 =
        // 14.5 hours on the birth date.
        JulianDate planetShift = new JulianDate(birthData.year, birthData.month, birthData.day, birthData.hour + birthData.minute / 60.0 + birthData.second / 3600.0);
        // Each dasha chain is later passed back to the calculator that built it, when
        // computeProgression runs.
        DashaCalculator selectedWestern = new DashaCalculator(getContext());
        DashaCalculator ayanamsaDasha = new DashaCalculator(getContext());
        // The first chain starts from planetLongitudes index 1 of the birth chart. Its start is
        // the birth Julian day converted to UT by subtracting timezone/24; for timezone -5 this
        // adds 0.2083 days. Year length comes from the "daysInYear" setting.
        DashaPeriod[] selectedDasha = selectedWestern.computeDashas(1, chartCalculator.getFloatSetting("daysInYear"), ((ChartResult) birthChart.result).planetLongitudes[1], planetShift.julianDay - (birthData.timezone / 24.0), getResources().getStringArray(R.array.planetNames));
        // The cusp picked by rotation becomes the starting longitude for the second chain and the
        // first term of the fortuna sum.
        double shiftedHouseCusp = birthChart.getHouseCusps()[rotation];
        // prashnaLongitudes is indexed with prashna - 1, so prashna numbers start at 1 and -1
        // means no prashna.
        ArrayLookup prashnaLookup = new ArrayLookup(0);
        double ayanamsaLongitude = shiftedHouseCusp;
        // With prashna 3, for example, the second chain starts from prashnaLongitudes[2] instead
        // of the rotated cusp.
        if (birthData.prashna != -1) ayanamsaLongitude = prashnaLookup.prashnaLongitudes[birthData.prashna - 1];
        // Built exactly like the first chain except for its starting longitude.
        DashaPeriod[] ayanamsaDashaChain = ayanamsaDasha.computeDashas(1, chartCalculator.getFloatSetting("daysInYear"), ayanamsaLongitude, planetShift.julianDay - (birthData.timezone / 24.0), getResources().getStringArray(R.array.planetNames));
        // The progression moment is transitData's local date and time. No timezone is subtracted
        // here, unlike the dasha start above.
        JulianDate transitTime = new JulianDate(transitData.year, transitData.month, transitData.day, transitData.hour + transitData.minute / 60.0 + transitData.second / 3600.0);
        // Both progressions are evaluated at the same transit Julian day, each against its own
        // chain.
        moonProgress = selectedWestern.computeProgression(transitTime.julianDay, selectedDasha);
        lagnaProgress = ayanamsaDasha.computeProgression(transitTime.julianDay, ayanamsaDashaChain);
        // In prashna mode a separate chart is built, and shiftedHouseCusp is replaced by that
        // chart's cusp. lagnaProgress was already computed above from the table longitude, so it
        // is not affected.
        if (birthData.prashna != -1) {
            double prashnaShiftedCusp = prashnaLookup.prashnaLongitudes[birthData.prashna - 1];
            // Hour 5.5 on the birth date is the Julian day passed to findSunLongitudeTime below.
            JulianDate prashnaNoon = new JulianDate(birthData.year, birthData.month, birthData.day, 5.5);
            // The target longitude is set 0.001388… degrees (1/720 of a degree, 5 arc-seconds)
            // past the table longitude, so the time found falls just after that point rather than
            // exactly on it. The value 80 matches the house system given to every ChartCalculator in this
            // class. Subtracting timezone/24 moves the result from the local day to UT. For
            // example, timezone 5.5 takes off 0.2292 days.
            double prashnaTime = chartCalculator.findSunLongitudeTime(prashnaShiftedCusp + 0.001388888888888889, 80, false, prashnaNoon.julianDay, birthData.longitude, birthData.latitude) - (birthData.timezone / 24.0);
            // The resulting chart is kept in chartEngine. Later prashna branches read its rotated
            // house cusps for the chart view and the cusp table.
            chartEngine = chartCalculator.buildPrashnaChart(prashnaShiftedCusp, birthData.prashna, prashnaLookup, birthChart, prashnaTime);
            // From here on, fortuna, overlayHelper.lastIndex and the chart's first sign use the
            // prashna chart's cusp.
            shiftedHouseCusp = chartEngine.getHouseCusps()[rotation];
        }
        // The position table shows the first nine birth-chart longitudes, so planetLongitudes must
        // hold at least nine entries or arraycopy throws IndexOutOfBoundsException.
        double[] shiftedPlanetLongitudes = new double[9];
        ((BirthDetails) birthChart.input).houseSystem = 80;
        ChartResult birthResult = (ChartResult) birthChart.result;
        System.arraycopy(birthResult.planetLongitudes, 0, shiftedPlanetLongitudes, 0, 9);
        // computeEventTime runs again on birthChart after its longitudes have been copied.
        birthChart.computeEventTime();
        LinearLayout chartLayout = (LinearLayout) rootView.findViewById(R.id.chart_layout);
        // Clearing first keeps repeated refreshes from stacking a second chart view under the
        // first.
        chartLayout.removeAllViews();
        String chartTitle = "Placidus Chart";
        // A 10×10 bitmap gives chartView2.draw a canvas before the view is added to the layout.
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Only getDivisionLongitude with division 0 is used, to pick the chart's first sign.
        DivisionalChart projector = new DivisionalChart(getContext());
        TextFormatter overlayHelper = new TextFormatter(getContext());
        // Degrees are always shown; symbols are switched on only when the YOGI setting is enabled.
        overlayHelper.showDegrees = true;
        // {-1, -1} is what setFirstPage receives when YOGI is off; otherwise it gets a row of
        // pairTable.
        int[] bindu = {-1, -1};
        // Part of fortune: ascendant + moon - sun
        double fortunaPoint = (shiftedHouseCusp + birthResult.planetLongitudes[1]) - birthResult.planetLongitudes[0];
        // The sum is folded back into one circle. For example, a cusp of 350, index 1 at 200 and
        // index 0 at 10 gives 540, which becomes 180, so the sign index 180/30 = 6 stays in range.
        fortunaPoint = chartCalculator.normalizeDegrees(fortunaPoint, 360);
        // Builds the title's first line: sign, nakshatra with pada, and the same four-lord chain
        // as the labels, joined with "/". The level order matches the tables: getLordIndex 0,
        // getSubLord 0, getSubLord 1, getLordIndex 3.
        String divisionResult = new StringBuilder().append("Fortuna Point:  ").append(getResources().getStringArray(R.array.signNames)[(int) (fortunaPoint / 30.0)]).append(", ").append(getResources().getStringArray(R.array.nakshatraNames)[chartCalculator.getNakshatraIndex(fortunaPoint)]).append(" (").append(getResources().getStringArray(R.array.padaNumbers)[chartCalculator.getPadaIndex(fortunaPoint)]).append(")").append(", ").append(getResources().getStringArray(R.array.lordNames)[chartCalculator.getLordIndex(fortunaPoint, 0)]).append("/").append(getResources().getStringArray(R.array.lordNames)[getSubLord(fortunaPoint, 0)]).append("/").append(getResources().getStringArray(R.array.lordNames)[getSubLord(fortunaPoint, 1)]).append("/").append(getResources().getStringArray(R.array.lordNames)[chartCalculator.getLordIndex(fortunaPoint, 3)]).toString();
        // Progression lines are added only without a prashna, matching the markers appended to
        // planetStrings further down.
        if (birthData.prashna == -1) {
            divisionResult = new StringBuilder().append(divisionResult).append("\n").append("Moon Progress: ").append(" ").append(getResources().getStringArray(R.array.signNames)[(int) (moonProgress / 30.0)]).append(", ").append(getResources().getStringArray(R.array.nakshatraNames)[chartCalculator.getNakshatraIndex(moonProgress)]).append(" (").append(getResources().getStringArray(R.array.padaNumbers)[chartCalculator.getPadaIndex(moonProgress)]).append(")").append(", ").append(getResources().getStringArray(R.array.lordNames)[chartCalculator.getLordIndex(moonProgress, 0)]).append("/").append(getResources().getStringArray(R.array.lordNames)[getSubLord(moonProgress, 0)]).append("/").append(getResources().getStringArray(R.array.lordNames)[getSubLord(moonProgress, 1)]).append("/").append(getResources().getStringArray(R.array.lordNames)[chartCalculator.getLordIndex(moonProgress, 3)]).toString();
            divisionResult = new StringBuilder().append(divisionResult).append("\n").append("Lagna Progress: ").append(" ").append(getResources().getStringArray(R.array.signNames)[(int) (lagnaProgress / 30.0)]).append(", ").append(getResources().getStringArray(R.array.nakshatraNames)[chartCalculator.getNakshatraIndex(lagnaProgress)]).append(" (").append(getResources().getStringArray(R.array.padaNumbers)[chartCalculator.getPadaIndex(lagnaProgress)]).append(")").append(", ").append(getResources().getStringArray(R.array.lordNames)[chartCalculator.getLordIndex(lagnaProgress, 0)]).append("/").append(getResources().getStringArray(R.array.lordNames)[getSubLord(lagnaProgress, 0)]).append("/").append(getResources().getStringArray(R.array.lordNames)[getSubLord(lagnaProgress, 1)]).append("/").append(getResources().getStringArray(R.array.lordNames)[chartCalculator.getLordIndex(lagnaProgress, 3)]).toString();
        }
        // The label text is set only when YOGI is enabled; otherwise it keeps whatever the layout
        // or an earlier refresh left there.
        TextView yogiLabelTextView = (TextView) rootView.findViewById(R.id.yogi_label);
        if (chartCalculator.isEnabled("YOGI")) {
            yogiLabelTextView.setText(getContext().getResources().getString(R.string.yogi_enable_label));
            overlayHelper.showSymbols = true;
            // The tithi index comes from the local birth time at the birth place, with birth
            // timezone and dst.
            double yogiRectifiedTime = birthData.hour + birthData.minute / 60.0 + birthData.second / 3600.0;
            JulianDate julianDay = new JulianDate(birthData.year, birthData.month, birthData.day, yogiRectifiedTime);
            int tIndex = (new PanchangaCalendar(getContext(), julianDay, birthData.longitude, birthData.latitude, birthData.timezone, birthData.dst)).getTithiIndex();
            // bindu takes the pairTable row for that tithi index and is passed to setFirstPage.
            bindu = chartTables.pairTable[tIndex];
        }
        TextView chartTitleTextView = (TextView) rootView.findViewById(R.id.title_text);
        chartTitleTextView.setVisibility(View.VISIBLE);
        // The title view shows the fortuna line, plus two progression lines when there is no
        // prashna.
        chartTitleTextView.setText(divisionResult);
        chartTitleTextView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        ChartView2 chartView2 = new ChartView2(getContext());
        // The sign index of fortunaPoint is found through birthChart and offset below by the
        // cusp's sign.
        int divisionSignIndex = birthChart.findSignIndex(fortunaPoint);
        // The sign index is reduced through wrapIndex with 12, because the sum of two sign
        // indexes can pass 11.
        overlayHelper.lastIndex = ChartCalculator.wrapIndex(divisionSignIndex + (int) (shiftedHouseCusp / 30.0), 12);
        // The fortuna longitude itself is handed to overlayHelper alongside the wrapped index.
        overlayHelper.offset = fortunaPoint;
        String[] planetStrings = null;
        if (birthData.prashna != -1) {
            // The moon longitude from the birth result is passed as buildHouseStrings' third
            // argument. The cusps come from the prashna chart, while flags and planet longitudes
            // come from the birth chart.
            double ayanamsa = birthResult.moonLongitude;
            planetStrings = overlayHelper.buildHouseStrings(birthResult.dignityFlags, birthResult.retrogradeFlags, ayanamsa, ChartCalculator.rotateArray(chartEngine.getHouseCusps(), rotation), birthResult.planetLongitudes);
        } else {
            double ayanamsa = birthResult.moonLongitude;
            // Without a prashna, the same call uses the birth chart's rotated cusps.
            planetStrings = overlayHelper.buildHouseStrings(birthResult.dignityFlags, birthResult.retrogradeFlags, ayanamsa, ChartCalculator.rotateArray(birthChart.getHouseCusps(), rotation), birthResult.planetLongitudes);
            if (chartCalculator.isEnabled("MOON_PROGRESSION")) {
                // Appends a marker to the string at the progression's sign. For example,
                // moonProgress 95.5 goes to index 3 and adds " MP5°30'".
                planetStrings[(int) (moonProgress / 30.0)] += " MP" + formatDegree(moonProgress);
            }
            if (chartCalculator.isEnabled("LAGNA_PROGRESSION")) {
                // Same marker scheme for the second progression, tagged " LP".
                planetStrings[(int) (lagnaProgress / 30.0)] += " LP" + formatDegree(lagnaProgress);
            }
        }
        // The two branches differ only in the title. A prashna appends two line breaks, the
        // prashna label and the number, for example "Placidus Chart" + "\n\n" + label + "3".
        if (birthData.prashna != -1) {
            chartTitle += "\n\n" + getResources().getString(R.string.prashna_number_label) + String.valueOf(birthData.prashna);
            // The second argument is the sign index of the cusp after getDivisionLongitude with
            // division 0, truncated by /30.
            chartView2.setFirstPage(planetStrings, (int) (projector.getDivisionLongitude(shiftedHouseCusp, 0) / 30.0), bindu, 0, chartTitle);
        } else {
            chartView2.setFirstPage(planetStrings, (int) (projector.getDivisionLongitude(shiftedHouseCusp, 0) / 30.0), bindu, 0, chartTitle);
        }
        chartView2.draw(canvas);
        int margin = 0;
        // Styles 1 and 2 add twice the stroke width to the height. For example, strokeWidth 3.0
        // gives a margin of 6 pixels; other styles get 0.
        int chartStyle = chartCalculator.getIntSetting("CHART_STYLE");
        if (chartStyle == 1 || chartStyle == 2) {
            margin = (int) (chartTables.strokeWidth * 2.0F);
        }
        // The width is the chart size and the height is the chart size plus the margin.
        chartLayout.addView(chartView2, chartCalculator.getChartSize(), chartCalculator.getChartSize() + margin);
        LinearLayout planetInfoLayout = (LinearLayout) rootView.findViewById(R.id.info_layout);
        planetInfoLayout.removeAllViews();
        // buildPositionTable reads labels[0] as the header and one label per value, so
        // planetLabels needs at least ten entries for these nine longitudes.
        planetInfoLayout.addView(buildPositionTable(getResources().getStringArray(R.array.planetLabels), shiftedPlanetLongitudes));
        // Slot 0 holds the cusp header and slots 1 to 12 are filled from digitNames, matching
        // twelve cusps plus the header row.
        String[] houseCuspDescriptors = new String[13];
        System.arraycopy(getResources().getStringArray(R.array.digitNames), 0, houseCuspDescriptors, 1, 12);
        houseCuspDescriptors[0] = getResources().getString(R.string.main_label_house_cusp);
        // The returned sign index is not used.
        birthChart.findSignIndex(shiftedHouseCusp);
        // The cusp table reads the same source as the chart view: the prashna chart's rotated
        // cusps in prashna mode, the birth chart's otherwise.
        if (birthData.prashna != -1) {
            LinearLayout encounterLayout = (LinearLayout) rootView.findViewById(R.id.divisionChartInfo_layout);
            encounterLayout.removeAllViews();
            encounterLayout.addView(buildPositionTable(houseCuspDescriptors, ChartCalculator.rotateArray(chartEngine.getHouseCusps(), rotation)));
        } else {
            LinearLayout encounterLayout = (LinearLayout) rootView.findViewById(R.id.divisionChartInfo_layout);
            encounterLayout.removeAllViews();
            encounterLayout.addView(buildPositionTable(houseCuspDescriptors, ChartCalculator.rotateArray(birthChart.getHouseCusps(), rotation)));
        }
        return rootView;
    }

    /**
     * Builds one table with a row per value plus a header row. Column 0 of labelsPrimary holds
     * labels, and labelsSecondary holds seven text columns per row. chartCalculator.buildTable
     * renders it into a freshly inflated fragment_label view. labels must have at least
     * values.length + 1 entries.
     */
    public final View buildPositionTable(String[] labels, double[] values) {
        ChartColors data2 = new ChartColors(getContext());
        View tableView = getLayoutInflater().inflate(R.layout.fragment_label, null);
        // Row 0 gets labels[0] as the header, and row i gets labels[i] for value i - 1.
        data2.labelsPrimary = new String[values.length + 1][1];
        for (int i = 0; i < data2.labelsPrimary.length; i++) {
            data2.labelsPrimary[i][0] = labels[i];
        }
        data2.boundaryColors = new int[1];
        // boundaryColors carries a single padding dimension converted to int pixels.
        data2.boundaryColors[0] = (int) getResources().getDimension(R.dimen.digit_padding);
        data2.labelsSecondary = new String[values.length + 1][7];
        // Header row for the seven secondary columns; the last header is a literal string rather
        // than a resource.
        data2.labelsSecondary[0][0] = getResources().getString(R.string.main_label_planets);
        data2.labelsSecondary[0][1] = getResources().getString(R.string.subsubloard_label);
        data2.labelsSecondary[0][2] = getResources().getString(R.string.nakshatra_label);
        data2.labelsSecondary[0][3] = getResources().getString(R.string.key_label);
        data2.labelsSecondary[0][4] = getResources().getString(R.string.Sublord_label);
        data2.labelsSecondary[0][5] = getResources().getString(R.string.subloard_label);
        data2.labelsSecondary[0][6] = "SSS Lord";
        for (int i = 1; i < data2.labelsSecondary.length; i++) {
            // Column 0 shows the degree within the sign. For example, 95.5° becomes 5.5° before
            // formatDegrees formats it.
            data2.labelsSecondary[i][0] = ChartCalculator.formatDegrees(ChartCalculator.normalizeDegrees(values[i - 1], 30));
            // Column 1 takes the sign name from the whole longitude, so 95.5 gives index 3.
            data2.labelsSecondary[i][1] = getResources().getStringArray(R.array.signNames)[(int) (values[i - 1] / 30.0)];
            // Column 2 joins the nakshatra name and the pada in parentheses, as in the title line.
            data2.labelsSecondary[i][2] = getResources().getStringArray(R.array.nakshatraNames)[chartCalculator.getNakshatraIndex(values[i - 1])] + " (" + getResources().getStringArray(R.array.padaNumbers)[chartCalculator.getPadaIndex(values[i - 1])] + ")";
            // Columns 3 to 6 use the same four lookups as the labels but name them from
            // planetNames instead of lordNames.
            data2.labelsSecondary[i][3] = getResources().getStringArray(R.array.planetNames)[chartCalculator.getLordIndex(values[i - 1], 0)];
            data2.labelsSecondary[i][4] = getResources().getStringArray(R.array.planetNames)[getSubLord(values[i - 1], 0)];
            data2.labelsSecondary[i][5] = getResources().getStringArray(R.array.planetNames)[getSubLord(values[i - 1], 1)];
            data2.labelsSecondary[i][6] = getResources().getStringArray(R.array.planetNames)[chartCalculator.getLordIndex(values[i - 1], 3)];
        }
        // textColors is filled with text size dimensions, one per secondary column; column 2 uses
        // numeric_text_size and the others digit_info_text_size.
        data2.textColors = new int[7];
        data2.textColors[0] = (int) getResources().getDimension(R.dimen.digit_info_text_size);
        data2.textColors[1] = (int) getResources().getDimension(R.dimen.digit_info_text_size);
        data2.textColors[2] = (int) getResources().getDimension(R.dimen.numeric_text_size);
        data2.textColors[3] = (int) getResources().getDimension(R.dimen.digit_info_text_size);
        data2.textColors[4] = (int) getResources().getDimension(R.dimen.digit_info_text_size);
        data2.textColors[5] = (int) getResources().getDimension(R.dimen.digit_info_text_size);
        data2.textColors[6] = (int) getResources().getDimension(R.dimen.digit_info_text_size);
        // The two view ids are stored on data2 for buildTable.
        data2.selectedSubIndex = R.id.subPlanetsView;
        data2.selectedIndex = R.id.planetsView;
        return chartCalculator.buildTable(tableView, data2);
    }

    /**
     * Restores the second-moment place and Julian day from the saved file when a file name exists,
     * and falls back to the default place otherwise. It then finds and wires the buttons and turns
     * the stored Julian days into birthData's date fields and rectifiedTime. When no stored second
     * moment exists, it creates one and saves it.
     */
    public final void loadChartData() {
        ContentValues defaultFileContentValues = chartCalculator.getDefaultPlace();
        // An empty or null file name takes the defaults-only branch below.
        if (birthData.fileName != null && birthData.fileName.isEmpty() == false) {
            // The details may come back null while loadJulianDay still supplies the birth Julian
            // day.
            ContentValues save = chartCalculator.readDetails(birthData.fileName);
            birthData.julianDay = chartCalculator.loadJulianDay(birthData.fileName);
            if (save != null) {
                // "RP" is read without a containsKey check, so a saved file lacking it would unbox
                // null and throw NullPointerException.
                birthData.rp = save.getAsDouble("RP");
                birthData.rpLongitude = getDoubleValue(save, defaultFileContentValues, "rplongitude", "longitude");
                birthData.rpLatitude = getDoubleValue(save, defaultFileContentValues, "rplatitude", "latitude");
                // For the timezone, a missing "rptimezone" falls back to the default "gmt", or
                // -1.0.
                birthData.rpTimezone = getDoubleValue(save, defaultFileContentValues, "rptimezone", "gmt");
                birthData.rpDst = getDoubleValue(save, defaultFileContentValues, "rpdst", "dst");
            } else {
                // rp 0 sends the code below to the branch that builds a fresh second moment.
                birthData.rp = 0d;
                birthData.rpLongitude = defaultFileContentValues.getAsDouble("longitude");
                birthData.rpLatitude = defaultFileContentValues.getAsDouble("latitude");
                birthData.rpTimezone = StringUtils.getDoubleOrDefault(defaultFileContentValues, "gmt", -1.0);
                birthData.rpDst = defaultFileContentValues.getAsDouble("dst");
            }
        } else {
            // A julianDay of 0 fails the > 1 test below, so the date fields from the arguments are
            // kept.
            birthData.julianDay = 0d;
            birthData.rp = 0d;
            birthData.rpLongitude = defaultFileContentValues.getAsDouble("longitude");
            birthData.rpLatitude = defaultFileContentValues.getAsDouble("latitude");
            birthData.rpTimezone = StringUtils.getDoubleOrDefault(defaultFileContentValues, "gmt", -1.0);
            birthData.rpDst = defaultFileContentValues.getAsDouble("dst");
        }
        dateButton = (Button) rootView.findViewById(R.id.dateButton);
        timeButton = (Button) rootView.findViewById(R.id.timeButton);
        transitDateButton = (Button) rootView.findViewById(R.id.rdateButton);
        transitTimeButton = (Button) rootView.findViewById(R.id.rtimeButton);
        // In prashna mode the date/time row is hidden and no listeners are attached, so these
        // buttons never reach onClick.
        if (birthData.prashna != -1) {
            rootView.findViewById(R.id.datetime_layout).setVisibility(View.GONE);
        } else {
            dateButton.setOnClickListener(this);
            timeButton.setOnClickListener(this);
            transitDateButton.setOnClickListener(this);
            transitTimeButton.setOnClickListener(this);
            rootView.findViewById(R.id.saveButton).setOnClickListener(this);
            rootView.findViewById(R.id.nowButton).setOnClickListener(this);
        }
        // Splits the stored Julian day into date and clock fields. For example, hour 10.5 gives
        // hour 10, minute (0.5 × 60) = 30 and second 0, so 10:30:00.
        if (birthData.julianDay > 1) {
            JulianDate julianDate = new JulianDate();
            julianDate.setJulianDay(birthData.julianDay);
            birthData.day = julianDate.day;
            birthData.month = julianDate.month;
            birthData.year = julianDate.year;
            int tempPlanetInteger = (int) julianDate.hour;
            double tempPlanetPosition = (julianDate.hour - tempPlanetInteger) * 60.0;
            birthData.hour = tempPlanetInteger;
            birthData.minute = (int) tempPlanetPosition;
            birthData.second = (int) ((tempPlanetPosition - (int) tempPlanetPosition) * 60.0);
        }
        // Same split for the saved second moment, but one second is added. For example, 10.5 hours
        // is shown as 10:30:01.
        if (birthData.rp > 1) {
            JulianDate julianDate = new JulianDate();
            julianDate.setJulianDay(birthData.rp);
            rectifiedTime = new BirthData2();
            rectifiedTime.day = julianDate.day;
            rectifiedTime.month = julianDate.month;
            rectifiedTime.year = julianDate.year;
            int tempPlanetInteger = (int) julianDate.hour;
            double tempPlanetPosition = (julianDate.hour - tempPlanetInteger) * 60.0;
            rectifiedTime.hour = tempPlanetInteger;
            rectifiedTime.minute = (int) tempPlanetPosition;
            rectifiedTime.second = (int) ((tempPlanetPosition - (int) tempPlanetPosition) * 60.0) + 1;
        } else {
            JulianDate julianDate = new JulianDate();
            // The no-argument JulianDate's day, shifted back by rpTimezone/24. For example,
            // rpTimezone 5.5 subtracts 0.2292 days.
            julianDate.setJulianDay(julianDate.julianDay - (birthData.rpTimezone / 24.0));
            rectifiedTime = new BirthData2();
            rectifiedTime.day = julianDate.day;
            rectifiedTime.month = julianDate.month;
            rectifiedTime.year = julianDate.year;
            int tempPlanetInteger = (int) julianDate.hour;
            double tempPlanetPosition = (julianDate.hour - tempPlanetInteger) * 60.0;
            rectifiedTime.hour = tempPlanetInteger;
            rectifiedTime.minute = (int) tempPlanetPosition;
            rectifiedTime.second = (int) ((tempPlanetPosition - (int) tempPlanetPosition) * 60.0) + 1;
            // The new value is kept so the next load takes the rp > 1 branch, and it is written to
            // disk only when a file name exists.
            birthData.rp = julianDate.julianDay;
            if (birthData.fileName != null && birthData.fileName.isEmpty() == false) {
                saveChartState();
            }
        }
    }

    /**
     * Whole degrees come from the position within the sign, and minutes from the fraction of the
     * full value. For example, 95.5 gives 5 and (0.5 × 60) = 30, so "5°30'".
     */
    public final String formatDegree(double degree) {
        return String.valueOf((int) chartCalculator.normalizeDegrees(degree, 30)) + "\u00B0" + String.valueOf((int) ((degree - (int) degree) * 60.0)) + "'";
    }

    /**
     * Builds four lookup tables of DegreePosition entries on each call and picks one by sign
     * group. It then reads subLord when n is 0, or subSubLord for any other n, from the entry that
     * ArrayLookup.findIndex selects for the degree within the sign. Each table's last value is
     * 30.0, which covers the whole sign.
     */
    public final int getSubLord(double degree, int n) {
        // Sub and sub-sub lord boundaries within a sign, one table per sign group
        DegreePosition[] degreeSubLord0 = {
                new DegreePosition(8, 8, 0.04537037), new DegreePosition(8, 5, 0.175), new DegreePosition(8, 0, 0.213888889),
                new DegreePosition(8, 1, 0.278703704), new DegreePosition(8, 2, 0.324074074), new DegreePosition(8, 7, 0.440740741),
                new DegreePosition(8, 4, 0.544444444), new DegreePosition(8, 6, 0.667592593), new DegreePosition(8, 3, 0.777777778),
                new DegreePosition(5, 5, 1.148148148), new DegreePosition(5, 0, 1.259259259), new DegreePosition(5, 1, 1.444444444),
                new DegreePosition(5, 2, 1.574074074), new DegreePosition(5, 7, 1.907407407), new DegreePosition(5, 4, 2.203703704),
                new DegreePosition(5, 6, 2.555555556), new DegreePosition(5, 3, 2.87037037), new DegreePosition(5, 8, 3.0),
                new DegreePosition(0, 0, 3.033333333), new DegreePosition(0, 1, 3.088888889), new DegreePosition(0, 2, 3.127777778),
                new DegreePosition(0, 7, 3.227777778), new DegreePosition(0, 4, 3.316666667), new DegreePosition(0, 6, 3.422222222),
                new DegreePosition(0, 3, 3.516666667), new DegreePosition(0, 8, 3.555555556), new DegreePosition(0, 5, 3.666666667),
                new DegreePosition(1, 1, 3.759259259), new DegreePosition(1, 2, 3.824074074), new DegreePosition(1, 7, 3.990740741),
                new DegreePosition(1, 4, 4.138888889), new DegreePosition(1, 6, 4.314814815), new DegreePosition(1, 3, 4.472222222),
                new DegreePosition(1, 8, 4.537037037), new DegreePosition(1, 5, 4.722222222), new DegreePosition(1, 0, 4.777777778),
                new DegreePosition(2, 2, 4.823148148), new DegreePosition(2, 7, 4.939814815), new DegreePosition(2, 4, 5.043518519),
                new DegreePosition(2, 6, 5.166666667), new DegreePosition(2, 3, 5.276851852), new DegreePosition(2, 8, 5.322222222),
                new DegreePosition(2, 5, 5.451851852), new DegreePosition(2, 0, 5.490740741), new DegreePosition(2, 1, 5.555555556),
                new DegreePosition(7, 7, 5.855555556), new DegreePosition(7, 4, 6.122222222), new DegreePosition(7, 6, 6.438888889),
                new DegreePosition(7, 3, 6.722222222), new DegreePosition(7, 8, 6.838888889), new DegreePosition(7, 5, 7.172222222),
                new DegreePosition(7, 0, 7.272222222), new DegreePosition(7, 1, 7.438888889), new DegreePosition(7, 2, 7.555555556),
                new DegreePosition(4, 4, 7.792592593), new DegreePosition(4, 6, 8.074074074), new DegreePosition(4, 3, 8.325925926),
                new DegreePosition(4, 8, 8.42962963), new DegreePosition(4, 5, 8.725925926), new DegreePosition(4, 0, 8.814814815),
                new DegreePosition(4, 1, 8.962962963), new DegreePosition(4, 2, 9.066666667), new DegreePosition(4, 7, 9.333333333),
                new DegreePosition(6, 6, 9.667592593), new DegreePosition(6, 3, 9.966666667), new DegreePosition(6, 8, 10.08981481),
                new DegreePosition(6, 5, 10.44166667), new DegreePosition(6, 0, 10.54722222), new DegreePosition(6, 1, 10.72314815),
                new DegreePosition(6, 2, 10.8462963), new DegreePosition(6, 7, 11.16296296), new DegreePosition(6, 4, 11.44444444),
                new DegreePosition(3, 3, 11.71203704), new DegreePosition(3, 8, 11.82222222), new DegreePosition(3, 5, 12.13703704),
                new DegreePosition(3, 0, 12.23148148), new DegreePosition(3, 1, 12.38888889), new DegreePosition(3, 2, 12.49907407),
                new DegreePosition(3, 7, 12.78240741), new DegreePosition(3, 4, 13.03425926), new DegreePosition(3, 6, 13.33333333),
                new DegreePosition(5, 5, 13.7037037), new DegreePosition(5, 0, 13.81481481), new DegreePosition(5, 1, 14.0),
                new DegreePosition(5, 2, 14.12962963), new DegreePosition(5, 7, 14.46296296), new DegreePosition(5, 4, 14.75925926),
                new DegreePosition(5, 6, 15.11111111), new DegreePosition(5, 3, 15.42592593), new DegreePosition(5, 8, 15.55555556),
                new DegreePosition(0, 0, 15.58888889), new DegreePosition(0, 1, 15.64444444), new DegreePosition(0, 2, 15.68333333),
                new DegreePosition(0, 7, 15.78333333), new DegreePosition(0, 4, 15.87222222), new DegreePosition(0, 6, 15.97777778),
                new DegreePosition(0, 3, 16.07222222), new DegreePosition(0, 8, 16.11111111), new DegreePosition(0, 5, 16.22222222),
                new DegreePosition(1, 1, 16.31481481), new DegreePosition(1, 2, 16.37962963), new DegreePosition(1, 7, 16.5462963),
                new DegreePosition(1, 4, 16.69444444), new DegreePosition(1, 6, 16.87037037), new DegreePosition(1, 3, 17.02777778),
                new DegreePosition(1, 8, 17.09259259), new DegreePosition(1, 5, 17.27777778), new DegreePosition(1, 0, 17.33333333),
                new DegreePosition(2, 2, 17.3787037), new DegreePosition(2, 7, 17.49537037), new DegreePosition(2, 4, 17.59907407),
                new DegreePosition(2, 6, 17.72222222), new DegreePosition(2, 3, 17.83240741), new DegreePosition(2, 8, 17.87777778),
                new DegreePosition(2, 5, 18.00740741), new DegreePosition(2, 0, 18.0462963), new DegreePosition(2, 1, 18.11111111),
                new DegreePosition(7, 7, 18.41111111), new DegreePosition(7, 4, 18.67777778), new DegreePosition(7, 6, 18.99444444),
                new DegreePosition(7, 3, 19.27777778), new DegreePosition(7, 8, 19.39444444), new DegreePosition(7, 5, 19.72777778),
                new DegreePosition(7, 0, 19.82777778), new DegreePosition(7, 1, 19.99444444), new DegreePosition(7, 2, 20.11111111),
                new DegreePosition(4, 4, 20.34814815), new DegreePosition(4, 6, 20.62962963), new DegreePosition(4, 3, 20.88148148),
                new DegreePosition(4, 8, 20.98518519), new DegreePosition(4, 5, 21.28148148), new DegreePosition(4, 0, 21.37037037),
                new DegreePosition(4, 1, 21.51851852), new DegreePosition(4, 2, 21.62222222), new DegreePosition(4, 7, 21.88888889),
                new DegreePosition(6, 6, 22.22314815), new DegreePosition(6, 3, 22.52222222), new DegreePosition(6, 8, 22.64537037),
                new DegreePosition(6, 5, 22.99722222), new DegreePosition(6, 0, 23.10277778), new DegreePosition(6, 1, 23.2787037),
                new DegreePosition(6, 2, 23.40185185), new DegreePosition(6, 7, 23.71851852), new DegreePosition(6, 4, 24.0),
                new DegreePosition(3, 3, 24.26759259), new DegreePosition(3, 8, 24.37777778), new DegreePosition(3, 5, 24.69259259),
                new DegreePosition(3, 0, 24.78703704), new DegreePosition(3, 1, 24.94444444), new DegreePosition(3, 2, 25.05462963),
                new DegreePosition(3, 7, 25.33796296), new DegreePosition(3, 4, 25.58981481), new DegreePosition(3, 6, 25.88888889),
                new DegreePosition(8, 8, 25.93425926), new DegreePosition(8, 5, 26.06388889), new DegreePosition(8, 0, 26.10277778),
                new DegreePosition(8, 1, 26.16759259), new DegreePosition(8, 2, 26.21296296), new DegreePosition(8, 7, 26.32962963),
                new DegreePosition(8, 4, 26.43333333), new DegreePosition(8, 6, 26.55648148), new DegreePosition(8, 3, 26.66666667),
                new DegreePosition(0, 0, 26.7), new DegreePosition(0, 1, 26.75555556), new DegreePosition(0, 2, 26.79444444),
                new DegreePosition(0, 7, 26.89444444), new DegreePosition(0, 4, 26.98333333), new DegreePosition(0, 6, 27.08888889),
                new DegreePosition(0, 3, 27.18333333), new DegreePosition(0, 8, 27.22222222), new DegreePosition(0, 5, 27.33333333),
                new DegreePosition(1, 1, 27.42592593), new DegreePosition(1, 2, 27.49074074), new DegreePosition(1, 7, 27.65740741),
                new DegreePosition(1, 4, 27.80555556), new DegreePosition(1, 6, 27.98148148), new DegreePosition(1, 3, 28.13888889),
                new DegreePosition(1, 8, 28.2037037), new DegreePosition(1, 5, 28.38888889), new DegreePosition(1, 0, 28.44444444),
                new DegreePosition(2, 2, 28.48981481), new DegreePosition(2, 7, 28.60648148), new DegreePosition(2, 4, 28.71018519),
                new DegreePosition(2, 6, 28.83333333), new DegreePosition(2, 3, 28.94351852), new DegreePosition(2, 8, 28.98888889),
                new DegreePosition(2, 5, 29.11851852), new DegreePosition(2, 0, 29.15740741), new DegreePosition(2, 1, 29.22222222),
                new DegreePosition(7, 7, 29.52222222), new DegreePosition(7, 4, 29.78888889), new DegreePosition(7, 6, 30.0)};
        // Second table, chosen for sign indexes 1, 5 and 9.
        DegreePosition[] degreeSubLord1 = {
                new DegreePosition(7, 6, 0.105555556), new DegreePosition(7, 3, 0.388888889), new DegreePosition(7, 8, 0.505555556),
                new DegreePosition(7, 5, 0.838888889), new DegreePosition(7, 0, 0.938888889), new DegreePosition(7, 1, 1.105555556),
                new DegreePosition(7, 2, 1.222222222),
                new DegreePosition(4, 4, 1.459259259), new DegreePosition(4, 6, 1.740740741), new DegreePosition(4, 3, 1.992592593),
                new DegreePosition(4, 8, 2.096296296), new DegreePosition(4, 5, 2.392592593), new DegreePosition(4, 0, 2.481481481),
                new DegreePosition(4, 1, 2.62962963), new DegreePosition(4, 2, 2.733333333), new DegreePosition(4, 7, 3.0),
                new DegreePosition(6, 6, 3.334259259), new DegreePosition(6, 3, 3.633333333), new DegreePosition(6, 8, 3.756481481),
                new DegreePosition(6, 5, 4.108333333), new DegreePosition(6, 0, 4.213888889), new DegreePosition(6, 1, 4.389814815),
                new DegreePosition(6, 2, 4.512962963), new DegreePosition(6, 7, 4.82962963), new DegreePosition(6, 4, 5.111111111),
                new DegreePosition(3, 3, 5.378703704), new DegreePosition(3, 8, 5.488888889), new DegreePosition(3, 5, 5.803703704),
                new DegreePosition(3, 0, 5.898148148), new DegreePosition(3, 1, 6.055555556), new DegreePosition(3, 2, 6.165740741),
                new DegreePosition(3, 7, 6.449074074), new DegreePosition(3, 4, 6.700925926), new DegreePosition(3, 6, 7.0),
                new DegreePosition(8, 8, 7.04537037), new DegreePosition(8, 5, 7.175), new DegreePosition(8, 0, 7.213888889),
                new DegreePosition(8, 1, 7.278703704), new DegreePosition(8, 2, 7.324074074), new DegreePosition(8, 7, 7.440740741),
                new DegreePosition(8, 4, 7.544444444), new DegreePosition(8, 6, 7.667592593), new DegreePosition(8, 3, 7.777777778),
                new DegreePosition(5, 5, 8.148148148), new DegreePosition(5, 0, 8.259259259), new DegreePosition(5, 1, 8.444444444),
                new DegreePosition(5, 2, 8.574074074), new DegreePosition(5, 7, 8.907407407), new DegreePosition(5, 4, 9.203703704),
                new DegreePosition(5, 6, 9.555555556), new DegreePosition(5, 3, 9.87037037), new DegreePosition(5, 8, 10.0),
                new DegreePosition(1, 1, 10.09259259), new DegreePosition(1, 2, 10.15740741), new DegreePosition(1, 7, 10.32407407),
                new DegreePosition(1, 4, 10.47222222), new DegreePosition(1, 6, 10.64814815), new DegreePosition(1, 3, 10.80555556),
                new DegreePosition(1, 8, 10.87037037), new DegreePosition(1, 5, 11.05555556), new DegreePosition(1, 0, 11.11111111),
                new DegreePosition(2, 2, 11.15648148), new DegreePosition(2, 7, 11.27314815), new DegreePosition(2, 4, 11.37685185),
                new DegreePosition(2, 6, 11.5), new DegreePosition(2, 3, 11.61018519), new DegreePosition(2, 8, 11.65555556),
                new DegreePosition(2, 5, 11.78518519), new DegreePosition(2, 0, 11.82407407), new DegreePosition(2, 1, 11.88888889),
                new DegreePosition(7, 7, 12.18888889), new DegreePosition(7, 4, 12.45555556), new DegreePosition(7, 6, 12.77222222),
                new DegreePosition(7, 3, 13.05555556), new DegreePosition(7, 8, 13.17222222), new DegreePosition(7, 5, 13.50555556),
                new DegreePosition(7, 0, 13.60555556), new DegreePosition(7, 1, 13.77222222), new DegreePosition(7, 2, 13.88888889),
                new DegreePosition(4, 4, 14.12592593), new DegreePosition(4, 6, 14.40740741), new DegreePosition(4, 3, 14.65925926),
                new DegreePosition(4, 8, 14.76296296), new DegreePosition(4, 5, 15.05925926), new DegreePosition(4, 0, 15.14814815),
                new DegreePosition(4, 1, 15.2962963), new DegreePosition(4, 2, 15.4), new DegreePosition(4, 7, 15.66666667),
                new DegreePosition(6, 6, 16.00092593), new DegreePosition(6, 3, 16.3), new DegreePosition(6, 8, 16.42314815),
                new DegreePosition(6, 5, 16.775), new DegreePosition(6, 0, 16.88055556), new DegreePosition(6, 1, 17.05648148),
                new DegreePosition(6, 2, 17.17962963), new DegreePosition(6, 7, 17.4962963), new DegreePosition(6, 4, 17.77777778),
                new DegreePosition(3, 3, 18.04537037), new DegreePosition(3, 8, 18.15555556), new DegreePosition(3, 5, 18.47037037),
                new DegreePosition(3, 0, 18.56481481), new DegreePosition(3, 1, 18.72222222), new DegreePosition(3, 2, 18.83240741),
                new DegreePosition(3, 7, 19.11574074), new DegreePosition(3, 4, 19.36759259), new DegreePosition(3, 6, 19.66666667),
                new DegreePosition(8, 8, 19.71203704), new DegreePosition(8, 5, 19.84166667), new DegreePosition(8, 0, 19.88055556),
                new DegreePosition(8, 1, 19.94537037), new DegreePosition(8, 2, 19.99074074), new DegreePosition(8, 7, 20.10740741),
                new DegreePosition(8, 4, 20.21111111), new DegreePosition(8, 6, 20.33425926), new DegreePosition(8, 3, 20.44444444),
                new DegreePosition(5, 5, 20.81481481), new DegreePosition(5, 0, 20.92592593), new DegreePosition(5, 1, 21.11111111),
                new DegreePosition(5, 2, 21.24074074), new DegreePosition(5, 7, 21.57407407), new DegreePosition(5, 4, 21.87037037),
                new DegreePosition(5, 6, 22.22222222), new DegreePosition(5, 3, 22.53703704), new DegreePosition(5, 8, 22.66666667),
                new DegreePosition(0, 0, 22.7), new DegreePosition(0, 1, 22.75555556), new DegreePosition(0, 2, 22.79444444),
                new DegreePosition(0, 7, 22.89444444), new DegreePosition(0, 4, 22.98333333), new DegreePosition(0, 6, 23.08888889),
                new DegreePosition(0, 3, 23.18333333), new DegreePosition(0, 8, 23.22222222), new DegreePosition(0, 5, 23.33333333),
                new DegreePosition(2, 2, 23.3787037), new DegreePosition(2, 7, 23.49537037), new DegreePosition(2, 4, 23.59907407),
                new DegreePosition(2, 6, 23.72222222), new DegreePosition(2, 3, 23.83240741), new DegreePosition(2, 8, 23.87777778),
                new DegreePosition(2, 5, 24.00740741), new DegreePosition(2, 0, 24.0462963), new DegreePosition(2, 1, 24.11111111),
                new DegreePosition(7, 7, 24.41111111), new DegreePosition(7, 4, 24.67777778), new DegreePosition(7, 6, 24.99444444),
                new DegreePosition(7, 3, 25.27777778), new DegreePosition(7, 8, 25.39444444), new DegreePosition(7, 5, 25.72777778),
                new DegreePosition(7, 0, 25.82777778), new DegreePosition(7, 1, 25.99444444), new DegreePosition(7, 2, 26.11111111),
                new DegreePosition(4, 4, 26.34814815), new DegreePosition(4, 6, 26.62962963), new DegreePosition(4, 3, 26.88148148),
                new DegreePosition(4, 8, 26.98518519), new DegreePosition(4, 5, 27.28148148), new DegreePosition(4, 0, 27.37037037),
                new DegreePosition(4, 1, 27.51851852), new DegreePosition(4, 2, 27.62222222), new DegreePosition(4, 7, 27.88888889),
                new DegreePosition(6, 6, 28.22314815), new DegreePosition(6, 3, 28.52222222), new DegreePosition(6, 8, 28.64537037),
                new DegreePosition(6, 5, 28.99722222), new DegreePosition(6, 0, 29.10277778), new DegreePosition(6, 1, 29.2787037),
                new DegreePosition(6, 2, 29.40185185), new DegreePosition(6, 7, 29.71851852), new DegreePosition(6, 4, 30.0)};
        // Third table, chosen for sign indexes 2, 6 and 10.
        DegreePosition[] degreeSubLord2 = {
                new DegreePosition(3, 3, 0.267592593), new DegreePosition(3, 8, 0.377777778), new DegreePosition(3, 5, 0.692592593),
                new DegreePosition(3, 0, 0.787037037), new DegreePosition(3, 1, 0.944444444), new DegreePosition(3, 2, 1.05462963),
                new DegreePosition(3, 7, 1.337962963), new DegreePosition(3, 4, 1.589814815), new DegreePosition(3, 6, 1.888888889),
                new DegreePosition(8, 8, 1.934259259), new DegreePosition(8, 5, 2.063888889), new DegreePosition(8, 0, 2.102777778),
                new DegreePosition(8, 1, 2.167592593), new DegreePosition(8, 2, 2.212962963), new DegreePosition(8, 7, 2.32962963),
                new DegreePosition(8, 4, 2.433333333), new DegreePosition(8, 6, 2.556481481), new DegreePosition(8, 3, 2.666666667),
                new DegreePosition(5, 5, 3.037037037), new DegreePosition(5, 0, 3.148148148), new DegreePosition(5, 1, 3.333333333),
                new DegreePosition(5, 2, 3.462962963), new DegreePosition(5, 7, 3.796296296), new DegreePosition(5, 4, 4.092592593),
                new DegreePosition(5, 6, 4.444444444), new DegreePosition(5, 3, 4.759259259), new DegreePosition(5, 8, 4.888888889),
                new DegreePosition(0, 0, 4.922222222), new DegreePosition(0, 1, 4.977777778), new DegreePosition(0, 2, 5.016666667),
                new DegreePosition(0, 7, 5.116666667), new DegreePosition(0, 4, 5.205555556), new DegreePosition(0, 6, 5.311111111),
                new DegreePosition(0, 3, 5.405555556), new DegreePosition(0, 8, 5.444444444), new DegreePosition(0, 5, 5.555555556),
                new DegreePosition(1, 1, 5.648148148), new DegreePosition(1, 2, 5.712962963), new DegreePosition(1, 7, 5.87962963),
                new DegreePosition(1, 4, 6.027777778), new DegreePosition(1, 6, 6.203703704), new DegreePosition(1, 3, 6.361111111),
                new DegreePosition(1, 8, 6.425925926), new DegreePosition(1, 5, 6.611111111), new DegreePosition(1, 0, 6.666666667),
                new DegreePosition(7, 7, 6.966666667), new DegreePosition(7, 4, 7.233333333), new DegreePosition(7, 6, 7.55),
                new DegreePosition(7, 3, 7.833333333), new DegreePosition(7, 8, 7.95), new DegreePosition(7, 5, 8.283333333),
                new DegreePosition(7, 0, 8.383333333), new DegreePosition(7, 1, 8.55), new DegreePosition(7, 2, 8.666666667),
                new DegreePosition(4, 4, 8.903703704), new DegreePosition(4, 6, 9.185185185), new DegreePosition(4, 3, 9.437037037),
                new DegreePosition(4, 8, 9.540740741), new DegreePosition(4, 5, 9.837037037), new DegreePosition(4, 0, 9.925925926),
                new DegreePosition(4, 1, 10.07407407), new DegreePosition(4, 2, 10.17777778), new DegreePosition(4, 7, 10.44444444),
                new DegreePosition(6, 6, 10.7787037), new DegreePosition(6, 3, 11.07777778), new DegreePosition(6, 8, 11.20092593),
                new DegreePosition(6, 5, 11.55277778), new DegreePosition(6, 0, 11.65833333), new DegreePosition(6, 1, 11.83425926),
                new DegreePosition(6, 2, 11.95740741), new DegreePosition(6, 7, 12.27407407), new DegreePosition(6, 4, 12.55555556),
                new DegreePosition(3, 3, 12.82314815), new DegreePosition(3, 8, 12.93333333), new DegreePosition(3, 5, 13.24814815),
                new DegreePosition(3, 0, 13.34259259), new DegreePosition(3, 1, 13.5), new DegreePosition(3, 2, 13.61018519),
                new DegreePosition(3, 7, 13.89351852), new DegreePosition(3, 4, 14.14537037), new DegreePosition(3, 6, 14.44444444),
                new DegreePosition(8, 8, 14.48981481), new DegreePosition(8, 5, 14.61944444), new DegreePosition(8, 0, 14.65833333),
                new DegreePosition(8, 1, 14.72314815), new DegreePosition(8, 2, 14.76851852), new DegreePosition(8, 7, 14.88518519),
                new DegreePosition(8, 4, 14.98888889), new DegreePosition(8, 6, 15.11203704), new DegreePosition(8, 3, 15.22222222),
                new DegreePosition(5, 5, 15.59259259), new DegreePosition(5, 0, 15.7037037), new DegreePosition(5, 1, 15.88888889),
                new DegreePosition(5, 2, 16.01851852), new DegreePosition(5, 7, 16.35185185), new DegreePosition(5, 4, 16.64814815),
                new DegreePosition(5, 6, 17.0), new DegreePosition(5, 3, 17.31481481), new DegreePosition(5, 8, 17.44444444),
                new DegreePosition(0, 0, 17.47777778), new DegreePosition(0, 1, 17.53333333), new DegreePosition(0, 2, 17.57222222),
                new DegreePosition(0, 7, 17.67222222), new DegreePosition(0, 4, 17.76111111), new DegreePosition(0, 6, 17.86666667),
                new DegreePosition(0, 3, 17.96111111), new DegreePosition(0, 8, 18.0), new DegreePosition(0, 5, 18.11111111),
                new DegreePosition(1, 1, 18.2037037), new DegreePosition(1, 2, 18.26851852), new DegreePosition(1, 7, 18.43518519),
                new DegreePosition(1, 4, 18.58333333), new DegreePosition(1, 6, 18.75925926), new DegreePosition(1, 3, 18.91666667),
                new DegreePosition(1, 8, 18.98148148), new DegreePosition(1, 5, 19.16666667), new DegreePosition(1, 0, 19.22222222),
                new DegreePosition(2, 2, 19.26759259), new DegreePosition(2, 7, 19.38425926), new DegreePosition(2, 4, 19.48796296),
                new DegreePosition(2, 6, 19.61111111), new DegreePosition(2, 3, 19.7212963), new DegreePosition(2, 8, 19.76666667),
                new DegreePosition(2, 5, 19.8962963), new DegreePosition(2, 0, 19.93518519), new DegreePosition(2, 1, 20.0),
                new DegreePosition(4, 4, 20.23703704), new DegreePosition(4, 6, 20.51851852), new DegreePosition(4, 3, 20.77037037),
                new DegreePosition(4, 8, 20.87407407), new DegreePosition(4, 5, 21.17037037), new DegreePosition(4, 0, 21.25925926),
                new DegreePosition(4, 1, 21.40740741), new DegreePosition(4, 2, 21.51111111), new DegreePosition(4, 7, 21.77777778),
                new DegreePosition(6, 6, 22.11203704), new DegreePosition(6, 3, 22.41111111), new DegreePosition(6, 8, 22.53425926),
                new DegreePosition(6, 5, 22.88611111), new DegreePosition(6, 0, 22.99166667), new DegreePosition(6, 1, 23.16759259),
                new DegreePosition(6, 2, 23.29074074), new DegreePosition(6, 7, 23.60740741), new DegreePosition(6, 4, 23.88888889),
                new DegreePosition(3, 3, 24.15648148), new DegreePosition(3, 8, 24.26666667), new DegreePosition(3, 5, 24.58148148),
                new DegreePosition(3, 0, 24.67592593), new DegreePosition(3, 1, 24.83333333), new DegreePosition(3, 2, 24.94351852),
                new DegreePosition(3, 7, 25.22685185), new DegreePosition(3, 4, 25.4787037), new DegreePosition(3, 6, 25.77777778),
                new DegreePosition(8, 8, 25.82314815), new DegreePosition(8, 5, 25.95277778), new DegreePosition(8, 0, 25.99166667),
                new DegreePosition(8, 1, 26.05648148), new DegreePosition(8, 2, 26.10185185), new DegreePosition(8, 7, 26.21851852),
                new DegreePosition(8, 4, 26.32222222), new DegreePosition(8, 6, 26.44537037), new DegreePosition(8, 3, 26.55555556),
                new DegreePosition(5, 5, 26.92592593), new DegreePosition(5, 0, 27.03703704), new DegreePosition(5, 1, 27.22222222),
                new DegreePosition(5, 2, 27.35185185), new DegreePosition(5, 7, 27.68518519), new DegreePosition(5, 4, 27.98148148),
                new DegreePosition(5, 6, 28.33333333), new DegreePosition(5, 3, 28.64814815), new DegreePosition(5, 8, 28.77777778),
                new DegreePosition(0, 0, 28.81111111), new DegreePosition(0, 1, 28.86666667), new DegreePosition(0, 2, 28.90555556),
                new DegreePosition(0, 7, 29.00555556), new DegreePosition(0, 4, 29.09444444), new DegreePosition(0, 6, 29.2),
                new DegreePosition(0, 3, 29.29444444), new DegreePosition(0, 8, 29.33333333), new DegreePosition(0, 5, 29.44444444),
                new DegreePosition(1, 1, 29.53703704), new DegreePosition(1, 2, 29.60185185), new DegreePosition(1, 7, 29.76851852),
                new DegreePosition(1, 4, 29.91666667), new DegreePosition(1, 6, 30.0)};
        // Fourth table, used for every other sign index, including 3, 7 and 11.
        DegreePosition[] degreeSubLord3 = {
                new DegreePosition(1, 6, 0.092592593), new DegreePosition(1, 3, 0.25), new DegreePosition(1, 8, 0.314814815),
                new DegreePosition(1, 5, 0.5), new DegreePosition(1, 0, 0.555555556),
                new DegreePosition(2, 2, 0.600925926), new DegreePosition(2, 7, 0.717592593), new DegreePosition(2, 4, 0.821296296),
                new DegreePosition(2, 6, 0.944444444), new DegreePosition(2, 3, 1.05462963), new DegreePosition(2, 8, 1.1),
                new DegreePosition(2, 5, 1.22962963), new DegreePosition(2, 0, 1.268518519), new DegreePosition(2, 1, 1.333333333),
                new DegreePosition(7, 7, 1.633333333), new DegreePosition(7, 4, 1.9), new DegreePosition(7, 6, 2.216666667),
                new DegreePosition(7, 3, 2.5), new DegreePosition(7, 8, 2.616666667), new DegreePosition(7, 5, 2.95),
                new DegreePosition(7, 0, 3.05), new DegreePosition(7, 1, 3.216666667), new DegreePosition(7, 2, 3.333333333),
                new DegreePosition(6, 6, 3.667592593), new DegreePosition(6, 3, 3.966666667), new DegreePosition(6, 8, 4.089814815),
                new DegreePosition(6, 5, 4.441666667), new DegreePosition(6, 0, 4.547222222), new DegreePosition(6, 1, 4.723148148),
                new DegreePosition(6, 2, 4.846296296), new DegreePosition(6, 7, 5.162962963), new DegreePosition(6, 4, 5.444444444),
                new DegreePosition(3, 3, 5.712037037), new DegreePosition(3, 8, 5.822222222), new DegreePosition(3, 5, 6.137037037),
                new DegreePosition(3, 0, 6.231481481), new DegreePosition(3, 1, 6.388888889), new DegreePosition(3, 2, 6.499074074),
                new DegreePosition(3, 7, 6.782407407), new DegreePosition(3, 4, 7.034259259), new DegreePosition(3, 6, 7.333333333),
                new DegreePosition(8, 8, 7.378703704), new DegreePosition(8, 5, 7.508333333), new DegreePosition(8, 0, 7.547222222),
                new DegreePosition(8, 1, 7.612037037), new DegreePosition(8, 2, 7.657407407), new DegreePosition(8, 7, 7.774074074),
                new DegreePosition(8, 4, 7.877777778), new DegreePosition(8, 6, 8.000925926), new DegreePosition(8, 3, 8.111111111),
                new DegreePosition(5, 5, 8.481481481), new DegreePosition(5, 0, 8.592592593), new DegreePosition(5, 1, 8.777777778),
                new DegreePosition(5, 2, 8.907407407), new DegreePosition(5, 7, 9.240740741), new DegreePosition(5, 4, 9.537037037),
                new DegreePosition(5, 6, 9.888888889), new DegreePosition(5, 3, 10.2037037), new DegreePosition(5, 8, 10.33333333),
                new DegreePosition(0, 0, 10.36666667), new DegreePosition(0, 1, 10.42222222), new DegreePosition(0, 2, 10.46111111),
                new DegreePosition(0, 7, 10.56111111), new DegreePosition(0, 4, 10.65), new DegreePosition(0, 6, 10.75555556),
                new DegreePosition(0, 3, 10.85), new DegreePosition(0, 8, 10.88888889), new DegreePosition(0, 5, 11.0),
                new DegreePosition(1, 1, 11.09259259), new DegreePosition(1, 2, 11.15740741), new DegreePosition(1, 7, 11.32407407),
                new DegreePosition(1, 4, 11.47222222), new DegreePosition(1, 6, 11.64814815), new DegreePosition(1, 3, 11.80555556),
                new DegreePosition(1, 8, 11.87037037), new DegreePosition(1, 5, 12.05555556), new DegreePosition(1, 0, 12.11111111),
                new DegreePosition(2, 2, 12.15648148), new DegreePosition(2, 7, 12.27314815), new DegreePosition(2, 4, 12.37685185),
                new DegreePosition(2, 6, 12.5), new DegreePosition(2, 3, 12.61018519), new DegreePosition(2, 8, 12.65555556),
                new DegreePosition(2, 5, 12.78518519), new DegreePosition(2, 0, 12.82407407), new DegreePosition(2, 1, 12.88888889),
                new DegreePosition(7, 7, 13.18888889), new DegreePosition(7, 4, 13.45555556), new DegreePosition(7, 6, 13.77222222),
                new DegreePosition(7, 3, 14.05555556), new DegreePosition(7, 8, 14.17222222), new DegreePosition(7, 5, 14.50555556),
                new DegreePosition(7, 0, 14.60555556), new DegreePosition(7, 1, 14.77222222), new DegreePosition(7, 2, 14.88888889),
                new DegreePosition(4, 4, 15.12592593), new DegreePosition(4, 6, 15.40740741), new DegreePosition(4, 3, 15.65925926),
                new DegreePosition(4, 8, 15.76296296), new DegreePosition(4, 5, 16.05925926), new DegreePosition(4, 0, 16.14814815),
                new DegreePosition(4, 1, 16.2962963), new DegreePosition(4, 2, 16.4), new DegreePosition(4, 7, 16.66666667),
                new DegreePosition(3, 3, 16.93425926), new DegreePosition(3, 8, 17.04444444), new DegreePosition(3, 5, 17.35925926),
                new DegreePosition(3, 0, 17.4537037), new DegreePosition(3, 1, 17.61111111), new DegreePosition(3, 2, 17.7212963),
                new DegreePosition(3, 7, 18.00462963), new DegreePosition(3, 4, 18.25648148), new DegreePosition(3, 6, 18.55555556),
                new DegreePosition(8, 8, 18.60092593), new DegreePosition(8, 5, 18.73055556), new DegreePosition(8, 0, 18.76944444),
                new DegreePosition(8, 1, 18.83425926), new DegreePosition(8, 2, 18.87962963), new DegreePosition(8, 7, 18.9962963),
                new DegreePosition(8, 4, 19.1), new DegreePosition(8, 6, 19.22314815), new DegreePosition(8, 3, 19.33333333),
                new DegreePosition(5, 5, 19.7037037), new DegreePosition(5, 0, 19.81481481), new DegreePosition(5, 1, 20.0),
                new DegreePosition(5, 2, 20.12962963), new DegreePosition(5, 7, 20.46296296), new DegreePosition(5, 4, 20.75925926),
                new DegreePosition(5, 6, 21.11111111), new DegreePosition(5, 3, 21.42592593), new DegreePosition(5, 8, 21.55555556),
                new DegreePosition(0, 0, 21.58888889), new DegreePosition(0, 1, 21.64444444), new DegreePosition(0, 2, 21.68333333),
                new DegreePosition(0, 7, 21.78333333), new DegreePosition(0, 4, 21.87222222), new DegreePosition(0, 6, 21.97777778),
                new DegreePosition(0, 3, 22.07222222), new DegreePosition(0, 8, 22.11111111), new DegreePosition(0, 5, 22.22222222),
                new DegreePosition(1, 1, 22.31481481), new DegreePosition(1, 2, 22.37962963), new DegreePosition(1, 7, 22.5462963),
                new DegreePosition(1, 4, 22.69444444), new DegreePosition(1, 6, 22.87037037), new DegreePosition(1, 3, 23.02777778),
                new DegreePosition(1, 8, 23.09259259), new DegreePosition(1, 5, 23.27777778), new DegreePosition(1, 0, 23.33333333),
                new DegreePosition(2, 2, 23.3787037), new DegreePosition(2, 7, 23.49537037), new DegreePosition(2, 4, 23.59907407),
                new DegreePosition(2, 6, 23.72222222), new DegreePosition(2, 3, 23.83240741), new DegreePosition(2, 8, 23.87777778),
                new DegreePosition(2, 5, 24.00740741), new DegreePosition(2, 0, 24.0462963), new DegreePosition(2, 1, 24.11111111),
                new DegreePosition(7, 7, 24.41111111), new DegreePosition(7, 4, 24.67777778), new DegreePosition(7, 6, 24.99444444),
                new DegreePosition(7, 3, 25.27777778), new DegreePosition(7, 8, 25.39444444), new DegreePosition(7, 5, 25.72777778),
                new DegreePosition(7, 0, 25.82777778), new DegreePosition(7, 1, 25.99444444), new DegreePosition(7, 2, 26.11111111),
                new DegreePosition(4, 4, 26.34814815), new DegreePosition(4, 6, 26.62962963), new DegreePosition(4, 3, 26.88148148),
                new DegreePosition(4, 8, 26.98518519), new DegreePosition(4, 5, 27.28148148), new DegreePosition(4, 0, 27.37037037),
                new DegreePosition(4, 1, 27.51851852), new DegreePosition(4, 2, 27.62222222), new DegreePosition(4, 7, 27.88888889),
                new DegreePosition(6, 6, 28.22314815), new DegreePosition(6, 3, 28.52222222), new DegreePosition(6, 8, 28.64537037),
                new DegreePosition(6, 5, 28.99722222), new DegreePosition(6, 0, 29.10277778), new DegreePosition(6, 1, 29.2787037),
                new DegreePosition(6, 2, 29.40185185), new DegreePosition(6, 7, 29.71851852), new DegreePosition(6, 4, 30.0)};
        // The table lookup uses the position within the sign, while the group choice uses the
        // whole longitude. For example, 95.5 gives 5.5 within the sign and sign index 3.
        double degreeInSign = chartCalculator.normalizeDegrees(degree, 30);
        // Truncation gives 0 to 11 for longitudes below 360. A value of 360 or more gives 12 or
        // higher and falls to the final else.
        int signIndex = (int) (degree / 30.0);
        // Sign indexes 0, 4 and 8 share the first table.
        if (signIndex == 0 || signIndex == 4 || signIndex == 8) {
            if (n == 0) {
                // n == 0 reads subLord; the else branch reads subSubLord from the same matched
                // entry.
                return degreeSubLord0[ArrayLookup.findIndex(degreeInSign, degreeSubLord0)].subLord;
            } else {
                return degreeSubLord0[ArrayLookup.findIndex(degreeInSign, degreeSubLord0)].subSubLord;
            }
        } else if (signIndex == 1 || signIndex == 5 || signIndex == 9) {
            if (n == 0) {
                return degreeSubLord1[ArrayLookup.findIndex(degreeInSign, degreeSubLord1)].subLord;
            } else {
                return degreeSubLord1[ArrayLookup.findIndex(degreeInSign, degreeSubLord1)].subSubLord;
            }
        } else if (signIndex == 2 || signIndex == 6 || signIndex == 10) {
            if (n == 0) {
                return degreeSubLord2[ArrayLookup.findIndex(degreeInSign, degreeSubLord2)].subLord;
            } else {
                return degreeSubLord2[ArrayLookup.findIndex(degreeInSign, degreeSubLord2)].subSubLord;
            }
        } else {
            if (n == 0) {
                // Everything not matched above, including 3, 7 and 11, uses the fourth table.
                return degreeSubLord3[ArrayLookup.findIndex(degreeInSign, degreeSubLord3)].subLord;
            } else {
                return degreeSubLord3[ArrayLookup.findIndex(degreeInSign, degreeSubLord3)].subSubLord;
            }
        }
    }

    /**
     * Writes every birthData field plus two Julian days, "BTR" for the birth time and "RP" for the
     * second moment, into a Bundle. chartCalculator.saveChart stores it under the file name.
     * loadChartData reads "RP" and the rp place keys back from that file.
     */
    public final void saveChartState() {
        // birth time in hours, nudged forward by a hundredth of a second
        double dayfraction = (birthData.hour + birthData.minute / 60.0 + birthData.second / 3600.0) + 2.777777777777778e-06;
        // The Julian day is built from the local birth time with no timezone subtraction, unlike
        // the dasha start in refreshDisplay.
        JulianDate julianDate = new JulianDate(birthData.year, birthData.month, birthData.day, dayfraction);
        Bundle saveState = new Bundle();
        saveState.putString("name", birthData.name);
        saveState.putInt("day", birthData.day);
        saveState.putInt("month", birthData.month);
        saveState.putInt("year", birthData.year);
        saveState.putInt("hour", birthData.hour);
        saveState.putInt("minute", birthData.minute);
        saveState.putInt("second", birthData.second);
        saveState.putString("placeofbirth", birthData.placeOfBirth);
        saveState.putDouble("longitude", birthData.longitude);
        saveState.putDouble("latitude", birthData.latitude);
        saveState.putDouble("timezone", birthData.timezone);
        saveState.putDouble("dst", birthData.dst);
        saveState.putDouble("rplongitude", birthData.rpLongitude);
        saveState.putDouble("rplatitude", birthData.rpLatitude);
        saveState.putDouble("rptimezone", birthData.rpTimezone);
        saveState.putDouble("rpdst", birthData.rpDst);
        saveState.putDouble("BTR", julianDate.julianDay);
        // rp holds the value last set by loadChartData or by refreshDisplay's second chart.
        saveState.putDouble("RP", birthData.rp);
        saveState.putString("gender", birthData.gender);
        saveState.putString("events", birthData.events);
        saveState.putString("notes", birthData.notes);
        saveState.putInt("prashna", birthData.prashna);
        // birthData.fileName is passed as is; the save button is the only route that does not
        // check for a file name first.
        chartCalculator.saveChart(saveState, birthData.fileName);
    }

    @Override
    public final void onClick(View buttonView) {
        // "05-03-1990" splits into index 0 "05" (day), 1 "03" (month) and 2 "1990" (year);
        // Integer.valueOf("05") gives 5.
        Integer year = Integer.valueOf(StringUtils.splitText((Button) dateButton, "-")[2]);
        Integer month = Integer.valueOf(StringUtils.splitText((Button) dateButton, "-")[1]);
        Integer day = Integer.valueOf(StringUtils.splitText((Button) dateButton, "-")[0]);
        Integer hour = Integer.valueOf(StringUtils.splitText((Button) timeButton, ":")[0]);
        Integer minute = Integer.valueOf(StringUtils.splitText((Button) timeButton, ":")[1]);
        Integer second = Integer.valueOf(StringUtils.splitText((Button) timeButton, ":")[2]);
        Integer rYear = Integer.valueOf(StringUtils.splitText((Button) transitDateButton, "-")[2]);
        Integer rMonth = Integer.valueOf(StringUtils.splitText((Button) transitDateButton, "-")[1]);
        Integer rDay = Integer.valueOf(StringUtils.splitText((Button) transitDateButton, "-")[0]);
        Integer rHour = Integer.valueOf(StringUtils.splitText((Button) transitTimeButton, ":")[0]);
        Integer rMinute = Integer.valueOf(StringUtils.splitText((Button) transitTimeButton, ":")[1]);
        Integer rSecond = Integer.valueOf(StringUtils.splitText((Button) transitTimeButton, ":")[2]);
        switch (buttonView.getId()) {
            case R.id.saveButton: {
                // Save writes birthData's fields as they stand, not the values just parsed from
                // the buttons.
                saveChartState();
                Toast.makeText(getContext(), "Saving complete !!!", Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.nowButton: {
                // Rebuilds rectifiedTime the same way as loadChartData's fallback branch,
                // including the added second. refreshDisplay then redraws everything from it.
                JulianDate julianDate = new JulianDate();
                julianDate.setJulianDay((julianDate.julianDay) - (birthData.rpTimezone / 24.0));
                rectifiedTime = new BirthData2();
                rectifiedTime.day = julianDate.day;
                rectifiedTime.month = julianDate.month;
                rectifiedTime.year = julianDate.year;
                int tempPlanetInteger = (int) julianDate.hour;
                double tempPlanetPosition = (julianDate.hour - tempPlanetInteger) * 60.0;
                rectifiedTime.hour = tempPlanetInteger;
                rectifiedTime.minute = (int) tempPlanetPosition;
                rectifiedTime.second = (int) ((tempPlanetPosition - (int) tempPlanetPosition) * 60.0) + 1;
                refreshDisplay();
                break;
            }
            case R.id.dateButton: {
                // DatePickerDialog takes a zero-based month, so month 3 is passed as 2.
                DatePickerDialog datePicker =
                        new DatePickerDialog(getContext(), new DateSetListener(this, 0), year, month - 1, day);
                // The dialog reports back through DateSetListener with flag 0, the birth row.
                datePicker.show();
                break;
            }
            case R.id.timeButton: {
                TimeEntryDialog timePickerDialog =
                        new TimeEntryDialog(getContext(), new TimeSetListener(this, 0), hour, minute, second);
                timePickerDialog.show();
                break;
            }
            case R.id.rdateButton: {
                DatePickerDialog datePicker =
                        new DatePickerDialog(getContext(), new DateSetListener(this, 1), rYear, rMonth - 1, rDay);
                datePicker.show();
                break;
            }
            case R.id.rtimeButton: {
                TimeEntryDialog timePickerDialog =
                        new TimeEntryDialog(getContext(), new TimeSetListener(this, 1), rHour, rMinute, rSecond);
                timePickerDialog.show();
                break;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        chartCalculator = new ChartCalculator(getContext());
        chartTables = new BoardLayout(getContext());
        birthData = new BirthData2();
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
        birthData.prashna = getArguments().getInt("prashna");
        birthData.name = getArguments().getString("name");
        birthData.gender = getArguments().getString("gender");
        birthData.placeOfBirth = getArguments().getString("placeofbirth");
        // A null or empty file name makes loadChartData skip reading and saving files.
        birthData.fileName = getArguments().getString("filename");
        birthData.events = getArguments().getString("events");
        rotation = getArguments().getInt("rotation");
        birthData.notes = getArguments().getString("notes");
        transitData = new BirthData2();
        transitData.day = getArguments().getInt("transit_day");
        transitData.month = getArguments().getInt("transit_month");
        transitData.year = getArguments().getInt("transit_year");
        transitData.hour = getArguments().getInt("transit_hour");
        transitData.minute = getArguments().getInt("transit_minute");
        transitData.second = getArguments().getInt("transit_second");
        transitData.longitude = getArguments().getDouble("transit_placeLongitude");
        transitData.latitude = getArguments().getDouble("transit_placeLatitude");
        transitData.timezone = getArguments().getDouble("transit_timezone");
        transitData.dst = getArguments().getDouble("transit_dst");
        // Inflated without a parent; refreshDisplay later looks up every child view through
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_chart10, null);
        // Must run before refreshDisplay, because it assigns the button fields and rectifiedTime
        // that refreshDisplay reads.
        loadChartData();
        double dayfraction = birthData.hour + birthData.minute / 60.0 + birthData.second / 3600.0;
        // The Julian day is constructed here and not kept.
        new JulianDate(birthData.year, birthData.month, birthData.day, dayfraction);
        return refreshDisplay();
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadChartData();
        refreshDisplay();
    }
}
