/*
 * Turns a bonus-chest request result into a ChestManager.ChestResult and shows it in a
 * BonusChestDialog on WebActivity. onResult starts from a failed result with zero gold. It fills
 * the result from the JSON body when the code is 1 and the body's status is 200, or sets gold to 3
 * for code 3000001. It then posts the dialog work to the activity's main handler. The dialog is
 * kept in the host's payHelper field, which the posted code checks before building a new one.
 */
package app.listeners;

import app.bonuschest.BonusChestDialog;

import util.strings.StringDecoder;

import com.valnelor.video.chat.ChestManager;

import org.json.JSONObject;

import app.launch.WebActivity;

import app.listener2.Callback;

public class ResponseCallback implements Callback {
    public final WebActivity host;
    /**
     * Copied into the result's userId on success, and passed to showPage from there.
     */
    public final String requestKey;
    /**
     * Handed to the dialog's bindInfo together with the result.
     */
    public final ChestManager.ChestItem callback;

    public ResponseCallback(WebActivity host, String requestKey, ChestManager.ChestItem callback) {
        this.host = host;
        this.requestKey = requestKey;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, Object response) {
        // Once the activity is finishing or destroyed, nothing is built or shown.
        if (!this.host.isFinishing() && !this.host.isDestroyed()) {
            ChestManager.ChestResult result = new ChestManager.ChestResult();
            // With these defaults, a failed code, a parse error or an unknown code still shows the
            // dialog with a failed result.
            result.success = false;
            result.gold = 0;
            if (code == 1) {
                try {
                    // A response that is not a JSONObject, or a missing status or data field,
                    // throws before success is set, so the catch leaves the failed defaults.
                    JSONObject root = (JSONObject) response;
                    if (root.getInt(StringDecoder.decode("", "")) == 200) {
                        JSONObject data = (JSONObject) root.get(StringDecoder.decode("", ""));
                        result.success = true;
                        result.gold = data.optInt(StringDecoder.decode("", ""));
                        result.exp = data.optInt(StringDecoder.decode("", ""));
                        result.rewardCount = data.optInt(StringDecoder.decode("", ""));
                        // The gift object is optional. Without it, coinDesc, giftName and giftUrl
                        // stay unset.
                        JSONObject gift = data.optJSONObject(StringDecoder.decode("", ""));
                        if (gift != null) {
                            gift.optInt(StringDecoder.decode("", ""));
                            result.coinDesc = gift.optString(StringDecoder.decode("", ""));
                            result.giftName = gift.optString(StringDecoder.decode("", ""));
                            result.giftUrl = gift.optString(StringDecoder.decode("", ""));
                            gift.optInt(StringDecoder.decode("", ""), 0);
                        }
                        result.message = data.optString(StringDecoder.decode("", ""));
                        result.userId = this.requestKey;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (code == 3000001) {
                // Here gold holds a marker rather than an amount. Value 3 is not 2, so this case
                // later goes through bindInfo.
                result.gold = 3;
            }
            // Posted with zero delay, so it runs on the handler's thread after the current work.
            this.host.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only one dialog at a time.
                    if ((ResponseCallback.this.host.payHelper == null || !ResponseCallback.this.host.payHelper.isShowing())) {
                        ResponseCallback.this.host.payHelper = BonusChestDialog.create(ResponseCallback.this.host, null, null);
                        // Example: a success body whose data has gold 2 takes the showPage path
                        // with the message and request key. Gold 0, 3 or any other value goes
                        // through bindInfo.
                        if (result.gold != 2) {
                            ResponseCallback.this.host.payHelper.bindInfo(result, ResponseCallback.this.callback, true, "");
                        } else {
                            ResponseCallback.this.host.payHelper.showPage(result.message, result.userId);
                        }
                        ResponseCallback.this.host.payHelper.show4();
                    }
                }
            }, 0L);
        }
    }
}
