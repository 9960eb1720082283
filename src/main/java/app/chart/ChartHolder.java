/*
 * Shows an astrological chart inside an Android fragment whose date and time can be edited when it
 * is not a prashna chart. onCreateView copies the fragment arguments into a BirthData2 record and
 * builds the shared calculator and tables. loadChartData then fills the place fields from a saved
 * record or from defaults and wires the buttons. showChart computes fresh charts from that record
 * and fills the lord fields and the planet and house tables. planetHouses is rewritten by
 * showChart and read later in the same call, and onClick parses the button text back into numbers
 * before it opens a picker or saves the record through calculator.saveChart.
 */
package app.chart;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.astro.ChartCalculator;
import app.astro.time.JulianDate;
import app.util.StringUtils;
import app.util.TextJoiner;

import com.tellato.brahmaved.R;

import java.util.Locale;

/**
 * Fragment that is also the click listener for the date, time, save and latitude buttons. onClick
 * tells them apart by view id, so one listener instance serves every button that loadChartData
 * registers.
 */
public class ChartHolder extends Fragment implements View.OnClickListener {
	/**
	 * Inflated in onCreateView before loadChartData runs. Every findViewById in this class goes
	 * through it, and showChart returns it as the fragment's view.
	 */
	public View        rootView;
	/**
	 * Built once in onCreateView. pairIndices is indexed by a 0-based sign and gives a planet
	 * index, which is then used in planet_names, in getStarPlanets and in getOwnedHouses. order is
	 * indexed by a star folded into 0 to 8 and also gives a planet index.
	 */
	public BoardLayout tables;

	/**
	 * Built from the context alone and used to read and save records, look up star and deep lords,
	 * solve prashna times and build table views. Planet positions never come from it; showChart
	 * builds separate ChartCalculator instances for those.
	 */
	public ChartCalculator calculator;

	/**
	 * Working record for the chart. onCreateView fills it from the arguments, loadChartData may
	 * overwrite the date, time and place fields, and showChart and the save branch of onClick read
	 * it.
	 */
	public BirthData2 data;

	/**
	 * Assigned in loadChartData, not in onCreateView. showChart writes day-month-year text into
	 * this button and hours:minutes:seconds text into timeButton, and onClick parses both texts
	 * back with those separators.
	 */
	public Button       dateButton;
	public Button       timeButton;
	/**
	 * House offset from the "rotation" argument. showChart subtracts it from each planet's house,
	 * and getOwnedHouses passes it to rotateArray.
	 */
	public int          rotation;

	/**
	 * 0-based house of each planet index 0 to 8. It holds -1 only until the first showChart, which
	 * rewrites all nine entries before the planet and house tables read them.
	 */
	public final int[]	planetHouses	= new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1 };

	/**
	 * Loads the chart data, either from the saved record or from the default ContentValues.
	 */
	public final void loadChartData() {
		// The defaults are fetched even on the saved-record path, because readDouble falls back to
		// them one key at a time when a saved record lacks a field.
		ContentValues defaults = calculator.getDefaultPlace();

		// A null or empty fileName means the chart has no saved record. In that case julianDay is
		// 0.0, so the date and time that onCreateView copied from the arguments stay in place.
		if (data.fileName != null && !data.fileName.isEmpty()) {
			ContentValues chart = calculator.readDetails(data.fileName);

			// This is read even when readDetails returns null. Only a value above 1.0 later
			// replaces day, month, year and time.
			data.julianDay = calculator.loadJulianDay(data.fileName);
			if (chart != null) {
				// Unlike the four fields read below, RP has no fallback to the defaults, so a
				// saved record is expected to hold it.
				data.rp = chart.getAsDouble("RP");
				// Each saved key wins over its default. For example, a record without rplongitude
				// takes the defaults' longitude value instead.
				data.rpLongitude = readDouble(chart, defaults, "rplongitude", "longitude");
				data.rpLatitude = readDouble(chart, defaults, "rplatitude", "latitude");
				data.rpTimezone = readDouble(chart, defaults, "rptimezone", "gmt");
				data.rpDst = readDouble(chart, defaults, "rpdst", "dst");
			} else {
				// A missing record gets the same defaults as an unsaved chart, but julianDay keeps
				// whatever loadJulianDay returned above.
				data.rp = 0.0;
				data.rpLongitude = defaults.getAsDouble("longitude");
				data.rpLatitude = defaults.getAsDouble("latitude");
				// Only the timezone default has a fallback of -1.0 when the key is absent. The
				// other defaults are read directly with getAsDouble.
				data.rpTimezone = StringUtils.getDoubleOrDefault(defaults, "gmt", -1.0);
				data.rpDst = defaults.getAsDouble("dst");
			}
		} else {
			data.julianDay = 0.0;
			data.rp = 0.0;
			data.rpLongitude = defaults.getAsDouble("longitude");
			data.rpLatitude = defaults.getAsDouble("latitude");
			data.rpTimezone = StringUtils.getDoubleOrDefault(defaults, "gmt", -1.0);
			data.rpDst = defaults.getAsDouble("dst");
		}

		// buttons
		dateButton = rootView.findViewById(R.id.chart_date_button);        // date button
		timeButton = rootView.findViewById(R.id.chart_time_button);        // time button

		// prashna equal to -1 marks an editable chart. Any other value hides the edit layout and
		// attaches no listeners. onCreateView only makes that layout visible for -1, so both cases
		// are settled here.
		if (data.prashna != -1) {
			rootView.findViewById(R.id.chart_edit_layout).setVisibility(View.GONE);
		} else {
			// The listeners are set only for editable charts. A prashna chart still shows its date
			// and time text, but its buttons have no click handling from this class.
			dateButton.setOnClickListener(this);
			timeButton.setOnClickListener(this);

			rootView.findViewById(R.id.save_button).setOnClickListener(this);
			rootView.findViewById(R.id.latitude_button).setOnClickListener(this);
		}

		// set date/time
		if (data.julianDay > 1.0) {
			// The saved Julian day replaces the argument date and time. The hour is split by
			// truncation, not rounding: julian.hour 6.25 gives hour 6, then minute (0.25 * 60) =
			// 15.0 gives 15, then second 0. Any fraction of a second is dropped.
			JulianDate julian = new JulianDate();

			julian.setJulianDay(data.julianDay);

			data.day = julian.day;
			data.month = julian.month;
			data.year = julian.year;
			double hour = julian.hour;
			data.hour = (int) hour;
			double minute = (hour - data.hour) * 60.0;
			data.minute = (int) minute;
			data.second = (int) ((minute - data.minute) * 60.0);
		}
	}

	/**
	 * Returns chart[fieldTime] when the record has that key, otherwise the defaults' value under
	 * gmt. The timezone key "gmt" alone falls back to -1 when it is absent from the defaults. For
	 * example, readDouble(chart, defaults, "rptimezone", "gmt") on a record without rptimezone
	 * returns getDoubleOrDefault(defaults, "gmt", -1).
	 */
	public static double readDouble(ContentValues chart, ContentValues defaults, String fieldTime, String gmt) {
		double value;

		if (chart.containsKey(fieldTime)) {
			value = chart.getAsDouble(fieldTime);
		} else {
			if (gmt.equals("gmt")) {
				value = StringUtils.getDoubleOrDefault(defaults, gmt, -1);
			} else {
				value = defaults.getAsDouble(gmt);
			}
		}
		return value;
	}

	/**
	 * Lists the houses whose cusp sign is owned by the given planet, "--" for none and for Rahu/Ketu.
	 */
	public final String getOwnedHouses(ChartCalculator chart, int planet) {
		// Planets 7 and 8 are never looked up in pairIndices and always give "--".
		if (planet != 7 && planet != 8) {
			// The cusps are rotated with the same rotation that showChart applies to its house
			// table, so the 1-based numbers returned here match that table's rows and the planet
			// table's house columns.
			double[] cusps = ChartCalculator.rotateArray(chart.getHouseCusps(), rotation);
			// houses collects 1-based house numbers in ascending order, separated by ", ".
			String houses = "";

			for (int house = 0; house < 12; house++) {
				// Cusp longitude / 30 is the 0-based sign, so cusps must lie in [0, 360) to stay
				// inside pairIndices. For example a cusp at 95.0 is sign 3.
				if (tables.pairIndices[(int) (cusps[house] / 30.0)] == planet) {
					// The first match is stored without a separator, and later matches are
					// appended after ", ". For example, matches at house indices 1 and 8 give "2,
					// 9".
					if (houses.equals("")) {
						houses = String.valueOf(house + 1);
					} else {
						houses = TextJoiner.concat(houses, ", ").append(String.valueOf(house + 1)).toString();
					}
				}
			}
			// A planet that owns none of the twelve cusp signs gets "--" here, the same text that
			// planets 7 and 8 get below.
			if (houses.equals("")) {
				return "--";
			}
			return houses;
		}
		return "--";
	}

	/**
	 * Lists the planets placed in the stars of the given lord.
	 */
	public final String getStarPlanets(ChartCalculator chart, int lord) {
		// Scans all nine planets of the given chart and names those whose star maps through order
		// to lord. Names are joined with ", ", and "--" is returned when none match, so callers
		// always get non-empty text.
		String planets = "";

		for (int planet = 0; planet < 9; planet++) {
			// Reads the positions already stored in chart.result, so the caller must pass a chart
			// whose planets are computed. showChart passes natal after computePlanets.
			double longitude = ((ChartResult) chart.result).planetLongitudes[planet];

			// The star index is folded into the 9 entries of order, so stars that share a lord
			// match the same lord.
			if (tables.order[ChartCalculator.wrapIndex(ChartCalculator.getNakshatraIndex(longitude), 9)] == lord) {
				if (planets.equals("")) {
					// The planet_names array is fetched again for each match, and it is indexed by
					// the 0 to 8 planet loop counter.
					planets = getContext().getResources().getStringArray(R.array.planet_names)[planet];
				} else {
					planets = TextJoiner.concat(planets, ", ")
										 .append(getContext().getResources().getStringArray(R.array.planet_names)[planet])
										 .toString();
				}
			}
		}
		if (planets.equals("")) {
			return "--";
		}
		return planets;
	}

	/**
	 * Returns the sub lord (level 0) or sub-sub lord (any other level) of a longitude,
	 * using the span table of the sign's element.
	 */
	public final int getSubLord(double longitude, int level) {
		// Each entry holds two lord indices from 0 to 8 and an end degree inside the sign. The end
		// degrees rise from entry to entry and the last is 30.0 in each of the four tables, so
		// together the entries cover the whole sign. All four tables are built again on every
		// call.
		SubLordEntry[] fireTable = {
				new SubLordEntry(8, 8, 0.04537037), new SubLordEntry(8, 5, 0.175), new SubLordEntry(8, 0, 0.213888889),
				new SubLordEntry(8, 1, 0.278703704), new SubLordEntry(8, 2, 0.324074074), new SubLordEntry(8, 7, 0.440740741),
				new SubLordEntry(8, 4, 0.544444444), new SubLordEntry(8, 6, 0.667592593), new SubLordEntry(8, 3, 0.777777778),
				new SubLordEntry(5, 5, 1.148148148), new SubLordEntry(5, 0, 1.259259259), new SubLordEntry(5, 1, 1.444444444),
				new SubLordEntry(5, 2, 1.574074074), new SubLordEntry(5, 7, 1.907407407), new SubLordEntry(5, 4, 2.203703704),
				new SubLordEntry(5, 6, 2.555555556), new SubLordEntry(5, 3, 2.87037037), new SubLordEntry(5, 8, 3.0),
				new SubLordEntry(0, 0, 3.033333333), new SubLordEntry(0, 1, 3.088888889), new SubLordEntry(0, 2, 3.127777778),
				new SubLordEntry(0, 7, 3.227777778), new SubLordEntry(0, 4, 3.316666667), new SubLordEntry(0, 6, 3.422222222),
				new SubLordEntry(0, 3, 3.516666667), new SubLordEntry(0, 8, 3.555555556), new SubLordEntry(0, 5, 3.666666667),
				new SubLordEntry(1, 1, 3.759259259), new SubLordEntry(1, 2, 3.824074074), new SubLordEntry(1, 7, 3.990740741),
				new SubLordEntry(1, 4, 4.138888889), new SubLordEntry(1, 6, 4.314814815), new SubLordEntry(1, 3, 4.472222222),
				new SubLordEntry(1, 8, 4.537037037), new SubLordEntry(1, 5, 4.722222222), new SubLordEntry(1, 0, 4.777777778),
				new SubLordEntry(2, 2, 4.823148148), new SubLordEntry(2, 7, 4.939814815), new SubLordEntry(2, 4, 5.043518519),
				new SubLordEntry(2, 6, 5.166666667), new SubLordEntry(2, 3, 5.276851852), new SubLordEntry(2, 8, 5.322222222),
				new SubLordEntry(2, 5, 5.451851852), new SubLordEntry(2, 0, 5.490740741), new SubLordEntry(2, 1, 5.555555556),
				new SubLordEntry(7, 7, 5.855555556), new SubLordEntry(7, 4, 6.122222222), new SubLordEntry(7, 6, 6.438888889),
				new SubLordEntry(7, 3, 6.722222222), new SubLordEntry(7, 8, 6.838888889), new SubLordEntry(7, 5, 7.172222222),
				new SubLordEntry(7, 0, 7.272222222), new SubLordEntry(7, 1, 7.438888889), new SubLordEntry(7, 2, 7.555555556),
				new SubLordEntry(4, 4, 7.792592593), new SubLordEntry(4, 6, 8.074074074), new SubLordEntry(4, 3, 8.325925926),
				new SubLordEntry(4, 8, 8.42962963), new SubLordEntry(4, 5, 8.725925926), new SubLordEntry(4, 0, 8.814814815),
				new SubLordEntry(4, 1, 8.962962963), new SubLordEntry(4, 2, 9.066666667), new SubLordEntry(4, 7, 9.333333333),
				new SubLordEntry(6, 6, 9.667592593), new SubLordEntry(6, 3, 9.966666667), new SubLordEntry(6, 8, 10.08981481),
				new SubLordEntry(6, 5, 10.44166667), new SubLordEntry(6, 0, 10.54722222), new SubLordEntry(6, 1, 10.72314815),
				new SubLordEntry(6, 2, 10.8462963), new SubLordEntry(6, 7, 11.16296296), new SubLordEntry(6, 4, 11.44444444),
				new SubLordEntry(3, 3, 11.71203704), new SubLordEntry(3, 8, 11.82222222), new SubLordEntry(3, 5, 12.13703704),
				new SubLordEntry(3, 0, 12.23148148), new SubLordEntry(3, 1, 12.38888889), new SubLordEntry(3, 2, 12.49907407),
				new SubLordEntry(3, 7, 12.78240741), new SubLordEntry(3, 4, 13.03425926), new SubLordEntry(3, 6, 13.33333333),
				new SubLordEntry(5, 5, 13.7037037), new SubLordEntry(5, 0, 13.81481481), new SubLordEntry(5, 1, 14.0),
				new SubLordEntry(5, 2, 14.12962963), new SubLordEntry(5, 7, 14.46296296), new SubLordEntry(5, 4, 14.75925926),
				new SubLordEntry(5, 6, 15.11111111), new SubLordEntry(5, 3, 15.42592593), new SubLordEntry(5, 8, 15.55555556),
				new SubLordEntry(0, 0, 15.58888889), new SubLordEntry(0, 1, 15.64444444), new SubLordEntry(0, 2, 15.68333333),
				new SubLordEntry(0, 7, 15.78333333), new SubLordEntry(0, 4, 15.87222222), new SubLordEntry(0, 6, 15.97777778),
				new SubLordEntry(0, 3, 16.07222222), new SubLordEntry(0, 8, 16.11111111), new SubLordEntry(0, 5, 16.22222222),
				new SubLordEntry(1, 1, 16.31481481), new SubLordEntry(1, 2, 16.37962963), new SubLordEntry(1, 7, 16.5462963),
				new SubLordEntry(1, 4, 16.69444444), new SubLordEntry(1, 6, 16.87037037), new SubLordEntry(1, 3, 17.02777778),
				new SubLordEntry(1, 8, 17.09259259), new SubLordEntry(1, 5, 17.27777778), new SubLordEntry(1, 0, 17.33333333),
				new SubLordEntry(2, 2, 17.3787037), new SubLordEntry(2, 7, 17.49537037), new SubLordEntry(2, 4, 17.59907407),
				new SubLordEntry(2, 6, 17.72222222), new SubLordEntry(2, 3, 17.83240741), new SubLordEntry(2, 8, 17.87777778),
				new SubLordEntry(2, 5, 18.00740741), new SubLordEntry(2, 0, 18.0462963), new SubLordEntry(2, 1, 18.11111111),
				new SubLordEntry(7, 7, 18.41111111), new SubLordEntry(7, 4, 18.67777778), new SubLordEntry(7, 6, 18.99444444),
				new SubLordEntry(7, 3, 19.27777778), new SubLordEntry(7, 8, 19.39444444), new SubLordEntry(7, 5, 19.72777778),
				new SubLordEntry(7, 0, 19.82777778), new SubLordEntry(7, 1, 19.99444444), new SubLordEntry(7, 2, 20.11111111),
				new SubLordEntry(4, 4, 20.34814815), new SubLordEntry(4, 6, 20.62962963), new SubLordEntry(4, 3, 20.88148148),
				new SubLordEntry(4, 8, 20.98518519), new SubLordEntry(4, 5, 21.28148148), new SubLordEntry(4, 0, 21.37037037),
				new SubLordEntry(4, 1, 21.51851852), new SubLordEntry(4, 2, 21.62222222), new SubLordEntry(4, 7, 21.88888889),
				new SubLordEntry(6, 6, 22.22314815), new SubLordEntry(6, 3, 22.52222222), new SubLordEntry(6, 8, 22.64537037),
				new SubLordEntry(6, 5, 22.99722222), new SubLordEntry(6, 0, 23.10277778), new SubLordEntry(6, 1, 23.2787037),
				new SubLordEntry(6, 2, 23.40185185), new SubLordEntry(6, 7, 23.71851852), new SubLordEntry(6, 4, 24.0),
				new SubLordEntry(3, 3, 24.26759259), new SubLordEntry(3, 8, 24.37777778), new SubLordEntry(3, 5, 24.69259259),
				new SubLordEntry(3, 0, 24.78703704), new SubLordEntry(3, 1, 24.94444444), new SubLordEntry(3, 2, 25.05462963),
				new SubLordEntry(3, 7, 25.33796296), new SubLordEntry(3, 4, 25.58981481), new SubLordEntry(3, 6, 25.88888889),
				new SubLordEntry(8, 8, 25.93425926), new SubLordEntry(8, 5, 26.06388889), new SubLordEntry(8, 0, 26.10277778),
				new SubLordEntry(8, 1, 26.16759259), new SubLordEntry(8, 2, 26.21296296), new SubLordEntry(8, 7, 26.32962963),
				new SubLordEntry(8, 4, 26.43333333), new SubLordEntry(8, 6, 26.55648148), new SubLordEntry(8, 3, 26.66666667),
				new SubLordEntry(0, 0, 26.7), new SubLordEntry(0, 1, 26.75555556), new SubLordEntry(0, 2, 26.79444444),
				new SubLordEntry(0, 7, 26.89444444), new SubLordEntry(0, 4, 26.98333333), new SubLordEntry(0, 6, 27.08888889),
				new SubLordEntry(0, 3, 27.18333333), new SubLordEntry(0, 8, 27.22222222), new SubLordEntry(0, 5, 27.33333333),
				new SubLordEntry(1, 1, 27.42592593), new SubLordEntry(1, 2, 27.49074074), new SubLordEntry(1, 7, 27.65740741),
				new SubLordEntry(1, 4, 27.80555556), new SubLordEntry(1, 6, 27.98148148), new SubLordEntry(1, 3, 28.13888889),
				new SubLordEntry(1, 8, 28.2037037), new SubLordEntry(1, 5, 28.38888889), new SubLordEntry(1, 0, 28.44444444),
				new SubLordEntry(2, 2, 28.48981481), new SubLordEntry(2, 7, 28.60648148), new SubLordEntry(2, 4, 28.71018519),
				new SubLordEntry(2, 6, 28.83333333), new SubLordEntry(2, 3, 28.94351852), new SubLordEntry(2, 8, 28.98888889),
				new SubLordEntry(2, 5, 29.11851852), new SubLordEntry(2, 0, 29.15740741), new SubLordEntry(2, 1, 29.22222222),
				new SubLordEntry(7, 7, 29.52222222), new SubLordEntry(7, 4, 29.78888889), new SubLordEntry(7, 6, 30.0) };
		SubLordEntry[] earthTable = {
				new SubLordEntry(7, 6, 0.105555556), new SubLordEntry(7, 3, 0.388888889), new SubLordEntry(7, 8, 0.505555556),
				new SubLordEntry(7, 5, 0.838888889), new SubLordEntry(7, 0, 0.938888889), new SubLordEntry(7, 1, 1.105555556),
				new SubLordEntry(7, 2, 1.222222222),
				new SubLordEntry(4, 4, 1.459259259), new SubLordEntry(4, 6, 1.740740741), new SubLordEntry(4, 3, 1.992592593),
				new SubLordEntry(4, 8, 2.096296296), new SubLordEntry(4, 5, 2.392592593), new SubLordEntry(4, 0, 2.481481481),
				new SubLordEntry(4, 1, 2.62962963), new SubLordEntry(4, 2, 2.733333333), new SubLordEntry(4, 7, 3.0),
				new SubLordEntry(6, 6, 3.334259259), new SubLordEntry(6, 3, 3.633333333), new SubLordEntry(6, 8, 3.756481481),
				new SubLordEntry(6, 5, 4.108333333), new SubLordEntry(6, 0, 4.213888889), new SubLordEntry(6, 1, 4.389814815),
				new SubLordEntry(6, 2, 4.512962963), new SubLordEntry(6, 7, 4.82962963), new SubLordEntry(6, 4, 5.111111111),
				new SubLordEntry(3, 3, 5.378703704), new SubLordEntry(3, 8, 5.488888889), new SubLordEntry(3, 5, 5.803703704),
				new SubLordEntry(3, 0, 5.898148148), new SubLordEntry(3, 1, 6.055555556), new SubLordEntry(3, 2, 6.165740741),
				new SubLordEntry(3, 7, 6.449074074), new SubLordEntry(3, 4, 6.700925926), new SubLordEntry(3, 6, 7.0),
				new SubLordEntry(8, 8, 7.04537037), new SubLordEntry(8, 5, 7.175), new SubLordEntry(8, 0, 7.213888889),
				new SubLordEntry(8, 1, 7.278703704), new SubLordEntry(8, 2, 7.324074074), new SubLordEntry(8, 7, 7.440740741),
				new SubLordEntry(8, 4, 7.544444444), new SubLordEntry(8, 6, 7.667592593), new SubLordEntry(8, 3, 7.777777778),
				new SubLordEntry(5, 5, 8.148148148), new SubLordEntry(5, 0, 8.259259259), new SubLordEntry(5, 1, 8.444444444),
				new SubLordEntry(5, 2, 8.574074074), new SubLordEntry(5, 7, 8.907407407), new SubLordEntry(5, 4, 9.203703704),
				new SubLordEntry(5, 6, 9.555555556), new SubLordEntry(5, 3, 9.87037037), new SubLordEntry(5, 8, 10.0),
				new SubLordEntry(1, 1, 10.09259259), new SubLordEntry(1, 2, 10.15740741), new SubLordEntry(1, 7, 10.32407407),
				new SubLordEntry(1, 4, 10.47222222), new SubLordEntry(1, 6, 10.64814815), new SubLordEntry(1, 3, 10.80555556),
				new SubLordEntry(1, 8, 10.87037037), new SubLordEntry(1, 5, 11.05555556), new SubLordEntry(1, 0, 11.11111111),
				new SubLordEntry(2, 2, 11.15648148), new SubLordEntry(2, 7, 11.27314815), new SubLordEntry(2, 4, 11.37685185),
				new SubLordEntry(2, 6, 11.5), new SubLordEntry(2, 3, 11.61018519), new SubLordEntry(2, 8, 11.65555556),
				new SubLordEntry(2, 5, 11.78518519), new SubLordEntry(2, 0, 11.82407407), new SubLordEntry(2, 1, 11.88888889),
				new SubLordEntry(7, 7, 12.18888889), new SubLordEntry(7, 4, 12.45555556), new SubLordEntry(7, 6, 12.77222222),
				new SubLordEntry(7, 3, 13.05555556), new SubLordEntry(7, 8, 13.17222222), new SubLordEntry(7, 5, 13.50555556),
				new SubLordEntry(7, 0, 13.60555556), new SubLordEntry(7, 1, 13.77222222), new SubLordEntry(7, 2, 13.88888889),
				new SubLordEntry(4, 4, 14.12592593), new SubLordEntry(4, 6, 14.40740741), new SubLordEntry(4, 3, 14.65925926),
				new SubLordEntry(4, 8, 14.76296296), new SubLordEntry(4, 5, 15.05925926), new SubLordEntry(4, 0, 15.14814815),
				new SubLordEntry(4, 1, 15.2962963), new SubLordEntry(4, 2, 15.4), new SubLordEntry(4, 7, 15.66666667),
				new SubLordEntry(6, 6, 16.00092593), new SubLordEntry(6, 3, 16.3), new SubLordEntry(6, 8, 16.42314815),
				new SubLordEntry(6, 5, 16.775), new SubLordEntry(6, 0, 16.88055556), new SubLordEntry(6, 1, 17.05648148),
				new SubLordEntry(6, 2, 17.17962963), new SubLordEntry(6, 7, 17.4962963), new SubLordEntry(6, 4, 17.77777778),
				new SubLordEntry(3, 3, 18.04537037), new SubLordEntry(3, 8, 18.15555556), new SubLordEntry(3, 5, 18.47037037),
				new SubLordEntry(3, 0, 18.56481481), new SubLordEntry(3, 1, 18.72222222), new SubLordEntry(3, 2, 18.83240741),
				new SubLordEntry(3, 7, 19.11574074), new SubLordEntry(3, 4, 19.36759259), new SubLordEntry(3, 6, 19.66666667),
				new SubLordEntry(8, 8, 19.71203704), new SubLordEntry(8, 5, 19.84166667), new SubLordEntry(8, 0, 19.88055556),
				new SubLordEntry(8, 1, 19.94537037), new SubLordEntry(8, 2, 19.99074074), new SubLordEntry(8, 7, 20.10740741),
				new SubLordEntry(8, 4, 20.21111111), new SubLordEntry(8, 6, 20.33425926), new SubLordEntry(8, 3, 20.44444444),
				new SubLordEntry(5, 5, 20.81481481), new SubLordEntry(5, 0, 20.92592593), new SubLordEntry(5, 1, 21.11111111),
				new SubLordEntry(5, 2, 21.24074074), new SubLordEntry(5, 7, 21.57407407), new SubLordEntry(5, 4, 21.87037037),
				new SubLordEntry(5, 6, 22.22222222), new SubLordEntry(5, 3, 22.53703704), new SubLordEntry(5, 8, 22.66666667),
				new SubLordEntry(0, 0, 22.7), new SubLordEntry(0, 1, 22.75555556), new SubLordEntry(0, 2, 22.79444444),
				new SubLordEntry(0, 7, 22.89444444), new SubLordEntry(0, 4, 22.98333333), new SubLordEntry(0, 6, 23.08888889),
				new SubLordEntry(0, 3, 23.18333333), new SubLordEntry(0, 8, 23.22222222), new SubLordEntry(0, 5, 23.33333333),
				new SubLordEntry(2, 2, 23.3787037), new SubLordEntry(2, 7, 23.49537037), new SubLordEntry(2, 4, 23.59907407),
				new SubLordEntry(2, 6, 23.72222222), new SubLordEntry(2, 3, 23.83240741), new SubLordEntry(2, 8, 23.87777778),
				new SubLordEntry(2, 5, 24.00740741), new SubLordEntry(2, 0, 24.0462963), new SubLordEntry(2, 1, 24.11111111),
				new SubLordEntry(7, 7, 24.41111111), new SubLordEntry(7, 4, 24.67777778), new SubLordEntry(7, 6, 24.99444444),
				new SubLordEntry(7, 3, 25.27777778), new SubLordEntry(7, 8, 25.39444444), new SubLordEntry(7, 5, 25.72777778),
				new SubLordEntry(7, 0, 25.82777778), new SubLordEntry(7, 1, 25.99444444), new SubLordEntry(7, 2, 26.11111111),
				new SubLordEntry(4, 4, 26.34814815), new SubLordEntry(4, 6, 26.62962963), new SubLordEntry(4, 3, 26.88148148),
				new SubLordEntry(4, 8, 26.98518519), new SubLordEntry(4, 5, 27.28148148), new SubLordEntry(4, 0, 27.37037037),
				new SubLordEntry(4, 1, 27.51851852), new SubLordEntry(4, 2, 27.62222222), new SubLordEntry(4, 7, 27.88888889),
				new SubLordEntry(6, 6, 28.22314815), new SubLordEntry(6, 3, 28.52222222), new SubLordEntry(6, 8, 28.64537037),
				new SubLordEntry(6, 5, 28.99722222), new SubLordEntry(6, 0, 29.10277778), new SubLordEntry(6, 1, 29.2787037),
				new SubLordEntry(6, 2, 29.40185185), new SubLordEntry(6, 7, 29.71851852), new SubLordEntry(6, 4, 30.0) };
		SubLordEntry[] airTable = {
				new SubLordEntry(3, 3, 0.267592593), new SubLordEntry(3, 8, 0.377777778), new SubLordEntry(3, 5, 0.692592593),
				new SubLordEntry(3, 0, 0.787037037), new SubLordEntry(3, 1, 0.944444444), new SubLordEntry(3, 2, 1.05462963),
				new SubLordEntry(3, 7, 1.337962963), new SubLordEntry(3, 4, 1.589814815), new SubLordEntry(3, 6, 1.888888889),
				new SubLordEntry(8, 8, 1.934259259), new SubLordEntry(8, 5, 2.063888889), new SubLordEntry(8, 0, 2.102777778),
				new SubLordEntry(8, 1, 2.167592593), new SubLordEntry(8, 2, 2.212962963), new SubLordEntry(8, 7, 2.32962963),
				new SubLordEntry(8, 4, 2.433333333), new SubLordEntry(8, 6, 2.556481481), new SubLordEntry(8, 3, 2.666666667),
				new SubLordEntry(5, 5, 3.037037037), new SubLordEntry(5, 0, 3.148148148), new SubLordEntry(5, 1, 3.333333333),
				new SubLordEntry(5, 2, 3.462962963), new SubLordEntry(5, 7, 3.796296296), new SubLordEntry(5, 4, 4.092592593),
				new SubLordEntry(5, 6, 4.444444444), new SubLordEntry(5, 3, 4.759259259), new SubLordEntry(5, 8, 4.888888889),
				new SubLordEntry(0, 0, 4.922222222), new SubLordEntry(0, 1, 4.977777778), new SubLordEntry(0, 2, 5.016666667),
				new SubLordEntry(0, 7, 5.116666667), new SubLordEntry(0, 4, 5.205555556), new SubLordEntry(0, 6, 5.311111111),
				new SubLordEntry(0, 3, 5.405555556), new SubLordEntry(0, 8, 5.444444444), new SubLordEntry(0, 5, 5.555555556),
				new SubLordEntry(1, 1, 5.648148148), new SubLordEntry(1, 2, 5.712962963), new SubLordEntry(1, 7, 5.87962963),
				new SubLordEntry(1, 4, 6.027777778), new SubLordEntry(1, 6, 6.203703704), new SubLordEntry(1, 3, 6.361111111),
				new SubLordEntry(1, 8, 6.425925926), new SubLordEntry(1, 5, 6.611111111), new SubLordEntry(1, 0, 6.666666667),
				new SubLordEntry(7, 7, 6.966666667), new SubLordEntry(7, 4, 7.233333333), new SubLordEntry(7, 6, 7.55),
				new SubLordEntry(7, 3, 7.833333333), new SubLordEntry(7, 8, 7.95), new SubLordEntry(7, 5, 8.283333333),
				new SubLordEntry(7, 0, 8.383333333), new SubLordEntry(7, 1, 8.55), new SubLordEntry(7, 2, 8.666666667),
				new SubLordEntry(4, 4, 8.903703704), new SubLordEntry(4, 6, 9.185185185), new SubLordEntry(4, 3, 9.437037037),
				new SubLordEntry(4, 8, 9.540740741), new SubLordEntry(4, 5, 9.837037037), new SubLordEntry(4, 0, 9.925925926),
				new SubLordEntry(4, 1, 10.07407407), new SubLordEntry(4, 2, 10.17777778), new SubLordEntry(4, 7, 10.44444444),
				new SubLordEntry(6, 6, 10.7787037), new SubLordEntry(6, 3, 11.07777778), new SubLordEntry(6, 8, 11.20092593),
				new SubLordEntry(6, 5, 11.55277778), new SubLordEntry(6, 0, 11.65833333), new SubLordEntry(6, 1, 11.83425926),
				new SubLordEntry(6, 2, 11.95740741), new SubLordEntry(6, 7, 12.27407407), new SubLordEntry(6, 4, 12.55555556),
				new SubLordEntry(3, 3, 12.82314815), new SubLordEntry(3, 8, 12.93333333), new SubLordEntry(3, 5, 13.24814815),
				new SubLordEntry(3, 0, 13.34259259), new SubLordEntry(3, 1, 13.5), new SubLordEntry(3, 2, 13.61018519),
				new SubLordEntry(3, 7, 13.89351852), new SubLordEntry(3, 4, 14.14537037), new SubLordEntry(3, 6, 14.44444444),
				new SubLordEntry(8, 8, 14.48981481), new SubLordEntry(8, 5, 14.61944444), new SubLordEntry(8, 0, 14.65833333),
				new SubLordEntry(8, 1, 14.72314815), new SubLordEntry(8, 2, 14.76851852), new SubLordEntry(8, 7, 14.88518519),
				new SubLordEntry(8, 4, 14.98888889), new SubLordEntry(8, 6, 15.11203704), new SubLordEntry(8, 3, 15.22222222),
				new SubLordEntry(5, 5, 15.59259259), new SubLordEntry(5, 0, 15.7037037), new SubLordEntry(5, 1, 15.88888889),
				new SubLordEntry(5, 2, 16.01851852), new SubLordEntry(5, 7, 16.35185185), new SubLordEntry(5, 4, 16.64814815),
				new SubLordEntry(5, 6, 17.0), new SubLordEntry(5, 3, 17.31481481), new SubLordEntry(5, 8, 17.44444444),
				new SubLordEntry(0, 0, 17.47777778), new SubLordEntry(0, 1, 17.53333333), new SubLordEntry(0, 2, 17.57222222),
				new SubLordEntry(0, 7, 17.67222222), new SubLordEntry(0, 4, 17.76111111), new SubLordEntry(0, 6, 17.86666667),
				new SubLordEntry(0, 3, 17.96111111), new SubLordEntry(0, 8, 18.0), new SubLordEntry(0, 5, 18.11111111),
				new SubLordEntry(1, 1, 18.2037037), new SubLordEntry(1, 2, 18.26851852), new SubLordEntry(1, 7, 18.43518519),
				new SubLordEntry(1, 4, 18.58333333), new SubLordEntry(1, 6, 18.75925926), new SubLordEntry(1, 3, 18.91666667),
				new SubLordEntry(1, 8, 18.98148148), new SubLordEntry(1, 5, 19.16666667), new SubLordEntry(1, 0, 19.22222222),
				new SubLordEntry(2, 2, 19.26759259), new SubLordEntry(2, 7, 19.38425926), new SubLordEntry(2, 4, 19.48796296),
				new SubLordEntry(2, 6, 19.61111111), new SubLordEntry(2, 3, 19.7212963), new SubLordEntry(2, 8, 19.76666667),
				new SubLordEntry(2, 5, 19.8962963), new SubLordEntry(2, 0, 19.93518519), new SubLordEntry(2, 1, 20.0),
				new SubLordEntry(4, 4, 20.23703704), new SubLordEntry(4, 6, 20.51851852), new SubLordEntry(4, 3, 20.77037037),
				new SubLordEntry(4, 8, 20.87407407), new SubLordEntry(4, 5, 21.17037037), new SubLordEntry(4, 0, 21.25925926),
				new SubLordEntry(4, 1, 21.40740741), new SubLordEntry(4, 2, 21.51111111), new SubLordEntry(4, 7, 21.77777778),
				new SubLordEntry(6, 6, 22.11203704), new SubLordEntry(6, 3, 22.41111111), new SubLordEntry(6, 8, 22.53425926),
				new SubLordEntry(6, 5, 22.88611111), new SubLordEntry(6, 0, 22.99166667), new SubLordEntry(6, 1, 23.16759259),
				new SubLordEntry(6, 2, 23.29074074), new SubLordEntry(6, 7, 23.60740741), new SubLordEntry(6, 4, 23.88888889),
				new SubLordEntry(3, 3, 24.15648148), new SubLordEntry(3, 8, 24.26666667), new SubLordEntry(3, 5, 24.58148148),
				new SubLordEntry(3, 0, 24.67592593), new SubLordEntry(3, 1, 24.83333333), new SubLordEntry(3, 2, 24.94351852),
				new SubLordEntry(3, 7, 25.22685185), new SubLordEntry(3, 4, 25.4787037), new SubLordEntry(3, 6, 25.77777778),
				new SubLordEntry(8, 8, 25.82314815), new SubLordEntry(8, 5, 25.95277778), new SubLordEntry(8, 0, 25.99166667),
				new SubLordEntry(8, 1, 26.05648148), new SubLordEntry(8, 2, 26.10185185), new SubLordEntry(8, 7, 26.21851852),
				new SubLordEntry(8, 4, 26.32222222), new SubLordEntry(8, 6, 26.44537037), new SubLordEntry(8, 3, 26.55555556),
				new SubLordEntry(5, 5, 26.92592593), new SubLordEntry(5, 0, 27.03703704), new SubLordEntry(5, 1, 27.22222222),
				new SubLordEntry(5, 2, 27.35185185), new SubLordEntry(5, 7, 27.68518519), new SubLordEntry(5, 4, 27.98148148),
				new SubLordEntry(5, 6, 28.33333333), new SubLordEntry(5, 3, 28.64814815), new SubLordEntry(5, 8, 28.77777778),
				new SubLordEntry(0, 0, 28.81111111), new SubLordEntry(0, 1, 28.86666667), new SubLordEntry(0, 2, 28.90555556),
				new SubLordEntry(0, 7, 29.00555556), new SubLordEntry(0, 4, 29.09444444), new SubLordEntry(0, 6, 29.2),
				new SubLordEntry(0, 3, 29.29444444), new SubLordEntry(0, 8, 29.33333333), new SubLordEntry(0, 5, 29.44444444),
				new SubLordEntry(1, 1, 29.53703704), new SubLordEntry(1, 2, 29.60185185), new SubLordEntry(1, 7, 29.76851852),
				new SubLordEntry(1, 4, 29.91666667), new SubLordEntry(1, 6, 30.0) };
		SubLordEntry[] waterTable = {
				new SubLordEntry(1, 6, 0.092592593), new SubLordEntry(1, 3, 0.25), new SubLordEntry(1, 8, 0.314814815),
				new SubLordEntry(1, 5, 0.5), new SubLordEntry(1, 0, 0.555555556),
				new SubLordEntry(2, 2, 0.600925926), new SubLordEntry(2, 7, 0.717592593), new SubLordEntry(2, 4, 0.821296296),
				new SubLordEntry(2, 6, 0.944444444), new SubLordEntry(2, 3, 1.05462963), new SubLordEntry(2, 8, 1.1),
				new SubLordEntry(2, 5, 1.22962963), new SubLordEntry(2, 0, 1.268518519), new SubLordEntry(2, 1, 1.333333333),
				new SubLordEntry(7, 7, 1.633333333), new SubLordEntry(7, 4, 1.9), new SubLordEntry(7, 6, 2.216666667),
				new SubLordEntry(7, 3, 2.5), new SubLordEntry(7, 8, 2.616666667), new SubLordEntry(7, 5, 2.95),
				new SubLordEntry(7, 0, 3.05), new SubLordEntry(7, 1, 3.216666667), new SubLordEntry(7, 2, 3.333333333),
				new SubLordEntry(6, 6, 3.667592593), new SubLordEntry(6, 3, 3.966666667), new SubLordEntry(6, 8, 4.089814815),
				new SubLordEntry(6, 5, 4.441666667), new SubLordEntry(6, 0, 4.547222222), new SubLordEntry(6, 1, 4.723148148),
				new SubLordEntry(6, 2, 4.846296296), new SubLordEntry(6, 7, 5.162962963), new SubLordEntry(6, 4, 5.444444444),
				new SubLordEntry(3, 3, 5.712037037), new SubLordEntry(3, 8, 5.822222222), new SubLordEntry(3, 5, 6.137037037),
				new SubLordEntry(3, 0, 6.231481481), new SubLordEntry(3, 1, 6.388888889), new SubLordEntry(3, 2, 6.499074074),
				new SubLordEntry(3, 7, 6.782407407), new SubLordEntry(3, 4, 7.034259259), new SubLordEntry(3, 6, 7.333333333),
				new SubLordEntry(8, 8, 7.378703704), new SubLordEntry(8, 5, 7.508333333), new SubLordEntry(8, 0, 7.547222222),
				new SubLordEntry(8, 1, 7.612037037), new SubLordEntry(8, 2, 7.657407407), new SubLordEntry(8, 7, 7.774074074),
				new SubLordEntry(8, 4, 7.877777778), new SubLordEntry(8, 6, 8.000925926), new SubLordEntry(8, 3, 8.111111111),
				new SubLordEntry(5, 5, 8.481481481), new SubLordEntry(5, 0, 8.592592593), new SubLordEntry(5, 1, 8.777777778),
				new SubLordEntry(5, 2, 8.907407407), new SubLordEntry(5, 7, 9.240740741), new SubLordEntry(5, 4, 9.537037037),
				new SubLordEntry(5, 6, 9.888888889), new SubLordEntry(5, 3, 10.2037037), new SubLordEntry(5, 8, 10.33333333),
				new SubLordEntry(0, 0, 10.36666667), new SubLordEntry(0, 1, 10.42222222), new SubLordEntry(0, 2, 10.46111111),
				new SubLordEntry(0, 7, 10.56111111), new SubLordEntry(0, 4, 10.65), new SubLordEntry(0, 6, 10.75555556),
				new SubLordEntry(0, 3, 10.85), new SubLordEntry(0, 8, 10.88888889), new SubLordEntry(0, 5, 11.0),
				new SubLordEntry(1, 1, 11.09259259), new SubLordEntry(1, 2, 11.15740741), new SubLordEntry(1, 7, 11.32407407),
				new SubLordEntry(1, 4, 11.47222222), new SubLordEntry(1, 6, 11.64814815), new SubLordEntry(1, 3, 11.80555556),
				new SubLordEntry(1, 8, 11.87037037), new SubLordEntry(1, 5, 12.05555556), new SubLordEntry(1, 0, 12.11111111),
				new SubLordEntry(2, 2, 12.15648148), new SubLordEntry(2, 7, 12.27314815), new SubLordEntry(2, 4, 12.37685185),
				new SubLordEntry(2, 6, 12.5), new SubLordEntry(2, 3, 12.61018519), new SubLordEntry(2, 8, 12.65555556),
				new SubLordEntry(2, 5, 12.78518519), new SubLordEntry(2, 0, 12.82407407), new SubLordEntry(2, 1, 12.88888889),
				new SubLordEntry(7, 7, 13.18888889), new SubLordEntry(7, 4, 13.45555556), new SubLordEntry(7, 6, 13.77222222),
				new SubLordEntry(7, 3, 14.05555556), new SubLordEntry(7, 8, 14.17222222), new SubLordEntry(7, 5, 14.50555556),
				new SubLordEntry(7, 0, 14.60555556), new SubLordEntry(7, 1, 14.77222222), new SubLordEntry(7, 2, 14.88888889),
				new SubLordEntry(4, 4, 15.12592593), new SubLordEntry(4, 6, 15.40740741), new SubLordEntry(4, 3, 15.65925926),
				new SubLordEntry(4, 8, 15.76296296), new SubLordEntry(4, 5, 16.05925926), new SubLordEntry(4, 0, 16.14814815),
				new SubLordEntry(4, 1, 16.2962963), new SubLordEntry(4, 2, 16.4), new SubLordEntry(4, 7, 16.66666667),
				new SubLordEntry(3, 3, 16.93425926), new SubLordEntry(3, 8, 17.04444444), new SubLordEntry(3, 5, 17.35925926),
				new SubLordEntry(3, 0, 17.4537037), new SubLordEntry(3, 1, 17.61111111), new SubLordEntry(3, 2, 17.7212963),
				new SubLordEntry(3, 7, 18.00462963), new SubLordEntry(3, 4, 18.25648148), new SubLordEntry(3, 6, 18.55555556),
				new SubLordEntry(8, 8, 18.60092593), new SubLordEntry(8, 5, 18.73055556), new SubLordEntry(8, 0, 18.76944444),
				new SubLordEntry(8, 1, 18.83425926), new SubLordEntry(8, 2, 18.87962963), new SubLordEntry(8, 7, 18.9962963),
				new SubLordEntry(8, 4, 19.1), new SubLordEntry(8, 6, 19.22314815), new SubLordEntry(8, 3, 19.33333333),
				new SubLordEntry(5, 5, 19.7037037), new SubLordEntry(5, 0, 19.81481481), new SubLordEntry(5, 1, 20.0),
				new SubLordEntry(5, 2, 20.12962963), new SubLordEntry(5, 7, 20.46296296), new SubLordEntry(5, 4, 20.75925926),
				new SubLordEntry(5, 6, 21.11111111), new SubLordEntry(5, 3, 21.42592593), new SubLordEntry(5, 8, 21.55555556),
				new SubLordEntry(0, 0, 21.58888889), new SubLordEntry(0, 1, 21.64444444), new SubLordEntry(0, 2, 21.68333333),
				new SubLordEntry(0, 7, 21.78333333), new SubLordEntry(0, 4, 21.87222222), new SubLordEntry(0, 6, 21.97777778),
				new SubLordEntry(0, 3, 22.07222222), new SubLordEntry(0, 8, 22.11111111), new SubLordEntry(0, 5, 22.22222222),
				new SubLordEntry(1, 1, 22.31481481), new SubLordEntry(1, 2, 22.37962963), new SubLordEntry(1, 7, 22.5462963),
				new SubLordEntry(1, 4, 22.69444444), new SubLordEntry(1, 6, 22.87037037), new SubLordEntry(1, 3, 23.02777778),
				new SubLordEntry(1, 8, 23.09259259), new SubLordEntry(1, 5, 23.27777778), new SubLordEntry(1, 0, 23.33333333),
				new SubLordEntry(2, 2, 23.3787037), new SubLordEntry(2, 7, 23.49537037), new SubLordEntry(2, 4, 23.59907407),
				new SubLordEntry(2, 6, 23.72222222), new SubLordEntry(2, 3, 23.83240741), new SubLordEntry(2, 8, 23.87777778),
				new SubLordEntry(2, 5, 24.00740741), new SubLordEntry(2, 0, 24.0462963), new SubLordEntry(2, 1, 24.11111111),
				new SubLordEntry(7, 7, 24.41111111), new SubLordEntry(7, 4, 24.67777778), new SubLordEntry(7, 6, 24.99444444),
				new SubLordEntry(7, 3, 25.27777778), new SubLordEntry(7, 8, 25.39444444), new SubLordEntry(7, 5, 25.72777778),
				new SubLordEntry(7, 0, 25.82777778), new SubLordEntry(7, 1, 25.99444444), new SubLordEntry(7, 2, 26.11111111),
				new SubLordEntry(4, 4, 26.34814815), new SubLordEntry(4, 6, 26.62962963), new SubLordEntry(4, 3, 26.88148148),
				new SubLordEntry(4, 8, 26.98518519), new SubLordEntry(4, 5, 27.28148148), new SubLordEntry(4, 0, 27.37037037),
				new SubLordEntry(4, 1, 27.51851852), new SubLordEntry(4, 2, 27.62222222), new SubLordEntry(4, 7, 27.88888889),
				new SubLordEntry(6, 6, 28.22314815), new SubLordEntry(6, 3, 28.52222222), new SubLordEntry(6, 8, 28.64537037),
				new SubLordEntry(6, 5, 28.99722222), new SubLordEntry(6, 0, 29.10277778), new SubLordEntry(6, 1, 29.2787037),
				new SubLordEntry(6, 2, 29.40185185), new SubLordEntry(6, 7, 29.71851852), new SubLordEntry(6, 4, 30.0) };

		// For a longitude of 95.0, the sign below is 3 and selects waterTable, and
		// wrapDegrees(95.0, 30) is the value that findIndex searches with.
		double degree = ChartCalculator.wrapDegrees(longitude, 30);
		// The sign is taken from the raw longitude, not from the wrapped degree. A longitude of
		// 370.0 gives sign 12 and falls to waterTable. A small negative longitude such as -10.0
		// truncates toward zero, giving sign 0 and fireTable.
		int sign = (int) (longitude / 30.0);
		SubLordEntry[] table;

		if (sign == 0 || sign == 4 || sign == 8) {
			table = fireTable;
		} else if (sign == 1 || sign == 5 || sign == 9) {
			table = earthTable;
		} else if (sign == 2 || sign == 6 || sign == 10) {
			table = airTable;
		} else {
			table = waterTable;
		}

		// findIndex returns the entry index for degree within the chosen table, and that index is
		// used without a bounds check.
		SubLordEntry entry = table[ArrayLookup.findIndex(degree, table)];

		// Level 0 gives subLord. Every other level, including the 1 that showChart passes, gives
		// subSubLord.
		if (level == 0) {
			return entry.subLord;
		}
		return entry.subSubLord;
	}

	/**
	 * Fills the date/time buttons, the ascendant and moon lords and the planet and house tables.
	 */
	public final View showChart() {
		// The date text is zero-padded day, "-", zero-padded month, "-", then the year unpadded.
		// For example, day 5 and month 3 start the text with "05-03-". onClick splits this text on
		// "-" and reads day, month and year from positions 0, 1 and 2.
		TextView dateView = this.dateButton;
		StringBuilder builder = new StringBuilder();
		// Locale.US keeps the formatted digits ASCII, so the Integer.valueOf calls in onClick can
		// parse the button text back.
		Locale locale = Locale.US;
		StringUtils.appendFormatted(locale, "%02d", new Object[] { data.day }, builder, "-");
		StringUtils.appendFormatted(locale, "%02d", new Object[] { data.month }, builder, "-");
		dateView.setText(builder.append(data.year).toString());

		TextView timeView = this.timeButton;
		StringBuilder timeBuilder = new StringBuilder();
		StringUtils.appendFormatted(locale, "%02d", new Object[] { data.hour }, timeBuilder, ":");
		StringUtils.appendFormatted(locale, "%02d", new Object[] { data.minute }, timeBuilder, ":");
		// The time text is hh:mm:ss. For example, 9, 7 and 3 give "09:07:03". Only the seconds are
		// formatted without a trailing separator, which leaves exactly three fields for onClick.
		timeView.setText(timeBuilder.append(String.format(locale, "%02d", Integer.valueOf(data.second))).toString());

		// This separate BoardLayout is used only for the ascendant and moon sign lords. The tables
		// field supplies every other pairIndices and order lookup.
		BoardLayout settings = new BoardLayout(getContext());

		TextView ascSignLord = rootView.findViewById(R.id.asc_sign_lord);
		TextView ascStarLord = rootView.findViewById(R.id.asc_star_lord);
		TextView ascSubLord = rootView.findViewById(R.id.asc_sub_lord);
		TextView ascSubSubLord = rootView.findViewById(R.id.asc_sub_sub_lord);
		TextView ascDeepLord = rootView.findViewById(R.id.asc_deep_lord);
		TextView moonSignLord = rootView.findViewById(R.id.moon_sign_lord);
		TextView moonStarLord = rootView.findViewById(R.id.moon_star_lord);
		TextView moonSubLord = rootView.findViewById(R.id.moon_sub_lord);
		TextView moonSubSubLord = rootView.findViewById(R.id.moon_sub_sub_lord);
		TextView moonDeepLord = rootView.findViewById(R.id.moon_deep_lord);

		// This chart is only used for the ascendant and moon lords. The house system is set before
		// computePlanets, and computeEventTime runs before its positions are read.
		ChartCalculator chart = new ChartCalculator(getContext(), data.day, data.month, data.year, data.hour, data.minute, data.second,
										data.longitude, data.latitude, data.timezone, data.dst);
		((BirthDetails) chart.input).houseSystem = 80;
		chart.computePlanets();
		chart.computeEventTime();

		// planetLongitudes[1] is the longitude shown in all five moon fields, and ascendant feeds
		// all five ascendant fields.
		ChartResult positions = (ChartResult) chart.result;
		String[] lordNames = getResources().getStringArray(R.array.lord_names);
		// The sign lord comes from the 0-based sign. For example, an ascendant of 95.0 gives sign
		// 3 and shows lordNames[signLords[3]].
		int sign = (int) (positions.ascendant / 30.0);
		int[] signLords = settings.pairIndices;

		ascSignLord.setText(lordNames[signLords[sign]]);
		// Star and deep lords come from calculator.getLordIndex with levels 0 and 3, while the sub
		// and sub-sub lords come from this class's getSubLord with levels 0 and 1. Each result
		// indexes lord_names.
		ascStarLord.setText(getResources().getStringArray(R.array.lord_names)[calculator.getLordIndex(positions.ascendant, 0)]);
		ascSubLord.setText(getResources().getStringArray(R.array.lord_names)[getSubLord(positions.ascendant, 0)]);
		ascSubSubLord.setText(getResources().getStringArray(R.array.lord_names)[getSubLord(positions.ascendant, 1)]);
		ascDeepLord.setText(getResources().getStringArray(R.array.lord_names)[calculator.getLordIndex(positions.ascendant, 3)]);
		moonSignLord.setText(getResources().getStringArray(R.array.lord_names)[signLords[(int) (positions.planetLongitudes[1] / 30.0)]]);
		moonStarLord.setText(getResources().getStringArray(R.array.lord_names)[calculator.getLordIndex(positions.planetLongitudes[1], 0)]);
		moonSubLord.setText(getResources().getStringArray(R.array.lord_names)[getSubLord(positions.planetLongitudes[1], 0)]);
		moonSubSubLord.setText(getResources().getStringArray(R.array.lord_names)[getSubLord(positions.planetLongitudes[1], 1)]);
		moonDeepLord.setText(getResources().getStringArray(R.array.lord_names)[calculator.getLordIndex(positions.planetLongitudes[1], 3)]);

		double hours = data.hour + data.minute / 60.0 + data.second / 3600.0;
		new JulianDate(data.year, data.month, data.day, hours);

		// The natal chart has the same inputs as the chart above. It supplies every planet
		// longitude used in the two tables and, unless this is a prashna chart, the houses as
		// well.
		ChartCalculator natal = new ChartCalculator(getContext(), data.day, data.month, data.year, data.hour, data.minute, data.second,
										data.longitude, data.latitude, data.timezone, data.dst);
		natal.computePlanets();
		((BirthDetails) natal.input).houseSystem = 80;
		double rotatedCusp = natal.getHouseCusps()[rotation];

		// a prashna chart takes its houses from the prashna number's degree
		ChartCalculator houseChart;
		// For a prashna chart the houses come from the degree for data.prashna. data.prashna is
		// 1-based, so 1 selects prashnaLongitudes[0]. Planet positions still come from the natal chart.
		if (data.prashna != -1) {
			// The 1-based prashna number selects a degree from ArrayLookup's prashnaLongitudes.
			// For example, prashna 1 reads index 0 of that table.
			ArrayLookup lookup = new ArrayLookup(0);
			int index = data.prashna - 1;
			double degree = lookup.prashnaLongitudes[index];
			// The search starts from the Julian day at 5.5 hours on the chart's date.
			// findSunLongitudeTime returns a Julian day, so the timezone in hours is divided by 24
			// before it is subtracted: for a timezone of 5.5, 5.5 / 24 = 0.2291667 day.
			double julianDay = new JulianDate(data.year, data.month, data.day, 5.5).julianDay;
			double time = calculator.findSunLongitudeTime(degree, 80, false, julianDay, data.longitude, data.latitude);
			double universalTime = time - data.timezone / 24.0;

			// The prashna house chart is built from the degree, the prashna number, the lookup
			// table, the natal chart and the universal time just computed.
			houseChart = calculator.buildPrashnaChart(degree, data.prashna, lookup, natal, universalTime);
		} else {
			houseChart = natal;
		}

		// The copy is taken before computeEventTime runs on natal, so whatever that call does to
		// natal.result does not reach planets. The planet table below uses planets, while
		// getStarPlanets reads natal.result directly.
		double[] planets = new double[9];
		System.arraycopy(((ChartResult) natal.result).planetLongitudes, 0, planets, 0, 9);
		natal.computeEventTime();

		// The legend names the four columns A to D that the planet table and the house table both
		// use.
		TextView legend = rootView.findViewById(R.id.legend_text);
		legend.setVisibility(View.VISIBLE);
		legend.setText("(A) Planets in Occupant's Stars   (B) Occupant of House\n(C) Planets in Owner's Stars         (D) House Owner");
		((LinearLayout) rootView.findViewById(R.id.chart_layout)).removeAllViews();

		((BirthDetails) houseChart.input).houseSystem = 80;
		// The house system is set on houseChart before any findSignIndex call, so every house lookup below uses
		// it.
		for (int planet = 0; planet < 9; planet++) {
			// The house comes from houseChart, but the longitude always comes from natal, so a
			// prashna chart places natal planets in prashna houses. wrapIndex folds the difference
			// into twelve slots, so a negative difference such as 1 - 3 = -2 must still come back
			// as a valid house index.
			int house = houseChart.findSignIndex(((ChartResult) natal.result).planetLongitudes[planet]) - rotation;

			planetHouses[planet] = ChartCalculator.wrapIndex(house, 12);
		}

		// planet table
		ViewGroup planetGroup = (LinearLayout) rootView.findViewById(R.id.planet_table);
		planetGroup.removeAllViews();

		ChartColors planetTable = new ChartColors(getContext());
		View planetView = getLayoutInflater().inflate(R.layout.fragment_kp_chart, null);

		// There are ten rows of five cells: row 0 is the header and rows 1 to 9 hold planets 0 to
		// 8, which is why the loop below runs to length - 1.
		planetTable.labelsPrimary = new String[10][5];
		planetTable.labelsPrimary[0][0] = getContext().getResources().getString(R.string.planet_title);
		String[] header = planetTable.labelsPrimary[0];
		header[1] = "A";
		header[2] = "B";
		header[3] = "C";
		header[4] = "D";
		// There is one flag for each of the five columns, and all of them are set.
		planetTable.primaryFlags = new boolean[] { true, true, true, true, true };

		for (int planet = 0; planet < planetTable.labelsPrimary.length - 1; planet++) {
			int row = planet + 1;

			planetTable.labelsPrimary[row][0] = getContext().getResources().getStringArray(R.array.planet_names)[planet];

			// starLord indexes planetHouses, so every value in order must be a planet index
			// from 0 to 8.
			int starLord = tables.order[ChartCalculator.wrapIndex(ChartCalculator.getNakshatraIndex(planets[planet]), 9)];

			// Each row is 1-based. Column A gives the house of the planet's star lord, B the
			// planet's own house, C the houses owned by the star lord, and D the houses owned by
			// the planet. For example, a star lord sitting in house index 6 shows "7" in column A.
			planetTable.labelsPrimary[row][1] = String.valueOf(planetHouses[starLord] + 1);
			planetTable.labelsPrimary[row][2] = String.valueOf(planetHouses[planet] + 1);
			planetTable.labelsPrimary[row][3] = getOwnedHouses(houseChart, starLord);
			planetTable.labelsPrimary[row][4] = getOwnedHouses(houseChart, planet);
		}

		// Despite its name, boundaryColors holds column widths in pixels taken from dimension
		// resources: one name column followed by four small columns. getDimension returns a float,
		// and the cast truncates it.
		planetTable.boundaryColors = new int[] { (int) getResources().getDimension(R.dimen.column_name),
											  (int) getResources().getDimension(R.dimen.column_small),
											  (int) getResources().getDimension(R.dimen.column_small),
											  (int) getResources().getDimension(R.dimen.column_small),
											  (int) getResources().getDimension(R.dimen.column_small) };
		// table_text is passed with the inflated view to calculator.buildTable, which returns the
		// view that is added to planetGroup.
		planetTable.selectedIndex = R.id.table_text;
		planetGroup.addView(calculator.buildTable(planetView, planetTable));

		String[] houseNames = new String[13];
		System.arraycopy(getResources().getStringArray(R.array.house_names), 0, houseNames, 1, 12);
		houseNames[0] = getResources().getString(R.string.house_title);

		// house table
		ViewGroup houseGroup = (LinearLayout) rootView.findViewById(R.id.house_table);
		houseGroup.removeAllViews();

		// The house table rows follow the cusps of houseChart rotated by rotation. For a prashna
		// chart these are the prashna houses, not the natal ones.
		double[] rotatedCusps = ChartCalculator.rotateArray(houseChart.getHouseCusps(), rotation);

		ChartColors houseTable = new ChartColors(getContext());
		View houseView = getLayoutInflater().inflate(R.layout.fragment_kp_chart, null);

		// The fixed part of the house table has one column holding the house names, with a title
		// row on top. The four columns A to D go into labelsSecondary below.
		houseTable.labelsPrimary = new String[rotatedCusps.length + 1][1];
		houseTable.labelsPrimary[0][0] = getResources().getString(R.string.house_title);
		for (int house = 0; house < houseTable.labelsPrimary.length - 1; house++) {
			houseTable.labelsPrimary[house + 1][0] = getResources().getStringArray(R.array.house_names)[house];
		}
		houseTable.boundaryColors = new int[] { (int) getResources().getDimension(R.dimen.column_name) };

		// Columns C and D index these rotated cusps directly by row, the same numbering as
		// planetHouses. getOwnedHouses applies the rotation itself.
		double[] cusps = rotatedCusps;

		// labelsSecondary has one row per rotated cusp plus a header row of four cells, A to D.
		houseTable.labelsSecondary = new String[rotatedCusps.length + 1][4];
		houseTable.labelsSecondary[0][0] = "A";
		String[] scrollHeader = houseTable.labelsSecondary[0];
		scrollHeader[1] = "B";
		scrollHeader[2] = "C";
		scrollHeader[3] = "D";

		for (int row = 1; row < houseTable.labelsSecondary.length; row++) {
			String[] cells = houseTable.labelsSecondary[row];
			int house = row - 1;

			// Column A joins, for every planet whose planetHouses entry equals this house, the
			// planets placed in that planet's stars. getStarPlanets can itself return "--", so two
			// occupants whose lists are X and "--" give "X, --". "--" replaces the whole cell only
			// when the house has no occupant.
			String occupantStars = "";
			for (int planet = 0; planet < 9; planet++) {
				if (planetHouses[planet] == house) {
					String starPlanets = getStarPlanets(natal, planet);

					if (occupantStars.equals("")) {
						occupantStars = starPlanets;
					} else {
						occupantStars = TextJoiner.concat(occupantStars, ", ").append(starPlanets).toString();
					}
				}
			}
			if (occupantStars.equals("")) {
				occupantStars = "--";
			}
			cells[0] = occupantStars;

			// Column B lists the names of the planets occupying the house in planet index order,
			// or "--" for an empty house.
			String occupants = "";
			for (int planet = 0; planet < 9; planet++) {
				if (planetHouses[planet] == house) {
					if (occupants.equals("")) {
						occupants = getContext().getResources().getStringArray(R.array.planet_names)[planet];
					} else {
						occupants = TextJoiner.concat(occupants, ", ")
											   .append(getContext().getResources().getStringArray(R.array.planet_names)[planet])
											   .toString();
					}
				}
			}
			houseTable.labelsSecondary[row][1] = occupants.equals("") ? "--" : occupants;

			// The cusp sign's owner comes from pairIndices. For example, a cusp at 95.0 is sign 3.
			// Column C lists the natal planets in that owner's stars, and column D shows the
			// owner's name, so every pairIndices value must also be a valid planet_names index.
			houseTable.labelsSecondary[row][2] = getStarPlanets(natal, tables.pairIndices[(int) (cusps[house] / 30.0)]);
			houseTable.labelsSecondary[row][3] = getResources().getStringArray(R.array.planet_names)[tables.pairIndices[(int) (cusps[house] / 30.0)]];
		}

		// textColors, like boundaryColors, holds widths from dimension resources: three wide
		// columns and one medium column for the secondary cells.
		houseTable.textColors = new int[] { (int) getResources().getDimension(R.dimen.column_wide),
											  (int) getResources().getDimension(R.dimen.column_wide),
											  (int) getResources().getDimension(R.dimen.column_wide),
											  (int) getResources().getDimension(R.dimen.column_medium) };
		// Both ids are passed to calculator.buildTable with the house view. The secondary cells
		// use table_scroll and the fixed house names use table_text.
		houseTable.selectedSubIndex = R.id.table_scroll;
		houseTable.selectedIndex = R.id.table_text;
		houseGroup.addView(calculator.buildTable(houseView, houseTable));

		// onCreateView returns this view to the framework. onResume ignores it, because the same
		// rootView is already attached and has just been refilled.
		return rootView;
	}

	@Override
	public final void onClick(View view) {
		// Both texts are parsed on every click, before the id is checked, so the buttons must hold
		// the format that showChart writes. For example, "05-03-" followed by a year splits into
		// "05", "03" and the year, and day becomes 5. Integer.valueOf throws NumberFormatException
		// on any non-numeric part.
		int year = Integer.valueOf(StringUtils.splitText(dateButton, "-")[2]);
		int month = Integer.valueOf(StringUtils.splitText(dateButton, "-")[1]);
		int day = Integer.valueOf(StringUtils.splitText(dateButton, "-")[0]);
		int hour = Integer.valueOf(StringUtils.splitText(timeButton, ":")[0]);
		int minute = Integer.valueOf(StringUtils.splitText(timeButton, ":")[1]);
		int second = Integer.valueOf(StringUtils.splitText(timeButton, ":")[2]);

		int id = view.getId();
		if (id == R.id.chart_date_button) {
			// DatePickerDialog takes 0-based months, so month 3 is passed as 2. The picked date
			// goes to DatePickerListener, and the time picker below receives hour, minute and
			// second.
			new DatePickerDialog(getContext(), new DatePickerListener(this, 3), year, month - 1, day).show();
		} else if (id == R.id.chart_time_button) {
			new TimeEntryDialog(getContext(), new TimeSetListener(this, 2), hour, minute, second).show();
		} else if (id == R.id.save_button) {
			// one hundredth of a second is added to the time before saving
			double hours = data.hour + data.minute / 60.0 + data.second / 3600.0 + 2.777777777777778e-06;
			JulianDate julian = new JulianDate(data.year, data.month, data.day, hours);
			// The bundle copies every field of data under the keys that saveChart receives. The
			// place is stored under longitude and latitude, and the values loaded by loadChartData
			// are stored under the rp keys.
			Bundle bundle = new Bundle();

			bundle.putString("name", data.name);
			bundle.putInt("day", data.day);
			bundle.putInt("month", data.month);
			bundle.putInt("year", data.year);
			bundle.putInt("hour", data.hour);
			bundle.putInt("minute", data.minute);
			bundle.putInt("second", data.second);
			bundle.putString("placeofbirth", data.placeOfBirth);
			bundle.putDouble("longitude", data.longitude);
			bundle.putDouble("latitude", data.latitude);
			bundle.putDouble("timezone", data.timezone);
			bundle.putDouble("dst", data.dst);
			bundle.putDouble("rplongitude", data.rpLongitude);
			bundle.putDouble("rplatitude", data.rpLatitude);
			bundle.putDouble("rptimezone", data.rpTimezone);
			bundle.putDouble("rpdst", data.rpDst);
			bundle.putDouble("BTR", julian.julianDay);
			bundle.putDouble("RP", data.rp);
			bundle.putString("gender", data.gender);
			bundle.putString("events", data.events);
			bundle.putString("notes", data.notes);
			bundle.putInt("prashna", data.prashna);
			// The toast follows once saveChart returns without throwing, because no result from it
			// is checked.
			calculator.saveChart(bundle, data.fileName);
			Toast.makeText(getContext(), "Saving complete !!!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		// calculator and tables must exist before loadChartData and showChart run, because both
		// read them.
		calculator = new ChartCalculator(getContext());
		tables = new BoardLayout(getContext());

		data = new BirthData2();
		// getArguments must be non-null here. Bundle.getInt returns 0 and getString returns null
		// for missing keys, so a caller has to pass prashna -1 explicitly to get an editable
		// chart; a missing prashna reads as 0 and is treated as a prashna chart.
		data.day = getArguments().getInt("day");
		data.month = getArguments().getInt("month");
		data.year = getArguments().getInt("year");
		data.hour = getArguments().getInt("hour");
		data.minute = getArguments().getInt("minute");
		data.second = getArguments().getInt("second");
		// The place coordinates arrive under placeLongitude and placeLatitude and are stored in
		// data.longitude and data.latitude. Every ChartCalculator built in showChart uses them.
		data.longitude = getArguments().getDouble("placeLongitude");
		data.latitude = getArguments().getDouble("placeLatitude");
		data.timezone = getArguments().getDouble("timezone");
		data.dst = getArguments().getDouble("dst");
		data.prashna = getArguments().getInt("prashna");
		data.fileName = getArguments().getString("filename");
		data.events = getArguments().getString("events");
		data.placeOfBirth = getArguments().getString("placeofbirth");
		// rotation is read once here. Both showChart and getOwnedHouses then use it to shift the
		// house numbering.
		rotation = getArguments().getInt("rotation");
		data.name = getArguments().getString("name");
		data.notes = getArguments().getString("notes");
		data.gender = getArguments().getString("gender");

		// rootView is inflated with no parent view and assigned before loadChartData, which looks
		// up the buttons and layouts through it.
		View view = rootView = inflater.inflate(R.layout.fragment_kp_chart, null);
		// The edit layout is shown here only for editable charts. loadChartData hides it for
		// prashna charts, so both cases end in a defined state.
		if (data.prashna == -1) {
			view.findViewById(R.id.chart_edit_layout).setVisibility(View.VISIBLE);
		}

		// loadChartData must run first. It assigns dateButton and timeButton, which showChart
		// writes to, and it may replace the date and time with those from the saved Julian day.
		loadChartData();
		return showChart();
	}

	@Override
	public final void onResume() {
		super.onResume();
		loadChartData();
		showChart();
	}

}
