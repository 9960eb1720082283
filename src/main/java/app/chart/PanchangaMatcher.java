/*
 * Builds text results for chart screens from three sources: number lists written in parentheses
 * inside text lines, comma-separated index strings, and planet longitudes. getAuspiciousMonths
 * extracts a parenthesised number list from each of three chosen lines and merges them through the
 * panchanga helper's parsing and collecting. It then thins the months before formatResult turns
 * them into text. mapIndicesToNames looks up entries of names, and getFriendlyRashis compares one
 * planet's sign with the signs of the others. Callers must set panchanga, names and planets first,
 * because the methods read these fields without checking them.
 */
package app.chart;

import android.text.TextUtils;
import android.util.Log;

import app.astro.ChartCalculator;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PanchangaMatcher {
    /**
     * Helper for number parsing, collecting, wrap-around arithmetic and result formatting;
     * getAuspiciousMonths and getFriendlyRashis both call it.
     */
    public ChartCalculator panchanga;
    public BoardLayout almanac;
    public int count;
    /**
     * Lookup table for mapIndicesToNames; the numbers in its input are used directly as indexes
     * into it.
     */
    public String[] names;
    /**
     * Its result must be a ChartResult holding at least nine longitudes, because getFriendlyRashis
     * casts it and reads planets 0 to 8.
     */
    public ChartCalculator planets;
    public ChartCalculator secondaryPlanets;
    public int[][] houseTable;

    /**
     * first, second and third are indexes into lines, so each must be in range. Their order
     * matters: first's group leads every merged list and is passed again to formatResult, while
     * second's and third's groups must both hold numbers for the per-group rebuild to run.
     */
    public final String getAuspiciousMonths(String[] lines, int first, int second, int third) {
        String inputStr1 = lines[first];
        String inputStr2 = lines[second];
        String inputStr3 = lines[third];
        String groupData1, groupData2, groupData3;

        // The reluctant prefix finds the first parenthesis whose contents are only digits, commas
        // and spaces, backtracking past others: "Months (3, 7) ok" gives "3, 7", and "(none) (4)"
        // gives "4".
        Pattern pattern = Pattern.compile(".*?\\(([\\d, ]+)\\).*");
        Matcher matcher1 = pattern.matcher(inputStr1.trim());
        Matcher matcher2 = pattern.matcher(inputStr2.trim());
        Matcher matcher3 = pattern.matcher(inputStr3.trim());

        // The match results are ignored. A line with no such group leaves its matcher unmatched,
        // so group(1) throws IllegalStateException, which the blocks below turn into an empty
        // string.
        matcher1.matches();
        matcher2.matches();
        matcher3.matches();

        try {
            groupData1 = matcher1.group(1);
        } catch(Exception e) {
            groupData1 = "";
        }

        try {
            groupData2 = matcher2.group(1);
        } catch (Exception e) {
            groupData2 = "";
        }

        try {
            groupData3 = matcher3.group(1);
        } catch (Exception e) {
            groupData3 = "";
        }

        // Groups are joined in first, second, third order; the fallback below runs only when this
        // merged text yields no numbers at all.
        ArrayList<Integer> gLuktaMonths = panchanga.parseNumbers(groupData1 +", " + groupData2 + ", " + groupData3);

        // nothing found from the combined groups: try again from each group
        if(gLuktaMonths.size() == 0) {
            ArrayList<Integer> rashiMonths = panchanga.parseNumbers(groupData2);
            ArrayList<Integer> navamsaMonths = panchanga.parseNumbers(groupData3);
            ArrayList<Integer> bhavaMonths = panchanga.parseNumbers(groupData1);

            gLuktaMonths = new ArrayList<>();
            // The rebuild needs numbers in all three groups; otherwise gLuktaMonths stays empty
            // and the next block takes over.
            if(rashiMonths.size() != 0 && navamsaMonths.size() != 0 && bhavaMonths.size() != 0) {
                ChartCalculator.joinNumbers(rashiMonths);
                ChartCalculator.joinNumbers(navamsaMonths);
                gLuktaMonths = panchanga.parseNumbers(ChartCalculator.joinNumbers(bhavaMonths) + ", "
                        + ChartCalculator.joinNumbers(rashiMonths) + ", " + ChartCalculator.joinNumbers(navamsaMonths));
            }

            // Runs if the rebuild gave nothing, or if second's or third's group gave no numbers on
            // its own, whatever first's group held.
            if(gLuktaMonths.size() == 0 || rashiMonths.size() == 0 || navamsaMonths.size() == 0) {
                panchanga.collectNumbers(groupData2 + ", " + groupData3);
                ArrayList<Integer> allMonths = panchanga.collectNumbers(groupData1 + ", " + groupData2 + ", " + groupData3);
                // The copy is needed because the loop below walks allMonths while removing from
                // gLuktaMonths; removing from the list being walked would throw
                // ConcurrentModificationException.
                gLuktaMonths = (ArrayList<Integer>) allMonths.clone();
                // all twelve months present: keep the even ones
                if(gLuktaMonths.size() == 12) {
                    gLuktaMonths = new ArrayList<>();
                    gLuktaMonths.add(2);
                    gLuktaMonths.add(4);
                    gLuktaMonths.add(6);
                    gLuktaMonths.add(8);
                    gLuktaMonths.add(10);
                    gLuktaMonths.add(12);
                } else {
                    int month;
                    int adjacentMonth;

                    // Months already removed are skipped. Reassigning i inside the loop changes
                    // only the local variable, not the iteration over allMonths.
                    for(int i : allMonths) {
                        if(!gLuktaMonths.contains(i)) {
                            continue;
                        }

                        // follow the chain of contained months to its end
                        month = panchanga.wrapIndex(i + 10, 12) + 1;
                        month = (gLuktaMonths.contains(month)) ? month : -1;

                        while(month != -1) {
                            i = month;
                            month = panchanga.wrapIndex(i + 10, 12) + 1;
                            month = (gLuktaMonths.contains(month)) ? month : -1;
                        }

                        // On the same reading, month is five after the chain start and
                        // adjacentMonth is the one right after it. From {1, 2, 3}, start 1 removes
                        // 2 (6 is absent), then start 3 removes nothing (4 and 8 are absent),
                        // leaving {1, 3}.
                        month = panchanga.wrapIndex(i + 4, 12) + 1;
                        adjacentMonth = panchanga.wrapIndex(i, 12) + 1;

                        if(gLuktaMonths.contains(month)) {
                            // The Integer cast makes remove match by value; with a plain int it
                            // would remove by position.
                            gLuktaMonths.remove((Integer)month);
                        }

                        if(gLuktaMonths.contains(adjacentMonth)) {
                            gLuktaMonths.remove((Integer)adjacentMonth);
                        }
                    }
                }
            }

        }

        return panchanga.formatResult(gLuktaMonths, groupData1);
    }

    /**
     * Splits on commas and turns each part into an entry of names, joined with commas: "0,2" gives
     * names[0] + "," + names[2]. Parts are not trimmed, so " 2" fails to parse and is logged and
     * skipped. An empty line gives an empty string. An index outside names throws, because only
     * NumberFormatException is caught.
     */
    public final String mapIndicesToNames(String line) {
        String[] indices = line.split(",");
        String output = "";
        for(String t : indices) {
            if(output.isEmpty()) {
                try {
                    output = names[Integer.valueOf(t)];
                } catch (NumberFormatException e) {
                    Log.d("Brahma Ved", "Number exception for " + t);
                    // Resetting to empty keeps a later good part from gaining a leading comma.
                    output = "";
                }
            } else
                try {
                    output += "," + names[Integer.valueOf(t)];
                } catch (NumberFormatException e) {
                    Log.d("Brahma Ved", "Number exception for " + t);
                }
        }
        return output;
    }

    /**
     * Returns the comma-joined indexes of planets 0 to 8 whose sign relates to planetIndex's sign,
     * in ascending order, or an empty string when none does. planetIndex never lists itself.
     */
    public final String getFriendlyRashis(int planetIndex) {
        ArrayList<Integer> friendly = new ArrayList<>();

        int[] planetRashis = new int[((ChartResult) planets.result).planetLongitudes.length];

        // sign index of each planet, 30 degrees per sign
        for(int i = 0; i < ((ChartResult) planets.result).planetLongitudes.length; i++) {
            // The cast truncates, so 75.4 degrees gives sign 2; the result stays within 0 to 11
            // only for longitudes from 0 up to but not including 360.
            planetRashis[i] = (int)(((ChartResult) planets.result).planetLongitudes[i] / 30);
        }

        // Planets 0, 1, 3 and 5 match on the same sign or on the sign given by addMod with 6. For
        // example, with planet 0 in sign 3, a planet in sign 3 lists 0.
        if(planetIndex != 0 && (planetRashis[planetIndex] == planetRashis[0] || planetRashis[planetIndex] == StringUtils.addMod(planetRashis[0], 6, panchanga, 12)))
            friendly.add(0);
        if (planetIndex != 1 && (planetRashis[planetIndex] == planetRashis[1] || planetRashis[planetIndex] == StringUtils.addMod(planetRashis[1], 6, panchanga, 12)))
            friendly.add(1);
        // Planets 2, 4 and 6 match on three offsets each from their own sign: 3, 6 and 7 for
        // planet 2; 4, 6 and 8 for planet 4; and 2, 6 and 9 for planet 6. The first offset of each
        // goes through addMod and the rest through wrapIndex.
        if (planetIndex != 2 && (planetRashis[planetIndex] == planetRashis[2]
                || planetRashis[planetIndex] == StringUtils.addMod(planetRashis[2], 3, panchanga, 12)
                || planetRashis[planetIndex] == panchanga.wrapIndex(planetRashis[2] + 6, 12)
                || planetRashis[planetIndex] == panchanga.wrapIndex(planetRashis[2] + 7, 12)))
            friendly.add(2);
        if (planetIndex != 3 && (planetRashis[planetIndex] == planetRashis[3] || planetRashis[planetIndex] == StringUtils.addMod(planetRashis[3], 6, panchanga, 12)))
            friendly.add(3);
        if (planetIndex != 4 && (planetRashis[planetIndex] == planetRashis[4]
                || planetRashis[planetIndex] == StringUtils.addMod(planetRashis[4], 4, panchanga, 12)
                || planetRashis[planetIndex] == panchanga.wrapIndex(planetRashis[4] + 6, 12)
                || planetRashis[planetIndex] == panchanga.wrapIndex(planetRashis[4] + 8, 12)))
            friendly.add(4);
        if (planetIndex != 5 && (planetRashis[planetIndex] == planetRashis[5] || planetRashis[planetIndex] == StringUtils.addMod(planetRashis[5], 6, panchanga, 12)))
            friendly.add(5);
        if (planetIndex != 6 && (planetRashis[planetIndex] == planetRashis[6]
                || planetRashis[planetIndex] == StringUtils.addMod(planetRashis[6], 2, panchanga, 12)
                || planetRashis[planetIndex] == panchanga.wrapIndex(planetRashis[6] + 6, 12)
                || planetRashis[planetIndex] == panchanga.wrapIndex(planetRashis[6] + 9, 12)))
            friendly.add(6);
        // Planets 7 and 8 never list each other: both tests are skipped when planetIndex is 7 or
        // 8, so those two planets are compared only with 0 to 6.
        if (planetIndex != 7 && planetIndex != 8
                && (planetRashis[planetIndex] == planetRashis[7]
                    || planetRashis[planetIndex] == StringUtils.addMod(planetRashis[7], 4, panchanga, 12)
                    || planetRashis[planetIndex] == panchanga.wrapIndex(planetRashis[7] + 8, 12)))
            friendly.add(7);
        if (planetIndex != 7 && planetIndex != 8
                && (planetRashis[planetIndex] == planetRashis[8]
                    || planetRashis[planetIndex] == StringUtils.addMod(planetRashis[8], 4, panchanga, 12)
                    || planetRashis[planetIndex] == panchanga.wrapIndex(planetRashis[8] + 8, 12)))
            friendly.add(8);

        return TextUtils.join(",", friendly);
    }
}
