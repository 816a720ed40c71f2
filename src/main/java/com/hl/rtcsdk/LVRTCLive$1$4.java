/*
 * Runnable that calls playAdjacent(true) on the background-music player when a callback is set,
 * and otherwise does nothing.
 */
package com.hl.rtcsdk;

import live.music.MusicPlayer;

class LVRTCLive$1$4 implements Runnable {
    public final LVRTCLive$1 parent;

    public LVRTCLive$1$4(LVRTCLive$1 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.this$0.mLiveBackMusicCallBack != null) {
            ((MusicPlayer) parent.this$0.mLiveBackMusicCallBack).playAdjacent(true);
        }
    }
}
