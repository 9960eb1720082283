/*
 * Packs unrelated object layouts into one class: each constructor records its layout in tag and
 * fills the six Object fields with its own types, so an instance method works only on instances of
 * the layout it casts to. The tag 6 helper reads settings, formats values and stores charts. A tag
 * 2 birth chart keeps a helper in state, BirthDetails in input and a ChartResult in result, which
 * computePlanets and then computeEventTime fill. The tag 3 panchanga screen keeps a helper in
 * input; createDetailView fills its views from a PanchangaCalendar, then addCharts draws a tag 2
 * chart of the same moment.
 */
package app.astro;

import app.astro.DivisionalChart;
import androidx.work.Logger;
import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTracker24;
import androidx.work.impl.constraints.trackers.NetworkStateTrackerPre24;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import app.astro.time.AyanamsaTable;
import app.astro.time.EphemerisRequest;
import app.astro.time.JulianDate;

import app.chart.BirthDetails;
import app.chart.BoardLayout;
import app.chart.ChartColors;
import app.chart.ChartResult;
import app.chart.ChartSettings;
import app.chart.ChartView2;
import app.chart.PanchangaCalendar;
import app.chart.TextFormatter;

import app.util.StringUtils;
import app.util.TextJoiner;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextPaint;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.FileProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChartCalculator {

    /** The SharedPreferences file of the settings; the settings screen writes "Preferences" + name. */
    public static final String PREFERENCES = "astrology.tellato.JaigurusJyothitam";

    /**
     * Which constructor built the instance: 0 trackers, 1 font request record, 2 birth chart, 3
     * panchanga screen, 4 empty, 5 version record, 6 settings helper. toString switches on it,
     * while every other method simply casts the fields to the types of the layout it expects, so
     * calling a method on an instance of another layout fails with a ClassCastException.
     */
    public final int tag;
    /**
     * Per layout: a BoardLayout for tags 2 and 3, the SharedPreferences for tag 6, the module text
     * for tag 5, the provider package for tag 1 and the battery charging tracker for tag 0.
     */
    public Object config;
    /**
     * The Android Context for tags 0, 2, 3 and 6; the provider authority for tag 1; the fixed
     * package name of the HTTP client for tag 5.
     */
    public Object context;
    /**
     * BirthDetails for tag 2, the settings helper for tag 3, the release text for tag 5, the query
     * for tag 1 and the network tracker for tag 0.
     */
    public Object input;
    /**
     * A ChartResult for tag 2, a ChartSettings (place, zone and flags) for tag 3, the timestamp
     * text for tag 5, the certificate lists for tag 1 and the storage tracker for tag 0.
     */
    public Object result;
    /**
     * The settings helper for tag 2, the JulianDate of the moment for tag 3, a Boolean set by
     * setUseCache for tag 6 (null until the first call), the class loader text for tag 5 and the
     * joined identifier for tag 1.
     */
    public Object state;

    /**
     * Leaves all six fields null, so toString falls through to Object.toString for this layout.
     */
    public ChartCalculator() {
        this.tag = 4;
    }

    /**
     * Builds an HTTP user agent from the version.properties file of the HTTP client package, found
     * through the class loader of cls. Only the release value enters the text: with release R on
     * Java version J the result is "Apache-HttpClient/R (Java/J)", and with no readable file or no
     * release the R part reads UNAVAILABLE.
     */
    public static String getUserAgent(Class<?> cls) {
        ClassLoader classLoader = cls.getClassLoader();
        if (classLoader == null) {
            // Classes of the bootstrap loader report a null loader, so the thread's context loader
            // is tried instead.
            classLoader = Thread.currentThread().getContextClassLoader();
        }
        ChartCalculator versionInfo = null;
        Properties properties = null;
        try {
            // Dots of the package name become slashes, so the resource looked up is
            // org/apache/http/client/version.properties on the class path.
            InputStream is = classLoader.getResourceAsStream("org.apache.http.client".replace('.', '/') + "/version.properties");
            if (is != null) {
                try {
                    properties = new Properties();
                    properties.load(is);
                } catch (Throwable t) {
                    is.close();
                    throw t;
                }
                // A failure while closing is ignored because the values are already in memory.
                try {
                    is.close();
                } catch (IOException ignored) {
                    // the properties are already loaded
                }
            }
        } catch (IOException unused) {
            properties = null;
        }
        if (properties != null) {
            String str = (String) properties.get("info.module");
            // An empty value counts as missing; for release and timestamp the literal unexpanded
            // build placeholders count as missing too, so a file that was never filled in by the
            // build reports UNAVAILABLE.
            if (str != null && str.length() < 1) {
                str = null;
            }
            String str2 = (String) properties.get("info.release");
            if (str2 != null && (str2.length() < 1 || str2.equals("${pom.version}"))) {
                str2 = null;
            }
            String str3 = (String) properties.get("info.timestamp");
            if (str3 != null && (str3.length() < 1 || str3.equals("${mvn.timestamp}"))) {
                str3 = null;
            }
            // Missing values turn into UNAVAILABLE inside the tag 5 constructor; the class
            // loader's text is kept in state for toString.
            versionInfo = new ChartCalculator(str, str2, str3, classLoader != null ? classLoader.toString() : null);
        }
        // versionInfo stays null when no properties were read, which also yields UNAVAILABLE in
        // place of the release.
        return "Apache-HttpClient/" + (versionInfo != null ? (String) versionInfo.input : "UNAVAILABLE") + " (Java/" + System.getProperty("java.version") + ")";
    }

    /**
     * Version record: each null argument is replaced by UNAVAILABLE. toString prints the module
     * regardless, and leaves out release, timestamp and loader text when they hold that marker.
     */
    public ChartCalculator(String str, String str2, String str3, String str4) {
        this.tag = 5;
        this.context = "org.apache.http.client";
        this.config = str == null ? "UNAVAILABLE" : str;
        this.input = str2 == null ? "UNAVAILABLE" : str2;
        this.result = str3 == null ? "UNAVAILABLE" : str3;
        this.state = str4 == null ? "UNAVAILABLE" : str4;
    }

    /**
     * Font request record: authority, package and the certificate lists must be non-null, or
     * requireNonNull throws; the query may be null. The identifier in state joins the three with
     * dashes, so "a", "b" and "q" give "a-b-q", and a null query gives "a-b-null".
     */
    public ChartCalculator(String str, String str2, String str3, List list) {
        this.tag = 1;
        this.context = Objects.requireNonNull(str);
        this.config = Objects.requireNonNull(str2);
        this.input = str3;
        this.result = Objects.requireNonNull(list);
        this.state = str + "-" + str2 + "-" + str3;
    }

    /**
     * Tag 0 layout: config, state and result get the battery charging, battery not low and storage
     * not low trackers,
     * and input gets the network tracker. Every tracker is built from the application context,
     * while context keeps the context passed in.
     */
    public ChartCalculator(Context context, TaskExecutor taskRunner) {
        this.tag = 0;
        Context applicationContext = context.getApplicationContext();
        BatteryChargingTracker tracker = new BatteryChargingTracker(applicationContext, taskRunner);
        Context applicationContext1 = context.getApplicationContext();
        BatteryNotLowTracker tracker1 = new BatteryNotLowTracker(applicationContext1, taskRunner);
        Context applicationContext2 = context.getApplicationContext();
        String networkTag = Logger.tagWithPrefix("NetworkStateTracker");
        // Devices at API level 24 or later get NetworkStateTracker24, older ones
        // NetworkStateTrackerPre24; both are stored in input under the common ConstraintTracker
        // type.
        ConstraintTracker networkTracker = Build.VERSION.SDK_INT >= 24
                ? new NetworkStateTracker24(applicationContext2, taskRunner)
                : new NetworkStateTrackerPre24(applicationContext2, taskRunner);
        Context applicationContext3 = context.getApplicationContext();
        StorageNotLowTracker tracker2 = new StorageNotLowTracker(applicationContext3, taskRunner);
        this.context = context;
        this.config = tracker;
        this.state = tracker1;
        this.input = networkTracker;
        this.result = tracker2;
    }

    @Override
    public String toString() {
        switch (this.tag) {
            case 1:
                StringBuilder sb = new StringBuilder();
                sb.append("FontRequest {mProviderAuthority: " + ((String) this.context) + ", mProviderPackage: " + ((String) this.config) + ", mQuery: " + ((String) this.input) + ", mCertificates:");
                for (int i10 = 0; i10 < ((List) this.result).size(); i10++) {
                    sb.append(" [");
                    List list = (List) ((List) this.result).get(i10);
                    for (int i11 = 0; i11 < list.size(); i11++) {
                        sb.append(" \"");
                        // Flag 0 is Base64.DEFAULT, which ends each encoding with a line break and
                        // wraps long ones, so certificates span several lines of the text.
                        sb.append(Base64.encodeToString((byte[]) list.get(i11), 0));
                        sb.append("\"");
                    }
                    sb.append(" ]");
                }
                sb.append("}");
                sb.append("mCertificatesArray: 0");
                return sb.toString();
            case 5:
                // The capacity is the five string lengths plus 20 for "VersionInfo(" and the
                // separators, so the builder normally needs no growth; lengths 22, 5, 3, 11 and 40
                // give 101.
                StringBuilder sb2 = new StringBuilder(((String) this.state).length() + ((String) this.context).length() + 20 + ((String) this.config).length() + ((String) this.input).length() + ((String) this.result).length());
                sb2.append("VersionInfo(");
                sb2.append((String) this.context);
                sb2.append(':');
                sb2.append((String) this.config);
                // UNAVAILABLE marks a value the constructor received as null; such parts are left
                // out with their separator, while the module after the package is printed either
                // way.
                if (!"UNAVAILABLE".equals(this.input)) {
                    sb2.append(':');
                    sb2.append((String) this.input);
                }
                if (!"UNAVAILABLE".equals(this.result)) {
                    sb2.append(':');
                    sb2.append((String) this.result);
                }
                sb2.append(')');
                if (!"UNAVAILABLE".equals(this.state)) {
                    sb2.append('@');
                    sb2.append((String) this.state);
                }
                return sb2.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Looks up the two table layouts of the detail view by resource id and makes both visible;
     * createDetailView calls it only when the ChartSettings flag isDst is set.
     */
    public void showTables(View view) {
        TableLayout tableLayout = (TableLayout) view.findViewById(2131297255);
        TableLayout tableLayout2 = (TableLayout) view.findViewById(2131297317);
        tableLayout.setVisibility(View.VISIBLE);
        tableLayout2.setVisibility(View.VISIBLE);
        TextView textView = (TextView) view.findViewById(2131296718);
        // always ends with a NullPointerException
        throw null;
    }

    /**
     * Panchanga screen layout: the context, the moment in state, a new settings helper in input, a
     * BoardLayout in config and a ChartSettings in result holding place and zone. isDst starts
     * false, so createDetailView takes its normal path unless a caller sets it.
     */
    public ChartCalculator(Context context, JulianDate julianDate, double longitude, double latitude, double timezone, double dst) {
        this.tag = 3;
        this.context = context;
        this.state = julianDate;
        // Every helper built this way opens the places database in its constructor and reads the
        // same preferences file, so several helpers see the same settings.
        app.astro.ChartCalculator chartCalculator = new app.astro.ChartCalculator(context);
        this.input = chartCalculator;
        this.config = new BoardLayout(context);
        ChartSettings chartSettings = new ChartSettings();
        this.result = chartSettings;
        chartSettings.longitude = longitude;
        chartSettings.latitude = latitude;
        chartSettings.timezone = timezone;
        chartSettings.dst = dst;
        chartSettings.isDst = false;
        chartCalculator.getChartSize();
    }

    /**
     * Gives the house (0-11) of a longitude, measuring everything from the last bound of
     * getHouseBounds: it returns the first index whose bound lies farther from bound 11 than the
     * longitude does. Example: bound 11 at 350 and bound 0 at 20 put 5 at distance 15, below 30,
     * so the result is 0. A longitude past every bound, or bounds all equal, gives 11.
     */
    public int findSignIndex(double d10) {
        double[] houseBounds = getHouseBounds();
        double sub = d10 - houseBounds[11];
        double normalizeDegrees = app.astro.ChartCalculator.normalizeDegrees(sub, 360);
        for (int i10 = 0; i10 < 12; i10++) {
            if (app.astro.ChartCalculator.normalizeDegrees(houseBounds[i10] - houseBounds[11], 360) > normalizeDegrees) {
                return i10;
            }
        }
        return 11;
    }

    /**
     * Computes one ephemeris body for a local date through the chart's ephemeris
     * (result.birthTime) and returns the six values it fills; computePlanets stores [0] as
     * longitude, [1] as latitude and [3] as speed. Works on the tag 2 layout, where state is the
     * helper and input the BirthDetails.
     */
    public double[] computePosition(int i10, JulianDate julianDate) {
        double[] dArr = new double[6];
        StringBuffer stringBuffer = new StringBuffer();
        app.astro.ChartCalculator chartCalculator = (app.astro.ChartCalculator) this.state;
        int intSetting = chartCalculator.getIntSetting("EPHEMERIS");
        // 0x100 is set on every call and SIDEREAL adds 0x10000. Because the helper's isEnabled
        // reads SIDEREAL as false after setUseCache(false), the ayanamsa modes the chart subtracts
        // itself get positions without 0x10000.
        int i11 = intSetting | 0x100;
        if (chartCalculator.isEnabled("SIDEREAL")) {
            i11 = 0x10100 | intSetting;
        }
        double d10 = julianDate.julianDay;
        // The zone offset in hours becomes a fraction of a day added to the Julian day, as in
        // getHouseBounds and computeLongitude; an offset of -5.5 shifts by -0.2292 day.
        double d11 = ((BirthDetails) this.input).tzOffset / 24.0d + d10;
        AyanamsaTable ayanamsaTable = ((ChartResult) this.result).birthTime;
        JulianDate.checkFlags(i11);
        // The value of getDeltaT for that day is added before the call, so the ephemeris is asked
        // for the corrected day; the position goes into dArr.
        ayanamsaTable.computeBody(JulianDate.getDeltaT(d11) + d11, i10, i11, dArr, stringBuffer);
        return dArr;
    }

    /**
     * Tag 2 layout for a birth chart. The arguments are day, month, year, hour, minute and second,
     * then longitude, latitude, time zone offset and DST. config gets a BoardLayout, input
     * the BirthDetails, result the ChartResult and state a settings object made from the context.
     */
    public ChartCalculator(Context context, int day, int month, int year, int hour, int minute, int second, double longitude, double latitude, double timezone, double dst) {
        this.tag = 2;
        this.config = new BoardLayout(context);
        BirthDetails birthDetails = new BirthDetails();
        birthDetails.isDst = false;
        this.input = birthDetails;
        ChartResult chartResult = new ChartResult();
        // computePlanets later overwrites every dignity flag and retrograde flags 1 to 6, so these
        // start values only show where it is not run, and for retrograde flag 0, which it never
        // sets.
        chartResult.retrogradeFlags = new boolean[]{false, false, false, false, false, false, false};
        chartResult.dignityFlags = new boolean[]{false, false, false, false, false, false, false, true, true};
        this.result = chartResult;
        app.astro.ChartCalculator chartCalculator = new app.astro.ChartCalculator(context);
        this.state = chartCalculator;
        this.context = context;
        birthDetails.day = day;
        birthDetails.month = month;
        birthDetails.year = year;
        // Ten longitudes against nine latitudes and speeds: slot 9 takes the ascendant from
        // computePlanets, slot 8 the point opposite slot 7, so the arrays must keep these sizes.
        chartResult.planetLongitudes = new double[10];
        chartResult.planetLatitudes = new double[9];
        chartResult.planetSpeeds = new double[9];
        // JulianDate takes year, month, day and a decimal hour. Example: 14:30:36 gives 14 + 30/60
        // + 36/3600 = 14.51. The divisions are in double, so minutes and seconds are not lost to
        // integer arithmetic.
        JulianDate julianDate = new JulianDate(year, month, day, second / 3600.0d + (minute / 60.0d + hour));
        chartResult.birthDate = julianDate;
        // The ephemeris starts in the ayanamsa mode of the settings; the branches below may
        // configure it again with a fixed offset.
        chartResult.birthTime = chartCalculator.createEphemeris(julianDate);
        birthDetails.longitude = longitude;
        birthDetails.latitude = latitude;
        birthDetails.tzOffset = timezone;
        birthDetails.dst = dst;
        // The "paddati" setting goes into BirthDetails.houseSystem.
        // getHouseBounds and computeLongitude pass it to computePositions as the house system
        // code, and it is compared against 69, 79, 80 and 87.
        int intSetting = chartCalculator.getIntSetting("paddati");
        birthDetails.houseSystem = intSetting;
        // Modes 300 to 303 and 255 switch the helper's SIDEREAL reading off through
        // setUseCache(false) and configure the ephemeris with mode 255 and an offset bound to the
        // birth day; any other mode keeps SIDEREAL in force and lets the ephemeris apply the mode
        // itself.
        int intSetting2 = chartCalculator.getIntSetting("ayanamsa");
        float floatSetting = chartCalculator.getFloatSetting("customAyanaValue");
        // Set before the branches so the stored SIDEREAL switch holds unless a mode below turns it
        // off; the helper is this chart's own, built a few lines above.
        chartCalculator.setUseCache(true);
        // Each of the modes 300 to 303 computes its offset for the birth date with the matching
        // helper method and binds it to the birth day's Julian day.
        if (intSetting2 == 300) {
            chartCalculator.setUseCache(false);
            JulianDate julianDate2 = chartResult.birthDate;
            double ayanamsaStandard = app.astro.ChartCalculator.ayanamsaStandard(julianDate2.year, julianDate2.month, julianDate2.day, julianDate2.hour);
            AyanamsaTable ayanamsaTable = chartResult.birthTime;
            JulianDate julianDate3 = chartResult.birthDate;
            ayanamsaTable.configure(255, julianDate3.julianDay, ayanamsaStandard);
        } else if (intSetting2 == 301) {
            chartCalculator.setUseCache(false);
            JulianDate julianDate4 = chartResult.birthDate;
            double ayanamsaFromTable = chartCalculator.ayanamsaFromTable(julianDate4.year, julianDate4.month, julianDate4.day, julianDate4.hour);
            AyanamsaTable ayanamsaTable2 = chartResult.birthTime;
            JulianDate julianDate5 = chartResult.birthDate;
            ayanamsaTable2.configure(255, julianDate5.julianDay, ayanamsaFromTable);
        } else if (intSetting2 == 302) {
            chartCalculator.setUseCache(false);
            JulianDate julianDate6 = chartResult.birthDate;
            double ayanamsaFromBase = chartCalculator.ayanamsaFromBase(julianDate6.year, julianDate6.month, julianDate6.day, julianDate6.hour);
            AyanamsaTable ayanamsaTable3 = chartResult.birthTime;
            JulianDate julianDate7 = chartResult.birthDate;
            ayanamsaTable3.configure(255, julianDate7.julianDay, ayanamsaFromBase);
        } else if (intSetting2 == 303) {
            chartCalculator.setUseCache(false);
            JulianDate julianDate8 = chartResult.birthDate;
            double ayanamsaFromOffset = chartCalculator.ayanamsaFromOffset(julianDate8.year, julianDate8.month, julianDate8.day, julianDate8.hour);
            AyanamsaTable ayanamsaTable4 = chartResult.birthTime;
            JulianDate julianDate9 = chartResult.birthDate;
            ayanamsaTable4.configure(255, julianDate9.julianDay, ayanamsaFromOffset);
        } else if (intSetting2 == 255) {
            chartCalculator.setUseCache(false);
            AyanamsaTable ayanamsaTable5 = chartResult.birthTime;
            double d14 = chartResult.birthDate.julianDay;
            ayanamsaTable5.configure(255, d14, 0.0d);
        } else if (floatSetting == 0.0f) {
            chartResult.birthTime.configure(intSetting2, 0.0d, 0.0d);
        } else {
            // Otherwise the mode's own offset at the birth day plus the custom value becomes a
            // fixed offset under mode 511; an offset of 23.85 with a custom value of 0.15 gives
            // 24.0.
            chartResult.birthTime.configure(intSetting2, 0.0d, 0.0d);
            double ayanamsaOffset = chartResult.birthTime.getAyanamsaOffset(chartResult.birthDate.julianDay);
            AyanamsaTable ayanamsaTable6 = chartResult.birthTime;
            double d15 = (double) floatSetting;
            JulianDate julianDate10 = chartResult.birthDate;
            ayanamsaTable6.configure(511, julianDate10.julianDay, ayanamsaOffset + d15);
        }
    }

    /**
     * Twelve house cusps of the birth moment with the chart's own ayanamsa subtracted for modes
     * 300 to 304; other modes subtract 0 and rely on the ephemeris. House system 80 is passed on
     * every call whatever paddati says, and paddati 87 only moves each cusp by 15 degrees
     * afterwards.
     */
    public double[] getHouseCusps() {
        double d10;
        app.astro.ChartCalculator chartCalculator = (app.astro.ChartCalculator) this.state;
        int intSetting = chartCalculator.getIntSetting("ayanamsa");
        ChartResult chartResult = (ChartResult) this.result;
        // The same mode dispatch as getHouseBounds, computeLongitude and computePlanets; each of
        // these modes also calls setUseCache(false) so later SIDEREAL reads give false.
        if (intSetting == 300 || chartCalculator.getIntSetting("ayanamsa") == 304) {
            JulianDate julianDate = chartResult.birthDate;
            double ayanamsaStandard = app.astro.ChartCalculator.ayanamsaStandard(julianDate.year, julianDate.month, julianDate.day, julianDate.hour);
            chartCalculator.setUseCache(false);
            d10 = ayanamsaStandard;
        } else if (chartCalculator.getIntSetting("ayanamsa") == 301) {
            chartCalculator.setUseCache(false);
            JulianDate julianDate2 = chartResult.birthDate;
            d10 = chartCalculator.ayanamsaFromTable(julianDate2.year, julianDate2.month, julianDate2.day, julianDate2.hour);
        } else if (chartCalculator.getIntSetting("ayanamsa") == 302) {
            chartCalculator.setUseCache(false);
            JulianDate julianDate3 = chartResult.birthDate;
            d10 = chartCalculator.ayanamsaFromBase(julianDate3.year, julianDate3.month, julianDate3.day, julianDate3.hour);
        } else if (chartCalculator.getIntSetting("ayanamsa") == 303) {
            chartCalculator.setUseCache(false);
            JulianDate julianDate4 = chartResult.birthDate;
            d10 = chartCalculator.ayanamsaFromOffset(julianDate4.year, julianDate4.month, julianDate4.day, julianDate4.hour);
        } else {
            d10 = 0.0d;
        }
        int intSetting2 = chartCalculator.getIntSetting("EPHEMERIS");
        // 0x20000 is set on every call here, with 0x10000 added while SIDEREAL reads true;
        // getHouseBounds and computeLongitude start from the EPHEMERIS setting without 0x20000.
        int flags = chartCalculator.isEnabled("SIDEREAL") ? intSetting2 | 0x30000 : 0x20000 | intSetting2;
        double[] dArr = new double[13];
        double[] dArr2 = new double[10];
        double d11 = chartResult.birthDate.julianDay;
        BirthDetails birthDetails = (BirthDetails) this.input;
        double d12 = birthDetails.tzOffset / 24.0d + d11;
        chartResult.birthTime.computePositions(d12, flags, birthDetails.latitude, birthDetails.longitude, 80, dArr, dArr2);
        for (int i10 = 1; i10 <= 12; i10++) {
            // A cusp of 10 with an ayanamsa of 24 becomes 346 rather than -14.
            double d13 = dArr[i10] = app.astro.ChartCalculator.normalizeDegrees(dArr[i10] - d10, 360);
            if (birthDetails.houseSystem == 87) {
                dArr[i10] = app.astro.ChartCalculator.normalizeDegrees(d13 + 15.0d, 360);
            }
        }
        // The ephemeris fills slots 1 to 12 and slot 0 is not read, so the copy returns cusps 1 to
        // 12 as indices 0 to 11.
        return Arrays.copyOfRange(dArr, 1, 13);
    }

    /**
     * Bounds of the twelve houses at the birth moment in the paddati house system, after the
     * chart's own ayanamsa is subtracted from the cusps. The layout of the result depends on the
     * system, as the branches show; findSignIndex measures longitudes against it.
     */
    public double[] getHouseBounds() {
        double d10;
        double[] dArr = new double[12];
        app.astro.ChartCalculator chartCalculator = (app.astro.ChartCalculator) this.state;
        int intSetting = chartCalculator.getIntSetting("ayanamsa");
        ChartResult chartResult = (ChartResult) this.result;
        if (intSetting == 300 || chartCalculator.getIntSetting("ayanamsa") == 304) {
            JulianDate julianDate = chartResult.birthDate;
            double ayanamsaStandard = app.astro.ChartCalculator.ayanamsaStandard(julianDate.year, julianDate.month, julianDate.day, julianDate.hour);
            chartCalculator.setUseCache(false);
            d10 = ayanamsaStandard;
        } else if (chartCalculator.getIntSetting("ayanamsa") == 301) {
            chartCalculator.setUseCache(false);
            JulianDate julianDate2 = chartResult.birthDate;
            d10 = chartCalculator.ayanamsaFromTable(julianDate2.year, julianDate2.month, julianDate2.day, julianDate2.hour);
        } else if (chartCalculator.getIntSetting("ayanamsa") == 302) {
            chartCalculator.setUseCache(false);
            JulianDate julianDate3 = chartResult.birthDate;
            d10 = chartCalculator.ayanamsaFromBase(julianDate3.year, julianDate3.month, julianDate3.day, julianDate3.hour);
        } else if (chartCalculator.getIntSetting("ayanamsa") == 303) {
            chartCalculator.setUseCache(false);
            JulianDate julianDate4 = chartResult.birthDate;
            d10 = chartCalculator.ayanamsaFromOffset(julianDate4.year, julianDate4.month, julianDate4.day, julianDate4.hour);
        } else {
            d10 = 0.0d;
        }
        int intSetting2 = chartCalculator.getIntSetting("EPHEMERIS");
        if (chartCalculator.isEnabled("SIDEREAL")) {
            intSetting2 |= 0x10000;
        }
        double[] dArr2 = new double[13];
        double[] dArr3 = new double[10];
        double d11 = chartResult.birthDate.julianDay;
        BirthDetails birthDetails = (BirthDetails) this.input;
        double d12 = birthDetails.tzOffset / 24.0d + d11;
        // The ephemeris gets the paddati value as its house system code and fills cusps into slots
        // 1 to 12 of dArr2.
        chartResult.birthTime.computePositions(d12, intSetting2, birthDetails.latitude, birthDetails.longitude, birthDetails.houseSystem, dArr2, dArr3);
        for (int i10 = 1; i10 <= 12; i10++) {
            dArr2[i10] = app.astro.ChartCalculator.normalizeDegrees(dArr2[i10] - d10, 360);
        }
        int i11 = birthDetails.houseSystem;
        // System 69: each bound is the next cusp plus 15 degrees, or plus 30 when the BirthDetails
        // flag isDst is set, which the tag 2 constructor leaves false; a cusp of 350 gives a bound
        // of 5.
        if (i11 == 69) {
            if (birthDetails.isDst) {
                int i12 = 0;
                while (i12 < 12) {
                    int i13 = i12 + 1;
                    dArr[i12] = app.astro.ChartCalculator.wrapDegrees(dArr2[i13] + 30.0d, 360.0d);
                    i12 = i13;
                }
            } else {
                int i14 = 0;
                while (i14 < 12) {
                    int i15 = i14 + 1;
                    dArr[i14] = app.astro.ChartCalculator.wrapDegrees(dArr2[i15] + 15.0d, 360.0d);
                    i14 = i15;
                }
            }
        } else if (i11 == 80) {
            System.arraycopy(dArr2, 2, dArr, 0, 11);
            dArr[11] = dArr2[1];
        } else if (i11 != 87) {
            if (i11 == 79) {
                // System 79: the arc from cusp 10 to cusp 1 is cut in sixths, bounds 9 to 11 are
                // cusps 10 to 12 moved one sixth and bounds 3 to 5 their opposites; the arc from
                // cusp 1 to cusp 4 gives bounds 0 to 2 and 6 to 8 the same way. Cusp 10 at 270 and
                // cusp 1 at 0 give a sixth of 15, bound 9 at 285 and bound 3 at 105.
                double normalizeDegrees = app.astro.ChartCalculator.normalizeDegrees(dArr2[1] - dArr2[10], 360) / 6.0d;
                dArr[9] = app.astro.ChartCalculator.normalizeDegrees(dArr2[10] + normalizeDegrees, 360);
                dArr[10] = app.astro.ChartCalculator.normalizeDegrees(normalizeDegrees + dArr2[11], 360);
                dArr[11] = app.astro.ChartCalculator.normalizeDegrees(normalizeDegrees + dArr2[12], 360);
                dArr[3] = app.astro.ChartCalculator.normalizeDegrees(dArr[9] + 180.0d, 360);
                dArr[4] = app.astro.ChartCalculator.normalizeDegrees(dArr[10] + 180.0d, 360);
                dArr[5] = app.astro.ChartCalculator.normalizeDegrees(dArr[11] + 180.0d, 360);
                double normalizeDegrees2 = app.astro.ChartCalculator.normalizeDegrees(dArr2[4] - dArr2[1], 360) / 6.0d;
                dArr[0] = app.astro.ChartCalculator.normalizeDegrees(dArr2[1] + normalizeDegrees2, 360);
                dArr[1] = app.astro.ChartCalculator.normalizeDegrees(dArr2[2] + normalizeDegrees2, 360);
                dArr[2] = app.astro.ChartCalculator.normalizeDegrees(dArr2[3] + normalizeDegrees2, 360);
                dArr[6] = app.astro.ChartCalculator.normalizeDegrees(dArr[0] + 180.0d, 360);
                dArr[7] = app.astro.ChartCalculator.normalizeDegrees(dArr[1] + 180.0d, 360);
                dArr[8] = app.astro.ChartCalculator.normalizeDegrees(dArr[2] + 180.0d, 360);
            }
        } else {
            // System 87: each bound is the next cusp plus 30 degrees.
            for (int i16 = 0; i16 < 12; i16++) {
                dArr[i16] = app.astro.ChartCalculator.wrapDegrees(dArr2[i16 + 1] + 30.0d, 360.0d);
            }
        }
        return dArr;
    }

    /**
     * Scales f10 by a weight out of 20 chosen by comparing i10 with the layout's initialMode:
     * above it 18, equal 15; below it 10 when i10 is 0, 7 when it equals noneValue and 5
     * otherwise. The equal case is tested first, so i10 of 0 equal to initialMode gets 15.
     * Example: f10 of 60 with the equal case gives 60 * 15 / 20 = 45.
     */
    public double getDignityScore(int i10, float f10) {
        BoardLayout boardLayout = (BoardLayout) this.config;
        int i11 = boardLayout.initialMode;
        int i12;
        if (i10 > i11) {
            i12 = 18;
        } else if (i10 == i11) {
            i12 = 15;
        } else {
            i12 = i10 == 0 ? 10 : i10 == boardLayout.noneValue ? 7 : 5;
        }
        return f10 * i12 / 20.0d;
    }

    /**
     * Returns entry i10 of the second array the ephemeris fills for the given local date in the
     * paddati house system, less the chart's own ayanamsa; computePlanets and computeEventTime
     * read entry 0 as the ascendant. The ayanamsa is taken at the birth date in result on every
     * call, whatever date is passed.
     */
    public double computeLongitude(int i10, JulianDate julianDate) {
        app.astro.ChartCalculator chartCalculator = (app.astro.ChartCalculator) this.state;
        int intSetting = chartCalculator.getIntSetting("ayanamsa");
        ChartResult chartResult = (ChartResult) this.result;
        double d10 = 0.0d;
        if (intSetting == 300) {
            JulianDate julianDate2 = chartResult.birthDate;
            double ayanamsaStandard = app.astro.ChartCalculator.ayanamsaStandard(julianDate2.year, julianDate2.month, julianDate2.day, julianDate2.hour);
            chartCalculator.setUseCache(false);
            d10 = ayanamsaStandard;
        } else if (chartCalculator.getIntSetting("ayanamsa") == 304) {
            JulianDate julianDate3 = chartResult.birthDate;
            double ayanamsaStandard2 = app.astro.ChartCalculator.ayanamsaStandard(julianDate3.year, julianDate3.month, julianDate3.day, julianDate3.hour);
            chartCalculator.setUseCache(false);
            d10 = ayanamsaStandard2;
        } else if (chartCalculator.getIntSetting("ayanamsa") == 301) {
            chartCalculator.setUseCache(false);
            JulianDate julianDate4 = chartResult.birthDate;
            d10 = chartCalculator.ayanamsaFromTable(julianDate4.year, julianDate4.month, julianDate4.day, julianDate4.hour);
        } else if (chartCalculator.getIntSetting("ayanamsa") == 302) {
            chartCalculator.setUseCache(false);
            JulianDate julianDate5 = chartResult.birthDate;
            d10 = chartCalculator.ayanamsaFromBase(julianDate5.year, julianDate5.month, julianDate5.day, julianDate5.hour);
        } else if (chartCalculator.getIntSetting("ayanamsa") == 303) {
            chartCalculator.setUseCache(false);
            JulianDate julianDate6 = chartResult.birthDate;
            d10 = chartCalculator.ayanamsaFromOffset(julianDate6.year, julianDate6.month, julianDate6.day, julianDate6.hour);
        }
        int intSetting2 = chartCalculator.getIntSetting("EPHEMERIS");
        if (chartCalculator.isEnabled("SIDEREAL")) {
            intSetting2 |= 0x10000;
        }
        double[] dArr2 = new double[13];
        double[] dArr3 = new double[10];
        BirthDetails birthDetails = (BirthDetails) this.input;
        // The zone offset is applied to the given date here, not to the birth date.
        double d11 = birthDetails.tzOffset / 24.0d + julianDate.julianDay;
        chartResult.birthTime.computePositions(d11, intSetting2, birthDetails.latitude, birthDetails.longitude, birthDetails.houseSystem, dArr2, dArr3);
        return app.astro.ChartCalculator.normalizeDegrees(dArr3[i10] - d10, 360);
    }

    /**
     * Clears the chart container of view and adds a chart of the screen's moment, a table of the
     * ascendant and planets, then a second chart for division 5. Works on the tag 3 layout: it
     * builds a tag 2 chart from state and the place in result and runs computePlanets and then
     * computeEventTime on it before reading its ChartResult.
     */
    public void addCharts(View view) {
        Context context = (Context) this.context;
        TextFormatter stellarMatchingHelper = new TextFormatter(context);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(2131296624);
        linearLayout.removeAllViews();
        app.astro.ChartCalculator chartCalculator3 = (app.astro.ChartCalculator) this.input;
        int chartStyle = chartCalculator3.getIntSetting("CHART_STYLE");
        BoardLayout boardLayout = (BoardLayout) this.config;
        int extraHeight;
        if (chartStyle != 1 && chartStyle != 2) {
            extraHeight = 0;
        } else {
            // Chart styles 1 and 2 get 1.75 stroke widths of extra height under the square chart;
            // a stroke of 4 gives 7 pixels.
            extraHeight = (int) (boardLayout.strokeWidth * 1.75f);
        }
        JulianDate julianDate = (JulianDate) this.state;
        double hour = julianDate.hour;
        // The decimal hour is split back into whole hour, minute and second for the tag 2
        // constructor, each part truncated; 14.51 gives 14, 30 (from 30.6) and 36.
        int hours = (int) hour;
        double minutes = (hour - hours) * 60.0d;
        int wholeMinutes = (int) minutes;
        ChartSettings chartSettings = (ChartSettings) this.result;
        ChartCalculator chartCalculator4 = new ChartCalculator(context, julianDate.day, julianDate.month, julianDate.year, hours, wholeMinutes, (int) ((minutes - wholeMinutes) * 60.0d), chartSettings.longitude, chartSettings.latitude, chartSettings.timezone, chartSettings.dst);
        chartCalculator4.computePlanets();
        chartCalculator4.computeEventTime();
        DivisionalChart divisionalChart = new DivisionalChart(context);
        if (chartSettings.isDst) {
            throw null;
        }
        ChartResult chartResult = (ChartResult) chartCalculator4.result;
        // buildChartStrings takes division 0 here and 5 for the second chart, with the same flags
        // and longitudes of the computed chart.
        String[] buildChartStrings = stellarMatchingHelper.buildChartStrings(0, chartResult.dignityFlags, chartResult.retrogradeFlags, chartResult.moonLongitude, chartResult.planetLongitudes);
        Bitmap createBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        ChartView2 chartView2 = new ChartView2(context);
        // The ascendant in slot 9 over 30 gives its sign; 125 degrees gives sign 4.
        int ascendantSign = (int) (chartResult.planetLongitudes[9] / 30.0d);
        int[][] signIndexPairs = boardLayout.pairTable;
        // The pair row comes from gmtOffsetIndex, which createDetailView sets to the tithi index
        // before it calls this method.
        chartView2.setFirstPage(buildChartStrings, ascendantSign, signIndexPairs[chartSettings.gmtOffsetIndex], 0, context.getResources().getStringArray(2130903081)[0]);
        chartView2.draw(canvas);
        // The chart is as wide as the screen and as high as that width plus extraHeight.
        linearLayout.addView(chartView2, chartCalculator3.getChartSize(), chartCalculator3.getChartSize() + extraHeight);
        double[] dArr = chartResult.planetLongitudes;
        Context context2 = (Context) this.context;
        ChartColors chartColors = new ChartColors(context2);
        View tableLayout = ((LayoutInflater) context2.getSystemService("layout_inflater")).inflate(2131492900, null);
        // One row per longitude slot plus a header row, one column each, so the label array read
        // below needs at least eleven entries.
        chartColors.labelsPrimary = (String[][]) Array.newInstance(String.class, dArr.length + 1, 1);
        for (int i13 = 0; i13 < chartColors.labelsPrimary.length; i13++) {
            chartColors.labelsPrimary[i13][0] = context2.getResources().getStringArray(2130903149)[i13];
        }
        chartColors.boundaryColors = new int[]{(int) context2.getResources().getDimension(2131165361)};
        app.astro.ChartCalculator chartCalculator7 = (app.astro.ChartCalculator) this.input;
        // The scrolling part has the same eleven rows with eight columns: row 0 holds the headers,
        // row 1 the ascendant from slot 9, and each later row longitude, star, pada, star start
        // and end, and the lords of levels 0 to 2.
        chartColors.labelsSecondary = (String[][]) Array.newInstance(String.class, dArr.length + 1, 8);
        chartColors.labelsSecondary[0][1] = context2.getResources().getString(2131886875);
        chartColors.labelsSecondary[0][2] = context2.getResources().getString(2131886674);
        chartColors.labelsSecondary[0][3] = context2.getResources().getString(2131886774);
        chartColors.labelsSecondary[0][4] = context2.getResources().getString(2131886538);
        chartColors.labelsSecondary[0][5] = context2.getResources().getString(2131886859);
        chartColors.labelsSecondary[0][6] = context2.getResources().getString(2131886895);
        chartColors.labelsSecondary[0][7] = context2.getResources().getString(2131886873);
        chartColors.labelsSecondary[0][0] = context2.getResources().getString(2131886085);
        DivisionalChart tableDivisions = new DivisionalChart(context2);
        // Each longitude of the table is first carried through division 0 of a DivisionalChart;
        // the star, pada and lords are then read from that value.
        double divisionLongitude = tableDivisions.getDivisionLongitude(dArr[9], 0);
        chartColors.labelsSecondary[1][0] = app.astro.ChartCalculator.formatLongitude(divisionLongitude);
        chartColors.labelsSecondary[1][1] = context2.getResources().getStringArray(2130903171)[app.astro.ChartCalculator.getNakshatraIndex(divisionLongitude)];
        chartColors.labelsSecondary[1][2] = context2.getResources().getStringArray(2130903144)[app.astro.ChartCalculator.getPadaIndex(divisionLongitude)];
        // getRiseTime and getSetTime give the start and end longitudes of the star, printed here
        // through formatHms as degrees, minutes and seconds.
        chartColors.labelsSecondary[1][3] = app.astro.ChartCalculator.formatHms(chartCalculator7.getRiseTime(divisionLongitude));
        chartColors.labelsSecondary[1][4] = app.astro.ChartCalculator.formatHms(chartCalculator7.getSetTime(divisionLongitude));
        chartColors.labelsSecondary[1][5] = context2.getResources().getStringArray(2130903151)[chartCalculator7.getLordIndex(divisionLongitude, 0)];
        chartColors.labelsSecondary[1][6] = context2.getResources().getStringArray(2130903151)[chartCalculator7.getLordIndex(divisionLongitude, 1)];
        chartColors.labelsSecondary[1][7] = context2.getResources().getStringArray(2130903151)[chartCalculator7.getLordIndex(divisionLongitude, 2)];
        // Rows 2 to 10 take longitude slots 0 to 8 in order.
        for (int i14 = 2; i14 < chartColors.labelsSecondary.length; i14++) {
            if (i14 - 2 == 9) {
                i14++;
            }
            double divisionLongitude2 = tableDivisions.getDivisionLongitude(dArr[i14 - 2], 0);
            chartColors.labelsSecondary[i14][0] = app.astro.ChartCalculator.formatLongitude(divisionLongitude2);
            chartColors.labelsSecondary[i14][1] = context2.getResources().getStringArray(2130903171)[app.astro.ChartCalculator.getNakshatraIndex(divisionLongitude2)];
            chartColors.labelsSecondary[i14][2] = context2.getResources().getStringArray(2130903144)[app.astro.ChartCalculator.getPadaIndex(divisionLongitude2)];
            chartColors.labelsSecondary[i14][3] = app.astro.ChartCalculator.formatHms(chartCalculator7.getRiseTime(divisionLongitude2));
            chartColors.labelsSecondary[i14][4] = app.astro.ChartCalculator.formatHms(chartCalculator7.getSetTime(divisionLongitude2));
            chartColors.labelsSecondary[i14][5] = context2.getResources().getStringArray(2130903151)[chartCalculator7.getLordIndex(divisionLongitude2, 0)];
            chartColors.labelsSecondary[i14][6] = context2.getResources().getStringArray(2130903151)[chartCalculator7.getLordIndex(divisionLongitude2, 1)];
            chartColors.labelsSecondary[i14][7] = context2.getResources().getStringArray(2130903151)[chartCalculator7.getLordIndex(divisionLongitude2, 2)];
        }
        // buildTable passes textColors as the minimum column widths of the scrolling part and
        // boundaryColors as those of the fixed part, so these dimension values size the columns
        // rather than colour them.
        chartColors.textColors = new int[]{
                (int) context2.getResources().getDimension(2131165340) + (int) context2.getResources().getDimension(2131165338),
                (int) context2.getResources().getDimension(2131165340) + (int) context2.getResources().getDimension(2131165349),
                (int) context2.getResources().getDimension(2131165359),
                (int) context2.getResources().getDimension(2131165340) + (int) context2.getResources().getDimension(2131165338),
                (int) context2.getResources().getDimension(2131165340) + (int) context2.getResources().getDimension(2131165338),
                (int) context2.getResources().getDimension(2131165361),
                (int) context2.getResources().getDimension(2131165361),
                (int) context2.getResources().getDimension(2131165361)};
        // These two fields hold the view ids of the containers inside the inflated layout that
        // buildTable fills: the scrolling part and the fixed part.
        chartColors.selectedSubIndex = 2131297660;
        chartColors.selectedIndex = 2131296884;
        linearLayout.addView(chartCalculator7.buildTable(tableLayout, chartColors));
        String[] buildChartStrings2 = stellarMatchingHelper.buildChartStrings(5, chartResult.dignityFlags, chartResult.retrogradeFlags, chartResult.moonLongitude, chartResult.planetLongitudes);
        Bitmap createBitmap2 = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(createBitmap2);
        ChartView2 chartView22 = new ChartView2(context);
        // The second chart takes its ascendant sign from the ascendant carried through division 5.
        chartView22.setFirstPage(buildChartStrings2, (int) (divisionalChart.getDivisionLongitude(chartResult.planetLongitudes[9], 5) / 30.0d), signIndexPairs[chartSettings.gmtOffsetIndex], 0, context.getResources().getStringArray(2130903081)[5]);
        chartView22.draw(canvas2);
        linearLayout.addView(chartView22, chartCalculator3.getChartSize(), chartCalculator3.getChartSize() + extraHeight);
    }

    /**
     * Fills slots 0 to 9 of the ChartResult for the birth moment: eight ephemeris bodies less the
     * chart's own ayanamsa, slot 8 opposite slot 7, slot 9 the ascendant, a flag per slot set by
     * negative speed, and for slots 1 to 6 a flag for being close to slot 0. Needs the ephemeris
     * the tag 2 constructor configured.
     */
    public void computePlanets() {
        // Ephemeris body numbers for slots 0 to 7; ephemerisBody uses the same order for searches.
        int[] iArr = {0, 1, 4, 2, 5, 3, 6, 11};
        app.astro.ChartCalculator chartCalculator = (app.astro.ChartCalculator) this.state;
        boolean hasFlag = chartCalculator.isEnabled("NODES");
        int intSetting = chartCalculator.getIntSetting("ayanamsa");
        ChartResult chartResult = (ChartResult) this.result;
        double ayanamsaStandard = 0.0d;
        if (intSetting == 300 || chartCalculator.getIntSetting("ayanamsa") == 304) {
            JulianDate julianDate = chartResult.birthDate;
            double ayanamsaStandard2 = app.astro.ChartCalculator.ayanamsaStandard(julianDate.year, julianDate.month, julianDate.day, julianDate.hour);
            chartCalculator.setUseCache(false);
            ayanamsaStandard = ayanamsaStandard2;
        } else if (chartCalculator.getIntSetting("ayanamsa") == 301) {
            chartCalculator.setUseCache(false);
            JulianDate julianDate2 = chartResult.birthDate;
            ayanamsaStandard = chartCalculator.ayanamsaFromTable(julianDate2.year, julianDate2.month, julianDate2.day, julianDate2.hour);
        } else if (chartCalculator.getIntSetting("ayanamsa") == 302) {
            chartCalculator.setUseCache(false);
            JulianDate julianDate3 = chartResult.birthDate;
            ayanamsaStandard = chartCalculator.ayanamsaFromBase(julianDate3.year, julianDate3.month, julianDate3.day, julianDate3.hour);
        } else if (chartCalculator.getIntSetting("ayanamsa") == 303) {
            chartCalculator.setUseCache(false);
            JulianDate julianDate4 = chartResult.birthDate;
            ayanamsaStandard = chartCalculator.ayanamsaFromOffset(julianDate4.year, julianDate4.month, julianDate4.day, julianDate4.hour);
        }
        for (int i10 = 0; i10 < 8; i10++) {
            int i11 = iArr[i10];
            // With NODES off slot 7 uses body 10 instead of 11 and its flag is forced true
            // whatever its speed.
            if (i11 == 11 && !hasFlag) {
                i11 = 10;
            }
            double[] computePosition = computePosition(i11, chartResult.birthDate);
            chartResult.dignityFlags[i10] = computePosition[3] < 0.0d;
            if (iArr[i10] == 11 && !hasFlag) {
                chartResult.dignityFlags[i10] = true;
            }
            // An ephemeris longitude of 10 with an ayanamsa of 24 is stored as 346.
            chartResult.planetLongitudes[i10] = app.astro.ChartCalculator.normalizeDegrees(computePosition[0] - ayanamsaStandard, 360);
            chartResult.planetLatitudes[i10] = computePosition[1];
            chartResult.planetSpeeds[i10] = computePosition[3];
        }
        double[] dArr = chartResult.planetLongitudes;
        // Slot 8 lies 180 degrees from slot 7, 100 giving 280, and copies its latitude, speed and
        // flag.
        dArr[8] = app.astro.ChartCalculator.normalizeDegrees(chartResult.planetLongitudes[7] + 180.0d, 360);
        double[] dArr2 = chartResult.planetLatitudes;
        dArr2[8] = dArr2[7];
        double[] dArr3 = chartResult.planetSpeeds;
        dArr3[8] = dArr3[7];
        chartResult.dignityFlags[8] = chartResult.dignityFlags[7];
        // Entry 0 of computeLongitude at the birth date is stored both as ascendant and in slot 9,
        // which addCharts reads as the ascendant.
        chartResult.ascendant = computeLongitude(0, chartResult.birthDate);
        chartResult.planetLongitudes[9] = chartResult.ascendant;
        computeLongitude(2, chartResult.birthDate);
        // Slots 1 to 6 get the retrograde flag when their shortest angle to slot 0 is within the
        // layout's limit: altCycleIndices for slots whose speed flag is set, cycleIndices
        // otherwise. Slot 0 at 10 and slot 3 at 350 wrap 10 - 350 + 180 to 200, less 180 gives a
        // distance of 20.
        for (int i12 = 1; i12 < 7; i12++) {
            if (chartResult.dignityFlags[i12]) {
                boolean[] zArr = chartResult.retrogradeFlags;
                zArr[i12] = Math.abs(app.astro.ChartCalculator.wrapDegrees(chartResult.planetLongitudes[0] - chartResult.planetLongitudes[i12] + 180.0d, 360.0d) - 180.0d) <= ((BoardLayout) this.config).altCycleIndices[i12];
            } else {
                boolean[] zArr2 = chartResult.retrogradeFlags;
                zArr2[i12] = Math.abs(app.astro.ChartCalculator.wrapDegrees(chartResult.planetLongitudes[0] - chartResult.planetLongitudes[i12] + 180.0d, 360.0d) - 180.0d) <= ((BoardLayout) this.config).cycleIndices[i12];
            }
        }
    }

    /**
     * Inflates the panchanga screen and fills its text views from a PanchangaCalendar of the
     * stored moment and place, colouring views by index with red (-65536 is opaque red), resource
     * colours or none (0 is transparent), then appends the charts through addCharts and returns
     * the view.
     */
    public View createDetailView() {
        Context context = (Context) this.context;
        View view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(2131492992, null);
        if (((ChartSettings) this.result).isDst) {
            showTables(view);
            throw null;
        }
        TableLayout tableLayout = (TableLayout) view.findViewById(2131297255);
        TableLayout tableLayout2 = (TableLayout) view.findViewById(2131297317);
        // On the normal path both tables stay hidden.
        tableLayout.setVisibility(View.GONE);
        tableLayout2.setVisibility(View.GONE);
        TextView nakshatraView = (TextView) view.findViewById(2131296296);
        TextView nextSunTimeView = (TextView) view.findViewById(2131296273);
        TextView karanaView = (TextView) view.findViewById(2131296310);
        TextView padaView = (TextView) view.findViewById(2131296312);
        TextView sunsetOffsetView = (TextView) view.findViewById(2131296311);
        TextView tithiView = (TextView) view.findViewById(2131296300);
        TextView midnightTimeView = (TextView) view.findViewById(2131296301);
        TextView weekdayView = (TextView) view.findViewById(2131296307);
        TextView karanaNumberView = (TextView) view.findViewById(2131296284);
        TextView lagnaTimeView = (TextView) view.findViewById(2131296285);
        TextView sankrantiMonthView = (TextView) view.findViewById(2131296264);
        TextView horaLordView = (TextView) view.findViewById(2131296282);
        TextView phaseView = (TextView) view.findViewById(2131297233);
        TextView phaseInfoView1 = (TextView) view.findViewById(2131297234);
        TextView phaseInfoView3 = (TextView) view.findViewById(2131297235);
        TextView phaseInfoView4 = (TextView) view.findViewById(2131297231);
        TextView phaseInfoView2 = (TextView) view.findViewById(2131297236);
        TextView phaseLordView = (TextView) view.findViewById(2131297230);
        TextView minuteNameView = (TextView) view.findViewById(2131297244);
        TextView minuteNameView2 = (TextView) view.findViewById(2131297242);
        TextView minuteLordView = (TextView) view.findViewById(2131297241);
        TextView muhurtaView = (TextView) view.findViewById(2131297361);
        TextView muhurtaView2 = (TextView) view.findViewById(2131297362);
        TextView karanaTimesView1 = (TextView) view.findViewById(2131296401);
        TextView karanaTimesView2 = (TextView) view.findViewById(2131297957);
        TextView karanaTimesView3 = (TextView) view.findViewById(2131296890);
        TextView lunarOffsetView = (TextView) view.findViewById(2131297924);
        TextView nextMonthStartView = (TextView) view.findViewById(2131297035);
        TextView dayPeriodView = (TextView) view.findViewById(2131297177);
        TextView nextHoraTimeView = (TextView) view.findViewById(2131296993);
        TextView rahuKaalEndView = (TextView) view.findViewById(2131297229);
        TextView seventhEndView = (TextView) view.findViewById(2131297240);
        TextView muhurtaEndView = (TextView) view.findViewById(2131296506);
        TextView yogaLordView = (TextView) view.findViewById(2131297733);
        TextView yogaQualityView = (TextView) view.findViewById(2131297735);
        TextView tithiLordView = (TextView) view.findViewById(2131297737);
        TextView tithiDetailView = (TextView) view.findViewById(2131297739);
        TextView tithiNameView = (TextView) view.findViewById(2131297734);
        TextView divisionTimesView = (TextView) view.findViewById(2131297042);
        TextView yamagandaView = (TextView) view.findViewById(2131297038);
        TextView gulikaView = (TextView) view.findViewById(2131297037);
        TextView arunaView = (TextView) view.findViewById(2131297036);
        TextView twoPeriodView = (TextView) view.findViewById(2131297041);
        TextView navagrahaView = (TextView) view.findViewById(2131297363);
        TextView varaNumberView = (TextView) view.findViewById(2131296473);
        TextView sunriseView = (TextView) view.findViewById(2131296297);
        TextView sunsetView = (TextView) view.findViewById(2131296298);
        TextView nakshatraLordView = (TextView) view.findViewById(2131296977);
        TextView nakshatraQualityView = (TextView) view.findViewById(2131297237);
        TextView lookupView = (TextView) view.findViewById(2131297750);
        TextView muhurtaSlotsView = (TextView) view.findViewById(2131297248);
        TextView phaseSlotsView = (TextView) view.findViewById(2131297182);
        TextView minuteSlotsView = (TextView) view.findViewById(2131297269);
        TextView pradoshaView = (TextView) view.findViewById(2131297740);
        TextView brahmaView = (TextView) view.findViewById(2131297736);
        TextView dayPartView = (TextView) view.findViewById(2131297466);
        TextView prahaView = (TextView) view.findViewById(2131296976);
        TextView dayPeriodSpanView = (TextView) view.findViewById(2131297970);
        TextView shiftView0 = (TextView) view.findViewById(2131297645);
        TextView shiftView1 = (TextView) view.findViewById(2131297193);
        TextView shiftView2 = (TextView) view.findViewById(2131297141);
        TextView shiftView3 = (TextView) view.findViewById(2131297171);
        TextView shiftView4 = (TextView) view.findViewById(2131297026);
        TextView shiftView5 = (TextView) view.findViewById(2131297945);
        TextView shiftView6 = (TextView) view.findViewById(2131297522);
        TextView shiftView7 = (TextView) view.findViewById(2131297465);
        TextView specialMuhurtaView = (TextView) view.findViewById(2131296771);
        TextView specialConditionView = (TextView) view.findViewById(2131297868);
        TextView doubleDayView = (TextView) view.findViewById(2131297475);
        TextView durMuhurtaView = (TextView) view.findViewById(2131297576);
        TextView abhijitView = (TextView) view.findViewById(2131297025);
        TextView specialDayView = (TextView) view.findViewById(2131296402);
        TextView sixTimesView = (TextView) view.findViewById(2131297040);
        TextView tithiListView = (TextView) view.findViewById(2131297135);
        TextView nakshatraListView = (TextView) view.findViewById(2131297134);
        TextView tithiNakshatrasView = (TextView) view.findViewById(2131297738);
        TextView starLordView = (TextView) view.findViewById(2131297133);
        TextView specialPeriodView = (TextView) view.findViewById(2131297201);
        TextView sunPeriodView = (TextView) view.findViewById(2131296323);
        TextView nextTithiView1 = (TextView) view.findViewById(2131297741);
        TextView nextTithiView2 = (TextView) view.findViewById(2131297744);
        TextView nextTithiView3 = (TextView) view.findViewById(2131297747);
        TextView phaseYogaView = (TextView) view.findViewById(2131297168);
        TextView nextTithiYogaView1 = (TextView) view.findViewById(2131296772);
        TextView nextTithiCombinationView1 = (TextView) view.findViewById(2131297869);
        TextView minuteYogaView = (TextView) view.findViewById(2131297264);
        TextView nextTithiYogaView2 = (TextView) view.findViewById(2131297760);
        TextView nextTithiYogaView3 = (TextView) view.findViewById(2131297762);
        TextView phaseCombinationView = (TextView) view.findViewById(2131297203);
        TextView minuteCombinationView = (TextView) view.findViewById(2131297294);
        TextView nextTithiCombinationView2 = (TextView) view.findViewById(2131297761);
        TextView nextTithiCombinationView3 = (TextView) view.findViewById(2131297763);
        TextView nextTithiNakshatrasView1 = (TextView) view.findViewById(2131297742);
        TextView nextTithiLookupView1 = (TextView) view.findViewById(2131297743);
        TextView nextTithiNakshatrasView2 = (TextView) view.findViewById(2131297745);
        TextView nextTithiLookupView2 = (TextView) view.findViewById(2131297746);
        TextView nextTithiNakshatrasView3 = (TextView) view.findViewById(2131297748);
        TextView nextTithiLookupView3 = (TextView) view.findViewById(2131297749);
        TextView nextTithiNameView1 = (TextView) view.findViewById(2131296302);
        TextView nextTithiNameView2 = (TextView) view.findViewById(2131296303);
        TextView nextTithiNameView3 = (TextView) view.findViewById(2131296304);
        ChartSettings chartSettings = (ChartSettings) this.result;
        // The calendar is built once from the stored moment and place and every value below is
        // read from it.
        PanchangaCalendar panchangaCalendar = new PanchangaCalendar((Context) this.context, (JulianDate) this.state, chartSettings.longitude, chartSettings.latitude, chartSettings.timezone, chartSettings.dst);
        int nakshatraIndex = panchangaCalendar.getNakshatraIndex();
        nakshatraView.setText(context.getResources().getStringArray(2130903171)[nakshatraIndex]);
        // Nakshatra indices 1, 2 and 8 get red, indices 5, 10, 15, 17, 18, 19, 23 and 24 one
        // resource colour and the rest another.
        if (nakshatraIndex != 1 && nakshatraIndex != 2 && nakshatraIndex != 8) {
            nakshatraView.setBackgroundColor(nakshatraIndex != 5 && nakshatraIndex != 10 && nakshatraIndex != 15 && nakshatraIndex != 17 && nakshatraIndex != 18 && nakshatraIndex != 19 && nakshatraIndex != 23 && nakshatraIndex != 24
                    ? context.getResources().getColor(2131099657) : context.getResources().getColor(2131099664));
        } else {
            nakshatraView.setBackgroundColor(-65536);
        }
        double nextSunTime = panchangaCalendar.getNextSunTime();
        app.astro.ChartCalculator chartCalculator = (app.astro.ChartCalculator) this.input;
        // Values the calendar gives as Julian days are shown with formatDateTime; those it gives
        // as hours use formatHms.
        nextSunTimeView.setText(chartCalculator.formatDateTime(nextSunTime));
        int karanaIndex = panchangaCalendar.getKaranaIndex();
        padaView.setText(StringUtils.localizeArray(karanaView, context.getResources().getStringArray(2130903061)[karanaIndex], context, 2130903061)[panchangaCalendar.getPadaIndex()]);
        // Karana indices 16 and 26 get red, indices 0, 5, 8, 9, 12, 14 and 18 a resource colour
        // and the rest no background.
        if (karanaIndex != 16 && karanaIndex != 26) {
            karanaView.setBackgroundColor(karanaIndex != 0 && karanaIndex != 5 && karanaIndex != 8 && karanaIndex != 9 && karanaIndex != 12 && karanaIndex != 14 && karanaIndex != 18 ? 0
                    : context.getResources().getColor(2131099664));
        } else {
            karanaView.setBackgroundColor(-65536);
        }
        sunsetOffsetView.setText(chartCalculator.formatDateTime(panchangaCalendar.getSunsetOffset()));
        int tithiIndex = panchangaCalendar.getTithiIndex();
        ((ChartSettings) this.result).gmtOffsetIndex = tithiIndex;
        tithiView.setText(context.getResources().getStringArray(2130903179)[panchangaCalendar.getTithiIndex()]);
        // Within each run of 15 tithis, positions 3, 5, 7, 8, 11 and 13 get red; tithi 20 is
        // position 5.
        int tithiInPaksha = tithiIndex % 15;
        if (tithiInPaksha != 3 && tithiInPaksha != 5 && tithiInPaksha != 7 && tithiInPaksha != 8 && tithiInPaksha != 11 && tithiInPaksha != 13) {
            tithiView.setBackgroundColor(0);
        } else {
            tithiView.setBackgroundColor(-65536);
        }
        midnightTimeView.setText(chartCalculator.formatDateTime(panchangaCalendar.getMidnightTime()));
        int weekdayIndex = panchangaCalendar.getWeekdayIndex();
        weekdayView.setText(context.getResources().getStringArray(2130903064)[weekdayIndex]);
        // Weekday 0 gets one resource colour, weekdays 2 and 6 another and the rest none.
        weekdayView.setBackgroundColor(weekdayIndex == 0 ? context.getResources().getColor(2131099664)
                : weekdayIndex != 2 && weekdayIndex != 6 ? 0 : context.getResources().getColor(2131099663));
        int karanaNumber = panchangaCalendar.getKaranaNumber();
        karanaNumberView.setText(context.getResources().getStringArray(2130903104)[karanaNumber]);
        // Karana numbers from 6 up get red.
        if (karanaNumber >= 6) {
            karanaNumberView.setBackgroundColor(-65536);
        } else {
            karanaNumberView.setBackgroundColor(0);
        }
        lagnaTimeView.setText(chartCalculator.formatDateTime(panchangaCalendar.getLagnaTime()));
        sankrantiMonthView.setText(context.getResources().getStringArray(2130903164)[panchangaCalendar.getSankrantiMonth()]);
        nextMonthStartView.setText(chartCalculator.formatDateTime(panchangaCalendar.getNextMonthStart()));
        dayPeriodView.setText(StringUtils.localizeArray(horaLordView, context.getResources().getStringArray(2130903151)[panchangaCalendar.getHoraLord()], context, 2130903164)[panchangaCalendar.getDayPeriodTimes()]);
        nextHoraTimeView.setText(app.astro.ChartCalculator.formatHms(panchangaCalendar.getNextHoraTime()));
        int phaseIndex = panchangaCalendar.getPhaseIndex();
        phaseView.setText(context.getResources().getStringArray(2130903127)[phaseIndex]);
        // The listed phase indices get red and the rest no background.
        if (phaseIndex != 0 && phaseIndex != 1 && phaseIndex != 3 && phaseIndex != 9 && phaseIndex != 10 && phaseIndex != 11 && phaseIndex != 13 && phaseIndex != 14 && phaseIndex != 15
                && phaseIndex != 16 && phaseIndex != 17 && phaseIndex != 20 && phaseIndex != 21) {
            phaseView.setBackgroundColor(0);
        } else {
            phaseView.setBackgroundColor(-65536);
        }
        phaseLordView.setText(StringUtils.localizeArray(phaseInfoView4,
                StringUtils.localizeArray(phaseInfoView3,
                StringUtils.localizeArray(phaseInfoView2,
                StringUtils.localizeArray(phaseInfoView1, context.getResources().getStringArray(2130903128)[panchangaCalendar.getPhaseIndex()], context, 2130903129)[panchangaCalendar.getPhaseIndex()], context,
                2130903131)[panchangaCalendar.getPhaseIndex()], context, 2130903131)[panchangaCalendar.getPhaseIndex()], context, 2130903151)[panchangaCalendar.getReverseWeekdayOffset(panchangaCalendar.getPhaseIndex(), panchangaCalendar.getWeekdayIndex())]);
        rahuKaalEndView.setText(chartCalculator.formatDateTime(panchangaCalendar.getRahuKaalEnd()));
        // The minute index is brought into 0 to 29: indices 27 to 29 take names from their own
        // array at index minus 27, the others the star name shifted by 15 and wrapped at 27, so
        // index 20 gives star 35 mod 27 = 8.
        int minuteIndex = app.astro.ChartCalculator.wrapIndex(panchangaCalendar.getMinuteIndex(), 30);
        if (minuteIndex >= 27) {
            String[] stringArray = context.getResources().getStringArray(2130903137);
            int nameIndex = minuteIndex - 27;
            minuteNameView2.setText(StringUtils.localizeArray(minuteNameView, stringArray[nameIndex], context, 2130903137)[nameIndex]);
        } else {
            String[] stringArray = context.getResources().getStringArray(2130903171);
            int nameIndex = minuteIndex + 15;
            minuteNameView2.setText(StringUtils.localizeArray(minuteNameView, stringArray[app.astro.ChartCalculator.wrapIndex(nameIndex, 27)], context, 2130903171)[app.astro.ChartCalculator.wrapIndex(nameIndex, 27)]);
        }
        // minuteIndex is already below 30 after wrapIndex, so the remainder leaves it unchanged.
        int minuteGroup = minuteIndex % 30;
        minuteNameView.setBackgroundColor(minuteGroup != 0 && minuteGroup != 2 && minuteGroup != 3 && minuteGroup != 9 && minuteGroup != 10 && minuteGroup != 13 && minuteGroup != 14
                && minuteGroup != 17 && minuteGroup != 20 && minuteGroup != 21 && minuteGroup != 22 && minuteGroup != 23 ? 0 : -65536);
        seventhEndView.setText(chartCalculator.formatDateTime(panchangaCalendar.getSeventhEnd()));
        // getActivityPeriods is evaluated for the stored hour; element 0, truncated and made
        // positive, picks the names and element 1 is shown as the end time.
        muhurtaView2.setText(StringUtils.localizeArray(muhurtaView,
                StringUtils.localizeArray(minuteLordView, context.getResources().getStringArray(2130903151)[panchangaCalendar.getWeekdayOffset(panchangaCalendar.getMinuteIndex(), panchangaCalendar.getWeekdayIndex())], context, 2130903177)[Math.abs((int) panchangaCalendar.getActivityPeriods(((JulianDate) this.state).hour)[0])],
                context, 2130903178)[Math.abs((int) panchangaCalendar.getActivityPeriods(((JulianDate) this.state).hour)[0])]);
        muhurtaEndView.setText(chartCalculator.formatDateTime(panchangaCalendar.getActivityPeriods(((JulianDate) this.state).hour)[1]));
        // Three windows for the current nakshatra; the third reports -1 as its start when there is
        // none, which shows a fixed resource text with no background.
        double[] karanaTimes = panchangaCalendar.getMoonArcTimes(nakshatraIndex, 0);
        StringBuilder sb = new StringBuilder();
        StringUtils.appendTime(chartCalculator, karanaTimes[0], sb, " to\n");
        karanaTimesView1.setText(sb.append(chartCalculator.formatDateTime(karanaTimes[1])).toString());
        double[] karanaTimes2 = panchangaCalendar.getMoonArcTimes(nakshatraIndex, 1);
        StringBuilder sb2 = new StringBuilder();
        StringUtils.appendTime(chartCalculator, karanaTimes2[0], sb2, " to\n");
        karanaTimesView2.setText(sb2.append(chartCalculator.formatDateTime(karanaTimes2[1])).toString());
        double[] karanaTimes3 = panchangaCalendar.getMoonArcTimes(nakshatraIndex, 2);
        if (karanaTimes3[0] != -1.0d) {
            StringBuilder sb3 = new StringBuilder();
            StringUtils.appendTime(chartCalculator, karanaTimes3[0], sb3, " to\n");
            karanaTimesView3.setText(sb3.append(chartCalculator.formatDateTime(karanaTimes3[1])).toString());
            karanaTimesView3.setBackgroundColor(-65536);
        } else {
            StringUtils.setTextWithColor(context, 2131886661, karanaTimesView3, 0);
        }
        double lunarOffset = panchangaCalendar.getLunarOffset(false);
        double lunarOffset2 = panchangaCalendar.getLunarOffset(true);
        // Equal start and end mean no window: a fixed resource text without background; otherwise
        // the range is shown in red. The windows below follow the same rule.
        if (lunarOffset != lunarOffset2) {
            StringBuilder sb4 = new StringBuilder();
            StringUtils.appendTime(chartCalculator, lunarOffset, sb4, " to\n");
            lunarOffsetView.setText(sb4.append(chartCalculator.formatDateTime(lunarOffset2)).toString());
            lunarOffsetView.setBackgroundColor(-65536);
        } else {
            StringUtils.setTextWithColor(context, 2131886671, lunarOffsetView, 0);
        }
        tithiDetailView.setText(StringUtils.localizeArray(yogaQualityView,
                StringUtils.localizeArray(yogaLordView, context.getResources().getStringArray(2130903180)[PanchangaCalendar.modFive(tithiIndex)], context, 2130903182)[PanchangaCalendar.classifyRange(tithiIndex)], context,
                2130903185)[tithiIndex]);
        String tithiLord;
        if (chartCalculator.isEnabled("ThithLordBySanjaRath")) {
            tithiLord = context.getResources().getStringArray(2130903184)[tithiIndex];
        } else {
            tithiLord = context.getResources().getStringArray(2130903183)[tithiIndex];
        }
        tithiLordView.setText(tithiLord);
        tithiNameView.setText(context.getResources().getStringArray(2130903181)[tithiIndex]);
        double[] divisionTimes = panchangaCalendar.getDivisionTimes();
        StringBuilder sb5 = new StringBuilder();
        StringUtils.appendTime(chartCalculator, divisionTimes[0], sb5, " to\n");
        divisionTimesView.setText(sb5.append(chartCalculator.formatDateTime(divisionTimes[1])).toString());
        double[] yamagandaTimes = panchangaCalendar.getYamagandaTimes();
        StringBuilder sb6 = new StringBuilder();
        StringUtils.appendTime(chartCalculator, yamagandaTimes[0], sb6, " to\n");
        yamagandaView.setText(sb6.append(chartCalculator.formatDateTime(yamagandaTimes[1])).toString());
        double[] gulikaTimes = panchangaCalendar.getGulikaTimes();
        StringBuilder sb7 = new StringBuilder();
        StringUtils.appendTime(chartCalculator, gulikaTimes[0], sb7, " to\n");
        StringUtils.appendTime(chartCalculator, gulikaTimes[1], sb7, "\n       ");
        StringUtils.appendTime(chartCalculator, gulikaTimes[2], sb7, " to\n       ");
        // The gulika value holds two ranges; the second is indented by seven spaces under the
        // first.
        gulikaView.setText(sb7.append(chartCalculator.formatDateTime(gulikaTimes[3])).toString());
        double[] twoPeriodTimes = panchangaCalendar.getTwoPeriodTimes();
        if (twoPeriodTimes[0] != twoPeriodTimes[1]) {
            StringBuilder sb8 = new StringBuilder();
            StringUtils.appendTime(chartCalculator, twoPeriodTimes[0], sb8, " to\n");
            twoPeriodView.setText(sb8.append(chartCalculator.formatDateTime(twoPeriodTimes[1])).toString());
            twoPeriodView.setBackgroundColor(-65536);
        } else {
            StringUtils.setTextWithColor(context, 2131886657, twoPeriodView, 0);
        }
        double[] arunaTimes = panchangaCalendar.getArunaTimes();
        if (arunaTimes[0] != arunaTimes[1]) {
            StringBuilder sb9 = new StringBuilder();
            StringUtils.appendTime(chartCalculator, arunaTimes[0], sb9, " to\n");
            arunaView.setText(sb9.append(chartCalculator.formatDateTime(arunaTimes[1])).toString());
            arunaView.setBackgroundColor(-65536);
        } else {
            StringUtils.setTextWithColor(context, 2131886657, arunaView, 0);
        }
        sunriseView.setText(app.astro.ChartCalculator.formatHms(panchangaCalendar.getSunrise()));
        sunsetView.setText(app.astro.ChartCalculator.formatHms(panchangaCalendar.getSunset()));
        nakshatraQualityView.setText(StringUtils.localizeArray(nakshatraLordView,
                StringUtils.localizeArray(varaNumberView,
                StringUtils.localizeArray(navagrahaView, context.getResources().getStringArray(2130903146)[panchangaCalendar.getNavagrahaIndex(tithiIndex, nakshatraIndex)], context, 2130903051)[panchangaCalendar.getVaraNumber()], context,
                2130903139)[PanchangaCalendar.nakshatraGroup(nakshatraIndex)], context, 2130903142)[PanchangaCalendar.nakshatraClass(nakshatraIndex)]);
        // Each index picks a name that is joined with a space; trim removes the space before the
        // first, and the remaining spaces become comma separators.
        int[] lookupIndex = panchangaCalendar.getLookupIndex(tithiIndex);
        String lookupText = "";
        for (int index : lookupIndex) {
            lookupText = TextJoiner.concat(lookupText, " ").append(context.getResources().getStringArray(2130903186)[index]).toString();
        }
        lookupView.setText(lookupText.trim().replaceAll(" ", ", "));
        int[] muhurtaSlots = panchangaCalendar.getMuhurtaSlots(nakshatraIndex);
        String slotsText = "";
        for (int slot : muhurtaSlots) {
            slotsText = TextJoiner.concat(slotsText, " ").append(context.getResources().getStringArray(2130903143)[slot]).toString();
        }
        muhurtaSlotsView.setText(slotsText.trim().replaceAll(" ", ", "));
        // maps each phase index to a nakshatra index; phase 8 has none
        int[] phaseNakshatras = {5, 8, 16, 9, 22, 19, 20, 3, -1, 17, 15, 18, 23, 11, 10, 5, 24, 25, 26, 0, 1, 2, 3, 4, 6, 7, 21, 12,
                13, 14};
        // The map has 30 entries and phase 8 maps to -1, so that phase is kept out here and in
        // every later use of phaseNakshatras.
        if (phaseIndex == 8) {
            phaseSlotsView.setText("");
        } else {
            int[] muhurtaSlots2 = panchangaCalendar.getMuhurtaSlots(phaseNakshatras[phaseIndex]);
            String phaseSlotsText = "";
            for (int slot : muhurtaSlots2) {
                phaseSlotsText = TextJoiner.concat(phaseSlotsText, " ").append(context.getResources().getStringArray(2130903143)[slot]).toString();
            }
            phaseSlotsView.setText(phaseSlotsText.trim().replaceAll(" ", ", "));
        }
        // Minute indices 27 to 29 have no nakshatra, so their slots text stays empty.
        if (minuteIndex < 27) {
            int[] muhurtaSlots3 = panchangaCalendar.getMuhurtaSlots(minuteIndex);
            String minuteSlotsText = "";
            for (int slot : muhurtaSlots3) {
                minuteSlotsText = TextJoiner.concat(minuteSlotsText, " ").append(context.getResources().getStringArray(2130903143)[slot]).toString();
            }
            minuteSlotsView.setText(minuteSlotsText.trim().replaceAll(" ", ", "));
        } else {
            minuteSlotsView.setText("");
        }
        double[] pradoshaTimes = panchangaCalendar.getPradoshaTimes();
        if (pradoshaTimes[0] != pradoshaTimes[1]) {
            StringBuilder sb14 = new StringBuilder();
            StringUtils.appendTime(chartCalculator, pradoshaTimes[0], sb14, " to\n");
            pradoshaView.setText(sb14.append(chartCalculator.formatDateTime(pradoshaTimes[1])).toString());
            pradoshaView.setBackgroundColor(-65536);
        } else {
            StringUtils.setTextWithColor(context, 2131886660, pradoshaView, 0);
        }
        double[] brahmaTimes = panchangaCalendar.getBrahmaTimes();
        if (brahmaTimes[0] != brahmaTimes[1]) {
            StringBuilder sb15 = new StringBuilder();
            StringUtils.appendTime(chartCalculator, brahmaTimes[0], sb15, " to\n");
            brahmaView.setText(sb15.append(chartCalculator.formatDateTime(brahmaTimes[1])).toString());
            brahmaView.setBackgroundColor(-65536);
        } else {
            StringUtils.setTextWithColor(context, 2131886659, brahmaView, 0);
        }
        double[] dayPartTimes = panchangaCalendar.getRahuKaalTimes();
        dayPartView.setText(app.astro.ChartCalculator.formatHms(dayPartTimes[0]) + "\t to \t" + app.astro.ChartCalculator.formatHms(dayPartTimes[1]));
        double[] prahaTimes = panchangaCalendar.getPrahaTimes();
        prahaView.setText(app.astro.ChartCalculator.formatHms(prahaTimes[0]) + "\t to \t" + app.astro.ChartCalculator.formatHms(prahaTimes[1]));
        double[] dayPeriodSpan = panchangaCalendar.getDayPeriodSpan();
        dayPeriodSpanView.setText(app.astro.ChartCalculator.formatHms(dayPeriodSpan[0]) + "\t to \t" + app.astro.ChartCalculator.formatHms(dayPeriodSpan[1]));
        // Each of the eight periods turns getTimeAt(k) into an index by times 60 over 800,
        // truncated; 200 gives 15.
        int weekdayShift = panchangaCalendar.getWeekdayShift((int) (panchangaCalendar.getTimeAt(0) * 60.0d / 800.0d), 0);
        shiftView0.setText(context.getResources().getStringArray(2130903171)[weekdayShift]);
        int weekdayShift2 = panchangaCalendar.getWeekdayShift((int) (panchangaCalendar.getTimeAt(1) * 60.0d / 800.0d), 1);
        shiftView1.setText(context.getResources().getStringArray(2130903171)[weekdayShift2]);
        int weekdayShift3 = panchangaCalendar.getWeekdayShift((int) (panchangaCalendar.getTimeAt(2) * 60.0d / 800.0d), 2);
        shiftView2.setText(context.getResources().getStringArray(2130903171)[weekdayShift3]);
        int weekdayShift4 = panchangaCalendar.getWeekdayShift((int) (panchangaCalendar.getTimeAt(3) * 60.0d / 800.0d), 3);
        shiftView3.setText(context.getResources().getStringArray(2130903171)[weekdayShift4]);
        int weekdayShift5 = panchangaCalendar.getWeekdayShift((int) (panchangaCalendar.getTimeAt(4) * 60.0d / 800.0d), 4);
        shiftView4.setText(context.getResources().getStringArray(2130903171)[weekdayShift5]);
        int weekdayShift6 = panchangaCalendar.getWeekdayShift((int) (panchangaCalendar.getTimeAt(5) * 60.0d / 800.0d), 5);
        shiftView5.setText(context.getResources().getStringArray(2130903171)[weekdayShift6]);
        int weekdayShift7 = panchangaCalendar.getWeekdayShift((int) (panchangaCalendar.getTimeAt(6) * 60.0d / 800.0d), 6);
        shiftView6.setText(context.getResources().getStringArray(2130903171)[weekdayShift7]);
        int weekdayShift8 = panchangaCalendar.getWeekdayShift((int) (panchangaCalendar.getTimeAt(7) * 60.0d / 800.0d), 7);
        shiftView7.setText(context.getResources().getStringArray(2130903171)[weekdayShift8]);
        if (panchangaCalendar.isSpecialMuhurta()) {
            StringUtils.setTextWithColor(context, 2131886983, specialMuhurtaView, -65536);
        } else {
            StringUtils.setTextWithColor(context, 2131886655, specialMuhurtaView, 0);
        }
        if (panchangaCalendar.hasSpecialCondition()) {
            StringUtils.setTextWithColor(context, 2131886983, specialConditionView, -65536);
        } else {
            StringUtils.setTextWithColor(context, 2131886655, specialConditionView, 0);
        }
        if (panchangaCalendar.isDoubleDay()) {
            doubleDayView.setText(context.getResources().getString(2131886983));
            doubleDayView.setBackgroundColor(context.getResources().getColor(2131099657));
        } else {
            StringUtils.setTextWithColor(context, 2131886655, doubleDayView, 0);
        }
        specialDayView.setText(context.getResources().getStringArray(2130903047)[panchangaCalendar.getSpecialIndex()]);
        String str7;
        if (panchangaCalendar.isDurMuhurtaActive()) {
            str7 = context.getResources().getString(2131886983);
        } else {
            str7 = context.getResources().getString(2131886655);
        }
        durMuhurtaView.setText(str7);
        String str8;
        if (panchangaCalendar.isAbhijitActive()) {
            str8 = context.getResources().getString(2131886983);
        } else {
            str8 = context.getResources().getString(2131886655);
        }
        abhijitView.setText(str8);
        double[] sixTimes = panchangaCalendar.getSixTimes();
        String lineBreak = "";
        String sixTimesText = "";
        String indent = "";
        // Steps through three start and end pairs (0-1, 2-3, 4-5); a pair whose start is 0 or less
        // is left out, yet the line break and indent advance anyway. The first pair has no indent,
        // the second four tabs and the third eight.
        int i33 = 0;
        while (i33 < 6) {
            if (sixTimes[i33] > 0.0d) {
                StringBuilder sb21 = new StringBuilder();
                sb21.append(sixTimesText);
                sb21.append(lineBreak);
                sb21.append(indent);
                StringUtils.appendTime(chartCalculator, sixTimes[i33], sb21, " to\n");
                sixTimesText = sb21.append(indent).append(chartCalculator.formatDateTime(sixTimes[i33 + 1])).toString();
            }
            indent = i33 == 2 ? "\t\t\t\t\t\t\t\t" : "\t\t\t\t";
            i33 += 2;
            lineBreak = "\n";
        }
        sixTimesView.setText(sixTimesText);
        double[] specialPeriodTimes = panchangaCalendar.getSunTransitWindow();
        StringBuilder sb22 = new StringBuilder();
        StringUtils.appendTime(chartCalculator, specialPeriodTimes[0], sb22, " to\n");
        specialPeriodView.setText(sb22.append(chartCalculator.formatDateTime(specialPeriodTimes[1])).toString());
        double[] sunPeriodTimes = panchangaCalendar.getMidSplit();
        sunPeriodView.setText(app.astro.ChartCalculator.formatHms(sunPeriodTimes[0]) + "\t to \t" + app.astro.ChartCalculator.formatHms(sunPeriodTimes[1]));
        // Negative entries mark empty places and are left out; the separator turns to ", " after
        // the first entry whether or not it was shown, so a left-out first entry makes the text
        // begin with ", ". The next two lists follow the same rule.
        int[] tithiList = panchangaCalendar.getSunPositions();
        String tithiListText = "";
        String tithiSeparator = "";
        int i6 = 0;
        while (i6 < tithiList.length) {
            if (tithiList[i6] >= 0) {
                tithiListText = TextJoiner.concat(tithiListText, tithiSeparator).append(context.getResources().getStringArray(2130903179)[tithiList[i6]]).toString();
            }
            i6++;
            tithiSeparator = ", ";
        }
        tithiListView.setText(tithiListText);
        int[] nakshatraList = panchangaCalendar.getDayLordPair();
        String nakshatraListText = "";
        String nakshatraSeparator = "";
        int i7 = 0;
        while (i7 < nakshatraList.length) {
            if (nakshatraList[i7] >= 0) {
                nakshatraListText = TextJoiner.concat(nakshatraListText, nakshatraSeparator).append(context.getResources().getStringArray(2130903171)[nakshatraList[i7]]).toString();
            }
            i7++;
            nakshatraSeparator = ", ";
        }
        nakshatraListView.setText(nakshatraListText);
        int[] tithiNakshatras = panchangaCalendar.getCombinedIndices(tithiIndex);
        String tithiNakshatrasText = "";
        String tithiNakshatrasSeparator = "";
        int i8 = 0;
        while (i8 < tithiNakshatras.length) {
            if (tithiNakshatras[i8] >= 0) {
                tithiNakshatrasText = TextJoiner.concat(tithiNakshatrasText, tithiNakshatrasSeparator).append(context.getResources().getStringArray(2130903171)[tithiNakshatras[i8]]).toString();
            }
            i8++;
            tithiNakshatrasSeparator = ", ";
        }
        starLordView.setText(StringUtils.localizeArray(tithiNakshatrasView, tithiNakshatrasText, context, 2130903164)[panchangaCalendar.getRashiNumber()]);
        // Tithi index mod 5, the weekday and the phase's nakshatra decide the two flags; phase 8
        // has no nakshatra and reads as no.
        if (phaseIndex != 8 && PanchangaCalendar.isAuspiciousDay(tithiIndex % 5, weekdayIndex, phaseNakshatras[phaseIndex])) {
            StringUtils.setTextWithColor(context, 2131886983, phaseYogaView, -65536);
        } else {
            StringUtils.setTextWithColor(context, 2131886655, phaseYogaView, 0);
        }
        if (phaseIndex != 8 && panchangaCalendar.isSpecialHour(tithiIndex % 5, weekdayIndex, phaseNakshatras[phaseIndex])) {
            StringUtils.setTextWithColor(context, 2131886983, phaseCombinationView, -65536);
        } else {
            StringUtils.setTextWithColor(context, 2131886655, phaseCombinationView, 0);
        }
        // Minute indices 27 to 29 have no nakshatra and show the no text without background.
        if (minuteIndex < 27) {
            if (PanchangaCalendar.isAuspiciousDay(tithiIndex % 5, weekdayIndex, minuteIndex)) {
                StringUtils.setTextWithColor(context, 2131886983, minuteYogaView, -65536);
            } else {
                StringUtils.setTextWithColor(context, 2131886655, minuteYogaView, 0);
            }
            if (panchangaCalendar.isSpecialHour(tithiIndex % 5, weekdayIndex, minuteIndex)) {
                StringUtils.setTextWithColor(context, 2131886983, minuteCombinationView, -65536);
            } else {
                StringUtils.setTextWithColor(context, 2131886655, minuteCombinationView, 0);
            }
        } else {
            minuteYogaView.setText(context.getResources().getString(2131886655));
            minuteYogaView.setBackgroundColor(0);
            minuteCombinationView.setText(context.getResources().getString(2131886655));
            minuteCombinationView.setBackgroundColor(0);
        }
        // The next three tithis come from getFormattedIndex(1) to (3), each name set into its pair
        // of views.
        nextTithiNameView3.setText(StringUtils.localizeArray(nextTithiView3,
                StringUtils.localizeArray(nextTithiNameView2,
                StringUtils.localizeArray(nextTithiView2,
                StringUtils.localizeArray(nextTithiNameView1,
                StringUtils.localizeArray(nextTithiView1, context.getResources().getStringArray(2130903179)[panchangaCalendar.getFormattedIndex(1)], context, 2130903179)[panchangaCalendar.getFormattedIndex(1)], context,
                2130903179)[panchangaCalendar.getFormattedIndex(2)], context, 2130903179)[panchangaCalendar.getFormattedIndex(2)], context, 2130903179)[panchangaCalendar.getFormattedIndex(3)], context, 2130903179)[panchangaCalendar.getFormattedIndex(3)]);
        if (phaseIndex != 8 && PanchangaCalendar.isAuspiciousDay(panchangaCalendar.getFormattedIndex(1) % 5, weekdayIndex, phaseNakshatras[phaseIndex])) {
            StringUtils.setTextWithColor(context, 2131886983, nextTithiYogaView1, -65536);
        } else {
            StringUtils.setTextWithColor(context, 2131886655, nextTithiYogaView1, 0);
        }
        if (phaseIndex != 8 && panchangaCalendar.isSpecialHour(panchangaCalendar.getFormattedIndex(1) % 5, weekdayIndex, phaseNakshatras[phaseIndex])) {
            StringUtils.setTextWithColor(context, 2131886983, nextTithiCombinationView1, -65536);
        } else {
            StringUtils.setTextWithColor(context, 2131886655, nextTithiCombinationView1, 0);
        }
        int[] nextNakshatras1 = panchangaCalendar.getCombinedIndices(panchangaCalendar.getFormattedIndex(1));
        String nextNakshatrasText1 = "";
        String nextSeparator1 = "";
        int i9 = 0;
        while (i9 < nextNakshatras1.length) {
            if (nextNakshatras1[i9] >= 0) {
                nextNakshatrasText1 = TextJoiner.concat(nextNakshatrasText1, nextSeparator1).append(context.getResources().getStringArray(2130903171)[nextNakshatras1[i9]]).toString();
            }
            i9++;
            nextSeparator1 = ", ";
        }
        nextTithiNakshatrasView1.setText(nextNakshatrasText1);
        int[] nextLookup1 = panchangaCalendar.getLookupIndex(panchangaCalendar.getFormattedIndex(1));
        String nextLookupText1 = "";
        for (int index : nextLookup1) {
            nextLookupText1 = TextJoiner.concat(nextLookupText1, " ").append(context.getResources().getStringArray(2130903186)[index]).toString();
        }
        nextTithiLookupView1.setText(nextLookupText1.trim().replaceAll(" ", ", "));
        if (phaseIndex != 8 && PanchangaCalendar.isAuspiciousDay(panchangaCalendar.getFormattedIndex(2) % 5, weekdayIndex, phaseNakshatras[phaseIndex])) {
            StringUtils.setTextWithColor(context, 2131886983, nextTithiYogaView2, -65536);
        } else {
            StringUtils.setTextWithColor(context, 2131886655, nextTithiYogaView2, 0);
        }
        if (phaseIndex != 8 && panchangaCalendar.isSpecialHour(panchangaCalendar.getFormattedIndex(2) % 5, weekdayIndex, phaseNakshatras[phaseIndex])) {
            StringUtils.setTextWithColor(context, 2131886983, nextTithiCombinationView2, -65536);
        } else {
            StringUtils.setTextWithColor(context, 2131886655, nextTithiCombinationView2, 0);
        }
        int[] nextNakshatras2 = panchangaCalendar.getCombinedIndices(panchangaCalendar.getFormattedIndex(2));
        String nextNakshatrasText2 = "";
        String nextSeparator2 = "";
        int i10 = 0;
        while (i10 < nextNakshatras2.length) {
            if (nextNakshatras2[i10] >= 0) {
                nextNakshatrasText2 = TextJoiner.concat(nextNakshatrasText2, nextSeparator2).append(context.getResources().getStringArray(2130903171)[nextNakshatras2[i10]]).toString();
            }
            i10++;
            nextSeparator2 = ", ";
        }
        nextTithiNakshatrasView2.setText(nextNakshatrasText2);
        int[] nextLookup2 = panchangaCalendar.getLookupIndex(panchangaCalendar.getFormattedIndex(2));
        String nextLookupText2 = "";
        for (int index : nextLookup2) {
            nextLookupText2 = TextJoiner.concat(nextLookupText2, " ").append(context.getResources().getStringArray(2130903186)[index]).toString();
        }
        nextTithiLookupView2.setText(nextLookupText2.trim().replaceAll(" ", ", "));
        if (phaseIndex != 8 && PanchangaCalendar.isAuspiciousDay(panchangaCalendar.getFormattedIndex(3) % 5, weekdayIndex, phaseNakshatras[phaseIndex])) {
            StringUtils.setTextWithColor(context, 2131886983, nextTithiYogaView3, -65536);
        } else {
            StringUtils.setTextWithColor(context, 2131886655, nextTithiYogaView3, 0);
        }
        if (phaseIndex != 8 && panchangaCalendar.isSpecialHour(panchangaCalendar.getFormattedIndex(3) % 5, weekdayIndex, phaseNakshatras[phaseIndex])) {
            StringUtils.setTextWithColor(context, 2131886983, nextTithiCombinationView3, -65536);
        } else {
            StringUtils.setTextWithColor(context, 2131886655, nextTithiCombinationView3, 0);
        }
        int[] nextNakshatras3 = panchangaCalendar.getCombinedIndices(panchangaCalendar.getFormattedIndex(3));
        int i12 = 0;
        String nextNakshatrasText3 = "";
        String nextSeparator3 = "";
        while (i12 < nextNakshatras3.length) {
            if (nextNakshatras3[i12] >= 0) {
                nextNakshatrasText3 = TextJoiner.concat(nextNakshatrasText3, nextSeparator3).append(context.getResources().getStringArray(2130903171)[nextNakshatras3[i12]]).toString();
            }
            i12++;
            nextSeparator3 = ", ";
        }
        nextTithiNakshatrasView3.setText(nextNakshatrasText3);
        int[] nextLookup3 = panchangaCalendar.getLookupIndex(panchangaCalendar.getFormattedIndex(3));
        String nextLookupText3 = "";
        for (int index : nextLookup3) {
            nextLookupText3 = TextJoiner.concat(nextLookupText3, " ").append(context.getResources().getStringArray(2130903186)[index]).toString();
        }
        nextTithiLookupView3.setText(nextLookupText3.trim().replaceAll(" ", ", "));
        // The charts go last because addCharts depends on gmtOffsetIndex set from the tithi above.
        addCharts(view);
        return view;
    }

    /**
     * Finds a moment on the birth day from a weekday offset and stores entry 0 of computeLongitude
     * at that moment in moonLongitude, which addCharts passes to buildChartStrings. Births between
     * sunrise and sunset use the day table counted from sunrise, others the night table counted
     * from sunset; run it after computePlanets.
     */
    public void computeEventTime() {
        // offsets for each weekday, used by day and by night
        int[] dayOffsets = {26, 22, 18, 14, 10, 6, 2};
        int[] nightOffsets = {10, 6, 2, 26, 22, 18, 14};
        ChartResult chartResult = (ChartResult) this.result;
        JulianDate birthDate = chartResult.birthDate;
        double hour = birthDate.hour;
        BirthDetails birthDetails = (BirthDetails) this.input;
        PanchangaCalendar panchangaCalendar = new PanchangaCalendar((Context) this.context, birthDate, birthDetails.longitude, birthDetails.latitude, birthDetails.tzOffset, birthDetails.dst);
        double sunrise = panchangaCalendar.getSunrise();
        double sunset = panchangaCalendar.getSunset();
        double eventHour;
        if (hour >= sunrise && hour < sunset) {
            // Day example: sunrise 6, sunset 18 and offset 26 give 26 * 24 * (12 / 12) / 60 =
            // 10.4, so the moment is 16.4 hours.
            eventHour = dayOffsets[panchangaCalendar.getWeekdayIndex()] * 24 * ((sunset - sunrise) / 12.0d) / 60.0d + sunrise;
        } else {
            // The night runs from sunset across midnight to the next sunrise, hence the 24 added:
            // sunset 18 and next sunrise 6 give parts of 1, and offset 10 then gives 10 * 1 * 24 /
            // 60 + 18 = 22.
            double nightPart = (panchangaCalendar.getNextSunrise() + 24.0d - sunset) / 12.0d;
            eventHour = nightOffsets[panchangaCalendar.getWeekdayIndex()] * nightPart * 24.0d / 60.0d + sunset;
        }
        // The moment is built on the date of the BirthDetails at hour 0 and then given the
        // computed hour.
        JulianDate eventDate = new JulianDate(birthDetails.year, birthDetails.month, birthDetails.day, 0.0d);
        // A moment past 24 hours moves to the next Julian day with the hour wrapped, 26.5 becoming
        // 2.5 the day after; exactly 24 stays on the same day as hour 24.
        if (eventHour > 24.0d) {
            eventDate.setHour(app.astro.ChartCalculator.normalizeDegrees(eventHour, 24));
            eventDate.setJulianDay(eventDate.julianDay + 1.0d);
        } else {
            eventDate.setHour(eventHour);
        }
        chartResult.moonLongitude = computeLongitude(0, eventDate);
    }

    /**
     * Tag 6: the settings, storage and formatting helper that every screen creates. context keeps
     * the context and config the app's SharedPreferences.
     */
    public ChartCalculator(Context context) {
        this.tag = 6;
        this.context = context;
        // MODE_PRIVATE keeps the file to this app; every setting getter and the pending chart list
        // go through this object.
        this.config = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // the places database the screens query through DbHelper (created on the first run)
        app.chart.DbHelper.open(context);
    }

    // --- helper members: settings ---

    /** Settings keys are stored with this prefix; readers pass the bare name. */
    private static final String PREFIX = "Preferences";

    /** Defaults for the settings the settings screen offers. */
    private static int defaultInt(String name) {
        // paddati defaults to 'P', which is 80 and selects the 80 branch of getHouseBounds;
        // ayanamsa defaults to 1 and every other key, EPHEMERIS included, to 0.
        switch (name) {
            case "paddati":
                return 'P';
            case "ayanamsa":
                return 1;
            default:
                return 0;
        }
    }

    /** Sidereal positions and Parashara's shadbala are on by default; other switches are off. */
    private static boolean defaultBoolean(String name) {
        // Any key not named here reads false, NODES included, so computePlanets uses body 10 until
        // NODES is stored as true.
        return name.equals("SIDEREAL") || name.equals("PARASHARA_SHADBALA");
    }

    private static float defaultFloat(String name) {
        // daysInYear defaults to 365.2462, which formatElapsed divides by; customAyanaValue and
        // the rest default to 0, which the tag 2 constructor treats as no custom value.
        return name.equals("daysInYear") ? 365.2462f : 0.0f;
    }

    /** The place a fresh install uses; the places seed (assets/places.sql) holds its row. */
    public static final String DEFAULT_PLACE = "Bangalore";

    private static String defaultString(String name) {
        // DefaultPlace and placeExtra have defaults; any other key reads as the empty string.
        switch (name) {
            case "DefaultPlace":
                return DEFAULT_PLACE;
            case "placeExtra":
                return "Bangalore, Bangalore Urban, Karnataka, India";
            default:
                return "";
        }
    }

    /** The keys the settings screen writes, by type, in the order of ChartSettings2's fields. */
    private static final String[] BOOLEAN_KEYS = {"SIDEREAL", "NODES", "YOGI", "MOON_PROGRESSION",
            "LAGNA_PROGRESSION", "CSSLord", "MOON_PRG_CUS", "CStarLord", "SrcPlanet", "PlanetPosExtLinks",
            "planetsTruePosition", "screenON", "IS_VARAHAMIHIRA_ASHTAKAVARGA", "ThithLordBySanjaRath",
            "PARASHARA_SHADBALA", "VIMSHOPAKA_PLANET_REL_SPECIFIC_TO_DIV", "YOGI_AVAYOGI_DIV_SPECIFIC",
            "JAIMINI_ARUDA_EXCEPTION", "AMSHA_ADHIKANAAM", "MESHA_IS_KSHATRIYA", "SUN_Aruda", "MOON_Aruda",
            "24_HRS_HORA"};
    /**
     * initialize writes only the keys in these lists; a key missing from them, such as EPHEMERIS,
     * keeps reading its default from the getters.
     */
    private static final String[] INT_KEYS = {"paddati", "ayanamsa", "ayanaChoice", "SUNRISE", "LANGUAGE", "CHART_STYLE"};
    private static final String[] FLOAT_KEYS = {"customAyanaValue", "daysInYear"};
    private static final String[] STRING_KEYS = {"DefaultPlace", "placeExtra"};

    /** On the first run (no ayanamsa stored yet) writes the default of every setting. */
    public void initialize() {
        // A file that already holds the ayanamsa key is left untouched, even if other keys are
        // missing; those still read their defaults through the getters.
        if (preferences().contains(PREFIX + "ayanamsa")) {
            return;
        }
        SharedPreferences.Editor editor = preferences().edit();
        for (String key : BOOLEAN_KEYS) {
            editor.putBoolean(PREFIX + key, defaultBoolean(key));
        }
        for (String key : INT_KEYS) {
            editor.putInt(PREFIX + key, defaultInt(key));
        }
        for (String key : FLOAT_KEYS) {
            editor.putFloat(PREFIX + key, defaultFloat(key));
        }
        for (String key : STRING_KEYS) {
            editor.putString(PREFIX + key, defaultString(key));
        }
        // apply writes to disk in the background while the in-memory values reach the getters at
        // once.
        editor.apply();
    }

    /** The settings screen's values as stored (defaults where unset). */
    public app.chart.ChartSettings2 settings() {
        // The array follows the order of BOOLEAN_KEYS, so a key inserted there shifts every later
        // field assignment below.
        boolean[] b = new boolean[BOOLEAN_KEYS.length];
        for (int i = 0; i < b.length; i++) {
            // isEnabled applies the state override, so sidereal reads false here after
            // setUseCache(false) on this helper.
            b[i] = isEnabled(BOOLEAN_KEYS[i]);
        }
        app.chart.ChartSettings2 s = new app.chart.ChartSettings2();
        s.sidereal = b[0];
        s.nodes = b[1];
        s.yogi = b[2];
        s.moonProgression = b[3];
        s.lagnaProgression = b[4];
        s.cssLord = b[5];
        s.moonPrgCus = b[6];
        s.cStarLord = b[7];
        s.srcPlanet = b[8];
        s.planetPosLinks = b[9];
        s.planetsTruePosition = b[10];
        s.screenOn = b[11];
        s.varahamihira = b[12];
        s.thithiLordAlternate = b[13];
        s.shadbala = b[14];
        s.vimshopakaDivSpecific = b[15];
        s.yogiAvayogi = b[16];
        s.jaiminiArudaException = b[17];
        s.amshaAdhikanaam = b[18];
        s.meshaIsKshatriya = b[19];
        s.sunAruda = b[20];
        s.moonAruda = b[21];
        s.hora24 = b[22];
        s.paddati = getIntSetting("paddati");
        s.ayanamsa = getIntSetting("ayanamsa");
        s.ayanaChoice = getIntSetting("ayanaChoice");
        s.sunriseIndex = getIntSetting("SUNRISE");
        s.language = getIntSetting("LANGUAGE");
        s.chartStyle = getIntSetting("CHART_STYLE");
        s.customAyanaValue = getFloatSetting("customAyanaValue");
        s.daysInYear = getFloatSetting("daysInYear");
        s.placeDefault = getString("DefaultPlace");
        s.placeExtra = getString("placeExtra");
        return s;
    }

    private SharedPreferences preferences() {
        // Valid only on the tag 6 layout, where config is the SharedPreferences; on any other
        // layout this cast throws.
        return (SharedPreferences) this.config;
    }

    public int getIntSetting(String name) {
        // Keys are stored with the prefix, so ayanamsa lives under "Preferencesayanamsa".
        return preferences().getInt(PREFIX + name, defaultInt(name));
    }

    public float getFloatSetting(String name) {
        return preferences().getFloat(PREFIX + name, defaultFloat(name));
    }

    /** A switch of the settings; SIDEREAL reads false while the chart subtracts its own ayanamsa (setUseCache). */
    public boolean isEnabled(String name) {
        // Boolean.FALSE.equals(state) holds only after setUseCache(false); a null state from the
        // constructor, or true, leaves the stored value in force.
        return preferences().getBoolean(PREFIX + name, defaultBoolean(name)) && !(name.equals("SIDEREAL") && Boolean.FALSE.equals(this.state));
    }

    /** Never null: an unset string reads as "". */
    public String getString(String name) {
        String value = preferences().getString(PREFIX + name, defaultString(name));
        return value == null ? "" : value;
    }

    public void putString(String name, String value) {
        // apply saves in the background; the getters see the new value at once.
        preferences().edit().putString(PREFIX + name, value).apply();
    }

    /**
     * Whether the chart takes the ayanamsa of the ephemeris (state keeps it). Modes 255 and
     * 300-304 turn it off: the chart subtracts their offset itself, so the ephemeris must give
     * tropical positions, else the offset would be taken twice.
     */
    public void setUseCache(boolean useCache) {
        this.state = useCache;
    }

    /** An ephemeris for the date with the ayanamsa mode of the settings. */
    public AyanamsaTable createEphemeris(JulianDate julianDate) {
        AyanamsaTable ayanamsaTable = new AyanamsaTable();
        // Zero arguments leave the offset to the stored mode; the tag 2 constructor may configure
        // the table again afterwards.
        ayanamsaTable.configure(getIntSetting("ayanamsa"), 0.0d, 0.0d);
        return ayanamsaTable;
    }

    /** Mode 300: a straight line from 22 deg 22' 36" at the start of 1900, 50.2388" a year. */
    public static double ayanamsaStandard(int year, int month, int day, double hour) {
        // 22 deg 22' 36" is 22 + 22/60 + 36/3600 = 22.3767, and years are counted in days of
        // 365.2422 from Julian day 2415020.5. A date 100 years on adds 100 * 50.2388 / 3600 =
        // 1.3955, giving 23.7722.
        double years = (new JulianDate(year, month, day, hour).julianDay - 2415020.5d) / 365.2422d;
        return 22.37666667d + years * 50.2388d / 3600.0d;
    }

    /** Mode 301: the Krishnamurti value of the ephemeris's own table for the date. */
    public double ayanamsaFromTable(int year, int month, int day, double hour) {
        AyanamsaTable ayanamsaTable = new AyanamsaTable();
        // A separate table in mode 5 is made for each call, so the chart's own ephemeris keeps its
        // configuration.
        ayanamsaTable.configure(5, 0.0d, 0.0d);
        return ayanamsaTable.getAyanamsaOffset(new JulianDate(year, month, day, hour).julianDay);
    }

    /** Mode 302: the base value 22 deg 27' 38" of 1900 carried at 50.2564" a year. */
    public double ayanamsaFromBase(int year, int month, int day, double hour) {
        // 22 deg 27' 38" is 22.4606; 100 years on add 100 * 50.2564 / 3600 = 1.3960, giving
        // 23.8566.
        double years = (new JulianDate(year, month, day, hour).julianDay - 2415020.5d) / 365.2422d;
        return 22.46055556d + years * 50.2564d / 3600.0d;
    }

    /** Mode 303: the standard line moved by the custom ayanamsa value of the settings. */
    public double ayanamsaFromOffset(int year, int month, int day, double hour) {
        // A standard value of 23.9 with a custom value of -0.1 gives 23.8.
        return ayanamsaStandard(year, month, day, hour) + getFloatSetting("customAyanaValue");
    }

    // --- helper members: searches ---

    private int searchFlags() {
        // Same rule as the position code: the EPHEMERIS setting plus 0x10000 while SIDEREAL reads
        // true, so after setUseCache(false) the searches run without it.
        int flags = getIntSetting("EPHEMERIS");
        return isEnabled("SIDEREAL") ? flags | 0x10000 : flags;
    }

    /** When body reaches the longitude, searching from the Julian day (UT) forwards or back. */
    public double findTransit(double longitude, double start, int body, boolean backwards) {
        // Each search gets a fresh table in the stored ayanamsa mode; its setup comes from the
        // settings only, not from the start day.
        AyanamsaTable table = createEphemeris(new JulianDate(start));
        return table.findCrossing(new EphemerisRequest(table, body, -1, searchFlags(), longitude), start, backwards);
    }

    /** When the Moon stands the given angle ahead of the Sun. */
    public double findElongationTime(boolean backwards, double angle, double start) {
        AyanamsaTable table = createEphemeris(new JulianDate(start));
        return table.findCrossing(new EphemerisRequest(table, 1, 0, searchFlags(), angle), start, backwards);
    }

    /** When the longitudes of the Moon and the Sun add up to the given value, searching forwards. */
    public double findLongitudeSumTime(double sum, double start) {
        AyanamsaTable table = createEphemeris(new JulianDate(start));
        // The request matches findElongationTime's but adds 0x200000 to the flags and searches
        // forwards only.
        return table.findCrossing(new EphemerisRequest(table, 1, 0, searchFlags() | 0x200000, sum), start, false);
    }

    // --- helper members: arithmetic and formatting ---

    /** value modulo m, in [0, m). */
    public static double normalizeDegrees(double value, int m) {
        // Same as wrapDegrees with an integer modulus; -30 with 360 gives 330.
        return wrapDegrees(value, m);
    }

    /** value modulo m, in [0, m). */
    public static double wrapDegrees(double value, double m) {
        // Java's % keeps the sign of the dividend, hence the correction: -30 % 360 is -30, plus
        // 360 gives 330.
        double r = value % m;
        return r < 0.0d ? r + m : r;
    }

    public static int wrapIndex(int value, int m) {
        // The same correction for ints: -3 with 12 gives 9.
        int r = value % m;
        return r < 0 ? r + m : r;
    }

    /** The nakshatra (0-26) of a longitude. */
    public static int getNakshatraIndex(double longitude) {
        // Twenty-seven stars of 13 deg 20' each; 100 degrees gives 100 * 27 / 360 = 7.5, star 7.
        return (int) (normalizeDegrees(longitude, 360) * 27.0d / 360.0d);
    }

    /** The sign (0-11, Aries first) of a longitude. */
    public static int getSignIndex(double longitude) {
        // 100 degrees gives 3.33, sign 3.
        return (int) (normalizeDegrees(longitude, 360) / 30.0d);
    }

    /** The pada (0-3) of a longitude within its nakshatra. */
    public static int getPadaIndex(double longitude) {
        // 108 padas of 3 deg 20' around the circle, four to a star; 100 degrees gives pada 30, and
        // 30 mod 4 = 2.
        return (int) (normalizeDegrees(longitude, 360) * 108.0d / 360.0d) % 4;
    }

    /** Vimshottari years of the lords in dasha order (BoardLayout.order: Ketu, Venus, Sun ... Mercury). */
    public static final int[] DASHA_YEARS = {7, 20, 6, 10, 7, 18, 16, 19, 17};

    /**
     * A longitude's division at a level of the Vimshottari division: 0 the star, 1 the sub, 2 the
     * sub-sub, 3 the one below that. Each span is split among the nine lords in dasha order from
     * its own lord, in proportion to their years. Gives {start, end, the lord's dasha position}.
     */
    public static double[] getDivision(double longitude, int level) {
        // Example at level 1 for 5 degrees: star 0 spans 0 to 13.333 with lord position 0; the
        // parts 0.778, 2.222, 0.667 and 1.111 of positions 0 to 3 are passed, leaving 0.222 inside
        // the 0.778 of position 4, so the result is {4.778, 5.556, 4}.
        double span = 360.0d / 27.0d;
        double position = normalizeDegrees(longitude, 360);
        // A star's lord position is its index mod 9, so stars 0, 9 and 18 share position 0.
        int lord = (int) (position / span) % 9;
        double start = Math.floor(position / span) * span;
        position -= start;
        for (int i = 0; i < level; i++) {
            for (int j = 0; j < 9; j++) {
                int next = (lord + j) % 9;
                double part = span * DASHA_YEARS[next] / 120.0d;
                // At j == 8 the last lord is taken even if rounding leaves the position just past
                // its part, so each level ends with a lord.
                if (position < part || j == 8) {
                    lord = next;
                    span = part;
                    break;
                }
                position -= part;
                start += part;
            }
        }
        return new double[]{start, start + span, lord};
    }

    /** The planet index of a longitude's lord at a level of the Vimshottari division (getDivision). */
    public int getLordIndex(double longitude, int level) {
        // Maps the dasha position to a planet index through BoardLayout.order, building a new
        // BoardLayout on each call.
        return new BoardLayout((Context) this.context).order[(int) getDivision(longitude, level)[2]];
    }

    /** The longitude where the star of a longitude begins. */
    public double getRiseTime(double longitude) {
        // A longitude rather than a time: the start of the star holding the longitude; 100 degrees
        // gives 93.333.
        double span = 360.0d / 27.0d;
        return Math.floor(normalizeDegrees(longitude, 360) / span) * span;
    }

    /** The longitude where the star of a longitude ends. */
    public double getSetTime(double longitude) {
        // The star's end is its start plus 13.333; 100 degrees gives 106.667.
        return getRiseTime(longitude) + 360.0d / 27.0d;
    }

    /** Hours (or degrees) as HH:MM:SS. */
    public static String formatHms(double hours) {
        // Rounding to whole seconds first lets 59.6 seconds carry into the next minute instead of
        // printing 60; 14.51 gives 52236 seconds, 14:30:36, and -1.5 gives -01:30:00.
        long seconds = Math.round(Math.abs(hours) * 3600.0d);
        return String.format(Locale.US, "%s%02d:%02d:%02d", hours < 0 ? "-" : "", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** A longitude within its sign as degrees, minutes and seconds. */
    public static String formatLongitude(double longitude) {
        // Only the part within the 30-degree sign is kept: 100.5 degrees gives 361800 seconds, mod
        // 108000 leaves 37800, printed 10 deg 30' 00".
        long seconds = Math.round(normalizeDegrees(longitude, 360) * 3600.0d) % (30 * 3600);
        return String.format(Locale.US, "%02d\u00b0%02d'%02d\"", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** A Julian day (local) as dd-MM-yyyy HH:mm:ss. */
    public static String formatDateTime(double julianDay) {
        JulianDate date = new JulianDate(julianDay);
        // Day and month are padded to two digits and the year to four, the time coming from
        // formatHms of the date's hour.
        return String.format(Locale.US, "%02d-%02d-%04d %s", date.day, date.month, date.year, formatHms(date.hour));
    }

    /** Degrees (any size, an ayanamsa or a position in a sign) as D°MM'SS", minus kept. */
    public static String formatDegrees(double degrees) {
        long seconds = Math.round(Math.abs(degrees) * 3600.0d);
        // 23.85 gives 85860 seconds, printed 23 deg 51' 00"; -0.5 gives -00 deg 30' 00".
        return String.format(Locale.US, "%s%02d\u00b0%02d'%02d\"", degrees < 0 ? "-" : "", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** A date as dd-MM-yyyy, the text the date buttons are parsed back from (split at "-"). */
    public static String formatDate(int day, int month, int year) {
        // Years below 1000 get leading zeros from the four-digit pad.
        return String.format(Locale.US, "%02d-%02d-%04d", day, month, year);
    }

    /** A time as HH:MM:SS, the text the time buttons are parsed back from; a negative second gives HH:MM. */
    public static String formatTime(int hour, int minute, int second) {
        return second < 0 ? String.format(Locale.US, "%02d:%02d", hour, minute)
                : String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * A Julian day (local) as "DD MONTHNAME YYYY HH:MM:SS" with the month names of array
     * 2130903126, the form TransitData.parseDate reads back. For hours use formatHms.
     */
    public String formatTime(double julianDay) {
        JulianDate date = new JulianDate(julianDay);
        // The month is 1-based, hence minus 1 into the name array.
        String month = ((Context) this.context).getResources().getStringArray(2130903126)[date.month - 1];
        return String.format(Locale.US, "%02d %s %04d %s", date.day, month, date.year, formatHms(date.hour));
    }

    // --- helper members: drawing and tables ---

    /** Width of text in pixels when drawn with paint; null counts as empty. */
    public int measureWidth(String text, TextPaint paint) {
        // The measured float width is truncated to whole pixels.
        return (int) paint.measureText(text == null ? "" : text);
    }

    /** Height of the bounds of text drawn with paint, in pixels; null counts as empty. */
    public int measureHeight(String text, TextPaint paint) {
        String s = text == null ? "" : text;
        Rect bounds = new Rect();
        // The height is that of the tight bounds of the actual glyphs, so text without descenders
        // measures smaller than the font's line height.
        paint.getTextBounds(s, 0, s.length(), bounds);
        return bounds.height();
    }

    /** The sign (0-11) of each longitude. */
    public int[] houseIndices(double[] longitudes) {
        int[] signs = new int[longitudes.length];
        for (int i = 0; i < longitudes.length; i++) {
            // Same as getSignIndex for each entry, 100 degrees giving 3.
            signs[i] = (int) (normalizeDegrees(longitudes[i], 360) / 30.0d);
        }
        return signs;
    }

    /** Side of a square chart in pixels: the screen width. */
    public int getChartSize() {
        // The width in pixels of the current display metrics, which change with rotation.
        return ((Context) this.context).getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Fills the inflated table layout view from spec and returns view. The fixed part
     * (labelsPrimary) goes into the container with id spec.selectedIndex and the scrolling cells
     * (labelsSecondary) into the one with id spec.selectedSubIndex. A part without labels or
     * without its container is skipped. Rows without a height of their own take the other part's
     * height; the cells of a column take the widest one's width and each row of one part the height
     * of the other part's row beside it, so the columns line up and the two parts stay level.
     */
    public View buildTable(View view, ChartColors spec) {
        // The spec's arrays reach fillTablePart by position, not by name: boundaryColors and
        // textColors become the column widths, accentColors and fillColors the row heights, and so
        // on; changing the order here changes which array plays which role.
        ViewGroup fixed = fillTablePart(view.findViewById(spec.selectedIndex), spec.labelsPrimary,
                spec.boundaryColors, spec.accentColors, spec.fillColors, spec.primaryFlags, spec.enabledFlags,
                spec.tintRows, spec.strokeColors, spec.margins, spec.defaultSpacing, spec.iconColors);
        ViewGroup scrolling = fillTablePart(view.findViewById(spec.selectedSubIndex), spec.labelsSecondary,
                spec.textColors, spec.fillColors, spec.accentColors, spec.secondaryFlags, spec.visibleFlags,
                spec.savedPlanetColors, spec.outlineColors, spec.margins, spec.defaultMargins, spec.iconColors);
        // Columns are aligned inside each part before rows are levelled across the two parts.
        alignColumns(fixed);
        alignColumns(scrolling);
        levelRows(fixed, scrolling);
        return view;
    }

    /** Gives the cells of each column of the rows under part the width of the column's widest cell. */
    private static void alignColumns(ViewGroup part) {
        if (part == null) {
            return;
        }
        // UNSPECIFIED lets each cell report its natural width.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int[] widths = new int[0];
        for (int r = 0; r < part.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) part.getChildAt(r);
            // Rows may hold different numbers of cells, so the width array grows to the longest
            // row.
            if (row.getChildCount() > widths.length) {
                widths = Arrays.copyOf(widths, row.getChildCount());
            }
            for (int c = 0; c < row.getChildCount(); c++) {
                row.getChildAt(c).measure(unspecified, unspecified);
                widths[c] = Math.max(widths[c], row.getChildAt(c).getMeasuredWidth());
            }
        }
        for (int r = 0; r < part.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) part.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                // The width is written into the existing layout params and takes effect at the
                // next layout pass.
                row.getChildAt(c).getLayoutParams().width = widths[c];
            }
        }
    }

    /** Gives each row of the two parts the height of the taller of it and its neighbour, centring its cells. */
    private static void levelRows(ViewGroup fixed, ViewGroup scrolling) {
        // Parts with other row counts (two scrolling rows a label, say) don't pair row by row.
        if (fixed == null || scrolling == null || fixed.getChildCount() != scrolling.getChildCount()) {
            return;
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int r = 0; r < Math.min(fixed.getChildCount(), scrolling.getChildCount()); r++) {
            LinearLayout left = (LinearLayout) fixed.getChildAt(r);
            LinearLayout right = (LinearLayout) scrolling.getChildAt(r);
            left.measure(unspecified, unspecified);
            right.measure(unspecified, unspecified);
            // Rows of 40 and 56 pixels both get a minimum height of 56.
            int height = Math.max(left.getMeasuredHeight(), right.getMeasuredHeight());
            for (LinearLayout row : new LinearLayout[]{left, right}) {
                row.setMinimumHeight(height);
                row.setGravity(Gravity.CENTER_VERTICAL);
            }
        }
    }

    /**
     * Replaces the children of container with one row of TextViews per label row. Widths are per
     * column, heights per row; a size of 0 or less wraps the text. A colour of 0 keeps the
     * default. A container that is not a LinearLayout (a scroll view takes one child only) gets a
     * TableLayout child for the rows. A width is the least width of a column: a wider text widens
     * it. Returns the view that holds the rows, or null when the part is skipped.
     */
    private static ViewGroup fillTablePart(View container, String[][] labels, int[] widths, int[] heights,
            int[] otherHeights, boolean[] boldColumns, boolean[] boldRows, int[][] cellColors,
            int[] rowColors, int[] backgrounds, int[] gaps, int[] textSizes) {
        // A container that is not a ViewGroup, or no labels, skips the part with null, which
        // alignColumns and levelRows accept.
        if (!(container instanceof ViewGroup) || labels == null) {
            return null;
        }
        ViewGroup parent = (ViewGroup) container;
        parent.removeAllViews();
        Context context = parent.getContext();
        // A ViewGroup that is not a LinearLayout gets a TableLayout child for the rows; a plain
        // LinearLayout is turned vertical; a TableLayout is used as it is.
        if (!(parent instanceof LinearLayout)) {
            TableLayout table = new TableLayout(context);
            parent.addView(table);
            parent = table;
        } else if (!(parent instanceof TableLayout)) {
            ((LinearLayout) parent).setOrientation(LinearLayout.VERTICAL);
        }
        boolean inTable = parent instanceof TableLayout;
        // One gap from the first entry of gaps serves as the margin on all four sides of every
        // cell; no gaps gives -1 from tableSize, raised to 0.
        int gap = Math.max(0, tableSize(gaps, 0));
        for (int r = 0; r < labels.length; r++) {
            LinearLayout row = inTable ? new TableRow(context) : new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            int background = tableColor(backgrounds, r);
            if (background != 0) {
                row.setBackgroundColor(background);
            }
            // The row height comes from heights, else from otherHeights; since tableSize repeats
            // the last entry, a single height serves every row, and no heights at all leave -1 and
            // wrapped cells.
            int height = tableSize(heights, r);
            if (height <= 0) {
                height = tableSize(otherHeights, r);
            }
            for (int c = 0; c < labels[r].length; c++) {
                TextView cell = new TextView(context);
                cell.setText(labels[r][c] == null ? "" : labels[r][c]);
                cell.setGravity(Gravity.CENTER);
                // textSizes is indexed by column and applied in pixels.
                int textSize = tableSize(textSizes, c);
                if (textSize > 0) {
                    cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                // A cell's own colour wins over its row's colour.
                int color = tableColor(cellColors != null && r < cellColors.length ? cellColors[r] : null, c);
                if (color == 0) {
                    color = tableColor(rowColors, r);
                }
                if (color != 0) {
                    cell.setTextColor(color);
                }
                // A cell is bold when its column or its row is flagged.
                if (tableFlag(boldColumns, c) || tableFlag(boldRows, r)) {
                    cell.setTypeface(null, Typeface.BOLD);
                }
                // widths is indexed by column with the last entry repeated; -1 from a missing
                // array becomes 0, no minimum.
                cell.setMinWidth(Math.max(0, tableSize(widths, c)));
                int w = ViewGroup.LayoutParams.WRAP_CONTENT;
                int h = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
                // Cells in a TableRow need TableRow params, cells in a LinearLayout row
                // LinearLayout params.
                LinearLayout.LayoutParams params = inTable
                        ? new TableRow.LayoutParams(w, h) : new LinearLayout.LayoutParams(w, h);
                params.setMargins(gap, gap, gap, gap);
                row.addView(cell, params);
            }
            parent.addView(row);
        }
        return parent;
    }

    /** Size i of sizes, repeating the last entry past the end; -1 (wrap) for no entries. */
    private static int tableSize(int[] sizes, int i) {
        // With sizes {10, 20}, index 5 gives 20.
        if (sizes == null || sizes.length == 0) {
            return -1;
        }
        return sizes[Math.min(i, sizes.length - 1)];
    }

    /** Colour i of colors, or 0 (none) past the end. */
    private static int tableColor(int[] colors, int i) {
        return colors != null && i < colors.length ? colors[i] : 0;
    }

    /** Flag i of flags, or false past the end. */
    private static boolean tableFlag(boolean[] flags, int i) {
        return flags != null && i < flags.length && flags[i];
    }

    // --- helper members: panchanga ---

    /**
     * When the ascendant (house system hsys, place geoLon/geoLat) reaches the longitude,
     * searching from the Julian day (UT) forwards or back; the result is a Julian day in UT.
     */
    public double findSunLongitudeTime(double longitude, int hsys, boolean backwards, double start, double geoLon, double geoLat) {
        AyanamsaTable table = createEphemeris(new JulianDate(start));
        // The flags here are 0x20000, plus 0x10000 while SIDEREAL reads true, without the
        // EPHEMERIS setting that searchFlags starts from.
        int flags = isEnabled("SIDEREAL") ? 0x30000 : 0x20000;
        return table.findCrossing(new app.astro.time.SiderealPoint(table, hsys, geoLon, geoLat, flags, longitude), start, backwards);
    }

    // --- helper members: storage and places ---

    /** Saved charts: one key=value text file per chart, NAME.brahmaved, in the app's Documents. */
    public static final String CHART_FOLDER = "Brahmaved";
    public static final String CHART_EXTENSION = ".brahmaved";
    /** The backup copy of the charts, in the public Downloads folder. */
    public static final String BACKUP_FOLDER = "Brahmaved Horoscopes";
    /** The names of the charts saved since the last Drive backup. */
    private static final String PENDING = "pendingCharts";

    private File chartFolder() {
        // The app's own Documents folder on external storage, with CHART_FOLDER inside it.
        return new File(((Context) this.context).getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), CHART_FOLDER);
    }

    private static Properties readProperties(File file) {
        Properties properties = new Properties();
        // A missing file or a read error gives an empty Properties, so saveChart then starts from
        // nothing.
        if (file.isFile()) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                properties.load(in);
            } catch (IOException e) {
                Log.w("BrahmaVed", "cannot read " + file, e);
            }
        }
        return properties;
    }

    /**
     * Saves a chart's Bundle in fileName (when null or empty, a new name from "name" and the
     * time) and returns the file name, or null when the file can't be written. Values of the file
     * that the Bundle lacks are kept, so a save of a notes or rectification screen keeps the rest
     * of the record. The Bundle's "timezone" is stored as "gmt", the key the readers take;
     * "filename" is not stored.
     */
    public String saveChart(Bundle bundle, String fileName) {
        File folder = chartFolder();
        folder.mkdirs();
        if (fileName == null || fileName.isEmpty()) {
            // A name of "My chart!" gives My_chart__ followed by the milliseconds and the
            // extension, so every new save gets its own file.
            fileName = bundle.getString("name", "chart").replaceAll("[^A-Za-z0-9_-]", "_") + "_" + System.currentTimeMillis() + CHART_EXTENSION;
        }
        File file = new File(folder, fileName);
        // The values already in the file are read first and then overlaid with the Bundle's.
        Properties values = readProperties(file);
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null && !key.equals("filename")) {
                // Each value is stored as the text of String.valueOf, and readDetails hands it
                // back as that text.
                values.setProperty(key.equals("timezone") ? "gmt" : key, String.valueOf(value));
            }
        }
        // The chart screens read "RP" (the ruling-planet moment) from every saved chart; 0 is none.
        if (values.getProperty("RP") == null) {
            values.setProperty("RP", "0.0");
        }
        // Written through a Writer, Properties.store keeps non-Latin characters as they are in
        // UTF-8 instead of escaping them.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            values.store(out, null);
        } catch (IOException e) {
            Log.w("BrahmaVed", "cannot write " + file, e);
            return null;
        }
        // The stored set is copied before it is changed, since a set returned by getStringSet must
        // not be modified in place.
        Set<String> pending = new HashSet<>(preferences().getStringSet(PREFIX + PENDING, new HashSet<>()));
        pending.add(fileName);
        preferences().edit().putStringSet(PREFIX + PENDING, pending).apply();
        return fileName;
    }

    /** The values of a saved chart (as text; getAsInteger/getAsDouble convert), null if there is no such file. */
    public ContentValues readDetails(String fileName) {
        // Only the charts folder is searched; fileName is a plain name inside it.
        File file = new File(chartFolder(), fileName);
        if (!file.isFile()) {
            return null;
        }
        Properties properties = readProperties(file);
        ContentValues values = new ContentValues();
        for (String key : properties.stringPropertyNames()) {
            values.put(key, properties.getProperty(key));
        }
        return values;
    }

    /** The Julian day saved with a chart ("BTR"), 0 when there is none. */
    public double loadJulianDay(String fileName) {
        ContentValues values = fileName == null || fileName.isEmpty() ? null : readDetails(fileName);
        // getAsDouble parses the stored text and gives null for a missing or unparsable BTR, which
        // becomes 0.
        Double julianDay = values == null ? null : values.getAsDouble("BTR");
        return julianDay == null ? 0.0d : julianDay;
    }

    private static ArrayList<String> listCharts(File folder) {
        // Names pass BrahmavedFileFilter(0) and are sorted in String order, so upper-case names
        // come before lower-case ones.
        String[] names = folder.list(new app.chart.BrahmavedFileFilter(0));
        // list returns null when the folder is missing or cannot be read.
        if (names == null) {
            return null;
        }
        Arrays.sort(names);
        return new ArrayList<>(Arrays.asList(names));
    }

    /** The file names of the saved charts, sorted; null when the folder can't be listed. */
    public ArrayList<String> getSavedFileNames() {
        return listCharts(chartFolder());
    }

    /** The chart file names in the Downloads backup folder; null when it can't be listed. */
    public ArrayList<String> listBackupNames() {
        return listCharts(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), BACKUP_FOLDER));
    }

    /** The saved charts written since the last Drive backup. */
    public ArrayList<String> listPendingChartFiles() {
        ArrayList<String> names = new ArrayList<>();
        for (String name : preferences().getStringSet(PREFIX + PENDING, new HashSet<>())) {
            // Names whose files have since gone are left out of the result but stay in the stored
            // set until onBackupFinished or deleteFile removes them.
            if (new File(chartFolder(), name).isFile()) {
                names.add(name);
            }
        }
        Collections.sort(names);
        return names;
    }

    /** A Drive backup has taken every chart: none is pending any more. */
    public void onBackupFinished() {
        preferences().edit().remove(PREFIX + PENDING).apply();
    }

    /**
     * Deletes a saved chart. drive asks for the Drive copy to go as well; this helper keeps no
     * Drive session, so only the local file (and its pending upload) goes here.
     */
    public boolean deleteFile(String fileName, boolean drive) {
        Set<String> pending = new HashSet<>(preferences().getStringSet(PREFIX + PENDING, new HashSet<>()));
        if (pending.remove(fileName)) {
            preferences().edit().putStringSet(PREFIX + PENDING, pending).apply();
        }
        // delete returns false when there is no such file; the pending entry is dropped either
        // way.
        return new File(chartFolder(), fileName).delete();
    }

    /** Copies the file at source, or the stream in when given, to the file at target; false on failure. */
    public boolean copyFile(String source, String target, InputStream in) {
        // try-with-resources closes both streams, a passed-in stream included.
        try (InputStream from = in != null ? in : new FileInputStream(source);
             OutputStream to = new FileOutputStream(target)) {
            copyStream(from, to);
            return true;
        } catch (IOException e) {
            Log.w("BrahmaVed", "cannot copy to " + target, e);
            return false;
        }
    }

    /** Copies everything from in to out. */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // Stops when read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    /** Stores a chart downloaded from Drive in the charts folder under its own (plain) name. */
    public boolean saveDownloadedFile(ByteArrayOutputStream data, String fileName) {
        File folder = chartFolder();
        // The folder must exist or be creatable, otherwise nothing is written and false is
        // returned.
        if (!(folder.isDirectory() || folder.mkdirs())) {
            return false;
        }
        return copyFile(null, new File(folder, fileName).getPath(), new ByteArrayInputStream(data.toByteArray()));
    }

    /** Makes sure the charts folder exists (the restore copies into it). */
    public void refresh() {
        chartFolder().mkdirs();
    }

    /**
     * The default place of the settings (DefaultPlace) from the places table: place, longitude,
     * latitude, gmt and dst (decimal degrees and hours, east positive). Never null: an unknown
     * place falls back to DEFAULT_PLACE's row.
     */
    public ContentValues getDefaultPlace() {
        app.chart.DbHelper.open((Context) this.context);
        // The stored place name is looked up first, then DEFAULT_PLACE, and when the table has
        // neither, fixed values for DEFAULT_PLACE with gmt 5.5 and dst 0.
        ContentValues values = findPlace(getString("DefaultPlace"));
        if (values == null) {
            values = findPlace(DEFAULT_PLACE);
        }
        if (values == null) {
            values = new ContentValues();
            values.put("place", DEFAULT_PLACE);
            values.put("longitude", 77.5946d);
            values.put("latitude", 12.9716d);
            values.put("gmt", 5.5d);
            values.put("dst", 0.0d);
        }
        return values;
    }

    private static ContentValues findPlace(String place) {
        Cursor cursor = app.chart.DbHelper.query("globalplaces",
                new String[]{"place", "longitude", "latitude", "gmt", "dst"}, "place", place);
        try {
            if (cursor.getCount() == 0) {
                return null;
            }
            ContentValues values = new ContentValues();
            values.put("place", cursor.getString(0));
            values.put("longitude", cursor.getDouble(1));
            values.put("latitude", cursor.getDouble(2));
            values.put("gmt", cursor.getDouble(3));
            values.put("dst", cursor.getDouble(4));
            return values;
        } finally {
            // The cursor is closed on every path, the empty one included.
            cursor.close();
        }
    }

    /** Writes bitmap as a JPEG into the cache's images folder (shared through the FileProvider); null on failure. */
    public File saveBitmap(Bitmap bitmap) {
        File folder = new File(((Context) this.context).getCacheDir(), "images");
        // Each file name carries the time in milliseconds, so earlier images stay in the cache
        // folder beside the new one.
        File file = new File(folder, "chart_" + System.currentTimeMillis() + ".jpg");
        if (!(folder.isDirectory() || folder.mkdirs())) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG quality 90 of 100; a false from compress gives null like an IOException.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Draws view at its full content height (at least its height on screen) over background into
     * a bitmap, saves it (saveBitmap) and opens the share chooser with it through the FileProvider.
     */
    public void exportView(View view, Drawable background, Activity activity) {
        try {
            int width = view.getWidth();
            int height = view.getHeight();
            // Measured first with its own width and unbounded height to get the full content
            // height of a scrolling view; when that is shorter than on screen, measured again at
            // the screen height.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            if (height > view.getMeasuredHeight()) {
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            }
            // At least one pixel each way, since createBitmap rejects zero sizes.
            int w = Math.max(1, view.getMeasuredWidth());
            int h = Math.max(1, view.getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // Laid out at the measured size so the drawing covers all content; the requestLayout
            // in finally returns the view to the size its parent gives it.
            view.layout(view.getLeft(), view.getTop(), view.getLeft() + w, view.getTop() + h);
            Canvas canvas = new Canvas(bitmap);
            // JPEG has no alpha: the window background goes under the view
            if (background != null) {
                background.setBounds(0, 0, w, h);
                background.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            view.draw(canvas);
            File file = saveBitmap(bitmap);
            if (file == null) {
                Toast.makeText(activity, "Could not create screen shot", Toast.LENGTH_LONG).show();
                return;
            }
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths, caught below as a RuntimeException.
            Uri uri = FileProvider.getUriForFile(activity, "com.tellato.brahmaved.fileprovider", file);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // The ClipData together with the read flag lets the receiving app open the uri.
            share.setClipData(ClipData.newRawUri("", uri));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(share, "Sharing Options:"));
        } catch (RuntimeException | OutOfMemoryError e) {
            Toast.makeText(activity, "Could not create screen shot: " + e, Toast.LENGTH_LONG).show();
        } finally {
            // back to the size the screen gives it
            view.requestLayout();
        }
    }

    // --- helper members: start, home, settings screen ---

    /**
     * Stands in for the vendor's unlock check, whose secret this project does not have: it refuses
     * every code, so the licence screen stays in force.
     */
    public boolean isUnlockCodeValid(String code) {
        return false;
    }

    // --- helper members: horoscope screen, general tabs ---

    /** The element of a longitude's sign: 0 fire, 1 earth, 2 air, 3 water. */
    public int getElementIndex(double longitude) {
        // Sign 4 gives 0 and sign 5 gives 1.
        return getSignIndex(longitude) % 4;
    }

    /** The quality of a longitude's sign: 0 movable, 1 fixed, 2 dual. */
    public int getQualityIndex(double longitude) {
        // Sign 4 gives 1 and sign 6 gives 0.
        return getSignIndex(longitude) % 3;
    }

    /** A daily motion in degrees with four decimals; retrograde motion keeps its minus. */
    public String formatSpeed(double speed) {
        // Locale.US keeps the dot as decimal separator whatever the device language.
        return String.format(Locale.US, "%.4f", speed);
    }

    /** The western aspects in the order of their names: conjunction, sextile, square, trine, opposition. */
    private static final double[] ASPECT_ANGLES = {0.0d, 60.0d, 90.0d, 120.0d, 180.0d};

    /**
     * The aspect between two longitudes as an index into ASPECT_ANGLES, -1 for none. The orb is
     * 8 degrees between two planets and 5 degrees from a planet to a house cusp (toCusp).
     */
    public int findAspectIndex(boolean toCusp, double first, double second) {
        // The separation is folded into 0 to 180, so 100 and 5 are 95 apart, within 8 of 90, and
        // give index 2. Neighbouring aspects are at least 30 apart, so with orbs of 5 or 8 no
        // separation matches two of them.
        double distance = normalizeDegrees(first - second, 360);
        if (distance > 180.0d) {
            distance = 360.0d - distance;
        }
        double orb = toCusp ? 5.0d : 8.0d;
        for (int i = 0; i < ASPECT_ANGLES.length; i++) {
            if (Math.abs(distance - ASPECT_ANGLES[i]) <= orb) {
                return i;
            }
        }
        return -1;
    }

    /** A copy of values that starts at index start and wraps: the cusps with house start + 1 first. */
    public static double[] rotateArray(double[] values, int start) {
        // A start of 3 on twelve cusps puts index 3 first and index 2 last; a negative start wraps
        // as well.
        double[] rotated = new double[values.length];
        for (int i = 0; i < values.length; i++) {
            rotated[i] = values[wrapIndex(i + start, values.length)];
        }
        return rotated;
    }

    /** A span of days as years, months and days ("25y 9m 12d"), with the daysInYear setting. */
    public String formatElapsed(double days) {
        // Months are twelfths of the year fraction and days thirtieths of the month fraction, each
        // truncated: 1000 days over 365.2462 are 2.738 years, giving "2y 8m 25d".
        double years = days / getFloatSetting("daysInYear");
        int whole = (int) years;
        double months = (years - whole) * 12.0d;
        return whole + "y " + (int) months + "m " + (int) ((months - (int) months) * 30.0d) + "d";
    }

    // --- helper members: KP, dasha, strength tabs ---

    /**
     * Natural relationship of planet (row, 0 Sun .. 8 Ketu) to planet (column, 0 Sun .. 6
     * Saturn): 1 friend, 0 neutral, -1 enemy. Rahu counts as Saturn and Ketu as Mars.
     */
    public static final int[][] NATURAL_RELATIONS = {
            {0, 1, 1, 0, 1, -1, -1},
            {1, 0, 0, 1, 0, 0, 0},
            {1, 1, 0, -1, 1, 0, 0},
            {1, -1, 0, 0, 0, 1, 0},
            {1, 1, 1, -1, 0, -1, 0},
            {-1, -1, 0, 1, 0, 0, 1},
            {-1, -1, -1, 1, 0, 1, 0},
            {-1, -1, -1, 1, 0, 1, 0},
            {1, 1, 0, -1, 1, 0, 0},
    };

    /** The numbers in a text of number lists that occur more than once (shared by the lists), ascending. */
    public ArrayList<Integer> parseNumbers(String text) {
        // Counts run over the whole text, so a number repeated within a single list also counts as
        // shared; "1 4 7, 4 9" gives [4].
        TreeMap<Integer, Integer> counts = new TreeMap<>();
        for (int number : collectAll(text)) {
            counts.merge(number, 1, Integer::sum);
        }
        ArrayList<Integer> shared = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            if (entry.getValue() > 1) {
                shared.add(entry.getKey());
            }
        }
        return shared;
    }

    /** Every number in a text of number lists once, ascending. */
    public ArrayList<Integer> collectNumbers(String text) {
        // "7, 1 4, 7" gives [1, 4, 7].
        return new ArrayList<>(new TreeSet<>(collectAll(text)));
    }

    private static List<Integer> collectAll(String text) {
        List<Integer> numbers = new ArrayList<>();
        // Only digit runs match, so a minus sign is not taken, and a run too long for int makes
        // parseInt throw NumberFormatException.
        Matcher matcher = Pattern.compile("\\d+").matcher(text);
        while (matcher.find()) {
            numbers.add(Integer.parseInt(matcher.group()));
        }
        return numbers;
    }

    /** Numbers as "1, 4, 7". */
    public static String joinNumbers(ArrayList<Integer> numbers) {
        StringBuilder text = new StringBuilder();
        for (int number : numbers) {
            // [1, 4, 7] gives "1, 4, 7" and an empty list the empty string.
            text.append(text.length() == 0 ? "" : ", ").append(number);
        }
        return text.toString();
    }

    /** The numbers ascending as "1, 4, 7"; with none, the numbers of the fallback list. */
    public String formatResult(ArrayList<Integer> numbers, String fallback) {
        // Both paths go through collectNumbers, which sorts and drops repeats; [7, 1, 7] gives "1,
        // 7".
        return numbers.isEmpty() ? joinNumbers(collectNumbers(fallback)) : joinNumbers(collectNumbers(joinNumbers(numbers)));
    }

    /** The planet index of the lord of the sign a longitude stands in. */
    public int getSignLord(double longitude) {
        // BoardLayout.pairIndices maps the sign of the longitude, 0 to 11, to a planet index; a
        // new BoardLayout is built on each call.
        return new BoardLayout((Context) this.context).pairIndices[(int) (normalizeDegrees(longitude, 360) / 30.0d)];
    }

    /**
     * The KP horary chart: the birth chart's place and zone at the local clock moment julianDay
     * (Julian day) when the degree of the prashna number rises; its houses are that moment's.
     */
    public ChartCalculator buildPrashnaChart(double ascendant, int prashna, Object lookup, ChartCalculator natal, double julianDay) {
        BirthDetails birth = (BirthDetails) natal.input;
        JulianDate date = new JulianDate(julianDay);
        // The hour is rounded to whole seconds and split for the tag 2 constructor; 9.25 gives
        // 33300 seconds, that is 9, 15 and 0.
        int seconds = (int) Math.round(date.hour * 3600.0d);
        // The fields are passed in the slots the birth chart was made with.
        ChartCalculator chart = new ChartCalculator((Context) this.context, date.day, date.month, date.year,
                seconds / 3600, seconds / 60 % 60, seconds % 60, birth.longitude, birth.latitude, birth.tzOffset, birth.dst);
        // computePlanets runs before computeEventTime, the order addCharts uses too.
        chart.computePlanets();
        chart.computeEventTime();
        return chart;
    }

    /** The house (0-11) of a longitude among twelve cusps, the first house first. */
    private static int houseOf(double longitude, double[] cusps) {
        // Each house spans from its cusp to the next one, wrapping at 360: cusps at 350 and 20
        // give house 0 a span of 30, which holds 5. When no span holds the longitude the result is
        // 0.
        for (int h = 0; h < 12; h++) {
            double span = normalizeDegrees(cusps[(h + 1) % 12] - cusps[h], 360);
            if (normalizeDegrees(longitude - cusps[h], 360) < span) {
                return h;
            }
        }
        return 0;
    }

    /**
     * The KP significations of the nine planets: per planet the houses (1-12) occupied by its
     * star lord and by itself, and those owned by its star lord and by itself, in the houses of
     * cuspChart turned by rotation, the planets of natal. Marks: ^ in its own star, + no planet
     * in its star, * a lord of the running periods md, ad, pd.
     */
    public String[] computeSignificatorNotes(ChartCalculator cuspChart, ChartCalculator natal, int md, int ad, int pd, int rotation) {
        // The cusps of cuspChart are turned by rotation before use; the star lord from
        // getLordIndex at level 0 is used as a planet index 0 to 8 into occupied.
        double[] cusps = rotateArray(cuspChart.getHouseCusps(), rotation);
        double[] planets = ((ChartResult) natal.result).planetLongitudes;
        int[] occupied = new int[9];
        int[] starLords = new int[9];
        for (int p = 0; p < 9; p++) {
            occupied[p] = houseOf(planets[p], cusps);
            starLords[p] = getLordIndex(planets[p], 0);
        }
        String[] notes = new String[9];
        for (int p = 0; p < 9; p++) {
            TreeSet<Integer> houses = new TreeSet<>();
            int star = starLords[p];
            houses.add(occupied[star] + 1);
            houses.add(occupied[p] + 1);
            // Every house whose cusp sign is owned by the star lord or by the planet itself is
            // added; the TreeSet keeps the houses ascending and without repeats.
            for (int h = 0; h < 12; h++) {
                int lord = getSignLord(cusps[h]);
                if (lord == star || lord == p) {
                    houses.add(h + 1);
                }
            }
            StringBuilder note = new StringBuilder();
            for (int house : houses) {
                note.append(note.length() == 0 ? "" : " ").append(house);
            }
            boolean tenanted = false;
            for (int q = 0; q < 9; q++) {
                // A planet counts as tenanted when another planet has it as star lord; an
                // untenanted one gets the + mark.
                tenanted |= q != p && starLords[q] == p;
            }
            note.append(star == p ? " ^" : "").append(tenanted ? "" : " +");
            note.append(p == md || p == ad || p == pd ? " *" : "");
            notes[p] = note.toString();
        }
        return notes;
    }

    /**
     * The houses a planet links through itself and two of its lords: the house numbers of the
     * three notes of computeSignificatorNotes together, in order.
     */
    public String effectiveLinks(String[] notes, int planet, int first, int second) {
        // Only all-digit words are taken, so the marks ^, + and * drop out: notes "2 7 ^" and "3
        // *" give "2 3 7".
        TreeSet<Integer> houses = new TreeSet<>();
        for (int p : new int[]{planet, first, second}) {
            for (String part : notes[p].split(" ")) {
                if (part.matches("\\d+")) {
                    houses.add(Integer.parseInt(part));
                }
            }
        }
        StringBuilder links = new StringBuilder();
        for (int house : houses) {
            links.append(links.length() == 0 ? "" : " ").append(house);
        }
        return links.toString();
    }

    /**
     * The compound relationship of planet to each of the nine planets whose signs (0-11) are
     * given: the natural one plus one when the other stands 2, 3, 4, 10, 11 or 12 signs from it
     * (a temporary friend), less one otherwise. 2 great friend, 1 friend, 0 neutral, -1 enemy,
     * -2 great enemy; the nodes as others and the planet itself get 0.
     */
    public static int[] getDivisionPlanets(int planet, int[] signs) {
        // Only others 0 to 6 are set, so signs needs at least seven entries, and NATURAL_RELATIONS
        // rows 7 and 8 serve when planet is a node. Example: planet in sign 0 and other in sign 3
        // count 4 houses, a temporary friend, so a natural friend (1) becomes 2.
        int[] relations = new int[9];
        for (int other = 0; other < 7; other++) {
            if (other != planet) {
                int houses = wrapIndex(signs[other] - signs[planet], 12) + 1;
                // Counts 2 to 4 and 10 to 12 add one; 1 (the same sign) and 5 to 9 take one away.
                boolean temporary = houses <= 4 && houses >= 2 || houses >= 10;
                relations[other] = NATURAL_RELATIONS[planet][other] + (temporary ? 1 : -1);
            }
        }
        return relations;
    }

    // --- helper members: transit, panchanga, muhurtha ---

    /** Ephemeris body of a planet index (0 Sun .. 6 Saturn, 7 Rahu, 8 Ketu): the node by the NODES setting. */
    private int ephemerisBody(int planet) {
        // The same body order as computePlanets' table; Ketu also gets the node body, and
        // formatCrossing aims it at the opposite longitude.
        return planet < 7 ? new int[]{0, 1, 4, 2, 5, 3, 6}[planet] : isEnabled("NODES") ? 11 : 10;
    }

    /**
     * When the planet (0 Sun .. 8 Ketu) leaves the star that ends just before the longitude: the
     * planets reach that longitude, the backward moving nodes the star's start.
     */
    public String formatLinkTime(int planet, double longitude, double julianDay, double tz) {
        // The nodes aim 800/60 = 13.333 degrees, one star, below the longitude and a further
        // 0.0003 lower, so they land just inside the star before; the planets aim at the longitude
        // itself.
        return formatCrossing(planet, planet >= 7 ? longitude - 800 / 60.0d - 0.0003d : longitude, julianDay, tz);
    }

    /**
     * When the planet (0 Sun .. 8 Ketu) next reaches the sidereal longitude after the local Julian
     * day, as local "dd-MM-yyyy HH:MM:SS"; tz is added to reach UT, as the charts do.
     */
    private String formatCrossing(int planet, double longitude, double julianDay, double tz) {
        // Ketu stands opposite Rahu, so it reaches a longitude when the node reaches the opposite one.
        double target = normalizeDegrees(planet == 8 ? longitude + 180.0d : longitude, 360);
        // The local day plus tz/24 is searched and tz/24 taken off the result before formatting; a
        // tz of -5.5 shifts by -0.2292 day each way. Ketu aimed at 10 searches for the node at
        // 190.
        return formatDateTime(findTransit(target, julianDay + tz / 24.0d, ephemerisBody(planet), false) - tz / 24.0d);
    }

    /**
     * When the planet at the longitude leaves its sub lord's division (the end of the division for
     * planets, its start for the backward moving nodes), as formatCrossing gives it.
     */
    public String formatLinkDegree(int planet, double longitude, double julianDay, double tz) {
        // 0.00015 degrees past the end of the sub, or before its start for the nodes, places the
        // crossing inside the neighbouring sub; with the sub 4.778 to 5.556 a planet is aimed at
        // 5.5557.
        double[] sub = getDivision(longitude, 1);
        return formatCrossing(planet, planet >= 7 ? sub[0] - 0.00015d : sub[1] + 0.00015d, julianDay, tz);
    }

    // --- helper members: matching, backup ---

    /**
     * effectiveLinks for a planet and two of its lords (StellarMatchingDetails); a lord outside
     * the notes (-1, a dasha lord not found) counts as the planet itself.
     */
    public String buildLabel(String[] notes, int planet, int which, int which2) {
        // With which of -1 and planet 3, notes[3] is read twice and the TreeSet merges the
        // repeated houses.
        int first = which >= 0 && which < notes.length ? which : planet;
        int second = which2 >= 0 && which2 < notes.length ? which2 : planet;
        return effectiveLinks(notes, planet, first, second);
    }
}
