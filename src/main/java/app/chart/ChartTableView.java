/*
 * Draws ChartRow entries as filled, outlined bars: stacked horizontal rows in vertical mode,
 * side-by-side columns otherwise, with a title beneath. setContent supplies the available width,
 * the title and an optional text size, and switches back to column mode. onDraw stores its canvas
 * in a field, so drawLeftText and drawCenteredText work only during onDraw. All three paints sit
 * in one PaintSet3, and text colour and bold state are changed on it while drawing.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import app.astro.ChartCalculator;

public final class ChartTableView extends View
{
    public final ChartCalculator helper;
    public final PaintSet3 paints;       // S H A R E D     P A I N T S
    public final BoardLayout settings;   // V I S U A L     S E T T I N G S

    public boolean vertical;
    public Canvas canvas;
    public double availableWidth;
    public String title;
    /**
     * Filled with empty ChartRow objects by the constructor. Both drawing modes and
     * measureLabelWidth read rows[0], so count must be at least 1.
     */
    public final ChartRow[] rows;

    public ChartTableView(Context context, int count)
    {
        super(context);

        this.vertical = false;
        this.settings = new BoardLayout(context);
        this.helper = new ChartCalculator(context);
        this.paints = new PaintSet3();

        this.rows = new ChartRow[count];
        for (int i = 0; i < count; i++) this.rows[i] = new ChartRow();

        // Outlines every bar in black at settings.smallSize. fillPaint gets each row's barColor
        // just before its bar is drawn.
        this.paints.strokePaint = new Paint();
        this.paints.strokePaint.setStyle(Paint.Style.STROKE);
        this.paints.strokePaint.setStrokeWidth(this.settings.smallSize);
        this.paints.strokePaint.setColor(Color.BLACK);
        this.paints.strokePaint.setAntiAlias(true);

        this.paints.fillPaint = new Paint();
        this.paints.fillPaint.setStyle(Paint.Style.FILL);

        this.paints.textPaint = new TextPaint();
        this.paints.textPaint.setTextSize(this.settings.wideMargin);
        this.paints.textPaint.setStyle(Paint.Style.FILL);
        this.paints.textPaint.setAntiAlias(true);
        this.paints.textPaint.setColor(this.settings.darkColor);
    }

    public final void setContent(String title, double w, int absoluteTextSize)
    {
        this.availableWidth = w;
        this.title = title;
        this.vertical = false;
        if (absoluteTextSize != -1) this.paints.textPaint.setTextSize(absoluteTextSize);
    }

    /**
     * In column mode this is used as a height. With a tallest bar of 200, largeSize 4 and an "ABC"
     * height of 20, it returns 200 + 4 + 40 = 244.
     */
    public final double measureTotalWidth()
    {
        double result = 0;
        for (int i = 0; i < this.rows.length; i++) if (result < this.rows[i].barLength) result = this.rows[i].barLength;

        result += this.vertical ? this.settings.largeSize + measureLabelWidth(this.paints.textPaint) : this.settings.largeSize + 2 * helper.measureHeight("ABC", this.paints.textPaint);

        return result;
    }

    /**
     * Returns the widest label plus largeSize, which gives the label column in vertical mode its
     * width.
     */
    public final double measureLabelWidth(TextPaint paint)
    {
        int result = this.helper.measureWidth(this.rows[0].label, paint);
        for (int i = 1; i < this.rows.length; i++)
        {
            int dummy = this.helper.measureWidth(this.rows[i].label, paint);
            if (dummy > result) result = dummy;
        }
        return result + this.settings.largeSize;
    }

    /**
     * Text must fit in width minus 2 × largeSize. Width 100 with largeSize 5 leaves 90 pixels. If
     * no character fits, the result is an empty string.
     */
    public final String fitText(String text, double width, TextPaint paint)
    {
        // Drop trailing characters until the text fits, stopping at an empty string
        while (this.helper.measureWidth(text, paint) > (width - 2 * this.settings.largeSize) && !text.isEmpty()) text = text.substring(0, text.length() - 1);
        return text;
    }

    public final void drawLeftText(String text, float left, float top, double width, TextPaint paint)
    {
        // Insets by largeSize and narrows by the same amount. Together with fitText's margin, the
        // text is held to width minus 3 × largeSize. A width of largeSize or less draws nothing.
        width -= this.settings.largeSize;
        if (width > 0)
        {
            left += this.settings.largeSize;
            text = fitText(text, width, paint);
            this.canvas.drawText(text, left, top, paint);
        }
    }

    public final void drawCenteredText(String text, float left, float top, double width, TextPaint paint)
    {
        if (width > 0)
        {
            // The offset comes from the full text's width before fitText shortens it. top is the
            // baseline for Canvas.drawText.
            left += (float)(width / 2.0 - this.helper.measureWidth(text, paint) / 2.0f);
            text = fitText(text, width, paint);
            this.canvas.drawText(text, left, top, paint);
        }
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        this.canvas = canvas;

        if (this.vertical)
        {
            // Here barLength is the whole right-hand block (longest bar plus label column). The
            // value column gets width - barLength, so every bar starts at the same x.
            double barLength = measureTotalWidth();
            double width = this.availableWidth - this.settings.innerPadding - this.settings.cellPadding;
            float top = this.settings.outerPadding;
            int currentRow;
            float currentLeft;

            double dummy;
            // Every row has the height of the first row's value text plus largeSize above and
            // below.
            float barHeight = this.helper.measureHeight(this.rows[0].value, this.paints.textPaint) + 2 * this.settings.largeSize;
            for (currentRow = 0; currentRow < this.rows.length; currentRow++)
            {
                currentLeft = (float)this.settings.innerPadding;
                drawLeftText(this.rows[currentRow].value, currentLeft, top, width - barLength, this.paints.textPaint);

                currentLeft += width - barLength;
                Rect bar = new Rect((int)currentLeft, (int)top, (int)(currentLeft + this.rows[currentRow].barLength), (int)(top + barHeight));
                this.paints.fillPaint.setColor(this.rows[currentRow].barColor);
                this.canvas.drawRect(bar, this.paints.fillPaint);
                this.canvas.drawRect(bar, this.paints.strokePaint);

                if (this.rows[currentRow].suffix != null)
                {
                    // The suffix takes the bar's first half after a largeSize inset. With
                    // barLength 120 and largeSize 4, it gets 60 pixels starting 4 in.
                    currentLeft += this.settings.largeSize;
                    dummy = this.rows[currentRow].barLength / 2.0;
                    drawLeftText(this.rows[currentRow].suffix, currentLeft, top, dummy, this.paints.textPaint);
                }

                if (this.rows[currentRow].subtitle != null)
                {
                    dummy = this.rows[currentRow].barLength / 2.0;
                    // This position depends on whether a suffix moved currentLeft. With barLength
                    // 120 and largeSize 4, the subtitle starts 60 pixels into the bar after a
                    // suffix, or 56 without one.
                    currentLeft += (float)(this.rows[currentRow].barLength - this.settings.largeSize - dummy);
                    drawLeftText(this.rows[currentRow].subtitle, currentLeft, top, dummy, this.paints.textPaint);
                }

                // currentLeft may have moved for the suffix and subtitle, so the label position
                // is measured again from the bar's start.
                currentLeft = (float)(this.settings.innerPadding + width - barLength + this.rows[currentRow].barLength + this.settings.largeSize);
                drawLeftText(this.rows[currentRow].label, currentLeft, top, measureLabelWidth(this.paints.textPaint), this.paints.textPaint);
                top += barHeight;
            }

            // The title is centred below the last row, across the same width the rows use.
            drawCenteredText(this.title, this.settings.innerPadding, top, this.availableWidth - this.settings.innerPadding - this.settings.cellPadding, this.paints.textPaint);
        }
        else
        {
            // Columns share the space equally. A width of 1000 with innerPadding and cellPadding
            // of 20 and 4 rows gives 240 each.
            double barWidth = (this.availableWidth - this.settings.innerPadding - this.settings.cellPadding) / (double)this.rows.length;

            float dummy = helper.measureHeight(this.rows[0].value, this.paints.textPaint);
            // currentTop equals the tallest bar plus one value-text height. Unlabelled bars
            // therefore share a bottom edge. With a tallest bar of 200, text height 20 and
            // outerPadding 10, a 50 bar spans 180–230 and the 200 bar spans 30–230.
            double currentTop = measureTotalWidth() - this.settings.largeSize - dummy;
            float currentLeft;
            float barTop = 0;

            for (int i = 0; i < this.rows.length; i++)
            {
                barTop = (int)(this.settings.outerPadding + currentTop - this.rows[i].barLength);
                currentLeft = (float)(i * barWidth + this.settings.innerPadding);

                if ((this.rows[i].label != null) && (!this.rows[i].label.isEmpty()))
                {
                    boolean originalStyle = this.paints.textPaint.isFakeBoldText();
                    this.paints.textPaint.setFakeBoldText(true);
                    // The label baseline sits at the bar's top. The bar is then pushed down 5 ×
                    // largeSize, so labelled columns end lower than unlabelled ones.
                    drawCenteredText(this.rows[i].label, currentLeft, barTop, barWidth, this.paints.textPaint);
                    this.paints.textPaint.setFakeBoldText(originalStyle);
                    barTop += this.settings.largeSize * 5;
                }

                Rect bar = new Rect((int)currentLeft, (int)barTop, (int)(currentLeft + barWidth), (int)(barTop + (int)this.rows[i].barLength));
                this.paints.fillPaint.setColor(this.rows[i].barColor);
                this.canvas.drawRect(bar, this.paints.fillPaint);
                this.canvas.drawRect(bar, this.paints.strokePaint);

                if ((this.rows[i].subtitle != null) && (!this.rows[i].subtitle.isEmpty()))
                {
                    // Subtitle and suffix use highlightColor. The paint is then set to the row's
                    // textColor rather than its earlier colour, and that colour carries on to the
                    // value text and later rows.
                    this.paints.textPaint.setColor(this.rows[i].highlightColor);
                    // Sits one text height plus 5 × largeSize below the bar top, near the top of
                    // the bar.
                    float labelTop = (float)(barTop + this.helper.measureHeight(this.rows[0].value, this.paints.textPaint) + 5 * this.settings.largeSize);
                    drawCenteredText(this.rows[i].subtitle, currentLeft, labelTop, barWidth, this.paints.textPaint);
                    this.paints.textPaint.setColor(this.rows[i].textColor);
                }

                if ((this.rows[i].suffix != null) && (!this.rows[i].suffix.isEmpty()))
                {
                    this.paints.textPaint.setColor(this.rows[i].highlightColor);
                    // The suffix baseline sits largeSize above the bar's bottom edge.
                    float labelTop = (float)(barTop + (int)this.rows[i].barLength - this.settings.largeSize);
                    drawCenteredText(this.rows[i].suffix, currentLeft, labelTop, barWidth, this.paints.textPaint);
                    this.paints.textPaint.setColor(this.rows[i].textColor);
                }

                // The value's baseline falls below the bar: a 2 × largeSize gap, then the bar's
                // length, then the height of "Jupiter".
                barTop += 2 * this.settings.largeSize;
                barTop += (int)this.rows[i].barLength;
                barTop += this.helper.measureHeight("Jupiter", this.paints.textPaint);
                drawCenteredText(this.rows[i].value, currentLeft, barTop, barWidth, this.paints.textPaint);
            }

            // A separate paint keeps the title's size, serif typeface and bold style off the
            // shared text paint. It copies the current style and colour.
            TextPaint bold = new TextPaint();
            bold.setStyle(this.paints.textPaint.getStyle());
            bold.setColor(this.paints.textPaint.getColor());
            bold.setTextSize(this.settings.strokeWidth);
            bold.setFakeBoldText(true);
            bold.setTypeface(Typeface.SERIF);

            // barTop still holds the last column's value baseline, so the title's height depends
            // on that column's bar and label.
            float currentHeight = barTop + 3 * this.settings.largeSize + this.helper.measureHeight(this.title, bold);
            drawCenteredText(this.title, this.settings.innerPadding, currentHeight, this.availableWidth, bold);
        }
    }
}
