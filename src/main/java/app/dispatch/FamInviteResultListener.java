package app.dispatch;

import com.highlive.live.R;
import com.hl.letter.view.BO.MyFamInfo;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.chat4.FamilyListActivity;
import app.dialog10.DialogFactory;
import app.listener2.Callback;
import app.util8.ToastCompat;
import gift.player.AppLog;
import util.strings.StringDecoder;

/**
 * The answer to the family request that the family list sends for one of its items (FamRequestClickListener,
 * a TokenRequest2): the list showed its loading before sending; on the main thread it hides it again and shows
 * the answer, as GroupFamResultHandler does for the group page.
 */
public class FamInviteResultListener implements Callback {
    public final FamilyListActivity activity;
    public final MyFamInfo info;

    public FamInviteResultListener(FamilyListActivity activity, MyFamInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onResult(final int code, final Object data) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.destroyed) {
                    return;
                }
                activity.dismissLoading();
                if (code == 1) {
                    DialogFactory.showInfoDialog(activity, (String) data).show();
                    activity.adapter.notifyDataSetChanged();
                } else if (code == 8) {
                    ToastCompat.showResToast(AppRuntime.context, R.string.ccllkk, 0);
                } else if (code == 5) {
                    info.visible = false;
                    activity.adapter.notifyDataSetChanged();
                    ToastCompat.showToast(AppRuntime.context, ResourceHelper.getInstance().getString(R.string.bboonn), 0);
                } else if (code == 4) {
                    ToastCompat.showResToast(AppRuntime.context, R.string.cclljj, 0);
                } else {
                    AppLog.logDebug(FamilyListActivity.EXTRA_TITLE, StringDecoder.decode("", "") + code);
                }
            }
        });
    }
}
