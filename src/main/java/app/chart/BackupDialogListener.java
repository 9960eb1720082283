/*
 * Handles the buttons of the backup and restore dialogs, with the action fixed at construction
 * deciding what a click does. Actions 0 and 2 cancel with a toast, and action 1 copies each saved
 * chart file from a folder in the app's own Documents directory to a folder under public
 * Downloads. Any other value restores: on Android 10 and up it opens the system folder picker, and
 * below that it copies the listed backups back into the app folder. Files are listed and copied
 * through the activity's preferences object, and a restore that gets past folder creation ends by
 * recreating the activity.
 */
package app.chart;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.Log;
import android.widget.Toast;

import com.tellato.brahmaved.UserList;

import java.io.File;
import java.util.ArrayList;

public final class BackupDialogListener implements DialogInterface.OnClickListener
{
    /**
     * Chooses the branch in onClick: 0 cancels backup, 1 runs backup, 2 cancels restore, and every
     * other value restores.
     */
    public final int action;
    /**
     * The host activity: it gives the context for toasts, storage paths and system services, holds
     * the preferences object used to list and copy files, and receives startActivityForResult and
     * recreate.
     */
    public final UserList userList;

    public BackupDialogListener(UserList userList, int action){
        this.action = action;
        this.userList = userList;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch(action){
            case 0:{
                dialog.cancel();
                Toast.makeText(userList, "Backup action cancelled", Toast.LENGTH_SHORT).show();
                break;
            }
            case 1:{
                // A local list shadows the field of the same name inside this case, so the field
                // is reached as this.userList.
                final ArrayList<String> userList = this.userList.preferences.getSavedFileNames();
                // Source and destination are the same pair of folders the restore branch uses,
                // with the copy direction reversed.
                File srcFolder = new File(this.userList.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Brahmaved");
                File destFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Brahmaved Horoscopes");
                // The destination is made if missing; if it cannot be made, the branch only logs,
                // copies nothing and leaves the dialog open.
                if (destFolder.exists() || destFolder.mkdirs()) {
                    // A null or empty list copies nothing and shows no toast, but the dialog is
                    // still dismissed.
                    if (userList != null && userList.size() > 0) {
                        for (String userID : userList) {
                            // Each saved name is used as the file name in both folders, so a
                            // backup keeps its name from app storage.
                            final String fileName = srcFolder + File.separator + userID;
                            final String destination = destFolder + File.separator + userID;
                            this.userList.preferences.copyFile(fileName, destination, null);

                        }
                        Toast.makeText(this.userList, "Backup Complete", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                } else {
                    Log.d("DC", "Copy Directory Not Created");
                }
                break;
            }
            case 2:{
                dialog.cancel();
                Toast.makeText(userList, "Restore action cancelled", Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                // Dismissed first, so the dialog is gone before the picker opens or any file is
                // copied.
                dialog.dismiss();

                StorageManager storageManager = (StorageManager) userList.getSystemService(Context.STORAGE_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Intent intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    // Asks for read, write, persistable and prefix grants on the chosen tree; the
                    // result comes back to the activity under request code 5.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                    userList.startActivityForResult(intent, 5);
                } else {
                    File srcFolder = new File(userList.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Brahmaved");
                    File destFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Brahmaved Horoscopes");
                    // Here the app folder is the destination, so it is the one created; failure
                    // logs and returns before recreate.
                    if (srcFolder.exists() || srcFolder.mkdirs()) {
                        final ArrayList<String> userList = this.userList.preferences.listBackupNames();
                        if (userList != null && userList.size() > 0) {
                            for (String userID : userList) {
                                final String fileName = destFolder + File.separator + userID;
                                final String destination = srcFolder + File.separator + userID;
                                this.userList.preferences.copyFile(fileName, destination, null);
                            }
                        }
                        // Shown even when the list is null or empty and nothing was copied.
                        Toast.makeText(this.userList, "Restored all horoscopes", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.d("DC", "Copy Directory Not Created");
                        return;
                    }
                }
                // On newer devices this runs right after the picker is launched.
                userList.recreate();
                break;
            }
        }
    }
}
