/*
 * Builds a table of the 24 planetary hours for the date and hour passed in the fragment arguments,
 * at the default place. PanchangaCalendar supplies the sunrise, the next sunrise and the weekday.
 * The span from one sunrise to the next is split into 24 equal rows. Each row names a planet by
 * stepping through a fixed order from a start set by the weekday. The row holding the current
 * moment is tinted, and the filled TableView replaces the contents of the layout's container.
 */
package app.chart;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.astro.ChartCalculator;
import com.tellato.brahmaved.R;
import app.astro.time.JulianDate;
import app.util.StringUtils;

import java.lang.reflect.Array;
import java.util.Arrays;

public class DayScheduleFragment extends Fragment {
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Arguments must be set; Bundle.getInt gives 0 for a missing key.
        int day = getArguments().getInt("day");
        int month = getArguments().getInt("month");
        int year = getArguments().getInt("year");
        double hour = getArguments().getDouble("hour");
        // Longitude, latitude and dst are unboxed directly, so each must be present; gmt goes
        // through StringUtils with -1.0 as its fallback.
        ContentValues settings = new ChartCalculator(getContext()).getDefaultPlace();
        JulianDate julianDate = new JulianDate(year, month, day, hour);
        PanchangaCalendar ascendantCalculator = new PanchangaCalendar(getContext(), julianDate, settings.getAsDouble("longitude").doubleValue(), settings.getAsDouble("latitude").doubleValue(), StringUtils.getDoubleOrDefault(settings, "gmt", -1.0d), settings.getAsDouble("dst").doubleValue());
        View rootView = layoutInflater.inflate(R.layout.day_schedule, (ViewGroup) null);
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.day_schedule);
        // Maps each position in the hour sequence to an index into the plan_names array.
        int[] planetOrder = {0, 5, 3, 1, 6, 4, 2};
        JulianDate now = new JulianDate();
        // Shifts the current Julian day by the gmt offset in days. For example, gmt 5.5 adds 5.5 /
        // 24 ≈ 0.229 day.
        now.setJulianDay(now.julianDay + (settings.getAsDouble("gmt") / 24.0d));
        // Hours since the shown date's midnight, so only the shown hora day can hold the moment.
        double currentTime = (now.julianDay - julianDate.julianDay) * 24.0d + hour;
        // Index 0 is the header row. A value of 0 leaves a row untinted.
        int[] rowColors = new int[25];
        Arrays.fill(rowColors, 0);
        // One header row plus 24 hour rows, with four columns: number, planet, start and end.
        String[][] cells = (String[][]) Array.newInstance((Class<?>) String.class, 25, 4);
        int weekdayIndex = ascendantCalculator.getWeekdayIndex();
        // Picks the first position in planetOrder by weekday, so row 1 shows
        // planetOrder[startIndex]. A weekdayIndex outside 0 to 6 throws
        // ArrayIndexOutOfBoundsException.
        int startIndex = (new int[]{0, 3, 6, 2, 5, 1, 4})[weekdayIndex];
        cells[0][0] = getResources().getString(R.string.st_hour);
        cells[0][1] = getResources().getString(R.string.st_graha);
        cells[0][2] = getResources().getString(R.string.st_start);
        cells[0][3] = getResources().getString(R.string.st_end);
        // Each of the 24 hours spans a 24th of the time from sunrise to the next sunrise
        double dayLength = (ascendantCalculator.getNextSunrise() + 24.0d) - ascendantCalculator.getSunrise();
        // The next sunrise is counted from the following midnight, hence the added 24. For
        // example, sunrise 6.2 and next sunrise 6.1 give 23.9 hours, so each row lasts about 0.996
        // hours.
        double hourLength = dayLength / 24.0d;
        double start = ascendantCalculator.getSunrise();
        // Rows run past 24, up to the next sunrise. A moment before sunrise belongs to the late
        // rows. For example, 3.5 with sunrise 6.0 becomes 27.5, which falls in row 22 (27 to 28)
        // for rows of one hour.
        if (currentTime < start) {
            currentTime += 24.0d;
        }
        int row = 1;
        double end = start + hourLength;
        while (row < 25) {
            cells[row][0] = String.valueOf(row);
            cells[row][1] = getResources().getStringArray(R.array.plan_names)[planetOrder[ChartCalculator.wrapIndex(startIndex + row - 1, 7)]];
            // start and end keep growing past 24 and pass through wrapDegrees with 24 before they
            // are formatted.
            cells[row][2] = ChartCalculator.formatHms(ChartCalculator.wrapDegrees(start, 24));
            cells[row][3] = ChartCalculator.formatHms(ChartCalculator.wrapDegrees(end, 24));
            // Both comparisons are strict, so a moment exactly on a row boundary tints no row.
            if (currentTime > start && currentTime < end) {
                rowColors[row] = getResources().getColor(R.color.greenTrans, null);
            }
            // The next row starts exactly where this one ends, so the rows leave no gaps.
            double previousEnd = end;
            end += hourLength;
            row++;
            start = previousEnd;
        }
        int[] rowHeights = {(int) getResources().getDimension(R.dimen.tableHeight)};
        int width = ((int) getResources().getDimension(R.dimen.normalMargin)) + ((int) getResources().getDimension(R.dimen.normalMargin)) + ((int) getResources().getDimension(R.dimen.normalMargin));
        BoardLayout chartSettings = new BoardLayout(getContext());
        TableView tableView = new TableView(getContext());
        // Four columns of equal tableHour width; rowHeights holds a single height.
        tableView.setContent(new int[]{(int) getResources().getDimension(R.dimen.tableHour), (int) getResources().getDimension(R.dimen.tableHour), (int) getResources().getDimension(R.dimen.tableHour), (int) getResources().getDimension(R.dimen.tableHour)}, rowHeights, new boolean[]{true}, cells);
        // Text is drawn only with a column flag array; no column has coloured digits.
        tableView.model.highlightedColumns = new boolean[4];
        tableView.applyStyle(-16777216, chartSettings.smallSize, new int[]{chartSettings.accentColor}, new int[]{0}, new int[][]{{chartSettings.darkColor}}, new int[]{chartSettings.tallMargin}, rowColors);
        // The table is drawn once onto a discarded 10×10 bitmap before it is added to the layout.
        Bitmap createBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        View view = tableView;
        view.draw(canvas);
        linearLayout.removeAllViews();
        // The height allows 26 rows, one more than the table's 25.
        linearLayout.addView(view, width, rowHeights[0] * 26);
        return rootView;
    }
}
