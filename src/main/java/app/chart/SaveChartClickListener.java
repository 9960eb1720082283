/*
 * Handles the save dialog's button: builds a chart file name from the typed name, saves the bundle
 * through ChartCalculator.saveChart, closes the dialog and opens Tabs with the same bundle.
 */
package app.chart;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.astro.ChartCalculator;

import com.tellato.brahmaved.R;
import com.tellato.brahmaved.Tabs;
import com.tellato.brahmaved.choice;

public final class SaveChartClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        EditText name = (EditText) dialogView.findViewById(R.id.saveChartName);
        String chartFilename;
        if (!name.getText().toString().isEmpty()) {
            // A typed name Test gives Test_timechart_000000.brahmaved and is stored under name; an
            // empty field gives the fixed timechart_000000.brahmaved and leaves name unchanged.
            chartFilename = name.getText().toString() + "_timechart_000000.brahmaved";
            bundle.putString("name", name.getText().toString());
        } else {
            chartFilename = "timechart_000000.brahmaved";
        }
        // The name saveChart returns replaces the filename entry, and the bundle passed to the
        // constructor is modified in place.
        bundle.putString("filename", new ChartCalculator(activity).saveChart(bundle, chartFilename));

        dialogInterface.cancel();
        Intent intent = new Intent(activity, Tabs.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public final choice activity;
    public final View dialogView;
    public final Bundle bundle;

    public SaveChartClickListener(choice activity, View dialogView, Bundle bundle) {
        this.activity = activity;
        this.dialogView = dialogView;
        this.bundle = bundle;
    }
}
