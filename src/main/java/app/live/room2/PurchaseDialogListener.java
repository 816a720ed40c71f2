/*
 * Handles a purchase-check result on the main thread for a room's ParamCallback by opening either
 * GoldCardActivity or a PayDialogFragment recharge dialog in the AnchorRoomFragment. The owner
 * must be a ParamCallback, else the cast throws ClassCastException. A dialog is built only while
 * the fragment's activity is alive and no recharge dialog is showing, so repeated results do not
 * stack dialogs.
 */
package app.live.room2;

import com.valnelor.money.RechargeBaseDialogFragment;

import app.dialog13.GoldCardActivity;
import app.dialog10.ResultCallback;
import app.dialog13.PayDialogFragment;
import app.listener2.Callback;
import app.live.room.AnchorRoomFragment;
import app.live.room.ParamCallback;
import app.live.room.DialogDismissListener3;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.net3.UserManager;
import app.task5.MainHandler;
import app.util2.DialogLauncher;
import jsonrequest.JsonResultRequest;

import java.util.Objects;

public class PurchaseDialogListener implements Callback {
    public final ResultCallback owner;

    public PurchaseDialogListener(ResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int type, final Object data) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                // success is true only for type 1 with a ResultData that reports success.
                if (type == 1 && data instanceof JsonResultRequest.ResultData) {
                    success = ((JsonResultRequest.ResultData) data).success;
                }

                if (PurchaseDialogListener.this.owner == null) {
                    return;
                }

                ParamCallback callback = (ParamCallback) PurchaseDialogListener.this.owner;
                // When the user config is not enabled and the check succeeded, GoldCardActivity
                // opens with the callback's code and text, and no dialog is shown.
                if (!UserManager.instance.getConfig().isEnabled() && success) {
                    DialogFactoryProvider provider = SessionHolder.getInstance().session;
                    // The session is cast to DialogLauncher, which throws ClassCastException for
                    // any other type; requireNonNull throws NullPointerException when it is null.
                    Objects.requireNonNull((DialogLauncher) provider);
                    GoldCardActivity.start(callback.anchorRoomFragment.hostActivity, -1, 2, callback.code, callback.text);
                    return;
                }

                if (!callback.anchorRoomFragment.isActivityAlive()) {
                    return;
                }

                if (callback.anchorRoomFragment.rechargeDialog != null && callback.anchorRoomFragment.rechargeDialog.isShowing()) {
                    return;
                }

                callback.anchorRoomFragment.setLoading(false);
                DialogFactoryProvider provider = SessionHolder.getInstance().session;
                Objects.requireNonNull((DialogLauncher) provider);
                callback.anchorRoomFragment.rechargeDialog = PayDialogFragment.createInstanceWithFlags(callback.code, callback.text, false, false);

                // The null check skips setup when no dialog was created. Every field is set before
                // show2, which adds the dialog to the fragment's child FragmentManager under
                // AnchorRoomFragment.TAG.
                if (callback.anchorRoomFragment.rechargeDialog != null) {
                    callback.anchorRoomFragment.rechargeDialog.fromRoom = true;
                    RechargeBaseDialogFragment dialog = callback.anchorRoomFragment.rechargeDialog;
                    dialog.addDismissListener(callback.anchorRoomFragment.dismissListener);

                    callback.anchorRoomFragment.rechargeDialog.title = callback.anchorRoomFragment.titleText;
                    callback.anchorRoomFragment.rechargeDialog.subtitle = callback.anchorRoomFragment.getSubtitle();
                    callback.anchorRoomFragment.rechargeDialog.dismissCallback = new DialogDismissListener3(callback);
                    callback.anchorRoomFragment.rechargeDialog.setDialogCallback(callback.anchorRoomFragment.dialogCallback);
                    callback.anchorRoomFragment.rechargeDialog.show2(callback.anchorRoomFragment.getChildFragmentManager(), AnchorRoomFragment.TAG);
                }
            }
        });
    }
}
