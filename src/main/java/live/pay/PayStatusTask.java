/*
 * Applies a pay outcome on the main thread. It broadcasts the outcome as a VisibilityEvent, and if
 * the flow carries a first-recharge host, it records the outcome on that controller. On success it
 * closes the pay and gift dialogs, passes the recharge amount to the listener and finishes the
 * recharge. Two seconds later it always requests the current user's info, and ChatMessageListener
 * turns the reply into a score update.
 */
package live.pay;

import app.net3.RequestHelper;
import app.net3.UserManager;

import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.valnelor.video.chat.first.FirstRechargeBaseController;
import com.valnelor.video.chat.first.FirstRechargeGiftController;

import app.live.room.RechargeResultHandler;

import app.download2.FirstRechargePayHost;

import app.event.EventBus;

import app.dialog.callbacks.DismissConfirmTask;

public class PayStatusTask implements Runnable {
    public final LivePayFlow host;
    /**
     * Holds the pay success flag despite its name.
     */
    public final boolean visible;

    public PayStatusTask(LivePayFlow host, boolean visible) {
        this.host = host;
        this.visible = visible;
    }

    @Override
    public void run() {
        EventBus.getInstance().post(new VisibilityEvent(visible));
        LivePayFlow.PayHost callbacks = host.callbacks;
        if (callbacks != null) {
            boolean paid = visible;
            // callbacks must be a FirstRechargePayHost whose controller is a
            // FirstRechargeBaseController, or these casts throw.
            FirstRechargeBaseController controller = (FirstRechargeBaseController) ((FirstRechargePayHost) callbacks).controller;
            controller.paySucceeded = paid;
            if (paid) {
                LMDialogFragmentProxy payDialog = controller.payDialog;
                if (payDialog != null && payDialog.isShowing()) {
                    controller.payDialog.dismiss();
                }
                FirstRechargeBaseController.RechargeListener rechargeListener = controller.rechargeListener;
                if (rechargeListener != null && paid) {
                    int amount = controller.rechargeAmount;
                    ((RechargeResultHandler) rechargeListener).onRecharged(amount);
                }
                // On success the controller must also be a FirstRechargeGiftController.
                FirstRechargeGiftController giftController = (FirstRechargeGiftController) controller;
                LMDialogProxy promptDialog = giftController.promptDialog;
                // The prompt is dismissed whenever it exists, while the other dialogs are checked
                // with isShowing first.
                if (promptDialog != null) {
                    promptDialog.dismiss();
                }
                LMDialogProxy confirmDialog = giftController.confirmDialog;
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    // The confirm dialog is closed through a task posted on the gift controller's
                    // anchor rather than directly.
                    CommonsSDK.postSafely(giftController.anchor, new DismissConfirmTask(giftController));
                }
                LMDialogFragmentProxy rewardDialog = giftController.rewardDialog;
                if (rewardDialog != null && rewardDialog.isShowing()) {
                    giftController.rewardDialog.dismiss();
                }
                controller.onRechargeFinished();
            }
        }
        host.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // reload the current user's info
                RequestHelper.sendReport(UserManager.instance.getUserId(), new ChatMessageListener(host), null);
            }
        }, 2000);
    }
}
