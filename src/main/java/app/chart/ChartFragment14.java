/*
 * Shows a chart for one date, time and place, and lets the user redate, recompute and save it.
 * onCreateView copies the fragment arguments into chartData. loadChartData then fills the RP
 * location fields from a saved file or from the default place, and may replace the date and time
 * with a stored Julian day. showChart writes the date and time onto two buttons, computes the
 * charts, fills ten text views and builds a nine-row table through calculator.buildTable. onClick
 * reads the buttons back, opens pickers or recomputes, and packs chartData into a Bundle to save.
 * loadChartData must run before showChart, because it is what assigns dateButton and timeButton.
 */
package app.chart;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.astro.ChartCalculator;
import app.astro.dasha.DashaCalculator;
import app.astro.time.JulianDate;
import com.tellato.brahmaved.R;
import app.util.StringUtils;

import java.util.Locale;

/**
 * Implements View.OnClickListener so that one onClick method serves the date, time, save and calc
 * buttons, which it tells apart by view id.
 */
public class ChartFragment14 extends Fragment implements View.OnClickListener {

    /**
     * Assigned in loadChartData. showChart writes its text as dd-MM-yyyy, and onClick parses that
     * text back on every click.
     */
    public Button dateButton;
    /**
     * Assigned in loadChartData. It holds HH:mm:ss text that onClick splits on ':' to seed the
     * time dialog and the calc action.
     */
    public Button timeButton;
    /**
     * Inflated once in onCreateView. Every view lookup goes through it, and showChart returns it
     * as the fragment's view.
     */
    public View rootView;
    /**
     * Read from the "rotation" argument and passed to the matcher as its count. It shifts both the
     * house cusps and each planet's house number in showChart.
     */
    public int rotation;
    /**
     * The working moment and place, created fresh in onCreateView. loadChartData and the pickers
     * write to it, showChart reads it, and the save branch copies it out field by field.
     */
    public BirthData2 chartData;
    /**
     * Written only in prashna mode, where it takes the longitude picked from
     * ArrayLookup(0).prashnaLongitudes. It is then handed to buildPrashnaChart.
     */
    public double degree;
    /**
     * A calculator built with the context alone. It serves the default place, file reads and
     * writes, lord indices, settings and table building, rather than one chart's positions.
     */
    public ChartCalculator calculator;
    /**
     * Only its basePadding is read here, to size the table cells in showChart.
     */
    public BoardLayout signTable;

    /**
     * Returns primaryKey from chartValues when that key is present; otherwise returns fallbackKey
     * from defaults. Only the "gmt" fallback goes through getDoubleOrDefault with -1.0. Other
     * fallbacks unbox getAsDouble directly, so a key missing from defaults throws
     * NullPointerException. For example, a saved set holding rplongitude 77.2 yields 77.2, and a
     * set without it yields the default place's longitude.
     */
    public static double readDouble(ContentValues chartValues, ContentValues defaults,
                                    String primaryKey, String fallbackKey) {
        return chartValues.containsKey(primaryKey)
                ? chartValues.getAsDouble(primaryKey)
                : fallbackKey.equals("gmt")
                    ? StringUtils.getDoubleOrDefault(defaults, fallbackKey, -1.0)
                    : defaults.getAsDouble(fallbackKey);
    }

    /**
     * Fills the RP location fields, rp and julianDay from the saved file named in chartData, or
     * from the default place when there is no file. It then looks up the two buttons and wires the
     * click listeners, and finally may replace the date and time with the stored moment.
     */
    public final void loadChartData() {
        // Fetched first because every branch below can fall back to the default place.
        ContentValues defaults = calculator.getDefaultPlace();
        // A null or empty file name means nothing was saved, and the else branch uses defaults
        // only.
        if (chartData.fileName != null && !chartData.fileName.isEmpty()) {
            // Both reads are keyed by the same file name. The Julian day is loaded even when the
            // details come back null.
            ContentValues saved = calculator.readDetails(chartData.fileName);
            chartData.julianDay = calculator.loadJulianDay(chartData.fileName);
            // With no saved details, the RP fields take the same defaults as the no-file branch,
            // but the julianDay loaded above is kept.
            if (saved != null) {
                // RP has no fallback, so the saved details must carry it. Unboxing a missing value
                // throws.
                chartData.rp = saved.getAsDouble("RP");
                chartData.rpLongitude = readDouble(saved, defaults, "rplongitude", "longitude");
                chartData.rpLatitude = readDouble(saved, defaults, "rplatitude", "latitude");
                // The timezone falls back through the "gmt" key, so a default place without it
                // gives -1.0 instead of failing.
                chartData.rpTimezone = readDouble(saved, defaults, "rptimezone", "gmt");
                chartData.rpDst = readDouble(saved, defaults, "rpdst", "dst");
            } else {
                // With no saved details, rp starts at zero.
                chartData.rp = 0.0;
                chartData.rpLongitude = defaults.getAsDouble("longitude");
                chartData.rpLatitude = defaults.getAsDouble("latitude");
                chartData.rpTimezone = StringUtils.getDoubleOrDefault(defaults, "gmt", -1.0);
                chartData.rpDst = defaults.getAsDouble("dst");
            }
        } else {
            // Zero keeps the later julianDay > 1 test false, so the date and time from the
            // arguments stay as they are.
            chartData.julianDay = 0.0;
            chartData.rp = 0.0;
            chartData.rpLongitude = defaults.getAsDouble("longitude");
            chartData.rpLatitude = defaults.getAsDouble("latitude");
            chartData.rpTimezone = StringUtils.getDoubleOrDefault(defaults, "gmt", -1.0);
            chartData.rpDst = defaults.getAsDouble("dst");
        }
        // The buttons are found here and not in onCreateView, so showChart and onClick both depend
        // on this method having run first.
        dateButton = (Button) rootView.findViewById(R.id.dateButton);
        timeButton = (Button) rootView.findViewById(R.id.timeButton);
        // Any prashna value other than -1 hides the picker button and attaches no listeners, so in
        // prashna mode the four buttons ignore taps.
        if (chartData.prashna != -1) {
            rootView.findViewById(R.id.rashliPickerButton).setVisibility(View.GONE);
        } else {
            // setOnClickListener replaces any earlier listener, so calling this again from
            // onResume does not stack handlers.
            dateButton.setOnClickListener(this);
            timeButton.setOnClickListener(this);
            rootView.findViewById(R.id.saveButton).setOnClickListener(this);
            rootView.findViewById(R.id.calcButton).setOnClickListener(this);
        }

        // A julianDay of 0 (no file name) or anything up to 1 leaves the date and time from the
        // arguments untouched. Above that, the stored moment overwrites all six fields.
        // jd.hour is treated as hours, and each part is truncated, never rounded. For example,
        // 14.7525 gives hour 14, then 0.7525 * 60 = 45.15 gives minute 45, then 0.15 * 60 = 9
        // gives second 9.
        if (this.chartData.julianDay > 1) {
            // JulianDate turns the stored day number back into calendar fields and a fractional
            // hour.
            JulianDate jd = new JulianDate();
            jd.setJulianDay(this.chartData.julianDay);
            // Day, month and year are copied as JulianDate gives them. The time fields below are
            // split out of jd.hour.
            this.chartData.day = jd.day;
            this.chartData.month = jd.month;
            this.chartData.year = jd.year;
            int hour = (int) jd.hour;
            int minute = (int) ((jd.hour - hour) * 60);
            this.chartData.hour = hour;
            this.chartData.minute = minute;
            this.chartData.second = (int) (((jd.hour - hour) * 60 - ((int) ((jd.hour - hour) * 60))) * 60);
        }
    }

    /**
     * Compares name with the first nine entries of the planets array, fetching the array again on
     * each pass, and returns at the first match. It returns nothing and changes no state, so a
     * name that matches none just ends the loop. The array must hold at least nine entries, and a
     * null name throws NullPointerException.
     */
    public final void validatePlanetName(String name) {
        for (int i = 0; i < 9; i++)
            if (name.equals(getResources().getStringArray(R.array.planets)[i]))
                return;
    }

    // Picks the sub-lord table for the sign of the longitude and looks up the entry for the degree within the sign
    public final int lookupSignIndex(double longitude, int divisionType) {
        // Each entry pairs two indices, read back as subLord and subSubLord, with an end point in
        // degrees inside a 30-degree sign. The end points rise through the table and the last one
        // is 30.0. All four tables are built again on every call.
        SubLordEntry[] subLord0 = {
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
        // Used when the integer sign index is 1, 5 or 9. Its first pair, (7, 6), is the same as
        // subLord0's last pair, so a longitude just past the boundary from sign 0 to sign 1 keeps
        // that pair.
        SubLordEntry[] subLord1 = {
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
        // Used when the integer sign index is 2, 6 or 10. Its last pair, (1, 6), is also the first
        // pair of subLord3.
        SubLordEntry[] subLord2 = {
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
        // The table for every index the three tests above do not match. Like the others, it closes
        // at 30.0.
        SubLordEntry[] subLord3 = {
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

        // The search compares this value with end points that run from just above 0 up to 30.0, so
        // it needs to be on that same within-sign scale.
        double adjusted = ChartCalculator.normalizeDegrees(longitude, 30);
        // The table is chosen from the raw longitude, but it is searched with the value from
        // normalizeDegrees. For example, 125.4 / 30 = 4.18 gives 4, which selects subLord0. Sign
        // indexes 3, 7 and 11 fall to subLord3, as does anything of 360 or above. Small negative
        // longitudes truncate toward zero and pick subLord0.
        int uctangle = (int) (longitude / 30.0);
        SubLordEntry[] table;
        if (uctangle == 0 || uctangle == 4 || uctangle == 8) {
            table = subLord0;
        } else if (uctangle == 1 || uctangle == 5 || uctangle == 9) {
            table = subLord1;
        } else if (uctangle == 2 || uctangle == 6 || uctangle == 10) {
            table = subLord2;
        } else {
            table = subLord3;
        }
        // A divisionType of 0 returns subLord; any other value returns subSubLord. findIndex is
        // called the same way in both branches. Callers use the result as an index into the
        // planets string array, so every stored index must stay inside that array.
        return divisionType == 0
            ? table[ArrayLookup.findIndex(adjusted, table)].subLord
            : table[ArrayLookup.findIndex(adjusted, table)].subSubLord;
    }

    /**
     * Redraws the whole screen from chartData. It formats the two buttons, computes a chart for
     * the moment, fills tv1 to tv10, optionally swaps in a prashna chart, runs the dasha step,
     * works out house lists and lord pairs for nine planets, and hands a 10-by-4 label grid to
     * calculator.buildTable. It reads dateButton and timeButton, so loadChartData must have run
     * already.
     */
    public final View showChart() {
        // Zero-padded day and month with a plain year. For example, 5, 3 and 1990 give
        // "05-03-1990". onClick splits this text on '-' and reads the parts in the order day,
        // month, year.
        StringBuilder sb = new StringBuilder();
        sb.append(String.format(Locale.US, "%02d", chartData.day)).append("-");
        sb.append(String.format(Locale.US, "%02d", chartData.month)).append("-");
        sb.append(chartData.year);
        dateButton.setText(sb.toString());
        sb = new StringBuilder();
        // Each part is padded to two digits. For example, 9, 7 and 0 give "09:07:00", which
        // onClick splits on ':'.
        sb.append(String.format(Locale.US, "%02d", chartData.hour)).append(":");
        sb.append(String.format(Locale.US, "%02d", chartData.minute)).append(":");
        sb.append(String.format(Locale.US, "%02d", chartData.second));
        timeButton.setText(sb.toString());

        Context ctx = getContext();

        // Supplies pairIndices, which maps a sign index from 0 to 11 to an index into the planets
        // array.
        BoardLayout settings = new BoardLayout(ctx);

        // tv1 to tv5 show values for the ascendant, and tv6 to tv10 show the same five values for
        // planetLongitudes[1].
        TextView tv1 = (TextView) rootView.findViewById(R.id.tv1);
        TextView tv2 = (TextView) rootView.findViewById(R.id.tv2);
        TextView tv3 = (TextView) rootView.findViewById(R.id.tv3);
        TextView tv4 = (TextView) rootView.findViewById(R.id.tv4);
        TextView tv5 = (TextView) rootView.findViewById(R.id.tv5);
        TextView tv6 = (TextView) rootView.findViewById(R.id.tv6);
        TextView tv7 = (TextView) rootView.findViewById(R.id.tv7);
        TextView tv8 = (TextView) rootView.findViewById(R.id.tv8);
        TextView tv9 = (TextView) rootView.findViewById(R.id.tv9);
        TextView tv10 = (TextView) rootView.findViewById(R.id.tv10);

        ChartCalculator csu;

        // The first calculator for the chart moment. The house setting is written into its input
        // before computePlanets and computeEventTime run.
        csu = new ChartCalculator(getContext(), chartData.day, chartData.month, chartData.year, chartData.hour, chartData.minute, chartData.second, chartData.longitude, chartData.latitude, chartData.timezone, chartData.dst);
        ((BirthDetails)csu.input).houseSystem = 80;
        csu.computePlanets();
        csu.computeEventTime();

        String[] planetNames = getResources().getStringArray(R.array.planets);
        ChartResult planets = ((ChartResult)csu.result);
        // Integer division of the ascendant by 30 gives its sign index. For example, 95.3 / 30 =
        // 3.18 gives 3, and tv1 shows planetNames[signMap[3]]. The ascendant must lie between 0
        // and just under 360 for the index to stay within 0 to 11.
        int signIdx = (int) (planets.ascendant / 30.0);
        int[] signMap = settings.pairIndices;
        tv1.setText(planetNames[signMap[signIdx]]);
        // tv2 and tv5 use getLordIndex with modes 0 and 3, while tv3 and tv4 use lookupSignIndex
        // with divisionTypes 0 and 1. All four results index the planets array.
        tv2.setText(getResources().getStringArray(R.array.planets)[calculator.getLordIndex(planets.ascendant, 0)]);
        tv3.setText(getResources().getStringArray(R.array.planets)[lookupSignIndex(planets.ascendant, 0)]);
        tv4.setText(getResources().getStringArray(R.array.planets)[lookupSignIndex(planets.ascendant, 1)]);
        tv5.setText(getResources().getStringArray(R.array.planets)[calculator.getLordIndex(planets.ascendant, 3)]);
        // The same sign-owner, mode 0, table and mode 3 lookups as tv1 to tv5, this time applied
        // to planetLongitudes[1].
        tv6.setText(getResources().getStringArray(R.array.planets)[signMap[(int) (planets.planetLongitudes[1] / 30.0)]]);
        tv7.setText(getResources().getStringArray(R.array.planets)[calculator.getLordIndex(planets.planetLongitudes[1], 0)]);
        tv8.setText(getResources().getStringArray(R.array.planets)[lookupSignIndex(planets.planetLongitudes[1], 0)]);
        tv9.setText(getResources().getStringArray(R.array.planets)[lookupSignIndex(planets.planetLongitudes[1], 1)]);
        tv10.setText(getResources().getStringArray(R.array.planets)[calculator.getLordIndex(planets.planetLongitudes[1], 3)]);

        // A fresh viewer for the same moment with the same house setting. In prashna mode
        // buildPrashnaChart replaces it, and without prashna its planets go on to the dasha step and the
        // house lists.
        csu = new ChartCalculator(getContext(), chartData.day, chartData.month, chartData.year, chartData.hour, chartData.minute, chartData.second, chartData.longitude, chartData.latitude, chartData.timezone, chartData.dst);
        ((BirthDetails)csu.input).houseSystem = 80;
        // Only computePlanets runs on this second calculator. Unlike the first, computeEventTime
        // is not called on it.
        csu.computePlanets();

        // Any value other than -1 is prashna mode. The prashna number is 1-based into
        // ArrayLookup(0).prashnaLongitudes, so it must be at least 1 and no larger than the length of values.
        // The chosen value is also kept in the field degree.
        if (chartData.prashna != -1) {
            // A new ArrayLookup(0) is built on each redraw and passed on to buildPrashnaChart
            // along with the longitude taken from it.
            ArrayLookup prasnhaNumberDegree = new ArrayLookup(0);
            double prashnaDegree = degree = prasnhaNumberDegree.prashnaLongitudes[chartData.prashna - 1];
            // The start Julian day is built from the chart's calendar date at hour 5.5, whatever
            // time chartData holds.
            double bt = new JulianDate(chartData.year, chartData.month, chartData.day, 5.5).julianDay;
            double jd = calculator.findSunLongitudeTime(prashnaDegree, 80, false, bt, chartData.longitude, chartData.latitude);
            // Dividing the timezone in hours by 24 gives days. For example, a timezone of 5.5
            // moves jd back by 0.2292 days.
            jd -= chartData.timezone / 24;
            // The returned calculator replaces csu, so the dasha step, the matcher and the table
            // all use the prashna chart from here on.
            csu = calculator.buildPrashnaChart(degree, chartData.prashna, prasnhaNumberDegree, csu, jd);
        }

        // daysInYear is read from the calculator's float settings and passed to computeDashas.
        DashaCalculator dp2 = new DashaCalculator(getContext());
        float daysInYear = calculator.getFloatSetting("daysInYear");
        // planets is read again because csu may have been replaced in prashna mode. The planets
        // used for tv1 to tv10 came from the first calculator.
        planets = ((ChartResult)csu.result);
        // The dasha table is computed from planetLongitudes[1] and the birth Julian day of
        // whichever chart csu now holds.
        DashaPeriod[] dasaTable = dp2.computeDashas(3, daysInYear, planets.planetLongitudes[1], planets.birthDate.julianDay, getResources().getStringArray(R.array.planets));

        // The lord names at levels 0, 1 and 2 for the birth Julian day are each passed to
        // validatePlanetName in turn.
        validatePlanetName(DashaCalculator.findLordName(0, planets.birthDate.julianDay, dasaTable));
        validatePlanetName(DashaCalculator.findLordName(1, planets.birthDate.julianDay, dasaTable));
        validatePlanetName(DashaCalculator.findLordName(2, planets.birthDate.julianDay, dasaTable));

        Context matcherContext = getContext();
        // The fields are cleared first and then set. planets is the possibly replaced csu, count
        // is rotation, and panchanga is a calculator with no moment.
        PanchangaMatcher csuKalpa = new PanchangaMatcher();
        csuKalpa.planets = null;
        csuKalpa.count = 0;
        ChartCalculator matcherCalculator = csuKalpa.panchanga = new ChartCalculator(matcherContext);
        csuKalpa.almanac = new BoardLayout(matcherContext);
        csuKalpa.planets = csu;
        csuKalpa.count = rotation;
        (csuKalpa.secondaryPlanets = new ChartCalculator(matcherContext, chartData.day, chartData.month, chartData.year, chartData.hour, chartData.minute, chartData.second, chartData.longitude, chartData.latitude, chartData.timezone, chartData.dst)).computePlanets();
        // If csu came back null, the chart for chartData's moment takes its place.
        if (csuKalpa.planets == null) {
            csuKalpa.planets = csuKalpa.secondaryPlanets;
        }
        ChartCalculator chart = csuKalpa.planets;
        ((BirthDetails)chart.input).houseSystem = 80;
        // The cusps are shifted by count through rotateArray. The loop below reads only the first
        // twelve values.
        double[] cuspDegrees = ChartCalculator.rotateArray(chart.getHouseCusps(), csuKalpa.count);
        // names has twelve slots, but only indices 0 to 8 get a starting house. houseTable holds
        // two lord indices for each of nine planets.
        csuKalpa.names = new String[12];
        csuKalpa.houseTable = new int[9][2];

        // each planet starts with the house it occupies
        for (int i=0; i<9; i++) {
            // A planet's sign index minus count, wrapped and plus one, is its 1-based house. For
            // example, sign 2 with count 0 gives "3". The later parse expects a value from 1 to
            // 12, so wrapIndex must return 0 to 11.
            csuKalpa.names[i] = String.valueOf(ChartCalculator.wrapIndex(csuKalpa.planets.findSignIndex(((ChartResult)csuKalpa.secondaryPlanets.result).planetLongitudes[i]) - csuKalpa.count, 12) + 1);
        }
        // then the houses whose cusp falls in a sign it owns
        BoardLayout matcherSettings = csuKalpa.almanac;
        for (int i=0; i<12; i++) {
            // Each cusp adds its 1-based house number to the planet that owns the cusp's sign. For
            // example, cusp 4 at 95 degrees is sign 3, so pairIndices[3] gains ",4". A planet can
            // collect several houses, and repeats are removed later.
            int owner = matcherSettings.pairIndices[(int) (cuspDegrees[i] / 30.0)];
            csuKalpa.names[owner] = csuKalpa.names[owner] + "," + (i + 1);
        }

        for (int i=0; i<9; i++) {
            // Both lord indices come from matcherCalculator, the calculator with no moment, using
            // modes 0 and 1 on the secondaryPlanets longitudes.
            csuKalpa.houseTable[i][0] = matcherCalculator.getLordIndex(((ChartResult)csuKalpa.secondaryPlanets.result).planetLongitudes[i], 0);
            csuKalpa.houseTable[i][1] = matcherCalculator.getLordIndex(((ChartResult)csuKalpa.secondaryPlanets.result).planetLongitudes[i], 1);
        }

        String[] names = csuKalpa.names;
        names[7] = names[7] + "," + csuKalpa.mapIndicesToNames(csuKalpa.getFriendlyRashis(7)) + "," + csuKalpa.names[matcherSettings.pairIndices[(int) (((ChartResult)csuKalpa.secondaryPlanets.result).planetLongitudes[7] / 30.0)]];
        names = csuKalpa.names;
        // Whatever mapIndicesToNames returns is parsed below as integers, so it must be
        // comma-separated house numbers or empty. Empty parts from doubled commas are skipped.
        names[8] = names[8] + "," + csuKalpa.mapIndicesToNames(csuKalpa.getFriendlyRashis(8)) + "," + csuKalpa.names[matcherSettings.pairIndices[(int) (((ChartResult)csuKalpa.secondaryPlanets.result).planetLongitudes[8] / 30.0)]];

        // turns each comma list into sorted unique house numbers like "(1, 4, 7)"
        for (int i=0; i<9; i++) {
            String[] houseList = csuKalpa.names;
            boolean[] present = new boolean[12];
            // Parts are tested with trim but parsed untrimmed, so each non-blank part must be bare
            // digits from 1 to 12. Anything else throws NumberFormatException or
            // ArrayIndexOutOfBoundsException.
            for (String part : houseList[i].split(",")) {
                if (!part.trim().isEmpty()) {
                    // The boolean array both removes repeats and sorts. For example, "3,10,,4,3"
                    // marks houses 3, 4 and 10, and the loop below rebuilds them as "3, 4, 10".
                    present[Integer.parseInt(part) - 1] = true;
                }
            }
            String joined = "";
            for (int h=0; h<12; h++) {
                if (present[h]) {
                    if (joined.isEmpty()) {
                        joined = String.valueOf(h + 1);
                    } else {
                        joined = joined + ", " + (h + 1);
                    }
                }
            }
            // A planet with no houses marked would show "()".
            houseList[i] = "(" + joined + ")";
        }

        names = csuKalpa.names;
        // houseTable[p][0] and [p][1] come from getLordIndex with modes 0 and 1 on baseChart
        // longitudes. They index both the signs array and names, so they must stay within both.
        int[][] planetSigns = csuKalpa.houseTable;

        // Row 0 holds the headers, and rows 1 to 9 hold one planet each, in the order of the
        // planets array.
        ChartColors table = new ChartColors(getContext());
        table.labelsPrimary = new String[10][4];
        table.labelsPrimary[0][0] = getResources().getString(R.string.planet);
        table.labelsPrimary[0][1] = getResources().getString(R.string.rashi);
        table.labelsPrimary[0][2] = getResources().getString(R.string.rasia);
        // This header is a fixed English string, while the other three come from string resources.
        table.labelsPrimary[0][3] = "Effective Links";
        // All four columns are flagged true.
        table.primaryFlags = new boolean[]{true, true, true, true};

        // Row i describes planet p = i - 1, so rows 1 to 9 cover planets 0 to 8.
        for (int i=1; i<10; i++) {
            int p = i-1;
            int r0 = planetSigns[p][0];
            int r1 = planetSigns[p][1];
            // Each cell shows a planet name on the first line and its bracketed house list on the
            // second.
            table.labelsPrimary[i][0] = getResources().getStringArray(R.array.planets)[p] + "\n" +
                    (names[p]);
            // Columns 1 and 2 show the planet at houseTable[p][0] and at houseTable[p][1], each
            // followed by that planet's own house list.
            table.labelsPrimary[i][1] = getResources().getStringArray(R.array.planets)[planetSigns[p][0]] + "\n" +
                    (names[planetSigns[p][0]]);
            table.labelsPrimary[i][2] = getResources().getStringArray(R.array.planets)[planetSigns[p][1]] + "\n" +
                    (names[planetSigns[p][1]]);
            // When both lord indices match, the last argument becomes lookupSignIndex(divisionType
            // 1) on planets, which is csu's result and may be the prashna chart. For example, r0 =
            // r1 = 4 passes 4 and that lookup result; otherwise r0 and r1 are passed.
            if (r0 == r1) {
                table.labelsPrimary[i][3] = csuKalpa.getAuspiciousMonths(names, p, r1, lookupSignIndex(planets.planetLongitudes[p], 1));
            } else {
                table.labelsPrimary[i][3] = csuKalpa.getAuspiciousMonths(names, p, r0, r1);
            }
        }

        // Integer division splits the chart width, less padding on both sides, into four. For
        // example, a size of 1000 with basePadding 20 gives (1000 - 40) / 4 = 240.
        table.boundaryColors = new int[] {(calculator.getChartSize() - signTable.basePadding * 2) / 4};
        // getDimension returns pixels as a float, and the cast truncates it. For example, 56.7
        // becomes 56.
        table.accentColors = new int[]{(int) getResources().getDimension(R.dimen.nadi_row_height)};
        // Two layout ids are passed through the table to buildTable, which fills the views inside
        // rootView.
        table.selectedIndex = R.id.cell1;
        table.selectedSubIndex = R.id.kpTableWidth;
        calculator.buildTable(rootView, table);

        // Returns the same rootView every time, so onCreateView can hand it straight back as the
        // fragment's view.
        return rootView;
    }

    @Override
    public final void onClick(View v) {
        // All six values are parsed on every click before the switch, so both buttons must hold
        // text in the format showChart writes. Otherwise Integer.valueOf throws before any case
        // runs.
        int year = Integer.valueOf(StringUtils.splitText(dateButton, "-") [2]);
        int month = Integer.valueOf(StringUtils.splitText(dateButton, "-") [1]);
        int day = Integer.valueOf(StringUtils.splitText(dateButton, "-") [0]);
        int hour = Integer.valueOf(StringUtils.splitText(timeButton, ":") [0]);
        int minute = Integer.valueOf(StringUtils.splitText(timeButton, ":") [1]);
        int second = Integer.valueOf(StringUtils.splitText(timeButton, ":") [2]);
        double jd;
        Bundle args;

        switch(v.getId()) {
            case R.id.dateButton:
                // DatePickerDialog counts months from 0. The month is lowered by one on the way in
                // and raised by one in onDateSet. For example, "05-03-1990" opens on month index
                // 2.
                new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(String.format(Locale.US, "%02d", day)).append("-");
                        sb.append(String.format(Locale.US, "%02d", month + 1)).append("-");
                        sb.append(year);
                        dateButton.setText(sb.toString());
                        // The chosen date is the one computed.
                        chartData.day = day;
                        chartData.month = month + 1;
                        chartData.year = year;
                        // The redraw follows the pick at once, with no separate press of calc.
                        showChart();
                    }
                }, year, month-1, day).show();
                break;

            case R.id.timeButton:
                // The dialog opens on the parsed hour, minute and second. Its callback writes the
                // new time to the button and to chartData, then redraws.
                new TimeEntryDialog(getContext(), new TimeCallback() {
                    @Override
                    public void onTimeSelected(int hour, int minute, int second) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(String.format(Locale.US, "%02d", hour)).append(":");
                        sb.append(String.format(Locale.US, "%02d", minute)).append(":");
                        sb.append(String.format(Locale.US, "%02d", second));
                        timeButton.setText(sb.toString());
                        // The chosen time is the one computed.
                        chartData.hour = hour;
                        chartData.minute = minute;
                        chartData.second = second;
                        showChart();
                    }
                }, hour, minute, second).show();
                break;
            // Computes the chart for the date and time the buttons show.
            case R.id.calcButton:
                // Copies the parsed button text into chartData. The pickers already keep the two
                // in step, so this only has an effect when they differ.
                chartData.day = day;
                chartData.month = month;
                chartData.year = year;
                chartData.hour = hour;
                chartData.minute = minute;
                chartData.second = second;
                showChart();
                break;
            // Saving writes the chartData fields, the moment the pickers chose.
            case R.id.saveButton:
                // the small offset is 0.01 s
                jd = chartData.hour + chartData.minute / 60.0 + chartData.second / 3600.0 + 2.777777777777778e-06;
                // Its julianDay is stored below under "BTR". The other fields are saved from
                // chartData as they stand.
                JulianDate jct = new JulianDate(chartData.year, chartData.month, chartData.day, jd);
                // Each key is written in full on every save. events is always stored as null.
                args = new Bundle();
                args.putString("name", chartData.name);
                args.putInt("day", chartData.day);
                args.putInt("month", chartData.month);
                args.putInt("year", chartData.year);
                args.putInt("hour", chartData.hour);
                args.putInt("minute", chartData.minute);
                args.putInt("second", chartData.second);
                args.putString("placeofbirth", chartData.placeOfBirth);
                args.putDouble("longitude", chartData.longitude);
                args.putDouble("latitude", chartData.latitude);
                args.putDouble("timezone", chartData.timezone);
                args.putDouble("dst", chartData.dst);
                args.putDouble("rplongitude", chartData.rpLongitude);
                args.putDouble("rplatitude", chartData.rpLatitude);
                args.putDouble("rptimezone", chartData.rpTimezone);
                args.putDouble("rpdst", chartData.rpDst);
                args.putDouble("BTR", jct.julianDay);
                args.putDouble("RP", chartData.rp);
                args.putString("gender", chartData.gender);
                args.putString("events", null);
                args.putString("notes", chartData.notes);
                args.putInt("prashna", chartData.prashna);
                // Written under chartData.fileName, the same name loadChartData reads through
                // readDetails and loadJulianDay. Saving does not redraw the screen.
                calculator.saveChart(args, chartData.fileName);
                Toast.makeText(getContext(), "Saving complete !!!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Builds the shared helpers and a fresh chartData from the arguments, inflates the layout,
     * then calls loadChartData and showChart in that order. getArguments must not be null. Missing
     * int keys read as 0, so an absent "prashna" counts as prashna mode and later indexes
     * prashnaLongitudes at -1.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // calculator and signTable are replaced on each view creation, along with chartData.
        calculator = new ChartCalculator(getContext());
        signTable = new BoardLayout(getContext());
        chartData = new BirthData2();
        chartData.day = getArguments().getInt("day");
        chartData.month = getArguments().getInt("month");
        chartData.year = getArguments().getInt("year");
        chartData.hour = getArguments().getInt("hour");
        chartData.minute = getArguments().getInt("minute");
        chartData.second = getArguments().getInt("second");
        chartData.longitude = getArguments().getDouble("placeLongitude");
        chartData.latitude = getArguments().getDouble("placeLatitude");
        chartData.timezone = getArguments().getDouble("timezone");
        chartData.dst = getArguments().getDouble("dst");
        chartData.fileName = getArguments().getString("filename");
        chartData.prashna = getArguments().getInt("prashna");
        rotation = getArguments().getInt("rotation");
        chartData.placeOfBirth = getArguments().getString("placeofbirth");
        chartData.name = getArguments().getString("name");
        chartData.notes = getArguments().getString("notes");
        chartData.gender = getArguments().getString("gender");
        // Inflated with no parent. The returned view is kept in rootView for every later lookup.
        rootView = inflater.inflate(R.layout.kpa, null);
        // The picker button is made visible only outside prashna mode; loadChartData hides it
        // otherwise.
        if (chartData.prashna == -1) {
            rootView.findViewById(R.id.rashliPickerButton).setVisibility(View.VISIBLE);
        }
        // This order is needed: loadChartData may overwrite the date and time and assigns the
        // buttons, both of which showChart relies on.
        loadChartData();
        return showChart();
    }

    @Override
    public final void onResume() {
        // Runs loadChartData and showChart again. Since onResume follows onCreateView, the chart
        // is built twice on first display. With a saved Julian day above 1, this also puts back
        // the stored date and time over any picker changes.
        super.onResume();
        loadChartData();
        showChart();
    }
}
