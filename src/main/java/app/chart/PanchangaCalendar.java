/*
 * Computes calendar quantities for one moment and place: tithi-style and 27-part indices, the
 * weekday, sunrise-based day divisions, and the Julian days at which planet longitudes, their
 * difference or their sum reach given values. The date constructor stores the moment in a
 * DateState and sets the Position cache to -1. Getters then fill that cache lazily:
 * computeSunTimes supplies the rise and set hours and the weekday, and computeChartData builds a
 * ChartCalculator whose planet longitudes most index methods read. Each search adds timezone/24 to
 * the stored Julian day before calling the engine or ephemeris, and subtracts it from the result.
 * The no-arg constructor instead fills the same Object fields with int arrays of resource ids for
 * getColorForId, and the static helpers build tinted drawables and color state lists.
 */
package app.chart;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.ThemeUtils;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.astro.time.AyanamsaTable;
import app.astro.time.EphemerisRequest;
import app.astro.time.JulianDate;
import app.astro.time.SiderealPoint;
import app.astro.time.SolarStamp;
import app.astro.ChartCalculator;

/**
 * Provides panchanga-related utilities and helpers
 */
public final class PanchangaCalendar {

    /**
     * Holds a ChartCalculator after the date or string constructor, used for its settings and time
     * searches; the no-arg constructor stores an int array here instead.
     */
    public final Object engine;
    /**
     * A DateState with the moment and place after the date constructor, a String after the string
     * constructor, or an int array of ids scanned by getColorForId. Each method casts it to the
     * type it expects, so a method must be called on an instance built the matching way.
     */
    public Object input;
    /**
     * The Position cache for the date constructor; it stays null after the string constructor.
     */
    public Object cache;
    /**
     * A Context for the date and string constructors; computeChartData casts it back to build its
     * ChartCalculator.
     */
    public final Object context;
    /**
     * A BoardLayout for the date constructor, and an id array for getColorForId after the no-arg
     * constructor.
     */
    public Object settings;
    /**
     * Starts null for the date constructor and is set by computeChartData. getRashiIndex reads it
     * without checking, so a method that triggers computeChartData, such as getTimeAt, must have
     * run first.
     */
    public Object chart;

    /**
     * The almanac's cache, kept in cache. -1 in a field means not yet computed. solarMonth holds
     * the sign of the ascendant, and the times are hours of the local day.
     */
    public static final class Position {
        /**
         * Holds index 0 of the chart's planet longitudes. getTimeAt, getAyanamsaValue and the
         * dignity-flag methods test it against -1 to decide whether computeChartData must run.
         */
        public double sunLongitude;
        /**
         * computeSunTimes sets sunrise, sunset and nextSunrise together, so getSunset and
         * getNextSunrise test only sunrise.
         */
        public double sunrise;
        public double sunset;
        /**
         * Hour of the following sunrise, stored without adding 24, so every span is computed as
         * nextSunrise + 24 - sunrise; with sunrise 6.0 and nextSunrise 6.1 that span is 24.1 h.
         */
        public double nextSunrise;
        /**
         * Set by computeChartData from planet longitude index 9, then overwritten by
         * getSankrantiMonth on each call.
         */
        public int solarMonth;
        /**
         * Holds 0..6 from computeSunTimes, moved back one day when the moment is before that day's
         * sunrise.
         */
        public int weekday;
    }

    // Drawable id groups used by getColorForId
    public PanchangaCalendar() {
        // getColorForId scans the input, settings and chart arrays with arrayContains.
        engine = new int[]{2131230836, 2131230834, 2131230760};
        input = new int[]{2131230784, 2131230819, 2131230791, 2131230786, 2131230787, 2131230790, 2131230789};
        cache = new int[]{2131230833, 2131230835, 2131230777, 2131230829, 2131230830, 2131230831, 2131230832};
        context = new int[]{2131230809, 2131230775, 2131230808};
        settings = new int[]{2131230827, 2131230837};
        chart = new int[]{2131230763, 2131230769, 2131230764, 2131230770};
    }

    /**
     * Sets up lazy state for one moment and place. The hour and Julian date come from date, and
     * state.settings is the ephemeris object the engine builds for that date, which every
     * findCrossing and computeRiseSet call uses. The chart field stays null until computeChartData
     * runs.
     */
    public PanchangaCalendar(Context context, JulianDate date, double longitude, double latitude, double timezone, double dst) {
        Position position = new Position();
        // The getters test sunLongitude, sunrise, solarMonth and weekday against these values, so
        // all four must start at -1 or the first call would return zeros.
        position.sunLongitude = -1.0;
        position.sunrise = -1.0;
        position.sunset = -1.0;
        position.nextSunrise = -1.0;
        position.solarMonth = -1;
        position.weekday = -1;
        this.cache = position;
        this.input = new DateState();
        // The engine must exist before the createEphemeris call below, which uses it.
        engine = new ChartCalculator(context);
        this.settings = new BoardLayout(context);
        ((DateState) this.input).hour = date.hour;
        ((DateState) this.input).settings = ((ChartCalculator) engine).createEphemeris(date);
        ((DateState) this.input).dateTime = date;
        ((DateState) this.input).longitude = longitude;
        ((DateState) this.input).latitude = latitude;
        ((DateState) this.input).timezone = timezone;
        ((DateState) this.input).dst = dst;
        this.context = context;
    }

    /**
     * Keeps only the date text and an engine. cache stays null and input is a String, so the
     * methods that cast input to DateState or cache to Position need an instance from the other
     * date constructor.
     */
    public PanchangaCalendar(Context context, String dateString) {
        this.input = "";
        engine = new ChartCalculator(context);
        this.input = dateString;
        this.context = context;
        Log.d("PanchangApp", "CHOOSE_ACCOUNT");
    }

    /**
     * mutate() gives the drawable its own state before the color filter is set, so other drawables
     * loaded from the same resource keep their color. A null mode falls back to SRC_IN.
     */
    public static void tintDrawable(Drawable drawable, int i, PorterDuff.Mode mode) {
        drawable.mutate().setColorFilter(AppCompatDrawableManager.getPorterDuffColorFilter(i, mode == null ? PorterDuff.Mode.SRC_IN : mode));
    }

    /**
     * Looks up one of 27 values in 0..6 by index. index must be 0..26, and a new array is built on
     * each call.
     */
    public static int nakshatraGroup(int index) {
        return (new int[]{2, 3, 6, 1, 4, 5, 0, 2, 5, 3, 3, 1, 2, 4, 0, 6, 4, 5, 5, 5, 1, 0, 0, 0, 3, 1, 4})[index];
    }

    /**
     * Same shape as nakshatraGroup, with values in 0..2; for example, index 3 gives 0 and index 0
     * gives 2.
     */
    public static int nakshatraClass(int index) {
        return (new int[]{2, 1, 1, 0, 2, 0, 2, 0, 1, 1, 1, 0, 2, 2, 2, 1, 2, 2, 1, 1, 0, 0, 0, 0, 1, 0, 2})[index];
    }

    /**
     * Builds a three-layer drawable whose layer ids are the ones a ProgressBar looks up for
     * background, secondaryProgress and progress. A source drawable is used as is when it is
     * already a BitmapDrawable of exactly the requested pixel size. Otherwise it is drawn into a
     * new square ARGB_8888 bitmap of that size.
     */
    public static LayerDrawable buildProgressDrawable(ResourceManagerInternal manager, Context context, int dimenId) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(dimenId);
        Drawable fullStar = manager.getDrawable(context, 2131230823);
        Drawable halfStar = manager.getDrawable(context, 2131230824);
        BitmapDrawable background;
        BitmapDrawable progress;
        if (fullStar instanceof BitmapDrawable && fullStar.getIntrinsicWidth() == dimensionPixelSize
                && fullStar.getIntrinsicHeight() == dimensionPixelSize) {
            background = (BitmapDrawable) fullStar;
            // Wraps the same bitmap in a second drawable, so the progress layer can tile without
            // changing the background layer's tile mode.
            progress = new BitmapDrawable(background.getBitmap());
        } else {
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            fullStar.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            fullStar.draw(canvas);
            background = new BitmapDrawable(bitmap);
            // background and progress share one bitmap but are separate drawables, so the repeat
            // tile mode set below affects only progress.
            progress = new BitmapDrawable(bitmap);
        }
        // Repeating along X lets the progress layer fill the width of several icons with one
        // bitmap; the secondary layer is not tiled.
        progress.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable secondary;
        if (halfStar instanceof BitmapDrawable && halfStar.getIntrinsicWidth() == dimensionPixelSize
                && halfStar.getIntrinsicHeight() == dimensionPixelSize) {
            secondary = (BitmapDrawable) halfStar;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            halfStar.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            halfStar.draw(canvas);
            secondary = new BitmapDrawable(bitmap);
        }
        // The layer order fixes the indices 0..2 used by setId below.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, secondary, progress});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    /**
     * Java's remainder keeps the sign of num, so -7 gives -2, not 3.
     */
    public static int modFive(int num) {
        return num % 5;
    }

    /**
     * Returns 0 outside 5..24, 2 for 10..19, and 1 for 5..9 or 20..24; for example, 7 gives 1, 12
     * gives 2 and 30 gives 0.
     */
    public static int classifyRange(int val) {
        if (val >= 5 && val <= 24) {
            if (val >= 10 && val <= 19) {
                return 2;
            }
            return 1;
        }
        return 0;
    }

    /**
     * A linear scan; an empty array gives false, and duplicates do not change the result.
     */
    public static boolean arrayContains(int i, int[] iArr) {
        for (int i2 : iArr) {
            if (i2 == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds four state colors from a base color i. The disabled color comes from one theme
     * attribute, pressed and focused get the highlight theme color composited over i, and i itself
     * is the default.
     */
    public static ColorStateList buildColorStateList(Context context, int i) {
        int[] colors = new int[4];
        int highlight = ThemeUtils.getThemeAttrColor(context, 2130968826);
        colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, 2130968823);
        colors[1] = ColorUtils.compositeColors(highlight, i);
        colors[2] = ColorUtils.compositeColors(highlight, i);
        colors[3] = i;
        // ColorStateList picks the first matching spec, so the disabled spec comes first and the
        // empty spec, which matches every state, must stay last.
        int[][] states = {{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {android.R.attr.state_focused}, {}};
        return new ColorStateList(states, colors);
    }

    /**
     * True only when i is 1, i2 is 0, 2 or 6, and i3 % 9 maps to 2 through the table, which
     * happens only for remainder 4; for example, i3 = 13 qualifies. A negative i3 gives a negative
     * remainder, which is an out-of-range index.
     */
    public static boolean isAuspiciousDay(int i, int i2, int i3) {
        int b = (new int[]{8, 5, 0, 1, 2, 7, 4, 6, 3})[i3 % 9];
        return i == 1 && (i2 == 0 || i2 == 2 || i2 == 6) && b == 2;
    }

    /**
     * Shifts the stored Julian day by timezone/24 days, passes the value and z to
     * engine.findTransit with argument 1, and shifts the answer back. getMoonArcTimes passes
     * degrees here, not an hour. With timezone 5.5 the shift is 0.2291667 day.
     */
    public double solarTimeAt(double hour, boolean z) {
        DateState state = (DateState) this.input;
        double julianDay = state.dateTime.julianDay;
        double start = state.timezone / 24.0 + julianDay;
        return ((ChartCalculator) this.engine).findTransit(hour, start, 1, z) - state.timezone / 24.0;
    }

    /**
     * Finds when the SiderealPoint search crosses a one-degree window inside the current sign. The
     * window starts at month * 30 plus the table entry: month 2 gives 60 + 22 = 82, so the window
     * is 82..83 degrees. Both searches start 0.125 day before the moment, and both results are
     * Julian days shifted back by timezone/24.
     */
    public double[] getSunTransitWindow() {
        int month = getSankrantiMonth();
        double longitude = month * 30 + (new int[]{8, 25, 22, 22, 21, 1, 4, 23, 18, 20, 20, 10})[month];
        ChartCalculator calculator = (ChartCalculator) this.engine;
        // The SIDEREAL setting picks between two flag sets for SiderealPoint; every method that
        // builds one makes the same choice.
        int flags = calculator.isEnabled("SIDEREAL") ? 196608 : 131072;
        DateState state = (DateState) this.input;
        double julianDay = state.dateTime.julianDay;
        double start = state.timezone / 24.0 + julianDay - 0.125;
        SiderealPoint point = new SiderealPoint(state.settings, calculator.getIntSetting("paddati"), state.longitude, state.latitude, flags, longitude);
        double begin = state.settings.findCrossing(point, start, false) - state.timezone / 24.0;
        SiderealPoint endPoint = new SiderealPoint(state.settings, calculator.getIntSetting("paddati"), state.longitude, state.latitude, flags, longitude + 1.0);
        return new double[]{begin, state.settings.findCrossing(endPoint, start, false) - state.timezone / 24.0};
    }

    /**
     * Splits sunrise to next sunrise into 30 equal parts and returns the part that holds the
     * moment's hour. An hour before sunrise gets 24 added, matching computeSunTimes, which then
     * stores the previous day's sunrise. Example: sunrise 6.0 and next 6.1 give a step of 24.1/30
     * = 0.8033. Hour 10 gives 4/0.8033 = 4.98, so 4; hour 3 gives 21/0.8033 = 26.1, so 26.
     */
    public int getPhaseIndex() {
        double time = ((DateState) this.input).hour;
        double adjusted = time < getSunrise() ? time + 24.0 : time;
        double step = (getNextSunrise() + 24.0 - getSunrise()) / 30.0;
        return (int) ((adjusted - getSunrise()) / step);
    }

    /**
     * The two tables are inverse permutations of 0..6 (2d mod 7 and 4x mod 7). d2 is mapped into
     * the first order, the offset is added there, and the wrapped sum is mapped back. For d2 = 1
     * and offset = 1, the first table gives 2, the sum is 3, and the second table gives 5.
     */
    public int getWeekdayOffset(int offset, int d2) {
        int shifted = (new int[]{0, 2, 4, 6, 1, 3, 5})[d2] + offset;
        int wrapped = ChartCalculator.wrapIndex(shifted, 7);
        return (new int[]{0, 4, 1, 5, 2, 6, 3})[wrapped];
    }

    /**
     * Same as getPhaseIndex with 60 parts of 0.4 h each for a 24 h day. It reads dateTime.hour
     * rather than hour, though both are set from date.hour.
     */
    public int getMinuteIndex() {
        double hour = ((DateState) this.input).dateTime.hour;
        double adjusted = hour < getSunrise() ? hour + 24.0 : hour;
        double step = (getNextSunrise() + 24.0 - getSunrise()) / 60.0;
        // Example: sunrise 6.0 and next 6.0 give a step of 0.4. Hour 7.0 gives 1.0/0.4 = 2.5, so
        // index 2.
        return (int) ((adjusted - getSunrise()) / step);
    }

    /**
     * Reverses the mapping order of getWeekdayOffset: d2 goes through the 4x mod 7 table, the
     * offset is added, and the result returns through the 2d mod 7 table. For d2 = 1 and offset =
     * 1: 4 + 1 = 5, and the second table gives 3.
     */
    public int getReverseWeekdayOffset(int offset, int d2) {
        int shifted = (new int[]{0, 4, 1, 5, 2, 6, 3})[d2] + offset;
        int wrapped = ChartCalculator.wrapIndex(shifted, 7);
        return (new int[]{0, 2, 4, 6, 1, 3, 5})[wrapped];
    }

    // Slots per nakshatra (27 rows) and weekday (7 columns)
    public int[] getMuhurtaSlots(int n) {
        // n must be 0..26 and the weekday index 0..6. The returned cell may be empty, meaning no
        // slots, or hold one or two values.
        int[][][] slots = {
                {{}, {}, {0, 1}, {}, {1}, {1}, {}},
                {{2}, {}, {}, {}, {}, {}, {}},
                {{}, {}, {1}, {1}, {3}, {}, {}},
                {{}, {1}, {}, {1}, {}, {3}, {0, 1}},
                {{}, {0, 1}, {}, {1}, {}, {}, {}},
                {{}, {}, {3}, {}, {}, {}, {}},
                {{}, {}, {}, {}, {1}, {1}, {}},
                {{1}, {1}, {}, {}, {0, 1}, {}, {}},
                {{1}, {}, {1}, {}, {}, {}, {}},
                {{3}, {}, {}, {}, {}, {}, {}},
                {{}, {}, {}, {}, {}, {}, {}},
                {{1}, {}, {}, {}, {2}, {}, {}},
                {{0, 1}, {}, {}, {1}, {}, {}, {3}},
                {{}, {2}, {}, {}, {}, {}, {}},
                {{}, {}, {}, {}, {}, {}, {1}},
                {{}, {3}, {}, {}, {}, {}, {}},
                {{}, {1}, {}, {0, 1}, {1}, {1}, {}},
                {{}, {}, {}, {}, {}, {2}, {}},
                {{1}, {}, {}, {3}, {}, {}, {}},
                {{}, {}, {}, {}, {}, {}, {}},
                {{1}, {}, {2}, {}, {}, {}, {}},
                {{}, {1}, {}, {}, {}, {1}, {1}},
                {{}, {}, {}, {2}, {}, {}, {}},
                {{}, {}, {}, {}, {}, {}, {}},
                {{}, {}, {}, {}, {}, {}, {}},
                {{1}, {}, {1}, {}, {}, {}, {}},
                {{}, {}, {}, {}, {1}, {0, 1}, {2}}
        };
        // Reading the weekday may run computeSunTimes, which moves the weekday back when the
        // moment precedes sunrise.
        int weekday = getWeekdayIndex();
        return slots[n][weekday];
    }

    /**
     * Looks up a position in arc-seconds, converts it to degrees, and finds two crossing times.
     * The first is at that position. The second is 3200 arc-seconds (0.8889 degree) later for
     * columns 0 and 1, or 2880 (0.8 degree) later for column 2. index must be 0..26 and column
     * 0..2; a -1 entry returns {-1, -1}.
     */
    public double[] getMoonArcTimes(int index, int column) {
        // Row 0, column 0 is 33600 / 3600 = 9.333 degrees. Row 8, column 2 is 429120 / 3600 =
        // 119.2 degrees, whose window ends at 120.0.
        double arc = (new int[][]{{33600, 40000, 0}, {86400, 67200, -1}, {139200, 120000, -1}, {185600, 176000, -1},
                {222400, 203200, -1}, {268000, 256800, -1}, {331200, 312000, -1}, {371200, 352000, -1},
                {428800, 409600, 429120}, {475200, 456000, 432000}, {515200, 496000, -1}, {561600, 542400, -1},
                {612000, 592800, -1}, {659200, 640000, -1}, {702400, 683200, -1}, {750400, 731200, -1},
                {795200, 776000, -1}, {846400, 827200, 861120}, {899200, 908800, 864000}, {950400, 931200, -1},
                {995200, 976000, -1}, {1035200, 1016000, -1}, {1083200, 1064000, -1}, {1137600, 1118400, -1},
                {1184000, 1164800, -1}, {1238400, 1219200, -1}, {1291200, 1272000, 1293120}})[index][column] / 3600.0;
        if (3600.0 * arc == -1.0) {
            return new double[]{-1.0, -1.0};
        }
        double[] times = new double[2];
        // If planet longitude 1 is already past the target, solarTimeAt gets true, otherwise
        // false, so the flag follows which side of the target the moment lies on.
        if (getTimeAt(1) > arc) {
            times[0] = solarTimeAt(arc, true);
        } else {
            times[0] = solarTimeAt(arc, false);
        }
        // The end time picks its search direction the same way as the start, comparing longitude 1
        // with the end value.
        double end = arc + (column != 2 ? 0.8888888888888888 : 0.8);
        if (getTimeAt(1) > end) {
            times[1] = solarTimeAt(end, true);
        } else {
            times[1] = solarTimeAt(end, false);
        }
        return times;
    }

    /**
     * Returns an hour of the following day; add 24 before subtracting sunrise.
     */
    public double getNextSunrise() {
        Position position = (Position) this.cache;
        if (position.sunrise == -1.0) {
            computeSunTimes();
        }
        return position.nextSunrise;
    }

    /**
     * Adds five 1-based values (the tithi wrapped to 15, the weekday, the sign and nak) and
     * reduces the sum modulo 9. With wrapped tithi 2, weekday 0, month 4 and nak 10, the sum is 3
     * + 1 + 5 + 11 = 20, and 20 % 9 = 2. nak is not wrapped.
     */
    public int getNavagrahaIndex(int tithi, int nak) {
        return (ChartCalculator.wrapIndex(tithi, 15) + 1 + (getWeekdayIndex() + 1) + (getSankrantiMonth() + 1) + nak + 1) % 9;
    }

    /**
     * Returns four Julian days bounding two windows of 200 arc-minutes (3.333 degrees) each inside
     * the current sign; month % 4 picks the row of start offsets in arc-minutes. For month 5, row
     * 1 gives 400/60 = 6.667 and 800/60 = 13.333, so the windows are 156.667..160 and
     * 163.333..166.667 degrees.
     */
    public double[] getGulikaTimes() {
        int[][] offsets = {{1200, 1600}, {400, 800}, {1000, 1400}, {0, 400}};
        int month = getSankrantiMonth();
        ChartCalculator calculator = (ChartCalculator) this.engine;
        int flags = calculator.isEnabled("SIDEREAL") ? 196608 : 131072;
        double base = month * 30;
        int group = month % 4;
        double first = offsets[group][0] / 60.0 + base;
        DateState state = (DateState) this.input;
        double julianDay = state.dateTime.julianDay;
        double start = state.timezone / 24.0 + julianDay - 0.125;
        SiderealPoint point = new SiderealPoint(state.settings, calculator.getIntSetting("paddati"), state.longitude, state.latitude, flags, first);
        double firstStart = state.settings.findCrossing(point, start, false) - state.timezone / 24.0;
        SiderealPoint point2 = new SiderealPoint(state.settings, calculator.getIntSetting("paddati"), state.longitude, state.latitude, flags, first + 3.3333333333333335);
        double firstEnd = state.settings.findCrossing(point2, start, false) - state.timezone / 24.0;
        double second = offsets[group][1] / 60.0 + base;
        SiderealPoint point3 = new SiderealPoint(state.settings, calculator.getIntSetting("paddati"), state.longitude, state.latitude, flags, second);
        double secondStart = state.settings.findCrossing(point3, start, false) - state.timezone / 24.0;
        SiderealPoint point4 = new SiderealPoint(state.settings, calculator.getIntSetting("paddati"), state.longitude, state.latitude, flags, second + 3.3333333333333335);
        return new double[]{firstStart, firstEnd, secondStart, state.settings.findCrossing(point4, start, false) - state.timezone / 24.0};
    }

    /**
     * Runs the same search as getSunTransitWindow with a different offset table; month 0 gives a
     * window from 21 to 22 degrees.
     */
    public double[] getYamagandaTimes() {
        int month = getSankrantiMonth();
        double longitude = month * 30 + (new int[]{21, 14, 18, 8, 19, 9, 24, 11, 23, 14, 19, 9})[month];
        ChartCalculator calculator = (ChartCalculator) this.engine;
        int flags = calculator.isEnabled("SIDEREAL") ? 196608 : 131072;
        DateState state = (DateState) this.input;
        double julianDay = state.dateTime.julianDay;
        double start = state.timezone / 24.0 + julianDay - 0.125;
        SiderealPoint point = new SiderealPoint(state.settings, calculator.getIntSetting("paddati"), state.longitude, state.latitude, flags, longitude);
        double begin = state.settings.findCrossing(point, start, false) - state.timezone / 24.0;
        SiderealPoint endPoint = new SiderealPoint(state.settings, calculator.getIntSetting("paddati"), state.longitude, state.latitude, flags, longitude + 1.0);
        return new double[]{begin, state.settings.findCrossing(endPoint, start, false) - state.timezone / 24.0};
    }

    /**
     * Divides sunrise to sunset into eight parts and returns the hours bounding the part the
     * weekday table selects. With sunrise 6 and sunset 18, each part is 1.5 h, and weekday 0
     * selects part 7, so 16.5 to 18.0. Unlike the search methods, these results are hours of the
     * day, not Julian days.
     */
    public double[] getRahuKaalTimes() {
        int weekday = getWeekdayIndex();
        double part = (getSunset() - getSunrise()) / 8.0;
        double offset = (new int[]{7, 1, 6, 4, 5, 3, 2})[weekday] * part;
        double start = getSunrise() + offset;
        return new double[]{start, part + start};
    }

    /**
     * Fills sunrise, sunset, nextSunrise and weekday in Position. Rise (mode 1) and set (mode 2)
     * are requested from state.settings for a calendar day's 0 h shifted by timezone/24, and each
     * answer is shifted back and read as an hour through JulianDate. Before that day's sunrise, it
     * stores the previous sunrise and sunset, with today's sunrise as next. Otherwise it stores
     * today's sunrise and sunset, with tomorrow's sunrise as next.
     */
    public void computeSunTimes() {
        StringBuffer errors = new StringBuffer();
        SolarStamp stamp = new SolarStamp();
        DateState state = (DateState) this.input;
        JulianDate date = state.dateTime;
        JulianDate day = new JulianDate(date.year, date.month, date.day, 0.0);
        state.settings.computeRiseSet(day.julianDay + state.timezone / 24.0, 1, new double[]{state.longitude, state.latitude, 0.0}, stamp, errors);
        // The cast applies to julianDay - 5.5, then % 7 is taken. At 0 h a standard Julian day
        // ends in .5, so the difference is whole. The usual weekday formula (jd + 1.5) mod 7
        // differs from it by 7, so 0 is Sunday through 6 for Saturday.
        int weekday = (int) (day.julianDay - 5.5) % 7;
        Position position = (Position) this.cache;
        position.weekday = weekday;
        // Converts the rise time back from the shifted search to the scale of dateTime.julianDay,
        // so it can be compared with the moment.
        double rise = stamp.time - state.timezone / 24.0;
        if (rise > state.dateTime.julianDay) {
            // Before today's sunrise: the day began at yesterday's sunrise
            JulianDate current = state.dateTime;
            day = new JulianDate(current.year, current.month, current.day - 1, 0.0);
            state.settings.computeRiseSet(day.julianDay + state.timezone / 24.0, 1, new double[]{state.longitude, state.latitude, 0.0}, stamp, errors);
            // The compound assignment shifts stamp.time back by timezone/24 and stores it in stamp
            // before the JulianDate is set from it; day.hour then gives the hour of that day.
            day.setJulianDay(stamp.time -= state.timezone / 24.0);
            position.sunrise = day.hour;
            // Before sunrise, the weekday belongs to the previous day, so it steps back one and is
            // wrapped into 0..6.
            int previous = position.weekday - 1;
            position.weekday = ChartCalculator.wrapIndex(previous, 7);
            day.setDate(current.year, current.month, current.day - 1, 0.0);
            state.settings.computeRiseSet(day.julianDay + state.timezone / 24.0, 2, new double[]{state.longitude, state.latitude, 0.0}, stamp, errors);
            day.setJulianDay(stamp.time -= state.timezone / 24.0);
            position.sunset = day.hour;
            // Today's sunrise becomes nextSunrise here, since the current day runs from
            // yesterday's sunrise to today's.
            day.setDate(current.year, current.month, current.day, 0.0);
            state.settings.computeRiseSet(day.julianDay + state.timezone / 24.0, 1, new double[]{state.longitude, state.latitude, 0.0}, stamp, errors);
            day.setJulianDay(stamp.time -= state.timezone / 24.0);
        } else {
            stamp.time = rise;
            day.setJulianDay(rise);
            position.sunrise = day.hour;
            JulianDate current = state.dateTime;
            day.setDate(current.year, current.month, current.day, 0.0);
            state.settings.computeRiseSet(day.julianDay + state.timezone / 24.0, 2, new double[]{state.longitude, state.latitude, 0.0}, stamp, errors);
            day.setJulianDay(stamp.time -= state.timezone / 24.0);
            position.sunset = day.hour;
            // Tomorrow's sunrise closes a day that began at today's sunrise.
            day.setDate(current.year, current.month, current.day + 1, 0.0);
            state.settings.computeRiseSet(day.julianDay + state.timezone / 24.0, 1, new double[]{state.longitude, state.latitude, 0.0}, stamp, errors);
            day.setJulianDay(stamp.time -= state.timezone / 24.0);
        }
        // Stores only the hour, without the day, which is why callers add 24.
        position.nextSunrise = day.hour;
    }

    public double getSunrise() {
        Position position = (Position) this.cache;
        if (position.sunrise == -1.0) {
            computeSunTimes();
        }
        return position.sunrise;
    }

    public double getSunset() {
        Position position = (Position) this.cache;
        if (position.sunrise == -1.0) {
            computeSunTimes();
        }
        return position.sunset;
    }

    /**
     * Takes the difference of planet longitudes 1 and 0, normalizes it to a full circle and cuts
     * it into 12-degree parts, giving 0..29. Example: longitudes 130 and 10 give 120, so index 10.
     */
    public int getTithiIndex() {
        double elongation = getTimeAt(1) - getTimeAt(0);
        return (int) (ChartCalculator.normalizeDegrees(elongation, 360) / 12.0);
    }

    /**
     * Returns a window only when tithi % 5 is 0 (at the tithi's start) or 4 (ending at its end);
     * other values give {-1, -1}. Start and end come from elongation searches for tithi * 12 and
     * (tithi + 1) * 12 degrees, as Julian days.
     */
    public double[] getBrahmaTimes() {
        int tithi = getTithiIndex() % 5;
        if (tithi != 0 && tithi != 4) {
            return new double[]{-1.0, -1.0};
        }
        double longitude = getTithiIndex() * 12.0;
        DateState state = (DateState) this.input;
        double julianDay = state.dateTime.julianDay;
        double start = state.timezone / 24.0 + julianDay;
        double offset = ((ChartCalculator) this.engine).findElongationTime(true, longitude, start) - state.timezone / 24.0;
        double endSunrise = getSunTimeOffset(1);
        // 0.8 h of a 24 h day (2 ghatis) scaled to the tithi's length in days.
        double diff = (endSunrise - offset) * 0.8 / 24.0;
        // For a tithi lasting 1.0 day, diff is 0.8/24 = 0.0333 day (48 minutes). Tithi % 5 == 0
        // places the window after the start, and 4 places it before the end.
        if (tithi == 0) {
            return new double[]{offset, diff + offset};
        }
        return new double[]{endSunrise - diff, endSunrise};
    }

    /**
     * With m = 0 this equals getTithiIndex. For other m it splits the current 12-degree part into
     * 15 (m = 1), 60 (m = 2) or 120 (otherwise) sub-steps, the divisors being 100/15, 100/60 and
     * 100/120. It adds the sub-step to the whole index and wraps to 15, then adds 15 when the
     * whole index is above 14 and the sub-step is at most 14.
     */
    public int getFormattedIndex(int m) {
        double moon = getTimeAt(1);
        int extra = 0;
        double elongation = moon - getTimeAt(0);
        double t = ChartCalculator.normalizeDegrees(elongation, 360) / 12.0;
        if (m == 0) {
            return (int) t;
        }
        int whole;
        int part;
        if (m == 1) {
            whole = (int) t;
            // Example: t = 3.4 gives whole 3 and diff 0.4 * 15 = 6, so part 6 and a result of 9.
            double diff = (t - whole) * 100.0 / 6.66666667;
            if (whole > 14 && diff <= 14.0) {
                extra = 15;
            }
            part = (int) diff;
        } else {
            double diff;
            if (m == 2) {
                whole = (int) t;
                diff = ChartCalculator.normalizeDegrees((t - whole) * 100.0 / 1.66666667, 15);
                if (whole > 14 && diff <= 14.0) {
                    extra = 15;
                }
            } else {
                whole = (int) t;
                diff = ChartCalculator.normalizeDegrees((t - whole) * 100.0 / 0.8333333335, 15);
                if (whole > 14 && diff <= 14.0) {
                    extra = 15;
                }
            }
            part = (int) diff;
        }
        return ChartCalculator.wrapIndex(whole + part, 15) + extra;
    }

    /**
     * Returns one of 15 rows of up to three values, for i wrapped to 15. -1 pads unused places,
     * and some rows are all -1, so callers must skip negatives.
     */
    public int[] getCombinedIndices(int i) {
        int[][] combined = new int[][]{
                {20, -1, -1}, {16, -1, -1}, {11, 20, 25},
                {-1, -1, -1}, {9, -1, -1}, {3, -1, -1},
                {12, 18, -1}, {24, -1, -1}, {2, -1, -1},
                {-1, -1, -1}, {3, -1, -1}, {8, -1, -1},
                {13, 14, -1}, {-1, -1, -1}, {-1, -1, -1}
        };
        return combined[ChartCalculator.wrapIndex(i, 15)];
    }

    /**
     * Finds the start of the current tithi with an elongation search for tithi * 12 degrees, and
     * its length in days up to getSunTimeOffset(1). The table gives an offset that is scaled from
     * a 24 h day to that length.
     */
    public double[] getPradoshaTimes() {
        int t = getTithiIndex();
        int slot = ChartCalculator.wrapIndex(t, 15);
        DateState state = (DateState) this.input;
        double julianDay = state.dateTime.julianDay;
        double start = state.timezone / 24.0 + julianDay;
        double tSunrise = ((ChartCalculator) this.engine).findElongationTime(true, t * 12.0, start) - state.timezone / 24.0;
        double length = getSunTimeOffset(1) - tSunrise;
        // Ghatis from the table (0.4 h each) and a 4-ghati window, scaled to the tithi's length.
        double s = (new int[]{15, 5, 8, 7, 7, 11, 4, 8, 7, 10, 3, 13, 14, 7, 8})[slot] * 24 / 60.0 * length / 24.0 + tSunrise;
        // The end adds 1.6 h scaled the same way, which is 0.0633 day for the same length.
        return new double[]{s, length * 1.6 / 24.0 + s};
    }

    /**
     * Builds the chart for the moment, stores the values the lazy getters test, then fills the sun
     * times and sign. The hour is split into whole hours, minutes and seconds: 10.7625 h gives 10
     * h and 45.75 min, so 45 min and 45 s.
     */
    public void computeChartData() {
        DateState state = (DateState) this.input;
        JulianDate date = state.dateTime;
        double hour = date.hour;
        int hours = (int) hour;
        double minutes = (hour - hours) * 60.0;
        int wholeMinutes = (int) minutes;
        int day = date.day;
        int month = date.month;
        int year = date.year;
        Context context = (Context) this.context;
        ChartCalculator viewer = new ChartCalculator(context, day, month, year, hours, wholeMinutes,
                (int) ((minutes - wholeMinutes) * 60.0), state.longitude, state.latitude, state.timezone, state.dst);
        this.chart = viewer;
        viewer.computePlanets();
        double[] positions = ((ChartResult) ((ChartCalculator) this.chart).result).planetLongitudes;
        double sunLongitude = positions[0];
        Position position = (Position) this.cache;
        // Must be set before the getNakshatraIndex call below, which reads through getTimeAt; left
        // at -1, getTimeAt would call computeChartData again.
        position.sunLongitude = sunLongitude;
        double moonLongitude = positions[1];
        double[] refreshed = ((ChartResult) ((ChartCalculator) this.chart).result).planetLongitudes;
        // Setting solarMonth here keeps the getSankrantiMonth call below from starting
        // computeChartData again.
        position.solarMonth = (int) (refreshed[9] / 30.0);
        getNakshatraIndex();
        // Runs unconditionally, so the rise and set times and the weekday are refreshed along with
        // the chart.
        computeSunTimes();
        getSankrantiMonth();
    }

    /**
     * Seven weekday rows of 15 cells each; index is wrapped to 15, and a cell may be empty or hold
     * up to three values.
     */
    public int[] getLookupIndex(int index) {
        int[][][] table = new int[][][]{
                {{1}, {}, {}, {5}, {}, {1}, {3}, {}, {}, {}, {1}, {2, 4, 6}, {}, {}, {}},
                {{}, {1}, {}, {}, {}, {5, 6}, {1}, {}, {}, {}, {2, 4}, {1}, {}, {}, {}},
                {{1}, {}, {0}, {}, {4}, {1}, {5, 6}, {0}, {}, {2}, {1}, {}, {0}, {}, {}},
                {{3}, {0, 5}, {1, 4}, {}, {}, {}, {0}, {1, 6}, {2}, {}, {}, {0}, {1}, {}, {}},
                {{}, {}, {}, {1}, {0}, {4}, {}, {2, 5}, {1, 6}, {0}, {}, {}, {}, {1}, {0}},
                {{0}, {1}, {}, {}, {}, {0}, {1, 2}, {4}, {5}, {6}, {0}, {1}, {}, {}, {}},
                {{}, {}, {}, {0}, {1}, {2}, {5}, {}, {0, 4}, {1}, {6}, {}, {}, {0}, {1}}
        };
        int weekday = getWeekdayIndex();
        return table[weekday][ChartCalculator.wrapIndex(index, 15)];
    }

    /**
     * Maps a drawable id to its tint list, first by direct comparison, then by membership in the
     * id arrays kept in input, settings and chart. It needs an instance from the no-arg
     * constructor, where those fields are int arrays. Unknown ids return null.
     */
    public ColorStateList getColorForId(Context c, int id) {
        if (id == 2131230780) {
            return ContextCompat.getColorStateList(c, 2131099688);
        } else if (id == 2131230826) {
            return ContextCompat.getColorStateList(c, 2131099691);
        } else if (id == 2131230825) {
            // If the theme's color state list has states, its disabled and default colors are
            // reused; otherwise both come from the plain theme attribute, the disabled one through
            // getDisabledThemeAttrColor. The checked color comes from a second attribute in either
            // case.
            final int[][] states = new int[3][];
            final int[] colors = new int[3];
            ColorStateList fallback = ThemeUtils.getThemeAttrColorStateList(c, 2130968877);
            if (fallback != null && fallback.isStateful()) {
                states[0] = new int[]{-android.R.attr.state_enabled};
                colors[0] = fallback.getColorForState(states[0], 0);
                states[1] = new int[]{android.R.attr.state_checked};
                colors[1] = ThemeUtils.getThemeAttrColor(c, 2130968825);
                states[2] = new int[0];
                colors[2] = fallback.getDefaultColor();
            } else {
                states[0] = new int[]{-android.R.attr.state_enabled};
                colors[0] = ThemeUtils.getDisabledThemeAttrColor(c, 2130968877);
                states[1] = new int[]{android.R.attr.state_checked};
                colors[1] = ThemeUtils.getThemeAttrColor(c, 2130968825);
                states[2] = new int[0];
                colors[2] = ThemeUtils.getThemeAttrColor(c, 2130968877);
            }
            return new ColorStateList(states, colors);
        } else if (id == 2131230768) {
            return buildColorStateList(c, ThemeUtils.getThemeAttrColor(c, 2130968823));
        } else if (id == 2131230762) {
            // Base color 0 is fully transparent, so pressed and focused get the highlight color
            // itself and the default is transparent.
            return buildColorStateList(c, 0);
        } else if (id == 2131230767) {
            return buildColorStateList(c, ThemeUtils.getThemeAttrColor(c, 2130968821));
        } else if (id == 2131230821 || id == 2131230822) {
            return ContextCompat.getColorStateList(c, 2131099690);
        } else if (arrayContains(id, (int[]) input)) {
            return ThemeUtils.getThemeAttrColorStateList(c, 2130968827);
        } else if (arrayContains(id, (int[]) settings)) {
            return ContextCompat.getColorStateList(c, 2131099687);
        } else if (arrayContains(id, (int[]) chart)) {
            return ContextCompat.getColorStateList(c, 2131099686);
        } else if (id == 2131230818) {
            return ContextCompat.getColorStateList(c, 2131099689);
        } else {
            return null;
        }
    }

    /**
     * Tests weekday rather than sunrise, though computeSunTimes fills both.
     */
    public int getWeekdayIndex() {
        Position position = (Position) this.cache;
        if (position.weekday == -1) {
            computeSunTimes();
        }
        return position.weekday;
    }

    /**
     * Finds the current one of seven sequence positions and returns the sign (0..11) of that
     * position's planet longitude, advanced by the twelfth of the period the moment falls in.
     * Periods are 1/24 of sunrise to next sunrise. They are counted from sunrise during the day
     * and from sunset at night, where the count starts 12 positions on.
     */
    public int getDayPeriodTimes() {
        double f = ((DateState) this.input).dateTime.hour;
        // order gives each weekday's starting position (3w mod 7, since 24 periods advance 3
        // places), and times maps a position to the longitude index passed to getTimeAt.
        int[] order = {0, 3, 6, 2, 5, 1, 4};
        int[] times = {0, 5, 3, 1, 6, 4, 2};
        double sunrise = getSunrise();
        double sunset = getSunset();
        int dayType = getWeekdayIndex();
        float period = (float) ((getNextSunrise() + 24.0 - sunrise) / 24.0);
        ChartCalculator calculator = (ChartCalculator) this.engine;
        int elapsed;
        int index;
        double origin = sunrise;
        if (f > sunrise && f < sunset) {
            elapsed = (int) ((f - sunrise) / period);
            index = ChartCalculator.wrapIndex(order[dayType] + elapsed, 7);
        } else {
            // After midnight but before sunrise, the hour gets 24 added, so it is measured from
            // the stored sunset of the previous evening.
            if (f < sunset) {
                f += 24.0;
            }
            elapsed = (int) ((f - sunset) / period);
            origin = sunset;
            int shifted = order[dayType] + 12 + elapsed;
            index = ChartCalculator.wrapIndex(shifted, 7);
        }
        // Example: sunrise 6, sunset 18, next 6, weekday 0, hour 9.5. The period is 1.0, elapsed
        // is 3, the position is 3, and the longitude index is 1. If that longitude is 95, its sign
        // is 3. The moment is 0.5 h into the period, which is 0.5 / (1/12) = 6 twelfths, so the
        // result is 3 + 6 = 9.
        return ChartCalculator.wrapIndex((int) (getTimeAt(times[index]) / 30.0)
                + (int) ((f - (elapsed * period + origin)) / (period / 12.0)), 12);
    }

    /**
     * Uses the same eighth-of-daytime split as getRahuKaalTimes with a different weekday table:
     * weekday 0 selects part 4, giving 12.0 to 13.5 for sunrise 6 and sunset 18.
     */
    public double[] getDayPeriodSpan() {
        int day = getWeekdayIndex();
        double diff = (getSunset() - getSunrise()) / 8.0;
        double offset = (new int[]{4, 3, 2, 1, 0, 6, 5})[day] * diff;
        double realSunrise = getSunrise() + offset;
        return new double[]{realSunrise, diff + realSunrise};
    }

    // Window of 48 "minutes" scaled to day length, centred on local noon
    public double[] getMidSplit() {
        double[] span = new double[2];
        double day = getSunset() - getSunrise();
        double length = 48.0 * day / 12.0;
        // The window is centred on the midpoint of sunrise and sunset. Sunrise 6 and sunset 18
        // give a day of 12 and a length of 48 units = 0.8 h, so the window runs 11.6 to 12.4.
        span[1] = length / 60.0 + (span[0] = day / 2.0 + getSunrise() - length / 2.0 / 60.0);
        return span;
    }

    /**
     * Sums planet longitudes 0 and 1 and cuts the sum into 27 parts of 13.333 degrees (800
     * arc-minutes). Example: 100 + 150 = 250, and 250 * 60 / 800 = 18.75, so 18.
     */
    public int getKaranaIndex() {
        double moon = getTimeAt(1);
        double sum = (getTimeAt(0) + moon) * 60.0 / 800.0;
        return (int) ChartCalculator.normalizeDegrees(sum, 27);
    }

    /**
     * Maps a 27-part index to a 28-part one. Indices 20 and 21 are re-split by planet longitude 1
     * in arc-seconds: 972400 to 1011200 (270.111 to 280.889 degrees) gives 21, and 1011200 or
     * above gives 22. Indices above 21 move up one. A weekday offset from the table is added and
     * the sum is wrapped to 28. Index 23 on weekday 1 becomes 24 + 24 = 48, which wraps to 20.
     */
    public int getSpecialIndex() {
        int nak = getNakshatraIndex();
        if (nak != 20 && nak != 21) {
            if (nak > 21) {
                nak++;
            }
        } else if (getTimeAt(1) * 3600.0 >= 972400.0 && getTimeAt(1) * 3600.0 < 1011200.0) {
            nak = 21;
        } else if (getTimeAt(1) * 3600.0 >= 1011200.0) {
            nak = 22;
        }
        int wd = getWeekdayIndex();
        int shifted = (new int[]{0, 24, 20, 16, 12, 8, 4})[wd] + nak;
        return ChartCalculator.wrapIndex(shifted, 28);
    }

    /**
     * Takes the 27-part index of the longitude sum and adds the fraction within that part scaled
     * to 27 (100 / 3.7037 = 27), wrapping to 27. Example: 18.75 gives 18 + (int)(0.75 * 27 =
     * 20.25) = 38, wrapped to 11.
     */
    public int getPadaIndex() {
        double moon = getTimeAt(1);
        double sum = (getTimeAt(0) + moon) * 60.0 / 800.0;
        double n = ChartCalculator.normalizeDegrees(sum, 27);
        int pada = (int) n;
        return ChartCalculator.wrapIndex(pada + (int) ((n - pada) * 100.0 / 3.7037037037037037), 27);
    }

    /**
     * Chooses how the ayanamsa is computed from the ayanamsa setting. 300 and 304 use
     * ayanamsaStandard, and 301, 302 and 303 each use their own engine method. Any other value
     * reads the chart's table at the chart's birth Julian day plus tzOffset/24 and delta T, which
     * is why the chart is built first if needed.
     */
    public double getAyanamsaValue() {
        if (((Position) this.cache).sunLongitude == -1.0) {
            computeChartData();
        }
        ChartCalculator calculator = (ChartCalculator) this.engine;
        int mode = calculator.getIntSetting("ayanamsa");
        DateState state = (DateState) this.input;
        if (mode != 300 && calculator.getIntSetting("ayanamsa") != 304) {
            if (calculator.getIntSetting("ayanamsa") == 301) {
                JulianDate date = state.dateTime;
                return ((ChartCalculator) this.engine).ayanamsaFromTable(date.year, date.month, date.day, date.hour);
            }
            if (calculator.getIntSetting("ayanamsa") == 302) {
                JulianDate date = state.dateTime;
                return ((ChartCalculator) this.engine).ayanamsaFromBase(date.year, date.month, date.day, date.hour);
            }
            if (calculator.getIntSetting("ayanamsa") == 303) {
                JulianDate date = state.dateTime;
                return ((ChartCalculator) this.engine).ayanamsaFromOffset(date.year, date.month, date.day, date.hour);
            }
            ChartCalculator viewer = (ChartCalculator) this.chart;
            ChartResult result = (ChartResult) viewer.result;
            double julianDay = result.birthDate.julianDay;
            double time = ((BirthDetails) viewer.input).tzOffset / 24.0 + julianDay;
            AyanamsaTable table = result.birthTime;
            return table.getAyanamsaOffset(JulianDate.getDeltaT(time) + time);
        }
        JulianDate date = state.dateTime;
        return ChartCalculator.ayanamsaStandard(date.year, date.month, date.day, date.hour);
    }

    /**
     * Finds a crossing of the ephemeris quantity at the current part's start plus 48.18919
     * degrees, searching with the flag true. Index 5 targets 5 * 800 / 60 + 48.18919 = 114.856.
     * The long form adds table minutes as days (144 / 1440 = 0.1 day for index 5). Indices 16 and
     * 26, whose entries are -1, instead take the next part's crossing with the flag false.
     */
    public double getLunarOffset(boolean isLong) {
        int i = getKaranaIndex();
        double t = getEphemerisTime(i * 800 / 60.0 + 48.18919, true);
        if (!isLong) {
            return t;
        }
        if (i != 16 && i != 26) {
            return (new int[]{72, 0, 0, 0, 0, 144, 0, 0, 120, 144, 0, 96, 216, 0, 72, 0, -1, 0, 720, 0, 0, 0, 0, 0, 0,
                    0, -1})[i] / 1440.0 + t;
        }
        return getEphemerisTime((i + 1) * 800 / 60.0 + 48.18919, false);
    }

    /**
     * Tests (int) planet longitude 0 modulo 9 in turn: remainders 8, 2, 4, 6 and 1 return 4, 1, 2,
     * 3 and 0, while 0, 3, 5 and 7 fall through to 5. Example: longitude 100.7 has 100 % 9 = 1, so
     * 100 + 4 = 104 and 104 % 9 = 5, returning 0.
     */
    public int getVaraNumber() {
        if (((int) getTimeAt(0) + 6) % 9 == 5) {
            return 4;
        }
        if (((int) getTimeAt(0) + 3) % 9 == 5) {
            return 1;
        }
        if (((int) getTimeAt(0) + 1) % 9 == 5) {
            return 2;
        }
        if (((int) getTimeAt(0) + 8) % 9 == 5) {
            return 3;
        }
        if (((int) getTimeAt(0) + 4) % 9 == 5) {
            return 0;
        }
        return 5;
    }

    /**
     * ORs extra flag bits into the EPHEMERIS setting and builds a request for the target value. It
     * returns the crossing time found from the moment in the direction forward selects, shifted
     * back by timezone/24.
     */
    public double getEphemerisTime(double offset, boolean forward) {
        int flags = ((ChartCalculator) this.engine).getIntSetting("EPHEMERIS") | 0x220000;
        DateState state = (DateState) this.input;
        double julianDay = state.dateTime.julianDay;
        double start = state.timezone / 24.0 + julianDay;
        EphemerisRequest request = new EphemerisRequest(state.settings, 1, 0, flags, offset);
        return state.settings.findCrossing(request, start, forward) - state.timezone / 24.0;
    }

    // Returns {period, end time, sub-period, end time}; negative indices mark the reversed sequence
    public double[] getActivityPeriods(double hour) {
        // startIndex gives each weekday's first period. durations are in units of unit/60 and sum
        // to 90, so the five periods exactly fill a 1.5-unit watch.
        int[] startIndex = {0, 4, 0, 3, 2, 4, 1};
        int[] durations = {18, 24, 30, 6, 12};
        double[] result = new double[4];
        int weekday = getWeekdayIndex();
        int current = startIndex[weekday];
        double sunrise = getSunrise();
        if (hour < sunrise) {
            hour += 24.0;
        }
        // unit is 1/24 of sunrise to next sunrise, which is one hour when the day is exactly 24 h.
        double unit = (getNextSunrise() + 24.0 - sunrise) / 24.0;
        double watch = 1.5 * unit;
        int watchIndex = (int) ((hour - sunrise) / watch);
        // Even watches step forward through the durations from the weekday's start; odd watches
        // step backward from the period before it.
        int parity = watchIndex % 2;
        DateState state = (DateState) this.input;
        ChartCalculator calculator = (ChartCalculator) this.engine;
        if (parity == 0) {
            // Example: sunrise 6, next 6, weekday 0, hour 6.4. This is watch 0. The first period
            // ends at 6.3 and the second (24/60 = 0.4) at 6.7, giving index 1 ending 6.7. Its
            // midpoint is 6.5, and the sub-steps 6.3667 and 6.45 give sub-period 2, ending 6.45.
            double boundary = watchIndex * watch + sunrise;
            int step = 0;
            // Walks the periods from the watch start until the hour falls inside one; result[1]
            // converts that period's end hour to a Julian day relative to the moment's hour.
            while (step < 5) {
                int slot = current + step;
                double next = durations[ChartCalculator.wrapIndex(slot, 5)] * unit / 60.0 + boundary;
                if (hour > next) {
                    step++;
                    boundary = next;
                    continue;
                }
                double found = result[0] = ChartCalculator.wrapIndex(slot, 5);
                JulianDate date = state.dateTime;
                double julianDay = date.julianDay;
                result[1] = (next - date.hour) / 24.0 + julianDay;
                current = (int) found;
                break;
            }
            // In the first half of the period, the code steps forward through sub-periods of
            // durations * unit / 360 from the period start; in the second half, it steps backward
            // from the midpoint and negates the index.
            double half = durations[current] * unit / 120.0 + boundary;
            if (hour < half) {
                int sub = 0;
                while (sub < 5) {
                    int slot = current + sub;
                    boundary += durations[ChartCalculator.wrapIndex(slot, 5)] * unit / 360.0;
                    if (hour > boundary) {
                        sub++;
                        continue;
                    }
                    result[2] = ChartCalculator.wrapIndex(slot, 5);
                    JulianDate date = state.dateTime;
                    double julianDay = date.julianDay;
                    result[3] = (boundary - date.hour) / 24.0 + julianDay;
                    return result;
                }
                return result;
            }
            // The reverse order starts one place before current, written as current + 4 wrapped to
            // 5. With slot = reverseStart + sub for sub 5 down to 1, it visits reverseStart, then
            // reverseStart - 1, and so on.
            int reverseStart = ChartCalculator.wrapIndex(current + 4, 5);
            int sub = 5;
            while (sub > 0) {
                int slot = reverseStart + sub;
                half += durations[ChartCalculator.wrapIndex(slot, 5)] * unit / 360.0;
                if (hour > half) {
                    sub--;
                    continue;
                }
                double found = result[2] = ChartCalculator.wrapIndex(slot, 5);
                JulianDate date = state.dateTime;
                double julianDay = date.julianDay;
                result[3] = (half - date.hour) / 24.0 + julianDay;
                result[2] = found * -1.0;
                return result;
            }
            return result;
        }
        // Odd watch: periods are walked in reverse order from startIndex + 4, one place before the
        // weekday's start.
        int reverseStart = ChartCalculator.wrapIndex(startIndex[weekday] + 4, 5);
        double boundary = watchIndex * watch + sunrise;
        int step = 5;
        while (step > 0) {
            int slot = reverseStart + step;
            double next = durations[ChartCalculator.wrapIndex(slot, 5)] * unit / 60.0 + boundary;
            if (hour > next) {
                step--;
                boundary = next;
                continue;
            }
            double found = ChartCalculator.wrapIndex(slot, 5);
            result[0] = found;
            JulianDate date = state.dateTime;
            double julianDay = date.julianDay;
            result[1] = (next - date.hour) / 24.0 + julianDay;
            reverseStart = (int) found;
            result[0] = found * -1.0;
            break;
        }
        // In the odd watch, the first half of a period walks its sub-periods in reverse; the
        // second half walks forward from the following index.
        double half = durations[reverseStart] * unit / 120.0 + boundary;
        if (hour < half) {
            int sub = 5;
            while (sub > 0) {
                int slot = reverseStart + sub;
                boundary += durations[ChartCalculator.wrapIndex(slot, 5)] * unit / 360.0;
                if (hour > boundary) {
                    sub--;
                    continue;
                }
                double found = result[2] = ChartCalculator.wrapIndex(slot, 5);
                JulianDate date = state.dateTime;
                double julianDay = date.julianDay;
                result[3] = (boundary - date.hour) / 24.0 + julianDay;
                result[2] = found * -1.0;
                break;
            }
        } else {
            int first = ChartCalculator.wrapIndex(reverseStart + 1, 5);
            int sub = 0;
            while (sub < 5) {
                int slot = first + sub;
                half += durations[ChartCalculator.wrapIndex(slot, 5)] * unit / 360.0;
                if (hour > half) {
                    sub++;
                    continue;
                }
                result[2] = ChartCalculator.wrapIndex(slot, 5);
                JulianDate date = state.dateTime;
                double julianDay = date.julianDay;
                result[3] = (half - date.hour) / 24.0 + julianDay;
                break;
            }
        }
        return result;
    }

    /**
     * Applies the rule of isAuspiciousDay to this moment: tithi % 5, weekday, and 27-part index %
     * 9.
     */
    public boolean isSpecialMuhurta() {
        int tithi = getTithiIndex() % 5;
        int weekday = getWeekdayIndex();
        int slot = getNakshatraIndex() % 9;
        int value = (new int[]{8, 5, 0, 1, 2, 7, 4, 6, 3})[slot];
        return tithi == 1 && (weekday == 0 || weekday == 2 || weekday == 6) && value == 2;
    }

    /**
     * Runs computeChartData only while solarMonth is -1, but then always recomputes the sign from
     * chart.computeLongitude(0, moment) / 30 and stores it, so each call does a new position
     * computation.
     */
    public int getSankrantiMonth() {
        Position position = (Position) this.cache;
        if (position.solarMonth == -1) {
            computeChartData();
        }
        return position.solarMonth = (int) (((ChartCalculator) this.chart).computeLongitude(0, ((DateState) this.input).dateTime) / 30.0);
    }

    /**
     * Cuts planet longitude 1 into 13.333-degree parts: 100 degrees gives 100 * 60 / 800 = 7.5, so
     * 7. There is no wrap, so a longitude of exactly 360 would give 27.
     */
    public int getNakshatraIndex() {
        return (int) (getTimeAt(1) * 60.0 / 800.0);
    }

    /**
     * Builds the chart if needed and returns dignity flag 4 from its result; isDurMuhurtaActive
     * reads flag 5 the same way.
     */
    public boolean isAbhijitActive() {
        if (((Position) this.cache).sunLongitude == -1.0) {
            computeChartData();
        }
        boolean[] flags = ((ChartResult) ((ChartCalculator) this.chart).result).dignityFlags;
        return flags[4];
    }

    /**
     * Eighth-of-daytime split whose table counts down from 6 on weekday 0 to 0 on weekday 6.
     * Sunrise 6, sunset 18 and weekday 0 give 15.0 to 16.5.
     */
    public double[] getPrahaTimes() {
        int weekDay = getWeekdayIndex();
        double diff = (getSunset() - getSunrise()) / 8.0;
        double offset = (new int[]{6, 5, 4, 3, 2, 1, 0})[weekDay] * diff;
        double realSunrise = getSunrise() + offset;
        return new double[]{realSunrise, diff + realSunrise};
    }

    /**
     * Counts 13.333-degree parts from planet longitude 0's part to longitude 1's, 1-based and
     * wrapped to 27, and tests the count against six values. Parts 5 and 8 give 8 - 5 + 1 = 4, so
     * the result is true.
     */
    public boolean isDoubleDay() {
        int start = (int) (getTimeAt(0) * 60.0 / 800.0);
        int r = (int) (getTimeAt(1) * 60.0 / 800.0) - start + 1;
        r = ChartCalculator.wrapIndex(r, 27);
        return r == 4 || r == 6 || r == 9 || r == 10 || r == 13 || r == 20;
    }

    /**
     * Returns the hour of the next boundary among the 24 equal parts of sunrise to next sunrise,
     * brought into a day by normalizeDegrees with 24. Sunrise 6, next 6, hour 9.3: three parts
     * have passed, so 6 + 4 * 1.0 = 10.0.
     */
    public double getNextHoraTime() {
        double frac = ((DateState) this.input).dateTime.hour;
        double sunrise = getSunrise();
        float hora = (float) ((getNextSunrise() + 24.0 - sunrise) / 24.0);
        double value = sunrise + ((int) (((frac < sunrise ? frac + 24.0 : frac) - sunrise) / hora) + 1) * hora;
        return ChartCalculator.normalizeDegrees(value, 24);
    }

    public boolean isDurMuhurtaActive() {
        if (((Position) this.cache).sunLongitude == -1.0) {
            computeChartData();
        }
        boolean[] flags = ((ChartResult) ((ChartCalculator) this.chart).result).dignityFlags;
        return flags[5];
    }

    /**
     * Uses the same position sequence as getDayPeriodTimes but counts from sunrise all day and
     * returns the mapped value directly. Each weekday starts 3 places on because 24 parts advance
     * 24 mod 7 = 3. Weekday 0 with 3 parts elapsed gives position 3 and value 1.
     */
    public int getHoraLord() {
        double frac = ((DateState) this.input).dateTime.hour;
        int[] weekdayHoras = {0, 3, 6, 2, 5, 1, 4};
        int[] horaLords = {0, 5, 3, 1, 6, 4, 2};
        double sunrise = getSunrise();
        int weekday = getWeekdayIndex();
        int horaIndex = (int) (((frac < sunrise ? frac + 24.0 : frac) - sunrise) / (float) ((getNextSunrise() + 24.0 - sunrise) / 24.0));
        int shifted = weekdayHoras[weekday] + horaIndex;
        return horaLords[ChartCalculator.wrapIndex(shifted, 7)];
    }

    /**
     * Uses the same tithi and weekday test as isSpecialMuhurta, but is true when the 27-part index
     * % 9 maps to 0 or 4, which happens for remainders 2 and 6.
     */
    public boolean hasSpecialCondition() {
        boolean result = false;
        int t = getTithiIndex() % 5;
        int wd = getWeekdayIndex();
        int n = getNakshatraIndex() % 9;
        int val = (new int[]{8, 5, 0, 1, 2, 7, 4, 6, 3})[n];
        if (t == 1 && (wd == 0 || wd == 2 || wd == 6)) {
            if (val == 0 || val == 4) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Measures time since sunrise in units of 0.4 h (2.5 per hour, 60 per 24 h), adding 60 to a
     * time before sunrise. Sunrise 6 and hour 9 give 22.5 - 15 = 7.5. A fixed 24 h day is used
     * here, unlike getMinuteIndex.
     */
    public double getSiderealMinutes() {
        double fraction = ((DateState) this.input).dateTime.hour * 2.5;
        return (fraction < getSunrise() * 2.5 ? fraction + 60.0 : fraction) - getSunrise() * 2.5;
    }

    /**
     * Argument form of the test in hasSpecialCondition; nakshatra must be non-negative for the
     * table lookup.
     */
    public boolean isSpecialHour(int tithiRemainder, int weekday, int nakshatra) {
        boolean result = false;
        int factor = (new int[]{8, 5, 0, 1, 2, 7, 4, 6, 3})[nakshatra % 9];
        if (tithiRemainder == 1 && (weekday == 0 || weekday == 2 || weekday == 6)) {
            if (factor != 0 && factor != 4) {
                return result;
            }
            result = true;
        }
        return result;
    }

    /**
     * Cuts the elongation into 60 six-degree parts. Part 0 returns 10, parts 57 to 59 return 7 to
     * 9, and the rest return (part - 1) wrapped to 7. Elongation 100 gives part 16, and 15 wrapped
     * to 7 is 1.
     */
    public int getKaranaNumber() {
        double k = getTimeAt(1) - getTimeAt(0);
        int index = (int) (ChartCalculator.normalizeDegrees(k, 360) / 6.0);
        if (index == 0) {
            return 10;
        }
        if (index >= 57) {
            return index - 50;
        }
        return ChartCalculator.wrapIndex(index - 1, 7);
    }

    /**
     * Finds the start of the next sign, (k + 1) wrapped to 12, times 30 degrees, so sign 11
     * searches for 0 degrees. The search starts at the moment itself, not 0.125 day before.
     */
    public double getNextMonthStart() {
        int k = getSankrantiMonth();
        ChartCalculator calculator = (ChartCalculator) this.engine;
        int flags = calculator.isEnabled("SIDEREAL") ? 196608 : 131072;
        DateState state = (DateState) this.input;
        double julianDay = state.dateTime.julianDay;
        double start = state.timezone / 24.0 + julianDay;
        k++;
        int longitude = ChartCalculator.wrapIndex(k, 12) * 30;
        SiderealPoint point = new SiderealPoint(state.settings, calculator.getIntSetting("paddati"), state.longitude, state.latitude, flags, longitude);
        return state.settings.findCrossing(point, start, false) - state.timezone / 24.0;
    }

    /**
     * When the ascendant entered its present sign: the last crossing of the sign's start before
     * the moment, as a local Julian day. getNextMonthStart gives when it leaves the sign.
     */
    public double getPreviousSignChange() {
        ChartCalculator calculator = (ChartCalculator) this.engine;
        int flags = calculator.isEnabled("SIDEREAL") ? 196608 : 131072;
        DateState state = (DateState) this.input;
        double start = state.timezone / 24.0 + state.dateTime.julianDay;
        SiderealPoint point = new SiderealPoint(state.settings, calculator.getIntSetting("paddati"), state.longitude, state.latitude, flags, getSankrantiMonth() * 30);
        return state.settings.findCrossing(point, start, true) - state.timezone / 24.0;
    }

    /**
     * Months 0, 4 and 8 use a 0.4-degree window at the sign start, and months 3, 7 and 11 one near
     * the sign end. Other months return {0, 0}, not -1. The int cast truncates: month 3 gives 120
     * - 0.4 = 119.6, cut to 119, so the window is 119..119.4.
     */
    public double[] getArunaTimes() {
        double[] times = new double[2];
        double month = getSankrantiMonth();
        double stAyanamsa;
        if (month != 0.0 && month != 4.0 && month != 8.0) {
            if (month != 3.0 && month != 7.0 && month != 11.0) {
                return times;
            }
            stAyanamsa = (int) ((month + 1.0) * 30.0 - 0.4);
        } else {
            stAyanamsa = month * 30.0;
        }
        ChartCalculator calculator = (ChartCalculator) this.engine;
        int flags = calculator.isEnabled("SIDEREAL") ? 196608 : 131072;
        DateState state = (DateState) this.input;
        double julianDay = state.dateTime.julianDay;
        double start = state.timezone / 24.0 + julianDay - 0.125;
        SiderealPoint point = new SiderealPoint(state.settings, calculator.getIntSetting("paddati"), state.longitude, state.latitude, flags, stAyanamsa);
        times[0] = state.settings.findCrossing(point, start, false) - state.timezone / 24.0;
        SiderealPoint endPoint = new SiderealPoint(state.settings, calculator.getIntSetting("paddati"), state.longitude, state.latitude, flags, stAyanamsa + 0.4);
        times[1] = state.settings.findCrossing(endPoint, start, false) - state.timezone / 24.0;
        return times;
    }

    /**
     * Gives the Julian day at which the current 30th part from getPhaseIndex ends, measured from
     * the moment's hour. Sunrise 6, step 0.8, hour 9.5: part 4 ends at 6 + 5 * 0.8 = 10.0, which
     * is 0.5 h or 0.0208 day after the moment.
     */
    public double getRahuKaalEnd() {
        double step = (getNextSunrise() + 24.0 - getSunrise()) / 30.0;
        int dt = getPhaseIndex();
        DateState state = (DateState) this.input;
        double julianDay = state.dateTime.julianDay;
        return ((dt + 1) * step + getSunrise() - state.dateTime.hour) / 24.0 + julianDay;
    }

    /**
     * Returns up to three windows of 200 arc-minutes, as six Julian days, from
     * engine.findSunLongitudeTime. month % 3 picks the row of start offsets, and a -1 in the row
     * leaves the remaining pairs at -1. Month 1 uses row 1, which gives 600 / 60 = 10, so the
     * result is 40..43.333 degrees followed by four -1 values.
     */
    public double[] getSixTimes() {
        double[] times = new double[6];
        int[][] offsets = {{1000, 1400, -1}, {600, -1, -1}, {200, 600, 1400}};
        int month = getSankrantiMonth();
        double ayanamsa = month * 30;
        int index = month % 3;
        double first = offsets[index][0] / 60.0 + ayanamsa;
        DateState state = (DateState) this.input;
        double julianDay = state.dateTime.julianDay;
        double start = state.timezone / 24.0 + julianDay - 0.125;
        ChartCalculator calculator = (ChartCalculator) this.engine;
        times[0] = calculator.findSunLongitudeTime(first, calculator.getIntSetting("paddati"), false, start, state.longitude, state.latitude) - state.timezone / 24.0;
        times[1] = calculator.findSunLongitudeTime(first + 3.3333333333333335, calculator.getIntSetting("paddati"), false, start, state.longitude, state.latitude) - state.timezone / 24.0;
        int second = offsets[index][1];
        if (second != -1) {
            double secondStart = second / 60.0 + ayanamsa;
            times[2] = calculator.findSunLongitudeTime(secondStart, calculator.getIntSetting("paddati"), false, start, state.longitude, state.latitude) - state.timezone / 24.0;
            times[3] = calculator.findSunLongitudeTime(secondStart + 3.3333333333333335, calculator.getIntSetting("paddati"), false, start, state.longitude, state.latitude) - state.timezone / 24.0;
            int third = offsets[index][2];
            if (third != -1) {
                double thirdStart = third / 60.0 + ayanamsa;
                times[4] = calculator.findSunLongitudeTime(thirdStart, calculator.getIntSetting("paddati"), false, start, state.longitude, state.latitude) - state.timezone / 24.0;
                times[5] = calculator.findSunLongitudeTime(thirdStart + 3.3333333333333335, calculator.getIntSetting("paddati"), false, start, state.longitude, state.latitude) - state.timezone / 24.0;
            } else {
                times[5] = -1.0;
                times[4] = -1.0;
            }
        } else {
            times[5] = -1.0;
            times[4] = -1.0;
            times[3] = -1.0;
            times[2] = -1.0;
        }
        return times;
    }

    /**
     * Gives the Julian day at which the current 60th part from getMinuteIndex ends, computed like
     * getRahuKaalEnd.
     */
    public double getSeventhEnd() {
        double step = (getNextSunrise() + 24.0 - getSunrise()) / 60.0;
        int dt = getMinuteIndex();
        DateState state = (DateState) this.input;
        double julianDay = state.dateTime.julianDay;
        return ((dt + 1) * step + getSunrise() - state.dateTime.hour) / 24.0 + julianDay;
    }

    /**
     * The table assigns each sign one of three 0.2-degree windows: at the sign start, 14.9 degrees
     * into the sign, or 0.2 degree before its end. Month 2 maps to 1, giving 74.9 to 75.1 degrees.
     */
    public double[] getTwoPeriodTimes() {
        int[] m = {0, 0, 1, 2, 1, 0, 1, 2, 0, 2, 1, 2};
        double month = getSankrantiMonth();
        double ayanamsa;
        if (m[getSankrantiMonth()] == 0) {
            ayanamsa = month * 30.0;
        } else if (m[getSankrantiMonth()] == 1) {
            ayanamsa = month * 30.0 + 15.0 - 0.1;
        } else {
            ayanamsa = (month + 1.0) * 30.0 - 0.2;
        }
        ChartCalculator calculator = (ChartCalculator) this.engine;
        int flags = calculator.isEnabled("SIDEREAL") ? 196608 : 131072;
        DateState state = (DateState) this.input;
        double julianDay = state.dateTime.julianDay;
        double start = state.timezone / 24.0 + julianDay - 0.125;
        SiderealPoint point = new SiderealPoint(state.settings, calculator.getIntSetting("paddati"), state.longitude, state.latitude, flags, ayanamsa);
        double st = state.settings.findCrossing(point, start, false) - state.timezone / 24.0;
        SiderealPoint endPoint = new SiderealPoint(state.settings, calculator.getIntSetting("paddati"), state.longitude, state.latitude, flags, ayanamsa + 0.2);
        return new double[]{st, state.settings.findCrossing(endPoint, start, false) - state.timezone / 24.0};
    }

    /**
     * Finds when the elongation reaches the next multiple of 6 degrees, wrapping over 60 parts.
     * Elongation 100 lies in part 16, so the target is 17 * 6 = 102. This equals getOffsetTime(1).
     */
    public double getLagnaTime() {
        double elongation = getTimeAt(1) - getTimeAt(0);
        double longitude = ChartCalculator.wrapIndex((int) (ChartCalculator.normalizeDegrees(elongation, 360) / 6.0) + 1, 60) * 6;
        DateState state = (DateState) this.input;
        double julianDay = state.dateTime.julianDay;
        double start = state.timezone / 24.0 + julianDay;
        return ((ChartCalculator) this.engine).findElongationTime(false, longitude, start) - state.timezone / 24.0;
    }

    /**
     * Picks a 3.333-degree window per sign by month % 3: at the start, 13.333 degrees into the
     * sign, or 3.333 before its end. The int casts round each bound down to whole degrees: month 1
     * gives 43.333 as 43 with end 46, and month 2 gives 86.667 as 86 with end 89.
     */
    public double[] getDivisionTimes() {
        ChartCalculator calculator = (ChartCalculator) this.engine;
        int flags = calculator.isEnabled("SIDEREAL") ? 196608 : 131072;
        int month = getSankrantiMonth();
        int group = month % 3;
        int ansha = group == 0 ? month * 30
                : (int) (group == 1 ? month * 30 + 13.333333333333334 : (month + 1) * 30 - 3.3333333333333335);
        DateState state = (DateState) this.input;
        double julianDay = state.dateTime.julianDay;
        double start = state.timezone / 24.0 + julianDay - 0.125;
        double longitude = ansha;
        SiderealPoint point = new SiderealPoint(state.settings, calculator.getIntSetting("paddati"), state.longitude, state.latitude, flags, longitude);
        double st = state.settings.findCrossing(point, start, false) - state.timezone / 24.0;
        SiderealPoint endPoint = new SiderealPoint(state.settings, calculator.getIntSetting("paddati"), state.longitude, state.latitude, flags, (int) (longitude + 3.3333333333333335));
        return new double[]{st, state.settings.findCrossing(endPoint, start, false) - state.timezone / 24.0};
    }

    /**
     * The target is offset six-degree parts after the current one, wrapped to 60; offset 0
     * searches for the start of the current part.
     */
    public double getOffsetTime(int offset) {
        double st = getTimeAt(1) - getTimeAt(0);
        double longitude = ChartCalculator.wrapIndex((int) (ChartCalculator.normalizeDegrees(st, 360) / 6.0) + offset, 60) * 6;
        DateState state = (DateState) this.input;
        double julianDay = state.dateTime.julianDay;
        double start = state.timezone / 24.0 + julianDay;
        return ((ChartCalculator) this.engine).findElongationTime(false, longitude, start) - state.timezone / 24.0;
    }

    /**
     * index must be 0..8. Its table value is added to offset and the sum is wrapped to 27; for
     * example, index 2 with offset 5 gives 7.
     */
    public int getWeekdayShift(int offset, int index) {
        int shifted = (new int[]{11, -21, 2, -6, 5, -4, 7, -8, -8})[index] + offset;
        return ChartCalculator.wrapIndex(shifted, 27);
    }

    /**
     * Same as getNakshatraTimeAt(1): the start of the next 13.333-degree part, with part 26
     * wrapping to 0 degrees.
     */
    public double getNextSunTime() {
        int t = getNakshatraIndex() + 1;
        double longitude = ChartCalculator.wrapIndex(t, 27) * 800 / 60.0;
        DateState state = (DateState) this.input;
        double julianDay = state.dateTime.julianDay;
        double start = state.timezone / 24.0 + julianDay;
        return ((ChartCalculator) this.engine).findTransit(longitude, start, 1, false) - state.timezone / 24.0;
    }

    /**
     * Returns planet longitude i from the chart, building the chart on first use; i indexes the
     * result's array directly.
     */
    public double getTimeAt(int i) {
        if (((Position) this.cache).sunLongitude == -1.0) {
            computeChartData();
        }
        return ((ChartResult) ((ChartCalculator) this.chart).result).planetLongitudes[i];
    }

    /**
     * Searches for the start of the part offset places from the current 27-part index; offset 0
     * targets the current part's start, 13.333 * index degrees.
     */
    public double getNakshatraTimeAt(int offset) {
        int t = getNakshatraIndex() + offset;
        double longitude = ChartCalculator.wrapIndex(t, 27) * 800 / 60.0;
        DateState state = (DateState) this.input;
        double julianDay = state.dateTime.julianDay;
        double start = state.timezone / 24.0 + julianDay;
        return ((ChartCalculator) this.engine).findTransit(longitude, start, 1, false) - state.timezone / 24.0;
    }

    /**
     * Searches from the moment for the time the elongation reaches 0, with the flag true. It then
     * takes the sign of longitude 0 at that time from chart.computePosition, adds one and wraps to
     * 12. It uses chart without building it, so the chart must already exist.
     */
    public int getRashiIndex() {
        DateState state = (DateState) this.input;
        double julianDay = state.dateTime.julianDay;
        double start = state.timezone / 24.0 + julianDay;
        double newMoon = ((ChartCalculator) this.engine).findElongationTime(true, 0.0, start) - state.timezone / 24.0;
        JulianDate date = new JulianDate();
        date.setJulianDay(newMoon);
        int rashi = (int) (((ChartCalculator) this.chart).computePosition(0, date)[0] / 30.0) + 1;
        return ChartCalculator.wrapIndex(rashi, 12);
    }

    /**
     * Time the elongation reaches the end of the current tithi, (tithi + 1) * 12 degrees, passed
     * through normalizeDegrees first; this is the same search as getSunTimeOffset(1).
     */
    public double getMidnightTime() {
        double longitude = (getTithiIndex() + 1) * 12.0;
        double wrapped = ChartCalculator.normalizeDegrees(longitude, 360);
        DateState state = (DateState) this.input;
        double julianDay = state.dateTime.julianDay;
        double start = state.timezone / 24.0 + julianDay;
        return ((ChartCalculator) this.engine).findElongationTime(false, wrapped, start) - state.timezone / 24.0;
    }

    /**
     * Remaps the 0..11 index through a fixed table, so it needs the chart that getRashiIndex
     * reads.
     */
    public int getRashiNumber() {
        int r = getRashiIndex();
        return (new int[]{10, 11, 1, 2, 0, 5, 7, 6, 8, 3, 9, 4})[r];
    }

    /**
     * Time the elongation reaches the boundary n tithis after the current tithi's start; n = 1 is
     * the current tithi's end, used by getBrahmaTimes and getPradoshaTimes. Tithi 10 with n = 1
     * targets 132 degrees.
     */
    public double getSunTimeOffset(int n) {
        double longitude = (getTithiIndex() + n) * 12.0;
        double wrapped = ChartCalculator.normalizeDegrees(longitude, 360);
        DateState state = (DateState) this.input;
        double julianDay = state.dateTime.julianDay;
        double start = state.timezone / 24.0 + julianDay;
        return ((ChartCalculator) this.engine).findElongationTime(false, wrapped, start) - state.timezone / 24.0;
    }

    /**
     * 12 pairs indexed by getRashiIndex; -1 marks a missing second value.
     */
    public int[] getDayLordPair() {
        return (new int[][]{{0, 3}, {13, 14}, {7, 20}, {10, 22}, {20, 21}, {23, 26}, {24, -1}, {2, 9}, {13, 15}, {0, 5},
                {18, 21}, {1, 17}})[getRashiIndex()];
    }

    public double getSunsetOffset() {
        ((ChartCalculator) this.engine).getIntSetting("EPHEMERIS");
        // Targets the next 13.333-degree part of the longitude sum after the part from
        // getKaranaIndex, found with findLongitudeSumTime; index 5 targets 6 * 800 / 60 = 80
        // degrees.
        double longitude = ChartCalculator.wrapIndex(getKaranaIndex() + 1, 27) * 800 / 60.0;
        DateState state = (DateState) this.input;
        double julianDay = state.dateTime.julianDay;
        double start = state.timezone / 24.0 + julianDay;
        return ((ChartCalculator) this.engine).findLongitudeSumTime(longitude, start) - state.timezone / 24.0;
    }

    /**
     * 12 rows of four values indexed by getRashiIndex; -1 pads the rows that hold two.
     */
    public int[] getSunPositions() {
        int r = getRashiIndex();
        return (new int[][]{{7, 8, 22, 23}, {11, 26, -1, -1}, {12, 28, -1, -1}, {6, 20, -1, -1}, {1, 2, 16, 17},
                {0, 1, 15, 16}, {9, 10, 24, 25}, {13, 19, -1, -1}, {6, 7, 21, 22}, {3, 4, 18, 19}, {1, 19, -1, -1},
                {2, 18, -1, -1}})[r];
    }

    /**
     * Works like getEphemerisTime but targets the offset part of the longitude sum plus twice
     * getAyanamsaValue, searching with the flag false. Index 5, offset 1 and ayanamsa 24 give 80 +
     * 48 = 128 degrees. getAyanamsaValue may build the chart first.
     */
    public double getMoonTime(int offset) {
        int flags = ((ChartCalculator) this.engine).getIntSetting("EPHEMERIS") | 0x220000;
        int t = getKaranaIndex();
        double ayanamsa = getAyanamsaValue() * 2.0;
        double longitude = ChartCalculator.wrapIndex(t + offset, 27) * 800 / 60.0 + ayanamsa;
        DateState state = (DateState) this.input;
        double start = state.dateTime.julianDay + state.timezone / 24.0;
        EphemerisRequest request = new EphemerisRequest(state.settings, 1, 0, flags, longitude);
        return state.settings.findCrossing(request, start, false) - state.timezone / 24.0;
    }
}
