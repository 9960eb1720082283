package app.chart;

import android.widget.TextView;

import java.util.Locale;

/**
 * Writes a picked time into the host. Kind 0 sets the birth time; any other kind sets the
 * rectified time. The display is refreshed after either.
 */
public final class TimeSetListener implements TimeCallback
{
    public final int kind;
    public final ChartFragment10 host;

    public TimeSetListener(ChartFragment10 host, int kind)
    {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onTimeSelected(int h, int m, int s)
    {
        switch (this.kind)
        {
            case 0:
                final TextView tob = this.host.timeButton;
                // Each part is zero-padded to two digits with Locale.US. For example, 9, 5, 0
                // shows 09:05:00 whatever the device locale.
                tob.setText(new StringBuilder().append(String.format(Locale.US, "%02d", h)).append(":").append(String.format(Locale.US, "%02d", m)).append(":").append(String.format(Locale.US, "%02d", s)).toString());
                this.host.birthData.hour = h;
                this.host.birthData.minute = m;
                this.host.birthData.second = s;
                this.host.refreshDisplay();
                break;

            default:
                final TextView tt = this.host.transitTimeButton;
                tt.setText(new StringBuilder().append(String.format(Locale.US, "%02d", h)).append(":").append(String.format(Locale.US, "%02d", m)).append(":").append(String.format(Locale.US, "%02d", s)).toString());
                this.host.rectifiedTime.hour = h;
                this.host.rectifiedTime.minute = m;
                this.host.rectifiedTime.second = s;
                this.host.refreshDisplay();
                break;
        }
    }
}
