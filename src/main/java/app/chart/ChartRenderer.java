/*
 * Builds the chart screens for a birth. It computes planet, ascendant and moon positions through a
 * ChartCalculator, turns them into per-sign label strings, and draws them in ChartView2 views.
 * Those views, each with a text summary beneath, go into containers of rootView found by id.
 * computeAscendantData fills ChartInfo fields (dayIndex, ascendantDegrees, ascendant) from an
 * almanac and a sunrise chart, and renderCharts reads chartInfo.dayIndex to pick a row of
 * tables.pairTable. The fields context, rootView, tables and math must be set before any method
 * runs, since this class never assigns them.
 */
package app.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.astro.ChartCalculator;
import app.astro.ChartGrid;
import app.astro.DivisionalChart;
import app.astro.time.JulianDate;
import app.astro.dasha.DashaCalculator;
import app.util.TextJoiner;

public final class ChartRenderer
{

    /**
     * Used for inflation, resource lookups and to construct every helper object.
     */
    public Context context;
    /**
     * Searched by id for the containers that renderCharts fills.
     */
    public View rootView;
    public ChartInfo chartInfoA;
    public ChartInfo chartInfoB;
    public ChartCalculator chartDataA;
    public ChartCalculator chartDataB;
    /**
     * Supplies the pairTable rows chosen by chartInfo.dayIndex and the strokeWidth that sets the
     * extra chart height.
     */
    public BoardLayout tables;
    /**
     * Instance used for settings, chart size, house indices and date formatting, while position
     * lookups go through ChartCalculator statics.
     */
    public ChartCalculator math;

    /**
     * Returns an inflated view whose text gives the names that getNakshatraIndex and getPadaIndex
     * select for planetLon, then one entry per planet; nakshatraLons needs at least nine values
     * and the name array read inside at least nine names, or an ArrayIndexOutOfBoundsException
     * follows.
     */
    public final View buildSummaryView(double planetLon, double nakshatraLons[])
    {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        View view = inflater.inflate(0x7f0c00a7, null);
        TextView textView = (TextView)view.findViewById(0x7f090692);
        StringBuilder builder = TextJoiner.concat(context.getResources().getString(0x7f120166), ": ");
        String signNames[] = context.getResources().getStringArray(0x7f030083);
        builder.append(signNames[ChartCalculator.getNakshatraIndex(planetLon)]).append("-");
        String padaNames[] = context.getResources().getStringArray(0x7f030068);
        String s = builder.append(padaNames[ChartCalculator.getPadaIndex(planetLon)]).toString();
        // Each pass rebuilds s from the previous s, so the text grows: the earlier text, "; ", the
        // i-th name, ": ", then the two looked-up names for nakshatraLons[i] joined by "-", nine
        // times over.
        for(int i = 0; i < 9; i++)
        {
            String p[] = context.getResources().getStringArray(0x7f03006f);
            StringBuilder entry = TextJoiner.concat(s + "; " + p[i], ": ");
            String signs[] = context.getResources().getStringArray(0x7f030083);
            entry.append(signs[ChartCalculator.getNakshatraIndex(nakshatraLons[i])]).append("-");
            String padas[] = context.getResources().getStringArray(0x7f030068);
            s = entry.append(padas[ChartCalculator.getPadaIndex(nakshatraLons[i])]).toString();
        }

        // The left padding comes from a dimension resource, truncated to whole pixels.
        int j = (int)context.getResources().getDimension(0x7f0700ac);

        textView.setPadding(j, 0, 0, 0);
        textView.setAllCaps(false);
        textView.setText(s);
        return view;
    }

    /**
     * Fills three containers: contD1 gets the base chart and its summary, contChotham a chart
     * placing planets by sign offsets from the ascendant, and contD2 the chart built with division
     * argument 5 and its summary. Each container is emptied first, so a repeat call replaces the
     * views instead of stacking them.
     */
    public final void renderCharts(int contD1, int contD2, int contChotham, ChartInfo chartInfo,
								   ChartCalculator chartViewer)
    {
		//build a combined array size 11: ascendant, 9 planets and the moon longitude.
        double combinedPos[] = new double[11];
        // Slots 1 to 9 are all that is free before the moon slot, so arraycopy throws if
        // planetLongitudes has more than nine entries.
        combinedPos[0] = ((ChartResult)chartViewer.result).ascendant;

		ChartResult result = (ChartResult)chartViewer.result;
        System.arraycopy(result.planetLongitudes, 0, combinedPos, 1, result.planetLongitudes.length);

		//Get Moon longitude
		chartViewer.computeEventTime();
		// The result is read again after computeEventTime, and every later read, including
		// ascendant and planetLongitudes, uses this object rather than the one copied into
		// combinedPos.
		result = (ChartResult)chartViewer.result;
        combinedPos[10] = result.moonLongitude;

        int ns = 0;
        int chartStyle = math.getIntSetting("CHART_STYLE");
        // Styles 1 and 2 add room below the chart: with strokeWidth 4 the extra height is (int)(4
        // × 2.5) = 10 pixels; other styles add nothing.
        if(chartStyle == 1 || chartStyle == 2)
        {
            ns = (int)((float)tables.strokeWidth * 2.5F);
        } else
        {
            ns = 0;
        }

        DivisionalChart chart =  new DivisionalChart(context);

        // Each ChartView2 is drawn once onto a 10×10 bitmap canvas before it is added to a
        // container.
        Bitmap pg1b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Canvas cpg1b = new Canvas(pg1b);
        TextFormatter buildRasi = new TextFormatter(context);
        buildRasi.showDegrees = true;
        ChartView2 pg1bv = new ChartView2(context);

        // Division 0 strings, one per sign, built with the moon longitude held in combinedPos[10].
        String rasiStrings[] = buildRasi.buildChartStrings(0, result.dignityFlags, result.retrogradeFlags, combinedPos[10], result.planetLongitudes);

        // The sign holding the ascendant gets " Lg" and its degrees appended; an ascendant of 95°
        // gives index (int)(95/30) = 3.
        int nonRasiSign = (int)(result.ascendant / 30D);
        rasiStrings[nonRasiSign] = rasiStrings[nonRasiSign] + " Lg" + formatDegrees(result.ascendant);

		int d9SignIdx = (int)(chart.getDivisionLongitude(result.ascendant, 0) / 30D);
		// dayIndex must be a valid row of pairTable; computeAscendantData is the method here that
		// sets it.
		int[] houses = tables.pairTable[chartInfo.dayIndex];
		String[] lagna = context.getResources().getStringArray(0x7f030029);
        pg1bv.setFirstPage(rasiStrings, d9SignIdx, houses, 0, lagna[0]);

        View pg1bview = pg1bv;
        pg1bview.draw(cpg1b);
        LinearLayout cell = (LinearLayout)rootView.findViewById(contD1);
        cell.removeAllViews();

        // boxParams and infoParams are reused for the contD2 container below, so both charts and
        // both summaries share one size.
        LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(math.getChartSize(), math.getChartSize() + ns);
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(math.getChartSize(), (int)context.getResources().getDimension(0x7f0700b1));
        // Chart at position 0 and summary at 1, right after removeAllViews, so their order is
        // fixed.
        cell.addView(pg1bview, 0, boxParams);
        cell.addView(buildSummaryView(result.ascendant, result.planetLongitudes), 1, infoParams);

        int rasi[] = new int[9];
        for(int i = 0; i < rasi.length;i++)
        {
            rasi[i] = -1;
        }

        // Each planet's sign is the ascendant's sign plus the offset findSignIndex gives for that
        // planet, passed through wrapIndex with 12.
        for(int i = 0; i < 9; i++)
        {
            d9SignIdx = (int)(result.ascendant / 30D);
			d9SignIdx += chartViewer.findSignIndex(result.planetLongitudes[i]);
			d9SignIdx = ChartCalculator.wrapIndex(d9SignIdx, 12);// Normalize
            rasi[i] = d9SignIdx;
        }

        Bitmap pndb = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Canvas cpndb = new Canvas(pndb);
        ChartView2 pndbv = new ChartView2(context);

		int[] getvalues = tables.pairTable[chartInfo.dayIndex];

        // buildSignStrings places planets by the rasi indices computed above, and the ascendant's
        // own sign index goes in as the second argument.
        pndbv.setFirstPage(
			buildRasi.buildSignStrings(result.dignityFlags, result.retrogradeFlags, rasi, result.planetLongitudes),
			(int)(result.ascendant / 30.0),
			getvalues,
			0,
			context.getResources().getString(0x7f120066));
        View pndbview = pndbv;
        pndbview.draw(cpndb);


        // Unlike the other two containers, this view is appended without an index, at chart size
        // plus ns.
        View pndbcell = (LinearLayout)rootView.findViewById(contChotham);
        ((LinearLayout)pndbcell).removeAllViews();
        ((LinearLayout)pndbcell).addView(pndbview, math.getChartSize(), math.getChartSize() + ns);

        Bitmap pg2b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Canvas cpg2b = new Canvas(pg2b);
        ChartView2 pg2bv = new ChartView2(context);

        // Same steps as the first chart with division 5: the strings, the " Lg" mark on the sign
        // of the ascendant's division-5 longitude, and the label lagna[5].
        String rasiStringspg2[] = buildRasi.buildChartStrings(5, result.dignityFlags, result.retrogradeFlags, combinedPos[10], result.planetLongitudes);
        nonRasiSign = (int)(chart.getDivisionLongitude(result.ascendant, 5) / 30D);
        rasiStringspg2[nonRasiSign] = rasiStringspg2[nonRasiSign] + " Lg" + formatDegrees(chart.getDivisionLongitude(result.ascendant, 5));

		d9SignIdx = (int)(chart.getDivisionLongitude(result.ascendant, 5) / 30D);
		houses = tables.pairTable[chartInfo.dayIndex];

		lagna = context.getResources().getStringArray(0x7f030029);

        pg2bv.setFirstPage(rasiStringspg2, d9SignIdx, houses, 0, lagna[5]);

        View pg2bview = pg2bv;
        pg2bview.draw(cpg2b);
        LinearLayout pg2bcell = (LinearLayout)rootView.findViewById(contD2);

        pg2bcell.removeAllViews();
        pg2bcell.addView(pg2bview, 0, boxParams);

		// This summary uses division-5 longitudes of the ascendant and of every planet, converted
		// by DivisionalChart.
		double lagnaLon =chart.getDivisionLongitude(result.ascendant, 5);
		double d9longs[] = chart.convertLongitudes(result.planetLongitudes, 5);
        pg2bcell.addView(buildSummaryView(lagnaLon, d9longs), 1, infoParams);
    }

    /**
     * Side effects: replaces chartInfo.signTotals with 12 fresh values and sets
     * moonPresent before returning.
     */
    public final int getDivisionSign(int majorPane, ChartInfo chartInfo, ChartCalculator chartViewer)
    {
        // ChartGrid is built from dignity flags, per-planet house indices from math, the name
        // array and the longitudes; the return is row 1 at majorPane, so majorPane must index that
        // row, and getMainRow must give at least 12 values.
        int[] distance = math.houseIndices(((ChartResult)chartViewer.result).planetLongitudes);
        ChartResult result = (ChartResult)chartViewer.result;
        ChartGrid chartTable = new ChartGrid(context, result.dignityFlags,
					distance,
                    context.getResources().getStringArray(0x7f03006f),
                    result.planetLongitudes);
        chartInfo.signTotals = new int[12];
        String previousPaneName = chartTable.getLabels(1)[majorPane];

        // moonPresent is true when the majorPane label of row 1 contains the second entry of the
        // name array as a substring.
        chartInfo.moonPresent = previousPaneName.contains(context.getResources().getStringArray(0x7f03006f)[1]);
        System.arraycopy(chartTable.getMainRow(), 0, chartInfo.signTotals, 0, 12);
        return chartTable.getRow(1)[majorPane];
    }

    public final String[] buildDivisionLabels(double startDegree, ChartInfo chartInfo)
    {
        DashaCalculator dashaCalc = new DashaCalculator(context);
		// Birth time as decimal hours: 14:30:36 gives 14 + 30/60 + 36/3600 = 14.51.
		double birthTime = (double)chartInfo.hour + (double)chartInfo.minute / 60D + (double)chartInfo.second / 3600D;

		JulianDate startDate = new JulianDate(chartInfo.year, chartInfo.month, chartInfo.day, birthTime);

        // The year length is read from the daysInYear setting on every call rather than fixed
        // here.
        DashaPeriod mahaVaidas[] = dashaCalc.computeDashas(1, math.getFloatSetting("daysInYear"),startDegree, startDate.julianDay, context.getResources().getStringArray(0x7f03006f));
        String labels[] = new String[9];
        // Expects the calculator to return at least nine periods; each label is "name\nend date".
        for(int i = 0; i < 9; i++)
        {
            String name = mahaVaidas[i].name;
            String duration = math.formatDateTime(mahaVaidas[i].end);
            labels[i] = name + "\n" + duration;
        }
        return labels;
    }

    public final String formatDegrees(double degrees)
    {
        // d comes from normalizeDegrees with 30, while m uses only the fractional degree: for
        // 95.5, m = (int)(0.5 × 60) = 30, shown after d as "°30'".
        int d = (int)ChartCalculator.normalizeDegrees(degrees, 30);
        int m = (int)((degrees - (int)degrees) * 60D);
        return String.valueOf(d) + "°" + String.valueOf(m) + "\'";
    }

    public final void computeAscendantData(ChartInfo chartInfo)
    {
        // Same decimal-hour conversion as buildDivisionLabels, from chartInfo's hour, minute and
        // second.
        double birthHours = (double)((ChartInfo) (chartInfo)).hour + ((ChartInfo) (chartInfo)).minute / 60D + (double)((ChartInfo) (chartInfo)).second / 3600D;

        JulianDate j = new JulianDate(((ChartInfo) (chartInfo)).year, ((ChartInfo) (chartInfo)).month, ((ChartInfo) (chartInfo)).day, birthHours);
        PanchangaCalendar almanac =
			new PanchangaCalendar(context, j, ((ChartInfo) (chartInfo)).longitude, ((ChartInfo) (chartInfo)).latitude,
							   ((ChartInfo) (chartInfo)).timezone, ((ChartInfo) (chartInfo)).dst);

        // tmp is the same object as chartInfo, so writes through either name land on the caller's
        // ChartInfo.
        ChartInfo tmp = chartInfo;
        tmp.dayIndex = almanac.getTithiIndex();
        chartInfo.ascendantDegrees = almanac.getSiderealMinutes();

        // Sunrise in decimal hours is split by peeling off whole parts: 6.755 gives h 6, then
        // 0.755 × 60 = 45.3 so m 45, then 0.3 × 60 so sec 18, or 17 if floating-point rounding
        // lands just below.
        double lagnaTime = almanac.getSunrise();

        int h = (int)lagnaTime;
        lagnaTime = (lagnaTime - (double)h) * 60D;
        int m = (int)lagnaTime;
        int sec = (int)((lagnaTime - (double)m) * 60D);

        ChartCalculator chartViewer;

		// A second chart computed at that sunrise time on the birth date; its first planet
		// longitude becomes chartInfo.ascendant.
		chartViewer = new ChartCalculator(context, chartInfo.day, chartInfo.month, chartInfo.year, h, m, sec, chartInfo.longitude, chartInfo.latitude, chartInfo.timezone, chartInfo.dst);
        chartViewer.computePlanets();
        tmp.ascendant = ((ChartResult)chartViewer.result).planetLongitudes[0];
    }
}
