/*
 * Holds the sizes, colours and paints used to draw a chart, copying most sizes from the view's
 * BoardLayout and deriving an inner offset from the ChartCalculator's chart size. The colours are
 * fixed constants, and the paint, label and title fields stay null until other code sets them.
 */
package app.chart;

import android.graphics.Paint;
import android.text.TextPaint;

import app.astro.ChartCalculator;

import java.util.Objects;

public final class ChartStyle2 {
    public float offset;
    public Paint borderPaint;
    public Paint dotPaint;
    public Paint fillPaint;
    public Paint linePaint;

    public LabelStyle subtitleStyle;
    public TextPaint subtitlePaint;
    public LabelStyle titleStyle;
    public TextPaint titlePaint;
    public String title;
    public final float radius;
    public final int accentColor;
    public final int bgColor;
    public int spacing;
    public final float strokeWidth;

    public final int margin;
    public final int padding;

    public ChartStyle2(ChartView2 chartView2) {
        // A null dimens throws NullPointerException here, before any field is assigned.
        Objects.requireNonNull(chartView2.dimens);
        this.bgColor = -16777216;
        this.accentColor = -65536;
        BoardLayout chartSettings = chartView2.dimens;
        int innerPadding = chartSettings.innerPadding;
        ChartCalculator chartCalculator = chartView2.textMeasurer;
        // This call is only a null check: a null textMeasurer throws NullPointerException before
        // the offset is computed.
        chartCalculator.getClass();
        this.margin = innerPadding;
        this.padding = chartSettings.cellPadding;
        this.spacing = chartSettings.outerPadding;
        this.radius = chartSettings.smallSize;
        this.strokeWidth = chartSettings.wideMargin;
        // The chart size less margin and padding. Example: 100 minus margin 8 minus padding 4
        // gives an offset of 88.
        this.offset = (chartCalculator.getChartSize() - this.margin) - this.padding;
    }
}
