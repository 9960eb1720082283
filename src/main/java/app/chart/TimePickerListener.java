/*
 * Passes a NumberPicker change into one field of the shared TimePicker, chosen by kind: 0 sets the
 * hour, 1 the minute, and any other value the second. Each case then calls updateTime.
 */
package app.chart;

import android.widget.NumberPicker;

import com.tellato.brahmaved.TimePicker;

public final class TimePickerListener implements NumberPicker.OnValueChangeListener {

    public final int kind;
    public final TimePicker picker;

    public TimePickerListener(TimePicker timePicker, int kind) {
        this.kind = kind;
        this.picker = timePicker;
    }

    @Override // android.widget.NumberPicker.OnValueChangeListener
    public final void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        switch (this.kind) {
            case 0:
                TimePicker timePicker = this.picker;
                timePicker.hour = newValue;
                // In 12-hour mode, convert the picked hour to a 24-hour value
                if (!timePicker.is24Hour) {
                    // Hour 12 becomes 0 before the PM shift, so 12 AM gives 0 and 12 PM gives 12.
                    // For example, 3 PM gives 15.
                    if (timePicker.hour == 12) {
                        timePicker.hour = 0;
                    }
                    if (!timePicker.isAm) {
                        timePicker.hour += 12;
                    }
                }
                timePicker.updateTime();
                break;
            case 1:
                TimePicker minutePicker = this.picker;
                minutePicker.minute = newValue;
                minutePicker.updateTime();
                break;
            default:
                TimePicker secondPicker = this.picker;
                secondPicker.second = newValue;
                secondPicker.updateTime();
                break;
        }
    }
}
