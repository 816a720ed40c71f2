// Stand-in for Firebase Crashlytics (firebase-crashlytics, not served), Utils: a(source, task) passes a finished
// task's outcome (its result, or its exception) on to a task completion source; it answers null.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class Utils {
    private Utils() {
    }

    @SuppressWarnings("unchecked")
    public static Object a(TaskCompletionSource<?> source, Task<?> task) {
        TaskCompletionSource<Object> target = (TaskCompletionSource<Object>) source;
        if (task.isSuccessful()) {
            target.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            target.trySetException(task.getException());
        }
        return null;
    }
}
