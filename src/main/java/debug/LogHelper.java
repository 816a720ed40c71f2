package debug;

/**
 * Logs a flag: the message built so far, followed by the flag's value, under the given tag.
 */
public final class LogHelper {

    private LogHelper() {
    }

    public static void logFlag(StringBuilder message, boolean flag, String tag) {
        DebugLog.log(tag, message.append(flag).toString());
    }
}
