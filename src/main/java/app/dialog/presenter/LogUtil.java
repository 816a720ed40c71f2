package app.dialog.presenter;

/**
 * The PK screens' log: one tag for their lines, written through {@link logging.LogUtil}.
 */
public final class LogUtil {
    public static final String logTag = LogUtil.class.getCanonicalName();

    private LogUtil() {
    }

    public static void log(String tag, String msg) {
        logging.LogUtil.log(tag, msg);
    }

    public static void e(String tag, String msg) {
        logging.LogUtil.e(tag, msg);
    }
}
