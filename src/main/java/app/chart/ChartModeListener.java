/*
 * Forwards radio-group changes to the fragment's updateChart. It passes true only when
 * chartModeRadio1 is checked, so any other id, including -1 when the group is cleared, passes
 * false.
 */
package app.chart;

import android.widget.RadioGroup;

import com.tellato.brahmaved.R;

public final class ChartModeListener implements RadioGroup.OnCheckedChangeListener {
    public final ChartViewFragment chartFragment;

    public ChartModeListener(ChartViewFragment chartFragment) {
        this.chartFragment = chartFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        boolean rasi = i == R.id.chartModeRadio1;
        chartFragment.updateChart(rasi);
    }
}
