/*
 * Searches up to about a year ahead for time windows in which every selected lunar condition holds
 * at once: a thithi, a star, a yoga, and a set of Moon longitude segments chosen by sign, by pada
 * or by both. It lists up to twelve window start times on fixed buttons. Each condition yields a
 * TimeRange of Julian days with a label. calculate keeps one current range per condition and
 * records their overlap when all of them overlap; otherwise it advances the range that ends first.
 * startTime and the three segment indices carry over between searches, so Start continues where
 * the last search stopped and Calculate resets them. onClick runs the search on a worker thread,
 * and the results are applied through rootView.post.
 */
package app.chart;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.util.StringUtils;
import app.astro.ChartCalculator;
import app.astro.time.JulianDate;

import com.tellato.brahmaved.R;
import com.tellato.brahmaved.SearchedMuhurtha;

import java.util.ArrayList;
import java.util.Arrays;

public class MuhurthaFragment extends Fragment implements View.OnClickListener {
    /**
     * Julian day the next search starts from. 0 means start over: calculate then sets it to noon
     * of the date read from the arguments. After each search it moves to the last window's end, or
     * forward 367 days when nothing was found.
     */
    public double startTime;
    public View rootView;
    public Spinner thithiSpinner;
    public Spinner starSpinner;
    public Spinner nakshatraPadaSpinner;
    public Spinner signSpinner;
    public Spinner rashiSpinner;
    public Spinner yogaSpinner;
    public CheckBox thithiCheck;
    public CheckBox starCheck;
    public CheckBox yogaCheck;
    public CheckBox transitionCheck;
    public CheckBox padaCheck;
    public CheckBox rashiCheck;
    public TextView rangeText;
    public ChartCalculator cc;
    /**
     * Holds the day, month, year, longitude, latitude, time zone and dst values read from the
     * arguments in onCreateView. span is used as hours and divided by 24 to shift Julian days into
     * and out of zone time.
     */
    public BirthData5 bp;
    /**
     * -1 means no segment picked yet. The first computeChandraTara call places the index from
     * elapsedDays; each later call steps to the next entry, wrapping at the list length, unless
     * reuseIndex is set.
     */
    public int rashiIndex = -1;
    /**
     * Same stepping rule as rashiIndex, but used only by the pada-only branch of
     * computeChandraTara.
     */
    public int padaIndex = -1;
    /**
     * Same stepping rule as rashiIndex, but used only by the branch where both sign and pada are
     * checked.
     */
    public int starIndex = -1;
    // Set while computeChandraTara should keep the current index instead of stepping it.
    private boolean reuseIndex;
    /**
     * Set from PanchangaCalendar.getNakshatraIndex when a search starts over. The first call of
     * each computeChandraTara branch scales it by 800 arcminutes to find its starting segment.
     */
    public int elapsedDays = 0;

    // Index of the first boundary above the value, or 0 when there is none.
    public static int findSegment(double v, double[] arr) {
        for (int i = 0; i < arr.length; i++)
            if (v < arr[i])
                return i;
        return 0;
    }

    // Overlap of two ranges; the ends stay 0 when they do not overlap.
    public static TimeRange intersect(TimeRange a, TimeRange b) {
        TimeRange instance = new TimeRange();
        if ((a.startHour > b.startHour) && (a.startHour < b.endHour)) {
            instance.startHour = a.startHour;
            if ((a.endHour > b.startHour) && (a.endHour < b.endHour))
                instance.endHour = a.endHour;
            else if ((b.endHour > a.startHour) && (b.endHour < a.endHour))
                instance.endHour = b.endHour;
        } else if ((b.startHour > a.startHour) && (b.startHour < a.endHour)) {
            instance.startHour = b.startHour;
            if ((b.endHour > a.startHour) && (b.endHour < a.endHour))
                instance.endHour = b.endHour;
            else if ((a.endHour > b.startHour) && (a.endHour < b.endHour))
                instance.endHour = a.endHour;
        }
        return instance;
    }

    /**
     * Builds a spinner adapter over the given strings with the support dropdown item layout, tied
     * to the fragment's current context.
     */
    public final ArrayAdapter<String> createAdapter(String[] stringArray) {
        return new ArrayAdapter<>(getContext(),
                R.layout.support_simple_spinner_dropdown_item, stringArray);
    }

    /**
     * Runs on the worker thread started by onClick. It reads the check boxes and spinners, blocks
     * until up to twelve windows are found, and leaves all view updates to the posted block at the
     * end.
     */
    public final void calculate() {
        ArrayList<TimeRange> populated = new ArrayList<>();
        // Only a fresh search, after Calculate or a newly created view, derives the start. Start
        // keeps the value the previous search left behind.
        if (startTime == 0) {
            JulianDate startDate = new JulianDate(bp.thirdIndex, bp.secondIndex, bp.firstIndex, 12.0);
            startTime = startDate.julianDay;
            elapsedDays = new PanchangaCalendar(rootView.getContext(), startDate, bp.minValue,
                    bp.maxValue, bp.span, bp.scale).getNakshatraIndex();
        }
        // Holds one current range per checked condition. Each range's label tells computeByKind
        // how to compute that condition's next range.
        ArrayList<TimeRange> ranges = new ArrayList<>();

        if (thithiCheck.isChecked()) {
            int position = thithiSpinner.getSelectedItemPosition();
            ranges.add(computeThithi(startTime, position));
        }
        if (yogaCheck.isChecked()) {
            int position = yogaSpinner.getSelectedItemPosition();
            ranges.add(computeYoga(startTime, position));
        }
        if (starCheck.isChecked()) {
            int position = starSpinner.getSelectedItemPosition();
            ranges.add(computeStar(startTime, position));
        }
        if (rashiCheck.isChecked() || padaCheck.isChecked()) {
            // The previous search left the index on a range it computed but did not keep.
            reuseIndex = true;
            ranges.add(computeChandraTara(startTime));
            reuseIndex = false;
        }
        // With no condition checked and transition off, nothing is posted. With only transition
        // checked, the loop below never runs, so the "nothing found" path moves startTime on by
        // 367 days.
        if ((ranges.size() < 1) && !transitionCheck.isChecked())
            return;
        // Stops at twelve windows, the number of result buttons, or once the first range ends 367
        // days or more past startTime. Example: startTime 2460000.5 stops the search once that end
        // reaches 2460367.5.
        while ((populated.size() < 12) && (ranges.size() > 0) && (ranges.get(0).endHour < (this.startTime + 367))) {
            TimeRange timeRange;
            int smallestIndex;
            // With a single condition, each of its ranges is itself a window. With transition
            // checked, it is kept only if clipToRashi finds the chosen sign at one of its ends.
            if ((ranges.size() == 1)) {
                if (!transitionCheck.isChecked()) {
                    smallestIndex = 0;
                    timeRange = ranges.get(0);
                    populated.add(timeRange);
                } else {
                    smallestIndex = 0;
                    timeRange = clipToRashi(ranges.get(0));
                    if (timeRange != null)
                        populated.add(timeRange);
                }
                // The next range is computed from the current range's end, so consecutive ranges
                // of a condition never overlap.
                ranges.set(0, computeByKind(ranges.get(0).label, ranges.get(0).endHour));
                continue;
            }
            // Folds the remaining ranges into the overlap of the first two. The empty loop body
            // does all its work in the update clause and stops as soon as the overlap becomes
            // empty.
            TimeRange timeRange2 = intersect(ranges.get(0), ranges.get(1));
            for (int i = 1; (i < (ranges.size() - 1)) && ((timeRange2.endHour != 0) && (timeRange2.startHour != 0));
                    i++, timeRange2 = intersect(timeRange2, ranges.get(i))) {
            }
            if ((timeRange2.endHour != 0) && (timeRange2.startHour != 0)) {
                if (!transitionCheck.isChecked()) {
                    populated.add(timeRange2);
                    for (int j = 0; j < ranges.size(); j++)
                        ranges.set(j, computeByKind(ranges.get(j).label, ranges.get(j).endHour));
                    continue;
                }
                // clipToRashi trims timeRange2 in place and returns that same object, so the add
                // below stores the trimmed ends.
                TimeRange timeRange3 = clipToRashi(timeRange2);
                if (timeRange3 != null) {
                    populated.add(timeRange2);
                    for (int j = 0; j < ranges.size(); j++)
                        ranges.set(j, computeByKind(ranges.get(j).label, ranges.get(j).endHour));
                    continue;
                }
            }
            // No common overlap: only the range that ends first is advanced, and the others stay
            // put. Example: thithi ends at 10.2 and star at 9.7, so only star is recomputed from
            // 9.7. The comparison is strict, so on a tie the lower index wins.
            String[] smallest = new String[]{"0", ranges.get(0).label};
            double smallestEndTime = ranges.get(0).endHour;
            for (int i = 1; i < ranges.size(); i++) {
                if (smallestEndTime > ranges.get(i).endHour) {
                    smallestEndTime = ranges.get(i).endHour;
                    smallest[0] = String.valueOf(i);
                    smallest[1] = ranges.get(i).label;
                }
            }
            smallestIndex = Integer.parseInt(smallest[0]);
            ranges.set(smallestIndex, computeByKind(ranges.get(smallestIndex).label, ranges.get(smallestIndex).endHour));
        }
        // The search ran off the main thread: what it found is shown on the main thread.
        rootView.post(() -> {
            if (populated.size() > 0) {
                rangeText.setText(ChartCalculator.formatDateTime(startTime) + " to "
                        + ChartCalculator.formatDateTime(populated.get(populated.size() - 1).endHour));
                // The next Start click continues from the end of the last window found.
                startTime = populated.get(populated.size() - 1).endHour;
            } else { // nothing found: move on by the whole search span
                rangeText.setText(ChartCalculator.formatDateTime(startTime) + " to "
                        + ChartCalculator.formatDateTime(startTime + 367));
                startTime += 367;
            }

            Button[] b = new Button[12];
            b[0] = rootView.findViewById(R.id.one);
            b[1] = rootView.findViewById(R.id.two);
            b[2] = rootView.findViewById(R.id.three);
            b[3] = rootView.findViewById(R.id.four);
            b[4] = rootView.findViewById(R.id.five);
            b[5] = rootView.findViewById(R.id.six);
            b[6] = rootView.findViewById(R.id.seven);
            b[7] = rootView.findViewById(R.id.eight);
            b[8] = rootView.findViewById(R.id.nine);
            b[9] = rootView.findViewById(R.id.ten);
            b[10] = rootView.findViewById(R.id.eleven);
            b[11] = rootView.findViewById(R.id.twelve);
            // Buttons beyond the number of windows are blanked and disabled. An empty label is
            // also what onClick checks before opening a window.
            for (int i = 0; i < 12; i++) {
                if ((populated.size() > i) && (populated.get(i) != null)) {
                    b[i].setOnClickListener(this);
                    // A button left disabled by an earlier search without this many windows opens again.
                    b[i].setEnabled(true);
                    b[i].setText(ChartCalculator.formatDateTime(populated.get(i).startHour));
                } else {
                    b[i].setEnabled(false);
                    b[i].setText("");
                }
            }
            Toast.makeText(getContext(), "Calculation Complete...", Toast.LENGTH_LONG).show();
        });
    }

    /**
     * Builds the next Moon longitude segment for the sign and pada choices. Each branch sorts its
     * segment starts, picks one by index, and times the Moon's arrival at the segment's start and
     * at its end. The combined branch, the pada-only branch and the sign-only branch each keep
     * their own index field.
     */
    public final TimeRange computeChandraTara(double zeroTime) {
        TimeRange instance = new TimeRange();
        // Combined branch: fifteen star positions are taken at fixed offsets from a, with a picked
        // from a table by the sign spinner's position. Each star is kept, or replaced by the start
        // of its sign, depending on how far the chosen sign stands from that star's sign.
        if (rashiCheck.isChecked() && padaCheck.isChecked()) {
            int[] b = new int[]{1, 1, 2, 1, 2, 1, 2, 1, 1};
            int[] c = new int[15];
            int pos = rashiSpinner.getSelectedItemPosition();
            int a = new int[]{0, 1, 2, 2, 3, 4, 4, 5, 6, 6, 7, 8, 9, 10, 11, 11, 12, 13, 13, 14, 15,
                    15, 16, 17, 18, 19, 20, 20, 21, 22, 22, 23, 24, 24, 25, 26}[pos];
            int rashi = rashiSpinner.getSelectedItemPosition();
            // Uses the same offset set as the pada-only branch (1, 3, 5, 7, 8, 10, 12, 14, 16, 17,
            // 19, 21, 23, 25, 26), each added to a within 27 positions.
            c[0] = StringUtils.addMod(a, 1, cc, 27);
            c[1] = StringUtils.addMod(a, 3, cc, 27);
            c[2] = StringUtils.addMod(a, 5, cc, 27);
            c[3] = StringUtils.addMod(a, 7, cc, 27);
            c[4] = StringUtils.addMod(a, 8, cc, 27);
            c[5] = StringUtils.addMod(a, 10, cc, 27);
            c[6] = StringUtils.addMod(a, 12, cc, 27);
            c[7] = StringUtils.addMod(a, 14, cc, 27);
            c[8] = StringUtils.addMod(a, 16, cc, 27);
            c[9] = StringUtils.addMod(a, 17, cc, 27);
            c[10] = StringUtils.addMod(a, 19, cc, 27);
            c[11] = StringUtils.addMod(a, 21, cc, 27);
            c[12] = StringUtils.addMod(a, 23, cc, 27);
            c[13] = StringUtils.addMod(a, 25, cc, 27);
            c[14] = StringUtils.addMod(a, 26, cc, 27);

            Arrays.sort(c);
            ArrayList<Double> instancesCT = new ArrayList<>();
            for (int i = 0; i < 15; i++) {
                double value;
                // The factor comes from the nine-entry table b, indexed by the star number wrapped
                // at 9. Only factor 2 lets the inner distances keep a sign start.
                int factor = b[ChartCalculator.wrapIndex(c[i], 9)];
                // Each star spans 800 arcminutes and each sign 1800. Example: c[i] = 4 gives 3200
                // arcminutes, which lies in sign 1 (3200 / 1800 truncates to 1). A kept value is
                // 53.33 degrees, or 30 degrees when the sign start is used instead.
                double arcMinutes = c[i] * 800;
                int rashiNo = (int) (arcMinutes / 1800.0);
                // Distances 0, 10, 7, 6, 3 and 2 from the star's sign keep the star's own start
                // degree.
                if ((rashi == rashiNo)
                        || (rashi == StringUtils.addMod(rashiNo, 10, cc, 12))) {
                    value = arcMinutes / 60.0;
                } else if ((rashi == (ChartCalculator.wrapIndex(rashiNo + 7, 12))
                        || (rashi == StringUtils.addMod(rashiNo, 6, cc, 12)))) {
                    value = arcMinutes / 60.0;
                } else if ((rashi == (ChartCalculator.wrapIndex(rashiNo + 3, 12))
                        || (rashi == StringUtils.addMod(rashiNo, 2, cc, 12)))) {
                    value = arcMinutes / 60.0;
                } else if (factor == 2) {
                    if ((rashi == StringUtils.addMod(rashiNo, 1, cc, 12))
                            || (rashi == StringUtils.addMod(rashiNo, 11, cc, 12))
                            || (rashi == StringUtils.addMod(rashiNo, 8, cc, 12))) {
                        value = 30d * rashiNo;
                    } else if ((rashi == (ChartCalculator.wrapIndex(rashiNo + 7, 12))
                            || (rashi == StringUtils.addMod(rashiNo, 4, cc, 12)))) {
                        value = 30d * rashiNo;
                    } else if (rashi == (ChartCalculator
                            .wrapIndex(rashiNo + 3, 12))) {
                        value = 30d * rashiNo;
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
                instancesCT.add(value);
            }
            // Copies the kept values into an array so they can be sorted and indexed by position.
            double[] degrees = new double[instancesCT.size()];
            int i = 0;
            for (Double d : instancesCT) {
                degrees[i] = instancesCT.get(i);
                i++;
            }
            Arrays.sort(degrees);
            // The first call places the index from the start of star elapsedDays, in degrees.
            // Example: elapsedDays 5 gives 66.67 degrees, and the index becomes the first kept
            // start above that.
            if (starIndex == -1)
                starIndex = findSegment(elapsedDays * 800 / 60.0, degrees);
            else if (!reuseIndex)
                starIndex = StringUtils.addMod(starIndex, 1, cc, degrees.length);
            double segmentStart = degrees[starIndex];
            // The segment ends at whichever comes first, the next sign boundary (a multiple of 30)
            // or the next star boundary (a multiple of 13.33), less one arcsecond. Example: a
            // start of 30 gives a sign boundary of 60 and a star boundary of 40 (30 × 60 / 800 =
            // 2.25, truncated to 2, plus 1, times 13.33). The end is therefore 39.99972.
            double expectedRashiTransition = (int) (segmentStart / 30.0);
            expectedRashiTransition = 30 * (expectedRashiTransition + 1);
            double expectedNakshatraTransition = ((int) ((segmentStart * 60.0) / 800.0)) + 1;
            expectedNakshatraTransition = expectedNakshatraTransition * 800 / 60.0;
            double segmentEnd;
            segmentEnd = Math.min(expectedRashiTransition, expectedNakshatraTransition);
            if (expectedRashiTransition < expectedNakshatraTransition) {
                segmentEnd -= 1.0 / 3600;
            } else {
                segmentEnd -= 1.0 / 3600;
            }

            instance.label = "chandraTara";
            // The search start moves by span / 24 days into zone time. Results move back out by
            // the same amount. Example: span 5.5 shifts by about 0.229 days.
            double zeroTimeAdjusted = zeroTime + (bp.span / 24);
            double timeStart = cc.findTransit(segmentStart, zeroTimeAdjusted, 1, false);
            // 1/4320 of a day is 20 seconds, so the window opens 20 seconds after the found
            // crossing.
            instance.startHour = timeStart - (bp.span / 24) + (1.0 / 4320);
            // The end search starts 60 seconds (3/4320 day) after the start crossing, so it does
            // not find the start again.
            timeStart = timeStart + (3.0 / 4320);
            double timeEnd = cc.findTransit(segmentEnd, timeStart, 1, false);
            instance.endHour = timeEnd - (bp.span / 24);
        } else if (padaCheck.isChecked()) {
            // Pada-only branch: fifteen starts at the pada spinner position plus the fixed
            // offsets, each multiplied by 13.33 degrees (800 arcminutes) and wrapped into 0 to
            // 360. Example: position 0 gives 13.33, 40, …, 346.67.
            int rashi = nakshatraPadaSpinner.getSelectedItemPosition();

            double nakshatra1 = (rashi + 1) * 13.333333333333334;

            double nakshatra1R = ChartCalculator.wrapDegrees(nakshatra1, 360);

            double nakshatra2 = (rashi + 3) * 13.333333333333334;

            double nakshatra2R = ChartCalculator.wrapDegrees(nakshatra2, 360);

            double nakshatra3 = (rashi + 5) * 13.333333333333334;

            double nakshatra3R = ChartCalculator.wrapDegrees(nakshatra3, 360);

            double nakshatra4 = (rashi + 7) * 13.333333333333334;

            double nakshatra4R = ChartCalculator.wrapDegrees(nakshatra4, 360);

            double nakshatra5 = (rashi + 8) * 13.333333333333334;

            double nakshatra5R = ChartCalculator.wrapDegrees(nakshatra5, 360);

            double nakshatra6 = (rashi + 10) * 13.333333333333334;

            double nakshatra6R = ChartCalculator.wrapDegrees(nakshatra6, 360);

            double nakshatra7 = (rashi + 12) * 13.333333333333334;

            double nakshatra7R = ChartCalculator.wrapDegrees(nakshatra7, 360);

            double nakshatra8 = (rashi + 14) * 13.333333333333334;

            double nakshatra8R = ChartCalculator.wrapDegrees(nakshatra8, 360);

            double nakshatra9 = (16 + rashi) * 13.333333333333334;

            double nakshatra9R = ChartCalculator.wrapDegrees(nakshatra9, 360);

            double nakshatra10 = (17 + rashi) * 13.333333333333334;

            double nakshatra10R = ChartCalculator.wrapDegrees(nakshatra10, 360);

            double nakshatra11 = (19 + rashi) * 13.333333333333334;

            double nakshatra11R = ChartCalculator.wrapDegrees(nakshatra11, 360);

            double nakshatra12 = (21 + rashi) * 13.333333333333334;

            double nakshatra12R = ChartCalculator.wrapDegrees(nakshatra12, 360);

            double nakshatra13 = (23 + rashi) * 13.333333333333334;

            double nakshatra13R = ChartCalculator.wrapDegrees(nakshatra13, 360);

            double nakshatra14 = (25 + rashi) * 13.333333333333334;

            double nakshatra14R = ChartCalculator.wrapDegrees(nakshatra14, 360);

            double nakshatra15 = (rashi + 26) * 13.333333333333334;

            double nakshatra15R = ChartCalculator.wrapDegrees(nakshatra15, 360);

            double[] degrees = new double[]{nakshatra1R, nakshatra2R, nakshatra3R, nakshatra4R,
                    nakshatra5R, nakshatra6R, nakshatra7R, nakshatra8R, nakshatra9R, nakshatra10R,
                    nakshatra11R, nakshatra12R, nakshatra13R, nakshatra14R, nakshatra15R};
            Arrays.sort(degrees);
            // The first call starts from the segment after the position of star elapsedDays. Later
            // calls step by one, wrapping after the fifteenth segment.
            if (padaIndex == -1)
                padaIndex = findSegment(elapsedDays * 13.333333333333334, degrees);
            else if (!reuseIndex)
                padaIndex = StringUtils.addMod(padaIndex, 1, cc, degrees.length);
            double segmentStart = degrees[padaIndex];
            // 13.333055… is one star span less one arcsecond, so consecutive segments do not share
            // a boundary. Wrapping keeps an end past 360 in range.
            double segmentEnd = ChartCalculator.wrapDegrees(13.333055555555555 + degrees[padaIndex], 360);
            instance.label = "chandraTara";
            double zeroTimeAdjusted = zeroTime + (bp.span / 24);
            double timeStart = cc.findTransit(segmentStart, zeroTimeAdjusted, 1, false);
            instance.startHour = timeStart - (bp.span / 24) + (1.0 / 4320);
            timeStart = timeStart + (3.0 / 4320);
            double timeEnd = cc.findTransit(segmentEnd, timeStart, 1, false);
            instance.endHour = timeEnd - (bp.span / 24);
        } else {
            // Sign-only branch: six sign starts at 0, 2, 5, 6, 9 and 10 signs from the chosen
            // sign. Example: sign 4 gives 120, 180, 270, 300, 30 and 60, which sort to 30, 60,
            // 120, 180, 270, 300.
            int rashi = rashiSpinner.getSelectedItemPosition();
            double rashi1 = rashi * 30d;

            int rashi2 = (rashi + 2) * 30;

            double rashi2R = ChartCalculator.wrapIndex(rashi2, 360);

            int rashi3 = (rashi + 5) * 30;

            double rashi3R = ChartCalculator.wrapIndex(rashi3, 360);

            int rashi4 = (rashi + 6) * 30;

            double rashi4R = ChartCalculator.wrapIndex(rashi4, 360);

            int rashi5 = (9 + rashi) * 30;

            double rashi5R = ChartCalculator.wrapIndex(rashi5, 360);

            int rashi6 = (rashi + 10) * 30;

            double rashi6R = ChartCalculator.wrapIndex(rashi6, 360);

            double[] degrees = new double[]{rashi1, rashi2R, rashi3R, rashi4R, rashi5R, rashi6R};
            Arrays.sort(degrees);
            // The first index comes from the start of the sign holding star elapsedDays. Example:
            // elapsedDays 5 gives 4000 / 1800, truncated to 2, so 60 degrees, which picks the
            // first start above 60.
            if (rashiIndex == -1)
                rashiIndex = findSegment((int) (elapsedDays * 800 / 1800.0) * 30, degrees);
            else if (!reuseIndex)
                rashiIndex = StringUtils.addMod(rashiIndex, 1, cc, degrees.length);
            double segmentStart = degrees[rashiIndex];
            // Each sign segment is a full 30 degrees and, unlike the other branches, is not
            // shortened by an arcsecond.
            double segmentEnd = ChartCalculator.wrapDegrees(degrees[rashiIndex] + 30d, 360);
            instance.label = "chandraTara";
            double zeroTimeAdjusted = zeroTime + (bp.span / 24);
            double timeStart = cc.findTransit(segmentStart, zeroTimeAdjusted, 1, false);
            instance.startHour = timeStart - (bp.span / 24) + (1.0 / 4320);
            timeStart = timeStart + (3.0 / 4320);
            double timeEnd = cc.findTransit(segmentEnd, timeStart, 1, false);
            instance.endHour = timeEnd - (bp.span / 24);
        }
        return instance;
    }

    /**
     * Dispatches on the label a range was built with. Any label other than the three listed,
     * including "chandraTara", goes to computeChandraTara, which steps its segment index here
     * because reuseIndex is false.
     */
    public final TimeRange computeByKind(String label, double zeroTime) {
        switch (label) {
            case "thithi":
                return computeThithi(zeroTime, thithiSpinner.getSelectedItemPosition());
            case "star":
                return computeStar(zeroTime, starSpinner.getSelectedItemPosition());
            case "yoga":
                return computeYoga(zeroTime, yogaSpinner.getSelectedItemPosition());
            default:
                return computeChandraTara(zeroTime);
        }
    }

    /**
     * Finds the signs holding the start and the end of the selected 800-arcminute span. Example:
     * position 2 covers 1600 to 2399 arcminutes, which gives signs 0 and 1 and so two names.
     * Position 0 stays in sign 0 and gives one name.
     */
    public final String[] getRangeLabels() {
        int startNPada = (int) ((nakshatraPadaSpinner.getSelectedItemPosition() * 800) / 1800.0);
        int endNPada = (int) (((((nakshatraPadaSpinner.getSelectedItemPosition() + 1) * 800) - 1)) / 1800.0);
        if (startNPada == endNPada)
            return new String[]{getResources()
                    .getStringArray(R.array.Rashi)[startNPada]};
        else
            return new String[]{getResources()
                    .getStringArray(R.array.Rashi)[startNPada],
                    getResources()
                            .getStringArray(R.array.Rashi)[endNPada]};
    }

    /**
     * A star spans 800 arcminutes (13.33 degrees). The window runs from one arcsecond past the
     * star's start to the start of the next star, with the next position wrapped at 27. Example:
     * position 3 gives 40 degrees plus 1 arcsecond to 53.33 degrees.
     */
    public final TimeRange computeStar(double zeroTime, int position) {
        double rawStart = position, rawEnd = ChartCalculator.wrapIndex(position + 1, 27);
        double end = (800 * rawEnd) / 60.0;
        TimeRange instance = new TimeRange();
        instance.label = "star";
        double zeroTimeAdjusted = zeroTime + (bp.span / 24);
        double timeStart = cc.findTransit((800 * rawStart) / 60.0 + (1.0 / 3600), zeroTimeAdjusted, 1, false);
        instance.startHour = timeStart - (bp.span / 24) + (1.0 / 4320);
        timeStart = timeStart + (3.0 / 4320);
        double timeEnd = cc.findTransit(end, timeStart, 1, false);
        instance.endHour = timeEnd - (bp.span / 24);
        return instance;
    }

    /**
     * A thithi spans 12 degrees of elongation. Example: pos 5 searches for 60 degrees plus one
     * arcsecond, then 72 degrees. The end position is stepped within 30, so the last thithi's end
     * wraps around.
     */
    public final TimeRange computeThithi(double zeroTime, int pos) {
        double rawStart = pos, rawEnd = StringUtils.addMod(pos, 1, cc, 30);
        double end = 12 * rawEnd;
        TimeRange instance = new TimeRange();
        instance.label = "thithi";
        double zeroTimeAdjusted = zeroTime + (bp.span / 24);
        double timeStart = cc.findElongationTime(false, ((12 * rawStart) + (1.0 / 3600)), zeroTimeAdjusted);
        instance.startHour = timeStart - (bp.span / 24) + (1.0 / 4320);
        timeStart = timeStart + (3.0 / 4320);
        double timeEnd = cc.findElongationTime(false, end, timeStart);
        instance.endHour = timeEnd - (bp.span / 24);
        return instance;
    }

    /**
     * A yoga spans 13.33 degrees of the longitude sum. Both bounds are wrapped into 0 to 360, and
     * the start sits one arcsecond past the boundary. Example: pos 26 searches from 346.67 degrees
     * to the boundary of position 0.
     */
    public final TimeRange computeYoga(double zeroTime, int pos) {
        double rawStart = ChartCalculator.wrapDegrees((800 * pos) / 60.0 + (1.0 / 3600), 360);
        double rawEnd = ChartCalculator.wrapDegrees((800 * ChartCalculator.wrapIndex(pos + 1, 27)) / 60.0, 360);
        TimeRange instance = new TimeRange();
        instance.label = "yoga";
        double zeroTimeAdjusted = zeroTime + (bp.span / 24);
        double timeStart = cc.findLongitudeSumTime(rawStart, zeroTimeAdjusted);
        instance.startHour = timeStart - (bp.span / 24) + (1.0 / 4320);
        timeStart = timeStart + (3.0 / 4320);
        double timeEnd = cc.findLongitudeSumTime(rawEnd, timeStart);
        instance.endHour = timeEnd - (bp.span / 24);
        return instance;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.startButton) {
            Toast.makeText(getContext(), "Calculation Started, it is going to take time, Please Wait, Thank you .....", Toast.LENGTH_LONG).show();
        } else if (id == R.id.calculateButton) {
            Toast.makeText(getContext(), "Calculation Started, it is going to take time, Please Wait, Thank you .....", Toast.LENGTH_LONG).show();
            // Zero and -1 make calculate and computeChandraTara derive a fresh start and fresh
            // segment indices.
            startTime = 0;
            rashiIndex = -1;
            padaIndex = -1;
            starIndex = -1;
        } else {
            // A result button's label is taken to be day, month, year, hour, minute and second in
            // that order, split on hyphens, whitespace and colons. A blank label, which is left on
            // unused buttons, opens nothing.
            Button b = rootView.findViewById(view.getId());
            Toast.makeText(getContext(), "Opening the page Please Wait .....", Toast.LENGTH_LONG).show();
            if (!b.getText().toString().isEmpty()) {
                String[] date = StringUtils.splitText(b, "-|\\s+|:");
                Intent intent = new Intent(getContext(), SearchedMuhurtha.class);
                intent.putExtra("day", Integer.parseInt(date[0]));
                intent.putExtra("month", Integer.parseInt(date[1]));
                intent.putExtra("year", Integer.parseInt(date[2]));
                intent.putExtra("hour", Integer.parseInt(date[3]));
                intent.putExtra("minute", Integer.parseInt(date[4]));
                intent.putExtra("second", Integer.parseInt(date[5]));
                // The place and zone values from the arguments are passed on unchanged.
                intent.putExtra("longitude", bp.minValue);
                intent.putExtra("latitude", bp.maxValue);
                intent.putExtra("timezone", bp.span);
                intent.putExtra("dst", bp.scale);
                startActivity(intent);
            }
            return;
        }
        // A search can span a year, so it runs off the main thread. The two search buttons stay
        // off until it ends, so one search runs at a time.
        Button calculate = rootView.findViewById(R.id.calculateButton), start = rootView.findViewById(R.id.startButton);
        calculate.setEnabled(false);
        start.setEnabled(false);
        // The buttons are turned back on in a second post queued after calculate returns, so this
        // happens after the result update has been queued.
        new Thread(() -> {
            calculate();
            rootView.post(() -> {
                calculate.setEnabled(true);
                start.setEnabled(true);
            });
        }).start();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cc = new ChartCalculator(getContext());
        new BoardLayout(getContext());
        bp = new BirthData5();
        bp.firstIndex = getArguments().getInt("day");
        bp.secondIndex = getArguments().getInt("month");
        bp.thirdIndex = getArguments().getInt("year");
        getArguments().getInt("hour");
        getArguments().getInt("minute");
        getArguments().getInt("second");
        bp.minValue = getArguments().getDouble("placeLongitude");
        bp.maxValue = getArguments().getDouble("placeLatitude");
        bp.span = getArguments().getDouble("timezone");
        bp.scale = getArguments().getDouble("dst");

        startTime = 0;

        rootView = inflater.inflate(R.layout.muhurthafragment, null);

        thithiCheck = (CheckBox) rootView.findViewById(R.id.thithiCheck);
        starCheck = (CheckBox) rootView.findViewById(R.id.starCheck);
        yogaCheck = (CheckBox) rootView.findViewById(R.id.yogaCheck);
        transitionCheck = (CheckBox) rootView.findViewById(R.id.calculateTransition);
        thithiSpinner = (Spinner) rootView.findViewById(R.id.thithiSpinner);
        starSpinner = (Spinner) rootView.findViewById(R.id.starSpinner);
        yogaSpinner = (Spinner) rootView.findViewById(R.id.yogaSpinner);
        signSpinner = (Spinner) rootView.findViewById(R.id.signSpinner);
        nakshatraPadaSpinner = (Spinner) rootView.findViewById(R.id.nakshatraPadaSpinner);
        rashiSpinner = (Spinner) rootView.findViewById(R.id.rashiSpinner);
        Button calculate = (Button) rootView.findViewById(R.id.calculateButton);
        Button start = (Button) rootView.findViewById(R.id.startButton);
        // The pada check box is the view with the id checkBox.
        padaCheck = (CheckBox) rootView.findViewById(R.id.checkBox);
        rashiCheck = (CheckBox) rootView.findViewById(R.id.rashiCheckBox);
        rangeText = (TextView) rootView.findViewById(R.id.rangeText);
        calculate.setOnClickListener(this);
        start.setOnClickListener(this);

        thithiSpinner.setEnabled(false);
        thithiSpinner.setAdapter(null);
        yogaSpinner.setEnabled(false);
        yogaSpinner.setAdapter(null);
        starSpinner.setEnabled(false);
        starSpinner.setAdapter(null);
        signSpinner.setEnabled(false);
        signSpinner.setAdapter(null);
        nakshatraPadaSpinner.setEnabled(false);
        nakshatraPadaSpinner.setAdapter(null);
        rashiSpinner.setEnabled(false);
        rashiSpinner.setAdapter(null);

        thithiCheck.setOnCheckedChangeListener(new CheckChangeListener2(this, 0));
        yogaCheck.setOnCheckedChangeListener(new CheckChangeListener2(this, 1));
        starCheck.setOnCheckedChangeListener(new CheckChangeListener2(this, 2));
        transitionCheck.setOnCheckedChangeListener(new CheckChangeListener2(this, 3));
        padaCheck.setOnCheckedChangeListener(new CheckChangeListener2(this, 4));
        rashiCheck.setOnCheckedChangeListener(new CheckChangeListener2(this, 5));
        nakshatraPadaSpinner.setOnItemSelectedListener(new ItemSelectListener(this, 0));
        return rootView;
    }

    // Trims the range to the part where the ascendant is in the selected sign;
    // null when it is in that sign at neither end.
    public final TimeRange clipToRashi(TimeRange instance) {
        // Builds a PanchangaCalendar at each end of the range and compares its getSankrantiMonth
        // with the position of signSpinner.
        JulianDate beginTime = new JulianDate(instance.startHour),
                endTime = new JulianDate(instance.endHour);
        PanchangaCalendar beginSb = new PanchangaCalendar(rootView.getContext(), beginTime, bp.minValue,
                bp.maxValue, bp.span, bp.scale);
        beginSb.getNextMonthStart();
        PanchangaCalendar endSb = new PanchangaCalendar(rootView.getContext(), endTime, bp.minValue,
                bp.maxValue, bp.span, bp.scale);
        // When both ends match, the range is returned unchanged.
        if ((beginSb.getSankrantiMonth() == signSpinner
                .getSelectedItemPosition())
                && (endSb.getSankrantiMonth() == signSpinner.getSelectedItemPosition())) {
            return instance;
        } else if ((beginSb.getSankrantiMonth() == signSpinner
                .getSelectedItemPosition())) {
            // Only the start is in the sign: the end is pulled back to when the ascendant leaves
            // it.
            endTime.setJulianDay(beginSb.getNextMonthStart());
            instance.endHour = endTime.julianDay;
            return instance;
        } else if ((endSb.getSankrantiMonth() == signSpinner
                .getSelectedItemPosition())) {
            // Only the end is in the sign: the start is moved up to when the ascendant enters it.
            beginTime.setJulianDay(endSb.getPreviousSignChange());
            instance.startHour = beginTime.julianDay;
            return instance;
        }
        // When neither end matches, null tells calculate to treat the overlap as a miss and to
        // advance the range that ends first.
        return null;
    }
}
