/*
 * Builds a screen that shows a table of chart positions and a drawn chart for the date, hour and
 * place it is given. The date and fractional hour come from the fragment arguments, and the place
 * comes from the default place held by a ChartCalculator. A second ChartCalculator computes the
 * positions, and its ChartResult fills an 11-slot longitude array. From that array each table row
 * gets degree, sign, nakshatra, star lord, sub-lord, longitude and latitude text; the sub-lord
 * comes from one of four degree tables picked by sign. The filled ChartColors goes to buildTable,
 * whose returned view then receives a ChartView2 drawn from the same result plus a month index
 * from PanchangaCalendar, so the compute calls must come before the result is read and buildTable
 * must run before the id lookups on its view.
 */
package app.chart;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tellato.brahmaved.R;
import app.astro.ChartCalculator;
import app.astro.ChartCalculator;
import app.astro.time.JulianDate;

import java.util.Locale;

/**
 * All work happens in onCreateView. The two public fields are null until it runs and are replaced
 * with new objects on each call, so code outside that reads them must wait until the view has been
 * created.
 */
public class ChartFragment13 extends Fragment
{
    /**
     * This context-only calculator is used as a helper, not for positions. It supplies the default
     * place, degree formatting, the sign, nakshatra and lord indices, buildTable, the settings
     * lookups and the chart size.
     */
    public ChartCalculator settings;
    /**
     * Supplies pairTable, indexed by the PanchangaCalendar month value, and strokeWidth, which
     * sets the extra chart height for styles 1 and 2.
     */
    public BoardLayout dataStore;

    /**
     * Needs non-null arguments: if getArguments() returns null, the first read throws
     * NullPointerException. Bundle.getInt and getDouble return 0 and 0.0 for absent keys, so a
     * missing "day" or "hour" does not fail here but reaches the computations as 0. The container
     * is not used as the inflation parent.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Both helpers are built from the fragment's context before anything else, because the
        // place lookup below and every later formatting and table call goes through settings.
        settings = new ChartCalculator(getContext());
        dataStore = new BoardLayout(getContext());

        // The hour arrives as one double holding a fractional hour. Day, month and year are plain
        // ints and are passed on without any range check.
        int bDay = getArguments().getInt("day"); int bMonth = getArguments().getInt("month"); int bYear = getArguments().getInt("year"); double bHrTyp = getArguments().getDouble("hour");
        // Splits the hour by truncation, not rounding. For 14.5125 h, bHour = 14, and the fraction
        // 0.5125 becomes 30.75 minutes, so bMinutes = 30.
        int bHour = (int) bHrTyp; double bMinf_typ = bHrTyp - bHour; double bMinf = bMinf_typ * 60; int bMinutes = (int) (bMinf);
        // Continuing 14.5125 h, the leftover 0.75 minute becomes 45 seconds, so bSeconds = 45.
        // Each step truncates, so a value that lands just below a whole number in floating point,
        // such as 44.9999, gives one second less. Only whole seconds reach ChartCalculator, while
        // the full bHrTyp is reused for the JulianDate below.
        double bSecf = bMinf - bMinutes; double bSec60 = bSecf * 60; int bSeconds = (int) bSec60;

        // The place comes from settings, not from the arguments, so every chart shown here uses
        // the default place whatever date is passed in.
        ContentValues currentLday = settings.getDefaultPlace();
        // ContentValues.getAsDouble returns a Double that is null when the key is absent or its
        // value cannot be converted. Unboxing that null into a double throws NullPointerException,
        // so "longitude", "latitude" and "dst" must be present and numeric.
        double longitude = currentLday.getAsDouble("longitude");
        double latitude = currentLday.getAsDouble("latitude");
        // Unlike the other three values, the offset goes through StringUtils.getDoubleOrDefault
        // with -1.0 passed as the fallback, so this key alone is not unboxed directly.
        double gmtOffset = app.util.StringUtils.getDoubleOrDefault(currentLday, "gmt", -1.0);
        double dayLight = currentLday.getAsDouble("dst");

        // Positions come from this date-bearing instance. It gets the truncated hour, minutes and
        // seconds and the same four place values that are later given to PanchangaCalendar.
        ChartCalculator astro = new ChartCalculator(getContext(), bDay, bMonth, bYear, bHour, bMinutes, bSeconds,
                longitude, latitude, gmtOffset, dayLight);

        // computePlanets and computeEventTime are called in this order on astro. Neither return
        // value is used; their output is read only through astro.result.
        astro.computePlanets();
        astro.computeEventTime();
        
        // The cast throws ClassCastException unless astro.result is a ChartResult. It is read
        // only after both compute calls above have run.
        ChartResult findResult = (ChartResult) astro.result;

        // Eleven slots: slot 0 is the ascendant, slots 1 to 9 are planetLongitudes[0] to [8], and
        // slot 10 is moonLongitude.
        double[] longitudes = new double[11];
        // Copies nine values starting at slot 1. planetLongitudes must hold at least nine values,
        // or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(findResult.planetLongitudes, 0, longitudes, 1, 9);
        // Row i of the table reads slot i-1. So row 1 shows the ascendant, rows 2 to 10 the nine
        // copied values, and row 11 moonLongitude.
        longitudes[0] = findResult.ascendant; longitudes[10] = findResult.moonLongitude;

        // table2 gathers every label array, color, index and spacing value that buildTable reads,
        // so all its fields must be set before that call.
        ChartColors table2 = new ChartColors(getContext());
        LayoutInflater layoutInflater = inflater;
        // Inflated with a null parent, so layout parameters on the layout's root are not
        // generated. This view only serves as the input to buildTable and is replaced by its
        // return value.
        View view = layoutInflater.inflate(R.layout.chart_gridview_layout, null);

        // Twelve rows of one column, the same twelve rows that labelsSecondary has.
        table2.labelsPrimary = new String[12][1];
        for(int i=0; i<table2.labelsPrimary.length; i++)
        {
            // getStringArray builds the array again on every pass. array_planets needs at least
            // twelve items, or index 11 throws ArrayIndexOutOfBoundsException.
            table2.labelsPrimary[i][0] = getResources().getStringArray(R.array.array_planets)[i];
        }

        // getDimension returns a float in pixels, which the cast truncates to int. boundaryColors
        // gets this single value.
        table2.boundaryColors = new int[]{(int)getResources().getDimension(R.dimen.dark_green)};

        // Row 0 holds the column headers and rows 1 to 11 the values. Whatever the order of the
        // assignments below, the columns are: 0 degreesmaster, 1 Sign, 2 nakshatra, 3 star_lord, 4
        // sublord, 5 longitude, 6 latitude.
        table2.labelsSecondary = new String[12][7];
        table2.labelsSecondary[0][1] = getResources().getString(R.string.Sign);
        table2.labelsSecondary[0][2] = getResources().getString(R.string.nakshatra);
        table2.labelsSecondary[0][5] = getResources().getString(R.string.longitude);
        table2.labelsSecondary[0][6] = getResources().getString(R.string.latitude);
        table2.labelsSecondary[0][0] = getResources().getString(R.string.degreesmaster);
        table2.labelsSecondary[0][3] = getResources().getString(R.string.star_lord);
        table2.labelsSecondary[0][4] = getResources().getString(R.string.sublord);

        // Each pass fills one row from longitudes[i-1]. The sign index is (int)(longitude / 30),
        // so 135.2 gives 4. The code relies on every longitude lying from 0 up to but not
        // including 360, which keeps the index in 0 to 11; 360 would give 12, and values below 0
        // truncate toward zero.
        for(int i=1; i<table2.labelsSecondary.length; i++)
        {
            //labelsSecondary[index][0] - degree within the sign
            table2.labelsSecondary[i][0] = settings.formatDegrees(settings.normalizeDegrees(longitudes[i-1], 30));

            //labelsSecondary[index][1] - sign
            table2.labelsSecondary[i][1] = getResources().getStringArray(R.array.array_zodiac)[((int) (longitudes[i-1] / 30))];

            //labelsSecondary[index][2] - nakshatras
            table2.labelsSecondary[i][2] = getResources().getStringArray(R.array.array_nakshatras)[settings.getNakshatraIndex(longitudes[i-1])] + " (" +
                    getResources().getStringArray(R.array.array_zodiac_half)[settings.getSignIndex(longitudes[i-1])] + ")";

            // Locale.US keeps a dot as the decimal separator whatever the device locale. %2.3f
            // prints three decimals with a minimum width of 2, which never pads because even 0.000
            // is five characters; 5.43219 becomes "5.432".
            table2.labelsSecondary[i][5] = String.format(Locale.US, "%2.3f", settings.normalizeDegrees(longitudes[i-1], 360));
            // Only the nine copied rows have a latitude: rows 2 to 10 read planetLatitudes[0] to
            // [8], matching the planetLongitudes index of the same row. Rows 1 and 11 print 0.000,
            // and planetLatitudes needs at least nine entries.
            table2.labelsSecondary[i][6] = String.format(Locale.US, "%2.3f", (i >= 2 && i <= 10 ? findResult.planetLatitudes[i - 2] : 0.0));
            // The star-lord column here and the sub-lord column below both take their text from
            // array_dignities. So getLordIndex and the subLord values must index the same list,
            // and each index must fall inside it.
            table2.labelsSecondary[i][3] = getResources().getStringArray(R.array.array_dignities)[settings.getLordIndex(longitudes[i-1], 0)];

            //labelsSecondary[index][4] - sub-lords
            // Each table lists the end degree (within the sign) of every subdivision; the table is chosen by the sign
            SubLordEntry[] searchTable;

            // Search table for signs 0, 4 and 8. Each entry's last argument is an end degree
            // within the sign; these rise along the table, and the last is 30.0, the end of the
            // sign. All four tables are declared inside the loop, so each lives for one row only.
            SubLordEntry[] table_ari = {
                    new SubLordEntry(8, 8, 0.04537037), new SubLordEntry(8, 5, 0.175), new SubLordEntry(8, 0, 0.213888889),
                    new SubLordEntry(8, 1, 0.278703704), new SubLordEntry(8, 2, 0.324074074),
                    new SubLordEntry(8, 7, 0.440740741), new SubLordEntry(8, 4, 0.544444444),
                    new SubLordEntry(8, 6, 0.667592593), new SubLordEntry(8, 3, 0.777777778), new SubLordEntry(5, 5, 1.148148148),
                    new SubLordEntry(5, 0, 1.259259259), new SubLordEntry(5, 1, 1.444444444), new SubLordEntry(5, 2, 1.574074074),
                    new SubLordEntry(5, 7, 1.907407407), new SubLordEntry(5, 4, 2.203703704), new SubLordEntry(5, 6, 2.555555556),
                    new SubLordEntry(5, 3, 2.87037037), new SubLordEntry(5, 8, 3.0), new SubLordEntry(0, 0, 3.033333333),
                    new SubLordEntry(0, 1, 3.088888889), new SubLordEntry(0, 2, 3.127777778), new SubLordEntry(0, 7, 3.227777778),
                    new SubLordEntry(0, 4, 3.316666667), new SubLordEntry(0, 6, 3.422222222), new SubLordEntry(0, 3, 3.516666667),
                    new SubLordEntry(0, 8, 3.555555556), new SubLordEntry(0, 5, 3.666666667), new SubLordEntry(1, 1, 3.759259259),
                    new SubLordEntry(1, 2, 3.824074074), new SubLordEntry(1, 7, 3.990740741), new SubLordEntry(1, 4, 4.138888889),
                    new SubLordEntry(1, 6, 4.314814815), new SubLordEntry(1, 3, 4.472222222), new SubLordEntry(1, 8, 4.537037037),
                    new SubLordEntry(1, 5, 4.722222222), new SubLordEntry(1, 0, 4.777777778), new SubLordEntry(2, 2, 4.823148148),
                    new SubLordEntry(2, 7, 4.939814815), new SubLordEntry(2, 4, 5.043518519), new SubLordEntry(2, 6, 5.166666667),
                    new SubLordEntry(2, 3, 5.276851852), new SubLordEntry(2, 8, 5.322222222), new SubLordEntry(2, 5, 5.451851852),
                    new SubLordEntry(2, 0, 5.490740741), new SubLordEntry(2, 1, 5.555555556), new SubLordEntry(7, 7, 5.855555556),
                    new SubLordEntry(7, 4, 6.122222222), new SubLordEntry(7, 6, 6.438888889), new SubLordEntry(7, 3, 6.722222222),
                    new SubLordEntry(7, 8, 6.838888889), new SubLordEntry(7, 5, 7.172222222), new SubLordEntry(7, 0, 7.272222222),
                    new SubLordEntry(7, 1, 7.438888889), new SubLordEntry(7, 2, 7.555555556), new SubLordEntry(4, 4, 7.792592593),
                    new SubLordEntry(4, 6, 8.074074074), new SubLordEntry(4, 3, 8.325925926), new SubLordEntry(4, 8, 8.42962963),
                    new SubLordEntry(4, 5, 8.725925926), new SubLordEntry(4, 0, 8.814814815), new SubLordEntry(4, 1, 8.962962963),
                    new SubLordEntry(4, 2, 9.066666667), new SubLordEntry(4, 7, 9.333333333), new SubLordEntry(6, 6, 9.667592593),
                    new SubLordEntry(6, 3, 9.966666667), new SubLordEntry(6, 8, 10.08981481), new SubLordEntry(6, 5, 10.44166667),
                    new SubLordEntry(6, 0, 10.54722222), new SubLordEntry(6, 1, 10.72314815), new SubLordEntry(6, 2, 10.8462963),
                    new SubLordEntry(6, 7, 11.16296296), new SubLordEntry(6, 4, 11.44444444), new SubLordEntry(3, 3, 11.71203704),
                    new SubLordEntry(3, 8, 11.82222222), new SubLordEntry(3, 5, 12.13703704), new SubLordEntry(3, 0, 12.23148148),
                    new SubLordEntry(3, 1, 12.38888889), new SubLordEntry(3, 2, 12.49907407), new SubLordEntry(3, 7, 12.78240741),
                    new SubLordEntry(3, 4, 13.03425926), new SubLordEntry(3, 6, 13.33333333), new SubLordEntry(5, 5, 13.7037037),
                    new SubLordEntry(5, 0, 13.81481481), new SubLordEntry(5, 1, 14.0), new SubLordEntry(5, 2, 14.12962963),
                    new SubLordEntry(5, 7, 14.46296296), new SubLordEntry(5, 4, 14.75925926), new SubLordEntry(5, 6, 15.11111111),
                    new SubLordEntry(5, 3, 15.42592593), new SubLordEntry(5, 8, 15.55555556), new SubLordEntry(0, 0, 15.58888889),
                    new SubLordEntry(0, 1, 15.64444444), new SubLordEntry(0, 2, 15.68333333), new SubLordEntry(0, 7, 15.78333333),
                    new SubLordEntry(0, 4, 15.87222222), new SubLordEntry(0, 6, 15.97777778), new SubLordEntry(0, 3, 16.07222222),
                    new SubLordEntry(0, 8, 16.11111111), new SubLordEntry(0, 5, 16.22222222), new SubLordEntry(1, 1, 16.31481481),
                    new SubLordEntry(1, 2, 16.37962963), new SubLordEntry(1, 7, 16.5462963), new SubLordEntry(1, 4, 16.69444444),
                    new SubLordEntry(1, 6, 16.87037037), new SubLordEntry(1, 3, 17.02777778), new SubLordEntry(1, 8, 17.09259259),
                    new SubLordEntry(1, 5, 17.27777778), new SubLordEntry(1, 0, 17.33333333), new SubLordEntry(2, 2, 17.3787037),
                    new SubLordEntry(2, 7, 17.49537037), new SubLordEntry(2, 4, 17.59907407), new SubLordEntry(2, 6, 17.72222222),
                    new SubLordEntry(2, 3, 17.83240741), new SubLordEntry(2, 8, 17.87777778), new SubLordEntry(2, 5, 18.00740741),
                    new SubLordEntry(2, 0, 18.0462963), new SubLordEntry(2, 1, 18.11111111), new SubLordEntry(7, 7, 18.41111111),
                    new SubLordEntry(7, 4, 18.67777778), new SubLordEntry(7, 6, 18.99444444), new SubLordEntry(7, 3, 19.27777778),
                    new SubLordEntry(7, 8, 19.39444444), new SubLordEntry(7, 5, 19.72777778), new SubLordEntry(7, 0, 19.82777778),
                    new SubLordEntry(7, 1, 19.99444444), new SubLordEntry(7, 2, 20.11111111), new SubLordEntry(4, 4, 20.34814815),
                    new SubLordEntry(4, 6, 20.62962963), new SubLordEntry(4, 3, 20.88148148), new SubLordEntry(4, 8, 20.98518519),
                    new SubLordEntry(4, 5, 21.28148148), new SubLordEntry(4, 0, 21.37037037), new SubLordEntry(4, 1, 21.51851852),
                    new SubLordEntry(4, 2, 21.62222222), new SubLordEntry(4, 7, 21.88888889), new SubLordEntry(6, 6, 22.22314815),
                    new SubLordEntry(6, 3, 22.52222222), new SubLordEntry(6, 8, 22.64537037), new SubLordEntry(6, 5, 22.99722222),
                    new SubLordEntry(6, 0, 23.10277778), new SubLordEntry(6, 1, 23.2787037), new SubLordEntry(6, 2, 23.40185185),
                    new SubLordEntry(6, 7, 23.71851852), new SubLordEntry(6, 4, 24.0), new SubLordEntry(3, 3, 24.26759259),
                    new SubLordEntry(3, 8, 24.37777778), new SubLordEntry(3, 5, 24.69259259), new SubLordEntry(3, 0, 24.78703704),
                    new SubLordEntry(3, 1, 24.94444444), new SubLordEntry(3, 2, 25.05462963), new SubLordEntry(3, 7, 25.33796296),
                    new SubLordEntry(3, 4, 25.58981481), new SubLordEntry(3, 6, 25.88888889), new SubLordEntry(8, 8, 25.93425926),
                    new SubLordEntry(8, 5, 26.06388889), new SubLordEntry(8, 0, 26.10277778), new SubLordEntry(8, 1, 26.16759259),
                    new SubLordEntry(8, 2, 26.21296296), new SubLordEntry(8, 7, 26.32962963), new SubLordEntry(8, 4, 26.43333333),
                    new SubLordEntry(8, 6, 26.55648148), new SubLordEntry(8, 3, 26.66666667), new SubLordEntry(0, 0, 26.7),
                    new SubLordEntry(0, 1, 26.75555556), new SubLordEntry(0, 2, 26.79444444), new SubLordEntry(0, 7, 26.89444444),
                    new SubLordEntry(0, 4, 26.98333333), new SubLordEntry(0, 6, 27.08888889), new SubLordEntry(0, 3, 27.18333333),
                    new SubLordEntry(0, 8, 27.22222222), new SubLordEntry(0, 5, 27.33333333), new SubLordEntry(1, 1, 27.42592593),
                    new SubLordEntry(1, 2, 27.49074074), new SubLordEntry(1, 7, 27.65740741), new SubLordEntry(1, 4, 27.80555556),
                    new SubLordEntry(1, 6, 27.98148148), new SubLordEntry(1, 3, 28.13888889), new SubLordEntry(1, 8, 28.2037037),
                    new SubLordEntry(1, 5, 28.38888889), new SubLordEntry(1, 0, 28.44444444), new SubLordEntry(2, 2, 28.48981481),
                    new SubLordEntry(2, 7, 28.60648148), new SubLordEntry(2, 4, 28.71018519), new SubLordEntry(2, 6, 28.83333333),
                    new SubLordEntry(2, 3, 28.94351852), new SubLordEntry(2, 8, 28.98888889), new SubLordEntry(2, 5, 29.11851852),
                    new SubLordEntry(2, 0, 29.15740741), new SubLordEntry(2, 1, 29.22222222), new SubLordEntry(7, 7, 29.52222222),
                    new SubLordEntry(7, 4, 29.78888889), new SubLordEntry(7, 6, 30.0)};

            // Table for signs 1, 5 and 9. It has the same layout as table_ari, with end degrees
            // rising to 30.0, but its own sequence of entries, starting at a different point.
            SubLordEntry[] table_tau = {
                    new SubLordEntry(7, 6, 0.105555556), new SubLordEntry(7, 3, 0.388888889), new SubLordEntry(7, 8, 0.505555556),
                    new SubLordEntry(7, 5, 0.838888889), new SubLordEntry(7, 0, 0.938888889), new SubLordEntry(7, 1, 1.105555556),
                    new SubLordEntry(7, 2, 1.222222222), new SubLordEntry(4, 4, 1.459259259), new SubLordEntry(4, 6, 1.740740741),
                    new SubLordEntry(4, 3, 1.992592593), new SubLordEntry(4, 8, 2.096296296), new SubLordEntry(4, 5, 2.392592593),
                    new SubLordEntry(4, 0, 2.481481481), new SubLordEntry(4, 1, 2.62962963), new SubLordEntry(4, 2, 2.733333333),
                    new SubLordEntry(4, 7, 3.0), new SubLordEntry(6, 6, 3.334259259), new SubLordEntry(6, 3, 3.633333333),
                    new SubLordEntry(6, 8, 3.756481481), new SubLordEntry(6, 5, 4.108333333), new SubLordEntry(6, 0, 4.213888889),
                    new SubLordEntry(6, 1, 4.389814815), new SubLordEntry(6, 2, 4.512962963), new SubLordEntry(6, 7, 4.82962963),
                    new SubLordEntry(6, 4, 5.111111111), new SubLordEntry(3, 3, 5.378703704), new SubLordEntry(3, 8, 5.488888889),
                    new SubLordEntry(3, 5, 5.803703704), new SubLordEntry(3, 0, 5.898148148), new SubLordEntry(3, 1, 6.055555556),
                    new SubLordEntry(3, 2, 6.165740741), new SubLordEntry(3, 7, 6.449074074), new SubLordEntry(3, 4, 6.700925926),
                    new SubLordEntry(3, 6, 7.0), new SubLordEntry(8, 8, 7.04537037), new SubLordEntry(8, 5, 7.175), new SubLordEntry(8, 0, 7.213888889),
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
                    new SubLordEntry(6, 6, 16.00092593), new SubLordEntry(6, 3, 16.3), new SubLordEntry(6, 8, 16.42314815), new SubLordEntry(6, 5, 16.775),
                    new SubLordEntry(6, 0, 16.88055556), new SubLordEntry(6, 1, 17.05648148), new SubLordEntry(6, 2, 17.17962963),
                    new SubLordEntry(6, 7, 17.4962963), new SubLordEntry(6, 4, 17.77777778), new SubLordEntry(3, 3, 18.04537037),
                    new SubLordEntry(3, 8, 18.15555556), new SubLordEntry(3, 5, 18.47037037), new SubLordEntry(3, 0, 18.56481481),
                    new SubLordEntry(3, 1, 18.72222222), new SubLordEntry(3, 2, 18.83240741), new SubLordEntry(3, 7, 19.11574074),
                    new SubLordEntry(3, 4, 19.36759259), new SubLordEntry(3, 6, 19.66666667), new SubLordEntry(8, 8, 19.71203704),
                    new SubLordEntry(8, 5, 19.84166667), new SubLordEntry(8, 0, 19.88055556), new SubLordEntry(8, 1, 19.94537037),
                    new SubLordEntry(8, 2, 19.99074074), new SubLordEntry(8, 7, 20.10740741), new SubLordEntry(8, 4, 20.21111111),
                    new SubLordEntry(8, 6, 20.33425926), new SubLordEntry(8, 3, 20.44444444), new SubLordEntry(5, 5, 20.81481481),
                    new SubLordEntry(5, 0, 20.92592593), new SubLordEntry(5, 1, 21.11111111), new SubLordEntry(5, 2, 21.24074074),
                    new SubLordEntry(5, 7, 21.57407407), new SubLordEntry(5, 4, 21.87037037), new SubLordEntry(5, 6, 22.22222222),
                    new SubLordEntry(5, 3, 22.53703704), new SubLordEntry(5, 8, 22.66666667), new SubLordEntry(0, 0, 22.7),
                    new SubLordEntry(0, 1, 22.75555556), new SubLordEntry(0, 2, 22.79444444), new SubLordEntry(0, 7, 22.89444444),
                    new SubLordEntry(0, 4, 22.98333333), new SubLordEntry(0, 6, 23.08888889), new SubLordEntry(0, 3, 23.18333333),
                    new SubLordEntry(0, 8, 23.22222222), new SubLordEntry(0, 5, 23.33333333), new SubLordEntry(2, 2, 23.3787037),
                    new SubLordEntry(2, 7, 23.49537037), new SubLordEntry(2, 4, 23.59907407), new SubLordEntry(2, 6, 23.72222222),
                    new SubLordEntry(2, 3, 23.83240741), new SubLordEntry(2, 8, 23.87777778), new SubLordEntry(2, 5, 24.00740741),
                    new SubLordEntry(2, 0, 24.0462963), new SubLordEntry(2, 1, 24.11111111), new SubLordEntry(7, 7, 24.41111111),
                    new SubLordEntry(7, 4, 24.67777778), new SubLordEntry(7, 6, 24.99444444), new SubLordEntry(7, 3, 25.27777778),
                    new SubLordEntry(7, 8, 25.39444444), new SubLordEntry(7, 5, 25.72777778), new SubLordEntry(7, 0, 25.82777778),
                    new SubLordEntry(7, 1, 25.99444444), new SubLordEntry(7, 2, 26.11111111), new SubLordEntry(4, 4, 26.34814815),
                    new SubLordEntry(4, 6, 26.62962963), new SubLordEntry(4, 3, 26.88148148), new SubLordEntry(4, 8, 26.98518519),
                    new SubLordEntry(4, 5, 27.28148148), new SubLordEntry(4, 0, 27.37037037), new SubLordEntry(4, 1, 27.51851852),
                    new SubLordEntry(4, 2, 27.62222222), new SubLordEntry(4, 7, 27.88888889), new SubLordEntry(6, 6, 28.22314815),
                    new SubLordEntry(6, 3, 28.52222222), new SubLordEntry(6, 8, 28.64537037), new SubLordEntry(6, 5, 28.99722222),
                    new SubLordEntry(6, 0, 29.10277778), new SubLordEntry(6, 1, 29.2787037), new SubLordEntry(6, 2, 29.40185185),
                    new SubLordEntry(6, 7, 29.71851852), new SubLordEntry(6, 4, 30.0)};

            // Table for signs 2, 6 and 10. Same layout, with its own sequence of entries, and its
            // end degrees also rise to 30.0.
            SubLordEntry[] table_gem = {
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
                    new SubLordEntry(1, 4, 29.91666667), new SubLordEntry(1, 6, 30.0)};

            // Table used by the final else branch, which covers signs 3, 7 and 11 and any other
            // index. Same layout, ending at 30.0.
            SubLordEntry[] table_can = {
                    new SubLordEntry(1, 6, 0.092592593), new SubLordEntry(1, 3, 0.25), new SubLordEntry(1, 8, 0.314814815),
                    new SubLordEntry(1, 5, 0.5), new SubLordEntry(1, 0, 0.555555556), new SubLordEntry(2, 2, 0.600925926),
                    new SubLordEntry(2, 7, 0.717592593), new SubLordEntry(2, 4, 0.821296296), new SubLordEntry(2, 6, 0.944444444),
                    new SubLordEntry(2, 3, 1.05462963), new SubLordEntry(2, 8, 1.1), new SubLordEntry(2, 5, 1.22962963),
                    new SubLordEntry(2, 0, 1.268518519), new SubLordEntry(2, 1, 1.333333333), new SubLordEntry(7, 7, 1.633333333),
                    new SubLordEntry(7, 4, 1.9), new SubLordEntry(7, 6, 2.216666667), new SubLordEntry(7, 3, 2.5), new SubLordEntry(7, 8, 2.616666667),
                    new SubLordEntry(7, 5, 2.95), new SubLordEntry(7, 0, 3.05), new SubLordEntry(7, 1, 3.216666667), new SubLordEntry(7, 2, 3.333333333),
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
                    new SubLordEntry(0, 7, 10.56111111), new SubLordEntry(0, 4, 10.65), new SubLordEntry(0, 6, 10.75555556), new SubLordEntry(0, 3, 10.85),
                    new SubLordEntry(0, 8, 10.88888889), new SubLordEntry(0, 5, 11.0), new SubLordEntry(1, 1, 11.09259259),
                    new SubLordEntry(1, 2, 11.15740741), new SubLordEntry(1, 7, 11.32407407), new SubLordEntry(1, 4, 11.47222222),
                    new SubLordEntry(1, 6, 11.64814815), new SubLordEntry(1, 3, 11.80555556), new SubLordEntry(1, 8, 11.87037037),
                    new SubLordEntry(1, 5, 12.05555556), new SubLordEntry(1, 0, 12.11111111), new SubLordEntry(2, 2, 12.15648148),
                    new SubLordEntry(2, 7, 12.27314815), new SubLordEntry(2, 4, 12.37685185), new SubLordEntry(2, 6, 12.5),
                    new SubLordEntry(2, 3, 12.61018519), new SubLordEntry(2, 8, 12.65555556), new SubLordEntry(2, 5, 12.78518519),
                    new SubLordEntry(2, 0, 12.82407407), new SubLordEntry(2, 1, 12.88888889), new SubLordEntry(7, 7, 13.18888889),
                    new SubLordEntry(7, 4, 13.45555556), new SubLordEntry(7, 6, 13.77222222), new SubLordEntry(7, 3, 14.05555556),
                    new SubLordEntry(7, 8, 14.17222222), new SubLordEntry(7, 5, 14.50555556), new SubLordEntry(7, 0, 14.60555556),
                    new SubLordEntry(7, 1, 14.77222222), new SubLordEntry(7, 2, 14.88888889), new SubLordEntry(4, 4, 15.12592593),
                    new SubLordEntry(4, 6, 15.40740741), new SubLordEntry(4, 3, 15.65925926), new SubLordEntry(4, 8, 15.76296296),
                    new SubLordEntry(4, 5, 16.05925926), new SubLordEntry(4, 0, 16.14814815), new SubLordEntry(4, 1, 16.2962963),
                    new SubLordEntry(4, 2, 16.4), new SubLordEntry(4, 7, 16.66666667), new SubLordEntry(3, 3, 16.93425926),
                    new SubLordEntry(3, 8, 17.04444444), new SubLordEntry(3, 5, 17.35925926), new SubLordEntry(3, 0, 17.4537037),
                    new SubLordEntry(3, 1, 17.61111111), new SubLordEntry(3, 2, 17.7212963), new SubLordEntry(3, 7, 18.00462963),
                    new SubLordEntry(3, 4, 18.25648148), new SubLordEntry(3, 6, 18.55555556), new SubLordEntry(8, 8, 18.60092593),
                    new SubLordEntry(8, 5, 18.73055556), new SubLordEntry(8, 0, 18.76944444), new SubLordEntry(8, 1, 18.83425926),
                    new SubLordEntry(8, 2, 18.87962963), new SubLordEntry(8, 7, 18.9962963), new SubLordEntry(8, 4, 19.1),
                    new SubLordEntry(8, 6, 19.22314815), new SubLordEntry(8, 3, 19.33333333), new SubLordEntry(5, 5, 19.7037037),
                    new SubLordEntry(5, 0, 19.81481481), new SubLordEntry(5, 1, 20.0), new SubLordEntry(5, 2, 20.12962963),
                    new SubLordEntry(5, 7, 20.46296296), new SubLordEntry(5, 4, 20.75925926), new SubLordEntry(5, 6, 21.11111111),
                    new SubLordEntry(5, 3, 21.42592593), new SubLordEntry(5, 8, 21.55555556), new SubLordEntry(0, 0, 21.58888889),
                    new SubLordEntry(0, 1, 21.64444444), new SubLordEntry(0, 2, 21.68333333), new SubLordEntry(0, 7, 21.78333333),
                    new SubLordEntry(0, 4, 21.87222222), new SubLordEntry(0, 6, 21.97777778), new SubLordEntry(0, 3, 22.07222222),
                    new SubLordEntry(0, 8, 22.11111111), new SubLordEntry(0, 5, 22.22222222), new SubLordEntry(1, 1, 22.31481481),
                    new SubLordEntry(1, 2, 22.37962963), new SubLordEntry(1, 7, 22.5462963), new SubLordEntry(1, 4, 22.69444444),
                    new SubLordEntry(1, 6, 22.87037037), new SubLordEntry(1, 3, 23.02777778), new SubLordEntry(1, 8, 23.09259259),
                    new SubLordEntry(1, 5, 23.27777778), new SubLordEntry(1, 0, 23.33333333), new SubLordEntry(2, 2, 23.3787037),
                    new SubLordEntry(2, 7, 23.49537037), new SubLordEntry(2, 4, 23.59907407), new SubLordEntry(2, 6, 23.72222222),
                    new SubLordEntry(2, 3, 23.83240741), new SubLordEntry(2, 8, 23.87777778), new SubLordEntry(2, 5, 24.00740741),
                    new SubLordEntry(2, 0, 24.0462963), new SubLordEntry(2, 1, 24.11111111), new SubLordEntry(7, 7, 24.41111111),
                    new SubLordEntry(7, 4, 24.67777778), new SubLordEntry(7, 6, 24.99444444), new SubLordEntry(7, 3, 25.27777778),
                    new SubLordEntry(7, 8, 25.39444444), new SubLordEntry(7, 5, 25.72777778), new SubLordEntry(7, 0, 25.82777778),
                    new SubLordEntry(7, 1, 25.99444444), new SubLordEntry(7, 2, 26.11111111), new SubLordEntry(4, 4, 26.34814815),
                    new SubLordEntry(4, 6, 26.62962963), new SubLordEntry(4, 3, 26.88148148), new SubLordEntry(4, 8, 26.98518519),
                    new SubLordEntry(4, 5, 27.28148148), new SubLordEntry(4, 0, 27.37037037), new SubLordEntry(4, 1, 27.51851852),
                    new SubLordEntry(4, 2, 27.62222222), new SubLordEntry(4, 7, 27.88888889), new SubLordEntry(6, 6, 28.22314815),
                    new SubLordEntry(6, 3, 28.52222222), new SubLordEntry(6, 8, 28.64537037), new SubLordEntry(6, 5, 28.99722222),
                    new SubLordEntry(6, 0, 29.10277778), new SubLordEntry(6, 1, 29.2787037), new SubLordEntry(6, 2, 29.40185185),
                    new SubLordEntry(6, 7, 29.71851852), new SubLordEntry(6, 4, 30.0)};

            // The degree within the sign, computed the same way as column 0, is what findIndex is
            // given along with the table. It must therefore lie in the tables' 0 to 30 range.
            double searchDegree = settings.normalizeDegrees(longitudes[i-1], 30);
            // Same formula as the sign column: 135.2 / 30 = 4.5, truncated to 4.
            int signIndex = (int) (longitudes[i-1] / 30);

            // Signs four apart share a table. 135.2 gives index 4 and picks table_ari, 200.0 gives
            // 6 and picks table_gem, and 100.0 gives 3 and falls through to table_can.
            if ((signIndex == 0) || (signIndex == 4) || (signIndex == 8))
            {
               searchTable = table_ari;
               // findIndex gives an index, the index picks an entry of the chosen table, the
               // entry's subLord picks a position in array_dignities, and that name goes into
               // column 4. The four branches differ only in the table assigned to searchTable.
               table2.labelsSecondary[i][4] = getResources().getStringArray(R.array.array_dignities)[searchTable[ArrayLookup.findIndex(searchDegree, searchTable)].subLord];
            }
            else if ((signIndex == 1) || (signIndex == 5) || (signIndex == 9))
            {
                searchTable=table_tau;
                table2.labelsSecondary[i][4] = getResources().getStringArray(R.array.array_dignities)[searchTable[ArrayLookup.findIndex(searchDegree, searchTable)].subLord];
            }
            else if ((signIndex == 2) || (signIndex == 6) || (signIndex == 10))
            {
                searchTable=table_gem;
                table2.labelsSecondary[i][4] = getResources().getStringArray(R.array.array_dignities)[searchTable[ArrayLookup.findIndex(searchDegree, searchTable)].subLord];
            }
            else
            {
                // Reached for signIndex 3, 7 or 11, and also for any index outside 0 to 11, since
                // no condition above tests for those.
                searchTable=table_can;
                table2.labelsSecondary[i][4] = getResources().getStringArray(R.array.array_dignities)[searchTable[ArrayLookup.findIndex(searchDegree, searchTable)].subLord];
            }
        }

        // Seven values, the same count as the columns of labelsSecondary. Position 0 comes from
        // dark_green, position 2 from green, and the other five from chart_caption_font_size, each
        // a pixel float truncated to int.
        table2.iconColors = new int[]{(int)getResources().getDimension(R.dimen.dark_green),

                (int)getResources().getDimension(R.dimen.chart_caption_font_size),
                (int)getResources().getDimension(R.dimen.green), (int)getResources().getDimension(R.dimen.chart_caption_font_size),
                (int)getResources().getDimension(R.dimen.chart_caption_font_size), (int)getResources().getDimension(R.dimen.chart_caption_font_size),
                (int)getResources().getDimension(R.dimen.chart_caption_font_size)};

        // Both are view ids handed to buildTable along with the labels; nothing else in this
        // method reads them.
        table2.selectedIndex = R.id.nakshatras; table2.selectedSubIndex = R.id.subtable1;

        // The view returned here replaces the inflated one. The later lookups of R.id.special and
        // R.id.image_layout1 run against it, so it must contain both ids.
        // A small gap around every cell of both parts keeps the columns apart and the rows level.
        table2.defaultSpacing = table2.defaultMargins = new int[]{(int) getResources().getDimension(R.dimen.dimen_3)};
        // defaultSpacing and defaultMargins are assigned in one chained statement, so they refer
        // to the same one-element array, and a change through either field shows in both.
        // buildTable receives the inflated view together with everything set on table2.
        view = settings.buildTable(view, table2);
        // one second after the birth time
        JulianDate julian = new JulianDate(bYear, bMonth, bDay, bHrTyp + 1 / 3600.);
        // julian above gets bHrTyp plus 1 / 3600. hours. The trailing dot forces double division,
        // about 0.000277778 h or one second; as int division, 1 / 3600 would be 0. Unlike
        // ChartCalculator, which gets the truncated hour, minutes and seconds, this path keeps the
        // full fractional hour.
        PanchangaCalendar ascendantCalculator = new PanchangaCalendar(getContext(), julian, longitude, latitude, gmtOffset, dayLight);

        // The value is used below as an index into dataStore.pairTable, so it must fall within
        // that table's length.
        int currentAnlgl = ascendantCalculator.getSankrantiMonth();

        // The YOGI branch below sets showSymbols on this formatter before buildChartStrings runs,
        // so the strings are built with the flag already in place.
        TextFormatter textFormatter = new TextFormatter(getContext());

        // When the YOGI setting is off, the special TextView keeps whatever visibility the layout
        // gives it, and showSymbols keeps the formatter's initial value.
        if(settings.isEnabled("YOGI"))
        {
            // Looked up on the view returned by buildTable. If findViewById returns null there,
            // the setVisibility call on the same line throws NullPointerException.
            TextView yogiText = (TextView) view.findViewById(R.id.special); yogiText.setVisibility(View.VISIBLE);
            // The text is a fixed string resource; nothing computed for the chart goes into it.
            yogiText.setText(getContext().getResources().getString(R.string.stylisticUnicodeText034));
            textFormatter.showSymbols = true;
        }

        // The first argument is a literal 0. The flags, moonLongitude and planetLongitudes come
        // from the same ChartResult that filled the table, so the drawing and the table reflect
        // one computation.
        String[] fontChars = textFormatter.buildChartStrings(0, findResult.dignityFlags, findResult.retrogradeFlags,
                findResult.moonLongitude, findResult.planetLongitudes);

        // removeAllViews clears anything the layout placed in the container, so after the addView
        // below the chart view is its only child.
        LinearLayout firstImageChart = (LinearLayout) view.findViewById(R.id.image_layout1); firstImageChart.removeAllViews();

        // A 10 by 10 ARGB_8888 bitmap, at 4 bytes per pixel or 400 bytes, gives the Canvas below a
        // surface to draw into.
        Bitmap wrapBitmap = Bitmap.createBitmap(10,10, Bitmap.Config.ARGB_8888);
        Canvas wrapCanvas = new Canvas(wrapBitmap);

        // A new ChartView2 is created on every call, so recreating the view builds a fresh chart
        // rather than reusing an earlier one.
        ChartView2 chartView1 = new ChartView2(getContext());

        // The arguments are the strings built above, then the ascendant's sign index (for example
        // 95.3 / 30. = 3.18, truncated to 3), the pairTable row picked by the PanchangaCalendar
        // month, a literal 0, and the first entry of style_array.
        chartView1.setFirstPage(fontChars, (int)(findResult.ascendant/30.), dataStore.pairTable[currentAnlgl],
                0, getContext().getResources().getStringArray(R.array.style_array)[0]);

        // draw runs once on the off-screen canvas, before the view is added to a parent or laid
        // out; drawing on screen happens separately once the view is attached.
        chartView1.draw(wrapCanvas);

        // Extra height in pixels for the chart view; it stays 0 unless the chart style is 1 or 2.
        int marginInit = 0;

        // getIntSetting reads CHART_STYLE through settings, and only the values 1 and 2 change the
        // layout here.
        int chartStyle = settings.getIntSetting("CHART_STYLE");
        // For styles 1 and 2 the margin is strokeWidth times 2.5, truncated: a strokeWidth of 4
        // gives 10, and 3 gives 7 (from 7.5).
        if(chartStyle == 1 || chartStyle == 2)
            marginInit = (int)(dataStore.strokeWidth * 2.5f);

        // ViewGroup.addView(View, int, int) takes width and height in pixels. The width is
        // getChartSize() and the height is that size plus marginInit, so the view is square only
        // when marginInit is 0.
        firstImageChart.addView(chartView1, settings.getChartSize(), settings.getChartSize() + marginInit);

        // The fragment shows the view returned by buildTable, with the chart added to its
        // image_layout1 container.
        return view;
    }
}
