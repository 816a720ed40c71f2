/*
 * When the ActionPanel's dialog is dismissed, calls onClosed on the panel's listener if one is
 * set, then clears the panel's dialog field.
 */
package app.letter.ui;

import com.lorbenix.lmdialogcomponent.BaseDialog;

public class CancelDismissListener implements BaseDialog.DismissListener {

  public final ActionPanel owner;

  public CancelDismissListener(ActionPanel panel) {
    this.owner = panel;
  }

  @Override
  public void onDismiss(BaseDialog dialog) {
    if (owner.listener != null) {
      ((ActionPanelCallback) owner.listener).onClosed();
    }
    owner.dialog = null;
  }
}
