/*
 * Handles the result of sending an SMS code, posting all work to the activity's main handler after
 * hiding loading. On success it may swap the submit button for the agreement layout. It then
 * focuses the code input, restarts a one-second countdown from 60 on a new scheduler and shows a
 * hint. On failure it stops the countdown, re-enables the send button and extracts an error code.
 * It reports the code and shows a toast or, for 4035, a single alert dialog.
 */
package app.login.handlers;

import android.view.View;

import app.format.TextHelper;
import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.login.PhoneLoginActivity;
import app.login8.ToastUtil;
import app.report4.AppUtils;
import app.task5.NamedThreadFactory;
import app.util2.AppStartup;
import app.vcall.ninebeam.VcallUtils;
import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.security.util.CustomAlertDialog;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.net3.RoomInfo;

/**
 * 短信验证码发送回调
 */
public class SmsCodeCallback implements Callback {
    public final PhoneLoginActivity activity;
    /**
     * When true, a successful send hides the submit button and shows the agreement layout.
     */
    public final boolean hideInput;

    public SmsCodeCallback(PhoneLoginActivity activity, boolean hideInput) {
        this.activity = activity;
        this.hideInput = hideInput;
    }

    @Override
    public void onResult(final int code, final Object result) {
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoading();
                switch (code) {
                    case 1:
                        // 发送成功
                        if (hideInput) {
                            activity.submitButton.setVisibility(View.GONE);
                            activity.agreementLayout.setVisibility(View.VISIBLE);
                        }
                        activity.codeInput.requestInputFocus();
                        // 启动倒计时
                        if (activity.countdownExecutor != null) {
                            // Any earlier countdown is stopped first so two schedulers never tick
                            // the same task. shutdownNow also interrupts a running tick.
                            activity.countdownExecutor.shutdownNow();
                            activity.countdownExecutor = null;
                        }
                        activity.countdownExecutor = Executors.newSingleThreadScheduledExecutor(
                                new NamedThreadFactory(KeyCombiner.combine("", "")));
                        // Set before scheduling because the task is fixed-rate with a 0 delay and
                        // a 1000 ms period, so the first tick runs at once with 60 in place.
                        activity.countdownSeconds = 60;
                        activity.countdownExecutor.scheduleAtFixedRate(activity.countdownTask, 0, 1000, TimeUnit.MILLISECONDS);
                        RoomInfo info = activity.loginInfo;
                        // Two login-info fields are joined and formatted into the hint string
                        // resource.
                        String country = AppStartup.join(info.city, info.cityName);
                        activity.hintText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhhhtt, country));
                        break;
                    case 2:
                        // 发送失败
                        if (activity.countdownExecutor != null) {
                            activity.countdownExecutor.shutdownNow();
                            activity.countdownExecutor = null;
                        }

                        // The button is re-enabled and its label restored, so a new code can be
                        // requested at once.
                        activity.sendCodeButton.setEnabled(true);
                        VcallUtils.setTextFromId(R.string.hhccdd, activity.sendCodeButton);
                        // Stays -1 when the field is missing or has another type. A non-numeric
                        // string makes parseInt throw NumberFormatException.
                        int errorCode = -1;
                        if (result != null && (result instanceof GraphRawObject)) {
                            GraphRawObject json = (GraphRawObject) result;
                            Object obj = json.asMap().get(KeyCombiner.combine("", ""));
                            if (obj instanceof String) {
                                errorCode = Integer.parseInt((String) obj);
                            } else if (obj instanceof Integer) {
                                errorCode = (Integer) obj;
                            }

                            RoomInfo info2 = activity.loginInfo;
                            if (info2 != null) {
                                // The flag is 1 for login type 1 and 2 for all others; the error
                                // code goes in as text.
                                int flag3 = activity.loginType != 1 ? 2 : 1;
                                int from = AppUtils.loginTypeToCode(info2.loginType);
                                AppUtils.reportIntsAndText(3, flag3, from, 0,
                                        ((TextHelper) (null)).concatStringInt("", errorCode));
                            }

                            // Known codes pick specific messages, and 12001 and 12021 share one.
                            // Any other value, including -1, falls to the generic message. Each
                            // toast also receives the code.
                            switch (errorCode) {
                                case 50800:
                                    VcallUtils.addItemAt(errorCode, ToastUtil.getInstance(), R.string.hhcczz);
                                    break;
                                case 50801:
                                    VcallUtils.addItemAt(errorCode, ToastUtil.getInstance(), R.string.hhddbb);
                                    break;
                                case 50802:
                                    VcallUtils.addItemAt(errorCode, ToastUtil.getInstance(), R.string.hhddaa);
                                    break;
                                case 12001:
                                case 12021:
                                    VcallUtils.addItemAt(errorCode, ToastUtil.getInstance(), R.string.ffvvll);
                                    break;
                                case 12028:
                                    VcallUtils.addItemAt(errorCode, ToastUtil.getInstance(), R.string.ffvvmm);
                                    break;
                                case 12007:
                                    VcallUtils.addItemAt(errorCode, ToastUtil.getInstance(), R.string.ffvvnn);
                                    break;
                                case 4035:
                                    PhoneLoginActivity loginActivity = SmsCodeCallback.this.activity;
                                    // At most one alert is shown: a new one is built only while
                                    // the field is null, and its button listener resets the field
                                    // to null.
                                    if (loginActivity.loadingDialog == null) {
                                        CustomAlertDialog.Builder alertDialog = new CustomAlertDialog.Builder(loginActivity);
                                        alertDialog.setTitle2(R.string.aaddyy);
                                        alertDialog.setPositiveButton(R.string.aaddxx, new DialogDismissListener(loginActivity));
                                        loginActivity.loadingDialog = alertDialog.create();
                                        loginActivity.loadingDialog.dismissListener = new ClearDialogOnDismiss(loginActivity);
                                        loginActivity.loadingDialog.show();
                                    }
                                    break;
                                default:
                                    VcallUtils.addItemAt(errorCode, ToastUtil.getInstance(), R.string.bbnnzz);
                                    break;
                            }
                        } else {
                            // A null result or one that is not a GraphRawObject skips reporting
                            // and shows the generic message with code -1.
                            VcallUtils.addItemAt(-1, ToastUtil.getInstance(), R.string.bbnnzz);
                        }
                        break;
                }
            }
        });
    }
}
