/*
 * Shows the detail view for a moment and place passed in the launching Intent. Date, time,
 * coordinates, timezone and dst are read as extras, with 0 when absent, and turned into a
 * JulianDate. That moment and the coordinates go to a ChartCalculator, whose createDetailView
 * result is added to the layout, while a title line shows the formatted moment.
 */
package com.tellato.brahmaved;

import app.astro.ChartCalculator;

import app.astro.ChartCalculator;

import app.astro.time.JulianDate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SearchedMuhurtha extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searched_mu_horoscope);

        final Intent calcParams = getIntent();
        int dayOfMonth = calcParams.getIntExtra("day", 0);//taking value from intend
        int month = calcParams.getIntExtra("month", 0);
        int year = calcParams.getIntExtra("year", 0);
        int hour = calcParams.getIntExtra("hour", 0);
        int minute = calcParams.getIntExtra("minute", 0);
        int second = calcParams.getIntExtra("second", 0);
        double Lon = calcParams.getDoubleExtra("longitude", 0);
        double Lat = calcParams.getDoubleExtra("latitude", 0);
        double tz = calcParams.getDoubleExtra("timezone", 0);
        double dst = calcParams.getDoubleExtra("dst", 0);
        ChartCalculator settings = new ChartCalculator(this);
        TextView title = findViewById(R.id.date_time);
        title.setVisibility(View.VISIBLE);
        // Hour, minute and second fold into one fractional hour, e.g. 10:30:36 gives 10 + 0.5 +
        // 0.01 = 10.51.
        JulianDate currentDate = new JulianDate(year, month, dayOfMonth, (hour + (minute / 60.0) + (second / 3600.0)));

        title.setText(getResources().getString(R.string.piruzhu) + ":" + settings.formatDateTime(currentDate.julianDay));
        // The first ChartCalculator only formats the title; this one, built with the moment and
        // place, produces the detail view.
        ChartCalculator alignmentCalculations = new ChartCalculator(this, currentDate, Lon, Lat, tz, dst);
        LinearLayout muhurthaLayout = findViewById(R.id.muhurtha_layout);
        muhurthaLayout.addView(alignmentCalculations.createDetailView());

    }
}
