/*
 * Keeps one selected day for a tabbed pager of panchanga pages and, from the options menu, lays
 * out an off-screen sheet of charts and tables for that day and hands it to
 * ChartCalculator.exportView. The date lives as day-month-year text on dateButton: onClick shifts
 * it by one day or opens DatePickerFragment, and refreshPanchanga parses it back into
 * locationData, finds that day's sunrise, and rebuilds the pager adapter and tabs. onCreate fills
 * locationData's place, coordinates, zone and dst from the globalplaces row named by the
 * DefaultPlace setting and then calls refreshPanchanga, whose date and sunrise-based hour the menu
 * handler later reads. currentTab is copied from the pager before each refresh or menu action so a
 * rebuilt pager reopens the same page.
 */
package com.tellato.brahmaved;

import app.util.StringUtils;

import app.astro.ChartCalculator;


import app.astro.ChartCalculator;
import app.astro.DivisionalChart;

import app.chart.ArrayLookup;
import app.chart.BoardLayout;
import app.chart.ChartColors;
import app.chart.ChartResult;
import app.chart.ChartView2;
import app.chart.DateInfo;
import app.chart.DatePickerListener;
import app.chart.DbHelper;
import app.chart.DegreePosition;
import app.chart.InfoPanel;
import app.chart.PanchangaCalendar;
import app.chart.PanchangaPagerAdapter;
import app.chart.TextFormatter;
import app.chart.SwitchListener;
import app.chart.TabLabeler;
import app.chart.TableView;

import app.astro.time.JulianDate;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.Calendar;


/**
 * Registers itself as the click listener for the date button and the previous and next day
 * controls, so all date changes pass through onClick.
 */
public class MainPanchangaHolder extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Pager page to restore after refreshPanchanga replaces the adapter; copied from viewPager in
	 * onClick and onOptionsItemSelected, and 0 until then.
	 */
	public int currentTab = 0;
	/**
	 * Shared state of the shown day: place, longitude, latitude, zone and dst come from onCreate,
	 * day, month, year and hour from refreshPanchanga, and onOptionsItemSelected reads all of
	 * them.
	 */
	public DateInfo locationData;
	/**
	 * Replaced by a new three-slot array on each refresh, just before the new pager adapter is
	 * built; it is public, so code outside this class can reach it.
	 */
	public Fragment[] fragments;

	/**
	 * Built once with this activity and handed to every DatePickerFragment, so each date dialog
	 * reports to the same listener object.
	 */
	public final DatePickerListener dateSetListener = new DatePickerListener(this, 1);
	/**
	 * Its text is the only record of the selected date, in day-month-year form split on '-'; every
	 * date change writes the text first and then re-parses it.
	 */
	public Button dateButton;
	public TabLayout tabLayout;
	public ViewPager2 viewPager;

	/**
	 * Records the visible page, then either opens a date picker seeded from the button text or
	 * shifts the date by one day; any other view id changes nothing.
	 */
	@Override
	public void onClick(View v) {
		Calendar calendar = Calendar.getInstance();
		// Saved before the adapter is replaced so refreshPanchanga can come back to this page.
		currentTab = viewPager.getCurrentItem();

		int id = v.getId();
		if (id == R.id.dateButton) {
            DatePickerFragment newFragment = new DatePickerFragment();
            // Parts 0, 1 and 2 of the split text are day, month and year; a part that is not a
            // number makes parseInt throw NumberFormatException.
            int day = Integer.parseInt(StringUtils.splitText(dateButton, "-")[0]);
            int month = Integer.parseInt(StringUtils.splitText(dateButton, "-")[1]);
            int year = Integer.parseInt(StringUtils.splitText(dateButton, "-")[2]);
            Bundle args = new Bundle();
            args.putInt("year", year);
            // DatePickerDialog counts months from 0, so a button month of 3 is passed as 2.
            args.putInt("month", month - 1);
            args.putInt("day", day);
            // DatePickerFragment overrides setArguments to copy year, month and day into its
            // fields, so this call and the listener assignment must both come before show.
            newFragment.setArguments(args);
            newFragment.listener = dateSetListener;
            newFragment.show(getSupportFragmentManager(), "Date Picker");

        } else if (id != R.id.nextDay) {
            if (id == R.id.prevDay) {
                int dom = Integer.parseInt(StringUtils.splitText(dateButton, "-")[0]);
                int mon = Integer.parseInt(StringUtils.splitText(dateButton, "-")[1]);
                // Calendar months are 0-based, hence mon - 1.
                calendar.set(Integer.parseInt(StringUtils.splitText(dateButton, "-")[2]), mon - 1, dom);
                // DAY_OF_YEAR arithmetic rolls over month and year boundaries: day 1 of month 1
                // goes back to day 31 of month 12 of the year before.
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                // Written back with month + 1 and no zero padding, in the same day-month-year
                // shape the parsers here and in refreshPanchanga expect.
                dateButton.setText(calendar.get(Calendar.DATE) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.YEAR));
                // Runs after the text is set, because refreshPanchanga reads the new date from the
                // button.
                refreshPanchanga();
            }
        } else {
            int dom = Integer.parseInt(StringUtils.splitText(dateButton, "-")[0]);
            int mon = Integer.parseInt(StringUtils.splitText(dateButton, "-")[1]);
            calendar.set(Integer.parseInt(StringUtils.splitText(dateButton, "-")[2]), mon - 1, dom);
            // Forward one day, so day 31 of month 12 becomes day 1 of month 1 of the next year.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            dateButton.setText(calendar.get(Calendar.DATE) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.YEAR));
            // Same order as the previous-day branch: new text first, then the rebuild.
            refreshPanchanga();
        }
	}

	/**
	 * Sets up the layout and window, seeds the date button with today, loads the default place
	 * into locationData, then builds the pager; every step before refreshPanchanga supplies
	 * something it reads.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// activity_panchanga must contain Panchangaholder, dateButton, prevDay, nextDay, tabLayout
		// and viewPager, all looked up below.
		this.setContentView(R.layout.activity_panchanga);

		LinearLayout L1 = (LinearLayout) this.findViewById(R.id.Panchangaholder);

		ViewCompat.setOnApplyWindowInsetsListener(L1, new SwitchListener(7));

		Window w = this.getWindow();
		View decorView = this.getWindow().getDecorView();
		// The insets controller picks its implementation for the running API level itself.
		WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(w, decorView);

		windowInsetsController.hide(7); // system bars
		// Asks for dark status bar icons, which suit a light bar background.
		windowInsetsController.setAppearanceLightStatusBars(true);

		// Used for two settings here: screenON and DefaultPlace.
		ChartCalculator ic = new ChartCalculator(this);
		// The screenON setting decides whether this window keeps the display awake; otherwise the
		// flag is cleared outright.
		if (ic.isEnabled("screenON"))
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


		// initialize

		Calendar calendar = Calendar.getInstance();
		// Today's date from the device clock and default time zone seeds the button.
		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth = calendar.get(Calendar.MONTH);
		int currentDay = calendar.get(Calendar.DAY_OF_MONTH);



		dateButton = this.findViewById(R.id.dateButton);
		// Calendar.MONTH is 0-based, hence currentMonth + 1; the formatted text is later split on
		// '-' into day, month and year, so formatDate must keep that order and separator.
		dateButton.setText(ChartCalculator.formatDate(currentDay, currentMonth + 1, currentYear));
		// All three controls route to onClick, which tells them apart by view id.
		this.findViewById(R.id.prevDay).setOnClickListener(this);
		this.findViewById(R.id.nextDay).setOnClickListener(this);
		dateButton.setOnClickListener(this);

		// Fresh DateInfo: the place fields are filled now, the date and hour fields in
		// refreshPanchanga.
		locationData = new DateInfo();
		String defPlace = ic.getString("DefaultPlace");
		// One globalplaces row for the DefaultPlace name; its columns are read by position in the
		// order this projection lists them.
		Cursor cursor = DbHelper.query("globalplaces",
				new String[]{"longitude", "latitude", "gmt", "dst"}, "place", defPlace);
		locationData.placeName = (defPlace);
		// Indexes 0 to 3 follow the projection: longitude, latitude, gmt, dst.
		locationData.longitude = (cursor.getDouble(0));
		locationData.latitude = (cursor.getDouble(1));
		// The stored gmt value is negated before use as the timezone: a stored -5.5 becomes 5.5.
		locationData.timezone = (cursor.getDouble(2) * -1.0);
		locationData.dst = (cursor.getDouble(3));
		// Closed once the four values are copied out, as nothing else reads it.
		cursor.close();

		// Both are looked up before refreshPanchanga, which sets the adapter on viewPager and
		// binds tabLayout to it.
		tabLayout = this.findViewById(R.id.tabLayout);
		viewPager = this.findViewById(R.id.viewPager);



		// First build of the pager, with currentTab still 0.
		refreshPanchanga();
	}

	public static final int DEFAULT_TAB = 0;

	/**
	 * Re-reads the date from the button, finds that day's sunrise at the stored place, and
	 * replaces the pager adapter and tab mediator so every page is built for the new day.
	 */
	public final void refreshPanchanga() {
		// Stores the parsed date in locationData for the menu handler; the month stays 1-based
		// here.
		locationData.day = Integer.parseInt(StringUtils.splitText(dateButton, "-")[0]);
		locationData.month = Integer.parseInt(StringUtils.splitText(dateButton, "-")[1]);
		locationData.year = Integer.parseInt(StringUtils.splitText(dateButton, "-")[2]);
		// This calendar is built for 12:00 of the chosen date with the place's coordinates, zone
		// and dst, and is used here only for its sunrise.
		PanchangaCalendar p = new PanchangaCalendar(this, new JulianDate(locationData.year, locationData.month, locationData.day,
				12), locationData.longitude, locationData.latitude, locationData.timezone, locationData.dst);
		// sunrise plus one second
		locationData.hour = p.getSunrise() + 0.0002777777777777778;
		// One second is 1/3600 of an hour, so a sunrise of 6.25 is stored as about 6.2502778; this
		// hour is what onOptionsItemSelected later splits into hours, minutes and seconds.
		fragments = new Fragment[3];
		PanchangaPagerAdapter pagerAdapter = new PanchangaPagerAdapter(this, this);
		// A fresh adapter each time drops pages built for the previous date.
		viewPager.setAdapter(pagerAdapter);
		// TabLayoutMediator.attach throws if the pager has no adapter, so it must follow
		// setAdapter; a new mediator is attached for each new adapter, with TabLabeler supplying
		// tab text.
		new TabLayoutMediator(this.tabLayout, viewPager,
				new TabLabeler()).attach();

		// Restores the page saved by onClick or the menu handler; on the first call this is page
		// 0.
		viewPager.setCurrentItem(currentTab);
	}

	/**
	 * Only defers to the default back handling.
	 */
	@Override
	public final void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflates main_chart, which supplies the goBack and mainSettings items handled below.
		getMenuInflater().inflate(R.menu.main_chart, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * goBack runs the default back handling; mainSettings lays out an off-screen sheet from
	 * locationData with two charts, a position table, an info panel and two tables of day parts,
	 * and passes it to exportView.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Saved for the next refreshPanchanga, as in onClick.
		currentTab = viewPager.getCurrentItem();

		int id = item.getItemId();

		if (id == R.id.goBack) {
			super.onBackPressed();
		} else if (id == R.id.mainSettings) {

			// Snapshot of the day last set by refreshPanchanga; hour is its
			// sunrise-plus-one-second value, not a clock time chosen by the user.
			int day = locationData.day;
			int month = locationData.month;
			int year = locationData.year;
			double hour = locationData.hour;
			String place = locationData.placeName;
			double longi = locationData.longitude;
			double lat = locationData.latitude;
			double ltz = locationData.timezone;
			double dst = locationData.dst;


			// tz serves settings, lookups and the table builder below; dc supplies pairTable,
			// margins and stroke width for the charts.
			ChartCalculator tz = new ChartCalculator(this);
			BoardLayout dc = new BoardLayout(this);
			// d carries the fractional hour and is reused for the tithi, the info panel and both
			// day-part tables.
			JulianDate d = new JulianDate(year, month, day, hour);
			double h = hour;
			// Splits the fractional hour by truncation: 6.7525 gives hr 6, then 0.7525 * 60 =
			// 45.15 gives min 45, then 0.15 * 60 = 9 gives s 9; floating error can leave a part
			// one below the exact value.
			int hr = (int) h;
			h = h - hr;
			int min = (int) (h * 60.0);
			h = h * 60.0 - min;
			int s = (int) (h * 60.0);
			LayoutInflater li = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent, so the sheet is never attached to the window; only its
			// child containers are filled below.
			View dview = li.inflate(R.layout.proj_settings, null);

			JulianDate jed = new JulianDate();
			jed.setJulianDay(jed.julianDay - ltz / 24.0);

			TextView sbv = dview.findViewById(R.id.staticBoard);
			// The astrologer1 setting is shown as the sheet's heading text.
			sbv.setText(tz.getString("astrologer1"));
			TextView dtV = dview.findViewById(R.id.tv_pbDate);
			TextView locv = dview.findViewById(R.id.tv_pbLoc);
			locv.setText(place);
			// The sheet's date line uses the 1-based month from locationData.
			dtV.setText(ChartCalculator.formatDate(day, month, year));

			// Carries the full date, time and place; computePlanets and computeEventTime must both
			// run before result is read.
			ChartCalculator cp = new ChartCalculator(this, day, month, year, hr, min, s,
					longi, lat, ltz, dst);
			cp.computePlanets();
			cp.computeEventTime();
			ChartResult result = (ChartResult) cp.result;
			// Eleven slots: index 0 the ascendant, 1 to 9 the first nine planetLongitudes, 10 the
			// moonLongitude; the position table reads them in this order, one per row.
			double longwithmoon[] = new double[11];
			System.arraycopy(result.planetLongitudes, 0, longwithmoon, 1, 9);
			longwithmoon[0] = result.ascendant;
			longwithmoon[longwithmoon.length - 1] = result.moonLongitude;

			new BoardLayout(this);
			new ChartCalculator(this);
			// Built for d, the sunrise-based time, not the noon time used in refreshPanchanga; its
			// tithi index selects the dc.pairTable entry drawn into the first chart.
			PanchangaCalendar pac = new PanchangaCalendar(this, d, longi, lat, ltz, dst);
			int ti = pac.getTithiIndex();
			TextFormatter mh = new TextFormatter(this);
			// Set before both buildChartStrings calls, so both charts' strings carry degrees.
			mh.showDegrees = true;

			// Division 0 for this chart and 5 for the second; both get the same flags and
			// longitudes.
			String str[] = mh.buildChartStrings(0, result.dignityFlags,
					result.retrogradeFlags,
					result.moonLongitude,
					result.planetLongitudes);
			//---------------------------------------Rashi Chart
			LinearLayout rchdiv = dview.findViewById(R.id.pbRD1);
			// Emptied first so the container holds only this chart.
			rchdiv.removeAllViews();

			Bitmap bmp = Bitmap.createBitmap(1000, 1000,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bmp);
			ChartView2 dm = new ChartView2(this);
			// The ascendant's sign index is its longitude divided by 30 and truncated: 95.0 gives
			// 3.
			dm.setFirstPage(str, (int) (result.ascendant / 30.0),
					dc.pairTable[ti],
					(int) (dc.wideMargin * 1.3),
					getResources().getString(R.string.rashiChart));

			new ChartCalculator(this);
			new BoardLayout(this);

			// Only chart styles 1 and 2 add dc.strokeWidth to the chart height; any other style
			// adds nothing. With chart size 600 and stroke width 4, style 1 gives a 600 by 604
			// box.
			int ActulStrokeWidth = tz.getIntSetting("CHART_STYLE");
			if (ActulStrokeWidth == 1 || ActulStrokeWidth == 2) {
				ActulStrokeWidth = dc.strokeWidth;
			} else {
				ActulStrokeWidth = 0;
			}

			int w = tz.getChartSize();
			int h1 = tz.getChartSize() + ActulStrokeWidth;

			// Both charts are added with this same size.
			LinearLayout.LayoutParams vgparams = new LinearLayout.LayoutParams(w, h1);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Draws once onto a 1000 by 1000 bitmap before the view is added to the layout.
			dm.draw(canvas);
			rchdiv.addView(dm, 0, vgparams);

			//------------------------------divisional chart
			DivisionalChart md9 = new DivisionalChart(this);
			// Strings for division 5, shown in the second box.
			str = mh.buildChartStrings(5, result.dignityFlags, result.retrogradeFlags, result.moonLongitude, result.planetLongitudes);
			LinearLayout vgdiv = dview.findViewById(R.id.pbNV);
			vgdiv.removeAllViews();

			// create bitmap and draw
			Bitmap bmp2 = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
			Canvas canvas2 = new Canvas(bmp2);
			ChartView2 dm2 = new ChartView2(this);
			// The first sign is the ascendant mapped through division 5, divided by 30 and
			// truncated; the pair is {-1, -1} instead of a pairTable entry, and the title is entry
			// 5 of LangVargaLabels.
			dm2.setFirstPage(str, (int) (md9.getDivisionLongitude(result.ascendant, 5) / 30.0), new int[]{-1, -1}, (int) (dc.wideMargin * 1.3), getResources().getStringArray(R.array.LangVargaLabels)[5]);

			dm2.draw(canvas2);
			// Reuses vgparams, so both charts share the getChartSize width and the stroke
			// allowance.
			vgdiv.addView(dm2, 0, vgparams);
			//---------------------------------Table

			LinearLayout lv = dview.findViewById(R.id.pbTDTableLL);
			lv.removeAllViews();
			ChartColors tableList = new ChartColors(this);
			View view = li.inflate(R.layout.chart_table,
					null);
			String[] fcclla = getResources().getStringArray(R.array.text9plain);

			// Row labels are the first twelve entries of text9plain, one per row of a 12 by 1
			// matrix, so that array must hold at least twelve.
			String[][] matrix = new String[12][1];
			for (int r1 = 0; r1 < matrix.length; r1++) {
				matrix[r1][0] = fcclla[r1];
			}

			tableList.labelsPrimary = matrix;
			// boundaryColors gets a single value, the curveListTextSize dimension cast to int.
			int[] versions = {(int) getResources().getDimension(R.dimen.curveListTextSize)};
			tableList.boundaryColors = versions;

			// Twelve rows to match the labels: row 0 holds headers and rows 1 to 11 the eleven
			// longitudes, five columns each.
			String[][] table = new String[matrix.length][5];
			tableList.labelsSecondary = table;

			table[0][1] = getResources().getString(R.string.Sign);
			table[0][2] = getResources().getString(R.string.SignLord);
			table[0][0] = getResources().getString(R.string.Aspect);
			table[0][3] = getResources().getString(R.string.Naksahtra);
			table[0][4] = getResources().getString(R.string.Pada);

			// sr runs 1 to 11 and reads longwithmoon[sr - 1], so row 1 is the ascendant, rows 2 to
			// 10 the nine planets and row 11 the moon.
			for (int sr = 1; sr < table.length; sr++) {
				double _case = longwithmoon[sr - 1];
				table[sr][0] = ChartCalculator.formatDegrees(ChartCalculator.normalizeDegrees(_case, 30));

				// Whole signs of 30 degrees: 75.5 gives sign 2. The sign also picks the sign name
				// and the sub-division table, so it must be 0 to 11, which needs a longitude from
				// 0 up to but not including 360.
				int sign = (int) (_case / 30.0);
				table[sr][1] = getResources().getStringArray(R.array.SignNameLang)[sign];
				// Column 2 joins the sign lord's planet name with a Retrogradelang entry chosen by
				// getPadaIndex, shown in parentheses.
				table[sr][2] = getResources().getStringArray(R.array.planetNameLang)[tz.getSignLord(_case)] + " (" +
						getResources().getStringArray(R.array.Retrogradelang)[ChartCalculator.getPadaIndex(_case)] + ")";
				// Column 3 is the NaksahtraLang entry at getNakshatraIndex of the same longitude.
				table[sr][3] = getResources().getStringArray(R.array.NaksahtraLang)[
						tz.getNakshatraIndex(_case)
						];
				// Used for signs 0, 4 and 8. In each of the four tables the third argument grows
				// entry by entry and the final entry's is 30.0, so a lookup of any value up to 30
				// falls inside the table.
				DegreePosition[] _108chakra_aries = {
						new DegreePosition(8, 8, 0.04537037), new DegreePosition(8, 5, 0.175), new DegreePosition(8, 0, 0.213888889),
						new DegreePosition(8, 1, 0.278703704), new DegreePosition(8, 2, 0.324074074), new DegreePosition(8, 7, 0.440740741),
						new DegreePosition(8, 4, 0.544444444), new DegreePosition(8, 6, 0.667592593), new DegreePosition(8, 3, 0.777777778),
						new DegreePosition(5, 5, 1.148148148), new DegreePosition(5, 0, 1.259259259), new DegreePosition(5, 1, 1.444444444),
						new DegreePosition(5, 2, 1.574074074),
						new DegreePosition(5, 7, 1.907407407), new DegreePosition(5, 4, 2.203703704), new DegreePosition(5, 6, 2.555555556),
						new DegreePosition(5, 3, 2.87037037), new DegreePosition(5, 8, 3.0), new DegreePosition(0, 0, 3.033333333),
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
						new DegreePosition(5, 0, 13.81481481), new DegreePosition(5, 1, 14.0), new DegreePosition(5, 2, 14.12962963),
						new DegreePosition(5, 7, 14.46296296), new DegreePosition(5, 4, 14.75925926), new DegreePosition(5, 6, 15.11111111),
						new DegreePosition(5, 3, 15.42592593), new DegreePosition(5, 8, 15.55555556), new DegreePosition(0, 0, 15.58888889),
						new DegreePosition(0, 1, 15.64444444), new DegreePosition(0, 2, 15.68333333), new DegreePosition(0, 7, 15.78333333),
						new DegreePosition(0, 4, 15.87222222), new DegreePosition(0, 6, 15.97777778), new DegreePosition(0, 3, 16.07222222),
						new DegreePosition(0, 8, 16.11111111), new DegreePosition(0, 5, 16.22222222), new DegreePosition(1, 1, 16.31481481),
						new DegreePosition(1, 2, 16.37962963), new DegreePosition(1, 7, 16.5462963), new DegreePosition(1, 4, 16.69444444),
						new DegreePosition(1, 6, 16.87037037), new DegreePosition(1, 3, 17.02777778), new DegreePosition(1, 8, 17.09259259),
						new DegreePosition(1, 5, 17.27777778), new DegreePosition(1, 0, 17.33333333), new DegreePosition(2, 2, 17.3787037),
						new DegreePosition(2, 7, 17.49537037), new DegreePosition(2, 4, 17.59907407), new DegreePosition(2, 6, 17.72222222),
						new DegreePosition(2, 3, 17.83240741), new DegreePosition(2, 8, 17.87777778), new DegreePosition(2, 5, 18.00740741),
						new DegreePosition(2, 0, 18.0462963), new DegreePosition(2, 1, 18.11111111), new DegreePosition(7, 7, 18.41111111),
						new DegreePosition(7, 4, 18.67777778), new DegreePosition(7, 6, 18.99444444), new DegreePosition(7, 3, 19.27777778),
						new DegreePosition(7, 8, 19.39444444), new DegreePosition(7, 5, 19.72777778), new DegreePosition(7, 0, 19.82777778),
						new DegreePosition(7, 1, 19.99444444), new DegreePosition(7, 2, 20.11111111), new DegreePosition(4, 4, 20.34814815),
						new DegreePosition(4, 6, 20.62962963), new DegreePosition(4, 3, 20.88148148), new DegreePosition(4, 8, 20.98518519),
						new DegreePosition(4, 5, 21.28148148), new DegreePosition(4, 0, 21.37037037), new DegreePosition(4, 1, 21.51851852),
						new DegreePosition(4, 2, 21.62222222), new DegreePosition(4, 7, 21.88888889), new DegreePosition(6, 6, 22.22314815),
						new DegreePosition(6, 3, 22.52222222), new DegreePosition(6, 8, 22.64537037), new DegreePosition(6, 5, 22.99722222),
						new DegreePosition(6, 0, 23.10277778), new DegreePosition(6, 1, 23.2787037), new DegreePosition(6, 2, 23.40185185),
						new DegreePosition(6, 7, 23.71851852), new DegreePosition(6, 4, 24.0), new DegreePosition(3, 3, 24.26759259),
						new DegreePosition(3, 8, 24.37777778), new DegreePosition(3, 5, 24.69259259), new DegreePosition(3, 0, 24.78703704),
						new DegreePosition(3, 1, 24.94444444), new DegreePosition(3, 2, 25.05462963), new DegreePosition(3, 7, 25.33796296),
						new DegreePosition(3, 4, 25.58981481), new DegreePosition(3, 6, 25.88888889), new DegreePosition(8, 8, 25.93425926),
						new DegreePosition(8, 5, 26.06388889), new DegreePosition(8, 0, 26.10277778), new DegreePosition(8, 1, 26.16759259),
						new DegreePosition(8, 2, 26.21296296), new DegreePosition(8, 7, 26.32962963), new DegreePosition(8, 4, 26.43333333),
						new DegreePosition(8, 6, 26.55648148), new DegreePosition(8, 3, 26.66666667), new DegreePosition(0, 0, 26.7),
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
				// Used for signs 1, 5 and 9.
				DegreePosition[] _108chakra_capricon = {
						new DegreePosition(7, 6, 0.105555556), new DegreePosition(7, 3, 0.388888889), new DegreePosition(7, 8, 0.505555556),
						new DegreePosition(7, 5, 0.838888889), new DegreePosition(7, 0, 0.938888889), new DegreePosition(7, 1, 1.105555556),
						new DegreePosition(7, 2, 1.222222222), new DegreePosition(4, 4, 1.459259259), new DegreePosition(4, 6, 1.740740741),
						new DegreePosition(4, 3, 1.992592593), new DegreePosition(4, 8, 2.096296296),
						new DegreePosition(4, 5, 2.392592593), new DegreePosition(4, 0, 2.481481481), new DegreePosition(4, 1, 2.62962963),
						new DegreePosition(4, 2, 2.733333333), new DegreePosition(4, 7, 3.0), new DegreePosition(6, 6, 3.334259259),
						new DegreePosition(6, 3, 3.633333333), new DegreePosition(6, 8, 3.756481481), new DegreePosition(6, 5, 4.108333333),
						new DegreePosition(6, 0, 4.213888889), new DegreePosition(6, 1, 4.389814815), new DegreePosition(6, 2, 4.512962963),
						new DegreePosition(6, 7, 4.82962963), new DegreePosition(6, 4, 5.111111111), new DegreePosition(3, 3, 5.378703704),
						new DegreePosition(3, 8, 5.488888889), new DegreePosition(3, 5, 5.803703704), new DegreePosition(3, 0, 5.898148148),
						new DegreePosition(3, 1, 6.055555556), new DegreePosition(3, 2, 6.165740741), new DegreePosition(3, 7, 6.449074074),
						new DegreePosition(3, 4, 6.700925926), new DegreePosition(3, 6, 7.0), new DegreePosition(8, 8, 7.04537037), new DegreePosition(8, 5, 7.175),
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
				// Used for signs 2, 6 and 10.
				DegreePosition[] _108chakra_gemini = {
						new DegreePosition(3, 3, 0.267592593), new DegreePosition(3, 8, 0.377777778), new DegreePosition(3, 5, 0.692592593),
						new DegreePosition(3, 0, 0.787037037), new DegreePosition(3, 1, 0.944444444), new DegreePosition(3, 2, 1.05462963),
						new DegreePosition(3, 7, 1.337962963), new DegreePosition(3, 4, 1.589814815), new DegreePosition(3, 6, 1.888888889),
						new DegreePosition(8, 8, 1.934259259), new DegreePosition(8, 5, 2.063888889),
						new DegreePosition(8, 0, 2.102777778), new DegreePosition(8, 1, 2.167592593), new DegreePosition(8, 2, 2.212962963),
						new DegreePosition(8, 7, 2.32962963), new DegreePosition(8, 4, 2.433333333), new DegreePosition(8, 6, 2.556481481),
						new DegreePosition(8, 3, 2.666666667), new DegreePosition(5, 5, 3.037037037), new DegreePosition(5, 0, 3.148148148),
						new DegreePosition(5, 1, 3.333333333), new DegreePosition(5, 2, 3.462962963), new DegreePosition(5, 7, 3.796296296),
						new DegreePosition(5, 4, 4.092592593), new DegreePosition(5, 6, 4.444444444), new DegreePosition(5, 3, 4.759259259),
						new DegreePosition(5, 8, 4.888888889), new DegreePosition(0, 0, 4.922222222), new DegreePosition(0, 1, 4.977777778),
						new DegreePosition(0, 2, 5.016666667), new DegreePosition(0, 7, 5.116666667), new DegreePosition(0, 4, 5.205555556),
						new DegreePosition(0, 6, 5.311111111), new DegreePosition(0, 3, 5.405555556), new DegreePosition(0, 8, 5.444444444),
						new DegreePosition(0, 5, 5.555555556), new DegreePosition(1, 1, 5.648148148), new DegreePosition(1, 2, 5.712962963),
						new DegreePosition(1, 7, 5.87962963), new DegreePosition(1, 4, 6.027777778), new DegreePosition(1, 6, 6.203703704),
						new DegreePosition(1, 3, 6.361111111), new DegreePosition(1, 8, 6.425925926), new DegreePosition(1, 5, 6.611111111),
						new DegreePosition(1, 0, 6.666666667), new DegreePosition(7, 7, 6.966666667), new DegreePosition(7, 4, 7.233333333),
						new DegreePosition(7, 6, 7.55), new DegreePosition(7, 3, 7.833333333), new DegreePosition(7, 8, 7.95),
						new DegreePosition(7, 5, 8.283333333), new DegreePosition(7, 0, 8.383333333), new DegreePosition(7, 1, 8.55),
						new DegreePosition(7, 2, 8.666666667), new DegreePosition(4, 4, 8.903703704), new DegreePosition(4, 6, 9.185185185),
						new DegreePosition(4, 3, 9.437037037), new DegreePosition(4, 8, 9.540740741), new DegreePosition(4, 5, 9.837037037),
						new DegreePosition(4, 0, 9.925925926), new DegreePosition(4, 1, 10.07407407), new DegreePosition(4, 2, 10.17777778),
						new DegreePosition(4, 7, 10.44444444), new DegreePosition(6, 6, 10.7787037), new DegreePosition(6, 3, 11.07777778),
						new DegreePosition(6, 8, 11.20092593), new DegreePosition(6, 5, 11.55277778), new DegreePosition(6, 0, 11.65833333),
						new DegreePosition(6, 1, 11.83425926), new DegreePosition(6, 2, 11.95740741), new DegreePosition(6, 7, 12.27407407),
						new DegreePosition(6, 4, 12.55555556), new DegreePosition(3, 3, 12.82314815), new DegreePosition(3, 8, 12.93333333),
						new DegreePosition(3, 5, 13.24814815), new DegreePosition(3, 0, 13.34259259), new DegreePosition(3, 1, 13.5),
						new DegreePosition(3, 2, 13.61018519), new DegreePosition(3, 7, 13.89351852), new DegreePosition(3, 4, 14.14537037),
						new DegreePosition(3, 6, 14.44444444), new DegreePosition(8, 8, 14.48981481), new DegreePosition(8, 5, 14.61944444),
						new DegreePosition(8, 0, 14.65833333), new DegreePosition(8, 1, 14.72314815), new DegreePosition(8, 2, 14.76851852),
						new DegreePosition(8, 7, 14.88518519), new DegreePosition(8, 4, 14.98888889), new DegreePosition(8, 6, 15.11203704),
						new DegreePosition(8, 3, 15.22222222), new DegreePosition(5, 5, 15.59259259), new DegreePosition(5, 0, 15.7037037),
						new DegreePosition(5, 1, 15.88888889), new DegreePosition(5, 2, 16.01851852), new DegreePosition(5, 7, 16.35185185),
						new DegreePosition(5, 4, 16.64814815), new DegreePosition(5, 6, 17.0), new DegreePosition(5, 3, 17.31481481),
						new DegreePosition(5, 8, 17.44444444), new DegreePosition(0, 0, 17.47777778), new DegreePosition(0, 1, 17.53333333),
						new DegreePosition(0, 2, 17.57222222), new DegreePosition(0, 7, 17.67222222), new DegreePosition(0, 4, 17.76111111),
						new DegreePosition(0, 6, 17.86666667), new DegreePosition(0, 3, 17.96111111), new DegreePosition(0, 8, 18.0),
						new DegreePosition(0, 5, 18.11111111), new DegreePosition(1, 1, 18.2037037), new DegreePosition(1, 2, 18.26851852),
						new DegreePosition(1, 7, 18.43518519), new DegreePosition(1, 4, 18.58333333), new DegreePosition(1, 6, 18.75925926),
						new DegreePosition(1, 3, 18.91666667), new DegreePosition(1, 8, 18.98148148), new DegreePosition(1, 5, 19.16666667),
						new DegreePosition(1, 0, 19.22222222), new DegreePosition(2, 2, 19.26759259), new DegreePosition(2, 7, 19.38425926),
						new DegreePosition(2, 4, 19.48796296), new DegreePosition(2, 6, 19.61111111), new DegreePosition(2, 3, 19.7212963),
						new DegreePosition(2, 8, 19.76666667), new DegreePosition(2, 5, 19.8962963), new DegreePosition(2, 0, 19.93518519),
						new DegreePosition(2, 1, 20.0), new DegreePosition(4, 4, 20.23703704), new DegreePosition(4, 6, 20.51851852),
						new DegreePosition(4, 3, 20.77037037), new DegreePosition(4, 8, 20.87407407), new DegreePosition(4, 5, 21.17037037),
						new DegreePosition(4, 0, 21.25925926), new DegreePosition(4, 1, 21.40740741), new DegreePosition(4, 2, 21.51111111),
						new DegreePosition(4, 7, 21.77777778), new DegreePosition(6, 6, 22.11203704), new DegreePosition(6, 3, 22.41111111),
						new DegreePosition(6, 8, 22.53425926), new DegreePosition(6, 5, 22.88611111), new DegreePosition(6, 0, 22.99166667),
						new DegreePosition(6, 1, 23.16759259), new DegreePosition(6, 2, 23.29074074), new DegreePosition(6, 7, 23.60740741),
						new DegreePosition(6, 4, 23.88888889), new DegreePosition(3, 3, 24.15648148), new DegreePosition(3, 8, 24.26666667),
						new DegreePosition(3, 5, 24.58148148), new DegreePosition(3, 0, 24.67592593), new DegreePosition(3, 1, 24.83333333),
						new DegreePosition(3, 2, 24.94351852), new DegreePosition(3, 7, 25.22685185), new DegreePosition(3, 4, 25.4787037),
						new DegreePosition(3, 6, 25.77777778), new DegreePosition(8, 8, 25.82314815), new DegreePosition(8, 5, 25.95277778),
						new DegreePosition(8, 0, 25.99166667), new DegreePosition(8, 1, 26.05648148), new DegreePosition(8, 2, 26.10185185),
						new DegreePosition(8, 7, 26.21851852), new DegreePosition(8, 4, 26.32222222), new DegreePosition(8, 6, 26.44537037),
						new DegreePosition(8, 3, 26.55555556), new DegreePosition(5, 5, 26.92592593), new DegreePosition(5, 0, 27.03703704),
						new DegreePosition(5, 1, 27.22222222), new DegreePosition(5, 2, 27.35185185), new DegreePosition(5, 7, 27.68518519),
						new DegreePosition(5, 4, 27.98148148), new DegreePosition(5, 6, 28.33333333), new DegreePosition(5, 3, 28.64814815),
						new DegreePosition(5, 8, 28.77777778), new DegreePosition(0, 0, 28.81111111), new DegreePosition(0, 1, 28.86666667),
						new DegreePosition(0, 2, 28.90555556), new DegreePosition(0, 7, 29.00555556), new DegreePosition(0, 4, 29.09444444),
						new DegreePosition(0, 6, 29.2), new DegreePosition(0, 3, 29.29444444), new DegreePosition(0, 8, 29.33333333),
						new DegreePosition(0, 5, 29.44444444), new DegreePosition(1, 1, 29.53703704), new DegreePosition(1, 2, 29.60185185),
						new DegreePosition(1, 7, 29.76851852), new DegreePosition(1, 4, 29.91666667), new DegreePosition(1, 6, 30.0)};
				// Used for signs 3, 7 and 11, and for any sign value the tests below do not match.
				DegreePosition[] _108chakra_cancer = {
						new DegreePosition(1, 6, 0.092592593), new DegreePosition(1, 3, 0.25), new DegreePosition(1, 8, 0.314814815),
						new DegreePosition(1, 5, 0.5), new DegreePosition(1, 0, 0.555555556), new DegreePosition(2, 2, 0.600925926),
						new DegreePosition(2, 7, 0.717592593), new DegreePosition(2, 4, 0.821296296), new DegreePosition(2, 6, 0.944444444),
						new DegreePosition(2, 3, 1.05462963), new DegreePosition(2, 8, 1.1),
						new DegreePosition(2, 5, 1.22962963), new DegreePosition(2, 0, 1.268518519), new DegreePosition(2, 1, 1.333333333),
						new DegreePosition(7, 7, 1.633333333), new DegreePosition(7, 4, 1.9), new DegreePosition(7, 6, 2.216666667), new DegreePosition(7, 3, 2.5),
						new DegreePosition(7, 8, 2.616666667), new DegreePosition(7, 5, 2.95), new DegreePosition(7, 0, 3.05),
						new DegreePosition(7, 1, 3.216666667), new DegreePosition(7, 2, 3.333333333), new DegreePosition(6, 6, 3.667592593),
						new DegreePosition(6, 3, 3.966666667), new DegreePosition(6, 8, 4.089814815), new DegreePosition(6, 5, 4.441666667),
						new DegreePosition(6, 0, 4.547222222), new DegreePosition(6, 1, 4.723148148), new DegreePosition(6, 2, 4.846296296),
						new DegreePosition(6, 7, 5.162962963), new DegreePosition(6, 4, 5.444444444), new DegreePosition(3, 3, 5.712037037),
						new DegreePosition(3, 8, 5.822222222), new DegreePosition(3, 5, 6.137037037), new DegreePosition(3, 0, 6.231481481),
						new DegreePosition(3, 1, 6.388888889), new DegreePosition(3, 2, 6.499074074), new DegreePosition(3, 7, 6.782407407),
						new DegreePosition(3, 4, 7.034259259), new DegreePosition(3, 6, 7.333333333), new DegreePosition(8, 8, 7.378703704),
						new DegreePosition(8, 5, 7.508333333), new DegreePosition(8, 0, 7.547222222), new DegreePosition(8, 1, 7.612037037),
						new DegreePosition(8, 2, 7.657407407), new DegreePosition(8, 7, 7.774074074), new DegreePosition(8, 4, 7.877777778),
						new DegreePosition(8, 6, 8.000925926), new DegreePosition(8, 3, 8.111111111), new DegreePosition(5, 5, 8.481481481),
						new DegreePosition(5, 0, 8.592592593), new DegreePosition(5, 1, 8.777777778), new DegreePosition(5, 2, 8.907407407),
						new DegreePosition(5, 7, 9.240740741), new DegreePosition(5, 4, 9.537037037), new DegreePosition(5, 6, 9.888888889),
						new DegreePosition(5, 3, 10.2037037), new DegreePosition(5, 8, 10.33333333), new DegreePosition(0, 0, 10.36666667),
						new DegreePosition(0, 1, 10.42222222), new DegreePosition(0, 2, 10.46111111), new DegreePosition(0, 7, 10.56111111),
						new DegreePosition(0, 4, 10.65), new DegreePosition(0, 6, 10.75555556), new DegreePosition(0, 3, 10.85),
						new DegreePosition(0, 8, 10.88888889), new DegreePosition(0, 5, 11.0), new DegreePosition(1, 1, 11.09259259),
						new DegreePosition(1, 2, 11.15740741), new DegreePosition(1, 7, 11.32407407), new DegreePosition(1, 4, 11.47222222),
						new DegreePosition(1, 6, 11.64814815), new DegreePosition(1, 3, 11.80555556), new DegreePosition(1, 8, 11.87037037),
						new DegreePosition(1, 5, 12.05555556), new DegreePosition(1, 0, 12.11111111), new DegreePosition(2, 2, 12.15648148),
						new DegreePosition(2, 7, 12.27314815), new DegreePosition(2, 4, 12.37685185), new DegreePosition(2, 6, 12.5),
						new DegreePosition(2, 3, 12.61018519), new DegreePosition(2, 8, 12.65555556), new DegreePosition(2, 5, 12.78518519),
						new DegreePosition(2, 0, 12.82407407), new DegreePosition(2, 1, 12.88888889), new DegreePosition(7, 7, 13.18888889),
						new DegreePosition(7, 4, 13.45555556), new DegreePosition(7, 6, 13.77222222), new DegreePosition(7, 3, 14.05555556),
						new DegreePosition(7, 8, 14.17222222), new DegreePosition(7, 5, 14.50555556), new DegreePosition(7, 0, 14.60555556),
						new DegreePosition(7, 1, 14.77222222), new DegreePosition(7, 2, 14.88888889), new DegreePosition(4, 4, 15.12592593),
						new DegreePosition(4, 6, 15.40740741), new DegreePosition(4, 3, 15.65925926), new DegreePosition(4, 8, 15.76296296),
						new DegreePosition(4, 5, 16.05925926), new DegreePosition(4, 0, 16.14814815), new DegreePosition(4, 1, 16.2962963),
						new DegreePosition(4, 2, 16.4), new DegreePosition(4, 7, 16.66666667), new DegreePosition(3, 3, 16.93425926),
						new DegreePosition(3, 8, 17.04444444), new DegreePosition(3, 5, 17.35925926), new DegreePosition(3, 0, 17.4537037),
						new DegreePosition(3, 1, 17.61111111), new DegreePosition(3, 2, 17.7212963), new DegreePosition(3, 7, 18.00462963),
						new DegreePosition(3, 4, 18.25648148), new DegreePosition(3, 6, 18.55555556), new DegreePosition(8, 8, 18.60092593),
						new DegreePosition(8, 5, 18.73055556), new DegreePosition(8, 0, 18.76944444), new DegreePosition(8, 1, 18.83425926),
						new DegreePosition(8, 2, 18.87962963), new DegreePosition(8, 7, 18.9962963), new DegreePosition(8, 4, 19.1),
						new DegreePosition(8, 6, 19.22314815), new DegreePosition(8, 3, 19.33333333), new DegreePosition(5, 5, 19.7037037),
						new DegreePosition(5, 0, 19.81481481), new DegreePosition(5, 1, 20.0), new DegreePosition(5, 2, 20.12962963),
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
				// each group of signs has its own table of sub-divisions
				DegreePosition[] _108chakra_adhoc;
				// Signs four apart share a table: a longitude of 130.0 is sign 4 and uses the
				// first one.
				if (sign == 0 || sign == 4 || sign == 8) {
					_108chakra_adhoc = _108chakra_aries;
				} else if (sign == 1 || sign == 5 || sign == 9) {
					_108chakra_adhoc = _108chakra_capricon;
				} else if (sign == 2 || sign == 6 || sign == 10) {
					_108chakra_adhoc = _108chakra_gemini;
				} else {
					// Reached by 3, 7 and 11 and by any value outside 0 to 10.
					_108chakra_adhoc = _108chakra_cancer;
				}
				// The sub-lord column finds the degree within the sign in the chosen table. It
				// then uses that entry's subLord as an index into planetNameLang, so every subLord
				// must be a valid index there.
				table[sr][4] = getResources().getStringArray(R.array.planetNameLang)[
						_108chakra_adhoc[ArrayLookup.findIndex(ChartCalculator.normalizeDegrees(_case, 30), _108chakra_adhoc)].subLord
						];
			}

			// Five values, one per table column, each a dimension resource read with getDimension
			// and cast to int.
			tableList.textColors = new int[]{(int) getResources().getDimension(R.dimen.curveListTextSize),
					(int) getResources().getDimension(R.dimen.text9plain),
					(int) getResources().getDimension(R.dimen.cerulean_blueColor),
					(int) getResources().getDimension(R.dimen.text9plain),
					(int) getResources().getDimension(R.dimen.text9plain)};
			// These two fields receive view ids rather than positions.
			tableList.selectedIndex = R.id.pbTDTableLL;
			tableList.selectedSubIndex = R.id.panchangaimageview;
			// A single entry, from the sheetTableTextSize dimension.
			tableList.iconColors = new int[]{(int) getResources().getDimension(R.dimen.sheetTableTextSize)};

			// buildTable fills the inflated chart_table view from tableList, and its result
			// becomes the only child of the emptied container.
			lv.addView(tz.buildTable(view, tableList));
			//---------------------
			InfoPanel ib = new InfoPanel(
					this,
					day, month, year,
					d.hour, longi, lat, ltz, dst);
			// The panel gets d.hour, the sunrise-based time, with the same date and place as the
			// charts.
			LinearLayout infoPanel = dview.findViewById(R.id.pbTimings);
			infoPanel.removeAllViews();
			View view2 = ib.createView();

			int width2 = (int) getResources().getDimension(R.dimen.infoPanelWidth);
			// Three and a half rows of panel height plus margin: with 40 and 8 pixels that is 3.5
			// * 48 = 168.
			int height2 = (int) (3.5 * (getResources().getDimension(R.dimen.infoPanelHeight) +
					getResources().getDimension(R.dimen.vertical_margin)));
			LinearLayout.LayoutParams ii2 = new LinearLayout.LayoutParams(width2, height2);
			infoPanel.addView(view2, ii2);

			//---------------------------------------first twelve parts of the day
			LinearLayout weekLy = dview.findViewById(R.id.pbWLD1);
			// Day table: rows 1 to 12 of the 24 equal parts between this sunrise and the next.
			weekLy.removeAllViews();
			View dayTable = li.inflate(R.layout.chart_table, null);
			LinearLayout lv2 = dayTable.findViewById(R.id.pbTDTableLL);
			// Seven indexes into plan_names; the rows below walk this list in a cycle.
			int days[] = {0, 5, 3, 1, 6, 4, 2};
			JulianDate jee2 = new JulianDate();
			jee2.setJulianDay(jee2.julianDay + ltz / 24.0);

			PanchangaCalendar zpc2 = new PanchangaCalendar(
					this,
					d,
					longi, lat, ltz, dst);

			// Thirteen zeros, one per row of ntv, passed as the last argument of applyStyle.
			int m[] = new int[13];
			Arrays.fill(m, 0);
			String ntv[][] = new String[13][4];
			// The weekday index picks a start offset from a fixed seven-entry list, so it must be
			// 0 to 6; vm 1 gives yu 3.
			int vm = zpc2.getWeekdayIndex();
			int yu = new int[]{0, 3, 6, 2, 5, 1, 4}[vm];


			// Row 0 holds the four column headers; the loop fills rows 1 to 12.
			ntv[0][0] = getResources().getString(R.string.lgn);
			ntv[0][1] = getResources().getString(R.string.planet);
			ntv[0][2] = getResources().getString(R.string.start);
			ntv[0][3] = getResources().getString(R.string.end);

			// time from sunrise to next sunrise, split into 24 parts
			double sr2 = zpc2.getNextSunrise() + 24 - zpc2.getSunrise();
			// The + 24 treats the next sunrise as a clock hour of the following day: sunrise 6.0
			// and next sunrise 6.04 give a span of 24.04 hours and parts of about 1.0017 hours.
			double sderamount = sr2 / 24.0;

			// x and x1 are the start and end of the current part; each pass moves this window
			// forward by one part.
			double x = zpc2.getSunrise();
			double x1 = x + (sderamount);


			// tn runs from yu + 1 to yu + 12, so tn - yu is row 1 to 12 whatever the offset, and
			// it doubles as the part number shown.
			for (int tn = (yu + 1); tn < (yu + 13); tn++) {
				ntv[tn - yu][0] = String.valueOf(tn - yu);

				// tn - 1 runs from yu to yu + 11, stepping through the seven-entry days list over
				// twelve rows; with yu 3 the first row reads days[3], which is 1.
				int dayzwrapped = tn - 1;

				ntv[tn - yu][1] = getResources().getStringArray(R.array.plan_names)[days[ChartCalculator.wrapIndex(dayzwrapped, days.length)]];
				// Start and end pass through normalizeDegrees with 24 before formatting, since
				// later parts can run past hour 24.
				ntv[tn - yu][2] = ChartCalculator.formatHms(ChartCalculator.normalizeDegrees(x, 24));
				ntv[tn - yu][3] = ChartCalculator.formatHms(ChartCalculator.normalizeDegrees(x1, 24));
				x = x1;
				x1 = x + sderamount;

			}


			int maxit = 1;
			int[] linels1 = new int[maxit];
			Arrays.fill(linels1, (int) getResources().getDimension(R.dimen.rowHeight));
			// One row height is shared by every row; the width handed to addView is three
			// vertical_margin dimensions.
			int tableWidth = (int) getResources().getDimension(R.dimen.vertical_margin)
					+ (int) getResources().getDimension(R.dimen.vertical_margin)
					+ (int) getResources().getDimension(R.dimen.vertical_margin);


			BoardLayout db2 = new BoardLayout(this);
			TableView tv3 = new TableView(this);
			tv3.setContent(new int[]{(int) getResources().getDimension(R.dimen.curveListTextSize),
					(int) getResources().getDimension(R.dimen.curveListTextSize),
					(int) getResources().getDimension(R.dimen.curveListTextSize),
					(int) getResources().getDimension(R.dimen.curveListTextSize)}, linels1, new boolean[]{true}, ntv);
			// Text is drawn only with a column flag array; no column has coloured digits.
			tv3.model.highlightedColumns = new boolean[4];
			// Black text in smallSize, with single-entry arrays for accent colour, zero, dark
			// colour and tallMargin, plus the zero array m.
			tv3.applyStyle(Color.BLACK, db2.smallSize,
					new int[]{db2.accentColor},
					new int[]{0},
					new int[][]{new int[]{db2.darkColor}},
					new int[]{db2.tallMargin},
					m);
			Bitmap bmp3 = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
			Canvas canvas83 = new Canvas(bmp3);
			// Drawn once onto a 10 by 10 bitmap before the view is added.
			tv3.draw(canvas83);
			lv2.removeAllViews();
			// Three margins wide and fourteen row heights high for the thirteen rows of ntv.
			lv2.addView(tv3, tableWidth, linels1[0] * 14);

			// The whole inflated chart_table, not just tv3, goes into the pbWLD1 container.
			weekLy.addView(dayTable);
			//---------------------------------------last twelve parts of the day
			View nightTable = li.inflate(R.layout.chart_table, null);
			// Night table: same layout as the day table, for parts 13 to 24.
			LinearLayout lv3 = nightTable.findViewById(R.id.pbTDTableLL);
			int days2[] = {0, 5, 3, 1, 6, 4, 2};
			JulianDate jee3 = new JulianDate();
			jee3.setJulianDay(jee3.julianDay + ltz / 24.0);

			PanchangaCalendar zpc3 = new PanchangaCalendar(
					this,
					d,
					longi, lat, ltz, dst);

			int m2[] = new int[13];
			Arrays.fill(m2, 0);
			String ntv2[][] = new String[13][4];
			// Built for the same d as zpc2, so vm2 equals vm and ayu equals yu, which keeps the
			// planet cycle continuous from the day table.
			int vm2 = zpc3.getWeekdayIndex();
			int ayu = new int[]{0, 3, 6, 2, 5, 1, 4}[vm2];


			ntv2[0][0] = getResources().getString(R.string.lgn);
			ntv2[0][1] = getResources().getString(R.string.planet);
			ntv2[0][2] = getResources().getString(R.string.start);
			ntv2[0][3] = getResources().getString(R.string.end);


			double sr3 = zpc3.getNextSunrise() + 24 - zpc3.getSunrise();
			double sderamount2 = sr3 / 24.0;
			// Starts twelve parts after sunrise: with 1.0 hour parts and sunrise 6.0, the first
			// night part runs from 18.0 to 19.0.
			double x2 = zpc3.getSunrise() + (sderamount2 * 12);
			double x3 = x2 + (sderamount2);


			for (int tn2 = (ayu + 1); tn2 < (ayu + 13); tn2++) {
				// The shown part number is tn2 - ayu + 12, so rows 1 to 12 are labelled 13 to 24.
				ntv2[tn2 - ayu][0] = String.valueOf(tn2 + 12 - ayu);

				// tn2 + 11 runs from ayu + 12 to ayu + 23, one past the day table's last index yu
				// + 11, so the cycle picks up where the day table stopped.
				ntv2[tn2 - ayu][1] = getResources().getStringArray(R.array.plan_names)[days2[ChartCalculator.wrapIndex(tn2 + 11, days2.length)]];
				ntv2[tn2 - ayu][2] = ChartCalculator.formatHms(ChartCalculator.normalizeDegrees(x2, 24));
				ntv2[tn2 - ayu][3] = ChartCalculator.formatHms(ChartCalculator.normalizeDegrees(x3, 24));

				x2 = x3;
				x3 = x2 + sderamount2;

			}


			int maxit2 = 1;
			int[] linels12 = new int[maxit2];
			Arrays.fill(linels12, (int) getResources().getDimension(R.dimen.rowHeight));
			int tableWidth2 = (int) getResources().getDimension(R.dimen.vertical_margin)
					+ (int) getResources().getDimension(R.dimen.vertical_margin)
					+ (int) getResources().getDimension(R.dimen.vertical_margin);

			BoardLayout db3 = new BoardLayout(this);
			TableView tv4 = new TableView(this);
			tv4.setContent(new int[]{(int) getResources().getDimension(R.dimen.curveListTextSize),
					(int) getResources().getDimension(R.dimen.curveListTextSize),
					(int) getResources().getDimension(R.dimen.curveListTextSize),
					(int) getResources().getDimension(R.dimen.curveListTextSize)}, linels12, new boolean[]{true}, ntv2);
			// Text is drawn only with a column flag array; no column has coloured digits.
			tv4.model.highlightedColumns = new boolean[4];
			tv4.applyStyle(Color.BLACK, db3.smallSize,
					new int[]{db3.accentColor},
					new int[]{0},
					new int[][]{new int[]{db3.darkColor}},
					new int[]{db3.tallMargin},
					m2);
			Bitmap bmp4 = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
			Canvas canvas84 = new Canvas(bmp4);
			tv4.draw(canvas84);

			lv3.removeAllViews();
			// Same size rule as the day table: three margins wide, fourteen row heights high.
			lv3.addView(tv4, tableWidth2, linels12[0] * 14);


			// weekLy is reused for the night container pbWLN.
			weekLy = dview.findViewById(R.id.pbWLN);
			weekLy.removeAllViews();
			weekLy.addView(nightTable);


			// Background of this activity's window, passed to exportView along with the sheet.
			Drawable bz = getWindow().getDecorView().getBackground();
			ChartCalculator ic = new ChartCalculator(this);
			// The dialog is given the window's own background drawable.
			// The sheet is not on screen: it takes the window's width, and its height from its content.
			dview.layout(0, 0, getWindow().getDecorView().getWidth(), 0);
			// Hands the laid-out sheet, the background and this activity to exportView; what
			// becomes of the sheet is decided there.
			ic.exportView(dview, bz, this);


			return true;
		}
		// Handled or not, every item returns true, so the menu event ends here.
		return true;
	}

	/**
	 * Shows a DatePickerDialog seeded from the Bundle; onClick fills the arguments and sets the
	 * listener before calling show.
	 */
	public static class DatePickerFragment extends DialogFragment {
		public DatePickerDialog.OnDateSetListener listener;
		/**
		 * Copied from the arguments in setArguments; month is already 0-based, since onClick
		 * subtracted one.
		 */
		public int year, month, day;

		@Override
		public final Dialog onCreateDialog(Bundle savedInstanceState) {
			// Reads the fields, so they and listener must be set before the dialog is created.
			return new DatePickerDialog(getActivity(), listener, year, month, day);
		}

		@Override
		public final void setArguments(Bundle args) {
			super.setArguments(args);
			year = args.getInt("year");
			month = args.getInt("month");
			day = args.getInt("day");
		}
	}
}
