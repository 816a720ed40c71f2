/*
 * When the ReportInputDialog's dialog is dismissed, calls onClosed on the owner's listener if one
 * is set, then clears the owner's dialog field.
 */
package app.letter.ui;

import com.lorbenix.lmdialogcomponent.BaseDialog;

public class SecondaryDismissListener implements BaseDialog.DismissListener {

  public final ReportInputDialog owner;

  public SecondaryDismissListener(ReportInputDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onDismiss(BaseDialog build) {
    if (owner.listener != null) {
      ((ReportInputCallback) owner.listener).onClosed();
    }
    owner.dialog = null;
  }
}
