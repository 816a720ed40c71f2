/*
 * Takes incoming push messages, filters them, and turns the ones that pass into Android system
 * notifications; the same class also carries static helpers for storage paths, the soft keyboard
 * and view focus, a stream-copy encoder, two HTTP request starters and an OAuth 1.0a header
 * builder. In onPush a message first passes a per-user blocklist and the notification-permission
 * check, then its parameters are copied into a map and checked per action, then a payload, a click
 * intent and a delete intent are built and a layout is chosen by notification type. Each rejection
 * calls PushNotifier.reportEvent with its own numeric code and returns without notifying. The path
 * helpers read the static application field and cache their results in static fields, so they
 * return null until that field is assigned. PushNotifier.notificationManager is filled lazily on
 * the first Android O or later push and reused after that.
 */
package app.push3;

import app.AppRuntime;
import app.analytics3.NoOpListener;
import app.bridge2.PermissionUtils;
import app.codec.OutputEncoder;
import app.config.VersionInfo;
import app.debug.DebugLog;
import app.dispatch.ChatHelper;
import app.init.InitOptions;
import app.launch.MediaNotificationLoader;
import app.launch.NotificationCache;
import app.launch.NotifyConfig;
import app.launch.PushNotifier;
import app.lifecycle.LifecycleCallback;
import app.lifecycle.LifecycleHost;
import app.listener2.Callback;
import app.listener2.MediaUtils;
import app.logging.FileLogger;
import app.strings.StringLookup;
import app.net3.UserManager;
import app.net6.ForwardingLoadListener;
import app.net6.LoadConfig;
import app.pool.BytePool;
import app.preview.gl.AppHelper;
import app.prefs.MmkvStore;
import app.push.PushMessageReceiver;
import app.push.notify.PushListener;
import app.report4.AppUtils;
import app.request6.IntParamRequest;
import app.request6.StringParamRequest;
import app.services.ServiceNames;
import app.settings3.ConfigStrings;
import app.social.SocialSdk;
import app.stats3.ReportUtils;
import util.strings.StringDecoder;
import app.trace.TraceLog;
import app.util2.ActivityLifecycleTracker2;
import app.util8.FileUtils;
import app.assets.ResourceHelper;
import live.room.GameItem;
import liveroom.LiveRoomActivity;
import live.room2.LiveRoomFragment;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.valnelor.push.common.bean.PushMessage;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.internal.oauth.OAuth1aParameters;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okio.ByteString;

/**
 * Serves as the object behind four interfaces at once. start runs the given callback at once on
 * the caller's thread, getId always returns an empty string, and onResult ignores its result.
 */
public class PushNotificationManager implements OutputEncoder, LifecycleHost, Callback, PushListener {
    public static int defaultTimeout = 1000;
    public static NoOpListener holder;
    public static NoOpListener pushNotificationHolder;
    /**
     * Created lazily by getInstance; no constructor in this class does any setup, so the instance
     * holds no state of its own.
     */
    public static PushNotificationManager instance;
    /**
     * Filled by getFilesPath on the first call that finds a directory; stays empty while
     * application is null or the chosen directory is null.
     */
    public static String filesPath;
    /**
     * Filled by getCachePath the same way; an empty or null value makes the next call try again.
     */
    public static String cachePath;
    /**
     * Must be assigned from outside before the path getters can return anything; onPush does not
     * read this field and takes its context from AppRuntime.application instead.
     */
    public static Application application;

    public PushNotificationManager() {

    }

    /**
     * Performs no setup; the options argument is not read.
     */
    public PushNotificationManager(InitOptions options) {

    }

    /**
     * Resolves the cache directory once and caches it. External cache is used when
     * isExternalStorageAvailable is true, otherwise the internal cache directory. If the chosen
     * directory comes back null, cachePath stays empty and the lookup runs again on the next call,
     * so a null return is possible and callers must handle it.
     */
    public static String getCachePath() {
        if (TextUtils.isEmpty(cachePath) && application != null) {
            if (isExternalStorageAvailable()) {
                if (application.getExternalCacheDir() != null) {
                    cachePath = application.getExternalCacheDir().getPath();
                }
            } else {
                if (application.getFilesDir() != null) {
                    cachePath = application.getCacheDir().getPath();
                }
            }
        }
        return cachePath;
    }

    /**
     * 获得存储路径
     */
    public static String getFilesPath() {
        // Same lazy caching as getCachePath: the external files root (a null type asks for the
        // top-level app directory) when external storage is usable, else the internal files
        // directory, with null returned while application is unset.
        if (TextUtils.isEmpty(filesPath) && application != null) {
            if (isExternalStorageAvailable()) {
                if (application.getExternalFilesDir(null) != null) {
                    filesPath = application.getExternalFilesDir(null).getPath();
                }
            } else {
                if (application.getFilesDir() != null) {
                    filesPath = application.getFilesDir().getPath();
                }
            }
        }
        return filesPath;
    }

    public static PushNotificationManager getInstance() {
        // Double-checked lazy creation: the second null test inside the lock stops two threads
        // that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (PushNotificationManager.class) {
                if (instance == null) {
                    instance = new PushNotificationManager();
                }
            }
        }
        return instance;
    }

    public static void hideSoftInput(Activity activity) {
        // The cast assumes the service named by ServiceNames.decode is the input method manager;
        // any other service object would throw ClassCastException here. The activity must not be
        // null.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(ServiceNames.decode("", ""));
        View view = activity.getCurrentFocus();
        // With no focused view, a new unattached View stands in so the hide call below still gets
        // a View to take a window token from.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 隐藏软键盘并且让焦点给父布局
     */
    public static void hideSoftInputAndFocus(Context context, View view) {
        // Any failure while hiding, including a null view or a failed cast, is printed and
        // swallowed so that focus still moves to the parent afterwards.
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(ServiceNames.decode("", ""));
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Moving focus to the parent takes it away from the edited view, so that view no longer
        // holds input focus after the keyboard closes.
        requestParentFocus(view);
    }

    public static boolean isExternalStorageAvailable() {
        // True when external storage is mounted, or when the primary external storage is built in
        // and not removable, even if its state is not mounted at that moment.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable();
    }

    public static void requestParentFocus(View view) {
        if (view != null) {
            // Does nothing for a null view or when the parent is not a ViewGroup, such as a root
            // view whose parent is the view hierarchy itself.
            if (view.getParent() instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                viewGroup.setFocusable(true);
                viewGroup.setFocusableInTouchMode(true);
                viewGroup.requestFocus();
            }
        }
    }

    public static void requestViewFocus(View view) {
        // Focusable and focusable-in-touch-mode are set first because requestFocus has no effect
        // on a view that cannot take focus.
        if (view != null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
    }

    /**
     * 设置背景图片
     */
    public static void setBackgroundByType(View view, String type) {
        // Nothing happens when view or type is null. The type is compared with two keys from
        // StringLookup.decode; any other value, including an empty string, falls through to the
        // third drawable.
        if (view != null && type != null) {
            if (type.equals(StringLookup.decode("", ""))) {
                view.setBackgroundResource(R.drawable.bbmmll);
            } else if (type.equals(StringLookup.decode("", ""))) {
                view.setBackgroundResource(R.drawable.bbmmkk);
            } else {
                view.setBackgroundResource(R.drawable.bbmmjj);
            }
        }
    }

    public static void showSoftInput2(Context context, View view) {
        // Focus must be on the view before showSoftInput, since the input method opens for the
        // focused view; SHOW_IMPLICIT marks the request as not coming directly from the user.
        requestViewFocus(view);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(ServiceNames.decode("", ""));
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public String getId() {
        return "";
    }

    @Override
    public void start(LifecycleCallback listener) {
        listener.onStart();
    }

    /**
     * Runs the full pipeline for one push message on the caller's thread. The message is dropped
     * and reported with a code when its sender is blocklisted (2), notifications are disabled
     * (26), the action is empty (4), action-specific checks fail (6 or 8), notifications are
     * blocked (9), there is no context (10), the click type is -1 (11), click-type fields are
     * missing (12 to 15), the channel is switched off (26 again) or the notification type is
     * unknown (16). Otherwise a notification is built and handed on.
     */
    @Override
    public void onPush(PushMessage message) {
        Map<String, Object> params;
        DebugLog.getInstance().debug(StringDecoder.decode("", ""));
        // The store name is a fixed prefix joined with the current user id, so each user reads
        // their own blocklist; UserManager.instance must already exist.
        MmkvStore store = MmkvStore.create(AppRuntime.application.getApplicationContext(),
                StringDecoder.decode("", "") + UserManager.instance.getUserId());
        boolean blocked = false;
        // The blocklist applies only when configString09 parses to 2 and configString08 holds a
        // sender id; every other push type skips it.
        if ((ReportUtils.parseIntOrDefault(message.getParam(ConfigStrings.configString09)) == 2) && !TextUtils.isEmpty(message.getParam(ConfigStrings.configString08))) {
            String blacks = store.kv.getString(StringDecoder.decode("", ""), "");
            // An empty stored list splits into one empty element, for example "" gives [""], and
            // the isEmpty test on the first element then skips matching altogether.
            String[] blackArr = blacks.split(StringDecoder.decode("", ""));
            if (blackArr != null && blackArr.length > 0 && !TextUtils.isEmpty(blackArr[0])) {
                for (String blockedId : blackArr) {
                    if (message.getParam(ConfigStrings.configString08).equals(blockedId)) {
                        blocked = true;
                        break;
                    }
                }
            }
            if (blocked) {
                PushNotifier.reportEvent(message.getParam(ConfigStrings.configString05),
                        6, message.version, message, 2, StringDecoder.decode("", ""));
                return;
            }
        }
        if (!PermissionUtils.isNotificationEnabled()) {
            PushNotifier.reportEvent(message.getParam(ConfigStrings.configString05),
                    6, message.version, message, 26, StringDecoder.decode("", ""));
            return;
        }

        // Copies the message fields into a map under keys from StringDecoder.decode. The lookups
        // further down use PushNotifier key constants, so they find only entries whose key equals
        // such a constant; any other lookup yields null.
        params = new HashMap<>();
        params.put(StringDecoder.decode("", ""),
                message.getParam(ConfigStrings.configString05));
        params.put(StringDecoder.decode("", ""),
                message.getParam(ConfigStrings.configString04));
        params.put(StringDecoder.decode("", ""),
                message.getParam(ConfigStrings.configString01));
        params.put(StringDecoder.decode("", ""),
                message.getParam(ConfigStrings.configString02));
        params.put(StringDecoder.decode("", ""),
                message.getParam(ConfigStrings.configString09));
        params.put(StringDecoder.decode("", ""),
                message.getParam(ConfigStrings.configString10));
        params.put(StringDecoder.decode("", ""),
                message.getParam(ConfigStrings.configString11));
        params.put(StringDecoder.decode("", ""),
                message.getParam(ConfigStrings.configString12));
        params.put(StringDecoder.decode("", ""),
                message.getParam(ConfigStrings.configString13));
        params.put(StringDecoder.decode("", ""),
                message.getParam(ConfigStrings.configString14));
        params.put(StringDecoder.decode("", ""),
                message.getParam(ConfigStrings.configString15));
        // The version and the message object itself are stored too; the message is read back from
        // the map when the payload is built.
        params.put(StringDecoder.decode("", ""), message.version);
        params.put(StringDecoder.decode("", ""), message);

        String action = message.getParam(ConfigStrings.configString04);
        DebugLog.getInstance().debug(StringDecoder.decode("", "") + action);
        // An empty or null action ends processing with code 4 before any action branch runs.
        if (TextUtils.isEmpty(action)) {
            PushNotifier.reportEvent(message.getParam(ConfigStrings.configString05),
                    6, message.version, message, 4, StringDecoder.decode("", ""));
            return;
        } else {
            // This action only adds the configString06 data to the map and always goes on to
            // notify.
            if (action.equals(StringDecoder.decode("", ""))) {
                String data = message.getParam(ConfigStrings.configString06);
                params.put(StringDecoder.decode("", ""), data);
                DebugLog.getInstance().debug(StringDecoder.decode("", "") + "true");
            } else if (action.equals(StringDecoder.decode("", ""))
                    || action.equals(StringDecoder.decode("", ""))
                    || action.equals(StringDecoder.decode("", ""))
                    || action.equals(StringDecoder.decode("", ""))) {
                // Logged-out users do not get these four actions when the push type parses to 2 or
                // 1004; other push types still pass.
                boolean flag = true;
                if (!UserManager.instance.isLoggedIn()) {
                    String pushType = message.getParam(ConfigStrings.configString09);
                    if (ReportUtils.parseIntOrDefault(pushType) == 2
                            || ReportUtils.parseIntOrDefault(pushType) == 1004) {
                        flag = false;
                    }
                }
                if (flag) {
                    String appId = message.getParam(ConfigStrings.configString08);
                    String gameKey = message.getParam(ConfigStrings.configString07);
                    String params6 = message.getParam(ConfigStrings.configString16);
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    // A push whose configString08 equals the current user's id is dropped, so
                    // users are not notified about their own activity.
                    if (TextUtils.equals(appId, UserManager.instance.getUserId())) {
                        flag = false;
                    } else {
                        params.put(StringDecoder.decode("", ""), gameKey);
                        params.put(StringDecoder.decode("", ""), appId);
                        String data = message.getParam(ConfigStrings.configString06);
                        params.put(StringDecoder.decode("", ""), data);
                        params.put(StringDecoder.decode("", ""), params6);
                        // For one of the four actions a further check looks at the top activity.
                        // Only a LiveRoomActivity in state 2, the same state the click intent
                        // later reports as foreground, can cause the skip.
                        if (action.equals(StringDecoder.decode("", ""))) {
                            Activity activity = ((ActivityLifecycleTracker2) AppRuntime.tracker).getTopActivity();
                            if (activity != null) {
                                int state = ((ActivityLifecycleTracker2) AppRuntime.tracker).getActivityState(activity);
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                                if (activity instanceof LiveRoomActivity && state == 2) {
                                    LiveRoomFragment fragment = ((LiveRoomActivity) activity).liveFragment;
                                    if (fragment != null) {
                                        GameItem roomData = fragment.roomData;
                                        // Skip the push when the user is already watching this room
                                        if (roomData != null && TextUtils.equals(roomData.appId, appId)
                                                && TextUtils.equals(roomData.gameKey, gameKey) && roomData.isTypeZero()) {
                                            flag = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                DebugLog.getInstance().debug(StringDecoder.decode("", "") + flag);
                // All three drop reasons in this group (logged out, own id, same room) share code
                // 6.
                if (!flag) {
                    PushNotifier.reportEvent(message.getParam(ConfigStrings.configString05),
                            6, message.version, message, 6, StringDecoder.decode("", ""));
                    return;
                }
            } else if (action.equals(StringDecoder.decode("", ""))) {
                // Both configString18 and configString19 must be non-empty; only then are they
                // added to the map.
                boolean flag = true;
                String gid = message.getParam(ConfigStrings.configString18);
                String uid = message.getParam(ConfigStrings.configString19);
                if (TextUtils.isEmpty(gid) || TextUtils.isEmpty(uid)) {
                    flag = false;
                }
                if (flag) {
                    params.put(StringDecoder.decode("", ""), gid);
                    params.put(StringDecoder.decode("", ""), uid);
                }
                DebugLog.getInstance().debug(StringDecoder.decode("", "") + flag);
                if (!flag) {
                    PushNotifier.reportEvent(message.getParam(ConfigStrings.configString05),
                            6, message.version, message, 8, StringDecoder.decode("", ""));
                    return;
                }
            } else if (action.equals(StringDecoder.decode("", ""))) {
                // Needs only configString20; the missing-value drop reuses code 8 from the branch
                // above.
                String gid = message.getParam(ConfigStrings.configString20);
                boolean flag = false;
                if (!TextUtils.isEmpty(gid)) {
                    flag = true;
                    params.put(StringDecoder.decode("", ""), gid);
                }
                DebugLog.getInstance().debug(StringDecoder.decode("", "") + flag);
                if (!flag) {
                    PushNotifier.reportEvent(message.getParam(ConfigStrings.configString05),
                            6, message.version, message, 8, StringDecoder.decode("", ""));
                    return;
                }
            } else {
                // Any other action is logged and goes on to notify with just the common
                // parameters.
                DebugLog.getInstance().debug(StringDecoder.decode("", ""));
            }
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        System.currentTimeMillis();
        Map<String, Object> params2 = params;
        Application context2 = AppRuntime.application;
        Context context = context2.getApplicationContext();
        // Code 9 and code 10 cases report and end without building anything; only the final else
        // goes on.
        if (PushNotifier.isNotificationBlocked()) {
            PushNotifier.reportEvent(message.getParam(ConfigStrings.configString05),
                    6, message.version, message, 9, StringDecoder.decode("", ""));
        } else if (context == null) {
            PushNotifier.reportEvent(message.getParam(ConfigStrings.configString05),
                    6, message.version, message, 10, StringDecoder.decode("", ""));
        } else {
            Context ctx = context;
            Map<String, Object> params3 = params2;
            int notifyType = 0;
            // Click type 20 switches the source to 7, which then picks the cache slot and the
            // channel; for example click type 20 gives pushSource 7 and
            // NotifyConfig.getChannelId(7), while every other click type uses 0.
            if (PushNotifier.toInt(params3.get(PushNotifier.EXTRA_CLICK_TYPE)) == 20) {
                notifyType = 7;
            }
            int pushSource = notifyType;
            PushNotifier.PushPayload payload = new PushNotifier.PushPayload();
            payload.title = PushNotifier.toStringOrNull(params3.get(PushNotifier.EXTRA_TITLE));
            payload.content = PushNotifier.toStringOrNull(params3.get(PushNotifier.EXTRA_CONTENT));
            payload.notifyType = ReportUtils.parseIntOrDefault(
                    PushNotifier.toStringOrNull(params3.get(PushNotifier.EXTRA_NOTIFY_TYPE)));
            TraceLog.log("", "", "", "", "", "");
            // For notify type 1 and a logged-in user, text formatted from a string resource with
            // the user's nickname is placed in front of the content.
            if (payload.notifyType == 1 && UserManager.instance.isLoggedIn()) {
                StringBuilder sb = new StringBuilder();
                ChatHelper.appendFormattedString(ResourceHelper.getInstance(), R.string.cceejj,
                        new Object[]{UserManager.instance.getUser().nickname}, sb, " ");
                sb.append(payload.content);
                payload.content = sb.toString();
            }
            payload.channelId = PushNotifier.toStringOrNull(params3.get(PushNotifier.EXTRA_CHANNEL));
            payload.clickType = PushNotifier.toInt(params3.get(PushNotifier.EXTRA_CLICK_TYPE));
            payload.tickerText = PushNotifier.toStringOrNull(params3.get(PushNotifier.EXTRA_TICKER));
            payload.imageUrl = PushNotifier.toStringOrNull(params3.get(PushNotifier.EXTRA_IMAGE));
            // The cache item supplies the notification id and message id; the same id goes into
            // both intents and both pending intents, which ties the click and the dismissal to
            // this notification.
            NotificationCache cache = NotificationCache.getInstance();
            NotificationCache.NotificationItem item = cache.obtainItem(
                    pushSource, payload.channelId, "");
            payload.notifyId = item.id;
            payload.messageId = item.text;
            payload.rightImageUrl = PushNotifier.toStringOrNull(params3.get(PushNotifier.KEY_RIGHT_IMAGE_URL));
            payload.smallImageUrl = PushNotifier.toStringOrNull(params3.get(PushNotifier.KEY_SMALL_IMAGE_URL));
            payload.leftImageUrl = PushNotifier.toStringOrNull(params3.get(PushNotifier.KEY_LEFT_IMAGE_URL));
            payload.bigImageUrl = PushNotifier.toStringOrNull(params3.get(PushNotifier.EXTRA_BIG_IMAGE));
            // showFlag is true only when the value is exactly 1.
            payload.showFlag = PushNotifier.toInt(params3.get(PushNotifier.KEY_SHOW_FLAG)) == 1;
            payload.pushSource = PushNotifier.toInt(params3.get(PushNotifier.EXTRA_SOURCE));
            Object messageObj = params3.get(PushNotifier.EXTRA_MESSAGE);
            // If the stored object is not a PushMessage, pushMessage stays unset and the bundles
            // below carry null under the message key.
            if (messageObj != null && messageObj instanceof PushMessage) {
                payload.pushMessage = (PushMessage) messageObj;
            }
            DebugLog debugLog = DebugLog.getInstance();
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(StringDecoder.decode("", ""));
            com.android.billingclient.api.c_2.y(logBuilder, payload.notifyId, "", "");
            debugLog.info(logBuilder.append(payload.channelId).toString());
            // Click type -1 is reported with code 11 and no notification is shown.
            if (payload.clickType == -1) {
                PushNotifier.reportEvent(message.getParam(ConfigStrings.configString05),
                        6, message.version, message, 11, StringDecoder.decode("", ""));
            } else {
                // The click intent carries the source, click type, notify type, ticker, id,
                // content, source value and the message, for use by whatever handles the click.
                Intent intent = new Intent();
                intent.putExtra(PushNotifier.EXTRA_TYPE, pushSource);
                intent.putExtra(PushNotifier.EXTRA_CLICK_TYPE, payload.clickType);
                intent.putExtra(PushNotifier.EXTRA_NOTIFY_TYPE, payload.notifyType);
                intent.putExtra(PushNotifier.EXTRA_TICKER, payload.tickerText);
                intent.putExtra(PushNotifier.EXTRA_NOTIFY_ID, payload.notifyId);
                intent.putExtra(PushNotifier.EXTRA_CONTENT, payload.content);
                intent.putExtra(PushNotifier.EXTRA_SOURCE, payload.pushSource);
                Bundle bundle = new Bundle();
                bundle.putParcelable(PushNotifier.EXTRA_MESSAGE, payload.pushMessage);
                intent.putExtras(bundle);
                Activity activity = ((ActivityLifecycleTracker2) AppRuntime.tracker).getTopActivity();
                // Set to 1 when a top activity exists and its tracked state is 2, otherwise 0.
                int isForeground = activity != null
                        && ((ActivityLifecycleTracker2) AppRuntime.tracker).getActivityState(activity) == 2 ? 1 : 0;
                intent.putExtra(StringDecoder.decode("", ""), isForeground);
                // Click types 2, 3, 20 and 100 need both a stats tag and a channel. Type 20 also
                // needs a gift id, which then replaces statsTag. A missing value gives code 12.
                // channelId is read again from the same key, so it keeps the value it had before.
                if (payload.clickType == 2 || payload.clickType == 3
                        || payload.clickType == 20 || payload.clickType == 100) {
                    payload.statsTag = PushNotifier.toStringOrNull(params3.get(PushNotifier.EXTRA_STATS_TAG));
                    payload.channelId = PushNotifier.toStringOrNull(params3.get(PushNotifier.EXTRA_CHANNEL));
                    payload.iconUrl = PushNotifier.toStringOrNull(params3.get(PushNotifier.EXTRA_ICON));
                    boolean isValid = true;
                    if (!TextUtils.isEmpty(payload.statsTag) && !TextUtils.isEmpty(payload.channelId)) {
                        intent.putExtra(PushNotifier.EXTRA_STATS_TAG, payload.statsTag);
                        intent.putExtra(PushNotifier.EXTRA_CHANNEL, payload.channelId);
                        if (payload.clickType == 20) {
                            String giftId = PushNotifier.toStringOrNull(params3.get(PushNotifier.KEY_GIFT_ID));
                            if (TextUtils.isEmpty(giftId)) {
                                isValid = false;
                            } else {
                                intent.putExtra(PushNotifier.KEY_GIFT_ID, giftId);
                                payload.statsTag = giftId;
                            }
                        }
                    } else {
                        isValid = false;
                    }
                    if (!isValid) {
                        PushNotifier.reportEvent(message.getParam(ConfigStrings.configString05),
                                6, message.version, message, 12, StringDecoder.decode("", ""));
                        return;
                    }
                } else if (payload.clickType == 4) {
                    payload.channelId = PushNotifier.toStringOrNull(params3.get(PushNotifier.EXTRA_CHANNEL));
                    payload.iconUrl = PushNotifier.toStringOrNull(params3.get(PushNotifier.EXTRA_ICON));
                    boolean isValid = true;
                    if (TextUtils.isEmpty(payload.channelId)) {
                        isValid = false;
                    } else {
                        intent.putExtra(PushNotifier.EXTRA_CHANNEL, payload.channelId);
                    }
                    if (!isValid) {
                        PushNotifier.reportEvent(message.getParam(ConfigStrings.configString05),
                                6, message.version, message, 13, StringDecoder.decode("", ""));
                        return;
                    }
                } else if (payload.clickType == 1) {
                    boolean isValid = true;
                    String jumpUrl = PushNotifier.toStringOrNull(params3.get(PushNotifier.KEY_JUMP_URL));
                    if (TextUtils.isEmpty(jumpUrl)) {
                        isValid = false;
                    } else {
                        intent.putExtra(PushNotifier.KEY_JUMP_URL, jumpUrl);
                    }
                    if (!isValid) {
                        PushNotifier.reportEvent(message.getParam(ConfigStrings.configString05),
                                6, message.version, message, 14, StringDecoder.decode("", ""));
                        return;
                    }
                } else if (payload.clickType == 23) {
                    boolean isValid = true;
                    String couponId = PushNotifier.toStringOrNull(params3.get(PushNotifier.KEY_COUPON_ID));
                    String orderId = PushNotifier.toStringOrNull(params3.get(PushNotifier.KEY_ORDER_ID));
                    if (TextUtils.isEmpty(couponId) || TextUtils.isEmpty(orderId)) {
                        isValid = false;
                    } else {
                        intent.putExtra(PushNotifier.KEY_COUPON_ID, couponId);
                        intent.putExtra(PushNotifier.KEY_ORDER_ID, orderId);
                    }
                    if (!isValid) {
                        PushNotifier.reportEvent(message.getParam(ConfigStrings.configString05),
                                6, message.version, message, 15, StringDecoder.decode("", ""));
                        return;
                    }
                } else if (payload.clickType == 31) {
                    boolean isValid = true;
                    String postId = PushNotifier.toStringOrNull(params3.get(PushNotifier.KEY_POST_ID));
                    if (TextUtils.isEmpty(postId)) {
                        isValid = false;
                    } else {
                        intent.putExtra(PushNotifier.KEY_POST_ID, postId);
                    }

                    if (!isValid) {
                        PushNotifier.reportEvent(message.getParam(ConfigStrings.configString05),
                                6, message.version, message, 15, StringDecoder.decode("", ""));
                        return;
                    }
                }

                // Built only after every click-type check, so a rejected message never creates a
                // pending intent.
                PendingIntent pendingIntent = PushNotifier.createClickPendingIntent(
                        context, intent, payload.notifyId);
                String channelId = NotifyConfig.getChannelId(pushSource);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(
                        context, channelId);
                // From Android O the channel decides whether anything shows. A channel set to
                // IMPORTANCE_NONE is reported with code 26, the same code used when notifications
                // are disabled for the whole app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (PushNotifier.notificationManager == null) {
                        PushNotifier.notificationManager = (NotificationManager) AppRuntime.application.getSystemService(
                                StringDecoder.decode("", ""));
                    }
                    NotificationChannel channel = PushNotifier.notificationManager.getNotificationChannel(channelId);
                    if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                        PushNotifier.reportEvent(message.getParam(ConfigStrings.configString05),
                                6, message.version, message, 26, StringDecoder.decode("", ""));
                        return;
                    }
                }
                // Priority affects only versions before Android O; from O on, the channel's
                // importance takes its place.
                builder.setContentTitle(payload.title).setContentText(payload.content);
                builder.setAutoCancel(true);
                builder.setDefaults(Notification.DEFAULT_SOUND);
                builder.setPriority(Notification.PRIORITY_MAX);
                builder.setContentIntent(pendingIntent);
                builder.setWhen(System.currentTimeMillis());
                builder.setSmallIcon(R.drawable.ddyyff);

                // Delete intent: a broadcast to PushMessageReceiver sent when the user dismisses
                // the notification. It carries the same id, ticker, type, source and message as
                // the click intent.
                Intent dIntent = new Intent(AppRuntime.application, PushMessageReceiver.class);
                dIntent.setAction(StringDecoder.decode("", ""));
                dIntent.putExtra(PushNotifier.EXTRA_NOTIFY_ID, payload.notifyId);
                dIntent.putExtra(PushNotifier.EXTRA_TICKER, payload.tickerText);
                dIntent.putExtra(PushNotifier.EXTRA_TYPE, pushSource);
                dIntent.putExtra(PushNotifier.EXTRA_SOURCE, payload.pushSource);
                Bundle bundle1 = new Bundle();
                bundle1.putParcelable(PushNotifier.EXTRA_MESSAGE, payload.pushMessage);
                dIntent.putExtras(bundle1);
                builder.setDeleteIntent(FileUtils.getBroadcastPendingIntent(
                        context, payload.notifyId, dIntent));
                // The chosen type picks the layout. This method never posts the notification
                // itself; each case hands the built notification or the builder to a PushNotifier
                // or loader call.
                int notificationType = PushNotifier.getNotificationType(payload);
                switch (notificationType) {
                    // Builds the notification first, then replaces both its collapsed and expanded
                    // views with custom layouts. The big view is passed before the collapsed one.
                    case 2:
                        FileLogger.logMessage(PushNotifier.LOG_TAG, StringDecoder.decode("", ""));
                        Notification notification = builder.build();
                        String versionId = VersionInfo.appId;
                        RemoteViews expandedView = new RemoteViews(
                                MediaUtils.getPackageName2(),
                                R.layout.bbppqq);
                        notification.contentView = expandedView;
                        RemoteViews customView = new RemoteViews(
                                MediaUtils.getPackageName2(),
                                R.layout.bbppss);
                        notification.bigContentView = customView;
                        PushNotifier.loadNotificationImages(ctx, notification, customView, expandedView, payload, pushSource);
                        break;
                    // One custom layout set through the builder; a null or empty title or content
                    // becomes an empty string, and the time comes from formatNowTime.
                    case 0:
                        FileLogger.logMessage(PushNotifier.LOG_TAG,
                                StringDecoder.decode("", ""));
                        String title2 = TextUtils.isEmpty(payload.title) ? "" : payload.title;
                        String description2 = TextUtils.isEmpty(payload.content) ? "" : payload.content;
                        String versionId2 = VersionInfo.appId;
                        RemoteViews expandedView2 = new RemoteViews(
                                MediaUtils.getPackageName2(),
                                R.layout.bbppoo);
                        expandedView2.setTextViewText(R.id.hhzzgg, title2);
                        expandedView2.setTextViewText(R.id.aappnn, description2);
                        expandedView2.setTextViewText(R.id.hhyyee, PushNotifier.formatNowTime());
                        builder.setContent(expandedView2);
                        PushNotifier.loadNotificationImages(ctx, builder.build(), expandedView2, null, payload, pushSource);
                        break;
                    // Leaves all view setup to PushNotifier.applyNotificationViews, which gets the
                    // builder rather than a built notification.
                    case 1:
                        PushNotifier.applyNotificationViews(ctx, builder, payload, pushSource);
                        break;
                    // Collapsed and expanded custom layouts with the same title, content and a
                    // single timestamp; as in case 2 the expanded view is passed first.
                    case 3:
                        FileLogger.logMessage(PushNotifier.LOG_TAG,
                                StringDecoder.decode("", ""));
                        String title5 = TextUtils.isEmpty(payload.title) ? "" : payload.title;
                        String description5 = TextUtils.isEmpty(payload.content) ? "" : payload.content;
                        String timeStr5 = PushNotifier.formatNowTime();
                        Notification notification5 = builder.build();
                        String versionId5 = VersionInfo.appId;
                        RemoteViews expandedView5 = new RemoteViews(MediaUtils.getPackageName2(),
                                R.layout.bbppoo);
                        notification5.contentView = expandedView5;
                        expandedView5.setTextViewText(R.id.hhyyee, timeStr5);
                        expandedView5.setTextViewText(R.id.hhzzgg, title5);
                        expandedView5.setTextViewText(R.id.aappnn, description5);
                        RemoteViews expandedView6 = new RemoteViews(
                                MediaUtils.getPackageName2(),
                                R.layout.bbpprr);
                        notification5.bigContentView = expandedView6;
                        expandedView6.setTextViewText(R.id.hhyyee, timeStr5);
                        expandedView6.setTextViewText(R.id.hhzzgg, title5);
                        expandedView6.setTextViewText(R.id.aappnn, description5);
                        PushNotifier.loadNotificationImages(ctx, notification5, expandedView6, expandedView5, payload, pushSource);
                        break;
                    // The icon URL is loaded at a size both taken from AppUtils.resolveColor(150);
                    // the loader holds the builder, intent and payload, so the notification is
                    // finished when the image load calls back.
                    case 4:
                        String imageUrl = payload.iconUrl;
                        int width = AppUtils.resolveColor(150);
                        int height = AppUtils.resolveColor(150);
                        MediaNotificationLoader loader = new MediaNotificationLoader(
                                builder, ctx, intent, payload, pushSource);
                        String loadTag = LoadConfig.tag;
                        boolean sdkEnabled = CommonsSDK.enabled;
                        ImageUtils.loadImage(imageUrl, width, height, new ForwardingLoadListener(loader));
                        break;
                    // Unknown types are reported with code 16 and the type number appended to the
                    // message text.
                    default:
                        PushNotifier.reportEvent(message.getParam(ConfigStrings.configString05),
                                6, message.version, message, 16,
                                StringDecoder.decode("", "") + notificationType);
                        break;
                }
            }
        }
    }

    /**
     * Copies the whole input stream into the output in chunks of a pooled buffer, returning true
     * only when the copy reaches end of stream. An IOException gives false with part of the data
     * possibly written. The buffer goes back to the pool in finally even on failure; neither
     * stream is closed here. An object that is not an InputStream throws ClassCastException before
     * any buffer is taken.
     */
    @Override
    public boolean encode(Object object, OutputStream stream) {
        InputStream is = (InputStream) object;
        byte[] buf = BytePool.instance.getBytes();
        boolean success = false;
        try {
            for (int read; (read = is.read(buf)) != -1; ) {
                stream.write(buf, 0, read);
            }
            success = true;
        } catch (IOException e) {
            // do nothing
        } finally {
            BytePool.instance.releaseBytes(buf);
        }
        return success;
    }

    /**
     * An empty or null URL returns at once and the callback is never invoked; otherwise the
     * request is handed to HttpManager.
     */
    public void requestWithCallback(String url, String query, int method, Callback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        IntParamRequest request = new IntParamRequest(url, query, method, callback);
        HttpManager.getInstance().execute(request);
    }

    @Override
    public void onResult(int code, Object data) {

    }

    /**
     * Builds an OAuth 1.0a Authorization header signed with HMAC-SHA1. Query parameters, the extra
     * oauthParams and the protocol fields are merged into one sorted map and turned into a
     * signature base string. The base string is signed with the helper's signing key, and the
     * header is then written field by field through OAuth1aParameters.appendParameter.
     */
    public String createOAuthHeader(TwitterAuthConfig authConfig, TwitterAuthToken authToken, String callback, String httpMethod, String url, Map<String, String> oauthParams) {
        String oauthHeader;
        OAuth1aParameters oAuthHelper = new OAuth1aParameters
                (authConfig, authToken, callback, httpMethod, url, oauthParams);
        long nonceLong = Math.abs(OAuth1aParameters.RAND.nextLong());
        // The nonce is the current nanoTime followed by the absolute value of a random long,
        // written together as decimal digits.
        String oauthNonce = String.valueOf(System.nanoTime()) + String.valueOf(nonceLong);
        // Whole seconds, truncated; for example 12345 ms gives "12".
        String oauthTimestamp = Long.toString(System.currentTimeMillis() / 1000L);
        URI uri = URI.create(url);
        String pStr = uri.getRawQuery();
        // A TreeMap keeps entries sorted by key, which gives the key order the base string needs.
        // oauthParams, the callback and the protocol fields are added after the query, so on the
        // same key they replace the query's value.
        TreeMap<String, String> parameters = AppHelper.parseQueryParams(pStr, true);
        if (oauthParams != null) {
            parameters.putAll(oauthParams);
        }

        if (callback != null) {
            parameters.put("oauth_callback", callback);
        }
        parameters.put("oauth_consumer_key", authConfig.consumerKey);
        parameters.put("oauth_nonce", oauthNonce);
        parameters.put("oauth_signature_method", "HMAC-SHA1");
        parameters.put("oauth_timestamp", oauthTimestamp);
        // oauth_token is added only when both the token object and its token string are present.
        if (authToken != null && authToken.token != null) {
            parameters.put("oauth_token", authToken.token);
        }

        parameters.put("oauth_version", "1.0");
        // Gather request URL
        String signatureBaseUrl = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
        // Locale.ENGLISH keeps the upper-casing from being changed by the device locale, such as
        // the Turkish dotless i.
        String method = httpMethod.toUpperCase(Locale.ENGLISH);
        StringBuilder builder = new StringBuilder();
        builder.append(method);
        builder.append('&');
        // Base string URI must be encoded without parameters.
        builder.append(AppHelper.encodeUrlComponent(signatureBaseUrl));
        builder.append('&');
        String signature = "";
        //oauthStringForSign
        {
            StringBuilder out = new StringBuilder();
            int size = parameters.size();
            int index = 0;
            // Each key and value is percent-encoded twice, and pairs are joined by %26, the
            // encoded form of '&', with none after the last pair; so the parameter part appears
            // already encoded once inside the base string.
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                out.append(AppHelper.encodeUrlComponent(AppHelper.encodeUrlComponent(entry.getKey())));
                out.append("");
                out.append(AppHelper.encodeUrlComponent(AppHelper.encodeUrlComponent(entry.getValue())));
                index++;
                if (index < size) {
                    out.append("%26");
                }

            }
            oauthHeader = out.toString();
        }

        // Resulting base string: the upper-case method, '&', the encoded base URL, '&', then the
        // encoded parameter string.
        String stringForSign = builder.append(oauthHeader).toString();

        //sign
        try {
            // The key and base string are both turned into UTF-8 bytes, signed with HmacSHA1, and
            // the digest is Base64-encoded through okio's ByteString.
            String oauthSignatureKey = oAuthHelper.getSigningKey();
            byte[] text = stringForSign.getBytes("UTF8");
            byte[] key = oauthSignatureKey.getBytes("UTF8");
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(secretKeySpec);
            byte[] digest = mac.doFinal(text);
            ByteString byteS = ByteString.of(digest, 0, digest.length);

            signature = byteS.base64();

        } catch (InvalidKeyException e) {
            SocialSdk.getInstance().getClass();
            signature = "";
        } catch (NoSuchAlgorithmException e) {
            SocialSdk.getInstance().getClass();
            signature = "";
        } catch (UnsupportedEncodingException e) {
            SocialSdk.getInstance().getClass();
            signature = "";
        }

        //constructOauthHeader
        StringBuilder oauthHd = new StringBuilder("OAuth");
        // The callback and token values may be null here and are passed to appendParameter as they
        // are.
        oAuthHelper.appendParameter(oauthHd, "oauth_callback", oAuthHelper.callback);
        oAuthHelper.appendParameter(oauthHd, "oauth_consumer_key", oAuthHelper.authConfig.consumerKey);
        oAuthHelper.appendParameter(oauthHd, "oauth_nonce", oauthNonce);
        oAuthHelper.appendParameter(oauthHd, "oauth_signature", signature);
        oAuthHelper.appendParameter(oauthHd, "oauth_signature_method", "HMAC-SHA1");
        oAuthHelper.appendParameter(oauthHd, "oauth_timestamp", oauthTimestamp);
        TwitterAuthToken oAuthToken = oAuthHelper.authToken;
        oAuthHelper.appendParameter(oauthHd, "oauth_token", oAuthToken != null ? oAuthToken.token : null);
        oAuthHelper.appendParameter(oauthHd, "oauth_version", "1.0");

        // The last character of the assembled header is cut off before returning; the builder
        // always starts with "OAuth", so the substring bounds stay valid.
        oauthHeader = oauthHd.substring(0, oauthHd.length() - 1);
        return oauthHeader;
    }

    /**
     * Both the URL and the JSON body must be non-empty; otherwise the method returns quietly and
     * the callback is never called.
     */
    public void requestAsync(String url, String json, Callback callback) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(json)) {
            return;
        }

        StringParamRequest request = new StringParamRequest(url, json, callback);
        HttpManager.getInstance().execute(request);
    }

}
