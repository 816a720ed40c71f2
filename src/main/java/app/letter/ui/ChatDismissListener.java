/*
 * When the ReportInputDialog's dialog is cancelled, calls onClosed on the owner's listener if one
 * is set, then clears the owner's dialog field.
 */
package app.letter.ui;

import com.lorbenix.lmdialogcomponent.BaseDialog;

public class ChatDismissListener implements BaseDialog.CancelListener {

  public final ReportInputDialog owner;

  public ChatDismissListener(ReportInputDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onCancel(BaseDialog build) {
    if (owner.listener != null) {
      ((ReportInputCallback) owner.listener).onClosed();
    }
    owner.dialog = null;
  }
}
