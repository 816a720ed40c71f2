/*
 * On click, releases the dialog's video and asks its callback to dismiss; callback must be set and
 * implement DismissCallback.
 */
package videodialog;

import android.view.View;

import dynamicui.DismissCallback;

public class CloseClickListener implements View.OnClickListener {

  public final VideoDialog dialog;

  public CloseClickListener(VideoDialog videoDialog) {
    this.dialog = videoDialog;
  }

  @Override
  public void onClick(View v) {
    VideoDialog.releaseVideo(this.dialog);
    ((DismissCallback) this.dialog.callback).dismissDialog();
  }
}
