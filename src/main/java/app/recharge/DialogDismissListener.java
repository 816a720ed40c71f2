/*
 * When the charge-complete message dialog closes, this listener also dismisses the owning
 * ChargeDialog. It then reports the chosen stage and the success flag to the dialog's listener, if
 * there is one. PayResultCallback creates it and passes its showProgress value as that flag.
 */
package app.recharge;

import android.content.DialogInterface;

/**
 * 充值完成消息对话框关闭监听
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final ChargeDialog dialog;
    public final ChargeDialog.ChargeListener mainHandler;
    public final ChargeOptions.ChargeStage item;
    public final boolean isSuccess;

    public DialogDismissListener(ChargeDialog dialog,
                                  ChargeDialog.ChargeListener mainHandler,
                                  ChargeOptions.ChargeStage item,
                                  boolean isSuccess) {
        this.dialog = dialog;
        this.mainHandler = mainHandler;
        this.item = item;
        this.isSuccess = isSuccess;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.dismiss();

        if (mainHandler != null) {
            mainHandler.onLevelSelected(item, isSuccess);
        }
    }
}
