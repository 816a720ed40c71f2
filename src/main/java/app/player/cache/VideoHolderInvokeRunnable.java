/*
 * Runnable that calls KewlPlayerVideoHolder.notifyCompletion for the holder given at construction,
 * so the completion notice can be posted to run later.
 */
package app.player.cache;

import com.hl.kewlplayer.KewlPlayerVideoHolder;

public class VideoHolderInvokeRunnable implements Runnable {
    public final KewlPlayerVideoHolder holder;

    public VideoHolderInvokeRunnable(KewlPlayerVideoHolder video) {
        this.holder = video;
    }

    @Override
    public void run() {
        KewlPlayerVideoHolder.notifyCompletion(this.holder);
    }
}
