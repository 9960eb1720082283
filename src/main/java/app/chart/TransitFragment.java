/*
 * Builds a table of the times at which calculator.findSunLongitudeTime reaches successive entries
 * of a fixed 0–360 degree boundary list, starting from a moment passed in the fragment arguments,
 * with four labels per time for the ascendant and five planetLongitudes entries. onCreateView
 * reads the arguments into a BirthData2, places the start ascendant in the boundary list, and
 * searches boundary after boundary until a result lies an hour past the start. For each time found
 * it computes a new chart and fills one ChartColors row, using lookupTransitValue to turn each
 * longitude into two codes. ChartCalculator.buildTable turns the ChartColors into a view, which
 * goes into the inflated layout.
 */
package app.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.astro.ChartCalculator;
import app.astro.ChartCalculator;
import app.astro.time.JulianDate;

import java.util.ArrayList;

/**
 * A Fragment whose work all happens in onCreateView, which reassigns all three public fields each
 * time it runs, so earlier values are discarded on every view creation. lookupTransitValue reads
 * none of these fields; it depends only on its two parameters and the static
 * ChartCalculator.normalizeDegrees, so it can be called before the fields are set. onCreateView
 * assigns the fields at its start and reads them later in the same call.
 */
public class TransitFragment extends Fragment {

    /**
     * Created from the context in onCreateView. accentColor gives the stroke and outline colour of
     * header row 0. pairIndices turns a 30° band number, (int)(longitude / 30.0), into an index
     * into the label string array for the first column of every group.
     */
    public BoardLayout settings;
    /**
     * Built from the context alone, with no date, and never asked to compute planets in this
     * class. It serves the boundary-time searches, the "paddati" integer setting, getLordIndex for
     * the second column of each group, and the final buildTable call. The dated charts are
     * separate ChartCalculator instances created locally.
     */
    public ChartCalculator calculator;
    /**
     * Holds the start moment and place read from the arguments, plus the JulianDate for the start
     * once onCreateView fills it in. Its longitude, latitude, timezone and dst are reused
     * unchanged for the start chart, every boundary search and every row chart, so all rows are
     * computed for one place and offset.
     */
    public BirthData2 params;

    /**
     * Returns one of two integer codes stored in a DegreePosition chosen by longitude. The 30°
     * band number picks one of four tables, and withinBand is searched in that table. dataIndex 0
     * reads subLord; any other value, including 1, negatives or 2, reads subSubLord. Bands share
     * tables in steps of four, so longitudes 15.0, 135.0 and 255.0 all search block0. The arrays
     * are local, so each call builds them again; onCreateView calls this twice per longitude,
     * twelve times per table row. The two integer arguments in these tables run from 0 to 8.
     */
    public final int lookupTransitValue(double longitude, int dataIndex) {
        // Each block holds ascending boundary entries searched by ArrayLookup.find.
        // Block 0: used for 30° bands 0, 4 and 8.
        DegreePosition[] block0 = {
            new DegreePosition(8, 8, 0.04537037), new DegreePosition(8, 5, 0.175),      new DegreePosition(8, 0, 0.213888889),
            new DegreePosition(8, 1, 0.278703704), new DegreePosition(8, 2, 0.324074074), new DegreePosition(8, 7, 0.440740741),
            new DegreePosition(8, 4, 0.544444444), new DegreePosition(8, 6, 0.667592593), new DegreePosition(8, 3, 0.777777778),
            new DegreePosition(5, 5, 1.148148148), new DegreePosition(5, 0, 1.259259259), new DegreePosition(5, 1, 1.444444444),
            new DegreePosition(5, 2, 1.574074074), new DegreePosition(5, 7, 1.907407407), new DegreePosition(5, 4, 2.203703704),
            new DegreePosition(5, 6, 2.555555556), new DegreePosition(5, 3, 2.87037037),  new DegreePosition(5, 8, 3.0),
            new DegreePosition(0, 0, 3.033333333), new DegreePosition(0, 1, 3.088888889), new DegreePosition(0, 2, 3.127777778),
            new DegreePosition(0, 7, 3.227777778), new DegreePosition(0, 4, 3.316666667), new DegreePosition(0, 6, 3.422222222),
            new DegreePosition(0, 3, 3.516666667), new DegreePosition(0, 8, 3.555555556), new DegreePosition(0, 5, 3.666666667),
            new DegreePosition(1, 1, 3.759259259), new DegreePosition(1, 2, 3.824074074), new DegreePosition(1, 7, 3.990740741),
            new DegreePosition(1, 4, 4.138888889), new DegreePosition(1, 6, 4.314814815), new DegreePosition(1, 3, 4.472222222),
            new DegreePosition(1, 8, 4.537037037), new DegreePosition(1, 5, 4.722222222), new DegreePosition(1, 0, 4.777777778),
            new DegreePosition(2, 2, 4.823148148), new DegreePosition(2, 7, 4.939814815), new DegreePosition(2, 4, 5.043518519),
            new DegreePosition(2, 6, 5.166666667), new DegreePosition(2, 3, 5.276851852), new DegreePosition(2, 8, 5.322222222),
            new DegreePosition(2, 5, 5.451851852), new DegreePosition(2, 0, 5.490740741), new DegreePosition(2, 1, 5.555555556),
            new DegreePosition(7, 7, 5.855555556), new DegreePosition(7, 4, 6.122222222), new DegreePosition(7, 6, 6.438888889),
            new DegreePosition(7, 3, 6.722222222), new DegreePosition(7, 8, 6.838888889), new DegreePosition(7, 5, 7.172222222),
            new DegreePosition(7, 0, 7.272222222), new DegreePosition(7, 1, 7.438888889), new DegreePosition(7, 2, 7.555555556),
            new DegreePosition(4, 4, 7.792592593), new DegreePosition(4, 6, 8.074074074), new DegreePosition(4, 3, 8.325925926),
            new DegreePosition(4, 8, 8.42962963),  new DegreePosition(4, 5, 8.725925926), new DegreePosition(4, 0, 8.814814815),
            new DegreePosition(4, 1, 8.962962963), new DegreePosition(4, 2, 9.066666667), new DegreePosition(4, 7, 9.333333333),
            new DegreePosition(6, 6, 9.667592593), new DegreePosition(6, 3, 9.966666667), new DegreePosition(6, 8, 10.08981481),
            new DegreePosition(6, 5, 10.44166667), new DegreePosition(6, 0, 10.54722222), new DegreePosition(6, 1, 10.72314815),
            new DegreePosition(6, 2, 10.8462963),  new DegreePosition(6, 7, 11.16296296), new DegreePosition(6, 4, 11.44444444),
            new DegreePosition(3, 3, 11.71203704), new DegreePosition(3, 8, 11.82222222), new DegreePosition(3, 5, 12.13703704),
            new DegreePosition(3, 0, 12.23148148), new DegreePosition(3, 1, 12.38888889), new DegreePosition(3, 2, 12.49907407),
            new DegreePosition(3, 7, 12.78240741), new DegreePosition(3, 4, 13.03425926), new DegreePosition(3, 6, 13.33333333),
            new DegreePosition(5, 5, 13.7037037),  new DegreePosition(5, 0, 13.81481481), new DegreePosition(5, 1, 14.0),
            new DegreePosition(5, 2, 14.12962963), new DegreePosition(5, 7, 14.46296296), new DegreePosition(5, 4, 14.75925926),
            new DegreePosition(5, 6, 15.11111111), new DegreePosition(5, 3, 15.42592593), new DegreePosition(5, 8, 15.55555556),
            new DegreePosition(0, 0, 15.58888889), new DegreePosition(0, 1, 15.64444444), new DegreePosition(0, 2, 15.68333333),
            new DegreePosition(0, 7, 15.78333333), new DegreePosition(0, 4, 15.87222222), new DegreePosition(0, 6, 15.97777778),
            new DegreePosition(0, 3, 16.07222222), new DegreePosition(0, 8, 16.11111111), new DegreePosition(0, 5, 16.22222222),
            new DegreePosition(1, 1, 16.31481481), new DegreePosition(1, 2, 16.37962963), new DegreePosition(1, 7, 16.5462963),
            new DegreePosition(1, 4, 16.69444444), new DegreePosition(1, 6, 16.87037037), new DegreePosition(1, 3, 17.02777778),
            new DegreePosition(1, 8, 17.09259259), new DegreePosition(1, 5, 17.27777778), new DegreePosition(1, 0, 17.33333333),
            new DegreePosition(2, 2, 17.3787037),  new DegreePosition(2, 7, 17.49537037), new DegreePosition(2, 4, 17.59907407),
            new DegreePosition(2, 6, 17.72222222), new DegreePosition(2, 3, 17.83240741), new DegreePosition(2, 8, 17.87777778),
            new DegreePosition(2, 5, 18.00740741), new DegreePosition(2, 0, 18.0462963),  new DegreePosition(2, 1, 18.11111111),
            new DegreePosition(7, 7, 18.41111111), new DegreePosition(7, 4, 18.67777778), new DegreePosition(7, 6, 18.99444444),
            new DegreePosition(7, 3, 19.27777778), new DegreePosition(7, 8, 19.39444444), new DegreePosition(7, 5, 19.72777778),
            new DegreePosition(7, 0, 19.82777778), new DegreePosition(7, 1, 19.99444444), new DegreePosition(7, 2, 20.11111111),
            new DegreePosition(4, 4, 20.34814815), new DegreePosition(4, 6, 20.62962963), new DegreePosition(4, 3, 20.88148148),
            new DegreePosition(4, 8, 20.98518519), new DegreePosition(4, 5, 21.28148148), new DegreePosition(4, 0, 21.37037037),
            new DegreePosition(4, 1, 21.51851852), new DegreePosition(4, 2, 21.62222222), new DegreePosition(4, 7, 21.88888889),
            new DegreePosition(6, 6, 22.22314815), new DegreePosition(6, 3, 22.52222222), new DegreePosition(6, 8, 22.64537037),
            new DegreePosition(6, 5, 22.99722222), new DegreePosition(6, 0, 23.10277778), new DegreePosition(6, 1, 23.2787037),
            new DegreePosition(6, 2, 23.40185185), new DegreePosition(6, 7, 23.71851852), new DegreePosition(6, 4, 24.0),
            new DegreePosition(3, 3, 24.26759259), new DegreePosition(3, 8, 24.37777778), new DegreePosition(3, 5, 24.69259259),
            new DegreePosition(3, 0, 24.78703704), new DegreePosition(3, 1, 24.94444444), new DegreePosition(3, 2, 25.05462963),
            new DegreePosition(3, 7, 25.33796296), new DegreePosition(3, 4, 25.58981481), new DegreePosition(3, 6, 25.88888889),
            new DegreePosition(8, 8, 25.93425926), new DegreePosition(8, 5, 26.06388889), new DegreePosition(8, 0, 26.10277778),
            new DegreePosition(8, 1, 26.16759259), new DegreePosition(8, 2, 26.21296296), new DegreePosition(8, 7, 26.32962963),
            new DegreePosition(8, 4, 26.43333333), new DegreePosition(8, 6, 26.55648148), new DegreePosition(8, 3, 26.66666667),
            new DegreePosition(0, 0, 26.7),        new DegreePosition(0, 1, 26.75555556), new DegreePosition(0, 2, 26.79444444),
            new DegreePosition(0, 7, 26.89444444), new DegreePosition(0, 4, 26.98333333), new DegreePosition(0, 6, 27.08888889),
            new DegreePosition(0, 3, 27.18333333), new DegreePosition(0, 8, 27.22222222), new DegreePosition(0, 5, 27.33333333),
            new DegreePosition(1, 1, 27.42592593), new DegreePosition(1, 2, 27.49074074), new DegreePosition(1, 7, 27.65740741),
            new DegreePosition(1, 4, 27.80555556), new DegreePosition(1, 6, 27.98148148), new DegreePosition(1, 3, 28.13888889),
            new DegreePosition(1, 8, 28.2037037),  new DegreePosition(1, 5, 28.38888889), new DegreePosition(1, 0, 28.44444444),
            new DegreePosition(2, 2, 28.48981481), new DegreePosition(2, 7, 28.60648148), new DegreePosition(2, 4, 28.71018519),
            new DegreePosition(2, 6, 28.83333333), new DegreePosition(2, 3, 28.94351852), new DegreePosition(2, 8, 28.98888889),
            new DegreePosition(2, 5, 29.11851852), new DegreePosition(2, 0, 29.15740741), new DegreePosition(2, 1, 29.22222222),
            new DegreePosition(7, 7, 29.52222222), new DegreePosition(7, 4, 29.78888889), new DegreePosition(7, 6, 30.0)};

        // Block 1: used for 30° bands 1, 5 and 9.
        DegreePosition[] block1 = {
            new DegreePosition(7, 6, 0.105555556), new DegreePosition(7, 3, 0.388888889), new DegreePosition(7, 8, 0.505555556),
            new DegreePosition(7, 5, 0.838888889), new DegreePosition(7, 0, 0.938888889), new DegreePosition(7, 1, 1.105555556),
            new DegreePosition(7, 2, 1.222222222), new DegreePosition(4, 4, 1.459259259), new DegreePosition(4, 6, 1.740740741),
            new DegreePosition(4, 3, 1.992592593), new DegreePosition(4, 8, 2.096296296), new DegreePosition(4, 5, 2.392592593),
            new DegreePosition(4, 0, 2.481481481), new DegreePosition(4, 1, 2.62962963),  new DegreePosition(4, 2, 2.733333333),
            new DegreePosition(4, 7, 3.0),         new DegreePosition(6, 6, 3.334259259), new DegreePosition(6, 3, 3.633333333),
            new DegreePosition(6, 8, 3.756481481), new DegreePosition(6, 5, 4.108333333), new DegreePosition(6, 0, 4.213888889),
            new DegreePosition(6, 1, 4.389814815), new DegreePosition(6, 2, 4.512962963), new DegreePosition(6, 7, 4.82962963),
            new DegreePosition(6, 4, 5.111111111), new DegreePosition(3, 3, 5.378703704), new DegreePosition(3, 8, 5.488888889),
            new DegreePosition(3, 5, 5.803703704), new DegreePosition(3, 0, 5.898148148), new DegreePosition(3, 1, 6.055555556),
            new DegreePosition(3, 2, 6.165740741), new DegreePosition(3, 7, 6.449074074), new DegreePosition(3, 4, 6.700925926),
            new DegreePosition(3, 6, 7.0),          new DegreePosition(8, 8, 7.04537037),  new DegreePosition(8, 5, 7.175),
            new DegreePosition(8, 0, 7.213888889), new DegreePosition(8, 1, 7.278703704), new DegreePosition(8, 2, 7.324074074),
            new DegreePosition(8, 7, 7.440740741), new DegreePosition(8, 4, 7.544444444), new DegreePosition(8, 6, 7.667592593),
            new DegreePosition(8, 3, 7.777777778), new DegreePosition(5, 5, 8.148148148), new DegreePosition(5, 0, 8.259259259),
            new DegreePosition(5, 1, 8.444444444), new DegreePosition(5, 2, 8.574074074), new DegreePosition(5, 7, 8.907407407),
            new DegreePosition(5, 4, 9.203703704), new DegreePosition(5, 6, 9.555555556), new DegreePosition(5, 3, 9.87037037),
            new DegreePosition(5, 8, 10.0),         new DegreePosition(1, 1, 10.09259259), new DegreePosition(1, 2, 10.15740741),
            new DegreePosition(1, 7, 10.32407407), new DegreePosition(1, 4, 10.47222222), new DegreePosition(1, 6, 10.64814815),
            new DegreePosition(1, 3, 10.80555556), new DegreePosition(1, 8, 10.87037037), new DegreePosition(1, 5, 11.05555556),
            new DegreePosition(1, 0, 11.11111111), new DegreePosition(2, 2, 11.15648148), new DegreePosition(2, 7, 11.27314815),
            new DegreePosition(2, 4, 11.37685185), new DegreePosition(2, 6, 11.5),         new DegreePosition(2, 3, 11.61018519),
            new DegreePosition(2, 8, 11.65555556), new DegreePosition(2, 5, 11.78518519), new DegreePosition(2, 0, 11.82407407),
            new DegreePosition(2, 1, 11.88888889), new DegreePosition(7, 7, 12.18888889), new DegreePosition(7, 4, 12.45555556),
            new DegreePosition(7, 6, 12.77222222), new DegreePosition(7, 3, 13.05555556), new DegreePosition(7, 8, 13.17222222),
            new DegreePosition(7, 5, 13.50555556), new DegreePosition(7, 0, 13.60555556), new DegreePosition(7, 1, 13.77222222),
            new DegreePosition(7, 2, 13.88888889), new DegreePosition(4, 4, 14.12592593), new DegreePosition(4, 6, 14.40740741),
            new DegreePosition(4, 3, 14.65925926), new DegreePosition(4, 8, 14.76296296), new DegreePosition(4, 5, 15.05925926),
            new DegreePosition(4, 0, 15.14814815), new DegreePosition(4, 1, 15.2962963),  new DegreePosition(4, 2, 15.4),
            new DegreePosition(4, 7, 15.66666667), new DegreePosition(6, 6, 16.00092593), new DegreePosition(6, 3, 16.3),
            new DegreePosition(6, 8, 16.42314815), new DegreePosition(6, 5, 16.775),       new DegreePosition(6, 0, 16.88055556),
            new DegreePosition(6, 1, 17.05648148), new DegreePosition(6, 2, 17.17962963), new DegreePosition(6, 7, 17.4962963),
            new DegreePosition(6, 4, 17.77777778), new DegreePosition(3, 3, 18.04537037), new DegreePosition(3, 8, 18.15555556),
            new DegreePosition(3, 5, 18.47037037), new DegreePosition(3, 0, 18.56481481), new DegreePosition(3, 1, 18.72222222),
            new DegreePosition(3, 2, 18.83240741), new DegreePosition(3, 7, 19.11574074), new DegreePosition(3, 4, 19.36759259),
            new DegreePosition(3, 6, 19.66666667), new DegreePosition(8, 8, 19.71203704), new DegreePosition(8, 5, 19.84166667),
            new DegreePosition(8, 0, 19.88055556), new DegreePosition(8, 1, 19.94537037), new DegreePosition(8, 2, 19.99074074),
            new DegreePosition(8, 7, 20.10740741), new DegreePosition(8, 4, 20.21111111), new DegreePosition(8, 6, 20.33425926),
            new DegreePosition(8, 3, 20.44444444), new DegreePosition(5, 5, 20.81481481), new DegreePosition(5, 0, 20.92592593),
            new DegreePosition(5, 1, 21.11111111), new DegreePosition(5, 2, 21.24074074), new DegreePosition(5, 7, 21.57407407),
            new DegreePosition(5, 4, 21.87037037), new DegreePosition(5, 6, 22.22222222), new DegreePosition(5, 3, 22.53703704),
            new DegreePosition(5, 8, 22.66666667), new DegreePosition(0, 0, 22.7),         new DegreePosition(0, 1, 22.75555556),
            new DegreePosition(0, 2, 22.79444444), new DegreePosition(0, 7, 22.89444444), new DegreePosition(0, 4, 22.98333333),
            new DegreePosition(0, 6, 23.08888889), new DegreePosition(0, 3, 23.18333333), new DegreePosition(0, 8, 23.22222222),
            new DegreePosition(0, 5, 23.33333333), new DegreePosition(2, 2, 23.3787037),  new DegreePosition(2, 7, 23.49537037),
            new DegreePosition(2, 4, 23.59907407), new DegreePosition(2, 6, 23.72222222), new DegreePosition(2, 3, 23.83240741),
            new DegreePosition(2, 8, 23.87777778), new DegreePosition(2, 5, 24.00740741), new DegreePosition(2, 0, 24.0462963),
            new DegreePosition(2, 1, 24.11111111), new DegreePosition(7, 7, 24.41111111), new DegreePosition(7, 4, 24.67777778),
            new DegreePosition(7, 6, 24.99444444), new DegreePosition(7, 3, 25.27777778), new DegreePosition(7, 8, 25.39444444),
            new DegreePosition(7, 5, 25.72777778), new DegreePosition(7, 0, 25.82777778), new DegreePosition(7, 1, 25.99444444),
            new DegreePosition(7, 2, 26.11111111), new DegreePosition(4, 4, 26.34814815), new DegreePosition(4, 6, 26.62962963),
            new DegreePosition(4, 3, 26.88148148), new DegreePosition(4, 8, 26.98518519), new DegreePosition(4, 5, 27.28148148),
            new DegreePosition(4, 0, 27.37037037), new DegreePosition(4, 1, 27.51851852), new DegreePosition(4, 2, 27.62222222),
            new DegreePosition(4, 7, 27.88888889), new DegreePosition(6, 6, 28.22314815), new DegreePosition(6, 3, 28.52222222),
            new DegreePosition(6, 8, 28.64537037), new DegreePosition(6, 5, 28.99722222), new DegreePosition(6, 0, 29.10277778),
            new DegreePosition(6, 1, 29.2787037),  new DegreePosition(6, 2, 29.40185185),  new DegreePosition(6, 7, 29.71851852),
            new DegreePosition(6, 4, 30.0)
        };

        // Block 2: used for 30° bands 2, 6 and 10.
        DegreePosition[] block2 = {
            new DegreePosition(3, 3, 0.267592593), new DegreePosition(3, 8, 0.377777778),  new DegreePosition(3, 5, 0.692592593),
            new DegreePosition(3, 0, 0.787037037), new DegreePosition(3, 1, 0.944444444),  new DegreePosition(3, 2, 1.05462963),
            new DegreePosition(3, 7, 1.337962963), new DegreePosition(3, 4, 1.589814815),  new DegreePosition(3, 6, 1.888888889),
            new DegreePosition(8, 8, 1.934259259), new DegreePosition(8, 5, 2.063888889),  new DegreePosition(8, 0, 2.102777778),
            new DegreePosition(8, 1, 2.167592593), new DegreePosition(8, 2, 2.212962963),  new DegreePosition(8, 7, 2.32962963),
            new DegreePosition(8, 4, 2.433333333), new DegreePosition(8, 6, 2.556481481),  new DegreePosition(8, 3, 2.666666667),
            new DegreePosition(5, 5, 3.037037037), new DegreePosition(5, 0, 3.148148148),  new DegreePosition(5, 1, 3.333333333),
            new DegreePosition(5, 2, 3.462962963), new DegreePosition(5, 7, 3.796296296),  new DegreePosition(5, 4, 4.092592593),
            new DegreePosition(5, 6, 4.444444444), new DegreePosition(5, 3, 4.759259259),  new DegreePosition(5, 8, 4.888888889),
            new DegreePosition(0, 0, 4.922222222), new DegreePosition(0, 1, 4.977777778),  new DegreePosition(0, 2, 5.016666667),
            new DegreePosition(0, 7, 5.116666667), new DegreePosition(0, 4, 5.205555556),  new DegreePosition(0, 6, 5.311111111),
            new DegreePosition(0, 3, 5.405555556), new DegreePosition(0, 8, 5.444444444),  new DegreePosition(0, 5, 5.555555556),
            new DegreePosition(1, 1, 5.648148148), new DegreePosition(1, 2, 5.712962963),  new DegreePosition(1, 7, 5.87962963),
            new DegreePosition(1, 4, 6.027777778), new DegreePosition(1, 6, 6.203703704),  new DegreePosition(1, 3, 6.361111111),
            new DegreePosition(1, 8, 6.425925926), new DegreePosition(1, 5, 6.611111111),  new DegreePosition(1, 0, 6.666666667),
            new DegreePosition(7, 7, 6.966666667), new DegreePosition(7, 4, 7.233333333),  new DegreePosition(7, 6, 7.55),
            new DegreePosition(7, 3, 7.833333333), new DegreePosition(7, 8, 7.95),         new DegreePosition(7, 5, 8.283333333),
            new DegreePosition(7, 0, 8.383333333), new DegreePosition(7, 1, 8.55),         new DegreePosition(7, 2, 8.666666667),
            new DegreePosition(4, 4, 8.903703704), new DegreePosition(4, 6, 9.185185185),  new DegreePosition(4, 3, 9.437037037),
            new DegreePosition(4, 8, 9.540740741), new DegreePosition(4, 5, 9.837037037),  new DegreePosition(4, 0, 9.925925926),
            new DegreePosition(4, 1, 10.07407407),  new DegreePosition(4, 2, 10.17777778), new DegreePosition(4, 7, 10.44444444),
            new DegreePosition(6, 6, 10.7787037),  new DegreePosition(6, 3, 11.07777778),  new DegreePosition(6, 8, 11.20092593),
            new DegreePosition(6, 5, 11.55277778), new DegreePosition(6, 0, 11.65833333),  new DegreePosition(6, 1, 11.83425926),
            new DegreePosition(6, 2, 11.95740741), new DegreePosition(6, 7, 12.27407407),  new DegreePosition(6, 4, 12.55555556),
            new DegreePosition(3, 3, 12.82314815), new DegreePosition(3, 8, 12.93333333),  new DegreePosition(3, 5, 13.24814815),
            new DegreePosition(3, 0, 13.34259259), new DegreePosition(3, 1, 13.5),         new DegreePosition(3, 2, 13.61018519),
            new DegreePosition(3, 7, 13.89351852), new DegreePosition(3, 4, 14.14537037),  new DegreePosition(3, 6, 14.44444444),
            new DegreePosition(8, 8, 14.48981481), new DegreePosition(8, 5, 14.61944444),  new DegreePosition(8, 0, 14.65833333),
            new DegreePosition(8, 1, 14.72314815), new DegreePosition(8, 2, 14.76851852),  new DegreePosition(8, 7, 14.88518519),
            new DegreePosition(8, 4, 14.98888889), new DegreePosition(8, 6, 15.11203704),  new DegreePosition(8, 3, 15.22222222),
            new DegreePosition(5, 5, 15.59259259), new DegreePosition(5, 0, 15.7037037),   new DegreePosition(5, 1, 15.88888889),
            new DegreePosition(5, 2, 16.01851852), new DegreePosition(5, 7, 16.35185185),  new DegreePosition(5, 4, 16.64814815),
            new DegreePosition(5, 6, 17.0),        new DegreePosition(5, 3, 17.31481481),  new DegreePosition(5, 8, 17.44444444),
            new DegreePosition(0, 0, 17.47777778), new DegreePosition(0, 1, 17.53333333), new DegreePosition(0, 2, 17.57222222),
            new DegreePosition(0, 7, 17.67222222), new DegreePosition(0, 4, 17.76111111), new DegreePosition(0, 6, 17.86666667),
            new DegreePosition(0, 3, 17.96111111), new DegreePosition(0, 8, 18.0),        new DegreePosition(0, 5, 18.11111111),
            new DegreePosition(1, 1, 18.2037037),  new DegreePosition(1, 2, 18.26851852), new DegreePosition(1, 7, 18.43518519),
            new DegreePosition(1, 4, 18.58333333), new DegreePosition(1, 6, 18.75925926), new DegreePosition(1, 3, 18.91666667),
            new DegreePosition(1, 8, 18.98148148), new DegreePosition(1, 5, 19.16666667), new DegreePosition(1, 0, 19.22222222),
            new DegreePosition(2, 2, 19.26759259), new DegreePosition(2, 7, 19.38425926), new DegreePosition(2, 4, 19.48796296),
            new DegreePosition(2, 6, 19.61111111), new DegreePosition(2, 3, 19.7212963),  new DegreePosition(2, 8, 19.76666667),
            new DegreePosition(2, 5, 19.8962963),  new DegreePosition(2, 0, 19.93518519), new DegreePosition(2, 1, 20.0),
            new DegreePosition(4, 4, 20.23703704), new DegreePosition(4, 6, 20.51851852),  new DegreePosition(4, 3, 20.77037037),
            new DegreePosition(4, 8, 20.87407407), new DegreePosition(4, 5, 21.17037037),  new DegreePosition(4, 0, 21.25925926),
            new DegreePosition(4, 1, 21.40740741), new DegreePosition(4, 2, 21.51111111),  new DegreePosition(4, 7, 21.77777778),
            new DegreePosition(6, 6, 22.11203704), new DegreePosition(6, 3, 22.41111111),  new DegreePosition(6, 8, 22.53425926),
            new DegreePosition(6, 5, 22.88611111), new DegreePosition(6, 0, 22.99166667),  new DegreePosition(6, 1, 23.16759259),
            new DegreePosition(6, 2, 23.29074074), new DegreePosition(6, 7, 23.60740741),  new DegreePosition(6, 4, 23.88888889),
            new DegreePosition(3, 3, 24.15648148), new DegreePosition(3, 8, 24.26666667),  new DegreePosition(3, 5, 24.58148148),
            new DegreePosition(3, 0, 24.67592593), new DegreePosition(3, 1, 24.83333333),  new DegreePosition(3, 2, 24.94351852),
            new DegreePosition(3, 7, 25.22685185), new DegreePosition(3, 4, 25.4787037),   new DegreePosition(3, 6, 25.77777778),
            new DegreePosition(8, 8, 25.82314815), new DegreePosition(8, 5, 25.95277778), new DegreePosition(8, 0, 25.99166667),
            new DegreePosition(8, 1, 26.05648148), new DegreePosition(8, 2, 26.10185185),
            new DegreePosition(8, 7, 26.21851852), new DegreePosition(8, 4, 26.32222222), new DegreePosition(8, 6, 26.44537037),
            new DegreePosition(8, 3, 26.55555556), new DegreePosition(5, 5, 26.92592593), new DegreePosition(5, 0, 27.03703704),
            new DegreePosition(5, 1, 27.22222222), new DegreePosition(5, 2, 27.35185185), new DegreePosition(5, 7, 27.68518519),
            new DegreePosition(5, 4, 27.98148148), new DegreePosition(5, 6, 28.33333333), new DegreePosition(5, 3, 28.64814815),
            new DegreePosition(5, 8, 28.77777778), new DegreePosition(0, 0, 28.81111111),  new DegreePosition(0, 1, 28.86666667),
            new DegreePosition(0, 2, 28.90555556), new DegreePosition(0, 7, 29.00555556),  new DegreePosition(0, 4, 29.09444444),
            new DegreePosition(0, 6, 29.2),         new DegreePosition(0, 3, 29.29444444),  new DegreePosition(0, 8, 29.33333333),
            new DegreePosition(0, 5, 29.44444444),  new DegreePosition(1, 1, 29.53703704),  new DegreePosition(1, 2, 29.60185185),
            new DegreePosition(1, 7, 29.76851852),  new DegreePosition(1, 4, 29.91666667),  new DegreePosition(1, 6, 30.0)
        };

        // Block 3: used for all other 30° bands (3, 7 and 11).
        DegreePosition[] block3 = {
            new DegreePosition(1, 6, 0.092592593), new DegreePosition(1, 3, 0.25),        new DegreePosition(1, 8, 0.314814815),
            new DegreePosition(1, 5, 0.5),         new DegreePosition(1, 0, 0.555555556), new DegreePosition(2, 2, 0.600925926),
            new DegreePosition(2, 7, 0.717592593), new DegreePosition(2, 4, 0.821296296), new DegreePosition(2, 6, 0.944444444),
            new DegreePosition(2, 3, 1.05462963),  new DegreePosition(2, 8, 1.1),          new DegreePosition(2, 5, 1.22962963),
            new DegreePosition(2, 0, 1.268518519), new DegreePosition(2, 1, 1.333333333),  new DegreePosition(7, 7, 1.633333333),
            new DegreePosition(7, 4, 1.9),          new DegreePosition(7, 6, 2.216666667), new DegreePosition(7, 3, 2.5),
            new DegreePosition(7, 8, 2.616666667), new DegreePosition(7, 5, 2.95),         new DegreePosition(7, 0, 3.05),
            new DegreePosition(7, 1, 3.216666667),  new DegreePosition(7, 2, 3.333333333), new DegreePosition(6, 6, 3.667592593),
            new DegreePosition(6, 3, 3.966666667), new DegreePosition(6, 8, 4.089814815),  new DegreePosition(6, 5, 4.441666667),
            new DegreePosition(6, 0, 4.547222222), new DegreePosition(6, 1, 4.723148148),  new DegreePosition(6, 2, 4.846296296),
            new DegreePosition(6, 7, 5.162962963), new DegreePosition(6, 4, 5.444444444),  new DegreePosition(3, 3, 5.712037037),
            new DegreePosition(3, 8, 5.822222222), new DegreePosition(3, 5, 6.137037037),  new DegreePosition(3, 0, 6.231481481),
            new DegreePosition(3, 1, 6.388888889), new DegreePosition(3, 2, 6.499074074),  new DegreePosition(3, 7, 6.782407407),
            new DegreePosition(3, 4, 7.034259259), new DegreePosition(3, 6, 7.333333333),  new DegreePosition(8, 8, 7.378703704),
            new DegreePosition(8, 5, 7.508333333), new DegreePosition(8, 0, 7.547222222),  new DegreePosition(8, 1, 7.612037037),
            new DegreePosition(8, 2, 7.657407407), new DegreePosition(8, 7, 7.774074074),  new DegreePosition(8, 4, 7.877777778),
            new DegreePosition(8, 6, 8.000925926), new DegreePosition(8, 3, 8.111111111),  new DegreePosition(5, 5, 8.481481481),
            new DegreePosition(5, 0, 8.592592593), new DegreePosition(5, 1, 8.777777778),  new DegreePosition(5, 2, 8.907407407),
            new DegreePosition(5, 7, 9.240740741), new DegreePosition(5, 4, 9.537037037),  new DegreePosition(5, 6, 9.888888889),
            new DegreePosition(5, 3, 10.2037037),  new DegreePosition(5, 8, 10.33333333),  new DegreePosition(0, 0, 10.36666667),
            new DegreePosition(0, 1, 10.42222222), new DegreePosition(0, 2, 10.46111111),  new DegreePosition(0, 7, 10.56111111),
            new DegreePosition(0, 4, 10.65),         new DegreePosition(0, 6, 10.75555556), new DegreePosition(0, 3, 10.85),
            new DegreePosition(0, 8, 10.88888889), new DegreePosition(0, 5, 11.0),         new DegreePosition(1, 1, 11.09259259),
            new DegreePosition(1, 2, 11.15740741), new DegreePosition(1, 7, 11.32407407),  new DegreePosition(1, 4, 11.47222222),
            new DegreePosition(1, 6, 11.64814815), new DegreePosition(1, 3, 11.80555556), new DegreePosition(1, 8, 11.87037037),
            new DegreePosition(1, 5, 12.05555556), new DegreePosition(1, 0, 12.11111111),  new DegreePosition(2, 2, 12.15648148),
            new DegreePosition(2, 7, 12.27314815), new DegreePosition(2, 4, 12.37685185), new DegreePosition(2, 6, 12.5),
            new DegreePosition(2, 3, 12.61018519), new DegreePosition(2, 8, 12.65555556), new DegreePosition(2, 5, 12.78518519),
            new DegreePosition(2, 0, 12.82407407), new DegreePosition(2, 1, 12.88888889), new DegreePosition(7, 7, 13.18888889),
            new DegreePosition(7, 4, 13.45555556), new DegreePosition(7, 6, 13.77222222), new DegreePosition(7, 3, 14.05555556),
            new DegreePosition(7, 8, 14.17222222), new DegreePosition(7, 5, 14.50555556), new DegreePosition(7, 0, 14.60555556),
            new DegreePosition(7, 1, 14.77222222), new DegreePosition(7, 2, 14.88888889), new DegreePosition(4, 4, 15.12592593),
            new DegreePosition(4, 6, 15.40740741), new DegreePosition(4, 3, 15.65925926), new DegreePosition(4, 8, 15.76296296),
            new DegreePosition(4, 5, 16.05925926), new DegreePosition(4, 0, 16.14814815), new DegreePosition(4, 1, 16.2962963),
            new DegreePosition(4, 2, 16.4),         new DegreePosition(4, 7, 16.66666667), new DegreePosition(3, 3, 16.93425926),
            new DegreePosition(3, 8, 17.04444444), new DegreePosition(3, 5, 17.35925926),  new DegreePosition(3, 0, 17.4537037),
            new DegreePosition(3, 1, 17.61111111), new DegreePosition(3, 2, 17.7212963),   new DegreePosition(3, 7, 18.00462963),
            new DegreePosition(3, 4, 18.25648148), new DegreePosition(3, 6, 18.55555556),  new DegreePosition(8, 8, 18.60092593),
            new DegreePosition(8, 5, 18.73055556), new DegreePosition(8, 0, 18.76944444),  new DegreePosition(8, 1, 18.83425926),
            new DegreePosition(8, 2, 18.87962963), new DegreePosition(8, 7, 18.9962963),   new DegreePosition(8, 4, 19.1),
            new DegreePosition(8, 6, 19.22314815), new DegreePosition(8, 3, 19.33333333),  new DegreePosition(5, 5, 19.7037037),
            new DegreePosition(5, 0, 19.81481481), new DegreePosition(5, 1, 20.0),         new DegreePosition(5, 2, 20.12962963),
            new DegreePosition(5, 7, 20.46296296), new DegreePosition(5, 4, 20.75925926),  new DegreePosition(5, 6, 21.11111111),
            new DegreePosition(5, 3, 21.42592593), new DegreePosition(5, 8, 21.55555556),  new DegreePosition(0, 0, 21.58888889),
            new DegreePosition(0, 1, 21.64444444), new DegreePosition(0, 2, 21.68333333),  new DegreePosition(0, 7, 21.78333333),
            new DegreePosition(0, 4, 21.87222222), new DegreePosition(0, 6, 21.97777778),  new DegreePosition(0, 3, 22.07222222),
            new DegreePosition(0, 8, 22.11111111), new DegreePosition(0, 5, 22.22222222),  new DegreePosition(1, 1, 22.31481481),
            new DegreePosition(1, 2, 22.37962963), new DegreePosition(1, 7, 22.5462963),   new DegreePosition(1, 4, 22.69444444),
            new DegreePosition(1, 6, 22.87037037), new DegreePosition(1, 3, 23.02777778),  new DegreePosition(1, 8, 23.09259259),
            new DegreePosition(1, 5, 23.27777778), new DegreePosition(1, 0, 23.33333333),  new DegreePosition(2, 2, 23.3787037),
            new DegreePosition(2, 7, 23.49537037), new DegreePosition(2, 4, 23.59907407), new DegreePosition(2, 6, 23.72222222),
            new DegreePosition(2, 3, 23.83240741), new DegreePosition(2, 8, 23.87777778),  new DegreePosition(2, 5, 24.00740741),
            new DegreePosition(2, 0, 24.0462963),  new DegreePosition(2, 1, 24.11111111),  new DegreePosition(7, 7, 24.41111111),
            new DegreePosition(7, 4, 24.67777778), new DegreePosition(7, 6, 24.99444444), new DegreePosition(7, 3, 25.27777778),
            new DegreePosition(7, 8, 25.39444444), new DegreePosition(7, 5, 25.72777778), new DegreePosition(7, 0, 25.82777778),
            new DegreePosition(7, 1, 25.99444444), new DegreePosition(7, 2, 26.11111111), new DegreePosition(4, 4, 26.34814815),
            new DegreePosition(4, 6, 26.62962963), new DegreePosition(4, 3, 26.88148148), new DegreePosition(4, 8, 26.98518519),
            new DegreePosition(4, 5, 27.28148148), new DegreePosition(4, 0, 27.37037037), new DegreePosition(4, 1, 27.51851852),
            new DegreePosition(4, 2, 27.62222222), new DegreePosition(4, 7, 27.88888889), new DegreePosition(6, 6, 28.22314815),
            new DegreePosition(6, 3, 28.52222222), new DegreePosition(6, 8, 28.64537037), new DegreePosition(6, 5, 28.99722222),
            new DegreePosition(6, 0, 29.10277778), new DegreePosition(6, 1, 29.2787037),  new DegreePosition(6, 2, 29.40185185),
            new DegreePosition(6, 7, 29.71851852), new DegreePosition(6, 4, 30.0)
        };

        // The (int) cast truncates toward zero. 45.0 / 30.0 = 1.5 gives band 1, 359.9 gives 11,
        // 360.0 gives 12, and a small negative such as -5.0 gives (int)(-0.1667) = 0, which lands
        // in block0. -30.0 gives -1, which is not listed below and falls to block3.
        int bandIndex = (int) (longitude / 30.0);
        // The tables are searched with this value, not the raw longitude. Their third values climb
        // from just above 0 to exactly 30.0, so the search expects a position inside one 30° band,
        // while bandIndex has already chosen which band's table to use.
        double withinBand = ChartCalculator.normalizeDegrees(longitude, 30);

        // Bands 0, 4 and 8 cover longitudes 0–30, 120–150 and 240–270. The same four-step pattern
        // sends 1, 5 and 9 to block1, and 2, 6 and 10 to block2. The else branch takes 3, 7, 11
        // and every band number outside 0 to 10.
        if (bandIndex == 0 || bandIndex == 4 || bandIndex == 8) {
            // Both branches run the same search on the same table; only the field read from the
            // chosen entry differs. A caller that needs both codes, as onCreateView does, makes
            // two calls and two searches.
            if (dataIndex == 0) {
                // The index from ArrayLookup.findIndex subscripts the array directly, so it must
                // lie between 0 and block0.length - 1 for every withinBand this method receives.
                // Anything else ends in an ArrayIndexOutOfBoundsException from the array access.
                return block0[ArrayLookup.findIndex(withinBand, block0)].subLord;
            } else {
                return block0[ArrayLookup.findIndex(withinBand, block0)].subSubLord;
            }
        } else if (bandIndex == 1 || bandIndex == 5 || bandIndex == 9) {
            // Longitude 45.0 reaches here with bandIndex 1, and 165.0 ((int)5.5 = 5) and 285.0
            // ((int)9.5 = 9) reach here too. All three search block1, whose first entry lies at
            // 0.105555556 and whose last lies at 30.0.
            if (dataIndex == 0) {
                return block1[ArrayLookup.findIndex(withinBand, block1)].subLord;
            } else {
                return block1[ArrayLookup.findIndex(withinBand, block1)].subSubLord;
            }
        } else if (bandIndex == 2 || bandIndex == 6 || bandIndex == 10) {
            // Longitude 200.0 gives (int)6.67 = 6, so it is searched in block2, as are longitudes
            // from 60 up to 90 and from 300 up to 330.
            if (dataIndex == 0) {
                return block2[ArrayLookup.findIndex(withinBand, block2)].subLord;
            } else {
                return block2[ArrayLookup.findIndex(withinBand, block2)].subSubLord;
            }
        } else {
            // Longitude 100.0 gives band 3 and reaches here as intended. A longitude of exactly
            // 360.0 gives band 12, and -30.0 gives -1; both also land here because this branch has
            // no condition of its own.
            if (dataIndex == 0) {
                return block3[ArrayLookup.findIndex(withinBand, block3)].subLord;
            } else {
                return block3[ArrayLookup.findIndex(withinBand, block3)].subSubLord;
            }
        }
    }

    /**
     * Runs the whole computation on the thread that calls it before returning, which for fragment
     * lifecycle callbacks is the main thread. That work is one start chart, one boundary search
     * per loop pass and one chart per listed time. getArguments() is dereferenced on every read,
     * so it must not be null. Bundle.getInt and getDouble return 0 and 0.0 for absent keys, so a
     * missing key silently becomes a zero date part or offset rather than an error. The container
     * parameter is never used as a parent.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getContext() is non-null while the fragment is attached, which holds during
        // onCreateView. This dateless instance must exist before the boundary loop, because every
        // search goes through it.
        calculator = new ChartCalculator(getContext());
        // Created here so that accentColor is ready for the header rows and pairIndices is ready
        // for the first column of every data row.
        settings = new BoardLayout(getContext());

        // A fresh object on each view creation, so nothing from an earlier pass survives. Every
        // field read later is set from the arguments below, except julianDate, which is built
        // after the start chart is computed.
        params = new BirthData2();
        // Date and time parts are stored as ints. An absent key reads as 0, so a missing day or
        // month reaches the ChartCalculator and JulianDate constructors as 0 instead of failing
        // here.
        params.day            = getArguments().getInt("transit_day");
        params.month          = getArguments().getInt("transit_month");
        params.year           = getArguments().getInt("transit_year");
        params.hour           = getArguments().getInt("transit_hour");
        params.minute         = getArguments().getInt("transit_minute");
        params.second         = getArguments().getInt("transit_second");
        // Longitude and latitude are passed positionally to every dated ChartCalculator
        // constructor in that order, and to each findSunLongitudeTime call as its fifth and sixth
        // arguments.
        params.longitude = getArguments().getDouble("transit_placeLongitude");
        params.latitude  = getArguments().getDouble("transit_placeLatitude");
        // Used as hours: wherever it meets a Julian day it is divided by 24, so 5.5 becomes
        // 0.2291667 days. dst is only forwarded to the ChartCalculator constructors and never
        // enters the Julian-day arithmetic in this method.
        params.timezone       = getArguments().getDouble("transit_timezone");
        params.dst            = getArguments().getDouble("transit_dst");

        // Dated calculator for the start moment, built from the same fields just read. Its result
        // contributes only the ascendant, which positions the start in the boundaries list below.
        ChartCalculator chartViewer = new ChartCalculator(
                getContext(), params.day, params.month, params.year,
                params.hour, params.minute, params.second,
                params.longitude, params.latitude, params.timezone, params.dst);
        // computePlanets must run before result is read below. The later cast to ChartResult
        // assumes that is the runtime type of result after this call.
        chartViewer.computePlanets();

        // Inflated with a null parent, so no parent view supplies layout parameters for this root
        // here. The view returned at the end is this root.
        View rootView = inflater.inflate(2131493011, null);
        // The cast throws ClassCastException if the view with this id is not a LinearLayout.
        // findViewById returns null if no such view exists, and then removeAllViews throws.
        ViewGroup linearLayout = (LinearLayout) rootView.findViewById(2131296624);
        // Clears any children, so the table added at the end is the layout's only child.
        linearLayout.removeAllViews();

        // The hour is passed as a decimal. 14:30:45 gives 14 + 30 / 60.0 + 45 / 3600.0 = 14.5125.
        // Dividing by 60.0 and 3600.0 keeps the int minutes and seconds from being truncated to
        // zero, as integer division would do.
        params.julianDate = new JulianDate(
                params.year, params.month, params.day,
                params.hour + params.minute / 60.0 + params.second / 3600.0);
        // Start shifted by the timezone. This shifted form is where the first boundary search
        // starts; with timezone 5.5 it equals julianDay + 0.2291667.
        double startJd = params.julianDate.julianDay + params.timezone / 24.0;
        // Holds unshifted Julian days in the order they are found. The start itself comes first,
        // then each loop pass appends one boundary time, so after the loop the list has at least
        // two entries.
        ArrayList<Double> transitTimes = new ArrayList<>();
        transitTimes.add(params.julianDate.julianDay);

        // Degree values in increasing order from 0.04537037 to 360.0, covering the whole circle.
        // The first 30 degrees repeat block0's third values, and later stretches repeat the other
        // blocks shifted by their band start: 30.10555556 is block1's 0.105555556 plus 30, and
        // 60.26759259 is block2's 0.267592593 plus 60. Both loops below treat the list as holding
        // 2187 entries.
        double[] boundaries = {
            0.04537037, 0.175, 0.213888889, 0.278703704, 0.324074074,
            0.440740741, 0.544444444, 0.667592593, 0.777777778, 1.148148148,
            1.259259259, 1.444444444, 1.574074074, 1.907407407, 2.203703704,
            2.555555556, 2.87037037, 3.0, 3.033333333, 3.088888889,
            3.127777778, 3.227777778, 3.316666667, 3.422222222, 3.516666667,
            3.555555556, 3.666666667, 3.759259259, 3.824074074, 3.990740741,
            4.138888889, 4.314814815, 4.472222222, 4.537037037, 4.722222222,
            4.777777778, 4.823148148, 4.939814815, 5.043518519, 5.166666667,
            5.276851852, 5.322222222, 5.451851852, 5.490740741, 5.555555556,
            5.855555556, 6.122222222, 6.438888889, 6.722222222, 6.838888889,
            7.172222222, 7.272222222, 7.438888889, 7.555555556, 7.792592593,
            8.074074074, 8.325925926, 8.42962963, 8.725925926, 8.814814815,
            8.962962963, 9.066666667, 9.333333333, 9.667592593, 9.966666667,
            10.08981481, 10.44166667, 10.54722222, 10.72314815, 10.8462963,
            11.16296296, 11.44444444, 11.71203704, 11.82222222, 12.13703704,
            12.23148148, 12.38888889, 12.49907407, 12.78240741, 13.03425926,
            13.33333333, 13.7037037, 13.81481481, 14.0, 14.12962963,
            14.46296296, 14.75925926, 15.11111111, 15.42592593, 15.55555556,
            15.58888889, 15.64444444, 15.68333333, 15.78333333, 15.87222222,
            15.97777778, 16.07222222, 16.11111111, 16.22222222, 16.31481481,
            16.37962963, 16.5462963, 16.69444444, 16.87037037, 17.02777778,
            17.09259259, 17.27777778, 17.33333333, 17.3787037, 17.49537037,
            17.59907407, 17.72222222, 17.83240741, 17.87777778, 18.00740741,
            18.0462963, 18.11111111, 18.41111111, 18.67777778, 18.99444444,
            19.27777778, 19.39444444, 19.72777778, 19.82777778, 19.99444444,
            20.11111111, 20.34814815, 20.62962963, 20.88148148, 20.98518519,
            21.28148148, 21.37037037, 21.51851852, 21.62222222, 21.88888889,
            22.22314815, 22.52222222, 22.64537037, 22.99722222, 23.10277778,
            23.2787037, 23.40185185, 23.71851852, 24.0, 24.26759259,
            24.37777778, 24.69259259, 24.78703704, 24.94444444, 25.05462963,
            25.33796296, 25.58981481, 25.88888889, 25.93425926, 26.06388889,
            26.10277778, 26.16759259, 26.21296296, 26.32962963, 26.43333333,
            26.55648148, 26.66666667, 26.7, 26.75555556, 26.79444444,
            26.89444444, 26.98333333, 27.08888889, 27.18333333, 27.22222222,
            27.33333333, 27.42592593, 27.49074074, 27.65740741, 27.80555556,
            27.98148148, 28.13888889, 28.2037037, 28.38888889, 28.44444444,
            28.48981481, 28.60648148, 28.71018519, 28.83333333, 28.94351852,
            28.98888889, 29.11851852, 29.15740741, 29.22222222, 29.52222222,
            29.78888889, 30.10555556, 30.38888889, 30.50555556, 30.83888889,
            30.93888889, 31.10555556, 31.22222222, 31.45925926, 31.74074074,
            31.99259259, 32.0962963, 32.39259259, 32.48148148, 32.62962963,
            32.73333333, 33.0, 33.33425926, 33.63333333, 33.75648148,
            34.10833333, 34.21388889, 34.38981481, 34.51296296, 34.82962963,
            35.11111111, 35.3787037, 35.48888889, 35.8037037, 35.89814815,
            36.05555556, 36.16574074, 36.44907407, 36.70092593, 37.0,
            37.04537037, 37.175, 37.21388889, 37.2787037, 37.32407407,
            37.44074074, 37.54444444, 37.66759259, 37.77777778, 38.14814815,
            38.25925926, 38.44444444, 38.57407407, 38.90740741, 39.2037037,
            39.55555556, 39.87037037, 40.0, 40.09259259, 40.15740741,
            40.32407407, 40.47222222, 40.64814815, 40.80555556, 40.87037037,
            41.05555556, 41.11111111, 41.15648148, 41.27314815, 41.37685185,
            41.5, 41.61018519, 41.65555556, 41.78518519, 41.82407407,
            41.88888889, 42.18888889, 42.45555556, 42.77222222, 43.05555556,
            43.17222222, 43.50555556, 43.60555556, 43.77222222, 43.88888889,
            44.12592593, 44.40740741, 44.65925926, 44.76296296, 45.05925926,
            45.14814815, 45.2962963, 45.4, 45.66666667, 46.00092593,
            46.3, 46.42314815, 46.775, 46.88055556, 47.05648148,
            47.17962963, 47.4962963, 47.77777778, 48.04537037, 48.15555556,
            48.47037037, 48.56481481, 48.72222222, 48.83240741, 49.11574074,
            49.36759259, 49.66666667, 49.71203704, 49.84166667, 49.88055556,
            49.94537037, 49.99074074, 50.10740741, 50.21111111, 50.33425926,
            50.44444444, 50.81481481, 50.92592593, 51.11111111, 51.24074074,
            51.57407407, 51.87037037, 52.22222222, 52.53703704, 52.66666667,
            52.7, 52.75555556, 52.79444444, 52.89444444, 52.98333333,
            53.08888889, 53.18333333, 53.22222222, 53.33333333, 53.3787037,
            53.49537037, 53.59907407, 53.72222222, 53.83240741, 53.87777778,
            54.00740741, 54.0462963, 54.11111111, 54.41111111, 54.67777778,
            54.99444444, 55.27777778, 55.39444444, 55.72777778, 55.82777778,
            55.99444444, 56.11111111, 56.34814815, 56.62962963, 56.88148148,
            56.98518519, 57.28148148, 57.37037037, 57.51851852, 57.62222222,
            57.88888889, 58.22314815, 58.52222222, 58.64537037, 58.99722222,
            59.10277778, 59.2787037, 59.40185185, 59.71851852, 60.0,
            60.26759259, 60.37777778, 60.69259259, 60.78703704, 60.94444444,
            61.05462963, 61.33796296, 61.58981481, 61.88888889, 61.93425926,
            62.06388889, 62.10277778, 62.16759259, 62.21296296, 62.32962963,
            62.43333333, 62.55648148, 62.66666667, 63.03703704, 63.14814815,
            63.33333333, 63.46296296, 63.7962963, 64.09259259, 64.44444444,
            64.75925926, 64.88888889, 64.92222222, 64.97777778, 65.01666667,
            65.11666667, 65.20555556, 65.31111111, 65.40555556, 65.44444444,
            65.55555556, 65.64814815, 65.71296296, 65.87962963, 66.02777778,
            66.2037037, 66.36111111, 66.42592593, 66.61111111, 66.66666667,
            66.96666667, 67.23333333, 67.55, 67.83333333, 67.95,
            68.28333333, 68.38333333, 68.55, 68.66666667, 68.9037037,
            69.18518519, 69.43703704, 69.54074074, 69.83703704, 69.92592593,
            70.07407407, 70.17777778, 70.44444444, 70.7787037, 71.07777778,
            71.20092593, 71.55277778, 71.65833333, 71.83425926, 71.95740741,
            72.27407407, 72.55555556, 72.82314815, 72.93333333, 73.24814815,
            73.34259259, 73.5, 73.61018519, 73.89351852, 74.14537037,
            74.44444444, 74.48981481, 74.61944444, 74.65833333, 74.72314815,
            74.76851852, 74.88518519, 74.98888889, 75.11203704, 75.22222222,
            75.59259259, 75.7037037, 75.88888889, 76.01851852, 76.35185185,
            76.64814815, 77.0, 77.31481481, 77.44444444, 77.47777778,
            77.53333333, 77.57222222, 77.67222222, 77.76111111, 77.86666667,
            77.96111111, 78.0, 78.11111111, 78.2037037, 78.26851852,
            78.43518519, 78.58333333, 78.75925926, 78.91666667, 78.98148148,
            79.16666667, 79.22222222, 79.26759259, 79.38425926, 79.48796296,
            79.61111111, 79.7212963, 79.76666667, 79.8962963, 79.93518519,
            80.0, 80.23703704, 80.51851852, 80.77037037, 80.87407407,
            81.17037037, 81.25925926, 81.40740741, 81.51111111, 81.77777778,
            82.11203704, 82.41111111, 82.53425926, 82.88611111, 82.99166667,
            83.16759259, 83.29074074, 83.60740741, 83.88888889, 84.15648148,
            84.26666667, 84.58148148, 84.67592593, 84.83333333, 84.94351852,
            85.22685185, 85.4787037, 85.77777778, 85.82314815, 85.95277778,
            85.99166667, 86.05648148, 86.10185185, 86.21851852, 86.32222222,
            86.44537037, 86.55555556, 86.92592593, 87.03703704, 87.22222222,
            87.35185185, 87.68518519, 87.98148148, 88.33333333, 88.64814815,
            88.77777778, 88.81111111, 88.86666667, 88.90555556, 89.00555556,
            89.09444444, 89.2, 89.29444444, 89.33333333, 89.44444444,
            89.53703704, 89.60185185, 89.76851852, 89.91666667, 90.09259259,
            90.25, 90.31481481, 90.5, 90.55555556, 90.60092593,
            90.71759259, 90.8212963, 90.94444444, 91.05462963, 91.1,
            91.22962963, 91.26851852, 91.33333333, 91.63333333, 91.9,
            92.21666667, 92.5, 92.61666667, 92.95, 93.05,
            93.21666667, 93.33333333, 93.66759259, 93.96666667, 94.08981481,
            94.44166667, 94.54722222, 94.72314815, 94.8462963, 95.16296296,
            95.44444444, 95.71203704, 95.82222222, 96.13703704, 96.23148148,
            96.38888889, 96.49907407, 96.78240741, 97.03425926, 97.33333333,
            97.3787037, 97.50833333, 97.54722222, 97.61203704, 97.65740741,
            97.77407407, 97.87777778, 98.00092593, 98.11111111, 98.48148148,
            98.59259259, 98.77777778, 98.90740741, 99.24074074, 99.53703704,
            99.88888889, 100.2037037, 100.3333333, 100.3666667, 100.4222222,
            100.4611111, 100.5611111, 100.65, 100.7555556, 100.85,
            100.8888889, 101.0, 101.0925926, 101.1574074, 101.3240741,
            101.4722222, 101.6481481, 101.8055556, 101.8703704, 102.0555556,
            102.1111111, 102.1564815, 102.2731481, 102.3768519, 102.5,
            102.6101852, 102.6555556, 102.7851852, 102.8240741, 102.8888889,
            103.1888889, 103.4555556, 103.7722222, 104.0555556, 104.1722222,
            104.5055556, 104.6055556, 104.7722222, 104.8888889, 105.1259259,
            105.4074074, 105.6592593, 105.762963, 106.0592593, 106.1481481,
            106.2962963, 106.4, 106.6666667, 106.9342593, 107.0444444,
            107.3592593, 107.4537037, 107.6111111, 107.7212963, 108.0046296,
            108.2564815, 108.5555556, 108.6009259, 108.7305556, 108.7694444,
            108.8342593, 108.8796296, 108.9962963, 109.1, 109.2231481,
            109.3333333, 109.7037037, 109.8148148, 110.0, 110.1296296,
            110.462963, 110.7592593, 111.1111111, 111.4259259, 111.5555556,
            111.5888889, 111.6444444, 111.6833333, 111.7833333, 111.8722222,
            111.9777778, 112.0722222, 112.1111111, 112.2222222, 112.3148148,
            112.3796296, 112.5462963, 112.6944444, 112.8703704, 113.0277778,
            113.0925926, 113.2777778, 113.3333333, 113.3787037, 113.4953704,
            113.5990741, 113.7222222, 113.8324074, 113.8777778, 114.0074074,
            114.0462963, 114.1111111, 114.4111111, 114.6777778, 114.9944444,
            115.2777778, 115.3944444, 115.7277778, 115.8277778, 115.9944444,
            116.1111111, 116.3481481, 116.6296296, 116.8814815, 116.9851852,
            117.2814815, 117.3703704, 117.5185185, 117.6222222, 117.8888889,
            118.2231481, 118.5222222, 118.6453704, 118.9972222, 119.1027778,
            119.2787037, 119.4018519, 119.7185185, 120.0, 120.0453704,
            120.175, 120.2138889, 120.2787037, 120.3240741, 120.4407407,
            120.5444444, 120.6675926, 120.7777778, 121.1481481, 121.2592593,
            121.4444444, 121.5740741, 121.9074074, 122.2037037, 122.5555556,
            122.8703704, 123.0, 123.0333333, 123.0888889, 123.1277778,
            123.2277778, 123.3166667, 123.4222222, 123.5166667, 123.5555556,
            123.6666667, 123.7592593, 123.8240741, 123.9907407, 124.1388889,
            124.3148148, 124.4722222, 124.537037, 124.7222222, 124.7777778,
            124.8231481, 124.9398148, 125.0435185, 125.1666667, 125.2768519,
            125.3222222, 125.4518519, 125.4907407, 125.5555556, 125.8555556,
            126.1222222, 126.4388889, 126.7222222, 126.8388889, 127.1722222,
            127.2722222, 127.4388889, 127.5555556, 127.7925926, 128.0740741,
            128.3259259, 128.4296296, 128.7259259, 128.8148148, 128.962963,
            129.0666667, 129.3333333, 129.6675926, 129.9666667, 130.0898148,
            130.4416667, 130.5472222, 130.7231481, 130.8462963, 131.162963,
            131.4444444, 131.712037, 131.8222222, 132.137037, 132.2314815,
            132.3888889, 132.4990741, 132.7824074, 133.0342593, 133.3333333,
            133.7037037, 133.8148148, 134.0, 134.1296296, 134.462963,
            134.7592593, 135.1111111, 135.4259259, 135.5555556, 135.5888889,
            135.6444444, 135.6833333, 135.7833333, 135.8722222, 135.9777778,
            136.0722222, 136.1111111, 136.2222222, 136.3148148, 136.3796296,
            136.5462963, 136.6944444, 136.8703704, 137.0277778, 137.0925926,
            137.2777778, 137.3333333, 137.3787037, 137.4953704, 137.5990741,
            137.7222222, 137.8324074, 137.8777778, 138.0074074, 138.0462963,
            138.1111111, 138.4111111, 138.6777778, 138.9944444, 139.2777778,
            139.3944444, 139.7277778, 139.8277778, 139.9944444, 140.1111111,
            140.3481481, 140.6296296, 140.8814815, 140.9851852, 141.2814815,
            141.3703704, 141.5185185, 141.6222222, 141.8888889, 142.2231481,
            142.5222222, 142.6453704, 142.9972222, 143.1027778, 143.2787037,
            143.4018519, 143.7185185, 144.0, 144.2675926, 144.3777778,
            144.6925926, 144.787037, 144.9444444, 145.0546296, 145.337963,
            145.5898148, 145.8888889, 145.9342593, 146.0638889, 146.1027778,
            146.1675926, 146.212963, 146.3296296, 146.4333333, 146.5564815,
            146.6666667, 146.7, 146.7555556, 146.7944444, 146.8944444,
            146.9833333, 147.0888889, 147.1833333, 147.2222222, 147.3333333,
            147.4259259, 147.4907407, 147.6574074, 147.8055556, 147.9814815,
            148.1388889, 148.2037037, 148.3888889, 148.4444444, 148.4898148,
            148.6064815, 148.7101852, 148.8333333, 148.9435185, 148.9888889,
            149.1185185, 149.1574074, 149.2222222, 149.5222222, 149.7888889,
            150.1055556, 150.3888889, 150.5055556, 150.8388889, 150.9388889,
            151.1055556, 151.2222222, 151.4592593, 151.7407407, 151.9925926,
            152.0962963, 152.3925926, 152.4814815, 152.6296296, 152.7333333,
            153.0, 153.3342593, 153.6333333, 153.7564815, 154.1083333,
            154.2138889, 154.3898148, 154.512963, 154.8296296, 155.1111111,
            155.3787037, 155.4888889, 155.8037037, 155.8981481, 156.0555556,
            156.1657407, 156.4490741, 156.7009259, 157.0, 157.0453704,
            157.175, 157.2138889, 157.2787037, 157.3240741, 157.4407407,
            157.5444444, 157.6675926, 157.7777778, 158.1481481, 158.2592593,
            158.4444444, 158.5740741, 158.9074074, 159.2037037, 159.5555556,
            159.8703704, 160.0, 160.0925926, 160.1574074, 160.3240741,
            160.4722222, 160.6481481, 160.8055556, 160.8703704, 161.0555556,
            161.1111111, 161.1564815, 161.2731481, 161.3768519, 161.5,
            161.6101852, 161.6555556, 161.7851852, 161.8240741, 161.8888889,
            162.1888889, 162.4555556, 162.7722222, 163.0555556, 163.1722222,
            163.5055556, 163.6055556, 163.7722222, 163.8888889, 164.1259259,
            164.4074074, 164.6592593, 164.762963, 165.0592593, 165.1481481,
            165.2962963, 165.4, 165.6666667, 166.0009259, 166.3,
            166.4231481, 166.775, 166.8805556, 167.0564815, 167.1796296,
            167.4962963, 167.7777778, 168.0453704, 168.1555556, 168.4703704,
            168.5648148, 168.7222222, 168.8324074, 169.1157407, 169.3675926,
            169.6666667, 169.712037, 169.8416667, 169.8805556, 169.9453704,
            169.9907407, 170.1074074, 170.2111111, 170.3342593, 170.4444444,
            170.8148148, 170.9259259, 171.1111111, 171.2407407, 171.5740741,
            171.8703704, 172.2222222, 172.537037, 172.6666667, 172.7,
            172.7555556, 172.7944444, 172.8944444, 172.9833333, 173.0888889,
            173.1833333, 173.2222222, 173.3333333, 173.3787037, 173.4953704,
            173.5990741, 173.7222222, 173.8324074, 173.8777778, 174.0074074,
            174.0462963, 174.1111111, 174.4111111, 174.6777778, 174.9944444,
            175.2777778, 175.3944444, 175.7277778, 175.8277778, 175.9944444,
            176.1111111, 176.3481481, 176.6296296, 176.8814815, 176.9851852,
            177.2814815, 177.3703704, 177.5185185, 177.6222222, 177.8888889,
            178.2231481, 178.5222222, 178.6453704, 178.9972222, 179.1027778,
            179.2787037, 179.4018519, 179.7185185, 180.0, 180.2675926,
            180.3777778, 180.6925926, 180.787037, 180.9444444, 181.0546296,
            181.337963, 181.5898148, 181.8888889, 181.9342593, 182.0638889,
            182.1027778, 182.1675926, 182.212963, 182.3296296, 182.4333333,
            182.5564815, 182.6666667, 183.037037, 183.1481481, 183.3333333,
            183.462963, 183.7962963, 184.0925926, 184.4444444, 184.7592593,
            184.8888889, 184.9222222, 184.9777778, 185.0166667, 185.1166667,
            185.2055556, 185.3111111, 185.4055556, 185.4444444, 185.5555556,
            185.6481481, 185.712963, 185.8796296, 186.0277778, 186.2037037,
            186.3611111, 186.4259259, 186.6111111, 186.6666667, 186.9666667,
            187.2333333, 187.55, 187.8333333, 187.95, 188.2833333,
            188.3833333, 188.55, 188.6666667, 188.9037037, 189.1851852,
            189.437037, 189.5407407, 189.837037, 189.9259259, 190.0740741,
            190.1777778, 190.4444444, 190.7787037, 191.0777778, 191.2009259,
            191.5527778, 191.6583333, 191.8342593, 191.9574074, 192.2740741,
            192.5555556, 192.8231481, 192.9333333, 193.2481481, 193.3425926,
            193.5, 193.6101852, 193.8935185, 194.1453704, 194.4444444,
            194.4898148, 194.6194444, 194.6583333, 194.7231481, 194.7685185,
            194.8851852, 194.9888889, 195.112037, 195.2222222, 195.5925926,
            195.7037037, 195.8888889, 196.0185185, 196.3518519, 196.6481481,
            197.0, 197.3148148, 197.4444444, 197.4777778, 197.5333333,
            197.5722222, 197.6722222, 197.7611111, 197.8666667, 197.9611111,
            198.0, 198.1111111, 198.2037037, 198.2685185, 198.4351852,
            198.5833333, 198.7592593, 198.9166667, 198.9814815, 199.1666667,
            199.2222222, 199.2675926, 199.3842593, 199.487963, 199.6111111,
            199.7212963, 199.7666667, 199.8962963, 199.9351852, 200.0,
            200.237037, 200.5185185, 200.7703704, 200.8740741, 201.1703704,
            201.2592593, 201.4074074, 201.5111111, 201.7777778, 202.112037,
            202.4111111, 202.5342593, 202.8861111, 202.9916667, 203.1675926,
            203.2907407, 203.6074074, 203.8888889, 204.1564815, 204.2666667,
            204.5814815, 204.6759259, 204.8333333, 204.9435185, 205.2268519,
            205.4787037, 205.7777778, 205.8231481, 205.9527778, 205.9916667,
            206.0564815, 206.1018519, 206.2185185, 206.3222222, 206.4453704,
            206.5555556, 206.9259259, 207.037037, 207.2222222, 207.3518519,
            207.6851852, 207.9814815, 208.3333333, 208.6481481, 208.7777778,
            208.8111111, 208.8666667, 208.9055556, 209.0055556, 209.0944444,
            209.2, 209.2944444, 209.3333333, 209.4444444, 209.537037,
            209.6018519, 209.7685185, 209.9166667, 210.0925926, 210.25,
            210.3148148, 210.5, 210.5555556, 210.6009259, 210.7175926,
            210.8212963, 210.9444444, 211.0546296, 211.1, 211.2296296,
            211.2685185, 211.3333333, 211.6333333, 211.9, 212.2166667,
            212.5, 212.6166667, 212.95, 213.05, 213.2166667,
            213.3333333, 213.6675926, 213.9666667, 214.0898148, 214.4416667,
            214.5472222, 214.7231481, 214.8462963, 215.162963, 215.4444444,
            215.712037, 215.8222222, 216.137037, 216.2314815, 216.3888889,
            216.4990741, 216.7824074, 217.0342593, 217.3333333, 217.3787037,
            217.5083333, 217.5472222, 217.612037, 217.6574074, 217.7740741,
            217.8777778, 218.0009259, 218.1111111, 218.4814815, 218.5925926,
            218.7777778, 218.9074074, 219.2407407, 219.537037, 219.8888889,
            220.2037037, 220.3333333, 220.3666667, 220.4222222, 220.4611111,
            220.5611111, 220.65, 220.7555556, 220.85, 220.8888889,
            221.0, 221.0925926, 221.1574074, 221.3240741, 221.4722222,
            221.6481481, 221.8055556, 221.8703704, 222.0555556, 222.1111111,
            222.1564815, 222.2731481, 222.3768519, 222.5, 222.6101852,
            222.6555556, 222.7851852, 222.8240741, 222.8888889, 223.1888889,
            223.4555556, 223.7722222, 224.0555556, 224.1722222, 224.5055556,
            224.6055556, 224.7722222, 224.8888889, 225.1259259, 225.4074074,
            225.6592593, 225.762963, 226.0592593, 226.1481481, 226.2962963,
            226.4, 226.6666667, 226.9342593, 227.0444444, 227.3592593,
            227.4537037, 227.6111111, 227.7212963, 228.0046296, 228.2564815,
            228.5555556, 228.6009259, 228.7305556, 228.7694444, 228.8342593,
            228.8796296, 228.9962963, 229.1, 229.2231481, 229.3333333,
            229.7037037, 229.8148148, 230.0, 230.1296296, 230.462963,
            230.7592593, 231.1111111, 231.4259259, 231.5555556, 231.5888889,
            231.6444444, 231.6833333, 231.7833333, 231.8722222, 231.9777778,
            232.0722222, 232.1111111, 232.2222222, 232.3148148, 232.3796296,
            232.5462963, 232.6944444, 232.8703704, 233.0277778, 233.0925926,
            233.2777778, 233.3333333, 233.3787037, 233.4953704, 233.5990741,
            233.7222222, 233.8324074, 233.8777778, 234.0074074, 234.0462963,
            234.1111111, 234.4111111, 234.6777778, 234.9944444, 235.2777778,
            235.3944444, 235.7277778, 235.8277778, 235.9944444, 236.1111111,
            236.3481481, 236.6296296, 236.8814815, 236.9851852, 237.2814815,
            237.3703704, 237.5185185, 237.6222222, 237.8888889, 238.2231481,
            238.5222222, 238.6453704, 238.9972222, 239.1027778, 239.2787037,
            239.4018519, 239.7185185, 240.0, 240.0453704, 240.175,
            240.2138889, 240.2787037, 240.3240741, 240.4407407, 240.5444444,
            240.6675926, 240.7777778, 241.1481481, 241.2592593, 241.4444444,
            241.5740741, 241.9074074, 242.2037037, 242.5555556, 242.8703704,
            243.0, 243.0333333, 243.0888889, 243.1277778, 243.2277778,
            243.3166667, 243.4222222, 243.5166667, 243.5555556, 243.6666667,
            243.7592593, 243.8240741, 243.9907407, 244.1388889, 244.3148148,
            244.4722222, 244.537037, 244.7222222, 244.7777778, 244.8231481,
            244.9398148, 245.0435185, 245.1666667, 245.2768519, 245.3222222,
            245.4518519, 245.4907407, 245.5555556, 245.8555556, 246.1222222,
            246.4388889, 246.7222222, 246.8388889, 247.1722222, 247.2722222,
            247.4388889, 247.5555556, 247.7925926, 248.0740741, 248.3259259,
            248.4296296, 248.7259259, 248.8148148, 248.962963, 249.0666667,
            249.3333333, 249.6675926, 249.9666667, 250.0898148, 250.4416667,
            250.5472222, 250.7231481, 250.8462963, 251.162963, 251.4444444,
            251.712037, 251.8222222, 252.137037, 252.2314815, 252.3888889,
            252.4990741, 252.7824074, 253.0342593, 253.3333333, 253.7037037,
            253.8148148, 254.0, 254.1296296, 254.462963, 254.7592593,
            255.1111111, 255.4259259, 255.5555556, 255.5888889, 255.6444444,
            255.6833333, 255.7833333, 255.8722222, 255.9777778, 256.0722222,
            256.1111111, 256.2222222, 256.3148148, 256.3796296, 256.5462963,
            256.6944444, 256.8703704, 257.0277778, 257.0925926, 257.2777778,
            257.3333333, 257.3787037, 257.4953704, 257.5990741, 257.7222222,
            257.8324074, 257.8777778, 258.0074074, 258.0462963, 258.1111111,
            258.4111111, 258.6777778, 258.9944444, 259.2777778, 259.3944444,
            259.7277778, 259.8277778, 259.9944444, 260.1111111, 260.3481481,
            260.6296296, 260.8814815, 260.9851852, 261.2814815, 261.3703704,
            261.5185185, 261.6222222, 261.8888889, 262.2231481, 262.5222222,
            262.6453704, 262.9972222, 263.1027778, 263.2787037, 263.4018519,
            263.7185185, 264.0, 264.2675926, 264.3777778, 264.6925926,
            264.787037, 264.9444444, 265.0546296, 265.337963, 265.5898148,
            265.8888889, 265.9342593, 266.0638889, 266.1027778, 266.1675926,
            266.212963, 266.3296296, 266.4333333, 266.5564815, 266.6666667,
            266.7, 266.7555556, 266.7944444, 266.8944444, 266.9833333,
            267.0888889, 267.1833333, 267.2222222, 267.3333333, 267.4259259,
            267.4907407, 267.6574074, 267.8055556, 267.9814815, 268.1388889,
            268.2037037, 268.3888889, 268.4444444, 268.4898148, 268.6064815,
            268.7101852, 268.8333333, 268.9435185, 268.9888889, 269.1185185,
            269.1574074, 269.2222222, 269.5222222, 269.7888889, 270.1055556,
            270.3888889, 270.5055556, 270.8388889, 270.9388889, 271.1055556,
            271.2222222, 271.4592593, 271.7407407, 271.9925926, 272.0962963,
            272.3925926, 272.4814815, 272.6296296, 272.7333333, 273.0,
            273.3342593, 273.6333333, 273.7564815, 274.1083333, 274.2138889,
            274.3898148, 274.512963, 274.8296296, 275.1111111, 275.3787037,
            275.4888889, 275.8037037, 275.8981481, 276.0555556, 276.1657407,
            276.4490741, 276.7009259, 277.0, 277.0453704, 277.175,
            277.2138889, 277.2787037, 277.3240741, 277.4407407, 277.5444444,
            277.6675926, 277.7777778, 278.1481481, 278.2592593, 278.4444444,
            278.5740741, 278.9074074, 279.2037037, 279.5555556, 279.8703704,
            280.0, 280.0925926, 280.1574074, 280.3240741, 280.4722222,
            280.6481481, 280.8055556, 280.8703704, 281.0555556, 281.1111111,
            281.1564815, 281.2731481, 281.3768519, 281.5, 281.6101852,
            281.6555556, 281.7851852, 281.8240741, 281.8888889, 282.1888889,
            282.4555556, 282.7722222, 283.0555556, 283.1722222, 283.5055556,
            283.6055556, 283.7722222, 283.8888889, 284.1259259, 284.4074074,
            284.6592593, 284.762963, 285.0592593, 285.1481481, 285.2962963,
            285.4, 285.6666667, 286.0009259, 286.3, 286.4231481,
            286.775, 286.8805556, 287.0564815, 287.1796296, 287.4962963,
            287.7777778, 288.0453704, 288.1555556, 288.4703704, 288.5648148,
            288.7222222, 288.8324074, 289.1157407, 289.3675926, 289.6666667,
            289.712037, 289.8416667, 289.8805556, 289.9453704, 289.9907407,
            290.1074074, 290.2111111, 290.3342593, 290.4444444, 290.8148148,
            290.9259259, 291.1111111, 291.2407407, 291.5740741, 291.8703704,
            292.2222222, 292.537037, 292.6666667, 292.7, 292.7555556,
            292.7944444, 292.8944444, 292.9833333, 293.0888889, 293.1833333,
            293.2222222, 293.3333333, 293.3787037, 293.4953704, 293.5990741,
            293.7222222, 293.8324074, 293.8777778, 294.0074074, 294.0462963,
            294.1111111, 294.4111111, 294.6777778, 294.9944444, 295.2777778,
            295.3944444, 295.7277778, 295.8277778, 295.9944444, 296.1111111,
            296.3481481, 296.6296296, 296.8814815, 296.9851852, 297.2814815,
            297.3703704, 297.5185185, 297.6222222, 297.8888889, 298.2231481,
            298.5222222, 298.6453704, 298.9972222, 299.1027778, 299.2787037,
            299.4018519, 299.7185185, 300.0, 300.2675926, 300.3777778,
            300.6925926, 300.787037, 300.9444444, 301.0546296, 301.337963,
            301.5898148, 301.8888889, 301.9342593, 302.0638889, 302.1027778,
            302.1675926, 302.212963, 302.3296296, 302.4333333, 302.5564815,
            302.6666667, 303.037037, 303.1481481, 303.3333333, 303.462963,
            303.7962963, 304.0925926, 304.4444444, 304.7592593, 304.8888889,
            304.9222222, 304.9777778, 305.0166667, 305.1166667, 305.2055556,
            305.3111111, 305.4055556, 305.4444444, 305.5555556, 305.6481481,
            305.712963, 305.8796296, 306.0277778, 306.2037037, 306.3611111,
            306.4259259, 306.6111111, 306.6666667, 306.9666667, 307.2333333,
            307.55, 307.8333333, 307.95, 308.2833333, 308.3833333,
            308.55, 308.6666667, 308.9037037, 309.1851852, 309.437037,
            309.5407407, 309.837037, 309.9259259, 310.0740741, 310.1777778,
            310.4444444, 310.7787037, 311.0777778, 311.2009259, 311.5527778,
            311.6583333, 311.8342593, 311.9574074, 312.2740741, 312.5555556,
            312.8231481, 312.9333333, 313.2481481, 313.3425926, 313.5,
            313.6101852, 313.8935185, 314.1453704, 314.4444444, 314.4898148,
            314.6194444, 314.6583333, 314.7231481, 314.7685185, 314.8851852,
            314.9888889, 315.112037, 315.2222222, 315.5925926, 315.7037037,
            315.8888889, 316.0185185, 316.3518519, 316.6481481, 317.0,
            317.3148148, 317.4444444, 317.4777778, 317.5333333, 317.5722222,
            317.6722222, 317.7611111, 317.8666667, 317.9611111, 318.0,
            318.1111111, 318.2037037, 318.2685185, 318.4351852, 318.5833333,
            318.7592593, 318.9166667, 318.9814815, 319.1666667, 319.2222222,
            319.2675926, 319.3842593, 319.487963, 319.6111111, 319.7212963,
            319.7666667, 319.8962963, 319.9351852, 320.0, 320.237037,
            320.5185185, 320.7703704, 320.8740741, 321.1703704, 321.2592593,
            321.4074074, 321.5111111, 321.7777778, 322.112037, 322.4111111,
            322.5342593, 322.8861111, 322.9916667, 323.1675926, 323.2907407,
            323.6074074, 323.8888889, 324.1564815, 324.2666667, 324.5814815,
            324.6759259, 324.8333333, 324.9435185, 325.2268519, 325.4787037,
            325.7777778, 325.8231481, 325.9527778, 325.9916667, 326.0564815,
            326.1018519, 326.2185185, 326.3222222, 326.4453704, 326.5555556,
            326.9259259, 327.037037, 327.2222222, 327.3518519, 327.6851852,
            327.9814815, 328.3333333, 328.6481481, 328.7777778, 328.8111111,
            328.8666667, 328.9055556, 329.0055556, 329.0944444, 329.2,
            329.2944444, 329.3333333, 329.4444444, 329.537037, 329.6018519,
            329.7685185, 329.9166667, 330.0925926, 330.25, 330.3148148,
            330.5, 330.5555556, 330.6009259, 330.7175926, 330.8212963,
            330.9444444, 331.0546296, 331.1, 331.2296296, 331.2685185,
            331.3333333, 331.6333333, 331.9, 332.2166667, 332.5,
            332.6166667, 332.95, 333.05, 333.2166667, 333.3333333,
            333.6675926, 333.9666667, 334.0898148, 334.4416667, 334.5472222,
            334.7231481, 334.8462963, 335.162963, 335.4444444, 335.712037,
            335.8222222, 336.137037, 336.2314815, 336.3888889, 336.4990741,
            336.7824074, 337.0342593, 337.3333333, 337.3787037, 337.5083333,
            337.5472222, 337.612037, 337.6574074, 337.7740741, 337.8777778,
            338.0009259, 338.1111111, 338.4814815, 338.5925926, 338.7777778,
            338.9074074, 339.2407407, 339.537037, 339.8888889, 340.2037037,
            340.3333333, 340.3666667, 340.4222222, 340.4611111, 340.5611111,
            340.65, 340.7555556, 340.85, 340.8888889, 341.0,
            341.0925926, 341.1574074, 341.3240741, 341.4722222, 341.6481481,
            341.8055556, 341.8703704, 342.0555556, 342.1111111, 342.1564815,
            342.2731481, 342.3768519, 342.5, 342.6101852, 342.6555556,
            342.7851852, 342.8240741, 342.8888889, 343.1888889, 343.4555556,
            343.7722222, 344.0555556, 344.1722222, 344.5055556, 344.6055556,
            344.7722222, 344.8888889, 345.1259259, 345.4074074, 345.6592593,
            345.762963, 346.0592593, 346.1481481, 346.2962963, 346.4,
            346.6666667, 346.9342593, 347.0444444, 347.3592593, 347.4537037,
            347.6111111, 347.7212963, 348.0046296, 348.2564815, 348.5555556,
            348.6009259, 348.7305556, 348.7694444, 348.8342593, 348.8796296,
            348.9962963, 349.1, 349.2231481, 349.3333333, 349.7037037,
            349.8148148, 350.0, 350.1296296, 350.462963, 350.7592593,
            351.1111111, 351.4259259, 351.5555556, 351.5888889, 351.6444444,
            351.6833333, 351.7833333, 351.8722222, 351.9777778, 352.0722222,
            352.1111111, 352.2222222, 352.3148148, 352.3796296, 352.5462963,
            352.6944444, 352.8703704, 353.0277778, 353.0925926, 353.2777778,
            353.3333333, 353.3787037, 353.4953704, 353.5990741, 353.7222222,
            353.8324074, 353.8777778, 354.0074074, 354.0462963, 354.1111111,
            354.4111111, 354.6777778, 354.9944444, 355.2777778, 355.3944444,
            355.7277778, 355.8277778, 355.9944444, 356.1111111, 356.3481481,
            356.6296296, 356.8814815, 356.9851852, 357.2814815, 357.3703704,
            357.5185185, 357.6222222, 357.8888889, 358.2231481, 358.5222222,
            358.6453704, 358.9972222, 359.1027778, 359.2787037, 359.4018519,
            359.7185185, 360.0
        };

        // Index of the first boundary beyond the current ascendant, or 2187 if none is.
        double ascendant = ((ChartResult) chartViewer.result).ascendant;
        // Kept at 2187 only when the ascendant is not below any boundary, that is 360.0 or more,
        // or NaN, since every comparison with NaN is false. The wrap-around below then turns the
        // first incremented value, 2188, into boundaries[1].
        int lastIndex = 2187;
        // A linear scan from the start of the list, at most 2187 comparisons, that stops at the
        // first larger value.
        for (int i = 0; i < 2187; i++) {
            // The comparison is strict, so an ascendant exactly on a boundary passes over it.
            // Ascendant 3.0 equals boundaries[17], so the first larger value is boundaries[18] =
            // 3.033333333 and lastIndex becomes 18.
            if (ascendant < boundaries[i]) {
                lastIndex = i;
                break;
            }
        }

        // The loop ends once prevJd is more than one day after the start. It also ends once prevJd
        // is at least one hour after the start. For example, a start fraction of 0.25 (6.0 h) and
        // a transit fraction of 0.30 (7.2 h) on the same day differ by 1.2 h, so the loop stops
        // after adding that transit.
        double nextJd = startJd;
        // Starting at 0.0 makes prevJd - julianDay equal to minus the start day, far below both
        // limits for any positive julianDay, so the first pass runs. From then on prevJd holds the
        // latest appended time.
        double prevJd = 0.0;

        // Compute the time of each following boundary, wrapping around the table.
        while (prevJd - params.julianDate.julianDay <= 1.0 &&
               (prevJd - params.julianDate.julianDay) * 24.0 < 1.0) {
            // Incremented before use, so the first target is the boundary after lastIndex. With
            // lastIndex 18 from an ascendant of 3.0, the first pass searches for boundaries[19] =
            // 3.088888889 rather than boundaries[18].
            lastIndex++;
            // cycle and normalized reduce lastIndex modulo 2187 in floating point. 2187 gives
            // cycle 1.0 and normalized 0.0, so the search wraps to boundaries[0] = 0.04537037; 100
            // gives 100.0 unchanged.
            double cycle = lastIndex / 2187.0;
            double normalized = (cycle - (int) cycle) * 2187.0;
            // (int) truncates toward zero, so a negative lastIndex leaves a negative fraction.
            // lastIndex -1 gives normalized -1.0, which becomes 2186.0, the last entry.
            if (normalized < 0.0) {
                normalized += 2187.0;
            }
            // Math.round recovers the whole number that the floating multiplication can miss
            // slightly: 99.99999999 becomes 100, where (int) alone would give 99 and pick the
            // previous boundary.
            double target = boundaries[(int) Math.round(normalized)];
            // Adding 1/1800 of a degree, 2 arcseconds, asks for a position just past the boundary
            // rather than on it, so 3.088888889 becomes 3.089444445. The search starts from
            // nextJd, which is in the shifted form. Subtracting the timezone from its result gives
            // back the unshifted Julian days that transitTimes holds.
            double transitJd = calculator.findSunLongitudeTime(
                    target + 1.0 / 1800.0, calculator.getIntSetting("paddati"), false,
                    nextJd, params.longitude, params.latitude) - params.timezone / 24.0;
            // Appended even on the pass that ends the loop, so the last entry is the first time
            // that meets an exit condition.
            transitTimes.add(transitJd);
            // Converted back to the shifted form, so each search begins at the previous result
            // instead of at the original start and finds later times in turn.
            nextJd = transitJd + params.timezone / 24.0;
            // The loop condition measures prevJd against the unshifted start day, the same form
            // transitJd is stored in.
            prevJd = transitJd;
        }

        // Collects every array that buildTable reads. Its per-row arrays are sized
        // transitTimes.size() + 1, the row count including the two header rows.
        ChartColors colors = new ChartColors(getContext());
        // Inflated from the fragment's own getLayoutInflater() rather than the inflater parameter,
        // again with a null parent. buildTable receives it together with colors.
        View tableRoot = getLayoutInflater().inflate(2131492928, null);

        // With n times in the list there are n + 1 rows. Rows 0 and 1 are headers, and rows 2 to n
        // show list entries 0 to n - 2. For n = 4, rows = 5, and rows 2, 3 and 4 show entries 0, 1
        // and 2. n is at least 2 after the loop, so rows 0 and 1 always exist.
        int rows = transitTimes.size() + 1;
        colors.labelsPrimary = new String[rows][1];
        // Both header cells of the time column are blank strings.
        colors.labelsPrimary[0][0] = "";
        colors.labelsPrimary[1][0] = "";
        // formatDateTime receives the unshifted Julian day exactly as stored, with no timezone
        // added here.
        for (int row = 2; row < colors.labelsPrimary.length; row++) {
            colors.labelsPrimary[row][0] = ChartCalculator.formatDateTime(transitTimes.get(row - 2));
        }

        // A one-element array holding a dimension resource. getDimension returns pixels as a float
        // and the int cast drops the fraction, so 14.7 becomes 14.
        colors.boundaryColors = new int[]{(int) getResources().getDimension(2131165360)};
        // 29 columns: six groups of four value columns, one for the ascendant and five for
        // planetLongitudes entries, with single spacer columns at indices 4, 9, 14, 19 and 24
        // between them.
        colors.labelsSecondary = new String[transitTimes.size() + 1][29];
        // One string resource used as the header over columns 0 to 3, the ascendant group. Every
        // other group takes its header from the string array instead.
        String allEmpty = getResources().getString(2131886438);
        colors.labelsSecondary[0][0] = allEmpty;
        colors.labelsSecondary[0][1] = allEmpty;
        colors.labelsSecondary[0][2] = allEmpty;
        colors.labelsSecondary[0][3] = allEmpty;
        // Spacer columns hold a single space in every row, header and data alike, so the column
        // count stays the same in every row.
        colors.labelsSecondary[0][4] = " ";
        // Each group header repeats one string-array label across its four columns. The array
        // index chosen for each group equals the planetLongitudes index that group reads later: 1
        // here, then 0, 2, 5 and 3.
        colors.labelsSecondary[0][5] = getResources().getStringArray(2130903151)[1];
        colors.labelsSecondary[0][6] = getResources().getStringArray(2130903151)[1];
        colors.labelsSecondary[0][7] = getResources().getStringArray(2130903151)[1];
        colors.labelsSecondary[0][8] = getResources().getStringArray(2130903151)[1];
        colors.labelsSecondary[0][9] = " ";
        colors.labelsSecondary[0][10] = getResources().getStringArray(2130903151)[0];
        colors.labelsSecondary[0][11] = getResources().getStringArray(2130903151)[0];
        colors.labelsSecondary[0][12] = getResources().getStringArray(2130903151)[0];
        colors.labelsSecondary[0][13] = getResources().getStringArray(2130903151)[0];
        colors.labelsSecondary[0][14] = " ";
        colors.labelsSecondary[0][15] = getResources().getStringArray(2130903151)[2];
        colors.labelsSecondary[0][16] = getResources().getStringArray(2130903151)[2];
        colors.labelsSecondary[0][17] = getResources().getStringArray(2130903151)[2];
        colors.labelsSecondary[0][18] = getResources().getStringArray(2130903151)[2];
        colors.labelsSecondary[0][19] = " ";
        colors.labelsSecondary[0][20] = getResources().getStringArray(2130903151)[5];
        colors.labelsSecondary[0][21] = getResources().getStringArray(2130903151)[5];
        colors.labelsSecondary[0][22] = getResources().getStringArray(2130903151)[5];
        colors.labelsSecondary[0][23] = getResources().getStringArray(2130903151)[5];
        colors.labelsSecondary[0][24] = " ";
        colors.labelsSecondary[0][25] = getResources().getStringArray(2130903151)[3];
        colors.labelsSecondary[0][26] = getResources().getStringArray(2130903151)[3];
        colors.labelsSecondary[0][27] = getResources().getStringArray(2130903151)[3];
        colors.labelsSecondary[0][28] = getResources().getStringArray(2130903151)[3];
        // Row 1 gives every group the same four sub-headings, one per kind of value computed in
        // the row loop: band label, getLordIndex label, then the two lookupTransitValue codes.
        colors.labelsSecondary[1][0] = "SnL";
        colors.labelsSecondary[1][1] = "StL";
        colors.labelsSecondary[1][2] = "SbL";
        colors.labelsSecondary[1][3] = "SSL";
        colors.labelsSecondary[1][4] = " ";
        colors.labelsSecondary[1][5] = "SnL";
        colors.labelsSecondary[1][6] = "StL";
        colors.labelsSecondary[1][7] = "SbL";
        colors.labelsSecondary[1][8] = "SSL";
        colors.labelsSecondary[1][9] = " ";
        colors.labelsSecondary[1][10] = "SnL";
        colors.labelsSecondary[1][11] = "StL";
        colors.labelsSecondary[1][12] = "SbL";
        colors.labelsSecondary[1][13] = "SSL";
        colors.labelsSecondary[1][14] = " ";
        colors.labelsSecondary[1][15] = "SnL";
        colors.labelsSecondary[1][16] = "StL";
        colors.labelsSecondary[1][17] = "SbL";
        colors.labelsSecondary[1][18] = "SSL";
        colors.labelsSecondary[1][19] = " ";
        colors.labelsSecondary[1][20] = "SnL";
        colors.labelsSecondary[1][21] = "StL";
        colors.labelsSecondary[1][22] = "SbL";
        colors.labelsSecondary[1][23] = "SSL";
        colors.labelsSecondary[1][24] = " ";
        colors.labelsSecondary[1][25] = "SnL";
        colors.labelsSecondary[1][26] = "StL";
        colors.labelsSecondary[1][27] = "SbL";
        colors.labelsSecondary[1][28] = "SSL";
        // New boolean and int arrays start all false and 0 in Java. Only the two header rows get
        // other values here; data rows are set false again in the row loop and keep stroke and
        // outline colour 0.
        colors.enabledFlags = new boolean[transitTimes.size() + 1];
        colors.visibleFlags = new boolean[transitTimes.size() + 1];
        colors.strokeColors = new int[transitTimes.size() + 1];
        colors.enabledFlags[0] = true;
        colors.enabledFlags[1] = true;
        // Header row 0 takes the settings accent colour and row 1 takes a colour resource, for
        // both stroke and outline, so the two header rows are coloured alike.
        colors.strokeColors[0] = settings.accentColor;
        colors.strokeColors[1] = getResources().getColor(2131099784);
        colors.visibleFlags = new boolean[transitTimes.size() + 1];
        colors.visibleFlags[0] = true;
        colors.visibleFlags[1] = true;
        colors.outlineColors = new int[transitTimes.size() + 1];
        colors.outlineColors[0] = settings.accentColor;
        colors.outlineColors[1] = getResources().getColor(2131099784);

        // labelsSecondary has the same length as labelsPrimary, so row r again shows transitTimes
        // entry r - 2, and the time and planet columns stay aligned.
        for (int row = 2; row < colors.labelsSecondary.length; row++) {
            // setJulianDay is given the unshifted time. The day, month, year and hour read back
            // are then used the same way the argument fields were used for the start chart.
            JulianDate jd = new JulianDate();
            jd.setJulianDay(transitTimes.get(row - 2));

            // The hour is split by truncation: 13.7525 gives h = 13, m = (int)45.15 = 45 and s =
            // (int)(0.15 * 60) = 9. Each step truncates, so an intermediate such as 8.9999 becomes
            // 8.
            int h = (int) jd.hour;
            int m = (int) ((jd.hour - h) * 60.0);
            int s = (int) (((jd.hour - h) * 60.0 - m) * 60.0);

            // A new dated calculator for every row, built with the start's place, timezone and
            // dst, so each row is the chart for that time at the same location.
            ChartCalculator rowViewer = new ChartCalculator(getContext(), jd.day, jd.month, jd.year, h, m, s,
                    params.longitude, params.latitude, params.timezone, params.dst);
            // Must run before result is read. Each row does a full planet computation, so the work
            // grows with the number of times found.
            rowViewer.computePlanets();
            // The row's ascendant feeds columns 0 to 3, the group whose header is the single
            // string resource rather than an array label.
            double ascLon = ((ChartResult) rowViewer.result).ascendant;

            colors.enabledFlags[row] = false;
            colors.visibleFlags[row] = false;
            // The 30° band, (int)(ascLon / 30.0), is mapped through settings.pairIndices to a
            // string-array index: ascLon 45.0 reads pairIndices[1], and ascLon 250.0 reads
            // pairIndices[8].
            colors.labelsSecondary[row][0] = getResources().getStringArray(2130903151)[settings.pairIndices[(int) (ascLon / 30.0)]];
            // The index returned by getLordIndex, called with second argument 0, picks an entry in
            // the same string array, so every value it returns must fall within that array's
            // bounds.
            colors.labelsSecondary[row][1] = getResources().getStringArray(2130903151)[calculator.getLordIndex(ascLon, 0)];
            // dataIndex 0 and then 1 read subLord and subSubLord for the same longitude, and both
            // codes index the string array. This four-column pattern repeats for every group
            // below.
            colors.labelsSecondary[row][2] = getResources().getStringArray(2130903151)[lookupTransitValue(ascLon, 0)];
            colors.labelsSecondary[row][3] = getResources().getStringArray(2130903151)[lookupTransitValue(ascLon, 1)];

            // planetLongitudes[1] fills columns 5 to 8, matching the header label taken from
            // string-array index 1. Its four values are derived exactly as for the ascendant.
            double sunLon = ((ChartResult) rowViewer.result).planetLongitudes[1];
            colors.labelsSecondary[row][4] = " ";
            colors.labelsSecondary[row][5] = getResources().getStringArray(2130903151)[settings.pairIndices[(int) (sunLon / 30.0)]];
            colors.labelsSecondary[row][6] = getResources().getStringArray(2130903151)[calculator.getLordIndex(sunLon, 0)];
            colors.labelsSecondary[row][7] = getResources().getStringArray(2130903151)[lookupTransitValue(sunLon, 0)];
            colors.labelsSecondary[row][8] = getResources().getStringArray(2130903151)[lookupTransitValue(sunLon, 1)];

            // planetLongitudes[0] fills columns 10 to 13, after the spacer at 9, under the header
            // from array index 0.
            double moonLon = ((ChartResult) rowViewer.result).planetLongitudes[0];
            colors.labelsSecondary[row][9] = " ";
            colors.labelsSecondary[row][10] = getResources().getStringArray(2130903151)[settings.pairIndices[(int) (moonLon / 30.0)]];
            colors.labelsSecondary[row][11] = getResources().getStringArray(2130903151)[calculator.getLordIndex(moonLon, 0)];
            colors.labelsSecondary[row][12] = getResources().getStringArray(2130903151)[lookupTransitValue(moonLon, 0)];
            colors.labelsSecondary[row][13] = getResources().getStringArray(2130903151)[lookupTransitValue(moonLon, 1)];

            // planetLongitudes[2] fills columns 15 to 18, under the header from array index 2.
            double satLon = ((ChartResult) rowViewer.result).planetLongitudes[2];
            colors.labelsSecondary[row][14] = " ";
            colors.labelsSecondary[row][15] = getResources().getStringArray(2130903151)[settings.pairIndices[(int) (satLon / 30.0)]];
            colors.labelsSecondary[row][16] = getResources().getStringArray(2130903151)[calculator.getLordIndex(satLon, 0)];
            colors.labelsSecondary[row][17] = getResources().getStringArray(2130903151)[lookupTransitValue(satLon, 0)];
            colors.labelsSecondary[row][18] = getResources().getStringArray(2130903151)[lookupTransitValue(satLon, 1)];

            // planetLongitudes[5] fills columns 20 to 23. The indices read are 1, 0, 2, 5 and 3,
            // so planetLongitudes[4] is never shown in this table.
            double marsLon = ((ChartResult) rowViewer.result).planetLongitudes[5];
            colors.labelsSecondary[row][19] = " ";
            colors.labelsSecondary[row][20] = getResources().getStringArray(2130903151)[settings.pairIndices[(int) (marsLon / 30.0)]];
            colors.labelsSecondary[row][21] = getResources().getStringArray(2130903151)[calculator.getLordIndex(marsLon, 0)];
            colors.labelsSecondary[row][22] = getResources().getStringArray(2130903151)[lookupTransitValue(marsLon, 0)];
            colors.labelsSecondary[row][23] = getResources().getStringArray(2130903151)[lookupTransitValue(marsLon, 1)];

            // planetLongitudes[3] fills columns 25 to 28, the last group; no spacer column follows
            // it.
            double jupLon = ((ChartResult) rowViewer.result).planetLongitudes[3];
            colors.labelsSecondary[row][24] = " ";
            colors.labelsSecondary[row][25] = getResources().getStringArray(2130903151)[settings.pairIndices[(int) (jupLon / 30.0)]];
            colors.labelsSecondary[row][26] = getResources().getStringArray(2130903151)[calculator.getLordIndex(jupLon, 0)];
            colors.labelsSecondary[row][27] = getResources().getStringArray(2130903151)[lookupTransitValue(jupLon, 0)];
            colors.labelsSecondary[row][28] = getResources().getStringArray(2130903151)[lookupTransitValue(jupLon, 1)];
        }

        // Thirty dimension values, one per position. The second resource sits at positions 4, 9,
        // 14, 19 and 24, the spacer column indices. The first resource fills positions 0–3, 5–8,
        // 10–13, 15–18, 20–23 and 25–29. Each value is truncated to int like the others.
        int[] textColorSizes = {
            (int) getResources().getDimension(2131165360), (int) getResources().getDimension(2131165360),
            (int) getResources().getDimension(2131165360), (int) getResources().getDimension(2131165360),
            (int) getResources().getDimension(2131165356),
            (int) getResources().getDimension(2131165360), (int) getResources().getDimension(2131165360),
            (int) getResources().getDimension(2131165360), (int) getResources().getDimension(2131165360),
            (int) getResources().getDimension(2131165356),
            (int) getResources().getDimension(2131165360), (int) getResources().getDimension(2131165360),
            (int) getResources().getDimension(2131165360), (int) getResources().getDimension(2131165360),
            (int) getResources().getDimension(2131165356),
            (int) getResources().getDimension(2131165360), (int) getResources().getDimension(2131165360),
            (int) getResources().getDimension(2131165360), (int) getResources().getDimension(2131165360),
            (int) getResources().getDimension(2131165356),
            (int) getResources().getDimension(2131165360), (int) getResources().getDimension(2131165360),
            (int) getResources().getDimension(2131165360), (int) getResources().getDimension(2131165360),
            (int) getResources().getDimension(2131165356),
            (int) getResources().getDimension(2131165360), (int) getResources().getDimension(2131165360),
            (int) getResources().getDimension(2131165360), (int) getResources().getDimension(2131165360),
            (int) getResources().getDimension(2131165360)
        };
        // buildTable receives these per-position sizes through the textColors field.
        colors.textColors = textColorSizes;
        // fillColors and accentColors each hold the same single dimension value, truncated to int.
        colors.fillColors = new int[]{(int) getResources().getDimension(2131165353)};
        colors.accentColors = new int[]{(int) getResources().getDimension(2131165353)};
        // Both selection fields are set to fixed integer constants, which buildTable reads from
        // colors.
        colors.selectedSubIndex = 2131297660;
        colors.selectedIndex = 2131296884;

        // buildTable combines tableRoot with the filled colors and returns a view, which is
        // inserted at index 0 of the layout cleared earlier.
        linearLayout.addView(calculator.buildTable(tableRoot, colors), 0);
        // The returned root is the first inflated layout, not tableRoot; the table reaches the
        // screen only as a child of linearLayout.
        return rootView;
    }
}
