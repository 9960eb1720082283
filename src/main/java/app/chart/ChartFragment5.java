/*
 * Builds the Vimshottari dasha table for one chart. Birth and transit values come from the
 * fragment arguments, and a Julian day saved under the chart's file name replaces the argument
 * date and time when present. The dasha start is a planet longitude chosen by the spinner, or, for
 * a horary chart with the spinner's second item, an entry from a fixed table picked by the horary
 * number. The periods are laid out by a schedule controller offset to the transit moment and
 * placed in the emptied wrapper layout. The whole computation runs when the view is created and
 * again on every resume.
 */
package app.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import app.astro.ChartCalculator;
import app.astro.dasha.DashaCalculator;
import app.astro.time.JulianDate;

import com.tellato.brahmaved.R;

public class ChartFragment5 extends Fragment
{

    public View rootView;
    /**
     * Used here only to read the saved Julian day and the days-in-year setting.
     */
    public ChartCalculator calculator;
    public BoardLayout dataStore;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {

        calculator = new ChartCalculator(this.getContext());
        dataStore = new BoardLayout(this.getContext());
        rootView =  inflater.inflate(R.layout.fragment_dasha, null);

        return computeChart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Recomputing here rebuilds the table from the current arguments and saved file, replacing
        // the one shown; the returned view is the root already on screen.
        computeChart();
    }

    public final View computeChart()
    {
        BirthData2 birthData = new BirthData2();
        // Bundle getters return 0, 0.0 or null for a missing key, so absent values quietly become
        // zero rather than failing.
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
        birthData.fileName = getArguments().getString("filename");

        // The transit moment only sets the schedule's offset and is handed to the spinner
        // listener.
        int transitDay = getArguments().getInt("transit_day");
        int transitMonth = getArguments().getInt("transit_month");
        int transitYear = getArguments().getInt("transit_year");
        int transitHour = getArguments().getInt("transit_hour");
        int transitMinute = getArguments().getInt("transit_minute");
        int transitSecond = getArguments().getInt("transit_second");

        getArguments().getDouble("transit_placeLongitude");
        getArguments().getDouble("transit_placeLatitude");
        getArguments().getDouble("transit_timezone");
        getArguments().getDouble("transit_dst");

        // An unsaved chart has no file to read, so its saved Julian day is forced to zero.
        if(birthData.fileName != null && !birthData.fileName.isEmpty())
        {
            birthData.julianDay = calculator.loadJulianDay(birthData.fileName);
        }
        else
        {
            birthData.julianDay = 0.0d;
        }

        // Any saved Julian day above 1 overrides the date and time from the arguments; place, zone
        // and DST still come from the arguments.
        if (birthData.julianDay > 1)
        {
            JulianDate julianDate = new JulianDate();
            julianDate.setJulianDay(birthData.julianDay);

            birthData.day = julianDate.day;
            birthData.month = julianDate.month;
            birthData.year = julianDate.year;
            birthData.hour = (int) julianDate.hour;
            // The fractional hour is split by truncation: an hour value of 6.75 gives hour 6,
            // minute 45 and second 0.
            birthData.minute = (int) ((julianDate.hour - birthData.hour) * 60);
            birthData.second = (int) ((((julianDate.hour - birthData.hour) * 60) - birthData.minute) * 60);
        }

        //Compute birth chart
        ChartCalculator mJVChart = new ChartCalculator(this.getContext(), birthData.day, birthData.month, birthData.year, birthData.hour, birthData.minute, birthData.second, birthData.longitude, birthData.latitude, birthData.timezone, birthData.dst);
        mJVChart.computePlanets();
        mJVChart.computeEventTime();

        // Rebuilt from the possibly overridden fields with a decimal hour, so 10:30:00 gives 10.5;
        // its Julian day is the dasha start date.
        birthData.julianDate = new JulianDate(birthData.year, birthData.month, birthData.day, birthData.hour + ((double) birthData.minute / 60) + ((double) birthData.second / 3600));

        // Get dasha calculator object
        DashaCalculator jDashaCalculator = new DashaCalculator(this.getContext());

        // Maps spinner position 0 to longitude index 1 and position 1 to index 9, so the spinner
        // must not select past its second item.
        int[] planetIds = {1, 9};
        Spinner mSUParasara = (Spinner)  rootView.findViewById(R.id.spinnerDBody);
        AdapterView.OnItemSelectedListener spinnerListener = null;

        //Get moon longitude
        final ChartResult mPlanetPositions = (ChartResult) mJVChart.result;
        double idMoonLongitude;

        // Despite its name, this holds whichever longitude the spinner selects, and it is the
        // default dasha start.
        idMoonLongitude = mPlanetPositions.planetLongitudes[(planetIds[mSUParasara.getSelectedItemPosition()])];


        String[] vimshottariNames = new String[9];
        // Only the first nine names are copied; the resource array needs at least nine entries or
        // arraycopy throws.
        System.arraycopy(getResources().getStringArray(R.array.vimsottariNames), 0, vimshottariNames, 0, 9);


        double idStartingLongitude;

        // The fixed table is used only for a chart with a horary number and the spinner's second
        // item; every other case starts from the selected longitude.
        if(birthData.prashna != -1 && mSUParasara.getSelectedItemPosition() == 1)
        {
            double [] starBoundaries = { 0.0, 0.777777778, 3.0, 3.666666667, 4.777777778, 5.555555556, 7.555555556, 9.333333333, 11.44444445, 13.33333335, 15.55555556, 16.22222225, 17.33333335, 18.11111115, 20.11111115, 21.88888889, 24, 25.88888889, 26.66666667, 27.33333335, 28.44444445, 29.22222225, 30, 31.22222225, 33.00000000, 35.11111115, 37.00000001, 37.77777778, 40.00000000, 41.11111115, 41.88888889, 43.88888889, 45.66666667, 47.77777778, 49.66666667, 50.44444445, 52.66666667, 53.33333335, 54.11111115, 56.11111115, 57.88888889, 60.00000000, 61.88888889, 62.66666667, 64.88888889, 65.55555556, 66.66666667, 68.66666667, 70.44444445, 72.55555556, 74.44444445, 75.22222225, 77.44444445, 78.11111115, 79.22222225, 80, 81.77777778, 83.88888889, 85.77777778, 86.55555556, 88.7778, 89.44444445, 90, 90.55555556, 91.33333335, 93.33333335, 95.44444445, 97.33333335, 98.11111115, 100.3333335, 101, 102.1111115, 102.8888889, 104.8888889, 106.6666667, 108.5558335, 109.3333335, 111.5555556, 112.2222225, 113.3333335, 114.1111115, 116.1111115, 117.8888889, 120, 120.7777778, 123, 123.6666667, 124.7777778, 125.5555556, 127.5555556, 129.3333335, 131.4444445, 133.3333335, 135.5555556, 136.2222225, 137.3333335, 138.1111115, 140.1111115, 141.8888889, 144, 145.8888889, 146.6666667, 147.3333335, 148.4444445, 149.2222225, 150, 151.2222225, 153, 155.1111115, 157, 157.7777778, 160, 161.1111115, 161.8888889, 163.8888889, 165.6666667, 167.7777778, 169.6666667, 170.4444445, 172.6666667, 173.3333335, 174.1111115, 176.1111115, 177.8888889, 180, 181.8888889, 182.6666667, 184.8888889, 185.5555556, 186.6666667, 188.6666667, 190.4444445, 192.5555556, 194.4444445, 195.2222225, 197.4444445, 198.1111115, 199.2222225, 200, 201.7777778, 203.8888889, 205.7777778, 206.5555556, 208.7777778, 209.4444445, 210, 210.5555556, 211.3333335, 213.3333335, 215.4444445, 217.3333335, 218.1111115, 220.3333335, 221, 222.1111115, 222.8888889, 224.8888889, 226.6666667, 228.5555556, 229.3333335, 231.5555556, 232.2222225, 233.3333335, 234.1111115, 236.1111115, 237.8888889, 240, 240.7777778, 243, 243.6666667, 244.7777778, 245.8888889, 247.5555556, 249.3333335, 251.4444445, 253.3333335, 255.5555556, 256.2222225, 257.3333335, 258.1111115, 260.1111115, 261.8888889, 264, 265.8888889, 266.6666667, 267.3333335, 268.4444445, 269.2222225, 270, 271.2222225, 273, 275.1111115, 277, 277.7777778, 280, 281.1111115, 281.8888889, 283.8888889, 285.6666667, 287.7777778, 289.6666667, 290.7777778, 292.6666667, 293.3333335, 294.1111115, 296.1111115, 297.8888889, 300, 301.8888889, 302.6666667, 304.8888889, 305.5555556, 306.6722225, 308.6666667, 310.4444445, 312.5555556, 314.4444445, 315.2222225, 317.4444445, 318.1111115, 319.2222225, 320, 321.7777778, 323.8888889, 325.7777778, 326.5555556, 328.7777778, 329.4444445, 330, 330.5555556, 331.3333335, 333.3333335, 335.4444445, 337.3333335, 338.1111115, 340.3333335, 341, 342.1111115, 342.8888889, 344.8888889, 346.6666667, 348.5555556, 349.3333335, 351.5555556, 352.2222225, 353.3333335, 354.1111115, 356.1111115, 357.8888889};
            // The horary number is 1-based, so number 1 reads the first entry; a number outside
            // the table's range throws.
            idStartingLongitude = starBoundaries[birthData.prashna - 1];
        }
        else
        {
            idStartingLongitude = idMoonLongitude;
        }

        // Compute and draw Vimshottari dasha
        DashaPeriod [] vimshottariTable =
        jDashaCalculator.computeDashas
                (
                 5,                                    // Vimshottari
                 calculator.getFloatSetting("daysInYear"),  // Days in year
                 idStartingLongitude,              // Starting body longitude.
                 ((JulianDate) birthData.julianDate).julianDay,    // Birth date
                 vimshottariNames                  // Period names
                );


        //Prepare the dasha schedule module
        ScheduleController dashaScheduler = new ScheduleController(this.getContext());

        //This is used for transit also
        JulianDate transitEventTime = new JulianDate(transitYear, transitMonth, transitDay, transitHour + ((double) transitMinute / 60) + ((double) transitSecond / 3600));
        // The transit moment's Julian day becomes the schedule's offset, and the same JulianDate
        // is passed to the spinner listener.
        dashaScheduler.offset = transitEventTime.julianDay; // Offset for transit

        // Created anew on each compute from this fragment, the record, the chart and the transit
        // time, replacing the listener set by the previous compute.
        spinnerListener = new SpinnerSelectionListener(this, birthData, mJVChart, transitEventTime);

        // Set onItemSelected Listener for Spinner
        mSUParasara.setOnItemSelectedListener(spinnerListener);

        LinearLayout dashaLayout = (LinearLayout) rootView.findViewById(R.id.llChartWrap);
        // Clearing first keeps a resume from stacking a second table under the first.
        dashaLayout.removeAllViews();
        dashaLayout.addView(dashaScheduler.buildView(vimshottariTable));

        // The same root view is returned on every call; onCreateView hands it to the host.
        return rootView;
    }
}
