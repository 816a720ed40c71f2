package listeners;

import image.gallery.VideoPlayerFragment;

/**
 * Run shortly after the video page is set up: shows where its player stands (time label and seek bar).
 */
public class VideoPlayerDelayedTask implements Runnable {
    public final VideoPlayerFragment fragment;

    public VideoPlayerDelayedTask(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VideoPlayerFragment page = this.fragment;
        if (!page.isActivityAlive() || page.player == null) {
            return;
        }
        int duration = page.player.getDuration();
        if (duration > 0) {
            page.updateProgress(page.player.getCurrentPosition() / 1000, duration / 1000);
        }
    }
}
