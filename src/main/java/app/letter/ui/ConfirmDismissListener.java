/*
 * When the ActionPanel's dialog is cancelled, calls onClosed on the panel's listener if one is
 * set, then clears the panel's dialog field.
 */
package app.letter.ui;

import com.lorbenix.lmdialogcomponent.BaseDialog;

public class ConfirmDismissListener implements BaseDialog.CancelListener {

  public final ActionPanel owner;

  public ConfirmDismissListener(ActionPanel owner) {
    this.owner = owner;
  }

  @Override
  public void onCancel(BaseDialog dialog) {
    if (owner.listener != null) {
      ((ActionPanelCallback) owner.listener).onClosed();
    }
    owner.dialog = null;
  }
}
