package com.lorbenix.lmdialogcomponent.watcher;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records which activities are alive (the watcher id and the activity's class name), in the
 * order they were created, as the dialog watcher (DialogActivityWatcher) reports them.
 */
public class ActivityRecorder {

    public final Map<Integer, String> activities = new LinkedHashMap<>();

    public synchronized void recordCreated(int activityId, String className) {
        activities.put(activityId, className);
    }

    public synchronized void recordDestroyed(int activityId, String className) {
        activities.remove(activityId);
    }
}
