package app.live.room2;

import com.valnelor.money.RechargeBaseDialogFragment;

import app.dialog13.GoldCardActivity;
import app.dialog13.PayDialogFragment;
import app.listener2.Callback;
import app.live.room.AnchorRoomFragment;
import app.live.room.DialogDismissListener3;
import app.net.json.DialogFactoryProvider;
import app.net.json.RechargeListener;
import app.net.json.SessionHolder;
import app.net3.UserManager;
import app.task5.MainHandler;
import app.util2.DialogLauncher;
import jsonrequest.JsonResultRequest;

import java.util.Objects;

public class PurchaseDialogListener implements Callback {
    public final RechargeListener owner;

    public PurchaseDialogListener(RechargeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int type, final Object data) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                if (type == 1 && data instanceof JsonResultRequest.ResultData) {
                    success = ((JsonResultRequest.ResultData) data).success;
                }

                if (PurchaseDialogListener.this.owner == null) {
                    return;
                }

                AnchorRoomFragment.ParamCallback callback = (AnchorRoomFragment.ParamCallback) PurchaseDialogListener.this.owner;
                if (!UserManager.instance.getConfig().isEnabled() && success) {
                    DialogFactoryProvider provider = SessionHolder.getInstance().session;
                    Objects.requireNonNull((DialogLauncher) provider);
                    GoldCardActivity.startGoldCard(callback.owner.hostActivity, -1, 2, callback.type, callback.param);
                    return;
                }

                if (!callback.owner.isActivityAlive()) {
                    return;
                }

                if (callback.owner.rechargeDialog != null && callback.owner.rechargeDialog.isShowing()) {
                    return;
                }

                callback.owner.setLoading(false);
                DialogFactoryProvider provider = SessionHolder.getInstance().session;
                Objects.requireNonNull((DialogLauncher) provider);
                callback.owner.rechargeDialog = PayDialogFragment.showPayDialog(callback.type, callback.param, false, false);

                if (callback.owner.rechargeDialog != null) {
                    callback.owner.rechargeDialog.fromRoom = true;
                    RechargeBaseDialogFragment dialog = callback.owner.rechargeDialog;
                    dialog.addDismissListener(callback.owner.dismissListener);

                    callback.owner.rechargeDialog.title = callback.owner.titleText;
                    callback.owner.rechargeDialog.subtitle = callback.owner.getSubtitle();
                    callback.owner.rechargeDialog.dismissCallback = new DialogDismissListener3(callback);
                    callback.owner.rechargeDialog.setDialogCallback(callback.owner.dialogCallback);
                    callback.owner.rechargeDialog.show2(callback.owner.getChildFragmentManager(), AnchorRoomFragment.TAG);
                }
            }
        });
    }
}
