/*
 * Collects an account and a password on one form and submits them through a login runner, then
 * handles the asynchronous result on the main thread. submit checks the input, shows a loading
 * state and calls startLogin with a LoginCallback. The callback posts a LoginResultRunnable to
 * mainHandler, which either saves the account and navigates on success or maps the server return
 * code to a toast and a status popup. Some return codes are sent as Message objects to
 * messageCallback, which dismisses loading and handles them; one of them opens EmailVerifyActivity
 * with the entered credentials. pendingAccount carries a prefilled account from the intent or
 * saved state into the form.
 */
package app.login7;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.analytics.AnalyticsReporter;
import app.assets.ResourceHelper;
import app.listener.BackPressDelegateO;
import app.listener.EmailReportCallbackO;
import app.listener.EmptyCallbackHolder;
import app.listener.SwitchErrorListener;
import app.listener2.Callback;
import app.login2.ActionButton;
import app.login2.FooterView;
import app.login2.InfoItemView;
import app.login2.LoginInputView;
import app.login2.TitleBar;
import app.login3.BaseLoginProvider;
import app.login8.LoginRunnerFactory;
import app.login8.ToastUtil;
import app.vcall.ninebeam.VcallUtils;
import app.report4.AppUtils;
import app.util2.AppStartup;
import app.nav.AppNavigator;
import app.utils.AppHelper;
import app.settings3.PrefsStore;
import app.lang.KeyCombiner;

import app.net3.AccountUtils;
import app.net3.RoomInfo;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;
import com.hl.live.utils.CommonsSDK;
import com.hl.report.LoginRegisterNewReportUtils;

public class SetPasswordActivity extends BaseLiveActivity implements View.OnClickListener {
    /**
     * The same key is used to read the intent extra and to save and restore pendingAccount.
     */
    public static final String EXTRA_KEY = KeyCombiner.combine("", "");
    public LoginInputView emailView = null;
    public BaseLoginProvider request = null;
    public String pendingAccount = "";
    /**
     * Attached to mainHandler in onCreate, so it runs on the main looper. Loading is dismissed for
     * every message before the isFinishing check, and nothing else runs on a finishing activity.
     * The what values 100 to 105 are local message ids set by the result runnable, not server
     * codes.
     */
    public Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissLoading();
            if (isFinishing()) {
                return true;
            }
            switch (msg.what) {
                case 100:
                    submit();
                    break;
                case 101:
                    // VcallUtils.addItemAt takes an error code, the toast helper and a string id,
                    // the same call that showErrorToast makes.
                    VcallUtils.addItemAt(12006, ToastUtil.getInstance(), R.string.eeuu);
                    showStatusPopup(302,6);
                    break;
                case 102:
                    String account = emailView.getAccount();
                    String password = emailView.getPassword();
                    // The verify screen gets the form's current account and password, not
                    // pendingAccount; launchSource is passed through, and autoLogin is false, so
                    // the user must press login there.
                    EmailVerifyActivity.start(SetPasswordActivity.this, account, password, launchSource, false);
                    break;
                case 103:
                    // Case 103 takes its toast offset from msg.arg1.
                    ToastUtil.getInstance().showToastById(R.string.hhiijj, new ToastUtil.Offset(msg.arg1));
                    showStatusPopup(302,6);
                    break;
                case 104:
                    VcallUtils.addItemAt(12000, ToastUtil.getInstance(), R.string.bbkkmm);
                    showStatusPopup(302,6);
                    break;
                case 105:
                    VcallUtils.addItemAt(12045, ToastUtil.getInstance(), R.string.bbccdd);
                    showStatusPopup(302,6);
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    @Override
    public void onClick(View v) {
        // Debounce check: timestamp is updated only for an accepted click, so rapid repeat taps
        // never reach submit.
        if (CommonsSDK.isFastClick(timestamp)) {
            return;
        }
        timestamp = System.currentTimeMillis();
        // Only the xxzz button is handled; clicks from other views are ignored after the debounce
        // update.
        if (v.getId() == R.id.xxzz) {
            AppUtils.reportIntPair(2, 1);
            LoginRegisterNewReportUtils.report(LoginRegisterNewReportUtils.Position.REGISTER_EMAIL,
                    LoginRegisterNewReportUtils.ButtonName.SET_PWD_NEXT);
            submit();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.aamm);
        parseIntent();
        InfoItemView infoItemView = (InfoItemView)this.findViewById(R.id.ddxxvv);
        infoItemView.iconView.setImageResource(R.drawable.ddnntt);
        infoItemView.titleView.setText(R.string.hhqqhh);
        infoItemView.valueView.setText(R.string.ggnnii);
        ActionButton loginButton = (ActionButton)this.findViewById(R.id.xxzz);
        // Starts disabled; after this, the only place shown that receives the button is the
        // SwitchErrorListener attached to the email view.
        loginButton.setEnabled(false);
        loginButton.setBtnText(ResourceHelper.getInstance().getString(R.string.ffeeqq));
        loginButton.setOnClickListener(this);

        FooterView footerView = (FooterView)findViewById(R.id.jjvvrr);

        TitleBar _titleBar = (TitleBar)findViewById(R.id.eeffgg);
        _titleBar.rightButton.setVisibility(View.VISIBLE);
        _titleBar.rightText.setVisibility(View.GONE);
        _titleBar.setTitleClickListener(new BackPressDelegateO(this));


        this.emailView = (LoginInputView)findViewById(R.id.ddyyrr);
        emailView.setEmailLayoutClickable(false);
        emailView.setPasswordVisibility(true);
        emailView.applyPasswordVisibility(true);
        emailView.setNeedShowStatusIcon(false);
        emailView.setTogglePwdListener(new EmptyCallbackHolder(this));
        emailView.setOnEmailListener(new SwitchErrorListener(this,loginButton));
        emailView.setOnEmailFocusChangeListener(new EmailReportCallbackO(this));
        emailView.setAccountHint(ResourceHelper.getInstance().getString(R.string.bbllpp));
        // The account email from AccountUtils is the default value for the account field.
        this.emailView.setAccount(AccountUtils.findAccountEmail(this));
        emailView.setFilter(true);

        // An account restored from the intent or saved state wins over the stored one
        if (!TextUtils.isEmpty(pendingAccount)) {
            this.emailView.setAccount(pendingAccount);
            // Once this is cleared, onSaveInstanceState stores an empty value, not the typed
            // account.
            pendingAccount = "";
        }

        // Must be created before any submit, because LoginCallback posts its runnable through
        // mainHandler and the forwarded Message objects target it.
        mainHandler = new Handler(Looper.getMainLooper(), this.messageCallback);
        // Runner type 109; submit skips the login call when this is null.
        this.request = LoginRunnerFactory.createRunner(109);
        resumeRefresh = true;
        this.addKeepFocusView(this.emailView);
        AppUtils.reportIntPair(2, 0);

        AnalyticsReporter.mapCode(5);
    }

    @Override
    public void onBackPressed() {
        AppUtils.reportIntPair(2, 2);
        AnalyticsReporter.mapCode(5);
        super.onBackPressed();
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        if (bundle != null) {
            // This runs after onCreate, so a restored account goes into pendingAccount but reaches
            // the form only on a later onCreate.
            pendingAccount = bundle.getString(EXTRA_KEY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (bundle != null) {
            bundle.putString(EXTRA_KEY, pendingAccount);
        }
    }

    @Override
    public boolean parseIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            // Null when the extra is missing; the TextUtils.isEmpty check in onCreate treats null
            // the same as empty.
            pendingAccount = intent.getStringExtra(EXTRA_KEY);
        }
        return super.parseIntent();
    }

    /**
     * Returns with no message when validateInputs fails or the password is empty. Otherwise
     * loading is shown and the keyboard hidden before the login call, and the result path or
     * messageCallback dismisses loading.
     */
    public final void submit() {
        if (!this.emailView.validateInputs()) {
            return;
        }
        if (TextUtils.isEmpty(this.emailView.getPassword())) {
            return;
        }
        this.showLoading();
        this.hideKeyboard();
        if (this.request != null) {
            // The user clone carries the typed account in backgroundUrl, the password in sign, and
            // the runner's loginType.
            RoomInfo boe = UserManager.instance.getUser().clone();
            boe.backgroundUrl = this.emailView.getAccount();
            boe.sign = this.emailView.getPassword();
            BaseLoginProvider request = this.request;
            boe.loginType = request.loginType;
            // The callback keeps boe, so on success it saves the account that was actually sent
            // even if the form changed since.
            request.startLogin(this, boe, new SetPasswordActivity.LoginCallback(this, boe), false);
        }
    }

    /**
     * onResult does no work itself; it posts a runnable to the activity's main-looper handler, so
     * all result handling and UI changes run on the main thread.
     */
    public class LoginCallback implements Callback {
        public final RoomInfo boe;
        public final SetPasswordActivity bo;
        /**
         * Holds the last Message obtained for mainHandler; sendToTarget delivers it to
         * messageCallback.
         */
        public Message pendingMessage;

        public LoginCallback(SetPasswordActivity bo, RoomInfo boe) {
            this.bo = bo;
            this.boe = boe;
        }

        @Override
        public void onResult(int resultCode, Object result) {
            this.bo.mainHandler.post(new LoginResultRunnable(this, resultCode, result));
        }

        public class LoginResultRunnable implements Runnable {
            public final SetPasswordActivity.LoginCallback callback;
            public final int code;
            public final Object result;

            public LoginResultRunnable(SetPasswordActivity.LoginCallback callback, int resultCode, Object result) {
                this.callback = callback;
                this.code = resultCode;
                this.result = result;
            }

            @Override
            public void run() {
                // Code 1 is the success path and returns. Code 2 dismisses loading and falls
                // through to the return-code handling below. Any other code is ignored.
                switch (this.code) {

                    case 1:
                        // A success whose result is not a RoomInfo throws in debug builds;
                        // otherwise it returns without further action.
                        if (this.result == null || !(this.result instanceof RoomInfo)) {
                            if (AppStartup.isDebug) {
                                throw new IllegalArgumentException(KeyCombiner.combine("", ""));
                            }
                            return;
                        }
                        AnalyticsReporter.mapCode(108);
                        // On success the account that was sent is stored under KEY_SIGNIN_ACCOUNT,
                        // the key is refreshed, the current time is appended, and navigation uses
                        // the activity's launchSource.
                        PrefsStore spf = PrefsStore.getInstance(this.callback.bo);
                        String key = PrefsStore.KEY_SIGNIN_ACCOUNT;
                        String email = this.callback.boe.backgroundUrl;
                        spf.putString(key, email);

                        AppHelper.getInstance().refreshKey();
                        AppHelper.getInstance().appendTimestamp(System.currentTimeMillis());
                        AppNavigator.navigate(this.callback.bo, this.callback.bo.launchSource);
                        return;

                    case 2:
                        this.callback.bo.dismissLoading();
                        break;

                    default:
                        return;
                }
                // Only code 2 reaches this point, so a failure without a GraphRawObject shows the
                // generic toast with offset 2.
                if (result == null || !(result instanceof GraphRawObject)) {
                    ToastUtil.getInstance().showToastById(R.string.ggyyjj, new ToastUtil.Offset(this.code));
                    AnalyticsReporter.mapCode(108);
                    this.callback.bo.showStatusPopup(302,6);
                    return;
                }

                // Return codes 4051, 12000, 12005 or 12006, and 12045 are forwarded as messages
                // 102, 104, 101 and 105, so they get the isFinishing check in messageCallback. The
                // other codes show a toast and the popup here. Example: ret 12005 becomes message
                // 101, which calls addItemAt with 12006, eeuu, then showStatusPopup(302, 6).
                int ret = ((GraphRawObject)result).getRet();
                switch (ret) {
                    case 4051:
                        this.callback.pendingMessage = Message.obtain(this.callback.bo.mainHandler, 102);
                        // Each forwarded message is sent only if Message.obtain returned one.
                        if (this.callback.pendingMessage != null) {
                            this.callback.pendingMessage.sendToTarget();
                        }
                        break;
                    case 12000:
                        this.callback.pendingMessage = Message.obtain(this.callback.bo.mainHandler, 104);
                        if (this.callback.pendingMessage != null) {
                            this.callback.pendingMessage.sendToTarget();
                        }
                        break;
                    case 12005:
                    case 12006:
                        this.callback.pendingMessage = Message.obtain(this.callback.bo.mainHandler, 101);
                        if (this.callback.pendingMessage != null) {
                            this.callback.pendingMessage.sendToTarget();
                        }
                        break;
                    case 12008:
                        this.showErrorToast(ret, R.string.eeiiww);
                        this.callback.bo.showStatusPopup(302,6);
                        break;
                    case 12019:
                        this.showErrorToast(ret, R.string.eeiiff);
                        this.callback.bo.showStatusPopup(302,6);
                        break;
                    case 12020:
                        this.showErrorToast(ret, R.string.eehhxx);
                        this.callback.bo.showStatusPopup(302,6);
                        break;
                    case 12024:
                        this.showErrorToast(ret, R.string.eeiigg);
                        this.callback.bo.showStatusPopup(302,6);
                        break;
                    case 12025:
                        this.showErrorToast(ret, R.string.eeiibb);
                        this.callback.bo.showStatusPopup(302,6);
                        break;
                    case 12045:
                        this.callback.pendingMessage = Message.obtain(this.callback.bo.mainHandler, 105);
                        if (this.callback.pendingMessage != null) {
                            this.callback.pendingMessage.sendToTarget();
                        }
                        break;
                    case 12057:
                        this.showErrorToast(ret, R.string.hheeoo);
                        this.callback.bo.showStatusPopup(302,6);
                        break;
                    case 12058:
                        this.showErrorToast(ret, R.string.hheenn);
                        this.callback.bo.showStatusPopup(302,6);
                        break;
                    case 12062:
                        this.showErrorToast(ret, R.string.eeiiee);
                        this.callback.bo.showStatusPopup(302,6);
                        break;
                    case 40051:
                        this.showErrorToast(ret, R.string.eehhyy);
                        this.callback.bo.showStatusPopup(302,6);
                        break;
                    // Unlisted codes show the generic ggyyii string, with the actual ret passed as
                    // the error code.
                    default:
                        this.showErrorToast(ret, R.string.ggyyii);
                        this.callback.bo.showStatusPopup(302,6);
                }
                // This runs after every return-code branch, both forwarded and toasted.
                AnalyticsReporter.mapCode(108);
            }

            /**
             * Passes the server return code and a string id to VcallUtils.addItemAt with the
             * shared ToastUtil instance.
             */
            private void showErrorToast(int errorCode, int resId) {
                VcallUtils.addItemAt(errorCode, ToastUtil.getInstance(), resId);
            }
        }
    }
}
