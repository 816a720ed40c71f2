/*
 * Looks up an ActivityRecord by id across every task in the shared ActivityStack. The lookup goes
 * through a singleton whose initialized flag must be true before any search.
 */
package com.lorbenix.lmdialogcomponent.watcher;

import app.lang.KeyCombiner;

public class ActivityRecordFinder {
    public ActivityRecordFinder(ActivityLifecycleTracker2 tracker) {
    }

    public boolean initialized;

    public static class Holder {
        public static final ActivityRecordFinder instance = new ActivityRecordFinder(null);
    }

    /**
     * Throws IllegalStateException with a KeyCombiner-built message while initialized is false.
     */
    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException(KeyCombiner.combine(
                    "",
                    ""
            ));
        }
    }

    /**
     * Returns the first record with the id, scanning tasks from the bottom of the stack, or null
     * if none matches; destroyed records are included because findRecord does not check state.
     */
    public static ActivityRecord findRecordById(int activityId) {
        ActivityRecordFinder activityRecordFinder = ActivityRecordFinder.Holder.instance;
        activityRecordFinder.checkInitialized();

        ActivityRecord record = null;
        ActivityStack stack = ActivityStack.Holder.instance;
        for (String tag = ActivityStack.RECORD_ID_KEY;
             ; ) {
            for (int i = 0, size = stack.tasks.size(); i < size; i++) {
                TaskRecord task = stack.tasks.get(i);
                record = task.findRecord(activityId);
                if (record != null) break;
            }
            break;
        }
        return record;
    }
}
