/*
 * Switches the app between a signed-in user and a signed-out state. login2 first compares the
 * incoming user with the one UserManager holds, and records whether it is the same account,
 * another account or a first login. It then stores the new user, resets login preferences, reseeds
 * the local social-account table and starts IM login, verification, call-session and cloud-config
 * work. logout goes the other way: it clears the user and the API token, cancels queued and
 * in-flight HTTP work, and logs out of IM. It also empties chat, subscription and timer state,
 * dismisses notifications and tells the EventHub observers that loading ended with null. Much of
 * the follow-up work is posted to the main handler or to background pools instead of running
 * inline.
 */
package app.imageshare;

import app.settings3.PrefsStore;

import app.live.ui.PlaceholderHolder;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import app.net3.ApiManager;
import app.net3.RoomInfo;
import app.net3.UserManager;

import com.hl.apollo.log.PrintMode;
import com.hl.apollo.timer.HeartTimer;
import com.hl.apollo.timer.TimerManager;
import com.hl.cms_cloud_config.base.BaseParamsConfig;
import com.hl.common.http.HttpManager;
import com.hl.common.http.HttpMsg;
import com.hl.common.http.HttpRequestQueue;
import com.hl.letter.data.LetterDatabaseHelper;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.cloudconfig.CloudParamsConfig;
import com.hl.user.account.social.model.db.DBSnsAcPo;
import com.hl.user.account.social.model.db.SnsAcDbManager;
import com.hl.user.account.social.presenter.util.SocialConst;
import com.live.imutil.IMManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import app.vcall.VCallSessionHelper;

import app.util2.AppStartup;

import app.account.store.AccountDbProvider;

import app.ad.model.AnalyticsReporter;

import app.singleton.AppSingleton;

import app.verify2.ConfigVerifyTask;
import app.verify2.StatsReportTask;
import app.verify2.VerifyState;

import app.util8.ThreadHandlers;

import app.task5.MainHandler;
import app.task5.ThreadPools;

import app.logging.FileLogger;

import app.lang.KeyCombiner;

import app.login8.LoginManager2;

import login.ClearSessionTask;
import login.LoginSessionManager;

import app.launch.PushReminderManager;

import app.config3.ConfigManager;

import events.EventDispatcher;

import app.strings.StringLookup;
import app.condition.parse.TaskManager;

import app.http.HttpDispatcher;

import net.jalvovia.HttpClient;

import okhttp3.Call;

import app.callback2.SubscriptionEntry;
import app.callback2.SubscriptionHub;

import app.callback2.SubscriptionRegistry;

import app.observer.ObserverList;

import app.callback6.LoadCallback;

import app.core2.EventHub;

import app.report4.AppUtils;

import vcallsession.SessionTask;

import cloudstate.CloudConfigState;

import logsettings.LogSettings;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import analytics.AnalyticsEvent;

import app.chat6.ChatMessageSender;
import app.chat6.UrlHelper;

import app.main.MainApplication;

import org.json.JSONException;
import org.json.JSONObject;

import sns.binding.SnsAccountListCallback;
import sns.binding.SnsAccountRepository;

import app.chat.sync.ChatClearTask;
import app.chat.sync.ConversationManager;

public class AccountSession {

    /**
     * Value of login2's local branch state when the previous login, if any, belonged to a
     * different account. Only this value leads login2 to start an IM login.
     */
    public static final int STATE_NONE;

    static {
        STATE_NONE = 0;
    }

    /**
     * user must not be null, because its accountId, loginType and fansLevel are read or written
     * throughout.
     */
    public static void login2(final RoomInfo user) {
        FileLogger.logMessage("", KeyCombiner.combine("", "") + (user == null ? KeyCombiner.combine("", "") : user.accountId) + KeyCombiner.combine("", "") + Thread.currentThread().getName());
        // If the incoming account equals the id the SDK already reports for this app, code 2023 is
        // logged with that id. Login carries on either way.
        if (TextUtils.equals(user.accountId, CommonsSDK.getUserId(MainApplication.instance))) {
            UrlHelper.logError(2023, 0, user.accountId);
        }
        // Stays 0 for a first login or a switch to another account. It becomes 1 when the same
        // account logs in again, and is read near the end to decide on IM login.
        AtomicInteger state = new AtomicInteger(0);
        // The previous user is snapshotted before save(user) replaces it, so the comparison below
        // sees the old account.
        RoomInfo oldUser = UserManager.instance.getUser().clone();
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        if (oldUser.isLoggedIn()) {
            KeyCombiner.combine("", "");
            KeyCombiner.combine("", "");
            // Same account: fansLevel becomes 1 and the login session is cleared on the main
            // thread through ClearSessionTask.
            if (TextUtils.equals(oldUser.accountId, user.accountId)) {
                state.set(1);
                user.fansLevel = 1;
                LoginSessionManager sessionManager = LoginSessionManager.instance;
                Objects.requireNonNull(sessionManager);
                MainHandler.runOnMain(new ClearSessionTask(sessionManager));
            } else {
                // Different account: the token and stored account info are read before
                // initAfterLogin(4, 0) runs. The token is set back right after, so ApiManager ends
                // up with the token it held on entry whatever that call does. fansLevel becomes 2.
                String oldAppToken = ApiManager.instance.getToken();
                LoginManager2.AccountInfo accountInfo = LoginManager2.INSTANCE.getAccountInfo();
                AppStartup.initAfterLogin(4, 0);
                user.fansLevel = 2;

                ApiManager.instance.setToken(oldAppToken);

                // The saved account info is rebuilt as JSON, with an empty string for any field
                // that is null or empty. A JSONException is logged, and the partly filled object
                // is still saved.
                JSONObject json = new JSONObject();
                try {
                    json.put(KeyCombiner.combine("", ""), TextUtils.isEmpty(accountInfo.accountId) ? "" : accountInfo.accountId);
                    json.put(KeyCombiner.combine("", ""), TextUtils.isEmpty(accountInfo.accountName) ? "" : accountInfo.accountName);
                    json.put(KeyCombiner.combine("", ""), TextUtils.isEmpty(accountInfo.accountToken) ? "" : accountInfo.accountToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                    FileLogger.logMessage("", KeyCombiner.combine("", "") + e.getMessage());
                }
                LoginManager2.INSTANCE.saveAccountInfo(json.toString());
            }
        }
        // Clears the last-token and last-account preferences and sets the session-valid flag to 1
        // before the user is saved.
        PrefsStore.getInstance(MainApplication.instance).putString(PrefsStore.KEY_LAST_TOKEN, "");
        PrefsStore.getInstance(MainApplication.instance).putString(PrefsStore.KEY_LAST_ACCOUNT, "");
        PrefsStore.getInstance(MainApplication.instance).putInt(PrefsStore.KEY_SESSION_VALID, 1);

        String identifier = user.accountId;
        SensorsDataAPI.DebugMode debugMode = AnalyticsEvent.debugMode;
        // Binds the analytics SDK to this account id, then registers user-level super properties
        // taken from user.
        SensorsDataAPI.sharedInstance().login(identifier);
        AnalyticsReporter.registerUserSuperProperties(user);

        // Stores user as the current user and stamps loadedTime with wall-clock milliseconds.
        UserManager.instance.save(user);
        UserManager.loadedTime = System.currentTimeMillis();

        LetterDatabaseHelper.getInstance(MainApplication.instance).createAllTables();

        // For a verifiable login type with a non-empty pending token, a task is posted to the main
        // handler. That task turns off ImageUploadTask.uploadEnabled and then queues an
        // ImageUploadTask for the token on the thread pool.
        if (user.loginType.verifiable) {
            String pendingToken = PrefsStore.getInstance(MainApplication.instance).getString(PrefsStore.KEY_PENDING_TOKEN, "");
            if (!TextUtils.isEmpty(pendingToken)) {
                MainHandler.post2(new Runnable() {
                    @Override
                    public void run() {
                        ImageUploadTask.uploadEnabled = false;
                        ThreadPools.postToPool(new ImageUploadTask(pendingToken));
                    }
                });
            }
        }

        // Login type code 101 only checks that AppSingleton's instance exists; requireNonNull
        // throws if it is null.
        if (user.loginType.typeCode == 101) {
            Objects.requireNonNull(AppSingleton.getInstance());
        }

        {
            // Resets the social-account table. Each stored row is deleted while holding the
            // manager's lock, and only if the table exists.
            SnsAccountRepository instance = SnsAccountRepository.Holder.INSTANCE;
            SnsAcDbManager manager = AccountDbProvider.getAccountManager();
            ArrayList<DBSnsAcPo> list = manager.loadAccounts();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    DBSnsAcPo po = list.get(i);
                    synchronized (manager) {
                        if (manager.tableExists()) {
                            manager.dao.delete(po);
                        }
                    }
                }
            }
            list = manager.loadAccounts();
            // Seeding runs only when the reload is null or empty. In that case six placeholder
            // rows are inserted, one for each social key index 0 to 5, all owned by the current
            // user id; if any row survived the delete pass, nothing is added.
            if (list == null || list.size() == 0) {
                String uid = UserManager.instance.getUser().accountId;
                for (int i = 0; i < 6; i++) {
                    DBSnsAcPo po = new DBSnsAcPo(SocialConst.getSocialKey(i), uid, "", "", "", "", "", "");
                    manager.insertAccount(po);
                }
            }
            // Binding is requested for a snapshot of the just-saved user, and that same snapshot
            // is handed to the callback.
            RoomInfo snapshot = UserManager.instance.getUser().clone();
            instance.requestBind(snapshot, new SnsAccountListCallback(instance, snapshot));
        }


        // IM login runs for a first login or an account switch (state 0) and is skipped when the
        // same account logs in again (state 1).
        if (state.get() == STATE_NONE) {
            IMManager.getInstance().login();
        }

        // A push reminder is cancelled unless reminders are suppressed. Push is then flagged as
        // enabled in both cases.
        if (!PushReminderManager.getInstance().isReminderSuppressed()) {
            PushReminderManager.getInstance().cancelReminder();
        }
        PrefsStore.getInstance(MainApplication.instance).putBoolean(PrefsStore.KEY_PUSH_ENABLED, true);


        String verifyTag = VerifyState.tag;
        ThreadHandlers.postSecondary(new ConfigVerifyTask());

        // Starts a call session on a helper built with 3, passing a SessionTask flagged false that
        // refers back to the same helper.
        VCallSessionHelper helper = new VCallSessionHelper(3);
        StringDecoder.decode("", "");
        helper.startSession(new SessionTask(false, helper));

        // Cloud config is set up again with source 1: local init first, then remote. After that a
        // PlaceholderHolder event is posted, the app config is reloaded and polling starts last.
        BaseParamsConfig config = new CloudParamsConfig();
        config.source = 1;
        int cloudFlag = CloudConfigState.flag;
        ConfigManager.getInstance().initLocal(config, null);
        ConfigManager.getInstance().initRemote(null);
        EventDispatcher.getDefault().post(new PlaceholderHolder());
        app.manager.ConfigManager.getInstance().loadConfig(null);

        TaskManager.startPolling(null);
    }

    /**
     * Cancels network work first, and only then clears the token and saved login info. It then
     * tears down IM, chat, subscriptions, notifications and timers.
     */
    public static void logout() {
        FileLogger.logMessage("", KeyCombiner.combine("", "") + Thread.currentThread().getName());
        UserManager.instance.reset();
        UserManager.syncTime = System.currentTimeMillis();

        Objects.requireNonNull(HttpManager.getInstance());
        FileLogger.logMessage("HttpManager", StringDecoder.decode("", ""));

        HttpDispatcher dispatcher = HttpDispatcher.getInstance();
        // Under the dispatcher lock, every queued request is cancelled and each worker's current
        // request, where there is one, is flagged canceled. notifyAll then wakes any thread
        // waiting on that lock.
        synchronized (dispatcher.lock) {
            ((HttpRequestQueue) dispatcher.queue).cancelAll();
            for (int i = 0; i < dispatcher.workers.length; i++) {
                if (dispatcher.workers[i].current == null) {
                    continue;
                }
                dispatcher.workers[i].current.canceled = true;
            }
            dispatcher.lock.notifyAll();
        }
        // Every call still pending in HttpClient is cancelled as well, and its HttpMsg is marked
        // canceled.
        for (Map.Entry<Call, HttpMsg> c : HttpClient.getInstance().pendingCalls.entrySet()) {
            c.getKey().cancel();
            c.getValue().canceled = true;
        }

        // The token and saved account info are cleared only after the outstanding requests above
        // have been cancelled.
        ApiManager.instance.setToken("");

        LoginManager2.INSTANCE.saveAccountInfo("");
        LoginManager2.INSTANCE.clearLoginInfo();

        IMManager.getInstance().logout();

        String verifyTag = VerifyState.tag;
        ThreadHandlers.postSecondary(new StatsReportTask());

        // An empty GroupDetailBo replaces the current group detail.
        ChatMessageSender.getInstance().updateGroupDetail(new GroupDetailBo());

        String conversationTag = ConversationManager.TAG;
        ConversationManager conversationManager = ConversationManager.Holder.INSTANCE;
        Objects.requireNonNull(conversationManager);
        AppUtils.logErrorWithTag(ConversationManager.TAG, StringDecoder.decode("", ""));
        // The conversation clear is posted to the main handler. The initialized reset and the
        // reload run at once on the calling thread.
        MainHandler.post2(new ChatClearTask(conversationManager));
        conversationManager.initialized = false;
        conversationManager.reload();
        app.manager.ConfigManager.getInstance().loadConfig(null);

        // Clears the badge flag and dismisses all notifications. Any exception from cancelAll is
        // swallowed so that logout continues.
        PrefsStore.getInstance(MainApplication.instance).putBoolean(PrefsStore.KEY_BADGE_SHOWN, false);
        NotificationManager manager = (NotificationManager) MainApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            try {
                manager.cancelAll();
            } catch (Exception e) {

            }
        }

        // Under the hub's lock, each registered entry is unsubscribed by its id. The registry's
        // item list, its key and value maps and the hub cache are then emptied.
        SubscriptionHub hub = SubscriptionHub.Holder.INSTANCE;
        synchronized (hub) {
            for (SubscriptionEntry entry : (List<SubscriptionEntry>) hub.registry.items) {
                hub.unsubscribe(entry.id);
            }
            SubscriptionRegistry registry = hub.registry;
            ((List) registry.items).clear();
            ((Map) registry.keyMap).clear();
            ((Map) registry.valueMap).clear();
            ((Map) hub.cache.entries).clear();
        }

        // Stops the polling that login2 started: the heart timer is cancelled if one exists and
        // running is set false, all under the manager's lock.
        TaskManager taskManager = TaskManager.Holder.INSTANCE;
        synchronized (taskManager) {
            HeartTimer timer = taskManager.timer;
            if (timer != null) {
                TimerManager.cancel(timer);
            }
            taskManager.running = false;
        }

        StringLookup.lookup("", "");
        String logTag = LogSettings.tag;
        PrintMode mode = PrintMode.ARRAY;
        MainHandler.post2(com.facebook.appevents.g_2.p1);
        // Each EventHub observer is told, in list order, that loading finished with a null result.
        // The list size is read once, before the loop starts.
        ObserverList observers = EventHub.Holder.INSTANCE.observers;
        int size = observers.items.size();
        for (int i = 0; i < size; i++) {
            ((LoadCallback) observers.items.get(i)).onLoaded(null);
        }
    }

}
