/*
 * Reads typed configuration values from the ConfigManager singleton and coerces whatever object it
 * returns into the requested type. Each generic getter returns the caller's default in three
 * cases: there is no manager, the value is null or of a type it cannot use, or a string fails to
 * parse. The named settings at the bottom call those getters with resolved namespace and key
 * strings. For flags, only an integer 1 counts as on. Most other named settings forward straight
 * to AppPrefs.
 */
package app.config10;

import app.config3.ConfigManager;
import app.strings.StringResolver;
import app.util2.AppPrefs;

/**
 * Type-safe static accessors for configuration values.
 * Delegates to ConfigManager for the lookups.
 */
public class RemoteConfig {
    /**
     * Default for every integer-backed named setting below. A missing or unreadable entry
     * therefore reads as 0, which the flag methods treat as off.
     */
    public static final int DEFAULT_INT;

    /**
     * Re-exposes AppPrefs' key strings so callers of this class can use the same keys.
     */
    public static final String KEY_SECTION = AppPrefs.KEY_SECTION;

    public static final String KEY_FILE = AppPrefs.KEY_FILE;

    /**
     * Field initialisers run in textual order when the class loads, so these four resolve calls
     * happen before the static block below assigns DEFAULT_INT.
     */
    public static final String NAME = StringResolver.resolve("", "");

    public static final String value = StringResolver.resolve("", "");

    public static final String configName = StringResolver.resolve("", "");

    public static final String configString = StringResolver.resolve("", "");

    static {
        DEFAULT_INT = 0;
        StringResolver.resolve("", "");
    }

    /**
     * Get a boolean value. Supports Boolean and two String markers.
     */
    public static boolean getBoolean(String namespace, String key, boolean defaultValue) {
        // With no ConfigManager instance, the default is returned without any lookup; every typed
        // getter opens with the same guard.
        ConfigManager manager = ConfigManager.getInstance();
        if (manager == null) return defaultValue;

        // The default is passed to getValue too, so val may come back as that same Boolean. Only
        // Boolean and String results are interpreted; anything else yields the default.
        Object val = manager.getValue(namespace, key, defaultValue);
        if (val instanceof Boolean) {
            return (Boolean) val;
        } else if (val instanceof String) {
            String str = (String) val;
            // A string equal, ignoring case, to the first resolved marker means true, and one
            // equal to the second means false. Any other string falls through to the default
            // rather than being read as false.
            if (StringResolver.resolve("", "").equalsIgnoreCase(str)) return true;
            else if (StringResolver.resolve("", "").equalsIgnoreCase(str)) return false;
        }
        return defaultValue;
    }

    /**
     * Get a double value. Supports Number and String.
     */
    public static double getDouble(String namespace, String key, double defaultValue) {
        ConfigManager manager = ConfigManager.getInstance();
        if (manager == null) return defaultValue;

        Object val = manager.getValue(namespace, key, defaultValue);
        // A Double is returned as is; any other Number, such as an Integer 3, is widened to 3.0.
        if (val instanceof Double) {
            return (Double) val;
        } else if (val instanceof Number) {
            return ((Number) val).doubleValue();
        } else if (val instanceof String) {
            try {
                // Strings are parsed, so "2.5" gives 2.5. "abc" throws NumberFormatException, and
                // the default comes back instead.
                return Double.parseDouble((String) val);
            } catch (NumberFormatException ignored) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Get a long value. Supports Number and String.
     */
    public static long getLong(String namespace, String key, long defaultValue) {
        ConfigManager manager = ConfigManager.getInstance();
        if (manager == null) return defaultValue;

        Object val = manager.getValue(namespace, key, defaultValue);
        if (val instanceof Long) {
            return (Long) val;
        } else if (val instanceof Number) {
            // longValue drops any fraction, so a Double 3.7 becomes 3.
            return ((Number) val).longValue();
        } else if (val instanceof String) {
            try {
                // Parsing as a double before casting lets "12.9" and "1e3" work, giving 12 and
                // 1000. The cast truncates toward zero, clamps out-of-range values to
                // Long.MIN_VALUE or Long.MAX_VALUE, and turns NaN into 0.
                return (long) Double.parseDouble((String) val);
            } catch (NumberFormatException ignored) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Get an int value. Supports Number and String.
     */
    public static int getInt(String namespace, String key, int defaultValue) {
        ConfigManager manager = ConfigManager.getInstance();
        if (manager == null) return defaultValue;

        Object val = manager.getValue(namespace, key, defaultValue);
        if (val instanceof Integer) {
            return (Integer) val;
        } else if (val instanceof Number) {
            // intValue narrows without a range check, so a Long 4294967297 keeps only its low 32
            // bits and becomes 1.
            return ((Number) val).intValue();
        } else if (val instanceof String) {
            try {
                // Uses the same double-then-cast route as getLong: "7.9" gives 7, and "1e10"
                // clamps to Integer.MAX_VALUE.
                return (int) Double.parseDouble((String) val);
            } catch (NumberFormatException ignored) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Get a string value.
     */
    public static String getString(String namespace, String key, String defaultValue) {
        ConfigManager manager = ConfigManager.getInstance();
        if (manager == null) return defaultValue;

        Object val = manager.getValue(namespace, key, defaultValue);
        // Non-null values of other types are converted with String.valueOf, so an Integer 5
        // becomes "5". Only a null value falls back to the default, so the result is null only
        // when the default is null.
        if (val instanceof String) {
            return (String) val;
        } else if (val != null) {
            return String.valueOf(val);
        }
        return defaultValue;
    }

    /*
     * Named settings read by the callers. Most are kept in AppPrefs, which reads them from this class.
     */
    public static int getPollInterval() {
        return AppPrefs.getPollInterval();
    }

    public static boolean isPlayerSdkReady() {
        return AppPrefs.isPlayerSdkReady();
    }

    public static boolean isBlockedFlag() {
        return AppPrefs.isBlockedFlag();
    }

    public static String getRoomTitle() {
        return AppPrefs.getRoomTitle();
    }

    public static int getHeartbeatInterval() {
        return AppPrefs.getHeartbeatInterval();
    }

    public static int getFailureCount() {
        return AppPrefs.getFailureCount();
    }

    public static boolean isShareEnabled() {
        return AppPrefs.isShareEnabled();
    }

    public static boolean isLogUploadEnabled() {
        return AppPrefs.isLogUploadEnabled();
    }

    public static boolean isHardwareEncodeSupported() {
        return AppPrefs.isHardwareEncodeSupported();
    }

    public static boolean isCrashReportEnabled() {
        return AppPrefs.isCrashReportEnabled();
    }

    public static boolean isChatEnabled() {
        return AppPrefs.isChatEnabled();
    }

    public static int getTimeoutSeconds() {
        return AppPrefs.getTimeoutSeconds();
    }

    public static String[] getSplitIpList() {
        return AppPrefs.getSplitIpList();
    }

    public static String[] getSplitDomainList() {
        return AppPrefs.getSplitDomainList();
    }

    public static int getReconnectInterval() {
        return AppPrefs.getReconnectInterval();
    }

    public static int getMaxBitrate() {
        return AppPrefs.getMaxBitrate();
    }

    public static boolean isSupportedDevice() {
        return AppPrefs.isSupportedDevice();
    }

    public static boolean isNoticeEnabled() {
        return AppPrefs.isNoticeEnabled();
    }

    public static boolean isMicEnabled() {
        return AppPrefs.isMicEnabled();
    }

    public static boolean isHighEndDevice() {
        return AppPrefs.isHighEndDevice();
    }

    public static String getUserAgent() {
        return AppPrefs.getUserAgent();
    }

    public static String getAppKey() {
        return AppPrefs.getAppKey();
    }

    public static boolean isWifiOnly() {
        return AppPrefs.isWifiOnly();
    }

    public static boolean isRuntimePermissionGranted() {
        return AppPrefs.isRuntimePermissionGranted();
    }

    public static boolean isRecordEnabled() {
        return AppPrefs.isRecordEnabled();
    }

    public static boolean isGiftEnabled() {
        return AppPrefs.isGiftEnabled();
    }

    public static String getUploadUrl() {
        return AppPrefs.getUploadUrl();
    }

    public static String getTokenUrl() {
        return AppPrefs.getTokenUrl();
    }

    public static int getRetryCount() {
        return AppPrefs.getRetryCount();
    }

    public static int getMaxRetryDelay() {
        return AppPrefs.getMaxRetryDelay();
    }

    public static int getCacheExpireSeconds() {
        return AppPrefs.getCacheExpireSeconds();
    }

    public static String getBackupServerAddress() {
        return AppPrefs.getBackupServerAddress();
    }

    public static String getAppSecret() {
        return AppPrefs.getAppSecret();
    }

    public static boolean isVoiceEnabled() {
        return AppPrefs.isVoiceEnabled();
    }

    public static boolean isUpgradeRequired() {
        return AppPrefs.isUpgradeRequired();
    }

    public static boolean isTranscodeEnabled() {
        return AppPrefs.isTranscodeEnabled();
    }

    public static boolean isPreviewEnabled() {
        return AppPrefs.isPreviewEnabled();
    }

    public static boolean isLiveEnabled() {
        return AppPrefs.isLiveEnabled();
    }

    public static boolean isGuestMode() {
        return AppPrefs.isGuestMode();
    }

    public static boolean isDebugEnabled() {
        return AppPrefs.isDebugEnabled();
    }

    public static boolean isCameraEnabled() {
        return AppPrefs.isCameraEnabled();
    }

    public static boolean isBeautyEnabled() {
        return AppPrefs.isBeautyEnabled();
    }

    public static boolean isAutoPlayEnabled() {
        return AppPrefs.isAutoPlayEnabled();
    }

    public static boolean isAnchorMode() {
        return AppPrefs.isAnchorMode();
    }

    public static String getServerAddress() {
        return AppPrefs.getServerAddress();
    }

    public static int getLogLevel() {
        return AppPrefs.getLogLevel();
    }

    public static int getLastVersionCode() {
        return AppPrefs.getLastVersionCode();
    }

    public static int getLastBuildNumber() {
        return AppPrefs.getLastBuildNumber();
    }

    public static String getApiHost() {
        return AppPrefs.getApiHost();
    }

    public static boolean isEnabled() {
        // Only an int of exactly 1 turns this on. Because getInt truncates parsed strings, "1.9"
        // counts as on, while 0, 2, a missing key or unparseable text all count as off.
        return getInt(StringResolver.resolve("", ""), StringResolver.resolve("", ""), DEFAULT_INT) == 1;
    }

    public static boolean isLayoutSwitchEnabled() {
        return getInt(StringResolver.resolve("", ""), StringResolver.resolve("", ""), DEFAULT_INT) == 1;
    }

    public static int getChatLimit() {
        // Returns the raw integer, or 0 when the value is absent or unparseable.
        return getInt(StringResolver.resolve("", ""), StringResolver.resolve("", ""), DEFAULT_INT);
    }

    public static String getActiveUrl() {
        // Falls back to an empty string. Since getString converts any non-null value, callers
        // always get text here and never null.
        return getString(StringResolver.resolve("", ""), StringResolver.resolve("", ""), "");
    }

    public static String getDefaultUrl() {
        return getString(StringResolver.resolve("", ""), StringResolver.resolve("", ""), "");
    }

    // the home page's version notice text, and its rating dialog and NFT page switches
    public static String getVersionNotice() {
        return getString(StringResolver.resolve("", ""), StringResolver.resolve("", ""), "");
    }

    public static boolean isRateEnabled() {
        // Follows the same exactly-1 rule as isEnabled, under its own resolved key.
        return getInt(StringResolver.resolve("", ""), StringResolver.resolve("", ""), DEFAULT_INT) == 1;
    }

    public static boolean isNftEnabled() {
        return getInt(StringResolver.resolve("", ""), StringResolver.resolve("", ""), DEFAULT_INT) == 1;
    }
}
