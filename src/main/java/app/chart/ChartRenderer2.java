/*
 * Builds the chart screen for one birth record. refreshChart computes a live transit chart from
 * nowData and a birth chart from birthData. When birthData.prashna is not -1 it also builds a
 * separate horary chart. It then computes nested dasha periods measured against transitData's
 * Julian day, and replaces the children of layouts under rootView with tables and a drawn house
 * chart. Each table is described by a ChartColors holder (labels, row tints, column widths) that
 * calculator.buildTable turns into a View. refreshChart stores dasha lords, signNames and
 * progressions on the instance, and buildPlanetTable and buildLinksTable read them, so those two
 * depend on refreshChart having set them first. getSubLord maps a longitude to an index through
 * four fixed lookup tables, choosing the table by the 30-degree span the longitude falls in.
 */
package app.chart;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import app.astro.ChartCalculator;
import app.astro.DivisionalChart;
import app.astro.dasha.DashaCalculator;
import app.astro.time.JulianDate;
import app.util.StringUtils;

import com.tellato.brahmaved.R;

/**
 * Fills the chart screen under rootView with tables built by calculator.buildTable. The caller
 * sets context, inflater, rootView, calculator, settings and the three BirthData2 fields before
 * refreshChart. That method then sets the dasha lords, signNames, the progressions and dashaEnd
 * for the table builders.
 */
public final class ChartRenderer2
{
    /**
     * context supplies every string, array, color and dimension used here and is handed to each
     * helper constructed in this class. inflater inflates a fresh R.layout.activity_chart for
     * every table. rootView is searched by id for every target layout, button and text view, so it
     * must already contain all of them when refreshChart runs.
     */
    public Context       context;
    public LayoutInflater inflater;
    public View           rootView;
    /**
     * Shared helper, not the chart for either date. It builds each table View, reads switches and
     * settings such as MOON_PRG_CUS, CHART_STYLE and daysInYear, and formats dates, times and
     * degrees. The charts themselves are fresh ChartCalculator objects created inside
     * refreshChart.
     */
    public ChartCalculator calculator;
    /**
     * Supplies pairIndices for the Rashi L column of the transit table and accentColor for the
     * current-dasha table. It also supplies strokeWidth, cellPadding and innerPadding, which size
     * the drawn house chart.
     */
    public BoardLayout settings;
    /**
     * birthData drives the birth chart, the panchanga and the details table, and refreshChart
     * writes its ascendant field before the details table reads it. nowData only feeds the live
     * transit table and the date and time buttons. transitData's Julian day is the reference
     * instant for choosing the current dasha periods, highlighting dasha rows, the age cell and
     * the dasha balance.
     */
    public BirthData2 birthData;
    public BirthData2 nowData;
    public BirthData2 transitData;
    /**
     * Indices into planet_array, found by matching the names DashaCalculator.findLordName gives
     * for levels 0, 1 and 2 at transitData's Julian day. They hold Java's default 0 until
     * refreshChart assigns them, and indexOfPlanet yields -1 for a name outside the first nine
     * entries.
     */
    public int mahadashaLord, bhuktiLord, antaraLord;
    /**
     * Filled by calculator.computeSignificatorNotes inside refreshChart and indexed by planet
     * index in buildPlanetTable and buildLinksTable. It stays null until the first refreshChart,
     * so neither builder can run before that.
     */
    public String[] signNames;
    /**
     * Set by refreshChart. The two progressions are longitudes in degrees, later split into a
     * 30-degree span index and a position within it. dashaEnd is the end Julian day of the current
     * top-level dasha period and feeds the Dasha Balance cell.
     */
    public double moonProgression, lagnaProgression, dashaEnd;

    /** Reads a double from the first values, falling back to the second ones ("gmt" defaults to -1) */
    public static double readDouble(ContentValues values, ContentValues prefs, String key, String prefKey)
    {
        // A value under key in values wins even when prefs also holds prefKey, so per-record
        // values override preferences. The two names may differ, so callers pass both. A null
        // prefKey throws NullPointerException at the equals call on the next line.
        if (values.containsKey(key)) return values.getAsDouble(key);
        if (prefKey.equals("gmt")) return StringUtils.getDoubleOrDefault(prefs, prefKey, -1.0);
        // Reached only when key is absent from values and prefKey is not "gmt". The Double from
        // getAsDouble is unboxed here, so a prefKey that is missing from prefs, or cannot be
        // converted, throws NullPointerException instead of falling back.
        return prefs.getAsDouble(prefKey);
    }

    /** House table: star, sub and sub-sub lords per cusp */
    public final void showHouseTable(ChartCalculator r) {
        BoardLayout bl = new BoardLayout(context);
        ChartColors bc = new ChartColors(context);

        // Inflated with no parent and handed to calculator.buildTable together with the
        // ChartColors settings. Each builder inflates its own copy, so no two tables share this
        // template view.
        View tbl = inflater.inflate(R.layout.activity_chart, null);
        // Row 0 is the header and rows 1 to 12 hold cusps 1 to 12, so cusp index i from
        // getHouseCusps lands in row i+1. r must therefore return at least twelve cusps.
        bc.labelsPrimary = new String[13][4];
        bc.labelsPrimary[0][0] = "Cs";
        bc.labelsPrimary[0][1] = "StL";
        bc.labelsPrimary[0][2] = "SbL";
        bc.labelsPrimary[0][3] = "SSL";
        double[] cusps = r.getHouseCusps();
        for (int i = 0; i < 12; i++) {
            bc.labelsPrimary[i+1][0] = String.valueOf(i + 1);
            // The star lord comes from the shared calculator at level 0. The sub and sub-sub lords
            // come from this class's getSubLord with i = 0 and i = 1, and all three index
            // rashi_array. Only the cusp longitudes are taken from r. For example, cusps[4] (house
            // 5) fills row 5.
            int starL = calculator.getLordIndex(cusps[i], 0);
            bc.labelsPrimary[i+1][1] = context.getResources().getStringArray(R.array.rashi_array)[starL];
            int subL = getSubLord(cusps[i], 0);
            bc.labelsPrimary[i+1][2] = context.getResources().getStringArray(R.array.rashi_array)[subL];
            int subSubL = getSubLord(cusps[i], 1);
            bc.labelsPrimary[i+1][3] = context.getResources().getStringArray(R.array.rashi_array)[subSubL];
        }
        bc.defaultSpacing = new int[]{1};
        // One width per column: the first is small+shadow and the other three are smalll+shadow.
        // Each float sum is truncated to int only after the addition, so fractional parts of the
        // two dimensions can add up to an extra pixel.
        bc.boundaryColors = new int[]{
            (int)(context.getResources().getDimension(R.dimen.small)+context.getResources().getDimension(R.dimen.shadow)),
            (int)(context.getResources().getDimension(R.dimen.smalll)+context.getResources().getDimension(R.dimen.shadow)),
            (int)(context.getResources().getDimension(R.dimen.smalll)+context.getResources().getDimension(R.dimen.shadow)),
            (int)(context.getResources().getDimension(R.dimen.smalll)+context.getResources().getDimension(R.dimen.shadow))
        };
        bc.accentColors = new int[]{(int)context.getResources().getDimension(R.dimen.xsmall)};
        // The narrow tables all pass the sub2/primary2 id pair. Only the links table passes
        // sub3/primary3, so changing these ids alters which views buildTable is given to fill.
        bc.selectedSubIndex = R.id.sub2;
        bc.selectedIndex = R.id.primary2;
        LinearLayout ll = rootView.findViewById(R.id.house);
        // Clearing the container before adding means repeated refreshes replace the house table
        // instead of stacking copies. Every other container in this class follows the same
        // remove-then-add order.
        ll.removeAllViews();
        ll.addView(calculator.buildTable(tbl, bc));
    }

    /** Sub-lord link table */
    public final View buildLinksTable(ChartCalculator r, ChartCalculator chartViewer2) {
        BoardLayout bl = new BoardLayout(context);
        ChartColors bc = new ChartColors(context);

        View tbl = inflater.inflate(R.layout.activity_chart, null);
        // Five columns: cusp number, the cusp's sub lord, the star lord and sub lord derived from
        // that sub lord's position, and the effective links. Row 0 of margins carries accentColor.
        // The loop tints other rows only in the special case, and every remaining entry stays 0.
        bc.labelsPrimary = new String[13][5];
        bc.margins = new int[]{
            bl.accentColor, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
        };

        bc.labelsPrimary[0][0] = "Cs";
        bc.labelsPrimary[0][1] = "(A) Cusp Sub.L";
        bc.labelsPrimary[0][2] = "St.L of (A)";
        bc.labelsPrimary[0][3] = "Su.L of (A)";
        bc.labelsPrimary[0][4] = "Effective Links";

        // The cusp-number column is flagged false and the four name columns true; the flags run
        // parallel to the five label columns.
        bc.primaryFlags = new boolean[]{false, true, true, true, true};

        // Cusps come from r, which refreshChart passes as chartViewer2, while planet longitudes
        // come from the second argument, the birth chart. In horary mode the table therefore mixes
        // horary cusps with birth-chart planets; otherwise both arguments are the same object.
        double[] cusps2 = r.getHouseCusps();
        for (int i = 0; i < 12; i++) {
            int subL = getSubLord(cusps2[i], 0);
            bc.labelsPrimary[i+1][0] = String.valueOf(i + 1);
            // Special case: the cusp's sub lord is index 1 and MOON_PRG_CUS is enabled. The row is
            // tinted pink, its name gets an asterisk, and the two middle columns show the current
            // mahadasha and bhukti lords instead of lords derived from longitude 1. That makes the
            // row follow the running dasha rather than the natal position.
            if (subL==1 && calculator.isEnabled("MOON_PRG_CUS")) {
                bc.margins[i+1] = context.getResources().getColor(R.color.pink, null);
                bc.labelsPrimary[i+1][1] = context.getResources().getStringArray(R.array.planet_array)[subL] +"*\n"+ signNames[subL];
                bc.labelsPrimary[i+1][2] = context.getResources().getStringArray(R.array.planet_array)[mahadashaLord] +"\n"+ signNames[mahadashaLord];
                bc.labelsPrimary[i+1][3] = context.getResources().getStringArray(R.array.planet_array)[bhuktiLord] +"\n"+ signNames[bhuktiLord];
                // When the mahadasha and bhukti lords match, the lords passed to effectiveLinks
                // shift one level down to bhukti and antara, so the same lord is not passed twice.
                // Example: maha = 4, bhukti = 4, antara = 7 gives effectiveLinks(signNames, 1, 4,
                // 7). With maha = 4 and bhukti = 6 it would be effectiveLinks(signNames, 1, 4, 6).
                if (mahadashaLord==bhuktiLord)
                    bc.labelsPrimary[i+1][4] = calculator.effectiveLinks(signNames, subL, bhuktiLord, antaraLord);
                 else
                    bc.labelsPrimary[i+1][4] = calculator.effectiveLinks(signNames, subL, mahadashaLord, bhuktiLord);
            } else {
                bc.labelsPrimary[i+1][1] = context.getResources().getStringArray(R.array.planet_array)[subL] +"\n"+ signNames[subL];
                // The sub lord index doubles as a planet index: the star lord is computed from
                // that planet's own longitude in the second chart. subL must therefore stay within
                // the planetLongitudes array.
                int starL = calculator.getLordIndex(((ChartResult) chartViewer2.result).planetLongitudes[subL], 0);
                bc.labelsPrimary[i+1][2] = context.getResources().getStringArray(R.array.planet_array)[starL] +"\n"+ signNames[starL];
                ChartResult result2 = (ChartResult) chartViewer2.result;
                int spl = getSubLord(result2.planetLongitudes[subL], 0);
                bc.labelsPrimary[i+1][3] = context.getResources().getStringArray(R.array.planet_array)[spl] +"\n"+ signNames[spl];
                // The same de-duplication rule applies to the derived lords. If the star and sub
                // lord of the longitude are equal, the sub-sub lord of that longitude (getSubLord
                // with i = 1) takes the last argument.
                if (starL==spl)
                    bc.labelsPrimary[i+1][4] = calculator.effectiveLinks(signNames, subL, spl, getSubLord(result2.planetLongitudes[subL], 1));
                else
                    bc.labelsPrimary[i+1][4] = calculator.effectiveLinks(signNames, subL, starL, spl);
            }
        }
        bc.accentColors = new int[]{(int)(context.getResources().getDimension(R.dimen.radius)
            +(context.getResources().getDimension(R.dimen.shadow)
            +context.getResources().getDimension(R.dimen.small)))};
        // The four dimension floats are summed before the int cast, then the truncated smalll is
        // subtracted. The result is split evenly over the four name columns by integer division.
        // Example: a sum of 833.0 with smalll 30 gives 803, and 803 / 4 = 200, dropping 3 pixels.
        // The first column gets smalll, so the table is never wider than the sum.
        int tableWidth = (int)(context.getResources().getDimension(R.dimen.minor1)
            +(context.getResources().getDimension(R.dimen.minor2)
            +(context.getResources().getDimension(R.dimen.minor4)+context.getResources().getDimension(R.dimen.minor5))))
            -(int)context.getResources().getDimension(R.dimen.smalll);
        int column = tableWidth/4;
        bc.boundaryColors = new int[]{
            (int)context.getResources().getDimension(R.dimen.smalll),
            column,
            column,
            column,
            column
        };
        bc.selectedSubIndex = R.id.sub3;
        bc.selectedIndex = R.id.primary3;
        // The View is returned rather than added here; refreshChart places it into the rule
        // container after the house and planet tables.
        return calculator.buildTable(tbl, bc);
    }

    /** Dasha table (9 rows) */
    public final View buildDashaTable(int level, DashaPeriod[] nodes) {
        // level selects the header text and tint and must be 0, 1 or 2; any other value throws
        // ArrayIndexOutOfBoundsException. nodes must hold at least nine periods, because the loop
        // reads exactly nine.
        String[] levelNames = {"Dasha", "Bhukti", "Antara"};
        int[] levelColors = {
            context.getResources().getColor(R.color.dark, null),
            context.getResources().getColor(R.color.orange, null),
            context.getResources().getColor(R.color.neon, null)
        };
        ChartColors bc = new ChartColors(context);

        View tbl = inflater.inflate(R.layout.activity_chart, null);
        // Ten entries: a header row plus nine period rows. The header's first cell is left empty
        // so the level name sits over the date column.
        bc.margins = new int[10];
        bc.labelsPrimary = new String[10][2];
        bc.labelsPrimary[0][0] = "";
        bc.labelsPrimary[0][1] = levelNames[level];
        // Writes into the tintRows array that the ChartColors constructor leaves in place instead
        // of assigning a new array, as the other builders do. This relies on that default being
        // non-null and having a first row.
        bc.tintRows[0][0] = levelColors[level];
        bc.iconColors = new int[]{(int)context.getResources().getDimension(R.dimen.radiuss)};
        boolean hl = false;
        for (int i = 0; i < 9; i++) {
            // Each row's label indexes rashi_array with the period's kind value, so kind must be a
            // valid index into that array.
            bc.labelsPrimary[i+1][0] = context.getResources().getStringArray(R.array.rashi_array)[nodes[i].kind];
            // End date of the period as dd-MM-yyyy
            JulianDate endDate = new JulianDate();
            endDate.setJulianDay(nodes[i].end);
            StringBuilder dateText = new StringBuilder();
            // Day and month are zero-padded to two digits with Locale.US, so the digits stay ASCII
            // whatever the device locale; day 5 becomes "05". The year is appended without
            // padding.
            StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{endDate.day}, dateText, "-");
            StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{endDate.month}, dateText, "-");
            bc.labelsPrimary[i+1][1] = dateText.append(endDate.year).toString();
            // Only the first period whose end is strictly after the transit Julian day is tinted;
            // hl blocks every later one. Example: with ends E0 and E1 at or before T and E2 after
            // T, row 3 turns pink and rows 4 to 9 stay 0, though their ends are later too. A
            // period ending exactly at T does not count, and if no end passes T, no row is tinted.
            if (nodes[i].end > transitData.julianDate.julianDay && !hl) {
                bc.margins[i+1] = context.getResources().getColor(R.color.pink, null);
                hl = true;
            } else {
                bc.margins[i+1] = 0;
            }
        }
        // Two widths, one for the name column and one for the date column, each truncated to int
        // after adding the dimension floats.
        bc.boundaryColors = new int[]{
            (int)(context.getResources().getDimension(R.dimen.small)+context.getResources().getDimension(R.dimen.smoll)),
            (int)context.getResources().getDimension(R.dimen.smallll)
        };
        bc.accentColors = new int[]{(int)context.getResources().getDimension(R.dimen.xsmall)};
        bc.selectedSubIndex = R.id.sub2;
        bc.selectedIndex = R.id.primary2;
        return calculator.buildTable(tbl, bc);
    }

    /** Refresh the transit table, the birth chart and all dasha tables */
    public final void refreshChart() {
        ChartColors bc = new ChartColors(context);

        View tbl = inflater.inflate(R.layout.activity_chart, null);
        // A transit table with three rows and six columns: a header, an ascendant row and a row
        // for planet index 1, the planet_1 string. The lord columns are filled only after the
        // transit chart is computed below.
        bc.labelsPrimary = new String[3][6];
        bc.labelsPrimary[0][0] = "Planets";
        bc.labelsPrimary[0][1] = "Rashi L";
        bc.labelsPrimary[0][2] = "StL";
        bc.labelsPrimary[0][3] = "SbL";
        bc.labelsPrimary[0][4] = "SSL";
        bc.labelsPrimary[0][5] = "SSSL";
        bc.labelsPrimary[1][0] = context.getResources().getString(R.string.ascendant);
        bc.labelsPrimary[2][0] = context.getResources().getString(R.string.planet_1);

        // Set up live transit date and time
        Button p = rootView.findViewById(R.id.p);
        // Date and time of nowData, zero-padded with Locale.US. The seconds value is formatted
        // directly instead of through appendFormatted, so no separator follows it; 7:05:09 shows
        // as 07:05:09.
        Button s = rootView.findViewById(R.id.r);
        StringBuilder dateText = new StringBuilder();
        StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{nowData.day}, dateText, "-");
        StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{nowData.month}, dateText, "-");
        p.setText(dateText.append(nowData.year).toString());
        StringBuilder timeText = new StringBuilder();
        StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{nowData.hour}, timeText, ":");
        StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{nowData.minute}, timeText, ":");
        s.setText(timeText.append(String.format(Locale.US, "%02d", nowData.second)).toString());
        TextView n2 = rootView.findViewById(R.id.date);
        TextView f=rootView.findViewById(R.id.q);
        // The cast binds before %, so the fraction is dropped first and the remainder then picks
        // an entry of the localized week array. Example: if julianDay - 5.5 is 100.9, the index is
        // 100 % 7 = 2.
        f.setText(StringUtils.localizeArray(n2,nowData.placeOfBirth,context,R.array.week_array)[(int)(nowData.julianDate.julianDay-5.5)%7]);

        // Build transit chart (live sky)
        ChartCalculator r = new ChartCalculator(context,nowData.day, nowData.month, nowData.year, nowData.hour, nowData.minute, nowData.second,nowData.longitude, nowData.latitude, nowData.timezone, nowData.dst);
        ((BirthDetails) r.input).houseSystem = 80;
        // The transit chart's house system is assigned before computePlanets, unlike the birth
        // chart below, so the transit positions are computed with value 80 from the start.
        r.computePlanets();
        // Rashi L takes the 30-degree span of the longitude as an index into settings.pairIndices,
        // and the value found there indexes rashi_array. Example: ascendant 95.0 gives span 3, so
        // pairIndices[3] is used. StL and SSSL come from calculator.getLordIndex with levels 0 and
        // 3; SbL and SSL come from getSubLord with i = 0 and i = 1.
        bc.labelsPrimary[1][1] = context.getResources().getStringArray(R.array.rashi_array)[settings.pairIndices[(int) (((ChartResult) r.result).ascendant / 30)]];
        bc.labelsPrimary[1][2] = context.getResources().getStringArray(R.array.rashi_array)[calculator.getLordIndex(((ChartResult) r.result).ascendant, 0)];
        bc.labelsPrimary[1][3] = context.getResources().getStringArray(R.array.rashi_array)[getSubLord(((ChartResult) r.result).ascendant, 0)];
        bc.labelsPrimary[1][4] = context.getResources().getStringArray(R.array.rashi_array)[getSubLord(((ChartResult) r.result).ascendant, 1)];
        bc.labelsPrimary[1][5] = context.getResources().getStringArray(R.array.rashi_array)[calculator.getLordIndex(((ChartResult) r.result).ascendant, 3)];
        // The same five lookups applied to planetLongitudes[1] of the transit chart, filling row
        // 2.
        bc.labelsPrimary[2][1] = context.getResources().getStringArray(R.array.rashi_array)[settings.pairIndices[(int) (((ChartResult) r.result).planetLongitudes[1] / 30)]];
        bc.labelsPrimary[2][2] = context.getResources().getStringArray(R.array.rashi_array)[calculator.getLordIndex(((ChartResult) r.result).planetLongitudes[1], 0)];
        bc.labelsPrimary[2][3] = context.getResources().getStringArray(R.array.rashi_array)[getSubLord(((ChartResult) r.result).planetLongitudes[1], 0)];
        bc.labelsPrimary[2][4] = context.getResources().getStringArray(R.array.rashi_array)[getSubLord(((ChartResult) r.result).planetLongitudes[1], 1)];
        bc.labelsPrimary[2][5] = context.getResources().getStringArray(R.array.rashi_array)[calculator.getLordIndex(((ChartResult) r.result).planetLongitudes[1], 3)];
        // Every cell is dark except the last two cells of the planet row, which are neon. The
        // layout is three rows of six, matching labelsPrimary.
        bc.tintRows = new int[][]{
            {context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.dark, null)},
            {context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.dark, null)},
            {context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.neon, null), context.getResources().getColor(R.color.neon, null)}
        };
        bc.boundaryColors = new int[]{
            (int) context.getResources().getDimension(R.dimen.minor3)+(int)context.getResources().getDimension(R.dimen.radius)
        };
        bc.accentColors = new int[]{(int) context.getResources().getDimension(R.dimen.xsmall)};
        bc.selectedSubIndex = R.id.sub2;
        bc.selectedIndex = R.id.primary2;
        LinearLayout tt = rootView.findViewById(R.id.tt);
        tt.removeAllViews();
        // The transit table is built by the shared calculator, not by the transit chart r; r is
        // only used to read positions.
        tt.addView(calculator.buildTable(tbl, bc));

        // Birth chart
        ChartCalculator chartViewer = new ChartCalculator(context,birthData.day, birthData.month, birthData.year, birthData.hour, birthData.minute, birthData.second, birthData.longitude, birthData.latitude, birthData.timezone, birthData.dst);
        chartViewer.computePlanets();
        // Here the house system is assigned after computePlanets, unlike the transit chart, so computePlanets
        // runs with the constructor's value and only computeEventTime and later calls see 80.
        ((BirthDetails) chartViewer.input).houseSystem = 80;
        // computeEventTime runs after houseSystem is set, so it and every later call on
        // chartViewer see value 80.
        chartViewer.computeEventTime();
        ChartCalculator chartViewer2;
        // prashna -1 means an ordinary chart. Any other value is a 1-based index into
        // prashnaLongitudes: prashna 1 reads element 0, and 0 or a value past the array's length
        // throws ArrayIndexOutOfBoundsException.
        if(birthData.prashna!=-1)
        {
            ArrayLookup u = new ArrayLookup(0);
            double lagna = u.prashnaLongitudes[birthData.prashna-1];
            JulianDate e=new JulianDate(birthData.year,birthData.month,birthData.day, 5.5);
            // The search for the time that matches the horary longitude starts from the Julian day
            // of the birth date. The hour value 5.5 is passed to JulianDate, and the search uses
            // house system 80.
            double time = calculator.findSunLongitudeTime(lagna, 80, false, e.julianDay,birthData.longitude,birthData.latitude);
            // Dividing timezone by 24 turns an hour offset into a fraction of a day, shifting the
            // found time by the local offset before the horary chart is built.
            time = time-birthData.timezone/24;
            chartViewer2=calculator.buildPrashnaChart(lagna, birthData.prashna, u, chartViewer, time);
        }
        else
        {
            // chartViewer2 becomes the same object as chartViewer, not a copy. Later changes to
            // chartViewer's house system and the second computeEventTime also affect everything
            // that reads chartViewer2.
            chartViewer2=chartViewer;
        }
        double ascendant = chartViewer2.getHouseCusps()[0];
        // Stored on birthData because the Ascendant cell of the birth details table reads it later
        // in this method. In horary mode it holds the horary chart's first cusp.
        birthData.ascendant = ascendant;
        // Minutes and seconds are cast to double so they add fractions of an hour instead of
        // integer-dividing to zero. Example: 14:30:36 gives 14 + 0.5 + 0.01 = 14.51.
        JulianDate e=new JulianDate(birthData.year,birthData.month,birthData.day, birthData.hour+(double)birthData.minute/60+(double)birthData.second/3600);
        DashaCalculator dasha = new DashaCalculator(context);
        // A separate instance serves the ascendant-seeded run. Each computeProgression call below goes
        // to the instance that computed the nodes passed with it.
        DashaCalculator dashaa = new DashaCalculator(context);
        // Nested dasha periods, computed with depth argument 4 from planetLongitudes[1] of the
        // birth chart. The start instant is the birth Julian day minus timezone/24. The names
        // given are planet_array entries, which is why indexOfPlanet matches lord names against
        // that same array.
        DashaPeriod[] dashaLevels = dasha.computeDashas(
            4,
            calculator.getFloatSetting("daysInYear"),
            ((ChartResult) chartViewer.result).planetLongitudes[1],
            e.julianDay-birthData.timezone/24,
            context.getResources().getStringArray(R.array.planet_array));
        // Lords at levels 0, 1 and 2 are looked up for the same transit instant, so the three
        // indices describe one moment in the nested periods.
        mahadashaLord = indexOfPlanet(DashaCalculator.findLordName(0, transitData.julianDate.julianDay, dashaLevels));
        bhuktiLord = indexOfPlanet(DashaCalculator.findLordName(1, transitData.julianDate.julianDay, dashaLevels));
        antaraLord = indexOfPlanet(DashaCalculator.findLordName(2, transitData.julianDate.julianDay, dashaLevels));
        // Computed right after the lords because it takes them as arguments. It must also come
        // before the planet and links tables, which index signNames.
        signNames = calculator.computeSignificatorNotes(chartViewer2, chartViewer,mahadashaLord,bhuktiLord, antaraLord,0);
        // A second dasha run with depth argument 1, seeded from chartViewer2's ascendant, so in
        // horary mode it follows the horary ascendant. It goes to dashaa, the instance that will
        // also compute the lagna progression from it.
        DashaPeriod[] progression = dashaa.computeDashas(
            1,
            calculator.getFloatSetting("daysInYear"),
            ((ChartResult) chartViewer2.result).ascendant,
            e.julianDay-birthData.timezone/24,
            context.getResources().getStringArray(R.array.planet_array));
        moonProgression = dasha.computeProgression(transitData.julianDate.julianDay, dashaLevels);
        lagnaProgression = dashaa.computeProgression(transitData.julianDate.julianDay, progression);
        int m = 0;
        // Finds the first of the nine top-level periods whose end is strictly after the transit
        // day; m stays 0 if none is found. buildDashaTable uses the same rule for its pink row, so
        // the highlighted first-table row is period m whenever any end passes the transit day.
        // Example: ends before, before, after gives m = 2 and a pink row 3.
        for (int j = 0; j < 9; j++) {
            if (dashaLevels[j].end > transitData.julianDate.julianDay) {
                m = j;
                break;
            }
        }
        LinearLayout l0 = rootView.findViewById(R.id.tables);
        l0.removeAllViews();
        l0.addView(buildDashaTable(0, dashaLevels));
        // dashaEnd is taken after the top-level table is built but before the Dasha Balance cell
        // reads it, so the balance counts down to the end of period m.
        dashaEnd = dashaLevels[m].end;

        int b = 0;
        // The same search one level deeper, among the nine children of period m; b becomes the
        // running bhukti, or 0 if none ends after the transit day. period m must have at least
        // nine children.
        for (int j = 0; j < 9; j++) {
            if (dashaLevels[m].children[j].end > transitData.julianDate.julianDay) {
                b = j;
                break;
            }
        }
        LinearLayout l1 = rootView.findViewById(R.id.table);
        l1.removeAllViews();
        // The bhukti table lists the children of period m, not of the first period, so it follows
        // the current top-level period.
        l1.addView(buildDashaTable(1, dashaLevels[m].children));

        int i = 0;
        // The same search again, among the children of bhukti b.
        for (int j = 0; j < 9; j++) {
            if (dashaLevels[m].children[b].children[j].end > transitData.julianDate.julianDay) {
                i = j;
                break;
            }
        }
        LinearLayout l2 = rootView.findViewById(R.id.table2);
        l2.removeAllViews();
        // The antara table shows the nine children of bhukti b within period m.
        l2.addView(buildDashaTable(2, dashaLevels[m].children[b].children));

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((LinearLayout) rootView.findViewById(R.id.bar)).getLayoutParams();

        // Build house chart
        double[] sp = new double[9];
        ((BirthDetails) chartViewer.input).houseSystem = 80;
        ChartResult birthResult = (ChartResult) chartViewer.result;
        // System.arraycopy requires birthResult.planetLongitudes to hold at least nine values; the
        // copy is taken before computeEventTime runs a second time on the birth chart.
        System.arraycopy(birthResult.planetLongitudes, 0, sp, 0, 9);
        chartViewer.computeEventTime();

        // A 10 by 10 bitmap gives ChartView2 a canvas for its first draw. The view's on-screen
        // size is set by the width and height passed to addView below, not by this bitmap.
        Bitmap b3 = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b3);
        DivisionalChart dv = new DivisionalChart(context);
        TextFormatter ft = new TextFormatter(context);
        ft.showDegrees = true;
        int[] ar = {-1, -1};
        ChartView2 b4 = new ChartView2(context);
        String[] st;
        // In horary mode the house strings combine horary cusps with birth-chart planet data. Only
        // the ordinary branch adds the progression markers.
        if(birthData.prashna!=-1)
        {
            st = ft.buildHouseStrings(
                birthResult.dignityFlags,
                birthResult.retrogradeFlags,
                birthResult.moonLongitude,
                chartViewer2.getHouseCusps(),
                birthResult.planetLongitudes
            );
        }
        else
        {
            st = ft.buildHouseStrings(
                    birthResult.dignityFlags,
                    birthResult.retrogradeFlags,
                    birthResult.moonLongitude,
                    chartViewer.getHouseCusps(),
                    birthResult.planetLongitudes
            );
            if(calculator.isEnabled("MOON_PROGRESSION"))
            {
                // The marker joins the string for the progression's 30-degree span. Example:
                // moonProgression 95.25 goes to index 3, and formatDegrees supplies the degree
                // part and 15 minutes (0.25 × 60). st must hold an entry for that index.
                st[(int)(moonProgression/30)]=st[(int)(moonProgression/30)]+" MP"+formatDegrees(moonProgression);
            }
            if(calculator.isEnabled("LAGNA_PROGRESSION"))
            {
                st[(int)(lagnaProgression/30)]=st[(int)(lagnaProgression/30)]+" LP"+formatDegrees(lagnaProgression);
            }
        }
         String[] sts=st;
        // The horary title also carries the prashna number.
        if(birthData.prashna!=-1)
        {
            // The second argument is the 30-degree span of the ascendant's division-0 longitude
            // from DivisionalChart. The horary title also carries the prashna number.
            b4.setFirstPage(sts,
                    (int) (dv.getDivisionLongitude(ascendant, 0) / 30), ar, 0,
                    "Placidus Chart\n\n"+context.getResources().getString(R.string.prashna_number_label)+birthData.prashna);
        }
        else
        {
            b4.setFirstPage(sts,
                    (int) (dv.getDivisionLongitude(ascendant, 0) / 30), ar, 0,
                    "Placidus Chart");
        }

        // The dimension sum is truncated to int and then stored in a float, so d1 always holds a
        // whole number. A zero sum leaves the view's existing offset untouched.
        float d1 = (int)(context.getResources().getDimension(R.dimen.minor0)+context.getResources().getDimension(R.dimen.minor5));
        if (d1 != 0.0F)
            b4.state.offset = d1;
        b4.draw(c);
        float f1=0;
        // CHART_STYLE 1 or 2 adds twice the stroke width to the height only. Example: d1 300,
        // cellPadding 10, innerPadding 6, strokeWidth 2 and style 1 give a 316 by 320 view; any
        // other style gives 316 by 316.
        int f2 = calculator.getIntSetting("CHART_STYLE");
        if (f2 == 1 || f2 == 2)
            f1 = 2 * settings.strokeWidth;
        LinearLayout layl = rootView.findViewById(R.id.chart);
        layl.removeAllViews();
        layl.addView(b4, (int)d1 + settings.cellPadding+settings.innerPadding,
            (int)d1 + settings.cellPadding+settings.innerPadding+(int)f1);

        // Built from birthData's Julian date and place. It is the source for the tithi, karana,
        // sunset, sunrise, weekday, paksha, nakshatra, masa, ayanamsa and sidereal cells below.
        PanchangaCalendar panchangaCalendar=new PanchangaCalendar(context,birthData.julianDate,birthData.longitude,birthData.latitude,birthData.timezone,birthData.dst);

        // Build birth details table
        ChartColors bc0 = new ChartColors(context);

        View tbl6 = inflater.inflate(R.layout.activity_chart, null);
        // Six rows of three label/value column pairs. The tint rows alternate dark for label
        // columns and neon for value columns across all six rows.
        bc0.labelsPrimary = new String[6][6];
        int[] margins = {0};
        bc0.strokeColors = margins;
        bc0.tintRows = new int[][]{
            {context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.neon, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.neon, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.neon, null)},
            {context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.neon, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.neon, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.neon, null)},
            {context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.neon, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.neon, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.neon, null)},
            {context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.neon, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.neon, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.neon, null)},
            {context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.neon, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.neon, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.neon, null)},
            {context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.neon, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.neon, null), context.getResources().getColor(R.color.dark, null), context.getResources().getColor(R.color.neon, null)}
        };
        bc0.labelsPrimary[0][0] = context.getResources().getString(R.string.name);
        bc0.labelsPrimary[0][1] = birthData.name;
        bc0.labelsPrimary[1][0] = context.getResources().getString(R.string.gender);
        bc0.labelsPrimary[2][0] = context.getResources().getString(R.string.age);
        bc0.labelsPrimary[3][0] = context.getResources().getString(R.string.date);
        bc0.labelsPrimary[4][0] = context.getResources().getString(R.string.time);
        bc0.labelsPrimary[5][0] = context.getResources().getString(R.string.weekDay);
        // Only the exact, case-sensitive string "male" selects the male label; any other value
        // shows female, and a null gender throws NullPointerException.
        if (birthData.gender.equals("male"))
            bc0.labelsPrimary[1][1] = context.getResources().getString(R.string.male);
        else
            bc0.labelsPrimary[1][1] = context.getResources().getString(R.string.female);
        // Age is the span from the birth Julian day to the transit Julian day, so it is measured
        // at transitData's instant rather than the live nowData time.
        bc0.labelsPrimary[2][1] = calculator.formatElapsed(transitData.julianDate.julianDay - birthData.julianDate.julianDay);
        bc0.labelsPrimary[3][1] = calculator.formatDate(birthData.day, birthData.month, birthData.year);
        bc0.labelsPrimary[4][1] = calculator.formatTime(birthData.hour, birthData.minute, birthData.second);
        // The same weekday arithmetic as the transit header, applied to the birth Julian day and
        // read from the unlocalized week_array. A second weekday cell further down comes from
        // panchangaCalendar.getWeekdayIndex.
        bc0.labelsPrimary[5][1] = context.getResources().getStringArray(R.array.week_array)[(int)(birthData.julianDate.julianDay-5.5)%7];
        double z = birthData.latitude;
        bc0.labelsPrimary[0][2] = context.getResources().getString(R.string.place);
        bc0.labelsPrimary[0][3] = birthData.placeOfBirth;
        bc0.labelsPrimary[1][2] = context.getResources().getString(R.string.tithi);
        bc0.labelsPrimary[1][3] = context.getResources().getStringArray(R.array.tithi_names)[panchangaCalendar.getTithiIndex()];
        bc0.labelsPrimary[2][2] = context.getResources().getString(R.string.karana);
        bc0.labelsPrimary[2][3] = context.getResources().getStringArray(R.array.tithi_array)[panchangaCalendar.getKaranaNumber()];
        bc0.labelsPrimary[3][2] = context.getResources().getString(R.string.ss);
        bc0.labelsPrimary[3][3] = calculator.formatHms(panchangaCalendar.getSunset());
        bc0.labelsPrimary[4][2] = context.getResources().getString(R.string.sr);
        bc0.labelsPrimary[4][3] = calculator.formatHms(panchangaCalendar.getSunrise());
        bc0.labelsPrimary[5][2] = context.getResources().getString(R.string.weekday);
        bc0.labelsPrimary[5][3] = context.getResources().getStringArray(R.array.week_array)[panchangaCalendar.getWeekdayIndex()];
        bc0.labelsPrimary[0][4] = context.getResources().getString(R.string.paksha);
        // The paksha cell indexes paksha_array with the same tithi index as the tithi cell, so
        // paksha_array needs at least as many entries as that index can reach.
        bc0.labelsPrimary[0][5] = context.getResources().getStringArray(R.array.paksha_array)[panchangaCalendar.getTithiIndex()];
        bc0.labelsPrimary[1][4] = context.getResources().getString(R.string.nakshatra);
        // The nakshatra name is followed by a pada label from unit_array, chosen by
        // calculator.getPadaIndex on getTimeAt(1). The masa cell below divides that same value by
        // 30; for example, 200.0 gives index 6.
        bc0.labelsPrimary[1][5] = new StringBuilder().append(context.getResources().getStringArray(R.array.nakshatra_array)[panchangaCalendar.getNakshatraIndex()]).append("(")
                .append(context.getResources().getStringArray(R.array.unit_array)[calculator.getPadaIndex(panchangaCalendar.getTimeAt(1))]).append(")").toString();
        bc0.labelsPrimary[2][4] = context.getResources().getString(R.string.masa);
        bc0.labelsPrimary[2][5] = context.getResources().getStringArray(R.array.masa_array)[(int)(panchangaCalendar.getTimeAt(1)/30)];
        bc0.labelsPrimary[3][4] = context.getResources().getString(R.string.ayannamsa);
        bc0.labelsPrimary[3][5] = calculator.formatDegrees(panchangaCalendar.getAyanamsaValue());
        bc0.labelsPrimary[4][4] = context.getResources().getString(R.string.sm);
        bc0.labelsPrimary[4][5] = calculator.formatHms(panchangaCalendar.getSiderealMinutes());
        bc0.labelsPrimary[5][4] = context.getResources().getString(R.string.ascendant);
        // Reads the ascendant stored earlier in this method, so this cell must stay after the
        // chart computation; in horary mode it shows the horary ascendant.
        bc0.labelsPrimary[5][5] = calculator.formatLongitude(birthData.ascendant);
        bc0.boundaryColors = new int[]{
            (int) context.getResources().getDimension(R.dimen.minor4)+(int)context.getResources().getDimension(R.dimen.layout_margin)
        };
        bc0.accentColors = new int[]{(int) context.getResources().getDimension(R.dimen.xsmall)};
        bc0.selectedSubIndex = R.id.sub2;
        bc0.selectedIndex = R.id.primary2;
        LinearLayout h1 = rootView.findViewById(R.id.header1);
        h1.removeAllViews();
        h1.addView(calculator.buildTable(tbl6, bc0));

        // Build current dasha info table
        ChartColors bc8 = new ChartColors(context);

        View tbl8 = inflater.inflate(R.layout.activity_chart, null);
        bc8.labelsPrimary = new String[2][2];
        int[] clrs1={(int)context.getResources().getDimension(R.dimen.radiuss)};
        // Two stroke colors, both accentColor, for the two rows. The three current lords index
        // rashi_array and are joined with "/".
        bc8.strokeColors = new int[]{settings.accentColor, settings.accentColor};
        bc8.iconColors = clrs1;
        bc8.labelsPrimary[0][0] = "Current Dasha";
        bc8.labelsPrimary[0][1] = context.getResources().getStringArray(R.array.rashi_array)[mahadashaLord] +"/"+
                context.getResources().getStringArray(R.array.rashi_array)[bhuktiLord] +"/"+
                context.getResources().getStringArray(R.array.rashi_array)[antaraLord];
        bc8.labelsPrimary[1][0] = "Dasha Balance";
        // The balance is the days from the transit instant to dashaEnd, formatted by
        // calculator.formatElapsed and prefixed with the mahadasha lord's name. If no top-level
        // period ends after the transit day, m is 0 and the difference is not positive.
        bc8.labelsPrimary[1][1] = context.getResources().getStringArray(R.array.rashi_array)[mahadashaLord] +" "+
                calculator.formatElapsed(dashaEnd - transitData.julianDate.julianDay);
        int[] strs={(int)context.getResources().getDimension(R.dimen.smallgh),(int)context.getResources().getDimension(R.dimen.smallgh)};
        int[] clrs={(int)context.getResources().getDimension(R.dimen.xsmall)};
        bc8.boundaryColors = strs;
        bc8.accentColors = clrs;
        bc8.selectedSubIndex = R.id.sub2;
        bc8.selectedIndex = R.id.primary2;
        LinearLayout h3 = rootView.findViewById(R.id.header3);
        h3.removeAllViews();
        h3.addView(calculator.buildTable(tbl8, bc8));

        // Build planet star, sub and sub-sub lord table
        BoardLayout bl4 = new BoardLayout(context);
        ChartColors bc4 = new ChartColors(context);

        View tbl4 = inflater.inflate(R.layout.activity_chart, null);
        // Nine planet rows plus a header, all from chartViewer, so even in horary mode this table
        // shows birth-chart planets. The star lord uses calculator.getLordIndex; the sub and
        // sub-sub lords use getSubLord.
        bc4.labelsPrimary = new String[10][4];
        bc4.labelsPrimary[0][0] = "Pl";
        bc4.labelsPrimary[0][1] = "StL";
        bc4.labelsPrimary[0][2] = "SbL";
        bc4.labelsPrimary[0][3] = "SSL";
        for (int k = 0; k < 9; k++) {
            bc4.labelsPrimary[k+1][0] = context.getResources().getStringArray(R.array.rashi_array)[k];
            int starL = calculator.getLordIndex(((ChartResult) chartViewer.result).planetLongitudes[k], 0);
            bc4.labelsPrimary[k+1][1] = context.getResources().getStringArray(R.array.rashi_array)[starL];
            ChartResult result = (ChartResult) chartViewer.result;
            int subL = getSubLord(result.planetLongitudes[k], 0);
            bc4.labelsPrimary[k+1][2] = context.getResources().getStringArray(R.array.rashi_array)[subL];
            int subSubL = getSubLord(result.planetLongitudes[k], 1);
            bc4.labelsPrimary[k+1][3] = context.getResources().getStringArray(R.array.rashi_array)[subSubL];
        }
        bc4.defaultSpacing = new int[]{1};
        int[] strs1={(int)(context.getResources().getDimension(R.dimen.shadow)+context.getResources().getDimension(R.dimen.smalll))};
        int[] clrs2={(int)context.getResources().getDimension(R.dimen.xsmall)};
        bc4.boundaryColors = strs1;
        bc4.accentColors = clrs2;
        bc4.selectedSubIndex = R.id.sub2;
        bc4.selectedIndex = R.id.primary2;
        LinearLayout h4 = rootView.findViewById(R.id.header4);
        h4.removeAllViews();
        h4.addView(calculator.buildTable(tbl4, bc4));

        // Build house table
        showHouseTable(chartViewer2);

        // These three builders read signNames and the dasha lords set above, so they must stay
        // after that block. The house table uses chartViewer2's cusps, the planet table the birth
        // chart, and the links table horary cusps with birth planets.
        View tbl5 = buildPlanetTable(chartViewer);
        LinearLayout h5 = rootView.findViewById(R.id.name);
        h5.removeAllViews();
        h5.addView(tbl5);

        View tbl2 = buildLinksTable(chartViewer2, chartViewer);
        LinearLayout h6 = rootView.findViewById(R.id.rule);
        h6.removeAllViews();
        h6.addView(tbl2);

        TextView txt1 = rootView.findViewById(R.id.link);
        // The footer text is read from calculator.getString("astrologer1") on every refresh.
        txt1.setText(calculator.getString("astrologer1"));
    }

    /** Planet/link table */
    public final View buildPlanetTable(ChartCalculator r) {
        BoardLayout bl = new BoardLayout(context);
        ChartColors bc = new ChartColors(context);

        View tbl = inflater.inflate(R.layout.activity_chart, null);
        bc.labelsPrimary = new String[10][4];
        int highlight = context.getResources().getColor(R.color.pink, null);
        // Row 0 carries accentColor and row 2, the row for planet index 1, is pink whether or not
        // MOON_PRG_CUS is enabled; all other rows stay 0.
        bc.margins = new int[]{
            bl.accentColor, 0, highlight, 0, 0, 0, 0, 0, 0, 0
        };
        bc.labelsPrimary[0][0] = context.getResources().getString(R.string.planet);
        bc.labelsPrimary[0][1] = context.getResources().getString(R.string.rashi);
        bc.labelsPrimary[0][2] = context.getResources().getString(R.string.sublord);
        bc.labelsPrimary[0][3] = "Effective Links";
        bc.primaryFlags = new boolean[]{true, true, true, true};
        for (int i = 0; i < 9; i++) {
            // With MOON_PRG_CUS enabled, the row for planet index 1 shows the current mahadasha
            // and bhukti lords instead of lords derived from its longitude. The last argument
            // follows the same shift-down rule when maha and bhukti are equal.
            if(i==1 && calculator.isEnabled("MOON_PRG_CUS"))
            {
                bc.labelsPrimary[i+1][0] = context.getResources().getStringArray(R.array.planet_array)[i] +"\n"+ signNames[i];
                bc.labelsPrimary[i+1][1] = context.getResources().getStringArray(R.array.planet_array)[mahadashaLord] +"\n"+ signNames[mahadashaLord];
                bc.labelsPrimary[i+1][2] = context.getResources().getStringArray(R.array.planet_array)[bhuktiLord] +"\n"+ signNames[bhuktiLord];
                if (mahadashaLord==bhuktiLord)
                    bc.labelsPrimary[i+1][3] = calculator.effectiveLinks(signNames, i, bhuktiLord, antaraLord);
                else
                    bc.labelsPrimary[i+1][3] = calculator.effectiveLinks(signNames, i, mahadashaLord, bhuktiLord);
            }
            else
            {
                bc.labelsPrimary[i+1][0] = context.getResources().getStringArray(R.array.planet_array)[i] +"\n"+ signNames[i];
                // For every other planet, the star and sub lord come from its longitude in r. When
                // the two are equal, the sub-sub lord (getSubLord with i = 1) replaces the
                // repeated one in effectiveLinks.
                int starL = calculator.getLordIndex(((ChartResult) r.result).planetLongitudes[i], 0);
                bc.labelsPrimary[i+1][1] = context.getResources().getStringArray(R.array.planet_array)[starL] +"\n"+ signNames[starL];
                ChartResult result = (ChartResult) r.result;
                int spl = getSubLord(result.planetLongitudes[i], 0);
                bc.labelsPrimary[i+1][2] = context.getResources().getStringArray(R.array.planet_array)[spl] +"\n"+ signNames[spl];
                if (starL==spl)
                    bc.labelsPrimary[i+1][3] = calculator.effectiveLinks(signNames, i, spl, getSubLord(result.planetLongitudes[i], 1));
                else
                    bc.labelsPrimary[i+1][3] = calculator.effectiveLinks(signNames, i, starL, spl);
            }
        }
        bc.accentColors = new int[]{(int)(context.getResources().getDimension(R.dimen.radius)
            +(context.getResources().getDimension(R.dimen.shadow)
            +context.getResources().getDimension(R.dimen.small)))};
        // Three equal name columns share the dimension sum minus smallgh, and smallgh itself is
        // the last column. Example: a sum of 830 with smallgh 50 gives 780 / 3 = 260 per column.
        int column = ((int)(context.getResources().getDimension(R.dimen.minor1)
            +(context.getResources().getDimension(R.dimen.minor2)
            +(context.getResources().getDimension(R.dimen.minor4)+context.getResources().getDimension(R.dimen.minor5))))
            -(int)context.getResources().getDimension(R.dimen.smallgh))/3;
        bc.boundaryColors = new int[]{
            column,
            column,
            column,
            (int)context.getResources().getDimension(R.dimen.smallgh)
        };
        bc.selectedSubIndex = R.id.sub2;
        bc.selectedIndex = R.id.primary2;
        return calculator.buildTable(tbl, bc);
    }

    /**
     * Whole degrees are the truncated result of calculator.normalizeDegrees(p, 30). Minutes come
     * from the fractional part of p itself times 60, also truncated, and neither part is
     * zero-padded. Example: p = 95.25 gives 15 minutes.
     */
    public final String formatDegrees(double p)
    {
        // The getClass call discards its result; it throws NullPointerException when calculator is
        // unset, before any formatting.
        calculator.getClass();
        return String.valueOf(((int)(calculator.normalizeDegrees(p,30))))+"°"+String.valueOf((int)((p-(int)p)*60))+"'";
    }

    /**
     * Chooses a table by kl = (int)(p / 30), the 30-degree span: 0, 4, 8 use ruleTable1; 1, 5, 9
     * ruleTable2; 2, 6, 10 ruleTable3; any other kl, including 3, 7, 11 and values outside 0 to
     * 11, ruleTable4. The position from normalizeDegrees(p, 30) goes to ArrayLookup.findIndex with
     * that table. i = 0 returns the entry's subLord, any other i its subSubLord. Example: p =
     * 125.0 gives kl = 4, so ruleTable1.
     */
    public final int getSubLord(double p, int i) {
        // All four tables are rebuilt on every call, and refreshChart calls this many times per
        // pass. In each table the first two values of every entry lie in 0 to 8, the third values
        // rise from entry to entry, and the last entry ends at 30.0, the top of a span.
        DegreePosition[] ruleTable1 = {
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
            new DegreePosition(6, 2, 23.40185185), new DegreePosition(6, 7, 23.71851852),
            new DegreePosition(6, 4, 24.0),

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

        // Same three-value layout as ruleTable1, but it begins partway through a group whose first
        // value is 7 and reaches 30.0 at its last entry.
        DegreePosition[] ruleTable2 = {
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
            new DegreePosition(6, 2, 29.40185185), new DegreePosition(6, 7, 29.71851852),
            new DegreePosition(6, 4, 30.0)};

        // Same layout again, starting with a group whose first value is 3 and ending at 30.0
        // partway through a group whose first value is 1.
        DegreePosition[] ruleTable3 = new DegreePosition[]{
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

        // Same layout. It opens partway through a group whose first value is 1, its early entries
        // run on without blank-line grouping, and it ends at 30.0.
        DegreePosition[] ruleTable4 = new DegreePosition[]{
            new DegreePosition(1, 6, 0.092592593), new DegreePosition(1, 3, 0.25), new DegreePosition(1, 8, 0.314814815),
            new DegreePosition(1, 5, 0.5), new DegreePosition(1, 0, 0.555555556), new DegreePosition(2, 2, 0.600925926),
            new DegreePosition(2, 7, 0.717592593), new DegreePosition(2, 4, 0.821296296), new DegreePosition(2, 6, 0.944444444),
            new DegreePosition(2, 3, 1.05462963), new DegreePosition(2, 8, 1.1), new DegreePosition(2, 5, 1.22962963),
            new DegreePosition(2, 0, 1.268518519), new DegreePosition(2, 1, 1.333333333), new DegreePosition(7, 7, 1.633333333),
            new DegreePosition(7, 4, 1.9), new DegreePosition(7, 6, 2.216666667), new DegreePosition(7, 3, 2.5),
            new DegreePosition(7, 8, 2.616666667), new DegreePosition(7, 5, 2.95), new DegreePosition(7, 0, 3.05),
            new DegreePosition(7, 1, 3.216666667), new DegreePosition(7, 2, 3.333333333), new DegreePosition(6, 6, 3.667592593),
            new DegreePosition(6, 3, 3.966666667), new DegreePosition(6, 8, 4.089814815), new DegreePosition(6, 5, 4.441666667),
            new DegreePosition(6, 0, 4.547222222), new DegreePosition(6, 1, 4.723148148), new DegreePosition(6, 2, 4.846296296),
            new DegreePosition(6, 7, 5.162962963), new DegreePosition(6, 4, 5.444444444), new DegreePosition(3, 3, 5.712037037),
            new DegreePosition(3, 8, 5.822222222), new DegreePosition(3, 5, 6.137037037), new DegreePosition(3, 0, 6.231481481),
            new DegreePosition(3, 1, 6.388888889), new DegreePosition(3, 2, 6.499074074), new DegreePosition(3, 7, 6.782407407),
            new DegreePosition(3, 4, 7.034259259), new DegreePosition(3, 6, 7.333333333), new DegreePosition(8, 8, 7.378703704),
            new DegreePosition(8, 5, 7.508333333), new DegreePosition(8, 0, 7.547222222), new DegreePosition(8, 1, 7.612037037),
            new DegreePosition(8, 2, 7.657407407), new DegreePosition(8, 7, 7.774074074), new DegreePosition(8, 4, 7.877777778),
            new DegreePosition(8, 6, 8.000925926), new DegreePosition(8, 3, 8.111111111), new DegreePosition(5, 5, 8.481481481),
            new DegreePosition(5, 0, 8.592592593), new DegreePosition(5, 1, 8.777777778), new DegreePosition(5, 2, 8.907407407),
            new DegreePosition(5, 7, 9.240740741), new DegreePosition(5, 4, 9.537037037), new DegreePosition(5, 6, 9.888888889),
            new DegreePosition(5, 3, 10.2037037), new DegreePosition(5, 8, 10.33333333), new DegreePosition(0, 0, 10.36666667),
            new DegreePosition(0, 1, 10.42222222), new DegreePosition(0, 2, 10.46111111), new DegreePosition(0, 7, 10.56111111),
            new DegreePosition(0, 4, 10.65), new DegreePosition(0, 6, 10.75555556), new DegreePosition(0, 3, 10.85),
            new DegreePosition(0, 8, 10.88888889), new DegreePosition(0, 5, 11.0), new DegreePosition(1, 1, 11.09259259),
            new DegreePosition(1, 2, 11.15740741), new DegreePosition(1, 7, 11.32407407), new DegreePosition(1, 4, 11.47222222),
            new DegreePosition(1, 6, 11.64814815), new DegreePosition(1, 3, 11.80555556), new DegreePosition(1, 8, 11.87037037),
            new DegreePosition(1, 5, 12.05555556), new DegreePosition(1, 0, 12.11111111), new DegreePosition(2, 2, 12.15648148),
            new DegreePosition(2, 7, 12.27314815), new DegreePosition(2, 4, 12.37685185), new DegreePosition(2, 6, 12.5),
            new DegreePosition(2, 3, 12.61018519), new DegreePosition(2, 8, 12.65555556), new DegreePosition(2, 5, 12.78518519),
            new DegreePosition(2, 0, 12.82407407), new DegreePosition(2, 1, 12.88888889), new DegreePosition(7, 7, 13.18888889),
            new DegreePosition(7, 4, 13.45555556), new DegreePosition(7, 6, 13.77222222), new DegreePosition(7, 3, 14.05555556),
            new DegreePosition(7, 8, 14.17222222), new DegreePosition(7, 5, 14.50555556), new DegreePosition(7, 0, 14.60555556),
            new DegreePosition(7, 1, 14.77222222), new DegreePosition(7, 2, 14.88888889), new DegreePosition(4, 4, 15.12592593),
            new DegreePosition(4, 6, 15.40740741), new DegreePosition(4, 3, 15.65925926), new DegreePosition(4, 8, 15.76296296),
            new DegreePosition(4, 5, 16.05925926), new DegreePosition(4, 0, 16.14814815), new DegreePosition(4, 1, 16.2962963),
            new DegreePosition(4, 2, 16.4), new DegreePosition(4, 7, 16.66666667), new DegreePosition(3, 3, 16.93425926),
            new DegreePosition(3, 8, 17.04444444), new DegreePosition(3, 5, 17.35925926), new DegreePosition(3, 0, 17.4537037),
            new DegreePosition(3, 1, 17.61111111), new DegreePosition(3, 2, 17.7212963), new DegreePosition(3, 7, 18.00462963),
            new DegreePosition(3, 4, 18.25648148), new DegreePosition(3, 6, 18.55555556), new DegreePosition(8, 8, 18.60092593),
            new DegreePosition(8, 5, 18.73055556), new DegreePosition(8, 0, 18.76944444), new DegreePosition(8, 1, 18.83425926),
            new DegreePosition(8, 2, 18.87962963), new DegreePosition(8, 7, 18.9962963), new DegreePosition(8, 4, 19.1),
            new DegreePosition(8, 6, 19.22314815), new DegreePosition(8, 3, 19.33333333), new DegreePosition(5, 5, 19.7037037),
            new DegreePosition(5, 0, 19.81481481), new DegreePosition(5, 1, 20.0), new DegreePosition(5, 2, 20.12962963),
            new DegreePosition(5, 7, 20.46296296), new DegreePosition(5, 4, 20.75925926), new DegreePosition(5, 6, 21.11111111),
            new DegreePosition(5, 3, 21.42592593), new DegreePosition(5, 8, 21.55555556), new DegreePosition(0, 0, 21.58888889),
            new DegreePosition(0, 1, 21.64444444), new DegreePosition(0, 2, 21.68333333), new DegreePosition(0, 7, 21.78333333),
            new DegreePosition(0, 4, 21.87222222), new DegreePosition(0, 6, 21.97777778), new DegreePosition(0, 3, 22.07222222),
            new DegreePosition(0, 8, 22.11111111), new DegreePosition(0, 5, 22.22222222), new DegreePosition(1, 1, 22.31481481),
            new DegreePosition(1, 2, 22.37962963), new DegreePosition(1, 7, 22.5462963), new DegreePosition(1, 4, 22.69444444),
            new DegreePosition(1, 6, 22.87037037), new DegreePosition(1, 3, 23.02777778), new DegreePosition(1, 8, 23.09259259),
            new DegreePosition(1, 5, 23.27777778), new DegreePosition(1, 0, 23.33333333), new DegreePosition(2, 2, 23.3787037),
            new DegreePosition(2, 7, 23.49537037), new DegreePosition(2, 4, 23.59907407), new DegreePosition(2, 6, 23.72222222),
            new DegreePosition(2, 3, 23.83240741), new DegreePosition(2, 8, 23.87777778), new DegreePosition(2, 5, 24.00740741),
            new DegreePosition(2, 0, 24.0462963), new DegreePosition(2, 1, 24.11111111),

            new DegreePosition(7, 7, 24.41111111), new DegreePosition(7, 4, 24.67777778), new DegreePosition(7, 6, 24.99444444),
            new DegreePosition(7, 3, 25.27777778), new DegreePosition(7, 8, 25.39444444), new DegreePosition(7, 5, 25.72777778),
            new DegreePosition(7, 0, 25.82777778), new DegreePosition(7, 1, 25.99444444), new DegreePosition(7, 2, 26.11111111),

            new DegreePosition(4, 4, 26.34814815), new DegreePosition(4, 6, 26.62962963), new DegreePosition(4, 3, 26.88148148),
            new DegreePosition(4, 8, 26.98518519), new DegreePosition(4, 5, 27.28148148), new DegreePosition(4, 0, 27.37037037),
            new DegreePosition(4, 1, 27.51851852), new DegreePosition(4, 2, 27.62222222), new DegreePosition(4, 7, 27.88888889),

            new DegreePosition(6, 6, 28.22314815), new DegreePosition(6, 3, 28.52222222), new DegreePosition(6, 8, 28.64537037),
            new DegreePosition(6, 5, 28.99722222), new DegreePosition(6, 0, 29.10277778), new DegreePosition(6, 1, 29.2787037),
            new DegreePosition(6, 2, 29.40185185), new DegreePosition(6, 7, 29.71851852),
            new DegreePosition(6, 4, 30.0)};

        calculator.getClass();
        double l=calculator.normalizeDegrees(p,30);
        int kl=(int)(p/30.0);
        // kl is taken from the raw p, not the normalized value, so a longitude of 360 or more
        // gives kl 12 or higher and falls through to ruleTable4.
        if (kl == 0 || kl == 4 || kl == 8) {
            if (i == 0)
                return ruleTable1[ArrayLookup.findIndex(l, ruleTable1)].subLord;
            else
                return ruleTable1[ArrayLookup.findIndex(l, ruleTable1)].subSubLord;
        } else if (kl == 1 || kl == 5 || kl == 9) {
            if (i == 0)
                return ruleTable2[ArrayLookup.findIndex(l, ruleTable2)].subLord;
            else
                return ruleTable2[ArrayLookup.findIndex(l, ruleTable2)].subSubLord;
        } else if (kl == 2 || kl == 6 || kl == 10) {
            if (i == 0)
                return ruleTable3[ArrayLookup.findIndex(l, ruleTable3)].subLord;
            else
                return ruleTable3[ArrayLookup.findIndex(l, ruleTable3)].subSubLord;
        } else {
            if (i == 0)
                return ruleTable4[ArrayLookup.findIndex(l, ruleTable4)].subLord;
            else
                return ruleTable4[ArrayLookup.findIndex(l, ruleTable4)].subSubLord;
        }
    }

    /**
     * Linear search over the first nine planet_array entries, reloading the array on every step.
     * It returns the first matching index, so a duplicated name resolves to its lower index. It
     * returns -1 when nothing matches, and a null name throws NullPointerException.
     */
    public final int indexOfPlanet(String name) {
        for (int i = 0; i < 9; i++) {
            if (name.equals(context.getResources().getStringArray(R.array.planet_array)[i]))
                return i;
        }
        return -1;
    }
}
