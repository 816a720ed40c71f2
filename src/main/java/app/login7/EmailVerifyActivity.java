/*
 * Shows an email verification screen for an account that the start method passes in the intent,
 * along with the password, a launch source and an auto-login flag. onCreate reads those extras
 * through parseIntent and builds the header text around the account. It wires three clickable
 * views to onClick and creates the login runner that the main button uses to log in.
 * onSaveInstanceState and onRestoreInstanceState carry account, password and the auto-login flag
 * across recreation. The login button is also clicked from code, both in onCreate when autoLogin
 * is set and in onRestart, so a login attempt can run without the user tapping.
 */
package app.login7;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;

import app.AppRuntime;
import app.analytics.AnalyticsReporter;
import app.assets.ResourceHelper;
import app.settings3.PrefsStore;
import app.format2.UiHelper;
import app.listener.ActivateResultHandler;
import app.listener.BackPressDelegateP;
import app.listener.ErrorToastRunnerS;
import app.lang.KeyCombiner;
import app.login2.ActionButton;
import app.login2.InfoItemView;
import app.login2.TitleBar;
import app.login3.BaseLoginProvider;
import app.login4.GraphQueryTask;
import app.login8.LoginRunnerFactory;
import app.report4.AppUtils;
import app.task5.ThreadPools;
import base.BaseActivity;

import app.net3.RoomInfo;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.report.LoginRegisterNewReportUtils;

import java.util.Objects;
import java.util.concurrent.Executor;

public class EmailVerifyActivity extends BaseLiveActivity implements View.OnClickListener {
    /**
     * These keys are shared by start, parseIntent and both instance-state methods, so each value
     * is written and read under the same key on every path.
     */
    public static final String ACCOUNT_KEY = KeyCombiner.combine("", "");
    public static final String PASSWORD_KEY = KeyCombiner.combine("", "");
    public static final String AUTO_LOGIN_KEY = KeyCombiner.combine("", "");
    /**
     * Starts empty, but parseIntent and onRestoreInstanceState replace it with whatever the intent
     * or bundle holds, which is null when the extra is missing.
     */
    public String account = "";
    /**
     * Created in onCreate by LoginRunnerFactory; onClick wraps it in Objects.requireNonNull, which
     * throws if it is still null at click time.
     */
    public BaseLoginProvider request;
    public String password = "";
    /**
     * When true, onCreate clicks the login button as soon as the screen is set up.
     */
    public boolean autoLogin;
    public ActionButton loginButton;
    public InfoItemView headerView;

    /**
     * Returns quietly for a null context. The launch source is stored under its own key next to
     * the three class keys, but this class reads back only the other three extras.
     */
    public static void start(Context context, String account, String password, int launchSource, boolean autoLogin) {
        if (context == null) {
            return;
        }

        Intent intent = BaseActivity.createIntent(context, EmailVerifyActivity.class);

        intent.putExtra(KeyCombiner.combine("", ""), launchSource);
        intent.putExtra(AUTO_LOGIN_KEY, autoLogin);
        intent.putExtra(ACCOUNT_KEY, account);
        intent.putExtra(PASSWORD_KEY, password);

        context.startActivity(intent);
    }


    /**
     * Empty override, so the system back key does nothing here; the back route wired in onCreate
     * is the title bar listener.
     */
    @Override
    public void onBackPressed() {}

    @Override
    public void onClick(View v) {
        // Debounce check: timestamp is updated only when a click passes, so repeated taps soon
        // after an accepted one are dropped.
        if (CommonsSDK.isFastClick(timestamp)) {
            return;
        }
        timestamp = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.jjiiww:
                AppUtils.reportIntPairSecondary(2, 0);
                LoginRegisterNewReportUtils.report(LoginRegisterNewReportUtils.Position.REGISTER_EMAIL,
                        LoginRegisterNewReportUtils.ButtonName.RE_EMAIL_CODE);
                hideKeyboard();
                // Send the verification mail again in the background
                String str = this.account;
                ErrorToastRunnerS errorToastRunner = new ErrorToastRunnerS(this);
                // The task runs on BaseLoginProvider's shared executor; the cast to
                // ThreadPools.TaskExecutor throws ClassCastException if that executor is of
                // another type.
                Executor executor = BaseLoginProvider.executor;
                // GraphQueryTask gets the account, two zero arguments and an ErrorToastRunnerS
                // built from this activity.
                GraphQueryTask task = new GraphQueryTask(str, 0, 0, errorToastRunner);
                ((ThreadPools.TaskExecutor) executor).execute(task);
                return;
            case R.id.jjhhrr:
                AppUtils.reportIntPairSecondary(3, 0);
                LoginRegisterNewReportUtils.report(LoginRegisterNewReportUtils.Position.REGISTER_EMAIL,
                        LoginRegisterNewReportUtils.ButtonName.LOGIN_HOME_JUMP);
                // Clears the stored register email and password and sets the login jump flag to 1
                // before opening the login screen, then closes this activity with a transition.
                PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.KEY_REGISTER_EMAIL, "");
                PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.KEY_REGISTER_PASSWORD, "");
                PrefsStore.getInstance(AppRuntime.application).putInt(PrefsStore.KEY_LOGIN_JUMP_FLAG, 1);
                LoginActivity2.launchLogin(this, 0, 6);
                finishWithTransition();
                return;
            case R.id.yyjj:
                AppUtils.reportIntPairSecondary(1, 0);
                hideKeyboard();
                // The request object is a clone of the current user, with backgroundUrl set to the
                // account and sign set to the password before it goes to startLogin.
                RoomInfo boe = UserManager.instance.getUser().clone();
                boe.backgroundUrl = this.account;
                boe.sign = this.password;
                Objects.requireNonNull(request).startLogin(this, boe,
                        new ActivateResultHandler(this), false);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // parseIntent must run before the header block below, which reads account; autoLogin is
        // read at the end of this method.
        setContentView(R.layout.aaoo);
        parseIntent();
        headerView = (InfoItemView)findViewById(R.id.ddxxvv);
        headerView.iconView.setImageResource(R.drawable.ddnntt);
        headerView.titleView.setText(R.string.hhqqhh);
        TitleBar _titleBar = (TitleBar)findViewById(R.id.eeffgg);
        _titleBar.rightButton.setVisibility(View.GONE);
        _titleBar.rightText.setVisibility(View.GONE);
        _titleBar.setTitleClickListener(new BackPressDelegateP(this));
        findViewById(R.id.jjhhrr).setOnClickListener(this);
        findViewById(R.id.jjiiww).setOnClickListener(this);

        loginButton = (ActionButton) findViewById(R.id.yyjj);
        loginButton.setBtnText(ResourceHelper.getInstance().getString(R.string.aayynn));
        loginButton.setOnClickListener(this);

        // Runner type 108 must exist before the auto-login performClick below, because that click
        // reaches requireNonNull(request).
        this.request = LoginRunnerFactory.createRunner(108);
        // The header text is built only for a non-empty account: prefix plus a space, the account,
        // then the suffix, each with its own TypefaceSpan. Example: a prefix of 7 characters
        // becomes 8 with the space, so an account of 5 characters gets spans 0..7, 8..13, and 13
        // to 13 plus the suffix length. The first span stops before the added space.
        if (!TextUtils.isEmpty(this.account)) {
            String prefix = ResourceHelper.getInstance().getString(R.string.hhhhkk) + " " ;
            String accountStr = this.account;
            String suffix = ResourceHelper.getInstance().getString(R.string.iittcc);
            String all = prefix + accountStr + suffix;
            SpannableString sp = new SpannableString(all);
            sp.setSpan(new TypefaceSpan(KeyCombiner.combine("", "")), 0, prefix.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new TypefaceSpan(KeyCombiner.combine("", "")), prefix.length(), (prefix + accountStr).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new TypefaceSpan(KeyCombiner.combine("", "")), (prefix + accountStr).length(), (prefix + accountStr + suffix).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            String ss1 = KeyCombiner.combine("", "");
            // Only the first match is colored, and a match at index 0 is skipped because index
            // must be greater than 0.
            if (all.contains(ss1)) {
                int index = all.indexOf(ss1);
                if (index > 0) {
                    UiHelper.setColorSpan(ss1, index, sp, new ForegroundColorSpan(ResourceHelper.getInstance().getColor(R.color.iiyy)), index, 33);
                }
            }
            headerView.valueView.setText(sp);
            // LinkMovementMethod lets clickable spans in the value text respond to taps.
            headerView.valueView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (this.autoLogin) {
            // performClick goes through onClick, so auto-login passes the same debounce check and
            // sends the same analytics as a real tap.
            loginButton.performClick();
        }

        AppUtils.reportIntPairSecondary(0, 0);
    }

    // Tries the login again whenever the page comes back to the front
    @Override
    public void onRestart() {
        super.onRestart();
        // This goes through the fast-click check in onClick, so a restart soon after the last
        // accepted click does not start a login.
        loginButton.performClick();
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        if (bundle != null) {
            // This runs after onCreate, so the restored values replace what parseIntent loaded but
            // do not redraw the header already built.
            this.account = bundle.getString(ACCOUNT_KEY);
            this.password = bundle.getString(PASSWORD_KEY);
            this.autoLogin = bundle.getBoolean(AUTO_LOGIN_KEY);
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
            bundle.putString(ACCOUNT_KEY, this.account);
            bundle.putString(PASSWORD_KEY, this.password);
            bundle.putBoolean(AUTO_LOGIN_KEY, this.autoLogin);
        }
    }

    @Override
    public boolean parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing string extras come back as null and replace the empty defaults; autoLogin
            // falls back to false.
            this.account = intent.getStringExtra(ACCOUNT_KEY);
            this.password = intent.getStringExtra(PASSWORD_KEY);
            this.autoLogin = intent.getBooleanExtra(AUTO_LOGIN_KEY, false);
        }
        return super.parseIntent();
    }
}
