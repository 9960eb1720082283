/*
 * Holds the text settings for a chart label. Its colour is the layout's darkColor, and its size is
 * 1.3 times wideMargin, truncated to an int. For example, a wideMargin of 10.5 gives 13.
 */
package app.chart;

import android.text.TextPaint;

public final class LabelStyle {
    public int color;
    public String[] labels;
    public int[] colors;
    public boolean ready;
    public float textSize;
    public TextPaint textPaint;
    public int lineCount;
    public boolean visible = false;

    public LabelStyle(ChartView2 chartView2) {
        BoardLayout chartSettings = chartView2.dimens;
        this.color = chartSettings.darkColor;
        int size = (int) (chartSettings.wideMargin * 1.3f);
        chartView2.textMeasurer.getClass();
        this.textSize = size;
        this.ready = true;
    }
}
