package app.numfmt;

/**
 * The tag that the plugin configuration reports its errors under (ViewHelper.reportConfigError).
 */
public class LogTags {
    public final String tag;

    public LogTags(String tag) {
        this.tag = tag;
    }

    public static class Holder {
        public static final LogTags INSTANCE = new LogTags(LogTags.class.getSimpleName());
    }
}
