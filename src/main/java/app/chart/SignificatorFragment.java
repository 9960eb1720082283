/*
 * Builds a screen of two significator tables from a natal chart and a transit chart, both
 * described by the fragment's argument Bundle. onCreateView creates a ChartCalculator helper and
 * inflates the layout, then buildSignificatorView reads the arguments into two BirthData2 records,
 * may replace the birth date and time with one loaded from a saved file, computes both charts,
 * finds the three running dasha lords at the transit moment and asks the helper for nine
 * significator notes. Those notes are then joined to rows: one per planet in the first table and
 * one per house cusp in the second, each row pairing lords from lookupSubLordDegree's per-sign
 * tables and the helper's getLordIndex with end-time and end-degree text. The view and calculator
 * fields are shared state that must be set before a build runs, and onResume repeats the whole
 * build.
 */
package app.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tellato.brahmaved.R;
import app.astro.ChartCalculator;
import app.astro.dasha.DashaCalculator;
import app.astro.ChartCalculator;
import app.astro.time.JulianDate;

/**
 * Keeps its inputs, helper and last results in public fields, so each call to
 * buildSignificatorView overwrites what the previous call left there.
 */
public class SignificatorFragment extends Fragment {

    /**
     * Root of the inflated layout, set in onCreateView and then replaced by the value buildTable
     * returns, twice per build; buildSignificatorView looks up its title views here, so it must
     * not be null when a build starts.
     */
    public View view;
    /**
     * Helper built from a context alone, used for file loading, settings, significator notes, lord
     * lookups, text formatting and table building; it is separate from the two per-chart
     * ChartCalculator instances that buildSignificatorView creates for birth and transit.
     */
    public ChartCalculator calculator;
    /**
     * Both records are rebuilt from the arguments on each build; only the birth record can have
     * its date and time replaced from a saved file, and only it carries prashna and fileName.
     */
    public BirthData2 birthInput, transitInput;
    /**
     * Nine notes indexed by planet number 0 to 8; reset to nine empty strings at the start of each
     * build and then replaced by the array computeSignificatorNotes returns.
     */
    public String []significators;
    /**
     * rotation comes from the "rotation" argument and shifts the house cusps of the second table;
     * starLordIndex and subLordIndex keep the level 0 and level 1 dasha lords of the last build,
     * or -1 when a name was not found.
     */
    public int rotation,starLordIndex,subLordIndex;

    /**
     * Android fragments need a public no-argument constructor so the framework can recreate them;
     * all inputs arrive through getArguments() instead.
     */
    public SignificatorFragment() {

    }

    /**
     * Maps a planet name to its position among the first nine entries of planet_name_array by
     * exact, case-sensitive equals, returning the first match if names repeat and -1 when none
     * match. A null name throws NullPointerException because equals is called on it, an array
     * shorter than nine entries throws ArrayIndexOutOfBoundsException, and getResources() needs
     * the fragment to be attached.
     */
    public final int findPlanetIndex(String planetName){
        // The resource array is fetched again on every call; buildSignificatorView passes this
        // same array to computeDashas, so the names coming back from findLordName can match
        // entries here.
        String []planetNameList = getResources().getStringArray(R.array.planet_name_array);
        for (int i=0;i<9;i++){
            if(planetName.equals(planetNameList[i])){
                return i;
            }
        }
        // The -1 is not handled here; buildSignificatorView hands it on unchanged to
        // computeSignificatorNotes.
        return -1;
    }

    /**
     * Picks one of four tables from the sign the longitude falls in, finds a row for the degree
     * within that sign and returns one of the row's two planet indices: startOrEnd 0 reads subLord
     * and any other value reads subSubLord. Each index in the tables lies between 0 and 8, so the
     * result can index the nine-entry label array and significators directly. All four tables are
     * built anew on each call. Each row's third value rises from row to row and the last row of
     * each table ends at 30.0.
     */
    public final int lookupSubLordDegree(double planetLongitude,int startOrEnd){
        // Signs repeat every four, so one table serves each group of signs
        SubLordEntry[] aries = new SubLordEntry[]{
                new SubLordEntry(8,8, 0.04537037),
                new SubLordEntry(8,5, 0.175),
                new SubLordEntry(8,0, 0.213888889),
                new SubLordEntry(8,1, 0.278703704),
                new SubLordEntry(8,2, 0.324074074),
                new SubLordEntry(8,7, 0.440740741),
                new SubLordEntry(8,4, 0.544444444),
                new SubLordEntry(8,6, 0.667592593),
                new SubLordEntry(8,3, 0.777777778),
                new SubLordEntry(5,5, 1.148148148),
                new SubLordEntry(5,0, 1.259259259),
                new SubLordEntry(5,1, 1.444444444),
                new SubLordEntry(5,2, 1.574074074),
                new SubLordEntry(5,7, 1.907407407),
                new SubLordEntry(5,4, 2.203703704),
                new SubLordEntry(5,6, 2.555555556),
                new SubLordEntry(5,3, 2.87037037),
                new SubLordEntry(5,8, 3.0),
                new SubLordEntry(0,0, 3.033333333),
                new SubLordEntry(0,1, 3.088888889),
                new SubLordEntry(0,2, 3.127777778),
                new SubLordEntry(0,7, 3.227777778),
                new SubLordEntry(0,4, 3.316666667),
                new SubLordEntry(0,6, 3.422222222),
                new SubLordEntry(0,3, 3.516666667),
                new SubLordEntry(0,8, 3.555555556),
                new SubLordEntry(0,5, 3.666666667),
                new SubLordEntry(1,1, 3.759259259),
                new SubLordEntry(1,2, 3.824074074),
                new SubLordEntry(1,7, 3.990740741),
                new SubLordEntry(1,4, 4.138888889),
                new SubLordEntry(1,6, 4.314814815),
                new SubLordEntry(1,3, 4.472222222),
                new SubLordEntry(1,8, 4.537037037),
                new SubLordEntry(1,5, 4.722222222),
                new SubLordEntry(1,0, 4.777777778),
                new SubLordEntry(2,2, 4.823148148),
                new SubLordEntry(2,7, 4.939814815),
                new SubLordEntry(2,4, 5.043518519),
                new SubLordEntry(2,6, 5.166666667),
                new SubLordEntry(2,3, 5.276851852),
                new SubLordEntry(2,8, 5.322222222),
                new SubLordEntry(2,5, 5.451851852),
                new SubLordEntry(2,0, 5.490740741),
                new SubLordEntry(2,1, 5.555555556),
                new SubLordEntry(7,7, 5.855555556),
                new SubLordEntry(7,4, 6.122222222),
                new SubLordEntry(7,6, 6.438888889),
                new SubLordEntry(7,3, 6.722222222),
                new SubLordEntry(7,8, 6.838888889),
                new SubLordEntry(7,5, 7.172222222),
                new SubLordEntry(7,0, 7.272222222),
                new SubLordEntry(7,1, 7.438888889),
                new SubLordEntry(7,2, 7.555555556),
                new SubLordEntry(4,4, 7.792592593),
                new SubLordEntry(4,6, 8.074074074),
                new SubLordEntry(4,3, 8.325925926),
                new SubLordEntry(4,8, 8.42962963),
                new SubLordEntry(4,5, 8.725925926),
                new SubLordEntry(4,0, 8.814814815),
                new SubLordEntry(4,1, 8.962962963),
                new SubLordEntry(4,2, 9.066666667),
                new SubLordEntry(4,7, 9.333333333),
                new SubLordEntry(6,6, 9.667592593),
                new SubLordEntry(6,3, 9.966666667),
                new SubLordEntry(6,8, 10.08981481),
                new SubLordEntry(6,5, 10.44166667),
                new SubLordEntry(6,0, 10.54722222),
                new SubLordEntry(6,1, 10.72314815),
                new SubLordEntry(6,2, 10.8462963),
                new SubLordEntry(6,7, 11.16296296),
                new SubLordEntry(6,4, 11.44444444),
                new SubLordEntry(3,3, 11.71203704),
                new SubLordEntry(3,8, 11.82222222),
                new SubLordEntry(3,5, 12.13703704),
                new SubLordEntry(3,0, 12.23148148),
                new SubLordEntry(3,1, 12.38888889),
                new SubLordEntry(3,2, 12.49907407),
                new SubLordEntry(3,7, 12.78240741),
                new SubLordEntry(3,4, 13.03425926),
                new SubLordEntry(3,6, 13.33333333),
                new SubLordEntry(5,5, 13.7037037),
                new SubLordEntry(5,0, 13.81481481),
                new SubLordEntry(5,1, 14.0),
                new SubLordEntry(5,2, 14.12962963),
                new SubLordEntry(5,7, 14.46296296),
                new SubLordEntry(5,4, 14.75925926),
                new SubLordEntry(5,6, 15.11111111),
                new SubLordEntry(5,3, 15.42592593),
                new SubLordEntry(5,8, 15.55555556),
                new SubLordEntry(0,0, 15.58888889),
                new SubLordEntry(0,1, 15.64444444),
                new SubLordEntry(0,2, 15.68333333),
                new SubLordEntry(0,7, 15.78333333),
                new SubLordEntry(0,4, 15.87222222),
                new SubLordEntry(0,6, 15.97777778),
                new SubLordEntry(0,3, 16.07222222),
                new SubLordEntry(0,8, 16.11111111),
                new SubLordEntry(0,5, 16.22222222),
                new SubLordEntry(1,1, 16.31481481),
                new SubLordEntry(1,2, 16.37962963),
                new SubLordEntry(1,7, 16.5462963),
                new SubLordEntry(1,4, 16.69444444),
                new SubLordEntry(1,6, 16.87037037),
                new SubLordEntry(1,3, 17.02777778),
                new SubLordEntry(1,8, 17.09259259),
                new SubLordEntry(1,5, 17.27777778),
                new SubLordEntry(1,0, 17.33333333),
                new SubLordEntry(2,2, 17.3787037),
                new SubLordEntry(2,7, 17.49537037),
                new SubLordEntry(2,4, 17.59907407),
                new SubLordEntry(2,6, 17.72222222),
                new SubLordEntry(2,3, 17.83240741),
                new SubLordEntry(2,8, 17.87777778),
                new SubLordEntry(2,5, 18.00740741),
                new SubLordEntry(2,0, 18.0462963),
                new SubLordEntry(2,1, 18.11111111),
                new SubLordEntry(7,7, 18.41111111),
                new SubLordEntry(7,4, 18.67777778),
                new SubLordEntry(7,6, 18.99444444),
                new SubLordEntry(7,3, 19.27777778),
                new SubLordEntry(7,8, 19.39444444),
                new SubLordEntry(7,5, 19.72777778),
                new SubLordEntry(7,0, 19.82777778),
                new SubLordEntry(7,1, 19.99444444),
                new SubLordEntry(7,2, 20.11111111),
                new SubLordEntry(4,4, 20.34814815),
                new SubLordEntry(4,6, 20.62962963),
                new SubLordEntry(4,3, 20.88148148),
                new SubLordEntry(4,8, 20.98518519),
                new SubLordEntry(4,5, 21.28148148),
                new SubLordEntry(4,0, 21.37037037),
                new SubLordEntry(4,1, 21.51851852),
                new SubLordEntry(4,2, 21.62222222),
                new SubLordEntry(4,7, 21.88888889),
                new SubLordEntry(6,6, 22.22314815),
                new SubLordEntry(6,3, 22.52222222),
                new SubLordEntry(6,8, 22.64537037),
                new SubLordEntry(6,5, 22.99722222),
                new SubLordEntry(6,0, 23.10277778),
                new SubLordEntry(6,1, 23.2787037),
                new SubLordEntry(6,2, 23.40185185),
                new SubLordEntry(6,7, 23.71851852),
                new SubLordEntry(6,4, 24.0),
                new SubLordEntry(3,3, 24.26759259),
                new SubLordEntry(3,8, 24.37777778),
                new SubLordEntry(3,5, 24.69259259),
                new SubLordEntry(3,0, 24.78703704),
                new SubLordEntry(3,1, 24.94444444),
                new SubLordEntry(3,2, 25.05462963),
                new SubLordEntry(3,7, 25.33796296),
                new SubLordEntry(3,4, 25.58981481),
                new SubLordEntry(3,6, 25.88888889),
                new SubLordEntry(8,8, 25.93425926),
                new SubLordEntry(8,5, 26.06388889),
                new SubLordEntry(8,0, 26.10277778),
                new SubLordEntry(8,1, 26.16759259),
                new SubLordEntry(8,2, 26.21296296),
                new SubLordEntry(8,7, 26.32962963),
                new SubLordEntry(8,4, 26.43333333),
                new SubLordEntry(8,6, 26.55648148),
                new SubLordEntry(8,3, 26.66666667),
                new SubLordEntry(0,0, 26.7),
                new SubLordEntry(0,1, 26.75555556),
                new SubLordEntry(0,2, 26.79444444),
                new SubLordEntry(0,7, 26.89444444),
                new SubLordEntry(0,4, 26.98333333),
                new SubLordEntry(0,6, 27.08888889),
                new SubLordEntry(0,3, 27.18333333),
                new SubLordEntry(0,8, 27.22222222),
                new SubLordEntry(0,5, 27.33333333),
                new SubLordEntry(1,1, 27.42592593),
                new SubLordEntry(1,2, 27.49074074),
                new SubLordEntry(1,7, 27.65740741),
                new SubLordEntry(1,4, 27.80555556),
                new SubLordEntry(1,6, 27.98148148),
                new SubLordEntry(1,3, 28.13888889),
                new SubLordEntry(1,8, 28.2037037),
                new SubLordEntry(1,5, 28.38888889),
                new SubLordEntry(1,0, 28.44444444),
                new SubLordEntry(2,2, 28.48981481),
                new SubLordEntry(2,7, 28.60648148),
                new SubLordEntry(2,4, 28.71018519),
                new SubLordEntry(2,6, 28.83333333),
                new SubLordEntry(2,3, 28.94351852),
                new SubLordEntry(2,8, 28.98888889),
                new SubLordEntry(2,5, 29.11851852),
                new SubLordEntry(2,0, 29.15740741),
                new SubLordEntry(2,1, 29.22222222),
                new SubLordEntry(7,7, 29.52222222),
                new SubLordEntry(7,4, 29.78888889),
                new SubLordEntry(7,6, 30.0),
        };
        // Same shape as the first table, used for sign indices 1, 5 and 9; its third values also
        // rise to 30.0 in its last row.
        SubLordEntry[] taurus = new SubLordEntry[]{
                new SubLordEntry(7,6, 0.105555556),
                new SubLordEntry(7,3, 0.388888889),
                new SubLordEntry(7,8, 0.505555556),
                new SubLordEntry(7,5, 0.838888889),
                new SubLordEntry(7,0, 0.938888889),
                new SubLordEntry(7,1, 1.105555556),
                new SubLordEntry(7,2, 1.222222222),
                new SubLordEntry(4,4, 1.459259259),
                new SubLordEntry(4,6, 1.740740741),
                new SubLordEntry(4,3, 1.992592593),
                new SubLordEntry(4,8, 2.096296296),
                new SubLordEntry(4,5, 2.392592593),
                new SubLordEntry(4,0, 2.481481481),
                new SubLordEntry(4,1, 2.62962963),
                new SubLordEntry(4,2, 2.733333333),
                new SubLordEntry(4,7, 3.0),
                new SubLordEntry(6,6, 3.334259259),
                new SubLordEntry(6,3, 3.633333333),
                new SubLordEntry(6,8, 3.756481481),
                new SubLordEntry(6,5, 4.108333333),
                new SubLordEntry(6,0, 4.213888889),
                new SubLordEntry(6,1, 4.389814815),
                new SubLordEntry(6,2, 4.512962963),
                new SubLordEntry(6,7, 4.82962963),
                new SubLordEntry(6,4, 5.111111111),
                new SubLordEntry(3,3, 5.378703704),
                new SubLordEntry(3,8, 5.488888889),
                new SubLordEntry(3,5, 5.803703704),
                new SubLordEntry(3,0, 5.898148148),
                new SubLordEntry(3,1, 6.055555556),
                new SubLordEntry(3,2, 6.165740741),
                new SubLordEntry(3,7, 6.449074074),
                new SubLordEntry(3,4, 6.700925926),
                new SubLordEntry(3,6, 7.0),
                new SubLordEntry(8,8, 7.04537037),
                new SubLordEntry(8,5, 7.175),
                new SubLordEntry(8,0, 7.213888889),
                new SubLordEntry(8,1, 7.278703704),
                new SubLordEntry(8,2, 7.324074074),
                new SubLordEntry(8,7, 7.440740741),
                new SubLordEntry(8,4, 7.544444444),
                new SubLordEntry(8,6, 7.667592593),
                new SubLordEntry(8,3, 7.777777778),
                new SubLordEntry(5,5, 8.148148148),
                new SubLordEntry(5,0, 8.259259259),
                new SubLordEntry(5,1, 8.444444444),
                new SubLordEntry(5,2, 8.574074074),
                new SubLordEntry(5,7, 8.907407407),
                new SubLordEntry(5,4, 9.203703704),
                new SubLordEntry(5,6, 9.555555556),
                new SubLordEntry(5,3, 9.87037037),
                new SubLordEntry(5,8, 10.0),
                new SubLordEntry(1,1, 10.09259259),
                new SubLordEntry(1,2, 10.15740741),
                new SubLordEntry(1,7, 10.32407407),
                new SubLordEntry(1,4, 10.47222222),
                new SubLordEntry(1,6, 10.64814815),
                new SubLordEntry(1,3, 10.80555556),
                new SubLordEntry(1,8, 10.87037037),
                new SubLordEntry(1,5, 11.05555556),
                new SubLordEntry(1,0, 11.11111111),
                new SubLordEntry(2,2, 11.15648148),
                new SubLordEntry(2,7, 11.27314815),
                new SubLordEntry(2,4, 11.37685185),
                new SubLordEntry(2,6, 11.5),
                new SubLordEntry(2,3, 11.61018519),
                new SubLordEntry(2,8, 11.65555556),
                new SubLordEntry(2,5, 11.78518519),
                new SubLordEntry(2,0, 11.82407407),
                new SubLordEntry(2,1, 11.88888889),
                new SubLordEntry(7,7, 12.18888889),
                new SubLordEntry(7,4, 12.45555556),
                new SubLordEntry(7,6, 12.77222222),
                new SubLordEntry(7,3, 13.05555556),
                new SubLordEntry(7,8, 13.17222222),
                new SubLordEntry(7,5, 13.50555556),
                new SubLordEntry(7,0, 13.60555556),
                new SubLordEntry(7,1, 13.77222222),
                new SubLordEntry(7,2, 13.88888889),
                new SubLordEntry(4,4, 14.12592593),
                new SubLordEntry(4,6, 14.40740741),
                new SubLordEntry(4,3, 14.65925926),
                new SubLordEntry(4,8, 14.76296296),
                new SubLordEntry(4,5, 15.05925926),
                new SubLordEntry(4,0, 15.14814815),
                new SubLordEntry(4,1, 15.2962963),
                new SubLordEntry(4,2, 15.4),
                new SubLordEntry(4,7, 15.66666667),
                new SubLordEntry(6,6, 16.00092593),
                new SubLordEntry(6,3, 16.3),
                new SubLordEntry(6,8, 16.42314815),
                new SubLordEntry(6,5, 16.775),
                new SubLordEntry(6,0, 16.88055556),
                new SubLordEntry(6,1, 17.05648148),
                new SubLordEntry(6,2, 17.17962963),
                new SubLordEntry(6,7, 17.4962963),
                new SubLordEntry(6,4, 17.77777778),
                new SubLordEntry(3,3, 18.04537037),
                new SubLordEntry(3,8, 18.15555556),
                new SubLordEntry(3,5, 18.47037037),
                new SubLordEntry(3,0, 18.56481481),
                new SubLordEntry(3,1, 18.72222222),
                new SubLordEntry(3,2, 18.83240741),
                new SubLordEntry(3,7, 19.11574074),
                new SubLordEntry(3,4, 19.36759259),
                new SubLordEntry(3,6, 19.66666667),
                new SubLordEntry(8,8, 19.71203704),
                new SubLordEntry(8,5, 19.84166667),
                new SubLordEntry(8,0, 19.88055556),
                new SubLordEntry(8,1, 19.94537037),
                new SubLordEntry(8,2, 19.99074074),
                new SubLordEntry(8,7, 20.10740741),
                new SubLordEntry(8,4, 20.21111111),
                new SubLordEntry(8,6, 20.33425926),
                new SubLordEntry(8,3, 20.44444444),
                new SubLordEntry(5,5, 20.81481481),
                new SubLordEntry(5,0, 20.92592593),
                new SubLordEntry(5,1, 21.11111111),
                new SubLordEntry(5,2, 21.24074074),
                new SubLordEntry(5,7, 21.57407407),
                new SubLordEntry(5,4, 21.87037037),
                new SubLordEntry(5,6, 22.22222222),
                new SubLordEntry(5,3, 22.53703704),
                new SubLordEntry(5,8, 22.66666667),
                new SubLordEntry(0,0, 22.7),
                new SubLordEntry(0,1, 22.75555556),
                new SubLordEntry(0,2, 22.79444444),
                new SubLordEntry(0,7, 22.89444444),
                new SubLordEntry(0,4, 22.98333333),
                new SubLordEntry(0,6, 23.08888889),
                new SubLordEntry(0,3, 23.18333333),
                new SubLordEntry(0,8, 23.22222222),
                new SubLordEntry(0,5, 23.33333333),
                new SubLordEntry(2,2, 23.3787037),
                new SubLordEntry(2,7, 23.49537037),
                new SubLordEntry(2,4, 23.59907407),
                new SubLordEntry(2,6, 23.72222222),
                new SubLordEntry(2,3, 23.83240741),
                new SubLordEntry(2,8, 23.87777778),
                new SubLordEntry(2,5, 24.00740741),
                new SubLordEntry(2,0, 24.0462963),
                new SubLordEntry(2,1, 24.11111111),
                new SubLordEntry(7,7, 24.41111111),
                new SubLordEntry(7,4, 24.67777778),
                new SubLordEntry(7,6, 24.99444444),
                new SubLordEntry(7,3, 25.27777778),
                new SubLordEntry(7,8, 25.39444444),
                new SubLordEntry(7,5, 25.72777778),
                new SubLordEntry(7,0, 25.82777778),
                new SubLordEntry(7,1, 25.99444444),
                new SubLordEntry(7,2, 26.11111111),
                new SubLordEntry(4,4, 26.34814815),
                new SubLordEntry(4,6, 26.62962963),
                new SubLordEntry(4,3, 26.88148148),
                new SubLordEntry(4,8, 26.98518519),
                new SubLordEntry(4,5, 27.28148148),
                new SubLordEntry(4,0, 27.37037037),
                new SubLordEntry(4,1, 27.51851852),
                new SubLordEntry(4,2, 27.62222222),
                new SubLordEntry(4,7, 27.88888889),
                new SubLordEntry(6,6, 28.22314815),
                new SubLordEntry(6,3, 28.52222222),
                new SubLordEntry(6,8, 28.64537037),
                new SubLordEntry(6,5, 28.99722222),
                new SubLordEntry(6,0, 29.10277778),
                new SubLordEntry(6,1, 29.2787037),
                new SubLordEntry(6,2, 29.40185185),
                new SubLordEntry(6,7, 29.71851852),
                new SubLordEntry(6,4, 30.0),
        };
        // Table for sign indices 2, 6 and 10; its rows follow the same pattern, ending at 30.0.
        SubLordEntry[] gemini = new SubLordEntry[]{
                new SubLordEntry(3,3, 0.267592593),
                new SubLordEntry(3,8, 0.377777778),
                new SubLordEntry(3,5, 0.692592593),
                new SubLordEntry(3,0, 0.787037037),
                new SubLordEntry(3,1, 0.944444444),
                new SubLordEntry(3,2, 1.05462963),
                new SubLordEntry(3,7, 1.337962963),
                new SubLordEntry(3,4, 1.589814815),
                new SubLordEntry(3,6, 1.888888889),
                new SubLordEntry(8,8, 1.934259259),
                new SubLordEntry(8,5, 2.063888889),
                new SubLordEntry(8,0, 2.102777778),
                new SubLordEntry(8,1, 2.167592593),
                new SubLordEntry(8,2, 2.212962963),
                new SubLordEntry(8,7, 2.32962963),
                new SubLordEntry(8,4, 2.433333333),
                new SubLordEntry(8,6, 2.556481481),
                new SubLordEntry(8,3, 2.666666667),
                new SubLordEntry(5,5, 3.037037037),
                new SubLordEntry(5,0, 3.148148148),
                new SubLordEntry(5,1, 3.333333333),
                new SubLordEntry(5,2, 3.462962963),
                new SubLordEntry(5,7, 3.796296296),
                new SubLordEntry(5,4, 4.092592593),
                new SubLordEntry(5,6, 4.444444444),
                new SubLordEntry(5,3, 4.759259259),
                new SubLordEntry(5,8, 4.888888889),
                new SubLordEntry(0,0, 4.922222222),
                new SubLordEntry(0,1, 4.977777778),
                new SubLordEntry(0,2, 5.016666667),
                new SubLordEntry(0,7, 5.116666667),
                new SubLordEntry(0,4, 5.205555556),
                new SubLordEntry(0,6, 5.311111111),
                new SubLordEntry(0,3, 5.405555556),
                new SubLordEntry(0,8, 5.444444444),
                new SubLordEntry(0,5, 5.555555556),
                new SubLordEntry(1,1, 5.648148148),
                new SubLordEntry(1,2, 5.712962963),
                new SubLordEntry(1,7, 5.87962963),
                new SubLordEntry(1,4, 6.027777778),
                new SubLordEntry(1,6, 6.203703704),
                new SubLordEntry(1,3, 6.361111111),
                new SubLordEntry(1,8, 6.425925926),
                new SubLordEntry(1,5, 6.611111111),
                new SubLordEntry(1,0, 6.666666667),
                new SubLordEntry(7,7, 6.966666667),
                new SubLordEntry(7,4, 7.233333333),
                new SubLordEntry(7,6, 7.55),
                new SubLordEntry(7,3, 7.833333333),
                new SubLordEntry(7,8, 7.95),
                new SubLordEntry(7,5, 8.283333333),
                new SubLordEntry(7,0, 8.383333333),
                new SubLordEntry(7,1, 8.55),
                new SubLordEntry(7,2, 8.666666667),
                new SubLordEntry(4,4, 8.903703704),
                new SubLordEntry(4,6, 9.185185185),
                new SubLordEntry(4,3, 9.437037037),
                new SubLordEntry(4,8, 9.540740741),
                new SubLordEntry(4,5, 9.837037037),
                new SubLordEntry(4,0, 9.925925926),
                new SubLordEntry(4,1, 10.07407407),
                new SubLordEntry(4,2, 10.17777778),
                new SubLordEntry(4,7, 10.44444444),
                new SubLordEntry(6,6, 10.7787037),
                new SubLordEntry(6,3, 11.07777778),
                new SubLordEntry(6,8, 11.20092593),
                new SubLordEntry(6,5, 11.55277778),
                new SubLordEntry(6,0, 11.65833333),
                new SubLordEntry(6,1, 11.83425926),
                new SubLordEntry(6,2, 11.95740741),
                new SubLordEntry(6,7, 12.27407407),
                new SubLordEntry(6,4, 12.55555556),
                new SubLordEntry(3,3, 12.82314815),
                new SubLordEntry(3,8, 12.93333333),
                new SubLordEntry(3,5, 13.24814815),
                new SubLordEntry(3,0, 13.34259259),
                new SubLordEntry(3,1, 13.5),
                new SubLordEntry(3,2, 13.61018519),
                new SubLordEntry(3,7, 13.89351852),
                new SubLordEntry(3,4, 14.14537037),
                new SubLordEntry(3,6, 14.44444444),
                new SubLordEntry(8,8, 14.48981481),
                new SubLordEntry(8,5, 14.61944444),
                new SubLordEntry(8,0, 14.65833333),
                new SubLordEntry(8,1, 14.72314815),
                new SubLordEntry(8,2, 14.76851852),
                new SubLordEntry(8,7, 14.88518519),
                new SubLordEntry(8,4, 14.98888889),
                new SubLordEntry(8,6, 15.11203704),
                new SubLordEntry(8,3, 15.22222222),
                new SubLordEntry(5,5, 15.59259259),
                new SubLordEntry(5,0, 15.7037037),
                new SubLordEntry(5,1, 15.88888889),
                new SubLordEntry(5,2, 16.01851852),
                new SubLordEntry(5,7, 16.35185185),
                new SubLordEntry(5,4, 16.64814815),
                new SubLordEntry(5,6, 17.0),
                new SubLordEntry(5,3, 17.31481481),
                new SubLordEntry(5,8, 17.44444444),
                new SubLordEntry(0,0, 17.47777778),
                new SubLordEntry(0,1, 17.53333333),
                new SubLordEntry(0,2, 17.57222222),
                new SubLordEntry(0,7, 17.67222222),
                new SubLordEntry(0,4, 17.76111111),
                new SubLordEntry(0,6, 17.86666667),
                new SubLordEntry(0,3, 17.96111111),
                new SubLordEntry(0,8, 18.0),
                new SubLordEntry(0,5, 18.11111111),
                new SubLordEntry(1,1, 18.2037037),
                new SubLordEntry(1,2, 18.26851852),
                new SubLordEntry(1,7, 18.43518519),
                new SubLordEntry(1,4, 18.58333333),
                new SubLordEntry(1,6, 18.75925926),
                new SubLordEntry(1,3, 18.91666667),
                new SubLordEntry(1,8, 18.98148148),
                new SubLordEntry(1,5, 19.16666667),
                new SubLordEntry(1,0, 19.22222222),
                new SubLordEntry(2,2, 19.26759259),
                new SubLordEntry(2,7, 19.38425926),
                new SubLordEntry(2,4, 19.48796296),
                new SubLordEntry(2,6, 19.61111111),
                new SubLordEntry(2,3, 19.7212963),
                new SubLordEntry(2,8, 19.76666667),
                new SubLordEntry(2,5, 19.8962963),
                new SubLordEntry(2,0, 19.93518519),
                new SubLordEntry(2,1, 20.0),
                new SubLordEntry(4,4, 20.23703704),
                new SubLordEntry(4,6, 20.51851852),
                new SubLordEntry(4,3, 20.77037037),
                new SubLordEntry(4,8, 20.87407407),
                new SubLordEntry(4,5, 21.17037037),
                new SubLordEntry(4,0, 21.25925926),
                new SubLordEntry(4,1, 21.40740741),
                new SubLordEntry(4,2, 21.51111111),
                new SubLordEntry(4,7, 21.77777778),
                new SubLordEntry(6,6, 22.11203704),
                new SubLordEntry(6,3, 22.41111111),
                new SubLordEntry(6,8, 22.53425926),
                new SubLordEntry(6,5, 22.88611111),
                new SubLordEntry(6,0, 22.99166667),
                new SubLordEntry(6,1, 23.16759259),
                new SubLordEntry(6,2, 23.29074074),
                new SubLordEntry(6,7, 23.60740741),
                new SubLordEntry(6,4, 23.88888889),
                new SubLordEntry(3,3, 24.15648148),
                new SubLordEntry(3,8, 24.26666667),
                new SubLordEntry(3,5, 24.58148148),
                new SubLordEntry(3,0, 24.67592593),
                new SubLordEntry(3,1, 24.83333333),
                new SubLordEntry(3,2, 24.94351852),
                new SubLordEntry(3,7, 25.22685185),
                new SubLordEntry(3,4, 25.4787037),
                new SubLordEntry(3,6, 25.77777778),
                new SubLordEntry(8,8, 25.82314815),
                new SubLordEntry(8,5, 25.95277778),
                new SubLordEntry(8,0, 25.99166667),
                new SubLordEntry(8,1, 26.05648148),
                new SubLordEntry(8,2, 26.10185185),
                new SubLordEntry(8,7, 26.21851852),
                new SubLordEntry(8,4, 26.32222222),
                new SubLordEntry(8,6, 26.44537037),
                new SubLordEntry(8,3, 26.55555556),
                new SubLordEntry(5,5, 26.92592593),
                new SubLordEntry(5,0, 27.03703704),
                new SubLordEntry(5,1, 27.22222222),
                new SubLordEntry(5,2, 27.35185185),
                new SubLordEntry(5,7, 27.68518519),
                new SubLordEntry(5,4, 27.98148148),
                new SubLordEntry(5,6, 28.33333333),
                new SubLordEntry(5,3, 28.64814815),
                new SubLordEntry(5,8, 28.77777778),
                new SubLordEntry(0,0, 28.81111111),
                new SubLordEntry(0,1, 28.86666667),
                new SubLordEntry(0,2, 28.90555556),
                new SubLordEntry(0,7, 29.00555556),
                new SubLordEntry(0,4, 29.09444444),
                new SubLordEntry(0,6, 29.2),
                new SubLordEntry(0,3, 29.29444444),
                new SubLordEntry(0,8, 29.33333333),
                new SubLordEntry(0,5, 29.44444444),
                new SubLordEntry(1,1, 29.53703704),
                new SubLordEntry(1,2, 29.60185185),
                new SubLordEntry(1,7, 29.76851852),
                new SubLordEntry(1,4, 29.91666667),
                new SubLordEntry(1,6, 30.0),
        };
        // Table for sign indices 3, 7 and 11, and for any other index the earlier tests do not
        // catch; its last row also ends at 30.0.
        SubLordEntry[] cancer = new SubLordEntry[]{
                new SubLordEntry(1,6, 0.092592593),
                new SubLordEntry(1,3, 0.25),
                new SubLordEntry(1,8, 0.314814815),
                new SubLordEntry(1,5, 0.5),
                new SubLordEntry(1,0, 0.555555556),
                new SubLordEntry(2,2, 0.600925926),
                new SubLordEntry(2,7, 0.717592593),
                new SubLordEntry(2,4, 0.821296296),
                new SubLordEntry(2,6, 0.944444444),
                new SubLordEntry(2,3, 1.05462963),
                new SubLordEntry(2,8, 1.1),
                new SubLordEntry(2,5, 1.22962963),
                new SubLordEntry(2,0, 1.268518519),
                new SubLordEntry(2,1, 1.333333333),
                new SubLordEntry(7,7, 1.633333333),
                new SubLordEntry(7,4, 1.9),
                new SubLordEntry(7,6, 2.216666667),
                new SubLordEntry(7,3, 2.5),
                new SubLordEntry(7,8, 2.616666667),
                new SubLordEntry(7,5, 2.95),
                new SubLordEntry(7,0, 3.05),
                new SubLordEntry(7,1, 3.216666667),
                new SubLordEntry(7,2, 3.333333333),
                new SubLordEntry(6,6, 3.667592593),
                new SubLordEntry(6,3, 3.966666667),
                new SubLordEntry(6,8, 4.089814815),
                new SubLordEntry(6,5, 4.441666667),
                new SubLordEntry(6,0, 4.547222222),
                new SubLordEntry(6,1, 4.723148148),
                new SubLordEntry(6,2, 4.846296296),
                new SubLordEntry(6,7, 5.162962963),
                new SubLordEntry(6,4, 5.444444444),
                new SubLordEntry(3,3, 5.712037037),
                new SubLordEntry(3,8, 5.822222222),
                new SubLordEntry(3,5, 6.137037037),
                new SubLordEntry(3,0, 6.231481481),
                new SubLordEntry(3,1, 6.388888889),
                new SubLordEntry(3,2, 6.499074074),
                new SubLordEntry(3,7, 6.782407407),
                new SubLordEntry(3,4, 7.034259259),
                new SubLordEntry(3,6, 7.333333333),
                new SubLordEntry(8,8, 7.378703704),
                new SubLordEntry(8,5, 7.508333333),
                new SubLordEntry(8,0, 7.547222222),
                new SubLordEntry(8,1, 7.612037037),
                new SubLordEntry(8,2, 7.657407407),
                new SubLordEntry(8,7, 7.774074074),
                new SubLordEntry(8,4, 7.877777778),
                new SubLordEntry(8,6, 8.000925926),
                new SubLordEntry(8,3, 8.111111111),
                new SubLordEntry(5,5, 8.481481481),
                new SubLordEntry(5,0, 8.592592593),
                new SubLordEntry(5,1, 8.777777778),
                new SubLordEntry(5,2, 8.907407407),
                new SubLordEntry(5,7, 9.240740741),
                new SubLordEntry(5,4, 9.537037037),
                new SubLordEntry(5,6, 9.888888889),
                new SubLordEntry(5,3, 10.2037037),
                new SubLordEntry(5,8, 10.33333333),
                new SubLordEntry(0,0, 10.36666667),
                new SubLordEntry(0,1, 10.42222222),
                new SubLordEntry(0,2, 10.46111111),
                new SubLordEntry(0,7, 10.56111111),
                new SubLordEntry(0,4, 10.65),
                new SubLordEntry(0,6, 10.75555556),
                new SubLordEntry(0,3, 10.85),
                new SubLordEntry(0,8, 10.88888889),
                new SubLordEntry(0,5, 11.0),
                new SubLordEntry(1,1, 11.09259259),
                new SubLordEntry(1,2, 11.15740741),
                new SubLordEntry(1,7, 11.32407407),
                new SubLordEntry(1,4, 11.47222222),
                new SubLordEntry(1,6, 11.64814815),
                new SubLordEntry(1,3, 11.80555556),
                new SubLordEntry(1,8, 11.87037037),
                new SubLordEntry(1,5, 12.05555556),
                new SubLordEntry(1,0, 12.11111111),
                new SubLordEntry(2,2, 12.15648148),
                new SubLordEntry(2,7, 12.27314815),
                new SubLordEntry(2,4, 12.37685185),
                new SubLordEntry(2,6, 12.5),
                new SubLordEntry(2,3, 12.61018519),
                new SubLordEntry(2,8, 12.65555556),
                new SubLordEntry(2,5, 12.78518519),
                new SubLordEntry(2,0, 12.82407407),
                new SubLordEntry(2,1, 12.88888889),
                new SubLordEntry(7,7, 13.18888889),
                new SubLordEntry(7,4, 13.45555556),
                new SubLordEntry(7,6, 13.77222222),
                new SubLordEntry(7,3, 14.05555556),
                new SubLordEntry(7,8, 14.17222222),
                new SubLordEntry(7,5, 14.50555556),
                new SubLordEntry(7,0, 14.60555556),
                new SubLordEntry(7,1, 14.77222222),
                new SubLordEntry(7,2, 14.88888889),
                new SubLordEntry(4,4, 15.12592593),
                new SubLordEntry(4,6, 15.40740741),
                new SubLordEntry(4,3, 15.65925926),
                new SubLordEntry(4,8, 15.76296296),
                new SubLordEntry(4,5, 16.05925926),
                new SubLordEntry(4,0, 16.14814815),
                new SubLordEntry(4,1, 16.2962963),
                new SubLordEntry(4,2, 16.4),
                new SubLordEntry(4,7, 16.66666667),
                new SubLordEntry(3,3, 16.93425926),
                new SubLordEntry(3,8, 17.04444444),
                new SubLordEntry(3,5, 17.35925926),
                new SubLordEntry(3,0, 17.4537037),
                new SubLordEntry(3,1, 17.61111111),
                new SubLordEntry(3,2, 17.7212963),
                new SubLordEntry(3,7, 18.00462963),
                new SubLordEntry(3,4, 18.25648148),
                new SubLordEntry(3,6, 18.55555556),
                new SubLordEntry(8,8, 18.60092593),
                new SubLordEntry(8,5, 18.73055556),
                new SubLordEntry(8,0, 18.76944444),
                new SubLordEntry(8,1, 18.83425926),
                new SubLordEntry(8,2, 18.87962963),
                new SubLordEntry(8,7, 18.9962963),
                new SubLordEntry(8,4, 19.1),
                new SubLordEntry(8,6, 19.22314815),
                new SubLordEntry(8,3, 19.33333333),
                new SubLordEntry(5,5, 19.7037037),
                new SubLordEntry(5,0, 19.81481481),
                new SubLordEntry(5,1, 20.0),
                new SubLordEntry(5,2, 20.12962963),
                new SubLordEntry(5,7, 20.46296296),
                new SubLordEntry(5,4, 20.75925926),
                new SubLordEntry(5,6, 21.11111111),
                new SubLordEntry(5,3, 21.42592593),
                new SubLordEntry(5,8, 21.55555556),
                new SubLordEntry(0,0, 21.58888889),
                new SubLordEntry(0,1, 21.64444444),
                new SubLordEntry(0,2, 21.68333333),
                new SubLordEntry(0,7, 21.78333333),
                new SubLordEntry(0,4, 21.87222222),
                new SubLordEntry(0,6, 21.97777778),
                new SubLordEntry(0,3, 22.07222222),
                new SubLordEntry(0,8, 22.11111111),
                new SubLordEntry(0,5, 22.22222222),
                new SubLordEntry(1,1, 22.31481481),
                new SubLordEntry(1,2, 22.37962963),
                new SubLordEntry(1,7, 22.5462963),
                new SubLordEntry(1,4, 22.69444444),
                new SubLordEntry(1,6, 22.87037037),
                new SubLordEntry(1,3, 23.02777778),
                new SubLordEntry(1,8, 23.09259259),
                new SubLordEntry(1,5, 23.27777778),
                new SubLordEntry(1,0, 23.33333333),
                new SubLordEntry(2,2, 23.3787037),
                new SubLordEntry(2,7, 23.49537037),
                new SubLordEntry(2,4, 23.59907407),
                new SubLordEntry(2,6, 23.72222222),
                new SubLordEntry(2,3, 23.83240741),
                new SubLordEntry(2,8, 23.87777778),
                new SubLordEntry(2,5, 24.00740741),
                new SubLordEntry(2,0, 24.0462963),
                new SubLordEntry(2,1, 24.11111111),
                new SubLordEntry(7,7, 24.41111111),
                new SubLordEntry(7,4, 24.67777778),
                new SubLordEntry(7,6, 24.99444444),
                new SubLordEntry(7,3, 25.27777778),
                new SubLordEntry(7,8, 25.39444444),
                new SubLordEntry(7,5, 25.72777778),
                new SubLordEntry(7,0, 25.82777778),
                new SubLordEntry(7,1, 25.99444444),
                new SubLordEntry(7,2, 26.11111111),
                new SubLordEntry(4,4, 26.34814815),
                new SubLordEntry(4,6, 26.62962963),
                new SubLordEntry(4,3, 26.88148148),
                new SubLordEntry(4,8, 26.98518519),
                new SubLordEntry(4,5, 27.28148148),
                new SubLordEntry(4,0, 27.37037037),
                new SubLordEntry(4,1, 27.51851852),
                new SubLordEntry(4,2, 27.62222222),
                new SubLordEntry(4,7, 27.88888889),
                new SubLordEntry(6,6, 28.22314815),
                new SubLordEntry(6,3, 28.52222222),
                new SubLordEntry(6,8, 28.64537037),
                new SubLordEntry(6,5, 28.99722222),
                new SubLordEntry(6,0, 29.10277778),
                new SubLordEntry(6,1, 29.2787037),
                new SubLordEntry(6,2, 29.40185185),
                new SubLordEntry(6,7, 29.71851852),
                new SubLordEntry(6,4, 30.0),
        };
        // Reduces the longitude with a span of 30 to the position within its sign, which is the
        // value compared against the tables' third values that run up to 30.0.
        double degreeInSign = ChartCalculator.normalizeDegrees(planetLongitude, 30);
        // The cast truncates toward zero, so 125.0 / 30 = 4.17 gives 4 and selects the first
        // table, and 359.9 gives 11 and selects the last. A longitude of exactly 360 gives 12 and
        // a value between -30 and 0 gives 0, so those fall to the else branch and the first table
        // respectively.
        int signIndex = (int)(planetLongitude / 30.0);
        // The row index from ArrayLookup.findIndex is used directly to read the chosen table, so
        // it has to fall within that table's length or the read throws.
        int subIndex=0;
        // Indices 0, 4 and 8 share the first table, four signs apart.
        if(signIndex==0||signIndex==4||signIndex==8){
            // Case 0 reads subLord; the default covers 1 and every other value, all of which read
            // subSubLord.
            switch(startOrEnd){
                case 0:
                    subIndex = ArrayLookup.findIndex(degreeInSign,aries);
                    return aries[subIndex].subLord;
                default:
                    subIndex = ArrayLookup.findIndex(degreeInSign,aries);
                    return aries[subIndex].subSubLord;
            }
        }else if(signIndex==1||signIndex==5||signIndex==9){
            switch (startOrEnd){
                case 0:
                    subIndex = ArrayLookup.findIndex(degreeInSign,taurus);
                    return taurus[subIndex].subLord;
                default:
                    subIndex = ArrayLookup.findIndex(degreeInSign,taurus);
                    return taurus[subIndex].subSubLord;
            }
        }else if(signIndex==2||signIndex==6||signIndex==10){
            switch (startOrEnd){
                case 0:
                    subIndex = ArrayLookup.findIndex(degreeInSign,gemini);
                    return gemini[subIndex].subLord;
                default:
                    subIndex = ArrayLookup.findIndex(degreeInSign,gemini);
                    return gemini[subIndex].subSubLord;
            }
        }else{
            switch (startOrEnd){
                case 0:
                    subIndex = ArrayLookup.findIndex(degreeInSign,cancer);
                    return cancer[subIndex].subLord;
                default:
                    subIndex = ArrayLookup.findIndex(degreeInSign,cancer);
                    return cancer[subIndex].subSubLord;
            }
        }
    }

    /**
     * Runs the whole computation in a fixed order: arguments, optional file override, Julian
     * dates, both charts, dasha lords, significator notes, legend and titles, then the planet
     * table and the house table. It needs view and calculator already set and the fragment
     * attached with arguments; getArguments() returning null would throw on the first read. It
     * returns the view produced by the second buildTable call and also stores it in the view
     * field.
     */
    public final View buildSignificatorView(){
        // Clears the previous build's notes first, so a failure before computeSignificatorNotes
        // leaves empty strings rather than stale notes.
        significators = new String[]{"","","","","","","","",""};
        //Birth Chart Input
        birthInput = new BirthData2();
        // Bundle.getInt and getDouble return 0 for a missing key and getString returns null, so
        // absent birth arguments become zeros and an absent filename skips the file load below.
        birthInput.day = getArguments().getInt("day");
        birthInput.month = getArguments().getInt("month");
        birthInput.year = getArguments().getInt("year");
        birthInput.hour = getArguments().getInt("hour");
        birthInput.minute = getArguments().getInt("minute");
        birthInput.second = getArguments().getInt("second");
        birthInput.longitude = getArguments().getDouble("placeLongitude");
        birthInput.latitude = getArguments().getDouble("placeLatitude");
        birthInput.timezone = getArguments().getDouble("timezone");
        birthInput.dst = getArguments().getDouble("dst");
        // prashna is compared against -1 further down when the significator notes are requested.
        birthInput.prashna = getArguments().getInt("prashna");
        birthInput.fileName = getArguments().getString("filename");
        // A missing "rotation" argument gives 0.
        rotation = getArguments().getInt("rotation");

        //Transit Chart Input
        transitInput = new BirthData2();
        // Transit fields use their own "transit_" keys; the transit record has no file override
        // and no prashna value.
        transitInput.day = getArguments().getInt("transit_day");
        transitInput.month = getArguments().getInt("transit_month");
        transitInput.year = getArguments().getInt("transit_year");
        transitInput.hour = getArguments().getInt("transit_hour");
        transitInput.minute = getArguments().getInt("transit_minute");
        transitInput.second = getArguments().getInt("transit_second");
        transitInput.longitude = getArguments().getDouble("transit_placeLongitude");
        transitInput.latitude = getArguments().getDouble("transit_placeLatitude");
        transitInput.timezone = getArguments().getDouble("transit_timezone");
        transitInput.dst = getArguments().getDouble("transit_dst");


        // A null or empty filename never reaches loadJulianDay.
        if(birthInput.fileName!=null&&!birthInput.fileName.isEmpty()){
            birthInput.julianDay = calculator.loadJulianDay(birthInput.fileName);
        }else{
            // Zero marks "nothing loaded" and fails the greater-than-one test just below, so the
            // Bundle date and time stay in use.
            birthInput.julianDay = 0;
        }
        // Only a loaded day above 1 replaces the birth date and time read from the arguments; the
        // transit record is never touched here.
        if(birthInput.julianDay > 1){
            JulianDate jddate = new JulianDate();
            jddate.setJulianDay(birthInput.julianDay);
            birthInput.day = jddate.day;
            birthInput.month = jddate.month;
            birthInput.year = jddate.year;
            // The decimal hour is split by truncation, not rounding: 14.7525 gives 14 hours,
            // 0.7525 * 60 = 45.15 gives 45 minutes, and 0.15 * 60 = 9.0 gives 9 seconds. A
            // floating result such as 8.9999 would be cut to 8 seconds.
            double hourDecimal = jddate.hour;
            int hour = (int) hourDecimal;
            double minuteDecimal = (hourDecimal - hour) * 60.0;
            int minute = (int) minuteDecimal;
            double secondDecimal = (minuteDecimal - minute) * 60.0;
            int second = (int) secondDecimal;
            birthInput.hour = hour;
            birthInput.minute = minute;
            birthInput.second = second;
        }
        //JulianDate
        JulianDate ijdNatal = new JulianDate(
                birthInput.year,
                birthInput.month,
                birthInput.day,
                ((double)birthInput.hour)+(((double)birthInput.minute)/60)+(((double)birthInput.second)/3600)
        );
        // The natal date is rebuilt from whole-second fields, so when a file supplied julianDay
        // the dasha computation uses this rebuilt value and fractions below a second are lost. The
        // double casts keep minute/60 and second/3600 from integer division; for 14:45:09 the hour
        // passed is 14 + 0.75 + 0.0025 = 14.7525.
        birthInput.julianDate = ijdNatal;
        //JulianDate
        JulianDate ijdTransit = new JulianDate(
                transitInput.year,
                transitInput.month,
                transitInput.day,
                ((double)transitInput.hour)+(((double)transitInput.minute)/60)+(((double)transitInput.second)/3600)
        );
        // This transit julianDay is the moment at which the dasha lords are looked up, and the
        // base passed to both end-time and end-degree formatting.
        transitInput.julianDate = ijdTransit;

        //Birth Chart
        ChartCalculator chart = new ChartCalculator(getContext(),
                birthInput.day,
                birthInput.month,
                birthInput.year,
                birthInput.hour,
                birthInput.minute,
                birthInput.second,
                birthInput.longitude,
                birthInput.latitude,
                birthInput.timezone,
                birthInput.dst);

        //Transit Chart
        ChartCalculator transitChart = new ChartCalculator(getContext(),
                transitInput.day,
                transitInput.month,
                transitInput.year,
                transitInput.hour,
                transitInput.minute,
                transitInput.second,
                transitInput.longitude,
                transitInput.latitude,
                transitInput.timezone,
                transitInput.dst);
        // houseSystem is set on the chart's input before computePlanets, so the value is in place
        // when that call runs; the same assignment follows for the transit chart.
        BirthDetails options = (BirthDetails) chart.input;
        options.houseSystem = 80;
        // Only computePlanets runs for the birth chart; its planet longitudes feed the dasha
        // computation and its house cusps feed the second table.
        chart.computePlanets();
        ((BirthDetails) transitChart.input).houseSystem = 80;
        // The transit chart runs computeEventTime, computePlanets and computeEventTime again in
        // that order; only its planetLongitudes are read afterwards.
        transitChart.computeEventTime();
        transitChart.computePlanets();
        transitChart.computeEventTime();

        // Built with the fragment's context; the calculator only serves the lookups just below.
        DashaCalculator dc = new DashaCalculator(getContext());
        // The arguments are 3, the helper's "daysInYear" setting, element 1 of the birth chart's
        // planetLongitudes, the natal Julian day and the planet name array; the returned periods
        // are searched by findLordName below.
        DashaPeriod[] dp =  dc.computeDashas(3,calculator.getFloatSetting("daysInYear"),((ChartResult)chart.result).planetLongitudes[1],((JulianDate) birthInput.julianDate).julianDay,getResources().getStringArray(R.array.planet_name_array));
        // Levels 0, 1 and 2 name the period lords running at the transit Julian day, taken from
        // the periods computed from the birth data.
        String starLord = DashaCalculator.findLordName(0,ijdTransit.julianDay,dp);
        String subLord  = DashaCalculator.findLordName(1,ijdTransit.julianDay,dp);
        String subSubLord  = DashaCalculator.findLordName(2,ijdTransit.julianDay,dp);
        // Names are turned back into indices 0 to 8 through the same resource array; a name that
        // does not match gives -1.
        starLordIndex = findPlanetIndex(starLord);
        subLordIndex  = findPlanetIndex(subLord);
        int subSubLordIndex  = findPlanetIndex(subSubLord);

        // The result must hold at least nine entries, since both tables below read significators
        // at indices 0 to 8.
        if(birthInput.prashna==-1){
            significators = calculator.computeSignificatorNotes(chart,chart,
                    starLordIndex,subLordIndex,subSubLordIndex,rotation);

        }else{
            significators = calculator.computeSignificatorNotes(chart,chart,
                    starLordIndex,subLordIndex,subSubLordIndex,rotation);
        }

        //Legend
        TextView header = (TextView) view.findViewById(R.id.title);
        // The legend lists the markers that can appear inside the significator notes shown in both
        // tables.
        header.setVisibility(View.VISIBLE);
        header.setText("+  Do not have any planets in their star, sub and subsub; #  Sub sub lord; $  Located in House; =  Star lord; ^  Planet in own star/sub/subsub; *  Based on Current Dasha/Bhukti");

        //Table Header
        TextView table_title = (TextView) view.findViewById(R.id.table_1_title);
        // Both table titles are made visible and filled on each build, so a rebuild from onResume
        // sets them again.
        table_title.setVisibility(View.VISIBLE);
        table_title.setText("Planet Significators");

        //Table Header
        TextView table_2_title = (TextView) view.findViewById(R.id.table_2_title);
        table_2_title.setVisibility(View.VISIBLE);
        table_2_title.setText("Bhava Significators");

        //Settings
        new BoardLayout(getContext());

        //Create Table
        ChartColors tableChh = new ChartColors(getContext());
        // Ten rows by one column: row 0 holds the header and rows 1 to 9 the nine planets.
        tableChh.labelsPrimary = new String[10][1];
        tableChh.labelsPrimary[0][0] = getResources().getString(R.string.planet);
        // One flag per primary column; this table has a single primary column.
        tableChh.primaryFlags = new boolean[]{
                true
        };
        // Row i+1 shows planet label i above its note, split by a newline; the label array is
        // fetched from resources on each pass.
        for (int i=0;i<9;i++){
            tableChh.labelsPrimary[i+1][0] = ""+ getResources().getStringArray(R.array.planet_label_array)[i] +
                    "\n" + significators[i];
        }

        // Ten rows by five columns: star lord, cusp sub lord, effective links and the two end
        // columns.
        tableChh.labelsSecondary = new String[10][5];
        tableChh.labelsSecondary[0][0] = getResources().getString(R.string.star_lord);
        tableChh.labelsSecondary[0][1] = getResources().getString(R.string.cusp_sub_lord);
        tableChh.labelsSecondary[0][2] = "Effective Links";
        tableChh.labelsSecondary[0][3] = "StarLord End";
        tableChh.labelsSecondary[0][4] = "SubLord End";
        // One flag per secondary column, true for the three lord and link columns and false for
        // the two end columns.
        tableChh.secondaryFlags = new boolean[]{
                true,true,true,false,false
        };
        for (int i=0;i<9;i++){
            // getLordIndex on the planet's transit longitude at level 0; its result indexes both
            // the label array and significators, so it has to lie between 0 and 8.
            int houseOfi = calculator.getLordIndex(((ChartResult)transitChart.result).planetLongitudes[i], 0);
            tableChh.labelsSecondary[i+1][0] = ""+ getResources().getStringArray(R.array.planet_label_array)[houseOfi] +
                    "\n" + significators[houseOfi];

            // Level 0 of the sign tables for the same transit longitude, giving the planet shown
            // in the second column.
            int iStarOfi = lookupSubLordDegree(((ChartResult)transitChart.result).planetLongitudes[i],0);
            tableChh.labelsSecondary[i+1][1] = ""+getResources().getStringArray(R.array.planet_label_array)[iStarOfi] +
                    "\n" + significators[iStarOfi];

            // When both lookups name the same planet, the code goes one level deeper so the link
            // list gets a third, different level: with both lookups giving 5, effectiveLinks
            // receives i, 5 and the startOrEnd 1 lookup instead of i, 5, 5.
            if(houseOfi==iStarOfi){
                int iSubOfi = lookupSubLordDegree(((ChartResult)transitChart.result).planetLongitudes[i],1);
                tableChh.labelsSecondary[i+1][2] = calculator.effectiveLinks(
                        significators,
                        i,iStarOfi,iSubOfi);
            }else {
                tableChh.labelsSecondary[i+1][2] = calculator.effectiveLinks(
                        significators,
                        i,houseOfi,iStarOfi );
            }

            // The end target is (n + 1) * 800 / 60.0; the integer product is divided by a double,
            // so n = 2 gives 2400 / 60.0 = 40.0, and after the 360-span normalisation and the
            // added 0.00015 the target is 40.00015. The small addition places the target just past
            // the exact multiple of 13.333 degrees.
            int nakshatraNumber = ChartCalculator.getNakshatraIndex(((ChartResult)transitChart.result).planetLongitudes[i]);
            // formatLinkTime gets the planet index, the target degree, the transit Julian day and
            // the birth timezone, not the transit one.
            tableChh.labelsSecondary[i+1][3] = calculator.formatLinkTime(
                    i,
                    ChartCalculator.normalizeDegrees((nakshatraNumber+1)*800/60.0,360)+0.00015000000000000001,
                    ((JulianDate) transitInput.julianDate).julianDay,
                    birthInput.timezone
            );

            // The end-degree column is fed the planet's current transit longitude rather than a
            // computed target.
            tableChh.labelsSecondary[i+1][4] = calculator.formatLinkDegree(
                    i,
                    ((ChartResult)transitChart.result).planetLongitudes[i],
                    ((JulianDate) transitInput.julianDate).julianDay,
                    birthInput.timezone
            );
        }

        // Colour values are read as dimension resources and cast to int; each array length matches
        // what this table's columns use.
        tableChh.accentColors = new int[]{
                (int)getResources().getDimension(R.dimen.dimen_1)
        };
        tableChh.fillColors = new int[]{
                (int)getResources().getDimension(R.dimen.dimen_1)
        };
        getResources().getDimension(R.dimen.dimen_12);
        tableChh.boundaryColors = new int[]{
                (int)getResources().getDimension(R.dimen.dimen_10),
        };
        // Five text colours, one per secondary column in the same order as the headers above.
        tableChh.textColors = new int[]{
                (int)getResources().getDimension(R.dimen.dimen_10),
                (int)getResources().getDimension(R.dimen.dimen_10),
                (int)getResources().getDimension(R.dimen.dimen_12),
                (int)getResources().getDimension(R.dimen.dimen_7),
                (int)getResources().getDimension(R.dimen.dimen_7),
        };
        // These ids tell buildTable which container and text view of the layout receive this
        // table; the second table uses the table_2 ids so the two do not overwrite each other.
        tableChh.selectedSubIndex = R.id.table_1_text;
        tableChh.selectedIndex = R.id.table_1_container;
        // The returned view replaces the field, so the second table is built on the result of the
        // first.
        view = calculator.buildTable(view,tableChh);

        //Settings
        new BoardLayout(getContext());

        //Create Table
        ChartColors tableBhava = new ChartColors(getContext());
        // Thirteen rows by two columns: a header row and one row per house cusp.
        tableBhava.labelsPrimary = new String[13][2];
        tableBhava.labelsPrimary[0][0] = "Cs";
        tableBhava.labelsPrimary[0][1] = "(A) Cusp Sub.L";

        // One flag per primary column: the cusp number column is false and the cusp sub lord
        // column true.
        tableBhava.primaryFlags = new boolean[]{
                false,
                true
        };
        // House cusps come from the birth chart, not the transit chart, shifted by rotation; with
        // a missing argument the rotation is 0. The loop below reads twelve entries, so the
        // rotated array must hold at least twelve.
        double[] ascendantEtc = ChartCalculator.rotateArray(chart.getHouseCusps(),rotation);
        for (int i=0;i<12;i++){
            // Level 0 of the sign tables for the cusp degree; the result is a planet index 0 to 8
            // used for the label and the note.
            int iiStar = lookupSubLordDegree(ascendantEtc[i],0);
            // Cusps are numbered from 1 in the first column.
            tableBhava.labelsPrimary[i+1][0] = ""+(i+1);
            tableBhava.labelsPrimary[i+1][1] = ""+getResources().getStringArray(R.array.planet_label_array)[iiStar] +
                    "\n" + significators[iiStar];
        }

        tableBhava.labelsSecondary = new String[13][5];
        tableBhava.labelsSecondary[0][0] = "St.L of (A)";
        tableBhava.labelsSecondary[0][1] = "Su.L of (A)";
        tableBhava.labelsSecondary[0][2] = "Effective Links";
        tableBhava.labelsSecondary[0][3] = "St.L of (A) End";
        tableBhava.labelsSecondary[0][4] = "Su.L of (A) End";
        tableBhava.secondaryFlags = new boolean[]{
                true,true,true,false,false
        };
        // iStar repeats the lookup from the previous loop and is then used as a planet index into
        // the transit longitudes, so each house row follows the planet found for its cusp.
        for (int i=0;i<12;i++){
            int iStar = lookupSubLordDegree(ascendantEtc[i],0);
            // getLordIndex on that planet's transit longitude at level 0, as in the planet table.
            int iStarOfi = calculator.getLordIndex(((ChartResult)transitChart.result).planetLongitudes[iStar], 0);
            tableBhava.labelsSecondary[i+1][0] = ""+ getResources().getStringArray(R.array.planet_label_array)[iStarOfi] +
                    "\n" + significators[iStarOfi];

            // Level 0 of the sign tables on the same transit longitude.
            int iStarOfi2 = lookupSubLordDegree(((ChartResult)transitChart.result).planetLongitudes[iStar],0);
            tableBhava.labelsSecondary[i+1][1] = ""+getResources().getStringArray(R.array.planet_label_array)[iStarOfi2] +
                    "\n" + significators[iStarOfi2];

            // Unlike the planet table, no deeper level is taken here when iStarOfi and iStarOfi2
            // are equal; the two are passed as they are.
            tableBhava.labelsSecondary[i+1][2] = calculator.effectiveLinks(
                    significators,
                    iStar,iStarOfi,iStarOfi2);

            // Same end-degree formula as in the planet table, applied to planet iStar.
            int nakshatraNumber = ChartCalculator.getNakshatraIndex(((ChartResult)transitChart.result).planetLongitudes[iStar]);
            tableBhava.labelsSecondary[i+1][3] = calculator.formatLinkTime(
                    iStar,
                    ChartCalculator.normalizeDegrees((nakshatraNumber+1)*800/60.0,360)+0.00015000000000000001,
                    ((JulianDate) transitInput.julianDate).julianDay,
                    birthInput.timezone
            );

            // As in the planet table, the end-degree column uses planet iStar's current transit
            // longitude with the transit day and the birth timezone.
            tableBhava.labelsSecondary[i+1][4] = calculator.formatLinkDegree(
                    iStar,
                    ((ChartResult)transitChart.result).planetLongitudes[iStar],
                    ((JulianDate) transitInput.julianDate).julianDay,
                    birthInput.timezone
            );
        }

        // Same accent and fill values as the planet table.
        tableBhava.accentColors = new int[]{
                (int)getResources().getDimension(R.dimen.dimen_1)
        };
        tableBhava.fillColors = new int[]{
                (int)getResources().getDimension(R.dimen.dimen_1)
        };
        getResources().getDimension(R.dimen.dimen_2);
        // Two boundary colours here, against one in the planet table.
        tableBhava.boundaryColors = new int[]{
                (int)getResources().getDimension(R.dimen.dimen_3),
                (int)getResources().getDimension(R.dimen.dimen_10),
        };
        // Five text colours, one per secondary column, matching the planet table's order.
        tableBhava.textColors = new int[]{
                (int)getResources().getDimension(R.dimen.dimen_10),
                (int)getResources().getDimension(R.dimen.dimen_10),
                (int)getResources().getDimension(R.dimen.dimen_12),
                (int)getResources().getDimension(R.dimen.dimen_7),
                (int)getResources().getDimension(R.dimen.dimen_7),
        };
        // Directs this table to the second container and text view in the layout.
        tableBhava.selectedSubIndex = R.id.table_2_text;
        tableBhava.selectedIndex = R.id.table_2_container;

        // This view is what the method returns and what the field keeps until the next build.
        view = calculator.buildTable(view,tableBhava);

        return view;
    }

    /**
     * Runs before onResume in the fragment lifecycle, so calculator and view are in place before
     * the first build.
     */
    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        //Init Calculator
        calculator = new ChartCalculator(getContext());
        // Inflating with a null parent means the root's layout parameters are not applied from
        // container; the framework attaches the returned view itself.
        view = inflater.inflate(R.layout.manual, null);

        // The first build happens here, and its view becomes the fragment's view.
        return buildSignificatorView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The return value is not used here; the build still updates the view field and the table
        // contents through buildTable.
        buildSignificatorView();
    }
}
