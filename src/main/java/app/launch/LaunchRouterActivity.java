/*
 * Takes launch intents from notifications and links, sends the user on to the matching screen and
 * then closes itself. onCreate routes at once when the logout flag is set and otherwise waits for
 * a confirm dialog. startRouting calls handleIntent, which reads a top-level route type and either
 * calls routeWithUserInfo, handles it inline, or reads a sub type and builds one start intent for
 * a target screen. Logged-out users are usually handed to HomeActivity.launch with that intent
 * instead of going straight to the target. Screens started for a result come back through
 * onActivityResult, which can start the home screen before finishing. The fields routeType,
 * flowMode, subType and intent carry state from routing to result handling.
 */
package app.launch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import analytics.StatsReporter;
import app.ui7.AnchorActivity;
import app.main.MainApplication;
import app.bootstrap.ConfigBootstrap;
import app.listeners.IntentForwardCallback;
import app.listeners.PushNotificationCallback;
import app.chat4.ChatActivity;
import app.net6.ErrorReporter;
import app.follow.dynamic.DynamicDetailActivity;
import app.util2.ActivityLifecycleTracker2;
import app.net.json.DialogFactoryProvider;
import app.livelist.HotLiveListActivity;
import app.invite.UserListActivity;
import live.room2.LiveRoomFragment;
import app.logging.FileLogger;
import live.room.GameItem;
import live.room.HomeActivity;
import live.room.LiveRoomActivity;
import app.listener2.MediaUtils;
import app.bridge.AppNavigator;
import app.group.ui.NotificationGotoTarget;
import app.net3.RequestHelper;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.net.requests2.ProfileRequests;
import app.config10.RemoteConfig;
import app.report4.AppUtils;
import app.location.ExtendedParamsRequest;
import app.AppRuntime;
import app.net.json.LinkRouter;
import app.net.json.SessionHolder;
import app.settings3.ConfigStrings;
import app.format.TextHelper;
import app.dispatch.ChatHelper;
import util.strings.StringDecoder;
import app.task6.TaskListActivity;
import app.util8.ThreadHandlers;
import topicdetail.TopicDetailActivity;
import topicdetail.TopicListActivity;
import app.preview.gl.AppHelper;

import com.hl.common.http.HttpManager;
import com.hl.letter.data.UserInfo;
import com.hl.live.utils.CommonsSDK;
import com.valnelor.push.common.bean.PushMessage;

import java.util.Objects;

/**
 * The activity shows only a transparent view and does its routing in handleIntent,
 * routeWithUserInfo and launchDetail. The public fields are written while an intent is routed and
 * read again when a started screen returns a result.
 */
@Deprecated
public class LaunchRouterActivity extends Activity {

    /**
     * Set by routeWithUserInfo from the EXTRA_FLOW_MODE extra, defaulting to 0. Route type 2 uses
     * it to pick between chat and startWithAction, and onActivityResult uses it to pick how a
     * route 2 result is handled.
     */
    public int flowMode;
    /**
     * Top-level route type from the routed intent, defaulting to 0. It keeps its value from the
     * last handleIntent call that read the extra, because the deep-link path returns before this
     * field is written.
     */
    public int routeType;
    /**
     * Recomputed from remote config on every handleIntent call. When true, a logged-out user on
     * most sub types goes through HomeActivity.launch. When false, those sub types start their
     * target directly even without login. Sub types 6, 7, 8 and 9 check only login, not this flag.
     */
    public boolean directLaunch = true;
    /**
     * The intent being routed, kept so that routeWithUserInfo and the sub-type branches read
     * extras from it and not from getIntent().
     */
    public Intent intent;
    /**
     * Read only for route types 0 and 7, defaulting to -1 when the extra is absent.
     * onActivityResult reads it for request code 201.
     */
    public int subType;

    /**
     * Tag passed to every FileLogger call in this class.
     */
    public static final String LOG_TAG = StringDecoder.decode("", "");

    /**
     * Routes one intent. It is called from startRouting with the starting intent and from
     * onNewIntent with each new one. Every path either starts another screen, sends a network
     * request whose callback carries the start intent, or finishes.
     */
    public final void handleIntent(Intent intent) {
        // If a live room with an active controller is already on top, the intent is dropped and
        // this activity closes, so a notification cannot open a second room over the one being
        // used.
        if (isTopActivityAlreadyOpen()) {
            finish();
            return;
        }
        this.intent = intent;
        // Integer.parseInt throws NumberFormatException if the config value is not an integer. A
        // value of 1 turns directLaunch off and any other integer, for example 0, leaves it on.
        directLaunch = Integer.parseInt(RemoteConfig
                .getString(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("",
                                ""),
                        StringDecoder.decode("",
                                ""))) != 1;
        if (intent != null) {
            // This flag is set when the activity is relaunched from the recent-tasks list. The
            // stale notification is not replayed: control goes to the navigator's openSettings and
            // the activity finishes.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
                final AppNavigator navigator = (AppNavigator) SessionHolder.getInstance().config;
                navigator.openSettings(this);
                finish();
                return;
            } else {
                // The action, and the URI data below, come from getIntent(), the intent that
                // started the activity, while the extras later in this method come from the intent
                // argument.
                String action = getIntent().getAction();
                FileLogger.logMessage(LOG_TAG, StringDecoder.decode("",
                        "") + directLaunch
                        + StringDecoder.decode("",
                                "")
                        + action
                        + StringDecoder.decode("", ""));
                // A link carrying a non-empty host query parameter opens the live room at once and
                // returns. It skips the route-type handling and the NotificationCache removal at
                // the end.
                if (StringDecoder.decode("", "").equals(action)) {
                    Uri uri = getIntent().getData();
                    if (uri != null) {
                        String myHostID = uri.getQueryParameter(StringDecoder.decode("", ""));
                        if (!TextUtils.isEmpty(myHostID)) {
                            Intent preferredAudienceIntent = new Intent();

                            LiveRoomFragment.withPlaybackExtras(preferredAudienceIntent,
                                    myHostID, 21, true);
                            // This is liveroom.LiveRoomActivity, a different class from the
                            // imported live.room.LiveRoomActivity used by sub type 9 and by
                            // isTopActivityAlreadyOpen.
                            preferredAudienceIntent.setClass(this, liveroom.LiveRoomActivity.class);
                            // This byte extra is 21 here and 20 on the sub type 3 and launchDetail
                            // paths.
                            preferredAudienceIntent.putExtra(
                                    StringDecoder.decode("", ""),
                                    (byte) 21);
                            // Request code 201 brings the result to onActivityResult, which
                            // decides whether to start the home screen and then finishes this
                            // activity.
                            startActivityForResult(preferredAudienceIntent, 201, null);
                            return;
                        }
                    }
                }

                // The local routeType shadows the field. It is copied into the field on the next
                // lines so that routeWithUserInfo and onActivityResult see the same value. The id
                // defaults to -1 and is used both to choose the route 3 case and to clear the
                // cached notification.
                int routeType = intent.getIntExtra(StringDecoder.decode("", ""), 0);
                int id = intent.getIntExtra(StringDecoder.decode("", ""), -1);
                this.routeType = routeType;
                FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", "") + routeType
                        + StringDecoder.decode("", "")
                        + id + StringDecoder.decode("", ""));

                // Branches that hand off to the home screen leave this block early and skip the trailing stats
                routing:
                {
                    // Route types 0 and 7 go to the sub-type block. Types 1, 2, 4 and 5 call
                    // routeWithUserInfo, and 3 and 6 are handled here. Any other value, such as 8
                    // or -1, matches no branch and only reaches the cache removal after the block.
                    if (routeType != 0 && routeType != 7) {
                        if (routeType == 1) {
                            routeWithUserInfo();
                        } else if (routeType == 2) {
                            routeWithUserInfo();
                        } else if (routeType == 3) {
                            // Boxed so it can be stored in the stats params map. Both the 100 and
                            // 200 cases report it under the same source key.
                            Integer pushSource = 2;
                            // Ids 100 and 200 report the same stats event, and 200 also calls
                            // submitSettings with the id. Any other id does nothing here. A
                            // logged-in user gets the tracker's showToast with request code 205
                            // and this activity is not finished on that path.
                            if (id == 100) {
                                StatsReporter stats = StatsReporter.newEvent(StringDecoder.decode("", ""));
                                String userIdKey = StringDecoder.decode("", "");
                                String myUserId = UserManager.instance.getUserId();
                                stats.putString(userIdKey, myUserId != null ? myUserId : "");
                                String sourceKey = StringDecoder.decode("", "");
                                stats.params.put(sourceKey, pushSource);
                                stats.prepare();
                                if (UserManager.instance.isLoggedIn()) {
                                    ((ActivityLifecycleTracker2) AppRuntime.tracker).showToast(this, 3, 205);
                                } else {
                                    // Objects.requireNonNull, together with the cast, throws if
                                    // the session config is null or is not an AppNavigator, so the
                                    // HomeActivity.launch that follows runs only when the
                                    // navigator is present. The same guard recurs in the branches
                                    // below.
                                    Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                                    HomeActivity.launch(this, 10, 2, 12, null, null);
                                    finish();
                                }
                            } else if (id == 200) {
                                StatsReporter stats = StatsReporter.newEvent(StringDecoder.decode("", ""));
                                String userIdKey = StringDecoder.decode("", "");
                                String myUserId = UserManager.instance.getUserId();
                                stats.putString(userIdKey, myUserId != null ? myUserId : "");
                                String sourceKey = StringDecoder.decode("", "");
                                stats.params.put(sourceKey, pushSource);
                                stats.prepare();
                                ProfileRequests.submitSettings(id);
                                if (UserManager.instance.isLoggedIn()) {
                                    ((ActivityLifecycleTracker2) AppRuntime.tracker).showToast(this, 3, 205);
                                } else {
                                    Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                                    HomeActivity.launch(this, 10, 2, 12, null, null);
                                    finish();
                                }
                            }
                        } else if (routeType == 4) {
                            routeWithUserInfo();
                        } else if (routeType == 5) {
                            routeWithUserInfo();
                        } else if (routeType == 6) {
                            ChatHelper.decodeAll("", "",
                                    "", "",
                                    "", "");
                            // Route 6 sends logged-out users home with the value 13 instead of the
                            // 12 used by route 3. Logged-in users get the push reminder. Both
                            // paths finish.
                            if (!UserManager.instance.isLoggedIn()) {
                                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                                HomeActivity.launch(this, 10, 2, 13, null, null);
                                finish();
                            } else {
                                PushReminderManager.getInstance().showReminder();
                                finish();
                            }
                        }
                    } else {
                        // Sub type -1 when absent, which falls through to the final else and the
                        // navigator's openSettings.
                        subType = this.intent.getIntExtra(StringDecoder.decode("", ""), -1);
                        FileLogger.logMessage(LOG_TAG, StringDecoder.decode("",
                                "") + subType
                                + StringDecoder.decode("",
                                        "")
                                + id
                                + StringDecoder.decode("", ""));
                        // Every sub type starts from this intent, which carries the sub type, the
                        // target vid, three forwarded string extras and one forwarded int. Each
                        // branch below adds its own extras and a target class.
                        Intent startIntent = new Intent();
                        startIntent.putExtra(StringDecoder.decode("", ""), subType);
                        String targetVid = this.intent.getStringExtra(StringDecoder.decode("",
                                ""));
                        startIntent.putExtra(StringDecoder.decode("",
                                ""), targetVid);

                        startIntent.putExtra(StringDecoder.decode("", ""), this.intent.getStringExtra(StringDecoder.decode("",
                                "")));

                        startIntent
                                .putExtra(StringDecoder.decode("",
                                        ""),
                                        this.intent.getStringExtra(StringDecoder.decode("",
                                                "")));
                        startIntent.putExtra(StringDecoder.decode("",
                                ""),
                                this.intent.getStringExtra(StringDecoder.decode("",
                                        "")));
                        startIntent.putExtra(StringDecoder.decode("",
                                ""),
                                this.intent.getIntExtra(StringDecoder.decode("", ""), 0));

                        // Sub types 2 and 100 share one path, and 100 only adds a boolean extra.
                        // Neither finishes here unless the live room check below is true.
                        if (subType == 2 || subType == 100) {
                            if (subType == 100) {
                                startIntent.putExtra(
                                        StringDecoder.decode("", ""),
                                        true);
                            }
                            if (this.intent != null) {
                                // Checked again here so that a room that came to the top since the
                                // check at the start still suppresses this launch.
                                if (isTopActivityAlreadyOpen()) {
                                    finish();
                                } else {
                                    String nickName = this.intent.getStringExtra(StringDecoder.decode("",
                                            ""));
                                    String remarks = "";
                                    String broadContent = "";
                                    // Remarks and broadcast content stay empty unless the extras
                                    // hold a parcelable under the expected key that is a
                                    // PushMessage, whose params then supply both.
                                    Bundle bundle = this.intent.getExtras();

                                    if (bundle != null && bundle.containsKey(StringDecoder.decode("",
                                            ""))) {
                                        Object obj = bundle.getParcelable(StringDecoder.decode("", ""));
                                        if (obj != null && obj instanceof PushMessage) {
                                            PushMessage pushMessage = (PushMessage) obj;
                                            remarks = pushMessage.getParam(ConfigStrings.configString22);
                                            broadContent = pushMessage.getParam(ConfigStrings.configString23);
                                        }
                                    }

                                    // With a target vid, the records lookup runs asynchronously
                                    // and IntentForwardCallback receives the start intent and the
                                    // three strings.
                                    if (!TextUtils.isEmpty(targetVid)) {
                                        if (!TextUtils.isEmpty(targetVid)) {
                                            IntentForwardCallback inspectListener = new IntentForwardCallback(
                                                    this, startIntent, remarks, broadContent, nickName);
                                            RequestHelper.fetchRecords(targetVid, 1, 1,
                                                    inspectListener);
                                        }
                                    } else {
                                        // Without a target vid there is no lookup, and
                                        // launchDetail builds the live room intent at once. It
                                        // starts nothing if its second argument is empty or the
                                        // activity is finishing.
                                        launchDetail(startIntent, nickName, remarks, broadContent);
                                    }
                                }
                            }
                        } else if (subType == 3) {
                            LiveRoomFragment.withPlaybackExtras(startIntent,
                                    this.intent.getStringExtra(StringDecoder.decode("", "")), 3, false);
                            // Shared pattern for the sub types below. When the direct-launch flag
                            // is on and the user is logged out, the navigator records the start
                            // intent against the target class, HomeActivity.launch receives it,
                            // the activity finishes, and break routing skips the room-enter stat
                            // and PushNotifier handling. Otherwise the target starts with request
                            // code 201.
                            if (directLaunch && !UserManager.instance.isLoggedIn()) {
                                AppNavigator navigator = (AppNavigator) SessionHolder.getInstance().config;
                                navigator.createIntent(this, startIntent, liveroom.LiveRoomActivity.class);
                                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                                HomeActivity.launch(this, 10, 0, 9, startIntent, null);
                                finish();
                                break routing;
                            } else {
                                startIntent.setClass(this, liveroom.LiveRoomActivity.class);
                                startIntent.putExtra(StringDecoder.decode("", ""), (byte) 20);
                                startActivityForResult(startIntent, 201, null);
                            }
                        } else if (subType == 4) {
                            startIntent.putExtra(
                                    StringDecoder.decode("", ""), targetVid);
                            // Sub type 4 forwards the target vid a second time under another key,
                            // together with the int 9, for AnchorActivity.
                            startIntent.putExtra(StringDecoder.decode("",
                                    ""), 9);
                            if (directLaunch && !UserManager.instance.isLoggedIn()) {
                                AppNavigator navigator = (AppNavigator) SessionHolder.getInstance().config;
                                navigator.createIntent(this, startIntent, AnchorActivity.class);
                                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                                HomeActivity.launch(this, 10, 0, 9, startIntent, null);
                                finish();
                                break routing;
                            } else {
                                startIntent.setClass(this, AnchorActivity.class);
                                startActivityForResult(startIntent, 201, null);
                            }
                        } else if (subType == 1) {
                            // The URL extra is copied into the start intent, so both the home
                            // hand-off and the direct WebActivity start carry it.
                            String url = this.intent.getStringExtra(StringDecoder.decode("", ""));
                            startIntent.putExtra(StringDecoder.decode("",
                                    ""), url);
                            if (directLaunch && !UserManager.instance.isLoggedIn()) {
                                AppNavigator navigator = (AppNavigator) SessionHolder.getInstance().config;
                                navigator.createIntent(this, startIntent, WebActivity.class);
                                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                                HomeActivity.launch(this, 10, 0, 9, startIntent, null);
                                finish();
                                break routing;
                            } else {
                                startIntent.setClass(this, WebActivity.class);
                                startActivityForResult(startIntent, 201, null);
                            }
                        } else if (subType == 5) {
                            // The logged-in path uses plain startActivity and finishes at once, so
                            // no result comes back. onActivityResult also leaves sub types 5 and 6
                            // out of its home restart.
                            startIntent.putExtra(StringDecoder.decode("", ""), 1);
                            if (directLaunch && !UserManager.instance.isLoggedIn()) {
                                AppNavigator navigator = (AppNavigator) SessionHolder.getInstance().config;
                                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                                navigator.createIntent(this, startIntent, HomeActivity.class);
                                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                                HomeActivity.launch(this, 10, 0, 9, startIntent, null);
                                finish();
                                break routing;
                            } else {
                                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                                startIntent.setClass(this, HomeActivity.class);
                                startActivity(startIntent);
                                finish();
                            }
                        } else if (subType == 6) {
                            startIntent.putExtra(StringDecoder.decode("", ""), 3);
                            // Sub type 6 ignores directLaunch, so every logged-out user goes
                            // through the home hand-off. A logged-in user starts HomeActivity for
                            // a result.
                            if (!UserManager.instance.isLoggedIn()) {
                                AppNavigator navigator = (AppNavigator) SessionHolder.getInstance().config;
                                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                                navigator.createIntent(this, startIntent, HomeActivity.class);
                                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                                HomeActivity.launch(this, 10, 0, 9, startIntent, null);
                                finish();
                                break routing;
                            } else {
                                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                                startIntent.setClass(this, HomeActivity.class);
                                startActivityForResult(startIntent, 201, null);
                            }
                        } else if (subType == 7) {
                            // Sub type 7 also depends on login alone.
                            if (!UserManager.instance.isLoggedIn()) {
                                AppNavigator navigator = (AppNavigator) SessionHolder.getInstance().config;
                                navigator.createIntent(this, startIntent, TaskListActivity.class);
                                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                                HomeActivity.launch(this, 10, 0, 9, startIntent, null);
                                finish();
                                break routing;
                            } else {
                                startIntent.setClass(this, TaskListActivity.class);
                                startActivityForResult(startIntent, 201, null);
                            }
                        } else if (subType == 8) {
                            // Sub types 8 and 9 check isAuthorized first. An authorized user goes
                            // to startWithAction(1, 2) whatever the login state. Only an
                            // unauthorized user falls to the login check.
                            if (UserManager.instance.isAuthorized()) {
                                final AppRuntime.Tracker tracker = AppRuntime.tracker;
                                Objects.requireNonNull((ActivityLifecycleTracker2) tracker);
                                HomeActivity.startWithAction(this, 1, 2);
                                finish();
                            } else if (!UserManager.instance.isLoggedIn()) {
                                AppNavigator navigator = (AppNavigator) SessionHolder.getInstance().config;
                                navigator.createIntent(this, startIntent, WebActivity.class);
                                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                                HomeActivity.launch(this, 10, 0, 9, startIntent, null);
                                finish();
                                break routing;
                            } else {
                                // The URL comes from buildUserAgent for the special-account state.
                                // The header is hidden for ordinary accounts, so isSpecAccount
                                // true shows it and false hides it.
                                boolean isSpecAccount = ErrorReporter.isSpecialAccount();
                                String url = ErrorReporter.buildUserAgent(isSpecAccount);
                                startIntent.putExtra(WebActivity.EXTRA_URL, url);
                                startIntent.putExtra(WebActivity.EXTRA_HIDE_HEADER, !isSpecAccount);
                                startIntent.setClass(this, WebActivity.class);
                                startActivityForResult(startIntent, 201, null);
                            }
                        } else if (subType == 9) {
                            if (UserManager.instance.isAuthorized()) {
                                final AppRuntime.Tracker tracker = AppRuntime.tracker;
                                Objects.requireNonNull((ActivityLifecycleTracker2) tracker);
                                HomeActivity.startWithAction(this, 1, 2);
                                finish();
                            } else if (!UserManager.instance.isLoggedIn()) {
                                AppNavigator navigator = (AppNavigator) SessionHolder.getInstance().config;
                                navigator.createIntent(this, startIntent, LiveRoomActivity.class);
                                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                                HomeActivity.launch(this, 10, 0, 9, startIntent, null);
                                finish();
                                break routing;
                            } else {
                                // Sub type 9 uses live.room.LiveRoomActivity, not the liveroom
                                // class used by sub types 3 and 2/100.
                                startIntent.setClass(this, LiveRoomActivity.class);
                                startActivityForResult(startIntent, 201, null);
                            }
                        } else if (subType == 11) {
                            Application application = AppRuntime.application;
                            // Sub type 11 opens the package named by getPackageName2 with no login
                            // check and finishes. The room-enter stat and PushNotifier still run
                            // after it.
                            CommonsSDK.launchPackage(application, MediaUtils.getPackageName2());
                            finish();
                        } else if (subType == 22) {
                            if (directLaunch && !UserManager.instance.isLoggedIn()) {
                                AppNavigator navigator = (AppNavigator) SessionHolder.getInstance().config;
                                navigator.createIntent(this, startIntent, HotLiveListActivity.class);
                                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                                HomeActivity.launch(this, 10, 0, 9, startIntent, null);
                                finish();
                                break routing;
                            } else {
                                startIntent.setClass(this, HotLiveListActivity.class);
                                startActivityForResult(startIntent, 201, null);
                            }
                        } else if (subType == 23) {
                            if (directLaunch && !UserManager.instance.isLoggedIn()) {
                                AppNavigator navigator = (AppNavigator) SessionHolder.getInstance().config;
                                navigator.createIntent(this, startIntent, TopicDetailActivity.class);
                                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                                HomeActivity.launch(this, 10, 0, 9, startIntent, null);
                                finish();
                                break routing;
                            } else {
                                startIntent.setClass(this, TopicDetailActivity.class);
                                // The topic vid and id are added only on the direct path. The home
                                // hand-off carries just the common extras built above.
                                String topicVid = this.intent.getStringExtra(StringDecoder.decode("",
                                        ""));

                                String topicId = this.intent.getStringExtra(StringDecoder.decode("",
                                        ""));
                                startIntent.putExtra(StringDecoder.decode("",
                                        ""), topicVid);
                                startIntent.putExtra(StringDecoder.decode("", ""), topicId);
                                startActivityForResult(startIntent, 201, null);
                            }
                        } else if (subType == 24) {
                            if (directLaunch && !UserManager.instance.isLoggedIn()) {
                                AppNavigator navigator = (AppNavigator) SessionHolder.getInstance().config;
                                navigator.createIntent(this, startIntent, TopicListActivity.class);
                                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                                HomeActivity.launch(this, 10, 0, 9, startIntent, null);
                                finish();
                                break routing;
                            } else {
                                startIntent.setClass(this, TopicListActivity.class);
                                startActivityForResult(startIntent, 201, null);

                            }
                        } else if (subType == 31) {
                            // Sub type 31 has no login check. The cast and requireNonNull throw if
                            // the session is missing or of another type. After the detail screen
                            // opens, break routing skips the stat even for logged-in users.
                            final DialogFactoryProvider dialogFactory =
                                    (DialogFactoryProvider) SessionHolder.getInstance().session;
                            String dynamicId = this.intent.getStringExtra(StringDecoder.decode("", ""));
                            Objects.requireNonNull(dialogFactory);
                            DynamicDetailActivity.launchWithFeedId(this, dynamicId, 9);
                            finish();
                            break routing;
                        } else if (subType == 32) {
                            if (directLaunch && !UserManager.instance.isLoggedIn()) {
                                AppNavigator navigator = (AppNavigator) SessionHolder.getInstance().config;
                                navigator.createIntent(this, startIntent, TopicListActivity.class);
                                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                                HomeActivity.launch(this, 10, 0, 9, startIntent, null);
                                finish();
                                break routing;
                            } else {
                                // The start intent goes to PushNotificationCallback, which
                                // receives the response of this request. The activity is not
                                // finished here.
                                ExtendedParamsRequest req = new ExtendedParamsRequest(targetVid,
                                        8037, 1, 1,
                                        new PushNotificationCallback(this, startIntent));
                                HttpManager.getInstance().execute(req);
                            }
                        } else {
                            // Unknown sub types, including the -1 default, go to the navigator's
                            // openSettings and finish.
                            AppNavigator navigator = (AppNavigator) SessionHolder.getInstance().config;
                            navigator.openSettings(this);
                            finish();
                        }

                        // Reached only by sub-type branches that did not break out of the routing
                        // block.
                        if (UserManager.instance.isLoggedIn()) {
                            RoomInfo.sendRoomEnterStat(UserManager.instance.getUser(), 9);
                        }

                        PushNotifier.handleIntent(this.intent);
                    }
                }
                // Runs after every route type and after each break routing, because break only
                // leaves the labeled block. It is skipped only by the early returns above, such as
                // the deep-link launch.
                NotificationCache.getInstance().removeById(routeType, id);
            }
        } else {
            // A null intent cannot be routed, so the navigator's openSettings is called and the
            // activity closes.
            final AppNavigator navigator = (AppNavigator) SessionHolder.getInstance().config;
            navigator.openSettings(this);
            finish();
        }
    }

    /**
     * Routing runs before the tracker records creation, so the tracker is notified even when
     * handleIntent has already called finish(). The config status check is posted to the secondary
     * handler and runs after this method returns.
     */
    public final void startRouting() {
        handleIntent(getIntent());

        Object tracker = AppRuntime.tracker;
        ((ActivityLifecycleTracker2) tracker).onActivityCreated(LaunchRouterActivity.this, 0);

        ThreadHandlers.postSecondary(new Runnable() {
            @Override
            public void run() {
                ConfigBootstrap.instance.checkStatus();
            }
        });
    }

    /**
     * Returns true only when the top activity's class name equals live.room.LiveRoomActivity
     * exactly, so subclasses do not match, and its controller is active. A null top activity gives
     * false. The instanceof test guards the cast.
     */
    public final boolean isTopActivityAlreadyOpen() {
        Object ob = AppRuntime.tracker;
        final Activity topActivity = ((ActivityLifecycleTracker2) ob).getTopActivity();
        if (topActivity != null) {
            if (TextUtils.equals(
                    topActivity.getClass().getName(), LiveRoomActivity.class.getName())
                    && topActivity instanceof LiveRoomActivity) {
                LiveRoomActivity lva = (LiveRoomActivity) topActivity;
                if (lva.isControllerActive()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Handles route types 1, 2, 4 and 5 from the fields set in handleIntent. It reads flow mode,
     * page id, sub flag and user info from the PushNotifier extras and then builds the chat, live
     * room or list launch.
     */
    public final void routeWithUserInfo() {
        final Intent startIntent = new Intent();
        flowMode = this.intent.getIntExtra(
                PushNotifier.EXTRA_FLOW_MODE, 0);
        String vid = this.intent.getStringExtra(PushNotifier.EXTRA_PAGE_ID);
        int feedStyle = this.intent.getIntExtra(
                PushNotifier.EXTRA_SUB_FLAG, 0);
        UserInfo user = this.intent.getParcelableExtra(PushNotifier.EXTRA_USER_INFO);

        final int gotoId = this.intent.getIntExtra(PushNotifier.EXTRA_GOTO_ID, -1);
        // A goto id other than -1 takes priority over everything else. It is routed through
        // LinkRouter before any stats are reported and the activity finishes.
        if (gotoId != -1) {
            NotificationGotoTarget target = new NotificationGotoTarget(gotoId);
            LinkRouter.RouterHolder.instance.route(this, target, null);
            finish();
            return;
        }

        // Stats are reported only when the intent carries user info.
        if (user != null) {
            int type = this.routeType;
            String userId = user.userId;
            int pushStatus = user.statusCode;
            int chatType;
            // chatType is 0 for route 1. Route 2 gives 1 when the notify mode is 0 and 2
            // otherwise, so a notify mode of 3 gives 2. Every other route type gives 0.
            if (type == 1) {
                chatType = 0;
            } else if (type == 2) {
                chatType = NotifyConfig.getNotifyMode() == 0 ? 1 : 2;
            } else {
                chatType = 0;
            }

            StatsReporter statsV2 = StatsReporter
                    .ofName(StringDecoder.decode("", ""));
            String actionKey = StringDecoder.decode("", "");
            // putInt stores the value under the given key and returns the next key
            String chatTypeKey = TextHelper.putIntWithKey(
                    ChatActivity.mapActionCode(type, userId, pushStatus), statsV2.params, actionKey, "", "");
            // The key returned for chatType becomes the key for the pushed user's id, and a null
            // id is stored as an empty string.
            statsV2.putString(
                    TextHelper.putIntWithKey(chatType, statsV2.params, chatTypeKey, "", ""),
                    userId == null ? "" : userId);
            String myUserIdKey = StringDecoder.decode("", "");
            String myUserId = UserManager.instance.getUserId();
            statsV2.putString(myUserIdKey,
                    myUserId == null ? "" : myUserId);
            statsV2.putString(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            statsV2.prepare();
        }

        // Route 1 needs user info to open chat. Without it, the default home screen opens.
        if (this.routeType == 1) {
            if (user != null) {
                startIntent.putExtra(
                        StringDecoder.decode("", ""), user);
                startIntent.putExtra(StringDecoder.decode("",
                        ""), 2);
                startIntent.putExtra(StringDecoder.decode("",
                        ""), 2);
                if (!UserManager.instance.isLoggedIn()) {
                    AppNavigator navigator = (AppNavigator) SessionHolder.getInstance().config;
                    navigator.createIntent(this, startIntent, ChatActivity.class);
                    Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                    HomeActivity.launch(this, 10, 0, 9, startIntent, null);
                    finish();
                    return;
                }

                startIntent.setClass(this, ChatActivity.class);
                // Request code 203 is one of several chat codes. onActivityResult picks its action
                // by route type and flow mode, not by these codes.
                startActivityForResult(startIntent, 203, null);
            } else {
                final AppRuntime.Tracker tracker = AppRuntime.tracker;
                Objects.requireNonNull((ActivityLifecycleTracker2) tracker);
                HomeActivity.startDefault(this, 2);
                finish();
            }
        } else if (this.routeType == 2) {
            // With a page id, finish() is called first. If a live room is already active the
            // method returns with nothing started, and otherwise the live player opens over the
            // finishing activity.
            if (!TextUtils.isEmpty(vid)) {
                finish();
                if (isTopActivityAlreadyOpen()) {
                    return;
                }

                GameItem item = new GameItem("");
                item.rawJson.access_vid(vid, 2);
                int category = this.intent.getIntExtra(PushNotifier.EXTRA_CATEGORY, 0);
                int from;
                int sPos;
                // Category 121 reports an extra event and launches with from 0 and position 31.
                // Any other category uses 7 for both.
                if (category == 121) {
                    AppUtils.reportBytesAndText((byte) 1, (byte) 2, (byte) 6,
                            this.intent.getStringExtra(StringDecoder.decode("", "")), vid,
                            UserManager.instance.getUserId(), 6);
                    from = 0;
                    sPos = 31;
                } else {
                    from = 7;
                    sPos = 7;
                }
                LiveRoomFragment.startLivePlayerWithLaunchType(this, item, null, null, category,
                        -1, from, sPos);
                AppHelper.reportEventWithDefaults(
                        user.userId, vid, feedStyle);
            } else if (this.flowMode == 0) {
                if (user != null) {
                    startIntent.putExtra(
                            StringDecoder.decode("", ""), user);
                    startIntent.putExtra(StringDecoder.decode("",
                            ""), 1);
                    startIntent.putExtra(StringDecoder.decode("",
                            ""), 2);

                    if (!UserManager.instance.isLoggedIn()) {
                        AppNavigator navigator = (AppNavigator) SessionHolder.getInstance().config;
                        navigator.createIntent(this, startIntent, ChatActivity.class);
                        Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                        HomeActivity.launch(this, 10, 0, 9, startIntent, null);
                        finish();
                        return;
                    }

                    startIntent.setClass(this, ChatActivity.class);
                    startActivityForResult(startIntent, 204, null);
                } else {
                    final AppRuntime.Tracker tracker = AppRuntime.tracker;
                    Objects.requireNonNull((ActivityLifecycleTracker2) tracker);
                    HomeActivity.startDefault(this, 2);
                    finish();
                }
            } else {
                final AppRuntime.Tracker tracker = AppRuntime.tracker;
                Objects.requireNonNull((ActivityLifecycleTracker2) tracker);
                HomeActivity.startWithAction(this, 5, 2);
                finish();
            }
        } else if (this.routeType == 4) {
            if (user != null) {
                // The chat target is a new UserInfo whose userId is the pushed user's remark.
                // followCount is set to 4 and the rank is copied.
                UserInfo about_user = new UserInfo();
                about_user.userId = user.remark;
                about_user.followCount = 4;
                about_user.rank = user.rank;
                startIntent.putExtra(
                        StringDecoder.decode("", ""), about_user);
                startIntent.putExtra(StringDecoder.decode("",
                        ""), 4);
                startIntent.putExtra(StringDecoder.decode("",
                        ""), 2);

                if (!UserManager.instance.isLoggedIn()) {
                    AppNavigator navigator = (AppNavigator) SessionHolder.getInstance().config;
                    navigator.createIntent(this, startIntent, ChatActivity.class);
                    Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                    HomeActivity.launch(this, 10, 0, 9, startIntent, null);
                    finish();
                    return;
                }

                startIntent.setClass(this, ChatActivity.class);
                startActivityForResult(startIntent, 207, null);
            } else {
                final AppRuntime.Tracker tracker = AppRuntime.tracker;
                Objects.requireNonNull((ActivityLifecycleTracker2) tracker);
                HomeActivity.startDefault(this, 2);
                finish();
            }
        } else if (this.routeType == 5) {
            // A rank of 2 selects list mode 2, and a missing user or any other rank selects mode
            // 1. The activity stays open until the list returns its result.
            if (user != null && user.rank == 2) {
                UserListActivity.start(this, 208, 2);
            } else {
                UserListActivity.start(this, 208, 1);
            }

        } else {
            // Any other route type goes to startWithAction(5, 2) and finishes.
            final AppRuntime.Tracker tracker = AppRuntime.tracker;
            Objects.requireNonNull((ActivityLifecycleTracker2) tracker);
            HomeActivity.startWithAction(this, 5, 2);
            finish();
        }
    }

    /**
     * Starts the live room only when both intents exist, the second argument is non-empty and the
     * activity is not finishing. Otherwise it returns without starting anything or finishing. The
     * three strings are written into a GameItem that withBagExtras attaches to the start intent.
     */
    public final void launchDetail(Intent startIntent, String broadContent,
            String remarks, String nickName) {
        if (startIntent != null && this.intent != null && !TextUtils.isEmpty(broadContent) && !isFinishing()) {
            GameItem item = new GameItem("");
            item.rawJson.access_vid(broadContent, 2);
            item.rawJson.access_c(remarks, 2);
            item.rawJson.access_d(nickName, 2);
            LiveRoomFragment.withBagExtras(this, startIntent, item, null, 3);
            startIntent.setClass(this, liveroom.LiveRoomActivity.class);
            startIntent.putExtra(StringDecoder.decode("", ""), (byte) 20);
            startIntent.putExtra(StringDecoder.decode("", ""), true);
            startActivityForResult(startIntent, 201, null);
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();

        final AppRuntime.Tracker tracker = AppRuntime.tracker;
        Objects.requireNonNull((ActivityLifecycleTracker2) tracker);
        MainApplication.instance.recordActivityState(this, 3, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FileLogger.logMessage(LOG_TAG, StringDecoder.decode("",
                "") + requestCode
                + StringDecoder.decode("", "")
                + resultCode + StringDecoder.decode("", "")
                + data);
        super.onActivityResult(requestCode, resultCode, data);
        Object ob = AppRuntime.tracker;
        if (((ActivityLifecycleTracker2) ob).getActivityCount() == 2) {
            if (routeType != 0 && routeType != 7) {
                // This check is separate from the chain below, which still runs for a 205 result.
                if (requestCode == 205) {
                    final AppRuntime.Tracker tracker = AppRuntime.tracker;
                    Objects.requireNonNull((ActivityLifecycleTracker2) tracker);
                    HomeActivity.startDefault(this, 7);
                }
                // && binds tighter than ||, so this matches route 1, route 4, and route 2 only
                // with flow mode 0.
                if (this.routeType == 1
                        || this.routeType == 2 && this.flowMode == 0
                        || this.routeType == 4) {
                    if (data != null) {
                        AppRuntime.Tracker tracker = AppRuntime.tracker;
                        // The action defaults to -1 and the handle to null when the result lacks
                        // those extras. Both go to startDetailActivity with request code 201.
                        int startContractAction = data.getIntExtra(
                                StringDecoder.decode("", ""), -1);
                        String startContractHandle = data.getStringExtra(
                                StringDecoder.decode("", ""));
                        ((ActivityLifecycleTracker2) tracker).startDetailActivity(this,
                                2, startContractAction,
                                startContractHandle, 201);
                    } else {
                        final AppRuntime.Tracker tracker = AppRuntime.tracker;
                        Objects.requireNonNull((ActivityLifecycleTracker2) tracker);
                        HomeActivity.startDefault(this, 2);
                    }
                } else if (this.routeType == 2 && this.flowMode == 1) {
                    AppRuntime.Tracker tracker = AppRuntime.tracker;
                    ((ActivityLifecycleTracker2) tracker).startDetailActivity(this,
                            2, 5, "", 201);
                } else if (this.routeType == 5) {
                    // A cancelled result from the user list starts nothing.
                    if (resultCode != Activity.RESULT_CANCELED) {
                        if (data != null) {
                            AppRuntime.Tracker tracker = AppRuntime.tracker;
                            int startContractAction = data.getIntExtra(
                                    StringDecoder.decode("", ""), -1);
                            String startContractHandle = data.getStringExtra(
                                    StringDecoder.decode("",
                                            ""));
                            ((ActivityLifecycleTracker2) tracker).startDetailActivity(this,
                                    2, startContractAction,
                                    startContractHandle, 201);
                        } else {
                            final AppRuntime.Tracker tracker = AppRuntime.tracker;
                            Objects.requireNonNull((ActivityLifecycleTracker2) tracker);
                            HomeActivity.startDefault(this, 2);
                        }
                    }
                } else {
                    final AppRuntime.Tracker tracker = AppRuntime.tracker;
                    Objects.requireNonNull((ActivityLifecycleTracker2) tracker);
                    HomeActivity.startDefault(this, 2);
                }
            } else if (requestCode == 201) {
                // Sub type 20 and every sub type other than 5 and 6 lead to the same default home
                // start. For 5 and 6 HomeActivity was the target itself.
                if (subType == 20) {
                    final AppRuntime.Tracker tracker = AppRuntime.tracker;
                    Objects.requireNonNull((ActivityLifecycleTracker2) tracker);
                    HomeActivity.startDefault(this, 2);
                } else if (subType != 5 && subType != 6) {
                    final AppRuntime.Tracker tracker = AppRuntime.tracker;
                    Objects.requireNonNull((ActivityLifecycleTracker2) tracker);
                    HomeActivity.startDefault(this, 2);
                }
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The empty transparent view keeps the router invisible while it decides where to go.
        super.onCreate(bundle);
        FileLogger.logMessage(LOG_TAG, StringDecoder.decode("",
                ""));
        View view = new View(this);
        view.setBackgroundColor(Color.TRANSPARENT);
        setContentView(view);

        // With the logout flag set, routing starts at once. Otherwise it waits until the confirm
        // dialog's listener fires, and nothing is routed if that never happens.
        if (ErrorReporter.isLogoutFlagSet()) {
            this.startRouting();
        } else {
            ErrorReporter.showConfirmDialog(LaunchRouterActivity.this,
                    new ErrorReporter.Listener() {
                @Override
                public void onAction() {
                    startRouting();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Object ob = AppRuntime.tracker;
        ((ActivityLifecycleTracker2) ob).onActivityDestroyed(LaunchRouterActivity.this, 0);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FileLogger.logMessage(LOG_TAG, StringDecoder.decode("",
                "") + intent);

        // A new intent is routed at once, without the confirm dialog shown in onCreate.
        handleIntent(intent);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Object ob = AppRuntime.tracker;
        ((ActivityLifecycleTracker2) ob).postActivityExit(LaunchRouterActivity.this);
        Object rx = AppRuntime.tracker;
        ((ActivityLifecycleTracker2) rx).onActivityResumed(LaunchRouterActivity.this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Object ob = AppRuntime.tracker;
        ((ActivityLifecycleTracker2) ob).onActivityPaused(LaunchRouterActivity.this);
    }
}
