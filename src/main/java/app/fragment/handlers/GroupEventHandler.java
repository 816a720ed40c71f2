/*
 * Receives results through Callback and handles them in a task posted to the fragment's uiHandler,
 * so the fragment is updated on that handler's thread whichever thread calls onResult. Each
 * handled result first dismisses the loading indicator. Result code 1 opens the group invite
 * screen and lowers the stored user count. Result code 2 reacts to the Tally value in data with
 * toasts, a fams rebind or a pay dialog, and other codes only dismiss loading.
 */
package app.fragment.handlers;

import android.content.DialogInterface;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.dialog13.PayDialogFragment;
import app.format.TextHelper;
import app.invite.GroupInviteActivity;
import app.listener2.Callback;
import app.net3.UserManager;
import app.userlist2.Tally;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.user.fra.GroupFra;

import util.strings.StringDecoder;

public class GroupEventHandler implements Callback {

    public final GroupFra groupFra;

    public GroupEventHandler(GroupFra fra) {
        groupFra = fra;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        groupFra.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked inside the posted task because the activity can finish between the
                // callback and the moment the task runs.
                if (!groupFra.isActivityAlive()) {
                    return;
                }
                groupFra.dismissLoading();
                switch (resultCode) {
                    case 1:
                        GroupDetailBo bo = new GroupDetailBo();
                        bo.pageSize = groupFra.groupInfo.retries;
                        GroupInviteActivity.launchWithDetail(groupFra.hostActivity, bo);
                        // The new count is rankScore minus 2000, so a rankScore of 2500 stores
                        // 500; there is no lower bound, so 1500 stores -500.
                        int count = UserManager.instance.getUser().rankScore - 2000;
                        UserManager.instance.setCount(count);
                        break;
                    case 2:
                        // The Tally value selects the reaction; data of any other type falls back
                        // to the generic toast below.
                        if (data instanceof Tally) {
                            switch (((Tally) data).value) {
                                case 231:
                                    // Rebinds only if GroupClickListener set famLoaded since the
                                    // last rebind, and clears it first so a repeated 231 does not
                                    // rebind again.
                                    if (groupFra.famLoaded) {
                                        groupFra.famLoaded = false;
                                        groupFra.bindFams();
                                    }
                                    break;
                                case 452:
                                    // Formats the message with groupInfo.received, so groupInfo
                                    // must be non-null when this value arrives.
                                    ToastCompat.show(AppRuntime.application, ResourceHelper.getInstance().getFormattedString(R.string.bbmmff, groupFra.groupInfo.received), 0);
                                    break;
                                case 453:
                                    TextHelper.showToastApp(R.string.aaoozz, AppRuntime.application, 0);
                                    // Checks the activity again along with isDetached, because
                                    // showing a child fragment needs the fragment to be attached
                                    // to its manager.
                                    if (groupFra.isActivityAlive() && !groupFra.isDetached()) {
                                        groupFra.topBarView = PayDialogFragment.createInstance(304, StringDecoder.decode("", ""));
                                        PayDialogFragment tempFra = groupFra.topBarView;
                                        // If no dialog instance was created, the task ends here
                                        // without showing anything.
                                        if (tempFra == null) {
                                            return;
                                        }
                                        // Clearing topBarView on dismiss drops the fragment's
                                        // reference to the closed dialog.
                                        tempFra.dismissListener = new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                groupFra.topBarView = null;
                                            }
                                        };
                                        tempFra.show(groupFra.getChildFragmentManager(), StringDecoder.decode("", ""));
                                    } else {
                                        StringDecoder.decode("", "");
                                        StringDecoder.decode("", "");
                                    }
                                    return;
                                case 454:
                                    TextHelper.showToastApp(R.string.bbmmhh, AppRuntime.application, 0);
                                    break;
                                case 455:
                                    // Same pattern as 452 but formatted with groupInfo.total.
                                    ToastCompat.show(AppRuntime.application, ResourceHelper.getInstance().getFormattedString(R.string.bbmmee, groupFra.groupInfo.total), 0);
                                    break;
                                default:
                                    // Any Tally value not listed above gets the same generic toast
                                    // as non-Tally data.
                                    TextHelper.showToastApp(R.string.hhiijj, AppRuntime.application, 0);
                                    break;
                            }
                        } else {
                            TextHelper.showToastApp(R.string.hhiijj, AppRuntime.application, 0);
                        }
                        break;
                }
            }
        });
    }
}
