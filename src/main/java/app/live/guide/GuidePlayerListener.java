/*
 * Reacts to player events for the guide video fragment. Preparation hides the cover and loading
 * view, and the end of playback starts the player again so the video loops. Any buffering update
 * releases the player, and size, log and progress events are ignored.
 */
package app.live.guide;

import android.view.View;

import app.player.cache.PlayerListener;

import com.valnelor.video.chat.privatepaylive.guide.GuideVideoFragment;

public class GuidePlayerListener implements PlayerListener {

    public final GuideVideoFragment fragment;

    public GuidePlayerListener(GuideVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoSizeChanged2(int width, int height) {
    }

    @Override
    public void onPrepared() {
        // The visibility check makes the hiding run once; later onPrepared calls find the cover
        // already invisible.
        if(fragment.playerCover.getVisibility() == View.VISIBLE){
            fragment.playerCover.setVisibility(View.INVISIBLE);
            fragment.loadingView.setVisibility(View.INVISIBLE);
            fragment.loadingView.hide();
        }
    }

    @Override
    public void onPlaybackEnded() {
        fragment.playerHolder.start();
    }

    @Override
    public void onEventLogged(long time, String event) {
    }

    @Override
    public void onProgressUpdated(long position, long duration) {
    }

    @Override
    public void onBufferingUpdated(int update, int percentage) {
        GuideVideoFragment guideVideoFragment = fragment;
        String tag = GuideVideoFragment.TAG;
        // Runs on every buffering update, whatever the percentage.
        guideVideoFragment.releasePlayer();
    }
}
