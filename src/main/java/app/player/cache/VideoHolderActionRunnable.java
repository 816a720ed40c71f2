/*
 * Wraps KewlPlayerVideoHolder.notifyPrepared for the holder given at construction, as a Runnable
 * that can be posted to run later.
 */
package app.player.cache;

import com.hl.kewlplayer.KewlPlayerVideoHolder;

public class VideoHolderActionRunnable implements Runnable {
    public final KewlPlayerVideoHolder holder;

    public VideoHolderActionRunnable(KewlPlayerVideoHolder video) {
        this.holder = video;
    }

    @Override
    public void run() {
        KewlPlayerVideoHolder.notifyPrepared(this.holder);
    }
}
