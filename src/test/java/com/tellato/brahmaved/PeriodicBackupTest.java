package com.tellato.brahmaved;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.astro.ChartCalculator;

/** Issue 14 job 2: the daily worker copies the saved charts to the Downloads backup folder. */
@RunWith(RobolectricTestRunner.class)
public class PeriodicBackupTest {

    @Test
    public void workerCopiesSavedChartsToDownloads() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ChartCalculator helper = new ChartCalculator(context);
        String first = helper.saveChart(chart("Asha", 12), null);
        String second = helper.saveChart(chart("Ravi", 23), null);

        // WorkManager runs the worker the way the daily request does (work-testing is not served,
        // so WorkManager itself runs it on its own background threads).
        try {
            WorkManager.initialize(context, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // The manifest's startup provider has made it already.
        }
        WorkManager workManager = WorkManager.getInstance(context);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PeriodicBackup.class).build();
        workManager.enqueue(request).getResult().get(10, TimeUnit.SECONDS);
        WorkInfo info = null;
        for (int i = 0; i < 200; i++) {
            info = workManager.getWorkInfoById(request.getId()).get(10, TimeUnit.SECONDS);
            if (info != null && info.getState().isFinished()) {
                break;
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());

        File from = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Brahmaved");
        File to = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Brahmaved Horoscopes");
        for (String name : new String[]{first, second}) {
            File copy = new File(to, name);
            assertTrue(copy.getPath(), copy.isFile());
            assertArrayEquals(Files.readAllBytes(new File(from, name).toPath()), Files.readAllBytes(copy.toPath()));
        }
    }

    private static Bundle chart(String name, int day) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putInt("day", day);
        bundle.putInt("month", 5);
        bundle.putInt("year", 1990);
        bundle.putDouble("longitude", 77.59);
        bundle.putDouble("latitude", 12.97);
        return bundle;
    }
}
