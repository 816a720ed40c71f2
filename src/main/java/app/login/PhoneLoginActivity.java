/*
 * Runs phone-number login: the user picks a country, enters a number, requests an SMS code and
 * types it in. onCreate reads loginType first, wires views to handler objects, prefills the
 * country from RegionResolver and clones the room info. submitPhoneLogin copies country code and
 * account from the input into that clone and sends a verify-code request answered through
 * SmsCodeCallback. The resend countdown runs on a scheduled executor but changes views only
 * through mainHandler. onDestroy releases the executor and the dialog. A picker result under
 * request code 2305 fills in the country.
 */
package app.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import app.imageshare.RegionResolver;
import app.lang.KeyCombiner;
import app.login.handlers.DismissProgressRunnable;
import app.login.handlers.LoginCallbackListener;
import app.login.handlers.PhoneLoginCallback;
import app.login.handlers.ReportingDialogListener;
import app.login.handlers.SmsCodeCallback;
import app.login.handlers.SubmitClickListener;
import app.login.handlers.SubmitClickListener2;
import app.login2.FooterView;
import app.login2.IdentifyingCodeView;
import app.login2.PhoneLoginView;
import app.login2.TitleBar;
import app.login7.BaseLiveActivity;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.report4.AppUtils;
import app.util8.DisplayUtils;
import app.assets.ResourceHelper;
import app.vcall.ninebeam.VcallUtils;
import com.highlive.live.R;
import com.hl.live.login.phone.PhoneLoginRunner;
import com.hl.live.utils.CommonsSDK;
import com.hl.security.util.CustomAlertDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.concurrent.ScheduledExecutorService;

public class PhoneLoginActivity extends BaseLiveActivity
{
    /**
     * Key for loginType in both the launch intent and the saved-instance bundle.
     */
    public static final String KEY_TYPE = KeyCombiner.combine("", "");
    /**
     * 1 or 2 here chooses the title bar layout, the back action and the value sent in login-page
     * reports; it defaults to 1.
     */
    public int loginType;
    public LMTextView submitButton;
    public LMTextView sendCodeButton;
    public LMTextView hintText;
    public LinearLayout agreementLayout;
    public PhoneLoginView phoneInput;
    public RoomInfo loginInfo;
    public IdentifyingCodeView codeInput;
    public ScheduledExecutorService countdownExecutor;
    /**
     * The field is volatile because it is shared between threads, though the decrement itself runs
     * only inside the runnable posted to the main handler.
     */
    public volatile int countdownSeconds;
    public CustomAlertDialog loadingDialog;
    /**
     * Each executor run posts one tick to the main thread, where the count drops and is checked;
     * for example, from 2 the first tick shows 1 with the button disabled, and the second reaches
     * 0, re-enables the button, restores its label and shuts down the executor.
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
     * Static, taking the activity explicitly, so handler classes can call it; fromVerification is
     * only forwarded to SmsCodeCallback.
     */
    public static void submitPhoneLogin(PhoneLoginActivity activity, boolean fromVerification) {
        activity.showLoadingSafely();
        activity.loginInfo.city = activity.phoneInput.getCountryCode();
        activity.loginInfo.cityName = activity.phoneInput.getAccount();
        // The loading view shown above is left for the callback to dismiss.
        PhoneLoginRunner.sendVerifyCode(activity.loginInfo, KeyCombiner.combine("", ""), new SmsCodeCallback(activity, fromVerification));
    }

    /**
     * Presses too close to the last one are ignored; loginType 1 opens profile editing, 2 returns
     * RESULT_CANCELED, and other values do nothing beyond updating timestamp.
     */
    public final void handleBack() {
        if (CommonsSDK.isFastClick(timestamp)) {
            return;
        }
        timestamp = System.currentTimeMillis();

        if (loginType == 1) {
            ProfileEditActivity.launch(this, launchSource);
        } else if (loginType == 2) {
            setResult(RESULT_CANCELED);
            finishWithTransition();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2305 is handled here and it is not passed to the superclass; every
        // other code goes to super.
        if (requestCode == 2305) {
            if (resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    String countryCode = extras.getString(KeyCombiner.combine("", ""));
                    String countryName = extras.getString(KeyCombiner.combine("", ""));
                    // The picker result is applied only when both code and name are non-empty, so
                    // a partial result keeps the current country.
                    if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(countryName)) {
                        phoneInput.setCountryName(countryName);
                        phoneInput.setCountryCode(countryCode);
                    }
                    // Loading is dismissed 200 ms later whenever the extras exist, even if the
                    // country was not applied.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    }, 200l);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (loginInfo != null) {
            // The report is sent before handleBack, so it goes out even for presses that the
            // fast-click check then ignores; 1 and 2 here contrast with 2 and 0 in the entry
            // report.
            AppUtils.reportLoginPage(1, loginType == 1 ? 1 : 2, AppUtils.loginTypeToCode(loginInfo.loginType), 2, "");
        }

        handleBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aadd);
        readPageType();
        TitleBar titleBar = findViewById(R.id.eeffgg);
        titleBar.setTitleClickListener(new ReportingDialogListener(this));
        // loginType 1 shows only the right text, 2 only the right button, and any other value
        // leaves the layout's default visibility.
        if (loginType == 1) {
            titleBar.rightButton.setVisibility(View.GONE);
            titleBar.rightText.setVisibility(View.VISIBLE);
        } else if (loginType == 2) {
            titleBar.rightButton.setVisibility(View.VISIBLE);
            titleBar.rightText.setVisibility(View.GONE);
        }
        hintText = findViewById(R.id.iinnii);
        FooterView footerView = findViewById(R.id.jjvvrr);
        phoneInput = findViewById(R.id.ddwwff);
        phoneInput.setOnPhoneListener(new LoginCallbackListener(this));
        // Hides the password row; this screen logs in by phone and SMS code only.
        phoneInput.setPasswordLayoutVisibility(View.GONE);
        // Same 200 ms dismissal pattern as the picker result.
        mainHandler.postDelayed(new DismissProgressRunnable(this), 200l);
        // first holds the country name and second the dialing code, matching the setters below.
        Pair region = RegionResolver.resolveRegion();
        phoneInput.setCountryName((String)region.first);
        phoneInput.setCountryCode((String)region.second);
        submitButton = findViewById(R.id.jjffoo);
        // Both buttons start disabled; the input listeners enable them once the input allows it.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        sendCodeButton = findViewById(R.id.jjiiww);
        sendCodeButton.setEnabled(false);
        sendCodeButton.setOnClickListener(new SubmitClickListener2(this));
        agreementLayout = findViewById(R.id.ddzzdd);
        codeInput = findViewById(R.id.jjuuuu);
        // Sizes each code cell to 48 dp, converted to pixels for the current screen.
        codeInput.setEtSize(DisplayUtils.dpToPx(48f));
        codeInput.setInputCompleteListener(new PhoneLoginCallback(this));
        loginInfo = UserManager.instance.getRoomInfo().clone();
        // The clone must exist before this report, which reads its loginType.
        AppUtils.reportLoginPage(2, loginType == 1 ? 1 : 2, AppUtils.loginTypeToCode(loginInfo.loginType), 0, "");
        // The login inputs and both buttons are added through addKeepFocusView.
        addKeepFocusView(phoneInput);
        addKeepFocusView(codeInput);
        addKeepFocusView(sendCodeButton);
        addKeepFocusView(submitButton);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow stops further scheduling, and the null lets a later start create a fresh
        // executor.
        if (countdownExecutor != null) {
            countdownExecutor.shutdownNow();
            countdownExecutor = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Runs after onCreate, so only the field changes; the title bar keeps the layout
            // picked from the intent.
            loginType = savedInstanceState.getInt(KEY_TYPE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt(KEY_TYPE, loginType);
        }
    }

    @Override
    public boolean readPageType() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields 1, the profile-editing back behaviour.
            loginType = intent.getIntExtra(KEY_TYPE, 1);
        }

        return super.readPageType();
    }
}
