// Stand-in for Facebook bolts (com.facebook.android:facebook-bolts; served, but the project calls the obfuscated
// Task.Companion.b(..) that the published library does not have). Task: a result, an error or cancellation, set once; Companion.b(..) runs a continuation on a finished task
// and finishes the continuation's own task with what it gives; Companion.a(..) cancels a delay: its scheduled future and its task.
package com.facebook.bolts;

import java.util.concurrent.ScheduledFuture;

public class Task<TResult> {
    private boolean complete;
    private boolean cancelled;
    private TResult result;
    private Exception error;

    synchronized void finish(TResult result, Exception error, boolean cancelled) {
        if (complete) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
        this.complete = true;
        this.result = result;
        this.error = error;
        this.cancelled = cancelled;
        notifyAll();
    }

    public synchronized boolean isCompleted() {
        return complete;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    public synchronized boolean isFaulted() {
        return error != null;
    }

    public synchronized TResult getResult() {
        return result;
    }

    public synchronized Exception getError() {
        return error;
    }

    public static class Companion {
        @SuppressWarnings({"unchecked", "rawtypes"})
        public static void b(CancellationToken token, TaskCompletionSource completion, Continuation continuation, Task task) {
            if (token != null && token.isCancellationRequested()) {
                completion.setCancelled();
                return;
            }
            try {
                completion.setResult(continuation.then(task));
            } catch (Exception e) {
                completion.setError(e);
            }
        }

        public static void a(ScheduledFuture<?> future, TaskCompletionSource<?> completion) {
            future.cancel(true);
            synchronized (completion.getTask()) {
                if (!completion.getTask().isCompleted()) {
                    completion.setCancelled();
                }
            }
        }
    }
}
