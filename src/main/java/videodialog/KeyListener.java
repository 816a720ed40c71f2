/*
 * On the back key, releases the video and dismisses through the callback, which must implement
 * DismissCallback.
 */
package videodialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import dynamicui.DismissCallback;

public class KeyListener implements DialogInterface.OnKeyListener {

  public final VideoDialog dialog;

  public KeyListener(VideoDialog videoDialog) {
    this.dialog = videoDialog;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      VideoDialog.releaseVideo(this.dialog);
      ((DismissCallback) this.dialog.callback).dismissDialog();
    }
    // Returning false leaves the key unconsumed, so the default back handling still runs.
    return false;
  }
}
