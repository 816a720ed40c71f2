package app.download3;

/**
 * The download manager under the name some callers reach it by: the one {@link CacheManager}.
 */
public final class DownloadManager {

    private DownloadManager() {
    }

    public static final class Holder {
        public static final CacheManager instance = CacheManager.InstanceHolder.instance;
    }
}
