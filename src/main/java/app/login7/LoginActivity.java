/*
 * Runs the email login screen: onCreate wires the views, prefills the account field, and creates
 * the main-looper Handler and the login runner. A click on the login button leads to attemptLogin,
 * which copies the typed account and password into a cloned RoomInfo and starts the runner with a
 * LoginCallback. Outcomes come back as Message codes, which messageCallback handles on the main
 * thread. savedAccount carries an account passed in by launch across save and restore, and it
 * overrides the prefill once.
 */
package app.login7;

import app.settings3.PrefsStore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.listener.BackPressListener2;
import app.listener.EmailLoginListener;
import app.listener.SwitchErrorListener2;

import app.net3.AccountUtils;
import app.net3.RoomInfo;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.report.LoginRegisterNewReportUtils;

import app.login2.ActionButton;
import app.login2.FooterView;
import app.login2.InfoItemView;
import app.login2.LoginInputView;
import app.login2.TitleBar;

import app.vcall.ninebeam.VcallUtils;

import app.util2.ChatUtils;

import app.imageshare.AccountSession;

import app.nav.AppNavigator;

import app.analytics.AnalyticsReporter;

import app.login8.LoginRunnerFactory;
import app.login8.ToastUtil;

import app.login3.BaseLoginProvider;

import app.report4.AppUtils;

import app.lang.KeyCombiner;

import app.util8.ThreadHandlers;

import app.assets.ResourceHelper;

import base.BaseActivity;

/**
 * 邮箱登录页面
 *
 */
public final class LoginActivity extends BaseLiveActivity implements View.OnClickListener {
    /**
     * The account extra is written in launch and read in readIntentExtras under this key, and the
     * same key is used for the Bundle entry in onSaveInstanceState and onRestoreInstanceState, so
     * all four must keep using it.
     */
    public static final String accountExtraKey = KeyCombiner.combine("", "");
    /**
     * Assigned in onCreate, and attemptLogin, onClick and messageCallback all read it, so none of
     * them may run before onCreate.
     */
    public LoginInputView emailInput = null;
    
    /**
     * Created in onCreate from LoginRunnerFactory; attemptLogin starts no request while it is
     * null.
     */
    public BaseLoginProvider loginClient = null;

    /**
     * getStringExtra gives null when the extra is absent, which TextUtils.isEmpty treats like an
     * empty string. onCreate clears it after applying it, so it is used only once.
     */
    public String savedAccount = "";
    /**
     * Only written here; a task posted from onStart resets it.
     */
    public String tempAccount;

    /**
     * Returns without starting anything when the context is null; otherwise it attaches the source
     * code and the account as extras.
     */
    public static void launch(Context activity, String account, int from) {
        if (activity == null) return;
        Intent intent = BaseActivity.createIntent(activity, LoginActivity.class);
        intent.putExtra(KeyCombiner.combine("", ""), from);
        intent.putExtra(accountExtraKey, account);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aall);
        readIntentExtras();

        InfoItemView bannerItem = findViewById(R.id.ddxxvv);
        bannerItem.iconView.setImageResource(R.drawable.ddnntt);
        bannerItem.titleView.setText(R.string.hhppss);
        bannerItem.valueView.setText(R.string.bbkktt);

        ActionButton loginBtn = findViewById(R.id.xxzz);
        loginBtn.setEnabled(false);
        loginBtn.setBtnText(ResourceHelper.getInstance().getString(R.string.eeggss));
        loginBtn.setOnClickListener(this);

        FooterView footer = findViewById(R.id.jjvvrr);

        TitleBar title = findViewById(R.id.eeffgg);
        title.rightButton.setVisibility(View.VISIBLE);
        title.rightText.setVisibility(View.GONE);
        title.setTitleClickListener(new BackPressListener2(this));

        emailInput = findViewById(R.id.ddyyrr);
        emailInput.setEmailLayoutClickable(false);
        emailInput.setPasswordVisibility(false);
        emailInput.setNeedShowStatusIcon(false);

        emailInput.setOnEmailListener(new SwitchErrorListener2(this, loginBtn));
        emailInput.setOnEmailFocusChangeListener(new EmailLoginListener(this));

        // The field takes the stored account if it is non-empty, else the account email that
        // AccountUtils finds. A non-empty savedAccount then replaces either one: a stored account
        // A and a passed account B leave B in the field and savedAccount empty.
        if (TextUtils.isEmpty(PrefsStore.getInstance(this).getAccount())) {
            emailInput.setAccount(AccountUtils.findAccountEmail(this));
        } else {
            emailInput.setAccount(PrefsStore.getInstance(this).getAccount());
        }

        if (!TextUtils.isEmpty(savedAccount)) {
            emailInput.setAccount(savedAccount);
            savedAccount = "";
        }

        findViewById(R.id.jjffnn).setOnClickListener(this);

        if (TextUtils.isEmpty(emailInput.getAccount())) {
            emailInput.accountInput.requestFocus();
        }

        // messageCallback is an instance field initialized before onCreate runs, so it is non-null
        // here, and the main looper runs every message code on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper(), messageCallback);

        loginClient = LoginRunnerFactory.createRunner(108);

        resumeRefresh = true;

        addKeepFocusView(emailInput);

        // Jump code (2, 0) marks opening the screen, and (2, 1), (2, 2) and (2, 3) mark the login
        // click, the forgot-password click and going back.
        AppUtils.reportJumpCode(2, 0);
        AnalyticsReporter.mapCode(5);
    }

    @Override
    public boolean readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            savedAccount = intent.getStringExtra(accountExtraKey);
        }

        return super.readIntentExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString(accountExtraKey, savedAccount);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            savedAccount = savedInstanceState.getString(accountExtraKey);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ThreadHandlers.postSecondary(new Runnable() {
            @Override
            public void run() {
                tempAccount = "";
            }
        });
    }

    @Override
    public void onBackPressed() {
        AppUtils.reportJumpCode(2, 3);
        AnalyticsReporter.mapCode(5);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // A click is dropped when CommonsSDK.epkDateArrived reports true for the last stored time;
        // each accepted click stores the current time for the next check.
        if (CommonsSDK.epkDateArrived(timestamp)) return;
        timestamp = System.currentTimeMillis();
        int id = v.getId();
        if (id == R.id.xxzz) {
            AppUtils.reportJumpCode(2, 1);
            attemptLogin();
        } else if (id == R.id.jjffnn) {
            AnalyticsReporter.mapCode(108);
            AppUtils.reportJumpCode(2, 2);
            LoginRegisterNewReportUtils.a(LoginRegisterNewReportUtils.Position.LOGIN_EMAIL, LoginRegisterNewReportUtils.ButtonName.LOST_PWD);
            hideKeyboard();
            EmailLoginActivity.launch(this, emailInput.getAccount(), launchSource, 0);
        }
    }

    /**
     * 邮箱登录
     */
    public final void attemptLogin() {
        // Invalid input stops here, before the keyboard is hidden or loading is shown, so no
        // request starts.
        if (!emailInput.validateInputs()) {
            return;
        }

        hideKeyboard();
        // Stays visible until messageCallback or ResultRunnable dismisses it.
        showLoadingSafely();

        if (loginClient != null) {
            // The request is built on getUser().clone(), not on the user object itself: the
            // account goes in backgroundUrl, the password goes in sign, and loginType comes from
            // the runner.
            RoomInfo info = UserManager.instance.getUser().clone();
            info.backgroundUrl = emailInput.getAccount();
            info.sign = emailInput.getPassword();
            info.loginType = loginClient.loginType;
            loginClient.startLogin(this, info, new LoginCallback(this), false);
        }

    }

    // 100: 登录成功, 101: 重试登录, 102/104: 登录失败提示, 103: 需要邮箱验证
    public Handler.Callback messageCallback = new Handler.Callback() {
        // Every message first clears loading and is then consumed, and no code is acted on once
        // the activity is finishing. ResultRunnable builds the 102, 103 and 104 messages for
        // results 12018, 4051 and 12000.
        @Override
        public boolean handleMessage(Message msg) {
            dismissLoading();

            if (isFinishing()) {
                return true;
            }

            switch (msg.what) {
                case 100: {

                    Object o = msg.obj;
                    // A success message without a RoomInfo is dropped silently while
                    // ChatUtils.initialized is false, and it throws IllegalArgumentException
                    // otherwise.
                    if (o == null || !(o instanceof RoomInfo)) {
                        if (!ChatUtils.initialized) {
                            return true;
                        }
                        throw new IllegalArgumentException(KeyCombiner.combine("", ""));
                    }

                    // Logs the session in with the returned RoomInfo, saves the typed account
                    // under PrefsStore.KEY_ACCOUNT, then navigates by launchSource.
                    AccountSession.login2((RoomInfo) o);

                    PrefsStore.getInstance(LoginActivity.this).putString(PrefsStore.KEY_ACCOUNT, emailInput.getAccount());

                    AppNavigator.navigate(LoginActivity.this, launchSource);

                    break;
                }
                case 101: {
                    // Reruns attemptLogin, which validates the inputs again and shows loading
                    // again.
                    attemptLogin();
                    break;
                }
                case 102: {
                    // Uses 12018, the result code that produced this message, together with its
                    // string.
                    VcallUtils.addItemAt(12018, ToastUtil.getInstance(), R.string.eett);
                    showStatusPopup(300, 1);
                    break;
                }
                case 103: {
                    EmailVerifyActivity.start(LoginActivity.this, emailInput.getAccount(), emailInput.getPassword(), launchSource, false);
                    break;
                }
                case 104: {
                    // arg1 holds the result code that ResultRunnable set, for example 12000, and
                    // it becomes the toast offset.
                    ToastUtil.getInstance().showToastById(R.string.bbkkmm, new ToastUtil.Offset(msg.arg1));
                    showStatusPopup(300, 1);
                    break;
                }
                default:
                    break;
            }
            return true;
        }
    };
}
