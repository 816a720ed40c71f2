/*
 * Mirrors the app's activity and task back stack by registering lifecycle callbacks that update
 * the shared ActivityStack singleton. Creation pushes a record onto the TaskRecord for the
 * activity's task and moves that task to the top. Destruction marks the record, drops it when the
 * activity is finishing, and drops tasks that become empty. Start, resume, pause and stop update
 * each record's state, and start and stop flip the shared inBackground flag and notify
 * VisibilityListeners. The record's serial is written into saved state so that a recreated
 * instance reattaches to its old record. Nothing happens until install() registers the callbacks.
 */
package com.hl.apollo.watcher;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * Registers activity lifecycle callbacks that keep {@link ActivityStack} up to date.
 */
public class ActivityCallbackInstaller implements Installer {

    /**
     * Set by the constructor; install() registers the callbacks on it, so it must be non-null by
     * then.
     */
    public Application application;

    public Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            ActivityRecord record;
            boolean isRecreate = false;
            // A serial of -1 is getInt's default, meaning the bundle holds no serial, as when no
            // live record existed while state was saved.
            if (savedInstanceState != null) {
                int serial = savedInstanceState.getInt(ActivityStack.STATE_KEY, -1);
                if (serial != -1) {
                    // Searches every task for the record with the saved serial; only a destroyed
                    // record is reused, so finding a live record with that serial lets the search
                    // go on into later tasks.
                    for (int i = 0; i < ActivityStack.InstanceHolder.INSTANCE.taskStacks.size(); i++) {
                        TaskRecord taskRecord = ActivityStack.InstanceHolder.INSTANCE.taskStacks.get(i);
                        record = null;
                        for (ActivityRecord item : taskRecord.records) {
                            if (item.serial == serial) {
                                record = item;
                                break;
                            }
                        }
                        if (record != null && record.isDestroyed()) {
                            isRecreate = true;
                            // Reattaches the new instance, so the record keeps its serial and its
                            // place in its task across recreation, such as after a configuration
                            // change.
                            record.activityRef = new WeakReference<>(activity);
                            record.state = ActivityState.CREATED;
                            break;
                        }
                    }
                }
            }

            if (!isRecreate) {
                // With no reusable record, a fresh one is pushed onto the task with the same task
                // id, and a new TaskRecord is created when none exists; pushTaskStack then adds
                // that task or moves it to the top.
                TaskRecord taskRecord = ActivityStack.findTaskStack(activity.getTaskId());
                if (taskRecord == null) {
                    taskRecord = new TaskRecord(activity.getTaskId());
                }
                ActivityRecord createdRecord = taskRecord.push(activity);
                createdRecord.state = ActivityState.CREATED;
                // move the task to the top of the task stack
                ActivityStack.pushTaskStack(taskRecord);

                ActivityStack.ClearTask clearTask = ActivityStack.InstanceHolder.INSTANCE.clearTask;
                SystemClock.uptimeMillis();
                Objects.requireNonNull(clearTask);
            }
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            TaskRecord taskRecord = null;
            // Marking DESTROYED first makes TaskRecord.findRecord skip this record from now on,
            // which is why the loop below compares getActivity() directly.
            ActivityRecord record = ActivityStack.findRecord(activity);
            if (record != null) {
                record.state = ActivityState.DESTROYED;
            }
            for (int i = 0; i < ActivityStack.InstanceHolder.INSTANCE.taskStacks.size(); i++) {
                taskRecord = ActivityStack.InstanceHolder.INSTANCE.taskStacks.get(i);
                boolean found = false;
                for (ActivityRecord item : taskRecord.records) {
                    if (activity.equals(item.getActivity())) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    break;
                } else {
                    taskRecord = null;
                }
            }
            // Only a finishing activity loses its record; one destroyed for recreation keeps it so
            // that onActivityCreated can match the saved serial. The remove call matches by serial
            // through ActivityRecord.equals.
            if (activity.isFinishing() && taskRecord != null && record != null) {
                taskRecord.records.remove(record);
            }
            // Dropping an emptied task lets currentRecord() see the task below it when the emptied
            // one was on top.
            if (taskRecord != null && taskRecord.records.empty()) {
                ActivityStack.InstanceHolder.INSTANCE.taskStacks.remove(taskRecord);
            }
            ActivityStack.ClearTask clearTask = ActivityStack.InstanceHolder.INSTANCE.clearTask;
            SystemClock.uptimeMillis();
            Objects.requireNonNull(clearTask);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            // Paused maps back to STARTED and stopped to CREATED, so each record's state steps
            // down the same ladder it climbed.
            ActivityRecord activityRecord = ActivityStack.findRecord(activity);
            if (activityRecord != null) {
                activityRecord.state = ActivityState.STARTED;
            }
            ActivityStack.ClearTask clearTask = ActivityStack.InstanceHolder.INSTANCE.clearTask;
            SystemClock.uptimeMillis();
            Objects.requireNonNull(clearTask);
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            // Takes the fast path when the activity is already the live top record of the top
            // task. Otherwise push moves or adds its record within its task and the task goes to
            // the top, as when returning to an activity lower in the stack. An activity whose task
            // has no TaskRecord is ignored.
            if (ActivityStack.currentRecord() != null && !ActivityStack.currentRecord().isDestroyed()
                    && activity.equals(ActivityStack.currentRecord().getActivity())) {
                ActivityStack.currentRecord().state = ActivityState.RESUMED;
            } else {
                TaskRecord taskRecord = ActivityStack.findTaskStack(activity.getTaskId());
                if (taskRecord != null) {
                    taskRecord.push(activity).state = ActivityState.RESUMED;
                    ActivityStack.pushTaskStack(taskRecord);
                }
            }
            ActivityStack.ClearTask clearTask = ActivityStack.InstanceHolder.INSTANCE.clearTask;
            SystemClock.uptimeMillis();
            Objects.requireNonNull(clearTask);
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            // Stores the serial for onActivityCreated to reattach a recreated instance; an
            // activity without a live record saves nothing.
            ActivityRecord record = ActivityStack.findRecord(activity);
            if (record != null) {
                int serial = record.serial;
                outState.putInt(ActivityStack.STATE_KEY, serial);
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            ActivityRecord activityRecord = ActivityStack.findRecord(activity);
            if (activityRecord != null) {
                activityRecord.state = ActivityState.STARTED;
            }
            ActivityStack stack = ActivityStack.InstanceHolder.INSTANCE;
            // inBackground starts true, so the first start after launch also reports onForeground;
            // later starts report only after onActivityStopped has set the flag.
            if (stack.inBackground) {
                stack.inBackground = false;
                for (VisibilityListener listener : stack.listeners) {
                    listener.onForeground();
                }
            }
            ActivityStack.ClearTask clearTask = ActivityStack.InstanceHolder.INSTANCE.clearTask;
            SystemClock.uptimeMillis();
            Objects.requireNonNull(clearTask);
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            ActivityRecord activityRecord = ActivityStack.findRecord(activity);
            if (activityRecord != null) {
                activityRecord.state = ActivityState.CREATED;
            }

            // Foreground is judged from the top record of the top task: states declared after
            // CREATED in ActivityState count as visible, and a missing or destroyed top counts as
            // background. Unlike the start path, the previous flag is not checked, so each such
            // stop notifies the listeners again.
            ActivityRecord record = ActivityStack.currentRecord();
            boolean foreground = record != null && record.getState().ordinal() > ActivityState.CREATED.ordinal();

            if (!foreground) {
                ActivityStack stack = ActivityStack.InstanceHolder.INSTANCE;
                stack.inBackground = true;
                for (VisibilityListener listener : stack.listeners) {
                    listener.onBackground();
                }
            }
            ActivityStack.ClearTask clearTask = ActivityStack.InstanceHolder.INSTANCE.clearTask;
            SystemClock.uptimeMillis();
            Objects.requireNonNull(clearTask);
        }
    };

    public ActivityCallbackInstaller(Application application) {
        this.application = application;
    }

    @Override
    public void install() {
        application.registerActivityLifecycleCallbacks(callbacks);
    }
}
