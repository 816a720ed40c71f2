package app.host;

import java.util.Set;

import gift.player.AppLog;

/** Which hosts a web page's url has swapped (HostMapper's hosts), and the log of each swap. */
public final class HostReplaceConfig {
    public static final HostReplaceConfig INSTANCE = new HostReplaceConfig();

    /** The hosts that have a replacement (a live view of HostMapper's). */
    public static final Set<String> hosts = HostMapper.INSTANCE.replacements.keySet();

    private HostReplaceConfig() {
    }

    public void log(String message) {
        AppLog.i(HostReplaceConfig.class.getSimpleName(), message);
    }
}
