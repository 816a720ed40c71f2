/*
 * Marks a task as finished in the UI. It sets the task's text view to a fixed string resource and
 * disables it. When the adapter has a callback, it may ask the fragment for a fresh task list and
 * flags the fragment's task info. Last, it tells the adapter's listener that a task changed.
 */
package com.hl.user.task.adapter;

import com.highlive.live.R;
import checkin2.TaskListCallback;
import com.hl.user.task.TaskListFragment;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.legacy.LegacyPair;
import app.legacy.LegacyStub;

public class TaskFinishRunnable implements Runnable {
    public final TaskAdapter adapter;
    public final LMTextView view;
    public final LegacyStub stub;

    public TaskFinishRunnable(TaskAdapter adapter, LMTextView view, LegacyStub stub, int pos) {
        this.adapter = adapter;
        this.view = view;
        this.stub = stub;
    }

    @Override
    public void run() {
        view.setAppText(R.string.hhwwmm);
        view.setEnabled(false);
        TaskAdapter.TaskCallback callback = adapter.callback;
        if (callback != null) {
            // The adapter's callback must be a TaskListCallback, because only that type gives
            // access to the owning fragment.
            TaskListCallback listCallback = (TaskListCallback) callback;
            // A new task request is sent only when a stub was passed in, and it uses the
            // fragment's current page id.
            if (stub != null) {
                TaskListFragment fragment = listCallback.fragment;
                fragment.sendTaskRequest(2, fragment.pageId, 0, 0);
            }
            LegacyPair pair = listCallback.fragment.taskInfo;
            if (pair != null) {
                // The first value of the fragment's task info pair is set to 1 even when no
                // request was sent.
                pair.first = 1;
            }
        }
        // The listener is notified whether or not a callback was present.
        TaskAdapter.TaskListener listener = adapter.listener;
        if (listener != null) {
            listener.onTaskChanged();
        }
    }
}
