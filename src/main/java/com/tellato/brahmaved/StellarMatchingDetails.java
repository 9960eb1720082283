/*
 * Shows a comparison of two people's birth charts. onCreate reads both people's birth data from
 * the launching intent, computes one chart per person and fills text views with sign counts,
 * sign-group matches, dasha lords, cusp and planet labels and favourable and unfavourable planet
 * lists. Labels come from formatPlanetEntry, which picks a lord index through lookupInterval's
 * degree tables, and from buildPlanetList, which scans nine formatPlanetEntry results for fixed
 * substrings. formatPlanetEntry reads the settings field, so these helpers need onCreate to have
 * set it first. Both people's data are also copied into a renderer kept in resultPopup, and
 * launchTabs hands one person's data to the Tabs screen.
 */
package com.tellato.brahmaved;

import app.astro.ChartCalculator;

import app.astro.dasha.DashaCalculator;

import app.chart.ArrayLookup;
import app.chart.BirthDetails;
import app.chart.BoardLayout;
import app.chart.CheckChangeListener;
import app.chart.ChartInfo;
import app.chart.DashaPeriod;
import app.chart.ChartRenderer;
import app.chart.ChartResult;
import app.chart.DegreePosition;
import app.chart.DetailsClickListener;
import app.chart.PanchangaCalendar;
import app.chart.BirthData2;
import app.chart.PlanetPositionCalculator;
import app.chart.SwitchListener;

import app.astro.time.JulianDate;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * An activity, so its work starts when the framework calls onCreate. Every instance field below is
 * filled there, and the menu handlers and helper methods rely on those values already being set.
 */
public class StellarMatchingDetails extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Built with only the activity as its argument and used as a helper. It answers isEnabled and
     * getFloatSetting queries, supplies sign lords inside formatPlanetEntry and exports the root
     * layout from the options menu.
     */
    public ChartCalculator settings;
    /**
     * Which suffix fills which holder depends on the gender1 extra. firstPerson takes the suffix 1
     * data when gender1 is exactly "male" and the suffix 2 data otherwise. secondPerson takes the
     * other set.
     */
    public BirthData2 secondPerson;
    public BirthData2 firstPerson;
    /**
     * chart1 is computed from secondPerson and chart2 from firstPerson. The numbers are crossed
     * with the person fields, so keep each pairing when editing onCreate.
     */
    public ChartCalculator chart1;
    public ChartCalculator chart2;
    /**
     * Its order array maps a value reduced by wrapIndex(index, 9) to a position in the string
     * array whose entry appears in brackets after each name in the val views.
     */
    public BoardLayout tables;
    /**
     * Set at the end of onCreate to a ChartRenderer whose root view is inflated without a parent.
     * Its chartInfoA and chartInfoB hold copies of secondPerson's and firstPerson's birth fields.
     */
    public ChartRenderer resultPopup;

    /**
     * Copies every birth field of person into a Bundle under unsuffixed keys and starts Tabs from
     * the given activity with it. These are the same names readPersonExtras reads with a suffix
     * appended. The method is static, so it uses only its two arguments and touches none of this
     * screen's fields.
     */
    public static void launchTabs(StellarMatchingDetails details, BirthData2 person) {
        Bundle args = new Bundle();
        args.putString("name", person.name);
        args.putInt("day", person.day);
        args.putInt("month", person.month);
        args.putInt("year", person.year);
        args.putInt("hour", person.hour);
        args.putInt("minute", person.minute);
        args.putInt("second", person.second);
        args.putString("placeofbirth", person.placeOfBirth);
        args.putDouble("longitude", person.longitude);
        args.putDouble("latitude", person.latitude);
        args.putDouble("timezone", person.timezone);
        args.putDouble("dst", person.dst);
        args.putString("gender", person.gender);
        // prashna is fixed at -1 on every launch from here. The other values come straight from
        // person, and a null string field is stored as null.
        args.putInt("prashna", -1);
        args.putString("filename", person.fileName);
        // StaticDeclaration.expandedPositions is shared static state. It is reset to four -1 values
        // before the new screen starts, so nothing chosen earlier carries over.
        StaticDeclaration.expandedPositions = new int[]{-1, -1, -1, -1};
        // The extras are attached before startActivity, so the new screen receives them with its
        // launch intent.
        Intent i = new Intent(details, Tabs.class);
        i.putExtras(args);
        details.startActivity(i);
    }

    /**
     * Fills person from the intent, appending postfix to each key, so one method can read both
     * people with "1" and "2". Missing ints read as 0, missing doubles as 0.0 and missing strings
     * as null. An absent date therefore becomes day 0, month 0, year 0 with no error raised here.
     */
    public static void readPersonExtras(String postfix, BirthData2 person, Intent intent) {
        person.name = intent.getStringExtra("name" + postfix);
        person.gender = intent.getStringExtra("gender" + postfix);
        person.placeOfBirth = intent.getStringExtra("placeofbirth" + postfix);
        person.day = intent.getIntExtra("day" + postfix, 0);
        person.month = intent.getIntExtra("month" + postfix, 0);
        person.year = intent.getIntExtra("year" + postfix, 0);
        person.hour = intent.getIntExtra("hour" + postfix, 0);
        person.minute = intent.getIntExtra("minute" + postfix, 0);
        person.second = intent.getIntExtra("second" + postfix, 0);
        person.longitude = intent.getDoubleExtra("longitude" + postfix, 0.0d);
        person.latitude = intent.getDoubleExtra("latitude" + postfix, 0.0d);
        person.timezone = intent.getDoubleExtra("timezone" + postfix, 0.0d);
        person.dst = intent.getDoubleExtra("dst" + postfix, 0.0d);
        // filename is read without postfix, so both people receive the value of the same single
        // extra.
        person.fileName = intent.getStringExtra("filename");
    }

    /**
     * Returns a label from chartCalc.buildLabel built from labels, a planet index and two lord
     * values. With searchInArray true, key is a planet index into planetLongitudes. With it false,
     * key is a cusp index into getHouseCusps, and the planet index becomes the sub-lord field
     * lookupInterval finds for that cusp's degree. key, and any planet derived from it, must be
     * valid array indexes.
     */
    public final String formatPlanetEntry(ChartCalculator chartCalc, boolean searchInArray, int key, ChartCalculator chartViewer, String[] labels, int which, int which2) {
        if (searchInArray) {
            // sgn comes from the settings helper, not from chartCalc or chartViewer, so settings
            // must already be set by onCreate.
            int sgn = this.settings.getSignLord(((ChartResult) chartViewer.result).planetLongitudes[key]);
            ChartResult result = (ChartResult) chartViewer.result;
            // hse is the sub-lord field (which 0) that lookupInterval finds for the planet's own
            // longitude.
            int hse = lookupInterval(result.planetLongitudes[key], 0);
            // The caller's which and which2 are kept only for planet 1 while MOON_PRG_CUS is
            // enabled. In every other case they are replaced by the sign lord and the table's
            // sign field.
            if (key != 1 || !this.settings.isEnabled("MOON_PRG_CUS")) {
                which = sgn;
                which2 = hse;
            }
            // When the two lord values agree, buildLabel gets which2 and, as its last argument,
            // the sub-sub-lord field (which 1) for the same longitude instead of a repeated pair.
            // Example: values 3 and 3 give buildLabel(labels, key, 3, s), with s from
            // lookupInterval(lon, 1), while 3 and 7 give buildLabel(labels, key, 3, 7).
            if (which == which2) {
                return chartCalc.buildLabel(labels, key, which2, lookupInterval(result.planetLongitudes[key], 1));
            }
            return chartCalc.buildLabel(labels, key, which, which2);
        }
        // Cusp path: the cusp degree goes through lookupInterval, and the resulting sub-lord field
        // is used as a planet index. For example, if cusp 6 yields 2, the rest of this branch
        // works on planetLongitudes[2] the same way the branch above works with key 2.
        int planet = lookupInterval(chartViewer.getHouseCusps()[key], 0);
        ChartResult result = (ChartResult) chartViewer.result;
        // From here on everything reads the derived planet's longitude; the cusp degree is used
        // only to choose that planet.
        int sgn = this.settings.getSignLord(result.planetLongitudes[planet]);
        int hse = lookupInterval(result.planetLongitudes[planet], 0);
        // Same override rule as in the branch above, but tested against the derived planet rather
        // than the cusp index, so a cusp that leads to planet 1 keeps the caller's values while
        // MOON_PRG_CUS is on.
        if (planet != 1 || !this.settings.isEnabled("MOON_PRG_CUS")) {
            which = sgn;
            which2 = hse;
        }
        if (which == which2) {
            return chartCalc.buildLabel(labels, planet, which2, lookupInterval(result.planetLongitudes[planet], 1));
        }
        // The label names the derived planet, not the cusp index that was passed in.
        return chartCalc.buildLabel(labels, planet, which, which2);
    }

    /**
     * Collects the names of planets 0 to 8 whose labels contain a given substring: "5", "7" or
     * "11" when colorInArray is true, and "6", "8" or "12" when it is false. Every label is built
     * with searchInArray true, with sign and house passed as which and which2, so the MOON_PRG_CUS
     * rule applies to planet 1. Matching is plain substring matching, so a label containing "15"
     * counts for "5".
     */
    public final String buildPlanetList(ChartCalculator chartCalc, boolean colorInArray, String[] labels, ChartCalculator chartViewer, int sign, int house) {
        String[] color = {"5", "7", "11"};
        String[] conjunction = {"6", "8", "12"};
        String[] planetArray = new String[9];
        // planetArray[k] is built for planet index k, and the name picked below uses the same k.
        // The name array must therefore list planets in planetLongitudes order.
        for (int i = 0; i < 9; i++) {
            planetArray[i] = formatPlanetEntry(chartCalc, true, i, chartViewer, labels, sign, house);
        }
        String planet_in_chart = "";
        if (colorInArray) {
            // The outer loop walks the substrings in their listed order, so names are grouped by
            // the first substring they match, not by planet index. Example: if label 4 contains
            // "7" and label 1 contains "11", the result lists name 4 before name 1.
            for (String con : color) {
                for (int k = 0; k < 9; k++) {
                    // The name array is fetched from resources on every inner pass and needs at
                    // least nine entries.
                    String p = getResources().getStringArray(2130903153)[k];
                    // The contains test on the growing result stops a planet from being added
                    // twice when its label matches more than one substring.
                    if (planetArray[k].contains(con) && !planet_in_chart.contains(p)) {
                        planet_in_chart = planet_in_chart + p + " ";
                    }
                }
            }
        } else {
            // Same scan as above, using the second substring set.
            for (String con2 : conjunction) {
                for (int k2 = 0; k2 < 9; k2++) {
                    String p2 = getResources().getStringArray(2130903153)[k2];
                    if (planetArray[k2].contains(con2) && !planet_in_chart.contains(p2)) {
                        planet_in_chart = planet_in_chart + p2 + " ";
                    }
                }
            }
        }
        planet_in_chart.replace(" ", ",");
        // The result is the matched names, each followed by one space, or an empty string when
        // nothing matches. onCreate trims it and turns the spaces into commas, so "A B " becomes
        // "A,B".
        return planet_in_chart;
    }

    /**
     * Searches the first nine entries of the planet name array, in index order, for an exact
     * case-sensitive match. Returns the first matching index, or -1 when none of the nine equals
     * name. name must not be null, since equals is called on it.
     */
    public final int indexOfPlanet(String name) {
        for (int i = 0; i < 9; i++) {
            if (name.equals(getResources().getStringArray(2130903153)[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Computes pd's birth moment, asks PanchangaCalendar for that day's sunrise at pd's place, and
     * computes a ChartCalculator for the sunrise time on the same date and place.
     */
    public final void computeChart(BirthData2 pd) {
        // Decimal hours from the birth clock time, e.g. 14:30:36 gives 14 + 0.5 + 0.01 = 14.51.
        double time = pd.hour + (pd.minute / 60.0d) + (pd.second / 3600.0d);
        JulianDate jd = new JulianDate(pd.year, pd.month, pd.day, time);
        // The calendar gets the birth moment together with pd's longitude, latitude, timezone and
        // dst. Its getSunrise value feeds the time split below.
        PanchangaCalendar cal = new PanchangaCalendar(this, jd, pd.longitude, pd.latitude, pd.timezone, pd.dst);
        cal.getTithiIndex();
        cal.getNakshatraIndex();
        // The sunrise value is split into whole hours, minutes and seconds by truncation. Example:
        // 6.7525 gives 6, then 0.7525 × 60 = 45.15 gives 45, then 0.15 × 60 gives 9.
        // Floating-point rounding during truncation can lose a second.
        double dLon = cal.getSunrise();
        int dg = (int) dLon;
        double min = 60.0d * (dLon - dg);
        int mn = (int) min;
        double sec = 60.0d * (min - mn);
        int sc = (int) sec;
        // Same argument layout as chart1 and chart2 in onCreate, but with the sunrise time in
        // place of the birth time and with houseSystem left unset.
        ChartCalculator cv = new ChartCalculator(this, pd.day, pd.month, pd.year, dg, mn, sc, pd.longitude, pd.latitude, pd.timezone, pd.dst);
        cv.computePlanets();
        double[] planetData = ((ChartResult) cv.result).planetLongitudes;
        double sunLon = planetData[0];
    }

    /**
     * Maps a longitude in degrees to one of two fields of a DegreePosition entry. The sign number,
     * longitude / 30, picks one of four tables. ret is the longitude reduced by normalizeDegrees
     * with 30, ArrayLookup.findIndex locates ret's entry in the chosen table, and which selects
     * the field. All four tables are rebuilt on every call.
     */
    public final int lookupInterval(double longitude, int which) {
        // Each entry ends at the given degree within the sign; the sign decides which table applies.
        DegreePosition[] degreePositionArr = {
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
                new DegreePosition(7, 7, 5.855555556), new DegreePosition(7, 4, 6.122222222), new DegreePosition(7, 6, 6.438888889),
                new DegreePosition(7, 3, 6.722222222), new DegreePosition(7, 8, 6.838888889), new DegreePosition(7, 5, 7.172222222),
                new DegreePosition(7, 0, 7.272222222), new DegreePosition(7, 1, 7.438888889), new DegreePosition(7, 2, 7.555555556),
                new DegreePosition(4, 4, 7.792592593), new DegreePosition(4, 6, 8.074074074), new DegreePosition(4, 3, 8.325925926),
                new DegreePosition(4, 8, 8.42962963), new DegreePosition(4, 5, 8.725925926), new DegreePosition(4, 0, 8.814814815),
                new DegreePosition(4, 1, 8.962962963), new DegreePosition(4, 2, 9.066666667), new DegreePosition(4, 7, 9.333333333),
                new DegreePosition(6, 6, 9.667592593), new DegreePosition(6, 3, 9.966666667), new DegreePosition(6, 8, 10.08981481),
                new DegreePosition(6, 5, 10.44166667), new DegreePosition(6, 0, 10.54722222), new DegreePosition(6, 1, 10.72314815),
                new DegreePosition(6, 2, 10.8462963), new DegreePosition(6, 7, 11.16296296), new DegreePosition(6, 4, 11.44444444),
                new DegreePosition(3, 3, 11.71203704), new DegreePosition(3, 8, 11.82222222), new DegreePosition(3, 5, 12.13703704),
                new DegreePosition(3, 0, 12.23148148), new DegreePosition(3, 1, 12.38888889), new DegreePosition(3, 2, 12.49907407),
                new DegreePosition(3, 7, 12.78240741), new DegreePosition(3, 4, 13.03425926), new DegreePosition(3, 6, 13.33333333),
                new DegreePosition(5, 5, 13.7037037), new DegreePosition(5, 0, 13.81481481), new DegreePosition(5, 1, 14.0),
                new DegreePosition(5, 2, 14.12962963), new DegreePosition(5, 7, 14.46296296), new DegreePosition(5, 4, 14.75925926),
                new DegreePosition(5, 6, 15.11111111), new DegreePosition(5, 3, 15.42592593), new DegreePosition(5, 8, 15.55555556),
                new DegreePosition(0, 0, 15.58888889), new DegreePosition(0, 1, 15.64444444), new DegreePosition(0, 2, 15.68333333),
                new DegreePosition(0, 7, 15.78333333), new DegreePosition(0, 4, 15.87222222), new DegreePosition(0, 6, 15.97777778),
                new DegreePosition(0, 3, 16.07222222), new DegreePosition(0, 8, 16.11111111), new DegreePosition(0, 5, 16.22222222),
                new DegreePosition(1, 1, 16.31481481), new DegreePosition(1, 2, 16.37962963), new DegreePosition(1, 7, 16.5462963),
                new DegreePosition(1, 4, 16.69444444), new DegreePosition(1, 6, 16.87037037), new DegreePosition(1, 3, 17.02777778),
                new DegreePosition(1, 8, 17.09259259), new DegreePosition(1, 5, 17.27777778), new DegreePosition(1, 0, 17.33333333),
                new DegreePosition(2, 2, 17.3787037), new DegreePosition(2, 7, 17.49537037), new DegreePosition(2, 4, 17.59907407),
                new DegreePosition(2, 6, 17.72222222), new DegreePosition(2, 3, 17.83240741), new DegreePosition(2, 8, 17.87777778),
                new DegreePosition(2, 5, 18.00740741), new DegreePosition(2, 0, 18.0462963), new DegreePosition(2, 1, 18.11111111),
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
                new DegreePosition(0, 0, 26.7), new DegreePosition(0, 1, 26.75555556), new DegreePosition(0, 2, 26.79444444),
                new DegreePosition(0, 7, 26.89444444), new DegreePosition(0, 4, 26.98333333), new DegreePosition(0, 6, 27.08888889),
                new DegreePosition(0, 3, 27.18333333), new DegreePosition(0, 8, 27.22222222), new DegreePosition(0, 5, 27.33333333),
                new DegreePosition(1, 1, 27.42592593), new DegreePosition(1, 2, 27.49074074), new DegreePosition(1, 7, 27.65740741),
                new DegreePosition(1, 4, 27.80555556), new DegreePosition(1, 6, 27.98148148), new DegreePosition(1, 3, 28.13888889),
                new DegreePosition(1, 8, 28.2037037), new DegreePosition(1, 5, 28.38888889), new DegreePosition(1, 0, 28.44444444),
                new DegreePosition(2, 2, 28.48981481), new DegreePosition(2, 7, 28.60648148), new DegreePosition(2, 4, 28.71018519),
                new DegreePosition(2, 6, 28.83333333), new DegreePosition(2, 3, 28.94351852), new DegreePosition(2, 8, 28.98888889),
                new DegreePosition(2, 5, 29.11851852), new DegreePosition(2, 0, 29.15740741), new DegreePosition(2, 1, 29.22222222),
                new DegreePosition(7, 7, 29.52222222), new DegreePosition(7, 4, 29.78888889), new DegreePosition(7, 6, 30.0)};
        // Second table, used for sign numbers 1, 5 and 9. As in the first table, its bounds rise
        // from near 0 to a last entry of 30.0.
        DegreePosition[] degreePositionArr2 = {
                new DegreePosition(7, 6, 0.105555556), new DegreePosition(7, 3, 0.388888889), new DegreePosition(7, 8, 0.505555556),
                new DegreePosition(7, 5, 0.838888889), new DegreePosition(7, 0, 0.938888889), new DegreePosition(7, 1, 1.105555556),
                new DegreePosition(7, 2, 1.222222222),
                new DegreePosition(4, 4, 1.459259259), new DegreePosition(4, 6, 1.740740741), new DegreePosition(4, 3, 1.992592593),
                new DegreePosition(4, 8, 2.096296296), new DegreePosition(4, 5, 2.392592593), new DegreePosition(4, 0, 2.481481481),
                new DegreePosition(4, 1, 2.62962963), new DegreePosition(4, 2, 2.733333333), new DegreePosition(4, 7, 3.0),
                new DegreePosition(6, 6, 3.334259259), new DegreePosition(6, 3, 3.633333333), new DegreePosition(6, 8, 3.756481481),
                new DegreePosition(6, 5, 4.108333333), new DegreePosition(6, 0, 4.213888889), new DegreePosition(6, 1, 4.389814815),
                new DegreePosition(6, 2, 4.512962963), new DegreePosition(6, 7, 4.82962963), new DegreePosition(6, 4, 5.111111111),
                new DegreePosition(3, 3, 5.378703704), new DegreePosition(3, 8, 5.488888889), new DegreePosition(3, 5, 5.803703704),
                new DegreePosition(3, 0, 5.898148148), new DegreePosition(3, 1, 6.055555556), new DegreePosition(3, 2, 6.165740741),
                new DegreePosition(3, 7, 6.449074074), new DegreePosition(3, 4, 6.700925926), new DegreePosition(3, 6, 7.0),
                new DegreePosition(8, 8, 7.04537037), new DegreePosition(8, 5, 7.175), new DegreePosition(8, 0, 7.213888889),
                new DegreePosition(8, 1, 7.278703704), new DegreePosition(8, 2, 7.324074074), new DegreePosition(8, 7, 7.440740741),
                new DegreePosition(8, 4, 7.544444444), new DegreePosition(8, 6, 7.667592593), new DegreePosition(8, 3, 7.777777778),
                new DegreePosition(5, 5, 8.148148148), new DegreePosition(5, 0, 8.259259259), new DegreePosition(5, 1, 8.444444444),
                new DegreePosition(5, 2, 8.574074074), new DegreePosition(5, 7, 8.907407407), new DegreePosition(5, 4, 9.203703704),
                new DegreePosition(5, 6, 9.555555556), new DegreePosition(5, 3, 9.87037037), new DegreePosition(5, 8, 10.0),
                new DegreePosition(1, 1, 10.09259259), new DegreePosition(1, 2, 10.15740741), new DegreePosition(1, 7, 10.32407407),
                new DegreePosition(1, 4, 10.47222222), new DegreePosition(1, 6, 10.64814815), new DegreePosition(1, 3, 10.80555556),
                new DegreePosition(1, 8, 10.87037037), new DegreePosition(1, 5, 11.05555556), new DegreePosition(1, 0, 11.11111111),
                new DegreePosition(2, 2, 11.15648148), new DegreePosition(2, 7, 11.27314815), new DegreePosition(2, 4, 11.37685185),
                new DegreePosition(2, 6, 11.5), new DegreePosition(2, 3, 11.61018519), new DegreePosition(2, 8, 11.65555556),
                new DegreePosition(2, 5, 11.78518519), new DegreePosition(2, 0, 11.82407407), new DegreePosition(2, 1, 11.88888889),
                new DegreePosition(7, 7, 12.18888889), new DegreePosition(7, 4, 12.45555556), new DegreePosition(7, 6, 12.77222222),
                new DegreePosition(7, 3, 13.05555556), new DegreePosition(7, 8, 13.17222222), new DegreePosition(7, 5, 13.50555556),
                new DegreePosition(7, 0, 13.60555556), new DegreePosition(7, 1, 13.77222222), new DegreePosition(7, 2, 13.88888889),
                new DegreePosition(4, 4, 14.12592593), new DegreePosition(4, 6, 14.40740741), new DegreePosition(4, 3, 14.65925926),
                new DegreePosition(4, 8, 14.76296296), new DegreePosition(4, 5, 15.05925926), new DegreePosition(4, 0, 15.14814815),
                new DegreePosition(4, 1, 15.2962963), new DegreePosition(4, 2, 15.4), new DegreePosition(4, 7, 15.66666667),
                new DegreePosition(6, 6, 16.00092593), new DegreePosition(6, 3, 16.3), new DegreePosition(6, 8, 16.42314815),
                new DegreePosition(6, 5, 16.775), new DegreePosition(6, 0, 16.88055556), new DegreePosition(6, 1, 17.05648148),
                new DegreePosition(6, 2, 17.17962963), new DegreePosition(6, 7, 17.4962963), new DegreePosition(6, 4, 17.77777778),
                new DegreePosition(3, 3, 18.04537037), new DegreePosition(3, 8, 18.15555556), new DegreePosition(3, 5, 18.47037037),
                new DegreePosition(3, 0, 18.56481481), new DegreePosition(3, 1, 18.72222222), new DegreePosition(3, 2, 18.83240741),
                new DegreePosition(3, 7, 19.11574074), new DegreePosition(3, 4, 19.36759259), new DegreePosition(3, 6, 19.66666667),
                new DegreePosition(8, 8, 19.71203704), new DegreePosition(8, 5, 19.84166667), new DegreePosition(8, 0, 19.88055556),
                new DegreePosition(8, 1, 19.94537037), new DegreePosition(8, 2, 19.99074074), new DegreePosition(8, 7, 20.10740741),
                new DegreePosition(8, 4, 20.21111111), new DegreePosition(8, 6, 20.33425926), new DegreePosition(8, 3, 20.44444444),
                new DegreePosition(5, 5, 20.81481481), new DegreePosition(5, 0, 20.92592593), new DegreePosition(5, 1, 21.11111111),
                new DegreePosition(5, 2, 21.24074074), new DegreePosition(5, 7, 21.57407407), new DegreePosition(5, 4, 21.87037037),
                new DegreePosition(5, 6, 22.22222222), new DegreePosition(5, 3, 22.53703704), new DegreePosition(5, 8, 22.66666667),
                new DegreePosition(0, 0, 22.7), new DegreePosition(0, 1, 22.75555556), new DegreePosition(0, 2, 22.79444444),
                new DegreePosition(0, 7, 22.89444444), new DegreePosition(0, 4, 22.98333333), new DegreePosition(0, 6, 23.08888889),
                new DegreePosition(0, 3, 23.18333333), new DegreePosition(0, 8, 23.22222222), new DegreePosition(0, 5, 23.33333333),
                new DegreePosition(2, 2, 23.3787037), new DegreePosition(2, 7, 23.49537037), new DegreePosition(2, 4, 23.59907407),
                new DegreePosition(2, 6, 23.72222222), new DegreePosition(2, 3, 23.83240741), new DegreePosition(2, 8, 23.87777778),
                new DegreePosition(2, 5, 24.00740741), new DegreePosition(2, 0, 24.0462963), new DegreePosition(2, 1, 24.11111111),
                new DegreePosition(7, 7, 24.41111111), new DegreePosition(7, 4, 24.67777778), new DegreePosition(7, 6, 24.99444444),
                new DegreePosition(7, 3, 25.27777778), new DegreePosition(7, 8, 25.39444444), new DegreePosition(7, 5, 25.72777778),
                new DegreePosition(7, 0, 25.82777778), new DegreePosition(7, 1, 25.99444444), new DegreePosition(7, 2, 26.11111111),
                new DegreePosition(4, 4, 26.34814815), new DegreePosition(4, 6, 26.62962963), new DegreePosition(4, 3, 26.88148148),
                new DegreePosition(4, 8, 26.98518519), new DegreePosition(4, 5, 27.28148148), new DegreePosition(4, 0, 27.37037037),
                new DegreePosition(4, 1, 27.51851852), new DegreePosition(4, 2, 27.62222222), new DegreePosition(4, 7, 27.88888889),
                new DegreePosition(6, 6, 28.22314815), new DegreePosition(6, 3, 28.52222222), new DegreePosition(6, 8, 28.64537037),
                new DegreePosition(6, 5, 28.99722222), new DegreePosition(6, 0, 29.10277778), new DegreePosition(6, 1, 29.2787037),
                new DegreePosition(6, 2, 29.40185185), new DegreePosition(6, 7, 29.71851852), new DegreePosition(6, 4, 30.0)};
        // Third table, used for sign numbers 2, 6 and 10. Its bounds also end at 30.0.
        DegreePosition[] degreePositionArr3 = {
                new DegreePosition(3, 3, 0.267592593), new DegreePosition(3, 8, 0.377777778), new DegreePosition(3, 5, 0.692592593),
                new DegreePosition(3, 0, 0.787037037), new DegreePosition(3, 1, 0.944444444), new DegreePosition(3, 2, 1.05462963),
                new DegreePosition(3, 7, 1.337962963), new DegreePosition(3, 4, 1.589814815), new DegreePosition(3, 6, 1.888888889),
                new DegreePosition(8, 8, 1.934259259), new DegreePosition(8, 5, 2.063888889), new DegreePosition(8, 0, 2.102777778),
                new DegreePosition(8, 1, 2.167592593), new DegreePosition(8, 2, 2.212962963), new DegreePosition(8, 7, 2.32962963),
                new DegreePosition(8, 4, 2.433333333), new DegreePosition(8, 6, 2.556481481), new DegreePosition(8, 3, 2.666666667),
                new DegreePosition(5, 5, 3.037037037), new DegreePosition(5, 0, 3.148148148), new DegreePosition(5, 1, 3.333333333),
                new DegreePosition(5, 2, 3.462962963), new DegreePosition(5, 7, 3.796296296), new DegreePosition(5, 4, 4.092592593),
                new DegreePosition(5, 6, 4.444444444), new DegreePosition(5, 3, 4.759259259), new DegreePosition(5, 8, 4.888888889),
                new DegreePosition(0, 0, 4.922222222), new DegreePosition(0, 1, 4.977777778), new DegreePosition(0, 2, 5.016666667),
                new DegreePosition(0, 7, 5.116666667), new DegreePosition(0, 4, 5.205555556), new DegreePosition(0, 6, 5.311111111),
                new DegreePosition(0, 3, 5.405555556), new DegreePosition(0, 8, 5.444444444), new DegreePosition(0, 5, 5.555555556),
                new DegreePosition(1, 1, 5.648148148), new DegreePosition(1, 2, 5.712962963), new DegreePosition(1, 7, 5.87962963),
                new DegreePosition(1, 4, 6.027777778), new DegreePosition(1, 6, 6.203703704), new DegreePosition(1, 3, 6.361111111),
                new DegreePosition(1, 8, 6.425925926), new DegreePosition(1, 5, 6.611111111), new DegreePosition(1, 0, 6.666666667),
                new DegreePosition(7, 7, 6.966666667), new DegreePosition(7, 4, 7.233333333), new DegreePosition(7, 6, 7.55),
                new DegreePosition(7, 3, 7.833333333), new DegreePosition(7, 8, 7.95), new DegreePosition(7, 5, 8.283333333),
                new DegreePosition(7, 0, 8.383333333), new DegreePosition(7, 1, 8.55), new DegreePosition(7, 2, 8.666666667),
                new DegreePosition(4, 4, 8.903703704), new DegreePosition(4, 6, 9.185185185), new DegreePosition(4, 3, 9.437037037),
                new DegreePosition(4, 8, 9.540740741), new DegreePosition(4, 5, 9.837037037), new DegreePosition(4, 0, 9.925925926),
                new DegreePosition(4, 1, 10.07407407), new DegreePosition(4, 2, 10.17777778), new DegreePosition(4, 7, 10.44444444),
                new DegreePosition(6, 6, 10.7787037), new DegreePosition(6, 3, 11.07777778), new DegreePosition(6, 8, 11.20092593),
                new DegreePosition(6, 5, 11.55277778), new DegreePosition(6, 0, 11.65833333), new DegreePosition(6, 1, 11.83425926),
                new DegreePosition(6, 2, 11.95740741), new DegreePosition(6, 7, 12.27407407), new DegreePosition(6, 4, 12.55555556),
                new DegreePosition(3, 3, 12.82314815), new DegreePosition(3, 8, 12.93333333), new DegreePosition(3, 5, 13.24814815),
                new DegreePosition(3, 0, 13.34259259), new DegreePosition(3, 1, 13.5), new DegreePosition(3, 2, 13.61018519),
                new DegreePosition(3, 7, 13.89351852), new DegreePosition(3, 4, 14.14537037), new DegreePosition(3, 6, 14.44444444),
                new DegreePosition(8, 8, 14.48981481), new DegreePosition(8, 5, 14.61944444), new DegreePosition(8, 0, 14.65833333),
                new DegreePosition(8, 1, 14.72314815), new DegreePosition(8, 2, 14.76851852), new DegreePosition(8, 7, 14.88518519),
                new DegreePosition(8, 4, 14.98888889), new DegreePosition(8, 6, 15.11203704), new DegreePosition(8, 3, 15.22222222),
                new DegreePosition(5, 5, 15.59259259), new DegreePosition(5, 0, 15.7037037), new DegreePosition(5, 1, 15.88888889),
                new DegreePosition(5, 2, 16.01851852), new DegreePosition(5, 7, 16.35185185), new DegreePosition(5, 4, 16.64814815),
                new DegreePosition(5, 6, 17.0), new DegreePosition(5, 3, 17.31481481), new DegreePosition(5, 8, 17.44444444),
                new DegreePosition(0, 0, 17.47777778), new DegreePosition(0, 1, 17.53333333), new DegreePosition(0, 2, 17.57222222),
                new DegreePosition(0, 7, 17.67222222), new DegreePosition(0, 4, 17.76111111), new DegreePosition(0, 6, 17.86666667),
                new DegreePosition(0, 3, 17.96111111), new DegreePosition(0, 8, 18.0), new DegreePosition(0, 5, 18.11111111),
                new DegreePosition(1, 1, 18.2037037), new DegreePosition(1, 2, 18.26851852), new DegreePosition(1, 7, 18.43518519),
                new DegreePosition(1, 4, 18.58333333), new DegreePosition(1, 6, 18.75925926), new DegreePosition(1, 3, 18.91666667),
                new DegreePosition(1, 8, 18.98148148), new DegreePosition(1, 5, 19.16666667), new DegreePosition(1, 0, 19.22222222),
                new DegreePosition(2, 2, 19.26759259), new DegreePosition(2, 7, 19.38425926), new DegreePosition(2, 4, 19.48796296),
                new DegreePosition(2, 6, 19.61111111), new DegreePosition(2, 3, 19.7212963), new DegreePosition(2, 8, 19.76666667),
                new DegreePosition(2, 5, 19.8962963), new DegreePosition(2, 0, 19.93518519), new DegreePosition(2, 1, 20.0),
                new DegreePosition(4, 4, 20.23703704), new DegreePosition(4, 6, 20.51851852), new DegreePosition(4, 3, 20.77037037),
                new DegreePosition(4, 8, 20.87407407), new DegreePosition(4, 5, 21.17037037), new DegreePosition(4, 0, 21.25925926),
                new DegreePosition(4, 1, 21.40740741), new DegreePosition(4, 2, 21.51111111), new DegreePosition(4, 7, 21.77777778),
                new DegreePosition(6, 6, 22.11203704), new DegreePosition(6, 3, 22.41111111), new DegreePosition(6, 8, 22.53425926),
                new DegreePosition(6, 5, 22.88611111), new DegreePosition(6, 0, 22.99166667), new DegreePosition(6, 1, 23.16759259),
                new DegreePosition(6, 2, 23.29074074), new DegreePosition(6, 7, 23.60740741), new DegreePosition(6, 4, 23.88888889),
                new DegreePosition(3, 3, 24.15648148), new DegreePosition(3, 8, 24.26666667), new DegreePosition(3, 5, 24.58148148),
                new DegreePosition(3, 0, 24.67592593), new DegreePosition(3, 1, 24.83333333), new DegreePosition(3, 2, 24.94351852),
                new DegreePosition(3, 7, 25.22685185), new DegreePosition(3, 4, 25.4787037), new DegreePosition(3, 6, 25.77777778),
                new DegreePosition(8, 8, 25.82314815), new DegreePosition(8, 5, 25.95277778), new DegreePosition(8, 0, 25.99166667),
                new DegreePosition(8, 1, 26.05648148), new DegreePosition(8, 2, 26.10185185), new DegreePosition(8, 7, 26.21851852),
                new DegreePosition(8, 4, 26.32222222), new DegreePosition(8, 6, 26.44537037), new DegreePosition(8, 3, 26.55555556),
                new DegreePosition(5, 5, 26.92592593), new DegreePosition(5, 0, 27.03703704), new DegreePosition(5, 1, 27.22222222),
                new DegreePosition(5, 2, 27.35185185), new DegreePosition(5, 7, 27.68518519), new DegreePosition(5, 4, 27.98148148),
                new DegreePosition(5, 6, 28.33333333), new DegreePosition(5, 3, 28.64814815), new DegreePosition(5, 8, 28.77777778),
                new DegreePosition(0, 0, 28.81111111), new DegreePosition(0, 1, 28.86666667), new DegreePosition(0, 2, 28.90555556),
                new DegreePosition(0, 7, 29.00555556), new DegreePosition(0, 4, 29.09444444), new DegreePosition(0, 6, 29.2),
                new DegreePosition(0, 3, 29.29444444), new DegreePosition(0, 8, 29.33333333), new DegreePosition(0, 5, 29.44444444),
                new DegreePosition(1, 1, 29.53703704), new DegreePosition(1, 2, 29.60185185), new DegreePosition(1, 7, 29.76851852),
                new DegreePosition(1, 4, 29.91666667), new DegreePosition(1, 6, 30.0)};
        // Fourth table, used by the final else branch. That covers sign numbers 3, 7 and 11 and
        // any sign number from 12 up or below 0.
        DegreePosition[] degreePositionArr4 = {
                new DegreePosition(1, 6, 0.092592593), new DegreePosition(1, 3, 0.25), new DegreePosition(1, 8, 0.314814815),
                new DegreePosition(1, 5, 0.5), new DegreePosition(1, 0, 0.555555556),
                new DegreePosition(2, 2, 0.600925926), new DegreePosition(2, 7, 0.717592593), new DegreePosition(2, 4, 0.821296296),
                new DegreePosition(2, 6, 0.944444444), new DegreePosition(2, 3, 1.05462963), new DegreePosition(2, 8, 1.1),
                new DegreePosition(2, 5, 1.22962963), new DegreePosition(2, 0, 1.268518519), new DegreePosition(2, 1, 1.333333333),
                new DegreePosition(7, 7, 1.633333333), new DegreePosition(7, 4, 1.9), new DegreePosition(7, 6, 2.216666667),
                new DegreePosition(7, 3, 2.5), new DegreePosition(7, 8, 2.616666667), new DegreePosition(7, 5, 2.95),
                new DegreePosition(7, 0, 3.05), new DegreePosition(7, 1, 3.216666667), new DegreePosition(7, 2, 3.333333333),
                new DegreePosition(6, 6, 3.667592593), new DegreePosition(6, 3, 3.966666667), new DegreePosition(6, 8, 4.089814815),
                new DegreePosition(6, 5, 4.441666667), new DegreePosition(6, 0, 4.547222222), new DegreePosition(6, 1, 4.723148148),
                new DegreePosition(6, 2, 4.846296296), new DegreePosition(6, 7, 5.162962963), new DegreePosition(6, 4, 5.444444444),
                new DegreePosition(3, 3, 5.712037037), new DegreePosition(3, 8, 5.822222222), new DegreePosition(3, 5, 6.137037037),
                new DegreePosition(3, 0, 6.231481481), new DegreePosition(3, 1, 6.388888889), new DegreePosition(3, 2, 6.499074074),
                new DegreePosition(3, 7, 6.782407407), new DegreePosition(3, 4, 7.034259259), new DegreePosition(3, 6, 7.333333333),
                new DegreePosition(8, 8, 7.378703704), new DegreePosition(8, 5, 7.508333333), new DegreePosition(8, 0, 7.547222222),
                new DegreePosition(8, 1, 7.612037037), new DegreePosition(8, 2, 7.657407407), new DegreePosition(8, 7, 7.774074074),
                new DegreePosition(8, 4, 7.877777778), new DegreePosition(8, 6, 8.000925926), new DegreePosition(8, 3, 8.111111111),
                new DegreePosition(5, 5, 8.481481481), new DegreePosition(5, 0, 8.592592593), new DegreePosition(5, 1, 8.777777778),
                new DegreePosition(5, 2, 8.907407407), new DegreePosition(5, 7, 9.240740741), new DegreePosition(5, 4, 9.537037037),
                new DegreePosition(5, 6, 9.888888889), new DegreePosition(5, 3, 10.2037037), new DegreePosition(5, 8, 10.33333333),
                new DegreePosition(0, 0, 10.36666667), new DegreePosition(0, 1, 10.42222222), new DegreePosition(0, 2, 10.46111111),
                new DegreePosition(0, 7, 10.56111111), new DegreePosition(0, 4, 10.65), new DegreePosition(0, 6, 10.75555556),
                new DegreePosition(0, 3, 10.85), new DegreePosition(0, 8, 10.88888889), new DegreePosition(0, 5, 11.0),
                new DegreePosition(1, 1, 11.09259259), new DegreePosition(1, 2, 11.15740741), new DegreePosition(1, 7, 11.32407407),
                new DegreePosition(1, 4, 11.47222222), new DegreePosition(1, 6, 11.64814815), new DegreePosition(1, 3, 11.80555556),
                new DegreePosition(1, 8, 11.87037037), new DegreePosition(1, 5, 12.05555556), new DegreePosition(1, 0, 12.11111111),
                new DegreePosition(2, 2, 12.15648148), new DegreePosition(2, 7, 12.27314815), new DegreePosition(2, 4, 12.37685185),
                new DegreePosition(2, 6, 12.5), new DegreePosition(2, 3, 12.61018519), new DegreePosition(2, 8, 12.65555556),
                new DegreePosition(2, 5, 12.78518519), new DegreePosition(2, 0, 12.82407407), new DegreePosition(2, 1, 12.88888889),
                new DegreePosition(7, 7, 13.18888889), new DegreePosition(7, 4, 13.45555556), new DegreePosition(7, 6, 13.77222222),
                new DegreePosition(7, 3, 14.05555556), new DegreePosition(7, 8, 14.17222222), new DegreePosition(7, 5, 14.50555556),
                new DegreePosition(7, 0, 14.60555556), new DegreePosition(7, 1, 14.77222222), new DegreePosition(7, 2, 14.88888889),
                new DegreePosition(4, 4, 15.12592593), new DegreePosition(4, 6, 15.40740741), new DegreePosition(4, 3, 15.65925926),
                new DegreePosition(4, 8, 15.76296296), new DegreePosition(4, 5, 16.05925926), new DegreePosition(4, 0, 16.14814815),
                new DegreePosition(4, 1, 16.2962963), new DegreePosition(4, 2, 16.4), new DegreePosition(4, 7, 16.66666667),
                new DegreePosition(3, 3, 16.93425926), new DegreePosition(3, 8, 17.04444444), new DegreePosition(3, 5, 17.35925926),
                new DegreePosition(3, 0, 17.4537037), new DegreePosition(3, 1, 17.61111111), new DegreePosition(3, 2, 17.7212963),
                new DegreePosition(3, 7, 18.00462963), new DegreePosition(3, 4, 18.25648148), new DegreePosition(3, 6, 18.55555556),
                new DegreePosition(8, 8, 18.60092593), new DegreePosition(8, 5, 18.73055556), new DegreePosition(8, 0, 18.76944444),
                new DegreePosition(8, 1, 18.83425926), new DegreePosition(8, 2, 18.87962963), new DegreePosition(8, 7, 18.9962963),
                new DegreePosition(8, 4, 19.1), new DegreePosition(8, 6, 19.22314815), new DegreePosition(8, 3, 19.33333333),
                new DegreePosition(5, 5, 19.7037037), new DegreePosition(5, 0, 19.81481481), new DegreePosition(5, 1, 20.0),
                new DegreePosition(5, 2, 20.12962963), new DegreePosition(5, 7, 20.46296296), new DegreePosition(5, 4, 20.75925926),
                new DegreePosition(5, 6, 21.11111111), new DegreePosition(5, 3, 21.42592593), new DegreePosition(5, 8, 21.55555556),
                new DegreePosition(0, 0, 21.58888889), new DegreePosition(0, 1, 21.64444444), new DegreePosition(0, 2, 21.68333333),
                new DegreePosition(0, 7, 21.78333333), new DegreePosition(0, 4, 21.87222222), new DegreePosition(0, 6, 21.97777778),
                new DegreePosition(0, 3, 22.07222222), new DegreePosition(0, 8, 22.11111111), new DegreePosition(0, 5, 22.22222222),
                new DegreePosition(1, 1, 22.31481481), new DegreePosition(1, 2, 22.37962963), new DegreePosition(1, 7, 22.5462963),
                new DegreePosition(1, 4, 22.69444444), new DegreePosition(1, 6, 22.87037037), new DegreePosition(1, 3, 23.02777778),
                new DegreePosition(1, 8, 23.09259259), new DegreePosition(1, 5, 23.27777778), new DegreePosition(1, 0, 23.33333333),
                new DegreePosition(2, 2, 23.3787037), new DegreePosition(2, 7, 23.49537037), new DegreePosition(2, 4, 23.59907407),
                new DegreePosition(2, 6, 23.72222222), new DegreePosition(2, 3, 23.83240741), new DegreePosition(2, 8, 23.87777778),
                new DegreePosition(2, 5, 24.00740741), new DegreePosition(2, 0, 24.0462963), new DegreePosition(2, 1, 24.11111111),
                new DegreePosition(7, 7, 24.41111111), new DegreePosition(7, 4, 24.67777778), new DegreePosition(7, 6, 24.99444444),
                new DegreePosition(7, 3, 25.27777778), new DegreePosition(7, 8, 25.39444444), new DegreePosition(7, 5, 25.72777778),
                new DegreePosition(7, 0, 25.82777778), new DegreePosition(7, 1, 25.99444444), new DegreePosition(7, 2, 26.11111111),
                new DegreePosition(4, 4, 26.34814815), new DegreePosition(4, 6, 26.62962963), new DegreePosition(4, 3, 26.88148148),
                new DegreePosition(4, 8, 26.98518519), new DegreePosition(4, 5, 27.28148148), new DegreePosition(4, 0, 27.37037037),
                new DegreePosition(4, 1, 27.51851852), new DegreePosition(4, 2, 27.62222222), new DegreePosition(4, 7, 27.88888889),
                new DegreePosition(6, 6, 28.22314815), new DegreePosition(6, 3, 28.52222222), new DegreePosition(6, 8, 28.64537037),
                new DegreePosition(6, 5, 28.99722222), new DegreePosition(6, 0, 29.10277778), new DegreePosition(6, 1, 29.2787037),
                new DegreePosition(6, 2, 29.40185185), new DegreePosition(6, 7, 29.71851852), new DegreePosition(6, 4, 30.0)};
        // ret is the value findIndex searches for. The tables cover 0 to 30 degrees, so the
        // longitude must first be brought into that span.
        double ret = ChartCalculator.normalizeDegrees(longitude, 30);
        // The int cast truncates toward zero. Examples: 125.0 gives 4 and the first table, 359.9
        // gives 11, 360.0 gives 12 and so the fourth table, and a value between -30 and 0 gives 0
        // and the first table.
        int i_sc = (int) (longitude / 30.0d);
        if (i_sc == 0 || i_sc == 4 || i_sc == 8) {
            // The entry at the returned position supplies the answer; no further arithmetic is
            // done on it.
            int pos = ArrayLookup.findIndex(ret, degreePositionArr);
            // which 0 returns subLord; any other value, not only 1, returns subSubLord. The same
            // rule holds in every branch below.
            if (which == 0) {
                return degreePositionArr[pos].subLord;
            }
            return degreePositionArr[pos].subSubLord;
        } else if (i_sc == 1 || i_sc == 5 || i_sc == 9) {
            int pos2 = ArrayLookup.findIndex(ret, degreePositionArr2);
            if (which == 0) {
                return degreePositionArr2[pos2].subLord;
            }
            return degreePositionArr2[pos2].subSubLord;
        } else if (i_sc == 2 || i_sc == 6 || i_sc == 10) {
            int pos3 = ArrayLookup.findIndex(ret, degreePositionArr3);
            if (which == 0) {
                return degreePositionArr3[pos3].subLord;
            }
            return degreePositionArr3[pos3].subSubLord;
        } else {
            int pos4 = ArrayLookup.findIndex(ret, degreePositionArr4);
            if (which == 0) {
                return degreePositionArr4[pos4].subLord;
            }
            return degreePositionArr4[pos4].subSubLord;
        }
    }

    /**
     * Reports a match when otherSign equals sign or appears in sign's row of five. sign must be 0
     * to 11 to pick a row. The table is symmetric: getMatchLabel(6, 10) and getMatchLabel(10, 6)
     * both match, so argument order does not matter.
     */
    public final String getMatchLabel(int sign, int otherSign) {
        // Each row lists the five other signs with the same parity as its index. A match therefore
        // occurs exactly when sign and otherSign are both even or both odd. For example, (0, 6)
        // and (3, 3) match, and (2, 5) does not.
        int[][] matchingSigns = {{2, 4, 8, 6, 10}, {3, 5, 7, 9, 11}, {4, 6, 8, 10, 0}, {5, 7, 9, 11, 1}, {6, 8, 10, 0, 2},
                {7, 9, 11, 1, 3}, {8, 10, 0, 2, 4}, {9, 11, 1, 3, 5}, {10, 0, 2, 4, 6}, {11, 1, 5, 3, 7},
                {0, 2, 4, 6, 8}, {1, 3, 5, 7, 9}};
        // The loop runs five times. The row lookup comes before the sign == otherSign test, so a
        // sign outside 0 to 11 throws even when both arguments are equal, while equal valid signs
        // return on the first pass.
        for (int i = 0; i < matchingSigns[0].length; i++) {
            if (matchingSigns[sign][i] == otherSign || sign == otherSign) {
                // Only two string resources can be returned. onCreate picks the colour by
                // comparing the returned text with "no", so that choice depends on the resource
                // text.
                return getResources().getString(2131886983);
            }
        }
        return getResources().getString(2131886655);
    }

    /**
     * Runs the whole screen in a fixed order: window setup, reading both people, computing both
     * charts, the comparison sections, dasha lords, significator notes and labels, planet lists,
     * and finally the renderer and listeners. Later steps read chart1, chart2 and lord indexes set
     * by earlier steps, so the steps cannot be reordered freely.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493024);
        LinearLayout rl = (LinearLayout) findViewById(2131297366);
        // SwitchListener, built with 12, handles window insets for the root LinearLayout. The
        // export menu item passes this same layout to exportView.
        ViewCompat.setOnApplyWindowInsetsListener(rl, new SwitchListener(12));
        Window window = getWindow();
        View view = getWindow().getDecorView();
        // The insets controller of the window, whatever the API level.
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, view);
        // systemBars covers the status and navigation bars. The light-status-bar setting requests
        // dark icons for whenever the bars are shown again.
        controller.hide(WindowInsetsCompat.Type.systemBars());
        controller.setAppearanceLightStatusBars(true);
        // settings must exist before the screenON check below and before any formatPlanetEntry
        // call, which reads MOON_PRG_CUS from it.
        this.settings = new ChartCalculator(this);
        this.tables = new BoardLayout(this);
        // Window flag 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON. It is added or
        // cleared to follow the screenON setting.
        if (this.settings.isEnabled("screenON")) {
            getWindow().addFlags(128);
        } else {
            getWindow().clearFlags(128);
        }
        // Both holders start empty and are filled from the intent below, before any chart is
        // computed.
        this.firstPerson = new BirthData2();
        this.secondPerson = new BirthData2();
        Intent intent = getIntent();
        // gender1 must be present, since equals is called on it. Only the exact, case-sensitive
        // string "male" sends the suffix 1 data to firstPerson. Any other value swaps the
        // suffixes, whatever gender2 holds.
        String person1Gender = intent.getStringExtra("gender1");
        if (person1Gender.equals("male")) {
            readPersonExtras("1", this.firstPerson, intent);
            readPersonExtras("2", this.secondPerson, intent);
        } else {
            readPersonExtras("2", this.firstPerson, intent);
            readPersonExtras("1", this.secondPerson, intent);
        }
        // tv11, tv112, tv122 and tv13 receive secondPerson's data; tv2, tv21, tv22 and tv23
        // receive firstPerson's.
        TextView tv11 = (TextView) findViewById(2131296537);
        TextView tv112 = (TextView) findViewById(2131296479);
        TextView tv122 = (TextView) findViewById(2131296480);
        TextView tv13 = (TextView) findViewById(2131296524);
        TextView tv2 = (TextView) findViewById(2131296969);
        TextView tv21 = (TextView) findViewById(2131296892);
        TextView tv22 = (TextView) findViewById(2131296893);
        TextView tv23 = (TextView) findViewById(2131296963);
        tv11.setText(this.secondPerson.name);
        // Date and time are shown without zero padding, e.g. 5-3-1990 and 7:5:0.
        tv112.setText(this.secondPerson.day + "-" + this.secondPerson.month + "-" + this.secondPerson.year);
        tv122.setText(this.secondPerson.hour + ":" + this.secondPerson.minute + ":" + this.secondPerson.second);
        tv13.setText(this.secondPerson.placeOfBirth);
        tv2.setText(this.firstPerson.name);
        tv21.setText(this.firstPerson.day + "-" + this.firstPerson.month + "-" + this.firstPerson.year);
        tv22.setText(this.firstPerson.hour + ":" + this.firstPerson.minute + ":" + this.firstPerson.second);
        tv23.setText(this.firstPerson.placeOfBirth);
        // chart1 uses secondPerson's birth data; chart2 below uses firstPerson's.
        this.chart1 = new ChartCalculator(this, this.secondPerson.day, this.secondPerson.month, this.secondPerson.year, this.secondPerson.hour, this.secondPerson.minute, this.secondPerson.second, this.secondPerson.longitude, this.secondPerson.latitude, this.secondPerson.timezone, this.secondPerson.dst);
        ((BirthDetails) this.chart1.input).houseSystem = 80;
        // houseSystem is set to 80 on the input before computePlanets runs. chart2 gets the same
        // treatment below.
        this.chart1.computePlanets();
        this.chart2 = new ChartCalculator(this, this.firstPerson.day, this.firstPerson.month, this.firstPerson.year, this.firstPerson.hour, this.firstPerson.minute, this.firstPerson.second, this.firstPerson.longitude, this.firstPerson.latitude, this.firstPerson.timezone, this.firstPerson.dst);
        ((BirthDetails) this.chart2.input).houseSystem = 80;
        this.chart2.computePlanets();
        computeChart(this.secondPerson);
        computeChart(this.firstPerson);
        TextView val1 = (TextView) findViewById(2131296564);
        TextView val12 = (TextView) findViewById(2131296478);
        TextView val2 = (TextView) findViewById(2131296979);
        TextView val22 = (TextView) findViewById(2131296891);
        int[] houseSign = new int[2];
        int[] houseSign2 = new int[2];
        // computeHouseSigns takes a chart's planet 0 and planet 1 longitudes and returns two
        // values. Each value is then turned into an index with getNakshatraIndex.
        PlanetPositionCalculator straItems = new PlanetPositionCalculator(this);
        double[] p1 = ((ChartResult) this.chart1.result).planetLongitudes;
        double[] i1 = straItems.computeHouseSigns(p1[0], p1[1]);
        double[] p12 = ((ChartResult) this.chart2.result).planetLongitudes;
        double[] i2 = straItems.computeHouseSigns(p12[0], p12[1]);
        // houseSign2 comes from chart1 (secondPerson) and fills val1 and val12. houseSign comes
        // from chart2 (firstPerson) and fills val2 and val22.
        houseSign2[0] = ChartCalculator.getNakshatraIndex(i1[0]);
        houseSign2[1] = ChartCalculator.getNakshatraIndex(i1[1]);
        houseSign[0] = ChartCalculator.getNakshatraIndex(i2[0]);
        houseSign[1] = ChartCalculator.getNakshatraIndex(i2[1]);
        String house2 = getResources().getStringArray(2130903171)[houseSign2[0]];
        // Each value shows a name from one array, followed in brackets by an entry of a second
        // array. That entry is chosen through tables.order at position wrapIndex(index, 9).
        String nakshatraPada2 = getResources().getStringArray(2130903151)[this.tables.order[ChartCalculator.wrapIndex(houseSign2[0], 9)]];
        val1.setText(house2 + " (" + nakshatraPada2 + ")");
        String house1 = getResources().getStringArray(2130903171)[houseSign[0]];
        String nakshatraPada1 = getResources().getStringArray(2130903151)[this.tables.order[ChartCalculator.wrapIndex(houseSign[0], 9)]];
        val2.setText(house1 + " (" + nakshatraPada1 + ")");
        String house22 = getResources().getStringArray(2130903171)[houseSign2[1]];
        String nakshatraPada22 = getResources().getStringArray(2130903151)[this.tables.order[ChartCalculator.wrapIndex(houseSign2[1], 9)]];
        val12.setText(house22 + " (" + nakshatraPada22 + ")");
        String house12 = getResources().getStringArray(2130903171)[houseSign[1]];
        String nakshatraPada12 = getResources().getStringArray(2130903151)[this.tables.order[ChartCalculator.wrapIndex(houseSign[1], 9)]];
        val22.setText(house12 + " (" + nakshatraPada12 + ")");
        // F count views hold the count from chart1's sign to chart2's, and M count views hold the
        // reverse; see dif_moon and dif_moon_f below.
        TextView countF = (TextView) findViewById(2131296849);
        TextView countM = (TextView) findViewById(2131297123);
        TextView countResultF = (TextView) findViewById(2131296875);
        TextView countResultM = (TextView) findViewById(2131296877);
        TextView moonCountF = (TextView) findViewById(2131296850);
        TextView moonCountM = (TextView) findViewById(2131297124);
        TextView moonCountResultF = (TextView) findViewById(2131296876);
        TextView moonCountResultM = (TextView) findViewById(2131296878);
        TextView signM = (TextView) findViewById(2131297180);
        TextView signF = (TextView) findViewById(2131296871);
        TextView signGroupM = (TextView) findViewById(2131297202);
        TextView signGroupF = (TextView) findViewById(2131296887);
        TextView signMatch = (TextView) findViewById(2131297577);
        TextView moonSignM = (TextView) findViewById(2131297199);
        TextView moonSignF = (TextView) findViewById(2131296882);
        TextView moonSignGroupM = (TextView) findViewById(2131297200);
        TextView moonSignGroupF = (TextView) findViewById(2131296883);
        TextView moonSignMatch = (TextView) findViewById(2131297473);
        // dif_moon is chart2's sign minus chart1's sign, taken from the ascendant. dif_moon_f is
        // the reverse. Both pass through wrapIndex with 12.
        int dif_moon = ChartCalculator.wrapIndex(((int) (((ChartResult) this.chart2.result).ascendant / 30.0d)) - ((int) (((ChartResult) this.chart1.result).ascendant / 30.0d)), 12);
        int dif_moon_f = ChartCalculator.wrapIndex(((int) (((ChartResult) this.chart1.result).ascendant / 30.0d)) - ((int) (((ChartResult) this.chart2.result).ascendant / 30.0d)), 12);
        // Counts are shown one-based: a difference of 0 shows "1" and a difference of 6 shows "7".
        countF.setText(String.valueOf(dif_moon + 1));
        countM.setText(String.valueOf(dif_moon_f + 1));
        // An odd difference (1, 3, 5, 7, 9 or 11) takes entry 0 of the result array and colour
        // 2131099652. Any other value takes entry 2 and colour 2131099656. Example: a difference
        // of 3 shows count 4 with entry 0.
        if (dif_moon != 1 && dif_moon != 3 && dif_moon != 5 && dif_moon != 7 && dif_moon != 9 && dif_moon != 11) {
            countResultF.setText(getResources().getStringArray(2130903172)[2]);
            countResultF.setBackgroundColor(getResources().getColor(2131099656, null));
        } else {
            countResultF.setText(getResources().getStringArray(2130903172)[0]);
            countResultF.setBackgroundColor(getResources().getColor(2131099652, null));
        }
        // The text colour is the same in both branches and is set after the background.
        countResultF.setTextColor(getResources().getColor(2131099665, null));
        if (dif_moon_f != 1 && dif_moon_f != 3 && dif_moon_f != 5 && dif_moon_f != 7 && dif_moon_f != 9 && dif_moon_f != 11) {
            countResultM.setText(getResources().getStringArray(2130903172)[2]);
            countResultM.setBackgroundColor(getResources().getColor(2131099656, null));
        } else {
            countResultM.setText(getResources().getStringArray(2130903172)[0]);
            countResultM.setBackgroundColor(getResources().getColor(2131099652, null));
        }
        countResultM.setTextColor(getResources().getColor(2131099665, null));
        // The same comparison as above, but using planetLongitudes[1] in place of the ascendant.
        int dif_moon_m = ChartCalculator.wrapIndex(((int) (((ChartResult) this.chart2.result).planetLongitudes[1] / 30.0d)) - ((int) (((ChartResult) this.chart1.result).planetLongitudes[1] / 30.0d)), 12);
        int dif_moon_f2 = ChartCalculator.wrapIndex(((int) (((ChartResult) this.chart1.result).planetLongitudes[1] / 30.0d)) - ((int) (((ChartResult) this.chart2.result).planetLongitudes[1] / 30.0d)), 12);
        moonCountF.setText(String.valueOf(dif_moon_m + 1));
        moonCountM.setText(String.valueOf(dif_moon_f2 + 1));
        if (dif_moon_m != 1 && dif_moon_m != 3 && dif_moon_m != 5 && dif_moon_m != 7 && dif_moon_m != 9 && dif_moon_m != 11) {
            moonCountResultF.setText(getResources().getStringArray(2130903172)[2]);
            moonCountResultF.setBackgroundColor(getResources().getColor(2131099656, null));
        } else {
            moonCountResultF.setText(getResources().getStringArray(2130903172)[0]);
            moonCountResultF.setBackgroundColor(getResources().getColor(2131099652, null));
        }
        moonCountResultF.setTextColor(getResources().getColor(2131099665, null));
        if (dif_moon_f2 != 1 && dif_moon_f2 != 3 && dif_moon_f2 != 5 && dif_moon_f2 != 7 && dif_moon_f2 != 9 && dif_moon_f2 != 11) {
            moonCountResultM.setText(getResources().getStringArray(2130903172)[2]);
            moonCountResultM.setBackgroundColor(getResources().getColor(2131099656, null));
        } else {
            moonCountResultM.setText(getResources().getStringArray(2130903172)[0]);
            moonCountResultM.setBackgroundColor(getResources().getColor(2131099652, null));
        }
        moonCountResultM.setTextColor(getResources().getColor(2131099665, null));
        // today_f uses secondPerson's timezone and pairs with chart1 in the dasha lookup. today_m
        // below uses firstPerson's timezone and pairs with chart2.
        JulianDate today_f = new JulianDate();
        // The calendar date and the day fraction are both read after the shift back by that
        // person's timezone, e.g. 5.5 hours = 0.229 days, so each rebuilt date is local.
        today_f.setJulianDay(today_f.julianDay - (this.secondPerson.timezone / 24.0d));
        int day = today_f.day;
        int month = today_f.month;
        int year = today_f.year;
        double hour2 = today_f.hour;
        // A fresh JulianDate is built from the shifted calendar fields and hour, and its julianDay
        // is the instant used for chart1's lords.
        JulianDate today_f2 = new JulianDate(year, month, day, hour2);
        JulianDate today_m = new JulianDate();
        // Same shift as above, using firstPerson's timezone.
        today_m.setJulianDay(today_m.julianDay - (this.firstPerson.timezone / 24.0d));
        double hour22 = today_m.hour;
        JulianDate rDate = new JulianDate(today_m.year, today_m.month, today_m.day, hour22);
        // One DashaCalculator instance builds both people's period lists. Each call receives only
        // its own chart's values.
        DashaCalculator dashaCalculator = new DashaCalculator(this);
        // daysInYear is read separately for each person, from the same settings key.
        float mahadashaYearLength_f = this.settings.getFloatSetting("daysInYear");
        ChartResult result = (ChartResult) this.chart1.result;
        // Dasha periods are built from chart1's Moon longitude (planet 1), its birth moment and the
        // daysInYear setting. findLordName levels 0, 1 and 2 give the three lords for the date
        // above.
        DashaPeriod[] nodes_f = dashaCalculator.computeDashas(3, mahadashaYearLength_f, result.planetLongitudes[1], result.birthDate.julianDay, getResources().getStringArray(2130903153));
        // findLordName gives a lord name for the date, and indexOfPlanet turns it into a planet
        // index. A name outside the first nine entries of the name array becomes -1.
        int maha_lord_f = indexOfPlanet(DashaCalculator.findLordName(0, today_f2.julianDay, nodes_f));
        int sub_lord_f = indexOfPlanet(DashaCalculator.findLordName(1, today_f2.julianDay, nodes_f));
        int ad_lord_f = indexOfPlanet(DashaCalculator.findLordName(2, today_f2.julianDay, nodes_f));
        float mahadashaYearLength_m = this.settings.getFloatSetting("daysInYear");
        ChartResult result2 = (ChartResult) this.chart2.result;
        // chart2's periods use its own planet 1 longitude and birth julianDay. They are looked up
        // at rDate, the date shifted by firstPerson's timezone.
        DashaPeriod[] nodes_m = dashaCalculator.computeDashas(3, mahadashaYearLength_m, result2.planetLongitudes[1], result2.birthDate.julianDay, getResources().getStringArray(2130903153));
        int maha_lord_m = indexOfPlanet(DashaCalculator.findLordName(0, rDate.julianDay, nodes_m));
        int sub_lord_m = indexOfPlanet(DashaCalculator.findLordName(1, rDate.julianDay, nodes_m));
        int ad_lord_m = indexOfPlanet(DashaCalculator.findLordName(2, rDate.julianDay, nodes_m));
        // Two separate helpers: chartCalculator is paired with chart1 and array_m, and chartTemp
        // with chart2 and array_f. Every later formatPlanetEntry and buildPlanetList call keeps
        // these pairings.
        ChartCalculator chartCalculator = new ChartCalculator(this);
        ChartCalculator chartTemp = new ChartCalculator(this);
        // array_m is built from chart1 and the _f lords; array_f is built from chart2 and the _m
        // lords. The final argument is 0 in both calls.
        String[] array_m = chartCalculator.computeSignificatorNotes(this.chart1, this.chart1, maha_lord_f, sub_lord_f, ad_lord_f, 0);
        String[] array_f = chartTemp.computeSignificatorNotes(this.chart2, this.chart2, maha_lord_m, sub_lord_m, ad_lord_m, 0);
        // yoni1_f is chart2's ascendant sign and fills the M views; yoni1_m is chart1's and fills
        // the F views. The index stays within 0 to 11 while the ascendant lies in [0, 360).
        int yoni1_f = (int) (((ChartResult) this.chart2.result).ascendant / 30.0d);
        int yoni1_m = (int) (((ChartResult) this.chart1.result).ascendant / 30.0d);
        signM.setText(getResources().getStringArray(2130903166)[yoni1_f]);
        signF.setText(getResources().getStringArray(2130903166)[yoni1_m]);
        // The group shown is the entry of a second array at wrapIndex(sign, 4).
        signGroupM.setText(getResources().getStringArray(2130903165)[ChartCalculator.wrapIndex(yoni1_f, 4)]);
        signGroupF.setText(getResources().getStringArray(2130903165)[ChartCalculator.wrapIndex(yoni1_m, 4)]);
        // chart2's sign is the row argument of getMatchLabel. The table is symmetric, so swapping
        // the two arguments gives the same result.
        String gani = getMatchLabel(yoni1_f, yoni1_m);
        // A result equal to "no", ignoring case, gets background colour 2131099652; any other
        // result gets 2131099656. The text colour is set the same way in both cases.
        if (gani.equalsIgnoreCase("no")) {
            signMatch.setText(gani);
            signMatch.setBackgroundColor(getResources().getColor(2131099652, null));
        } else {
            signMatch.setText(gani);
            signMatch.setBackgroundColor(getResources().getColor(2131099656, null));
        }
        signMatch.setTextColor(getResources().getColor(2131099665, null));
        // The same sign check as above, repeated with planetLongitudes[1] in place of
        // the ascendant.
        int yoni2_f = (int) (((ChartResult) this.chart2.result).planetLongitudes[1] / 30.0d);
        int yoni2_m = (int) (((ChartResult) this.chart1.result).planetLongitudes[1] / 30.0d);
        // The moon rows follow the same crossing as the ascendant rows: chart2's value goes to the
        // M views and chart1's to the F views.
        moonSignM.setText(getResources().getStringArray(2130903166)[yoni2_f]);
        moonSignF.setText(getResources().getStringArray(2130903166)[yoni2_m]);
        moonSignGroupM.setText(getResources().getStringArray(2130903165)[ChartCalculator.wrapIndex(yoni2_f, 4)]);
        moonSignGroupF.setText(getResources().getStringArray(2130903165)[ChartCalculator.wrapIndex(yoni2_m, 4)]);
        // chart2's sign is again the row argument; the parity rule makes the result the same
        // either way.
        String gani2 = getMatchLabel(yoni2_f, yoni2_m);
        if (gani2.equalsIgnoreCase("no")) {
            moonSignMatch.setText(gani2);
            moonSignMatch.setBackgroundColor(getResources().getColor(2131099652, null));
        } else {
            moonSignMatch.setText(gani2);
            moonSignMatch.setBackgroundColor(getResources().getColor(2131099656, null));
        }
        moonSignMatch.setTextColor(getResources().getColor(2131099665, null));
        TextView cusp7F = (TextView) findViewById(2131296846);
        TextView cusp7M = (TextView) findViewById(2131297120);
        TextView cusp9F = (TextView) findViewById(2131296853);
        TextView cusp9M = (TextView) findViewById(2131297128);
        TextView cusp11F = (TextView) findViewById(2131296854);
        TextView cusp11M = (TextView) findViewById(2131297129);
        TextView marsF = (TextView) findViewById(2131296848);
        TextView venusM = (TextView) findViewById(2131297122);
        TextView cusp5F = (TextView) findViewById(2131296852);
        TextView cusp5M = (TextView) findViewById(2131297127);
        TextView cusp1F = (TextView) findViewById(2131296851);
        TextView cusp1M = (TextView) findViewById(2131297125);
        // Cusp rows pass searchInArray false with zero-based cusp indexes: 6 fills the cusp 7
        // views, 8 the cusp 9 views, 10 the cusp 11 views and 0 the cusp 1 views. F views always
        // use chart1, and M views chart2.
        cusp7F.setText(formatPlanetEntry(chartCalculator, false, 6, this.chart1, array_m, maha_lord_f, sub_lord_f));
        cusp7M.setText(formatPlanetEntry(chartTemp, false, 6, this.chart2, array_f, maha_lord_m, sub_lord_m));
        cusp9F.setText(formatPlanetEntry(chartCalculator, false, 8, this.chart1, array_m, maha_lord_f, sub_lord_f));
        cusp9M.setText(formatPlanetEntry(chartTemp, false, 8, this.chart2, array_f, maha_lord_m, sub_lord_m));
        cusp11F.setText(formatPlanetEntry(chartCalculator, false, 10, this.chart1, array_m, maha_lord_f, sub_lord_f));
        cusp11M.setText(formatPlanetEntry(chartTemp, false, 10, this.chart2, array_f, maha_lord_m, sub_lord_m));
        cusp1F.setText(formatPlanetEntry(chartCalculator, false, 0, this.chart1, array_m, maha_lord_f, sub_lord_f));
        cusp1M.setText(formatPlanetEntry(chartTemp, false, 0, this.chart2, array_f, maha_lord_m, sub_lord_m));
        // These two pass searchInArray true, so 2 and 5 are planet indexes into planetLongitudes:
        // planet 2 of chart1 and planet 5 of chart2.
        marsF.setText(formatPlanetEntry(chartCalculator, true, 2, this.chart1, array_m, maha_lord_f, sub_lord_f));
        venusM.setText(formatPlanetEntry(chartTemp, true, 5, this.chart2, array_f, maha_lord_m, sub_lord_m));
        // The cusp 5 views show two readings of index 4, joined by " /" and a line break: first as
        // cusp 4, then as planet 4.
        cusp5F.setText(formatPlanetEntry(chartCalculator, false, 4, this.chart1, array_m, maha_lord_f, sub_lord_f) + " /\n" + formatPlanetEntry(chartCalculator, true, 4, this.chart1, array_m, maha_lord_f, sub_lord_f));
        cusp5M.setText(formatPlanetEntry(chartTemp, false, 4, this.chart2, array_f, maha_lord_m, sub_lord_m) + " /\n" + formatPlanetEntry(chartTemp, true, 4, this.chart2, array_f, maha_lord_m, sub_lord_m));
        TextView mahaLordF = (TextView) findViewById(2131296855);
        TextView mahaLordM = (TextView) findViewById(2131297130);
        TextView subLordF = (TextView) findViewById(2131296856);
        TextView subLordM = (TextView) findViewById(2131297131);
        // The dasha lord indexes serve as planet keys here, and the same lords are also passed as
        // which and which2. Those two values are replaced by the sign lord and table value unless
        // the key is planet 1 and MOON_PRG_CUS is enabled.
        mahaLordF.setText(formatPlanetEntry(chartCalculator, true, maha_lord_f, this.chart1, array_m, maha_lord_f, sub_lord_f));
        subLordF.setText(formatPlanetEntry(chartCalculator, true, sub_lord_f, this.chart1, array_m, maha_lord_f, sub_lord_f));
        mahaLordM.setText(formatPlanetEntry(chartTemp, true, maha_lord_m, this.chart2, array_f, maha_lord_m, sub_lord_m));
        subLordM.setText(formatPlanetEntry(chartTemp, true, sub_lord_m, this.chart2, array_f, maha_lord_m, sub_lord_m));
        TextView favourableF = (TextView) findViewById(2131296857);
        TextView favourableM = (TextView) findViewById(2131297132);
        TextView unfavourableF = (TextView) findViewById(2131296847);
        TextView unfavourableM = (TextView) findViewById(2131297121);
        // true gives the 5/7/11 list for the favourable views and false the 6/8/12 list for the
        // unfavourable ones. trim drops the trailing space before the remaining spaces become
        // commas.
        favourableF.setText(buildPlanetList(chartCalculator, true, array_m, this.chart1, maha_lord_f, sub_lord_f).trim().replace(" ", ","));
        unfavourableF.setText(buildPlanetList(chartCalculator, false, array_m, this.chart1, maha_lord_f, sub_lord_f).trim().replace(" ", ","));
        favourableM.setText(buildPlanetList(chartTemp, true, array_f, this.chart2, maha_lord_m, sub_lord_m).trim().replace(" ", ","));
        unfavourableM.setText(buildPlanetList(chartTemp, false, array_f, this.chart2, maha_lord_m, sub_lord_m).trim().replace(" ", ","));
        // The renderer receives the activity as its context, a parentless root view and copies of
        // both people's birth data, and is then kept in resultPopup.
        ChartRenderer renderer = new ChartRenderer();
        renderer.context = this;
        // getSystemService("layout_inflater") returns the LayoutInflater. Inflating with a null
        // root returns the layout's own root view, not attached to anything.
        renderer.rootView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(2131492942, null);
        this.resultPopup = renderer;
        // chartInfoA takes secondPerson, the same person as chart1. Name, date, time, longitude,
        // latitude, timezone and dst are copied; gender and place of birth are not.
        BirthData2 person = this.secondPerson;
        ChartInfo chartInfo = new ChartInfo();
        renderer.chartInfoA = chartInfo;
        chartInfo.name = person.name;
        chartInfo.day = person.day;
        chartInfo.month = person.month;
        chartInfo.year = person.year;
        chartInfo.hour = person.hour;
        chartInfo.minute = person.minute;
        chartInfo.second = person.second;
        chartInfo.longitude = person.longitude;
        chartInfo.latitude = person.latitude;
        chartInfo.timezone = person.timezone;
        chartInfo.dst = person.dst;
        // chartInfoB takes firstPerson, the person behind chart2, with the same set of fields.
        BirthData2 person2 = this.firstPerson;
        ChartInfo chartInfo2 = new ChartInfo();
        renderer.chartInfoB = chartInfo2;
        chartInfo2.name = person2.name;
        chartInfo2.day = person2.day;
        chartInfo2.month = person2.month;
        chartInfo2.year = person2.year;
        chartInfo2.hour = person2.hour;
        chartInfo2.minute = person2.minute;
        chartInfo2.second = person2.second;
        chartInfo2.longitude = person2.longitude;
        chartInfo2.latitude = person2.latitude;
        chartInfo2.timezone = person2.timezone;
        chartInfo2.dst = person2.dst;
        ((Button) findViewById(2131296955)).setOnClickListener(new DetailsClickListener(this, 0));
        ((Button) findViewById(2131296522)).setOnClickListener(new DetailsClickListener(this, 1));
        ((CheckBox) findViewById(2131297847)).setOnCheckedChangeListener(new CheckChangeListener(this, 0));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // One menu id goes back through the superclass back handling. Another exports the root
        // layout together with the window's background drawable through the settings helper.
        if (item.getItemId() == 2131296365) {
            super.onBackPressed();
        } else if (item.getItemId() == 2131297532) {
            LinearLayout rl = (LinearLayout) findViewById(2131297366);
            Drawable background = getWindow().getDecorView().getBackground();
            this.settings.exportView(rl, background, this);
        }
        // true is returned for every item, including ids matched by neither branch, so the item
        // counts as handled either way.
        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource is inflated into the supplied menu first, and the superclass's return
        // value then decides whether the menu is shown.
        getMenuInflater().inflate(2131623936, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        finish();
    }
}
