package app.chart;

import android.widget.TextView;

import app.astro.ChartCalculator;

import com.tellato.brahmaved.Tabs;
import com.tellato.brahmaved.choice;

import java.util.Locale;

/**
 * Writes a picked time into the host. With a ChartFragment10 host, kind 0 sets the birth time and
 * kind 1 the rectified time. Kinds 2, 4, 5, 6, 7 and 9 write into the screen given as target
 * (ChartHolder, MuhurthaHolder, HoroscopeFragment, ChartFragment7, Tabs, choice). The display is
 * refreshed after each.
 */
public final class TimeSetListener implements TimeCallback
{
    public final int kind;
    public final ChartFragment10 host;
    /** The screen that receives the time; the host too when that is a ChartFragment10. */
    public final Object target;

    public TimeSetListener(ChartFragment10 host, int kind)
    {
        this.kind = kind;
        this.host = host;
        this.target = host;
    }

    public TimeSetListener(Object target, int kind)
    {
        this.kind = kind;
        this.host = target instanceof ChartFragment10 ? (ChartFragment10) target : null;
        this.target = target;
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

            // ChartHolder: its date and time come from data; showChart rewrites the buttons.
            case 2:
                final ChartHolder chartHolder = (ChartHolder) this.target;
                chartHolder.timeButton.setText(ChartCalculator.formatTime(h, m, s));
                chartHolder.data.hour = h;
                chartHolder.data.minute = m;
                chartHolder.data.second = s;
                chartHolder.showChart();
                break;

            // MuhurthaHolder: timeView shows chartData's time.
            case 4:
                final MuhurthaHolder muhurthaHolder = (MuhurthaHolder) this.target;
                muhurthaHolder.timeView.setText(ChartCalculator.formatTime(h, m, s));
                muhurthaHolder.chartData.hour = h;
                muhurthaHolder.chartData.minute = m;
                muhurthaHolder.chartData.second = s;
                muhurthaHolder.populateViews();
                break;

            case 5:
                final HoroscopeFragment horoscopeFragment = (HoroscopeFragment) this.target;
                horoscopeFragment.timeButton.setText(ChartCalculator.formatTime(h, m, s));
                horoscopeFragment.birthData.hour = h;
                horoscopeFragment.birthData.minute = m;
                horoscopeFragment.birthData.second = s;
                horoscopeFragment.refreshTables();
                break;

            case 6:
                final ChartFragment7 chartFragment7 = (ChartFragment7) this.target;
                chartFragment7.timeButton.setText(ChartCalculator.formatTime(h, m, s));
                chartFragment7.birthData.hour = h;
                chartFragment7.birthData.minute = m;
                chartFragment7.birthData.second = s;
                chartFragment7.buildChartView();
                break;

            // Tabs reads the moment back from its buttons when it sets up the tabs.
            case 7:
                ((Tabs) this.target).timeButton.setText(ChartCalculator.formatTime(h, m, s));
                ((Tabs) this.target).setupTabs();
                break;

            // choice keeps the moment's hour, minute and second in nakshatra, pada and second.
            case 9:
                final choice home = (choice) this.target;
                home.planetPosition.nakshatra = h;
                home.planetPosition.pada = m;
                home.planetPosition.second = s;
                home.updateDisplay();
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
