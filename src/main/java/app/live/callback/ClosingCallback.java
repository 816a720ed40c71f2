package app.live.callback;

import app.live.ui3.LivePrepareFragment;

import app.widget5.KeyboardLayout;

public class ClosingCallback implements KeyboardLayout.ActionCallback {
    public final LivePrepareFragment owner;
    /** The same host, under the name its other readers use. */
    public final LivePrepareFragment fragment;

    public ClosingCallback(LivePrepareFragment livePrepareFragment) {
        this.owner = livePrepareFragment;
        this.fragment = livePrepareFragment;
    }
}
