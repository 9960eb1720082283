/*
 * Handles a picked date for a ChartFragment10. Kind 0 writes it into birthData and dateButton; any
 * other kind writes it into rectifiedTime and transitDateButton. The host's display is then
 * refreshed.
 */
package app.chart;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Locale;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener
{
    public final int kind;
    public final ChartFragment10 host;

    public DateSetListener(ChartFragment10 host, int kind)
    {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int y, int m, int d)
    {
        switch(this.kind)
        {
            case 0:
                final TextView dob = this.host.dateButton;
                // DatePicker months are zero-based, hence m + 1. Day 5 with month index 0 shows as
                // "05-01-" plus the year. The fields below store the same one-based month.
                dob.setText(new StringBuilder().append(String.format(Locale.US, "%02d", d)).append("-").append(String.format(Locale.US, "%02d", m + 1)).append("-").append(y).toString());
                this.host.birthData.day = d;
                this.host.birthData.month = m + 1;
                this.host.birthData.year = y;
                this.host.refreshDisplay();
                break;

            default:
                final TextView tob = this.host.transitDateButton;
                tob.setText(new StringBuilder().append(String.format(Locale.US, "%02d", d)).append("-").append(String.format(Locale.US, "%02d", m + 1)).append("-").append(y).toString());
                this.host.rectifiedTime.day = d;
                this.host.rectifiedTime.month = m + 1;
                this.host.rectifiedTime.year = y;
                this.host.refreshDisplay();
                break;
        }
    }
}
