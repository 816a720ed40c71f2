/*
 * Static logging front end whose overloads all lead into three core methods that share one body.
 * Each core method calls buildTag only when ChatUtils.initialized is set, and passes the tag and
 * message to LogHolder.logEvent only when toFile is true. The short overloads, i, info, error and
 * logException pass false, so they never reach LogHolder; logError, record and report pass true.
 */
package gift.player;

import android.util.Log;

import app.gift.anim.LookupUtil;
import app.logging.LogHolder;
import app.util2.ChatUtils;

public class AppLog {
    static {
        LookupUtil.lookup("", "");
    }

    public static void logEvent(String tag, String message, boolean toFile) {
        if (ChatUtils.initialized) {
            buildTag(tag);
        }
        if (toFile) {
            LogHolder.logEvent(tag, message);
        }
    }

    public static void logDebug(String tag, String message, boolean toFile) {
        if (ChatUtils.initialized) {
            buildTag(tag);
        }
        if (toFile) {
            LogHolder.logEvent(tag, message);
        }
    }

    public static void logMessage(String tag, String message, boolean toFile) {
        if (ChatUtils.initialized) {
            buildTag(tag);
        }
        if (toFile) {
            LogHolder.logEvent(tag, message);
        }
    }

    public static void logException(String tag, Exception ex) {
        logMessage(tag, Log.getStackTraceString(ex), false);
    }

    /**
     * Puts the string returned by LookupUtil.lookup in front of the tag; a null tag is appended as
     * the text null by string concatenation.
     */
    public static String buildTag(String tag) {
        return LookupUtil.lookup("", "") + tag;
    }

    public static AppLog instance;
    public long lastReportTime;

    public static void logDebug(String message) {
        logDebug("", message, false);
    }

    public static void logDebug(String tag, String message) {
        logDebug(tag, message, false);
    }

    public static void logEvent(String message) {
        logEvent("", message, false);
    }

    public static void logEvent(String tag, String message) {
        logEvent(tag, message, false);
    }

    public static void logTagged(String tag, String message) {
        logDebug(tag, message, false);
    }

    public static void i(String tag, String message) {
        logMessage(tag, message, false);
    }

    public static void info(String message) {
        logMessage("", message, false);
    }

    public static void error(String tag, Throwable e) {
        logMessage(tag, Log.getStackTraceString(e), false);
    }

    public static void logError(String message) {
        logMessage("", message, true);
    }

    public static void record(String tag, String content) {
        logEvent(tag, content, true);
    }

    /**
     * Joins args with commas and no spaces, then sends them to LogHolder under name; report("x",
     * "a", "b") logs "a,b", and with no args the builder stays empty.
     */
    public static void report(String name, String... args) {
        StringBuilder builder = new StringBuilder();
        for (String arg : args) {
            // Because this tests the built length rather than the position, leading empty args get
            // no separator: ("", "b") gives "b".
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(arg);
        }
        logEvent(name, builder.toString(), true);
    }
}
