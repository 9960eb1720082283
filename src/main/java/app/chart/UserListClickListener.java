package app.chart;

import android.app.Activity;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.tellato.brahmaved.R;
import com.tellato.brahmaved.UserList;
import com.tellato.brahmaved.updateUserDetails;

import dialogs.AlertBuilder;

import java.util.ArrayList;

//------------------------------------------------------------------
public final class UserListClickListener implements View.OnClickListener
//------------------------------------------------------------------
{
    /**
     * Click handler for one row of the user list. Action 0 returns the row to the caller, action 1
     * opens the editor, and any other value asks to confirm deletion.
     */
    public final UserListState state;
    /**
     * Index into state.items, which must be an ArrayList of Trip.
     */
    public final int position;
    public final int action;

//------------------------------------------------------------------
    public UserListClickListener(UserListState state_, int position_,int action_) {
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
    	// Result extras for the caller of UserList. The place is sent under "placeofbirth" here
    	// but under "place" to the editor.
    	Intent intent = new Intent();
        intent.putExtra("name", ((Trip) ((ArrayList) state.items).get(position)).name);
        intent.putExtra("gender", ((Trip) ((ArrayList) state.items).get(position)).gender);
        intent.putExtra("day", ((Trip) ((ArrayList) state.items).get(position)).day);
        intent.putExtra("month", ((Trip) ((ArrayList) state.items).get(position)).month);
        intent.putExtra("year", ((Trip) ((ArrayList) state.items).get(position)).year);
        intent.putExtra("hour", ((Trip) ((ArrayList) state.items).get(position)).hour);
        intent.putExtra("minute", ((Trip) ((ArrayList) state.items).get(position)).minute);
        intent.putExtra("second", ((Trip) ((ArrayList) state.items).get(position)).second);
        intent.putExtra("placeofbirth", ((Trip) ((ArrayList) state.items).get(position)).placeOfBirth);
        intent.putExtra("longitude", ((Trip) ((ArrayList) state.items).get(position)).longitude);
        intent.putExtra("latitude", ((Trip) ((ArrayList) state.items).get(position)).latitude);
        intent.putExtra("timezone", ((Trip) ((ArrayList) state.items).get(position)).timezone);
        intent.putExtra("dst", ((Trip) ((ArrayList) state.items).get(position)).dst);
        intent.putExtra("filename", ((Trip) ((ArrayList) state.items).get(position)).filename);
        // Only the returned result carries prashna. The editor intent does not.
        intent.putExtra("prashna",((Trip) ((ArrayList) state.items).get(position)).prashna);
        ((UserList) state.controller).setResult(Activity.RESULT_OK, intent);
        ((UserList) state.controller).finish();
        break;
    	
    case 1:
        // Started with request code 0. pendingName is set to this row's filename before the editor
        // opens.
        intent = new Intent((UserList) state.controller, updateUserDetails.class);
        intent.putExtra("name", ((Trip) ((ArrayList) state.items).get(position)).name);
        intent.putExtra("gender", ((Trip) ((ArrayList) state.items).get(position)).gender);
        intent.putExtra("day", ((Trip) ((ArrayList) state.items).get(position)).day);
        intent.putExtra("month", ((Trip) ((ArrayList) state.items).get(position)).month);
        intent.putExtra("year", ((Trip) ((ArrayList) state.items).get(position)).year);
        intent.putExtra("hour", ((Trip) ((ArrayList) state.items).get(position)).hour);
        intent.putExtra("minute", ((Trip) ((ArrayList) state.items).get(position)).minute);
        intent.putExtra("second", ((Trip) ((ArrayList) state.items).get(position)).second);
        intent.putExtra("place", ((Trip) ((ArrayList) state.items).get(position)).placeOfBirth);
        intent.putExtra("longitude", ((Trip) ((ArrayList) state.items).get(position)).longitude);
        intent.putExtra("latitude", ((Trip) ((ArrayList) state.items).get(position)).latitude);
        intent.putExtra("timezone", ((Trip) ((ArrayList) state.items).get(position)).timezone);
        intent.putExtra("dst", ((Trip) ((ArrayList) state.items).get(position)).dst);
        intent.putExtra("filename", ((Trip) ((ArrayList) state.items).get(position)).filename);
        ((UserList) state.controller).pendingName = ((Trip) ((ArrayList) state.items).get(position)).filename;
        ((UserList) state.controller).startActivityForResult(intent,0);
    	break;    	    	
  //-----------------------------------------------------
    default:   
    	
    	// Handles every action other than 0 and 1. The checkbox chooses between a phone-only and a
    	// phone-plus-Drive message.
    	AlertBuilder alertDialogBuilder = new AlertBuilder(new ContextThemeWrapper((UserList) state.controller, R.style.AppCompat5Dialog));
         String AlText = ((UserListLabel) state.label).checkBox.isChecked() 
                         ? "Are you sure want to Delete file both on phone and google drive ? " 
                         : "Are you sure want to Delete file on phone ?";
            alertDialogBuilder.setMessage(AlText);
            // Not cancellable, so only Yes or No closes it.
            alertDialogBuilder.setCancelable(false);
            // Passes this so the delete listener can read state and position.
            alertDialogBuilder.setPositiveButton("Yes",  new ConfirmDeleteListener(ConfirmDeleteListener.DIALOG_OK, this));
            alertDialogBuilder.setNegativeButton("No", new ConfirmDeleteListener(ConfirmDeleteListener.DIALOG_CANCEL, this));
            alertDialogBuilder.setTitle("Delete Request Confirmation");
            alertDialogBuilder.show();
    	break;
        } //switch
    } //onClick
} //class
