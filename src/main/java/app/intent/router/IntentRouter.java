/*
 * Routes an intent delivered to a host activity to the matching screen. handleIntent calls handle,
 * which stores the intent and reads a remote redirect switch. handle then either opens a live room
 * from a URI vid or uses the type extra to pick a handler in dispatchAction. Most targets start
 * directly when the user is logged in or redirect is off. Otherwise they go through the session
 * config's createIntent and HomeActivity.launch. Two redirections wait on a network request whose
 * callback opens the room, and startTargetActivity returns false for those.
 */
package app.intent.router;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.AppRuntime;
import app.chat4.ChatActivity;
import app.config.VersionInfo;
import app.config10.RemoteConfig;
import app.group.ui.NotificationGotoTarget;
import app.invite.UserListActivity;
import app.lang.KeyCombiner;
import app.launch.NotificationCache;
import app.launch.NotifyConfig;
import app.launch.PushNotifier;
import app.launch.PushReminderManager;
import app.launch.WebActivity;
import app.livelist.HotLiveListActivity;
import app.location.ExtendedParamsRequest;
import app.logging.FileLogger;
import app.legion.TaskCallback;
import app.listener2.MediaUtils;
import app.net.json.DialogFactoryProvider;
import app.net.json.LinkRouter;
import app.net.json.SessionHolder;
import app.net3.RequestHelper;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.net.requests2.ProfileRequests;
import app.net6.ErrorReporter;
import app.preview.gl.AppHelper;
import app.report4.AppUtils;
import app.settings3.ConfigStrings;
import app.task6.TaskListActivity;
import app.ui7.AnchorActivity;
import app.util2.ActivityLifecycleTracker2;
import app.util2.DialogLauncher;
import live.room.GameItem;
import live.room.HomeActivity;
import live.room.SplashActivity;
import liveroom.LiveRoomActivity;
import live.room2.LiveRoomFragment;
import topicdetail.TopicDetailActivity;
import topicdetail.TopicListActivity;
import analytics.StatsReporter;

import com.hl.common.http.HttpManager;
import com.hl.letter.data.UserInfo;
import com.hl.live.utils.CommonsSDK;
import com.valnelor.push.common.bean.PushMessage;

public class IntentRouter {
    /**
     * Log tag for FileLogger messages.
     */
    public static final String TAG = KeyCombiner.combine("", "");

    public final Activity activity;
    /**
     * Set only by handleUserInfo from PushNotifier.EXTRA_MODE. For type 2 with no vid, 0 opens a
     * chat and any other value opens home with action 5.
     */
    public int mode;
    /**
     * Set by handle from the intent's type extra and read again by handleUserInfo to choose the
     * screen.
     */
    public int type;
    /**
     * Assigned by handle and read by every other handler, so handle has to run before
     * dispatchAction or startTargetActivity.
     */
    public Intent intent;
    /**
     * When true, logged-out users are sent through the home launch instead of straight to the
     * target. handle overwrites it on each call.
     */
    public boolean allowRedirect = true;

    public IntentRouter(@NonNull Activity activity) {
        this.activity = activity;
    }

    /**
     * Only a SplashActivity that reports a launch extra counts as ready. This gates stats
     * reporting and finishLaunch.
     */
    public final boolean isHostReady() {
        return activity instanceof SplashActivity && ((SplashActivity) activity).hasLaunchExtra();
    }

    /**
     * True only when the tracked top activity is a live.room.LiveRoomActivity, by both class name
     * and instanceof, with an active controller. Callers use it to leave the running room alone.
     */
    public final boolean isTopActivityMatch() {
        ActivityLifecycleTracker2 tracker = (ActivityLifecycleTracker2) AppRuntime.tracker;
        Activity topActivity = tracker.getTopActivity();
        if (topActivity == null) {
            return false;
        }
        if (TextUtils.equals(topActivity.getClass().getName(), live.room.LiveRoomActivity.class.getName())
                && topActivity instanceof live.room.LiveRoomActivity) {
            return ((live.room.LiveRoomActivity) topActivity).isControllerActive();
        }
        return false;
    }

    /**
     * Returns true without routing when the room check matches or the intent is null. Any
     * exception from routing is printed and also yields true, so only the asynchronous paths
     * report false.
     */
    public boolean handleIntent(Intent intent) {
        try {
            // skip launch from top activity
            return isTopActivityMatch() || intent == null || handle(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean handle(Intent intent) {
        this.intent = intent;
        // A non-numeric remote value makes parseInt throw, and handleIntent catches it. For
        // example, "1" gives false, so logged-out users go straight to targets. "0" gives true, so
        // they are sent through the home launch.
        allowRedirect = Integer.parseInt(RemoteConfig.getString(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))) != 1;
        String action = intent.getAction();
        FileLogger.logMessage(TAG, KeyCombiner.combine("", "") + allowRedirect + KeyCombiner.combine("", "") + action + KeyCombiner.combine("", ""));
        // A matching action with a URI vid opens the live room at once. A missing URI or empty vid
        // falls through to type dispatch below.
        if (KeyCombiner.combine("", "").equals(action)) {
            final Uri uri = intent.getData();
            if (null != uri) {
                String vid = uri.getQueryParameter(KeyCombiner.combine("", ""));
                if (!TextUtils.isEmpty(vid)) {
                    Intent start = new Intent();
                    LiveRoomFragment.withPlaybackExtras(start, vid, 21, true);
                    start.setClass(activity, LiveRoomActivity.class);
                    // Launch source 21, matching the playback extras above, passed as a byte.
                    start.putExtra(KeyCombiner.combine("", ""), (byte) 21);
                    activity.startActivityForResult(start, 201, null);
                    return true;
                }
            }
        }

        // The type extra defaults to 0, which dispatchAction sends to startTargetActivity.
        type = intent.getIntExtra(KeyCombiner.combine("", ""), 0);
        int tabId = intent.getIntExtra(KeyCombiner.combine("", ""), -1);
        return dispatchAction(type, tabId);
    }

    /**
     * end handle Intent
     */
    public final void finishLaunch() {
        // Without a ready splash host nothing is reported. Otherwise a logged-in user's room-enter
        // stat is sent before the intent goes to PushNotifier.
        if (!isHostReady()) {
            return;
        }
        if (UserManager.instance.isLoggedIn()) {
            RoomInfo.sendRoomEnterStat(UserManager.instance.getUser(), 9);
        }
        PushNotifier.handleIntent(intent);
    }

    /**
     * Types 1, 2, 4 and 5 go to handleUserInfo. Type 3 goes to handleLoginState and type 6 to
     * handleStateChange. Types 0 and 7 go to startTargetActivity. Other values start nothing and
     * return true. Only the startTargetActivity path can return false.
     */
    public final boolean dispatchAction(int action, int tabId) {
        FileLogger.logMessage(TAG, KeyCombiner.combine("", "") + action + KeyCombiner.combine("", "") + tabId + KeyCombiner.combine("", ""));
        try {
            switch (action) {
            case 1:
            case 2:
            case 4:
            case 5:
                handleUserInfo();
                break;
            case 3:
                handleLoginState(tabId);
                break;
            case 6:
                handleStateChange(tabId);
                break;
            case 0:
            case 7:
                // A missing redirection extra gives -1, which matches no branch and falls to
                // finishLaunch.
                return startTargetActivity(intent.getIntExtra(KeyCombiner.combine("", ""), -1), tabId);
            }
        } finally {
            // The cached notification keyed by this action and tab id is removed even when a
            // handler throws.
            NotificationCache.getInstance().removeById(action, tabId);
        }
        return true;
    }

    /**
     * deepLinkCode is only logged here. Each branch reads its own extras from the stored intent,
     * adds them to the start intent, then launches. Branches that route logged-out users through
     * the home launch, or that launch a detail page, return true before finishLaunch. Branches 2
     * and 100 also skip it. Returns false only when a request callback will start the screen.
     */
    public final boolean startTargetActivity(int redirection, int deepLinkCode) {
        FileLogger.logMessage(TAG, KeyCombiner.combine("", "") + redirection + KeyCombiner.combine("", "") + deepLinkCode + KeyCombiner.combine("", ""));
        Intent start = new Intent();
        // The redirection and the shared extras are copied first, so every target receives them
        // whichever branch runs.
        start.putExtra(KeyCombiner.combine("", ""), redirection);

        String url = intent.getStringExtra(KeyCombiner.combine("", ""));
        start.putExtra(KeyCombiner.combine("", ""), url);
        start.putExtra(KeyCombiner.combine("", ""), intent.getStringExtra(KeyCombiner.combine("", "")));
        start.putExtra(KeyCombiner.combine("", ""), intent.getStringExtra(KeyCombiner.combine("", "")));
        start.putExtra(KeyCombiner.combine("", ""), intent.getStringExtra(KeyCombiner.combine("", "")));
        start.putExtra(KeyCombiner.combine("", ""), intent.getIntExtra(KeyCombiner.combine("", ""), 0));

        // 100 differs from 2 only by the extra boolean flag.
        if (redirection == 2 || redirection == 100) {
            if (redirection == 100) {
                start.putExtra(KeyCombiner.combine("", ""), true);
            }
            Intent source = intent;
            // A live room already in front with an active controller means nothing is launched,
            // yet true is returned.
            if (source != null && !isTopActivityMatch()) {
                String vid = source.getStringExtra(KeyCombiner.combine("", ""));
                Bundle extras = source.getExtras();
                Parcelable parcelable;
                String paramC;
                String paramD;
                // paramC and paramD come from a PushMessage parcelable when the extras hold one.
                // Otherwise both are empty strings.
                if (extras != null && extras.containsKey(KeyCombiner.combine("", ""))
                        && (parcelable = extras.getParcelable(KeyCombiner.combine("", ""))) != null
                        && parcelable instanceof PushMessage) {
                    PushMessage message = (PushMessage) parcelable;
                    paramC = message.getParam(ConfigStrings.KEY_PARAM_C);
                    paramD = message.getParam(ConfigStrings.KEY_PARAM_D);
                } else {
                    paramC = "";
                    paramD = "";
                }
                if (!TextUtils.isEmpty(url)) {
                    if (!TextUtils.isEmpty(url)) {
                        // resolve the video first, the callback opens the room
                        RequestHelper.fetchRecords(url, 1, 1, new TaskCallback(this, start, paramC, paramD, vid));
                        return false;
                    }
                    return true;
                }
                // Without a url the room opens at once. startPushActivity still returns silently
                // when vid is empty.
                startPushActivity(start, vid, paramC, paramD);
            }
            return true;
        }

        if (redirection == 3) {
            String vid = intent.getStringExtra(KeyCombiner.combine("", ""));
            LiveRoomFragment.withPlaybackExtras(start, vid, 3, false);

            // The room opens directly when redirect is off or the user is logged in. Only a
            // logged-out user with redirect on is sent through createIntent and
            // HomeActivity.launch.
            if (!allowRedirect || UserManager.instance.isLoggedIn()) {
                start.setClass(activity, LiveRoomActivity.class);
                start.putExtra(KeyCombiner.combine("", ""), (byte) 20);
                activity.startActivityForResult(start, 201, null);
            } else {
                SessionHolder.getInstance().config.createIntent(activity, start, LiveRoomActivity.class);
                HomeActivity.launch(activity, 10, 0, 9, start, null);
                return true;
            }
        } else if (redirection == 4) {
            // The url extra is copied again under this branch's own key, together with the value
            // 9.
            start.putExtra(KeyCombiner.combine("", ""), url);
            start.putExtra(KeyCombiner.combine("", ""), 9);

            if (!allowRedirect || UserManager.instance.isLoggedIn()) {
                start.setClass(activity, AnchorActivity.class);
                activity.startActivityForResult(start, 201, null);
            } else {
                SessionHolder.getInstance().config.createIntent(activity, start, AnchorActivity.class);
                HomeActivity.launch(activity, 10, 0, 9, start, null);
                return true;
            }
        } else if (redirection == 1) {
            String webUrl = intent.getStringExtra(KeyCombiner.combine("", ""));
            start.putExtra(KeyCombiner.combine("", ""), webUrl);
            if (!allowRedirect || UserManager.instance.isLoggedIn()) {
                start.setClass(activity, WebActivity.class);
                activity.startActivityForResult(start, 201, null);
            } else {
                SessionHolder.getInstance().config.createIntent(activity, start, WebActivity.class);
                HomeActivity.launch(activity, 10, 0, 9, start, null);
                return true;
            }
        } else if (redirection == 5) {
            // This is the only branch that uses startActivity, so no result comes back for the
            // home screen.
            start.putExtra(KeyCombiner.combine("", ""), 1);
            if (!allowRedirect || UserManager.instance.isLoggedIn()) {
                start.setClass(activity, HomeActivity.class);
                activity.startActivity(start);
            } else {
                SessionHolder.getInstance().config.createIntent(activity, start, HomeActivity.class);
                HomeActivity.launch(activity, 10, 0, 9, start, null);
                return true;
            }
        } else if (redirection == 6) {
            // Branches 6 and 7 check only login state, so allowRedirect has no effect on them.
            start.putExtra(KeyCombiner.combine("", ""), 3);
            if (UserManager.instance.isLoggedIn()) {
                start.setClass(activity, HomeActivity.class);
                activity.startActivityForResult(start, 201, null);
            } else {
                SessionHolder.getInstance().config.createIntent(activity, start, HomeActivity.class);
                HomeActivity.launch(activity, 10, 0, 9, start, null);
                return true;
            }
        } else if (redirection == 7) {
            if (UserManager.instance.isLoggedIn()) {
                start.setClass(activity, TaskListActivity.class);
                activity.startActivityForResult(start, 201, null);
            } else {
                SessionHolder.getInstance().config.createIntent(activity, start, TaskListActivity.class);
                HomeActivity.launch(activity, 10, 0, 9, start, null);
                return true;
            }
        } else if (redirection == 8) {
            UserManager manager = UserManager.instance;
            // The authorized check comes before the login check, so an authorized user always gets
            // home action 1 instead of the web page.
            if (manager.isAuthorized()) {
                AppRuntime.Tracker tracker = AppRuntime.tracker;
                ActivityLifecycleTracker2 tracker2 = (ActivityLifecycleTracker2) tracker;
                HomeActivity.startWithAction(activity, 1, 2);
            } else if (manager.isLoggedIn()) {
                boolean special = ErrorReporter.isSpecialAccount();

                // The page url comes from ErrorReporter, and the header is hidden unless the
                // account is special.
                String rankUrl = ErrorReporter.buildUserAgent(special);
                String pageTag = WebActivity.EXTRA_TAG;
                start.putExtra(WebActivity.EXTRA_URL, rankUrl);
                start.putExtra(WebActivity.EXTRA_HIDE_HEADER, !special);
                start.setClass(activity, WebActivity.class);
                activity.startActivityForResult(start, 201, null);
            } else {
                SessionHolder.getInstance().config.createIntent(activity, start, WebActivity.class);
                HomeActivity.launch(activity, 10, 0, 9, start, null);
                return true;
            }
        } else if (redirection == 9) {
            UserManager manager = UserManager.instance;
            // Same order as branch 8, but a logged-in user gets live.room.LiveRoomActivity rather
            // than liveroom.LiveRoomActivity.
            if (manager.isAuthorized()) {
                AppRuntime.Tracker tracker = AppRuntime.tracker;
                ActivityLifecycleTracker2 tracker2 = (ActivityLifecycleTracker2) tracker;
                HomeActivity.startWithAction(activity, 1, 2);
            } else if (manager.isLoggedIn()) {
                start.setClass(activity, live.room.LiveRoomActivity.class);
                activity.startActivityForResult(start, 201, null);
            } else {
                SessionHolder.getInstance().config.createIntent(activity, start, live.room.LiveRoomActivity.class);
                HomeActivity.launch(activity, 10, 0, 9, start, null);
                return true;
            }
        } else if (redirection == 11) {
            Application application = AppRuntime.application;
            String baseName = VersionInfo.BASE_NAME;
            String packageName = MediaUtils.getPackageName2();
            String osVersion = ErrorReporter.osVersion;
            // Hands the application and package name to CommonsSDK; the other values read above
            // are not passed on.
            CommonsSDK.launch(application, packageName);
        } else if (redirection == 22) {
            if (!allowRedirect || UserManager.instance.isLoggedIn()) {
                start.setClass(activity, HotLiveListActivity.class);
                activity.startActivityForResult(start, 201, null);
            } else {
                SessionHolder.getInstance().config.createIntent(activity, start, HotLiveListActivity.class);
                HomeActivity.launch(activity, 10, 0, 9, start, null);
                return true;
            }
        } else if (redirection == 23) {

            // Topic id and name are copied under new keys for TopicDetailActivity.
            String topicId = intent.getStringExtra(KeyCombiner.combine("", ""));
            String topicName = intent.getStringExtra(KeyCombiner.combine("", ""));
            start.putExtra(KeyCombiner.combine("", ""), topicId);
            start.putExtra(KeyCombiner.combine("", ""), topicName);
            if (!allowRedirect || UserManager.instance.isLoggedIn()) {
                start.setClass(activity, TopicDetailActivity.class);
                activity.startActivityForResult(start, 201, null);
            } else {
                SessionHolder.getInstance().config.createIntent(activity, start, TopicDetailActivity.class);
                HomeActivity.launch(activity, 10, 0, 9, start, null);
                return true;
            }
        } else if (redirection == 24) {

            // The early return is the logged-out case from the branches above, written as an
            // inverted guard.
            if (allowRedirect && !UserManager.instance.isLoggedIn()) {
                SessionHolder.getInstance().config.createIntent(activity, start, TopicListActivity.class);
                HomeActivity.launch(activity, 10, 0, 9, start, null);
                return true;
            }
            start.setClass(activity, TopicListActivity.class);
            activity.startActivityForResult(start, 201, null);
        } else if (redirection == 31) {
            String feedId = intent.getStringExtra(KeyCombiner.combine("", ""));
            DialogFactoryProvider session = SessionHolder.getInstance().session;
            // The detail screen is launched by feed id with value 9, and true is returned without
            // finishLaunch.
            app.follow.dynamic.DynamicDetailActivity.launchWithFeedId(activity, feedId, 9);
            return true;
        } else if (redirection == 32) {
            if (allowRedirect && !UserManager.instance.isLoggedIn()) {
                SessionHolder.getInstance().config.createIntent(activity, start, TopicListActivity.class);
                HomeActivity.launch(activity, 10, 0, 9, start, null);
                return true;
            }
            // The request result goes to ResultCallback, which posts a CallbackTask. That task
            // opens the room or home and finishes this activity. finishLaunch runs now, before the
            // response arrives.
            ExtendedParamsRequest request = new ExtendedParamsRequest(url, 8037, 1, 1, new ResultCallback(this, start));
            HttpManager.getInstance().execute(request);
            finishLaunch();
            return false;
        }
        // Reached after a direct launch or an unmatched redirection.
        finishLaunch();
        return true;
    }

    /**
     * Handles types 1, 2, 4 and 5. A goto id takes priority over everything else. Otherwise a stat
     * may be reported, and the type picks a chat, the live player, a user list or a home screen.
     * Unlike startTargetActivity, logged-out users here are sent through the home launch
     * regardless of allowRedirect.
     */
    public final void handleUserInfo() {
        Intent start = new Intent();
        mode = intent.getIntExtra(PushNotifier.EXTRA_MODE, 0);
        String choose = intent.getStringExtra(PushNotifier.EXTRA_VID);
        int count = intent.getIntExtra(PushNotifier.EXTRA_COUNT, 0);

        UserInfo userInfo = (UserInfo) intent.getParcelableExtra(PushNotifier.EXTRA_USER_INFO);

        int tabId = intent.getIntExtra(PushNotifier.EXTRA_GOTO_ID, -1);
        if (tabId != -1) {
            // Routing by goto target returns before any stat is reported.
            LinkRouter.RouterHolder.instance.route(activity, new NotificationGotoTarget(tabId), null);
            return;
        }
        // Reports only when user info is present and the host is ready; the inner isHostReady
        // check repeats the outer one.
        if (userInfo != null && isHostReady()) {
            int ntype = type;
            String uid = userInfo.userId;
            int ur = userInfo.statusCode;
            if (isHostReady()) {
                int flag = 0;
                // flag stays 0 for every type but 2. For type 2 it is 1 when NotifyConfig's mode
                // is 0, else 2.
                if (ntype != 1 && ntype == 2) {
                    flag = NotifyConfig.getNotifyMode() == 0 ? 1 : 2;
                }
                StatsReporter r = StatsReporter.ofName(KeyCombiner.combine("", ""));
                String typeKey = KeyCombiner.combine("", "");
                int stype = ChatActivity.mapActionCode(ntype, uid, ur);
                r.params.put(typeKey, Integer.valueOf(stype));
                r.params.put(KeyCombiner.combine("", ""), Integer.valueOf(flag));
                r.putString(KeyCombiner.combine("", ""), uid == null ? "" : uid);
                String userIdKey = KeyCombiner.combine("", "");
                String userId = UserManager.instance.getUserId();
                r.putString(userIdKey, userId == null ? "" : userId);
                r.putString(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
                r.prepare();
            }
        }

        // Type 1 opens a chat with request code 203 when user info is present, else the default
        // home screen.
        if (type == 1) {
            if (userInfo != null) {
                start.putExtra(KeyCombiner.combine("", ""), userInfo);
                start.putExtra(KeyCombiner.combine("", ""), 2);
                start.putExtra(KeyCombiner.combine("", ""), 2);
                if (UserManager.instance.isLoggedIn()) {
                    start.setClass(activity, ChatActivity.class);
                    activity.startActivityForResult(start, 203, null);
                } else {
                    SessionHolder.getInstance().config.createIntent(activity, start, ChatActivity.class);
                    HomeActivity.launch(activity, 10, 0, 9, start, null);
                }
            } else {
                AppRuntime.Tracker tracker = AppRuntime.tracker;
                ActivityLifecycleTracker2 tracker2 = (ActivityLifecycleTracker2) tracker;
                HomeActivity.startDefault(activity, 2);
            }
        } else if (type == 2) {
            if (!TextUtils.isEmpty(choose)) {
                // The running room is left alone and no player starts.
                if (isTopActivityMatch()) {
                    return;
                }
                GameItem item = new GameItem("");
                item.rawJson.access_vid(choose, 2);
                int iws = intent.getIntExtra(PushNotifier.EXTRA_SOURCE, 0);
                // Source 121 with a ready host reports first and starts the player with launch
                // type 31. Any other case starts it with 7 and 7.
                if (iws == 121 && isHostReady()) {
                    AppUtils.reportBytesAndText((byte) 1, (byte) 2, (byte) 6, intent.getStringExtra(KeyCombiner.combine("", "")), choose, UserManager.instance.getUserId(), 6);
                    LiveRoomFragment.startLivePlayerWithLaunchType(activity, item, null, null, iws, -1, 0, 31);
                } else {
                    LiveRoomFragment.startLivePlayerWithLaunchType(activity, item, null, null, iws, -1, 7, 7);
                }
                if (isHostReady()) AppHelper.reportEventWithDefaults(userInfo.userId, choose, count);
            } else if (mode == 0) {
                if (userInfo != null) {
                    start.putExtra(KeyCombiner.combine("", ""), userInfo);
                    start.putExtra(KeyCombiner.combine("", ""), 1);
                    start.putExtra(KeyCombiner.combine("", ""), 2);
                    if (UserManager.instance.isLoggedIn()) {
                        start.setClass(activity, ChatActivity.class);
                        activity.startActivityForResult(start, 204, null);
                    } else {
                        SessionHolder.getInstance().config.createIntent(activity, start, ChatActivity.class);
                        HomeActivity.launch(activity, 10, 0, 9, start, null);
                    }
                } else {
                    AppRuntime.Tracker tracker = AppRuntime.tracker;
                    ActivityLifecycleTracker2 tracker2 = (ActivityLifecycleTracker2) tracker;
                    HomeActivity.startDefault(activity, 2);
                }
            } else {
                AppRuntime.Tracker tracker = AppRuntime.tracker;
                ActivityLifecycleTracker2 tracker2 = (ActivityLifecycleTracker2) tracker;
                HomeActivity.startWithAction(activity, 5, 2);
            }
        } else if (type == 4) {
            if (userInfo != null) {

                // The chat receives a new UserInfo whose userId is the received remark, with
                // followCount 4 and the received rank.
                UserInfo temp = new UserInfo();
                temp.userId = userInfo.remark;
                temp.followCount = 4;
                temp.rank = userInfo.rank;
                start.putExtra(KeyCombiner.combine("", ""), temp);
                start.putExtra(KeyCombiner.combine("", ""), 4);
                start.putExtra(KeyCombiner.combine("", ""), 2);
                if (UserManager.instance.isLoggedIn()) {
                    start.setClass(activity, ChatActivity.class);
                    activity.startActivityForResult(start, 207, null);
                } else {
                    SessionHolder.getInstance().config.createIntent(activity, start, ChatActivity.class);
                    HomeActivity.launch(activity, 10, 0, 9, start, null);
                }
            } else {
                AppRuntime.Tracker tracker = AppRuntime.tracker;
                ActivityLifecycleTracker2 tracker2 = (ActivityLifecycleTracker2) tracker;
                HomeActivity.startDefault(activity, 2);
            }
        } else if (type == 5) {
            // Only rank 2 selects list mode 2. A null user info or any other rank selects 1.
            if (userInfo != null && userInfo.rank == 2) {
                UserListActivity.start(activity, 208, 2);
            } else {
                UserListActivity.start(activity, 208, 1);
            }
        } else {
            // Not reached from dispatchAction, which sends only types 1, 2, 4 and 5 here.
            AppRuntime.Tracker tracker = AppRuntime.tracker;
            ActivityLifecycleTracker2 tracker2 = (ActivityLifecycleTracker2) tracker;
            HomeActivity.startWithAction(activity, 5, 2);
        }
    }

    /**
     * reg is the tab id from dispatchAction. 100 and 200 both report a stat while the host is
     * ready and show toast 205 to logged-in users. Only 200 also submits settings and opens home
     * for logged-out users. Other values do nothing.
     */
    public final void handleLoginState(int reg) {
        if (reg == 100) {
            if (isHostReady()) {
                StatsReporter reporter = StatsReporter.fromName(KeyCombiner.combine("", ""));
                String userIdKey = KeyCombiner.combine("", "");
                String userId = UserManager.instance.getUserId();
                reporter.putString(userIdKey, userId == null ? "" : userId);
                reporter.params.put(KeyCombiner.combine("", ""), Integer.valueOf(2));
                reporter.prepare();
            }
            // A logged-out user gets no screen at all for 100.
            if (!UserManager.instance.isLoggedIn()) {
                return;
            }
            AppRuntime.Tracker tracker = AppRuntime.tracker;
            ActivityLifecycleTracker2 tracker2 = (ActivityLifecycleTracker2) tracker;
            tracker2.showToast(activity, 3, 205);
        } else if (reg == 200) {
            if (isHostReady()) {
                StatsReporter reporter = StatsReporter.fromName(KeyCombiner.combine("", ""));
                String userIdKey = KeyCombiner.combine("", "");
                String userId = UserManager.instance.getUserId();
                reporter.putString(userIdKey, userId == null ? "" : userId);
                reporter.params.put(KeyCombiner.combine("", ""), Integer.valueOf(2));
                reporter.prepare();
                ProfileRequests.submitSettings(reg);
            }
            if (!UserManager.instance.isLoggedIn()) {
                // Value 12 marks this home launch; handleStateChange uses 13.
                SessionHolder.getInstance().config.openHome(activity, 10, 2, 12, null, null);
                return;
            }
            AppRuntime.Tracker tracker = AppRuntime.tracker;
            ActivityLifecycleTracker2 tracker2 = (ActivityLifecycleTracker2) tracker;
            tracker2.showToast(activity, 3, 205);
        }
    }

    /**
     * The action argument is not read. Logged-out users get the home launch, and logged-in users
     * see the push reminder only with a ready host.
     */
    public final void handleStateChange(int action) {
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        if (!UserManager.instance.isLoggedIn()) {
            SessionHolder.getInstance().config.openHome(activity, 10, 2, 13, null, null);
        } else if (isHostReady()) {
            PushReminderManager.getInstance().showReminder();
        }
    }

    public final void startPushActivity(Intent intent, String vid, String userId, String d) {
        // Returns silently if either intent is null, vid is empty, or the activity is already
        // finishing.
        if (null == intent || null == this.intent || TextUtils.isEmpty(vid) || activity.isFinishing()) {
            return;
        }
        GameItem item = new GameItem("");
        item.rawJson.access_vid(vid, 2);
        // The caller passes paramC as userId and paramD as d.
        item.rawJson.access_c(userId, 2);
        item.rawJson.access_d(d, 2);
        LiveRoomFragment.withBagExtras(activity, intent, item, null, 3);

        intent.setClass(activity, LiveRoomActivity.class);
        // Launch source byte 20 and flag true, as in redirection 3, then request code 201.
        intent.putExtra(KeyCombiner.combine("", ""), (byte) 20);
        intent.putExtra(KeyCombiner.combine("", ""), true);
        activity.startActivityForResult(intent, 201, null);
    }
}
