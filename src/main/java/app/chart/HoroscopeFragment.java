/*
 * Builds a horoscope screen from a birth moment, an optional prashna number, a rotation and a
 * transit moment, all read from the fragment arguments and merged with saved chart details.
 * ChartCalculator computes the natal chart and, when prashna is not -1, a prashna chart, and the
 * result is shown as two summary rows plus a ten-row, four-column table. Control runs from
 * onCreateView to loadChartState and then refreshTables, and onResume repeats those two calls. The
 * fields carry shared state: birthData and transitData hold inputs, and the date and time buttons
 * hold the displayed moment that onClick parses back. tableTexts and signLord1..3 pass per-planet
 * texts and dasha lords from the analysis step to the table step.
 */
package app.chart;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tellato.brahmaved.R;

import java.util.Locale;

/**
 * Acts as its own click listener for the date, time and save controls. The instance methods rely
 * on fields that onCreateView fills, so they are only usable after it has run.
 */
public class HoroscopeFragment extends Fragment implements View.OnClickListener {
	/**
	 * Created in onCreateView with only a context. It supplies settings, saved files, lord indices
	 * and index wrapping, and at the end of refreshTables it builds the table view.
	 */
	public app.astro.ChartCalculator calc;
	/**
	 * Holds the inflated layout at first. refreshTables replaces it with the view returned by
	 * calc.buildTable, so later findViewById calls run on that returned view.
	 */
	public View rootView;

	/**
	 * Their texts are the only source onClick uses to seed the pickers. refreshTables must
	 * therefore write them in the dd-mm-yyyy and hh:mm:ss forms.
	 */
	public Button dateButton, timeButton;

	/**
	 * Holds the nine per-planet info blocks built in refreshTables. The array is indexed both by
	 * planet index and by lord indices, which must lie in 0..8.
	 */
	public String[] tableTexts;
	/**
	 * Dasha lord positions from indexOfSign for levels 0, 1 and 2 at the transit moment. Each is
	 * 0..8 when the name is found and -1 when it is not, and they pick the texts shown in the
	 * second table row.
	 */
	public int signLord1, signLord2, signLord3;

	/**
	 * birthData is the chart that is displayed and saved. transitData supplies only the date and
	 * time at which the dasha lords are looked up.
	 */
	public BirthData2 transitData, birthData;
	/**
	 * Number of slots by which the cusps and located houses are shifted. It is read from the
	 * "rotation" argument and is 0 when that argument is absent.
	 */
	public int rotation;

	/**
	 * Prefers savedKey from savedValues and otherwise reads defaultKey from defaultValues. Only
	 * the "gmt" default goes through StringUtils.getDoubleOrDefault with -1.0 as its fallback
	 * argument. Every other default is unboxed from ContentValues.getAsDouble, which returns null
	 * for a missing key, and unboxing that null throws NullPointerException. Example: if
	 * savedValues lacks "rptimezone" and defaultKey is "gmt", the call becomes
	 * getDoubleOrDefault(defaultValues, "gmt", -1.0).
	 */
	public static double readDoubleOrDefault(ContentValues savedValues, ContentValues defaultValues, String savedKey, String defaultKey) {
		if (savedValues.containsKey(savedKey)) {
			// containsKey is also true for a key stored with a null value, and unboxing that value
			// here throws.
			return savedValues.getAsDouble(savedKey);
		} else if (defaultKey.equals("gmt")) {
			return app.util.StringUtils.getDoubleOrDefault(defaultValues, defaultKey, -1.0);
		} else {
			return defaultValues.getAsDouble(defaultKey);
		}
	}

	/**
	 * Loads the ruling-planet place into birthData and, when a file is named, also the stored
	 * birth moment. It then wires the date, time and save controls. It must run before
	 * refreshTables, because it assigns dateButton and timeButton, which refreshTables writes to.
	 */
	public final void loadChartState() {
		// The default place serves two roles. It gives per-key fallbacks when saved details exist,
		// and it is the whole source of the place when nothing is saved.
		ContentValues defaultValues = calc.getDefaultPlace();
		ContentValues savedValues = null;
		// With no file name, julianDay is set to 0. The conversion below only runs for julianDay
		// above 1.0, so the date and time from the arguments are kept.
		if (birthData.fileName == null || birthData.fileName.isEmpty()) {
			birthData.julianDay = 0;
		} else {
			// The details may come back null, and the branch below then treats them like an
			// unnamed file for the place fields. The Julian day is still loaded separately from
			// the same file.
			savedValues = calc.readDetails(birthData.fileName);
			birthData.julianDay = calc.loadJulianDay(birthData.fileName);
		}
		if (savedValues != null) {
			// "RP" has no fallback, so any saved details must contain it. getAsDouble returns null
			// for a missing key, and unboxing that null throws.
			birthData.rp = savedValues.getAsDouble("RP");
			birthData.rpLongitude = readDoubleOrDefault(savedValues, defaultValues, "rplongitude", "longitude");
			birthData.rpLatitude = readDoubleOrDefault(savedValues, defaultValues, "rplatitude", "latitude");
			// The saved "rptimezone" falls back to the default "gmt" value, the one key that
			// readDoubleOrDefault handles specially.
			birthData.rpTimezone = readDoubleOrDefault(savedValues, defaultValues, "rptimezone", "gmt");
			birthData.rpDst = readDoubleOrDefault(savedValues, defaultValues, "rpdst", "dst");
		} else {
			// No saved ruling-planet place: fall back to the default place
			birthData.rp = 0;
			// The default place must hold "longitude", "latitude" and "dst", because each value is
			// unboxed directly. "gmt" uses the same -1.0 fallback call as in readDoubleOrDefault.
			birthData.rpLongitude = defaultValues.getAsDouble("longitude");
			birthData.rpLatitude = defaultValues.getAsDouble("latitude");
			birthData.rpTimezone = app.util.StringUtils.getDoubleOrDefault(defaultValues, "gmt", -1.0);
			birthData.rpDst = defaultValues.getAsDouble("dst");
		}

		// These are the two buttons whose texts onClick parses. After the first refreshTables,
		// rootView is the view that buildTable returned.
		dateButton = rootView.findViewById(2131296548);
		timeButton = rootView.findViewById(2131296561);

		// For a prashna chart, the view 2131296559 is hidden and no click listeners are attached
		// here. onCreateView only makes that view visible when prashna is -1.
		if (birthData.prashna != -1) {
			rootView.findViewById(2131296559).setVisibility(View.GONE);
		} else {
			dateButton.setOnClickListener(this);
			timeButton.setOnClickListener(this);
			rootView.findViewById(2131297525).setOnClickListener(this);
		}

		// Splits the fractional hour of the stored Julian day into hours, minutes and seconds by
		// truncation, not rounding. Example: hour 6.2578125 gives i1 = 6 and d1 = 15.46875, then
		// i2 = 15 and second = (int) 28.125 = 28, so the time is 06:15:28.
		if (birthData.julianDay > 1.0) {
			app.astro.time.JulianDate julianDate = new app.astro.time.JulianDate();
			julianDate.setJulianDay(birthData.julianDay);
			birthData.day = julianDate.day;
			birthData.month = julianDate.month;
			birthData.year = julianDate.year;
			double d1 = julianDate.hour;
			int i1 = (int) d1;
			d1 = (d1 - i1) * 60;
			int i2 = (int) d1;
			birthData.hour = i1;
			birthData.minute = i2;
			birthData.second = (int) ((d1 - i2) * 60);
		}
	}

	/**
	 * Searches the first nine names of string array 2130903153 for an exact, case-sensitive equals
	 * match and returns the position, or -1 if there is none. The array is fetched from resources
	 * again on every iteration. A null rulerName throws NullPointerException at the equals call.
	 */
	public final int indexOfSign(String rulerName) {
		for (int i = 0; i < 9; i++) {
			// Only positions 0..8 are compared, so a name stored later in the array is never
			// matched.
			if (rulerName.equals(getResources().getStringArray(2130903153)[i])) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the subLord when type is 0 and the subSubLord for any other type, taken from one of
	 * four degree tables. The truncated angle / 30 chooses the table. The in-sign degree from
	 * calc.normalizeDegrees(angle, 30) is passed with that table to ArrayLookup.findIndex to pick
	 * the entry. All four tables are allocated anew on every call.
	 */
	public final int lookupLord(double angle, int type) {
		// Each table lists, for one group of signs, the lords that hold up to the given degree within the sign
		DegreePosition[] table1 = new DegreePosition[]{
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

				new DegreePosition(7, 7, 5.855555556), new DegreePosition(7, 4, 6.122222222),
				new DegreePosition(7, 6, 6.438888889), new DegreePosition(7, 3, 6.722222222),
				new DegreePosition(7, 8, 6.838888889), new DegreePosition(7, 5, 7.172222222),
				new DegreePosition(7, 0, 7.272222222), new DegreePosition(7, 1, 7.438888889),
				new DegreePosition(7, 2, 7.555555556),

				new DegreePosition(4, 4, 7.792592593), new DegreePosition(4, 6, 8.074074074),
				new DegreePosition(4, 3, 8.325925926), new DegreePosition(4, 8, 8.42962963),
				new DegreePosition(4, 5, 8.725925926), new DegreePosition(4, 0, 8.814814815),
				new DegreePosition(4, 1, 8.962962963), new DegreePosition(4, 2, 9.066666667),
				new DegreePosition(4, 7, 9.333333333),

				new DegreePosition(6, 6, 9.667592593), new DegreePosition(6, 3, 9.966666667),
				new DegreePosition(6, 8, 10.08981481), new DegreePosition(6, 5, 10.44166667),
				new DegreePosition(6, 0, 10.54722222), new DegreePosition(6, 1, 10.72314815),
				new DegreePosition(6, 2, 10.8462963), new DegreePosition(6, 7, 11.16296296),
				new DegreePosition(6, 4, 11.44444444),

				new DegreePosition(3, 3, 11.71203704), new DegreePosition(3, 8, 11.82222222),
				new DegreePosition(3, 5, 12.13703704), new DegreePosition(3, 0, 12.23148148),
				new DegreePosition(3, 1, 12.38888889), new DegreePosition(3, 2, 12.49907407),
				new DegreePosition(3, 7, 12.78240741), new DegreePosition(3, 4, 13.03425926),
				new DegreePosition(3, 6, 13.33333333),

				new DegreePosition(5, 5, 13.7037037), new DegreePosition(5, 0, 13.81481481),
				new DegreePosition(5, 1, 14.0), new DegreePosition(5, 2, 14.12962963),
				new DegreePosition(5, 7, 14.46296296), new DegreePosition(5, 4, 14.75925926),
				new DegreePosition(5, 6, 15.11111111), new DegreePosition(5, 3, 15.42592593),
				new DegreePosition(5, 8, 15.55555556),

				new DegreePosition(0, 0, 15.58888889), new DegreePosition(0, 1, 15.64444444),
				new DegreePosition(0, 2, 15.68333333), new DegreePosition(0, 7, 15.78333333),
				new DegreePosition(0, 4, 15.87222222), new DegreePosition(0, 6, 15.97777778),
				new DegreePosition(0, 3, 16.07222222), new DegreePosition(0, 8, 16.11111111),
				new DegreePosition(0, 5, 16.22222222),

				new DegreePosition(1, 1, 16.31481481), new DegreePosition(1, 2, 16.37962963),
				new DegreePosition(1, 7, 16.5462963), new DegreePosition(1, 4, 16.69444444),
				new DegreePosition(1, 6, 16.87037037), new DegreePosition(1, 3, 17.02777778),
				new DegreePosition(1, 8, 17.09259259), new DegreePosition(1, 5, 17.27777778),
				new DegreePosition(1, 0, 17.33333333),

				new DegreePosition(2, 2, 17.3787037), new DegreePosition(2, 7, 17.49537037),
				new DegreePosition(2, 4, 17.59907407), new DegreePosition(2, 6, 17.72222222),
				new DegreePosition(2, 3, 17.83240741), new DegreePosition(2, 8, 17.87777778),
				new DegreePosition(2, 5, 18.00740741), new DegreePosition(2, 0, 18.0462963),
				new DegreePosition(2, 1, 18.11111111),

				new DegreePosition(7, 7, 18.41111111), new DegreePosition(7, 4, 18.67777778),
				new DegreePosition(7, 6, 18.99444444), new DegreePosition(7, 3, 19.27777778),
				new DegreePosition(7, 8, 19.39444444), new DegreePosition(7, 5, 19.72777778),
				new DegreePosition(7, 0, 19.82777778), new DegreePosition(7, 1, 19.99444444),
				new DegreePosition(7, 2, 20.11111111),

				new DegreePosition(4, 4, 20.34814815), new DegreePosition(4, 6, 20.62962963),
				new DegreePosition(4, 3, 20.88148148), new DegreePosition(4, 8, 20.98518519),
				new DegreePosition(4, 5, 21.28148148), new DegreePosition(4, 0, 21.37037037),
				new DegreePosition(4, 1, 21.51851852), new DegreePosition(4, 2, 21.62222222),
				new DegreePosition(4, 7, 21.88888889),

				new DegreePosition(6, 6, 22.22314815), new DegreePosition(6, 3, 22.52222222),
				new DegreePosition(6, 8, 22.64537037), new DegreePosition(6, 5, 22.99722222),
				new DegreePosition(6, 0, 23.10277778), new DegreePosition(6, 1, 23.2787037),
				new DegreePosition(6, 2, 23.40185185), new DegreePosition(6, 7, 23.71851852),
				new DegreePosition(6, 4, 24.0),

				new DegreePosition(3, 3, 24.26759259), new DegreePosition(3, 8, 24.37777778),
				new DegreePosition(3, 5, 24.69259259), new DegreePosition(3, 0, 24.78703704),
				new DegreePosition(3, 1, 24.94444444), new DegreePosition(3, 2, 25.05462963),
				new DegreePosition(3, 7, 25.33796296), new DegreePosition(3, 4, 25.58981481),
				new DegreePosition(3, 6, 25.88888889),

				new DegreePosition(8, 8, 25.93425926), new DegreePosition(8, 5, 26.06388889),
				new DegreePosition(8, 0, 26.10277778), new DegreePosition(8, 1, 26.16759259),
				new DegreePosition(8, 2, 26.21296296), new DegreePosition(8, 7, 26.32962963),
				new DegreePosition(8, 4, 26.43333333), new DegreePosition(8, 6, 26.55648148),
				new DegreePosition(8, 3, 26.66666667),

				new DegreePosition(0, 0, 26.7), new DegreePosition(0, 1, 26.75555556),
				new DegreePosition(0, 2, 26.79444444), new DegreePosition(0, 7, 26.89444444),
				new DegreePosition(0, 4, 26.98333333), new DegreePosition(0, 6, 27.08888889),
				new DegreePosition(0, 3, 27.18333333), new DegreePosition(0, 8, 27.22222222),
				new DegreePosition(0, 5, 27.33333333),

				new DegreePosition(1, 1, 27.42592593), new DegreePosition(1, 2, 27.49074074),
				new DegreePosition(1, 7, 27.65740741), new DegreePosition(1, 4, 27.80555556),
				new DegreePosition(1, 6, 27.98148148), new DegreePosition(1, 3, 28.13888889),
				new DegreePosition(1, 8, 28.2037037), new DegreePosition(1, 5, 28.38888889),
				new DegreePosition(1, 0, 28.44444444),

				new DegreePosition(2, 2, 28.48981481), new DegreePosition(2, 7, 28.60648148),
				new DegreePosition(2, 4, 28.71018519), new DegreePosition(2, 6, 28.83333333),
				new DegreePosition(2, 3, 28.94351852), new DegreePosition(2, 8, 28.98888889),
				new DegreePosition(2, 5, 29.11851852), new DegreePosition(2, 0, 29.15740741),
				new DegreePosition(2, 1, 29.22222222),

				new DegreePosition(7, 7, 29.52222222), new DegreePosition(7, 4, 29.78888889),
				new DegreePosition(7, 6, 30.0),
		};

		// In each table the third argument rises entry by entry and the last entry ends at 30.0.
		// Entries come in runs that share a first argument, and the run cut at 30.0 in table1
		// continues at the start of this table. That split run has the same first two arguments in
		// both tables.
		DegreePosition[] table2 = new DegreePosition[]{
				new DegreePosition(7, 6, 0.105555556), new DegreePosition(7, 3, 0.388888889),
				new DegreePosition(7, 8, 0.505555556), new DegreePosition(7, 5, 0.838888889),
				new DegreePosition(7, 0, 0.938888889), new DegreePosition(7, 1, 1.105555556),
				new DegreePosition(7, 2, 1.222222222),

				new DegreePosition(4, 4, 1.459259259), new DegreePosition(4, 6, 1.740740741),
				new DegreePosition(4, 3, 1.992592593), new DegreePosition(4, 8, 2.096296296),
				new DegreePosition(4, 5, 2.392592593), new DegreePosition(4, 0, 2.481481481),
				new DegreePosition(4, 1, 2.62962963), new DegreePosition(4, 2, 2.733333333),
				new DegreePosition(4, 7, 3.0),

				new DegreePosition(6, 6, 3.334259259), new DegreePosition(6, 3, 3.633333333),
				new DegreePosition(6, 8, 3.756481481), new DegreePosition(6, 5, 4.108333333),
				new DegreePosition(6, 0, 4.213888889), new DegreePosition(6, 1, 4.389814815),
				new DegreePosition(6, 2, 4.512962963), new DegreePosition(6, 7, 4.82962963),
				new DegreePosition(6, 4, 5.111111111),

				new DegreePosition(3, 3, 5.378703704), new DegreePosition(3, 8, 5.488888889),
				new DegreePosition(3, 5, 5.803703704), new DegreePosition(3, 0, 5.898148148),
				new DegreePosition(3, 1, 6.055555556), new DegreePosition(3, 2, 6.165740741),
				new DegreePosition(3, 7, 6.449074074), new DegreePosition(3, 4, 6.700925926),
				new DegreePosition(3, 6, 7.0),

				new DegreePosition(8, 8, 7.04537037), new DegreePosition(8, 5, 7.175),
				new DegreePosition(8, 0, 7.213888889), new DegreePosition(8, 1, 7.278703704),
				new DegreePosition(8, 2, 7.324074074), new DegreePosition(8, 7, 7.440740741),
				new DegreePosition(8, 4, 7.544444444), new DegreePosition(8, 6, 7.667592593),
				new DegreePosition(8, 3, 7.777777778),

				new DegreePosition(5, 5, 8.148148148), new DegreePosition(5, 0, 8.259259259),
				new DegreePosition(5, 1, 8.444444444), new DegreePosition(5, 2, 8.574074074),
				new DegreePosition(5, 7, 8.907407407), new DegreePosition(5, 4, 9.203703704),
				new DegreePosition(5, 6, 9.555555556), new DegreePosition(5, 3, 9.87037037),
				new DegreePosition(5, 8, 10.0),

				new DegreePosition(1, 1, 10.09259259), new DegreePosition(1, 2, 10.15740741),
				new DegreePosition(1, 7, 10.32407407), new DegreePosition(1, 4, 10.47222222),
				new DegreePosition(1, 6, 10.64814815), new DegreePosition(1, 3, 10.80555556),
				new DegreePosition(1, 8, 10.87037037), new DegreePosition(1, 5, 11.05555556),
				new DegreePosition(1, 0, 11.11111111),

				new DegreePosition(2, 2, 11.15648148), new DegreePosition(2, 7, 11.27314815),
				new DegreePosition(2, 4, 11.37685185), new DegreePosition(2, 6, 11.5),
				new DegreePosition(2, 3, 11.61018519), new DegreePosition(2, 8, 11.65555556),
				new DegreePosition(2, 5, 11.78518519), new DegreePosition(2, 0, 11.82407407),
				new DegreePosition(2, 1, 11.88888889),

				new DegreePosition(7, 7, 12.18888889), new DegreePosition(7, 4, 12.45555556),
				new DegreePosition(7, 6, 12.77222222), new DegreePosition(7, 3, 13.05555556),
				new DegreePosition(7, 8, 13.17222222), new DegreePosition(7, 5, 13.50555556),
				new DegreePosition(7, 0, 13.60555556), new DegreePosition(7, 1, 13.77222222),
				new DegreePosition(7, 2, 13.88888889),

				new DegreePosition(4, 4, 14.12592593), new DegreePosition(4, 6, 14.40740741),
				new DegreePosition(4, 3, 14.65925926), new DegreePosition(4, 8, 14.76296296),
				new DegreePosition(4, 5, 15.05925926), new DegreePosition(4, 0, 15.14814815),
				new DegreePosition(4, 1, 15.2962963), new DegreePosition(4, 2, 15.4),
				new DegreePosition(4, 7, 15.66666667),

				new DegreePosition(6, 6, 16.00092593), new DegreePosition(6, 3, 16.3),
				new DegreePosition(6, 8, 16.42314815), new DegreePosition(6, 5, 16.775),
				new DegreePosition(6, 0, 16.88055556), new DegreePosition(6, 1, 17.05648148),
				new DegreePosition(6, 2, 17.17962963), new DegreePosition(6, 7, 17.4962963),
				new DegreePosition(6, 4, 17.77777778),

				new DegreePosition(3, 3, 18.04537037), new DegreePosition(3, 8, 18.15555556),
				new DegreePosition(3, 5, 18.47037037), new DegreePosition(3, 0, 18.56481481),
				new DegreePosition(3, 1, 18.72222222), new DegreePosition(3, 2, 18.83240741),
				new DegreePosition(3, 7, 19.11574074), new DegreePosition(3, 4, 19.36759259),
				new DegreePosition(3, 6, 19.66666667),

				new DegreePosition(8, 8, 19.71203704), new DegreePosition(8, 5, 19.84166667),
				new DegreePosition(8, 0, 19.88055556), new DegreePosition(8, 1, 19.94537037),
				new DegreePosition(8, 2, 19.99074074), new DegreePosition(8, 7, 20.10740741),
				new DegreePosition(8, 4, 20.21111111), new DegreePosition(8, 6, 20.33425926),
				new DegreePosition(8, 3, 20.44444444),

				new DegreePosition(5, 5, 20.81481481), new DegreePosition(5, 0, 20.92592593),
				new DegreePosition(5, 1, 21.11111111), new DegreePosition(5, 2, 21.24074074),
				new DegreePosition(5, 7, 21.57407407), new DegreePosition(5, 4, 21.87037037),
				new DegreePosition(5, 6, 22.22222222), new DegreePosition(5, 3, 22.53703704),
				new DegreePosition(5, 8, 22.66666667),

				new DegreePosition(0, 0, 22.7), new DegreePosition(0, 1, 22.75555556),
				new DegreePosition(0, 2, 22.79444444), new DegreePosition(0, 7, 22.89444444),
				new DegreePosition(0, 4, 22.98333333), new DegreePosition(0, 6, 23.08888889),
				new DegreePosition(0, 3, 23.18333333), new DegreePosition(0, 8, 23.22222222),
				new DegreePosition(0, 5, 23.33333333),

				new DegreePosition(2, 2, 23.3787037), new DegreePosition(2, 7, 23.49537037),
				new DegreePosition(2, 4, 23.59907407), new DegreePosition(2, 6, 23.72222222),
				new DegreePosition(2, 3, 23.83240741), new DegreePosition(2, 8, 23.87777778),
				new DegreePosition(2, 5, 24.00740741), new DegreePosition(2, 0, 24.0462963),
				new DegreePosition(2, 1, 24.11111111),

				new DegreePosition(7, 7, 24.41111111), new DegreePosition(7, 4, 24.67777778),
				new DegreePosition(7, 6, 24.99444444), new DegreePosition(7, 3, 25.27777778),
				new DegreePosition(7, 8, 25.39444444), new DegreePosition(7, 5, 25.72777778),
				new DegreePosition(7, 0, 25.82777778), new DegreePosition(7, 1, 25.99444444),
				new DegreePosition(7, 2, 26.11111111),

				new DegreePosition(4, 4, 26.34814815), new DegreePosition(4, 6, 26.62962963),
				new DegreePosition(4, 3, 26.88148148), new DegreePosition(4, 8, 26.98518519),
				new DegreePosition(4, 5, 27.28148148), new DegreePosition(4, 0, 27.37037037),
				new DegreePosition(4, 1, 27.51851852), new DegreePosition(4, 2, 27.62222222),
				new DegreePosition(4, 7, 27.88888889),

				new DegreePosition(6, 6, 28.22314815), new DegreePosition(6, 3, 28.52222222),
				new DegreePosition(6, 8, 28.64537037), new DegreePosition(6, 5, 28.99722222),
				new DegreePosition(6, 0, 29.10277778), new DegreePosition(6, 1, 29.2787037),
				new DegreePosition(6, 2, 29.40185185), new DegreePosition(6, 7, 29.71851852),
				new DegreePosition(6, 4, 30.0),

		};

		// Groups signs 2, 6 and 10. This table opens with a full run and ends with a run cut at
		// 30.0.
		DegreePosition[] table3 = new DegreePosition[]{
				new DegreePosition(3, 3, 0.267592593), new DegreePosition(3, 8, 0.377777778),
				new DegreePosition(3, 5, 0.692592593), new DegreePosition(3, 0, 0.787037037),
				new DegreePosition(3, 1, 0.944444444), new DegreePosition(3, 2, 1.05462963),
				new DegreePosition(3, 7, 1.337962963), new DegreePosition(3, 4, 1.589814815),
				new DegreePosition(3, 6, 1.888888889),

				new DegreePosition(8, 8, 1.934259259), new DegreePosition(8, 5, 2.063888889),
				new DegreePosition(8, 0, 2.102777778), new DegreePosition(8, 1, 2.167592593),
				new DegreePosition(8, 2, 2.212962963), new DegreePosition(8, 7, 2.32962963),
				new DegreePosition(8, 4, 2.433333333), new DegreePosition(8, 6, 2.556481481),
				new DegreePosition(8, 3, 2.666666667),

				new DegreePosition(5, 5, 3.037037037), new DegreePosition(5, 0, 3.148148148),
				new DegreePosition(5, 1, 3.333333333), new DegreePosition(5, 2, 3.462962963),
				new DegreePosition(5, 7, 3.796296296), new DegreePosition(5, 4, 4.092592593),
				new DegreePosition(5, 6, 4.444444444), new DegreePosition(5, 3, 4.759259259),
				new DegreePosition(5, 8, 4.888888889),

				new DegreePosition(0, 0, 4.922222222), new DegreePosition(0, 1, 4.977777778),
				new DegreePosition(0, 2, 5.016666667), new DegreePosition(0, 7, 5.116666667),
				new DegreePosition(0, 4, 5.205555556), new DegreePosition(0, 6, 5.311111111),
				new DegreePosition(0, 3, 5.405555556), new DegreePosition(0, 8, 5.444444444),
				new DegreePosition(0, 5, 5.555555556),

				new DegreePosition(1, 1, 5.648148148), new DegreePosition(1, 2, 5.712962963),
				new DegreePosition(1, 7, 5.87962963), new DegreePosition(1, 4, 6.027777778),
				new DegreePosition(1, 6, 6.203703704), new DegreePosition(1, 3, 6.361111111),
				new DegreePosition(1, 8, 6.425925926), new DegreePosition(1, 5, 6.611111111),
				new DegreePosition(1, 0, 6.666666667),

				new DegreePosition(7, 7, 6.966666667), new DegreePosition(7, 4, 7.233333333),
				new DegreePosition(7, 6, 7.55), new DegreePosition(7, 3, 7.833333333),
				new DegreePosition(7, 8, 7.95), new DegreePosition(7, 5, 8.283333333),
				new DegreePosition(7, 0, 8.383333333), new DegreePosition(7, 1, 8.55),
				new DegreePosition(7, 2, 8.666666667),

				new DegreePosition(4, 4, 8.903703704), new DegreePosition(4, 6, 9.185185185),
				new DegreePosition(4, 3, 9.437037037), new DegreePosition(4, 8, 9.540740741),
				new DegreePosition(4, 5, 9.837037037), new DegreePosition(4, 0, 9.925925926),
				new DegreePosition(4, 1, 10.07407407), new DegreePosition(4, 2, 10.17777778),
				new DegreePosition(4, 7, 10.44444444),

				new DegreePosition(6, 6, 10.7787037), new DegreePosition(6, 3, 11.07777778),
				new DegreePosition(6, 8, 11.20092593), new DegreePosition(6, 5, 11.55277778),
				new DegreePosition(6, 0, 11.65833333), new DegreePosition(6, 1, 11.83425926),
				new DegreePosition(6, 2, 11.95740741), new DegreePosition(6, 7, 12.27407407),
				new DegreePosition(6, 4, 12.55555556),

				new DegreePosition(3, 3, 12.82314815), new DegreePosition(3, 8, 12.93333333),
				new DegreePosition(3, 5, 13.24814815), new DegreePosition(3, 0, 13.34259259),
				new DegreePosition(3, 1, 13.5), new DegreePosition(3, 2, 13.61018519),
				new DegreePosition(3, 7, 13.89351852), new DegreePosition(3, 4, 14.14537037),
				new DegreePosition(3, 6, 14.44444444),

				new DegreePosition(8, 8, 14.48981481), new DegreePosition(8, 5, 14.61944444),
				new DegreePosition(8, 0, 14.65833333), new DegreePosition(8, 1, 14.72314815),
				new DegreePosition(8, 2, 14.76851852), new DegreePosition(8, 7, 14.88518519),
				new DegreePosition(8, 4, 14.98888889), new DegreePosition(8, 6, 15.11203704),
				new DegreePosition(8, 3, 15.22222222),

				new DegreePosition(5, 5, 15.59259259), new DegreePosition(5, 0, 15.7037037),
				new DegreePosition(5, 1, 15.88888889), new DegreePosition(5, 2, 16.01851852),
				new DegreePosition(5, 7, 16.35185185), new DegreePosition(5, 4, 16.64814815),
				new DegreePosition(5, 6, 17.0), new DegreePosition(5, 3, 17.31481481),
				new DegreePosition(5, 8, 17.44444444),

				new DegreePosition(0, 0, 17.47777778), new DegreePosition(0, 1, 17.53333333),
				new DegreePosition(0, 2, 17.57222222), new DegreePosition(0, 7, 17.67222222),
				new DegreePosition(0, 4, 17.76111111), new DegreePosition(0, 6, 17.86666667),
				new DegreePosition(0, 3, 17.96111111), new DegreePosition(0, 8, 18.0),
				new DegreePosition(0, 5, 18.11111111),

				new DegreePosition(1, 1, 18.2037037), new DegreePosition(1, 2, 18.26851852),
				new DegreePosition(1, 7, 18.43518519), new DegreePosition(1, 4, 18.58333333),
				new DegreePosition(1, 6, 18.75925926), new DegreePosition(1, 3, 18.91666667),
				new DegreePosition(1, 8, 18.98148148), new DegreePosition(1, 5, 19.16666667),
				new DegreePosition(1, 0, 19.22222222),

				new DegreePosition(2, 2, 19.26759259), new DegreePosition(2, 7, 19.38425926),
				new DegreePosition(2, 4, 19.48796296), new DegreePosition(2, 6, 19.61111111),
				new DegreePosition(2, 3, 19.7212963), new DegreePosition(2, 8, 19.76666667),
				new DegreePosition(2, 5, 19.8962963), new DegreePosition(2, 0, 19.93518519),
				new DegreePosition(2, 1, 20.0),

				new DegreePosition(4, 4, 20.23703704), new DegreePosition(4, 6, 20.51851852),
				new DegreePosition(4, 3, 20.77037037), new DegreePosition(4, 8, 20.87407407),
				new DegreePosition(4, 5, 21.17037037), new DegreePosition(4, 0, 21.25925926),
				new DegreePosition(4, 1, 21.40740741), new DegreePosition(4, 2, 21.51111111),
				new DegreePosition(4, 7, 21.77777778),

				new DegreePosition(6, 6, 22.11203704), new DegreePosition(6, 3, 22.41111111),
				new DegreePosition(6, 8, 22.53425926), new DegreePosition(6, 5, 22.88611111),
				new DegreePosition(6, 0, 22.99166667), new DegreePosition(6, 1, 23.16759259),
				new DegreePosition(6, 2, 23.29074074), new DegreePosition(6, 7, 23.60740741),
				new DegreePosition(6, 4, 23.88888889),

				new DegreePosition(3, 3, 24.15648148), new DegreePosition(3, 8, 24.26666667),
				new DegreePosition(3, 5, 24.58148148), new DegreePosition(3, 0, 24.67592593),
				new DegreePosition(3, 1, 24.83333333), new DegreePosition(3, 2, 24.94351852),
				new DegreePosition(3, 7, 25.22685185), new DegreePosition(3, 4, 25.4787037),
				new DegreePosition(3, 6, 25.77777778),

				new DegreePosition(8, 8, 25.82314815), new DegreePosition(8, 5, 25.95277778),
				new DegreePosition(8, 0, 25.99166667), new DegreePosition(8, 1, 26.05648148),
				new DegreePosition(8, 2, 26.10185185), new DegreePosition(8, 7, 26.21851852),
				new DegreePosition(8, 4, 26.32222222), new DegreePosition(8, 6, 26.44537037),
				new DegreePosition(8, 3, 26.55555556),

				new DegreePosition(5, 5, 26.92592593), new DegreePosition(5, 0, 27.03703704),
				new DegreePosition(5, 1, 27.22222222), new DegreePosition(5, 2, 27.35185185),
				new DegreePosition(5, 7, 27.68518519), new DegreePosition(5, 4, 27.98148148),
				new DegreePosition(5, 6, 28.33333333), new DegreePosition(5, 3, 28.64814815),
				new DegreePosition(5, 8, 28.77777778),

				new DegreePosition(0, 0, 28.81111111), new DegreePosition(0, 1, 28.86666667),
				new DegreePosition(0, 2, 28.90555556), new DegreePosition(0, 7, 29.00555556),
				new DegreePosition(0, 4, 29.09444444), new DegreePosition(0, 6, 29.2),
				new DegreePosition(0, 3, 29.29444444), new DegreePosition(0, 8, 29.33333333),
				new DegreePosition(0, 5, 29.44444444),

				new DegreePosition(1, 1, 29.53703704), new DegreePosition(1, 2, 29.60185185),
				new DegreePosition(1, 7, 29.76851852), new DegreePosition(1, 4, 29.91666667),
				new DegreePosition(1, 6, 30.0),
		};


		// Used for signs 3, 7 and 11 and for any sign number not matched above. It starts with the
		// remainder of the run that table3 cut at 30.0.
		DegreePosition[] table4 = new DegreePosition[]{
				new DegreePosition(1, 6, 0.092592593), new DegreePosition(1, 3, 0.25),
				new DegreePosition(1, 8, 0.314814815), new DegreePosition(1, 5, 0.5),
				new DegreePosition(1, 0, 0.555555556),

				new DegreePosition(2, 2, 0.600925926), new DegreePosition(2, 7, 0.717592593),
				new DegreePosition(2, 4, 0.821296296), new DegreePosition(2, 6, 0.944444444),
				new DegreePosition(2, 3, 1.05462963), new DegreePosition(2, 8, 1.1),
				new DegreePosition(2, 5, 1.22962963), new DegreePosition(2, 0, 1.268518519),
				new DegreePosition(2, 1, 1.333333333),

				new DegreePosition(7, 7, 1.633333333), new DegreePosition(7, 4, 1.9),
				new DegreePosition(7, 6, 2.216666667), new DegreePosition(7, 3, 2.5),
				new DegreePosition(7, 8, 2.616666667), new DegreePosition(7, 5, 2.95),
				new DegreePosition(7, 0, 3.05), new DegreePosition(7, 1, 3.216666667),
				new DegreePosition(7, 2, 3.333333333),

				new DegreePosition(6, 6, 3.667592593), new DegreePosition(6, 3, 3.966666667),
				new DegreePosition(6, 8, 4.089814815), new DegreePosition(6, 5, 4.441666667),
				new DegreePosition(6, 0, 4.547222222), new DegreePosition(6, 1, 4.723148148),
				new DegreePosition(6, 2, 4.846296296), new DegreePosition(6, 7, 5.162962963),
				new DegreePosition(6, 4, 5.444444444),

				new DegreePosition(3, 3, 5.712037037), new DegreePosition(3, 8, 5.822222222),
				new DegreePosition(3, 5, 6.137037037), new DegreePosition(3, 0, 6.231481481),
				new DegreePosition(3, 1, 6.388888889), new DegreePosition(3, 2, 6.499074074),
				new DegreePosition(3, 7, 6.782407407), new DegreePosition(3, 4, 7.034259259),
				new DegreePosition(3, 6, 7.333333333),

				new DegreePosition(8, 8, 7.378703704), new DegreePosition(8, 5, 7.508333333),
				new DegreePosition(8, 0, 7.547222222), new DegreePosition(8, 1, 7.612037037),
				new DegreePosition(8, 2, 7.657407407), new DegreePosition(8, 7, 7.774074074),
				new DegreePosition(8, 4, 7.877777778), new DegreePosition(8, 6, 8.000925926),
				new DegreePosition(8, 3, 8.111111111),

				new DegreePosition(5, 5, 8.481481481), new DegreePosition(5, 0, 8.592592593),
				new DegreePosition(5, 1, 8.777777778), new DegreePosition(5, 2, 8.907407407),
				new DegreePosition(5, 7, 9.240740741), new DegreePosition(5, 4, 9.537037037),
				new DegreePosition(5, 6, 9.888888889), new DegreePosition(5, 3, 10.2037037),
				new DegreePosition(5, 8, 10.33333333),

				new DegreePosition(0, 0, 10.36666667), new DegreePosition(0, 1, 10.42222222),
				new DegreePosition(0, 2, 10.46111111), new DegreePosition(0, 7, 10.56111111),
				new DegreePosition(0, 4, 10.65), new DegreePosition(0, 6, 10.75555556),
				new DegreePosition(0, 3, 10.85), new DegreePosition(0, 8, 10.88888889),
				new DegreePosition(0, 5, 11.0),

				new DegreePosition(1, 1, 11.09259259), new DegreePosition(1, 2, 11.15740741),
				new DegreePosition(1, 7, 11.32407407), new DegreePosition(1, 4, 11.47222222),
				new DegreePosition(1, 6, 11.64814815), new DegreePosition(1, 3, 11.80555556),
				new DegreePosition(1, 8, 11.87037037), new DegreePosition(1, 5, 12.05555556),
				new DegreePosition(1, 0, 12.11111111),

				new DegreePosition(2, 2, 12.15648148), new DegreePosition(2, 7, 12.27314815),
				new DegreePosition(2, 4, 12.37685185), new DegreePosition(2, 6, 12.5),
				new DegreePosition(2, 3, 12.61018519), new DegreePosition(2, 8, 12.65555556),
				new DegreePosition(2, 5, 12.78518519), new DegreePosition(2, 0, 12.82407407),
				new DegreePosition(2, 1, 12.88888889),

				new DegreePosition(7, 7, 13.18888889), new DegreePosition(7, 4, 13.45555556),
				new DegreePosition(7, 6, 13.77222222), new DegreePosition(7, 3, 14.05555556),
				new DegreePosition(7, 8, 14.17222222), new DegreePosition(7, 5, 14.50555556),
				new DegreePosition(7, 0, 14.60555556), new DegreePosition(7, 1, 14.77222222),
				new DegreePosition(7, 2, 14.88888889),

				new DegreePosition(4, 4, 15.12592593), new DegreePosition(4, 6, 15.40740741),
				new DegreePosition(4, 3, 15.65925926), new DegreePosition(4, 8, 15.76296296),
				new DegreePosition(4, 5, 16.05925926), new DegreePosition(4, 0, 16.14814815),
				new DegreePosition(4, 1, 16.2962963), new DegreePosition(4, 2, 16.4),
				new DegreePosition(4, 7, 16.66666667),

				new DegreePosition(3, 3, 16.93425926), new DegreePosition(3, 8, 17.04444444),
				new DegreePosition(3, 5, 17.35925926), new DegreePosition(3, 0, 17.4537037),
				new DegreePosition(3, 1, 17.61111111), new DegreePosition(3, 2, 17.7212963),
				new DegreePosition(3, 7, 18.00462963), new DegreePosition(3, 4, 18.25648148),
				new DegreePosition(3, 6, 18.55555556),

				new DegreePosition(8, 8, 18.60092593), new DegreePosition(8, 5, 18.73055556),
				new DegreePosition(8, 0, 18.76944444), new DegreePosition(8, 1, 18.83425926),
				new DegreePosition(8, 2, 18.87962963), new DegreePosition(8, 7, 18.9962963),
				new DegreePosition(8, 4, 19.1), new DegreePosition(8, 6, 19.22314815),
				new DegreePosition(8, 3, 19.33333333),

				new DegreePosition(5, 5, 19.7037037), new DegreePosition(5, 0, 19.81481481),
				new DegreePosition(5, 1, 20.0), new DegreePosition(5, 2, 20.12962963),
				new DegreePosition(5, 7, 20.46296296), new DegreePosition(5, 4, 20.75925926),
				new DegreePosition(5, 6, 21.11111111), new DegreePosition(5, 3, 21.42592593),
				new DegreePosition(5, 8, 21.55555556),

				new DegreePosition(0, 0, 21.58888889), new DegreePosition(0, 1, 21.64444444),
				new DegreePosition(0, 2, 21.68333333), new DegreePosition(0, 7, 21.78333333),
				new DegreePosition(0, 4, 21.87222222), new DegreePosition(0, 6, 21.97777778),
				new DegreePosition(0, 3, 22.07222222), new DegreePosition(0, 8, 22.11111111),
				new DegreePosition(0, 5, 22.22222222),

				new DegreePosition(1, 1, 22.31481481), new DegreePosition(1, 2, 22.37962963),
				new DegreePosition(1, 7, 22.5462963), new DegreePosition(1, 4, 22.69444444),
				new DegreePosition(1, 6, 22.87037037), new DegreePosition(1, 3, 23.02777778),
				new DegreePosition(1, 8, 23.09259259), new DegreePosition(1, 5, 23.27777778),
				new DegreePosition(1, 0, 23.33333333),

				new DegreePosition(2, 2, 23.3787037), new DegreePosition(2, 7, 23.49537037),
				new DegreePosition(2, 4, 23.59907407), new DegreePosition(2, 6, 23.72222222),
				new DegreePosition(2, 3, 23.83240741), new DegreePosition(2, 8, 23.87777778),
				new DegreePosition(2, 5, 24.00740741), new DegreePosition(2, 0, 24.0462963),
				new DegreePosition(2, 1, 24.11111111),

				new DegreePosition(7, 7, 24.41111111), new DegreePosition(7, 4, 24.67777778),
				new DegreePosition(7, 6, 24.99444444), new DegreePosition(7, 3, 25.27777778),
				new DegreePosition(7, 8, 25.39444444), new DegreePosition(7, 5, 25.72777778),
				new DegreePosition(7, 0, 25.82777778), new DegreePosition(7, 1, 25.99444444),
				new DegreePosition(7, 2, 26.11111111),

				new DegreePosition(4, 4, 26.34814815), new DegreePosition(4, 6, 26.62962963),
				new DegreePosition(4, 3, 26.88148148), new DegreePosition(4, 8, 26.98518519),
				new DegreePosition(4, 5, 27.28148148), new DegreePosition(4, 0, 27.37037037),
				new DegreePosition(4, 1, 27.51851852), new DegreePosition(4, 2, 27.62222222),
				new DegreePosition(4, 7, 27.88888889),

				new DegreePosition(6, 6, 28.22314815), new DegreePosition(6, 3, 28.52222222),
				new DegreePosition(6, 8, 28.64537037), new DegreePosition(6, 5, 28.99722222),
				new DegreePosition(6, 0, 29.10277778), new DegreePosition(6, 1, 29.2787037),
				new DegreePosition(6, 2, 29.40185185), new DegreePosition(6, 7, 29.71851852),
				new DegreePosition(6, 4, 30.0),
		};

		// The lookup uses only whatever normalizeDegrees returns as the degree. The sign number
		// below is taken from the raw angle instead.
		double degree = calc.normalizeDegrees(angle, 30);
		// Example: angle 95.0 gives signNumber 3, so table4 is used, and 200.0 gives 6, so table3
		// is used. Sign numbers 3, 7 and 11, and any value outside 0..10, fall to the final else
		// branch.
		int signNumber = (int) (angle / 30);

		if (signNumber == 0 || signNumber == 4 || signNumber == 8) {
			if (type == 0) {
				// The index that findIndex returns must lie inside the chosen table.
				return table1[ArrayLookup.findIndex(degree, table1)].subLord;
			} else {
				return table1[ArrayLookup.findIndex(degree, table1)].subSubLord;
			}
		} else if (signNumber == 1 || signNumber == 5 || signNumber == 9) {
			if (type == 0) {
				return table2[ArrayLookup.findIndex(degree, table2)].subLord;
			} else {
				return table2[ArrayLookup.findIndex(degree, table2)].subSubLord;
			}
		} else if (signNumber == 2 || signNumber == 6 || signNumber == 10) {
			if (type == 0) {
				return table3[ArrayLookup.findIndex(degree, table3)].subLord;
			} else {
				return table3[ArrayLookup.findIndex(degree, table3)].subSubLord;
			}
		} else {
			if (type == 0) {
				return table4[ArrayLookup.findIndex(degree, table4)].subLord;
			} else {
				return table4[ArrayLookup.findIndex(degree, table4)].subSubLord;
			}
		}
	}

	/**
	 * Rebuilds every displayed value from birthData, transitData and rotation. It returns the view
	 * produced by calc.buildTable, which also becomes rootView. The steps run in order: write the
	 * button texts, fill the ascendant and index-1 summary rows, and compute the natal and
	 * optional prashna charts. Then it derives the dasha lords at the transit moment, builds the
	 * nine per-planet texts, and assembles and renders the table.
	 */
	public final View refreshTables() {
		// Reset to nine empty strings here. It is replaced by houseTexts once the per-planet texts
		// are complete.
		tableTexts = new String[]{"", "", "", "", "", "", "", "", ""};
		StringBuilder dateText = new StringBuilder();

		// Formats with Locale.US and zero padding so that onClick's Integer.valueOf can read the
		// parts back. The year is not padded. Example: day 5, month 3, year 1990 gives
		// "05-03-1990".
		dateButton.setText((dateText
				.append(String.format(Locale.US, "%02d", birthData.day)).append("-")
				.append(String.format(Locale.US, "%02d", birthData.month)).append("-")
				.append(birthData.year)).toString());

		dateText = new StringBuilder();
		// Example: hour 7, minute 4, second 9 gives "07:04:09". onClick splits this text on ":" to
		// seed the time dialog.
		timeButton.setText((dateText
				.append(String.format(Locale.US, "%02d", birthData.hour)).append(":")
				.append(String.format(Locale.US, "%02d", birthData.minute)).append(":")
				.append(String.format(Locale.US, "%02d", birthData.second))).toString());

		// Only pairIndices is read from this instance. It maps a sign index to an entry of string
		// array 2130903153 for the first summary column.
		BoardLayout layoutSettings = new BoardLayout(getContext());

		TextView ephemeris1TopSign1 = rootView.findViewById(2131296549),
				ephemeris1TopSign2 = rootView.findViewById(2131296553),
				ephemeris1TopSign3 = rootView.findViewById(2131296550),
				ephemeris1TopSign4 = rootView.findViewById(2131296551),
				ephemeris1TopSign5 = rootView.findViewById(2131296552),
				ephemeris1BottomSign1 = rootView.findViewById(2131296554),
				ephemeris1BottomSign2 = rootView.findViewById(2131296558),
				ephemeris1BottomSign3 = rootView.findViewById(2131296555),
				ephemeris1BottomSign4 = rootView.findViewById(2131296556),
				ephemeris1BottomSign5 = rootView.findViewById(2131296557);

		// Builds a chart for the birth moment and place. houseSystem is set to 80 before
		// computePlanets and computeEventTime are called, in that order.
		app.astro.ChartCalculator ephemeris1 = new app.astro.ChartCalculator(getContext(), birthData.day, birthData.month, birthData.year,
				birthData.hour, birthData.minute, birthData.second, birthData.longitude,
				birthData.latitude, birthData.timezone, birthData.dst);

		((BirthDetails) ephemeris1.input).houseSystem = 80;
		ephemeris1.computePlanets();
		ephemeris1.computeEventTime();

		String[] signNames = getResources().getStringArray(2130903153);

		ChartResult result1 = (ChartResult) ephemeris1.result;
		// Truncating division gives the 0-based sign of the ascendant. For example, an ascendant
		// of 95.0 gives 3, and pairIndices[3] then selects the displayed name.
		int signIndex = (int) (result1.ascendant / 30);
		ephemeris1TopSign1.setText(signNames[layoutSettings.pairIndices[signIndex]]);
		// The remaining four columns use the same angle: getLordIndex with 0, lookupLord types 0
		// and 1, then getLordIndex with 3. Each returned index must fall inside string array
		// 2130903153.
		ephemeris1TopSign2.setText(getResources().getStringArray(2130903153)[calc.getLordIndex(result1.ascendant, 0)]);
		ephemeris1TopSign3.setText(getResources().getStringArray(2130903153)[lookupLord(result1.ascendant, 0)]);
		ephemeris1TopSign4.setText(getResources().getStringArray(2130903153)[lookupLord(result1.ascendant, 1)]);
		ephemeris1TopSign5.setText(getResources().getStringArray(2130903153)[calc.getLordIndex(result1.ascendant, 3)]);

		// The bottom row repeats the same five columns for the longitude at index 1. That same
		// longitude seeds the dasha computation further down.
		int moonSign = (int) (result1.planetLongitudes[1] / 30);
		ephemeris1BottomSign1.setText(getResources().getStringArray(2130903153)[layoutSettings.pairIndices[moonSign]]);
		ephemeris1BottomSign2.setText(getResources().getStringArray(2130903153)[calc.getLordIndex(result1.planetLongitudes[1], 0)]);
		ephemeris1BottomSign3.setText(getResources().getStringArray(2130903153)[lookupLord(result1.planetLongitudes[1], 0)]);
		ephemeris1BottomSign4.setText(getResources().getStringArray(2130903153)[lookupLord(result1.planetLongitudes[1], 1)]);
		ephemeris1BottomSign5.setText(getResources().getStringArray(2130903153)[calc.getLordIndex(result1.planetLongitudes[1], 3)]);

		// Converts the birth time to decimal hours. For example, 14:30:36 gives 14 + 0.5 + 0.01 =
		// 14.51. The resulting Julian day is the birth moment passed to computeDashas.
		double alignDay = (double) birthData.hour + (double) birthData.minute / 60.0 + (double) birthData.second / 3600.0;
		birthData.julianDate = new app.astro.time.JulianDate(birthData.year, birthData.month, birthData.day, alignDay);

		// Applies the same conversion to the transit moment. Only its Julian day is used, as the
		// time at which the dasha lords are looked up.
		double transDay = (double) transitData.hour + (double) transitData.minute / 60.0 + (double) transitData.second / 3600.0;
		app.astro.time.JulianDate transitJD = new app.astro.time.JulianDate(transitData.year, transitData.month, transitData.day, transDay);

		// Built from the same birth inputs and house setting as ephemeris1. Its result supplies
		// the natal ascendant, the planet longitudes and the dasha seed used below.
		app.astro.ChartCalculator natalChart = new app.astro.ChartCalculator(getContext(), birthData.day, birthData.month, birthData.year,
				birthData.hour, birthData.minute, birthData.second, birthData.longitude,
				birthData.latitude, birthData.timezone, birthData.dst);
		((BirthDetails) natalChart.input).houseSystem = 80;
		natalChart.computePlanets();
		natalChart.computeEventTime();
		ChartResult natalResult = (ChartResult) natalChart.result;

		app.astro.ChartCalculator activeChart;
		// prashna is -1 for an ordinary chart and otherwise a 1-based index into
		// prashnaLookup.prashnaLongitudes, hence signIdx = prashna - 1. Bundle.getInt returns 0 for a missing
		// "prashna" argument, and 0 is not -1, so callers must pass -1 explicitly for a birth
		// chart.
		if (birthData.prashna != -1) {
			// The ArrayLookup built with 0 supplies prashnaLongitudes and is also handed to
			// buildPrashnaChart.
			ArrayLookup prashnaLookup = new ArrayLookup(0);
			int signIdx = birthData.prashna - 1;
			double prashnaAsc = prashnaLookup.prashnaLongitudes[signIdx];

			// The seed for findSunLongitudeTime is the Julian day at fractional hour 5.5 on the birth
			// date, in the same hour format alignDay uses.
			double riseTime = new app.astro.time.JulianDate(birthData.year, birthData.month, birthData.day, 5.5).julianDay;
			// Replaces the seed with the Julian day that findSunLongitudeTime returns for the
			// prashna longitude. The call uses house setting 80 and the birth place.
			riseTime = calc.findSunLongitudeTime(prashnaAsc, 80, false, riseTime, birthData.longitude, birthData.latitude);

			// Shifts the result by the time zone expressed in days. For example, a timezone of 5.5
			// subtracts 5.5 / 24, about 0.2292 days.
			riseTime -= birthData.timezone / 24.0;
			activeChart = calc.buildPrashnaChart(prashnaAsc, birthData.prashna, prashnaLookup, natalChart, riseTime);
		} else {
			// Without prashna, the cusps and located houses come from the natal chart itself.
			activeChart = natalChart;
		}

		// Computes three levels from the daysInYear setting, the natal longitude at index 1 and
		// the birth Julian day. The names array provides the lord names that indexOfSign later
		// matches.
		app.astro.dasha.DashaCalculator dashaCalc = new app.astro.dasha.DashaCalculator(getContext());
		DashaPeriod[] dashaTree = dashaCalc.computeDashas(3, calc.getFloatSetting("daysInYear"),
				natalResult.planetLongitudes[1], birthData.julianDate.julianDay, getResources().getStringArray(2130903153));

		// Levels 0, 1 and 2 are each resolved at the transit Julian day. Each name must be among
		// the first nine entries of string array 2130903153. Otherwise indexOfSign returns -1, and
		// tableTexts[-1] in the table loop throws ArrayIndexOutOfBoundsException.
		String antardashaLord = app.astro.dasha.DashaCalculator.findLordName(0, transitJD.julianDay, dashaTree);
		signLord1 = indexOfSign(antardashaLord);

		String pratyantardashaLord = app.astro.dasha.DashaCalculator.findLordName(1, transitJD.julianDay, dashaTree);
		signLord2 = indexOfSign(pratyantardashaLord);

		String sookshmaLord = app.astro.dasha.DashaCalculator.findLordName(2, transitJD.julianDay, dashaTree);
		signLord3 = indexOfSign(sookshmaLord);

		String[] houseTexts = new String[]{"", "", "", "", "", "", "", "", ""};
		// Takes the cusps of the active chart, shifted by rotation slots through calc.rotateArray.
		// Rotation 0 also goes through the same call.
		double[] rotatedSigns = calc.rotateArray(activeChart.getHouseCusps(), rotation);
		// Holds one entry per planet index 0..8. Each entry collects the 1-based slot numbers in
		// which that planet comes out as a lord.
		C0.ChartTable[] ephemeris6 = new C0.ChartTable[9];

		for (int i = 0; i < 9; ++i) {
			ephemeris6[i] = new C0.ChartTable();
			ephemeris6[i].starLord = "";
			ephemeris6[i].subLord = "";
			ephemeris6[i].subSubLord = "";
			ephemeris6[i].locatedHouse = "";
			// The located house of natal planet i is its sign index in activeChart minus rotation,
			// passed to calc.wrapIndex with 12 and then made 1-based. For a prashna chart, the
			// sign index comes from the prashna chart while the longitude stays natal.
			ephemeris6[i].locatedHouse = String.valueOf(
					calc.wrapIndex(activeChart.findSignIndex(natalResult.planetLongitudes[i]) - rotation, 12) + 1);
		}

		// For each of the 12 slots, the 1-based slot number is appended to three planet entries:
		// the one chosen by the cusp's star lord, the one from lookupLord type 0 and the one from
		// lookupLord type 1. A planet hit by slots 3 and 11 ends with " 3 11" in that field, and a
		// planet never hit keeps "". All three indices must fall in 0..8, the size of ephemeris6,
		// and rotatedSigns must hold at least 12 values.
		for (int signSlot = 0; signSlot < 12; ++signSlot) {
			// getLordIndex with 0 on the cusp at this slot picks the entry whose starLord gets the
			// slot number. For example, slot index 2 appends " 3".
			C0.ChartTable currentSign = ephemeris6[calc.getLordIndex(rotatedSigns[signSlot], 0)];
			currentSign.starLord = (String) currentSign.starLord + " " + (signSlot + 1);

			// lookupLord type 0 on the same cusp picks the entry whose subLord receives the slot
			// number.
			C0.ChartTable subLordSign = ephemeris6[lookupLord(rotatedSigns[signSlot], 0)];
			subLordSign.subLord = (String) subLordSign.subLord + " " + (signSlot + 1);

			// lookupLord type 1 on the same cusp picks the entry whose subSubLord receives the
			// slot number.
			C0.ChartTable subSubLordSign = ephemeris6[lookupLord(rotatedSigns[signSlot], 1)];
			subSubLordSign.subSubLord = (String) subSubLordSign.subSubLord + " " + (signSlot + 1);
		}

		// Takes the sign index of the natal ascendant; for example, 95.0 gives 3. The own-house
		// numbers below are counted from it.
		int ascendantSign = (int) (natalResult.ascendant / 30.0);
		for (int k = 0; k < 9; ++k) {
			// Each block starts with the name at position k of string array 2130903151.
			// TextUtils.join turns " 3 11" into "3,11". An untouched "" trims to "", splits into
			// one empty string and joins back to "".
			String infoBuilder = getResources().getStringArray(2130903151)[k] + "\n\n" +
					"  SL: " + TextUtils.join(",", ((String) ephemeris6[k].subLord).trim().split(" ")) + "\n" +
					"  SS: " + TextUtils.join(",", ((String) ephemeris6[k].subSubLord).trim().split(" ")) + "\n" +
					"  ST: " + TextUtils.join(",", ((String) ephemeris6[k].starLord).trim().split(" ")) + "\n" +
					"  LC: " + ephemeris6[k].locatedHouse + "\n  OH: ";

			// Signs owned by each planet; -1 where a planet owns only one sign
			int[][] ownSigns = new int[][]{
					{4, -1}, {3, -1}, {0, 7}, {2, 5}, {8, 11}, {1, 6}, {9, 10}
			};
			// Indices 7 and 8 get an empty OH value, which also keeps k within the seven rows of
			// ownSigns. Indices 0 and 1 list one house and indices 2..6 list two. For example,
			// ownSigns[2] = {0, 7} with ascendantSign 3 passes -3 and 4 to wrapIndex before 1 is
			// added.
			if (k != 7 && k != 8) {
				if (k == 0 || k == 1) {
					infoBuilder = infoBuilder + String.valueOf(
							calc.wrapIndex(ownSigns[k][0] - ascendantSign, 12) + 1);
				} else {
					infoBuilder = infoBuilder + String.valueOf(
							calc.wrapIndex(ownSigns[k][0] - ascendantSign, 12) + 1) + ", " + String.valueOf(
							calc.wrapIndex(ownSigns[k][1] - ascendantSign, 12) + 1);
				}
			}
			houseTexts[k] = infoBuilder;
		}
		// Publishes the finished texts. The loop below indexes them by planet index and by lord
		// index, so there must be nine entries.
		tableTexts = houseTexts;

		// A second BoardLayout supplies accentColor and innerPadding for the table styling.
		BoardLayout layoutSettings_template1 = new BoardLayout(getContext());
		ChartColors ephemeris5 = new ChartColors(getContext());

		// Ten rows of four labels. Row 0 holds the four headings from string resources, and rows
		// 1..9 hold one planet each, with j = row - 1.
		ephemeris5.labelsPrimary = new String[10][4];
		// getColor(int, Theme) with a null theme reads the color without resolving theme
		// attributes. This color and accentColor are the only non-zero values in margins, at
		// positions 0 and 2.
		int color2 = getResources().getColor(2131099648, null);
		int color1 = layoutSettings_template1.accentColor;
		ephemeris5.margins = new int[]{color1, 0, color2, 0, 0, 0, 0, 0, 0, 0};
		ephemeris5.labelsPrimary[0][0] = getResources().getString(2131886723);
		ephemeris5.labelsPrimary[0][1] = getResources().getString(2131886859);
		ephemeris5.labelsPrimary[0][2] = getResources().getString(2131886895);
		ephemeris5.labelsPrimary[0][3] = getResources().getString(2131886873);
		// One flag per column, and all four are set.
		ephemeris5.primaryFlags = new boolean[]{true, true, true, true};

		for (int j = 0; j < 9; j++) {
			String[][] labels = ephemeris5.labelsPrimary;
			int rowIndex = j + 1;
			// Row 2, for planet index 1, is the dasha row. After the planet's own text, it shows
			// the texts of the three dasha lords found at the transit moment, in level order 0, 1,
			// 2.
			if (j == 1) {
				labels[rowIndex][0] = tableTexts[j];
				labels[rowIndex][1] = tableTexts[signLord1];
				labels[rowIndex][2] = tableTexts[signLord2];
				labels[rowIndex][3] = tableTexts[signLord3];
			} else {
				labels[rowIndex][0] = tableTexts[j];
				// In the other rows the columns are the natal planet's star lord, then lookupLord
				// type 0 and type 1 of its longitude. Each must be in 0..8 to index tableTexts.
				int signIdx = calc.getLordIndex(natalResult.planetLongitudes[j], 0);
				// Column 1 shows the text of the planet whose index getLordIndex returns for
				// planet j's longitude.
				ephemeris5.labelsPrimary[rowIndex][1] = tableTexts[signIdx];

				double lon = natalResult.planetLongitudes[j];
				int slIdx = lookupLord(lon, 0);
				String[][] labels2 = ephemeris5.labelsPrimary;
				labels2[rowIndex][2] = tableTexts[slIdx];

				int ssIdx = lookupLord(natalResult.planetLongitudes[j], 1);
				labels2 = ephemeris5.labelsPrimary;
				labels2[rowIndex][3] = tableTexts[ssIdx];
			}
		}

		// getDimension returns pixels as a float, and the cast truncates, so 3.75 becomes 3. The
		// result is stored as the only element of accentColors.
		int strokeW = (int) getResources().getDimension(2131165362);
		ephemeris5.accentColors = new int[]{strokeW};

		// Column width is the chart size minus padding on both sides, split four ways. For
		// example, a size of 1080 with innerPadding 20 gives 1040 / 4 = 260, and integer division
		// drops any remainder.
		int numCols = 4;
		int totalWidth = calc.getChartSize() - layoutSettings_template1.innerPadding * 2;
		ephemeris5.boundaryColors = new int[]{totalWidth / numCols};
		// These R.id values for the selected panel and sub-button are passed to buildTable
		// together with the labels and styling.
		ephemeris5.selectedSubIndex = R.id.btnVedicHoroscope;
		ephemeris5.selectedIndex = R.id.pnlHoroscope;

		// buildTable receives the current rootView, and its return value replaces it. Later
		// findViewById calls in loadChartState therefore run on the returned view.
		rootView = calc.buildTable(rootView, ephemeris5);
		return rootView;
	}

	/**
	 * On every click, including save, it first reads the six date and time numbers back from the
	 * button texts. Both texts must be in the forms refreshTables writes, and a non-numeric part
	 * throws NumberFormatException. It then dispatches on the view id to the date picker, the time
	 * dialog or save.
	 */
	@Override
	public final void onClick(View v) {
		// Index 2 is the year because refreshTables writes day, month and year in that order.
		final int y = Integer.valueOf(app.util.StringUtils.splitText((TextView) dateButton, "-")[2]).intValue();
		final int m = Integer.valueOf(app.util.StringUtils.splitText((TextView) dateButton, "-")[1]).intValue();
		final int d = Integer.valueOf(app.util.StringUtils.splitText((TextView) dateButton, "-")[0]).intValue();
		final int h = Integer.valueOf(app.util.StringUtils.splitText((TextView) timeButton, ":")[0]).intValue();
		final int min = Integer.valueOf(app.util.StringUtils.splitText((TextView) timeButton, ":")[1]).intValue();
		final int s = Integer.valueOf(app.util.StringUtils.splitText((TextView) timeButton, ":")[2]).intValue();

		int eventId = v.getId();
		if (eventId != R.id.btnDate) {
			if (eventId != R.id.btnTime) {
				if (eventId == R.id.btnSave) {
					// Converts the birth time to decimal hours and adds 1/360000 hour, which is
					// 3600 / 360000 = 0.01 second. The resulting Julian day is stored under "BTR".
					double alignDay = (double) birthData.hour + (double) birthData.minute / 60.0 + (double) birthData.second / 3600.0 + 1.0 / 360000.0;
					app.astro.time.JulianDate RP = new app.astro.time.JulianDate(birthData.year, birthData.month, birthData.day, alignDay);
					// The "rp" keys and "RP" written here are the saved keys that loadChartState
					// reads back through calc.readDetails. The date and time come from birthData,
					// not from the button texts parsed above.
					Bundle bundle = new Bundle();
					bundle.putString("name", birthData.name);
					bundle.putInt("day", birthData.day);
					bundle.putInt("month", birthData.month);
					bundle.putInt("year", birthData.year);
					bundle.putInt("hour", birthData.hour);
					bundle.putInt("minute", birthData.minute);
					bundle.putInt("second", birthData.second);
					bundle.putString("placeofbirth", birthData.placeOfBirth);
					bundle.putDouble("longitude", birthData.longitude);
					bundle.putDouble("latitude", birthData.latitude);
					bundle.putDouble("timezone", birthData.timezone);
					bundle.putDouble("dst", birthData.dst);
					bundle.putDouble("rplongitude", birthData.rpLongitude);
					bundle.putDouble("rplatitude", birthData.rpLatitude);
					bundle.putDouble("rptimezone", birthData.rpTimezone);
					bundle.putDouble("rpdst", birthData.rpDst);
					bundle.putDouble("BTR", RP.julianDay);
					bundle.putDouble("RP", birthData.rp);
					bundle.putString("gender", birthData.gender);
					bundle.putString("events", birthData.events);
					bundle.putString("notes", birthData.notes);
					bundle.putInt("prashna", birthData.prashna);
					// Writes the bundle under birthData.fileName, the same name loadChartState
					// reads details and the Julian day from.
					calc.saveChart(bundle, birthData.fileName);
					Toast.makeText(getContext(), "Saving complete !!!", Toast.LENGTH_SHORT).show();
				}
			} else {
				// Seeds the dialog with the time parsed from timeButton. The chosen time is
				// handled by a TimeSetListener built around this fragment.
				new TimeEntryDialog(getContext(),
						new TimeSetListener(HoroscopeFragment.this, 5),
						h, min, s).show();
			}
		} else {
			// DatePickerDialog months run 0..11, so the parsed month is reduced by one. For
			// example, "05-03-1990" opens on year 1990, month index 2, day 5.
			new DatePickerDialog(getContext(),
					new DatePickerListener(this, 6), y, m - 1, d).show();
		}
	}

	/**
	 * Fills calc, rootView, birthData, transitData and rotation from the fragment arguments. It
	 * then calls loadChartState and refreshTables in that order and returns refreshTables' view as
	 * the fragment's view.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// calc must exist before loadChartState and refreshTables run, because both call it.
		calc = new app.astro.ChartCalculator(getContext());
		// Inflated without a parent, so the root's layout parameters from the XML are not resolved
		// against a container.
		rootView = getLayoutInflater().inflate(2131492900, null);
		birthData = new BirthData2();

		// Bundle.getInt and getDouble return 0 for missing keys, and getString returns null.
		// getArguments() must be non-null, because each call dereferences it.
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
		// A null or empty filename leaves julianDay at 0 in loadChartState, so the date and time
		// from these arguments are the ones shown.
		birthData.fileName = getArguments().getString("filename");
		birthData.placeOfBirth = getArguments().getString("placeofbirth");
		birthData.events = getArguments().getString("events");
		rotation = getArguments().getInt("rotation");
		birthData.name = getArguments().getString("name");
		birthData.notes = getArguments().getString("notes");
		birthData.gender = getArguments().getString("gender");

		transitData = new BirthData2();

		// The transit fields use their own keys with a "transit_" prefix. refreshTables reads only
		// their date and time.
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

		// This is the counterpart of loadChartState, which hides the same view for a prashna
		// chart.
		if (birthData.prashna == -1) {
			rootView.findViewById(2131296559).setVisibility(View.VISIBLE);
		}

		// View 2131296864 is made visible and given the legend for the abbreviations used in the
		// per-planet texts.
		TextView selectedStatus = rootView.findViewById(2131296864);
		selectedStatus.setVisibility(View.VISIBLE);
		selectedStatus.setText("SL - Sub Lord, SSL - Sub Sub Lord, ST - Star Lord, LC - Located House, OH - Own house");
		// The order matters: loadChartState assigns dateButton and timeButton before refreshTables
		// writes to them.
		loadChartState();
		return refreshTables();
	}

	/**
	 * onResume also runs after onCreateView, so on first display loadChartState and refreshTables
	 * each run twice. Each run rebuilds from birthData and the saved file, and a stored Julian day
	 * again overwrites the date and time. The returned view is ignored here, but rootView is still
	 * reassigned inside refreshTables.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		loadChartState();
		refreshTables();
	}

}
