package livecache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The live rooms' data kept while the home screen lives, by room id; cleared when it goes.
 */
public class LiveCache {
    public static final LiveCache instance = new LiveCache();

    public final ConcurrentHashMap<String, Object> rooms = new ConcurrentHashMap<>();

    public static LiveCache getInstance() {
        return instance;
    }

    public void clear() {
        rooms.clear();
    }
}
