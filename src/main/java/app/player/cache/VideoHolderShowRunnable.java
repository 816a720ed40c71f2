/*
 * Makes the video holder visible and finishes its start-up. A pending render holder, if present,
 * is handed the media player when one exists and is then cleared either way. Loading is then
 * reported as finished, audio focus is requested, and the media controller is attached before the
 * view takes focus.
 */
package app.player.cache;

import android.media.AudioManager;

import util.strings.StringDecoder;
import com.hl.kewlplayer.KewlPlayerVideoHolder;

public class VideoHolderShowRunnable implements Runnable {

    public final KewlPlayerVideoHolder holder;

    public VideoHolderShowRunnable(KewlPlayerVideoHolder video) {
        this.holder = video;
    }

    @Override
    public void run() {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // 0 is View.VISIBLE.
        this.holder.setVisibility(0);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        KewlPlayerVideoHolder videoHolder = this.holder;
        if (videoHolder.pendingRenderHolder != null) {
            if (videoHolder.mMediaPlayer != null) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                KewlPlayerVideoHolder owner = this.holder;
                owner.pendingRenderHolder.b(owner.mMediaPlayer);
            }
            this.holder.pendingRenderHolder = null;
        }
        // After loading ends, audio focus is requested with stream type 3 (STREAM_MUSIC), gain 1
        // (AUDIOFOCUS_GAIN) and no listener, so focus changes are not reported back.
        KewlPlayerVideoHolder.notifyLoading(this.holder, false);
        ((AudioManager) this.holder.mAppContext.getSystemService(StringDecoder.decode("", ""))).requestAudioFocus(null, 3, 1);
        this.holder.attachMediaController();
        this.holder.requestFocus();
    }
}
