/*
 * Draws pages of twelve-part charts onto an Android Canvas in one of three shapes: a square with
 * diagonals and an inner diamond, a square cut into fifths, or a ring of twelve cells around a 4x4
 * grid. onDraw first stores the canvas in a field and reads the CHART_STYLE setting. It then lays
 * out the SUMMARY or BAV page, and before each chart it resets the shared paint sizes and the
 * PaintSet's orientation offset, draws a title with drawWrappedText, and calls one chart drawer.
 * Each drawer outlines the active house with drawRect or drawPolygon, strokes the grid, then
 * places names through small label helpers that read the subtitle paint. Text measurement and
 * index wrapping go through ChartCalculator.
 */
package chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

import app.ui.Drawable2;
import app.astro.ChartCalculator;
import app.chart.BoardLayout;
import app.chart.PaintSet;

import java.util.ArrayList;

/**
 * The owner must assign the public fields before the view draws. onDraw dereferences type,
 * metrics, style and sizes without null checks. Every helper draws through canvas, which stays
 * null until the first onDraw sets it, so a caller that invokes a helper outside onDraw must set
 * canvas first.
 */
public final class ChartView extends View {
    /**
     * Supplies the margin values. onDraw uses wideMargin and tallMargin as text sizes: titles at
     * wideMargin (1.5 times that for the summary's large chart), labels at tallMargin, and
     * small-chart house numbers at 2 × wideMargin − tallMargin.
     */
    public BoardLayout sizes;
    /**
     * Chooses the page in onDraw by a case-insensitive match on "SUMMARY" or "BAV". Any other
     * value draws nothing beyond the base View, and a null value throws when equalsIgnoreCase is
     * called on it.
     */
    public String type;
    /**
     * The canvas that every helper draws on. onDraw overwrites it with the canvas it receives on
     * each pass, so a canvas from an earlier frame is not reused.
     */
    public Canvas canvas;
    /**
     * Shared drawing state: the paints, the padding value count, the vertical offset orientation
     * that each chart drawer adds to its top, the clock text size, and the icons whose index and
     * labels feed each chart. onDraw changes the paint sizes and orientation between charts, and
     * those changes persist across calls.
     */
    public PaintSet style;
    /**
     * Supplies text width and height measurement, the CHART_STYLE setting, the chart size that the
     * page grid is built from, and the index wrapping used to count houses around the clock face.
     */
    public ChartCalculator metrics;
    /**
     * Only a Context constructor is declared. Inflating from XML requires a (Context,
     * AttributeSet) constructor, which this class does not have.
     */
    public ChartView(Context context){ super(context); }

    /**
     * Sets the size of bodyPaint, the paint drawWrappedText uses when isBody is true. The title
     * paint used for house numbers is not changed. The new size lasts until onDraw sets
     * bodyPaint's size again at the start of its layout.
     */
    public void setTitleSize(int titleSize) {
        Paint bodyPaint = style.bodyPaint;
        bodyPaint.setTextSize((float) titleSize);
    }


    //draws a single line of text centered in the rect
    public final void drawCenteredText(String text, RectF rect) {
        // A new TextPaint copied from the subtitle paint is used so that measuring and drawing
        // read the subtitle settings without changing the shared paint. The annotation silences
        // the lint warning about allocating during a draw pass.
        @SuppressLint("DrawAllocation")
        TextPaint tempPaint = new TextPaint();
        tempPaint.set(style.subtitlePaint);

        // drawText positions text by its baseline, so adding half the measured height to the
        // rect's center puts the text's middle on that center. For example, centerY 100 and height
        // 20 give a baseline of 110. x shifts left by half the measured width in the same way.
        float y = metrics.measureHeight(text, tempPaint) / 2.0F + rect.centerY();
        float x = rect.centerX() - metrics.measureWidth(text, tempPaint) / 2.0F;

        canvas.drawText(text, x, y, tempPaint);

    }

    /**
     * Greedy word wrap. Words join the current line while it still fits the rect width minus three
     * spaces; a word that would overflow starts a new line. The lines are stacked, each centered
     * horizontally, and the block is centered on the rect. Nothing is clipped, so text taller than
     * the rect extends past its top and bottom. isBody selects bodyPaint instead of subtitlePaint.
     */
    public final void drawWrappedText (boolean isBody, String text, Rect rect) {

        @SuppressLint("DrawAllocation")
        TextPaint tempPaint = new TextPaint();
        // The paint is copied from the subtitle paint first and then overwritten with the body
        // paint when isBody is set. Copying leaves both shared paints unchanged.
        tempPaint.set(style.subtitlePaint);
        if (isBody)
            tempPaint.set(style.bodyPaint);

        //height of one line of text
        int textHeight = metrics.measureHeight(text, tempPaint);

        // Text without spaces becomes a single word and goes on one line, however wide it is.
        String[] words = text.split(" ");

        //leave the width of three spaces free at the end of each line
        int lineWidth = rect.width();
        // Width available per line. For example, a 200 px rect with three spaces measuring 12 px
        // leaves 188 px for words.
        lineWidth = lineWidth - metrics.measureWidth("   ", tempPaint);

        ArrayList<String> textLines = new ArrayList<String>();
        String tempString = "";

        for(int i = 0; i < words.length; i++) {
            // The candidate is measured with its joining space and trimmed only after it fits.
            // Example with 188 px free: "one two" at 90 px fits and becomes the current line;
            // adding " three" brings it to 200 px, so "one two" is stored and "three" starts the
            // next line.
            if(metrics.measureWidth(tempString + " " + words[i], tempPaint) <= lineWidth) {
                tempString = (tempString + " " + words[i]).trim();
            } else {
                // The stored line is the text gathered so far. The overflowing word is not lost:
                // it becomes the start of the next line.
                textLines.add(tempString);
                tempString = words[i];
            }

        }//end of for loop

        // The loop stores a line only when a later word overflows, so the last line is added here.
        // Every call therefore yields at least one line, even for empty text.
        textLines.add(tempString);

        //center the block of lines vertically
        float y = rect.centerY() - textLines.size() * textHeight / 2.0F;
        // y was the top of the block. Adding one line height moves it to the first baseline. For
        // example, centerY 100 and three lines of height 20 give a top of 70 and a first baseline
        // of 90; with the 1.1 spacing the next baselines are 112 and 134.
        y += textHeight;
        // Lines advance by 1.1 text heights, but the centering above counted exactly one height
        // per line. Each extra line therefore moves the block a further 0.1 height downward.
        float lineSpacing = (float) textHeight * 1.1F;
        for(String s : textLines) {

            // Each line is centered on its own measured width, so short and long lines share the
            // rect's horizontal middle.
            float x = rect.centerX() - metrics.measureWidth(s, tempPaint) / 2.0F;
            canvas.drawText(s, x, y, tempPaint);

            y += lineSpacing;

        }//end for

    }

    /**
     * Draws a square of side size cut into fifths. An edge rectangle 1/5 wide and 2/5 deep sits in
     * the middle of each side, and each 2/5 corner square is split by a diagonal into two
     * triangles. That gives twelve houses counted anticlockwise from the top rectangle, with
     * signNames used in the same order. activeSign 0..11 picks the house outlined with
     * strokePaint; signNames needs at least twelve entries.
     */
    public final void drawIconGrid(int left, int top, float size, int activeSign, String[] signNames) {

        // The padding count moves the grid right and orientation moves it down below its title.
        // Both come from the shared style, so callers pass only the chart's origin.
        int startLeft = left + style.count;
        int startTop = top + style.orientation;

        // Every coordinate is built from fifths of size. For example, size 100 at origin 0 puts
        // split lines at 40 and 60 on both axes and the far edges at 100.
        float sizeFifth = size / 5.0F;

        RectF houseBounds = new RectF();

        float fullStart = startLeft;
        float topStart = startTop;
        float twoFifths = sizeFifth * 2.0F;
        float twoFifthsX = twoFifths + fullStart;
        float twoFifthsY = twoFifths + topStart;

        //corner triangles, each given as up to four points; -1 marks an unused fourth point
        float[] h1 = {fullStart, topStart, twoFifthsX, topStart, twoFifthsX, twoFifthsY, -1.0F, -1.0F};
        float[] h2 = {fullStart, topStart, twoFifthsX, twoFifthsY, fullStart, twoFifthsY, -1.0F, -1.0F};

        float threeFifths = 3.0F * sizeFifth;
        float threeFifthsY = threeFifths + topStart;
        float fullSize = sizeFifth * 5.0F;
        float fullEndY = fullSize + topStart;

        float[] m1 = {fullStart, threeFifthsY, twoFifthsX, threeFifthsY, fullStart, fullEndY, -1.0F, -1.0F};
        float[] m2 = {fullStart, fullEndY, twoFifthsX, threeFifthsY, twoFifthsX, fullEndY, -1.0F, -1.0F};

        float threeFifthsX = threeFifths + fullStart;
        float fullEndX = fullSize + fullStart;

        // Entries 0..7 are the eight corner triangles, in house order 1, 2, 4, 5, 7, 8, 10, 11.
        // For size 100, h1 is (0,0),(40,0),(40,40), the half of the top-left square above its
        // diagonal, and h2 is the half below it. Each entry holds eight floats because drawPolygon
        // always reads the fourth point's x.
        float[][] breakPolys = {h1, h2, m1, m2,
                {threeFifthsX, threeFifthsY, threeFifthsX, fullEndY, fullEndX, fullEndY, -1.0F, -1.0F},
                {threeFifthsX, threeFifthsY, fullEndX, threeFifthsY, fullEndX, fullEndY, -1.0F, -1.0F},
                {threeFifthsX, twoFifthsY, fullEndX, twoFifthsY, fullEndX, topStart, -1.0F, -1.0F},
                {threeFifthsX, twoFifthsY, fullEndX, topStart, threeFifthsX, topStart, -1.0F, -1.0F}};

        //highlight the active house
        switch (activeSign) {
            // The four edge rectangles (houses 0, 3, 6 and 9) are outlined directly with drawRect.
            // The triangular houses are passed to drawPolygon with their entry from the table
            // above.
            case 0:
                houseBounds.set(twoFifthsX, topStart, threeFifthsX, twoFifthsY);
                canvas.drawRect(houseBounds, style.strokePaint);
                break;
            case 1:
                drawPolygon(breakPolys[0]);
                break;
            case 2:
                drawPolygon(breakPolys[1]);
                break;
            case 3:
                houseBounds.set(fullStart, twoFifthsY, twoFifthsX, threeFifthsY);
                canvas.drawRect(houseBounds, style.strokePaint);
                break;
            case 4:
                drawPolygon(breakPolys[2]);
                break;
            case 5:
                drawPolygon(breakPolys[3]);
                break;
            case 6:
                houseBounds.set(twoFifthsX, threeFifthsY, threeFifthsX, fullEndY);
                canvas.drawRect(houseBounds, style.strokePaint);
                break;
            case 7:
                drawPolygon(breakPolys[4]);
                break;
            case 8:
                drawPolygon(breakPolys[5]);
                break;
            case 9:
                houseBounds.set(threeFifthsX, twoFifthsY, fullEndX, threeFifthsY);
                canvas.drawRect(houseBounds, style.strokePaint);
                break;
            case 10:
                drawPolygon(breakPolys[6]);
                break;
            case 11:
                drawPolygon(breakPolys[7]);
                break;
            // Values outside 0..11 arrive here, and no house is highlighted. The grid and names
            // are still drawn.
            default:
                break;
        }

        // The outline is built from size directly, while the inner points used sizeFifth × 5. Both
        // give the same far edge, for example 100 for size 100.
        float outerRight = fullStart + size;
        float outerBottom = topStart + size;
        RectF outline = new RectF(fullStart, topStart, outerRight, outerBottom);
        // This is drawn after the highlight, so the grid's rectangles and lines are painted over
        // the highlighted house's outline.
        canvas.drawRect(outline, style.fillPaint);

        //diagonals from the corners
        canvas.drawLine(fullStart, topStart, twoFifthsX, twoFifthsY, style.fillPaint);
        // Each diagonal runs from an outer corner to the nearest corner of the empty central
        // square. This splits that corner square into the two triangles in the table. For size
        // 100, one runs from (0,100) to (40,60).
        canvas.drawLine(fullStart, outerBottom, twoFifthsX, threeFifthsY, style.fillPaint);
        canvas.drawLine(threeFifthsX, threeFifthsY, outerRight, outerBottom, style.fillPaint);
        canvas.drawLine(outerRight, topStart, threeFifthsX, twoFifthsY, style.fillPaint);

        // Each edge rectangle is drawn and its name is then centered inside it with
        // drawCenteredText. The top rectangle takes signNames[0].
        houseBounds = new RectF(twoFifthsX, topStart, threeFifthsX, twoFifthsY);
        canvas.drawRect(houseBounds, style.fillPaint);
        drawCenteredText(signNames[0], houseBounds);

        // Corner names are centered on points at thirds of the 2/5 corner square. (2/3, 1/3) falls
        // in the upper triangle (house 1) and (1/3, 2/3) in the lower one (house 2). For size 100
        // these are about (26.7, 13.3) and (13.3, 26.7).
        drawLabelAboveRight(fullStart, topStart, twoFifths, signNames[1]);
        drawLabelBelowRight(fullStart, topStart, twoFifths, signNames[2]);

        houseBounds = new RectF(fullStart, twoFifthsY, twoFifthsX, threeFifthsY);
        canvas.drawRect(houseBounds, style.fillPaint);
        drawCenteredText(signNames[3], houseBounds);

        // drawLabelAboveLeft measures back from its left argument, so it receives the square's
        // right edge, 40. For size 100, house 4's name lands near (13.3, 73.3) and house 5's near
        // (26.7, 86.7), one on each side of the diagonal from (0,100) to (40,60).
        drawLabelAboveLeft(twoFifthsX, threeFifthsY, twoFifths, signNames[4]);
        drawLabelBelowLeft(fullStart, threeFifthsY, twoFifths, signNames[5]);

        houseBounds = new RectF(twoFifthsX, threeFifthsY, threeFifthsX, fullEndY);
        canvas.drawRect(houseBounds, style.fillPaint);
        drawCenteredText(signNames[6], houseBounds);

        // Bottom-right corner with origin (60, 60) for size 100. House 7's name lands near (73.3,
        // 86.7), below the diagonal, and house 8's near (86.7, 73.3), above it.
        drawLabelBelowRight(threeFifthsX, threeFifthsY, twoFifths, signNames[7]);
        drawLabelAboveRight(threeFifthsX, threeFifthsY, twoFifths, signNames[8]);

        houseBounds = new RectF(threeFifthsX, twoFifthsY, outerRight, threeFifthsY);
        canvas.drawRect(houseBounds, style.fillPaint);
        drawCenteredText(signNames[9], houseBounds);

        // Top-right corner. House 10's name lands near (86.7, 26.7), below its diagonal. House 11
        // is measured back from the right edge at 100, placing it near (73.3, 13.3), above the
        // diagonal.
        drawLabelBelowLeft(threeFifthsX, topStart, twoFifths, signNames[10]);
        drawLabelAboveLeft(outerRight, topStart, twoFifths, signNames[11]);
    }

    /**
     * Draws a square with both diagonals and a diamond joining the midpoints of its sides. That
     * makes four four-sided houses (top, left, bottom, right) and eight triangles, numbered
     * anticlockwise from the top diamond. House numbers and names both start from
     * style.centerIcon.index, whichever icon is drawn, so the layout rotates with that icon.
     * activeSign selects the outlined house, and signNames needs twelve entries.
     */
    public final void drawClockFace (int left, int top, float size, int activeSign, String[] signNames) {

        int startLeft = left + style.count;
        int startTop = top + style.orientation;
        // Both sizeHalf and sizeQuarter come out as size/2 truncated, because size × 2 / 4 equals
        // size / 2. The square is twice that on each side; for example, size 101 gives 50 and a
        // 100 px square. A size below 2 makes sizeHalf 0, and the integer division for scaleFactor
        // further down then throws ArithmeticException.
        int sizeHalf = (int) (size / 2.0F);
        int sizeQuarter = (int) (size * 2.0F / 4.0F);

        //the highlighted house is counted from the sign placed in the first house
        int houseIndex = metrics.wrapIndex(activeSign - style.centerIcon.index, 12);

        // Reference points for size 100 at origin 0. Across: quarterX 25, centerX 50,
        // threeQuarterX 75, rightX 100. Down: upperMidY 25, midY 50, lowerMidY 75, bottomY 100.
        // Every house polygon below is built from these points.
        float centerX = startLeft + sizeHalf;
        float topY = startTop;
        float leftX = startLeft;
        float threeQuarterX = sizeHalf * 3 / 2.0F + leftX;
        float houseHeight = sizeQuarter;
        float halfHouseHeight = houseHeight / 2.0F;
        float upperMidY = topY + halfHouseHeight;
        float midY = startTop + sizeQuarter;
        float houseWidth = sizeHalf;
        float quarterWidth = houseWidth / 2.0F;
        float quarterX = quarterWidth + leftX;
        float lowerMidY = sizeQuarter * 3 / 2.0F + topY;
        int bottom = sizeQuarter * 2 + startTop;
        float bottomY = bottom;
        int right = sizeHalf * 2 + startLeft;
        float rightX = right;

        //house outlines, each given as up to four points; -1 marks an unused fourth point
        float[][] breakPoints = {
                {centerX, topY, threeQuarterX, upperMidY, centerX, midY, quarterX, upperMidY},
                {leftX, topY, centerX, topY, quarterX, upperMidY, -1.0F, -1.0F},
                {leftX, topY, leftX + halfHouseHeight, upperMidY, leftX, midY, -1.0F, -1.0F},
                {quarterX, upperMidY, centerX, midY, quarterX, lowerMidY, leftX, midY},
                {leftX, midY, quarterX, lowerMidY, leftX, bottomY, -1.0F, -1.0F},
                {leftX, bottomY, quarterX, lowerMidY, centerX, bottomY, -1.0F, -1.0F},
                {centerX, midY, threeQuarterX, lowerMidY, centerX, bottomY, quarterX, lowerMidY},
                {centerX, bottomY, threeQuarterX, lowerMidY, rightX, bottomY, -1.0F, -1.0F},
                {rightX, bottomY, threeQuarterX, lowerMidY, rightX, midY, -1.0F, -1.0F},
                {threeQuarterX, upperMidY, rightX, midY, threeQuarterX, lowerMidY, startLeft + sizeQuarter, midY},
                {rightX, midY, threeQuarterX, upperMidY, rightX, topY, -1.0F, -1.0F},
                {centerX, topY, rightX, topY, threeQuarterX, upperMidY, -1.0F, -1.0F}
        };
        // houseIndex indexes this twelve-entry table, so wrapIndex must return a value in 0..11.
        // For example, activeSign 3 with centerIcon.index 1 gives wrapIndex(2, 12); a result of 2
        // selects the left upper triangle (0,0),(25,25),(0,50) for size 100.
        drawPolygon(breakPoints[houseIndex]);

        // The outline, diagonals and diamond are drawn after the highlight, so they are painted
        // over its edges.
        Rect boxBounds = new Rect(startLeft, startTop, right, bottom);
        canvas.drawRect(boxBounds, style.fillPaint);
        //two lines bisecting square
        canvas.drawLine(leftX, topY, rightX, bottomY, style.fillPaint);
        canvas.drawLine(leftX, bottomY, rightX, topY, style.fillPaint);
        //diamond
        canvas.drawLine(leftX, midY, centerX, topY, style.fillPaint);
        canvas.drawLine(centerX, topY, rightX, midY, style.fillPaint);
        canvas.drawLine(rightX, midY, centerX, bottomY, style.fillPaint);
        canvas.drawLine(centerX, bottomY, leftX, midY, style.fillPaint);

        //house numbers, counted from the sign in the first house
        int number = style.centerIcon.index + 1;
        // This is an integer division of two equal values, so the result is 1 for any size of 2 or
        // more. Only that truncated integer is converted to float.
        float scaleFactor = sizeQuarter / sizeHalf;
        float textX;
        float textY;

        //h1
        textX = centerX - metrics.measureWidth(String.valueOf(number), style.titlePaint) / 2.0F;
        // Measuring the fixed string "12" keeps the vertical offset the same for one-digit and
        // two-digit numbers. h1 is centered on centerX, just above midY, the lowest point of the
        // top diamond. For example, a "12" width of 20 puts the baseline at 40 for size 100.
        textY = midY - metrics.measureWidth("12", style.titlePaint) / 2.0F * scaleFactor;
        canvas.drawText(String.valueOf(number), textX, textY, style.titlePaint);

        //h2
        number = number % 12 + 1;
        // number % 12 + 1 steps through 1..12 and wraps 12 back to 1. For example,
        // centerIcon.index 10 makes h1 show 11, h2 show 12, and h3 show 1.
        textX = quarterX - metrics.measureWidth(String.valueOf(number), style.titlePaint) / 2.0F;
        textY = upperMidY - metrics.measureWidth("12", style.titlePaint) / 2.0F * scaleFactor;
        canvas.drawText(String.valueOf(number), textX, textY, style.titlePaint);

        //h3
        number = number % 12 + 1;
        // Numbers for the left-side triangles are shifted left by half a text height plus their
        // own width, so they end just left of their reference x. They drop half a "12" height
        // below the reference line.
        textX = quarterX - metrics.measureHeight(String.valueOf(number), style.titlePaint) / 2.0F - metrics.measureWidth(String.valueOf(number), style.titlePaint);
        textY = metrics.measureHeight("12", style.titlePaint) / 2.0F + upperMidY;
        canvas.drawText(String.valueOf(number), textX, textY, style.titlePaint);

        //h4
        number = number % 12 + 1;
        textX = centerX - metrics.measureHeight(String.valueOf(number), style.titlePaint) / 2.0F - metrics.measureWidth(String.valueOf(number), style.titlePaint);
        textY = metrics.measureHeight("12", style.titlePaint) / 2.0F + midY;
        canvas.drawText(String.valueOf(number), textX, textY, style.titlePaint);

        //h5
        number = number % 12 + 1;
        textX = quarterX - metrics.measureHeight(String.valueOf(number), style.titlePaint) / 2.0F - metrics.measureWidth(String.valueOf(number), style.titlePaint);
        textY = metrics.measureHeight("12", style.titlePaint) / 2.0F + lowerMidY;
        canvas.drawText(String.valueOf(number), textX, textY, style.titlePaint);

        //h6
        number = number % 12 + 1;
        // Numbers along the bottom move down by a whole "12" width: two halves, the second
        // multiplied by scaleFactor. This keeps them clear of the reference line.
        textX = quarterX - metrics.measureWidth(String.valueOf(number), style.titlePaint) / 2.0F;
        textY = metrics.measureWidth("12", style.titlePaint) / 2.0F + lowerMidY;
        textY = metrics.measureWidth("12", style.titlePaint) / 2.0F * scaleFactor + textY;
        canvas.drawText(String.valueOf(number), textX, textY, style.titlePaint);

        //h7
        number = number % 12 + 1;
        textX = centerX - metrics.measureWidth(String.valueOf(number), style.titlePaint) / 2.0F;
        textY = metrics.measureWidth("12", style.titlePaint) / 2.0F + midY;
        textY = metrics.measureWidth("12", style.titlePaint) / 2.0F * scaleFactor + textY;
        canvas.drawText(String.valueOf(number), textX, textY, style.titlePaint);

        //h8
        number = number % 12 + 1;
        textX = threeQuarterX - metrics.measureWidth(String.valueOf(number), style.titlePaint) / 2.0F;
        textY = metrics.measureWidth("12", style.titlePaint) / 2.0F + lowerMidY;
        textY = metrics.measureWidth("12", style.titlePaint) / 2.0F * scaleFactor + textY;
        canvas.drawText(String.valueOf(number), textX, textY, style.titlePaint);

        //h9
        number = number % 12 + 1;
        // Numbers for the right-side triangles start half a text height to the right of their
        // reference x, mirroring the left side. They sit half a "12" height below the reference
        // line.
        textX = metrics.measureHeight(String.valueOf(number), style.titlePaint) / 2.0F + threeQuarterX;
        textY = metrics.measureHeight("12", style.titlePaint) / 2.0F + lowerMidY;
        canvas.drawText(String.valueOf(number), textX, textY, style.titlePaint);

        //h10
        number = number % 12 + 1;
        textX = metrics.measureHeight(String.valueOf(number), style.titlePaint) / 2.0F + centerX;
        textY = metrics.measureHeight("12", style.titlePaint) / 2.0F + midY;
        canvas.drawText(String.valueOf(number), textX, textY, style.titlePaint);

        //h11
        number = number % 12 + 1;
        textX = metrics.measureHeight(String.valueOf(number), style.titlePaint) / 2.0F + threeQuarterX;
        textY = metrics.measureHeight("12", style.titlePaint) / 2.0F + upperMidY;
        canvas.drawText(String.valueOf(number), textX, textY, style.titlePaint);

        //h12
        number = number % 12 + 1;
        // h12 mirrors h2 on the right side: it is centered on threeQuarterX and raised above
        // upperMidY.
        textX = threeQuarterX - metrics.measureWidth(String.valueOf(number), style.titlePaint) / 2.0F;
        textY = upperMidY - metrics.measureWidth("12", style.titlePaint) / 2.0F * scaleFactor;
        canvas.drawText(String.valueOf(number), textX, textY, style.titlePaint);

        //sign labels, starting with the sign in the first house
        int index = style.centerIcon.index;

        //bp1
        drawLabelTop(centerX, topY, houseHeight, signNames[index]);

        //bp2
        index = metrics.wrapIndex(index + 1, 12);
        // Each step moves the name index forward one and passes it through wrapIndex, so names
        // follow the houses in the same order as the numbers. drawLabelLeftVertical works out to x
        // centered at left + houseWidth/2 and a baseline at top + halfHouseHeight/2. For size 100
        // that is (25, 12.5), inside the top-left triangle.
        drawLabelLeftVertical(signNames[index], leftX, topY, houseWidth, halfHouseHeight);

        //bp3
        index = metrics.wrapIndex(index + 1, 12);
        // drawLabelBottom left-aligns the name at leftX plus padding. Its baseline is half a house
        // height below topY plus half a "W" height, about y 25 for size 100, inside the left upper
        // triangle.
        drawLabelBottom(leftX, topY, houseHeight, signNames[index]);

        //bp4
        index = metrics.wrapIndex(index + 1, 12);
        // drawLabelTop centers on its first argument. Here that is x 25, with the baseline just
        // below 50, inside the left diamond.
        drawLabelTop(quarterX, upperMidY, houseHeight, signNames[index]);

        //bp5
        index = metrics.wrapIndex(index + 1, 12);
        // The same left-aligned placement as house 3, moved down to midY. For size 100 the
        // baseline is near 75, inside the left lower triangle.
        drawLabelBottom(leftX, midY, houseHeight, signNames[index]);

        //bp6
        index = metrics.wrapIndex(index + 1, 12);
        // drawLabelLeftUpright measures up from bottomY. Its baseline is bottomY −
        // halfHouseHeight/2 + 0.75 of a "W" height, for example 100 − 12.5 + 7.5 = 95, and x is
        // centered at 25, inside the bottom-left triangle.
        drawLabelLeftUpright(signNames[index], leftX, bottomY, houseWidth, halfHouseHeight);

        //bp7
        index = metrics.wrapIndex(index + 1, 12);
        drawLabelTop(centerX, midY, houseHeight, signNames[index]);

        //bp8
        index = metrics.wrapIndex(index + 1, 12);
        // The same helper moved to centerX, so the name is centered at 75 in the bottom-right
        // lower triangle.
        drawLabelLeftUpright(signNames[index], centerX, bottomY, houseWidth, halfHouseHeight);

        //bp9
        index = metrics.wrapIndex(index + 1, 12);
        String rectText = signNames[index];
        // rightEdgeX is the square's right edge. drawLabelRightVertical places the name's center
        // at that edge minus the padding, a quarter of quarterWidth and half the name's width.
        // Here that puts it in the lower-right triangle, with its baseline near 75 for size 100.
        float rightEdgeX = houseWidth * 2.0F + leftX;
        drawLabelRightVertical(rectText, rightEdgeX, midY, quarterWidth, houseHeight);

        //bp10
        index = metrics.wrapIndex(index + 1, 12);
        // Centered at threeQuarterX, just below 50: inside the right diamond.
        drawLabelTop(threeQuarterX, upperMidY, houseHeight, signNames[index]);

        //bp11
        index = metrics.wrapIndex(index + 1, 12);
        // House 11 uses the same right-edge placement from topY, with its baseline near 25. House
        // 12 then reuses drawLabelLeftVertical from centerX and lands at about (75, 12.5) in the
        // top-right triangle; its index is wrapped inline and not stored.
        drawLabelRightVertical(signNames[index], rightEdgeX, topY, quarterWidth, houseHeight);

        //bp12
        drawLabelLeftVertical(signNames[metrics.wrapIndex(index + 1, 12)], centerX, topY, houseWidth, halfHouseHeight);
    }

    /**
     * The widthRatio and fontHeightRotated terms cancel out. x reduces to left + housePerimeter/2
     * − labelWidth/2 and the baseline to top + houseHeight/2. For example, left 0, perimeter 50,
     * height 25 and a 30 px name give x 10 and baseline 12.5 at any font size. A houseHeight of 0
     * makes widthRatio infinite, and x becomes NaN.
     */
    public final void drawLabelLeftVertical(String labelText, float left, float top, float housePerimeter, float houseHeight) {

        // Unlike drawCenteredText, the label helpers use the shared subtitle paint directly.
        // Whatever size onDraw last set on it applies here.
        TextPaint labelText_TextPaint = style.subtitlePaint;

        float widthRatio = 0.5F / (houseHeight / housePerimeter);

        float fontHeightRotated = metrics.measureHeight("W", labelText_TextPaint) * 1.5F;
        float twoLines = fontHeightRotated * 2.0F;
        float labelOffsetX = (housePerimeter - twoLines * widthRatio) / 2.0F + (widthRatio * fontHeightRotated + left)
                - metrics.measureWidth(labelText, labelText_TextPaint) / 2.0F;

        canvas.drawText(labelText, labelOffsetX, (houseHeight - twoLines) / 2.0F + (top + fontHeightRotated), labelText_TextPaint);
    }

    /**
     * Centers the name horizontally on left, so callers pass the house's center x rather than its
     * left edge. The baseline is top + housePerimeter/2 + 0.75 of a "W" height; for example, top
     * 25, perimeter 50 and "W" height 10 give 57.5.
     */
    public final void drawLabelTop(float left, float top, float housePerimeter, String labelText) {

        TextPaint labelText_TextPaint = style.subtitlePaint;

        float labelOffsetY = housePerimeter / 2.0F + (metrics.measureHeight("W", labelText_TextPaint) * 1.5F / 2.0F + top);
        float labelOffsetX = left - metrics.measureWidth(labelText, labelText_TextPaint) / 2.0F;

        canvas.drawText(labelText, labelOffsetX, labelOffsetY, labelText_TextPaint);
    }

    /**
     * Left-aligned name: x is left plus the padding count, with no correction for the name's
     * width. The baseline is top + housePerimeter/2 + half a "W" height; for example, top 0,
     * perimeter 50 and height 10 give 30.
     */
    public final void drawLabelBottom (float left, float top, float housePerimeter, String labelText) {

        TextPaint labelText_TextPaint = style.subtitlePaint;

        float labelOffsetY = housePerimeter / 2.0F + (metrics.measureHeight("W", labelText_TextPaint) / 2.0F + top);
        float labelOffsetX = left + style.count;

        canvas.drawText(labelText, labelOffsetX, labelOffsetY, labelText_TextPaint);
    }

    /**
     * Centers the name at left − count − houseWidth/4, so left acts as the right-hand boundary.
     * For example, left 100, count 5, houseWidth 25 and a 20 px name give x = 100 − 5 − 6.25 − 10
     * = 78.75. The baseline is top + houseHeight/2 + half a "W" height.
     */
    public final void drawLabelRightVertical(String labelText, float left, float top, float houseWidth, float houseHeight) {

        TextPaint labelText_TextPaint = style.subtitlePaint;

        float labelOffsetY = houseHeight / 2.0F + (metrics.measureHeight("W", labelText_TextPaint) / 2.0F + top);
        float labelOffsetX = left - style.count - houseWidth / 4.0F - metrics.measureWidth(labelText, labelText_TextPaint) / 2.0F;

        canvas.drawText(labelText, labelOffsetX, labelOffsetY, labelText_TextPaint);
    }

    /**
     * x reduces to left + housePerimeter/2 − labelWidth/2, as in drawLabelLeftVertical. The
     * baseline reduces to bottom − houseHeight/2 + fontHeightRotated/2. For example, bottom 100,
     * houseHeight 25 and "W" height 10 give 100 − 12.5 + 7.5 = 95. A houseHeight of 0 again makes
     * x NaN.
     */
    public final void drawLabelLeftUpright(String labelText, float left, float bottom, float housePerimeter, float houseHeight) {

        TextPaint labelText_TextPaint = style.subtitlePaint;

        float widthRatio = 0.5F / (houseHeight / housePerimeter);

        float fontHeightRotated = metrics.measureHeight("W", labelText_TextPaint) * 1.5F;
        float twoLines = fontHeightRotated * 2.0F;
        float labelOffsetX = (housePerimeter - twoLines * widthRatio) / 2.0F + (widthRatio * fontHeightRotated + left)
                - metrics.measureWidth(labelText, labelText_TextPaint) / 2.0F;

        canvas.drawText(labelText, labelOffsetX, bottom - fontHeightRotated / 2.0F - (houseHeight - twoLines) / 2.0F, labelText_TextPaint);
    }

    /**
     * Centers the name on (left + 2/3·p, top + 1/3·p), lowering the baseline by half a "W" height
     * so the text's middle sits on that point. drawIconGrid uses it for the corner squares whose
     * diagonal runs from top-left to bottom-right, where this point lies above the diagonal.
     */
    public final void drawLabelAboveRight(float left, float top, float housePerimeter, String labelText) {

        TextPaint labelText_TextPaint = style.subtitlePaint;

        float fontHeight = metrics.measureHeight("W", labelText_TextPaint);
        float labelOffsetX = housePerimeter * 2.0F / 3.0F + left - metrics.measureWidth(labelText, labelText_TextPaint) / 2.0F;

        canvas.drawText(labelText, labelOffsetX, fontHeight / 2.0F + (housePerimeter / 3.0F + top), labelText_TextPaint);
    }

    /**
     * Centers the name on (left + 2/3·p, top + 2/3·p), the lower-right part of the corner square.
     * drawIconGrid uses it for houses 5 and 10, whose triangles lie below a diagonal running from
     * bottom-left to top-right.
     */
    public final void drawLabelBelowLeft(float left, float top, float housePerimeter, String labelText) {

        TextPaint labelText_TextPaint = style.subtitlePaint;

        float fontHeight = metrics.measureHeight("W", labelText_TextPaint);
        float twoThirds = housePerimeter * 2.0F / 3.0F;
        float labelOffsetX = left + twoThirds - metrics.measureWidth(labelText, labelText_TextPaint) / 2.0F;

        canvas.drawText(labelText, labelOffsetX, fontHeight / 2.0F + (top + twoThirds), labelText_TextPaint);
    }

    /**
     * Measures back from left: the center is (left − 2/3·p, top + 1/3·p), so left is the corner
     * square's right edge. drawIconGrid passes that right edge for houses 4 and 11, placing the
     * name in the upper-left triangle.
     */
    public final void drawLabelAboveLeft (float left, float top, float housePerimeter, String labelText) {

        TextPaint labelText_TextPaint = style.subtitlePaint;

        float labelOffsetY = metrics.measureHeight("W", labelText_TextPaint) / 2.0F + (housePerimeter / 3.0F + top);
        float labelOffsetX = left - housePerimeter * 2.0F / 3.0F - metrics.measureWidth(labelText, labelText_TextPaint) / 2.0F;

        canvas.drawText(labelText, labelOffsetX, labelOffsetY, labelText_TextPaint);
    }

    /**
     * Centers the name on (left + 1/3·p, top + 2/3·p), the lower-left part of the corner square.
     * drawIconGrid uses it for houses 2 and 7, which lie below a diagonal running from top-left to
     * bottom-right.
     */
    public final void drawLabelBelowRight(float left, float top, float housePerimeter, String labelText) {

        TextPaint labelText_TextPaint = style.subtitlePaint;

        float labelOffsetY = metrics.measureHeight("W", labelText_TextPaint) / 2.0F + (housePerimeter * 2.0F / 3.0F + top);
        float labelOffsetX = housePerimeter / 3.0F + left - metrics.measureWidth(labelText, labelText_TextPaint) / 2.0F;

        canvas.drawText(labelText, labelOffsetX, labelOffsetY, labelText_TextPaint);
    }

    /**
     * Places twelve square cells of side size/4 around the border of a 4x4 grid. Each cell is
     * drawn with fillPaint, cell activeSign is outlined again with strokePaint, and signNames[i]
     * is wrapped inside cell i with the subtitle paint. The inner 2x2 block stays empty, and
     * onDraw puts the chart title there. signNames needs twelve entries; an activeSign outside
     * 0..11 outlines no cell.
     */
    public final void drawMonthCells(int left, int top, float size, int activeSign, String[] signNames) {

        // The cell side is truncated to an int. If size is not divisible by 4, a strip under 4 px
        // is left unused on the right and bottom. For example, size 290 gives 72 px cells and a
        // 288 px grid.
        int sizeFinal = (int) (size / 4.0F);

        //the twelve cells run clockwise around the border of a 4x4 grid, starting at its second column
        int currentLeft = style.count + sizeFinal + left;
        // As in the other chart drawers, the grid is pushed right by the padding count and down by
        // style.orientation to leave room for the title.
        int currentTop = top + style.orientation;

        // One Rect is reused for every cell. drawWrappedText reads it only within its own call,
        // before the next iteration sets it again.
        Rect sizer = new Rect();

        int currentSign = 0;

        while(currentSign<12) {
            int nextLeft = currentLeft + sizeFinal;
            int nextTop = currentTop + sizeFinal;

            sizer.set(currentLeft, currentTop, nextLeft, nextTop);
            canvas.drawRect(sizer,style.fillPaint);

            // The highlight is drawn after the cell's own rectangle, so it sits on top; the cell's
            // text is drawn after both.
            if (activeSign == currentSign) canvas.drawRect(sizer,style.strokePaint);

            drawWrappedText(false,signNames[currentSign],sizer);

            // Movement after each cell: cells 0–1 step right, 2–4 step down, 5–7 step left, 8–10
            // step up. With 25 px cells and no padding, cell 0 is at column 1 row 0, cell 2 at
            // column 3 row 0, cell 5 at column 3 row 3, cell 8 at column 0 row 3, and cell 11 at
            // column 0 row 0.
            if (currentSign<2) currentLeft = nextLeft;
            else if (currentSign < 5) currentTop = nextTop;
            else if (currentSign < 8) currentLeft = currentLeft - sizeFinal;
            else currentTop = currentTop - sizeFinal;

            currentSign++;
        }

    }

    /**
     * Builds a closed path from three or four points stored as flat x,y pairs and strokes it with
     * strokePaint. The array needs at least seven floats even for a triangle, because the fourth x
     * is always read. A fourth x of exactly −1 drops the fourth point, so a real vertex at x = −1
     * would also be dropped.
     */
    public final void drawPolygon(float[] polyPos) {

        // Reads are offset by i = 1: polyPos[i] is the first y and polyPos[i+1] the second x. The
        // pairs read are therefore indices (0,1), (2,3), (4,5) and (6,7).
        int i = 1;

        Path polyPath;
        polyPath = new Path();
        polyPath.moveTo(polyPos[0],polyPos[i]);
        polyPath.lineTo(polyPos[i+1],polyPos[i+2]);
        polyPath.lineTo(polyPos[i+3],polyPos[i+4]);
        //-1 marks a triangle without a fourth point
        if (polyPos[i+5] != -1) polyPath.lineTo(polyPos[i+5],polyPos[i+6]);

        // Returning to the first point closes the outline, so the last edge is stroked like the
        // others.
        polyPath.lineTo(polyPos[0],polyPos[i]);
        canvas.drawPath(polyPath, style.strokePaint);

    }

    /**
     * Draws the whole page on every pass. A CHART_STYLE of 1 gives clock faces, 2 gives fifths
     * grids, and any other value gives month cells. For each chart it sets the title and label
     * text sizes and style.orientation, draws the title with drawWrappedText, then calls the
     * drawer at that chart's column and row. Columns and rows are derived from a third of the
     * chart size.
     */
    @Override
    public final void onDraw(Canvas myCanvas) {
        super.onDraw(myCanvas);
        // This must happen before any helper call, because every helper draws through this field.
        canvas = myCanvas;

        // The same style value is used for every chart on the page, so the three branches repeated
        // below differ only in the title box and the drawer they call.
        int chartStyle = metrics.getIntSetting("CHART_STYLE");
        // The page is divided into thirds. housePerimeter is one third minus the padding and is
        // the side length of each small chart. For example, chart size 900 and count 10 give
        // divisions 300 and housePerimeter 290.
        float divisions = metrics.getChartSize() / 3.0F;
        float housePerimeter = divisions - style.count;
        // One Rect is reused for every title box. Each block sets all four edges before passing it
        // on.
        Rect rect = new Rect();

        // SUMMARY draws one chart at double size at the top left, two small charts stacked to its
        // right, then two rows of three small charts. Each of the nine icons on style appears
        // once, the day icon in the large chart.
        if(type.equalsIgnoreCase("SUMMARY")) {

            //large title chart first
            style.bodyPaint.setTextSize(sizes.wideMargin);
            // The large chart's title uses 1.5 × wideMargin. The title height measured at that
            // size sets titleOffset, which is then reused for every chart on this page.
            style.bodyPaint.setTextSize(sizes.wideMargin * 1.5F);
            // Titles come from app resources. Later titles join a resource string and one entry of
            // a resource string array with a space.
            String chartTitle = getResources().getString(2131886819);
            float titleHeight = metrics.measureHeight(chartTitle, style.bodyPaint);
            // Adding 0 and casting to int truncates the float height toward zero; for example,
            // 37.8 becomes 37.
            int titleOffset = (int) (titleHeight + 0.0F);
            // style.orientation is the shared offset that every chart drawer adds to its top, so a
            // chart starts one padding plus one title height below the top it is given. It is
            // reassigned before each chart.
            style.orientation = style.count + titleOffset;
            style.subtitlePaint.setTextSize(sizes.tallMargin * 2);
            // The large chart's house numbers use the PaintSet's clockTextSize. The small charts
            // later use 2 × wideMargin − tallMargin.
            style.titlePaint.setTextSize(style.clockTextSize);

            // The large chart's size is 2 × housePerimeter, for example 580.
            if (chartStyle == 1) {
                int padding = style.count;
                int titleTop = (int) (style.orientation * 1.5F);
                float largeSize = housePerimeter * 2.0F;
                rect.set(padding, titleTop, (int) (largeSize - padding), titleOffset);
                drawWrappedText(true, chartTitle, rect);
                int chartTop = style.orientation;
                Drawable2 icon = style.dayIcon;
                // chartTop is style.orientation, and the drawer adds style.orientation again. The
                // chart therefore starts 2 × (count + titleOffset) from the top, below its title,
                // which starts at 1.5 times that offset.
                drawClockFace(0, chartTop, largeSize, icon.index, (String[]) icon.labels);
            } else if (chartStyle == 2) {
                int padding = style.count;
                int titleTop = (int) (style.orientation * 1.5F);
                float largeSize = housePerimeter * 2.0F;
                rect.set(padding, titleTop, (int) (largeSize - padding), titleOffset);
                drawWrappedText(true, chartTitle, rect);
                int chartTop = style.orientation;
                Drawable2 icon = style.dayIcon;
                drawIconGrid(0, chartTop, largeSize, icon.index, (String[]) icon.labels);
            } else {
                int titleLeft = (int) (housePerimeter / 2.0F);
                int titleTop = style.orientation + (int) titleHeight;
                int titleRight = (int) (housePerimeter * 3.0F / 2.0F);
                // The title box fills the inner 2x2 block of the large month grid, whose cells are
                // housePerimeter/2 wide. x runs from housePerimeter/2 to 1.5 × housePerimeter, for
                // example 145 to 435. Vertically it covers the same span, shifted down by the
                // style offset plus titleHeight.
                rect.set(titleLeft, titleTop + titleLeft, titleRight, titleTop + titleRight);
                drawWrappedText(true, chartTitle, rect);
                int chartTop = style.orientation;
                Drawable2 icon = style.dayIcon;
                drawMonthCells(0, chartTop, housePerimeter * 2.0F, icon.index, (String[]) icon.labels);
            }

            //small chart right of the large one
            float firstColumn = 0;
            // The right column starts after the large chart plus one padding, for example 2 × 290
            // + 10 = 590.
            int rightColumn = (int) (2.0F * housePerimeter + style.count + firstColumn);
            style.bodyPaint.setTextSize(sizes.tallMargin);
            // Text sizes switch to the small-chart values here. They are set again before every
            // chart so that each block does not depend on what the previous block left in the
            // shared paints.
            chartTitle = getResources().getString(2131886174) + " " + getResources().getString(2131886438);
            style.orientation = style.count + titleOffset;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                // The first right-column chart is given top 0, and the drawer adds
                // style.orientation. Its title box runs from the padding down to titleOffset.
                rect.set(rightColumn + padding, padding, (int) (rightColumn + housePerimeter - padding), titleOffset);
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.centerIcon;
                drawClockFace(rightColumn, 0, housePerimeter, icon.index, (String[]) icon.labels);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(rightColumn + padding, padding, (int) (rightColumn + housePerimeter - padding), titleOffset);
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.centerIcon;
                drawIconGrid(rightColumn, 0, housePerimeter, icon.index, (String[]) icon.labels);
            } else {
                int padding = style.count;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = padding + (int) titleHeight;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                // The month-cell title box is the inner 2x2 block of this small grid, whose cells
                // are housePerimeter/4 wide. For example, x runs from 590 + 10 + 72 to 590 + 217.
                rect.set(rightColumn + padding + quarter, quarter + titleTop, rightColumn + threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.centerIcon;
                drawMonthCells(rightColumn, 0, housePerimeter, icon.index, (String[]) icon.labels);
            }

            //second small chart on the right
            int secondRowTop = (int) (style.orientation + housePerimeter + style.count + firstColumn);
            chartTitle = getResources().getString(2131886174) + " " + getResources().getStringArray(2130903151)[0];
            style.orientation = style.count + titleOffset;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                // For clock and grid styles the title box starts at the row top and is one
                // titleHeight tall.
                rect.set(rightColumn + padding, secondRowTop, (int) (rightColumn + housePerimeter - padding), (int) (secondRowTop + titleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.nightIcon;
                drawClockFace(rightColumn, secondRowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(rightColumn + padding, secondRowTop, (int) (rightColumn + housePerimeter - padding), (int) (secondRowTop + titleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.nightIcon;
                drawIconGrid(rightColumn, secondRowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else {
                int cellLeft = style.count + rightColumn;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) titleHeight + secondRowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(cellLeft + quarter, quarter + titleTop, rightColumn + threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.nightIcon;
                drawMonthCells(rightColumn, secondRowTop, housePerimeter, icon.index, (String[]) icon.labels);
            }

            //third row, left column
            int thirdRowTop = (int) (style.orientation + housePerimeter + style.count + secondRowTop) + style.count;
            chartTitle = getResources().getString(2131886174) + " " + getResources().getStringArray(2130903151)[1];
            style.orientation = titleOffset + style.count;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(padding, thirdRowTop, (int) (firstColumn + housePerimeter - padding), (int) (thirdRowTop + titleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.startIcon;
                drawClockFace(0, thirdRowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(padding, thirdRowTop, (int) (firstColumn + housePerimeter - padding), (int) (thirdRowTop + titleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.startIcon;
                drawIconGrid(0, thirdRowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else {
                int padding = style.count;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) titleHeight + thirdRowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                // In column 0 the title box's right edge is threeQuarters alone, because the
                // column offset is zero.
                rect.set(padding + quarter, quarter + titleTop, threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.startIcon;
                drawMonthCells(0, thirdRowTop, housePerimeter, icon.index, (String[]) icon.labels);
            }

            //third row, middle column
            int middleColumn = (int) (style.count + housePerimeter + firstColumn);
            chartTitle = getResources().getString(2131886174) + " " + getResources().getStringArray(2130903151)[2];
            style.orientation = titleOffset + style.count;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(middleColumn + padding, thirdRowTop, (int) (middleColumn + housePerimeter - padding), (int) (thirdRowTop + titleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.endIcon;
                drawClockFace(middleColumn, thirdRowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(middleColumn + padding, thirdRowTop, (int) (middleColumn + housePerimeter - padding), (int) (thirdRowTop + titleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.endIcon;
                drawIconGrid(middleColumn, thirdRowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else {
                int cellLeft = style.count + middleColumn;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) titleHeight + thirdRowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(cellLeft + quarter, quarter + titleTop, middleColumn + threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.endIcon;
                drawMonthCells(middleColumn, thirdRowTop, housePerimeter, icon.index, (String[]) icon.labels);
            }

            //third row, right column
            int lastColumn = (int) (style.count + housePerimeter + middleColumn);
            chartTitle = getResources().getString(2131886174) + " " + getResources().getStringArray(2130903151)[3];
            style.orientation = titleOffset + style.count;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(lastColumn + padding, thirdRowTop, (int) (lastColumn + housePerimeter - padding), (int) (thirdRowTop + titleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.leftIcon;
                drawClockFace(lastColumn, thirdRowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(lastColumn + padding, thirdRowTop, (int) (lastColumn + housePerimeter - padding), (int) (thirdRowTop + titleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.leftIcon;
                drawIconGrid(lastColumn, thirdRowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else {
                int cellLeft = style.count + lastColumn;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) titleHeight + thirdRowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(cellLeft + quarter, quarter + titleTop, lastColumn + threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.leftIcon;
                drawMonthCells(lastColumn, thirdRowTop, housePerimeter, icon.index, (String[]) icon.labels);
            }

            //fourth row, left column
            int fourthRowTop = (int) (style.orientation + housePerimeter + style.count + thirdRowTop) + style.count;
            chartTitle = getResources().getString(2131886174) + " " + getResources().getStringArray(2130903151)[4];
            style.orientation = titleOffset + style.count;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(padding, fourthRowTop, (int) (firstColumn + housePerimeter - padding), (int) (fourthRowTop + titleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.rightIcon;
                drawClockFace(0, fourthRowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(padding, fourthRowTop, (int) (firstColumn + housePerimeter - padding), (int) (fourthRowTop + titleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.rightIcon;
                drawIconGrid(0, fourthRowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else {
                int padding = style.count;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) titleHeight + fourthRowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(padding + quarter, quarter + titleTop, threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.rightIcon;
                drawMonthCells(0, fourthRowTop, housePerimeter, icon.index, (String[]) icon.labels);
            }

            //fourth row, middle column
            middleColumn = (int) (style.count + housePerimeter + firstColumn);
            chartTitle = getResources().getString(2131886174) + " " + getResources().getStringArray(2130903151)[5];
            style.orientation = titleOffset + style.count;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(middleColumn + padding, fourthRowTop, (int) (middleColumn + housePerimeter - padding), (int) (fourthRowTop + titleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.upIcon;
                drawClockFace(middleColumn, fourthRowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(middleColumn + padding, fourthRowTop, (int) (middleColumn + housePerimeter - padding), (int) (fourthRowTop + titleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.upIcon;
                drawIconGrid(middleColumn, fourthRowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else {
                int cellLeft = style.count + middleColumn;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) titleHeight + fourthRowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(cellLeft + quarter, quarter + titleTop, middleColumn + threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.upIcon;
                drawMonthCells(middleColumn, fourthRowTop, housePerimeter, icon.index, (String[]) icon.labels);
            }

            //fourth row, right column
            lastColumn = (int) (style.count + housePerimeter + middleColumn);
            chartTitle = getResources().getString(2131886174) + " " + getResources().getStringArray(2130903151)[6];
            style.orientation = titleOffset + style.count;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(lastColumn + padding, fourthRowTop, (int) (lastColumn + housePerimeter - padding), (int) (fourthRowTop + titleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.downIcon;
                drawClockFace(lastColumn, fourthRowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(lastColumn + padding, fourthRowTop, (int) (lastColumn + housePerimeter - padding), (int) (fourthRowTop + titleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.downIcon;
                drawIconGrid(lastColumn, fourthRowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else {
                int cellLeft = style.count + lastColumn;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) titleHeight + fourthRowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(cellLeft + quarter, quarter + titleTop, lastColumn + threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.downIcon;
                drawMonthCells(lastColumn, fourthRowTop, housePerimeter, icon.index, (String[]) icon.labels);
            }

        } else if(type.equalsIgnoreCase("BAV")) {

            //each row: the sign's chart, then two charts of the same sign without labels
            style.bodyPaint.setTextSize(sizes.wideMargin);
            // BAV draws rows of three small charts. The first column shows an icon with its own
            // name array. The middle and right columns pass the same icon's index and null for the
            // name array. Each row is titled from a different string-array entry.
            String chartTitle = getResources().getString(2131886174) + " " + getResources().getStringArray(2130903151)[0];
            float titleHeight = metrics.measureHeight(chartTitle, style.bodyPaint);
            int titleOffset = (int) (titleHeight + 0.0F);
            // The title uses wideMargin. Its measured height sets the offset for the three charts
            // of the first row.
            style.orientation = style.count + titleOffset;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            // firstColumn stays 0. It is used only in sums such as the title box edges.
            float firstColumn = 0;

            //first row
            if (chartStyle == 1) {
                int padding = style.count;
                // The first-row title box spans the column width minus padding and is one
                // titleHeight tall from y 0.
                rect.set(padding, 0, (int) (firstColumn + housePerimeter - padding), (int) (firstColumn + titleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.nightIcon;
                drawClockFace(0, 0, housePerimeter, icon.index, (String[]) icon.labels);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(padding, 0, (int) (firstColumn + housePerimeter - padding), (int) (firstColumn + titleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.nightIcon;
                drawIconGrid(0, 0, housePerimeter, icon.index, (String[]) icon.labels);
            } else {
                int padding = style.count;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) titleHeight;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(padding + quarter, quarter + titleTop, threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.nightIcon;
                drawMonthCells(0, 0, housePerimeter, icon.index, (String[]) icon.labels);
            }

            // The middle and right columns keep the row's icon, whose index still chooses the
            // highlighted house.
            int middleColumn = (int) (style.count + housePerimeter + firstColumn);
            // The middle and right column titles are single resource strings, and the same pair is
            // used on every row.
            chartTitle = getResources().getString(2131886955);
            style.orientation = style.count + titleOffset;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(middleColumn + padding, 0, (int) (middleColumn + housePerimeter - padding), (int) (firstColumn + titleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawClockFace(middleColumn, 0, housePerimeter, style.nightIcon.index, null);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(middleColumn + padding, 0, (int) (middleColumn + housePerimeter - padding), (int) (firstColumn + titleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawIconGrid(middleColumn, 0, housePerimeter, style.nightIcon.index, null);
            } else {
                int cellLeft = style.count + middleColumn;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) titleHeight;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(cellLeft + quarter, quarter + titleTop, middleColumn + threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                drawMonthCells(middleColumn, 0, housePerimeter, style.nightIcon.index, null);
            }

            int lastColumn = (int) (style.count + housePerimeter + middleColumn);
            chartTitle = getResources().getString(2131886342);
            style.orientation = titleOffset + style.count;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(lastColumn + padding, 0, (int) (lastColumn + housePerimeter - padding), (int) (titleHeight + firstColumn));
                drawWrappedText(true, chartTitle, rect);
                drawClockFace(lastColumn, 0, housePerimeter, style.nightIcon.index, null);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(lastColumn + padding, 0, (int) (lastColumn + housePerimeter - padding), (int) (titleHeight + firstColumn));
                drawWrappedText(true, chartTitle, rect);
                drawIconGrid(lastColumn, 0, housePerimeter, style.nightIcon.index, null);
            } else {
                int cellLeft = style.count + lastColumn;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) titleHeight;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(cellLeft + quarter, quarter + titleTop, lastColumn + threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                drawMonthCells(lastColumn, 0, housePerimeter, style.nightIcon.index, null);
            }

            //second row
            int rowTop = (int) (style.orientation + housePerimeter + style.count + firstColumn);
            chartTitle = getResources().getString(2131886174) + " " + getResources().getStringArray(2130903151)[1];
            // The height is measured with bodyPaint, still at wideMargin from the start of this
            // layout. This row's offset replaces the first row's for its three charts.
            float rowTitleHeight = metrics.measureHeight(chartTitle, style.bodyPaint);
            int rowTitleOffset = (int) (rowTitleHeight + 0.0F);
            style.orientation = style.count + rowTitleOffset;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(padding, rowTop, (int) (firstColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.startIcon;
                drawClockFace(0, rowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(padding, rowTop, (int) (firstColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.startIcon;
                drawIconGrid(0, rowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else {
                int padding = style.count;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) rowTitleHeight + rowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(padding + quarter, quarter + titleTop, threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.startIcon;
                drawMonthCells(0, rowTop, housePerimeter, icon.index, (String[]) icon.labels);
            }

            middleColumn = (int) (style.count + housePerimeter + firstColumn);
            chartTitle = getResources().getString(2131886955);
            style.orientation = style.count + rowTitleOffset;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(middleColumn + padding, rowTop, (int) (middleColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawClockFace(middleColumn, rowTop, housePerimeter, style.startIcon.index, null);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(middleColumn + padding, rowTop, (int) (middleColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawIconGrid(middleColumn, rowTop, housePerimeter, style.startIcon.index, null);
            } else {
                int cellLeft = middleColumn + style.count;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) rowTitleHeight + rowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(cellLeft + quarter, quarter + titleTop, middleColumn + threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                drawMonthCells(middleColumn, rowTop, housePerimeter, style.startIcon.index, null);
            }

            lastColumn = (int) (style.count + housePerimeter + middleColumn);
            chartTitle = getResources().getString(2131886342);
            style.orientation = rowTitleOffset + style.count;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(lastColumn + padding, rowTop, (int) (lastColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawClockFace(lastColumn, rowTop, housePerimeter, style.startIcon.index, null);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(lastColumn + padding, rowTop, (int) (lastColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawIconGrid(lastColumn, rowTop, housePerimeter, style.startIcon.index, null);
            } else {
                int cellLeft = style.count + lastColumn;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) rowTitleHeight + rowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(cellLeft + quarter, quarter + titleTop, lastColumn + threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                drawMonthCells(lastColumn, rowTop, housePerimeter, style.startIcon.index, null);
            }

            //third row
            rowTop = (int) (style.orientation + housePerimeter + style.count + rowTop);
            chartTitle = getResources().getString(2131886174) + " " + getResources().getStringArray(2130903151)[2];
            rowTitleHeight = metrics.measureHeight(chartTitle, style.bodyPaint);
            rowTitleOffset = (int) (rowTitleHeight + 0.0F);
            style.orientation = style.count + rowTitleOffset;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(padding, rowTop, (int) (firstColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.endIcon;
                drawClockFace(0, rowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(padding, rowTop, (int) (firstColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.endIcon;
                drawIconGrid(0, rowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else {
                int padding = style.count;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) rowTitleHeight + rowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(padding + quarter, quarter + titleTop, threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.endIcon;
                drawMonthCells(0, rowTop, housePerimeter, icon.index, (String[]) icon.labels);
            }

            middleColumn = (int) (style.count + housePerimeter + firstColumn);
            chartTitle = getResources().getString(2131886955);
            style.orientation = style.count + rowTitleOffset;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(middleColumn + padding, rowTop, (int) (middleColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawClockFace(middleColumn, rowTop, housePerimeter, style.endIcon.index, null);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(middleColumn + padding, rowTop, (int) (middleColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawIconGrid(middleColumn, rowTop, housePerimeter, style.endIcon.index, null);
            } else {
                int cellLeft = style.count + middleColumn;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) rowTitleHeight + rowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(cellLeft + quarter, quarter + titleTop, middleColumn + threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                drawMonthCells(middleColumn, rowTop, housePerimeter, style.endIcon.index, null);
            }

            lastColumn = (int) (style.count + housePerimeter + middleColumn);
            chartTitle = getResources().getString(2131886342);
            style.orientation = rowTitleOffset + style.count;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(lastColumn + padding, rowTop, (int) (lastColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawClockFace(lastColumn, rowTop, housePerimeter, style.endIcon.index, null);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(lastColumn + padding, rowTop, (int) (lastColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawIconGrid(lastColumn, rowTop, housePerimeter, style.endIcon.index, null);
            } else {
                int cellLeft = style.count + lastColumn;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) rowTitleHeight + rowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(cellLeft + quarter, quarter + titleTop, lastColumn + threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                drawMonthCells(lastColumn, rowTop, housePerimeter, style.endIcon.index, null);
            }

            //fourth row
            rowTop = (int) (style.orientation + housePerimeter + style.count + rowTop);
            chartTitle = getResources().getString(2131886174) + " " + getResources().getStringArray(2130903151)[3];
            rowTitleHeight = metrics.measureHeight(chartTitle, style.bodyPaint);
            rowTitleOffset = (int) (rowTitleHeight + 0.0F);
            style.orientation = style.count + rowTitleOffset;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(padding, rowTop, (int) (firstColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.leftIcon;
                drawClockFace(0, rowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(padding, rowTop, (int) (firstColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.leftIcon;
                drawIconGrid(0, rowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else {
                int padding = style.count;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) rowTitleHeight + rowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(padding + quarter, quarter + titleTop, threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.leftIcon;
                drawMonthCells(0, rowTop, housePerimeter, icon.index, (String[]) icon.labels);
            }

            middleColumn = (int) (style.count + housePerimeter + firstColumn);
            chartTitle = getResources().getString(2131886955);
            style.orientation = style.count + rowTitleOffset;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(middleColumn + padding, rowTop, (int) (middleColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawClockFace(middleColumn, rowTop, housePerimeter, style.leftIcon.index, null);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(middleColumn + padding, rowTop, (int) (middleColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawIconGrid(middleColumn, rowTop, housePerimeter, style.leftIcon.index, null);
            } else {
                int cellLeft = style.count + middleColumn;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) rowTitleHeight + rowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(cellLeft + quarter, quarter + titleTop, middleColumn + threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                drawMonthCells(middleColumn, rowTop, housePerimeter, style.leftIcon.index, null);
            }

            lastColumn = (int) (style.count + housePerimeter + middleColumn);
            chartTitle = getResources().getString(2131886342);
            style.orientation = rowTitleOffset + style.count;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(lastColumn + padding, rowTop, (int) (lastColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawClockFace(lastColumn, rowTop, housePerimeter, style.leftIcon.index, null);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(lastColumn + padding, rowTop, (int) (lastColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawIconGrid(lastColumn, rowTop, housePerimeter, style.leftIcon.index, null);
            } else {
                int cellLeft = style.count + lastColumn;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) rowTitleHeight + rowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(cellLeft + quarter, quarter + titleTop, lastColumn + threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                drawMonthCells(lastColumn, rowTop, housePerimeter, style.leftIcon.index, null);
            }

            //fifth row
            rowTop = (int) (style.orientation + housePerimeter + style.count + rowTop);
            chartTitle = getResources().getString(2131886174) + " " + getResources().getStringArray(2130903151)[4];
            rowTitleHeight = metrics.measureHeight(chartTitle, style.bodyPaint);
            rowTitleOffset = (int) (rowTitleHeight + 0.0F);
            style.orientation = style.count + rowTitleOffset;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(padding, rowTop, (int) (firstColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.rightIcon;
                drawClockFace(0, rowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(padding, rowTop, (int) (firstColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.rightIcon;
                drawIconGrid(0, rowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else {
                int padding = style.count;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) rowTitleHeight + rowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(padding + quarter, quarter + titleTop, threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.rightIcon;
                drawMonthCells(0, rowTop, housePerimeter, icon.index, (String[]) icon.labels);
            }

            middleColumn = (int) (style.count + housePerimeter + firstColumn);
            chartTitle = getResources().getString(2131886955);
            style.orientation = style.count + rowTitleOffset;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(middleColumn + padding, rowTop, (int) (middleColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawClockFace(middleColumn, rowTop, housePerimeter, style.rightIcon.index, null);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(middleColumn + padding, rowTop, (int) (middleColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawIconGrid(middleColumn, rowTop, housePerimeter, style.rightIcon.index, null);
            } else {
                int cellLeft = style.count + middleColumn;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) rowTitleHeight + rowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(cellLeft + quarter, quarter + titleTop, middleColumn + threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                drawMonthCells(middleColumn, rowTop, housePerimeter, style.rightIcon.index, null);
            }

            lastColumn = (int) (style.count + housePerimeter + middleColumn);
            chartTitle = getResources().getString(2131886342);
            style.orientation = rowTitleOffset + style.count;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(lastColumn + padding, rowTop, (int) (lastColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawClockFace(lastColumn, rowTop, housePerimeter, style.rightIcon.index, null);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(lastColumn + padding, rowTop, (int) (lastColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawIconGrid(lastColumn, rowTop, housePerimeter, style.rightIcon.index, null);
            } else {
                int cellLeft = style.count + lastColumn;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) rowTitleHeight + rowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(cellLeft + quarter, quarter + titleTop, lastColumn + threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                drawMonthCells(lastColumn, rowTop, housePerimeter, style.rightIcon.index, null);
            }

            //sixth row
            rowTop = (int) (style.orientation + housePerimeter + style.count + rowTop);
            chartTitle = getResources().getString(2131886174) + " " + getResources().getStringArray(2130903151)[5];
            rowTitleHeight = metrics.measureHeight(chartTitle, style.bodyPaint);
            rowTitleOffset = (int) (rowTitleHeight + 0.0F);
            style.orientation = style.count + rowTitleOffset;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(padding, rowTop, (int) (firstColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.upIcon;
                drawClockFace(0, rowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(padding, rowTop, (int) (firstColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.upIcon;
                drawIconGrid(0, rowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else {
                int padding = style.count;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) rowTitleHeight + rowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(padding + quarter, quarter + titleTop, threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.upIcon;
                drawMonthCells(0, rowTop, housePerimeter, icon.index, (String[]) icon.labels);
            }

            middleColumn = (int) (style.count + housePerimeter + firstColumn);
            chartTitle = getResources().getString(2131886955);
            style.orientation = style.count + rowTitleOffset;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(middleColumn + padding, rowTop, (int) (middleColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawClockFace(middleColumn, rowTop, housePerimeter, style.upIcon.index, null);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(middleColumn + padding, rowTop, (int) (middleColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawIconGrid(middleColumn, rowTop, housePerimeter, style.upIcon.index, null);
            } else {
                int cellLeft = style.count + middleColumn;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) rowTitleHeight + rowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(cellLeft + quarter, quarter + titleTop, middleColumn + threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                drawMonthCells(middleColumn, rowTop, housePerimeter, style.upIcon.index, null);
            }

            lastColumn = (int) (style.count + housePerimeter + middleColumn);
            chartTitle = getResources().getString(2131886342);
            style.orientation = rowTitleOffset + style.count;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(lastColumn + padding, rowTop, (int) (lastColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawClockFace(lastColumn, rowTop, housePerimeter, style.upIcon.index, null);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(lastColumn + padding, rowTop, (int) (lastColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawIconGrid(lastColumn, rowTop, housePerimeter, style.upIcon.index, null);
            } else {
                int cellLeft = style.count + lastColumn;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) rowTitleHeight + rowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(cellLeft + quarter, quarter + titleTop, lastColumn + threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                drawMonthCells(lastColumn, rowTop, housePerimeter, style.upIcon.index, null);
            }

            //seventh row
            rowTop = (int) (style.orientation + housePerimeter + style.count + rowTop);
            chartTitle = getResources().getString(2131886174) + " " + getResources().getStringArray(2130903151)[6];
            rowTitleHeight = metrics.measureHeight(chartTitle, style.bodyPaint);
            rowTitleOffset = (int) (rowTitleHeight + 0.0F);
            style.orientation = style.count + rowTitleOffset;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(padding, rowTop, (int) (firstColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.downIcon;
                drawClockFace(0, rowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(padding, rowTop, (int) (firstColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.downIcon;
                drawIconGrid(0, rowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else {
                int padding = style.count;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) rowTitleHeight + rowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(padding + quarter, quarter + titleTop, threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.downIcon;
                drawMonthCells(0, rowTop, housePerimeter, icon.index, (String[]) icon.labels);
            }

            middleColumn = (int) (style.count + housePerimeter + firstColumn);
            chartTitle = getResources().getString(2131886955);
            style.orientation = style.count + rowTitleOffset;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(middleColumn + padding, rowTop, (int) (middleColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawClockFace(middleColumn, rowTop, housePerimeter, style.downIcon.index, null);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(middleColumn + padding, rowTop, (int) (middleColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawIconGrid(middleColumn, rowTop, housePerimeter, style.downIcon.index, null);
            } else {
                int cellLeft = style.count + middleColumn;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) rowTitleHeight + rowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(cellLeft + quarter, quarter + titleTop, middleColumn + threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                drawMonthCells(middleColumn, rowTop, housePerimeter, style.downIcon.index, null);
            }

            lastColumn = (int) (style.count + housePerimeter + middleColumn);
            chartTitle = getResources().getString(2131886342);
            style.orientation = rowTitleOffset + style.count;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(lastColumn + padding, rowTop, (int) (lastColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawClockFace(lastColumn, rowTop, housePerimeter, style.downIcon.index, null);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(lastColumn + padding, rowTop, (int) (lastColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawIconGrid(lastColumn, rowTop, housePerimeter, style.downIcon.index, null);
            } else {
                int cellLeft = style.count + lastColumn;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) rowTitleHeight + rowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(cellLeft + quarter, quarter + titleTop, lastColumn + threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                drawMonthCells(lastColumn, rowTop, housePerimeter, style.downIcon.index, null);
            }

            //eighth row
            rowTop = (int) (style.orientation + housePerimeter + style.count + rowTop);
            chartTitle = getResources().getString(2131886174) + " " + getResources().getStringArray(2130903151)[9];
            rowTitleHeight = metrics.measureHeight(chartTitle, style.bodyPaint);
            rowTitleOffset = (int) (rowTitleHeight + 0.0F);
            style.orientation = style.count + rowTitleOffset;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(padding, rowTop, (int) (firstColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                // drawClockFace counts houses from centerIcon.index, so when centerIcon is the
                // active icon, houseIndex becomes wrapIndex(0, 12).
                Drawable2 icon = style.centerIcon;
                drawClockFace(0, rowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(padding, rowTop, (int) (firstColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.centerIcon;
                drawIconGrid(0, rowTop, housePerimeter, icon.index, (String[]) icon.labels);
            } else {
                int padding = style.count;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) rowTitleHeight + rowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(padding + quarter, quarter + titleTop, threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                Drawable2 icon = style.centerIcon;
                drawMonthCells(0, rowTop, housePerimeter, icon.index, (String[]) icon.labels);
            }

            middleColumn = (int) (style.count + housePerimeter + firstColumn);
            chartTitle = getResources().getString(2131886955);
            style.orientation = style.count + rowTitleOffset;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(middleColumn + padding, rowTop, (int) (middleColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                // Same placement as the other middle columns; only the icon index differs.
                drawClockFace(middleColumn, rowTop, housePerimeter, style.centerIcon.index, null);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(middleColumn + padding, rowTop, (int) (middleColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawIconGrid(middleColumn, rowTop, housePerimeter, style.centerIcon.index, null);
            } else {
                int cellLeft = style.count + middleColumn;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) rowTitleHeight + rowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(cellLeft + quarter, quarter + titleTop, middleColumn + threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                drawMonthCells(middleColumn, rowTop, housePerimeter, style.centerIcon.index, null);
            }

            lastColumn = (int) (style.count + housePerimeter + middleColumn);
            chartTitle = getResources().getString(2131886342);
            style.orientation = rowTitleOffset + style.count;
            style.subtitlePaint.setTextSize(sizes.tallMargin);
            style.titlePaint.setTextSize(sizes.wideMargin * 2 - sizes.tallMargin);

            if (chartStyle == 1) {
                int padding = style.count;
                rect.set(lastColumn + padding, rowTop, (int) (lastColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                // This is the page's last chart. The paint sizes and style.orientation keep the
                // values set here until the next onDraw resets them.
                drawClockFace(lastColumn, rowTop, housePerimeter, style.centerIcon.index, null);
            } else if (chartStyle == 2) {
                int padding = style.count;
                rect.set(lastColumn + padding, rowTop, (int) (lastColumn + housePerimeter - padding), (int) (rowTop + rowTitleHeight));
                drawWrappedText(true, chartTitle, rect);
                drawIconGrid(lastColumn, rowTop, housePerimeter, style.centerIcon.index, null);
            } else {
                int cellLeft = style.count + lastColumn;
                int quarter = (int) (housePerimeter / 4.0);
                int titleTop = (int) rowTitleHeight + rowTop;
                int threeQuarters = (int) (housePerimeter * 3.0F / 4.0);
                rect.set(cellLeft + quarter, quarter + titleTop, lastColumn + threeQuarters, titleTop + threeQuarters);
                drawWrappedText(true, chartTitle, rect);
                drawMonthCells(lastColumn, rowTop, housePerimeter, style.centerIcon.index, null);
            }
        }

    }

}
