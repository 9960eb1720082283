/*
 * Builds a chart view from the fragment's arguments. buildChart reads a birth moment and a transit
 * moment into two BirthData2 objects. When a saved file supplies a Julian day, that day replaces
 * the birth date and time. It then passes the birth data and the years elapsed between the two
 * moments to an InfoPanel, which creates the view. onCreateView must run first, because buildChart
 * relies on helper.
 */
package app.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.astro.ChartCalculator;

import app.astro.time.JulianDate;

public class ChartFragment9 extends Fragment
{
    /**
     * Created in onCreateView. buildChart uses it to load saved Julian days and to read the
     * daysInYear setting, so it must exist before any buildChart call.
     */
    public ChartCalculator helper;

    public BirthData2 birthData;
    public BirthData2 transitData;

    public ChartFragment9() {}

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.helper = new ChartCalculator(getContext());
        new BoardLayout(getContext());

        return buildChart();
    }

    public final View buildChart()
    {
        this.birthData = new BirthData2();
        // getArguments() must be non-null. Missing int keys read as 0 and missing double keys as
        // 0.0, following Bundle defaults.
        this.birthData.day = getArguments().getInt("day");
        this.birthData.month = getArguments().getInt("month");
        this.birthData.year = getArguments().getInt("year");
        this.birthData.hour = getArguments().getInt("hour");
        this.birthData.minute = getArguments().getInt("minute");
        this.birthData.second = getArguments().getInt("second");
        this.birthData.longitude = getArguments().getDouble("placeLongitude");
        this.birthData.latitude = getArguments().getDouble("placeLatitude");
        this.birthData.timezone = getArguments().getDouble("timezone");
        this.birthData.dst = getArguments().getDouble("dst");
        this.birthData.fileName = getArguments().getString("filename");
        this.birthData.prashna = getArguments().getInt("prashna");

        this.transitData = new BirthData2();
        this.transitData.day = getArguments().getInt("transit_day");
        this.transitData.month = getArguments().getInt("transit_month");
        this.transitData.year = getArguments().getInt("transit_year");
        this.transitData.hour = getArguments().getInt("transit_hour");
        this.transitData.minute = getArguments().getInt("transit_minute");
        this.transitData.second = getArguments().getInt("transit_second");
        this.transitData.longitude = getArguments().getDouble("transit_placeLongitude");
        this.transitData.latitude = getArguments().getDouble("transit_placeLatitude");
        this.transitData.timezone = getArguments().getDouble("transit_timezone");
        this.transitData.dst = getArguments().getDouble("transit_dst");

        JulianDate jd;
        double birthTimeA;
        double birthTimeB;
        double birthTimeC;

        // A non-empty file name lets a stored Julian day override the date from the arguments. An
        // absent or empty name yields 0. Only a value above 1 counts as loaded.
        this.birthData.julianDay = (this.birthData.fileName != null && !this.birthData.fileName.isEmpty()) ? this.helper.loadJulianDay(this.birthData.fileName) : 0;

        if (this.birthData.julianDay > 1)
        {
            jd = new JulianDate();
            jd.setJulianDay(this.birthData.julianDay);

            this.birthData.day = jd.day;
            this.birthData.month = jd.month;
            this.birthData.year = jd.year;

            birthTimeA = jd.hour;
            birthTimeB = (int)birthTimeA;
            // The decimal hour is split by truncation. A jd.hour of 14.756 gives hour 14; 0.756 ×
            // 60 = 45.36 gives minute 45; 0.36 × 60 = 21.6 gives second 21.
            birthTimeC = (birthTimeA - birthTimeB) * 60;

            this.birthData.hour = (int)birthTimeB;
            this.birthData.minute = (int)birthTimeC;
            this.birthData.second = (int)((birthTimeC - this.birthData.minute) * 60);
        }

        // The extra 0.01 second lifts the value slightly, so 10:30:00 becomes 10.5 + 0.01/3600
        // hours. This same decimal hour goes to InfoPanel.
        birthTimeA = this.birthData.hour * 1 + this.birthData.minute / 60.0 + (this.birthData.second + 0.01) / 3600.0;
        double birthJulianDay = new JulianDate(this.birthData.year, this.birthData.month, this.birthData.day, birthTimeA).julianDay;

        birthTimeB = this.transitData.hour + this.transitData.minute / 60.0 + this.transitData.second / 3600.0;
        double transitJulianDay = new JulianDate(this.transitData.year, this.transitData.month, this.transitData.day, birthTimeB).julianDay;

        // Elapsed years: 3652.5 days with daysInYear 365.25 gives 10.0. A transit before birth
        // gives a negative age.
        birthTimeC = (transitJulianDay - birthJulianDay) / this.helper.getFloatSetting("daysInYear");

        InfoPanel drawer = new InfoPanel(getContext(), this.birthData.day, this.birthData.month, this.birthData.year, birthTimeA, this.birthData.longitude, this.birthData.latitude, this.birthData.timezone, this.birthData.dst);
        drawer.extended = true;
        drawer.title = getArguments().getString("name", "");
        drawer.weekdayName = getArguments().getString("placeofbirth", "");
        drawer.ageYears = birthTimeC;
        // A prashna of -1 leaves the panel's index untouched. Any other value overrides it,
        // including 0 read from a missing key.
        if (this.birthData.prashna != -1) drawer.index = this.birthData.prashna;

        View view = drawer.createView();
        return view;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Rereads the arguments into birthData and transitData. The View returned here is not
        // attached by onResume.
        buildChart();
    }
}
