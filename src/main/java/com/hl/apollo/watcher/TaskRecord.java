/*
 * Models one Android task as a stack of activity records under its task id, used by ActivityStack
 * and the lifecycle callbacks.
 */
package com.hl.apollo.watcher;

import android.app.Activity;

import java.util.Stack;

public class TaskRecord {

    public final int taskId;
    /**
     * Activity records of this task; the most recently pushed one is on top.
     */
    public Stack<ActivityRecord> records = new Stack<>();

    public TaskRecord(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Destroyed records are skipped, so only a record whose live activity matches is returned.
     */
    public ActivityRecord findRecord(Activity activity) {
        for (ActivityRecord item : records) {
            if (!item.isDestroyed() && activity.equals(item.getActivity())) {
                return item;
            }
        }
        return null;
    }

    public ActivityRecord top() {
        if (records.empty()) {
            return null;
        }
        return records.peek();
    }

    /**
     * Reuses the live record for the activity and moves it to the top, or pushes a new CREATED
     * record. For example, with records A, B, C, pushing A gives B, C, A and A keeps its serial.
     */
    public ActivityRecord push(Activity activity) {
        ActivityRecord record = findRecord(activity);
        if (record == null) {
            record = new ActivityRecord(activity, ActivityState.CREATED);
        } else {
            int pos = records.indexOf(record);
            if (pos != -1) {
                records.remove(pos);
            }
        }
        records.push(record);
        return top();
    }
}
