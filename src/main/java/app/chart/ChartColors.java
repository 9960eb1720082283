package app.chart;

import android.content.Context;

import app.astro.ChartCalculator;

// Chart drawing values; each one is paired with a second field that starts with the same content.
public final class ChartColors {
    public String[][] labels;
    public String[][] savedLabels;
    public boolean[] flags;
    public boolean[] savedFlags;
    public int selection;
    public int savedSelection;
    public int[] lineColors;
    public int[] savedLineColors;
    public int[] textColors;
    public int[] savedTextColors;
    public int[] signColors;
    public int[] offsets;
    public int[] savedSignColors;
    public int[] savedOffsets;
    public int[][] planetColors;
    public final int[][] savedPlanetColors;
    public int[] houseColors;
    public final int[] savedHouseColors;
    public int[] styles;
    public int[] savedStyles;
    public boolean[] visible;
    public boolean[] savedVisible;
    public final int borderColor;
    public final int backgroundColor;
    public final int savedBorderColor;
    public final int savedBackgroundColor;

    /**
     * Each live field and its saved counterpart get separate arrays holding the same starting
     * value. Editing one array therefore leaves the other unchanged.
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
        ChartSettings s = new ChartSettings(ctxt);
        // The chained assignment writes one setting into both arrays of the pair.
        colors8[0] = colors9[0] = s.lineColor;
        this.lineColors = colors9;
        this.savedLineColors = colors8;
        colors6[0] = colors7[0] = s.textColor;
        this.textColors = colors7;
        this.savedTextColors = colors6;
        colors4[0] = colors5[0] = s.signColor;
        this.signColors = colors5;
        // Offsets, styles and visibility start at fixed defaults rather than settings.
        this.offsets = new int[]{0};
        this.savedSignColors = colors4;
        this.savedOffsets = new int[]{0};
        colors2[0] = colors3[0] = s.planetColor;
        this.planetColors = new int[][]{colors3};
        this.savedPlanetColors = new int[][]{colors2};
        colors[0] = colors1[0] = s.houseColor;
        this.houseColors = colors1;
        this.savedHouseColors = colors;
        this.styles = new int[]{0};
        this.savedStyles = new int[]{0};
        this.visible = new boolean[]{true};
        this.savedVisible = new boolean[]{true};
        // The border colour is a fixed constant, not read from settings. Its saved counterpart is
        // the same value.
        this.borderColor = -16777216;
        this.backgroundColor = s.backgroundColor;
        this.savedBorderColor = -16777216;
        // This copies the live background, so it must follow the assignment above.
        this.savedBackgroundColor = this.backgroundColor;
    }
}
