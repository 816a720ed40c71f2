package app.core;

import android.content.Context;
import android.util.Log;

import app.AppRuntime;
import app.settings3.PrefsStore;

/**
 * State of the network layer: the DNS steps that are switched on (local cache, system, HTTP DNS), how many
 * failures drop an address, the settings it reads its cache time from, the network generation (counted up on
 * each network change) and its event log.
 */
public class AppStatus {
    private static final String TAG = "AppStatus";

    /** The settings the network layer reads (cache time of resolved addresses, failures before an address is dropped). */
    public interface Settings extends IntervalProvider {
        long getCacheTtl();

        int getMaxRetries();
    }

    /** Gives the interval (seconds) that time-out reports carry. */
    public interface IntervalProvider {
    }

    public static Context appContext;
    public static int launchCount;
    public static Settings settings;
    public static Settings host;
    public static IntervalProvider intervalProvider;

    private static final boolean videoAllowed = true;
    private static final boolean localCacheAllowed = true;
    private static final boolean systemDnsAllowed = true;
    private static final boolean adsAllowed = true;
    private static final boolean httpDnsAllowed = true;

    /** Failures of an address after which it is left out, when no settings are set. */
    private static final int DEFAULT_LEVEL = 5;

    public static void reportEvent(String message) {
        Log.d(TAG, message == null ? "" : message);
    }

    /** The debug screen's switch for the network metrics. */
    public static boolean isFlagEnabled() {
        Context context = appContext != null ? appContext : AppRuntime.application;
        return context != null && PrefsStore.getInstance(context).getBoolean(PrefsStore.KEY_FLAG, false);
    }

    /** The key of the client that serves a host: the host itself. */
    public static String resolveLabel(String hostName) {
        return hostName;
    }

    public static boolean isVideoAllowed() {
        return videoAllowed;
    }

    /** Whether the local DNS cache is asked first. */
    public static boolean isInterstitialAllowed() {
        return localCacheAllowed;
    }

    /** Whether the system resolver is asked. */
    public static boolean isRewardAllowed() {
        return systemDnsAllowed;
    }

    public static boolean isAdsAllowed() {
        return adsAllowed;
    }

    /** Whether the HTTP DNS service is asked. */
    public static boolean isBannerAllowed() {
        return httpDnsAllowed;
    }

    /** Failures of an address after which it is left out. */
    public static int getLevel() {
        Settings current = settings != null ? settings : host;
        return current == null ? DEFAULT_LEVEL : current.getMaxRetries();
    }

    public static boolean isStatusActive() {
        return isVideoAllowed();
    }

    public static boolean isStatusReady() {
        return isInterstitialAllowed();
    }

    public static boolean isStatusVisible() {
        return isRewardAllowed();
    }

    public static boolean isStatusEnabled() {
        return isAdsAllowed();
    }

    public static boolean isStatusAllowed() {
        return isBannerAllowed();
    }

    public static int getStatusLevel() {
        return getLevel();
    }
}
