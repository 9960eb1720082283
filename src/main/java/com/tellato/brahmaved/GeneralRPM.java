package com.tellato.brahmaved;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.astro.ChartCalculator;
import app.astro.time.JulianDate;
import app.chart.BoardLayout;
import app.chart.ChartResult;
import app.chart.DatePickerListener;
import app.chart.SwitchListener;

import java.util.Locale;

/**
 * The general ruling planets of a date at the default place: the day lord, the sign and star lords
 * of the ascendant and of the Moon, at the present time of day. The date button (dd-MM-yyyy) opens a
 * date picker whose DatePickerListener (mode 0) writes the date back and calls refresh().
 */
public class GeneralRPM extends AppCompatActivity implements View.OnClickListener {
    /** Read by SwitchListener's branch for this screen. */
    public static final int NONE = 0;

    public ChartCalculator calculator;
    public double longitude, latitude, gmt, dst;
    public Button dateButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_rpm);
        setTitle(R.string.general_rpm_title);
        LinearLayout root = findViewById(R.id.generalRpmRoot);
        ViewCompat.setOnApplyWindowInsetsListener(root, new SwitchListener(2));
        calculator = new ChartCalculator(this);
        ContentValues place = calculator.getDefaultPlace();
        longitude = place.getAsDouble("longitude");
        latitude = place.getAsDouble("latitude");
        gmt = place.getAsDouble("gmt");
        dst = place.getAsDouble("dst");
        ((TextView) findViewById(R.id.rpmPlace)).setText(place.getAsString("place"));
        dateButton = findViewById(R.id.date_button);
        dateButton.setOnClickListener(this);
        // Today at the default place.
        JulianDate now = localNow();
        dateButton.setText(ChartCalculator.formatDate(now.day, now.month, now.year));
        refresh();
    }

    /** The present moment as local time at the default place. */
    private JulianDate localNow() {
        JulianDate now = new JulianDate();
        now.setJulianDay(now.julianDay + (gmt + dst) / 24.0);
        return now;
    }

    @Override
    public void onClick(View view) {
        String[] date = dateButton.getText().toString().split("-");
        // DatePickerDialog counts months from zero.
        new DatePickerDialog(this, new DatePickerListener(this, 0), Integer.parseInt(date[2]),
                Integer.parseInt(date[1]) - 1, Integer.parseInt(date[0])).show();
    }

    /** Recomputes the ruling planets for the date on the button and shows them. */
    public final void refresh() {
        String[] date = dateButton.getText().toString().split("-");
        int day = Integer.parseInt(date[0]);
        int month = Integer.parseInt(date[1]);
        int year = Integer.parseInt(date[2]);
        double hours = localNow().hour;
        int hour = (int) hours;
        int minute = (int) ((hours - hour) * 60.0);
        int second = (int) ((hours - hour) * 3600.0) % 60;
        // The chart takes the zone with its sign flipped, as choice passes it.
        ChartCalculator chart = new ChartCalculator(this, day, month, year, hour, minute, second, longitude, latitude, -gmt, dst);
        chart.computePlanets();
        ChartResult result = (ChartResult) chart.result;
        String[] names = getResources().getStringArray(R.array.planet_names);
        int[] signLords = new BoardLayout(this).pairIndices;
        // Weekday of the date, 0 = Sunday; its lords Sun to Saturn are planets 0 to 6.
        int weekday = (int) (Math.floor(new JulianDate(year, month, day, 12.0).julianDay + 1.5) % 7);
        double ascendant = result.ascendant;
        double moon = result.planetLongitudes[1];
        ((TextView) findViewById(R.id.rpmTime)).setText(ChartCalculator.formatTime(hour, minute, second));
        ((TextView) findViewById(R.id.rpmDayLord)).setText(names[weekday]);
        ((TextView) findViewById(R.id.rpmAscSignLord)).setText(names[signLords[(int) (ascendant / 30.0)]]);
        ((TextView) findViewById(R.id.rpmAscStarLord)).setText(names[calculator.getLordIndex(ascendant, 0)]);
        ((TextView) findViewById(R.id.rpmMoonSignLord)).setText(names[signLords[(int) (moon / 30.0)]]);
        ((TextView) findViewById(R.id.rpmMoonStarLord)).setText(names[calculator.getLordIndex(moon, 0)]);
        ((TextView) findViewById(R.id.rpmSummary)).setText(String.format(Locale.US, "%s %s %s %s %s",
                names[weekday], names[signLords[(int) (ascendant / 30.0)]], names[calculator.getLordIndex(ascendant, 0)],
                names[signLords[(int) (moon / 30.0)]], names[calculator.getLordIndex(moon, 0)]));
    }
}
