package eventhub;

import app.chat.sync.SessionList;

/** Two session lists kept side by side (the letter sessions waiting to be merged): first and second. */
public class SessionCachePair {
    public final Object first;
    public final Object second;

    public SessionCachePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /** Whether either list holds the one-to-one session (type 1) with this id. */
    public boolean contains(String sessionId) {
        return holds(first, sessionId) || holds(second, sessionId);
    }

    private static boolean holds(Object list, String sessionId) {
        return list instanceof SessionList && ((SessionList) list).findItem(1, sessionId) != null;
    }
}
