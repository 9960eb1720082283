/*
 * Shows, for eight longitude slots, the 30-degree segment each slot steps to and the times found
 * for the segment's edges and related events, with a back and a forward button per slot. onCreate
 * reads the default place's offset, computes each body's longitude once with the ephemeris, rounds
 * it to a segment edge in planetLongitudes, then runs every show method forward. Each show method
 * takes its start from the text its own time view holds (or a default JulianDate when empty),
 * moves its slot by 30 degrees and asks riseSetCalculator for times, which it writes back shifted
 * by gmtOffset. Because the next run parses that written text, clicks chain from the last shown
 * time. A place picked in the search activity changes only gmtOffset and the button label for
 * later runs.
 */
package com.tellato.brahmaved;

import common.TransitSearcher;

import app.astro.ChartCalculator;

import app.chart.SwitchListener;
import app.chart.BoardLayout;
import app.chart.DbHelper;

import app.astro.time.JulianDate;
import app.astro.time.AyanamsaTable;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that is also the click listener for all seventeen buttons it registers; onClick
 * dispatches on the view id, so every registered id needs a case there to have any effect.
 */
public class TransitData extends AppCompatActivity implements View.OnClickListener{

    /**
     * Request code shared by startActivityForResult in onClick and the check in onActivityResult;
     * the two must stay equal or a picked place is ignored.
     */
    public static final int ZERO = 0;

    /**
     * Turns a time string written into a view back into {day, month, year, hour, minute, second},
     * the order the show methods read it in. Any text written into a time view must parse here, so
     * the layout of formatTime's output and this split must agree.
     */
    public final int[] parseDate(String inputText) {
        // DD MONTH YYYY HH:MM:SS
        inputText = inputText.replaceAll("\\s+", ":");
        // Text shaped as in the comment above, DD NAME YYYY HH:MM:SS, becomes
        // DD:NAME:YYYY:HH:MM:SS and splits into six tokens; fewer tokens throw
        // ArrayIndexOutOfBoundsException, and a non-numeric token in slot 0 or 2 to 5 throws
        // NumberFormatException. A leading space leaves an empty first token, which also fails to
        // parse.
        String[] date = inputText.split("[-:]");

        int[] datearray = {0, 0, 0, 0, 0, 0};
        datearray[0] = Integer.parseInt(date[0]);
        datearray[2] = Integer.parseInt(date[2]);
        datearray[3] = Integer.parseInt(date[3]);
        datearray[4] = Integer.parseInt(date[4]);
        datearray[5] = Integer.parseInt(date[5]);
        // The month token must equal one of the first twelve entries of this array exactly; with
        // no match the loop ends and datearray[1] stays 0, which then goes to JulianDate as the
        // month.
        String[] monthName = getResources().getStringArray(2130903126);
        for (int index = 0; index < 12; index++) {
            if (date[1].equals(monthName[index])) {
                datearray[1] = (index + 1);// months are 1-based
                break;
            }
        }
        return datearray;
    }
    /**
     * Shows the chosen place name and, when clicked, opens the place search.
     */
    public Button placeButton;
    /**
     * Hours, stored as the negated gmt value of the place, so adding gmtOffset/24 to a Julian day
     * shifts a shown time into the search scale and subtracting it shifts a result back. For a gmt
     * of 5.5 it holds -5.5: starts move by -0.229167 days and shown results by +0.229167.
     */
    public double gmtOffset;
    /**
     * Order matters here: settings, riseSetCalculator, gmtOffset and the filled planetLongitudes
     * must all exist before the show calls at the end, because each of those reads them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(2131493035);
        LinearLayout contener = (LinearLayout) findViewById(2131297366);
       ViewCompat.setOnApplyWindowInsetsListener(contener, new SwitchListener(14));
       Window window = this.getWindow();
        View decorView = this.getWindow().getDecorView();
        // The insets controller picks its implementation for the running API level itself.
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        controller.hide(7);
        controller.setAppearanceLightStatusBars(true);

        // settings is used by every show method for normalizing degrees, formatting times and
        // reading enabled flags.
        settings = new ChartCalculator(this);
        placeDatabase = new BoardLayout(this);
        // The keep-screen-on window flag is set or cleared from the screenON setting each time the
        // activity is created.
        if (settings.isEnabled("screenON"))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // riseSetCalculator performs every findTime, findEvent and findStep search; it gets its
        // own ChartCalculator instance, separate from settings.
        riseSetCalculator= new TransitSearcher(8, false);
        riseSetCalculator.settings = new ChartCalculator(this);
        new BoardLayout(this);
        // Per onClick, these first eight ids call a show method with false and the next eight call
        // the same methods with true.
        findViewById(2131297412).setOnClickListener(this);
        findViewById(2131297409).setOnClickListener(this);
        findViewById(2131297407).setOnClickListener(this);
        findViewById(2131297408).setOnClickListener(this);
        findViewById(2131297406).setOnClickListener(this);
        findViewById(2131297413).setOnClickListener(this);
        findViewById(2131297411).setOnClickListener(this);
        findViewById(2131297410).setOnClickListener(this);
        findViewById(2131297292).setOnClickListener(this);
        findViewById(2131297289).setOnClickListener(this);
        findViewById(2131297287).setOnClickListener(this);
        findViewById(2131297288).setOnClickListener(this);
        findViewById(2131297286).setOnClickListener(this);
        findViewById(2131297293).setOnClickListener(this);
        findViewById(2131297291).setOnClickListener(this);
        findViewById(2131297290).setOnClickListener(this);
//place

        placeButton =(Button)findViewById(2131297781);
        // The place button goes through onClick too, which starts the place search.
        placeButton.setOnClickListener(this);
        //default values
        planetLongitudes = new double[8];
        ChartCalculator setting = new ChartCalculator(this);
        // The DefaultPlace setting is the key looked up in the place column of globalplaces; the
        // row gives the button text and the gmt column.
        String value = setting.getString("DefaultPlace");
        String Columns[] =
                {"place", "longitude",
                        "latitude", "gmt"
                };
        Cursor cursor = DbHelper.query("globalplaces", Columns, "place", value);
        placeButton.setText(cursor.getString(0));
        cursor.getDouble(1);
        cursor.getDouble(1);
        // Negated the same way as in onActivityResult, so both sources of the offset follow one
        // sign rule.
        gmtOffset = cursor.getDouble(3)*-1;
        cursor.close();
        // jd0 is the moment at which the starting longitudes are computed.
        JulianDate jd0 = new JulianDate();


        double[] result = new  double[6];
        StringBuffer serr = new  StringBuffer();
        // ephType is the EPHEMERIS setting with bit 0x10 always added and bit 0x10000 added only
        // when SIDEREAL is enabled; the same flags go to every computeBody call.
        int ephType = settings.getIntSetting("EPHEMERIS");
        ephType |= 0x10;
        if (settings.isEnabled("SIDEREAL"))
            ephType |= 0x10000;
        // planet numbers in the order of planetLongitudes; 11 and 10 are the nodes
        int[] listplanet = {0, 1, 4, 2, 5, 3, 6, 11};
       // One ephemeris object from createEphemeris(jd0) serves all eight computeBody calls, and
       // result is overwritten each time, so result[0] must be read within the same loop pass.
       AyanamsaTable swe = settings.createEphemeris(jd0);
        // Each pass computes the slot's body at jd0 plus the value getDeltaT returns for that day,
        // then keeps only a segment edge of result[0], taken in degrees.
        for (int index = 0; index < 8; index++) {
            // With NODES off, slot 7 is computed with body 10 instead of 11; showNorthNode makes
            // the same choice, so the stored edge and its later searches concern one body.
            if (listplanet[index] == 11 &&
                    !settings.isEnabled("NODES")) {
                double juldate = jd0.julianDay;
                JulianDate.checkFlags(ephType);
                juldate += JulianDate.getDeltaT(juldate);
                swe.computeBody(juldate, 10, ephType, result, serr);
            } else {
                double juldate = jd0.julianDay;
                int planet = listplanet[index];
                JulianDate.checkFlags(ephType);
                juldate += JulianDate.getDeltaT(juldate);
                swe.computeBody(juldate, planet, ephType, result, serr);
            }
            // Ordinary slots keep the lower edge: 47.3 gives (int)(47.3/30) = 1, so 30. The node
            // slot keeps the upper edge, 30 + 29.999999 = 59.999999, matching showNorthNode, which
            // moves its slot down by 30 on a forward step.
            if (listplanet[index] == 11 ||
                    listplanet[index] == 10)
                planetLongitudes[index] = settings.normalizeDegrees(
                        ((int) (result[0] / 30)) * 30 + 29.999999, 360);
            else
                planetLongitudes[index] = settings.wrapIndex(
                        ((int) (result[0] / 30)) * 30, 360);
        }
        // Each forward call moves its slot by one segment, so the first screen shows the segment
        // after the one held at jd0 (the one below for the node slot); the time views are still
        // empty, so each search starts from the default JulianDate.
        showSun(true);
        showMoon(true);
        showMercury(true);
        showVenus(true);
        showMars(true);
        showJupiter(true);
        showSaturn(true);
        showNorthNode(true);
    }

    /**
     * Only a successful result for request ZERO is used: the gmt extra (0.0 when absent) becomes
     * the negated gmtOffset and the place extra the button text. Shown times are not redrawn; the
     * next click parses the old text and applies the new offset to it.
     */
    @Override
    public final void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == ZERO) {
            gmtOffset =data.getDoubleExtra("gmt",0.0) * -1;
            placeButton.setText(data.getStringExtra("place"));
        }
    }
    /**
     * Shared by all show methods; every result it returns is treated as a Julian day, shifted back
     * by gmtOffset/24 before formatTime.
     */
    public TransitSearcher riseSetCalculator;
    /**
     * Provides normalizeDegrees, wrapIndex, formatTime, isEnabled and exportView to the rest of
     * the activity.
     */
    public ChartCalculator settings;

    public BoardLayout placeDatabase;
    /**
     * Steps slot 4 with body 5 and fills eleven views: the segment name, the time for the segment
     * edge L, the time for L+30, an optional pair around L, and, when findEvent lands before the
     * L+30 time, two findEvent times and four chained findStep times.
     */
    public final void showMars(boolean forward) {
        int[] time;
        double hours, recoveryTime;
        TextView marstextview = (TextView) findViewById(2131297770);
        TextView marstime = (TextView) findViewById(2131297774);
        TextView oppositionstime = (TextView) findViewById(2131297771);
        TextView transittime = (TextView) findViewById(2131297773);
        TextView directStationTimemars = (TextView) findViewById(2131297772);
        TextView apogeestime = (TextView) findViewById(2131297776);
        TextView apogeesStartime = (TextView) findViewById(2131297775);
        TextView lats = (TextView) findViewById(2131297779);
        TextView latsStartime = (TextView) findViewById(2131297777);
        TextView lats02 = (TextView) findViewById(2131297780);
        TextView latsStartime02 = (TextView) findViewById(2131297778);

        time = new  int[6];
        // An empty time view means nothing was shown yet: the default JulianDate's day, month,
        // year and fractional hour are used, the hour split into whole hours, minutes and seconds,
        // e.g. 13.75 gives 13, then 0.75*60 = 45, then 0. Otherwise the previously written text is
        // parsed back.
        if (marstime.getText().toString().isEmpty()) {
            JulianDate date = new JulianDate();
            time[0] = date.day;
            time[1] = date.month;
            time[2] = date.year;
            hours = date.hour;
            time[3] = (int) hours;
            hours -= time[3];
            hours *= 60;
            time[4] = (int) hours;
            hours -= time[4];
            hours *= 60;
            time[5] = (int) hours;
        } else
            time = parseDate(marstime.getText().toString());

        // Reassembled hours drop anything below a second; JulianDate takes year, month, day, hours
        // in that order, and the offset shift then moves the start into the search scale.
        hours = time[3] + time[4] / 60.0 + time[5] / 3600.0;
        JulianDate julianDay = new JulianDate(time[2], time[1], time[0], hours);
        double startJD = julianDay.julianDay + gmtOffset / 24.0;
        // Forward adds 30 to reach the next lower edge. Back drops 60, searches with the true flag
        // for that edge from the start and uses the returned time as the new start, then adds 30;
        // from 90 the search target is 30 and the slot ends at 60.
        if (forward)
            planetLongitudes[4] = settings.normalizeDegrees(planetLongitudes[4] + 30, 360);
        else {
            planetLongitudes[4] = settings.normalizeDegrees(planetLongitudes[4] - 60,360);
            startJD = riseSetCalculator.findTime(planetLongitudes[4], startJD, 5, true);
            planetLongitudes[4] = settings.normalizeDegrees(planetLongitudes[4] + 30,360);
        }
        // Indexing by slot/30 stays within 0..11 only while normalizeDegrees returns values in [0,
        // 360).
        String zodiac[] = getResources().getStringArray(2130903164);
        marstextview.setText(zodiac[(int) (planetLongitudes[4] / 30)]);
        // The search time for edge L; its display subtracts gmtOffset/24, undoing the shift
        // applied to the start.
        recoveryTime = riseSetCalculator.findTime(planetLongitudes[4], startJD, 5, false);
        marstime.setText(settings.formatTime(recoveryTime - gmtOffset / 24.0));
        // nextsignDegree first holds L+30 in degrees and is then replaced by the search time for
        // it, started from the L time; every later result here is compared with that time.
        double nextsignDegree = settings.normalizeDegrees(planetLongitudes[4] + 30,360);
        nextsignDegree = riseSetCalculator.findTime(nextsignDegree, recoveryTime, 5, false);
        oppositionstime.setText(settings.formatTime(nextsignDegree - gmtOffset / 24.0));
        // (L - 30) + 29.999999, normalized, is just below L: for L = 60 it is 59.999999. If its
        // search time comes before the L+30 time, that time and the next time for L are shown;
        // otherwise both views show ----.
        double normaldegree = (planetLongitudes[4] - 30) + 29.999999;
        normaldegree = settings.normalizeDegrees(normaldegree, 360);
        normaldegree = riseSetCalculator.findTime(normaldegree, recoveryTime, 5, false);
        if (normaldegree < nextsignDegree) {
            transittime.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findTime(planetLongitudes[4], normaldegree, 5, false);
            directStationTimemars.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));
        } else {
            transittime.setText("----");
            directStationTimemars.setText("----");
        }
        // If findEvent from the edge time lands before the L+30 time, a second findEvent starts 5
        // days past the first result, so it searches beyond that moment.
        normaldegree = riseSetCalculator.findEvent(5, -0.000000, recoveryTime);
        if (normaldegree < nextsignDegree) {
            apogeestime.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findEvent(5, 0.000000, normaldegree + 5.0);
            apogeesStartime.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));


            // The findStep chain restarts at recoveryTime, not at a findEvent result: steps of
            // +0.008333, -0.008333, -0.008333, +0.008333, each starting from the previous result.
            normaldegree = riseSetCalculator.findStep(5, 0.008333, recoveryTime);
            lats.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findStep(5, -0.008333, normaldegree);
            latsStartime.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findStep(5, -0.008333, normaldegree);
            lats02.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findStep(5, 0.008333, normaldegree);
            latsStartime02.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));


        } else {
            // All six event views are reset so no text from an earlier segment stays next to the
            // new segment name.
            apogeestime.setText("----");
            apogeesStartime.setText("----");

            lats.setText("----");
            latsStartime.setText("----");
            lats02.setText("----");
            latsStartime02.setText("----");

        }
    }

    /**
     * Same sequence as showMars for slot 2 with body 4, the id listplanet[2] used in onCreate, and
     * a findStep step of 0.05; the pairing of slot and body id must stay in step with that table.
     */
    public final void showMercury(boolean forward) {
        int[] time;
        double hours, mercuryStartTime;
        TextView mercurytext = (TextView) findViewById(2131297782);
        TextView mercurytime = (TextView) findViewById(2131297786);
        TextView transittimemerc = (TextView) findViewById(2131297785);
        TextView directStationTimemercury = (TextView) findViewById(2131297784);
        TextView inferiorConj = (TextView) findViewById(2131297783);
        TextView superiorConj = (TextView) findViewById(2131297788);
        TextView greatesteastelong = (TextView) findViewById(2131297787);
        TextView greatesteastelongstar = (TextView) findViewById(2131297791);
        TextView greatestwestelong = (TextView) findViewById(2131297789);
        TextView greatestwestelongstar = (TextView) findViewById(2131297792);
        TextView meanxasc = (TextView) findViewById(2131297790);

        time = new  int[6];
        // Empty view means first run; otherwise the last written time of this view is the starting
        // point, so each click continues from it.
        if (mercurytime.getText().toString().isEmpty()) {
            JulianDate date = new JulianDate();
            time[0] = date.day;
            time[1] = date.month;
            time[2] = date.year;
            hours = date.hour;
            time[3] = (int) hours;
            hours -= time[3];
            hours *= 60;
            time[4] = (int) hours;
            hours -= time[4];
            hours *= 60;
            time[5] = (int) hours;
        } else
            time = parseDate(mercurytime.getText().toString());

        hours = time[3] + time[4]/ 60.0 + time[5] / 3600.0;
        JulianDate jd0 = new JulianDate(time[2], time[1], time[0], hours);
        // The start is shifted before the slot changes; on a back step the line below replaces it
        // with a searched time.
        double startJD = jd0.julianDay + gmtOffset / 24.0;
        if (forward)
            planetLongitudes[2] = settings.normalizeDegrees(planetLongitudes[2] + 30, 360);
        else {
            // Back trace: from 60 the slot goes to 0, the true-flag search for 0 sets startJD, and
            // the slot ends at 30.
            planetLongitudes[2] = settings.normalizeDegrees(planetLongitudes[2] - 60, 360);
            startJD = riseSetCalculator.findTime(planetLongitudes[2], startJD, 4, true);
            planetLongitudes[2] = settings.normalizeDegrees(planetLongitudes[2] + 30, 360);
        }
        String zodiac[] = getResources().getStringArray(2130903164);
        mercurytext.setText(zodiac[(int) (planetLongitudes[2] / 30)]);
        mercuryStartTime = riseSetCalculator.findTime(planetLongitudes[2], startJD, 4, false);
        mercurytime.setText(settings.formatTime(mercuryStartTime - gmtOffset / 24.0));
        double sign = settings.normalizeDegrees(planetLongitudes[2] + 30, 360);
        sign = riseSetCalculator.findTime(sign, mercuryStartTime, 4, false);
        inferiorConj.setText(settings.formatTime(sign - gmtOffset / 24.0));
        double normaldegree = (planetLongitudes[2] - 30) + 29.999999;
        normaldegree = settings.normalizeDegrees(normaldegree,360);
        normaldegree = riseSetCalculator.findTime(normaldegree, mercuryStartTime, 4, false);
        // sign now holds the search time for the next edge, not a degree, so this compares two
        // Julian days.
        if (normaldegree < sign) {
            transittimemerc.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findTime(planetLongitudes[2], normaldegree, 4, false);
            directStationTimemercury.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));
        } else {
            transittimemerc.setText("----");
            directStationTimemercury.setText("----");
        }
        // A findEvent result at or after the next-edge time clears all six event views below
        // instead of showing a time outside the segment.
        normaldegree = riseSetCalculator.findEvent(4, -0.000000, mercuryStartTime);
        if (normaldegree < sign) {
            superiorConj.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findEvent(4, 0.000000, normaldegree + 5.0);
            greatesteastelong.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));

            // Four findStep calls with steps +0.05, -0.05, -0.05, +0.05, chained from
            // mercuryStartTime.
            normaldegree = riseSetCalculator.findStep(4, 0.050000, mercuryStartTime);
            greatesteastelongstar.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findStep(4, -0.050000, normaldegree);
            greatestwestelong.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findStep(4, -0.050000, normaldegree);
            greatestwestelongstar.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findStep(4, 0.050000, normaldegree);
            meanxasc.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));

        } else {
            superiorConj.setText("----");
            greatesteastelong.setText("----");
            greatesteastelongstar.setText("----");
            greatestwestelong.setText("----");
            greatestwestelongstar.setText("----");
            meanxasc.setText("----");
        }
    }

    /**
     * Same sequence for slot 3 with body 2, matching listplanet[3], and a findStep step of
     * 0.408333.
     */
    public final void showVenus(boolean forward) {
        int[] time;
        double hours, venusStartTime;
        TextView venustext = (TextView) findViewById(2131297793);
        TextView venustime = (TextView) findViewById(2131297797);
        TextView transittimevenus = (TextView) findViewById(2131297796);
        TextView directStationTimevenus = (TextView) findViewById(2131297795);
        TextView inferiorconj = (TextView) findViewById(2131297794);
        TextView superiorconj = (TextView) findViewById(2131297799);
        TextView greatestbrightbright = (TextView) findViewById(2131297798);
        TextView greatestbrightbrightstar = (TextView) findViewById(2131297802);
        TextView visibmagimum = (TextView) findViewById(2131297800);
        TextView visibmagimumstar = (TextView) findViewById(2131297803);
        TextView maxdist = (TextView) findViewById(2131297801);


        time = new  int[6];
        if (venustime.getText().toString().isEmpty()) {
            JulianDate date = new JulianDate();
            time[0] = date.day;
            time[1] = date.month;
            time[2] = date.year;
            hours = date.hour;
            time[3] = (int) hours;
            hours -= time[3];
            hours *= 60;
            time[4] = (int) hours;
            hours -= time[4];
            hours *= 60;
            time[5] = (int) hours;
        } else
            time = parseDate(venustime.getText().toString());
        hours = time[3] + time[4] / 60.0 + time[5] / 3600.0;
        JulianDate jd0 = new JulianDate(time[2], time[1], time[0], hours);
        // Shifted into the search scale by the place offset; all shown results below are shifted
        // back by the same amount.
        double startJD = jd0.julianDay + gmtOffset / 24.0;
        if (forward)
            planetLongitudes[3] = settings.normalizeDegrees(planetLongitudes[3] + 30, 360);
        else {
            // As in the other multi-step methods, a back step uses a true-flag search two segments
            // down to set the start before the slot settles one segment below where it was.
            planetLongitudes[3] = settings.normalizeDegrees(planetLongitudes[3] - 60, 360);
            startJD = riseSetCalculator.findTime(planetLongitudes[3], startJD, 2, true);
            planetLongitudes[3] = settings.normalizeDegrees(planetLongitudes[3] + 30, 360);
        }
        String zodiac[] = getResources().getStringArray(2130903164);
        venustext.setText(zodiac[(int) (planetLongitudes[3] / 30)]);
        venusStartTime = riseSetCalculator.findTime(planetLongitudes[3], startJD, 2, false);
        venustime.setText(settings.formatTime(venusStartTime - gmtOffset / 24.0));
        double sign = settings.normalizeDegrees(planetLongitudes[3] + 30, 360);
        sign = riseSetCalculator.findTime(sign, venusStartTime, 2, false);
        inferiorconj.setText(settings.formatTime(sign - gmtOffset / 24.0));
        double normaldegree = (planetLongitudes[3] - 30) + 29.999999;
        normaldegree = settings.normalizeDegrees(normaldegree,360);
        normaldegree = riseSetCalculator.findTime(normaldegree, venusStartTime, 2, false);
        // Only when the just-below-edge time comes before the next-edge time are the two extra
        // times shown.
        if (normaldegree < sign) {
            transittimevenus.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findTime(planetLongitudes[3], normaldegree, 2, false);
            directStationTimevenus.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));
        } else {
            transittimevenus.setText("----");
            directStationTimevenus.setText("----");
        }
        normaldegree = riseSetCalculator.findEvent(2, -0.000000, venusStartTime);
        if (normaldegree < sign) {
            superiorconj.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findEvent(2, 0.000000, normaldegree + 5.0);
            greatestbrightbright.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));

            // Chain of four findStep calls with ±0.408333, starting from venusStartTime rather
            // than the findEvent result.
            normaldegree = riseSetCalculator.findStep(2, 0.408333, venusStartTime);
            greatestbrightbrightstar.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findStep(2, -0.408333, normaldegree);
            visibmagimum.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findStep(2, -0.408333, normaldegree);
            visibmagimumstar.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findStep(2, 0.408333, normaldegree);
            maxdist.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));


        } else {
            superiorconj.setText("----");
            greatestbrightbright.setText("----");
            greatestbrightbrightstar.setText("----");
            visibmagimum.setText("----");
            visibmagimumstar.setText("----");
            maxdist.setText("----");
        }
    }

    /**
     * Slot 1 with body 1 moves exactly 30 in either direction and needs one findTime for its edge;
     * only two times are shown, for the edge and for the edge 30 degrees above.
     */
    public final void showMoon(boolean forward) {
        int[] time;
        double hours, lunarNext;
        TextView moontext = (TextView) findViewById(2131297804);
        TextView moontime = (TextView) findViewById(2131297806);
        TextView moonNext = (TextView) findViewById(2131297805);

        time = new int[6];
        if (moontime.getText().toString().isEmpty()) {
            JulianDate date = new JulianDate();
            time[0] = date.day;
            time[1] = date.month;
            time[2] = date.year;
            hours = date.hour;
            time[3] = (int) hours;
            hours -= time[3];
            hours *= 60;
            time[4] = (int) hours;
            hours -= time[4];
            hours *= 60;
            time[5] = (int) hours;
        } else
            time = parseDate(moontime.getText().toString());
        hours = time[3] + time[4] / 60.0 + time[5] / 3600.0;
        JulianDate date = new JulianDate(time[2], time[1], time[0], hours);
        double startJD = date.julianDay + gmtOffset / 24.0;

        // Forward from 60 gives 90, back gives 30, both through one normalizeDegrees call.
        planetLongitudes[1] = settings.normalizeDegrees(planetLongitudes[1] + (forward ? 30 : -30), 360);
        String zodiac[] = getResources().getStringArray(2130903164);
        moontext.setText(zodiac[(int) (planetLongitudes[1] / 30)]);
        // !forward passes true on a back step, the flag the slower methods use for their
        // preliminary back search, and false otherwise.
        lunarNext = riseSetCalculator.findTime(planetLongitudes[1], startJD,
                1, !forward);
        moontime.setText(settings.formatTime(lunarNext - gmtOffset / 24.0));

        // Next edge, searched from the time just found so it comes after it.
        double sign = settings.normalizeDegrees(planetLongitudes[1] + 30, 360);
        sign = riseSetCalculator.findTime(sign, lunarNext, 1, false);
        moonNext.setText(settings.formatTime(sign - gmtOffset / 24.0));
    }

    /**
     * Slot 7 moves opposite to the others: forward subtracts 30 and back adds 30, and its values
     * sit at upper edges ending in 29.999999 as set in onCreate.
     */
    public final void showNorthNode(boolean forward) {
        int[] time;
        double hours, nodesNextTime;
        TextView nodetext = (TextView) findViewById(2131297807);
        TextView nodetime = (TextView) findViewById(2131297809);
        TextView nodeNext = (TextView) findViewById(2131297808);

        time = new int[6];
        if (nodetime.getText().toString().isEmpty()) {
            JulianDate date = new JulianDate();
            time[0] = date.day;
            time[1] = date.month;
            time[2] = date.year;
            hours = date.hour;
            time[3] = (int) hours;
            hours -= time[3];
            hours *= 60;
            time[4] = (int) hours;
            hours -= time[4];
            hours *= 60;
            time[5] = (int) hours;
        } else
            time = parseDate(nodetime.getText().toString());

        // Forward from 59.999999 gives 29.999999, segment index 0; back gives 89.999999, index 2.
        planetLongitudes[7] = settings.normalizeDegrees(planetLongitudes[7] + (forward ? -30 : 30), 360);
        String zodiac[] = getResources().getStringArray(2130903164);
        // wrapIndex keeps the index within 0..11 here.
        nodetext.setText(zodiac[settings.wrapIndex((int) (planetLongitudes[7] / 30), 12)]);
        hours = time[3] + time[4] / 60.0 + time[5] / 3600.0;
        JulianDate julianDay = new JulianDate(time[2], time[1], time[0], hours);
        double startJD = julianDay.julianDay + gmtOffset / 24.0;
        // true node (11) or mean node (10)
        int planetId = settings.isEnabled("NODES") ?
                11 : 10;

        // Body choice matches the NODES check in onCreate; !forward is the flag, as for the slot 1
        // and slot 0 methods.
        nodesNextTime = riseSetCalculator.findTime(planetLongitudes[7], startJD, planetId, !forward);
        nodetime.setText(settings.formatTime(nodesNextTime - gmtOffset / 24.0));

        // The following target is 30 degrees lower: 29.999999 - 30 normalizes to just under 360,
        // searched from the time just found.
        double sign = settings.normalizeDegrees(planetLongitudes[7] - 30, 360);
        sign = riseSetCalculator.findTime(sign, nodesNextTime, planetId, false);
        nodeNext.setText(settings.formatTime(sign - gmtOffset / 24.0));
    }

    /**
     * Slot 6 with body 6 and a findStep step of 0.003333; unlike the other methods it runs up to
     * three findEvent/findStep cycles, each checked on its own against the next-edge time.
     */
    public final void showSaturn(boolean forward) {
        int[] time;
        double hours, saturnStartTime;
        TextView saturntext = (TextView) findViewById(2131297810);
        TextView saturnstarttime = (TextView) findViewById(2131297814);
        TextView directStationTimesaturn = (TextView) findViewById(2131297812);
        TextView saturntime = (TextView) findViewById(2131297811);
        TextView saturntransittime = (TextView) findViewById(2131297813);
        TextView apogees = (TextView) findViewById(2131297815);
        TextView apogeestime = (TextView) findViewById(2131297818);
        TextView lat1 = (TextView) findViewById(2131297821);
        TextView lattime1 = (TextView) findViewById(2131297827);
        TextView lat2 = (TextView) findViewById(2131297822);
        TextView lattime2 = (TextView) findViewById(2131297828);
        TextView meanxasc2 = (TextView) findViewById(2131297816);
        TextView meanxasctime2 = (TextView) findViewById(2131297819);

        TextView perigee2 = (TextView) findViewById(2131297817);
        TextView perigeetime2 = (TextView) findViewById(2131297820);
        TextView lats2 = (TextView) findViewById(2131297823);
        TextView latstime2 = (TextView) findViewById(2131297829);
        TextView lats3 = (TextView) findViewById(2131297824);
        TextView latstime3 = (TextView) findViewById(2131297830);
        TextView meanxdes2 = (TextView) findViewById(2131297825);
        TextView meanxdestime2 = (TextView) findViewById(2131297831);
        TextView lats4 = (TextView) findViewById(2131297826);
        TextView latstime4 = (TextView) findViewById(2131297832);

        time = new int[6];
        if (saturnstarttime.getText().toString().isEmpty()) {
            JulianDate date = new JulianDate();
            time[0] = date.day;
            time[1] = date.month;
            time[2] = date.year;
            hours = date.hour;
            time[3] = (int) hours;
            hours -= time[3];
            hours *= 60;
            time[4] = (int) hours;
            hours -= time[4];
            hours *= 60;
            time[5] = (int) hours;
        } else
            time = parseDate(saturnstarttime.getText().toString());

        hours = time[3] + time[4] / 60.0 + time[5] / 3600.0;
        JulianDate jd0 = new JulianDate(time[2], time[1], time[0], hours);
        // Start shifted into the search scale; a back step replaces it below.
        double startJD = jd0.julianDay + gmtOffset / 24.0;
        if (forward)
            planetLongitudes[6] = settings.normalizeDegrees(planetLongitudes[6] + 30, 360);
        else {
            planetLongitudes[6] = settings.normalizeDegrees(planetLongitudes[6] - 60, 360);
            startJD = riseSetCalculator.findTime(planetLongitudes[6], startJD, 6, true);
            planetLongitudes[6] = settings.normalizeDegrees(planetLongitudes[6] + 30, 360);
        }
        String zodiac[] = getResources().getStringArray(2130903164);
        saturntext.setText(zodiac[(int) (planetLongitudes[6] / 30)]);
        saturnStartTime = riseSetCalculator.findTime(planetLongitudes[6], startJD, 6, false);
        saturnstarttime.setText(settings.formatTime(saturnStartTime- gmtOffset / 24.0));
        double sign = settings.normalizeDegrees(planetLongitudes[6] + 30, 360);
        sign = riseSetCalculator.findTime(sign, saturnStartTime, 6, false);
        saturntime.setText(settings.formatTime(sign - gmtOffset / 24.0));
        double normaldegree = (planetLongitudes[6] - 30) + 29.999999;
        normaldegree = settings.normalizeDegrees(normaldegree,360);
        normaldegree = riseSetCalculator.findTime(normaldegree, saturnStartTime, 6, false);
        // Compares Julian days: sign holds the search time for the next edge.
        if (normaldegree < sign) {
            saturntransittime.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findTime(planetLongitudes[6], normaldegree, 6, false);
            directStationTimesaturn.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));
        } else {
            saturntransittime.setText("----");
            directStationTimesaturn.setText("----");
        }
        normaldegree = riseSetCalculator.findEvent(6, 0.000000, saturnStartTime);
        if (normaldegree < sign) {
            apogeestime.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findEvent(6, 0.000000, normaldegree + 5.0);
            apogees.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));

            // First cycle's chain starts at saturnStartTime, with steps +, -, -, + of 0.003333.
            normaldegree = riseSetCalculator.findStep(6, 0.003333, saturnStartTime);
            lattime1.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findStep(6, -0.003333, normaldegree);
            lat1.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findStep(6, -0.003333, normaldegree);
            lattime2.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findStep(6, 0.003333, normaldegree);
            lat2.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));

            // second cycle, searched from the end of the first one
            double stepStart = normaldegree + 5.0;
            // stepStart was taken 5 days past the last findStep result before normaldegree is
            // overwritten; this cycle's findEvent starts at that result itself, while its findStep
            // chain starts at stepStart.
            normaldegree = riseSetCalculator.findEvent(6, -0.000000, normaldegree);
            // If this cycle lands at or after the next-edge time, its six views show ---- and
            // normaldegree keeps that findEvent result, which the third cycle then starts from.
            if (normaldegree < sign) {
                meanxasctime2.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));
                normaldegree = riseSetCalculator.findEvent(6, 0.000000, normaldegree + 5.0);
                meanxasc2.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));

                normaldegree = riseSetCalculator.findStep(6, 0.003333, stepStart);
                latstime2.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
                normaldegree = riseSetCalculator.findStep(6, -0.003333, normaldegree);
                lats2.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
                normaldegree = riseSetCalculator.findStep(6, -0.003333, normaldegree);
                latstime3.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
                normaldegree = riseSetCalculator.findStep(6, 0.003333, normaldegree);
                lats3.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
            } else {
                meanxasctime2.setText("----");
                meanxasc2.setText("----");
                latstime2.setText("----");
                lats2.setText("----");
                latstime3.setText("----");
                lats3.setText("----");
            }

            // third cycle
            stepStart = normaldegree + 5.0;
            // Third cycle repeats the pattern from the second cycle's last result, or from its
            // findEvent time when the second cycle was skipped.
            normaldegree = riseSetCalculator.findEvent(6, -0.000000, normaldegree);
            if (normaldegree < sign) {
                perigeetime2.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));
                normaldegree = riseSetCalculator.findEvent(6, 0.000000, normaldegree + 5.0);
                perigee2.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));

                normaldegree = riseSetCalculator.findStep(6, 0.003333, stepStart);
                meanxdestime2.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
                normaldegree = riseSetCalculator.findStep(6, -0.003333, normaldegree);
                meanxdes2.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
                normaldegree = riseSetCalculator.findStep(6, -0.003333, normaldegree);
                latstime4.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
                normaldegree = riseSetCalculator.findStep(6, 0.003333, normaldegree);
                lats4.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
            } else {
                perigeetime2.setText("----");
                perigee2.setText("----");
                meanxdestime2.setText("----");
                meanxdes2.setText("----");
                latstime4.setText("----");
                lats4.setText("----");
            }

        } else {
            // With the first findEvent outside the segment no cycle runs, so all eighteen event
            // views of the three cycles are cleared.
            apogeestime.setText("----");
            apogees.setText("----");

            lattime1.setText("----");
            lat1.setText("----");
            lattime2.setText("----");
            lat2.setText("----");
            // The second and third cycles have nothing to show either.
            for (TextView cycle : new TextView[]{meanxasctime2, meanxasc2, latstime2, lats2, latstime3, lats3, perigeetime2, perigee2, meanxdestime2, meanxdes2, latstime4, lats4}) cycle.setText("----");
        }
    }

    /**
     * Slot 0 with body 0, the same two-time pattern as showMoon.
     */
    public final void showSun(boolean forward) {
        int[] time;
        double hours, solNext;
        TextView suntext = (TextView) findViewById(2131297833);
        TextView suntime = (TextView) findViewById(2131297835);
        TextView sunNext = (TextView) findViewById(2131297834);

        time = new int[6];
        if (suntime.getText().toString().isEmpty()) {
            JulianDate date = new JulianDate();
            time[0] = date.day;
            time[1] = date.month;
            time[2] = date.year;
            hours = date.hour;
            time[3] = (int) hours;
            hours -= time[3];
            hours *= 60;
            time[4] = (int) hours;
            hours -= time[4];
            hours *= 60;
            time[5] = (int) hours;
        } else
            time = parseDate(suntime.getText().toString());
        hours = time[3] + time[4] / 60.0 + time[5] / 3600.0;
        JulianDate date = new JulianDate(time[2], time[1], time[0], hours);
        double startJD = date.julianDay + gmtOffset / 24.0;
        // Back just subtracts 30, e.g. 60 to 30, with no preliminary search; the true flag goes to
        // the single findTime instead.
        if (forward) {
            planetLongitudes[0] = settings.normalizeDegrees(planetLongitudes[0] + 30, 360);
        } else {
            planetLongitudes[0] = settings.normalizeDegrees(planetLongitudes[0] - 30, 360);
        }
        String zodiac[] = getResources().getStringArray(2130903164);
        suntext.setText(zodiac[(int) (planetLongitudes[0] / 30)]);
        solNext = riseSetCalculator.findTime(planetLongitudes[0], startJD,
                0, !forward);
        suntime.setText(settings.formatTime(solNext - gmtOffset / 24.0));

        // Next edge 30 degrees above, searched from solNext so it comes after it.
        double sign = settings.normalizeDegrees(planetLongitudes[0] + 30, 360);
        sign = riseSetCalculator.findTime(sign, solNext, 0, false);
        sunNext.setText(settings.formatTime(sign - gmtOffset / 24.0));

    }

    /**
     * Slot 5 with body 3, matching listplanet[5], and a findStep step of 0.16, otherwise the same
     * sequence as showMars.
     */
    public final void showJupiter(boolean forward) {
        int[] time;
        double hours, jupiterstartTime;

        TextView jupitertext = (TextView) findViewById(2131297836);
        TextView jupiterstarttime = (TextView) findViewById(2131297840);
        TextView directStationTimejupiter = (TextView) findViewById(2131297838);
        TextView jupitertime = (TextView) findViewById(2131297837);
        TextView jupitertransittime = (TextView) findViewById(2131297839);
        TextView apogeesJup = (TextView) findViewById(2131297842);
        TextView apogeestimeJup = (TextView) findViewById(2131297841);
        TextView latJup = (TextView) findViewById(2131297843);
        TextView lattimeJup = (TextView) findViewById(2131297845);
        TextView latpi2Jup = (TextView) findViewById(2131297844);
        TextView latTpi2Jup = (TextView) findViewById(2131297846);

        time = new int[6];
        if (jupiterstarttime.getText().toString().isEmpty()) {
            JulianDate date = new JulianDate();
            time[0] = date.day;
            time[1] = date.month;
            time[2] = date.year;
            hours = date.hour;
            time[3] = (int) hours;
            hours -= time[3];
            hours *= 60;
            time[4] = (int) hours;
            hours -= time[4];
            hours *= 60;
            time[5] = (int) hours;
        } else
            time = parseDate(jupiterstarttime.getText().toString());

        hours = time[3] + time[4] / 60.0 + time[5] / 3600.0;
        JulianDate date = new JulianDate(time[2], time[1], time[0], hours);
        double startJD = date.julianDay + gmtOffset / 24.0;
        if (forward) {
            planetLongitudes[5] = settings.normalizeDegrees(planetLongitudes[5] + 30, 360);
        } else {
            // Back: from 90 the true-flag search targets 30 and the slot ends at 60.
            planetLongitudes[5] = settings.normalizeDegrees(planetLongitudes[5] - 60,360);
            startJD = riseSetCalculator.findTime(planetLongitudes[5], startJD, 3, true);
            planetLongitudes[5] = settings.normalizeDegrees(planetLongitudes[5] + 30, 360);
        }
        String zodiac[] = getResources().getStringArray(2130903164);
        jupitertext.setText(zodiac[(int) (planetLongitudes[5] / 30)]);
        jupiterstartTime = riseSetCalculator.findTime(planetLongitudes[5], startJD, 3, false);
        jupiterstarttime.setText(settings.formatTime(jupiterstartTime- gmtOffset / 24.0));
        double sign = settings.normalizeDegrees(planetLongitudes[5] + 30, 360);
        sign = riseSetCalculator.findTime(sign, jupiterstartTime, 3, false);
        jupitertime.setText(settings.formatTime(sign - gmtOffset / 24.0));
        double normaldegree = (planetLongitudes[5] - 30) + 29.999999;
        normaldegree = settings.normalizeDegrees(normaldegree,360);
        // Search for just below the edge; a time before the next-edge time adds the two extra
        // times.
        normaldegree = riseSetCalculator.findTime(normaldegree, jupiterstartTime, 3, false);
        if (normaldegree < sign) {
            jupitertransittime.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findTime(planetLongitudes[5], normaldegree, 3, false);
            directStationTimejupiter.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));
        } else {
            jupitertransittime.setText("----");
            directStationTimejupiter.setText("----");
        }
        // First findEvent from the edge time; a result before the next-edge time enables the
        // second findEvent 5 days later and the findStep chain.
        normaldegree = riseSetCalculator.findEvent(3, -0.000000, jupiterstartTime);
        if (normaldegree < sign) {
            apogeesJup.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findEvent(3, 0.000000, normaldegree + 5.0);
            apogeestimeJup.setText(settings.formatTime(normaldegree - gmtOffset / 24.0));

            // Chain of four findStep calls with ±0.16, starting from jupiterstartTime.
            normaldegree = riseSetCalculator.findStep(3, 0.160000, jupiterstartTime);
            lattimeJup.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findStep(3, -0.160000, normaldegree);
            latJup.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findStep(3, -0.160000, normaldegree);
            latTpi2Jup.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));
            normaldegree = riseSetCalculator.findStep(3, 0.160000, normaldegree);
            latpi2Jup.setText(settings.formatTime(normaldegree- gmtOffset / 24.0));

        } else {
            apogeesJup.setText("----");
            apogeestimeJup.setText("----");

            lattimeJup.setText("----");
            latJup.setText("----");
            latTpi2Jup.setText("----");
            latpi2Jup.setText("----");


        }

    }

    /**
     * Each step id pair leads to one show method, false for one id and true for the other; the
     * place id starts the search for a result. Ids with no case fall through and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131297292:
                showSun(true);
                break;
            case 2131297412:
                showSun(false);
                break;
            case 2131297289:
                showMoon(true);
                break;
            case 2131297409:
                showMoon(false);
                break;
            case 2131297287:
                showMercury(true);
                break;
            case 2131297407:
                showMercury(false);
                break;
            case 2131297288:
                showVenus(true);
                break;
            case 2131297408:
                showVenus(false);
                break;
            case 2131297286:
                showMars(true);
                break;
            case 2131297406:
                showMars(false);
                break;
            case 2131297293:
                showJupiter(true);
                break;
            case 2131297413:
                showJupiter(false);
                break;
            case 2131297291:
                showSaturn(true);
                break;
            case 2131297411:
                showSaturn(false);
                break;
            case 2131297290:
                showNorthNode(true);
                break;
            case 2131297410:
                showNorthNode(false);
                break;
            case 2131297781:
                // The picked place comes back through onActivityResult with request code ZERO.
                startActivityForResult(new Intent(this, searchPlace.class), ZERO);
                break;
        }
    }

    /**
     * Eight edge longitudes in degrees, indexed as listplanet in onCreate: 0 showSun, 1 showMoon,
     * 2 showMercury, 3 showVenus, 4 showMars, 5 showJupiter, 6 showSaturn, 7 showNorthNode. Each
     * method rewrites only its own slot, together with its segment name.
     */
    public double[] planetLongitudes;


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates this menu resource into the menu before the superclass result is returned.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(2131623936, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so no item is passed on; one id acts as the back key.
        if (item.getItemId() == 2131296365) {
          this.onBackPressed();
        } else if(item.getItemId() == 2131297532){
            LinearLayout layout = (LinearLayout)findViewById(2131297366);
            // measure(0, 0) passes MeasureSpec UNSPECIFIED for both axes, so the measured size is
            // the layout's full content size rather than the screen's.
            layout.measure(0, 0);
            Drawable drawable = getWindow().getDecorView().getBackground();
            // Receives the measured root layout, the window background and this activity.
            settings.exportView(layout,drawable,this);
        }
      return true;
    }


}
