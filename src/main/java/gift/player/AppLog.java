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

    public static String buildTag(String tag) {
        return LookupUtil.lookup("", "") + tag;
    }
}
