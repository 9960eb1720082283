/*
 * Handles the buttons of the delete confirmation built by UserListClickListener. With DIALOG_OK it
 * takes the entry at that listener's position and has the UserList preferences delete its file,
 * passing the dialog checkbox state, then recreates the activity so the list reloads. With
 * DIALOG_CANCEL it closes the dialog and shows a short toast. Any other action treats the listener
 * as a Locked activity and moves to the choice screen.
 */
package app.chart;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tellato.brahmaved.Locked;
import com.tellato.brahmaved.UserList;
import com.tellato.brahmaved.choice;

import java.util.ArrayList;

//------------------------------------------------------------------
public final class ConfirmDeleteListener implements DialogInterface.OnClickListener 
//------------------------------------------------------------------
{
   public final int action;
   /**
    * Must be a UserListClickListener for OK and cancel, and a Locked for any other action, or the
    * casts throw.
    */
   public final View.OnClickListener listener;
   static final int DIALOG_OK     = 1;
   static final int DIALOG_CANCEL = 0;   
  
//------------------------------------------------------------------
public ConfirmDeleteListener(int action_, View.OnClickListener listen_) {
//------------------------------------------------------------------	
 action   = action_; 
 listener = listen_;	
 	}
	
//------------------------------------------------------------------	
@Override
public final void onClick(DialogInterface dialog, int id) {
//------------------------------------------------------------------		
	switch(action) {
		
	 case DIALOG_OK:
               // The checkbox state is passed along with the file name. It is the same box whose
               // state chose the dialog message.
               NodeListAdapter state = ((UserListClickListener)listener).state;
               ((UserList) state.controller).preferences.deleteFile(
               ((BirthData2) ((ArrayList) ((UserListClickListener)listener).state.items).get(((UserListClickListener)listener).position)).fileName, 
				((DialogViews) state.label).checkBox.isChecked());
	           ((UserList) state.controller).recreate();		
		      break;
		
	 case DIALOG_CANCEL:
             dialog.cancel();
             Toast.makeText(((UserList) ((UserListClickListener)listener).state.controller).getApplicationContext(),"you choose not to delete",Toast.LENGTH_SHORT).show();
			 break;

	 default:
             // Reached only for actions other than 1 and 0. Locked starts choice and then finishes
             // itself.
             Locked locked = (Locked) listener;
             locked.startActivity(new Intent(locked, choice.class));
             locked.finish();
             break;
		
		}
   } //onClick
} //class
