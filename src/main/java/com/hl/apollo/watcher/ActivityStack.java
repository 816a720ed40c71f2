/*
 * Holds the process-wide model of tasks and their activity records as a singleton, reached through
 * InstanceHolder, which the lifecycle callbacks change and query. taskStacks runs bottom to top
 * with the most recently used task on top, and each TaskRecord stacks its own records, so
 * currentRecord() is the top record of the top task. The static helpers search tasks from the
 * bottom up and skip destroyed records. ClearTask owns a main-thread handler and a stack of
 * timestamps that its runnable clears once 1200 ms have passed since the top one.
 */
package com.hl.apollo.watcher;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.util6.StringCodec;

import app.dispatch.StatementCache;

import logging.LogConfig;

import com.hl.apollo.log.PrintMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

public class ActivityStack {

    /**
     * Bundle key under which onActivitySaveInstanceState writes a record's serial.
     */
    public static final String STATE_KEY = StringCodec.decode("", "");

    public Stack<TaskRecord> taskStacks = new Stack<>();
    public List<VisibilityListener> listeners = new ArrayList<>();
    /**
     * True until an activity starts, so the first start reports onForeground.
     */
    public boolean inBackground = true;
    public ClearTask clearTask = new ClearTask();
    public StatementCache idGenerator = new StatementCache(1);

    public static class ClearTask {

        public Handler handler;
        public Runnable checkRunnable = new Runnable() {
            @Override
            public void run() {
                synchronized (ClearTask.this) {
                    // Computes the time left until 1200 ms after the newest timestamp. For
                    // example, a timestamp at 5000 checked at 5700 reposts the runnable with a 500
                    // ms delay, while a check at 6300 clears the stack.
                    long timeout = timestamps.peek().startTime + 1200 - SystemClock.uptimeMillis();
                    if (timeout <= 0) {
                        ClearTask task = ClearTask.this;
                        Objects.requireNonNull(task);
                        StringCodec.decode("", "");
                        Stack<TaskRecord> stacks = InstanceHolder.INSTANCE.taskStacks;
                        PrintMode mode = PrintMode.LINE;
                        String tag = LogConfig.tag;
                        task.timestamps.clear();
                    } else {
                        handler.postDelayed(checkRunnable, timeout);
                    }
                }
            }
        };
        public Stack<TimeStamp> timestamps = new Stack<>();

        public ClearTask() {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public static class TimeStamp {

        public long startTime = SystemClock.uptimeMillis();
    }

    public static class InstanceHolder {

        /**
         * Created on first access to InstanceHolder through the JVM's class initialization.
         */
        public static final ActivityStack INSTANCE = new ActivityStack(null);
    }

    public ActivityStack(ActivityStackObserver observer) {
    }

    /**
     * Searches tasks from index 0, the bottom, upward and returns the first live record for the
     * activity, or null.
     */
    public static ActivityRecord findRecord(Activity activity) {
        int size = InstanceHolder.INSTANCE.taskStacks.size();
        for (int i = 0; i < size; i++) {
            TaskRecord taskRecord = InstanceHolder.INSTANCE.taskStacks.get(i);
            ActivityRecord record = taskRecord.findRecord(activity);
            if (record != null) {
                return record;
            }
        }
        return null;
    }

    public static TaskRecord findTaskStack(int taskId) {
        int size = InstanceHolder.INSTANCE.taskStacks.size();
        TaskRecord taskRecord;
        for (int i = 0; i < size; i++) {
            taskRecord = InstanceHolder.INSTANCE.taskStacks.get(i);
            if (taskRecord.taskId == taskId) {
                return taskRecord;
            }
        }
        return null;
    }

    /**
     * Returns null when no task exists or when the top task has no records.
     */
    public static ActivityRecord currentRecord() {
        ActivityStack activityStack = InstanceHolder.INSTANCE;
        if (activityStack.taskStacks.empty()) {
            return null;
        }
        return activityStack.taskStacks.peek().top();
    }

    public static void pushTaskStack(TaskRecord taskRecord) {
        ActivityStack activityStack = InstanceHolder.INSTANCE;
        // Removing before pushing keeps each task in the stack at most once and moves an existing
        // one to the top; TaskRecord uses identity equality, so the same instance is the one that
        // moves.
        int pos = activityStack.taskStacks.indexOf(taskRecord);
        if (pos != -1) {
            activityStack.taskStacks.remove(taskRecord);
        }
        activityStack.taskStacks.push(taskRecord);
    }
}
