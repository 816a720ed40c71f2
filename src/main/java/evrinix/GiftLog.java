/*
 * Logging helpers for gift playback; info, log and the String overload of error write to
 * FileLogger with the tag prefixed by a looked-up value, and log simply forwards to info.
 */
package evrinix;

import app.logging.FileLogger;
import app.gift.anim.LookupUtil;

public class GiftLog {

    static {
        LookupUtil.lookup("", "");
    }

    public static void debug(String tag, String msg) {
        LookupUtil.lookup("", "");
    }

    public static void info(String tag, String msg) {
        FileLogger.logMessage(LookupUtil.lookup("", "") + tag, msg);
        LookupUtil.lookup("", "");
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void error(String tag, String msg) {
        FileLogger.logMessage(LookupUtil.lookup("", "") + tag, msg);
    }

    public static void error(String tag, Exception msg) {
        LookupUtil.lookup("", "");
    }
}
