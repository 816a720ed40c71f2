/*
 * Holds the preparation fragment for keyboard-layout actions; ReloadRunnable reaches that fragment
 * through this class's owner field.
 */
package app.live.callback;

import app.live.ui3.LivePrepareFragment;

import app.widget5.KeyboardLayout;

public class ClosingCallback implements KeyboardLayout.ActionCallback {
    public final LivePrepareFragment owner;

    public ClosingCallback(LivePrepareFragment livePrepareFragment) {
        this.owner = livePrepareFragment;
    }
}
