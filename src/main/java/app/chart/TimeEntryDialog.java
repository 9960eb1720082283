package app.chart;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.tellato.brahmaved.R;
import com.tellato.brahmaved.TimePicker;

import java.util.Calendar;

/*
    Dialog for the user to enter a time with hours, minutes and seconds. On "Set Time" the
    selected time is passed to the given TimeCallback.
 */
public final class TimeEntryDialog extends AlertDialog implements DialogInterface.OnClickListener, TripleIntListener {

    public final TimeCallback callback; // Result callback for when the user clicks "Set Time"
    public final TimePicker picker; // Time picker view

    public TimeEntryDialog(Context context, TimeCallback callback, int hours, int minutes, int seconds) {
        // Theme 0 uses the default dialog theme.
        super(context, 0);

        // Must come before the dialog's content is created, which AlertDialog does later when
        // first shown.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.callback = callback;
        DateFormat.getTimeFormat(context);
        Calendar.getInstance();
        // The title shows the given time before the picker exists.
        this.updateTitle(hours, minutes, seconds);
        this.setButton("Set Time", this);
        // Cancel has no listener, so it only dismisses the dialog.
        this.setButton2("Cancel", (DialogInterface.OnClickListener) null);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View rootView = inflater.inflate(R.layout.dialog_timepicker, null);
        this.setView(rootView);

        // The layout must contain a TimePicker with id timepicker.
        this.picker = (TimePicker) rootView.findViewById(R.id.timepicker);

        // Set current time
        this.picker.setCurrentHour(Integer.valueOf(hours));
        this.picker.setCurrentMinute(minutes);
        this.picker.setCurrentSecond(seconds);

        // The constructor always uses 24-hour mode. Only a restored state can change it.
        this.picker.setIs24HourView(Boolean.valueOf(true));
        // Attached after the initial values are set, so later changes only retitle the dialog.
        this.picker.setOnTimeChangedListener(this);
    }

    //Shows the selected time as the dialog title
    public final void updateTitle(int hours, int minutes, int seconds) {
        this.setTitle(String.format("%02d", hours) + ":"
                + String.format("%02d", minutes) + ":"
                + String.format("%02d", seconds));
    }

    @Override
    public final void onTimeChanged(int hours, int minutes, int seconds) {
        this.updateTitle(hours, minutes, seconds);
    }

    //Passes the selected time to the callback
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.callback != null) {
            this.picker.clearFocus();
            this.callback.onTimeSelected(this.picker.getCurrentHour(), this.picker.getCurrentMinute(), this.picker.getCurrentSeconds());
        }
    }


    //Restore instance state of the time picker dialog
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // These keys must match the ones written in onSaveInstanceState.
        final int hour = savedInstanceState.getInt("hour");
        final int minute = savedInstanceState.getInt("minute");
        final int seconds = savedInstanceState.getInt("seconds");

        this.picker.setCurrentHour(hour);
        this.picker.setCurrentMinute(minute);
        this.picker.setCurrentSecond(seconds);
        // Restores the saved mode instead of forcing 24-hour mode.
        this.picker.setIs24HourView(Boolean.valueOf(savedInstanceState.getBoolean("is24hour")));
        this.picker.setOnTimeChangedListener(this);
        this.updateTitle(hour, minute, seconds);
    }

    //Save state of the time picker dialog
    @Override
    public final Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt("hour", this.picker.getCurrentHour());
        state.putInt("minute", this.picker.getCurrentMinute());
        state.putInt("seconds", picker.getCurrentSeconds());
        // Saved so that onRestoreInstanceState can reapply the same mode.
        state.putBoolean("is24hour", this.picker.is24Hour);
        return state;
    }
}
