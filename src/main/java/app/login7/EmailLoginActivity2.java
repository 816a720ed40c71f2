/*
 * Lets the user sign in by email. onCreate fills the address from the last saved email login or,
 * if there is none, from an account email found on the device. The next button then sends a cloned
 * current user carrying that address to a login runner. The runner's outcome arrives later as a
 * message on mainHandler, whose callback dismisses the loading indicator and then opens the
 * password login screen, opens SetPasswordActivity, or shows a toast and a status popup. The
 * inherited timestamp field is the fast-click reference and is updated only on accepted clicks.
 */
package app.login7;

import app.settings3.PrefsStore;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.listener.BackPressDelegateX;
import app.listener.EmailReportCallbackX;
import app.listener.EmailVerifyCallbackX;
import app.listener.ServerResultHandler;

import app.net3.RoomInfo;
import app.net3.AccountUtils;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.report.LoginRegisterNewReportUtils;

import app.login2.FooterView;
import app.login2.TitleBar;
import app.login2.InfoItemView;
import app.login2.LoginInputView;
import app.login2.ActionButton;

import base.BaseActivity;

import app.login3.BaseLoginProvider;

import app.login8.LoginRunnerFactory;
import app.login8.ToastUtil;

import app.assets.ResourceHelper;

import app.lang.KeyCombiner;

import app.main.MainApplication;

import app.util2.AppStartup;

import app.report4.AppUtils;

import app.analytics.AnalyticsReporter;

public class EmailLoginActivity2 extends BaseLiveActivity implements View.OnClickListener {
    public static final int defaultFlag;
    public LoginInputView emailInput;
    public BaseLoginProvider loginService;

    static {
        defaultFlag = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aakk);
        readPageType();
        InfoItemView aLayout = (InfoItemView) findViewById(R.id.ddxxvv);
        aLayout.iconView.setImageResource(R.drawable.ddnnuu);
        aLayout.titleView.setText(R.string.hhqqdd);
        aLayout.valueView.setText(R.string.bblloo);
        ActionButton actionButton = (ActionButton) findViewById(R.id.wwww);
        // The button starts disabled, and nothing in this class enables it again; the email
        // listener set below is constructed with this button.
        actionButton.setEnabled(false);
        actionButton.setBtnText(ResourceHelper.getInstance().getString(R.string.ffeeqq));
        actionButton.setOnClickListener(this);
        FooterView footerView = (FooterView) findViewById(R.id.jjvvrr);
        TitleBar titleBar = (TitleBar) findViewById(R.id.eeffgg);
        titleBar.rightButton.setVisibility(View.VISIBLE);
        titleBar.rightText.setVisibility(View.GONE);
        titleBar.setTitleClickListener(new BackPressDelegateX(this));
        emailInput = (LoginInputView) findViewById(R.id.ddyyrr);
        emailInput.setPasswordLayoutVisibility(View.GONE);
        emailInput.setNeedShowStatusIcon(false);
        emailInput.setOnEmailListener(new EmailVerifyCallbackX(this, actionButton));
        emailInput.setOnEmailFocusChangeListener(new EmailReportCallbackX(this));
        // A saved last email login wins. Only when it is null or empty does the field fall back to
        // an account email looked up on the device.
        String emailAccount = PrefsStore.getInstance(MainApplication.instance).getLastEmailLogin();
        if (TextUtils.isEmpty(emailAccount)) {
            LoginInputView inputView = emailInput;
            MainApplication mainApplication = MainApplication.instance;
            String TAG = AppStartup.TAG;
            inputView.setAccount(AccountUtils.findAccountEmail(mainApplication));
        } else {
            this.emailInput.setAccount(PrefsStore.getInstance(MainApplication.instance).getLastEmailLogin());
        }
        // mainHandler must exist before any login runs. messageHandlerCallback is a field
        // initializer, so it is already set when onCreate runs even though it is declared further
        // down.
        mainHandler = new Handler(Looper.getMainLooper(), messageHandlerCallback);
        // The runner is created for type 108; the phone screen asks for 104.
        loginService = LoginRunnerFactory.createRunner(108);
        resumeRefresh = true;
        addKeepFocusView(emailInput);
        // Screen-open event: group 2, action 0. The click, result and back events below reuse
        // group 2 with other action and detail values.
        AppUtils.reportTripleWithText(2, 0, 0, "");
        AnalyticsReporter.mapCode(5);
    }

    @Override
    public void onBackPressed() {
        // The back event is reported before control passes to the superclass's back handling.
        AppUtils.reportTripleWithText(2, 4, 0, "");
        AnalyticsReporter.mapCode(5);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only clicks that pass isFastClick update timestamp, so a rejected tap does not move the
        // reference time.
        boolean b4 = CommonsSDK.isFastClick(this.timestamp);
        if (!b4) {
            this.timestamp = System.currentTimeMillis();
            if (v.getId() == R.id.wwww) {
                AppUtils.reportTripleWithText(2, 1, 0, "");
                LoginRegisterNewReportUtils.report(LoginRegisterNewReportUtils.Position.LOGIN_EMAIL, LoginRegisterNewReportUtils.ButtonName.LOGIN_EMAIL_NEXT);
                // Invalid input only reports detail 1 and stops, with no loading indicator shown.
                if (!emailInput.validateInputs()) {
                    AppUtils.reportTripleWithText(2, 1, 1, "");
                } else {
                    hideKeyboard();
                    showLoadingSafely();
                    // The login works on the result of clone() rather than on the current user
                    // itself, with the typed address stored in its backgroundUrl field.
                    RoomInfo account = UserManager.instance.getCurrentUser().clone();
                    account.backgroundUrl = emailInput.getAccount();
                    // ServerResultHandler gets this activity and the same account object. The
                    // loading indicator shown above is dismissed first thing in
                    // messageHandlerCallback, for every message.
                    loginService.doLogin(account, new ServerResultHandler(this, account));
                }
            }
        }
    }

    public Handler.Callback messageHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Loading is dismissed for every message, including codes with no case and when the
            // activity is finishing. A finishing activity then skips all navigation and toasts.
            dismissLoading();
            if (isFinishing()) {
                return true;
            }
            switch (message.what) {
                // 101 opens LoginActivity with the typed email and launchSource. 102 opens
                // SetPasswordActivity with the same two values passed as extras.
                case 101: {
                    AppUtils.reportTripleWithText(2, 1, 3, "");
                    LoginActivity.launch(EmailLoginActivity2.this, emailInput.getAccount(), launchSource);
                    break;
                }
                case 102: {
                    AppUtils.reportTripleWithText(2, 1, 2, "");
                    AppUtils.reportTripleWithText(2, 2, 0, "");
                    String account = emailInput.getAccount();
                    int finger = launchSource;
                    Intent intent = BaseActivity.createIntent(EmailLoginActivity2.this, SetPasswordActivity.class);
                    intent.putExtra(KeyCombiner.combine("", ""), finger);
                    intent.putExtra(SetPasswordActivity.EXTRA_KEY, account);
                    startActivity(intent);
                    break;
                }
                // 103 and 105 show the same toast, while 104 uses a different string. All three
                // pass message.arg1 as the toast offset and show the same status popup (300, 6).
                case 103: {
                    ToastUtil.getInstance().showToastById(R.string.hhiijj, new ToastUtil.Offset(message.arg1));
                    showStatusPopup(300, 6);
                    break;
                }
                case 105: {
                    ToastUtil.getInstance().showToastById(R.string.hhiijj, new ToastUtil.Offset(message.arg1));
                    showStatusPopup(300, 6);
                    break;
                }
                case 104: {
                    ToastUtil.getInstance().showToastById(R.string.bbkkmm, new ToastUtil.Offset(message.arg1));
                    showStatusPopup(300, 6);
                    break;
                }
            }
            // Every message is treated as handled, including codes with no case.
            return true;
        }
    };
}
