/*
 * When the ActionPanel's dialog is closed, calls onClosed on the panel's listener if one is set,
 * then clears the panel's dialog field.
 */
package app.letter.ui;

import com.lorbenix.lmdialogcomponent.BaseDialog;

public class ButtonDismissListener implements BaseDialog.CloseListener {

  public final ActionPanel owner;

  public ButtonDismissListener(ActionPanel owner) {
    this.owner = owner;
  }

  @Override
  public void onClose(BaseDialog dialog) {
    if (owner.listener != null) {
      ((ActionPanelCallback) owner.listener).onClosed();
    }
    owner.dialog = null;
  }
}
