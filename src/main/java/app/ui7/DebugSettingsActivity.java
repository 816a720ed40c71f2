/*
 * Builds a debug settings screen whose switches first show their current state, read from
 * preference stores, the IM SDK or static flags, and then write changes back, either through
 * handler objects or through this activity's own onCheckedChanged and onClick, which dispatch on
 * view id. Buttons copy identifiers to the clipboard, pick a region code through a spinner backed
 * by the nested ItemAdapter and SpinnerItem list, and start background threads for message tests
 * whose on/off state lives in the static MessageTypeChecker flags. Test-message loops build
 * LetterTxtMsgContent objects and post event codes to uiHandler, which advances on-screen counters
 * on the thread that created the activity. onDestroy resets both flags and drops any queued
 * handler messages.
 */
package app.ui7;

import app.live.ui.UriFetchRequest;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.SwitchCompat;

import com.app.appmultilibrary.appdumper.APPDumper;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.data.ChatKeys;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.LetterTxtMsgContent;
import com.hl.live.utils.CommonsSDK;
import com.hl.shortvideo.presenter.BaseUploader;
import com.im.imlogic.LVIMSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util2.ChatUtils;

import app.feed.handlers.DumperClickListener;
import app.feed.handlers.BlockingClickListener;
import app.feed.handlers.NumberInputClickListener;
import app.feed.handlers.CheckedFlagListener;
import app.feed.handlers.ConfigSwitchListener;
import app.feed.handlers.SpinnerSelectListener;
import app.feed.handlers.SortOptionListener;
import app.feed.handlers.MessageSendRunnable2;
import app.feed.handlers.PollingRunnable;
import app.feed.handlers.ResultMessageCallback;
import app.feed.handlers.FlagToggleListener;
import app.feed.handlers.PrimarySettingListener;
import app.feed.handlers.DebugSwitchListener;
import app.feed.handlers.CopyClickListener;
import app.feed.handlers.PrivateModeListener;
import app.feed.handlers.SecondarySettingListener;
import app.feed.handlers.GroupSwitchListener;
import app.feed.handlers.TertiarySettingListener;
import app.feed.handlers.StateSwitchListener;
import app.feed.handlers.ModeSwitchListener;
import app.feed.handlers.SwitchCheckListener;
import app.feed.handlers.SettingCheckListener;
import app.feed.handlers.ChannelCheckListener;
import app.feed.handlers.FlagCheckListener;
import app.feed.handlers.ExportActivityListClick;
import app.feed.handlers.ExportClassListClickListener;
import app.feed.handlers.MemoryFreeClickListener;
import app.feed.handlers.ThrowingClickListener;
import app.feed.handlers.VisibilityToggleListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.chat6.MessageTypeChecker;

import base.BaseActivity;

import app.net3.UserManager;
import app.net3.ApiManager;
import context.ContextManager;
import context.ConfigManager;
import app.preview.gl.AppHelper;
import analytics.NetworkUtils;
import app.im.ImBridge;
import app.settings3.PrefsStore;
import app.core.AppStatus;
import app.core2.CountryResolver;
import app.core2.ReportLogger;
import app.report4.AppUtils;
import app.report2.AppKeys;
import app.format.TextHelper;
import app.format2.UiHelper;
import app.task5.ThreadPools;
import app.util8.ToastCompat;
import app.vcall.ninebeam.VcallUtils;
import app.net9.PushReporter;
import app.assets.ResourceHelper;
import app.AppRuntime;
import app.net6.ErrorReporter;
import app.strings.DatabaseHelper;

/**
 * 调试设置
 * 
 */
public class DebugSettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Its layout text is read in onCreate and extended with a service number, so the layout must
     * give it a starting text.
     */
    public LMTextView buildText = null;

    /**
     * Shown only when ChatUtils.initialized is true; its state is stored under
     * PrefsStore.keyFlagD, which defaults to on.
     */
    public SwitchCompat privateSwitch;
    /**
     * Mirrors the static NetworkUtils.initialized flag; changes go through onCheckedChanged.
     */
    public SwitchCompat debugModeSwitch;

    /**
     * Container whose visibility follows ChatUtils.initialized in onCreate.
     */
    public View debugPanel;
    /**
     * Backed by the ContextManager.TAG boolean; changes go through onCheckedChanged under id
     * ffppxx.
     */
    public SwitchCompat debugSwitch;

    public LMTextView versionText;
    public LMTextView deviceText;
    public EditText inputFieldOne;
    public EditText inputFieldTwo;
    /**
     * Updated only by the LIB_SCAN_STATUS branch of uiHandler, which shows sentCountA.
     */
    public LMTextView sentCountText;
    public SwitchCompat featureSwitchA;
    public SwitchCompat featureSwitchB;

    /**
     * Parallel arrays, each with ten entries: the receive test in onClick pairs labelsA[i] and
     * labelsB[i] with messageSizes[i] for i from 0 to 9.
     */
    public static final String[] labelsA;
    public static final String[] labelsB;
    public static final int[] messageSizes;
    /** The export's entries and the result messages' options: the two label sets. */
    public static final String[] ENTRIES;
    /**
     * Assigned in the static block to the same array object as labelsB, not to a copy.
     */
    public static final String[] OPTIONS;
    /**
     * Set to the same TextView as systemInfoTextFeature, so both fields write to one view.
     */
    public TextView systemInfoText;

    /**
     * Nothing in this class writes it; it is only displayed when uiHandler receives
     * LIB_SCAN_STATUS.
     */
    public int sentCountA;
    /**
     * Post-incremented on each EVENT_CODE_A message, so the first message shows 0 and leaves the
     * field at 1.
     */
    public int sentCountB;
    public LMTextView toggleTextA;
    public LMTextView toggleTextB;
    public LMTextView toggleTextC;
    public LMTextView privacyText;

    /**
     * Each counter value is shown and then incremented by uiHandler, so its on-screen text always
     * lags the field by one.
     */
    public int counterValueOne;
    public TextView counterTextOne;
    public EditText countInputOne;
    public int counterValueTwo;
    public TextView counterTextTwo;
    public EditText countInputTwo;
    public int counterValueThree;
    public TextView counterTextThree;

    public TextView systemInfoTextFeature;
    public Spinner regionSpinner;

    public Spinner modeSpinner;

    /**
     * Spinner of region codes filled from itemList; the sync button and onCreate move its
     * selection through ItemAdapter.selectItem.
     */
    public Spinner itemSpinner;
    public ItemAdapter itemAdapter;
    public List<SpinnerItem> itemList;
    /**
     * Holds the last code entered through the sync button, whether or not it matched an item.
     */
    public String selectedCode;
    public SpinnerItem selectedItem;

    public EditText groupInput;

    public SwitchCompat loggingSwitch;

    /**
     * Package-visible so that code outside this class can post it; the other event codes are
     * private and posted only from here.
     */
    static final int LIB_SCAN_STATUS = 51;

    /**
     * EVENT_CODE_B to D are posted per message by the A/B/C, B and D test loops; EVENT_CODE_A is
     * not posted anywhere in this class.
     */
    private static final int EVENT_CODE_A = 68;
    private static final int EVENT_CODE_B = 69;
    private static final int EVENT_CODE_C = 70;
    private static final int EVENT_CODE_D = 71;

    static {
        // The result of this first call is discarded; only the array initialisers below keep their
        // results.
        DatabaseHelper.getProperty("", "");
        // Each array holds ten strings so that indices 0 to 9 line up with messageSizes.
        labelsA = new String[] { DatabaseHelper.getProperty("", ""), DatabaseHelper.getProperty("", ""),
                DatabaseHelper.getProperty("", ""), DatabaseHelper.getProperty("", ""),
                DatabaseHelper.getProperty("", ""), DatabaseHelper.getProperty("", ""),
                DatabaseHelper.getProperty("", ""), DatabaseHelper.getProperty("", ""),
                DatabaseHelper.getProperty("", ""), DatabaseHelper.getProperty("", "") };
        labelsB = new String[] { DatabaseHelper.getProperty("", ""), DatabaseHelper.getProperty("", ""),
                DatabaseHelper.getProperty("", ""), DatabaseHelper.getProperty("", ""),
                DatabaseHelper.getProperty("", ""), DatabaseHelper.getProperty("", ""),
                DatabaseHelper.getProperty("", ""), DatabaseHelper.getProperty("", ""),
                DatabaseHelper.getProperty("", ""), DatabaseHelper.getProperty("", "") };
        // Index i of this array maps to the value i + 11; the test loops in sendTestMessages and
        // onClick read only the first eight entries, 11 to 18.
        messageSizes = new int[] {11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
        // ENTRIES and OPTIONS alias labelsA and labelsB, so a write into one array is seen through
        // its alias.
        ENTRIES = labelsA;
        OPTIONS = labelsB;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * view updates posted from worker threads run there.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case shows a counter's current value and then post-increments it; unknown codes
            // are ignored.
            switch (msg.what) {
                case EVENT_CODE_A:
                    // Unlike the counter cases below, this branch has no null check, so
                    // toggleTextB must already be bound when EVENT_CODE_A arrives.
                    toggleTextB.setAppText(String.valueOf(sentCountB++));
                    break;
                case EVENT_CODE_B:
                    if (counterTextOne != null) {
                        counterTextOne.setText(String.valueOf(counterValueOne++));
                    }
                    break;
                case EVENT_CODE_C:
                    if (counterTextTwo != null) {
                        counterTextTwo.setText(String.valueOf(counterValueTwo++));
                    }
                    break;
                case EVENT_CODE_D:
                    if (counterTextThree != null) {
                        counterTextThree.setText(String.valueOf(counterValueThree++));
                    }
                    break;
                // Shows sentCountA without changing it; the poster must update the field before
                // sending this code.
                case LIB_SCAN_STATUS:
                    sentCountText.setAppText(String.valueOf(sentCountA));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout; a missing id returns null, and the
        // following call on it throws.
        setContentView(R.layout.ccaa);
        TextView abiText = (TextView) findViewById(R.id.aassaa);
        // The ABI list is computed once and cached in the static ErrorReporter.pendingTitle, so
        // later openings reuse it.
        if (!TextUtils.isEmpty(ErrorReporter.pendingTitle)) {
            abiText.setText(ErrorReporter.pendingTitle);
        } else {
            StringBuilder sb = new StringBuilder();
            String[] sa = Build.SUPPORTED_ABIS;
            // Joins the ABIs with a separator between entries but not after the last; for example,
            // arm64-v8a and armeabi-v7a give two names with one separator between them.
            for (int i = 0; i < sa.length; i++) {
                sb.append(sa[i]);
                if (i != sa.length - 1) {
                    sb.append(DatabaseHelper.getProperty("", ""));
                }
            }
            ErrorReporter.pendingTitle = sb.toString();
            abiText.setText(ErrorReporter.pendingTitle);
        }

        View btn1 = findViewById(R.id.ggrr);
        findViewById(R.id.ccaavv).setOnClickListener(new MemoryFreeClickListener(this));
        btn1.setOnClickListener(new VisibilityToggleListener(this));

        systemInfoTextFeature = (TextView) findViewById(R.id.ggss);
        // Both fields refer to one view, so later writes through either field replace the text set
        // here.
        systemInfoText = systemInfoTextFeature;
        StringBuilder sb = new StringBuilder();
        sb.append(DatabaseHelper.getProperty("", ""));
        String tempMarket;
        // The installer name is cached in the static ErrorReporter.pendingBody; an empty cache
        // triggers a fresh lookup.
        if (!TextUtils.isEmpty(ErrorReporter.pendingBody)) {
            tempMarket = ErrorReporter.pendingBody;
        } else {
            // A failing lookup is printed and swallowed, leaving the cache as it was, so the
            // empty-string fallback below is used.
            try {
                ErrorReporter.pendingBody = AppRuntime.application.getPackageManager().getInstallerPackageName(CommonsSDK.i());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(ErrorReporter.pendingBody)) {
                tempMarket = "";
            } else {
                tempMarket = ErrorReporter.pendingBody;
            }
        }

        sb.append(tempMarket);
        sb.append(DatabaseHelper.getProperty("", ""));
        sb.append(AppUtils.getArchBit());
        sb.append(DatabaseHelper.getProperty("", ""));
        // The CPU family id is cached in AppUtils.cpuFamilyId; any value of 0 or below counts as
        // not yet fetched, so a family id of 0 is fetched again on every opening.
        int family = AppUtils.cpuFamilyId;
        if (family <= 0) {
            family = APPDumper.getCpuFamilyID();
            AppUtils.cpuFamilyId = family;
        }
        // Families 0 to 7 replace this default with a fixed label; any other id keeps the text
        // built here from the number.
        String s = TextHelper.concat(String.valueOf(family), "");
        switch (family) {
            case 0:
                s = DatabaseHelper.getProperty("", "");
                break;
            case 1:
                s = DatabaseHelper.getProperty("", "");
                break;
            case 2:
                s = DatabaseHelper.getProperty("", "");
                break;
            case 3:
                s = DatabaseHelper.getProperty("", "");
                break;
            case 4:
                s = DatabaseHelper.getProperty("", "");
                break;
            case 5:
                s = DatabaseHelper.getProperty("", "");
                break;
            case 6:
                s = DatabaseHelper.getProperty("", "");
                break;
            case 7:
                s = DatabaseHelper.getProperty("", "");
                break;
            default:
                break;
        }
        // The family label goes into the info text after the arch-bit part, followed by
        // AppKeys.label.
        TextHelper.appendAll(sb, s, "", "");
        sb.append(AppKeys.label);
        systemInfoTextFeature.setText(sb.toString());

        SwitchCompat feature2Switch = (SwitchCompat) findViewById(R.id.bbjjyy);
        // Each switch gets its initial state before its listener is attached, so setting that
        // state does not fire the listener; this one always starts off.
        feature2Switch.setChecked(false);
        feature2Switch.setOnCheckedChangeListener(new FlagToggleListener(this));

        findViewById(R.id.eeccuu);

        SwitchCompat feature3Switch = (SwitchCompat) findViewById(R.id.hhqqhh);
        // Defaults to off when PrefsStore.keyFlagA has never been stored.
        feature3Switch.setChecked(PrefsStore.getInstance(AppRuntime.application).getBoolean(PrefsStore.keyFlagA, false));
        feature3Switch.setOnCheckedChangeListener(new PrimarySettingListener(this));

        debugSwitch = (SwitchCompat) findViewById(R.id.ffppxx);
        debugPanel = findViewById(R.id.ddccii);
        // Chat-only controls are shown only when ChatUtils.initialized is true; the same flag
        // gates several view groups further down.
        if (ChatUtils.initialized) {
            debugPanel.setVisibility(View.VISIBLE);
        } else {
            debugPanel.setVisibility(View.GONE);
        }
        // The user id view is hidden, but its text and copy listener are still set, so making it
        // visible needs no other change.
        LMTextView userIdText = (LMTextView) findViewById(R.id.jjkkff);
        userIdText.setVisibility(View.GONE);
        userIdText.setText(ApiManager.instance.getUserId());
        userIdText.setOnClickListener(new CopyClickListener(this));

        SwitchCompat feature5Switch = (SwitchCompat) findViewById(R.id.hhqqqq);
        feature5Switch.setChecked(PrefsStore.getInstance(AppRuntime.application).isEnabledFlag());
        feature5Switch.setOnCheckedChangeListener(new SecondarySettingListener(this));

        SwitchCompat feature6Switch = (SwitchCompat) findViewById(R.id.hhqqss);
        feature6Switch.setChecked(PrefsStore.getInstance(AppRuntime.application).getBoolean(PrefsStore.keyFlagB, false));
        feature6Switch.setOnCheckedChangeListener(new TertiarySettingListener(this));

        SwitchCompat feature7Switch = (SwitchCompat) findViewById(R.id.hhqqff);
        feature7Switch.setChecked(true);
        feature7Switch.setOnCheckedChangeListener(new ModeSwitchListener(this));

        SwitchCompat feature8Switch = (SwitchCompat) findViewById(R.id.hhqqmm);
        // Throws a NullPointerException if the ImBridge singleton is missing, before the LVIMSDK
        // state is read.
        Objects.requireNonNull(ImBridge.getInstance());
        feature8Switch.setChecked(LVIMSDK.sharedInstance().isDebugMode());
        feature8Switch.setOnCheckedChangeListener(new DebugSwitchListener(this));

        SwitchCompat feature9Switch = (SwitchCompat) findViewById(R.id.hhqqll);
        Objects.requireNonNull(ImBridge.getInstance());
        feature9Switch.setChecked(LVIMSDK.sharedInstance().isPrivateEnabled());
        feature9Switch.setOnCheckedChangeListener(new PrivateModeListener(this));

        SwitchCompat feature10Switch = (SwitchCompat) findViewById(R.id.hhqqjj);
        Objects.requireNonNull(ImBridge.getInstance());
        feature10Switch.setChecked(LVIMSDK.sharedInstance().isGroupEnabled());
        feature10Switch.setOnCheckedChangeListener(new GroupSwitchListener(this));

        SwitchCompat feature11Switch = (SwitchCompat) findViewById(R.id.hhqqkk);
        // The returned instance is discarded; the call comes before the static ImBridge.ready flag
        // is read.
        ImBridge.getInstance();
        feature11Switch.setChecked(ImBridge.ready);
        feature11Switch.setOnCheckedChangeListener(new StateSwitchListener(this));

        SwitchCompat feature12Switch = (SwitchCompat) findViewById(R.id.bbllnn);
        feature12Switch.setChecked(PrefsStore.getInstance(AppRuntime.application).getBoolean(PrefsStore.keyFlagC, false));
        feature12Switch.setOnCheckedChangeListener(new SwitchCheckListener(this));

        privateSwitch = (SwitchCompat) findViewById(R.id.ffppvv);
        if (ChatUtils.initialized) {
            privateSwitch.setVisibility(View.VISIBLE);
        } else {
            privateSwitch.setVisibility(View.GONE);
        }
        // Unlike most flags here, PrefsStore.keyFlagD defaults to on when it is absent.
        privateSwitch.setChecked(PrefsStore.getInstance(AppRuntime.application).getBoolean(PrefsStore.keyFlagD, true));
        privateSwitch.setOnCheckedChangeListener(new SettingCheckListener(this));

        SwitchCompat feature13Switch = (SwitchCompat) findViewById(R.id.hhhhaa);
        feature13Switch.setChecked(PrefsStore.getInstance(AppRuntime.application).getBoolean(PrefsStore.keyFlagE, true));
        feature13Switch.setOnCheckedChangeListener(new ChannelCheckListener(this));

        SwitchCompat appStatusSwitch = (SwitchCompat) findViewById(R.id.ffyyhh);
        appStatusSwitch.setChecked(AppStatus.isFlagEnabled());
        appStatusSwitch.setOnCheckedChangeListener(new FlagCheckListener(this));

        debugModeSwitch = (SwitchCompat) findViewById(R.id.ddcchh);
        // Both this switch and debugSwitch route their changes to this class's onCheckedChanged
        // rather than to a separate listener object.
        debugModeSwitch.setChecked(NetworkUtils.initialized);
        debugModeSwitch.setOnCheckedChangeListener(this);

        // Reads ContextManager.TAG from ContextManager's prefs, defaulting to off.
        debugSwitch.setChecked(ContextManager.getInstance().prefs.getBoolean(ContextManager.TAG, false));
        debugSwitch.setOnCheckedChangeListener(this);

        itemSpinner = (Spinner) findViewById(R.id.ffvvss);

        versionText = (LMTextView) findViewById(R.id.jjkkkk);
        LMTextView copyIdBtn = (LMTextView) findViewById(R.id.aaqqss);
        copyIdBtn.setOnClickListener(this);
        deviceText = (LMTextView) findViewById(R.id.kkccmm);
        LMTextView copyDeviceBtn = (LMTextView) findViewById(R.id.aaqqvv);
        copyDeviceBtn.setOnClickListener(this);
        LMTextView feedbackBtn = (LMTextView) findViewById(R.id.aaqquu);
        feedbackBtn.setOnClickListener(this);

        inputFieldTwo = (EditText) findViewById(R.id.aarrff);
        // String concatenation turns a null region into the text "null" rather than throwing.
        inputFieldTwo.setText("" + CountryResolver.getRegion());
        LMTextView syncBtn = (LMTextView) findViewById(R.id.hhggjj);
        syncBtn.setOnClickListener(this);

        View imSendGroup = findViewById(R.id.hhggaa);
        View imReceiveGroup = findViewById(R.id.ggppyy);

        // The IM send and receive groups share the ChatUtils.initialized gate with debugPanel and
        // privateSwitch.
        if (ChatUtils.initialized) {
            imSendGroup.setVisibility(View.VISIBLE);
            imReceiveGroup.setVisibility(View.VISIBLE);
        } else {
            imSendGroup.setVisibility(View.GONE);
            imReceiveGroup.setVisibility(View.GONE);
        }

        privacyText = (LMTextView) findViewById(R.id.hhffxx);
        // Must follow the privacyText assignment, because refreshPrivacyText does nothing while
        // that field is null.
        refreshPrivacyText();
        privacyText.setOnClickListener(this);
        inputFieldOne = (EditText) findViewById(R.id.ggqqbb);
        sentCountText = (LMTextView) findViewById(R.id.hhggcc);
        toggleTextA = (LMTextView) findViewById(R.id.ggqqaa);
        toggleTextA.setOnClickListener(this);
        toggleTextB = (LMTextView) findViewById(R.id.ggppzz);
        toggleTextC = (LMTextView) findViewById(R.id.bbqqdd);
        regionSpinner = (Spinner) findViewById(R.id.ooqq);

        groupInput = (EditText) findViewById(R.id.ddyy);

        LMTextView sendMsg2Btn = (LMTextView) findViewById(R.id.gguurr);
        sendMsg2Btn.setOnClickListener(this);

        featureSwitchA = (SwitchCompat) findViewById(R.id.ccaaff);
        // Only a stored value of exactly 1 shows as on; 0, the default, and any other number show
        // as off.
        featureSwitchA.setChecked(ConfigManager.getInstance().getInt(ConfigManager.featureKeyA, 0) == 1);
        featureSwitchA.setOnCheckedChangeListener(this);

        loggingSwitch = (SwitchCompat) findViewById(R.id.hhqqaa);
        loggingSwitch.setChecked(ConfigManager.getInstance().isLoggingEnabled());
        loggingSwitch.setOnCheckedChangeListener(this);

        featureSwitchB = (SwitchCompat) findViewById(R.id.jjssgg);
        featureSwitchB.setChecked(ConfigManager.getInstance().getInt(ConfigManager.featureKeyB, 0) == 1);
        featureSwitchB.setOnCheckedChangeListener(this);

        buildText = (LMTextView) findViewById(R.id.jjjjxx);
        modeSpinner = (Spinner) findViewById(R.id.ddvvff);

        Button activityListBtn = (Button) findViewById(R.id.vvuu);
        activityListBtn.setOnClickListener(new ExportActivityListClick(this));
        Button classListBtn = (Button) findViewById(R.id.vvvv);
        classListBtn.setOnClickListener(new ExportClassListClickListener(this));
        Button throwBtn = (Button) findViewById(R.id.wwzz);
        throwBtn.setOnClickListener(new ThrowingClickListener(this));
        Button dumperBtn = (Button) findViewById(R.id.xxnn);
        dumperBtn.setOnClickListener(new DumperClickListener(this));
        Button blockingBtn = (Button) findViewById(R.id.wwuu);
        blockingBtn.setOnClickListener(new BlockingClickListener(this));

        // These views, and the number-input and checked-flag listeners, are bound only when chat
        // is initialized.
        if (ChatUtils.initialized) {
            findViewById(R.id.eebbff).setVisibility(View.VISIBLE);
            EditText textMsgEditText = (EditText) findViewById(R.id.bbkkll);
            TextView textMsgSize = (LMTextView)findViewById(R.id.iiwwww);
            textMsgSize.setOnClickListener(new NumberInputClickListener(this, textMsgEditText));
            findViewById(R.id.eebbcc).setVisibility(View.VISIBLE);
            ((SwitchCompat)findViewById(R.id.hhccbb)).setOnCheckedChangeListener(new CheckedFlagListener(this));
        }

        findViewById(R.id.hhggkk).setOnClickListener(this);
        countInputOne = (EditText) findViewById(R.id.jjmmww);
        counterTextOne = (TextView) findViewById(R.id.hhggbb);

        findViewById(R.id.hhggpp).setOnClickListener(this);
        countInputTwo = (EditText) findViewById(R.id.jjkkpp);
        counterTextTwo = (TextView) findViewById(R.id.hhggee);
        findViewById(R.id.hhggrr).setOnClickListener(this);
        findViewById(R.id.hhggqq).setOnClickListener(this);
        counterTextThree = (TextView) findViewById(R.id.hhggff);
        // This view is hidden whatever the state of the flags.
        findViewById(R.id.eeppyy).setVisibility(View.GONE);
        SwitchCompat feature14Switch = (SwitchCompat) findViewById(R.id.hhqqii);
        feature14Switch.setChecked(ConfigManager.getInstance().getBoolean(ConfigManager.flagKey, true));
        feature14Switch.setOnCheckedChangeListener(new ConfigSwitchListener(this));

        if (!ChatUtils.initialized) {
            // When chat is not initialized, thirty-two ids pass through VcallUtils.setFourInts in
            // groups of four, and two more are hidden through hideViewById.
            VcallUtils.setFourInts(this, R.id.ddzzqq, R.id.eeccuu, R.id.eebbxx, R.id.eeffss);
            VcallUtils.setFourInts(this, R.id.eeffcc, R.id.eeffbb, R.id.eeffaa, R.id.eeeezz);
            VcallUtils.setFourInts(this, R.id.eeeexx, R.id.eebbyy, R.id.eeeeww, R.id.hhggaa);
            VcallUtils.setFourInts(this, R.id.bbuuss, R.id.jjkknn, R.id.jjkkoo, R.id.eeeedd);
            VcallUtils.setFourInts(this, R.id.ggppyy, R.id.ddccii, R.id.ddwwjj, R.id.ddwwtt);
            VcallUtils.setFourInts(this, R.id.ddzzoo, R.id.eegghh, R.id.eeffrr, R.id.eebbff);
            VcallUtils.setFourInts(this, R.id.eebbcc, R.id.ddxxdd, R.id.ddxxee, R.id.ddyyzz);
            VcallUtils.setFourInts(this, R.id.ddxxgg, R.id.ddxxhh, R.id.ddxxff, R.id.eeeeee);
            hideViewById(R.id.eeeevv);
            hideViewById(R.id.eeffqq);
        }

        itemSpinner.setPopupBackgroundResource(R.drawable.ddnn);
        // Selection changes on the region spinner go to GroupEventHandler, which receives this
        // activity.
        itemSpinner.setOnItemSelectedListener(new GroupEventHandler(this));

        // items must be assigned before the adapter is attached to the spinner, because getCount
        // reads items.size() without a null check.
        itemAdapter = new ItemAdapter(this);
        itemList = new ArrayList<SpinnerItem>();

        // Ten entries, all unselected at first, so that selectItem can set the single check mark.
        itemList.add(new SpinnerItem(DatabaseHelper.getProperty("", ""), DatabaseHelper.getProperty("", ""), false));
        itemList.add(new SpinnerItem(DatabaseHelper.getProperty("", ""), DatabaseHelper.getProperty("", ""), false));
        itemList.add(new SpinnerItem(DatabaseHelper.getProperty("", ""), DatabaseHelper.getProperty("", ""), false));
        itemList.add(new SpinnerItem(DatabaseHelper.getProperty("", ""), DatabaseHelper.getProperty("", ""), false));
        itemList.add(new SpinnerItem(DatabaseHelper.getProperty("", ""), DatabaseHelper.getProperty("", ""), false));
        itemList.add(new SpinnerItem(DatabaseHelper.getProperty("", ""), DatabaseHelper.getProperty("", ""), false));
        itemList.add(new SpinnerItem(DatabaseHelper.getProperty("", ""), DatabaseHelper.getProperty("", ""), false));
        itemList.add(new SpinnerItem(DatabaseHelper.getProperty("", ""), DatabaseHelper.getProperty("", ""), false));
        itemList.add(new SpinnerItem(DatabaseHelper.getProperty("", ""), DatabaseHelper.getProperty("", ""), false));
        itemList.add(new SpinnerItem(DatabaseHelper.getProperty("", ""), DatabaseHelper.getProperty("", ""), false));

        itemAdapter.items = itemList;
        itemSpinner.setAdapter(itemAdapter);
        // A region that matches no item value yields position 5, so the spinner still opens on a
        // real entry of the ten.
        int sel = itemAdapter.selectItem(CountryResolver.getRegion());
        itemSpinner.setSelection(sel);

        versionText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.eezzcc, UserManager.instance.getUserId()));
        deviceText.setAppText(DatabaseHelper.getProperty("", "") + CommonsSDK.m());
        toggleTextC.setAppText(UserManager.instance.getUser().nickname);
        regionSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));

        // The stored index is shifted by one, so a missing setting (default -1) selects position 0
        // and a stored 2 selects position 3.
        this.regionSpinner.setSelection(AppHelper.loadIntSetting(ConfigManager.getInstance().prefStore, DatabaseHelper.getProperty("", ""), -1) + 1); // 这里加1
        // Appends the number of BaseUploader.SERVICE.SERVICE_TENCENT to whatever text the layout
        // gave buildText.
        String buildLabel = TextHelper.newBuilder(buildText.getText().toString()).append(BaseUploader.SERVICE.SERVICE_TENCENT.num).toString();
        buildText.setAppText(buildLabel);

        modeSpinner.setOnItemSelectedListener(new SortOptionListener(this));
        // Defaults to the first mode entry when PrefsStore.keyRegion has never been stored.
        modeSpinner.setSelection(PrefsStore.getInstance(AppRuntime.application).getInt(PrefsStore.keyRegion, 0));
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flags are static and would otherwise outlive this screen; clearing them switches
        // both tests off when the activity goes away.
        MessageTypeChecker.isSending = false;
        MessageTypeChecker.isReceiving = false;
        // A null token removes every pending message and callback, so no queued counter update
        // touches views of a destroyed activity.
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Chooses the privacy label by MessageTypeChecker.isSending, so call it after each change of
     * that flag.
     */
    public final void refreshPrivacyText() {
        if (privacyText != null) {
            privacyText.setAppText(DatabaseHelper.getProperty(MessageTypeChecker.isSending ? "" : "", ""));
        }
    }

    /**
     * Builds count test messages for group groupFlag and posts one counter event per message;
     * count of 0 or below does nothing.
     */
    public final void sendTestMessages(int count, boolean isSender, int groupFlag) {
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            // Sender messages use 100001 as the base code and the others use 200001; both are
            // passed with i to UiHelper.appendSum.
            int code = 100001;
            if (!isSender) {
                code = 200001;
            }
            String content = UiHelper.appendSum(code, i, new StringBuilder(), "");
            String nickname = isSender ? (DatabaseHelper.getProperty("", "") + i) : (DatabaseHelper.getProperty("", "") + i);
            int icon;
            // For i below 8 the two branches read the same index, so both pick messageSizes[i %
            // 8]; for example, i = 9 reads messageSizes[1], which is 12.
            if (i < 8) {
                icon = messageSizes[i];
            } else {
                icon = messageSizes[i % 8];
            }
            String remark = isSender ? (DatabaseHelper.getProperty("", "") + i) : (DatabaseHelper.getProperty("", "") + i);
            // The message type is 50008 for the sender side and 50009 for the other side.
            int type = isSender ? 50008 : 50009;
            LetterTxtMsgContent msgContent = new LetterTxtMsgContent(
                    content,UserManager.instance.getUserId(),
                    String.valueOf(System.currentTimeMillis()),
                    1,
                    remark,
                    "",
                    nickname,
                    icon,
                    String.valueOf(ChatKeys.retryCount),
                    "",
                    3,
                    type,
                    "",
                    groupFlag,
                    groupFlag);

            // Send and receive times are both set to the current time before the letter content
            // copies its data from this message.
            io.rong.imlib.model.Message msg = new io.rong.imlib.model.Message();
            msg.setSentTime(System.currentTimeMillis());
            msg.setReceivedTime(System.currentTimeMillis());
            msgContent.letterMsg.fillFromMessage(msg);
            // Sender messages advance counterTextOne and the others advance counterTextTwo; for
            // example, count 3 shows 0, 1, then 2, and leaves the counter field at 3.
            uiHandler.sendEmptyMessage(isSender ? EVENT_CODE_B : EVENT_CODE_C);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // One listener serves five switches; the view id decides which setting is written.
        final int id = buttonView.getId();
        // debugSwitch writes the ContextManager.TAG boolean through AppHelper, after checking that
        // the ContextManager singleton exists.
        if (id == R.id.ffppxx) {
            Objects.requireNonNull(ContextManager.getInstance());
            AppHelper.putBooleanPref(ContextManager.TAG, isChecked);
        } else if (id == R.id.ddcchh) {
            // Sets the static flag only; nothing here writes it to preferences.
            NetworkUtils.initialized = isChecked;
        } else if (id == R.id.ccaaff) {
            Objects.requireNonNull(ConfigManager.getInstance());
            AppHelper.putIntPref(ConfigManager.featureKeyA,
                    isChecked ? 1 : 0);
        } else if (id == R.id.jjssgg) {
            Objects.requireNonNull(ConfigManager.getInstance());
            AppHelper.putIntPref(ConfigManager.featureKeyB,
                    isChecked ? 1 : 0);
        } else if (id == R.id.hhqqaa) {
            Objects.requireNonNull(ConfigManager.getInstance());
            AppHelper.putBooleanPref(ConfigManager.loggingKey,
                    isChecked);
            showToastText(DatabaseHelper.getProperty("", ""));
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; ids with no branch are ignored.
        final int id = v.getId();
        if (id == R.id.aaqqss) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(DatabaseHelper.getProperty("", ""));
            clipboard.setText(UserManager.instance.getUserId());
            showToastRes(R.string.aattpp);

        } else if (id == R.id.aaqqvv) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(DatabaseHelper.getProperty("", ""));
            clipboard.setText(CommonsSDK.m());
            showToastRes(R.string.aattpp);

        } else if (id == R.id.aaqquu) {
            // Builds multi-line text for the clipboard: a token line, a CommonsSDK.d line, then
            // the current user id with no trailing newline.
            String crashInfo = DatabaseHelper.getProperty("", "");
            crashInfo += PushReporter.getInstance().getToken() + "\n";
            crashInfo += DatabaseHelper.getProperty("", "") + CommonsSDK.d(AppRuntime.application) + "\n";
            crashInfo += DatabaseHelper.getProperty("", "") + UserManager.instance.getUserId();
            ClipboardManager clipboard = (ClipboardManager) getSystemService(DatabaseHelper.getProperty("", ""));
            clipboard.setText(crashInfo);
            showToastRes(R.string.aattpp);

        } else if (id == R.id.hhggjj) {
            // The entered code is upper-cased before it is compared with item values, so they must
            // be stored in upper case to match.
            String code = inputFieldTwo.getText().toString().toUpperCase();

            List<String> codeList = new ArrayList<>();
            for (int i = 0; i < itemList.size(); i++) {
                codeList.add(itemList.get(i).value);
            }
            // An empty entry only shows a toast; the selection, selectedCode and the reported
            // event stay unchanged.
            if ("".equals(code)) {
                ToastCompat.showToast(this, DatabaseHelper.getProperty("", ""), Toast.LENGTH_SHORT);
            } else {
                // The spinner moves only when the code matches an item value, but selectedCode is
                // set and the event is recorded even for unknown codes.
                if (codeList.contains(code)) {
                    int index = itemAdapter.selectItem(code);
                    itemSpinner.setSelection(index);
                }
                selectedCode = code;
                ReportLogger.recordEvent(code);
                String toast = DatabaseHelper.getProperty("", "") + code;
                ToastCompat.showToast(this, toast, Toast.LENGTH_SHORT);
            }
        } else if (id == R.id.ggqqaa) {
            // The first tap sets isReceiving and starts ten named threads; a second tap only
            // clears the flag and does not touch threads already running.
            if (!MessageTypeChecker.isReceiving) {
                MessageTypeChecker.isReceiving = true;

                // Each thread gets the i-th entries of labelsA, labelsB and messageSizes, so the
                // three arrays must keep at least ten entries.
                for (int i = 0; i < 10; i++) {
                    String tag1 = labelsA[i];
                    String tag2 = labelsB[i];
                    int count = messageSizes[i];
                    MessageSendRunnable2 runnable = new MessageSendRunnable2(this, tag1, tag2, count);
                    ThreadPools.startNamedThread(runnable, DatabaseHelper.getProperty("", ""), 10);
                }
            } else {
                MessageTypeChecker.isReceiving = false;
            }
            // The label follows the flag's state after the toggle above.
            if (toggleTextA != null) {
                toggleTextA.setAppText(DatabaseHelper.getProperty(MessageTypeChecker.isReceiving ? "" : "", ""));
            }
        } else if (id == R.id.hhffxx) {
            // A tap while idle starts polling only if the target id is non-empty; a tap while
            // active clears isSending.
            if (!MessageTypeChecker.isSending) {
                if (!MessageTypeChecker.isSending) {
                    String uid = VcallUtils.getTrimmedText(inputFieldOne);
                    if (!TextUtils.isEmpty(uid)) {
                        // The flag is set before the thread starts, so a second tap cannot start
                        // another poller.
                        MessageTypeChecker.isSending = true;
                        final String userId = UserManager.instance.getUserId();
                        PollingRunnable r = new PollingRunnable(this, userId, uid);
                        ThreadPools.startNamedThread(r, DatabaseHelper.getProperty("", ""), 10);
                    }
                }
            } else {
                MessageTypeChecker.isSending = false;
            }
            refreshPrivacyText();
        } else if (id == R.id.gguurr) {
            // An empty trimmed entry shows a toast and sends no request.
            String phone = VcallUtils.getTrimmedText(groupInput);
            if (TextUtils.isEmpty(phone)) {
                showToastText(DatabaseHelper.getProperty("", ""));
            } else {
                // The loading indicator is shown before the request is queued;
                // ResultMessageCallback receives this activity.
                showLoadingSafely();
                UriFetchRequest request = new UriFetchRequest(phone, "",
                        new ResultMessageCallback(this));
                HttpManager.b().c(request);
            }
        } else if (id == R.id.hhggkk) {
            // A组发消息
            String countString = VcallUtils.getTrimmedText(countInputOne);
            // A count that is empty, non-numeric or beyond the int range parses to 0; for example,
            // "12a" gives 0, which sendTestMessages ignores.
            int count = 0;
            try {
                count = Integer.parseInt(countString);
            } catch (Exception e) {
                count = 0;
            }
            // Group A sends sender messages with group flag 1.
            sendTestMessages(count, true, 1);
        } else if (id == R.id.hhggpp) {
            // B组发消息
            String countString = VcallUtils.getTrimmedText(countInputTwo);
            int count = 0;
            try {
                count = Integer.parseInt(countString);
            } catch (Exception e) {
                count = 0;
            }
            // Group B sends the non-sender side with group flag 1, so its counter is
            // counterTextTwo.
            sendTestMessages(count, false, 1);
        } else if (id == R.id.hhggrr) {
            // C组发消息
            sendTestMessages(1, true, 2);
        } else if (id == R.id.hhggqq) {
            // D组发消息
            EditText dCountInput = (EditText) findViewById(R.id.jjkkqq);
            // Group D reads its count view when clicked, not from a field bound in onCreate.
            String countString = VcallUtils.getTrimmedText(dCountInput);
            int count = 0;
            try {
                count = Integer.parseInt(countString);
            } catch (Exception e) {
                count = 0;
            }
            // A count of zero, a negative count or an unparsable count sends nothing.
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    // Here the loop index is the first argument to appendSum and 400001 the
                    // second, the reverse of the order used in sendTestMessages.
                    String content =  UiHelper.appendSum(i, 400001, new StringBuilder(), "");
                    String nickname = DatabaseHelper.getProperty("", "") + i;
                    int icon;
                    // Icons cycle through the first eight sizes; for example, i = 10 reads
                    // messageSizes[2], which is 13.
                    icon = messageSizes[i % 8];
                    String remark = DatabaseHelper.getProperty("", "") + i;
                    LetterTxtMsgContent msgContent = new LetterTxtMsgContent(
                            content,
                            UserManager.instance.getUserId(),
                            String.valueOf(System.currentTimeMillis()),
                            1,
                            remark,
                            "",
                            nickname,
                            icon,
                            String.valueOf(ChatKeys.retryCount),
                            "",
                            3,
                            50009,
                            "",
                            1,
                            1);
                    final io.rong.imlib.model.Message message = new io.rong.imlib.model.Message();
                    message.setSentTime(System.currentTimeMillis());
                    message.setReceivedTime(System.currentTimeMillis());
                    final LetterMsg letterMsg = msgContent.letterMsg;
                    // messageCode is set before fillFromMessage, which distinguishes this path
                    // from sendTestMessages.
                    letterMsg.messageCode = 2;
                    letterMsg.fillFromMessage(message);
                    // Each group D message advances counterTextThree by one.
                    uiHandler.sendEmptyMessage(EVENT_CODE_D);
                }
            }
        }
    }

    /**
     * Hides a view by id; the catch covers ids missing from the layout, where findViewById returns
     * null and setVisibility throws.
     */
    public final void hideViewById(@IdRes int id) {
        try {
            findViewById(id)
                    .setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A setting was changed: tells the user (the new value applies from the next start). */
    public final void applyValue(String message) {
        showToastText(message);
    }

    /**
     * showToast, showMessage, showProgress and hideLoading are public wrappers around
     * BaseActivity's toast and loading helpers, which the handler objects created in onCreate can
     * reach through the activity they hold.
     */
    public final void showToast(String message) {
        showToastText(message);
    }

    public final void showMessage(String message) {
        showToastText(message);
    }

    public final void showProgress() {
        showLoadingSafely();
    }

    public final void hideLoading() {
        dismissLoading();
    }

    /**
     * Plain holder for one spinner row: title is its label, value is the code matched by
     * selectItem and the sync button, and selected drives the check mark.
     */
    public static class SpinnerItem {
        public SpinnerItem(String title, String value, boolean selected) {
            this.title = title;
            this.value = value;
            this.selected = selected;
        }

        public String title;
        public String value;
        public boolean selected;
    }

    public static class ItemAdapter extends ArrayAdapter {

        /**
         * Kept for inflating rows; items is supplied from outside after construction.
         */
        public Context context;
        public List<SpinnerItem> items;

        public ItemAdapter(Context context) {
            // Passes 0 for both resources because getView and getDropDownView inflate their own
            // layouts.
            super(context, 0, 0);
            this.context = context;
        }

        /**
         * Marks the item whose value equals the given id as selected.
         * Returns its position, or 5 when none was newly selected.
         */
        public int selectItem(String id) {
            // Stays -1 unless an unselected item matches.
            int index = -1;
            if (items != null) {
                final int size = items.size();
                for (int i = 0; i < size; i++) {
                    final SpinnerItem item = (SpinnerItem)items.get(i);
                    // TextUtils.equals treats two nulls as equal, so a null id matches an item
                    // whose value is null.
                    if (TextUtils.equals(id, item.value)) {
                        // An item that already matches and is already selected keeps its mark but
                        // does not set index.
                        if (!item.selected) {
                            item.selected = true;
                            index = i;
                        }
                    } else {
                        item.selected = false;
                    }
                }
                // Rows are redrawn after the marks change, even when nothing matched.
                notifyDataSetChanged();
            }
            return index < 0 ? 5 : index;
        }

        @Override
        public int getCount() {
            // Throws if items has not been assigned.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return (SpinnerItem) items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // SpinnerItem does not override hashCode, so the id comes from Object.hashCode for
            // each instance.
            return items.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored here; each call inflates a new row.
            SpinnerItem item = items.get(position);

            // Inflates with a null parent, so layout parameters from the row's root are not
            // applied.
            final View view = LayoutInflater.from(context).inflate(R.layout.iiaa, null);
            if (item != null) {
                // The cast requires the root of this layout to be a TextView.
                TextView textView = (TextView) view;
                textView.setText(ResourceHelper.getInstance().getFormattedString(R.string.ggff, item.value));
            }
            return view;
        }

        /**
         * Caches the four child views of a dropdown row so a reused row skips the lookups.
         */
        public static class ItemViewHolder {
            public LMTextView labelView;
            public TextView subLabelView;
            public View dividerView;
            public View checkMark;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given and reads the holder stored in its tag.
            SpinnerItem item = items.get(position);
            View view = convertView;
            ItemViewHolder holder = null;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(
                        R.layout.hhzz, null);
                holder = new ItemViewHolder();
                holder.checkMark = view.findViewById(R.id.iinn);
                holder.labelView = (LMTextView) view
                        .findViewById(R.id.iipp);
                holder.subLabelView = (LMTextView) view.findViewById(R.id.iimm);
                holder.dividerView = view.findViewById(R.id.bbaauu);
                view.setTag(holder);
            } else {
                // The tag was set when the row was first inflated, so any reused row carries a
                // holder.
                holder = (ItemViewHolder) view.getTag();
            }

            // A null item leaves a reused row showing its previous content.
            if (item != null) {
                holder.labelView.setAppText(item.title);
                holder.subLabelView.setText(ResourceHelper.getInstance().getFormattedString(R.string.ggff, item.value));
                if (item.selected) {
                    holder.checkMark.setVisibility(View.VISIBLE);
                } else {
                    holder.checkMark.setVisibility(View.INVISIBLE);
                }
                // The divider is hidden only under the last row; for example, with ten items,
                // position 9 has none.
                if (position == getCount() - 1) {
                    holder.dividerView.setVisibility(View.INVISIBLE);
                } else {
                    holder.dividerView.setVisibility(View.VISIBLE);
                }
            }

            return view;
        }
    }
}
