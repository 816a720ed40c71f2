/*
 * Runnable that hands a stored progress value to the outer live object's music callback, which it
 * treats as a MusicPlayer, and does nothing when no callback is set.
 */
package com.hl.rtcsdk;

import live.music.MusicPlayer;
import media.audio.AudioItem;

class LVRTCLive$1$3 implements Runnable {
    public final LVRTCLive$1 parent;
    public final int progress;

    public LVRTCLive$1$3(LVRTCLive$1 parent, int progress) {
        this.parent = parent;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (parent.this$0.mLiveBackMusicCallBack != null) {
            // Push the playback position to the player, its current item and its listeners
            long position = (long) progress;
            // The cast throws ClassCastException if the callback is some other type.
            MusicPlayer player = (MusicPlayer) parent.this$0.mLiveBackMusicCallBack;
            player.isPaused = true;
            AudioItem item = player.currentMusic;
            // With no current item the item update is skipped, but listeners are still notified.
            if (item != null) {
                item.playState = (int) position;
            }
            if (player.listeners.size() > 0) {
                for (MusicPlayer.MusicPlayerListener listener : player.listeners) {
                    listener.onProgress(position);
                }
            }
        }
    }
}
