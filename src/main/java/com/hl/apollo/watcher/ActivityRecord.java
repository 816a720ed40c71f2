/*
 * Tracks one activity instance with a serial drawn from a counter shared through ActivityStack,
 * the simple class name, the current ActivityState, and a weak reference that lets the activity be
 * collected. State reads fall back to DESTROYED once the referent is gone. Equality is by serial,
 * which Stack.remove and indexOf in TaskRecord and in the destroy callback depend on.
 */
package com.hl.apollo.watcher;

import android.app.Activity;

import app.dispatch.StatementCache;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class ActivityRecord {

    public final int serial;

    public WeakReference<Activity> activityRef;

    public ActivityState state;

    public final String className;


    public ActivityRecord(Activity activity, ActivityState createdState) {
        // take the next serial from the shared counter
        StatementCache idGenerator = ActivityStack.InstanceHolder.INSTANCE.idGenerator;
        AtomicInteger atomicInteger = (AtomicInteger) idGenerator.counter;
        // Increments the shared counter with a compare-and-set retry loop; the serial is read back
        // after the increment.
        for (int expect = atomicInteger.get(); !atomicInteger.compareAndSet(expect, expect + 1); expect = atomicInteger.get()) {
        }
        this.serial = atomicInteger.get();
        this.className = activity.getClass().getSimpleName();
        activityRef = new WeakReference<>(activity);
        state = createdState;
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    /**
     * A collected activity reports DESTROYED whatever the stored state says.
     */
    public ActivityState getState() {
        if (activityRef != null && activityRef.get() != null) {
            return state;
        }
        return ActivityState.DESTROYED;
    }

    public boolean isDestroyed() {
        return getState() == ActivityState.DESTROYED || activityRef == null || activityRef.get() == null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && ActivityRecord.class == obj.getClass()) {
            ActivityRecord record = (ActivityRecord) obj;
            return Objects.equals(this.serial, record.serial);
        } else {
            return false;
        }
    }
}
