/*
 * Runs the PeriodicBackup worker through a real WorkManager and checks that each saved chart file
 * is copied byte for byte into the Downloads backup folder. Two charts are saved first. The worker
 * is then enqueued once as a one-time request, and the test polls its WorkInfo until it finishes
 * before comparing the folders.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The daily worker copies the saved charts to the Downloads backup folder. */
@RunWith(RobolectricTestRunner.class)
public class PeriodicBackupTest {

    @Test
    public void workerCopiesSavedChartsToDownloads() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String[] saved = MatchBackupFixtures.saveTwoCharts();

        // WorkManager runs the worker the way the daily request does (work-testing is not served,
        // so WorkManager itself runs it on its own background threads).
        try {
            // initialize throws IllegalStateException when WorkManager already exists; catching it
            // lets the test run either way.
            WorkManager.initialize(context, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // The manifest's startup provider has made it already.
        }
        WorkManager workManager = WorkManager.getInstance(context);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PeriodicBackup.class).build();
        // Waits up to ten seconds for the request to be stored before polling its state.
        workManager.enqueue(request).getResult().get(10, TimeUnit.SECONDS);
        WorkInfo info = null;
        // Polls up to 200 times with 50 ms sleeps, about ten seconds plus query time; the main
        // looper is idled each round so anything WorkManager posts to the main thread can run.
        for (int i = 0; i < 200; i++) {
            info = workManager.getWorkInfoById(request.getId()).get(10, TimeUnit.SECONDS);
            if (info != null && info.getState().isFinished()) {
                break;
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // If the loop ran out, info holds the last unfinished state and this check fails.
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());

        for (String name : saved) {
            // Each file name is also the failure message, so a mismatch names the chart whose copy
            // differs.
            assertArrayEquals(name, MatchBackupFixtures.read(MatchBackupFixtures.chartFolder(), name), MatchBackupFixtures.read(MatchBackupFixtures.backupFolder(), name));
        }
    }
}
