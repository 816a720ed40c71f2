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

public class AppConfig implements AppBridge.BridgeApi {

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

    @Override public void logout() {
        ActivityLifecycleTracker2 current = ActivityLifecycleTracker2.instance;
        ActivityLifecycleTracker2 tracker;
        // lazily creates the shared tracker and hands it to the runtime
        synchronized (ActivityLifecycleTracker2.class) {
            if (ActivityLifecycleTracker2.instance == null) {
                ActivityLifecycleTracker2.instance = new ActivityLifecycleTracker2();
            }
            tracker = ActivityLifecycleTracker2.instance;
        }
        AppRuntime.lifecycleTracker = tracker;
    }

    @Override public void clearCache() {
        SessionHolder.getInstance().navigator = new AppNavigator();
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
        return CacheManager.Holder.instance.isCachedSimple(CacheManager.cacheDir, KeyCombiner.combine("",""), false);
    }

    @Override public String getRegion() {
        return "";
    }

    @Override public boolean isViewVisible(View view) {
        return view instanceof BannerView;
    }

}
