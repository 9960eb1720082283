/*
 * Shows the tarabalam for one transit moment against a natal chart. refresh reads the natal and
 * transit date, time, place, timezone and dst from the fragment arguments. A saved chart file's
 * Julian day can override the natal date and time. It then computes planets for both moments and
 * turns the two moon nakshatra indices into one entry of the tarabalams array, shown in
 * tarabalamText. onCreateView must inflate rootView before calling refresh, which looks the text
 * view up in it, and onResume repeats the whole computation.
 */
package app.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.astro.ChartCalculator;
import app.astro.time.JulianDate;

import com.tellato.brahmaved.R;

public class ChartFragment3 extends Fragment {

    public ChartCalculator jniChartIns;
    public BoardLayout chartSettings;
    public BirthData2 natal;
    public BirthData2 transit;
    public TextView tarabalamText;

    /**
     * Rebuilds every field from the arguments on each call, so nothing carries over between calls;
     * the view it returns is always the current rootView.
     */
    public final View refresh() {
        jniChartIns = new ChartCalculator(getContext());
        chartSettings = new BoardLayout(getContext());
        natal = new BirthData2();
        // getArguments() must be non-null; an absent key yields 0, 0.0 or null from the Bundle
        // defaults, so missing values silently become zeros rather than an error.
        natal.day = getArguments().getInt("day");
        natal.month = getArguments().getInt("month");
        natal.year = getArguments().getInt("year");
        natal.hour = getArguments().getInt("hour");
        natal.minute = getArguments().getInt("minute");
        natal.second = getArguments().getInt("second");
        natal.longitude = getArguments().getDouble("placeLongitude");
        natal.latitude = getArguments().getDouble("placeLatitude");
        natal.timezone = getArguments().getDouble("timezone");
        natal.dst = getArguments().getDouble("dst");
        natal.fileName = getArguments().getString("filename");

        transit = new BirthData2();
        transit.day = getArguments().getInt("transit_day");
        transit.month = getArguments().getInt("transit_month");
        transit.year = getArguments().getInt("transit_year");
        transit.hour = getArguments().getInt("transit_hour");
        transit.minute = getArguments().getInt("transit_minute");
        transit.second = getArguments().getInt("transit_second");
        transit.longitude = getArguments().getDouble("transit_placeLongitude");
        transit.latitude = getArguments().getDouble("transit_placeLatitude");
        transit.timezone = getArguments().getDouble("transit_timezone");
        transit.dst = getArguments().getDouble("transit_dst");

		// A null or empty filename both give julianDay 0, which the greater-than-1 test below
		// treats as no saved chart, keeping the date and time taken from the arguments.
		if(natal.fileName != null) {
			if(!natal.fileName.isEmpty()) {
				natal.julianDay = jniChartIns.loadJulianDay(natal.fileName);
			} else {
				natal.julianDay = 0;
			}
		} else {
			natal.julianDay = 0;
		}


		if (natal.julianDay > 1) {
            JulianDate temp = new JulianDate();
            temp.setJulianDay(natal.julianDay);
			natal.day = temp.day;
            natal.month = temp.month;
            natal.year = temp.year;
            natal.hour = (int) temp.hour;
            // Splits the fractional hour by truncation: hour 14.25 gives hour 14, minutes 15.0,
            // minute 15 and second 0.
            double minutes = (temp.hour - ((double) natal.hour)) * 60.0d;
            natal.minute = (int) minutes;
            natal.second = (int) ((minutes - ((double) natal.minute)) * 60.0d);
        }
        // rootView is set by onCreateView before the first refresh, so this lookup finds the
        // inflated layout.
        tarabalamText = (TextView) rootView.findViewById(R.id.tarabalamText);
        tarabalamText.setVisibility(View.VISIBLE);
        ChartCalculator dd = new ChartCalculator(getContext(), natal.day, natal.month, natal.year, natal.hour, natal.minute, natal.second, natal.longitude, natal.latitude, natal.timezone, natal.dst);
        dd.computePlanets();
        dd.computeEventTime();
        ChartCalculator dd2 = new ChartCalculator(getContext(), transit.day, transit.month, transit.year, transit.hour, transit.minute, transit.second, transit.longitude, transit.latitude, transit.timezone, transit.dst);
        dd2.computePlanets();

        new JulianDate(transit.year, transit.month, transit.day, ((((double) transit.hour) + (((double) transit.minute) / 60.0d)) + (((double) transit.second) / 3600.0d)));

        final String[] transit_nakshatram = getResources().getStringArray(R.array.nakshatram);
        final String[] tarabalam = getResources().getStringArray(R.array.tarabalams);
        // index 1 of the computed positions is the moon
        int transitMoonNakshatram = jniChartIns.getNakshatraIndex(((ChartResult) dd2.result).planetLongitudes[1]);
        int transitMoonNakshatram_index = jniChartIns.getNakshatraIndex(((ChartResult) dd2.result).planetLongitudes[1]);
        int natalMoonNakshatram = jniChartIns.getNakshatraIndex(((ChartResult) dd.result).planetLongitudes[1]);
        // The difference of the transit and natal nakshatra indices, passed with 9 to wrapIndex,
        // gives the position in the tarabalams array used in the label below.
        int tara_ = jniChartIns.wrapIndex(transitMoonNakshatram - natalMoonNakshatram, 9);

        tarabalamText.setText("Tarabalam for " + transit_nakshatram[transitMoonNakshatram_index] + ": " + tarabalam[tara_]);
        return rootView;
    }

    /**
     * Inflated layout shared by onCreateView, which sets it, and refresh, which reads it.
     */
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        rootView = layoutinflater.inflate(R.layout.tarabalam, null);
        return refresh();
    }

	@Override
    public final void onResume() {
        super.onResume();
        // Recomputes on every resume; on first display refresh runs from both onCreateView and
        // here, and the view returned here is ignored.
        refresh();
    }
}
