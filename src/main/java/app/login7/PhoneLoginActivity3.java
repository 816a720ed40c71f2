/*
 * Lets the user sign in with a phone number. onCreate sets the country from the resolved region,
 * overrides country and number from the last saved phone login, and starts a network check on a
 * pool thread. The next button reports the attempt and checks the number for whitelisted
 * countries; attemptLogin then sends a cloned user carrying country code and number to a login
 * runner with a PhoneLoginCallback. That callback posts a PhoneLoginResultTask to mainHandler,
 * which reports the result and either messages messageHandlerCallback for navigation or shows a
 * toast itself. onActivityResult fills the number from the hint picker opened by
 * showPhoneHintPicker and the country from a selection screen.
 */
package app.login7;

import app.settings3.PrefsStore;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import app.listener.ActionResultListener2;
import app.listener.BackPressListener3;
import app.listener.LoginStepCallback;
import app.listener.NetworkCheckTask;
import app.listener.RegisterMethodListener;

import app.net3.RoomInfo;
import app.net3.UserManager;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;

import app.login2.FooterView;
import app.login2.TitleBar;
import app.login2.InfoItemView;
import app.login2.ActionButton;
import app.login2.PhoneLoginView;
import app.login2.LoginEntryView;

import app.login3.BaseLoginProvider;
import app.login3.TextResolver;

import app.dialog10.DialogFactory;

import app.login8.LoginRunnerFactory;
import app.login8.LoginUtils;
import app.login8.ToastUtil;

import app.util8.ToastCompat;

import app.assets.ResourceHelper;

import app.imageshare.RegionResolver;

import app.lang.KeyCombiner;

import app.logging.FileLogger;

import app.report4.AppUtils;

import app.analytics.AnalyticsReporter;

import app.task5.ThreadPools;


public class PhoneLoginActivity3 extends BaseRequestActivity implements View.OnClickListener {

    /**
     * Built lazily by showPhoneHintPicker on first use and reused by later calls on the same
     * activity.
     */
    public GoogleApiClient credentialsClient;
    public static final String TAG = KeyCombiner.combine("", "");
    public PhoneLoginView phoneInput;
    // 最后一次选取号码
    public String lastHintAccount;
    public FooterView footerView;
    public BaseLoginProvider loginService;
    public LoginEntryView loginBarView;
    public View bottomView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbmm);
        InfoItemView aLayout = (InfoItemView) findViewById(R.id.ddxxvv);
        aLayout.iconView.setImageResource(R.drawable.ddnnuu);
        aLayout.titleView.setText(R.string.hhqqdd);
        aLayout.valueView.setText(R.string.bblltt);
        bottomView = findViewById(R.id.ggbbss);
        loginBarView = findViewById(R.id.hhyycc);
        TextView textView = findViewById(R.id.iill);
        loginBarView.setOnLoginListener(new RegisterMethodListener(this));
        ActionButton actionButton = (ActionButton) findViewById(R.id.wwww);
        actionButton.setEnabled(false);
        actionButton.setBtnText(ResourceHelper.getInstance().getString(R.string.ffeeqq));
        actionButton.setOnClickListener(this);
        footerView = (FooterView) findViewById(R.id.jjvvrr);
        TitleBar titleBar = (TitleBar) findViewById(R.id.eeffgg);
        titleBar.rightButton.setVisibility(View.VISIBLE);
        titleBar.rightText.setVisibility(View.GONE);
        titleBar.setTitleClickListener(new BackPressListener3(this));
        phoneInput = (PhoneLoginView) findViewById(R.id.eeccnn);
        phoneInput.setPasswordLayoutVisibility(View.GONE);
        phoneInput.setNeedShowPhoneStatusIcon(false);
        phoneInput.setOnPhoneListener(new ActionResultListener2(this, actionButton));
        // The resolved region supplies defaults as (name, code). They stay only when no usable
        // saved login replaces them.
        Pair<String, String> aPair = RegionResolver.resolveRegion();
        phoneInput.setCountryName(aPair.first);
        phoneInput.setCountryCode(aPair.second);
        String accountText = PrefsStore.getInstance(this).getLastPhoneLogin();
        if (!TextUtils.isEmpty(accountText)) {
            // country name, country code and account
            String[] parts = accountText.split(KeyCombiner.combine("", ""));
            // Only a saved value that splits into exactly three parts is applied. With two or four
            // parts, the region defaults stay and the number field is not set.
            if (parts.length == 3) {
                phoneInput.setCountryName(parts[0]);
                phoneInput.setCountryCode(parts[1]);
                phoneInput.setAccount(parts[2]);
            }
        }
        // messageHandlerCallback is a field initializer, so it is already non-null here although
        // it is declared below. Results from PhoneLoginResultTask and the picker both depend on
        // this handler existing.
        mainHandler = new Handler(Looper.getMainLooper(), messageHandlerCallback);
        // Type 104 matches the login type that PhoneLoginResultTask passes to reportLogin and the
        // code given to mapCode.
        loginService = LoginRunnerFactory.createRunner(104);
        ThreadPools.postToPool(new NetworkCheckTask(this));
        resumeRefresh = true;
        addKeepFocusView(phoneInput);
        AppUtils.reportTripleWithText(1, 0, 0, "");
        AnalyticsReporter.mapCode(104);
    }

    /**
     * Opens the Play services phone number hint picker for the given activity. The API client is
     * built once per activity and reused. The request only asks for phone number identifiers. If
     * the picker cannot be started, the error is logged and nothing is retried.
     */
    public static void showPhoneHintPicker(PhoneLoginActivity3 activity) {
        FileLogger.logMessage(TAG, KeyCombiner.combine("", "") + activity.credentialsClient);
        if (activity.credentialsClient == null) {
            activity.credentialsClient = (new GoogleApiClient.Builder(activity))
                    .addApi(Auth.CREDENTIALS_API)
                    .build();
        }
        HintRequest hintRequest = (new HintRequest.Builder())
                .setPhoneNumberIdentifierSupported(true)
                .setHintPickerConfig((new CredentialPickerConfig.Builder())
                        .setPrompt(2)
                        .build())
                .build();
        PendingIntent aPendingIntent = Auth.CredentialsApi.getHintPickerIntent(activity.credentialsClient, hintRequest);
        try {
            // Request code 2003 routes the picker's result to the matching branch in
            // onActivityResult.
            activity.startIntentSenderForResult(aPendingIntent.getIntentSender(), 2003, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            FileLogger.logMessage(TAG, KeyCombiner.combine("", "") + e.getMessage());
        }

    }

    /**
     * A failed input check reports detail 1 and returns before the loading indicator is shown.
     * Otherwise the country code goes into city and the number into cityName of the clone.
     * PhoneLoginResultTask later joins them for reporting, so "44" and "7700900123" give
     * "447700900123".
     */
    public final void attemptLogin() {
        if (!phoneInput.checkAllInputs()) {
            AppUtils.reportTripleWithText(1, 1, 1, "");
            return;
        }
        hideKeyboard();
        showLoadingSafely();
        RoomInfo user = UserManager.instance.getCurrentUser().clone();
        user.city = phoneInput.getCountryCode();
        user.cityName = phoneInput.getAccount();
        loginService.doLogin(user, new PhoneLoginCallback(this, user));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FileLogger.logMessage(TAG, KeyCombiner.combine("", "") + requestCode + KeyCombiner.combine("", "") + resultCode);
        // The loading indicator is dismissed for every result, whichever request produced it.
        dismissLoading();
        if (requestCode == 2003) {
            // phone number hint picker
            if (resultCode == -1) {
                Credential aCredential = (Credential) data.getParcelableExtra(KeyCombiner.combine("", ""));
                if (aCredential != null && !TextUtils.isEmpty(aCredential.getId())) {
                    FileLogger.logMessage(TAG, KeyCombiner.combine("", "") + requestCode + KeyCombiner.combine("", "") + resultCode + KeyCombiner.combine("", "") + aCredential.getId() + KeyCombiner.combine("", ""));
                    if (phoneInput != null) {
                        String accountValue = LoginUtils.TAG;
                        String country = aCredential.getId();
                        if (TextUtils.isEmpty(country)) {
                            country = "";
                        } else if (country.startsWith(TextResolver.resolve("", ""))) {
                            country = country.substring(1);
                        }
                        // Remembering the filled number lets onClick tell whether the user
                        // submitted the picked number unchanged.
                        lastHintAccount = country;
                        this.phoneInput.setAccount(country);
                    }
                }
            }
        } else if (requestCode == 2305) {
            // country selection
            if (resultCode == -1) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    String code = extras.getString(KeyCombiner.combine("", ""));
                    String name = extras.getString(KeyCombiner.combine("", ""));
                    // Country name and code change together, and only when both are non-empty, so
                    // one is never updated without the other.
                    if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)){
                        phoneInput.setCountryName(name);
                        phoneInput.setCountryCode(code);
                    }
                }
            }
        } else {
            // Other request codes go to the superclass without the handling above.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The back event and analytics code are reported even when the fast-click guard then
        // ignores the press.
        AppUtils.reportTripleWithText(1, 4, 0, "");
        AnalyticsReporter.mapCode(104);
        boolean b44 = CommonsSDK.isFastClick(this.timestamp);
        if (!b44) {
            this.timestamp = System.currentTimeMillis();
            // super.onBackPressed is not called here, so back opens the menu dialog instead of the
            // default back handling. What follows depends on LoginStepCallback.
            DialogFactory.showMenuDialog(this, new LoginStepCallback(this)).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Only taps that pass the guard update timestamp. PhoneLoginResultTask measures elapsed
        // login time from this value.
        boolean b5 = CommonsSDK.isFastClick(this.timestamp);
        if (!b5) {
            this.timestamp = System.currentTimeMillis();
            if (v.getId() == R.id.wwww) {
                String accountValue;
                if (phoneInput != null) {
                    accountValue = phoneInput.getAccount();
                } else {
                    accountValue = "";
                }
                // suggestValue is true only when a hint was picked and the submitted number equals
                // it exactly. Any edit, or no pick at all, gives false.
                boolean suggestValue;
                if (phoneInput != null) {
                    String currentAccount = phoneInput.getAccount();
                    if (!TextUtils.isEmpty(lastHintAccount) && TextUtils.equals(currentAccount, lastHintAccount)) {
                        suggestValue = true;
                    } else {
                        suggestValue = false;
                    }
                } else {
                    suggestValue = false;
                }
                // Detail 5 marks a submission of the picked number and 6 any other. Only the first
                // six characters of the number are reported: "7700900123" is sent as "770090",
                // "12345" as it is, and an empty field as an empty string.
                int i4 = suggestValue ? 5:6;
                String accountValue2 = LoginUtils.TAG;
                AppUtils.reportTripleWithText(1, 1, i4, !TextUtils.isEmpty(accountValue) ? (accountValue.length() <= 6 ? accountValue:accountValue.substring(0, 6)):"");
                // The format check runs only for countries in the whitelist; for other countries,
                // attemptLogin's input check is the only check. An invalid number returns without
                // a login attempt, and the toast appears only when footerView was found.
                if (LoginUtils.isInWhiteList(phoneInput.getCountryName())){
                    String url = LoginUtils.buildUrl(phoneInput.getCountryCode(), phoneInput.getAccount());
                    if (!LoginUtils.isValidPhoneNumber(url)){
                        if (footerView != null) {
                            ToastCompat.showResToast(this, R.string.ffvvuu, 0);
                        }
                        return;
                    }
                }
                attemptLogin();
            }
        }
    }

    public Handler.Callback messageHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Loading is dismissed for every message, even when the activity is finishing, in
            // which case nothing else happens.
            dismissLoading();
            if (isFinishing()) {
                return true;
            }
            switch (message.what) {
                // 101 opens PhoneLoginActivity and 102 opens PhoneLoginActivity2 in login mode,
                // both with country name, code, number and launchSource. PhoneLoginResultTask
                // sends 101 for codes 12005 and 12007 and 102 for 12018.
                case 101: {
                    AppUtils.reportTripleWithText(1, 1, 3, "");
                    PhoneLoginActivity.launch(PhoneLoginActivity3.this, phoneInput.getCountryName(), phoneInput.getCountryCode(),
                            phoneInput.getAccount(), launchSource);
                    break;
                }
                case 102: {
                    AppUtils.reportTripleWithText(1, 1, 2, "");
                    AppUtils.reportTripleWithText(1, 2, 0, "");
                    PhoneLoginActivity2.launch(PhoneLoginActivity3.this, phoneInput.getCountryName(), phoneInput.getCountryCode(),
                            phoneInput.getAccount(), launchSource, PhoneLoginActivity2.MODE_LOGIN);
                    break;
                }
                // 103 is sent for result -1. Unlike the email screen, the toast offset here is
                // fixed at -1 and the popup values are (200, 5).
                case 103: {
                    ToastUtil.getInstance().showToastById(R.string.hhiijj, new ToastUtil.Offset(-1));
                    showStatusPopup(200, 5);
                    break;
                }
            }
            return true;
        }
    };

}
