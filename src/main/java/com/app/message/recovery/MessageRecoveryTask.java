/*
 * Runs queued recovery steps one after another and merges their progress into one weighted value.
 * Steps are enqueued while the task is in state 0. runNext(true) gives the head step a listener
 * and starts it; each completion removes that step, passes its result as the next step's argument
 * and starts the next one. An empty queue moves the task to state 4, which sends a RecoveryRequest
 * and posts a DelayedStateRunnable after 500 ms, while any step error clears the queue and sets
 * state 3.
 */
package com.app.message.recovery;

import app.handlers.SwitchRunnable;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import util.strings.StringDecoder;

import com.hl.common.http.HttpManager;

import taskflow.DelayedStateRunnable;
import progress.ProgressListener;
import taskflow.TaskLifecycleObserver;

import app.recovery.RecoveryRequest;

import app.task5.MainHandler;
import app.util8.ThreadHandlers;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 消息恢复的任务管理
 * States: 0 init, 1 start, 2 progressing, 3 cancelled, 4 completed.
 */

public class MessageRecoveryTask implements LifecycleOwner {
    public LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    /**
     * The running step stays at the head, read with peek, until its completion calls
     * runNext(false), which polls it.
     */
    public Queue<MessageRecoveryRunnable> taskQueue = new LinkedList<>();

    public MessageRecoveryType type;
    public ProgressListener listener;

    public int state = 0;

    public MessageRecoveryTask(Lifecycle lifecycle) {
        lifecycle.addObserver(new TaskLifecycleObserver(this, 1));
    }

    public final synchronized void runNext(boolean first) {
        Object preResult = null;
        if (!first) {
            // When first is false the queue must still hold the finished step; poll on an empty
            // queue returns null and reading result then throws a NullPointerException.
            preResult = taskQueue.poll().result;
        }


        MessageRecoveryRunnable runnable = taskQueue.peek();

        // This also runs when first is true on an empty queue, so a task started with no steps
        // completes at once unless it is already cancelled or completed.
        if (runnable == null) {
            if (state != 3 && state != 4) {
                taskQueue.clear();
                updateState(4, -1);
            }
            return;
        }
        type = runnable.type;
        runnable.argument = preResult;

        final MessageRecoveryRunnable next = runnable;
        // This replaces any listener the step had, so the step's progress, completion and error
        // reach this task.
        runnable.listener = new ProgressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(float progress) {
                float weight = next.type.getProgressWeight();
                // Example with weights 0.3 then 0.7: after the first step completes
                // completedWeight is 0.3, and the second step reporting 0.5 gives 0.3 + 0.7 × 0.5
                // = 0.65.
                MessageRecoveryTask.this.updateState(2, completedWeight + weight * progress);
            }

            @Override
            public void onComplete() {
                float weight = next.type.getProgressWeight();
                // The weight is added before runNext so the next step's progress starts from the
                // finished total.
                completedWeight += weight;
                runNext(false);
            }

            @Override
            public void onError() {
                if (state != 3 && state != 4) {
                    taskQueue.clear();
                    setState(3);
                }
            }
        };

        // The step is handed to ThreadHandlers.postPrimary inside a SwitchRunnable instead of
        // being run here.
        ThreadHandlers.postPrimary(new SwitchRunnable(runnable, 5));
    }

    public float completedWeight;

    /**
     * 入队 消息恢复任务
     */
    public void enqueue(final MessageRecoveryRunnable runnable) {
        // Enqueueing after the task has left state 0 throws IllegalStateException.
        if (state != 0) {
            throw new IllegalStateException(StringDecoder.decode("",
                    ""));
        }

        getLifecycle().addObserver(new TaskLifecycleObserver(runnable, 0));

        taskQueue.offer(runnable);
    }

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public final void setState(int state) {
        updateState(state, -1);
    }

    public float progress;

    public final void updateState(final int newState, final float percentage) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateState(newState, percentage);
                }
            });
            return;
        }
        // Same forward-only rule as MessageRecoveryRunnable.dispatchState: lower states are
        // dropped and equal ones pass.
        if (newState < this.state) {
            return;
        }

        this.state = newState;
        if (newState == 2) {
            this.progress = percentage;
        }

        // With no listener the method stops here, so the completion request and delayed runnable
        // below are skipped as well.
        if (listener == null) {
            return;
        }

        switch (newState) {
            case 1:
                listener.onStart();
                break;
            case 2: {
                listener.onProgress(this.progress);
                break;
            }
            case 4:
                RecoveryRequest request = new RecoveryRequest();
                HttpManager.getInstance().send(request);
                DelayedStateRunnable delayedStateRunnable = new DelayedStateRunnable(this);
                MainHandler.postDelayed(delayedStateRunnable, 500L);
                listener.onComplete();
                break;
            case 3:
                listener.onError();
                break;
        }
    }


}
