/*
 * Dialog button handler that closes the choice activity. Both switch branches call finish, so any
 * action value and any clicked button index end the activity.
 */
package app.chart;

import android.content.DialogInterface;

import com.tellato.brahmaved.choice;

public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final choice activity;
    public final int action;

    public FinishClickListener(choice activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
