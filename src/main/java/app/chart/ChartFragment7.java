/*
 * Shows the sub-lord analysis for one birth chart. The screen has the sign, star, sub and further
 * lords of the ascendant and of planetLongitudes[1], plus two significator tables: one with a row
 * for each of nine bodies and one with a row for each of twelve house cusps. onCreateView copies
 * birth and transit values from the arguments into birthData and transitData. It then runs
 * computeBirthPositions, which fills the rp place fields, looks up the date and time buttons and
 * may reset the date from a stored Julian day, followed by buildChartView, which computes the
 * charts and dasha lords and builds both tables. onResume repeats those two calls.
 * computeBirthPositions must run first, because buildChartView writes into the buttons it looks
 * up. onClick reads the button texts back to open pickers, or saves birthData into a Bundle.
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

import app.astro.ChartCalculator;
import com.tellato.brahmaved.R;
import app.astro.dasha.DashaCalculator;
import app.astro.time.JulianDate;
import app.util.StringUtils;

import java.util.Locale;

/**
 * A single onClick serves the date button, the time button and the save button, telling them apart
 * by view id, so the fragment registers itself as the listener on each.
 */
public class ChartFragment7 extends Fragment implements View.OnClickListener {

    /**
     * Starts as the layout inflated in onCreateView. buildChartView later replaces it with
     * whatever calculator.buildTable returns, twice per run. Every findViewById in the class goes
     * through this field, so later lookups search the view that buildTable returned.
     */
    public View rootView;

    /**
     * birthData is the chart being shown. computeBirthPositions changes it, buildChartView reads
     * it, and the save branch of onClick writes it out. transitData is filled from the "transit_"
     * arguments, and buildChartView uses its date and time to choose the moment at which the dasha
     * lords are looked up.
     */
    public BirthData2 birthData, transitData;
    /**
     * Built in onCreateView from the context alone. It serves settings, file reads and saves, lord
     * lookups and table building. The planetary positions themselves come from separate
     * ChartCalculator instances that buildChartView creates from birthData's date and place.
     */
    public ChartCalculator calculator;
    /**
     * Comes from the "rotation" argument. It is passed both to rotateArray for the house cusps and
     * to computeSignificatorNotes, so the two stay consistent.
     */
    public int rotation;
    /**
     * Has one note per body index 0 to 8. Each note is appended below the matching name in both
     * tables, so the array must have at least nine entries.
     */
    public String[] planetNotes;
    /**
     * Index positions in R.array.planets of the lords that DashaCalculator.findLordName returns
     * for levels 0, 1 and 2 at the transit Julian day. Each is -1 when the name is not among the
     * first nine entries.
     */
    public int firstSignificator, secondSignificator, thirdSignificator;

    /**
     * Looked up in computeBirthPositions. buildChartView sets their text to "dd-MM-yyyy" and
     * "HH:mm:ss", and onClick splits that text back into numbers, so the three methods must agree
     * on this format.
     */
    public Button dateButton, timeButton;

    /**
     * Android recreates fragments through a public no-argument constructor, so every input arrives
     * through the arguments Bundle that onCreateView reads.
     */
    public ChartFragment7() {
    }

    /**
     * Returns source's value for key when source has that key, and otherwise fallback's value for
     * fallbackKey. computeBirthPositions uses this to prefer the saved rp place and fall back to
     * the default place one field at a time.
     */
    public static double readDouble(ContentValues source, ContentValues fallback, String key, String fallbackKey) {
        if (source.containsKey(key)) {
            // getAsDouble returns a Double that is unboxed here. It yields null when the stored
            // value cannot be converted, and unboxing that null throws NullPointerException.
            return source.getAsDouble(key);
        }
        // Only the "gmt" fallback goes through getDoubleOrDefault with -1.0 as the default. This
        // matches how the two branches below read the default place's timezone. Every other
        // fallback key is unboxed directly.
        if (fallbackKey.equals("gmt")) {
            return StringUtils.getDoubleOrDefault(fallback, fallbackKey, -1.0);
        }
        return fallback.getAsDouble(fallbackKey);
    }

    /**
     * Fills birthData's rp fields and julianDay, from a saved file when fileName names one and
     * from the default place otherwise. It then looks up the date and time buttons and wires the
     * click listeners. When the stored Julian day is above 1, it also overwrites birthData's date
     * and time with that day's calendar values.
     */
    public final void computeBirthPositions() {
        // The default place supplies every rp value that the saved details lack, and all of them
        // when there is no file.
        ContentValues place = calculator.getDefaultPlace();

        // A null fileName and an empty fileName are treated the same: both take the else branch,
        // which has no saved details.
        if (birthData.fileName != null && !birthData.fileName.isEmpty()) {
            ContentValues rpPlace = calculator.readDetails(birthData.fileName);
            // The Julian day is loaded whether or not readDetails finds any details. The
            // conversion at the end of this method therefore depends only on this value.
            birthData.julianDay = calculator.loadJulianDay(birthData.fileName);
            if (rpPlace != null) {
                // "RP" has no fallback, so saved details without it would unbox null here and
                // throw.
                birthData.rp = rpPlace.getAsDouble("RP");
                birthData.rpLongitude = readDouble(rpPlace, place, "rplongitude", "longitude");
                birthData.rpLatitude = readDouble(rpPlace, place, "rplatitude", "latitude");
                // The fallback key "gmt" selects the -1.0 default branch in readDouble, so a
                // default place without a usable "gmt" gives -1.0 rather than throwing.
                birthData.rpTimezone = readDouble(rpPlace, place, "rptimezone", "gmt");
                birthData.rpDst = readDouble(rpPlace, place, "rpdst", "dst");
            } else {
                birthData.rp = 0;
                birthData.rpLongitude = place.getAsDouble("longitude");
                birthData.rpLatitude = place.getAsDouble("latitude");
                birthData.rpTimezone = StringUtils.getDoubleOrDefault(place, "gmt", -1.0);
                birthData.rpDst = place.getAsDouble("dst");
            }
        } else {
            // A julianDay of 0 fails the "> 1" test below, so the date and time taken from the
            // arguments stay unchanged.
            birthData.julianDay = 0;
            birthData.rp = 0;
            birthData.rpLongitude = place.getAsDouble("longitude");
            birthData.rpLatitude = place.getAsDouble("latitude");
            birthData.rpTimezone = StringUtils.getDoubleOrDefault(place, "gmt", -1.0);
            birthData.rpDst = place.getAsDouble("dst");
        }

        // The buttons are assigned here, not in onCreateView. buildChartView calls setText on
        // them, so it needs this method to have run first.
        dateButton = rootView.findViewById(R.id.btdate);
        timeButton = rootView.findViewById(R.id.bttime);

        // In prashna mode the date and time buttons get no listener here, so tapping them does
        // nothing. buildChartView still attaches the save listener in both modes.
        if (birthData.prashna != -1) { //Prashna
            rootView.findViewById(R.id.note1).setVisibility(View.GONE);
        } else {
            dateButton.setOnClickListener(this);
            timeButton.setOnClickListener(this);
            rootView.findViewById(R.id.save).setOnClickListener(this);
        }

        // Replaces the argument date and time with the calendar values of the stored Julian day.
        // JulianDate.hour is a fractional hour, split below into whole hours, minutes and seconds.
        if (birthData.julianDay > 1) {
            JulianDate julianDay = new JulianDate();
            julianDay.setJulianDay(birthData.julianDay);
            birthData.day = julianDay.day;
            birthData.month = julianDay.month;
            birthData.year = julianDay.year;
            // Example: h = 10.75 gives hour 10, then m = 60 × 0.75 = 45.0, min 45, and second =
            // (int) (60 × 0.0) = 0.
            double h = julianDay.hour;
            int hour = (int) h;
            double m = 60 * (h - hour);
            int min = (int) m;
            birthData.hour = hour;
            birthData.minute = min;
            // Every split uses an int cast, which truncates, so any fraction of a second left over
            // from the fractional hour is dropped rather than rounded.
            birthData.second = (int) (60 * (m - min));
        }
    }


    /**
     * Returns the position of text among the first nine entries of R.array.planets, and -1 when
     * none matches. The comparison is an exact, case-sensitive equals, and the first match wins. A
     * null text throws NullPointerException at the equals call.
     */
    public final int indexOfString(String text) {
        // The bound of 9 assumes R.array.planets has at least nine entries. A shorter array would
        // throw ArrayIndexOutOfBoundsException. The array is fetched again on every pass.
        for (int i = 0; i < 9; i++) {
            String[] planetNames = getResources().getStringArray(R.array.planets);
            if (text.equals(planetNames[i])) return i;
        }
        return -1;
    }


    /**
     * Maps an ecliptic longitude to a lord index by looking up its degree within the sign in one
     * of four tables, chosen by sign number. order 0 returns the entry's subLord and any other
     * order returns its subSubLord. Both values lie between 0 and 8, and callers use them to index
     * R.array.planets, R.array.planetstopic and planetNotes. All four tables are local, so they
     * are rebuilt on every call.
     */
    public final int getSubLord(double longitude, int order) {

        // Each entry holds two lord indices and a degree within the sign. Across the table the
        // degrees ascend and end at 30.0, so the table spans the whole 30-degree sign that
        // findIndex searches by degreeInSign. This table serves sign numbers 0, 4 and 8.
        final SubLordEntry[] subLordTable1 = {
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
                new SubLordEntry(7, 6, 30.0),
        };

        // Same layout as subLordTable1, with its own order of entries. It serves sign numbers 1, 5
        // and 9.
        final SubLordEntry[] subLordTable2 = {
                new SubLordEntry(7, 6, 0.105555556),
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
                new SubLordEntry(6, 4, 30.0),
        };

        // Same layout again. It serves sign numbers 2, 6 and 10.
        final SubLordEntry[] subLordTable3 = {
                new SubLordEntry(3, 3, 0.267592593),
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
                new SubLordEntry(1, 6, 30.0),
        };

        // Same layout again. It serves sign numbers 3, 7 and 11, and through the default branch
        // any other sign number.
        final SubLordEntry[] subLordTable4 = {
                new SubLordEntry(1, 6, 0.092592593),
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
                new SubLordEntry(6, 4, 30.0),
        };

        // Each table covers one sign in every group of four; the entry is looked up by degree within the sign
        int entryIndex, signNumber;
        // The table is chosen by sign number, but the lookup inside it uses the degree within that
        // sign. Example: longitude 45.0 gives signNumber (int) (45.0 / 30) = 1, so subLordTable2
        // is searched with the degree within the sign.
        double degreeInSign = ChartCalculator.normalizeDegrees(longitude, 30);
        signNumber = (int) (longitude / 30);
        // The int cast truncates toward zero, so longitudes from 0 up to just below 30 give 0. A
        // longitude from 360 upward gives 12 or more and takes the default branch, as does a
        // negative longitude below -30.
        switch (signNumber) {
            case 0:
            case 4:
            case 8:
                entryIndex = ArrayLookup.findIndex(degreeInSign, subLordTable1);
                // Any order other than 0, such as the 1 used in buildChartView, selects
                // subSubLord.
                return order == 0 ? subLordTable1[entryIndex].subLord : subLordTable1[entryIndex].subSubLord;
            case 1:
            case 5:
            case 9:
                entryIndex = ArrayLookup.findIndex(degreeInSign, subLordTable2);
                return order == 0 ? subLordTable2[entryIndex].subLord : subLordTable2[entryIndex].subSubLord;
            case 2:
            case 6:
            case 10:
                entryIndex = ArrayLookup.findIndex(degreeInSign, subLordTable3);
                return order == 0 ? subLordTable3[entryIndex].subLord : subLordTable3[entryIndex].subSubLord;
            default:
                entryIndex = ArrayLookup.findIndex(degreeInSign, subLordTable4);
                return order == 0 ? subLordTable4[entryIndex].subLord : subLordTable4[entryIndex].subSubLord;
        }
    }


    /**
     * Recomputes and redraws everything from birthData and transitData. It sets the button texts,
     * fills the lord views for the ascendant and planetLongitudes[1], builds the natal chart and,
     * in prashna mode, a separate cusp chart. It then finds the dasha lords at the transit moment,
     * gets planetNotes, and builds the nine-row body table and the twelve-row cusp table through
     * calculator.buildTable. It expects computeBirthPositions to have assigned dateButton and
     * timeButton.
     */
    public final View buildChartView() {
        // Resets planetNotes to nine empty strings, one per body index 0 to 8, so the field holds
        // a full array until computeSignificatorNotes replaces it below.
        planetNotes = new String[]{"", "", "", "", "", "", "", "", ""};

        // Attached in every mode, so saving is available in prashna mode too, where
        // computeBirthPositions skips this listener.
        rootView.findViewById(R.id.save).setOnClickListener(this);

        // Example: day 5, month 3, year 2001 gives "05-03-2001", and 9:07:00 gives "09:07:00".
        // onClick relies on these "-" and ":" separators.
        dateButton.setText(String.format(Locale.US, "%02d", birthData.day) + "-" + String.format(Locale.US, "%02d", birthData.month) + "-" + birthData.year);
        timeButton.setText(String.format(Locale.US, "%02d", birthData.hour) + ":" + String.format(Locale.US, "%02d", birthData.minute) + ":" + String.format(Locale.US, "%02d", birthData.second));

        // Used only for pairIndices, which maps a sign number to an index into R.array.planets.
        BoardLayout settings = new BoardLayout(getContext());
        ChartCalculator actualPlanetaryPositions;
        TextView planetStar1, planetStar3, planetStarSub1, planetStarSub2, planetStarSubSub, sign2, star2, subStarSub2, subStarSub3, houses2;
        int actualSignNumber;
        planetStar1 = rootView.findViewById(R.id.star1);
        planetStar3 = rootView.findViewById(R.id.star3);
        planetStarSub1 = rootView.findViewById(R.id.substar1);
        planetStarSub2 = rootView.findViewById(R.id.substar2);
        planetStarSubSub = rootView.findViewById(R.id.substarsub1);
        sign2 = rootView.findViewById(R.id.sign2);
        star2 = rootView.findViewById(R.id.star2);
        subStarSub2 = rootView.findViewById(R.id.substarsub2);
        subStarSub3 = rootView.findViewById(R.id.substarsub3);
        houses2 = rootView.findViewById(R.id.houses2);

        // Positions for the birth moment and place. houseSystem is set on its input before
        // computePlanets runs.
        actualPlanetaryPositions = new ChartCalculator(getContext(), birthData.day, birthData.month, birthData.year, birthData.hour, birthData.minute, birthData.second, birthData.longitude, birthData.latitude, birthData.timezone, birthData.dst);
        ((BirthDetails) actualPlanetaryPositions.input).houseSystem = 80;
        actualPlanetaryPositions.computePlanets();
        actualPlanetaryPositions.computeEventTime();
        String[] planetNames = getResources().getStringArray(R.array.planets);
        ChartResult actualResult = (ChartResult) actualPlanetaryPositions.result;
        // Example: an ascendant of 95.3 gives (int) (95.3 / 30.0) = 3, so pairIndices[3] names the
        // ascendant's entry.
        actualSignNumber = (int) (actualResult.ascendant / 30.0);
        int[] signLords = settings.pairIndices;
        planetStar1.setText(planetNames[signLords[actualSignNumber]]);
        planetStar3.setText(getResources().getStringArray(R.array.planets)[calculator.getLordIndex(actualResult.ascendant, 0)]);
        planetStarSub1.setText(getResources().getStringArray(R.array.planets)[getSubLord(actualResult.ascendant, 0)]);
        planetStarSub2.setText(getResources().getStringArray(R.array.planets)[getSubLord(actualResult.ascendant, 1)]);
        planetStarSubSub.setText(getResources().getStringArray(R.array.planets)[calculator.getLordIndex(actualResult.ascendant, 3)]);
        sign2.setText(getResources().getStringArray(R.array.planets)[signLords[(int) (actualResult.planetLongitudes[1] / 30.0)]]);
        star2.setText(getResources().getStringArray(R.array.planets)[calculator.getLordIndex(actualResult.planetLongitudes[1], 0)]);
        subStarSub2.setText(getResources().getStringArray(R.array.planets)[getSubLord(actualResult.planetLongitudes[1], 0)]);
        subStarSub3.setText(getResources().getStringArray(R.array.planets)[getSubLord(actualResult.planetLongitudes[1], 1)]);
        houses2.setText(getResources().getStringArray(R.array.planets)[calculator.getLordIndex(actualResult.planetLongitudes[1], 3)]);

        // Stores the birth Julian day used as the dasha start below. The time becomes a fractional
        // hour, for example 14:30:00 → 14 + 30/60 + 0/3600 = 14.5.
        birthData.julianDate = new JulianDate(birthData.year, birthData.month, birthData.day, birthData.hour + (birthData.minute / 60.0) + (birthData.second / 3600.0));

        // The transit moment, in the same fractional-hour form. Its Julian day is the time at
        // which the dasha lords are looked up.
        JulianDate transitJulian = new JulianDate(transitData.year, transitData.month, transitData.day, transitData.hour + (transitData.minute / 60.0) + (transitData.second / 3600.0));

        // Built from the same birthData fields and house system as actualPlanetaryPositions. Both
        // the body table and the cusp table read natal longitudes from this chart.
        ChartCalculator natalChart = new ChartCalculator(getContext(), birthData.day, birthData.month, birthData.year, birthData.hour, birthData.minute, birthData.second, birthData.longitude, birthData.latitude, birthData.timezone, birthData.dst);
        ((BirthDetails) natalChart.input).houseSystem = 80;
        natalChart.computePlanets();
        natalChart.computeEventTime();

        ChartCalculator cuspChart;
        // The cusps come from a prashna chart in prashna mode and from natalChart otherwise. Both
        // tables read body longitudes from natalChart either way.
        if (birthData.prashna != -1)//Prashna
        {
            ArrayLookup searchIndex = new ArrayLookup(0);
            // prashna is 1-based here, because prashna - 1 indexes prashnaLongitudes and so 1 selects
            // the first entry. -1 marks a normal chart, and a value of 0 would index -1 and throw.
            double prashnaDegree = searchIndex.prashnaLongitudes[birthData.prashna - 1];
            // The search for the prashna time starts from the birth date at a fixed hour of 5.5,
            // expressed as a Julian day.
            double startJD11 = (new JulianDate(birthData.year, birthData.month, birthData.day, 5.5)).julianDay;
            double risingSun = calculator.findSunLongitudeTime(prashnaDegree, 80, false, startJD11, birthData.longitude, birthData.latitude);
            // The timezone is in hours and the Julian day counts in days, so the offset is divided
            // by 24. A timezone of 2.0, for example, subtracts 0.0833 of a day.
            risingSun -= birthData.timezone / 24.0;
            // The returned chart supplies only the house cusps, through getHouseCusps below.
            cuspChart = calculator.buildPrashnaChart(prashnaDegree, birthData.prashna, searchIndex, natalChart, risingSun);
        } else {
            // In a normal chart the same natalChart instance gives both the cusps and the body
            // longitudes.
            cuspChart = natalChart;
        }

        // Dasha periods are computed from planetLongitudes[1] of the natal chart, starting at the
        // birth Julian day, with the "daysInYear" setting as the year length. The planet names are
        // passed so that findLordName returns names that indexOfString can match.
        DashaPeriod[] mahadashas = new DashaCalculator(getContext()).computeDashas(3, calculator.getFloatSetting("daysInYear"), ((ChartResult) natalChart.result).planetLongitudes[1], birthData.julianDate.julianDay, getResources().getStringArray(R.array.planets));
        // The periods are searched at the transit moment, not at the birth moment or the current
        // time.
        double transitsJD = transitJulian.julianDay;

        // indexOfString returns -1 for a name outside the first nine R.array.planets entries. That
        // -1 would later index planetNotes and R.array.planetstopic and throw. The names
        // findLordName returns must therefore match R.array.planets exactly.
        firstSignificator = indexOfString(DashaCalculator.findLordName(0, transitsJD, mahadashas));
        secondSignificator = indexOfString(DashaCalculator.findLordName(1, transitsJD, mahadashas));
        thirdSignificator = indexOfString(DashaCalculator.findLordName(2, transitsJD, mahadashas));

        // Notes are computed from the cusp chart and the natal chart together, with the three
        // dasha lords and the rotation, so both tables show the same per-body notes.
        planetNotes = calculator.computeSignificatorNotes(cuspChart, natalChart, firstSignificator, secondSignificator, thirdSignificator, rotation);


        TextView planetSignificatorLines = rootView.findViewById(R.id.planetsignificatorlines);
        planetSignificatorLines.setVisibility(View.VISIBLE);
        planetSignificatorLines.setText("+  Do not have any planets in their star, sub and subsub; #  Sub sub lord; $  Located in House; =  Star lord; ^  Planet in own star/sub/subsub; *  Based on Current Dasha/Bhukti");

        TextView planetSignificator = rootView.findViewById(R.id.planetsignificatorheading);
        planetSignificator.setVisibility(View.VISIBLE);
        planetSignificator.setText("Planet Significators");

        TextView housePlacementsNatal = rootView.findViewById(R.id.houseplacementsnatal);
        housePlacementsNatal.setVisibility(View.VISIBLE);
        housePlacementsNatal.setText("Bhava Significators");

        // grids has one entry per table row. Entry 0 colours the header row, and the other rows
        // use whatever the value is; 0 is the value for most of them.
        int[] grids = new int[10];
        BoardLayout tableSettings = new BoardLayout(getContext());
        ChartColors table1 = new ChartColors(getContext());


        // Row 0 holds the headers and rows 1 to 9 the nine bodies. cells therefore has 10 rows,
        // and margins needs one entry per row.
        table1.labelsPrimary = new String[10][4];
        // getColor with a null theme resolves the colour resource without theme attributes.
        int color = getResources().getColor(R.color.lightblue2, null);

        // Row 2 holds body index 1, which is the row that MOON_PRG_CUS changes, and it gets the
        // lightblue2 tint whether or not that setting is enabled.
        grids[0] = tableSettings.accentColor;
        grids[1] = 0;
        grids[2] = color;
        grids[3] = 0;
        grids[4] = 0;
        grids[5] = 0;
        grids[6] = 0;
        grids[7] = 0;
        grids[8] = 0;
        grids[9] = 0;

        table1.margins = grids;

        // Header cells come from string resources, except "Effective Links", which is fixed text.
        table1.labelsPrimary[0][0] = getResources().getString(R.string.p);
        table1.labelsPrimary[0][1] = getResources().getString(R.string.sign1);
        table1.labelsPrimary[0][2] = getResources().getString(R.string.subl);
        table1.labelsPrimary[0][3] = "Effective Links";
        // One flag per column, and all four columns are flagged for this table.
        table1.primaryFlags = new boolean[]{true, true, true, true};

        // Row i + 1 describes body index i. Column 0 is the body, column 1 a star lord, column 2 a
        // sub lord, and column 3 the effective links of those lords.
        for (int i = 0; i < 9; i++) {
            // With the setting on, body index 1 shows the current dasha lords in place of the
            // lords of its own longitude.
            if (i == 1 && calculator.isEnabled("MOON_PRG_CUS")) {
                table1.labelsPrimary[i + 1][0] = getResources().getStringArray(R.array.planetstopic)[i] + "\n" + planetNotes[i];
                table1.labelsPrimary[i + 1][1] = getResources().getStringArray(R.array.planetstopic)[firstSignificator] + "\n" + planetNotes[firstSignificator];
                table1.labelsPrimary[i + 1][2] = getResources().getStringArray(R.array.planetstopic)[secondSignificator] + "\n" + planetNotes[secondSignificator];
                // When the first two dasha lords are the same, the third takes the place of the
                // repeat. Example: first 4, second 4, third 6 gives effectiveLinks(planetNotes, 1,
                // 4, 6).
                if (firstSignificator == secondSignificator)
                {
                    table1.labelsPrimary[i + 1][3] = calculator.effectiveLinks(planetNotes, i, secondSignificator, thirdSignificator);
                } else {
                    table1.labelsPrimary[i + 1][3] = calculator.effectiveLinks(planetNotes, i, firstSignificator, secondSignificator);
                }
            } else {
                // Ordinary rows use the lords of the body's own natal longitude.
                table1.labelsPrimary[i + 1][0] = getResources().getStringArray(R.array.planetstopic)[i] + "\n" + planetNotes[i];

                // The star lord of body i's natal longitude.
                int sign =

                        calculator.getLordIndex(((ChartResult) natalChart.result).planetLongitudes[i], 0);
                table1.labelsPrimary[i + 1][1] = getResources().getStringArray(R.array.planetstopic)[sign] + "\n" + planetNotes[sign];
                // The same natalChart result as the line above, read again for the sub-lord
                // lookups.
                ChartResult actualObjectLongitudes =

                        (ChartResult) natalChart.result;
                int subl =
                        getSubLord(actualObjectLongitudes.planetLongitudes[i], 0);
                table1.labelsPrimary[i + 1][2] = getResources().getStringArray(R.array.planetstopic)[subl] + "\n" + planetNotes[subl];

                // When the star lord and the sub lord are the same planet, the sub-sub lord of the
                // body's longitude takes the place of the repeated one.
                if (sign == subl)
                {
                    table1.labelsPrimary[i + 1][3] = calculator.effectiveLinks(planetNotes, i, subl, getSubLord(actualObjectLongitudes.planetLongitudes[i], 1));
                } else {
                    table1.labelsPrimary[i + 1][3] = calculator.effectiveLinks(planetNotes, i, sign, subl);
                }
            }
        }

        // The heading height dimension, truncated to an int pixel count.
        table1.accentColors = new int[]{(int) getResources().getDimension(R.dimen.headingheight)};

        int[] columnWidths = new int[4];
        // The three lord columns share the chart width left after padding on both sides and the
        // links column. Example: chart size 1000, basePadding 10 and linkswidth 200 give 780, so
        // each column is 260 wide and the total is 980. Integer division drops any remainder.
        int widthmax = calculator.getChartSize() -
                tableSettings.basePadding * 2 - (int) getResources().getDimension(R.dimen.linkswidth);
        columnWidths[0] = widthmax/3;
        columnWidths[1] = widthmax/3;
        columnWidths[2] = widthmax/3;
        columnWidths[3] = (int) getResources().getDimension(R.dimen.linkswidth);

        // The column widths travel in the boundaryColors field.
        table1.boundaryColors = columnWidths;
        // The ids of the container and the view in rootView where buildTable places this table.
        table1.selectedIndex = R.id.planetsignificatorscontainer;
        table1.selectedSubIndex = R.id.planetsignificator;

        // rootView is replaced by buildTable's result before table2 is built, so table2 is added
        // to that returned view.
        rootView = calculator.buildTable(rootView, table1);


        // A new array is needed here because table1.margins still refers to the first one, and
        // table2 writes per-row colours into its own array below.
        grids = new int[13];
        BoardLayout tableSettings2 = new BoardLayout(getContext());
        ChartColors table2 = new ChartColors(getContext());

        // Thirteen rows, the header plus the twelve cusps, each with five columns.
        table2.labelsPrimary = new String[13][5];

        // As in table1, entry 0 colours the header row. The cusp rows start at 0, and the loop
        // below may tint them.
        grids[0] = tableSettings2.accentColor;
        grids[1] = 0;
        grids[2] = 0;
        grids[3] = 0;
        grids[4] = 0;
        grids[5] = 0;
        grids[6] = 0;
        grids[7] = 0;
        grids[8] = 0;
        grids[9] = 0;
        grids[10] = 0;
        grids[11] = 0;
        grids[12] = 0;

        table2.margins = grids;

        // Column 0 holds the cusp number. Columns 1 to 3 hold the cusp's sub lord, marked (A),
        // then that lord's own star lord and sub lord, and column 4 their effective links.
        table2.labelsPrimary[0][0] = "Cs";
        table2.labelsPrimary[0][1] = "(A) Cusp Sub.L";
        table2.labelsPrimary[0][2] = "St.L of (A)";
        table2.labelsPrimary[0][3] = "Su.L of (A)";
        table2.labelsPrimary[0][4] = "Effective Links";
        // Unlike table1, the first column is not flagged.
        table2.primaryFlags = new boolean[]{false, true, true, true, true};

        // The cusps are rotated by the same rotation that computeSignificatorNotes received. The
        // loop below reads entries 0 to 11, so the rotated array needs at least twelve.
        double[] houseCusps = ChartCalculator.rotateArray(cuspChart.getHouseCusps(), rotation);
        int sub, sign1;
        for (int i = 0; i < 12; i++) {

            // Example: a cusp at 45.0 is looked up in subLordTable2, and its subLord is this row's
            // sub.
            sub = getSubLord(houseCusps[i], 0);

            // Cusps are numbered 1 to 12 on screen for loop indices 0 to 11.
            table2.labelsPrimary[i + 1][0] = String.valueOf((i + 1));

            // A cusp row whose sub lord is index 1 switches to the period lords while MOON_PRG_CUS
            // is on. It also gets the lightblue2 tint written into its margins entry and a "*"
            // matching the legend line.
            if (sub == 1 && calculator.isEnabled("MOON_PRG_CUS")) {
                table2.margins[i + 1] = getResources().getColor(R.color.lightblue2, null);
                table2.labelsPrimary[i + 1][1] = getResources().getStringArray(R.array.planetstopic)[sub] + "*\n" + planetNotes[sub];
                table2.labelsPrimary[i + 1][2] = getResources().getStringArray(R.array.planetstopic)[firstSignificator] + "\n" + planetNotes[firstSignificator];
                table2.labelsPrimary[i + 1][3] = getResources().getStringArray(R.array.planetstopic)[secondSignificator] + "\n" + planetNotes[secondSignificator];
                if (firstSignificator == secondSignificator)
                {
                    table2.labelsPrimary[i + 1][4] = calculator.effectiveLinks(planetNotes, sub, secondSignificator, thirdSignificator);
                } else {
                    table2.labelsPrimary[i + 1][4] = calculator.effectiveLinks(planetNotes, sub, firstSignificator, secondSignificator);
                }
            } else {
                // Ordinary rows look up the star and sub lord of the planet that is the cusp's sub
                // lord, at that planet's natal longitude.
                table2.labelsPrimary[i + 1][1] = getResources().getStringArray(R.array.planetstopic)[sub] + "\n" + planetNotes[sub];

                // Columns 2 and 3 describe the cusp's sub lord itself. Its natal longitude,
                // longitudes[sub], supplies both the star lord and the sub lord.
                sign1 = calculator.getLordIndex(((ChartResult) natalChart.result).planetLongitudes[sub], 0);
                table2.labelsPrimary[i + 1][2] = getResources().getStringArray(R.array.planetstopic)[sign1] + "\n" + planetNotes[sign1];

                ChartResult actualObjectLongitudes = (ChartResult) natalChart.result;
                // sub is used as a body index, so it must be a valid index into planetLongitudes.
                // Its value is 0 to 8 because it comes from getSubLord.
                int subl = getSubLord(actualObjectLongitudes.planetLongitudes[sub], 0);

                table2.labelsPrimary[i + 1][3] = getResources().getStringArray(R.array.planetstopic)[subl] + "\n" + planetNotes[subl];

                // When the star lord equals the sub lord, the sub-sub lord of the same longitude
                // stands in for the repeated one.
                if (sign1 == subl)
                {
                    table2.labelsPrimary[i + 1][4] = calculator.effectiveLinks(planetNotes, sub, subl, getSubLord(actualObjectLongitudes.planetLongitudes[sub], 1));
                } else {
                    table2.labelsPrimary[i + 1][4] = calculator.effectiveLinks(planetNotes, sub, sign1, subl);
                }
            }
        }

        // Same heading height as table1.
        table2.accentColors = new int[]{(int) getResources().getDimension(R.dimen.headingheight)};

        int[] columnWidths2 = new int[5];
        // The four lord columns share the width left after padding on both sides and the
        // cusp-number column. Example: chart size 1000, basePadding 10 and planetwidth 100 give
        // 880, so each column is 220 wide.
        int widthmax2 = calculator.getChartSize() - tableSettings2.basePadding * 2 - (int) getResources().getDimension(R.dimen.planetwidth);
        columnWidths2[0] = (int) getResources().getDimension(R.dimen.planetwidth);
        columnWidths2[1] = widthmax2/4;
        columnWidths2[2] = widthmax2/4;
        columnWidths2[3] = widthmax2/4;
        columnWidths2[4] = widthmax2/4;

        // As with table1, the widths go in boundaryColors.
        table2.boundaryColors = columnWidths2;
        table2.selectedIndex = R.id.housesignificatorscontainer;
        table2.selectedSubIndex = R.id.housesignificator;

        // The second table goes into the housesignificator view inside the view that table1's
        // build returned.
        rootView = calculator.buildTable(rootView, table2);

        // The returned view is the one onCreateView hands to the framework. onResume ignores it,
        // but rootView has already been updated.
        return rootView;

    }


    /**
     * Reads the current date and time from the button texts, so the pickers open at the shown
     * values. The date and time buttons open their pickers, and the save button stores birthData
     * through calculator.saveChart.
     */
    @Override
    public final void onClick(View v) {
        int day, month, year, hour, minute, second;
        // Parsing happens on every click, save included. Text that is not in buildChartView's
        // "dd-MM-yyyy" and "HH:mm:ss" form throws NumberFormatException or
        // ArrayIndexOutOfBoundsException before the id is checked.
        year = Integer.valueOf(StringUtils.splitText(dateButton, "-")[2]);
        month = Integer.valueOf(StringUtils.splitText(dateButton, "-")[1]);
        day = Integer.valueOf(StringUtils.splitText(dateButton, "-")[0]);
        hour = Integer.valueOf(StringUtils.splitText(timeButton, ":")[0]);
        minute = Integer.valueOf(StringUtils.splitText(timeButton, ":")[1]);
        second = Integer.valueOf(StringUtils.splitText(timeButton, ":")[2]);

        int id = v.getId();
        if (id == R.id.btdate) {
            // DatePickerDialog counts months from 0, so the stored 1-based month is reduced by
            // one. The listener receives this fragment to apply the picked date.
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerListener(this, 7), year, month - 1, day);
            datePickerDialog.show();
        } else if (id == R.id.bttime) {
            // A separate dialog class is used because the time includes seconds.
            TimeEntryDialog timePickerDialog = new TimeEntryDialog(getContext(), new TimeSetListener(this, 6), hour, minute, second);
            timePickerDialog.show();
        } else if (id == R.id.save) {
            // Saved time is nudged forward by 1/100 of a second
            double tmphr = birthData.hour + ((double) birthData.minute / 60) + ((double) birthData.second / 3600) + 2.777777777777778e-06;
            // Example: 14:30:15 gives 14 + 0.5 + 0.0041667 = 14.5041667 hours before the small
            // increment is added. The Julian day of the result is saved as "BTR".
            JulianDate jd = new JulianDate(birthData.year, birthData.month, birthData.day, tmphr);

            // Collects the displayed chart's fields under fixed key names for
            // calculator.saveChart.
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
            // Saves the Julian day of the nudged time, not the exact displayed time.
            bundle.putDouble("BTR", jd.julianDay);
            bundle.putDouble("RP", birthData.rp);
            bundle.putString("gender", birthData.gender);
            bundle.putString("events", birthData.events);
            bundle.putString("notes", birthData.notes);
            bundle.putInt("prashna", birthData.prashna);

            // The chart is saved under birthData.fileName, the same name computeBirthPositions
            // reads details and the Julian day from.
            calculator.saveChart(bundle, birthData.fileName);

            // Shown once saveChart returns without throwing.
            Toast.makeText(getContext(), "Saving complete !!!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds the screen. It creates calculator, inflates the layout and copies the arguments into
     * birthData, rotation and transitData. It then runs computeBirthPositions and buildChartView
     * in that order, because the second needs the buttons the first looks up. getArguments() must
     * be non-null, or the first getInt throws.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        calculator = new ChartCalculator(getContext());
        // Inflated without a parent, so layout parameters on the root of chart_9n are not resolved
        // against a container.
        rootView = inflater.inflate(R.layout.chart_9n, null);

        birthData = new BirthData2();
        // Missing int and double keys read as 0 from a Bundle, and missing strings read as null.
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
        // A missing "prashna" reads as 0, which is not the -1 that marks a normal chart, so
        // buildChartView would take the prashna branch.
        birthData.prashna = getArguments().getInt("prashna");
        // computeBirthPositions treats a null and an empty name alike, as a chart with no saved
        // file.
        birthData.fileName = getArguments().getString("filename");
        birthData.placeOfBirth = getArguments().getString("placeofbirth");
        birthData.events = getArguments().getString("events");

        // Read once here and used by both tables and by computeSignificatorNotes.
        rotation = getArguments().getInt("rotation");
        birthData.name = getArguments().getString("name");
        birthData.notes = getArguments().getString("notes");
        birthData.gender = getArguments().getString("gender");


        // Only the date and time fields of transitData feed buildChartView, through transitJulian.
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


        // note1 is shown for normal charts here, and computeBirthPositions hides it in prashna
        // mode.
        if (birthData.prashna == -1)
        {
            rootView.findViewById(R.id.note1).setVisibility(View.VISIBLE);
        }

        // computeBirthPositions must come first: it sets dateButton and timeButton, which
        // buildChartView writes into.
        computeBirthPositions();
        View view = buildChartView();

        return view;
    }

    /**
     * Android calls onResume after onCreateView, so on first display both steps run a second time.
     * Each run rebuilds the rp fields, the button texts and both tables from birthData.
     */
    @Override
    public final void onResume() {
        super.onResume();
        computeBirthPositions();
        buildChartView();
    }
}
