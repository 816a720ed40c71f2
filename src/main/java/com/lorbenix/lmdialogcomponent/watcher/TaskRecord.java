/*
 * Stack of ActivityRecords for one Android task id, with the most recent activity on top.
 * addActivity moves an activity's live record to the top or pushes a new one. The find methods
 * scan from the bottom; lookup by activity ignores destroyed records, while lookup by id does not.
 */
package com.lorbenix.lmdialogcomponent.watcher;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

public class TaskRecord {
    public final int taskId;
    public Stack<ActivityRecord> records = new Stack<>();

    public TaskRecord(int taskId) {
        this.taskId = taskId;
    }

    public ActivityRecord findRecord(int recordId) {
        for (Iterator<ActivityRecord> iterator = records.iterator(); iterator.hasNext(); ) {
            ActivityRecord record = iterator.next();
            if (record.recordId == recordId) {
                return record;
            }
        }
        return null;
    }

    /**
     * Returns null for an activity whose only records are destroyed, so addActivity then creates a
     * new record with a new id.
     */
    public ActivityRecord findRecordByActivity(Activity activity) {
        for (Iterator<ActivityRecord> iterator = records.iterator(); iterator.hasNext(); ) {
            ActivityRecord record = iterator.next();
            if (!record.isDestroyed() && activity.equals(record.getActivity())) {
                return record;
            }
        }

        return null;
    }

    public ActivityRecord peekTopRecord() {
        if (records.empty()) return null;

        return records.peek();
    }

    /**
     * A live record is reused so its id stays the same, and it is removed before the push so the
     * activity is listed once among live records.
     */
    public ActivityRecord addActivity(Activity activity) {
        ActivityRecord record = findRecordByActivity(activity);
        if (record == null) {
            record = new ActivityRecord(activity, ActivityState.CREATED);
        } else {
            // indexOf matches by recordId through ActivityRecord.equals.
            int index = records.indexOf(record);
            if (index != -1) {
                records.remove(index);
            }
        }
        records.push(record);

        // The top is always the record that was just pushed.
        return peekTopRecord();
    }
}
