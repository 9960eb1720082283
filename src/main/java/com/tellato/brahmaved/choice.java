/*
 * Drives an Android activity that shows a date and a time on two buttons, derives chart names from
 * them and a stored default place, and opens other activities from its buttons. onCreate fills
 * chartParams from ChartCalculator.getDefaultPlace, seeds planetPosition from a JulianDate shifted
 * by the time zone, and then calls updateDisplay. updateDisplay writes planetPosition into the
 * button texts and fills ten TextViews with entries of the planet_names array, chosen through
 * BoardLayout.pairIndices, ChartCalculator.getLordIndex and lookupPosition. onClick parses the
 * button texts back into numbers before it switches on the view id, and onActivityResult recreates
 * the activity after most results. The fields calculator, chartParams, dateButton and timeButton
 * must all be set in onCreate before updateDisplay first runs.
 */
package com.tellato.brahmaved;

import app.util.StringUtils;

import app.astro.ChartCalculator;

import app.chart.ArrayLookup;
import app.chart.BoardLayout;
import app.chart.ChartParams;
import app.chart.ChartResult;
import app.chart.DatePickerListener;
import app.chart.DegreePosition;
import app.chart.FinishClickListener;
import app.chart.OpenTabsListener;
import app.chart.DateTimeParts;
import app.chart.SaveChartClickListener;
import app.chart.TimeEntryDialog;

import app.astro.time.JulianDate;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.chart.TimeSetListener;

/**
 * The activity registers itself as the click listener for every button set up in onCreate, and
 * onClick's switch has a case for each of those fourteen ids, so all clicks go through that one
 * method.
 */
public class choice extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created in onCreate before the first updateDisplay call, which needs it for getLordIndex.
     * onCreate and onActivityResult also read and write stored values through it with getString,
     * putString and isEnabled. The ChartCalculator that supplies the default place and the one
     * updateDisplay builds on each call are separate instances.
     */
    public ChartCalculator calculator;
    /**
     * Kept as fields only so onCreate can attach this activity as their click listener; the other
     * buttons are found and wired without being stored.
     */
    public Button detailsButton, prashnaButton, preferencesButton;
    /**
     * Holds the shown date and time: onCreate and the reset button store the day in sign, the
     * month in degree, the year in minute, the hour in nakshatra, the minute in pada and the
     * truncated second plus one in second. The reset button replaces the object rather than
     * editing it, and updateDisplay formats these fields into the two button texts.
     */
    public DateTimeParts planetPosition;
    /**
     * Their texts are where onClick reads the date and time from: it splits the date on "-" as
     * day, month, year and the time on ":" as hours, minutes, seconds, so updateDisplay must keep
     * writing them in that layout.
     */
    public Button dateButton, timeButton;
    /**
     * Filled in onCreate from the default place: extra holds the place name, startDegree the
     * longitude, endDegree the latitude, offset the gmt value negated and scale the dst value.
     * updateDisplay passes the four numbers to ChartCalculator, and the save button copies all
     * five into its bundle.
     */
    public ChartParams chartParams;

    // One table per group of signs, chosen by the sign index of the position.
    public final int lookupPosition(double position, int index) {
        // Each entry is a DegreePosition built from two integers between 0 and 8 and a degree
        // value; within each of the four tables the degree values climb from just above zero to a
        // last entry of 30.0, covering one 30-degree span. The integers picked from here end up as
        // indexes into planet_names in updateDisplay. All four arrays are locals, so they are
        // built again on every call.
        DegreePosition[] fireSignTable = new DegreePosition[]{new DegreePosition(8, 8, 0.04537037), new DegreePosition(8, 5, 0.175), new DegreePosition(8, 0, 0.213888889),
                new DegreePosition(8, 1, 0.278703704), new DegreePosition(8, 2, 0.324074074), new DegreePosition(8, 7, 0.440740741),
                new DegreePosition(8, 4, 0.544444444), new DegreePosition(8, 6, 0.667592593), new DegreePosition(8, 3, 0.777777778),
                new DegreePosition(5, 5, 1.148148148), new DegreePosition(5, 0, 1.259259259), new DegreePosition(5, 1, 1.444444444),
                new DegreePosition(5, 2, 1.574074074), new DegreePosition(5, 7, 1.907407407), new DegreePosition(5, 4, 2.203703704),
                new DegreePosition(5, 6, 2.555555556), new DegreePosition(5, 3, 2.87037037), new DegreePosition(5, 8, 3.0), new DegreePosition(0, 0, 3.033333333),
                new DegreePosition(0, 1, 3.088888889), new DegreePosition(0, 2, 3.127777778), new DegreePosition(0, 7, 3.227777778),
                new DegreePosition(0, 4, 3.316666667), new DegreePosition(0, 6, 3.422222222), new DegreePosition(0, 3, 3.516666667),
                new DegreePosition(0, 8, 3.555555556), new DegreePosition(0, 5, 3.666666667), new DegreePosition(1, 1, 3.759259259),
                new DegreePosition(1, 2, 3.824074074), new DegreePosition(1, 7, 3.990740741), new DegreePosition(1, 4, 4.138888889),
                new DegreePosition(1, 6, 4.314814815), new DegreePosition(1, 3, 4.472222222), new DegreePosition(1, 8, 4.537037037),
                new DegreePosition(1, 5, 4.722222222), new DegreePosition(1, 0, 4.777777778), new DegreePosition(2, 2, 4.823148148),
                new DegreePosition(2, 7, 4.939814815), new DegreePosition(2, 4, 5.043518519), new DegreePosition(2, 6, 5.166666667),
                new DegreePosition(2, 3, 5.276851852), new DegreePosition(2, 8, 5.322222222), new DegreePosition(2, 5, 5.451851852),
                new DegreePosition(2, 0, 5.490740741), new DegreePosition(2, 1, 5.555555556), new DegreePosition(7, 7, 5.855555556),
                new DegreePosition(7, 4, 6.122222222), new DegreePosition(7, 6, 6.438888889), new DegreePosition(7, 3, 6.722222222),
                new DegreePosition(7, 8, 6.838888889), new DegreePosition(7, 5, 7.172222222), new DegreePosition(7, 0, 7.272222222),
                new DegreePosition(7, 1, 7.438888889), new DegreePosition(7, 2, 7.555555556), new DegreePosition(4, 4, 7.792592593),
                new DegreePosition(4, 6, 8.074074074), new DegreePosition(4, 3, 8.325925926), new DegreePosition(4, 8, 8.42962963),
                new DegreePosition(4, 5, 8.725925926), new DegreePosition(4, 0, 8.814814815), new DegreePosition(4, 1, 8.962962963),
                new DegreePosition(4, 2, 9.066666667), new DegreePosition(4, 7, 9.333333333), new DegreePosition(6, 6, 9.667592593),
                new DegreePosition(6, 3, 9.966666667), new DegreePosition(6, 8, 10.08981481), new DegreePosition(6, 5, 10.44166667),
                new DegreePosition(6, 0, 10.54722222), new DegreePosition(6, 1, 10.72314815), new DegreePosition(6, 2, 10.8462963),
                new DegreePosition(6, 7, 11.16296296), new DegreePosition(6, 4, 11.44444444), new DegreePosition(3, 3, 11.71203704),
                new DegreePosition(3, 8, 11.82222222), new DegreePosition(3, 5, 12.13703704), new DegreePosition(3, 0, 12.23148148),
                new DegreePosition(3, 1, 12.38888889), new DegreePosition(3, 2, 12.49907407), new DegreePosition(3, 7, 12.78240741),
                new DegreePosition(3, 4, 13.03425926), new DegreePosition(3, 6, 13.33333333), new DegreePosition(5, 5, 13.7037037),
                new DegreePosition(5, 0, 13.81481481), new DegreePosition(5, 1, 14.0), new DegreePosition(5, 2, 14.12962963), new DegreePosition(5, 7, 14.46296296),
                new DegreePosition(5, 4, 14.75925926), new DegreePosition(5, 6, 15.11111111), new DegreePosition(5, 3, 15.42592593),
                new DegreePosition(5, 8, 15.55555556), new DegreePosition(0, 0, 15.58888889), new DegreePosition(0, 1, 15.64444444),
                new DegreePosition(0, 2, 15.68333333), new DegreePosition(0, 7, 15.78333333), new DegreePosition(0, 4, 15.87222222),
                new DegreePosition(0, 6, 15.97777778), new DegreePosition(0, 3, 16.07222222), new DegreePosition(0, 8, 16.11111111),
                new DegreePosition(0, 5, 16.22222222), new DegreePosition(1, 1, 16.31481481), new DegreePosition(1, 2, 16.37962963),
                new DegreePosition(1, 7, 16.5462963), new DegreePosition(1, 4, 16.69444444), new DegreePosition(1, 6, 16.87037037),
                new DegreePosition(1, 3, 17.02777778), new DegreePosition(1, 8, 17.09259259), new DegreePosition(1, 5, 17.27777778),
                new DegreePosition(1, 0, 17.33333333), new DegreePosition(2, 2, 17.3787037), new DegreePosition(2, 7, 17.49537037),
                new DegreePosition(2, 4, 17.59907407), new DegreePosition(2, 6, 17.72222222), new DegreePosition(2, 3, 17.83240741),
                new DegreePosition(2, 8, 17.87777778), new DegreePosition(2, 5, 18.00740741), new DegreePosition(2, 0, 18.0462963),
                new DegreePosition(2, 1, 18.11111111), new DegreePosition(7, 7, 18.41111111), new DegreePosition(7, 4, 18.67777778),
                new DegreePosition(7, 6, 18.99444444), new DegreePosition(7, 3, 19.27777778), new DegreePosition(7, 8, 19.39444444),
                new DegreePosition(7, 5, 19.72777778), new DegreePosition(7, 0, 19.82777778), new DegreePosition(7, 1, 19.99444444),
                new DegreePosition(7, 2, 20.11111111), new DegreePosition(4, 4, 20.34814815), new DegreePosition(4, 6, 20.62962963),
                new DegreePosition(4, 3, 20.88148148), new DegreePosition(4, 8, 20.98518519), new DegreePosition(4, 5, 21.28148148),
                new DegreePosition(4, 0, 21.37037037), new DegreePosition(4, 1, 21.51851852), new DegreePosition(4, 2, 21.62222222),
                new DegreePosition(4, 7, 21.88888889), new DegreePosition(6, 6, 22.22314815), new DegreePosition(6, 3, 22.52222222),
                new DegreePosition(6, 8, 22.64537037), new DegreePosition(6, 5, 22.99722222), new DegreePosition(6, 0, 23.10277778),
                new DegreePosition(6, 1, 23.2787037), new DegreePosition(6, 2, 23.40185185), new DegreePosition(6, 7, 23.71851852), new DegreePosition(6, 4, 24.0),
                new DegreePosition(3, 3, 24.26759259), new DegreePosition(3, 8, 24.37777778), new DegreePosition(3, 5, 24.69259259),
                new DegreePosition(3, 0, 24.78703704), new DegreePosition(3, 1, 24.94444444), new DegreePosition(3, 2, 25.05462963),
                new DegreePosition(3, 7, 25.33796296), new DegreePosition(3, 4, 25.58981481), new DegreePosition(3, 6, 25.88888889),
                new DegreePosition(8, 8, 25.93425926), new DegreePosition(8, 5, 26.06388889), new DegreePosition(8, 0, 26.10277778),
                new DegreePosition(8, 1, 26.16759259), new DegreePosition(8, 2, 26.21296296), new DegreePosition(8, 7, 26.32962963),
                new DegreePosition(8, 4, 26.43333333), new DegreePosition(8, 6, 26.55648148), new DegreePosition(8, 3, 26.66666667), new DegreePosition(0, 0, 26.7),
                new DegreePosition(0, 1, 26.75555556), new DegreePosition(0, 2, 26.79444444), new DegreePosition(0, 7, 26.89444444),
                new DegreePosition(0, 4, 26.98333333), new DegreePosition(0, 6, 27.08888889), new DegreePosition(0, 3, 27.18333333),
                new DegreePosition(0, 8, 27.22222222), new DegreePosition(0, 5, 27.33333333), new DegreePosition(1, 1, 27.42592593),
                new DegreePosition(1, 2, 27.49074074), new DegreePosition(1, 7, 27.65740741), new DegreePosition(1, 4, 27.80555556),
                new DegreePosition(1, 6, 27.98148148), new DegreePosition(1, 3, 28.13888889), new DegreePosition(1, 8, 28.2037037),
                new DegreePosition(1, 5, 28.38888889), new DegreePosition(1, 0, 28.44444444), new DegreePosition(2, 2, 28.48981481),
                new DegreePosition(2, 7, 28.60648148), new DegreePosition(2, 4, 28.71018519), new DegreePosition(2, 6, 28.83333333),
                new DegreePosition(2, 3, 28.94351852), new DegreePosition(2, 8, 28.98888889), new DegreePosition(2, 5, 29.11851852),
                new DegreePosition(2, 0, 29.15740741), new DegreePosition(2, 1, 29.22222222), new DegreePosition(7, 7, 29.52222222),
                new DegreePosition(7, 4, 29.78888889), new DegreePosition(7, 6, 30.0)};
        // Chosen for sign indexes 1, 5 and 9.
        DegreePosition[] earthSignTable = new DegreePosition[]{new DegreePosition(7, 6, 0.105555556), new DegreePosition(7, 3, 0.388888889), new DegreePosition(7, 8, 0.505555556),
                new DegreePosition(7, 5, 0.838888889), new DegreePosition(7, 0, 0.938888889), new DegreePosition(7, 1, 1.105555556),
                new DegreePosition(7, 2, 1.222222222), new DegreePosition(4, 4, 1.459259259), new DegreePosition(4, 6, 1.740740741),
                new DegreePosition(4, 3, 1.992592593), new DegreePosition(4, 8, 2.096296296), new DegreePosition(4, 5, 2.392592593),
                new DegreePosition(4, 0, 2.481481481), new DegreePosition(4, 1, 2.62962963), new DegreePosition(4, 2, 2.733333333),
                new DegreePosition(4, 7, 3.0), new DegreePosition(6, 6, 3.334259259), new DegreePosition(6, 3, 3.633333333),
                new DegreePosition(6, 8, 3.756481481), new DegreePosition(6, 5, 4.108333333), new DegreePosition(6, 0, 4.213888889),
                new DegreePosition(6, 1, 4.389814815), new DegreePosition(6, 2, 4.512962963), new DegreePosition(6, 7, 4.82962963),
                new DegreePosition(6, 4, 5.111111111), new DegreePosition(3, 3, 5.378703704), new DegreePosition(3, 8, 5.488888889),
                new DegreePosition(3, 5, 5.803703704), new DegreePosition(3, 0, 5.898148148), new DegreePosition(3, 1, 6.055555556),
                new DegreePosition(3, 2, 6.165740741), new DegreePosition(3, 7, 6.449074074), new DegreePosition(3, 4, 6.700925926),
                new DegreePosition(3, 6, 7.0), new DegreePosition(8, 8, 7.04537037), new DegreePosition(8, 5, 7.175),
                new DegreePosition(8, 0, 7.213888889), new DegreePosition(8, 1, 7.278703704), new DegreePosition(8, 2, 7.324074074),
                new DegreePosition(8, 7, 7.440740741), new DegreePosition(8, 4, 7.544444444), new DegreePosition(8, 6, 7.667592593),
                new DegreePosition(8, 3, 7.777777778), new DegreePosition(5, 5, 8.148148148), new DegreePosition(5, 0, 8.259259259),
                new DegreePosition(5, 1, 8.444444444), new DegreePosition(5, 2, 8.574074074), new DegreePosition(5, 7, 8.907407407),
                new DegreePosition(5, 4, 9.203703704), new DegreePosition(5, 6, 9.555555556), new DegreePosition(5, 3, 9.87037037),
                new DegreePosition(5, 8, 10.0), new DegreePosition(1, 1, 10.09259259), new DegreePosition(1, 2, 10.15740741),
                new DegreePosition(1, 7, 10.32407407), new DegreePosition(1, 4, 10.47222222), new DegreePosition(1, 6, 10.64814815),
                new DegreePosition(1, 3, 10.80555556), new DegreePosition(1, 8, 10.87037037), new DegreePosition(1, 5, 11.05555556),
                new DegreePosition(1, 0, 11.11111111), new DegreePosition(2, 2, 11.15648148), new DegreePosition(2, 7, 11.27314815),
                new DegreePosition(2, 4, 11.37685185), new DegreePosition(2, 6, 11.5), new DegreePosition(2, 3, 11.61018519),
                new DegreePosition(2, 8, 11.65555556), new DegreePosition(2, 5, 11.78518519), new DegreePosition(2, 0, 11.82407407),
                new DegreePosition(2, 1, 11.88888889), new DegreePosition(7, 7, 12.18888889), new DegreePosition(7, 4, 12.45555556),
                new DegreePosition(7, 6, 12.77222222), new DegreePosition(7, 3, 13.05555556), new DegreePosition(7, 8, 13.17222222),
                new DegreePosition(7, 5, 13.50555556), new DegreePosition(7, 0, 13.60555556), new DegreePosition(7, 1, 13.77222222),
                new DegreePosition(7, 2, 13.88888889), new DegreePosition(4, 4, 14.12592593), new DegreePosition(4, 6, 14.40740741),
                new DegreePosition(4, 3, 14.65925926), new DegreePosition(4, 8, 14.76296296), new DegreePosition(4, 5, 15.05925926),
                new DegreePosition(4, 0, 15.14814815), new DegreePosition(4, 1, 15.2962963), new DegreePosition(4, 2, 15.4),
                new DegreePosition(4, 7, 15.66666667), new DegreePosition(6, 6, 16.00092593), new DegreePosition(6, 3, 16.3),
                new DegreePosition(6, 8, 16.42314815), new DegreePosition(6, 5, 16.775), new DegreePosition(6, 0, 16.88055556),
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
                new DegreePosition(5, 8, 22.66666667), new DegreePosition(0, 0, 22.7), new DegreePosition(0, 1, 22.75555556),
                new DegreePosition(0, 2, 22.79444444), new DegreePosition(0, 7, 22.89444444), new DegreePosition(0, 4, 22.98333333),
                new DegreePosition(0, 6, 23.08888889), new DegreePosition(0, 3, 23.18333333), new DegreePosition(0, 8, 23.22222222),
                new DegreePosition(0, 5, 23.33333333), new DegreePosition(2, 2, 23.3787037), new DegreePosition(2, 7, 23.49537037),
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
                new DegreePosition(6, 1, 29.2787037), new DegreePosition(6, 2, 29.40185185), new DegreePosition(6, 7, 29.71851852),
                new DegreePosition(6, 4, 30.0)};
        // Chosen for sign indexes 2, 6 and 10.
        DegreePosition[] airSignTable = new DegreePosition[]{new DegreePosition(3, 3, 0.267592593), new DegreePosition(3, 8, 0.377777778), new DegreePosition(3, 5, 0.692592593),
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
        // Chosen for every sign index the other checks do not name, which covers 3, 7 and 11 and
        // any value outside 0 to 11.
        DegreePosition[] waterSignTable = new DegreePosition[]{new DegreePosition(1, 6, 0.092592593), new DegreePosition(1, 3, 0.25), new DegreePosition(1, 8, 0.314814815),
                new DegreePosition(1, 5, 0.5), new DegreePosition(1, 0, 0.555555556), new DegreePosition(2, 2, 0.600925926),
                new DegreePosition(2, 7, 0.717592593), new DegreePosition(2, 4, 0.821296296), new DegreePosition(2, 6, 0.944444444),
                new DegreePosition(2, 3, 1.05462963), new DegreePosition(2, 8, 1.1),
                new DegreePosition(2, 5, 1.22962963), new DegreePosition(2, 0, 1.268518519), new DegreePosition(2, 1, 1.333333333),
                new DegreePosition(7, 7, 1.633333333), new DegreePosition(7, 4, 1.9), new DegreePosition(7, 6, 2.216666667), new DegreePosition(7, 3, 2.5),
                new DegreePosition(7, 8, 2.616666667), new DegreePosition(7, 5, 2.95), new DegreePosition(7, 0, 3.05), new DegreePosition(7, 1, 3.216666667),
                new DegreePosition(7, 2, 3.333333333), new DegreePosition(6, 6, 3.667592593), new DegreePosition(6, 3, 3.966666667),
                new DegreePosition(6, 8, 4.089814815), new DegreePosition(6, 5, 4.441666667), new DegreePosition(6, 0, 4.547222222),
                new DegreePosition(6, 1, 4.723148148), new DegreePosition(6, 2, 4.846296296), new DegreePosition(6, 7, 5.162962963),
                new DegreePosition(6, 4, 5.444444444), new DegreePosition(3, 3, 5.712037037), new DegreePosition(3, 8, 5.822222222),
                new DegreePosition(3, 5, 6.137037037), new DegreePosition(3, 0, 6.231481481), new DegreePosition(3, 1, 6.388888889),
                new DegreePosition(3, 2, 6.499074074), new DegreePosition(3, 7, 6.782407407), new DegreePosition(3, 4, 7.034259259),
                new DegreePosition(3, 6, 7.333333333), new DegreePosition(8, 8, 7.378703704), new DegreePosition(8, 5, 7.508333333),
                new DegreePosition(8, 0, 7.547222222), new DegreePosition(8, 1, 7.612037037), new DegreePosition(8, 2, 7.657407407),
                new DegreePosition(8, 7, 7.774074074), new DegreePosition(8, 4, 7.877777778), new DegreePosition(8, 6, 8.000925926),
                new DegreePosition(8, 3, 8.111111111), new DegreePosition(5, 5, 8.481481481), new DegreePosition(5, 0, 8.592592593),
                new DegreePosition(5, 1, 8.777777778), new DegreePosition(5, 2, 8.907407407), new DegreePosition(5, 7, 9.240740741),
                new DegreePosition(5, 4, 9.537037037), new DegreePosition(5, 6, 9.888888889), new DegreePosition(5, 3, 10.2037037),
                new DegreePosition(5, 8, 10.33333333), new DegreePosition(0, 0, 10.36666667), new DegreePosition(0, 1, 10.42222222),
                new DegreePosition(0, 2, 10.46111111), new DegreePosition(0, 7, 10.56111111), new DegreePosition(0, 4, 10.65),
                new DegreePosition(0, 6, 10.75555556), new DegreePosition(0, 3, 10.85), new DegreePosition(0, 8, 10.88888889), new DegreePosition(0, 5, 11.0),
                new DegreePosition(1, 1, 11.09259259), new DegreePosition(1, 2, 11.15740741), new DegreePosition(1, 7, 11.32407407),
                new DegreePosition(1, 4, 11.47222222), new DegreePosition(1, 6, 11.64814815), new DegreePosition(1, 3, 11.80555556),
                new DegreePosition(1, 8, 11.87037037), new DegreePosition(1, 5, 12.05555556), new DegreePosition(1, 0, 12.11111111),
                new DegreePosition(2, 2, 12.15648148), new DegreePosition(2, 7, 12.27314815), new DegreePosition(2, 4, 12.37685185), new DegreePosition(2, 6, 12.5),
                new DegreePosition(2, 3, 12.61018519), new DegreePosition(2, 8, 12.65555556), new DegreePosition(2, 5, 12.78518519),
                new DegreePosition(2, 0, 12.82407407), new DegreePosition(2, 1, 12.88888889), new DegreePosition(7, 7, 13.18888889),
                new DegreePosition(7, 4, 13.45555556), new DegreePosition(7, 6, 13.77222222), new DegreePosition(7, 3, 14.05555556),
                new DegreePosition(7, 8, 14.17222222), new DegreePosition(7, 5, 14.50555556), new DegreePosition(7, 0, 14.60555556),
                new DegreePosition(7, 1, 14.77222222), new DegreePosition(7, 2, 14.88888889), new DegreePosition(4, 4, 15.12592593),
                new DegreePosition(4, 6, 15.40740741), new DegreePosition(4, 3, 15.65925926), new DegreePosition(4, 8, 15.76296296),
                new DegreePosition(4, 5, 16.05925926), new DegreePosition(4, 0, 16.14814815), new DegreePosition(4, 1, 16.2962963), new DegreePosition(4, 2, 16.4),
                new DegreePosition(4, 7, 16.66666667), new DegreePosition(3, 3, 16.93425926), new DegreePosition(3, 8, 17.04444444),
                new DegreePosition(3, 5, 17.35925926), new DegreePosition(3, 0, 17.4537037), new DegreePosition(3, 1, 17.61111111),
                new DegreePosition(3, 2, 17.7212963), new DegreePosition(3, 7, 18.00462963), new DegreePosition(3, 4, 18.25648148),
                new DegreePosition(3, 6, 18.55555556), new DegreePosition(8, 8, 18.60092593), new DegreePosition(8, 5, 18.73055556),
                new DegreePosition(8, 0, 18.76944444), new DegreePosition(8, 1, 18.83425926), new DegreePosition(8, 2, 18.87962963),
                new DegreePosition(8, 7, 18.9962963), new DegreePosition(8, 4, 19.1), new DegreePosition(8, 6, 19.22314815), new DegreePosition(8, 3, 19.33333333),
                new DegreePosition(5, 5, 19.7037037), new DegreePosition(5, 0, 19.81481481), new DegreePosition(5, 1, 20.0), new DegreePosition(5, 2, 20.12962963),
                new DegreePosition(5, 7, 20.46296296), new DegreePosition(5, 4, 20.75925926), new DegreePosition(5, 6, 21.11111111),
                new DegreePosition(5, 3, 21.42592593), new DegreePosition(5, 8, 21.55555556), new DegreePosition(0, 0, 21.58888889),
                new DegreePosition(0, 1, 21.64444444), new DegreePosition(0, 2, 21.68333333), new DegreePosition(0, 7, 21.78333333),
                new DegreePosition(0, 4, 21.87222222), new DegreePosition(0, 6, 21.97777778), new DegreePosition(0, 3, 22.07222222),
                new DegreePosition(0, 8, 22.11111111), new DegreePosition(0, 5, 22.22222222), new DegreePosition(1, 1, 22.31481481),
                new DegreePosition(1, 2, 22.37962963), new DegreePosition(1, 7, 22.5462963), new DegreePosition(1, 4, 22.69444444),
                new DegreePosition(1, 6, 22.87037037), new DegreePosition(1, 3, 23.02777778), new DegreePosition(1, 8, 23.09259259),
                new DegreePosition(1, 5, 23.27777778), new DegreePosition(1, 0, 23.33333333), new DegreePosition(2, 2, 23.3787037),
                new DegreePosition(2, 7, 23.49537037), new DegreePosition(2, 4, 23.59907407), new DegreePosition(2, 6, 23.72222222),
                new DegreePosition(2, 3, 23.83240741), new DegreePosition(2, 8, 23.87777778), new DegreePosition(2, 5, 24.00740741),
                new DegreePosition(2, 0, 24.0462963), new DegreePosition(2, 1, 24.11111111), new DegreePosition(7, 7, 24.41111111),
                new DegreePosition(7, 4, 24.67777778), new DegreePosition(7, 6, 24.99444444), new DegreePosition(7, 3, 25.27777778),
                new DegreePosition(7, 8, 25.39444444), new DegreePosition(7, 5, 25.72777778), new DegreePosition(7, 0, 25.82777778),
                new DegreePosition(7, 1, 25.99444444), new DegreePosition(7, 2, 26.11111111), new DegreePosition(4, 4, 26.34814815),
                new DegreePosition(4, 6, 26.62962963), new DegreePosition(4, 3, 26.88148148), new DegreePosition(4, 8, 26.98518519),
                new DegreePosition(4, 5, 27.28148148), new DegreePosition(4, 0, 27.37037037), new DegreePosition(4, 1, 27.51851852),
                new DegreePosition(4, 2, 27.62222222), new DegreePosition(4, 7, 27.88888889), new DegreePosition(6, 6, 28.22314815),
                new DegreePosition(6, 3, 28.52222222), new DegreePosition(6, 8, 28.64537037), new DegreePosition(6, 5, 28.99722222),
                new DegreePosition(6, 0, 29.10277778), new DegreePosition(6, 1, 29.2787037), new DegreePosition(6, 2, 29.40185185),
                new DegreePosition(6, 7, 29.71851852), new DegreePosition(6, 4, 30.0)};
        // The table search uses the degree within the sign from ChartCalculator.wrapDegrees with a
        // span of 30, while the table itself is picked from the whole position, so callers pass
        // the full longitude, as updateDisplay does with the ascendant and planetLongitudes[1].
        double positionInSign = ChartCalculator.wrapDegrees(position, 30);
        // Truncating division gives the sign number: 100.5 / 30.0 = 3.35, cast to 3, which reaches
        // the final water-table branch, while 45.0 gives 1 and the earth-table branch.
        int signIndex = ((int)(position / 30.0));
        // Indexes 0, 4 and 8 skip this whole block and fall through to the fire-table lookup at
        // the end; every other index is sorted by the nested checks below.
        if(signIndex != 0 && signIndex != 4 && signIndex != 8) {
            if(signIndex == 1 || signIndex == 5 || signIndex == 9) {
                // Only index 0 returns .subLord. Any other value, not just 1, returns .subSubLord.
                if(index == 0) {
                    // The array index comes from ArrayLookup.findIndex given the in-sign degree
                    // and this same table, and the chosen field is returned as a plain int for
                    // updateDisplay to use as a planet_names index.
                    return earthSignTable[ArrayLookup.findIndex(positionInSign, earthSignTable)].subLord;
                }

                return earthSignTable[ArrayLookup.findIndex(positionInSign, earthSignTable)].subSubLord;
            }

            // Same choice between subLord and subSubLord as in the earth branch, made on the air
            // table.
            if(signIndex == 2 || signIndex == 6 || signIndex == 10) {
                if(index == 0) {
                    return airSignTable[ArrayLookup.findIndex(positionInSign, airSignTable)].subLord;
                }

                return airSignTable[ArrayLookup.findIndex(positionInSign, airSignTable)].subSubLord;
            }

            // Reached for 3, 7, 11 and any index the two checks above do not name.
            if(index == 0) {
                return waterSignTable[ArrayLookup.findIndex(positionInSign, waterSignTable)].subLord;
            }

            return waterSignTable[ArrayLookup.findIndex(positionInSign, waterSignTable)].subSubLord;
        }

        // Reached only for sign indexes 0, 4 and 8.
        if(index == 0) {
            return fireSignTable[ArrayLookup.findIndex(positionInSign, fireSignTable)].subLord;
        }

        return fireSignTable[ArrayLookup.findIndex(positionInSign, fireSignTable)].subSubLord;
    }

    /**
     * Rewrites both button texts from planetPosition and then recomputes the chart from scratch,
     * so it has to run after any change to planetPosition or chartParams. It needs calculator,
     * chartParams, dateButton and timeButton to be set, which onCreate does before its first call.
     */
    public final void updateDisplay() {
        // Update date
        StringBuilder dateBuilder = new StringBuilder();
        // The date text is day, month and year joined by "-", with day and month formatted by %02d
        // and the year appended as is; onClick reads it back by splitting on "-" and taking index
        // 0 as day, 1 as month and 2 as year.
        StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{planetPosition.sign}, dateBuilder, "-");
        StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{planetPosition.degree}, dateBuilder, "-");
        dateBuilder.append(planetPosition.minute);
        dateButton.setText(dateBuilder.toString());

        // Update time
        StringBuilder timeBuilder = new StringBuilder();
        // The time text follows the same pattern with ":" so onClick can split out hours, minutes
        // and seconds; the seconds go through String.format with %02d directly, so a value of 7 is
        // written as 07.
        StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{planetPosition.nakshatra}, timeBuilder, ":");
        StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{planetPosition.pada}, timeBuilder, ":");
        timeBuilder.append(String.format(Locale.US, "%02d", planetPosition.second));
        timeButton.setText(timeBuilder.toString());

        // Only its pairIndices array is used here, indexed by the truncated sign number of a
        // longitude to choose the first name in each row of views.
        BoardLayout boardLayout2 = new BoardLayout(this);

        // Ten views in two rows of five: planet0 to planet4 are filled from the ascendant and
        // planet5 to planet9 from planetLongitudes[1].
        TextView planetZero = findViewById(R.id.planet0);
        TextView planetOne = findViewById(R.id.planet1);
        TextView planetTwo = findViewById(R.id.planet2);
        TextView planetThree = findViewById(R.id.planet3);
        TextView planetFour = findViewById(R.id.planet4);
        TextView planetFive = findViewById(R.id.planet5);
        TextView planetSix = findViewById(R.id.planet6);
        TextView planetSeven = findViewById(R.id.planet7);
        TextView planetEight = findViewById(R.id.planet8);
        TextView planetNine = findViewById(R.id.planet9);

        // A fresh ChartCalculator per call gets the shown date and time plus startDegree,
        // endDegree, offset and scale, that is longitude, latitude, negated gmt and dst;
        // computePlanets must run before result is read, and result is cast to ChartResult.
        ChartCalculator chartViewer = new ChartCalculator(this, planetPosition.sign, planetPosition.degree, planetPosition.minute, planetPosition.nakshatra, planetPosition.pada, planetPosition.second, chartParams.startDegree, chartParams.endDegree, chartParams.offset, chartParams.scale);
        chartViewer.computePlanets();

        // Every value written below is an entry of planet_names, so pairIndices, getLordIndex and
        // lookupPosition must all yield indexes inside that array, or the lookup throws
        // ArrayIndexOutOfBoundsException. For an ascendant of 100.5 the sign number is 3, so
        // planet0 shows planetNames[pairIndices[3]].
        String[] planetNames = getResources().getStringArray(R.array.planet_names);
        planetZero.setText(planetNames[boardLayout2.pairIndices[(int) (((ChartResult) chartViewer.result).ascendant / 30.0)]]);
        // The ascendant row shows, in order, the pairIndices name, getLordIndex with second
        // argument 0, lookupPosition with 0 (subLord), lookupPosition with 1 (subSubLord) and
        // getLordIndex with second argument 3.
        planetOne.setText(getResources().getStringArray(R.array.planet_names)[calculator.getLordIndex(((ChartResult) chartViewer.result).ascendant, 0)]);
        planetTwo.setText(getResources().getStringArray(R.array.planet_names)[lookupPosition(((ChartResult) chartViewer.result).ascendant, 0)]);
        planetThree.setText(getResources().getStringArray(R.array.planet_names)[lookupPosition(((ChartResult) chartViewer.result).ascendant, 1)]);
        planetFour.setText(getResources().getStringArray(R.array.planet_names)[calculator.getLordIndex(((ChartResult) chartViewer.result).ascendant, 3)]);
        // The second row repeats the pattern for planetLongitudes[1], except that planet9 receives
        // the lookupPosition result for argument 1 and planet8 the getLordIndex result for
        // argument 3.
        planetFive.setText(getResources().getStringArray(R.array.planet_names)[boardLayout2.pairIndices[(int) (((ChartResult) chartViewer.result).planetLongitudes[1] / 30.0)]]);
        planetSix.setText(getResources().getStringArray(R.array.planet_names)[calculator.getLordIndex(((ChartResult) chartViewer.result).planetLongitudes[1], 0)]);
        planetSeven.setText(getResources().getStringArray(R.array.planet_names)[lookupPosition(((ChartResult) chartViewer.result).planetLongitudes[1], 0)]);
        planetNine.setText(getResources().getStringArray(R.array.planet_names)[lookupPosition(((ChartResult) chartViewer.result).planetLongitudes[1], 1)]);
        planetEight.setText(getResources().getStringArray(R.array.planet_names)[calculator.getLordIndex(((ChartResult) chartViewer.result).planetLongitudes[1], 3)]);
    }

    // Handle Back button
    @Override
    public final void onBackPressed() {
        // super.onBackPressed runs before the dialog is built; the Yes button gets
        // FinishClickListener with argument 0 and literal text, and No gets a null listener, which
        // only closes the dialog.
        super.onBackPressed();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to exit?");
        builder.setPositiveButton("Yes", new FinishClickListener(this, 0));
        builder.setNegativeButton("No", null);
        builder.show();
    }

    @Override
    public void onClick(View view) {
        // These six parses run on every click, whatever the view, and throw NumberFormatException
        // if a part is not a number or ArrayIndexOutOfBoundsException if a text has fewer than
        // three parts. Only the date and time button cases use the values, to seed their pickers.
        int year = Integer.valueOf(StringUtils.splitText(dateButton, "-")[2]);
        int month = Integer.valueOf(StringUtils.splitText(dateButton, "-")[1]);
        int day = Integer.valueOf(StringUtils.splitText(dateButton, "-")[0]);

        int hours = Integer.valueOf(StringUtils.splitText(timeButton, ":")[0]);
        int minutes = Integer.valueOf(StringUtils.splitText(timeButton, ":")[1]);
        int seconds = Integer.valueOf(StringUtils.splitText(timeButton, ":")[2]);

        Intent intent;
        // Each case matches one of the views registered in onCreate; a click from a view with no
        // case does nothing after the parsing above.
        switch (view.getId()) {
            case R.id.getDetails:
                intent = new Intent(this, GetDetails.class);
                // The details and prashna buttons both open GetDetails and differ only in this
                // boolean extra, false here and true in the prashna case.
                intent.putExtra("prashna", false);
                startActivity(intent);
                break;
            case R.id.starsButton:
                intent = new Intent(this, StarOrHoroscope.class);
                startActivity(intent);
                break;
            case R.id.muhurthaCalculate:
                intent = new Intent(this, MuhurthaTab.class);
                startActivity(intent);
                break;
            case R.id.prashna:
                intent = new Intent(this, GetDetails.class);
                intent.putExtra("prashna", true);
                startActivity(intent);
                break;
            case R.id.preferences:
                intent = new Intent(this, preferences.class);
                // Request code 2 matches neither branch in onActivityResult, so returning from
                // preferences always ends in recreate(), which rereads the stored settings.
                startActivityForResult(intent, 2);
                break;
            case R.id.resetTimeDate:
                // Rebuilds planetPosition the same way onCreate does: the Julian day is moved by
                // -offset/24 days, and since offset is the negated gmt this adds gmt/24, so gmt
                // 5.5 adds 5.5 / 24 ≈ 0.229 days.
                JulianDate julianDate = new JulianDate();
                julianDate.setJulianDay(julianDate.julianDay - (chartParams.offset / 24.0));
                planetPosition = new DateTimeParts();

                planetPosition.sign = julianDate.day;
                planetPosition.degree = julianDate.month;
                planetPosition.minute = julianDate.year;
                double hours2 = julianDate.hour;
                // The fractional hour is split by truncation: hour 13.75 gives hoursInt 13,
                // minutes2 45.0, secondsInt 45 and secondsInt2 0, so the stored time is 13:45 with
                // second set to 0 + 1 = 1.
                int hoursInt = (int) hours2;
                double minutes2 = (hours2 - hoursInt) * 60;
                int secondsInt = (int) minutes2;
                int secondsInt2 = (int) (60 * (minutes2 - secondsInt));
                planetPosition.nakshatra = hoursInt;
                planetPosition.pada = secondsInt;
                planetPosition.second = secondsInt2 + 1;
                // updateDisplay then rewrites both button texts and all ten chart views from the
                // new object.
                updateDisplay();
                break;
            case R.id.sarvatobadra:
                intent = new Intent(this, MainPanchangaHolder.class);
                // Also uses request code 2, so returning from MainPanchangaHolder recreates the
                // activity as well.
                startActivityForResult(intent, 2);
                break;
            case R.id.privacy:
                intent = new Intent(this, Privacy.class);
                startActivity(intent);
                break;
            case R.id.dateButton:
                // DatePickerDialog counts months from zero, so the month parsed from the button
                // text is reduced by one; the listener receives this activity and the argument 9.
                DatePickerDialog dateDialog = new DatePickerDialog(this, new DatePickerListener(this, 9), year, month - 1, day);
                dateDialog.show();
                break;
            case R.id.timeButton:
                // TimeEntryDialog is seeded with the hours, minutes and seconds parsed from the
                // time text, with a TimeSetListener holding this activity.
                Dialog timeDialog = new TimeEntryDialog(this, new TimeSetListener(this, 9), hours, minutes, seconds);
                timeDialog.show();
                break;
            case R.id.about:
                intent = new Intent(this, About.class);
                startActivity(intent);
                break;
            case R.id.saveChart:
                // The saved chart's date and time come from the device clock at the moment of the
                // click, not from the button texts. The pattern d-M-y-H-m-s yields six unpadded
                // numbers separated by "-": day of month, month from 1 to 12, full year, hour from
                // 0 to 23, minute and second, read back as dateParts[0] to dateParts[5].
                Date date = new Date();
                String formattedDate = new SimpleDateFormat("d-M-y-H-m-s", Locale.US).format(date);
                String[] dateParts = formattedDate.split("-");
                Bundle bundle = new Bundle();
                bundle.putString("name", "timechart");
                bundle.putInt("day", Integer.parseInt(dateParts[0]));
                bundle.putInt("month", Integer.parseInt(dateParts[1]));
                bundle.putInt("year", Integer.parseInt(dateParts[2]));
                bundle.putInt("hour", Integer.parseInt(dateParts[3]));
                bundle.putInt("minute", Integer.parseInt(dateParts[4]));
                bundle.putInt("second", Integer.parseInt(dateParts[5]));
                // Place fields come from chartParams, so longitude and latitude come from
                // startDegree and endDegree, and timezone carries the negated gmt that onCreate
                // stored in offset.
                bundle.putString("placeofbirth", (String) chartParams.extra);
                bundle.putDouble("longitude", chartParams.startDegree);
                bundle.putDouble("latitude", chartParams.endDegree);
                bundle.putDouble("timezone", chartParams.offset);
                bundle.putDouble("dst", chartParams.scale);
                // The name, gender and prashna entries are fixed values for every chart saved from
                // this button.
                bundle.putString("gender", "male");
                bundle.putInt("prashna", -1);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                TextView now = new TextView(this);

                now.setText("Filename: ");
                LayoutInflater inflater = this.getLayoutInflater();
                // The dialog shows the savechart layout; SaveChartClickListener receives that same
                // inflated view and the bundle, while the No button hands only the bundle to
                // OpenTabsListener, so both answers act on the same chart data.
                View customView = inflater.inflate(R.layout.savechart, null);
                alertDialog.setView(customView);
                alertDialog.setTitle("Do you want to save ?");
                alertDialog.setPositiveButton("Yes", new SaveChartClickListener(this, customView, bundle));
                alertDialog.setNegativeButton("No", new OpenTabsListener(this, bundle));
                alertDialog.show();

                break;
            case R.id.newFeature:
                intent = new Intent(this, GeneralRPM.class);
                startActivity(intent);
                break;
            case R.id.transit:
                intent = new Intent(this, TransitData.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setContentView must come before any findViewById here or in updateDisplay, which look up
        // their views in this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice);

        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat windowInsetsHelper = new WindowInsetsControllerCompat(window, decorView);

        // Hides the system bars selected by the mask and asks for dark status bar icons, which
        // suit a light background.
        windowInsetsHelper.hide(7);
        windowInsetsHelper.setAppearanceLightStatusBars(true);

        // Must exist before updateDisplay runs further down, since updateDisplay calls
        // calculator.getLordIndex.
        calculator = new ChartCalculator(this);

        String[] permissions = {Manifest.permission.GET_ACCOUNTS, Manifest.permission.INTERNET, Manifest.permission.ACCOUNT_MANAGER, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Request code 1 here belongs to the permission result callback, which is separate from
        // onActivityResult, so it does not reach the code-1 branch there.
        ActivityCompat.requestPermissions(this, permissions, 1);

        // A null account type asks AccountManager for accounts of every type; the loop stops at
        // the first account whose name matches Patterns.EMAIL_ADDRESS, and an
        // ActivityNotFoundException shows a long Toast instead.
        try {
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            AccountManager accountManager = AccountManager.get(this);
            Account[] accounts = accountManager.getAccountsByType(null);

            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    boolean recreated = StaticDeclaration.recreated;
                    break;
                }
            }
        }
        catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Google-play-services are missing? cannot login by google", Toast.LENGTH_LONG).show();
        }


        // A separate ChartCalculator supplies the stored default place as ContentValues, from
        // which the keys place, longitude, latitude, gmt and dst are read.
        ContentValues placeValues = new ChartCalculator(this).getDefaultPlace();
        String place = placeValues.getAsString("place");
        // ContentValues.getAsDouble returns null for a missing or unconvertible key, and unboxing
        // that into a double throws NullPointerException. getDefaultPlace must therefore supply
        // longitude, latitude, gmt and dst.
        double longitude = placeValues.getAsDouble("longitude");
        double latitude = placeValues.getAsDouble("latitude");
        double gmt = placeValues.getAsDouble("gmt");
        double dst = placeValues.getAsDouble("dst");

        // chartParams is filled before updateDisplay, which reads all four numeric fields; gmt is
        // stored negated, so a gmt of 5.5 becomes an offset of -5.5.
        chartParams = new ChartParams();
        chartParams.extra = place;
        chartParams.endDegree = latitude;
        chartParams.startDegree = longitude;
        chartParams.offset = gmt * -1;
        chartParams.scale = dst;

        // Both buttons must be found and given this listener before updateDisplay writes their
        // texts and before the first click parses them.
        dateButton = findViewById(R.id.dateButton);
        timeButton = findViewById(R.id.timeButton);
        dateButton.setOnClickListener(this);
        timeButton.setOnClickListener(this);

        // Update the current time
        JulianDate currentTime = new JulianDate();
        // The same shift as the reset button: subtracting offset/24 adds gmt/24 days to the Julian
        // day.
        currentTime.setJulianDay(currentTime.julianDay - (chartParams.offset / 24.0));

        planetPosition = new DateTimeParts();

        planetPosition.sign = currentTime.day;
        planetPosition.degree = currentTime.month;
        planetPosition.minute = currentTime.year;

        double hours2 = currentTime.hour;

        // Identical to the split in onClick's reset case, so hour 13.75 again gives 13, 45 and a
        // stored second of 1.
        int hoursInt = (int) hours2;
        double minutes2 = (hours2 - hoursInt) * 60;
        int secondsInt = (int) minutes2;
        int secondsInt2 = (int) (60 * (minutes2 - secondsInt));

        planetPosition.nakshatra = hoursInt;
        planetPosition.pada = secondsInt;
        planetPosition.second = secondsInt2 + 1;
        // First call of updateDisplay; by now calculator, chartParams, both buttons and
        // planetPosition are all set.
        this.updateDisplay();

        calculator.getString("emailID");

        boolean recreateneeded = StaticDeclaration.recreated;
        // The screenON preference decides whether the window keeps the screen on; the flag is
        // added or cleared on each create, so a changed preference takes effect after the recreate
        // that follows the preferences activity.
        if (calculator.isEnabled("screenON")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        calculator.initialize();

        // Every button below uses this activity as its listener, so its id needs a case in onClick
        // for a click to do anything.
        detailsButton = findViewById(R.id.getDetails);
        prashnaButton = findViewById(R.id.prashna);
        preferencesButton = findViewById(R.id.preferences);
        detailsButton.setOnClickListener(this);
        findViewById(R.id.starsButton).setOnClickListener(this);
        prashnaButton.setOnClickListener(this);
        findViewById(R.id.about).setOnClickListener(this);
        findViewById(R.id.sarvatobadra).setOnClickListener(this);
        findViewById(R.id.privacy).setOnClickListener(this);
        findViewById(R.id.resetTimeDate).setOnClickListener(this);
        findViewById(R.id.newFeature).setOnClickListener(this);
        findViewById(R.id.saveChart).setOnClickListener(this);
        findViewById(R.id.transit).setOnClickListener(this);
        findViewById(R.id.muhurthaCalculate).setOnClickListener(this);


        // StaticDeclaration.recreated is static, so the flag survives the new instance that
        // recreate() brings up; that instance sees true and skips this block, which makes the
        // recreation happen once while the class keeps the value.
        if (!StaticDeclaration.recreated) {
            recreate();
            StaticDeclaration.recreated = true;
        }
        preferencesButton.setOnClickListener(this);



        // The result of getString is checked with isEmpty directly, so it must not be null; an
        // empty string leaves the label unset. A non-empty value is parsed with Double.valueOf as
        // a Julian day and throws NumberFormatException if it is not numeric.
        String expiryString = calculator.getString("expirydate");
        if (!expiryString.isEmpty()) {
            TextView expiryDateTextView = findViewById(R.id.textView8);
            StringBuilder expiryDateString = new StringBuilder("Valid Upto: ");
            double expiryJulianDay = Double.valueOf(expiryString);
            String[] monthStrings = new String[12];
            // Copies the first twelve entries of the months array, fetching the whole array again
            // for each entry through calculator.context, which must be a Context for the cast to
            // succeed.
            for (int i = 0; i < monthStrings.length; i++) {
                monthStrings[i] = ((Context) calculator.context).getResources().getStringArray(R.array.months)[i];
            }
            // JulianDate turns the stored Julian day back into day, month and year, which make up
            // the label.
            JulianDate expiryDate = new JulianDate();
            expiryDate.setJulianDay(expiryJulianDay);
            StringBuilder formattedExpiry = new StringBuilder();
            StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{expiryDate.day}, formattedExpiry, "-");
            // expiryDate.month is a month counted from one, so it must be between 1 and
            // 12 to index monthStrings. The label reads "Valid Upto: " followed by the two-digit
            // day, the month name and the year, joined by "-".
            expiryDateString.append(formattedExpiry.append(monthStrings[expiryDate.month - 1]).append("-").append(expiryDate.year).toString());

            expiryDateTextView.setText( expiryDateString.toString());
        }

        // Schedule the daily periodic backup; the interval is kept at 15 minutes or more
        Context context = getApplicationContext();
        WorkManager workManager = WorkManager.getInstance(context);
        TimeUnit unit = TimeUnit.DAYS;
        // The builder keeps the interval at 15 minutes or more and the flex between 5 minutes and
        // the interval; for one day both are 86,400,000 ms, so the backup may run at any point
        // within each day. The unique name keeps one job instead of adding one on every create.
        PeriodicWorkRequest.Builder requestBuilder = new PeriodicWorkRequest.Builder(PeriodicBackup.class, 1, unit);
        // ExistingPeriodicWorkPolicy.KEEP leaves an already enqueued job of this name untouched,
        // so the recreate calls in this activity do not restart its schedule.
        workManager.enqueueUniquePeriodicWork("PeriodicBackup", ExistingPeriodicWorkPolicy.KEEP, requestBuilder.build());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Outcomes by request code: 1 with RESULT_OK stores a non-empty account name as emailID; 0
        // with RESULT_OK stores the name under GoogleAccountName and emailID and opens Locked; 0
        // with any other result returns at once. Every other case, including code 1 without
        // RESULT_OK and code 2 from preferences or sarvatobadra, reaches recreate().
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String emailAddress = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            // An empty name leaves emailID as it was, but the activity is still recreated below.
            if (!(emailAddress.isEmpty())) {
                calculator.putString("emailID", emailAddress);
            }
        }
        else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            String emailID = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            calculator.putString("GoogleAccountName", emailID);
            calculator.putString("emailID", emailID);

            // Locked is started and recreate() still runs afterwards, since this branch does not
            // return.
            Intent newIntent = new Intent(this, Locked.class);
            startActivity(newIntent);
        }
        else if (requestCode == 0) {
            // The only path through this method that skips recreate().
            return;
        }

        // Recreating runs onCreate again, which rereads the stored preferences, the default place
        // and the expiry date.
        recreate();
    }

    @Override
    public final void onDestroy() {
        // Adds nothing to the framework's onDestroy.
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the back button press here
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the Back key press here without calling super.onKeyDown;
            // this dialog's Yes button gets FinishClickListener with argument 1 and text from
            // R.string.Yes, whereas onBackPressed uses argument 0 and literal text.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
            alertDialogBuilder.setTitle("Confirmation");
            alertDialogBuilder.setMessage("Do you want to exit?");
            alertDialogBuilder.setPositiveButton(R.string.Yes, new FinishClickListener(this, 1));
            alertDialogBuilder.setNegativeButton(R.string.No, null);
            alertDialogBuilder.show();
            return true;
        } else {
            // Every key other than Back keeps the framework's handling.
            return super.onKeyDown(keyCode, event);
        }
    }

}
