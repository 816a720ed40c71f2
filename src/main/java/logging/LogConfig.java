package logging;

import util.strings.StringDecoder;

/**
 * The tag the activity-stack watcher logs its task records under.
 */
public final class LogConfig {
    public static final String tag = StringDecoder.decode("", "");

    private LogConfig() {
    }
}
