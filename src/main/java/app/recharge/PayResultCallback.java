/*
 * Handles the server reply to a charge purchase started from a LevelCallback, and ignores the
 * reply once the dialog is cancelable. A failed status, a missing result or an unknown code each
 * show an error toast. Code 0 goes to the dialog's VIP action. Code 1 updates the account count
 * and shows a MessageDialog whose dismissal DialogDismissListener handles.
 */
package app.recharge;

import android.app.Application;

import androidx.annotation.Nullable;

import app.AppRuntime;
import network.DataCallback;
import app.format.TextHelper;
import app.json.model2.JsonIntPair;
import app.net3.UserManager;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

/**
 * 支付结果回调
 */
public class PayResultCallback implements DataCallback {

    public final LevelCallback holder;
    public final boolean showProgress;

    public PayResultCallback(LevelCallback holder, boolean showProgress) {
        this.holder = holder;
        this.showProgress = showProgress;
    }

    @Override
    public void onDataLoaded(int status, @Nullable Object data) {
        // The cast runs before any check, so data must be a JsonIntPair or null.
        JsonIntPair result = (JsonIntPair) data;
        ChargeDialog dialog = holder.dialog;
        boolean show = this.showProgress;
        ChargeOptions.ChargeStage item = holder.level;

        if (dialog.cancelable) return;

        Application application = AppRuntime.application;
        if (status != 1) {
            TextHelper.showToastApp(R.string.hhiijj, application, 0);
            return;
        }

        if (result == null) {
            TextHelper.showToastApp(R.string.hhiijj, application, 0);
            return;
        }

        // result.first is the outcome code; for code 1, result.second becomes the user's count, so
        // a pair of 1 and 250 sets the count to 250.
        switch (result.first) {
            case 0:
                dialog.onVipAction();
                break;
            case 1:
                UserManager.instance.setCount(result.second);
                ChargeDialog.ChargeListener listener = dialog.listener;
                String sourceTag = dialog.sourceTag;
                LMDialogProxy msg = new MessageDialog(dialog.context, sourceTag);
                DialogDismissListener dismissListener = new DialogDismissListener(dialog, listener, item, show);
                msg.onDismissListener = dismissListener;
                msg.show4();
                break;
            default:
                TextHelper.showToastApp(R.string.hhiijj, application, 0);
                break;
        }
    }
}
