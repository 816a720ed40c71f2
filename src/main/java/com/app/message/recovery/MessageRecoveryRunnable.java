/*
 * One step of a message recovery job, with run left to subclasses. Subclasses report through
 * dispatchState, complete and cancel. Each state change is moved onto the main thread, where the
 * state only moves forward and the listener gets the matching callback. The owning task sets
 * argument and listener before the step runs and reads result after it completes.
 */
package com.app.message.recovery;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import progress.ProgressListener;

import app.task5.MainHandler;

/**
 * States: 1 start, 2 progressing, 3 cancelled, 4 completed.
 */
public abstract class MessageRecoveryRunnable implements Runnable, LifecycleOwner {
    public LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public MessageRecoveryType type;
    public ProgressListener listener;
    /**
     * Volatile because complete and cancel read it on the caller's thread while dispatchState
     * writes it on the main thread.
     */
    public volatile int state = 0;
    public Object result;
    public Object argument;
    public float progress;

    public MessageRecoveryRunnable(MessageRecoveryType type) {
        this.type = type;
    }

    public void complete(Object result) {
        // Once the step is cancelled or completed, later calls are ignored, so through these two
        // methods a step finishes at most once.
        if (state == 3
                || state == 4) {
            return;
        }
        dispatchState(4, -1, result);
    }

    public void cancel() {
        if (state == 3
                || state == 4) {
            return;
        }
        dispatchState(3, -1, null);
    }

    public final void dispatchState(final int state, final float progress, final Object result) {
        // Off the main thread the call is posted again with the same arguments and returns; the
        // checks below run later on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchState(state, progress, result);
                }
            });
            return;
        }

        // Lower states are dropped but equal ones pass, so repeated state 2 calls keep updating
        // progress; a late state 1 arriving after state 2 does nothing.
        if (state < this.state) {
            return;
        }

        this.state = state;
        if (state == 2) {
            this.progress = progress;
        }

        if (state == 4) {
            this.result = result;
        }

        if (listener == null) {
            return;
        }
        // State 3, cancellation, reaches the listener as onError.
        switch (state) {
            case 1:
                listener.onStart();
                break;
            case 2: {
                listener.onProgress(this.progress);
                break;
            }
            case 3:
                listener.onError();
                break;
            case 4:
                listener.onComplete();
                break;
        }
    }


    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public abstract void run();
}
