/*
 * Runs a throttled FMAgent device-profiling request and stores the token it returns on the
 * application. profile() goes ahead only in guest mode, when ten minutes have passed since the
 * last completed run and when no run is in progress. It writes a reset state to PrefsStore and
 * starts the agent. The agent's callback posts to the main handler, which marks the run complete,
 * stores the elapsed time and replaces the application's device token when it changed. The static
 * flags are shared by every call, and only that posted runnable clears inProgress.
 */
package app.device2;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.codec.TextHelper;
import app.lang.KeyCombiner;
import app.logging.FileLogger;
import app.main.MainApplication;
import app.task5.MainHandler;
import app.util2.ActivityLifecycleTracker2;
import app.config10.RemoteConfig;

import android.text.TextUtils;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.inter.FMCallback;

import java.util.HashMap;

public class DeviceProfiler {
    public static final String domain;
    /**
     * Wall-clock milliseconds at which the last run completed. It starts at 0, so the first call
     * passes the throttle.
     */
    public static volatile long lastProfileTime;
    /**
     * This is true from the start of a run until the callback's posted runnable runs, and calls
     * made in between return early.
     */
    public static volatile boolean inProgress;
    public static volatile boolean profiled;

    static {
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        domain = TextHelper.combine("", "");
        lastProfileTime = 0L;
        inProgress = false;
        profiled = false;
    }

    /**
     * Returns the tracker's cached token. profile() does not use it.
     */
    public static String getSessionId() {
        return ((ActivityLifecycleTracker2) AppRuntime.tracker).getCachedToken();
    }

    public static void profile() {
        // Profiling runs only when RemoteConfig reports guest mode.
        if (!RemoteConfig.isGuestMode()) {
            return;
        }
        // Throttle: only profile once per 10 minutes
        final long now = System.currentTimeMillis();
        // For example, if the last run completed at 1,000,000 ms, a call at 1,300,000 gives a
        // difference of 300,000, which is below 600,000, so it returns. A call at 1,600,000 gives
        // exactly 600,000, which is not less, so it proceeds.
        if (now - lastProfileTime < 10 * 60 * 1000L) {
            return;
        }
        if (inProgress) {
            return;
        }
        inProgress = true;
        profiled = false;
        HashMap<String, Object> opts = new HashMap<>();
        opts.put(FMAgent.OPTION_SKIP_GPS, Boolean.TRUE);
        // The not-yet-profiled state is persisted before the agent is started.
        PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.KEY_PROFILE_STATE, profiled);
        PrefsStore.getInstance(AppRuntime.application).putLong(PrefsStore.KEY_PROFILE_STATE, 0L);
        opts.put(FMAgent.OPTION_DOMAIN, domain);
        // The callback arrives on whatever thread the agent uses. The state changes are posted to
        // the main handler so that the flags, the preferences and the application fields are
        // written there.
        FMAgent.initWithCallback(AppRuntime.getContext(), FMAgent.ENV_PRODUCTION, opts, new FMCallback() {
            @Override
            public void onEvent(final String deviceToken) {
                MainHandler.post2(new Runnable() {
                    @Override
                    public void run() {
                        profiled = true;
                        inProgress = false;
                        lastProfileTime = System.currentTimeMillis();
                        PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.KEY_PROFILE_STATE, profiled);
                        // Stores the elapsed time measured from the 'now' captured at entry. For
                        // example, a start at 1,000 ms and a completion at 4,500 ms store 3,500.
                        PrefsStore.getInstance(AppRuntime.application).putLong(PrefsStore.KEY_PROFILE_STATE, lastProfileTime - now);
                        // A null or empty token leaves the application's token unchanged, but the
                        // completion flags and timing above are still written.
                        if (!TextUtils.isEmpty(deviceToken)) {
                            MainApplication app = MainApplication.instance;
                            // This calls equals on app.deviceToken, so that field must already be
                            // non-null.
                            if (!app.deviceToken.equals(deviceToken)) {
                                FileLogger.logMessage(KeyCombiner.combine("", ""),
                                        KeyCombiner.combine("", "") + app.deviceToken);
                                PrefsStore.getInstance(app.getApplicationContext()).putString(PrefsStore.KEY_DEVICE_TOKEN, deviceToken);
                                KeyCombiner.combine("", "");
                                KeyCombiner.combine("", "");
                            }
                            // versionTag receives the same token as deviceToken.
                            app.deviceToken = app.versionTag = deviceToken;
                        }
                    }
                });

                TextHelper.combine("", "");
                TextHelper.combine("", "");
                deviceToken.length();
            }
        });
    }

}
