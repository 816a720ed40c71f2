/*
 * Gathers user, device and settings data and passes it either to the Sensors Data SDK or to named
 * StatsReporter objects. initSensors sets up the SDK from a context, choosing its debug mode from
 * ChatUtils.initialized and a stored preference. When a user is logged in, it then registers a
 * batch of super properties. The report methods each create a StatsReporter by name, fill its
 * params map in a fixed order, and end with prepare(). Along the way they read and overwrite
 * cached values held statically in NetworkUtils, TokenManager, ErrorReporter and AppUtils.
 */
package app.analytics;

import app.assets.ResourceHelper;
import app.AppRuntime;
import app.bootstrap.UrlUtils;
import app.bridge2.PermissionUtils;
import app.bridge3.AppBridge;
import app.settings3.PrefsStore;
import constants.Constants;
import app.core2.LocaleProvider;
import app.device.DeviceIds;
import app.text.KeyDecoder;
import app.main.MainApplication;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.net6.ErrorReporter;
import app.vcall.ninebeam.VcallUtils;
import app.preview.gl.AppHelper;
import app.report2.AppKeys;
import app.report2.ReportUtils;
import app.report4.AppUtils;
import util.strings.StringDecoder;
import app.util2.BackgroundUtils;
import app.util2.ChatUtils;
import analytics.AnalyticsEvent;
import analytics.NetworkUtils;
import analytics.StatsReporter;
import context.ConfigManager;
import push.token.TokenManager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.app.appmultilibrary.appdumper.APPDumper;
import com.appsflyer.AppsFlyerLib;
import com.hl.live.utils.CommonsSDK;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.TimeZone;

public class AnalyticsReporter {

    // Maps a source code to its report category; unknown codes fall back to 1.
    public static byte mapCode(int code) {
        // Several codes share a category: 5, 108 and 109 all give 5, and 104, 106 and 107 all give
        // 6. Others are renumbered, for example 101 gives 2, 103 gives 3, 102 gives 4 and 110
        // gives 11.
        byte mapped;
        switch(code) {
            case 0:
                mapped = 0;
                break;
            case 5:
            case 108:
            case 109:
                mapped = 5;
                break;
            case 8:
                mapped = 8;
                break;
            case 9:
                mapped = 9;
                break;
            case 10:
                mapped = 10;
                break;
            case 101:
                mapped = 2;
                break;
            case 102:
                mapped = 4;
                break;
            case 103:
                mapped = 3;
                break;
            case 104:
            case 106:
            case 107:
                mapped = 6;
                break;
            case 105:
                mapped = 7;
                break;
            case 110:
                mapped = 11;
                break;
            default:
                mapped = 1;
        }

        // Besides being returned, the category is written to NetworkUtils.retryCount, so every
        // call overwrites that shared value, including when it falls back to 1.
        NetworkUtils.retryCount = mapped;
        return mapped;
    }


    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so either one becomes the
     * empty string and callers can store the result without a null check.
     */
    public static String orEmpty(String value) {
        return TextUtils.isEmpty(value)?"":value;
    }

    /**
     * Passes every argument unchanged to reportDetailedEvent in app.ad.model.AnalyticsReporter and
     * always adds false as the last argument.
     */
    public static void dispatchEvent(short type, byte action, byte source, String label, byte status, int value, String extra) {
        app.ad.model.AnalyticsReporter.reportDetailedEvent(type, action, source, label, status, value, extra, false);
    }

    /**
     * Returns at once on a null context. Otherwise it picks a debug mode, creates the SDK instance
     * with a log server URL and identifies the device. Only when a user is present does it build
     * and register super properties.
     */
    public static void initSensors(Context context) {
        if(context == null) {
            return;
        } else {
            SensorsDataAPI.DebugMode previousMode = AnalyticsEvent.debugMode;
            String serverUrl;
            // If ChatUtils.initialized is false, tracking runs with debugging off; otherwise it
            // uses debug-and-track mode. Both branches build the URL from the resolved log host
            // plus a value from Constants.
            if(!ChatUtils.initialized) {
                AnalyticsEvent.debugMode = SensorsDataAPI.DebugMode.DEBUG_OFF;
                serverUrl = UrlUtils.resolveDomain(UrlUtils.logHost) + Constants.getValue("", "");
            } else {
                AnalyticsEvent.debugMode = SensorsDataAPI.DebugMode.DEBUG_AND_TRACK;
                serverUrl = UrlUtils.resolveDomain(UrlUtils.logHost) + Constants.getValue("", "");
            }

            // The stored preference defaults to true and can only turn debugging off. If a debug
            // mode was chosen and the preference is false, the mode is forced back to DEBUG_OFF
            // before the SDK instance is created.
            if(AnalyticsEvent.debugMode != SensorsDataAPI.DebugMode.DEBUG_OFF && !PrefsStore.getInstance(AppRuntime.application).getBoolean(PrefsStore.KEY_DEBUG_ENABLED, true)) {
                AnalyticsEvent.debugMode = SensorsDataAPI.DebugMode.DEBUG_OFF;
                Constants.getValue("", "");
                Constants.getValue("", "");
                AnalyticsEvent.debugMode.name();
            }

            // This configured instance is the one returned by the no-argument sharedInstance()
            // calls below, so it has to be created first.
            SensorsDataAPI.sharedInstance(context, serverUrl, AnalyticsEvent.debugMode);
            String deviceId = CommonsSDK.getDeviceId(AppRuntime.application);
            // Identification is skipped when the device id is null or empty.
            if(!TextUtils.isEmpty(deviceId)) {
                SensorsDataAPI.sharedInstance().identify(deviceId);
            }

            RoomInfo user = UserManager.instance.getUser();
            if(user != null) {
                Configuration configuration = AppRuntime.application.getResources().getConfiguration();
                DisplayMetrics metrics = ResourceHelper.getInstance().getDisplayMetrics2();
                int mcc = configuration.mcc;
                int mnc = configuration.mnc;
                // The raw offset is turned into whole hours by truncating toward zero, so +5:30
                // (19800000 ms) gives 5 and -3:30 gives -3. getRawOffset leaves out daylight
                // saving, so summer time does not change the value.
                long timeZoneHours = (long)TimeZone.getDefault().getRawOffset() / 3600000L;
                // The setting defaults to -1 when missing, and after the later multiply by 1000
                // that is reported as -1000.
                int intervalSeconds = AppHelper.loadIntSetting(ConfigManager.getInstance().context, StringDecoder.decode("", ""), -1);
                String displayName = AppBridge.api.getDisplayName();
                String serialNumber = DeviceIds.getSerialNumber();
                // The regex cleanup runs only on a present serial number; a null or empty one is
                // stored as it is.
                if(!TextUtils.isEmpty(serialNumber)) {
					serialNumber = serialNumber.replaceAll(StringDecoder.decode("", ""), "");
                }

				AnalyticsEvent event = new AnalyticsEvent(StringDecoder.decode("", ""));
                event.putLong(StringDecoder.decode("", ""), BackgroundUtils.Parsers.parseLongOrZero(user.getUid()));
                event.putInt(StringDecoder.decode("", ""), user.onlineCount);
                event.putInt(StringDecoder.decode("", ""), user.accountType);
                event.putInt(StringDecoder.decode("", ""), app.ad.model.AnalyticsReporter.convertCode(user.loginType.typeCode));
                event.putString(StringDecoder.decode("", ""), ReportUtils.getDeviceInfo());
                event.putString(StringDecoder.decode("", ""), ReportUtils.getDeviceInfo());
                event.putInt(StringDecoder.decode("", ""), 1);
                event.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                event.putString(StringDecoder.decode("", ""), LocaleProvider.getLocale().getLanguage());
                event.putLong(StringDecoder.decode("", ""), timeZoneHours);
                event.putString(StringDecoder.decode("", ""), AppKeys.label);
                String sizeKey = StringDecoder.decode("", "");
                StringBuilder builder = new StringBuilder();
                com.android.billingclient.api.c_2.y(builder, metrics.widthPixels, "", "");
                event.putString(sizeKey, builder.append(metrics.heightPixels).toString());
                event.putString(StringDecoder.decode("", ""), serialNumber);
                event.putString(StringDecoder.decode("", ""), "" + Build.VERSION.SDK_INT);
                event.putInt(StringDecoder.decode("", ""), mcc);
                event.putInt(StringDecoder.decode("", ""), mnc);
                // The 1000L literal makes the product a long, so converting seconds to
                // milliseconds cannot overflow int.
                event.putLong(StringDecoder.decode("", ""), intervalSeconds * 1000L);
                event.putString(StringDecoder.decode("", ""), AppsFlyerLib.getInstance().getAppsFlyerUID(AppRuntime.application));
                event.putString(StringDecoder.decode("", ""), displayName);
                event.putString(StringDecoder.decode("", ""), MainApplication.Identity.getDeviceId());
                event.putInt(StringDecoder.decode("", ""), AppUtils.getArchBit());
                String cpuKey = StringDecoder.decode("", "");
                // AppUtils.cpuFamilyId caches the CPU family. A value of zero or below counts as
                // unknown, so the APPDumper lookup runs and its result is stored for later calls.
                int cpuFamily = AppUtils.cpuFamilyId;
                if(cpuFamily <= 0) {
                    cpuFamily = APPDumper.getCpuFamilyID();
                    AppUtils.cpuFamilyId = cpuFamily;
                }

                event.putInt(cpuKey, cpuFamily);
                String tagKey = StringDecoder.decode("", "");
                String tag;
                // ErrorReporter.pendingTag caches the tag. When unset, the tag becomes the last
                // three characters of the device id, so an id ending in 7f2 gives 7f2. Ids of
                // three characters or fewer, empty ids and null are used as they are and are not
                // cached, so the lookup repeats next time.
                if(!TextUtils.isEmpty(ErrorReporter.pendingTag)) {
                    tag = ErrorReporter.pendingTag;
                } else {
                    String currentDeviceId = CommonsSDK.getDeviceId(AppRuntime.application);
                    if(!TextUtils.isEmpty(currentDeviceId) && currentDeviceId.length() > 3) {
                        ErrorReporter.pendingTag = currentDeviceId.substring(currentDeviceId.length() - 3);
                        tag = ErrorReporter.pendingTag;
                    } else {
                        tag = currentDeviceId;
                    }
                }

                event.putString(tagKey, tag);
                // Registration happens only when the event has a properties map, so a null map
                // never reaches the SDK.
                if(event.properties != null) {
                    SensorsDataAPI.sharedInstance().registerSuperProperties(event.properties);
                }
            }

        }
    }

    /**
     * Builds a named report with the given code, status and name (null becomes empty). It adds two
     * version strings read from installed packages, then calls prepare().
     */
    public static void reportAppVersions(int code, String name, int status) {
        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(code));
        reporter.putString(StringDecoder.decode("", ""), name == null ? "" : name);
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(status));

        String pushKeyName = StringDecoder.decode("", "");
        TokenManager tokenManager = TokenManager.getInstance();
        // TokenManager caches these versions in pushKey and pushId. The package lookup runs only
        // while the cached value is empty and needs a non-null context and package manager.
        if(TextUtils.isEmpty(tokenManager.pushKey)) {
            Context appContext = tokenManager.context;
            if(appContext != null) {
                PackageManager packageManager = appContext.getPackageManager();
                if(packageManager != null) {
                    try {
                        // Only versionCode is taken from the result. If the package is not found,
                        // the cached value stays empty, so the lookup is tried again on the next
                        // call.
                        PackageInfo packageInfo = packageManager.getPackageInfo(StringDecoder.decode("", ""), 8256);
                        if(packageInfo != null) {
                            tokenManager.pushKey = "" + packageInfo.versionCode;
                        }
                    } catch(PackageManager.NameNotFoundException e) {
                        // package not installed
                    }
                }
            }
        }

        String pushKey = tokenManager.pushKey;
        // A value that is still null after the lookup is reported as an empty string.
        reporter.putString(pushKeyName, pushKey == null ? "" : pushKey);

        String pushIdName = StringDecoder.decode("", "");
        // This second lookup follows the same steps as the first but fills pushId from a different
        // package.
        TokenManager idManager = TokenManager.getInstance();
        if(TextUtils.isEmpty(idManager.pushId)) {
            Context appContext = idManager.context;
            if(appContext != null) {
                PackageManager packageManager = appContext.getPackageManager();
                if(packageManager != null) {
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(StringDecoder.decode("", ""), 64);
                        if(packageInfo != null) {
                            idManager.pushId = "" + packageInfo.versionCode;
                        }
                    } catch(PackageManager.NameNotFoundException e) {
                        // package not installed
                    }
                }
            }
        }

        String pushId = idManager.pushId;
        reporter.putString(pushIdName, pushId != null ? pushId : "");
        reporter.prepare();
    }

    /**
     * Reports one device event. Decoded strings fill six descriptive fields, followed by the
     * account id, network type, extra text and source. The given code comes last, paired with its
     * detail, where null becomes empty.
     */
    public static void reportDevice(int code, String detail) {
        String source = StringDecoder.decode("", "");
        String eventName = StringDecoder.decode("", "");
        String category = StringDecoder.decode("", "");
        String type = StringDecoder.decode("", "");
        String module = StringDecoder.decode("", "");
        String page = StringDecoder.decode("", "");
        String action = StringDecoder.decode("", "");
        String label = StringDecoder.decode("", "");
        String extra = StringDecoder.decode("", "");
        StatsReporter reporter = StatsReporter.ofName(eventName);
        reporter.putString(StringDecoder.decode("", ""), orEmpty(type));
        reporter.putString(StringDecoder.decode("", ""), orEmpty(category));
        reporter.putString(StringDecoder.decode("", ""), orEmpty(module));
        reporter.putString(StringDecoder.decode("", ""), orEmpty(page));
        reporter.putString(StringDecoder.decode("", ""), orEmpty(action));
        reporter.putString(StringDecoder.decode("", ""), orEmpty(label));
        String accountKey = StringDecoder.decode("", "");
        String accountId = UserManager.instance.getAccountId();
        reporter.putString(accountKey, accountId == null ? "" : accountId);
        String networkKey = StringDecoder.decode("", "");
        // putIntAndGet stores the network type and returns a new key. Reassigning networkKey means
        // the extra text lands under that returned key, so the order of these calls decides where
        // each value goes.
        networkKey = VcallUtils.putIntAndGet(NetworkUtils.getNetworkType(), reporter.params, networkKey, "", "");
        reporter.putString(networkKey, orEmpty(extra));
        reporter.putString(StringDecoder.decode("", ""), source);
        String codeKey = StringDecoder.decode("", "");
        // The code is stored first, and the detail goes under the key that call returns, so the
        // two always travel as a pair.
        reporter.putString(VcallUtils.putIntAndGet(code, reporter.params, codeKey, "", ""), detail == null ? "" : detail);
        reporter.prepare();
    }

    /**
     * The source is saved to NetworkUtils.retryFlag even when no user is logged in; the report
     * itself is built only when a user is present.
     */
    public static void reportSession(byte source) {
        NetworkUtils.retryFlag = source;
        if(UserManager.instance.getUser() != null) {
            Context context = AppRuntime.getContext();
            boolean analyticsEnabled = PrefsStore.getInstance(context).getBoolean(PrefsStore.KEY_ANALYTICS_ENABLED, true);
            boolean autoTrack = PrefsStore.getInstance(context).isAutoTrack();
            boolean wifiOnly = PrefsStore.getInstance(context).isWifiOnly();
            boolean locationOn = PrefsStore.getInstance(context).isLocationOn();
            boolean notificationEnabled = PermissionUtils.isNotificationEnabled();
            int banned = UserManager.instance.getUser().isBanned;
            StatsReporter reporter = StatsReporter.ofName(KeyDecoder.decode("", ""));
            reporter.cacheValid = true;
            // Each call stores the value under the given key and returns the next key.
            String key = KeyDecoder.decode("", "");
            key = VcallUtils.putByteAndGet(source, reporter.params, key, "", "");
            // Each boolean is encoded as 1 for true and 2 for false, never 0.
            key = VcallUtils.putByteAndGet(analyticsEnabled ? (byte) 1 : (byte) 2, reporter.params, key, "", "");
            key = VcallUtils.putByteAndGet(autoTrack ? (byte) 1 : (byte) 2, reporter.params, key, "", "");
            key = VcallUtils.putByteAndGet(wifiOnly ? (byte) 1 : (byte) 2, reporter.params, key, "", "");
            key = VcallUtils.putByteAndGet(locationOn ? (byte) 1 : (byte) 2, reporter.params, key, "", "");
            key = VcallUtils.putByteAndGet(notificationEnabled ? (byte) 1 : (byte) 2, reporter.params, key, "", "");
            // The banned flag counts as set only when isBanned is exactly 1; any other value, such
            // as 0 or 2, is reported as 2.
            key = VcallUtils.putByteAndGet(banned != 1 ? (byte) 2 : (byte) 1, reporter.params, key, "", "");
            String location = UserManager.instance.getUser().locationText;
            if(location == null) {
                location = "";
            }

            // A missing location is reported as an empty string, and the token below is handled
            // the same way.
            reporter.putString(key, location);
            String tokenKey = KeyDecoder.decode("", "");
            String token = PrefsStore.getInstance(AppRuntime.application).getUserToken();
            if(token == null) {
                token = "";
            }

            reporter.putString(tokenKey, token);
            reporter.prepare();
        }

    }

    /**
     * Type 2 gives 26 with the flag and 23 without it, type 6 gives 25 or 22, and any other type
     * gives 0 whatever the flag is.
     */
    public static byte codeFor(int type, boolean flag) {
        byte code;
        switch(type) {
            case 2:
                if(flag) {
                    code = 26;
                } else {
                    code = 23;
                }
                break;
            case 6:
                if(flag) {
                    code = 25;
                } else {
                    code = 22;
                }

                break;
            default:
                code = 0;
        }

        return code;
    }
}
