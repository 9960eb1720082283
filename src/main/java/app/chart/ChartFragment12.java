/*
 * Reads a birth moment and place from the fragment arguments, turns the clock time into a Julian
 * date, and returns the detail view that ChartCalculator builds from them.
 */
package app.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.astro.time.JulianDate;
import app.astro.ChartCalculator;

public class ChartFragment12 extends Fragment{
	@Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// getArguments() must be set before this runs; a key that is absent reads as 0 or 0.0 from
		// the Bundle.
		int day = getArguments().getInt("day");
		int month= getArguments().getInt("month");
		int year= getArguments().getInt("year");
		int hours= getArguments().getInt("hour");
		int minutes = getArguments().getInt("minute");
		int seconds= getArguments().getInt("second");
		double placeLong= getArguments().getDouble("placeLongitude");
		double placeLat= getArguments().getDouble("placeLatitude");
		double tz=getArguments().getDouble("timezone");
		double dst=getArguments().getDouble("dst");
		
		// The hour is passed as a fraction, so 14:30:36 gives 14 + 30/60.0 + 36/3600.0 = 14.51.
		JulianDate start=new JulianDate(year, month, day, hours+minutes/60.0+seconds/3600.0);
		
		ChartCalculator cv=new ChartCalculator(this.getContext(), 
				start,
				placeLong, placeLat, tz, dst);
		

		View layout = cv.createDetailView();
		return layout;
  		
   } 
	
}
