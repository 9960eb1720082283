/*
 * Acts on a tap on one saved entry of the user list, as chosen by action. Action 0 copies the
 * entry's birth data into a result intent and finishes UserList with RESULT_OK. Action 1 opens
 * updateUserDetails with the same data, records the file name in pendingName and waits for a
 * result with request code 0. Any other action asks for delete confirmation. The confirmation
 * buttons get ConfirmDeleteListener instances holding this listener, and they read state and
 * position back from it, so both must still describe the entry when a button is pressed.
 */
package app.chart;

import android.app.Activity;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.tellato.brahmaved.R;
import com.tellato.brahmaved.UserList;
import com.tellato.brahmaved.updateUserDetails;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

//------------------------------------------------------------------
public final class UserListClickListener implements View.OnClickListener
//------------------------------------------------------------------
{
    /**
     * Supplies items, the controller and the label whose checkBox sets the delete scope. The
     * controller must be a UserList and the label a DialogViews, or the casts throw.
     */
    public final NodeListAdapter state;
    /**
     * Index into state.items, which must be an ArrayList of BirthData2.
     */
    public final int position;
    /**
     * 0 returns the entry, 1 edits it, and any other value asks to delete it.
     */
    public final int action;

//------------------------------------------------------------------
    public UserListClickListener(NodeListAdapter state_, int position_,int action_) {
//------------------------------------------------------------------
     state    = state_; 
     position = position_;
     action   = action_;
     }

//------------------------------------------------------------------
@Override
public final void onClick(View v) {
//------------------------------------------------------------------
	
    switch (action) {
  //-----------------------------------------------------
    case 0: 
    	// Each extra re-reads the entry from items. position must be a valid index, or each get
    	// throws IndexOutOfBoundsException.
    	Intent intent = new Intent();
        intent.putExtra("name", ((BirthData2) ((ArrayList) state.items).get(position)).name);
        intent.putExtra("gender", ((BirthData2) ((ArrayList) state.items).get(position)).gender);
        intent.putExtra("day", ((BirthData2) ((ArrayList) state.items).get(position)).day);
        intent.putExtra("month", ((BirthData2) ((ArrayList) state.items).get(position)).month);
        intent.putExtra("year", ((BirthData2) ((ArrayList) state.items).get(position)).year);
        intent.putExtra("hour", ((BirthData2) ((ArrayList) state.items).get(position)).hour);
        intent.putExtra("minute", ((BirthData2) ((ArrayList) state.items).get(position)).minute);
        intent.putExtra("second", ((BirthData2) ((ArrayList) state.items).get(position)).second);
        // The key here is placeofbirth, while the editor intent uses place for the same value.
        intent.putExtra("placeofbirth", ((BirthData2) ((ArrayList) state.items).get(position)).placeOfBirth);
        intent.putExtra("longitude", ((BirthData2) ((ArrayList) state.items).get(position)).longitude);
        intent.putExtra("latitude", ((BirthData2) ((ArrayList) state.items).get(position)).latitude);
        intent.putExtra("timezone", ((BirthData2) ((ArrayList) state.items).get(position)).timezone);
        intent.putExtra("dst", ((BirthData2) ((ArrayList) state.items).get(position)).dst);
        intent.putExtra("filename", ((BirthData2) ((ArrayList) state.items).get(position)).fileName);
        // Only the returned result carries prashna and notes. The editor intent does not.
        intent.putExtra("prashna",((BirthData2) ((ArrayList) state.items).get(position)).prashna);
        intent.putExtra("notes", ((BirthData2) ((ArrayList) state.items).get(position)).notes);
        ((UserList) state.controller).setResult(Activity.RESULT_OK, intent);
        ((UserList) state.controller).finish();
        break;
    	
    case 1:
        // Explicit intent to the editor, started from the UserList controller.
        intent = new Intent((UserList) state.controller, updateUserDetails.class);
        intent.putExtra("name", ((BirthData2) ((ArrayList) state.items).get(position)).name);
        intent.putExtra("gender", ((BirthData2) ((ArrayList) state.items).get(position)).gender);
        intent.putExtra("day", ((BirthData2) ((ArrayList) state.items).get(position)).day);
        intent.putExtra("month", ((BirthData2) ((ArrayList) state.items).get(position)).month);
        intent.putExtra("year", ((BirthData2) ((ArrayList) state.items).get(position)).year);
        intent.putExtra("hour", ((BirthData2) ((ArrayList) state.items).get(position)).hour);
        intent.putExtra("minute", ((BirthData2) ((ArrayList) state.items).get(position)).minute);
        intent.putExtra("second", ((BirthData2) ((ArrayList) state.items).get(position)).second);
        intent.putExtra("place", ((BirthData2) ((ArrayList) state.items).get(position)).placeOfBirth);
        intent.putExtra("longitude", ((BirthData2) ((ArrayList) state.items).get(position)).longitude);
        intent.putExtra("latitude", ((BirthData2) ((ArrayList) state.items).get(position)).latitude);
        intent.putExtra("timezone", ((BirthData2) ((ArrayList) state.items).get(position)).timezone);
        intent.putExtra("dst", ((BirthData2) ((ArrayList) state.items).get(position)).dst);
        // pendingName is set before startActivityForResult, so it is already in place when the
        // editor's result comes back.
        intent.putExtra("filename", ((BirthData2) ((ArrayList) state.items).get(position)).fileName);
        ((UserList) state.controller).pendingName = ((BirthData2) ((ArrayList) state.items).get(position)).fileName;
        ((UserList) state.controller).startActivityForResult(intent,0);
    	break;    	    	
  //-----------------------------------------------------
    default:   
    	
    	// Themed with AppCompat5Dialog through a ContextThemeWrapper around the controller.
    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper((UserList) state.controller, R.style.AppCompat5Dialog));
         // The message reflects the checkbox at the time of this tap. ConfirmDeleteListener reads
         // the box again when Yes is pressed instead of keeping this value.
         String AlText = ((DialogViews) state.label).checkBox.isChecked() 
                         ? "Are you sure want to Delete file both on phone and google drive ? " 
                         : "Are you sure want to Delete file on phone ?";
            alertDialogBuilder.setMessage(AlText);
            // Back and taps outside do not dismiss the dialog, so only Yes or No close it.
            alertDialogBuilder.setCancelable(false);
            // Yes maps to DIALOG_OK (1) and No to DIALOG_CANCEL (0) in ConfirmDeleteListener.
            alertDialogBuilder.setPositiveButton("Yes",  new ConfirmDeleteListener(ConfirmDeleteListener.DIALOG_OK, this));
            alertDialogBuilder.setNegativeButton("No", new ConfirmDeleteListener(ConfirmDeleteListener.DIALOG_CANCEL, this));
            alertDialogBuilder.setTitle("Delete Request Confirmation");
            alertDialogBuilder.show();
    	break;
        } //switch
    } //onClick
} //class
