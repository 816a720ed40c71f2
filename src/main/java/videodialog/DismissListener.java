/*
 * On any dismiss, releases the dialog's video; after a close click or back press the second
 * release does nothing.
 */
package videodialog;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnDismissListener {

  public final VideoDialog dialog;

  public DismissListener(VideoDialog videoDialog) {
    this.dialog = videoDialog;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    VideoDialog.releaseVideo(this.dialog);
  }
}
