/*
 * Phone-number-and-password login screen. onCreate fills the account form from three sources in
 * rising priority: the resolved default region, the last stored login record, then values handed
 * in by launch. It then wires the clicks and the main-thread handler. A login click runs
 * attemptLogin, which validates the form, shows loading and passes the cloned current user
 * carrying the inputs to loginManager with a LoginCallback. That callback routes results back
 * through mainHandler into messageCallback, which saves the account on success and navigates on.
 * The pending country and account fields carry values between the intent, onCreate and saved
 * state.
 */
package app.login7;

import app.settings3.PrefsStore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.widget.Button;

import app.listener.PwdLoginListener;
import app.listener.SetupEmailCallbackM;
import app.listener.BackPressDelegateM;

import app.net3.RoomInfo;
import app.net3.UserManager;

import app.login2.ActionButton;
import app.login2.FooterView;
import app.login2.InfoItemView;
import app.login2.PhoneLoginView;
import app.login2.TitleBar;

import app.lang.KeyCombiner;

import app.util2.ChatUtils;
import app.util2.AppStartup;

import app.format2.UiHelper;

import app.imageshare.AccountSession;
import app.imageshare.RegionResolver;

import app.login3.BaseLoginProvider;

import app.login8.ToastUtil;
import app.login8.LoginRunnerFactory;

import app.nav.AppNavigator;

import app.analytics.AnalyticsReporter;

import app.report4.AppUtils;

import app.assets.ResourceHelper;

import app.vcall.ninebeam.VcallUtils;

import base.BaseActivity;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.report.LoginRegisterNewReportUtils;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

/**
 * 手机号密码登录页
 */
public final class PhoneLoginActivity extends BaseLiveActivity implements View.OnClickListener {

    /**
     * These keys serve both the launch intent extras and the saved instance state.
     */
    public static final String EXTRA_COUNTRY_NAME = KeyCombiner.combine("", "");
    public static final String EXTRA_COUNTRY_CODE = KeyCombiner.combine("", "");
    public static final String EXTRA_ACCOUNT = KeyCombiner.combine("", "");

    /**
     * 国家名称
     */
    public String pendingCountryName = "";

    /**
     * 国家代码
     */
    public String pendingCountryCode = "";
    /**
     * 账号
     */
    public String pendingAccount = "";
    public InfoItemView headerView;

    //选择手机验证方式
    public Button verifyButton;

    public PhoneLoginView accountView;
	public BaseLoginProvider loginManager;

    /**
     * 启动页面
     */
    public static void launch(Context c, String countryName, String countryCode, String account, int source) {
        if (c == null) {
            return;
        }

        Intent intent = BaseActivity.createIntent(c, PhoneLoginActivity.class);
        intent.putExtra(EXTRA_COUNTRY_NAME, countryName);
        intent.putExtra(EXTRA_COUNTRY_CODE, countryCode);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(KeyCombiner.combine("", ""), source);
        c.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bbnn);
        // Must run before the form is filled below, because it sets the pending fields that
        // override the defaults.
        readIntentExtras();


        headerView = (InfoItemView) findViewById(R.id.ddxxvv);
		headerView.iconView.setImageResource(R.drawable.ddnntt);
        headerView.titleView.setText(R.string.hhppss);

        ActionButton actionButton = (ActionButton) findViewById(R.id.wwww);
        // The login button starts disabled and is handed to SetupEmailCallbackM, the phone
        // listener on the account view.
        actionButton.setEnabled(false);
        actionButton.setBtnText(ResourceHelper.getInstance().getString(R.string.eeggss));
        actionButton.setOnClickListener(this);

        FooterView footerView = (FooterView) findViewById(R.id.jjvvrr);

        LMTextView lostPwdView = (LMTextView) findViewById(R.id.jjffnn);
        lostPwdView.setVisibility(View.VISIBLE);
        lostPwdView.setOnClickListener(this);

        TitleBar titleBar = (TitleBar) findViewById(R.id.eeffgg);
        titleBar.rightButton.setVisibility(View.VISIBLE);
        titleBar.rightText.setVisibility(View.GONE);
        //返回导航键监听
        titleBar.setTitleClickListener(new BackPressDelegateM(this));

        accountView = (PhoneLoginView) findViewById(R.id.eeccnn);
        // The password starts hidden, and the phone country layout is hidden and not clickable.
        accountView.setPasswordVisibility(false);
        accountView.setPhoneLayoutVisibility(View.GONE);
        accountView.setPhoneLayoutClickable(false);//不让响应点击事件
        //输入变化时，更新登录按钮状态
        accountView.setOnPhoneListener(new SetupEmailCallbackM(this, actionButton));
        accountView.setWidgetStateListener(new PwdLoginListener(this));
        //默认地区，若有上次登录记录的 国家名称/区号/账号 则覆盖
        Pair<String, String> pair = RegionResolver.resolveRegion();
        // RegionResolver's pair supplies the fallback, first the name and second the code.
        accountView.setCountryName(pair.first);
        accountView.setCountryCode(pair.second);
        String infoValue = PrefsStore.getInstance(this).B();
        if (!TextUtils.isEmpty(infoValue)) {
            String[] strings = infoValue.split(KeyCombiner.combine("", ""));
            // The stored record is applied only when it splits into exactly three parts, in name,
            // code, account order; any other count leaves the resolved region in place.
            if (strings.length == 3) {
                accountView.setCountryName(strings[0]);
                accountView.setCountryCode(strings[1]);
                accountView.setAccount(strings[2]);
            }
        }

        //恢复住国家名称
        if (!TextUtils.isEmpty(pendingCountryName)) {
            // TextUtils.isEmpty is also true for null, so a launch without these extras leaves the
            // earlier values in place.
            accountView.setCountryName(pendingCountryName);
            // Each pending field is cleared once applied, so onSaveInstanceState then writes an
            // empty string for it.
            pendingCountryName = "";
        }

        //同上
        if (!TextUtils.isEmpty(pendingCountryCode)) {
            accountView.setCountryCode(pendingCountryCode);
            pendingCountryCode = "";
        }

        //同上
        if (!TextUtils.isEmpty(pendingAccount)) {
            accountView.setAccount(pendingAccount);
            pendingAccount = "";
        }

        // The header shows the joined country code and account inside a formatted string, with
        // that part coloured.
        String accountStr = AppStartup.join(accountView.getCountryCode(), accountView.getAccount());
        if (!TextUtils.isEmpty(accountStr)) {
            String formatString = ResourceHelper.getInstance().getFormattedString(R.string.ffwwcc, accountStr);
            int color = Color.parseColor(KeyCombiner.combine("", ""));

            int position = formatString.indexOf(accountStr);

            SpannableString msp = new SpannableString(formatString);
            //字符串染色
            ForegroundColorSpan fcs = new ForegroundColorSpan(color);
            // If the joined text is not found, indexOf gives -1 and the span start is passed as 0
            // instead.
            UiHelper.setColorSpan(accountStr, position, msp, fcs, position < 0 ? 0 : position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            headerView.valueView.setText(msp);
        }
        verifyButton = (Button) findViewById(R.id.hhkkdd);
        verifyButton.setOnClickListener(this);

        if (CommonsSDK.q()) {
            verifyButton.setTextColor(Color.parseColor(KeyCombiner.combine("", "")));
        }

        // messageCallback is an instance field initializer, so it is already set when the handler
        // is built here even though it is declared further down. The handler uses the main looper,
        // which is where LoginCallback sends and posts.
        mainHandler = new Handler(Looper.getMainLooper(), messageCallback);
		// attemptLogin skips the login call when this is null.
		loginManager = LoginRunnerFactory.createRunner(104);
        resumeRefresh = false;

        addKeepFocusView(accountView);

        AppUtils.reportCodePair(1, 0);
		AnalyticsReporter.mapCode(104);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Android calls this after onStart, so onCreate has already applied and cleared the
        // pending fields by then; values read here stay in them until saved again.
        if (savedInstanceState != null) {
            pendingCountryName = savedInstanceState.getString(EXTRA_COUNTRY_NAME);
            pendingCountryCode = savedInstanceState.getString(EXTRA_COUNTRY_CODE);
            pendingAccount = savedInstanceState.getString(EXTRA_ACCOUNT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            outState.putString(EXTRA_COUNTRY_NAME, pendingCountryName);
            outState.putString(EXTRA_COUNTRY_CODE, pendingCountryCode);
            outState.putString(EXTRA_ACCOUNT, pendingAccount);
        }
    }

    @Override
    public boolean readIntentExtras() {
        Intent i = getIntent();
        // Missing extras yield null, which the isEmpty checks in onCreate skip.
        if (i != null) {
            pendingCountryName = i.getStringExtra(EXTRA_COUNTRY_NAME);
            pendingCountryCode = i.getStringExtra(EXTRA_COUNTRY_CODE);
            pendingAccount = i.getStringExtra(EXTRA_ACCOUNT);
        }
        return super.readIntentExtras();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    public final void attemptLogin() {
        // checkAllInputs can stop the login on its own; the empty checks below are a second gate
        // for code, account and password.
        if (!accountView.checkAllInputs()) {
            return;
        }


        if (TextUtils.isEmpty(accountView.getCountryCode()) || TextUtils.isEmpty(accountView.getAccount())
                || TextUtils.isEmpty(accountView.getPassword())) {
            return;
        }

        // Keyboard and loading are handled only after both checks pass, so an invalid form leaves
        // the screen unchanged.
        hideKeyboard();

        showLoadingSafely();
        if (loginManager != null) {
            // The request is the cloned current user with login type, country code, account and
            // password set on it, in the fields loginType, city, cityName and sign.
            RoomInfo roomInfo = (RoomInfo) UserManager.instance.getUser().clone();
            roomInfo.loginType = loginManager.loginType;
            roomInfo.city = accountView.getCountryCode();
            roomInfo.cityName = accountView.getAccount();
            roomInfo.sign = accountView.getPassword();
            // A new LoginCallback per attempt ties its results to this activity, and they come
            // back through mainHandler.
            loginManager.startLogin(this, roomInfo, new LoginCallback(this), false);
        }
    }

    public Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissLoading();
            // A finishing activity still dismisses loading but ignores the result.
            if (isFinishing()) {
                return true;
            }
            switch (msg.what) {
                case 1: {//成功
                    // Success needs a RoomInfo payload, which LoginCallback sends for result 1.
                    if (msg.obj != null && msg.obj instanceof RoomInfo) {
                        RoomInfo user = (RoomInfo) msg.obj;

                        AccountSession.login2(user);

                        // Stores country name, code and account in the name, code, account order
                        // that onCreate expects when splitting the stored record.
                        PrefsStore.getInstance(PhoneLoginActivity.this).putString(PrefsStore.m0, accountView.getCountryName() + KeyCombiner.combine("", "") + accountView.getCountryCode() + KeyCombiner.combine("", "") + accountView.getAccount());

						AppNavigator.navigate(PhoneLoginActivity.this, launchSource);
                    }

                    else {
                        // With a payload that is not a RoomInfo, an exception is thrown only when
                        // ChatUtils.initialized is set; otherwise the message is dropped.
                        if (ChatUtils.initialized) {
                            throw new IllegalArgumentException(KeyCombiner.combine("", ""));
                        }
                    }
                    break;
                }
                case 101: {
                    // Message 101 retries the login with the current inputs.
                    attemptLogin();
                    break;
                }
                case 102: {
                    // Message 102 comes from LoginResultTask for server code 12018.
                    VcallUtils.addItemAt(12018, ToastUtil.getInstance(), R.string.eett);
                    break;
                }

                default:
                    // Any other message code shows a generic toast passed with code -1.
                    VcallUtils.addItemAt(-1, ToastUtil.getInstance(), R.string.hhiijj);
                    break;
            }
            // Returning true marks the message handled, so the Handler does not pass it on to its
            // own handleMessage.
            return true;
        }
    };

    @Override
    public void onClick(View v) {
        // Clicks are dropped when CommonsSDK.w returns true for the last accepted click time; the
        // timestamp moves only for clicks that pass.
        if (CommonsSDK.w(timestamp)) {
            return;
        }
        timestamp = System.currentTimeMillis();

        switch (v.getId()) {
            case R.id.wwww://登录
                AppUtils.reportCodePair(1, 1);
                // The click is reported after attemptLogin even when validation stopped the login.
                attemptLogin();

                //bi(登录按钮点击)
                LoginRegisterNewReportUtils.a(LoginRegisterNewReportUtils.Position.LOGIN_PHONE_PWD, LoginRegisterNewReportUtils.ButtonName.LOGIN);
                break;
            case R.id.hhkkdd://选择手机验证方式
                AppUtils.reportCodePair(1, 4);
                //bi(选择手机验证按钮点击)
                LoginRegisterNewReportUtils.a(LoginRegisterNewReportUtils.Position.LOGIN_PHONE_PWD, LoginRegisterNewReportUtils.ButtonName.SELECT_PHONE_VERIFI);
                // Passes the current country and account inputs and the launch source on to the
                // next screen.
                PhoneLoginActivity2.launch(this, accountView.getCountryName(), accountView.getCountryCode(), accountView.getAccount(), launchSource, PhoneLoginActivity2.MODE_RESET_PASSWORD);
                break;
            case R.id.jjffnn:
                //忘记密码
                AnalyticsReporter.mapCode(104);
                AppUtils.reportCodePair(1, 2);
                //bi(找回密码按钮点击)
                LoginRegisterNewReportUtils.a(LoginRegisterNewReportUtils.Position.LOGIN_PHONE_PWD, LoginRegisterNewReportUtils.ButtonName.LOST_PWD);

                PhoneLoginActivity2.launch(this, accountView.getCountryName(), accountView.getCountryCode(), accountView.getAccount(), launchSource, PhoneLoginActivity2.MODE_REGISTER);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        dismissLoading();

        switch (requestCode) {
            // Request 2305 is handled here alone and is not passed to the superclass.
            case 2305:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String code = bundle.getString(KeyCombiner.combine("", ""));
                        String countryName = bundle.getString(KeyCombiner.combine("", ""));

                        // The picked region is applied only when both code and name are present;
                        // otherwise the form keeps its current country.
                        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(countryName)) {
                            accountView.setCountryName(countryName);
                            accountView.setCountryCode(code);
                        }

                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are reported before the default back handling runs.
        AppUtils.reportCodePair(1, 3);
        AnalyticsReporter.mapCode(104);
        super.onBackPressed();
    }
}
