/*
 * Builds the panchanga dialog view for one date and place. The constructor stores the date and
 * coordinates; callers then set title, weekdayName, ageYears, index and extended before calling
 * createView. createView makes a PanchangaCalendar from the stored values and reads its indices
 * and times. It turns them into text through string-array resources and StringUtils.localizeArray
 * chains. The extended flag picks one of two layouts, adds location, age and chart rows, and
 * leaves out the "next" rows shown in the short layout.
 */
package app.chart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.astro.ChartCalculator;
import app.astro.time.JulianDate;
import app.util.StringUtils;
import app.util.TextJoiner;

import java.util.Locale;

public final class InfoPanel
{
	public final Context context;
	/**
	 * Age as fractional years; createView splits it into years, twelfths and thirtieths for
	 * display.
	 */
	public double ageYears;
	public final BoardLayout lookup;
	public final ChartCalculator formatter;
	public final double longitude, latitude;
	/**
	 * Both are passed to PanchangaCalendar; in the extended layout the first is shown negated as a
	 * time and the second is shown as a time.
	 */
	public final double minAltitude,maxAltitude;
	public final JulianDate date;
	/**
	 * -1 makes createView take the ascendant from the chart calculation; any other value must be
	 * at least 1 and within the degree table, since it is read at index-1.
	 */
	public int index=-1;
	/**
	 * Read only in the extended layout; weekdayName must then be non-null and at least one
	 * character long, or the capitalising substring throws.
	 */
	public String weekdayName, title;
	/**
	 * When true, createView inflates the second layout and fills its extra rows; when false, it
	 * fills the rows for the following nakshatra, tithi and karanas instead.
	 */
	public boolean extended=false;

	/**
	 * The JulianDate is built year first, so the date parts arrive in a different order from the
	 * parameter list; time is passed through as the hour value.
	 */
	public InfoPanel(
			Context context,int dayOfMonth,int monthIndex,
			int year,double time,double longitude,double latitude,double minAltitude,double maxAltitude
	){
		super();
		this.context                =context;
		this.formatter              =new ChartCalculator(context);
		this.lookup                 =new BoardLayout(context);
		this.date                   =new JulianDate(year,monthIndex,dayOfMonth,time);
		this.longitude              =longitude;
		this.latitude               =latitude;
		this.minAltitude=minAltitude;
		this.maxAltitude=maxAltitude;
	}

	/**
	 * Every call builds a fresh PanchangaCalendar, so the result always reflects the current field
	 * values. The returned view is unattached, because inflation uses a null parent.
	 */
	public final View createView()
	{
		LayoutInflater inflater=(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView=inflater.inflate(2131493010,null);
		// The first inflation is replaced, so only the view matching the flag gets filled.
		if(this.extended) dialogView=inflater.inflate(2131492897, null);

		TextView NakshatraName                  =dialogView.findViewById(2131296296);
		TextView NakshatraPada                  =dialogView.findViewById(2131296300);
		TextView NakshatraLord                  =dialogView.findViewById(2131296284);
		TextView NakshatraEnds                  =dialogView.findViewById(2131296310);
		TextView KaranaName                     =dialogView.findViewById(2131296307);
		TextView KaranaLord                     =dialogView.findViewById(2131296299);
		TextView KaranaEnds                     =dialogView.findViewById(2131296282);
		TextView KaranaLord2                    =dialogView.findViewById(2131296308);
		TextView TithiLord                      =dialogView.findViewById(2131296278);
		TextView TithiName                      =dialogView.findViewById(2131296289);
		TextView TithiEnds                      =dialogView.findViewById(2131296293);
		TextView RulePlanet                     =dialogView.findViewById(2131296291);
		TextView RuleTimeZone                   =dialogView.findViewById(2131296274);
		TextView RuleNav                        =dialogView.findViewById(2131296275);
		TextView RuleTrij                       =dialogView.findViewById(2131296283);
		TextView RuleDrekkana                   =dialogView.findViewById(2131296294);
		TextView RuleSwar                       =dialogView.findViewById(2131296295);
		TextView RuleDay                        =dialogView.findViewById(2131296713);
		TextView NakshatraNav                   =dialogView.findViewById(2131297680);
		TextView RuleHora                       =dialogView.findViewById(2131297414);
		TextView RuleRahuKaal                   =dialogView.findViewById(2131297405);
		TextView RuleYamaKaal                   =dialogView.findViewById(2131297466);
		TextView Ruleday_part                   =dialogView.findViewById(2131296976);
		TextView RuleGulika_Kaal                =dialogView.findViewById(2131297970);
		TextView RuleVaar                       =dialogView.findViewById(2131297247);
		TextView AscendentLord                  =dialogView.findViewById(2131297246);
		TextView RuleHora_ganapati_Dasha        =dialogView.findViewById(2131297737);
		TextView RuleHora_Hora_lord             =dialogView.findViewById(2131297734);
		TextView AscendentNav                   =dialogView.findViewById(2131297976);
		TextView HoraLord                       =dialogView.findViewById(2131297975);
		TextView PlanetlordName                 =dialogView.findViewById(2131297029);
		TextView tithsankrant                   =dialogView.findViewById(2131297028);
		TextView trashankrant                   =dialogView.findViewById(2131296525);

		// All later lookups go through this one calculator; input and engine are read back from it
		// cast to their concrete types.
		PanchangaCalendar calc=new PanchangaCalendar(this.context,this.date,this.longitude,this.latitude,this.minAltitude,this.maxAltitude);
		DateState state=(DateState)calc.input;
		ChartCalculator calculator=(ChartCalculator)calc.engine;

		// In the extended layout this text is overwritten further down with the pada appended.
		NakshatraName   .setText(this.context.getResources().getStringArray(2130903171)[calc.getNakshatraIndex()]);

		if(this.extended)
		{
			dialogView.findViewById(2131296509).setVisibility(View.VISIBLE);

			TextView location                = dialogView.findViewById(2131296290);
			TextView date                    = dialogView.findViewById(2131296280);
			TextView time                    = dialogView.findViewById(2131296305);
			TextView dayName                 = dialogView.findViewById(2131296292);
			TextView coordinates             = dialogView.findViewById(2131296288);
			TextView day                     = dialogView.findViewById(2131296309);
			TextView timeZone                = dialogView.findViewById(2131296306);
			TextView altitude                = dialogView.findViewById(2131296281);
			TextView age                     = dialogView.findViewById(2131296394);

			location.setText(this.title);
			// Capitalises only the first letter, so "MONDAY" shows as "Monday".
			dayName.setText(this.weekdayName.substring(0,1).toUpperCase() + this.weekdayName.substring(1).toLowerCase());
			date.setText(this.date.day+"-"+ this.context.getResources().getStringArray(2130903126)[this.date.month-1]+"-"+this.date.year);

			// a tiny offset keeps values like x.9999999 from rounding down a second
			double hours=this.date.hour+2.7777777777777776e-07;
			// For hour 13.5 this gives hour 13, minutes 30.0000167, minute 30 and seconds 0.
			int hour=(int)hours;
			double minutes=(hours-hour)*60.0;
			int minute=(int)minutes;
			time.setText(ChartCalculator.formatTime(hour,minute,(int)((minutes-minute)*60.0)));
			// The weekday name is picked by truncating julianDay-5.5 and taking the remainder by
			// 7; for example, a julianDay of 12.5 selects entry 0.
			day.setText(this.context.getResources().getStringArray(2130903064)[(int)(this.date.julianDay-5.5) %7]);
			// Each coordinate shows whole degrees with a hemisphere letter, then whole minutes:
			// longitude 77.5 gives "77 E 30". A value of exactly 0 is labelled W or S, because the
			// test is strictly greater than zero.
			coordinates.setText
			(
					new StringBuilder()
							.append(TextJoiner.concat(String.valueOf((int)this.longitude)+(this.longitude>0?" E":" W")," ").append((int)((this.longitude+2.7777777777777776e-07-(int)this.longitude)*60.0)).toString())
							.append("/")
							.append(TextJoiner.concat(String.valueOf((int)this.latitude)+(this.latitude>0?" N":" S")," ").append((int)((this.latitude+2.7777777777777776e-07-(int)this.latitude)*60.0)).toString())
							.toString()
			);
			// minAltitude is negated before formatting, so a stored -5.5 shows as 5.5 in hours,
			// minutes and seconds.
			timeZone.setText(ChartCalculator.formatHms(this.minAltitude*-1D));
			altitude.setText(ChartCalculator.formatHms(this.maxAltitude));
			// 25.8 years gives 25y, then 0.8*12=9.6 gives 9m, then 0.6*30 gives 18d, shown as "25y
			// 9m 18d".
			age.setText(""+(int)this.ageYears+"y "+(int)((this.ageYears-(int)this.ageYears)*12)+"m "+(int)((((this.ageYears-(int)this.ageYears)*12)-(int)((this.ageYears-(int)this.ageYears)*12))*30)+"d");

			TextView AhankadaChakra = dialogView.findViewById(2131296286);
			TextView AhankadaName   = dialogView.findViewById(2131296287);
			TextView SarvatobhadraNatyariChakra = dialogView.findViewById(2131297469);
			TextView SarvatobhadraNatyariName = dialogView.findViewById(2131297472);

			// A preset index takes the degree from the table; otherwise the ascendant longitude
			// comes from the computed chart.
			if(this.index != -1)
			{
				// longitude in degrees for each selectable index, looked up as index-1
				double[] degree_long = new double[]{0.0, 0.777777778, 3.0, 3.666666667, 4.777777778, 5.555555556, 7.555555556,
						9.333333333, 11.44444445, 13.33333335, 15.55555556, 16.22222225, 17.33333335, 18.11111115,
						20.11111115, 21.88888889, 24.0, 25.88888889, 26.66666667, 27.33333335, 28.44444445, 29.22222225,
						30.0, 31.22222225, 33.0, 35.11111115, 37.00000001, 37.77777778, 40.0, 41.11111115, 41.88888889,
						43.88888889, 45.66666667, 47.77777778, 49.66666667, 50.44444445, 52.66666667, 53.33333335,
						54.11111115, 56.11111115, 57.88888889, 60.0, 61.88888889, 62.66666667, 64.88888889, 65.55555556,
						66.66666667, 68.66666667, 70.44444445, 72.55555556, 74.44444445, 75.22222225, 77.44444445,
						78.11111115, 79.22222225, 80.0, 81.77777778, 83.88888889, 85.77777778, 86.55555556, 88.7778,
						89.44444445, 90.0, 90.55555556, 91.33333335, 93.33333335, 95.44444445, 97.33333335, 98.11111115,
						100.3333335, 101.0, 102.1111115, 102.8888889, 104.8888889, 106.6666667, 108.5558335,
						109.3333335, 111.5555556, 112.2222225, 113.3333335, 114.1111115, 116.1111115, 117.8888889,
						120.0, 120.7777778, 123.0, 123.6666667, 124.7777778, 125.5555556, 127.5555556, 129.3333335,
						131.4444445, 133.3333335, 135.5555556, 136.2222225, 137.3333335, 138.1111115, 140.1111115,
						141.8888889, 144.0, 145.8888889, 146.6666667, 147.3333335, 148.4444445, 149.2222225, 150.0,
						151.2222225, 153.0, 155.1111115, 157.0, 157.7777778, 160.0, 161.1111115, 161.8888889,
						163.8888889, 165.6666667, 167.7777778, 169.6666667, 170.4444445, 172.6666667, 173.3333335,
						174.1111115, 176.1111115, 177.8888889, 180.0, 181.8888889, 182.6666667, 184.8888889,
						185.5555556, 186.6666667, 188.6666667, 190.4444445, 192.5555556, 194.4444445, 195.2222225,
						197.4444445, 198.1111115, 199.2222225, 200.0, 201.7777778, 203.8888889, 205.7777778,
						206.5555556, 208.7777778, 209.4444445, 210.0, 210.5555556, 211.3333335, 213.3333335,
						215.4444445, 217.3333335, 218.1111115, 220.3333335, 221.0, 222.1111115, 222.8888889,
						224.8888889, 226.6666667, 228.5555556, 229.3333335, 231.5555556, 232.2222225, 233.3333335,
						234.1111115, 236.1111115, 237.8888889, 240.0, 240.7777778, 243.0, 243.6666667, 244.7777778,
						245.8888889, 247.5555556, 249.3333335, 251.4444445, 253.3333335, 255.5555556, 256.2222225,
						257.3333335, 258.1111115, 260.1111115, 261.8888889, 264.0, 265.8888889, 266.6666667,
						267.3333335, 268.4444445, 269.2222225, 270.0, 271.2222225, 273.0, 275.1111115, 277.0,
						277.7777778, 280.0, 281.1111115, 281.8888889, 283.8888889, 285.6666667, 287.7777778,
						289.6666667, 290.7777778, 292.6666667, 293.3333335, 294.1111115, 296.1111115, 297.8888889,
						300.0, 301.8888889, 302.6666667, 304.8888889, 305.5555556, 306.6722225, 308.6666667,
						310.4444445, 312.5555556, 314.4444445, 315.2222225, 317.4444445, 318.1111115, 319.2222225,
						320.0, 321.7777778, 323.8888889, 325.7777778, 326.5555556, 328.7777778, 329.4444445, 330.0,
						330.5555556, 331.3333335, 333.3333335, 335.4444445, 337.3333335, 338.1111115, 340.3333335,
						341.0, 342.1111115, 342.8888889, 344.8888889, 346.6666667, 348.5555556, 349.3333335,
						351.5555556, 352.2222225, 353.3333335, 354.1111115, 356.1111115, 357.8888889};

				// Index 24 reads entry 23, 31.2222°, plus the small offset; that falls in sign 1,
				// at about 1.22° into the sign.
				double lagna = degree_long[this.index - 1] + 0.0005555555555555556;
				String rasi = context.getResources().getStringArray(2130903166)[(int) (lagna / 30)];
				String deg = ChartCalculator.formatDegrees(ChartCalculator.normalizeDegrees(lagna, 30));
				// The sign name and in-sign degrees become the chakra text, and the returned array
				// is indexed by the sign's entry in pairIndices to name the lord.
				AhankadaName.setText(StringUtils.localizeArray(AhankadaChakra, rasi + ", " + deg, context, 2130903151)[this.lookup.pairIndices[(int) (lagna / 30)]]);
			}
			else
			{
				// The sign part of this text comes from getSankrantiMonth, while the degree part
				// comes from the chart's entry 9.
				StringBuilder ascendantText = new StringBuilder().append(context.getResources().getStringArray(2130903166)[calc.getSankrantiMonth()]).append(", ");
				// the ascendant is only available once the calculation has run
				if(((PanchangaCalendar.Position)calc.cache).sunLongitude == -1.0) calc.computeChartData();
				AhankadaChakra.setText(ascendantText.append(ChartCalculator.formatDegrees(ChartCalculator.normalizeDegrees(((ChartResult)((ChartCalculator)calc.chart).result).planetLongitudes[9], 30))).toString());
				String[] planetNames = context.getResources().getStringArray(2130903151);
				int[] signLords = this.lookup.pairIndices;
				// The cache is checked again before the second read of the same entry, so either
				// read can run first without finding the chart unfilled.
				if(((PanchangaCalendar.Position)calc.cache).sunLongitude == -1.0) calc.computeChartData();
				AhankadaName.setText(planetNames[signLords[(int) (((ChartResult)((ChartCalculator)calc.chart).result).planetLongitudes[9] / 30.0)]]);
			}

			// Uses the sign of getTimeAt(1), that longitude divided by 30, both for the sign name
			// and for the pairIndices lookup of its lord.
			SarvatobhadraNatyariName.setText(StringUtils.localizeArray(SarvatobhadraNatyariChakra, this.context.getResources().getStringArray(2130903166)[(int) (calc.getTimeAt(1) / 30.0)], this.context, 2130903151)[this.lookup.pairIndices[(int) (calc.getTimeAt(1) / 30.0)]]);

			// getPadaIndex is zero-based, so one is added; the first pada shows as ",1".
			NakshatraName.setText(this.context.getResources().getStringArray(2130903171)[calc.getNakshatraIndex()] + "," + String.valueOf(ChartCalculator.getPadaIndex(calc.getTimeAt(1))+1));
		}

		((TextView)dialogView.findViewById(2131296273)).setText("Ends:   " + this.formatter.formatDateTime(calc.getNakshatraTimeAt(1)));
		((TextView)dialogView.findViewById(2131296301)).setText("Ends:   " + this.formatter.formatDateTime(calc.getSunTimeOffset(1)));
		((TextView)dialogView.findViewById(2131296285)).setText("Ends:   " + this.formatter.formatDateTime(calc.getOffsetTime(1)));
		((TextView)dialogView.findViewById(2131296311)).setText("Ends:   " + this.formatter.formatDateTime(calc.getMoonTime(1)));

		// The named setting switches between two tithi-indexed arrays for the same view.
		RuleHora_ganapati_Dasha.setText((this.formatter.isEnabled("ThithLordBySanjaRath") ? context.getResources().getStringArray(2130903184)[calc.getTithiIndex()] : context.getResources().getStringArray(2130903183)[calc.getTithiIndex()]));

		// each call fills the given view and hands back the next array to pick from
		String[] samvatsaraNames=StringUtils.localizeArray(KaranaEnds,
				StringUtils.localizeArray(KaranaLord,
				StringUtils.localizeArray(KaranaName,
				StringUtils.localizeArray(NakshatraEnds,
				StringUtils.localizeArray(NakshatraLord,
				StringUtils.localizeArray(NakshatraPada,
				StringUtils.localizeArray(tithsankrant,
				StringUtils.localizeArray(PlanetlordName,
				StringUtils.localizeArray(RuleVaar,
				StringUtils.localizeArray(AscendentLord,
				StringUtils.localizeArray(HoraLord,
				StringUtils.localizeArray(AscendentNav,
				StringUtils.localizeArray(RuleHora_Hora_lord, context.getResources().getStringArray(2130903181)[calc.getTithiIndex()], context, 2130903202)[calc.getKaranaIndex()], context,
				2130903200)[calc.getKaranaIndex()], context, 2130903138)[calc.getNakshatraIndex()], context, 2130903141)[calc.getNakshatraIndex()], context, 2130903106)[calc.getKaranaNumber()], context,
				2130903105)[calc.getKaranaNumber()], context, 2130903179)[calc.getTithiIndex()], context, 2130903104)[calc.getKaranaNumber()], context, 2130903061)[calc.getKaranaIndex()], context,
				2130903064)[calc.getWeekdayIndex()], context, 2130903174)[calc.getNakshatraIndex()], context, 2130903151)[calc.getVaraNumber()], context, 2130903158);

		// sixty-year cycle counted from 1987
		int cycleYear=state.dateTime.year;
		// The year counts back by one when the month number is below the rashi index; for example,
		// year 2024, month 3 and rashi 5 become 2023, then offset 36 in the sixty names.
		int rashiIndex=calc.getRashiIndex();
		if(state.dateTime.month-rashiIndex<0) cycleYear--;
		cycleYear-=1987;
		// Innermost first: the samvatsara name fills KaranaLord2. The returned array, at the rashi
		// index, fills TithiLord. That array, at the sign of getTimeAt(0), fills TithiName. The
		// final array, at half the rashi index, fills TithiEnds.
		TithiEnds.setText(StringUtils.localizeArray(TithiName,
				StringUtils.localizeArray(TithiLord, StringUtils.localizeArray(KaranaLord2, samvatsaraNames[ChartCalculator.wrapIndex(cycleYear,60)], context, 2130903112)[calc.getRashiIndex()], context, 2130903166)[(int)(calc.getTimeAt(0)
				/30.0)], context, 2130903156)[calc.getRashiIndex()/2]);

		// five groups by nakshatra, mirrored in the dark half of the month
		int nakshatra=calc.getNakshatraIndex();
		int tithi=calc.getTithiIndex();
		int group;
		// Nakshatras 0-4, 5-10, 11-15, 16-20 and 21 upward fall in groups 0 to 4; nakshatra 12
		// gives group 2.
		if(nakshatra<5) group=0;
		else if(nakshatra<11) group=1;
		else if(nakshatra<16) group=2;
		else if(nakshatra<21) group=3;
		else group=4;
		// From tithi 15 on, the group is mirrored: group 0 becomes 4, group 2 stays 2.
		if(tithi>=15) group=4-group;
		String[] activities=StringUtils.localizeArray(RulePlanet, context.getResources().getStringArray(2130903145)[group], context, 2130903044);
		double hour=this.date.hour;
		int weekday=calc.getWeekdayIndex();
		int[] nightOrder={0, 4, 2, 3, 1};
		int[] dayOrder={0, 3, 4, 1, 2};
		int[][] dayStart=new int[7][5];
		int[][] nightStart=new int[7][5];
		int[][] brightDay={{3, 4, 0, 1, 2}, {2, 3, 4, 0, 1}, {3, 4, 0, 1, 2}, {2, 3, 4, 0, 1}, {1, 2, 3, 4, 0},
				{0, 1, 2, 3, 4}, {4, 0, 1, 2, 3}};
		int[][] brightNight={{1, 0, 4, 3, 2}, {2, 1, 0, 4, 3}, {1, 0, 4, 3, 2}, {2, 1, 0, 4, 3}, {3, 2, 1, 0, 4},
				{4, 3, 2, 1, 0}, {0, 4, 3, 2, 1}};
		int[][] darkDay={{1, 3, 0, 2, 4}, {4, 1, 3, 0, 2}, {1, 3, 0, 2, 4}, {3, 0, 2, 4, 1}, {0, 2, 4, 1, 3},
				{2, 4, 1, 3, 0}, {4, 1, 3, 0, 2}};
		int[][] darkNight={{1, 0, 4, 3, 2}, {4, 3, 2, 1, 0}, {1, 0, 4, 3, 2}, {2, 1, 0, 4, 3}, {3, 2, 1, 0, 4},
				{0, 4, 3, 2, 1}, {4, 3, 2, 1, 0}};
		double sunrise=calc.getSunrise();
		double sunset=calc.getSunset();
		double nextSunrise=calc.getNextSunrise();
		// Only whole rows and order values are copied into the local arrays, so the bright or dark
		// tables chosen here drive both the day and night lookups below.
		if(calc.getTithiIndex()>=15)
		{
			System.arraycopy(darkDay, 0, dayStart, 0, 7);
			System.arraycopy(darkNight, 0, nightStart, 0, 7);
			System.arraycopy(new int[]{0, 2, 1, 4, 3}, 0, dayOrder, 0, 5);
			System.arraycopy(new int[]{0, 1, 3, 2, 4}, 0, nightOrder, 0, 5);
		}
		else
		{
			System.arraycopy(brightDay, 0, dayStart, 0, 7);
			System.arraycopy(brightNight, 0, nightStart, 0, 7);
		}
		int activity;
		// The day is split into five equal parts; with sunrise 6, sunset 18 and hour 10, each part
		// is 2.4 hours and 4/2.4 gives part 1. An hour exactly at sunrise or sunset falls into the
		// night branch.
		if(hour>sunrise && hour<sunset)
		{
			activity=dayOrder[StringUtils.addMod(dayStart[weekday][group], (int)((hour-sunrise)/((sunset-sunrise)/5.0)), calculator, 5)];
		}
		else
		{
			// The night runs from sunset to the next sunrise plus 24, split into five parts;
			// sunset 18, next sunrise 6 and hour 2 give 8 hours since sunset and 12-hour nights,
			// so part 3.
			double sinceSunset=hour-sunset;
			int part=(int)(ChartCalculator.normalizeDegrees(sinceSunset, 24)/((nextSunrise+24.0-sunset)/5.0));
			activity=nightOrder[ChartCalculator.wrapIndex(nightStart[weekday][group]+part, 5)];
		}
		RuleTimeZone.setText(activities[activity]);
		RuleNav.setText(ChartCalculator.formatDegrees(calc.getAyanamsaValue()));
		RuleTrij.setText(String.format(Locale.US, "%.2f", Double.valueOf(calc.getSiderealMinutes())));
		RuleDrekkana.setText(ChartCalculator.formatHms(calc.getSunrise()));
		RuleSwar.setText(ChartCalculator.formatHms(calc.getSunset()));
		RuleDay.setText(this.context.getResources().getStringArray(2130903060)[calc.getTithiIndex()]);

		double[] YUGA=calc.getRahuKaalTimes();

		RuleYamaKaal.setText(ChartCalculator.formatHms(YUGA[0])+" to "+ChartCalculator.formatHms(YUGA[1]));

		double [] PAHROS=calc.getDayPeriodSpan();
		Ruleday_part.setText(ChartCalculator.formatHms(PAHROS[0])+" to "+ChartCalculator.formatHms(PAHROS[1]));
		double [] DRKANA=calc.getPrahaTimes();
		RuleGulika_Kaal.setText(ChartCalculator.formatHms(DRKANA[0])+" to "+ChartCalculator.formatHms(DRKANA[1]));

		// one fifteenth of the night in minutes; the window runs from two such spans before sunrise to one before
		double RAHUKALA=(24.0-(calc.getSunset()-calc.getSunrise()))*48.0/12.0;
		// With sunrise 6 and sunset 18, the span is 12*48/12=48 minutes; the window then runs from
		// 6-1.6=4.4 to 5.2 hours.
		double YAMAGHANTI=calc.getSunrise()-2.0*RAHUKALA/60.0;

		double [] RG={YAMAGHANTI,RAHUKALA/60.0+YAMAGHANTI};

		trashankrant.setText(ChartCalculator.formatHms(RG[0])+" to "+ChartCalculator.formatHms(RG[1]));

		String[] eventPrahars=context.getResources().getStringArray(2130903087);
		int[]event= new int[]{0, 0, 2, 1, 0, 1, 2};

		double stateTime = ((DateState)calc.input).dateTime.hour;
		int weekdayIndex = calc.getWeekdayIndex();
		double interval = (calc.getNextSunrise() + 24.0 - calc.getSunrise()) / 16.0;
		// Hours before sunrise are shifted by 24 so the count runs from this sunrise; with sunrise
		// and next sunrise at 6, each sixteenth is 1.5 hours. Hour 10 then gives part 2, plus the
		// weekday's offset from event, wrapped into the three prahar names.
		int prahar = (int)(((stateTime < calc.getSunrise() ? stateTime+24.0 : stateTime)-calc.getSunrise())/interval)+event[weekdayIndex];

		NakshatraNav.setText(eventPrahars[ChartCalculator.wrapIndex(prahar,3)]);

		double[] mses= calc.getActivityPeriods(this.date.hour);

		String TZN = this.context.getResources().getString(2131886150);
		// A negative whole part picks the second string, and the absolute value picks the name. A
		// value between -1 and 0 truncates to 0 and counts as non-negative.
		TZN=((int)mses[0]<0) ? this.context.getResources().getString(2131886159) : TZN;
		String THZ = this.context.getResources().getString(2131886150);
		THZ=((int)mses[2]<0) ? this.context.getResources().getString(2131886159) : THZ;
		RuleHora.setText(TextJoiner.concat(TZN, "-").append(this.context.getResources().getStringArray(2130903177)[Math.abs((int)mses[0])]).toString());
		RuleRahuKaal.setText(THZ + "-"+ this.context.getResources().getStringArray(2130903177)[Math.abs((int)mses[2])]);

		// remaining years, months and days of the running period, one nakshatra spanning 800 arc minutes
		TextView Nakshatra_Parikrama = dialogView.findViewById(2131296719);
		int nakshatraIndex=calc.getNakshatraIndex();
		double moonLongitude=calc.getTimeAt(1);
		BoardLayout settings=new BoardLayout(context);
		int lordIndex=ChartCalculator.wrapIndex(nakshatraIndex,9);
		int dashaLord=settings.order[lordIndex];
		// The moon's arc minutes within its 800-minute nakshatra give the unused share of the
		// lord's years. At 10°, 600 minutes leave 200, and with a 7-year lord that is
		// 200*7/800=1.75, shown as 1 year, 9 months and 0 days.
		double balance=(800.0-ChartCalculator.normalizeDegrees(moonLongitude*60.0,800))*(new int[]{6, 10, 7, 17, 16, 20, 19, 18, 7})[dashaLord]/800.0;
		int balanceYears=(int)balance;
		double balanceMonths=(balance-balanceYears)*12.0;
		int balanceMonth=(int)balanceMonths;
		Nakshatra_Parikrama.setText(this.context.getResources().getStringArray(2130903151)[dashaLord]+" "+String.valueOf(balanceYears)
				+ this.context.getResources().getString(2131886982) + " "+String.valueOf(balanceMonth)
				+ this.context.getResources().getString(2131886531) + " "+String.valueOf((int)((balanceMonths-balanceMonth)*30.0))
				+ this.context.getResources().getString(2131886309));

		// The short layout has room for the following nakshatra, tithi and two karanas, each with
		// its end time from the second occurrence (argument 2).
		if(!this.extended)
		{
			TextView NakshatraName1                  =dialogView.findViewById(2131296265);
			TextView NakshatraEnds1                  =dialogView.findViewById(2131296266);
			TextView KaranaName11                    =dialogView.findViewById(2131296271);
			TextView KaranaEnds11                    =dialogView.findViewById(2131296272);
			TextView TithiName1                      =dialogView.findViewById(2131296269);
			TextView TithiEnds1                      =dialogView.findViewById(2131296270);
			TextView KaranaName1                     =dialogView.findViewById(2131296267);
			TextView KaranaEnds1                     =dialogView.findViewById(2131296268);
			String[] Nakshatranames =context.getResources().getStringArray(2130903171);
			// Adding one and wrapping by 27 shows the next nakshatra, so the last one rolls over
			// to 0.
			NakshatraName1.setText(Nakshatranames[ChartCalculator.wrapIndex(calc.getNakshatraIndex()+1,27)]);
			NakshatraEnds1.setText("Ends:   " + formatter.formatDateTime(calc.getNakshatraTimeAt(2)));

			String[] TithiNames=context.getResources().getStringArray(2130903179);

			// Tithi 29 becomes 30*12=360, which normalises to 0, so the name wraps to the first
			// tithi.
			TithiName1.setText(TithiNames[(int)(ChartCalculator.normalizeDegrees((calc.getTithiIndex()+1)*12.0,360)/12.0)]);
			TithiEnds1.setText("Ends:   " + formatter.formatDateTime(calc.getSunTimeOffset(2)));

			String[] KaranaNames=context.getResources().getStringArray(2130903104);

			// half-tithi count from the moon-sun distance, mapped onto the fixed and repeating karanas
			int karana=ChartCalculator.wrapIndex((int)(ChartCalculator.normalizeDegrees(calc.getTimeAt(1)-calc.getTimeAt(0),360)/6.0)+1,60);

			// An elongation of 100° gives 16+1=17, mapped to (17-1) wrapped by 7, which is 2. 342°
			// gives 58, mapped to 8. 354° gives 60, which wraps to 0 and maps to 10.
			if(karana==0) karana=10;
			else if(karana>=57) karana-=50;
			else karana=ChartCalculator.wrapIndex(karana-1,7);

			KaranaName1.setText(KaranaNames[karana]);
			KaranaEnds1.setText("Ends:   " + formatter.formatDateTime(calc.getOffsetTime(2)));

			String[] KaranaNames1=context.getResources().getStringArray(2130903061);
			// The following entry of the karana-indexed array, wrapped by 27 like the nakshatra
			// names.
			int karana1=ChartCalculator.wrapIndex(calc.getKaranaIndex()+1,27);
			KaranaName11.setText(KaranaNames1[karana1]);
			KaranaEnds11.setText("Ends:   " + formatter.formatDateTime(calc.getMoonTime(2)));
		}
		return dialogView;
	}
}
