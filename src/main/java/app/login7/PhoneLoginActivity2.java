/*
 * Phone verification-code screen shared by the register, login and reset-password flows, which are
 * chosen by loginType from the Intent. onCreate fills the phone view from the detected region,
 * then from the last saved phone info, then from the Intent or restored presets, shows the number
 * in the header, may register an SMS retriever receiver, and always calls sendCode. sendCode asks
 * PhoneLoginRunner for a code; its result is posted to mainHandler, where success starts a
 * 60-second countdown driven by handler3 message 1 and failure shows a toast picked from the
 * server error code. A retrieved code arrives on handler3 as message 273 and is entered into
 * codeInput one character at a time.
 */
package app.login7;

import app.settings3.PrefsStore;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;

import app.listener.ActionResultListener;
import app.listener.BackPressListener;
import app.listener.FirebaseLoginListener;
import app.listener.LoginMethodListener;
import app.listener.PhoneLoginSubmitTask;
import app.listener.SendCodeClickListener;

import app.listener2.Callback;

import app.lang.KeyCombiner;

import app.login2.FooterView;
import app.login2.IdentifyingCodeView;
import app.login2.InfoItemView;
import app.login2.LoginEntryView;
import app.login2.PhoneLoginView;
import app.login2.TitleBar;

import app.login3.TextResolver;

import app.login8.LoginUtils;
import app.login8.ToastUtil;

import android.content.BroadcastReceiver;
import app.receiver.SmsRetrieverReceiver;

import app.AppRuntime;

import app.logging.FileLogger;

import app.analytics.AnalyticsReporter;

import app.report4.AppUtils;

import app.dialog10.DialogFactory;

import app.format2.UiHelper;

import app.imageshare.RegionResolver;

import app.util2.AppStartup;

import app.util8.DisplayUtils;

import app.vcall.ninebeam.VcallUtils;

import app.assets.ResourceHelper;

import app.net3.RoomInfo;
import app.net3.UserManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.highlive.live.R;
import com.hl.live.login.phone.PhoneLoginRunner;
import com.hl.live.utils.CommonsSDK;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import base.BaseActivity;

public class PhoneLoginActivity2 extends BaseRequestActivity {

    public static final String LOG_TAG3 = KeyCombiner.combine("", "");
    public static final String EXTRA_LOGIN_TYPE = KeyCombiner.combine("", "");
    public static final String EXTRA_COUNTRY_NAME = KeyCombiner.combine("", "");
    public static final String EXTRA_COUNTRY_CODE = KeyCombiner.combine("", "");
    public static final String EXTRA_ACCOUNT = KeyCombiner.combine("", "");
    /**
     * A loginType outside these three leaves the header title empty, sends no mode report and
     * makes onBackPressed do nothing after the debounce.
     */
    public static int MODE_REGISTER = 1;
    public static int MODE_LOGIN = 2;
    public static int MODE_RESET_PASSWORD = 3;

    public int loginType = MODE_LOGIN; // 页面的区分 可设定（三个页面使用同一页面值，可能存在有些流程的不同）

    /**
     * Set only after registerReceiver returns; onDestroy checks it, so unregisterReceiver is not
     * called for a receiver that was never registered.
     */
    public boolean receiverRegistered;

    public LMTextView resendButton;
    public IdentifyingCodeView codeInput;
    public PhoneLoginView phoneView;

    public BroadcastReceiver smsReceiver;

    /**
     * -1 means no send time is held; the sendCode callback reports analytics only when it holds
     * another value, then resets it to -1.
     */
    public long lastSendTime = -1;
    /**
     * Seconds left before resend is allowed; set to 60 on a successful send and decremented once
     * per message 1.
     */
    public int countdownSeconds;

    public String presetCountryName = "";
    public String presetCountryCode = "";
    public String presetAccount = "";

    public InfoItemView header;

    public Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages arriving after the activity is finishing or destroyed are dropped, so views
            // are not touched on a closing screen.
            if (isFinishing() || isDestroyed() || msg == null) {
                return;
            }
            KeyCombiner.combine("", "");
            KeyCombiner.combine("", "");
            KeyCombiner.combine("", "");
            switch (msg.what) {
                case 1:
                    // Worked example: after success countdownSeconds is 60; the first tick one
                    // second later makes it 59 and shows it, and the tick that brings it to 0
                    // enables the button with the resend text, about 60 seconds after the send.
                    if (--countdownSeconds <= 0) {
                        resendButton.setEnabled(true);
                        resendButton.setAppText(ResourceHelper.getInstance().getString(R.string.hhccdd));
                        showStatusPopup(201, 5);
                    } else {
                        resendButton.setEnabled(false);
                        resendButton.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhccgg,  countdownSeconds));
                        // Each tick schedules the next one; removeMessages(1) in sendCode and
                        // onDestroy breaks the chain.
                        handler3.sendEmptyMessageDelayed(1, 1000);
                    }

                    break;
                case 273:
                    // verification code delivered by the SMS retriever receiver
                    String code = (String) msg.obj;

                    if (!TextUtils.isEmpty(code)) {
                        if (codeInput != null) {
                            // The view is cleared first, then fed one character per setText call;
                            // for a code of length 6 that is six calls.
                            codeInput.reset();
                            for (int b = 0; b < code.length(); b++) {
                                codeInput.setText(String.valueOf(code.charAt(b)));
                            }
                        }

                        // Reported only when a non-empty code arrived.
                        AppUtils.reportIntPairWithText(1, 9, "");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public static void launch(Context context, String countryName, String countryCode, String account, int launchSource, int loginType) {
        Intent intent = BaseActivity.createIntent(context, PhoneLoginActivity2.class);
        intent.putExtra(EXTRA_LOGIN_TYPE, loginType);
        intent.putExtra(EXTRA_COUNTRY_NAME, countryName);
        intent.putExtra(EXTRA_COUNTRY_CODE, countryCode);
        intent.putExtra(EXTRA_ACCOUNT, account);
        String combine = KeyCombiner.combine("", "");
        intent.putExtra(combine, launchSource);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bboo);

        readIntentExtras();

        header = findViewById(R.id.ddxxvv);
        String telephone = "";
        // Title string chosen by mode; for any other value the title stays "".
        if (loginType == MODE_REGISTER) {
            telephone = ResourceHelper.getInstance().getString(R.string.eeggvv);
        } else if (loginType == MODE_LOGIN) {
            telephone = ResourceHelper.getInstance().getString(R.string.hhqqhh);
        } else if (loginType == MODE_RESET_PASSWORD) {
            telephone = ResourceHelper.getInstance().getString(R.string.hhppss);
        }

        header.iconView.setImageResource(R.drawable.ddnnvv);
        header.titleView.setText(telephone);
        header.subtitleView.setText("");

        LoginEntryView loginEntry = findViewById(R.id.hhyycc);
        loginEntry.setOnLoginListener(new LoginMethodListener(this));

        FooterView footer = findViewById(R.id.jjvvrr);
        codeInput = findViewById(R.id.jjxxoo);
        codeInput.setEtSize(DisplayUtils.dpToPx(48.0f));
        codeInput.setInputCompleteListener(new PhoneLoginSubmitTask(this));

        TitleBar titleBar = (TitleBar) findViewById(R.id.eeffgg);
        titleBar.rightButton.setVisibility(View.VISIBLE);
        titleBar.rightText.setVisibility(View.GONE);
        titleBar.setTitleClickListener(new BackPressListener(PhoneLoginActivity2.this));

        phoneView = findViewById(R.id.eeccnn);


        phoneView.setPasswordVisibility(false);


        phoneView.setPhoneLayoutClickable(false);

        phoneView.setOnPhoneListener(new ActionResultListener(this));
        phoneView.setPasswordLayoutVisibility(View.GONE);

        // Precedence: the detected region is set first, the saved phone info overrides it only
        // when it splits into exactly three parts (name, code, account), and non-empty presets
        // override both; saved info splitting into two parts is ignored.
        Pair<String, String> detectedRegion = RegionResolver.resolveRegion();
        phoneView.setCountryName(detectedRegion.first);
        phoneView.setCountryCode(detectedRegion.second);

        String phoneInfo = PrefsStore.getInstance(PhoneLoginActivity2.this).getLastPhoneInfo();
        if (!TextUtils.isEmpty(phoneInfo)) {
            String combine = KeyCombiner.combine("", "");
            String[] split = phoneInfo.split(combine);
            if (split.length == 3) {
                phoneView.setCountryName(split[0]);
                phoneView.setCountryCode(split[1]);
                phoneView.setAccount(split[2]);
            }
        }

        if (!TextUtils.isEmpty(presetCountryName)) {
            phoneView.setCountryName(presetCountryName);
            // Each applied preset is cleared to "", so onSaveInstanceState afterwards saves "" for
            // it.
            presetCountryName = "";
        }

        if (!TextUtils.isEmpty(presetCountryCode)) {
            phoneView.setCountryCode(presetCountryCode);
            presetCountryCode = "";
        }

        if (!TextUtils.isEmpty(presetAccount)) {
            phoneView.setAccount(presetAccount);
            presetAccount = "";
        }

        // The header highlights the joined code and number inside the formatted text; when indexOf
        // finds no match it returns -1 and the span start is clamped to 0.
        String descripTemp = AppStartup.join(phoneView.getCountryCode(), phoneView.getAccount());
        if (!TextUtils.isEmpty(descripTemp)) {
            String countryDesValue =  ResourceHelper.getInstance().getFormattedString(R.string.hhhhtt, descripTemp);
            int indexOfTelephone = countryDesValue.indexOf(descripTemp);
            SpannableString countryDes = new SpannableString(countryDesValue);
            int fColor = Color.parseColor(KeyCombiner.combine("", ""));


            ForegroundColorSpan fore = new ForegroundColorSpan(fColor);
            UiHelper.setColorSpan(descripTemp, indexOfTelephone, countryDes, fore,
                    indexOfTelephone < 0 ? 0 : indexOfTelephone, 33);
            header.valueView.setText(countryDes);
        }

        resendButton = (LMTextView) findViewById(R.id.jjiiww);
        // Resend stays disabled until the countdown ends or a send fails.
        resendButton.setEnabled(false);
        resendButton.setOnClickListener(new SendCodeClickListener(this));
        resumeRefresh = true;
        addKeepFocusView(phoneView);
        addKeepFocusView(codeInput);
        // The receiver is set up only for login and reset-password, and only when
        // LoginUtils.isPackageValid(); onDestroy repeats the mode test before unregistering.
        if ((loginType == MODE_LOGIN || loginType == MODE_RESET_PASSWORD) && LoginUtils.isPackageValid()) {
            SmsRetrieverReceiver receiver = new SmsRetrieverReceiver(handler3, 273);
            smsReceiver = receiver;
            IntentFilter filter = new IntentFilter();
            String action = TextResolver.resolve("", "");
            filter.addAction(action);
            // Registered on AppRuntime.application rather than on the activity, so it outlives the
            // screen unless onDestroy unregisters it.
            AppRuntime.application.registerReceiver(receiver, filter);
            receiverRegistered = true;

            // A failure to start the retriever is caught and logged; the screen keeps working with
            // manual code entry. The same listener class handles success and failure.
            try {
                SmsRetrieverClient smsRetrieverClient = SmsRetriever.getClient(this);
                Task<Void> startSmsTask = smsRetrieverClient.startSmsRetriever();
                startSmsTask.addOnSuccessListener(new FirebaseLoginListener(PhoneLoginActivity2.this));
                startSmsTask.addOnFailureListener(new FirebaseLoginListener(PhoneLoginActivity2.this));
            } catch (Exception e) {
                e.printStackTrace();
                String combine = KeyCombiner.combine("", "");
                FileLogger.logMessage(LOG_TAG3, combine + e);
            }
            AppUtils.reportIntPairWithText(1, 8, "");
        }

        // A code is requested on every onCreate, including recreation after a configuration
        // change.
        sendCode();


        if (loginType == MODE_REGISTER) {
            AppUtils.reportIntPairWithText(2, 0, "");
        } else if (loginType == MODE_LOGIN) {
            AppUtils.reportIntPairWithText(1, 0, "");
        } else if (loginType == MODE_RESET_PASSWORD) {
            AppUtils.reportIntPairWithText(3, 0, "");
        }

        AnalyticsReporter.mapCode(104);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            // Restoring runs after onCreate has already applied presets, so these values only feed
            // the next save.
            loginType = savedInstanceState.getInt(EXTRA_LOGIN_TYPE);
            presetCountryName = savedInstanceState.getString(EXTRA_COUNTRY_NAME);
            presetCountryCode = savedInstanceState.getString(EXTRA_COUNTRY_CODE);
            presetAccount = savedInstanceState.getString(EXTRA_ACCOUNT);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt(EXTRA_LOGIN_TYPE, loginType);
            outState.putString(EXTRA_COUNTRY_NAME, presetCountryName);
            outState.putString(EXTRA_COUNTRY_CODE, presetCountryCode);
            outState.putString(EXTRA_ACCOUNT, presetAccount);
        }
    }


    @Override
    public boolean readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to MODE_LOGIN; the string extras may be null, which the isEmpty checks in
            // onCreate treat as empty.
            loginType = intent.getIntExtra(EXTRA_LOGIN_TYPE, MODE_LOGIN);
            presetCountryName = intent.getStringExtra(EXTRA_COUNTRY_NAME);
            presetCountryCode = intent.getStringExtra(EXTRA_COUNTRY_CODE);
            presetAccount = intent.getStringExtra(EXTRA_ACCOUNT);
        }
        return super.readIntentExtras();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending countdown ticks; handleMessage also drops messages once the activity is
        // destroyed.
        handler3.removeMessages(1);

        if (loginType == MODE_LOGIN || loginType == MODE_RESET_PASSWORD) {
            // Mirrors the registration condition so unregistering only happens for a receiver this
            // instance registered.
            if (smsReceiver != null && receiverRegistered) {
                AppRuntime.application.unregisterReceiver((SmsRetrieverReceiver) smsReceiver);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Reported before the debounce, so it is sent even for an ignored press.
        AnalyticsReporter.mapCode(104);
        if (CommonsSDK.w(timestamp)) {
            return;
        }
        timestamp = System.currentTimeMillis();

        // Register and reset-password leave directly; login instead opens a menu dialog whose
        // choices go to the listener.
        if (loginType == MODE_REGISTER) {
            AppUtils.reportIntPairWithText(2, 4, "");
            finishWithTransition();
        } else if (loginType == MODE_LOGIN) {
            AppUtils.reportIntPairWithText(1, 4, "");
            DialogFactory.showMenuDialog(
                    PhoneLoginActivity2.this,
                    new FirebaseLoginListener(PhoneLoginActivity2.this)
            ).show();
        } else if (loginType == MODE_RESET_PASSWORD) {
            AppUtils.reportIntPairWithText(3, 4, "");
            finishWithTransition();
        }
    }


    public final void sendCode() {
        // The request is built on the cloned user, with the country code in city and the phone
        // number in cityName; the mode picks one of three keys, and register and any other value
        // share the last one.
        showLoadingSafely();
        RoomInfo clone = UserManager.instance.getUser().clone();
        clone.city = (phoneView.getCountryCode());
        clone.cityName = (phoneView.getAccount());
        int i = loginType;
        String combine;
        if (i == MODE_LOGIN) {
            combine = KeyCombiner.combine("", "");
        } else if (i == MODE_RESET_PASSWORD) {
            combine = KeyCombiner.combine("", "");
        } else {
            combine = KeyCombiner.combine("", "");
        }
        String defaultValue = combine;
        PhoneLoginRunner.sendVerifyCode(clone, defaultValue, new Callback() {
            @Override
            public void onResult(final int result, final Object content) {
                // Every UI update from the result is posted to mainHandler instead of running in
                // the callback itself.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (result) {
                            case 1:
                                // Success records the send time for SmsRetrieverReceiver, focuses
                                // the code input and restarts the countdown; removing message 1
                                // first keeps a resend from running two tick chains that would
                                // count down twice as fast.
                                SmsRetrieverReceiver.startTime = (System.currentTimeMillis());
                                dismissLoading();
                                codeInput.requestInputFocus();
                                handler3.removeMessages(1);
                                countdownSeconds = 60;
                                handler3.sendEmptyMessageDelayed(1, 1000);
                                break;
                            case 2:
                                dismissLoading();
                                handler3.removeMessages(1);
                                // On failure the countdown stops and resend is enabled at once
                                // with its normal text.
                                resendButton.setEnabled(true);
                                VcallUtils.setTextFromId(R.string.hhccdd, resendButton);
                                if (content instanceof GraphRawObject) {
                                    GraphRawObject jsonObject = (GraphRawObject) content;
                                    int result = -1;
                                    final String key = KeyCombiner.combine("", "");
                                    // The error code is read from the response map: a String is
                                    // parsed, an Integer is used directly, and a missing key or
                                    // another type leaves -1, which falls to the default toast.
                                    final Object object = jsonObject.asMap().get(key);
                                    if (object instanceof String) {
                                        result = Integer.parseInt((String) object);
                                    } else if (object instanceof Integer) {
                                        result = (Integer) object;
                                    }
                                    switch (result) {
                                        // Example: a value of "50801" parses to 50801 and shows
                                        // the hhddbb toast; every branch then shows the same
                                        // status popup.
                                        case 50800: {
                                            ToastUtil toastUtil = ToastUtil.instance;
                                            VcallUtils.addItemAt(result, toastUtil.getInstance(), R.string.hhcczz);
                                            showStatusPopup(201, 5);
                                            break;
                                        }
                                        case 50801: {
                                            ToastUtil toastUtil = ToastUtil.instance;
                                            VcallUtils.addItemAt(result, toastUtil.getInstance(), R.string.hhddbb);
                                            showStatusPopup(201, 5);
                                            break;
                                        }
                                        case 50802: {
                                            ToastUtil toastUtil = ToastUtil.instance;
                                            VcallUtils.addItemAt(result, toastUtil.getInstance(), R.string.hhddaa);
                                            showStatusPopup(201, 5);
                                            break;
                                        }
                                        default: {
                                            ToastUtil toastUtil = ToastUtil.instance;
                                            VcallUtils.addItemAt(result, toastUtil.getInstance(), R.string.bbnnzz);
                                            showStatusPopup(201, 5);
                                            break;
                                        }
                                    }

                                    // Failures are reported with the error code as text; for
                                    // example, login mode with 50800 reports (1, 5, "50800").
                                    if (loginType == MODE_REGISTER) {
                                        AppUtils.reportIntPairWithText(2, 5, result + "");
                                    } else if (loginType == MODE_LOGIN) {
                                        AppUtils.reportIntPairWithText(1, 5, result + "");
                                    } else if (loginType == MODE_RESET_PASSWORD) {
                                        AppUtils.reportIntPairWithText(3, 5, result + "");
                                    }
                                } else {
                                    ToastUtil toastUtil = ToastUtil.instance;
                                    // Here result is the callback's own code, 2, because the
                                    // parsed code is declared only inside the branch above.
                                    toastUtil.getInstance().showToastById(R.string.bbnnzz, new ToastUtil.Offset(result));
                                    showStatusPopup(201, 5);
                                }
                                break;
                            case 13: {
                                // Code 13 only posts the status popup again; the loading dialog
                                // and the countdown are left as they are.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showStatusPopup(201, 5);
                                    }
                                });
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });

                // Runs on the callback's own thread right after posting; resetting to -1 keeps a
                // later callback from reporting the same send again.
                if (lastSendTime != -1) {
                    AnalyticsReporter.mapCode(104);
                    long finishTime = System.currentTimeMillis();
                    long sendTime = lastSendTime;
                    lastSendTime = -1;
                }
            }
        });
    }
}
