package com.tellato.brahmaved;

import astro.ChartCalculator;

import app.chart.DeferredTask;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import t0.u_2;

/*
 * One of the tasks to be run periodically.
 * Starts the backup task on a background thread.
 * */
public class PeriodicBackup extends Worker {
    public final Context context;
    public ChartCalculator settings;

    public PeriodicBackup(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Override
    public u_2 doWork() {
        // Do the work here
        settings = new ChartCalculator(context);
        // doWork returns as soon as the thread starts. It does not wait for the backup to finish
        // or learn whether it failed.
        Thread thread = new Thread(new DeferredTask(this, 0));
        thread.start();
        return new u_2();
    }
}
