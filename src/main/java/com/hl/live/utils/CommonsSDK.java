package com.hl.live.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;

import com.hl.live.utils.classload.ImageUtils;

import app.config10.RemoteConfig;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.text.KeyDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The app's shared helpers: which edition of the app this is, the common request parameters, device and
 * version facts, click throttling, number and time formats, and the image loads that hand on to
 * {@link ImageUtils}.
 */
public class CommonsSDK {

    // ---- editions -------------------------------------------------------------------------------------

    public static final int EDITION_MAIN = 0;
    public static final int EDITION_LITE = 1;
    public static final int EDITION_PRO = 2;
    public static final int EDITION_GLOBAL = 3;
    public static final int EDITION_REGIONAL = 4;
    public static final int EDITION_PARTNER = 5;
    public static final int EDITION_LOCAL = 6;
    public static final int EDITION_SCHEME = 7;
    public static final int EDITION_BETA = 8;
    public static final int EDITION_TEST = 9;
    public static final int EDITION_CHINA = 10;

    /** The edition this build is: the main app. */
    public static int edition = EDITION_MAIN;

    public static boolean isMainApp() { return edition == EDITION_MAIN; }
    public static boolean isMainBuild() { return isMainApp(); }
    public static boolean isLiteApp() { return edition == EDITION_LITE; }
    public static boolean isLiteBuild() { return isLiteApp(); }
    public static boolean isLiteMode() { return isLiteApp(); }
    public static boolean isLiteVersion() { return isLiteApp(); }
    public static boolean isLiteEdition() { return isLiteApp(); }
    public static boolean isProApp() { return edition == EDITION_PRO; }
    public static boolean isProBuild() { return isProApp(); }
    public static boolean isGlobalApp() { return edition == EDITION_GLOBAL; }
    public static boolean isGlobalEdition() { return isGlobalApp(); }
    public static boolean isRegionalApp() { return edition == EDITION_REGIONAL; }
    public static boolean isRegionalEdition() { return isRegionalApp(); }
    public static boolean isPartnerApp() { return edition == EDITION_PARTNER; }
    public static boolean isLocalApp() { return edition == EDITION_LOCAL; }
    public static boolean isSchemeBuild() { return edition == EDITION_SCHEME; }
    public static boolean isBetaBuild() { return edition == EDITION_BETA; }
    public static boolean isTestBuild() { return edition == EDITION_TEST; }
    public static boolean isChinaBuild() { return edition == EDITION_CHINA; }
    public static boolean isDomesticChannel() { return isChinaBuild(); }
    public static boolean isRestrictedChannel() { return isChinaBuild(); }

    /** Whether the app runs inside a host app as an sdk (not in the main app). */
    public static boolean isSdkMode() { return sdkFlag; }
    public static boolean isSdkEnabled() { return sdkEnabled; }
    public static boolean isEnabled() { return enabled; }

    // ---- state that the app sets and reads -----------------------------------------------------------

    public static boolean enabled;
    public static boolean sdkEnabled;
    public static boolean sdkFlag;
    public static boolean configChanged;
    public static boolean debug;
    public static boolean debugMode;
    public static boolean debugEnabled;
    public static boolean isDebug;
    public static boolean testMode;
    public static boolean initialized;
    public static boolean languagePending;
    public static boolean libsLoaded;
    public static boolean voiceActive;
    public static boolean playerAttached;
    public static boolean hardwareEncodeEnabled = true;
    public static boolean beautyAllowed = true;
    public static boolean commonsFlag;
    public static int commonsState = -1;
    public static int featureState = -1;
    public static long totalMemory;
    public static Random random;
    public static final Paint paint = new Paint();
    public static volatile HashMap<String, String> commonParams;

    /** The switches of this edition's screens and entries; the main app shows its standard forms. */
    public static boolean restricted;
    public static boolean blocked;
    public static boolean darkMode;
    public static boolean lightTheme;
    public static boolean altTheme;
    public static boolean compactMode;
    public static boolean simpleMode;
    public static boolean specialMode;
    public static boolean limitedMode;
    public static boolean alternateMode;
    public static boolean anchorMode;
    public static boolean topTabMode;
    public static boolean tabletLayout;
    public static boolean newLayout;
    public static boolean layoutFixNeeded;

    public static boolean isRestricted() { return restricted; }
    public static boolean isRestrictedRegion() { return restricted; }
    public static boolean isBlocked() { return blocked; }
    public static boolean isBlockedMode() { return blocked; }
    public static boolean isClickBlocked() { return blocked; }
    public static boolean isRecordingBlocked() { return blocked; }
    public static boolean isDarkMode() { return darkMode; }
    public static boolean isLightTheme() { return lightTheme; }
    public static boolean isAltTheme() { return altTheme; }
    public static boolean isCompactMode() { return compactMode; }
    public static boolean isSimpleMode() { return simpleMode; }
    public static boolean isSpecialMode() { return specialMode; }
    public static boolean isLimitedMode() { return limitedMode; }
    public static boolean isAlternateMode() { return alternateMode; }
    public static boolean isAnchorMode() { return anchorMode; }
    public static boolean isTopTabMode() { return topTabMode; }
    public static boolean isTabletLayout() { return tabletLayout; }
    public static boolean isNewLayout() { return newLayout; }
    public static boolean isLayoutFixNeeded() { return layoutFixNeeded; }

    // Forms of the lite and alternative editions.
    public static boolean useSingleContainer() { return isLiteApp(); }
    public static boolean useStaggeredGrid() { return !isLiteApp(); }
    public static boolean useStatusBarMargin() { return !isLiteApp(); }
    public static boolean useTopicOrder() { return isLiteApp(); }
    public static boolean useShareHost() { return !isMainApp(); }
    public static boolean useAlternateSeparator() { return isRegionalApp(); }
    public static boolean useAltCornerRadius() { return isProApp(); }
    public static boolean isLargeCornerRadius() { return isProApp(); }
    public static boolean isAlternateCornerStyle() { return isGlobalApp(); }
    public static boolean isSingleCornerStyle() { return isRegionalApp(); }
    public static boolean isSymmetricLabelStyle() { return isGlobalApp(); }
    public static boolean isSingleCornerLabelStyle() { return isRegionalApp(); }
    public static boolean isTopicEnabled() { return isMainApp(); }
    public static boolean isTagEnabled() { return isMainApp(); }
    public static boolean isTitleEnabled() { return isMainApp(); }
    public static boolean isTitleImageEnabled() { return isMainApp(); }
    public static boolean isIconLabelEnabled() { return isMainApp(); }
    public static boolean r() { return isMainApp(); }
    public static boolean isNewHomeEnabled() { return isMainApp(); }
    public static boolean isSearchEnabled() { return !isLiteApp(); }
    public static boolean isFeatureEntryEnabled() { return !isLiteApp(); }
    public static boolean isFriendTabEnabled() { return !isLiteApp(); }
    public static boolean isAvatarEntryEnabled() { return !isLiteApp(); }
    public static boolean isRegionItemEnabled() { return !isLiteApp(); }
    public static boolean isRemoteImageEnabled() { return !isLiteApp(); }
    public static boolean isServerImageEnabled() { return !isLiteApp(); }
    public static boolean isAltIconEnabled() { return !isMainApp(); }
    public static boolean isAltUrlEnabled() { return !isMainApp(); }
    public static boolean isSingleShareMode() { return isLiteApp(); }
    public static boolean isExternalShare() { return !isMainApp(); }
    public static boolean isItemForced() { return isMainApp(); }
    public static boolean isItemHidden() { return isLiteApp(); }
    public static boolean isEntryHidden() { return isLiteApp(); }
    public static boolean isWidgetHidden() { return isLiteApp(); }
    public static boolean isMarqueeDisabled() { return isLiteApp(); }
    public static boolean isWatermarkDisabled() { return !isMainApp(); }
    public static boolean isBeautyDisabled() { return !beautyAllowed; }
    public static boolean isBeautyRestricted() { return isRestricted(); }
    public static boolean isNftSupported() { return isMainApp() || isProApp(); }
    public static boolean isPaymentAvailable() { return !isRestricted(); }
    public static boolean isLocationAllowed() { return !isRestricted(); }
    public static boolean shouldHideFacebook() { return isChinaBuild(); }
    public static boolean canShowDialog() { return !isBlocked(); }
    public static boolean q() { return isLiteApp(); }
    public static boolean p() { return isLiteApp(); }
    public static boolean v() { return isLiteApp(); }
    public static boolean y() { return isLiteApp(); }
    public static boolean A() { return isMainApp(); }
    public static boolean s() { return isChinaBuild(); }
    public static boolean t() { return isRestricted(); }

    /** Reads the feature flag once a session (the room's switch sets {@link #featureState}). */
    public static void checkFeature() {
        if (featureState < 0) {
            // the room's own read (LiveRoomActivity.isDeviceFeatureSupported)
            featureState = RemoteConfig.getInt(KeyDecoder.decode("", ""), KeyDecoder.decode("", ""), 0) == 1 ? 1 : 0;
        }
    }

    // ---- the signed-in user ---------------------------------------------------------------------------

    public static String guestId;
    /** Set by the room while the user hosts or owns it. */
    public static boolean anchor;
    public static boolean roomOwner;

    public static boolean isUserLoggedIn() {
        UserManager manager = UserManager.instance;
        return manager != null && manager.isLoggedIn();
    }

    public static boolean isVisitor() { return !isUserLoggedIn(); }
    public static boolean isGuest() { return !isUserLoggedIn(); }
    public static boolean isGuestMode() { return !isUserLoggedIn(); }

    public static boolean isGuestUser(String uid) {
        return !isUserLoggedIn() || TextUtils.isEmpty(uid) || TextUtils.equals(uid, guestId);
    }

    public static boolean isLiteUser(String iconUrl) { return isLiteApp() && TextUtils.isEmpty(iconUrl); }
    public static boolean isAnchor() { return anchor; }
    public static boolean isRoomOwner() { return roomOwner; }

    public static boolean isAdmin() {
        UserManager manager = UserManager.instance;
        RoomInfo user = manager != null ? manager.getUser() : null;
        return user != null && user.isAdminUser();
    }

    public static String getUserId(Context context) {
        UserManager manager = UserManager.instance;
        String id = manager != null ? manager.getUserId() : null;
        return id != null ? id : "";
    }

    public static String getGuestId() {
        if (guestId == null) {
            guestId = getDeviceId();
        }
        return guestId;
    }

    // ---- app and device facts -------------------------------------------------------------------------

    /** The application: the one {@link #init} was given, else the running process's. */
    public static Application application;

    public static Application getApplication() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException | RuntimeException e) {
                return null;
            }
        }
        if (ImageUtils.application == null) {
            ImageUtils.application = application;
        }
        return application;
    }

    public static Context context() {
        return getApplication();
    }

    public static String getAppPackage() {
        Context c = context();
        return c != null ? c.getPackageName() : "";
    }

    public static String i() {
        return getAppPackage();
    }

    public static PackageInfo packageInfo() {
        Context c = context();
        if (c == null) {
            return null;
        }
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static String getAppVersion() {
        PackageInfo info = packageInfo();
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static String getVersionInfo() {
        return getAppVersion() + "(" + getBuildNumber() + ")";
    }

    public static int getVersion() {
        return getBuildNumber();
    }

    @SuppressWarnings("deprecation")
    public static int getBuildNumber() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionCode : 0;
    }

    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id != null ? id : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getDeviceId() {
        return getDeviceId(context());
    }

    public static String d(Context context) {
        return getDeviceId(context);
    }

    /** The advertising-free install id that the messaging service takes. */
    public static String getXaid(Context context) {
        return getDeviceId(context);
    }

    /** The app's id: the hex of its package's hash. */
    public static String getAppId(Context context) {
        return Integer.toHexString((context != null ? context.getPackageName() : getAppPackage()).hashCode() & 0x7fffffff);
    }

    public static String getHexCode(Context context) {
        return getAppId(context);
    }

    public static String m() {
        return getDeviceId();
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ";" + Build.VERSION.RELEASE + ";" + Build.VERSION.SDK_INT;
    }

    public static String getDeviceInfo(Object caller) {
        return getDeviceInfo();
    }

    public static String getClientInfo() {
        return getAppPackage() + ";" + getAppVersion() + ";" + getBuildNumber() + ";" + getDeviceInfo();
    }

    public static String getClientData() {
        return getClientInfo() + ";" + getDeviceId();
    }

    public static String getCommonInfo() {
        return getClientData();
    }

    public static String getExtraInfo() {
        return getDeviceInfo();
    }

    public static String buildSdkInfo(Context context) {
        return (context != null ? context.getPackageName() : getAppPackage()) + ";" + getAppVersion() + ";" + getDeviceId(context);
    }

    public static String getLanguage(Context context) {
        Locale locale = context != null ? context.getResources().getConfiguration().locale : Locale.getDefault();
        return locale.getLanguage();
    }

    @SuppressWarnings("deprecation")
    public static void updateLanguage(Context context, Locale locale) {
        if (context == null || locale == null) {
            return;
        }
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        languagePending = true;
    }

    public static boolean isArRegion(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return false;
        }
        String[] arab = {"SA", "AE", "EG", "IQ", "KW", "QA", "BH", "OM", "JO", "LB", "SY", "YE", "PS", "LY", "TN", "DZ", "MA", "SD"};
        for (String code : arab) {
            if (code.equalsIgnoreCase(countryCode)) {
                return true;
            }
        }
        return false;
    }

    public static ViewConfiguration getViewConfiguration() {
        return ViewConfiguration.get(context());
    }

    public static ViewConfiguration l() {
        return context() != null ? getViewConfiguration() : null;
    }

    public static Vibrator getVibrator(Context context) {
        return context != null ? (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE) : null;
    }

    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    public static long h() {
        return getMaxMemory();
    }

    public static void loadMemoryInfo() {
        Context c = context();
        if (c == null) {
            return;
        }
        ActivityManager manager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(info);
            totalMemory = info.totalMem;
        }
    }

    // ---- common request parameters --------------------------------------------------------------------

    /** A copy of the parameters that every request carries (app.net6.RequestParams fills them). */
    public static HashMap<String, String> getCommonParams() {
        HashMap<String, String> params = commonParams;
        return params != null ? new HashMap<>(params) : new HashMap<String, String>();
    }

    public static HashMap<String, String> e() {
        return getCommonParams();
    }

    public static void init(Application application, String baseName) {
        if (application != null) {
            CommonsSDK.application = application;
            ImageUtils.application = application;
        }
        initialized = true;
    }

    // ---- clicks and times -----------------------------------------------------------------------------

    public static final long CLICK_INTERVAL = 500L;
    public static final long DOUBLE_CLICK_INTERVAL = 1000L;
    public static long lastClickTime;

    /** Whether a click comes within the interval after the caller's last one (a time in ms). */
    public static boolean isWithin(long lastTime, long interval) {
        long now = System.currentTimeMillis();
        return lastTime > 0 && now >= lastTime && now - lastTime < interval;
    }

    /** Whether a click comes too soon after the last click anywhere; takes the click when it doesn't. */
    public static boolean throttle(long interval) {
        long now = System.currentTimeMillis();
        if (lastClickTime > 0 && now >= lastClickTime && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** A value above a minute is the caller's last click time; a smaller one is the interval to keep. */
    public static boolean isFastClick(long value) {
        return value > 60_000L ? isWithin(value, CLICK_INTERVAL) : throttle(value > 0 ? value : CLICK_INTERVAL);
    }

    public static boolean isFastClick() { return throttle(CLICK_INTERVAL); }
    public static boolean w(long value) { return isFastClick(value); }
    public static boolean isClickTooFast(long value) { return isFastClick(value); }
    public static boolean epkDateArrived(long value) { return isFastClick(value); }

    public static boolean isFastDoubleClick(long value) {
        return value > 60_000L ? isWithin(value, DOUBLE_CLICK_INTERVAL) : throttle(value > 0 ? value : DOUBLE_CLICK_INTERVAL);
    }

    public static boolean isFastDoubleClick() { return throttle(DOUBLE_CLICK_INTERVAL); }
    public static boolean isDoubleClick(long value) { return isFastDoubleClick(value); }
    public static boolean isWithinCooldown(long clickTime) { return isWithin(clickTime, 3000L); }

    /** Whether the last showing was within a day. */
    public static boolean isRecent(long lastTime) { return isWithin(lastTime, 24L * 60 * 60 * 1000); }

    public static void onViewClick() { lastClickTime = System.currentTimeMillis(); }

    public static void handleConfirm() { lastClickTime = System.currentTimeMillis(); }

    /** Whether the helpers have the application to work with. */
    public static boolean isReady() { return initialized || context() != null; }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Object[] items) {
        return items == null || items.length == 0;
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return uri.getScheme() != null && uri.getHost() != null;
    }

    /** A count as people read it: 1234 -> 1.2K, 1234567 -> 1.2M. */
    public static String formatCount(long count) {
        if (count < 1000L) {
            return String.valueOf(count);
        }
        if (count < 1_000_000L) {
            return trim(count / 1000.0) + "K";
        }
        if (count < 1_000_000_000L) {
            return trim(count / 1_000_000.0) + "M";
        }
        return trim(count / 1_000_000_000.0) + "B";
    }

    public static String formatCount(String count) {
        try {
            return formatCount(Long.parseLong(count.trim()));
        } catch (RuntimeException e) {
            return count != null ? count : "";
        }
    }

    public static String trim(double value) {
        String text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    public static String formatCount(int count) { return formatCount((long) count); }
    public static String formatNumber(int value) { return formatCount((long) value); }
    public static String c(int value) { return formatCount((long) value); }
    public static String format(int value) { return formatCount((long) value); }
    public static String formatNumber(long value) { return formatCount(value); }
    public static String formatNumber(String value) { return formatCount(value); }
    public static String c(long value) { return formatCount(value); }
    public static String c(String value) { return formatCount(value); }
    public static String format(long value) { return formatCount(value); }
    public static String format(String value) { return value != null ? value : ""; }

    /** A time (seconds or ms since 1970) as a date. */
    public static String formatTime(long time) {
        long ms = time < 100_000_000_000L ? time * 1000L : time;
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(ms));
    }

    public static String formatTime(int time) {
        return formatTime((long) time);
    }

    public static String formatTime(String time) {
        try {
            return formatTime(Long.parseLong(time.trim()));
        } catch (RuntimeException e) {
            return time != null ? time : "";
        }
    }

    /** Fills the template's first and second %s with the id and the name (a missing one stays out). */
    public static String formatTemplate(String template, Object id, Object name) {
        if (TextUtils.isEmpty(template)) {
            return "";
        }
        try {
            return String.format(template, id != null ? id : "", name != null ? name : "");
        } catch (RuntimeException e) {
            return template;
        }
    }

    public static String buildShareText(String text, Object id, Object name) {
        return formatTemplate(text, id, name);
    }

    // ---- threads, activities, links -------------------------------------------------------------------

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnHandler(Handler handler, Runnable runnable) {
        if (runnable == null) {
            return;
        }
        Handler h = handler != null ? handler : mainHandler;
        if (Looper.myLooper() == h.getLooper()) {
            runnable.run();
        } else {
            h.post(runnable);
        }
    }

    public static void H(Handler handler, Runnable runnable) {
        runOnHandler(handler, runnable);
    }

    /** Runs the task on the view's thread once it is attached (at once on the main thread otherwise). */
    public static void postSafely(View view, Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (view != null && view.isAttachedToWindow()) {
            view.post(runnable);
        } else {
            runOnHandler(mainHandler, runnable);
        }
    }

    public static void postSafely(Object owner, Runnable runnable) {
        postSafely(owner instanceof View ? (View) owner : null, runnable);
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w("CommonsSDK", "no activity for " + intent, e);
            return false;
        }
    }

    /** Opens the link outside the app; the callback, when there is one, runs after. */
    public static void startExternalLink(String url, Runnable callback) {
        if (!TextUtils.isEmpty(url)) {
            startActivitySafely(context(), new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        if (callback != null) {
            callback.run();
        }
    }

    public static boolean launch(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        return intent != null && startActivitySafely(context, intent);
    }

    public static boolean launchPackage(Context context, String packageName) {
        return launch(context, packageName) || openMarket(context, packageName);
    }

    public static boolean openMarket(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (startActivitySafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))) {
            return true;
        }
        return startActivitySafely(context,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }

    public static boolean openAppStore(Context context, String packageName) {
        return openMarket(context, packageName);
    }

    /** Leaves the app: back to the launcher, then the process ends. */
    public static void exitApp(Context context, String packageName) {
        if (context != null) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivitySafely(context, home);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    // ---- logs -----------------------------------------------------------------------------------------

    public static final String TAG = "CommonsSDK";

    public static void logEvent(String message, Throwable error) {
        if (error != null) {
            Log.w(TAG, message, error);
        } else {
            Log.i(TAG, String.valueOf(message));
        }
    }

    /** Keeps the push token for the next report. */
    public static String pushToken;

    public static void uploadToken(String token, Runnable callback) {
        pushToken = token;
        if (callback != null) {
            callback.run();
        }
    }

    /** Writes what the logs hold. */
    public static void flush() {
        System.out.flush();
        System.err.flush();
    }

    /** Makes sure the helpers have the application (the keyboard watcher calls it before it dispatches). */
    public static void b() {
        getApplication();
    }

    // ---- images: hand on to ImageUtils ----------------------------------------------------------------

    public static void loadImage(String url, ImageUtils.ImageLoadListener listener) { ImageUtils.loadImage(url, -1, -1, listener); }
    public static void loadImage(String url, View view, ImageUtils.ImageLoadListener listener) { ImageUtils.loadImage(url, -1, -1, listener); }
    public static void loadImage(String url, int width, int height, ImageUtils.ImageLoadListener listener) { ImageUtils.loadImage(url, width, height, listener); }
    public static void loadBitmap(String url, ImageUtils.ImageLoadListener listener) { ImageUtils.loadImage(url, -1, -1, listener); }
    public static void loadBitmap(String url, int width, int height, ImageUtils.ImageLoadListener listener) { ImageUtils.loadImage(url, width, height, listener); }
    public static void loadScaledBitmap(String url, int width, int height, ImageUtils.ImageLoadListener listener) { ImageUtils.loadImage(url, width, height, listener); }
    public static void loadCover(String url, ImageUtils.ImageLoadListener listener) { ImageUtils.loadImage(url, -1, -1, listener); }
    public static void loadTagImage(String url, ImageUtils.ImageLoadListener listener) { ImageUtils.loadImage(url, -1, -1, listener); }
    public static void loadChatBubble(String url, ImageUtils.ImageLoadListener listener) { ImageUtils.loadImage(url, -1, -1, listener); }
    public static void loadCachedImage(String path, ImageUtils.ImageLoadListener listener) {
        ImageUtils.loadImage(path != null && path.startsWith("/") ? Uri.fromFile(new File(path)).toString() : path, -1, -1, listener);
    }
    public static void loadImageAsync(String url, ImageUtils.ImageLoadListener listener) { ImageUtils.loadImage(url, -1, -1, listener); }
    public static void displayImage(String url, ImageUtils.ImageLoadListener listener) { ImageUtils.loadImage(url, -1, -1, listener); }
    public static void fetch(String url, ImageUtils.ImageLoadListener listener) { ImageUtils.loadImage(url, -1, -1, listener); }
    public static void D(String url, ImageUtils.ImageLoadListener listener) { ImageUtils.loadImage(url, -1, -1, listener); }
    public static void preloadImage(String url, ImageUtils.ImageLoadListener listener) { ImageUtils.preload(url, -1, -1, listener); }
    public static void prefetchImage(String url, ImageUtils.ImageLoadListener listener) { ImageUtils.preload(url, -1, -1, listener); }
    public static void download(String url, ImageUtils.ImageLoadListener listener) { ImageUtils.downloadImage(url, listener); }
    public static void downloadImage(String url, ImageUtils.ImageLoadListener listener) { ImageUtils.downloadImage(url, listener); }
    public static void downloadBitmap(String url, ImageUtils.ImageLoadListener listener) { ImageUtils.loadImage(url, -1, -1, listener); }

    /** Copies the url's image out of the cache into the pictures folder, then tells the listener. */
    public static void saveImage(final String url, final ImageUtils.ImageLoadListener listener) {
        ImageUtils.downloadImage(url, new ImageUtils.ImageLoadListener() {
            @Override
            public void onLoadComplete(String u, android.graphics.Bitmap bitmap, File file) {
                File saved = copyToPictures(file);
                if (listener == null) {
                    return;
                }
                if (saved != null) {
                    listener.onLoadComplete(u, bitmap, saved);
                } else {
                    listener.onLoadFailed(u, new app.chat6.StateHolder(new java.io.IOException(u)));
                }
            }

            @Override
            public void onLoadFailed(String u, app.chat6.StateHolder state) {
                if (listener != null) {
                    listener.onLoadFailed(u, state);
                }
            }
        });
    }

    public static File copyToPictures(File file) {
        Context c = context();
        if (file == null || c == null) {
            return null;
        }
        File dir = c.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = c.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return target;
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** Copies text to the clipboard. */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = context != null ? (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE) : null;
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        }
    }

    // ---- gifts ----------------------------------------------------------------------------------------

    /** What a gift is sent in: a common room gift, a video call's, or a pk battle's. */
    public enum GiftType {
        COMMON(0, "common"),
        VCALL(1, "vcall"),
        RENDABEX(2, "rendabex");

        public final int index;
        public final String key;

        GiftType(int index, String key) {
            this.index = index;
            this.key = key;
        }

        public int getIndex() {
            return index;
        }

        public String getKey() {
            return key;
        }
    }
}
