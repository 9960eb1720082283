/*
 * Reads a birth date, place and time zone plus a transit date from the fragment arguments,
 * computes a chart from them, and fills three layouts: a main chart with a text line of positions,
 * one extra chart and text line for each checked divisional option, and a transit chart titled
 * with elapsed time and three dasha lord names. onCreateView fills birthData and transitData, may
 * replace the birth date with one loaded by file name, then runs computePlanets and
 * computeEventTime on chartEngine. initCharts derives the moon and lagna progression longitudes,
 * stores Julian dates on both data objects, wires the 22 checkboxes, and calls buildChartViews,
 * which reads all of that shared state. onResume runs initCharts again.
 */
package app.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tellato.brahmaved.R;

import app.astro.ChartCalculator;
import app.astro.DivisionalChart;
import app.astro.time.JulianDate;
import app.astro.dasha.DashaCalculator;

/**
 * Keeps its state in public fields so the lifecycle methods and the chart builders share one set
 * of inputs.
 */
public class ChartRows extends Fragment
{
    public View rootView;
    public BirthData2 birthData;
    public ChartCalculator chartEngine;
    /**
     * Longitude from computeProgression on the ascendant-based dashas at the transit Julian day;
     * buildChartViews tags its sign with "LP".
     */
    public double lagnaProgression;
    /**
     * Same as lagnaProgression but from the moon-based dashas, tagged "MP".
     */
    public double moonProgression;
    /**
     * Built from the context alone and used as a helper for sign and nakshatra indexes, degree
     * normalization and settings lookups.
     */
    public ChartCalculator settings;
    /**
     * Supplies strokeWidth for the extra chart height and pairTable for the yogi highlight pairs.
     */
    public BoardLayout houses;
    public String birthInfo = "";
    /**
     * Set in initCharts; entry i chooses divisions[i] in buildChartViews, so the two orders must
     * stay aligned.
     */
    public CheckBox[] checkBoxes;
    /**
     * Index into getHouseCusps() whose cusp is used as the ascendant longitude of the main and
     * divisional charts.
     */
    public int rotation;
    public BirthData2 transitData;

    /**
     * Builds one line of text: the ascendant's sign name and nakshatra entry, then the same for
     * each of the first nine planet longitudes, joined by "; ". planetLongitudes must hold at
     * least nine values, and each *Index call must return an index inside its resource array.
     */
    public final View buildPositionView(double ascLongitude, double[] planetLongitudes)
    {
        TextView positionText;
        StringBuilder positionBuilder;
        View positionView;
        String[] signNames;
        String[] longitudes;
        String[] items;

        // No parent is passed, so the view stays detached until the caller adds it at a chosen
        // index.
        positionView=getLayoutInflater().inflate(R.layout.left_chart_buttons, null);

        positionText=(TextView) positionView.findViewById(R.id.longitude);


        positionBuilder=new StringBuilder();
        positionBuilder.append(getResources().getString(R.string.ascendant_up) + ": ");
        signNames=getResources().getStringArray(R.array.sign_long_names);
        // The sign index picks from sign_long_names and the nakshatra index from
        // short_sign_value_names, giving text such as "<sign>-<value>".
        positionBuilder.append(signNames[settings.getSignIndex(ascLongitude)]).append("-");
        longitudes=getResources().getStringArray(R.array.short_sign_value_names);
        positionBuilder.append(longitudes[settings.getNakshatraIndex(ascLongitude)]);
        // i runs 0 to 8 and indexes short_planet_names and planetLongitudes in step, so both must
        // share planet order.
        for (int i=0; i<9; i++){
            items=getResources().getStringArray(R.array.short_planet_names);
            positionBuilder.append("; ").append(items[i]).append(": ");
            signNames=getResources().getStringArray(R.array.sign_long_names);
            positionBuilder.append(signNames[settings.getSignIndex(planetLongitudes[i])]).append("-");
            longitudes=getResources().getStringArray(R.array.short_sign_value_names);
            positionBuilder.append(longitudes[settings.getNakshatraIndex(planetLongitudes[i])]);
        }


        // Left padding only, taken from the vertical_chart_distance dimension.
        positionText.setPadding((int) getResources().getDimension(R.dimen.vertical_chart_distance), 0, 0, 0);
        positionText.setAllCaps(false);
        positionText.setText(positionBuilder.toString());
        return positionView;
    }


    /**
     * Rebuilds three layouts in order: the main chart with its position line, then the checked
     * divisional charts, then the transit chart. It reads birthData.julianDate,
     * transitData.julianDate, the progressions and checkBoxes, so initCharts must have set them
     * first. Returns rootView.
     */
    public final View buildChartViews(ChartCalculator chartViewer)
    {
        DivisionalChart divisional;
        LinearLayout chartsLayout;
        ChartView2 chartView;
        double ascLongitude;
        Canvas canvas;
        double[] planetLongitudes;
        int i;
        ChartResult result;
        String[] chartStrings;
        TextFormatter formatter;
        int[] yogiHouses;
        int singleHeight;
        int chartStyle;
        LinearLayout divisionalChartsLayout;
        double divisionalAscLongitude;
        Bitmap divisionalBitmap;
        int j;
        double[] divisionalAscendants=new double[10];
        divisionalAscendants[0]=chartViewer.getHouseCusps()[rotation];
        result=(ChartResult)chartViewer.result;

        System.arraycopy(result.planetLongitudes,0,divisionalAscendants,1,9) ;

        chartsLayout=(LinearLayout)rootView.findViewById(R.id.chart_result);
        // Clearing first keeps repeated calls, such as the one from onResume, from stacking
        // duplicate charts.
        chartsLayout.removeAllViews();
        // The 10×10 bitmap only gives draw() a canvas before the view is attached; the layout
        // draws the view itself later.
        Bitmap chartBitmap= Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        canvas=new Canvas(chartBitmap);
        divisional = new DivisionalChart(getContext());
        /**Initialize chart strings**/
        formatter=new TextFormatter(getContext());
        formatter.showDegrees=true;
        // Default pair passed to setFirstPage when the YOGI setting is off.
        yogiHouses=new int[] { -1, -1 };
        TextView yogiText=(TextView) rootView.findViewById(R.id.yogi_text);
        yogiText.setVisibility(View.VISIBLE);
        /**Set some Yogi parameters**/
        if(settings.isEnabled("YOGI")) {
            yogiText.setText(getContext().getResources().getString(R.string.yogi_planets));
            formatter.showSymbols=true;
            // With YOGI on, symbols are shown and the pair comes from the birth tithi through
            // houses.pairTable.
            yogiHouses=getYogiHighlights();
        }
        chartView=new ChartView2(getContext());
        ascLongitude=chartViewer.getHouseCusps()[rotation];
        /**Set first page of chart strings**/
        double firstPageOffset=settings.normalizeDegrees(
                result.planetLongitudes[1] +
                        ascLongitude -
                        result.planetLongitudes[0],
                360
        );
        // Whole signs in the offset give a house slot; for example, an offset of 310.0 gives
        // lastIndex 10 (310/30 = 10.33, truncated).
        formatter.lastIndex=(int) (firstPageOffset/30.0);
        formatter.offset=firstPageOffset;

        chartStrings=formatter.buildChartStrings(
                0,
                result.dignityFlags,result.retrogradeFlags,
                result.moonLongitude, result.planetLongitudes
        );
        if(settings.isEnabled("MOON_PROGRESSION")){
            // The sign of the progression chooses the slot; for example, 275.5 gives slot 9 and
            // appends " MP5°30'". The value must lie in 0 to 360 or the index leaves the 12-entry
            // array.
            chartStrings[(int) (moonProgression/30.0)]+=" MP"+formatDegrees(moonProgression);
        }
        if(settings.isEnabled("LAGNA_PROGRESSION")){
            chartStrings[(int) (lagnaProgression/30.0)]+=" LP"+formatDegrees(lagnaProgression);
        }
        // The ascendant tag is added whatever the settings are, after any progression tags in the
        // same slot.
        chartStrings[(int) (ascLongitude/30.0)]+=" Lg"+formatDegrees(ascLongitude);
        chartStyle=settings.getIntSetting("CHART_STYLE");
        // Index 0 of aspect_names and chart_titles names the main chart; the birth details are
        // added only for style 0.
        String chartTitle=getResources().getStringArray(R.array.aspect_names)[0] + "\n" + getResources().getStringArray(R.array.chart_titles)[0];
        if (chartStyle == 0) {
            chartTitle=chartTitle + "\n\n" + birthInfo;
        }
        // The second argument is the ascendant's sign index after division 0.
        chartView.setFirstPage(
                chartStrings,
                (int) (divisional.getDivisionLongitude(ascLongitude, 0) / 30),
                yogiHouses,
                0,
                chartTitle
        );

        chartView.draw(canvas);

        singleHeight=0;
        // Styles 1 and 2 get extra height of 2.5 stroke widths below the square chart.
        if ((chartStyle == 1)||
                (chartStyle == 2)){
            singleHeight=(int)(houses.strokeWidth*2.5f);
        }
        // Chart at index 0 and its position line at index 1 keep the chart above the text.
        chartsLayout.addView(chartView, 0, new LinearLayout.LayoutParams(
                settings.getChartSize(),
                settings.getChartSize()+singleHeight
        ));
        chartsLayout.addView(buildPositionView(ascLongitude,result.planetLongitudes),1);

        /**Build Divisional Charts**/
        divisionalChartsLayout=(LinearLayout)rootView.findViewById(R.id.divisional_chart_result);
        divisionalChartsLayout.removeAllViews();
        // The divisional charts use the same cusp as the main chart, converted per division below.
        divisionalAscLongitude=chartViewer.getHouseCusps()[rotation];
        divisionalBitmap= Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        canvas=new Canvas(divisionalBitmap);
        divisional = new DivisionalChart(getContext());
        formatter=new TextFormatter(getContext());
        formatter.showDegrees=true;
        yogiHouses=new int[] { -1, -1 };
        /**Set some Yogi parameters**/
        if(settings.isEnabled("YOGI")) {
            formatter.showSymbols=true;
            yogiHouses=getYogiHighlights();
        }


        // Maps checkbox index to division code; for example, checkBoxes[3] gives division 16. The
        // code also indexes aspect_names and chart_titles, so those arrays need an entry for each
        // code up to 22.
        int divisions[]=new int[] {
                1, 2,3, 16, 17,
                4, 18,  5, 6, 19,
                7, 8,  9, 10, 11,
                12, 13,  14, 15,
                20, 21, 22
        };
        // j counts children added so far; each checked box adds a chart at j and its text at j+1,
        // which keeps checkbox order.
        j=0;
        for (i=0; i<checkBoxes.length; i++){
            if (checkBoxes[i].isChecked()){
                chartView = new ChartView2(getContext());
                /**Set first page of chart strings**/
                chartStrings=formatter.buildChartStrings(
                        divisions[i] ,
                        result.dignityFlags,
                        result.retrogradeFlags,
                        result.moonLongitude,
                        result.planetLongitudes
                );
                if(settings.isEnabled("MOON_PROGRESSION")){
                    chartStrings[(int) (divisional.getDivisionLongitude(moonProgression, divisions[i])/30.0)]+=
                            " MP"+formatDegrees(divisional.getDivisionLongitude(moonProgression, divisions[i]));
                }
                if(settings.isEnabled("LAGNA_PROGRESSION")){
                    chartStrings[(int) (divisional.getDivisionLongitude(lagnaProgression, divisions[i])/30.0)]+=
                            " LP"+formatDegrees(divisional.getDivisionLongitude(lagnaProgression, divisions[i]));
                }
                // The ascendant is converted into the division before its sign is taken, so the
                // "Lg" slot and the ascendant sign passed to setFirstPage match.
                chartStrings[(int) (divisional.getDivisionLongitude(divisionalAscLongitude,divisions[i])/30.0)]+=
                        " Lg"+formatDegrees(divisional.getDivisionLongitude(divisionalAscLongitude,divisions[i]));

                chartView.setFirstPage(
                        chartStrings,
                        (int) (divisional.getDivisionLongitude(divisionalAscLongitude,divisions[i])/30.0),
                        yogiHouses, 0,
                        getResources().getStringArray(R.array.aspect_names)[divisions[i]]+"\n"+
                                getResources().getStringArray(R.array.chart_titles)[divisions[i]]
                );
                chartView.draw(canvas);
                chartStyle=settings.getIntSetting("CHART_STYLE");
                singleHeight=0;

                if((chartStyle == 1)||
                        (chartStyle == 2)){
                    singleHeight=(int)(houses.strokeWidth*2.5f);
                }
                divisionalChartsLayout.addView(
                        chartView,
                        j++,

                        new LinearLayout.LayoutParams(
                                settings.getChartSize(),
                                settings.getChartSize()+singleHeight

                        )
                );
                // The text line uses the converted ascendant and planet longitudes, so it shows
                // divisional signs rather than birth signs.
                divisionalChartsLayout.addView(
                        buildPositionView(
                                divisional.getDivisionLongitude(divisionalAscLongitude,divisions[i]),
                                divisional.convertLongitudes(result.planetLongitudes,divisions[i])
                        ),
                        j++
                );

            }
        }
        /**Build Progression chart**/

        /**Get degrees of planet and ascendant**/
        planetLongitudes=new double[9];
        System.arraycopy(result.planetLongitudes, 0, planetLongitudes, 0, 9);

        chartViewer.computeEventTime();

        chartsLayout=(LinearLayout)rootView.findViewById(R.id.progression_chart_result);
        chartsLayout.removeAllViews();
        chartBitmap= Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        canvas=new Canvas(chartBitmap);
        divisional = new DivisionalChart(getContext());
        /**Initialize chart strings**/
        formatter=new TextFormatter(getContext());
        yogiHouses=new int[] { -1, -1 };
        chartView=new ChartView2(getContext());

        int[] planetHouses=new int[]{
                -1, -1, -1, -1,
                -1, -1, -1, -1,
                -1
        };
        /**Get Dasha Periods**/
        DashaCalculator dashaCalculator=new DashaCalculator(getContext());
        // Level-4 dashas from the moon longitude, planetLongitudes[1]; subtracting timezone/24
        // moves the local Julian day back by the zone offset, e.g. 5.5 hours gives 0.229 days.
        float daysInYear=settings.getFloatSetting("daysInYear");
        DashaPeriod[] moonPeriods=
                dashaCalculator.computeDashas(
                        4,
                        daysInYear,
                        result.planetLongitudes[1],
                        birthData.julianDate.julianDay-(birthData.timezone/24.0),
                        getResources().getStringArray(R.array.short_planet_names)
                );
        // Lord names at levels 0, 1 and 2 for the transit day are turned into indexes in
        // short_planet_names, which then pick from short_planet_names2, so both arrays must list
        // planets in the same order.
        int mdLord=indexOfPlanetName(DashaCalculator.findLordName(0, transitData.julianDate.julianDay, moonPeriods));
        int adLord=indexOfPlanetName(DashaCalculator.findLordName(1, transitData.julianDate.julianDay, moonPeriods));
        int pdLord=indexOfPlanetName(DashaCalculator.findLordName(2, transitData.julianDate.julianDay, moonPeriods));

        chartStyle=settings.getIntSetting("CHART_STYLE");
        String title=getResources().getString(R.string.transit_chart);
        if (chartStyle == 0){
            // Elapsed time is the transit Julian day minus the birth Julian day, formatted by
            // settings.
            title+="\n\n"+settings.formatElapsed(transitData.julianDate.julianDay-birthData.julianDate.julianDay)+"\n"+
                    getResources().getStringArray(R.array.short_planet_names2)[mdLord]+
                    "/" +
                    getResources().getStringArray(R.array.short_planet_names2)[adLord]+
                    "/" +
                    getResources().getStringArray(R.array.short_planet_names2)[pdLord];
        }

        /**translate planet signs to house indexes of chart strings**/
        for (i=0; i<9; i++){
            // House slot is the ascendant sign plus the planet sign, wrapped by 12; for example,
            // an ascendant of 95° (sign 3) and planet sign 10 give 13, wrapped to 1.
            planetHouses[i]=settings.wrapIndex(
                    (int) (result.ascendant/30.0)+
                            chartViewer.findSignIndex(result.planetLongitudes[i]),12);
        }

        double moonLongitude=result.moonLongitude;
        double[] longitudes=result.planetLongitudes;
        // One string per house; labels are appended and trimmed in place.
        String[] planetStrPosition=new String[]{"", "", "", "", "", "", "", "", "", "" ,"", ""};
        // Indexed by nakshatraPada's result, which must be 0 to 3.
        String[] operations=new String[]{"+", "#", "=", ""};
        Context formatterContext=formatter.context;
        DivisionalChart d10=new DivisionalChart(formatterContext);
        // Division-0 longitudes supply the degree values shown when showDegrees is on.
        double[] floatHouses=d10.convertLongitudes(longitudes, 0);
        PlanetPositionCalculator positionCalculator=new PlanetPositionCalculator(formatterContext);
        // Stays -1.0 for every planet when showDegrees is off, so formatPlanetLabel gets -1.0 as
        // its value.
        double value=-1.0;
        String symbol;
        String operation;
        for (i = 0; i < 9; i++) {
            symbol=
                    formatterContext.getResources().getStringArray(R.array.short_planet_names2)[i];
            operation=operations[
                    positionCalculator.nakshatraPada(i,longitudes[1],longitudes[0])
                    ];
            if (!formatter.showSymbols){
                operation="";
            }
            if (formatter.showDegrees){
                value=floatHouses[i];
            }

            boolean[] dignityFlags=result.dignityFlags;
            // Only planets 0 to 6 pass their retrograde flag; planets 7 and 8 always pass false.
            if (i<7){
                planetStrPosition[planetHouses[i]]+=" "+formatter.formatPlanetLabel(
                        symbol,
                        dignityFlags[i],
                        result.retrogradeFlags[i],
                        value,
                        operation
                );
            }
            else{
                planetStrPosition[planetHouses[i]]+=" "+formatter.formatPlanetLabel(
                        symbol,
                        dignityFlags[i],
                        false,
                        value,
                        operation
                );
            }

            // Trimming removes the leading space added by the first label in a slot.
            planetStrPosition[planetHouses[i]]=planetStrPosition[planetHouses[i]].trim();
        }
        ChartCalculator helper2;
        helper2=formatter.helper;

        // A moon longitude of -1.0 skips the moon marker.
        if (moonLongitude!=-1.0) {
            int moonIndex=(int) (d10.getDivisionLongitude(moonLongitude, 0) / 30.0);
            planetStrPosition[moonIndex] +=
                    " " + formatterContext.getResources().getString(R.string.moon_shutter);
            if (formatter.showDegrees) {
                // Degrees within the sign and arc-minutes from the fractional part; for example,
                // 45.25 gives "15°15'".
                planetStrPosition[moonIndex] +=
                        ((int) helper2.normalizeDegrees(moonLongitude, 30))+"°"+
                                ((int) ((moonLongitude-(int) moonLongitude)*60.0))+"'";
            }
            planetStrPosition[moonIndex] = planetStrPosition[moonIndex].trim();
        }

        // -1 means no FP slot; otherwise the marker and optional degrees go into that slot the
        // same way as the moon marker.
        if (formatter.lastIndex!=-1){
                planetStrPosition[formatter.lastIndex]+=" FP";
                if (formatter.showDegrees){
                    planetStrPosition[formatter.lastIndex]+=
                            ((int) helper2.normalizeDegrees(formatter.offset, 30))+"°"+
                                    ((int) ((formatter.offset-(int) formatter.offset)*60.0))+"'";
                }
                planetStrPosition[formatter.lastIndex]=planetStrPosition[formatter.lastIndex].trim();
        }

        // The ascendant sign here comes from result.ascendant, not from the rotated cusp used
        // above.
        chartView.setFirstPage(
                planetStrPosition,
                (int) (divisional.getDivisionLongitude(result.ascendant, 0)/30.0),
                yogiHouses, 0,
                title
        );
        chartView.draw(canvas);
        singleHeight=0;
        if((chartStyle == 1)||
                (chartStyle == 2)){
            // The transit chart adds 2.0 stroke widths, not the 2.5 used above.
            singleHeight=(int)(houses.strokeWidth*2.0f);
        }
        // This overload passes width and height directly and appends the chart as the last child.
        chartsLayout.addView(chartView,
                settings.getChartSize(),
                settings.getChartSize()+singleHeight
        );

        String[] signChoices=new String[13];
        System.arraycopy(getResources().getStringArray(R.array.sign_names), 0, signChoices, 1, 12);
        signChoices[0]=getResources().getString(R.string.select_sign);
        return rootView;
    }


    /**
     * Builds decimal hours (e.g. 14:30:36 gives 14.51) and a PanchangaCalendar for the birth
     * moment, then returns the pairTable row for its tithi index, so pairTable needs a row for
     * every tithi index it can return.
     */
    public final int[] getYogiHighlights(){
        double hours;
        PanchangaCalendar calculator;
        hours=birthData.hour+(birthData.minute/60d)+(birthData.second/3600d);
        calculator=new PanchangaCalendar(getContext(),  new JulianDate(birthData.year, birthData.month, birthData.day, hours), birthData.longitude, birthData.latitude, birthData.timezone, birthData.dst);
        return houses.pairTable[calculator.getTithiIndex()];
    }

    /**
     * Whole degrees within the sign, then minutes from the fractional part; for example, 47.75
     * gives "17°45'".
     */
    public final String formatDegrees(double value)
    {
        return ((int) settings.normalizeDegrees(value, 30))+"°"+
                ((int) ((value-(int) (value))*60d))+"'";
    }

    /**
     * Linear search over the first nine short_planet_names; returns -1 when nothing matches, and a
     * null name throws NullPointerException.
     */
    public final int indexOfPlanetName(String planetName)
    {
        int i;

        for (i=0; i<9; i++){
            if (planetName.equals(getResources().getStringArray(R.array.short_planet_names)[i])){
                return i;
            }
        }
        return -1;
    }

    /**
     * Sets the values buildChartViews needs, then calls it: first dashas and progressions, then
     * both Julian dates, then the checkboxes. chartEngine must already hold a computed result.
     */
    public final View initCharts()
    {
        JulianDate julian;
        JulianDate transitJD;

        julian=new JulianDate(birthData.year, birthData.month, birthData.day, birthData.hour+(birthData.minute/60d)+(birthData.second/3600d));
        final Context context=getContext();
        DashaCalculator moonDashaCalculator = new DashaCalculator(context);
        Context context2 = getContext();
        DashaCalculator ascendantDashaCalculator = new DashaCalculator(context2);
        DashaPeriod[] moonPeriods;
        DashaPeriod[] ascendantPeriods;
        float daysInYear = settings.getFloatSetting("daysInYear");
        // Level-1 dashas from the moon longitude, using the birth Julian day moved back by the
        // time zone.
        moonPeriods = moonDashaCalculator.computeDashas(1, daysInYear, ((ChartResult) chartEngine.result).planetLongitudes[1], julian.julianDay-(birthData.timezone/24.0), getResources().getStringArray(R.array.short_planet_names));
        float ascendantDaysInYear = settings.getFloatSetting("daysInYear");
        // Index 9 of planetLongitudes is the basis here, so the result must hold at least ten
        // longitudes.
        ascendantPeriods = ascendantDashaCalculator.computeDashas(1, ascendantDaysInYear, ((ChartResult) chartEngine.result).planetLongitudes[9], julian.julianDay-(birthData.timezone/24.0), getResources().getStringArray(R.array.short_planet_names));
        // Decimal hour is built in two steps; for example, 18:15:36 gives 18.25 and then 18.26.
        transitData.decimalHour=transitData.hour+transitData.minute/60.0;
        transitData.decimalHour=transitData.decimalHour+transitData.second/3600.0;
        transitJD=new JulianDate(transitData.year, transitData.month, transitData.day, transitData.decimalHour);
        // Both progressions are taken at the transit Julian day from their own period lists.
        moonProgression =moonDashaCalculator.computeProgression(transitJD.julianDay, moonPeriods);
        lagnaProgression =ascendantDashaCalculator.computeProgression(transitJD.julianDay, ascendantPeriods);

        // Fresh JulianDate objects are created on each call; buildChartViews reads julianDay from
        // both.
        birthData.julianDate=new JulianDate();
        birthData.julianDate.setJulianDay(julian.julianDay);
        transitData.julianDate=new JulianDate();
        transitData.julianDate.setJulianDay(transitJD.julianDay);

        // Order must match the divisions array in buildChartViews; each box gets its own listener
        // built with this fragment and 1.
        checkBoxes=new CheckBox[22];
        checkBoxes[0]=(CheckBox) rootView.findViewById(R.id.lagna);
        checkBoxes[1]=(CheckBox) rootView.findViewById(R.id.speths);
        checkBoxes[2]=(CheckBox) rootView.findViewById(R.id.d2);
        checkBoxes[3]=(CheckBox) rootView.findViewById(R.id.asty);
        checkBoxes[4]=(CheckBox) rootView.findViewById(R.id.gaental);
        checkBoxes[5]=(CheckBox) rootView.findViewById(R.id.latras);
        checkBoxes[6]=(CheckBox) rootView.findViewById(R.id.mazha);
        checkBoxes[7]=(CheckBox) rootView.findViewById(R.id.snegopad);
        checkBoxes[8]=(CheckBox) rootView.findViewById(R.id.moon);
        checkBoxes[9]=(CheckBox) rootView.findViewById(R.id.mercuty);
        checkBoxes[10]=(CheckBox) rootView.findViewById(R.id.venera);
        checkBoxes[11]=(CheckBox) rootView.findViewById(R.id.mars);
        checkBoxes[12]=(CheckBox) rootView.findViewById(R.id.jupiter);
        checkBoxes[13]=(CheckBox) rootView.findViewById(R.id.saturn);
        checkBoxes[14]=(CheckBox) rootView.findViewById(R.id.rahu);
        checkBoxes[15]=(CheckBox) rootView.findViewById(R.id.kaya);
        checkBoxes[16]=(CheckBox) rootView.findViewById(R.id.keturi);
        checkBoxes[17]=(CheckBox) rootView.findViewById(R.id.gcups);
        checkBoxes[18]=(CheckBox) rootView.findViewById(R.id.ketti);
        checkBoxes[19]=(CheckBox) rootView.findViewById(R.id.aydvyami);
        checkBoxes[20]=(CheckBox) rootView.findViewById(R.id.checkBox1);
        checkBoxes[21]=(CheckBox) rootView.findViewById(R.id.checkBox3);
        for (int i=0; i<22; i++){
            checkBoxes[i].setOnCheckedChangeListener(new CheckChangeListener(this,1));
        }
        return buildChartViews(chartEngine);
    }

    /**
     * settings and houses must exist before initCharts, so they are created before anything else.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Context context=getContext();
        settings=new ChartCalculator(context);
        houses = new BoardLayout(context);
        rootView=inflater.inflate(R.layout.main_layout_5d, null);
        rootView.findViewById(R.id.chart_layout).setVisibility(View.VISIBLE);

        birthData=new BirthData2();
        birthData.day=getArguments().getInt("day");
        birthData.month=getArguments().getInt("month");
        birthData.year=getArguments().getInt("year");
        birthData.hour=getArguments().getInt("hour");
        birthData.minute=getArguments().getInt("minute");
        birthData.second=getArguments().getInt("second");
        birthData.longitude=getArguments().getDouble("placeLongitude");
        birthData.latitude=getArguments().getDouble("placeLatitude");
        birthData.timezone=getArguments().getDouble("timezone");
        birthData.dst=getArguments().getDouble("dst");
        birthData.fileName=getArguments().getString("filename");
        // Arguments left out read as 0, so rotation defaults to cusp 0.
        rotation=getArguments().getInt("rotation");
        transitData=new BirthData2();
        transitData.day=getArguments().getInt("transit_day");
        transitData.month=getArguments().getInt("transit_month");
        transitData.year=getArguments().getInt("transit_year");
        transitData.hour=getArguments().getInt("transit_hour");
        transitData.minute=getArguments().getInt("transit_minute");
        transitData.second=getArguments().getInt("transit_second");
        transitData.longitude=getArguments().getDouble("transit_placeLongitude");
        transitData.latitude=getArguments().getDouble("transit_placeLatitude");
        transitData.timezone=getArguments().getDouble("transit_timezone");
        transitData.dst=getArguments().getDouble("transit_dst");
        // Built from the argument values before any stored Julian day replaces them, so the title
        // shows the times as passed in.
        birthInfo=
                birthData.day+"/"+
                        birthData.month+"/"+
                        birthData.year+" "+
                        birthData.hour+":"+
                        birthData.minute+":"+
                        birthData.second+"\n"+
                        getArguments().getString("placeofbirth", "");

        // A missing or empty file name leaves julianDay at 0, which skips the replacement below.
        if ((birthData.fileName == null)
                || (birthData.fileName.isEmpty()))
            birthData.julianDay = 0.0d;
        else
            birthData.julianDay = settings.loadJulianDay(birthData.fileName);

        // Above 1 the stored day replaces the birth date and time; for example, hour 10.7525 gives
        // 10 h, 45.15 min, so 45 min and 9 s.
        if (birthData.julianDay > 1) {
            JulianDate birthDate = new JulianDate();
            int hour, minute;
            double minutes;

            birthDate.setJulianDay(birthData.julianDay);
            birthData.day = birthDate.day;
            birthData.month = birthDate.month;
            birthData.year = birthDate.year;
            hour = (int) birthDate.hour;
            minutes = (birthDate.hour - hour) * 60.0;
            minute = (int) minutes;
            birthData.hour = hour;
            birthData.minute = minute;
            birthData.second = (int) ((minutes - minute) * 60.0);
        }
        // Built from the possibly replaced birth fields, so the loaded date drives every chart.
        chartEngine=new ChartCalculator(getContext(),
                birthData.day, birthData.month, birthData.year, birthData.hour, birthData.minute, birthData.second,
                birthData.longitude, birthData.latitude, birthData.timezone, birthData.dst
        );
        chartEngine.computePlanets();
        chartEngine.computeEventTime();
        return initCharts();
    }

    /**
     * onResume also runs after onCreateView when the fragment is first shown, so the charts are
     * built twice on first display; the removeAllViews calls keep that from adding duplicates.
     */
    @Override
    public final void onResume()
    {
        super.onResume();
        initCharts();
    }

}
