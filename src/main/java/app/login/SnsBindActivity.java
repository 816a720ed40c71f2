/*
 * Checks by SMS code a phone number taken from a social account. The account parcel comes from the
 * intent or the saved state. onCreate parses its accessToken with libphonenumber into countryCode
 * and phoneNumber, clones the room info, then sends a code request through bindPhone and starts
 * the resend countdown. bindPhone moves its callback to the main thread: success focuses the code
 * input, restarts the countdown and updates the hint, and failure stops the countdown, re-enables
 * resend and maps the server's error code to a toast or dialog. countdownTask ticks on the
 * executor thread but changes views only through mainHandler.
 */
package app.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.assets.ResourceHelper;
import app.format.PhoneLabelUtils;
import app.listener2.Callback;
import app.lang.KeyCombiner;
import base.BaseActivity;
import app.login.handlers.BackPressListener;
import app.login.handlers.DialogResetListener;
import app.login.handlers.PhoneSubmitListener;
import app.login.handlers.ResetPickerOnDismiss;
import app.login.handlers.ThrottledClickListener;
import app.login2.FooterView;
import app.login2.IdentifyingCodeView;
import app.login2.TitleBarView;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.phone.PhoneUtils;
import app.login8.ToastUtil;
import app.task5.NamedThreadFactory;
import app.util8.DisplayUtils;
import app.vcall.ninebeam.VcallUtils;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.highlive.live.R;
import com.hl.live.login.phone.PhoneLoginRunner;
import com.hl.live.utils.CommonsSDK;
import com.hl.security.util.CustomAlertDialog;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;
import com.hl.user.account.social.view.BO.SnsAccountBO;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SnsBindActivity extends BaseActivity
{
    /**
     * Key for the account parcel in both the launch intent and the saved-instance bundle.
     */
    public static final String KEY_ACCOUNT = KeyCombiner.combine("", "");
    public SnsAccountBO snsAccount;
    public LMTextView hintText;
    public IdentifyingCodeView codeInput;
    public LMTextView sendCodeButton;
    public LinearLayout phoneLayout;
    public RoomInfo loginInfo;
    /**
     * Volatile because startCountdown sets it while the posted ticks decrement it on the main
     * thread.
     */
    public volatile int countdownSeconds;
    public TitleBarView backComponent;
    public CustomAlertDialog loadingDialog;
    /**
     * Holds at most one executor at a time; startCountdown and the final tick both shut it down
     * and clear the field.
     */
    public ScheduledExecutorService countdownExecutor;
    public LinearLayout codeLayout;
    public String countryCode = "";
    public String phoneNumber = "";
    /**
     * With startCountdown's 60 and zero initial delay, the first tick at once shows 59, and the
     * tick about 59 seconds later reaches 0, re-enables resend and stops the executor.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    countdownSeconds--;
                    if (countdownSeconds <= 0) {
                        sendCodeButton.setEnabled(true);
                        VcallUtils.setTextFromId(R.string.hhccdd, sendCodeButton);
                        if (countdownExecutor != null) {
                            countdownExecutor.shutdownNow();
                            countdownExecutor = null;
                        }
                    } else {
                        sendCodeButton.setEnabled(false);
                        sendCodeButton.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhccgg, Integer.valueOf(countdownSeconds)));
                    }
                }
            });
        }
    };

    /**
     * Copies countryCode and phoneNumber into the cloned loginInfo, which must already exist, then
     * asks for a code; the loading view stays up until the callback dismisses it.
     */
    public final void bindPhone() {
        showLoadingSafely();
        loginInfo.city = countryCode;
        loginInfo.cityName = phoneNumber;
        PhoneLoginRunner.sendVerifyCode(loginInfo, KeyCombiner.combine("", ""), new Callback() {
            @Override
            public void onResult(final int resultCode, final Object data) {
                // The callback is posted to mainHandler before it touches any view.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Only 1 and 2 are handled; any other code just dismisses loading.
                        switch (resultCode) {
                            case 1:
                                codeInput.requestInputFocus();
                                // A successful send restarts the countdown from 60 even if one is
                                // running.
                                startCountdown();
                                RoomInfo roomInfo = loginInfo;
                                // This local shadows the phoneNumber field; it is built from
                                // loginInfo, which holds the values copied above.
                                String phoneNumber = PhoneLabelUtils.joinLabel(roomInfo.city, roomInfo.cityName);
                                hintText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhhhtt, phoneNumber));
                                break;
                            case 2:
                                // On failure the countdown stops and resend is re-enabled at once,
                                // so the user can retry.
                                if (countdownExecutor != null) {
                                    countdownExecutor.shutdownNow();
                                    countdownExecutor = null;
                                }
                                sendCodeButton.setEnabled(true);
                                VcallUtils.setTextFromId(R.string.hhccdd, sendCodeButton);
                                if (data != null && data instanceof GraphRawObject) {
                                    // Shadows the callback's resultCode inside this block and
                                    // starts at -1, so a code that is neither String nor Integer
                                    // falls through to the default toast.
                                    int resultCode = -1;
                                    Map<String, Object> dataMap = ((GraphRawObject)data).asMap();
                                    Object codeValue = dataMap.get(KeyCombiner.combine("", ""));
                                    if (codeValue instanceof String) {
                                        resultCode = Integer.parseInt((String)codeValue);
                                    } else if (codeValue instanceof Integer) {
                                        resultCode = ((Integer)codeValue).intValue();
                                    }
                                    switch (resultCode) {
                                        case 4035:
                                            // The dialog is created only while the loadingDialog
                                            // slot is empty; if one is already held, nothing new
                                            // is shown.
                                            if (loadingDialog == null) {
                                                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(SnsBindActivity.this);
                                                builder.setTitle2(R.string.aaddyy);
                                                builder.setPositiveButton(R.string.aaddxx, new DialogResetListener(SnsBindActivity.this));
                                                loadingDialog = builder.create();
                                                // ResetPickerOnDismiss is attached so dismissing the
                                                // dialog runs that handler's reset as well.
                                                loadingDialog.dismissListener = new ResetPickerOnDismiss(SnsBindActivity.this);
                                                loadingDialog.show();
                                            }
                                            return;
                                        case 12001:
                                        // Both codes show the same message.
                                        case 12007:
                                            VcallUtils.addItemAt(resultCode, ToastUtil.getInstance(), R.string.ffvvll);
                                            return;
                                        case 50800:
                                            VcallUtils.addItemAt(resultCode, ToastUtil.getInstance(), R.string.hhcczz);
                                            return;
                                        case 50801:
                                            VcallUtils.addItemAt(resultCode, ToastUtil.getInstance(), R.string.hhddbb);
                                            return;
                                        case 50802:
                                            VcallUtils.addItemAt(resultCode, ToastUtil.getInstance(), R.string.hhddaa);
                                            return;
                                        case 12021:
                                            VcallUtils.addItemAt(resultCode, ToastUtil.getInstance(), R.string.eehhzz);
                                            return;
                                        case 12028:
                                            VcallUtils.addItemAt(resultCode, ToastUtil.getInstance(), R.string.ffvvmm);
                                            return;
                                        // Any unlisted code, including the -1 fallback, gets the
                                        // generic message with that code.
                                        default:
                                            VcallUtils.addItemAt(resultCode, ToastUtil.getInstance(), R.string.bbnnzz);
                                            return;
                                    }
                                }
                                // Reached only when data is not a GraphRawObject; resultCode here
                                // is the callback's own value, 2, since the parsed code is scoped
                                // to the block above.
                                ToastUtil.getInstance().showToastById(R.string.bbnnzz, new ToastUtil.Offset(resultCode));
                                break;
                        }

                    }
                });
            }
        });
    }

    // Restarts the 60-second resend countdown, ticking once per second
    public final void startCountdown() {
        // A new send never leaves an old executor running; otherwise two schedules would decrement
        // the same counter.
        if (countdownExecutor != null) {
            countdownExecutor.shutdownNow();
            countdownExecutor = null;
        }
        countdownExecutor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(KeyCombiner.combine("", "")));
        countdownSeconds = 60;
        // Zero initial delay makes the first tick run right away rather than one second later.
        countdownExecutor.scheduleAtFixedRate(countdownTask, 0L, 1000L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onBackPressed() {
        // Throttled like the login screens, but back reports RESULT_OK rather than a cancellation.
        if (CommonsSDK.isFastClick(timestamp)) {
            return;
        }
        timestamp = System.currentTimeMillis();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccdd);
        readPageType();
        backComponent = findViewById(R.id.eeffgg);
        VcallUtils.setDialogTitle(backComponent, R.string.bbggdd);
        backComponent.setOnComponentClicked(new BackPressListener(this));
        hintText = findViewById(R.id.jjddll);
        FooterView footerView = findViewById(R.id.jjvvrr);
        sendCodeButton = findViewById(R.id.jjiiww);
        // Resend stays disabled until the countdown reaches 0.
        sendCodeButton.setEnabled(false);
        sendCodeButton.setOnClickListener(new ThrottledClickListener(this));
        phoneLayout = findViewById(R.id.eefftt);
        codeLayout = findViewById(R.id.ddxxqq);
        codeInput = findViewById(R.id.jjuuuu);
        codeInput.setEtSize(DisplayUtils.dpToPx(48f));
        codeInput.setInputCompleteListener(new PhoneSubmitListener(this));
        outsideTouchCancel = true;
        addKeepFocusView(codeInput);
        addKeepFocusView(sendCodeButton);
        // With no account, countryCode and phoneNumber stay empty and bindPhone below still sends
        // a request.
        if (snsAccount != null) {
            String accessToken = snsAccount.accessToken;
            PhoneNumberUtil phoneNumberUtil = PhoneUtils.phoneUtil;
            String phoneNumberAppendStr = "";
            // A token that does not start with the combined prefix is passed through
            // VcallUtils.appendPair before parsing.
            if (!accessToken.startsWith(KeyCombiner.combine("", ""))) {
                accessToken = VcallUtils.appendPair(phoneNumberAppendStr, phoneNumberAppendStr, new StringBuilder(), accessToken);
            }
            Phonenumber.PhoneNumber phoneNumber = null;
            try {
                // A NumberParseException is only printed, leaving phoneNumber null so both fields
                // keep their current values.
                phoneNumber = PhoneUtils.phoneUtil.parse(accessToken, "");
            } catch (NumberParseException e) {
                e.printStackTrace();
            }
            if (phoneNumber != null) {
                // The numeric country code and national number are turned into strings by
                // concatenation.
                countryCode = phoneNumber.getCountryCode() + "";
                this.phoneNumber = phoneNumber.getNationalNumber() + "";
            }
        }
        // Must come before bindPhone, which writes into loginInfo.
        loginInfo = UserManager.instance.getRoomInfo().clone();
        bindPhone();
        // Starts the countdown at once; a successful send later restarts it from 60.
        startCountdown();
        String phone = PhoneLabelUtils.joinLabel(countryCode, phoneNumber);
        // Shows the target number right away; a successful send sets the same text again from
        // loginInfo.
        hintText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhhhtt, phone));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Runs after onCreate, so the token was already parsed from the intent's account; this
            // only refreshes the field.
            snsAccount = savedInstanceState.getParcelable(KEY_ACCOUNT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putParcelable(KEY_ACCOUNT, snsAccount);
        }
    }

    @Override
    public boolean readPageType() {
        Intent intent = getIntent();
        if (intent != null) {
            // The superclass result is returned unchanged after the account is read.
            snsAccount = intent.getParcelableExtra(KEY_ACCOUNT);
        }

        return super.readPageType();
    }
}
