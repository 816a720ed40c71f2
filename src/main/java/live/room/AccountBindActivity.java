/*
 * Builds an account and settings screen and keeps its social-account binding status up to date.
 * onCreate inflates the layout and attaches a listener to each entry; every listener is given the
 * activity itself. It also derives the invite URL from remote config and shows a host spinner and
 * checkbox only when ChatUtils is initialized. It decides whether the prompt view shows, then asks
 * SnsAccountRepository for the bind state and records a stats event. Each onResume re-reads stored
 * SNS accounts through refreshSnsStatus, which ends in updateStateView. The activity is registered
 * with EventBus from onCreate until onDestroy, and an EmptyPlaceholder event hides the prompt.
 */
package live.room;

import app.settings3.PrefsStore;

import app.live.ui.ActivityRefreshListener;
import app.live.ui.ActionClickListener;
import app.live.ui.CheckedChangeListener;
import app.live.ui.CommonsClickListener;
import app.live.ui.ConfirmDialogClickListener;
import app.live.ui.DialogClickListener;
import app.live.ui.ErrorDialogCallback;
import app.live.ui.FinishClickListener2;
import app.live.ui.OpenActivityClickListener;
import app.live.ui.OpenActivityClickListener2;
import app.live.ui.OpenActivityClickListener3;
import app.live.ui.OpenActivityClickListener4;
import app.live.ui.OpenActivityClickListener5;
import app.live.ui.OpenActivityClickListener6;
import app.live.ui.OpenFeatureClickListener;
import app.live.ui.OpenFlagActivityClickListener;
import app.live.ui.PrivacyStatusRequest;
import app.live.ui.SendReportClickListener;
import app.live.ui.ShareClickListener;
import app.live.ui.ShowProfileClickListener;
import app.live.ui.ShowTipClickListener;
import app.live.ui.SpinnerSelectionListener;
import app.live.ui.ToolbarClickListener;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch.ChatHelper;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.account.social.model.db.DBSnsAcPo;
import com.hl.user.account.social.presenter.util.SocialConst;
import com.hl.user.account.social.view.BO.SnsAccountBO;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util2.AppStartup;
import app.util2.ChatUtils;
import app.config10.RemoteConfig;

import app.lang.KeyCombiner;
import app.format.TextHelper;
import app.format2.UiHelper;
import app.bridge2.FollowConstants;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.net6.AppConfig;
import app.settings2.FeatureFlags;
import app.util6.StringCodec;
import app.bootstrap.UrlUtils;
import app.stats3.ReportUtils;
import app.analytics.AnalyticsReporter;
import analytics.StatsReporter;
import app.account.store.AccountDbProvider;
import app.listener2.MediaUtils;
import app.home.cache.EmptyPlaceholder;
import app.AppRuntime;
import app.vcall.ninebeam.VcallUtils;
import renewal.RenewManager;
import sns.binding.SnsAccountRepository;
import event.EventBus;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class AccountBindActivity extends BaseActivity {

    /**
     * Assigned once, by the static block below, when the class is loaded.
     */
    public static final String decodedKey;

    static {
        KeyCombiner.combine("", "");
        decodedKey = KeyCombiner.combine("", "");
    }

    /**
     * Set in onCreate; when it is null or empty, the invite entry (R.id.ddffgg) is hidden.
     */
    public String inviteUrl;
    public View promptView;
    /**
     * While true, privacyStatus returns at once without showing loading or sending a request.
     */
    public boolean requesting;
    /**
     * Becomes true in onCreate when the saved API host matches one of AppConfig.hosts.
     */
    public boolean hasSavedSelection = false;
    public LinearLayout bindOptionLayout = null;
    public View bindLinkView;
    /**
     * refreshSnsStatus sets this badge to INVISIBLE, so it keeps its layout space but is never
     * drawn.
     */
    public BitmapSafeImageView syncBadge = null;
    /**
     * refreshSnsStatus switches this between two drawables, depending on the scope of the stored
     * Twitter account.
     */
    public BitmapSafeImageView twitterIcon = null;
    //账号绑定
    public int stateLinked = 1;
    /**
     * Compared in updateStateView against the repository's server code; any value other than these
     * two codes hides the status views.
     */
    public int stateUnlinked = 2;
    //已绑定状态
    public LabelImageView statusPanel;
    public TextView statusText;

    /**
     * Appends a combined suffix to the default host, so the result always starts with
     * AppConfig.getDefaultHost().
     */
    public static String buildServerUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(AppConfig.getDefaultHost());
        sb.append(KeyCombiner.combine("", ""));
        return sb.toString();
    }

    /**
     * Takes the activity as a parameter instead of using this. It maps the login type code,
     * applies the prefs, reports stats step 14 and then restarts the app from this activity with
     * argument 1.
     */
    public static void qaStart(AccountBindActivity accountBindActivity) {
        AnalyticsReporter.mapCode(UserManager.instance.get().loginType.typeCode);
        PrefsStore.getInstance(AppRuntime.getContext()).apply();
        accountBindActivity.reportEvent(14);
        AnalyticsReporter.mapCode(UserManager.instance.get().loginType.typeCode);
        PrefsStore.getInstance(AppRuntime.getContext()).apply();
        AppStartup.restartFromActivity(accountBindActivity, 1);
    }

    /**
     * The requesting guard stops a second request while one is marked in flight. Otherwise it
     * shows loading, then sends a PrivacyStatusRequest whose ErrorDialogCallback gets both the
     * activity and i.
     */
    public static void privacyStatus(AccountBindActivity accountBindActivity, int i) {
        if (accountBindActivity.requesting) {
            return;
        }
        accountBindActivity.showLoadingSafely();
        PrivacyStatusRequest privacyStatusRequest = new PrivacyStatusRequest(new ErrorDialogCallback(accountBindActivity, i));
        HttpManager.getInstance().send(privacyStatusRequest);
    }

    /**
     * Both known codes reload the label image, but only when labelConfig is set, so a null config
     * skips the image and still updates the text. For example, code 1 shows R.string.ffgg, code 2
     * shows R.string.ffhh, and 0 sets both views to GONE.
     */
    public final void updateStateView(int i) {
        if (i == stateLinked) {
            if (this.statusPanel.labelConfig != null) {
                this.statusPanel.loadLabelImage(this.statusPanel.labelConfig.getText(), KeyCombiner.combine("", ""), 0);
            }
            this.statusText.setText(R.string.ffgg);
            this.statusText.setTextColor(Color.parseColor(KeyCombiner.combine("", "")));
            this.statusPanel.setVisibility(View.VISIBLE);
            this.statusText.setVisibility(View.VISIBLE);
        } else if (i == stateUnlinked) {
            if (this.statusPanel.labelConfig != null) {
                this.statusPanel.loadLabelImage(this.statusPanel.labelConfig.getText(), KeyCombiner.combine("", ""), 0);
            }
            this.statusText.setText(R.string.ffhh);
            this.statusText.setTextColor(Color.parseColor(KeyCombiner.combine("", "")));
            this.statusPanel.setVisibility(View.VISIBLE);
            this.statusText.setVisibility(View.VISIBLE);
        } else {
            this.statusPanel.setVisibility(View.GONE);
            this.statusText.setVisibility(View.GONE);
        }
    }

    /**
     * 更新Twitter绑定状态
     */
    public final void refreshSnsStatus() {
        // When the stored account list is null, the icon and badge are left alone, but the state
        // view below is still updated.
        ArrayList<DBSnsAcPo> snsAccounts = AccountDbProvider.getAccountManager().loadAccounts();
        if (snsAccounts != null) {
            boolean hasTwitterAuth = false;
            for (int i = 0; i < snsAccounts.size(); i++) {
                SnsAccountBO bindTwitter = ReportUtils.toSnsAccountBO(snsAccounts.get(i));
                // Only Twitter accounts affect the icon. If several Twitter entries exist, the
                // last one decides the drawable, but hasTwitterAuth stays true once any entry
                // matched the scope.
                if (bindTwitter.accountId.equals(SocialConst.SnsName.Twitter.name)) {
                    if (bindTwitter.scope.equals(KeyCombiner.combine("", ""))){
                        twitterIcon.setImageResource(R.drawable.bbzzll);
                        hasTwitterAuth = true;
                    }else {
                        twitterIcon.setImageResource(R.drawable.bbzzmm);
                    }
                }
            }
            // Whatever hasTwitterAuth and KEY_SYNC_FLAG are, the badge ends up INVISIBLE, not
            // GONE.
            if (!hasTwitterAuth
                    && !PrefsStore.getInstance(AppRuntime.application).getBoolean(PrefsStore.KEY_SYNC_FLAG,false)) {
                syncBadge.setVisibility(View.INVISIBLE);
            }else {
                //同步标签不进行显示
                syncBadge.setVisibility(View.INVISIBLE);
            }
        }
        // Uses the serverCode last held by the repository singleton. This runs on every refresh,
        // including the null-list case.
        updateStateView(SnsAccountRepository.SingletonHolder.instance.serverCode);
    }

    /**
     * A null user id is replaced with "" so that addParam always gets a string. Two integer values
     * go straight into the params map, one fixed at 1 and one set to step (for example 14 from
     * qaStart), before prepare is called.
     */
    public final void reportEvent(int step) {
        String userId = UserManager.instance.getUserId();
        StatsReporter statsReporter = StatsReporter.ofName(KeyCombiner.combine("", ""));
        String jsonData1 = KeyCombiner.combine("", "");
        if (userId == null) {
            userId = "";
        }
        statsReporter.addParam(jsonData1, userId);
        statsReporter.addParam(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
        statsReporter.params.put(KeyCombiner.combine("", ""), Integer.valueOf(1));
        statsReporter.params.put(KeyCombiner.combine("", ""), Integer.valueOf(step));
        statsReporter.addParam(KeyCombiner.combine("", ""), "");
        statsReporter.prepare();
    }

    @Override // android.app.Activity
    public void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.bbyy);

        // Registration happens before promptView is assigned further down, which is why
        // onEventMainThread checks promptView for null. It is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        // A non-empty value loses its last character when it ends with the combined suffix; a
        // 20-character string becomes 19 characters. A combined piece and
        // FollowConstants.getUrlParams() are then appended. An empty value is stored as it is.
        String string = RemoteConfig.getString(RemoteConfig.KEY_SECTION, RemoteConfig.KEY_FILE, "");
        if (!TextUtils.isEmpty(string)) {
            if (string.endsWith(KeyCombiner.combine("", ""))) {
                string = string.substring(0, string.length() - 1);
            }
            string = string.concat(KeyCombiner.combine("", "")).concat(FollowConstants.getUrlParams());
        }
        this.inviteUrl = string;

        findViewById(R.id.hhzzgg);

        findViewById(R.id.eegguu).setOnClickListener(new FinishClickListener2(this));
        findViewById(R.id.hhzzyy).setVisibility(View.GONE);
        LMTextView lMTextView = (LMTextView) findViewById(R.id.iiaahh);
        lMTextView.setAppText(R.string.ffoo);
        lMTextView.setVisibility(View.VISIBLE);
        ((LMTextView) findViewById(R.id.iiaaee)).setVisibility(View.GONE);

        statusPanel = (LabelImageView) findViewById(R.id.ddeecc);
        statusText = (TextView) findViewById(R.id.ddeebb);

        findViewById(R.id.ddeeaa).setOnClickListener(new ShowProfileClickListener(this));
        View findViewById2 = findViewById(R.id.ddddww);
        TextView textView = (TextView) findViewById(R.id.ddddzz);
        // This label and the one at ddhhdd both show the app version name.
        textView.setText(MediaUtils.getAppVersionName());
        findViewById2.setOnClickListener(new OpenActivityClickListener5(this));
        View findViewById3 = findViewById(R.id.ddhhcc);
        TextView textView2 = (TextView) findViewById(R.id.ddhhdd);
        textView2.setText(MediaUtils.getAppVersionName());
        findViewById3.setOnClickListener(new CommonsClickListener(this));
        findViewById(R.id.ddeegg).setOnClickListener(new OpenActivityClickListener3(this));
        findViewById(R.id.ddffkk).setOnClickListener(new ConfirmDialogClickListener(this));
        findViewById(R.id.ddffmm).setOnClickListener(new OpenFlagActivityClickListener(this));
        findViewById(R.id.ddffii).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.eeccgg).setOnClickListener(new ActionClickListener(this));

        View findViewById4 = findViewById(R.id.ddffyy);
        // The toolbar entry is made visible and clickable only when the feature flag in PrefsStore
        // is on; otherwise it keeps its layout visibility.
        if (PrefsStore.getInstance(this).isFeatureOn()) {
            findViewById(R.id.eebbnn).setVisibility(View.VISIBLE);
            findViewById(R.id.eebbnn).setOnClickListener(new ToolbarClickListener(this));
        }
        // When camera is disabled, the ddffyy entry is hidden and gets no listener.
        if (RemoteConfig.isCameraEnabled()) {
            findViewById4.setOnClickListener(new DialogClickListener(this));
        } else {
            findViewById4.setVisibility(View.GONE);
        }

        CheckBox checkBox = (CheckBox) findViewById(R.id.ddggyy);
        View spinnerVw = findViewById(R.id.aawwaa);
        Spinner spinner = (Spinner) findViewById(R.id.hhhhkk);
        // The checkbox and host spinner appear only when ChatUtils is initialized; otherwise both
        // are GONE. The checkbox starts from FeatureFlags.enabled.
        if (ChatUtils.initialized) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(FeatureFlags.enabled);
            checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));

            spinnerVw.setVisibility(View.VISIBLE);
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, AppConfig.hosts);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(arrayAdapter);
            // The saved host falls back to UrlUtils.getApiHost() when nothing is stored, so the
            // spinner starts on the current host if that host is in the list.
            String string2 = PrefsStore.getInstance(this).getString(StringCodec.encode("",""), UrlUtils.getApiHost());
            int i = 0;
            // Scans every host with no early exit, so duplicate matches select the last one. The
            // selection listener is attached only after the scan, so the setSelection calls above
            // happen before it is registered.
            while (true) {
                if (i < AppConfig.hosts.length) {
                    if (TextUtils.equals(AppConfig.hosts[i], string2)) {
                        this.hasSavedSelection = true;
                        spinner.setSelection(i);
                    }
                    i++;
                } else {
                    spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
                    break;
                }
            }
        } else {
            checkBox.setVisibility(View.GONE);
            spinnerVw.setVisibility(View.GONE);
        }

        View findViewById5 = findViewById(R.id.ddffgg);
        if (TextUtils.isEmpty(this.inviteUrl)) {
            findViewById5.setVisibility(View.GONE);
        } else {
            findViewById5.setVisibility(View.VISIBLE);
        }
        // The listener is attached even when the entry is hidden.
        findViewById5.setOnClickListener(new OpenActivityClickListener2(this));

        this.bindOptionLayout = (LinearLayout) findViewById(R.id.eeeeqq);
        this.bindOptionLayout.setVisibility(View.VISIBLE);
        this.bindOptionLayout.setOnClickListener(new ShowTipClickListener(this));

        BitmapSafeImageView bitmapSafeImageView = (BitmapSafeImageView) findViewById(R.id.cczzll);
        this.twitterIcon = (BitmapSafeImageView) findViewById(R.id.cczzmm);
        BitmapSafeImageView bitmapSafeImageView3 = (BitmapSafeImageView) findViewById(R.id.cczznn);
        this.syncBadge = (BitmapSafeImageView) findViewById(R.id.cczzpp);

        findViewById(R.id.ddeeii).setOnClickListener(new SendReportClickListener(this));
        View findViewById6 = findViewById(R.id.ddffdd);
        if (CommonsSDK.isEntryHidden()){
            findViewById6.setVisibility(View.GONE);
        }
        // The listener is attached even when CommonsSDK hides the entry.
        findViewById6.setOnClickListener(new OpenFeatureClickListener(this));

        this.bindLinkView = findViewById(R.id.ddeeqq);
        this.bindLinkView.setOnClickListener(new OpenActivityClickListener6(this));
        this.promptView = findViewById(R.id.bbwwpp);
        RenewManager renewManager = RenewManager.getInstance();
        PrefsStore instance = PrefsStore.getInstance(AppRuntime.application);
        boolean equals = TextHelper.sendText("", "", ChatHelper.newBuilder(instance), UserManager.instance.getUserId(), instance, false);
        boolean z;
        // z decides whether the prompt shows. Without renewal, it needs equals false and recording
        // enabled. With renewal, equals true or recording disabled gives false; otherwise the
        // formatted date value is compared with a stored value.
        if (!renewManager.canRenew()) {
            z = !equals && RemoteConfig.isRecordEnabled();
        } else if (equals || !RemoteConfig.isRecordEnabled()) {
            z = false;
        } else {
            String format = VcallUtils.formatDate(Calendar.getInstance(), 1, new StringBuilder(), "", 6);
            instance = PrefsStore.getInstance(AppRuntime.application);
            String string4 = UiHelper.appendAndSend("",
                    "", ChatHelper.newBuilder(instance), UserManager.instance.getUserId(), instance, "");
            z = false;
            // An empty format, or a parse failure in either value, leaves z false and prints the
            // stack trace. An empty stored value gives true. Otherwise the difference must be at
            // least 1: 105 against 104 gives true, and 105 against 105 gives false.
            if (!TextUtils.isEmpty(format)) {
                try {
                    int parseInt = Integer.valueOf(format).intValue();
                    if (TextUtils.isEmpty(string4)) {
                        z = true;
                    } else {
                        try {
                            z = parseInt - Integer.valueOf(string4)
                                    .intValue() >= 1;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (NumberFormatException e2) {
                    e2.printStackTrace();
                }
            }
        }
        // A false z uses INVISIBLE, so the prompt keeps its space in the layout.
        this.promptView.setVisibility(!z ? View.INVISIBLE : View.VISIBLE);
        findViewById(R.id.aaqqcc).setOnClickListener(new OpenActivityClickListener4(this));

        // Sends a clone of the current user, not the shared instance, with an
        // ActivityRefreshListener bound to this activity and true.
        SnsAccountRepository.SingletonHolder.instance.requestBind(UserManager.instance.get().clone(), new ActivityRefreshListener(this, true));
        findViewById(R.id.ddffrr).setOnClickListener(new OpenActivityClickListener(this));

        // Page-open stats are built the same way as in reportEvent, but without the step value and
        // with two extra empty parameters.
        String userId = UserManager.instance.getUserId();
        StatsReporter statsReporter = StatsReporter.ofName(KeyCombiner.combine("", ""));
        String userIdKey = KeyCombiner.combine("", "");
        if (userId == null) {
            userId = "";
        }
        statsReporter.addParam(userIdKey, userId);
        statsReporter.addParam(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
        statsReporter.params.put(KeyCombiner.combine("", ""), Integer.valueOf(1));
        statsReporter.addParam(KeyCombiner.combine("", ""), "");
        statsReporter.addParam(KeyCombiner.combine("", ""), "");
        statsReporter.prepare();
    }

    // --- onDestroy ---
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events are delivered after destruction.
        EventBus.getDefault().unregister(this);
    }

    // --- onEventMainThread ---
    public void onEventMainThread(EmptyPlaceholder emptyPlaceholder) {
        // A null event is ignored. The prompt is hidden with INVISIBLE, the same value onCreate
        // uses for a false z.
        if (emptyPlaceholder == null) {
            return;
        }
        if (this.promptView != null) {
            this.promptView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so binding changes made elsewhere show up in the
        // icon and status label.
        this.refreshSnsStatus();
        KeyCombiner.combine("", "");
        new ContentValues();

        View findViewById = findViewById(R.id.ddffii);
        // Runs on every resume, after onCreate attached ShareClickListener to this same view, so
        // the share entry is hidden once the screen resumes.
        findViewById.setVisibility(View.GONE);
    }

}
