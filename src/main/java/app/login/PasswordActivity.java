/*
 * Shows a password-entry screen whose title, header text, back behaviour and analytics reports
 * depend on an integer mode. start packs country code, phone, token, mode and one more int into
 * the intent. onCreate calls readPageType before building any views, so every mode branch sees the
 * launch value. Mode, country code, phone and token are also written to and read back from the
 * saved-instance bundle. Input, toggle and submit events go to handler objects that each receive
 * the activity itself, and the submit button starts disabled.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.assets.ResourceHelper;
import app.dialog10.DialogFactory;
import app.format.PhoneLabelUtils;
import app.lang.KeyCombiner;
import app.listener2.Callback;
import base.BaseActivity;
import app.login.handlers.EmptyCallbackHolder;
import app.login.handlers.EmptyCallbackHolder2;
import app.login.handlers.RegisterStepListener;
import app.login.handlers.RegisterSubmitClickListener;
import app.login.handlers.RetryOnCallback;
import app.login.handlers.ToggleEnabledErrorCallback;
import app.login2.ActionButton;
import app.login2.FooterView;
import app.login2.InfoItemView;
import app.login2.PhoneLoginView;
import app.login2.TitleBar;
import app.login7.BaseRequestActivity;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.report4.AppUtils;
import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;

public class PasswordActivity extends BaseRequestActivity {
    /**
     * Extra and saved-state key for the country code; start, readPageType and both instance-state
     * methods share this constant, so the value round-trips.
     */
    public static final String KEY_COUNTRY_CODE = KeyCombiner.combine("", "");
    public static final String KEY_MODE = KeyCombiner.combine("", "");
    public static final String KEY_PHONE = KeyCombiner.combine("", "");
    public InfoItemView headerView;
    public PhoneLoginView phoneInput;
    public ActionButton submitButton;
    public RoomInfo loginInfo;
    /**
     * Defaults to 1 when the intent lacks the extra; onCreate and handleBack branch on 1 to 4, and
     * any other value sets no title and gives back no action.
     */
    public int mode;
    public String countryCode = "";
    public String phoneNumber= "";
    public String token = "";
    public static final String KEY_TOKEN = KeyCombiner.combine("", "");

    /**
     * extraValue goes under its own combined key, and nothing in this class reads it back.
     */
    public static void start(Context context, String countryCode, String phone,String token, int mode, int extraValue) {
        Intent intent = BaseActivity.createIntent(context, PasswordActivity.class);
        intent.putExtra(KEY_COUNTRY_CODE, countryCode);
        intent.putExtra(KEY_PHONE, phone);
        intent.putExtra(KEY_TOKEN, token);
        intent.putExtra(KEY_MODE, mode);
        intent.putExtra(KeyCombiner.combine("", ""), extraValue);
        context.startActivity(intent);
    }

    /**
     * A press counts only when isFastClick rejects it against timestamp; timestamp is updated only
     * after that check passes, so rapid repeats are dropped before any report or navigation.
     */
    public final void handleBack() {
        if (CommonsSDK.isFastClick(timestamp)) {
            return;
        }
        timestamp = System.currentTimeMillis();
        // Back reports use 2 as the second value, and the entry reports in onCreate use 0 for the
        // same mode, so the two events stay apart.
        if (mode == 4) {
            AppUtils.reportIntPair(3, 2);
        } else if (mode == 3) {
            AppUtils.reportIntPair(1, 2);
        }
        // Mode 1 opens profile editing, mode 2 returns RESULT_CANCELED, mode 3 asks through a menu
        // dialog, and mode 4 just closes.
        if (mode == 1) {
            ProfileEditActivity.launch(this, launchSource);
        } else if (mode == 2) {
            setResult(RESULT_CANCELED);
            finishWithTransition();
        } else if (mode == 3) {
            DialogFactory.showMenuDialog(this, new Callback() {
                @Override
                public void onResult(int resultCode, Object data) {
                    // Result 1 closes the screen, 1001 to 1003 request data with 102, 101 and 103,
                    // and any other code leaves the screen as it is.
                    if (resultCode == 1) {
                        finishWithTransition();
                    } else if (resultCode == 1001) {
                        requestData(102, false);
                    } else if (resultCode == 1002) {
                        requestData(101, false);
                    } else if (resultCode == 1003) {
                        requestData(103, false);
                    }
                }
            }).show();
        } else if (mode == 4) {
            finishWithTransition();
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbxx);
        // Must run before the mode branches below, because it fills mode from the intent.
        readPageType();
        headerView = findViewById(R.id.ddxxvv);
        headerView.iconView.setImageResource(R.drawable.ddnntt);
        headerView.subtitleView.setText("");
        phoneInput = findViewById(R.id.ddwwff);
        submitButton = findViewById(R.id.xxtt);
        TitleBar titleBar = findViewById(R.id.eeffgg);
        titleBar.setTitleClickListener(new RetryOnCallback(this));
        // Modes 1 and 2 hide both right-side title bar views, while modes 3 and 4 show only the
        // right button.
        if (mode != 1 && mode != 2) {
            if (mode == 3) {
                titleBar.rightButton.setVisibility(View.VISIBLE);
                titleBar.rightText.setVisibility(View.GONE);
                headerView.titleView.setText(R.string.hhiiss);
            } else if (mode == 4) {
                titleBar.rightButton.setVisibility(View.VISIBLE);
                titleBar.rightText.setVisibility(View.GONE);
                headerView.titleView.setText(R.string.hhcchh);
            }
        } else {
            titleBar.rightButton.setVisibility(View.GONE);
            titleBar.rightText.setVisibility(View.GONE);
            headerView.titleView.setText(R.string.aaxxmm);
        }
        phoneInput.setPasswordVisibility(true);
        phoneInput.setPasswordInputType(true);
        // Stays disabled until one of the input listeners enables it.
        submitButton.setEnabled(false);
        phoneInput.setNextBtnListenerPwd(new EmptyCallbackHolder(this));
        phoneInput.setTogglePwdListener(new EmptyCallbackHolder2(this));
        // Hides the phone-number row so only the password field shows.
        phoneInput.setPhoneLayoutVisibility(View.GONE);
        FooterView footerView = findViewById(R.id.jjvvrr);
        phoneInput.setOnPhoneListener(new ToggleEnabledErrorCallback(this));
        phoneInput.setWidgetStateListener(new RegisterStepListener(this));
        submitButton.setBtnText(R.string.ffeeqq);
        submitButton.setOnClickListener(new RegisterSubmitClickListener(this));
        // Works on the clone rather than on the object getRoomInfo returns.
        loginInfo = UserManager.instance.getRoomInfo().clone();
        // Joins the city and cityName fields into the label that the mode 1 and 2 header text
        // formats in.
        String phone = PhoneLabelUtils.joinLabel(loginInfo.city, loginInfo.cityName);
        if (mode != 1 && mode != 2) {
            if (mode == 3) {
                headerView.valueView.setText(ResourceHelper.getInstance().getString(R.string.ggnnii));
            } else if (mode == 4) {
                headerView.valueView.setText(ResourceHelper.getInstance().getString(R.string.ggnnii));
            }
        } else {
            headerView.valueView.setText(ResourceHelper.getInstance().getFormattedString(R.string.eevv, phone));
        }
        // Records 1 for mode 1 and 2 for mode 2, paired with the code derived from the login type.
        if (loginInfo != null && (mode == 1 || mode == 2)) {
            AppUtils.putIntPair(mode == 1 ? 1 : 2, AppUtils.loginTypeToCode(loginInfo.loginType));
        }
        resumeRefresh = true;
        addKeepFocusView(phoneInput);
        if (mode == 4) {
            AppUtils.reportIntPair(3, 0);
        } else if (mode == 3) {
            AppUtils.reportIntPair(1, 0);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // The framework runs this after onCreate, so restored values replace the intent values
            // in the fields, but views already built keep their intent-based mode.
            mode = savedInstanceState.getInt(KEY_MODE);
            countryCode = savedInstanceState.getString(KEY_COUNTRY_CODE);
            phoneNumber = savedInstanceState.getString(KEY_PHONE);
            token = savedInstanceState.getString(KEY_TOKEN);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt(KEY_MODE, mode);
            outState.putString(KEY_COUNTRY_CODE, countryCode);
            outState.putString(KEY_PHONE, phoneNumber);
            outState.putString(KEY_TOKEN, token);
        }
    }

    @Override
    public boolean readPageType() {
        Intent intent = getIntent();
        if (intent != null) {
            mode = intent.getIntExtra(KEY_MODE, 1);
            countryCode = intent.getStringExtra(KEY_COUNTRY_CODE);
            phoneNumber = intent.getStringExtra(KEY_PHONE);
            token = intent.getStringExtra(KEY_TOKEN);
        }
        return super.readPageType();
    }
}
