/*
 * Only the end of playback acts: it dismisses through the callback, which must implement
 * DismissCallback, and the null check skips this when no callback is set. Every other player event
 * is ignored.
 */
package videodialog;

import app.player.cache.PlayerListener;
import dynamicui.DismissCallback;

public class PlaybackListener implements PlayerListener {

  public final VideoDialog dialog;

  public PlaybackListener(VideoDialog videoDialog) {
    this.dialog = videoDialog;
  }

  @Override
  public void onPrepared() {

  }

  @Override
  public void onBufferingUpdated(int pos, int percent) {

  }

  @Override
  public void onProgressUpdated(long current, long duration) {

  }

  @Override
  public void onPlaybackEnded() {
    if (this.dialog.callback != null) {
      ((DismissCallback) this.dialog.callback).dismissDialog();
    }
  }

  @Override
  public void onEventLogged(long time, String event) {

  }

  @Override
  public void onVideoSizeChanged2(int width, int height) {

  }
}
