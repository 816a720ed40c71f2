/*
 * Registered as Application.ActivityLifecycleCallbacks, it keeps the shared ActivityStack
 * singleton in step with real activities. Each activity gets an ActivityRecord inside a TaskRecord
 * keyed by its Android task id, and the record's state moves as lifecycle events arrive. A record
 * id saved into the instance-state Bundle lets onActivityCreated attach a recreated activity to
 * its old destroyed record. Each event is then forwarded to the ActivityCallbacks list with the
 * record id, and start and stop events also drive the background flag and the ForegroundListeners.
 */
package com.lorbenix.lmdialogcomponent.watcher;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class ActivityLifecycleTracker2 implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        String str = ActivityStack.RECORD_ID_KEY;
        // A Bundle is only present on recreation, and -1 marks a Bundle that holds no saved record
        // id.
        if (savedInstanceState != null) {
            int recordId = savedInstanceState.getInt(ActivityStack.RECORD_ID_KEY, -1);
            if (recordId != -1) {
                boolean reused = false;

                ActivityStack stack = ActivityStack.Holder.instance;
                // Every task is searched for the saved id, but only a record whose activity is
                // gone (marked DESTROYED or reference cleared) can be reused, so a live record
                // with that id is left alone.
                for (int i = 0, size = stack.tasks.size(); i < size; i++) {
                    TaskRecord task = stack.tasks.get(i);
                    ActivityRecord record = task.findRecord(recordId);
                    if (record != null && record.isDestroyed()) {
                        // Pointing the old record at the new instance keeps its id, so state that
                        // callbacks stored against that id carries over.
                        record.activityRef = new WeakReference<>(activity);
                        record.state = ActivityState.CREATED;
                        reused = true;
                        break;
                    }
                }
                if (reused) {
                    // On reuse the record keeps its place in its task and the task is not moved to
                    // the top.
                    ActivityStack.dispatchCreated(activity, recordId, savedInstanceState, true);
                    return;
                }
            }
        }

        // For a fresh activity, or when no record could be reused, join the tracked task with the
        // same Android task id or start a new one.
        TaskRecord task = ActivityStack.findTaskById(activity.getTaskId());
        if (task == null) {
            task = new TaskRecord(activity.getTaskId());
        }

        // addActivity puts the record on top of its task, and moveTaskToTop then makes the task
        // the top of the global stack, so getTopRecord returns this activity.
        ActivityRecord record = task.addActivity(activity);
        record.state = ActivityState.CREATED;
        ActivityStack.moveTaskToTop(task);

        ActivityStack.dispatchCreated(activity, record.recordId, savedInstanceState, false);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Marked DESTROYED first; from here on findRecord skips this record, so it can only be
        // found again by id.
        ActivityRecord record = ActivityStack.findRecord(activity);
        if (record != null) {
            record.state = ActivityState.DESTROYED;
        }

        // The task is found by comparing raw activity references, not through findRecord, because
        // the record was just marked destroyed and findRecord would skip it.
        TaskRecord task = null;
        ActivityStack stack = ActivityStack.Holder.instance;
        for (int i = 0, size = stack.tasks.size(); i < size; i++) {
            TaskRecord item = stack.tasks.get(i);
            boolean taken = false;
            for (Iterator<ActivityRecord> iod = item.records.iterator(); iod.hasNext(); ) {
                ActivityRecord actRec = iod.next();
                if (activity.equals(actRec.getActivity())) {
                    taken = true;
                    break;
                }
            }
            if (taken) {
                task = item;
                break;
            }
        }

        boolean finished = false;
        boolean finishing = activity.isFinishing();

        // Only a finishing activity loses its record; one destroyed for a configuration change
        // keeps its DESTROYED record so that onActivityCreated can reclaim it through the saved
        // id.
        if (finishing && task != null && record != null) {
            task.records.remove(record);
            finished = true;
        }

        // A task left with no records is dropped from the global stack.
        if (task != null && task.records.empty()) {
            stack.tasks.remove(task);
        }

        // finished tells callbacks whether the record was removed (true) or kept for a possible
        // recreation (false).
        if (record != null) {
            int recordId = record.recordId;
            for (ActivityCallbacks callback : ActivityStack.Holder.instance.callbacks) {
                callback.onActivityDestroyed(activity, recordId, finished);
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        ActivityRecord activityRecord = ActivityStack.findRecord(activity);
        if (activityRecord != null) {
            // Pausing maps back to STARTED: still visible but no longer resumed.
            activityRecord.state = ActivityState.STARTED;

            int recordId = activityRecord.recordId;
            for (ActivityCallbacks callback : ActivityStack.Holder.instance.callbacks) {
                callback.onActivityPaused(activity, recordId);
            }
        }


    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

        // The usual case is that the resumed activity is already the live top record of the top
        // task.
        ActivityRecord activityRecord = ActivityStack.getTopRecord();
        if (activityRecord != null && !activityRecord.isDestroyed() && activity.equals(activityRecord.getActivity())) {
            activityRecord.state = ActivityState.RESUMED;
            ActivityStack.dispatchResumed(activity, activityRecord.recordId);
        } else {
            // Otherwise its record is brought to the top of its task and its task to the top of
            // the stack; if no task with this Android task id is tracked, nothing is updated or
            // dispatched.
            TaskRecord task = ActivityStack.findTaskById(activity.getTaskId());
            if (task != null) {
                ActivityRecord record = task.addActivity(activity);
                record.state = ActivityState.RESUMED;
                ActivityStack.moveTaskToTop(task);

                ActivityStack.dispatchResumed(activity, record.recordId);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        ActivityRecord activityRecord = ActivityStack.findRecord(activity);
        if (activityRecord != null) {
            int recordId = activityRecord.recordId;
            // The id is written before the callbacks run, so that onActivityCreated can find this
            // record when the activity is recreated from this Bundle.
            outState.putInt(ActivityStack.RECORD_ID_KEY, recordId);
            for (ActivityCallbacks callback : ActivityStack.Holder.instance.callbacks) {
                callback.onActivitySaveInstanceState(activity, recordId, outState);
            }
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        ActivityRecord activityRecord = ActivityStack.findRecord(activity);
        if (activityRecord != null) {

            activityRecord.state = ActivityState.STARTED;

            int recordId = activityRecord.recordId;

            for (ActivityCallbacks callback : ActivityStack.Holder.instance.callbacks) {
                callback.onActivityStarted(activity, recordId);
            }
        }

        // Only the first start after a background period clears inBackground and notifies
        // onForeground; the flag starts true, so the first started activity reports foreground.
        ActivityStack stack = ActivityStack.Holder.instance;
        if (stack.inBackground) {
            stack.inBackground = false;
            for (ForegroundListener listener : stack.foregroundListeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        ActivityRecord activityRecord = ActivityStack.findRecord(activity);
        if (activityRecord != null) {
            // Stopping maps back to CREATED.
            activityRecord.state = ActivityState.CREATED;

            int recordId = activityRecord.recordId;

            for (ActivityCallbacks callback : ActivityStack.Holder.instance.callbacks) {
                callback.onActivityStopped(activity, recordId);
            }
        }

        // The app counts as visible only if the top record of the top task still holds its
        // activity and its state ranks after CREATED in ActivityState's order; a cleared reference
        // is treated as DESTROYED.
        boolean topVisible = false;
        ActivityRecord topRecord = ActivityStack.getTopRecord();
        if (topRecord != null) {
            WeakReference<Activity> weakRef = topRecord.activityRef;
            Activity attached = weakRef != null ? weakRef.get() : null;
            ActivityState state = attached != null ? topRecord.state : ActivityState.DESTROYED;
            if (state.ordinal() > ActivityState.CREATED.ordinal()) {
                topVisible = true;
            }
        }
        // Each stop that leaves no visible top sets inBackground and calls onBackground, whether
        // or not the flag was already set.
        if (!topVisible) {
            ActivityStack stack = ActivityStack.Holder.instance;
            stack.inBackground = true;
            for (ForegroundListener listener : stack.foregroundListeners) {
                listener.onBackground();
            }
        }
    }
}
