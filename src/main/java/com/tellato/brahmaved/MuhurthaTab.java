/*
 * Hosts a two-tab pager for a chosen date, time and place. onCreate fills a shared BirthData2 from
 * the current moment and the stored default place, writes the date and time into two buttons and
 * sets up the tabs. The button texts are the working copy of the date and time. onClick parses
 * them, prev and next step them through adjustDateTime, and refreshTabs copies them back into
 * birthData before setting a new pager adapter. currentTab is saved before each rebuild and
 * restored after it, and the save menu item exports the current tab's view.
 */
package com.tellato.brahmaved;

import app.util.StringUtils;

import app.astro.ChartCalculator;

import app.chart.DatePickerListener;
import app.chart.TimeSetHandler;
import app.chart.TabSelectionListener;
import app.chart.TabPagerAdapter;
import app.chart.BirthData2;

import app.astro.time.JulianDate;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;
import java.util.Locale;

public class MuhurthaTab extends AppCompatActivity implements View.OnClickListener {

    public static final int DEFAULT_OFFSET = 0;
    /**
     * Sized to the tab count in onCreate and indexed by currentTab when the save item exports a
     * tab's view.
     */
    public Fragment[] tabFragments;
    public TabPagerAdapter pagerAdapter;
    /**
     * Holds the date, time and place; refreshTabs overwrites its date and time from the buttons,
     * and onActivityResult overwrites its place fields.
     */
    public BirthData2 birthData;
    public Button placeButton, dateButton, timeButton;
    public Spinner stepSpinner;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Pager page to show after the adapter is replaced; saved in onClick and onOptionsItemSelected
     * before anything rebuilds the pager.
     */
    public int currentTab = 0;

    public MuhurthaTab() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muhurtha_tab);
        LinearLayout mainLayout = (findViewById(R.id.lockview));
        // Returning the insets unchanged lets the children still receive them, since this listener
        // replaces the layout's own insets handling.
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, (v, insets) -> {//Interface definition for a callback to be invoked when a change happens to the WindowInsets.
            return insets;
        });


        //Controller for the visibility state of the window. Can be used to hide or show status bars
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());

        // Show both the status bar and the navigation bar.
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
        windowInsetsController.setAppearanceLightStatusBars(true);


        ChartCalculator settings = new ChartCalculator(this);
        // Keeps the display awake only while the stored "screenON" setting is on, and clears the
        // flag otherwise.
        if (settings.isEnabled("screenON")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        /*BirthData2*/
        ContentValues values = settings.getDefaultPlace();
        // Day, month and year are copied again after the timezone shift below, with hour and
        // minute, so that they are the local date.
        JulianDate now = new JulianDate();
        birthData = new BirthData2();
        birthData.day = now.day;
        birthData.month = now.month;
        birthData.year = now.year;
        // getAsDouble gives a Double that is unboxed here, so the default place must contain
        // longitude and latitude.
        birthData.longitude = values.getAsDouble("longitude");
        birthData.latitude = values.getAsDouble("latitude");
        birthData.timezone = StringUtils.getDoubleOrDefault(values, "gmt", -1.0);
        // Moves the moment by timezone / 24 days; a timezone of -5.5 subtracts -0.229 days, moving
        // the date and hour 5.5 hours later.
        now.setJulianDay(now.julianDay - birthData.timezone / 24);
        birthData.day = now.day; birthData.month = now.month; birthData.year = now.year;
        birthData.dst = values.getAsDouble("dst");
        // The hour is fractional and split below, for example 14.75 gives hour 14 and minute (0.75
        // * 60) = 45, truncated toward zero.
        double timeOfBirth = now.hour;
        birthData.hour = (int) (timeOfBirth);
        birthData.minute = (int) ((timeOfBirth - birthData.hour) * 60);

        dateButton = findViewById(R.id.date_button);
        timeButton = findViewById(R.id.time_button);
        dateButton.setOnClickListener(this);
        timeButton.setOnClickListener(this);
        // refreshTabs and onClick split these texts on "-" and ":" and parse day, month, year,
        // hour and minute by position, so the format must keep that order with digits only in each
        // piece.
        dateButton.setText(ChartCalculator.formatDate(birthData.day, birthData.month, birthData.year));
        timeButton.setText(ChartCalculator.formatTime(birthData.hour, birthData.minute, -1));

        placeButton = findViewById(R.id.place_button);
        placeButton.setText(values.getAsString("place"));
        Button nextButton = findViewById(R.id.next_button), prevButton = findViewById(R.id.prev_button);
        placeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        // Its selected position picks the unit that adjustDateTime steps: 0 year, 1 month, 2 day,
        // 3 hour, 4 minute.
        stepSpinner = findViewById(R.id.qStep);

        int[] tabTextColor = new int[]{Color.BLACK, Color.WHITE};
        tabLayout = findViewById(R.id.tab_layout);
        // Black is the unselected tab text colour and white the selected one.
        tabLayout.setTabTextColors(tabTextColor[0], tabTextColor[1]);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.piruzhu)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.Satc)));

        viewPager = findViewById(R.id.pager);
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
        // Same length as the tab list, so every tab index has a slot.
        tabFragments = new Fragment[tabLayout.getTabCount()];
        viewPager.setAdapter(pagerAdapter);
        // Keeps the tab strip's selection in step when the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        // Parses the button texts just written and sets the first adapter with them.
        refreshTabs();
    }

    /**
     * The button texts, not birthData, are the source of the date and time, so any change to them
     * must be followed by this call.
     */
    public final void refreshTabs() {
        birthData.day = Integer.parseInt(StringUtils.splitText(dateButton, "-")[0]);
        birthData.month = Integer.parseInt(StringUtils.splitText(dateButton, "-")[1]);
        birthData.year = Integer.parseInt(StringUtils.splitText(dateButton, "-")[2]);

        birthData.hour = Integer.parseInt(StringUtils.splitText(timeButton, ":")[0]);
        birthData.minute = Integer.parseInt(StringUtils.splitText(timeButton, ":")[1]);
        // A new adapter makes the pager ask for its pages again; setting it moves the pager back
        // to page 0, so currentTab is restored afterwards.
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentTab);
    }

    @Override
    public void onClick(View v) {
        // Saved before any button action so refreshTabs can return to the same tab.
        currentTab = viewPager.getCurrentItem();

        int day, month, year, hour, minute;
        // Parsed for every button, including the place button, so the button texts must always be
        // in the split format.
        year = Integer.parseInt(StringUtils.splitText(dateButton, "-")[2]);
        month = Integer.parseInt(StringUtils.splitText(dateButton, "-")[1]);
        day = Integer.parseInt(StringUtils.splitText(dateButton, "-")[0]);

        hour = Integer.parseInt(StringUtils.splitText(timeButton, ":")[0]);
        minute = Integer.parseInt(StringUtils.splitText(timeButton, ":")[1]);
        switch (v.getId()) {//What to do in different buttons
            case R.id.place_button:
                // The result comes back through onActivityResult, which does not check the request
                // code 0 used here.
                startActivityForResult(new Intent(this, searchPlace.class), 0);
                return;
            case R.id.prev_button:
                // adjustDateTime rewrites the button texts first, then refreshTabs reads those new
                // texts into birthData; the reverse order would show the old moment.
                adjustDateTime(stepSpinner.getSelectedItemPosition(), true, day, month, year, hour, minute);
                refreshTabs();
                break;
            case R.id.next_button:
                adjustDateTime(stepSpinner.getSelectedItemPosition(), false, day, month, year, hour, minute);
                refreshTabs();
                break;
            case R.id.date_button:
                int mYear, mMonth, mDay;

                mYear = year;
                // The date picker counts months from 0, so 1-based month 3 is passed as 2.
                mMonth = month - 1;
                mDay = day;
                new DatePickerDialog(this, new DatePickerListener(this, 2), mYear, mMonth, mDay).show();
                return;
            case R.id.time_button:
                int mHour, mMinute;
                mHour = hour;
                mMinute = minute;
                // The false flag shows the picker in 12-hour mode, although the button text holds
                // a 24-hour hour.
                new TimePickerDialog(this, new TimeSetHandler(this), mHour, mMinute, false).show();
                return;
        }
    }

    //Steps the date or time forward or back by the selected unit and shows the result
    public final void adjustDateTime(int stepType, boolean decrement, int day, int month, int year, int hour, int minute) {
        Calendar c1 = Calendar.getInstance();
        // Calendar months start at 0, hence month - 1.
        c1.set(year, month - 1, day, hour, minute);
        int courseSign = 1;
        if (decrement) {
            courseSign = -1;
        }
        // Calendar.add carries into larger fields, so 23:59 plus one minute gives 00:00 on the
        // next day, and adding a month to day 31 lands on the last day of a shorter month.
        switch (stepType) {
            case 0: /*Year*/
                c1.add(Calendar.YEAR, courseSign);
                break;
            case 1:/*Month*/
                c1.add(Calendar.MONTH, courseSign);
                break;
            case 2:
                c1.add(Calendar.DAY_OF_YEAR, courseSign);
                break;
            case 3:
                c1.add(Calendar.HOUR_OF_DAY, courseSign);
                break;
            case 4:
                c1.add(Calendar.MINUTE, courseSign);
                // Any other spinner position changes nothing, but the date and time are still
                // rewritten below.
                break;
        }


        //Set Time and Date
        day = c1.get(Calendar.DATE);
        // Turned back to a 1-based month for display.
        month = c1.get(Calendar.MONTH) + 1;
        year = c1.get(Calendar.YEAR);
        hour = c1.get(Calendar.HOUR_OF_DAY);
        minute = c1.get(Calendar.MINUTE);
        Button dateText1 = findViewById(R.id.date_button);
        Button timeText1 = findViewById(R.id.time_button);
        // Locale.US keeps the digits ASCII so Integer.parseInt can read the text back; the result
        // is day-month-year and 24-hour hour:minute, for example 05-03-2024 and 09:07.
        dateText1.setText(String.format(Locale.US, "%02d", day) + "-" + String.format(Locale.US, "%02d", month) + "-" + year);
        timeText1.setText(String.format(Locale.US, "%02d", hour) + ":" + String.format(Locale.US, "%02d", minute));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        currentTab = viewPager.getCurrentItem();

        if (item.getItemId() == R.id.action_back) {
            super.onBackPressed();

        } else if (item.getItemId() == R.id.action_save) {
            // Exports the view of the fragment on the current page; if that fragment has no view
            // yet, the item is reported as not handled.
            View v1 = tabFragments[currentTab].getView();
            if (v1 == null) {
                return false;
            }

            // UNSPECIFIED lets the view measure its full content size without a limit from the
            // screen.
            v1.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            // The window background is passed along with the view to exportView.
            Drawable background = getWindow().getDecorView().getBackground();
            ChartCalculator settings = new ChartCalculator(this);
            settings.exportView(v1, background, this);

        }
        return true;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled searches leave the place and tabs unchanged.
        if (resultCode == Activity.RESULT_OK) {
            String ret1 = data.getStringExtra("place");
            placeButton.setText(ret1);
            birthData.longitude = data.getDoubleExtra("longitude", 0.0);
            birthData.latitude = data.getDoubleExtra("latitude", 0.0);
            // The gmt value is stored negated; for example gmt 5.5 becomes timezone -5.5. Missing
            // extras default to 0.0.
            birthData.timezone = data.getDoubleExtra("gmt", 0.0) * -1;
            birthData.dst = data.getDoubleExtra("dst", 0.0);
            // Rebuilds the tabs so they use the new place.
            refreshTabs();
        }
    }

}
