/*
 * Bridges the dialog's show and dismiss events to the controller's optional listener. On dismissal
 * it first calls release() on the controller and then forwards onDismiss; on show it only forwards
 * onShow.
 */
package anchor.panel;

import app.anchor.dialog.AnchorInfoDialog;

import com.lorbenix.lmdialogcomponent.BaseDialog;

public final class AnchorDialogListener implements BaseDialog.DismissListener, BaseDialog.ShowListener {
    public final AnchorInfoDialog controller;

    public AnchorDialogListener(AnchorInfoDialog controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss(BaseDialog baseDialog) {
        // release() runs before the listener is notified, so the listener always sees the
        // controller after release() has returned.
        this.controller.release();
        // The listener is optional, and a null listener is skipped.
        if (this.controller.listener != null) {
            this.controller.listener.onDismiss();
        }
    }

    @Override
    public void onShow(BaseDialog baseDialog) {
        if (this.controller.listener != null) {
            this.controller.listener.onShow();
        }
    }
}
