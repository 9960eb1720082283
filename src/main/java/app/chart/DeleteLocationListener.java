/*
 * Handles a dialog button press according to the action code fixed at construction. Action 0
 * cancels the dialog and shows a short cancellation toast. Any other code deletes the globalplaces
 * row whose id equals the owning screen's lastPlace, then shows a confirmation and dismisses the
 * dialog.
 */
package app.chart;

import android.content.DialogInterface;
import android.widget.Toast;

import com.tellato.brahmaved.searchPlace;

public final class DeleteLocationListener implements DialogInterface.OnClickListener {
    public final int action;
    public final searchPlace place;

    public DeleteLocationListener(searchPlace searchPlace, int i) {
        this.action = i;
        this.place = searchPlace;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                dialogInterface.cancel();
                // Duration 0 is Toast.LENGTH_SHORT, and the owning screen serves as the toast's
                // context.
                Toast.makeText(this.place, "Location delete cancelled", 0).show();
                return;
            default:
                String[] strArr = {this.place.lastPlace};
                // The id is bound to the "id=?" placeholder. If lastPlace matches no row, nothing
                // is deleted, but the "Location Deleted" toast still appears.
                DbHelper.db.delete("globalplaces", "id=?", strArr);
                searchPlace searchPlace = this.place;
                Toast.makeText(searchPlace, "Location Deleted", 0).show();
                // The deleted place is no longer a choice; searching the box again refreshes the list.
                searchPlace.selectedPlace = null;
                searchPlace.mSearch.setText(searchPlace.mSearch.getText().toString());
                dialogInterface.dismiss();
                return;
        }
    }
}
