/*
 * Runnable that forwards a what/extra code pair to KewlPlayerVideoHolder.notifyError for the held
 * holder. The codes are captured at construction, so the posted call reports the values from when
 * it was built.
 */
package app.player.cache;

import com.hl.kewlplayer.KewlPlayerVideoHolder;

public class VideoHolderLayoutRunnable implements Runnable {
    public final KewlPlayerVideoHolder holder;
    public final int what;
    public final int extra;

    public VideoHolderLayoutRunnable(KewlPlayerVideoHolder video, int what, int extra) {
        this.holder = video;
        this.what = what;
        this.extra = extra;
    }

    @Override
    public void run() {
        KewlPlayerVideoHolder.notifyError(this.holder, this.what, this.extra);
    }
}
