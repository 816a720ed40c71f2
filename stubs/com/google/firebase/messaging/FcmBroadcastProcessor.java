// Stand-in for Firebase Cloud Messaging (firebase-messaging), FcmBroadcastProcessor: push is a service, not rebuilt.
// b(task) and c(task) are the continuations that the project's lambdas call: each hands on the finished task's
// result, or null when the task failed.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class FcmBroadcastProcessor {
    public static Object b(Task task) {
        return task.isSuccessful() ? task.getResult() : null;
    }

    public static Object c(Task task) {
        return b(task);
    }
}
