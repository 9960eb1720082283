/*
 * Builds the twelve per-house label strings shown on chart boards from planet and house
 * longitudes, keeping the labels inside each house ordered by longitude. Planets appear as indices
 * 0 to 8 and the lagna as index 10. insertPlanetIntoHouse keeps a string of those indices in
 * order, and placePlanet inserts display labels using such an index string as its key.
 * buildHouseStrings first builds index strings, merges "b"-prefixed bhava tokens into them and
 * only then turns every token into a label. buildChartStrings grows a parallel index string h in
 * step with its labels. formatPlanetLabel adds a suffix, star, parentheses and degrees;
 * showDegrees and showSymbols are read by the build methods, so they must be set before calling
 * them.
 */
package app.chart;

import android.content.Context;

import app.astro.ChartCalculator;
import app.astro.DivisionalChart;
import com.tellato.brahmaved.R;
import app.util.TextJoiner;

public final class TextFormatter {

    public final BoardLayout formatter;
    public final Context context;
    public final ChartCalculator helper;

    /**
     * When true, buildHouseStrings and buildChartStrings pass longitudes to formatPlanetLabel so
     * labels carry degrees and minutes; otherwise -1 is passed and no degrees are shown.
     */
    public boolean showDegrees = false;
    /**
     * Read only by buildChartStrings; when false, the intExt suffix chosen from nakshatraPada is
     * dropped from every label.
     */
    public boolean showSymbols = false;
    public double offset;
    public int lastIndex = -1;

    public TextFormatter(Context context) {
        this.context = context;
        this.helper = new ChartCalculator(context);
        this.formatter = new BoardLayout(context);
    }

    /**
     * Inserts planetIndex into a space-separated string of indices. In houses 0 to 5 it goes
     * before the first token whose longitude is greater than fixed; in houses 6 to 11 it goes
     * before the first token whose longitude is smaller. Token 10 is compared using fixedPoint
     * rather than longitudes, and if no token qualifies the index is appended. Example: house 2,
     * text "3 5", longitudes[3]=40, longitudes[5]=70, fixed=55 gives the order 3 4 5 for planet 4.
     * The result may start with a space, which callers trim.
     */
    public static String insertPlanetIntoHouse(int houseIndex, String houseText,
            int planetIndex, double fixed, double[] longitudes, double fixedPoint) {
        String result = "";
        // An empty house becomes the bare index, with no leading space.
        if (houseText.isEmpty()) return String.valueOf(planetIndex);

        // Houses 0 to 5 are kept in ascending longitude and houses 6 to 11 in descending order, so
        // the comparison direction flips between the two branches.
        if(houseIndex < 6) {
            String[] tokens = houseText.trim().split(" ");
            boolean placed = false;
            for (int j = 0; j < tokens.length; j++) {
                // Every token must parse as an int, so this helper is only applied to strings that
                // do not yet hold "b" bhava tokens.
                int id = Integer.parseInt(tokens[j]);
                // The placed flag makes sure the new index is inserted at most once, even if later
                // tokens also qualify.
                if (id == 10 && fixedPoint > fixed && !placed) {
                    result += " " + planetIndex + " " + tokens[j];
                    placed = true;
                } else if (id != 10 && longitudes[id] > fixed && !placed) {
                    result += " " + planetIndex + " " + tokens[j];
                    placed = true;
                } else {
                    result = TextJoiner.concat(result, " ").append(tokens[j]).toString();
                }
            }
            if (!placed) result += " " + planetIndex;
        } else {
            String[] tokens = houseText.trim().split(" ");
            boolean placed = false;
            for (int j = 0; j < tokens.length; j++) {
                int id = Integer.parseInt(tokens[j]);
                if (id == 10 && fixedPoint < fixed && !placed) {
                    result += " " + planetIndex + " " + tokens[j];
                    placed = true;
                } else if (id != 10 && longitudes[id] < fixed && !placed) {
                    result += " " + planetIndex + " " + tokens[j];
                    placed = true;
                } else {
                    result = TextJoiner.concat(result, " ").append(tokens[j]).toString();
                }
            }
            if (!placed) result += " " + planetIndex;
        }
        
        return result;
    }

    /**
     * Avoids a leading space when current is empty: ("", "a") gives "a", and ("a", "b") gives "a
     * b".
     */
    public static String joinWords(String current, String addition) {
        if (current.isEmpty()) return addition;
        return current + " " + addition;
    }

    /**
     * Converts exactly the first twelve values; a shorter array throws
     * ArrayIndexOutOfBoundsException, and extra values are ignored.
     */
    public static String[] toStringArray(int[] theValues) {
        String[] theStrings = {"", "", "", "", "", "", "", "", "", "", "", ""};
        for (int i = 0; i < theStrings.length; ++i) {
            theStrings[i] = String.valueOf(theValues[i]);
        }
        return theStrings;
    }

    /**
     * Inserts the label planet into the space-separated label string chartSign, before the first
     * label whose planet index (taken from the same position in idx) has a greater longitude;
     * otherwise the label is appended. idx must have at least as many tokens as chartSign, which
     * buildChartStrings keeps true by growing h alongside the labels.
     */
    public String placePlanet(String idx, String chartSign, int planetID, String planet,
                               double[] longitudes, double fixedPoint) {
        if (chartSign.isEmpty()) return planet;
        // Only a label equal to the lagna string keeps the passed fixedPoint. Every other label is
        // compared using longitudes[planetID], so the lagna's planetID of 10 is never used to
        // index longitudes.
        if (!planet.equals(context.getResources().getString(R.string.lagna)))
            fixedPoint = longitudes[planetID];

        String preSIgns = "";
        boolean found = false;
        String[] values = chartSign.split(" "), keys = idx.split(" ");
        int i;
        for (i = 0; i < values.length; ++i) {
            int k = Integer.parseInt(keys[i]);
            if (longitudes[k] > fixedPoint && !found) {
                preSIgns += " " + planet + " " + values[i];
                found = true;
            } else preSIgns = TextJoiner.concat(preSIgns, " ").append(values[i]).toString();
        }

        if(!found) {
            return preSIgns+" "+planet;
        }
        return preSIgns;
    }

    /**
     * Works in three passes. First, planets 0 to 8 and the lagna (token 10) are placed into houses
     * by their division-0 longitudes. Next, the twelve bhava longitudes are merged in as "bN"
     * tokens. Last, every token is turned into a display label. The first two passes keep each
     * house ordered by comparing longitudes: ascending in houses 0 to 5 and descending in 6 to 11.
     */
    public String[] buildHouseStrings(boolean[] vargottamas, boolean[] yogakarakas, double lagnaH,
                                       double[] longitudes, double[] longitudesHid) {

            //region: correction to planet longitude and lagna as per Divisional chart
            String[] h = {"", "", "", "", "", "", "", "", "", "", "", ""};
        DivisionalChart dc = new DivisionalChart(context);

        // tmHid values are divided by 30 to get house indices 0 to 11, so they are expected to lie
        // in [0, 360).
        double[] tmHid = dc.convertLongitudes(longitudesHid, 0);

        for (int i = 0; i < 9; ++i) {
            String dLord = context.getResources().getStringArray(R.array.ruling_planet_data)[i];
            //correction to house starts here
            int placeH = (int) (tmHid[i] / 30);
            if (i < 2) {
                String idxs = h[placeH];
                h[placeH] = insertPlanetIntoHouse(placeH, idxs, i, tmHid[i], tmHid, lagnaH);
            } else if (i < 7) {
                String idxs = h[placeH];
                h[placeH] = insertPlanetIntoHouse(placeH, idxs, i, tmHid[i], tmHid, lagnaH);
            }
            else {
                String idxs = h[placeH];
                h[placeH] = insertPlanetIntoHouse(placeH, idxs, i, tmHid[i], tmHid, lagnaH);
            }
        }
        // The lagna's house comes from its division-0 longitude, but its order within that house
        // is decided using the raw lagnaH.
        int placeLagna = (int) (dc.getDivisionLongitude(lagnaH, 0) / 30);
        String idxs = h[placeLagna];
        h[placeLagna] = insertPlanetIntoHouse(placeLagna, idxs, 10, lagnaH, tmHid, lagnaH);
        //endregion

        //region: correction to bhava
        double[] tmHdc = dc.convertLongitudes(longitudes,0);
        // Bhava i goes to house floor(tmHdc[i] / 30). For example, bhava 4 with a converted
        // longitude of 95.5 joins house 3 as token "b4".
        for (int i = 0; i < 12; ++i) {
            //correction to house starts here
            int placeH = (int) (tmHdc[i] / 30);
            String curParsed = h[placeH];
            boolean found = false;
            String curString = "b" + i;
            double longi = tmHdc[i];
            // An empty house just receives the bare "bN" token.
            if (!curParsed.isEmpty()) {
                if (placeH < 6) {
                    String[] values = curParsed.trim().split(" ");
                    String preSIgns = "";
                    for (int j = 0; j < values.length; j++) {
                        // Numeric tokens are planets, or 10 for the lagna, and are compared with
                        // tmHid or lagnaH; continue skips the bhava branch below.
                        try {
                            int id = Integer.valueOf(values[j]);
                            if (id == 10 && lagnaH > longi && !found) {
                                preSIgns += " " + curString + " " + values[j];
                                found = true;
                            } else if (id != 10 && tmHid[id] > longi && !found) {
                                preSIgns += " " + curString + " " + values[j];
                                found = true;
                            } else {
                                preSIgns += " " + values[j];
                            }
                            continue;
                        } catch (NumberFormatException ex) {
                            // not a planet index but a bhava token such as "b3"
                        }
                        // The number after "b" indexes tmHdc, so bhava tokens are ordered by their
                        // own converted longitudes.
                        int id = Integer.valueOf(values[j].split("b")[1]);
                        if (tmHdc[id] > longi && !found) {
                            preSIgns += " " + curString + " " + values[j];
                            found = true;
                        } else {
                            preSIgns = TextJoiner.concat(preSIgns, " ").append(values[j]).toString();
                        }
                    }
                    // If the new bhava was not inserted before any token, it goes at the end of
                    // the house.
                    if (found) curString = preSIgns;
                    else {
                        preSIgns = preSIgns + " " + curString;
                        curString = preSIgns;
                    }
                }else {
                    // Houses 6 to 11 repeat the branch above with every comparison reversed.
                    String[] values = curParsed.trim().split(" ");
                    String preSIgns = "";
                    for (int j = 0; j < values.length; j++) {
                        try {
                            int id = Integer.valueOf(values[j]);
                            if (id == 10 && lagnaH < longi && !found) {
                                preSIgns += " " + curString + " " + values[j];
                                found = true;
                            } else if (id != 10 && tmHid[id] < longi && !found) {
                                preSIgns += " " + curString + " " + values[j];
                                found = true;
                            } else {
                                preSIgns += " " + values[j];
                            }
                            continue;
                        } catch (NumberFormatException ex) {
                            // not a planet index but a bhava token such as "b3"
                        }
                        int id = Integer.valueOf(values[j].split("b")[1]);
                        if (tmHdc[id] < longi && !found) {
                            preSIgns += " " + curString + " " + values[j];
                            found = true;
                        } else {
                            preSIgns = TextJoiner.concat(preSIgns, " ").append(values[j]).toString();
                        }
                    }
                    if (found) curString = preSIgns;
                    else {
                        preSIgns = preSIgns + " " + curString;
                        curString = preSIgns;
                    }
                }
            }
            h[placeH] = curString;
        }
        //endregion

        //region: correct house strings
        final String curRashiOpt[] = { "", "", "", "", "", "", "", "", "", "", "", "" };// currenChartOptions
        PlanetPositionCalculator astroHelper = new PlanetPositionCalculator(context);
        // Suffixes indexed by nakshatraPada's result, which must lie between 0 and 3; index 3 adds
        // nothing.
        String[] intExt = {"+", "#", "=", ""};
        // fav stays -1, meaning no degrees, unless showDegrees is set; in that case it is
        // reassigned for each token before use.
        double fav = -1;
        for (int i = 0; i < 12; ++i) {
            String[] values = h[i].trim().split(" ");
            String preSIgns = "";
            for (String curString : values) {
                if (!curString.isEmpty()) {
                    int place1 = i;
                    try {
                        int id = Integer.valueOf(curString);
                        // The lagna label gets no suffix, parentheses or star.
                        if (id == 10) {
                            if (showDegrees) fav = lagnaH;
                            String tm0 = context.getResources().getString(R.string.lagna);
                            String ken = "";
                            preSIgns += formatPlanetLabel(tm0, false, false,
                                    fav, null) + " ";
                        } else if (id >= 2) {
                            if (showDegrees) fav = tmHid[id];
                            String tm0 = context.getResources().getStringArray(R.array.ruling_planet_names)[id];
                            int nakAD = astroHelper.nakshatraPada(id, tmHid[1], tmHid[0]);
                            String ken = intExt[nakAD];
                            if (id < 7) {
                                preSIgns += formatPlanetLabel(tm0, vargottamas[id],
                                        yogakarakas[id], fav, ken) + " ";
                            } else {
                                preSIgns += formatPlanetLabel(tm0, vargottamas[id],
                                        false, fav, ken) + " ";
                            }
                        } else {
                            if (showDegrees) fav = tmHid[id];
                            String tm0 = context.getResources().getStringArray(R.array.ruling_planet_names)[id];
                            int nakAD = astroHelper.nakshatraPada(id, tmHid[1], tmHid[0]);
                            String ken = intExt[nakAD];
                            preSIgns += formatPlanetLabel(tm0, false,
                                    yogakarakas[id], fav, ken) + " ";
                        }
                        continue;
                    } catch (NumberFormatException ex) {
                        // not a planet index but a bhava token such as "b3"
                    }
                    // Bhava tokens are labelled from the house_names array by their number.
                    int id = Integer.parseInt(curString.split("b")[1]);
                    if (showDegrees) fav = tmHdc[id];
                    String allPlanets[] = context.getResources().getStringArray(R.array.house_names);
                    String tm = allPlanets[id];
                    preSIgns = new StringBuilder(preSIgns).append(formatPlanetLabel(tm, false, false,
                            fav, null)).append(" ").toString();
                }
            }
            // Trimming removes the trailing space left after the last label.
            curRashiOpt[i] = preSIgns.trim();
        }
        return curRashiOpt;
    }

    /**
     * Groups the nine planet labels by the sign indices in rashiS, which must lie between 0 and
     * 11. Degrees are never added. Planets 0 to 6 may get the yogakaraka star, while 7 and 8 never
     * do.
     */
    public String[] buildSignStrings(boolean[] vargottamas, boolean[] yogakarakas, int[] rashiS,
                                     double[] longitudes) {
        String[] curRashiOpt = {"", "", "", "", "", "", "", "", "", "", "", ""}; //currenChartOptions
        DivisionalChart dc = new DivisionalChart(context);
        dc.convertLongitudes(longitudes, 0);

        for (int id = 0; id < 9; ++id) {
            String tm0 = context.getResources().getStringArray(R.array.ruling_planet_names)[id];
            String tm = null;
            if (id < 7) {
                tm = String.valueOf(formatPlanetLabel(tm0, vargottamas[id],
                        yogakarakas[id], -1, ""));
                curRashiOpt[rashiS[id]] = curRashiOpt[rashiS[id]] + " " + tm;
            } else {
                tm = String.valueOf(formatPlanetLabel(tm0, vargottamas[id],
                        false, -1, ""));
                curRashiOpt[rashiS[id]] = curRashiOpt[rashiS[id]] + " " + tm;
            }
            // Trimming after each append drops the leading space that appears when the sign was
            // empty.
            curRashiOpt[rashiS[id]] = curRashiOpt[rashiS[id]].trim();
        }

        return curRashiOpt;
    }

    /**
     * Builds the labels for divisional chart `division`. Each planet's converted longitude picks
     * its house through houseIndices, and placePlanet orders labels within a house using the
     * parallel index string h. The lagna label is added last.
     */
    public String[] buildChartStrings(int division, boolean[] vargottamas, boolean[] yogakarakas,
                                                double lagnaH, double[] longitudes) {
        String[] curDChart = {"", "", "", "", "", "", "", "", "", "", "", ""};//currenChartOptions
        String[] h = {"", "", "", "", "", "", "", "", "", "", "", ""};
        String[] intExt = {"+", "#", "=", ""};
        DivisionalChart dc = new DivisionalChart(context);
        double[] dFPV = dc.convertLongitudes(longitudes, division);
        int[] houses = helper.houseIndices(dFPV);

        PlanetPositionCalculator astroHelper = new PlanetPositionCalculator(context);
        double fav = -1;
        String appended = "";
        for (int id = 0; id < 9; ++id) {
            String tm0 = context.getResources().getStringArray(R.array.ruling_planet_names)[id];
            String tm = null;
            int nakAD = astroHelper.nakshatraPada(id, dFPV[1], dFPV[0]);
            appended = intExt[nakAD];
            // Without showDegrees, fav keeps -1 and no degrees appear; with it, fav is refreshed
            // for every planet.
            if (showDegrees) fav = dFPV[id];
            if (!showSymbols) appended = "";
            // h is extended after placePlanet runs, in the same longitude order as the labels.
            if (id < 2) {
                tm = formatPlanetLabel(tm0, false, yogakarakas[id], fav, appended);
                curDChart[houses[id]] = placePlanet(h[houses[id]], curDChart[houses[id]],
                        id, tm, dFPV, lagnaH);
            } else if (id < 7) {
                tm = formatPlanetLabel(tm0, vargottamas[id], yogakarakas[id], fav, appended);
                curDChart[houses[id]] = placePlanet(h[houses[id]], curDChart[houses[id]],
                        id, tm, dFPV, lagnaH);
            } else {
                tm = String.valueOf(formatPlanetLabel(tm0, vargottamas[id], false, fav, appended));
                curDChart[houses[id]] = placePlanet(h[houses[id]], curDChart[houses[id]],
                        id, tm, dFPV, lagnaH);
            }
            curDChart[houses[id]] = curDChart[houses[id]].trim();
            // House index 0 is passed, so insertPlanetIntoHouse always uses ascending order here,
            // which matches placePlanet's greater-than test and keeps h aligned with curDChart.
            h[houses[id]] = insertPlanetIntoHouse(0, h[houses[id]], id, dFPV[id], dFPV, lagnaH).trim();
        }

        // A lagnaH of exactly 0 counts as no lagna, so no lagna label is added. Otherwise the
        // lagna is ordered by its divisional longitude rather than the raw value.
        if (lagnaH != 0) {
            int placeH = (int) (dc.getDivisionLongitude(lagnaH, division) / 30);
            String lagna = context.getResources().getString(R.string.lagna);
            curDChart[placeH] = placePlanet(h[placeH], curDChart[placeH], 10, lagna, dFPV,
                    dc.getDivisionLongitude(lagnaH, division));
            curDChart[placeH] = curDChart[placeH].trim();
        }
        return curDChart;
    }

    /**
     * Like buildSignStrings, except that each planet's house comes from houseIndices of the
     * division's converted longitudes. Labels get no suffix and no degrees.
     */
    public String[] buildRashiStrings(int division, boolean[] vargottamas, boolean[] yogakarakas,
                                                double[] longitudes) {
        String[] curRashiOpt = {"", "", "", "", "", "", "", "", "", "", "", ""};// currenChartOptions
        DivisionalChart dc = new DivisionalChart(context);
        double[] dFPV = dc.convertLongitudes(longitudes, division);
        int[] houses = helper.houseIndices(dFPV);

        for (int id = 0; id < 9; ++id) {
            String tm0 = context.getResources().getStringArray(R.array.ruling_planet_names)[id];
            String tm = null;
            if (id < 7) {
                tm = String.valueOf(formatPlanetLabel(tm0, vargottamas[id], yogakarakas[id], -1, null));
                curRashiOpt[houses[id]] = curRashiOpt[houses[id]] + " " + tm;
            } else {
                tm = String.valueOf(formatPlanetLabel(tm0, vargottamas[id], false, -1, null));
                curRashiOpt[houses[id]] = curRashiOpt[houses[id]] + " " + tm;
            }
            curRashiOpt[houses[id]] = curRashiOpt[houses[id]].trim();
        }
        return curRashiOpt;
    }

    /**
     * Decorates a label in a fixed order: first the suffix add if it is non-null, then "*" when
     * the YOGI setting is on and isYk is true, then parentheses when cap is true, then degrees and
     * minutes unless fVal is exactly -1. Example: ("X", true, false, 45.5, "+") gives "(X+)15°30'"
     * if normalizeDegrees(45.5, 30) returns 15.5.
     */
    public String formatPlanetLabel(String originalChar, boolean cap, boolean isYk, double fVal,
                                     String add) {
        double fav = fVal;
        // minutes from the fractional part of the longitude
        double fractionValue = (fav - (int) fav) * 60.0;
        fav = ChartCalculator.normalizeDegrees(fav, 30);

        // Both the degree and minute parts are truncated rather than rounded, so 59.4 minutes
        // shows as 59'.
        String afters = ((int) fav) + "\u00B0" + String.valueOf((int) fractionValue) + "'";
        originalChar = (add != null) ? originalChar + add : originalChar;
        if (helper.isEnabled("YOGI") && isYk) {
            originalChar = originalChar + "*";
        }
        originalChar = (cap) ? "(" + originalChar + ")" : originalChar;
        originalChar = (fVal != -1) ? originalChar + afters : originalChar;
        return originalChar.trim();
    }
}
