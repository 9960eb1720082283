package app.chart;

import android.content.Context;

import app.astro.ChartCalculator;

// Spec of a two-part table that buildTable renders: a fixed first part (labelsPrimary) and a
// scrolling cell grid (labelsSecondary). Most fields come as a pair, one for each part. Size arrays
// with fewer entries than rows or columns repeat their last entry; a size of 0 or less wraps the text.
public final class ChartColors {
    public String[][] labelsPrimary;      // fixed part, [row][column]
    public String[][] labelsSecondary;    // scrolling part, [row][column]
    public boolean[] primaryFlags;        // bold columns of the fixed part
    public boolean[] secondaryFlags;      // bold columns of the scrolling part
    public int selectedIndex;             // view id of the fixed part's container
    public int selectedSubIndex;          // view id of the scrolling part's container
    public int[] accentColors;            // row heights of the fixed part
    public int[] fillColors;              // row heights of the scrolling part
    public int[] textColors;              // column widths of the scrolling part
    public int[] boundaryColors;          // column widths of the fixed part
    public int[] strokeColors;            // text colours of the fixed part's rows (0: default)
    public int[] defaultSpacing;          // gap between the fixed part's cells
    public int[] outlineColors;           // text colours of the scrolling part's rows (0: default)
    public int[] defaultMargins;          // gap between the scrolling part's cells
    public int[][] tintRows;              // text colours of the fixed part's cells (0: default)
    public final int[][] savedPlanetColors;
    public int[] houseColors;
    public final int[] savedHouseColors;
    public int[] margins;                 // background colours of the rows of both parts (0: none)
    public int[] iconColors;              // text sizes of the columns of both parts (0: default)
    public boolean[] enabledFlags;        // bold rows of the fixed part
    public boolean[] visibleFlags;        // bold rows of the scrolling part
    public final int borderColor;
    public final int backgroundColor;
    public final int savedBorderColor;
    public final int savedBackgroundColor;

    /**
     * Both fields of a pair get separate arrays holding the same starting value. Editing one
     * array therefore leaves the other unchanged. Sizes start at noneValue (-1), so text wraps.
     */
    public ChartColors(Context ctxt) {
        new ChartCalculator(ctxt);
        int[] colors = new int[1];
        int[] colors1 = new int[1];
        int[] colors2 = new int[1];
        int[] colors3 = new int[1];
        int[] colors4 = new int[1];
        int[] colors5 = new int[1];
        int[] colors6 = new int[1];
        int[] colors7 = new int[1];
        int[] colors8 = new int[1];
        int[] colors9 = new int[1];
        BoardLayout s = new BoardLayout(ctxt);
        // The chained assignment writes one value into both arrays of the pair.
        colors8[0] = colors9[0] = s.noneValue;
        this.accentColors = colors9;
        this.fillColors = colors8;
        colors6[0] = colors7[0] = s.noneValue;
        this.textColors = colors7;
        this.boundaryColors = colors6;
        colors4[0] = colors5[0] = s.darkColor;
        this.strokeColors = colors5;
        // Cell gaps, row backgrounds, text size and bold rows start at fixed defaults rather than
        // settings: no gap, no background, the default size, and only the header row (0) bold.
        this.defaultSpacing = new int[]{0};
        this.outlineColors = colors4;
        this.defaultMargins = new int[]{0};
        colors2[0] = colors3[0] = s.darkColor;
        this.tintRows = new int[][]{colors3};
        this.savedPlanetColors = new int[][]{colors2};
        colors[0] = colors1[0] = s.highlightColor;
        this.houseColors = colors1;
        this.savedHouseColors = colors;
        this.margins = new int[]{0};
        this.iconColors = new int[]{0};
        this.enabledFlags = new boolean[]{true};
        this.visibleFlags = new boolean[]{true};
        // The border colour is a fixed constant, not read from settings. Its saved counterpart is
        // the same value.
        this.borderColor = -16777216;
        this.backgroundColor = s.highlightColor;
        this.savedBorderColor = -16777216;
        // This copies the live background, so it must follow the assignment above.
        this.savedBackgroundColor = this.backgroundColor;
    }
}
