/*
 * Passes a live item's minVersion, start time, duration and end time to
 * RequestHelper.updateVersion. It then updates the app-wide EventCounter with the item's
 * minVersion.
 */
package app.feed.handlers;

import java.util.Objects;

import app.AppRuntime;
import app.live.room.LiveInfo;
import app.net3.RequestHelper;
import app.singleton.AppSingleton;
import app.ui7.UserProfileLauncher;
import app.util2.ActivityLifecycleTracker2;
import app.util2.EventCounter;

public class ReportTask implements Runnable {
    public final UserProfileLauncher activity;
    public final LiveInfo item;

    public ReportTask(UserProfileLauncher userProfileLauncher, LiveInfo liveInfo) {
        this.activity = userProfileLauncher;
        this.item = liveInfo;
    }

    @Override // java.lang.Runnable
    public void run() {
        LiveInfo liveInfo = this.item;
        RequestHelper.updateVersion(liveInfo.minVersion, liveInfo.startTime, liveInfo.duration, liveInfo.endTime, "", null);
        AppRuntime.Tracker tracker = AppRuntime.tracker;
        int minVersion = this.item.minVersion;
        // These calls only check that the tracker and the singleton are non-null. The cast also
        // requires a non-null tracker to be an ActivityLifecycleTracker2, or a ClassCastException
        // is thrown.
        Objects.requireNonNull((ActivityLifecycleTracker2) tracker);
        Objects.requireNonNull(AppSingleton.getInstance());
        EventCounter.getInstance(AppRuntime.application.getApplicationContext()).update(this.item.minVersion);
    }
}
