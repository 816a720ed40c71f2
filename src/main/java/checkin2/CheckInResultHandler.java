/*
 * Handles the check-in reply for the AR variant, DailyCheckInLMDialogForAR. The flow mirrors the
 * non-AR handler: the reply is reposted to the dialog's handler and dropped if the activity is
 * gone, then split into a reward path and an error path. It differs in these ways: it hides a
 * decor and overlay view, flags the result before use, and always uses the check-in result dialog
 * with type 2 when there are no bag items. Its empty-reward toast uses the dialog context.
 */
package checkin2;

import android.content.Context;
import android.view.View;

import app.AppRuntime;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import app.logging.FileLogger;
import app.net.requests2.ProfileRequests;
import app.listener2.Callback;
import app.util2.ActivityLifecycleTracker2;
import app.util8.ToastCompat;

import checkin.CheckInManager;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.checkin.presenter.info.CheckInResult;
import com.hl.user.checkin.presenter.info.RewardItem;
import com.hl.user.task.CheckInResultLMDialog;
import com.hl.user.task.DailyCheckInLMDialogForAR;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmdialogcomponent.LMDialogWindow;

import java.util.ArrayList;
import java.util.Objects;

import app.ui7.HomePageApi;

import org.json.JSONException;
import org.json.JSONObject;

import live.room.GameItem;

import base.BaseActivity;
import live.room2.LiveRoomFragment;

import app.net3.ApiManager;

public class CheckInResultHandler implements Callback {

    public final DailyCheckInLMDialogForAR dialog;

    public CheckInResultHandler(DailyCheckInLMDialogForAR dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(final int result, final Object payload) {
        // Posting ensures the dialog's views and fields are touched only on the handler's thread.
        dialog.handler.post(new Runnable() {
            @Override
            public void run() {
                // Ignore the response once the hosting activity is gone.
                Context context = dialog.context;
                // A context that is not a BaseActivity is treated as gone, and the reply is
                // ignored.
                boolean alive = context != null && context instanceof BaseActivity
                        && !((BaseActivity) context).isFinishing()
                        && !((BaseActivity) dialog.context).isDestroyed();
                if (!alive) {
                    return;
                }

                View contentView = dialog.decorView;
                // The two views are hidden only when both exist; if either is null, neither is
                // touched.
                if (contentView != null && dialog.overlayView != null) {
                    contentView.setVisibility(View.GONE);
                    dialog.overlayView.setVisibility(View.GONE);
                }

                // Only result code 1 with a CheckInResult payload counts as success; everything
                // else goes to the error branch.
                if (result == 1 && payload instanceof CheckInResult) {
                    dialog.dismiss();
                    CheckInResult checkInResult = (CheckInResult) payload;
                    // The flag is set before the result reaches the check-in page or result
                    // dialog, so both receive it set.
                    checkInResult.extraFlag = true;
                    ArrayList<RewardItem> rewards = checkInResult.rewards;
                    if (rewards != null && !rewards.isEmpty()) {
                        dialog.checkedIn = true;
                        // Either value equal to 1 sets the global flag; e.g. count 1 with total 4
                        // sets it.
                        if (dialog.checkinInfo.count == 1 || checkInResult.total == 1) {
                            CheckInManager.setCheckedInFlag(true);
                        }

                        Objects.requireNonNull(dialog);
                        ArrayList<GameItem> bagItems = checkInResult.bagItems;
                        // Bag items replace the home-page item list in their returned order, and
                        // the check-in page opens on the first one instead of a result dialog.
                        if (bagItems != null && bagItems.size() != 0) {
                            int currentType = HomePageDataMgr.currentType;
                            HomePageDataMgr.Holder.INSTANCE.clearItems(StringDecoder.decode("", ""));
                            for (int i = 0; i < bagItems.size(); i++) {
                                HomePageDataMgr.Holder.INSTANCE.addItem(StringDecoder.decode("", ""), bagItems.get(i));
                            }
                            HomePageApi options = new HomePageApi();
                            GameItem firstItem = bagItems.get(0);
                            LiveRoomFragment.openCheckInPage(dialog.context, firstItem, options, checkInResult, 111, (byte) 111);
                        } else {
                            // Without bag items, this handler always uses the check-in result
                            // dialog; there is no alternate style here.
                            CheckInResultLMDialog resultDialog = new CheckInResultLMDialog(dialog.context);
                            dialog.resultDialog = resultDialog;
                            ((ActivityLifecycleTracker2) AppRuntime.tracker).isPrivacyAccepted();
                            StringDecoder.decode("", "");
                            resultDialog.checkInResult = checkInResult;
                            resultDialog.pendingTargetLocation = null;
                            // resultType 2 marks this caller; the non-AR handler passes 1 to the
                            // same dialog class.
                            resultDialog.resultType = 2;
                            LMDialogWindow window = dialog.resultDialog.getDialogWindow();
                            if (window != null) {
                                ((DialogHolder) window).setCancelable(true);
                            }

                            LMDialogProxy proxy = dialog.resultDialog;
                            // ClearDialogListener receives the owning dialog and is attached
                            // before show4, so it is in place when the dialog appears.
                            proxy.onDismissListener = new ClearDialogListener(dialog);
                            proxy.show4();
                        }

                        // The count sent is one above the dialog's current count; e.g. count 6
                        // submits 7.
                        ProfileRequests.submitProfile(dialog.checkinInfo.count + 1, 4,
                                2, 0);
                    } else {
                        // This toast uses the dialog's context, whereas the error toast below uses
                        // the application context.
                        ToastCompat.showResToast(dialog.context, R.string.aassii, 0);
                    }
                } else {
                    FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + String.valueOf(payload));
                    String message;
                    if (payload instanceof String) {
                        StringBuilder builder;
                        try {
                            // A missing or non-numeric field yields 0 from optInt, which gets the
                            // generic message with 0 appended.
                            int code = (new JSONObject((String) payload)).optInt(StringDecoder.decode("", ""));
                            if (code == 4011) {
                                message = ResourceHelper.getInstance().getString(R.string.aarrpp);
                            } else {
                                builder = new StringBuilder();
                                message = ResourceHelper.getInstance().getString(R.string.aarrhh);
                                message = builder.append(message).append(StringDecoder.decode("", "")).append(code).append(StringDecoder.decode("", "")).toString();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            builder = new StringBuilder();
                            message = ResourceHelper.getInstance().getString(R.string.aarrhh);
                            message = builder.append(message).append(StringDecoder.decode("", "")).append(e).toString();
                        }
                    } else {
                        // Null and other non-string payloads get the generic message alone.
                        message = "" + ResourceHelper.getInstance().getString(R.string.aarrhh);
                    }

                    // Special-code payloads leave the dialog open and show no toast.
                    if (!ApiManager.BaseRequest.isSpecialCode(payload)) {
                        ToastCompat.showToast(AppRuntime.application, message, 0);
                        dialog.dismiss();
                    }
                }
            }
        });
    }
}
