/*
 * Runs a version update for one LiveInfo task, then reports the task's minimum version as a
 * milestone level to EventCounter.
 */
package app.util2;

import java.util.Objects;

import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.live.room.LiveInfo;
import app.net3.RequestHelper;
import app.singleton.AppSingleton;

public class TaskRunnable implements Runnable {
    public final LiveInfo task;


    /**
     * The bridge argument is accepted but not stored.
     */
    public TaskRunnable(NotifyBridge bridge, LiveInfo task) {
        this.task = task;
    }

    @Override
    public void run() {
        RequestHelper.updateVersion(task.minVersion, task.startTime, task.duration, task.endTime, "", null);
        // fails fast when the tracker or the singleton is missing
        Objects.requireNonNull((ActivityLifecycleTracker2) AppRuntime.tracker);
        Objects.requireNonNull(AppSingleton.getInstance());
        // Runs only after both requireNonNull checks pass, using the task's minVersion as the
        // milestone level.
        EventCounter.getInstance(AppRuntime.getContext()).reportMilestoneLevel(task.minVersion);
    }
}
