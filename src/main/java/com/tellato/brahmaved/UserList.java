/*
 * Lists the saved horoscopes in an expandable list and offers backup, restore and a Drive screen.
 * onCreate reads every saved horoscope with loadHoroscopes(null), and showHoroscopes sorts them
 * and attaches a NodeListAdapter. onActivityResult handles two request codes: 0 saves a chart's
 * extras under pendingName, and 5 copies ".brahmaved" files into the app's own "Brahmaved"
 * documents folder. On Android Q and later they come from a picked document tree; on earlier
 * versions from the public Downloads folder. The activity then recreates itself, so the list is
 * rebuilt from storage.
 */
package com.tellato.brahmaved;

import app.astro.ChartCalculator;

import app.chart.BackupDialogListener;
import app.chart.NodeListAdapter;
import app.chart.SearchTextWatcher;
import app.chart.SortComparator;
import app.chart.SwitchListener;
import app.chart.BirthData2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

public class UserList extends AppCompatActivity implements View.OnClickListener
{
    public static final int defaultIndex=0;
    /**
     * This is the name passed to saveChart when a request-code-0 result arrives. showHoroscopes
     * resets it to null.
     */
    public String pendingName;
    public ChartCalculator preferences;
    public ExpandableListView horoscopeList;

    /**
     * Builds one BirthData2 per stored file whose name contains the filter, ignoring case; a null filter
     * keeps all. Returns null when no file list exists and an empty list when nothing matches.
     */
    public final ArrayList loadHoroscopes(String filter)
    {
        ArrayList horoscopes = new ArrayList();
        ArrayList horoscopeFiles = this.preferences.getSavedFileNames();
        if (horoscopeFiles == null)
            return null;
        for (String horoscopeFile : (ArrayList<String>) horoscopeFiles)
        {
            ContentValues values = this.preferences.readDetails(horoscopeFile);
            BirthData2 trip = new BirthData2();
            // -1 is the default for prashna and is replaced only when the stored values contain a
            // "prashna" key.
            trip.prashna = -1;
            trip.name = values.getAsString("name");
            // Both sides are lowercased before the substring test, so the filter "ra" matches the
            // name "Ram". A file that fails the test is skipped, and none of its other fields are
            // read.
            if ((filter == null) || (trip.name.toLowerCase().contains(filter.toLowerCase())))
            {
                trip.day = values.getAsInteger("day");
                trip.month = values.getAsInteger("month");
                trip.year = values.getAsInteger("year");
                trip.hour = values.getAsInteger("hour");
                trip.minute = values.getAsInteger("minute");
                trip.second = values.getAsInteger("second");
                trip.placeOfBirth = values.getAsString("placeofbirth");
                trip.gender = values.getAsString("gender");
                trip.longitude = values.getAsDouble("longitude");
                trip.latitude = values.getAsDouble("latitude");
                trip.timezone = values.getAsDouble("gmt");
                trip.dst = values.getAsDouble("dst");
                if (values.containsKey("prashna"))
                    trip.prashna = values.getAsInteger("prashna");
                trip.notes = values.getAsString("notes");
                // The stored file name is kept with the parsed data, so each list entry can be
                // traced back to its file.
                trip.fileName = horoscopeFile;
                horoscopes.add(trip);
            }
        }
        return horoscopes;
    }

    /**
     * Returns true only when the name, resolved against the folder, ends up strictly below it.
     * Canonical paths resolve ".." segments, so for the folder /d/Brahmaved the name
     * "../a.brahmaved" gives /d/a.brahmaved and fails. Appending the separator stops a sibling
     * such as /d/BrahmavedOld from passing the prefix test. Any IOException counts as outside, so
     * that file is not copied.
     */
    private static boolean isInsideFolder(File folder, String fileName)
    {
        try
        {
            String base = folder.getCanonicalPath();
            String target = new File(folder, fileName).getCanonicalPath();
            return target.startsWith(base + File.separator);
        }
        catch (IOException e)
        {
            return false;
        }
    }

    public final void showHoroscopes(ArrayList horoscopes)
    {
        // A null list leaves the current adapter in place. Otherwise the caller's list is sorted
        // in place, and a new adapter replaces the old one.
        if (horoscopes != null)
        {
            Collections.sort(horoscopes, new SortComparator(1));
            NodeListAdapter adapter = new NodeListAdapter(this, horoscopes);
            this.horoscopeList.setAdapter(adapter);
            this.horoscopeList.setGroupIndicator(null);
            this.pendingName = null;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0 && resultCode == -1)
        {
            Bundle extras = data.getExtras();
            // The result's extras are saved as a chart under pendingName, whatever value it holds
            // at this moment.
            preferences.saveChart(extras, pendingName);
        }
        if (requestCode == 5 && resultCode == -1)
        {
            // destination1 is the app-specific documents folder, and every restored file goes
            // there. destination2 is the public Downloads folder, used only as the source on older
            // Android versions.
            File destination1 = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Brahmaved");
            File destination2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Brahmaved Horoscopes");

            // If the target folder cannot be created, the method returns here. That also skips the
            // recreate() call at the end.
            if (!destination1.exists())
            {
                if (!(destination1.mkdirs()))
                {
                    Log.d("DC", "Copy Directory Not Created");
                    return;
                }
            }

            ArrayList<String> fileNamesList = new ArrayList<>();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                // On Q and later, the result data holds a tree URI chosen in the document picker.
                // It is turned into a document URI for the tree's root so its children can be
                // listed.
                Uri sourceDirectoryUri = data.getData();
                DocumentFile brahmavedDirectory = DocumentFile.fromTreeUri(this, DocumentsContract.buildDocumentUriUsingTree(sourceDirectoryUri, DocumentsContract.getTreeDocumentId(sourceDirectoryUri)));

                brahmavedDirectory.listFiles();
                for (DocumentFile file: brahmavedDirectory.listFiles())
                {
                    // Query the document's display name
                    String fileName = null;
                    ContentResolver resolver = getContentResolver();
                    Cursor cursor = null;
                    try
                    {
                        // If query returns null, moveToFirst throws, and the catch below absorbs
                        // it. fileName then stays null and the document is skipped.
                        cursor = resolver.query(file.getUri(), new String[]{"_display_name"}, null, null, null);
                        if (cursor.moveToFirst() && !cursor.isNull(0))
                            fileName = cursor.getString(0);
                    }
                    catch (Exception e)
                    {
                        Log.w("DocumentFile", "Failed query: " + e);
                    }
                    finally
                    {
                        if (cursor != null)
                            cursor.close();
                    }
                    // The extension is the text after the last dot: "ram.brahmaved" gives
                    // "brahmaved". A name with no dot yields the whole name; a document with no
                    // display name is skipped.
                    if (fileName == null) continue;
                    String extension = fileName.substring(fileName.lastIndexOf(".")+1, fileName.length());
                    // The extension check is case-sensitive, so "a.BRAHMAVED" is ignored. The name
                    // must also stay inside destination1 after path resolution.
                    if (extension.equals("brahmaved") && isInsideFolder(destination1, fileName))
                    {
                        try
                        {
                            InputStream in = this.getContentResolver().openInputStream(file.getUri());
                            // The document's stream goes to copyFile with a null source path; the
                            // target is a path inside destination1. If the document cannot be
                            // opened, the exception is printed and the loop moves on.
                            preferences.copyFile(null, destination1+File.separator+fileName, in);
                        }
                        catch (FileNotFoundException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
            else
            {
                // Before Q, the file names come from listBackupNames. Each one is copied by path
                // from the Downloads folder into destination1, with no stream.
                ArrayList<String> fileList = preferences.listBackupNames();
                if (fileList != null && fileList.size()>0)
                {
                    for (String fileName : fileList)
                    {
                        String source = destination2+File.separator+fileName;
                        String target = destination1+File.separator+fileName;
                        preferences.copyFile(source, target, null);
                    }
                }
            }

            // The toast appears once the copying ends, however many files were copied, including
            // none.
            Toast.makeText(this, "Restored all horoscopes", Toast.LENGTH_SHORT).show();
        }
        // recreate() runs for every result, including other request codes and cancelled pickers,
        // so the list is always reloaded from storage. Only the early return above avoids it.
        recreate();

    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case 2131296475:
            {
                // Both dialogs are not cancelable, so the user must press Yes or No. The backup
                // dialog gives BackupDialogListener the values 1 and 0; the restore dialog below
                // gives it 3 and 2.
                AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, 2131951627));
                dialog.setMessage("Backup (copying) all files to \n /Internal storage/Downloads/Brahmaved Horoscopes,\n\nyou can check this location using any file explorer app");
                dialog.setCancelable(false);
                dialog.setPositiveButton("Yes", new BackupDialogListener(this, 1));
                dialog.setNegativeButton("No", new BackupDialogListener(this, 0));
                dialog.setTitle("Save a copy of all horoscopes");
                dialog.show();
                break;
            }
            case 2131297480:
            {
                AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, 2131951627));
                dialog.setMessage("Allow to read all files in /Internal storage/Downloads/Brahmaved Horoscopes when asked and put all horoscopes inside it and click \"Restore\" in app. \n\nRestore all files from \n /Internal storage/Downloads/Brahmaved Horoscopes");
                dialog.setCancelable(false);
                dialog.setPositiveButton("Yes", new BackupDialogListener(this, 3));
                dialog.setNegativeButton("No", new BackupDialogListener(this, 2));
                dialog.setTitle("Restore all horoscopes");
                dialog.show();
                break;
            }

            case 2131297657:
            {
                Intent intent = new Intent(this, Upload2GoogleDrive.class);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2131493039);
        LinearLayout rootLayout = (LinearLayout)findViewById(2131296985);
        // The insets listener is attached to the root layout, and then the system bars are hidden
        // through the window's insets controller.
        SwitchListener insetsListener = new SwitchListener(15);
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, insetsListener);
        Window window = getWindow();
        WindowInsetsControllerCompat insetWindow = new WindowInsetsControllerCompat(window, getWindow().getDecorView());
        insetWindow.hide(WindowInsetsCompat.Type.systemBars());

        boolean lightStatusBars = true;
        insetWindow.setAppearanceLightStatusBars(lightStatusBars);
        this.preferences = new ChartCalculator(this);
        EditText searchField = (EditText)findViewById(2131297543);
        // Window flag 128 follows the saved "screenON" setting, as Upload2GoogleDrive.onDestroy
        // also sets it.
        if (this.preferences.isEnabled("screenON"))
            getWindow().addFlags(128);
        else
            getWindow().clearFlags(128);
        this.horoscopeList = ((ExpandableListView)findViewById(2131296845));
        // The null filter loads every saved horoscope. If no file list exists, the result is null
        // and showHoroscopes leaves the list unset.
        ArrayList horoscopes = loadHoroscopes(null);
        this.preferences.refresh();
        showHoroscopes(horoscopes);
        // Text typed into the search field goes to a SearchTextWatcher that holds this activity.
        searchField.addTextChangedListener(new SearchTextWatcher(this, 1));
        Button b = findViewById(2131297657);
        b.setOnClickListener(this);
        findViewById(2131296475).setOnClickListener(this);
        findViewById(2131297480).setOnClickListener(this);

        // The Drive button is made visible only when the saved account name equals one of two
        // fixed values. Otherwise it keeps the visibility set by the layout.
        if (this.preferences.getString("GoogleAccountName").equals("first.user@mail.example") || this.preferences.getString("GoogleAccountName").equals("second.user@mail.example"))
        {
            b.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(2131623936, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // One menu item goes back. Another exports the root layout, with the window background,
        // through a new ChartCalculator. The method returns true for every item, so even unmatched
        // items count as handled.
        if (item.getItemId() == 2131296365)
            onBackPressed();
        else if (item.getItemId() == 2131297532)
            new ChartCalculator(this).exportView((LinearLayout) findViewById(2131296985), getWindow().getDecorView().getBackground(), this);
        return true;
    }
}
