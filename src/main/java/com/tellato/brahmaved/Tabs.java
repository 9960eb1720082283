/*
 * Shows a natal chart against a transit moment in a tabbed pager. onCreate reads the birth details
 * from intent extras, which it requires, and derives a starting transit moment from a JulianDate
 * shifted by the birth timezone. It writes that moment as text into the date and time buttons.
 * That button text is the shared state: setupTabs and onClick parse it back as day-month-year and
 * hour:minute with optional seconds, so the two buttons and transitData must agree. setupTabs
 * rebuilds the pager with 21 tabs, or 10 for a prashna chart, and keeps the current page. onClick
 * opens the pickers, resets to the current moment, or shares the visible page, re-rendering the
 * chart tab off-screen from the Bundle that buildArgs produces.
 */
package com.tellato.brahmaved;

import androidx.core.content.ContextCompat;
import app.util.StringUtils;

import app.chart.TimeSetListener;

import app.astro.ChartCalculator;

import app.chart.BirthData2;
import app.chart.ChartRenderer2;
import app.chart.DatePickerListener;
import app.chart.BoardLayout;
import app.chart.ItemSelectListener;
import app.chart.SwitchListener;
import app.chart.TabPagerAdapter2;
import app.chart.TabSelectedListener;
import app.chart.TabTitleConfigurator;
import app.chart.TimeEntryDialog;

import app.astro.time.JulianDate;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import androidx.core.app.ActivityCompat;

public class Tabs extends AppCompatActivity implements View.OnClickListener {
    /**
     * Their displayed text is the authoritative transit date and time; setupTabs and onClick parse
     * it with "-" and ":" separators.
     */
    public Button dateButton, timeButton;
    public Spinner rotationSpinner;
    /**
     * birthData comes from the intent extras; transitData is the moment compared against it, and
     * its place fields come from the same extras.
     */
    public BirthData2 birthData, transitData;
    /**
     * Page index saved before the pager is rebuilt or a page is shared.
     */
    public int currentTab = 0;
    /**
     * Page indices with special sharing: shareTab is captured directly as a JPEG, chartTab is
     * re-rendered through ChartRenderer2, and any other page goes to exportView.
     */
    public int shareTab = 4;
    public int chartTab = 3;
    public ViewPager2 pager;
    /**
     * Sized to the tab count in setupTabs; the share branch reads fragments[currentTab], so that
     * slot must hold a fragment by then or a NullPointerException follows.
     */
    public Fragment[] fragments;
    /**
     * Set when the extras carry a prashna value other than -1; it cuts the tab count from 21 to
     * 10.
     */
    public boolean hasPrashna = false;
    public TabLayout tabLayout;

    public static final int ZERO = 0;

    public ChartCalculator helper;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transit);
        // getExtras returns null when the intent has no extras, and the reads below would then
        // throw, so the activity must be started with extras.
        Bundle getIntent = getIntent().getExtras();
        helper = new ChartCalculator(this);

        final LinearLayout root = findViewById(R.id.main_content);
        ViewCompat.setOnApplyWindowInsetsListener(root, new SwitchListener(13));

        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // The insets controller picks its implementation for the running API level itself.
        final WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);

        controller.hide(7);
        controller.setAppearanceLightStatusBars(true);

        if (helper.isEnabled("screenON")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        rotationSpinner = findViewById(R.id.sign_drawing);
        // The spinner's selected position, not its text, is what buildArgs passes on as
        // "rotation".
        List<String> rotationList = Arrays.asList(getResources().getStringArray(R.array.sides));
        ArrayAdapter<String> styleDataAdapter = new ArrayAdapter<String>(this, R.layout.spinneritem, rotationList);
        styleDataAdapter.setDropDownViewResource(R.layout.spinneritem);
        rotationSpinner.setAdapter(styleDataAdapter);

        birthData = new BirthData2();
        birthData.day = getIntent.getInt("day", 0);
        birthData.month = getIntent.getInt("month", 0);
        birthData.year = getIntent.getInt("year", 0);
        birthData.hour = getIntent.getInt("hour", 0);
        birthData.minute = getIntent.getInt("minute", 0);
        birthData.second = getIntent.getInt("second", 0);
        birthData.longitude = getIntent.getDouble("longitude", 0);
        birthData.latitude = getIntent.getDouble("latitude", 0);
        birthData.timezone = getIntent.getDouble("timezone", 0);
        birthData.dst = getIntent.getDouble("dst", 0);
        birthData.name = getIntent.getString("name", "");
        birthData.placeOfBirth = getIntent.getString("placeofbirth", "");
        birthData.gender = getIntent.getString("gender", "");
        // -1 is the marker for no prashna, and the check below relies on it.
        birthData.prashna = getIntent.getInt("prashna", -1);
        birthData.fileName = getIntent.getString("filename", "");
        birthData.notes = getIntent.getString("notes", "");
        if (birthData.prashna != -1) {
            hasPrashna = true;
        }

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabTextColors(Color.BLACK, Color.WHITE);

        pager = findViewById(R.id.view_pager2);
        JulianDate startupDate = new JulianDate();
        transitData = new BirthData2();
        // Same place and timezone as the birth data, so buildArgs can send birthData's values
        // under the transit keys without any difference.
        transitData.longitude = (getIntent.getDouble("longitude", 0));
        transitData.latitude = getIntent.getDouble("latitude", 0);
        transitData.timezone = (getIntent.getDouble("timezone", 0));
        // The Julian day is moved back by timezone/24 days, so a timezone of 5.5 subtracts about
        // 0.229 days. Day, month and year are copied below, after this shift.
        startupDate.setJulianDay(startupDate.julianDay - transitData.timezone / 24);
        transitData.day = startupDate.day;
        transitData.month = startupDate.month;
        transitData.year = startupDate.year;
        transitData.dst = getIntent.getDouble("dst", 0);
        // The fractional hour is split by truncation. For example, 14.75 gives hour 14, then 0.75
        // * 60 = 45 minutes, then 0 seconds; nothing is rounded, so the seconds can come out one
        // lower when the floating-point value lands just below a whole number.
        double fraction = startupDate.hour;
        transitData.hour = (int) fraction;
        fraction = 60.0 * (fraction - transitData.hour);
        transitData.minute = (int) fraction;
        fraction = 60.0 * (fraction - transitData.minute);
        transitData.second = (int) fraction;

        dateButton = findViewById(R.id.date_button);
        timeButton = findViewById(R.id.birth_time_button);
        dateButton.setOnClickListener(this);
        timeButton.setOnClickListener(this);
        // setupTabs and onClick parse this text back into numbers, so these formats must keep "-"
        // and ":" as the field separators.
        dateButton.setText(ChartCalculator.formatDate(transitData.day, transitData.month, transitData.year));
        timeButton.setText(ChartCalculator.formatTime(transitData.hour, transitData.minute, transitData.second));

        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.recalculate).setOnClickListener(this);
        rotationSpinner.setOnItemSelectedListener(new ItemSelectListener(this, 2));
    }

    public final void setupTabs() {

        // Re-reading the buttons picks up any change made in the pickers before the pages are
        // rebuilt; text that is not numeric throws NumberFormatException.
        transitData.day = Integer.parseInt(StringUtils.splitText(dateButton, "-")[0]);
        transitData.month = Integer.parseInt(StringUtils.splitText(dateButton, "-")[1]);
        transitData.year = Integer.parseInt(StringUtils.splitText(dateButton, "-")[2]);

        transitData.hour = Integer.parseInt(StringUtils.splitText(timeButton, ":")[0]);
        transitData.minute = Integer.parseInt(StringUtils.splitText(timeButton, ":")[1]);
        // Seconds are optional. For "10:30" the split yields two parts, index 2 throws, and the
        // seconds become 0.
        try {
            transitData.second = Integer.parseInt(timeButton.getText().toString().split(":")[2]);
        } catch (ArrayIndexOutOfBoundsException e) {
            transitData.second = 0;
        }

        // The prashna layout has fewer pages, and the same count sizes fragments and the adapter,
        // so the two cannot diverge.
        int tabCount = 21;
        if (hasPrashna) {
            tabCount = 10;
        }

        fragments = new Fragment[tabCount];
        // Read before the adapter is replaced and restored at the end, so the user stays on the
        // page they had open.
        currentTab = pager.getCurrentItem();
        pager.setAdapter(new TabPagerAdapter2(this, this, tabCount));
        // Keeps one page on each side of the visible page alive.
        pager.setOffscreenPageLimit(1);

        // attach creates the tabs and their titles, which is why it must run before the loop below
        // reads tab.getText().
        new TabLayoutMediator(tabLayout, pager, new TabTitleConfigurator(this)).attach();

        // Each tab gets a custom view with a single-line title that is not upper-cased, centred,
        // and sized in pixels from the tabtext dimension.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View customTab = LayoutInflater.from(this).inflate(R.layout.tabitem, null);
                TextView customTabText = customTab.findViewById(R.id.title);
                customTabText.setAllCaps(false);
                customTabText.setSingleLine(true);
                customTab.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                customTabText.setGravity(Gravity.CENTER_HORIZONTAL);
                customTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tabtext));
                customTabText.setText(tab.getText());
                tab.setCustomView(customTab);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));

        // Tab 0's title is coloured tabon, whichever page is restored below.
        TabLayout.Tab tab = tabLayout.getTabAt(ZERO);
        if (tab != null) {
            View customTab = tab.getCustomView();
            if (customTab != null) {
                TextView tabTextView = customTab.findViewById(R.id.title);
                tabTextView.setTextColor(ContextCompat.getColor(this, R.color.tabon));
            }
        }

        pager.setCurrentItem(currentTab);
    }


    /* Collects the birth data, the selected rotation and the transit data in a bundle. */
    public final Bundle buildArgs() {
        // The key names here must match the keys read back in onClick's chart branch.
        Bundle bundle = new Bundle();

        bundle.putInt("day", birthData.day);
        bundle.putInt("month", birthData.month);
        bundle.putInt("year", birthData.year);
        bundle.putInt("hour", birthData.hour);
        bundle.putInt("minute", birthData.minute);
        bundle.putInt("second", birthData.second);
        bundle.putDouble("placeLongitude", birthData.longitude);
        bundle.putDouble("placeLatitude", birthData.latitude);
        bundle.putDouble("timezone", birthData.timezone);
        bundle.putDouble("dst", birthData.dst);
        bundle.putString("name", birthData.name);
        bundle.putString("gender", birthData.gender);
        bundle.putString("placeofbirth", birthData.placeOfBirth);
        bundle.putInt("prashna", birthData.prashna);
        bundle.putString("filename", birthData.fileName);
        bundle.putString("notes", birthData.notes);

        // Position of the selected rotation
        bundle.putInt("rotation", rotationSpinner.getSelectedItemPosition());
        // Transit time comes from transitData, but its place, timezone and dst come from
        // birthData; both hold the same extras values.
        bundle.putInt("transit_day", transitData.day);
        bundle.putInt("transit_month", transitData.month);
        bundle.putInt("transit_year", transitData.year);
        bundle.putInt("transit_hour", transitData.hour);
        bundle.putInt("transit_minute", transitData.minute);
        bundle.putInt("transit_second", transitData.second);
        bundle.putDouble("transit_placeLongitude", birthData.longitude);
        bundle.putDouble("transit_placeLatitude", birthData.latitude);
        bundle.putDouble("transit_timezone", birthData.timezone);
        bundle.putDouble("transit_dst", birthData.dst);
        return bundle;
    }

    @Override

    public void onClick(View v) {
        // Saved first so that sharing acts on the page that is visible now.
        currentTab = pager.getCurrentItem();

        // retrieve the date from the date button
        int userYear = Integer.parseInt(StringUtils.splitText(dateButton, "-")[2]);
        int userMonth = Integer.parseInt(StringUtils.splitText(dateButton, "-")[1]);
        int userDay = Integer.parseInt(StringUtils.splitText(dateButton, "-")[0]);

        // retrieve the time from the time button
        int userHour = Integer.parseInt(StringUtils.splitText(timeButton, ":")[0]);
        int userMinute = Integer.parseInt(StringUtils.splitText(timeButton, ":")[1]);
        int userSecond = 0;
        try {
            userSecond = Integer.parseInt(timeButton.getText().toString().split(":")[2]);
        } catch (ArrayIndexOutOfBoundsException ignored) {

        }

        switch (v.getId()) {
            case R.id.date_button:

                // DatePickerDialog takes a zero-based month, hence the -1; it is handed back as
                // the listener's concern.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                        (new DatePickerListener(this, 8)),
                        userYear, userMonth - 1, userDay);
                datePickerDialog.show();
                break;

            case R.id.birth_time_button:
                TimeEntryDialog timeEntryDialog = new TimeEntryDialog(this, new TimeSetListener(this, 7), userHour, userMinute, userSecond);
                timeEntryDialog.show();
                break;

            case R.id.recalculate:
                JulianDate now = new JulianDate();
                // The same timezone shift as in onCreate, so recalculate yields the same kind of
                // moment as startup.
                now.setJulianDay(now.julianDay - transitData.timezone / 24.0);
                // save in the date field
                StringBuilder dateText = new StringBuilder();
                // Builds day and month zero-padded to two digits and each followed by "-", with
                // the year appended last, matching the day-month-year order that the parsers
                // expect.
                StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{now.day}, dateText, "-");
                StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{now.month}, dateText, "-");
                dateButton.setText(dateText.append(now.year).toString());
                //save the time in the time fields
                double fraction = now.hour;
                int hourI = (int) fraction;
                fraction = 60.0 * (fraction - hourI);
                int minuteI = (int) fraction;
                fraction = 60.0 * (fraction - minuteI);
                int secondI = (int) fraction;

                StringBuilder timeText = new StringBuilder();
                // Hour and minute are padded and followed by ":", and the seconds close the text,
                // so it always has three fields.
                StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{hourI}, timeText, ":");
                StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{minuteI}, timeText, ":");
                timeButton.setText(timeText.append(String.format(Locale.US, "%02d", secondI)).toString());
                // setupTabs parses the text just written back into transitData and rebuilds the
                // pages.
                setupTabs();
                break;

            case R.id.share:
                View itemToShare = this.fragments[currentTab].getView();
                // Take screen shot of defined view.
                if (itemToShare == null) return;

                Drawable backgroundDrawable = getWindow().getDecorView().getBackground();
                ChartCalculator chart = new ChartCalculator((Context) (this));
                if (currentTab == shareTab) {
                    try {
                        // Check if you have permission to write the storage
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        }
                        int height = itemToShare.getHeight();
                        int width = itemToShare.getWidth();
                        // measure(0, 0) measures with unspecified bounds and so yields the full
                        // content size. The larger of the laid-out size and the content size is
                        // kept; for example, a laid-out height of 1200 with content of 3000 gives
                        // 3000, so content beyond the screen is not clipped.
                        itemToShare.measure(0, 0);
                        if (height < itemToShare.getMeasuredHeight()) {
                            height = itemToShare.getMeasuredHeight();
                        }
                        if (width < itemToShare.getMeasuredWidth()) {
                            width = itemToShare.getMeasuredWidth();
                        }
                        // Measuring again with EXACTLY makes the measured size equal to the chosen
                        // size, which then sizes the bitmap.
                        itemToShare.measure(
                                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                        );
                        Bitmap bitmap = Bitmap.createBitmap(itemToShare.getMeasuredWidth(), itemToShare.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        // The window background is painted first so that the shared image has the
                        // screen's background under the view.
                        backgroundDrawable.draw(canvas);
                        itemToShare.draw(canvas);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        // A null result means the file could not be written, and the user gets a
                        // toast instead of a share sheet.
                        File bitmapFile = chart.saveBitmap(bitmap);
                        if (bitmapFile != null) {
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            // The authority must match the FileProvider declared for the app; the
                            // grant flags let the receiving app open the content URI.
                            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.tellato.brahmaved.fileprovider", bitmapFile));
                            this.startActivity(shareIntent);
                        } else Toast.makeText(this, "Could not create screen shot", Toast.LENGTH_LONG).show();

                    } catch (OutOfMemoryError oom) {
                        Toast.makeText(this, "Not sufficient Memory available, hence cannot continue", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(this, "Could not create screen shot: " + e.toString(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (currentTab == chartTab) {
                        // The chart page is not captured as shown. A fresh ChartRenderer2 is
                        // filled from the buildArgs Bundle, rendered off-screen, and its root view
                        // is exported instead.
                        ChartRenderer2 c2renderer = new ChartRenderer2();
                        c2renderer.context = this;
                        Bundle upgradeBundle = buildArgs();
                        c2renderer.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        c2renderer.rootView = c2renderer.inflater.inflate(R.layout.activity_chart_renderer2, null);
                        c2renderer.calculator = new ChartCalculator(this);
                        c2renderer.settings = new BoardLayout(this);
                        c2renderer.birthData = new BirthData2();
                        // Copy the birth values from the bundle
                        c2renderer.birthData.name = upgradeBundle.getString("name", "");
                        c2renderer.birthData.gender = upgradeBundle.getString("gender", "");
                        c2renderer.birthData.placeOfBirth = upgradeBundle.getString("placeofbirth", "");
                        c2renderer.birthData.fileName = upgradeBundle.getString("filename", "");
                        c2renderer.birthData.day = upgradeBundle.getInt("day");
                        c2renderer.birthData.month = upgradeBundle.getInt("month");
                        c2renderer.birthData.year = upgradeBundle.getInt("year");
                        c2renderer.birthData.hour = upgradeBundle.getInt("hour");
                        c2renderer.birthData.minute = upgradeBundle.getInt("minute");
                        c2renderer.birthData.second = upgradeBundle.getInt("second");
                        c2renderer.birthData.longitude = upgradeBundle.getDouble("placeLongitude");
                        c2renderer.birthData.latitude = upgradeBundle.getDouble("placeLatitude");
                        // Timezone, in hours, and dst
                        c2renderer.birthData.timezone = upgradeBundle.getDouble("timezone");
                        c2renderer.birthData.dst = upgradeBundle.getDouble("dst");
                        // buildArgs puts no "rp" key, so this reads 0.0 unless it is overwritten
                        // below.
                        c2renderer.birthData.rp = upgradeBundle.getDouble("rp");
                        c2renderer.birthData.prashna = upgradeBundle.getInt("prashna");
                        c2renderer.transitData = new BirthData2();
                        c2renderer.transitData.day = upgradeBundle.getInt("transit_day");
                        c2renderer.transitData.month = upgradeBundle.getInt("transit_month");
                        c2renderer.transitData.year = upgradeBundle.getInt("transit_year");
                        c2renderer.transitData.hour = upgradeBundle.getInt("transit_hour");
                        c2renderer.transitData.minute = upgradeBundle.getInt("transit_minute");
                        c2renderer.transitData.second = upgradeBundle.getInt("transit_second");
                        c2renderer.transitData.longitude = upgradeBundle.getDouble("transit_placeLongitude");
                        c2renderer.transitData.latitude = upgradeBundle.getDouble("transit_placeLatitude");
                        c2renderer.transitData.timezone = upgradeBundle.getDouble("transit_timezone");
                        c2renderer.transitData.dst = upgradeBundle.getDouble("transit_dst");
                        // The time becomes a fractional hour; for example, 10:30:36 gives 10 + 0.5
                        // + 0.01 = 10.51.
                        c2renderer.birthData.julianDate = new JulianDate(c2renderer.birthData.year, c2renderer.birthData.month, c2renderer.birthData.day,
                                c2renderer.birthData.hour + c2renderer.birthData.minute / 60.0 + c2renderer.birthData.second / 3600.0);
                        c2renderer.transitData.julianDate = new JulianDate(c2renderer.transitData.year, c2renderer.transitData.month, c2renderer.transitData.day,
                                c2renderer.transitData.hour + c2renderer.transitData.minute / 60.0 + c2renderer.transitData.second / 3600.0);
                        c2renderer.nowData = new BirthData2();
                        // The default place from settings fills nowData whenever the stored record
                        // is missing or lacks a value.
                        ContentValues astroDetails1 = c2renderer.calculator.getDefaultPlace();
                        ContentValues rpSource;
                        // A saved chart has a file name, and its stored record supplies the rp
                        // moment and a julianDay; an unsaved chart skips straight to the defaults.
                        if (c2renderer.birthData.fileName != null && !c2renderer.birthData.fileName.isEmpty()) {
                            // Find the stored record for this file
                            rpSource = c2renderer.calculator.readDetails(c2renderer.birthData.fileName);
                            c2renderer.birthData.julianDay = c2renderer.calculator.loadJulianDay(c2renderer.birthData.fileName);

                            if (rpSource != null) {
                                // getAsDouble returns a Double, so the record must hold "RP" or
                                // unboxing throws a NullPointerException.
                                c2renderer.birthData.rp = rpSource.getAsDouble("RP");
                                c2renderer.nowData.longitude = ChartRenderer2.readDouble(rpSource, astroDetails1, "rplongitude", "longitude");
                                c2renderer.nowData.latitude = ChartRenderer2.readDouble(rpSource, astroDetails1, "rplatitude", "latitude");
                                // Timezone, in hours, and dst
                                c2renderer.nowData.timezone = ChartRenderer2.readDouble(rpSource, astroDetails1, "rptimezone", "gmt");
                                c2renderer.nowData.dst = ChartRenderer2.readDouble(rpSource, astroDetails1, "rpdst", "dst");
                                // Set the place
                                c2renderer.nowData.placeOfBirth = rpSource.containsKey("rpplaceofbirth") ? rpSource.getAsString("rpplaceofbirth") : astroDetails1.getAsString("place");
                                c2renderer.nowData.julianDate = new JulianDate();
                                // rp is used as a Julian day, and its date and time become
                                // nowData's fields using the same hour-splitting scheme as above.
                                c2renderer.nowData.julianDate.setJulianDay(c2renderer.birthData.rp);
                                fraction = c2renderer.nowData.julianDate.hour;
                                hourI = (int) fraction;
                                fraction = 60.0 * (fraction - hourI);
                                minuteI = (int) fraction;
                                fraction = 60.0 * (fraction - minuteI);
                                secondI = (int) fraction + 1; // Add a second
                                c2renderer.nowData.day = c2renderer.nowData.julianDate.day;
                                c2renderer.nowData.month = c2renderer.nowData.julianDate.month;
                                c2renderer.nowData.year = c2renderer.nowData.julianDate.year;
                                c2renderer.nowData.hour = hourI;
                                c2renderer.nowData.minute = minuteI;
                                c2renderer.nowData.second = secondI;
                            } else {
                                c2renderer.birthData.rp = 0;
                                // Without a stored record, nowData is the default place at the
                                // transit moment, and rp is 0.
                                c2renderer.nowData.longitude = astroDetails1.getAsDouble("longitude");
                                c2renderer.nowData.latitude = astroDetails1.getAsDouble("latitude");
                                // The settings' "gmt" is read negated, as the charts keep the time zone; 0 when missing.
                                c2renderer.nowData.timezone = StringUtils.getDoubleOrDefault(astroDetails1, "gmt", -1.0);
                                c2renderer.nowData.dst = astroDetails1.getAsDouble("dst");
                                c2renderer.nowData.placeOfBirth = astroDetails1.getAsString("place");
                                c2renderer.nowData.day = c2renderer.transitData.day;
                                c2renderer.nowData.month = c2renderer.transitData.month;
                                c2renderer.nowData.year = c2renderer.transitData.year;
                                c2renderer.nowData.hour = c2renderer.transitData.hour;
                                c2renderer.nowData.minute = c2renderer.transitData.minute;
                                c2renderer.nowData.second = c2renderer.transitData.second;
                                c2renderer.nowData.julianDate = new JulianDate();
                                c2renderer.nowData.julianDate.setJulianDay(c2renderer.transitData.julianDate.julianDay);
                            }
                        } else {
                            // julianDay 0 keeps the rectification block below from running.
                            c2renderer.birthData.julianDay = 0;
                            c2renderer.birthData.rp = 0;
                            c2renderer.nowData.longitude = astroDetails1.getAsDouble("longitude");
                            c2renderer.nowData.latitude = astroDetails1.getAsDouble("latitude");
                            c2renderer.nowData.timezone = StringUtils.getDoubleOrDefault(astroDetails1, "gmt", -1.0);
                            c2renderer.nowData.dst = astroDetails1.getAsDouble("dst");
                            c2renderer.nowData.placeOfBirth = astroDetails1.getAsString("place");
                            c2renderer.nowData.day = c2renderer.transitData.day;
                            c2renderer.nowData.month = c2renderer.transitData.month;
                            c2renderer.nowData.year = c2renderer.transitData.year;
                            c2renderer.nowData.hour = c2renderer.transitData.hour;
                            c2renderer.nowData.minute = c2renderer.transitData.minute;
                            c2renderer.nowData.second = c2renderer.transitData.second;
                            c2renderer.nowData.julianDate = new JulianDate();
                            c2renderer.nowData.julianDate.setJulianDay(c2renderer.transitData.julianDate.julianDay);
                        }

                        // Any value of 1.0 or less, including the 0 set above, counts as having no
                        // stored date, so the birth time from the intent stays.
                        if (c2renderer.birthData.julianDay > 1.0) {
                            // Take the birth date and time from the rectification
                            JulianDate rectified = new JulianDate();
                            rectified.setJulianDay(c2renderer.birthData.julianDay);
                            c2renderer.birthData.day = rectified.day;
                            c2renderer.birthData.month = rectified.month;
                            c2renderer.birthData.year = rectified.year;
                            fraction = rectified.hour;
                            hourI = (int) fraction;
                            fraction = 60.0 * (fraction - hourI);
                            minuteI = (int) fraction;
                            fraction = 60.0 * (fraction - minuteI);
                            secondI = (int) fraction;
                            c2renderer.birthData.hour = hourI;
                            c2renderer.birthData.minute = minuteI;
                            c2renderer.birthData.second = secondI;
                        }

                        // Renders the report into rootView using the data set above.
                        c2renderer.refreshChart();

                        itemToShare = c2renderer.rootView;
                        // The report was never laid out: it takes the page's width before it is drawn.
                        itemToShare.layout(0, 0, pager.getWidth(), 0);
                    }
                    // Every page other than shareTab is exported this way, and the chart page
                    // passes its freshly rendered report.
                    chart.exportView(itemToShare, backgroundDrawable, this);
                }
                break;

            case R.id.cancel:
                // Calls the superclass directly, which does the same as this class's override
                // because that override only delegates.
                super.onBackPressed();
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
