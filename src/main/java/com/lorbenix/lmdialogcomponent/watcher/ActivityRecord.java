/*
 * Tracks one activity instance through a weak reference, together with its lifecycle state and an
 * integer id drawn from the shared counter in ActivityStack; two records compare equal when their
 * ids match.
 */
package com.lorbenix.lmdialogcomponent.watcher;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class ActivityRecord {
    public WeakReference<Activity> activityRef;
    public ActivityState state;
    public final int recordId;

    /**
     * A record counts as destroyed if it is marked so, has no reference, or its activity has been
     * garbage collected.
     */
    public boolean isDestroyed() {
        WeakReference<Activity> activityRef = this.activityRef;
        return (state == ActivityState.DESTROYED) || (activityRef == null) || (activityRef.get() == null);
    }

    /**
     * Returns null once the activity has been collected, which is why lookups check isDestroyed
     * first.
     */
    public Activity getActivity() {
        return activityRef.get();
    }

    public ActivityRecord(Activity activity, ActivityState state) {

        ActivityStack stack = ActivityStack.Holder.instance;
        // Atomically bump the shared counter and take the new value as this record's id
        int id;
        do {
            String str = ActivityStack.RECORD_ID_KEY;
            id = ((AtomicInteger) stack.idCounter.value).get();
        } while (!((AtomicInteger) stack.idCounter.value).compareAndSet(id, id + 1));

        // The id is read back from the counter after the increment: a counter at 7 becomes 8 and
        // this record gets 8.
        this.recordId = ((AtomicInteger) stack.idCounter.value).get();

        // A null activity throws a NullPointerException here, before the reference and the state
        // are set.
        this.activityRef = new WeakReference<>(Objects.requireNonNull(activity));
        this.state = state;
    }


    /**
     * Equality uses only recordId, and Stack.remove and indexOf in TaskRecord and in the tracker
     * depend on that.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ActivityRecord.class != o.getClass()) return false;
        ActivityRecord that = (ActivityRecord) o;
        return Objects.equals(recordId, that.recordId);
    }
}
