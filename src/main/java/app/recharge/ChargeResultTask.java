/*
 * Runs on the main handler after the charge order request finishes and first hides the loading
 * indicator. On status 1 with a ChargeOptions result, it shows a ChargeDialog configured from the
 * owning ChargeCallback and fills a set of report values. Any other status shows an error toast.
 */
package app.recharge;

import android.app.Activity;
import android.content.ContentValues;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import app.AppRuntime;
import app.text.TextDecoder;
import util.strings.StringDecoder;
import app.format.TextHelper;
import app.net3.UserManager;

import com.highlive.live.R;

import base.BaseActivity;

/**
 * 充值结果处理任务
 */
public class ChargeResultTask implements Runnable {

    public final ChargeCallback owner;
    public final int status;
    public final Object data;

    public ChargeResultTask(ChargeCallback owner, int status, Object data) {
        this.owner = owner;
        this.status = status;
        this.data = data;
    }

    @Override
    public void run() {
        Activity activity = owner.activity;
        // A null activity ends the task before loading is dismissed; any other activity is cast to
        // BaseActivity, which startCharge required.
        if (activity == null) return;

        ((BaseActivity) activity).dismissLoading();

        if (status == 1) {
            // Status 1 with data that is not a ChargeOptions shows nothing and gives no error
            // toast.
            if (data != null && (data instanceof ChargeOptions)) {
                ChargeOptions options = (ChargeOptions) data;
                ChargeDialog dialog = new ChargeDialog();
                dialog.listener = owner.listener;

                FragmentManager fm = ((BaseActivity) owner.activity).getSupportFragmentManager();
                // The dialog is shown only while the fragment manager's state is not saved and the
                // activity is not finishing or destroyed. Otherwise it is skipped silently, but
                // the report values below are still built.
                if (fm != null && !fm.isStateSaved()) {
                    Activity act = owner.activity;
                    if (!act.isFinishing() && !act.isDestroyed()) {
                        dialog.chargeInfo = options;
                        dialog.targetId = owner.token;
                        dialog.sourceTag = owner.sourceTag;
                        dialog.dataKey = owner.dataKey;
                        dialog.vipOnly = owner.vipOnly;
                        dialog.show2(fm, StringDecoder.decode("", ""));
                    }
                }

                String userId = UserManager.instance.getUserId();
                StringDecoder.decode("", "");
                ContentValues values = new ContentValues();
                String fromPayWay = StringDecoder.decode("", "");
                // A null user id becomes empty, and the character replacement runs only on a
                // non-empty id.
                if (userId == null) userId = "";
                values.put(fromPayWay, !TextUtils.isEmpty(userId)
                        ? userId.replace(TextDecoder.decode("", ""), TextDecoder.decode("", "")) : userId);
                fromPayWay = StringDecoder.decode("", "");
                // The token goes under a second decoded key after the same replacement, and the
                // request type goes in unchanged under a third.
                String vipLv = owner.token != null ? owner.token : "";
                values.put(fromPayWay, !TextUtils.isEmpty(vipLv)
                        ? vipLv.replace(TextDecoder.decode("", ""), TextDecoder.decode("", "")) : vipLv);
                fromPayWay = StringDecoder.decode("", "");
                values.put(fromPayWay, owner.type);
            }
        } else {
            TextHelper.showToastApp(R.string.hhiijj, AppRuntime.application, 0);
        }
    }
}
