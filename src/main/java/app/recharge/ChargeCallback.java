/*
 * Carries the context of a charge request from ChargeLauncher.startCharge to the network layer.
 * When the order request reports back, it wraps the status and data in a ChargeResultTask and
 * posts it to the main handler, so that dialog and UI work run on that handler's thread.
 */
package app.recharge;

import android.app.Activity;

import app.listener2.Callback;
import app.task5.MainHandler;

/**
 * 充值结果回调
 */
public class ChargeCallback implements Callback {

    public final Activity activity;
    public final ChargeDialog.ChargeListener listener;
    public final String token;
    public final String sourceTag;
    public final String dataKey;
    public final boolean vipOnly;
    public final int type;

    public ChargeCallback(Activity activity, ChargeDialog.ChargeListener listener,
                          String token, String sourceTag, String dataKey,
                          boolean vipOnly, int type) {
        this.activity = activity;
        this.listener = listener;
        this.token = token;
        this.sourceTag = sourceTag;
        this.dataKey = dataKey;
        this.vipOnly = vipOnly;
        this.type = type;
    }

    @Override
    public void onResult(int status, Object data) {
        // ChargeResultTask treats status 1 as success and any other value as failure.
        ChargeResultTask task = new ChargeResultTask(this, status, data);
        MainHandler.getHandler().post(task);
    }
}
