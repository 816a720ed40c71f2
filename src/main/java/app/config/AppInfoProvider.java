/*
 * Answers StorageConfig's queries by gathering app-wide state. Launch times come from PrefsStore,
 * activity counts and page names from the lifecycle tracker, and a page-stack dump from PageStack.
 * Region, user and API values come from their singletons, and the process name from
 * ActivityManager. Eight getters read app state only when a callback was passed to the
 * constructor, and return 0 or an empty string otherwise. The other overrides return fixed values
 * or decoded strings, and killProcess ends the process after a short pause.
 */
package app.config;

import app.settings3.PrefsStore;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import app.bridge3.AppBridge;
import app.crash.StorageConfig;
import app.crashreport.CrashReporter;
import util.strings.StringDecoder;
import app.format.TextHelper;
import app.report2.AppKeys;
import app.util2.ActivityLifecycleTracker2;
import app.core2.CountryResolver;
import app.AppRuntime;
import stack.PageStack;
import state.AppState;
import store.StoreInfo;
import app.text.TextDecoder;
import app.net3.UserManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.List;
import java.util.Objects;

public class AppInfoProvider extends StorageConfig {

    public Context context = null;

    public FileUtils.Callback callback = null;

    /**
     * getProcessName uses the context and getContext returns it. Whether the callback is null
     * decides if the callback-gated getters read app state at all.
     */
    public AppInfoProvider(Context context, FileUtils.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** Overwrites the smallest of the three stored times. */
    @Override
    public void saveRecentTime(long time) {
        PrefsStore instance = PrefsStore.getInstance(AppRuntime.getContext());
        long firstTime = instance.getLong(PrefsStore.KEY_FIRST_TIME, 0);
        long secondTime = instance.getLong(PrefsStore.KEY_SECOND_TIME, 0);
        long thirdTime = instance.getLong(PrefsStore.KEY_THIRD_TIME, 0);
        // Ties go to the earlier slot, and an unset slot reads as 0, so with positive times the
        // slots fill first, second, third. Example: stored 5, 3, 9 and time 12 gives second as the
        // smallest, so it becomes 12.
        if (firstTime <= secondTime && firstTime <= thirdTime) {
            instance.putLong(PrefsStore.KEY_FIRST_TIME, time);
        } else if (secondTime <= firstTime && secondTime <= thirdTime) {
            instance.putLong(PrefsStore.KEY_SECOND_TIME, time);
        } else {
            instance.putLong(PrefsStore.KEY_THIRD_TIME, time);
        }
    }

    @Override
    public void saveLastTime(long time) {
        // getLastTime reads this same key back, defaulting to 0.
        PrefsStore.getInstance(AppRuntime.getContext()).putLong(PrefsStore.KEY_LAST_TIME, time);
    }

    @Override
    public int getActivityCount() {
        if (this.callback != null) {
            FileUtils.Callback callback = this.callback;
            // The cast throws ClassCastException if the callback is any other FileUtils.Callback
            // implementation, so a non-null callback must be a CrashReporter.ReportCallback.
            Objects.requireNonNull((CrashReporter.ReportCallback) callback);
            // AppRuntime.tracker must be an ActivityLifecycleTracker2, or this cast throws.
            return ((ActivityLifecycleTracker2) AppRuntime.tracker).getActivityCount();
        }
        return 0;
    }

    @Override
    public String getTopActivityName() {
        if (this.callback != null) {
            FileUtils.Callback callback = this.callback;
            Objects.requireNonNull((CrashReporter.ReportCallback) callback);
            return ((ActivityLifecycleTracker2) AppRuntime.tracker).getTopActivityName();
        }
        return "";
    }

    @Override
    public String getProcessName() {
        int myPid = Process.myPid();
        // The service looked up by a decoded name is cast to ActivityManager. The result stays
        // empty when the service or the process list is unavailable, or when no entry carries this
        // pid.
        ActivityManager activityManager = (ActivityManager) this.context.getSystemService(TextDecoder.decode("", ""));
        String str = "";
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                    // Null entries are skipped and the first entry with this process's pid wins.
                    if (runningAppProcessInfo != null && runningAppProcessInfo.pid == myPid) {
                        str = runningAppProcessInfo.processName;
                        break;
                    }
                }
            }
        }
        return str;
    }

    @Override
    public String getStackInfo() {
        if (this.callback != null) {
            FileUtils.Callback callback = this.callback;
            Objects.requireNonNull((CrashReporter.ReportCallback) callback);
            // The tracker is only checked here; its static currentPage is read after the loop.
            Objects.requireNonNull((ActivityLifecycleTracker2) AppRuntime.tracker);
            PageStack pageStack = PageStack.instance;
            String str = "";
            // Each non-null entry writes a separator unless its index is 0, then its name, state
            // and count pairs and its extra. Because the index test counts null entries, a null
            // entry at index 0 leaves the first written entry with a leading separator.
            for (int i = 0; i < pageStack.entries.size(); i++) {
                PageStack.Entry entry = pageStack.entries.get(i);
                if (entry != null) {
                    // str is rebuilt each round: the builder starts from the text so far and its
                    // result replaces str.
                    StringBuilder sb = TextHelper.newBuilder(str);
                    sb.append(i != 0 ? TextDecoder.decode("", "") : "");
                    VcallUtils.appendStringPair(sb, entry.name, "", "");
                    VcallUtils.appendValuePair(sb, entry.state, "", "");
                    VcallUtils.appendValuePair(sb, entry.count, "", "");
                    str = sb.append(entry.extra).toString();
                }
            }
            // After all entries come a decoded label, the current page pair and AppState.extra.
            StringBuilder sb = TextHelper.newBuilder(str);
            sb.append(TextDecoder.decode("", ""));
            VcallUtils.appendStringPair(sb, ActivityLifecycleTracker2.currentPage, "", "");
            return sb.append(AppState.extra).toString();
        }
        return "";
    }

    @Override
    public String getAppKey() {
        if (this.callback != null) {
            FileUtils.Callback callback = this.callback;
            Objects.requireNonNull((CrashReporter.ReportCallback) callback);
            return AppKeys.label;
        }
        return "";
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public String getRegionInfo() {
        if (this.callback != null) {
            FileUtils.Callback callback = this.callback;
            Objects.requireNonNull((CrashReporter.ReportCallback) callback);
            // Region, SIM region and network region are joined in that order by a decoded
            // separator.
            return CountryResolver.getRegion() + StringDecoder.decode("", "") + CountryResolver.getSimRegion()
                    + StringDecoder.decode("", "") + CountryResolver.getNetworkRegion();
        }
        return "";
    }

    @Override
    public String getApiValue() {
        if (this.callback != null) {
            FileUtils.Callback callback = this.callback;
            Objects.requireNonNull((CrashReporter.ReportCallback) callback);
            return AppBridge.api.getValue();
        }
        return "";
    }

    @Override
    public String getStorageDir() {
        return FileUtils.getStorageDir();
    }

    @Override
    public long getLastTime() {
        // Returns 0 until saveLastTime has stored a value.
        return PrefsStore.getInstance(AppRuntime.getContext()).getLong(PrefsStore.KEY_LAST_TIME, 0);
    }

    @Override
    public String getUserId() {
        if (this.callback != null) {
            FileUtils.Callback callback = this.callback;
            Objects.requireNonNull((CrashReporter.ReportCallback) callback);
            return UserManager.instance.getUserId();
        }
        return "";
    }

    @Override
    public String getProductName() {
        return TextDecoder.decode("", "");
    }

    @Override
    public String getVersionName() {
        return TextDecoder.decode("", "");
    }

    @Override
    public String getStoreValue() {
        if (this.callback != null) {
            FileUtils.Callback callback = this.callback;
            Objects.requireNonNull((CrashReporter.ReportCallback) callback);
            String value = StoreInfo.value;
        }
        return "";
    }

    @Override
    public String getBuildName() {
        return TextDecoder.decode("", "");
    }

    @Override
    public int getAppVersionCode(Context context) {
        // Reading BASE_NAME runs VersionInfo's static initializer if it has not yet run. The
        // returned code is fixed and does not depend on the context.
        String baseName = VersionInfo.BASE_NAME;
        return 45910656;
    }

    @Override
    public void killProcess() {
        try {
            // Pauses 1.5 seconds before killing its own pid. System.exit runs only if killProcess
            // returns. An InterruptedException from the sleep is caught and printed, and the
            // process stays alive.
            Thread.sleep(1500);
            Process.killProcess(Process.myPid());
            System.exit(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public void stop() {
    }

    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public int getSdkVersionCode() {
        return 45910656;
    }

    @Override
    public String getVersionSuffix() {
        return "";
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public boolean handleEvent(Context context, String first, String second) {
        return false;
    }
}
