package app.numfmt;

import report.ConfigErrorSink;

/**
 * The sink that the plugin configuration reports its errors to (ViewHelper.reportConfigError); none until one is set.
 */
public class LogTags {
    public ConfigErrorSink tag;

    public static class Holder {
        public static final LogTags INSTANCE = new LogTags();
    }
}
