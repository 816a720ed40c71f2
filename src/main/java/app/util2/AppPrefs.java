/*
 * Most methods here read one feature flag, number or string from RemoteConfig, passing a section
 * and key built by TextHelper.combine on every call plus a default as the third argument. Integer
 * flags count as on only when the stored value is exactly 1; the one exception, isBlockedFlag, is
 * true only for 0. A few gates also check the device: the Android API level, the CPU architecture
 * bit width and CommonsSDK fields. The class keeps no mutable state; its static initializer sets
 * the two public key constants once, when the class loads.
 */
package app.util2;

import android.os.Build;
import android.text.TextUtils;

import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.codec.TextHelper;
import app.config10.RemoteConfig;
import app.report4.AppUtils;

import com.hl.live.utils.CommonsSDK;

import java.util.Objects;

/**
 * 应用配置偏好参数工具类
 * 用于读取远程配置或首选项中的各项参数值
 */
public class AppPrefs {

    /**
     * Public and final, assigned once in the static initializer from TextHelper.combine, so other
     * classes can read it but never reassign it.
     */
    public static final String KEY_SECTION;

    public static final String KEY_FILE;

    // 解码的配置键，部分结果未保存
    static {
        // Runs once at class initialization, calling TextHelper.combine in order; if any call
        // throws, class initialization fails and every later use of AppPrefs throws too.
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        KEY_SECTION = TextHelper.combine("", "");
        KEY_FILE = TextHelper.combine("", "");
        TextHelper.combine("",
                "");
    }

    /**
     * 获取主服务器地址
     */
    public static String getServerAddress() {
        // Like the other getters, this rebuilds both lookup arguments on every call instead of
        // caching them; the empty string is the default passed to RemoteConfig.
        return RemoteConfig.getString(TextHelper.combine("", ""), TextHelper.combine("", ""), "");
    }

    /**
     * 获取备用服务器地址
     */
    public static String getBackupServerAddress() {
        return RemoteConfig.getString(TextHelper.combine("", ""), TextHelper.combine("", ""), "");
    }

    /**
     * 是否启用调试模式
     */
    public static boolean isDebugEnabled() {
        // DEFAULT_INT is 1, so the default equals the "on" value; unlike the getters that pass 0,
        // this flag reads as enabled unless a stored value other than 1 is supplied.
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), DEFAULT_INT) == 1;
    }

    /**
     * 获取重试次数
     */
    public static int getRetryCount() {
        // Returns the raw int with no range check, so zero or negative values reach the caller
        // unchanged.
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0);
    }

    /**
     * 获取 User-Agent
     */
    public static String getUserAgent() {
        return RemoteConfig.getString(TextHelper.combine("", ""), TextHelper.combine("", ""), "");
    }

    /**
     * 是否启用自动播放
     */
    public static boolean isAutoPlayEnabled() {
        // The comparison is strict: a stored 2 or -1 reads as off, the same as 0.
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 1;
    }

    /**
     * 是否启用推送通知
     */
    public static boolean isPushEnabled() {
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 1;
    }

    /**
     * 是否启用日志上传
     */
    public static boolean isLogUploadEnabled() {
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), DEFAULT_INT) == 1;
    }

    /**
     * 首次启动标记
     */
    public static boolean isFirstLaunch() {
        // Unlike the integer flags, this reads a boolean directly, with false as the default.
        return RemoteConfig.getBoolean(TextHelper.combine("", ""), TextHelper.combine("", ""), false);
    }

    /**
     * 是否启用语音
     */
    public static boolean isVoiceEnabled() {
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 1;
    }

    /**
     * 是否启用美颜
     */
    public static boolean isBeautyEnabled() {
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), DEFAULT_INT) == 1;
    }

    /**
     * 是否启用录制
     */
    public static boolean isRecordEnabled() {
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 1;
    }

    /**
     * A compile-time constant, so the methods above can use it before its declaration; changing it
     * shifts both the defaults and the value compared against in isWifiOnly and isGuestMode.
     */
    private static final int DEFAULT_INT = 1;

    /**
     * 仅 WiFi 可用功能開關
     */
    public static boolean isWifiOnly() {
        // Puts the constant first but is the same as comparing the result to 1, with default 0.
        return DEFAULT_INT == RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0);
    }

    /**
     * 是否启用硬件编码
     */
    public static boolean isHardwareEncodeSupported() { return isHighEndDevice() && CommonsSDK.hardwareEncodeEnabled; }

    /**
     * 预览功能开关
     */
    public static boolean isPreviewEnabled() {
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 1;
    }

    /**
     * 是否启用弹幕
     */
    public static boolean isFocusNotifyEnabled() { return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 1; }

    /**
     * Reads its own key pair with default 0 and is on only when the stored value is 1.
     */
    public static boolean isDanmakuEnabled() { return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 1; }

    /**
     * 是否启用转码
     */
    public static boolean isTranscodeEnabled() {
        // Passes a literal default of 1, so transcoding is on whenever the default applies.
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 1) == 1;
    }

    /**
     * 是否支持并启用
     */
    public static boolean isSupportedAndEnabled() {
        // The device check runs first and short-circuits, so this method's own flag is read only
        // on supported devices; the result is true only when both stored values are 1.
        if (!isSupportedDevice()) {
            return false;
        }
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 1;
    }

    /**
     * 判断设备是否支持
     */
    public static boolean isSupportedDevice() {
        // Also serves as the gate for isSupportedAndEnabled.
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 1;
    }

    /**
     * 后端数据统计开关
     */
    public static boolean isStatEnabled() {
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 1;
    }

    /**
     * 判断设备是否是高端机（Android 9 及以上、64 位且远程开关打开）
     */
    public static boolean isHighEndDevice() {
        // 读取的值未使用
        boolean sdkEnabled = CommonsSDK.enabled;
        // The gates run in order: API 28 (P) or newer, then a non-null AppRuntime.delegate, then a
        // 64-bit architecture, then the remote flag. Older or 32-bit devices get false without
        // reading config. isHardwareEncodeSupported builds on this result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and newer this throws NullPointerException when delegate is null, or
            // ClassCastException when it is not a NotifyBridge, rather than returning false.
            Objects.requireNonNull((NotifyBridge) AppRuntime.delegate);
            // Example: on a 32-bit build, getArchBit returns 32, the branch is skipped, and
            // control falls through to return false.
            if (AppUtils.getArchBit() == 64) {
                return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 1;
            }
        }
        return false;
    }

    /**
     * 崩溃反馈功能开关
     */
    public static boolean isCrashReportEnabled() {
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 1;
    }

    /**
     * 分享按钮开关
     */
    public static boolean isShareEnabled() {
        // Default 1, so sharing stays on unless a stored value other than 1 is supplied.
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), DEFAULT_INT) == 1;
    }

    /**
     * 直播相关功能开关
     */
    public static boolean isLiveEnabled() {
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 1;
    }

    /**
     * 判断是否启用礼物功能
     */
    public static boolean isGiftEnabled() {
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 1;
    }

    /**
     * 禁用标志判断（配置值为 0 时返回 true）
     */
    public static boolean isBlockedFlag() {
        // Inverted test: true for a stored 0 and when the default 0 applies; any other value, such
        // as 1 or 2, gives false.
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 0;
    }

    /**
     * 获取轮询间隔
     */
    public static int getPollInterval() {
        // No lower bound is applied, so a stored 0 or a negative value is returned as is.
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0);
    }

    /**
     * 获取是否启用主播模式
     */
    public static boolean isAnchorMode() {
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 1;
    }

    /**
     * 获取设备最大码率
     */
    public static int getMaxBitrate() {
        // Default 3 when no other value is supplied; the value is not clamped.
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 3);
    }

    /**
     * 获取聊天功能开关
     */
    public static boolean isChatEnabled() {
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 1;
    }

    /**
     * 获取视频模式
     */
    public static int getVideoMode() { return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), DEFAULT_INT); }

    /**
     * 是否启用游客模式
     */
    public static boolean isGuestMode() {
        // The default and the compared value are both DEFAULT_INT, so guest mode is on whenever
        // the default applies.
        return DEFAULT_INT == RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), DEFAULT_INT);
    }

    /**
     * 获取频道 ID
     */
    public static String getChannelId() {
        return RemoteConfig.getString(TextHelper.combine("", ""), TextHelper.combine("", ""), "");
    }

    /**
     * 通知开关
     */
    public static boolean isNoticeEnabled() {
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), DEFAULT_INT) == 1;
    }

    /**
     * 获取房间标题。
     */
    public static String getRoomTitle() {
        return RemoteConfig.getString(TextHelper.combine("", ""), TextHelper.combine("", ""), "");
    }

    /**
     * 麦控开关
     */
    public static boolean isMicEnabled() {
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), DEFAULT_INT) == 1;
    }

    /**
     * 播放器 SDK 是否准备完成
     */
    public static boolean isPlayerSdkReady() {
        // The comparison is exact and case-sensitive. The default is itself a combined string, so
        // whether the default counts as ready depends on whether it equals the second combined
        // value.
        return RemoteConfig.getString(TextHelper.combine("", ""), TextHelper.combine("", ""), TextHelper.combine("", "")).equals(TextHelper.combine("", ""));
    }

    /**
     * 拍摄美化开关
     */
    public static boolean isCameraEnabled() {
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 1;
    }

    /**
     * 获取CDN地址
     */
    public static String getCdnHost() {
        return RemoteConfig.getString(TextHelper.combine("", ""), TextHelper.combine("", ""), "");
    }

    /**
     * 系统版本高于 Android 5.1 且远程开关打开
     */
    public static boolean isSupportedOsVersion() {
        // LOLLIPOP_MR1 is API 22, and the <= test excludes it. Example: on API 22 this returns
        // false; on API 23 it goes on to read the remote flag.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return false;
        }
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 1;
    }

    /**
     * 获取心跳上报的间隔时间
     */
    public static int getHeartbeatInterval() {
        // Default 10; the unit is not defined here and is up to callers.
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 10);
    }

    /**
     * 获取重连间隔
     */
    public static int getReconnectInterval() {
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 10);
    }

    /**
     * 获取连接超时时间
     */
    public static int getTimeoutSeconds() {
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 10);
    }

    /**
     * 获取轮询失败次数
     */
    public static int getFailureCount() {
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0);
    }

    /**
     * 获取 API 地址
     */
    public static String getApiHost() {
        return RemoteConfig.getString(TextHelper.combine("", ""), TextHelper.combine("", ""), "");
    }

    /**
     * 是否需要申请权限
     */
    public static boolean isRuntimePermissionGranted() {
        // Both conditions must hold, and the config is read first. With default 1, any device on
        // API 23 (M) or newer returns true unless a stored value other than 1 is supplied.
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), DEFAULT_INT) == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    }

    /**
     * 获取 app-key
     */
    public static String getAppKey() {
        // The string is returned as stored, with no trimming or validation; empty is the default.
        return RemoteConfig.getString(TextHelper.combine("", ""), TextHelper.combine("", ""), "");
    }

    /**
     * 获取 app-secret
     */
    public static String getAppSecret() {
        return RemoteConfig.getString(TextHelper.combine("", ""), TextHelper.combine("", ""), "");
    }

    /**
     * 获取上传地址
     */
    public static String getUploadUrl() {
        return RemoteConfig.getString(TextHelper.combine("", ""), TextHelper.combine("", ""), "");
    }

    /**
     * 获取下载地址
     */
    public static String getDownloadUrl() {
        return RemoteConfig.getString(TextHelper.combine("", ""), TextHelper.combine("", ""), "");
    }

    /**
     * 获取日志等级
     */
    public static int getLogLevel() {
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 3);
    }

    /**
     * 获取缓存过期时间
     */
    public static int getCacheExpireSeconds() {
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 60);
    }

    /**
     * 获取最大重试延时
     */
    public static int getMaxRetryDelay() {
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 5);
    }

    /**
     * 获取Token地址
     */
    public static String getTokenUrl() {
        return RemoteConfig.getString(TextHelper.combine("", ""), TextHelper.combine("", ""), "");
    }

    /**
     * 获取切割IP列表
     */
    public static String[] getSplitIpList() {
        // Null or empty input returns null, not an empty array, so callers must check for null.
        String ipList = RemoteConfig.getString(TextHelper.combine("", ""), TextHelper.combine("", ""), "");
        if (TextUtils.isEmpty(ipList)) {
            return null;
        }
        // String.split treats its argument as a regular expression and drops trailing empty
        // strings, so a trailing separator adds no extra element.
        return ipList.split(TextHelper.combine("", ""));
    }

    /**
     * 获取切割域名列表
     */
    public static String[] getSplitDomainList() {
        String domainList = RemoteConfig.getString(TextHelper.combine("", ""), TextHelper.combine("", ""), "");
        if (TextUtils.isEmpty(domainList)) {
            return null;
        }
        // Same handling as getSplitIpList: null for an empty value, otherwise a regex split
        // without trailing empty entries.
        return domainList.split(TextHelper.combine("", ""));
    }

    /**
     * 获取上一次的版本编码
     */
    public static int getLastVersionCode() {
        // Default -1 can mark that no value was supplied, since Android version codes are
        // positive.
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), -1);
    }

    /**
     * 获取上一次的 build 编号
     */
    public static int getLastBuildNumber() {
        // Also defaults to -1, keeping the no-value case apart from any real build number.
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), -1);
    }

    /**
     * 判断是否需要强制更新
     */
    public static boolean isUpgradeRequired() {
        // Default 0, so an upgrade is required only when the stored value is exactly 1.
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 1;
    }

    /**
     * 表情面板触摸开关
     */
    public static boolean isEnabled() {
        // Defaults to DEFAULT_INT, so the touch switch is on unless a stored value other than 1 is
        // supplied.
        return RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), DEFAULT_INT) == 1;
    }
}
