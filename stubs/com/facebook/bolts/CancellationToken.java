// Stand-in for Facebook bolts (com.facebook.android:facebook-bolts; served, but the project calls the obfuscated
// Task.Companion.b(..) that the published library does not have). CancellationToken: tells whether cancellation was asked for.
package com.facebook.bolts;

public class CancellationToken {
    private volatile boolean cancellationRequested;

    public boolean isCancellationRequested() {
        return cancellationRequested;
    }

    public void requestCancellation() {
        cancellationRequested = true;
    }
}
