/*
 * Rebuilds the dasha schedule in ChartFragment5 whenever a spinner item is chosen. onItemSelected
 * picks a starting longitude, either a body longitude from the chart result or an entry from a
 * fixed division table when a prashna number is set and the second item is chosen. It passes that
 * longitude and the birth Julian day to DashaCalculator.computeDashas. The resulting periods go to
 * a ScheduleController, whose view replaces the contents of one layout in the fragment's root
 * view.
 */
package app.chart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import app.astro.ChartCalculator;
import app.astro.dasha.DashaCalculator;
import app.astro.time.JulianDate;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * Despite its name, this date supplies the schedule's offset and is separate from the birth
     * date held in state.
     */
    public final JulianDate settings;
    public final BirthData2 state;
    public final ChartFragment5 host;
    public final ChartCalculator chartOwner;

    public SpinnerSelectionListener(ChartFragment5 chartFragment5, BirthData2 birthInfo, ChartCalculator chartViewer, JulianDate julianDate) {
        this.host = chartFragment5;
        this.state = birthInfo;
        this.chartOwner = chartViewer;
        this.settings = julianDate;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long id) {
        DashaPeriod[] periods;
        ChartFragment5 chartFragment5 = this.host;
        // A fresh DashaCalculator is made from the fragment's context on every selection.
        DashaCalculator dashaCalculator = new DashaCalculator(chartFragment5.getContext());
        BirthData2 birthInfo = this.state;
        // The stored longitude path runs when prashna is -1 or the second item is not
        // selected.
        if (birthInfo.prashna == -1 || i != 1) {
            // The spinner position maps to a longitude index in the chart result: item 0 reads
            // index 1 and item 1 reads index 9, and only positions 0 and 1 have an entry.
            int[] positionIndices = {1, 9};
            // The chart owner's result must already be a ChartResult when a selection fires,
            // because it is cast here.
            periods = dashaCalculator.computeDashas(5, chartFragment5.calculator.getFloatSetting("daysInYear"), ((ChartResult) this.chartOwner.result).planetLongitudes[positionIndices[i]], ((JulianDate) birthInfo.julianDate).julianDay, chartFragment5.getResources().getStringArray(2130903151));
        } else {
            float daysInYear = chartFragment5.calculator.getFloatSetting("daysInYear");
            // prashna is 1-based here, so 1 picks 0.0. A value of 0 or one past the table's
            // end throws.
            int division = birthInfo.prashna - 1;
            // Start longitudes ascend from 0 toward 360 and are indexed by division. For example,
            // prashna 3 gives division 2 and passes 3.0 where the other branch passes a chart
            // longitude.
            double[] divisionStarts = {0.0d, 0.777777778d, 3.0d, 3.666666667d, 4.777777778d, 5.555555556d, 7.555555556d, 9.333333333d, 11.44444445d, 13.33333335d, 15.55555556d, 16.22222225d, 17.33333335d, 18.11111115d, 20.11111115d, 21.88888889d, 24.0d, 25.88888889d, 26.66666667d, 27.33333335d, 28.44444445d, 29.22222225d, 30.0d, 31.22222225d, 33.0d, 35.11111115d, 37.00000001d, 37.77777778d, 40.0d, 41.11111115d, 41.88888889d, 43.88888889d, 45.66666667d, 47.77777778d, 49.66666667d, 50.44444445d, 52.66666667d, 53.33333335d, 54.11111115d, 56.11111115d, 57.88888889d, 60.0d, 61.88888889d, 62.66666667d, 64.88888889d, 65.55555556d, 66.66666667d, 68.66666667d, 70.44444445d, 72.55555556d, 74.44444445d, 75.22222225d, 77.44444445d, 78.11111115d, 79.22222225d, 80.0d, 81.77777778d, 83.88888889d, 85.77777778d, 86.55555556d, 88.7778d, 89.44444445d, 90.0d, 90.55555556d, 91.33333335d, 93.33333335d, 95.44444445d, 97.33333335d, 98.11111115d, 100.3333335d, 101.0d, 102.1111115d, 102.8888889d, 104.8888889d, 106.6666667d, 108.5558335d, 109.3333335d, 111.5555556d, 112.2222225d, 113.3333335d, 114.1111115d, 116.1111115d, 117.8888889d, 120.0d, 120.7777778d, 123.0d, 123.6666667d, 124.7777778d, 125.5555556d, 127.5555556d, 129.3333335d, 131.4444445d, 133.3333335d, 135.5555556d, 136.2222225d, 137.3333335d, 138.1111115d, 140.1111115d, 141.8888889d, 144.0d, 145.8888889d, 146.6666667d, 147.3333335d, 148.4444445d, 149.2222225d, 150.0d, 151.2222225d, 153.0d, 155.1111115d, 157.0d, 157.7777778d, 160.0d, 161.1111115d, 161.8888889d, 163.8888889d, 165.6666667d, 167.7777778d, 169.6666667d, 170.4444445d, 172.6666667d, 173.3333335d, 174.1111115d, 176.1111115d, 177.8888889d, 180.0d, 181.8888889d, 182.6666667d, 184.8888889d, 185.5555556d, 186.6666667d, 188.6666667d, 190.4444445d, 192.5555556d, 194.4444445d, 195.2222225d, 197.4444445d, 198.1111115d, 199.2222225d, 200.0d, 201.7777778d, 203.8888889d, 205.7777778d, 206.5555556d, 208.7777778d, 209.4444445d, 210.0d, 210.5555556d, 211.3333335d, 213.3333335d, 215.4444445d, 217.3333335d, 218.1111115d, 220.3333335d, 221.0d, 222.1111115d, 222.8888889d, 224.8888889d, 226.6666667d, 228.5555556d, 229.3333335d, 231.5555556d, 232.2222225d, 233.3333335d, 234.1111115d, 236.1111115d, 237.8888889d, 240.0d, 240.7777778d, 243.0d, 243.6666667d, 244.7777778d, 245.8888889d, 247.5555556d, 249.3333335d, 251.4444445d, 253.3333335d, 255.5555556d, 256.2222225d, 257.3333335d, 258.1111115d, 260.1111115d, 261.8888889d, 264.0d, 265.8888889d, 266.6666667d, 267.3333335d, 268.4444445d, 269.2222225d, 270.0d, 271.2222225d, 273.0d, 275.1111115d, 277.0d, 277.7777778d, 280.0d, 281.1111115d, 281.8888889d, 283.8888889d, 285.6666667d, 287.7777778d, 289.6666667d, 290.7777778d, 292.6666667d, 293.3333335d, 294.1111115d, 296.1111115d, 297.8888889d, 300.0d, 301.8888889d, 302.6666667d, 304.8888889d, 305.5555556d, 306.6722225d, 308.6666667d, 310.4444445d, 312.5555556d, 314.4444445d, 315.2222225d, 317.4444445d, 318.1111115d, 319.2222225d, 320.0d, 321.7777778d, 323.8888889d, 325.7777778d, 326.5555556d, 328.7777778d, 329.4444445d, 330.0d, 330.5555556d, 331.3333335d, 333.3333335d, 335.4444445d, 337.3333335d, 338.1111115d, 340.3333335d, 341.0d, 342.1111115d, 342.8888889d, 344.8888889d, 346.6666667d, 348.5555556d, 349.3333335d, 351.5555556d, 352.2222225d, 353.3333335d, 354.1111115d, 356.1111115d, 357.8888889d};
            JulianDate birthDate = (JulianDate) birthInfo.julianDate;
            double julianDay = birthDate.julianDay;
            // Apart from that longitude, this call takes the same arguments as the
            // stored-longitude path.
            periods = dashaCalculator.computeDashas(5, daysInYear, divisionStarts[division], julianDay, chartFragment5.getResources().getStringArray(2130903151));
        }
        ScheduleController theme = new ScheduleController(chartFragment5.getContext());
        // The offset is set before buildView, which receives only the periods.
        theme.offset = this.settings.julianDay;
        ViewGroup linearLayout = (LinearLayout) chartFragment5.rootView.findViewById(2131297956);
        // Old content is cleared first, so each selection replaces the schedule instead of
        // stacking a new one below it.
        linearLayout.removeAllViews();
        View scheduleView = theme.buildView(periods);
        linearLayout.addView(scheduleView);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
