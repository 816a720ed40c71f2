/*
 * Connects the grid's first layout pass to the host fragment's seat measurement, then applies any
 * mode change that arrived before measurement could run.
 */
package app.anim2;

import android.view.View;

import app.util2.ChatUtils;

import util.strings.StringDecoder;

/**
 * Runs once after the grid's first layout: measures the seats and applies a pending mode.
 */
public class LayoutReadyListener implements View.OnLayoutChangeListener {

    public final GiftListFragment host;

    public LayoutReadyListener(GiftListFragment host) {
        this.host = host;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        String tag = VCallSeatControl.TAG;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        // Removing itself first makes this listener one-shot, so later layout passes do not
        // measure again.
        host.mGridview.removeOnLayoutChangeListener(this);
        host.measureItems();
        if (ChatUtils.isValidType(host.pendingMode)) {
            // The pending mode is applied only after measureItems, then reset to 0 so that an
            // expand or collapse ending does not apply it a second time.
            host.onLiveModeChanged(host.pendingMode);
            host.pendingMode = 0;
        }
    }
}
