/*
 * Starts the charge flow. startCharge checks its inputs, shows a loading indicator and queues a
 * ChargeOrderRequest; the ChargeCallback attached to that request later builds the charge dialog
 * from the response. An instance of this class also holds a selected ConfigEntry and reports each
 * change to its listener.
 */
package app.recharge;

import android.app.Activity;
import android.text.TextUtils;

import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;

import app.json.model2.ConfigEntry;
import base.BaseActivity;

public class ChargeLauncher {

    public interface ChargeListener {
        void onItemSelected(ConfigEntry item);

        void onDialogToggled(boolean visible);

        void onStatusChanged(int oldStatus, int newStatus);

        /** Shows the given charge stage (the live room hands on a stage picked while its charge panel was pending). */
        void showChargeStage(ChargeOptions.ChargeStage stage);
    }

    public ChargeListener listener;
    public ConfigEntry item;

    /**
     * Returns -1 for a rapid repeat click, -2 for a null activity, -3 for an empty token, -4 for
     * an empty source tag, -5 when the activity is not a BaseActivity, and 0 once the request is
     * queued. The checks run in that order, so a fast click is reported before any other failure.
     */
    public static int startCharge(Activity activity, String token,
                                  String sourceTag, String dataKey,
                                  int type, boolean vipOnly,
                                  ChargeDialog.ChargeListener listener) {
        if (CommonsSDK.isFastClick()) return -1;
        if (activity == null) return -2;
        if (TextUtils.isEmpty(token)) return -3;
        if (TextUtils.isEmpty(sourceTag)) return -4;

        if (!(activity instanceof BaseActivity)) {
            return -5;
        }

        ((BaseActivity) activity).showLoadingSafely();

        ChargeCallback callback = new ChargeCallback(activity, listener, token, sourceTag, dataKey, vipOnly, type);
        ChargeOrderRequest request = new ChargeOrderRequest(token, callback);
        HttpManager.getInstance().enqueue(request);

        return 0;
    }

    /**
     * The listener is notified on every call, including for a repeated or null item.
     */
    public void setItem(ConfigEntry item) {
        this.item = item;
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }
}
