/*
 * Builds a table of derived chart points for one birth and renders it into the fragment's layout.
 * onCreateView creates the helpers and inflates the layout that createChartView fills.
 * createChartView reads the birth date, time and place from the fragment arguments, lets a Julian
 * day stored under the given file name replace the date and time, computes the chart, and writes
 * 32 rows of labels into a ChartColors object that buildTable turns into the view. onResume calls
 * createChartView again, so the whole table is recomputed on every resume, including right after
 * creation.
 */
package app.chart;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.astro.ChartCalculator;
import app.astro.time.JulianDate;
import com.tellato.brahmaved.R;

public class HoroscopeFragment3 extends Fragment {
  /**
   * Layout handed to buildTable, replaced by what buildTable returns on each render.
   */
  public View view;
  /**
   * Helper for formatting, index wrapping and loading the stored Julian day; it is not the
   * calculator that holds this chart's results.
   */
  public ChartCalculator calculator;
  /**
   * Supplies the order and pairIndices lookup arrays used for rows 1 to 3 and row 20.
   */
  public BoardLayout tables;

  /**
   * All three fields must be set here before createChartView runs, since it and onResume read
   * them. The layout is inflated without a parent, and the view that createChartView leaves in the
   * field is what gets returned.
   */
  @Nullable
  @Override
  public final View onCreateView(@Nullable LayoutInflater inflater, @Nullable 
  ViewGroup container, Bundle savedInstanceState) {
    
    calculator = new ChartCalculator(getContext());
    tables = new BoardLayout(getContext());
    view = inflater.inflate(R.layout.tab_fragment_3, null);
    return createChartView();
  }

  public final View createChartView() {

    // The arguments bundle must be set before the view is made; a missing key reads as 0, or null
    // for filename, and is passed on as such.
    int day = getArguments().getInt("day");
    int month = getArguments().getInt("month");
    int year = getArguments().getInt("year");
    int hour = getArguments().getInt("hour");
    int minute = getArguments().getInt("minute");
    int second = getArguments().getInt("second");
    double longitude  = getArguments().getDouble("placeLongitude");
    double latitude  = getArguments().getDouble("placeLatitude");
    double timezone = getArguments().getDouble("timezone");
    double dst  = getArguments().getDouble("dst");
    getArguments().getInt("prashna");
    String filename  = getArguments().getString("filename");
    // Holds the Julian day read for filename; it stays 0 when filename is null or empty.
    double ayanamsha = 0;

    if (filename != null && !filename.isEmpty())
      ayanamsha = calculator.loadJulianDay(filename);

    // A stored Julian day replaces the date and time from the arguments
    if (ayanamsha > 1) {
      JulianDate jd0 = new JulianDate();
      jd0.setJulianDay(ayanamsha);
      day = jd0.day;
      month = jd0.month;
      year = jd0.year;
      // The fractional hour is split by truncation: a stored hour of 10.2575 gives hour 10, minute
      // 15 (0.2575 × 60 = 15.45) and second 27 (0.45 × 60).
      hour = (int) jd0.hour;
      minute = (int) ((jd0.hour - hour) * 60);
      second = (int) (((jd0.hour - hour) * 60 - minute) * 60);
    }

    // A separate calculator carrying this birth's inputs; both compute calls run before its result
    // is read below.
    ChartCalculator chartViewer =
        new ChartCalculator(getContext(), day, month, year, hour, minute, second, longitude, latitude, timezone, dst);

    chartViewer.computePlanets();
    chartViewer.computeEventTime();
    // Decimal hour of the possibly replaced time, e.g. 10:15:27 gives 10 + 0.25 + 0.0075 =
    // 10.2575; it is used only for row 31.
    JulianDate now = new JulianDate(year, month, day, (hour + minute / 60.0) + second/3600.0);

    ChartColors display = new ChartColors(getContext());
    // One column per row; row 0 is the header and rows 1 to 20 take the first 20 entries of
    // longPlanets, so that array needs at least 20.
    display.labelsPrimary = new String[32][1];
    display.labelsPrimary[0][0]=getResources().getString(R.string.long_as);

    // Entry i − 1 goes to row i, and the array is fetched again on every pass.
    for (int i = 1; i < 21; i++)
      display.labelsPrimary[i][0] = getResources().getStringArray(R.array.longPlanets)[i-1];

    display.labelsPrimary[21][0] = getResources().getString(R.string.long_in);
    display.labelsPrimary[22][0] = getResources().getString(R.string.long_Do);
    display.labelsPrimary[23][0] = getResources().getString(R.string.long_Ha);
    display.labelsPrimary[24][0] = getResources().getString(R.string.long_Ho);
    display.labelsPrimary[25][0] = getResources().getString(R.string.long_Ya);
    display.labelsPrimary[26][0] = getResources().getString(R.string.long_Kr);
    display.labelsPrimary[27][0] = getResources().getString(R.string.long_Tr);
    display.labelsPrimary[28][0] = getResources().getString(R.string.long_Gu);
    display.labelsPrimary[29][0] = getResources().getString(R.string.long_Va);
    display.labelsPrimary[30][0] = getResources().getString(R.string.long_Ke);
    display.labelsPrimary[31][0] = "Pranapada Lagna";

    // A single value read from a dimension resource and truncated to int.
    display.boundaryColors = new int[]{(int) getResources().getDimension(R.dimen.DwadasamsaColor)};

    PlanetPositionCalculator planetComputer
        = new PlanetPositionCalculator(getContext());
    // Three columns per row: formatted degrees or a dash, a name from a string array, and an area
    // name chosen by findSignIndex; row 0 holds the column headers.
    display.labelsSecondary = new String[32][3];
    display.labelsSecondary[0][0] =
    getResources().getString(R.string.navapadaSign);
    display.labelsSecondary[0][1] =
    getResources().getString(R.string.navapadaDeity);
    display.labelsSecondary[0][2] =
    getResources().getString(R.string.navapadaDrekkana);
    ChartResult result = (ChartResult) chartViewer.result;
    // Longitudes 0, 1, 2, 4, 5 and 7 are read directly below, and others through tables.order and
    // pairIndices.
    double[] longitude2 = result.planetLongitudes;

    double longitude1 = longitude2[0];
    // Built from longitudes 0 and 1; the first value fills row 1 and the second fills row 2.
    double[] bighatika = planetComputer.computeHouseSigns(longitude1, longitude2[1]);

    display.labelsSecondary[1][0] = calculator.formatDegrees(bighatika[0]);
    // The nakshatra index of the point, wrapped with 9, picks an entry of tables.order that serves
    // both as the sign-name index and as the longitude whose area fills the next column.
    display.labelsSecondary[1][1] =
    getResources().getStringArray(R.array.sign)[
    tables.order[calculator.wrapIndex(calculator.getNakshatraIndex(bighatika[0]), 9)]];
    display.labelsSecondary[1][2] =
    getResources().getStringArray(R.array.area)[
    chartViewer.findSignIndex(longitude2[tables.order[calculator.wrapIndex(calculator.getNakshatraIndex(bighatika[0]), 9
    )]])];

    display.labelsSecondary[2][0] = "-";
    display.labelsSecondary[2][1] =
    getResources().getStringArray(R.array.sign)[
    tables.order[calculator.wrapIndex(calculator.getNakshatraIndex(bighatika[1]), 9)]];
    display.labelsSecondary[2][2] =
    getResources().getStringArray(R.array.area)[
    chartViewer.findSignIndex(longitude2[
    tables.order[calculator.wrapIndex(calculator.getNakshatraIndex(bighatika[1]), 9)]])];

    display.labelsSecondary[3][0] = "-";
    // The whole-sign number of bighatika[0] picks a pairIndices entry, e.g. 95° gives (int)(95 /
    // 30) = 3; that entry indexes both the names and the longitudes.
    display.labelsSecondary[3][1] =
    getResources().getStringArray(R.array.sign)[
    tables.pairIndices[(int) (bighatika[0]/30)]];
    display.labelsSecondary[3][2] =
    getResources().getStringArray(R.array.area)[
    chartViewer.findSignIndex(
    longitude2[tables.pairIndices[(int) (bighatika[0]
    / 30)]])];

    // Planet order of the eighth parts, one row per weekday
    int[][] rasi = new int[][]{
        {0, 5, 3, 1, 6, 4, 2},
        {1, 6, 4, 2, 0, 5, 3},
        {2, 0, 5, 3, 1, 6, 4},
        {3, 1, 6, 4, 2, 0, 5},
        {4, 2, 0, 5, 3, 1, 6},
        {5, 3, 1, 6, 4, 2, 0},
        {6, 4, 2, 0, 5, 3, 1}
    };

    // Each row of the table above is the row before with 1 added modulo 7, so row d starts with d
    // and holds each of 0 to 6 once; the loop below therefore fills every slot of this array.
    double[] rasiVeshi = new double[7];
    JulianDate dayTime = result.birthDate;
    // Sunrise, sunset, next sunrise and weekday all come from this chart's birth date and place.
    PanchangaCalendar panchanga = new PanchangaCalendar((Context) chartViewer.context,
    dayTime, ((BirthDetails) chartViewer.input).longitude, ((BirthDetails) chartViewer.input).latitude, ((BirthDetails) chartViewer.input).tzOffset, ((BirthDetails) chartViewer.input).dst);
    double halfPeriod = 0;
    double start_time0 = 0;
    int nAug = 0;
    double sunrise = panchanga.getSunrise();
    double sunset = panchanga.getSunset();
    // Every time compared here is a decimal hour of the local day.
    if (result.birthDate.hour >= sunrise &&
    result.birthDate.hour < sunset) {
    // Day: eighths of the span from sunrise to sunset
    halfPeriod = (sunset - sunrise)/8.0;
    start_time0 = sunrise;
    nAug = 0;
    } else {
    // Night: eighths of the span from sunset to the next sunrise
    halfPeriod =
    (panchanga.getNextSunrise() + 24.0 - sunset)/8.0;
    start_time0 = sunset;
    // At night the walk starts three places further along the weekday row.
    nAug = 3;
    }

    // Indexes the rows of rasi, so it must be 0 to 6.
    int dayIndix = panchanga.getWeekdayIndex();
    double initHour = start_time0;
    JulianDate newDay = new JulianDate();
    // Starts from the birth Julian day, or the day before for a birth before sunrise, whose night
    // began at the previous sunset. Only the hour of day is replaced per part, until the hour
    // passes 24.
    newDay.setJulianDay(result.birthDate.julianDay - (result.birthDate.hour < sunrise ? 1.0 : 0.0));
    // Seven of the eight parts are used, and part p starts at start_time0 + p × halfPeriod. By
    // day, with weekday 0, sunrise 6 and sunset 18, halfPeriod is 1.5 h: part 0 at 6.0 fills slot
    // 0, part 1 at 7.5 fills slot 5, and part 6 at 15.0 fills slot 2.
    for (int p = 0; p < 7; p++) {
    int planet = rasi[dayIndix][calculator.wrapIndex((p + nAug), 7)];
    // A night part that reaches midnight moves the date forward one day and passes the hour
    // through normalizeDegrees with 24, e.g. sunset 18 plus four parts of 1.5 h reaches 24.0.
    if (initHour >= 24.0) {
    newDay.setJulianDay(newDay.julianDay + 1.0);

    initHour = calculator.normalizeDegrees(initHour, 24);
    }
    newDay.setHour(initHour);
    // Longitude of point 0 at the start of the part, stored in the slot the table gives that part.
    rasiVeshi[planet] = (chartViewer.computeLongitude(0, newDay));
    initHour += halfPeriod;
    }

    // Rows 4 to 10 show slots 0 to 6; the name column indexes drekkana by whole 30° signs, e.g.
    // 95° gives entry 3.
    double angle = rasiVeshi[0];
    display.labelsSecondary[4][0] = calculator.formatDegrees(angle);
    display.labelsSecondary[4][1] = getResources().getStringArray(R.array.drekkana)[(int) (angle/30)];
    display.labelsSecondary[4][2] = getResources().getStringArray(R.array.area)[chartViewer.findSignIndex(rasiVeshi[0])];

    angle = rasiVeshi[1];
    display.labelsSecondary[5][0] = calculator.formatDegrees(angle);
    display.labelsSecondary[5][1] = getResources().getStringArray(R.array.drekkana)[(int) (angle/30)];
    display.labelsSecondary[5][2] = getResources().getStringArray(R.array.area)[chartViewer.findSignIndex(rasiVeshi[1])];

    angle = rasiVeshi[2];
    display.labelsSecondary[6][0] = calculator.formatDegrees(angle);
    display.labelsSecondary[6][1] = getResources().getStringArray(R.array.drekkana)[(int) (angle/30)];
    display.labelsSecondary[6][2] = getResources().getStringArray(R.array.area)[chartViewer.findSignIndex(rasiVeshi[2])];

    angle = rasiVeshi[3];
    display.labelsSecondary[7][0] = calculator.formatDegrees(angle);
    display.labelsSecondary[7][1] = getResources().getStringArray(R.array.drekkana)[(int) (angle/30)];
    display.labelsSecondary[7][2] = getResources().getStringArray(R.array.area)[chartViewer.findSignIndex(rasiVeshi[3])];

    angle = rasiVeshi[4];
    display.labelsSecondary[8][0] = calculator.formatDegrees(angle);
    display.labelsSecondary[8][1] = getResources().getStringArray(R.array.drekkana)[(int) (angle/30)];
    display.labelsSecondary[8][2] = getResources().getStringArray(R.array.area)[chartViewer.findSignIndex(rasiVeshi[4])];

    angle = rasiVeshi[5];
    display.labelsSecondary[9][0] = calculator.formatDegrees(angle);
    display.labelsSecondary[9][1] = getResources().getStringArray(R.array.drekkana)[(int) (angle/30)];
    display.labelsSecondary[9][2] = getResources().getStringArray(R.array.area)[chartViewer.findSignIndex(rasiVeshi[5])];

    angle = rasiVeshi[6];
    display.labelsSecondary[10][0] = calculator.formatDegrees(angle);
    display.labelsSecondary[10][1] = getResources().getStringArray(R.array.drekkana)[(int) (angle/30)];
    display.labelsSecondary[10][2] = getResources().getStringArray(R.array.area)[chartViewer.findSignIndex(rasiVeshi[6])];

    // Five points derived from the first longitude by fixed offsets and reflections
    double const1 = calculator.normalizeDegrees(longitude2[0] + 133.333334, 360);
    // With longitude 0 at 10°, const1 is 143.333334 and const2 is 216.666666; const3 is 396.666666
    // before normalizing with 360.
    double const2 = calculator.normalizeDegrees(360 - const1, 360);
    double const3 = calculator.normalizeDegrees(const2 + 180, 360);
    double const4 = calculator.normalizeDegrees(360 - const3, 360);
    double const5 = calculator.normalizeDegrees(const4 + 16.6666640, 360);

    double[] kutaChalit = new double[]{const1, const2, const3, const4, const5};

    // Rows 11 to 15 show the five points in order, with the same three columns as rows 4 to 10.
    angle = kutaChalit[0];
    display.labelsSecondary[11][0] = calculator.formatDegrees(angle);
    display.labelsSecondary[11][1] = getResources().getStringArray(R.array.drekkana)[(int) (angle/30)];
    display.labelsSecondary[11][2] = getResources().getStringArray(R.array.area)[chartViewer.findSignIndex(kutaChalit[0])];

    angle = kutaChalit[1];
    display.labelsSecondary[12][0] = calculator.formatDegrees(angle);
    display.labelsSecondary[12][1] = getResources().getStringArray(R.array.drekkana)[(int) (angle/30)];
    display.labelsSecondary[12][2] = getResources().getStringArray(R.array.area)[chartViewer.findSignIndex(kutaChalit[1])];

    angle = kutaChalit[2];
    display.labelsSecondary[13][0] = calculator.formatDegrees(angle);
    display.labelsSecondary[13][1] = getResources().getStringArray(R.array.drekkana)[(int) (angle/30)];
    display.labelsSecondary[13][2] = getResources().getStringArray(R.array.area)[chartViewer.findSignIndex(kutaChalit[2])];

    angle = kutaChalit[3];
    display.labelsSecondary[14][0] = calculator.formatDegrees(angle);
    display.labelsSecondary[14][1] = getResources().getStringArray(R.array.drekkana)[(int) (angle/30)];
    display.labelsSecondary[14][2] = getResources().getStringArray(R.array.area)[chartViewer.findSignIndex(kutaChalit[3])];

    angle = kutaChalit[4];
    display.labelsSecondary[15][0] = calculator.formatDegrees(angle);
    display.labelsSecondary[15][1] = getResources().getStringArray(R.array.drekkana)[(int) (angle/30)];
    display.labelsSecondary[15][2] = getResources().getStringArray(R.array.area)[chartViewer.findSignIndex(kutaChalit[4])];

    // Row 16 sums longitudes 4, 2 and 1, and row 17 sums 4, 5 and 0, each normalized with 360
    // before display.
    angle =
    calculator.normalizeDegrees(longitude2[4] + longitude2[2] + longitude2[1], 360);
    display.labelsSecondary[16][0] = calculator.formatDegrees(angle);
    display.labelsSecondary[16][1] = getResources().getStringArray(R.array.drekkana)[(int) (angle/30)];
    display.labelsSecondary[16][2] = getResources().getStringArray(R.array.area)[chartViewer.findSignIndex(angle)];

    angle =
    calculator.normalizeDegrees(longitude2[4] + longitude2[5] + longitude2[0], 360);
    display.labelsSecondary[17][0] = calculator.formatDegrees(angle);
    display.labelsSecondary[17][1] = getResources().getStringArray(R.array.drekkana)[(int) (angle/30)];
    display.labelsSecondary[17][2] = getResources().getStringArray(R.array.area)[chartViewer.findSignIndex(angle)];

    // Five times the arc from longitude 0 to longitude 1 is cut into 12° steps, e.g. 100° gives
    // entry 8; only the name column is filled.
    angle = calculator.normalizeDegrees(5*(longitude2[1] - longitude2[0]), 360);
    int m3 = (int) (angle/12.0);
    display.labelsSecondary[18][0] = "-";
    display.labelsSecondary[18][1] = getResources().getStringArray(2130903179)[m3];
    display.labelsSecondary[18][2] = "-";

    // Midpoint from longitude 7 to longitude 1
    angle = calculator.normalizeDegrees(longitude2[1] - longitude2[7], 360);
    // With longitude 7 at 350° and longitude 1 at 20°, the arc is −330, normalized with 360 to 30,
    // so the midpoint is 350 + 15 = 365, which normalizes to 5.
    angle = calculator.normalizeDegrees(((angle/2.0) + longitude2[7]), 360);
    display.labelsSecondary[19][0] = calculator.formatDegrees(angle);
    display.labelsSecondary[19][1] = getResources().getStringArray(R.array.drekkana)[(int) (angle/30)];
    display.labelsSecondary[19][2] = getResources().getStringArray(R.array.area)[chartViewer.findSignIndex(angle)];

    // p8 is the sign of longitude 1, and the ascendant's sign is found the same way; each, moved
    // on 8 signs, picks a pairIndices entry that must be 0 to 6 to index otama.
    int p8 = (int) (longitude2[1]/30.0);
    int k7 = tables.pairIndices[calculator.wrapIndex((8 + p8), 12)];
    int k8 = tables.pairIndices[calculator.wrapIndex((8 + (int) (result.ascendant/30.0)), 12)];
    final int[] otama = {30, 16, 6, 8, 10, 12, 1};

    // The two otama values are summed and wrapped with 12, then counted on from the sign of
    // longitude 1; the area column counts that result back from the ascendant's sign.
    m3 = calculator.wrapIndex((calculator.wrapIndex((otama[k7]+otama[k8]), 12)+p8 - 1), 12);
    display.labelsSecondary[20][0] = "-";
    display.labelsSecondary[20][1] = getResources().getStringArray(R.array.drekkana)[m3];
    display.labelsSecondary[20][2] = getResources().getStringArray(R.array.area)[calculator.wrapIndex((m3 - (int) (result.ascendant/30)), 12)];

    // Rows 21 to 30 count fixed steps from the nakshatra of longitude 1
    m3 = calculator.getNakshatraIndex(longitude2[1]);
    display.labelsSecondary[21][0] = "-";
    // The figure array is indexed after wrapping with 27, e.g. nakshatra 20 plus 9 is 29 before
    // the wrap.
    display.labelsSecondary[21][1] = getResources().getStringArray(R.array.figure)[calculator.wrapIndex((9+m3), 27)];
    display.labelsSecondary[21][2] = "-";

    display.labelsSecondary[22][0] = "-";
    display.labelsSecondary[22][1] = getResources().getStringArray(R.array.figure)[calculator.wrapIndex((15+m3), 27)];
    display.labelsSecondary[22][2] = "-";

    display.labelsSecondary[23][0] = "-";
    display.labelsSecondary[23][1] = getResources().getStringArray(R.array.figure)[calculator.wrapIndex((18+m3), 27)];
    display.labelsSecondary[23][2] = "-";

    display.labelsSecondary[24][0] = "-";
    display.labelsSecondary[24][1] = getResources().getStringArray(R.array.figure)[calculator.wrapIndex((24+m3), 27)];
    display.labelsSecondary[24][2] = "-";

    display.labelsSecondary[25][0] = "-";
    display.labelsSecondary[25][1] = getResources().getStringArray(R.array.figure)[calculator.wrapIndex((25+m3), 27)];
    display.labelsSecondary[25][2] = "-";

    display.labelsSecondary[26][0] = "-";
    display.labelsSecondary[26][1] = getResources().getStringArray(R.array.figure)[calculator.wrapIndex((26+m3), 27)];
    display.labelsSecondary[26][2] = "-";

    display.labelsSecondary[27][0] = "-";
    display.labelsSecondary[27][1] = getResources().getStringArray(R.array.figure)[calculator.wrapIndex((7+m3), 27)];
    display.labelsSecondary[27][2] = "-";

    display.labelsSecondary[28][0] = "-";
    display.labelsSecondary[28][1] = getResources().getStringArray(R.array.figure)[calculator.wrapIndex((17+m3), 27)];
    display.labelsSecondary[28][2] = "-";

    display.labelsSecondary[29][0] = "-";
    display.labelsSecondary[29][1] = getResources().getStringArray(R.array.figure)[calculator.wrapIndex((22+m3), 27)];
    display.labelsSecondary[29][2] = "-";

    display.labelsSecondary[30][0] = "-";
    // Offset 25 is also used for row 25, so rows 25 and 30 always show the same entry.
    display.labelsSecondary[30][1] = getResources().getStringArray(R.array.figure)[calculator.wrapIndex((25+m3), 27)];
    display.labelsSecondary[30][2] = "-";

    // Uses now, built from the possibly replaced date and time, with place, zone and dst taken
    // straight from the arguments.
    angle = planetComputer.siderealLongitude(now, longitude, latitude, timezone, dst);
    display.labelsSecondary[31][0] = calculator.formatDegrees(angle);
    // The nakshatra array is indexed here by 30° signs, not by nakshatra span.
    display.labelsSecondary[31][1] = getResources().getStringArray(R.array.nakshatra)[(int) (angle/30)];
    display.labelsSecondary[31][2] = getResources().getStringArray(R.array.area)[chartViewer.findSignIndex(angle)];

    // Three sizes from dimension resources truncated to int; the second is the sum of the first
    // two dimensions.
    display.textColors =
        new int[]{(int) getResources().getDimension(R.dimen.labelsPrimary),
        (int) (getResources().getDimension(R.dimen.labelsPrimary)
        + getResources().getDimension(R.dimen.labelsSecondary)),
        (int) getResources().getDimension(R.dimen.labelsTertiary)};
    display.selectedSubIndex = R.id.d12_table;
    display.selectedIndex = R.id.d2_table;
    // buildTable returns the view to keep. The field is replaced so later renders reuse it.
    view = calculator.buildTable(view, display);

    return view;
  }

  /**
   * Recomputes and rebuilds the table on every resume, so the first display computes it twice,
   * once from onCreateView. The returned view is dropped; the rebuilt one stays only in the view
   * field.
   */
  @Override
  public final void onResume() {
    super.onResume();

    createChartView();
  }
}
