/*
 * Runs a single process-wide IM client: the constructor builds an IMConfig with default flags and
 * endpoint URLs and hands the shared UnReadMessageSyncer to the group, chatroom and conversation
 * managers. initWithAppId loads the local config, stores app id and key, and calls initialize.
 * initialize sets up IMCore, gives mConfig to mLogic.config and starts a worker thread that polls
 * the network, drives IMCore.handle and schedules token, server-config, unread and session
 * queries. login and logout change the user on that shared config and reset core state.
 * sendMessage and the other request methods refuse to run unless the worker state is 1, then pass
 * a context carrying the caller's listener to IMCore. The caller thread and the worker share
 * mConfig, mWorkState and logic.state.
 */
package com.im.imlogic;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.im.configManager.LVConfigInfo;
import com.im.configManager.LVConfigManager;
import com.im.imcore.IMBridger;
import com.im.imcore.IMCore;
import com.im.imcore.IMDB;
import com.im.imhttp.IMHttpClient;
import com.im.imhttp.IMHttpHelper;
import com.im.imhttp.IMHttpRequest;
import com.im.imhttp.IMHttpResponse;
import com.im.imlogic.uploader.IMUploaderHelper;
import com.im.imlogic.utils.LvImLogs;
import com.im.imlogic.utils.SimStateReceiver;
import com.im.imlogic.utils.SystemUtil;

import twitter4j.AppendUtils;

import app.dispatch3.CommonUtils;

import app.util2.ChatUtils;

import app.stats3.ReportUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import app.lang.KeyCombiner;

import wrapper.SendListenerWrapper;

//SDK对外接口类，管理着SDK的初始化、登录、登出、消息发送、消息监听、黑名单、debug模式等功能

public final class LVIMSDK {

    /**
     * Lazily created singleton. sharedInstance reads it without the lock first and assigns it only
     * while holding the class lock.
     */
    private static LVIMSDK mInstance = null;

    /**
     * Field initializers run before this body, so mLogic and the four managers already exist when
     * setImLogic is called on three of them. msgManager is not given the syncer here.
     */
    private LVIMSDK() {
        super();
        // initConfig must run before anything reads mConfig. The URLs it builds use whatever app
        // id IMBaseHelper holds at construction time, and setHost later rebuilds them.
        initConfig();

        groupManager.setImLogic(mLogic);
        chatroomManager.setImLogic(mLogic);
        conversationManager.setImLogic(mLogic);

        // These static fields on LVIMEnumDefine are overwritten each time an instance is built.
        // Because of the singleton that happens once per process.
        LVIMEnumDefine.CHAT_ROOM_GAG_ALL = KeyCombiner.combine("", "");
        LVIMEnumDefine.CHAT_ROOM_BLACK_ALL = KeyCombiner.combine("", "");

    }

    /**
     * Starts from a fresh IMConfig with the dispatcher thread, log visibility, all three
     * conversation kinds and connection-info logging turned on. mIsDebugMode is not set here, so
     * it keeps IMConfig's default until setDebugEnableState is called.
     */
    private void initConfig() {
        mConfig = new IMConfig();
        mConfig.mIsDispatchThreadEnable = true;
        mConfig.mIsLogVisible = true;
        mConfig.mIsChatroomEnabled = true;
        mConfig.mIsPrivateEnabled = true;
        mConfig.mIsGroupEnabled = true;
        mConfig.mIsAllowRecordConnectionInfo = true;
        // Default hosts. initWithAppId replaces them through setHost when the local config carries
        // a url.
        setDebugReleaseHost(
                KeyCombiner.combine("", ""),
                KeyCombiner.combine("", ""));
    }

    /**
     * Returns the core's flag only when a client IP is also known, and 0 otherwise. For example,
     * the core reports 1 but getClientIP is empty, so the result is 0. sendHttpMessage applies the
     * same client-IP rule and returns -4 when the IP is missing.
     */
    public static int isHttpMessageEnabled() {
        int http_message_enabled = IMCore.isHttpMessageEnabled();
        if (0 == http_message_enabled) {
            return 0;
        }
        String client_ip = IMCore.getClientIP();
        if (TextUtils.isEmpty(client_ip)) {
            return 0;
        }
        return http_message_enabled;
    }

    /**
     * Creates the receiver and its listener only once and reuses that instance for later
     * registrations, including after it has been unregistered. It registers on the application
     * context, so IMBaseHelper must already hold the Application; initialize sets it just before
     * calling this. Unregistering only happens if a receiver was created.
     */
    private void registerSimReceiver(boolean isRegister) {
        Application application = IMBaseHelper.getInstance().getApplication();
        Context context = application.getApplicationContext();
        if (isRegister) {
            if (null == simStateReceiver) {
                simStateReceiver = new SimStateReceiver();
                simStateReceiver.setOnSimSwitchListener(new SimStateReceiver.OnSimChangeListener() {

                    @Override
                    public void simValid(boolean valid) {
                        // The valid flag is ignored. Any SIM change re-reads the names from
                        // scratch.
                        onSimCardChanged();

                    }
                });
            }
            IntentFilter filter = new IntentFilter(KeyCombiner.combine("", ""));
            context.registerReceiver(simStateReceiver, filter);
        } else {
            if (null != simStateReceiver) {
                context.unregisterReceiver(simStateReceiver);
            }
        }


    }

    /**
     * Pushes the current SIM names to the core. It substitutes an empty string when the lookup
     * gives null or empty, so the core is never handed null.
     */
    private void onSimCardChanged() {
        String simName = (new IMBaseHelper.IMSimCardInfo(true)).getSimNames();
        if (null != simName && !simName.isEmpty()) {
            IMCore.setSimNames(simName);
        } else {
            IMCore.setSimNames("");
        }
    }

    /**
     * Each endpoint is stored as a release and debug pair, built by ChatUtils.buildKey from one of
     * the two hosts and a fixed path. Callers pass the debug host first, then the release host.
     */
    private void setDebugReleaseHost(String debugHost, String releaseHost) {
        mConfig.mIMQueryConfigURL = ChatUtils.buildKey(releaseHost, KeyCombiner.combine("", ""));
        mConfig.mIMQueryConfigURL_DEBUG = ChatUtils.buildKey(debugHost, KeyCombiner.combine("", ""));

        // Unlike the other endpoints, the unread-message path depends on the app id through
        // LVIMDiffHelper. It is only correct once IMBaseHelper holds the real app id.
        String unreadMessageURL = LVIMDiffHelper.getDiffUrlPath(
                IMBaseHelper.getInstance().getAppID(),
                KeyCombiner.combine("", ""));
        mConfig.mIMQueryUnReadMessageURL = ChatUtils.buildKey(releaseHost, unreadMessageURL);
        mConfig.mIMQueryUnReadMessageURL_DEBUG = ChatUtils.buildKey(debugHost, unreadMessageURL);

        mConfig.mIMQueryUploadTokenURL = ChatUtils.buildKey(releaseHost, KeyCombiner.combine("", ""));
        mConfig.mIMQueryUploadTokenURL_DEBUG = ChatUtils.buildKey(debugHost, KeyCombiner.combine("", ""));

        mConfig.mIMNewQueryUploadTokenURL = ChatUtils.buildKey(releaseHost, KeyCombiner.combine("", ""));
        mConfig.mIMNewQueryUploadTokenURL_DEBUG = ChatUtils.buildKey(debugHost, KeyCombiner.combine("", ""));

        mConfig.mIMQuerySessionListURL = ChatUtils.buildKey(releaseHost, KeyCombiner.combine("", ""));
        mConfig.mIMQuerySessionListURL_DEBUG = ChatUtils.buildKey(debugHost, KeyCombiner.combine("", ""));

        mConfig.mIMQuerySessionMessageURL = ChatUtils.buildKey(releaseHost, KeyCombiner.combine("", ""));
        mConfig.mIMQuerySessionMessageURL_DEBUG = ChatUtils.buildKey(debugHost, KeyCombiner.combine("", ""));

        mConfig.mIMNewQueryUploadReportURL = ChatUtils.buildKey(releaseHost, KeyCombiner.combine("", ""));
        mConfig.mIMNewQueryUploadReportURL_DEBUG = ChatUtils.buildKey(debugHost, KeyCombiner.combine("", ""));

        mConfig.mIMUploadFileURL = ChatUtils.buildKey(releaseHost, KeyCombiner.combine("", ""));
        mConfig.mIMUploadFileURL_DEBUG = ChatUtils.buildKey(releaseHost, KeyCombiner.combine("", ""));
    }

    /**
     * Double-checked creation. Only the first call runs the constructor, and with it initConfig
     * and the manager wiring.
     */
    public static LVIMSDK sharedInstance() {
        if (mInstance == null) {
            synchronized (LVIMSDK.class) {
                if (mInstance == null) {
                    mInstance = new LVIMSDK();
                }
            }
        }
        return mInstance;
    }

    /**
     * Callback pair for requestDebugToken. onFailed may run synchronously on the caller's thread
     * when debug mode is off; otherwise both callbacks run from the HTTP listener started on a
     * background thread.
     */
    public interface RequestDebugTokenListener {

        void onFailed(Exception ex);

        void onSucceed(String token);
    }

    /**
     * Action codes passed to IMBaseHelper.reportPushAction. uploadPushToken sends the login code
     * and logout sends the logout code for the same stored token.
     */
    private static final int ACTION_PUSH_LOGIN = 1;
    private static final int ACTION_PUSH_LOGOUT = 2;

    /**
     * Initialization state: 0 means not initialized, 1 means initialize is in progress and 2 means
     * done. Every failure path in initialize sets it back to 0 so the call can be retried, and
     * release also sets it to 0.
     */
    private AtomicInteger mInitializeState = new AtomicInteger(0);
    /**
     * After a successful initialize this is the same object as mLogic.config. Setter changes made
     * here are therefore seen by the worker on its next round.
     */
    private IMConfig mConfig;
    /**
     * Shared with the managers and read by the worker each round. release sets it to null, and the
     * public methods check for that and return early codes.
     */
    public UnReadMessageSyncer mLogic = new UnReadMessageSyncer();
    /**
     * Worker state. 0 means idle, and the runnable moves it from 0 to 1 when it starts. 1 means
     * the loop is running; request methods require it and return their "not running" code
     * otherwise. stop moves it from 1 to 2, which ends the loop.
     */
    public AtomicInteger mWorkState = new AtomicInteger(0);
    /**
     * Set once by start, which refuses to create a second thread while this is non-null. The
     * request methods treat null as "not started".
     */
    public Thread mWorkThread;
    private SimStateReceiver simStateReceiver;
    private boolean mIsIMConnected;

    private LVIMMsgManager msgManager = new LVIMMsgManager();
    private LVIMConversationManager conversationManager = new LVIMConversationManager();
    private LVIMGroupManager groupManager = new LVIMGroupManager();
    private LVIMChatroomManager chatroomManager = new LVIMChatroomManager();

    /**
     * Last token given to uploadPushToken. logout reports it with the logout action only when it
     * is non-null.
     */
    private String mPushToken;
    /**
     * Pairs login with logout. login flips it from false to true and returns -6 if it was already
     * true; logout flips it back and does nothing if it was false. A login that fails later still
     * leaves it true until logout is called.
     */
    private AtomicBoolean mIsInvokedLogin = new AtomicBoolean(false);
    private long mUpdateNetworkTime;
    /**
     * Pending-change code written by updateNetworkState: 2 means the core's change flag was set, 3
     * means the network type changed, 4 means availability changed and 0 means settled.
     */
    private int mIsNetworkChangedState;
    private int mLastNetworkType = 0;
    private boolean mLastNetworkAvailable;
    /**
     * Last pushed signal strengths. 10000 is also what updateNetworkState uses when no network
     * info is returned.
     */
    private int mLastWifiStrengths = 10000;
    private int mLastMobileStrengths = 10000;

    private final String TAG = KeyCombiner.combine("", "");

    public LVIMConversationManager getConversationManager() {
        return conversationManager;
    }

    public LVIMMsgManager getMsgManager() {
        return msgManager;
    }

    public LVIMGroupManager getGroupManager() {
        return groupManager;
    }

    public LVIMChatroomManager getChatroomManager() {
        return chatroomManager;
    }

    /**
     * Posts to the main looper because a Toast must be shown on the main thread. A null
     * application or empty text returns without posting.
     */
    private void showToast(final Application application, final String text) {
        if (null == application) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(application.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Samples the network at most once per period and returns a status. 0 means usable with
     * nothing pending. -1 means inside the period with a change pending, and -2 means inside the
     * period and unusable. -10 means a change was just detected; it is recorded, and only an
     * unavailable state is pushed. -20 means a change was applied after a full quiet period. For
     * example, if Wi-Fi switches to mobile, the first sample records code 3 and returns -10. The
     * next sample, one period later with no new change, disconnects, pushes the new data and
     * returns -20. Later samples return 0.
     */
    private int updateNetworkState(long period) {
        // Math.abs keeps the throttle working if the wall clock moves backwards, because the
        // distance from the last sample is compared either way.
        if (Math.abs(System.currentTimeMillis() - mUpdateNetworkTime) < period) {
            if (0 != mIsNetworkChangedState) {
                return -1;
            }
            if (mLastNetworkAvailable) {
                IMNetworkHelper.IMNetworkInfo networkInfo = IMNetworkHelper.getCurrentNetworkInfo(false);
                if (null != networkInfo && networkInfo.isAvailable()) {
                    return 0;
                }
            }
            return -2;
        }
        mUpdateNetworkTime = System.currentTimeMillis();

        boolean isStateChanged = false;
        // Reading the flag also resets it, so a change seen by the core is reported to this method
        // only once.
        long networkChangeState = IMNetworkHelper.getAndResetNetworkChangeState();
        if (0 != networkChangeState) {
            mIsNetworkChangedState = 2;
            isStateChanged = true;
        }
        IMNetworkHelper.IMNetworkInfo networkInfo = IMNetworkHelper.getCurrentNetworkInfo(true);
        // A missing network info is treated as type 0 and unavailable, with the same strengths the
        // fields start with.
        if (null == networkInfo) {
            networkInfo = new IMNetworkHelper.IMNetworkInfo();
            networkInfo.type = 0;
            networkInfo.available = false;
            networkInfo.connected = false;
            networkInfo.wifiStrengths = 10000;
            networkInfo.mobileStrengths = 10000;
        }
        // Only one code is recorded per sample. A type change takes priority over an availability
        // change seen in the same sample.
        if (mLastNetworkType != networkInfo.type) {
            mIsNetworkChangedState = 3;
            isStateChanged = true;
        } else if (mLastNetworkAvailable != networkInfo.isAvailable()) {
            mIsNetworkChangedState = 4;
            isStateChanged = true;
        }
        mLastNetworkType = networkInfo.type;
        mLastNetworkAvailable = networkInfo.isAvailable();
        mLastWifiStrengths = networkInfo.wifiStrengths;
        mLastMobileStrengths = networkInfo.mobileStrengths;
        if (isStateChanged) {
            // Losing the network is pushed to the core at once. Gaining it is held back until the
            // settle pass below confirms no further change.
            if (false == mLastNetworkAvailable) {
                IMCore.updateNetData(
                        mLastNetworkType,
                        mLastNetworkAvailable,
                        mLastWifiStrengths,
                        mLastMobileStrengths,
                        false);
            }
            // The timestamp is taken again after the work, so the next period is measured from the
            // end of this sample.
            mUpdateNetworkTime = System.currentTimeMillis();
            return -10;
        }
        if (0 != mIsNetworkChangedState) {
            mIsNetworkChangedState = 0;
            if (false == mLastNetworkAvailable) {
                IMCore.updateNetData(
                        mLastNetworkType,
                        mLastNetworkAvailable,
                        mLastWifiStrengths,
                        mLastMobileStrengths,
                        true);
            }
            // The current connection is dropped between the unavailable push and the available
            // push. The core is therefore handed the new network data only after disconnecting.
            IMCore.disconnect(false);
            if (mLastNetworkAvailable) {
                IMCore.updateNetData(
                        mLastNetworkType,
                        mLastNetworkAvailable,
                        mLastWifiStrengths,
                        mLastMobileStrengths,
                        true);
            }
            // For any network type other than 1, SIM/GSM info is shown. Zeroing
            // lastUnReadQueryTime lets the worker's unread interval check pass at its next
            // three-second check, so unread messages are queried again soon after the network
            // changes.
            if (0 != mLastNetworkType && mLastNetworkAvailable) {
                if (1 != mLastNetworkType) {
                    IMCore.showSimGsmInfo();
                }
                mLogic.lastUnReadQueryTime = 0;
            }
            mUpdateNetworkTime = System.currentTimeMillis();
            return -20;
        }
        IMCore.updateNetData(
                mLastNetworkType,
                mLastNetworkAvailable,
                mLastWifiStrengths,
                mLastMobileStrengths,
                false);
        mUpdateNetworkTime = System.currentTimeMillis();
        return 0;
    }

    /**
     * Body of the worker thread. The 0 to 1 compare-and-set makes a second run of the same
     * runnable return at once while one is active.
     */
    private final Runnable mWorkRunnable = new Runnable() {
        @Override
        public void run() {
            if (false == mWorkState.compareAndSet(0, 1)) {
                return;
            }

            int network_available_state;
            IMUploaderHelper.removeAllUploaderTempFiles();
            long time1 = System.currentTimeMillis();
            // Warm-up: updateNetworkState(300) is called back to back, without sleeping, for about
            // three seconds before the main loop. The throttle lets it take a real sample roughly
            // every 300 ms, so a change seen at start can pass through -10 and -20 before
            // messaging starts.
            do {
                LVIMSDK.this.updateNetworkState(300);
                long time2 = System.currentTimeMillis();
                long delta = Math.abs(time2 - time1);
                if (delta > 3000) {
                    break;
                }
            } while (true);

            // The loop runs while the state stays 1. stop ends it by moving the state to 2.
            while (1 == mWorkState.get()) {

                network_available_state = updateNetworkState(1000);

                UnReadMessageSyncer logic = mLogic;
                IMConfig config = logic.config;
                // logic.config stays null until initialize assigns it. Until then the loop only
                // idles in 100 ms steps.
                if (null == config) {
                    logic.sleep(100);
                    continue;
                }
                // Feeds the current flags and the status returned by the previous IMCore.handle
                // call back into the core at the start of each round.
                IMCore.threadLifeState(
                        config.mIsDebugMode,
                        config.mIsChatroomEnabled,
                        config.mIsPrivateEnabled,
                        config.mIsGroupEnabled,
                        logic.status);
                IMCore.flushSequence();
                // The log file is flushed at most once every 3 seconds, however fast the loop
                // turns.
                if (System.currentTimeMillis() > logic.nextFlushLogTime) {
                    logic.nextFlushLogTime = System.currentTimeMillis() + 3000;
                    IMCore.flushLogFile();
                }
                // Pending received messages are retried each round until the core returns 0 once.
                // login clears the flag so this runs again for the new user.
                if (!logic.unProcessedMessagesHandled && 0 == IMCore.handleUnProcessReceivedMessages()) {
                    logic.unProcessedMessagesHandled = true;
                }
                IMCore.dispatchUnReadPacket(IMMessageDispatcher.getInstance().size());
                // Skips the rest of the round when the network check was not 0 and the core is
                // neither connecting nor connected. This applies only once logic.state has reached
                // 2, so right after login or logout the handle branch still runs a couple of
                // times.
                if (0 != network_available_state && logic.state.get() >= 2
                        && !IMCore.isConnecting() && !IMCore.isConnected()) {
                    logic.sleep(100);
                    continue;
                }

                long time_check = System.currentTimeMillis();
                // A labeled block so that an unread query that is not yet due can leave the whole
                // scheduling section, skipping the session check as well, while the round
                // continues with the login checks.
                request_check:
                {
                    // Scheduling is considered at most every 3 seconds. It also needs a logged-in
                    // user who is connected and authed, a usable network, and a non-empty user id
                    // and token.
                    if (Math.abs(time_check - logic.lastCheckTime) >= 3000) {
                        logic.lastCheckTime = time_check;
                        if (logic.config.isAppUserLoginSuccessed() && IMCore.isConnected() && IMCore.isAuthed()) {
                            IMNetworkHelper.IMNetworkInfo networkInfo = IMNetworkHelper.getCurrentNetworkInfo(false);
                            if (null != networkInfo && networkInfo.isAvailable()) {
                                String app_user_id = logic.config.mAppUserID;
                                String im_token = IMCore.getIMToken(app_user_id);
                                if (null != app_user_id && !app_user_id.isEmpty()
                                        && null != im_token && !im_token.isEmpty()) {
                                    IMCore.handleUnCompleteReceivedMessage();
                                    if (!logic.unReadQueryRunning) {
                                        // query interval grows by 5 seconds per count, capped at 3 minutes
                                        long unread_retry_count = logic.unReadQueryRetryCount;
                                        // For example, 4 retries give 20000 ms, 40 retries give
                                        // 200000 ms which is capped to 180000, and 0 retries mean
                                        // no wait.
                                        int unread_interval;
                                        if (unread_retry_count > 0) {
                                            unread_interval = (int) (unread_retry_count * 5000);
                                            if (unread_interval > 180000) {
                                                unread_interval = 180000;
                                            }
                                        } else {
                                            unread_interval = 0;
                                        }
                                        // While the unread interval has not passed, this break
                                        // also skips the session query for this round.
                                        if (Math.abs(System.currentTimeMillis() - logic.lastUnReadQueryTime) < unread_interval) {
                                            break request_check;
                                        }
                                        logic.lastUnReadQueryTime = System.currentTimeMillis();
                                        // A positive count triggers a query. A negative count,
                                        // which login sets to -1, is reset to 0 and triggers
                                        // exactly one query. A count of 0 triggers nothing, so
                                        // further queries need setUnReadMsgNumber with a positive
                                        // number.
                                        long unread_number = logic.unReadMsgNumber;
                                        if (unread_number > 0) {
                                            logic.requestUnReadMessages(app_user_id);
                                        } else if (unread_number < 0) {
                                            logic.unReadMsgNumber = 0;
                                            logic.requestUnReadMessages(app_user_id);
                                        }
                                    }
                                    // Any retry count gives the same cap as the unread interval,
                                    // reached in a different way. The default of 180000 is kept
                                    // when count times 5000 exceeds it. For example, 10 retries
                                    // give 50000 ms, 50 retries give 180000 ms, and 0 retries mean
                                    // no wait.
                                    if (!logic.sessionQueryRunning) {
                                        long session_retry_count = logic.sessionQueryRetryCount;
                                        int session_interval = 180000;
                                        if (session_retry_count > 0) {
                                            int interval = (int) (session_retry_count * 5000);
                                            if (interval <= 180000) {
                                                session_interval = interval;
                                            }
                                        } else {
                                            session_interval = 0;
                                        }
                                        if (Math.abs(System.currentTimeMillis() - logic.lastSessionQueryTime) >= session_interval) {
                                            logic.lastSessionQueryTime = System.currentTimeMillis();
                                            // As with unread messages, -1 from login or
                                            // setUnReadMsgNumber forces one session request after
                                            // being reset to 0, a positive count keeps requesting,
                                            // and 0 does nothing.
                                            long session_count = logic.sessionQueryCount;
                                            if (session_count > 0) {
                                                logic.requestMessageSession(app_user_id);
                                            } else if (session_count < 0) {
                                                logic.sessionQueryCount = 0;
                                                logic.requestMessageSession(app_user_id);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Readiness code for this round. -1 means no config, -2 invalid config, -3 no
                // logged-in user, -11 no token, -12 a config query pending. -20 and -21 come from
                // the IM config query, -22 from a failed re-apply, and -30 and -31 from the
                // host-switch query. 0 means ready. The code is used only in the sleep-or-handle
                // choice below.
                int result;
                IMConfig login_config = logic.config;
                if (null == login_config) {
                    result = -1;
                } else if (login_config.invalid()) {
                    result = -2;
                } else if (!logic.config.isAppUserLoginSuccessed()) {
                    result = -3;
                } else {
                    boolean connected = IMCore.isConnected();
                    // Connection listeners fire only on a change against the previous round, and
                    // only while a user is logged in. Rounds spent logged out do not update
                    // lastConnected.
                    if (logic.lastConnected != connected) {
                        IMBridger.IMModuleEventListener eventListener = IMBridger.mEventListener;
                        if (null != eventListener) {
                            if (connected) {
                                eventListener.onIMConnected(null);
                            } else {
                                eventListener.onIMLosted();
                            }
                        }
                        logic.lastConnected = connected;
                    }
                    // Without a token the event listener is asked to supply one, through
                    // onQueryIMToken, each round until setIMToken provides it.
                    String im_token = IMCore.getIMToken(logic.config.mAppUserID);
                    if (null != im_token && !im_token.isEmpty()) {
                        if (IMBaseHelper.getInstance().isQueryIMConfigPending()) {
                            result = -12;
                        } else {
                            String server_config = IMCore.getIMServerConfig(false);
                            if (null != server_config && !server_config.isEmpty()) {
                                // When the core reports an invalid config and re-applying it
                                // fails, the stored config is cleared. A later round that then
                                // finds it empty takes the queryIMConfig branch below.
                                if (0 != IMCore.isInvalidServiceConfig() && 0 != IMCore.applyIMServerConfig()) {
                                    IMCore.setIMServerConfig(null);
                                    result = -22;
                                } else if (IMCore.isRingConnectFailedMax()) {
                                    IMCore.writeLogContent(true, KeyCombiner.combine("", ""));
                                    IMCore.reset(false, false, true);
                                    IMCore.clearCache(false, true, true, false);
                                    IMCore.setIMServerConfig(null);
                                    IMCore.applyIMServerConfig();
                                    IMCore.disconnect(true);
                                    String app_user_id;
                                    // The user id is read under the singleton lock, the same lock
                                    // logout holds while setting it to null.
                                    synchronized (LVIMSDK.sharedInstance()) {
                                        app_user_id = logic.config.mAppUserID;
                                    }
                                    result = 0 != IMBaseHelper.getInstance().querySwitchIBMHost(app_user_id) ? -30 : -31;
                                } else {
                                    String monitor_config_url = IMCore.getMessageMonitorConfigUrl();
                                    if (null != monitor_config_url && !monitor_config_url.isEmpty()) {
                                        IMBaseHelper.getInstance().queryMessageMonitorConfig(monitor_config_url);
                                    }
                                    result = 0;
                                }
                            } else {
                                String app_user_id;
                                synchronized (LVIMSDK.sharedInstance()) {
                                    app_user_id = logic.config.mAppUserID;
                                }
                                // With a token but no server config, the config is requested for
                                // this user and token. Nonzero from queryIMConfig maps to -20,
                                // zero to -21.
                                result = 0 != IMBaseHelper.getInstance().queryIMConfig(app_user_id, im_token) ? -20 : -21;
                            }
                        }
                    } else {
                        IMBridger.IMModuleEventListener eventListener = IMBridger.mEventListener;
                        if (null != eventListener) {
                            eventListener.onQueryIMToken();
                        }
                        result = -11;
                    }
                }

                // A non-ready round idles 100 ms without calling handle. During the first two
                // handled rounds after a reset of logic.state, handle runs even when not ready.
                if (result != 0 && logic.state.get() >= 2) {
                    logic.sleep(100);
                } else {
                    long time_0 = System.currentTimeMillis();

                    // The status is stored for threadLifeState at the top of the next round.
                    logic.status = IMCore.handle();

                    long time_1 = System.currentTimeMillis();
                    // When the core wants a pause, the sleep is 60 ms minus the time handle took,
                    // clamped to between 10 and 50 ms; otherwise it is 10 ms. For example, a 5 ms
                    // handle gives 55, clamped to 50. A 45 ms handle gives 15. A 100 ms handle
                    // gives -40, clamped to 10.
                    long sleepMS = 50;
                    if (IMCore.isRunLoopNeedSleep()) {
                        long average = 60 - Math.abs((time_1 - time_0));
                        if (average < 10) {
                            average = 10;
                        } else if (average > 50) {
                            average = 50;
                        }
                        sleepMS = average;
                    } else {
                        sleepMS = 10;
                    }

                    // logic.state counts handled rounds up to 2 and stays there. logout resets it
                    // to 0 and waits for it to climb back.
                    if (logic.state.get() < 2) {
                        logic.state.incrementAndGet();
                    }
                    logic.sleep(sleepMS);
                }
            }
            // This only moves 1 to 0. A state already set to 2 by stop is left as it is.
            mWorkState.compareAndSet(1, 0);
        }

    };

    /*##########################
    public interface
     ###########################*/
    public void setGlobalReceiveMessageListener(IMBridger.IMReceiveMessageListener listener) {
        // These listener setters write to IMBridger's static slots, so the last listener set
        // replaces the earlier one for the whole process.
        IMBridger.setGlobalReceiveMessageListener(listener);
    }

    public void setChatroomReceiveMessageListener(IMBridger.IMReceiveMessageListener listener) {
        IMBridger.setChatroomReceiveMessageListener(listener);
    }

    public void setEventListener(IMBridger.IMModuleEventListener listener) {
        IMBridger.setEventListener(listener);
    }

    public void setReportListener(IMBridger.IMReportListener listener) {
        IMBridger.setReportListener(listener);
    }

    public void setUploadLogFilterListener(IMBridger.IMUploadLogFilterListener listener) {
        IMBridger.setUploadLogFilterListener(listener);
    }

    public String getAppID() {
        return IMBaseHelper.getInstance().getAppID();
    }

    /**
     * Returns null once release has cleared mConfig, even though the key itself is held by
     * IMBaseHelper.
     */
    public String getAppKEY() {
        if (null == mConfig) {
            return null;
        }
        return IMBaseHelper.getInstance().getAppKEY();
    }

    public String getUserID() {
        if (null != mConfig) {
            return mConfig.mAppUserID;
        }
        return null;
    }

    public String getDeviceID() {
        if (null != mConfig) {
            return mConfig.mIMDeviceID;
        }
        return null;
    }

    public Application getApplication() {
        return IMBaseHelper.getInstance().getApplication();
    }

    /**
     * Returns the result of mConfig.copy(), or null after release.
     */
    public IMConfig getConfig() {
        if (null == mConfig) {
            return null;
        }
        return mConfig.copy();
    }

    /**
     * Unlike the neighbouring getters this reads mConfig without a null check, so it requires a
     * config to be present.
     */
    public boolean allowRecordConnectionInfo() {
        return mConfig.mIsAllowRecordConnectionInfo;
    }

    /**
     * Returns false after release because mLogic is null; otherwise it asks the core directly.
     */
    public boolean isConnected() {
        if (null == mLogic) {
            return false;
        }
        return IMCore.isConnected();
    }

    public boolean isAuthed() {
        if (null == mLogic) {
            return false;
        }
        return IMCore.isAuthed();
    }

    public boolean isDebugMode() {
        if (null != mConfig) {
            return mConfig.mIsDebugMode;
        }
        return false;
    }

    public boolean isChatroomEnabled() {
        if (null != mConfig) {
            return mConfig.mIsChatroomEnabled;
        }
        return false;
    }

    public boolean isPrivateEnabled() {
        if (null != mConfig) {
            return mConfig.mIsPrivateEnabled;
        }
        return false;
    }

    public boolean isGroupEnabled() {
        if (null != mConfig) {
            return mConfig.mIsGroupEnabled;
        }
        return false;
    }

    public boolean isAppUserLoginSucceed() {
        if (null != mConfig) {
            return mConfig.isAppUserLoginSuccessed();
        }
        return false;
    }

    /**
     * Log visibility follows the debug flag. Because initialize passes mIsDebugMode to
     * IMBaseHelper.setAppKey, this must be called before initialize to affect which key is chosen.
     * The worker picks up the change through threadLifeState.
     */
    public void setDebugEnableState(boolean isDebug) {
        if (null != mConfig) {
            mConfig.mIsDebugMode = isDebug;
            setLogVisibleState(isDebug);
            IMCore.writeLogContent(true,
                    KeyCombiner.combine("", "") + isDebug + KeyCombiner.combine("", ""));
        }
    }

    /**
     * Requires a config to be present. Both the connect and send-ack log types follow the same
     * flag.
     */
    public void setAllowRecordConnectionInfo(boolean isAllow) {
        mConfig.mIsAllowRecordConnectionInfo = isAllow;

        IMCore.setLogEnable(isAllow, LvImLogs.CM_LogTypes_Connect);
        IMCore.setLogEnable(mConfig.mIsAllowRecordConnectionInfo, LvImLogs.CM_LogTypes_SendAck);
    }

    /**
     * Updates the core's normal log state and the LvImLogs switch together, so both log paths
     * follow the same flag.
     */
    public void setLogVisibleState(boolean isVisible) {
        if (null != mConfig) {
            mConfig.mIsLogVisible = isVisible;
            IMCore.setLogState(isVisible, LvImLogs.CM_LogTypes_Nomarl);
            LvImLogs.willLog = isVisible;
        }
    }

    /**
     * The given key is passed twice to setIMAppIDKey before initialize runs. The initialize result
     * is dropped.
     */
    @Deprecated
    public void setIMAppIDKey(Application application, String appID, String appKEY) {
        IMBaseHelper.getInstance().setIMAppIDKey(appID, appKEY, appKEY);
        initialize(application);
    }

    public void setIMToken(String userID, String token) {
        IMCore.setIMToken(userID, token);
    }

    /**
     * Requires a config. initialize fills this from the Android ID only when it is empty, so it
     * must be set before initialize to take effect.
     */
    public void setAppXAID(String appXAID) {
        mConfig.mAppXAID = appXAID;
    }

    /**
     * Like setAppXAID, this must be set before initialize, and it requires a config to be present.
     */
    public void setAppDeviceID(String appDeviceID) {
        mConfig.mAppDeviceID = appDeviceID;
    }

    /**
     * Rebuilds every endpoint, pairing the given release host with the per-app debug host from
     * LVIMDiffHelper. The app id must already be set for both hosts and the unread path to match
     * the app.
     */
    public void setHost(String host) {
        String debugHost = LVIMDiffHelper.getDiffDebugHost(IMBaseHelper.getInstance().getAppID());
        setDebugReleaseHost(debugHost, host);
    }

    /**
     * The flag is read by the worker through threadLifeState and by sendMessage when it chooses to
     * refuse chatroom messages. This and the two setters below do nothing after release.
     */
    public void setChatroomEnableState(boolean isEnabled) {
        if (null != mConfig) {
            mConfig.mIsChatroomEnabled = isEnabled;
            IMCore.writeLogContent(true,
                    KeyCombiner.combine("", "") + isEnabled + KeyCombiner.combine("", ""));
            IMCore.setLogState(true, LvImLogs.CM_LogTypes_Nomarl);
        }
    }

    public void setPrivateEnableState(boolean isEnabled) {
        if (null != mConfig) {
            mConfig.mIsPrivateEnabled = isEnabled;
            IMCore.writeLogContent(true,
                    KeyCombiner.combine("", "") + isEnabled + KeyCombiner.combine("", ""));
            IMCore.setLogState(true, LvImLogs.CM_LogTypes_Nomarl);
        }
    }

    public void setGroupEnableState(boolean isEnabled) {
        if (null != mConfig) {
            mConfig.mIsGroupEnabled = isEnabled;
            IMCore.writeLogContent(true,
                    KeyCombiner.combine("", "") + isEnabled + KeyCombiner.combine("", ""));
            IMCore.setLogState(true, LvImLogs.CM_LogTypes_Nomarl);
        }
    }

    /**
     * A positive number makes the worker request unread messages at its next allowed check.
     * Setting sessionQueryCount to -1 forces one session request. A number of 0 stops further
     * unread requests.
     */
    public void setUnReadMsgNumber(int number) {
        UnReadMessageSyncer logic = mLogic;
        logic.unReadMsgNumber = number;
        logic.sessionQueryCount = -1;
    }

    /**
     * Returns -1 for a null application, -2 when no usable local config exists, and 0 otherwise.
     * The result of initialize, reached through setIMAppIDKey, is not part of the return value.
     */
    public int initWithAppId(Application application, String appId, String appKey) {
        if (null == application) {
            LvImLogs.e(this, KeyCombiner.combine("", ""));
            return -1;
        }

        LVConfigInfo configInfo = LVConfigManager.loadLocalConfig(appId, appKey);
        if (null == configInfo || null == configInfo.im || TextUtils.isEmpty(configInfo.im.app_id)) {
            LvImLogs.e(this, KeyCombiner.combine("", ""));
            return -2;
        }

        String host = configInfo.im.url;
        StringBuilder builder = ReportUtils.newBuilder(KeyCombiner.combine("", ""));
        AppendUtils.appendStringPair(builder,
                configInfo.im.app_id,
                "",
                "");
        LvImLogs.d(this, builder
                .append(KeyCombiner.combine("", ""))
                .append(host)
                .toString());

        setIMAppIDKey(application, configInfo.im.app_id, configInfo.im.app_key);
        // initialize has already run through setIMAppIDKey by this point, and the URLs are rebuilt
        // afterwards. A switched host stored by the core takes precedence over the configured url.
        if (!TextUtils.isEmpty(host)) {
            if (null != mConfig) {
                mConfig.host = host;
            }
            String str = IMCore.loadIMSwitchIBMHost();
            if (null != str && str.length() > 0) {
                setHost(str);
            } else {
                setHost(host);
            }
        }
        return 0;
    }

    /**
     * Returns -4 when already initializing or initialized, and also when no app id is set. It
     * returns -5 for no key, -10 when core init fails, -20 when the config is invalid or the
     * syncer already has one, and 0 after starting the worker. Device id and XAID are defaulted
     * before the guard, so they are filled even on calls that return -4.
     */
    public int initialize(Application application) {
        if (TextUtils.isEmpty(mConfig.mAppDeviceID)) {
            mConfig.mAppDeviceID = SystemUtil.getAndroidIDstring(application);
        }
        if (TextUtils.isEmpty(mConfig.mAppXAID)) {
            mConfig.mAppXAID = SystemUtil.getAndroidIDstring(application);
        }
        // Claims the initializing state. Each later failure path below sets it back to 0 so the
        // caller can retry.
        if (false == mInitializeState.compareAndSet(0, 1)) {
            return -4;
        }
        IMBaseHelper.getInstance().setApplication(application);
        final String APP_ID = IMBaseHelper.getInstance().getAppID();
        if (TextUtils.isEmpty(APP_ID)) {
            mInitializeState.set(0);
            return -4;
        }
        // The debug flag decides which key IMBaseHelper returns, so setDebugEnableState must come
        // earlier.
        String APP_KEY = IMBaseHelper.getInstance().setAppKey(mConfig.mIsDebugMode);
        if (TextUtils.isEmpty(APP_KEY)) {
            mInitializeState.set(0);
            return -5;
        }
        synchronized (this) {
            // The IM device id joins the app id and XAID. It is written under the instance lock
            // used by start and login.
            mConfig.mIMDeviceID = APP_ID + KeyCombiner.combine("", "") + mConfig.mAppXAID;
        }
        registerSimReceiver(true);
        onSimCardChanged();
        IMHttpHelper.setApplication(application);

        IMCore.setCachePath(IMBaseHelper.getInstance().getCachePath());
        LvImLogs.d(this, KeyCombiner.combine("", "") + IMBaseHelper.getInstance().getCachePath());
        IMCore.setLogState(mConfig.mIsLogVisible, LvImLogs.CM_LogTypes_Nomarl);
        IMCore.setLogEnable(allowRecordConnectionInfo(), LvImLogs.CM_LogTypes_Connect);
        IMCore.setLogEnable(allowRecordConnectionInfo(), LvImLogs.CM_LogTypes_SendAck);

        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(
                KeyCombiner.combine("", ""));

        // Network helper registration and device and app data happen only after the core
        // initialized. On failure nothing registered later needs undoing.
        int innncore_init_result = IMCore.initialize(application, connectivityManager);
        if (0 != innncore_init_result) {
            mInitializeState.set(0);
            return -10;
        }
        IMNetworkHelper.regist(IMBaseHelper.getInstance().getApplication());

        IMCore.updateDevData(
                IMBaseHelper.getInstance().getDeviceType(),
                mConfig.mIMDeviceID);

        IMCore.updateAppData(
                APP_ID,
                APP_KEY,
                String.valueOf(IMBaseHelper.getInstance().getAppVersionCode()));

        int result;
        // The syncer gets mConfig only once. If it already holds a config the result is -2, which
        // returns -20 and resets the state.
        if (null != mConfig && !mConfig.invalid()) {
            if (null != mLogic.config) {
                result = -2;
            } else {
                mLogic.config = mConfig;
                result = 0;
            }
        } else {
            result = -1;
        }

        if (0 != result) {
            mInitializeState.set(0);
            return -20;
        }

        // The state is set to 2 before start. start's own return code is not checked here.
        mInitializeState.set(2);
        start();
        return 0;
    }

    /**
     * Unregisters network updates and stops the worker with a one-second wait. Clearing mLogic and
     * mConfig afterwards makes later public calls return their early codes.
     */
    public void release() {
        IMNetworkHelper.unregist(IMBaseHelper.getInstance().getApplication());
        stop(1000);
        mLogic = null;
        mConfig = null;
        mInitializeState.set(0);
    }

    /**
     * Returns -1 without a config, -2 without the syncer, and -3 if a thread object already
     * exists. The dispatcher is started outside the lock, and only when enabled in the config.
     */
    public int start() {
        synchronized (this) {
            if (null == mConfig) {
                return -1;
            }
            if (null == mLogic) {
                return -2;
            }
            if (null != mWorkThread) {
                return -3;
            }
            mWorkThread = new Thread(mWorkRunnable);
            mWorkThread.setName(KeyCombiner.combine("", ""));
            mWorkThread.start();
        }
        if (mConfig.mIsDispatchThreadEnable) {
            IMMessageDispatcher.getInstance().start();
        }
        return 0;
    }

    /**
     * Returns 0 at once when there is no thread, when the state is 0, or when the state is not 1.
     * Otherwise it marks the state 2, polls every 100 ms for up to waitTime ms for the state to
     * reach 0, then stops the dispatcher with the same wait. It returns -1 if the worker state is
     * still nonzero.
     */
    public int stop(int waitTime) {
        synchronized (this) {
            if (null == mWorkThread) {
                return 0;
            }
            // Comparing 0 with 0 only tests whether the state is 0 without changing it.
            if (mWorkState.compareAndSet(0, 0)) {
                return 0;
            }
            if (false == mWorkState.compareAndSet(1, 2)) {
                return 0;
            }
        }
        if (null != mWorkThread) {
            long time1 = System.currentTimeMillis();
            do {
                long time2 = System.currentTimeMillis();
                long delta = Math.abs(time2 - time1);
                if (delta > waitTime) {
                    break;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

            } while (mWorkState.get() != 0);
        }
        IMMessageDispatcher.getInstance().stop(waitTime);

        int work_stat = mWorkState.get();
        if (work_stat != 0) {
            if (null != mWorkThread) {
                return -1;
            }
            mWorkThread = null;
        }
        return 0;
    }

    /**
     * An empty country makes the full overload fall back to the default locale's country.
     */
    public int login(String userID, int userType) {
        return login(userID, "", userType);
    }

    /**
     * Returns -1 for an empty user id, -3 when no country can be found, -4 or -5 after release,
     * and -6 when already logged in. Otherwise it returns ten times the inner code; a failed
     * preprocessLogin becomes 3105, so this returns 31050.
     */
    public int login(String userID, String userCountry, int userType) {
        int error_code = 0;

        if (TextUtils.isEmpty(userID)) {
            return -1;
        }
        if (TextUtils.isEmpty(userCountry)) {
            userCountry = Locale.getDefault().getCountry();
        }
        if (TextUtils.isEmpty(userCountry)) {
            return -3;
        }
        if (null == mConfig) {
            return -4;
        }
        if (null == mLogic) {
            return -5;
        }
        // The user id and country are written under the instance lock before any core work, so the
        // worker's login checks see the new user straight away.
        synchronized (this) {
            if (!mIsInvokedLogin.compareAndSet(false, true)) {
                return -6;
            }
            mConfig.mAppUserID = userID;
            mConfig.mAppUserCountry = userCountry;
        }

        IMMessageDispatcher.getInstance().onUserLogin(userID);

        UnReadMessageSyncer logic = mLogic;
        error_code = logic.preprocessLogin(userID);
        if (0 == error_code) {
            if (null != userCountry && !userCountry.isEmpty()) {
                IMCore.writeLogContent(true,
                        KeyCombiner.combine("", "") + userID
                                + KeyCombiner.combine("", "") + userCountry + KeyCombiner.combine("", ""));
                // The database is closed and reopened for this user. An open failure or a missing
                // path is only logged, and the login continues.
                IMDB.release();
                String cacheDataBasePath = IMBaseHelper.getInstance().getCacheDataBasePath();
                if (null != cacheDataBasePath && !cacheDataBasePath.isEmpty()) {
                    int db_init_result = IMDB.initialize(cacheDataBasePath, userID);
                    if (0 != db_init_result) {
                        IMCore.writeLogContent(true,
                                KeyCombiner.combine("", "") + db_init_result + " "
                                        + cacheDataBasePath + " " + userID);
                    }
                } else {
                    IMCore.writeLogContent(true, KeyCombiner.combine("", ""));
                }
                // After the core reset, both counters at -1 make the worker force one unread
                // request and one session request. Clearing unProcessedMessagesHandled makes it
                // retry pending received messages.
                IMCore.reset(true, true, true);
                logic.unReadMsgNumber = -1;
                logic.sessionQueryCount = -1;
                logic.resetSyncState();
                logic.unProcessedMessagesHandled = false;
                String imMonitorConfig = IMCore.getIMMonitorConfig();
                if (!TextUtils.isEmpty(imMonitorConfig)) {
                    int apply_result = IMCore.applyMessageMonitorConfig(imMonitorConfig);
                    IMCore.writeLogContent(true,
                            KeyCombiner.combine("", "") + apply_result);
                }
                IMCore.updateUserData(userID, userType, false, userCountry, false);
                // The return values are ignored here. The worker reads the token and server config
                // itself in its rounds.
                IMCore.getIMToken(userID);
                IMCore.getIMServerConfig(true);
                error_code = 0;
            } else {
                error_code = 3105;
            }
        }

        if (error_code != 0) {
            return 10 * error_code;
        }
        return 0;
    }

    public int logout() {
        return logout(1000);
    }

    /**
     * Returns 0 when not logged in or after release, and -1 when no user id is set, by which point
     * the login flag is already cleared. The wait is capped at 3000 ms; for example, 5000 becomes
     * 3000.
     */
    public int logout(long waitTime) {
        synchronized (this) {
            if (!mIsInvokedLogin.compareAndSet(true, false)) {
                return 0;
            }
        }

        if (null == mLogic) {
            return 0;
        }
        final String appuserid = getUserID();
        if (TextUtils.isEmpty(appuserid)) {
            return -1;
        }
        // The logout push report is sent only if a token was uploaded during the session. Its
        // callbacks only log.
        if (null != mPushToken) {
            IMBaseHelper.reportPushAction(appuserid, ACTION_PUSH_LOGOUT, mPushToken, new IMHttpClient.CMHttpEventListener() {
                @Override
                public void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response) {
                    if (null != response) {
                        String dumpTemp = KeyCombiner.combine("", "");
                        StringBuilder builder = ReportUtils.newBuilder(dumpTemp);
                        String data = response.getStringContent();
                        builder.append(data);
                        dumpTemp = builder.toString();
                        LvImLogs.e(
                                KeyCombiner.combine("", ""),
                                dumpTemp);
                    } else {
                        LvImLogs.e(
                                KeyCombiner.combine("", ""),
                                KeyCombiner.combine("", ""));
                    }
                }

                @Override
                public void onCMHttpEventSuccessed(IMHttpRequest request, IMHttpResponse response) {
                    if (null != response) {
                        String dumpTemp = KeyCombiner.combine("", "");
                        StringBuilder builder = ReportUtils.newBuilder(dumpTemp);
                        builder.append(response.mResponseCode);
                        dumpTemp = builder.append(KeyCombiner.combine("", ""))
                                .append(response.getStringContent())
                                .toString();

                        LvImLogs.d(
                                KeyCombiner.combine("", ""),
                                dumpTemp);
                    } else {
                        LvImLogs.e(
                                KeyCombiner.combine("", ""),
                                KeyCombiner.combine("", ""));
                    }
                }
            });
        }
        IMMessageDispatcher.getInstance().onUserLogout();

        UnReadMessageSyncer logic = mLogic;
        IMConfig logoutConfig = logic.config;
        // The id is captured before it is cleared so that the timeout log below can still name the
        // user.
        String uploadUserID = null != logoutConfig ? logoutConfig.mAppUserID : null;
        // Clears the user under the singleton lock that the worker holds while reading it.
        synchronized (sharedInstance()) {
            IMConfig config = logic.config;
            if (null != config) {
                config.mAppUserID = null;
            }
        }
        IMCore.writeLogContent(true,
                KeyCombiner.combine("", ""));

        IMCore.updateUserData(null, 0, true, null, true);
        IMCore.clearCache(true, true, true, true);
        IMCore.disconnect(false);
        IMCore.reset(true, true, true);
        if (waitTime > 0) {
            if (waitTime > 3000) {
                waitTime = 3000;
            }
            // logic.state is reset to 0 and then watched without sleeping until the worker's
            // handle rounds raise it back to 2. If that takes longer than the wait, the user id is
            // logged and the method returns anyway.
            logic.state.set(0);
            if (logic.state.get() < 2) {
                long time1 = System.currentTimeMillis();

                do {
                    long time2 = System.currentTimeMillis();
                    long delta = Math.abs(time2 - time1);
                    if (delta > waitTime) {
                        IMCore.writeLogContent(true,
                                KeyCombiner.combine("", "") + uploadUserID + KeyCombiner.combine("", ""));
                        break;
                    }
                } while (logic.state.get() < 2);
            }
        }
        return 0;
    }

    /**
     * Requires a config and a non-null listener. When debug mode is off, onFailed runs at once on
     * the caller's thread. Otherwise a new thread issues a GET whose URL is formatted from the app
     * id and user id. The JSON reply yields the token for onSucceed, and a parse error goes to
     * onFailed.
     */
    public void requestDebugToken(final RequestDebugTokenListener listener) {
        if (!mConfig.mIsDebugMode) {
            listener.onFailed(new Exception(KeyCombiner.combine("", "")));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object[] args = {LVIMSDK.this.getAppID(), LVIMSDK.this.getUserID()};
                IMHttpHelper.easyGET(String.format(KeyCombiner.combine("", ""), args), null,
                        new IMHttpClient.CMHttpEventListener() {
                            @Override
                            public void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response) {
                                listener.onFailed(new Exception(response.mErrorMsg));
                            }

                            @Override
                            public void onCMHttpEventSuccessed(IMHttpRequest request, IMHttpResponse response) {
                                try {
                                    JSONObject object = new JSONObject(response.getStringContent());
                                    listener.onSucceed(object.optString(KeyCombiner.combine("", "")));
                                } catch (Exception e) {
                                    listener.onFailed(e);
                                }
                            }
                        });
            }
        }).start();
    }

    /**
     * Returns -1 for null or invalid messages and -2 to -5 when not configured, released or not
     * running. It returns -3 when no user is logged in, -10 to -15 when a message kind is disabled
     * or invalid, and -20 for an unknown kind. A core error n becomes n - 10000; for example, 3
     * gives -9997. -11 is shared by an invalid chatroom message and disabled private messaging.
     */
    public int sendMessage(IMMsg msg, Object context, IMBridger.IMSendMessageListener listener) {
        int error_code = -1;

        if (null == msg) {
            return -1;
        }
        if (null == mConfig || mConfig.invalid()) {
            return -2;
        }
        if (null == mLogic) {
            return -3;
        }
        if (null == mWorkThread) {
            return -4;
        }
        if (1 != mWorkState.get()) {
            return -5;
        }

        // The sender is always overwritten with the current user id, null after logout, before
        // validation runs.
        msg.fromID = getUserID();

        UnReadMessageSyncer logic = mLogic;
        if (!msg.invalid()) {

            IMConfig config = logic.config;
            if (null == config || config.invalid()) {
                error_code = -2;
            } else if (!logic.config.isAppUserLoginSuccessed()) {
                error_code = -3;
            } else {
                // Sync state is reset only for messages that pass validation and the login checks.
                logic.resetSyncState();

                IMBridger.IMSendMessageContext sendMessageContext = new IMBridger.IMSendMessageContext();
                sendMessageContext.msg = msg;
                sendMessageContext.context = context;
                sendMessageContext.isRunOnUIThread = true;
                // Private and group listeners are wrapped in SendListenerWrapper; chatroom and
                // event listeners are passed as given. Callbacks are marked to run on the UI
                // thread.
                if (msg.isPrivateMessage() || msg.isGroupMessage()) {
                    sendMessageContext.listener = new SendListenerWrapper(listener);
                } else {
                    sendMessageContext.listener = listener;
                }

                int innercore_error_code = 0;
                if (msg.isChatroomMessage()) {
                    if (!logic.config.mIsChatroomEnabled) {
                        error_code = -10;
                    } else {
                        if (!msg.isValidChatroomMessage()) {
                            error_code = -11;
                        } else {
                            // Chatroom messages pass extend1, the content, extend8 and extend9.
                            // Private and event messages pass the push title with extend2 to
                            // extend6. Group messages pass the push title with extend2 to extend4.
                            innercore_error_code =
                                    IMCore.sendMessage(
                                            20,
                                            msg.subType,
                                            msg.cmsgid,
                                            msg.toID,
                                            msg.extend1,
                                            msg.msgContent,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            msg.extend8,
                                            msg.extend9,
                                            sendMessageContext
                                    );
                            if (0 != innercore_error_code) {
                                error_code = innercore_error_code - 10000;
                            } else {
                                error_code = 0;
                            }
                        }
                    }
                } else {
                    if (msg.isPrivateMessage()) {
                        if (!logic.config.mIsPrivateEnabled) {
                            error_code = -11;
                        } else {
                            if (!msg.isValidPrivateMessage()) {
                                error_code = -12;
                            } else {
                                innercore_error_code =
                                        IMCore.sendMessage(
                                                10,
                                                msg.subType,
                                                msg.cmsgid,
                                                msg.toID,
                                                msg.extend1,
                                                msg.msgContent,
                                                msg.pushTitle,
                                                msg.extend2,
                                                msg.extend3,
                                                msg.extend4,
                                                msg.extend5,
                                                msg.extend6,
                                                null,
                                                null,
                                                null,
                                                sendMessageContext
                                        );
                                if (0 != innercore_error_code) {
                                    error_code = innercore_error_code - 10000;
                                } else {
                                    error_code = 0;
                                }
                            }
                        }
                    } else {
                        if (msg.isGroupMessage()) {
                            if (!logic.config.mIsGroupEnabled) {
                                error_code = -13;
                            } else {
                                if (!msg.isValidGroupMessage()) {
                                    error_code = -14;
                                } else {
                                    innercore_error_code =
                                            IMCore.sendMessage(
                                                    11,
                                                    msg.subType,
                                                    msg.cmsgid,
                                                    msg.toID,
                                                    msg.extend1,
                                                    msg.msgContent,
                                                    msg.pushTitle,
                                                    msg.extend2,
                                                    msg.extend3,
                                                    msg.extend4,
                                                    null,
                                                    null,
                                                    null,
                                                    null,
                                                    null,
                                                    sendMessageContext
                                            );
                                    if (0 != innercore_error_code) {
                                        error_code = innercore_error_code - 10000;
                                    } else {
                                        error_code = 0;
                                    }
                                }
                            }
                        } else {
                            // Event messages have no enable flag in the config; only
                            // isValidEventMessage gates them.
                            if (msg.isEventMessage()) {
                                if (!msg.isValidEventMessage()) {
                                    error_code = -15;
                                } else {
                                    innercore_error_code =
                                            IMCore.sendMessage(
                                                    30,
                                                    msg.subType,
                                                    msg.cmsgid,
                                                    msg.toID,
                                                    msg.extend1,
                                                    msg.msgContent,
                                                    msg.pushTitle,
                                                    msg.extend2,
                                                    msg.extend3,
                                                    msg.extend4,
                                                    msg.extend5,
                                                    msg.extend6,
                                                    null,
                                                    null,
                                                    null,
                                                    sendMessageContext
                                            );
                                    if (0 != innercore_error_code) {
                                        error_code = innercore_error_code - 10000;
                                    } else {
                                        error_code = 0;
                                    }
                                }
                            } else {
                                error_code = -20;
                            }
                        }
                    }
                }
            }
        }

        // Every nonzero result is logged with the command and sub type, the message type, sender,
        // receiver and code, including results from messages rejected as invalid.
        if (error_code != 0) {
            StringBuilder builder = ReportUtils.newBuilder(KeyCombiner.combine("", ""));
            AppendUtils.appendIntPair(builder, msg.cmdType, "", "");
            builder.append(msg.subType);
            builder.append(KeyCombiner.combine("", ""));
            builder.append(msg.getMsgType());
            builder.append(KeyCombiner.combine("", ""));
            AppendUtils.appendStringPair(builder, msg.fromID, "", "");
            String dumpTemp = builder
                    .append(msg.toID)
                    .append(KeyCombiner.combine("", ""))
                    .append(error_code)
                    .append(KeyCombiner.combine("", ""))
                    .toString();
            IMCore.writeLogContent(true, dumpTemp);
        }

        return error_code;
    }

    /**
     * Uses the same checks and error mapping as sendMessage: -1 for an empty id, -2 to -5 for
     * state problems, -3 when not logged in, and a core error n becomes n - 10000. The listener is
     * passed without wrapping, and failures are logged with the user id and flag.
     */
    public int updatePrivateMessageBlack(String userID, boolean isSet, Object context, IMBridger.IMSendMessageListener listener) {
        int error_code = -1;

        if (null == userID || userID.isEmpty()) {
            return -1;
        }
        if (null == mConfig || mConfig.invalid()) {
            return -2;
        }
        if (null == mLogic) {
            return -3;
        }
        if (null == mWorkThread) {
            return -4;
        }
        if (1 != mWorkState.get()) {
            return -5;
        }

        UnReadMessageSyncer logic = mLogic;
        if (!userID.isEmpty()) {

            IMConfig config = logic.config;
            if (null == config || config.invalid()) {
                error_code = -2;
            } else if (!logic.config.isAppUserLoginSuccessed()) {
                error_code = -3;
            } else {
                logic.resetSyncState();

                IMBridger.IMSendMessageContext sendMessageContext = new IMBridger.IMSendMessageContext();
                sendMessageContext.context = context;
                sendMessageContext.isRunOnUIThread = true;
                sendMessageContext.listener = listener;

                int innercore_error_code = IMCore.updatePrivateMessageBlack(userID, isSet, sendMessageContext);
                if (0 != innercore_error_code) {
                    error_code = innercore_error_code - 10000;
                } else {
                    error_code = 0;
                }
            }
        }

        if (error_code != 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(KeyCombiner.combine("", ""));
            String dumpTemp = builder.append(error_code)
                    .append(KeyCombiner.combine("", ""))
                    .append(userID)
                    .append(KeyCombiner.combine("", ""))
                    .append(isSet)
                    .append(KeyCombiner.combine("", ""))
                    .toString();
            IMCore.writeLogContent(true, dumpTemp);
        }

        return error_code;
    }

    /**
     * A negative offset returns -1. Otherwise it uses the same state checks and n - 10000 mapping
     * as sendMessage. The list of user ids reaches the listener through an IMGroupContext marked
     * to run on the UI thread.
     */
    public int getPrivateMessageBlack(int offset, Object context, IMBridger.IMGroupListener<List<String>> listener) {
        int error_code = -1;

        if (offset < 0) {
            return -1;
        }
        if (null == mConfig || mConfig.invalid()) {
            return -2;
        }
        if (null == mLogic) {
            return -3;
        }
        if (null == mWorkThread) {
            return -4;
        }
        if (1 != mWorkState.get()) {
            return -5;
        }

        UnReadMessageSyncer logic = mLogic;
        if (offset >= 0) {

            IMConfig config = logic.config;
            if (null == config || config.invalid()) {
                error_code = -2;
            } else if (!logic.config.isAppUserLoginSuccessed()) {
                error_code = -3;
            } else {
                logic.resetSyncState();

                IMBridger.IMGroupContext groupContext = new IMBridger.IMGroupContext();
                groupContext.context = context;
                groupContext.isRunOnUIThread = true;
                groupContext.listener = listener;

                int innercore_error_code = IMCore.getPrivateMessageBlack(offset, groupContext);
                if (0 != innercore_error_code) {
                    error_code = innercore_error_code - 10000;
                } else {
                    error_code = 0;
                }
            }
        }

        if (error_code != 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(KeyCombiner.combine("", ""));
            String dumpTemp = builder.append(error_code)
                    .append(KeyCombiner.combine("", ""))
                    .append(offset)
                    .append(KeyCombiner.combine("", ""))
                    .toString();
            IMCore.writeLogContent(true, dumpTemp);
        }

        return error_code;
    }

    /**
     * Returns -1 without storing the token when no user is logged in. Otherwise it stores the
     * token for logout's report and returns 0 before the reply arrives. The listener must be
     * non-null because both callbacks call it.
     */
    public int uploadPushToken(String pushToken, final IMBridger.IMUploadPushTokenListener listener) {
        String logon = CommonUtils.buildWithString("", "", new StringBuilder(), pushToken);
        LvImLogs.d(KeyCombiner.combine("", ""), logon);

        final String APP_USER_ID = getUserID();
        if (TextUtils.isEmpty(APP_USER_ID)) {
            return -1;
        }

        mPushToken = pushToken;

        IMBaseHelper.reportPushAction(APP_USER_ID, ACTION_PUSH_LOGIN, pushToken, new IMHttpClient.CMHttpEventListener() {
            @Override
            public void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response) {
                if (null != response) {
                    String data = response.getStringContent();
                    String logon = CommonUtils.buildWithString("", "", new StringBuilder(), data);
                    LvImLogs.e(
                            KeyCombiner.combine("", ""),
                            logon);
                    // Failure with a response passes the response's error code and body. A null
                    // response gives -1001.
                    listener.onIMUploadPushTokenCallback(response.mErrorCode, data);
                } else {
                    LvImLogs.e(
                            KeyCombiner.combine("", ""),
                            KeyCombiner.combine("", ""));
                    listener.onIMUploadPushTokenCallback(-1001, KeyCombiner.combine("", ""));
                }
            }

            @Override
            public void onCMHttpEventSuccessed(IMHttpRequest request, IMHttpResponse response) {
                if (null != response) {
                    String data = response.getStringContent();
                    String logon = CommonUtils.buildWithString("", "", new StringBuilder(), data);
                    LvImLogs.d(
                            KeyCombiner.combine("", ""),
                            logon);
                    // A success reply is parsed for its code and message. Unparseable JSON leaves
                    // -1 and an empty message, and a null response gives -1002.
                    int error_code = -1;
                    String error_message = "";
                    try {
                        JSONObject object = new JSONObject(data);
                        error_code = object.optInt(KeyCombiner.combine("", ""), -1);
                        error_message = object.optString(KeyCombiner.combine("", ""), "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    listener.onIMUploadPushTokenCallback(error_code, error_message);
                } else {
                    LvImLogs.e(
                            KeyCombiner.combine("", ""),
                            KeyCombiner.combine("", ""));
                    listener.onIMUploadPushTokenCallback(-1002, KeyCombiner.combine("", ""));
                }
            }
        });
        return 0;
    }

    /**
     * Returns -1 to -4 when released, not running or without a client IP, -10 for a bad URL, -11
     * to -14 for a bad query string, -20 or -21 for bad parameters, -30 or -31 for bad headers and
     * -40 or -41 when building the outer JSON fails. Otherwise it returns the core's value.
     */
    public int sendHttpMessage(String requestAbsoluteURL, String token, Map<String, String> param,
                               Map<String, String> headers, int connectTimeout, int maxTimeoutInterval, Object context, IMBridger.IMSendMessageListener listener) {
        if (null == mLogic) {
            return -1;
        }
        if (null == mWorkThread) {
            return -2;
        }
        if (1 != mWorkState.get()) {
            return -3;
        }
        String client_ip = IMCore.getClientIP();
        if (TextUtils.isEmpty(client_ip)) {
            return -4;
        }

        URL url = null;
        try {
            url = new URL(requestAbsoluteURL);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == url) {
            return -10;
        }

        // An empty URL path is replaced by a fixed default path.
        String request_url = url.getPath();
        if (TextUtils.isEmpty(request_url)) {
            request_url = KeyCombiner.combine("", "");
        }

        JSONObject body_params = new JSONObject();
        String query_params_string = url.getQuery();

        if (null != query_params_string && query_params_string.length() > 0) {
            String[] query_params = query_params_string.split(KeyCombiner.combine("", ""));
            if (null != query_params && query_params.length > 0) {
                // Each query piece is split into key and value. A missing or empty value is stored
                // as an empty string and any other value is URL-decoded. An empty key returns -12.
                for (int i = 0; i < query_params.length; ++i) {
                    String[] each_param = query_params[i].split(KeyCombiner.combine("", ""));
                    if (null == each_param || each_param.length <= 0) {
                        return -11;
                    }
                    if (null == each_param[0] || each_param[0].length() <= 0) {
                        return -12;
                    }

                    try {
                        if (1 == each_param.length) {
                            body_params.put(each_param[0], "");
                        } else {
                            if (TextUtils.isEmpty(each_param[1])) {
                                body_params.put(each_param[0], "");
                            } else {
                                // A bad percent escape or an unknown charset name from URLDecoder
                                // lands in the generic catch and returns -14.
                                String value = URLDecoder.decode(each_param[1], KeyCombiner.combine("", ""));
                                body_params.put(each_param[0], value);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return -13;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return -14;
                    }
                }
            }
        }

        // Entries from param are written after the query pairs. JSONObject.put replaces an
        // existing key, so a parameter overrides a query key of the same name.
        if (null != param && param.size() > 0) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                try {
                    body_params.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                    return -20;
                } catch (Exception e) {
                    e.printStackTrace();
                    return -21;
                }
            }
        }

        JSONObject header_params = new JSONObject();

        if (null != headers && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                try {
                    header_params.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                    return -30;
                } catch (Exception e) {
                    e.printStackTrace();
                    return -31;
                }
            }
        }
        try {
            // client_ip was checked non-empty above, so the branch that stores it is the one
            // taken. Errors adding this header are ignored.
            if (TextUtils.isEmpty(client_ip)) {
                header_params.put(KeyCombiner.combine("", ""), "");
            } else {
                header_params.put(KeyCombiner.combine("", ""), client_ip);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.getStackTrace();
        }
        // Body and headers are each serialized to strings and nested as values inside one outer
        // JSON object, which is sent to the core as a single string.
        JSONObject object = new JSONObject();
        try {
            object.put(KeyCombiner.combine("", ""), body_params.toString());
            object.put(KeyCombiner.combine("", ""), header_params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return -40;
        } catch (Exception e) {
            e.printStackTrace();
            return -41;
        }
        String params = object.toString();

        IMBridger.IMSendMessageContext sendMessageContext = new IMBridger.IMSendMessageContext();
        sendMessageContext.isHttpMessage = true;
        sendMessageContext.tid = null;
        sendMessageContext.context = context;
        // Unlike sendMessage, callbacks are not marked to run on the UI thread. The context
        // carries a fresh message with command type 60 and the request path.
        sendMessageContext.isRunOnUIThread = false;
        sendMessageContext.listener = listener;
        IMMsg httpMsg = new IMMsg();
        sendMessageContext.msg = httpMsg;
        httpMsg.cmdType = 60;
        httpMsg.hpath = request_url;
        int net_cmd_id = IMCore.sendHttpMessage(
                request_url,
                token,
                params,
                connectTimeout,
                maxTimeoutInterval,
                sendMessageContext
        );
        // The core's return value is passed through unchanged, without the n - 10000 mapping used
        // by sendMessage.
        return net_cmd_id;
    }
}
