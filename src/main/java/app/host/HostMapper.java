package app.host;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The web hosts whose pages load from another host: each host and the host that stands in for it. */
public final class HostMapper {
    public static final HostMapper INSTANCE = new HostMapper();

    public final Map<String, String> replacements = new ConcurrentHashMap<>();

    private HostMapper() {
    }

    /** The host that stands in for the given one; the host itself when none is set. */
    public String replacementFor(String host) {
        String replacement = host == null ? null : replacements.get(host);
        return replacement != null ? replacement : host;
    }
}
