/*
 * One Runnable carries several unrelated deferred jobs. kind chooses the job, and target is cast
 * to the type that job needs. The jobs copy saved files to a public folder, step a list
 * auto-scroll and repost itself each frame, run an activity call that tolerates two specific
 * exceptions, reset drag, pager and adapter state, publish a pending LiveData value, deliver table
 * invalidations to observers, or start a drawable's animation. queryInvalidatedIds serves only the
 * invalidation job.
 */
package app.chart;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import androidx.activity.ComponentActivity;
import androidx.customview.widget.ViewDragHelper;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tellato.brahmaved.PeriodicBackup;

import app.astro.Utils;
import builders.IdSetBuilder;
import collections.EmptyIdSet;
import drawable.AnimatingDrawable;
import query.SimpleQuery;
import scroll.ListScrollHelper;
import scroll.ScrollRamp;
import sqlite.SqlDatabase;
import sqlite.SqlStatement;
import tracking.InvalidationMonitor;
import tracking.ObserverHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;

public final class DeferredTask implements Runnable
{
    public final int kind;
    /**
     * Must match kind; a mismatched target fails with ClassCastException at the cast.
     */
    public final Object target;

    public DeferredTask(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run()
    {
        switch(this.kind)
        {
            case 0:
                PeriodicBackup obj = (PeriodicBackup) this.target;

                try
                {
                    ArrayList<String> fileList = obj.settings.getSavedFileNames();
                    File fromDirectory = new File(obj.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Brahmaved");
                    File toDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Brahmaved Horoscopes");

                    // If the target folder is absent and cannot be created, nothing is copied and
                    // only a debug log notes it. A null or empty list copies nothing. Any
                    // exception is printed and swallowed.
                    if (!toDirectory.exists() && !toDirectory.mkdirs())
                    {
                        Log.d("DC", "Copy Directory Not Created");
                    }
                    else if ((fileList != null) && (fileList.size() > 0))
                    {
                        for (String x : fileList)
                        {
                            String inputPath = fromDirectory + File.separator + x;
                            String outputPath = toDirectory + File.separator + x;
                            obj.settings.copyFile(inputPath, outputPath, null);
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;

            case 1:
                ListScrollHelper obj2 = (ListScrollHelper)this.target;

                if (obj2.animating)
                {
                    if (obj2.needsReset)
                    {
                        // After a reset the ramp restarts now. stopTime -1 means no stop was
                        // requested, and deltaTime = startTime makes the first frame's delta near
                        // zero.
                        obj2.needsReset = false;
                        ScrollRamp scroller = obj2.scroller;
                        scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scroller.stopTime = -1;
                        scroller.deltaTime = scroller.startTime;
                        scroller.stopValue = 0.5f;
                    }

                    ScrollRamp scroller = obj2.scroller;
                    // Stops when a requested stop has fully ramped down (past stopTime +
                    // rampDownDuration), or when shouldAnimate declines. After stopping the task
                    // is not reposted.
                    if (((scroller.stopTime > 0) && (AnimationUtils.currentAnimationTimeMillis() > (scroller.stopTime + scroller.rampDownDuration))) || (!obj2.shouldAnimate()))
                    {
                        obj2.animating = false;
                    }
                    else
                    {
                        View view = obj2.target;
                        if (obj2.needsCancel)
                        {
                            // A one-shot ACTION_CANCEL is sent so the view ends its own touch
                            // handling before scrolling takes over.
                            obj2.needsCancel = false;
                            long now = SystemClock.uptimeMillis();
                            MotionEvent ev = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                            view.onTouchEvent(ev);
                            ev.recycle();
                        }

                        scroller = obj2.scroller;
                        if (scroller.deltaTime == 0)
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");

                        long time = AnimationUtils.currentAnimationTimeMillis();
                        float at = scroller.valueAt(time);
                        long t = time - scroller.deltaTime;
                        scroller.deltaTime = time;
                        // 4a − 4a² = 4a(1 − a) peaks at 1 when ramp value a is 0.5, and is 0 at 0
                        // or 1. With a = 0.5, 16 ms since the last frame and velocity 2, dy = 32,
                        // truncated to int.
                        int dy = (int)(t * (at * 4.0f + -4.0f * at * at) * scroller.velocity);

                        ListView listView = obj2.listView;
                        listView.scrollListBy(dy);
                        view.postOnAnimation(this);
                    }
                }
                break;

            case 2:
                ComponentActivity activity = (ComponentActivity)this.target;

                try
                {
                    ComponentActivity.access$001(activity);
                }
                catch (IllegalStateException exc)
                {
                    // Only an IllegalStateException or NullPointerException with exactly these
                    // messages is swallowed. Any other message is rethrown.
                    if (!TextUtils.equals(exc.getMessage(), "Can not perform this action after onSaveInstanceState")) throw exc;
                }
                catch (NullPointerException exc)
                {
                    if (!TextUtils.equals(exc.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) throw exc;
                }
                break;

            case 3:
                ((ViewDragHelper)this.target).setDragState(0);
                break;

            case 4:
                androidx.lifecycle.LiveData data = (androidx.lifecycle.LiveData)this.target;
                Object newValue;
                // The pending slot is read and reset to NOT_SET under the lock, so a later post
                // sees it empty. setValue runs outside the lock.
                synchronized (data.mDataLock)
                {
                    newValue = data.mPendingData;
                    data.mPendingData = androidx.lifecycle.LiveData.NOT_SET;
                }
                data.setValue(newValue);
                break;

            case 5:
                FragmentStateAdapter adapter = (FragmentStateAdapter)this.target;
                // Ends the adapter's grace period before collecting fragments.
                adapter.mIsInGracePeriod = false;
                adapter.gcFragments();
                break;

            case 6:
                InvalidationMonitor tracker = (InvalidationMonitor)this.target;

                // The read lock is held throughout the check. The finally block releases it on
                // every exit, including the early returns.
                Lock lock = tracker.database.closeLock.readLock();

                lock.lock();

                Set invalidatedIds;
                try
                {
                    if (!tracker.ensureInitialized())
                    {
                        return;
                    }

                    // compareAndSet lets only one run consume a refresh request. If no refresh is
                    // pending, the run ends.
                    if (!tracker.pendingRefresh.compareAndSet(true, false))
                    {
                        return;
                    }

                    // Returns while the writable database is already inside a transaction.
                    if (tracker.database.getOpenHelper().getWritableDatabase().inTransaction())
                    {
                        return;
                    }

                    SqlDatabase writableDb = tracker.database.getOpenHelper().getWritableDatabase();
                    writableDb.beginTransaction();

                    try
                    {
                        invalidatedIds = queryInvalidatedIds();
                        writableDb.setTransactionSuccessful();
                    }
                    finally
                    {
                        writableDb.endTransaction();
                    }
                }
                catch (IllegalStateException | SQLiteException exception)
                {
                    // A closed or failing database is treated as nothing invalidated, so no
                    // observer is notified.
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", exception);
                    invalidatedIds = EmptyIdSet.INSTANCE;
                }
                finally
                {
                    lock.unlock();
                }
                if (!invalidatedIds.isEmpty())
                {
                    // Each observer receives the same id set while the observers map is locked.
                    synchronized (tracker.observers) {
                        Iterator iterator = tracker.observers.iterator();
                        while (iterator.hasNext()) {
                            ((ObserverHolder) ((Map.Entry) iterator.next()).getValue()).notifyTables(invalidatedIds);
                        }
                    }
                }
                break;

            case 7:
                AnimatingDrawable drawable = (AnimatingDrawable)this.target;
                drawable.animate(true);
                drawable.invalidateSelf();
                break;

            default:
                ViewPager pager = (ViewPager)this.target;
                // Scroll state 0 is ViewPager's idle state, set before repopulating pages.
                pager.setScrollState(0);
                pager.populate();
                break;
        }
    }

    /**
     * Collects column 0 of every row flagged invalidated = 1. The cursor is closed on both the
     * error and normal paths. When any ids are found, cleanupStatement runs; if it is null, an
     * IllegalStateException is thrown.
     */
    public IdSetBuilder queryInvalidatedIds() {
        InvalidationMonitor tracker = (InvalidationMonitor) this.target;
        IdSetBuilder invalidatedIds = new IdSetBuilder();

        Cursor query = tracker.database.query(new SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"), null);

        try {
            while (query.moveToNext()) {
                invalidatedIds.add(query.getInt(0));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                Utils.closeFinally(query, th);
            }
        }
        Utils.closeFinally(query, null);
        Utils.finishBuilding(invalidatedIds);
        if (!invalidatedIds.backing.isEmpty()) {
            if (tracker.cleanupStatement == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            SqlStatement refreshVersionsSync = tracker.cleanupStatement;
            if (refreshVersionsSync == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            refreshVersionsSync.execute();
        }
        return invalidatedIds;
    }
}
