/*
 * Builds a screen that sets a birth chart beside a transit chart. setupCharts reads the birth and
 * transit date, time and place from the fragment arguments, and may replace the birth moment with
 * a Julian day loaded for the named file. It then computes both charts and two dasha progressions,
 * and fills two containers: one with a rasi chart and one with a division-5 chart, each followed
 * by a position table. onCreateView inflates rootView and runs setupCharts, and onResume runs it
 * again; each container is emptied before it is refilled, so a rerun replaces views instead of
 * stacking them. buildProgressionTable fills one birth row and one transit row per position and
 * calls lookupAspectValue, which maps a longitude to a lord index through four sign-group tables.
 */
package app.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.astro.ChartCalculator;
import app.astro.dasha.DashaCalculator;
import app.astro.ChartCalculator;
import app.astro.DivisionalChart;
import app.astro.time.JulianDate;

/**
 * Shows the birth chart together with transit positions and the moon and lagna
 * progressions, once as rasi chart and once as divisional chart, each followed
 * by a table of birth and transit positions.
 */
public class ChartFragment11 extends Fragment {

   /**
    * Birth moment and place, rebuilt from the arguments on every setupCharts run and later read by
    * getYogaPositions; its hour, minute and second may be overwritten by a Julian day loaded from
    * a file.
    */
   public BirthData2 birthData;
   /**
    * Transit moment and place; unlike birthData it is never overridden from a file, and its
    * decimalHour is filled in setupCharts before the Julian day is built.
    */
   public BirthData2 transitData;
   /**
    * Layout values (margins, stroke width, gaps, highlight colour, pairTable) read by both chart
    * sections, the tables and getYogaPositions; it is recreated at the start of each setupCharts
    * run.
    */
   public BoardLayout displaySettings;

   /**
    * Index into the house-cusp arrays of both charts; the cusp it selects becomes element 0 of
    * every position array and seeds the lagna progression.
    */
   public int rotation;
   public View rootView;

   /**
    * Result of DashaCalculator.computeProgression at the transit Julian day; setupCharts divides
    * it by 30 to choose the transit cell that gets the " MP" mark.
    */
   public double moonProgression;
   /**
    * Same as moonProgression, but seeded from the house cusp at rotation instead of
    * planetLongitudes[1]; its sign cell gets the " LP" mark.
    */
   public double lagnaProgression;

   /**
    * Shared helper for settings, feature flags, degree formatting, nakshatra, pada and lord
    * indices and table building; it is replaced on each setupCharts run.
    */
   public ChartCalculator calculator;
   
   /**
    * Rebuilds everything from the fragment arguments and fills both chart containers and both
    * table containers of rootView, so rootView must already be inflated. Returns rootView so
    * onCreateView can hand it straight back.
    */
   public final View setupCharts() {
      // Both helpers are created anew on each run, so settings changed elsewhere (chart style,
      // flags, days in year) take effect on the next onResume.
      calculator = new ChartCalculator(getContext());
      displaySettings = new BoardLayout(getContext());
      
      // This local copy is the one used when reading cusps below; it is kept equal to the field
      // through the assignment that follows.
      int rotation;
      birthData = new BirthData2();
      // Bundle getters return 0, 0.0 or null for absent keys, so a missing birth or transit value
      // silently becomes zero rather than failing; getArguments itself must not be null.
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
      // A null or empty file name skips the file lookup below and keeps the date and time from the
      // arguments.
      birthData.fileName = getArguments().getString("filename");
      rotation = getArguments().getInt("rotation");
      this.rotation=rotation;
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
      
      // Setting julianDay to 0 makes the override test below fail, so the argument date is
      // charted.
      if(birthData.fileName == null || birthData.fileName.isEmpty())
         birthData.julianDay = 0;
      else
         birthData.julianDay = calculator.loadJulianDay(birthData.fileName);
      // Only a loaded value above 1 replaces the argument date and time; 0 from the empty-name
      // branch, or a returned 0 or 1, keeps them.
      if(birthData.julianDay > 1)
      {
         JulianDate currentTime = new JulianDate();
         currentTime.setJulianDay(birthData.julianDay);
         birthData.day = currentTime.day;
         birthData.month = currentTime.month;
         birthData.year = currentTime.year;
         double temp = currentTime.hour;
         birthData.hour = (int)temp;
         // Splits the decimal hour into whole units by truncation. For 14.7583: hour 14, then 60 ×
         // 0.7583 ≈ 45.5 gives minute 45, then 60 × 0.5 = 30 gives second 30. Fractions of a
         // second are dropped.
         temp = 60*(temp - birthData.hour);
         birthData.minute = (int)temp;
         temp = 60*(temp - birthData.minute);
         birthData.second = (int)temp;
      }
      // Decimal hour for the birth Julian day, e.g. 14:45:30 gives 14 + 0.75 + 0.00833 = 14.7583.
      double hour = birthData.hour + (double)birthData.minute / 60. + (double)birthData.second/3600.;
      transitData.decimalHour = transitData.hour + (double)transitData.minute / 60. + (double)transitData.second/3600.;
      // jd is the birth Julian day that both dasha sequences start from; jdt is the transit Julian
      // day at which both progressions are evaluated.
      JulianDate jd = new JulianDate(birthData.year,birthData.month,birthData.day,hour);
      double jdt = new JulianDate(transitData.year,transitData.month,transitData.day,transitData.decimalHour).julianDay;
      // ChartCalculator receives the whole hour, minute and second, not the decimal hour. After a file
      // override, those truncated values are what gets charted.
      ChartCalculator cs = new ChartCalculator(getContext(),birthData.day,birthData.month,birthData.year,birthData.hour,birthData.minute,birthData.second,
            birthData.longitude,birthData.latitude,birthData.timezone,birthData.dst);
      // Only the birth chart gets computeEventTime; the transit chart runs computePlanets alone.
      cs.computePlanets();
      cs.computeEventTime();
      ChartCalculator csTransit = new ChartCalculator(getContext(), transitData.day, transitData.month, transitData.year, transitData.hour, transitData.minute, transitData.second,
            transitData.longitude, transitData.latitude, transitData.timezone, transitData.dst);
      csTransit.computePlanets();
      // moon progression and lagna progression
      DashaCalculator dasha = new DashaCalculator(getContext());
      DashaCalculator dashaLagna = new DashaCalculator(getContext());
      // Year length in days comes from the "daysInYear" setting and is narrowed to float for
      // computeDashas.
      double yrLength = this.calculator.getFloatSetting("daysInYear");
      // The moon sequence starts from planetLongitudes[1] of the birth chart at the birth Julian
      // day; the string array passed in is the same one used for planet names in the table.
      DashaPeriod[] startNode1 = dasha.computeDashas(1,(float)yrLength,((ChartResult)cs.result).planetLongitudes[1],jd.julianDay,getResources().getStringArray(2130903151));
      yrLength = this.calculator.getFloatSetting("daysInYear");
      // The lagna sequence uses the birth cusp at rotation, the same value that is placed in
      // pos[0] below, so both progressions share one start time and differ only in starting
      // longitude.
      DashaPeriod[] startNode2 = dashaLagna.computeDashas(1,(float)yrLength,cs.getHouseCusps()[rotation],jd.julianDay,getResources().getStringArray(2130903151));
      // Both progressions are taken at the transit moment, so changing the transit date moves the
      // MP and LP marks.
      moonProgression = dasha.computeProgression(jdt, startNode1);
      lagnaProgression = dashaLagna.computeProgression(jdt, startNode2);
      // get the chart and pass it to the view
      double[] pos = new double[10];
      // put the lagna (house 1) at first position
      pos[0] = cs.getHouseCusps()[rotation];
      // Copies planetLongitudes[0..8] into pos[1..9]; the result array must hold at least nine
      // entries or arraycopy throws.
      System.arraycopy(((ChartResult) cs.result).planetLongitudes, 0, pos, 1, 9);
      // Emptying the container first keeps the onResume rerun from adding a second chart below the
      // first.
      ViewGroup ll = (LinearLayout) rootView.findViewById(2131296624);
      ll.removeAllViews();
      // The view is drawn once onto a throwaway 10×10 bitmap before it is attached; nothing reads
      // that bitmap afterwards.
      Bitmap mutableBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
      Canvas canvas_var = new Canvas(mutableBitmap);
      DivisionalChart dc = new DivisionalChart(getContext());
      TextFormatter dt = new TextFormatter(getContext());
      ChartView2 dcv = new ChartView2(getContext());
      double[] tpos = new double[10];
      // put the lagna (house 1) at first position
      tpos[0] = csTransit.getHouseCusps()[rotation];
      System.arraycopy(((ChartResult) csTransit.result).planetLongitudes, 0, tpos, 1, 9);
      // {-1,-1} is what the chart view gets when the YOGI flag is off; with the flag on it is
      // replaced by a row of pairTable.
      int[] nPos = new int[]{-1,-1};
      // The label is made visible in both cases, but its text is set only when YOGI is enabled.
      TextView tv = (TextView) rootView.findViewById(2131296864);
      tv.setVisibility(View.VISIBLE);
      if(calculator.isEnabled("YOGI"))
      {
         tv.setText(getContext().getResources().getString(2131886225));
         dt.showSymbols = true;
         nPos = getYogaPositions();
      }
      // Adds the distance from planetLongitudes[0] to planetLongitudes[1] onto the lagna: lagna
      // 100, longitudes 50 and 200 give 250, and lastIndex = (int)(250 / 30) = 8.
      dt.offset = calculator.normalizeDegrees(pos[0] + ((ChartResult) cs.result).planetLongitudes[1] - ((ChartResult) cs.result).planetLongitudes[0],360);
      dt.lastIndex = (int) (dt.offset / 30);
      String strings[] = dt.buildChartStrings(0, ((ChartResult) cs.result).dignityFlags, ((ChartResult) cs.result).retrogradeFlags, ((ChartResult) cs.result).moonLongitude, ((ChartResult) cs.result).planetLongitudes);
      int style = calculator.getIntSetting("CHART_STYLE");
      // The second argument is the sign index of the rasi lagna, e.g. 125.5° gives 4, which the
      // view uses to place the birth strings; the title joins three resource strings with single
      // spaces.
      dcv.setFirstPage(strings, (int)(dc.getDivisionLongitude(pos[0], 0) / 30), nPos, 0, getResources().getString(2131886642) + " " + getResources().getString(2131886980) + " " + getResources().getString(2131886942));
      // Transit strings come from buildRashiStrings, which takes no moon longitude, unlike the
      // birth strings built with buildChartStrings.
      String stringsT[] = dt.buildRashiStrings(0, ((ChartResult) csTransit.result).dignityFlags, ((ChartResult) csTransit.result).retrogradeFlags,((ChartResult) csTransit.result).planetLongitudes);
      // Each mark goes into the cell of the progression's 30° sign: a moon progression of 95.0
      // appends " MP" to entry 3. If both progressions fall in one sign, that cell ends with " MP
      // LP".
      if(calculator.isEnabled("MOON_PROGRESSION"))
         stringsT[(int) (moonProgression / 30)] = stringsT[(int) (moonProgression / 30)] + " MP";
      if(calculator.isEnabled("LAGNA_PROGRESSION"))
         stringsT[(int) (lagnaProgression / 30)] = stringsT[(int) (lagnaProgression / 30)] + " LP";
      // The second page is aligned to the transit lagna sign; the margin is wideMargin × 1.3
      // truncated, e.g. 20 gives 26.
      dcv.setSecondPage(stringsT, (int) (dc.getDivisionLongitude(tpos[0], 0) / 30), getResources().getColor(2131099654), (int) (displaySettings.wideMargin * 1.3f), Typeface.DEFAULT);
      dcv.draw(canvas_var);
      // Styles 1 and 2 get extra height of 2.5 × strokeWidth, e.g. a stroke of 4 adds 10; other
      // styles add nothing.
      int border = 0;
      if(style==1||style==2)
         border = (int)(2.5f*displaySettings.strokeWidth);
      // The chart is square at chartSize wide, plus the border only in height.
      ll.addView(dcv,calculator.getChartSize(),calculator.getChartSize()+border);
  	  
      LinearLayout tableChart = (LinearLayout) rootView.findViewById(2131296985);
      tableChart.removeAllViews();
      // The rasi table gets the raw lagna-plus-planet arrays; the table itself reduces each value
      // with division 0.
      View tableCalendar = buildProgressionTable(pos, tpos);
      tableChart.addView(tableCalendar);
      
      // divisional chart 5
      ll = (LinearLayout) rootView.findViewById(2131296625);
      ll.removeAllViews();
      mutableBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
      canvas_var = new Canvas(mutableBitmap);
      dc = new DivisionalChart(getContext());
      dt = new TextFormatter(getContext());
      dcv = new ChartView2(getContext());
      // The YOGI text label is not touched here; only symbols and nPos are reapplied for this
      // chart.
      nPos = new int[]{-1,-1};
      if(calculator.isEnabled("YOGI"))
      {
         dt.showSymbols = true;
         nPos = getYogaPositions();
      }
      // Same call shape as the rasi chart but with division 5: the lagna sign comes from the
      // division-5 longitude of pos[0], and the title is entry 5 of a string array.
      dcv.setFirstPage(dt.buildChartStrings(5, ((ChartResult) cs.result).dignityFlags, ((ChartResult) cs.result).retrogradeFlags,
            ((ChartResult) cs.result).moonLongitude, ((ChartResult) cs.result).planetLongitudes), (int)(dc.getDivisionLongitude(pos[0], 5) / 30), nPos, 0,
            getResources().getStringArray(2130903081)[5]);
      // The transit strings pass -1.0 where the birth strings pass moonLongitude, and this chart
      // never gets MP or LP marks.
      stringsT = dt.buildChartStrings(5, ((ChartResult) csTransit.result).dignityFlags, ((ChartResult) csTransit.result).retrogradeFlags,
            -1.0, ((ChartResult) csTransit.result).planetLongitudes);
      dcv.setSecondPage(stringsT, (int) (dc.getDivisionLongitude(tpos[0], 5) / 30), getResources().getColor(2131099654), (int) (displaySettings.wideMargin * 1.3f), Typeface.DEFAULT);

      dcv.draw(canvas_var);
      border = 0;
      // The style is read again, so this chart gets the same border rule as the rasi chart.
      style = calculator.getIntSetting("CHART_STYLE");
      if(style==1||style==2)
         border = (int)(2.5f*displaySettings.strokeWidth);
      ll.addView(dcv,calculator.getChartSize(),calculator.getChartSize()+border);

      LinearLayout tableChart9 = (LinearLayout) rootView.findViewById(2131296986);
      tableChart9.removeAllViews();
      // Both arrays are converted with division 5 before the table, and the table then applies
      // getDivisionLongitude with division 0 to the converted values.
      View tableCalendar9 = buildProgressionTable(dc.convertLongitudes(pos,5), dc.convertLongitudes(tpos,5));
      tableChart9.addView(tableCalendar9);
      return rootView;
   }
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {            
      // Inflating with a null parent means the layout's root layout_* attributes are not applied.
      // rootView must be assigned before setupCharts runs, because every findViewById call goes
      // through it.
      rootView = inflater.inflate(2131492894, null);
      // The returned view is the same rootView, already filled with both charts and both tables.
      return setupCharts();
   }

   @Override
   public final void onResume()
   {
      super.onResume();
      // A fragment's view is created before it resumes, so on first display setupCharts runs
      // twice; the removeAllViews calls keep the second run from duplicating content.
      setupCharts();
   }

   /**
    * Returns the pairTable row for the tithi at the birth moment; it reads birthData and
    * displaySettings, so it needs setupCharts to have set both first.
    */
   public final int[] getYogaPositions()
   {
      // Rebuilds the decimal birth hour the same way setupCharts does, using the possibly
      // file-overridden hour, minute and second.
      double hour = birthData.hour + (double)birthData.minute / 60. + (double)birthData.second/3600.;

      PanchangaCalendar pc = new PanchangaCalendar(getContext(),new JulianDate(birthData.year,birthData.month,birthData.day,hour),birthData.longitude, birthData.latitude,
            birthData.timezone,birthData.dst);
      // The tithi index must fall within pairTable; the returned row replaces the {-1,-1} default
      // passed to setFirstPage.
      return displaySettings.pairTable[pc.getTithiIndex()];
   }

   // Looks up the lord for the longitude in the table of its sign group; debilitation 0 selects subLord, else subSubLord.
   public final int lookupAspectValue(double pos1, int debilitation){
      // Table for sign group 0, 4 and 8. Each entry holds two small indices and an upper bound in
      // degrees within the sign; bounds rise from under 1 to exactly 30.0, so the last entry
      // covers the end of the sign. All four tables are built again on every call.
      DegreePosition aspectTable[] = {new DegreePosition(8,8,0.04537037),new DegreePosition(8,5,0.175),new DegreePosition(8,0,0.213888889),new DegreePosition(8,1,0.278703704),new DegreePosition(8,2,0.324074074),new DegreePosition(8,7,0.440740741),new DegreePosition(8,4,0.544444444),new DegreePosition(8,6,0.667592593),new DegreePosition(8,3,0.777777778),
            new DegreePosition(5,5,1.148148148),new DegreePosition(5,0,1.259259259),new DegreePosition(5,1,1.444444444),new DegreePosition(5,2,1.574074074),new DegreePosition(5,7,1.907407407),new DegreePosition(5,4,2.203703704),new DegreePosition(5,6,2.555555556),new DegreePosition(5,3,2.87037037),new DegreePosition(5,8,3.0),
            new DegreePosition(0,0,3.033333333),new DegreePosition(0,1,3.088888889),new DegreePosition(0,2,3.127777778),new DegreePosition(0,7,3.227777778),new DegreePosition(0,4,3.316666667),new DegreePosition(0,6,3.422222222),new DegreePosition(0,3,3.516666667),new DegreePosition(0,8,3.555555556),new DegreePosition(0,5,3.666666667),
            new DegreePosition(1,1,3.759259259),new DegreePosition(1,2,3.824074074),new DegreePosition(1,7,3.990740741),new DegreePosition(1,4,4.138888889),new DegreePosition(1,6,4.314814815),new DegreePosition(1,3,4.472222222),new DegreePosition(1,8,4.537037037),new DegreePosition(1,5,4.722222222),new DegreePosition(1,0,4.777777778),
            new DegreePosition(2,2,4.823148148),new DegreePosition(2,7,4.939814815),new DegreePosition(2,4,5.043518519),new DegreePosition(2,6,5.166666667),new DegreePosition(2,3,5.276851852),new DegreePosition(2,8,5.322222222),new DegreePosition(2,5,5.451851852),new DegreePosition(2,0,5.490740741),new DegreePosition(2,1,5.555555556),
            new DegreePosition(7,7,5.855555556),new DegreePosition(7,4,6.122222222),new DegreePosition(7,6,6.438888889),new DegreePosition(7,3,6.722222222),new DegreePosition(7,8,6.838888889),new DegreePosition(7,5,7.172222222),new DegreePosition(7,0,7.272222222),new DegreePosition(7,1,7.438888889),new DegreePosition(7,2,7.555555556),
            new DegreePosition(4,4,7.792592593),new DegreePosition(4,6,8.074074074),new DegreePosition(4,3,8.325925926),new DegreePosition(4,8,8.42962963),new DegreePosition(4,5,8.725925926),new DegreePosition(4,0,8.814814815),new DegreePosition(4,1,8.962962963),new DegreePosition(4,2,9.066666667),new DegreePosition(4,7,9.333333333),
            new DegreePosition(6,6,9.667592593),new DegreePosition(6,3,9.966666667),new DegreePosition(6,8,10.08981481),new DegreePosition(6,5,10.44166667),new DegreePosition(6,0,10.54722222),new DegreePosition(6,1,10.72314815),new DegreePosition(6,2,10.8462963),new DegreePosition(6,7,11.16296296),new DegreePosition(6,4,11.44444444),
            new DegreePosition(3,3,11.71203704),new DegreePosition(3,8,11.82222222),new DegreePosition(3,5,12.13703704),new DegreePosition(3,0,12.23148148),new DegreePosition(3,1,12.38888889),new DegreePosition(3,2,12.49907407),new DegreePosition(3,7,12.78240741),new DegreePosition(3,4,13.03425926),new DegreePosition(3,6,13.33333333),
            new DegreePosition(5,5,13.7037037),new DegreePosition(5,0,13.81481481),new DegreePosition(5,1,14.0),new DegreePosition(5,2,14.12962963),new DegreePosition(5,7,14.46296296),new DegreePosition(5,4,14.75925926),new DegreePosition(5,6,15.11111111),new DegreePosition(5,3,15.42592593),new DegreePosition(5,8,15.55555556),
            new DegreePosition(0,0,15.58888889),new DegreePosition(0,1,15.64444444),new DegreePosition(0,2,15.68333333),new DegreePosition(0,7,15.78333333),new DegreePosition(0,4,15.87222222),new DegreePosition(0,6,15.97777778),new DegreePosition(0,3,16.07222222),new DegreePosition(0,8,16.11111111),new DegreePosition(0,5,16.22222222),
            new DegreePosition(1,1,16.31481481),new DegreePosition(1,2,16.37962963),new DegreePosition(1,7,16.5462963),new DegreePosition(1,4,16.69444444),new DegreePosition(1,6,16.87037037),new DegreePosition(1,3,17.02777778),new DegreePosition(1,8,17.09259259),new DegreePosition(1,5,17.27777778),new DegreePosition(1,0,17.33333333),
            new DegreePosition(2,2,17.3787037),new DegreePosition(2,7,17.49537037),new DegreePosition(2,4,17.59907407),new DegreePosition(2,6,17.72222222),new DegreePosition(2,3,17.83240741),new DegreePosition(2,8,17.87777778),new DegreePosition(2,5,18.00740741),new DegreePosition(2,0,18.0462963),new DegreePosition(2,1,18.11111111),
            new DegreePosition(7,7,18.41111111),new DegreePosition(7,4,18.67777778),new DegreePosition(7,6,18.99444444),new DegreePosition(7,3,19.27777778),new DegreePosition(7,8,19.39444444),new DegreePosition(7,5,19.72777778),new DegreePosition(7,0,19.82777778),new DegreePosition(7,1,19.99444444),new DegreePosition(7,2,20.11111111),
            new DegreePosition(4,4,20.34814815),new DegreePosition(4,6,20.62962963),new DegreePosition(4,3,20.88148148),new DegreePosition(4,8,20.98518519),new DegreePosition(4,5,21.28148148),new DegreePosition(4,0,21.37037037),new DegreePosition(4,1,21.51851852),new DegreePosition(4,2,21.62222222),new DegreePosition(4,7,21.88888889),
            new DegreePosition(6,6,22.22314815),new DegreePosition(6,3,22.52222222),new DegreePosition(6,8,22.64537037),new DegreePosition(6,5,22.99722222),new DegreePosition(6,0,23.10277778),new DegreePosition(6,1,23.2787037),new DegreePosition(6,2,23.40185185),new DegreePosition(6,7,23.71851852),new DegreePosition(6,4,24.0),
            new DegreePosition(3,3,24.26759259),new DegreePosition(3,8,24.37777778),new DegreePosition(3,5,24.69259259),new DegreePosition(3,0,24.78703704),new DegreePosition(3,1,24.94444444),new DegreePosition(3,2,25.05462963),new DegreePosition(3,7,25.33796296),new DegreePosition(3,4,25.58981481),new DegreePosition(3,6,25.88888889),
            new DegreePosition(8,8,25.93425926),new DegreePosition(8,5,26.06388889),new DegreePosition(8,0,26.10277778),new DegreePosition(8,1,26.16759259),new DegreePosition(8,2,26.21296296),new DegreePosition(8,7,26.32962963),new DegreePosition(8,4,26.43333333),new DegreePosition(8,6,26.55648148),new DegreePosition(8,3,26.66666667),
            new DegreePosition(0,0,26.7),new DegreePosition(0,1,26.75555556),new DegreePosition(0,2,26.79444444),new DegreePosition(0,7,26.89444444),new DegreePosition(0,4,26.98333333),new DegreePosition(0,6,27.08888889),new DegreePosition(0,3,27.18333333),new DegreePosition(0,8,27.22222222),new DegreePosition(0,5,27.33333333),
            new DegreePosition(1,1,27.42592593),new DegreePosition(1,2,27.49074074),new DegreePosition(1,7,27.65740741),new DegreePosition(1,4,27.80555556),new DegreePosition(1,6,27.98148148),new DegreePosition(1,3,28.13888889),new DegreePosition(1,8,28.2037037),new DegreePosition(1,5,28.38888889),new DegreePosition(1,0,28.44444444),
            new DegreePosition(2,2,28.48981481),new DegreePosition(2,7,28.60648148),new DegreePosition(2,4,28.71018519),new DegreePosition(2,6,28.83333333),new DegreePosition(2,3,28.94351852),new DegreePosition(2,8,28.98888889),new DegreePosition(2,5,29.11851852),new DegreePosition(2,0,29.15740741),new DegreePosition(2,1,29.22222222),
            new DegreePosition(7,7,29.52222222),new DegreePosition(7,4,29.78888889),new DegreePosition(7,6,30.0)};

      // Table for sign group 1, 5 and 9, laid out like aspectTable, with bounds rising to exactly
      // 30.0.
      DegreePosition aspectTable1[] = {new DegreePosition(7,6,0.105555556),new DegreePosition(7,3,0.388888889),new DegreePosition(7,8,0.505555556),new DegreePosition(7,5,0.838888889),new DegreePosition(7,0,0.938888889),new DegreePosition(7,1,1.105555556),new DegreePosition(7,2,1.222222222),
            new DegreePosition(4,4,1.459259259),new DegreePosition(4,6,1.740740741),new DegreePosition(4,3,1.992592593),new DegreePosition(4,8,2.096296296),new DegreePosition(4,5,2.392592593),new DegreePosition(4,0,2.481481481),new DegreePosition(4,1,2.62962963),new DegreePosition(4,2,2.733333333),new DegreePosition(4,7,3.0),
            new DegreePosition(6,6,3.334259259),new DegreePosition(6,3,3.633333333),new DegreePosition(6,8,3.756481481),new DegreePosition(6,5,4.108333333),new DegreePosition(6,0,4.213888889),new DegreePosition(6,1,4.389814815),new DegreePosition(6,2,4.512962963),new DegreePosition(6,7,4.82962963),new DegreePosition(6,4,5.111111111),
            new DegreePosition(3,3,5.378703704),new DegreePosition(3,8,5.488888889),new DegreePosition(3,5,5.803703704),new DegreePosition(3,0,5.898148148),new DegreePosition(3,1,6.055555556),new DegreePosition(3,2,6.165740741),new DegreePosition(3,7,6.449074074),new DegreePosition(3,4,6.700925926),new DegreePosition(3,6,7.0),
            new DegreePosition(8,8,7.04537037),new DegreePosition(8,5,7.175),new DegreePosition(8,0,7.213888889),new DegreePosition(8,1,7.278703704),new DegreePosition(8,2,7.324074074),new DegreePosition(8,7,7.440740741),new DegreePosition(8,4,7.544444444),new DegreePosition(8,6,7.667592593),new DegreePosition(8,3,7.777777778),
            new DegreePosition(5,5,8.148148148),new DegreePosition(5,0,8.259259259),new DegreePosition(5,1,8.444444444),new DegreePosition(5,2,8.574074074),new DegreePosition(5,7,8.907407407),new DegreePosition(5,4,9.203703704),new DegreePosition(5,6,9.555555556),new DegreePosition(5,3,9.87037037),new DegreePosition(5,8,10.0),
            new DegreePosition(1,1,10.09259259),new DegreePosition(1,2,10.15740741),new DegreePosition(1,7,10.32407407),new DegreePosition(1,4,10.47222222),new DegreePosition(1,6,10.64814815),new DegreePosition(1,3,10.80555556),new DegreePosition(1,8,10.87037037),new DegreePosition(1,5,11.05555556),new DegreePosition(1,0,11.11111111),
            new DegreePosition(2,2,11.15648148),new DegreePosition(2,7,11.27314815),new DegreePosition(2,4,11.37685185),new DegreePosition(2,6,11.5),new DegreePosition(2,3,11.61018519),new DegreePosition(2,8,11.65555556),new DegreePosition(2,5,11.78518519),new DegreePosition(2,0,11.82407407),new DegreePosition(2,1,11.88888889),
            new DegreePosition(7,7,12.18888889),new DegreePosition(7,4,12.45555556),new DegreePosition(7,6,12.77222222),new DegreePosition(7,3,13.05555556),new DegreePosition(7,8,13.17222222),new DegreePosition(7,5,13.50555556),new DegreePosition(7,0,13.60555556),new DegreePosition(7,1,13.77222222),new DegreePosition(7,2,13.88888889),
            new DegreePosition(4,4,14.12592593),new DegreePosition(4,6,14.40740741),new DegreePosition(4,3,14.65925926),new DegreePosition(4,8,14.76296296),new DegreePosition(4,5,15.05925926),new DegreePosition(4,0,15.14814815),new DegreePosition(4,1,15.2962963),new DegreePosition(4,2,15.4),new DegreePosition(4,7,15.66666667),
            new DegreePosition(6,6,16.00092593),new DegreePosition(6,3,16.3),new DegreePosition(6,8,16.42314815),new DegreePosition(6,5,16.775),new DegreePosition(6,0,16.88055556),new DegreePosition(6,1,17.05648148),new DegreePosition(6,2,17.17962963),new DegreePosition(6,7,17.4962963),new DegreePosition(6,4,17.77777778),
            new DegreePosition(3,3,18.04537037),new DegreePosition(3,8,18.15555556),new DegreePosition(3,5,18.47037037),new DegreePosition(3,0,18.56481481),new DegreePosition(3,1,18.72222222),new DegreePosition(3,2,18.83240741),new DegreePosition(3,7,19.11574074),new DegreePosition(3,4,19.36759259),new DegreePosition(3,6,19.66666667),
            new DegreePosition(8,8,19.71203704),new DegreePosition(8,5,19.84166667),new DegreePosition(8,0,19.88055556),new DegreePosition(8,1,19.94537037),new DegreePosition(8,2,19.99074074),new DegreePosition(8,7,20.10740741),new DegreePosition(8,4,20.21111111),new DegreePosition(8,6,20.33425926),new DegreePosition(8,3,20.44444444),
            new DegreePosition(5,5,20.81481481),new DegreePosition(5,0,20.92592593),new DegreePosition(5,1,21.11111111),new DegreePosition(5,2,21.24074074),new DegreePosition(5,7,21.57407407),new DegreePosition(5,4,21.87037037),new DegreePosition(5,6,22.22222222),new DegreePosition(5,3,22.53703704),new DegreePosition(5,8,22.66666667),
            new DegreePosition(0,0,22.7),new DegreePosition(0,1,22.75555556),new DegreePosition(0,2,22.79444444),new DegreePosition(0,7,22.89444444),new DegreePosition(0,4,22.98333333),new DegreePosition(0,6,23.08888889),new DegreePosition(0,3,23.18333333),new DegreePosition(0,8,23.22222222),new DegreePosition(0,5,23.33333333),
            new DegreePosition(2,2,23.3787037),new DegreePosition(2,7,23.49537037),new DegreePosition(2,4,23.59907407),new DegreePosition(2,6,23.72222222),new DegreePosition(2,3,23.83240741),new DegreePosition(2,8,23.87777778),new DegreePosition(2,5,24.00740741),new DegreePosition(2,0,24.0462963),new DegreePosition(2,1,24.11111111),
            new DegreePosition(7,7,24.41111111),new DegreePosition(7,4,24.67777778),new DegreePosition(7,6,24.99444444),new DegreePosition(7,3,25.27777778),new DegreePosition(7,8,25.39444444),new DegreePosition(7,5,25.72777778),new DegreePosition(7,0,25.82777778),new DegreePosition(7,1,25.99444444),new DegreePosition(7,2,26.11111111),
            new DegreePosition(4,4,26.34814815),new DegreePosition(4,6,26.62962963),new DegreePosition(4,3,26.88148148),new DegreePosition(4,8,26.98518519),new DegreePosition(4,5,27.28148148),new DegreePosition(4,0,27.37037037),new DegreePosition(4,1,27.51851852),new DegreePosition(4,2,27.62222222),new DegreePosition(4,7,27.88888889),
            new DegreePosition(6,6,28.22314815),new DegreePosition(6,3,28.52222222),new DegreePosition(6,8,28.64537037),new DegreePosition(6,5,28.99722222),new DegreePosition(6,0,29.10277778),new DegreePosition(6,1,29.2787037),new DegreePosition(6,2,29.40185185),new DegreePosition(6,7,29.71851852),new DegreePosition(6,4,30.0)};

      // Table for sign group 2, 6 and 10, laid out the same way and also ending at 30.0.
      DegreePosition aspectTable2[] = {new DegreePosition(3,3,0.267592593),new DegreePosition(3,8,0.377777778),new DegreePosition(3,5,0.692592593),new DegreePosition(3,0,0.787037037),new DegreePosition(3,1,0.944444444),new DegreePosition(3,2,1.05462963),new DegreePosition(3,7,1.337962963),new DegreePosition(3,4,1.589814815),new DegreePosition(3,6,1.888888889),
            new DegreePosition(8,8,1.934259259),new DegreePosition(8,5,2.063888889),new DegreePosition(8,0,2.102777778),new DegreePosition(8,1,2.167592593),new DegreePosition(8,2,2.212962963),new DegreePosition(8,7,2.32962963),new DegreePosition(8,4,2.433333333),new DegreePosition(8,6,2.556481481),new DegreePosition(8,3,2.666666667),
            new DegreePosition(5,5,3.037037037),new DegreePosition(5,0,3.148148148),new DegreePosition(5,1,3.333333333),new DegreePosition(5,2,3.462962963),new DegreePosition(5,7,3.796296296),new DegreePosition(5,4,4.092592593),new DegreePosition(5,6,4.444444444),new DegreePosition(5,3,4.759259259),new DegreePosition(5,8,4.888888889),
            new DegreePosition(0,0,4.922222222),new DegreePosition(0,1,4.977777778),new DegreePosition(0,2,5.016666667),new DegreePosition(0,7,5.116666667),new DegreePosition(0,4,5.205555556),new DegreePosition(0,6,5.311111111),new DegreePosition(0,3,5.405555556),new DegreePosition(0,8,5.444444444),new DegreePosition(0,5,5.555555556),
            new DegreePosition(1,1,5.648148148),new DegreePosition(1,2,5.712962963),new DegreePosition(1,7,5.87962963),new DegreePosition(1,4,6.027777778),new DegreePosition(1,6,6.203703704),new DegreePosition(1,3,6.361111111),new DegreePosition(1,8,6.425925926),new DegreePosition(1,5,6.611111111),new DegreePosition(1,0,6.666666667),
            new DegreePosition(7,7,6.966666667),new DegreePosition(7,4,7.233333333),new DegreePosition(7,6,7.55),new DegreePosition(7,3,7.833333333),new DegreePosition(7,8,7.95),new DegreePosition(7,5,8.283333333),new DegreePosition(7,0,8.383333333),new DegreePosition(7,1,8.55),new DegreePosition(7,2,8.666666667),
            new DegreePosition(4,4,8.903703704),new DegreePosition(4,6,9.185185185),new DegreePosition(4,3,9.437037037),new DegreePosition(4,8,9.540740741),new DegreePosition(4,5,9.837037037),new DegreePosition(4,0,9.925925926),new DegreePosition(4,1,10.07407407),new DegreePosition(4,2,10.17777778),new DegreePosition(4,7,10.44444444),
            new DegreePosition(6,6,10.7787037),new DegreePosition(6,3,11.07777778),new DegreePosition(6,8,11.20092593),new DegreePosition(6,5,11.55277778),new DegreePosition(6,0,11.65833333),new DegreePosition(6,1,11.83425926),new DegreePosition(6,2,11.95740741),new DegreePosition(6,7,12.27407407),new DegreePosition(6,4,12.55555556),
            new DegreePosition(3,3,12.82314815),new DegreePosition(3,8,12.93333333),new DegreePosition(3,5,13.24814815),new DegreePosition(3,0,13.34259259),new DegreePosition(3,1,13.5),new DegreePosition(3,2,13.61018519),new DegreePosition(3,7,13.89351852),new DegreePosition(3,4,14.14537037),new DegreePosition(3,6,14.44444444),
            new DegreePosition(8,8,14.48981481),new DegreePosition(8,5,14.61944444),new DegreePosition(8,0,14.65833333),new DegreePosition(8,1,14.72314815),new DegreePosition(8,2,14.76851852),new DegreePosition(8,7,14.88518519),new DegreePosition(8,4,14.98888889),new DegreePosition(8,6,15.11203704),new DegreePosition(8,3,15.22222222),
            new DegreePosition(5,5,15.59259259),new DegreePosition(5,0,15.7037037),new DegreePosition(5,1,15.88888889),new DegreePosition(5,2,16.01851852),new DegreePosition(5,7,16.35185185),new DegreePosition(5,4,16.64814815),new DegreePosition(5,6,17.0),new DegreePosition(5,3,17.31481481),new DegreePosition(5,8,17.44444444),
            new DegreePosition(0,0,17.47777778),new DegreePosition(0,1,17.53333333),new DegreePosition(0,2,17.57222222),new DegreePosition(0,7,17.67222222),new DegreePosition(0,4,17.76111111),new DegreePosition(0,6,17.86666667),new DegreePosition(0,3,17.96111111),new DegreePosition(0,8,18.0),new DegreePosition(0,5,18.11111111),
            new DegreePosition(1,1,18.2037037),new DegreePosition(1,2,18.26851852),new DegreePosition(1,7,18.43518519),new DegreePosition(1,4,18.58333333),new DegreePosition(1,6,18.75925926),new DegreePosition(1,3,18.91666667),new DegreePosition(1,8,18.98148148),new DegreePosition(1,5,19.16666667),new DegreePosition(1,0,19.22222222),
            new DegreePosition(2,2,19.26759259),new DegreePosition(2,7,19.38425926),new DegreePosition(2,4,19.48796296),new DegreePosition(2,6,19.61111111),new DegreePosition(2,3,19.7212963),new DegreePosition(2,8,19.76666667),new DegreePosition(2,5,19.8962963),new DegreePosition(2,0,19.93518519),new DegreePosition(2,1,20.0),
            new DegreePosition(4,4,20.23703704),new DegreePosition(4,6,20.51851852),new DegreePosition(4,3,20.77037037),new DegreePosition(4,8,20.87407407),new DegreePosition(4,5,21.17037037),new DegreePosition(4,0,21.25925926),new DegreePosition(4,1,21.40740741),new DegreePosition(4,2,21.51111111),new DegreePosition(4,7,21.77777778),
            new DegreePosition(6,6,22.11203704),new DegreePosition(6,3,22.41111111),new DegreePosition(6,8,22.53425926),new DegreePosition(6,5,22.88611111),new DegreePosition(6,0,22.99166667),new DegreePosition(6,1,23.16759259),new DegreePosition(6,2,23.29074074),new DegreePosition(6,7,23.60740741),new DegreePosition(6,4,23.88888889),
            new DegreePosition(3,3,24.15648148),new DegreePosition(3,8,24.26666667),new DegreePosition(3,5,24.58148148),new DegreePosition(3,0,24.67592593),new DegreePosition(3,1,24.83333333),new DegreePosition(3,2,24.94351852),new DegreePosition(3,7,25.22685185),new DegreePosition(3,4,25.4787037),new DegreePosition(3,6,25.77777778),
            new DegreePosition(8,8,25.82314815),new DegreePosition(8,5,25.95277778),new DegreePosition(8,0,25.99166667),new DegreePosition(8,1,26.05648148),new DegreePosition(8,2,26.10185185),new DegreePosition(8,7,26.21851852),new DegreePosition(8,4,26.32222222),new DegreePosition(8,6,26.44537037),new DegreePosition(8,3,26.55555556),
            new DegreePosition(5,5,26.92592593),new DegreePosition(5,0,27.03703704),new DegreePosition(5,1,27.22222222),new DegreePosition(5,2,27.35185185),new DegreePosition(5,7,27.68518519),new DegreePosition(5,4,27.98148148),new DegreePosition(5,6,28.33333333),new DegreePosition(5,3,28.64814815),new DegreePosition(5,8,28.77777778),
            new DegreePosition(0,0,28.81111111),new DegreePosition(0,1,28.86666667),new DegreePosition(0,2,28.90555556),new DegreePosition(0,7,29.00555556),new DegreePosition(0,4,29.09444444),new DegreePosition(0,6,29.2),new DegreePosition(0,3,29.29444444),new DegreePosition(0,8,29.33333333),new DegreePosition(0,5,29.44444444),
            new DegreePosition(1,1,29.53703704),new DegreePosition(1,2,29.60185185),new DegreePosition(1,7,29.76851852),new DegreePosition(1,4,29.91666667),new DegreePosition(1,6,30.0)};

      // Table used by the default branch, laid out the same way and ending at 30.0.
      DegreePosition aspectTable3[] = {new DegreePosition(1,6,0.092592593),new DegreePosition(1,3,0.25),new DegreePosition(1,8,0.314814815),new DegreePosition(1,5,0.5),new DegreePosition(1,0,0.555555556),
            new DegreePosition(2,2,0.600925926),new DegreePosition(2,7,0.717592593),new DegreePosition(2,4,0.821296296),new DegreePosition(2,6,0.944444444),new DegreePosition(2,3,1.05462963),new DegreePosition(2,8,1.1),new DegreePosition(2,5,1.22962963),new DegreePosition(2,0,1.268518519),new DegreePosition(2,1,1.333333333),
            new DegreePosition(7,7,1.633333333),new DegreePosition(7,4,1.9),new DegreePosition(7,6,2.216666667),new DegreePosition(7,3,2.5),new DegreePosition(7,8,2.616666667),new DegreePosition(7,5,2.95),new DegreePosition(7,0,3.05),new DegreePosition(7,1,3.216666667),new DegreePosition(7,2,3.333333333),
            new DegreePosition(6,6,3.667592593),new DegreePosition(6,3,3.966666667),new DegreePosition(6,8,4.089814815),new DegreePosition(6,5,4.441666667),new DegreePosition(6,0,4.547222222),new DegreePosition(6,1,4.723148148),new DegreePosition(6,2,4.846296296),new DegreePosition(6,7,5.162962963),new DegreePosition(6,4,5.444444444),
            new DegreePosition(3,3,5.712037037),new DegreePosition(3,8,5.822222222),new DegreePosition(3,5,6.137037037),new DegreePosition(3,0,6.231481481),new DegreePosition(3,1,6.388888889),new DegreePosition(3,2,6.499074074),new DegreePosition(3,7,6.782407407),new DegreePosition(3,4,7.034259259),new DegreePosition(3,6,7.333333333),
            new DegreePosition(8,8,7.378703704),new DegreePosition(8,5,7.508333333),new DegreePosition(8,0,7.547222222),new DegreePosition(8,1,7.612037037),new DegreePosition(8,2,7.657407407),new DegreePosition(8,7,7.774074074),new DegreePosition(8,4,7.877777778),new DegreePosition(8,6,8.000925926),new DegreePosition(8,3,8.111111111),
            new DegreePosition(5,5,8.481481481),new DegreePosition(5,0,8.592592593),new DegreePosition(5,1,8.777777778),new DegreePosition(5,2,8.907407407),new DegreePosition(5,7,9.240740741),new DegreePosition(5,4,9.537037037),new DegreePosition(5,6,9.888888889),new DegreePosition(5,3,10.2037037),new DegreePosition(5,8,10.33333333),
            new DegreePosition(0,0,10.36666667),new DegreePosition(0,1,10.42222222),new DegreePosition(0,2,10.46111111),new DegreePosition(0,7,10.56111111),new DegreePosition(0,4,10.65),new DegreePosition(0,6,10.75555556),new DegreePosition(0,3,10.85),new DegreePosition(0,8,10.88888889),new DegreePosition(0,5,11.0),
            new DegreePosition(1,1,11.09259259),new DegreePosition(1,2,11.15740741),new DegreePosition(1,7,11.32407407),new DegreePosition(1,4,11.47222222),new DegreePosition(1,6,11.64814815),new DegreePosition(1,3,11.80555556),new DegreePosition(1,8,11.87037037),new DegreePosition(1,5,12.05555556),new DegreePosition(1,0,12.11111111),
            new DegreePosition(2,2,12.15648148),new DegreePosition(2,7,12.27314815),new DegreePosition(2,4,12.37685185),new DegreePosition(2,6,12.5),new DegreePosition(2,3,12.61018519),new DegreePosition(2,8,12.65555556),new DegreePosition(2,5,12.78518519),new DegreePosition(2,0,12.82407407),new DegreePosition(2,1,12.88888889),
            new DegreePosition(7,7,13.18888889),new DegreePosition(7,4,13.45555556),new DegreePosition(7,6,13.77222222),new DegreePosition(7,3,14.05555556),new DegreePosition(7,8,14.17222222),new DegreePosition(7,5,14.50555556),new DegreePosition(7,0,14.60555556),new DegreePosition(7,1,14.77222222),new DegreePosition(7,2,14.88888889),
            new DegreePosition(4,4,15.12592593),new DegreePosition(4,6,15.40740741),new DegreePosition(4,3,15.65925926),new DegreePosition(4,8,15.76296296),new DegreePosition(4,5,16.05925926),new DegreePosition(4,0,16.14814815),new DegreePosition(4,1,16.2962963),new DegreePosition(4,2,16.4),new DegreePosition(4,7,16.66666667),
            new DegreePosition(3,3,16.93425926),new DegreePosition(3,8,17.04444444),new DegreePosition(3,5,17.35925926),new DegreePosition(3,0,17.4537037),new DegreePosition(3,1,17.61111111),new DegreePosition(3,2,17.7212963),new DegreePosition(3,7,18.00462963),new DegreePosition(3,4,18.25648148),new DegreePosition(3,6,18.55555556),
            new DegreePosition(8,8,18.60092593),new DegreePosition(8,5,18.73055556),new DegreePosition(8,0,18.76944444),new DegreePosition(8,1,18.83425926),new DegreePosition(8,2,18.87962963),new DegreePosition(8,7,18.9962963),new DegreePosition(8,4,19.1),new DegreePosition(8,6,19.22314815),new DegreePosition(8,3,19.33333333),
            new DegreePosition(5,5,19.7037037),new DegreePosition(5,0,19.81481481),new DegreePosition(5,1,20.0),new DegreePosition(5,2,20.12962963),new DegreePosition(5,7,20.46296296),new DegreePosition(5,4,20.75925926),new DegreePosition(5,6,21.11111111),new DegreePosition(5,3,21.42592593),new DegreePosition(5,8,21.55555556),
            new DegreePosition(0,0,21.58888889),new DegreePosition(0,1,21.64444444),new DegreePosition(0,2,21.68333333),new DegreePosition(0,7,21.78333333),new DegreePosition(0,4,21.87222222),new DegreePosition(0,6,21.97777778),new DegreePosition(0,3,22.07222222),new DegreePosition(0,8,22.11111111),new DegreePosition(0,5,22.22222222),
            new DegreePosition(1,1,22.31481481),new DegreePosition(1,2,22.37962963),new DegreePosition(1,7,22.5462963),new DegreePosition(1,4,22.69444444),new DegreePosition(1,6,22.87037037),new DegreePosition(1,3,23.02777778),new DegreePosition(1,8,23.09259259),new DegreePosition(1,5,23.27777778),new DegreePosition(1,0,23.33333333),
            new DegreePosition(2,2,23.3787037),new DegreePosition(2,7,23.49537037),new DegreePosition(2,4,23.59907407),new DegreePosition(2,6,23.72222222),new DegreePosition(2,3,23.83240741),new DegreePosition(2,8,23.87777778),new DegreePosition(2,5,24.00740741),new DegreePosition(2,0,24.0462963),new DegreePosition(2,1,24.11111111),
            new DegreePosition(7,7,24.41111111),new DegreePosition(7,4,24.67777778),new DegreePosition(7,6,24.99444444),new DegreePosition(7,3,25.27777778),new DegreePosition(7,8,25.39444444),new DegreePosition(7,5,25.72777778),new DegreePosition(7,0,25.82777778),new DegreePosition(7,1,25.99444444),new DegreePosition(7,2,26.11111111),
            new DegreePosition(4,4,26.34814815),new DegreePosition(4,6,26.62962963),new DegreePosition(4,3,26.88148148),new DegreePosition(4,8,26.98518519),new DegreePosition(4,5,27.28148148),new DegreePosition(4,0,27.37037037),new DegreePosition(4,1,27.51851852),new DegreePosition(4,2,27.62222222),new DegreePosition(4,7,27.88888889),
            new DegreePosition(6,6,28.22314815),new DegreePosition(6,3,28.52222222),new DegreePosition(6,8,28.64537037),new DegreePosition(6,5,28.99722222),new DegreePosition(6,0,29.10277778),new DegreePosition(6,1,29.2787037),new DegreePosition(6,2,29.40185185),new DegreePosition(6,7,29.71851852),new DegreePosition(6,4,30.0)};

      // Degrees within the sign, used as the key into the chosen table: 125.5 gives 5.5 under a
      // modulus of 30.
      double degreeInSign = calculator.normalizeDegrees(pos1,30);
      // Whole-sign index from the raw longitude, e.g. 125.5 gives 4 and picks aspectTable. Any
      // index outside 0–2, 4–6 and 8–10, including 3, 7, 11 and any value from an out-of-range
      // longitude, falls to the default table.
      int index = (int)(pos1/30);
      switch(index){
         case 0:case 4:case 8:
            // Only 0 selects subLord; every other value, not just 1, selects subSubLord.
            if(debilitation == 0)
               return aspectTable[ArrayLookup.findIndex(degreeInSign,aspectTable)].subLord;
            return aspectTable[ArrayLookup.findIndex(degreeInSign,aspectTable)].subSubLord;
         case 1:case 5:case 9:
            if(debilitation == 0)
               return aspectTable1[ArrayLookup.findIndex(degreeInSign,aspectTable1)].subLord;
            return aspectTable1[ArrayLookup.findIndex(degreeInSign,aspectTable1)].subSubLord;
         case 2:case 6:case 10:
            if(debilitation == 0)
               return aspectTable2[ArrayLookup.findIndex(degreeInSign,aspectTable2)].subLord;
            return aspectTable2[ArrayLookup.findIndex(degreeInSign,aspectTable2)].subSubLord;
         default:
            if(debilitation == 0)
               return aspectTable3[ArrayLookup.findIndex(degreeInSign,aspectTable3)].subLord;
            return aspectTable3[ArrayLookup.findIndex(degreeInSign,aspectTable3)].subSubLord;
      }
   }

   /**
    * Builds a table with one header row, then a birth row and a transit row for each index of the
    * two arrays. Each row has seven columns: label, degrees in sign, sign, nakshatra with pada,
    * lord, and the two lookupAspectValue results. transitPositions must be at least as long as
    * birthPositions, because both loops run to the same row count.
    */
   public final View buildProgressionTable(double[] birthPositions, double[] transitPositions) {
      DivisionalChart dc = new DivisionalChart(getContext());
      ChartColors table = new ChartColors(getContext());

      View  dateTimeView = getLayoutInflater().inflate(2131492900, null);
      
  	// One label row per position plus a header. Rows 2 through 10 are always written, so
  	// birthPositions needs at least 10 entries; the callers pass a lagna plus nine planets.
  	table.labelsPrimary= new String[birthPositions.length*1+1][1];
  	table.labelsPrimary[0][0] = getResources().getString(2131886631);
      table.labelsPrimary[1][0] = getResources().getStringArray(2130903149)[1];
      // Rows 2–10 take planet names 0–8, matching pos[1..9], which hold planetLongitudes[0..8].
      for(int i=0;i<9;i++)table.labelsPrimary[i+2][0] = getResources().getStringArray(2130903151)[i];
      table.boundaryColors = new int[] {(int)getResources().getDimension(2131165361)};
      table.accentColors = new int[] {
            displaySettings.gap,
            displaySettings.gap*2,
            displaySettings.gap*2,
            displaySettings.gap*2,
            displaySettings.gap*2,
            displaySettings.gap*2,
            displaySettings.gap*2,
            displaySettings.gap*2,
            displaySettings.gap*2,
            displaySettings.gap*2,
            displaySettings.gap*2,
            displaySettings.gap*2,
            displaySettings.gap*2
      };
      // Row heights: the header and each birth or transit row are one transit row high, so each
      // position's name spans its two rows.
      int rowHeight = (int) getResources().getDimension(2131165353);
      table.accentColors = new int[] {rowHeight, rowHeight * 2};
      table.fillColors = new int[] {rowHeight};
      // With 10 positions the table has 21 rows: row 0 is the header, odd rows 1–19 are birth rows
      // and even rows 2–20 are transit rows.
      table.margins = new int[2*birthPositions.length+1];
  	 table.labelsSecondary= new String[2*birthPositions.length+1][7];
    table.labelsSecondary[0][2] = getResources().getString(2131886789);
    table.labelsSecondary[0][3] = getResources().getString(2131886875);
    table.labelsSecondary[0][4] = getResources().getString(2131886859);
    table.labelsSecondary[0][5] = getResources().getString(2131886895);
    table.labelsSecondary[0][6] = getResources().getString(2131886873);
    // The last row is a transit row, so this value matches what the second loop writes there;
    // margins[0] stays at Java's default 0.
    table.margins[2*birthPositions.length] = displaySettings.highlightColor;
  	table.labelsSecondary[0][0] = " ";
  	table.labelsSecondary[0][1] = getResources().getString(2131886085);
  	// i walks the input arrays while k steps over rows two at a time, so birth entry i lands in
  	// row 2i + 1.
  	int i = 0;//table index
      for (int k = 1; k < table.labelsSecondary.length; k=k+2) {
	   table.margins[k] = 0;
	   // Reduces the value with division 0 before every column is derived, e.g. 125.5 stays 125.5
	   // if division 0 leaves a longitude unchanged.
	   double longitude = dc.getDivisionLongitude(birthPositions[i++], 0);
	   // Column 1 shows only the degrees within the sign, e.g. 5.5 for 125.5, formatted by
	   // formatDegrees.
	   table.labelsSecondary[k][1] = calculator.formatDegrees(calculator.normalizeDegrees(longitude,30));
        table.labelsSecondary[k][0] = getResources().getString(2131886632);
        // Sign name by whole-sign index: 125.5 gives entry 4.
        table.labelsSecondary[k][2] = getResources().getStringArray(2130903166)[(int)(longitude/30)];
        // Column 3 reads "nakshatra (pada)", both looked up by index from the same longitude.
        table.labelsSecondary[k][3] = getResources().getStringArray(2130903171)[calculator.getNakshatraIndex(longitude)]+" ("+getResources().getStringArray(2130903144)[calculator.getPadaIndex(longitude)]+")";
        table.labelsSecondary[k][4] = getResources().getStringArray(2130903151)[calculator.getLordIndex(longitude,0)];
        // Columns 5 and 6 call lookupAspectValue with 0 and 1, so they show the subLord and
        // subSubLord of the same table entry, named through the planet-name array.
        table.labelsSecondary[k][5] = getResources().getStringArray(2130903151)[lookupAspectValue(longitude,0)];
        table.labelsSecondary[k][6] = getResources().getStringArray(2130903151)[lookupAspectValue(longitude,1)];
      } 
      // Reset so the transit loop starts again at entry 0 and fills row k + 1 right after each
      // birth row.
      i=0;
      for (int k = 1; k < table.labelsSecondary.length; k=k+2) {
	   // Every transit row gets highlightColor while birth rows get 0, which is how the two rows
	   // of a pair differ.
	   table.margins[k+1] = displaySettings.highlightColor;
	   double longitude = dc.getDivisionLongitude(transitPositions[i++], 0);
	   table.labelsSecondary[k+1][1] = calculator.formatDegrees(calculator.normalizeDegrees(longitude,30));
        table.labelsSecondary[k+1][0] = getResources().getString(2131886942);
        table.labelsSecondary[k+1][2] = getResources().getStringArray(2130903166)[(int)(longitude/30)];
        table.labelsSecondary[k+1][3] = getResources().getStringArray(2130903171)[calculator.getNakshatraIndex(longitude)]+" ("+getResources().getStringArray(2130903144)[calculator.getPadaIndex(longitude)]+")";
        table.labelsSecondary[k+1][4] = getResources().getStringArray(2130903151)[calculator.getLordIndex(longitude,0)];
        table.labelsSecondary[k+1][5] = getResources().getStringArray(2130903151)[lookupAspectValue(longitude,0)];
        table.labelsSecondary[k+1][6] = getResources().getStringArray(2130903151)[lookupAspectValue(longitude,1)];
      } 
      // Seven entries, matching the seven columns of labelsSecondary.
      table.textColors = new int[]{
            (int)getResources().getDimension(2131165360),
            (int)getResources().getDimension(2131165362),
            (int)getResources().getDimension(2131165362),
            (int)getResources().getDimension(2131165340),
            (int)getResources().getDimension(2131165362),
            (int)getResources().getDimension(2131165362),
            (int)getResources().getDimension(2131165362),
      };
      table.selectedSubIndex = 2131297660;
      table.selectedIndex = 2131296884;		
      // calculator.buildTable fills the freshly inflated view from the table description, and its
      // result is what the caller adds to the container.
      return calculator.buildTable(dateTimeView,table);
  }

}
