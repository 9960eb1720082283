/*
 * Holds references to a dialog's title, message and hint text views, four buttons and a check box.
 */
package app.chart;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public final class DialogViews {
	public TextView titleView, messageView, hintView;
	public Button negativeButton, neutralButton, positiveButton,
				helpButton;
	public CheckBox checkBox;
}
