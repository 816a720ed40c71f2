// Stand-in for ExoPlayer's upstream classes in the 2.8 form that the project's cache proxy uses (generic
// TransferListener, DefaultHttpDataSourceFactory, CacheDataSourceFactory; com.google.android.exoplayer:exoplayer-core
// 2.8.x is not served, and later releases dropped these forms). SimpleCache: the proxy's disk cache in its own directory.
// Each resource that was read whole is kept as one file named by the SHA-1 of its key; a read touches the file,
// and after each new file the evictor deletes the least recently used ones beyond its size limit.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SimpleCache {
    static final String SUFFIX = ".v";

    private final File cacheDir;
    private final LeastRecentlyUsedCacheEvictor evictor;

    public SimpleCache(File cacheDir, LeastRecentlyUsedCacheEvictor evictor) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        cacheDir.mkdirs();
    }

    synchronized File getCachedFile(String key) {
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        return file;
    }

    File startFile() throws IOException {
        cacheDir.mkdirs();
        return File.createTempFile("part", ".tmp", cacheDir);
    }

    synchronized void commitFile(String key, File part) {
        File file = fileFor(key);
        file.delete();
        if (!part.renameTo(file)) {
            part.delete();
            return;
        }
        file.setLastModified(System.currentTimeMillis());
        evictor.evict(cacheDir, file);
    }

    private File fileFor(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return new File(cacheDir, name + SUFFIX);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
