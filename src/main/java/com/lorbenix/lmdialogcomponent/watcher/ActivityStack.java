/*
 * A singleton shared by the whole process that holds a stack of TaskRecords, with the most
 * recently used task on top. It also holds the callback and ForegroundListener lists and the
 * background flag that the tracker updates. Static helpers find tasks and records by scanning the
 * stack from bottom to top and can move a task to the top. The dispatch methods forward created
 * and resumed events to each registered callback in list order.
 */
package com.lorbenix.lmdialogcomponent.watcher;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import app.lang.KeyCombiner;
import app.chat6.StateHolder;

public class ActivityStack {

    public ActivityStack(ActivityStack$1 ignored) {

    }

    /**
     * Index 0 is the bottom of the stack, the oldest task, and peek() returns the top task.
     */
    public Stack<TaskRecord> tasks = new Stack<>();

    public static class Holder {
        public static final ActivityStack instance = new ActivityStack(null);
    }


    /**
     * Returns null when no task is tracked or when the top task has no records.
     */
    public static ActivityRecord getTopRecord() {
        ActivityStack stack = Holder.instance;
        if (stack.tasks.empty()) return null;
        return stack.tasks.peek().peekTopRecord();
    }

    public static TaskRecord findTaskById(int taskId) {
        ActivityStack stack = Holder.instance;
        for (int i = 0, size = stack.tasks.size(); i < size; i++) {
            TaskRecord task = stack.tasks.get(i);
            if (task.taskId == taskId) return task;
        }
        return null;
    }

    /**
     * findRecordByActivity skips destroyed records, so a destroyed activity yields null here.
     */
    public static ActivityRecord findRecord(Activity activity) {
        ActivityStack stack = Holder.instance;
        for (int i = 0, size = stack.tasks.size(); i < size; i++) {
            TaskRecord task = stack.tasks.get(i);
            ActivityRecord record = task.findRecordByActivity(activity);
            if (record != null) return record;
        }
        return null;
    }

    /**
     * Removing first keeps each task in the stack only once; a task not yet tracked is simply
     * pushed, which is how new tasks join the stack.
     */
    public static void moveTaskToTop(TaskRecord task) {
        ActivityStack stack = Holder.instance;
        int index = stack.tasks.indexOf(task);
        if (index != -1) {
            stack.tasks.remove(task);
        }
        stack.tasks.push(task);

    }

    /**
     * The Bundle key under which the tracker saves and reads a record id.
     */
    public static final String RECORD_ID_KEY = KeyCombiner.combine(
            "",
            ""
    );

    public List<ActivityCallbacks> callbacks = new ArrayList<>();

    public List<ForegroundListener> foregroundListeners = new ArrayList<>();

    /**
     * Starts true so that the first onActivityStarted reports foreground.
     */
    public boolean inBackground = true;
    /**
     * Holds the id counter; ActivityRecord casts its value to AtomicInteger and increments it for
     * each new record.
     */
    public StateHolder idCounter = new StateHolder(4);

    public static void dispatchCreated(Activity activity, int recordId, Bundle savedInstanceState, boolean isRecreated) {
        for (ActivityCallbacks callback : Holder.instance.callbacks) {
            callback.onActivityCreated(activity, recordId, savedInstanceState, isRecreated);
        }
    }

    public static void dispatchResumed(Activity activity, int recordId) {
        for (ActivityCallbacks callback : Holder.instance.callbacks) {
            callback.onActivityResumed(activity, recordId);
        }
    }

}
