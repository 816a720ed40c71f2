/*
 * Turns a bonus chest reply into a ChestResult and shows it in a BonusChestDialog on the main
 * thread. The result starts as failed with type 0. It is filled in only when resCode is 1 and the
 * reply's status field equals 200. The dialog is kept in AdminManageHandler's singleton, so a
 * reply that arrives while an earlier dialog is showing does nothing. After the result is bound,
 * the reward is recorded through FormEncoder and the dialog is shown.
 */
package app.util2;

import android.app.Activity;

import app.bonuschest.BonusChestDialog;
import app.chat6.AdminManageHandler;
import app.listener2.Callback;
import app.bridge2.NotifyBridge;
import app.task5.MainHandler;

import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.valnelor.video.chat.ChestManager;

import org.json.JSONObject;

public class DialogCallback implements Callback {
    public final Activity activity;
    public final String source;
    public final ChestManager.ChestItem listener;
    public final String tag;
    public final String subTag;
    public final int mode;

    public DialogCallback(NotifyBridge bridge, Activity activity, String source, ChestManager.ChestItem listener, String tag, String subTag, int mode) {
        this.activity = activity;
        this.source = source;
        this.listener = listener;
        this.tag = tag;
        this.subTag = subTag;
        this.mode = mode;
    }


    @Override
    public void onResult(int resCode, final Object jsonObject) {
        do {
            // Skips all work, including posting the dialog, when the activity is finishing or
            // destroyed. This way no dialog is built on an activity that is going away.
            if (activity.isFinishing())  {
                break;
            }
            if (activity.isDestroyed()) {
                break;
            }
            final ChestManager.ChestResult result = new ChestManager.ChestResult();
            // These defaults mean a non-1 resCode or an unparsable reply still shows a dialog,
            // through the non-type-2 branch with success false.
            result.success = false;
            result.type = 0;

            do {
                if (resCode != 1) {
                    break;
                }
                do {
                    try
                    {
                        boolean ok;
                        // A reply that is not a JSONObject throws here. The catch of Exception
                        // absorbs that, as it does JSON errors, and keeps whatever fields were
                        // already set.
                        JSONObject jo = (JSONObject) jsonObject;
                        ok = jo.getInt( util.strings.StringDecoder.decode("", "")) == 200;

                        if (ok) {
                            jo = (JSONObject) jo.get( util.strings.StringDecoder.decode("", ""));
                            result.success = true;
                            result.type = jo.optInt( util.strings.StringDecoder.decode("", ""));
                            result.exp = jo.optInt( util.strings.StringDecoder.decode("", ""));
                            result.rewardCount = jo.optInt ( util.strings.StringDecoder.decode("", ""));
                            JSONObject giftJo = jo.optJSONObject( util.strings.StringDecoder.decode("", ""));
                            if (giftJo != null) {
                                giftJo.optInt( util.strings.StringDecoder.decode("", ""));
                                result.coinDesc = giftJo.optString( util.strings.StringDecoder.decode("", ""));
                                result.giftName = giftJo.optString( util.strings.StringDecoder.decode("", ""));
                                result.giftUrl = giftJo.optString( util.strings.StringDecoder.decode("", ""));
                                giftJo.optInt( util.strings.StringDecoder.decode("", ""), 0);
                            }
                            result.message = jo.optString( util.strings.StringDecoder.decode("", ""));
                            // userId comes from the source string given to the constructor; it is
                            // what showPage receives for type 2.
                            result.userId = this.source;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (false);

            } while (false);
            MainHandler.post2(new Runnable() {
                @Override
                public void run() {
                    AdminManageHandler amh = AdminManageHandler.InstanceHolder.INSTANCE;
                    LMDialogProxy dialog = amh.bonusChestDialog;
                    // Returns early while an earlier dialog is still showing, so close replies do
                    // not stack dialogs; this reply's result is then dropped.
                    if (dialog != null && dialog.isShowing()) {
                        return;
                    }
                    BonusChestDialog bonusDialog = BonusChestDialog.create(activity, null, null);

                    amh.bonusChestDialog = bonusDialog;
                    // Type 2 shows a page with only the message and user id. Every other type,
                    // including the failure default 0, binds the whole result together with the
                    // listener.
                    if (result.type == 2) {
                        bonusDialog.showPage(result.message, result.userId);
                    } else {
                        bonusDialog.bindInfo(result, listener, true, "");
                    }
                    // Records the event with the constructor's tag, subTag and mode, the fixed
                    // values 5 and 2, and exp in both trailing positions.
                    FormEncoder.saveMessage(tag, subTag, mode, 5, 2, result.exp, result.exp);
                    bonusDialog.show4();
                }
            });
        } while (false);
    }
}
