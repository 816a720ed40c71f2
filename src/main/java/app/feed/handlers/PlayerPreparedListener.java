package app.feed.handlers;

import android.media.MediaPlayer;

import app.ui7.PosterPagerAdapter;

/**
 * A poster video is ready: the adapter keeps its player (released in destroyItem) and starts the progress check
 * that shows the video frame once it plays (VideoErrorListener and pauseVideo stop that check).
 */
public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PosterPagerAdapter owner;

    public PlayerPreparedListener(PosterPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        owner.mp = mp;
        owner.handler.removeCallbacks(owner.progressRunnable);
        owner.handler.post(owner.progressRunnable);
    }
}
