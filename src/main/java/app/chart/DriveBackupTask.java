/*
 * Runs one Google Drive operation off the main thread, chosen by mode: uploading all saved chart
 * files (0) or all pending ones (6), downloading every file in the app folder (1), uploading (2)
 * or deleting (3) the single file named by host.cache, or nothing (5). doInBackground first
 * requests a drive.file OAuth token for the account in its first parameter. It then looks up the
 * .BrahmavedAppData folder by name with findFileId and dispatches on mode. buildDriveService makes
 * a fresh client for each operation, and most requests are preceded by setting the credential's
 * account name from host.input. Except in mode 3, a ProgressDialog kept in host.chart is shown
 * before, updated from fileCount, userName and status, and dismissed after.
 */
package app.chart;

import android.accounts.Account;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.tellato.brahmaved.R;

import app.astro.ChartCalculator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class DriveBackupTask extends AsyncTask {

    /**
     * Supplies the credential (settings), account name (input), engine, context, single file name
     * (cache) and the shared progress dialog (chart).
     */
    public final PanchangaCalendar host;
    /**
     * Selects the branch in doInBackground; the value 3 also suppresses the progress dialog.
     */
    public final int mode;

    /**
     * Denominator of the progress message; set before each upload loop and, in mode 1, once per
     * listing page.
     */
    public int fileCount = 0;
    public String userName = "";
    /**
     * Word shown in the progress message, set to uploaded by uploadFile or downloaded by mode 1.
     */
    public String status = "";

    public DriveBackupTask(final PanchangaCalendar host, final int mode) {
        this.host = host;
        this.mode = mode;
    }

	//to create a folder 
    public final String createFolder() {
        // No parent is set, so the folder is created in the Drive root; the method returns its id,
        // or an empty string when the request throws, and callers pass that value on as a folder
        // id.
        File folderMetadata = new File();
        folderMetadata.setName(".BrahmavedAppData");
        folderMetadata.setMimeType("application/vnd.google-apps.folder");
        Drive driveService = buildDriveService();
        String temp = "";
        try {
            temp = driveService.files().create(folderMetadata).setFields("id").execute().getId();
        } catch (Exception exception) {
            exception.printStackTrace();
            Log.d("BrahmaVed", "Creation of folder failed");
        }
        return temp;
    }



    /**
     * Builds a new client on every call from the GoogleAccountCredential held in host.settings and
     * the app_name string resource; callers set the account name on that credential themselves
     * before executing requests.
     */
    public final Drive buildDriveService() {
        PanchangaCalendar ascendantIns = host;
        GoogleAccountCredential cred = (GoogleAccountCredential) ascendantIns.settings;
        Log.d("BrahmaVed", "mCredential = " + cred);
        NetHttpTransport transport = new NetHttpTransport();
        GsonFactory jsonFactory = new GsonFactory();
        Drive.Builder builderDrive = (new Drive.Builder(transport, jsonFactory, cred)).setApplicationName(((Context) ascendantIns.context).getResources().getString(R.string.app_name));
        // The "DriveRootUrl" setting points the client at another Drive server (a stand-in);
        // empty keeps the library's own root URL.
        String rootUrl = ((ChartCalculator) ascendantIns.engine).getString("DriveRootUrl");
        if (rootUrl != null && !rootUrl.isEmpty())
            builderDrive.setRootUrl(rootUrl);
        return builderDrive.build();
    }

    /**
     * Returns the id of the first listed item whose name equals name, an empty string when no page
     * has one, or null when building or running a request throws; callers treat null as an error
     * and empty as absent. With flag and a folder it lists folders inside that folder, with flag
     * alone every non-trashed folder in the drive space, and without flag every non-trashed item
     * inside folder_name.
     */
    public final String findFileId(final String name, final String folder_name, final boolean flag) {
        String fileId = "";
        Drive service = buildDriveService();
        Drive.Files.List requestList = null;
        try {
            if (flag && folder_name != null) {
                Drive.Files files = service.files();
                requestList = files.list().setQ("mimeType=\"application/vnd.google-apps.folder\" and '" + folder_name + "' in parents and trashed = false");
            } else if (flag) {
                requestList = service.files().list().setQ("mimeType=\"application/vnd.google-apps.folder\" and trashed = false");
                requestList.setSpaces("drive");
            } else {
                Drive.Files files = service.files();
                requestList = files.list().setQ("'" + folder_name + "' in parents and trashed = false");
            }

        } catch (IOException exception) {
            exception.printStackTrace();
            return null;
        }

        // Pages through results: each page is scanned, a match returns at once, otherwise the
        // next-page token is set; any non-null token passes the length test whatever it holds, so
        // the loop ends only when a response has no next page.
        do {
            try {
                Log.d("BrahmaVed", "Request: " + requestList.toString());
                PanchangaCalendar ascendantIns = host;
                (((GoogleAccountCredential) ascendantIns.settings)).setSelectedAccountName(((String) ascendantIns.input));
                FileList result = (FileList) requestList.execute();
                Log.d("BrahmaVed", "Files: " + result.getFiles());

                List files = result.getFiles();
                Log.d("BrahmaVed", "For each files" + files);
                Iterator iter = files.iterator();
                while (iter.hasNext()) {
                    File file = ((File) iter.next());
                    Log.d("BrahmaVed", "files: " + file.getId() + "," + file.getName());

                    // Names are compared exactly and the scan stops at the first match, so among
                    // duplicate names the one listed first wins.
                    if (file.getName().equals(name)) {
                        String id = file.getId();
                        fileId = id;
                        file.getName();
                        break;
                    }
                }

                if (!fileId.isEmpty()) {
                    return fileId;
                }
                requestList.setPageToken(result.getNextPageToken());
            } catch (IOException exception) {
                exception.printStackTrace();
                Log.d("BrahmaVed", "Exception while getting files list: " + exception);
                return null;
            }
        } while (requestList.getPageToken() != null && requestList.getPageToken().length() >= 0);
        return fileId;
    }

    /**
     * Replaces the remote copy: any same-named file in folderId is deleted, then the local file is
     * uploaded as a new file with a new id. The local file is fileName inside the Brahmaved folder
     * of the app's external documents directory.
     */
    public final void uploadFile(final String fileName, final String folderId) {
        // Set before any request, so progress messages during the bulk upload modes read uploaded.
        status = "uploaded";
        Drive driveService = buildDriveService();
        Log.d("BrahmaVed", "FUNCTION uploadDF()");
        File metadata = new File();
        metadata.setName(fileName);
        metadata.setParents(Collections.singletonList(folderId));
        // Without flag this lists every item in folderId, so a same-named file there is found and
        // deleted below before the new upload.
        String fileId = findFileId(fileName, folderId, false);

        File file = null;
        PanchangaCalendar ascendantIns = host;
        java.io.File documentsDir = ((Context) ((ChartCalculator) ascendantIns.engine).context)
                .getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        String localPath = new java.io.File(documentsDir, "Brahmaved").getAbsolutePath() + "/" + fileName;
        java.io.File localFile = new java.io.File(localPath);
        FileContent mediaContent = new FileContent("text/plain", localFile);

        try {
            // A null lookup only logs; execution still reaches the create request below, which
            // then uploads without deleting anything first.
            if (fileId == null)
                Log.d("BrahmaVed", "File existence check Exception occured and so cannot continue ");
            else if (!fileId.isEmpty()) {
                try {
                    PanchangaCalendar ddf2 = host;
                    ((GoogleAccountCredential) ddf2.settings).setSelectedAccountName(((String) ddf2.input));
                    driveService.files().delete(fileId).execute();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Log.d("BrahmaVed", "File Removal for Update Exception: " + exception);
                }
            }

            PanchangaCalendar ddf3 = host;
            ((GoogleAccountCredential) ddf3.settings).setSelectedAccountName(((String) ddf3.input));
            Drive.Files files = driveService.files();
            Drive.Files.Create request = files.create(metadata, mediaContent);
            file = (File) request.setFields("id").execute();
        } catch (IOException exception) {
            exception.printStackTrace();
            Log.d("BrahmaVed", "File Upload Exception: " + exception);
            return;
        }
        // Reached only after create returned, since an IOException returns earlier, so file is set
        // here.
        Log.d("BrahmaVed", "File Created, File ID: " + file.getId());
    }

    @Override
    public final Object doInBackground(Object[] avoid) {
        // Copies the parameters into an Account array; only the first account is used, and an
        // empty parameter list throws on the next line.
        Account[] accounts = java.util.Arrays.copyOf(avoid, avoid.length, Account[].class);
        Account account = accounts[0];
        PanchangaCalendar ddf1 = host;
        if (account != null) {
			try {
                // The returned token is not kept; the call checks that the account holds the
                // drive.file scope, throwing a recoverable exception when the user must consent
                // first.
                GoogleAuthUtil.getToken((Context) ((PanchangaCalendar) ddf1).context, account, "oauth2:https://www.googleapis.com/auth/drive.file");
			} catch(UserRecoverableAuthException userRecoverableAuthException) {
                Log.d("BrahmaVed", "Request for the permission");
                // The consent screen is launched from host.context, and the token is requested
                // again right away without waiting for the user's answer; failures of that retry
                // are only logged.
                Intent intent = userRecoverableAuthException.getIntent();
                intent.setFlags(0x10000000);
                ((Context) ((PanchangaCalendar) ddf1).context).startActivity(intent);
                userRecoverableAuthException.printStackTrace();

                try {
                    GoogleAuthUtil.getToken((Context) ((PanchangaCalendar) ddf1).context, account, "oauth2:https://www.googleapis.com/auth/drive.file");
                } catch (IOException exception) {
                    Log.d("BrahmaVed", "ReIOException");
                    exception.printStackTrace();
                } catch (GoogleAuthException exception) {
                    Log.d("BrahmaVed", "ReGoogleAuthException");
                    exception.printStackTrace();
                }
            } catch (GoogleAuthException exception) {
                exception.printStackTrace();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // userName is shown in every progress message.
        this.userName = (accounts[0].name);
        //get folder id if folder already present
        Log.d("BrahmaVed", "Getting folder ID");
        // flag with no folder searches all folders, so a folder with this name anywhere in the
        // drive is found; null here means the lookup failed and empty means none exists.
        String fileId = findFileId(".BrahmavedAppData", null, true);
        Log.d("BrahmaVed", "Folder ID = " + fileId);

        switch (this.mode) {
            // Creates the folder when missing, uploads each saved chart file into it and publishes
            // the running count after each, so with 5 files the dialog steps from 1/5 to 5/5, then
            // notifies the engine.
            case 0: {
                if (fileId == null || fileId.isEmpty()) {
                    fileId = createFolder();
                }
                ArrayList<String> chartFiles = ((ChartCalculator) ddf1.engine).getSavedFileNames();
                this.fileCount = 0;
                if (chartFiles != null) {
                    this.fileCount = chartFiles.size();
                    int index = 0;
                    for (String chartFile : chartFiles) {
                        uploadFile(chartFile, fileId);
                        publishProgress(new Integer[]{index += 1});
                    }
                }
                ((ChartCalculator) ddf1.engine).onBackupFinished();
                return "";
            }
            // Downloads every file in the folder; when no folder is found it returns null and
            // nothing is fetched.
            case 1: {
                if (fileId != null && !fileId.isEmpty()) {
                    Drive driveService = buildDriveService();
                    this.status = "downloaded";
                    Log.d("BrahmaVed", "FUNCTION downloadDF()");
                    Drive.Files.List requestList = null;
                    try {
                        Drive.Files files = driveService.files();
                        requestList = files.list().setQ("'" + fileId + "' in parents and trashed = false");
                        do {
                            try {
                                PanchangaCalendar ddf2 = host;
                                (((GoogleAccountCredential) ddf2.settings)).setSelectedAccountName(((String) ddf2.input));
                                FileList result = (FileList) requestList.execute();
                                List files_ = result.getFiles();
                                Log.d("BrahmaVed", "Files found: " + result.getFiles().size());
                                // fileCount and the progress index restart for each listing page,
                                // so the dialog counts within the current page only.
                                this.fileCount = files_.size();
                                int index = 0;
                                Iterator iter = files_.iterator();
                                while (iter.hasNext()) {
                                    File file = ((File) iter.next());
                                    String fileID = file.getId();
                                    String fileName = file.getName();

                                    // Each file is buffered whole in memory, then handed by name
                                    // to saveDownloadedFile; a failure on one file is logged and
                                    // the loop moves on to the next.
                                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                    Drive service = buildDriveService();
                                    try {
                                        Drive.Files files2 = service.files();
                                        Drive.Files.Get mediaRequest = files2.get(fileID);
                                        OutputStream outputS = (OutputStream) outputStream;
                                        mediaRequest.executeMediaAndDownloadTo(outputS);
                                        ((ChartCalculator) ddf1.engine).saveDownloadedFile(outputStream, fileName);
                                        outputStream.close();
                                    } catch (Exception exception) {
                                        Log.d("BrahmaVed", "Exception occured while Downloading" + exception);
                                    }
                                    publishProgress(new Integer[]{index += 1});
                                }
                                requestList.setPageToken(result.getNextPageToken());
                            } catch (IOException exception) {
                                exception.printStackTrace();
                                Log.d("BrahmaVed", "Exception occurred while execute " + exception);
                                return "";
                            }
                        } while (requestList.getPageToken() != null && requestList.getPageToken().length() >= 0);
                    } catch (IOException exception) {
                        exception.printStackTrace();
                        Log.d("BrahmaVed", "Exception occurred while request" + exception);
                        return "";
                    }
                    return "";
                }
                return null;
            }
            // Uploads the single file named by host.cache, replacing any same-named copy, and
            // creates the folder first if it is missing.
            case 2: {
                if (fileId == null || fileId.isEmpty())
                    fileId = createFolder();

                uploadFile((String) ddf1.cache, fileId);
                return "";
            }
            // Deletes the file named by host.cache from the folder; a missing folder returns null,
            // an absent file returns an empty string, and a lookup error is only logged.
            case 3: {
                if (fileId != null && !fileId.isEmpty()) {
                    Drive service = buildDriveService();
                    Log.d("BrahmaVed", "FUNCTION removeFileDF()");
                    String fileID = findFileId((String) ddf1.cache, fileId, false);
                    if (fileID == null)
                        Log.d("BrahmaVed", "File Remove Exception occurred and so cannot continue ");
                    else if (fileID.isEmpty())
                        return "";
                    else {
                        try {
                            Drive.Files files = service.files();
                            files.delete(fileID).execute();
                        } catch (IOException exception) {
                            exception.printStackTrace();
                            Log.d("BrahmaVed", "File Remove Exception: " + exception);
                        }
                        Log.d("BrahmaVed", "File Removed, File ID: " + fileID);
                    }
                    return "";
                }
                return null;
            }
            // Performs no Drive work; modes with no case fall out of the switch to the
            // empty-string return below.
            case 5: {
                return null;
            }
            // Like mode 0, the folder is created on demand.
            case 6: {
                if (fileId == null || fileId.isEmpty()) {
                    fileId = createFolder();
                }
                ArrayList<String> chartFiles = ((ChartCalculator) ddf1.engine).listPendingChartFiles();
                this.fileCount = 0;
                if (chartFiles != null) {
                    this.fileCount = chartFiles.size();
                    int index = 0;
                    Iterator iter = chartFiles.iterator();
                    while (iter.hasNext()) {
                        String userFile = (String) iter.next();
                        uploadFile(userFile, fileId);
                        publishProgress(new Integer[]{index += 1});
                    }
                }
                ((ChartCalculator) ddf1.engine).onBackupFinished();
                return "";
            }
        }
        return "";
    }

    @Override
    public final void onPostExecute(Object object) {
        // Mode 3 never showed the dialog, so only the other modes dismiss it; the result value
        // itself is not used.
        if (this.mode != 3) {
            ((ProgressDialog) this.host.chart).dismiss();
        }
    }

    @Override
    public final void onPreExecute() {
        // The dialog is created only when host.chart is null and then kept there, so later tasks
        // reuse it instead of building another.
        if (this.mode != 3) {
            PanchangaCalendar ddf1 = this.host;
            if ((ProgressDialog) ddf1.chart == null) {
                ProgressDialog dialog = new ProgressDialog((Context) ddf1.context, 0);
                ddf1.chart = dialog;
                dialog.setMessage("Loading. Please wait...");
                ((ProgressDialog) ddf1.chart).setIndeterminate(false);
                ((ProgressDialog) ddf1.chart).setCancelable(false);
            }
            ((ProgressDialog) ddf1.chart).show();
        }
    }

    @Override
    public final void onProgressUpdate(Object[] objects) {
        // Values come from the publishProgress calls in modes 0, 1 and 6, each carrying a single
        // running count.
        Integer[] integers = (Integer[]) objects;
        PanchangaCalendar ddf1 = host;
        ((ProgressDialog) ((PanchangaCalendar) ddf1).chart).setMessage("Dont Close the window until finished\nUser: " + userName + "\nPlease wait...\nFile " + status + ":" + integers[0] + "/" + fileCount);
        ((ProgressDialog) ((PanchangaCalendar) ddf1).chart).setProgress(integers[0]);
    }
}
