/*
 * Runnable that, when run, passes the stored flag to KewlPlayerVideoHolder.notifyLoading for the
 * held holder; both values are fixed at construction.
 */
package app.player.cache;

import com.hl.kewlplayer.KewlPlayerVideoHolder;

public class VideoHolderFlagRunnable implements Runnable {
    public final boolean flag;
    public final KewlPlayerVideoHolder holder;

    public VideoHolderFlagRunnable(KewlPlayerVideoHolder video, boolean flag) {
        this.holder = video;
        this.flag = flag;
    }

    @Override
    public void run() {
        KewlPlayerVideoHolder.notifyLoading(this.holder, this.flag);
    }
}
