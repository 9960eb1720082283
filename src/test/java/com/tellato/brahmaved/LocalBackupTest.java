/*
 * Tests the chart list's backup and restore end to end. Two charts are saved, copied to the backup
 * folder by one confirmed click, deleted, and then brought back through a document-tree pick.
 * BackupFolderProvider stands in for the picker's side and serves the backup folder as a tree
 * whose children are its files. The resolver's shadow is given one stream per document so the
 * screen can read each one, and a byte-for-byte comparison of the first chart shows the round trip
 * keeps content.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.util.List;

/** The saved charts are backed up to Downloads, deleted, and restored. */
@RunWith(RobolectricTestRunner.class)
public class LocalBackupTest {

    /**
     * The authority the test provider is created under; the tree URI below is built with the same
     * value so queries reach BackupFolderProvider.
     */
    private static final String AUTHORITY = "com.tellato.brahmaved.test.documents";

    @Test
    public void backsUpDeletesAndRestoresTheCharts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String[] saved = MatchBackupFixtures.saveTwoCharts();
        String first = saved[0], second = saved[1];
        File charts = MatchBackupFixtures.chartFolder();
        // The bytes are captured before any deletion so the restored copy can be compared with the
        // original.
        byte[] firstBytes = MatchBackupFixtures.read(charts, first);

        UserList list = Robolectric.buildActivity(UserList.class).setup().get();
        // The view is clicked by its raw id, and the yes that follows leaves copies in the backup
        // folder, as the next checks show.
        list.findViewById(2131296475).performClick();
        answerYes();
        File backup = MatchBackupFixtures.backupFolder();
        assertArrayEquals(firstBytes, MatchBackupFixtures.read(backup, first));
        assertTrue(new File(backup, second).isFile());

        assertTrue(new File(charts, first).delete());
        assertTrue(new File(charts, second).delete());
        // With both files gone the list finds nothing, so the later count of 2 can only come from
        // the restore.
        assertEquals(0, list.loadHoroscopes(null).size());

        // Restore: the document-tree picker (request 5) of the primary volume is answered with the
        // backup folder.
        StorageManager storage = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        // A primary, emulated and mounted volume is registered before the restore click, which is
        // then confirmed and starts a picker with request 5.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(),
                "Internal storage", android.os.Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());
        list.findViewById(2131297480).performClick();
        answerYes();
        ShadowActivity.IntentForResult picker = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(5, picker.requestCode);
        // The provider is created after the picker starts and before the result arrives, so every
        // query the screen makes on the tree reaches it.
        Robolectric.buildContentProvider(BackupFolderProvider.class).create(providerInfo());
        Uri tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "backup");
        // The documents' contents, as the resolver opens them (closing a provider's file
        // descriptor needs java.io opened to Robolectric).
        for (String name : backup.list()) {
            // Each file in the backup folder is registered under its document URI within the tree,
            // so opening that URI through the resolver yields the file's bytes.
            shadowOf(list.getContentResolver()).registerInputStream(DocumentsContract.buildDocumentUriUsingTree(tree, name),
                    new java.io.FileInputStream(new File(backup, name)));
        }
        shadowOf(list).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));
        // Idling lets the restore work that follows the result finish before the chart folder is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals(firstBytes, MatchBackupFixtures.read(charts, first));
        assertTrue(new File(charts, second).isFile());
        assertEquals(2, list.loadHoroscopes(null).size());
    }

    /**
     * Presses the positive button of the latest dialog and drains the main looper so the confirmed
     * action completes.
     */
    private static void answerYes() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Carries only the shared authority and the exported flag.
     */
    private static ProviderInfo providerInfo() {
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = true;
        return info;
    }

    /**
     * The picker's side: the Downloads backup folder as a document tree ("backup"), answering the
     * document URIs that DocumentFile and UserList use (a plain provider: Robolectric's resolver
     * calls the query form that DocumentsProvider refuses).
     */
    public static final class BackupFolderProvider extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // With no projection the cursor offers only the id and display-name columns.
            String[] columns = projection != null ? projection : new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                    DocumentsContract.Document.COLUMN_DISPLAY_NAME};
            MatrixCursor cursor = new MatrixCursor(columns);
            List<String> segments = uri.getPathSegments();
            // A path ending in children is a listing with one row per file now in the backup
            // folder; any other URI describes the single document its id names.
            if (segments.get(segments.size() - 1).equals("children")) {
                for (String name : MatchBackupFixtures.backupFolder().list()) {
                    add(cursor, columns, name);
                }
            } else {
                add(cursor, columns, DocumentsContract.getDocumentId(uri));
            }
            return cursor;
        }

        private static void add(MatrixCursor cursor, String[] columns, String id) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // Only the id backup is the folder itself, reported as a directory under the
                // folder's real name; every other id is a file whose display name is its id.
                boolean dir = id.equals("backup");
                switch (columns[i]) {
                    case DocumentsContract.Document.COLUMN_DOCUMENT_ID: row[i] = id; break;
                    case DocumentsContract.Document.COLUMN_DISPLAY_NAME: row[i] = dir ? MatchBackupFixtures.backupFolder().getName() : id; break;
                    case DocumentsContract.Document.COLUMN_MIME_TYPE:
                        row[i] = dir ? DocumentsContract.Document.MIME_TYPE_DIR : "application/octet-stream"; break;
                    // Columns this provider does not fill are left null.
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
        }

        @Override
        public String getType(Uri uri) {
            // Type, insert, delete and update return null or zero; the provider answers queries
            // only.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
