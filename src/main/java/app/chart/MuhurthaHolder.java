/*
 * Shows a muhurtha comparison for one chart: a fragment reads a birth moment and a transit moment
 * from its arguments, fills in a remembered place from the chart store or from the default place,
 * and builds two tables of dasha and transit significators. onCreateView copies the arguments into
 * two BirthData2 records, inflates the layout, then runs loadChartData followed by populateViews.
 * onResume runs the same pair again, so both must tolerate repeat calls on the same views.
 * populateViews builds chart results for both moments, finds the running dasha periods at the
 * transit moment, and hands label grids to ChartCalculator.buildTable, whose returned view
 * replaces rootView. onClick reads the date and time buttons back as text to open pickers, or
 * writes the chart fields into a bundle for saving.
 */
package app.chart;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.Locale;

import com.tellato.brahmaved.R;
import app.astro.ChartCalculator;
import app.astro.ChartCalculator;
import app.astro.dasha.DashaCalculator;
import app.astro.time.JulianDate;
import app.chart.TimeSetListener;
import app.util.StringUtils;

/**
 * Fragment that keeps all of its state in public fields and is itself the click listener for the
 * date, time, save and edit views registered in loadChartData.
 */
public class MuhurthaHolder extends Fragment implements View.OnClickListener
{
	/**
	 * Built in onCreateView from the context alone and used for settings, lord lookups,
	 * formatting, saving and table building; populateViews builds separate ChartCalculator
	 * instances for each moment.
	 */
	public ChartCalculator calculator;
	/**
	 * Chart being shown, filled from the arguments in onCreateView and then overwritten by
	 * loadChartData with the stored place and, when a stored Julian day exists, the stored date
	 * and time.
	 */
	public BirthData2 chartData;
	/**
	 * Inflated layout; populateViews reassigns it to whatever buildTable returns, so every later
	 * findViewById runs on that returned view.
	 */
	public View rootView;
	/**
	 * Shows the chart date as zero-padded day-month-year; onClick splits this text on "-" and
	 * parses positions 0, 1 and 2, so populateViews must keep writing it in that order.
	 */
	public Button dateView;
	/**
	 * Transit date button, found in onCreateView before the first populateViews call, which labels
	 * it from transitData.
	 */
	public Button dateButton;
	/**
	 * Second moment, read from the transit_ argument keys; its Julian day is the instant at which
	 * dasha periods are looked up and from which link times are formatted.
	 */
	public BirthData2 transitData;
	/**
	 * Shows hour:minute:second padded to two digits; onClick splits it on ":" and parses the three
	 * parts.
	 */
	public Button timeView;
	/**
	 * Transit time button, labelled from transitData by populateViews.
	 */
	public Button timeButton;
	/**
	 * Read from the arguments and passed to computeSignificatorNotes and rotateArray, so the cusp
	 * indices read in populateViews are taken after this rotation.
	 */
	public int rotation;

	/**
	 * Resolves the chart's stored Julian day and remembered place, then binds the click views.
	 * Each place value comes from the stored record key by key, falling back to the default place;
	 * the whole default place is used when there is no file name or no record. Must run after
	 * onCreateView has set calculator, chartData and rootView.
	 */
	public final void loadChartData()
	{
        // True means every rp field below is copied from the default place instead of the stored
        // record.
        boolean defaultPlace;
        // Read once up front because both the no-record path and readDouble's per-key fallback use
        // it.
        ContentValues values = calculator.getDefaultPlace();
        // A null or empty file name means there is no stored chart to read.
        if(chartData.fileName==null || chartData.fileName.isEmpty())
		{
			defaultPlace = true;
            // A Julian day of 0 fails the check further down, so the date and time from the
            // arguments are kept.
            chartData.julianDay = 0.0;
            chartData.rp = 0.0;
		}
		else
		{
			// Stored details for this chart; a null result sends the place back to the defaults
			// below.
			ContentValues record = calculator.readDetails(chartData.fileName);
			// Loaded whether or not the details record exists, so a file with a stored day but no
			// details still takes its date and time from the store.
			chartData.julianDay = calculator.loadJulianDay(chartData.fileName);
            if(record==null)
			{
                defaultPlace = true;
                // No record means no stored RP value either, so it is reset to 0.0.
                chartData.rp = 0.0;
            }
			else
			{
				// Record found, so the rp fields are filled here and the default block below is
				// skipped.
				defaultPlace = false;
				// Read without fallback; ContentValues.getAsDouble returns null for a missing key,
				// and unboxing that into the double field throws NullPointerException.
				chartData.rp = record.getAsDouble("RP");
                // Each place field prefers the rp-prefixed key in the record and otherwise takes
                // the plain key from the default place, through readDouble.
                chartData.rpLongitude = readDouble(record,values,"rplongitude","longitude");
				chartData.rpLatitude = readDouble(record,values,"rplatitude","latitude");
				// The fallback key "gmt" takes readDouble's special path with -1.0 passed as the
				// default.
				chartData.rpTimezone = readDouble(record,values,"rptimezone","gmt");
				chartData.rpDst = readDouble(record,values,"rpdst","dst");
			}
		}
        // Copies the default place wholesale; only the timezone is read with a -1.0 default, the
        // other three go through getAsDouble directly.
        if(defaultPlace)
		{
			chartData.rpLongitude = values.getAsDouble("longitude");
			chartData.rpLatitude = values.getAsDouble("latitude");
			// Same -1.0 default that readDouble uses for "gmt", so both routes read the timezone
			// the same way.
			chartData.rpTimezone = StringUtils.getDoubleOrDefault(values,"gmt",-1.0);
			chartData.rpDst = values.getAsDouble("dst");
		}
		// Views are looked up again on every call, from both onCreateView and onResume;
		// setOnClickListener replaces any earlier listener, so repeated calls do not stack
		// handlers.
		dateView = rootView.findViewById(R.id.dateView);
		timeView = rootView.findViewById(R.id.timeView);
		dateView.setOnClickListener(this);
		timeView.setOnClickListener(this);
		// Save and edit clicks reach onClick as well; its switch has cases for the date view, the
		// time view and the save button.
		rootView.findViewById(R.id.saveButton).setOnClickListener(this);
		rootView.findViewById(R.id.edit).setOnClickListener(this);
		// A Julian day above 1 is treated as a stored moment; the 0.0 set for charts without a
		// file or without a stored day leaves the argument date and time in place.
		if(chartData.julianDay>1) {
			JulianDate julian = new JulianDate();
			// JulianDate converts the stored day number back into calendar fields, which replace
			// the argument date.
			julian.setJulianDay(chartData.julianDay);
			chartData.day = julian.day;
			chartData.month = julian.month;
			chartData.year = julian.year;
			// Splits the fractional hour by truncating at each step: 10.7525 gives hour 10, then
			// 0.7525 × 60 = 45.15 gives minute 45, then 0.15 × 60 = 9.0 gives second 9. A product
			// landing a hair below a whole number drops to the lower value.
			double t = julian.hour;
			int hour = (int) t;
			t = (t - hour) * 60.0;
			int minute = (int) t;
			t = (t - minute) * 60.0;
			int second = (int) t;
			chartData.hour = hour;
			chartData.minute = minute;
			chartData.second = second;
		}
	}

	/**
	 * Maps a planet name back to its position among the first nine entries of planet_names, so
	 * dasha period names can index the significator and short-name arrays. Returns -1 when nothing
	 * matches, and a null name throws NullPointerException at name.equals.
	 */
	public final int indexOfName(String name)
	{
		int index = -1;
		// Only indices 0 to 8 are compared; a match further along the array is not found. The
		// array is fetched from resources again on each pass.
		for(int i=0;i<9;i++)
		{
			if(name.equals(getResources().getStringArray(R.array.planet_names)[i]))
			{
				index = i;
				// Stops at the first match, so a name repeated in the array yields its lower
				// index.
				break;
			}
		}
		return index;
	}

	/**
	 * Returns a lord index for an ecliptic longitude: it picks one of four degree tables from the
	 * sign number, then looks up the degree within the sign. part 0 returns the entry's subLord
	 * field and any other value its subSubLord field. Signs 0, 4 and 8 use table, 1, 5 and 9 use
	 * table2, 2, 6 and 10 use table3, and every other sign number uses table4. For example, 125.5
	 * gives (int)(125.5 / 30) = 4 and so table, while 95.0 gives 3 and so table4.
	 */
	public final int lordOfDegree(double longitude, int part) {
		// Each SubLordEntry holds two lord indices followed by an upper degree bound within the
		// 30-degree sign. The bounds rise through the table and the last one is 30.0. All four
		// tables are rebuilt on every call. The row is chosen by whatever ArrayLookup.findIndex
		// returns for the in-sign degree, so entries must stay in ascending order of bound when
		// edited.
		SubLordEntry[] table = {
				new SubLordEntry(8, 8, 0.04537037),
				new SubLordEntry(8, 5, 0.175),
				new SubLordEntry(8, 0, 0.213888889),
				new SubLordEntry(8, 1, 0.278703704),
				new SubLordEntry(8, 2, 0.324074074),
				new SubLordEntry(8, 7, 0.440740741),
				new SubLordEntry(8, 4, 0.544444444),
				new SubLordEntry(8, 6, 0.667592593),
				new SubLordEntry(8, 3, 0.777777778),
				new SubLordEntry(5, 5, 1.148148148),
				new SubLordEntry(5, 0, 1.259259259),
				new SubLordEntry(5, 1, 1.444444444),
				new SubLordEntry(5, 2, 1.574074074),
				new SubLordEntry(5, 7, 1.907407407),
				new SubLordEntry(5, 4, 2.203703704),
				new SubLordEntry(5, 6, 2.555555556),
				new SubLordEntry(5, 3, 2.87037037),
				new SubLordEntry(5, 8, 3.0),
				new SubLordEntry(0, 0, 3.033333333),
				new SubLordEntry(0, 1, 3.088888889),
				new SubLordEntry(0, 2, 3.127777778),
				new SubLordEntry(0, 7, 3.227777778),
				new SubLordEntry(0, 4, 3.316666667),
				new SubLordEntry(0, 6, 3.422222222),
				new SubLordEntry(0, 3, 3.516666667),
				new SubLordEntry(0, 8, 3.555555556),
				new SubLordEntry(0, 5, 3.666666667),
				new SubLordEntry(1, 1, 3.759259259),
				new SubLordEntry(1, 2, 3.824074074),
				new SubLordEntry(1, 7, 3.990740741),
				new SubLordEntry(1, 4, 4.138888889),
				new SubLordEntry(1, 6, 4.314814815),
				new SubLordEntry(1, 3, 4.472222222),
				new SubLordEntry(1, 8, 4.537037037),
				new SubLordEntry(1, 5, 4.722222222),
				new SubLordEntry(1, 0, 4.777777778),
				new SubLordEntry(2, 2, 4.823148148),
				new SubLordEntry(2, 7, 4.939814815),
				new SubLordEntry(2, 4, 5.043518519),
				new SubLordEntry(2, 6, 5.166666667),
				new SubLordEntry(2, 3, 5.276851852),
				new SubLordEntry(2, 8, 5.322222222),
				new SubLordEntry(2, 5, 5.451851852),
				new SubLordEntry(2, 0, 5.490740741),
				new SubLordEntry(2, 1, 5.555555556),
				new SubLordEntry(7, 7, 5.855555556),
				new SubLordEntry(7, 4, 6.122222222),
				new SubLordEntry(7, 6, 6.438888889),
				new SubLordEntry(7, 3, 6.722222222),
				new SubLordEntry(7, 8, 6.838888889),
				new SubLordEntry(7, 5, 7.172222222),
				new SubLordEntry(7, 0, 7.272222222),
				new SubLordEntry(7, 1, 7.438888889),
				new SubLordEntry(7, 2, 7.555555556),
				new SubLordEntry(4, 4, 7.792592593),
				new SubLordEntry(4, 6, 8.074074074),
				new SubLordEntry(4, 3, 8.325925926),
				new SubLordEntry(4, 8, 8.42962963),
				new SubLordEntry(4, 5, 8.725925926),
				new SubLordEntry(4, 0, 8.814814815),
				new SubLordEntry(4, 1, 8.962962963),
				new SubLordEntry(4, 2, 9.066666667),
				new SubLordEntry(4, 7, 9.333333333),
				new SubLordEntry(6, 6, 9.667592593),
				new SubLordEntry(6, 3, 9.966666667),
				new SubLordEntry(6, 8, 10.08981481),
				new SubLordEntry(6, 5, 10.44166667),
				new SubLordEntry(6, 0, 10.54722222),
				new SubLordEntry(6, 1, 10.72314815),
				new SubLordEntry(6, 2, 10.8462963),
				new SubLordEntry(6, 7, 11.16296296),
				new SubLordEntry(6, 4, 11.44444444),
				new SubLordEntry(3, 3, 11.71203704),
				new SubLordEntry(3, 8, 11.82222222),
				new SubLordEntry(3, 5, 12.13703704),
				new SubLordEntry(3, 0, 12.23148148),
				new SubLordEntry(3, 1, 12.38888889),
				new SubLordEntry(3, 2, 12.49907407),
				new SubLordEntry(3, 7, 12.78240741),
				new SubLordEntry(3, 4, 13.03425926),
				new SubLordEntry(3, 6, 13.33333333),
				new SubLordEntry(5, 5, 13.7037037),
				new SubLordEntry(5, 0, 13.81481481),
				new SubLordEntry(5, 1, 14.0),
				new SubLordEntry(5, 2, 14.12962963),
				new SubLordEntry(5, 7, 14.46296296),
				new SubLordEntry(5, 4, 14.75925926),
				new SubLordEntry(5, 6, 15.11111111),
				new SubLordEntry(5, 3, 15.42592593),
				new SubLordEntry(5, 8, 15.55555556),
				new SubLordEntry(0, 0, 15.58888889),
				new SubLordEntry(0, 1, 15.64444444),
				new SubLordEntry(0, 2, 15.68333333),
				new SubLordEntry(0, 7, 15.78333333),
				new SubLordEntry(0, 4, 15.87222222),
				new SubLordEntry(0, 6, 15.97777778),
				new SubLordEntry(0, 3, 16.07222222),
				new SubLordEntry(0, 8, 16.11111111),
				new SubLordEntry(0, 5, 16.22222222),
				new SubLordEntry(1, 1, 16.31481481),
				new SubLordEntry(1, 2, 16.37962963),
				new SubLordEntry(1, 7, 16.5462963),
				new SubLordEntry(1, 4, 16.69444444),
				new SubLordEntry(1, 6, 16.87037037),
				new SubLordEntry(1, 3, 17.02777778),
				new SubLordEntry(1, 8, 17.09259259),
				new SubLordEntry(1, 5, 17.27777778),
				new SubLordEntry(1, 0, 17.33333333),
				new SubLordEntry(2, 2, 17.3787037),
				new SubLordEntry(2, 7, 17.49537037),
				new SubLordEntry(2, 4, 17.59907407),
				new SubLordEntry(2, 6, 17.72222222),
				new SubLordEntry(2, 3, 17.83240741),
				new SubLordEntry(2, 8, 17.87777778),
				new SubLordEntry(2, 5, 18.00740741),
				new SubLordEntry(2, 0, 18.0462963),
				new SubLordEntry(2, 1, 18.11111111),
				new SubLordEntry(7, 7, 18.41111111),
				new SubLordEntry(7, 4, 18.67777778),
				new SubLordEntry(7, 6, 18.99444444),
				new SubLordEntry(7, 3, 19.27777778),
				new SubLordEntry(7, 8, 19.39444444),
				new SubLordEntry(7, 5, 19.72777778),
				new SubLordEntry(7, 0, 19.82777778),
				new SubLordEntry(7, 1, 19.99444444),
				new SubLordEntry(7, 2, 20.11111111),
				new SubLordEntry(4, 4, 20.34814815),
				new SubLordEntry(4, 6, 20.62962963),
				new SubLordEntry(4, 3, 20.88148148),
				new SubLordEntry(4, 8, 20.98518519),
				new SubLordEntry(4, 5, 21.28148148),
				new SubLordEntry(4, 0, 21.37037037),
				new SubLordEntry(4, 1, 21.51851852),
				new SubLordEntry(4, 2, 21.62222222),
				new SubLordEntry(4, 7, 21.88888889),
				new SubLordEntry(6, 6, 22.22314815),
				new SubLordEntry(6, 3, 22.52222222),
				new SubLordEntry(6, 8, 22.64537037),
				new SubLordEntry(6, 5, 22.99722222),
				new SubLordEntry(6, 0, 23.10277778),
				new SubLordEntry(6, 1, 23.2787037),
				new SubLordEntry(6, 2, 23.40185185),
				new SubLordEntry(6, 7, 23.71851852),
				new SubLordEntry(6, 4, 24.0),
				new SubLordEntry(3, 3, 24.26759259),
				new SubLordEntry(3, 8, 24.37777778),
				new SubLordEntry(3, 5, 24.69259259),
				new SubLordEntry(3, 0, 24.78703704),
				new SubLordEntry(3, 1, 24.94444444),
				new SubLordEntry(3, 2, 25.05462963),
				new SubLordEntry(3, 7, 25.33796296),
				new SubLordEntry(3, 4, 25.58981481),
				new SubLordEntry(3, 6, 25.88888889),
				new SubLordEntry(8, 8, 25.93425926),
				new SubLordEntry(8, 5, 26.06388889),
				new SubLordEntry(8, 0, 26.10277778),
				new SubLordEntry(8, 1, 26.16759259),
				new SubLordEntry(8, 2, 26.21296296),
				new SubLordEntry(8, 7, 26.32962963),
				new SubLordEntry(8, 4, 26.43333333),
				new SubLordEntry(8, 6, 26.55648148),
				new SubLordEntry(8, 3, 26.66666667),
				new SubLordEntry(0, 0, 26.7),
				new SubLordEntry(0, 1, 26.75555556),
				new SubLordEntry(0, 2, 26.79444444),
				new SubLordEntry(0, 7, 26.89444444),
				new SubLordEntry(0, 4, 26.98333333),
				new SubLordEntry(0, 6, 27.08888889),
				new SubLordEntry(0, 3, 27.18333333),
				new SubLordEntry(0, 8, 27.22222222),
				new SubLordEntry(0, 5, 27.33333333),
				new SubLordEntry(1, 1, 27.42592593),
				new SubLordEntry(1, 2, 27.49074074),
				new SubLordEntry(1, 7, 27.65740741),
				new SubLordEntry(1, 4, 27.80555556),
				new SubLordEntry(1, 6, 27.98148148),
				new SubLordEntry(1, 3, 28.13888889),
				new SubLordEntry(1, 8, 28.2037037),
				new SubLordEntry(1, 5, 28.38888889),
				new SubLordEntry(1, 0, 28.44444444),
				new SubLordEntry(2, 2, 28.48981481),
				new SubLordEntry(2, 7, 28.60648148),
				new SubLordEntry(2, 4, 28.71018519),
				new SubLordEntry(2, 6, 28.83333333),
				new SubLordEntry(2, 3, 28.94351852),
				new SubLordEntry(2, 8, 28.98888889),
				new SubLordEntry(2, 5, 29.11851852),
				new SubLordEntry(2, 0, 29.15740741),
				new SubLordEntry(2, 1, 29.22222222),
				new SubLordEntry(7, 7, 29.52222222),
				new SubLordEntry(7, 4, 29.78888889),
				new SubLordEntry(7, 6, 30.0)
		};
		// Table for signs 1, 5 and 9; same layout as the first table, starting from a different
		// lord, with bounds rising to 30.0.
		SubLordEntry[] table2 = {new SubLordEntry(7, 6, 0.105555556),
				new SubLordEntry(7, 3, 0.388888889),
				new SubLordEntry(7, 8, 0.505555556),
				new SubLordEntry(7, 5, 0.838888889),
				new SubLordEntry(7, 0, 0.938888889),
				new SubLordEntry(7, 1, 1.105555556),
				new SubLordEntry(7, 2, 1.222222222),
				new SubLordEntry(4, 4, 1.459259259),
				new SubLordEntry(4, 6, 1.740740741),
				new SubLordEntry(4, 3, 1.992592593),
				new SubLordEntry(4, 8, 2.096296296),
				new SubLordEntry(4, 5, 2.392592593),
				new SubLordEntry(4, 0, 2.481481481),
				new SubLordEntry(4, 1, 2.62962963),
				new SubLordEntry(4, 2, 2.733333333),
				new SubLordEntry(4, 7, 3.0),
				new SubLordEntry(6, 6, 3.334259259),
				new SubLordEntry(6, 3, 3.633333333),
				new SubLordEntry(6, 8, 3.756481481),
				new SubLordEntry(6, 5, 4.108333333),
				new SubLordEntry(6, 0, 4.213888889),
				new SubLordEntry(6, 1, 4.389814815),
				new SubLordEntry(6, 2, 4.512962963),
				new SubLordEntry(6, 7, 4.82962963),
				new SubLordEntry(6, 4, 5.111111111),
				new SubLordEntry(3, 3, 5.378703704),
				new SubLordEntry(3, 8, 5.488888889),
				new SubLordEntry(3, 5, 5.803703704),
				new SubLordEntry(3, 0, 5.898148148),
				new SubLordEntry(3, 1, 6.055555556),
				new SubLordEntry(3, 2, 6.165740741),
				new SubLordEntry(3, 7, 6.449074074),
				new SubLordEntry(3, 4, 6.700925926),
				new SubLordEntry(3, 6, 7.0),
				new SubLordEntry(8, 8, 7.04537037),
				new SubLordEntry(8, 5, 7.175),
				new SubLordEntry(8, 0, 7.213888889),
				new SubLordEntry(8, 1, 7.278703704),
				new SubLordEntry(8, 2, 7.324074074),
				new SubLordEntry(8, 7, 7.440740741),
				new SubLordEntry(8, 4, 7.544444444),
				new SubLordEntry(8, 6, 7.667592593),
				new SubLordEntry(8, 3, 7.777777778),
				new SubLordEntry(5, 5, 8.148148148),
				new SubLordEntry(5, 0, 8.259259259),
				new SubLordEntry(5, 1, 8.444444444),
				new SubLordEntry(5, 2, 8.574074074),
				new SubLordEntry(5, 7, 8.907407407),
				new SubLordEntry(5, 4, 9.203703704),
				new SubLordEntry(5, 6, 9.555555556),
				new SubLordEntry(5, 3, 9.87037037),
				new SubLordEntry(5, 8, 10.0),
				new SubLordEntry(1, 1, 10.09259259),
				new SubLordEntry(1, 2, 10.15740741),
				new SubLordEntry(1, 7, 10.32407407),
				new SubLordEntry(1, 4, 10.47222222),
				new SubLordEntry(1, 6, 10.64814815),
				new SubLordEntry(1, 3, 10.80555556),
				new SubLordEntry(1, 8, 10.87037037),
				new SubLordEntry(1, 5, 11.05555556),
				new SubLordEntry(1, 0, 11.11111111),
				new SubLordEntry(2, 2, 11.15648148),
				new SubLordEntry(2, 7, 11.27314815),
				new SubLordEntry(2, 4, 11.37685185),
				new SubLordEntry(2, 6, 11.5),
				new SubLordEntry(2, 3, 11.61018519),
				new SubLordEntry(2, 8, 11.65555556),
				new SubLordEntry(2, 5, 11.78518519),
				new SubLordEntry(2, 0, 11.82407407),
				new SubLordEntry(2, 1, 11.88888889),
				new SubLordEntry(7, 7, 12.18888889),
				new SubLordEntry(7, 4, 12.45555556),
				new SubLordEntry(7, 6, 12.77222222),
				new SubLordEntry(7, 3, 13.05555556),
				new SubLordEntry(7, 8, 13.17222222),
				new SubLordEntry(7, 5, 13.50555556),
				new SubLordEntry(7, 0, 13.60555556),
				new SubLordEntry(7, 1, 13.77222222),
				new SubLordEntry(7, 2, 13.88888889),
				new SubLordEntry(4, 4, 14.12592593),
				new SubLordEntry(4, 6, 14.40740741),
				new SubLordEntry(4, 3, 14.65925926),
				new SubLordEntry(4, 8, 14.76296296),
				new SubLordEntry(4, 5, 15.05925926),
				new SubLordEntry(4, 0, 15.14814815),
				new SubLordEntry(4, 1, 15.2962963),
				new SubLordEntry(4, 2, 15.4),
				new SubLordEntry(4, 7, 15.66666667),
				new SubLordEntry(6, 6, 16.00092593),
				new SubLordEntry(6, 3, 16.3),
				new SubLordEntry(6, 8, 16.42314815),
				new SubLordEntry(6, 5, 16.775),
				new SubLordEntry(6, 0, 16.88055556),
				new SubLordEntry(6, 1, 17.05648148),
				new SubLordEntry(6, 2, 17.17962963),
				new SubLordEntry(6, 7, 17.4962963),
				new SubLordEntry(6, 4, 17.77777778),
				new SubLordEntry(3, 3, 18.04537037),
				new SubLordEntry(3, 8, 18.15555556),
				new SubLordEntry(3, 5, 18.47037037),
				new SubLordEntry(3, 0, 18.56481481),
				new SubLordEntry(3, 1, 18.72222222),
				new SubLordEntry(3, 2, 18.83240741),
				new SubLordEntry(3, 7, 19.11574074),
				new SubLordEntry(3, 4, 19.36759259),
				new SubLordEntry(3, 6, 19.66666667),
				new SubLordEntry(8, 8, 19.71203704),
				new SubLordEntry(8, 5, 19.84166667),
				new SubLordEntry(8, 0, 19.88055556),
				new SubLordEntry(8, 1, 19.94537037),
				new SubLordEntry(8, 2, 19.99074074),
				new SubLordEntry(8, 7, 20.10740741),
				new SubLordEntry(8, 4, 20.21111111),
				new SubLordEntry(8, 6, 20.33425926),
				new SubLordEntry(8, 3, 20.44444444),
				new SubLordEntry(5, 5, 20.81481481),
				new SubLordEntry(5, 0, 20.92592593),
				new SubLordEntry(5, 1, 21.11111111),
				new SubLordEntry(5, 2, 21.24074074),
				new SubLordEntry(5, 7, 21.57407407),
				new SubLordEntry(5, 4, 21.87037037),
				new SubLordEntry(5, 6, 22.22222222),
				new SubLordEntry(5, 3, 22.53703704),
				new SubLordEntry(5, 8, 22.66666667),
				new SubLordEntry(0, 0, 22.7),
				new SubLordEntry(0, 1, 22.75555556),
				new SubLordEntry(0, 2, 22.79444444),
				new SubLordEntry(0, 7, 22.89444444),
				new SubLordEntry(0, 4, 22.98333333),
				new SubLordEntry(0, 6, 23.08888889),
				new SubLordEntry(0, 3, 23.18333333),
				new SubLordEntry(0, 8, 23.22222222),
				new SubLordEntry(0, 5, 23.33333333),
				new SubLordEntry(2, 2, 23.3787037),
				new SubLordEntry(2, 7, 23.49537037),
				new SubLordEntry(2, 4, 23.59907407),
				new SubLordEntry(2, 6, 23.72222222),
				new SubLordEntry(2, 3, 23.83240741),
				new SubLordEntry(2, 8, 23.87777778),
				new SubLordEntry(2, 5, 24.00740741),
				new SubLordEntry(2, 0, 24.0462963),
				new SubLordEntry(2, 1, 24.11111111),
				new SubLordEntry(7, 7, 24.41111111),
				new SubLordEntry(7, 4, 24.67777778),
				new SubLordEntry(7, 6, 24.99444444),
				new SubLordEntry(7, 3, 25.27777778),
				new SubLordEntry(7, 8, 25.39444444),
				new SubLordEntry(7, 5, 25.72777778),
				new SubLordEntry(7, 0, 25.82777778),
				new SubLordEntry(7, 1, 25.99444444),
				new SubLordEntry(7, 2, 26.11111111),
				new SubLordEntry(4, 4, 26.34814815),
				new SubLordEntry(4, 6, 26.62962963),
				new SubLordEntry(4, 3, 26.88148148),
				new SubLordEntry(4, 8, 26.98518519),
				new SubLordEntry(4, 5, 27.28148148),
				new SubLordEntry(4, 0, 27.37037037),
				new SubLordEntry(4, 1, 27.51851852),
				new SubLordEntry(4, 2, 27.62222222),
				new SubLordEntry(4, 7, 27.88888889),
				new SubLordEntry(6, 6, 28.22314815),
				new SubLordEntry(6, 3, 28.52222222),
				new SubLordEntry(6, 8, 28.64537037),
				new SubLordEntry(6, 5, 28.99722222),
				new SubLordEntry(6, 0, 29.10277778),
				new SubLordEntry(6, 1, 29.2787037),
				new SubLordEntry(6, 2, 29.40185185),
				new SubLordEntry(6, 7, 29.71851852),
				new SubLordEntry(6, 4, 30.0)
		};
		// Table for signs 2, 6 and 10; same layout, with bounds rising to 30.0.
		SubLordEntry[] table3 = {new SubLordEntry(3, 3, 0.267592593),
				new SubLordEntry(3, 8, 0.377777778),
				new SubLordEntry(3, 5, 0.692592593),
				new SubLordEntry(3, 0, 0.787037037),
				new SubLordEntry(3, 1, 0.944444444),
				new SubLordEntry(3, 2, 1.05462963),
				new SubLordEntry(3, 7, 1.337962963),
				new SubLordEntry(3, 4, 1.589814815),
				new SubLordEntry(3, 6, 1.888888889),
				new SubLordEntry(8, 8, 1.934259259),
				new SubLordEntry(8, 5, 2.063888889),
				new SubLordEntry(8, 0, 2.102777778),
				new SubLordEntry(8, 1, 2.167592593),
				new SubLordEntry(8, 2, 2.212962963),
				new SubLordEntry(8, 7, 2.32962963),
				new SubLordEntry(8, 4, 2.433333333),
				new SubLordEntry(8, 6, 2.556481481),
				new SubLordEntry(8, 3, 2.666666667),
				new SubLordEntry(5, 5, 3.037037037),
				new SubLordEntry(5, 0, 3.148148148),
				new SubLordEntry(5, 1, 3.333333333),
				new SubLordEntry(5, 2, 3.462962963),
				new SubLordEntry(5, 7, 3.796296296),
				new SubLordEntry(5, 4, 4.092592593),
				new SubLordEntry(5, 6, 4.444444444),
				new SubLordEntry(5, 3, 4.759259259),
				new SubLordEntry(5, 8, 4.888888889),
				new SubLordEntry(0, 0, 4.922222222),
				new SubLordEntry(0, 1, 4.977777778),
				new SubLordEntry(0, 2, 5.016666667),
				new SubLordEntry(0, 7, 5.116666667),
				new SubLordEntry(0, 4, 5.205555556),
				new SubLordEntry(0, 6, 5.311111111),
				new SubLordEntry(0, 3, 5.405555556),
				new SubLordEntry(0, 8, 5.444444444),
				new SubLordEntry(0, 5, 5.555555556),
				new SubLordEntry(1, 1, 5.648148148),
				new SubLordEntry(1, 2, 5.712962963),
				new SubLordEntry(1, 7, 5.87962963),
				new SubLordEntry(1, 4, 6.027777778),
				new SubLordEntry(1, 6, 6.203703704),
				new SubLordEntry(1, 3, 6.361111111),
				new SubLordEntry(1, 8, 6.425925926),
				new SubLordEntry(1, 5, 6.611111111),
				new SubLordEntry(1, 0, 6.666666667),
				new SubLordEntry(7, 7, 6.966666667),
				new SubLordEntry(7, 4, 7.233333333),
				new SubLordEntry(7, 6, 7.55),
				new SubLordEntry(7, 3, 7.833333333),
				new SubLordEntry(7, 8, 7.95),
				new SubLordEntry(7, 5, 8.283333333),
				new SubLordEntry(7, 0, 8.383333333),
				new SubLordEntry(7, 1, 8.55),
				new SubLordEntry(7, 2, 8.666666667),
				new SubLordEntry(4, 4, 8.903703704),
				new SubLordEntry(4, 6, 9.185185185),
				new SubLordEntry(4, 3, 9.437037037),
				new SubLordEntry(4, 8, 9.540740741),
				new SubLordEntry(4, 5, 9.837037037),
				new SubLordEntry(4, 0, 9.925925926),
				new SubLordEntry(4, 1, 10.07407407),
				new SubLordEntry(4, 2, 10.17777778),
				new SubLordEntry(4, 7, 10.44444444),
				new SubLordEntry(6, 6, 10.7787037),
				new SubLordEntry(6, 3, 11.07777778),
				new SubLordEntry(6, 8, 11.20092593),
				new SubLordEntry(6, 5, 11.55277778),
				new SubLordEntry(6, 0, 11.65833333),
				new SubLordEntry(6, 1, 11.83425926),
				new SubLordEntry(6, 2, 11.95740741),
				new SubLordEntry(6, 7, 12.27407407),
				new SubLordEntry(6, 4, 12.55555556),
				new SubLordEntry(3, 3, 12.82314815),
				new SubLordEntry(3, 8, 12.93333333),
				new SubLordEntry(3, 5, 13.24814815),
				new SubLordEntry(3, 0, 13.34259259),
				new SubLordEntry(3, 1, 13.5),
				new SubLordEntry(3, 2, 13.61018519),
				new SubLordEntry(3, 7, 13.89351852),
				new SubLordEntry(3, 4, 14.14537037),
				new SubLordEntry(3, 6, 14.44444444),
				new SubLordEntry(8, 8, 14.48981481),
				new SubLordEntry(8, 5, 14.61944444),
				new SubLordEntry(8, 0, 14.65833333),
				new SubLordEntry(8, 1, 14.72314815),
				new SubLordEntry(8, 2, 14.76851852),
				new SubLordEntry(8, 7, 14.88518519),
				new SubLordEntry(8, 4, 14.98888889),
				new SubLordEntry(8, 6, 15.11203704),
				new SubLordEntry(8, 3, 15.22222222),
				new SubLordEntry(5, 5, 15.59259259),
				new SubLordEntry(5, 0, 15.7037037),
				new SubLordEntry(5, 1, 15.88888889),
				new SubLordEntry(5, 2, 16.01851852),
				new SubLordEntry(5, 7, 16.35185185),
				new SubLordEntry(5, 4, 16.64814815),
				new SubLordEntry(5, 6, 17.0),
				new SubLordEntry(5, 3, 17.31481481),
				new SubLordEntry(5, 8, 17.44444444),
				new SubLordEntry(0, 0, 17.47777778),
				new SubLordEntry(0, 1, 17.53333333),
				new SubLordEntry(0, 2, 17.57222222),
				new SubLordEntry(0, 7, 17.67222222),
				new SubLordEntry(0, 4, 17.76111111),
				new SubLordEntry(0, 6, 17.86666667),
				new SubLordEntry(0, 3, 17.96111111),
				new SubLordEntry(0, 8, 18.0),
				new SubLordEntry(0, 5, 18.11111111),
				new SubLordEntry(1, 1, 18.2037037),
				new SubLordEntry(1, 2, 18.26851852),
				new SubLordEntry(1, 7, 18.43518519),
				new SubLordEntry(1, 4, 18.58333333),
				new SubLordEntry(1, 6, 18.75925926),
				new SubLordEntry(1, 3, 18.91666667),
				new SubLordEntry(1, 8, 18.98148148),
				new SubLordEntry(1, 5, 19.16666667),
				new SubLordEntry(1, 0, 19.22222222),
				new SubLordEntry(2, 2, 19.26759259),
				new SubLordEntry(2, 7, 19.38425926),
				new SubLordEntry(2, 4, 19.48796296),
				new SubLordEntry(2, 6, 19.61111111),
				new SubLordEntry(2, 3, 19.7212963),
				new SubLordEntry(2, 8, 19.76666667),
				new SubLordEntry(2, 5, 19.8962963),
				new SubLordEntry(2, 0, 19.93518519),
				new SubLordEntry(2, 1, 20.0),
				new SubLordEntry(4, 4, 20.23703704),
				new SubLordEntry(4, 6, 20.51851852),
				new SubLordEntry(4, 3, 20.77037037),
				new SubLordEntry(4, 8, 20.87407407),
				new SubLordEntry(4, 5, 21.17037037),
				new SubLordEntry(4, 0, 21.25925926),
				new SubLordEntry(4, 1, 21.40740741),
				new SubLordEntry(4, 2, 21.51111111),
				new SubLordEntry(4, 7, 21.77777778),
				new SubLordEntry(6, 6, 22.11203704),
				new SubLordEntry(6, 3, 22.41111111),
				new SubLordEntry(6, 8, 22.53425926),
				new SubLordEntry(6, 5, 22.88611111),
				new SubLordEntry(6, 0, 22.99166667),
				new SubLordEntry(6, 1, 23.16759259),
				new SubLordEntry(6, 2, 23.29074074),
				new SubLordEntry(6, 7, 23.60740741),
				new SubLordEntry(6, 4, 23.88888889),
				new SubLordEntry(3, 3, 24.15648148),
				new SubLordEntry(3, 8, 24.26666667),
				new SubLordEntry(3, 5, 24.58148148),
				new SubLordEntry(3, 0, 24.67592593),
				new SubLordEntry(3, 1, 24.83333333),
				new SubLordEntry(3, 2, 24.94351852),
				new SubLordEntry(3, 7, 25.22685185),
				new SubLordEntry(3, 4, 25.4787037),
				new SubLordEntry(3, 6, 25.77777778),
				new SubLordEntry(8, 8, 25.82314815),
				new SubLordEntry(8, 5, 25.95277778),
				new SubLordEntry(8, 0, 25.99166667),
				new SubLordEntry(8, 1, 26.05648148),
				new SubLordEntry(8, 2, 26.10185185),
				new SubLordEntry(8, 7, 26.21851852),
				new SubLordEntry(8, 4, 26.32222222),
				new SubLordEntry(8, 6, 26.44537037),
				new SubLordEntry(8, 3, 26.55555556),
				new SubLordEntry(5, 5, 26.92592593),
				new SubLordEntry(5, 0, 27.03703704),
				new SubLordEntry(5, 1, 27.22222222),
				new SubLordEntry(5, 2, 27.35185185),
				new SubLordEntry(5, 7, 27.68518519),
				new SubLordEntry(5, 4, 27.98148148),
				new SubLordEntry(5, 6, 28.33333333),
				new SubLordEntry(5, 3, 28.64814815),
				new SubLordEntry(5, 8, 28.77777778),
				new SubLordEntry(0, 0, 28.81111111),
				new SubLordEntry(0, 1, 28.86666667),
				new SubLordEntry(0, 2, 28.90555556),
				new SubLordEntry(0, 7, 29.00555556),
				new SubLordEntry(0, 4, 29.09444444),
				new SubLordEntry(0, 6, 29.2),
				new SubLordEntry(0, 3, 29.29444444),
				new SubLordEntry(0, 8, 29.33333333),
				new SubLordEntry(0, 5, 29.44444444),
				new SubLordEntry(1, 1, 29.53703704),
				new SubLordEntry(1, 2, 29.60185185),
				new SubLordEntry(1, 7, 29.76851852),
				new SubLordEntry(1, 4, 29.91666667),
				new SubLordEntry(1, 6, 30.0)
		};
		// Table for every sign number not matched by the three branches below, which covers 3, 7
		// and 11.
		SubLordEntry[] table4 = {new SubLordEntry(1, 6, 0.092592593),
				new SubLordEntry(1, 3, 0.25),
				new SubLordEntry(1, 8, 0.314814815),
				new SubLordEntry(1, 5, 0.5),
				new SubLordEntry(1, 0, 0.555555556),
				new SubLordEntry(2, 2, 0.600925926),
				new SubLordEntry(2, 7, 0.717592593),
				new SubLordEntry(2, 4, 0.821296296),
				new SubLordEntry(2, 6, 0.944444444),
				new SubLordEntry(2, 3, 1.05462963),
				new SubLordEntry(2, 8, 1.1),
				new SubLordEntry(2, 5, 1.22962963),
				new SubLordEntry(2, 0, 1.268518519),
				new SubLordEntry(2, 1, 1.333333333),
				new SubLordEntry(7, 7, 1.633333333),
				new SubLordEntry(7, 4, 1.9),
				new SubLordEntry(7, 6, 2.216666667),
				new SubLordEntry(7, 3, 2.5),
				new SubLordEntry(7, 8, 2.616666667),
				new SubLordEntry(7, 5, 2.95),
				new SubLordEntry(7, 0, 3.05),
				new SubLordEntry(7, 1, 3.216666667),
				new SubLordEntry(7, 2, 3.333333333),
				new SubLordEntry(6, 6, 3.667592593),
				new SubLordEntry(6, 3, 3.966666667),
				new SubLordEntry(6, 8, 4.089814815),
				new SubLordEntry(6, 5, 4.441666667),
				new SubLordEntry(6, 0, 4.547222222),
				new SubLordEntry(6, 1, 4.723148148),
				new SubLordEntry(6, 2, 4.846296296),
				new SubLordEntry(6, 7, 5.162962963),
				new SubLordEntry(6, 4, 5.444444444),
				new SubLordEntry(3, 3, 5.712037037),
				new SubLordEntry(3, 8, 5.822222222),
				new SubLordEntry(3, 5, 6.137037037),
				new SubLordEntry(3, 0, 6.231481481),
				new SubLordEntry(3, 1, 6.388888889),
				new SubLordEntry(3, 2, 6.499074074),
				new SubLordEntry(3, 7, 6.782407407),
				new SubLordEntry(3, 4, 7.034259259),
				new SubLordEntry(3, 6, 7.333333333),
				new SubLordEntry(8, 8, 7.378703704),
				new SubLordEntry(8, 5, 7.508333333),
				new SubLordEntry(8, 0, 7.547222222),
				new SubLordEntry(8, 1, 7.612037037),
				new SubLordEntry(8, 2, 7.657407407),
				new SubLordEntry(8, 7, 7.774074074),
				new SubLordEntry(8, 4, 7.877777778),
				new SubLordEntry(8, 6, 8.000925926),
				new SubLordEntry(8, 3, 8.111111111),
				new SubLordEntry(5, 5, 8.481481481),
				new SubLordEntry(5, 0, 8.592592593),
				new SubLordEntry(5, 1, 8.777777778),
				new SubLordEntry(5, 2, 8.907407407),
				new SubLordEntry(5, 7, 9.240740741),
				new SubLordEntry(5, 4, 9.537037037),
				new SubLordEntry(5, 6, 9.888888889),
				new SubLordEntry(5, 3, 10.2037037),
				new SubLordEntry(5, 8, 10.33333333),
				new SubLordEntry(0, 0, 10.36666667),
				new SubLordEntry(0, 1, 10.42222222),
				new SubLordEntry(0, 2, 10.46111111),
				new SubLordEntry(0, 7, 10.56111111),
				new SubLordEntry(0, 4, 10.65),
				new SubLordEntry(0, 6, 10.75555556),
				new SubLordEntry(0, 3, 10.85),
				new SubLordEntry(0, 8, 10.88888889),
				new SubLordEntry(0, 5, 11.0),
				new SubLordEntry(1, 1, 11.09259259),
				new SubLordEntry(1, 2, 11.15740741),
				new SubLordEntry(1, 7, 11.32407407),
				new SubLordEntry(1, 4, 11.47222222),
				new SubLordEntry(1, 6, 11.64814815),
				new SubLordEntry(1, 3, 11.80555556),
				new SubLordEntry(1, 8, 11.87037037),
				new SubLordEntry(1, 5, 12.05555556),
				new SubLordEntry(1, 0, 12.11111111),
				new SubLordEntry(2, 2, 12.15648148),
				new SubLordEntry(2, 7, 12.27314815),
				new SubLordEntry(2, 4, 12.37685185),
				new SubLordEntry(2, 6, 12.5),
				new SubLordEntry(2, 3, 12.61018519),
				new SubLordEntry(2, 8, 12.65555556),
				new SubLordEntry(2, 5, 12.78518519),
				new SubLordEntry(2, 0, 12.82407407),
				new SubLordEntry(2, 1, 12.88888889),
				new SubLordEntry(7, 7, 13.18888889),
				new SubLordEntry(7, 4, 13.45555556),
				new SubLordEntry(7, 6, 13.77222222),
				new SubLordEntry(7, 3, 14.05555556),
				new SubLordEntry(7, 8, 14.17222222),
				new SubLordEntry(7, 5, 14.50555556),
				new SubLordEntry(7, 0, 14.60555556),
				new SubLordEntry(7, 1, 14.77222222),
				new SubLordEntry(7, 2, 14.88888889),
				new SubLordEntry(4, 4, 15.12592593),
				new SubLordEntry(4, 6, 15.40740741),
				new SubLordEntry(4, 3, 15.65925926),
				new SubLordEntry(4, 8, 15.76296296),
				new SubLordEntry(4, 5, 16.05925926),
				new SubLordEntry(4, 0, 16.14814815),
				new SubLordEntry(4, 1, 16.2962963),
				new SubLordEntry(4, 2, 16.4),
				new SubLordEntry(4, 7, 16.66666667),
				new SubLordEntry(3, 3, 16.93425926),
				new SubLordEntry(3, 8, 17.04444444),
				new SubLordEntry(3, 5, 17.35925926),
				new SubLordEntry(3, 0, 17.4537037),
				new SubLordEntry(3, 1, 17.61111111),
				new SubLordEntry(3, 2, 17.7212963),
				new SubLordEntry(3, 7, 18.00462963),
				new SubLordEntry(3, 4, 18.25648148),
				new SubLordEntry(3, 6, 18.55555556),
				new SubLordEntry(8, 8, 18.60092593),
				new SubLordEntry(8, 5, 18.73055556),
				new SubLordEntry(8, 0, 18.76944444),
				new SubLordEntry(8, 1, 18.83425926),
				new SubLordEntry(8, 2, 18.87962963),
				new SubLordEntry(8, 7, 18.9962963),
				new SubLordEntry(8, 4, 19.1),
				new SubLordEntry(8, 6, 19.22314815),
				new SubLordEntry(8, 3, 19.33333333),
				new SubLordEntry(5, 5, 19.7037037),
				new SubLordEntry(5, 0, 19.81481481),
				new SubLordEntry(5, 1, 20.0),
				new SubLordEntry(5, 2, 20.12962963),
				new SubLordEntry(5, 7, 20.46296296),
				new SubLordEntry(5, 4, 20.75925926),
				new SubLordEntry(5, 6, 21.11111111),
				new SubLordEntry(5, 3, 21.42592593),
				new SubLordEntry(5, 8, 21.55555556),
				new SubLordEntry(0, 0, 21.58888889),
				new SubLordEntry(0, 1, 21.64444444),
				new SubLordEntry(0, 2, 21.68333333),
				new SubLordEntry(0, 7, 21.78333333),
				new SubLordEntry(0, 4, 21.87222222),
				new SubLordEntry(0, 6, 21.97777778),
				new SubLordEntry(0, 3, 22.07222222),
				new SubLordEntry(0, 8, 22.11111111),
				new SubLordEntry(0, 5, 22.22222222),
				new SubLordEntry(1, 1, 22.31481481),
				new SubLordEntry(1, 2, 22.37962963),
				new SubLordEntry(1, 7, 22.5462963),
				new SubLordEntry(1, 4, 22.69444444),
				new SubLordEntry(1, 6, 22.87037037),
				new SubLordEntry(1, 3, 23.02777778),
				new SubLordEntry(1, 8, 23.09259259),
				new SubLordEntry(1, 5, 23.27777778),
				new SubLordEntry(1, 0, 23.33333333),
				new SubLordEntry(2, 2, 23.3787037),
				new SubLordEntry(2, 7, 23.49537037),
				new SubLordEntry(2, 4, 23.59907407),
				new SubLordEntry(2, 6, 23.72222222),
				new SubLordEntry(2, 3, 23.83240741),
				new SubLordEntry(2, 8, 23.87777778),
				new SubLordEntry(2, 5, 24.00740741),
				new SubLordEntry(2, 0, 24.0462963),
				new SubLordEntry(2, 1, 24.11111111),
				new SubLordEntry(7, 7, 24.41111111),
				new SubLordEntry(7, 4, 24.67777778),
				new SubLordEntry(7, 6, 24.99444444),
				new SubLordEntry(7, 3, 25.27777778),
				new SubLordEntry(7, 8, 25.39444444),
				new SubLordEntry(7, 5, 25.72777778),
				new SubLordEntry(7, 0, 25.82777778),
				new SubLordEntry(7, 1, 25.99444444),
				new SubLordEntry(7, 2, 26.11111111),
				new SubLordEntry(4, 4, 26.34814815),
				new SubLordEntry(4, 6, 26.62962963),
				new SubLordEntry(4, 3, 26.88148148),
				new SubLordEntry(4, 8, 26.98518519),
				new SubLordEntry(4, 5, 27.28148148),
				new SubLordEntry(4, 0, 27.37037037),
				new SubLordEntry(4, 1, 27.51851852),
				new SubLordEntry(4, 2, 27.62222222),
				new SubLordEntry(4, 7, 27.88888889),
				new SubLordEntry(6, 6, 28.22314815),
				new SubLordEntry(6, 3, 28.52222222),
				new SubLordEntry(6, 8, 28.64537037),
				new SubLordEntry(6, 5, 28.99722222),
				new SubLordEntry(6, 0, 29.10277778),
				new SubLordEntry(6, 1, 29.2787037),
				new SubLordEntry(6, 2, 29.40185185),
				new SubLordEntry(6, 7, 29.71851852),
				new SubLordEntry(6, 4, 30.0)
		};

		// The in-sign degree comes from wrapDegrees with 30 as the modulus, while the sign number
		// below comes from the raw longitude, so the two agree only for longitudes already inside
		// 0 to 360.
		double subLordDegree = calculator.wrapDegrees(longitude, 30);
		// The cast truncates toward zero: -10.0 gives 0 and selects the first table, while 360.0
		// or more gives 12 or higher and falls through to table4.
		int degree = (int) (longitude / 30.0);
		int result;
		if (degree == 0 || degree == 4 || degree == 8)
		{
			// findIndex runs inside each branch, and part chooses which of the two lord fields of
			// the found entry is returned.
			if (part == 0)
				result = table[ArrayLookup.findIndex(subLordDegree, table)].subLord;
			else result = table[ArrayLookup.findIndex(subLordDegree, table)].subSubLord;
		}
		else if (degree == 1 || degree == 5 || degree == 9)
		{
			if (part == 0)
				result = table2[ArrayLookup.findIndex(subLordDegree, table2)].subLord;
			else result = table2[ArrayLookup.findIndex(subLordDegree, table2)].subSubLord;
		}
		else if (degree == 2 || degree == 6 || degree == 10)
		{
			if (part == 0)
				result = table3[ArrayLookup.findIndex(subLordDegree, table3)].subLord;
			else result = table3[ArrayLookup.findIndex(subLordDegree, table3)].subSubLord;
		}
		else
		{
			if (part == 0)
				result = table4[ArrayLookup.findIndex(subLordDegree, table4)].subLord;
			else result = table4[ArrayLookup.findIndex(subLordDegree, table4)].subSubLord;
		}
		return result;
	}

	/**
	 * Fills the header texts and the lagna and Moon lord rows, then builds two tables: the current
	 * dasha lords with their links and time spans, and transit significators for those lords,
	 * three house-cusp lords and the Moon. Reads chartData, transitData and rotation. Needs
	 * dateView and timeView from loadChartData and dateButton and timeButton from onCreateView,
	 * and returns the view from the second buildTable call, which is also left in rootView.
	 */
	public final View populateViews()
	{
		TextView nameView = rootView.findViewById(R.id.nameView);
		TextView dateText = rootView.findViewById(R.id.dateView1);
		TextView timeText = rootView.findViewById(R.id.timeView1);
		TextView placeText = rootView.findViewById(R.id.placeView);
		// Name and place come from the arguments rather than chartData, defaulting to an empty
		// string when the key is missing.
		nameView.setText(getArguments().getString("name", ""));
		placeText.setText(getArguments().getString("placeofbirth", ""));
		// The header shows unpadded numbers, while the buttons below use two-digit padding with
		// Locale.US so that onClick can parse them back.
		dateText.setText(chartData.day + "-" + chartData.month + "-" + chartData.year);
		timeText.setText(chartData.hour + ":" + chartData.minute + ":" + chartData.second);
		dateView.setText(String.format(Locale.US, "%02d", chartData.day) + "-" + String.format(Locale.US, "%02d", chartData.month) + "-" + chartData.year);
		timeView.setText(String.format(Locale.US, "%02d", chartData.hour) + ":" + String.format(Locale.US, "%02d", chartData.minute) + ":" + String.format(Locale.US, "%02d", chartData.second));
		// Used here for pairIndices, which maps a sign number to an index into planet_names for
		// the rasi labels.
		BoardLayout options = new BoardLayout(getContext());

		TextView BirthLagnaRasi = rootView.findViewById(R.id.rasi_p1);
		TextView BirthLagnaNakshatra = rootView.findViewById(R.id.nakshatra_p1);
		TextView BirthLagnaNaksSublord = rootView.findViewById(R.id.nakss_p1);
		TextView BirthLagnaSublord = rootView.findViewById(R.id.sublord_p1);
		TextView BirthLagnaSubSublord = rootView.findViewById(R.id.subsublord_p1);
		TextView TransitLagnaRasi = rootView.findViewById(R.id.rasi_p2);
		TextView TransitLagnaNakshatra = rootView.findViewById(R.id.nakshatra_p2);
		TextView TransitLagnaNaksSublord = rootView.findViewById(R.id.nakss_p2);
		TextView TransitLagnaSublord = rootView.findViewById(R.id.sublord_p2);
		TextView TransitLagnaSubSublord = rootView.findViewById(R.id.subsublord_p2);
		// Birth chart from the chart's argument place; houseSystem is set on the input before
		// computePlanets runs.
		ChartCalculator birthViewer = new ChartCalculator(getContext(), chartData.day, chartData.month, chartData.year, chartData.hour, chartData.minute, chartData.second, chartData.longitude, chartData.latitude, chartData.timezone, chartData.dst);
		((BirthDetails) birthViewer.input).houseSystem = 80;
		birthViewer.computePlanets();
		birthViewer.computeEventTime();
		ChartResult birthResult = (ChartResult) birthViewer.result;
		// Sign number is (int)(ascendant / 30); an ascendant of 200.4 gives 6, and pairIndices[6]
		// selects the name shown.
		BirthLagnaRasi.setText(getResources().getStringArray(R.array.planet_names)[options.pairIndices[(int) (birthResult.ascendant / 30)]]);
		// getLordIndex with level 0 fills the nakshatra label.
		BirthLagnaNakshatra.setText(getResources().getStringArray(R.array.planet_names)[calculator.getLordIndex(birthResult.ascendant, 0)]);
		// The naks-sublord label takes part 0 of lordOfDegree and the sublord label takes part 1,
		// while the sub-sub label uses getLordIndex with level 3.
		BirthLagnaNaksSublord.setText(getResources().getStringArray(R.array.planet_names)[lordOfDegree(birthResult.ascendant, 0)]);
		BirthLagnaSublord.setText(getResources().getStringArray(R.array.planet_names)[lordOfDegree(birthResult.ascendant, 1)]);
		BirthLagnaSubSublord.setText(getResources().getStringArray(R.array.planet_names)[calculator.getLordIndex(birthResult.ascendant, 3)]);
		// The p2 row takes planetLongitudes[1] from the same birth result and runs it through the
		// same four lookups as the lagna row.
		TransitLagnaRasi.setText(getResources().getStringArray(R.array.planet_names)[options.pairIndices[(int) (birthResult.planetLongitudes[1] / 30)]]);
		TransitLagnaNakshatra.setText(getResources().getStringArray(R.array.planet_names)[calculator.getLordIndex(birthResult.planetLongitudes[1], 0)]);
		TransitLagnaNaksSublord.setText(getResources().getStringArray(R.array.planet_names)[lordOfDegree(birthResult.planetLongitudes[1], 0)]);
		TransitLagnaSublord.setText(getResources().getStringArray(R.array.planet_names)[lordOfDegree(birthResult.planetLongitudes[1], 1)]);
		TransitLagnaSubSublord.setText(getResources().getStringArray(R.array.planet_names)[calculator.getLordIndex(birthResult.planetLongitudes[1], 3)]);
		// Fractional hour for the Julian date: 14:30:36 gives 14 + 30/60.0 + 36/3600.0 = 14.51.
		// computeDashas below reads this Julian day, so it must be set first.
		chartData.julianDate = new JulianDate(chartData.year, chartData.month, chartData.day, chartData.hour + (chartData.minute / 60.0) + (chartData.second / 3600.0));
		// Transit buttons are labelled through calculator formatting, separately from the padded
		// dateView and timeView texts.
		dateButton.setText(calculator.formatDate(transitData.day, transitData.month, transitData.year));
		timeButton.setText(calculator.formatTime(transitData.hour, transitData.minute, transitData.second));
        // Transit Julian day used for the dasha period lookups and for formatting link times.
        transitData.julianDate = new JulianDate(transitData.year, transitData.month, transitData.day, transitData.hour+(transitData.minute/60.0)+(transitData.second/3600.0));
		// Second birth calculator; computePlanets is called on it, and it supplies the Moon
		// longitude for dashas, the house cusps, natal planet positions and the significator
		// notes.
		ChartCalculator birthViewer2 = new ChartCalculator(getContext(),chartData.day, chartData.month, chartData.year, chartData.hour, chartData.minute, chartData.second, chartData.longitude, chartData.latitude, chartData.timezone, chartData.dst);
		// Transit chart built from the transit_ place and time arguments.
		ChartCalculator transitViewer = new ChartCalculator(getContext(),transitData.day, transitData.month, transitData.year, transitData.hour, transitData.minute, transitData.second, transitData.longitude, transitData.latitude, transitData.timezone, transitData.dst);
		((BirthDetails) birthViewer2.input).houseSystem = 80;
		birthViewer2.computePlanets();
		((BirthDetails) transitViewer.input).houseSystem = 80;
		// Transit event time is computed both before and after computePlanets, and the result is
		// read after the second call.
		transitViewer.computeEventTime();
		transitViewer.computePlanets();
		transitViewer.computeEventTime();
		ChartResult birthResult2 = (ChartResult) birthViewer2.result;
		ChartResult transitResult = (ChartResult) transitViewer.result;
		// One row for each dasha level 0 to 3, holding the lord's planet index and the period's
		// start and end.
		SignificatorRow[] sigTable = new SignificatorRow[4];
		DashaCalculator dashaCalculator = new DashaCalculator(getContext());
		// Dashas run from planetLongitudes[1] of the birth chart and the birth Julian day, with
		// the year length from the "daysInYear" setting; computeDashas receives 4, and getPeriodAt
		// below is asked for levels 0 to 3. The names array is passed so each period carries a
		// name that indexOfName can match.
		DashaPeriod[] dashaTable = dashaCalculator.computeDashas(4, calculator.getFloatSetting("daysInYear"), birthResult2.planetLongitudes[1], chartData.julianDate.julianDay, getResources().getStringArray(R.array.planet_names));
		// Notes indexed by planet index; both tables append significators[i] under each lord.
		String[] significators = calculator.computeSignificatorNotes(birthViewer2, birthViewer2,  -1, -1, -1, rotation);
		// Each level's period containing the transit Julian day.
		DashaPeriod md = DashaCalculator.getPeriodAt(0,transitData.julianDate.julianDay,dashaTable);
		DashaPeriod ad = DashaCalculator.getPeriodAt(1,transitData.julianDate.julianDay,dashaTable);
		DashaPeriod spd = DashaCalculator.getPeriodAt(2,transitData.julianDate.julianDay,dashaTable);
		DashaPeriod sspd = DashaCalculator.getPeriodAt(3,transitData.julianDate.julianDay,dashaTable);
		sigTable[0] = new SignificatorRow();
		// Names are turned back into indices here; a -1 from indexOfName would make the later
		// array lookups throw ArrayIndexOutOfBoundsException.
		sigTable[0].planet = indexOfName(md.name);
		sigTable[0].start = md.start;
		sigTable[0].end = md.end;
		sigTable[1] = new SignificatorRow();
		sigTable[1].planet = indexOfName(ad.name);
		sigTable[1].start = ad.start;
		sigTable[1].end = ad.end;
		sigTable[2] = new SignificatorRow();
		sigTable[2].planet = indexOfName(spd.name);
		sigTable[2].start = spd.start;
		sigTable[2].end = spd.end;
		sigTable[3] = new SignificatorRow();
		sigTable[3].planet = indexOfName(sspd.name);
		sigTable[3].start = sspd.start;
		sigTable[3].end = sspd.end;
		TextView dashaTitle = rootView.findViewById(R.id.secV1);
		dashaTitle.setVisibility(View.VISIBLE);
		dashaTitle.setText("Current Dasha Bhukti Significators");
		TextView legendView = rootView.findViewById(R.id.secV2);
		legendView.setVisibility(View.VISIBLE);
		// Legend explaining the marker characters in the significator notes.
		legendView.setText("+  Do not have any planets in their star, sub and subsub; #  Sub sub lord; $  Located in House; =  Star lord; ^  Planet in own star/sub/subsub; *  Based on Current Dasha/Bhukti");
		TextView transitTitle = rootView.findViewById(R.id.secV3);
		transitTitle.setVisibility(View.VISIBLE);
		transitTitle.setText("Current Transit Significators");

		// First table: 5 rows, a header and one per dasha level, with three secondary columns for
		// short name, effective links and timeline.
		ChartColors dashaLinks = new ChartColors(getContext());
		dashaLinks.labelsPrimary = new String[5][1];
		dashaLinks.labelsSecondary = new String[5][3];
		dashaLinks.labelsPrimary[0][0] = "";
		dashaLinks.labelsPrimary[1][0] = "Dasha";
		dashaLinks.labelsPrimary[2][0] = "Bhukti";
		dashaLinks.labelsPrimary[3][0] = "Antara";
		dashaLinks.labelsPrimary[4][0] = "Shookshma";
		dashaLinks.labelsSecondary[0][0] = getResources().getString(R.string.empty);
		dashaLinks.labelsSecondary[0][1] = "Effective Links";
		dashaLinks.labelsSecondary[0][2] = "Dasha Timeline";
		// One flag per secondary column, so it must keep the same length as labelsSecondary's
		// column count.
		dashaLinks.secondaryFlags = new boolean[]{false, true, false};
		for (int i = 0; i < 4; i++)
		{

			dashaLinks.labelsSecondary[(i + 1)][0] = getResources().getStringArray(R.array.planet_names_short)[sigTable[i].planet];
			StringBuilder timeline = new StringBuilder();
			// appendTime writes the formatted start and the " to " separator, then the formatted
			// end is appended.
			StringUtils.appendTime(calculator, sigTable[i].start, timeline, " to ");
			dashaLinks.labelsSecondary[(i + 1)][2] = timeline.append(calculator.formatDateTime(sigTable[i].end)).toString();
			// r1 is the level-0 lord from getLordIndex and l1 the part-0 lord from lordOfDegree,
			// both taken at the natal position of the dasha planet.
			int r1 = calculator.getLordIndex(birthResult2.planetLongitudes[sigTable[i].planet], 0);
			int l1 = lordOfDegree(birthResult2.planetLongitudes[sigTable[i].planet], 0);
			// The Moon (index 1) with MOON_PRG_CUS enabled takes its link lords from a separate
			// dasha evaluated at transitResult.birthDate.julianDay instead of from its own
			// position.
			if (sigTable[i].planet == 1 && calculator.isEnabled("MOON_PRG_CUS"))
			{
				DashaCalculator dashaCalculator1 = new DashaCalculator(getContext());
				// computeDashas receives 3 here, and findLordName is asked for levels 0, 1 and 2.
				DashaPeriod[] dashaTable1 = dashaCalculator1.computeDashas(3, calculator.getFloatSetting("daysInYear"), birthResult2.planetLongitudes[1], chartData.julianDate.julianDay, getResources().getStringArray(R.array.planet_names));
				int spos = (indexOfName(DashaCalculator.findLordName(0,transitResult.birthDate.julianDay,dashaTable1)));
				int bpos = indexOfName(DashaCalculator.findLordName(1,transitResult.birthDate.julianDay,dashaTable1));
				int df1 = (indexOfName(DashaCalculator.findLordName(2,transitResult.birthDate.julianDay,dashaTable1)));
				// When the level-0 and level-1 lords are the same, levels 1 and 2 are passed
				// instead, so the repeated lord is not passed twice.
				if (spos == bpos)
				{
					dashaLinks.labelsSecondary[(i + 1)][1] = calculator.effectiveLinks(significators, sigTable[i].planet, bpos, df1);
				} else dashaLinks.labelsSecondary[(i + 1)][1] = calculator.effectiveLinks(significators, sigTable[i].planet, spos, bpos);

			} else if (r1 == l1)
			{
				// When the star lord and the sub lord coincide, the second lord is replaced by
				// part 1 of lordOfDegree: r1 = l1 = 4 passes (planet, 4, part 1), while r1 = 4 and
				// l1 = 6 passes (planet, 4, 6).
				dashaLinks.labelsSecondary[(i + 1)][1] = calculator.effectiveLinks(significators, sigTable[i].planet, l1, lordOfDegree(birthResult2.planetLongitudes[sigTable[i].planet], 1));
			} else
			{
				dashaLinks.labelsSecondary[(i + 1)][1] = calculator.effectiveLinks(significators, sigTable[i].planet, r1, l1);
			}
		}
		// Dimension values cast to int fill the colour, spacing and per-column arrays; textColors
		// holds one value for each of the three secondary columns.
		dashaLinks.boundaryColors = new int[]{(int) getResources().getDimension(R.dimen.SecondDomain)};
		dashaLinks.accentColors = new int[]{(int) getResources().getDimension(R.dimen.SecondDomain)};
		dashaLinks.defaultSpacing = new int[]{(int) getResources().getDimension(R.dimen.SecondTableTextSize)};
		dashaLinks.textColors = new int[]{(int)getResources().getDimension(R.dimen.marginSmall),(int)getResources().getDimension(R.dimen.SecondSource), (int)getResources().getDimension(R.dimen.marginTiny)};
		// The layout ids w18 and w111 are handed to buildTable together with the labels.
		dashaLinks.selectedIndex = R.id.w18;
		dashaLinks.selectedSubIndex = R.id.w111;
		// The view returned by buildTable replaces rootView, and the second table is built on that
		// returned view.
		rootView = calculator.buildTable(rootView, dashaLinks);

		// Second table: 9 rows (header, four dasha levels, three cusps, Moon) by 6 columns (lord
		// with notes, star lord, sub lord, effective links, star lord end, sub lord end).
		ChartColors transitLinks = new ChartColors(getContext());
		transitLinks.labelsPrimary = new String[9][1];
		transitLinks.labelsSecondary = new String[9][6];
		transitLinks.labelsPrimary[0][0] = "";
		transitLinks.labelsSecondary[0][0] = getResources().getString(R.string.empty);
		transitLinks.labelsSecondary[0][1] = getResources().getString(R.string.MuhurthaTable1);
		transitLinks.labelsSecondary[0][2] = getResources().getString(R.string.MuhurthaTable2);
		transitLinks.labelsSecondary[0][3] = "Effective Links";
		transitLinks.labelsSecondary[0][4] = "StarLord End";
		transitLinks.labelsSecondary[0][5] = "SubLord End";
		// Six flags, one per secondary column.
		transitLinks.secondaryFlags = new boolean[]{true, true, true, true, false, false};
		transitLinks.labelsPrimary[0][0] = "";
		transitLinks.labelsPrimary[1][0] = "Dasha";
		transitLinks.labelsPrimary[2][0] = "Bhukti";
		transitLinks.labelsPrimary[3][0] = "Antara";
		transitLinks.labelsPrimary[4][0] = "Shookshma";
		transitLinks.labelsPrimary[5][0] = "Lagna";
		transitLinks.labelsPrimary[6][0] = "Bhava 2";
		transitLinks.labelsPrimary[7][0] = "Bhava 7";
		transitLinks.labelsPrimary[8][0] = "Moon";
		for (int i = 0; i < 4; i++)
		{
			SignificatorRow sig = sigTable[i];
			// Short name, a newline, then that planet's significator notes.
			transitLinks.labelsSecondary[i + 1][0] = getResources().getStringArray(R.array.planet_names_short)[sig.planet] + '\n' + significators[sig.planet];
			// Star lord and sub lord are read from the transit position of the natal dasha lord.
			int r1 = calculator.getLordIndex(transitResult.planetLongitudes[sig.planet], 0);
			transitLinks.labelsSecondary[i + 1][1] = getResources().getStringArray(R.array.planet_names_short)[r1] + '\n' + significators[r1];
			int r2 = lordOfDegree(transitResult.planetLongitudes[sig.planet], 0);
			transitLinks.labelsSecondary[i + 1][2] = getResources().getStringArray(R.array.planet_names_short)[r2] + '\n' + significators[r2];
			// Same rule as the first table: a coinciding star and sub lord passes part 1 of
			// lordOfDegree as the second lord.
			if (r1 == r2) transitLinks.labelsSecondary[i + 1][3] = calculator.effectiveLinks(significators, sig.planet, r2, lordOfDegree(transitResult.planetLongitudes[sig.planet], 1));
			else transitLinks.labelsSecondary[i + 1][3] = calculator.effectiveLinks(significators, sig.planet, r1, r2);
			// (pls + 1) * 800 is integer arithmetic before the division by 60.0; pls = 5 gives
			// 4800 / 60.0 = 80.0, plus 0.00015 gives a target of 80.00015, just past the boundary.
			int pls = calculator.getNakshatraIndex(transitResult.planetLongitudes[sig.planet]);
			// end of the current nakshatra (13°20' each), wrapped into 0..360
			double c = calculator.wrapDegrees((pls + 1) * 800 / 60.0, 360) + 0.00015000000000000001;
			// Receives the planet, the target longitude, the transit Julian day and the chart's
			// timezone.
			transitLinks.labelsSecondary[i + 1][4] = calculator.formatLinkTime(sig.planet, c, transitData.julianDate.julianDay, chartData.timezone);
			// Sub-lord end, worked out from the planet's current transit longitude.
			transitLinks.labelsSecondary[i + 1][5] = calculator.formatLinkDegree(sig.planet, transitResult.planetLongitudes[sig.planet], transitData.julianDate.julianDay, chartData.timezone);
		}
		// Cusps are rotated by rotation before indexing, so index 0 is the cusp that the rotation
		// brings to the front.
		double[] wb = calculator.rotateArray(birthViewer2.getHouseCusps(), rotation);
		// Cusp indices 0, 1 and 6 fill rows 5, 6 and 7, labelled Lagna, Bhava 2 and Bhava 7.
		int[] HousesToRead = {0, 1, 6};
		for (int i = 0; i < HousesToRead.length; i++)
		{
			// A cusp's lord is part 0 of lordOfDegree at the cusp degree; that lord's transit
			// position then fills the row.
			int lord = lordOfDegree(wb[HousesToRead[i]], 0);
			transitLinks.labelsSecondary[i + 5][0] = getResources().getStringArray(R.array.planet_names_short)[lord] + '\n' + significators[lord];
			int r1 = calculator.getLordIndex(transitResult.planetLongitudes[lord], 0);
			transitLinks.labelsSecondary[i + 5][1] = getResources().getStringArray(R.array.planet_names_short)[r1] + '\n' + significators[r1];
			int r2 = lordOfDegree(transitResult.planetLongitudes[lord], 0);
			transitLinks.labelsSecondary[i + 5][2] = getResources().getStringArray(R.array.planet_names_short)[r2] + '\n' + significators[r2];
			// Same coinciding-lord rule as the dasha rows.
			if (r1 == r2) transitLinks.labelsSecondary[i + 5][3] = calculator.effectiveLinks(significators, lord, r2, lordOfDegree(transitResult.planetLongitudes[lord], 1));
			else transitLinks.labelsSecondary[i + 5][3] = calculator.effectiveLinks(significators, lord, r1, r2);
			int pls = calculator.getNakshatraIndex(transitResult.planetLongitudes[lord]);
			// Same star-lord end computation as for the dasha rows.
			double c = calculator.wrapDegrees((pls + 1) * 800 / 60.0, 360) + 0.00015000000000000001;
			transitLinks.labelsSecondary[i + 5][4] = calculator.formatLinkTime(lord, c, transitData.julianDate.julianDay, chartData.timezone);
			transitLinks.labelsSecondary[i + 5][5] = calculator.formatLinkDegree(lord, transitResult.planetLongitudes[lord], transitData.julianDate.julianDay, chartData.timezone);
		}
		// The row labelled Moon uses planet index 1 directly.
		transitLinks.labelsSecondary[8][0] = getResources().getStringArray(R.array.planet_names_short)[1] + '\n' + significators[1];
		int r1 = calculator.getLordIndex(transitResult.planetLongitudes[1], 0);
		transitLinks.labelsSecondary[8][1] = getResources().getStringArray(R.array.planet_names_short)[r1] + '\n' + significators[r1];
		int r2 = lordOfDegree(transitResult.planetLongitudes[1], 0);
		transitLinks.labelsSecondary[8][2] = getResources().getStringArray(R.array.planet_names_short)[r2] + '\n' + significators[r2];
		// Same coinciding-lord rule, with index 1 as the planet.
		if (r1 == r2) transitLinks.labelsSecondary[8][3] = calculator.effectiveLinks(significators, 1, r2, lordOfDegree(transitResult.planetLongitudes[1], 1));
		else transitLinks.labelsSecondary[8][3] = calculator.effectiveLinks(significators, 1, r1, r2);
		int pls = calculator.getNakshatraIndex(transitResult.planetLongitudes[1]);
		// Star-lord end for index 1, worked out the same way.
		double c = calculator.wrapDegrees((pls + 1) * 800 / 60.0, 360) + 0.00015000000000000001;
		transitLinks.labelsSecondary[8][4] = calculator.formatLinkTime(1, c, transitData.julianDate.julianDay, chartData.timezone);
		transitLinks.labelsSecondary[8][5] = calculator.formatLinkDegree(1, transitResult.planetLongitudes[1], transitData.julianDate.julianDay, chartData.timezone);
		transitLinks.boundaryColors = new int[]{(int) getResources().getDimension(R.dimen.SecondDomain)};
		transitLinks.accentColors = new int[]{(int) getResources().getDimension(R.dimen.SecondDomain)};
		transitLinks.defaultSpacing = new int[]{(int) getResources().getDimension(R.dimen.SecondTableTextSize)};
		// Six values, one per secondary column.
		transitLinks.textColors = new int[]{(int)getResources().getDimension(R.dimen.marginSmall),(int)getResources().getDimension(R.dimen.marginSmall),
				(int)getResources().getDimension(R.dimen.marginSmall),(int)getResources().getDimension(R.dimen.SecondSource), (int)getResources().getDimension(R.dimen.marginMini),(int)getResources().getDimension(R.dimen.marginMini)};
		transitLinks.selectedIndex = R.id.w19;
		transitLinks.selectedSubIndex = R.id.w112;
		// The returned view is stored in rootView and returned; onResume ignores the return value
		// but still sees the updated field.
		rootView = calculator.buildTable(rootView, transitLinks);
		return rootView;
	}

	/**
	 * Every click first parses both button texts, so text that does not split into three integers
	 * throws NumberFormatException before the switch, even for save. The parsed values feed only
	 * the two dialogs; save writes chartData.
	 */
	@Override
	public final void onClick(View view)
	{
		int year1 = Integer.parseInt(StringUtils.splitText(dateView, "-")[2]);
		int month1 = Integer.parseInt(StringUtils.splitText(dateView, "-")[1]);
		int day1 = Integer.parseInt(StringUtils.splitText(dateView, "-")[0]);
		int hour1 = Integer.parseInt(StringUtils.splitText(timeView, ":")[0]);
		int minute1 = Integer.parseInt(StringUtils.splitText(timeView, ":")[1]);
		int second1 = Integer.parseInt(StringUtils.splitText(timeView, ":")[2]);
		switch (view.getId())
		{
			case R.id.dateView:
                // DatePickerDialog months are zero-based, so a text month of "07" is passed as 6.
                DatePickerDialog dialog = new DatePickerDialog(getContext(),new DatePickerListener(this, 5),year1,month1-1,day1);
                dialog.show();
				break;
			case R.id.timeView:
                // The dialog opens on the parsed hour, minute and second.
                TimeEntryDialog dialog1 = new TimeEntryDialog(getContext(),new TimeSetListener(this, 4),hour1,minute1,second1);
                dialog1.show();
				break;
			case R.id.saveButton:
				// Fractional hour: 14:30:36 gives 14.51; the 2.777777777777778e-06 added next
				// makes it 14.5100027778 before conversion, and the result is stored as "BTR".
				double c = (chartData.hour + (chartData.minute / 60.0) + (chartData.second / 3600.0));
				JulianDate btr = new JulianDate(chartData.year, chartData.month, chartData.day, c + 2.777777777777778e-06);
				// Keys read back by the chart store; the rp keys and "RP" are the ones
				// loadChartData reads through readDouble.
				Bundle bundle = new Bundle();
				bundle.putString("name", chartData.name);
				bundle.putInt("day", chartData.day);
				bundle.putInt("month", chartData.month);
				bundle.putInt("year", chartData.year);
				bundle.putInt("hour", chartData.hour);
				bundle.putInt("minute", chartData.minute);
				bundle.putInt("second", chartData.second);
				bundle.putString("placeofbirth", chartData.placeOfBirth);
				bundle.putDouble("longitude", chartData.longitude);
				bundle.putDouble("latitude", chartData.latitude);
				bundle.putDouble("timezone", chartData.timezone);
				bundle.putDouble("dst", chartData.dst);
				bundle.putDouble("rplongitude", chartData.rpLongitude);
				bundle.putDouble("rplatitude", chartData.rpLatitude);
				bundle.putDouble("rptimezone", chartData.rpTimezone);
				bundle.putDouble("rpdst", chartData.rpDst);
				bundle.putDouble("BTR", btr.julianDay);
				bundle.putDouble("RP", chartData.rp);
				bundle.putString("gender", chartData.gender);
				bundle.putString("events", chartData.events);
				bundle.putString("notes", chartData.notes);
				bundle.putInt("prashna", chartData.prashna);
				// Saves under the current file name.
				calculator.saveChart(bundle, chartData.fileName);
				Toast.makeText(getContext(), "Saving complete !!!", Toast.LENGTH_SHORT).show();
				break;
		}
	}

	/**
	 * Reloads the stored values and rebuilds both tables each time the fragment resumes; on first
	 * display this follows the pass already made in onCreateView.
	 */
	@Override
	public final void onResume()
	{
		super.onResume();
		this.loadChartData();
		populateViews();
	}

	/**
	 * Creates the calculator, copies the argument values into chartData and transitData, inflates
	 * the layout, finds the transit buttons, loads stored data and returns the view built by
	 * populateViews. getArguments must be non-null; missing int and double keys read as 0 and 0.0,
	 * and missing strings as null.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		calculator = new ChartCalculator(getContext());
		//parse i/p
		chartData = new BirthData2();
		chartData.day = getArguments().getInt("day");
		chartData.month = getArguments().getInt("month");
		chartData.year = getArguments().getInt("year");
		chartData.hour = getArguments().getInt("hour");
		chartData.minute = getArguments().getInt("minute");
		chartData.second = getArguments().getInt("second");
		// Chart coordinates come from the "placeLongitude" and "placeLatitude" keys.
		chartData.longitude = getArguments().getDouble("placeLongitude");
		chartData.latitude = getArguments().getDouble("placeLatitude");
		chartData.timezone = getArguments().getDouble("timezone");
		chartData.dst = getArguments().getDouble("dst");
		chartData.prashna = getArguments().getInt("prashna");
		chartData.placeOfBirth = getArguments().getString("placeofbirth");
		// A null or empty file name makes loadChartData use the default place and the argument
		// date.
		chartData.fileName = getArguments().getString("filename");
		chartData.events = getArguments().getString("events");
		rotation = getArguments().getInt("rotation");
		chartData.name = getArguments().getString("name");
		chartData.notes = getArguments().getString("notes");
		chartData.gender = getArguments().getString("gender");

		transitData = new BirthData2();
		// Transit fields come from transit_ keys; any missing key reads as 0 or 0.0.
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

		//inflate layout
		rootView = inflater.inflate(R.layout.table_p1, null);
		// Found before populateViews runs, because it labels these buttons.
		dateButton = (Button) rootView.findViewById(R.id.transitDateButton);
		timeButton = (Button) rootView.findViewById(R.id.transitTimeButton);
		// Must run before populateViews, since it can replace the date and time and it looks up
		// dateView and timeView.
		loadChartData();
		// A prashna value of -1 shows the location view; a missing key reads as 0 and leaves the
		// layout's visibility as it is.
		if (chartData.prashna == -1)
		{
			rootView.findViewById(R.id.locationView).setVisibility(View.VISIBLE);
		}
		return populateViews();
	}

	/**
	 * Returns the record's value for key when present; otherwise reads gmtKey from the fallback. A
	 * "gmt" fallback goes through getDoubleOrDefault with -1.0, and any other key through
	 * getAsDouble. For example, a record without "rptimezone" gives the default place's "gmt" via
	 * that helper, while a record without "rplatitude" gives the default place's "latitude".
	 */
	public static double readDouble(ContentValues values, ContentValues fallback, String key, String gmtKey)
	{
		// containsKey can be true for a stored null or an unconvertible value; getAsDouble then
		// returns null, and unboxing it throws NullPointerException.
		if (values.containsKey(key)) return values.getAsDouble(key);
		if (gmtKey.equals("gmt"))
		{
			return StringUtils.getDoubleOrDefault(fallback, gmtKey, -1.0);
		}
		// A missing fallback key makes getAsDouble return null, and the unboxing throws
		// NullPointerException.
		return fallback.getAsDouble(gmtKey);
	}
}
