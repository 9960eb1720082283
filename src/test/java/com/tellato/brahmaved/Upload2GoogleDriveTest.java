package com.tellato.brahmaved;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import app.astro.ChartCalculator;
import app.drive.DriveStandIn;

/** Upload all, upload pending and download all, against the Drive stand-in. */
@RunWith(RobolectricTestRunner.class)
public class Upload2GoogleDriveTest {

    private static final String ACCOUNT = "tester@example.com";
    private static final String FOLDER = ".BrahmavedAppData";
    private DriveStandIn drive;
    private ChartCalculator helper;

    @Before
    public void setUp() throws Exception {
        drive = new DriveStandIn().start(0);
        // One file per page, so the listings have to follow the page tokens.
        drive.pageSize = 1;
        helper = new ChartCalculator(RuntimeEnvironment.getApplication());
        helper.putString("DriveRootUrl", drive.getRootUrl());
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(ACCOUNT, "com.google"));
    }

    @After
    public void tearDown() {
        drive.stop();
    }

    @Test
    public void uploadsDeletesAndDownloadsCharts() throws Exception {
        helper.putString("GoogleAccountName", ACCOUNT);
        String[] saved = MatchBackupFixtures.saveTwoCharts();
        String first = saved[0], second = saved[1];
        File folder = MatchBackupFixtures.chartFolder();
        byte[] firstBytes = MatchBackupFixtures.read(folder, first);
        byte[] secondBytes = MatchBackupFixtures.read(folder, second);

        Upload2GoogleDrive activity = Robolectric.buildActivity(Upload2GoogleDrive.class).setup().get();
        run(activity, 2131297935);
        assertArrayEquals(firstBytes, drive.find(FOLDER, first).content);
        assertArrayEquals(secondBytes, drive.find(FOLDER, second).content);
        // Upload all again: each file replaces its same-named copy (one folder, two files).
        run(activity, 2131297935);
        assertEquals(3, drive.entries().size());

        // Upload pending: only the chart saved since the last backup goes up.
        String third = MatchBackupFixtures.saveChart("Mira", 3);
        run(activity, 2131297936);
        assertNotNull(drive.find(FOLDER, third));
        assertEquals(4, drive.entries().size());

        // Removed locally, downloaded back with the same content.
        new File(folder, first).delete();
        new File(folder, second).delete();
        run(activity, 2131296757);
        assertArrayEquals(firstBytes, MatchBackupFixtures.read(folder, first));
        assertArrayEquals(secondBytes, MatchBackupFixtures.read(folder, second));
    }

    @Test
    public void asksForAnAccountWhenNoneIsSet() throws Exception {
        Upload2GoogleDrive activity = Robolectric.buildActivity(Upload2GoogleDrive.class).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(picker);
        assertEquals(0, picker.requestCode);

        // The picker answers with the account; it is stored and the next upload works with it.
        Intent result = new Intent().putExtra("authAccount", ACCOUNT);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
        assertEquals(ACCOUNT, helper.getString("GoogleAccountName"));
        String name = MatchBackupFixtures.saveChart("Asha", 12);
        run(activity, 2131297935);
        assertNotNull(drive.find(FOLDER, name));

        // Back from the sign-in recovery screen (request 10): the token is asked for again off
        // the main thread, which that call refuses.
        activity.onActivityResult(10, Activity.RESULT_OK, null);
    }

    // Presses the button and lets its Drive task run to the end, when it closes its progress
    // dialog, handling what the task posts to the main thread meanwhile.
    private static void run(Upload2GoogleDrive activity, int button) throws InterruptedException {
        activity.findViewById(button).performClick();
        ProgressDialog dialog = (ProgressDialog) activity.driveHelper.chart;
        for (int i = 0; i < 800 && dialog.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertFalse("the Drive task did not finish", dialog.isShowing());
    }
}
