/*
 * Collects an email account, validates it and starts a login request through a login runner
 * created in onCreate. Messages delivered to mainHandler are handled by messageCallback, which
 * dismisses the loading dialog and then shows a message dialog or a toast chosen by the message
 * code. The account and resultMode come from the Intent written by launch and are kept across
 * recreation through the instance-state bundle. finishFlow decides how the screen exits, and
 * submitLogin queues a GraphQueryTask for the account on the shared executor.
 */
package app.login7;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.listener.BackPressListener4;
import app.listener.LoginErrorCallback;
import app.listener.LoginSwitchListener;
import app.listener.ResponseHandler;

import app.listener2.Callback;

import app.lang.KeyCombiner;

import app.login2.ActionButton;
import app.login2.FooterView;
import app.login2.InfoItemView;
import app.login2.LoginInputView;
import app.login2.TitleBar;

import app.login3.BaseLoginProvider;

import app.login4.GraphQueryTask;

import app.login8.LoginRunnerFactory;
import app.login8.ToastUtil;

import app.report4.AppUtils;

import app.dialog10.DialogFactory;

import app.main.MainApplication;

import app.vcall.ninebeam.VcallUtils;

import app.assets.ResourceHelper;

import app.net3.RoomInfo;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

import base.BaseActivity;

public final class EmailLoginActivity extends BaseLiveActivity implements View.OnClickListener {

    /**
     * Intent and bundle key for the account string; launch, readIntentExtras and both
     * instance-state methods use this one key, so the value round-trips.
     */
    public static final String EXTRA_ACCOUNT = KeyCombiner.combine("", "");
    public static final String DEFAULT_TEXT = KeyCombiner.combine("", "");

    /**
     * Key for resultMode, used the same way as EXTRA_ACCOUNT; finishFlow reads the mode to choose
     * how to leave.
     */
    public static final String EXTRA_RESULT_MODE = KeyCombiner.combine("", "");

    /**
     * Prefilled into the email field and passed to LoginActivity by finishFlow; readIntentExtras
     * can set it to null when the extra is absent, and TextUtils.isEmpty in finishFlow treats null
     * as empty.
     */
    public String account = "";

    /**
     * With 1, finishFlow reopens LoginActivity and closes other matching activities; any other
     * value just finishes this screen with a transition.
     */
    public int resultMode = 0;

    public LoginInputView emailView;
    public BaseLoginProvider loginHelper;
    /**
     * Holds the single message dialog opened by messageCallback, so a new dialog replaces the
     * previous one instead of stacking on it.
     */
    public Dialog loadingDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.aann);


        // Must run before emailView.setAccount below, otherwise the field starts with the default
        // "".
        readIntentExtras();


        InfoItemView header = findViewById(R.id.ddxxvv);
        header.iconView.setImageResource(R.drawable.ddnntt);
        header.titleView.setText(R.string.hhcchh);
        header.valueView.setText(R.string.hhccmm);

        ActionButton nextBtn = findViewById(R.id.zzdd);
        // Next starts disabled; nextBtn is handed to the LoginSwitchListener attached to the email
        // view below, which is given the button so it can toggle it as the input changes.
        nextBtn.setEnabled(false);
        nextBtn.setBtnText(ResourceHelper.getInstance().getString(R.string.ffeeqq));
        nextBtn.setOnClickListener(this);

        FooterView footer = findViewById(R.id.jjvvrr);
        LMTextView status = findViewById(R.id.jjeerr);

        TitleBar titleBar = findViewById(R.id.eeffgg);
        titleBar.rightButton.setVisibility(View.VISIBLE);
        titleBar.rightText.setVisibility(View.GONE);
        titleBar.setTitleClickListener(new BackPressListener4(EmailLoginActivity.this));


        emailView = findViewById(R.id.ddyyss);
        // The shared input view is used in email-only mode: not clickable, password row hidden and
        // no status icon.
        emailView.setEmailLayoutClickable(false);
        emailView.setPasswordLayoutVisibility(View.GONE);
        emailView.setNeedShowStatusIcon(false);
        emailView.setOnEmailListener(new LoginSwitchListener(this, nextBtn));
        emailView.setAccount(account);

        // Callbacks delivered through this handler run on the main looper, so messageCallback may
        // touch views and dialogs directly.
        mainHandler = new Handler(Looper.getMainLooper(), messageCallback);

        // One runner is created per activity instance and reused by every Next click.
        loginHelper = LoginRunnerFactory.createRunner(108);

        AppUtils.putIntField(0);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            outState.putString(EXTRA_ACCOUNT, account);
            outState.putInt(EXTRA_RESULT_MODE, resultMode);
        }
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Restoring happens after onCreate, so the email view already shows the Intent
            // account; the restored fields matter for finishFlow.
            account = savedInstanceState.getString(EXTRA_ACCOUNT);
            resultMode = savedInstanceState.getInt(EXTRA_RESULT_MODE);
        }
    }


    @Override
    public boolean readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            account = intent.getStringExtra(EXTRA_ACCOUNT);
            resultMode = intent.getIntExtra(EXTRA_RESULT_MODE, 0);
        }
        // Always reports success to the caller.
        return true;
    }


    @Override
    public void onClick(View v) {
        // When CommonsSDK.w(timestamp) is true the click is dropped and timestamp stays unchanged;
        // otherwise the click time is recorded first, so it gates the next click.
        if (CommonsSDK.w(timestamp)) {
            return;
        }
        timestamp = System.currentTimeMillis();


        if (v.getId() == R.id.zzdd) {

            AppUtils.putIntField(1);
            // A failed validation returns before any request state is built.
            if (!emailView.validateInputs()) {
                return;
            }

            // The request is built on the object returned by getUser().clone(), with the typed
            // account put into backgroundUrl; submitLogin reads the id back from that same field.
            final RoomInfo info = UserManager.instance.getUser().clone();
            String account = emailView.getAccount();

            info.backgroundUrl = account;


            // An empty account does nothing: no keyboard hiding, no loading dialog and no request.
            if (!TextUtils.isEmpty(info.backgroundUrl)) {
                hideKeyboard();
                showLoadingSafely();
                loginHelper.doLogin(info, new LoginErrorCallback(this, info));
            }
        }
    }


    public Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Runs for every message, including codes that fall through to default.
            dismissLoading();
            switch (msg.what) {
                case 101: {
                    // The previous dialog is dismissed and cleared first, so at most one message
                    // dialog is open.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    loadingDialog = DialogFactory.showMessageDialog(
                            EmailLoginActivity.this,
                            ResourceHelper.getInstance().getString(R.string.bbkkuu),
                            new Callback() {
                                @Override
                                public void onResult(int what, Object content) {
                                    // Confirming either dialog exits through finishFlow, so
                                    // resultMode decides where the user lands.
                                    finishFlow(EmailLoginActivity.this);
                                }
                            }
                    );
                    // Shown only when the factory returned a dialog and the activity is not
                    // finishing.
                    if (loadingDialog != null && !isFinishing()) {
                        loadingDialog.show();
                    }
                    showStatusPopup(302, 6);
                    break;
                }
                case 102: {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    loadingDialog = DialogFactory.showMessageDialog(
                            EmailLoginActivity.this,
                            ResourceHelper.getInstance().getString(R.string.hhccjj),
                            new Callback() {
                                @Override
                                public void onResult(int what, Object content) {
                                    finishFlow(EmailLoginActivity.this);
                                }
                            }
                    );
                    if (loadingDialog != null && !isFinishing()) {
                        loadingDialog.show();
                    }
                    break;
                }
                // Codes 103 to 109 each show a toast through VcallUtils.addItemAt with their own
                // numeric code and string (106 passes -1), then the same status popup as 101; code
                // 102 shows no popup.
                case 103: {
                    ToastUtil toastUtil = ToastUtil.instance;
                    VcallUtils.addItemAt(12009, toastUtil.getInstance(), R.string.eeiimm);
                    showStatusPopup(302, 6);
                    break;
                }
                case 104: {
                    ToastUtil toastUtil = ToastUtil.instance;
                    VcallUtils.addItemAt(12018, toastUtil.getInstance(), R.string.eeww);
                    showStatusPopup(302, 6);
                    break;
                }
                case 105: {
                    ToastUtil toastUtil = ToastUtil.instance;
                    VcallUtils.addItemAt(12000, toastUtil.getInstance(), R.string.bbkkmm);
                    showStatusPopup(302, 6);
                    break;
                }
                case 106: {
                    ToastUtil toastUtil = ToastUtil.instance;
                    VcallUtils.addItemAt(-1, toastUtil.getInstance(), R.string.hhiijj);
                    showStatusPopup(302, 6);
                    break;
                }
                case 107: {
                    ToastUtil toastUtil = ToastUtil.instance;
                    VcallUtils.addItemAt(12012, toastUtil.getInstance(), R.string.eeiicc);
                    showStatusPopup(302, 6);
                    break;
                }
                case 108: {
                    ToastUtil toastUtil = ToastUtil.instance;
                    VcallUtils.addItemAt(12013, toastUtil.getInstance(), R.string.eehhww);
                    showStatusPopup(302, 6);
                    break;
                }
                case 109: {
                    ToastUtil toastUtil = ToastUtil.instance;
                    VcallUtils.addItemAt(12025, toastUtil.getInstance(), R.string.eeiibb);
                    showStatusPopup(302, 6);
                    break;
                }
                default: {
                    break;
                }
            }

            // Returns true for every code, so the Handler treats each message as handled.
            return true;
        }
    };


    /**
     * Does nothing for null info; otherwise it builds a GraphQueryTask for the backgroundUrl id
     * with a ResponseHandler bound to the activity and hands it to BaseLoginProvider.executor.
     */
    public static void submitLogin(EmailLoginActivity emailLoginActivity, final RoomInfo info) {
        if (info != null) {
            String id = info.backgroundUrl;
            GraphQueryTask task = new GraphQueryTask(id, 3, 0, new ResponseHandler(emailLoginActivity));
            BaseLoginProvider.executor.execute(task);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Recorded after super, so it runs once the default back handling has started.
        AppUtils.putIntField(2);
    }


    /**
     * 退出登录界面的通用逻辑
     */
    public static void finishFlow(final EmailLoginActivity emailLoginActivity) {
        if (emailLoginActivity.resultMode == 1) {
            // A non-empty account goes back to LoginActivity together with launchSource; otherwise
            // the else branch runs with DEFAULT_TEXT.
            if (!TextUtils.isEmpty(emailLoginActivity.account)) {
                LoginActivity.launch(
                        emailLoginActivity,
                        emailLoginActivity.account,
                        emailLoginActivity.launchSource
                );
            } else {
                androidx.appcompat.widget.c_2.A(new StringBuilder()
                        .append(KeyCombiner.combine("", "")), emailLoginActivity.launchSource, DEFAULT_TEXT);
            }
            // After finishing itself it finishes every stacked activity returned by the name
            // lookup, skipping null, finishing or destroyed ones so each finish call targets a
            // live activity.
            emailLoginActivity.finish();
            ArrayList<Activity> activityArrayList = MainApplication.instance.activityStack.findActivitiesBySimpleName("");
            for (int i = 0; i < activityArrayList.size(); i++) {
                Activity activity = activityArrayList.get(i);
                if (activity != null && !(activity.isFinishing()) && !(activity.isDestroyed())) {
                    activity.finish();
                }
            }
        } else {
            // Any resultMode other than 1 only closes this screen.
            emailLoginActivity.finishWithTransition();
        }
    }


    /**
     * Example: launch(ctx, account, source, 1) prefills the field with account and makes
     * finishFlow reopen LoginActivity on exit; launchSource goes under its own combined key.
     */
    public static void launch(Context context, String account, int launchSource, int requestMode) {
        Intent intent = BaseActivity.createIntent(context, EmailLoginActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        String combine = KeyCombiner.combine("", "");
        intent.putExtra(combine, launchSource);
        intent.putExtra(EXTRA_RESULT_MODE, requestMode);
        context.startActivity(intent);
    }

}
