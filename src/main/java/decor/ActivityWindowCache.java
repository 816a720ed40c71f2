package decor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The shared window of each activity, by the activity's watcher id. */
public final class ActivityWindowCache {

    public final Map<Integer, ActivityWindow> windows = new ConcurrentHashMap<>();

    public static final class Holder {
        public static final ActivityWindowCache INSTANCE = new ActivityWindowCache();
    }
}
