/*
 * Writes a time chosen in the platform time dialog into the tab screen's time button as
 * zero-padded HH:mm, then has the screen refresh its tabs.
 */
package app.chart;

import android.app.TimePickerDialog;
import android.widget.Button;
import android.widget.TimePicker;

import com.tellato.brahmaved.MuhurthaTab;
import com.tellato.brahmaved.R;

import java.util.Locale;

//Callback for user time selection
public final class TimeSetHandler implements TimePickerDialog.OnTimeSetListener {
    public final MuhurthaTab tab;

    public TimeSetHandler(MuhurthaTab t) {
        this.tab = t;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hours, int minutes) {
        Button buttonTime = (Button) tab.findViewById(R.id.time_button);
        // Locale.US keeps the digits ASCII whatever the device locale; 9 and 5 become 09:05.
        buttonTime.setText(("" + String.format(Locale.US, "%02d", hours)) + ":" + String.format(Locale.US, "%02d", minutes));
        tab.refreshTabs();
    }
}
