// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. ViewIndexer: indexes an activity's views for codeless event set-up;
// b(indexer, task) runs the given indexing task every second on the indexer's timer in place of the one before;
// a(activityName, indexer) would upload the indexed view tree: it goes to no server.
package com.facebook.appevents.codeless;

import android.app.Activity;

import java.util.Timer;
import java.util.TimerTask;

public class ViewIndexer {
    private final Activity activity;
    private Timer timer;
    private TimerTask indexingTask;

    public ViewIndexer(Activity activity) {
        this.activity = activity;
    }

    public static void a(String activityName, ViewIndexer indexer) {
    }

    public static void b(ViewIndexer indexer, TimerTask task) {
        synchronized (indexer) {
            if (indexer.indexingTask != null) {
                indexer.indexingTask.cancel();
            }
            if (indexer.timer == null) {
                indexer.timer = new Timer();
            }
            indexer.indexingTask = task;
            indexer.timer.schedule(task, 0, 1000);
        }
    }
}
