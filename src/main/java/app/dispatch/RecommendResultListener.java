package app.dispatch;

import android.content.DialogInterface;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.chat4.FamilyListActivity;
import app.dialog13.PayDialogFragment;
import app.format.TextHelper;
import app.invite.GroupInviteActivity;
import app.listener2.Callback;
import app.net3.UserManager;
import app.userlist2.Tally;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.hl.letter.view.BO.GroupDetailBo;

import util.strings.StringDecoder;

/**
 * The answer to the request that the family list sends when the user confirms creating a family
 * (DismissAndRequestListener): on the main thread the list hides its loading and, as GroupEventHandler does for the
 * group page, opens the invite page on success, or tells why not (a recharge dialog when the coins are short).
 */
public class RecommendResultListener implements Callback {
    public final FamilyListActivity activity;

    public RecommendResultListener(FamilyListActivity activity) {
        this.activity = activity;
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
                    GroupDetailBo bo = new GroupDetailBo();
                    bo.pageSize = activity.familyInfo.retries;
                    GroupInviteActivity.launchWithDetail(activity, bo);
                    UserManager.instance.setCount(UserManager.instance.getUser().rankScore - 2000);
                } else if (code == 2) {
                    int value = data instanceof Tally ? ((Tally) data).value : 0;
                    if (value == 231) {
                        activity.resetIfNeeded();
                    } else if (value == 452) {
                        ToastCompat.show(AppRuntime.application, ResourceHelper.getInstance().getFormattedString(R.string.bbmmff, activity.familyInfo.received), 0);
                    } else if (value == 453) {
                        TextHelper.showToastApp(R.string.aaoozz, AppRuntime.application, 0);
                        activity.activityResultHandler = PayDialogFragment.createInstance(304, StringDecoder.decode("", ""));
                        if (activity.activityResultHandler != null) {
                            activity.activityResultHandler.dismissListener = new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    activity.activityResultHandler = null;
                                }
                            };
                            activity.activityResultHandler.show(activity.getSupportFragmentManager(), StringDecoder.decode("", ""));
                        }
                    } else if (value == 454) {
                        TextHelper.showToastApp(R.string.bbmmhh, AppRuntime.application, 0);
                    } else if (value == 455) {
                        ToastCompat.show(AppRuntime.application, ResourceHelper.getInstance().getFormattedString(R.string.bbmmee, activity.familyInfo.total), 0);
                    } else {
                        TextHelper.showToastApp(R.string.hhiijj, AppRuntime.application, 0);
                    }
                }
            }
        });
    }
}
