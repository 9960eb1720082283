/*
 * Groups the stroke, fill, header and text paints with the character width that TableView measures
 * from them.
 */
package app.chart;

import android.graphics.Paint;
import android.text.TextPaint;

public final class PaintSet3 {
	public Paint strokePaint, fillPaint, headerPaint;
	public TextPaint textPaint;
	public float charWidth;
}
