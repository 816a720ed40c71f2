/*
 * Answers the bridge API mostly with fixed values: constant numbers and flags, strings from
 * KeyCombiner and an empty region. Four methods do real work. logout installs one shared lifecycle
 * tracker into every AppRuntime slot, and clearCache puts a new AppNavigator into the session
 * holder. refresh queues a cache download under a combined key, and isVip asks the cache whether
 * that file is present. initSdks, initServices, getFeedbackAddress, isStickerPreloadEnabled and
 * isScrollableView only delegate to those or to other members here.
 */
package app.bridge;

import android.view.View;

import app.AppRuntime;

import app.banner.BannerView;

import app.bridge3.AppBridge;

import app.download3.CacheManager;
import app.download3.DownloadInfo;

import app.lang.KeyCombiner;

import app.net.json.SessionHolder;

import app.util2.ActivityLifecycleTracker2;

import data.ChargeLauncherListener;

public class AppConfig implements AppBridge.BridgeApi {

    /**
     * Role, status, level, gender and age are fixed numbers; none of them is read from the
     * logged-in user.
     */
    @Override public int getRole() {
        return 102;
    }

    @Override public int getStatus() {
        return 20;
    }

    @Override public String getSessionToken() {
        return KeyCombiner.combine("","");
    }

    @Override public String getUserId() {
        return KeyCombiner.combine("","");
    }

    @Override public String getNickname() {
        return KeyCombiner.combine("","");
    }

    @Override public String getSignature() {
        return KeyCombiner.combine("","");
    }

    @Override public String getAvatarUrl() {
        return KeyCombiner.combine("","");
    }

    @Override public String getCountry() {
        return KeyCombiner.combine("","");
    }

    @Override public String getLanguage() {
        return KeyCombiner.combine("","");
    }

    @Override public boolean isBlocked() {
        return true;
    }

    @Override public int getLevel() {
        return 5000;
    }

    @Override public String getDisplayName() {
        return KeyCombiner.combine("","");
    }

    @Override public int getGender() {
        return 21;
    }

    @Override public boolean isLoggedIn() {
        return true;
    }

    /**
     * Despite the name, this ends no session; initServices calls it to set up the runtime's
     * tracker.
     */
    @Override public void logout() {
        ActivityLifecycleTracker2 current = ActivityLifecycleTracker2.instance;
        ActivityLifecycleTracker2 tracker;
        // lazily creates the shared tracker and hands it to the runtime
        synchronized (ActivityLifecycleTracker2.class) {
            // The null check is done while holding the class lock, so two threads calling at once
            // both get the same ChargeLauncherListener.
            if (ActivityLifecycleTracker2.instance == null) {
                ActivityLifecycleTracker2.instance = new ChargeLauncherListener();
            }
            tracker = ActivityLifecycleTracker2.instance;
        }
        // All eight AppRuntime fields receive the same object, and a repeated call reinstalls the
        // existing instance instead of creating a new one.
        AppRuntime.tracker = AppRuntime.lifecycleTracker = AppRuntime.activityTracker = AppRuntime.activityLifecycleTracker = tracker;
        AppRuntime.notifyApi = AppRuntime.bridge = tracker;
        AppRuntime.delegate = tracker;
        AppRuntime.services = tracker;
    }

    @Override public void clearCache() {
        // Each call discards the previous navigator and stores a fresh AppNavigator, so state kept
        // on the old one is lost.
        SessionHolder.getInstance().config = new AppNavigator();
    }

    @Override public String getPhone() {
        return KeyCombiner.combine("","");
    }

    @Override public String getToken() {
        return KeyCombiner.combine("","");
    }

    @Override public int getAge() {
        return 1;
    }

    @Override public boolean isAnchor() {
        return true;
    }

    @Override public void refresh() {
        String dir = CacheManager.cacheDir;
        // The download goes into CacheManager.cacheDir under a combined key, at priority 3. It is
        // cached, starts at once and is not limited to Wi-Fi. isVip later checks the same
        // directory and key.
        DownloadInfo.Builder builder = new DownloadInfo.Builder(dir);
        builder.key = KeyCombiner.combine("","");
        builder.priority = 3;
        builder.cacheEnabled = true;
        builder.autoStart = true;
        builder.wifiOnly = false;
        DownloadInfo info = new DownloadInfo(builder);
        CacheManager.Holder.instance.requestDownload(info);
    }

    @Override public boolean isVip() {
        String fmt = CacheManager.keyTertiary;
        // True only once the file that refresh downloads is present in the cache; the result does
        // not depend on the user.
        return CacheManager.Holder.instance.isCachedSimple(CacheManager.cacheDir, KeyCombiner.combine("",""), false);
    }

    @Override public String getRegion() {
        return "";
    }

    @Override public boolean isViewVisible(View view) {
        // Only BannerView instances pass; isScrollableView reuses this same test.
        return view instanceof BannerView;
    }

    /** The session's navigator (SessionHolder.config), which MainApplication reads right after. */
    @Override public void initSdks() {
        clearCache();
    }

    /** The app's activity tracker (AppRuntime.tracker). */
    @Override public void initServices() {
        logout();
    }

    @Override public String getChannel() {
        return KeyCombiner.combine("","");
    }

    @Override public String getAppId() {
        return KeyCombiner.combine("","");
    }

    @Override public String getValue() {
        return KeyCombiner.combine("","");
    }

    /** ErrorReporter.getSessionToken() reads it under this name. */
    @Override public String getFeedbackAddress() {
        return getSessionToken();
    }

    @Override public String getRechargeUrl() {
        return KeyCombiner.combine("","");
    }

    @Override public String getDefaultStickerType() {
        return KeyCombiner.combine("","");
    }

    /** Whether the sticker pack is in the cache; refresh() downloads it (LiveRoomActivity.selectSticker). */
    @Override public boolean isStickerPreloadEnabled() {
        return isVip();
    }

    @Override public boolean isScrollableView(View view) {
        return isViewVisible(view);
    }

}
