/*
 * Builds a marriage-matching screen from two people's birth data passed in the launching Intent.
 * onCreate reads both records into ChartInfo objects, builds one ChartCalculator per person
 * (firstChart from partnerDetails, secondChart from personDetails) and runs computeAscendant on
 * each. It then fills text views with moon signs, dosha reasons, the eight ChartMatcher score rows
 * and their total, compatibility and strength figures, per-person and overlay charts, a house
 * table and dasha summaries. The helpers read the settings and chartData fields, so onCreate
 * creates those first. computeAscendant must run before drawCharts (dayIndex) and computeSignIndex
 * before the house table (signTotals, moonPresent).
 */
package com.tellato.brahmaved;

import app.astro.dasha.DashaCalculator;

import app.astro.ChartGrid;
import app.astro.ChartCalculator;
import app.astro.DivisionalChart;

import app.chart.BoardLayout;
import app.chart.ChartColors;
import app.chart.ChartInfo;
import chart.ChartMatcher;
import app.chart.ChartResult;
import chart.ChartSummary;
import app.chart.ChartView2;
import app.chart.DashaPeriod;
import app.chart.PanchangaCalendar;
import app.chart.TextFormatter;
import app.chart.SwitchListener;

import app.astro.time.JulianDate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class MatchMakingDetails extends AppCompatActivity
{
	/**
	 * ChartCalculator built with only a Context; serves as the shared helper for preferences,
	 * index lookups, chart size, formatting, table building and export.
	 */
	public ChartCalculator settings;
	/**
	 * Supplies strokeWidth, wideMargin and pairTable to the chart drawing code.
	 */
	public BoardLayout chartData;
	/**
	 * Each result.planetLongitudes array must hold exactly 10 longitudes. drawCharts copies the whole array
	 * into an 11-slot array from slot 1, and onCreate copies the first 10 out, so any other length
	 * throws.
	 */
	public ChartCalculator firstChart,secondChart;
	/**
	 * personDetails is filled from extras suffixed "1" when "gender1" is "male", otherwise from
	 * "2"; partnerDetails gets the other suffix. The screen's "male" views show personDetails and
	 * its chart.
	 */
	public ChartInfo personDetails, partnerDetails;
	/**
	 * Fallback for missing int extras, so an absent day, month, year, hour, minute or second reads
	 * as 0.
	 */
	public static final int DEFAULT_INDEX = 0;
	

	/**
	 * Copies one person's extras into the given ChartInfo, with every key suffixed by code, so
	 * code "2" reads "name2", "day2", "longitude2" and so on. Missing doubles default to 0.0 and a
	 * missing name stays null.
	 */
	public static void loadPersonDetails(String code, ChartInfo person, Intent intent)
	{
		person.name = intent.getStringExtra("name" + code);
		intent.getStringExtra("gender" + code);
		intent.getStringExtra("placeofbirth" + code);
		
		person.day = intent.getIntExtra("day" + code, DEFAULT_INDEX);
		person.month = intent.getIntExtra("month" + code, DEFAULT_INDEX);
		person.year = intent.getIntExtra("year" + code, DEFAULT_INDEX);
		
		person.hour = intent.getIntExtra("hour" + code, DEFAULT_INDEX);
		person.minute = intent.getIntExtra("minute" + code, DEFAULT_INDEX);
		person.second = intent.getIntExtra("second" + code, DEFAULT_INDEX);
		
		// Place and time-zone values feed the ChartCalculator and PanchangaCalendar constructors
		// later; they are stored as given, with no range check.
		person.longitude = intent.getDoubleExtra("longitude" + code, 0.0);
		person.latitude = intent.getDoubleExtra("latitude" + code, 0.0);
		person.timezone = intent.getDoubleExtra("timezone" + code, 0.0);
		person.dst = intent.getDoubleExtra("dst" + code, 0.0);
	}
	
	/**
	 * Returns a freshly inflated text view listing the ascendant and the first nine entries of
	 * planetLongitudes, so the array needs at least 9 slots. Each entry is "<planet>: <rashis
	 * entry>-<nakshatras entry>".
	 */
	public final View createSignsView(double ascendant, double[] planetLongitudes)
	{
		// Inflated without a parent, so its size comes from the LayoutParams the caller passes to
		// addView.
		View signsView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_plain_text, null);
		TextView signsViewTextView = (TextView) signsView.findViewById(R.id.plaintext);

		// The rashis array is indexed by settings.getNakshatraIndex and the nakshatras array by
		// settings.getPadaIndex, both of the same longitude; each index must fall inside its
		// array.
		String rashis = getResources().getString(R.string.ascendant) + ": ";
		rashis += getResources().getStringArray(R.array.rashis)[settings.getNakshatraIndex(ascendant)] + "-";
		rashis += getResources().getStringArray(R.array.nakshatras)[settings.getPadaIndex(ascendant)];
		
		rashis += "; ";
		// Planet names come from R.array.planets positions 0–8, matching planetLongitudes
		// positions 0–8.
		for (int i = 0; i < 9; i++)
		{
			rashis += getResources().getStringArray(R.array.planets)[i] + ": ";
			rashis += getResources().getStringArray(R.array.rashis)[settings.getNakshatraIndex(planetLongitudes[i])] + "-";
			rashis += getResources().getStringArray(R.array.nakshatras)[settings.getPadaIndex(planetLongitudes[i])];
			// The separator goes only between entries, so the text ends with the ninth planet and
			// no trailing "; ".
			if (i < 8)
				rashis += "; ";
		}

		// Only a left padding is set; top, right and bottom are zeroed.
		signsViewTextView.setPadding((int)getResources().getDimension(R.dimen.chartsPadding), 0, 0, 0);
		signsViewTextView.setAllCaps(false);
		
		signsViewTextView.setText(rashis);
		return signsView;
	}
	
	/**
	 * Fills three containers for one person: facingId gets the division-0 chart plus its signs
	 * view, transitId gets a chart whose signs are shifted by the ascendant sign, and sideId gets
	 * the division-5 chart plus its signs view. Each container is cleared first, so a repeat call
	 * replaces its content. person.dayIndex must already be set by computeAscendant, because it
	 * selects the chartData.pairTable row.
	 */
	public final void drawCharts(int facingId, int sideId, int transitId, ChartInfo person, ChartCalculator chart)
	{
		// Base chart
		
		ChartResult result = (ChartResult)chart.result;
		// Layout: slot 0 ascendant, slots 1–10 the ten planet longitudes, then slot 10 is
		// overwritten with the moon longitude. Only slot 10 is read later in this method.
		double[] longitudes = new double[11];
		System.arraycopy(result.planetLongitudes, 0, longitudes, 1, result.planetLongitudes.length);
		longitudes[0] = result.ascendant;
		// computeEventTime is called before moonLongitude is read.
		chart.computeEventTime();
		
		// chart.result is read again after computeEventTime; every later step in this method uses
		// this result, not the one cast above.
		result = (ChartResult)chart.result;
		// Overwrites the copy of planetLongitudes[9] that the arraycopy put in this slot.
		longitudes[10] = result.moonLongitude;
		
		// Should divisional charts have grid edge?
		int chartEdge = 0;
		// Only chart styles 1 and 2 get extra height below the square; for example strokeWidth 4.0
		// gives (int)(10.0) = 10 px. Other styles add 0.
		int chartStyle = settings.getIntSetting("CHART_STYLE");
		if (chartStyle == 1 || chartStyle == 2)
			chartEdge = (int)(chartData.strokeWidth * 2.5f);

		DivisionalChart divisionalChart = new DivisionalChart(this);
		ChartView2 flippingChartView;
		// Each chart view is drawn once onto a throwaway 10×10 bitmap before it is attached; a new
		// bitmap and canvas are made for each of the three charts.
		Bitmap tempBitmap = android.graphics.Bitmap.createBitmap (10, 10, android.graphics.Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(tempBitmap);
		TextFormatter stellarHelper;
		String[] rashiString;
		
		// First chart
		stellarHelper = new TextFormatter(this);
		stellarHelper.showDegrees = true;
		flippingChartView = new ChartView2(this);
		// Division 0 strings. The moon longitude from slot 10 is passed alongside the planet
		// array. showDegrees, set just above, stays on for the later charts because the same
		// formatter is reused.
		rashiString = stellarHelper.buildChartStrings(0, result.dignityFlags, result.retrogradeFlags, longitudes[10], result.planetLongitudes);
		// The ascendant's sign is the truncated quotient of the division longitude by 30, so a
		// value of 95.0° gives sign 3.
		flippingChartView.setFirstPage(rashiString, (int)(divisionalChart.getDivisionLongitude(result.ascendant, 0)/30.0), chartData.pairTable[person.dayIndex], 0, getResources().getStringArray(R.array.admonitions)[0]);
		flippingChartView.draw(tempCanvas);
		// The container must be a LinearLayout, since the lookup is cast to it.
		ViewGroup viewGroup = (LinearLayout) findViewById(facingId);
		viewGroup.removeAllViews();
		// Chart params are chartSize wide and chartSize plus chartEdge tall; the signs row below
		// is chartSize wide and chartsSubDetailsHeight tall. Both params objects are reused for
		// the third chart.
		LinearLayout.LayoutParams chartLayout = new LinearLayout.LayoutParams(settings.getChartSize(), settings.getChartSize() + chartEdge);
		LinearLayout.LayoutParams signsLayout = new LinearLayout.LayoutParams(settings.getChartSize(), (int)getResources().getDimension(R.dimen.chartsSubDetailsHeight));
		viewGroup.addView(flippingChartView, 0, chartLayout);
		viewGroup.addView(createSignsView(result.ascendant, result.planetLongitudes), 1, signsLayout);
		
		
		// Second chart
		int[] newSignIndices = new int[9];
		// For each of the nine planets, findSignIndex of its longitude is added to the ascendant's
		// sign and passed to settings.wrapIndex with 12, giving the sign shown in the shifted
		// chart.
		for (int i = 0; i < 9; i++)
		{
			int rashiSign = (int)(result.ascendant / 30.0) + chart.findSignIndex(result.planetLongitudes[i]);
			newSignIndices[i] = settings.wrapIndex(rashiSign, 12);
		}
		
		tempBitmap = android.graphics.Bitmap.createBitmap (10, 10, android.graphics.Bitmap.Config.ARGB_8888);
		tempCanvas = new Canvas(tempBitmap);
		flippingChartView = new ChartView2(this);
		
		// Built from the precomputed sign indices rather than from a division number; the page
		// title is the kattam string instead of an admonitions entry.
		rashiString = stellarHelper.buildSignStrings(result.dignityFlags, result.retrogradeFlags, newSignIndices, result.planetLongitudes);
		flippingChartView.setFirstPage(rashiString, (int)(result.ascendant/30.0), chartData.pairTable[person.dayIndex], 0, getResources().getString(R.string.kattam));
		flippingChartView.draw(tempCanvas);
		viewGroup = (LinearLayout) findViewById(transitId);
		viewGroup.removeAllViews();
		// The shifted chart is added alone, without a signs view, using the width-and-height
		// addView overload.
		viewGroup.addView(flippingChartView, settings.getChartSize(), settings.getChartSize() + chartEdge);
		
		// Third chart
		tempBitmap = android.graphics.Bitmap.createBitmap (10, 10, android.graphics.Bitmap.Config.ARGB_8888);
		tempCanvas = new Canvas(tempBitmap);
		flippingChartView = new ChartView2(this);
		
		// Same as the first chart but with division 5, and with admonitions entry 5 as the title.
		rashiString = stellarHelper.buildChartStrings(5, result.dignityFlags, result.retrogradeFlags, longitudes[10], result.planetLongitudes);
		flippingChartView.setFirstPage(rashiString, (int)(divisionalChart.getDivisionLongitude(result.ascendant, 5)/30.0), chartData.pairTable[person.dayIndex], 0, getResources().getStringArray(R.array.admonitions)[5]);
		flippingChartView.draw(tempCanvas);
		viewGroup = (LinearLayout) findViewById(sideId);
		viewGroup.removeAllViews();
		viewGroup.addView(flippingChartView, 0, chartLayout);
		// The signs view here lists the division-5 ascendant and the longitudes returned by
		// convertLongitudes for division 5, not the raw ones.
		viewGroup.addView(createSignsView(divisionalChart.getDivisionLongitude(result.ascendant, 5), divisionalChart.convertLongitudes(result.planetLongitudes, 5)), 1, signsLayout);
	}

	
	/**
	 * Builds a ChartGrid from the chart's house indices, dignity flags, planet names and
	 * longitudes. It returns row 1's value at transitionSign, which must be 0–11. As side effects
	 * it sets person.signTotals and person.moonPresent, which onCreate reads later for the house
	 * table and the rajju labels.
	 */
	public final int computeSignIndex(int transitionSign, ChartInfo person, ChartCalculator chart)
	{
		int[] planetSigns = settings.houseIndices(((ChartResult)chart.result).planetLongitudes);

		ChartGrid matchTable = new ChartGrid(this, ((ChartResult)chart.result).dignityFlags, planetSigns, getResources().getStringArray(R.array.planets), ((ChartResult)chart.result).planetLongitudes);
		
		// A fresh 12-slot array each call, filled from the first 12 entries of the grid's main
		// row; getMainRow must return at least 12 values.
		person.signTotals = new int[12];
		// True when the row-1 label at transitionSign contains the name of planets[1] as a
		// substring; the match is on display text, not on an index.
		person.moonPresent = matchTable.getLabels(1)[transitionSign].contains(getResources().getStringArray(R.array.planets)[1]);
		System.arraycopy(matchTable.getMainRow(), 0, person.signTotals, 0, 12);
		
		return matchTable.getRow(1)[transitionSign];
	}
	
	/**
	 * Returns nine strings, each "<period name>\n<formatted end>", taken from the first nine
	 * periods returned by computeDashas for the given moon longitude. Fewer than nine periods
	 * would throw.
	 */
	public final String[] getDashaSummaries(double moon, ChartInfo person)
	{
		DashaCalculator dasha = new DashaCalculator(this);
		
		// Birth time as decimal hours: 14:30:36 gives 14 + 0.5 + 0.01 = 14.51. Only date and this
		// clock time go into the JulianDate; no place or time zone is passed.
		double degrees = person.hour + person.minute/60.0 + person.second/3600.0;
		JulianDate jd = new JulianDate(person.year, person.month, person.day, degrees);
		// The year length comes from the float preference "daysInYear".
		DashaPeriod[] dashaPeriods = dasha.computeDashas(1, settings.getFloatSetting("daysInYear"), moon, jd.julianDay, getResources().getStringArray(R.array.planets));
		String[] summary = new String[9];
		
		// Indexes 0–8 fill the maha0–maha8 and femaha0–femaha8 views in onCreate.
		for (int i = 0; i < 9; i++)
			summary[i] = dashaPeriods[i].name + "\n" + settings.formatDateTime(dashaPeriods[i].end);
			
		return summary;
	}
	

	/**
	 * Sets three fields on person: dayIndex and ascendantDegrees from a PanchangaCalendar for the
	 * birth moment and place, and ascendant from a second chart cast for sunrise on the birth
	 * date.
	 */
	public final void computeAscendant(ChartInfo person)
	{
		double latitude = person.latitude,
			longitude = person.longitude;
		double timeZone = person.timezone;
		double DSTTime = person.dst;
		int day = person.day,
			month = person.month,
			year = person.year,
			hours = person.hour,
			minutes = person.minute,
			seconds = person.second;
		
		// Decimal hours from the stored clock fields, as in getDashaSummaries.
		double time = hours + minutes/60.0 + seconds/3600.0;
		JulianDate jd = new JulianDate(year, month, day, time);
		// Place, zone and DST are passed here, unlike the JulianDate above.
		PanchangaCalendar calendar = new PanchangaCalendar(this, jd, longitude, latitude, timeZone, DSTTime);
		
		// dayIndex later selects the chartData.pairTable row in drawCharts, so it must lie within
		// that table.
		person.dayIndex = calendar.getTithiIndex();
		person.ascendantDegrees = calendar.getSiderealMinutes();
		
		// Sunrise in decimal hours is split by truncation at each step: 6.2575 gives 6 h, 0.2575 ×
		// 60 = 15.45 gives 15 min, 0.45 × 60 gives 27 s. Floating-point error can make the seconds
		// one lower.
		double iTime = calendar.getSunrise();
		int iHours = (int)iTime;
		double iMin = (iTime - iHours) * 60;
		int iMinutes = (int)iMin;
		double iSec = (iMin - iMinutes) * 60;
		int iSeconds = (int)iSec;
		
		// The sunrise chart keeps the birth date, place, zone and DST; only the time changes.
		ChartCalculator ascendantCalc = new ChartCalculator(this, day, month, year, iHours, iMinutes, iSeconds, longitude, latitude, timeZone, DSTTime);
		ascendantCalc.computePlanets();
		
		// Takes slot 0 of the sunrise chart's planet array, not that chart's ascendant field;
		// onCreate places this value in slot 10 of the dosha input.
		person.ascendant = ((ChartResult)ascendantCalc.result).planetLongitudes[0];
	}
	
	/**
	 * Runs the full screen build in one pass; every step below depends on the Intent extras
	 * described at loadPersonDetails.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_matchmaking_details);
		
		// Window insets for the root layout are handed to a SwitchListener built with 8.
		LinearLayout toolbar = (LinearLayout) findViewById(R.id.matchmakingdetailslayout);
		final SwitchListener windowInsetsCallback = new SwitchListener(8);
		ViewCompat.setOnApplyWindowInsetsListener(toolbar, windowInsetsCallback);
		
		Window window = getWindow();
		View decorView = getWindow().getDecorView();
		// The insets controller of the window, whatever the API level.
		WindowInsetsControllerCompat windowInsetsHelper = WindowCompat.getInsetsController(window, decorView);
		// System bars are hidden, and the status bar is asked for dark icons, for when it shows.
		windowInsetsHelper.hide(WindowInsetsCompat.Type.systemBars());
		windowInsetsHelper.setAppearanceLightStatusBars(true);
		
		// Must come before any helper call: createSignsView, drawCharts, computeSignIndex,
		// getDashaSummaries and the table code all read settings, and drawCharts reads chartData.
		settings = new ChartCalculator(this);
		chartData = new BoardLayout(this);
		
		// Keeps the screen awake only while the "screenON" preference is on; otherwise the flag is
		// cleared.
		if (settings.isEnabled("screenON"))
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		personDetails = new ChartInfo();
		partnerDetails = new ChartInfo();
		
		Intent intent = getIntent();
		// "gender1" must be present, since equals is called on the returned string; any value
		// other than "male" takes the else branch.
		if (intent.getStringExtra("gender1").equals("male"))
		{
			loadPersonDetails("1", personDetails, intent);
			loadPersonDetails("2", partnerDetails, intent);
		}
		else
		{
			loadPersonDetails("2", personDetails, intent);
			loadPersonDetails("1", partnerDetails, intent);
		}
		
		ChartCalculator chart;
		// firstChart always belongs to partnerDetails and secondChart to personDetails;
		// computePlanets fills each chart's result, which every later cast to ChartResult reads.
		chart = new ChartCalculator(this, partnerDetails.day, partnerDetails.month, partnerDetails.year, partnerDetails.hour,
				partnerDetails.minute, partnerDetails.second, partnerDetails.longitude, partnerDetails.latitude, partnerDetails.timezone, partnerDetails.dst);
		firstChart = chart;
		chart.computePlanets();
		
		chart = new ChartCalculator(this, personDetails.day, personDetails.month, personDetails.year, personDetails.hour,
				personDetails.minute, personDetails.second, personDetails.longitude, personDetails.latitude, personDetails.timezone, personDetails.dst);
		secondChart = chart;
		chart.computePlanets();
		
		// Sets dayIndex, ascendant and ascendantDegrees on both records before the dosha inputs
		// and drawCharts use them.
		computeAscendant(partnerDetails);
		computeAscendant(personDetails);
		
		TextView person1name = (TextView) findViewById(R.id.matchperson1name);
		TextView person1signs = (TextView) findViewById(R.id.matchperson1signs);
		
		TextView person2name = (TextView) findViewById(R.id.matchperson2name);
		TextView person2signs = (TextView) findViewById(R.id.matchperson2signs);
		
		TextView kattam = (TextView) findViewById(R.id.kattam);
		
		
		// The person 1 labels show partnerDetails, whose chart is firstChart.
		person1name.setText(partnerDetails.name.toUpperCase());
		// Slot 1 of planetLongitudes is read throughout as the moon longitude.
		int rashi = settings.getPadaIndex(((ChartResult)firstChart.result).planetLongitudes[1]);
		String[] rashiList = getResources().getStringArray(R.array.rashis);
		String rashiText = rashiList[settings.getNakshatraIndex(((ChartResult)firstChart.result).planetLongitudes[1])];
		
		// The pada is shown 1-based: a getPadaIndex result of 2 displays as ", 3".
		rashiText = rashiText + ", " + (rashi + 1);
		person1signs.setText(rashiText);
		
		person2name.setText(personDetails.name.toUpperCase());
		rashi = settings.getPadaIndex(((ChartResult)secondChart.result).planetLongitudes[1]);
		rashiText = rashiList[settings.getNakshatraIndex(((ChartResult)secondChart.result).planetLongitudes[1])];
		rashiText = rashiText + ", " + (rashi + 1);
		person2signs.setText(rashiText);
		
		ChartCalculator hold = new ChartCalculator(this);
		BoardLayout holder = new BoardLayout(this);
		// Sum of slots 4, 5 and 0 of the person's longitudes, passed through wrapDegrees with 360
		// and shown formatted in the kattam view.
		double point = hold.wrapDegrees(((ChartResult)secondChart.result).planetLongitudes[4] + ((ChartResult)secondChart.result).planetLongitudes[5] + ((ChartResult)secondChart.result).planetLongitudes[0], 360);
		kattam.setText(hold.formatDegrees(point));
		
		TextView planetDosha1 = (TextView) findViewById(R.id.red);
		// Same idea for the partner's chart, but using slots 4, 2 and 1.
		point = hold.wrapDegrees(((ChartResult)firstChart.result).planetLongitudes[4] + ((ChartResult)firstChart.result).planetLongitudes[2] + ((ChartResult)firstChart.result).planetLongitudes[1], 360);
		planetDosha1.setText(hold.formatDegrees(point));
		
		
		TextView ascendant1 = (TextView) findViewById(R.id.dosha1);
		TextView ascendant2 = (TextView) findViewById(R.id.dosha2);
		TextView ascendant3 = (TextView) findViewById(R.id.dosha3);
		
		// The 12-slot dosha input holds slots 0–9 for the ten planet longitudes, slot 10 for the
		// sunrise-chart value from computeAscendant, and slot 11 for the calendar's sidereal
		// minutes.
		double[] syntheticChartPlanets = new double[12];
		double ascendant = partnerDetails.ascendant;
		double ascendantDegrees = partnerDetails.ascendantDegrees;
		
		// Copies exactly 10 entries, so a shorter planet array throws here.
		System.arraycopy(((ChartResult)firstChart.result).planetLongitudes, 0, syntheticChartPlanets, 0, 10);
		syntheticChartPlanets[10] = ascendant;
		syntheticChartPlanets[11] = ascendantDegrees;
		ChartMatcher matcher = new ChartMatcher(this);
		// The first three returned values index R.array.planetdoshareason, for the dosha1–3 views
		// (partner) and then the black1, red1 and blue1 views (person).
		int[] mangala = matcher.findDoshaReasons(syntheticChartPlanets);
		ascendant1.setText(getResources().getStringArray(R.array.planetdoshareason)[mangala[0]]);
		ascendant2.setText(getResources().getStringArray(R.array.planetdoshareason)[mangala[1]]);
		ascendant3.setText(getResources().getStringArray(R.array.planetdoshareason)[mangala[2]]);
		
		TextView ascendant_1 = (TextView) findViewById(R.id.black1);
		TextView ascendant_2 = (TextView) findViewById(R.id.red1);
		TextView ascendant_3 = (TextView) findViewById(R.id.blue1);

		ascendant = personDetails.ascendant;
		ascendantDegrees = personDetails.ascendantDegrees;
		
		syntheticChartPlanets = new double[12];
		System.arraycopy(((ChartResult)secondChart.result).planetLongitudes, 0, syntheticChartPlanets, 0, 10);
		syntheticChartPlanets[10] = ascendant;
		syntheticChartPlanets[11] = ascendantDegrees;
		matcher = new ChartMatcher(this);
		mangala = matcher.findDoshaReasons(syntheticChartPlanets);
		ascendant_1.setText(getResources().getStringArray(R.array.planetdoshareason)[mangala[0]]);
		ascendant_2.setText(getResources().getStringArray(R.array.planetdoshareason)[mangala[1]]);
		ascendant_3.setText(getResources().getStringArray(R.array.planetdoshareason)[mangala[2]]);
		
		matcher = new ChartMatcher(this);
		// The partner's moon longitude goes first. Each score row below holds three strings: entry
		// 1 goes to the first column, entry 0 to the second and entry 2 to the third.
		ChartSummary chartSummary = matcher.matchStars(((ChartResult)firstChart.result).planetLongitudes[1], ((ChartResult)secondChart.result).planetLongitudes[1]);
		
		TextView matchingTextView;
		
		matchingTextView = (TextView) findViewById(R.id.varna1);
		TextView matchingTextView2 = (TextView) findViewById(R.id.varna2);
		TextView matchingTextView3 = (TextView) findViewById(R.id.varna3);
		// Column order is 1, 0, 2, so the first two array entries appear swapped on screen.
		matchingTextView.setText(chartSummary.varna [1]);
		matchingTextView2.setText(chartSummary.varna [0]);
		matchingTextView3.setText(chartSummary.varna [2]);
		
		matchingTextView = (TextView) findViewById(R.id.vasya1);
		matchingTextView2 = (TextView) findViewById(R.id.vasya2);
		matchingTextView3 = (TextView) findViewById(R.id.vasya3);
		matchingTextView.setText(chartSummary.vasya [1]);
		matchingTextView2.setText(chartSummary.vasya [0]);
		matchingTextView3.setText(chartSummary.vasya [2]);
		
		matchingTextView = (TextView) findViewById(R.id.tara1);
		matchingTextView2 = (TextView) findViewById(R.id.tara2);
		matchingTextView3 = (TextView) findViewById(R.id.tara3);
		matchingTextView.setText(chartSummary.tara [1]);
		matchingTextView2.setText(chartSummary.tara [0]);
		matchingTextView3.setText(chartSummary.tara [2]);
		
		matchingTextView = (TextView) findViewById(R.id.yoni1);
		matchingTextView2 = (TextView) findViewById(R.id.yoni2);
		matchingTextView3 = (TextView) findViewById(R.id.yoni3);
		matchingTextView.setText(chartSummary.yoni [1]);
		matchingTextView2.setText(chartSummary.yoni [0]);
		matchingTextView3.setText(chartSummary.yoni [2]);
		
		matchingTextView = (TextView) findViewById(R.id.maitri1);
		matchingTextView2 = (TextView) findViewById(R.id.maitri2);
		matchingTextView3 = (TextView) findViewById(R.id.maitri3);
		matchingTextView.setText(chartSummary.maitri [1]);
		matchingTextView2.setText(chartSummary.maitri [0]);
		matchingTextView3.setText(chartSummary.maitri [2]);
		
		matchingTextView = (TextView) findViewById(R.id.gana1);
		matchingTextView2 = (TextView) findViewById(R.id.gana2);
		matchingTextView3 = (TextView) findViewById(R.id.gana3);
		matchingTextView.setText(chartSummary.gana [1]);
		matchingTextView2.setText(chartSummary.gana [0]);
		matchingTextView3.setText(chartSummary.gana [2]);
		
		matchingTextView = (TextView) findViewById(R.id.bhakoot1);
		matchingTextView2 = (TextView) findViewById(R.id.bhakoot2);
		matchingTextView3 = (TextView) findViewById(R.id.bhakoot3);
		matchingTextView.setText(chartSummary.bhakoot [1]);
		matchingTextView2.setText(chartSummary.bhakoot [0]);
		matchingTextView3.setText(chartSummary.bhakoot [2]);
		
		matchingTextView = (TextView) findViewById(R.id.nadi1);
		matchingTextView2 = (TextView) findViewById(R.id.nadi2);
		matchingTextView3 = (TextView) findViewById(R.id.nadi3);
		matchingTextView.setText(chartSummary.nadi [1]);
		matchingTextView2.setText(chartSummary.nadi [0]);
		matchingTextView3.setText(chartSummary.nadi [2]);
		
		// The nadi4–6 views hold the heading, the commentary and totals entry 1, not a ninth score
		// row.
		matchingTextView = (TextView) findViewById(R.id.nadi4);
		matchingTextView2 = (TextView) findViewById(R.id.nadi5);
		matchingTextView3 = (TextView) findViewById(R.id.nadi6);
		matchingTextView.setText(chartSummary.heading);
		matchingTextView2.setText(chartSummary.commentary);
		matchingTextView3.setText(chartSummary.totals [1]);
		
		TextView matchingTextViewG1 = (TextView) findViewById(R.id.total1);
		TextView matchingTextViewG2 = (TextView) findViewById(R.id.total2);
		TextView matchingTextViewG3 = (TextView) findViewById(R.id.total3);
		TextView matchingTextViewG4 = (TextView) findViewById(R.id.remark);
		TextView matchingTextViewG5 = (TextView) findViewById(R.id.summary);
		matchingTextViewG5.setText(chartSummary.summary);
		// Summed in the same order as the score columns are listed
		float g1, g2, g3, matchValue;
		// Entry 2 of each row must parse as a float, or Float.valueOf throws NumberFormatException
		// and onCreate stops.
		g1 = Float.valueOf(chartSummary.varna [2]).floatValue();
		g2 = Float.valueOf(chartSummary.vasya [2]).floatValue();
		g3 = Float.valueOf(chartSummary.tara [2]).floatValue();
		matchValue = g1 + g2 + g3;
		g1 = Float.valueOf(chartSummary.yoni [2]).floatValue();
		g2 = Float.valueOf(chartSummary.maitri [2]).floatValue();
		g3 = Float.valueOf(chartSummary.gana [2]).floatValue();
		matchValue = matchValue + g1 + g2 + g3;
		g1 = Float.valueOf(chartSummary.bhakoot [2]).floatValue();
		g2 = Float.valueOf(chartSummary.nadi [2]).floatValue();
		matchValue = matchValue + g1 + g2;
		matchingTextViewG1.setText(chartSummary.totals [0]);
		// The total is shown through String.valueOf(float), so integer scores such as
		// 1+2+3+4+5+6+0+8 display as "29.0".
		matchingTextViewG2.setText(String.valueOf(matchValue));
		matchingTextViewG3 .setText(chartSummary.totals [2]);
		
		String matchingResult;
		// Only resultCode 0 shows dosha_found; every other code shows dosha_not_found.
		if (chartSummary.resultCode == 0)
			matchingResult = getResources().getString(R.string.dosha_found);
		else
			matchingResult = getResources().getString(R.string.dosha_not_found);
		
		matchingTextViewG4.setText(matchingResult);

		
		matcher = new ChartMatcher(this);
		TextView resultText1 = (TextView) findViewById(R.id.result1);
		TextView resultText2 = (TextView) findViewById(R.id.result2);
		// Scored both ways, partner against person and then person against partner, since the
		// argument order may change the result; each is shown as "n/10".
		int deshaScore1 = matcher.scoreCompatibility(((ChartResult)firstChart.result).planetLongitudes, ((ChartResult)secondChart.result).planetLongitudes);
		int deshaScore2 = matcher.scoreCompatibility(((ChartResult)secondChart.result).planetLongitudes, ((ChartResult)firstChart.result).planetLongitudes);
		resultText1.setText(deshaScore1 + "/10");
		resultText2.setText(deshaScore2 + "/10");
		
		String matchingText;
		matchingTextView3 = (TextView) findViewById(R.id.male_sunrise);
		matchingTextView2 = (TextView) findViewById(R.id.male_noon);
		matchingTextView = (TextView) findViewById(R.id.male_sunset);
		float[] sun;
		matcher = new ChartMatcher(this);
		// The first three strengths of the person's chart go to the male views; the partner's go
		// to the female views below.
		sun = matcher.computeStrengths(((ChartResult)secondChart.result).planetLongitudes);
		matchingText = String.valueOf(sun [0]);
		matchingTextView3.setText(matchingText);
		matchingText = String.valueOf(sun [1]);
		matchingTextView2.setText(matchingText);
		matchingText = String.valueOf(sun [2]);
		matchingTextView.setText(matchingText);

		matchingTextView3 = (TextView) findViewById(R.id.female_sunrise);
		matchingTextView2 = (TextView) findViewById(R.id.female_noon);
		matchingTextView = (TextView) findViewById(R.id.female_sunset);
		matcher = new ChartMatcher(this);
		sun = matcher.computeStrengths(((ChartResult)firstChart.result).planetLongitudes);
		matchingText = String.valueOf(sun [0]);
		matchingTextView3.setText(matchingText);
		matchingText = String.valueOf(sun [1]);
		matchingTextView2.setText(matchingText);
		matchingText = String.valueOf(sun [2]);
		matchingTextView.setText(matchingText);
		
		matcher = new ChartMatcher(this);
		// The person's longitudes are passed first here.
		int rkReading = matcher.countDifferences(((ChartResult)secondChart.result).planetLongitudes, ((ChartResult)firstChart.result).planetLongitudes);
		matchingTextView = (TextView) findViewById(R.id.rkmatching);
		// (18 − count) × 100 is integer math, then divided by 18.0f: a count of 3 gives 1500 / 18
		// = 83.33. A count above 18 gives a negative percentage.
		float rkPercentage = (18 - rkReading)*100/18.0f;
		// Locale.US keeps a decimal point in the output whatever the device locale.
		matchingTextView.setText(String.format(Locale.US, "%2.2f", rkPercentage) + "%");
		
		// Sign index of the partner's moon: 95.0° truncates to 3.
		int monthIndex = (int)(((ChartResult)firstChart.result).planetLongitudes[1]/30.0);
		// Each grid is read at the other person's moon sign: the partner's grid at the person's
		// moon sign, and the person's grid at the partner's. These calls also set signTotals and
		// moonPresent, which the house table and rajju labels need.
		int femaleTaraBala = computeSignIndex((int)(((ChartResult)secondChart.result).planetLongitudes[1]/30.0), partnerDetails, firstChart);
		int maleTaraBala = computeSignIndex(monthIndex, personDetails, secondChart);

		matchingTextView = (TextView) findViewById(R.id.rasi1);
		TextView matchingTextView4 = (TextView) findViewById(R.id.rasi2);
		matchingTextView.setText(String.valueOf(femaleTaraBala));
		matchingTextView4.setText(String.valueOf(maleTaraBala));
		
		matchingTextView = (TextView) findViewById(R.id.male_rajju_text);
		matchingTextView2 = (TextView) findViewById(R.id.female_rajju_text);
		// The rajju labels are only ever made visible here; when moonPresent is false they keep
		// the visibility set in the layout.
		if (partnerDetails.moonPresent)
			matchingTextView.setVisibility(View.VISIBLE);
		if (personDetails.moonPresent)
			matchingTextView2.setVisibility(View.VISIBLE);

		// Argument order is facing, side, transit: the partner's charts go to chart3, chart2 and
		// chart4, and the person's to chart6, chart7 and chart5.
		drawCharts(R.id.chart3, R.id.chart2,  R.id.chart4, partnerDetails, firstChart);
		drawCharts(R.id.chart6, R.id.chart7,  R.id.chart5, personDetails, secondChart);


		chart = firstChart;
		ChartCalculator otherChart = secondChart;
		// Built like the array in drawCharts: slot 10 ends up holding firstChart's moon longitude
		// after computeEventTime.
		double[] longitudes = new double[11];
		double[] longitudes2 = new double[10];
		longitudes[0] = ((ChartResult)chart.result).ascendant;
		longitudes2[0] = ((ChartResult)otherChart.result).ascendant;
		
		System.arraycopy(((ChartResult)chart.result).planetLongitudes, 0, longitudes, 1, ((ChartResult)chart.result).planetLongitudes.length);
		// computeEventTime runs on firstChart again here before moonLongitude is read.
		chart.computeEventTime();
		longitudes[10] = ((ChartResult)chart.result).moonLongitude;
		System.arraycopy(((ChartResult)otherChart.result).planetLongitudes, 0, longitudes2, 1, longitudes2.length - 1);
		
		// The overlay charts replace anything already in expandedcontent.
		ViewGroup viewGroup = (LinearLayout) findViewById(R.id.expandedcontent);
		viewGroup.removeAllViews();
		
		DivisionalChart divisionalChart = new DivisionalChart(this);
		
		// Should divisional charts have grid edge?
		int chartEdge = 0;
		int chartStyle = settings.getIntSetting("CHART_STYLE");
		if (chartStyle == 1 || chartStyle == 2)
			chartEdge = (int)(chartData.strokeWidth * 2.5f);
		
		ChartView2 flippingChartView;
		Bitmap tempBitmap = android.graphics.Bitmap.createBitmap (10, 10, android.graphics.Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(tempBitmap);
		
		// Overlay chart, division 0
		TextFormatter stellarHelper = new TextFormatter(this);
		flippingChartView = new ChartView2(this);
		
		String[] rashiString = stellarHelper.buildChartStrings(0, ((ChartResult)chart.result).dignityFlags, ((ChartResult)chart.result).retrogradeFlags, longitudes[10], ((ChartResult)chart.result).planetLongitudes);
		// Page one is the partner's chart; {-1, -1} is passed where drawCharts passes a pairTable
		// row.
		flippingChartView.setFirstPage(rashiString, (int)(divisionalChart.getDivisionLongitude(((ChartResult)chart.result).ascendant, 0)/30.0), new int[] {-1, -1}, 0, getResources().getStringArray(R.array.admonitions)[0]);
		
		// Page two lists the person's planets, built with buildRashiStrings for the same division,
		// and placed from the person's ascendant sign.
		rashiString = stellarHelper.buildRashiStrings(0, ((ChartResult)otherChart.result).dignityFlags, ((ChartResult)otherChart.result).retrogradeFlags, ((ChartResult)otherChart.result).planetLongitudes);
		
		int maleCircleIndex = (int)(divisionalChart.getDivisionLongitude(((ChartResult)otherChart.result).ascendant, 0)/30.0);
		// The second-page margin is wideMargin × 1.3, truncated to int.
		flippingChartView.setSecondPage(rashiString, maleCircleIndex, 0, (int)(chartData.wideMargin*1.3f), Typeface.DEFAULT);
		
		flippingChartView.draw(tempCanvas);
		viewGroup.addView(flippingChartView, settings.getChartSize(), settings.getChartSize() + chartEdge);
		
		// Overlay chart, division 5
		tempBitmap = android.graphics.Bitmap.createBitmap (10, 10, android.graphics.Bitmap.Config.ARGB_8888);
		tempCanvas = new Canvas(tempBitmap);
		
		stellarHelper = new TextFormatter(this);
		flippingChartView = new ChartView2(this);
		rashiString = stellarHelper.buildChartStrings(5, ((ChartResult)chart.result).dignityFlags, ((ChartResult)chart.result).retrogradeFlags, longitudes[10], ((ChartResult)chart.result).planetLongitudes);
		flippingChartView.setFirstPage(rashiString, (int)(divisionalChart.getDivisionLongitude(((ChartResult)chart.result).ascendant, 5)/30.0), new int[] {-1, -1}, 0, getResources().getStringArray(R.array.admonitions)[5]);
		
		maleCircleIndex = (int)(divisionalChart.getDivisionLongitude(((ChartResult)otherChart.result).ascendant, 5)/30.0);
		rashiString = stellarHelper.buildRashiStrings(5, ((ChartResult)otherChart.result).dignityFlags, ((ChartResult)otherChart.result).retrogradeFlags, ((ChartResult)otherChart.result).planetLongitudes);
		flippingChartView.setSecondPage(rashiString, maleCircleIndex, 0, (int)(chartData.wideMargin*1.3f), Typeface.DEFAULT);
		
		flippingChartView.draw(tempCanvas);
		viewGroup.addView(flippingChartView, settings.getChartSize(), settings.getChartSize() + chartEdge);
		
		// Build table
		ChartColors chartColors = new ChartColors(this);
		LayoutInflater layoutInflater = getLayoutInflater();
		View tableView = layoutInflater.inflate(R.layout.table, null);
		
		int factor;
		// Each row gets one primary label, so the second index only ever uses 0.
		chartColors.labelsPrimary = new String[4][1];
		factor = 0;
		chartColors.labelsPrimary [0][factor] = getResources().getString(R.string.planetrowtab);
		chartColors.labelsPrimary [1][factor] = getResources().getString(R.string.female_row_tab);
		chartColors.labelsPrimary [2][factor] = getResources().getString(R.string.male_row_tab);
		chartColors.labelsPrimary [3][factor] = getResources().getString(R.string.total_row_tab);
		
		// The field named boundaryColors receives the row height, and textColors below receives
		// the title text size.
		chartColors.boundaryColors = new int[] {(int)getResources().getDimension(R.dimen.tableRowHeight)};
		chartColors.labelsSecondary = new String[4][12];
		int[] planetIds;
		int femaleLord, maleLord;
		
		// These use each chart's own result.ascendant, not the sunrise-based ChartInfo.ascendant.
		// A 95.0° ascendant gives 3, so house column 1 reads signTotals at settings.wrapIndex(3,
		// 12).
		int startingSign = (int)(((ChartResult)chart.result).ascendant/30.0);
		int largo = (int)(((ChartResult)otherChart.result).ascendant/30.0);
		// Runs 12 times, once for each house column; signTotals must already have been set by
		// computeSignIndex, or this line's reads throw.
		for (int l = 0; l < chartColors.labelsSecondary [0].length; l++)
		{
			factor = 0;
			int femaleGainedIndex = l + startingSign;
			int maleGainedIndex = l + largo;
			// House numbers are 1-based: l = 0 shows "1".
			chartColors.labelsSecondary [factor][l] = String.valueOf(l + 1);
			factor ++;
			planetIds = partnerDetails.signTotals;
			femaleLord = settings.wrapIndex(femaleGainedIndex, 12);
			chartColors.labelsSecondary [factor][l] = String.valueOf(planetIds [femaleLord]);
			factor ++;
			planetIds = personDetails.signTotals;
			maleLord = settings.wrapIndex(maleGainedIndex, 12);
			chartColors.labelsSecondary [factor][l] = String.valueOf(planetIds [maleLord]);
			factor ++;
			femaleLord = settings.wrapIndex(femaleGainedIndex, 12);
			planetIds = personDetails.signTotals;
			maleLord = settings.wrapIndex(maleGainedIndex, 12);
			// The sum row repeats the same two wrapped lookups and adds them, so each house column
			// adds the partner's and the person's totals for that house, each counted from its own
			// ascendant.
			chartColors.labelsSecondary [factor][l] = String.valueOf(partnerDetails.signTotals [femaleLord] + planetIds [maleLord]);
		}
		
		chartColors.textColors = new int[] {(int)getResources().getDimension(R.dimen.textviewTitleSize)};
		chartColors.defaultMargins = new int[] {1};
		chartColors.selectedSubIndex = R.id.chartflip3Layout;
		chartColors.selectedIndex = R.id.chartflipLayout;
		
		// buildTable fills the inflated table view, which then replaces the content of
		// dasha_details.
		settings.buildTable(tableView, chartColors);
		viewGroup = (LinearLayout) findViewById(R.id.dasha_details);
		viewGroup.removeAllViews();
		viewGroup.addView(tableView);
				
		
		TextView tempText1 = (TextView) findViewById(R.id.maha0);
		TextView tempText2 = (TextView) findViewById(R.id.maha1);
		TextView tempText3 = (TextView) findViewById(R.id.maha2);
		TextView tempText4 = (TextView) findViewById(R.id.maha3);
		TextView tempText5 = (TextView) findViewById(R.id.maha4);
		TextView tempText6 = (TextView) findViewById(R.id.maha5);
		TextView tempText7 = (TextView) findViewById(R.id.maha6);
		TextView tempText8 = (TextView) findViewById(R.id.maha7);
		TextView tempText9 = (TextView) findViewById(R.id.maha8);

		TextView feMaha0 = (TextView) findViewById(R.id.femaha0);
		TextView feMaha1 = (TextView) findViewById(R.id.femaha1);
		TextView feMaha2 = (TextView) findViewById(R.id.femaha2);
		TextView feMaha3 = (TextView) findViewById(R.id.femaha3);
		TextView feMaha4 = (TextView) findViewById(R.id.femaha4);
		TextView feMaha5 = (TextView) findViewById(R.id.femaha5);
		TextView feMaha6 = (TextView) findViewById(R.id.femaha6);
		TextView feMaha7 = (TextView) findViewById(R.id.femaha7);
		TextView feMaha8 = (TextView) findViewById(R.id.femaha8);
		
		// The person's dasha uses secondChart's moon and the partner's uses firstChart's; each
		// moon is paired with that person's birth record for the start date.
		double manVM = ((ChartResult)otherChart.result).planetLongitudes [1];
		double womanVM = ((ChartResult)chart.result).planetLongitudes [1];
		
		// maha0–8 show the person's nine periods and femaha0–8 the partner's.
		String[] maleDasha = getDashaSummaries(manVM, personDetails);
		String[] femaleDasha = getDashaSummaries(womanVM, partnerDetails);

		tempText1.setText(maleDasha [0]);
		tempText2.setText(maleDasha [1]);
		tempText3.setText(maleDasha [2]);
		tempText4.setText(maleDasha [3]);
		tempText5.setText(maleDasha [4]);
		tempText6.setText(maleDasha [5]);
		tempText7.setText(maleDasha [6]);
		tempText8.setText(maleDasha [7]);
		tempText9.setText(maleDasha [8]);
				
		feMaha0.setText(femaleDasha [0]);
		feMaha1.setText(femaleDasha [1]);
		feMaha2.setText(femaleDasha [2]);
		feMaha3.setText(femaleDasha [3]);
		feMaha4.setText(femaleDasha [4]);
		feMaha5.setText(femaleDasha [5]);
		feMaha6.setText(femaleDasha [6]);
		feMaha7.setText(femaleDasha [7]);
		feMaha8.setText(femaleDasha [8]);
			
	}
	
	/**
	 * The back item returns through the superclass handler. The level item exports the root layout
	 * with the window's background drawable. true is returned for every item, including ones
	 * neither branch matches.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem applicationItem)
	{
		if (applicationItem.getItemId() == R.id.backbutton)
			super.onBackPressed();
		else if (applicationItem.getItemId() == R.id.levelbutton)
		{
			LinearLayout layout = (LinearLayout) findViewById(R.id.matchmakingdetailslayout);
			Drawable backgroundDrawable = getWindow().getDecorView().getBackground();
			settings.exportView(layout, backgroundDrawable, this);
		}
		return true;
	}
	
	@Override
 	public final void onBackPressed()
 	{
	    super.onBackPressed();     
    }
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.detail_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * finish() is called after the superclass teardown has run.
	 */
	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		finish();
	}
}
