/*
 * Reports network and request failures and offers a one-way confirmation dialog whose acceptance
 * notifies registered listeners. Failures are mapped to small integer codes by exception type,
 * turned into a message by reportError, then passed to sendErrorRequest, which fills a parameter
 * set on a secondary handler. For non-silent reports, that parameter set is attached to a network
 * probe submitted to ProbeScheduler. A flag kept in PrefsStore is shared state: once it holds 1,
 * notifyListeners and showConfirmDialog return at once. Other helpers build device text for a
 * feedback email, add user id, token and channel to URLs and headers, and judge from the last
 * network change time whether a failure should be reported.
 */
package app.net6;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.highlive.live.R;
import com.hl.common.util.NetworkUtil;
import com.hl.live.utils.CommonsSDK;

import analytics.AnalyticsEvent;
import analytics.NetworkUtils;

import app.AppRuntime;
import constants.Constants;
import app.codec.TextHelper;
import app.config.LauncherInfo;
import app.settings3.PrefsStore;
import app.config.ThreadGuard;
import app.core2.CountryResolver;
import app.core2.LocaleProvider;
import app.diagnostics.LogCollector;
import app.dialog14.PrivacyDialog;
import app.listener2.Callback;
import app.listener2.MediaUtils;
import app.logging.FileLogger;
import app.logging.NetworkMonitor;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.net4.FixedProbe;
import app.net4.ProbeScheduler;
import app.config10.RemoteConfig;
import app.report2.AppKeys;
import util.strings.StringDecoder;
import app.util2.ActivityLifecycleTracker2;
import app.util2.ChatUtils;
import app.util2.ParamsBuilder;
import app.util2.RequestParams;
import app.util8.ThreadHandlers;
import app.vcall.ninebeam.VcallUtils;
import app.assets.ResourceHelper;
import app.numfmt.ViewHelper;
import app.bridge2.BCL;
import app.bridge3.AppBridge;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

// 可能是承载错误上报与确认逻辑的核心类
// 它会负责展示确认对话框、收集错误上下文、拼装上报数据，并把结果分发给相关监听器
// 同时它还包含判断错误码、检查特殊弱网策略和特殊账号开关的辅助逻辑
public class ErrorReporter {

    // the log tags its readers use (hidden strings)
    public static final String TAG = StringDecoder.decode("", "");
    public static final String prefixTag = StringDecoder.decode("", "");

    public static String defaultUid;
    public static String defaultToken;
    public static String defaultExtra;

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * Read once when the class loads; buildDeviceInfo, getMemoryInfo and the sdk field in the
     * device text all use these cached values.
     */
    public static final String osVersion = Build.VERSION.RELEASE;
    public static final int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Zero means the heap limit has not been read yet; getMemoryInfo fills it on its first call
     * and never reads it again afterwards.
     */
    public static long maxMemory = 0;
    // the debug page's cached device ABI list and installer package (DebugSettingsActivity fills them once)
    public static String pendingTitle;
    public static String pendingBody;
    // the device id's last three characters, kept once the analytics report has worked them out
    public static String pendingTag;
    /**
     * Both addListener and notifyListeners synchronize on the class, so registering and notifying
     * do not overlap across threads.
     */
    public static List<Listener> listeners = new ArrayList<>();

    /**
     * Single no-argument callback, run by notifyListeners for each registered entry and by
     * showConfirmDialog for the caller's own follow-up.
     */
    public interface Listener {
        void onAction();
    }

    /**
     * Duplicates are judged with equals, so adding the same listener twice still gives one call
     * per notifyListeners pass.
     */
    public static synchronized void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * The flag is written before the broadcast and the loop, so a second call, even a reentrant
     * one made from inside a listener on the same thread, finds the flag set and returns. The loop
     * reads size each pass, so a listener added during the loop is also run; null entries are
     * skipped.
     */
    public static synchronized void notifyListeners() {
        if (isLogoutFlagSet()) {
            return;
        }
        PrefsStore.getInstance(AppRuntime.application).putInt(PrefsStore.KEY_LOGOUT_FLAG, 1);
        AppRuntime.application.sendBroadcast(new Intent(StringDecoder.decode("", "")));
        for (int i = 0; i < listeners.size(); i++) {
            Listener listener = listeners.get(i);
            if (listener != null) {
                listener.onAction();
            }
        }
    }

    /**
     * No dialog is shown once the flag is set. Only result code 1 acts; any other code closes the
     * dialog with no effect. On 1 the order is log, notify the registered listeners, then run
     * callback. Callback still runs even if notifyListeners returns early because the flag was set
     * while the dialog was open.
     */
    public static void showConfirmDialog(Activity activity, final Listener callback) {
        if (isLogoutFlagSet()) {
            return;
        }
        PrivacyDialog dialog = new PrivacyDialog(activity, new Callback() {
            @Override
            public void onResult(int resultCode, Object data) {
                if (resultCode == 1) {
                    FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    notifyListeners();
                    if (callback != null) {
                        callback.onAction();
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Must run where an activity can be started; shareOnUiThread is the entry that ensures this.
     * The recipient comes from getSessionToken, and the body is the localized default text
     * followed by blank lines and the buildDeviceInfo block.
     */
    public static void sendErrorEmail(Activity activity, int errorCode, String errorStr) {
        String[] email = new String[]{getSessionToken()};
        String titleStr = ResourceHelper.getInstance().getString(R.string.ccvv);
        String defaultContent = ResourceHelper.getInstance().getString(R.string.ccuu);
        defaultContent = defaultContent + "\n\n\n\n\n\n" + buildDeviceInfo() + "\n\n\n";
        // An empty or null error string falls back to the localized title, so the subject always
        // carries some text after the code.
        if (TextUtils.isEmpty(errorStr)) {
            errorStr = titleStr;
        }
        String subject = String.format(StringDecoder.decode("", ""), errorCode, errorStr);

        // Log rotation is asked for before the backup directory is read, so the attachment path is
        // looked up after rotation.
        LogCollector.INSTANCE.rotateLogs(true, true);
        File file = null;
        String path = LogCollector.INSTANCE.getBackupDir();
        if (!TextUtils.isEmpty(path)) {
            file = new File(path);
        }

        Intent emailIntent = new Intent(StringDecoder.decode("", ""));
        emailIntent.setType(StringDecoder.decode("", ""));
        emailIntent.putExtra(StringDecoder.decode("", ""), email);
        emailIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", "") + subject);
        emailIntent.putExtra(StringDecoder.decode("", ""), defaultContent);

        // The mime type is replaced and a stream extra added only when a backup path exists;
        // otherwise the email goes out as text alone.
        if (file != null) {
            emailIntent.setType(StringDecoder.decode("", ""));
            emailIntent.putExtra(StringDecoder.decode("", ""), FileUris.fromFile(file));
        }
        // The chooser gets a null title, so the system picks its own default heading.
        activity.startActivity(Intent.createChooser(emailIntent, null));
    }

    /**
     * Each field is written as a decoded label, the value and a newline. Any exception stops the
     * appending and the text built so far is returned, so a failing lookup halfway through gives a
     * partial block rather than an error.
     */
    public static String buildDeviceInfo() {
        StringBuilder builder = new StringBuilder();
        try {
            Context appContext = AppRuntime.application.getApplicationContext();
            builder.append(StringDecoder.decode("", "")).append(android.os.Build.MODEL).append("\n");
            builder.append(StringDecoder.decode("", "")).append(android.os.Build.FINGERPRINT).append("\n");
            builder.append(StringDecoder.decode("", "")).append(osVersion).append("\n");
            String appName = LauncherInfo.getLauncherLabel(appContext);
            builder.append(StringDecoder.decode("", "")).append(appName).append("\n");
            builder.append(StringDecoder.decode("", "")).append(Constants.decode("", "")).append("\n");
            builder.append(StringDecoder.decode("", "")).append(MediaUtils.getPackageName2()).append("\n");
            builder.append(StringDecoder.decode("", "")).append(LauncherInfo.readSystemSetting(appContext)).append("\n");
            builder.append(StringDecoder.decode("", "")).append(2).append("\n");
            builder.append(StringDecoder.decode("", "")).append(AppKeys.label).append("\n");
            builder.append(StringDecoder.decode("", "")).append(sdkVersion).append("\n");
            builder.append(StringDecoder.decode("", "")).append(NetworkUtils.getOperatorCode(appContext)).append("\n");
            builder.append(StringDecoder.decode("", "")).append(PrefsStore.getInstance(appContext).getLong(PrefsStore.KEY_TIMESTAMP, 0L)).append("\n");
            String uid = UserManager.instance.getUserId();
            builder.append(StringDecoder.decode("", "")).append(uid).append("\n");
            builder.append(StringDecoder.decode("", "")).append(UserManager.instance.getUser().label).append("\n");
            String countryCode = ResourceHelper.getInstance().getLocale().getCountry();
            builder.append(StringDecoder.decode("", "")).append(countryCode).append("\n");
            builder.append(StringDecoder.decode("", "")).append(UserManager.instance.getUser().regionCode).append("\n");
            // Calling getMemoryInfo here also fills maxMemory on its first use.
            builder.append(StringDecoder.decode("", "")).append(getMemoryInfo()).append("\n");
        } catch (Exception e) {
        }
        return builder.toString();
    }

    /**
     * On the thread ThreadGuard reports as owner, the email starts directly. Otherwise the call is
     * posted to the main looper, and the arguments are captured as finals for the Runnable.
     */
    public static void shareOnUiThread(final Activity activity, final int errcode, final String errmsg) {
        if (ThreadGuard.isOnOwnerThread()) {
            sendErrorEmail(activity, errcode, errmsg);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    sendErrorEmail(activity, errcode, errmsg);
                }
            });
        }
    }

    public static String getAppChannel(Context context) {
        return CommonsSDK.d(context);
    }

    /**
     * Looks one level into the cause only when the outer result is 0 (unknown type) or below. For
     * example, a RuntimeException wrapping a SocketTimeoutException gives 0, then 1 from the
     * cause. A null error returns -1, and an unknown cause leaves the result at 0.
     */
    public static int getErrorCode(Throwable error) {
        int code = classifyError(error);
        if (code <= 0 && error != null) {
            Throwable cause = error.getCause();
            if (cause != null) {
                code = classifyError(cause);
            }
        }
        return code;
    }

    /**
     * Order matters because of subclassing. SSLHandshakeException is an SSLException, so it is
     * tested first to get 4 rather than 5. Every earlier java.net and SSL type here is an
     * IOException, so the catch-all 7 must come after them. URISyntaxException is not an
     * IOException and is tested after it. Null gives -1 and anything else 0.
     */
    public static int classifyError(Throwable error) {
        if (error == null) {
            return -1;
        }
        if (error instanceof java.net.SocketTimeoutException) {
            return 1;
        }
        if (error instanceof org.apache.http.conn.ConnectTimeoutException) {
            return 2;
        }
        if (error instanceof java.net.ConnectException) {
            return 3;
        }
        if (error instanceof javax.net.ssl.SSLHandshakeException) {
            return 4;
        }
        if (error instanceof javax.net.ssl.SSLException) {
            return 5;
        }
        if (error instanceof java.net.UnknownHostException) {
            return 6;
        }
        if (error instanceof java.net.ProtocolException) {
            return 8;
        }
        if (error instanceof java.net.MalformedURLException) {
            return 10;
        }
        if (error instanceof java.io.IOException) {
            return 7;
        }
        if (error instanceof java.net.URISyntaxException) {
            return 9;
        }
        return 0;
    }

    /**
     * Used by sendErrorEmail as the single recipient of the feedback email.
     */
    public static String getSessionToken() {
        return AppBridge.api.getFeedbackAddress();
    }

    /**
     * On the first call, maxMemory is cached and converted to megabytes by two divisions, e.g.
     * 268435456 bytes / 1024 / 1024 = 256. The OS version is null-guarded before the replace. The
     * value returned always comes from CommonsSDK.h(), not from maxMemory.
     */
    public static long getMemoryInfo() {
        if (maxMemory == 0) {
            maxMemory = Runtime.getRuntime().maxMemory();
            try {
                StringDecoder.decode("", "");
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode("", ""), maxMemory / 1024 / 1024);
                values.put(StringDecoder.decode("", ""), sdkVersion);
                String encodedKey = StringDecoder.decode("", "");
                String os = osVersion == null ? "" : osVersion;
                if (!TextUtils.isEmpty(os)) {
                    os = os.replace(Constants.decode("", ""), Constants.decode("", ""));
                }
                values.put(encodedKey, os);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return CommonsSDK.h();
    }

    /**
     * Joins the prefix, a decoded separator, a formatted segment of user id, token and channel,
     * another separator and BCL.g(). The result is not stored, so each call reads the current user
     * and token.
     */
    public static String buildUserAgent(boolean includeClientType) {
        String client = ImageLoadInfo.getPrefix() + StringDecoder.decode("", "") +
                String.format(StringDecoder.decode("", ""), UserManager.instance.getUserId(),
                        ApiManager.instance.getToken(), CommonsSDK.d(AppRuntime.application))
                + StringDecoder.decode("", "") + BCL.g();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        return client;
    }

    /**
     * Builds the same shape as buildUserAgent, except that the segment after the prefix is one of
     * two decoded strings, chosen by whether ChatUtils.initialized is set.
     */
    public static String buildHeaderInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append(ImageLoadInfo.getPrefix());
        if (ChatUtils.initialized) {
            builder.append(StringDecoder.decode("", ""));
        } else {
            builder.append(StringDecoder.decode("", ""));
        }
        builder.append(String.format(StringDecoder.decode("", ""), UserManager.instance.getUserId(),
                ApiManager.instance.getToken(), CommonsSDK.d(AppRuntime.application)))
                .append(StringDecoder.decode("", ""))
                .append(BCL.g());
        return builder.toString();
    }

    /**
     * Null or empty url gives an empty string, never null. The parameter holds the user's
     * accessKey with key and value, joined by one of two decoded separators depending on whether
     * url already contains a decoded marker.
     */
    public static String appendQueryParams(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        StringBuilder builder = app.format.TextHelper.newBuilder(url);
        String param = String.format(StringDecoder.decode("", ""), UserManager.instance.getUser().accessKey, key, value);
        if (!url.contains(StringDecoder.decode("", ""))) {
            builder.append(StringDecoder.decode("", "")).append(param);
        } else {
            builder.append(StringDecoder.decode("", "")).append(param);
        }
        return builder.toString();
    }

    /**
     * The formatted block is appended to url with no check of what url already holds, so the
     * format string supplies its own leading separator. Empty or null url returns an empty string.
     */
    public static String appendCommonParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String params = String.format(StringDecoder.decode("",
                        ""), UserManager.instance.getUserId(), ApiManager.instance.getToken(),
                CommonsSDK.d(AppRuntime.application), CountryResolver.getRegion(), LocaleProvider.getLocale().getLanguage());
        return url + params;
    }

    /**
     * An absent value reads as 0, so the flag counts as set only after notifyListeners has written
     * 1.
     */
    public static boolean isLogoutFlagSet() {
        return PrefsStore.getInstance(AppRuntime.application).getInt(PrefsStore.KEY_LOGOUT_FLAG, 0) == 1;
    }

    /**
     * Returns false only when all of these hold: a positive start (reserveFlags), an end
     * (timestamp) not before it, a recorded network change, and a request window outside the
     * change time plus or minus the delay. With a change at 10000 and a delay of 2000, the window
     * 13000..14000 gives false because 13000 > 12000. The window 5000..7000 also gives false
     * because 7000 < 8000. The window 11000..15000 gives true.
     */
    public static boolean shouldReport(String scene, long reserveFlags, long timestamp) {
        int defaultDelay = 2000;
        // The tolerance comes from remote config and defaults to 2000, in the same units as the
        // timestamps compared with it.
        int weakNetworkDelay = RemoteConfig.getInt(StringDecoder.decode("", ""), StringDecoder.decode("", ""), defaultDelay);
        boolean p = true;
        long networkChangeTime = NetworkMonitor.lastChangeTime;
        // 请求时间段与最近一次网络变化时间（含容差）不重叠时不上报
        if (reserveFlags > 0 && timestamp >= reserveFlags && networkChangeTime > 0 &&
                (reserveFlags > networkChangeTime + weakNetworkDelay || timestamp < networkChangeTime - weakNetworkDelay)) {
            p = false;
        }
        // Only accepted reports are logged, with scene, both window ends and the change time.
        if (p) {
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + scene
                    + StringDecoder.decode("", "") + reserveFlags + StringDecoder.decode("", "") + timestamp + StringDecoder.decode("", "")
                    + networkChangeTime);
        }
        return p;
    }

    /**
     * Returns null for null or empty input, for anything other than exactly two parts, or when
     * either part fails to parse. Because split drops trailing empty strings, input ending in the
     * separator yields one part and gives null.
     */
    public static Date[] parseDateRange(String input) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        String[] parts = input.split(StringDecoder.decode("", ""));
        if (parts.length != 2) {
            StringDecoder.decode("", "");
            return null;
        }
        // A new formatter is built on each call with a fixed pattern and time zone, so no
        // formatter instance is shared between callers.
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode("", ""));
        format.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("", "")));
        try {
            Date start = format.parse(parts[0]);
            Date end = format.parse(parts[1]);
            return new Date[]{start, end};
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An empty scene ends the call with nothing queued. A silent report sends an empty message. A
     * non-silent one carries the error class, code, scene, text and direct cause.
     */
    public static void reportError(String scene, boolean silent, long p,
                                   long raw, long stn, long rst, long ext, long act,
                                   long count, Throwable error, String sub_errmsg,
                                   int net_switch_on) {
        if (TextUtils.isEmpty(scene)) {
            return;
        }
        StringBuilder messageBuilder = new StringBuilder();
        if (!silent) {
            if (error != null) {
                messageBuilder.append(StringDecoder.decode("", "")).append(error.getClass().getSimpleName())
                        .append(StringDecoder.decode("", "")).append(getErrorCode(error))
                        .append(StringDecoder.decode("", "")).append(scene)
                        .append(StringDecoder.decode("", "")).append(error.toString());
                Throwable cause = error.getCause();
                if (cause != null) {
                    messageBuilder.append(StringDecoder.decode("", "")).append(cause.toString());
                }
            } else {
                // With no error, a fresh Throwable's stack trace is used so the message still
                // shows where reportError was called from.
                Throwable stackTrace = new Throwable();
                messageBuilder.append(StringDecoder.decode("", ""))
                        .append(Log.getStackTraceString(stackTrace));
            }
            if (!TextUtils.isEmpty(sub_errmsg)) {
                messageBuilder.append(StringDecoder.decode("", "")).append(sub_errmsg);
            }
        }
        // The probe fields are passed as zeros and empty strings, and code is fixed at 1.
        // getErrorCode(null) gives -1, which sendErrorRequest drops because it writes errcode only
        // when positive.
        sendErrorRequest(scene, silent, p, raw, stn, rst, ext, act,
                messageBuilder.toString(), 0, 0, "", "",
                0, 0L, 0L, count, 1, getErrorCode(error), net_switch_on);
    }

    /**
     * The work runs on a secondary handler, straight away for silent reports and after 500 for
     * others. Scene is checked again because this method can be called directly.
     */
    public static void sendErrorRequest(final String scene, final boolean silent, final long p, final long raw,
                                        final long stn, final long rst, final long ext, final long act,
                                        final String errmsg, final int net_detect, final int net_detect_net,
                                        final String net_detect_ips, final String net_detect_port, final int net_detect_in_app,
                                        final long person_home_cost_time, final long msg_between_timeout_num,
                                        final long count, final int code, final int errcode, final int net_switch_on) {
        ThreadHandlers.postSecondaryDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(scene)) {
                    return;
                }
                // Only scheme, a separator, host and path are kept, so a query or fragment in
                // scene never reaches the report. A scene with no scheme appends the text null for
                // it.
                Uri uri = Uri.parse(scene);
                StringBuilder builder = new StringBuilder();
                builder.append(uri.getScheme()).append(StringDecoder.decode("", "")).append(uri.getHost()).append(uri.getPath());
                boolean onForeground = false;
                // The app counts as foreground when the tracker reports at least one activity in
                // its state 2.
                if (((ActivityLifecycleTracker2) AppRuntime.tracker).countActivitiesInState(2) > 0) {
                    onForeground = true;
                }
                ParamsBuilder paramsBuilder = new RequestParams(StringDecoder.decode("", ""));

                paramsBuilder.putString(StringDecoder.decode("", ""), builder.toString() == null ? "" : builder.toString());
                paramsBuilder.putString(StringDecoder.decode("", ""),
                        StringDecoder.decode(silent ? "" : "", ""));
                paramsBuilder.putString(StringDecoder.decode("", ""), errmsg == null ? "" : errmsg);
                String encodedMethod = StringDecoder.decode("", "");
                // Each helper gets the current key and its return value becomes the key for the
                // next call, so the order of these calls decides which key each value goes with.
                encodedMethod = ViewHelper.putLongAndGetString(stn, paramsBuilder.params, encodedMethod, "", "");
                encodedMethod = ViewHelper.putLongAndGetString(rst, paramsBuilder.params, encodedMethod, "", "");
                encodedMethod = ViewHelper.putLongAndGetString(ext, paramsBuilder.params, encodedMethod, "", "");
                encodedMethod = ViewHelper.putLongAndGetString(act, paramsBuilder.params, encodedMethod, "", "");
                encodedMethod = VcallUtils.putIntAndGet(onForeground ? 1 : 0, paramsBuilder.params, encodedMethod, "", "");
                String myUid = UserManager.instance.getUserId();
                paramsBuilder.putString(encodedMethod, myUid == null ? "" : myUid);
                encodedMethod = StringDecoder.decode("", "");
                encodedMethod = ViewHelper.putLongAndGetString(count, paramsBuilder.params, encodedMethod, "", "");
                encodedMethod = VcallUtils.putIntAndGet(code, paramsBuilder.params, encodedMethod, "", "");
                // The error code is written as text only for non-silent reports with a positive
                // code; otherwise an empty string is stored under the key.
                String errcodeString = (!silent && errcode > 0) ? app.format.TextHelper.appendIntAndString(new StringBuilder(), errcode, "") : "";
                paramsBuilder.putString(encodedMethod, errcodeString == null ? "" : errcodeString);
                encodedMethod = StringDecoder.decode("", "");
                // This value goes into params as a raw int, not through putString like the
                // neighbouring fields.
                paramsBuilder.params.put(encodedMethod, net_switch_on);
                if (!silent) {
                    // The window check runs only for non-silent reports, and its result travels
                    // with the probe instead of stopping the work here.
                    boolean shouldReported = shouldReport(scene, p, raw);
                    FixedProbe dropProbe = new FixedProbe(null, StringDecoder.decode("", ""), 80, 10000,
                            onForeground);
                    // The filled parameters, the shouldReport result, the value from
                    // NetworkUtil.a(), a nanoTime taken now and every probe field are handed to
                    // ReportTask as the probe's callback.
                    dropProbe.callback = new ReportTask(
                            dropProbe,
                            shouldReported,
                            paramsBuilder,
                            NetworkUtil.a(),
                            System.nanoTime(),
                            net_detect,
                            net_detect_net,
                            net_detect_ips,
                            net_detect_port,
                            net_detect_in_app,
                            person_home_cost_time,
                            msg_between_timeout_num);
                    ProbeScheduler.getInstance().submit(dropProbe);
                } else {
                    paramsBuilder.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    String encodedPeriod = StringDecoder.decode("", "");
                    encodedPeriod = VcallUtils.putIntAndGet(0, paramsBuilder.params, encodedPeriod, "", "");
                    encodedPeriod = VcallUtils.putIntAndGet(0, paramsBuilder.params, encodedPeriod, "", "");
                    encodedPeriod = VcallUtils.putIntAndGet(0, paramsBuilder.params, encodedPeriod, "", "");
                    encodedPeriod = VcallUtils.putIntAndGet(net_detect, paramsBuilder.params, encodedPeriod, "", "");
                    encodedPeriod = VcallUtils.putIntAndGet(net_detect_net, paramsBuilder.params, encodedPeriod, "", "");
                    paramsBuilder.putString(encodedPeriod, net_detect_ips == null ? "" : net_detect_ips);
                    paramsBuilder.putString(StringDecoder.decode("", ""), net_detect_port == null ? "" : net_detect_port);
                    encodedPeriod = StringDecoder.decode("", "");
                    encodedPeriod = VcallUtils.putIntAndGet(net_detect_in_app, paramsBuilder.params, encodedPeriod, "", "");
                    encodedPeriod = ViewHelper.putLongAndGetString(person_home_cost_time, paramsBuilder.params, encodedPeriod, "", "");
                    paramsBuilder.params.put(encodedPeriod, msg_between_timeout_num);
                }
            }
        }, silent ? 0 : 500);
    }

    /**
     * Follows the same steps as sendErrorRequest but fills an analytics StatsReporter event. The
     * non-silent path hands the event to ReportTask with the probe.
     */
    public static void sendErrorEvent(final String scene, final boolean silent, final long p, final long raw,
                                      final long stn, final long rst, final long ext, final long act,
                                      final String errmsg, final int net_detect, final int net_detect_net,
                                      final String net_detect_ips, final String net_detect_port, final int net_detect_in_app,
                                      final long person_home_cost_time, final long msg_between_timeout_num,
                                      final long count, final int code, final int errcode, final int net_switch_on) {
        ThreadHandlers.postSecondaryDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(scene)) {
                    return;
                }
                Uri uri = Uri.parse(scene);
                StringBuilder builder = new StringBuilder();
                builder.append(uri.getScheme()).append(StringDecoder.decode("", "")).append(uri.getHost()).append(uri.getPath());
                boolean onForeground = false;
                if (((ActivityLifecycleTracker2) AppRuntime.tracker).countActivitiesInState(2) > 0) {
                    onForeground = true;
                }
                analytics.StatsReporter event = analytics.StatsReporter.create(StringDecoder.decode("", ""));

                event.putString(StringDecoder.decode("", ""), builder.toString() == null ? "" : builder.toString());
                event.putString(StringDecoder.decode("", ""),
                        StringDecoder.decode(silent ? "" : "", ""));
                event.putString(StringDecoder.decode("", ""), errmsg == null ? "" : errmsg);
                String encodedMethod = StringDecoder.decode("", "");
                encodedMethod = ViewHelper.putLongAndGetString(stn, event.params, encodedMethod, "", "");
                encodedMethod = ViewHelper.putLongAndGetString(rst, event.params, encodedMethod, "", "");
                encodedMethod = ViewHelper.putLongAndGetString(ext, event.params, encodedMethod, "", "");
                encodedMethod = ViewHelper.putLongAndGetString(act, event.params, encodedMethod, "", "");
                encodedMethod = VcallUtils.putIntAndGet(onForeground ? 1 : 0, event.params, encodedMethod, "", "");
                String myUid = UserManager.instance.getUserId();
                event.putString(encodedMethod, myUid == null ? "" : myUid);
                encodedMethod = StringDecoder.decode("", "");
                encodedMethod = ViewHelper.putLongAndGetString(count, event.params, encodedMethod, "", "");
                encodedMethod = VcallUtils.putIntAndGet(code, event.params, encodedMethod, "", "");
                String errcodeString = (!silent && errcode > 0) ? app.format.TextHelper.appendIntAndString(new StringBuilder(), errcode, "") : "";
                event.putString(encodedMethod, errcodeString == null ? "" : errcodeString);
                encodedMethod = StringDecoder.decode("", "");
                event.params.put(encodedMethod, net_switch_on);
                if (!silent) {
                    boolean shouldReported = shouldReport(scene, p, raw);
                    FixedProbe dropProbe = new FixedProbe(null, StringDecoder.decode("", ""), 80, 10000,
                            onForeground);
                    dropProbe.callback = new ReportTask(
                            dropProbe,
                            shouldReported,
                            event,
                            NetworkUtil.a(),
                            System.nanoTime(),
                            net_detect,
                            net_detect_net,
                            net_detect_ips,
                            net_detect_port,
                            net_detect_in_app,
                            person_home_cost_time,
                            msg_between_timeout_num);
                    ProbeScheduler.getInstance().submit(dropProbe);
                } else {
                    event.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    String encodedPeriod = StringDecoder.decode("", "");
                    encodedPeriod = VcallUtils.putIntAndGet(0, event.params, encodedPeriod, "", "");
                    encodedPeriod = VcallUtils.putIntAndGet(0, event.params, encodedPeriod, "", "");
                    encodedPeriod = VcallUtils.putIntAndGet(0, event.params, encodedPeriod, "", "");
                    encodedPeriod = VcallUtils.putIntAndGet(net_detect, event.params, encodedPeriod, "", "");
                    encodedPeriod = VcallUtils.putIntAndGet(net_detect_net, event.params, encodedPeriod, "", "");
                    event.putString(encodedPeriod, net_detect_ips == null ? "" : net_detect_ips);
                    event.putString(StringDecoder.decode("", ""), net_detect_port == null ? "" : net_detect_port);
                    encodedPeriod = StringDecoder.decode("", "");
                    encodedPeriod = VcallUtils.putIntAndGet(net_detect_in_app, event.params, encodedPeriod, "", "");
                    encodedPeriod = ViewHelper.putLongAndGetString(person_home_cost_time, event.params, encodedPeriod, "", "");
                    event.params.put(encodedPeriod, msg_between_timeout_num);
                    // Only the silent path calls report here; the non-silent event is left to the
                    // probe callback.
                    event.report();
                }
            }
        }, silent ? 0 : 500);
    }

    /**
     * The remote switch must equal 1, and its default of 0 keeps this off. When on, the user's
     * brand is compared with the target without regard to case, and a null brand compares as not
     * equal, giving false.
     */
    public static boolean isSpecialAccount() {
        boolean isSpecialBrand = RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 1;
        if (isSpecialBrand) {
            String currentBrand = UserManager.instance.getUser().brand;
            String targetBrand = TextHelper.combine("", "");
            return targetBrand.equalsIgnoreCase(currentBrand);
        }
        return false;
    }
}
