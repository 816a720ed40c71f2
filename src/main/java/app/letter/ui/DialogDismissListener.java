/*
 * When the ReportInputDialog's dialog is closed, calls onClosed on the owner's listener if one is
 * set, then clears the owner's dialog field.
 */
package app.letter.ui;

import com.lorbenix.lmdialogcomponent.BaseDialog;

public class DialogDismissListener implements BaseDialog.CloseListener {

  public final ReportInputDialog owner;

  public DialogDismissListener(ReportInputDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClose(BaseDialog dialog) {
    if (owner.listener != null) {
      ((ReportInputCallback) owner.listener).onClosed();
    }
    owner.dialog = null;
  }
}
