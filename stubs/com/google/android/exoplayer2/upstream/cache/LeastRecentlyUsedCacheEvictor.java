// Stand-in for ExoPlayer's upstream classes in the 2.8 form that the project's cache proxy uses (generic
// TransferListener, DefaultHttpDataSourceFactory, CacheDataSourceFactory; com.google.android.exoplayer:exoplayer-core
// 2.8.x is not served, and later releases dropped these forms). LeastRecentlyUsedCacheEvictor: keeps a cache directory's
// files within a size limit in bytes, deleting the least recently used first (never the file just added).
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public final class LeastRecentlyUsedCacheEvictor {
    private final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    void evict(File cacheDir, File added) {
        File[] files = cacheDir.listFiles((dir, name) -> name.endsWith(SimpleCache.SUFFIX));
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            if (total <= maxBytes) {
                break;
            }
            if (!file.equals(added)) {
                long length = file.length();
                if (file.delete()) {
                    total -= length;
                }
            }
        }
    }
}
