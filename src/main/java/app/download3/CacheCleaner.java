/*
 * Decides when downloaded cache files should be purged, and purges them on a pool thread.
 * scheduleCleanup runs the checks only if the scheduled flag is unset and protectedPaths has
 * entries. It then needs ten days since the stored last-clean time and a cache plus external size
 * of at least 300 MB; an exception during these checks also lets the work run. The work calls
 * cleanExpired, which asks shouldDelete about each download record, and then cleanOrphans, which
 * handles tasks from a time-based query and expires store entries.
 */
package app.download3;

import app.format.TextHelper;
import app.text.TextDecoder;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import app.AppRuntime;
import app.util8.FileUtils;
import app.task5.ThreadPools;
import app.util8.PreferenceCache;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 下载文件 缓存缓存策略
 */
public class CacheCleaner {

    /**
     * Store name and key that hold the millis of the last scheduled cleanup; the key is written
     * only when the size check schedules a cleanup.
     */
    public static final String storeName = TextDecoder.decode("", "");
    public static final String lastCleanKey = TextDecoder.decode("", "");
    /**
     * Record keys to keep: scheduleCleanup does nothing while this map is empty, and shouldDelete
     * spares group 5 to 7 records whose key is present.
     */
    public static HashMap<String, String> protectedPaths = new HashMap<>();

    /**
     * Set by the first call that passes the guard and never cleared in this class, so later calls
     * on the singleton skip every check and schedule nothing.
     */
    public boolean scheduled = false;

    private CacheCleaner() {}

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialization makes that happen once across threads.
     */
    public static class InstanceHolder {

        public static final CacheCleaner instance = new CacheCleaner();

    }

    public static CacheCleaner getInstance() {
        return InstanceHolder.instance;
    }

    public void scheduleCleanup() {
        boolean ok = false;
        if (!scheduled && !protectedPaths.isEmpty()) {
            scheduled = true;
            try {
                TextDecoder.decode("", "");
                PreferenceCache sp = PreferenceCache.getInstance(storeName);
                MMKV mmkv = sp.preferences.kv;
                long extra = 0L;
                // A missing key yields 0, so pass equals the current epoch millis and the ten-day
                // gate passes on the first run.
                long last = mmkv.decodeLong(lastCleanKey, 0L);
                long pass = System.currentTimeMillis() - last;
                logEvent(TextDecoder.decode("", ""), TextDecoder.decode("", "") + pass + TextDecoder.decode("", "") + "");
                TextDecoder.decode("", "");

                // Ten days is 864,000,000 ms, and the long literal keeps the product from
                // overflowing int; below it nothing runs and the timestamp stays as it was.
                if (pass < 10L * 24 * 60 * 60 * 1000) {  // 间隔 10 天
                    TextDecoder.decode("", "");
                } else {
                    String tag = CacheManager.TAG;
                    CacheManager cacheManager = CacheManager.InstanceHolder.instance;
                    File cacheDir = new File(cacheManager.getCacheRoot());
                    File extraDir = new File(cacheManager.getExternalRoot());
                    if (extraDir.exists()) {
                        extra = FileUtils.getSize(extraDir);
                    }
                    // A cache root that is a plain file skips the size check, leaving ok false.
                    if (cacheDir.isFile()) {
                        TextDecoder.decode("", "");
                    } else {
                        long c = FileUtils.getSize(cacheDir) + extra;
                        TextDecoder.decode("", "");
                        TextDecoder.decode("", "");
                        logEvent(TextDecoder.decode("", ""), TextDecoder.decode("", "") + c + TextDecoder.decode("", "") + "");
                        // 300 MB is 314,572,800 bytes; 250 MB in the cache root plus 60 MB
                        // external gives 310 MB and schedules cleanup. Below the threshold the
                        // timestamp is not saved, so the next check measures again without a
                        // ten-day wait.
                        if (c >= 300 * 1024 * 1024) {  // 缓存达到 300 MB
                            TextDecoder.decode("", "");
                            PreferenceCache.getInstance(storeName).preferences.edit()
                                    .putLong(lastCleanKey, System.currentTimeMillis()).apply();
                            ok = true;
                        } else {
                            TextDecoder.decode("", "");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failure while reading the store or measuring sizes still leads to a cleanup.
                ok = true;
            }
        }
        if (ok) {
            // cleanExpired runs before cleanOrphans on a pool thread, and each catches its own
            // exceptions, so a failure in the first does not stop the second.
            ThreadPools.postToPool(new Runnable() {
                @Override
                public void run() {
                    try {
                        cleanExpired(CacheCleaner.this);
                        cleanOrphans(CacheCleaner.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Runs over the records returned by the database query. For each one, it either deletes the
     * files when shouldDelete says so, or it applies the twenty-day rule for one etag and drops
     * rows whose path is gone.
     */
    public static void cleanExpired(CacheCleaner cleaner) {
        try {
            String tag = CacheManager.TAG;
            CacheManager cacheManager = CacheManager.InstanceHolder.instance;
            CacheDatabase database = CacheManager.database;
            ArrayList<DownloadRecord> records = database.queryItems(null, null, null);

            // Copying gives the loop a fixed snapshot of protectedPaths.
            HashMap<String, String> protected_ = new HashMap<>(protectedPaths);
            if (!records.isEmpty()) {
                for (DownloadRecord record : records) {
                    if (record == null) {
                        continue;
                    }
                    boolean delete = cleaner.shouldDelete(record.etag, record.key,
                            record.completedAt, protected_);
                    if (delete) {
                        // The store row is removed even when the file is already missing; pathMap
                        // is cleared only when a file was found.
                        cacheManager.cacheStore.deleteByValue(record.key);
                        File file = new File(record.path);
                        if (file.exists()) {
                            TextDecoder.decode("", "");
                            TextDecoder.decode("", "");
                            TextDecoder.decode("", "");
                            cleaner.logEvent(TextDecoder.decode("", ""), TextDecoder.decode("", "") +
                                    record.etag + TextDecoder.decode("", "") + file.getName());
                            if (file.isFile()) {
                                file.delete();
                            } else {
                                FileUtils.deleteDirectory(file);
                            }
                            cacheManager.pathMap.remove(record.key);
                        }
                    } else {
                        // 超过 20 天且类型匹配时删除其文件
                        if (System.currentTimeMillis() - record.completedAt > 20L * 24 * 60 * 60 * 1000) {
                            if (TextDecoder.decode("", "").equals(record.etag)) {
                                // deleteEntry removes the file's whole parent directory, so the
                                // existence check just below finds the path gone and drops the
                                // store row in this same pass.
                                cleaner.deleteEntry(record);
                            }
                        }
                        // 如果文件不存在，删除记录
                        File file = new File(record.path);
                        if (!file.exists()) {
                            cacheManager.cacheStore.deleteByValue(record.key);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void cleanOrphans(CacheCleaner c) {
        // 处理按前缀查询到的任务文件，然后删除过期记录
        try {
            TextDecoder.decode("", "");
            String tag = CacheManager.TAG;
            CacheManager cacheManager = CacheManager.InstanceHolder.instance;
            CacheDatabase database = cacheManager.database;

            long longer_time_ago = System.currentTimeMillis() - (30 * 24 * 60 * 60 * 1000);
            // The selection string is a decoded prefix with the cutoff millis appended.
            ArrayList<DownloadTask> records = database.queryTasks(
                    TextDecoder.decode("", "") + longer_time_ago, null, null);

            if (!records.isEmpty()) {
                for (DownloadTask record : records) {
                    File f = new File(record.path);
                    if (!f.exists()) {
                        if (f.isFile()) {
                            f.delete();
                        } else {
                            FileUtils.deleteDirectory(f);
                        }
                    }
                }
                // Expired store entries are purged only when the query returned at least one task.
                cacheManager.cacheStore.deleteExpired();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The etag picks a group, and the group decides from the age ts and from whether prot_ holds
     * key. A null or empty etag, or one that matches no case, is kept.
     */
    public final boolean shouldDelete(String etag, String key, long ts, HashMap<String, String> prot_) {
        if (TextUtils.isEmpty(etag)) {
            return false;
        }
        // 按类型字符串的哈希值确定分组
        int index = -1;
        // Switching on hashCode and then confirming with equals selects a case by exact string, so
        // two etags that share a hash cannot share a group.
        switch (etag.hashCode()) {
            case -1796610084:
                if (etag.equals(TextDecoder.decode("", ""))) {
                    index = 14;
                }
                break;
            case -1788238132:
                if (etag.equals(TextDecoder.decode("", ""))) {
                    index = 10;
                }
                break;
            case -1702622775:
                if (etag.equals(TextDecoder.decode("", ""))) {
                    index = 3;
                }
                break;
            case -1644984009:
                if (etag.equals(TextDecoder.decode("", ""))) {
                    index = 5;
                }
                break;
            case -1195419801:
                if (etag.equals(TextDecoder.decode("", ""))) {
                    index = 7;
                }
                break;
            case -1069352748:
                if (etag.equals(TextDecoder.decode("", ""))) {
                    index = 11;
                }
                break;
            case -976371828:
                if (etag.equals(TextDecoder.decode("", ""))) {
                    index = 9;
                }
                break;
            case -680495962:
                if (etag.equals(TextDecoder.decode("", ""))) {
                    index = 8;
                }
                break;
            case 74710533:
                if (etag.equals(TextDecoder.decode("", ""))) {
                    index = 0;
                }
                break;
            case 98712316:
                if (etag.equals(TextDecoder.decode("", ""))) {
                    index = 2;
                }
                break;
            case 600640578:
                if (etag.equals(TextDecoder.decode("", ""))) {
                    index = 6;
                }
                break;
            case 1151376233:
                if (etag.equals(TextDecoder.decode("", ""))) {
                    index = 13;
                }
                break;
            case 1224224936:
                if (etag.equals(TextDecoder.decode("", ""))) {
                    index = 12;
                }
                break;
            case 1253586228:
                if (etag.equals(TextDecoder.decode("", ""))) {
                    index = 4;
                }
                break;
            case 1347956103:
                if (etag.equals(TextDecoder.decode("", ""))) {
                    index = 1;
                }
                break;
            default:
                break;
        }
        // Groups 1 to 4 expire by age, groups 5 to 7 by a shorter age unless protected, and groups
        // 12 to 14 are always deleted; index -1, 0 and 8 to 11 are kept.
        switch (index) {
            case 1:
            case 2:
            case 3:
            case 4:
                // 超过 20 天则删除
                if (System.currentTimeMillis() - ts > 20L * 24 * 60 * 60 * 1000) {
                    return true;
                }
                return false;
            case 5:
            case 6:
            case 7:
                // 超过 5 天且不在保护列表中则删除
                if (System.currentTimeMillis() - ts > 5L * 24 * 60 * 60 * 1000) {
                    // A record completed 6 days ago is over the 432,000,000 ms limit and gives
                    // true, unless prot_ holds its key.
                    return !prot_.containsKey(key);
                }
                return false;
            case 12:
            case 13:
            case 14:
                return true;
            default:
                return false;
        }
    }

    /**
     * Acts only when the path is an existing regular file; a directory or a missing path is left
     * alone.
     */
    public final void deleteEntry(DownloadRecord record) {
        File file = new File(record.path);
        if (file.exists() && file.isFile()) {
            TextDecoder.decode("", "");
            TextDecoder.decode("", "");
            TextDecoder.decode("", "");
            TextDecoder.decode("", "");

            String logTag = TextDecoder.decode("", "");
            StringBuilder builder = new StringBuilder();
            builder.append(TextDecoder.decode("", ""));
            TextHelper.append(builder, record.etag, "", "");
            logEvent(logTag, builder.append(record.path).toString());
            // The parent directory is deleted as a whole, so sibling files under it go too, and
            // then the key's pathMap entry is dropped.
            String fname = file.getParent();
            File obb = new File(fname);
            FileUtils.deleteDirectory(obb);

            String tag = CacheManager.TAG;
            CacheManager cacheManager = CacheManager.InstanceHolder.instance;
            cacheManager.pathMap.remove(record.key);
        }
    }

    public final void logEvent(String tag, String msg) {
        try {
            // Any exception is swallowed, so logging cannot interrupt a cleanup pass.
            AppRuntime.log(TextDecoder.decode("", "") + tag + TextDecoder.decode("", "") + msg);
        } catch (Exception ignored) {
        }
    }
}
