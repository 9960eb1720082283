/*
 * Dialog button handler that cancels the dialog, then starts the Tabs activity with the bundle
 * given at construction. putExtras copies that bundle's entries into the intent, so Tabs reads
 * them from its own intent extras.
 */
package app.chart;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.tellato.brahmaved.Tabs;
import com.tellato.brahmaved.choice;

public final class OpenTabsListener implements DialogInterface.OnClickListener {
    public final choice activity;
    public final Bundle extras;

    public OpenTabsListener(choice activity, Bundle extras) {
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        dialogInterface.cancel();
        Intent intent = new Intent(activity, Tabs.class);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }
}
