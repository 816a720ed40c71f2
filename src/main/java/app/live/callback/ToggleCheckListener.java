/*
 * Checked-change listener that saves the switch's new state as a boolean in StringCache, under a
 * key from StringDecoder.
 */
package app.live.callback;

import android.widget.CompoundButton;

import app.live.ui3.LiveRoomFragment;

import app.util2.StringCache;

import util.strings.StringDecoder;

public class ToggleCheckListener implements
        android.widget.CompoundButton.OnCheckedChangeListener {
    /**
     * The fragment argument is not kept.
     */
    public ToggleCheckListener(LiveRoomFragment liveRoomFragment) {
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        StringCache.getInstance().putBoolean(StringDecoder.decode("", ""), z);
    }
}
