package com.tellato.brahmaved;

import app.astro.ChartCalculator;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.util.ArrayList;

/*
 * One of the tasks to be run periodically.
 * Copies the saved charts to the public Downloads folder on the worker's background thread.
 * */
public class PeriodicBackup extends Worker {
    public final Context context;
    public ChartCalculator settings;

    public PeriodicBackup(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Override
    public Result doWork() {
        // Do the work here
        settings = new ChartCalculator(context);
        // The copy that DeferredTask kind 0 ran on a thread of its own runs here: WorkManager
        // already calls doWork off the main thread, and the result is known once the copy ends.
        try {
            ArrayList<String> fileList = settings.getSavedFileNames();
            File fromDirectory = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Brahmaved");
            File toDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Brahmaved Horoscopes");

            // Files are copied only if the target directory exists or could be made. A
            // null or empty list copies nothing.
            if (!toDirectory.exists() && !toDirectory.mkdirs()) {
                Log.d("DC", "Copy Directory Not Created");
                return Result.failure();
            } else if ((fileList != null) && (fileList.size() > 0)) {
                for (String x : fileList) {
                    String inputPath = fromDirectory + File.separator + x;
                    String outputPath = toDirectory + File.separator + x;
                    settings.copyFile(inputPath, outputPath, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
        return Result.success();
    }
}
