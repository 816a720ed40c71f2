package app.dialog.callbacks;

import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.valnelor.video.chat.first.FirstRechargeGiftController;

/** Closes the first-recharge gift's confirm dialog once the payment went through (posted by live.pay.PayStatusTask). */
public final class DismissConfirmTask implements Runnable {
    public final FirstRechargeGiftController controller;

    public DismissConfirmTask(FirstRechargeGiftController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        LMDialogProxy confirmDialog = controller.confirmDialog;
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }
}
