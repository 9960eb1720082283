/*
 * Copies size values from a ChartView's sizes object into fields at construction, with fixed black
 * text and red highlight colours. The TextPaint, Paint and Drawable2 fields are left null by the
 * constructor and stay so until other code assigns them.
 */
package app.chart;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import chart.ChartView;
import app.ui.Drawable2;

public final class PaintSet {
	public final int textColor;
	public final int highlightColor;
	
	public final int gap;
	public final float radius;
	public final int count;
	public final float padding;
	public int orientation;
	public final float margin;
	// Chart line width, text sizes and title colour.
	public final float lineWidth;
	public final float textSize;
	public final float titleTextSize;
	public final float clockTextSize;
	public final int titleColor;
	
	public TextPaint titlePaint;
	public TextPaint subtitlePaint;
	public TextPaint bodyPaint;
	
	public Drawable2 dayIcon;
	public Drawable2 nightIcon;
	public Drawable2 upIcon;
	public Drawable2 downIcon;
	public Drawable2 startIcon;
	public Drawable2 endIcon;
	public Drawable2 leftIcon;
	public Drawable2 rightIcon;
	public Drawable2 centerIcon;
	
	public Paint fillPaint;
	public Paint strokePaint;
	
	
	public PaintSet(ChartView chartView) {
		this.textColor = Color.BLACK;
		this.highlightColor= Color.RED;
		// Several fields share a source: padding and margin both come from wideMargin, and gap and
		// lineWidth both come from sizes.gap.
		this.radius = chartView.sizes.smallSize;
		this.count=chartView.sizes.innerPadding;
		this.orientation=chartView.sizes.outerPadding;
		this.padding=chartView.sizes.wideMargin;
		// Throws if chartView.metrics is null, so metrics must already exist when a PaintSet is
		// made. The returned class is unused.
		chartView.metrics.getClass();
		
		this.gap=chartView.sizes.gap;
		this.margin = chartView.sizes.wideMargin;
		this.lineWidth = chartView.sizes.gap;
		this.textSize = chartView.sizes.tallMargin;
		// With wideMargin 20 and tallMargin 12, the title size is 28 and the clock size is 40.
		this.titleTextSize = chartView.sizes.wideMargin * 2 - chartView.sizes.tallMargin;
		this.clockTextSize = chartView.sizes.wideMargin * 2;
		this.titleColor = chartView.sizes.darkColor;
	}
}
