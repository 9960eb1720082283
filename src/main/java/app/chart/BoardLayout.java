/*
 * Gathers constant tables, colors and pixel sizes in one object, which each user builds for
 * itself: ChartAnalysis and DashaCalculator each construct their own. Arrays given in their
 * declarations are created per instance, before the constructor body runs. The constructor then
 * fills the remaining arrays and reads every size from the Context's dimension resources.
 * ChartAnalysis reads pairIndices as each sign's lord and percents as each planet's naisargika
 * strength, and DashaCalculator takes order as its sequence of dasha lords.
 */
package app.chart;

import android.content.Context;
import android.graphics.Color;

import com.tellato.brahmaved.R;

/**
 * Holds fixed lookup tables and pixel sizes. Every field is final, but final only fixes the array
 * reference, so the elements stay writable by any holder of an instance.
 */
public final class BoardLayout {
    /**
     * cycleIndices and altCycleIndices agree except at positions 1 to 3; both hold seven entries.
     */
    public final int[] cycleIndices = {0, 12, 17, 14, 11, 8, 16};
    public final int[] altCycleIndices = {0, 0, 8, 12, 11, 8, 16};
    /**
     * Indexed by sign 0-11, it gives a planet 0-6; ChartAnalysis uses it to find the lord of a
     * sign in every varga and the lord of a house cusp.
     */
    public final int[] pairIndices = {2, 5, 3, 1, 0, 3, 5, 2, 4, 6, 6, 4};
    public final int[] ringIndices = {0, 1, 9, 5, 3, 11, 6, 1, 7};
    public final int[] tailIndices = {4, 1, 0, 5, 8, 6, 10};
    public final int[] sideIndices = {0, 1, 4, 2, 5, 3, 6, 11};
    /** Each planet's number, Sun 1 to Ketu 9: the factor of the Planet Details property row. */
    public final int[] planetFactors = {1, 2, 3, 4, 5, 6, 7, 8, 9};
    /**
     * Color.parseColor turns a #RRGGBB string into a packed ARGB int with alpha FF, so these
     * colors are fully opaque.
     */
    public final int darkColor = Color.parseColor("#000044");
    public final int accentColor = Color.parseColor("#FFA500");
    /**
     * Final without an initializer, so the constructor must assign it exactly once; every other
     * uninitialized final field below follows the same rule.
     */
    public final int highlightColor;
    public final String[][] glyphRows;
    public final String[][] glyphRowsAlt;
    /**
     * DashaCalculator keeps this very array as its lords and indexes it by dasha position, so
     * changing it changes every dasha sequence built from this instance.
     */
    public final int[] order;
    public final int[] weights;
    public final double[] scales;
    public final int[] steps;
    public final double[] percents;
    public final int largeSize;
    public final int smallSize;
    public final int wideMargin;
    public final int tallMargin;
    public final int basePadding;
    public final int gap;
    public final int cornerRadius;
    public final int innerPadding;
    public final int outerPadding;
    public final int cellPadding;
    public final int textPadding;
    public final int strokeWidth;
    public final int iconSize;

    /**
     * 30 rows, where rows 15 to 29 repeat rows 0 to 14 entry for entry. Row 13 (and 28) has four
     * entries, not two, so callers cannot assume a fixed row length.
     */
    public final int[][] pairTable = {
        {6, 9},
        {8, 11},
        {4, 9},
        {1, 10},
        {2, 5},
        {0, 4},
        {3, 8},
        {2, 5},
        {4, 7},
        {4, 7},
        {8, 11},
        {6, 9},
        {1, 4},
        {2, 5, 8, 11},
        {-5, -5},
        {6, 9},
        {8, 11},
        {4, 9},
        {1, 10},
        {2, 5},
        {0, 4},
        {3, 8},
        {2, 5},
        {4, 7},
        {4, 7},
        {8, 11},
        {6, 9},
        {1, 4},
        {2, 5, 8, 11},
        {-5, -5}
    };

    /**
     * A 9 by 9 table with entries only in -1..1. The diagonal is always 0, but the table is not
     * symmetric: row 0 has 0 in column 3, while row 3 has 1 in column 0.
     */
    public final int[][] signTable = {
        {0, 1, 1, 0, 1, -1, -1, -1, -1},
        {1, 0, 0, 1, 0, 0, 0, -1, -1},
        {1, 1, 0, -1, 1, 0, 0, -1, 1},
        {1, -1, 0, 0, 0, 1, 0, 0, 0},
        {1, 1, 1, -1, 0, -1, 0, 1, 0},
        {-1, -1, 0, 1, 0, 0, 1, 1, 1},
        {-1, -1, -1, 1, 0, 1, 0, 1, -1},
        {-1, -1, -1, 0, 0, 1, 1, 0, -1},
        {-1, -1, 1, 0, 0, 1, -1, -1, 0}
    };

    /**
     * Instance constants: every BoardLayout holds the same two values.
     */
    public final int initialMode = 1;
    public final int noneValue = -1;

    /**
     * counts and offsets both have 12 entries, matching the length of pairIndices. Keep all three
     * the same length.
     */
    public final int[] counts = {8, 25, 22, 22, 21, 1, 4, 23, 18, 20, 20, 10};
    public final int[] offsets = {21, 14, 18, 8, 19, 9, 24, 11, 23, 14, 19, 9};

    /**
     * Each instance gets new arrays, both from the field initializers and from this body, so
     * writes through one instance never reach another.
     */
    public BoardLayout(Context context) {
        Color.parseColor("#660000");
        Color.parseColor("#006600");
        // The only color set here rather than at its declaration; it is opaque like the others.
        this.highlightColor = Color.parseColor("#cdbe70");

        // A 10 by 10 grid. Row 8 and columns 7 and 8 hold a single space, while every other cell
        // holds a 12-character string.
        glyphRows = new String[][]{
            {"110100111110", "001001000110", "110100111110", "001011001111", "000011001010", "000001100001", "110100111110", " ", " ", "001101000111"},
            {"001001110110", "101001101110", "011011000110", "101110110110", "110100110110", "001110101110", "001011000010", " ", " ", "001001000110"},
            {"001011000110", "001001000010", "110100110110", "001011000010", "000001000111", "000001010011", "100100111110", " ", " ", "101001000110"},
            {"000011001011", "010101010110", "110100111110", "101011001111", "000001010011", "111110011010", "110100111110", " ", " ", "110101010110"},
            {"111100111110", "010010101010", "110100110110", "110111001110", "111100110110", "010011001110", "001011000001", " ", " ", "110111101110"},
            {"000000010011", "111110011011", "001101001011", "001011001010", "000010011110", "111110011110", "001110011110", " ", " ", "111110011010"},
            {"110100110110", "001001000010", "001011000111", "000001011111", "000011000011", "000001000011", "001011000010", " ", " ", "101101000110"},
            {"111010110100", "101010111100", "011010000001", "010100110001", "101101010000", "000001100011", "001010100111", " ", " ", "001110001001"},
            {" ", " ", " ", " ", " ", " ", " ", " ", " ", " "},
            {"001101000111", "001001000111", "101001000110", "110101010110", "110111101110", "111110011000", "101101000110", " ", " ", "001001000110"}
        };

        // Identical to glyphRows except for some cells in rows 1 and 5.
        glyphRowsAlt = new String[][]{
            {"110100111110", "001001000110", "110100111110", "001011001111", "000011001010", "000001100001", "110100111110", " ", " ", "001101000111"},
            {"001001110110", "101001100110", "011011001110", "101110110110", "100100110111", "001110101110", "001011000010", " ", " ", "001001000110"},
            {"001011000110", "001001000010", "110100110110", "001011000010", "000001000111", "000001010011", "100100111110", " ", " ", "101001000110"},
            {"000011001011", "010101010110", "110100111110", "101011001111", "000001010011", "111110011010", "110100111110", " ", " ", "110101010110"},
            {"111100111110", "010010101010", "110100110110", "110111001110", "111100110110", "010011001110", "001011000001", " ", " ", "110111101110"},
            {"000000010011", "111110011011", "001011001011", "001011001010", "000010011110", "111110011110", "001110011110", " ", " ", "111110011010"},
            {"110100110110", "001001000010", "001011000111", "000001011111", "000011000011", "000001000011", "001011000010", " ", " ", "101101000110"},
            {"111010110100", "101010111100", "011010000001", "010100110001", "101101010000", "000001100011", "001010100111", " ", " ", "001110001001"},
            {" ", " ", " ", " ", " ", " ", " ", " ", " ", " "},
            {"001101000111", "001001000111", "101001000110", "110101010110", "110111101110", "111110011000", "101101000110", " ", " ", "001001000110"}
        };
        // A permutation of 0..8, so it has the same size as weights and each side of signTable.
        order = new int[]{8, 5, 0, 1, 2, 7, 4, 6, 3};
        // The nine weights add up to 120, the same span DashaCalculator divides among its nine
        // lords.
        weights = new int[]{6, 10, 7, 17, 16, 20, 19, 18, 7};
        // scales, steps and percents each hold 7 entries, matching cycleIndices.
        scales = new double[]{6.5, 6.0, 5.0, 7.0, 6.5, 5.5, 5.0};
        // steps has seven entries, like scales and percents.
        steps = new int[]{3, 9, 3, 6, 6, 9, 0};
        // Each entry is k × 8.57 for k from 1 to 7, truncated to two decimals. For example, 3 ×
        // 8.57 = 25.71, and 7 × 8.57 = 60.0.
        percents = new double[]{60.0, 51.42, 17.14, 25.71, 34.28, 42.85, 8.57};

        // getDimension returns density-scaled pixels as a float. The int cast truncates toward
        // zero, so 10.9 becomes 10.
        largeSize = (int) context.getResources().getDimension(R.dimen.hexagon_size);
        smallSize = (int) context.getResources().getDimension(R.dimen.field_size);
        // wideMargin reads field_margin, and tallMargin reads big_lines_margin; the field names do
        // not follow the resource names.
        wideMargin = (int) context.getResources().getDimension(R.dimen.field_margin);
        tallMargin = (int) context.getResources().getDimension(R.dimen.big_lines_margin);
        basePadding = (int) context.getResources().getDimension(R.dimen.margin_small);
        gap = (int) context.getResources().getDimension(R.dimen.margin_tiny);
        // cornerRadius comes from field_radius, which is also truncated to whole pixels.
        cornerRadius = (int) context.getResources().getDimension(R.dimen.field_radius);
        // innerPadding, outerPadding, cellPadding and textPadding read the same resource as
        // basePadding, so at runtime all five are equal.
        innerPadding = (int) context.getResources().getDimension(R.dimen.margin_small);
        outerPadding = (int) context.getResources().getDimension(R.dimen.margin_small);
        cellPadding = (int) context.getResources().getDimension(R.dimen.margin_small);
        textPadding = (int) context.getResources().getDimension(R.dimen.margin_small);
        // strokeWidth holds the exit icon size dimension, and iconSize the big lines icon size.
        strokeWidth = (int) context.getResources().getDimension(R.dimen.exit_icon_size);
        iconSize = (int) context.getResources().getDimension(R.dimen.big_lines_icon_size);

        context.getResources().getDimension(R.dimen.activity_content);
    }
}
