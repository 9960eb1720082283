/*
 * Shows a table of planetary data for one moment and place, taken from the fragment's arguments.
 * buildChart reads the date, time, coordinates, timezone and DST. When a file name is given and
 * the Julian day read from that file is above 1, the file's date and time replace the argument
 * values. A second ChartCalculator then computes the planets, a 23-row label grid in ChartColors
 * is filled with one column for the ascendant and one for each planet, and the grid goes to
 * buildTable, whose returned view becomes the fragment's view. onCreateView creates the helpers
 * and inflates the layout before the first build, and onResume builds again.
 */
package app.chart;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.astro.ChartCalculator;
import app.astro.DivisionalChart;
import app.astro.time.JulianDate;

import com.tellato.brahmaved.R;

import java.util.Locale;

//------------------------------------------------------------------
public class ChartFragment extends Fragment {
//------------------------------------------------------------------	
public View view;
/**
 * Only its pairIndices table is read, to turn a sign index into a planet-name index for row 7. It
 * is created in onCreateView, so buildChart must not run before that.
 */
public BoardLayout planetData;
/**
 * Supplies the Julian-day reader, the formatters, the lord lookups and buildTable.
 */
public ChartCalculator calculator;

//------------------------------------------------------------------	
 @Override
 public final View onCreateView(LayoutInflater inflater,
 ViewGroup container,Bundle savedInstanceState) {
 //------------------------------------------------------------------     
 calculator = new ChartCalculator(getContext());
 planetData    = new BoardLayout(getContext());
 // Inflated without a parent. buildChart fills this view and hands back the one buildTable returns.
 view = inflater.inflate(R.layout.detail_chart, null);
 // The first build runs only after calculator, planetData and view exist, because buildChart reads
 // all three.
 View v = buildChart();
 return v;
 } //onCreateView

//------------------------------------------------------------------
@Override
public final void onResume() {
  super.onResume();
  // Rebuilds on every resume. The returned view is kept only in the field.
  buildChart();
  }

//------------------------------------------------------------------	
public final View buildChart() {
//------------------------------------------------------------------
  int day    = getArguments().getInt("day");     
  int month  = getArguments().getInt("month");     
  int year   = getArguments().getInt("year");     
  int hour   = getArguments().getInt("hour");
  int minute = getArguments().getInt("minute");
  int second = getArguments().getInt("second");
  double place_longitude = getArguments().getDouble("placeLongitude");
  double place_latitude  = getArguments().getDouble("placeLatitude");
  double timezone = getArguments().getDouble("timezone");
  double dst      = getArguments().getDouble("dst");
  getArguments().getInt("prashna");
  String filepath = getArguments().getString("filename");     
  
  // Zero stands for "no file". Only a value above 1 from loadJulianDay replaces the argument date.
  double jDate = 0;
  if ( (filepath != null) && !filepath.isEmpty()) {
      jDate = calculator.loadJulianDay(filepath);
      }

  if (jDate > 1) {
      JulianDate JD = new JulianDate();
      JD.setJulianDay(jDate);
      day = JD.day; month = JD.month; year = JD.year;
      double t = JD.hour;
      // JD.hour holds fractional hours, and the casts truncate. For example, 14.7625 gives hour
      // 14, then t = 45.75 gives minute 45, then 0.75*60 gives second 45.
      hour = (int)t; t = (t-hour)*60; minute = (int)t;
      second = (int)((t-minute)*60);
      }
    
  // This calculator is built from the resolved moment and place. The field calculator is used only
  // for formatting, lookups and buildTable.
  ChartCalculator cView = new ChartCalculator(getContext(),day,month,year,hour,minute,second,
                                      place_longitude,place_latitude,timezone,dst);
                        
  // Both computations run before getHouseCusps and result are read below.
  cView.computePlanets();
  cView.computeEventTime();
  
  // The decimal points keep minute/60 out of integer division, which would give 0. For example,
  // 10:30:36 gives 10 + 0.5 + 0.01 = 10.51.
  JulianDate JD = new JulianDate(year,month,day,hour+minute/60.+second/3600.);

  ChartColors dialData = new ChartColors(getContext());
  
  // Planetary Data - First Panel
  dialData.labelsPrimary = new String[23][1];
  // Fills one name for each of the 23 rows. The string array must hold at least 23 entries.
  for (int i = 0; i < dialData.labelsPrimary.length; i++) {
       dialData.labelsPrimary[i][0] = getResources().getStringArray(R.array.celetialBodyNames)[i];
       }
  dialData.boundaryColors = new int[] {(int)getResources().getDimension(R.dimen.tabLayoutTextSize)};
  // 23 rows by 10 columns. Column 0 is the ascendant, and columns 1 to 9 are planets 0 to 8.
  dialData.labelsSecondary = new String[23][10];

  DivisionalChart DC = new DivisionalChart(getContext());  // for divisional table
  
  // Props & Factors - Second Panel
  Context context = getContext();  
  BoardLayout boardLayout = new BoardLayout(context);
  ChartResult2 ST;
  double[] longitudes = cView.getHouseCusps();
  // cView.result must be a ChartResult, or the cast throws.
  ChartResult result = (ChartResult) cView.result;
  ChartAnalysis chartAnalysis = new ChartAnalysis(getContext(),JD,place_longitude,place_latitude,
                                timezone,dst,result.planetLongitudes,result.planetLatitudes,longitudes);
  // ST is shared with chartAnalysis. Rows 17 and 18 below fill its matrixOne entries when they are
  // missing.
  ST = chartAnalysis.signTable;
    
  // Divisional signs cached for one planet, keyed by lastHouse. A lastHouse of -1 means nothing is
  // cached yet.
  int housePlanetMatchSigns[] = null;
  int lastHouse = -1;

  // The ascendant column uses name index 9 of planetNames. It shows dashes where a value only
  // applies to planets.
  dialData.labelsSecondary[0][0] = getResources().getStringArray(R.array.planetNames)[9];
  dialData.labelsSecondary[1][0] = "-";
  dialData.labelsSecondary[2][0] = "-";
  dialData.labelsSecondary[3][0] = calculator.formatDegrees(result.ascendant);
  dialData.labelsSecondary[4][0] = "-";
  dialData.labelsSecondary[5][0] = "-";
  // Sign index comes from longitude/30, truncated. For example, 135.5 gives 4. This assumes
  // longitudes from 0 up to 360.
  dialData.labelsSecondary[6][0] = getResources().getStringArray(R.array.rashiElements)[(int)(result.ascendant/30)];
  dialData.labelsSecondary[7][0] = getResources().getStringArray(R.array.planetNames)[planetData.pairIndices[(int)(result.ascendant/30)]];
  dialData.labelsSecondary[8][0] = getResources().getStringArray(R.array.area)[cView.findSignIndex(result.ascendant)];
  dialData.labelsSecondary[9][0] = getResources().getStringArray(R.array.PropsElements)[calculator.getElementIndex(result.ascendant)];
  dialData.labelsSecondary[10][0] = getResources().getStringArray(R.array.PropsQuality)[calculator.getQualityIndex(result.ascendant)];
  dialData.labelsSecondary[11][0] = getResources().getStringArray(R.array.planetNames)[calculator.getLordIndex(result.ascendant, 0)];
  dialData.labelsSecondary[12][0] = getResources().getStringArray(R.array.planetNames)[calculator.getLordIndex(result.ascendant, 1)];
  dialData.labelsSecondary[13][0] = getResources().getStringArray(2130903163)[DC.getDivisionSignIndex(result.ascendant,15)];
  dialData.labelsSecondary[14][0] = String.valueOf(DC.countMatchingSignDivisions(result.ascendant));
  // Rows 14 and 15 split six divisions into matching ones and the rest. For example, a count of 4
  // leaves 2.
  dialData.labelsSecondary[15][0] = String.valueOf(6 - DC.countMatchingSignDivisions(result.ascendant));
  dialData.labelsSecondary[16][0] = "-";
  dialData.labelsSecondary[17][0] = "-";
  dialData.labelsSecondary[18][0] = "-";
  dialData.labelsSecondary[19][0] = getResources().getStringArray(R.array.planetNames)[calculator.getLordIndex(result.ascendant, 0)];
  dialData.labelsSecondary[20][0] = getResources().getStringArray(R.array.planetNames)[calculator.getLordIndex(result.ascendant, 1)];
  dialData.labelsSecondary[21][0] = getResources().getStringArray(R.array.planetNames)[calculator.getLordIndex(result.ascendant, 2)];
  dialData.labelsSecondary[22][0] = "-";

  // Starts at 1 because column 0 is the ascendant. Column i shows planet i-1.
  for (int i = 1; i < dialData.labelsSecondary[0].length; i++) {
       dialData.labelsSecondary[0][i] = getResources().getStringArray(R.array.planetNames)[i-1];
       dialData.labelsSecondary[1][i] = (result.dignityFlags[i-1])
                                  ? getResources().getString(R.string.dignity)
                                  : getResources().getString(R.string.outOfDignity);
       // Only planets 0 to 6 (i below 8) get a retrograde or direct label. The others show a dash.
       dialData.labelsSecondary[2][i] = (i < 8) ? (result.retrogradeFlags[i-1]
                                  ? getResources().getString(R.string.retrograde)
                                  : getResources().getString(R.string.direct)) : "-";
       dialData.labelsSecondary[3][i] = calculator.formatDegrees(result.planetLongitudes[i-1]);
       dialData.labelsSecondary[4][i] = calculator.formatDegrees(result.planetLatitudes[i-1]);
       dialData.labelsSecondary[5][i] = calculator.formatSpeed(result.planetSpeeds[i-1]);
       dialData.labelsSecondary[6][i] = getResources().getStringArray(R.array.rashiElements)[(int)(result.planetLongitudes[i-1]/30)];
       dialData.labelsSecondary[7][i] = getResources().getStringArray(R.array.planetNames)[planetData.pairIndices[(int)(result.planetLongitudes[i-1]/30)]];
       dialData.labelsSecondary[8][i] = getResources().getStringArray(R.array.area)[cView.findSignIndex(result.planetLongitudes[i-1])];
       dialData.labelsSecondary[9][i] = getResources().getStringArray(R.array.PropsElements)[calculator.getElementIndex(result.planetLongitudes[i-1])];
       dialData.labelsSecondary[10][i] = getResources().getStringArray(R.array.PropsQuality)[calculator.getQualityIndex(result.planetLongitudes[i-1])];
       dialData.labelsSecondary[11][i] = getResources().getStringArray(R.array.planetNames)[calculator.getLordIndex(result.planetLongitudes[i-1], 0)];
       dialData.labelsSecondary[12][i] = getResources().getStringArray(R.array.planetNames)[calculator.getLordIndex(result.planetLongitudes[i-1], 1)];
       dialData.labelsSecondary[13][i] = getResources().getStringArray(2130903163)[DC.getDivisionSignIndex(result.planetLongitudes[i-1],15)];
       dialData.labelsSecondary[14][i] = String.valueOf(DC.countMatchingSignDivisions(result.planetLongitudes[i-1]));
       dialData.labelsSecondary[15][i] = String.valueOf(6 - DC.countMatchingSignDivisions(result.planetLongitudes[i-1]));

       dialData.labelsSecondary[16][i] = "-";
       // Rows 16 to 18 are computed only for planets 0 to 6. The others keep the dash set just
       // above.
       if (i < 8) {
           double planetLongitude = result.planetLongitudes[i-1];
           // Each planet has a new i-1 that differs from lastHouse, so this branch runs for each
           // of them.
           if (housePlanetMatchSigns == null || lastHouse != i-1) {
               // signs of the first 16 divisional longitudes of this planet
               housePlanetMatchSigns = new int[16];
               double[] divisionLongitudes = new DivisionalChart(context).getAllDivisionLongitudes(planetLongitude);
               int filled = 0;
               // Turns the first 16 divisional longitudes into sign indices. The break at 16 ends
               // the loop before k reaches 23, so the returned array needs at least 16 entries.
               for (int k = 0; k < 23; k++) {
                    housePlanetMatchSigns[filled++] = (int)(divisionLongitudes[k]/30.0);
                    if (filled == 16) {
                        break;
                        }
                    }
               lastHouse = i-1;
               }
           int housePlanetMatchCount = 0;            
           // Ten of the 16 cached divisions are checked. The highest index is 15, which stays
           // within the array.
           int houseSequence[] = {0,1,2,5,7,12,4,6,8,15};

           for (int h: houseSequence) {
                // A division counts once if any of three tests holds: it is the planet's ring
                // sign, it is the planet's tail sign, or pairIndices gives this planet for that
                // sign. The count therefore ranges from 0 to 10.
                if ( (boardLayout.ringIndices[i-1] == housePlanetMatchSigns[h])
                     || (boardLayout.pairIndices[housePlanetMatchSigns[h]] == i-1)
                     || (boardLayout.tailIndices[i-1] == housePlanetMatchSigns[h]) ) {
                    housePlanetMatchCount++;
                    }
                }
           dialData.labelsSecondary[16][i] = String.valueOf(housePlanetMatchCount);
           }
       dialData.labelsSecondary[17][i] = "-";
       if (i < 8) {
           double speedRatio = chartAnalysis.getSpeedRatio(i-1);
           // The next line dereferences matrixOne, so computeSignRow must have created it here. A
           // zero entry is then refilled from a fresh computeSignRow call.
           if (ST.matrixOne == null) {
               chartAnalysis.computeSignRow(i-1);
               }
           if (ST.matrixOne[i-1][0] == 0.0) {
               ST.matrixOne[i-1][0] = chartAnalysis.computeSignRow(i-1)[0];
               }
    	   double speedRatioProduct = speedRatio * ST.matrixOne[i-1][0];
           // Locale.US keeps a dot as the decimal sign. A negative product prints NaN.
           dialData.labelsSecondary[17][i] = String.format(Locale.US,"%2.3f", Math.sqrt(speedRatioProduct));
           }
       
       dialData.labelsSecondary[18][i] = "-";

       if (i < 8) {
           double speedRatio = chartAnalysis.getSpeedRatio(i-1);
           if (ST.matrixOne == null) {
               chartAnalysis.computeSignRow(i-1);
               }
           if (ST.matrixOne[i-1][0] == 0.0) {
               ST.matrixOne[i-1][0] = chartAnalysis.computeSignRow(i-1)[0];
               }
    	   // Uses the same two inputs as row 17, each taken from 60. For example, speedRatio 45
    	   // and entry 20 give sqrt(15*40) = 24.495.
    	   double inverseSpeedProduct = (60.0-speedRatio) * (60.0-ST.matrixOne[i-1][0]);
           dialData.labelsSecondary[18][i] = String.format(Locale.US,"%2.3f", Math.sqrt(inverseSpeedProduct));
           }
           
       dialData.labelsSecondary[19][i] = getResources().getStringArray(R.array.planetNames)[calculator.getLordIndex(result.planetLongitudes[i-1], 0)];
       dialData.labelsSecondary[20][i] = getResources().getStringArray(R.array.planetNames)[calculator.getLordIndex(result.planetLongitudes[i-1], 1)];
       dialData.labelsSecondary[21][i] = getResources().getStringArray(R.array.planetNames)[calculator.getLordIndex(result.planetLongitudes[i-1], 2)];
       int planetSign = (int)(result.planetLongitudes[i-1]/30);
       int ascendantSign = (int)(result.ascendant/30);
       // i-1 is at most 8 here, so the condition always holds and the -1 branch is not taken. For
       // example, factor 3, planet sign 2 and ascendant sign 4 pass 3*((2+1+4)*2) = 42 to
       // wrapIndex with 27.
       int propertiesIndex = (i-1 < 9)
                           ? ChartCalculator.wrapIndex(boardLayout.planetFactors[i-1] * ((planetSign+1+ascendantSign)*2), 27)
                           : -1;
       dialData.labelsSecondary[22][i] = getResources().getStringArray(R.array.propertiesChartNames)[propertiesIndex];

       }

  dialData.iconColors        = new int[] {(int)getResources().getDimension(R.dimen.tabLayoutTextSize)};
  dialData.selectedIndex     = R.id.planetaryData;
  dialData.selectedSubIndex  = R.id.PlanetData;
  
  // buildTable returns the view to show, and it replaces the field.
  view = calculator.buildTable(view, dialData);

  // This is the view buildTable returned, which onCreateView hands to the framework.
  return view;
  } //buildChart

} //class
