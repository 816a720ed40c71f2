package app.report5;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.lang.KeyCombiner;

public class FileCacheManager {
    public static FileCacheManager instance;

    public String cacheDir;
    public Executor executor;
    public boolean enabled = true;
    /** The cache file's path (cacheDir, under the name the captcha screen reads), and whether the secure page is used. */
    public String cache;
    public boolean secureMode;

    public FileCacheManager(Context context) {
        if (context == null) {
            KeyCombiner.combine("", "");
            KeyCombiner.combine("", "");
            return;
        }
        File filesDir = context.getFilesDir();
        this.cacheDir = new File(filesDir + File.separator + KeyCombiner.combine("", "")).getPath();
        this.cache = this.cacheDir;
        this.executor = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(8), new CacheThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    public static synchronized FileCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new FileCacheManager(context);
        }
        return instance;
    }
}
