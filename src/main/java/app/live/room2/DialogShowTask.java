/*
 * Builds and shows the recharge dialog for the page held by a PayStatusHolder. It needs the page's
 * pay controller and wires the dialog's buttons to it. It then stores the dialog in the page's
 * lmDialog field, logs an analytics event and shows the dialog.
 */
package app.live.room2;

import android.app.Activity;

import com.highlive.live.R;

import app.util2.Analytics;
import util.strings.StringDecoder;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import pay2.BasePayController;
import pay2.PayDialogButtons;

public class DialogShowTask implements Runnable {
    public final PayStatusHolder host;

    /**
     * @param room 构造参数
     */
    public DialogShowTask(final PayStatusHolder room) {
        this.host = room;
    }

    /**
     * @see Runnable#run()
     */
    @Override
    public void run() {
        PayDialogButtons payDialogButtons;
        BaseDialog rechargeDialog;
        BasePayController payController = this.host.room.payManager;
        // Without a pay controller nothing is built, reported or shown.
        if (payController == null) {
            return;
        }
        Activity activity = this.host.room.activity;
        if (activity == null) {
            rechargeDialog = null;
        } else {
            BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(activity);
            builder.title = StringDecoder.decode("", "");
            builder.setLayout(R.layout.nnmm);
            BaseDialog.DialogParams dlgParams = new BaseDialog.DialogParams(builder, 2);
            payDialogButtons = new PayDialogButtons(payController);
            // The binder receives the pay controller, tying the dialog's content to this payment
            // flow.
            dlgParams.binder = payDialogButtons;
            rechargeDialog = dlgParams.create();
        }

        this.host.room.lmDialog = rechargeDialog;
        // Event 7010 is reported each time the dialog is about to be shown.
        Analytics.report(7010);

        this.host.room.lmDialog.show();
    }

}
