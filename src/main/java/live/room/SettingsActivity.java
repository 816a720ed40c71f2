/*
 * Shows a page of on/off switches and keeps each switch's boolean field, its switch_on/switch_off
 * icon and its stored value in step. onCreate binds the views, registers this class as click
 * listener for most switches and loads every initial state from PrefsStore or MessagePopupManager.
 * onClick branches on the view id. Dark mode, vibrate and push flip and save locally at once.
 * Background music and notification flip first, send a request and roll back on failure. Auto play
 * and privacy change only after requestToggle gets a success result. Subscription and recording
 * ask for confirmation only when being turned off.
 */
package live.room;

import app.settings3.PrefsStore;

import app.live.ui.SubmitHandler;
import app.live.ui.FinishClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch.ChatHelper;

import app.net3.UserManager;

import app.AppRuntime;

import app.dialog10.DialogHelper;
import app.dialog10.DismissDialogClickListener;
import app.dialog10.DismissDialogOnClickListener;
import app.dialog10.DismissCallbackClickListener;

import app.ui.dialog.SafeDialog;

import app.api.VerifyRequest;

import app.listener2.Callback;

import app.config10.RemoteConfig;
import app.util2.Analytics;

import app.util8.DisplayUtils;

import app.util6.StringCodec;

import app.format.TextHelper;

import app.settings.SettingsSync;

import analytics.StatsReporter;

import follow.MessagePopupManager;

import rendabex.popup.RendaBexManager;

import app.widget5.BitmapSafeImageView;

import chat.ui2.ClickDispatcher;

import events.EventBus;

import language.LanguageConfig;

import util.strings.StringDecoder;

import base.BaseActivity;

import androidx.browser.trusted.p_2;

import com.app.languagetips.LanguageHobbyStrategy;
import com.app.languagetips.LanguageSelectionDialog;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Optional string set by start() and forwarded unchanged into the language dialog's arguments;
     * absent when start() got a null or empty value.
     */
    public static final String EXTRA_KEY = StringDecoder.decode("", "");
    public LinearLayout betaSection;
    public BitmapSafeImageView bgmToggle;
    public BitmapSafeImageView subscribeIcon;
    public BitmapSafeImageView notifyToggle;
    public BitmapSafeImageView darkModeToggle;
    public View dividerTop;
    public View dividerBottom;
    public BitmapSafeImageView languageButton;
    public BitmapSafeImageView vibrateToggle;
    public BitmapSafeImageView recordToggle;
    public BitmapSafeImageView autoPlayToggle;
    public BitmapSafeImageView privacyToggle;
    public BitmapSafeImageView pushToggle;
    public LinearLayout proSection;
    public LinearLayout languageSection;
    public boolean subscribed;
    public boolean recordEnabled;
    public boolean pushEnabled;
    public boolean notifyEnabled;
    /**
     * notifyBusy and bgmBusy read true when no request for that switch is pending. onClick clears
     * one before sending, and its callback sets it back, so taps during a request are ignored.
     */
    public boolean notifyBusy = true;
    public boolean bgmEnabled = false;
    public boolean bgmBusy = true;
    public boolean autoPlayEnabled = true;
    public boolean privacyEnabled = true;
    public boolean darkModeEnabled = false;
    public boolean vibrateEnabled = false;
    public SafeDialog confirmDialog;
    /**
     * Posts requestToggle results to the main looper, so fields and icons change on the UI thread.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper());

/**
 * 打开当前页面
 */
public static void start(Context context,String str) {
    Intent intent = new Intent();
    // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because there
    // is no current task for it to join.
    if (!(context instanceof Activity)) {
        // 如果是调用方不是 activity，则增加FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.setClass(context, SettingsActivity.class);
    // A null or empty string leaves the extra out, so later reads of EXTRA_KEY get null.
    if (!TextUtils.isEmpty(str)) {
        intent.putExtra(EXTRA_KEY, str);
    }
    context.startActivity(intent);
}

    /**
     * Redraws the recording switch from recordEnabled; callers change the field first and then
     * call this.
     */
    public final void updateRecordIcon() {
        if (recordEnabled) {
            recordToggle.setImageResource(R.drawable.switch_on);
        } else {
            recordToggle.setImageResource(R.drawable.switch_off);
        }
    }

    public final void updateDarkModeIcon() {
        if (darkModeEnabled) {
            darkModeToggle.setImageResource(R.drawable.switch_on);
        } else {
            darkModeToggle.setImageResource(R.drawable.switch_off);
        }
        // Runs on every redraw, including the one in onCreate, so merely opening the page reports
        // one of the two dark-mode events.
        Analytics.reportEvent(darkModeEnabled ? 152812 : 152813);
    }

    /**
     * Sends the opposite of the current state and changes nothing locally until the server
     * answers; any result other than 1 leaves the field, icon and stored value as they were.
     * Example: with autoPlayEnabled true, a tap sends false. On success the field becomes false,
     * the icon shows switch_off and 0 is saved under KEY_AUTO_PLAY.
     */
    public final void requestToggle(final String key, boolean enabled) {
        VerifyRequest verifyRequest = new VerifyRequest(true, key, "", !enabled, new Callback() {
            @Override
            public void onResult(final int resultCode, Object data) {
                uiHandler.post(new Runnable() {
                    public void run() {
                        if (resultCode == 1) {
                            // The key passed in picks which switch to flip; a key that matches
                            // neither branch changes nothing.
                            if (key.equals(StringDecoder.decode("", ""))) {
                                autoPlayEnabled = !autoPlayEnabled;
                                Analytics.reportEvent(autoPlayEnabled ? 1549 : 1550);
                                if (autoPlayEnabled) {
                                    autoPlayToggle.setImageResource(R.drawable.switch_on);
                                } else {
                                    autoPlayToggle.setImageResource(R.drawable.switch_off);
                                }
                                // Stored as 1 or 0, matching onCreate, which treats only 1 as on.
                                PrefsStore.getInstance(AppRuntime.application).putInt(PrefsStore.KEY_AUTO_PLAY, autoPlayEnabled ? 1 : 0);
                            } else if (key.equals(StringDecoder.decode("", ""))) {
                                privacyEnabled = !privacyEnabled;
                                Analytics.reportEvent(privacyEnabled ? 1551 : 1552);
                                if (privacyEnabled) {
                                    privacyToggle.setImageResource(R.drawable.switch_on);
                                } else {
                                    privacyToggle.setImageResource(R.drawable.switch_off);
                                }
                                PrefsStore.getInstance(AppRuntime.application).putInt(PrefsStore.KEY_PRIVACY, privacyEnabled ? 1 : 0);
                            }
                        }
                    }
                });
            }
        });
        HttpManager.getInstance().submit(verifyRequest);
    }

    public final void updateNotifyIcon() {
        if (notifyEnabled) {
            notifyToggle.setImageResource(R.drawable.switch_on);
        } else {
            notifyToggle.setImageResource(R.drawable.switch_off);
        }
    }

    public final void updateBgmIcon() {
        if (bgmEnabled) {
            bgmToggle.setImageResource(R.drawable.switch_on);
        } else {
            bgmToggle.setImageResource(R.drawable.switch_off);
        }
    }

    public final void updateSubscribeIcon() {
        if (subscribed) {
            subscribeIcon.setImageResource(R.drawable.switch_on);
        } else {
            subscribeIcon.setImageResource(R.drawable.switch_off);
        }
    }

/**
 * 点击事件
 */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bgm_toggle) {
            // While CommonsSDK reports blocked, the tap does nothing: no flip, no request.
            if (CommonsSDK.isBlocked()) {
                return;
            }

/*防抖，防止过快点击*/
            if (!bgmBusy) {
                return;
            }
            // Clearing the flag before the request makes further taps return early until the
            // callback restores it, whatever the result.
            bgmBusy = false;
            // The icon changes now, before the server answers, and is flipped back if the request
            // fails.
            bgmEnabled = !bgmEnabled;
            updateBgmIcon();
            SettingsSync.postRequest(StringDecoder.decode("", ""), new Callback() {
                @Override
                public void onResult(final int resultCode, Object data) {
                    mainHandler.post(new Runnable() {
                        public void run() {
                            bgmBusy = true;
                            // Only success saves the new state for the current user and reports
                            // it; failure restores both the field and the icon.
                            if (resultCode == 1) {
                                PrefsStore.getInstance(AppRuntime.application).setBgmEnabled(UserManager.instance.getUserId(),
                                        bgmEnabled);
                                Analytics.reportEvent(
                                        bgmEnabled ? 152802 : 152803);
                            } else {
                                bgmEnabled = !bgmEnabled;
                                updateBgmIcon();
                            }
                        }
                    });
                }
            });
        } else if (id == R.id.notify_toggle) {
            if (CommonsSDK.isBlocked()) {
                return;
            }

/*防抖，防止过快点击*/
            if (!notifyBusy) {
                return;
            }
            // Same guard as for background music: taps are ignored until this request's callback
            // sets the flag back.
            notifyBusy = false;
            notifyEnabled = !notifyEnabled;
            updateNotifyIcon();
            SettingsSync.postRequest(StringDecoder.decode("", ""), new Callback() {
                @Override
                public void onResult(final int resultCode, Object data) {
                    mainHandler.post(new Runnable() {
                        public void run() {
                            notifyBusy = true;
                            if (resultCode == 1) {
                                // On success, the change is reported with the user id (an empty
                                // string when there is none) and a state value of 1 for on or 2
                                // for off. It is then applied to MessagePopupManager, which
                                // onCreate also reads the initial state from.
                                StatsReporter r = StatsReporter
                                        .fromName(StringDecoder.decode("", ""));
                                String paramKey = StringDecoder.decode("", "");
                                String userId = UserManager.instance.getUserId();
                                r.addParam(paramKey,
                                        userId == null ? ""
                                                : userId);
                                r.params.put(StringDecoder.decode("", ""),
                                        Integer.valueOf(notifyEnabled ? 1 : 2));
                                r.params.put(StringDecoder.decode("", ""),
                                        Integer.valueOf(2));
                                r.prepare();
                                MessagePopupManager.getInstance().enabled = notifyEnabled;
                            } else {
                                // On failure, the field and icon go back to the state shown before
                                // the tap.
                                notifyEnabled = !notifyEnabled;
                                updateNotifyIcon();
                            }
                        }
                    });
                }
            });
        } else if (id == R.id.subscribe_toggle) {
            if (CommonsSDK.isBlocked()) {
                return;
            }
            // Turning subscription off goes through a confirmation dialog; turning it on happens
            // at once, without one.
            if (subscribed) {
                final SubmitHandler dialogHelper = new SubmitHandler(this);
                final SafeDialog dialog2 = new SafeDialog(this, R.style.ConfirmDialogStyle);
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog2.setContentView(R.layout.dialog_confirm);
                dialog2.setCancelable(true);
                Window window = dialog2.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setGravity(Gravity.CENTER);
                lp.x = 0;
                lp.y = 0;
                // The dialog is centered, 288dp wide converted to pixels for the current screen,
                // and as tall as its content.
                lp.width = DisplayUtils.dpToPx(288.0f);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                TextView okButton = (LMTextView) dialog2.findViewById(R.id.dialog_ok);
                TextView cancelButton = (LMTextView) dialog2.findViewById(R.id.dialog_cancel);
                BitmapSafeImageView iv_close = (BitmapSafeImageView) dialog2
                        .findViewById(R.id.dialog_close);
                iv_close.setOnClickListener(new DismissDialogClickListener(dialog2));
                cancelButton.setOnClickListener(new DismissDialogOnClickListener(dialog2));
                // Close and cancel only dismiss the dialog. OK dismisses it and hands over to the
                // SubmitHandler. subscribed is not changed in this branch.
                okButton.setOnClickListener(new DismissCallbackClickListener(dialog2, dialogHelper));
                dialog2.show();
            } else {
                // Set before sending, so sendChatText receives the new true state; the icon is
                // redrawn afterwards.
                subscribed = true;
                PrefsStore s = PrefsStore.getInstance(AppRuntime.application);
                String userId = UserManager.instance.getUserId();
                TextHelper.sendChatText(ChatHelper.newBuilder(s), PrefsStore.KEY_USER_SWITCH, userId, s, subscribed);
                updateSubscribeIcon();
            }
        } else if (id == R.id.auto_play_toggle) {
            requestToggle(StringDecoder.decode("", ""), autoPlayEnabled);
        } else if (id == R.id.privacy_toggle) {
            requestToggle(StringDecoder.decode("", ""), privacyEnabled);
        } else if (id == R.id.dark_mode_toggle) {
            // Dark mode, vibrate and push change without any request. The field flips, the value
            // is written both through the editor and through put, and the icon is redrawn.
            darkModeEnabled = !darkModeEnabled;
            PrefsStore prefsStore = PrefsStore.getInstance(AppRuntime.application);
            String str = StringCodec.encode("", "");
            prefsStore.editor.putBoolean(str, darkModeEnabled);
            prefsStore.put(str, darkModeEnabled);
            updateDarkModeIcon();
        } else if (id == R.id.vibrate_toggle) {
            vibrateEnabled = !vibrateEnabled;
            PrefsStore prefsStore = PrefsStore.getInstance(AppRuntime.application);
            String str = StringCodec.encode("", "");
            prefsStore.editor.putBoolean(str, vibrateEnabled);
            prefsStore.put(str, vibrateEnabled);
            if (vibrateEnabled) {
                vibrateToggle.setImageResource(R.drawable.switch_on);
            } else {
                vibrateToggle.setImageResource(R.drawable.switch_off);
            }
        } else if (id == R.id.push_toggle) {
            pushEnabled = !pushEnabled;
            PrefsStore prefsStore = PrefsStore.getInstance(AppRuntime.application);
            String str = StringCodec.encode("", "");
            prefsStore.editor.putBoolean(str, pushEnabled);
            prefsStore.put(str, pushEnabled);
            if (pushEnabled) {
                pushToggle.setImageResource(R.drawable.switch_on);
            } else {
                pushToggle.setImageResource(R.drawable.switch_off);
            }
            // Push also posts an event on EventBus after saving.
            EventBus.getInstance().post(StringDecoder.decode("", ""));
        } else if (id == R.id.record_toggle) {
            // Turning recording off needs confirmation; the else branch turns it on at once and
            // reports an event.
            if (recordEnabled) {
                // A tap while the dialog is showing does nothing, so at most one confirmation
                // exists at a time.
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    return;
                }
                confirmDialog = null;
                confirmDialog = DialogHelper.showTwoButtonDialog(this, R.string.record_close_confirm, true,
                        null, null, new DialogHelper.ActionListener() {
                            // onPositive only closes the dialog and leaves recording on;
                            // onNegative is the branch that switches it off.
                            @Override
                            public void onPositive() {
                                confirmDialog.dismiss();
                            }

                            @Override
                            public void onNegative() {
                                recordEnabled = false;
                                PrefsStore.getInstance(AppRuntime.application)
                                        .setRecordEnabled(UserManager.instance.getUserId(), recordEnabled);
                                updateRecordIcon();
                                confirmDialog.dismiss();
                                // Turning recording off also calls endPk on RendaBexManager after
                                // saving the new state.
                                RendaBexManager.getInstance().endPk();
                                Analytics.reportEvent(1573);
                            }
                        });
                confirmDialog.show();
                // Both dismiss and cancel clear the field, so the showing check above lets the
                // next tap open a fresh dialog.
                confirmDialog.dismissListener = new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        confirmDialog = null;
                    }
                };
                confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface arg0) {
                        confirmDialog = null;
                    }
                });
            } else {
                recordEnabled = true;
                PrefsStore.getInstance(AppRuntime.application).setRecordEnabled(UserManager.instance.getUserId(),
                        recordEnabled);
                updateRecordIcon();
                Analytics.reportEvent(1574);
            }
        } else if (id == R.id.language_button) {
            // The dialog receives the EXTRA_KEY value this page was started with, or null when
            // start() got none.
            LMDialogFragmentProxy dialogFragment = new LanguageSelectionDialog();
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            extras.putString(EXTRA_KEY, getIntent().getStringExtra(EXTRA_KEY));
            dialogFragment.setExtras(extras);
            dialogFragment.showDialog(getSupportFragmentManager(), StringDecoder.decode("", ""));
        }
    }

/**
 * 页面初始化
 */
@Override
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.title_back).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.title_left_text).setVisibility(View.GONE);
        LMTextView title = (LMTextView) findViewById(R.id.title_text);
        title.setAppText(R.string.settings_title);
        title.setVisibility(View.VISIBLE);
        findViewById(R.id.title_right_text).setVisibility(View.GONE);
        languageSection = findViewById(R.id.language_section);
        languageButton = findViewById(R.id.language_button);

        // The language row is shown and made clickable only when the strategy is not NONE_SHOW.
        // Otherwise it keeps the layout's visibility and gets no listener.
        if (LanguageConfig.getHobbyStrategy() != LanguageHobbyStrategy.NONE_SHOW) {
// 多语言
            languageSection.setVisibility(View.VISIBLE);
            languageButton.setOnClickListener(this);
        }

        recordToggle = findViewById(R.id.record_toggle);
        betaSection = findViewById(R.id.beta_section);
        // The beta section's visibility follows RemoteConfig.isRuntimePermissionGranted on every
        // creation.
        if (RemoteConfig.isRuntimePermissionGranted()) {
            betaSection.setVisibility(View.VISIBLE);
        } else {
            betaSection.setVisibility(View.GONE);
        }
        recordToggle.setOnClickListener(this);
        bgmToggle = (BitmapSafeImageView) findViewById(R.id.bgm_toggle);
        bgmToggle.setOnClickListener(this);
        subscribeIcon = (BitmapSafeImageView) findViewById(R.id.subscribe_toggle);
        subscribeIcon.setOnClickListener(this);
        dividerTop = (View) findViewById(R.id.divider_top);
        dividerBottom = (View) findViewById(R.id.divider_bottom);
        dividerTop.setVisibility(View.VISIBLE);
        dividerBottom.setVisibility(View.VISIBLE);
        notifyToggle = (BitmapSafeImageView) findViewById(R.id.notify_toggle);
        notifyToggle.setOnClickListener(this);
        autoPlayToggle = (BitmapSafeImageView) findViewById(R.id.auto_play_toggle);
        privacyToggle = (BitmapSafeImageView) findViewById(R.id.privacy_toggle);
        darkModeToggle = (BitmapSafeImageView) findViewById(R.id.dark_mode_toggle);
        vibrateToggle = (BitmapSafeImageView) findViewById(R.id.vibrate_toggle);
        proSection = (LinearLayout) findViewById(R.id.pro_section);
        autoPlayToggle.setOnClickListener(this);
        privacyToggle.setOnClickListener(this);
        darkModeToggle.setOnClickListener(this);
        vibrateToggle.setOnClickListener(this);
        pushToggle = (BitmapSafeImageView) findViewById(R.id.push_toggle);
        // Unlike the other switches, push is not wired to this class as listener; its clicks go
        // through a ClickDispatcher.
        pushToggle.setOnClickListener(new ClickDispatcher(this, 27));

        // The pro section's visibility follows RemoteConfig.isDebugEnabled.
        if (RemoteConfig.isDebugEnabled()) {
            proSection.setVisibility(View.VISIBLE);
        } else {
            proSection.setVisibility(View.GONE);
        }
        subscribed = PrefsStore.getInstance(AppRuntime.application)
                .isSubscribed(UserManager.instance.getUserId());
        updateSubscribeIcon();
        // Notification state comes from MessagePopupManager, the same field the notify callback
        // updates, not from PrefsStore.
        notifyEnabled = MessagePopupManager.getInstance().enabled;
                updateNotifyIcon();
        PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
        // Background music reads a key built from prefs and the user id, with KEY_USER_SWITCH
        // appended; a missing value counts as on.
        bgmEnabled = prefs
                .getBoolean(p_2.c(prefs,
                        UserManager.instance.getUserId()).append(PrefsStore.KEY_USER_SWITCH).toString(), true);
                updateBgmIcon();
        // Only a stored 1 counts as on for auto play and privacy; 0 or any other value shows off.
        autoPlayEnabled = PrefsStore.getInstance(AppRuntime.application).getAutoPlayState() == 1;
        if (autoPlayEnabled) {
            autoPlayToggle.setImageResource(R.drawable.switch_on);
        } else {
            autoPlayToggle.setImageResource(R.drawable.switch_off);
        }
        privacyEnabled = PrefsStore.getInstance(AppRuntime.application).getPrivacyState() == 1;
        if (privacyEnabled) {
            privacyToggle.setImageResource(R.drawable.switch_on);
        } else {
            privacyToggle.setImageResource(R.drawable.switch_off);
        }
        // A missing dark-mode value counts as on.
        darkModeEnabled = PrefsStore.getInstance(AppRuntime.application)
                .getBoolean(StringCodec.encode("", ""), true);
        updateDarkModeIcon();
        vibrateEnabled = PrefsStore.getInstance(AppRuntime.application).isVibrateEnabled();
        if (vibrateEnabled) {
            vibrateToggle.setImageResource(R.drawable.switch_on);
        } else {
            vibrateToggle.setImageResource(R.drawable.switch_off);
        }

        pushEnabled = PrefsStore.getInstance(AppRuntime.application).isPushEnabled();
        if (pushEnabled) {
            pushToggle.setImageResource(R.drawable.switch_on);
        } else {
            pushToggle.setImageResource(R.drawable.switch_off);
        }
        // Recording state is read with the current user id, matching the setRecordEnabled calls in
        // onClick.
        recordEnabled = PrefsStore.getInstance(AppRuntime.application)
                .isRecordEnabled(UserManager.instance.getUserId());
        updateRecordIcon();

}
}
