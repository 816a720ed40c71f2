/*
 * Forwards the player's loading state to setLoadingVisible, which shows or hides both loading
 * views.
 */
package videodialog;

import app.player.cache.PlaybackCallback;

public class LoadingListener implements PlaybackCallback {

  public final VideoDialog dialog;

  public LoadingListener(VideoDialog videoDialog) {
    this.dialog = videoDialog;
  }

  @Override
  public void onStateToggled(boolean loading) {
    this.dialog.setLoadingVisible(loading);
  }
}
