/*
 * Holds a single TextView for a date, which the caller assigns after construction.
 */
package app.chart;

import android.widget.TextView;

public final class DateViewHolder {
	   
    public DateViewHolder() {
    }
 
	public TextView dateView;
	
}
