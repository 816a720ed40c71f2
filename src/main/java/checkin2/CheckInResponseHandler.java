/*
 * Handles the server reply to a daily check-in request made from DailyCheckInLMDialog. The reply
 * is reposted to the dialog's main handler and dropped if the host activity is finishing or
 * destroyed. On success with rewards, the dialog is marked checked in. It then either opens the
 * check-in page with the returned bag items or shows a sign-in or check-in result dialog, chosen
 * by styleB, and submits a profile update. On failure it builds an error message from the payload
 * and toasts it unless the payload counts as a special code.
 */
package checkin2;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.Group;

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
import com.hl.user.task.DailyCheckInLMDialog;
import com.hl.user.task.SignInResultLMDialog;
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

public class CheckInResponseHandler implements Callback {

    public final DailyCheckInLMDialog dialog;

    public CheckInResponseHandler(DailyCheckInLMDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(final int result, final Object payload) {
        // Posting to the dialog's handler runs all view and field work on that handler's thread,
        // whichever thread delivered the result.
        dialog.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Ignore the response once the hosting activity is gone.
                Context context = dialog.context;
                // A context that is not a BaseActivity counts as not alive, so the response is
                // ignored; the two casts rely on the instanceof test before them.
                boolean alive = context != null && context instanceof BaseActivity
                        && !((BaseActivity) context).isFinishing()
                        && !((BaseActivity) dialog.context).isDestroyed();
                if (!alive) {
                    return;
                }

                // The progress group is hidden for every live response, success or failure, before
                // the result is inspected.
                Group progressGroup = dialog.progressGroup;
                if (progressGroup != null) {
                    progressGroup.setVisibility(View.GONE);
                }

                // Success needs both result code 1 and a CheckInResult payload; any other
                // combination, such as result 1 with a String payload, takes the error branch.
                if (result == 1 && payload instanceof CheckInResult) {
                    // The check-in dialog is closed first; the page or result dialog that follows
                    // is built from its context and fields afterwards.
                    dialog.dismiss();
                    CheckInResult checkInResult = (CheckInResult) payload;
                    ArrayList<RewardItem> rewards = checkInResult.rewards;
                    // A successful reply whose reward list is null or empty only shows a resource
                    // string toast: no result UI and no profile submission.
                    if (rewards != null && !rewards.isEmpty()) {
                        dialog.checkedIn = true;
                        // The global flag is set when either the dialog's count or the returned
                        // total equals 1; e.g. count 3 with total 1 sets it, count 2 with total 2
                        // does not.
                        if (dialog.checkinInfo.count == 1 || checkInResult.total == 1) {
                            CheckInManager.setCheckedInFlag(true);
                        }

                        Objects.requireNonNull(dialog);
                        ArrayList<GameItem> bagItems = checkInResult.bagItems;
                        // With bag items, the home-page item list is cleared and refilled in the
                        // returned order, then the check-in page opens on the first item; no
                        // result dialog is shown on this path.
                        if (bagItems != null && bagItems.size() != 0) {
                            int currentType = HomePageDataMgr.currentType;
                            HomePageDataMgr.Holder.INSTANCE.clearItems(StringDecoder.decode("", ""));
                            for (int i = 0; i < bagItems.size(); i++) {
                                HomePageDataMgr.Holder.INSTANCE.addItem(StringDecoder.decode("", ""), bagItems.get(i));
                            }
                            HomePageApi options = new HomePageApi();
                            GameItem firstItem = bagItems.get(0);
                            LiveRoomFragment.openCheckInPage(dialog.context, firstItem, options, checkInResult, 111, (byte) 111);
                        } else if (dialog.styleB) {
                            // styleB selects the sign-in result dialog; its reference is stored on
                            // the owning dialog, so a later dismissal can be tracked there.
                            SignInResultLMDialog signInDialog = new SignInResultLMDialog(dialog.context);
                            dialog.signInResultDialog = signInDialog;
                            ((ActivityLifecycleTracker2) AppRuntime.tracker).isPrivacyAccepted();
                            StringDecoder.decode("", "");
                            signInDialog.checkInResult = checkInResult;
                            signInDialog.savedRewardPositions = null;
                            LMDialogWindow window = dialog.signInResultDialog.getDialogWindow();
                            if (window != null) {
                                ((DialogHolder) window).setCancelable(true);
                            }

                            LMDialogProxy proxy = dialog.signInResultDialog;
                            // The dismiss listener is set before show4, so it is in place from the
                            // moment the dialog is shown.
                            proxy.onDismissListener = new DismissClearListener(dialog);
                            proxy.show4();
                        } else {
                            CheckInResultLMDialog resultDialog = new CheckInResultLMDialog(dialog.context);
                            dialog.checkInResultDialog = resultDialog;
                            ((ActivityLifecycleTracker2) AppRuntime.tracker).isPrivacyAccepted();
                            StringDecoder.decode("", "");
                            resultDialog.checkInResult = checkInResult;
                            resultDialog.pendingTargetLocation = null;
                            // resultType 1 marks this caller; CheckInResultHandler passes 2 to the
                            // same dialog class.
                            resultDialog.resultType = 1;
                            LMDialogWindow window = dialog.checkInResultDialog.getDialogWindow();
                            if (window != null) {
                                ((DialogHolder) window).setCancelable(true);
                            }

                            LMDialogProxy proxy = dialog.checkInResultDialog;
                            // DismissResetListener nulls checkInResultDialog on dismiss, so the
                            // owner does not keep a closed dialog.
                            proxy.onDismissListener = new DismissResetListener(dialog);
                            proxy.show4();
                        }

                        // The profile is submitted on every reward path, whichever UI was chosen,
                        // with the count advanced by one; e.g. count 3 submits 4.
                        ProfileRequests.submitProfile(dialog.checkinInfo.count + 1, 4,
                                2, 0);
                    } else {
                        ToastCompat.showResToast(AppRuntime.application, R.string.aassii, 0);
                    }
                } else {
                    // The raw payload is logged before it is interpreted; String.valueOf logs a
                    // null payload as the text null.
                    FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + String.valueOf(payload));
                    String message;
                    if (payload instanceof String) {
                        StringBuilder builder;
                        try {
                            // optInt returns 0 when the field is missing or not numeric, so such a
                            // reply still gets the generic message with 0 appended.
                            int code = (new JSONObject((String) payload)).optInt(StringDecoder.decode("", ""));
                            // Code 4011 gets its own resource string with nothing appended; every
                            // other code is appended to the generic message.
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
                        // Non-string payloads, including null and a CheckInResult paired with a
                        // result other than 1, get the generic message alone.
                        message = "" + ResourceHelper.getInstance().getString(R.string.aarrhh);
                    }

                    // For a special-code payload no toast is shown and the dialog stays open;
                    // otherwise the toast is shown and the dialog is closed.
                    if (!ApiManager.BaseRequest.isSpecialCode(payload)) {
                        ToastCompat.showToast(AppRuntime.application, message, 0);
                        dialog.dismiss();
                    }
                }
            }
        });
    }
}
