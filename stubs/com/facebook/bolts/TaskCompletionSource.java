// Stand-in for Facebook bolts (com.facebook.android:facebook-bolts; served, but the project calls the obfuscated
// Task.Companion.b(..) that the published library does not have). TaskCompletionSource: finishes its task once, with a result, an error or cancellation.
package com.facebook.bolts;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.finish(result, null, false);
    }

    public void setError(Exception error) {
        task.finish(null, error, false);
    }

    public void setCancelled() {
        task.finish(null, null, true);
    }
}
