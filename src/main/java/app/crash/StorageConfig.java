package app.crash;

import android.content.Context;

/**
 * What the crash handler asks of the app it runs in (CrashHandler2.platform): its context, process, user,
 * storage folder, the times of the last crash and report, and the hooks around a crash. The app's side
 * (AppInfoProvider) implements the abstract members; the crash handler's names read them.
 */
public abstract class StorageConfig {

    public abstract void saveRecentTime(long time);

    public abstract void saveLastTime(long time);

    public abstract int getActivityCount();

    public abstract String getTopActivityName();

    public abstract String getProcessName();

    public abstract String getStackInfo();

    public abstract String getAppKey();

    public abstract Context getContext();

    public abstract String getRegionInfo();

    public abstract String getApiValue();

    public abstract String getStorageDir();

    public abstract long getLastTime();

    public abstract String getUserId();

    public abstract String getProductName();

    public abstract String getVersionName();

    public abstract String getStoreValue();

    public abstract String getBuildName();

    public abstract int getAppVersionCode(Context context);

    public abstract void killProcess();

    public abstract void start();

    public abstract boolean isEnabled();

    public abstract boolean isDebug();

    public abstract void stop();

    public abstract int getMode();

    public abstract int getSdkVersionCode();

    public abstract String getVersionSuffix();

    public abstract boolean isTestMode();

    public abstract boolean handleEvent(Context context, String first, String second);

    /** The folder crash files and logs go to. */
    public String getRootPath() {
        return getStorageDir();
    }

    public String getRootDir() {
        return getStorageDir();
    }

    public String getUserInfo() {
        return getUserId();
    }

    public long getLastReportTime() {
        return getLastTime();
    }

    public void setLastReportTime(long time) {
        saveLastTime(time);
    }

    public void setLastCrashTime(long time) {
        saveRecentTime(time);
    }

    public boolean isLoggingEnabled() {
        return isEnabled();
    }

    public void onCrashStart() {
        start();
    }

    public void onCrashHandled() {
        stop();
    }

    /** Hands the crash to the app's reporter; true when it was taken. */
    public boolean reportCrash(Context context, String report, String message) {
        return handleEvent(context, report, message);
    }

    /** A reported crash ends the process (the default handler is not called then). */
    public void onCrashReported() {
        killProcess();
    }
}
