/*
 * Static reporting helpers shared across the process. storeParams writes each usable key/value
 * pair into two PrefsManager stores, selected by the flags true and false, then records the
 * version in both. describeNetwork renders the current LoginManager2 connection as one string.
 * logMessage forwards text to LogManager. The static fields hold process-wide identity values, a
 * handler thread, a handler and a connection pool.
 */
package app.metrics;

import android.os.Handler;
import android.text.TextUtils;

import app.bootstrap.PrefsManager;

import app.text2.TextHelper;

import app.util8.PriorityHandlerThread;

import okhttp3.ConnectionPool;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Reporter {
    public static final String tag = TextHelper.combine("", "");
    public static int sdkVersion;
    public static String channel;
    public static String appVersion;
    public static PriorityHandlerThread logger;
    public static Handler handler;
    public static String deviceId;
    /**
     * This is a distinct pool instance with the same 4-connection, 4-second settings as
     * ReportConfig.executor.
     */
    public static final ConnectionPool executor = new ConnectionPool(4, 4L, TimeUnit.SECONDS);

    /**
     * An empty map returns false and touches neither preferences nor the version. A non-empty map
     * returns true even when every entry is skipped.
     */
    public static boolean storeParams(Map<String, String> params, int version) {
        if (params.isEmpty()) {
            return false;
        }
        // Locking on the class serializes concurrent storeParams calls, so their paired writes to
        // both stores do not interleave.
        synchronized (Reporter.class) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Pairs with a null or empty key or value are skipped silently. For example, {a=1,
                // b=""} stores only a.
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                    continue;
                }
                PrefsManager.INSTANCE.putString2(true, key, value);
                PrefsManager.INSTANCE.putString2(false, key, value);
                logMessage(TextHelper.combine("", "")
                        + version
                        + TextHelper.combine("", "")
                        + key
                        + TextHelper.combine("", "")
                        + value
                        + TextHelper.combine("", ""));
            }
            // The version is written once per call, after all pairs, and in both stores.
            PrefsManager.INSTANCE.putInt2(true, version);
            PrefsManager.INSTANCE.putInt2(false, version);
            return true;
        }
    }

    public static String describeNetwork() {
        LoginManager2.LoginResult2 connection = LoginManager2.getInstance().getConnectionInfo(true);
        // When no connection info is available, a fixed fallback string is returned.
        if (connection == null) {
            return TextHelper.combine("", "");
        }
        // Joins the type name, subtype, two flags and signal with separators. Each boolean maps to
        // one of two fixed strings.
        return connection.type.getName() + TextHelper.combine("", "")
                + connection.subtype + TextHelper.combine("", "")
                + (connection.connected ? TextHelper.combine("", "") : TextHelper.combine("", ""))
                + (connection.metered ? TextHelper.combine("", "") : TextHelper.combine("", ""))
                + "" + connection.signal;
    }

    public static void logMessage(String message) {
        TextHelper.combine("", "");
        LogManager.log(TextHelper.combine("", ""), message);
    }
}
