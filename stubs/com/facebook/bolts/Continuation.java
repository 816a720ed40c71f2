// Stand-in for Facebook bolts (com.facebook.android:facebook-bolts; served, but the project calls the obfuscated
// Task.Companion.b(..) that the published library does not have). Continuation: the work run once a task has finished.
package com.facebook.bolts;

public interface Continuation<TTaskResult, TContinuationResult> {
    TContinuationResult then(Task<TTaskResult> task) throws Exception;
}
