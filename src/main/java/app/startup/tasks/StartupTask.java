/*
 * Runs a series of startup steps in order, but only when ErrorReporter.isLogoutFlagSet returns
 * true. It loads local and remote config, may schedule session profiling, profiles the device and
 * checks bootstrap status. It then decides from remote config whether to start a report upload on
 * a separate thread. When an activity was supplied, it starts the room payment flow with it, and
 * it ends by reporting a startup event.
 */
package app.startup.tasks;

import android.app.Activity;
import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.AppRuntime;
import app.bootstrap.ConfigBootstrap;
import app.bootstrap.ReportUploadTask;
import app.bootstrap.UploadCallback;
import app.codec.TextHelper;
import app.config10.RemoteConfig;
import app.device2.DeviceProfiler;
import app.device2.ProfilingTask;
import app.device2.SessionProfiler;
import app.lang.KeyCombiner;
import app.logging.FileLogger;
import app.text.TextDecoder;
import app.main.MainApplication;
import app.manager.ConfigManager;
import app.net3.ApiManager;
import app.metrics.ReportConfig;
import app.net6.ErrorReporter;
import app.mirovan.MiroVan;
import app.prefs.MmkvStore;
import app.util2.EventCounter;
import app.util8.PriorityThread;
import app.util8.ThreadHandlers;

import live.room.ListenerStub;
import live.room.RoomPayHelper;

import java.util.Objects;

import task.ChainedTask;

public class StartupTask extends ChainedTask {
    @Nullable
    public final Activity activity;

    public StartupTask(@Nullable Activity activity) {
        this.activity = activity;
    }

    @Override
    public void doWork() {
        if (!ErrorReporter.isLogoutFlagSet()) {
            return;
        }
        ConfigManager.getInstance().loadConfig(null);
        app.config3.ConfigManager.getInstance().initRemote(null);
        SessionProfiler profiler = SessionProfiler.Holder.INSTANCE;
        if (profiler.isEnabled() && !SessionProfiler.started) {
            // With a token present, profiling starts after 2000 ms; without one it runs with no
            // delay.
            long delay = !TextUtils.isEmpty(ApiManager.instance.getToken()) ? 2000L : 0L;
            ThreadHandlers.postDelayed(new ProfilingTask(profiler), delay);
        }
        DeviceProfiler.profile();
        ConfigBootstrap.instance.checkStatus();
        // The switch defaults to 1, so uploads stay enabled when the config key is missing.
        boolean isEnabled = 1 == RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 1);
        if (isEnabled) {
            // cat selects the upload source and defaults to 3; values outside 1 to 3 skip the
            // whole upload step.
            int cat = RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 3);
            if (cat >= 1 && cat <= 3) {
                int interval = RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 1);
                MmkvStore store = MmkvStore.createDefault();
                String key = KeyCombiner.combine("", "");
                // A missing timestamp reads as 1 ms, so the elapsed time is close to the current
                // epoch time and both the daily and the hourly checks pass.
                long lastTime = store.kv.getLong(key, 1L);
                // Example: a lastTime two hours ago gives an offset of 7,200,000, which passes
                // interval 2 (3,600,000) but not interval 1 (86,400,000).
                long offset = Math.abs(System.currentTimeMillis() - lastTime);
                // Any interval other than 0, 1 or 2 leaves this false, and no upload runs.
                boolean isStart = false;
                // 启动方式 0.启动上报 1.每天启动上报一次 2.每小时启动上报一次
                if (interval == 0) {
                    isStart = true;
                } else if (1 == interval) {
                    if (offset >= 1000 * 60 * 60 * 24) {
                        isStart = true;
                    }
                } else if (2 == interval) {
                    if (offset >= 1000 * 60 * 60) {
                        isStart = true;
                    }
                }
                if (isStart) {
                    String[] arr = null;
                    String configVal = RemoteConfig.getString(TextHelper.combine("", ""), TextHelper.combine("", ""), null);
                    // The config string is split only when it is non-empty and contains no spaces,
                    // no line breaks and not the string from the third check. Otherwise arr stays
                    // null, and only endpoint-based uploads can proceed.
                    if (!TextUtils.isEmpty(configVal) && !configVal.contains(" ") && !configVal.contains("\n") && !configVal.contains(KeyCombiner.combine("", ""))) {
                        arr = configVal.split(KeyCombiner.combine("", ""));
                    }
                    boolean isUpload = false;
                    UploadCallback uploader = new ResourceSyncStub();
                    String[] urls = ReportConfig.endpoints;
                    // cat 1 needs ReportConfig.endpoints, cat 2 needs the split config list, and
                    // cat 3 accepts either. With no usable source, nothing is started.
                    if((cat >= 1 && cat <= 3)) {
                        if (1 == cat) {
                            if(ReportConfig.endpoints != null && ReportConfig.endpoints.length > 0) {
                                isUpload = true;
                            }
                        } else if (2 == cat) {
                            if(arr != null && arr.length > 0) {
                                isUpload = true;
                            }
                        } else {
                            if(arr != null && arr.length > 0 || (ReportConfig.endpoints != null && ReportConfig.endpoints.length > 0)) {
                                isUpload = true;
                            }
                        }
                    }
                    if (isUpload) {
                        new PriorityThread(new ReportUploadTask(cat, arr, uploader), app.text2.TextHelper.combine("", "")).start();
                    }
                }
            }
        }
        if (this.activity != null) {
            RoomPayHelper payHelper = RoomPayHelper.getInstance();
            Activity activity = this.activity;
            Objects.requireNonNull(payHelper);
            FileLogger.logMessage(RoomPayHelper.TAG, TextDecoder.decode("", "") + activity);
            System.currentTimeMillis();
            // A failure to start the payment flow is printed and logged with the exception
            // message, and startup continues.
            try {
                ListenerStub listener = new ListenerStub(payHelper);
                MiroVan.impl.startActivityPay(activity, listener);
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.logMessage(RoomPayHelper.TAG, TextDecoder.decode("", "") + e.getMessage() + TextDecoder.decode("", ""));
            }
        }
        EventCounter.getInstance(MainApplication.instance.getApplicationContext()).reportStartup();
        KeyCombiner.combine("", "");
        new ContentValues();
    }
}
