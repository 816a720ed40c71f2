package app.report2;

import app.settings3.PrefsStore;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.net3.UserManager;

import com.google.android.gms.common.GoogleApiAvailability;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPIEmptyImplementation;

import app.vcall.ninebeam.VcallUtils;

import app.util2.PrefsManager;
import app.util2.Analytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.net6.AppConfig;

import app.bridge2.BCB;

import app.util8.InstalledVersions;
import app.util8.ThreadHandlers;

import app.text.TextDecoder;

import app.AppRuntime;

import analytics.StatsReporter;

import analytics.AnalyticsEvent;

import util.strings.StringDecoder;

import constants.Constants;

public class UsageReporter implements Runnable
{
    public class ReportTimer
    {
        public void schedule(long delay)
        {
            if (delay <= 0)
            {
                return;
            }

            TimerTask timerTask = UsageReporter.this.timerTask;
            if (timerTask != null)
            {
                timerTask.cancel();
                UsageReporter.this.timerTask = null;
            }
            Timer timer = UsageReporter.this.javaTimer;
            if (timer != null)
            {
                timer.purge();
                UsageReporter.this.javaTimer.cancel();
                UsageReporter.this.javaTimer = null;
            }
            UsageReporter.this.javaTimer = new Timer();
            UsageReporter.this.timerTask = new ReportTask(UsageReporter.this);
            try
            {
                // 调度定时任务
                UsageReporter.this.javaTimer.schedule(UsageReporter.this.timerTask, delay);
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            catch (IllegalStateException e2)
            {
                e2.printStackTrace();
            }
        }
    }

    // 活跃统计的上报间隔
    public static final long reportInterval = AppConfig.enabled ? 10800000L : 86400000L;
    // 两次数据上报之间的最小间隔
    public static final long retryInterval = AppConfig.enabled ? 60000L : 21600000L;

    // 调度器对象
    public ReportTimer scheduler = new ReportTimer();
    // Java 定时器实例
    public Timer javaTimer = null;
    // 定时器任务
    public TimerTask timerTask = null;

    public static void report(UsageReporter scheduler)
    {
        ReportTimer timer = scheduler.scheduler;
        long delayTime = 0L;
        scheduling:
        {
            try
            {
                PrefsManager prefsManager = PrefsManager.getInstance(AppRuntime.application);
                long expireTime = prefsManager.prefs.kv.getLong(PrefsManager.KEY_LAST_REPORT_TIME, 0L) + retryInterval;
                long currTime = System.currentTimeMillis();
                delayTime = expireTime - currTime;
                if (delayTime <= 0)
                {
                    // 记录当前时间作为上次上报的时间
                    PrefsManager.getInstance(AppRuntime.application).prefs.edit().putLong(PrefsManager.KEY_LAST_REPORT_TIME, currTime);
                }
            }
            catch (NullPointerException e)
            {
                e.printStackTrace();
                // 读取失败时跳过本次上报
                break scheduling;
            }

            if (delayTime > 0)
            {
                if (timer != null)
                {
                    timer.schedule(delayTime);
                }
            }
            else
            {
                String eventName = StringDecoder.decode("", "");
                HashMap<String, String> props = new HashMap<>();
                boolean isFirstRun = PrefsManager.getInstance(AppRuntime.application).prefs.kv.getInt(PrefsManager.KEY_REPORTED, 0) == 0;
                PrefsManager.getInstance(AppRuntime.application).prefs.edit().putInt(PrefsManager.KEY_REPORTED, 1);
                props.put(VcallUtils.putMapEntry(isFirstRun ? "" : "", "", props, StringDecoder.decode("", ""), "", ""), String.valueOf(ReportUtils.getConnectionState()));
                props.put(StringDecoder.decode("", ""), System.currentTimeMillis() + "");
                if (UserManager.instance.isLoggedIn())
                {
                    props.put(VcallUtils.putMapEntry("", "", props, StringDecoder.decode("", ""), "", ""), UserManager.instance.getUserId());
                    if (UserManager.instance.getUser() != null)
                    {
                        String str = UserManager.instance.getUser().userType;
                        char c = 65535;
                        int hashCode = str.hashCode();
                        if (hashCode != 48)
                        {
                            if (hashCode != 49)
                            {
                                if (hashCode == 1444 && str.equals(StringDecoder.decode("", "")))
                                {
                                    c = 2;
                                }
                            }
                            else if (str.equals(StringDecoder.decode("", "")))
                            {
                                c = 1;
                            }
                        }
                        else if (str.equals(StringDecoder.decode("", "")))
                        {
                            c = 0;
                        }
                        if (c != 0)
                        {
                            if (c != 1)
                            {
                                if (c == 2)
                                {
                                    props.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                                }
                            }
                            else
                            {
                                props.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            }
                        }
                        else
                        {
                            props.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                        props.put(StringDecoder.decode("", ""), UserManager.instance.getUser().userTag);
                        String primaryKey = StringDecoder.decode("", "");
                        VcallUtils.appendAndPut(new StringBuilder(), UserManager.instance.getUser().primaryCount, "", props, primaryKey);
                        String secondaryKey = StringDecoder.decode("", "");
                        VcallUtils.appendAndPut(new StringBuilder(), UserManager.instance.getUser().secondaryCount, "", props, secondaryKey);
                    }
                    else
                    {
                        props.put(StringDecoder.decode("", ""), "");
                        props.put(StringDecoder.decode("", ""), "");
                        props.put(VcallUtils.putMapEntry("", "", props, StringDecoder.decode("", ""), "", ""), StringDecoder.decode("", ""));
                    }
                }
                else
                {
                    props.put(VcallUtils.putMapEntry("", "", props, StringDecoder.decode("", ""), "", ""), ReportUtils.getDeviceInfo());
                    props.put(StringDecoder.decode("", ""), "");
                    props.put(StringDecoder.decode("", ""), "");
                    props.put(VcallUtils.putMapEntry("", "", props, StringDecoder.decode("", ""), "", ""), StringDecoder.decode("", ""));
                }

                String type = StringDecoder.decode("", "");
                if (ProcessFlags.instance == null)
                {
                    synchronized (ProcessFlags.class)
                    {
                        if (ProcessFlags.instance == null)
                        {
                            ProcessFlags.instance = new ProcessFlags();
                        }
                    }
                }
                ProcessFlags processFlags = ProcessFlags.instance;

                // 汇总正在运行的服务所对应的标志位
                ActivityManager activityManager = (ActivityManager) AppRuntime.application.getSystemService(StringDecoder.decode("", ""));
                int serviceFlags = 0;
                if (activityManager != null)
                {
                    try
                    {
                        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(128);
                        if (!runningServices.isEmpty())
                        {
                            for (ActivityManager.RunningServiceInfo info : runningServices)
                            {
                                Integer flag = processFlags.flagMap.get(info.process);
                                if (flag != null && flag.intValue() != 0)
                                {
                                    serviceFlags |= flag.intValue();
                                }
                            }
                        }
                    }
                    catch (SecurityException e)
                    {
                        e.printStackTrace();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                // 汇总正在运行的进程所对应的标志位
                ActivityManager processManager = (ActivityManager) AppRuntime.application.getSystemService(StringDecoder.decode("", ""));
                int processFlagBits = 0;
                try
                {
                    if (processManager != null)
                    {
                        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = processManager.getRunningAppProcesses();
                        if (!runningAppProcesses.isEmpty())
                        {
                            for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses)
                            {
                                Integer flag = processFlags.flagMap.get(info.processName);
                                if (flag != null && flag.intValue() != 0)
                                {
                                    processFlagBits |= flag.intValue();
                                }
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                props.put(type, String.valueOf(processFlagBits | serviceFlags));

                String firstSwitch = StringDecoder.decode(PrefsStore.getInstance(AppRuntime.application).isFirstSwitchOn() ? "" : "", "");
                String secondSwitch = StringDecoder.decode(PrefsStore.getInstance(AppRuntime.application).isSecondSwitchOn() ? "" : "", "");
                String thirdSwitch = StringDecoder.decode(PrefsStore.getInstance(AppRuntime.application).isThirdSwitchOn() ? "" : "", "");
                String nativeState = StringDecoder.decode(BCB.d() ? "" : "", "");
                props.put(StringDecoder.decode("", ""), firstSwitch);
                props.put(StringDecoder.decode("", ""), secondSwitch);
                props.put(StringDecoder.decode("", ""), thirdSwitch);
                props.put(StringDecoder.decode("", ""), nativeState);

                int isGoogleAvailable = -1;

                try
                {
                    isGoogleAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AppRuntime.application);
                }
                catch (Exception e)
                {
                }

                props.put(StringDecoder.decode("", ""), StringDecoder.decode(isGoogleAvailable == 0 ? "" : "", ""));

                // 读取两个应用的版本号并缓存
                Context context = AppRuntime.application;
                if (TextUtils.isEmpty(InstalledVersions.firstVersionCode) && context != null)
                {
                    PackageManager packageManager = context.getPackageManager();
                    if (packageManager != null)
                    {
                        try
                        {
                            PackageInfo packageInfo = packageManager.getPackageInfo(TextDecoder.decode("", ""), 8256);
                            if (packageInfo != null)
                            {
                                InstalledVersions.firstVersionCode = "" + packageInfo.versionCode;
                            }
                        }
                        catch (PackageManager.NameNotFoundException e)
                        {
                        }
                    }
                }
                String firstVersion = InstalledVersions.firstVersionCode;
                Context secondContext = AppRuntime.application;
                if (TextUtils.isEmpty(InstalledVersions.secondVersionCode) && secondContext != null)
                {
                    PackageManager packageManager = secondContext.getPackageManager();
                    if (packageManager != null)
                    {
                        try
                        {
                            PackageInfo packageInfo = packageManager.getPackageInfo(TextDecoder.decode("", ""), 64);
                            if (packageInfo != null)
                            {
                                InstalledVersions.secondVersionCode = "" + packageInfo.versionCode;
                            }
                        }
                        catch (PackageManager.NameNotFoundException e)
                        {
                        }
                    }
                }
                String secondVersion = InstalledVersions.secondVersionCode;
                List<Map<String, Object>> storedData = StatsReporter.storedEvents;
                props.put(Constants.decode("", ""), firstVersion);
                props.put(Constants.decode("", ""), secondVersion);

                SensorsDataAPI dataAPI = SensorsDataAPI.sharedInstance();
                int sdkStatus = 0;
                if (SensorsDataAPI.isSDKDisabled())
                {
                    sdkStatus = 100;
                }
                else if (dataAPI instanceof SensorsDataAPIEmptyImplementation)
                {
                    sdkStatus = 101;
                }
                if (sdkStatus > 0)
                {
                    AppRuntime.logFormatted(888, sdkStatus, Constants.decode("", "") + eventName + Constants.decode("", "") + UserManager.instance.getUserId());
                }
                new AnalyticsEvent(eventName, props).trackAndFlush();

                if (timer != null)
                    timer.schedule(retryInterval);
            }
        }
        if (PrefsStore.getInstance(AppRuntime.application).getLong(PrefsStore.KEY_LAST_STAT_TIME, 0L) <= 0)
        {
            Analytics analytics = new Analytics();
            analytics.track(1, 1, 0);
            PrefsStore.getInstance(AppRuntime.application).putLong(PrefsStore.KEY_LAST_STAT_TIME, System.currentTimeMillis());
        }
        else if (System.currentTimeMillis() - PrefsStore.getInstance(AppRuntime.application).getLong(PrefsStore.KEY_LAST_STAT_TIME, 0L) >= reportInterval)
        {
            Analytics analytics2 = new Analytics();
            analytics2.track(1, 2, 0);
            PrefsStore.getInstance(AppRuntime.application).putLong(PrefsStore.KEY_LAST_STAT_TIME, System.currentTimeMillis());
        }
    }

    @Override
    public void run()
    {
        ThreadHandlers.postSecondaryDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                report(UsageReporter.this);
            }
        }, 15000);
    }
}
