/*
 * Draws a twelve-cell chart in one of three layouts, chosen by the CHART_STYLE setting that onDraw
 * reads on every draw: a square cut by diagonals into diamonds and triangles (1), a square of five
 * spans with four middle boxes and eight corner triangles (2), or a four-by-four grid whose twelve
 * border cells ring a central title box (any other value). setFirstPage supplies the first label
 * set, the cells to fill and the cell to mark, and must run before the first draw. setSecondPage
 * adds a second label set, and every layout then shows both sets in each cell. onDraw stores its
 * canvas in a field and every drawing helper paints on that field, so the helpers only work while
 * onDraw runs. Paints, sizes and the two label styles are shared through state, and all text
 * measuring goes through textMeasurer.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import app.astro.ChartCalculator;
import com.tellato.brahmaved.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All output comes from onDraw. None of the setters below asks the view to redraw, so a change to
 * labels, title size or highlight appears on the next draw.
 */
public final class ChartView2 extends View {

    /**
     * Used to look up colors, dimensions and asset fonts, both in the constructor and while
     * drawing.
     */
    public final Context context;
    /**
     * Shared drawing state: paints, title, margin, offset and spacing, and the two LabelStyle
     * objects. It is built with a reference back to this view.
     */
    public final ChartStyle2 state;
    /**
     * Measures every text width and height used for wrapping and placement, and gives onDraw the
     * integer CHART_STYLE setting.
     */
    public final ChartCalculator textMeasurer;
    /**
     * Supplies the subtitle paint size and, in the title and grid code, extra sizes and padding.
     */
    public final BoardLayout dimens;
    /**
     * Assigned at the start of each onDraw. Every helper draws on it, so a helper called outside
     * onDraw would use the previous canvas, or null before the first draw.
     */
    public Canvas canvas;
    /**
     * Set by setHighlight and never cleared by any method here. Together with highlightStr it
     * decides whether a faint circle is drawn behind a matching word.
     */
    public boolean highlighted;
    public String highlightStr;

    /**
     * Builds the layout helpers and state first, then creates the shared paints and stores them on
     * state. This order matters because state must exist before anything is stored in it, and some
     * paints read its colors and sizes.
     */
    public ChartView2(Context context) {
        super(context);
        this.context = context;
        dimens = new BoardLayout(context);
        textMeasurer = new ChartCalculator(context);
        state = new ChartStyle2(this);
//----------------------------------------- paint border
        state.borderPaint = new Paint();
        // The border paint strokes in state.bgColor with a width of state.radius. It outlines
        // every cell, diagonal and container in all three layouts, and its width is copied by the
        // marker paints in onDraw.
        state.borderPaint.setColor(state.bgColor);
        state.borderPaint.setStyle(Paint.Style.STROKE); // this puts normal border around rect
        // set width = radius
        state.borderPaint.setStrokeWidth(state.radius);
        // make it antialias i.e make it smooth edges.
        state.borderPaint.setAntiAlias(true);
//----------------------------------------- paint border
//----------------------------------------- paint dot vertex
        state.dotPaint = new Paint();
        state.dotPaint.setColor(context.getResources().getColor(R.color.custom));
        state.dotPaint.setStyle(Paint.Style.STROKE);
        state.dotPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.radius4));
        // make it antialias i.e make it smooth edges.
        state.dotPaint.setAntiAlias(true);
//----------------------------------------- paint dot vertex
//----------------------------------------- paint background
        state.fillPaint = new Paint();
        // The fill paint colors the selected cells through drawPolygon, drawSign and the grid
        // branch of onDraw, using the accent color.
        state.fillPaint.setColor(state.accentColor);
        state.fillPaint.setStyle(Paint.Style.FILL);
        // setAlpha runs after setColor and replaces the color's own alpha. The fill is therefore
        // drawn at 50 of 255, about 20% opacity, so borders and text stay readable where it
        // overlaps them.
        state.fillPaint.setAlpha(50);
//----------------------------------------- paint background
//----------------------------------------- paint aspect line
        state.linePaint = new Paint();
        // The line paint draws the highlight circles behind matched words.
        state.linePaint.setColor(getResources().getColor(R.color.lineColor));
        state.linePaint.setStyle(Paint.Style.FILL);
        // Alpha 20 of 255, under 8% opacity, overrides the color's alpha, so the circle only tints
        // the glyphs over which it is drawn.
        state.linePaint.setAlpha(20);
//----------------------------------------- paint aspect line
//----------------------------------------- paint text
        state.titlePaint = new TextPaint();
        state.titlePaint.setColor(context.getResources().getColor(R.color.foreign));
        state.titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The title paint draws the house numbers in the diamond layout at state.strokeWidth size.
        state.titlePaint.setTextSize((state.strokeWidth));
        // make it antialias i.e make it smooth edges.
        state.titlePaint.setAntiAlias(true);
        state.titlePaint.setTypeface(Typeface.SANS_SERIF);
//----------------------------------------- paint text
//----------------------------------------- paint subtitle
        state.subtitlePaint = new TextPaint();
        // The subtitle paint sets the chart title. drawWrappedText switches to it when its title
        // flag is true, and onDraw measures the title height with it.
        state.subtitlePaint.setColor(Color.BLACK);
        state.subtitlePaint.setFakeBoldText(true);
        // Its size comes from dimens rather than from state, and setTitleSize can change it later.
        state.subtitlePaint.setTextSize((dimens.strokeWidth));
        state.subtitlePaint.setAntiAlias(true);
        state.subtitlePaint.setTypeface(Typeface.SANS_SERIF);
//----------------------------------------- paint subtitle
    }

    /**
     * Returns true when word occurs in str with a word boundary on each side. For example, ("Sun
     * Moon", "Moon") gives true, but ("Moonrise", "Moon") gives false because no boundary follows
     * the n. The word is inserted into the pattern as given, and a new Pattern is compiled on
     * every call.
     */
    public static boolean containsWord(String str, String word) {
        final Pattern p = Pattern.compile("\\b" + word + "\\b");
        final Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * Fills one of the twelve cells of the five-span layout. For c = 0, 3, 6 and 9 it fills the
     * top, left, bottom and right middle boxes as rectangles. The other values fill the corner
     * triangles, going clockwise from the top box. Any c outside 0 to 11 draws nothing. In each
     * array and rect the first value of a pair is horizontal, so y is the left edge
     * (state.margin), x is the top edge (state.spacing), charHeight scales across and charWidth
     * scales down.
     */
    public final void drawSign(float charHeight, float charWidth, int c) {
        RectF rect = new RectF(); //left, top, right, bottom
        //0
        float y = state.margin;
        // This reads state.spacing, so onDraw must assign spacing before it calls here.
        float x = state.spacing;
        float polygon0[] = {y, x,
                y + 2 * charHeight, x,
                y + 2 * charHeight, x + 2 * charWidth,
                -1, -1};
        //1
        float polygon1[] = {y, x,
                y + 2 * charHeight, x + 2 * charWidth,
                y, x + 2 * charWidth,
                -1, -1};
        //2
        float z_ = x + charWidth * 3;
        // z_ is three spans down, the top of the bottom row. Polygons 2 and 3 split the
        // bottom-left corner square along its diagonal, which runs from the outer corner to the
        // inner square.
        float polygon2[] = {y, z_,
                y + 2 * charHeight, z_,
                y, z_ + 2 * charWidth,
                -1, -1};
        //3
        float polygon3[] = {y, z_ + 2 * charWidth,
                y + 2 * charHeight, z_,
                y + 2 * charHeight, z_ + 2 * charWidth,
                -1, -1};
        //4
        float x_ = y + 3 * charHeight;
        // x_ is three spans across, the left edge of the right column. Polygons 4 and 5 split the
        // bottom-right corner square, and polygons 6 and 7 split the top-right corner square.
        float polygon4[] = {x_, z_,
                x_, z_ + 2 * charWidth,
                x_ + 2 * charHeight, z_ + 2 * charWidth,
                -1, -1};
        //5
        float polygon5[] = {x_, z_,
                x_ + 2 * charHeight, z_,
                x_ + 2 * charHeight, z_ + 2 * charWidth,
                -1, -1};
        //6
        float polygon6[] = {x_, x + 2 * charWidth,
                x_ + 2 * charHeight, x + 2 * charWidth,
                x_ + 2 * charHeight, x,
                -1, -1};
        //7
        float polygon7[] = {x_, x + 2 * charWidth,
                x_ + 2 * charHeight, x,
                x_, x,
                -1, -1};
        // Worked case with both spans 100, margin 10 and spacing 60. c = 0 fills 210 to 310 across
        // and 60 to 260 down, which is the box above the inner square. c = 9 fills 310 to 510
        // across and 260 to 360 down, which is the box to its right.
        switch (c) {
            case 0:
                rect.set(y + 2 * charHeight, x, y + 3 * charHeight, x + charWidth * 2);
                canvas.drawRect(rect, state.fillPaint);
                break;
            case 1:
                // Case 1 is the triangle above the top-left corner's diagonal, against the top
                // edge. Case 2 is the triangle below it, against the left edge.
                drawPolygon(polygon0);
                break;
            case 2:
                drawPolygon(polygon1);
                break;
            case 3:
                rect.set(y, x + 2 * charWidth, y + 2 * charHeight, x + 3 * charWidth);
                canvas.drawRect(rect, state.fillPaint);
                break;
            case 4:
                drawPolygon(polygon2);
                break;
            case 5:
                drawPolygon(polygon3);
                break;
            case 6:
                rect.set(y + 2 * charHeight, x + 3 * charWidth, y + 3 * charHeight, x + 5 * charWidth);
                canvas.drawRect(rect, state.fillPaint);
                break;
            case 7:
                drawPolygon(polygon4);
                break;
            case 8:
                drawPolygon(polygon5);
                break;
            case 9:
                rect.set(y + 3 * charHeight, x + 2 * charWidth, y + 5 * charHeight, x + 3 * charWidth);
                canvas.drawRect(rect, state.fillPaint);
                break;
            case 10:
                drawPolygon(polygon6);
                break;
            case 11:
                drawPolygon(polygon7);
                break;
        }
    }

    /**
     * Word-wraps s into bounds and draws each line centred across the box. When title is true, the
     * chart title paint is used: lines from the first paragraph keep its size, while later
     * paragraphs are wrapped at dimens.wideMargin and drawn at dimens.iconSize. Paragraphs split
     * on newlines and words on single spaces. A word wider than the box is cut from its end until
     * it fits, and the cut characters are dropped.
     */
    public final void drawWrappedText(boolean title, String s, Rect bounds, LabelStyle style) {
        TextPaint scaledPaint = new TextPaint();
        // Copying into a new paint lets the text size change below without altering the style's
        // paint or state's paint.
        scaledPaint.set(style.textPaint);
        if (title)
            scaledPaint.set(state.subtitlePaint);
        // A single height, measured on the whole string, sets the baseline offset of every line
        // and the line step of a title.
        int fontHeight = textMeasurer.measureHeight(s, scaledPaint);
        int textWidth = bounds.width();
        // For a title, middle becomes the number of lines the first paragraph produced, and lines
        // from that index on are drawn smaller. Otherwise it stays -1.
        int middle = -1;
        ArrayList<String> arlGroup = new ArrayList<>();
        boolean first = true;
        for (String str : s.split("\n")) {
            String[] textChunks = str.split(" ");
            //create lines
            String line = "";
            // Greedy fill: the line is measured with the next word added, and the word is kept
            // when the result is no wider than the box. trim then drops the leading space that is
            // added while the line is still empty.
            for (int i = 0; i < textChunks.length; ++i) {
                //make current line with adding next word
                if (textMeasurer.measureWidth(line + " " + textChunks[i], scaledPaint) <= textWidth) {
                    line = (line + " " + textChunks[i]).trim();
                } else {//adding next word to line make is out of boundary
                    // A word that is wider than the box alone cannot wrap, so it loses one
                    // character at a time until it fits. The pending line is stored first, the
                    // shortened word takes a line of its own, and the next word starts a fresh
                    // line.
                    if (textMeasurer.measureWidth(textChunks[i], scaledPaint) > textWidth) {
                        String word = textChunks[i];
                        int length = word.length();
                        while (textMeasurer.measureWidth(word, scaledPaint) > textWidth) {
                            length--;
                            word = word.substring(0, length);
                        }
                        if (!line.isEmpty())
                            arlGroup.add(line.trim());
                        arlGroup.add(word.trim());
                        line = "";
                    } else {
                        // Otherwise the full line is stored, and the word that did not fit opens
                        // the next line.
                        arlGroup.add(line.trim());
                        line = textChunks[i];
                    }
                }
            }
            // The last line of each paragraph is stored even when it is empty, so a blank
            // paragraph between two newlines still takes up a row.
            arlGroup.add(line.trim());
            if (title && first) {
                middle = arlGroup.size();
                // Changing the size right after the first paragraph makes every later paragraph
                // wrap at dimens.wideMargin.
                scaledPaint.setTextSize(dimens.wideMargin);
                first = false;
            }
        }
        //draw lines
        if (title)
            scaledPaint.set(state.subtitlePaint);
        // Measuring left the paint at wideMargin, so it is reset to the subtitle paint before
        // drawing. Rows are the line count plus one. For example, with a height of 120 and two
        // lines, dy is 40 and the baselines fall at top + 40 + fontHeight/2 and 40 below that.
        int rows = arlGroup.size() + 1;
        // height() and rows are both ints, so the division truncates before the result widens to
        // float. A height of 10 over 4 rows gives 2, not 2.5.
        float dy = bounds.height() / rows;
        float y = bounds.top + dy + (float) fontHeight / 2f;
        int i = 0;
        for (String str : arlGroup) {
            // Title lines after the first paragraph are drawn at dimens.iconSize, which differs
            // from the wideMargin size used when they were wrapped.
            if (title && i >= middle)
                scaledPaint.setTextSize(dimens.iconSize);
            float x = bounds.centerX() - textMeasurer.measureWidth(str, scaledPaint) / 2f;
            // A circle is drawn only for styles whose ready flag is set, and setSecondPage clears
            // that flag for the second style. The circle is centred on the matched word and raised
            // by half the height of W so it sits behind the glyphs.
            if (style.ready && highlighted && containsWord(str, highlightStr))
                canvas.drawCircle(highlightWord(x, scaledPaint, str), y - textMeasurer.measureHeight("W", scaledPaint) / 2f, getResources().getDimension(R.dimen.radius1), state.linePaint);
            canvas.drawText(str, x, y, scaledPaint);
            i++;
            // the title advances by the font height, other text by the row height
            if (title)
                y += fontHeight;
            else
                y += dy;
        }
    }

    /**
     * Uses the same greedy wrap as drawWrappedText, but with the style's own paint and no title
     * handling. The five-span layout uses it for its middle boxes. With n lines, the box height is
     * split into n + 1 steps and each baseline sits one step below the previous one, offset by
     * half the font height.
     */
    public final void drawTextInRect(String s, RectF bounds, LabelStyle style) {
        int fontHeight = textMeasurer.measureHeight(s, style.textPaint);
        float textWidth = bounds.width();
        ArrayList<String> arlGroup = new ArrayList<>();
        for (String str : s.split("\n")) {
            String[] textChunks = str.split(" ");
            //create lines
            String line = "";
            for (int i = 0; i < textChunks.length; ++i) {
                //make current line with adding next word
                if (textMeasurer.measureWidth(line + " " + textChunks[i], style.textPaint) <= textWidth) {
                    line = (line + " " + textChunks[i]).trim();
                } else {//adding next word to line make is out of boundary
                    if (textMeasurer.measureWidth(textChunks[i], style.textPaint) > textWidth) {
                        String word = textChunks[i];
                        int length = word.length();
                        while (textMeasurer.measureWidth(word, style.textPaint) > textWidth) {
                            length--;
                            word = word.substring(0, length);
                        }
                        if (!line.isEmpty())
                            arlGroup.add(line.trim());
                        arlGroup.add(word.trim());
                        line = "";
                    } else {
                        arlGroup.add(line.trim());
                        line = textChunks[i];
                    }
                }
            }
            arlGroup.add(line.trim());
        }
        //draw lines
        int rows = arlGroup.size() + 1;
        // Unlike drawWrappedText, this division is done in floats, so dy keeps its fraction.
        float dy = bounds.height() / (float) rows;
        float y = bounds.top + dy + (float) fontHeight / 2f;
        for (String str : arlGroup) {
            float x = bounds.centerX() - textMeasurer.measureWidth(str, style.textPaint) / 2f;
            if (style.ready && highlighted && containsWord(str, highlightStr))
                canvas.drawCircle(highlightWord(x, style.textPaint, str), y - textMeasurer.measureHeight("W", style.textPaint) / 2f, getResources().getDimension(R.dimen.radius1), state.linePaint);
            canvas.drawText(str, x, y, style.textPaint);
            y += dy;
        }
    }

    /**
     * Draws label nOn of the first style, then label nTwo of the second style unless nTwo is -1.
     * The text is laid out as centred lines down a triangle that narrows toward a lower point.
     * Each line is cut with fitLength to the current width oy. Drawing stops when the text runs
     * out, when the width falls to the height of W, or when no word fits.
     */
    public final void drawLeftSideText(int nOn, int nTwo, float x, float y, float spanY, float spanX) {
        //--------------------------------
        LabelStyle style = state.titleStyle;
        TextPaint textPaint = style.textPaint;
        String text = style.labels[nOn];
        //--------------------------------
        float k = 0.5f / (spanX / spanY);
        // k turns vertical steps into horizontal ones from the region's proportions. In the
        // diamond layout, spanY is half the square and spanX a quarter, which gives k = 1.
        float pm = getResources().getDimension(R.dimen.padding2);
        // v is one line step: the height of W plus padding2.
        float v = textMeasurer.measureHeight("W", textPaint) + pm;
        float uv = v * 2;
        float dy = v;
        float dx = v * k;
        //--------------------------------
        float sy = y + dy;
        float sx = x + dx;
        //--------------------------------
        float oy = spanY - uv * k;
        // The first width leaves one step of k-scaled margin on each side, and every row moves
        // right by dx and loses 2dx, so the centre never moves. With spanY 200, v 20 and k 1, the
        // widths run 160, 120, 80, 40, and the loop ends at 0.
        while (!text.isEmpty() && oy > textMeasurer.measureHeight("W", textPaint)) {
            int o = fitLength(oy, textPaint, text);
            if (o > 0) {
                String substring = text.substring(0, o);
                text = text.substring(o).trim();
                float dx1 = textMeasurer.measureWidth(substring, textPaint);
                // Centres the line in the band that starts at sx and is oy wide.
                float tx = oy / 2 + sx - dx1 / 2;
                if (highlighted && containsWord(substring, highlightStr))
                    canvas.drawCircle(highlightWord(tx, textPaint, substring), sy - textMeasurer.measureHeight("W", textPaint) / 2f, getResources().getDimension(R.dimen.radius1), state.linePaint);
                canvas.drawText(substring, tx, sy, textPaint);
                sx += dx;
                sy += dy;
                oy -= uv * k;
            } else
                break;
        }
        // The second style continues from the row and width where the first stopped, so both
        // labels share one triangle. Its lines get no highlight circle.
        if (nTwo != -1) {
            style = state.subtitleStyle;
            text = style.labels[nTwo];
            textPaint = style.textPaint;
            while (!text.isEmpty() && oy > textMeasurer.measureHeight("W", textPaint)) {
                int o = fitLength(oy, textPaint, text);
                if (o > 0) {
                    String substring = text.substring(0, o);
                    text = text.substring(o).trim();
                    float dx1 = textMeasurer.measureWidth(substring, textPaint);
                    float tx = oy / 2 + sx - dx1 / 2;
                    canvas.drawText(substring, tx, sy, textPaint);
                    sx += dx;
                    sy += dy;
                    oy -= uv * k;
                } else
                    break;
            }
        }
    }

    /**
     * Fills a diamond whose top point is at (x, y) and whose height is spanX. It draws the first
     * label, then the second unless nTwo is -1, as centred lines that widen down to the middle and
     * narrow below it. The line step is 1.5 times the height of W, and the loops end once a row
     * would start at or below y + spanX.
     */
    public final void drawTopSideText(int nOn, int nTwo, float x, float y, float spanY, float spanX) {
        //--------------------------------
        LabelStyle style = state.titleStyle;
        TextPaint textPaint = style.textPaint;
        String text = style.labels[nOn];
        //--------------------------------
        float k = 0.5f / (spanX / spanY);
        // In the diamond layout the spans are equal, so k is 0.5. Each widening then adds 4·dx·k =
        // 2dx while the left edge moves dx, so the centre stays put. With v = 15, the widths run
        // 15, 45, 75 and so on through the upper half.
        float v = textMeasurer.measureHeight("W", textPaint) * 1.5f;
        float uv = v * 2;
        float dy = v;
        float dx = v;
        //--------------------------------
        float sy = y + uv;
        // The first row starts two steps below the point and half a step left of it, where the
        // first narrow band fits inside the diamond.
        float sx = x - dx / 2;
        //--------------------------------
        float ox = uv * k;
        boolean first = true;
        while (!text.isEmpty() && sy < (y + spanX)) {
            int o = fitLength(ox, textPaint, text);
            if (o > 0) {
                String substring = text.substring(0, o);
                text = text.substring(o).trim();
                float dx1 = textMeasurer.measureWidth(substring, textPaint);
                float tx = ox / 2 + sx - dx1 / 2;
                if (highlighted && containsWord(substring, highlightStr))
                    canvas.drawCircle(highlightWord(tx, textPaint, substring), sy - textMeasurer.measureHeight("W", textPaint) / 2f, getResources().getDimension(R.dimen.radius1), state.linePaint);
                canvas.drawText(substring, tx, sy, textPaint);
                sy += dy;
                // Below the middle the band narrows. The first row past the middle moves 1.5 steps
                // left and widens by an extra half step, so it is the widest row. After that each
                // row loses 2dx of width and moves right by dx.
                if (sy < (y + spanX / 2)) {
                    sx -= dx;
                    ox += dx * 4 * k;
                } else if (first) {
                    sx -= dx * 1.5f;
                    ox += dx * 4 * k + dx / 2;
                    first = false;
                } else {
                    ox -= dx * 4 * k;
                    sx += dx;
                }
            } else {
                // When nothing fits, the row is skipped. In the upper half the band also widens by
                // 2·v·k without moving its left edge; in the lower half the loop stops.
                sy += dy;
                if (sy < (y + spanX / 2))
                    ox += uv * k;
                else
                    break;
            }
        }
        if (nTwo != -1) {
            style = state.subtitleStyle;
            text = style.labels[nTwo];
            textPaint = style.textPaint;
            // first is reset, so the second label makes the one-time middle adjustment again if it
            // crosses the middle itself.
            first = true;
            while (!text.isEmpty() && sy < (y + spanX)) {
                int o = fitLength(ox, textPaint, text);
                if (o > 0) {
                    String substring = text.substring(0, o);
                    text = text.substring(o).trim();
                    float dx1 = textMeasurer.measureWidth(substring, textPaint);
                    float tx = ox / 2 + sx - dx1 / 2;
                    canvas.drawText(substring, tx, sy, textPaint);
                    sy += dy;
                    if (sy < (y + spanX / 2)) {
                        sx -= dx;
                        ox += dx * 4 * k;
                    } else if (first) {
                        sx -= dx * 1.5f;
                        ox += dx * 4 * k + dx / 2;
                        first = false;
                    } else {
                        ox -= dx * 4 * k;
                        sx += dx;
                    }
                } else {
                    sy += dy;
                    if (sy < (y + spanX / 2))
                        ox += uv * k;
                    else
                        break;
                }
            }
        }
    }

    /**
     * Fills a triangle whose long side is the vertical edge at x, running from y down to y +
     * 2·spanY, with its point about spanY away from that edge. The band width grows by one line
     * step per row down to the middle, then becomes 2·spanY minus the distance from y. Lines are
     * centred in the band that starts at x. The first label is drawn, then the second unless nTwo
     * is -1.
     */
    public final void drawTopLeftText(int nOn, int nTwo, float x, float y, float spanY, float spanX) {
        //--------------------------------
        LabelStyle style = state.titleStyle;
        TextPaint textPaint = style.textPaint;
        String text = style.labels[nOn];
        //--------------------------------
        float k = 3.0f / (spanX / spanY);
        // k is used only by the second label, on its first row past the middle.
        float v = getResources().getDimension(R.dimen.radius4);
        float vn = textMeasurer.measureHeight("W", textPaint);
        float dy = v + vn;
        // dx is both the band width and its growth, and it starts at 0. The first row therefore
        // never fits and is skipped, which widens the band for the next row.
        float dx = 0;
        //--------------------------------
        float sy = y;
        float sx = x;
        //--------------------------------
        boolean first = true;
        while (!text.isEmpty() && sy < (y + spanY * 2)) {
            int o = fitLength(dx, textPaint, text);
            if (o > 0) {
                String substring = text.substring(0, o);
                text = text.substring(o).trim();
                float dx1 = textMeasurer.measureWidth(substring, textPaint);
                float tx = dx / 2 + sx - dx1 / 2;
                if (highlighted && containsWord(substring, highlightStr))
                    canvas.drawCircle(highlightWord(tx, textPaint, substring), sy - textMeasurer.measureHeight("W", textPaint) / 2f, getResources().getDimension(R.dimen.radius1), state.linePaint);
                canvas.drawText(substring, tx, sy, textPaint);
                sy += dy;
                // In the upper half the width follows the distance travelled. Below the middle it
                // is 2·spanY minus that distance; for example, spanY 100 and a row at y + 130 give
                // 70.
                if (sy < (y + spanY))
                    dx += dy;
                else {
                    dx = y + spanY - sy + spanY;
                    first = false;
                }
            } else {
                sy += textMeasurer.measureHeight("W", textPaint) + v;
                if (sy < (y + spanY))
                    dx += vn + v;
                else
                    break;
            }
        }
        if (nTwo != -1) {
            style = state.subtitleStyle;
            text = style.labels[nTwo];
            textPaint = style.textPaint;
            while (!text.isEmpty() && sy < (y + spanY * 2)) {
                int o = fitLength(dx, textPaint, text);
                if (o > 0) {
                    String substring = text.substring(0, o);
                    text = text.substring(o).trim();
                    float dx1 = textMeasurer.measureWidth(substring, textPaint);
                    float tx = dx / 2 + sx - dx1 / 2;
                    canvas.drawText(substring, tx, sy, textPaint);
                    sy += dy;
                    if (sy < (y + spanY))
                        dx += dy;
                    else if (first) {
                        // For the second label, the first row past the middle narrows by vn·(k −
                        // 1), and each later row narrows by one full step.
                        dx -= vn * k - vn;
                        first = false;
                    } else
                        dx = dx - vn - v;
                } else {
                    sy += textMeasurer.measureHeight("W", textPaint) + v;
                    // A skipped row continues only while it lies at least the width of (Ra) above
                    // the middle; otherwise the loop stops.
                    if (sy < (y + spanY - textMeasurer.measureWidth("(Ra)", textPaint)))
                        dx += vn + v;
                    else
                        break;
                }
            }
        }
    }

    /**
     * Mirror of drawTopLeftText for a triangle that points left from the vertical edge at x. sx is
     * always reset to x − dx, so the band ends on that edge while its width dx grows to the middle
     * and then shrinks. In the upper half a drawn first-label row adds only vn, a skipped row adds
     * vn + v, and a drawn second-label row adds dy.
     */
    public final void drawTopRightText(int nOn, int nTwo, float x, float y, float spanY) {
        //--------------------------------
        LabelStyle style = state.titleStyle;
        TextPaint textPaint = style.textPaint;
        String text = style.labels[nOn];
        //--------------------------------
        float v = getResources().getDimension(R.dimen.radius4);
        float vn = textMeasurer.measureHeight("W", textPaint);
        float dy = v + vn;
        float dx = 0;
        //--------------------------------
        float sy = y;
        float sx = x - dx;
        //--------------------------------
        boolean first = true;
        while (!text.isEmpty() && sy < (y + spanY * 2)) {
            int o = fitLength(dx, textPaint, text);
            if (o > 0) {
                String substring = text.substring(0, o);
                text = text.substring(o).trim();
                float dx1 = textMeasurer.measureWidth(substring, textPaint);
                float tx = dx / 2 + sx - dx1 / 2;
                if (highlighted && containsWord(substring, highlightStr))
                    canvas.drawCircle(highlightWord(tx, textPaint, substring), sy - textMeasurer.measureHeight("W", textPaint) / 2f, getResources().getDimension(R.dimen.radius1), state.linePaint);
                canvas.drawText(substring, tx, sy, textPaint);
                sy += dy;
                if (sy < (y + spanY)) {
                    dx += vn;
                    sx = x - dx;
                } else {
                    dx = y + spanY - sy + spanY;
                    sx = x - dx;
                    first = false;
                }
            } else {
                sy += textMeasurer.measureHeight("W", textPaint) + v;
                if (sy < (y + spanY)) {
                    dx += vn + v;
                    sx = x - dx;
                } else
                    break;
            }
        }
        if (nTwo != -1) {
            style = state.subtitleStyle;
            text = style.labels[nTwo];
            textPaint = style.textPaint;
            while (!text.isEmpty() && sy < (y + spanY * 2)) {
                int o = fitLength(dx, textPaint, text);
                if (o > 0) {
                    String substring = text.substring(0, o);
                    text = text.substring(o).trim();
                    float dx1 = textMeasurer.measureWidth(substring, textPaint);
                    float tx = dx / 2 + sx - dx1 / 2;
                    // If the centred start would lie right of the edge at x, the line is placed
                    // from sx instead, moved one step of padding further left.
                    if (tx > x) tx = sx - dx - v + dx1 / 2;
                    canvas.drawText(substring, tx, sy, textPaint);
                    sy += dy;
                    if (sy < (y + spanY)) {
                        dx += dy;
                        sx = x - dx;
                    } else if (first) {
                        dx = y + spanY - sy + spanY;
                        sx = x - dx;
                        first = false;
                    } else {
                        dx -= vn;
                        dx -= v;
                        sx = x - dx;
                    }
                } else {
                    sy += textMeasurer.measureHeight("W", textPaint) + v;
                    if (sy < (y + spanY - textMeasurer.measureWidth("(Ra)", textPaint)))
                        dx += vn;
                    else
                        break;
                }
            }
        }
    }

    /**
     * The same centred, narrowing staircase as drawLeftSideText, but climbing: each row moves up
     * by dy and right by dx, so the text fills a triangle that points up from the bottom edge at
     * y.
     */
    public final void drawBottomLeftText(int nOn, int nTwo, float x, float y, float spanY, float spanX) {
        //--------------------------------
        LabelStyle style = state.titleStyle;
        TextPaint textPaint = style.textPaint;
        String text = style.labels[nOn];
        //--------------------------------
        float k = 0.5f / (spanX / spanY);
        float height = getResources().getDimension(R.dimen.padding2);
        float h = textMeasurer.measureHeight("W", textPaint) + height;
        float u = h * 2;
        float dx = h * k;
        float dy = h;
        //--------------------------------
        float sy = y - dy / 2;
        // The first baseline is half a step above y, for example y − 10 when dy is 20.
        float sx = x + dx;
        //--------------------------------
        float oy = spanY - u * k;
        while (!text.isEmpty() && oy > textMeasurer.measureHeight("W", textPaint)) {
            int o = fitLength(oy, textPaint, text);
            if (o > 0) {
                String substring = text.substring(0, o);
                text = text.substring(o).trim();
                float dx1 = textMeasurer.measureWidth(substring, textPaint);
                float tx = oy / 2 + sx - dx1 / 2;
                if (highlighted && containsWord(substring, highlightStr))
                    canvas.drawCircle(highlightWord(tx, textPaint, substring), sy - textMeasurer.measureHeight("W", textPaint) / 2f, getResources().getDimension(R.dimen.radius1), state.linePaint);
                canvas.drawText(substring, tx, sy, textPaint);
                sx += dx;
                sy -= dy;
                oy -= u * k;
            } else
                break;
        }
        if (nTwo != -1) {
            style = state.subtitleStyle;
            text = style.labels[nTwo];
            textPaint = style.textPaint;
            while (!text.isEmpty() && oy > textMeasurer.measureHeight("W", textPaint)) {
                int o = fitLength(oy, textPaint, text);
                if (o > 0) {
                    String substring = text.substring(0, o);
                    text = text.substring(o).trim();
                    float dx1 = textMeasurer.measureWidth(substring, textPaint);
                    float tx = oy / 2 + sx - dx1 / 2;
                    canvas.drawText(substring, tx, sy, textPaint);
                    sx += dx;
                    sy -= dy;
                    oy -= u * k;
                } else
                    break;
            }
        }
    }

    /**
     * The five-span layout uses this for a corner triangle whose right side is the vertical line
     * at x + spanY and whose left side follows the diagonal. Each row moves down and right by v
     * and narrows by w. With equal spans k is 0.5 and w equals v, so every band still ends at x +
     * spanY.
     */
    public final void drawRightSideText(int nOn, int nTwo, float x, float y, float spanY, float spanX) {
        //--------------------------------
        LabelStyle style = state.titleStyle;
        String text = style.labels[nOn];
        TextPaint textPaint = style.textPaint;
        //--------------------------------
        float k = 0.5f / (spanX / spanY);
        float sf = 1.5f;
        float v = textMeasurer.measureHeight("W", textPaint) * sf;
        float u = v * 2;
        // Example with spanY 200 and v 30: the bands start at x + 30 with width 170, then at x +
        // 60 with width 140, and each ends at x + 200.
        float ox = spanY - v;
        float w = u * k;
        //--------------------------------
        float sx = x + v;
        float sy = y + v;
        //--------------------------------
        while (!text.isEmpty() && sy < (y + spanX)) {
            // The loop bound uses spanX as the height. Once the band is narrower than the next
            // word, fitLength returns -1 and the loop breaks.
            int o = fitLength(ox, textPaint, text);
            if (o > 0) {
                String substring = text.substring(0, o);
                text = text.substring(o).trim();
                float dx1 = textMeasurer.measureWidth(substring, textPaint);
                float tx = ox / 2 + sx - dx1 / 2;
                if (highlighted && containsWord(substring, highlightStr))
                    canvas.drawCircle(highlightWord(tx, textPaint, substring), sy - textMeasurer.measureHeight("W", textPaint) / 2f, getResources().getDimension(R.dimen.radius1), state.linePaint);
                canvas.drawText(substring, tx, sy, textPaint);
                sx += v;
                sy += v;
                ox -= w;
            } else
                break;
        }
        if (nTwo != -1) {
            style = state.subtitleStyle;
            text = style.labels[nTwo];
            textPaint = style.textPaint;
            while (!text.isEmpty() && sy < (y + spanX)) {
                int o = fitLength(ox, textPaint, text);
                if (o > 0) {
                    String substring = text.substring(0, o);
                    text = text.substring(o).trim();
                    float dx1 = textMeasurer.measureWidth(substring, textPaint);
                    float tx = ox / 2 + sx - dx1 / 2;
                    canvas.drawText(substring, tx, sy, textPaint);
                    sx += v;
                    sy += v;
                    ox -= w;
                } else
                    break;
            }
        }
    }

    /**
     * Like drawRightSideText, but the band's left end stays fixed at x while its width shrinks by
     * w per row. This fills the triangle whose right angle is at (x, y), between the vertical edge
     * at x, the top edge and the diagonal. The first baseline is one step below y.
     */
    public final void drawBottomText(int nOn, int nTwo, float x, float y, float spanY, float spanX) {
        //--------------------------------
        LabelStyle style = state.titleStyle;
        String text = style.labels[nOn];
        TextPaint textPaint = style.textPaint;
        //--------------------------------
        float k = 0.5f / (spanX / spanY);
        float sf = 1.5f;
        float v = textMeasurer.measureHeight("W", textPaint) * sf;
        float u = v * 2;
        float ox = spanY - v;
        float w = u * k;
        //--------------------------------
        float sy = y + v;
        //--------------------------------
        while (!text.isEmpty() && sy < (y + spanX)) {
            int o = fitLength(ox, textPaint, text);
            if (o > 0) {
                String substring = text.substring(0, o);
                text = text.substring(o).trim();
                float dx1 = textMeasurer.measureWidth(substring, textPaint);
                float tx = ox / 2 + x - dx1 / 2;
                if (highlighted && containsWord(substring, highlightStr))
                    canvas.drawCircle(highlightWord(tx, textPaint, substring), sy - textMeasurer.measureHeight("W", textPaint) / 2f, getResources().getDimension(R.dimen.radius1), state.linePaint);
                canvas.drawText(substring, tx, sy, textPaint);
                sy += v;
                ox -= w;
            } else
                break;
        }
        if (nTwo != -1) {
            style = state.subtitleStyle;
            text = style.labels[nTwo];
            textPaint = style.textPaint;
            while (!text.isEmpty() && sy < (y + spanX)) {
                int o = fitLength(ox, textPaint, text);
                if (o > 0) {
                    String substring = text.substring(0, o);
                    text = text.substring(o).trim();
                    float dx1 = textMeasurer.measureWidth(substring, textPaint);
                    float tx = ox / 2 + x - dx1 / 2;
                    canvas.drawText(substring, tx, sy, textPaint);
                    sy += v;
                    ox -= w;
                } else
                    break;
            }
        }
    }

    /**
     * Fills the triangle whose right angle is at the lower end of the vertical edge at x. The band
     * widens by w per row while its start moves left by v, so with w equal to v its right end
     * stays at x. Rows start two steps below y. A row where nothing fits is skipped and the band
     * still widens, until the bottom at y + spanX.
     */
    public final void drawBottomRightText(int nOn, int nTwo, float x, float y, float spanY, float spanX) {
        //--------------------------------
        LabelStyle style = state.titleStyle;
        String text = style.labels[nOn];
        TextPaint textPaint = style.textPaint;
        //--------------------------------
        float k = 0.5f / (spanX / spanY);
        float sf = 1.5f;
        float v = textMeasurer.measureHeight("W", textPaint) * sf;
        float u = v * 2;
        // The first width is one step, so with v = 30 the bands are 30, 60 and 90 wide and each
        // one ends at x.
        float ox = v;
        float w = u * k;
        //--------------------------------
        float sx = x - v;
        float sy = y + u;
        //--------------------------------
        while (!text.isEmpty() && sy < (y + spanX)) {
            int o = fitLength(ox, textPaint, text);
            if (o > 0) {
                String substring = text.substring(0, o);
                text = text.substring(o).trim();
                float dx1 = textMeasurer.measureWidth(substring, textPaint);
                float tx = ox / 2 + sx - dx1 / 2;
                if (highlighted && containsWord(substring, highlightStr))
                    canvas.drawCircle(highlightWord(tx, textPaint, substring), sy - textMeasurer.measureHeight("W", textPaint) / 2f, getResources().getDimension(R.dimen.radius1), state.linePaint);
                canvas.drawText(substring, tx, sy, textPaint);
                sx -= v;
                sy += v;
                ox += w;
            } else {
                sy += v;
                if (sy < (y + spanX)) {
                    ox += v;
                    sx -= v;
                } else
                    break;
            }
        }
        if (nTwo != -1) {
            style = state.subtitleStyle;
            text = style.labels[nTwo];
            textPaint = style.textPaint;
            while (!text.isEmpty() && sy < (y + spanX)) {
                int o = fitLength(ox, textPaint, text);
                if (o > 0) {
                    String substring = text.substring(0, o);
                    text = text.substring(o).trim();
                    float dx1 = textMeasurer.measureWidth(substring, textPaint);
                    float tx = ox / 2 + sx - dx1 / 2;
                    canvas.drawText(substring, tx, sy, textPaint);
                    sx -= v;
                    sy += v;
                    ox += w;
                } else {
                    sy += v;
                    if (sy < (y + spanX)) {
                        ox += v;
                        sx -= v;
                    } else
                        break;
                }
            }
        }
    }

    /**
     * The same growing band as drawBottomRightText, but anchored on the left at x. It fills the
     * triangle whose right angle is at the lower end of the vertical edge at x. Rows start two
     * steps below y, and a skipped row still widens the band.
     */
    public final void drawLowerRightText(int nOn, int nTwo, float x, float y, float spanY, float spanX) {
        //--------------------------------
        LabelStyle style = state.titleStyle;
        String text = style.labels[nOn];
        TextPaint textPaint = style.textPaint;
        //--------------------------------
        float k = 0.5f / (spanX / spanY);
        float sf = 1.5f;
        float v = textMeasurer.measureHeight("W", textPaint) * sf;
        float u = v * 2;
        float ox = v;
        float w = u * k;
        //--------------------------------
        float sy = y + u;
        //--------------------------------
        while (!text.isEmpty() && sy < (y + spanX)) {
            int o = fitLength(ox, textPaint, text);
            if (o > 0) {
                String substring = text.substring(0, o);
                text = text.substring(o).trim();
                float dx1 = textMeasurer.measureWidth(substring, textPaint);
                float tx = ox / 2 + x - dx1 / 2;
                if (highlighted && containsWord(substring, highlightStr))
                    canvas.drawCircle(highlightWord(tx, textPaint, substring), sy - textMeasurer.measureHeight("W", textPaint) / 2f, getResources().getDimension(R.dimen.radius1), state.linePaint);
                canvas.drawText(substring, tx, sy, textPaint);
                sy += v;
                ox += w;
            } else {
                sy += v;
                if (sy < (y + spanX))
                    ox += v;
                else
                    break;
            }
        }
        if (nTwo != -1) {
            style = state.subtitleStyle;
            text = style.labels[nTwo];
            textPaint = style.textPaint;
            while (!text.isEmpty() && sy < (y + spanX)) {
                int o = fitLength(ox, textPaint, text);
                if (o > 0) {
                    String substring = text.substring(0, o);
                    text = text.substring(o).trim();
                    float dx1 = textMeasurer.measureWidth(substring, textPaint);
                    float tx = ox / 2 + x - dx1 / 2;
                    canvas.drawText(substring, tx, sy, textPaint);
                    sy += v;
                    ox += w;
                } else {
                    sy += v;
                    if (sy < (y + spanX))
                        ox += v;
                    else
                        break;
                }
            }
        }
    }

    /**
     * Fills a triangle or a quadrilateral; -1 in the seventh slot marks a triangle.
     */
    public final void drawPolygon(float[] arr) {
        // The first value of each pair is horizontal, as Path.moveTo and lineTo expect.
        Path path = new Path();
        path.moveTo(arr[0], arr[1]);
        path.lineTo(arr[2], arr[3]);
        path.lineTo(arr[4], arr[5]);
        // Only arr[6] is tested, so a real vertex at horizontal position -1 would be read as the
        // triangle marker.
        if (arr[6] != -1)
            path.lineTo(arr[6], arr[7]);
        // Going back to the first vertex closes the outline before the path is filled with
        // fillPaint.
        path.lineTo(arr[0], arr[1]);
        canvas.drawPath(path, state.fillPaint);
    }

    /**
     * Returns how many leading characters of text fit on one line of width ox. The result is -1
     * when even the first word is wider than ox, and the whole length when there is only one word.
     * Otherwise it is the length of the longest run of words, joined by single spaces, whose width
     * stays below ox. Example: with ox 100 and widths Sun 30, Sun Moon 75, Sun Moon Mars 120, the
     * result is 8, the length of Sun Moon.
     */
    public final int fitLength(float ox, TextPaint textPaint, String text) {
        int o = -1;
        String str = text.trim();
        String[] textChunks = str.split("\\s+");
        String substring = textChunks[0];
        // The empty statement leaves o at -1. Callers treat any result not above zero as nothing
        // fits, and either stop or skip the row.
        if (ox < textMeasurer.measureWidth(substring, textPaint)) ;
        else if (textChunks.length == 1) {
            // A single word is returned whole, since the check above already showed it is no wider
            // than ox.
            o = text.length();
        } else {
            substring = textChunks[0];
            int count = 1;
            do {
                String subString1 = substring + " " + textChunks[count];
                float dx1 = textMeasurer.measureWidth(subString1, textPaint);
                // Each later word must keep the joined width strictly below ox, while the first
                // word only has to be no wider than ox.
                if (ox > dx1) {
                    substring = subString1;
                } else
                    break;
                count++;
            } while (count < textChunks.length);
            // This is the length of the single-space join. Callers cut text at this index and then
            // trim the remainder.
            o = substring.trim().length();
        }
        return o;
    }

    /**
     * Returns the horizontal centre of highlightStr in a line drawn from tx: tx plus the width of
     * the text before the first match plus half the width of the match. Example: tx 50, a prefix
     * of "Sun " measuring 36 and Moon measuring 40 give 106. Callers use it only after
     * containsWord has succeeded.
     */
    public final float highlightWord(float tx, TextPaint textPaint, String substring) {
        int indexWord = substring.indexOf(highlightStr);
        String subString1 = substring.substring(0, indexWord);
        float dx1 = textMeasurer.measureWidth(subString1, textPaint);
        return tx + dx1 + textMeasurer.measureWidth(highlightStr, textPaint) / 2;
    }

    /**
     * Picks the layout from the CHART_STYLE setting on every draw. Each branch draws its fills
     * before its borders and text, so lines and labels stay on top of the colored cells.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every helper draws on this field, so it must be set before any of them runs.
        this.canvas = canvas;
        int flag = textMeasurer.getIntSetting("CHART_STYLE");
        if (flag == 1) {
            Rect rect = new Rect(); //left, top, right, bottom
            float top = 0.0f;
            //--------------------------------------------- title text
            int topH = textMeasurer.measureHeight(state.title, state.subtitlePaint);
            // The title band is 1.5 times the title text height and spans from the margin to
            // offset minus the margin.
            float fontHeight = 1.5f * topH;
            rect.set(state.margin, (int) (top), (int) (state.offset - state.margin), (int) (top + fontHeight));
            drawWrappedText(true, state.title, rect, state.titleStyle);
            //--------------------------------------------- title text
            float dy = 1.5f * fontHeight;
            // Cells begin 1.5 band heights below the top, which is 2.25 times the title height.
            state.spacing = (int) (top + dy);
            int left = state.margin;
            // spanY is half the square's side, and spanX (offset·2/4) comes out the same, so the
            // square is offset wide and tall. Polygons 2 and 9 use left + spanX/2 and left + spanX
            // in place of x3 and x1, which only works because the two spans are equal.
            int spanY = (int) (state.offset / 2f);
            int spanX = (int) ((state.offset) * 2f / 4f);

            // x3, x1 and x2 lie a quarter, a half and three quarters across; y2, y3 and y4 lie a
            // quarter, a half and three quarters down. For example, offset 400, left 10 and
            // spacing 60 give x1 = 210 and y3 = 260.
            float x1 = left + spanY;
            float y1 = state.spacing;
            float x2 = spanY * 3 / 2f + left;
            float y2 = y1 + spanX / 2f;
            float x3 = spanY / 2f + left;
            float y3 = state.spacing + spanX;
            float y4 = spanX * 3 / 2f + y1;
            float bottom = state.spacing + spanX * 2;
            float right = left + spanY * 2;

            //(1.)
            float polygon0[] = {x1, y1,
                    x2, y2,
                    x1, y3,
                    x3, y2};//(1)
            //(2.)
            float polygon1[] = {left, y1,
                    x1, y1,
                    x3, y2,
                    -1, -1};//(2)
            //(3.)
            float polygon2[] = {left, y1,
                    left + spanX / 2f, y2,
                    left, y3,
                    -1, -1};//(3)
            //(4.)
            float polygon3[] = {x3, y2,
                    x1, y3,
                    x3, y4,
                    left, y3};//(4)
            //(5.)
            float polygon4[] = {left, y3,
                    x3, y4,
                    left, bottom,
                    -1, -1};//(5)
            //(6.)
            float polygon5[] = {left, bottom,
                    x3, y4,
                    x1, bottom,
                    -1, -1};//(6)
            //(7.)
            float polygon6[] = {x1, y3,
                    x2, y4,
                    x1, bottom,
                    x3, y4};//(7)
            //(8.)
            float polygon7[] = {x1, bottom,
                    x2, y4,
                    right, bottom,
                    -1, -1};//(8)
            //(9.)
            float polygon8[] = {right, bottom,
                    x2, y4,
                    right, y3,
                    -1, -1};//(9)
            //(10.)
            float polygon9[] = {x2, y2,
                    right, y3,
                    x2, y4,
                    left + spanX, y3};//(10)
            //(11.)
            float polygon10[] = {right, y3,
                    x2, y2,
                    right, y1,
                    -1, -1};//(11)
            //(12.)
            float polygon11[] = {x1, y1,
                    right, y1,
                    x2, y2,
                    -1, -1};//(12)
            // poly[0] is the top central diamond, and the others go counter-clockwise on screen:
            // the top-left triangle, the left triangle, the left diamond, and on around to the
            // top-right triangle under the top edge.
            float[][] poly = {polygon0, polygon1, polygon2, polygon3, polygon4, polygon5,
                    polygon6, polygon7, polygon8, polygon9, polygon10, polygon11};
            // colors hold absolute cell numbers. Subtracting lineCount rotates them so that cell
            // lineCount lands in poly[0]; with lineCount 3, a color of 5 fills poly[wrapIndex(2,
            // 12)]. A negative first entry turns fills off. Otherwise two entries are read, or
            // four when the array has more than two.
            int unO = state.titleStyle.colors[0];
            if (unO >= 0) {
                drawPolygon(poly[ChartCalculator.wrapIndex(unO - state.titleStyle.lineCount, 12)]);
                drawPolygon(poly[ChartCalculator.wrapIndex(state.titleStyle.colors[1] - state.titleStyle.lineCount, 12)]);
                if (state.titleStyle.colors.length > 2) {
                    drawPolygon(poly[ChartCalculator.wrapIndex(state.titleStyle.colors[2] - state.titleStyle.lineCount, 12)]);
                    drawPolygon(poly[ChartCalculator.wrapIndex(state.titleStyle.colors[3] - state.titleStyle.lineCount, 12)]);
                }
            }
            // rect container
            Rect container = new Rect(left, state.spacing, left + spanY * 2, state.spacing + spanX * 2);
            // Borders are drawn after the fills: the container, both full diagonals and the
            // diamond through the edge midpoints. Together these lines cut the square into the
            // twelve regions held in poly.
            canvas.drawRect(container, state.borderPaint);
            // diagonals
            canvas.drawLine(left, y1, right, bottom, state.borderPaint);
            canvas.drawLine(left, bottom, right, y1, state.borderPaint);
            // inner diamond
            canvas.drawLine(left, y3, x1, y1, state.borderPaint);
            canvas.drawLine(x1, y1, right, y3, state.borderPaint);
            canvas.drawLine(right, y3, x1, bottom, state.borderPaint);
            canvas.drawLine(x1, bottom, left, y3, state.borderPaint);
            //---------------------------- houses
            int one = state.titleStyle.lineCount + 1;
            // House numbers start at lineCount + 1 in the top diamond, and each next one is the
            // previous % 12 + 1, so lineCount 10 gives 11, 12, 1, 2 and so on. spanX / spanY is
            // int division of two equal values, so k_offset is 1.
            float k_offset = spanX / spanY;
            //--HOUSE ONE--
            float hX1 = x1 - textMeasurer.measureWidth(String.valueOf(one), state.titlePaint) / 2f;
            // The width of "12" sets the vertical offset for every number, so one-digit and
            // two-digit numbers sit at the same height.
            float hY1 = y3 - textMeasurer.measureWidth("12", state.titlePaint) / 2f * k_offset;
            canvas.drawText(String.valueOf(one), hX1, hY1, state.titlePaint);
            //--HOUSE TWO--
            int two = one % 12 + 1;
            hX1 = x3 - textMeasurer.measureWidth(String.valueOf(two), state.titlePaint) / 2f;
            hY1 = y2 - textMeasurer.measureWidth("12", state.titlePaint) / 2f * k_offset;
            canvas.drawText(String.valueOf(two), hX1, hY1, state.titlePaint);
            //--HOUSE THREE--
            int three = two % 12 + 1;
            hX1 = x3
                    - textMeasurer.measureHeight(String.valueOf(three), state.titlePaint) / 2f
                    - textMeasurer.measureWidth(String.valueOf(three), state.titlePaint);
            hY1 = textMeasurer.measureHeight("12", state.titlePaint) / 2f + y2;
            canvas.drawText(String.valueOf(three), hX1, hY1, state.titlePaint);
            //--HOUSE FOUR--
            int four = three % 12 + 1;
            hX1 = x1
                    - textMeasurer.measureHeight(String.valueOf(four), state.titlePaint) / 2f
                    - textMeasurer.measureWidth(String.valueOf(four), state.titlePaint);
            hY1 = textMeasurer.measureHeight("12", state.titlePaint) / 2f + y3;
            canvas.drawText(String.valueOf(four), hX1, hY1, state.titlePaint);
            //--HOUSE FIVE--
            int five = four % 12 + 1;
            hX1 = x3
                    - textMeasurer.measureHeight(String.valueOf(five), state.titlePaint) / 2f
                    - textMeasurer.measureWidth(String.valueOf(five), state.titlePaint);
            hY1 = textMeasurer.measureHeight("12", state.titlePaint) / 2f + y4;
            canvas.drawText(String.valueOf(five), hX1, hY1, state.titlePaint);
            //--HOUSE SIX--
            int six = five % 12 + 1;
            hX1 = x3 - textMeasurer.measureWidth(String.valueOf(six), state.titlePaint) / 2f;
            hY1 = textMeasurer.measureWidth("12", state.titlePaint) / 2f + y4
                    + textMeasurer.measureWidth("12", state.titlePaint) / 2f * k_offset;
            canvas.drawText(String.valueOf(six), hX1, hY1, state.titlePaint);
            //--HOUSE SEVEN--
            int seven = six % 12 + 1;
            hX1 = x1 - textMeasurer.measureWidth(String.valueOf(seven), state.titlePaint) / 2f;
            hY1 = textMeasurer.measureWidth("12", state.titlePaint) / 2f + y3
                    + textMeasurer.measureWidth("12", state.titlePaint) / 2f * k_offset;
            canvas.drawText(String.valueOf(seven), hX1, hY1, state.titlePaint);
            //--HOUSE EIGHT--
            int eight = seven % 12 + 1;
            hX1 = x2 - textMeasurer.measureWidth(String.valueOf(eight), state.titlePaint) / 2f;
            hY1 = textMeasurer.measureWidth("12", state.titlePaint) / 2f + y4
                    + textMeasurer.measureWidth("12", state.titlePaint) / 2f * k_offset;
            canvas.drawText(String.valueOf(eight), hX1, hY1, state.titlePaint);
            //--HOUSE NINE--
            int nine = eight % 12 + 1;
            hX1 = textMeasurer.measureHeight(String.valueOf(nine), state.titlePaint) / 2f + x2;
            hY1 = textMeasurer.measureHeight("12", state.titlePaint) / 2f + y4;
            canvas.drawText(String.valueOf(nine), hX1, hY1, state.titlePaint);
            //--HOUSE TEN--
            int ten = nine % 12 + 1;
            hX1 = textMeasurer.measureHeight(String.valueOf(ten), state.titlePaint) / 2f + x1;
            hY1 = textMeasurer.measureHeight("12", state.titlePaint) / 2f + y3;
            canvas.drawText(String.valueOf(ten), hX1, hY1, state.titlePaint);
            //--HOUSE ELEVEN--
            int eleven = ten % 12 + 1;
            hX1 = textMeasurer.measureHeight(String.valueOf(eleven), state.titlePaint) / 2f + x2;
            hY1 = textMeasurer.measureHeight("12", state.titlePaint) / 2f + y2;
            canvas.drawText(String.valueOf(eleven), hX1, hY1, state.titlePaint);
            //--HOUSE TWELVE--
            int twelve = eleven % 12 + 1;
            hX1 = x2 - textMeasurer.measureWidth(String.valueOf(twelve), state.titlePaint) / 2f;
            hY1 = y2 - textMeasurer.measureWidth("12", state.titlePaint) / 2f * k_offset;
            canvas.drawText(String.valueOf(twelve), hX1, hY1, state.titlePaint);
            //---------------------------- houses
            float topRightX = spanY * 2f + left;
            int month;
            int trTwo;
            // Labels are walked from lineCount with wrapIndex(…, 12), in the same order as the
            // house numbers. Each region gets the helper that matches its shape: drawTopSideText
            // for the diamonds, drawTopLeftText and drawTopRightText (at half spanY, anchored at
            // left or at topRightX, the square's right edge) for the side triangles, and
            // drawLeftSideText and drawBottomLeftText for the triangles on the top and bottom
            // edges. The twelfth label is drawn after the branch.
            if (state.subtitleStyle == null) {
                //*---------------------------- text to write
                int house = state.titleStyle.lineCount;
                trTwo = -1;
                drawTopSideText(house, -1, x1, y1, spanY, spanX); //1
                house = ChartCalculator.wrapIndex(house + 1, 12);
                drawLeftSideText(house, -1, left, y1, spanY, spanX / 2f); //2
                house = ChartCalculator.wrapIndex(house + 1, 12);
                drawTopLeftText(house, -1, left, y1, spanY / 2f, spanX); //3
                house = ChartCalculator.wrapIndex(house + 1, 12);
                drawTopSideText(house, -1, x3, y2, spanY, spanX); //4
                house = ChartCalculator.wrapIndex(house + 1, 12);
                drawTopLeftText(house, -1, left, y3, spanY / 2f, spanX); //5
                house = ChartCalculator.wrapIndex(house + 1, 12);
                drawBottomLeftText(house, -1, left, bottom, spanY, spanX / 2f); //6
                house = ChartCalculator.wrapIndex(house + 1, 12);
                drawTopSideText(house, -1, x1, y3, spanY, spanX); //7
                house = ChartCalculator.wrapIndex(house + 1, 12);
                drawBottomLeftText(house, -1, x1, bottom, spanY, spanX / 2f); //8
                house = ChartCalculator.wrapIndex(house + 1, 12);
                drawTopRightText(house, -1, topRightX, y3, spanY / 2f); //9
                house = ChartCalculator.wrapIndex(house + 1, 12);
                drawTopSideText(house, -1, x2, y2, spanY, spanX); //10
                house = ChartCalculator.wrapIndex(house + 1, 12);
                drawTopRightText(house, -1, topRightX, y1, spanY / 2f); //11
                month = ChartCalculator.wrapIndex(house + 1, 12);
            } else {
                //*---------------- text to write
                int house = state.titleStyle.lineCount;
                // houseTwo starts equal to house and steps with it, so both styles show the label
                // with the same index in each region.
                int houseTwo = house;
                drawTopSideText(house, houseTwo, x1, y1, spanY, spanX); //1
                house = ChartCalculator.wrapIndex(house + 1, 12);
                houseTwo = ChartCalculator.wrapIndex(houseTwo + 1, 12);
                drawLeftSideText(house, houseTwo, left, y1, spanY, spanX / 2f); //2
                house = ChartCalculator.wrapIndex(house + 1, 12);
                houseTwo = ChartCalculator.wrapIndex(houseTwo + 1, 12);
                drawTopLeftText(house, houseTwo, left, y1, spanY / 2f, spanX); //3
                house = ChartCalculator.wrapIndex(house + 1, 12);
                houseTwo = ChartCalculator.wrapIndex(houseTwo + 1, 12);
                drawTopSideText(house, houseTwo, x3, y2, spanY, spanX); //4
                house = ChartCalculator.wrapIndex(house + 1, 12);
                houseTwo = ChartCalculator.wrapIndex(houseTwo + 1, 12);
                drawTopLeftText(house, houseTwo, left, y3, spanY / 2f, spanX); //5
                house = ChartCalculator.wrapIndex(house + 1, 12);
                houseTwo = ChartCalculator.wrapIndex(houseTwo + 1, 12);
                drawBottomLeftText(house, houseTwo, left, bottom, spanY, spanX / 2f); //6
                house = ChartCalculator.wrapIndex(house + 1, 12);
                houseTwo = ChartCalculator.wrapIndex(houseTwo + 1, 12);
                drawTopSideText(house, houseTwo, x1, y3, spanY, spanX); //7
                house = ChartCalculator.wrapIndex(house + 1, 12);
                houseTwo = ChartCalculator.wrapIndex(houseTwo + 1, 12);
                drawBottomLeftText(house, houseTwo, x1, bottom, spanY, spanX / 2f); //8
                house = ChartCalculator.wrapIndex(house + 1, 12);
                houseTwo = ChartCalculator.wrapIndex(houseTwo + 1, 12);
                drawTopRightText(house, houseTwo, topRightX, y3, spanY / 2f); //9
                house = ChartCalculator.wrapIndex(house + 1, 12);
                houseTwo = ChartCalculator.wrapIndex(houseTwo + 1, 12);
                drawTopSideText(house, houseTwo, x2, y2, spanY, spanX); //10
                house = ChartCalculator.wrapIndex(house + 1, 12);
                houseTwo = ChartCalculator.wrapIndex(houseTwo + 1, 12);
                drawTopRightText(house, houseTwo, topRightX, y1, spanY / 2f); //11
                month = ChartCalculator.wrapIndex(house + 1, 12);
                trTwo = ChartCalculator.wrapIndex(houseTwo + 1, 12);
            }
            // Region 12 is the triangle under the top edge on the right, drawn as a downward
            // triangle anchored at x1.
            drawLeftSideText(month, trTwo, x1, y1, spanY, spanX / 2f); //12
            //*--------------------------------
        } else if (flag == 2) {
            Rect rect = new Rect();
            float top = 0.0f;
            //--------------------------------------------- title text
            int topH = textMeasurer.measureHeight(state.title, state.subtitlePaint);
            float fontHeight = 1.5f * topH;
            rect.set(state.margin, (int) (top), (int) (state.offset - state.margin), (int) (top + fontHeight));
            drawWrappedText(true, state.title, rect, state.titleStyle);
            //--------------------------------------------- title text
            float dy = 1.5f * fontHeight;
            state.spacing = (int) (top + dy);
            // lineSpan is a fifth of the square's side. The middle boxes are one span by two, and
            // each corner square is two spans on a side.
            float lineSpan = state.offset / 5f;
            int housesOne = state.titleStyle.colors[0];
            // The fills come first so the grid drawn after them stays visible. Here colors index
            // the cells directly, with no rotation by lineCount.
            if (housesOne >= 0) {
                //--------------------------------------------- signs text
                drawSign(lineSpan, lineSpan, housesOne);
                drawSign(lineSpan, lineSpan, state.titleStyle.colors[1]);
                if (state.titleStyle.colors.length > 2) {
                    drawSign(lineSpan, lineSpan, state.titleStyle.colors[2]);
                    drawSign(lineSpan, lineSpan, state.titleStyle.colors[3]);
                }
                //--------------------------------------------- signs text
            }
            //--------------------------------------------- square
            float left = state.margin;
            top = state.spacing;
            float right = left + state.offset;
            float bottom = top + state.offset;
            RectF rectF = new RectF(left, top, right, bottom); //lft,top,rght,btm
            canvas.drawRect(rectF, state.borderPaint);
            //--------------------------------------------- diagonal
            float twoSpans = lineSpan * 2;
            float innerLeft = left + twoSpans;
            float innerTop = top + twoSpans;
            // The four diagonals join each outer corner to the nearest corner of the central
            // one-span square. With offset 500, for example, the top-left diagonal runs from (m,
            // s) to (m + 200, s + 200).
            canvas.drawLine(left, top, innerLeft, innerTop, state.borderPaint);
            float threeSpans = lineSpan * 3;
            float innerBottom = threeSpans + top;
            canvas.drawLine(left, bottom, innerLeft, innerBottom, state.borderPaint);
            float innerRight = threeSpans + left;
            canvas.drawLine(innerRight, innerBottom, right, bottom, state.borderPaint);
            canvas.drawLine(right, top, innerRight, innerTop, state.borderPaint);
            //--------------------------------------------- houses
            float markUnit = 4;
            // A cell is marked with two short parallel strokes across a point on the border, 36
            // and 40 units out. markUnit is a plain pixel count and is not scaled by screen
            // density.
            float twoFifths = 2.0f * state.offset / 5.0f;
            float midX = left + twoFifths;
            float markNear = 9.0f * markUnit;
            float markFar = 10.0f * markUnit;
            float upperMidY = twoFifths + top;
            float threeFifths = state.offset * 3.0f / 5.0f;
            float lowerMidY = top + threeFifths;
            float lowerMidX = threeFifths + left;
            float houseOne[] = {midX + markNear, top,
                    midX, top + markNear,
                    midX + markFar, top,
                    midX, top + markFar};//0
            float houseTwo[] = {midX - markNear, top,
                    midX, top + markNear,
                    midX - markFar, top,
                    midX, top + markFar};//1
            float houseThree[] = {left, upperMidY - markNear,
                    left + markNear, upperMidY,
                    left, upperMidY - markFar,
                    left + markFar, upperMidY};//2
            float houseFour[] = {left + markNear, upperMidY,
                    left, upperMidY + markNear,
                    left + markFar, upperMidY,
                    left, upperMidY + markFar};//3
            float houseFive[] = {left, lowerMidY + markNear,
                    left + markNear, lowerMidY,
                    left, lowerMidY + markFar,
                    left + markFar, lowerMidY};//4
            float houseSix[] = {midX - markNear, bottom,
                    midX, bottom - markNear,
                    midX - markFar, bottom,
                    midX, bottom - markFar};//5
            float houseSeven[] = {midX, lowerMidY + markNear,
                    midX + markNear, lowerMidY,
                    midX, lowerMidY + markFar,
                    midX + markFar, lowerMidY};//6
            float houseEight[] = {lowerMidX, bottom - markNear,
                    lowerMidX + markNear, bottom,
                    lowerMidX, bottom - markFar,
                    lowerMidX + markFar, bottom};//7
            float houseNine[] = {right - markNear, lowerMidY,
                    right, lowerMidY + markNear,
                    right - markFar, lowerMidY,
                    right, lowerMidY + markFar};//8
            float houseTen[] = {lowerMidX + markNear, upperMidY,
                    lowerMidX, upperMidY + markNear,
                    lowerMidX + markFar, upperMidY,
                    lowerMidX, upperMidY + markFar};//9
            float houseEleven[] = {right - markNear, upperMidY,
                    right, upperMidY - markNear,
                    right - markFar, upperMidY,
                    right, upperMidY - markFar};//10
            float houseTwelve[] = {lowerMidX, top + markNear,
                    lowerMidX + markNear, top,
                    lowerMidX, top + markFar,
                    lowerMidX + markFar, top};//11
            // housesBig is indexed by lineCount, so the first style's lineCount must be 0 to 11
            // whenever this layout draws.
            float housesBig[][] =
                    {houseOne,//0
                            houseTwo,//1
                            houseThree,//2
                            houseFour,//3
                            houseFive,//4
                            houseSix,//5
                            houseSeven,//6
                            houseEight,//7
                            houseNine,//8
                            houseTen,//9
                            houseEleven,//10
                            houseTwelve//11
                    };//----- houses
            // The marker paint strokes at the border's width in the foreign color.
            Paint p = new Paint();
            p.setColor(context.getResources().getColor(
                    R.color.foreign));
            p.setStrokeWidth(state.borderPaint.getStrokeWidth());
            p.setStyle(Paint.Style.STROKE); // this puts normal border around
            // rect
            float rect0[];
            RectF rectTwo;
            int housesTwo;
            if (state.subtitleStyle == null) {//------------------------------- image
                //line
                rect0 = housesBig[state.titleStyle.lineCount];
                // The first style's cell gets the long double mark.
                canvas.drawLine(rect0[0], rect0[1], rect0[2], rect0[3], p);
                canvas.drawLine(rect0[4], rect0[5], rect0[6], rect0[7], p);
                //square
                rectTwo = new RectF(innerLeft, top, innerRight, innerTop); //left, top, right, bottom
                canvas.drawRect(rectTwo, state.borderPaint);
                LabelStyle style = state.titleStyle;
                // The four middle boxes get their labels through drawTextInRect, and the eight
                // triangles through the edge helpers. Each helper is chosen so that its fixed side
                // lies along the triangle's right angle. Label indices are absolute cell
                // positions, going clockwise from the top box.
                drawTextInRect(style.labels[0], rectTwo, style);
                drawRightSideText(1, -1, left, top, twoSpans, twoSpans);
                drawLowerRightText(2, -1, left, top, twoSpans, twoSpans);
                rectTwo = new RectF(left, innerTop, innerLeft, innerBottom);
                canvas.drawRect(rectTwo, state.borderPaint);
                drawTextInRect(style.labels[3], rectTwo, style);
                drawBottomText(4, -1, left, innerBottom, twoSpans, twoSpans);
                drawBottomRightText(5, -1, innerLeft, innerBottom, twoSpans, twoSpans);
                rectTwo = new RectF(innerLeft, innerBottom, innerRight, 5.0f * lineSpan + top);
                canvas.drawRect(rectTwo, state.borderPaint);
                drawTextInRect(style.labels[6], rectTwo, style);
                drawLowerRightText(7, -1, innerRight, innerBottom, twoSpans, twoSpans);
                drawRightSideText(8, -1, innerRight, innerBottom, twoSpans, twoSpans);
                rectTwo = new RectF(innerRight, innerTop, right, innerBottom);
                canvas.drawRect(rectTwo, state.borderPaint);
                drawTextInRect(style.labels[9], rectTwo, style);
                // housesTwo of -1 makes the last call draw only the first label.
                housesTwo = -1;
                drawBottomRightText(10, -1, right, top, twoSpans, twoSpans);
            } else {//------------------------------------------------------ text
                //signs
                float smallNear = markUnit * 6.0f;
                // The second style's marks are shorter, at 24 and 28 units, so both styles can
                // mark the same cell without their strokes overlapping.
                float smallFar = 7.0f * markUnit;
                float houseOne1[] = {midX + smallNear, top,
                        midX, top + smallNear,
                        midX + smallFar, top,
                        midX, top + smallFar};//0
                float houseTwo1[] = {midX - smallNear, top,
                        midX, top + smallNear,
                        midX - smallFar, top,
                        midX, top + smallFar};//1
                float houseThree1[] = {left, upperMidY - smallNear,
                        left + smallNear, upperMidY,
                        left, upperMidY - smallFar,
                        left + smallFar, upperMidY};//2
                float houseFour1[] = {left + smallNear, upperMidY,
                        left, upperMidY + smallNear,
                        left + smallFar, upperMidY,
                        left, upperMidY + smallFar};//3
                float houseFive1[] = {left, lowerMidY + smallNear,
                        left + smallNear, lowerMidY,
                        left, lowerMidY + smallFar,
                        left + smallFar, lowerMidY};//4
                float houseSix1[] = {midX - smallNear, bottom,
                        midX, bottom - smallNear,
                        midX - smallFar, bottom,
                        midX, bottom - smallFar};//5
                float houseSeven1[] = {midX, lowerMidY + smallNear,
                        midX + smallNear, lowerMidY,
                        midX, lowerMidY + smallFar,
                        midX + smallFar, lowerMidY};//6
                float houseEight1[] = {lowerMidX, bottom - smallNear,
                        lowerMidX + smallNear, bottom,
                        lowerMidX, bottom - smallFar,
                        lowerMidX + smallFar, bottom};//7
                float houseNine1[] = {right - smallNear, lowerMidY,
                        right, lowerMidY + smallNear,
                        right - smallFar, lowerMidY,
                        right, lowerMidY + smallFar};//8
                float houseTen1[] = {lowerMidX + smallNear, upperMidY,
                        lowerMidX, upperMidY + smallNear,
                        lowerMidX + smallFar, upperMidY,
                        lowerMidX, upperMidY + smallFar};//9
                float houseEleven1[] = {right - smallNear, upperMidY,
                        right, upperMidY - smallNear,
                        right - smallFar, upperMidY,
                        right, upperMidY - smallFar};//10
                float houseTwelve1[] = {lowerMidX, top + smallNear,
                        lowerMidX + smallNear, top,
                        lowerMidX, top + smallFar,
                        lowerMidX + smallFar, top};//11
                float[][] housesSmall =
                        {houseOne1,//0
                                houseTwo1,//1
                                houseThree1,//2
                                houseFour1,//3
                                houseFive1,//4
                                houseSix1,//5
                                houseSeven1,//6
                                houseEight1,//7
                                houseNine1,//8
                                houseTen1,//9
                                houseEleven1,//10
                                houseTwelve1//11
                        };//----- houses
                // In this mode the first style's mark takes that style's color, while the second
                // style's mark uses the foreign color.
                p.setColor(state.titleStyle.color);
                Paint pTwo = new Paint();
                pTwo.setColor(
                        context.getResources().getColor(
                                R.color.foreign));
                pTwo.setStrokeWidth(
                        state.borderPaint
                                .getStrokeWidth());
                pTwo.setStyle(
                        Paint.Style.STROKE);
                rect0 = housesBig[state.titleStyle.lineCount];
                canvas.drawLine(rect0[0], rect0[1], rect0[2], rect0[3], p);
                canvas.drawLine(rect0[4], rect0[5], rect0[6],
                        rect0[7], p);
                int lineTwo = state.subtitleStyle.lineCount;
                // A lineCount of -1 on the second style skips its mark.
                if (lineTwo != -1) {
                    rect0 = housesSmall[lineTwo];
                    canvas.drawLine(rect0[0], rect0[1], rect0[2],
                            rect0[3], pTwo);
                    rect0 = housesSmall[state.subtitleStyle.lineCount];
                    canvas.drawLine(rect0[4], rect0[5],
                            rect0[6], rect0[7], pTwo);
                }
                //squares
                rectTwo = new RectF(innerLeft, top, innerRight, innerTop);
                canvas.drawRect(rectTwo, state.borderPaint);
                // Each middle box is split between the two styles. The top box splits 1.2 spans
                // down, giving 1.2 spans to the first label and 0.8 to the second. The left box
                // splits 1.25 spans across, the bottom box 4.2 spans below the top, and the right
                // box 4.25 spans from the left.
                RectF rectThree =
                        new RectF(innerLeft, top,
                                innerRight, lineSpan * 6.0f / 5.0f + top);
                drawTextInRect(state.titleStyle.labels[0], rectThree,
                        state.titleStyle);
                RectF rectFour =
                        new RectF(innerLeft, rectThree.bottom,
                                innerRight, innerTop);
                drawTextInRect(state.subtitleStyle.labels[0],
                        rectFour, state.subtitleStyle);
                //---
                drawRightSideText(1, 1, left, top, twoSpans, twoSpans);
                drawLowerRightText(2, 2, left, top, twoSpans, twoSpans);
                rectTwo = new RectF(left, innerTop, innerLeft, innerBottom);
                canvas.drawRect(rectTwo, state.borderPaint);
                float fiveSpans = lineSpan * 5.0f;
                rectThree =
                        new RectF(left, innerTop,
                                fiveSpans / 4.0f + left,
                                innerBottom);
                drawTextInRect(state.titleStyle.labels[3], rectThree,
                        state.titleStyle);
                rectFour =
                        new RectF(rectThree.right, innerTop,
                                innerLeft, innerBottom);
                drawTextInRect(state.subtitleStyle.labels[3],
                        rectFour, state.subtitleStyle);
                //---
                drawBottomText(4, 4, left, innerBottom, twoSpans, twoSpans);
                drawBottomRightText(5, 5, innerLeft, innerBottom, twoSpans, twoSpans);
                rectTwo = new RectF(innerLeft, innerBottom, innerRight, fiveSpans + top);
                canvas.drawRect(rectTwo, state.borderPaint);
                rectThree =
                        new RectF(innerLeft, innerBottom, innerRight,
                                21.0f * lineSpan / 5.0f + top);
                drawTextInRect(state.titleStyle.labels[6], rectThree,
                        state.titleStyle);
                rectFour =
                        new RectF(innerLeft, rectThree.bottom, innerRight,
                                bottom);
                drawTextInRect(state.subtitleStyle.labels[6],
                        rectFour, state.subtitleStyle);
                //---
                drawLowerRightText(7, 7, innerRight, innerBottom, twoSpans, twoSpans);
                drawRightSideText(8, 8, innerRight, innerBottom, twoSpans, twoSpans);
                RectF rectFive =
                        new RectF(innerRight, innerTop, right,
                                innerBottom);
                canvas.drawRect(rectFive, state.borderPaint);
                RectF rectSix =
                        new RectF(innerRight, innerTop,
                                17.0f * lineSpan / 4.0f + left,
                                innerBottom);
                drawTextInRect(state.titleStyle.labels[9], rectSix,
                        state.titleStyle);
                RectF rectSeven =
                        new RectF(rectSix.right, innerTop,
                                right,
                                innerBottom);
                drawTextInRect(state.subtitleStyle.labels[9],
                        rectSeven, state.subtitleStyle);
                //---
                drawBottomRightText(10, 10, right, top, twoSpans, twoSpans);
                // With a second style, the last triangle draws both labels at index 11.
                housesTwo = 11;
            }
            // Cell 11 is the upper-left triangle of the top-right corner square.
            drawBottomText(11, housesTwo, innerRight, top, twoSpans, twoSpans);
        } else {
            // Each cell is a quarter of offset, and the ring starts one cell in from the margin at
            // state.spacing. This branch does not assign spacing, so it uses whatever value state
            // holds, either from its own setup or from an earlier draw of another layout.
            float v = state.offset / 4f;
            int cell = (int) v;
            int left = state.margin + cell;
            int top = state.spacing;
            Rect rect = new Rect();
            Rect rectBox = new Rect(); //left, top, right, bottom
            // The walk visits these (column, row) cells: 1,0 2,0 3,0 3,1 3,2 3,3 2,3 1,3 0,3 0,2
            // 0,1 0,0. Cell 0 is therefore the second box of the top row, and cell 11 is the
            // top-left corner.
            for (int b = 0; b < 12; b++) {
                int right = left + cell;
                int bottom = top + cell;
                rect.set(left, top, right, bottom);
                // Fills match cells by their absolute index b, with no rotation, and a negative
                // first color turns them off.
                int one = state.titleStyle.colors[0];
                if (one >= 0) {
                    if (one == b || state.titleStyle.colors[1] == b) {
                        canvas.drawRect(rect, state.fillPaint);
                    }
                    if (state.titleStyle.colors.length > 2
                            && (state.titleStyle.colors[2] == b || state.titleStyle.colors[3] == b)) {
                        canvas.drawRect(rect, state.fillPaint);
                    }
                }
                // The border is drawn after the fill so it stays on top.
                canvas.drawRect(rect, state.borderPaint);
                if (state.subtitleStyle == null) {
                    LabelStyle style = state.titleStyle;
                    // When visible is false, the lineCount cell gets two short strokes across its
                    // top-left corner at 2 and 3 times outerPadding. When visible is true, it gets
                    // a full outline in the foreign color. setFirstPage sets visible to false.
                    if (style.lineCount == b && !style.visible) {
                        Paint paint = new Paint();
                        paint.setColor(context.getResources().getColor(R.color.foreign));
                        paint.setStrokeWidth(state.borderPaint.getStrokeWidth());
                        paint.setStyle(Paint.Style.STROKE);
                        int seven = dimens.outerPadding * 2;
                        canvas.drawLine(rect.left, seven + rect.top, seven + rect.left, rect.top, paint);
                        int eight = dimens.outerPadding * 3;
                        canvas.drawLine(rect.left, eight + rect.top, eight + rect.left, rect.top, paint);
                    } else if (style.lineCount == b && style.visible) {
                        Paint paint = new Paint();
                        paint.setColor(context.getResources().getColor(R.color.foreign));
                        paint.setStrokeWidth(state.borderPaint.getStrokeWidth());
                        paint.setStyle(Paint.Style.STROKE);
                        canvas.drawRect(rect, paint);
                    }
                    style = state.titleStyle;
                    drawWrappedText(false, style.labels[b], rect, style);
                } else {
                    LabelStyle style = state.titleStyle;
                    int two = style.lineCount;
                    // With two styles, a cell is outlined if it is the lineCount cell of a style
                    // whose visible flag is set. Otherwise the first style's cell gets strokes
                    // across its top-left corner and the second style's cell gets strokes across
                    // its bottom-right corner, each in that style's text color and spaced by
                    // multiples of state.spacing.
                    if (b == two && style.visible || b == state.subtitleStyle.lineCount && state.subtitleStyle.visible) {
                        Paint paint = new Paint();
                        paint.setColor(context.getResources().getColor(R.color.foreign));
                        paint.setStrokeWidth(state.borderPaint.getStrokeWidth());
                        paint.setStyle(Paint.Style.STROKE);
                        canvas.drawRect(rect, paint);
                    } else {
                        if (two == b && !style.visible) {
                            Paint paint = new Paint();
                            paint.setColor(state.titleStyle.textPaint.getColor());
                            paint.setStrokeWidth(state.borderPaint.getStrokeWidth());
                            paint.setStyle(Paint.Style.STROKE);
                            canvas.drawLine(rect.left, state.spacing * 2 + rect.top, state.spacing * 2 + rect.left, rect.top, paint);
                            canvas.drawLine(rect.left, state.spacing * 3 + rect.top, state.spacing * 3 + rect.left, rect.top, paint);
                        }
                        if (state.subtitleStyle.lineCount == b && !state.subtitleStyle.visible) {
                            Paint paint = new Paint();
                            paint.setColor(state.subtitleStyle.textPaint.getColor());
                            paint.setStrokeWidth(state.borderPaint.getStrokeWidth());
                            paint.setStyle(Paint.Style.STROKE);
                            canvas.drawLine(rect.right, rect.bottom - state.spacing * 2, rect.right - state.spacing * 2, rect.bottom, paint);
                            canvas.drawLine(rect.right, rect.bottom - state.spacing * 3, rect.right - state.spacing * 3, rect.bottom, paint);
                        }
                    }
                    // The upper box is the cell less half a cell, about the top half, and holds
                    // the first label; the lower box below it holds the second.
                    int h = (int) (v / 2.0);
                    Rect upperBox = new Rect(rect.left, rect.top, rect.right, rect.bottom - h);
                    style = state.titleStyle;
                    drawWrappedText(false, style.labels[b], upperBox, style);
                    Rect lowerBox = new Rect(rect.left, upperBox.bottom, rect.right, rect.bottom);
                    style = state.subtitleStyle;
                    drawWrappedText(false, style.labels[b], lowerBox, style);
                }
                // walk the cells clockwise around the square
                if (b < 2)
                    left = right;
                else if (b < 5)
                    top = bottom;
                else if (b < 8)
                    left -= cell;
                else
                    top -= cell;
            }
            //--------------------------------------------- title text
            rectBox.set((int) (state.margin + v),
                    (int) (state.spacing + v),
                    (int) ((state.margin) + (state.offset * 3) / 4f),
                    (int) ((state.spacing) + (state.offset * 3) / 4f));
            // The title is wrapped into the central two-by-two block, which runs from one cell in
            // to three quarters of offset on each axis.
            drawWrappedText(true, state.title, rectBox, state.titleStyle);
            //--------------------------------------------- title text
        }
    }

    /**
     * Installs the first label set. labels go into a new LabelStyle. lineCount is the cell to
     * mark, and in the diamond layout also the rotation. colors lists the cells to fill. A
     * fontSize of 0 keeps the style's default size. This must run before the first draw. labels
     * needs twelve entries because every layout reads all cells, and colors needs at least one
     * entry, or two when the first is not negative.
     */
    public final void setFirstPage(String[] labels, int lineCount, int[] colors,
                                   int fontSize, String title) {
        state.titleStyle = new LabelStyle(this);
        state.titleStyle.labels = new String[labels.length];
        // Copying the arrays keeps later changes to the caller's arrays out of the drawing.
        System.arraycopy(labels, 0, state.titleStyle.labels, 0, labels.length);
        state.titleStyle.lineCount = lineCount;
        state.titleStyle.colors = new int[colors.length];
        System.arraycopy(colors, 0, state.titleStyle.colors, 0, colors.length);
//----------------------------------------- paint text
        state.titleStyle.textPaint = new TextPaint();
        // Size and color come from the new style's defaults, and the size is replaced below when
        // fontSize is not zero.
        state.titleStyle.textPaint.setTextSize((state.titleStyle.textSize));
        state.titleStyle.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        state.titleStyle.textPaint.setColor(state.titleStyle.color);
        // make it antialias i.e make it smooth edges.
        state.titleStyle.textPaint.setAntiAlias(true);
        state.titleStyle.textPaint.setFakeBoldText(true);
        state.titleStyle.textPaint.setTypeface(Typeface.SANS_SERIF);
//----------------------------------------- paint text
        state.title = title;
        // The title string is set with the subtitle paint in each layout. visible false means the
        // grid layout marks the chosen cell with corner strokes rather than a full outline.
        state.titleStyle.visible = false;
        if (fontSize != 0) {
            state.titleStyle.textSize = fontSize;
            state.titleStyle.textPaint.setTextSize((state.titleStyle.textSize));
        }
    }

    /**
     * Installs the second label set, after which every layout draws both sets. The text starts at
     * 1.25 times the style's default size, in the current color and an asset typeface. textColor 0
     * and fontSize 0 keep those defaults, and a non-null typeface replaces the asset font.
     */
    public final void setSecondPage(String[] labels, int lineCount, int textColor,
                                    int fontSize, Typeface typeface) {
        state.subtitleStyle = new LabelStyle(this);
        state.subtitleStyle.labels = new String[labels.length];
        System.arraycopy(labels, 0, state.subtitleStyle.labels, 0,
                labels.length);
        state.subtitleStyle.lineCount = lineCount;
//----------------------------------------------- paint title
        state.subtitleStyle.textPaint = new TextPaint();
        // The int cast truncates, so a default size of 15 becomes 18.
        state.subtitleStyle.textPaint.setTextSize((int) ((state.subtitleStyle.textSize * 1.25)));
        state.subtitleStyle.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        state.subtitleStyle.textPaint.setColor(context.getResources().getColor(R.color.current));
        state.subtitleStyle.textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "AstroGadget.ttf"));
        state.subtitleStyle.textPaint.setAntiAlias(true);
        state.subtitleStyle.textPaint.setFakeBoldText(true);
        // Setting ready to false keeps highlight circles out of this style's wrapped and box text.
        state.subtitleStyle.ready = false;
        state.subtitleStyle.visible = false;
        // Because 0 means no change, fully transparent black cannot be chosen as the color.
        if (textColor != 0) {
            state.subtitleStyle.color = textColor;
            state.subtitleStyle.textPaint.setColor(state.subtitleStyle.color);
        }
        if (fontSize != 0) {
            state.subtitleStyle.textSize = fontSize;
            state.subtitleStyle.textPaint.setTextSize((state.subtitleStyle.textSize));
        }
        if (typeface != null) {
            state.subtitleStyle.visible = false;
            state.subtitleStyle.textPaint.setTypeface(typeface);
        }
    }

    /**
     * Turns on word highlighting for text. On each later draw, any line that contains text as a
     * whole word gets a faint circle behind its first match. This applies to first-style labels in
     * the edge helpers, and to wrapped or box text only for styles whose ready flag is set. No
     * method here turns highlighting off.
     */
    public void setHighlight(String text) {
        highlighted = true;
        highlightStr = text;
    }

    /**Does nothing.*/
    public void setIDENTIFY_TRINES(int flag) {
    }

    /**Sets the text size of the chart title.*/
    public void setTitleSize(int lineHeight) {
        // The subtitle paint sets the chart title in every layout, so this changes both the title
        // text size and the title band height that onDraw derives from it.
        state.subtitlePaint.setTextSize(lineHeight);
    }
}
